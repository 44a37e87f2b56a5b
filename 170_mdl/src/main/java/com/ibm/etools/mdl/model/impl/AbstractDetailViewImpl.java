package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.AbstractDetailView;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.RGBValue;
import com.ibm.etools.mdl.model.ViewAlignmentType;
import com.ibm.etools.mdl.model.ViewDisplayType;
import com.ibm.etools.mdl.model.ViewLabelDisplayType;
import com.ibm.etools.mdl.model.ViewOrientationType;
import com.ibm.etools.mdl.model.ViewSizingType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Abstract Detail View</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mdl.model.impl.AbstractDetailViewImpl#getNbLines <em>Nb Lines</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.AbstractDetailViewImpl#getNbColumns <em>Nb Columns</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.AbstractDetailViewImpl#getAlignmentType <em>Alignment Type</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.AbstractDetailViewImpl#getOrientationType <em>Orientation Type</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.AbstractDetailViewImpl#getLabelDisplayType <em>Label Display Type</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.AbstractDetailViewImpl#getSizingType <em>Sizing Type</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.AbstractDetailViewImpl#getLabelColor <em>Label Color</em>}</li>
 * </ul>
 * </p>
 */
public abstract class AbstractDetailViewImpl extends ViewImpl implements AbstractDetailView {
	/**
	 * The default value of the '{@link #getNbLines() <em>Nb Lines</em>}' attribute.
	 * @see #getNbLines()
	 */
	protected static final int NB_LINES_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getNbLines() <em>Nb Lines</em>}' attribute.
	 * @see #getNbLines()
	 */
	protected int nbLines = NB_LINES_EDEFAULT;

	/**
	 * The default value of the '{@link #getNbColumns() <em>Nb Columns</em>}' attribute.
	 * @see #getNbColumns()
	 */
	protected static final int NB_COLUMNS_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getNbColumns() <em>Nb Columns</em>}' attribute.
	 * @see #getNbColumns()
	 */
	protected int nbColumns = NB_COLUMNS_EDEFAULT;

	/**
	 * The default value of the '{@link #getAlignmentType() <em>Alignment Type</em>}' attribute.
	 * @see #getAlignmentType()
	 */
	protected static final ViewAlignmentType ALIGNMENT_TYPE_EDEFAULT = ViewAlignmentType.CENTERED_LITERAL;

	/**
	 * The cached value of the '{@link #getAlignmentType() <em>Alignment Type</em>}' attribute.
	 * @see #getAlignmentType()
	 */
	protected ViewAlignmentType alignmentType = ALIGNMENT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOrientationType() <em>Orientation Type</em>}' attribute.
	 * @see #getOrientationType()
	 */
	protected static final ViewOrientationType ORIENTATION_TYPE_EDEFAULT = ViewOrientationType.TOP_TO_BOTTOM_LITERAL;

	/**
	 * The cached value of the '{@link #getOrientationType() <em>Orientation Type</em>}' attribute.
	 * @see #getOrientationType()
	 */
	protected ViewOrientationType orientationType = ORIENTATION_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLabelDisplayType() <em>Label Display Type</em>}' attribute.
	 * @see #getLabelDisplayType()
	 */
	protected static final ViewLabelDisplayType LABEL_DISPLAY_TYPE_EDEFAULT = ViewLabelDisplayType.HORIZONTAL_LITERAL;

	/**
	 * The cached value of the '{@link #getLabelDisplayType() <em>Label Display Type</em>}' attribute.
	 * @see #getLabelDisplayType()
	 */
	protected ViewLabelDisplayType labelDisplayType = LABEL_DISPLAY_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSizingType() <em>Sizing Type</em>}' attribute.
	 * @see #getSizingType()
	 */
	protected static final ViewSizingType SIZING_TYPE_EDEFAULT = ViewSizingType.ADJUSTED_LITERAL;

	/**
	 * The cached value of the '{@link #getSizingType() <em>Sizing Type</em>}' attribute.
	 * @see #getSizingType()
	 */
	protected ViewSizingType sizingType = SIZING_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getLabelColor() <em>Label Color</em>}' containment reference.
	 * @see #getLabelColor()
	 */
	protected RGBValue labelColor = null;

	protected AbstractDetailViewImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getAbstractDetailView();
	}

	/**
	 * Returns the value of the '<em><b>Nb Lines</b></em>' attribute.
	 * @return the value of the '<em>Nb Lines</em>' attribute.
	 * @see #setNbLines(int)
	 */
	public int getNbLines() {
		return nbLines;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.AbstractDetailView#getNbLines <em>Nb Lines</em>}' attribute.
	 * @param newNbLines the new value of the '<em>Nb Lines</em>' attribute.
	 * @see #getNbLines()
	 */
	public void setNbLines(int newNbLines) {
		int oldNbLines = nbLines;
		nbLines = newNbLines;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldNbLines, nbLines));
	}

	/**
	 * Returns the value of the '<em><b>Nb Columns</b></em>' attribute.
	 * @return the value of the '<em>Nb Columns</em>' attribute.
	 * @see #setNbColumns(int)
	 */
	public int getNbColumns() {
		return nbColumns;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.AbstractDetailView#getNbColumns <em>Nb Columns</em>}' attribute.
	 * @param newNbColumns the new value of the '<em>Nb Columns</em>' attribute.
	 * @see #getNbColumns()
	 */
	public void setNbColumns(int newNbColumns) {
		int oldNbColumns = nbColumns;
		nbColumns = newNbColumns;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldNbColumns, nbColumns));
	}

	/**
	 * Returns the value of the '<em><b>Alignment Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.mdl.model.ViewAlignmentType}.
	 * @return the value of the '<em>Alignment Type</em>' attribute.
	 * @see com.ibm.etools.mdl.model.ViewAlignmentType
	 * @see #setAlignmentType(ViewAlignmentType)
	 */
	public ViewAlignmentType getAlignmentType() {
		return alignmentType;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.AbstractDetailView#getAlignmentType <em>Alignment Type</em>}' attribute.
	 * A null value resets it to the default.
	 * @param newAlignmentType the new value of the '<em>Alignment Type</em>' attribute.
	 * @see com.ibm.etools.mdl.model.ViewAlignmentType
	 * @see #getAlignmentType()
	 */
	public void setAlignmentType(ViewAlignmentType newAlignmentType) {
		ViewAlignmentType oldAlignmentType = alignmentType;
		alignmentType = newAlignmentType == null ? ALIGNMENT_TYPE_EDEFAULT : newAlignmentType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldAlignmentType, alignmentType));
	}

	/**
	 * Returns the value of the '<em><b>Orientation Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.mdl.model.ViewOrientationType}.
	 * @return the value of the '<em>Orientation Type</em>' attribute.
	 * @see com.ibm.etools.mdl.model.ViewOrientationType
	 * @see #setOrientationType(ViewOrientationType)
	 */
	public ViewOrientationType getOrientationType() {
		return orientationType;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.AbstractDetailView#getOrientationType <em>Orientation Type</em>}' attribute.
	 * A null value resets it to the default.
	 * @param newOrientationType the new value of the '<em>Orientation Type</em>' attribute.
	 * @see com.ibm.etools.mdl.model.ViewOrientationType
	 * @see #getOrientationType()
	 */
	public void setOrientationType(ViewOrientationType newOrientationType) {
		ViewOrientationType oldOrientationType = orientationType;
		orientationType = newOrientationType == null ? ORIENTATION_TYPE_EDEFAULT : newOrientationType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldOrientationType, orientationType));
	}

	/**
	 * Returns the value of the '<em><b>Label Display Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.mdl.model.ViewLabelDisplayType}.
	 * @return the value of the '<em>Label Display Type</em>' attribute.
	 * @see com.ibm.etools.mdl.model.ViewLabelDisplayType
	 * @see #setLabelDisplayType(ViewLabelDisplayType)
	 */
	public ViewLabelDisplayType getLabelDisplayType() {
		return labelDisplayType;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.AbstractDetailView#getLabelDisplayType <em>Label Display Type</em>}' attribute.
	 * A null value resets it to the default.
	 * @param newLabelDisplayType the new value of the '<em>Label Display Type</em>' attribute.
	 * @see com.ibm.etools.mdl.model.ViewLabelDisplayType
	 * @see #getLabelDisplayType()
	 */
	public void setLabelDisplayType(ViewLabelDisplayType newLabelDisplayType) {
		ViewLabelDisplayType oldLabelDisplayType = labelDisplayType;
		labelDisplayType = newLabelDisplayType == null ? LABEL_DISPLAY_TYPE_EDEFAULT : newLabelDisplayType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldLabelDisplayType, labelDisplayType));
	}

	/**
	 * Returns the value of the '<em><b>Sizing Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.mdl.model.ViewSizingType}.
	 * @return the value of the '<em>Sizing Type</em>' attribute.
	 * @see com.ibm.etools.mdl.model.ViewSizingType
	 * @see #setSizingType(ViewSizingType)
	 */
	public ViewSizingType getSizingType() {
		return sizingType;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.AbstractDetailView#getSizingType <em>Sizing Type</em>}' attribute.
	 * A null value resets it to the default.
	 * @param newSizingType the new value of the '<em>Sizing Type</em>' attribute.
	 * @see com.ibm.etools.mdl.model.ViewSizingType
	 * @see #getSizingType()
	 */
	public void setSizingType(ViewSizingType newSizingType) {
		ViewSizingType oldSizingType = sizingType;
		sizingType = newSizingType == null ? SIZING_TYPE_EDEFAULT : newSizingType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldSizingType, sizingType));
	}

	/**
	 * Returns the value of the '<em><b>Label Color</b></em>' containment reference.
	 * @return the value of the '<em>Label Color</em>' containment reference.
	 * @see #setLabelColor(RGBValue)
	 */
	public RGBValue getLabelColor() {
		return labelColor;
	}

	/**
	 * Stores the new label color and queues the change notification on the given chain.
	 */
	public NotificationChain basicSetLabelColor(RGBValue newLabelColor, NotificationChain msgs) {
		RGBValue oldLabelColor = labelColor;
		labelColor = newLabelColor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17, oldLabelColor, newLabelColor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.AbstractDetailView#getLabelColor <em>Label Color</em>}' containment reference.
	 * @param newLabelColor the new value of the '<em>Label Color</em>' containment reference.
	 * @see #getLabelColor()
	 */
	public void setLabelColor(RGBValue newLabelColor) {
		// Only a different object triggers the containment handshake; the old color is detached
		// before the new one is attached, and all notifications go out in one dispatch at the end.
		if (newLabelColor != labelColor) {
			NotificationChain msgs = null;
			if (labelColor != null)
				msgs = ((InternalEObject)labelColor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 17, null, msgs);
			if (newLabelColor != null)
				msgs = ((InternalEObject)newLabelColor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 17, null, msgs);
			msgs = basicSetLabelColor(newLabelColor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, newLabelColor, newLabelColor));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Feature 7 is the container link; any existing container is left first so the
				// object never has two containers.
				case 7:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 7, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs come from containers without a named opposite; the object is still removed
		// from its old container before being reattached.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					// Each containment or bidirectional feature unlinks with the basic operation,
					// which does not call back to the other end and so avoids recursion.
					return ((InternalEList)getVolatileFields()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetBackgroundColor(null, msgs);
				case 7:
					return eBasicSetContainer(null, 7, msgs);
				case 8:
					return ((InternalEList)getActionTriggers()).basicRemove(otherEnd, msgs);
				case 10:
					return ((InternalEList)getRemovedActions()).basicRemove(otherEnd, msgs);
				case 17:
					return basicSetLabelColor(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative feature IDs mean the container itself is releasing this object.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// Only feature 7 has a named opposite; the value 5 is that opposite's ID on the container
		// side.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 7:
					// The class is loaded by name once and cached in interfaceUnitClass so later
					// removals skip the lookup.
					return eContainer.eInverseRemove(this, 5, interfaceUnitClass != null ? interfaceUnitClass : (interfaceUnitClass = loadClass("com.ibm.etools.mdl.model.InterfaceUnit")), msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Containers without an opposite are notified through the encoded negative offset.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getDescription();
			case 2:
				return getVolatileFields();
			case 3:
				return getLabel();
			case 4:
				return getDisplayType();
			case 5:
				return getBackgroundColor();
			case 6:
				return getRole();
			case 7:
				return getInterfaceUnit();
			case 8:
				return getActionTriggers();
			case 9:
				// With resolve false the raw, possibly proxy, reference is returned without
				// loading it.
				if (resolve) return getDataSet();
				return basicGetDataSet();
			case 10:
				return getRemovedActions();
			case 11:
				// Int attributes are boxed because the reflective API returns Object.
				return new Integer(getNbLines());
			case 12:
				return new Integer(getNbColumns());
			case 13:
				return getAlignmentType();
			case 14:
				return getOrientationType();
			case 15:
				return getLabelDisplayType();
			case 16:
				return getSizingType();
			case 17:
				return getLabelColor();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setDescription((String)newValue);
				return;
			case 2:
				// Collection features are replaced whole: cleared, then filled from the given
				// collection, which must therefore be a Collection.
				getVolatileFields().clear();
				getVolatileFields().addAll((Collection)newValue);
				return;
			case 3:
				setLabel((String)newValue);
				return;
			case 4:
				// This display type is cast to ViewDisplayType, unlike the FieldDisplayType of
				// field displays.
				setDisplayType((ViewDisplayType)newValue);
				return;
			case 5:
				setBackgroundColor((RGBValue)newValue);
				return;
			case 6:
				setRole((String)newValue);
				return;
			case 7:
				setInterfaceUnit((InterfaceUnit)newValue);
				return;
			case 8:
				getActionTriggers().clear();
				getActionTriggers().addAll((Collection)newValue);
				return;
			case 9:
				setDataSet((DataSet)newValue);
				return;
			case 10:
				getRemovedActions().clear();
				getRemovedActions().addAll((Collection)newValue);
				return;
			case 11:
				// A null value here throws NullPointerException while unboxing.
				setNbLines(((Integer)newValue).intValue());
				return;
			case 12:
				setNbColumns(((Integer)newValue).intValue());
				return;
			case 13:
				setAlignmentType((ViewAlignmentType)newValue);
				return;
			case 14:
				setOrientationType((ViewOrientationType)newValue);
				return;
			case 15:
				setLabelDisplayType((ViewLabelDisplayType)newValue);
				return;
			case 16:
				setSizingType((ViewSizingType)newValue);
				return;
			case 17:
				setLabelColor((RGBValue)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 2:
				getVolatileFields().clear();
				return;
			case 3:
				setLabel(LABEL_EDEFAULT);
				return;
			case 4:
				setDisplayType(DISPLAY_TYPE_EDEFAULT);
				return;
			case 5:
				// The null is cast so the call resolves to the RGBValue overload.
				setBackgroundColor((RGBValue)null);
				return;
			case 6:
				setRole(ROLE_EDEFAULT);
				return;
			case 7:
				setInterfaceUnit((InterfaceUnit)null);
				return;
			case 8:
				getActionTriggers().clear();
				return;
			case 9:
				setDataSet((DataSet)null);
				return;
			case 10:
				getRemovedActions().clear();
				return;
			case 11:
				setNbLines(NB_LINES_EDEFAULT);
				return;
			case 12:
				setNbColumns(NB_COLUMNS_EDEFAULT);
				return;
			case 13:
				setAlignmentType(ALIGNMENT_TYPE_EDEFAULT);
				return;
			case 14:
				setOrientationType(ORIENTATION_TYPE_EDEFAULT);
				return;
			case 15:
				setLabelDisplayType(LABEL_DISPLAY_TYPE_EDEFAULT);
				return;
			case 16:
				setSizingType(SIZING_TYPE_EDEFAULT);
				return;
			case 17:
				setLabelColor((RGBValue)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 2:
				// A list counts as set only when it exists and is non-empty, so an empty list and
				// a list never created behave alike.
				return volatileFields != null && !volatileFields.isEmpty();
			case 3:
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case 4:
				return displayType != DISPLAY_TYPE_EDEFAULT;
			case 5:
				return backgroundColor != null;
			case 6:
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
			case 7:
				// This goes through the getter because the container is held in eContainer, not in
				// a field of its own.
				return getInterfaceUnit() != null;
			case 8:
				return actionTriggers != null && !actionTriggers.isEmpty();
			case 9:
				return dataSet != null;
			case 10:
				return removedActions != null && !removedActions.isEmpty();
			case 11:
				// Int attributes count as set only when different from the default, 1 for lines
				// and columns.
				return nbLines != NB_LINES_EDEFAULT;
			case 12:
				return nbColumns != NB_COLUMNS_EDEFAULT;
			case 13:
				return alignmentType != ALIGNMENT_TYPE_EDEFAULT;
			case 14:
				return orientationType != ORIENTATION_TYPE_EDEFAULT;
			case 15:
				return labelDisplayType != LABEL_DISPLAY_TYPE_EDEFAULT;
			case 16:
				return sizingType != SIZING_TYPE_EDEFAULT;
			case 17:
				return labelColor != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only their base form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (nbLines: ");
		result.append(nbLines);
		result.append(", nbColumns: ");
		result.append(nbColumns);
		result.append(", alignmentType: ");
		result.append(alignmentType);
		result.append(", orientationType: ");
		result.append(orientationType);
		result.append(", labelDisplayType: ");
		result.append(labelDisplayType);
		result.append(", sizingType: ");
		result.append(sizingType);
		result.append(')');
		return result.toString();
	}

	static Class interfaceUnitClass; //cache for interface unit class
	/**
	 * A missing class is turned into NoClassDefFoundError, an Error rather than a checked
	 * exception, so callers need no throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

} //AbstractDetailViewImpl
