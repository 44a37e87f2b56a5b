/*
 * Holds a type representation element in an EMF model and adds two features to the inherited
 * structure ones: a uuid string and a list of contained TerminalRecoDesc children. The reflective
 * methods send feature numbers 0 to 11 to inherited accessors and fields, and numbers 12 and 13 to
 * the two local features. The inverse add and remove methods keep containment consistent when
 * children are removed or this object changes container. The children list is created on first
 * access as a containment list, so it owns its elements and the list enforces single ownership.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;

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
import org.eclipse.xsd.XSDComponent;

/**
 * An implementation of the model object '<em><b>Type Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link TerminalTypeRepImpl#getUuid <em>Uuid</em>}</li>
 *   <li>{@link TerminalTypeRepImpl#getTerminalRecoDesc <em>Terminal Reco Desc</em>}</li>
 * </ul>
 * </p>
 */
public class TerminalTypeRepImpl extends TerminalStructureRepImpl implements TerminalTypeRep
{
  
  public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$
	/**
	 * The default value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * @see #getUuid()
	 */
  protected static final String UUID_EDEFAULT = null;

  /**
	 * The cached value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * @see #getUuid()
	 */
  protected String uuid = UUID_EDEFAULT;

  /**
   * Stays null until getTerminalRecoDesc is first called; eIsSet and other checks read the field
   * directly so they do not create an empty list as a side effect.
   */
  protected EList terminalRecoDesc = null;

	/**
	 * A static cache of the element class, looked up by name once and then reused by every
	 * instance; simultaneous first calls at worst each repeat the lookup.
	 */
	static Class terminalRecoDescClass;

  protected TerminalTypeRepImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return IBMTerminalPackage.eINSTANCE.getTerminalTypeRep();
  }

  public String getUuid()
  {
    return uuid;
  }

  public void setUuid(String newUuid)
  {
    // Feature number 12 here must match case 12 in the reflective methods.
    String oldUuid = uuid;
    uuid = newUuid;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 12, oldUuid, uuid));
  }

  public EList getTerminalRecoDesc()
  {
    if (terminalRecoDesc == null)
    {
      // The list is typed to TerminalRecoDesc and created with feature ID 13, which is the ID that
      // eInverseRemove case 13 expects when a child detaches.
      terminalRecoDesc = new EObjectContainmentEList(terminalRecoDescClass != null ? terminalRecoDescClass : (terminalRecoDescClass = classForName("com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc")), this, 13); //$NON-NLS-1$
    }
    return terminalRecoDesc;
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the same
   * message, so that getTerminalRecoDesc needs no throws clause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } 
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    // Only feature 0, the annotations list, takes inverse adds locally; every other non-negative
    // ID goes to the dynamic handler.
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
    // A negative featureID means this object is being placed in a new container; it is first
    // removed from any current one, so it never has two containers at once.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    // List features drop the departing object through basicRemove, and single-valued features are
    // set to null through their basicSet methods. Both routes avoid calling back into the other
    // end, which has already started the removal. Case 13 removes a child from terminalRecoDesc.
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0:
          return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
        case 3:
          return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
        case 5:
          return basicSetMRBaseAuxiliaryInfo(null, msgs);
        case 6:
          return basicSetChangeHistory(null, msgs);
        case 7:
          return basicSetLogicalModelExtension(null, msgs);
        case 8:
          return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
        case 9:
          return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
        case 13:
          return ((InternalEList)getTerminalRecoDesc()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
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
        // For features 4 and 11, the resolve flag chooses between the getter that resolves proxies
        // and the basic getter that returns a proxy unchanged.
        if (resolve) return getSchemaObject();
        return basicGetSchemaObject();
      case 5:
        return getMRBaseAuxiliaryInfo();
      case 6:
        return getChangeHistory();
      case 7:
        return getLogicalModelExtension();
      case 8:
        return getSchemaRules();
      case 9:
        return getMRBaseModelElementAuxiliaryInfo();
      case 10:
        return getMessageSetDefaultRep();
      case 11:
        if (resolve) return getMessageSetDefaults();
        return basicGetMessageSetDefaults();
      case 12:
        return getUuid();
      case 13:
        return getTerminalRecoDesc();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // Many-valued features are replaced by clearing and then adding all of newValue, which
        // must be a Collection. For containment lists, clearing detaches the old children before
        // the new ones are added.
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
        getAlternateDescription().clear();
        getAlternateDescription().addAll((Collection)newValue);
        return;
      case 4:
        setSchemaObject((XSDComponent)newValue);
        return;
      case 5:
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
        return;
      case 6:
        setChangeHistory((MRHistory)newValue);
        return;
      case 7:
        setLogicalModelExtension((MRBaseLogicalModelextension)newValue);
        return;
      case 8:
        getSchemaRules().clear();
        getSchemaRules().addAll((Collection)newValue);
        return;
      case 9:
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
        return;
      case 10:
        setMessageSetDefaultRep((String)newValue);
        return;
      case 11:
        setMessageSetDefaults((MRMessageSetRep)newValue);
        return;
      case 12:
        setUuid((String)newValue);
        return;
      case 13:
        getTerminalRecoDesc().clear();
        getTerminalRecoDesc().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    // Lists are cleared, single references are set to null through their setters, and attributes
    // go back to their EDEFAULT values, so listeners are notified each time.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        getEAnnotations().clear();
        return;
      case 1:
        setName(NAME_EDEFAULT);
        return;
      case 2:
        setDescription(DESCRIPTION_EDEFAULT);
        return;
      case 3:
        getAlternateDescription().clear();
        return;
      case 4:
        setSchemaObject((XSDComponent)null);
        return;
      case 5:
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
        return;
      case 6:
        setChangeHistory((MRHistory)null);
        return;
      case 7:
        setLogicalModelExtension((MRBaseLogicalModelextension)null);
        return;
      case 8:
        getSchemaRules().clear();
        return;
      case 9:
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
        return;
      case 10:
        setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
        return;
      case 11:
        setMessageSetDefaults((MRMessageSetRep)null);
        return;
      case 12:
        setUuid(UUID_EDEFAULT);
        return;
      case 13:
        getTerminalRecoDesc().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // A list counts as set only if it has been created and is non-empty, so an empty list that
        // was never touched reports false.
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1:
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case 2:
        return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
      case 3:
        return alternateDescription != null && !alternateDescription.isEmpty();
      case 4:
        return schemaObject != null;
      case 5:
        return mrBaseAuxiliaryInfo != null;
      case 6:
        return changeHistory != null;
      case 7:
        return logicalModelExtension != null;
      case 8:
        return schemaRules != null && !schemaRules.isEmpty();
      case 9:
        return mrBaseModelElementAuxiliaryInfo != null;
      case 10:
        return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
      case 11:
        // basicGetMessageSetDefaults is used so that checking the feature does not resolve a
        // proxy.
        return basicGetMessageSetDefaults() != null;
      case 12:
        return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
      case 13:
        return terminalRecoDesc != null && !terminalRecoDesc.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString()
  {
    if (eIsProxy()) return super.toString();

    // Only uuid is added to the superclass text; the children list is not printed.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (uuid: ");
    result.append(uuid);
    result.append(')');
    return result.toString();
  }

} //TerminalTypeRepImpl
