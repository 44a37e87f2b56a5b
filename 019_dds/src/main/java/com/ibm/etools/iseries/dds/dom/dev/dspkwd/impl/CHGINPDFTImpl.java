package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHGINPDFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;
import com.ibm.etools.iseries.dds.dom.impl.IParmChangeAction;
import com.ibm.etools.iseries.dds.dom.impl.ParmChangeListener;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Keyword implementation that exposes each display attribute parameter as a boolean flag, derived
 * lazily from the parameter list and rebuilt after any parameter change.
 */
public class CHGINPDFTImpl extends ConditionableKeywordImpl implements CHGINPDFT 
{
	public static final String copyright = " © Copyright IBM Corp 2004, 2006. All rights reserved.";  //$NON-NLS-1$
	
	private boolean _CHGINPDFT_BL = false;
	private boolean _CHGINPDFT_CS = false;
	private boolean _CHGINPDFT_FE = false;
	private boolean _CHGINPDFT_HI = false;
	private boolean _CHGINPDFT_LC = false;
	private boolean _CHGINPDFT_ME = false;
	private boolean _CHGINPDFT_MF = false;
	private boolean _CHGINPDFT_RI = false;
	private boolean _CHGINPDFT_UL = false;
	/**
	 * Cleared by the parameter listener, so the flags are recomputed from the parameters on the
	 * next query instead of going stale.
	 */
	private boolean _initialized = false;
	/**
	 * Kept separate from _initialized so that listeners are created once even though initialize
	 * runs again after every parameter change.
	 */
	private boolean _isListening = false;
	ParmChangeListener _parmListener;
	/**
	 * Constructor 
	 */
	
	protected CHGINPDFTImpl(){
		super(KeywordId.CHGINPDFT_LITERAL, DdsType.DSPF_LITERAL);			
	}
	/**
	 * Rebuilds every flag from the current parameters; it returns at once while the cached flags
	 * are still valid.
	 */
	protected void initialize()
	{
		if (_initialized) return;
		// Set before scanning so that a reentrant call during the scan returns instead of looping.
		_initialized = true;
		// All flags are reset first, so that a parameter removed since the last scan no longer
		// reads as specified.
		_CHGINPDFT_BL = false;
		_CHGINPDFT_CS = false;
		_CHGINPDFT_FE = false;
		_CHGINPDFT_HI = false;
		_CHGINPDFT_LC = false;
		_CHGINPDFT_ME = false;
		_CHGINPDFT_MF = false;
		_CHGINPDFT_RI = false;
		_CHGINPDFT_UL = false;
		EList parms = getParms();
		// With an empty or null parameter list every flag stays false.
		if (parms != null && parms.size() > 0) {
			for(int idx = 0; idx < parms.size(); idx++)	{ 
				ParmLeaf chginpdftParam = (ParmLeaf)parms.get(idx);
				String paramValue = chginpdftParam.getValue();
				// Each parameter value is mapped to its reserved word token; a duplicate attribute
				// just sets the same flag again.
				int paramToken = ReservedWordId.get(paramValue).getValue();
				// reserved word ids of the display attributes
				switch (paramToken) {
					case 7:
						_CHGINPDFT_BL = true;
						break;
					case 64:
						_CHGINPDFT_CS = true;
						break;
					case 96:
						_CHGINPDFT_FE = true;
						break;
					case 103:
						_CHGINPDFT_HI = true;
						break;
					case 110:
						_CHGINPDFT_LC = true;
						break;
					case 123:
						_CHGINPDFT_ME = true;
						break;
					case 124:
						_CHGINPDFT_MF = true;
						break;
					case 163:
						_CHGINPDFT_RI = true;
						break;
					case 193:
						_CHGINPDFT_UL = true;
						break;
					// Tokens that are not display attributes are ignored and leave every flag
					// false.
					default:
				}
			}
		} 
		// Listeners are attached on the first initialization only; creating them again would
		// register duplicate listeners.
		if (!_isListening) {
			_isListening = true;
			createListeners();
		}
	}
	
	/**
	 * Get whether the BL parameter has been specified.
	 * @return the boolean. 
	 */	
	public boolean isBLSpecified() {
		initialize();
		return _CHGINPDFT_BL;
	}
	/**
	 * Get whether the CS parameter has been specified.
	 * @return the boolean. 
	 */	
	public boolean isCSSpecified() {
		initialize();
		return _CHGINPDFT_CS;
	}
	/**
	 * Get whether the FE parameter has been specified.
	 * @return the boolean. 
	 */	
	public boolean isFESpecified() {
		initialize();
		return _CHGINPDFT_FE;
	}
	/**
	 * Get whether the HI parameter has been specified.
	 * @return the boolean. 
	 */	
	public boolean isHISpecified() {
		initialize();
		return _CHGINPDFT_HI;
	}
	/**
	 * Get whether the LC parameter has been specified.
	 * @return the boolean. 
	 */	
	public boolean isLCSpecified() {
		initialize();
		return _CHGINPDFT_LC;
	}
	/**
	 * Get whether the ME parameter has been specified.
	 * @return the boolean. 
	 */	
	public boolean isMESpecified() {
		initialize();
		return _CHGINPDFT_ME;
	}
	/**
	 * Get whether the MF parameter has been specified.
	 * @return the boolean. 
	 */	
	public boolean isMFSpecified() {
		initialize();
		return _CHGINPDFT_MF;
	}
	/**
	 * Get whether the RI parameter has been specified.
	 * @return the boolean. 
	 */	
	public boolean isRISpecified() {
		initialize();
		return _CHGINPDFT_RI;
	}
	/**
	 * Get whether the UL parameter has been specified.
	 * @return the boolean. 
	 */	
	public boolean isULSpecified() {
		initialize();
		return _CHGINPDFT_UL;
	}
	public boolean hasParms() {
		String[] values = getNamedParmAsStringArray(PRM_CHGINPDFT_CODES);
		// True only when the codes parameter exists and holds at least one value; null or an empty
		// array gives false.
		if (values != null && (values == null || values.length != 0)) {
		return true;
		}
		return false;
	}
	
	/**
	 * @return the EClass that corresponds to this EObject 
	 */	
	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getCHGINPDFT();
	}

	/**
	 * Remove the inverse reference for the specified feature.
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		// A negative feature id means the inverse reference is the container link, which is
		// cleared through eBasicSetContainer instead of a feature.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {				
				case 1:
					return basicSetSourceLocation((SourceLocation)null, msgs);
				case 3:
					return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetCondition((Condition)null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}
	/**
	 * Answer the specified attribute.
	 * @return the value of the attribute.
	 * @param eFeature EStructuralFeature
	 * @param resolveProxies boolean
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolveProxies) {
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
		return eDynamicGet(eFeature, resolveProxies);
	}
	/**
	 * Set the specified attribute.
	 * @param eFeature EStructuralFeature
	 * @param newValue <code>Object</code>.
	 */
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
	 * Unset the specified attribute.
	 * @param eFeature EStructuralFeature
	 */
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
	 * Return whether attribute is set.
	 * @return <code>boolean</code>.
	 * @param eFeature EStructuralFeature
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError != false;
			case 1:
				return sourceLocation != null;
			case 2:
				// Compares by equals, with a null check, because the default may be null.
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				return parms != null && !parms.isEmpty();
			case 4:
				return id != ID_EDEFAULT;
			case 5:
				return inherited != false;
			case 6:
				return implicit != false;
			case 7:
				return condition != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Set the BL Parameter.
	 */
	public void setBL() {
		// The check keeps the same named parameter from being created twice.
		if (!isBLSpecified()) {createNamedParm(PRM_BL);}
	}
	/**
	 * Set the CS Parameter.
	 */
	public void setCS() {
		if (!isCSSpecified()) {createNamedParm(PRM_CS);}
	}
	/**
	 * Set the FE Parameter.
	 */
	public void setFE() {
		if (!isFESpecified()) {createNamedParm(PRM_FE);}
	}
	/**
	 * Set the HI Parameter.
	 */
	public void setHI() {
		if (!isHISpecified()) {createNamedParm(PRM_HI);}
	}
	/**
	 * Set the LC Parameter.
	 */
	public void setLC() {
		if (!isLCSpecified()) {createNamedParm(PRM_LC);}
	}
	/**
	 * Set the ME Parameter.
	 */
	public void setME() {
		if (!isMESpecified()) {createNamedParm(PRM_ME);}
	}
	/**
	 * Set the MF Parameter.
	 */
	public void setMF() {
		if (!isMFSpecified()) {createNamedParm(PRM_MF);}
	}
	/**
	 * Set the RI Parameter.
	 */
	public void setRI() {
		if (!isRISpecified()) {createNamedParm(PRM_RI);}
	}
	/**
	 * Set the UL Parameter.
	 */
	public void setUL() {
		if (!isULSpecified()) {createNamedParm(PRM_UL);}
	}

	/**
	 * Unset the BL Parameter.
	 */
	public void unsetBL() {
		// The check means that removing an attribute that is absent does nothing.
		if (isBLSpecified()) {removeNamedParm(PRM_BL);}
	}
	/**
	 * Unset the CS Parameter.
	 */
	public void unsetCS() {
		if (isCSSpecified()) {removeNamedParm(PRM_CS);}
	}
	/**
	 * Unset the FE Parameter.
	 */
	public void unsetFE() {
		if (isFESpecified()) {removeNamedParm(PRM_FE);}
	}
	/**
	 * Unset the HI Parameter.
	 */
	public void unsetHI() {
		if (isHISpecified()) {removeNamedParm(PRM_HI);}
	}
	/**
	 * Unset the LC Parameter.
	 */
	public void unsetLC() {
		if (isLCSpecified()) {removeNamedParm(PRM_LC);}
	}
	/**
	 * Unset the ME Parameter.
	 */
	public void unsetME() {
		if (isMESpecified()) {removeNamedParm(PRM_ME);}
	}
	/**
	 * Unset the MF Parameter.
	 */
	public void unsetMF() {
		if (isMFSpecified()) {removeNamedParm(PRM_MF);}
	}
	/**
	 * Unset the RI Parameter.
	 */
	public void unsetRI() {
		if (isRISpecified()) {removeNamedParm(PRM_RI);}
	}
	/**
	 * Unset the UL Parameter.
	 */
	public void unsetUL() {
		if (isULSpecified()) {removeNamedParm(PRM_UL);}
	}
	/**
	 * Any parameter notification only marks the cached flags stale; the rescan happens on the next
	 * isXXSpecified call.
	 */
	public void createListeners() {
		_parmListener = new ParmChangeListener(new IParmChangeAction()
		{
			public void parmChange(Notification notification) {
				_initialized = false;	
			}
		
			}, this);
		super.createListeners();
	};
	public void removeListeners() {
		// The null check makes a second removal a no-op, and clearing the field lets
		// createListeners attach a new listener later.
		if (_parmListener != null) {
			_parmListener.stopListening();
			_parmListener = null;
		}
		super.removeListeners();
	};
	
}
