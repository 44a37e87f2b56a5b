/*
 * Creates HostResourceImpl resources whose default options make loading and saving use extended
 * metadata. Saving also writes schema locations and uses the encoded attribute style, and loading
 * enables the lexical handler.
 */
package com.ibm.etools.sfm.models.host.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * Resource factory that creates HostResourceImpl resources configured
 * with extended metadata and the load and save options of the host model.
 */
public class HostResourceFactoryImpl extends XMLResourceFactoryImpl {
  public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  /**
   * Shared by every resource this factory creates; replacing it changes the metadata used by
   * resources created afterwards.
   */
  protected ExtendedMetaData extendedMetaData = ExtendedMetaData.INSTANCE;
  public Resource createResource(URI uri) {
    HostResourceImpl result = new HostResourceImpl(uri);
    // Defaults apply whenever load or save is called without overriding these options.
    result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
    result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
    result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE); 
    result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE,Boolean.TRUE);
    result.getDefaultLoadOptions()
      .put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
    return result;	  
  }	  
}
