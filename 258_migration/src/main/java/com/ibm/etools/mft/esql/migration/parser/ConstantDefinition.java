/*
 * Holds a parsed constant declaration: an optional name keyword or namespace keyword, an
 * identifier list, a type keyword and a value expression. Accessors derive the modifier, the
 * identifier strings, the namespace string and a normalised type name from these fields. save
 * writes a presence flag before each optional node, and the stream constructor reads them back in
 * the same order through load.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class ConstantDefinition extends Expression {
  public static final String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  
  protected KeyWord nameKW;
  protected KeyWord namespaceKW;
  protected ColumnNameList idList;
  protected KeyWord type;
  protected Expression expression;
  
  private static Method[] properties = null;
  
  /**
   * Each argument is kept only if it has the expected type. Anything else, including null, leaves
   * the field null, so callers test the fields instead of assuming them.
   */
  public ConstantDefinition(String xmiid, SyntaxNode nameKW, SyntaxNode namespaceKW, SyntaxNode idList, SyntaxNode type, SyntaxNode literal, int tokenStart, int tokenEnd) {
    super(xmiid, tokenStart, tokenEnd);
    this.nameKW = null;
    if (nameKW instanceof KeyWord) this.nameKW = (KeyWord)nameKW;
    this.namespaceKW = null;
    if (namespaceKW instanceof KeyWord) this.namespaceKW = (KeyWord)namespaceKW;
    this.idList = null;
    if (idList instanceof ColumnNameList) this.idList = (ColumnNameList)idList;
    this.type = null;
    if (type instanceof KeyWord) this.type = (KeyWord)type;
    this.expression = null;
    if (literal instanceof Expression) expression = (Expression)literal;
  }
  /**
   * Superclass state is read first, then load reads this class's fields, matching the order in
   * which save writes them.
   */
  public ConstantDefinition(DataInputStream istr) throws IOException {
    super(istr);
    load(istr);
  }
  
  /**
   * The name keyword wins when both are set; the result is null when neither is.
   */
  public KeyWord getModifier() {
    if (isNameConstant()) {
      return nameKW;
    }
    if (isNamespaceConstant()) {
      return namespaceKW;
    }
    return null;
  }
  
  /**
   * Never returns null: a missing list, or a list whose vector is null, yields an empty Vector.
   */
  public Collection getIdList() {
    Collection ids = null;
    if (idList != null) ids = idList.getVector();
    if (ids == null) ids = new Vector();
    return ids;
  }
  public Expression getExpression() { return expression; }
    
  public boolean isNamespaceConstant() {
    if (namespaceKW != null) return true;
    return false;
  }
  
  public boolean isNameConstant() {
    if (nameKW != null) return true;
    return false;
  }
   
  /**
   * Only a namespace constant whose value is a CHAR literal gives a string; every other case
   * returns null.
   */
  public String getNamespaceString() {
    String namespace = null;
    if ((namespaceKW != null) && (expression != null) && (expression instanceof CHAR)) namespace = ((CHAR)expression).getVal();
    return namespace;
  }
  
  /**
   * Each entry is cast to Identifier, so the array holds one id per entry in list order; an empty
   * list gives a zero-length array.
   */
  public String[] getIds() {
    Collection idCollection = getIdList();
    String[] ids = new String[idCollection.size()];
    int i = 0;
    for (Iterator iter = idCollection.iterator(); iter.hasNext();) {
      ids[i++] = ((Identifier)iter.next()).getId();
    }
    return ids;    
  }
  
  public ExpressionList getIdentifierList() { return idList; }
  
  public KeyWord getNameKeyWord() { return nameKW; }

  public KeyWord getNamespaceKeyWord() { return namespaceKW; }

  public KeyWord getTypeKeyWord() { return type; }

  public Method[] getPropertyGetters() {
	  if (properties == null) {
		  try { 
			  properties = new Method[5];
			  properties[0] = ConstantDefinition.class.getMethod("getNameKeyWord", null); //$NON-NLS-1$
			  properties[1] = ConstantDefinition.class.getMethod("getNamespaceKeyWord", null); //$NON-NLS-1$
			  properties[2] = ConstantDefinition.class.getMethod("getIdentifierList", null); //$NON-NLS-1$
			  properties[3] = ConstantDefinition.class.getMethod("getTypeKeyWord", null); //$NON-NLS-1$
			  properties[4] = ConstantDefinition.class.getMethod("getExpression", null); //$NON-NLS-1$
		  } catch(Exception exc) {
			  EsqlMigrationUtil.logError(exc);
		  }
	  }
	  return properties;
  }
  
  /**
   * Requires type to be set. The text is upper-cased and two short forms are expanded: "int"
   * becomes "INTEGER" and "char" becomes "CHARACTER". Any other text is returned only upper-cased.
   */
  public String getTypeString() {
    String typeString = type.translate().toUpperCase();
    if (typeString.equalsIgnoreCase("INT")) typeString = "INTEGER";  //$NON-NLS-1$//$NON-NLS-2$
    if (typeString.equalsIgnoreCase("CHAR")) typeString = "CHARACTER";  //$NON-NLS-1$//$NON-NLS-2$
    return typeString;
  }

  /**
   * A true flag means the field follows in the stream. The value expression is always read back as
   * a CHAR.
   */
  public void load(DataInputStream istr) throws IOException {
    if (istr.readBoolean()) nameKW = new KeyWord(istr);
    if (istr.readBoolean()) namespaceKW = new KeyWord(istr);
    if (istr.readBoolean()) idList = new ColumnNameList(istr);
    if (istr.readBoolean()) type = new KeyWord(istr);
    if (istr.readBoolean()) expression = new CHAR (istr);
  }
  
  public void save(DataOutputStream ostr) throws IOException {
    super.save(ostr);
    if (nameKW == null) ostr.writeBoolean(false); else {
      ostr.writeBoolean(true);
      nameKW.save(ostr);
    }
    if (namespaceKW == null) ostr.writeBoolean(false); else {
      ostr.writeBoolean(true);
      namespaceKW.save(ostr);
    }
    if (idList == null) ostr.writeBoolean(false); else {
      ostr.writeBoolean(true);
      idList.save(ostr);
    }
    if (type == null) ostr.writeBoolean(false); else {
      ostr.writeBoolean(true);
      type.save(ostr);
    }
    // The value is written only for a namespace constant with a CHAR value, which is the only form
    // load can rebuild. Otherwise a false flag is written and the expression is dropped.
    if ((namespaceKW == null) || !(expression instanceof CHAR)) ostr.writeBoolean(false); else {
      ostr.writeBoolean(true);
      ((CHAR)expression).save(ostr);
    }
  }
}
