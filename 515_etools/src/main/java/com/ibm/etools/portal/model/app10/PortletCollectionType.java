/*
 * Holds only a list of portlet names, which callers edit in place.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface PortletCollectionType extends EObject {

	public abstract EList getPortletName();

}
