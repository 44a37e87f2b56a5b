package com.ibm.etools.webpage.template.model;

/** A named content area of a template. */
public interface TplGet extends TplNode {
	String getName();

	void setName(String newName) throws TplException;
}
