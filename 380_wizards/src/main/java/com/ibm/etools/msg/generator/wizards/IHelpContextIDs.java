/*
 * Holds the help context IDs of the three generator wizards as constants, each built as PREFIX
 * plus a wizard name.
 */
package com.ibm.etools.msg.generator.wizards;

public interface IHelpContextIDs {

  String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  String PREFIX = "com.ibm.etools.msg.generator.wizards.";

  /**
   * The value is "com.ibm.etools.msg.generator.wizards.XGenSchemaWizard", so editing PREFIX
   * changes all three IDs.
   */
  String XML_SCHEMA_GENERATOR_WIZARD = PREFIX + "XGenSchemaWizard";

  String HTML_DOC_GENERATOR_WIZARD = PREFIX + "DocGenWizard";

  String WSDL_GENERATOR_WIZARD = PREFIX + "WSDLGenWizard";

}
