/*
 * Holds one language-ability record of a resume as getters and setters over plain fields, with a
 * Table annotation naming the table language. Each language skill is stored as display text plus
 * an Id string, and the two are set through separate setters. The resumeId field links the record
 * to its resume. Instances can be Java-serialized, and nothing here validates values.
 */
package com.cts.recruit.beans;

import com.hao.finaldb.annotation.sqlite.Table;

import java.io.Serializable;

//语言能力
@Table(name="language")
public class LanguageBean implements Serializable{
		/**
		 * Fixed at 1 so serialized instances stay loadable after compatible field changes.
		 */
		private static final long serialVersionUID = 1L;
		private int id;
		/**
		 * Plain int, 0 until set; no range is enforced.
		 */
		private int languageIntegrity;//简历完整度
		private String resumeId;//用来告诉数据库该语言能力的外键为哪一个用户的简历
		private String mandarin;//普通话水平
		private String mandarinId; //普通话ID

		private String cantonese;//粤语水平
		private String cantoneseId;//粤语ID
		/**
		 * The only skill field without an Id partner, so only its text is ever stored.
		 */
		private String englishMajor;//英语水平
		
		private String englishLevel;//英文等级
		/**
		 * Set apart from englishLevel, so callers must update both when the level changes.
		 */
		private String englishLevelId;//英文等级ID
		private String colloquialEnglish;//英文口语
		private String colloquialEnglishId;//英文口语ID
		/**
		 * One string covers any other languages, so several languages must share it in whatever
		 * text form the caller chooses.
		 */
		private String otherLanguages;//其他语言
		private String otherLanguagesId;//其他语言ID
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public int getLanguageIntegrity() {
			return languageIntegrity;
		}
		public void setLanguageIntegrity(int languageIntegrity) {
			this.languageIntegrity = languageIntegrity;
		}
		public String getResumeId() {
			return resumeId;
		}
		public void setResumeId(String resumeId) {
			this.resumeId = resumeId;
		}
		public String getMandarin() {
			return mandarin;
		}
		public void setMandarin(String mandarin) {
			this.mandarin = mandarin;
		}
		public String getMandarinId() {
			return mandarinId;
		}
		public void setMandarinId(String mandarinId) {
			this.mandarinId = mandarinId;
		}
		public String getCantonese() {
			return cantonese;
		}
		public void setCantonese(String cantonese) {
			this.cantonese = cantonese;
		}
		public String getCantoneseId() {
			return cantoneseId;
		}
		public void setCantoneseId(String cantoneseId) {
			this.cantoneseId = cantoneseId;
		}
		public String getEnglishMajor() {
			return englishMajor;
		}
		public void setEnglishMajor(String englishMajor) {
			this.englishMajor = englishMajor;
		}
		public String getEnglishLevel() {
			return englishLevel;
		}
		public void setEnglishLevel(String englishLevel) {
			this.englishLevel = englishLevel;
		}
		public String getColloquialEnglish() {
			return colloquialEnglish;
		}
		public void setColloquialEnglish(String colloquialEnglish) {
			this.colloquialEnglish = colloquialEnglish;
		}
		public String getOtherLanguages() {
			return otherLanguages;
		}
		public void setOtherLanguages(String otherLanguages) {
			this.otherLanguages = otherLanguages;
		}
		/**
		 * These Id accessors sit after the text accessors but pair with them by name.
		 */
		public String getEnglishLevelId() {
			return englishLevelId;
		}
		public void setEnglishLevelId(String englishLevelId) {
			this.englishLevelId = englishLevelId;
		}
		public String getColloquialEnglishId() {
			return colloquialEnglishId;
		}
		public void setColloquialEnglishId(String colloquialEnglishId) {
			this.colloquialEnglishId = colloquialEnglishId;
		}
		public String getOtherLanguagesId() {
			return otherLanguagesId;
		}
		public void setOtherLanguagesId(String otherLanguagesId) {
			this.otherLanguagesId = otherLanguagesId;
		}
		

}
