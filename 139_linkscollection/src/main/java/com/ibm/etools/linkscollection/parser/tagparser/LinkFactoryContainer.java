package com.ibm.etools.linkscollection.parser.tagparser;

/**
 * Names a link factory of the links rules: its class and the bundle that contributed the rule
 * (which loads the class). A null class name stands for the collector's default factory.
 */
public class LinkFactoryContainer {

	private String className;

	private String bundleName;

	public LinkFactoryContainer(String className, String bundleName) {
		this.className = className;
		this.bundleName = bundleName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getBundleName() {
		return bundleName;
	}

	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;
	}
}
