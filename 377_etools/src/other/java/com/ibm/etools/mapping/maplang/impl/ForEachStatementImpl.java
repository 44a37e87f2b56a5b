/*
 * Implements a for-each statement of the mapping language. It is a block-opening statement that
 * owns a source expression (feature 3) alongside the block-open link, block contents and in-scope
 * local variables, which it handles as features 0 to 2. setSource follows the two-sided
 * containment update and dispatches its notifications once. eInverseAdd and eInverseRemove keep
 * the container link, the contents list and the source in step when the other end changes. It also
 * keeps a schema integrity object outside the modelled features, so that object never shows up in
 * eGet and raises no notifications.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class ForEachStatementImpl extends BlockOpenStatementImpl implements ForEachStatement {
	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' containment reference.
	 * @see #getSource()
	 */
	protected Expression source = null;
	private BlockOpenIntegrity integrity = null;

	protected ForEachStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getForEachStatement();
	}

	public Expression getSource() {
		return source;
	}

	/**
	 * Updates only this side and adds a SET notification for feature 3 to msgs; setSource uses it,
	 * and so does eInverseRemove once the expression has already let go.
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
		// When another expression is swapped in, the old source releases this container through
		// EOPPOSITE_FEATURE_BASE - 3, and the new one detaches from any earlier owner and attaches
		// here. All collected notifications then go out in a single dispatch.
		if (newSource != source) {
			NotificationChain msgs = null;
			if (source != null)
				msgs = ((InternalEObject)source).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newSource != null)
				msgs = ((InternalEObject)newSource).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetSource(newSource, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newSource, newSource));
	}

	public ISchemaIntegrity getIntegrity() {
		return integrity;
	}

	/**
	 * Stores the integrity only if it is a {@link BlockOpenIntegrity}; other kinds are ignored.
	 */
	public void setIntegrity(ISchemaIntegrity newIntegrity) {
		// Null clears the stored value, while a non-null integrity of another kind leaves the
		// previous one in place.
		if(null==newIntegrity) {
			integrity = null;
		} else if(newIntegrity instanceof BlockOpenIntegrity) {
			integrity = (BlockOpenIntegrity)newIntegrity;
		}
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0: // block open
					// If the statement is already contained elsewhere, it leaves that container
					// first, so it is owned by one parent at a time.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1: // block contents
					// A statement joining this block's contents is added with basicAdd, which does
					// not call back into the statement that started the change.
					return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0: // block open
					return eBasicSetContainer(null, 0, msgs);
				case 1: // block contents
					return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
				// The source expression has detached itself, so only the field is cleared.
				case 3: // source
					return basicSetSource(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0: // block open: remove from the container's block contents
					// Being held as block open means living in the parent's feature 1 list, so the
					// parent removes this statement from its block contents.
					return ((InternalEObject)eContainer).eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return ((InternalEObject)eContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // block open
				return getBlockOpen();
			case 1: // block contents
				return getBlockContents();
			case 2: // in-scope local variables
				return getInScopeLocalVariables();
			case 3: // source
				return getSource();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // block open
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case 1: // block contents
				// Reflective set replaces the whole list: it is cleared, then filled from
				// newValue, which must be a Collection.
				getBlockContents().clear();
				getBlockContents().addAll((Collection)newValue);
				return;
			case 2: // in-scope local variables
				getInScopeLocalVariables().clear();
				getInScopeLocalVariables().addAll((Collection)newValue);
				return;
			case 3: // source
				setSource((Expression)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // block open
				setBlockOpen((BlockOpenStatement)null);
				return;
			case 1: // block contents
				getBlockContents().clear();
				return;
			case 2: // in-scope local variables
				getInScopeLocalVariables().clear();
				return;
			case 3: // source
				setSource((Expression)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // block open
				return getBlockOpen() != null;
			case 1: // block contents
				// An empty list counts as unset, the same as a list that was never created.
				return blockContents != null && !blockContents.isEmpty();
			case 2: // in-scope local variables
				return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
			case 3: // source
				return source != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public void accept(IGpStatementVisitor visitor) {
		// Visitors that are not mapping statement visitors see nothing.
		if (visitor instanceof IMapStatementVisitor) ((IMapStatementVisitor) visitor).visit(this);
	}
} //ForEachStatementImpl
