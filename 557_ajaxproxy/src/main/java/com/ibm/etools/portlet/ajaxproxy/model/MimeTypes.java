/*
 * EMF model element holding a containment list of MimeType objects, owned by a Policy.
 */
package com.ibm.etools.portlet.ajaxproxy.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MimeTypes extends EObject {

	EList<MimeType> getMimeType();
}
