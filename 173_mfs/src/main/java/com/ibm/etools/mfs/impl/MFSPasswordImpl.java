/*
 * Model object for an MFS password statement whose one feature of its own is a list of password
 * fields. initInstance binds the object to its metaclass, which is looked up from the package
 * registered as "MFS.xmi". The reflective reads map feature id 0 to that list and pass every other
 * feature to the statement superclass.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPassword;
import com.ibm.etools.mfs.MFSStatement;

public class MFSPasswordImpl extends MFSStatementImpl implements MFSPassword, MFSStatement
{
	public static final String copyright = "(c) Copyright Example Company 2003."; //$NON-NLS-1$

	protected EList passwordFields = null;


	protected MFSPasswordImpl()
	{
		super();
	}

	/**
	 * Sets the meta object and initializes the instance delegates.
	 * @return a RefObject
	 */
	public RefObject initInstance()
	{
		// Binds the metaclass before the delegates are initialised, then returns this so the call
		// can follow construction directly.
		refSetMetaObject(eClassMFSPassword());
		initInstanceDelegates();

		return this;
	}

	public EClass eClassMFSPassword()
	{
		return ePackageMFS().getMFSPassword();
	}

	public MFSPackage ePackageMFS()
	{
		// The package is fetched from the registry by name on every call; it is not cached.
		return (MFSPackage)RefRegister.getPackage("MFS.xmi"); //$NON-NLS-1$
	}

	public EList getPasswordFields()
	{
		if(passwordFields == null)
		{
			// The list is built once, on first access, for the delegate owner and the
			// passwordFields feature, so every later call returns the same list.
			passwordFields = newCollection(refDelegateOwner(), ePackageMFS().getMFSPassword_PasswordFields(), true);
		}
		return passwordFields;
	}

	public Object refValue(RefStructuralFeature sf)
	{
		Object value = null;
		EStructuralFeature pf = null;
		try
		{
			pf = (EStructuralFeature)sf;
		}
		catch(ClassCastException e)
		{
			// A feature that is not an EStructuralFeature has no id in this metaclass, so the
			// superclass handles it.
			return super.refValue(sf);
		} 
		switch(((InternalEClassifier)eClassMFSPassword()).getEFeatureId(pf))
		{
			case 0:
				return getPasswordFields();
			default:
				return super.refValue(sf);
		}
	}

	public Object refBasicValue(RefStructuralFeature sf)
	{
		Object value = null;
		EStructuralFeature pf = null;
		try
		{
			pf = (EStructuralFeature)sf;
		}
		catch(ClassCastException e)
		{
			return super.refBasicValue(sf);
		} 
		switch(((InternalEClassifier)eClassMFSPassword()).getEFeatureId(pf))
		{
			case 0:
				// Unlike refValue, this returns the raw field, which stays null until
				// getPasswordFields has created the list.
				return passwordFields;
			default:
				return super.refBasicValue(sf);
		}
	}

}
