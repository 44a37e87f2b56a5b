// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <el-resolver> child of an <application> element (the EL resolver's class name; JSF 1.2 and later).
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface ELResolverType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
