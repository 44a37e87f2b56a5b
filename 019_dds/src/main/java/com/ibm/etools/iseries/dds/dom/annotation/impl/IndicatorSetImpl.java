package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.IndicatorSet;

import java.util.BitSet;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Indicator Set</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.IndicatorSetImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.IndicatorSetImpl#isReversed <em>Reversed</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.IndicatorSetImpl#getIndicatorsSpecified <em>Indicators Specified</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IndicatorSetImpl extends AnnotationImpl implements IndicatorSet	{
	  public static final String copyright = " (c) Copyright Acme Ltd 2005. All rights reserved.";
    /**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
  protected static final String NAME_EDEFAULT = null;
  /**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
  protected String name = NAME_EDEFAULT;

	/**
   * The default value of the '{@link #isReversed() <em>Reversed</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isReversed()
   * @generated
   * @ordered
   */
  protected static final boolean REVERSED_EDEFAULT = false;
  /**
	 * The cached value of the '{@link #isReversed() <em>Reversed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isReversed()
	 * @generated
	 * @ordered
	 */
  protected boolean reversed = REVERSED_EDEFAULT;

	/**
   * The default value of the '{@link #getIndicatorsSpecified() <em>Indicators Specified</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getIndicatorsSpecified()
   * @generated
   * @ordered
   */
  protected static final BitSet INDICATORS_SPECIFIED_EDEFAULT = null;
  /**
	 * The cached value of the '{@link #getIndicatorsSpecified() <em>Indicators Specified</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndicatorsSpecified()
	 * @generated
	 * @ordered
	 */
  protected BitSet indicatorsSpecified = INDICATORS_SPECIFIED_EDEFAULT;

  /**
	 * 
	 * @generated NOT
	 */
  protected IndicatorSetImpl() {
    super();
    this.type = AnnotationType.INDICATOR_SET_LITERAL;
  }

  /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
  protected EClass eStaticClass() {
    return AnnotationPackage.eINSTANCE.getIndicatorSet();
  }

  /**
	 * <!-- begin-user-doc -->
	 * @return Returns the name of the indicator set.
	 * <!-- end-user-doc -->
	 * @generated
	 */
  public String getName()	{
    return name;
  }

  /**
	 * <!-- begin-user-doc -->
	 * @param newName Sets the name of the indicator set.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
  public void setName(String newName)	{
    String oldName = name;
    name = newName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldName, name));
    persister.persist();
  }

  /**
	 * <!-- begin-user-doc -->
	 * @return true if the indicator set is reversed.
	 * <!-- end-user-doc -->
	 * @generated
	 */
  public boolean isReversed()	{
    return reversed;
  }

  /**
	 * <!-- begin-user-doc -->
	 * @param newReversed Sets whether or not the indicator set is reversed.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
  public void setReversed(boolean newReversed)	{
    boolean oldReversed = reversed;
    reversed = newReversed;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, oldReversed, reversed));
    persister.persist();
  }

  /**
	 * <!-- begin-user-doc -->
	 * @return Returns the indicator set.
	 * <!-- end-user-doc -->
	 * @generated
	 */
  public BitSet getIndicatorsSpecified()	{
    return indicatorsSpecified;
  }
  
  /**
   * <!-- begin-user-doc -->
   * Returns the specified indicators, flipped over the range 1 to 98 when the set is reversed.
   * <!-- end-user-doc -->
   * @generated not
   */
  public BitSet getIndicatorState() {
    if (isReversed()) {
      BitSet reversed = (BitSet)indicatorsSpecified.clone();
      reversed.flip(1, 99);
      return reversed;
    }
    
    return indicatorsSpecified;	  
	}

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 3:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						3,
						msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 2:
				return basicSetPersister(null, msgs);
			case 3:
				return eBasicSetContainer(null,
						3,
						msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 3:
				return eContainer
						.eInverseRemove(
								this,
								2,
								AnnotationContainer.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

  /**
	 * <!-- begin-user-doc -->
	 * @param newIndicatorsSpecified Sets the indicator set.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
  public void setIndicatorsSpecified(BitSet newIndicatorsSpecified)	{
    BitSet oldIndicatorsSpecified = indicatorsSpecified;
    indicatorsSpecified = newIndicatorsSpecified;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIndicatorsSpecified, indicatorsSpecified));
    persister.persist();
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getType();
		case 1:
			return getShortForm();
		case 2:
			return getPersister();
		case 3:
			return getAnnotationContainer();
		case 4:
			return getErrorLevel();
		case 5:
			return getName();
		case 6:
			return isReversed() ? Boolean.TRUE : Boolean.FALSE;
		case 7:
			return getIndicatorsSpecified();
		}
		return eDynamicGet(eFeature, resolve);
	}

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType((AnnotationType) newValue);
			return;
		case 1:
			setShortForm((String) newValue);
			return;
		case 2:
			setPersister((AnnotationPersister) newValue);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) newValue);
			return;
		case 4:
			setErrorLevel((AnnotationErrorLevel) newValue);
			return;
		case 5:
			setName((String) newValue);
			return;
		case 6:
			setReversed(((Boolean) newValue).booleanValue());
			return;
		case 7:
			setIndicatorsSpecified((BitSet) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType(TYPE_EDEFAULT);
			return;
		case 1:
			setShortForm(SHORT_FORM_EDEFAULT);
			return;
		case 2:
			setPersister((AnnotationPersister) null);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) null);
			return;
		case 4:
			setErrorLevel(ERROR_LEVEL_EDEFAULT);
			return;
		case 5:
			setName(NAME_EDEFAULT);
			return;
		case 6:
			setReversed(REVERSED_EDEFAULT);
			return;
		case 7:
			setIndicatorsSpecified(INDICATORS_SPECIFIED_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return type != TYPE_EDEFAULT;
		case 1:
			return SHORT_FORM_EDEFAULT == null ? getShortForm() != null
					: !SHORT_FORM_EDEFAULT.equals(getShortForm());
		case 2:
			return persister != null;
		case 3:
			return getAnnotationContainer() != null;
		case 4:
			return errorLevel != ERROR_LEVEL_EDEFAULT;
		case 5:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case 6:
			return reversed;
		case 7:
			return INDICATORS_SPECIFIED_EDEFAULT == null ? indicatorsSpecified != null
					: !INDICATORS_SPECIFIED_EDEFAULT.equals(indicatorsSpecified);
		}
		return eDynamicIsSet(eFeature);
	}

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", reversed: ");
		result.append(reversed);
		result.append(", indicatorsSpecified: ");
		result.append(indicatorsSpecified);
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * The DDS unique identifier of the indicator set group annotation.
	 * <!-- end-user-doc -->
   * @generated NOT
	 */
  static public final String NAMED_INDICATOR_ID = "IN";
  
  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
  public DdsLevel getDdsLevel() {
    return DdsLevel.FILE_LITERAL;
  }
  
  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
  public boolean generateAtTop() {
    return false;
  }

}	//IndicatorSetImpl
