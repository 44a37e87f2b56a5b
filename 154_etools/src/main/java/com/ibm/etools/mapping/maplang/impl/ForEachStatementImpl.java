/*
 * Represents a for-each statement: a block-open statement that owns one source expression as a
 * containment reference under feature ID 3, and also keeps a block-open integrity outside the EMF
 * features. setSource detaches the old source and attaches the new one before basicSetSource
 * stores it. The generic eGet, eSet, eUnset and eIsSet send ID 3 to these accessors and pass other
 * IDs to the superclass.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>For Each Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.ForEachStatementImpl#getSource <em>Source</em>}</li>
 * </ul>
 * </p>
 */
public class ForEachStatementImpl extends BlockOpenStatementImpl implements ForEachStatement {
	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' containment reference.
	 * @see #getSource()
	 */
	protected Expression source;

	protected ForEachStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.Literals.FOR_EACH_STATEMENT;
	}

	public Expression getSource() {
		return source;
	}

	/**
	 * Stores the value without touching the inverse ends and adds a SET notification to msgs, or
	 * starts a chain when msgs is null; the caller must dispatch the chain that comes back.
	 */
	public NotificationChain basicSetSource(Expression newSource, NotificationChain msgs) {
		Expression oldSource = source;
		source = newSource;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldSource, newSource);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setSource(Expression newSource) {
		// When the same object is passed again, no inverse updates run, but a SET notification
		// whose old and new values are equal is still sent if listeners exist.
		if (newSource != source) {
			NotificationChain msgs = null;
			// The negative offset from EOPPOSITE_FEATURE_BASE marks a containment with no declared
			// opposite; the old source is detached first so that both changes collect in one
			// chain.
			if (source != null)
				msgs = ((InternalEObject)source).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newSource != null)
				msgs = ((InternalEObject)newSource).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetSource(newSource, msgs);
			// All queued notifications go out together, after the field already holds the new
			// value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newSource, newSource));
	}

	/**
	 * This is a plain private field, so setIntegrity sends no notification.
	 */
	private BlockOpenIntegrity integrity = null;

	public ISchemaIntegrity getIntegrity() {
		return integrity;
	}

	/**
	 * Stores the integrity if it is a block-open integrity; other kinds are ignored.
	 */
	public void setIntegrity(ISchemaIntegrity integrity) {
		if (integrity == null) {
			this.integrity = null;
		} else if (integrity instanceof BlockOpenIntegrity) {
			this.integrity = (BlockOpenIntegrity) integrity;
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				// This is reached when the contained source leaves this container, and only the
				// local field is cleared, with its notification added to msgs.
				return basicSetSource(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getSource();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				setSource((Expression)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 3:
				setSource((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 3:
				return source != null;
		}
		return super.eIsSet(featureID);
	}

	public void accept(IGpStatementVisitor visitor) {
		if (visitor instanceof IMapStatementVisitor) {
			((IMapStatementVisitor)visitor).visit(this);
		}
	}
} //ForEachStatementImpl
