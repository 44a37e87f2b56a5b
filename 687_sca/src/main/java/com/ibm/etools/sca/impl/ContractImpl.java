/*
 * Holds the EMF model state of a contract. A contract has three single children (interface,
 * callback and extensions), three child lists (bindings, requires groups and policy-set
 * attachments), a name and two QName lists. Each feature has a numeric ID from 2 to 10, and the
 * reflective eGet, eSet, eUnset, eIsSet and eInverseRemove switches route those IDs to the typed
 * accessors, passing any other ID to the superclass. Single-child setters detach the old child,
 * attach the new one and gather every change notification into one chain that is dispatched at the
 * end. List features are created lazily as containment lists that keep each child's container in
 * step. A nested parser splits a slash-separated target path into component, target and binding
 * names, or builds that path from a component service or reference.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.Interface;
import com.ibm.etools.sca.PolicySetAttachment;
import com.ibm.etools.sca.RequiresGroup;
import com.ibm.etools.sca.ScaPackage;

import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Contract</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.sca.impl.ContractImpl#getInterface <em>Interface</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ContractImpl#getBindings <em>Bindings</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ContractImpl#getCallback <em>Callback</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ContractImpl#getRequiresGroups <em>Requires Groups</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ContractImpl#getPolicySetAttachments <em>Policy Set Attachments</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ContractImpl#getExtensions <em>Extensions</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ContractImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ContractImpl#getPolicySetQNames <em>Policy Set QNames</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ContractImpl#getRequireQNames <em>Require QNames</em>}</li>
 * </ul>
 */
public abstract class ContractImpl extends CommonExtensionBaseImpl implements Contract {

	/**
	 * Splits a target of the form "component/target/binding" into its parts,
	 * or builds "component/target" from a component service or reference.
	 */
	protected class TargetParser {
		/**
		 * Stays empty when the path has no first segment; the Contract constructor fills it from
		 * the containing component's name instead.
		 */
		private String componentName;
		private String targetName;
		/**
		 * Assigned only by the string constructor; the Contract constructor leaves it null, so
		 * callers can see either null or an empty string here.
		 */
		private String bindingName;
		/**
		 * Kept exactly as given by the string constructor, or built as "component/target" by the
		 * Contract constructor.
		 */
		private String targetURI;
		
		public String getComponentName() {
			return componentName;
		}

		public String getTargetName() {
			return targetName;
		}
		
		public String getBindingName() {
			return bindingName;
		}
		
		public String getTargetURI() {
			return targetURI;
		}
		
		/**
		 * Splits on '/' with StringTokenizer, which skips empty segments, so "a//b" gives
		 * component "a", target "b" and binding "". Missing segments become the empty string, and
		 * any segment after the third is ignored, so "a/b/c/d" yields binding "c". A null path
		 * makes the tokenizer throw NullPointerException.
		 */
		public TargetParser(String targetURI) {
			StringTokenizer tokenizer = new StringTokenizer(targetURI,"/");
			componentName = tokenizer.hasMoreTokens()?tokenizer.nextToken():"";
			targetName = tokenizer.hasMoreTokens()?tokenizer.nextToken():"";
			bindingName = tokenizer.hasMoreTokens()?tokenizer.nextToken():"";
			this.targetURI = targetURI;
		}
		
		/**
		 * Accepts only a component service or reference and reads the component name from the
		 * target's container, which therefore must be a Component; the binding name is not
		 * assigned. For a service "S" inside component "C", the path becomes "C/S".
		 */
		public TargetParser(Contract target) {
			if ((!(target instanceof ComponentService)) && (!(target instanceof ComponentReference)))
				throw new IllegalArgumentException("Target can only be ComponentService or ComponentReference");
			
			Component component = (Component) target.eContainer();
			
			componentName = component.getName();
			targetName = target.getName();
			
			targetURI = componentName + "/" + targetName;
		}
		
	}
	
	/**
	 * The cached value of the '{@link #getInterface() <em>Interface</em>}' containment reference.
	 * @see #getInterface()
	 */
	protected Interface interface_;

	/**
	 * The cached value of the '{@link #getBindings() <em>Bindings</em>}' containment reference list.
	 * @see #getBindings()
	 */
	protected EList<Binding> bindings;

	/**
	 * The cached value of the '{@link #getCallback() <em>Callback</em>}' containment reference.
	 * @see #getCallback()
	 */
	protected Callback callback;

	/**
	 * The cached value of the '{@link #getRequiresGroups() <em>Requires Groups</em>}' containment reference list.
	 * @see #getRequiresGroups()
	 */
	protected EList<RequiresGroup> requiresGroups;

	/**
	 * The cached value of the '{@link #getPolicySetAttachments() <em>Policy Set Attachments</em>}' containment reference list.
	 * @see #getPolicySetAttachments()
	 */
	protected EList<PolicySetAttachment> policySetAttachments;

	/**
	 * The cached value of the '{@link #getExtensions() <em>Extensions</em>}' containment reference.
	 * @see #getExtensions()
	 */
	protected ExtensionsType extensions;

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
	 * The default value of the '{@link #getPolicySetQNames() <em>Policy Set QNames</em>}' attribute list.
	 * @see #getPolicySetQNames()
	 */
	protected static final List<QName> POLICY_SET_QNAMES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPolicySetQNames() <em>Policy Set QNames</em>}' attribute list.
	 * @see #getPolicySetQNames()
	 */
	protected List<QName> policySetQNames = POLICY_SET_QNAMES_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequireQNames() <em>Require QNames</em>}' attribute list.
	 * @see #getRequireQNames()
	 */
	protected static final List<QName> REQUIRE_QNAMES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequireQNames() <em>Require QNames</em>}' attribute list.
	 * @see #getRequireQNames()
	 */
	protected List<QName> requireQNames = REQUIRE_QNAMES_EDEFAULT;

	protected ContractImpl() {
		super();
	}

	/**
	 * Names the Contract metaclass, so reflective feature lookups on this object resolve against
	 * the Contract features.
	 */
	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.CONTRACT;
	}

	@Override
	public Interface getInterface() {
		return interface_;
	}

	/**
	 * Swaps the field without any inverse bookkeeping and appends a SET notification for feature 2
	 * to the given chain, creating the chain when it is null; the caller must dispatch it.
	 * eInverseRemove calls this with null when the child is detached from elsewhere.
	 */
	public NotificationChain basicSetInterface(Interface newInterface, NotificationChain msgs) {
		Interface oldInterface = interface_;
		interface_ = newInterface;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldInterface, newInterface);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setInterface(Interface newInterface) {
		// On a real change, the old child is told to drop its container and the new child to take
		// this one (leaving any former container), and all resulting notifications go out together
		// in one dispatch. Setting the same object again skips the inverse calls and only sends a
		// SET whose old and new values match.
		if (newInterface != interface_) {
			NotificationChain msgs = null;
			if (interface_ != null)
				msgs = ((InternalEObject)interface_).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newInterface != null)
				msgs = ((InternalEObject)newInterface).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetInterface(newInterface, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newInterface, newInterface));
	}

	/**
	 * Created on first access as a containment list for feature 3, so adding a binding makes this
	 * contract its container and removes it from any previous owner. eIsSet reads the field
	 * directly, so checking the feature does not create the list.
	 */
	@Override
	public List<Binding> getBindings() {
		if (bindings == null) {
			bindings = new EObjectContainmentEList<Binding>(Binding.class, this, 3);
		}
		return bindings;
	}

	@Override
	public Callback getCallback() {
		return callback;
	}

	/**
	 * Same pattern as basicSetInterface, recording a feature-4 notification in the caller's chain.
	 */
	public NotificationChain basicSetCallback(Callback newCallback, NotificationChain msgs) {
		Callback oldCallback = callback;
		callback = newCallback;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldCallback, newCallback);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setCallback(Callback newCallback) {
		// Mirrors setInterface for the callback child under feature 4, including the same-object
		// notification case.
		if (newCallback != callback) {
			NotificationChain msgs = null;
			if (callback != null)
				msgs = ((InternalEObject)callback).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newCallback != null)
				msgs = ((InternalEObject)newCallback).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetCallback(newCallback, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newCallback, newCallback));
	}

	/**
	 * Lazily created containment list for feature 5; each added group takes this contract as its
	 * container.
	 */
	@Override
	public List<RequiresGroup> getRequiresGroups() {
		if (requiresGroups == null) {
			requiresGroups = new EObjectContainmentEList<RequiresGroup>(RequiresGroup.class, this, 5);
		}
		return requiresGroups;
	}

	/**
	 * Lazily created containment list for feature 6; each added attachment takes this contract as
	 * its container.
	 */
	@Override
	public List<PolicySetAttachment> getPolicySetAttachments() {
		if (policySetAttachments == null) {
			policySetAttachments = new EObjectContainmentEList<PolicySetAttachment>(PolicySetAttachment.class, this, 6);
		}
		return policySetAttachments;
	}

	@Override
	public ExtensionsType getExtensions() {
		return extensions;
	}

	/**
	 * Same pattern as basicSetInterface, recording a feature-7 notification in the caller's chain.
	 */
	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs) {
		ExtensionsType oldExtensions = extensions;
		extensions = newExtensions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldExtensions, newExtensions);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setExtensions(ExtensionsType newExtensions) {
		// Mirrors setInterface for the extensions child under feature 7.
		if (newExtensions != extensions) {
			NotificationChain msgs = null;
			if (extensions != null)
				msgs = ((InternalEObject)extensions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newExtensions != null)
				msgs = ((InternalEObject)newExtensions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetExtensions(newExtensions, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newExtensions, newExtensions));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		// Unlike the child setters, there is no equality check, so every call sends a SET
		// notification when listeners exist, even when the name is unchanged.
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldName, name));
	}

	@Override
	public List<QName> getPolicySetQNames() {
		// Returns null, the default, until a list has been set.
		return policySetQNames;
	}

	@Override
	public void setPolicySetQNames(List<QName> newPolicySetQNames) {
		// Stores the caller's list reference itself, so later changes made through that reference
		// alter this contract without sending any notification; passing null restores the default.
		List<QName> oldPolicySetQNames = policySetQNames;
		policySetQNames = newPolicySetQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldPolicySetQNames, policySetQNames));
	}

	@Override
	public List<QName> getRequireQNames() {
		return requireQNames;
	}

	@Override
	public void setRequireQNames(List<QName> newRequireQNames) {
		// Same as setPolicySetQNames: the given reference is kept as-is and a feature-10 SET is
		// sent.
		List<QName> oldRequireQNames = requireQNames;
		requireQNames = newRequireQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldRequireQNames, requireQNames));
	}

	/**
	 * Called when a child leaves this contract because its container is changing. Single children
	 * have their field cleared by feature ID, and list children are removed from the matching list
	 * without calling back into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return basicSetInterface(null, msgs);
			case 3:
				return ((InternalEList<?>)getBindings()).basicRemove(otherEnd, msgs);
			case 4:
				return basicSetCallback(null, msgs);
			case 5:
				return ((InternalEList<?>)getRequiresGroups()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList<?>)getPolicySetAttachments()).basicRemove(otherEnd, msgs);
			case 7:
				return basicSetExtensions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getInterface();
			case 3:
				return getBindings();
			case 4:
				return getCallback();
			case 5:
				return getRequiresGroups();
			case 6:
				return getPolicySetAttachments();
			case 7:
				return getExtensions();
			case 8:
				return getName();
			case 9:
				return getPolicySetQNames();
			case 10:
				return getRequireQNames();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setInterface((Interface)newValue);
				return;
			case 3:
				getBindings().clear();
				getBindings().addAll((Collection<? extends Binding>)newValue);
				return;
			case 4:
				setCallback((Callback)newValue);
				return;
			case 5:
				getRequiresGroups().clear();
				getRequiresGroups().addAll((Collection<? extends RequiresGroup>)newValue);
				return;
			case 6:
				getPolicySetAttachments().clear();
				getPolicySetAttachments().addAll((Collection<? extends PolicySetAttachment>)newValue);
				return;
			case 7:
				setExtensions((ExtensionsType)newValue);
				return;
			case 8:
				setName((String)newValue);
				return;
			case 9:
				setPolicySetQNames((List<QName>)newValue);
				return;
			case 10:
				setRequireQNames((List<QName>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setInterface((Interface)null);
				return;
			case 3:
				getBindings().clear();
				return;
			case 4:
				setCallback((Callback)null);
				return;
			case 5:
				getRequiresGroups().clear();
				return;
			case 6:
				getPolicySetAttachments().clear();
				return;
			case 7:
				setExtensions((ExtensionsType)null);
				return;
			case 8:
				setName(NAME_EDEFAULT);
				return;
			case 9:
				setPolicySetQNames(POLICY_SET_QNAMES_EDEFAULT);
				return;
			case 10:
				setRequireQNames(REQUIRE_QNAMES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return interface_ != null;
			case 3:
				return bindings != null && !bindings.isEmpty();
			case 4:
				return callback != null;
			case 5:
				return requiresGroups != null && !requiresGroups.isEmpty();
			case 6:
				return policySetAttachments != null && !policySetAttachments.isEmpty();
			case 7:
				return extensions != null;
			case 8:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 9:
				return POLICY_SET_QNAMES_EDEFAULT == null ? policySetQNames != null : !POLICY_SET_QNAMES_EDEFAULT.equals(policySetQNames);
			case 10:
				return REQUIRE_QNAMES_EDEFAULT == null ? requireQNames != null : !REQUIRE_QNAMES_EDEFAULT.equals(requireQNames);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", policySetQNames: ");
		result.append(policySetQNames);
		result.append(", requireQNames: ");
		result.append(requireQNames);
		result.append(')');
		return result.toString();
	}

} //ContractImpl
