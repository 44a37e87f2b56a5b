/*
 * Represents a tag, adding two optional contained objects, a data binding and a child-tags
 * template, to the inherited base element under feature IDs 10 and 11, while other IDs go to
 * BaseElementTypeImpl. Each reference has a basicSet method that only stores the child and queues
 * a notification. A public setter also keeps the child's container link in step and dispatches the
 * queued notifications. The reflective eGet, eSet, eUnset and eIsSet methods route to these
 * accessors, and unset means null.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.internal.model.DataBindingType;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.webtools.library.core.model.impl.BaseElementTypeImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Tag Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.impl.TagTypeImpl#getDataBinding <em>Data Binding</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.impl.TagTypeImpl#getChildTags <em>Child Tags</em>}</li>
 * </ul>
 * </p>
 */
public class TagTypeImpl extends BaseElementTypeImpl implements TagType {
	/**
	 * The cached value of the '{@link #getDataBinding() <em>Data Binding</em>}' containment reference.
	 * @see #getDataBinding()
	 */
	protected DataBindingType dataBinding;

	/**
	 * The cached value of the '{@link #getChildTags() <em>Child Tags</em>}' containment reference.
	 * @see #getChildTags()
	 */
	protected ChildTagsTemplateType childTags;

	protected TagTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.TAG_TYPE;
	}

	public DataBindingType getDataBinding() {
		return dataBinding;
	}

	/**
	 * Stores the child and adds a SET notification for feature 10 to msgs, starting the chain when
	 * msgs is null; nothing is dispatched here, and the child's container link is left to the
	 * caller.
	 */
	public NotificationChain basicSetDataBinding(DataBindingType newDataBinding, NotificationChain msgs) {
		DataBindingType oldDataBinding = dataBinding;
		dataBinding = newDataBinding;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldDataBinding, newDataBinding);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * A new identity swaps containment: the old child is detached, the new one attached, and then
	 * the chain is dispatched once; passing the current value only sends a touch notification.
	 */
	public void setDataBinding(DataBindingType newDataBinding) {
		if (newDataBinding != dataBinding) {
			// The code -11 encodes containment feature 10 as -1 minus 10, telling the old child
			// which containing feature is dropping it.
			NotificationChain msgs = null;
			if (dataBinding != null)
				msgs = ((InternalEObject)dataBinding).eInverseRemove(this, -11, null, msgs);
			if (newDataBinding != null)
				msgs = ((InternalEObject)newDataBinding).eInverseAdd(this, -11, null, msgs);
			msgs = basicSetDataBinding(newDataBinding, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newDataBinding, newDataBinding));
	}

	public ChildTagsTemplateType getChildTags() {
		return childTags;
	}

	/**
	 * Same pattern as basicSetDataBinding, for feature 11.
	 */
	public NotificationChain basicSetChildTags(ChildTagsTemplateType newChildTags, NotificationChain msgs) {
		ChildTagsTemplateType oldChildTags = childTags;
		childTags = newChildTags;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldChildTags, newChildTags);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setChildTags(ChildTagsTemplateType newChildTags) {
		if (newChildTags != childTags) {
			// Here the code is -12, that is -1 minus 11, for the child-tags containment.
			NotificationChain msgs = null;
			if (childTags != null)
				msgs = ((InternalEObject)childTags).eInverseRemove(this, -12, null, msgs);
			if (newChildTags != null)
				msgs = ((InternalEObject)newChildTags).eInverseAdd(this, -12, null, msgs);
			msgs = basicSetChildTags(newChildTags, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newChildTags, newChildTags));
	}

	/**
	 * Called when a contained child moves to another owner; the matching field is cleared without
	 * calling back to the child.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 10:
				return basicSetDataBinding(null, msgs);
			case 11:
				return basicSetChildTags(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 10:
				return getDataBinding();
			case 11:
				return getChildTags();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 10:
				setDataBinding((DataBindingType)newValue);
				return;
			case 11:
				setChildTags((ChildTagsTemplateType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting is the same as setting null, so the current child is detached and a notification
	 * is sent.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 10:
				setDataBinding((DataBindingType)null);
				return;
			case 11:
				setChildTags((ChildTagsTemplateType)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A reference counts as set only while a child is present; unlike the attributes of
	 * TagDropInfoTypeImpl, there is no separate set flag.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 10:
				return dataBinding != null;
			case 11:
				return childTags != null;
		}
		return super.eIsSet(featureID);
	}

} //TagTypeImpl
