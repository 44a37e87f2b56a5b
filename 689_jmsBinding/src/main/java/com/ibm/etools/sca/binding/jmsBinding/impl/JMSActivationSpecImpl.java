/*
 * Implements the EMF model object for a JMS activation spec: a contained list of binding
 * properties, a create-resource policy and a JNDI name. The create policy is unsettable: bit 0x1
 * of flags records whether it was explicitly set, so the IF_NOT_EXIST default left by an unset
 * differs from the same value set on purpose. Typed setters fire EMF notifications, and the
 * reflective methods dispatch on feature IDs 0 property, 1 create, 2 jndiName.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.BindingProperty;
import com.ibm.etools.sca.binding.jmsBinding.JMSActivationSpec;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSCreateResource;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class JMSActivationSpecImpl extends EObjectImpl
  implements JMSActivationSpec
{
  protected int flags = 0;

  protected EList<BindingProperty> property;
  protected static final JMSCreateResource CREATE_EDEFAULT = JMSCreateResource.IF_NOT_EXIST;

  protected JMSCreateResource create = CREATE_EDEFAULT;

  /**
   * Mask for the create bit in flags; the methods below use the literal 0x1 and its complement -2
   * instead of this name.
   */
  protected static final int CREATE_ESETFLAG = 1;

  protected static final String JNDI_NAME_EDEFAULT = null;

  protected String jndiName = JNDI_NAME_EDEFAULT;

  protected JMSActivationSpecImpl() {}

  protected EClass eStaticClass() {
    return JMSBindingPackage.Literals.JMS_ACTIVATION_SPEC;
  }

  public EList<BindingProperty> getProperty()
  {
    if (this.property == null) {
      // Containment list under feature ID 0: properties added here become children of this object.
      this.property = new EObjectContainmentEList(BindingProperty.class, this, 0);
    }

    return this.property;
  }

  public JMSCreateResource getCreate() {
    return this.create;
  }

  public void setCreate(JMSCreateResource newCreate)
  {
    JMSCreateResource oldCreate = this.create;
    // A null argument stores the default, yet the set bit is still turned on, so setCreate(null)
    // leaves isSetCreate() true.
    this.create = (newCreate == null ? CREATE_EDEFAULT : newCreate);
    boolean oldCreateESet = (this.flags & 0x1) != 0;
    this.flags |= 1;
    // Event type 1 is SET on feature 1; the last argument marks a set-state change, true only when
    // create was previously unset.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 1, oldCreate, this.create, !oldCreateESet));
  }

  public void unsetCreate()
  {
    JMSCreateResource oldCreate = this.create;
    boolean oldCreateESet = (this.flags & 0x1) != 0;
    this.create = CREATE_EDEFAULT;
    // -2 has every bit on except bit 0, so only the create bit is cleared; for example flags 1
    // becomes 0.
    this.flags &= -2;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 2, 1, oldCreate, CREATE_EDEFAULT, oldCreateESet));
  }

  public boolean isSetCreate()
  {
    return (this.flags & 0x1) != 0;
  }

  public String getJndiName()
  {
    return this.jndiName;
  }

  public void setJndiName(String newJndiName)
  {
    String oldJndiName = this.jndiName;
    this.jndiName = newJndiName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 2, oldJndiName, this.jndiName));
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID) {
    case 0:
      return ((InternalEList)getProperty()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID) {
    case 0:
      return getProperty();
    case 1:
      return getCreate();
    case 2:
      return getJndiName();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
public void eSet(int featureID, Object newValue)
  {
    switch (featureID) {
    case 0:
      // Replaces the whole list by clearing, then adding; a newValue that is not a Collection
      // throws ClassCastException after the list is already empty.
      getProperty().clear();
      getProperty().addAll((Collection)newValue);
      return;
    case 1:
      setCreate((JMSCreateResource)newValue);
      return;
    case 2:
      setJndiName((String)newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID)
  {
    switch (featureID) {
    case 0:
      getProperty().clear();
      return;
    case 1:
      // Create resets through unsetCreate so its set bit is cleared, while jndiName is simply set
      // back to its null default.
      unsetCreate();
      return;
    case 2:
      setJndiName(JNDI_NAME_EDEFAULT);
      return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID)
  {
    switch (featureID) {
    case 0:
      return (this.property != null) && (!this.property.isEmpty());
    case 1:
      return isSetCreate();
    case 2:
      // With a null default this reduces to a non-null check on jndiName.
      return JNDI_NAME_EDEFAULT == null ? this.jndiName != null : 
        !JNDI_NAME_EDEFAULT.equals(this.jndiName);
    }
    return super.eIsSet(featureID);
  }

  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (create: ");
    // Prints <unset> when the bit is clear even though create then holds IF_NOT_EXIST, so the
    // output reflects the set state rather than the field.
    if ((this.flags & 0x1) != 0) result.append(this.create); else
      result.append("<unset>");
    result.append(", jndiName: ");
    result.append(this.jndiName);
    result.append(')');
    return result.toString();
  }
}
