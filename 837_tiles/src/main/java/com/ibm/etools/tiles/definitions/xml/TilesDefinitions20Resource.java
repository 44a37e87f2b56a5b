/*
 * Binds a Tiles definitions document to the model through the shared 2.0 root translator, and
 * supplies the 2.0 DTD identifiers and version code as defaults, with tiles-definitions as the
 * doctype.
 */
package com.ibm.etools.tiles.definitions.xml;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceImpl;

/**
 * Resource for Tiles 2.0 definitions
 */
public class TilesDefinitions20Resource extends TranslatorResourceImpl {
	public TilesDefinitions20Resource(URI uri, Renderer aRenderer) {
		super(uri, aRenderer);
	}

	protected String getDefaultPublicId() {
		return ITiles20DefsEditModelConstants.DTD_PUBLIC_ID_2_0;
	}

	protected String getDefaultSystemId() {
		return ITiles20DefsEditModelConstants.DTD_SYSTEM_ID_2_0;
	}

	protected int getDefaultVersionID() {
		return ITiles20DefsEditModelConstants.TILES_VERSION_2_0;
	}

	public String getDoctype() {
		return ITiles20DefsEditModelConstants.DTD_NAME;
	}

	/**
	 * Every resource of this kind gets the same cached translator instance, which is rebuilt only
	 * after it has been reclaimed.
	 */
	public Translator getRootTranslator() {
		return TilesDefinitions20Translator.getInstance();
	}
}
