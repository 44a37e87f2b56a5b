/*
 * Creates TilesDefinitionsResource objects for the EMF resource framework, handing each one a
 * renderer from the default WST renderer factory.
 */
package com.ibm.etools.tiles.definitions.xml;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.RendererFactory;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceFactory;

public class TilesDefinitionsResourceFactory extends TranslatorResourceFactory
{
    public TilesDefinitionsResourceFactory(){
        super(RendererFactory.getDefaultRendererFactory());
    }
    /**
     * Called by the base factory for each URI; returns a new resource every time.
     */
    protected TranslatorResource createResource (URI uri, Renderer aRenderer){
        return new TilesDefinitionsResource(uri, aRenderer);
    }
}
