/*
 * Gathers every section of one resume into a single serializable object for preview: the title
 * row, personal details, job intention, computer skills and self evaluation, eight lists of entry
 * beans (education, work, language, skills, projects, training, certificates and awards), and two
 * int scores per section. It holds no logic. Each private instance field has a public getter and
 * setter that only return or assign it, so meaning and validity come from whatever fills the bean.
 * Many fields come as a display string plus a matching ...Id string, stored separately, which
 * callers must keep in step.
 */
package com.cts.recruit.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 简历预览实体类
 */
public class PreviwResumeBean implements Serializable {
	/**
	 * 序列的版本号
	 */
	private static final long serialVersionUID = 1L;
	/* 查询简历列表综合评分 */
	private int basescorestatenum;
	/**
	 * Together with basescorestatenum above, these ...statenum ints are 0 until a setter runs, so
	 * a section that was never scored reads the same as one scored zero. The project section's
	 * proScorestatenum is declared in the next block rather than here.
	 */
	private int eduscorestatenum;
	private int workScorestatenum;
	private int lanScorestatenum;
	private int skillScorestatenum;
	private int trainScorestatenum;
	private int relScorestatenum;
	private int rewardScorestatenum;
	private int selfscorestatenum;
	private int positionscorestatenum;

	/* 查询简历列表记录分评分 */
	private int basescorepersent;
	/**
	 * Each ...persent int is the second score for the section named in it, beside that section's
	 * ...statenum. For the project section the pair is proScorestatenum and prokScorepersent, so
	 * code that builds accessor names from a section prefix has to treat those two apart.
	 */
	private int eduscorepersent;
	private int workScorepersent;
	private int lanScorepersent;
	private int skillScorepersent;
	private int proScorestatenum;
	private int prokScorepersent;
	private int trainScorepersent;
	private int relScorepersent;
	private int rewardScorepersent;
	private int selfscorepersent;
	private int positionscorepersent;
	/* 简历标题行 */
	private String resumeId;
	/**
	 * resumeId, resumeName and opens are kept as plain strings. Nothing here ties resumeId to the
	 * resumeId carried by list entries such as ProjectExperienceBean, so whoever fills the bean
	 * must keep them matching.
	 */
	private String resumeName; // 简历名称
	private String opens; // 简历开放状态
	/* 基本信息 */
	private String head;// 头像Id

	private String name; // 姓名
	/**
	 * sex holds the text shown and sexId, declared further down, holds its code. setSex and
	 * setSexId each touch only their own field, and the same holds for every text and ...Id pair
	 * in this bean.
	 */
	private String sex; // 性别
	private String nation; // 民族
	private String height; // 身高
	/**
	 * The birth date is split into year, month and day strings and stored without any check, so an
	 * impossible date such as month 2, day 31 is kept as given; building a real date is left to
	 * the reader.
	 */
	private String birthYear; // 出生时间
	private String birthMonth;
	private String birthDay;
	private String maritalStatus; // 婚姻状态
	private String censusRegister; // 户口
	private String residence; // 居住地
	private String telephone; // 电话
	private String email; // 邮箱
	private String mobileNo; // 手机号
	private String qqNo; // QQ号
	private String contactAddress; // 通讯地址
	/* 求职意向 */
	private String seekPosition; // 求职意向
	/**
	 * workAreas, positionType, industryExpectations and currentStatus each have a matching ...Id
	 * field at the end of the declarations.
	 */
	private String workAreas; // 工作区域
	private String positionType; // 岗位类型
	private String industryExpectations; // 所属行业
	private String currentStatus; // 目前状态
	/**
	 * salaryExpectation and csalary are two separate strings. Setting one leaves the other
	 * unchanged, so a caller reading only one may see a stale or null value.
	 */
	private String salaryExpectation; // 薪资待遇

	/**
	 * checkTimeId and workdayId sit beside their text fields rather than with the other ...Id
	 * fields below, but behave the same way: both strings of a pair must be set together.
	 */
	private String checkTimeId;
	private String checkTime; // 到岗时间

	private String workdayId;
	private String workday;
	/**
	 * accommodation and guarantee are text values whose codes live in accommodationId and
	 * guaranteeId.
	 */
	private String accommodation; // 是否住宿
	private String guarantee; // 是否担保
	private String developmentDirection; // 发展方向
	private String otherRequirement; // 其他要求
	/* 个人技能及自我评价 */
	private String selfEvaluation; // 自我评价
	/**
	 * computerAbility and proficiency pair with computerAbilityId and proficiencyId in the same
	 * way as the other choice fields.
	 */
	private String computerAbility; // 计算机能力
	private String proficiency; // 熟练程度
	private String computerSkillDescribe; // 计算机技能描述
	/* 教育经历 */
	private List<EducationExperienceBean> eduEx;
	/* 工作经历 */
	private List<WorkExperienceBean> workEx;
	/* 语言能力 */
	private List<LanguageBean> language;
	/* 技能证书 */
	private List<SkillBean> skill;
	/* 项目经验 */
	private List<ProjectExperienceBean> project;
	/* 培训经历 */
	private List<TrainingExperienceBean> train;
	/* 相关证书 */
	private List<CertificateBean> relevan;
	/* 所获奖项 */
	private List<RewardsBean> reward;
	/**
	 * These ...Id strings hold codes for the display fields above with the matching name. All are
	 * null until set, and none is filled in from its text partner.
	 */
	private String sexId;
	private String nationId;
	private String maritalStatusId;
	private String censusRegisterId;
	private String residenceId;
	private String workAreasId;
	private String positionTypeId;
	private String industryExpectationsId;
	private String currentStatusId;
	private String accommodationId;
	private String guaranteeId;
	private String computerAbilityId;
	private String proficiencyId;
	/**
	 * csalary is a salary string separate from salaryExpectation; ResumeBean carries a field of
	 * the same name.
	 */
	private String csalary;

	/**
	 * The getters and setters below only read or assign one field each. No setter checks, trims or
	 * converts its argument, so null and empty strings are stored exactly as passed.
	 */
	public String getCsalary() {
		return csalary;
	}

	public void setCsalary(String csalary) {
		this.csalary = csalary;
	}

	public String getResumeName() {
		return resumeName;
	}

	public void setResumeName(String resumeName) {
		this.resumeName = resumeName;
	}

	public String getResumeId() {
		return resumeId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getOpens() {
		return opens;
	}

	public void setOpens(String opens) {
		this.opens = opens;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSexId() {
		return sexId;
	}

	public void setSexId(String sexId) {
		this.sexId = sexId;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getNationId() {
		return nationId;
	}

	public void setNationId(String nationId) {
		this.nationId = nationId;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getBirthYear() {
		return birthYear;
	}

	public void setBirthYear(String birthYear) {
		this.birthYear = birthYear;
	}

	public String getBirthMonth() {
		return birthMonth;
	}

	public void setBirthMonth(String birthMonth) {
		this.birthMonth = birthMonth;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getMaritalStatusId() {
		return maritalStatusId;
	}

	public void setMaritalStatusId(String maritalStatusId) {
		this.maritalStatusId = maritalStatusId;
	}

	public String getCensusRegister() {
		return censusRegister;
	}

	public void setCensusRegister(String censusRegister) {
		this.censusRegister = censusRegister;
	}

	public String getCensusRegisterId() {
		return censusRegisterId;
	}

	public void setCensusRegisterId(String censusRegisterId) {
		this.censusRegisterId = censusRegisterId;
	}

	public String getResidence() {
		return residence;
	}

	public void setResidence(String residence) {
		this.residence = residence;
	}

	public String getResidenceId() {
		return residenceId;
	}

	public void setResidenceId(String residenceId) {
		this.residenceId = residenceId;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getQqNo() {
		return qqNo;
	}

	public void setQqNo(String qqNo) {
		this.qqNo = qqNo;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public String getSeekPosition() {
		return seekPosition;
	}

	public void setSeekPosition(String seekPosition) {
		this.seekPosition = seekPosition;
	}

	public String getWorkAreasId() {
		return workAreasId;
	}

	public void setWorkAreasId(String workAreasId) {
		this.workAreasId = workAreasId;
	}

	public String getWorkAreas() {
		return workAreas;
	}

	public void setWorkAreas(String workAreas) {
		this.workAreas = workAreas;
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

	public String getWorkdayId() {
		return workdayId;
	}

	public void setWorkdayId(String workdayId) {
		this.workdayId = workdayId;
	}

	public String getWorkday() {
		return workday;
	}

	public void setWorkday(String workday) {
		this.workday = workday;
	}

	public String getAccommodationId() {
		return accommodationId;
	}

	public void setAccommodationId(String accommodationId) {
		this.accommodationId = accommodationId;
	}

	public String getAccommodation() {
		return accommodation;
	}

	public void setAccommodation(String accommodation) {
		this.accommodation = accommodation;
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

	public void setOtherRequirement(String otherRequirement) {
		this.otherRequirement = otherRequirement;
	}

	public String getSelfEvaluation() {
		return selfEvaluation;
	}

	public void setSelfEvaluation(String selfEvaluation) {
		this.selfEvaluation = selfEvaluation;
	}

	public String getComputerAbility() {
		return computerAbility;
	}

	public void setComputerAbility(String computerAbility) {
		this.computerAbility = computerAbility;
	}

	public String getProficiency() {
		return proficiency;
	}

	public void setProficiency(String proficiency) {
		this.proficiency = proficiency;
	}

	public String getComputerAbilityId() {
		return computerAbilityId;
	}

	public void setComputerAbilityId(String computerAbilityId) {
		this.computerAbilityId = computerAbilityId;
	}

	public String getProficiencyId() {
		return proficiencyId;
	}

	public void setProficiencyId(String proficiencyId) {
		this.proficiencyId = proficiencyId;
	}

	public String getComputerSkillDescribe() {
		return computerSkillDescribe;
	}

	public void setComputerSkillDescribe(String computerSkillDescribe) {
		this.computerSkillDescribe = computerSkillDescribe;
	}

	/**
	 * Score getters return the raw int, 0 when never set. No range is enforced, so any int value,
	 * negative included, passes through unchanged.
	 */
	public int getBasescorestatenum() {
		return basescorestatenum;
	}

	public void setBasescorestatenum(int basescorestatenum) {
		this.basescorestatenum = basescorestatenum;
	}

	public int getBasescorepersent() {
		return basescorepersent;
	}

	public void setBasescorepersent(int basescorepersent) {
		this.basescorepersent = basescorepersent;
	}

	public int getEduscorestatenum() {
		return eduscorestatenum;
	}

	public void setEduscorestatenum(int eduscorestatenum) {
		this.eduscorestatenum = eduscorestatenum;
	}

	public int getEduscorepersent() {
		return eduscorepersent;
	}

	public void setEduscorepersent(int eduscorepersent) {
		this.eduscorepersent = eduscorepersent;
	}

	public int getWorkScorestatenum() {
		return workScorestatenum;
	}

	public void setWorkScorestatenum(int workScorestatenum) {
		this.workScorestatenum = workScorestatenum;
	}

	public int getWorkScorepersent() {
		return workScorepersent;
	}

	public void setWorkScorepersent(int workScorepersent) {
		this.workScorepersent = workScorepersent;
	}

	public int getLanScorestatenum() {
		return lanScorestatenum;
	}

	public void setLanScorestatenum(int lanScorestatenum) {
		this.lanScorestatenum = lanScorestatenum;
	}

	public int getLanScorepersent() {
		return lanScorepersent;
	}

	public void setLanScorepersent(int lanScorepersent) {
		this.lanScorepersent = lanScorepersent;
	}

	public int getSkillScorestatenum() {
		return skillScorestatenum;
	}

	public void setSkillScorestatenum(int skillScorestatenum) {
		this.skillScorestatenum = skillScorestatenum;
	}

	public int getSkillScorepersent() {
		return skillScorepersent;
	}

	public void setSkillScorepersent(int skillScorepersent) {
		this.skillScorepersent = skillScorepersent;
	}

	/**
	 * proScorestatenum and prokScorepersent form the project section's score pair, the only pair
	 * whose accessor names don't share one prefix.
	 */
	public int getProScorestatenum() {
		return proScorestatenum;
	}

	public void setProScorestatenum(int proScorestatenum) {
		this.proScorestatenum = proScorestatenum;
	}

	public int getProkScorepersent() {
		return prokScorepersent;
	}

	public void setProkScorepersent(int prokScorepersent) {
		this.prokScorepersent = prokScorepersent;
	}

	public int getTrainScorestatenum() {
		return trainScorestatenum;
	}

	public void setTrainScorestatenum(int trainScorestatenum) {
		this.trainScorestatenum = trainScorestatenum;
	}

	public int getTrainScorepersent() {
		return trainScorepersent;
	}

	public void setTrainScorepersent(int trainScorepersent) {
		this.trainScorepersent = trainScorepersent;
	}

	public int getRelScorestatenum() {
		return relScorestatenum;
	}

	public void setRelScorestatenum(int relScorestatenum) {
		this.relScorestatenum = relScorestatenum;
	}

	public int getRelScorepersent() {
		return relScorepersent;
	}

	public void setRelScorepersent(int relScorepersent) {
		this.relScorepersent = relScorepersent;
	}

	public int getRewardScorestatenum() {
		return rewardScorestatenum;
	}

	public void setRewardScorestatenum(int rewardScorestatenum) {
		this.rewardScorestatenum = rewardScorestatenum;
	}

	public int getRewardScorepersent() {
		return rewardScorepersent;
	}

	public void setRewardScorepersent(int rewardScorepersent) {
		this.rewardScorepersent = rewardScorepersent;
	}

	public int getSelfscorestatenum() {
		return selfscorestatenum;
	}

	public void setSelfscorestatenum(int selfscorestatenum) {
		this.selfscorestatenum = selfscorestatenum;
	}

	public int getSelfscorepersent() {
		return selfscorepersent;
	}

	public void setSelfscorepersent(int selfscorepersent) {
		this.selfscorepersent = selfscorepersent;
	}

	public int getPositionscorestatenum() {
		return positionscorestatenum;
	}

	public void setPositionscorestatenum(int positionscorestatenum) {
		this.positionscorestatenum = positionscorestatenum;
	}

	public int getPositionscorepersent() {
		return positionscorepersent;
	}

	public void setPositionscorepersent(int positionscorepersent) {
		this.positionscorepersent = positionscorepersent;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
	 * this bean. The list is null until setEduEx runs, so callers should check before iterating.
	 */
	public List<EducationExperienceBean> getEduEx() {
		return eduEx;
	}

	/**
	 * Keeps the caller's list reference as it is. Later changes the caller makes to that list show
	 * up here, and passing null clears the section.
	 */
	public void setEduEx(List<EducationExperienceBean> eduEx) {
		this.eduEx = eduEx;
	}

	/**
	 * The list getters and setters that follow behave the same way: no copying, and null until
	 * set.
	 */
	public List<TrainingExperienceBean> getTrain() {
		return train;
	}

	public void setTrain(List<TrainingExperienceBean> train) {
		this.train = train;
	}

	public List<WorkExperienceBean> getWorkEx() {
		return workEx;
	}

	public void setWorkEx(List<WorkExperienceBean> workEx) {
		this.workEx = workEx;
	}

	public List<LanguageBean> getLanguage() {
		return language;
	}

	public void setLanguage(List<LanguageBean> language) {
		this.language = language;
	}

	public List<SkillBean> getSkill() {
		return skill;
	}

	public void setSkill(List<SkillBean> skill) {
		this.skill = skill;
	}

	public List<ProjectExperienceBean> getProject() {
		return project;
	}

	public void setProject(List<ProjectExperienceBean> project) {
		this.project = project;
	}

	/**
	 * Returns the certificate entries, typed CertificateBean; the accessors keep the field name
	 * relevan.
	 */
	public List<CertificateBean> getRelevan() {
		return relevan;
	}

	public void setRelevan(List<CertificateBean> relevan) {
		this.relevan = relevan;
	}

	public List<RewardsBean> getReward() {
		return reward;
	}

	/**
	 * Like the other list setters, it stores the reference unchecked. An empty list and null are
	 * both accepted, and they differ for any caller that tests for null.
	 */
	public void setReward(List<RewardsBean> reward) {
		this.reward = reward;
	}

}
