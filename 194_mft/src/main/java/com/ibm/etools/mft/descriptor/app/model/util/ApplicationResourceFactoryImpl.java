package com.ibm.etools.mft.descriptor.app.model.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Every resource created here gets the same default load and save options, so documents are read
 * and written with one XML mapping.
 */
public class ApplicationResourceFactoryImpl extends ResourceFactoryImpl
{

  /* (non-Javadoc)
   * @see org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl#createResource(org.eclipse.emf.common.util.URI)
   */
  @Override
  public Resource createResource(URI uri)
  {
    // The XMLResource casts below require this resource class to stay an XMLResource. Extended
    // meta-data must stay on, because the package annotations map AppDescriptorType to the element
    // name AppDescriptor.
    Resource result = new ApplicationResourceImpl(uri);

    // Set default properties
    // to use extended meta-data when loading and saving.
    //
    ((XMLResource) result).getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
    ((XMLResource) result).getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);

    // to write the schema location when saving.
    //
    ((XMLResource) result).getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);

    // to use the encoded attribute style by default.
    //
    ((XMLResource) result).getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
    ((XMLResource) result).getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);

    ((XMLResource) result).getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);

    return result;
  }
}
