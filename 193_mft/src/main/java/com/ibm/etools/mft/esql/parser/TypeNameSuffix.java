/*
 * Holds the optional parts that may follow a type name: up to four qualifier expressions and an
 * identity clause, each kept only when the parser supplies a node of the expected class. translate
 * walks the four qualifiers in order and then the identity clause, with scope lookup switched off
 * around the identity clause. getPropertyGetters returns reflective getters for all five parts
 * from one static array shared by every instance. The fourth qualifier can also be supplied after
 * construction through setFourthQualifier.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

//=================================================================================================
//
//  Module Name  : TypeNameSuffix.java
//
//=================================================================================================

public class TypeNameSuffix extends Expression {

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;

  /**
   * Each qualifier field is null when its constructor argument is absent or is not a
   * QualifierExpression.
   */
  protected QualifierExpression firstQualifier;
  protected QualifierExpression secondQualifier;
  protected QualifierExpression thirdQualifier;
  protected QualifierExpression fourthQualifier;

  /**
   * Null unless the constructor receives a PathElement.
   */
  protected PathElement identityClause;
  private static Method[] properties = null;
  
  /**
   *  Constructor method.
   *
   *
   */
  public TypeNameSuffix(String image, SyntaxNode firstRepeatedExpression, SyntaxNode secondRepeatedExpression,  SyntaxNode thirdRepeatedExpression, SyntaxNode fourthRepeatedExpression, SyntaxNode identityClause, int startLine, int endLine)
          //----------------------------------------------------------
  {
    super(image, startLine, endLine);

    // A node of any other class is ignored rather than cast, so the field keeps its default of
    // null.
    if (firstRepeatedExpression instanceof QualifierExpression)
      this.firstQualifier = (QualifierExpression)firstRepeatedExpression;

	if (secondRepeatedExpression instanceof QualifierExpression)
		  this.secondQualifier = (QualifierExpression)secondRepeatedExpression;

	if (thirdRepeatedExpression instanceof QualifierExpression)
		  this.thirdQualifier =(QualifierExpression)thirdRepeatedExpression;
	
	if (fourthRepeatedExpression instanceof QualifierExpression)
			  this.fourthQualifier = (QualifierExpression)fourthRepeatedExpression;

	if (identityClause instanceof PathElement)
		  this.identityClause = (PathElement)identityClause;

  }  // Constructor

 
  public String translate()
          //----------------------------------------------------------
  {
    // The translate results of the parts below are not kept; this method returns this empty string
    // whatever parts are set.
    String targetESQL = "";

	if(firstQualifier != null)
		firstQualifier.translate() ;

	if(secondQualifier != null)
		secondQualifier.translate() ;

	if(thirdQualifier != null)
		thirdQualifier.translate() ;
	
	if(fourthQualifier != null)
		fourthQualifier.translate() ;	

	// the identity clause is translated with scope lookup switched off
	if(identityClause != null) {
		// Scopes.setLookupON is static, so the off setting affects everything that runs inside
		// identityClause.translate. Afterwards it is set to true, not back to whatever value it
		// held before.
		Scopes.setLookupON(false);
		identityClause.translate() ;
		Scopes.setLookupON(true);
	}
      
    return targetESQL;

  } 
  
	public Method[] getPropertyGetters() {
		
		if (properties == null) {
			try {
				// The getters are listed in alphabetical order of their names, not in the order of
				// the fields, so index 1 is the fourth qualifier and index 3 is the second.
				properties = new Method[5];
				properties[0] = TypeNameSuffix.class.getMethod("getFirstQualifier", null);
				properties[1] = TypeNameSuffix.class.getMethod("getFourthQualifier", null);
				properties[2] = TypeNameSuffix.class.getMethod("getIdentityClause", null);
				properties[3] = TypeNameSuffix.class.getMethod("getSecondQualifier", null);
				properties[4] = TypeNameSuffix.class.getMethod("getThirdQualifier", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		
		return properties;
	}
	
  public void setFourthQualifier(SyntaxNode fourthQualifier)  {
	  // An argument that is not a QualifierExpression leaves the current fourth qualifier
	  // unchanged instead of clearing it.
	  if (fourthQualifier instanceof QualifierExpression)
	      this.fourthQualifier = (QualifierExpression)fourthQualifier;
	}
	/**
	 * @return Returns the firstQualifier.
	 */
	public QualifierExpression getFirstQualifier() {
		return firstQualifier;
	}

	
	/**
	 * @return Returns the fourthQualifier.
	 */
	public QualifierExpression getFourthQualifier() {
		return fourthQualifier;
	}
	
	/**
	 * @return Returns the identityClause.
	 */
	public PathElement getIdentityClause() {
		return identityClause;
	}

	/**
	 * @return Returns the secondQualifier.
	 */
	public QualifierExpression getSecondQualifier() {
		return secondQualifier;
	}

	/**
	 * @return Returns the thirdQualifier.
	 */
	public QualifierExpression getThirdQualifier() {
		return thirdQualifier;
	}
}
