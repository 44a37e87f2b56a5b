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

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage
 * @generated
 */
public class MSGValidationAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static MSGValidationPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MSGValidationAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = MSGValidationPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MSGValidationSwitch modelSwitch = new MSGValidationSwitch() {
		public Object caseMRRuleCoExistence(MRRuleCoExistence object) {
			return createMRRuleCoExistenceAdapter();
		}

		public Object caseMRRuleMessageCoExistence(MRRuleMessageCoExistence object) {
			return createMRRuleMessageCoExistenceAdapter();
		}

		public Object caseMRRuleConstraintsBase(MRRuleConstraintsBase object) {
			return createMRRuleConstraintsBaseAdapter();
		}

		public Object caseMRRuleValueConstraint(MRRuleValueConstraint object) {
			return createMRRuleValueConstraintAdapter();
		}

		public Object caseMRRuleValueRangeConstraint(MRRuleValueRangeConstraint object) {
			return createMRRuleValueRangeConstraintAdapter();
		}

		public Object caseMRRuleCoExistenceConstraints(MRRuleCoExistenceConstraints object) {
			return createMRRuleCoExistenceConstraintsAdapter();
		}

		public Object caseMRRuleValueBase(MRRuleValueBase object) {
			return createMRRuleValueBaseAdapter();
		}

		public Object caseMRRuleSchemaLevelConstraints(MRRuleSchemaLevelConstraints object) {
			return createMRRuleSchemaLevelConstraintsAdapter();
		}

		public Object caseMRRulesDeployBase(MRRulesDeployBase object) {
			return createMRRulesDeployBaseAdapter();
		}

		public Object caseMRRuleType(MRRuleType object) {
			return createMRRuleTypeAdapter();
		}

		public Object caseMRRulesDeployCoExistence(MRRulesDeployCoExistence object) {
			return createMRRulesDeployCoExistenceAdapter();
		}

		public Object caseMRRulesDeployMultiElement(MRRulesDeployMultiElement object) {
			return createMRRulesDeployMultiElementAdapter();
		}

		public Object caseMRRulesDeployDependentElements(MRRulesDeployDependentElements object) {
			return createMRRulesDeployDependentElementsAdapter();
		}

		public Object caseMRRuleDeployMessage(MRRuleDeployMessage object) {
			return createMRRuleDeployMessageAdapter();
		}

		public Object caseMRRuleDeployMessageSet(MRRuleDeployMessageSet object) {
			return createMRRuleDeployMessageSetAdapter();
		}

		public Object caseMRRuleValidValues(MRRuleValidValues object) {
			return createMRRuleValidValuesAdapter();
		}

		public Object caseMRRulesDeployValidValues(MRRulesDeployValidValues object) {
			return createMRRulesDeployValidValuesAdapter();
		}

		public Object caseMRRuleMessageLevel(MRRuleMessageLevel object) {
			return createMRRuleMessageLevelAdapter();
		}

		public Object caseEModelElement(EModelElement object) {
			return createEModelElementAdapter();
		}

		public Object caseENamedElement(ENamedElement object) {
			return createENamedElementAdapter();
		}

		public Object caseMRRuleBase(MRRuleBase object) {
			return createMRRuleBaseAdapter();
		}

		public Object caseMRRuleSchemaLevelBase(MRRuleSchemaLevelBase object) {
			return createMRRuleSchemaLevelBaseAdapter();
		}

		public Object caseMRRuleMessageLevelBase(MRRuleMessageLevelBase object) {
			return createMRRuleMessageLevelBaseAdapter();
		}

		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistence <em>MR Rule Co Existence</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistence
	 * @generated
	 */
	public Adapter createMRRuleCoExistenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence <em>MR Rule Message Co Existence</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence
	 * @generated
	 */
	public Adapter createMRRuleMessageCoExistenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleConstraintsBase <em>MR Rule Constraints Base</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleConstraintsBase
	 * @generated
	 */
	public Adapter createMRRuleConstraintsBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint <em>MR Rule Value Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint
	 * @generated
	 */
	public Adapter createMRRuleValueConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint <em>MR Rule Value Range Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint
	 * @generated
	 */
	public Adapter createMRRuleValueRangeConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints <em>MR Rule Co Existence Constraints</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints
	 * @generated
	 */
	public Adapter createMRRuleCoExistenceConstraintsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueBase <em>MR Rule Value Base</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleValueBase
	 * @generated
	 */
	public Adapter createMRRuleValueBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleSchemaLevelConstraints <em>MR Rule Schema Level Constraints</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleSchemaLevelConstraints
	 * @generated
	 */
	public Adapter createMRRuleSchemaLevelConstraintsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployBase <em>MR Rules Deploy Base</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployBase
	 * @generated
	 */
	public Adapter createMRRulesDeployBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleType <em>MR Rule Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleType
	 * @generated
	 */
	public Adapter createMRRuleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence <em>MR Rules Deploy Co Existence</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence
	 * @generated
	 */
	public Adapter createMRRulesDeployCoExistenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement <em>MR Rules Deploy Multi Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement
	 * @generated
	 */
	public Adapter createMRRulesDeployMultiElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements <em>MR Rules Deploy Dependent Elements</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements
	 * @generated
	 */
	public Adapter createMRRulesDeployDependentElementsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage <em>MR Rule Deploy Message</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage
	 * @generated
	 */
	public Adapter createMRRuleDeployMessageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet <em>MR Rule Deploy Message Set</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet
	 * @generated
	 */
	public Adapter createMRRuleDeployMessageSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues <em>MR Rule Valid Values</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleValidValues
	 * @generated
	 */
	public Adapter createMRRuleValidValuesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues <em>MR Rules Deploy Valid Values</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues
	 * @generated
	 */
	public Adapter createMRRulesDeployValidValuesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgvalidation.MRRuleMessageLevel <em>MR Rule Message Level</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleMessageLevel
	 * @generated
	 */
	public Adapter createMRRuleMessageLevelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EModelElement
	 * @generated
	 */
	public Adapter createEModelElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.ENamedElement <em>ENamed Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.ENamedElement
	 * @generated
	 */
	public Adapter createENamedElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRRuleBase <em>MR Rule Base</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRRuleBase
	 * @generated
	 */
	public Adapter createMRRuleBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase <em>MR Rule Schema Level Base</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase
	 * @generated
	 */
	public Adapter createMRRuleSchemaLevelBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRRuleMessageLevelBase <em>MR Rule Message Level Base</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRRuleMessageLevelBase
	 * @generated
	 */
	public Adapter createMRRuleMessageLevelBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //MSGValidationAdapterFactory
