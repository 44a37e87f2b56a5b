package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.ListViewSelectionType;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.RGBValue;
import com.ibm.etools.mdl.model.ViewDisplayType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * com.ibm.etools.mdl.model.impl.ListViewImpl is the implementation of the model object 'List View'.
 */
public class ListViewImpl
	extends ViewImpl
	implements ListView {
	
	/**
	 * The default value of the '{@link #getNbLines() <em>Nb Lines</em>}'
	 * attribute.
	 * @see #getNbLines()
	 * @generated
	 * @ordered
	 */
	protected static final int NB_LINES_EDEFAULT = 10;
	/**
	 * The cached value of the '{@link #getNbLines() <em>Nb Lines</em>}'
	 * attribute.
	 * @see #getNbLines()
	 * @generated
	 * @ordered
	 */
	protected int nbLines = NB_LINES_EDEFAULT;
	/**
	 * The default value of the '{@link #getPageSize() <em>Page Size</em>}'
	 * attribute.
	 * @see #getPageSize()
	 * @generated
	 * @ordered
	 */
	protected static final int PAGE_SIZE_EDEFAULT = 20;
	/**
	 * The cached value of the '{@link #getPageSize() <em>Page Size</em>}'
	 * attribute.
	 * @see #getPageSize()
	 * @generated
	 * @ordered
	 */
	protected int pageSize = PAGE_SIZE_EDEFAULT;
	/**
	 * The cached value of the '{@link #getHeaderColor() <em>Header Color</em>}'
	 * containment reference.
	 * @see #getHeaderColor()
	 * @generated
	 * @ordered
	 */
	protected RGBValue headerColor = null;
	/**
	 * The cached value of the '{@link #getCellColor() <em>Cell Color</em>}'
	 * containment reference.
	 * @see #getCellColor()
	 * @generated
	 * @ordered
	 */
	protected RGBValue cellColor = null;
	/**
	 * The default value of the '{@link #getSelectionType() <em>Selection Type</em>}'
	 * attribute.
	 * @see #getSelectionType()
	 * @generated
	 * @ordered
	 */
	protected static final ListViewSelectionType SELECTION_TYPE_EDEFAULT = ListViewSelectionType.SIMPLE_LITERAL;
	/**
	 * The cached value of the '{@link #getSelectionType() <em>Selection Type</em>}'
	 * attribute.
	 * @see #getSelectionType()
	 * @generated
	 * @ordered
	 */
	protected ListViewSelectionType selectionType = SELECTION_TYPE_EDEFAULT;
	/**
	 * The default value of the '{@link #isPaginated() <em>Paginated</em>}'
	 * attribute.
	 * @see #isPaginated()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PAGINATED_EDEFAULT = true;
	/**
	 * The cached value of the '{@link #isPaginated() <em>Paginated</em>}'
	 * attribute.
	 * @see #isPaginated()
	 * @generated
	 * @ordered
	 */
	protected boolean paginated = PAGINATED_EDEFAULT;
	/**
	 * The cached value of the '{@link #getFieldDisplays() <em>Field Displays</em>}'
	 * containment reference list.
	 * @see #getFieldDisplays()
	 * @generated
	 * @ordered
	 */
	protected EList fieldDisplays = null;
	/**
	 * Construct an <code>ListViewImpl</code>
	 * 
	 * @generated
	 */
	protected ListViewImpl() {
		super();
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.ViewImpl#eStaticClass()
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getListView();
	}
	/**
	 * @return Returns the nbLines.
	 * 
	 * @generated
	 */
	public int getNbLines() {
		return nbLines;
	}
	/**
	 * @param newNbLines The nbLines to set.
	 * 
	 * @generated
	 */
	public void setNbLines(int newNbLines) {
		int oldNbLines = nbLines;
		nbLines = newNbLines;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldNbLines, nbLines));
	}
	/**
	 * @return Returns the pageSize.
	 * 
	 * @generated
	 */
	public int getPageSize() {
		return pageSize;
	}
	/**
	 * @param newPageSize The pageSize to set.
	 * 
	 * @generated
	 */
	public void setPageSize(int newPageSize) {
		int oldPageSize = pageSize;
		pageSize = newPageSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldPageSize, pageSize));
	}
	/**
	 * @return Returns the headerColor.
	 * 
	 * @generated
	 */
	public RGBValue getHeaderColor() {
		return headerColor;
	}
	/**
	 * @param newHeaderColor The headerColor to set.
	 * @param msgs A collection in which to place required notifications.
	 * @return A collection of required notifications.
	 * 
	 * @generated
	 */
	public NotificationChain basicSetHeaderColor(RGBValue newHeaderColor, NotificationChain msgs) {
		NotificationChain result = msgs;
		RGBValue oldHeaderColor = headerColor;
		headerColor = newHeaderColor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldHeaderColor, newHeaderColor);
			if (result == null) result = notification; else result.add(notification);
		}
		return result;
	}
	/**
	 * @param newHeaderColor The headerColor to set.
	 * 
	 * @generated
	 */
	public void setHeaderColor(RGBValue newHeaderColor) {
		if (newHeaderColor != headerColor) {
			NotificationChain msgs = null;
			if (headerColor != null)
				msgs = ((InternalEObject)headerColor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			if (newHeaderColor != null)
				msgs = ((InternalEObject)newHeaderColor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			msgs = basicSetHeaderColor(newHeaderColor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newHeaderColor, newHeaderColor));
	}
	/**
	 * @return Returns the cellColor.
	 * 
	 * @generated
	 */
	public RGBValue getCellColor() {
		return cellColor;
	}
	/**
	 * @param newCellColor The cellColor to set.
	 * @param msgs A collection in which to place required notifications.
	 * @return A collection of required notifications.
	 * 
	 * @generated
	 */
	public NotificationChain basicSetCellColor(RGBValue newCellColor, NotificationChain msgs) {
		NotificationChain result = msgs;
		RGBValue oldCellColor = cellColor;
		cellColor = newCellColor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldCellColor, newCellColor);
			if (result == null) result = notification; else result.add(notification);
		}
		return result;
	}
	/**
	 * @param newCellColor The cellColor to set.
	 * 
	 * @generated
	 */
	public void setCellColor(RGBValue newCellColor) {
		if (newCellColor != cellColor) {
			NotificationChain msgs = null;
			if (cellColor != null)
				msgs = ((InternalEObject)cellColor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			if (newCellColor != null)
				msgs = ((InternalEObject)newCellColor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			msgs = basicSetCellColor(newCellColor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newCellColor, newCellColor));
	}
	/**
	 * @return Returns the selectionType.
	 * 
	 * @generated
	 */
	public ListViewSelectionType getSelectionType() {
		return selectionType;
	}
	/**
	 * @param newSelectionType The selectionType to set.
	 * 
	 * @generated
	 */
	public void setSelectionType(ListViewSelectionType newSelectionType) {
		ListViewSelectionType oldSelectionType = selectionType;
		selectionType = newSelectionType == null ? SELECTION_TYPE_EDEFAULT : newSelectionType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldSelectionType, selectionType));
	}
	/**
	 * @return Returns the paginated.
	 * 
	 * @generated
	 */
	public boolean isPaginated() {
		return paginated;
	}
	/**
	 * @param newPaginated The paginated to set.
	 * 
	 * @generated
	 */
	public void setPaginated(boolean newPaginated) {
		boolean oldPaginated = paginated;
		paginated = newPaginated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldPaginated, paginated));
	}
	/**
	 * @return Returns the fieldDisplays.
	 * 
	 * @generated
	 */
	public EList getFieldDisplays() {
		if (fieldDisplays == null) {
			fieldDisplays = new EObjectContainmentEList(ListFieldDisplay.class, this, 17);
		}
		return fieldDisplays;
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.ViewImpl#eInverseAdd(InternalEObject, int, Class, NotificationChain)
	 * 
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case 7 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 7, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.ViewImpl#eInverseRemove(InternalEObject, int, Class, NotificationChain)
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case 2 :
					return ((InternalEList)getVolatileFields()).basicRemove(otherEnd, msgs);
				case 5 :
					return basicSetBackgroundColor(null, msgs);
				case 7 :
					return eBasicSetContainer(null, 7, msgs);
				case 8 :
					return ((InternalEList)getActionTriggers()).basicRemove(otherEnd, msgs);
				case 10 :
					return ((InternalEList)getRemovedActions()).basicRemove(otherEnd, msgs);
				case 13 :
					return basicSetHeaderColor(null, msgs);
				case 14 :
					return basicSetCellColor(null, msgs);
				case 17 :
					return ((InternalEList)getFieldDisplays()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.ViewImpl#eBasicRemoveFromContainer(NotificationChain)
	 * 
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 7 :
					return eContainer.eInverseRemove(this, 5, InterfaceUnit.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		else {
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.ViewImpl#eGet(EStructuralFeature, boolean)
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getName();
			case 1 :
				return getDescription();
			case 2 :
				return getVolatileFields();
			case 3 :
				return getLabel();
			case 4 :
				return getDisplayType();
			case 5 :
				return getBackgroundColor();
			case 6 :
				return getRole();
			case 7 :
				return getInterfaceUnit();
			case 8 :
				return getActionTriggers();
			case 9 :
				if (resolve) return getDataSet();
				return basicGetDataSet();
			case 10 :
				return getRemovedActions();
			case 11 :
				return new Integer(getNbLines());
			case 12 :
				return new Integer(getPageSize());
			case 13 :
				return getHeaderColor();
			case 14 :
				return getCellColor();
			case 15 :
				return getSelectionType();
			case 16 :
				return isPaginated() ? Boolean.TRUE : Boolean.FALSE;
			case 17 :
				return getFieldDisplays();
		}
		return eDynamicGet(eFeature, resolve);
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.ViewImpl#eSet(EStructuralFeature, Object)
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName((String)newValue);
				return;
			case 1 :
				setDescription((String)newValue);
				return;
			case 2 :
				getVolatileFields().clear();
				getVolatileFields().addAll((Collection)newValue);
				return;
			case 3 :
				setLabel((String)newValue);
				return;
			case 4 :
				setDisplayType((ViewDisplayType)newValue);
				return;
			case 5 :
				setBackgroundColor((RGBValue)newValue);
				return;
			case 6 :
				setRole((String)newValue);
				return;
			case 7 :
				setInterfaceUnit((InterfaceUnit)newValue);
				return;
			case 8 :
				getActionTriggers().clear();
				getActionTriggers().addAll((Collection)newValue);
				return;
			case 9 :
				setDataSet((DataSet)newValue);
				return;
			case 10 :
				getRemovedActions().clear();
				getRemovedActions().addAll((Collection)newValue);
				return;
			case 11 :
				setNbLines(((Integer)newValue).intValue());
				return;
			case 12 :
				setPageSize(((Integer)newValue).intValue());
				return;
			case 13 :
				setHeaderColor((RGBValue)newValue);
				return;
			case 14 :
				setCellColor((RGBValue)newValue);
				return;
			case 15 :
				setSelectionType((ListViewSelectionType)newValue);
				return;
			case 16 :
				setPaginated(((Boolean)newValue).booleanValue());
				return;
			case 17 :
				getFieldDisplays().clear();
				getFieldDisplays().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.ViewImpl#eUnset(EStructuralFeature)
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName(NAME_EDEFAULT);
				return;
			case 1 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 2 :
				getVolatileFields().clear();
				return;
			case 3 :
				setLabel(LABEL_EDEFAULT);
				return;
			case 4 :
				setDisplayType(DISPLAY_TYPE_EDEFAULT);
				return;
			case 5 :
				setBackgroundColor((RGBValue)null);
				return;
			case 6 :
				setRole(ROLE_EDEFAULT);
				return;
			case 7 :
				setInterfaceUnit((InterfaceUnit)null);
				return;
			case 8 :
				getActionTriggers().clear();
				return;
			case 9 :
				setDataSet((DataSet)null);
				return;
			case 10 :
				getRemovedActions().clear();
				return;
			case 11 :
				setNbLines(NB_LINES_EDEFAULT);
				return;
			case 12 :
				setPageSize(PAGE_SIZE_EDEFAULT);
				return;
			case 13 :
				setHeaderColor((RGBValue)null);
				return;
			case 14 :
				setCellColor((RGBValue)null);
				return;
			case 15 :
				setSelectionType(SELECTION_TYPE_EDEFAULT);
				return;
			case 16 :
				setPaginated(PAGINATED_EDEFAULT);
				return;
			case 17 :
				getFieldDisplays().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.ViewImpl#eIsSet(EStructuralFeature)
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 2 :
				return volatileFields != null && !volatileFields.isEmpty();
			case 3 :
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case 4 :
				return displayType != DISPLAY_TYPE_EDEFAULT;
			case 5 :
				return backgroundColor != null;
			case 6 :
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
			case 7 :
				return getInterfaceUnit() != null;
			case 8 :
				return actionTriggers != null && !actionTriggers.isEmpty();
			case 9 :
				return dataSet != null;
			case 10 :
				return removedActions != null && !removedActions.isEmpty();
			case 11 :
				return nbLines != NB_LINES_EDEFAULT;
			case 12 :
				return pageSize != PAGE_SIZE_EDEFAULT;
			case 13 :
				return headerColor != null;
			case 14 :
				return cellColor != null;
			case 15 :
				return selectionType != SELECTION_TYPE_EDEFAULT;
			case 16 :
				return paginated != PAGINATED_EDEFAULT;
			case 17 :
				return fieldDisplays != null && !fieldDisplays.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.ViewImpl#toString()
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (nbLines: ");
		result.append(nbLines);
		result.append(", pageSize: ");
		result.append(pageSize);
		result.append(", selectionType: ");
		result.append(selectionType);
		result.append(", paginated: ");
		result.append(paginated);
		result.append(')');
		return result.toString();
	}
}
