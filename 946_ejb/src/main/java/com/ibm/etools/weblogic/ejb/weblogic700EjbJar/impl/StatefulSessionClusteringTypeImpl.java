package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Stateful Session Clustering Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionClusteringTypeImpl#getHomeIsClusterable <em>Home Is Clusterable</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionClusteringTypeImpl#getHomeLoadAlgorithm <em>Home Load Algorithm</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionClusteringTypeImpl#getHomeCallRouterClassName <em>Home Call Router Class Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionClusteringTypeImpl#getUseServersideStubs <em>Use Serverside Stubs</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionClusteringTypeImpl#getReplicationType <em>Replication Type</em>}</li>
 * </ul>
 * </p>
 */
public class StatefulSessionClusteringTypeImpl extends EObjectImpl implements StatefulSessionClusteringType {
	/**
	 * The default value of the '{@link #getHomeIsClusterable() <em>Home Is Clusterable</em>}' attribute.
	 * @see #getHomeIsClusterable()
	 */
	protected static final String HOME_IS_CLUSTERABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHomeIsClusterable() <em>Home Is Clusterable</em>}' attribute.
	 * @see #getHomeIsClusterable()
	 */
	protected String homeIsClusterable = HOME_IS_CLUSTERABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getHomeLoadAlgorithm() <em>Home Load Algorithm</em>}' attribute.
	 * @see #getHomeLoadAlgorithm()
	 */
	protected static final String HOME_LOAD_ALGORITHM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHomeLoadAlgorithm() <em>Home Load Algorithm</em>}' attribute.
	 * @see #getHomeLoadAlgorithm()
	 */
	protected String homeLoadAlgorithm = HOME_LOAD_ALGORITHM_EDEFAULT;

	/**
	 * The default value of the '{@link #getHomeCallRouterClassName() <em>Home Call Router Class Name</em>}' attribute.
	 * @see #getHomeCallRouterClassName()
	 */
	protected static final String HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHomeCallRouterClassName() <em>Home Call Router Class Name</em>}' attribute.
	 * @see #getHomeCallRouterClassName()
	 */
	protected String homeCallRouterClassName = HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getUseServersideStubs() <em>Use Serverside Stubs</em>}' attribute.
	 * @see #getUseServersideStubs()
	 */
	protected static final String USE_SERVERSIDE_STUBS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUseServersideStubs() <em>Use Serverside Stubs</em>}' attribute.
	 * @see #getUseServersideStubs()
	 */
	protected String useServersideStubs = USE_SERVERSIDE_STUBS_EDEFAULT;

	/**
	 * The default value of the '{@link #getReplicationType() <em>Replication Type</em>}' attribute.
	 * @see #getReplicationType()
	 */
	protected static final String REPLICATION_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplicationType() <em>Replication Type</em>}' attribute.
	 * @see #getReplicationType()
	 */
	protected String replicationType = REPLICATION_TYPE_EDEFAULT;

	protected StatefulSessionClusteringTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// Reflective calls resolve feature IDs against this EClass, taken from the package
		// singleton.
		return Weblogic700EjbJarPackage.eINSTANCE.getStatefulSessionClusteringType();
	}

	public String getHomeIsClusterable() {
		return homeIsClusterable;
	}

	public void setHomeIsClusterable(String newHomeIsClusterable) {
		String oldHomeIsClusterable = homeIsClusterable;
		homeIsClusterable = newHomeIsClusterable;
		// There is no equality check, so assigning the same value again still notifies listeners.
		// The old value is captured before the write so the event carries both values. Feature ID
		// 0 must stay in step with case 0 of eGet, eSet, eUnset and eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHomeIsClusterable, homeIsClusterable));
	}

	public String getHomeLoadAlgorithm() {
		return homeLoadAlgorithm;
	}

	public void setHomeLoadAlgorithm(String newHomeLoadAlgorithm) {
		String oldHomeLoadAlgorithm = homeLoadAlgorithm;
		homeLoadAlgorithm = newHomeLoadAlgorithm;
		// Feature ID 1 here must stay in step with case 1 of the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldHomeLoadAlgorithm, homeLoadAlgorithm));
	}

	public String getHomeCallRouterClassName() {
		return homeCallRouterClassName;
	}

	public void setHomeCallRouterClassName(String newHomeCallRouterClassName) {
		String oldHomeCallRouterClassName = homeCallRouterClassName;
		homeCallRouterClassName = newHomeCallRouterClassName;
		// Feature ID 2 here must stay in step with case 2 of the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHomeCallRouterClassName, homeCallRouterClassName));
	}

	public String getUseServersideStubs() {
		return useServersideStubs;
	}

	public void setUseServersideStubs(String newUseServersideStubs) {
		String oldUseServersideStubs = useServersideStubs;
		useServersideStubs = newUseServersideStubs;
		// Feature ID 3 here must stay in step with case 3 of the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUseServersideStubs, useServersideStubs));
	}

	public String getReplicationType() {
		return replicationType;
	}

	public void setReplicationType(String newReplicationType) {
		String oldReplicationType = replicationType;
		replicationType = newReplicationType;
		// Feature ID 4 here must stay in step with case 4 of the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldReplicationType, replicationType));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Cases 0 to 4 must match the feature IDs passed to ENotificationImpl in the
				// setters, and the feature order of this class in the package. Any other ID falls
				// through to dynamic lookup. The resolve flag has no effect on these plain string
				// attributes.
				return getHomeIsClusterable();
			case 1:
				return getHomeLoadAlgorithm();
			case 2:
				return getHomeCallRouterClassName();
			case 3:
				return getUseServersideStubs();
			case 4:
				return getReplicationType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The cast throws ClassCastException for any non-String value. Null passes through
				// and clears the attribute.
				setHomeIsClusterable((String)newValue);
				return;
			case 1:
				setHomeLoadAlgorithm((String)newValue);
				return;
			case 2:
				setHomeCallRouterClassName((String)newValue);
				return;
			case 3:
				setUseServersideStubs((String)newValue);
				return;
			case 4:
				setReplicationType((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting writes the null default through the public setter. Listeners get a SET
				// notification from the old value to null, not a separate unset event.
				setHomeIsClusterable(HOME_IS_CLUSTERABLE_EDEFAULT);
				return;
			case 1:
				setHomeLoadAlgorithm(HOME_LOAD_ALGORITHM_EDEFAULT);
				return;
			case 2:
				setHomeCallRouterClassName(HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT);
				return;
			case 3:
				setUseServersideStubs(USE_SERVERSIDE_STUBS_EDEFAULT);
				return;
			case 4:
				setReplicationType(REPLICATION_TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Every attribute default here is null, so a feature counts as set exactly when
				// its field is non-null. Explicitly setting null therefore reads as unset, and the
				// equals branch is never taken.
				return HOME_IS_CLUSTERABLE_EDEFAULT == null ? homeIsClusterable != null : !HOME_IS_CLUSTERABLE_EDEFAULT.equals(homeIsClusterable);
			case 1:
				return HOME_LOAD_ALGORITHM_EDEFAULT == null ? homeLoadAlgorithm != null : !HOME_LOAD_ALGORITHM_EDEFAULT.equals(homeLoadAlgorithm);
			case 2:
				return HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? homeCallRouterClassName != null : !HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT.equals(homeCallRouterClassName);
			case 3:
				return USE_SERVERSIDE_STUBS_EDEFAULT == null ? useServersideStubs != null : !USE_SERVERSIDE_STUBS_EDEFAULT.equals(useServersideStubs);
			case 4:
				return REPLICATION_TYPE_EDEFAULT == null ? replicationType != null : !REPLICATION_TYPE_EDEFAULT.equals(replicationType);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// An unresolved proxy's fields hold only defaults, so the base description alone is
		// returned.
		if (eIsProxy()) return super.toString();

		// A null attribute prints as the text "null", because StringBuffer.append writes that for
		// a null String.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (homeIsClusterable: ");
		result.append(homeIsClusterable);
		result.append(", homeLoadAlgorithm: ");
		result.append(homeLoadAlgorithm);
		result.append(", homeCallRouterClassName: ");
		result.append(homeCallRouterClassName);
		result.append(", useServersideStubs: ");
		result.append(useServersideStubs);
		result.append(", replicationType: ");
		result.append(replicationType);
		result.append(')');
		return result.toString();
	}

} //StatefulSessionClusteringTypeImpl
