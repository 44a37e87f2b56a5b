/*
 * Holds the shared state of an abstract view: plain attributes (label, display type, role), a
 * contained background color, and a container link to an interface unit. It also has two contained
 * lists of action triggers and a data set reference that may be a proxy and is not contained.
 * Feature IDs 0 to 2 are read through inherited members, IDs 3 to 10 are added here, and the same
 * numbers drive the reflective switches, the notifications and the inverse add and remove
 * bookkeeping. Containment changes gather their notifications in a NotificationChain and send them
 * in one dispatch after both ends are updated. The InterfaceUnit and ActionTrigger classes are
 * loaded by name on first use and kept in static fields.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.RGBValue;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.model.ViewDisplayType;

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

public abstract class ViewImpl extends CompositionImpl implements View {
    /**
     @see #setLabel(String)
     */
    protected static final String LABEL_EDEFAULT = null;
    /**
     @see #setLabel(String)
     */
    protected String label = LABEL_EDEFAULT;
    /**
     @see #setDisplayType(ViewDisplayType)
     */
    protected static final ViewDisplayType DISPLAY_TYPE_EDEFAULT = ViewDisplayType.FORM_LITERAL;
    /**
     @see #setDisplayType(ViewDisplayType)
     */
    protected ViewDisplayType displayType = DISPLAY_TYPE_EDEFAULT;
    /**
     @see #setBackgroundColor(RGBValue)
     */
    protected RGBValue backgroundColor = null;
    /**
     @see #setRole(String)
     */
    protected static final String ROLE_EDEFAULT = null;
    /**
     @see #setRole(String)
     */
    protected String role = ROLE_EDEFAULT;
    /**
     Action triggers contained by this view.
     */
    protected EList actionTriggers = null;
    /**
     @see #setDataSet(DataSet)
     */
    protected DataSet dataSet = null;
    /**
     Action triggers removed from this view, still held in containment.
     */
    protected EList removedActions = null;

    protected ViewImpl() {
        super();
    }
    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getView();
    }
    public String getLabel() {
        return label;
    }
    /**
     @see #getLabel()
     */
    public void setLabel(String newLabel) {
        String oldLabel = label;
        label = newLabel;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldLabel, label));
        }
    }
    public ViewDisplayType getDisplayType() {
        return displayType;
    }
    /**
     @see #getDisplayType
     */
    public void setDisplayType(ViewDisplayType newDisplayType) {
        ViewDisplayType oldDisplayType = displayType;
        // A null display type becomes FORM_LITERAL, so this setter never leaves the field null.
        displayType = newDisplayType == null ? DISPLAY_TYPE_EDEFAULT : newDisplayType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDisplayType, displayType));
        }
    }
    public RGBValue getBackgroundColor() {
        return backgroundColor;
    }
    /**
     @see #getBackgroundColor
     */
    public NotificationChain basicSetBackgroundColor(RGBValue newBackgroundColor, NotificationChain msgs) {
        // Only swaps the field and queues a notification; the caller must update the other end of
        // the containment and dispatch the returned chain.
        RGBValue oldBackgroundColor = backgroundColor;
        backgroundColor = newBackgroundColor;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldBackgroundColor, newBackgroundColor);
            // The first notification starts the chain, and later ones are appended to it.
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }
    /**
     @see #getBackgroundColor
     */
    public void setBackgroundColor(RGBValue newBackgroundColor) {
        // The comparison is by identity: assigning the same object again skips the containment
        // work and only sends a SET whose old and new values are equal.
        if (newBackgroundColor != backgroundColor) {
            NotificationChain msgs = null;
            // -6 is -1 minus feature ID 5, which tells the old color it was held by this view's
            // feature 5 without an opposite reference, so it clears its container; the new color
            // gets the same ID when it is attached.
            if (backgroundColor != null)
                msgs = ((InternalEObject)backgroundColor).eInverseRemove(this, -6, null, msgs);
            if (newBackgroundColor != null)
                msgs = ((InternalEObject)newBackgroundColor).eInverseAdd(this, -6, null, msgs);
            // The field is swapped only after both colors have been detached and attached, and one
            // dispatch then sends every queued notification.
            msgs = basicSetBackgroundColor(newBackgroundColor, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, newBackgroundColor, newBackgroundColor));
    }
    public String getRole() {
        return role;
    }
    /**
     @see #getRole()
     */
    public void setRole(String newRole) {
        String oldRole = role;
        role = newRole;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldRole, role));
        }
    }
    public InterfaceUnit getInterfaceUnit() {
        // Returns null when the view has no container or sits under any other feature, so a unit
        // is reported only for container feature 7.
        if (eContainerFeatureID != 7) return null;
        return (InterfaceUnit)eContainer;
    }
    /**
     @see #getInterfaceUnit()
     */
    public void setInterfaceUnit(InterfaceUnit newInterfaceUnit) {
        // Real work happens when the unit differs from the current container, or when that same
        // non-null object holds this view under a feature other than 7; otherwise only a SET
        // notification with equal old and new values is sent.
        if (newInterfaceUnit != eContainer || (eContainerFeatureID != 7 && newInterfaceUnit != null)) {
            // Rejects a unit that lies inside this view, which would create a containment cycle.
            if (EcoreUtil.isAncestor(this, newInterfaceUnit))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            // The view is detached from its current container first, so it is never held by two
            // containers at once.
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            // Asks the unit to add this view to the unit's feature 5, the opposite end of this
            // view's feature 7.
            if (newInterfaceUnit != null)
                msgs = ((InternalEObject)newInterfaceUnit).eInverseAdd(this, 5, (interfaceUnitClass == null ? (interfaceUnitClass = classForName("com.ibm.etools.mdl.model.InterfaceUnit")) : interfaceUnitClass), msgs);
            msgs = eBasicSetContainer((InternalEObject)newInterfaceUnit, 7, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, newInterfaceUnit, newInterfaceUnit));
    }
    public EList getActionTriggers() {
        // The list is created on first access and owned by this view under feature 8, so adding a
        // trigger takes it out of its previous container.
        if (actionTriggers == null) {
            actionTriggers = new EObjectContainmentEList(actionTriggerClass == null ? (actionTriggerClass = classForName("com.ibm.etools.mdl.model.ActionTrigger")) : actionTriggerClass, this, 8);
        }
        return actionTriggers;
    }
    public DataSet getDataSet() {
        // A proxy is resolved on read and the result is kept in the field; a RESOLVE notification
        // is sent only when resolution returned a different object.
        if (dataSet != null && dataSet.eIsProxy()) {
            DataSet oldDataSet = dataSet;
            dataSet = (DataSet)eResolveProxy((InternalEObject)dataSet);
            if (dataSet != oldDataSet) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 9, oldDataSet, dataSet));
                }
            }
        }
        return dataSet;
    }
    /**
     * Returns the stored reference without resolving it, so the result may be a proxy.
     */
    public DataSet basicGetDataSet() {
        return dataSet;
    }
    /**
     @see #getDataSet()
     */
    public void setDataSet(DataSet newDataSet) {
        // No inverse bookkeeping is done here: the data set is not contained, and this setter sets
        // no link back to the view.
        DataSet oldDataSet = dataSet;
        dataSet = newDataSet;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldDataSet, dataSet));
        }
    }
    public EList getRemovedActions() {
        // Uses the same ActionTrigger element class as the action-trigger list but feature 10, so
        // a trigger added here is removed by containment from whichever list held it before.
        if (removedActions == null) {
            removedActions = new EObjectContainmentEList(actionTriggerClass == null ? (actionTriggerClass = classForName("com.ibm.etools.mdl.model.ActionTrigger")) : actionTriggerClass, this, 10);
        }
        return removedActions;
    }
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseClass, NotificationChain msgs) {
        // A non-negative ID comes from a reference with an opposite end, and only the interface
        // unit link (7) is handled here.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, inverseClass)) {
                case 7:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 7, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, inverseClass, msgs);
            }
        }
        // A negative ID means a container holds this view without an opposite reference; the old
        // container is released first, and the negative ID is stored as the container feature.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseClass, NotificationChain msgs) {
        // Each case undoes one link on this side only, without calling back into the other end.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, inverseClass)) {
                case 2:
                    return ((InternalEList)getVolatileFields()).basicRemove(otherEnd, msgs);
                case 5:
                    return basicSetBackgroundColor(null, msgs);
                case 7:
                    return eBasicSetContainer(null, 7, msgs);
                case 8:
                    return ((InternalEList)getActionTriggers()).basicRemove(otherEnd, msgs);
                case 10:
                    return ((InternalEList)getRemovedActions()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, inverseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // Container feature 7 means an interface unit holds this view through the unit's feature
        // 5, so the unit is asked to drop it from there.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 7:
                    return eContainer.eInverseRemove(this, 5, (interfaceUnitClass == null ? (interfaceUnitClass = classForName("com.ibm.etools.mdl.model.InterfaceUnit")) : interfaceUnitClass), msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // For a negative container ID the owning feature is found as -1 minus the ID; for example,
        // ID -9 gives feature 8 of the container.
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getName();
            case 1:
                return getDescription();
            case 2:
                return getVolatileFields();
            case 3:
                return getLabel();
            case 4:
                return getDisplayType();
            case 5:
                return getBackgroundColor();
            case 6:
                return getRole();
            case 7:
                return getInterfaceUnit();
            case 8:
                return getActionTriggers();
            case 9:
                // The resolve flag decides whether a data set proxy is resolved before it is
                // returned.
                if (resolve) return getDataSet();
                return basicGetDataSet();
            case 10:
                return getRemovedActions();
        }
        return eDynamicGet(eFeature, resolve);
    }
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName((String)newValue);
                return;
            case 1:
                setDescription((String)newValue);
                return;
            case 2:
                // List features are replaced as a whole: first cleared, then filled from newValue,
                // which must be a Collection.
                getVolatileFields().clear();
                getVolatileFields().addAll((Collection)newValue);
                return;
            case 3:
                setLabel((String)newValue);
                return;
            case 4:
                setDisplayType((ViewDisplayType)newValue);
                return;
            case 5:
                setBackgroundColor((RGBValue)newValue);
                return;
            case 6:
                setRole((String)newValue);
                return;
            case 7:
                setInterfaceUnit((InterfaceUnit)newValue);
                return;
            case 8:
                getActionTriggers().clear();
                getActionTriggers().addAll((Collection)newValue);
                return;
            case 9:
                setDataSet((DataSet)newValue);
                return;
            case 10:
                getRemovedActions().clear();
                getRemovedActions().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName(NAME_EDEFAULT);
                return;
            case 1:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 2:
                getVolatileFields().clear();
                return;
            case 3:
                setLabel(LABEL_EDEFAULT);
                return;
            case 4:
                // Unset restores FORM_LITERAL rather than null.
                setDisplayType(DISPLAY_TYPE_EDEFAULT);
                return;
            case 5:
                setBackgroundColor((RGBValue)null);
                return;
            case 6:
                setRole(ROLE_EDEFAULT);
                return;
            case 7:
                setInterfaceUnit((InterfaceUnit)null);
                return;
            case 8:
                getActionTriggers().clear();
                return;
            case 9:
                setDataSet((DataSet)null);
                return;
            case 10:
                getRemovedActions().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 1:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 2:
                // A list counts as set only once it exists and is non-empty, so an empty list and
                // one never created give the same answer.
                return volatileFields != null && !volatileFields.isEmpty();
            case 3:
                return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
            case 4:
                // Compared by reference with the FORM_LITERAL default.
                return displayType != DISPLAY_TYPE_EDEFAULT;
            case 5:
                return backgroundColor != null;
            case 6:
                return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
            case 7:
                // Goes through the getter, so a view held under any other container feature counts
                // as unset here.
                return getInterfaceUnit() != null;
            case 8:
                return actionTriggers != null && !actionTriggers.isEmpty();
            case 9:
                return dataSet != null;
            case 10:
                return removedActions != null && !removedActions.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }
    public String toString() {
        // A proxy prints only the inherited text, without the attribute suffix.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (label: ");
        result.append(label);
        result.append(", displayType: ");
        result.append(displayType);
        result.append(", role: ");
        result.append(role);
        result.append(')');
        return result.toString();
    }

    /**
     * Cached class of InterfaceUnit, loaded on first use.
     */
    static Class interfaceUnitClass;
    /**
     * Cached class of ActionTrigger, loaded on first use.
     */
    static Class actionTriggerClass;
    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class classForName(String className) {
        // Fills the interfaceUnitClass and actionTriggerClass caches; the first caller sets each
        // cache, and later calls reuse it.
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException exception) {
            // A missing model class becomes an Error, so callers need not handle a checked
            // exception.
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

}
