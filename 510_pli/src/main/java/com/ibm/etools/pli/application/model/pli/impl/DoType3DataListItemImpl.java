/*
 * Holds a single DataListItem, a list of DataListItem children and a DoType3 object, and exposes
 * all three as EMF structural features that fire change notifications. All three are containments.
 * The single-valued setters detach the old child with eInverseRemove and attach the new one with
 * eInverseAdd. They gather the resulting notifications in one chain and dispatch it at the end.
 * The reflective eGet, eSet, eUnset and eIsSet switch on the PLIPackage feature ids and pass any
 * other id to DataListItemImpl, so generic EMF code and the typed accessors reach the same fields.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DataListItem;
import com.ibm.etools.pli.application.model.pli.DoType3;
import com.ibm.etools.pli.application.model.pli.DoType3DataListItem;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>DoType3DataListItem</b></em>'.
 */
public class DoType3DataListItemImpl extends DataListItemImpl implements DoType3DataListItem {
	/**
	 * Contained single child, null when absent; setItem keeps the child's container link in step
	 * with this field.
	 */
	protected DataListItem item;
	/**
	 * Created on the first call to getItems, so null here only means the list was never requested;
	 * eIsSet treats that the same as an empty list.
	 */
	protected EList<DataListItem> items;
	protected DoType3 doSpecification;

	protected DoType3DataListItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DO_TYPE3_DATA_LIST_ITEM;
	}

	public DataListItem getItem() {
		return item;
	}

	/**
	 * Assigns the field without touching the child's container link. When listeners are attached,
	 * it adds a SET notification to msgs, or starts a chain if msgs is null. The caller must
	 * dispatch the returned chain.
	 */
	public NotificationChain basicSetItem(DataListItem newItem, NotificationChain msgs) {
		DataListItem oldItem = item;
		item = newItem;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEM, oldItem, newItem);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setItem(DataListItem newItem) {
		// Identity comparison: passing the instance already held skips all container updates but
		// still fires a SET notification whose old and new values are equal.
		if (newItem != item) {
			NotificationChain msgs = null;
			// Detaching the old child clears its container link, and its notifications join msgs
			// instead of firing at once; EOPPOSITE_FEATURE_BASE minus the feature id is EMF's
			// encoding for a containment with no declared opposite.
			if (item != null)
				msgs = ((InternalEObject) item).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEM, null, msgs);
			// Attaching makes this object the child's container; in EMF this also removes the
			// child from any container it had before.
			if (newItem != null)
				msgs = ((InternalEObject) newItem).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEM, null, msgs);
			msgs = basicSetItem(newItem, msgs);
			// Every queued notification goes out in one dispatch, after the field already holds
			// the new value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEM, newItem, newItem));
	}

	/**
	 * The containment list sets this object as the container of each element added and clears that
	 * link for each element removed.
	 */
	public List<DataListItem> getItems() {
		if (items == null) {
			items = new EObjectContainmentEList<DataListItem>(DataListItem.class, this, PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEMS);
		}
		return items;
	}

	public DoType3 getDoSpecification() {
		return doSpecification;
	}

	public NotificationChain basicSetDoSpecification(DoType3 newDoSpecification, NotificationChain msgs) {
		DoType3 oldDoSpecification = doSpecification;
		doSpecification = newDoSpecification;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION, oldDoSpecification, newDoSpecification);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setDoSpecification(DoType3 newDoSpecification) {
		if (newDoSpecification != doSpecification) {
			NotificationChain msgs = null;
			if (doSpecification != null)
				msgs = ((InternalEObject) doSpecification).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION, null, msgs);
			if (newDoSpecification != null)
				msgs = ((InternalEObject) newDoSpecification).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION, null, msgs);
			msgs = basicSetDoSpecification(newDoSpecification, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION, newDoSpecification, newDoSpecification));
	}

	/**
	 * Called when a child is detached from this object from the child's side, for example while it
	 * moves to another container. It clears the matching field or list entry without calling back
	 * into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEM:
			return basicSetItem(null, msgs);
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEMS:
			return ((InternalEList<?>) getItems()).basicRemove(otherEnd, msgs);
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION:
			return basicSetDoSpecification(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEM:
			return getItem();
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEMS:
			return getItems();
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION:
			return getDoSpecification();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEM:
			setItem((DataListItem) newValue);
			return;
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEMS:
			// Replaces the whole list: newValue must be a Collection of DataListItem, clear
			// detaches every current child, and addAll attaches the new ones in the collection's
			// order.
			getItems().clear();
			getItems().addAll((Collection<? extends DataListItem>) newValue);
			return;
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION:
			setDoSpecification((DoType3) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEM:
			// Goes through setItem, so the old child is detached and listeners are notified,
			// rather than only nulling the field.
			setItem((DataListItem) null);
			return;
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEMS:
			getItems().clear();
			return;
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION:
			setDoSpecification((DoType3) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEM:
			return item != null;
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__ITEMS:
			// Testing for null first means asking whether the feature is set never creates the
			// list.
			return items != null && !items.isEmpty();
		case PLIPackage.DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION:
			return doSpecification != null;
		}
		return super.eIsSet(featureID);
	}

} //DoType3DataListItemImpl
