/*
 * Models an abstract structure element with two enumerated attributes and two containment lists on
 * top of the inherited model element features. Content (feature 10) is never null because null
 * input falls back to its default. Composition (feature 11) also keeps a flag recording whether it
 * was set, so an explicitly set default is told apart from an untouched one. The lists for
 * features 12 and 13 are created on first access, with an element type loaded by name and cached
 * in a static field shared by all instances. The reflective eGet, eSet, eUnset and eIsSet methods
 * dispatch on IDs 0 to 13 and pass others to dynamic handling.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRCompositionKind;
import com.ibm.etools.msg.coremodel.MRContentKind;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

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
 * An implementation of the model object '<em><b>MR Base Structure</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseStructureImpl#getContent <em>Content</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseStructureImpl#getComposition <em>Composition</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseStructureImpl#getMRStructureRep <em>MR Structure Rep</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseStructureImpl#getMultiElemRules <em>Multi Elem Rules</em>}</li>
 * </ul>
 * </p>
 *
 */
public abstract class MRBaseStructureImpl extends MRBaseModelElementImpl implements MRBaseStructure {

    /**
     * The default value of the '{@link #getContent() <em>Content</em>}' attribute.
     * 
     * @see #getContent()
     */
    protected static final MRContentKind CONTENT_EDEFAULT = MRContentKind.CLOSED_LITERAL;

    /**
     * The cached value of the '{@link #getContent() <em>Content</em>}' attribute.
     * 
     * @see #getContent()
     */
    protected MRContentKind content = CONTENT_EDEFAULT;

    /**
     * The default value of the '{@link #getComposition() <em>Composition</em>}' attribute.
     * 
     * @see #getComposition()
     */
    protected static final MRCompositionKind COMPOSITION_EDEFAULT = MRCompositionKind.UNORDERED_SET_LITERAL;

    /**
     * The cached value of the '{@link #getComposition() <em>Composition</em>}' attribute.
     * 
     * @see #getComposition()
     */
    protected MRCompositionKind composition = COMPOSITION_EDEFAULT;

    /**
     * This is true if the Composition attribute has been set.
     */
    protected boolean compositionESet = false;

    /**
     * The cached value of the '{@link #getMRStructureRep() <em>MR Structure Rep</em>}' containment reference list.
     * 
     * @see #getMRStructureRep()
     */
    protected EList mrStructureRep = null;

    /**
     * The cached value of the '{@link #getMultiElemRules() <em>Multi Elem Rules</em>}' containment reference
     * list.
     * 
     * @see #getMultiElemRules()
     */
    protected EList multiElemRules = null;

    protected MRBaseStructureImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return MSGCoreModelPackage.eINSTANCE.getMRBaseStructure();
    }

    public MRContentKind getContent() {
        return content;
    }

    /**
     * A null argument is stored as CLOSED_LITERAL, so content is never null; the SET notification
     * for feature 10 is sent even when the value did not change.
     */
    public void setContent(MRContentKind newContent) {
        MRContentKind oldContent = content;
        content = newContent == null ? CONTENT_EDEFAULT : newContent;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
                10, oldContent, content));
    }

    public MRCompositionKind getComposition() {
        return composition;
    }

    /**
     * Marks composition as set even for null or the default; for example setComposition(null)
     * leaves composition at UNORDERED_SET_LITERAL, yet isSetComposition then returns true.
     */
    public void setComposition(MRCompositionKind newComposition) {
        MRCompositionKind oldComposition = composition;
        composition = newComposition == null ? COMPOSITION_EDEFAULT : newComposition;
        boolean oldCompositionESet = compositionESet;
        compositionESet = true;
        // The last argument tells listeners whether this call changed the set state, which is true
        // only when composition was unset before.
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
                11, oldComposition, composition,
                !oldCompositionESet));
    }

    /**
     * Restores the default and clears the flag; the notification's last argument is true only if
     * composition had been set before this call.
     */
    public void unsetComposition() {
        MRCompositionKind oldComposition = composition;
        boolean oldCompositionESet = compositionESet;
        composition = COMPOSITION_EDEFAULT;
        compositionESet = false;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.UNSET,
                11, oldComposition,
                COMPOSITION_EDEFAULT, oldCompositionESet));
    }

    /**
     * Reports the flag rather than comparing values, so it can be true while composition equals
     * its default.
     */
    public boolean isSetComposition() {
        return compositionESet;
    }

    /**
     * Element type for the feature 12 list, loaded once by name and then shared by all instances.
     */
    static Class mrStructureRepClass;

    /**
     * Creates the list on first call, so callers never get null; added elements are contained by
     * this object under feature 12, and a missing element class surfaces as NoClassDefFoundError.
     */
    public EList getMRStructureRep() {
        if (mrStructureRep == null) {
            if (mrStructureRepClass == null) {
                try {
                    Class theClass =
                            Class.forName("com.ibm.etools.msg.coremodel.MRStructureRep");
                    mrStructureRepClass = theClass;
                } catch (ClassNotFoundException e) {
                    // Turns the checked exception into an unchecked error carrying only the
                    // original message, so the getter declares no exception.
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            // The ID 12 given here must match the case 12 entries in the reflective switches,
            // since the list reports changes and inverse links under it.
            mrStructureRep =
                    new EObjectContainmentEList(mrStructureRepClass, this, 12);
        }
        return mrStructureRep;
    }

    static Class multiElemRulesClass;

    /**
     * Same lazy pattern as getMRStructureRep, for feature 13 with MRRuleMultipleElement as the
     * element type cached in multiElemRulesClass.
     */
    public EList getMultiElemRules() {
        if (multiElemRules == null) {
            if (multiElemRulesClass == null) {
                try {
                    Class theClass =
                            Class.forName("com.ibm.etools.msg.coremodel.MRRuleMultipleElement");
                    multiElemRulesClass = theClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            multiElemRules =
                    new EObjectContainmentEList(multiElemRulesClass, this, 13);
        }
        return multiElemRules;
    }

    /**
     * Among own features only the annotations list takes inverse adds; a negative ID means
     * otherEnd is becoming the container, and the old container link is dropped first so the
     * object is never held by two containers.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Covers the containment features 3, 5 to 9, 12 and 13; an element taken from either structure
     * list is removed with basicRemove, which makes no second inverse call.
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
                case 12:
                    return ((InternalEList) getMRStructureRep()).basicRemove(otherEnd, msgs);
                case 13:
                    return ((InternalEList) getMultiElemRules()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means the container released this object, so the container link is
        // cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Only feature 4 honours the resolve flag; the list features return the live lists, creating
     * them if needed.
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
                return getContent();
            case 11:
                return getComposition();
            case 12:
                return getMRStructureRep();
            case 13:
                return getMultiElemRules();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * List features are replaced by clear then addAll, so the result follows the collection's
     * iteration order and added objects become contained by this object.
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
                setContent((MRContentKind) newValue);
                return;
            case 11:
                // Even a null value marks composition as set, leaving it at its default.
                setComposition((MRCompositionKind) newValue);
                return;
            case 12:
                getMRStructureRep().clear();
                getMRStructureRep().addAll((Collection) newValue);
                return;
            case 13:
                getMultiElemRules().clear();
                getMultiElemRules().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Content is reset by setting its default, so listeners get a SET event, while composition
     * goes through unsetComposition so its flag is cleared as well.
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
                setContent(CONTENT_EDEFAULT);
                return;
            case 11:
                unsetComposition();
                return;
            case 12:
                getMRStructureRep().clear();
                return;
            case 13:
                getMultiElemRules().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * List features are checked on the fields, not the getters, so this check never creates an
     * empty list.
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
                // Identity comparison with the default literal: an explicit CLOSED_LITERAL reports
                // false here, unlike composition, whose explicit default still reports true
                // through its flag.
                return content != CONTENT_EDEFAULT;
            case 11:
                return isSetComposition();
            case 12:
                return mrStructureRep != null && !mrStructureRep.isEmpty();
            case 13:
                return multiElemRules != null && !multiElemRules.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Always prints content but prints composition only when its flag is set, otherwise the text
     * <unset>; a proxy prints only the inherited text.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (content: ");
        result.append(content);
        result.append(", composition: ");
        if (compositionESet) result.append(composition);
        else result.append("<unset>");
        result.append(')');
        return result.toString();
    }

}
