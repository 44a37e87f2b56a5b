// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <managed-bean> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ManagedBeanType extends EObject {

	/** The element's <managed-bean-name> child, or null when it has none. */
	ManagedBeanNameType getManagedBeanName();

	void setManagedBeanName(ManagedBeanNameType value);

	/** The element's <managed-bean-class> child, or null when it has none. */
	ManagedBeanClassType getManagedBeanClass();

	void setManagedBeanClass(ManagedBeanClassType value);

	/** The element's <managed-bean-scope> child, or null when it has none. */
	ManagedBeanScopeType getManagedBeanScope();

	void setManagedBeanScope(ManagedBeanScopeType value);

	/** The <managed-bean-extension> elements ({@link ManagedBeanExtensionType}). */
	EList getManagedBeanExtension();
}
