package com.ibm.etools.mft.xpath.plugin;

/**
 * Contains the list of shared image names used for MFTXPath plug-in.
 *
 */
public interface IMFTXPathUIImages {

  /** The "domain object" icon. */
  static final String DOMAIN_OBJ_ICON = "icons/obj16/domain_obj.gif";

}
