package com.cts.recruit.beans;

/**
 * Second level of the industry tree (assets iudustry.xml).
 */
public class IudustrySecondNodeEntity {
	/**
	 * Public fields with no setters, assigned directly while the tree is built.
	 */
	public String secondNodeId;
	public String secondNodeName;

	public String getSecondNodeId() {
		return secondNodeId;
	}

	public String getSecondNodeName() {
		return secondNodeName;
	}

}
