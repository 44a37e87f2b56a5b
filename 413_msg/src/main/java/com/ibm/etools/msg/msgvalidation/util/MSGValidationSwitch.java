package com.ibm.etools.msg.msgvalidation.util;

import com.ibm.etools.msg.coremodel.MRRuleBase;
import com.ibm.etools.msg.coremodel.MRRuleMessageLevelBase;
import com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints;
import com.ibm.etools.msg.msgvalidation.MRRuleConstraintsBase;
import com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage;
import com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet;
import com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRuleMessageLevel;
import com.ibm.etools.msg.msgvalidation.MRRuleSchemaLevelConstraints;
import com.ibm.etools.msg.msgvalidation.MRRuleType;
import com.ibm.etools.msg.msgvalidation.MRRuleValidValues;
import com.ibm.etools.msg.msgvalidation.MRRuleValueBase;
import com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint;
import com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployBase;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

public class MSGValidationSwitch {

	/**
	 * The cached model package
	 */
	protected static MSGValidationPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public MSGValidationSwitch() {
		// The package singleton is cached in a static field on the first construction and shared
		// by every later instance. Concurrent first constructions can both assign it, but both
		// store the same eINSTANCE value.
		if (modelPackage == null) {
			modelPackage = MSGValidationPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// theEObject must not be null, because eClass() is called on it before any case method
		// runs.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * Classes outside the model package are resolved through their first super type.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes owned by this switch's package are dispatched by classifier ID. An EClass
		// from another package, such as a subclass defined elsewhere, has IDs numbered by its own
		// package, so using them here would select an unrelated case.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first super type is followed upward. Cases reachable only through a second
			// or later super type are never tried for classes from other packages, and a class
			// with no super types goes straight to defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Classifier IDs 0 to 17 must match the order in which MSGValidationPackage numbers its
		// classifiers, because each case casts theEObject to the type it assumes that ID stands
		// for; if the numbering changes without this switch, a cast fails with ClassCastException
		// or the wrong case methods run.
		switch (classifierID) {
			case 0: {
				MRRuleCoExistence mrRuleCoExistence = (MRRuleCoExistence)theEObject;
				Object result = caseMRRuleCoExistence(mrRuleCoExistence);
				// Co-existence rules fall back through the schema level base, MRRuleBase and then
				// the Ecore named and model element cases, so an override of any of those also
				// catches this type.
				if (result == null) result = caseMRRuleSchemaLevelBase(mrRuleCoExistence);
				if (result == null) result = caseMRRuleBase(mrRuleCoExistence);
				if (result == null) result = caseENamedElement(mrRuleCoExistence);
				if (result == null) result = caseEModelElement(mrRuleCoExistence);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				MRRuleMessageCoExistence mrRuleMessageCoExistence = (MRRuleMessageCoExistence)theEObject;
				// Cases are tried from the most specific type to the most general, and the first
				// non-null result wins. An override of caseMRRuleMessageCoExistence therefore
				// hides any override of caseMRRuleMessageLevel for these objects, and reordering
				// these lines changes which override takes effect.
				Object result = caseMRRuleMessageCoExistence(mrRuleMessageCoExistence);
				if (result == null) result = caseMRRuleMessageLevel(mrRuleMessageCoExistence);
				if (result == null) result = caseMRRuleMessageLevelBase(mrRuleMessageCoExistence);
				// With several super types, the constraints and value branches are tried after the
				// message level branch and before MRRuleBase. Keep this order so that results stay
				// the same for subclasses that override more than one of these cases.
				if (result == null) result = caseMRRuleConstraintsBase(mrRuleMessageCoExistence);
				if (result == null) result = caseMRRuleBase(mrRuleMessageCoExistence);
				if (result == null) result = caseMRRuleValueBase(mrRuleMessageCoExistence);
				if (result == null) result = caseENamedElement(mrRuleMessageCoExistence);
				if (result == null) result = caseEModelElement(mrRuleMessageCoExistence);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				MRRuleConstraintsBase mrRuleConstraintsBase = (MRRuleConstraintsBase)theEObject;
				// This chain has no Ecore element cases, so caseENamedElement and
				// caseEModelElement are never called for this type.
				Object result = caseMRRuleConstraintsBase(mrRuleConstraintsBase);
				if (result == null) result = caseMRRuleValueBase(mrRuleConstraintsBase);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				MRRuleValueConstraint mrRuleValueConstraint = (MRRuleValueConstraint)theEObject;
				Object result = caseMRRuleValueConstraint(mrRuleValueConstraint);
				if (result == null) result = caseMRRuleValueBase(mrRuleValueConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				MRRuleValueRangeConstraint mrRuleValueRangeConstraint = (MRRuleValueRangeConstraint)theEObject;
				Object result = caseMRRuleValueRangeConstraint(mrRuleValueRangeConstraint);
				if (result == null) result = caseMRRuleValueBase(mrRuleValueRangeConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				MRRuleCoExistenceConstraints mrRuleCoExistenceConstraints = (MRRuleCoExistenceConstraints)theEObject;
				Object result = caseMRRuleCoExistenceConstraints(mrRuleCoExistenceConstraints);
				// Schema level constraints are tried before the general constraints base, so an
				// override of the more specific case takes precedence.
				if (result == null) result = caseMRRuleSchemaLevelConstraints(mrRuleCoExistenceConstraints);
				if (result == null) result = caseMRRuleConstraintsBase(mrRuleCoExistenceConstraints);
				if (result == null) result = caseMRRuleValueBase(mrRuleCoExistenceConstraints);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				MRRuleValueBase mrRuleValueBase = (MRRuleValueBase)theEObject;
				Object result = caseMRRuleValueBase(mrRuleValueBase);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				MRRuleSchemaLevelConstraints mrRuleSchemaLevelConstraints = (MRRuleSchemaLevelConstraints)theEObject;
				Object result = caseMRRuleSchemaLevelConstraints(mrRuleSchemaLevelConstraints);
				if (result == null) result = caseMRRuleConstraintsBase(mrRuleSchemaLevelConstraints);
				if (result == null) result = caseMRRuleValueBase(mrRuleSchemaLevelConstraints);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				MRRulesDeployBase mrRulesDeployBase = (MRRulesDeployBase)theEObject;
				// Deploy types have only their own case and MRRulesDeployBase before the default.
				Object result = caseMRRulesDeployBase(mrRulesDeployBase);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				MRRuleType mrRuleType = (MRRuleType)theEObject;
				Object result = caseMRRuleType(mrRuleType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				MRRulesDeployCoExistence mrRulesDeployCoExistence = (MRRulesDeployCoExistence)theEObject;
				Object result = caseMRRulesDeployCoExistence(mrRulesDeployCoExistence);
				if (result == null) result = caseMRRulesDeployBase(mrRulesDeployCoExistence);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				MRRulesDeployMultiElement mrRulesDeployMultiElement = (MRRulesDeployMultiElement)theEObject;
				Object result = caseMRRulesDeployMultiElement(mrRulesDeployMultiElement);
				if (result == null) result = caseMRRulesDeployBase(mrRulesDeployMultiElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				MRRulesDeployDependentElements mrRulesDeployDependentElements = (MRRulesDeployDependentElements)theEObject;
				// This type and the two that follow fall back to defaultCase directly, with no
				// shared base case in between.
				Object result = caseMRRulesDeployDependentElements(mrRulesDeployDependentElements);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				MRRuleDeployMessage mrRuleDeployMessage = (MRRuleDeployMessage)theEObject;
				Object result = caseMRRuleDeployMessage(mrRuleDeployMessage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				MRRuleDeployMessageSet mrRuleDeployMessageSet = (MRRuleDeployMessageSet)theEObject;
				Object result = caseMRRuleDeployMessageSet(mrRuleDeployMessageSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				MRRuleValidValues mrRuleValidValues = (MRRuleValidValues)theEObject;
				Object result = caseMRRuleValidValues(mrRuleValidValues);
				// Valid values rules use the same fallback chain as the co-existence rule in case
				// 0.
				if (result == null) result = caseMRRuleSchemaLevelBase(mrRuleValidValues);
				if (result == null) result = caseMRRuleBase(mrRuleValidValues);
				if (result == null) result = caseENamedElement(mrRuleValidValues);
				if (result == null) result = caseEModelElement(mrRuleValidValues);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				MRRulesDeployValidValues mrRulesDeployValidValues = (MRRulesDeployValidValues)theEObject;
				Object result = caseMRRulesDeployValidValues(mrRulesDeployValidValues);
				if (result == null) result = caseMRRulesDeployBase(mrRulesDeployValidValues);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				MRRuleMessageLevel mrRuleMessageLevel = (MRRuleMessageLevel)theEObject;
				// This chain matches case 1 without its first step, so message co-existence
				// objects also reach every override made here.
				Object result = caseMRRuleMessageLevel(mrRuleMessageLevel);
				if (result == null) result = caseMRRuleMessageLevelBase(mrRuleMessageLevel);
				if (result == null) result = caseMRRuleConstraintsBase(mrRuleMessageLevel);
				if (result == null) result = caseMRRuleBase(mrRuleMessageLevel);
				if (result == null) result = caseMRRuleValueBase(mrRuleMessageLevel);
				if (result == null) result = caseENamedElement(mrRuleMessageLevel);
				if (result == null) result = caseEModelElement(mrRuleMessageLevel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any ID outside 0 to 17 skips every typed case and gives only the defaultCase result.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Co Existence</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Co Existence</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleCoExistence(MRRuleCoExistence object) {
		// Returning null here lets doSwitch go on to the next, more general case. Subclasses
		// return non-null to end the chain with that value.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Message Co Existence</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Message Co Existence</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleMessageCoExistence(MRRuleMessageCoExistence object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Constraints Base</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Constraints Base</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleConstraintsBase(MRRuleConstraintsBase object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Value Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Value Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleValueConstraint(MRRuleValueConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Value Range Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Value Range Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleValueRangeConstraint(MRRuleValueRangeConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Co Existence Constraints</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Co Existence Constraints</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleCoExistenceConstraints(MRRuleCoExistenceConstraints object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Value Base</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Value Base</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleValueBase(MRRuleValueBase object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Schema Level Constraints</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Schema Level Constraints</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleSchemaLevelConstraints(MRRuleSchemaLevelConstraints object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MRRules Deploy Base</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MRRules Deploy Base</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRulesDeployBase(MRRulesDeployBase object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleType(MRRuleType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MRRules Deploy Co Existence</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MRRules Deploy Co Existence</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRulesDeployCoExistence(MRRulesDeployCoExistence object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MRRules Deploy Multi Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MRRules Deploy Multi Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRulesDeployMultiElement(MRRulesDeployMultiElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MRRules Deploy Dependent Elements</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MRRules Deploy Dependent Elements</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRulesDeployDependentElements(MRRulesDeployDependentElements object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Deploy Message</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Deploy Message</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleDeployMessage(MRRuleDeployMessage object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Deploy Message Set</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Deploy Message Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleDeployMessageSet(MRRuleDeployMessageSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Valid Values</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Valid Values</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleValidValues(MRRuleValidValues object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MRRules Deploy Valid Values</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MRRules Deploy Valid Values</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRulesDeployValidValues(MRRulesDeployValidValues object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Message Level</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Message Level</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleMessageLevel(MRRuleMessageLevel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EModel Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseEModelElement(EModelElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link org.eclipse.emf.ecore.ENamedElement <em>ENamed Element</em>}'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ENamed Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseENamedElement(ENamedElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Base</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Base</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleBase(MRRuleBase object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Schema Level Base</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Schema Level Base</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleSchemaLevelBase(MRRuleSchemaLevelBase object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Rule Message Level Base</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Rule Message Level Base</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRRuleMessageLevelBase(MRRuleMessageLevelBase object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object defaultCase(EObject object) {
		// Every chain ends here, so a null from this method makes doSwitch return null when no
		// case handled the object.
		return null;
	}

} //MSGValidationSwitch
