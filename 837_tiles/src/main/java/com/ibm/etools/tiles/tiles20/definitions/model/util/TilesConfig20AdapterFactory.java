package com.ibm.etools.tiles.tiles20.definitions.model.util;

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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package
 */
public class TilesConfig20AdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static TilesConfig20Package modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public TilesConfig20AdapterFactory() {
		// The package is cached in a static field shared by every factory instance; it is filled
		// only once.
		if (modelPackage == null) {
			modelPackage = TilesConfig20Package.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, so adapters can be asked for it
		// directly.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only objects whose class belongs to this package qualify; instances from other
			// packages return false even when they are EObjects.
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			// Reached for EObjects of other packages, which this factory does not adapt.
			return false;
		}
		// Anything that is not an EObject cannot be adapted here.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected TilesConfig20Switch<Adapter> modelSwitch =
		new TilesConfig20Switch<Adapter>() {
			// Each case hands off to an overridable create method; a subclass overrides those
			// methods, not this switch.
			public Adapter caseAddAttributeType(AddAttributeType object) {
				return createAddAttributeTypeAdapter();
			}
			public Adapter caseAddListAttributeType(AddListAttributeType object) {
				return createAddListAttributeTypeAdapter();
			}
			public Adapter caseBeanType(BeanType object) {
				return createBeanTypeAdapter();
			}
			public Adapter caseDefinitionType(DefinitionType object) {
				return createDefinitionTypeAdapter();
			}
			public Adapter caseDescriptionType(DescriptionType object) {
				return createDescriptionTypeAdapter();
			}
			public Adapter caseDisplayNameType(DisplayNameType object) {
				return createDisplayNameTypeAdapter();
			}
			public Adapter caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			public Adapter caseIconType(IconType object) {
				return createIconTypeAdapter();
			}
			public Adapter caseItemType(ItemType object) {
				return createItemTypeAdapter();
			}
			public Adapter caseLargeIconType(LargeIconType object) {
				return createLargeIconTypeAdapter();
			}
			public Adapter casePutAttributeType(PutAttributeType object) {
				return createPutAttributeTypeAdapter();
			}
			public Adapter casePutListAttributeType(PutListAttributeType object) {
				return createPutListAttributeTypeAdapter();
			}
			public Adapter caseSetPropertyType(SetPropertyType object) {
				return createSetPropertyTypeAdapter();
			}
			public Adapter caseSmallIconType(SmallIconType object) {
				return createSmallIconTypeAdapter();
			}
			public Adapter caseTilesDefinitionsType(TilesDefinitionsType object) {
				return createTilesDefinitionsTypeAdapter();
			}
			// Reached when no type-specific case returned a value, including when a specific
			// create method returned null.
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast assumes callers have first checked isFactoryForType; a Notifier that is not an
		// EObject throws ClassCastException here.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.AddAttributeType <em>Add Attribute Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.AddAttributeType
	 */
	public Adapter createAddAttributeTypeAdapter() {
		// Returning null lets the switch try the next, more general case, ending at
		// createEObjectAdapter.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.AddListAttributeType <em>Add List Attribute Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.AddListAttributeType
	 */
	public Adapter createAddListAttributeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.BeanType <em>Bean Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.BeanType
	 */
	public Adapter createBeanTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.DefinitionType <em>Definition Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.DefinitionType
	 */
	public Adapter createDefinitionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.DescriptionType <em>Description Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.DescriptionType
	 */
	public Adapter createDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.DisplayNameType <em>Display Name Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.DisplayNameType
	 */
	public Adapter createDisplayNameTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.DocumentRoot <em>Document Root</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.DocumentRoot
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.IconType <em>Icon Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.IconType
	 */
	public Adapter createIconTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.ItemType <em>Item Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.ItemType
	 */
	public Adapter createItemTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.LargeIconType <em>Large Icon Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.LargeIconType
	 */
	public Adapter createLargeIconTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.PutAttributeType <em>Put Attribute Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.PutAttributeType
	 */
	public Adapter createPutAttributeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.PutListAttributeType <em>Put List Attribute Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.PutListAttributeType
	 */
	public Adapter createPutListAttributeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.SetPropertyType <em>Set Property Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.SetPropertyType
	 */
	public Adapter createSetPropertyTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.SmallIconType <em>Small Icon Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.SmallIconType
	 */
	public Adapter createSmallIconTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tiles.tiles20.definitions.model.TilesDefinitionsType <em>Definitions</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.tiles.tiles20.definitions.model.TilesDefinitionsType
	 */
	public Adapter createTilesDefinitionsTypeAdapter() {
		// Overriding this one method is enough to adapt every definitions root, since no other
		// case covers that type.
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Last fallback; returning null here means no adapter is created for the object at all.
		return null;
	}

} //TilesConfig20AdapterFactory
