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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for the class of the object;
 * if that returns null, the result of {@link #defaultCase(EObject)} is returned.
 * Classes from other packages are dispatched through their first super type.
 * @see com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package
 */
public class TilesConfig20Switch<T> {
	/**
	 * The cached model package
	 */
	protected static TilesConfig20Package modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public TilesConfig20Switch() {
		// modelPackage is static, so every switch instance and subclass shares it, and the first
		// constructor call sets it. Threads racing here all store the same eINSTANCE, so the
		// unsynchronized check can only cause a redundant write.
		if (modelPackage == null) {
			modelPackage = TilesConfig20Package.eINSTANCE;
		}
	}

	/**
	 * Dispatches the object by its class.
	 * @return the result of the matching <code>caseXXX</code> call, or of <code>defaultCase</code>.
	 */
	public T doSwitch(EObject theEObject) {
		// theEObject must not be null, or eClass() throws. Dispatch uses the object's runtime
		// EClass, not the static type the caller holds.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Dispatches the object by the given class, following the first super type
	 * while the class does not belong to this package.
	 * @return the result of the matching <code>caseXXX</code> call, or of <code>defaultCase</code>.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// This is an identity check. Only classes owned directly by this package may use the ID
		// table below. Another package's classifier IDs also start at 0 and would be cast to the
		// wrong interface here.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first super type is followed. A foreign class that reaches this package
			// only through a second or later super type ends in defaultCase, and one with no super
			// types goes there at once.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Dispatches the object by the classifier ID of its class in this package.
	 * @return the result of the matching <code>caseXXX</code> call, or of <code>defaultCase</code>.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// The case numbers must equal the classifier IDs TilesConfig20Package assigns to these
		// classes. If the two drift apart, the casts below throw ClassCastException or the wrong
		// handler runs. Each case tries only its own caseXXX before defaultCase, so no super-type
		// handler is ever consulted.
		switch (classifierID) {
			case 0: {
				AddAttributeType addAttributeType = (AddAttributeType)theEObject;
				T result = caseAddAttributeType(addAttributeType);
				// A null result means not handled, so a handler cannot return null as a real
				// answer, because it is replaced by defaultCase's result. The same rule holds in
				// every case below.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				AddListAttributeType addListAttributeType = (AddListAttributeType)theEObject;
				T result = caseAddListAttributeType(addListAttributeType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				BeanType beanType = (BeanType)theEObject;
				T result = caseBeanType(beanType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				DefinitionType definitionType = (DefinitionType)theEObject;
				T result = caseDefinitionType(definitionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				DescriptionType descriptionType = (DescriptionType)theEObject;
				T result = caseDescriptionType(descriptionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				DisplayNameType displayNameType = (DisplayNameType)theEObject;
				T result = caseDisplayNameType(displayNameType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				DocumentRoot documentRoot = (DocumentRoot)theEObject;
				T result = caseDocumentRoot(documentRoot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				IconType iconType = (IconType)theEObject;
				T result = caseIconType(iconType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				ItemType itemType = (ItemType)theEObject;
				T result = caseItemType(itemType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				LargeIconType largeIconType = (LargeIconType)theEObject;
				T result = caseLargeIconType(largeIconType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				PutAttributeType putAttributeType = (PutAttributeType)theEObject;
				T result = casePutAttributeType(putAttributeType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				PutListAttributeType putListAttributeType = (PutListAttributeType)theEObject;
				T result = casePutListAttributeType(putListAttributeType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				SetPropertyType setPropertyType = (SetPropertyType)theEObject;
				T result = caseSetPropertyType(setPropertyType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				SmallIconType smallIconType = (SmallIconType)theEObject;
				T result = caseSmallIconType(smallIconType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				TilesDefinitionsType tilesDefinitionsType = (TilesDefinitionsType)theEObject;
				T result = caseTilesDefinitionsType(tilesDefinitionsType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any ID outside 0 to 14 skips the casts and goes straight to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Add Attribute Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Add Attribute Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAddAttributeType(AddAttributeType object) {
		// Override in a subclass. doSwitch has already cast the argument to this type, so no
		// instanceof check is needed.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Add List Attribute Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Add List Attribute Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAddListAttributeType(AddListAttributeType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Bean Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Bean Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseBeanType(BeanType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Definition Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Definition Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDefinitionType(DefinitionType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Description Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Description Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDescriptionType(DescriptionType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Display Name Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Display Name Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDisplayNameType(DisplayNameType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Document Root</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Document Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDocumentRoot(DocumentRoot object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Icon Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Icon Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIconType(IconType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Item Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Item Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseItemType(ItemType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Large Icon Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Large Icon Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseLargeIconType(LargeIconType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Put Attribute Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Put Attribute Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePutAttributeType(PutAttributeType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Put List Attribute Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Put List Attribute Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePutListAttributeType(PutListAttributeType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Set Property Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Set Property Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSetPropertyType(SetPropertyType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Small Icon Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Small Icon Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSmallIconType(SmallIconType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Tiles Definitions Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Tiles Definitions Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTilesDefinitionsType(TilesDefinitionsType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T defaultCase(EObject object) {
		// Because this returns null, doSwitch returns null for every object that no override
		// handles. Callers must accept null unless a subclass overrides this.
		return null;
	}

}
