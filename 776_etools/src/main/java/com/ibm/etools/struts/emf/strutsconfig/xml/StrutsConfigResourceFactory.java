/*
 * Creates a StrutsConfigResourceImpl for each requested URI. TranslatorResourceFactory calls
 * createResource with a renderer made by the EMF2DOM SSE renderer factory that the constructor
 * hands to the superclass.
 */
package com.ibm.etools.struts.emf.strutsconfig.xml;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceFactory;
import org.eclipse.wst.xml.core.internal.emf2xml.EMF2DOMSSERendererFactory;

/** Makes struts-config XML resources rendered through the SSE DOM. */
public class StrutsConfigResourceFactory extends TranslatorResourceFactory {

	/**
	 * Shared factory; the public constructor still allows more instances.
	 */
	public static final StrutsConfigResourceFactory INSTANCE = new StrutsConfigResourceFactory();

	public StrutsConfigResourceFactory() {
		super(EMF2DOMSSERendererFactory.INSTANCE);
	}

	protected TranslatorResource createResource(URI uri, Renderer renderer) {
		return new StrutsConfigResourceImpl(uri, renderer);
	}
}
