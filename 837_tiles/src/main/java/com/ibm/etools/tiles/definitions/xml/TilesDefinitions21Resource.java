/*
 * Binds a Tiles definitions document to the model through the 2.1 root translator, and supplies
 * the 2.1 DTD identifiers and version code as defaults, sharing the 2.x doctype name with the 2.0
 * resource.
 */
package com.ibm.etools.tiles.definitions.xml;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceImpl;

/**
 * Resource for Tiles 2.1 definitions
 */
public class TilesDefinitions21Resource extends TranslatorResourceImpl {
	public TilesDefinitions21Resource(URI uri, Renderer aRenderer) {
		super(uri, aRenderer);
	}

	/**
	 * Returns the 2.1 identifiers from the 2.x constants, while that interface's own defaults stay
	 * at 2.0.
	 */
	protected String getDefaultPublicId() {
		return ITiles20DefsEditModelConstants.DTD_PUBLIC_ID_2_1;
	}

	protected String getDefaultSystemId() {
		return ITiles20DefsEditModelConstants.DTD_SYSTEM_ID_2_1;
	}

	protected int getDefaultVersionID() {
		return ITiles20DefsEditModelConstants.TILES_VERSION_2_1;
	}

	public String getDoctype() {
		return ITiles20DefsEditModelConstants.DTD_NAME;
	}

	public Translator getRootTranslator() {
		return TilesDefinitions21Translator.getInstance();
	}
}
