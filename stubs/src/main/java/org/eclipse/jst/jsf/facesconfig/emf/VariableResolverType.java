// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <variable-resolver> child of an <application> element (the resolver's class name).
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface VariableResolverType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
