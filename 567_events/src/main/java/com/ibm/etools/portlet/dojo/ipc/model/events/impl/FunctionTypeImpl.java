package com.ibm.etools.portlet.dojo.ipc.model.events.impl;

import com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage;
import com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Function Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.FunctionTypeImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.FunctionTypeImpl#getTopicName <em>Topic Name</em>}</li>
 *   <li>{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.FunctionTypeImpl#getFunctionName <em>Function Name</em>}</li>
 *   <li>{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.FunctionTypeImpl#getNumOfArgs <em>Num Of Args</em>}</li>
 * </ul>
 * </p>
 */
public class FunctionTypeImpl extends EObjectImpl implements FunctionType {
	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
	 * @see #getGroup()
	 */
	protected FeatureMap group;

	/**
	 * The default value of the '{@link #getFunctionName() <em>Function Name</em>}' attribute.
	 * @see #getFunctionName()
	 */
	protected static final String FUNCTION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFunctionName() <em>Function Name</em>}' attribute.
	 * @see #getFunctionName()
	 */
	protected String functionName = FUNCTION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNumOfArgs() <em>Num Of Args</em>}' attribute.
	 * @see #getNumOfArgs()
	 */
	protected static final int NUM_OF_ARGS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNumOfArgs() <em>Num Of Args</em>}' attribute.
	 * @see #getNumOfArgs()
	 */
	protected int numOfArgs = NUM_OF_ARGS_EDEFAULT;

	/**
	 * This is true if the Num Of Args attribute has been set.
	 */
	protected boolean numOfArgsESet;

	protected FunctionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EventsPackage.Literals.FUNCTION_TYPE;
	}

	/**
	 * The map is created on first access, so an object that never uses the group does not allocate
	 * one. The 0 passed in must stay equal to the group feature ID.
	 */
	@Override
	public FeatureMap getGroup() {
		if (group == null) {
			// 0 is the feature ID of "group"
			group = new BasicFeatureMap(this, 0);
		}
		return group;
	}

	@Override
	public EList<String> getTopicName() {
		// This is a live view filtered from the group map, not a copy. Changes made through it go
		// into the group.
		return getGroup().list(EventsPackage.Literals.FUNCTION_TYPE__TOPIC_NAME);
	}

	@Override
	public String getFunctionName() {
		return functionName;
	}

	@Override
	public void setFunctionName(String newFunctionName) {
		String oldFunctionName = functionName;
		functionName = newFunctionName;
		// Notifications are built only when adapters are listening, which avoids allocating them
		// on every set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFunctionName, functionName));
	}

	@Override
	public int getNumOfArgs() {
		return numOfArgs;
	}

	/**
	 * The last argument marks a "touch" notification. It is true only when numOfArgs was already
	 * set before this call, so the first set is reported as a real change even if the value stays
	 * 0.
	 */
	@Override
	public void setNumOfArgs(int newNumOfArgs) {
		int oldNumOfArgs = numOfArgs;
		numOfArgs = newNumOfArgs;
		boolean oldNumOfArgsESet = numOfArgsESet;
		numOfArgsESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNumOfArgs, numOfArgs, !oldNumOfArgsESet));
	}

	/**
	 * Unsetting restores 0 and clears the set flag. The notification carries the previous set
	 * state so listeners can tell whether anything changed.
	 */
	@Override
	public void unsetNumOfArgs() {
		int oldNumOfArgs = numOfArgs;
		boolean oldNumOfArgsESet = numOfArgsESet;
		numOfArgs = NUM_OF_ARGS_EDEFAULT;
		numOfArgsESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldNumOfArgs, NUM_OF_ARGS_EDEFAULT, oldNumOfArgsESet));
	}

	@Override
	public boolean isSetNumOfArgs() {
		return numOfArgsESet;
	}

	/**
	 * Removal from the group has to go through the feature map, because its entries may hold
	 * contained objects.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0: // group
				return ((InternalEList) getGroup()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// Callers that ask for the core type get the raw FeatureMap. Everyone else gets its
			// wrapper.
			case 0: // group
				if (coreType) return getGroup();
				return ((FeatureMap.Internal) getGroup()).getWrapper();
			case 1: // topicName
				return getTopicName();
			case 2: // functionName
				return getFunctionName();
			case 3: // numOfArgs
				// The int is boxed because eGet returns Object. eSet expects an Integer back for
				// this feature.
				return new Integer(getNumOfArgs());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0: // group
				((FeatureMap.Internal) getGroup()).set(newValue);
				return;
			// The existing list is cleared and refilled rather than replaced, because it is a view
			// onto the group map. newValue must be a Collection.
			case 1: // topicName
				getTopicName().clear();
				getTopicName().addAll((Collection) newValue);
				return;
			case 2: // functionName
				setFunctionName((String) newValue);
				return;
			case 3: // numOfArgs
				setNumOfArgs(((Integer) newValue).intValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0: // group
				getGroup().clear();
				return;
			case 1: // topicName
				getTopicName().clear();
				return;
			case 2: // functionName
				setFunctionName(FUNCTION_NAME_EDEFAULT);
				return;
			case 3: // numOfArgs
				unsetNumOfArgs();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0: // group
				// The null check reports "not set" without forcing the map to be created.
				return group != null && !group.isEmpty();
			case 1: // topicName
				return !getTopicName().isEmpty();
			case 2: // functionName
				// The default is null, so functionName counts as set whenever it holds any value,
				// including an empty string.
				return FUNCTION_NAME_EDEFAULT == null ? functionName != null : !FUNCTION_NAME_EDEFAULT.equals(functionName);
			case 3: // numOfArgs
				// This uses the explicit set flag instead of comparing with 0, so a value of 0
				// that was set explicitly still counts as set.
				return isSetNumOfArgs();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base form, since their attribute values are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(", functionName: ");
		result.append(functionName);
		result.append(", numOfArgs: ");
		// Shows "<unset>" instead of 0, so an unset value can be told apart from an explicit 0.
		if (numOfArgsESet) result.append(numOfArgs); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //FunctionTypeImpl
