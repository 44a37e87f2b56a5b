// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the root <faces-config> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface FacesConfigType extends EObject {

	/** The <application> elements ({@link ApplicationType}). */
	EList getApplication();

	/** The <converter> elements ({@link ConverterType}). */
	EList getConverter();

	/** The <validator> elements ({@link ValidatorType}). */
	EList getValidator();

	/** The <navigation-rule> elements ({@link NavigationRuleType}). */
	EList getNavigationRule();

	/** The <managed-bean> elements ({@link ManagedBeanType}). */
	EList getManagedBean();

	/** The <referenced-bean> elements ({@link ReferencedBeanType}). */
	EList getReferencedBean();

	/** The <lifecycle> elements ({@link LifecycleType}). */
	EList getLifecycle();

	/** The root element's metadata-complete attribute (annotations are not to be read when true). */
	boolean isMetadataComplete();
}
