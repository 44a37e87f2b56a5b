package com.ibm.etools.webedit.utils;

/**
 * One bean a JSP page can use: its class (or type) name and the id it is known by, as
 * BeanUtil.getBeanList lists them (implicit objects and the page's jsp:useBean beans).
 */
public class BeanNameInfo {
	private final String className;
	private final String id;

	public BeanNameInfo(String className, String id) {
		this.className = className;
		this.id = id;
	}

	public String getClassName() {
		return className;
	}

	public String getId() {
		return id;
	}
}
