package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Entity Clustering
 * Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityClusteringTypeImpl#getHomeIsClusterable
 * <em>Home Is Clusterable</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityClusteringTypeImpl#getHomeLoadAlgorithm
 * <em>Home Load Algorithm</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityClusteringTypeImpl#getHomeCallRouterClassName
 * <em>Home Call Router Class Name</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityClusteringTypeImpl#getUseServersideStubs
 * <em>Use Serverside Stubs</em>}</li>
 * </ul>
 * </p>
 */
public class EntityClusteringTypeImpl extends EObjectImpl implements
		EntityClusteringType {
	/**
	 * The default value of the '{@link #getHomeIsClusterable()
	 * <em>Home Is Clusterable</em>}' attribute.
	 * 
	 * @see #getHomeIsClusterable()
	 */
	protected static final String HOME_IS_CLUSTERABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHomeIsClusterable() <em>Home Is
	 * Clusterable</em>}' attribute.
	 * 
	 * @see #getHomeIsClusterable()
	 */
	protected String homeIsClusterable = HOME_IS_CLUSTERABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getHomeLoadAlgorithm()
	 * <em>Home Load Algorithm</em>}' attribute.
	 * 
	 * @see #getHomeLoadAlgorithm()
	 */
	protected static final String HOME_LOAD_ALGORITHM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHomeLoadAlgorithm() <em>Home Load
	 * Algorithm</em>}' attribute.
	 * 
	 * @see #getHomeLoadAlgorithm()
	 */
	protected String homeLoadAlgorithm = HOME_LOAD_ALGORITHM_EDEFAULT;

	/**
	 * The default value of the '{@link #getHomeCallRouterClassName()
	 * <em>Home Call Router Class Name</em>}' attribute.
	 * 
	 * @see #getHomeCallRouterClassName()
	 */
	protected static final String HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHomeCallRouterClassName()
	 * <em>Home Call Router Class Name</em>}' attribute.
	 * 
	 * @see #getHomeCallRouterClassName()
	 */
	protected String homeCallRouterClassName = HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getUseServersideStubs()
	 * <em>Use Serverside Stubs</em>}' attribute.
	 * 
	 * @see #getUseServersideStubs()
	 */
	protected static final String USE_SERVERSIDE_STUBS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUseServersideStubs()
	 * <em>Use Serverside Stubs</em>}' attribute.
	 * 
	 * @see #getUseServersideStubs()
	 */
	protected String useServersideStubs = USE_SERVERSIDE_STUBS_EDEFAULT;

	protected EntityClusteringTypeImpl() {
		super();
	}

	/**
	 * Links this class to the EntityClusteringType metaclass, which defines the feature IDs used
	 * in the reflective methods.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getEntityClusteringType();
	}

	/**
	 * Flags such as this one and the stub setting are kept as raw strings, not booleans. Any text,
	 * including values other than true or false, is accepted unchanged.
	 */
	public String getHomeIsClusterable() {
		return homeIsClusterable;
	}

	/**
	 * The previous value is saved first so the notification reports old and new together.
	 * Notification is skipped when no adapter is attached and is not suppressed when the value is
	 * unchanged.
	 */
	public void setHomeIsClusterable(String newHomeIsClusterable) {
		String oldHomeIsClusterable = homeIsClusterable;
		homeIsClusterable = newHomeIsClusterable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0,
					oldHomeIsClusterable, homeIsClusterable));
	}

	public String getHomeLoadAlgorithm() {
		return homeLoadAlgorithm;
	}

	public void setHomeLoadAlgorithm(String newHomeLoadAlgorithm) {
		String oldHomeLoadAlgorithm = homeLoadAlgorithm;
		homeLoadAlgorithm = newHomeLoadAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1,
					oldHomeLoadAlgorithm, homeLoadAlgorithm));
	}

	public String getHomeCallRouterClassName() {
		return homeCallRouterClassName;
	}

	public void setHomeCallRouterClassName(String newHomeCallRouterClassName) {
		String oldHomeCallRouterClassName = homeCallRouterClassName;
		homeCallRouterClassName = newHomeCallRouterClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2,
					oldHomeCallRouterClassName, homeCallRouterClassName));
	}

	public String getUseServersideStubs() {
		return useServersideStubs;
	}

	public void setUseServersideStubs(String newUseServersideStubs) {
		String oldUseServersideStubs = useServersideStubs;
		useServersideStubs = newUseServersideStubs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3,
					oldUseServersideStubs, useServersideStubs));
	}

	/**
	 * IDs 0 to 3 follow the attribute order of this class and must stay in step with the literals
	 * in the setters and in eSet, eUnset and eIsSet. An unrecognised ID is handed to the dynamic
	 * feature lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getHomeIsClusterable();
		case 1:
			return getHomeLoadAlgorithm();
		case 2:
			return getHomeCallRouterClassName();
		case 3:
			return getUseServersideStubs();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A non-String argument fails the cast with ClassCastException and leaves the object
	 * untouched.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setHomeIsClusterable((String) newValue);
			return;
		case 1:
			setHomeLoadAlgorithm((String) newValue);
			return;
		case 2:
			setHomeCallRouterClassName((String) newValue);
			return;
		case 3:
			setUseServersideStubs((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unset assigns the null default through the normal setter, so observers see an ordinary SET
	 * notification to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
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
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With all defaults null, "set" simply means non-null. The equals branch only matters if a
	 * default is ever given a real value.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return HOME_IS_CLUSTERABLE_EDEFAULT == null ? homeIsClusterable != null
					: !HOME_IS_CLUSTERABLE_EDEFAULT.equals(homeIsClusterable);
		case 1:
			return HOME_LOAD_ALGORITHM_EDEFAULT == null ? homeLoadAlgorithm != null
					: !HOME_LOAD_ALGORITHM_EDEFAULT.equals(homeLoadAlgorithm);
		case 2:
			return HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? homeCallRouterClassName != null
					: !HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT
							.equals(homeCallRouterClassName);
		case 3:
			return USE_SERVERSIDE_STUBS_EDEFAULT == null ? useServersideStubs != null
					: !USE_SERVERSIDE_STUBS_EDEFAULT.equals(useServersideStubs);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * An unresolved proxy shows only the inherited description. Otherwise null attributes appear
	 * as "null".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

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

} // EntityClusteringTypeImpl
