/*
 * Creates TilesDefinitions20Resource objects for URIs using the platform's default renderer
 * factory, so resources loaded through this factory are read and written with the 2.0 translator.
 */
package com.ibm.etools.tiles.definitions.xml;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.RendererFactory;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceFactory;

/**
 * Resource factory for Tiles 2.0 definitions
 */
public class TilesDefinitions20ResourceFactory extends TranslatorResourceFactory {
	public TilesDefinitions20ResourceFactory() {
		super(RendererFactory.getDefaultRendererFactory());
	}

    /**
     * Called by the base factory for each new resource, passing in the renderer that the base
     * class supplies.
     */
    protected TranslatorResource createResource(URI uri, Renderer aRendererFactory) {
		return new TilesDefinitions20Resource(uri, aRendererFactory);
	}
}
