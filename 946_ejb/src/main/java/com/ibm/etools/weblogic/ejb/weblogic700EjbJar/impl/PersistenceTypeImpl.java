/*
 * Holds one persistence setting of the model, made of three string attributes and one contained
 * use object, as an EMF object. Its reflective eGet, eSet, eUnset and eIsSet calls switch on
 * feature ids 0 to 3 and delegate to the typed accessors. Attribute setters assign first and
 * notify listeners only when some are attached. The use object is a containment: setPersistenceUse
 * moves the container link from the old child to the new one, then records the field change
 * through basicSetPersistenceUse on the same notification chain, which is dispatched once at the
 * end.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Persistence Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link
 * com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.PersistenceTypeImpl#getIsModifiedMethodName
 * <em>Is Modified Method Name</em>}</li>
 *   <li>{@link
 * com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.PersistenceTypeImpl#getDelayUpdatesUntilEndOfTx
 * <em>Delay Updates Until End Of Tx</em>}</li>
 *   <li>{@link
 * com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.PersistenceTypeImpl#getFindersLoadBean
 * <em>Finders Load Bean</em>}</li>
 *   <li>{@link
 * com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.PersistenceTypeImpl#getPersistenceUse
 * <em>Persistence Use</em>}</li>
 * </ul>
 * </p>
 *
 */
public class PersistenceTypeImpl extends EObjectImpl implements PersistenceType
{
  /**
   * The default value of the '{@link #getIsModifiedMethodName() <em>Is Modified Method Name</em>}' attribute.
   * @see #getIsModifiedMethodName()
   */
	protected static final String IS_MODIFIED_METHOD_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getIsModifiedMethodName() <em>Is Modified Method Name</em>}' attribute.
   * @see #getIsModifiedMethodName()
   */
	protected String isModifiedMethodName = IS_MODIFIED_METHOD_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getDelayUpdatesUntilEndOfTx()
   * <em>Delay Updates Until End Of Tx</em>}' attribute.
   * @see #getDelayUpdatesUntilEndOfTx()
   */
	protected static final String DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDelayUpdatesUntilEndOfTx()
   * <em>Delay Updates Until End Of Tx</em>}' attribute.
   * @see #getDelayUpdatesUntilEndOfTx()
   */
	protected String delayUpdatesUntilEndOfTx = DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT;

  /**
   * The default value of the '{@link #getFindersLoadBean() <em>Finders Load Bean</em>}' attribute.
   * @see #getFindersLoadBean()
   */
	protected static final String FINDERS_LOAD_BEAN_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getFindersLoadBean() <em>Finders Load Bean</em>}' attribute.
   * @see #getFindersLoadBean()
   */
	protected String findersLoadBean = FINDERS_LOAD_BEAN_EDEFAULT;

  /**
   * The cached value of the '{@link #getPersistenceUse() <em>Persistence Use</em>}' containment reference.
   * @see #getPersistenceUse()
   */
	protected PersistenceUseType persistenceUse = null;

	/**
	 * Protected, so only the package and subclasses can call it; all three attributes and the use
	 * child start as null.
	 */
	protected PersistenceTypeImpl()
  {
    super();
  }

	protected EClass eStaticClass()
  {
    // Supplies the metaclass against which the ids 0 to 3 in the reflective switches are resolved.
    return Weblogic700EjbJarPackage.eINSTANCE.getPersistenceType();
  }

	public String getIsModifiedMethodName()
  {
    return isModifiedMethodName;
  }

	public void setIsModifiedMethodName(String newIsModifiedMethodName)
  {
    // Keeps the previous value so the SET notification on feature 0 reports it; setting "x" over
    // null yields old null and new "x".
    String oldIsModifiedMethodName = isModifiedMethodName;
    isModifiedMethodName = newIsModifiedMethodName;
    // Without attached adapters the assignment still happens and no notification object is
    // created.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldIsModifiedMethodName, isModifiedMethodName));
  }

	public String getDelayUpdatesUntilEndOfTx()
  {
    return delayUpdatesUntilEndOfTx;
  }

	public void setDelayUpdatesUntilEndOfTx(
			String newDelayUpdatesUntilEndOfTx)
  {
    String oldDelayUpdatesUntilEndOfTx = delayUpdatesUntilEndOfTx;
    // Reported as feature 1; these ids must stay aligned with the eGet and eSet cases, or
    // listeners see the wrong feature.
    delayUpdatesUntilEndOfTx = newDelayUpdatesUntilEndOfTx;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDelayUpdatesUntilEndOfTx, delayUpdatesUntilEndOfTx));
  }

	public String getFindersLoadBean()
  {
    return findersLoadBean;
  }

	public void setFindersLoadBean(String newFindersLoadBean)
  {
    String oldFindersLoadBean = findersLoadBean;
    // Reported as feature 2.
    findersLoadBean = newFindersLoadBean;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFindersLoadBean, findersLoadBean));
  }

	public PersistenceUseType getPersistenceUse()
  {
    return persistenceUse;
  }

	/**
	 * Changes only the field, leaving the child's container link alone, so it is safe only after
	 * the inverse add or remove has been done, as in setPersistenceUse and eInverseRemove.
	 */
	public NotificationChain basicSetPersistenceUse(PersistenceUseType newPersistenceUse, NotificationChain msgs)
  {
    PersistenceUseType oldPersistenceUse = persistenceUse;
    persistenceUse = newPersistenceUse;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldPersistenceUse, newPersistenceUse);
      // Joins an existing chain rather than notifying at once; with no chain, this notification
      // starts one.
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    // Null is returned when nothing needed notifying and no chain was given.
    return msgs;
  }

	public void setPersistenceUse(PersistenceUseType newPersistenceUse)
  {
    // Reference comparison: the same child object skips the container changes and produces a touch
    // notification with identical old and new values.
    if (newPersistenceUse != persistenceUse)
    {
      NotificationChain msgs = null;
      // -4 is the opposite-feature id of the persistence use containment
      if (persistenceUse != null)
        msgs = ((InternalEObject)persistenceUse).eInverseRemove(this, -4, null, msgs);
      if (newPersistenceUse != null)
        msgs = ((InternalEObject)newPersistenceUse).eInverseAdd(this, -4, null, msgs);
      // The field update comes after both inverse calls so its notification is last in the chain.
      msgs = basicSetPersistenceUse(newPersistenceUse, msgs);
      // One dispatch delivers every notification collected from the old child, the new child and
      // this object.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, newPersistenceUse, newPersistenceUse));
  }

	/**
	 * A non-negative id selects one of this object's features to clear; a negative id means this
	 * object is leaving its own container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 3:
          // The basic setter avoids calling back into the child that is already detaching.
          return basicSetPersistenceUse(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // Clears this object's container link and returns the chain with any notification it produced.
    return eBasicSetContainer(null, featureID, msgs);
  }

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getIsModifiedMethodName();
      case 1:
        return getDelayUpdatesUntilEndOfTx();
      case 2:
        return getFindersLoadBean();
      case 3:
        return getPersistenceUse();
    }
    // Unlisted features, and the resolve flag, are handled by eDynamicGet.
    return eDynamicGet(eFeature, resolve);
  }

	public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // A non-String value for these string features fails with ClassCastException at the cast.
        setIsModifiedMethodName((String)newValue);
        return;
      case 1:
        setDelayUpdatesUntilEndOfTx((String)newValue);
        return;
      case 2:
        setFindersLoadBean((String)newValue);
        return;
      case 3:
        // Goes through setPersistenceUse so reflective updates maintain the containment link like
        // direct calls do.
        setPersistenceUse((PersistenceUseType)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

	public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // Restoring each null default through its setter notifies listeners; for the use child it
        // also detaches the current one.
        setIsModifiedMethodName(IS_MODIFIED_METHOD_NAME_EDEFAULT);
        return;
      case 1:
        setDelayUpdatesUntilEndOfTx(DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT);
        return;
      case 2:
        setFindersLoadBean(FINDERS_LOAD_BEAN_EDEFAULT);
        return;
      case 3:
        setPersistenceUse((PersistenceUseType)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

	public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // Because every default is null, each attribute case reduces to a non-null test: "x" is
        // set, null is not.
        return IS_MODIFIED_METHOD_NAME_EDEFAULT == null ? isModifiedMethodName != null : !IS_MODIFIED_METHOD_NAME_EDEFAULT.equals(isModifiedMethodName);
      case 1:
        return DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT == null ? delayUpdatesUntilEndOfTx != null : !DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT.equals(delayUpdatesUntilEndOfTx);
      case 2:
        return FINDERS_LOAD_BEAN_EDEFAULT == null ? findersLoadBean != null : !FINDERS_LOAD_BEAN_EDEFAULT.equals(findersLoadBean);
      case 3:
        return persistenceUse != null;
    }
    return eDynamicIsSet(eFeature);
  }

	public String toString()
  {
    // A proxy prints only the base form; otherwise the three string attributes follow it, and the
    // use child is not shown.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (isModifiedMethodName: ");
    result.append(isModifiedMethodName);
    result.append(", delayUpdatesUntilEndOfTx: ");
    result.append(delayUpdatesUntilEndOfTx);
    result.append(", findersLoadBean: ");
    result.append(findersLoadBean);
    result.append(')');
    return result.toString();
  }

} //PersistenceTypeImpl
