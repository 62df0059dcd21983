/*
 * Holds one job-intention record of a resume as plain fields with getters and setters, and carries
 * a Table annotation naming the table jobinten. Most choice fields come in pairs: the text shown
 * to the user and a matching Id string. The setters store each half independently, so whoever
 * fills the bean must set both halves together. The resumeId string ties the record to a resume.
 * Nothing in the class checks or fills any field, and instances can be Java-serialized.
 */
package com.cts.recruit.beans;

import com.hao.finaldb.annotation.sqlite.Table;

import java.io.Serializable;

//求职意向
@Table(name="jobinten")
public class JobIntensionBean implements Serializable{
	
		/**
		 * Fixed at 1, so Java serialization treats differently shaped versions of this class as
		 * compatible; changing it makes previously serialized instances fail to load.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * As an int this reads 0 until set, so a bean whose id was never assigned and one with id
		 * 0 look the same.
		 */
		private int id;
		/**
		 * Plain int with no range check; it stays 0 until a caller sets it.
		 */
		private int jobIntegrity;//简历完整度
		/**
		 * Kept as a String even though this bean's own id is an int, so any match against it is a
		 * string comparison.
		 */
		private String resumeId;//用来告诉数据库该求职意向的外键为哪一个用户的简历
		private String seekPosition;//期望职位
		/**
		 * Display text only; positionTypeId below holds the code for the same choice and is not
		 * updated when this one changes.
		 */
		private String positionType;//职位类型
		private String positionTypeId;	//职位类型Id
		private String workAreas;//工作区域
		private String workAreasId;//工作区域Id
		private String industryExpectations;//行业预期
		private String industryExpectationsId;//行业预期Id
		/**
		 * Kept apart from csalary below; both are free strings and neither setter touches the
		 * other.
		 */
		private String salaryExpectation;//期望月薪
		private String csalary;//期望薪资
		private String currentStatus;//目前状态
		private String currentStatusId;//目前状态Id
		private String checkTime;//看机时间
		private String checkTimeId;//看机时间Id
		private String workday;//到岗日
		private String workdayId;//到岗日Id
		private String accommodation;//住宿类型
		private String accommodationId;//住宿类型Id
		private String guarantee;//希望待遇
		private String guaranteeId;//希望待遇Id
		/**
		 * This field and the next have no Id partner and hold free text only.
		 */
		private String developmentDirection;//就业意向
		private String otherRequirement;//其他要求
		
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getCsalary() {
			return csalary;
		}
		public void setCsalary(String csalary) {
			this.csalary = csalary;
		}
		public int getJobIntegrity() {
			return jobIntegrity;
		}
		public void setJobIntegrity(int jobIntegrity) {
			this.jobIntegrity = jobIntegrity;
		}
		public String getResumeId() {
			return resumeId;
		}
		public void setResumeId(String resumeId) {
			this.resumeId = resumeId;
		}
		public String getSeekPosition() {
			return seekPosition;
		}
		public void setSeekPosition(String seekPosition) {
			this.seekPosition = seekPosition;
		}
		public String getPositionType() {
			return positionType;
		}
		public void setPositionType(String positionType) {
			this.positionType = positionType;
		}
		public String getPositionTypeId() {
			return positionTypeId;
		}
		public void setPositionTypeId(String positionTypeId) {
			this.positionTypeId = positionTypeId;
		}
		public String getWorkAreas() {
			return workAreas;
		}
		public void setWorkAreas(String workAreas) {
			this.workAreas = workAreas;
		}
		public String getWorkAreasId() {
			return workAreasId;
		}
		public void setWorkAreasId(String workAreasId) {
			this.workAreasId = workAreasId;
		}
		public String getIndustryExpectations() {
			return industryExpectations;
		}
		public void setIndustryExpectations(String industryExpectations) {
			this.industryExpectations = industryExpectations;
		}
		public String getIndustryExpectationsId() {
			return industryExpectationsId;
		}
		public void setIndustryExpectationsId(String industryExpectationsId) {
			this.industryExpectationsId = industryExpectationsId;
		}
		public String getCurrentStatus() {
			return currentStatus;
		}
		public void setCurrentStatus(String currentStatus) {
			this.currentStatus = currentStatus;
		}
		public String getCurrentStatusId() {
			return currentStatusId;
		}
		public void setCurrentStatusId(String currentStatusId) {
			this.currentStatusId = currentStatusId;
		}
		public String getSalaryExpectation() {
			return salaryExpectation;
		}
		public void setSalaryExpectation(String salaryExpectation) {
			this.salaryExpectation = salaryExpectation;
		}
		public String getCheckTime() {
			return checkTime;
		}
		public void setCheckTime(String checkTime) {
			this.checkTime = checkTime;
		}
		public String getCheckTimeId() {
			return checkTimeId;
		}
		public void setCheckTimeId(String checkTimeId) {
			this.checkTimeId = checkTimeId;
		}
		public String getWorkday() {
			return workday;
		}
		public void setWorkday(String workday) {
			this.workday = workday;
		}
		public String getWorkdayId() {
			return workdayId;
		}
		public void setWorkdayId(String workdayId) {
			this.workdayId = workdayId;
		}
		public String getAccommodation() {
			return accommodation;
		}
		public void setAccommodation(String accommodation) {
			this.accommodation = accommodation;
		}
		public String getAccommodationId() {
			return accommodationId;
		}
		public void setAccommodationId(String accommodationId) {
			this.accommodationId = accommodationId;
		}
		public String getGuarantee() {
			return guarantee;
		}
		public void setGuarantee(String guarantee) {
			this.guarantee = guarantee;
		}
		public String getGuaranteeId() {
			return guaranteeId;
		}
		public void setGuaranteeId(String guaranteeId) {
			this.guaranteeId = guaranteeId;
		}
		public String getDevelopmentDirection() {
			return developmentDirection;
		}
		public void setDevelopmentDirection(String developmentDirection) {
			this.developmentDirection = developmentDirection;
		}
		public String getOtherRequirement() {
			return otherRequirement;
		}
		/**
		 * Like every setter here it assigns without validation, so null and empty strings are kept
		 * exactly as given.
		 */
		public void setOtherRequirement(String otherRequirement) {
			this.otherRequirement = otherRequirement;
		}
}
