/*
 * Model object for a component: at most one contained implementation and one contained extensions
 * object, five kinds of child element lists stored together in one ordered feature map, an
 * autowire boolean packed into the inherited flags int with a separate is-set bit, and plain name
 * and QName list values. Typed getters and setters fire EMF notifications when listeners need
 * them. The reflective eGet, eSet, eUnset and eIsSet switches map each feature ID onto those
 * accessors and pass unknown IDs to CommonExtensionBaseImpl. Containment setters detach the old
 * child, attach the new one, store the field, then dispatch every notification as one chain.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.PolicySetAttachment;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.RequiresGroup;
import com.ibm.etools.sca.ScaPackage;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Component</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sca.impl.ComponentImpl#getImplementation <em>Implementation</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ComponentImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ComponentImpl#getServices <em>Services</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ComponentImpl#getReferences <em>References</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ComponentImpl#getProperties <em>Properties</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ComponentImpl#getRequiresGroups <em>Requires Groups</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ComponentImpl#getPolicySetAttachments <em>Policy Set Attachments</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ComponentImpl#getExtensions <em>Extensions</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ComponentImpl#isAutowire <em>Autowire</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ComponentImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ComponentImpl#getPolicySetQNames <em>Policy Set QNames</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ComponentImpl#getRequireQNames <em>Require QNames</em>}</li>
 * </ul>
 * </p>
 */
public class ComponentImpl extends CommonExtensionBaseImpl implements Component {
	/**
	 * The cached value of the '{@link #getImplementation() <em>Implementation</em>}' containment reference.
	 * @see #getImplementation()
	 */
	protected Implementation implementation;
	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
	 * @see #getGroup()
	 */
	protected FeatureMap group;

	/**
	 * The cached value of the '{@link #getExtensions() <em>Extensions</em>}' containment reference.
	 * @see #getExtensions()
	 */
	protected ExtensionsType extensions;

	/**
	 * The default value of the '{@link #isAutowire() <em>Autowire</em>}' attribute.
	 * @see #isAutowire()
	 */
	protected static final boolean AUTOWIRE_EDEFAULT = false;
	/**
	 * The flags representing the value and whether it is set.
	 */
	protected static final int AUTOWIRE_EFLAG = 1 << 0;
	/**
	 * Autowire uses bit 0 of flags for its value and bit 1 for whether it was ever set. For
	 * example, setAutowire(false) on a fresh object leaves flags at 2, so isAutowire is false
	 * while isSetAutowire is true. Any other boolean kept in flags must use different bits.
	 */
	protected static final int AUTOWIRE_ESETFLAG = 1 << 1;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPolicySetQNames() <em>Policy Set QNames</em>}' attribute.
	 * @see #getPolicySetQNames()
	 */
	protected static final List<QName> POLICY_SET_QNAMES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPolicySetQNames() <em>Policy Set QNames</em>}' attribute.
	 * @see #getPolicySetQNames()
	 */
	protected List<QName> policySetQNames = POLICY_SET_QNAMES_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequireQNames() <em>Require QNames</em>}' attribute.
	 * @see #getRequireQNames()
	 */
	protected static final List<QName> REQUIRE_QNAMES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequireQNames() <em>Require QNames</em>}' attribute.
	 * @see #getRequireQNames()
	 */
	protected List<QName> requireQNames = REQUIRE_QNAMES_EDEFAULT;

	protected ComponentImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.COMPONENT;
	}

	public Implementation getImplementation() {
		return implementation;
	}

	/**
	 * Stores the new child without touching either child's container link, and adds a SET
	 * notification to msgs, or makes it the chain when msgs is null. Dispatch is left to the
	 * caller; setImplementation uses this after the inverse links are handled, and eInverseRemove
	 * uses it to clear the field.
	 */
	public NotificationChain basicSetImplementation(Implementation newImplementation, NotificationChain msgs) {
		Implementation oldImplementation = implementation;
		implementation = newImplementation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT__IMPLEMENTATION, oldImplementation, newImplementation);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setImplementation(Implementation newImplementation) {
		// Only a different object triggers relinking; assigning the same object again just sends a
		// SET notification with equal old and new values.
		if (newImplementation != implementation) {
			NotificationChain msgs = null;
			// Passing EOPPOSITE_FEATURE_BASE minus the feature ID tells the child this is a
			// containment with no opposite reference, so it clears its container link; any
			// resulting notification joins msgs.
			if (implementation != null)
				msgs = ((InternalEObject)implementation).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ScaPackage.COMPONENT__IMPLEMENTATION, null, msgs);
			// Attaching the new child also takes it out of any container it had before, which can
			// call back into that container's eInverseRemove.
			if (newImplementation != null)
				msgs = ((InternalEObject)newImplementation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ScaPackage.COMPONENT__IMPLEMENTATION, null, msgs);
			msgs = basicSetImplementation(newImplementation, msgs);
			// Notifications gathered from both children and from this object are sent together,
			// once the field already holds the new value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT__IMPLEMENTATION, newImplementation, newImplementation));
	}

	/**
	 * Created on first call. The five typed lists below are filtered views of this one map, so
	 * their elements share one order, and clearing the group empties all of them.
	 */
	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, ScaPackage.COMPONENT__GROUP);
		}
		return group;
	}

	/**
	 * Returns a live view of the group entries for the services feature; adding to or removing
	 * from it changes the group map.
	 */
	public List<ComponentService> getServices() {
		return getGroup().list(ScaPackage.Literals.COMPONENT__SERVICES);
	}

	public List<ComponentReference> getReferences() {
		return getGroup().list(ScaPackage.Literals.COMPONENT__REFERENCES);
	}

	public List<PropertyValue> getProperties() {
		return getGroup().list(ScaPackage.Literals.COMPONENT__PROPERTIES);
	}

	public List<RequiresGroup> getRequiresGroups() {
		return getGroup().list(ScaPackage.Literals.COMPONENT__REQUIRES_GROUPS);
	}

	public List<PolicySetAttachment> getPolicySetAttachments() {
		return getGroup().list(ScaPackage.Literals.COMPONENT__POLICY_SET_ATTACHMENTS);
	}

	public ExtensionsType getExtensions() {
		return extensions;
	}

	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs) {
		ExtensionsType oldExtensions = extensions;
		extensions = newExtensions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT__EXTENSIONS, oldExtensions, newExtensions);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same detach, attach, store and dispatch order as setImplementation, applied to
	 * the extensions child.
	 */
	public void setExtensions(ExtensionsType newExtensions) {
		if (newExtensions != extensions) {
			NotificationChain msgs = null;
			if (extensions != null)
				msgs = ((InternalEObject)extensions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ScaPackage.COMPONENT__EXTENSIONS, null, msgs);
			if (newExtensions != null)
				msgs = ((InternalEObject)newExtensions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ScaPackage.COMPONENT__EXTENSIONS, null, msgs);
			msgs = basicSetExtensions(newExtensions, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT__EXTENSIONS, newExtensions, newExtensions));
	}

	/**
	 * Reads only the value bit, so an attribute that was never set reads false, the same as
	 * AUTOWIRE_EDEFAULT.
	 */
	public boolean isAutowire() {
		return (flags & AUTOWIRE_EFLAG) != 0;
	}

	/**
	 * Writes the value bit, then always sets the is-set bit. The notification's last argument is
	 * true when the attribute was unset before this call, so listeners can tell a first set from a
	 * change.
	 */
	public void setAutowire(boolean newAutowire) {
		boolean oldAutowire = (flags & AUTOWIRE_EFLAG) != 0;
		if (newAutowire) flags |= AUTOWIRE_EFLAG; else flags &= ~AUTOWIRE_EFLAG;
		boolean oldAutowireESet = (flags & AUTOWIRE_ESETFLAG) != 0;
		flags |= AUTOWIRE_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT__AUTOWIRE, oldAutowire, newAutowire, !oldAutowireESet));
	}

	/**
	 * Clears both bits, restoring the default false and the unset state; the UNSET notification
	 * reports whether the attribute had been set before.
	 */
	public void unsetAutowire() {
		boolean oldAutowire = (flags & AUTOWIRE_EFLAG) != 0;
		boolean oldAutowireESet = (flags & AUTOWIRE_ESETFLAG) != 0;
		flags &= ~AUTOWIRE_EFLAG;
		flags &= ~AUTOWIRE_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ScaPackage.COMPONENT__AUTOWIRE, oldAutowire, false, oldAutowireESet));
	}

	public boolean isSetAutowire() {
		return (flags & AUTOWIRE_ESETFLAG) != 0;
	}

	public String getName() {
		return name;
	}

	/**
	 * No comparison is made, so a notification is sent even when the new name equals the old one.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT__NAME, oldName, name));
	}

	public List<QName> getPolicySetQNames() {
		return policySetQNames;
	}

	/**
	 * Keeps the caller's list object as given, so later changes made through that list show in
	 * getPolicySetQNames without any notification.
	 */
	public void setPolicySetQNames(List<QName> newPolicySetQNames) {
		List<QName> oldPolicySetQNames = policySetQNames;
		policySetQNames = newPolicySetQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT__POLICY_SET_QNAMES, oldPolicySetQNames, policySetQNames));
	}

	public List<QName> getRequireQNames() {
		return requireQNames;
	}

	public void setRequireQNames(List<QName> newRequireQNames) {
		List<QName> oldRequireQNames = requireQNames;
		requireQNames = newRequireQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT__REQUIRE_QNAMES, oldRequireQNames, requireQNames));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.COMPONENT__IMPLEMENTATION:
				// Reached when the implementation is moved to another container; only the field is
				// cleared, with no call back into the child.
				return basicSetImplementation(null, msgs);
			case ScaPackage.COMPONENT__GROUP:
				return ((InternalEList<?>)getGroup()).basicRemove(otherEnd, msgs);
			case ScaPackage.COMPONENT__SERVICES:
				// Removing through a view removes the matching entry from the shared group map.
				return ((InternalEList<?>)getServices()).basicRemove(otherEnd, msgs);
			case ScaPackage.COMPONENT__REFERENCES:
				return ((InternalEList<?>)getReferences()).basicRemove(otherEnd, msgs);
			case ScaPackage.COMPONENT__PROPERTIES:
				return ((InternalEList<?>)getProperties()).basicRemove(otherEnd, msgs);
			case ScaPackage.COMPONENT__REQUIRES_GROUPS:
				return ((InternalEList<?>)getRequiresGroups()).basicRemove(otherEnd, msgs);
			case ScaPackage.COMPONENT__POLICY_SET_ATTACHMENTS:
				return ((InternalEList<?>)getPolicySetAttachments()).basicRemove(otherEnd, msgs);
			case ScaPackage.COMPONENT__EXTENSIONS:
				return basicSetExtensions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Group requests return the raw map only to core-type callers; each other feature goes
		// through its public getter, with autowire boxed as a Boolean.
		switch (featureID) {
			case ScaPackage.COMPONENT__IMPLEMENTATION:
				return getImplementation();
			case ScaPackage.COMPONENT__GROUP:
				if (coreType) return getGroup();
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case ScaPackage.COMPONENT__SERVICES:
				return getServices();
			case ScaPackage.COMPONENT__REFERENCES:
				return getReferences();
			case ScaPackage.COMPONENT__PROPERTIES:
				return getProperties();
			case ScaPackage.COMPONENT__REQUIRES_GROUPS:
				return getRequiresGroups();
			case ScaPackage.COMPONENT__POLICY_SET_ATTACHMENTS:
				return getPolicySetAttachments();
			case ScaPackage.COMPONENT__EXTENSIONS:
				return getExtensions();
			case ScaPackage.COMPONENT__AUTOWIRE:
				return isAutowire();
			case ScaPackage.COMPONENT__NAME:
				return getName();
			case ScaPackage.COMPONENT__POLICY_SET_QNAMES:
				return getPolicySetQNames();
			case ScaPackage.COMPONENT__REQUIRE_QNAMES:
				return getRequireQNames();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.COMPONENT__IMPLEMENTATION:
				// Goes through the full setter so the container links of both the old and the new
				// child are updated.
				setImplementation((Implementation)newValue);
				return;
			case ScaPackage.COMPONENT__GROUP:
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			case ScaPackage.COMPONENT__SERVICES:
				// Clear then addAll replaces only the services entries of the group; entries of
				// the other four kinds stay in the map.
				getServices().clear();
				getServices().addAll((Collection<? extends ComponentService>)newValue);
				return;
			case ScaPackage.COMPONENT__REFERENCES:
				getReferences().clear();
				getReferences().addAll((Collection<? extends ComponentReference>)newValue);
				return;
			case ScaPackage.COMPONENT__PROPERTIES:
				getProperties().clear();
				getProperties().addAll((Collection<? extends PropertyValue>)newValue);
				return;
			case ScaPackage.COMPONENT__REQUIRES_GROUPS:
				getRequiresGroups().clear();
				getRequiresGroups().addAll((Collection<? extends RequiresGroup>)newValue);
				return;
			case ScaPackage.COMPONENT__POLICY_SET_ATTACHMENTS:
				getPolicySetAttachments().clear();
				getPolicySetAttachments().addAll((Collection<? extends PolicySetAttachment>)newValue);
				return;
			case ScaPackage.COMPONENT__EXTENSIONS:
				setExtensions((ExtensionsType)newValue);
				return;
			case ScaPackage.COMPONENT__AUTOWIRE:
				// newValue is unboxed from Boolean, so it must be a non-null Boolean.
				setAutowire((Boolean)newValue);
				return;
			case ScaPackage.COMPONENT__NAME:
				setName((String)newValue);
				return;
			case ScaPackage.COMPONENT__POLICY_SET_QNAMES:
				setPolicySetQNames((List<QName>)newValue);
				return;
			case ScaPackage.COMPONENT__REQUIRE_QNAMES:
				setRequireQNames((List<QName>)newValue);
				return;
		}
		// IDs not handled here fall through to CommonExtensionBaseImpl, which handles
		// documentations and anyAttribute.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.COMPONENT__IMPLEMENTATION:
				// Unsetting a containment detaches the current child through the setter, with
				// notification.
				setImplementation((Implementation)null);
				return;
			case ScaPackage.COMPONENT__GROUP:
				getGroup().clear();
				return;
			case ScaPackage.COMPONENT__SERVICES:
				getServices().clear();
				return;
			case ScaPackage.COMPONENT__REFERENCES:
				getReferences().clear();
				return;
			case ScaPackage.COMPONENT__PROPERTIES:
				getProperties().clear();
				return;
			case ScaPackage.COMPONENT__REQUIRES_GROUPS:
				getRequiresGroups().clear();
				return;
			case ScaPackage.COMPONENT__POLICY_SET_ATTACHMENTS:
				getPolicySetAttachments().clear();
				return;
			case ScaPackage.COMPONENT__EXTENSIONS:
				setExtensions((ExtensionsType)null);
				return;
			case ScaPackage.COMPONENT__AUTOWIRE:
				// Unlike name and the QName lists, autowire has a real unset state, so this clears
				// the is-set bit instead of writing a default value.
				unsetAutowire();
				return;
			case ScaPackage.COMPONENT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ScaPackage.COMPONENT__POLICY_SET_QNAMES:
				setPolicySetQNames(POLICY_SET_QNAMES_EDEFAULT);
				return;
			case ScaPackage.COMPONENT__REQUIRE_QNAMES:
				setRequireQNames(REQUIRE_QNAMES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.COMPONENT__IMPLEMENTATION:
				return implementation != null;
			case ScaPackage.COMPONENT__GROUP:
				return group != null && !group.isEmpty();
			case ScaPackage.COMPONENT__SERVICES:
				// Calling the view getter creates the empty group map on first use; the result is
				// true only when at least one services entry exists.
				return !getServices().isEmpty();
			case ScaPackage.COMPONENT__REFERENCES:
				return !getReferences().isEmpty();
			case ScaPackage.COMPONENT__PROPERTIES:
				return !getProperties().isEmpty();
			case ScaPackage.COMPONENT__REQUIRES_GROUPS:
				return !getRequiresGroups().isEmpty();
			case ScaPackage.COMPONENT__POLICY_SET_ATTACHMENTS:
				return !getPolicySetAttachments().isEmpty();
			case ScaPackage.COMPONENT__EXTENSIONS:
				return extensions != null;
			case ScaPackage.COMPONENT__AUTOWIRE:
				return isSetAutowire();
			case ScaPackage.COMPONENT__NAME:
				// With a null default this reduces to name != null, so an empty string still
				// counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ScaPackage.COMPONENT__POLICY_SET_QNAMES:
				return POLICY_SET_QNAMES_EDEFAULT == null ? policySetQNames != null : !POLICY_SET_QNAMES_EDEFAULT.equals(policySetQNames);
			case ScaPackage.COMPONENT__REQUIRE_QNAMES:
				return REQUIRE_QNAMES_EDEFAULT == null ? requireQNames != null : !REQUIRE_QNAMES_EDEFAULT.equals(requireQNames);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(", autowire: ");
		// Prints <unset> rather than false when autowire was never set, so an explicit false and
		// the default look different.
		if ((flags & AUTOWIRE_ESETFLAG) != 0) result.append((flags & AUTOWIRE_EFLAG) != 0); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", policySetQNames: ");
		result.append(policySetQNames);
		result.append(", requireQNames: ");
		result.append(requireQNames);
		result.append(')');
		return result.toString();
	}

} //ComponentImpl
