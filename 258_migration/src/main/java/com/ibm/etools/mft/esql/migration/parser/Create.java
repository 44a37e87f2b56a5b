/*
 * Models a create statement as six optional parts: field reference, alias identifier, type-name
 * suffix, options, field specification and domain. A span-only constructor leaves every part null,
 * while the full constructor fills whichever parts have matching types. getPropertyGetters exposes
 * the parts by reflection in that same order.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Create extends Expression {
    public static final String copyright =
      "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
      "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  protected LeftValue fieldRef;  
  protected Identifier aliasIdentifier;
  protected TypeNameSuffix typeNameSuffix;
  protected Expression options;
  protected FieldSpecification fieldSpec;
  protected Expression domain;

  private static Method[] properties = null;

  
  /**
   * Sets only the id and token span; all six parts stay null.
   */
  public Create(String xmiid, int tokenStart, int tokenEnd) {
    super(xmiid, tokenStart, tokenEnd);
  }

  
  /**
   * An argument whose runtime type does not match its field is ignored and leaves that part null.
   * options and domain accept any Expression.
   */
  public Create(String xmiid, SyntaxNode fieldRef, SyntaxNode aliasIdentifier, SyntaxNode typeNameSuffix, SyntaxNode options, SyntaxNode fieldSpec, SyntaxNode domain, int start, int end) {
    super(xmiid, start, end);
    if (fieldRef instanceof LeftValue) this.fieldRef = (LeftValue)fieldRef;
    if (aliasIdentifier instanceof Identifier) this.aliasIdentifier = (Identifier)aliasIdentifier;
    if (typeNameSuffix instanceof TypeNameSuffix) this.typeNameSuffix = (TypeNameSuffix)typeNameSuffix;
    if (options instanceof Expression) this.options = (Expression)options;
    if (fieldSpec instanceof FieldSpecification) this.fieldSpec = (FieldSpecification)fieldSpec;
    if (domain instanceof Expression) this.domain = (Expression)domain;
  }

  public LeftValue getFieldReference() { return fieldRef; }

  public Expression getDomain() { return domain; }

  public Expression getOptions() { return options; }

  public FieldSpecification getFieldSpecification() { return fieldSpec; }

  public Identifier getAliasIdentifier() { return aliasIdentifier; }
  
  /**
   * Built once and shared by all Create nodes, with index order matching the constructor's
   * parameter order. A failed lookup is only logged.
   */
  public Method[] getPropertyGetters() {
	  if (properties == null) {
		  try { 
			  properties = new Method[6];
			  properties[0] = Create.class.getMethod("getFieldReference", null); //$NON-NLS-1$
			  properties[1] = Create.class.getMethod("getAliasIdentifier", null); //$NON-NLS-1$
			  properties[2] = Create.class.getMethod("getTypeNameSuffix", null); //$NON-NLS-1$
			  properties[3] = Create.class.getMethod("getOptions", null); //$NON-NLS-1$
			  properties[4] = Create.class.getMethod("getFieldSpecification", null); //$NON-NLS-1$
			  properties[5] = Create.class.getMethod("getDomain", null); //$NON-NLS-1$
		  } catch(Exception exc) {
			  EsqlMigrationUtil.logError(exc);
		  }
	  }
	  return properties;
  }

  public TypeNameSuffix getTypeNameSuffix() { return typeNameSuffix; }  
}
