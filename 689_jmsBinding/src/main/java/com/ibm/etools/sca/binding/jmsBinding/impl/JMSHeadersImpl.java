/*
 * Models JMS header settings as an EMF object: a contained list of user properties plus delivery
 * mode, priority, time to live and type. Typed accessors store each value and emit change
 * notifications when listeners exist, and the reflective methods route feature IDs 0 to 4 to them.
 * Delivery mode, priority and time to live are unsettable, with one bit each in the shared flags
 * field marking an explicit set, so a stored default can still read as set. Type has no bit and
 * counts as set when non-null.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.DeliveryModeType;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSHeaders;
import com.ibm.etools.sca.binding.jmsBinding.JMSUserProperty;
import com.ibm.etools.sca.binding.jmsBinding.PriorityType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class JMSHeadersImpl extends EObjectImpl
        implements
            JMSHeaders {
    /**
     * Stays null until getProperty first runs; eIsSet reports it unset when null or empty.
     */
    protected EList<JMSUserProperty> property;
    /**
     * Values used when an attribute is unset or set to null: PERSISTENT delivery, priority literal
     * _4, and 0 for time to live.
     */
    protected static final DeliveryModeType DELIVERY_MODE_EDEFAULT = DeliveryModeType.PERSISTENT;
    protected DeliveryModeType deliveryMode = DELIVERY_MODE_EDEFAULT;
    protected static final PriorityType PRIORITY_EDEFAULT = PriorityType._4;
    protected PriorityType priority = PRIORITY_EDEFAULT;
    protected static final long TIME_TO_LIVE_EDEFAULT = 0L;
    protected long timeToLive = TIME_TO_LIVE_EDEFAULT;
    protected static final String TYPE_EDEFAULT = null;
    protected String type = TYPE_EDEFAULT;

    /* Flag that identifies whether or not each attribute is set. */
    protected static final int DELIVERY_MODE_ESETFLAG
            = 1;
    protected static final int PRIORITY_ESETFLAG
            = 2;
    protected static final int TIME_TO_LIVE_ESETFLAG
            = 4;

    /**
     * Bit 1 marks delivery mode, 2 priority and 4 time to live. Setting delivery mode and time to
     * live gives 5; unsetPriority leaves 5 unchanged, while unsetDeliveryMode drops it to 4.
     */
    protected int flags = 0;

    protected JMSHeadersImpl() {
        super();

    }
    protected EClass eStaticClass() {
        return JMSBindingPackage.Literals.JMS_HEADERS;
    }

    /**
     * Lazily creates the containment list under feature ID 0, making this object the container of
     * each element added.
     */
    public EList<JMSUserProperty> getProperty() {
        if (property == null) {
            property = new EObjectContainmentEList(JMSUserProperty.class, this,
                    0);
        }
        return property;
    }

    public DeliveryModeType getDeliveryMode() {
        return deliveryMode;
    }

    /**
     * Null is replaced by PERSISTENT yet the set bit is still raised, so isSetDeliveryMode is true
     * after setDeliveryMode(null).
     */
    public void setDeliveryMode(DeliveryModeType newDeliveryMode) {
        DeliveryModeType oldDeliveryMode = deliveryMode;
        deliveryMode = newDeliveryMode == null ? DELIVERY_MODE_EDEFAULT : newDeliveryMode;
        // The old set state is captured before the bit is raised, so the notification's last
        // argument is true only when the attribute was previously unset.
        boolean oldDeliveryModeESet = (flags & DELIVERY_MODE_ESETFLAG) != 0;
        flags |= DELIVERY_MODE_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDeliveryMode, deliveryMode, !oldDeliveryModeESet));
    }

    /**
     * The UNSET notification reports the default as the new value and passes whether the attribute
     * had been set.
     */
    public void unsetDeliveryMode() {
        DeliveryModeType oldDeliveryMode = deliveryMode;
        boolean oldDeliveryModeESet = (flags & DELIVERY_MODE_ESETFLAG) != 0;
        deliveryMode = DELIVERY_MODE_EDEFAULT;
        flags &= ~DELIVERY_MODE_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldDeliveryMode, DELIVERY_MODE_EDEFAULT, oldDeliveryModeESet));
    }

    public boolean isSetDeliveryMode() {
        return (flags & DELIVERY_MODE_ESETFLAG) != 0;
    }

    public PriorityType getPriority() {
        return priority;
    }

    /**
     * Follows setDeliveryMode: null becomes priority _4 and still counts as set.
     */
    public void setPriority(PriorityType newPriority) {
        PriorityType oldPriority = priority;
        priority = newPriority == null ? PRIORITY_EDEFAULT : newPriority;
        boolean oldPriorityESet = (flags & PRIORITY_ESETFLAG) != 0;
        flags |= PRIORITY_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPriority, priority, !oldPriorityESet));
    }

    public void unsetPriority() {
        PriorityType oldPriority = priority;
        boolean oldPriorityESet = (flags & PRIORITY_ESETFLAG) != 0;
        priority = PRIORITY_EDEFAULT;
        flags &= ~PRIORITY_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldPriority, PRIORITY_EDEFAULT, oldPriorityESet));
    }

    public boolean isSetPriority() {
        return (flags & PRIORITY_ESETFLAG) != 0;
    }

    public long getTimeToLive() {
        return timeToLive;
    }

    /**
     * A primitive long needs no null fallback; an explicit 0 equals the default, and only the flag
     * bit lets isSetTimeToLive tell the two apart.
     */
    public void setTimeToLive(long newTimeToLive) {
        long oldTimeToLive = timeToLive;
        timeToLive = newTimeToLive;
        boolean oldTimeToLiveESet = (flags & TIME_TO_LIVE_ESETFLAG) != 0;
        flags |= TIME_TO_LIVE_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldTimeToLive, timeToLive, !oldTimeToLiveESet));
    }

    public void unsetTimeToLive() {
        long oldTimeToLive = timeToLive;
        boolean oldTimeToLiveESet = (flags & TIME_TO_LIVE_ESETFLAG) != 0;
        timeToLive = TIME_TO_LIVE_EDEFAULT;
        flags &= ~TIME_TO_LIVE_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldTimeToLive, TIME_TO_LIVE_EDEFAULT, oldTimeToLiveESet));
    }

    public boolean isSetTimeToLive() {
        return (flags & TIME_TO_LIVE_ESETFLAG) != 0;
    }

    public String getType() {
        return type;
    }

    /**
     * Type has no set bit; null is stored as given and eIsSet then treats it as unset.
     */
    public void setType(String newType) {
        String oldType = type;
        type = newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldType, type));
    }

    /**
     * Runs when a contained user property is detached elsewhere; basicRemove drops it without
     * starting another inverse removal.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 0 :
                return ((InternalEList)getProperty()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * Maps feature IDs 0 to 4 to the getters; time to live comes back boxed as a Long.
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0 :
                return getProperty();
            case 1 :
                return getDeliveryMode();
            case 2 :
                return getPriority();
            case 3 :
                return getTimeToLive();
            case 4 :
                return getType();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    public void eSet(int featureID, Object newValue) {
        // Feature 0 clears the current user properties before adding the new Collection, so the
        // list is replaced. Feature 3 unboxes a Long, so a null value there throws
        // NullPointerException; eUnset(3) returns time to live to its default.
        switch (featureID) {
            case 0 :
                getProperty().clear();
                getProperty().addAll((Collection)newValue);
                return;
            case 1 :
                setDeliveryMode((DeliveryModeType)newValue);
                return;
            case 2 :
                setPriority((PriorityType)newValue);
                return;
            case 3 :
                setTimeToLive((Long)newValue);
                return;
            case 4 :
                setType((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Unsettable attributes go through their unset methods so their bits clear; type is set back
     * to null and the list emptied.
     */
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0 :
                getProperty().clear();
                return;
            case 1 :
                unsetDeliveryMode();
                return;
            case 2 :
                unsetPriority();
                return;
            case 3 :
                unsetTimeToLive();
                return;
            case 4 :
                setType(TYPE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0 :
                return property != null && !property.isEmpty();
            case 1 :
                return isSetDeliveryMode();
            case 2 :
                return isSetPriority();
            case 3 :
                return isSetTimeToLive();
            case 4 :
                return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
        }
        return super.eIsSet(featureID);
    }

    /**
     * Attributes whose bit is clear print as <unset> though a default is stored; type prints as
     * is, and proxies print only the superclass form.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (deliveryMode: ");
        if ((flags & DELIVERY_MODE_ESETFLAG) != 0) result.append(deliveryMode); else result.append("<unset>");
        result.append(", priority: ");
        if ((flags & PRIORITY_ESETFLAG) != 0) result.append(priority); else result.append("<unset>");
        result.append(", timeToLive: ");
        if ((flags & TIME_TO_LIVE_ESETFLAG) != 0) result.append(timeToLive); else result.append("<unset>");
        result.append(", type: ");
        result.append(type);
        result.append(')');
        return result.toString();
    }

} //JMSHeadersImpl
