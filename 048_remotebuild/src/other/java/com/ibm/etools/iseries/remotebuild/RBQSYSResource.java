package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;

public abstract class RBQSYSResource extends RBResource 
{

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved."; 
	/**
	 * Constructor for QSYSResource.
	 **/
	public RBQSYSResource(AbstractISeriesResource baseResource)
	{
		super(baseResource);
	}

	/**
	 * Deserialization constructor for QSYSResource.
	 **/
	public RBQSYSResource(String name, long localStamp, long targetStamp)
	{
		super(name, localStamp, targetStamp);
	}
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#getNameSpace()
	 **/
	public final int getNameSpace()
	{
		return 2;
	}
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#getLibraryName()
	 **/
	public String getLibraryName()
	{
		// Only a resource with no parent ends the recursion; library subclasses are expected to
		// override this and return their own name.
		if (getParent() == null)
		{
			return null;
		}
		else
		{
			// Every QSYS parent is assumed to be an RBQSYSResource; any other parent type throws
			// ClassCastException.
			return ((RBQSYSResource) getParent()).getLibraryName();
		}
	}
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#getObjectType()
	 **/
	public String getObjectType()
	{
		// Example: simple type "FILE" gives "*FILE".
		return "*" + getSimpleObjectType();
	}
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#getShortKey()
	 **/
	public String getShortKey()
	{
		// Names are upper-cased so keys match without regard to case; the gender suffix keeps
		// same-named resources of different kinds apart, e.g. "MYLIB-2".
		return getName().toUpperCase() + "-" + getGender();
	}
 	/**
	 * Get the qualified name of the corresponding created object.
	 **/
	public abstract CLQualifiedName getQualifiedName();
 
 	/**
	 * Return simple object type 
	 **/
	public abstract String getSimpleObjectType();
}
