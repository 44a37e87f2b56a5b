// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <redirect> child of a <navigation-case> element, with the JSF 2.0 <view-param> children
// and include-view-params attribute.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface RedirectType extends EObject {

	/** The <view-param> elements ({@link RedirectViewParamType}). */
	EList getViewParam();

	/** The element's include-view-params attribute (false when it has none). */
	boolean isIncludeViewParams();

	void setIncludeViewParams(boolean value);
}
