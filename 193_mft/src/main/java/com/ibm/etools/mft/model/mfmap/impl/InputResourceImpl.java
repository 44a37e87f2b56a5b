/*
 * Abstract base for input resources that declares no features of its own; it extends EMF's
 * EObjectImpl and only ties the type to its metaclass.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.InputResource;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Input Resource</b></em>'.
 */
public abstract class InputResourceImpl extends EObjectImpl implements InputResource
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected InputResourceImpl()
	{
		super();
	}

	/**
	 * Returns the metaclass from the package singleton, which EMF uses for reflective access to
	 * this object's features.
	 */
	protected EClass eStaticClass()
	{
		return MfmapPackage.eINSTANCE.getInputResource();
	}

} //InputResourceImpl
