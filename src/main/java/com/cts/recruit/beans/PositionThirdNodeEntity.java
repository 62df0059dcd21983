/*
 * Leaf entry of the position tree: an id and a name in public fields, with no accessors.
 */
package com.cts.recruit.beans;

public class PositionThirdNodeEntity {
	
	/** 三级ID*/
	public String thirdNodeId;
	/** 三级名字*/
	public String thirdNodeName;
	
}
