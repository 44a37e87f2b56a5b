/*
 * Model object for an MFS pen with two optional features: an enumerated control function and a
 * string literal. Each feature has a flag that records whether it was explicitly set. When a flag
 * is set, the getter returns the stored value; otherwise it returns the feature's default from the
 * metamodel. The Integer, int and String setters first resolve their argument to an enum literal,
 * then delegate to the literal setter. The reflective ref* methods dispatch on feature id (0 is
 * the control function, 1 is the literal) and send other features to the superclass.
 * refBasicSetValue and refBasicUnsetValue change the field and its flag and return notifications
 * of kind 1 and kind 2.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPen;

public class MFSPenImpl extends RefObjectImpl implements MFSPen, RefObject
{
	public static final String copyright = "(c) Copyright Example Company 2003."; //$NON-NLS-1$

	/**
	 * Holds the stored literal; it is only read as the value while setControlFunction is true.
	 */
	protected EEnumLiteral controlFunction = null;
	protected String literal = null;
	/**
	 * These flags separate "set to null" from "never set": refBasicSetValue raises them even for a
	 * null value, and only refBasicUnsetValue clears them.
	 */
	protected boolean setControlFunction = false;
	protected boolean setLiteral = false;

	protected MFSPenImpl()
	{
		super();
	}

	/**
	 * Sets the meta object and initializes the instance delegates.
	 * @return a RefObject
	 */
	public RefObject initInstance()
	{
		refSetMetaObject(eClassMFSPen());
		initInstanceDelegates();

		return this;
	}

	public EClass eClassMFSPen()
	{
		return ePackageMFS().getMFSPen();
	}

	public MFSPackage ePackageMFS()
	{
		return (MFSPackage)RefRegister.getPackage("MFS.xmi"); //$NON-NLS-1$
	}

	public EEnumLiteral getLiteralControlFunction()
	{
		if(setControlFunction == true)
		{
			return controlFunction;
		}
		else
		{
			// Before any set, or after an unset, the getter returns the metamodel default and
			// ignores the field.
			return (EEnumLiteral)((RefStructuralFeature)ePackageMFS().getMFSPen_ControlFunction()).refGetDefaultValue();
		}	 
	}

	public Integer getControlFunction()
	{
		RefEnumLiteral enumerator = getLiteralControlFunction();
		if (enumerator != null)
		{
			// Boxes the literal's int code; returns null only when there is neither a set value
			// nor a default.
			return new Integer(enumerator.intValue()); 
		}
		else
		{
			return null;
		}
	}

	public int getValueControlFunction()
	{
		RefEnumLiteral enumerator = getLiteralControlFunction();
		if (enumerator != null)
		{
			return enumerator.intValue(); 
		}
		else
		{
			// Returns 0 when there is no literal, so from this method alone 0 cannot be told apart
			// from an absent value.
			return 0;
		}
	}

	public String getStringControlFunction()
	{
		RefEnumLiteral enumerator = getLiteralControlFunction();
		if (enumerator != null)
		{
			return enumerator.toString(); 
		}
		else
		{
			return null;
		}
	}

	public void setControlFunction(EEnumLiteral newControlFunction) throws EnumerationException
	{
		// Every other control-function setter ends here; the current stored field is passed as the
		// old value.
		this.refSetValueForEnumAttribute(ePackageMFS().getMFSPen_ControlFunction(), controlFunction, newControlFunction);
	}

	public void setControlFunction(Integer newControlFunction) throws EnumerationException
	{
		RefEnum enumType = (RefEnum)((RefStructuralFeature)ePackageMFS().getMFSPen_ControlFunction()).refType();
		// The argument must not be null, because intValue() is called on it directly.
		EEnumLiteral enumerator = (EEnumLiteral)enumType.refLiteralFor(newControlFunction.intValue());
		if(enumerator != null)
		{
			setControlFunction(enumerator);
		}
		else
		{
			// A code with no matching literal in the enum stores nothing and throws
			// EnumerationException.
			throw new EnumerationException();
		}
	}

	public void setControlFunction(int newControlFunction) throws EnumerationException
	{
		RefEnum enumType = (RefEnum)((RefStructuralFeature)ePackageMFS().getMFSPen_ControlFunction()).refType();
		EEnumLiteral enumerator = (EEnumLiteral)enumType.refLiteralFor(newControlFunction);
		if(enumerator != null)
		{
			setControlFunction(enumerator);
		}
		else
		{
			throw new EnumerationException();
		}
	}

	public void setControlFunction(String newControlFunction) throws EnumerationException
	{
		RefEnum enumType = (RefEnum)((RefStructuralFeature)ePackageMFS().getMFSPen_ControlFunction()).refType();
		// Lookup here is by name, so an unknown name follows the same throwing path as an unknown
		// code.
		EEnumLiteral enumerator = (EEnumLiteral)enumType.refLiteralFor(newControlFunction);
		if(enumerator != null)
		{
			setControlFunction(enumerator);
		}
		else
		{
			throw new EnumerationException();
		}
	}

	public void unsetControlFunction()
	{
			// Clears the field and flag through the basic unset, then sends the notification it
			// returns, whose new value is the default.
			this.notify(refBasicUnsetValue(ePackageMFS().getMFSPen_ControlFunction()));
	}

	public boolean isSetControlFunction()
	{
		return setControlFunction;
	}

	public String getLiteral()
	{
		if(setLiteral == true)
		{
			return literal;
		}
		else
		{
			// The literal falls back to its feature default when unset, in the same way as the
			// control function.
			return (String)((RefStructuralFeature)ePackageMFS().getMFSPen_Literal()).refGetDefaultValue();
		}	 
	}

	public void setLiteral(String newLiteral)
	{
		this.refSetValueForSimpleSF(ePackageMFS().getMFSPen_Literal(), literal, newLiteral);
	}

	public void unsetLiteral()
	{
			this.notify(refBasicUnsetValue(ePackageMFS().getMFSPen_Literal()));
	}

	public boolean isSetLiteral()
	{
		return setLiteral;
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
			return super.refValue(sf);
		} 
		switch(((InternalEClassifier)eClassMFSPen()).getEFeatureId(pf))
		{
			case 0:
				// refValue returns the effective value, including the default; refBasicValue below
				// returns the stored value only while its flag is set, and null otherwise.
				return getLiteralControlFunction();
			case 1:
				return getLiteral();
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
		switch(((InternalEClassifier)eClassMFSPen()).getEFeatureId(pf))
		{
			case 0:
				return setControlFunction ? controlFunction : null;
			case 1:
				return setLiteral ? literal : null;
			default:
				return super.refBasicValue(sf);
		}
	}

	public boolean refIsSet(RefStructuralFeature sf)
	{
		Object value = null;
		EStructuralFeature pf = null;
		try
		{
			pf = (EStructuralFeature)sf;
		}
		catch(ClassCastException e)
		{
			return super.refIsSet(sf);
		} 
		switch(((InternalEClassifier)eClassMFSPen()).getEFeatureId(pf))
		{
			case 0:
				return isSetControlFunction();
			case 1:
				return isSetLiteral();
			default:
				return super.refIsSet(sf);
		}
	}

	public void refSetValue(RefStructuralFeature sf, Object newValue)
	{
		EStructuralFeature pf = null;
		try
		{
			pf = (EStructuralFeature)sf;
		}
		catch(ClassCastException e)
		{
			super.refSetValue(sf, newValue);
		}
		switch(((InternalEClassifier)eClassMFSPen()).getEFeatureId(pf))
		{
			case 0:
				// Reflective setting requires an EEnumLiteral; an Integer or String here would
				// fail the cast.
				setControlFunction((EEnumLiteral)newValue);
				break;
			case 1:
				setLiteral((String)newValue);
				break;
			default:
				super.refSetValue(sf, newValue);
				break;
		}
	}

	public Notification refBasicSetValue(RefStructuralFeature sf, Object newValue)
	{
		Object oldValue = null;
		EStructuralFeature pf = null;
		try
		{
			pf = (EStructuralFeature)sf;
		}
		catch(ClassCastException e)
		{
			return super.refBasicSetValue(sf, newValue);
		} 
		switch(((InternalEClassifier)eClassMFSPen()).getEFeatureId(pf))
		{
			case 0:
			{
				oldValue = controlFunction;
				controlFunction = (EEnumLiteral)newValue;
				// The flag is raised even when newValue is null, so a stored null hides the
				// default from then on.
				setControlFunction = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSPen_ControlFunction(), oldValue, newValue);
			}
			case 1:
			{
				oldValue = literal;
				literal = (String)newValue;
				setLiteral = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSPen_Literal(), oldValue, newValue);
			}
			default:
				return super.refBasicSetValue(sf, newValue);
		}
	}

	public void refUnsetValue(RefStructuralFeature sf)
	{
		EStructuralFeature pf = null;
		try
		{
			pf = (EStructuralFeature)sf;
		}
		catch(ClassCastException e)
		{
			super.refUnsetValue(sf);
		}
		switch(((InternalEClassifier)eClassMFSPen()).getEFeatureId(pf))
		{
			case 0:
				unsetControlFunction();
				break;
			case 1:
				unsetLiteral();
				break;
			default:
				super.refUnsetValue(sf);
				break;
		}
	}

	public Notification refBasicUnsetValue(RefStructuralFeature sf)
	{
		Object oldValue = null;
		EStructuralFeature pf = null;
		try
		{
			pf = (EStructuralFeature)sf;
		}
		catch(ClassCastException e)
		{
			return super.refBasicUnsetValue(sf);
		} 
		switch(((InternalEClassifier)eClassMFSPen()).getEFeatureId(pf))
		{
			case 0:
			{
				oldValue = controlFunction;
				controlFunction = null;
				setControlFunction = false;
				// The new value is read after clearing, so the notification reports the default
				// the getter now returns; for example, unsetting a stored literal reports the old
				// literal together with the default.
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSPen_ControlFunction(), oldValue, this.getLiteralControlFunction());
			}
			case 1:
			{
				oldValue = literal;
				literal = null;
				setLiteral = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSPen_Literal(), oldValue, this.getLiteral());
			}
			default:
				return super.refBasicUnsetValue(sf);
		}
	}

	/*
	 * @see Object#toString()
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer("("); //$NON-NLS-1$
		boolean empty = true;
		boolean printComma = false;

		// Only set features are listed, as in "(controlFunction: <literal>, literal: <text>)"
		// after the superclass text; with neither set, only super.toString() is returned.
		if(isSetControlFunction())
		{
			if(printComma)
			{
				result.append(", "); //$NON-NLS-1$
			}
			result.append( "controlFunction: "); //$NON-NLS-1$
			result.append( this.controlFunction );
			empty = false;
			printComma = true;
		}
		if(isSetLiteral())
		{
			if(printComma)
			{
				result.append(", "); //$NON-NLS-1$
			}
			result.append( "literal: "); //$NON-NLS-1$
			result.append( this.literal );
			empty = false;
		}
		result.append(")"); //$NON-NLS-1$
		return empty ? super.toString() : (super.toString()+" "+result.toString());
	}

}
