/*
 * Serializable certificate or honour record of a resume, mapped by FinalDb's @Table annotation to
 * the "certific" table. It is a plain holder of getters and setters with no validation, so any
 * value, null included, is stored exactly as it is given.
 */
package com.cts.recruit.beans;

import com.hao.finaldb.annotation.sqlite.Table;

import java.io.Serializable;

/**
 * 证书荣誉实体类
 * 
 */
@Table(name = "certific")
public class CertificateBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Numeric id, which is 0 until it is set; it is kept apart from the string keyId.
	 */
	private int id;
	private String keyId;
	/**
	 * Resume this certificate belongs to, held as a string.
	 */
	private String resumeId;
	private String certificateTitle;// 证书标题
	private String certificateNumber;// 证书编号
	/**
	 * The issue date is kept as separate year and month strings, and nothing checks their format
	 * or range.
	 */
	private String issuanceDateY;// 颁发年
	private String issuanceDateM;// 颁发月
	private String ssuingAuthority;// 颁发机构

	/**
	 * Document reference and imgpath are independent strings, so setting one does not update the
	 * other.
	 */
	private String uploadDocuments;// 上传文档
	private String imgpath;
	/**
	 * Integer with no range check, which defaults to 0 until it is set.
	 */
	private int certificateIntegrity;

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public int getCertificateIntegrity() {
		return certificateIntegrity;
	}

	public void setCertificateIntegrity(int certificateIntegrity) {
		this.certificateIntegrity = certificateIntegrity;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getResumeId() {
		return resumeId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

	public String getIssuanceDateM() {
		return issuanceDateM;
	}

	public void setIssuanceDateM(String issuanceDateM) {
		this.issuanceDateM = issuanceDateM;
	}

	public String getIssuanceDateY() {
		return issuanceDateY;
	}

	public void setIssuanceDateY(String issuanceDateY) {
		this.issuanceDateY = issuanceDateY;
	}

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public String getSsuingAuthority() {
		return ssuingAuthority;
	}

	public void setSsuingAuthority(String ssuingAuthority) {
		this.ssuingAuthority = ssuingAuthority;
	}

	public String getUploadDocuments() {
		return uploadDocuments;
	}

	public void setUploadDocuments(String uploadDocuments) {
		this.uploadDocuments = uploadDocuments;
	}

	public String getCertificateTitle() {
		return certificateTitle;
	}

	public void setCertificateTitle(String certificateTitle) {
		this.certificateTitle = certificateTitle;
	}

	public String getCertificateNumber() {
		return certificateNumber;
	}

	public void setCertificateNumber(String certificateNumber) {
		this.certificateNumber = certificateNumber;
	}

}
