/*
 * Carries an id and content pair whose setters return this so calls can be chained; both default
 * to empty strings, not null.
 */
package com.cts.recruit.beans;

public class SearchBean {

	
	public String getId() {
		return id;
	}
	public SearchBean setId(String id) {
		this.id = id;
		return this;
	}
	public String getContent() {
		return content;
	}
	public SearchBean setContent(String content) {
		this.content = content;
		return this;
	}
    
	private String id = "";
	private String content = "";
    
}
