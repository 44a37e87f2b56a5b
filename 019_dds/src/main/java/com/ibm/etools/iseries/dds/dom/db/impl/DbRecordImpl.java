/*
 * Implements the DbRecord model object by adding a list of contained Key objects to the fields,
 * name and container links it inherits from the record base class. EMF's reflective calls arrive
 * with numeric feature IDs 0 to 8, where 8 is keys, and each switch maps them to the typed
 * accessors; any other ID falls through to the dynamic handlers. The inverse add and remove
 * methods keep both ends of container links consistent when a record or its keys move. Visitor
 * traversal and the list of source-bearing child features are both extended so that keys come
 * after the inherited children.
 */
package com.ibm.etools.iseries.dds.dom.db.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.DbRecord;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.impl.RecordImpl;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class DbRecordImpl extends RecordImpl implements DbRecord {
	public static final String copyright = " © Copyright Example Corp 2004, 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getKeys() <em>Keys</em>}' containment
	 * reference list.
	 * @see #getKeys()
	 */
	protected EList keys = null;

	protected DbRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DbPackage.eINSTANCE.getDbRecord();
	}

	/**
	 * Creates the list on first use. As an EObjectContainmentEList tied to this record under
	 * feature ID 8, adding a Key makes this record its container and drops it from any former one;
	 * 8 must match the ID DbPackageImpl gives keys.
	 */
	public EList getKeys() {
		if (keys == null) {
			keys = new EObjectContainmentEList(Key.class, this,
					8);
		}
		return keys;
	}

	/**
	 * Called when the other end of a link to this record is being set. For the annotation and
	 * keyword containers, the old container is first told to drop this record and then the new one
	 * is stored, with the notifications from both steps chained in msgs.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					if (annotationContainer != null)
						msgs = ((InternalEObject) annotationContainer)
								.eInverseRemove(
										this,
										EOPPOSITE_FEATURE_BASE - 1,
										null, msgs);
					return basicSetAnnotationContainer(
							(AnnotationContainer) otherEnd, msgs);
				case 3:
					if (keywordContainer != null)
						msgs = ((InternalEObject) keywordContainer)
								.eInverseRemove(
										this,
										EOPPOSITE_FEATURE_BASE - 3,
										null, msgs);
					return basicSetKeywordContainer(
							(KeywordContainer) otherEnd, msgs);
				// Case 5 is the owning file: the record leaves its current container before the
				// new file becomes its container under ID 5.
				case 5:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 5,
							msgs);
				case 6:
					// basicAdd adds the field without calling back into it, since the other side
					// started this exchange.
					return ((InternalEList) getFields()).basicAdd(otherEnd,
							msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass,
							msgs);
			}
		}
		// A negative feature ID means the new container holds this record through a reference with
		// no opposite; the record still leaves any old container first, so it is never in two at
		// once.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * The mirror of eInverseAdd: each case clears only this side, without notifying the other end,
	 * which is already detaching. Case 8 runs when a Key moves out of this record and removes it
	 * from the keys list.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetAnnotationContainer(null, msgs);
				case 2:
					return basicSetCommentContainer(null, msgs);
				case 3:
					return basicSetKeywordContainer(null, msgs);
				case 5:
					return eBasicSetContainer(null, 5,
							msgs);
				case 6:
					return ((InternalEList) getFields()).basicRemove(otherEnd,
							msgs);
				case 8:
					return ((InternalEList) getKeys()).basicRemove(otherEnd,
							msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID,
							baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID means the container is the file, reached through its opposite, so the
		// FileLevel is asked to drop this record from its own feature 5.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 5:
					return eContainer.eInverseRemove(this,
							5,
							FileLevel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a container without an opposite, the stored ID is EOPPOSITE_FEATURE_BASE minus the
		// container's feature ID, so subtracting again recovers it: with the base at -1 and a
		// stored -9, the container is told feature 8.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The primitive flag is boxed because reflective access returns objects.
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getAnnotationContainer();
			case 2:
				return getCommentContainer();
			case 3:
				return getKeywordContainer();
			case 4:
				return getLine();
			case 5:
				return getFile();
			case 6:
				return getFields();
			case 7:
				return getName();
			case 8:
				return getKeys();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean) newValue).booleanValue());
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case 2:
				setCommentContainer((CommentContainer) newValue);
				return;
			case 3:
				setKeywordContainer((KeywordContainer) newValue);
				return;
			case 4:
				setLine((DdsLine) newValue);
				return;
			case 5:
				setFile((FileLevel) newValue);
				return;
			case 6:
				getFields().clear();
				getFields().addAll((Collection) newValue);
				return;
			case 7:
				setName((String) newValue);
				return;
			case 8:
				// Setting a list replaces its contents; clearing first detaches the old Key
				// objects from this record before the new ones are contained.
				getKeys().clear();
				getKeys().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(false);
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case 2:
				setCommentContainer((CommentContainer) null);
				return;
			case 3:
				setKeywordContainer((KeywordContainer) null);
				return;
			case 4:
				setLine((DdsLine) null);
				return;
			case 5:
				setFile((FileLevel) null);
				return;
			case 6:
				getFields().clear();
				return;
			case 7:
				// Restores NAME_EDEFAULT rather than null, matching the test that eIsSet uses.
				setName(NAME_EDEFAULT);
				return;
			case 8:
				getKeys().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return annotationContainer != null;
			case 2:
				return commentContainer != null;
			case 3:
				return keywordContainer != null;
			case 4:
				return line != null;
			case 5:
				// The file is this record's container, so there is no separate field to test.
				return getFile() != null;
			case 6:
				// A list that is empty or was never created counts as unset, so both lists report
				// false until they hold an element.
				return fields != null && !fields.isEmpty();
			case 7:
				// Null-safe comparison with the default: when the default is null, the name counts
				// as set exactly when it is non-null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
						.equals(name);
			case 8:
				return keys != null && !keys.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	protected void acceptVisitToChildren(IVisitor visitor) {
		super.acceptVisitToChildren(visitor);
		// Keys are visited in list order, after the children the base class handles. getKeys()
		// creates an empty list if none exists, and each key must implement IVisitableDdsElement
		// or the cast fails.
		List keys = getKeys();
		for (int i = 0; i < keys.size(); i++) {
			((IVisitableDdsElement)keys.get(i)).accept(visitor);
		}

	}

	/**
	 * Return the features for all the child relationships whose contents
	 * conform to the contents of the source document; adds the keys to the
	 * inherited ones.
	 * @return List of EStructuralFeature
	 */
	@Override
	public List<EStructuralFeature> getChildFeaturesContainingSource() {
		List<EStructuralFeature> features = super
				.getChildFeaturesContainingSource();
		// Appends to the list the base class returned, so keys follow the inherited features, and
		// the base must return a modifiable list.
		features.add(DbPackage.eINSTANCE.getDbRecord_Keys());
		return features;
	}

}
