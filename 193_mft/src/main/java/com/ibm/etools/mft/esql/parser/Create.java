/*
 * Parse node for a field creation statement that holds up to six typed children: field reference,
 * alias, type name suffix, options, field specification and domain. The constructor keeps each
 * child only when it has the expected type. Translation walks the children that are present, then
 * calls reportSchemaScopeStatementError. getPropertyGetters exposes the same six children through
 * reflective getter lookups in a fixed order.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * field creation
 */
public class Create extends Expression {

 public static final String copyright
 = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  protected LeftValue fieldRef;
  protected Identifier aliasIdentifier;
  protected TypeNameSuffix typeNameSuffix;
  protected Expression options;
  protected FieldSpecification fieldSpec;
  protected Expression domain;


  public Create(String str, int start, int end) {
    super(str, start, end);
  }

 public Create(String str,
	       SyntaxNode fieldRef,
	       SyntaxNode aliasIdentifier,
	       SyntaxNode typeNameSuffix,
	       SyntaxNode options,
	       SyntaxNode specification,
	       SyntaxNode domain,
	       int start,
	       int end
	){
    super(str, start,end);
    // A child of any other type, or null, leaves its field null, and the getters return it
    // unchanged.
    if (fieldRef instanceof LeftValue)
      this.fieldRef = (LeftValue)fieldRef;
    if (aliasIdentifier instanceof Identifier)
      this.aliasIdentifier = (Identifier)aliasIdentifier;
    if (typeNameSuffix instanceof TypeNameSuffix)
      this.typeNameSuffix =(TypeNameSuffix)typeNameSuffix;
    if (options instanceof Expression)
      this.options =(Expression)options;
    if (specification instanceof FieldSpecification)
      this.fieldSpec=(FieldSpecification)specification;
    if (domain instanceof Expression)
      this.domain = (Expression)domain;
  }


  /**
   * The children's translations are discarded, and this method always returns "" whatever the
   * children produce.
   */
  public String translate(){

    if(fieldRef != null)
      fieldRef.translate();
    if(aliasIdentifier != null)
      aliasIdentifier.translate();
    if(typeNameSuffix != null)
      typeNameSuffix.translate();
    if(options != null)
      options.translate();
    if(fieldSpec != null)
      fieldSpec.translate();
    if(domain != null)
      domain.translate();

    // Called only after every present child has been translated.
    reportSchemaScopeStatementError();

    return "";
  }

      public LeftValue getFieldReference()
    {
	return fieldRef;
    }

  public Expression getDomain()
    {
    return domain;
    }

  public Expression getOptions()
    {
    return options;
    }

  public FieldSpecification getFieldSpecification()
    {
    return fieldSpec;
    }

    public Identifier getAliasIdentifier() {
    return aliasIdentifier;
  }

   /**
    * One cached array shared by all Create instances, filled on the first call.
    */
   private static Method[] properties = null;

  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
	      // The slots follow the constructor's argument order, from field reference at index 0 to
	      // domain at index 5.
	      properties = new Method[6];

	      properties[0] = loadClass("com.ibm.etools.mft.esql.parser.Create").getMethod("getFieldReference",null);
	      properties[1] = loadClass("com.ibm.etools.mft.esql.parser.Create").getMethod("getAliasIdentifier",null);
	      properties[2] = loadClass("com.ibm.etools.mft.esql.parser.Create").getMethod("getTypeNameSuffix",null);
	      properties[3] = loadClass("com.ibm.etools.mft.esql.parser.Create").getMethod("getOptions",null);
	      properties[4] = loadClass("com.ibm.etools.mft.esql.parser.Create").getMethod("getFieldSpecification",null);
	      properties[5] = loadClass("com.ibm.etools.mft.esql.parser.Create").getMethod("getDomain",null);

      }
      catch (Exception ex) {
        EsqlUtil.logError(ex);
      }
    }
    return properties;
  }

  public TypeNameSuffix getTypeNameSuffix() {
    return typeNameSuffix;
  }

	/**
	 * Turns ClassNotFoundException into an unchecked NoClassDefFoundError, so callers handle no
	 * checked exception and catch(Exception) does not intercept it.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
