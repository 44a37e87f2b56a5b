/*
 * EMF model object for a simple type statement. Its reflective eGet, eSet, eUnset and eIsSet calls
 * are routed by derived feature ID to typed accessors, and it keeps its two-way links with a
 * block-open container in step. Feature 0 is the block-open container reference and feature 1 the
 * block contents list. eInverseAdd and eInverseRemove update these when the opposite end changes,
 * and eBasicRemoveFromContainer asks the old container to drop this object. Visitors are served
 * only when they handle message-map statements.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.NamedMapStructureStatementImpl;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.SimpleTypeStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Simple Type Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.SimpleTypeStatementImpl#getBlockOpen <em>Block Open</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.SimpleTypeStatementImpl#getBlockContents <em>Block Contents</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.SimpleTypeStatementImpl#getInScopeLocalVariables <em>In Scope Local Variables</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.SimpleTypeStatementImpl#getMappable <em>Mappable</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.SimpleTypeStatementImpl#getMappableName <em>Mappable Name</em>}</li>
 * </ul>
 * </p>
 */
public class SimpleTypeStatementImpl extends NamedMapStructureStatementImpl implements SimpleTypeStatement {
	protected SimpleTypeStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MsgPackage.eINSTANCE.getSimpleTypeStatement();
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// The feature ID, relative to baseClass, is mapped into this class's numbering. For
			// feature 0, any current container is detached first so the object never sits in two
			// containers; then container feature 0 is recorded.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd updates only this side, because the other end has already started
					// the change.
					return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID marks a container reference with no modelled opposite; it uses the same
		// detach-then-set order.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}


	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Clearing the container for feature 0 leaves this object uncontained.
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}


	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					// When contained through feature 0, the container must remove this from its
					// feature 1, resolved against BlockOpenStatement. The class object is looked
					// up once and then cached in the static field.
					return eContainer.eInverseRemove(this, 1, blockOpenStatementClass == null ? (blockOpenStatementClass = classForName("com.ibm.etools.model.gplang.BlockOpenStatement")) : blockOpenStatementClass, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative container ID, EOPPOSITE_FEATURE_BASE minus that ID gives the
		// container-side feature ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}


	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen();
			case 1:
				return getBlockContents();
			case 2:
				return getInScopeLocalVariables();
			case 3:
				return getMappable();
			case 4:
				return getMappableName();
		}
		return eDynamicGet(eFeature, resolve);
	}


	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case 1:
				// List features are replaced as a whole, so newValue must be a Collection. After
				// clear and addAll the list holds exactly its elements.
				getBlockContents().clear();
				getBlockContents().addAll((Collection)newValue);
				return;
			case 2:
				getInScopeLocalVariables().clear();
				getInScopeLocalVariables().addAll((Collection)newValue);
				return;
			case 3:
				setMappable((EObject)newValue);
				return;
			case 4:
				setMappableName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}


	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)null);
				return;
			case 1:
				getBlockContents().clear();
				return;
			case 2:
				getInScopeLocalVariables().clear();
				return;
			case 3:
				setMappable((EObject)null);
				return;
			case 4:
				// Unsetting the name writes back its declared default rather than null.
				setMappableName(MAPPABLE_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}


	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen() != null;
			case 1:
				// A list counts as set only when it is non-empty. Reading the field directly
				// avoids creating the list.
				return blockContents != null && !blockContents.isEmpty();
			case 2:
				return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
			case 3:
				return mappable != null;
			case 4:
				// The name is compared against its default in a null-safe way. If the default is
				// null, any non-null name counts as set.
				return MAPPABLE_NAME_EDEFAULT == null ? mappableName != null : !MAPPABLE_NAME_EDEFAULT.equals(mappableName);
		}
		return eDynamicIsSet(eFeature);
	}


	public void accept(IGpStatementVisitor visitor) {
		// A visitor that is not an IMsgMapStatementVisitor is silently ignored.
		if (visitor instanceof IMsgMapStatementVisitor) {
			((IMsgMapStatementVisitor)visitor).visit(this);
		}
	}


	/**
	 * Lazily loaded class object of BlockOpenStatement, used when leaving the container.
	 */
	static Class blockOpenStatementClass;

	/**
	 * The checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError, so
	 * callers need no throws clause.
	 */
	static Class classForName(String clazzString) {
		try {
			return Class.forName(clazzString);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


} //SimpleTypeStatementImpl
