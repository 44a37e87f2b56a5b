/*
 * Holds connection pool parameters as an EMF model object: three contained child objects (size, XA
 * and connection-check parameters) and four plain string attributes. Feature IDs 0 to 6 tie each
 * typed accessor to the reflective eGet, eSet, eUnset and eIsSet, which dispatch on them; the
 * children use IDs 0, 1 and 4. Setting a child goes through its setter, which detaches the old
 * child and attaches the new one through the inverse calls, then stores the field through the
 * matching basicSet method, and dispatches all notifications gathered on the way in one go.
 * eInverseRemove clears a child field when that child leaves, and clears this object's container
 * link when its own parent lets go.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionCheckParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.PoolParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.SizeParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;
import com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Pool Params Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.PoolParamsTypeImpl#getSizeParams <em>Size Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.PoolParamsTypeImpl#getXaParams <em>Xa Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.PoolParamsTypeImpl#getLoginDelaySeconds <em>Login Delay Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.PoolParamsTypeImpl#getLeakProfilingEnabled <em>Leak Profiling Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.PoolParamsTypeImpl#getConnectionCheckParams <em>Connection Check Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.PoolParamsTypeImpl#getJdbcxaDebugLevel <em>Jdbcxa Debug Level</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.PoolParamsTypeImpl#getRemoveInfectedConnectionsEnabled <em>Remove Infected Connections Enabled</em>}</li>
 * </ul>
 * </p>
 *
 */
public class PoolParamsTypeImpl extends EObjectImpl implements PoolParamsType {
	/**
	 * The cached value of the '{@link #getSizeParams() <em>Size Params</em>}' containment reference.
	 * @see #getSizeParams()
	 */
	protected SizeParamsType sizeParams = null;

	/**
	 * The cached value of the '{@link #getXaParams() <em>Xa Params</em>}' containment reference.
	 * @see #getXaParams()
	 */
	protected XaParamsType xaParams = null;

	/**
	 * The default value of the '{@link #getLoginDelaySeconds() <em>Login Delay Seconds</em>}' attribute.
	 * @see #getLoginDelaySeconds()
	 */
	protected static final String LOGIN_DELAY_SECONDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLoginDelaySeconds() <em>Login Delay Seconds</em>}' attribute.
	 * @see #getLoginDelaySeconds()
	 */
	protected String loginDelaySeconds = LOGIN_DELAY_SECONDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getLeakProfilingEnabled() <em>Leak Profiling Enabled</em>}' attribute.
	 * @see #getLeakProfilingEnabled()
	 */
	protected static final String LEAK_PROFILING_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLeakProfilingEnabled() <em>Leak Profiling Enabled</em>}' attribute.
	 * @see #getLeakProfilingEnabled()
	 */
	protected String leakProfilingEnabled = LEAK_PROFILING_ENABLED_EDEFAULT;

	/**
	 * The cached value of the '{@link #getConnectionCheckParams() <em>Connection Check Params</em>}' containment reference.
	 * @see #getConnectionCheckParams()
	 */
	protected ConnectionCheckParamsType connectionCheckParams = null;

	/**
	 * The default value of the '{@link #getJdbcxaDebugLevel() <em>Jdbcxa Debug Level</em>}' attribute.
	 * @see #getJdbcxaDebugLevel()
	 */
	protected static final String JDBCXA_DEBUG_LEVEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJdbcxaDebugLevel() <em>Jdbcxa Debug Level</em>}' attribute.
	 * @see #getJdbcxaDebugLevel()
	 */
	protected String jdbcxaDebugLevel = JDBCXA_DEBUG_LEVEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getRemoveInfectedConnectionsEnabled() <em>Remove Infected Connections Enabled</em>}' attribute.
	 * @see #getRemoveInfectedConnectionsEnabled()
	 */
	protected static final String REMOVE_INFECTED_CONNECTIONS_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRemoveInfectedConnectionsEnabled() <em>Remove Infected Connections Enabled</em>}' attribute.
	 * @see #getRemoveInfectedConnectionsEnabled()
	 */
	protected String removeInfectedConnectionsEnabled = REMOVE_INFECTED_CONNECTIONS_ENABLED_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can create instances; all three
	 * child references and all four strings start as null.
	 */
	protected PoolParamsTypeImpl() {
		super();
	}

	/**
	 * Supplies the EClass used by eDerivedStructuralFeatureID, so the local IDs 0 to 6 hard-coded
	 * below have to follow this EClass's feature order.
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getPoolParamsType();
	}

	public SizeParamsType getSizeParams() {
		return sizeParams;
	}

	/**
	 * Stores the child without touching its container link, so callers must already have done the
	 * inverse bookkeeping, as setSizeParams and eInverseRemove do. The notification becomes the
	 * chain when msgs is null, or is appended to it otherwise, leaving dispatch to the caller.
	 */
	public NotificationChain basicSetSizeParams(SizeParamsType newSizeParams, NotificationChain msgs) {
		SizeParamsType oldSizeParams = sizeParams;
		sizeParams = newSizeParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldSizeParams, newSizeParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The inverse calls pass EOPPOSITE_FEATURE_BASE - 0, the negative ID EMF uses for a
	 * containment with no opposite feature, so each child's container pointer is cleared or set to
	 * this object. Assigning the same child again changes nothing but still notifies listeners,
	 * with the same object as old and new value.
	 */
	public void setSizeParams(SizeParamsType newSizeParams) {
		if (newSizeParams != sizeParams) {
			NotificationChain msgs = null;
			// Detaching the old child first lets its container-change notification join the same
			// chain.
			if (sizeParams != null)
				msgs = ((InternalEObject)sizeParams).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			// eInverseAdd makes this object the new child's container; under EMF containment a
			// child that sits in another container is taken out of it first, so one child never
			// has two parents.
			if (newSizeParams != null)
				msgs = ((InternalEObject)newSizeParams).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetSizeParams(newSizeParams, msgs);
			// msgs stays null when no object involved had listeners, so there is nothing to
			// dispatch.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newSizeParams, newSizeParams));
	}

	public XaParamsType getXaParams() {
		return xaParams;
	}

	/**
	 * Same pattern as basicSetSizeParams, with feature ID 1.
	 */
	public NotificationChain basicSetXaParams(XaParamsType newXaParams, NotificationChain msgs) {
		XaParamsType oldXaParams = xaParams;
		xaParams = newXaParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldXaParams, newXaParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store and dispatch order as setSizeParams, using feature ID 1 and
	 * EOPPOSITE_FEATURE_BASE - 1.
	 */
	public void setXaParams(XaParamsType newXaParams) {
		if (newXaParams != xaParams) {
			NotificationChain msgs = null;
			if (xaParams != null)
				msgs = ((InternalEObject)xaParams).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newXaParams != null)
				msgs = ((InternalEObject)newXaParams).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetXaParams(newXaParams, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newXaParams, newXaParams));
	}

	public String getLoginDelaySeconds() {
		return loginDelaySeconds;
	}

	/**
	 * A plain string attribute with no containment bookkeeping; the value is stored as given and
	 * never parsed, so a non-numeric string is kept unchanged.
	 */
	public void setLoginDelaySeconds(String newLoginDelaySeconds) {
		String oldLoginDelaySeconds = loginDelaySeconds;
		loginDelaySeconds = newLoginDelaySeconds;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLoginDelaySeconds, loginDelaySeconds));
		}
	}

	public String getLeakProfilingEnabled() {
		return leakProfilingEnabled;
	}

	/**
	 * Also kept as a string rather than a boolean; notifications use feature ID 3.
	 */
	public void setLeakProfilingEnabled(String newLeakProfilingEnabled) {
		String oldLeakProfilingEnabled = leakProfilingEnabled;
		leakProfilingEnabled = newLeakProfilingEnabled;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldLeakProfilingEnabled, leakProfilingEnabled));
		}
	}

	public ConnectionCheckParamsType getConnectionCheckParams() {
		return connectionCheckParams;
	}

	/**
	 * Uses feature ID 4, since IDs 2 and 3 belong to the two string attributes declared before
	 * this reference.
	 */
	public NotificationChain basicSetConnectionCheckParams(ConnectionCheckParamsType newConnectionCheckParams, NotificationChain msgs) {
		ConnectionCheckParamsType oldConnectionCheckParams = connectionCheckParams;
		connectionCheckParams = newConnectionCheckParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldConnectionCheckParams, newConnectionCheckParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setSizeParams, with feature ID 4 and EOPPOSITE_FEATURE_BASE - 4.
	 */
	public void setConnectionCheckParams(ConnectionCheckParamsType newConnectionCheckParams) {
		if (newConnectionCheckParams != connectionCheckParams) {
			NotificationChain msgs = null;
			if (connectionCheckParams != null)
				msgs = ((InternalEObject)connectionCheckParams).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newConnectionCheckParams != null)
				msgs = ((InternalEObject)newConnectionCheckParams).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetConnectionCheckParams(newConnectionCheckParams, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newConnectionCheckParams, newConnectionCheckParams));
	}

	public String getJdbcxaDebugLevel() {
		return jdbcxaDebugLevel;
	}

	/**
	 * String attribute with feature ID 5; no parsing or range check is done.
	 */
	public void setJdbcxaDebugLevel(String newJdbcxaDebugLevel) {
		String oldJdbcxaDebugLevel = jdbcxaDebugLevel;
		jdbcxaDebugLevel = newJdbcxaDebugLevel;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldJdbcxaDebugLevel, jdbcxaDebugLevel));
		}
	}

	public String getRemoveInfectedConnectionsEnabled() {
		return removeInfectedConnectionsEnabled;
	}

	/**
	 * String attribute with feature ID 6, the last local feature of this class.
	 */
	public void setRemoveInfectedConnectionsEnabled(String newRemoveInfectedConnectionsEnabled) {
		String oldRemoveInfectedConnectionsEnabled = removeInfectedConnectionsEnabled;
		removeInfectedConnectionsEnabled = newRemoveInfectedConnectionsEnabled;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldRemoveInfectedConnectionsEnabled, removeInfectedConnectionsEnabled));
		}
	}

	/**
	 * Called when a link must be undone from this side: only the basicSet form is used, because
	 * the object on the other end handles its own half, and going through the public setter would
	 * start the inverse calls a second time.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs name one of this object's own features, here a child leaving; only the
		// containment IDs 0, 1 and 4 are handled locally.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetSizeParams(null, msgs);
				case 1:
					return basicSetXaParams(null, msgs);
				case 4:
					return basicSetConnectionCheckParams(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means this object's parent is dropping it, so its container link is reset
		// to null.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Maps local IDs 0 to 6 to the typed getters; children come back as the stored objects, with
	 * no proxy resolution in this class.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSizeParams();
			case 1:
				return getXaParams();
			case 2:
				return getLoginDelaySeconds();
			case 3:
				return getLeakProfilingEnabled();
			case 4:
				return getConnectionCheckParams();
			case 5:
				return getJdbcxaDebugLevel();
			case 6:
				return getRemoveInfectedConnectionsEnabled();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts throw ClassCastException on a value of the wrong type. Child features go through the
	 * containment setters, so setting them reflectively still updates container links and
	 * notifies.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSizeParams((SizeParamsType)newValue);
				return;
			case 1:
				setXaParams((XaParamsType)newValue);
				return;
			case 2:
				setLoginDelaySeconds((String)newValue);
				return;
			case 3:
				setLeakProfilingEnabled((String)newValue);
				return;
			case 4:
				setConnectionCheckParams((ConnectionCheckParamsType)newValue);
				return;
			case 5:
				setJdbcxaDebugLevel((String)newValue);
				return;
			case 6:
				setRemoveInfectedConnectionsEnabled((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Children are cleared by setting null, which also detaches the old child; strings go back to
	 * their null defaults.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSizeParams((SizeParamsType)null);
				return;
			case 1:
				setXaParams((XaParamsType)null);
				return;
			case 2:
				setLoginDelaySeconds(LOGIN_DELAY_SECONDS_EDEFAULT);
				return;
			case 3:
				setLeakProfilingEnabled(LEAK_PROFILING_ENABLED_EDEFAULT);
				return;
			case 4:
				setConnectionCheckParams((ConnectionCheckParamsType)null);
				return;
			case 5:
				setJdbcxaDebugLevel(JDBCXA_DEBUG_LEVEL_EDEFAULT);
				return;
			case 6:
				setRemoveInfectedConnectionsEnabled(REMOVE_INFECTED_CONNECTIONS_ENABLED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A child counts as set when non-null. Every string default is null, so those cases reduce to
	 * a non-null test, and an empty string counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return sizeParams != null;
			case 1:
				return xaParams != null;
			case 2:
				return LOGIN_DELAY_SECONDS_EDEFAULT == null ? loginDelaySeconds != null : !LOGIN_DELAY_SECONDS_EDEFAULT.equals(loginDelaySeconds);
			case 3:
				return LEAK_PROFILING_ENABLED_EDEFAULT == null ? leakProfilingEnabled != null : !LEAK_PROFILING_ENABLED_EDEFAULT.equals(leakProfilingEnabled);
			case 4:
				return connectionCheckParams != null;
			case 5:
				return JDBCXA_DEBUG_LEVEL_EDEFAULT == null ? jdbcxaDebugLevel != null : !JDBCXA_DEBUG_LEVEL_EDEFAULT.equals(jdbcxaDebugLevel);
			case 6:
				return REMOVE_INFECTED_CONNECTIONS_ENABLED_EDEFAULT == null ? removeInfectedConnectionsEnabled != null : !REMOVE_INFECTED_CONNECTIONS_ENABLED_EDEFAULT.equals(removeInfectedConnectionsEnabled);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Lists only the four string attributes; the three child objects are left out, so printing
	 * does not walk into them.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (loginDelaySeconds: ");
		result.append(loginDelaySeconds);
		result.append(", leakProfilingEnabled: ");
		result.append(leakProfilingEnabled);
		result.append(", jdbcxaDebugLevel: ");
		result.append(jdbcxaDebugLevel);
		result.append(", removeInfectedConnectionsEnabled: ");
		result.append(removeInfectedConnectionsEnabled);
		result.append(')');
		return result.toString();
	}

} //PoolParamsTypeImpl
