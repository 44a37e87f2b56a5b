/*
 * Stores an action trigger as an EMF model object with five attributes (label, display type, name,
 * mandatory flag, trigger type) and three references (field display, view, domain action
 * descriptor), each kept in a protected field. Each typed setter writes its field and, when
 * listeners are attached, sends a notification tagged with a feature ID from 0 to 7. The same IDs
 * are the case labels in the reflective eGet, eSet, eUnset and eIsSet switches, which pass generic
 * access through to the typed methods. These IDs must therefore stay in the order the package
 * metadata gives the features. Reference getters resolve proxies lazily, while the basicGet
 * variants return the stored value untouched.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.ActionTriggerType;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.TriggerDisplayType;
import com.ibm.etools.mdl.model.View;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Action Trigger</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mdl.model.impl.ActionTriggerImpl#getLabel <em>Label</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.ActionTriggerImpl#getDisplayType <em>Display Type</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.ActionTriggerImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.ActionTriggerImpl#isMandatory <em>Mandatory</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.ActionTriggerImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.ActionTriggerImpl#getFieldDisplay <em>Field Display</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.ActionTriggerImpl#getView <em>View</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.ActionTriggerImpl#getDomainActionDescriptor <em>Domain Action Descriptor</em>}</li>
 * </ul>
 * </p>
 */
public class ActionTriggerImpl extends EObjectImpl implements ActionTrigger {
	/**
	 * The default value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * @see #getLabel()
	 */
	protected static final String LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * @see #getLabel()
	 */
	protected String label = LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getDisplayType() <em>Display Type</em>}' attribute.
	 * @see #getDisplayType()
	 */
	protected static final TriggerDisplayType DISPLAY_TYPE_EDEFAULT = TriggerDisplayType.BUTTON_LITERAL;

	/**
	 * The cached value of the '{@link #getDisplayType() <em>Display Type</em>}' attribute.
	 * @see #getDisplayType()
	 */
	protected TriggerDisplayType displayType = DISPLAY_TYPE_EDEFAULT;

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
	 * The default value of the '{@link #isMandatory() <em>Mandatory</em>}' attribute.
	 * @see #isMandatory()
	 */
	protected static final boolean MANDATORY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMandatory() <em>Mandatory</em>}' attribute.
	 * @see #isMandatory()
	 */
	protected boolean mandatory = MANDATORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final ActionTriggerType TYPE_EDEFAULT = ActionTriggerType.ACTION_LITERAL;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected ActionTriggerType type = TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFieldDisplay() <em>Field Display</em>}' reference.
	 * @see #getFieldDisplay()
	 */
	protected FieldDisplay fieldDisplay = null;

	/**
	 * The cached value of the '{@link #getView() <em>View</em>}' reference.
	 * @see #getView()
	 */
	protected View view = null;

	/**
	 * The cached value of the '{@link #getDomainActionDescriptor() <em>Domain Action Descriptor</em>}' reference.
	 * @see #getDomainActionDescriptor()
	 */
	protected DomainActionDescriptor domainActionDescriptor = null;

	/**
	 * Protected, so instances can only be created by subclasses or by code in this package.
	 */
	protected ActionTriggerImpl() {
		super();
	}

	/**
	 * Gives the metaclass that eDerivedStructuralFeatureID matches features against, so the
	 * numbering of the switch cases below depends on the feature order in this class.
	 */
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getActionTrigger();
	}

	public String getLabel() {
		return label;
	}

	/**
	 * No equality check is made, so a notification with feature ID 0 goes out even when the new
	 * label equals the old one.
	 */
	public void setLabel(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLabel, label));
	}

	public TriggerDisplayType getDisplayType() {
		return displayType;
	}

	public void setDisplayType(TriggerDisplayType newDisplayType) {
		TriggerDisplayType oldDisplayType = displayType;
		// A null argument is replaced by BUTTON_LITERAL, so this field is never null. For example,
		// setDisplayType(null) stores BUTTON_LITERAL, and eIsSet for feature 1 then returns false.
		displayType = newDisplayType == null ? DISPLAY_TYPE_EDEFAULT : newDisplayType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDisplayType, displayType));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName, name));
	}

	public boolean isMandatory() {
		return mandatory;
	}

	/**
	 * Old and new values go into the notification as primitives, so listeners see feature 3 change
	 * even from false to false.
	 */
	public void setMandatory(boolean newMandatory) {
		boolean oldMandatory = mandatory;
		mandatory = newMandatory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMandatory, mandatory));
	}

	public ActionTriggerType getType() {
		return type;
	}

	public void setType(ActionTriggerType newType) {
		ActionTriggerType oldType = type;
		// As with the display type, null becomes ACTION_LITERAL, which keeps the field non-null
		// and makes the identity test in eIsSet valid.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldType, type));
	}

	public FieldDisplay getFieldDisplay() {
		// Only a proxy is resolved. The result is written back whether or not resolution
		// succeeded, and a RESOLVE notification with ID 5 is sent only when a different object
		// came back. A proxy that cannot be resolved therefore stays in the field and is tried
		// again on the next call.
		if (fieldDisplay != null && fieldDisplay.eIsProxy()) {
			FieldDisplay oldFieldDisplay = fieldDisplay;
			fieldDisplay = (FieldDisplay)eResolveProxy((InternalEObject)fieldDisplay);
			if (fieldDisplay != oldFieldDisplay) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5, oldFieldDisplay, fieldDisplay));
			}
		}
		return fieldDisplay;
	}

	/**
	 * Returns the field as stored, possibly an unresolved proxy. eGet uses it when the caller
	 * passes resolve as false.
	 */
	public FieldDisplay basicGetFieldDisplay() {
		return fieldDisplay;
	}

	/**
	 * Stores the reference directly, with no proxy resolution and no update on the other object's
	 * side.
	 */
	public void setFieldDisplay(FieldDisplay newFieldDisplay) {
		FieldDisplay oldFieldDisplay = fieldDisplay;
		fieldDisplay = newFieldDisplay;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFieldDisplay, fieldDisplay));
	}

	public View getView() {
		// Same lazy resolution as for the field display, reported under feature ID 6.
		if (view != null && view.eIsProxy()) {
			View oldView = view;
			view = (View)eResolveProxy((InternalEObject)view);
			if (view != oldView) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldView, view));
			}
		}
		return view;
	}

	public View basicGetView() {
		return view;
	}

	public void setView(View newView) {
		View oldView = view;
		view = newView;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldView, view));
	}

	public DomainActionDescriptor getDomainActionDescriptor() {
		// Same lazy resolution, reported under feature ID 7.
		if (domainActionDescriptor != null && domainActionDescriptor.eIsProxy()) {
			DomainActionDescriptor oldDomainActionDescriptor = domainActionDescriptor;
			domainActionDescriptor = (DomainActionDescriptor)eResolveProxy((InternalEObject)domainActionDescriptor);
			if (domainActionDescriptor != oldDomainActionDescriptor) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldDomainActionDescriptor, domainActionDescriptor));
			}
		}
		return domainActionDescriptor;
	}

	public DomainActionDescriptor basicGetDomainActionDescriptor() {
		return domainActionDescriptor;
	}

	public void setDomainActionDescriptor(DomainActionDescriptor newDomainActionDescriptor) {
		DomainActionDescriptor oldDomainActionDescriptor = domainActionDescriptor;
		domainActionDescriptor = newDomainActionDescriptor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDomainActionDescriptor, domainActionDescriptor));
	}

	/**
	 * Maps the feature to its local ID first, so a subclass feature with a different global index
	 * still reaches the right case.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getLabel();
			case 1:
				return getDisplayType();
			case 2:
				return getName();
			case 3:
				// The primitive flag is boxed into the shared Boolean constants.
				return isMandatory() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getType();
			case 5:
				// The resolve flag chooses between the resolving getter and the raw field.
				if (resolve) return getFieldDisplay();
				return basicGetFieldDisplay();
			case 6:
				if (resolve) return getView();
				return basicGetView();
			case 7:
				if (resolve) return getDomainActionDescriptor();
				return basicGetDomainActionDescriptor();
		}
		// IDs outside 0 to 7 fall through to the dynamic handling inherited from EObjectImpl.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each case casts newValue to the feature's type, so a value of the wrong type throws
	 * ClassCastException. For feature 3, a null value throws NullPointerException at booleanValue.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLabel((String)newValue);
				return;
			case 1:
				setDisplayType((TriggerDisplayType)newValue);
				return;
			case 2:
				setName((String)newValue);
				return;
			case 3:
				setMandatory(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setType((ActionTriggerType)newValue);
				return;
			case 5:
				setFieldDisplay((FieldDisplay)newValue);
				return;
			case 6:
				setView((View)newValue);
				return;
			case 7:
				setDomainActionDescriptor((DomainActionDescriptor)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores defaults through the setters, so listeners get ordinary SET notifications. The
	 * three references are reset to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLabel(LABEL_EDEFAULT);
				return;
			case 1:
				setDisplayType(DISPLAY_TYPE_EDEFAULT);
				return;
			case 2:
				setName(NAME_EDEFAULT);
				return;
			case 3:
				setMandatory(MANDATORY_EDEFAULT);
				return;
			case 4:
				setType(TYPE_EDEFAULT);
				return;
			case 5:
				setFieldDisplay((FieldDisplay)null);
				return;
			case 6:
				setView((View)null);
				return;
			case 7:
				setDomainActionDescriptor((DomainActionDescriptor)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * For label and name the default is null, so "set" means non-null. Enums are compared by
	 * identity with their default literals. A reference counts as set when the field is non-null,
	 * even if it holds an unresolved proxy.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case 1:
				return displayType != DISPLAY_TYPE_EDEFAULT;
			case 2:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 3:
				return mandatory != MANDATORY_EDEFAULT;
			case 4:
				return type != TYPE_EDEFAULT;
			case 5:
				return fieldDisplay != null;
			case 6:
				return view != null;
			case 7:
				return domainActionDescriptor != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited text. Otherwise the five attribute values are appended
	 * after it, and the references are left out.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (label: ");
		result.append(label);
		result.append(", displayType: ");
		result.append(displayType);
		result.append(", name: ");
		result.append(name);
		result.append(", mandatory: ");
		result.append(mandatory);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //ActionTriggerImpl
