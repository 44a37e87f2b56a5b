package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Entity Clustering Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityClusteringTypeImpl#getHomeIsClusterable <em>Home Is Clusterable</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityClusteringTypeImpl#getHomeLoadAlgorithm <em>Home Load Algorithm</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityClusteringTypeImpl#getHomeCallRouterClassName <em>Home Call Router Class Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityClusteringTypeImpl#getUseServersideStubs <em>Use Serverside Stubs</em>}</li>
 * </ul>
 * </p>
 */
public class EntityClusteringTypeImpl extends EObjectImpl implements EntityClusteringType {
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
	 * Protected, so only subclasses and classes in this package can construct it directly.
	 */
	protected EntityClusteringTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getEntityClusteringType();
	}

	public String getHomeIsClusterable() {
		return homeIsClusterable;
	}

	/**
	 * The value is kept as raw text; null and any string are accepted unchecked.
	 */
	public void setHomeIsClusterable(String newHomeIsClusterable) {
		String oldHomeIsClusterable = homeIsClusterable;
		homeIsClusterable = newHomeIsClusterable;
		// Feature ID 0 must match case 0 in the switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHomeIsClusterable, homeIsClusterable));
	}

	public String getHomeLoadAlgorithm() {
		return homeLoadAlgorithm;
	}

	public void setHomeLoadAlgorithm(String newHomeLoadAlgorithm) {
		String oldHomeLoadAlgorithm = homeLoadAlgorithm;
		homeLoadAlgorithm = newHomeLoadAlgorithm;
		// The literal 1 is this attribute's feature ID and must match case 1 in eGet, eSet, eUnset
		// and eIsSet. The notice goes out even if the value did not change, and is built only when
		// listeners need it.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldHomeLoadAlgorithm, homeLoadAlgorithm));
	}

	public String getHomeCallRouterClassName() {
		return homeCallRouterClassName;
	}

	public void setHomeCallRouterClassName(String newHomeCallRouterClassName) {
		String oldHomeCallRouterClassName = homeCallRouterClassName;
		homeCallRouterClassName = newHomeCallRouterClassName;
		// Feature ID 2 must match case 2 in the switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHomeCallRouterClassName, homeCallRouterClassName));
	}

	public String getUseServersideStubs() {
		return useServersideStubs;
	}

	public void setUseServersideStubs(String newUseServersideStubs) {
		String oldUseServersideStubs = useServersideStubs;
		useServersideStubs = newUseServersideStubs;
		// Feature ID 3 must match case 3 in the switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUseServersideStubs, useServersideStubs));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Cases 0 to 3 follow the feature order of the EClass from eStaticClass. Anything else is
		// handled by the dynamic lookup, which is the only place resolve is used.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getHomeIsClusterable();
			case 1 :
				return getHomeLoadAlgorithm();
			case 2 :
				return getHomeCallRouterClassName();
			case 3 :
				return getUseServersideStubs();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Casting a non-String value fails before the attribute is touched.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setHomeIsClusterable((String)newValue);
				return;
			case 1 :
				setHomeLoadAlgorithm((String)newValue);
				return;
			case 2 :
				setHomeCallRouterClassName((String)newValue);
				return;
			case 3 :
				setUseServersideStubs((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// The setter is reused with the null default, so unsetting fires an ordinary SET notice
		// with null as the new value.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setHomeIsClusterable(HOME_IS_CLUSTERABLE_EDEFAULT);
				return;
			case 1 :
				setHomeLoadAlgorithm(HOME_LOAD_ALGORITHM_EDEFAULT);
				return;
			case 2 :
				setHomeCallRouterClassName(HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT);
				return;
			case 3 :
				setUseServersideStubs(USE_SERVERSIDE_STUBS_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// All defaults are null, so each test reduces to a non-null check. An empty string counts
		// as set.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return HOME_IS_CLUSTERABLE_EDEFAULT == null ? homeIsClusterable != null : !HOME_IS_CLUSTERABLE_EDEFAULT.equals(homeIsClusterable);
			case 1 :
				return HOME_LOAD_ALGORITHM_EDEFAULT == null ? homeLoadAlgorithm != null : !HOME_LOAD_ALGORITHM_EDEFAULT.equals(homeLoadAlgorithm);
			case 2 :
				return HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? homeCallRouterClassName != null : !HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT.equals(homeCallRouterClassName);
			case 3 :
				return USE_SERVERSIDE_STUBS_EDEFAULT == null ? useServersideStubs != null : !USE_SERVERSIDE_STUBS_EDEFAULT.equals(useServersideStubs);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy shows only the base description, with no attribute values.
		if (eIsProxy())
			return super.toString();

		// Null attributes appear as the text null, e.g. " (homeIsClusterable: null, ...)".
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
