/*
 * Root container of a template model that restates getTemplateBaseType from TplNode.
 */
package com.ibm.etools.webpage.template.model;

public interface TplRoot extends TplContainer {
	String getTemplateBaseType();
}
