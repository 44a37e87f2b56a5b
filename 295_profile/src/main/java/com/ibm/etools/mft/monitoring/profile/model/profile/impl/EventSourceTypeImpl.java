/*
 * Models an event source with three optional contained query children (event-point,
 * application-data and bitstream-data), an unsettable enabled flag and a plain eventSourceAddress
 * string. A child setter detaches the old child, attaches the new one, swaps the field through
 * basicSet and dispatches one notification chain. Feature IDs 0 to 2 are the children, 3 is
 * enabled and 4 is the address; these numbers must match across the accessors and every reflective
 * switch. eInverseRemove handles only 0 to 2, since the attributes have no container link.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.ApplicationDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.BitstreamDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventPointDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventSourceType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EventSourceTypeImpl extends EObjectImpl implements EventSourceType {
	protected EventPointDataQueryType eventPointDataQuery;
	protected ApplicationDataQueryType applicationDataQuery;
	protected BitstreamDataQueryType bitstreamDataQuery;
	protected static final boolean ENABLED_EDEFAULT = false;
	protected boolean enabled = ENABLED_EDEFAULT;
	/**
	 * Records whether setEnabled was called since creation or the last unsetEnabled; the value
	 * alone cannot tell the false default from an explicit false.
	 */
	protected boolean enabledESet;
	protected static final String EVENT_SOURCE_ADDRESS_EDEFAULT = null;
	/**
	 * Has no set flag, so null, the default, is the only way this attribute reads as absent.
	 */
	protected String eventSourceAddress = EVENT_SOURCE_ADDRESS_EDEFAULT;

	protected EventSourceTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProfilePackage.Literals.EVENT_SOURCE_TYPE;
	}

	public EventPointDataQueryType getEventPointDataQuery() {
		return eventPointDataQuery;
	}

	/**
	 * Swaps the field and, when listeners exist, queues a feature-0 SET onto msgs, starting a
	 * chain if msgs is null; the caller dispatches it. eInverseRemove calls it with null when the
	 * child leaves this object.
	 */
	public NotificationChain basicSetEventPointDataQuery(EventPointDataQueryType newEventPointDataQuery, NotificationChain msgs) {
		EventPointDataQueryType oldEventPointDataQuery = eventPointDataQuery;
		eventPointDataQuery = newEventPointDataQuery;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldEventPointDataQuery, newEventPointDataQuery);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * For a different object: detach the old child, attach the new one with EOPPOSITE_FEATURE_BASE
	 * minus 0 as the containment marker, then swap and dispatch the gathered chain. For the same
	 * object, listeners only get a SET with equal old and new values.
	 */
	public void setEventPointDataQuery(EventPointDataQueryType newEventPointDataQuery) {
		if (newEventPointDataQuery != eventPointDataQuery) {
			NotificationChain msgs = null;
			if (eventPointDataQuery != null)
				msgs = ((InternalEObject)eventPointDataQuery).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newEventPointDataQuery != null)
				msgs = ((InternalEObject)newEventPointDataQuery).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetEventPointDataQuery(newEventPointDataQuery, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newEventPointDataQuery, newEventPointDataQuery));
	}

	public ApplicationDataQueryType getApplicationDataQuery() {
		return applicationDataQuery;
	}

	public NotificationChain basicSetApplicationDataQuery(ApplicationDataQueryType newApplicationDataQuery, NotificationChain msgs) {
		ApplicationDataQueryType oldApplicationDataQuery = applicationDataQuery;
		applicationDataQuery = newApplicationDataQuery;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldApplicationDataQuery, newApplicationDataQuery);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same steps as setEventPointDataQuery with feature ID 1.
	 */
	public void setApplicationDataQuery(ApplicationDataQueryType newApplicationDataQuery) {
		if (newApplicationDataQuery != applicationDataQuery) {
			NotificationChain msgs = null;
			if (applicationDataQuery != null)
				msgs = ((InternalEObject)applicationDataQuery).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newApplicationDataQuery != null)
				msgs = ((InternalEObject)newApplicationDataQuery).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetApplicationDataQuery(newApplicationDataQuery, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newApplicationDataQuery, newApplicationDataQuery));
	}

	public BitstreamDataQueryType getBitstreamDataQuery() {
		return bitstreamDataQuery;
	}

	public NotificationChain basicSetBitstreamDataQuery(BitstreamDataQueryType newBitstreamDataQuery, NotificationChain msgs) {
		BitstreamDataQueryType oldBitstreamDataQuery = bitstreamDataQuery;
		bitstreamDataQuery = newBitstreamDataQuery;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldBitstreamDataQuery, newBitstreamDataQuery);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same steps with feature ID 2.
	 */
	public void setBitstreamDataQuery(BitstreamDataQueryType newBitstreamDataQuery) {
		if (newBitstreamDataQuery != bitstreamDataQuery) {
			NotificationChain msgs = null;
			if (bitstreamDataQuery != null)
				msgs = ((InternalEObject)bitstreamDataQuery).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newBitstreamDataQuery != null)
				msgs = ((InternalEObject)newBitstreamDataQuery).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetBitstreamDataQuery(newBitstreamDataQuery, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newBitstreamDataQuery, newBitstreamDataQuery));
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Marks the flag set even for false: setEnabled(false) on a new object leaves enabled false
	 * but makes eIsSet(3) true and sends a notification with its set-state change flag true.
	 */
	public void setEnabled(boolean newEnabled) {
		boolean oldEnabled = enabled;
		enabled = newEnabled;
		boolean oldEnabledESet = enabledESet;
		enabledESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEnabled, enabled, !oldEnabledESet));
	}

	/**
	 * Restores false and clears the flag; the notification's last argument says whether it had
	 * been set.
	 */
	public void unsetEnabled() {
		boolean oldEnabled = enabled;
		boolean oldEnabledESet = enabledESet;
		enabled = ENABLED_EDEFAULT;
		enabledESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldEnabled, ENABLED_EDEFAULT, oldEnabledESet));
	}

	public boolean isSetEnabled() {
		return enabledESet;
	}

	public String getEventSourceAddress() {
		return eventSourceAddress;
	}

	/**
	 * No equality check and no set flag, so each call notifies listeners even when the value is
	 * unchanged.
	 */
	public void setEventSourceAddress(String newEventSourceAddress) {
		String oldEventSourceAddress = eventSourceAddress;
		eventSourceAddress = newEventSourceAddress;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEventSourceAddress, eventSourceAddress));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetEventPointDataQuery(null, msgs);
			case 1:
				return basicSetApplicationDataQuery(null, msgs);
			case 2:
				return basicSetBitstreamDataQuery(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getEventPointDataQuery();
			case 1:
				return getApplicationDataQuery();
			case 2:
				return getBitstreamDataQuery();
			case 3:
				// Boxes the primitive because the reflective API returns Object.
				return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getEventSourceAddress();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setEventPointDataQuery((EventPointDataQueryType)newValue);
				return;
			case 1:
				setApplicationDataQuery((ApplicationDataQueryType)newValue);
				return;
			case 2:
				setBitstreamDataQuery((BitstreamDataQueryType)newValue);
				return;
			case 3:
				// Unboxing means a null newValue throws NullPointerException; eUnset(3) is the way
				// back to the default.
				setEnabled(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setEventSourceAddress((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setEventPointDataQuery((EventPointDataQueryType)null);
				return;
			case 1:
				setApplicationDataQuery((ApplicationDataQueryType)null);
				return;
			case 2:
				setBitstreamDataQuery((BitstreamDataQueryType)null);
				return;
			case 3:
				unsetEnabled();
				return;
			case 4:
				// Resets to the null default through the setter, so listeners receive a SET, not
				// an UNSET notification.
				setEventSourceAddress(EVENT_SOURCE_ADDRESS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return eventPointDataQuery != null;
			case 1:
				return applicationDataQuery != null;
			case 2:
				return bitstreamDataQuery != null;
			case 3:
				return isSetEnabled();
			case 4:
				// With a null default this reduces to eventSourceAddress != null, so an empty
				// string still counts as set.
				return EVENT_SOURCE_ADDRESS_EDEFAULT == null ? eventSourceAddress != null : !EVENT_SOURCE_ADDRESS_EDEFAULT.equals(eventSourceAddress);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (enabled: ");
		// Shows <unset> rather than false when enabled was never set or was unset.
		if (enabledESet) result.append(enabled); else result.append("<unset>");
		result.append(", eventSourceAddress: ");
		result.append(eventSourceAddress);
		result.append(')');
		return result.toString();
	}

} //EventSourceTypeImpl
