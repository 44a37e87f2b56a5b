/*
 * Gives a caption parameter store one many-valued feature, a list of caption parameters that is
 * created lazily on first access. The reflective refValue and refBasicValue look up the feature's
 * id in the CaptionParameterStore metaclass, handle id 0 here and leave other features to the
 * superclass.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.CaptionParameterStoreGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class CaptionParameterStoreGenImpl extends RADBaseImpl implements CaptionParameterStoreGen, RADBase 
{
	public final static String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * Stays null until getCaptionParameter first runs.
	 */
	protected com.ibm.etools.emf.ref.EList captionParameter = null;


	protected CaptionParameterStoreGenImpl()
	{
		super();
	}

	public RefObject initInstance()
	{
		refSetMetaObject(eClassCaptionParameterStore());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassCaptionParameterStore()
	{
		return ((com.ibm.etools.rad.model.core.ModelPackage)RefRegister.getPackage("core.xmi")).getCaptionParameterStore();
	}

	public ModelPackage ePackageModel()
	{
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	/**
	 * On the first call, creates the list through the inherited newCollection, owned by
	 * refDelegateOwner and bound to the store's feature. Later calls return that same list, so
	 * callers can change its contents in place.
	 */
	public com.ibm.etools.emf.ref.EList getCaptionParameter()
	{
	    if (captionParameter == null)
	    {
	      captionParameter = newCollection(refDelegateOwner(), ((ModelPackageGen)ePackageModel()).getCaptionParameterStore_CaptionParameter(), true);
	    }
   	    return captionParameter;
	}

	public java.lang.Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature sf)
	{
		EStructuralFeature feature = null;
		try
		{
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException e)
		{
			return super.refValue(sf);
		}
		switch (((InternalEClassifier)eClassCaptionParameterStore()).getEFeatureId(feature))
		{
			case 0 : 
				return getCaptionParameter();
			default :
			{
				return super.refValue(sf);
			}
		}
	}

	public java.lang.Object refBasicValue(com.ibm.etools.emf.ref.RefStructuralFeature sf)
	{
		EStructuralFeature feature = null;
		try
		{
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException e)
		{
			return super.refBasicValue(sf);
		}
		switch (((InternalEClassifier)eClassCaptionParameterStore()).getEFeatureId(feature))
		{
			case 0 : 
				// Unlike refValue, this returns the field itself, so it is null if the list has
				// never been requested.
				return captionParameter;
			default :
			{
				return super.refBasicValue(sf);
			}
		}
	}
}
