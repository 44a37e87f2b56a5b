package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefAlternation;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinitionFactory;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmLeafDefiniton;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.ParmContainerImpl#getParms <em>Parms</em>}</li>
 * </ul>
 * 
 */
public abstract class ParmContainerImpl extends KeywordParmCompositeImpl implements ParmContainer {
	public static final String copyright = " \u00a9 Copyright IBM Corp 2003, 2006.";

	/**
	 * The cached value of the '{@link #getParms() <em>Parms</em>}'
	 * containment reference list.
	 * 
	 * @see #getParms()
	 */
	protected EList parms = null;

	/*
	 * The location of the delimiter token of this parameter container.
	 */
	protected SourceLocation delimiterSourceLocation;
	private boolean _sourceLocInitialized = false;

	// cache for already retrieved parameters
	protected HashMap _cachedParms = null;

	protected ParmContainerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getParmContainer();
	}

	public EList getParms() {
		if (parms == null) {
			// The list owns its parms: adding one here detaches it from any previous container,
			// and 3 is the feature ID that eInverseRemove and eGet map to this list.
			parms = new EObjectContainmentEList(KeywordParmComposite.class, this, 3);
		}
		return parms;
	}

	/**
	 *
	 * @see com.ibm.etools.iseries.dds.dom.ParmContainer#getDdsString(boolean, boolean)
	 */
	public String getDdsString(boolean isJava, boolean isOrientationLTR) {
		Iterator parms = getParms().iterator();
		// Capacity is a guess of about 8 characters per parm; the buffer grows if the text is
		// longer.
		StringBuffer pathName = new StringBuffer(size() * 8);
		if (parms.hasNext()) {
			// The first parm is appended without a leading space so the result is parms joined by
			// single spaces; an empty container gives "".
			pathName.append(((KeywordParmComposite) parms.next()).getDdsString(isJava, isOrientationLTR));
		}
		while (parms.hasNext()) {
			pathName.append(" ");
			pathName.append(((KeywordParmComposite) parms.next()).getDdsString(isJava, isOrientationLTR));
		}
		return pathName.toString();
	}

	public String getDecoratedValue() {
		Iterator parms = getParms().iterator();
		StringBuffer pathName = new StringBuffer(size() * 8);
		if (parms.hasNext()) {
			pathName.append(((KeywordParmComposite) parms.next()).getDecoratedValue());
		}
		while (parms.hasNext()) {
			pathName.append(" ");
			pathName.append(((KeywordParmComposite) parms.next()).getDecoratedValue());
		}
		return pathName.toString();
	}

	/**
	 * Returns the parm at the given index, or null if the index is past the end.
	 *
	 * @param idx
	 * @return KeywordParmComposite
	 */
	public KeywordParmComposite getParmAt(int idx) {
		// Only the upper bound is checked; a negative index still reaches get() and throws.
		if (idx >= getParms().size())
			return null;
		return (KeywordParmComposite) getParms().get(idx);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// A negative featureID means the container itself is being removed, which is handled below
		// by clearing the container link.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1:
				return basicSetSourceLocation(null, msgs);
			case 3:
				return ((InternalEList) getParms()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return isInError() ? Boolean.TRUE : Boolean.FALSE;
		case 1:
			return getSourceLocation();
		case 2:
			return getDdsString();
		case 3:
			return getParms();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setInError(((Boolean) newValue).booleanValue());
			return;
		case 1:
			setSourceLocation((SourceLocation) newValue);
			return;
		case 3:
			getParms().clear();
			// The old parms are cleared before the new ones are added, so passing this object's
			// own parms list as newValue leaves the container empty.
			getParms().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setInError(false);
			return;
		case 1:
			setSourceLocation((SourceLocation) null);
			return;
		case 3:
			getParms().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return inError;
		case 1:
			return sourceLocation != null;
		case 2:
			// The DDS string is derived, so it counts as set whenever the computed text differs
			// from the default.
			return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
		case 3:
			// A list that was never created counts as unset, which keeps eIsSet from creating it
			// through getParms().
			return parms != null && !parms.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public Iterator iterator() {
		return getParms().iterator();
	}

	/**
	 * Initialize the cache (nb- the cache is lazy built)
	 * @return a hashmap of cached parms
	 */
	protected HashMap getCachedParms() {
		if (_cachedParms == null) {
			_cachedParms = new HashMap();
		}
		return _cachedParms;
	}

	/**
	 * 
	 * Clear out the caches - nb- the next time something is retrieved, it will
	 * be rebuilt
	 */
	public void clearCache() {
		// Clearing only empties the map; findNamedParm fills it again on the next lookup.
		if (_cachedParms != null) {
			_cachedParms.clear();
		}
	}

	public KeywordParmComposite findNamedParm(ParmName name) {
		// retrieve the parm from the cache
		KeywordParmComposite retVal = (KeywordParmComposite) getCachedParms()
				.get(name);
		if (retVal != null) {
			return retVal;
		}

		retVal = getParmDefinition().findNamedParm(name, this);
		// Lookups that found nothing are stored as null too. Parms removed other than by
		// removeNamedParm, and parms created later, are not reflected here until clearCache runs.
		getCachedParms().put(name, retVal);
		return retVal;
	}

	/**
	 * Sets the named parm to the given int value, creating the parm if needed.
	 *
	 * @param parmId
	 * @param newIntValue
	 */
	public void setNamedParmIntValue(ParmName parmId, int newIntValue) {
		ParmLeaf parm;
		// The ParmLeaf cast fails if the named parm exists but is not a leaf.
		ParmLeaf lengthParm = (ParmLeaf) findNamedParm(parmId);
		if (lengthParm == null) {
			parm = (ParmLeaf) createNamedParm(parmId);
		} else {
			parm = lengthParm;
		}
		parm.setRawValue(Integer.toString(newIntValue));
	}

	/**
	 * Gets the namedParmIntValue attribute of the ParmContainerImpl object
	 *
	 * @param name
	 * @return The namedParmIntValue value
	 */
	public int getNamedParmIntValue(ParmName name) {
		try {
			KeywordParmComposite target = findNamedParm(name);
			// Any failure here, such as a missing parm, a non-leaf parm, a null value or text that
			// is not a number, falls back to the definition's default value.
			return Integer.parseInt(((ParmLeaf) target).getValue());
		} catch (Exception e) {
			// find the default value
			return Integer.parseInt(((ParmLeafDefiniton) ParmDefinitionFactory.getDefinition(name)).getDefaultValue());
		}
	}

	/**
	 * Creates the named parm if it does not exist yet.
	 *
	 * @param parmName
	 */
	public void setReservedWordParm(ParmName parmName) {
		KeywordParmComposite targetParm = findNamedParm(parmName);

		if (targetParm == null) {
			// The created parm is not used any further; only its creation matters, because it adds
			// the reserved word to the container.
			targetParm = createNamedParm(parmName);
		}

	}

	/**
	 * Sets the value of the named parm; a null value removes the parm.
	 *
	 * @param parmName
	 * @param value
	 */
	public void setNamedParmValue(ParmName parmName, Object value) {
		if (value == null) {
			removeNamedParm(parmName);
		} else {
			KeywordParmComposite targetParm = findNamedParm(parmName);

			if (targetParm == null) {
				targetParm = createNamedParm(parmName);
			}

			// Only leaf parms receive the value; for composite parms, creation alone is the whole
			// effect.
			if (targetParm instanceof ParmLeafImpl) {
				((ParmLeafImpl) targetParm).setParmValue(value);
			}
		}
	}

	private void removePreviousAlternationParms(ParmDefAlternation alternationDef) {
		Iterator subDefinitions = alternationDef.getSubDefinitions().iterator();
		while (subDefinitions.hasNext()) {
			ParmDefinition def = (ParmDefinition) subDefinitions.next();

			if (def.getName() != null) {
				// Every occurrence of each named alternative is removed, since an alternation
				// allows only one of its choices to be present.
				KeywordParmComposite[] parms = getNamedParmAsParmArray(def.getName());
				if (parms != null) {
					for (int i = 0; i < parms.length; i++) {
						// removeParm removes each parm from its own container, which may be a
						// nested container rather than this one, and the name cache is left
						// untouched.
						removeParm(parms[i]);
					}
				}
			}
		}
	}

	/**
	 * Sets the value of the named parm within an alternation.
	 *
	 * @param parmName
	 */
	public void setNamedParmAlternative(ParmName parmName, Object value, ParmDefAlternation alternationDef) {
		// Remove the previous values in this alternation -- they are
		// mutually exclusive
		removePreviousAlternationParms(alternationDef);

		// insert the data
		setNamedParmValue(parmName, value);
	}

	/**
	 * Creates the named parm at the given position, replacing the existing one,
	 * and sets its value.
	 */
	public void setNamedParmAt(ParmName parmName, Object value, int posToInsert) {
		KeywordParmComposite targetParm;
		targetParm = createNamedParmAt(parmName, posToInsert, true);
		if (targetParm instanceof ParmLeafImpl) {
			((ParmLeafImpl) targetParm).setParmValue(value);
		}
	}

	/**
	 * Inserts the named parm at the given position and sets its value.
	 */
	public void insertNamedParmAt(ParmName parmName, Object value, int posToInsert) {
		KeywordParmComposite targetParm;
		targetParm = createNamedParmAt(parmName, posToInsert, false);
		if (targetParm instanceof ParmLeafImpl) {
			((ParmLeafImpl) targetParm).setParmValue(value);
		}
	}

	/**
	 * Creates the named parm within an alternation.
	 *
	 * @param name
	 * @return KeywordParmComposite
	 */
	public KeywordParmComposite createNamedParmAlternative(ParmName name, ParmDefAlternation alternationDef) {
		// Remove the previous values in this alternation -- they are
		// mutually exclusive
		removePreviousAlternationParms(alternationDef);

		// insert the data
		return createNamedParm(name);
	}

	/**
	 * Creates the named parm.
	 *
	 * @param name
	 * @return KeywordParmComposite
	 */
	public KeywordParmComposite createNamedParm(ParmName name) {
		return getParmDefinition().createNamedParm(name, this);
	}

	/**
	 * Creates the named parm at the given position.
	 *
	 * @param name
	 */
	public KeywordParmComposite createNamedParmAt(ParmName name, int posToInsert, boolean replace) {
		return getParmDefinition().createNamedParmAt(name, this, posToInsert, replace);
	}

	/**
	 * Not supported.
	 *
	 * @param name
	 * @param replacement
	 */
	public void replaceNamedParm(ParmName name, KeywordParmComposite replacement) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Removes the named parm.
	 *
	 * @param name
	 * @return KeywordParmComposite
	 */
	public KeywordParmComposite removeNamedParm(ParmName name) {
		// Going through the cache means a stale cached entry can name a parm that was already
		// detached; removeParm then does nothing because that parm has no container.
		KeywordParmComposite toDelete = findNamedParm(name);
		if (toDelete != null) {
			// The cache entry is dropped before the removal so that a later lookup searches the
			// model again.
			getCachedParms().remove(name);
			removeParm(toDelete);
		}
		return toDelete;
	}

	/**
	 * Removes the parm object from its container in the EMF model
	 *
	 * @param toDelete
	 * The parm to be removed
	 * @return KeywordParmComposite the removed keyword parm composite.
	 */
	public KeywordParmComposite removeParm(KeywordParmComposite toDelete) {
		if (toDelete != null) {
			ParmContainer container = (ParmContainer) toDelete.eContainer();
			if (container != null) {
				container.getParms().remove(toDelete);
			}
		}
		return toDelete;
	}

	/**
	 * Returns the value of the named parm, or null if it does not exist.
	 *
	 * @param name
	 * @return The namedParmStringValue value
	 */
	public String getNamedParmStringValue(ParmName name) {
		ParmLeaf parm = (ParmLeaf) findNamedParm(name);
		if (parm == null) {
			return null;
		}
		return parm.getValue();
	}

	/**
	 * Returns the values of the named parm.
	 *
	 * @param name
	 * @return The namedParmAsStringArray value
	 */
	public String[] getNamedParmAsStringArray(ParmName name) {
		return getParmDefinition().findNamedParmAsStringArray(name, this);
	}

	/**
	 * Returns the parms with the given name.
	 *
	 * @param name
	 * @return The namedParmAsParmArray value
	 */
	public KeywordParmComposite[] getNamedParmAsParmArray(ParmName name) {
		return getParmDefinition().findNamedParmAsParmArray(name, this);
	}

	/**
	 * Returns a String that represents the value of this object.
	 *
	 * @return a string representation of the receiver
	 */
	public String toString() {
		return getDdsString();
	}

	/**
	 * Adds the parm at the given index.
	 *
	 * @param indexToInsertAt
	 * @param createdParm
	 */
	public void addParmAt(int indexToInsertAt, KeywordParmComposite createdParm) {
		addParmAt(getParms(), indexToInsertAt, createdParm);
	}

	/**
	 * Adds the parm to the list at the given index.
	 *
	 * @param parms
	 * @param indexToInsertAt
	 * @param createdParm
	 */
	public static void addParmAt(List parms, int indexToInsertAt, KeywordParmComposite createdParm) {
		parms.add(indexToInsertAt, createdParm);
	}

	/**
	 * Returns the number of parms.
	 *
	 * @return int
	 */
	public int size() {
		return getParms().size();
	}

	/**
	 * Returns the location of the delimiter token.
	 *
	 * @return SourceLocation
	 */
	public SourceLocation getDelimiterSourceLocation() {
		return delimiterSourceLocation;
	}

	/**
	 * Sets the location of the delimiter token.
	 *
	 * @param location
	 */
	public void setDelimiterSourceLocation(SourceLocation location) {
		delimiterSourceLocation = location;
	}

	public void mergeDelimiterSourceLocation(SourceLocation newLocation) {
		if (delimiterSourceLocation != null) {
			delimiterSourceLocation.mergeLocation(newLocation);
		} else {
			// The location is copied so that merging later does not change the caller's
			// SourceLocation.
			SourceLocation newSourceLoc = (SourceLocation) EcoreUtil.copy(newLocation);
			delimiterSourceLocation = newSourceLoc;
		}
	}

	/**
	 *
	 * @see com.ibm.etools.iseries.dds.dom.ParmContainer#getSourceLocation()
	 */
	public SourceLocation getSourceLocation() {
		// The location is built once by merging the sub parms and the delimiter;
		// initializeSourceReferences resets it so it can be built again.
		if (!isSourceLocationInitialized()) {
			Iterator parmsIterator = iterator();
			if (parmsIterator.hasNext()) {
				// merge the locations of all the sub parms
				while (parmsIterator.hasNext()) {
					KeywordParmComposite parm = (KeywordParmComposite) parmsIterator.next();
					if (sourceLocation == null) {
						// The first parm's location is copied, not shared, because later merges
						// change sourceLocation in place.
						SourceLocation copyOfParm = parm.getSourceLocation() == null ? null
								: (SourceLocation) EcoreUtil.copy(parm.getSourceLocation());
						setSourceLocation(copyOfParm);
					} else {
						sourceLocation.mergeLocation(parm.getSourceLocation());
					}
				}
			}
			if (sourceLocation != null) {
				sourceLocation.mergeLocation(getDelimiterSourceLocation());
			}

			setSourceLocationInitialized(true); // now its initialized
			// The delimiter is cleared after being merged so that a later merge does not count it
			// twice.
			setDelimiterSourceLocation(null); // the delimiter is now part of the merged location
		}
		return sourceLocation;
	}

	/**
	 *
	 * @see com.ibm.etools.iseries.dds.dom.ParmContainer#initializeSourceReferences()
	 */
	public void initializeSourceReferences() {
		super.initializeSourceReferences();
		setSourceLocationInitialized(false);
		setDelimiterSourceLocation(null);
	}

	/**
	 *
	 * @see com.ibm.etools.iseries.dds.dom.impl.KeywordParmCompositeImpl#replaceParm(com.ibm.etools.iseries.dds.dom.KeywordParmComposite,
	 * com.ibm.etools.iseries.dds.dom.KeywordParmComposite)
	 */
	public void replaceParm(KeywordParmComposite targetParm, KeywordParmComposite replacementParm) {
		// ensure that we are just replacing any existing parameter with the new
		// parm
		int position = getParms().indexOf(targetParm);
		// If targetParm is not in the list, indexOf returns -1 and remove throws
		// IndexOutOfBoundsException.
		getParms().remove(position);
		getParms().add(position, replacementParm);
	}

	/**
	 * Generates the source of this container: the leading delimiter, the sub
	 * parms and the trailing delimiter.
	 *
	 * @param insertionPoint
	 * @param overlappedParms
	 * @param generationTarget
	 * @return SourceIndex
	 */
	public SourceIndex insertParm(SourceIndex insertionPoint, List<KeywordParmComposite> overlappedParms,
			ISourceGenerationTarget generationTarget) {
		// The order is fixed: the opening delimiter, then each sub parm, then the closing
		// delimiter. Each step continues from the SourceIndex returned by the one before.
		generationTarget.prepareForGeneration();
		insertionPoint = addTokenDelimiterBefore(insertionPoint, overlappedParms, generationTarget);
		insertionPoint = insertSubParms(insertionPoint, overlappedParms, generationTarget);
		return addTokenDelimiterAfter(insertionPoint, overlappedParms, generationTarget);
	}

	/**
	 * Generates the source of each sub parm in turn.
	 *
	 * @param insertionPoint
	 * @return SourceIndex
	 */
	public SourceIndex insertSubParms(SourceIndex insertionPoint, List<KeywordParmComposite> overlappedParms,
			ISourceGenerationTarget generationTarget) {
		Iterator parms = iterator();
		while (parms.hasNext()) {
			KeywordParmComposite parm = (KeywordParmComposite) parms.next();
			// Each parm is given the sub-target for that parm, and the insertion point moves
			// forward after each one.
			insertionPoint = parm.insertParm(insertionPoint, overlappedParms, generationTarget
					.getGenerationTargetFor(parm));
		}
		return insertionPoint;
	}

	/**
	 * Returns whether the source location has been initialized.
	 *
	 * @return boolean
	 */
	public boolean isSourceLocationInitialized() {
		return _sourceLocInitialized;
	}

	/**
	 * Sets whether the source location has been initialized.
	 *
	 * @param sourceLocInitialized
	 */
	public void setSourceLocationInitialized(boolean sourceLocInitialized) {
		_sourceLocInitialized = sourceLocInitialized;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.iseries.dds.dom.ParmContainer#getNextParmAfter(com.ibm.etools.iseries.dds.dom.KeywordParmComposite)
	 */
	public KeywordParmComposite getNextParmAfter(KeywordParmComposite thisParm) {
		return getNextParmAfter(thisParm, getParms(), this);
	}

	/**
	 * parmContainer parm passed only need be an Object. It represents either
	 * the parm container itself, or another object standing in for it.
	 *
	 * @param thisParm
	 * @param listOfParms
	 * The list of parms to search within
	 * @param parmContainer
	 * If thisParm is contained directly in it, the next list entry is returned
	 * @return the next parm after this parm
	 */
	public static KeywordParmComposite getNextParmAfter(KeywordParmComposite thisParm, List listOfParms,
			Object parmContainer) {
		// When thisParm is not directly inside parmContainer, the next parm is found by source
		// position rather than by list index.
		if (thisParm.eContainer() != parmContainer) {
			// find the candidate location in the source of the parm.
			SourceLocation location = thisParm.getSourceLocation();
			Iterator parms = listOfParms.iterator();
			while (parms.hasNext()) {
				KeywordParmComposite parm = (KeywordParmComposite) parms.next();
				int parmLineIndex = parm.getFirstLineIndex();
				// This assumes thisParm has a source location; a null location throws here.
				int locationLineIndex = location.getFirstLine().getLineIndex();
				if (parmLineIndex == locationLineIndex) {
					// can't be the same object for sure, and it has to
					// be later on the line to be used
					if (parm.getSourceLocation().getSegmentAt(0).getFirstCharacter() >= location.getSegmentAt(0)
							.getFirstCharacter()) {
						if ((parm != thisParm) && !EcoreUtil.isAncestor(parm, thisParm)) {
							return parm;
						}
					}
				} else if (parmLineIndex > locationLineIndex) {
					// we are now guaranteed that this parm
					// occurs later than the target parm lineIndex
					return parm;
				}
			}
			return null;
		}
		int index = listOfParms.indexOf(thisParm);
		// When thisParm is the last entry, the index goes past the end and null is returned.
		index++; // move forward
		if (index < listOfParms.size()) {
			return (KeywordParmComposite) listOfParms.get(index);
		}
		return null;
	}
}
