/*
 * XML resource type for this model, adding nothing beyond constructing from a URI.
 */
package com.ibm.etools.portal.model.app10.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class JSRPortletResourceImpl extends XMLResourceImpl {
	public JSRPortletResourceImpl(URI uri) {
		super(uri);
	}
}
