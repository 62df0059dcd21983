/*
 * Holds one top-level industry node and its child nodes. The fields are public and filled
 * directly, and the getters are only for reading.
 */
package com.cts.recruit.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Top level of the industry tree (assets iudustry.xml).
 */
public class IudustryFirstNodeEntity {
	public String firstNodeId;
	public String firstNodeName;
	/**
	 * Starts as an empty list, so getSecondNode returns null only if the field is reassigned to
	 * null.
	 */
	public List<IudustrySecondNodeEntity> secondNode = new ArrayList<IudustrySecondNodeEntity>();

	public String getFirstNodeId() {
		return firstNodeId;
	}

	public String getFirstNodeName() {
		return firstNodeName;
	}

	public List<IudustrySecondNodeEntity> getSecondNode() {
		return secondNode;
	}

}
