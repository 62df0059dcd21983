/*
 * Models one row of the resume list. The @Table annotation names the table "myresume", and the
 * class is serializable. It keeps identity and state fields (resumeId, opens, copen, selectresume,
 * resumetype, time) alongside one int score per section and two counts, all reached through
 * getters and setters that only read and assign. Nothing here derives the overall score from the
 * section scores: score is a separate string set by whoever fills the row, so a change to a
 * section score does not update it.
 */
package com.cts.recruit.beans;

import com.hao.finaldb.annotation.sqlite.Table;

import java.io.Serializable;

/**
 * 简历列表
 * 
 * 
 */
@Table(name = "myresume")
public class ResumeBean implements Serializable
	{
		/**
		 * 序列化ID
		 */
		private static final long serialVersionUID = 1L;
		/** ID **/
		private int id;
		/** 简历ID **/
		private String resumeId;
		/** 简历开放状态 **/
		private String opens;
		/** 简历名称 **/
		private String resumename;
		/** 综合评分状态 **/
		private String score;
		/** 简历是否开放状态 **/
		private String copen;
		/** 期望薪资 **/
		private String csalary;
		/** 期望地点 **/
		private String jobarea;
		/** 期望职位 **/
		private String seekPosition;
		/** 时 间 **/
		private long time;
		/** 是否是默认选中简历 **/
		private String selectresume;
		/** 简历类型 **/
		private int resumetype;
		/** 教育经历分 **/
		private int eduscore;
		/** 培训经历分 **/
		private int trascore;
		/** 工作经历分 **/
		private int worscore;
		/** 项目经历分 **/
		private int proscore;
		/** 所获奖项分 **/
		private int rewscore;
		/** 相关证书分 **/
		private int cerscore;
		/** 基础信息分 **/
		private int basscore;
		/** 工作意向分 **/
		private int jobscore;
		/** 语言能力分 **/
		private int lanscore;
		/** 技能能力分 **/
		private int skiscore;
		/** 自我评价分 **/
		private int selscore;
		/**
		 * 职位数量
		 */
		private int positiontcount;
		/**
		 * 条件数量
		 */
		private int conditioncount;

		/**
		 * id is the int row key and resumeId the resume's string id. They are independent and
		 * default to 0 and null.
		 */
		public int getId()
		{
			return id;
		}

		public void setId(int id)
		{
			this.id = id;
		}

		public String getResumeId()
		{
			return resumeId;
		}

		public void setResumeId(String resumeId)
		{
			this.resumeId = resumeId;
		}

		/**
		 * opens and copen are two separate strings that both describe, per their comments, whether
		 * the resume is open. Neither setter updates the other, so a caller that changes one must
		 * decide about the other.
		 */
		public String getOpens()
		{
			return opens;
		}

		public void setOpens(String opens)
		{
			this.opens = opens;
		}

		public String getResumename()
		{
			return resumename;
		}

		public void setResumename(String resumename)
		{
			this.resumename = resumename;
		}

		public String getScore()
		{
			return score;
		}

		public void setScore(String score)
		{
			this.score = score;
		}

		public String getCopen()
		{
			return copen;
		}

		public void setCopen(String copen)
		{
			this.copen = copen;
		}

		/**
		 * csalary is stored as text, as in PreviwResumeBean, so no numeric range is checked.
		 */
		public String getCsalary()
		{
			return csalary;
		}

		public void setCsalary(String csalary)
		{
			this.csalary = csalary;
		}

		public String getJobarea()
		{
			return jobarea;
		}

		public void setJobarea(String jobarea)
		{
			this.jobarea = jobarea;
		}

		public String getSeekPosition()
		{
			return seekPosition;
		}

		public void setSeekPosition(String seekPosition)
		{
			this.seekPosition = seekPosition;
		}

		/**
		 * time is a long whose unit the bean doesn't fix; it defaults to 0 when never set.
		 */
		public long getTime()
		{
			return time;
		}

		public void setTime(long time)
		{
			this.time = time;
		}

		public String getSelectresume()
		{
			return selectresume;
		}

		public void setSelectresume(String selectresume)
		{
			this.selectresume = selectresume;
		}

		/**
		 * resumetype is an int here but a String in ResumeAnalysisResumeBean.
		 */
		public int getResumetype()
		{
			return resumetype;
		}

		public void setResumetype(int resumetype)
		{
			this.resumetype = resumetype;
		}

		/**
		 * The section scores from here on default to 0, so an unscored section can't be told apart
		 * from one scored zero, and no setter limits their range.
		 */
		public int getEduscore()
		{
			return eduscore;
		}

		public void setEduscore(int eduscore)
		{
			this.eduscore = eduscore;
		}

		public int getTrascore()
		{
			return trascore;
		}

		public void setTrascore(int trascore)
		{
			this.trascore = trascore;
		}

		public int getWorscore()
		{
			return worscore;
		}

		public void setWorscore(int worscore)
		{
			this.worscore = worscore;
		}

		public int getProscore()
		{
			return proscore;
		}

		public void setProscore(int proscore)
		{
			this.proscore = proscore;
		}

		public int getRewscore()
		{
			return rewscore;
		}

		public void setRewscore(int rewscore)
		{
			this.rewscore = rewscore;
		}

		public int getCerscore()
		{
			return cerscore;
		}

		public void setCerscore(int cerscore)
		{
			this.cerscore = cerscore;
		}

		public int getBasscore()
		{
			return basscore;
		}

		public void setBasscore(int basscore)
		{
			this.basscore = basscore;
		}

		public int getJobscore()
		{
			return jobscore;
		}

		public void setJobscore(int jobscore)
		{
			this.jobscore = jobscore;
		}

		public int getLanscore()
		{
			return lanscore;
		}

		public void setLanscore(int lanscore)
		{
			this.lanscore = lanscore;
		}

		public int getSkiscore()
		{
			return skiscore;
		}

		public void setSkiscore(int skiscore)
		{
			this.skiscore = skiscore;
		}

		public int getSelscore()
		{
			return selscore;
		}

		public void setSelscore(int selscore)
		{
			this.selscore = selscore;
		}

		/**
		 * positiontcount and conditioncount are ints here, while ResumeAnalysisJobBean keeps the
		 * same counts as strings, so copying between them needs parsing.
		 */
		public int getPositiontcount()
		{
			return positiontcount;
		}

		public void setPositiontcount(int positiontcount)
		{
			this.positiontcount = positiontcount;
		}

		public int getConditioncount()
		{
			return conditioncount;
		}

		public void setConditioncount(int conditioncount)
		{
			this.conditioncount = conditioncount;
		}

	}
