package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBase;
import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRDocumentation;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

  /**
   * Abstract named element that adds a description, a list of alternate descriptions and one
   * auxiliary info child. These are features 2 to 4 after eAnnotations (0) and name (1).
   */
  public abstract class MRBaseImpl extends ENamedElementImpl implements MRBase
  {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    
    /**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected static final String DESCRIPTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected String description = DESCRIPTION_EDEFAULT;

    /**
     * This is true if the Description attribute has been set.
     */
    protected boolean descriptionESet = false;

    /**
     * The cached value of the '{@link #getAlternateDescription() <em>Alternate Description</em>}' containment reference list.
     * @see #getAlternateDescription()
     */
    protected EList alternateDescription = null;

    /**
     * The cached value of the '{@link #getMRBaseAuxiliaryInfo() <em>MR Base Auxiliary Info</em>}' containment reference.
     * @see #getMRBaseAuxiliaryInfo()
     */
    protected MRBaseAuxiliaryInfo mrBaseAuxiliaryInfo = null;

    protected MRBaseImpl() {
      super();
    }
  
    protected EClass eStaticClass() {
      return MSGModelPackage.eINSTANCE.getMRBase();
    }

    /**
     * Returns the value of the '<em><b>Description</b></em>' attribute.
     * @return the value of the '<em>Description</em>' attribute.
     * @see #isSetDescription()
     * @see #unsetDescription()
     * @see #setDescription(String)
     */
    public String getDescription() {
      return description;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRBase#getDescription <em>Description</em>}' attribute.
     * @param newDescription the new value of the '<em>Description</em>' attribute.
     * @see #isSetDescription()
     * @see #unsetDescription()
     * @see #getDescription()
     */
    public void setDescription(String newDescription) {
      String oldDescription = description;
      description = newDescription;
      boolean oldDescriptionESet = descriptionESet;
      descriptionESet = true;
      if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDescription, description, !oldDescriptionESet));
    }

    /**
     * Unsets the value of the '{@link com.ibm.etools.msg.msgmodel.MRBase#getDescription <em>Description</em>}' attribute.
     * @see #isSetDescription()
     * @see #getDescription()
     * @see #setDescription(String)
     */
    public void unsetDescription() {
      String oldDescription = description;
      boolean oldDescriptionESet = descriptionESet;
      // The value reverts to the default of null and the flag clears. The notification reports
      // whether the attribute had been set before.
      description = DESCRIPTION_EDEFAULT;
      descriptionESet = false;
      if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldDescription, DESCRIPTION_EDEFAULT, oldDescriptionESet));
    }

    /**
     * Returns whether the value of the '{@link com.ibm.etools.msg.msgmodel.MRBase#getDescription <em>Description</em>}' attribute is set.
     * @return whether the value of the '<em>Description</em>' attribute is set.
     * @see #unsetDescription()
     * @see #getDescription()
     * @see #setDescription(String)
     */
    public boolean isSetDescription() {
      return descriptionESet;
    }

    /**
     * Returns the value of the '<em><b>Alternate Description</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.etools.msg.msgmodel.MRDocumentation}.
     * @return the value of the '<em>Alternate Description</em>' containment reference list.
     */
    public EList getAlternateDescription() {
      if (alternateDescription == null)
      {
        // The 3 is the feature ID of this list and must match case 3 in the reflective methods.
        alternateDescription = new EObjectContainmentEList(MRDocumentation.class, this, 3);
      }
      return alternateDescription;
    }

    /**
     * Returns the value of the '<em><b>MR Base Auxiliary Info</b></em>' containment reference.
     * @return the value of the '<em>MR Base Auxiliary Info</em>' containment reference.
     */
    public MRBaseAuxiliaryInfo getMRBaseAuxiliaryInfo() {
      return mrBaseAuxiliaryInfo;
    }

    /**
     * Sets the field without touching the old or new child's container link. The notification is
     * added to msgs, or starts a chain if msgs is null, so the caller can dispatch everything at
     * once. Callers must handle the inverse side themselves.
     */
    public NotificationChain basicSetMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo, NotificationChain msgs) {
      MRBaseAuxiliaryInfo oldMRBaseAuxiliaryInfo = mrBaseAuxiliaryInfo;
      mrBaseAuxiliaryInfo = newMRBaseAuxiliaryInfo;
      if (eNotificationRequired())
      {
        ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo);
        if (msgs == null) msgs = notification; else msgs.add(notification);
      }
      return msgs;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRBase#getMRBaseAuxiliaryInfo <em>MR Base Auxiliary Info</em>}' containment reference.
     * @param newMRBaseAuxiliaryInfo the new value of the '<em>MR Base Auxiliary Info</em>' containment reference.
     * @see #getMRBaseAuxiliaryInfo()
     */
    public void setMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo) {
      // Replacing the child takes three steps. The old child is detached from this container, the
      // new child is attached, and the field is stored. All notifications are collected into one
      // chain and dispatched at the end.
      if (newMRBaseAuxiliaryInfo != mrBaseAuxiliaryInfo)
      {
        NotificationChain msgs = null;
        // 4 is the feature ID of the auxiliary info reference
        if (mrBaseAuxiliaryInfo != null)
          msgs = ((InternalEObject)mrBaseAuxiliaryInfo).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
        // eInverseAdd on the new child also removes it from any container it already had, so
        // moving a child here takes it out of its previous owner.
        if (newMRBaseAuxiliaryInfo != null)
          msgs = ((InternalEObject)newMRBaseAuxiliaryInfo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
        msgs = basicSetMRBaseAuxiliaryInfo(newMRBaseAuxiliaryInfo, msgs);
        // Nothing is dispatched when notification is off and neither child raised an event.
        if (msgs != null) msgs.dispatch();
      }
      else if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 4, newMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo));
    }

    /**
     * A negative feature ID means this object is entering a container. It leaves its current
     * container first so it is never owned twice.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0)
      {
        switch (eDerivedStructuralFeatureID(featureID, baseClass))
        {
          case 0:
            return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
          default:
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
      }
      else
      {
        if (eContainer != null)
          msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
      }
    }
  
    /**
     * Containment cases only detach the child on this side. Going through the public setter or
     * list remove would call back into the child again.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0)
      {
        switch (eDerivedStructuralFeatureID(featureID, baseClass))
        {
          case 0:
            return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
          case 3:
            return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
          case 4:
            return basicSetMRBaseAuxiliaryInfo(null, msgs);
          default:
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
      }
      else
      {
        // The container is releasing this object, so only the container link is cleared.
        return eBasicSetContainer(null, featureID, msgs);
      }
    }
  
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
        case 0:
          return getEAnnotations();
        case 1:
          return getName();
        case 2:
          return getDescription();
        case 3:
          return getAlternateDescription();
        case 4:
          return getMRBaseAuxiliaryInfo();
      }
      return eDynamicGet(eFeature, resolve);
    }
  
    public void eSet(EStructuralFeature eFeature, Object newValue) {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
        case 0:
          getEAnnotations().clear();
          getEAnnotations().addAll((Collection)newValue);
          return;
        case 1:
          setName((String)newValue);
          return;
        case 2:
          setDescription((String)newValue);
          return;
        case 3:
          // Clearing and then adding replaces the list contents. The old children are released
          // from containment, and newValue must be a Collection.
          getAlternateDescription().clear();
          getAlternateDescription().addAll((Collection)newValue);
          return;
        case 4:
          setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
          return;
      }
      eDynamicSet(eFeature, newValue);
    }
  
    public void eUnset(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
        case 0:
          getEAnnotations().clear();
          return;
        case 1:
          setName(NAME_EDEFAULT);
          return;
        case 2:
          // Goes through unsetDescription so that eIsSet for feature 2 becomes false, which
          // setting null would not do.
          unsetDescription();
          return;
        case 3:
          getAlternateDescription().clear();
          return;
        case 4:
          setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
          return;
      }
      eDynamicUnset(eFeature);
    }
  
    public boolean eIsSet(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
        case 0:
          return eAnnotations != null && !eAnnotations.isEmpty();
        case 1:
          return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 2:
          return isSetDescription();
        case 3:
          // A lazily created list that is null or empty reports as not set.
          return alternateDescription != null && !alternateDescription.isEmpty();
        case 4:
          return mrBaseAuxiliaryInfo != null;
      }
      return eDynamicIsSet(eFeature);
    }
  
    public String toString() {
      // A proxy has no loaded state, so only the base text is shown.
      if (eIsProxy()) return super.toString();
  
      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (description: ");
      // Shows <unset> only when the flag is clear. A description explicitly set to null prints as
      // null.
      if (descriptionESet) result.append(description); else result.append("<unset>");
      result.append(')');
      return result.toString();
    }

  }
