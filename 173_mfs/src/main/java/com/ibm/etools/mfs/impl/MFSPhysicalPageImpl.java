/*
 * Model object for an MFS physical page with a single cursor reference and a lazily created list
 * of device fields. The cursor has a set flag: the getter resolves the stored reference through
 * InternalProxy on each call and returns the feature default when the flag is clear. The
 * reflective methods map id 0 to the cursor and id 1 to the device fields. Set, unset and isSet
 * are handled here only for the cursor; other features go to the superclass.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSCursor;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPhysicalPage;

public class MFSPhysicalPageImpl extends RefObjectImpl implements MFSPhysicalPage, RefObject
{
	public static final String copyright = "(c) Copyright Example Company 2003."; //$NON-NLS-1$

	protected MFSCursor cursor = null;
	protected EList deviceFields = null;
	/**
	 * Raised by refBasicSetValue even for a null cursor. It is cleared by an unset, when the
	 * reference no longer resolves, and when refBasicValue finds the cursor deleted.
	 */
	protected boolean setCursor = false;

	protected MFSPhysicalPageImpl()
	{
		super();
	}

	/**
	 * Sets the meta object and initializes the instance delegates.
	 * @return a RefObject
	 */
	public RefObject initInstance()
	{
		refSetMetaObject(eClassMFSPhysicalPage());
		initInstanceDelegates();

		return this;
	}

	public EClass eClassMFSPhysicalPage()
	{
		return ePackageMFS().getMFSPhysicalPage();
	}

	public MFSPackage ePackageMFS()
	{
		return (MFSPackage)RefRegister.getPackage("MFS.xmi"); //$NON-NLS-1$
	}

	public MFSCursor getCursor()
	{
		try
		{
			if(setCursor)
			{
				if(cursor == null)
				{
					// The cursor was explicitly set to null, so null is returned and the default
					// is not used.
					return null;
				}
				else
				{
					// resolve a proxy reference; the feature counts as unset if it no longer resolves
					cursor = (MFSCursor)((InternalProxy)cursor).resolve(this);
					if (cursor == null)
					    setCursor = false;
					return cursor;
				}
			}
			else
			{
				// The cursor was never set, or has been unset, so the metamodel default is
				// returned.
				return (MFSCursor)((RefStructuralFeature)ePackageMFS().getMFSPhysicalPage_Cursor()).refGetDefaultValue();
			}
		}
		catch(Exception e)
		{
			// Any exception thrown during resolution or the default lookup gives null instead of
			// propagating.
			return null;
		}	 
	}

	public void setCursor(MFSCursor newCursor)
	{
		// Passes the current raw field, not a resolved one, as the old value.
		this.refSetValueForRefObjectSF(ePackageMFS().getMFSPhysicalPage_Cursor(), cursor, newCursor);
	}

	public void unsetCursor()
	{
		// When a cursor is held, the notification from its refSetContainer(null, null) is sent;
		// when none is held, the basic unset runs directly.
		if (cursor != null)
			this.notify(((Internals)cursor).refSetContainer(null, null));
		else
			this.notify(refBasicUnsetValue(ePackageMFS().getMFSPhysicalPage_Cursor()));
	}

	public boolean isSetCursor()
	{
		return setCursor;
	}

	public EList getDeviceFields()
	{
		if(deviceFields == null)
		{
			// Built on first access and reused afterwards, like the other lazily created lists.
			deviceFields = newCollection(refDelegateOwner(), ePackageMFS().getMFSPhysicalPage_DeviceFields(), true);
		}
		return deviceFields;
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
		switch(((InternalEClassifier)eClassMFSPhysicalPage()).getEFeatureId(pf))
		{
			case 0:
				return getCursor();
			case 1:
				return getDeviceFields();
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
		switch(((InternalEClassifier)eClassMFSPhysicalPage()).getEFeatureId(pf))
		{
			case 0:
				if(setCursor && cursor != null)
				{
					// No proxy resolution happens here; the reference is only checked for
					// deletion, and a deleted cursor clears both field and flag, so isSetCursor
					// then reports false.
					if(((InternalProxy)cursor).refIsDeleted())
					{
						cursor = null;
						setCursor = false;
					}
					return cursor;
				}
				else
				{
					return null;
				}
			case 1:
				// Returns the raw list, which is null until getDeviceFields has been called.
				return deviceFields;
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
		switch(((InternalEClassifier)eClassMFSPhysicalPage()).getEFeatureId(pf))
		{
			// Only the cursor is answered here; the device-field list falls through to the
			// superclass.
			case 0:
				return isSetCursor();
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
		switch(((InternalEClassifier)eClassMFSPhysicalPage()).getEFeatureId(pf))
		{
			// Only the cursor can be set reflectively at this level; any other id goes to the
			// superclass.
			case 0:
				setCursor((MFSCursor)newValue);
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
		switch(((InternalEClassifier)eClassMFSPhysicalPage()).getEFeatureId(pf))
		{
			case 0:
			{
				oldValue = cursor;
				cursor = (MFSCursor)newValue;
				setCursor = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSPhysicalPage_Cursor(), oldValue, newValue);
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
		switch(((InternalEClassifier)eClassMFSPhysicalPage()).getEFeatureId(pf))
		{
			case 0:
				unsetCursor();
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
		switch(((InternalEClassifier)eClassMFSPhysicalPage()).getEFeatureId(pf))
		{
			case 0:
			{
				oldValue = cursor;
				cursor = null;
				setCursor = false;
				// With the flag cleared, getCursor returns the default, so the notification
				// reports the old cursor and the default.
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSPhysicalPage_Cursor(), oldValue, this.getCursor());
			}
			default:
				return super.refBasicUnsetValue(sf);
		}
	}

}
