package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.ecore.EObject;

/**
 * A block statement associated with a mappable structure.
 * 
 *  
 */
public interface MapStructureStatement extends BlockOpenStatement, IIntegrity {

	/**
	 * @return Returns an EObject representing 'this' statement
	 */
	public EObject getMappable();

	/**
	 * Associates this statement with the mappable EObject that getMappable returns.
	 */
	public void setMappable(EObject mappable);

	/**
	 * @return Returns the parent structure statement
	 */
	public MapStructureStatement getParentStructure();

}
