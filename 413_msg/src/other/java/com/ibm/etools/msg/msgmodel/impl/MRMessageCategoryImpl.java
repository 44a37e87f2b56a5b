/*
 * Implements an EMF model object for a message category. It holds a kind attribute with its own
 * set/unset state and a containment list of category members that is created on first use, on top
 * of the inherited model element features. The typed accessors change the fields and send
 * notifications when listeners need them. The reflective eGet, eSet, eUnset and eIsSet map feature
 * IDs 0 to 8 onto those accessors or the inherited ones, and pass any other ID to the dynamic
 * fallbacks. eInverseAdd and eInverseRemove keep containment links consistent as objects are
 * attached to or detached from this one or its container.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRMessageCategory;
import com.ibm.etools.msg.msgmodel.MRMessageCategoryKind;
import com.ibm.etools.msg.msgmodel.MRMessageCategoryMember;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Class instances of the Model Element type 'Message Category'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageCategoryImpl#getMessageCategory <em>Message Category</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageCategoryImpl#getMRMessageCategoryMember <em>MR Message Category Member</em>}</li>
 * </ul>
 * </p>
 */
public class MRMessageCategoryImpl extends MRBaseModelElementImpl implements MRMessageCategory {
  public static final String copyright =
    "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 "
      + "(c)Copyright Northwind Systems 2002, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP"
      + " Schedule Contract with Northwind Systems";
  /**
   * The default value of the '{@link #getMessageCategory() <em> Message Category</em>}'
   * attribute.
   * 
   * @see #getMessageCategory()
   */
  protected static final MRMessageCategoryKind MESSAGE_CATEGORY_EDEFAULT =
    MRMessageCategoryKind.WSDL_LITERAL;
  /**
   * The cached value of the '{@link #getMessageCategory() <em>Message Category</em>}' attribute.
   * 
   * @see #getMessageCategory()
   */
  protected MRMessageCategoryKind messageCategory = MESSAGE_CATEGORY_EDEFAULT;
  /**
   * This is true if the Message Category attribute has been set.
   */
  protected boolean messageCategoryESet = false;
  /**
   * The cached value of the '{@link #getMRMessageCategoryMember() <em>MR Message Category Member</em>}' containment reference list.
   * 
   * @see #getMRMessageCategoryMember()
   */
  protected EList mrMessageCategoryMember = null;

  protected MRMessageCategoryImpl() {
    super();
  }

  /**
   * Ties this object to its EClass in the package singleton; the reflective methods below rely on
   * that class to turn a feature into the IDs 0 through 8.
   */
  protected EClass eStaticClass() {
    return MSGModelPackage.eINSTANCE.getMRMessageCategory();
  }

  public MRMessageCategoryKind getMessageCategory() {
    return messageCategory;
  }

  public void setMessageCategory(MRMessageCategoryKind newMessageCategory) {
    MRMessageCategoryKind oldMessageCategory = messageCategory;
    // A null argument is stored as the default WSDL_LITERAL, so the getter never returns null
    // after a set; for example, setMessageCategory(null) leaves WSDL_LITERAL in place but still
    // marks the value as set.
    messageCategory = newMessageCategory == null ? MESSAGE_CATEGORY_EDEFAULT : newMessageCategory;
    boolean oldMessageCategoryESet = messageCategoryESet;
    // The flag becomes true even when the new value equals the default, which is how
    // isSetMessageCategory tells an explicit choice from the initial state; the notification's
    // last argument reports whether the feature was unset before this call.
    messageCategoryESet = true;
    // feature 7 is messageCategory
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7,
                                    oldMessageCategory, messageCategory, !oldMessageCategoryESet));
  }

  public void unsetMessageCategory() {
    MRMessageCategoryKind oldMessageCategory = messageCategory;
    boolean oldMessageCategoryESet = messageCategoryESet;
    // Restores the default and clears the flag; unlike setMessageCategory, the notification passes
    // the old flag itself rather than its negation.
    messageCategory = MESSAGE_CATEGORY_EDEFAULT;
    messageCategoryESet = false;
    // feature 7 is messageCategory
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 7,
                                    oldMessageCategory, MESSAGE_CATEGORY_EDEFAULT, oldMessageCategoryESet));
  }

  /**
   * Reports only the flag, so a value explicitly set to WSDL_LITERAL counts as set while the
   * initial WSDL_LITERAL does not.
   */
  public boolean isSetMessageCategory() {
    return messageCategoryESet;
  }

  public EList getMRMessageCategoryMember() {
    // The list is built on first access, so the field stays null for categories that were never
    // asked for members; as a containment list, it makes this object the container of each member
    // added and takes that member out of any previous container.
    if (mrMessageCategoryMember == null) {
      // feature 8 is mrMessageCategoryMember
      mrMessageCategoryMember = new EObjectContainmentEList(MRMessageCategoryMember.class, this,
                                                            8);
    }
    return mrMessageCategoryMember;
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
                                       NotificationChain msgs) {
    // A non-negative ID names one of this object's own references whose opposite end is being
    // attached; in EMF a negative ID instead denotes the link to the container.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0: // eAnnotations
          return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // Before taking the new container, the object detaches from its current one and collects that
    // notification in msgs, so it never sits in two containments at once.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
                                          NotificationChain msgs) {
    // Containment features 3, 4, 5, 6 and 8 let go of a child that leaves; single references are
    // cleared to null, while lists remove just that child.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0: // eAnnotations
          return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
        case 3: // alternateDescription
          return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
        case 4: // mrBaseAuxiliaryInfo
          return basicSetMRBaseAuxiliaryInfo(null, msgs);
        case 5: // changeHistory
          return basicSetChangeHistory(null, msgs);
        case 6: // mrBaseModelElementAuxiliaryInfo
          return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
        case 8: // mrMessageCategoryMember
          return ((InternalEList) getMRMessageCategoryMember()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID means this object is leaving its container, so the container link is cleared.
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // Maps the feature to its ID in this class; resolve is used only by the dynamic fallback.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0: // eAnnotations
        return getEAnnotations();
      case 1: // name
        return getName();
      case 2: // description
        return getDescription();
      case 3: // alternateDescription
        return getAlternateDescription();
      case 4: // mrBaseAuxiliaryInfo
        return getMRBaseAuxiliaryInfo();
      case 5: // changeHistory
        return getChangeHistory();
      case 6: // mrBaseModelElementAuxiliaryInfo
        return getMRBaseModelElementAuxiliaryInfo();
      case 7: // messageCategory
        return getMessageCategory();
      case 8: // mrMessageCategoryMember
        // Reading the member list through the getter creates it if needed, unlike eIsSet, which
        // reads the field directly.
        return getMRMessageCategoryMember();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0: // eAnnotations
        getEAnnotations().clear();
        // Multi-valued features are replaced as a whole by clear then addAll, so newValue must be
        // a Collection or the cast throws ClassCastException.
        getEAnnotations().addAll((Collection) newValue);
        return;
      case 1: // name
        setName((String) newValue);
        return;
      case 2: // description
        setDescription((String) newValue);
        return;
      case 3: // alternateDescription
        getAlternateDescription().clear();
        getAlternateDescription().addAll((Collection) newValue);
        return;
      case 4: // mrBaseAuxiliaryInfo
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
        return;
      case 5: // changeHistory
        setChangeHistory((MRHistory) newValue);
        return;
      case 6: // mrBaseModelElementAuxiliaryInfo
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
        return;
      case 7: // messageCategory
        setMessageCategory((MRMessageCategoryKind) newValue);
        return;
      case 8: // mrMessageCategoryMember
        // Clearing the containment list detaches the old members before the new ones are added and
        // attached to this object.
        getMRMessageCategoryMember().clear();
        getMRMessageCategoryMember().addAll((Collection) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0: // eAnnotations
        getEAnnotations().clear();
        return;
      case 1: // name
        // The name has no set flag, so unsetting writes its default; the description has one, so
        // it goes through unsetDescription instead.
        setName(NAME_EDEFAULT);
        return;
      case 2: // description
        unsetDescription();
        return;
      case 3: // alternateDescription
        getAlternateDescription().clear();
        return;
      case 4: // mrBaseAuxiliaryInfo
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
        return;
      case 5: // changeHistory
        setChangeHistory((MRHistory) null);
        return;
      case 6: // mrBaseModelElementAuxiliaryInfo
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
        return;
      case 7: // messageCategory
        unsetMessageCategory();
        return;
      case 8: // mrMessageCategoryMember
        getMRMessageCategoryMember().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0: // eAnnotations
        // A list counts as set only when it exists and is non-empty, so an empty list looks the
        // same as one never created.
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1: // name
        // Compares the name with its default in a null-aware way: with a null default, any
        // non-null name counts as set.
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case 2: // description
        return isSetDescription();
      case 3: // alternateDescription
        return alternateDescription != null && !alternateDescription.isEmpty();
      case 4: // mrBaseAuxiliaryInfo
        return mrBaseAuxiliaryInfo != null;
      case 5: // changeHistory
        return changeHistory != null;
      case 6: // mrBaseModelElementAuxiliaryInfo
        return mrBaseModelElementAuxiliaryInfo != null;
      case 7: // messageCategory
        // Uses the flag rather than a comparison with WSDL_LITERAL, so the result follows set and
        // unset calls, not the stored value.
        return isSetMessageCategory();
      case 8: // mrMessageCategoryMember
        return mrMessageCategoryMember != null && !mrMessageCategoryMember.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    // A proxy stands for an object that has not been loaded, so its own fields are not described.
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (messageCategory: ");
    // For example, the result is the inherited text followed by " (messageCategory: <unset>)"
    // before any set, or followed by the kind's text after setMessageCategory.
    if (messageCategoryESet)
      result.append(messageCategory);
    else
      result.append("<unset>");
    result.append(')');
    return result.toString();
  }

} //MRMessageCategoryImpl
