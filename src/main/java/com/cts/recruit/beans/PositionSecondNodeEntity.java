/*
 * Represents one second-level entry of a position category tree, holding its id, its name and its
 * list of third-level children.
 */
package com.cts.recruit.beans;

import java.util.ArrayList;
import java.util.List;

public class PositionSecondNodeEntity {
	/**
	 * 二级节点ID
	 */
	public String secondNodeId;
	/**
	 * 二级节点名称
	 */
	public String secondNodeName;
	/**
	 * Starts as an empty list, so getThirdNode returns null only after setThirdNode(null). The
	 * field is public, so callers can also replace it directly.
	 */
	public List<PositionThirdNodeEntity> thirdNode = new ArrayList<PositionThirdNodeEntity>();

	public String getSecondNodeId() {
		return secondNodeId;
	}

	public void setSecondNodeId(String secondNodeId) {
		this.secondNodeId = secondNodeId;
	}

	public String getSecondNodeName() {
		return secondNodeName;
	}

	public void setSecondNodeName(String secondNodeName) {
		this.secondNodeName = secondNodeName;
	}

	public List<PositionThirdNodeEntity> getThirdNode() {
		return thirdNode;
	}

	public void setThirdNode(List<PositionThirdNodeEntity> thirdNode) {
		this.thirdNode = thirdNode;
	}

}
