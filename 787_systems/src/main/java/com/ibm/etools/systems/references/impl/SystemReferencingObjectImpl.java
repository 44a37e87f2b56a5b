package com.ibm.etools.systems.references.impl;

import com.ibm.etools.systems.references.ISystemReferencedObject;
import com.ibm.etools.systems.references.SystemReferencingObject;
import com.ibm.etools.systems.references.gen.SystemReferencingObjectGen;
import com.ibm.etools.systems.references.gen.impl.SystemReferencingObjectGenImpl;

/**
 * Keeps what this object points at in a separate helper, while the broken-reference flag lives
 * here so the helper can set it.
 */
public class SystemReferencingObjectImpl extends SystemReferencingObjectGenImpl implements SystemReferencingObject, SystemReferencingObjectGen 
{
	protected SystemReferencingObjectHelper helper = null;
	protected boolean referenceBroken = false;
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

protected SystemReferencingObjectImpl()
{
	super();
	// The helper gets this object so it can call back, for example setReferenceBroken, for the
	// whole life of the object.
	helper = new SystemReferencingObjectHelper(this);
}
	/**
	 * Tell this object what it is referencing
	 */
	public void setReferencedObject(ISystemReferencedObject obj)
	{
		helper.setReferencedObject(obj);
	}
	/**
	 * Retreive what object this is referencing
	 */
	public ISystemReferencedObject getReferencedObject()
	{
		return helper.getReferencedObject();
	}
	/**
	 * Tell the target that it no longer is referenced by us. May not actually delete us.
	 * @return an integer code identifying success or reason for failure
	 */
	public int removeReference()
	{
		return helper.removeReference();
	}
	/**
	 * Call to alter the referenceBroken state. This should only be requested by our helper or 
	 * someone it delegates to.
	 */
	public void setReferenceBroken(boolean broken)
	{
		// Only stores the flag; nothing else here changes when the state flips.
		referenceBroken = broken;
	}
	
	/**
	 * Returns if we are in broken state or not
	 * @return a boolean indicating the referenced object is no longer reachable (deleted)
	 */
	public boolean isReferenceBroken()
	{
		return referenceBroken;
	}
	
} // SystemReferencingObjectImpl
