package com.ibm.etools.tiles.tiles21.definitions.model.impl;

import com.ibm.etools.tiles.tiles21.definitions.model.AddAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.AddListAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.BeanType;
import com.ibm.etools.tiles.tiles21.definitions.model.CascadeType;
import com.ibm.etools.tiles.tiles21.definitions.model.CascadeType1;
import com.ibm.etools.tiles.tiles21.definitions.model.DefinitionType;
import com.ibm.etools.tiles.tiles21.definitions.model.DescriptionType;
import com.ibm.etools.tiles.tiles21.definitions.model.DisplayNameType;
import com.ibm.etools.tiles.tiles21.definitions.model.DocumentRoot;
import com.ibm.etools.tiles.tiles21.definitions.model.IconType;
import com.ibm.etools.tiles.tiles21.definitions.model.InheritType;
import com.ibm.etools.tiles.tiles21.definitions.model.ItemType;
import com.ibm.etools.tiles.tiles21.definitions.model.LargeIconType;
import com.ibm.etools.tiles.tiles21.definitions.model.PutAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.PutListAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.SetPropertyType;
import com.ibm.etools.tiles.tiles21.definitions.model.SmallIconType;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesConfig21Factory;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesConfig21Package;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesDefinitionsType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * Creates the Tiles 2.1 model objects by classifier ID (0 to 14, as in TilesConfig21Package) and converts
 * the cascade / inherit enums (IDs 15 to 17) and their object data types (18 to 20) to and from their XML
 * literals.
 */
public class TilesConfig21FactoryImpl extends EFactoryImpl implements TilesConfig21Factory {
	/** The factory registered for the package's namespace, or a new one when none is. */
	public static TilesConfig21Factory init() {
		try {
			TilesConfig21Factory theFactory = (TilesConfig21Factory)EPackage.Registry.INSTANCE.getEFactory(TilesConfig21Package.eNS_URI);
			if (theFactory != null) {
				return theFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new TilesConfig21FactoryImpl();
	}

	public TilesConfig21FactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE: return createAddAttributeType();
			case TilesConfig21Package.ADD_LIST_ATTRIBUTE_TYPE: return createAddListAttributeType();
			case TilesConfig21Package.BEAN_TYPE: return createBeanType();
			case TilesConfig21Package.DEFINITION_TYPE: return createDefinitionType();
			case TilesConfig21Package.DESCRIPTION_TYPE: return createDescriptionType();
			case TilesConfig21Package.DISPLAY_NAME_TYPE: return createDisplayNameType();
			case TilesConfig21Package.DOCUMENT_ROOT: return createDocumentRoot();
			case TilesConfig21Package.ICON_TYPE: return createIconType();
			case TilesConfig21Package.ITEM_TYPE: return createItemType();
			case TilesConfig21Package.LARGE_ICON_TYPE: return createLargeIconType();
			case TilesConfig21Package.PUT_ATTRIBUTE_TYPE: return createPutAttributeType();
			case TilesConfig21Package.PUT_LIST_ATTRIBUTE_TYPE: return createPutListAttributeType();
			case TilesConfig21Package.SET_PROPERTY_TYPE: return createSetPropertyType();
			case TilesConfig21Package.SMALL_ICON_TYPE: return createSmallIconType();
			case TilesConfig21Package.TILES_DEFINITIONS_TYPE: return createTilesDefinitionsType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case TilesConfig21Package.CASCADE_TYPE:
			case TilesConfig21Package.CASCADE_TYPE_OBJECT:
				return enumValue(CascadeType.get(initialValue), eDataType, initialValue);
			case TilesConfig21Package.CASCADE_TYPE1:
			case TilesConfig21Package.CASCADE_TYPE_OBJECT1:
				return enumValue(CascadeType1.get(initialValue), eDataType, initialValue);
			case TilesConfig21Package.INHERIT_TYPE:
			case TilesConfig21Package.INHERIT_TYPE_OBJECT:
				return enumValue(InheritType.get(initialValue), eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** A literal that names no value of the enum is an error, except null for the object data types. */
	private static Object enumValue(Object result, EDataType eDataType, String initialValue) {
		if (result == null && (initialValue != null || eDataType.getClassifierID() < TilesConfig21Package.CASCADE_TYPE_OBJECT))
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case TilesConfig21Package.CASCADE_TYPE:
			case TilesConfig21Package.CASCADE_TYPE1:
			case TilesConfig21Package.INHERIT_TYPE:
			case TilesConfig21Package.CASCADE_TYPE_OBJECT:
			case TilesConfig21Package.CASCADE_TYPE_OBJECT1:
			case TilesConfig21Package.INHERIT_TYPE_OBJECT:
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public AddAttributeType createAddAttributeType() {
		return new AddAttributeTypeImpl();
	}

	public AddListAttributeType createAddListAttributeType() {
		return new AddListAttributeTypeImpl();
	}

	public BeanType createBeanType() {
		return new BeanTypeImpl();
	}

	public DefinitionType createDefinitionType() {
		return new DefinitionTypeImpl();
	}

	public DescriptionType createDescriptionType() {
		return new DescriptionTypeImpl();
	}

	public DisplayNameType createDisplayNameType() {
		return new DisplayNameTypeImpl();
	}

	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	public IconType createIconType() {
		return new IconTypeImpl();
	}

	public ItemType createItemType() {
		return new ItemTypeImpl();
	}

	public LargeIconType createLargeIconType() {
		return new LargeIconTypeImpl();
	}

	public PutAttributeType createPutAttributeType() {
		return new PutAttributeTypeImpl();
	}

	public PutListAttributeType createPutListAttributeType() {
		return new PutListAttributeTypeImpl();
	}

	public SetPropertyType createSetPropertyType() {
		return new SetPropertyTypeImpl();
	}

	public SmallIconType createSmallIconType() {
		return new SmallIconTypeImpl();
	}

	public TilesDefinitionsType createTilesDefinitionsType() {
		return new TilesDefinitionsTypeImpl();
	}

	public TilesConfig21Package getTilesConfig21Package() {
		return (TilesConfig21Package)getEPackage();
	}
}
