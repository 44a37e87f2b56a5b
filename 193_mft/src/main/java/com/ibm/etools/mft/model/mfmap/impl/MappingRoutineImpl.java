/*
 * Implements the EMF model object for one mapping routine: a named routine with a type, held in a
 * routine collection and owning namespaces, input and output resources, inline schema references
 * and propagated messages, plus a two-way link to a transform mapping root. Generic reflective
 * calls (eGet, eSet, eUnset, eIsSet) route by feature ids 0 to 8 to the typed accessors. Two-way
 * links are kept in step through eInverseAdd, eInverseRemove and eBasicRemoveFromContainer, which
 * the other ends call back into. All queued change notifications are sent in one batch after both
 * ends are updated. Helper queries flatten mappings, list visible namespaces and gather resource
 * URIs, and createMappingRoot builds and links a root matching the type, so the type must be set
 * first.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.InputResource;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.PropagatedMessage;
import com.ibm.etools.mft.model.mfmap.RoutineNamespace;
import com.ibm.etools.mft.model.mfmap.Schema;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.mapping.MappingRoot;

public class MappingRoutineImpl extends EObjectImpl implements MappingRoutine {
    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; 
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

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
    protected static final MappingRoutineType TYPE_EDEFAULT = MappingRoutineType.MESSAGE_LITERAL;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
    protected MappingRoutineType type = TYPE_EDEFAULT;

	/**
	 * This is true if the Type attribute has been set.
	 */
	protected boolean typeESet = false;

	/**
	 * The cached value of the '{@link #getNamespaces() <em>Namespaces</em>}' containment reference list.
	 * @see #getNamespaces()
	 */
    protected EList namespaces = null;

	/**
	 * The cached value of the '{@link #getOutputResources() <em>Output Resources</em>}' containment reference list.
	 * @see #getOutputResources()
	 */
    protected EList outputResources = null;

	/**
	 * The cached value of the '{@link #getInputResources() <em>Input Resources</em>}' containment reference list.
	 * @see #getInputResources()
	 */
    protected EList inputResources = null;

	/**
	 * The cached value of the '{@link #getMappingRoot() <em>Mapping Root</em>}' reference.
	 * @see #getMappingRoot()
	 */
    protected TransformMappingRoot mappingRoot = null;

	/**
	 * The cached value of the '{@link #getInlineSchemaRefs() <em>Inline Schema Refs</em>}' containment reference list.
	 * @see #getInlineSchemaRefs()
	 */
    protected EList inlineSchemaRefs = null;

	/**
	 * The cached value of the '{@link #getPropagatedMessages() <em>Propagated Messages</em>}' containment reference list.
	 * @see #getPropagatedMessages()
	 */
    protected EList propagatedMessages = null;

	/**
	 * Protected, so instances come from the package factory or subclasses, as createMappingRoot
	 * does for roots.
	 */
	protected MappingRoutineImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getMappingRoutine();
	}

	public String getName() {
		return name;
	}

	/**
	 * The last notification argument is true only when this call moves the attribute from unset to
	 * set, so listeners can tell a first set from a change.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		boolean oldNameESet = nameESet;
		nameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name, !oldNameESet));
	}

	/**
	 * The notification flag is true only if the name was set before this call.
	 */
	public void unsetName() {
		String oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldName, NAME_EDEFAULT, oldNameESet));
	}

	public boolean isSetName() {
		return nameESet;
	}

	public MappingRoutineType getType() {
		return type;
	}

	public void setType(MappingRoutineType newType) {
		MappingRoutineType oldType = type;
		// Null is turned into the default type, so getType never returns null even after
		// setType(null); the attribute still counts as set.
		type = newType == null ? TYPE_EDEFAULT : newType;
		boolean oldTypeESet = typeESet;
		typeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldType, type, !oldTypeESet));
	}

	public void unsetType() {
		MappingRoutineType oldType = type;
		boolean oldTypeESet = typeESet;
		type = TYPE_EDEFAULT;
		typeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldType, TYPE_EDEFAULT, oldTypeESet));
	}

	public boolean isSetType() {
		return typeESet;
	}

	/**
	 * The container is treated as a collection only when it holds this routine through feature 2;
	 * any other container gives null.
	 */
	public MappingRoutineCollection getMappingRoutineCollection() {
		if (eContainerFeatureID != 2) return null;
		return (MappingRoutineCollection)eContainer;
	}

	public void setMappingRoutineCollection(MappingRoutineCollection newMappingRoutineCollection) {
		// A real change happens when the new owner differs or when the same object holds this
		// routine through a different feature; otherwise only a touch notification with equal old
		// and new values is sent.
		if (newMappingRoutineCollection != eContainer || (eContainerFeatureID != 2 && newMappingRoutineCollection != null)) {
			// Stops a routine from being put inside one of its own descendants, which would make a
			// containment cycle.
			if (EcoreUtil.isAncestor(this, newMappingRoutineCollection))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Detaching from the old owner first keeps each routine in at most one container.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newMappingRoutineCollection != null)
				msgs = ((InternalEObject)newMappingRoutineCollection).eInverseAdd(this, 1, MappingRoutineCollection.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newMappingRoutineCollection, 2, msgs);
			// Notifications from old owner, new owner and this object are collected in one chain
			// and dispatched only after all three are consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newMappingRoutineCollection, newMappingRoutineCollection));
	}

	public EList getNamespaces() {
		if (namespaces == null) {
			// The inverse feature 2 means each namespace added here gets its own back-reference
			// pointing to this routine.
			namespaces = new EObjectContainmentWithInverseEList(RoutineNamespace.class, this, 3, 2);
		}
		return namespaces;
	}

	public EList getOutputResources() {
		if (outputResources == null) {
			outputResources = new EObjectContainmentEList(OutputResource.class, this, 4);
		}
		return outputResources;
	}

	public EList getInputResources() {
		if (inputResources == null) {
			inputResources = new EObjectContainmentEList(InputResource.class, this, 5);
		}
		return inputResources;
	}

	public TransformMappingRoot getMappingRoot() {
		// A proxy is replaced by the resolved object; the RESOLVE notification is sent only when
		// resolution actually produced a different object.
		if (mappingRoot != null && ((EObject)mappingRoot).eIsProxy()) {
			TransformMappingRoot oldMappingRoot = mappingRoot;
			mappingRoot = (TransformMappingRoot)EcoreUtil.resolve(mappingRoot, this);
			if (mappingRoot != oldMappingRoot && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldMappingRoot, mappingRoot));
		}
		return mappingRoot;
	}

	public TransformMappingRoot basicGetMappingRoot() {
		return mappingRoot;
	}

	/**
	 * Sets only this side of the link and queues a notification; callers are responsible for the
	 * other end's feature 9.
	 */
	public NotificationChain basicSetMappingRoot(TransformMappingRoot newMappingRoot, NotificationChain msgs) {
		TransformMappingRoot oldMappingRoot = mappingRoot;
		mappingRoot = newMappingRoot;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldMappingRoot, newMappingRoot);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setMappingRoot(TransformMappingRoot newMappingRoot) {
		// Assigning the same root again only sends a touch notification and leaves both ends as
		// they are.
		if (newMappingRoot != mappingRoot) {
			NotificationChain msgs = null;
			if (mappingRoot != null)
				msgs = ((InternalEObject)mappingRoot).eInverseRemove(this, 9, TransformMappingRoot.class, msgs);
			if (newMappingRoot != null)
				msgs = ((InternalEObject)newMappingRoot).eInverseAdd(this, 9, TransformMappingRoot.class, msgs);
			msgs = basicSetMappingRoot(newMappingRoot, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newMappingRoot, newMappingRoot));
	}

	public EList getInlineSchemaRefs() {
		if (inlineSchemaRefs == null) {
			inlineSchemaRefs = new EObjectContainmentEList(Schema.class, this, 7);
		}
		return inlineSchemaRefs;
	}

	public EList getPropagatedMessages() {
		if (propagatedMessages == null) {
			// Inverse feature 4 gives each propagated message a back-reference to this routine.
			propagatedMessages = new EObjectContainmentWithInverseEList(PropagatedMessage.class, this, 8, 4);
		}
		return propagatedMessages;
	}

	/**
	 * Only output resources are scanned; mappings are concatenated in resource order into a fresh
	 * Vector, so changes to it do not touch the model.
	 */
	public Collection getAllMappings() {
		Vector list = new Vector();
		Iterator it = getOutputResources().iterator();
		while (it.hasNext()) {
			OutputResource oResource = (OutputResource)it.next();
			list.addAll(oResource.getMappings());
		}
		return list;
	}

	/**
	 * Requires the routine to be held in a routine collection, since getMappingRoutineCollection
	 * returns null otherwise. Collection namespaces come first, then local ones, and duplicates
	 * are kept.
	 */
	public Collection getAllVisibleNamespaces() {
		List globalNamespaces = getMappingRoutineCollection().getNamespaces();
		List localNamespaces = getNamespaces();

		Collection visibleNamespaces = new Vector(globalNamespaces.size()+localNamespaces.size());
		visibleNamespaces.addAll(globalNamespaces);
		visibleNamespaces.addAll(localNamespaces);

		return visibleNamespaces;
	}

	/**
	 * Plain concatenation, so an unset name gives the prefix followed by "null".
	 */
	public String getCallingModuleName() {
		return "IBM_WBIMB_" + getName();
	}

	/**
	 * Returns the schema names in list order; the result has the same size as the list, and null
	 * names are kept.
	 */
	public Collection getInlineSchemaRefStrings() {
		List In = getInlineSchemaRefs();
		Collection Out = new ArrayList(In.size());
		Iterator it = In.iterator();
		while (it.hasNext()) {
			Schema schema = (Schema)it.next();
			Out.add(schema.getName());
		}
		return Out;
	}

	/**
	 * Fragments are trimmed before adding to the set, so "a.xsd#x" and "a.xsd#y" both become
	 * "a.xsd" and count once; input and output resources share the set.
	 */
	public Set getReferencedResources() {
		Set resourceURIs = new HashSet();
		
		Iterator it = getInputResources().iterator();
		while (it.hasNext()) {
			MappingResource iResource = (MappingResource)it.next();
			resourceURIs.add(URI.createURI(iResource.getUri()).trimFragment().toString());
		}

		it = getOutputResources().iterator();
		while (it.hasNext()) {
			MappingResource oResource = (MappingResource)it.next();
			resourceURIs.add(URI.createURI(oResource.getUri()).trimFragment().toString());
		}

		return resourceURIs;		
	}

	/**
	 * Only the message and extract types count; getType never returns null, so an unset type reads
	 * as message.
	 */
	public boolean isMessageTargetRoutine() {
		MappingRoutineType type = getType();
		MfmapFactoryImpl.getPackage();
		return (type == MappingRoutineType.MESSAGE_LITERAL ||
				type == MappingRoutineType.EXTRACT_LITERAL);
	}

	public boolean isRDBTargetRoutine() {
		// The exact complement, so every type other than message or extract, including any added
		// later, is treated as a database target.
		return !isMessageTargetRoutine();
	}

	/**
	 * Called by the other end of a two-way link; it updates only this side and returns the
	 * notifications to send.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 2, msgs);
				case 3:
					return ((InternalEList)getNamespaces()).basicAdd(otherEnd, msgs);
				case 6:
					// Before taking a new root, the previous root is told to drop its feature 9
					// link to this routine.
					if (mappingRoot != null)
						msgs = ((InternalEObject)mappingRoot).eInverseRemove(this, 9, TransformMappingRoot.class, msgs);
					return basicSetMappingRoot((TransformMappingRoot)otherEnd, msgs);
				case 8:
					return ((InternalEList)getPropagatedMessages()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id means the container holds this routine through a feature not listed in
		// this class.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirrors eInverseAdd; the containment lists for features 4, 5 and 7 appear only here because
	 * their elements have no back-reference that could add them.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return eBasicSetContainer(null, 2, msgs);
				case 3:
					return ((InternalEList)getNamespaces()).basicRemove(otherEnd, msgs);
				case 4:
					return ((InternalEList)getOutputResources()).basicRemove(otherEnd, msgs);
				case 5:
					return ((InternalEList)getInputResources()).basicRemove(otherEnd, msgs);
				case 6:
					return basicSetMappingRoot(null, msgs);
				case 7:
					return ((InternalEList)getInlineSchemaRefs()).basicRemove(otherEnd, msgs);
				case 8:
					return ((InternalEList)getPropagatedMessages()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Asks the current container to remove this routine from the feature it used; for feature 2
	 * that is the collection's feature 1.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 2:
					return eContainer.eInverseRemove(this, 1, MappingRoutineCollection.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Negative container ids encode the opposite feature as EOPPOSITE_FEATURE_BASE minus the
		// id, so the subtraction recovers it.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getType();
			case 2:
				return getMappingRoutineCollection();
			case 3:
				return getNamespaces();
			case 4:
				return getOutputResources();
			case 5:
				return getInputResources();
			// With resolve false a proxy root is returned as stored, without triggering loading.
			case 6:
				if (resolve) return getMappingRoot();
				return basicGetMappingRoot();
			case 7:
				return getInlineSchemaRefs();
			case 8:
				return getPropagatedMessages();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setType((MappingRoutineType)newValue);
				return;
			case 2:
				setMappingRoutineCollection((MappingRoutineCollection)newValue);
				return;
			case 3:
				// List features are replaced by clear then addAll; cleared contained elements lose
				// this routine as their container.
				getNamespaces().clear();
				getNamespaces().addAll((Collection)newValue);
				return;
			case 4:
				getOutputResources().clear();
				getOutputResources().addAll((Collection)newValue);
				return;
			case 5:
				getInputResources().clear();
				getInputResources().addAll((Collection)newValue);
				return;
			case 6:
				setMappingRoot((TransformMappingRoot)newValue);
				return;
			case 7:
				getInlineSchemaRefs().clear();
				getInlineSchemaRefs().addAll((Collection)newValue);
				return;
			case 8:
				getPropagatedMessages().clear();
				getPropagatedMessages().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetName();
				return;
			case 1:
				unsetType();
				return;
			case 2:
				// Unsetting the container removes the routine from its collection through the same
				// path as the setter.
				setMappingRoutineCollection((MappingRoutineCollection)null);
				return;
			case 3:
				getNamespaces().clear();
				return;
			case 4:
				getOutputResources().clear();
				return;
			case 5:
				getInputResources().clear();
				return;
			case 6:
				setMappingRoot((TransformMappingRoot)null);
				return;
			case 7:
				getInlineSchemaRefs().clear();
				return;
			case 8:
				getPropagatedMessages().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * List features count as set only when non-empty, so an empty list that was created reads the
	 * same as one never created.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetName();
			case 1:
				return isSetType();
			case 2:
				// Uses the getter so that a container through any other feature counts as not set.
				return getMappingRoutineCollection() != null;
			case 3:
				return namespaces != null && !namespaces.isEmpty();
			case 4:
				return outputResources != null && !outputResources.isEmpty();
			case 5:
				return inputResources != null && !inputResources.isEmpty();
			case 6:
				return mappingRoot != null;
			case 7:
				return inlineSchemaRefs != null && !inlineSchemaRefs.isEmpty();
			case 8:
				return propagatedMessages != null && !propagatedMessages.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy shows only its base string, since its fields are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		// Shows "<unset>" when nothing was set explicitly, even though type has a default, for
		// example "(name: <unset>, type: <unset>)".
		if (nameESet) result.append(name); else result.append("<unset>");
		result.append(", type: ");
		if (typeESet) result.append(type); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	public TransformMappingRoot createMappingRoot() {
		// Without an explicit type no root is built, even though getType would return the default.
		if(!isSetType())
			return null;

		MfmapFactoryImpl factory = (MfmapFactoryImpl)MfmapPackage.eINSTANCE.getMfmapFactory();
		MfmapFactoryImpl.getPackage();
		TransformMappingRoot mappingRoot = null;
		// The numeric value of the type literal selects the factory method below: 0 message, 1
		// extract, 2 insert, 3 delete, 4 update, 5 warehouse; any other value leaves the root null
		// and nothing is linked.
		int typeEnum = ((AbstractEnumerator)getType()).getValue();
		
		// values of the routine type enumeration
		if (typeEnum == 0)
			mappingRoot = factory.createMessageMappingRoot();
		else if (typeEnum == 1)
			mappingRoot = factory.createExtractMappingRoot();
		else if (typeEnum == 3)
			mappingRoot = factory.createDataDeleteMappingRoot();
		else if (typeEnum == 2)
			mappingRoot = factory.createDataInsertMappingRoot();
		else if (typeEnum == 4)
			mappingRoot = factory.createDataUpdateMappingRoot();
		else if (typeEnum == 5)
			mappingRoot = factory.createWarehouseMappingRoot();

		// The local variable shadows the field; setMappingRoot both stores it in the field and
		// links the root's feature 9 back to this routine.
		if(mappingRoot != null) {
			// Any root held before is unlinked by setMappingRoot, so calling this twice replaces
			// the first root rather than keeping both.
			setMappingRoot(mappingRoot);
			mappingRoot.setRoutine(this);
			((MappingRoot)mappingRoot).setOutputReadOnly(false);
			((MappingRoot)mappingRoot).setTopToBottom(true);
		}

		return mappingRoot;
	}
} //MappingRoutineImpl
