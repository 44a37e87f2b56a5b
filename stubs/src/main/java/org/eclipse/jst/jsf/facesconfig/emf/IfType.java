// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <if> child of a <navigation-case> element (JSF 2.0: the condition, an EL expression, under
// which the case applies).
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface IfType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
