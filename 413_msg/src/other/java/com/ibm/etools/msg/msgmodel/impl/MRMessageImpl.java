/*
 * Implements a message model object whose state is a lazily created containment list of message
 * representations (feature 7) and a resolvable reference to a global element as its message
 * definition (feature 8), on top of the inherited features 0 to 6. The reflective methods eGet,
 * eSet, eUnset and eIsSet map a feature to its numeric ID and hand off to the typed accessors, so
 * both paths reach the same fields and send the same notifications. eInverseAdd and eInverseRemove
 * keep each containment link and the container pointer in step from the other side.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRGlobalElement;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRMessage;
import com.ibm.etools.msg.msgmodel.MRMessageRep;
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
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MR Message</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageImpl#getMRMessageRep <em>MR Message Rep</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageImpl#getMessageDefinition <em>Message Definition</em>}</li>
 * </ul>
 * </p>
 * Feature IDs: 0 annotations, 1 name, 2 description, 3 alternate description,
 * 4 base auxiliary info, 5 change history, 6 model element auxiliary info,
 * 7 message reps, 8 message definition.
 */
public class MRMessageImpl extends MRBaseModelElementImpl implements MRMessage {

    public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    /**
     * The cached value of the '{@link #getMRMessageRep() <em>MR Message Rep</em>}' containment reference list.
     * @see #getMRMessageRep()
     */
    protected EList mrMessageRep = null;

    /**
     * The cached value of the '{@link #getMessageDefinition() <em>Message Definition</em>}' reference.
     * @see #getMessageDefinition()
     */
    protected MRGlobalElement messageDefinition = null;

    /**
     * Protected, so only subclasses and classes in this package can create instances.
     */
    protected MRMessageImpl() {
        super();
    }

    /**
     * The metaclass is taken from the package singleton, and every feature ID used in the switches
     * below is resolved against it.
     */
    protected EClass eStaticClass() {
        return MSGModelPackage.eINSTANCE.getMRMessage();
    }

    /**
     * The list is created on first access and is bound to this object with feature ID 7. Adding a
     * representation therefore makes this message its container, and removing one clears that
     * link. Callers always get a list, never null, but the field stays null until the first call,
     * which eIsSet relies on.
     */
    public EList getMRMessageRep() {
        if (mrMessageRep == null) {
            mrMessageRep = new EObjectContainmentEList(MRMessageRep.class, this, 7);
        }
        return mrMessageRep;
    }

    public MRGlobalElement getMessageDefinition() {
        // A proxy is resolved only on read. The resolved object replaces the cached proxy, so
        // later calls skip the work. A RESOLVE notification with the old proxy and the new object
        // is sent only when resolution returned a different instance, so a proxy that cannot be
        // resolved is returned unchanged and sends nothing.
        if (messageDefinition != null && messageDefinition.eIsProxy()) {
            MRGlobalElement oldMessageDefinition = messageDefinition;
            messageDefinition = (MRGlobalElement)EcoreUtil.resolve(messageDefinition, this);
            if (messageDefinition != oldMessageDefinition) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldMessageDefinition, messageDefinition));
            }
        }
        return messageDefinition;
    }

    /**
     * Returns the raw field, which may be an unresolved proxy, with no resolution and no
     * notification. eGet uses it when resolve is false.
     */
    public MRGlobalElement basicGetMessageDefinition() {
        return messageDefinition;
    }

    /**
     * Plain assignment with no inverse bookkeeping, since this reference is not containment. A SET
     * notification carrying the old and new values is sent whenever listeners need it, even when
     * the value does not change.
     */
    public void setMessageDefinition(MRGlobalElement newMessageDefinition) {
        MRGlobalElement oldMessageDefinition = messageDefinition;
        messageDefinition = newMessageDefinition;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMessageDefinition, messageDefinition));
    }

    /**
     * A non-negative featureID names a feature of this object, and only annotations (0) are
     * handled here; other IDs go to the dynamic fallback. A negative ID means another object is
     * adopting this one as its child.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // The object is detached from its current container first, so it never ends up held by two
        // containers at once.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * List features drop otherEnd with basicRemove, which records notifications in msgs without
     * calling back into otherEnd. Single-valued containment features 4 to 6 are cleared to null
     * the same way. A negative ID clears the container pointer.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
                case 3:
                    return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
                case 4:
                    return basicSetMRBaseAuxiliaryInfo(null, msgs);
                case 5:
                    return basicSetChangeHistory(null, msgs);
                case 6:
                    return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
                case 7:
                    return ((InternalEList)getMRMessageRep()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * The resolve flag affects only feature 8, where true may replace a proxy and false returns
     * the raw field.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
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
            case 5:
                return getChangeHistory();
            case 6:
                return getMRBaseModelElementAuxiliaryInfo();
            case 7:
                return getMRMessageRep();
            case 8:
                if (resolve)
                    return getMessageDefinition();
                return basicGetMessageDefinition();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Every list feature is replaced by clear then addAll, so newValue must be a Collection; for
     * feature 7, clearing also releases the old representations from this container.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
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
                getAlternateDescription().clear();
                getAlternateDescription().addAll((Collection)newValue);
                return;
            case 4:
                setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
                return;
            case 5:
                setChangeHistory((MRHistory)newValue);
                return;
            case 6:
                setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
                return;
            case 7:
                getMRMessageRep().clear();
                getMRMessageRep().addAll((Collection)newValue);
                return;
            case 8:
                setMessageDefinition((MRGlobalElement)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Lists are emptied rather than set to null, and description goes through its own unset method
     * instead of a default assignment.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getEAnnotations().clear();
                return;
            case 1:
                setName(NAME_EDEFAULT);
                return;
            case 2:
                unsetDescription();
                return;
            case 3:
                getAlternateDescription().clear();
                return;
            case 4:
                setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
                return;
            case 5:
                setChangeHistory((MRHistory)null);
                return;
            case 6:
                setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
                return;
            case 7:
                getMRMessageRep().clear();
                return;
            case 8:
                setMessageDefinition((MRGlobalElement)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Lists count as set only when they exist and are not empty, so a list that was created but
     * emptied reads as unset. The name is compared with NAME_EDEFAULT in a null-safe way.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return eAnnotations != null && !eAnnotations.isEmpty();
            case 1:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 2:
                return isSetDescription();
            case 3:
                return alternateDescription != null && !alternateDescription.isEmpty();
            case 4:
                return mrBaseAuxiliaryInfo != null;
            case 5:
                return changeHistory != null;
            case 6:
                return mrBaseModelElementAuxiliaryInfo != null;
            case 7:
                return mrMessageRep != null && !mrMessageRep.isEmpty();
            case 8:
                // The raw field is checked, so an unresolved proxy counts as set without
                // triggering resolution.
                return messageDefinition != null;
        }
        return eDynamicIsSet(eFeature);
    }

}
