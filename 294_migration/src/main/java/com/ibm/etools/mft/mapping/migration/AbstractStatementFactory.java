package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.ecore.EObject;

/**
 * Creates a <code>Statement</code> based on the given mappable.
 * Must contain the logic to determine which collection mappable leads to an automatic loop.
 */
public abstract class AbstractStatementFactory
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	protected AbstractModelHelperDelegate modelHelper;
	protected MappingRoutineType routineType;
	protected MappablePath rootMappablePath;
	protected EObject rootMappable;
	
	protected AbstractStatementFactory(AbstractModelHelperDelegate modelHelper, MappingRoutineType routineType)
	{
		this.modelHelper = modelHelper;
		this.routineType = routineType;
	}
	
	/**
	 * This method must be called before creating statements for a new rule.
	 * @param rootMappablePath The <code>MappablePath</code> that represents the new rule.
	 */
	public void reset(MappablePath rootMappablePath)
	{
		this.rootMappablePath = rootMappablePath;
		// The root mappable is taken from the top of the path when the factory is reset, so
		// createStatement depends on the last reset call.
		this.rootMappable = rootMappablePath.peek();
	}
	
	/**
	 * Creates a <code>Statement</code> for the given mappable.
	 * @param mappable The given type to create a <code>Statement</code> for.
	 * @return A <code>Statement</code> to create <code>If</code> if the given mappable is a terminal type,
	 *         or a <code>Statement</code> that creates a <code>ForEach</code> if it is a collection type,
	 *         or a <code>Statement</code> that creates a <code>If</code> with a null formula.
	 */
	public abstract BlockOpenStatement createStatement(EObject mappable);
}
