/*
 * Holds one job listing as plain fields with getters and setters and no logic or checks, so
 * whatever a parser passes to a setter is stored unchanged. Every field is a String, null until
 * set, except is_favourite and is_new, which are ints and read 0 until set. HotWorkCollectFragment
 * keeps these beans in page order and reads only the id when a row is tapped.
 */
package com.cts.recruit.beans;

/**
 * One job row of the job lists (getPositions), filled by JsonPull or fastjson.
 */
public class PositionBean {

	/**
	 * Passed on as the "positionId" extra when a row of the collected list is tapped, so it must
	 * be set for the details screen to receive a position.
	 */
	private String id;
	private String name;
	private String member;
	private String experience;
	private String time;
	private String company;
	private String salary;
	private String days;
	private String education;
	private String gender;
	private String company_loc;
	private String age;
	private String welfare;
	private String phone_number;
	private String company_area;
	private String is_verification; // 认证 1/2/3
	private int is_favourite; // 是否被收藏
	/**
	 * An int like is_favourite, so a listing whose source never sets it reads 0 rather than null.
	 */
	private int is_new;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMember() {
		return member;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCompany_loc() {
		return company_loc;
	}

	public void setCompany_loc(String company_loc) {
		this.company_loc = company_loc;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getWelfare() {
		return welfare;
	}

	public void setWelfare(String welfare) {
		this.welfare = welfare;
	}

	public String getPhone_number() {
		return phone_number;
	}

	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}

	public void setCompany_area(String company_area) {
		this.company_area = company_area;
	}

	/**
	 * Held as a String even though the field comment names numeric values, so compare it with "1",
	 * "2" or "3" rather than with ints.
	 */
	public String getIs_verification() {
		return is_verification;
	}

	public void setIs_verification(String is_verification) {
		this.is_verification = is_verification;
	}

	public int getIs_favourite() {
		return is_favourite;
	}

	public void setIs_favourite(int is_favourite) {
		this.is_favourite = is_favourite;
	}

	public int getIs_new() {
		return is_new;
	}

	public void setIs_new(int is_new) {
		this.is_new = is_new;
	}

}
