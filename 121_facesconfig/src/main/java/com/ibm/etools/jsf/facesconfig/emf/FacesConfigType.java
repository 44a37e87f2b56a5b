package com.ibm.etools.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The root &lt;faces-config&gt; element of a faces-config file.
 */
public interface FacesConfigType extends EObject {

	/** The &lt;managed-bean&gt; children ({@link ManagedBeanType}), in file order. */
	EList getManagedBean();

	/** The &lt;navigation-rule&gt; children ({@link NavigationRuleType}), in file order. */
	EList getNavigationRule();
}
