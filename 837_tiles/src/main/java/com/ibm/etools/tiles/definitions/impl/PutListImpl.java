package com.ibm.etools.tiles.definitions.impl;

import com.ibm.etools.tiles.definitions.Add;
import com.ibm.etools.tiles.definitions.Bean;
import com.ibm.etools.tiles.definitions.Item;
import com.ibm.etools.tiles.definitions.PutList;
import com.ibm.etools.tiles.definitions.TilesPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Put List</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.PutListImpl#getAdds <em>Adds</em>}</li>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.PutListImpl#getItems <em>Items</em>}</li>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.PutListImpl#getBeans <em>Beans</em>}</li>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.PutListImpl#getPutLists <em>Put Lists</em>}</li>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.PutListImpl#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 */
public class PutListImpl extends EObjectImpl implements PutList {
	/**
	 * The cached value of the '{@link #getAdds() <em>Adds</em>}' containment reference list.
	 * @see #getAdds()
	 */
	protected EList adds = null;

	/**
	 * The cached value of the '{@link #getItems() <em>Items</em>}' containment reference list.
	 * @see #getItems()
	 */
	protected EList items = null;

	/**
	 * The cached value of the '{@link #getBeans() <em>Beans</em>}' containment reference list.
	 * @see #getBeans()
	 */
	protected EList beans = null;

	/**
	 * The cached value of the '{@link #getPutLists() <em>Put Lists</em>}' containment reference list.
	 * @see #getPutLists()
	 */
	protected EList putLists = null;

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
	 * This is true if the Name attribute has been set.
	 */
	protected boolean nameESet = false;

	protected PutListImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TilesPackage.eINSTANCE.getPutList();
	}

	/**
	 * Created on first access, so a fresh object holds no lists. As a containment list with
	 * feature ID 0, it makes this object the container of each Add added to it.
	 */
	public EList getAdds() {
		if (adds == null) {
			adds = new EObjectContainmentEList(Add.class, this, 0);
		}
		return adds;
	}

	/**
	 * Same lazy pattern for Items, with feature ID 1. These IDs must match the cases in
	 * eInverseRemove and the reflective methods.
	 */
	public EList getItems() {
		if (items == null) {
			items = new EObjectContainmentEList(Item.class, this, 1);
		}
		return items;
	}

	public EList getBeans() {
		if (beans == null) {
			beans = new EObjectContainmentEList(Bean.class, this, 2);
		}
		return beans;
	}

	public EList getPutLists() {
		if (putLists == null) {
			putLists = new EObjectContainmentEList(PutList.class, this, 3);
		}
		return putLists;
	}

	public String getName() {
		return name;
	}

	/**
	 * Name takes feature ID 4, after the four lists. Like the other attributes, it is marked set
	 * even when newName is null.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		boolean oldNameESet = nameESet;
		nameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldName, name, !oldNameESet));
	}

	public void unsetName() {
		String oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldName, NAME_EDEFAULT, oldNameESet));
	}

	public boolean isSetName() {
		return nameESet;
	}

	/**
	 * A non-negative featureID names one of this object's own lists, so the child is taken out of
	 * the matching list. A negative ID means this object itself is leaving its container, so the
	 * container reference is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getAdds()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getItems()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getBeans()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getPutLists()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getAdds();
			case 1:
				return getItems();
			case 2:
				return getBeans();
			case 3:
				return getPutLists();
			case 4:
				return getName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A list feature is replaced wholesale: it is emptied first, then filled from newValue, which
	 * must be a Collection.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getAdds().clear();
				getAdds().addAll((Collection)newValue);
				return;
			case 1:
				getItems().clear();
				getItems().addAll((Collection)newValue);
				return;
			case 2:
				getBeans().clear();
				getBeans().addAll((Collection)newValue);
				return;
			case 3:
				getPutLists().clear();
				getPutLists().addAll((Collection)newValue);
				return;
			case 4:
				setName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a list empties it but keeps the list object.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getAdds().clear();
				return;
			case 1:
				getItems().clear();
				return;
			case 2:
				getBeans().clear();
				return;
			case 3:
				getPutLists().clear();
				return;
			case 4:
				unsetName();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * List features count as set only when non-empty. Checking the fields directly avoids creating
	 * a list just to answer.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return adds != null && !adds.isEmpty();
			case 1:
				return items != null && !items.isEmpty();
			case 2:
				return beans != null && !beans.isEmpty();
			case 3:
				return putLists != null && !putLists.isEmpty();
			case 4:
				return isSetName();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Only the name is printed; the contained lists are left out.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		if (nameESet) result.append(name); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //PutListImpl
