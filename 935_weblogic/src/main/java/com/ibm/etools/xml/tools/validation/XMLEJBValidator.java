// Written for the build: the 5.x studio XML EJB validator type (com.ibm.etools.xml.tools.validation), held by no part; callers only test validators against its type.
package com.ibm.etools.xml.tools.validation;

/**
 * The validator of ejb-jar.xml as an XML document. The WebLogic EJB natures switch it off for
 * their projects by testing each registered validator against this type.
 */
public abstract class XMLEJBValidator {
}
