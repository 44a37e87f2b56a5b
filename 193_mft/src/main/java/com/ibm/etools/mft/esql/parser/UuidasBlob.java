/*
 * Wraps a single argument expression. The constructor keeps the argument only if it is an
 * Expression, so any other syntax node leaves it null. translate translates the argument for its
 * side effects and returns an empty string. getPropertyGetters exposes getArgument by reflection.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class UuidasBlob extends Expression {
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   protected Expression fArgument;
   
   private static Method [] properties = null;   
   public UuidasBlob(String xmiid, SyntaxNode argument, int tokenStart, int tokenEnd) {
        super(xmiid, tokenStart, tokenEnd);
        if(argument instanceof Expression){
        	fArgument = (Expression)argument;
        }
   }   
   
   /**
    * Looks up the getter once and keeps it in a static array shared by all instances.
    */
   public Method [] getPropertyGetters() {
        if (properties == null) {
            try {
                properties = new Method[1];
                properties[0]=UuidasBlob.class.getMethod("getArgument",new Class[] { });
            } catch (Exception e) {
                EsqlUtil.logError(e);
            }
        }
        return properties;
    }  		
    public Expression getArgument(){
    	return fArgument;
    }
    public String translate() {
    	if(fArgument != null){
           fArgument.translate();
    	}
        // The empty result means only the argument's own checks matter here.
        return "";
    }


}
