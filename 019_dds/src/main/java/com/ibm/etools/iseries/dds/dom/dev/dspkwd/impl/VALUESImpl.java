package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.VALUES;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;
import com.ibm.etools.iseries.dds.dom.impl.IParmChangeAction;
import com.ibm.etools.iseries.dds.dom.impl.ParmChangeListener;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>VALUES</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 * 
 */
public class VALUESImpl extends ConditionableKeywordImpl implements VALUES {

	public static final String copyright = " \u00a9 Copyright Sample Corp 2004, 2006. All rights reserved."; //$NON-NLS-1$

	/* Constants */
	private static final int UNINITIALIZED = -1;

	/* Data Members */

	// Cache is invalid until accessed by user
	private boolean VALID = false;

	private boolean listenersCreated = false;

	private int _numValues = UNINITIALIZED; // number of valid values in cache
	
	// parallel cache for strings vs. KeywordParmComposites to allow for easy 
	// access by either type; double caching strings causes some overhead
	private boolean VALIDSTR = false;
	private String[] _cachedStrings = null;
	
	/** 
	 * Cached Parms.<br>
	 * This member variable caches the Parms for this keyword
	 * that have been retrieved.
	 */
	private KeywordParmComposite[] _cachedParms = null;

	/** 
	 * Parm Change Listener.<br>
	 * This member variable contains the change action/listener
	 * that will be notified of any changes to the specfied parm.
	 */
	ParmChangeListener _parmListener;

	/**
	 * Basic Constructor
	 */
	protected VALUESImpl() {
		super(KeywordId.VALUES_LITERAL, DdsType.DSPF_LITERAL);
	}

	/**
	 * Load the value of all VALUES parms into the cache if they
	 * are not already there
	 * 
	 * @generated NOT
	 */
	private void initCache() {
		
		if (!VALID) { // cache is not valid - reload it
			
			getValues(); // will load into cache
		}
	}
	
	/**
	 * 
	 * Prepare a VALUES for modification by creating its listeners once
	 * 
	 * @generated NOT
	 */	
	private void prepareForModification(){
			if (!listenersCreated){
				listenersCreated = true;
				createListeners();
			}
		
	}

	/* Accessor methods */

	/**
	 * Get the number of values for the VALUES.
	 * 
	 * @return number of values
	 * 
	 * @generated NOT
	 */
	public int getNumberOfValues() {
		
		initCache(); // make sure the cache is loaded
		
		return _numValues;
	}

	/**
	 * Get the value at the specified index from the VALUES.
	 * 
	 * @param index of value to get - 0 based
	 * @return value at index, null if value not found
	 * 
	 * @generated NOT
	 */
	public String getValueAt(int index) {
		
		if (index < 0) {
			return null;
		}
		
		if (_cachedParms == null) {
			getValues(); // will load into cache
		}

		if (_cachedParms == null) {
			return null; // _cachedParms will be null if there
			             // are no VALUES parms
		}
		
		if (index > _numValues - 1) { // out of range of cache
			return null;
		}
		
		ParmLeaf parm = (ParmLeaf)_cachedParms[index];

		return parm.getValue();
	}

	/**
	 * Get the decorated value at the specified index from the VALUES.
	 * 
	 * @param index of value to get - 0 based
	 * @return decorated value at index, null if value not found
	 * 
	 * @generated NOT
	 */
	public String getDecoratedValueAt(int index) {
		
		if (index < 0) {
			return null;
		}
		
		if (_cachedParms == null) {
			getValues(); // will load into cache
		}

		if (_cachedParms == null) {
			return null; // _cachedParms will be null if there
			             // are no VALUES parms
		}
		
		if (index > _numValues - 1) { // out of range of cache
			return null;
		}
		
		ParmLeaf parm = (ParmLeaf)_cachedParms[index];

		return parm.getDecoratedValue();
	}

	/**
	 * Set the value at the specified index in the VALUES
	 * to the supplied new value.
	 * <p>
	 * This method should only be used to modify an existing value!
	 * 
	 * @param newValue new value to set
	 * @param index index of value to set - 0 based
	 * 
	 * @generated NOT
	 */
	public void setValueAt(String newValue, int index) {
	
		if (index < 0) {
			return;
		}
		
		// Prepare the model for its modification
		prepareForModification();		
		
		initCache(); // make sure the cache is loaded

		if (_cachedParms == null) {
			return; // _cachedParms will be null if there
			        // are no VALUES parms
		}
		
		if (index > _numValues - 1) { // out of range of cache
			return;
		}

		setNamedParmAt(PRM_VALUES, newValue, index);
	}
	
	/**
	 * Add the new value to the VALUES at the end of the list.
	 * 
	 * @param newValue new value to add
	 * 
	 * @generated NOT
	 */
	public void addValue(String newValue) {
	
		// Prepare the model for its modification
		prepareForModification();	
				
		// Next element to insert into
		if (!VALID) {
			_numValues = getNumberOfValues();
		}
		
		// establish insertion point for new element
		ParmName insertInto = PRM_VALUES;
		if (_numValues == 0) { // empty - use item that will force
			insertInto = PRM_VALUES_REP; // list to be created
		}
		
		insertNamedParmAt(insertInto, newValue, _numValues-1);
	}


	/**
	 * Add the new value to the VALUES at the specified position.
	 * 
	 * @param newValue new value to add
	 * @param index index of value to add after - 0 based
	 * 
	 * @generated NOT
	 */
	public void addValueAt(String newValue, int index) {
	
		if (index < 0) {
			return;
		}
		
		// Prepare the model for its modification
		prepareForModification();	
		
		initCache(); // make sure the cache is loaded
				
		if (_cachedParms == null) {
			return; // _cachedParms will be null if there
			        // are no VALUES parms
		}
		
		if (index > _numValues - 1) { // out of range of cache
			return;
		}
				
		insertNamedParmAt(PRM_VALUES, newValue, index-1);
	}

	/**
	 * Returns the values array of strings that specified on the VALUES 
	 * keyword.  Use this method to avoid dealing with ParmName/ParmLeaf
	 * info.
	 * 
	 * @return the values associated with this keyword.
	 * 
	 * @generated NOT
	 */
	public String[] getValuesAsStrings(){
		
		KeywordParmComposite[] tmpParms;
		
		if (VALID && VALIDSTR) {
			// cached strings are still current
			return _cachedStrings;
		}
			
		tmpParms = getValues();	 // get parms under VALUES and 
								 // cache them
		                         
		if (tmpParms == null) {
			return null;
		}
			                     
		
		_cachedStrings = new String[tmpParms.length];
		for (int i=0; i<tmpParms.length; i++){
			_cachedStrings[i] = ((ParmLeaf) tmpParms[i]).getValue();
		}
		
		VALIDSTR = true;

		return _cachedStrings;
	}
	
    /**
     * Get values from the keyword.
     * <p>
     * These values are then stored in the cache
     * for easy access.
     * <p>
     * The keyword string format is VALUES('value1' 'value2')
     * 
     * @return the list of parms that are under "VALUES"
     * 
     * @generated NOT
     */
	
	private KeywordParmComposite[] getValues(){
		
		KeywordParmComposite[] tmpValues;
		
		if (VALID){ // cache is valid - return it
			return _cachedParms;
		}
		
		// cache is not valid - reload it
		
		VALID = true;
		
		// Load the values on the keyword into the
		// temporary array.
		tmpValues = getNamedParmAsParmArray(PRM_VALUES_REP);

		if (tmpValues == null) {
			_numValues = 0;
			return null;
		}
		
		_numValues = tmpValues.length;
		
		_cachedParms = tmpValues;
		
		return tmpValues;
	}	

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getVALUES();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(
			InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetSourceLocation(null, msgs);
				case 3:
					return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetCondition(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getSourceLocation();
			case 2:
				return getDdsString();
			case 3:
				return getParms();
			case 4:
				return getId();
			case 5:
				return isInherited() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return getCondition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3:
				getParms().clear();
				getParms().addAll((Collection)newValue);
				return;
			case 4:
				setId((KeywordId)newValue);
				return;
			case 5:
				setInherited(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setImplicit(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setCondition((Condition)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(false);
				return;
			case 1:
				setSourceLocation((SourceLocation)null);
				return;
			case 3:
				getParms().clear();
				return;
			case 4:
				setId(ID_EDEFAULT);
				return;
			case 5:
				setInherited(false);
				return;
			case 6:
				setImplicit(false);
				return;
			case 7:
				setCondition((Condition)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return sourceLocation != null;
			case 2:
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				return parms != null && !parms.isEmpty();
			case 4:
				return id != ID_EDEFAULT;
			case 5:
				return inherited;
			case 6:
				return implicit;
			case 7:
				return condition != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void createListeners() {
		
		// create listeners for parms below this keyword
		// that can modify the contents of this keyword
		
		_parmListener = new ParmChangeListener( new IParmChangeAction() {
			public void parmChange(Notification notification)
			{

				
				VALUESImpl.this.VALID = false; 
				VALUESImpl.this.VALIDSTR = false;
				VALUESImpl.this._cachedParms = null;
				VALUESImpl.this._numValues = UNINITIALIZED;
			}
		}, this);
		
		// call super class in case it creates its own listeners
		super.createListeners();
	}
	
	@Override
	public void removeListeners() {
		
		// remove listeners created in this class
		if (_parmListener != null) {
			_parmListener.stopListening();
			_parmListener = null;
		}
		
		// call super class in case it removes its own listeners
		super.removeListeners();
	}
	
	/**
	 * Get an aligned set of decimal values if this is a numeric field.
	 * <p>
	 * To align indicates to strip down the decimal
	 * positions to match the target field.
	 * 
	 * @return String array of values
	 *
	 * @generated NOT
	 */
	public String[] getDecimalPositionAlignedValues() {
		
		String[] decimalValues = (String[]) null;
		
		if (eContainer() != null && eContainer().eContainer() != null) {
			if (eContainer().eContainer() instanceof NamedField) {
				NamedField field = (NamedField) eContainer().eContainer();
				if (field.getType() == FieldType.FT_NUMERIC_LITERAL) {
					if (field.isDecimalPositionSpecified()) {
						int decPos = field.getDecimalPositionAsInt();
						String[] values = this.getValuesAsStrings();
						decimalValues = new String[values.length];
						for(int i=0;i<values.length;i++) {
							int index = values[i].indexOf('.');
							if (index == -1) {
								index = values[i].indexOf(',');
							}
							int length = values[i].length();
							String decValue = values[i];
							if ((index != -1) && (length - index > decPos)) {
								decValue = values[i].substring(0,index+decPos+1); 
							} 
							decimalValues[i] = decValue;
						}
						return decimalValues;
					}
					return getValuesAsStrings();
				}
				return getValuesAsStrings();
			}
			return getValuesAsStrings();
		}
		return getValuesAsStrings();
		
	}
	
	/**
	 * Returns the values array of strings that specified on the VALUES 
	 * keyword.  Use this method to avoid dealing with ParmName/ParmLeaf
	 * info, but return the decorated value of the parameter.
	 * 
	 * @return the decorated values associated with this keyword.
	 * 
	 * @generated NOT
	 */
	public String[] getDecoratedValuesAsStrings() {
		KeywordParmComposite[] tmpParms;
		tmpParms = this.getValues();	 // get parms under VALUES and 
										 // cache them

		if (tmpParms == null) {
			return null;
		}


		String[] decoratedStrings = new String[tmpParms.length];
		for (int i=0; i<tmpParms.length; i++){
			decoratedStrings[i] = ((ParmLeaf) tmpParms[i]).getDecoratedValue();
		}

		return decoratedStrings;
	}
} // VALUESImpl
