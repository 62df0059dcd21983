/*
 * First tier of a two-level position tree: public id and name fields plus a child list that starts
 * empty rather than null, and whose getter returns that same list for callers to fill.
 */
package com.cts.recruit.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Top level of the position tree (assets position.xml).
 */
public class PositionFirstNodeEntity {
	public String firstNodeId;
	public String firstNodeName;
	public List<PositionSecondNodeEntity> secondNode = new ArrayList<PositionSecondNodeEntity>();

	public String getFirstNodeId() {
		return firstNodeId;
	}

	public String getFirstNodeName() {
		return firstNodeName;
	}

	public List<PositionSecondNodeEntity> getSecondNode() {
		return secondNode;
	}

}
