/*
 * Holds one position's details together with its company's profile: plain strings, two int flags,
 * an int like count, and lists of related positions, photos and comments. Accessors only store and
 * return values, and toString prints every field for logging.
 */
package com.cts.recruit.beans;

import java.util.List;

/**
 * @Description 职位详情及所属公司信息
 */
public class FindResDetailsBean {
	/**
	 * Field names use snake case while setter parameters use camel case; toString prints the
	 * snake-case names.
	 */
	private String positionid;// 职位ID
	private String position_name;// 职位名称
	/**
	 * Publish time is kept as a string, in whatever format it was given.
	 */
	private String position_time;// 发布时间
	/**
	 * The view count is a string and is not parsed here.
	 */
	private String position_browse;// 浏览次数
	/**
	 * The salary is free text, not a number.
	 */
	private String position_salary;// 月薪
	private String company_name;// 公司名称
	private String work_area;// 工作地区
	/**
	 * The number of hires is held as a string.
	 */
	private String invite_member;// 招聘人数
	private String position_education;// 学历
	private String position_experience;// 工作经验
	private String position_prop;// 职位性质
	private String position_desc;// 职位描述
	private String contact_name;// 联系人
	private String work_loc;// 工作地点
	private String invite_loc;// 招聘地点
	private String email; // 邮箱
	private String company_scale;// 公司规模
	/**
	 * Headcount and scale are separate strings, and setting one does not change the other.
	 */
	private String company_number;// 公司人数
	private String company_loc;// 公司地址
	private String company_desc;// 公司描述
	private String position_welfare;// 职位福利
	/**
	 * is_favourite and is_employ are ints, not booleans, and default to 0 until they are set.
	 */
	private int is_favourite;// 是否被收藏
	private int is_employ;// 是否投递简历
	/**
	 * The favourite and comment counts are strings, while company_heart_count below is an int.
	 */
	private String position_favourite;// 职位收藏数量
	private String position_comment;// 职位评论数量

	/**
	 * related_pos and invite_pos hold the same element type, RelatedPosition, but stay separate
	 * lists.
	 */
	private List<RelatedPosition> related_pos;// 相关职位
	/**
	 * The rating is a string, so any numeric use must parse it first.
	 */
	private String company_rating;// 企业星级
	private List<CompanyPic> company_pic;// 企业照片
	private List<RelatedPosition> invite_pos;// 招聘职位
	private String company_nature;// 公司性质
	/**
	 * Comment list; like the other lists it is null until it is set.
	 */
	private List<CompanyCommentBean> company_comment;// 公司评论
	/**
	 * Defaults to 0 when it is never set.
	 */
	private int company_heart_count;// 企业点赞数

	public int getIs_employ() {
		return is_employ;
	}

	public void setIs_employ(int isEmploy) {
		this.is_employ = isEmploy;
	}

	public int getCompany_heart_count() {
		return company_heart_count;
	}

	public void setCompany_heart_count(int companyHeartCount) {
		this.company_heart_count = companyHeartCount;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this bean.
	 */
	public List<CompanyCommentBean> getCompany_comment() {
		return company_comment;
	}

	/**
	 * Keeps a reference to the caller's list rather than a copy.
	 */
	public void setCompany_comment(List<CompanyCommentBean> companyComment) {
		this.company_comment = companyComment;
	}

	public String getCompany_nature() {
		return company_nature;
	}

	public void setCompany_nature(String companyNature) {
		this.company_nature = companyNature;
	}

	public String getPosition_favourite() {
		return position_favourite;
	}

	public void setPosition_favourite(String positionFavourite) {
		this.position_favourite = positionFavourite;
	}

	public String getPosition_comment() {
		return position_comment;
	}

	public void setPosition_comment(String positionComment) {
		this.position_comment = positionComment;
	}

	/**
	 * The list getters return their field directly, and a null list stays null.
	 */
	public List<RelatedPosition> getRelated_pos() {
		return related_pos;
	}

	public void setRelated_pos(List<RelatedPosition> relatedPos) {
		this.related_pos = relatedPos;
	}

	public String getCompany_rating() {
		return company_rating;
	}

	public void setCompany_rating(String companyRating) {
		this.company_rating = companyRating;
	}

	public List<CompanyPic> getCompany_pic() {
		return company_pic;
	}

	/**
	 * The photo list is stored as a reference, in the same way.
	 */
	public void setCompany_pic(List<CompanyPic> companyPic) {
		this.company_pic = companyPic;
	}

	public List<RelatedPosition> getInvite_pos() {
		return invite_pos;
	}

	public void setInvite_pos(List<RelatedPosition> invitePos) {
		this.invite_pos = invitePos;
	}

	/**
	 * Returns the raw int flag; callers compare it themselves.
	 */
	public int getIs_favourite() {
		return is_favourite;
	}

	public void setIs_favourite(int isFavourite) {
		this.is_favourite = isFavourite;
	}

	public String getPositionid() {
		return positionid;
	}

	public void setPositionid(String positionid) {
		this.positionid = positionid;
	}

	public String getPosition_name() {
		return position_name;
	}

	public void setPosition_name(String positionName) {
		this.position_name = positionName;
	}

	public String getPosition_time() {
		return position_time;
	}

	public void setPosition_time(String positionTime) {
		this.position_time = positionTime;
	}

	public String getPosition_browse() {
		return position_browse;
	}

	public void setPosition_browse(String positionBrowse) {
		this.position_browse = positionBrowse;
	}

	public String getPosition_salary() {
		return position_salary;
	}

	public void setPosition_salary(String positionSalary) {
		this.position_salary = positionSalary;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String companyName) {
		this.company_name = companyName;
	}

	public String getWork_area() {
		return work_area;
	}

	public void setWork_area(String workArea) {
		this.work_area = workArea;
	}

	public String getInvite_member() {
		return invite_member;
	}

	public void setInvite_member(String inviteMember) {
		this.invite_member = inviteMember;
	}

	public String getPosition_education() {
		return position_education;
	}

	public void setPosition_education(String positionEducation) {
		this.position_education = positionEducation;
	}

	public String getPosition_experience() {
		return position_experience;
	}

	public void setPosition_experience(String positionExperience) {
		this.position_experience = positionExperience;
	}

	public String getPosition_prop() {
		return position_prop;
	}

	public void setPosition_prop(String positionProp) {
		this.position_prop = positionProp;
	}

	public String getPosition_desc() {
		return position_desc;
	}

	public void setPosition_desc(String positionDesc) {
		this.position_desc = positionDesc;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contactName) {
		this.contact_name = contactName;
	}

	public String getWork_loc() {
		return work_loc;
	}

	public void setWork_loc(String workLoc) {
		this.work_loc = workLoc;
	}

	public String getInvite_loc() {
		return invite_loc;
	}

	public void setInvite_loc(String inviteLoc) {
		this.invite_loc = inviteLoc;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCompany_scale() {
		return company_scale;
	}

	public void setCompany_scale(String companyScale) {
		this.company_scale = companyScale;
	}

	public String getCompany_number() {
		return company_number;
	}

	public void setCompany_number(String companyNumber) {
		this.company_number = companyNumber;
	}

	public String getCompany_loc() {
		return company_loc;
	}

	public void setCompany_loc(String companyLoc) {
		this.company_loc = companyLoc;
	}

	public String getCompany_desc() {
		return company_desc;
	}

	public void setCompany_desc(String companyDesc) {
		this.company_desc = companyDesc;
	}

	public String getPosition_welfare() {
		return position_welfare;
	}

	/**
	 * The parameter is named welfare, but it sets position_welfare.
	 */
	public void setPosition_welfare(String welfare) {
		this.position_welfare = welfare;
	}

	/**
	 * Each list is printed with its own toString, so the output grows with every related position,
	 * photo and comment.
	 */
	@Override
	public String toString() {
		return "FindResDetailsBean [positionid=" + positionid
				+ ", position_name=" + position_name + ", position_time="
				+ position_time + ", position_browse=" + position_browse
				+ ", position_salary=" + position_salary + ", company_name="
				+ company_name + ", work_area=" + work_area
				+ ", invite_member=" + invite_member + ", position_education="
				+ position_education + ", position_experience="
				+ position_experience + ", position_prop=" + position_prop
				+ ", position_desc=" + position_desc + ", contact_name="
				+ contact_name + ", work_loc=" + work_loc + ", invite_loc="
				+ invite_loc + ", email=" + email + ", company_scale="
				+ company_scale + ", company_number=" + company_number
				+ ", company_loc=" + company_loc + ", company_desc="
				+ company_desc + ", position_welfare=" + position_welfare
				+ ", is_favourite=" + is_favourite + ", is_employ=" + is_employ
				+ ", position_favourite=" + position_favourite
				+ ", position_comment=" + position_comment + ", related_pos="
				+ related_pos + ", company_rating=" + company_rating
				+ ", company_pic=" + company_pic + ", invite_pos=" + invite_pos
				+ ", company_nature=" + company_nature + ", company_comment="
				+ company_comment + ", company_heart_count="
				+ company_heart_count + "]";
	}

}
