/*
 * Carries a user's profile summary: identifiers, display data and a set of int counters for
 * comments, answers, messages, invites, interviews and saved positions. Unlike the resume beans it
 * has no Table annotation and relies only on Java serialization. The counters are plain ints that
 * start at 0. They are only ever replaced through setters and never incremented here, so totals
 * must be supplied whole by the caller.
 */
package com.cts.recruit.beans;

import java.io.Serializable;

public class PersonalBean implements Serializable{
	
		/**
		 * Also exposed through the static getSerialversionuid accessor below.
		 */
		private static final long serialVersionUID = 1L;
		// 用户id
		private String sid;
		// 昵称
		private String nick;
		// imei
		private String imei;
		// 用户名
		private String account_name;
		// 头像
		private String portrait;
		// 评论数总数
		private int comment_sum;
		// 未读评论数总数
		private int comment_read_sum;
		// 回答数总数
		private int answer_sum;
		// 帮助数总数
		private int help_sum;
		// 未读消息总数
		private int msg_unread_sum;
		// 收到邀请总数
		private int invite_receive_sum;
		// 已面试总数
		private int interview_sum;
		// 收藏总数
		private int collect_position;
		// 收到高薪邀请总数
		private int invite_heigh_salary;

		/**
		 * Int value with no check; toString prints it, but what each value means is up to whoever
		 * fills the bean.
		 */
		private int is_heigh_salary;
		
		/**
		 * Stored as an int rather than a boolean, so callers decide which values mean yes; it
		 * starts at 0.
		 */
		private int is_have_resume;//是否有简历
		public int getIs_heigh_salary() {
			return is_heigh_salary;
		}
		public void setIs_heigh_salary(int is_heigh_salary) {
			this.is_heigh_salary = is_heigh_salary;
		}
		public String getImei() {
			return imei;
		}
		public void setImei(String imei) {
			this.imei = imei;
		}
		public String getAccount_name() {
			return account_name;
		}
		public void setAccount_name(String account_name) {
			this.account_name = account_name;
		}
		public String getPortrait() {
			return portrait;
		}
		public void setPortrait(String portrait) {
			this.portrait = portrait;
		}
		public int getComment_sum() {
			return comment_sum;
		}
		public void setComment_sum(int comment_sum) {
			this.comment_sum = comment_sum;
		}
		public int getComment_read_sum() {
			return comment_read_sum;
		}
		public void setComment_read_sum(int comment_read_sum) {
			this.comment_read_sum = comment_read_sum;
		}
		public int getAnswer_sum() {
			return answer_sum;
		}
		public void setAnswer_sum(int answer_sum) {
			this.answer_sum = answer_sum;
		}
		public int getHelp_sum() {
			return help_sum;
		}
		public void setHelp_sum(int help_sum) {
			this.help_sum = help_sum;
		}
		/**
		 * Like every counter here, a negative or out-of-date value is stored unchanged.
		 */
		public int getMsg_unread_sum() {
			return msg_unread_sum;
		}
		public void setMsg_unread_sum(int msg_unread_sum) {
			this.msg_unread_sum = msg_unread_sum;
		}
		public int getInvite_receive_sum() {
			return invite_receive_sum;
		}
		public void setInvite_receive_sum(int invite_receive_sum) {
			this.invite_receive_sum = invite_receive_sum;
		}
		public int getInterview_sum() {
			return interview_sum;
		}
		public void setInterview_sum(int interview_sum) {
			this.interview_sum = interview_sum;
		}
		public int getCollect_position() {
			return collect_position;
		}
		public void setCollect_position(int collect_position) {
			this.collect_position = collect_position;
		}
		public int getInvite_heigh_salary() {
			return invite_heigh_salary;
		}
		public void setInvite_heigh_salary(int invite_heigh_salary) {
			this.invite_heigh_salary = invite_heigh_salary;
		}
		/**
		 * Static accessor for the serialization id; it returns the constant 1 no matter which
		 * instance is involved.
		 */
		public static long getSerialversionuid() {
			return serialVersionUID;
		}
		public String getSid() {
			return sid;
		}
		public void setSid(String sid) {
			this.sid = sid;
		}
		public String getNick() {
			return nick;
		}
		public void setNick(String nick) {
			this.nick = nick;
		}
		/**
		 * Builds a one-line dump of the fields for logging. It leaves out is_have_resume, and null
		 * strings print as the word null.
		 */
		@Override
		public String toString() {
			return "PersonalBean [sid=" + sid + ", nick=" + nick + ", imei=" + imei + ", account_name=" + account_name
					+ ", portrait=" + portrait + ", comment_sum=" + comment_sum + ", comment_read_sum="
					+ comment_read_sum + ", answer_sum=" + answer_sum + ", help_sum=" + help_sum + ", msg_unread_sum="
					+ msg_unread_sum + ", invite_receive_sum=" + invite_receive_sum + ", interview_sum=" + interview_sum
					+ ", collect_position=" + collect_position + ", invite_heigh_salary=" + invite_heigh_salary
					+ ", is_heigh_salary=" + is_heigh_salary + "]";
		}
		public int getIs_have_resume() {
			return is_have_resume;
		}
		public void setIs_have_resume(int is_have_resume) {
			this.is_have_resume = is_have_resume;
		}
		
		
}
