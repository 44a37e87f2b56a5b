/*
 * Models a JMS destination as an EMF object: a contained list of binding properties plus a create
 * mode, a JNDI name and a destination type. Typed setters store values and fire change
 * notifications when listeners exist. The reflective eGet, eSet, eUnset and eIsSet methods route
 * feature IDs 0 to 3 to those same accessors. Create mode and destination type are unsettable, so
 * a bit in the shared flags field records an explicit set apart from the value, while the JNDI
 * name counts as set whenever it is non-null.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.BindingProperty;
import com.ibm.etools.sca.binding.jmsBinding.DestinationType;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSCreateResource;
import com.ibm.etools.sca.binding.jmsBinding.JMSDestination;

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

public class JMSDestinationImpl extends EObjectImpl
        implements
            JMSDestination {
    /**
     * Stays null until getProperty first runs; eIsSet treats null and empty alike.
     */
    protected EList<BindingProperty> property;
    protected static final JMSCreateResource CREATE_EDEFAULT = JMSCreateResource.IF_NOT_EXIST;
    protected JMSCreateResource create = CREATE_EDEFAULT;
    protected static final String JNDI_NAME_EDEFAULT = null;
    protected String jndiName = JNDI_NAME_EDEFAULT;
    protected static final DestinationType DESTINATION_TYPE_EDEFAULT = DestinationType.QUEUE;
    protected DestinationType destinationType = DESTINATION_TYPE_EDEFAULT;

    /* Flag that identifies whether or not each attribute is set. */
    protected static final int CREATE_ESETFLAG
            = 1;
    protected static final int DESTINATION_TYPE_ESETFLAG
            = 2;

    /**
     * Bit 1 marks create as set and bit 2 destination type. Setting both gives 3; unsetCreate then
     * clears bit 1, leaving 2.
     */
    protected int flags = 0;

    protected JMSDestinationImpl() {
        super();

    }
    protected EClass eStaticClass() {
        return JMSBindingPackage.Literals.JMS_DESTINATION;
    }

    /**
     * Builds the containment list on first call under feature ID 0, so elements added to it get
     * this destination as their container.
     */
    public EList<BindingProperty> getProperty() {
        if (property == null) {
            property = new EObjectContainmentEList(BindingProperty.class, this,
                    0);
        }
        return property;
    }

    public JMSCreateResource getCreate() {
        return create;
    }

    /**
     * A null argument stores IF_NOT_EXIST instead but still raises the set bit, so isSetCreate is
     * true afterwards.
     */
    public void setCreate(JMSCreateResource newCreate) {
        JMSCreateResource oldCreate = create;
        create = newCreate == null ? CREATE_EDEFAULT : newCreate;
        // The old set state is read before the bit is raised so the notification can report
        // whether this call is the first to set the attribute.
        boolean oldCreateESet = (flags & CREATE_ESETFLAG) != 0;
        flags |= CREATE_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCreate, create, !oldCreateESet));
    }

    /**
     * Restores the default and clears the bit; the UNSET notification passes the old set state, so
     * unsetting an already unset attribute can be told apart.
     */
    public void unsetCreate() {
        JMSCreateResource oldCreate = create;
        boolean oldCreateESet = (flags & CREATE_ESETFLAG) != 0;
        create = CREATE_EDEFAULT;
        flags &= ~CREATE_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldCreate, CREATE_EDEFAULT, oldCreateESet));
    }

    public boolean isSetCreate() {
        return (flags & CREATE_ESETFLAG) != 0;
    }

    public String getJndiName() {
        return jndiName;
    }

    /**
     * The JNDI name has no set bit and keeps null as given, so its notification carries no
     * set-state argument.
     */
    public void setJndiName(String newJndiName) {
        String oldJndiName = jndiName;
        jndiName = newJndiName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldJndiName, jndiName));
    }

    public DestinationType getDestinationType() {
        return destinationType;
    }

    /**
     * Same pattern as setCreate: null falls back to QUEUE and the attribute still counts as set.
     */
    public void setDestinationType(DestinationType newDestinationType) {
        DestinationType oldDestinationType = destinationType;
        destinationType = newDestinationType == null ? DESTINATION_TYPE_EDEFAULT : newDestinationType;
        boolean oldDestinationTypeESet = (flags & DESTINATION_TYPE_ESETFLAG) != 0;
        flags |= DESTINATION_TYPE_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDestinationType, destinationType, !oldDestinationTypeESet));
    }

    public void unsetDestinationType() {
        DestinationType oldDestinationType = destinationType;
        boolean oldDestinationTypeESet = (flags & DESTINATION_TYPE_ESETFLAG) != 0;
        destinationType = DESTINATION_TYPE_EDEFAULT;
        flags &= ~DESTINATION_TYPE_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldDestinationType, DESTINATION_TYPE_EDEFAULT, oldDestinationTypeESet));
    }

    public boolean isSetDestinationType() {
        return (flags & DESTINATION_TYPE_ESETFLAG) != 0;
    }

    /**
     * Runs when a contained property is detached from the other side; basicRemove drops it without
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
     * Feature IDs 0 to 3 go to the typed getters; the resolve and coreType flags only reach the
     * superclass for other IDs.
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0 :
                return getProperty();
            case 1 :
                return getCreate();
            case 2 :
                return getJndiName();
            case 3 :
                return getDestinationType();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            // The list is replaced, not merged: current properties are cleared before the new
            // Collection is added.
            case 0 :
                getProperty().clear();
                getProperty().addAll((Collection)newValue);
                return;
            case 1 :
                setCreate((JMSCreateResource)newValue);
                return;
            case 2 :
                setJndiName((String)newValue);
                return;
            case 3 :
                setDestinationType((DestinationType)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * The list is emptied, the unsettable attributes are unset so their bits clear, and the JNDI
     * name goes back to null.
     */
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0 :
                getProperty().clear();
                return;
            case 1 :
                unsetCreate();
                return;
            case 2 :
                setJndiName(JNDI_NAME_EDEFAULT);
                return;
            case 3 :
                unsetDestinationType();
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0 :
                return property != null && !property.isEmpty();
            case 1 :
                return isSetCreate();
            case 2 :
                // With a null default this reduces to jndiName != null.
                return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
            case 3 :
                return isSetDestinationType();
        }
        return super.eIsSet(featureID);
    }

    /**
     * Create and destination type print as <unset> when their bit is clear, even though a default
     * is stored; proxies print only the superclass form.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (create: ");
        if ((flags & CREATE_ESETFLAG) != 0) result.append(create); else result.append("<unset>");
        result.append(", jndiName: ");
        result.append(jndiName);
        result.append(", destinationType: ");
        if ((flags & DESTINATION_TYPE_ESETFLAG) != 0) result.append(destinationType); else result.append("<unset>");
        result.append(')');
        return result.toString();
    }

} //JMSDestinationImpl
