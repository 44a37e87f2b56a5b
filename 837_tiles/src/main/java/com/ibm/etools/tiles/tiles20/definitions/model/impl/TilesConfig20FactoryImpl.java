/*
 * Builds the objects and enum values of the tiles 2.0 definitions model. EMF passes a classifier
 * ID to create, createFromString or convertToString, and each one dispatches to a typed method.
 * The four datatype IDs reduce to two enum types, TypeType and TypeType1, because each "Object"
 * variant delegates to the plain parser or formatter for its enum. The static init prefers a
 * factory already held in the global package registry and otherwise builds a new, unregistered
 * one.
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
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Factory;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesDefinitionsType;
import com.ibm.etools.tiles.tiles20.definitions.model.TypeType;
import com.ibm.etools.tiles.tiles20.definitions.model.TypeType1;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model Factory.
 */
public class TilesConfig20FactoryImpl extends EFactoryImpl implements TilesConfig20Factory {
	/**
	 * Creates the default factory implementation.
	 */
	public static TilesConfig20Factory init() {
		try {
			// Any exception from this lookup or from the cast, such as a registry entry of another
			// type, is caught and logged, so init still returns a usable factory.
			TilesConfig20Factory theTilesConfig20Factory = (TilesConfig20Factory)EPackage.Registry.INSTANCE.getEFactory("file:/C:/rad/Tiles_plugins/com.ibm.etools.tiles/schema/tiles-config_2_0.xsd"); 
			if (theTilesConfig20Factory != null) {
				return theTilesConfig20Factory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when the registry has no factory or the lookup failed; this instance is not put
		// into the registry here.
		return new TilesConfig20FactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public TilesConfig20FactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Class IDs 0 to 14 must match the package's classifier numbering. For example, an EClass
		// with ID 3 yields a new DefinitionTypeImpl. Any other ID, including the datatype IDs 15
		// to 18, throws IllegalArgumentException.
		switch (eClass.getClassifierID()) {
			case 0: return createAddAttributeType();
			case 1: return createAddListAttributeType();
			case 2: return createBeanType();
			case 3: return createDefinitionType();
			case 4: return createDescriptionType();
			case 5: return createDisplayNameType();
			case 6: return createDocumentRoot();
			case 7: return createIconType();
			case 8: return createItemType();
			case 9: return createLargeIconType();
			case 10: return createPutAttributeType();
			case 11: return createPutListAttributeType();
			case 12: return createSetPropertyType();
			case 13: return createSmallIconType();
			case 14: return createTilesDefinitionsType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only datatype IDs reach a case here: 15 and 17 both parse to TypeType, and 16 and 18
		// both parse to TypeType1. A class ID of 0 to 14 throws.
		switch (eDataType.getClassifierID()) {
			case 15:
				return createTypeTypeFromString(eDataType, initialValue);
			case 16:
				return createTypeType1FromString(eDataType, initialValue);
			case 17:
				return createTypeTypeObjectFromString(eDataType, initialValue);
			case 18:
				return createTypeTypeObject1FromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Mirrors createFromString ID for ID, so a value parsed under one datatype ID is written back
	 * by the matching converter.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 15:
				return convertTypeTypeToString(eDataType, instanceValue);
			case 16:
				return convertTypeType1ToString(eDataType, instanceValue);
			case 17:
				return convertTypeTypeObjectToString(eDataType, instanceValue);
			case 18:
				return convertTypeTypeObject1ToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public AddAttributeType createAddAttributeType() {
		// Each create method returns a new instance with no container and no resource, so the
		// caller must add it to a containment list for it to be saved.
		AddAttributeTypeImpl addAttributeType = new AddAttributeTypeImpl();
		return addAttributeType;
	}

	public AddListAttributeType createAddListAttributeType() {
		AddListAttributeTypeImpl addListAttributeType = new AddListAttributeTypeImpl();
		return addListAttributeType;
	}

	public BeanType createBeanType() {
		BeanTypeImpl beanType = new BeanTypeImpl();
		return beanType;
	}

	public DefinitionType createDefinitionType() {
		DefinitionTypeImpl definitionType = new DefinitionTypeImpl();
		return definitionType;
	}

	public DescriptionType createDescriptionType() {
		DescriptionTypeImpl descriptionType = new DescriptionTypeImpl();
		return descriptionType;
	}

	public DisplayNameType createDisplayNameType() {
		DisplayNameTypeImpl displayNameType = new DisplayNameTypeImpl();
		return displayNameType;
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public IconType createIconType() {
		IconTypeImpl iconType = new IconTypeImpl();
		return iconType;
	}

	public ItemType createItemType() {
		ItemTypeImpl itemType = new ItemTypeImpl();
		return itemType;
	}

	public LargeIconType createLargeIconType() {
		LargeIconTypeImpl largeIconType = new LargeIconTypeImpl();
		return largeIconType;
	}

	public PutAttributeType createPutAttributeType() {
		PutAttributeTypeImpl putAttributeType = new PutAttributeTypeImpl();
		return putAttributeType;
	}

	public PutListAttributeType createPutListAttributeType() {
		PutListAttributeTypeImpl putListAttributeType = new PutListAttributeTypeImpl();
		return putListAttributeType;
	}

	public SetPropertyType createSetPropertyType() {
		SetPropertyTypeImpl setPropertyType = new SetPropertyTypeImpl();
		return setPropertyType;
	}

	public SmallIconType createSmallIconType() {
		SmallIconTypeImpl smallIconType = new SmallIconTypeImpl();
		return smallIconType;
	}

	public TilesDefinitionsType createTilesDefinitionsType() {
		TilesDefinitionsTypeImpl tilesDefinitionsType = new TilesDefinitionsTypeImpl();
		return tilesDefinitionsType;
	}

	public TypeType createTypeTypeFromString(EDataType eDataType, String initialValue) {
		// A null from the enum lookup means the text matches no enumerator, so the exception
		// message names both the rejected text and the datatype.
		TypeType result = TypeType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertTypeTypeToString(EDataType eDataType, Object instanceValue) {
		// A null value converts to null rather than to a string; otherwise the enumerator's
		// toString gives the stored text.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public TypeType1 createTypeType1FromString(EDataType eDataType, String initialValue) {
		TypeType1 result = TypeType1.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertTypeType1ToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public TypeType createTypeTypeObjectFromString(EDataType eDataType, String initialValue) {
		// Delegates with the TYPE_TYPE literal in place of the passed datatype, so parse errors
		// for the object variant name TYPE_TYPE.
		return (TypeType)createTypeTypeFromString(TilesConfig20Package.Literals.TYPE_TYPE, initialValue);
	}

	public String convertTypeTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertTypeTypeToString(TilesConfig20Package.Literals.TYPE_TYPE, instanceValue);
	}

	public TypeType1 createTypeTypeObject1FromString(EDataType eDataType, String initialValue) {
		// Same delegation for TypeType1, with TYPE_TYPE1 named in any error.
		return (TypeType1)createTypeType1FromString(TilesConfig20Package.Literals.TYPE_TYPE1, initialValue);
	}

	public String convertTypeTypeObject1ToString(EDataType eDataType, Object instanceValue) {
		return convertTypeType1ToString(TilesConfig20Package.Literals.TYPE_TYPE1, instanceValue);
	}

	public TilesConfig20Package getTilesConfig20Package() {
		// The cast holds only while this factory is attached to the tiles 2.0 package, since
		// getEPackage returns whatever package it was set on.
		return (TilesConfig20Package)getEPackage();
	}

	@Deprecated
	public static TilesConfig20Package getPackage() {
		// Reads the package singleton directly and does not depend on which package this factory
		// instance is attached to.
		return TilesConfig20Package.eINSTANCE;
	}

} //TilesConfig20FactoryImpl
