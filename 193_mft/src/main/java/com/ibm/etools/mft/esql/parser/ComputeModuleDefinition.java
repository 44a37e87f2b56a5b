/*
 * A module definition that declares a fixed set of correlation names up front.
 * defineCorrelationNames puts each name from correlations, then each from the inherited
 * dbStateIndicators, into the given symbol table as an INOUT REFERENCE argument, all placed at the
 * one token position passed in.
 */
package com.ibm.etools.mft.esql.parser;

public class ComputeModuleDefinition extends ModuleDefinition
{
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Each entry becomes one argument declaration. There are twelve, declared in array order.
     */
    protected String correlations[] =
    {
		"Database",
		"Environment",
		"InputRoot",
		"InputBody",
		"InputProperties",
		"InputDestinationList",
		"InputExceptionList",
		"InputLocalEnvironment",
		"OutputRoot",
		"OutputDestinationList",
		"OutputExceptionList",
		"OutputLocalEnvironment",
    };

    protected ComputeModuleDefinition(
        String xmiid,
        SyntaxNode create,
        SyntaxNode functionHeader,
        int tks,
        int tke)
    {
        super(xmiid, create, functionHeader, tks, tke);
    }

    protected void defineCorrelationNames(SymbolTable table, int position)
    {
        int pos = position;
        // Every declaration made in this call shares these keyword objects, and each one starts
        // and ends at position.
        KeyWord ref = new KeyWord(xmiid, "REFERENCE", pos, pos);
        KeyWord inout = new KeyWord(xmiid, "INOUT", pos, pos);
        int count = correlations.length;
        for (int i = 0; i < count; ++i)
            table.put(new ArgDeclare(xmiid, new Identifier(xmiid, correlations[i], pos, pos), ref, inout));
        
        // The dbStateIndicators names are put after the twelve correlations, using the same
        // keywords and position.
        for(int i=0;i<dbStateIndicators.length;i++)
        	table.put(new ArgDeclare(xmiid, new Identifier(xmiid,dbStateIndicators[i],pos, pos), ref, inout));    
    }
}
