package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.CharsetMappingType;
import com.ibm.etools.weblogic.web.weblogicWebJar.CharsetParamsType;
import com.ibm.etools.weblogic.web.weblogicWebJar.InputCharsetType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * The object implementation model class for the '<em><b>Charset Params Type</b></em>' model object.
 * <p>
 * You can override this class and modify the generated code.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.CharsetParamsTypeImpl#getInputCharset <em>Input Charset</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.CharsetParamsTypeImpl#getCharsetMapping <em>Charset Mapping</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class CharsetParamsTypeImpl extends EObjectImpl implements CharsetParamsType {
	/**
	 * The cached value of the '{@link #getInputCharset() <em>Input Charset</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputCharset()
	 * @generated
	 * @ordered
	 */
	protected EList inputCharset = null;

	/**
	 * The cached value of the '{@link #getCharsetMapping() <em>Charset Mapping</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCharsetMapping()
	 * @generated
	 * @ordered
	 */
	protected EList charsetMapping = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CharsetParamsTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getCharsetParamsType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getInputCharset() {
		if (inputCharset == null) {
			inputCharset = new EObjectContainmentEList(InputCharsetType.class, this, WeblogicWebJarPackage.CHARSET_PARAMS_TYPE__INPUT_CHARSET);
		}
		return inputCharset;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getCharsetMapping() {
		if (charsetMapping == null) {
			charsetMapping = new EObjectContainmentEList(CharsetMappingType.class, this, WeblogicWebJarPackage.CHARSET_PARAMS_TYPE__CHARSET_MAPPING);
		}
		return charsetMapping;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WeblogicWebJarPackage.CHARSET_PARAMS_TYPE__INPUT_CHARSET:
					return ((InternalEList)getInputCharset()).basicRemove(otherEnd, msgs);
				case WeblogicWebJarPackage.CHARSET_PARAMS_TYPE__CHARSET_MAPPING:
					return ((InternalEList)getCharsetMapping()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.CHARSET_PARAMS_TYPE__INPUT_CHARSET:
				return getInputCharset();
			case WeblogicWebJarPackage.CHARSET_PARAMS_TYPE__CHARSET_MAPPING:
				return getCharsetMapping();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.CHARSET_PARAMS_TYPE__INPUT_CHARSET:
				getInputCharset().clear();
				getInputCharset().addAll((Collection)newValue);
				return;
			case WeblogicWebJarPackage.CHARSET_PARAMS_TYPE__CHARSET_MAPPING:
				getCharsetMapping().clear();
				getCharsetMapping().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.CHARSET_PARAMS_TYPE__INPUT_CHARSET:
				getInputCharset().clear();
				return;
			case WeblogicWebJarPackage.CHARSET_PARAMS_TYPE__CHARSET_MAPPING:
				getCharsetMapping().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.CHARSET_PARAMS_TYPE__INPUT_CHARSET:
				return inputCharset != null && !inputCharset.isEmpty();
			case WeblogicWebJarPackage.CHARSET_PARAMS_TYPE__CHARSET_MAPPING:
				return charsetMapping != null && !charsetMapping.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //CharsetParamsTypeImpl
