/*
 * Abstract base for a field mapping that holds one column reference and exposes it through typed
 * accessors and the reflective ref* protocol. Every reflective method maps the feature to its id
 * in this class's metadata, treats id 0 as the column, and hands any other id, or a feature that
 * is not an EStructuralFeature, to the superclass. State lives in rdbColumn and setRDBColumn: a
 * basic set marks the flag, a basic unset clears both, and reads may clear both when the column
 * resolves to null or has been deleted.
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
import com.ibm.etools.rad.model.core.FieldMapping;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.RDBFieldMappingGen;
import com.ibm.etools.rad.model.core.impl.FieldMappingImpl;
import com.ibm.etools.rdbschema.RDBColumn;

public abstract class RDBFieldMappingGenImpl
	extends FieldMappingImpl
	implements RDBFieldMappingGen, FieldMapping
{
	// =======================================
	// 	Constants 
	// =======================================

    public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$



	// =======================================
	// 	   Instance variables
	// =======================================

	protected RDBColumn rdbColumn = null;
	/**
	 * True once a value has been set through refBasicSetValue, including a null value; it
	 * distinguishes an explicit null from never set.
	 */
	protected boolean setRDBColumn = false;


	// =======================================
	// 	   Constructor
	// =======================================

	protected RDBFieldMappingGenImpl()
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
		((RefBaseObjectImpl)this).refSetMetaObject(eClassRDBFieldMapping());

		// delegates...
		initInstanceDelegates();
		// ...delegates

		return this;
	}


	// =======================================
	// 	Getters
	// =======================================

	public EClass eClassRDBFieldMapping()
	{
		// Fetched from the registry each time; the casts assume "core.xmi" is registered as a
		// ModelPackage.
		return (EClass) ((ModelPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi")).getRDBFieldMapping(); //$NON-NLS-1$
	}

	public ModelPackage ePackageModel()
	{
		return (ModelPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi"); //$NON-NLS-1$
	}

	/**
	 * The column that this field is mapped onto
	 */
	public RDBColumn getRDBColumn() 
	{
		// If resolution throws, the exception is swallowed and null is returned, with field and
		// flag unchanged.
		try {
			if (rdbColumn == null) return null;
			// Storing the resolved result means a reference resolves once and later calls reuse
			// the resolved column.
			rdbColumn =
				(RDBColumn) ((InternalProxy) rdbColumn).resolve(
					this,
					((ModelPackageGen) ePackageModel())
						.getRDBFieldMapping_RDBColumn());
			// A column that resolves to nothing is treated as unset, so isSetRDBColumn becomes
			// false.
			if (rdbColumn == null)
				setRDBColumn = false;
			return rdbColumn;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The column that this field is mapped onto
	 */
	public void setRDBColumn(RDBColumn aValue) 
	{
		// Hands the inherited helper the feature, the current value as old value and the new
		// value.
		refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getRDBFieldMapping_RDBColumn(), rdbColumn, aValue);
	}

	/**
	 * The column that this field is mapped onto
	 */
	public void unsetRDBColumn(){
		refUnsetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getRDBFieldMapping_RDBColumn());
	}
	/**
	 * The column that this field is mapped onto
	 */
	public boolean isSetRDBColumn(){
		// Only the flag: a column explicitly set to null still reports true here.
		return setRDBColumn;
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
		EClass eClass = eClassRDBFieldMapping();
		// Within this class's features the column has id 0; all other ids go to the superclass.
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				// Uses getRDBColumn, so reflective reads resolve the reference, whereas
				// refBasicValue does not.
				return getRDBColumn();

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
		EClass eClass = eClassRDBFieldMapping();
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				// Without the flag or with a null field, null is returned and nothing is resolved.
				if (setRDBColumn && rdbColumn != null)
				{
					// If the held column reports itself deleted, field and flag are reset and the
					// return below gives null.
					if(((InternalProxy)rdbColumn).refIsDeleted())
					{
						rdbColumn = null;
						setRDBColumn = false;
					}
				}
				else return null;
				return rdbColumn;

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
		EClass eClass = eClassRDBFieldMapping();
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				// Delegates to isSetRDBColumn so both paths report the same state.
				return isSetRDBColumn()	;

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
		EClass eClass = this.eClassRDBFieldMapping();
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				// A value of the wrong type fails this cast with ClassCastException; null is
				// accepted as a normal set.
				setRDBColumn((RDBColumn) value); break;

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
		EClass eClass = this.eClassRDBFieldMapping();
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				// Keeps the previous column so the notification can report it.
				oldValue = this.rdbColumn;
				this.rdbColumn = (RDBColumn) value;
				setRDBColumn = true;
				// The notification names the delegate owner as source with code 1 and is returned
				// to the caller, not sent from here.
				return new NotificationImpl((((RefObjectImpl)this).refDelegateOwner()), 1,
					((ModelPackageGen) ePackageModel()).getRDBFieldMapping_RDBColumn(), oldValue, value);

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
		EClass eClass = eClassRDBFieldMapping();
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				unsetRDBColumn(); break;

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
		EClass eClass = eClassRDBFieldMapping();
		switch (((InternalEClassifier) eClass).getEFeatureId(eFeature))
		{
			case 0:
				// Value and flag are cleared together, leaving the feature fully unset.
				oldValue = rdbColumn;
				rdbColumn = null;
				setRDBColumn = false;
				// Returns a code 2 notification with the previous column and null as new value.
				return new NotificationImpl((((RefObjectImpl)this).refDelegateOwner()), 2,
					((ModelPackageGen) ePackageModel()).getRDBFieldMapping_RDBColumn(), oldValue, null);

			default: 
				return super.refBasicUnsetValue(feature);
		}
	}

}
