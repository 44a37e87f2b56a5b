/*
 * Creates TilesDefinitions21Resource objects for URIs with the platform's default renderer
 * factory; it differs from the 2.0 factory only in the resource class it builds.
 */
package com.ibm.etools.tiles.definitions.xml;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.RendererFactory;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceFactory;

/**
 * Resource factory for Tiles 2.1 definitions
 */
public class TilesDefinitions21ResourceFactory extends TranslatorResourceFactory {
	public TilesDefinitions21ResourceFactory() {
		super(RendererFactory.getDefaultRendererFactory());
	}

    /**
     * Each resource created here reads and writes through the 2.1 root translator.
     */
    protected TranslatorResource createResource(URI uri, Renderer aRendererFactory) {
		return new TilesDefinitions21Resource(uri, aRendererFactory);
	}
}
