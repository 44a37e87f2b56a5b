package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.maplang.MapStructureStatement;

import org.eclipse.emf.ecore.EObject;

/**
 * Contains the various methods and strategies for expanding the tree
 */
public abstract class AbstractRdbExpansionStrategy extends AbstractExpansionStrategy {

	/**
	 * Relational strategies use the base's mappable lookup and placement without a handler.
	 */
	protected AbstractRdbExpansionStrategy(EObject expansionNode, EObject mappable, MapStructureStatement parent) {
		super(expansionNode, mappable, parent);
	}
	
    public abstract void expand();

}
