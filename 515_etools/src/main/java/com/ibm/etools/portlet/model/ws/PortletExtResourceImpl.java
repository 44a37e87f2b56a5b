/*
 * Represents one portlet extension document as an EMF translator resource. It returns null for the
 * root translator, the public and system identifiers and the doctype, and 1 as the default
 * version. Both constructors pass their arguments straight to the superclass.
 */
package com.ibm.etools.portlet.model.ws;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceImpl;

public class PortletExtResourceImpl extends TranslatorResourceImpl {

public PortletExtResourceImpl(URI uri, Renderer aRenderer) {
	super(uri, aRenderer);
}

public PortletExtResourceImpl(Renderer aRenderer) {
	super(aRenderer);
}

public Translator getRootTranslator() {
	return null;
}

protected String getDefaultPublicId(){
	return null;
}

protected String getDefaultSystemId(){
	return null;}

protected int getDefaultVersionID() {
	return 1;}

public String getDoctype() {
	return null;
}

}
