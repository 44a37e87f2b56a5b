/*
 * Implements the root object of an EMF model whose top-level elements are all stored as entries of
 * one feature map, `mixed`, rather than in separate fields. Each element feature has a getter that
 * reads its entry from that map, a `basicSet` that adds an entry while collecting notifications,
 * and a setter that replaces the entry. The reflective methods `eGet`, `eSet`, `eUnset`, `eIsSet`
 * and `eInverseRemove` map integer feature IDs 0 to 16 onto those accessors, and pass any other ID
 * to `EObjectImpl`. The two string-to-string maps and the feature map are created lazily on first
 * access, so `null` fields mean the feature was never touched.
 */
package com.ibm.etools.tiles.tiles21.definitions.model.impl;

import com.ibm.etools.tiles.tiles21.definitions.model.AddAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.AddListAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.BeanType;
import com.ibm.etools.tiles.tiles21.definitions.model.DefinitionType;
import com.ibm.etools.tiles.tiles21.definitions.model.DescriptionType;
import com.ibm.etools.tiles.tiles21.definitions.model.DisplayNameType;
import com.ibm.etools.tiles.tiles21.definitions.model.DocumentRoot;
import com.ibm.etools.tiles.tiles21.definitions.model.IconType;
import com.ibm.etools.tiles.tiles21.definitions.model.ItemType;
import com.ibm.etools.tiles.tiles21.definitions.model.LargeIconType;
import com.ibm.etools.tiles.tiles21.definitions.model.PutAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.PutListAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.SetPropertyType;
import com.ibm.etools.tiles.tiles21.definitions.model.SmallIconType;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesConfig21Package;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesDefinitionsType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * No element feature has a field of its own, so a typed value and its position among its siblings
 * both live in `mixed`, and every accessor below reaches it through `getMixed`.
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {

	/**
	 * Stays `null` until `getMixed` first runs; `eIsSet` and `toString` read the field directly,
	 * so a `null` here reads as unset and prints as "null".
	 */
	protected FeatureMap mixed;
	/**
	 * Stays `null` until `getXMLNSPrefixMap` first runs; feature ID 1 in the switch methods refers
	 * to it.
	 */
	protected EMap<String, String> xMLNSPrefixMap;
	/**
	 * Stays `null` until `getXSISchemaLocation` first runs; feature ID 2 in the switch methods
	 * refers to it.
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * Protected, so code outside this package and its subclasses cannot create instances with
	 * `new`.
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * Reflective lookups such as `eClass()` use this literal to find the features that the numeric
	 * IDs below index.
	 */
	protected EClass eStaticClass() {
		return TilesConfig21Package.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed() {
		if (mixed == null) {
			// The 0 passed here is the feature ID of `mixed` itself, the same ID handled by case 0
			// of every switch below, so changes to the map are reported under that ID.
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// Entries are created as `EStringToStringMapEntryImpl` objects, and the 1 ties this
			// map to case 1 of the reflective switches.
			xMLNSPrefixMap = new EcoreEMap<String, String>(
					EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
					EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			// Built the same way as the prefix map, but with feature ID 2 so that case 2 of the
			// switches reaches it.
			xSISchemaLocation = new EcoreEMap<String, String>(
					EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
					EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	public AddAttributeType getAddAttribute() {
		// Calls `get` with `resolve` set to true, which returns the value stored under this
		// feature in the feature map, resolving proxies, and yields `null` when the map has no
		// such entry.
		return (AddAttributeType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__ADD_ATTRIBUTE,
				true);
	}

	public NotificationChain basicSetAddAttribute(
			AddAttributeType newAddAttribute, NotificationChain msgs) {
		// Adds the entry without the usual inverse bookkeeping and adds any notifications to
		// `msgs`; the caller must dispatch the returned chain. `eInverseRemove` calls this with
		// `null` to drop the entry.
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__ADD_ATTRIBUTE,
				newAddAttribute, msgs);
	}

	/**
	 * `set` on the internal feature map replaces whatever entry this feature already has; passing
	 * `null` removes it, and `eUnset` relies on that.
	 */
	public void setAddAttribute(AddAttributeType newAddAttribute) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__ADD_ATTRIBUTE,
				newAddAttribute);
	}

	/**
	 * The same read, `basicSet` and set trio repeats for each element feature that follows; only
	 * the feature literal and the cast change.
	 */
	public AddListAttributeType getAddListAttribute() {
		return (AddListAttributeType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE,
				true);
	}

	public NotificationChain basicSetAddListAttribute(
			AddListAttributeType newAddListAttribute, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE,
				newAddListAttribute, msgs);
	}

	public void setAddListAttribute(AddListAttributeType newAddListAttribute) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE,
				newAddListAttribute);
	}

	/**
	 * Reads the bean element from `mixed` the same way; the cast throws a `ClassCastException`
	 * only if the map holds a value of another type under this feature.
	 */
	public BeanType getBean() {
		return (BeanType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__BEAN, true);
	}

	public NotificationChain basicSetBean(BeanType newBean,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__BEAN, newBean,
				msgs);
	}

	public void setBean(BeanType newBean) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__BEAN, newBean);
	}

	public DefinitionType getDefinition() {
		return (DefinitionType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__DEFINITION, true);
	}

	public NotificationChain basicSetDefinition(DefinitionType newDefinition,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__DEFINITION,
				newDefinition, msgs);
	}

	/**
	 * As with the other setters, a call with `null` leaves `mixed` without an entry for
	 * definitions, so `eIsSet(6)` becomes false.
	 */
	public void setDefinition(DefinitionType newDefinition) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__DEFINITION,
				newDefinition);
	}

	public DescriptionType getDescription() {
		return (DescriptionType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__DESCRIPTION, true);
	}

	public NotificationChain basicSetDescription(
			DescriptionType newDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__DESCRIPTION,
				newDescription, msgs);
	}

	public void setDescription(DescriptionType newDescription) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__DESCRIPTION,
				newDescription);
	}

	public DisplayNameType getDisplayName() {
		return (DisplayNameType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__DISPLAY_NAME, true);
	}

	public NotificationChain basicSetDisplayName(
			DisplayNameType newDisplayName, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__DISPLAY_NAME,
				newDisplayName, msgs);
	}

	public void setDisplayName(DisplayNameType newDisplayName) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__DISPLAY_NAME,
				newDisplayName);
	}

	public IconType getIcon() {
		return (IconType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__ICON, true);
	}

	public NotificationChain basicSetIcon(IconType newIcon,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__ICON, newIcon,
				msgs);
	}

	public void setIcon(IconType newIcon) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__ICON, newIcon);
	}

	/**
	 * The item element is held in `mixed` under its own feature literal, just like the elements
	 * above.
	 */
	public ItemType getItem() {
		return (ItemType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__ITEM, true);
	}

	public NotificationChain basicSetItem(ItemType newItem,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__ITEM, newItem,
				msgs);
	}

	public void setItem(ItemType newItem) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__ITEM, newItem);
	}

	public LargeIconType getLargeIcon() {
		return (LargeIconType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__LARGE_ICON, true);
	}

	public NotificationChain basicSetLargeIcon(
			LargeIconType newLargeIcon,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__LARGE_ICON,
				newLargeIcon, msgs);
	}

	public void setLargeIcon(LargeIconType newLargeIcon) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__LARGE_ICON,
				newLargeIcon);
	}

	public PutAttributeType getPutAttribute() {
		return (PutAttributeType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__PUT_ATTRIBUTE,
				true);
	}

	public NotificationChain basicSetPutAttribute(
			PutAttributeType newPutAttribute, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__PUT_ATTRIBUTE,
				newPutAttribute, msgs);
	}

	public void setPutAttribute(PutAttributeType newPutAttribute) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__PUT_ATTRIBUTE,
				newPutAttribute);
	}

	/**
	 * Same pattern as above, keyed by the list-attribute put feature, which is feature ID 13 in
	 * the reflective switches.
	 */
	public PutListAttributeType getPutListAttribute() {
		return (PutListAttributeType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE,
				true);
	}

	public NotificationChain basicSetPutListAttribute(
			PutListAttributeType newPutListAttribute, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE,
				newPutListAttribute, msgs);
	}

	public void setPutListAttribute(PutListAttributeType newPutListAttribute) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE,
				newPutListAttribute);
	}

	public SetPropertyType getSetProperty() {
		return (SetPropertyType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__SET_PROPERTY,
				true);
	}

	public NotificationChain basicSetSetProperty(SetPropertyType newSetProperty,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__SET_PROPERTY,
				newSetProperty, msgs);
	}

	public void setSetProperty(SetPropertyType newSetProperty) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__SET_PROPERTY,
				newSetProperty);
	}

	public SmallIconType getSmallIcon() {
		return (SmallIconType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__SMALL_ICON, true);
	}

	public NotificationChain basicSetSmallIcon(
			SmallIconType newSmallIcon,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__SMALL_ICON,
				newSmallIcon, msgs);
	}

	public void setSmallIcon(SmallIconType newSmallIcon) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__SMALL_ICON,
				newSmallIcon);
	}

	/**
	 * Reads the tiles-definitions element, which is feature ID 16, the highest ID this class
	 * handles itself.
	 */
	public TilesDefinitionsType getTilesDefinitions() {
		return (TilesDefinitionsType) getMixed().get(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__TILES_DEFINITIONS,
				true);
	}

	public NotificationChain basicSetTilesDefinitions(
			TilesDefinitionsType newTilesDefinitions, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__TILES_DEFINITIONS,
				newTilesDefinitions, msgs);
	}

	public void setTilesDefinitions(TilesDefinitionsType newTilesDefinitions) {
		((FeatureMap.Internal) getMixed()).set(
				TilesConfig21Package.Literals.DOCUMENT_ROOT__TILES_DEFINITIONS,
				newTilesDefinitions);
	}

	// Feature IDs: 0 mixed, 1 xmlns prefix map, 2 xsi schema location,
	// 3..16 the element features in the order of the getters above.
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		// Called when a contained object is detached from this root. IDs 0 to 2 remove `otherEnd`
		// from the owning list or map. IDs 3 to 16 call the matching `basicSet` with `null`, so
		// the entry leaves `mixed` without starting another round of inverse calls.
		switch (featureID) {
		case 0:
			return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
		case 1:
			return ((InternalEList<?>) getXMLNSPrefixMap()).basicRemove(
					otherEnd, msgs);
		case 2:
			return ((InternalEList<?>) getXSISchemaLocation()).basicRemove(
					otherEnd, msgs);
		case 3:
			return basicSetAddAttribute(null, msgs);
		case 4:
			return basicSetAddListAttribute(null, msgs);
		case 5:
			return basicSetBean(null, msgs);
		case 6:
			return basicSetDefinition(null, msgs);
		case 7:
			return basicSetDescription(null, msgs);
		case 8:
			return basicSetDisplayName(null, msgs);
		case 9:
			return basicSetIcon(null, msgs);
		case 10:
			return basicSetItem(null, msgs);
		case 11:
			return basicSetLargeIcon(null, msgs);
		case 12:
			return basicSetPutAttribute(null, msgs);
		case 13:
			return basicSetPutListAttribute(null, msgs);
		case 14:
			return basicSetSetProperty(null, msgs);
		case 15:
			return basicSetSmallIcon(null, msgs);
		case 16:
			return basicSetTilesDefinitions(null, msgs);
		default:
			// Any ID outside 0 to 16 belongs to the superclass.
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			// With `coreType` true, the raw `FeatureMap` is returned; otherwise `getWrapper`
			// returns the list view that generic reflective clients expect for a feature map.
			if (coreType)
				return getMixed();
			return ((FeatureMap.Internal) getMixed()).getWrapper();
		case 1:
			// `map()` gives a `java.util.Map` view of the `EMap` for clients that do not ask for
			// the core type.
			if (coreType)
				return getXMLNSPrefixMap();
			else
				return getXMLNSPrefixMap().map();
		case 2:
			if (coreType)
				return getXSISchemaLocation();
			else
				return getXSISchemaLocation().map();
		case 3:
			// `resolve` is ignored in cases 3 to 16 because every getter already asks the feature
			// map to resolve proxies.
			return getAddAttribute();
		case 4:
			return getAddListAttribute();
		case 5:
			return getBean();
		case 6:
			return getDefinition();
		case 7:
			return getDescription();
		case 8:
			return getDisplayName();
		case 9:
			return getIcon();
		case 10:
			return getItem();
		case 11:
			return getLargeIcon();
		case 12:
			return getPutAttribute();
		case 13:
			return getPutListAttribute();
		case 14:
			return getSetProperty();
		case 15:
			return getSmallIcon();
		case 16:
			return getTilesDefinitions();
		}
		// Reached only when no case matched, since every case above returns.
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			((FeatureMap.Internal) getMixed()).set(newValue);
			return;
		case 1:
			((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
			return;
		case 2:
			((EStructuralFeature.Setting) getXSISchemaLocation()).set(newValue);
			return;
		case 3:
			// Casts the value to the feature's type; `null` passes the cast and clears the entry,
			// and a value of the wrong type throws `ClassCastException`.
			setAddAttribute((AddAttributeType) newValue);
			return;
		case 4:
			setAddListAttribute((AddListAttributeType) newValue);
			return;
		case 5:
			setBean((BeanType) newValue);
			return;
		case 6:
			setDefinition((DefinitionType) newValue);
			return;
		case 7:
			setDescription((DescriptionType) newValue);
			return;
		case 8:
			setDisplayName((DisplayNameType) newValue);
			return;
		case 9:
			setIcon((IconType) newValue);
			return;
		case 10:
			setItem((ItemType) newValue);
			return;
		case 11:
			setLargeIcon((LargeIconType) newValue);
			return;
		case 12:
			setPutAttribute((PutAttributeType) newValue);
			return;
		case 13:
			setPutListAttribute((PutListAttributeType) newValue);
			return;
		case 14:
			setSetProperty((SetPropertyType) newValue);
			return;
		case 15:
			setSmallIcon((SmallIconType) newValue);
			return;
		case 16:
			setTilesDefinitions((TilesDefinitionsType) newValue);
			return;
		}
		// Reached only for IDs this class does not declare.
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			// Calling the getter creates the map if it was still `null`, so unsetting a fresh
			// object leaves an empty map instead of `null`; `eIsSet` still reports false for an
			// empty map.
			getMixed().clear();
			return;
		case 1:
			getXMLNSPrefixMap().clear();
			return;
		case 2:
			getXSISchemaLocation().clear();
			return;
		case 3:
			// The casts of `null` only select a parameter type; each call removes the feature's
			// entry from `mixed` through the setter.
			setAddAttribute((AddAttributeType) null);
			return;
		case 4:
			setAddListAttribute((AddListAttributeType) null);
			return;
		case 5:
			setBean((BeanType) null);
			return;
		case 6:
			setDefinition((DefinitionType) null);
			return;
		case 7:
			setDescription((DescriptionType) null);
			return;
		case 8:
			setDisplayName((DisplayNameType) null);
			return;
		case 9:
			setIcon((IconType) null);
			return;
		case 10:
			setItem((ItemType) null);
			return;
		case 11:
			setLargeIcon((LargeIconType) null);
			return;
		case 12:
			setPutAttribute((PutAttributeType) null);
			return;
		case 13:
			setPutListAttribute((PutListAttributeType) null);
			return;
		case 14:
			setSetProperty((SetPropertyType) null);
			return;
		case 15:
			setSmallIcon((SmallIconType) null);
			return;
		case 16:
			setTilesDefinitions((TilesDefinitionsType) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// Reads the field rather than calling the getter, so this check never creates the map;
			// a `null` map and an empty map both count as unset.
			return mixed != null && !mixed.isEmpty();
		case 1:
			return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
		case 2:
			return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
		case 3:
			// An element counts as set exactly when `mixed` holds a non-null value under its
			// feature; unlike cases 0 to 2, this path calls `getMixed` and so may create the map.
			return getAddAttribute() != null;
		case 4:
			return getAddListAttribute() != null;
		case 5:
			return getBean() != null;
		case 6:
			return getDefinition() != null;
		case 7:
			return getDescription() != null;
		case 8:
			return getDisplayName() != null;
		case 9:
			return getIcon() != null;
		case 10:
			return getItem() != null;
		case 11:
			return getLargeIcon() != null;
		case 12:
			return getPutAttribute() != null;
		case 13:
			return getPutListAttribute() != null;
		case 14:
			return getSetProperty() != null;
		case 15:
			return getSmallIcon() != null;
		case 16:
			return getTilesDefinitions() != null;
		}
		// Unknown IDs defer to `EObjectImpl`.
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the superclass form, without feature contents.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Appends the feature map's own string form, or "null" if `getMixed` has never been
		// called; the two string maps are left out of the output.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

}
