/*
 * Generated base for a model object that holds a list of system profiles, created only when first
 * asked for. initInstance sets the meta object, which metaSystemProfileManager takes from the
 * package registered under "model.xmi", and then sets up the delegates. refValue and refBasicValue
 * look up the feature's id. Id 1 maps to the profiles list, and every other id goes to the
 * superclass.
 */
package com.ibm.etools.systems.model.gen.impl;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.gen.ModelPackageGen;
import com.ibm.etools.systems.model.gen.SystemProfileManagerGen;
import com.ibm.etools.systems.model.meta.MetaSystemProfileManager;

/**
 * Generated base of a system profile manager, which holds the list of system profiles.
 */

public abstract class SystemProfileManagerGenImpl extends RefObjectImpl implements SystemProfileManagerGen, RefObject
{
	public static final String copyright = "(c) Copyright Example Corporation 2002.";


	/**
	 * Stays null until getProfiles first runs, so code reading the field directly must allow for
	 * null.
	 */
	protected EList profiles = null;

	protected SystemProfileManagerGenImpl() {
		super();
	}

	public RefObject initInstance()
	{
		((RefBaseObjectImpl) this).refSetMetaObject(metaSystemProfileManager());
		// Runs after the meta object is set, so the delegates are set up against the right meta
		// class.
		initInstanceDelegates();
		return this;
	}

	public MetaSystemProfileManager metaSystemProfileManager()
	{
		ModelPackage pkg = (ModelPackage) RefRegister.getPackage("model.xmi");
		return ((ModelPackageGen)pkg).metaSystemProfileManager();
	}

	public EList getProfiles()
	{
		if (profiles == null)
		{
			// The list is built for the delegate owner and the profiles meta feature, so later
			// calls return this same instance.
			profiles = newCollection(refDelegateOwner(), metaSystemProfileManager().metaProfiles());
		}
		return profiles;
	}

	public Object refValue(RefStructuralFeature targetFeature)
	{
		// feature id 1 is the profiles list
		switch (metaSystemProfileManager().lookupFeature(targetFeature))
		{
		case 1:
			return getProfiles();
		default:
			return super.refValue(targetFeature);
		}
	}
	/**
	 * Unlike refValue, returns the raw field without creating the list, so it gives null before
	 * getProfiles is first called.
	 */
	public Object refBasicValue(RefStructuralFeature targetFeature)
	{
		switch (metaSystemProfileManager().lookupFeature(targetFeature))
		{
		case 1:
			return profiles;
		default:
			return super.refBasicValue(targetFeature);
		}
	}
}
