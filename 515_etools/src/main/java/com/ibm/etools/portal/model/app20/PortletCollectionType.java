package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object PortletCollectionType of the JSRPortlet20 model.
 */
public interface PortletCollectionType extends EObject {

	EList<PortletNameType> getPortletName();
}
