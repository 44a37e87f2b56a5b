/*
 * Adapter factory for the message-validation model. isFactoryForType accepts the model's package
 * or any EObject whose EClass belongs to it. createAdapter passes the target through the
 * modelSwitch field, and each case of that switch calls a matching create...Adapter method. Every
 * create...Adapter method here returns null, so this class yields no adapters until a subclass
 * overrides the ones it needs. The package reference is a static field shared by all instances and
 * filled by the first constructor call.
 */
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

public class MSGValidationAdapterFactory extends AdapterFactoryImpl 
{
	/**
	 * Static and shared; stays null until the first instance is constructed.
	 */
	protected static MSGValidationPackage modelPackage;

	public MSGValidationAdapterFactory() 
	{
		// Filled only once, so later instances reuse the same package reference.
		if (modelPackage == null)
			modelPackage = MSGValidationPackage.eINSTANCE;
	}

	@Override
	public boolean isFactoryForType(Object object) 
	{
		// Identity comparison: the factory answers for its own package object, not an equal copy.
		if (object == modelPackage)
			return true;
		// Any other EObject qualifies only when its EClass lives in this package; non-EObject
		// values other than the package give false.
		if (object instanceof EObject)
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		return false;
	}

	/**
	 * Switch subclass whose case methods, one per model type plus EMF and core-model base types,
	 * each return the result of the matching factory method; which case runs for a given object is
	 * decided by MSGValidationSwitch.
	 */
	protected MSGValidationSwitch modelSwitch =
		new MSGValidationSwitch() 
	{
		@Override
		public Object caseMRRuleCoExistence(MRRuleCoExistence object) {
			return createMRRuleCoExistenceAdapter();
		}
		@Override
		public Object caseMRRuleMessageCoExistence(MRRuleMessageCoExistence object) {
			return createMRRuleMessageCoExistenceAdapter();
		}
		@Override
		public Object caseMRRuleConstraintsBase(MRRuleConstraintsBase object) {
			return createMRRuleConstraintsBaseAdapter();
		}
		@Override
		public Object caseMRRuleValueConstraint(MRRuleValueConstraint object) {
			return createMRRuleValueConstraintAdapter();
		}
		@Override
		public Object caseMRRuleValueRangeConstraint(MRRuleValueRangeConstraint object) {
			return createMRRuleValueRangeConstraintAdapter();
		}
		@Override
		public Object caseMRRuleCoExistenceConstraints(MRRuleCoExistenceConstraints object) {
			return createMRRuleCoExistenceConstraintsAdapter();
		}
		@Override
		public Object caseMRRuleValueBase(MRRuleValueBase object) {
			return createMRRuleValueBaseAdapter();
		}
		@Override
		public Object caseMRRuleSchemaLevelConstraints(MRRuleSchemaLevelConstraints object) {
			return createMRRuleSchemaLevelConstraintsAdapter();
		}
		@Override
		public Object caseMRRulesDeployBase(MRRulesDeployBase object) {
			return createMRRulesDeployBaseAdapter();
		}
		@Override
		public Object caseMRRuleType(MRRuleType object) {
			return createMRRuleTypeAdapter();
		}
		@Override
		public Object caseMRRulesDeployCoExistence(MRRulesDeployCoExistence object) {
			return createMRRulesDeployCoExistenceAdapter();
		}
		@Override
		public Object caseMRRulesDeployMultiElement(MRRulesDeployMultiElement object) {
			return createMRRulesDeployMultiElementAdapter();
		}
		@Override
		public Object caseMRRulesDeployDependentElements(MRRulesDeployDependentElements object) {
			return createMRRulesDeployDependentElementsAdapter();
		}
		@Override
		public Object caseMRRuleDeployMessage(MRRuleDeployMessage object) {
			return createMRRuleDeployMessageAdapter();
		}
		@Override
		public Object caseMRRuleDeployMessageSet(MRRuleDeployMessageSet object) {
			return createMRRuleDeployMessageSetAdapter();
		}
		@Override
		public Object caseMRRuleValidValues(MRRuleValidValues object) {
			return createMRRuleValidValuesAdapter();
		}
		@Override
		public Object caseMRRulesDeployValidValues(MRRulesDeployValidValues object) {
			return createMRRulesDeployValidValuesAdapter();
		}
		@Override
		public Object caseMRRuleMessageLevel(MRRuleMessageLevel object) {
			return createMRRuleMessageLevelAdapter();
		}
		@Override
		public Object caseEModelElement(EModelElement object) {
			return createEModelElementAdapter();
		}
		@Override
		public Object caseENamedElement(ENamedElement object) {
			return createENamedElementAdapter();
		}
		@Override
		public Object caseMRRuleBase(MRRuleBase object) {
			return createMRRuleBaseAdapter();
		}
		@Override
		public Object caseMRRuleSchemaLevelBase(MRRuleSchemaLevelBase object) {
			return createMRRuleSchemaLevelBaseAdapter();
		}
		@Override
		public Object caseMRRuleMessageLevelBase(MRRuleMessageLevelBase object) {
			return createMRRuleMessageLevelBaseAdapter();
		}
		@Override
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	@Override
	public Adapter createAdapter(Notifier target) 
	{
		// The target is cast to EObject, so a Notifier that is not an EObject throws
		// ClassCastException; the switch's result is cast to Adapter and may be null.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * This and each create...Adapter method below return null; a subclass overrides the ones it
	 * needs, and the modelSwitch cases pick up the override without further changes.
	 */
	public Adapter createMRRuleCoExistenceAdapter() 
	{
		return null;
	}

	public Adapter createMRRuleMessageCoExistenceAdapter() 
	{
		return null;
	}

	public Adapter createMRRuleConstraintsBaseAdapter() 
	{
		return null;
	}

	public Adapter createMRRuleValueConstraintAdapter() 
	{
		return null;
	}

	public Adapter createMRRuleValueRangeConstraintAdapter() 
	{
		return null;
	}

	public Adapter createMRRuleCoExistenceConstraintsAdapter() 
	{
		return null;
	}

	public Adapter createMRRuleValueBaseAdapter() 
	{
		return null;
	}

	public Adapter createMRRuleSchemaLevelConstraintsAdapter() 
	{
		return null;
	}

	public Adapter createMRRulesDeployBaseAdapter() 
	{
		return null;
	}

	public Adapter createMRRuleTypeAdapter() 
	{
		return null;
	}

	public Adapter createMRRulesDeployCoExistenceAdapter() 
	{
		return null;
	}

	public Adapter createMRRulesDeployMultiElementAdapter() 
	{
		return null;
	}

	public Adapter createMRRulesDeployDependentElementsAdapter() 
	{
		return null;
	}

	public Adapter createMRRuleDeployMessageAdapter() 
	{
		return null;
	}

	public Adapter createMRRuleDeployMessageSetAdapter() 
	{
		return null;
	}

	public Adapter createMRRuleValidValuesAdapter() 
	{
		return null;
	}

	public Adapter createMRRulesDeployValidValuesAdapter() 
	{
		return null;
	}

	public Adapter createMRRuleMessageLevelAdapter() 
	{
		return null;
	}

	/**
	 * EModelElement and ENamedElement come from Ecore itself; their cases let a subclass attach
	 * one adapter to any model element that extends these types.
	 */
	public Adapter createEModelElementAdapter() {
		return null;
	}

	public Adapter createENamedElementAdapter() {
		return null;
	}

	/**
	 * Hooks for base types from the core model package, handled like the validation types above.
	 */
	public Adapter createMRRuleBaseAdapter() {
		return null;
	}

	public Adapter createMRRuleSchemaLevelBaseAdapter() {
		return null;
	}

	public Adapter createMRRuleMessageLevelBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 */
	public Adapter createEObjectAdapter() 
	{
		return null;
	}

} //MSGValidationAdapterFactory
