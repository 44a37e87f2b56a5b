/*
 * A module-definition subtype that adds no state or behaviour of its own. It passes the id, name
 * node, contents node and token span straight to ModuleDefinition, and its protected constructor
 * limits creation to the package and subclasses.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class ComputeModuleDefinition extends ModuleDefinition {
  public static final String copyright =
  "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
  "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
  "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
  "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  
  protected ComputeModuleDefinition(String xmiid, SyntaxNode moduleName, SyntaxNode moduleContents, int start, int end) {
    super(xmiid, moduleName, moduleContents, start, end);
  }

}
