package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.KeyLabel;
import com.ibm.etools.iseries.dds.dom.annotation.WSKeyLabels;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Key Label</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.KeyLabelImpl#getKey <em>Key</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.KeyLabelImpl#getLabel <em>Label</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.KeyLabelImpl#getIndicatorExpression <em>Indicator Expression</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class KeyLabelImpl extends EObjectImpl implements KeyLabel	{
		  public static final String copyright = " (c) Copyright Acme Ltd 2005. All rights reserved.";
	
    /**
	 * The default value of the '{@link #getKey() <em>Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKey()
	 * @generated
	 * @ordered
	 */
  protected static final String KEY_EDEFAULT = null;
  /**
	 * The cached value of the '{@link #getKey() <em>Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKey()
	 * @generated
	 * @ordered
	 */
  protected String key = KEY_EDEFAULT;

	/**
   * The default value of the '{@link #getLabel() <em>Label</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getLabel()
   * @generated
   * @ordered
   */
  protected static final String LABEL_EDEFAULT = null;
  /**
	 * The cached value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLabel()
	 * @generated
	 * @ordered
	 */
  protected String label = LABEL_EDEFAULT;

	/**
   * The default value of the '{@link #getIndicatorExpression() <em>Indicator Expression</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getIndicatorExpression()
   * @generated
   * @ordered
   */
  protected static final String INDICATOR_EXPRESSION_EDEFAULT = null;
  /**
	 * The cached value of the '{@link #getIndicatorExpression() <em>Indicator Expression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndicatorExpression()
	 * @generated
	 * @ordered
	 */
  protected String indicatorExpression = INDICATOR_EXPRESSION_EDEFAULT;

  /**
	 * 
	 * @generated NOT
	 */
  protected KeyLabelImpl() {
    super();
  }

  /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getKeyLabel();
	}

  /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getKey() {
        if (key == null) {
            return "";
        } else {
            return key;
        }
	}

  /**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.KeyLabel#getKey <em>Key</em>}' attribute.
	 * <!-- begin-user-doc --> Invokes setKeyGen ensuring the
	 * persister is notified.
	 * <p>
	 * <!-- end-user-doc -->
	 * 
	 * @param newKey
	 *            the new value of the '<em>Key</em>' attribute.
	 * @generated NOT
	 * @see #getKey()
	 */
  public void setKey(String newKey)	{
    setKeyGen(newKey);
    if (this.eContainer() != null) {
	  ((WSKeyLabels)this.eContainer()).persist();
    }
  }
  
  /**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.KeyLabel#getKey <em>Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newKey the new value of the '<em>Key</em>' attribute.
	 * @generated
	 * @see #getKey()
	 */
  public void setKeyGen(String newKey)	{
    String oldKey = key;
    key = newKey;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldKey, key));
  }

  /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLabel() {
        if (label == null) {
            return "";
        } else {
            return label;
        }
	}

  /**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.KeyLabel#getLabel <em>Label</em>}' attribute.
	 * <!-- begin-user-doc --> Invokes setLabelGen ensuring the
	 * persister is notified.
	 * <p>
	 * <!-- end-user-doc -->
	 * 
	 * @param newLabel
	 *            the new value of the '<em>Label</em>' attribute.
	 * @generated NOT
	 * @see #getLabel()
	 */
  public void setLabel(String newLabel)	{
    setLabelGen(newLabel);
    if (this.eContainer() != null) {
	  ((WSKeyLabels)this.eContainer()).persist();
    }
  }

  /**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.KeyLabel#getLabel <em>Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newLabel the new value of the '<em>Label</em>' attribute.
	 * @generated
	 * @see #getLabel()
	 */
  public void setLabelGen(String newLabel)	{
    String oldLabel = label;
    label = newLabel;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLabel, label));
  }

  /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getIndicatorExpression() {
        if (indicatorExpression == null) {
            return "";
        } else {
            return indicatorExpression;
        }
	}

  /**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.KeyLabel#getIndicatorExpression <em>Indicator Expression</em>}' attribute.
	 * <!-- begin-user-doc --> Invokes setIndicatorExpressionGen ensuring the
	 * persister is notified.
	 * <p>
	 * <!-- end-user-doc -->
	 * 
	 * @param newIndicatorExpression
	 *            the new value of the '<em>Indicator Expression</em>' attribute.
	 * @generated NOT
	 * @see #getIndicatorExpression()
	 */
  public void setIndicatorExpression(String newIndicatorExpression)	{
    setIndicatorExpressionGen(newIndicatorExpression);
    if (this.eContainer() != null) {
	  ((WSKeyLabels)this.eContainer()).persist();
    }
  }

  /**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.KeyLabel#getIndicatorExpression <em>Indicator Expression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newIndicatorExpression the new value of the '<em>Indicator Expression</em>' attribute.
	 * @generated
	 * @see #getIndicatorExpression()
	 */
  public void setIndicatorExpressionGen(String newIndicatorExpression)	{
    String oldIndicatorExpression = indicatorExpression;
    indicatorExpression = newIndicatorExpression;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldIndicatorExpression, indicatorExpression));
  }

  /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getKey();
			case 1:
				return getLabel();
			case 2:
				return getIndicatorExpression();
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
			case 0:
				setKey((String)newValue);
				return;
			case 1:
				setLabel((String)newValue);
				return;
			case 2:
				setIndicatorExpression((String)newValue);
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
			case 0:
				setKey(KEY_EDEFAULT);
				return;
			case 1:
				setLabel(LABEL_EDEFAULT);
				return;
			case 2:
				setIndicatorExpression(INDICATOR_EXPRESSION_EDEFAULT);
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
			case 0:
				return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
			case 1:
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case 2:
				return INDICATOR_EXPRESSION_EDEFAULT == null ? indicatorExpression != null : !INDICATOR_EXPRESSION_EDEFAULT.equals(indicatorExpression);
		}
		return eDynamicIsSet(eFeature);
	}

  /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (key: ");
		result.append(key);
		result.append(", label: ");
		result.append(label);
		result.append(", indicatorExpression: ");
		result.append(indicatorExpression);
		result.append(')');
		return result.toString();
	}

}	//KeyLabelImpl
