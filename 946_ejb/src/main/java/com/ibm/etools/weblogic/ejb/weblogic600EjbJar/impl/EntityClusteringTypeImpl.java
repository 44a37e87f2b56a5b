/*
 * Represents the clustering settings of an entity as an EMF object with four string attributes:
 * whether the home is clusterable, the home load algorithm, the home call router class name and
 * the server-side stub choice. Values are stored as given, with no parsing of flags or class
 * names. The typed accessors and the reflective eGet, eSet, eUnset and eIsSet meet on the feature
 * ids 0 to 3, which also label the SET notifications, so changes made by either path reach the
 * same fields and the same listeners.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EntityClusteringTypeImpl extends EObjectImpl implements EntityClusteringType {

	/**
	 * Because the constructor is protected, it can be reached only from this package or a
	 * subclass. All fields start at their null defaults.
	 */
	protected EntityClusteringTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getEntityClusteringType();
	}

	protected static final String HOME_IS_CLUSTERABLE_EDEFAULT = null;	
	protected String homeIsClusterable = HOME_IS_CLUSTERABLE_EDEFAULT;
	public String getHomeIsClusterable() {
		return homeIsClusterable;
	}
	public void setHomeIsClusterable(String newHomeIsClusterable) {
		String oldHomeIsClusterable = homeIsClusterable;
		homeIsClusterable = newHomeIsClusterable;
		// The old value is read first so the notification can report the change from it. Without
		// listeners, no notification object is made.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHomeIsClusterable, homeIsClusterable));
	}
	protected static final String HOME_LOAD_ALGORITHM_EDEFAULT = null;	
	protected String homeLoadAlgorithm = HOME_LOAD_ALGORITHM_EDEFAULT;
	public String getHomeLoadAlgorithm() {
		return homeLoadAlgorithm;
	}
	public void setHomeLoadAlgorithm(String newHomeLoadAlgorithm) {
		String oldHomeLoadAlgorithm = homeLoadAlgorithm;
		homeLoadAlgorithm = newHomeLoadAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldHomeLoadAlgorithm, homeLoadAlgorithm));
	}
	protected static final String HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT = null;	
	protected String homeCallRouterClassName = HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT;
	public String getHomeCallRouterClassName() {
		return homeCallRouterClassName;
	}
	/**
	 * Stores the class name as plain text. Nothing here loads or checks the class.
	 */
	public void setHomeCallRouterClassName(String newHomeCallRouterClassName) {
		String oldHomeCallRouterClassName = homeCallRouterClassName;
		homeCallRouterClassName = newHomeCallRouterClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHomeCallRouterClassName, homeCallRouterClassName));
	}
	protected static final String USE_SERVERSIDE_STUBS_EDEFAULT = null;	
	protected String useServersideStubs = USE_SERVERSIDE_STUBS_EDEFAULT;
	public String getUseServersideStubs() {
		return useServersideStubs;
	}
	public void setUseServersideStubs(String newUseServersideStubs) {
		String oldUseServersideStubs = useServersideStubs;
		useServersideStubs = newUseServersideStubs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUseServersideStubs, useServersideStubs));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The case numbers follow the same 0 to 3 numbering as the notifications. A feature
		// outside that range is passed to the dynamic getter.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: return getHomeIsClusterable();
			case 1: return getHomeLoadAlgorithm();
			case 2: return getHomeCallRouterClassName();
			case 3: return getUseServersideStubs();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Because of the cast, a non-String value throws ClassCastException and the setter
			// never runs.
			case 0: setHomeIsClusterable((String)newValue); return;
			case 1: setHomeLoadAlgorithm((String)newValue); return;
			case 2: setHomeCallRouterClassName((String)newValue); return;
			case 3: setUseServersideStubs((String)newValue); return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Reset goes through each setter, so a SET notification with a null new value is still
			// sent.
			case 0: setHomeIsClusterable(HOME_IS_CLUSTERABLE_EDEFAULT); return;
			case 1: setHomeLoadAlgorithm(HOME_LOAD_ALGORITHM_EDEFAULT); return;
			case 2: setHomeCallRouterClassName(HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT); return;
			case 3: setUseServersideStubs(USE_SERVERSIDE_STUBS_EDEFAULT); return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// With null defaults, set means non-null: after setHomeLoadAlgorithm("x"), case 1
			// gives true, and eUnset on it brings it back to false.
			case 0: return HOME_IS_CLUSTERABLE_EDEFAULT == null ? homeIsClusterable != null : !HOME_IS_CLUSTERABLE_EDEFAULT.equals(homeIsClusterable);
			case 1: return HOME_LOAD_ALGORITHM_EDEFAULT == null ? homeLoadAlgorithm != null : !HOME_LOAD_ALGORITHM_EDEFAULT.equals(homeLoadAlgorithm);
			case 2: return HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? homeCallRouterClassName != null : !HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT.equals(homeCallRouterClassName);
			case 3: return USE_SERVERSIDE_STUBS_EDEFAULT == null ? useServersideStubs != null : !USE_SERVERSIDE_STUBS_EDEFAULT.equals(useServersideStubs);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the inherited form. Otherwise the four values follow in id order.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (homeIsClusterable: ");
		result.append(homeIsClusterable);
		result.append(", homeLoadAlgorithm: ");
		result.append(homeLoadAlgorithm);
		result.append(", homeCallRouterClassName: ");
		result.append(homeCallRouterClassName);
		result.append(", useServersideStubs: ");
		result.append(useServersideStubs);
		result.append(')');
		return result.toString();
	}

}
