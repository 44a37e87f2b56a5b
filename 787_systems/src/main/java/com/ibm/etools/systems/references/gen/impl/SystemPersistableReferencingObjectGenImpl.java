/*
 * Gives a persistable referencing object two features on top of its referencing base. The first is
 * a referenced object name, stored with a flag that records whether it was set. The second is a
 * parent reference manager, which is not stored here but derived from the owner's container when
 * that container holds the object through the manager's referencing object list. Metadata for both
 * comes from the package registered under "references.xmi", looked up again on each call. The
 * reflective methods map a feature to its id with lookupFeature, route ids 1 and 2 to the typed
 * accessors or to direct field work, and hand any other id to the superclass.
 */
package com.ibm.etools.systems.references.gen.impl;

import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.SystemPersistableReferenceManager;
import com.ibm.etools.systems.references.SystemReferencingObject;
import com.ibm.etools.systems.references.gen.ReferencesPackageGen;
import com.ibm.etools.systems.references.gen.SystemPersistableReferencingObjectGen;
import com.ibm.etools.systems.references.impl.SystemReferencingObjectImpl;
import com.ibm.etools.systems.references.meta.MetaSystemPersistableReferencingObject;

public abstract class SystemPersistableReferencingObjectGenImpl extends SystemReferencingObjectImpl
		implements SystemPersistableReferencingObjectGen, SystemReferencingObject
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * Holds the name only while setReferencedObjectName is true; an unset clears it back to null.
	 */
	protected String		referencedObjectName			 = null;
	/**
	 * Separates an explicit value, including an explicit null, from no value at all; while this is
	 * false, getReferencedObjectName falls back to the metadata default.
	 */
	protected boolean	setReferencedObjectName				 = false;

	
	/**
	 * Constructor for SystemPersistableReferencingObjectGenImpl
	 */
	protected SystemPersistableReferencingObjectGenImpl()
	{
		super();
	}

	// post initialization of instance
	public RefObject initInstance()
	{
		// Binds this instance to the persistable referencing object metadata before the delegates
		// are initialized.
		refSetMetaObject(metaSystemPersistableReferencingObject());
		initInstanceDelegates();
		return this;
	}

	// Meta accessor methods

	public MetaSystemPersistableReferencingObject metaSystemPersistableReferencingObject()
	{
		// The package is fetched from the registry on every call, and the cast assumes the
		// registered package is a ReferencesPackageGen.
		ReferencesPackage pkg = (ReferencesPackage) RefRegister.getPackage("references.xmi");
		return ((ReferencesPackageGen) pkg).metaSystemPersistableReferencingObject();
	}

	// full set of get/set methods for the attribute properties

	public String getReferencedObjectName()
	{
		// Example: after refBasicSetValue stores "abc", the flag is true and "abc" is returned;
		// after an unset the flag is false and the feature's default value is returned instead of
		// null.
		if (setReferencedObjectName)
		{
			return referencedObjectName;
		}
		return (String) ((RefStructuralFeature)metaSystemPersistableReferencingObject().metaReferencedObjectName()).refGetDefaultValue();
	}

	public void setReferencedObjectName(String value)
	{
		// Passes the current field value as the old value alongside the new one.
		refSetValueForSimpleSF(metaSystemPersistableReferencingObject().metaReferencedObjectName(), referencedObjectName, value);
	}

	public void unsetReferencedObjectName()
	{
		// Clears the field and flag through refBasicUnsetValue, then hands the resulting
		// notification to notify.
		notify(refBasicUnsetValue(metaSystemPersistableReferencingObject().metaReferencedObjectName()));
	}

	public boolean isSetReferencedObjectName()
	{
		return setReferencedObjectName;
	}

	// full set of containment navigation methods for the containment references

	public SystemPersistableReferenceManager getParentReferenceManager()
	{
		// Returns the container only when it holds this object through the manager's referencing
		// object list; a null container, a different containing feature, or any exception thrown
		// along the way all yield null.
		try
		{
			// refContainer() can be null
			RefBaseObject currentContainer = refDelegateOwner().refContainer();

			if (currentContainer == null)
				return null;
			
			RefObject currentContainerSF = refDelegateOwner().refContainerSF();

			ReferencesPackage containerPackage = (ReferencesPackage) RefRegister.getPackage("references.xmi");
			RefObject containerSF = ((ReferencesPackageGen) containerPackage).metaSystemPersistableReferenceManager().metaReferencingObjectList();

			if (currentContainerSF == containerSF)
			{
				// The container may be a proxy, so it is resolved relative to this object, and the
				// resolved object is stored back as the owner's container.
				currentContainer = ((InternalProxy) currentContainer).resolve(this);
				((Internals) refDelegateOwner()).refBasicSetContainer(currentContainer);
				return (SystemPersistableReferenceManager) currentContainer;
			}
		} catch (Exception e)
		{}

		return null;
	}

	public void setParentReferenceManager(SystemPersistableReferenceManager newContainer)
	{
		refSetValueForContainMVReference(metaSystemPersistableReferencingObject().metaParentReferenceManager(), newContainer);
	}

	public void unsetParentReferenceManager()
	{
		refUnsetValueForContainReference(metaSystemPersistableReferencingObject().metaParentReferenceManager());
	}

	public boolean isSetParentReferenceManager()
	{
		ReferencesPackage containerPackage = (ReferencesPackage) RefRegister.getPackage("references.xmi");
		RefObject containerSF = ((ReferencesPackageGen) containerPackage).metaSystemPersistableReferenceManager().metaReferencingObjectList();

		// Computed from the owner's current container and containing feature each time rather than
		// from a stored flag.
		if (refDelegateOwner().refContainer() != null && refDelegateOwner().refContainerSF() == containerSF)
			return true;
		return false;
	}

	// feature ids: 1 = referencedObjectName, 2 = parentReferenceManager

	public Object refValue(RefStructuralFeature feature)
	{
		// Reads go through the public getters, so an unset name yields its metadata default here
		// rather than null.
		switch (metaSystemPersistableReferencingObject().lookupFeature(feature))
		{
			case 1 :
				return getReferencedObjectName();
			case 2 :
				return getParentReferenceManager();
			default :
				return super.refValue(feature);
		}
	}

	public Object refBasicValue(RefStructuralFeature feature)
	{
		switch (metaSystemPersistableReferencingObject().lookupFeature(feature))
		{
			case 1 :
				// Unlike getReferencedObjectName, an unset name yields null here instead of the
				// metadata default.
				return (setReferencedObjectName) ? referencedObjectName : null;
			case 2 :
			{
				RefBaseObject parentReferenceManagerCurrCnr = refDelegateOwner().refContainer();
				if (parentReferenceManagerCurrCnr == null)
					return null;
				RefObject parentReferenceManagerCurrCnrSF = refDelegateOwner().refContainerSF();
				ReferencesPackage parentReferenceManagerCnrPkg = (ReferencesPackage) RefRegister.getPackage("references.xmi");
				RefObject parentReferenceManagerCnrSF = ((ReferencesPackageGen) parentReferenceManagerCnrPkg).metaSystemPersistableReferenceManager().metaReferencingObjectList();
				if (parentReferenceManagerCurrCnrSF == parentReferenceManagerCnrSF)
				{
					// Resolves the container with resolveDelete rather than resolve(this), then
					// stores the result back as the owner's container.
					parentReferenceManagerCurrCnr = ((InternalProxy) parentReferenceManagerCurrCnr).resolveDelete();
					((Internals) refDelegateOwner()).refBasicSetContainer(parentReferenceManagerCurrCnr);
					return (SystemPersistableReferenceManager) parentReferenceManagerCurrCnr;
				} else
				{
					return null;
				}
			}
			default :
				return super.refBasicValue(feature);
		}
	}

	public boolean refIsSet(RefStructuralFeature feature)
	{
		switch (metaSystemPersistableReferencingObject().lookupFeature(feature))
		{
			case 1 :
				return isSetReferencedObjectName();
			case 2 :
				return isSetParentReferenceManager();
			default :
				return super.refIsSet(feature);
		}
	}

	public void refSetValue(RefStructuralFeature feature, Object newValue)
	{
		switch (metaSystemPersistableReferencingObject().lookupFeature(feature))
		{
			case 1 :
				setReferencedObjectName((String) newValue);
				break;
			case 2 :
				setParentReferenceManager((SystemPersistableReferenceManager) newValue);
				break;
			default :
				super.refSetValue(feature, newValue);
		}
	}

	public Notification refBasicSetValue(RefStructuralFeature feature, Object newValue)
	{
		// Only the name is stored directly here; id 2 and all others go to the superclass.
		switch (metaSystemPersistableReferencingObject().lookupFeature(feature))
		{
			case 1 :
			{
				Object oldValue = referencedObjectName;
				referencedObjectName = (String) newValue;
				// Marks the name as set even when newValue is null, so isSetReferencedObjectName
				// then reports true.
				setReferencedObjectName = true;
				return (new NotificationImpl(refDelegateOwner(), 1, metaSystemPersistableReferencingObject().metaReferencedObjectName(), oldValue, newValue));
			}
			default :
				return super.refBasicSetValue(feature, newValue);
		}
	}

	public void refUnsetValue(RefStructuralFeature feature)
	{
		switch (metaSystemPersistableReferencingObject().lookupFeature(feature))
		{
			case 1 :
				unsetReferencedObjectName();
				break;
			case 2 :
				unsetParentReferenceManager();
				break;
			default :
				super.refUnsetValue(feature);
		}
	}

	public Notification refBasicUnsetValue(RefStructuralFeature feature)
	{
		switch (metaSystemPersistableReferencingObject().lookupFeature(feature))
		{
			case 1 :
			{
				Object oldValue = referencedObjectName;
				referencedObjectName = null;
				setReferencedObjectName = false;
				// The reported new value is read after the flag is cleared, so it is the metadata
				// default, not null.
				return (new NotificationImpl(refDelegateOwner(), 2, metaSystemPersistableReferencingObject().metaReferencedObjectName(), oldValue, getReferencedObjectName()));
			}
			default :
				return super.refBasicUnsetValue(feature);
		}
	}

	// enhance the toString method to print out the objects state
	public String toString()
	{
		String out = "(";
		boolean first = true;
		boolean emptyList = true;

		// Example: with the name set to "abc", the result is super.toString() + "
		// (referencedObjectName: abc)"; with the name unset, only super.toString() is returned.
		if (isSetReferencedObjectName())
		{
			if (!emptyList)
			{
				out += ", ";
			}
			out += ("referencedObjectName: " + referencedObjectName);
			first = false;
			emptyList = false;
		}

		out += ")";
		if (!first)
		{
			return (super.toString() + " " + out);
		} else
		{
			return (super.toString());
		}
	}

}
