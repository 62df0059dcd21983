package com.cts.recruit.beans;

import java.util.List;

/**
 * A category of industry.json and the home category lists, with its job names.
 */
public class IndustryBean {

	private String id;
	private String name;
	/**
	 * Not initialized here, so it is null until set. The class is not Serializable.
	 */
	private List<IndustryContent> positionContents;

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

	public List<IndustryContent> getPositionContents() {
		return positionContents;
	}

	public void setPositionContents(List<IndustryContent> positionContents) {
		this.positionContents = positionContents;
	}

}
