/*
 * Gives a caption model object three features: a caption string, a constant flag and a reference
 * to a caption parameter. Each feature is kept in a field with a matching "set" flag that
 * separates an explicit value from the metadata default. The public setters hand the feature, the
 * current field and the new value to the inherited refSetValueForSimpleSF, while the refBasic*
 * methods write the fields directly and build notifications. The reflective ref* methods look up a
 * feature's id in the Caption metaclass and route ids 0, 1 and 2 to those accessors. Every
 * metadata lookup goes through the package registered under "core.xmi", so that package must be
 * registered before any accessor runs.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.CaptionParameter;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.CaptionGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class CaptionGenImpl extends RADBaseImpl implements CaptionGen, RADBase 
{
	public final static String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * Holds the caption only while setCaption is true; after an unset it is null and getCaption
	 * falls back to the feature default.
	 */
	protected java.lang.String caption = null;
	protected java.lang.Boolean isConstant = null;
	protected com.ibm.etools.rad.model.core.CaptionParameter captionParameter = null;

	/**
	 * The three flags become true only in refBasicSetValue and false on unset, so a feature
	 * explicitly set to null still counts as set and its getter then returns null instead of the
	 * default; setCaptionParameter is also cleared by getCaptionParameter and refBasicValue.
	 */
	protected boolean setCaption = false;
	protected boolean setIsConstant = false;
	protected boolean setCaptionParameter = false;

	protected CaptionGenImpl()
	{
		super();
	}

	/**
	 * Sets the Caption metaclass before initInstanceDelegates runs, so later feature-id lookups
	 * use this class; returns the same instance.
	 */
	public RefObject initInstance()
	{
		refSetMetaObject(eClassCaption());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassCaption()
	{
		// Fetched from the registry on every call rather than cached, so it reflects whatever
		// package is registered under "core.xmi" at that moment.
		return ((com.ibm.etools.rad.model.core.ModelPackage)RefRegister.getPackage("core.xmi")).getCaption();
	}

	public ModelPackage ePackageModel()
	{
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	/**
	 * Returns the stored field only when explicitly set; otherwise it returns the default declared
	 * on the caption feature. For example, after unsetCaption the field is null but this reports
	 * the default.
	 */
	public String getCaption()
	{
	    if (setCaption)
	      return caption;
		  return (String)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getCaption_Caption()).refGetDefaultValue();
	}

	public void setCaption(java.lang.String newValue)
	{
		refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getCaption_Caption(), caption, newValue);
	}

	public void unsetCaption()
	{
		notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getCaption_Caption()));
	}

	public boolean isSetCaption()
	{
		return setCaption;
	}

	public Boolean getIsConstant()
	{
	    if (setIsConstant)
	      return isConstant;
		  return (Boolean)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getCaption_IsConstant()).refGetDefaultValue();
	}

	/**
	 * Unboxes the flag and treats a null result as false, whether it comes from an explicit null
	 * or a null default.
	 */
	public boolean isConstant()
	{
	    Boolean flag = getIsConstant();
	    return flag != null ? flag.booleanValue() : false;
	}

	public void setIsConstant(java.lang.Boolean newValue)
	{
		refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getCaption_IsConstant(), isConstant, newValue);
	}

	/**
	 * Maps true and false to the shared Boolean constants and calls the object setter, so both
	 * overloads share one change path.
	 */
	public void setIsConstant(boolean newValue)
	{
		setIsConstant(newValue ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Builds the unset notification in refBasicUnsetValue and sends it through notify;
	 * unsetCaptionParameter instead uses the inherited refUnsetValueForSimpleSF.
	 */
	public void unsetIsConstant()
	{
		notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getCaption_IsConstant()));
	}

	public boolean isSetIsConstant()
	{
		return setIsConstant;
	}

	/**
	 * Resolves the stored reference through InternalProxy on every call and writes the result back
	 * into the field, so a proxy is replaced by its resolved target. If resolution yields null,
	 * the set flag is cleared and isSetCaptionParameter then reports false. If an exception is
	 * thrown, this returns null and leaves the field and flag unchanged.
	 */
	public CaptionParameter getCaptionParameter()
	{
	    try
	    {
  	      if (captionParameter == null)
	         return null;
	      captionParameter = (CaptionParameter)((InternalProxy)captionParameter).resolve(this, ((ModelPackageGen)ePackageModel()).getCaption_CaptionParameter());
	      if (captionParameter == null)
	        setCaptionParameter = false;
		  return captionParameter;
	    }
	    catch (Exception e)
	    {
	       return null;
	    }
	}

	public void setCaptionParameter(com.ibm.etools.rad.model.core.CaptionParameter newValue)
	{
		refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getCaption_CaptionParameter(), captionParameter, newValue);
	}

	public void unsetCaptionParameter()
	{
		refUnsetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getCaption_CaptionParameter());
	}

	public boolean isSetCaptionParameter()
	{
		return setCaptionParameter;
	}

	/**
	 * Sends a feature to its getter by the id the Caption metaclass gives it, so results include
	 * defaults and resolved references. Arguments that are not EStructuralFeature, and other ids,
	 * go to the superclass.
	 */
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
		switch (((InternalEClassifier)eClassCaption()).getEFeatureId(feature))
		{
			case 0 : 
				return getCaption();
			case 1 : 
				return getIsConstant();
			case 2 : 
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
		// Raw reads: an unset feature yields null rather than its default, and the caption
		// parameter is returned without proxy resolution.
		switch (((InternalEClassifier)eClassCaption()).getEFeatureId(feature))
		{
			case 0 : 
				return setCaption ? caption : null;
			case 1 : 
				return setIsConstant ? isConstant : null;
			case 2:
			  // A referenced parameter that reports itself deleted is dropped here: the field is
			  // nulled and the flag cleared, so this call and later ones return null.
			  if (setCaptionParameter && captionParameter != null)
			  {
			    if (((InternalProxy)captionParameter).refIsDeleted())
			    {
			      captionParameter = null;
			      setCaptionParameter = false;
			    }
			    return captionParameter;
			  }
			  else
			    return null;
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
		switch (((InternalEClassifier)eClassCaption()).getEFeatureId(feature))
		{
			case 0 : 
				return isSetCaption();
			case 1 : 
				return isSetIsConstant();
			case 2 : 
				return isSetCaptionParameter();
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
		switch (((InternalEClassifier)eClassCaption()).getEFeatureId(feature))
		{
			case 0 : 
				setCaption((java.lang.String)newValue);
				return;
			case 1 : 
				// A String is parsed with Boolean.valueOf, so "true" in any letter case gives TRUE
				// and any other text gives FALSE; a Boolean passes through unchanged, and any
				// other type fails the cast.
				setIsConstant(newValue instanceof String ? Boolean.valueOf((String) newValue) : (java.lang.Boolean)newValue);
				return;
			case 2 : 
				setCaptionParameter((com.ibm.etools.rad.model.core.CaptionParameter)newValue);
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
		// Writes the field and flag directly with no equality check, then returns a kind 1
		// notification carrying the old and new value without sending it.
		switch (((InternalEClassifier)eClassCaption()).getEFeatureId(feature))
		{
			case 0 : 
			{
				String oldValue = caption;
				caption = (java.lang.String)newValue;
				setCaption = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getCaption_Caption(), oldValue, newValue);
			}
			case 1 : 
			{
				Boolean oldValue = isConstant;
				isConstant = (java.lang.Boolean)newValue;
				setIsConstant = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getCaption_IsConstant(), oldValue, newValue);
			}
			case 2 : 
			{
				CaptionParameter oldValue = captionParameter;
				captionParameter = (com.ibm.etools.rad.model.core.CaptionParameter)newValue;
				setCaptionParameter = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getCaption_CaptionParameter(), oldValue, newValue);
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
		switch (((InternalEClassifier)eClassCaption()).getEFeatureId(feature))
		{
			case 0 : 
				unsetCaption();
				return;
			case 1 : 
				unsetIsConstant();
				return;
			case 2 : 
				unsetCaptionParameter();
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
		switch (((InternalEClassifier)eClassCaption()).getEFeatureId(feature))
		{
			case 0 : 
			{
				String oldValue = caption;
				caption = null;
				setCaption = false;
				// The field and flag are cleared before getCaption runs, so the notification's new
				// value is the feature default, not null.
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getCaption_Caption(), oldValue, getCaption());
			}
			case 1 : 
			{
				Boolean oldValue = isConstant;
				isConstant = null;
				setIsConstant = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getCaption_IsConstant(), oldValue, getIsConstant());
			}
			case 2 : 
			{
				CaptionParameter oldValue = captionParameter;
				captionParameter = null;
				setCaptionParameter = false;
				// Unlike the other two features, the reported new value is a literal null because
				// this reference has no default fallback.
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getCaption_CaptionParameter(), oldValue, null);
			}
			default :
			{
				return super.refBasicUnsetValue(sf);
			}
		}
	}

	/**
	 * Lists only explicitly set features, caption first; captionParameter is never included. With
	 * only isConstant set to TRUE the suffix is "(isConstant: true)", and with neither set only
	 * the superclass text is returned.
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer ("("); 
		boolean empty = true;
		boolean comma = false;
		if (isSetCaption())
		{
			if (comma == true)
			{
				result.append(", ");
			}
			result.append("caption: ");
			result.append(caption);
			empty = false;
			comma = true;
		}
		if (isSetIsConstant())
		{
			if (comma == true)
			{
				result.append(", ");
			}
			result.append("isConstant: ");
			result.append(isConstant);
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
