package com.ibm.etools.webpage.template.model;

/** An operation applied when the template is included (for example "jsproot" attributes). */
public interface TplOperator extends TplNode {
	String getType();

	String getAttr(String name);
}
