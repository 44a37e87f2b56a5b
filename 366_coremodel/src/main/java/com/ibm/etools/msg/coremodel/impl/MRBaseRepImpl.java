/*
 * Models an abstract representation element that names its message set defaults twice: as an
 * object reference and as a string attribute. A read goes from getMessageSetDefaults through
 * basicGetMessageSetDefaults to a private lookup. That lookup returns the cached object or, when
 * none is cached, asks the MSGModelResolver singleton and caches what it returns. Writing the
 * reference stores the object in that cache and copies its name into the string attribute, which
 * is the only source of change notifications here. The reflective eGet, eSet, eUnset and eIsSet
 * methods map feature IDs 10 and 11 to these two features and pass IDs 0 to 9 to the inherited
 * accessors.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.utils.MSGModelResolver;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * An implementation of the model object '<em><b>MR Base Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseRepImpl#getMessageSetDefaultRep <em>Message Set Default Rep</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseRepImpl#getMessageSetDefaults <em>Message Set Defaults</em>}</li>
 * </ul>
 * </p>
 *
 */
public abstract class MRBaseRepImpl extends MRBaseModelElementImpl implements MRBaseRep {

    /**
     * The cached message set defaults object for this Rep.
     * 
     * @see com.ibm.etools.msg.coremodel.MRMessageSetRep
     */
    private MRMessageSetRep fMessageSetDefaultRep = null;

    /**
     * The default value of the '{@link #getMessageSetDefaultRep() <em>Message Set Default Rep</em>}' attribute.
     * 
     * @see #getMessageSetDefaultRep()
     */
    protected static final String MESSAGE_SET_DEFAULT_REP_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMessageSetDefaultRep() <em>Message Set Default Rep</em>}' attribute.
     * 
     * @see #getMessageSetDefaultRep()
     */
    protected String messageSetDefaultRep = MESSAGE_SET_DEFAULT_REP_EDEFAULT;

    protected MRBaseRepImpl() {
        super();
    }

    protected EClass eStaticClass() {
        // Ties this object to its metadata in the package singleton; the reflective methods below
        // turn features into the IDs their switches use against this class.
        return MSGCoreModelPackage.eINSTANCE.getMRBaseRep();
    }

    public String getMessageSetDefaultRep() {
        return messageSetDefaultRep;
    }

    /**
     * Changes only the name string and sends a SET notification for feature 10 when listeners
     * exist; the cached defaults object is left as it is, so getMessageSetDefaults keeps returning
     * whatever was cached before.
     */
    public void setMessageSetDefaultRep(String newMessageSetDefaultRep) {
        String oldMessageSetDefaultRep = messageSetDefaultRep;
        messageSetDefaultRep = newMessageSetDefaultRep;
        // The notification is built without comparing old and new, so setting the same string
        // again still notifies.
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
                10, oldMessageSetDefaultRep,
                messageSetDefaultRep));
    }

    /**
     * A proxy is resolved only on this path; the resolved object is returned but the cache keeps
     * what was stored in it.
     */
    public MRMessageSetRep getMessageSetDefaults() {
        MRMessageSetRep messageSetDefaults = basicGetMessageSetDefaults();
        if (messageSetDefaults != null) {
            return (MRMessageSetRep) eResolveProxy((InternalEObject) messageSetDefaults);
        }
        return null;
    }

    /**
     * Non-resolving access used by eGet when resolve is false and by eIsSet; because it goes
     * through the cache it can still run the resolver lookup on first use.
     */
    public MRMessageSetRep basicGetMessageSetDefaults() {
        return getMessageSetDefaultsImpl();
    }

    /**
     * Returns the cached message set defaults, resolving them on first use.
     */
    private MRMessageSetRep getMessageSetDefaultsImpl() {
        // A null cache means either nothing was looked up yet or the resolver returned null last
        // time; in both cases the lookup runs again, so an absent defaults object is looked up on
        // every call.
        if (fMessageSetDefaultRep != null) {
            // If there is a cached value, return it
            return fMessageSetDefaultRep;
        }

        // The resolver result, possibly null, becomes the cache; for example a first call that
        // gets object X makes later calls return X with no further lookup until
        // setMessageSetDefaults replaces it.
        fMessageSetDefaultRep = MSGModelResolver.getInstance().resolveMessageSetDefaults(this);

        return fMessageSetDefaultRep;
    }

    /**
     * A non-null argument must be an MRMessageSetRepImpl because its name is read through that
     * cast; null clears both the cache and the name, after which the next read asks the resolver
     * again.
     */
    public void setMessageSetDefaults(MRMessageSetRep newMessageSetDefaults) {
        setMessageSetDefaultsImpl(newMessageSetDefaults);
    }

    private void setMessageSetDefaultsImpl(MRMessageSetRep newMessageSetDefaults) {
        // Cache first, then name: the name setter sends the only notification of this call, so
        // listeners reacting to it already see the new object in the cache.
        fMessageSetDefaultRep = newMessageSetDefaults;
        setMessageSetDefaultRep(newMessageSetDefaults == null ? null
                : ((MRMessageSetRepImpl) newMessageSetDefaults).getName());
    }

    /**
     * Non-negative IDs are this object's own features; a negative ID is EMF's convention for the
     * container side, making otherEnd the new container.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        // Among this object's own features only the annotations list (feature 0) accepts inverse
        // adds here; other IDs go to the dynamic handler.
        if (featureID >= 0) {
            switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // The object is first detached from its current container so it never sits in two
        // containers; those removal notifications are chained into msgs.
        if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Runs when an object held by one of the containment features below is taken away from the
     * other end; lists drop it with basicRemove and single references are set to null, so no
     * second inverse call is made.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
                case 3:
                    return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
                case 5:
                    return basicSetMRBaseAuxiliaryInfo(null, msgs);
                case 6:
                    return basicSetChangeHistory(null, msgs);
                case 7:
                    return basicSetLogicalModelExtension(null, msgs);
                case 8:
                    return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
                case 9:
                    return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means the container released this object, so the container link is
        // cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * The resolve flag matters only for features 4 and 11, where it picks between the
     * proxy-resolving getter and the basic one; other IDs fall through to dynamic lookup.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch(eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getEAnnotations();
            case 1:
                return getName();
            case 2:
                return getDescription();
            case 3:
                return getAlternateDescription();
            case 4:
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
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * List features are replaced by clear then addAll; feature 11 goes through
     * setMessageSetDefaults, so it also rewrites the name in feature 10.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch(eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getEAnnotations().clear();
                getEAnnotations().addAll((Collection) newValue);
                return;
            case 1:
                setName((String) newValue);
                return;
            case 2:
                setDescription((String) newValue);
                return;
            case 3:
                getAlternateDescription().clear();
                getAlternateDescription().addAll((Collection) newValue);
                return;
            case 4:
                setSchemaObject((XSDComponent) newValue);
                return;
            case 5:
                setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
                return;
            case 6:
                setChangeHistory((MRHistory) newValue);
                return;
            case 7:
                setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
                return;
            case 8:
                getSchemaRules().clear();
                getSchemaRules().addAll((Collection) newValue);
                return;
            case 9:
                setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
                return;
            case 10:
                setMessageSetDefaultRep((String) newValue);
                return;
            case 11:
                setMessageSetDefaults((MRMessageSetRep) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Unsetting feature 11 clears both the cached object and the name string, while unsetting
     * feature 10 clears only the string.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch(eDerivedStructuralFeatureID(eFeature)) {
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
                setSchemaObject((XSDComponent) null);
                return;
            case 5:
                setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
                return;
            case 6:
                setChangeHistory((MRHistory) null);
                return;
            case 7:
                setLogicalModelExtension((MRBaseLogicalModelextension) null);
                return;
            case 8:
                getSchemaRules().clear();
                return;
            case 9:
                setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
                return;
            case 10:
                setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
                return;
            case 11:
                setMessageSetDefaults((MRMessageSetRep) null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Feature 11 counts as set whenever the cache lookup yields an object, so this check can call
     * the resolver and fill the cache as a side effect.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch(eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return eAnnotations != null && !eAnnotations.isEmpty();
            case 1:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 2:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT
                        .equals(description);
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
                // With a null default, the string counts as set exactly when it is non-null.
                return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null
                        : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
            case 11:
                return basicGetMessageSetDefaults() != null;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        // A proxy prints only the inherited text, without the attribute value.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (messageSetDefaultRep: ");
        result.append(messageSetDefaultRep);
        result.append(')');
        return result.toString();
    }

}
