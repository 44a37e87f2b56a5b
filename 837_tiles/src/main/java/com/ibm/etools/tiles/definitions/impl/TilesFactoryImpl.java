/*
 * Builds instances of the tiles model from Ecore metadata. `create` picks a concrete
 * implementation class from an EClass's classifier ID, while `createFromString` and
 * `convertToString` turn the one enum data type, ContentType, into text and back. The ID numbers
 * in each switch must match the IDs that TilesPackageImpl gives its classifiers: 0 through 7 for
 * classes and 8 for the enum.
 */
package com.ibm.etools.tiles.definitions.impl;

import com.ibm.etools.tiles.definitions.Add;
import com.ibm.etools.tiles.definitions.Bean;
import com.ibm.etools.tiles.definitions.ContentType;
import com.ibm.etools.tiles.definitions.Definition;
import com.ibm.etools.tiles.definitions.Item;
import com.ibm.etools.tiles.definitions.Put;
import com.ibm.etools.tiles.definitions.PutList;
import com.ibm.etools.tiles.definitions.SetProperty;
import com.ibm.etools.tiles.definitions.TilesDefinitions;
import com.ibm.etools.tiles.definitions.TilesFactory;
import com.ibm.etools.tiles.definitions.TilesPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class TilesFactoryImpl extends EFactoryImpl implements TilesFactory {

	/**
	 * Any ID outside 0 to 7, including 8 for the enum data type, fails with
	 * IllegalArgumentException, because data types are built through createFromString rather than
	 * here.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0 : return createTilesDefinitions();
			case 1 : return createDefinition();
			case 2 : return createPut();
			case 3 : return createPutList();
			case 4 : return createAdd();
			case 5 : return createBean();
			case 6 : return createSetProperty();
			case 7 : return createItem();
			default:
				throw new IllegalArgumentException(new StringBuilder("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 8 : {
				// ContentType.get returns null for text that names no literal, so an unknown value
				// is rejected here instead of being stored as null.
				ContentType result = ContentType.get(initialValue);
				if (result == null) throw new IllegalArgumentException(new StringBuilder("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
				return result;
			}
			default:
				throw new IllegalArgumentException(new StringBuilder("The datatype '").append(eDataType.getName()).append("' is not a valid classifier").toString());
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 8 :
				// A null value converts to null, not to any string; otherwise the literal's own
				// toString text is used.
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException(new StringBuilder("The datatype '").append(eDataType.getName()).append("' is not a valid classifier").toString());
		}
	}

	public TilesDefinitions createTilesDefinitions() {
		TilesDefinitionsImpl tilesDefinitions = new TilesDefinitionsImpl();
		return tilesDefinitions;
	}

	public Definition createDefinition() {
		DefinitionImpl definition = new DefinitionImpl();
		return definition;
	}

	public Put createPut() {
		PutImpl put = new PutImpl();
		return put;
	}

	public PutList createPutList() {
		PutListImpl putList = new PutListImpl();
		return putList;
	}

	public Add createAdd() {
		AddImpl add = new AddImpl();
		return add;
	}

	public Bean createBean() {
		BeanImpl bean = new BeanImpl();
		return bean;
	}

	public SetProperty createSetProperty() {
		SetPropertyImpl setProperty = new SetPropertyImpl();
		return setProperty;
	}

	public Item createItem() {
		ItemImpl item = new ItemImpl();
		return item;
	}

	public TilesPackage getTilesPackage() {
		// Casts the package this factory is attached to; the static getPackage below returns the
		// shared eINSTANCE instead.
		return (TilesPackage)getEPackage();
	}

	public static TilesPackage getPackage() {
		return TilesPackage.eINSTANCE;
	}

}
