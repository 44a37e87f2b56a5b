/*
 * Binds Tiles definition XML files to the EMF model through the WST translator framework,
 * supplying the DOCTYPE public and system identifiers, version 1 and the tiles-definitions
 * doctype.
 */
package com.ibm.etools.tiles.definitions.xml;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceImpl;

public class TilesDefinitionsResource extends TranslatorResourceImpl {
	public TilesDefinitionsResource(URI uri, Renderer aRenderer) {
		super(uri, aRenderer);
	}
	protected String getDefaultPublicId() {
		return "-//Apache Software Foundation//DTD Tiles Configuration 1.1//EN"; //$NON-NLS-1$
	}
	protected String getDefaultSystemId() {
		return "http://jakarta.apache.org/struts/dtds/tiles-config_1_1.dtd"; //$NON-NLS-1$
	}
	protected int getDefaultVersionID() {
		return 0x01;
	}
	public String getDoctype() {
		return "tiles-definitions";
	}
	/**
	 * Uses the pre-2.1 TilesDefinitionsTranslator, so every resource shares that one translator
	 * for as long as its soft reference holds it.
	 */
	public Translator getRootTranslator() {
		return TilesDefinitionsTranslator.getInstance();
	}
}
