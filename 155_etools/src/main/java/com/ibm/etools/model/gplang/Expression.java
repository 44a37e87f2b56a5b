package com.ibm.etools.model.gplang;

import org.eclipse.emf.ecore.EParameter;

/**
 * Expression is the root of all expressions, including variable expressions,
 * constant expressions, boolean expressions, etc.
 */
public interface Expression extends SyntaxNode, EParameter, IVisitableGpExpression{

   
    /**
     * The source text of this expression node, which may be null if it was never set.
     */
    public String getText();
    public void setText( String text );
    
}
