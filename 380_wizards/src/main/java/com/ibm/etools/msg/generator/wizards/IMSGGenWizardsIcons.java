/*
 * Lists image paths for the documentation, XML schema and WSDL generators: a wizard banner image
 * each, plus toolbar images kept in the ctool16, dtool16 and etool16 folders.
 */
package com.ibm.etools.msg.generator.wizards;

public interface IMSGGenWizardsIcons {
  String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * All paths are relative with no leading slash, and each generator keeps one file name (gen_doc,
   * gen_xsd or gen_wsdl) across every folder.
   */
  String WIZBAN_DOCUMENTATION_GEN_IMAGE = "icons/full/wizban/gen_doc.gif";

  String WIZBAN_XMLSCHEMA_GEN_IMAGE = "icons/full/wizban/gen_xsd.gif";

  String WIZBAN_WSDL_GEN_IMAGE = "icons/full/wizban/gen_wsdl.gif";

  String DOCUMENTATION_GEN_COLOR = "icons/full/ctool16/gen_doc.gif";

  String XMLSCHEMA_GEN_COLOR = "icons/full/ctool16/gen_xsd.gif";

  String WSDL_GEN_COLOR = "icons/full/ctool16/gen_wsdl.gif";

  /**
   * The DISABLE paths point into dtool16, the ENABLE paths into etool16 and the COLOR paths into
   * ctool16.
   */
  String DOCUMENTATION_GEN_DISABLE = "icons/full/dtool16/gen_doc.gif";

  String XMLSCHEMA_GEN_DISABLE = "icons/full/dtool16/gen_xsd.gif";

  String WSDL_GEN_DISABLE = "icons/full/dtool16/gen_wsdl.gif";

  String DOCUMENTATION_GEN_ENABLE = "icons/full/etool16/gen_doc.gif";

  String XMLSCHEMA_GEN_ENABLE = "icons/full/etool16/gen_xsd.gif";

  String WSDL_GEN_ENABLE = "icons/full/etool16/gen_wsdl.gif";

}
