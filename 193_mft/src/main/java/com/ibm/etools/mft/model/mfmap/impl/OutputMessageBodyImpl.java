/*
 * Implements the model object for an output message body. It adds two optional string attributes,
 * message set ID (feature 7) and wire format (feature 8). Each attribute keeps a value and a
 * separate set flag, so an explicit null can be told apart from never set. The setters and
 * unsetters update both fields and send a change notification only when listeners need one. The
 * reflective methods cover IDs 0 to 8, with parser domain (5) and the inherited mappings list (6)
 * handled by superclass accessors. toString reports the two attributes, and shallowClone copies
 * scalar values into a fresh object made by the package factory.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MfmapFactory;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputMessageBody;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class OutputMessageBodyImpl extends OutputMessageResourceImpl implements OutputMessageBody {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The default value of the '{@link #getMessageSetID() <em>Message Set ID</em>}' attribute.
   * @see #getMessageSetID()
   */
  protected static final String MESSAGE_SET_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getMessageSetID() <em>Message Set ID</em>}' attribute.
   * @see #getMessageSetID()
   */
  protected String messageSetID = MESSAGE_SET_ID_EDEFAULT;

  /**
   * This is true if the Message Set ID attribute has been set.
   */
  protected boolean messageSetIDESet = false;

  /**
   * The default value of the '{@link #getWireFormat() <em>Wire Format</em>}' attribute.
   * @see #getWireFormat()
   */
  protected static final String WIRE_FORMAT_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getWireFormat() <em>Wire Format</em>}' attribute.
   * @see #getWireFormat()
   */
  protected String wireFormat = WIRE_FORMAT_EDEFAULT;

  /**
   * This is true if the Wire Format attribute has been set.
   */
  protected boolean wireFormatESet = false;

  /**
   * The constructor is protected, so instances are normally obtained from the package factory, as
   * shallowClone does.
   */
  protected OutputMessageBodyImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return MfmapPackage.eINSTANCE.getOutputMessageBody();
  }

  /**
   * Returns null both when the attribute was never set and when it was set to null;
   * isSetMessageSetID tells the two apart.
   */
  public String getMessageSetID() {
    return messageSetID;
  }

  /**
   * The old value and old flag are saved before they are overwritten so the notification can
   * report them. The last argument is true only when this call moves the attribute from unset to
   * set. For example, a first call with "A" reports old null, new "A", true; a second call reports
   * false. A null argument still marks the attribute as set.
   */
  public void setMessageSetID(String newMessageSetID) {
    String oldMessageSetID = messageSetID;
    messageSetID = newMessageSetID;
    boolean oldMessageSetIDESet = messageSetIDESet;
    messageSetIDESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMessageSetID, messageSetID, !oldMessageSetIDESet));
  }

  /**
   * The value is reset to the default null and the flag is cleared. The notification's last
   * argument is the old flag, so unsetting an attribute that is already unset still notifies, but
   * reports false.
   */
  public void unsetMessageSetID() {
    String oldMessageSetID = messageSetID;
    boolean oldMessageSetIDESet = messageSetIDESet;
    messageSetID = MESSAGE_SET_ID_EDEFAULT;
    messageSetIDESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldMessageSetID, MESSAGE_SET_ID_EDEFAULT, oldMessageSetIDESet));
  }

  public boolean isSetMessageSetID() {
    return messageSetIDESet;
  }

  public String getWireFormat() {
    return wireFormat;
  }

  /**
   * Follows the same pattern as setMessageSetID, under feature ID 8.
   */
  public void setWireFormat(String newWireFormat) {
    String oldWireFormat = wireFormat;
    wireFormat = newWireFormat;
    boolean oldWireFormatESet = wireFormatESet;
    wireFormatESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, oldWireFormat, wireFormat, !oldWireFormatESet));
  }

  /**
   * Follows the same pattern as unsetMessageSetID, under feature ID 8.
   */
  public void unsetWireFormat() {
    String oldWireFormat = wireFormat;
    boolean oldWireFormatESet = wireFormatESet;
    wireFormat = WIRE_FORMAT_EDEFAULT;
    wireFormatESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldWireFormat, WIRE_FORMAT_EDEFAULT, oldWireFormatESet));
  }

  public boolean isSetWireFormat() {
    return wireFormatESet;
  }

  /**
   * Here mappings is feature 6, not 5 as in OutputGlobalTypeResourceImpl, because parser domain
   * takes ID 5 in this class.
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 6:
          return ((InternalEList)getMappings()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // The object leaves its current container before it records the new one.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Removes from referenced symbols (2) or mappings (6). A negative ID clears the container link.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 2:
          return ((InternalEList)getReferencedSymbols()).basicRemove(otherEnd, msgs);
        case 6:
          return ((InternalEList)getMappings()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getUri();
      case 1:
        return getNameInMappings();
      case 2:
        return getReferencedSymbols();
      case 3:
        return getMessageName();
      case 4:
        return getMessageType();
      case 5:
        return getParserDomain();
      case 6:
        return getMappings();
      case 7:
        return getMessageSetID();
      case 8:
        return getWireFormat();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * String features are cast from newValue. For IDs 7 and 8 a null value still marks the attribute
   * as set, unlike eUnset. List features are cleared and then refilled from the Collection.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setUri((String)newValue);
        return;
      case 1:
        setNameInMappings((String)newValue);
        return;
      case 2:
        getReferencedSymbols().clear();
        getReferencedSymbols().addAll((Collection)newValue);
        return;
      case 3:
        setMessageName((String)newValue);
        return;
      case 4:
        setMessageType((String)newValue);
        return;
      case 5:
        setParserDomain((String)newValue);
        return;
      case 6:
        getMappings().clear();
        getMappings().addAll((Collection)newValue);
        return;
      case 7:
        setMessageSetID((String)newValue);
        return;
      case 8:
        setWireFormat((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * For IDs 7 and 8 this goes through the unset methods, so the flag is cleared and the value
   * returns to null.
   */
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        unsetUri();
        return;
      case 1:
        unsetNameInMappings();
        return;
      case 2:
        getReferencedSymbols().clear();
        return;
      case 3:
        unsetMessageName();
        return;
      case 4:
        unsetMessageType();
        return;
      case 5:
        unsetParserDomain();
        return;
      case 6:
        getMappings().clear();
        return;
      case 7:
        unsetMessageSetID();
        return;
      case 8:
        unsetWireFormat();
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * Scalar attributes report their set flag, not whether the value is non-null. Lists count as set
   * only when present and non-empty.
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return isSetUri();
      case 1:
        return isSetNameInMappings();
      case 2:
        return referencedSymbols != null && !referencedSymbols.isEmpty();
      case 3:
        return isSetMessageName();
      case 4:
        return isSetMessageType();
      case 5:
        return isSetParserDomain();
      case 6:
        return mappings != null && !mappings.isEmpty();
      case 7:
        return isSetMessageSetID();
      case 8:
        return isSetWireFormat();
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * A proxy returns only the superclass form. Otherwise the text looks like "... (messageSetID:
   * M1, wireFormat: <unset>)". An attribute that was set to null prints "null" instead of
   * "<unset>".
   */
  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (messageSetID: ");
    if (messageSetIDESet) result.append(messageSetID); else result.append("<unset>");
    result.append(", wireFormat: ");
    if (wireFormatESet) result.append(wireFormat); else result.append("<unset>");
    result.append(')');
    return result.toString();
  }

	/**
	 * Only the seven scalar values are copied; the referenced symbols and mappings lists are not.
	 * setMessageSetID and setWireFormat mark their attribute as set on the clone even when it was
	 * unset on the source. For example, a source with an unset wire format yields a clone whose
	 * wire format is set to null.
	 */
	public OutputMessageBody shallowClone()
	{
		MfmapFactory factory = MfmapPackage.eINSTANCE.getMfmapFactory();
		OutputMessageBody clone = factory.createOutputMessageBody();
		
		clone.setMessageName(this.getMessageName());
		clone.setMessageType(this.getMessageType());
		clone.setNameInMappings(this.getNameInMappings());
		clone.setParserDomain(this.getParserDomain());
		clone.setUri(this.getUri());
		clone.setMessageSetID(this.getMessageSetID());
		clone.setWireFormat(this.getWireFormat());
		
		return clone;
	}
  
} //OutputMessageBodyImpl
