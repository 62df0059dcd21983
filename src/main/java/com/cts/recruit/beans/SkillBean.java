/*
 * Holds one resume's skill record, linked by resumeId, as plain getter and setter pairs with no
 * validation or logic. The @Table annotation maps it to a table named skill. Several values come
 * as a display text plus a matching Id string: computerAbility with computerAbilityId, proficiency
 * with proficiencyId, and itProficiency with itProficiencyId. Each half of a pair is set on its
 * own, so callers must keep the two in step.
 */
package com.cts.recruit.beans;

import com.hao.finaldb.annotation.sqlite.Table;

import java.io.Serializable;

/**
 * 技能
 *
 *
 */
@Table(name="skill")
public class SkillBean implements Serializable{
	/**
	 * Fixed serial version; changing it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String resumeId;
	private String computerAbility;
	private String computerAbilityId;// 计算机能力描述
	private String proficiency;
	private String proficiencyId;//语言熟练度
	private String otherSkills;

	private String descriptions;

	private String itProficiency;
	private String itProficiencyId;

	/**
	 * Kept as free text; nothing here parses or checks it.
	 */
	private String useTime;
    
	/**
	 * Defaults to 0 until set; the class does not compute it from the other fields.
	 */
	private int skillIntegrity;
    /**
     * keyId is a separate string from the int id and from the resumeId link, and no setter touches
     * more than its own field.
     */
    private String keyId;
    private String computerSkillDescribe;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getComputerSkillDescribe() {
		return computerSkillDescribe;
	}
	public void setComputerSkillDescribe(String computerSkillDescribe) {
		this.computerSkillDescribe = computerSkillDescribe;
	}
	public String getKeyId() {
		return keyId;
	}
	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}
	public int getSkillIntegrity() {
		return skillIntegrity;
	}
	public void setSkillIntegrity(int skillIntegrity) {
		this.skillIntegrity = skillIntegrity;
	}
	public String getResumeId() {
		return resumeId;
	}
	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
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
	public String getOtherSkills() {
		return otherSkills;
	}
	public void setOtherSkills(String otherSkills) {
		this.otherSkills = otherSkills;
	}
	public String getItProficiency() {
		return itProficiency;
	}
	public void setItProficiency(String itProficiency) {
		this.itProficiency = itProficiency;
	}
	public String getItProficiencyId() {
		return itProficiencyId;
	}
	public void setItProficiencyId(String itProficiencyId) {
		this.itProficiencyId = itProficiencyId;
	}
	public String getUseTime() {
		return useTime;
	}
	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}
	public String getDescriptions() {
		return descriptions;
	}
	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}
	
	


	
	
}
