/*
 * Implements a model element that holds one source reference and a lazily built list of sinks.
 * Both are reachable through typed getters and setters and through the reflective feature methods.
 * Each reflective method casts the feature and looks up its id in the operation-behavior class,
 * where 0 is source and 1 is sinks. Any other id, or a feature that is not an EStructuralFeature,
 * goes to the superclass. The source field and its set flag change together only in the basic set
 * and unset methods, and Behavior calls are forwarded to a lazily created delegate.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.impl.ENamedElementImpl;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.ocm.Behavior;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.OperationBehavior;
import com.ibm.etools.ocm.OperationSource;

public class OperationBehaviorImpl extends ENamedElementImpl implements OperationBehavior, ENamedElement, Behavior
{

	public static final String copyright = "(c) Copyright Example Co. 2002.";

	/**
	 * Holds the source, possibly as a proxy; getSource resolves it on read, while refBasicValue
	 * returns it unresolved and only while setSource is true.
	 */
	protected OperationSource source = null;
	/**
	 * Stays null until getSinks first runs, so refBasicValue reports null for a list nobody has
	 * asked for.
	 */
	protected EList sinks = null;

	/**
	 * Becomes true in refBasicSetValue even when the value is null; it is cleared by
	 * refBasicUnsetValue, by a null resolution result, and when refBasicValue sees a deleted
	 * target.
	 */
	protected boolean setSource = false;

	/**
	 * Built on first use by getBehaviorDelegate and then reused for every forwarded Behavior call.
	 */
	private BehaviorImpl behaviorDelegate = null;


	protected OperationBehaviorImpl()
	{
		super();
	}

	/**
	 * Sets the metaclass first, then initializes delegates, and returns this so creation can be
	 * chained.
	 */
	public RefObject initInstance()
	{
		refSetMetaObject(eClassOperationBehavior());
		initInstanceDelegates();
		return this;
	} // initInstance

	protected void initInstanceDelegates()
	{
		// After the superclass setup, the behavior delegate is created if needed and given this
		// object's delegate owner, so both share one owner.
		super.initInstanceDelegates();

		// Initialize delegates...
		((RefObjectImpl)getBehaviorDelegate()).refSetDelegateOwner(refDelegateOwner());
	} // initInstanceDelegates

	public EClass eClassOperationBehavior()
	{
		return (EClass)ePackageOCM().getOperationBehavior();
	}

	public OCMPackage ePackageOCM()
	{
		// Looks the package up in the global registry by its key on every call; nothing is cached
		// here.
		return (OCMPackage)RefRegister.getPackage("OCM.xmi");
	}

	public OperationSource getSource()
	{
		try
		{
			// An empty reference returns null without attempting resolution.
			if (source == null)
			{
				return null;
			}
			// Writes the resolved object back over the proxy, so later reads reuse it; a null
			// result also clears the set flag.
			source = (OperationSource)((InternalProxy)source).resolve(this, ePackageOCM().getOperationBehavior_Source());
			if (source == null)
				setSource = false;
			return (OperationSource)source;
		}
		catch (Exception e)
		{
			// Any exception thrown while resolving is swallowed and reported as no source.
			return null;
		}
	}

	public void setSource(OperationSource newValue)
	{
		// Passes the current field as the old value; this method does not assign the field itself.
		refSetValueForSVReference(ePackageOCM().getOperationBehavior_Source(), source, newValue);
	}

	public void unsetSource()
	{
		refUnsetValueForSVReference(ePackageOCM().getOperationBehavior_Source(), source);
	}

	public boolean isSetSource()
	{
		// Reports only the flag, so a source explicitly set to null still counts as set.
		return setSource;
	}


	public EList getSinks()
	{
		if( sinks == null  )
		{
			// The new list is bound to the delegate owner and the sinks feature.
			sinks = newCollection( refDelegateOwner(), ePackageOCM().getOperationBehavior_Sinks() );
		}
		return sinks;
	}


	public Object refValue( RefStructuralFeature sf )
	{
		Object result = null;

		EStructuralFeature eSF;
		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			return super.refValue( sf );
		}

		// Id 0 maps to source and 1 to sinks; every other id belongs to a supertype.
		switch( ((InternalEClassifier)eClassOperationBehavior()).getEFeatureId( eSF ) )
		{
			case    0: result = getSource();
			break;
			case    1: result = getSinks();
			break;
			default: result = super.refValue( sf );
			break;
		}
		return result;
	}

	public Object refBasicValue( RefStructuralFeature sf )
	{
		Object result = null;

		EStructuralFeature eSF;
		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			return super.refBasicValue( sf );
		}

		switch( ((InternalEClassifier)eClassOperationBehavior()).getEFeatureId( eSF ) )
		{
			// Reads without resolving: if the stored source reports itself deleted, the field and
			// flag are both cleared and null is returned.
			case    0: if(setSource && source != null){ if( ((InternalProxy)source).refIsDeleted() ){ source = null; setSource = false; } return (OperationSource)source;} else return null;
			// Returns the field directly, so no list is created by this read.
			case    1: result = sinks;
			break;
			default: result = super.refBasicValue( sf );
			break;
		}
		return result;
	}

	public boolean refIsSet( RefStructuralFeature sf )
	{
		boolean result = false;

		EStructuralFeature eSF;
		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			return super.refIsSet( sf );
		}

		switch( ((InternalEClassifier)eClassOperationBehavior()).getEFeatureId( eSF ) )
		{
			// Only source keeps a set flag; sinks, id 1, falls through to the superclass answer.
			case    0: result = isSetSource();
			break;
			default: result = super.refIsSet( sf );
			break;
		}
		return result;
	}


	public void refSetValue( RefStructuralFeature sf, Object newValue )
	{
		EStructuralFeature eSF = null;
		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			super.refSetValue( sf, newValue );
		}
		switch( ((InternalEClassifier)eClassOperationBehavior()).getEFeatureId( eSF ) )
		{
			// The cast is unchecked, so a value of another type throws ClassCastException here.
			case    0: setSource((OperationSource)newValue);
			break;
			default: super.refSetValue( sf, newValue );
			break;
		}
	}


	public Notification refBasicSetValue(RefStructuralFeature sf, Object newValue)
	{
		Notification result = null;
		EStructuralFeature eSF;

		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			return super.refBasicSetValue(sf, newValue);
		}

		switch (((InternalEClassifier)eClassOperationBehavior()).getEFeatureId(eSF))
		{
			case 0:
			{
				OperationSource oldValue = source;
				// Stores the value and marks it set even when it is null; the notification has
				// event type 1 and carries both the old and the new value.
				source = (OperationSource)newValue;
				setSource = true;
				result = new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getOperationBehavior_Source(), oldValue, newValue);
				break;
			}
			default:
				result = super.refBasicSetValue(sf, newValue);
				break;
		}
		return result;
	}


	public void refUnsetValue(RefStructuralFeature sf)
	{
		EStructuralFeature eSF = null;
		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			super.refUnsetValue( sf );
		}
		switch( ((InternalEClassifier)eClassOperationBehavior()).getEFeatureId( eSF ) )
		{
			case    0: unsetSource();
			break;
			default: super.refUnsetValue( sf );
			break;
		}
	}


	public Notification refBasicUnsetValue(RefStructuralFeature sf)
	{
		Notification result = null;
		EStructuralFeature eSF;

		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			return super.refBasicUnsetValue(sf);
		}

		switch (((InternalEClassifier)eClassOperationBehavior()).getEFeatureId(eSF))
		{
			case 0:
			{
				OperationSource oldValue = source;
				// Clears the field and the flag together; the notification has event type 2 and
				// carries the old value and null.
				source = null;
				setSource = false;
				result = new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getOperationBehavior_Source(), oldValue, null);
				break;
			}
			default:
				result = super.refBasicUnsetValue(sf);
				break;
		}
		return result;
	}

	protected BehaviorImpl getBehaviorDelegate()
	{
		if (behaviorDelegate == null)
		{
			// Creates the delegate through the package factory by classifier index and initializes
			// it once; later calls return the same instance.
			behaviorDelegate = (BehaviorImpl)ePackageOCM().eCreateInstance(19);
			behaviorDelegate.initInstance();
		}
		return behaviorDelegate;
	}

	public EClass eClassBehavior()
	{
		// Forwards to the delegate, creating it on the first call.
		return getBehaviorDelegate().eClassBehavior();
	}
} // OperationBehaviorImpl
