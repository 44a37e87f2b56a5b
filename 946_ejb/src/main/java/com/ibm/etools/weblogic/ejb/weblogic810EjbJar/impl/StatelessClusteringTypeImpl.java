package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Stateless Clustering Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatelessClusteringTypeImpl#getHomeIsClusterable <em>Home Is Clusterable</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatelessClusteringTypeImpl#getHomeLoadAlgorithm <em>Home Load Algorithm</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatelessClusteringTypeImpl#getHomeCallRouterClassName <em>Home Call Router Class Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatelessClusteringTypeImpl#getUseServersideStubs <em>Use Serverside Stubs</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatelessClusteringTypeImpl#getStatelessBeanIsClusterable <em>Stateless Bean Is Clusterable</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatelessClusteringTypeImpl#getStatelessBeanLoadAlgorithm <em>Stateless Bean Load Algorithm</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatelessClusteringTypeImpl#getStatelessBeanCallRouterClassName <em>Stateless Bean Call Router Class Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatelessClusteringTypeImpl#getStatelessBeanMethodsAreIdempotent <em>Stateless Bean Methods Are Idempotent</em>}</li>
 * </ul>
 * </p>
 */
public class StatelessClusteringTypeImpl extends EObjectImpl implements StatelessClusteringType {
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
	 * The default value of the '{@link #getStatelessBeanIsClusterable() <em>Stateless Bean Is Clusterable</em>}' attribute.
	 * @see #getStatelessBeanIsClusterable()
	 */
	protected static final String STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStatelessBeanIsClusterable() <em>Stateless Bean Is Clusterable</em>}' attribute.
	 * @see #getStatelessBeanIsClusterable()
	 */
	protected String statelessBeanIsClusterable = STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStatelessBeanLoadAlgorithm() <em>Stateless Bean Load Algorithm</em>}' attribute.
	 * @see #getStatelessBeanLoadAlgorithm()
	 */
	protected static final String STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStatelessBeanLoadAlgorithm() <em>Stateless Bean Load Algorithm</em>}' attribute.
	 * @see #getStatelessBeanLoadAlgorithm()
	 */
	protected String statelessBeanLoadAlgorithm = STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT;

	/**
	 * The default value of the '{@link #getStatelessBeanCallRouterClassName() <em>Stateless Bean Call Router Class Name</em>}' attribute.
	 * @see #getStatelessBeanCallRouterClassName()
	 */
	protected static final String STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStatelessBeanCallRouterClassName() <em>Stateless Bean Call Router Class Name</em>}' attribute.
	 * @see #getStatelessBeanCallRouterClassName()
	 */
	protected String statelessBeanCallRouterClassName = STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getStatelessBeanMethodsAreIdempotent() <em>Stateless Bean Methods Are Idempotent</em>}' attribute.
	 * @see #getStatelessBeanMethodsAreIdempotent()
	 */
	protected static final String STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStatelessBeanMethodsAreIdempotent() <em>Stateless Bean Methods Are Idempotent</em>}' attribute.
	 * @see #getStatelessBeanMethodsAreIdempotent()
	 */
	protected String statelessBeanMethodsAreIdempotent = STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can create instances. All eight attributes
	 * start at their null defaults.
	 */
	protected StatelessClusteringTypeImpl() {
		super();
	}

	/**
	 * Links this class to its metaclass in the package. The feature IDs in the switches below are
	 * resolved against that metaclass.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getStatelessClusteringType();
	}

	public String getHomeIsClusterable() {
		return homeIsClusterable;
	}

	/**
	 * The feature IDs 0 to 7 used in these setters must match the cases in eGet, eSet, eUnset and
	 * eIsSet and the feature order of the metaclass. Renumbering in one place alone makes
	 * notifications and reflective access hit the wrong attribute.
	 */
	public void setHomeIsClusterable(String newHomeIsClusterable) {
		// The old value is captured before assignment so the notification can carry both values.
		String oldHomeIsClusterable = homeIsClusterable;
		homeIsClusterable = newHomeIsClusterable;
		// There is no equality check, so setting the same string again still sends a SET
		// notification. No notification object is built when nobody is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHomeIsClusterable, homeIsClusterable));
	}

	public String getHomeLoadAlgorithm() {
		return homeLoadAlgorithm;
	}

	public void setHomeLoadAlgorithm(String newHomeLoadAlgorithm) {
		String oldHomeLoadAlgorithm = homeLoadAlgorithm;
		homeLoadAlgorithm = newHomeLoadAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldHomeLoadAlgorithm, homeLoadAlgorithm));
	}

	public String getHomeCallRouterClassName() {
		return homeCallRouterClassName;
	}

	public void setHomeCallRouterClassName(String newHomeCallRouterClassName) {
		String oldHomeCallRouterClassName = homeCallRouterClassName;
		homeCallRouterClassName = newHomeCallRouterClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHomeCallRouterClassName, homeCallRouterClassName));
	}

	public String getUseServersideStubs() {
		return useServersideStubs;
	}

	public void setUseServersideStubs(String newUseServersideStubs) {
		String oldUseServersideStubs = useServersideStubs;
		useServersideStubs = newUseServersideStubs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUseServersideStubs, useServersideStubs));
	}

	public String getStatelessBeanIsClusterable() {
		return statelessBeanIsClusterable;
	}

	public void setStatelessBeanIsClusterable(String newStatelessBeanIsClusterable) {
		String oldStatelessBeanIsClusterable = statelessBeanIsClusterable;
		statelessBeanIsClusterable = newStatelessBeanIsClusterable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldStatelessBeanIsClusterable, statelessBeanIsClusterable));
	}

	public String getStatelessBeanLoadAlgorithm() {
		return statelessBeanLoadAlgorithm;
	}

	public void setStatelessBeanLoadAlgorithm(String newStatelessBeanLoadAlgorithm) {
		String oldStatelessBeanLoadAlgorithm = statelessBeanLoadAlgorithm;
		statelessBeanLoadAlgorithm = newStatelessBeanLoadAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldStatelessBeanLoadAlgorithm, statelessBeanLoadAlgorithm));
	}

	public String getStatelessBeanCallRouterClassName() {
		return statelessBeanCallRouterClassName;
	}

	public void setStatelessBeanCallRouterClassName(String newStatelessBeanCallRouterClassName) {
		String oldStatelessBeanCallRouterClassName = statelessBeanCallRouterClassName;
		statelessBeanCallRouterClassName = newStatelessBeanCallRouterClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldStatelessBeanCallRouterClassName, statelessBeanCallRouterClassName));
	}

	public String getStatelessBeanMethodsAreIdempotent() {
		return statelessBeanMethodsAreIdempotent;
	}

	public void setStatelessBeanMethodsAreIdempotent(String newStatelessBeanMethodsAreIdempotent) {
		String oldStatelessBeanMethodsAreIdempotent = statelessBeanMethodsAreIdempotent;
		statelessBeanMethodsAreIdempotent = newStatelessBeanMethodsAreIdempotent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldStatelessBeanMethodsAreIdempotent, statelessBeanMethodsAreIdempotent));
	}

	/**
	 * Reflective read by feature ID. The resolve flag has no effect on these plain string
	 * attributes.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Maps the given feature to this class's own IDs. A feature outside 0 to 7 falls through
		// to the dynamic lookup.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getHomeIsClusterable();
			case 1:
				return getHomeLoadAlgorithm();
			case 2:
				return getHomeCallRouterClassName();
			case 3:
				return getUseServersideStubs();
			case 4:
				return getStatelessBeanIsClusterable();
			case 5:
				return getStatelessBeanLoadAlgorithm();
			case 6:
				return getStatelessBeanCallRouterClassName();
			case 7:
				return getStatelessBeanMethodsAreIdempotent();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write. Each case casts to String, so a value of any other type throws
	 * ClassCastException. Null passes the cast and is stored.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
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
				setStatelessBeanIsClusterable((String)newValue);
				return;
			case 5:
				setStatelessBeanLoadAlgorithm((String)newValue);
				return;
			case 6:
				setStatelessBeanCallRouterClassName((String)newValue);
				return;
			case 7:
				setStatelessBeanMethodsAreIdempotent((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each default through its setter rather than assigning the field, so listeners see
	 * the change. Every default is null, so an unset attribute reads back as null.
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
			case 4:
				setStatelessBeanIsClusterable(STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT);
				return;
			case 5:
				setStatelessBeanLoadAlgorithm(STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT);
				return;
			case 6:
				setStatelessBeanCallRouterClassName(STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT);
				return;
			case 7:
				setStatelessBeanMethodsAreIdempotent(STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * An attribute counts as set when it differs from its default. With every default null, this
	 * comes down to a non-null check: an empty string counts as set, and an explicit null reads as
	 * unset. The null test on the default keeps equals usable if a default ever becomes non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return HOME_IS_CLUSTERABLE_EDEFAULT == null ? homeIsClusterable != null : !HOME_IS_CLUSTERABLE_EDEFAULT.equals(homeIsClusterable);
			case 1:
				return HOME_LOAD_ALGORITHM_EDEFAULT == null ? homeLoadAlgorithm != null : !HOME_LOAD_ALGORITHM_EDEFAULT.equals(homeLoadAlgorithm);
			case 2:
				return HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? homeCallRouterClassName != null : !HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT.equals(homeCallRouterClassName);
			case 3:
				return USE_SERVERSIDE_STUBS_EDEFAULT == null ? useServersideStubs != null : !USE_SERVERSIDE_STUBS_EDEFAULT.equals(useServersideStubs);
			case 4:
				return STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT == null ? statelessBeanIsClusterable != null : !STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT.equals(statelessBeanIsClusterable);
			case 5:
				return STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT == null ? statelessBeanLoadAlgorithm != null : !STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT.equals(statelessBeanLoadAlgorithm);
			case 6:
				return STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? statelessBeanCallRouterClassName != null : !STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT.equals(statelessBeanCallRouterClassName);
			case 7:
				return STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT == null ? statelessBeanMethodsAreIdempotent != null : !STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT.equals(statelessBeanMethodsAreIdempotent);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy is not yet resolved, so only the inherited text is returned and the fields are not
	 * listed.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Fields print in feature order, and a null field prints as the word null. Example tail: "
		// (homeIsClusterable: true, homeLoadAlgorithm: null, ...)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (homeIsClusterable: ");
		result.append(homeIsClusterable);
		result.append(", homeLoadAlgorithm: ");
		result.append(homeLoadAlgorithm);
		result.append(", homeCallRouterClassName: ");
		result.append(homeCallRouterClassName);
		result.append(", useServersideStubs: ");
		result.append(useServersideStubs);
		result.append(", statelessBeanIsClusterable: ");
		result.append(statelessBeanIsClusterable);
		result.append(", statelessBeanLoadAlgorithm: ");
		result.append(statelessBeanLoadAlgorithm);
		result.append(", statelessBeanCallRouterClassName: ");
		result.append(statelessBeanCallRouterClassName);
		result.append(", statelessBeanMethodsAreIdempotent: ");
		result.append(statelessBeanMethodsAreIdempotent);
		result.append(')');
		return result.toString();
	}

} //StatelessClusteringTypeImpl
