package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;

/**
 * This is a type of resource that is specific to QSYS.
 * Constructors are down below, beneath the set of abstract methods.
 */
 
public abstract class RBQSYSResource extends RBResource
{

	public static final String Copyright = "(C) Copyright Example Company 2002, 2003.  All Rights Reserved.";

	/**
	 * @see RBResource.getNameSpace
	 */
	public final int getNameSpace()
	{
		return 2;
	}
	
	/**
	 * Return the name of the library associated with this object.
	 */
	public String getLibraryName()
	{
		// If we have no parent, then we have no library.
		if (getParent() == null)
		{
			return null;
		}
		else
		{
			// Each level defers to its parent, so this cast needs every QSYS ancestor to be an
			// RBQSYSResource and a library to override this method.
			return ((RBQSYSResource)getParent()).getLibraryName();
		}
	}
	
	/**
	 * Get the "*LIB", "*FILE", or other object type of the receiver.
	 */
	public String getObjectType()
	{
		// The object type is the simple type with an asterisk in front, e.g. "PGM" gives "*PGM".
		return "*" + getSimpleObjectType();
	}

	/**
	 * Return the qualified QSYS name of the receiver.
	 */
	public abstract CLQualifiedName getQualifiedName();

	/**
	 * Return the simple object name, e.g., "PGM" or "FILE".
	 * This should be extracted from the receiver, as in the case
	 * of attributes.
	 */
	public abstract String getSimpleObjectType();

	/**
	 * Create a short text to be used in a hashtable for equality checks.
	 */
	public String getShortKey()
	{	
		// The key is the upper-cased name plus the gender, e.g. "mylib" with gender 7 gives
		// "MYLIB-7", so names differing only in case collide while kinds stay apart.
		return getName().toUpperCase() + "-" + getGender();
	}

	/**************************************************************************
	 * Constructors
	 */
	
	/**
	 * @param resource the AS/400 resource location
	 */
	public RBQSYSResource(AbstractISeriesResource resource)
	{
		super(resource);
	}

	/**
	 * Clean slate constructor.
	 */
	public RBQSYSResource(String name, long localStamp, long targetStamp)
	{
		super(name, localStamp, targetStamp);
	}
}
