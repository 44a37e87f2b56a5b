package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * This represents the "OR" boolean operator in the ESQL grammar
 */
public class Or extends Expression
{
    public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. 2002, 2005 - All Rights Reserved.";

    /**
     * This is the left hand side of the expression.
     */
    protected Expression lhs;

    /**
     * This is the right hand side of the expression.
     */
    protected Expression rhs;

    /**
     * Shared, lazily built table of child getters for every Or node.
     */
    private static Method[] properties = null;
    /**
     * This is an OR expression.
     *
     * @param consoleString a string containing the text of the expression.
     * @param aLhs the left hand side of the expression.
     * @param aRhs the right hand side of the expression.
     */
    public Or (String consoleString,
               Expression aLhs,
               Expression aRhs,
               int tokenStartPos, int tokenEndPos)
    {
        // The token positions span the whole OR expression, not just one operand.
        super(consoleString, tokenStartPos, tokenEndPos);
        lhs=aLhs;
        rhs=aRhs;
    }

    /**
     * @return the left hand side of the expression.
     */
    public Expression getLhs()
    {
        return lhs;
    }

    /**
     * Order is left hand side, then right hand side. If a lookup throws, the error is logged and
     * the array is returned with null slots, and it is never rebuilt.
     */
    public Method[] getPropertyGetters() 
    {
        if( properties == null )
        {
	        try 
	        {
	            properties = new Method[2];
	            properties[0] = Or.class.getMethod("getLhs", (Class<?>[])null);
	            properties[1] = Or.class.getMethod("getRhs", (Class<?>[])null);
	        }
	        catch (Exception e)
	        {
	        	EsqlMigrationUtil.logError(e);
	        }
        }
        
        return properties;
    }
    
    /**
     * @return the right hand side of the expression.
     */
    public Expression getRhs()
    {
        return rhs;
    }

}
