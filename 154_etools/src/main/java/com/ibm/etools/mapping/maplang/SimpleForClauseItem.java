package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.VariableDeclarationExpression;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * for/let clause element in XQuery
 * 
 *  
 */

public interface SimpleForClauseItem extends EObject {

	/**
	 * Returns the variable declared by this clause item.
	 *  
	 */
	public VariableDeclarationExpression getVariable();

	/**
	 * Sets the variable that this clause item declares.
	 */
	public void setVariable(VariableDeclarationExpression value);

	/**
	 * Returns the mappable path the variable is bound to.
	 *  
	 */
	public MappableReferenceExpression getPath();

	/**
	 * Sets the mappable path the variable is bound to.
	 */
	public void setPath(MappableReferenceExpression value);
	
	/**
	 * Returns the ForExpression that owns this clause item, with a setter to change it.
	 */
	public ForExpression getForExpression();
	public void setForExpression( ForExpression expression );
}
