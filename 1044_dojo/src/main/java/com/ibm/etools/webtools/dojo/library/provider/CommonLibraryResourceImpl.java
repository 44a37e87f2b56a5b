/*
 * Defines the XML resource for common library definitions; it keeps the base constructor unchanged
 * and overrides two factory methods, one giving an entity resolver for the schema and the other
 * the translator between the XML and the model.
 */
package com.ibm.etools.webtools.dojo.library.provider;

import com.ibm.etools.webtools.library.core.extension.AbstractLibraryResourceImpl;
import com.ibm.etools.webtools.library.core.translators.BaseLibraryDefinitionTranslator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.xml.sax.EntityResolver;

public class CommonLibraryResourceImpl extends AbstractLibraryResourceImpl
{
  public CommonLibraryResourceImpl(URI uri, Renderer renderer)
  {
    super(uri, renderer);
  }

  protected EntityResolver createEntityResolver()
  {
    // Pairs the schema identifier with the id of the library core bundle and a schema path inside
    // that bundle.
    return new XsdEntityResolver("http://www.ibm.com/commonLibrary.xsd", "com.ibm.etools.webtools.library.core", "/schema/commonLibraryForEMF.xsd");
  }

  protected Translator createTranslator()
  {
    return new BaseLibraryDefinitionTranslator();
  }
}
