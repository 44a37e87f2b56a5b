/*
 * Implements the root object of a Tiles 2.0 definitions model, holding a namespace prefix map, a
 * schema location map and one mixed feature map. Every element-valued feature, from add-attribute
 * to tiles-definitions, is stored only as an entry in that mixed map; no field holds it, so each
 * typed getter reads the map and each setter writes it. The three collection fields are created
 * lazily by their getters. The reflective eGet, eSet, eUnset and eIsSet methods switch on package
 * feature IDs and delegate to those same accessors. eInverseRemove sends a child's detachment back
 * to the matching basicSet method with null and hands the notification chain back to its caller.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.impl;

import com.ibm.etools.tiles.tiles20.definitions.model.AddAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.AddListAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.BeanType;
import com.ibm.etools.tiles.tiles20.definitions.model.DefinitionType;
import com.ibm.etools.tiles.tiles20.definitions.model.DescriptionType;
import com.ibm.etools.tiles.tiles20.definitions.model.DisplayNameType;
import com.ibm.etools.tiles.tiles20.definitions.model.DocumentRoot;
import com.ibm.etools.tiles.tiles20.definitions.model.IconType;
import com.ibm.etools.tiles.tiles20.definitions.model.ItemType;
import com.ibm.etools.tiles.tiles20.definitions.model.LargeIconType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutListAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.SetPropertyType;
import com.ibm.etools.tiles.tiles20.definitions.model.SmallIconType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesDefinitionsType;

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
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 * <li>{@link DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 * <li>{@link DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 * <li>{@link DocumentRootImpl#getAddAttribute <em>Add Attribute</em>}</li>
 * <li>{@link DocumentRootImpl#getAddListAttribute <em>Add List Attribute</em>}</li>
 * <li>{@link DocumentRootImpl#getBean <em>Bean</em>}</li>
 * <li>{@link DocumentRootImpl#getDefinition <em>Definition</em>}</li>
 * <li>{@link DocumentRootImpl#getDescription <em>Description</em>}</li>
 * <li>{@link DocumentRootImpl#getDisplayName <em>Display Name</em>}</li>
 * <li>{@link DocumentRootImpl#getIcon <em>Icon</em>}</li>
 * <li>{@link DocumentRootImpl#getItem <em>Item</em>}</li>
 * <li>{@link DocumentRootImpl#getLargeIcon <em>Large Icon</em>}</li>
 * <li>{@link DocumentRootImpl#getPutAttribute <em>Put Attribute</em>}</li>
 * <li>{@link DocumentRootImpl#getPutListAttribute <em>Put List Attribute</em>}</li>
 * <li>{@link DocumentRootImpl#getSetProperty <em>Set Property</em>}</li>
 * <li>{@link DocumentRootImpl#getSmallIcon <em>Small Icon</em>}</li>
 * <li>{@link DocumentRootImpl#getTilesDefinitions <em>Tiles Definitions</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
  /**
   * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
   * @see #getMixed()
   */
  protected FeatureMap mixed;
  /**
   * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
   * @see #getXMLNSPrefixMap()
   */
  protected EMap<String, String> xMLNSPrefixMap;
  /**
   * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
   * @see #getXSISchemaLocation()
   */
  protected EMap<String, String> xSISchemaLocation;

  /**
   * Adds no state of its own; all three collection fields stay null until their getters first run.
   */
  protected DocumentRootImpl() {
    super();
  }

  /**
   * Binds this object to the DOCUMENT_ROOT class literal, whose feature IDs the switch statements
   * below are matched against.
   */
  protected EClass eStaticClass() {
    return TilesConfig20Package.Literals.DOCUMENT_ROOT;
  }

  /**
   * Returns the value of the '<em><b>Mixed</b></em>' attribute list. The list contents are of type
   * {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
   * 
   * @return the value of the '<em>Mixed</em>' attribute list.
   */
  @Override
  public FeatureMap getMixed() {
    // Lazy creation: the map is owned by this object and registered under DOCUMENT_ROOT__MIXED, so
    // changes to it notify under that feature. eIsSet and toString read the field directly, so
    // they see null until the first call here.
    if (mixed == null) {
      mixed = new BasicFeatureMap(this, TilesConfig20Package.DOCUMENT_ROOT__MIXED);
    }
    return mixed;
  }

  /**
   * @return Returns the xMLNSPrefixMap.
   */
  @Override
  public EMap<String, String> getXMLNSPrefixMap() {
    if (xMLNSPrefixMap == null) {
      // Entries are EStringToStringMapEntryImpl objects typed by Ecore's string-to-string map
      // entry class, giving a String-keyed, String-valued map owned by this object under the
      // prefix-map feature ID.
      xMLNSPrefixMap = new EcoreEMap<String, String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
          EStringToStringMapEntryImpl.class, this,
          TilesConfig20Package.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
    }
    return xMLNSPrefixMap;
  }

  /**
   * @return Returns the xSISchemaLocation.
   */
  @Override
  public EMap<String, String> getXSISchemaLocation() {
    // Built like the prefix map but registered under the schema-location feature ID, so the two
    // maps report their changes separately.
    if (xSISchemaLocation == null) {
      xSISchemaLocation = new EcoreEMap<String, String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
          EStringToStringMapEntryImpl.class, this,
          TilesConfig20Package.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
    }
    return xSISchemaLocation;
  }

  /**
   * No field backs this feature: the value is looked up in the mixed map by its feature, with true
   * asking for proxy resolution. Every element getter below follows this pattern, and calling any
   * of them creates the mixed map if it is still null.
   */
  @Override
  public AddAttributeType getAddAttribute() {
    return (AddAttributeType) getMixed().get(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__ADD_ATTRIBUTE, true);
  }

  /**
   * Returns the chain from basicAdd instead of firing notifications itself, so a caller can gather
   * several changes and dispatch them together; eInverseRemove calls it with null. Each basicSet
   * method below has this same shape.
   */
  public NotificationChain basicSetAddAttribute(AddAttributeType newAddAttribute,
      NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__ADD_ATTRIBUTE, newAddAttribute, msgs);
  }

  /**
   * The public setter uses FeatureMap.Internal.set, the notifying path, rather than basicAdd; eSet
   * and eUnset reach this feature only through this method.
   */
  @Override
  public void setAddAttribute(AddAttributeType newAddAttribute) {
    ((FeatureMap.Internal) getMixed()).set(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__ADD_ATTRIBUTE, newAddAttribute);
  }

  @Override
  public AddListAttributeType getAddListAttribute() {
    return (AddListAttributeType) getMixed().get(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE, true);
  }

  public NotificationChain basicSetAddListAttribute(AddListAttributeType newAddListAttribute,
      NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE, newAddListAttribute, msgs);
  }

  @Override
  public void setAddListAttribute(AddListAttributeType newAddListAttribute) {
    ((FeatureMap.Internal) getMixed()).set(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE, newAddListAttribute);
  }

  @Override
  public BeanType getBean() {
    // The cast throws ClassCastException if the entry stored for this feature holds a value of
    // another type.
    return (BeanType) getMixed().get(TilesConfig20Package.Literals.DOCUMENT_ROOT__BEAN, true);
  }

  public NotificationChain basicSetBean(BeanType newBean, NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__BEAN, newBean, msgs);
  }

  @Override
  public void setBean(BeanType newBean) {
    ((FeatureMap.Internal) getMixed()).set(TilesConfig20Package.Literals.DOCUMENT_ROOT__BEAN, newBean);
  }

  /**
   * Yields null when the mixed map has no entry for the definition feature, which is exactly the
   * condition eIsSet tests.
   */
  @Override
  public DefinitionType getDefinition() {
    return (DefinitionType) getMixed().get(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__DEFINITION, true);
  }

  public NotificationChain basicSetDefinition(DefinitionType newDefinition, NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__DEFINITION, newDefinition, msgs);
  }

  @Override
  public void setDefinition(DefinitionType newDefinition) {
    ((FeatureMap.Internal) getMixed()).set(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__DEFINITION, newDefinition);
  }

  @Override
  public DescriptionType getDescription() {
    return (DescriptionType) getMixed().get(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__DESCRIPTION, true);
  }

  public NotificationChain basicSetDescription(DescriptionType newDescription,
      NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__DESCRIPTION, newDescription, msgs);
  }

  @Override
  public void setDescription(DescriptionType newDescription) {
    ((FeatureMap.Internal) getMixed()).set(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__DESCRIPTION, newDescription);
  }

  @Override
  public DisplayNameType getDisplayName() {
    return (DisplayNameType) getMixed().get(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__DISPLAY_NAME, true);
  }

  public NotificationChain basicSetDisplayName(DisplayNameType newDisplayName,
      NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__DISPLAY_NAME, newDisplayName, msgs);
  }

  @Override
  public void setDisplayName(DisplayNameType newDisplayName) {
    ((FeatureMap.Internal) getMixed()).set(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__DISPLAY_NAME, newDisplayName);
  }

  @Override
  public IconType getIcon() {
    return (IconType) getMixed().get(TilesConfig20Package.Literals.DOCUMENT_ROOT__ICON, true);
  }

  public NotificationChain basicSetIcon(IconType newIcon, NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__ICON, newIcon, msgs);
  }

  @Override
  public void setIcon(IconType newIcon) {
    ((FeatureMap.Internal) getMixed()).set(TilesConfig20Package.Literals.DOCUMENT_ROOT__ICON,
        newIcon);
  }

  @Override
  public ItemType getItem() {
    return (ItemType) getMixed().get(TilesConfig20Package.Literals.DOCUMENT_ROOT__ITEM, true);
  }

  public NotificationChain basicSetItem(ItemType newItem, NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__ITEM, newItem, msgs);
  }

  @Override
  public void setItem(ItemType newItem) {
    ((FeatureMap.Internal) getMixed()).set(TilesConfig20Package.Literals.DOCUMENT_ROOT__ITEM,
        newItem);
  }

  @Override
  public LargeIconType getLargeIcon() {
    return (LargeIconType) getMixed().get(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__LARGE_ICON, true);
  }

  public NotificationChain basicSetLargeIcon(LargeIconType newLargeIcon, NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__LARGE_ICON, newLargeIcon, msgs);
  }

  @Override
  public void setLargeIcon(LargeIconType newLargeIcon) {
    ((FeatureMap.Internal) getMixed()).set(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__LARGE_ICON, newLargeIcon);
  }

  @Override
  public PutAttributeType getPutAttribute() {
    return (PutAttributeType) getMixed().get(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__PUT_ATTRIBUTE, true);
  }

  public NotificationChain basicSetPutAttribute(PutAttributeType newPutAttribute,
      NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__PUT_ATTRIBUTE, newPutAttribute, msgs);
  }

  /**
   * Passing null empties this slot in the mixed map; eUnset relies on that for the put-attribute
   * feature.
   */
  @Override
  public void setPutAttribute(PutAttributeType newPutAttribute) {
    ((FeatureMap.Internal) getMixed()).set(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__PUT_ATTRIBUTE, newPutAttribute);
  }

  @Override
  public PutListAttributeType getPutListAttribute() {
    return (PutListAttributeType) getMixed().get(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE, true);
  }

  public NotificationChain basicSetPutListAttribute(PutListAttributeType newPutListAttribute,
      NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE, newPutListAttribute, msgs);
  }

  @Override
  public void setPutListAttribute(PutListAttributeType newPutListAttribute) {
    ((FeatureMap.Internal) getMixed()).set(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE, newPutListAttribute);
  }

  @Override
  public SetPropertyType getSetProperty() {
    return (SetPropertyType) getMixed().get(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__SET_PROPERTY, true);
  }

  public NotificationChain basicSetSetProperty(SetPropertyType newSetProperty,
      NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__SET_PROPERTY, newSetProperty, msgs);
  }

  @Override
  public void setSetProperty(SetPropertyType newSetProperty) {
    ((FeatureMap.Internal) getMixed()).set(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__SET_PROPERTY, newSetProperty);
  }

  @Override
  public SmallIconType getSmallIcon() {
    return (SmallIconType) getMixed().get(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__SMALL_ICON, true);
  }

  public NotificationChain basicSetSmallIcon(SmallIconType newSmallIcon, NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__SMALL_ICON, newSmallIcon, msgs);
  }

  @Override
  public void setSmallIcon(SmallIconType newSmallIcon) {
    ((FeatureMap.Internal) getMixed()).set(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__SMALL_ICON, newSmallIcon);
  }

  /**
   * Like the other element getters, reads the shared mixed map, so tiles-definitions and every
   * other element live as entries of one list rather than in separate slots.
   */
  @Override
  public TilesDefinitionsType getTilesDefinitions() {
    return (TilesDefinitionsType) getMixed().get(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__TILES_DEFINITIONS, true);
  }

  public NotificationChain basicSetTilesDefinitions(TilesDefinitionsType newTilesDefinitions,
      NotificationChain msgs) {
    return ((FeatureMap.Internal) getMixed()).basicAdd(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__TILES_DEFINITIONS, newTilesDefinitions, msgs);
  }

  @Override
  public void setTilesDefinitions(TilesDefinitionsType newTilesDefinitions) {
    ((FeatureMap.Internal) getMixed()).set(
        TilesConfig20Package.Literals.DOCUMENT_ROOT__TILES_DEFINITIONS, newTilesDefinitions);
  }

  /**
   * Dispatches on featureID to undo this side of a containment link. The three collection features
   * take the object out of their list; each element feature is cleared by passing null to its
   * basicSet method. The chain is returned without being dispatched so the caller can fire it.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
      NotificationChain msgs) {
    switch (featureID) {
      case TilesConfig20Package.DOCUMENT_ROOT__MIXED:
        // The mixed map and both EMaps are cast to InternalEList to use basicRemove, the removal
        // path that does not start another inverse call back to otherEnd.
        return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        return ((InternalEList) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        return ((InternalEList) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__ADD_ATTRIBUTE:
        return basicSetAddAttribute(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE:
        return basicSetAddListAttribute(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__BEAN:
        return basicSetBean(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__DEFINITION:
        return basicSetDefinition(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__DESCRIPTION:
        return basicSetDescription(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__DISPLAY_NAME:
        return basicSetDisplayName(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__ICON:
        return basicSetIcon(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__ITEM:
        return basicSetItem(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__LARGE_ICON:
        return basicSetLargeIcon(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__PUT_ATTRIBUTE:
        return basicSetPutAttribute(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE:
        return basicSetPutListAttribute(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__SET_PROPERTY:
        return basicSetSetProperty(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__SMALL_ICON:
        return basicSetSmallIcon(null, msgs);
      case TilesConfig20Package.DOCUMENT_ROOT__TILES_DEFINITIONS:
        return basicSetTilesDefinitions(null, msgs);
    }
    // Feature IDs not declared by this class are handled by EObjectImpl.
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * For the three collections, coreType true returns the raw FeatureMap or EMap, and false returns
   * the FeatureMap wrapper or the java.util.Map view. The resolve flag is not consulted for
   * element features, whose getters always pass true.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case TilesConfig20Package.DOCUMENT_ROOT__MIXED:
        if (coreType) return getMixed();
        return ((FeatureMap.Internal) getMixed()).getWrapper();
      case TilesConfig20Package.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        if (coreType) return getXMLNSPrefixMap();
        else return getXMLNSPrefixMap().map();
      case TilesConfig20Package.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        if (coreType) return getXSISchemaLocation();
        else return getXSISchemaLocation().map();
      // Each element case returns its typed getter's result, which is null when the mixed map
      // holds no entry for that feature.
      case TilesConfig20Package.DOCUMENT_ROOT__ADD_ATTRIBUTE:
        return getAddAttribute();
      case TilesConfig20Package.DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE:
        return getAddListAttribute();
      case TilesConfig20Package.DOCUMENT_ROOT__BEAN:
        return getBean();
      case TilesConfig20Package.DOCUMENT_ROOT__DEFINITION:
        return getDefinition();
      case TilesConfig20Package.DOCUMENT_ROOT__DESCRIPTION:
        return getDescription();
      case TilesConfig20Package.DOCUMENT_ROOT__DISPLAY_NAME:
        return getDisplayName();
      case TilesConfig20Package.DOCUMENT_ROOT__ICON:
        return getIcon();
      case TilesConfig20Package.DOCUMENT_ROOT__ITEM:
        return getItem();
      case TilesConfig20Package.DOCUMENT_ROOT__LARGE_ICON:
        return getLargeIcon();
      case TilesConfig20Package.DOCUMENT_ROOT__PUT_ATTRIBUTE:
        return getPutAttribute();
      case TilesConfig20Package.DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE:
        return getPutListAttribute();
      case TilesConfig20Package.DOCUMENT_ROOT__SET_PROPERTY:
        return getSetProperty();
      case TilesConfig20Package.DOCUMENT_ROOT__SMALL_ICON:
        return getSmallIcon();
      case TilesConfig20Package.DOCUMENT_ROOT__TILES_DEFINITIONS:
        return getTilesDefinitions();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * newValue must suit the feature: entries for mixed, something the map Setting accepts for the
   * two maps, or the matching element type for the rest; a wrong type fails at the cast with
   * ClassCastException.
   */
  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      // Replaces the whole mixed content with newValue; since element features live in this map,
      // this also replaces every element value at once.
      case TilesConfig20Package.DOCUMENT_ROOT__MIXED:
        ((FeatureMap.Internal) getMixed()).set(newValue);
        return;
      // The EcoreEMap is cast to a Setting so one set call replaces all of its entries.
      case TilesConfig20Package.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        ((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        ((EStructuralFeature.Setting) getXSISchemaLocation()).set(newValue);
        return;
      // Each element case casts and hands off to its notifying setter, so reflective and typed
      // writes behave the same.
      case TilesConfig20Package.DOCUMENT_ROOT__ADD_ATTRIBUTE:
        setAddAttribute((AddAttributeType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE:
        setAddListAttribute((AddListAttributeType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__BEAN:
        setBean((BeanType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__DEFINITION:
        setDefinition((DefinitionType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__DESCRIPTION:
        setDescription((DescriptionType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__DISPLAY_NAME:
        setDisplayName((DisplayNameType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__ICON:
        setIcon((IconType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__ITEM:
        setItem((ItemType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__LARGE_ICON:
        setLargeIcon((LargeIconType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__PUT_ATTRIBUTE:
        setPutAttribute((PutAttributeType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE:
        setPutListAttribute((PutListAttributeType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__SET_PROPERTY:
        setSetProperty((SetPropertyType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__SMALL_ICON:
        setSmallIcon((SmallIconType) newValue);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__TILES_DEFINITIONS:
        setTilesDefinitions((TilesDefinitionsType) newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Collections are cleared, not nulled, so their fields stay allocated; element features are
   * unset by writing null through their setters.
   */
  @Override
  public void eUnset(int featureID) {
    switch (featureID) {
      case TilesConfig20Package.DOCUMENT_ROOT__MIXED:
        // Clearing mixed also drops every element entry, so afterwards each element getter returns
        // null and each element eIsSet case reports false.
        getMixed().clear();
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        getXMLNSPrefixMap().clear();
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        getXSISchemaLocation().clear();
        return;
      // Same path as calling setAddAttribute(null) directly, removing the entry from the mixed map
      // with notification.
      case TilesConfig20Package.DOCUMENT_ROOT__ADD_ATTRIBUTE:
        setAddAttribute(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE:
        setAddListAttribute(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__BEAN:
        setBean(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__DEFINITION:
        setDefinition(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__DESCRIPTION:
        setDescription(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__DISPLAY_NAME:
        setDisplayName(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__ICON:
        setIcon(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__ITEM:
        setItem(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__LARGE_ICON:
        setLargeIcon(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__PUT_ATTRIBUTE:
        setPutAttribute(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE:
        setPutListAttribute(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__SET_PROPERTY:
        setSetProperty(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__SMALL_ICON:
        setSmallIcon(null);
        return;
      case TilesConfig20Package.DOCUMENT_ROOT__TILES_DEFINITIONS:
        setTilesDefinitions(null);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Example: after getMixed() creates an empty map, eIsSet for MIXED is false; after setBean(b)
   * with a non-null b, both the MIXED and BEAN cases return true, and eUnset of BEAN returns both
   * to false.
   */
  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case TilesConfig20Package.DOCUMENT_ROOT__MIXED:
        // Reads the fields rather than the getters, so asking about a collection never allocates
        // it; null and empty both count as unset.
        return mixed != null && !mixed.isEmpty();
      case TilesConfig20Package.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
      case TilesConfig20Package.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
      case TilesConfig20Package.DOCUMENT_ROOT__ADD_ATTRIBUTE:
        // Element checks go through the getters, which create an empty mixed map if none existed,
        // though the answer is still false in that case.
        return getAddAttribute() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE:
        return getAddListAttribute() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__BEAN:
        return getBean() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__DEFINITION:
        return getDefinition() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__DESCRIPTION:
        return getDescription() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__DISPLAY_NAME:
        return getDisplayName() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__ICON:
        return getIcon() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__ITEM:
        return getItem() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__LARGE_ICON:
        return getLargeIcon() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__PUT_ATTRIBUTE:
        return getPutAttribute() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE:
        return getPutListAttribute() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__SET_PROPERTY:
        return getSetProperty() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__SMALL_ICON:
        return getSmallIcon() != null;
      case TilesConfig20Package.DOCUMENT_ROOT__TILES_DEFINITIONS:
        return getTilesDefinitions() != null;
    }
    return super.eIsSet(featureID);
  }

  /**
   * A proxy prints only the superclass form, without touching the mixed map.
   */
  @Override
  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (mixed: ");
    // Appends the field itself, so an object whose map was never created prints mixed: null;
    // element features show up only as entries inside this text.
    result.append(mixed);
    result.append(')');
    return result.toString();
  }

} //DocumentRootImpl
