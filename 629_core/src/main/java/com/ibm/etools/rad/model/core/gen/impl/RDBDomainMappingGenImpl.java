/*
 * Abstract base for a mapping object that holds one database reference and serves it through typed
 * accessors and the reflective ref* methods. Each reflective method casts the feature to
 * EStructuralFeature and asks this class's metadata for the feature id. It handles id 0 as the
 * database reference and passes other ids, and features that are not EStructuralFeature, to the
 * superclass. The field rdbDatabase and the flag setRDBDatabase are shared state: a basic set
 * raises the flag, a basic unset clears both, and the getters may clear them when the reference
 * resolves to null or reports itself deleted.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.DataDomainMapping;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.RDBDomainMappingGen;
import com.ibm.etools.rad.model.core.impl.DataDomainMappingImpl;
import com.ibm.etools.rdbschema.RDBDatabase;

public abstract class RDBDomainMappingGenImpl
	extends DataDomainMappingImpl
	implements RDBDomainMappingGen, DataDomainMapping
{
	// =======================================
	// 	Constants 
	// =======================================

    public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$



	// =======================================
	// 	   Instance variables
	// =======================================

	protected RDBDatabase rdbDatabase = null;
	/**
	 * Records whether the reference was set explicitly, apart from its value; refBasicSetValue
	 * raises it even when the new value is null, so set-to-null and never-set can be told apart.
	 */
	protected boolean setRDBDatabase = false;


	// =======================================
	// 	   Constructor
	// =======================================

	protected RDBDomainMappingGenImpl()
	{
		super();
	}


	// =======================================
	// 	   Instance Initialization
	// =======================================

	/**
	 * @see com.ibm.etools.emf.ref.RefObject
	 */
	public RefObject initInstance(){
		((RefBaseObjectImpl)this).refSetMetaObject(eClassRDBDomainMapping());

		// delegates...
		initInstanceDelegates();
		// ...delegates

		return this;
	}


	// =======================================
	// 	Getters
	// =======================================

	public EClass eClassRDBDomainMapping()
	{
		// Looked up from the registry on every call, not cached; the casts require that the
		// package registered as "core.xmi" is a ModelPackage.
		return (EClass) ((ModelPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi")).getRDBDomainMapping(); //$NON-NLS-1$
	}

	public ModelPackage ePackageModel()
	{
		return (ModelPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi"); //$NON-NLS-1$
	}

	/**
	 * The database that this mapping is mapped onto
	 */
	public RDBDatabase getRDBDatabase() 
	{
		// Any exception during resolution is swallowed and null is returned, leaving the field and
		// flag as they were.
		try {
			if (rdbDatabase == null) return null;
			// The resolved object replaces the stored one, so later calls return it directly
			// instead of the original reference.
			rdbDatabase =
				(RDBDatabase) ((InternalProxy) rdbDatabase).resolve(
					this,
					((ModelPackageGen) ePackageModel())
						.getRDBDomainMapping_RDBDatabase());
			// A reference that resolves to nothing counts as unset from here on, so
			// isSetRDBDatabase turns false.
			if (rdbDatabase == null)
				setRDBDatabase = false;
			return rdbDatabase;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The database that this mapping is mapped onto
	 */
	public void setRDBDatabase(RDBDatabase aValue) 
	{
		// The current field value is passed as the old value, so the inherited helper receives
		// both sides of the change.
		refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getRDBDomainMapping_RDBDatabase(), rdbDatabase, aValue);
	}

	/**
	 * The database that this mapping is mapped onto
	 */
	public void unsetRDBDatabase(){
		refUnsetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getRDBDomainMapping_RDBDatabase());
	}
	/**
	 * The database that this mapping is mapped onto
	 */
	public boolean isSetRDBDatabase(){
		// Reports the flag only; after setRDBDatabase(null) this is true while the getter returns
		// null.
		return setRDBDatabase;
	}

	public Object refValue(RefStructuralFeature feature)
	{
		Object result = null;

		EStructuralFeature eFeature;
		try {
		  eFeature = (EStructuralFeature) feature;
		}  catch  (java.lang.ClassCastException e) {
		  return super.refValue(feature);
		}
		EClass eClass = eClassRDBDomainMapping();
		// Id 0 among this class's features is the database reference; any other id belongs to an
		// inherited feature.
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				// Goes through getRDBDatabase, so the reflective value is resolved, unlike
				// refBasicValue, which returns the stored object as is.
				return getRDBDatabase();

			default: 
				return super.refValue(feature);
		}
	}

	public Object refBasicValue(RefStructuralFeature feature)
	{
		Object result = null;

		EStructuralFeature eFeature;
		try {
		  eFeature = (EStructuralFeature) feature;
		}  catch  (java.lang.ClassCastException e) {
		  return super.refBasicValue(feature);
		}
		EClass eClass = eClassRDBDomainMapping();
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				// No resolution happens here; if the flag is false or the field is null the result
				// is null.
				if (setRDBDatabase && rdbDatabase != null)
				{
					// A deleted referent is dropped: both field and flag are cleared and the
					// return below yields null.
					if(((InternalProxy)rdbDatabase).refIsDeleted())
					{
						rdbDatabase = null;
						setRDBDatabase = false;
					}
				}
				else return null;
				return rdbDatabase;

			default: 
				return super.refBasicValue(feature);
		}
	}

	public boolean refIsSet(RefStructuralFeature feature)
	{
		Object result = null;

		EStructuralFeature eFeature;
		try {
		  eFeature = (EStructuralFeature) feature;
		} catch (java.lang.ClassCastException e) {
		  return super.refIsSet(feature);
		}
		EClass eClass = eClassRDBDomainMapping();
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				// Same answer as isSetRDBDatabase, so reflective and typed callers agree.
				return isSetRDBDatabase()	;

			default: 
				return super.refIsSet(feature);
		}
	}


	// =======================================
	// 	Setters
	// =======================================

	public void refSetValue(RefStructuralFeature feature, Object value)
	{
		EStructuralFeature eFeature = null;
		try {
		  eFeature = (EStructuralFeature) feature;
		} catch (java.lang.ClassCastException e1) {
		  super.refSetValue(feature, value);
		}
		EClass eClass = this.eClassRDBDomainMapping();
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				// The cast throws ClassCastException when value is not an RDBDatabase; null passes
				// and is handled as an ordinary set.
				setRDBDatabase((RDBDatabase) value); break;

			default: 
				super.refSetValue(feature, value);
		}
	}

	public Notification refBasicSetValue(RefStructuralFeature feature, Object value)
	{
		Object oldValue = null;

		EStructuralFeature eFeature;
		try {
		  eFeature = (EStructuralFeature) feature;
		} catch (java.lang.ClassCastException e) {
		  return super.refBasicSetValue(feature, value);
		}
		EClass eClass = this.eClassRDBDomainMapping();
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				// The old value is captured before overwriting so the returned notification can
				// carry both values.
				oldValue = this.rdbDatabase;
				this.rdbDatabase = (RDBDatabase) value;
				setRDBDatabase = true;
				// Built with the delegate owner as source and code 1 and handed back to the
				// caller; this method does not dispatch it.
				return new NotificationImpl((((RefObjectImpl)this).refDelegateOwner()), 1,
					((ModelPackageGen) ePackageModel()).getRDBDomainMapping_RDBDatabase(), oldValue, value);

			default: 
				return super.refBasicSetValue(feature, value);
		}
	}

	public void refUnsetValue(RefStructuralFeature feature)
	{
		EStructuralFeature eFeature = null;
		try {
		  eFeature = (EStructuralFeature) feature;
		} catch (java.lang.ClassCastException e) {
		  super.refUnsetValue(feature);
		}
		EClass eClass = eClassRDBDomainMapping();
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				unsetRDBDatabase(); break;

			default: 
				super.refUnsetValue(feature);
		}
	}

	public Notification refBasicUnsetValue(RefStructuralFeature feature)
	{
		Object oldValue = null;

		EStructuralFeature eFeature;
		try {
		  eFeature = (EStructuralFeature) feature;
		}  catch  (java.lang.ClassCastException e) {
		  return super.refBasicUnsetValue(feature);
		}
		EClass eClass = eClassRDBDomainMapping();
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				// Clears value and flag together, so afterwards both refIsSet and the getters
				// report nothing.
				oldValue = rdbDatabase;
				rdbDatabase = null;
				setRDBDatabase = false;
				// Carries code 2, the previous value and null as the new value; the caller
				// receives it.
				return new NotificationImpl((((RefObjectImpl)this).refDelegateOwner()), 2,
					((ModelPackageGen) ePackageModel()).getRDBDomainMapping_RDBDatabase(), oldValue, null);

			default: 
				return super.refBasicUnsetValue(feature);
		}
	}

}
