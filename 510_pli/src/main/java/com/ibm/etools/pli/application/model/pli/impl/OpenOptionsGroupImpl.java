package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.OpenOptionsGroup;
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
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Open Options Group</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OpenOptionsGroupImpl#getFileReference <em>File Reference</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OpenOptionsGroupImpl#getAttributes <em>Attributes</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OpenOptionsGroupImpl#getTitle <em>Title</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OpenOptionsGroupImpl#getLineSize <em>Line Size</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.OpenOptionsGroupImpl#getPageSize <em>Page Size</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class OpenOptionsGroupImpl extends PLINodeImpl implements OpenOptionsGroup {
	public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00a9 Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The cached value of the '{@link #getFileReference() <em>File Reference</em>}'
	 * containment reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getFileReference()
	 * @generated
	 * @ordered
	 */
	protected FileReferenceClause fileReference;

	/**
	 * The cached value of the '{@link #getAttributes() <em>Attributes</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getAttributes()
	 * @generated
	 * @ordered
	 */
	protected EList<Attribute> attributes;

	/**
	 * The cached value of the '{@link #getTitle() <em>Title</em>}' containment
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTitle()
	 * @generated
	 * @ordered
	 */
	protected Expression title;

	/**
	 * The cached value of the '{@link #getLineSize() <em>Line Size</em>}'
	 * containment reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getLineSize()
	 * @generated
	 * @ordered
	 */
	protected Expression lineSize;

	/**
	 * The cached value of the '{@link #getPageSize() <em>Page Size</em>}'
	 * containment reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPageSize()
	 * @generated
	 * @ordered
	 */
	protected Expression pageSize;

	protected OpenOptionsGroupImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.OPEN_OPTIONS_GROUP;
	}

	public FileReferenceClause getFileReference() {
		return fileReference;
	}

	public NotificationChain basicSetFileReference(FileReferenceClause newFileReference,
			NotificationChain msgs) {
		FileReferenceClause oldFileReference = fileReference;
		fileReference = newFileReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, PLIPackage.OPEN_OPTIONS_GROUP__FILE_REFERENCE,
					oldFileReference, newFileReference);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setFileReference(FileReferenceClause newFileReference) {
		if (newFileReference != fileReference) {
			NotificationChain msgs = null;
			if (fileReference != null)
				msgs = ((InternalEObject) fileReference).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- PLIPackage.OPEN_OPTIONS_GROUP__FILE_REFERENCE, null,
						msgs);
			if (newFileReference != null)
				msgs = ((InternalEObject) newFileReference).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- PLIPackage.OPEN_OPTIONS_GROUP__FILE_REFERENCE, null,
						msgs);
			msgs = basicSetFileReference(newFileReference, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.OPEN_OPTIONS_GROUP__FILE_REFERENCE, newFileReference,
					newFileReference));
	}

	public List<Attribute> getAttributes() {
		if (attributes == null) {
			attributes = new EObjectContainmentEList<Attribute>(Attribute.class,
					this,
					PLIPackage.OPEN_OPTIONS_GROUP__ATTRIBUTES);
		}
		return attributes;
	}

	public Expression getTitle() {
		return title;
	}

	public NotificationChain basicSetTitle(Expression newTitle, NotificationChain msgs) {
		Expression oldTitle = title;
		title = newTitle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, PLIPackage.OPEN_OPTIONS_GROUP__TITLE, oldTitle,
					newTitle);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setTitle(Expression newTitle) {
		if (newTitle != title) {
			NotificationChain msgs = null;
			if (title != null)
				msgs = ((InternalEObject) title).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - PLIPackage.OPEN_OPTIONS_GROUP__TITLE,
						null, msgs);
			if (newTitle != null)
				msgs = ((InternalEObject) newTitle).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - PLIPackage.OPEN_OPTIONS_GROUP__TITLE,
						null, msgs);
			msgs = basicSetTitle(newTitle, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.OPEN_OPTIONS_GROUP__TITLE, newTitle, newTitle));
	}

	public Expression getLineSize() {
		return lineSize;
	}

	public NotificationChain basicSetLineSize(Expression newLineSize, NotificationChain msgs) {
		Expression oldLineSize = lineSize;
		lineSize = newLineSize;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, PLIPackage.OPEN_OPTIONS_GROUP__LINE_SIZE,
					oldLineSize, newLineSize);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setLineSize(Expression newLineSize) {
		if (newLineSize != lineSize) {
			NotificationChain msgs = null;
			if (lineSize != null)
				msgs = ((InternalEObject) lineSize).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- PLIPackage.OPEN_OPTIONS_GROUP__LINE_SIZE, null, msgs);
			if (newLineSize != null)
				msgs = ((InternalEObject) newLineSize).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- PLIPackage.OPEN_OPTIONS_GROUP__LINE_SIZE, null, msgs);
			msgs = basicSetLineSize(newLineSize, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.OPEN_OPTIONS_GROUP__LINE_SIZE, newLineSize, newLineSize));
	}

	public Expression getPageSize() {
		return pageSize;
	}

	public NotificationChain basicSetPageSize(Expression newPageSize, NotificationChain msgs) {
		Expression oldPageSize = pageSize;
		pageSize = newPageSize;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, PLIPackage.OPEN_OPTIONS_GROUP__PAGE_SIZE,
					oldPageSize, newPageSize);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setPageSize(Expression newPageSize) {
		if (newPageSize != pageSize) {
			NotificationChain msgs = null;
			if (pageSize != null)
				msgs = ((InternalEObject) pageSize).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- PLIPackage.OPEN_OPTIONS_GROUP__PAGE_SIZE, null, msgs);
			if (newPageSize != null)
				msgs = ((InternalEObject) newPageSize).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- PLIPackage.OPEN_OPTIONS_GROUP__PAGE_SIZE, null, msgs);
			msgs = basicSetPageSize(newPageSize, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PLIPackage.OPEN_OPTIONS_GROUP__PAGE_SIZE, newPageSize, newPageSize));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
			case PLIPackage.OPEN_OPTIONS_GROUP__FILE_REFERENCE:
				return basicSetFileReference(null, msgs);
			case PLIPackage.OPEN_OPTIONS_GROUP__ATTRIBUTES:
				return ((InternalEList<?>) getAttributes()).basicRemove(otherEnd, msgs);
			case PLIPackage.OPEN_OPTIONS_GROUP__TITLE:
				return basicSetTitle(null, msgs);
			case PLIPackage.OPEN_OPTIONS_GROUP__LINE_SIZE:
				return basicSetLineSize(null, msgs);
			case PLIPackage.OPEN_OPTIONS_GROUP__PAGE_SIZE:
				return basicSetPageSize(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PLIPackage.OPEN_OPTIONS_GROUP__FILE_REFERENCE:
				return getFileReference();
			case PLIPackage.OPEN_OPTIONS_GROUP__ATTRIBUTES:
				return getAttributes();
			case PLIPackage.OPEN_OPTIONS_GROUP__TITLE:
				return getTitle();
			case PLIPackage.OPEN_OPTIONS_GROUP__LINE_SIZE:
				return getLineSize();
			case PLIPackage.OPEN_OPTIONS_GROUP__PAGE_SIZE:
				return getPageSize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PLIPackage.OPEN_OPTIONS_GROUP__FILE_REFERENCE:
				setFileReference((FileReferenceClause) newValue);
				return;
			case PLIPackage.OPEN_OPTIONS_GROUP__ATTRIBUTES:
				getAttributes().clear();
				getAttributes().addAll((Collection<? extends Attribute>)newValue);
				return;
			case PLIPackage.OPEN_OPTIONS_GROUP__TITLE:
				setTitle((Expression) newValue);
				return;
			case PLIPackage.OPEN_OPTIONS_GROUP__LINE_SIZE:
				setLineSize((Expression) newValue);
				return;
			case PLIPackage.OPEN_OPTIONS_GROUP__PAGE_SIZE:
				setPageSize((Expression) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case PLIPackage.OPEN_OPTIONS_GROUP__FILE_REFERENCE:
				setFileReference((FileReferenceClause) null);
				return;
			case PLIPackage.OPEN_OPTIONS_GROUP__ATTRIBUTES:
				getAttributes().clear();
				return;
			case PLIPackage.OPEN_OPTIONS_GROUP__TITLE:
				setTitle((Expression) null);
				return;
			case PLIPackage.OPEN_OPTIONS_GROUP__LINE_SIZE:
				setLineSize((Expression) null);
				return;
			case PLIPackage.OPEN_OPTIONS_GROUP__PAGE_SIZE:
				setPageSize((Expression) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case PLIPackage.OPEN_OPTIONS_GROUP__FILE_REFERENCE:
				return fileReference != null;
			case PLIPackage.OPEN_OPTIONS_GROUP__ATTRIBUTES:
				return attributes != null && !attributes.isEmpty();
			case PLIPackage.OPEN_OPTIONS_GROUP__TITLE:
				return title != null;
			case PLIPackage.OPEN_OPTIONS_GROUP__LINE_SIZE:
				return lineSize != null;
			case PLIPackage.OPEN_OPTIONS_GROUP__PAGE_SIZE:
				return pageSize != null;
		}
		return super.eIsSet(featureID);
	}

} // OpenOptionsGroupImpl
