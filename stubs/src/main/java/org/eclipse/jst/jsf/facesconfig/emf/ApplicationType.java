// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): an <application> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ApplicationType extends EObject {

	/** The <locale-config> elements ({@link LocaleConfigType}). */
	EList getLocaleConfig();

	/** The <variable-resolver> elements ({@link VariableResolverType}). */
	EList getVariableResolver();

	/** The <view-handler> elements ({@link ViewHandlerType}). */
	EList getViewHandler();

	/** The <resource-handler> elements ({@link ResourceHandlerType}). */
	EList getResourceHandler();

	/** The <el-resolver> elements ({@link ELResolverType}). */
	EList getELResolver();
}
