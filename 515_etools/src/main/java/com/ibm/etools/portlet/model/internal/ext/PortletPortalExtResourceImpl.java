/*
 * Plain translator resource for the portlet extension file: it has no root translator, public id,
 * system id or doctype, and its version is 0. Reading and writing go through the renderer passed
 * to the constructor.
 */
package com.ibm.etools.portlet.model.internal.ext;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceImpl;

/**
 * PortletPortalExtResourceImpl
 */
public class PortletPortalExtResourceImpl extends TranslatorResourceImpl {

	public PortletPortalExtResourceImpl(URI uri, Renderer aRenderer) {
		super(uri, aRenderer);
	}

	public PortletPortalExtResourceImpl(Renderer aRenderer) {
		super(aRenderer);
	}

	public Translator getRootTranslator() {
		return null;
	}

	protected String getDefaultPublicId() {
		return null;
	}

	protected String getDefaultSystemId() {
		return null;
	}

	protected int getDefaultVersionID() {
		return 0;
	}

	public String getDoctype() {
		return null;
	}
}
