/*
 * Gives a caption parameter model object one string feature, value, stored in a field with a set
 * flag that separates an explicit value from the metadata default. setValue hands the change to
 * the inherited refSetValueForSimpleSF. refBasicSetValue and refBasicUnsetValue write the field
 * and flag directly and return notifications. The reflective ref* methods look up a feature's id
 * in the CaptionParameter metaclass, handle id 0 here and pass every other id to the superclass.
 * Metadata is fetched from the package registered under "core.xmi" on each call.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.gen.CaptionParameterGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

public abstract class CaptionParameterGenImpl extends RADEntityImpl implements CaptionParameterGen, RADEntity 
{
	public final static String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * Meaningful only while setValue is true; an unset leaves it null.
	 */
	protected java.lang.String value = null;

	/**
	 * Becomes true after any refBasicSetValue on value, including a null value, and false after
	 * refBasicUnsetValue.
	 */
	protected boolean setValue = false;

	protected CaptionParameterGenImpl()
	{
		super();
	}

	/**
	 * Sets the CaptionParameter metaclass before initInstanceDelegates runs, so feature ids
	 * resolved later come from this class; returns the same instance.
	 */
	public RefObject initInstance()
	{
		refSetMetaObject(eClassCaptionParameter());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassCaptionParameter()
	{
		return ((com.ibm.etools.rad.model.core.ModelPackage)RefRegister.getPackage("core.xmi")).getCaptionParameter();
	}

	public ModelPackage ePackageModel()
	{
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	/**
	 * An explicitly set value wins, even when it is null; otherwise the default declared on the
	 * value feature is returned.
	 */
	public String getValue()
	{
	    if (setValue)
	      return value;
		  return (String)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getCaptionParameter_Value()).refGetDefaultValue();
	}

	public void setValue(java.lang.String newValue)
	{
		refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getCaptionParameter_Value(), value, newValue);
	}

	/**
	 * Goes straight to refBasicUnsetValue and sends its notification, so listeners see the old
	 * value and the default.
	 */
	public void unsetValue()
	{
		notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getCaptionParameter_Value()));
	}

	public boolean isSetValue()
	{
		return setValue;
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
		switch (((InternalEClassifier)eClassCaptionParameter()).getEFeatureId(feature))
		{
			case 0 : 
				return getValue();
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
		// Raw read: returns null when unset instead of the default that getValue would give.
		switch (((InternalEClassifier)eClassCaptionParameter()).getEFeatureId(feature))
		{
			case 0 : 
				return setValue ? value : null;
			default :
			{
				return super.refBasicValue(sf);
			}
		}
	}

	public boolean refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature sf)
	{
		EStructuralFeature feature = null;
		try
		{
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException e)
		{
			return super.refIsSet(sf);
		}
		switch (((InternalEClassifier)eClassCaptionParameter()).getEFeatureId(feature))
		{
			case 0 : 
				return isSetValue();
			default :
			{
				return super.refIsSet(sf);
			}
		}
	}

	public void refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature sf, java.lang.Object newValue)
	{
		EStructuralFeature feature = null;
		try
		{
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException e)
		{
			super.refSetValue(sf, newValue);
		}
		switch (((InternalEClassifier)eClassCaptionParameter()).getEFeatureId(feature))
		{
			case 0 : 
				// The new value must be a String or null; anything else fails the cast before
				// setValue runs.
				setValue((java.lang.String)newValue);
				return;
			default :
			{
				super.refSetValue(sf, newValue);
				return;
			}
		}
	}

	public com.ibm.etools.emf.notify.Notification refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature sf, java.lang.Object newValue)
	{
		EStructuralFeature feature = null;
		try
		{
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException e)
		{
			return super.refBasicSetValue(sf, newValue);
		}
		// There is no comparison with the current value: every call sets the flag and returns a
		// kind 1 notification with the old and new value.
		switch (((InternalEClassifier)eClassCaptionParameter()).getEFeatureId(feature))
		{
			case 0 : 
			{
				String oldValue = value;
				value = (java.lang.String)newValue;
				setValue = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getCaptionParameter_Value(), oldValue, newValue);
			}
			default :
			{
				return super.refBasicSetValue(sf, newValue);
			}
		}
	}

	public void refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature sf)
	{
		EStructuralFeature feature = null;
		try
		{
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException e)
		{
			super.refUnsetValue(sf);
		}
		switch (((InternalEClassifier)eClassCaptionParameter()).getEFeatureId(feature))
		{
			case 0 : 
				unsetValue();
				return;
			default :
			{
				super.refUnsetValue(sf);
				return;
			}
		}
	}

	public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature sf)
	{
		EStructuralFeature feature = null;
		try
		{
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException e)
		{
			return super.refBasicUnsetValue(sf);
		}
		switch (((InternalEClassifier)eClassCaptionParameter()).getEFeatureId(feature))
		{
			case 0 : 
			{
				String oldValue = value;
				value = null;
				setValue = false;
				// The field and flag are cleared first, so getValue here supplies the feature
				// default as the notification's new value.
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getCaptionParameter_Value(), oldValue, getValue());
			}
			default :
			{
				return super.refBasicUnsetValue(sf);
			}
		}
	}

	/**
	 * Appends "(value: ...)" only when value is set, so a value set to null prints "value: null";
	 * otherwise only the superclass text is returned.
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer ("("); 
		boolean empty = true;
		boolean comma = false;
		if (isSetValue())
		{
			if (comma == true)
			{
				result.append(", ");
			}
			result.append("value: ");
			result.append(value);
			empty = false;
			comma = true;
		}
		result.append(")");
		if (!empty)
		{
			return super.toString() + " " + result.toString();
		}
		else
		{
			return super.toString();
		}
	}
}
