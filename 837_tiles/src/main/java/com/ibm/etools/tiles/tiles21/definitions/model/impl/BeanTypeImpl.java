/*
 * Implements the bean model object on EMF's EObjectImpl, with a contained list of set-property
 * children and classtype and id strings. Feature numbers are 0 for the list, 1 for classtype and 2
 * for id. The reflective methods switch on these numbers, and the setters pass the same numbers in
 * their change notifications, so both must stay aligned.
 */
package com.ibm.etools.tiles.tiles21.definitions.model.impl;

import com.ibm.etools.tiles.tiles21.definitions.model.BeanType;
import com.ibm.etools.tiles.tiles21.definitions.model.SetPropertyType;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesConfig21Package;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class BeanTypeImpl extends EObjectImpl
  implements BeanType
{
  /**
   * Created lazily by getSetProperty; eIsSet reads the field directly, so a list never created
   * counts as unset without being allocated.
   */
  protected EList<SetPropertyType> setProperty;
  protected static final String CLASSTYPE_EDEFAULT = null;

  protected String classtype = CLASSTYPE_EDEFAULT;

  protected static final String ID_EDEFAULT = null;

  protected String id = ID_EDEFAULT;

  protected BeanTypeImpl()
  {
  }

  protected EClass eStaticClass()
  {
    return TilesConfig21Package.Literals.BEAN_TYPE;
  }

  public EList<SetPropertyType> getSetProperty()
  {
    if (this.setProperty == null)
    {
      // A containment list, so adding a child makes this bean its container; the 0 ties the list
      // to feature 0.
      this.setProperty = new EObjectContainmentEList(SetPropertyType.class, this, 0);
    }

    return this.setProperty;
  }

  public String getClasstype()
  {
    return this.classtype;
  }

  public void setClasstype(String newClasstype)
  {
    String oldClasstype = this.classtype;
    this.classtype = newClasstype;
    // The first 1 is the notification type for a set; the second 1 is classtype's feature number.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 1, oldClasstype, this.classtype));
  }

  public String getId()
  {
    return this.id;
  }

  public void setId(String newId)
  {
    String oldId = this.id;
    this.id = newId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 2, oldId, this.id));
  }

  /**
   * Called when a contained set-property child leaves this bean; basicRemove drops it from the
   * list without running the inverse update again.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
    case 0:
      return ((InternalEList)getSetProperty()).basicRemove(otherEnd, msgs);
    }

    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Reflective read by feature number; numbers other than 0 to 2 go to the superclass.
   */
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
    case 0:
      return getSetProperty();
    case 1:
      return getClasstype();
    case 2:
      return getId();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * The list is cleared and then refilled from newValue, which must be a Collection. Strings are
   * routed through their setters so notifications still fire.
   */
  @SuppressWarnings("unchecked")
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
    case 0:
      getSetProperty().clear();
      getSetProperty().addAll((Collection)newValue);
      return;
    case 1:
      setClasstype((String)newValue);
      return;
    case 2:
      setId((String)newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Clears the list, or resets classtype or id to its null default through the setter.
   */
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
    case 0:
      getSetProperty().clear();
      return;
    case 1:
      setClasstype(CLASSTYPE_EDEFAULT);
      return;
    case 2:
      setId(ID_EDEFAULT);
      return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
    case 0:
      return ((this.setProperty != null) && (!this.setProperty.isEmpty()));
    case 1:
      // With null defaults, a feature counts as set exactly when its field is non-null, so setting
      // classtype to null makes it read as unset.
      return CLASSTYPE_EDEFAULT == null ? this.classtype != null : !CLASSTYPE_EDEFAULT.equals(this.classtype);
    case 2:
      return ID_EDEFAULT == null ? this.id != null : !ID_EDEFAULT.equals(this.id);
    }
    return super.eIsSet(featureID);
  }

  /**
   * For classtype "Foo" and no id, appends " (classtype: Foo, id: null)" to the superclass text; a
   * proxy gets only the superclass text.
   */
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (classtype: ");
    result.append(this.classtype);
    result.append(", id: ");
    result.append(this.id);
    result.append(')');
    return result.toString();
  }
}
