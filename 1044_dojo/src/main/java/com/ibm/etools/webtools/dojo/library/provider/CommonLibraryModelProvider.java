/*
 * Plugs the common library resource type into the library model framework: whenever the base
 * provider needs an XML resource, it builds a CommonLibraryResourceImpl for the given URI and
 * renderer.
 */
package com.ibm.etools.webtools.dojo.library.provider;

import com.ibm.etools.webtools.library.core.extension.AbstractLibraryModelProvider;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.wst.common.internal.emf.resource.Renderer;

public class CommonLibraryModelProvider extends AbstractLibraryModelProvider
{


  protected XMLResource createResourceImpl(URI uri, Renderer renderer)
  {
    return new CommonLibraryResourceImpl(uri, renderer);
  }
}
