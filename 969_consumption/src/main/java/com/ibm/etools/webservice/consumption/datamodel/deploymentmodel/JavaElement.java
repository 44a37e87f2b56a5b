package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.Enumeration;

/**
 * The Java implementation of an ISD provider (&lt;isd:java class="..." static="..."/&gt;).
 */
public class JavaElement extends BasicElement {

	public static final String JAVA_LABEL = "java";

	public static final String REL_PROVIDER = "provider";

	public static final String HEADER = "    <isd:java ";
	/** The class attribute; the key is the attribute's text as the ISD writes it. */
	public static final String CLASS = "class=\"";
	/** The static attribute; the key is the attribute's text as the ISD writes it. */
	public static final String STATIC = " static=\"";

	public JavaElement(ProviderElement providerElement, String name) {
		super(name, providerElement, REL_PROVIDER, ProviderElement.REL_JAVA);
	}

	public JavaElement(String name, Model model) {
		super(name, model);
	}

	public Element shallowClone() {
		return new JavaElement(JAVA_LABEL, getModel());
	}

	public static String getHeader() {
		return HEADER;
	}

	public String getClassName() {
		return getPropertyAsString(CLASS);
	}

	public void setClassName(String className) {
		setPropertyAsString(CLASS, className);
	}

	public String getStatic() {
		return getPropertyAsString(STATIC);
	}

	/**
	 * The last Java element of the ISD's provider; one is made and linked when there is none.
	 */
	public static JavaElement getJavaElement(ISDElement isdElement) {
		ProviderElement provider = ProviderElement.getProviderElement(isdElement);
		JavaElement java = null;
		Enumeration elements = provider.getJava();
		while (elements.hasMoreElements())
			java = (JavaElement) elements.nextElement();
		if (java == null)
			java = new JavaElement(provider, JAVA_LABEL);
		return java;
	}
}
