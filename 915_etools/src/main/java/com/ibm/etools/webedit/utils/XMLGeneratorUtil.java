package com.ibm.etools.webedit.utils;

import org.w3c.dom.Element;

/**
 * Makes JSP elements of a document from insert elements, and their source
 * (DocumentUtil.getXMLGeneratorUtil).
 */
public interface XMLGeneratorUtil {
	Element createJSPBeanElement(IInsertElement ie);
	Element createJSPIncludeDirectiveElement(IInsertElement ie);
	Element createJSPIncludeElement(IInsertElement ie);
	Element createJSPPageDirectiveElement(IInsertElement ie);
	Element createJSPSetPropertyElement(IInsertElement ie);
	Element createJSPTaglibDirectiveElement(IInsertElement ie);
	String generateSource(Element element);
}
