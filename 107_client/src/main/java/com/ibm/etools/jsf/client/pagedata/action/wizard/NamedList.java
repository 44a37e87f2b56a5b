/*
 * Pairs a name with a list, both fixed at construction and exposed only through getters.
 */
package com.ibm.etools.jsf.client.pagedata.action.wizard;

import java.util.List;

public class NamedList {
	
	private String name;
	private List list;
	
	public NamedList(String name, List list) {
		super();
		this.name = name;
		this.list = list;
	}

	public List getList() {
		return list;
	}

	public String getName() {
		return name;
	}
}
