package com.ibm.etools.msg.msgvalidation;

import com.ibm.etools.msg.msgvalidation.impl.MSGValidationFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage
 * @generated
 */
public interface MSGValidationFactory extends EFactory {
    /**
     * The singleton instance of the factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    MSGValidationFactory eINSTANCE = MSGValidationFactoryImpl.init();

    /**
     * Returns a new object of class '<em>MR Rule Co Existence</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rule Co Existence</em>'.
     * @generated
     */
    MRRuleCoExistence createMRRuleCoExistence();

    /**
     * Returns a new object of class '<em>MR Rule Message Co Existence</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rule Message Co Existence</em>'.
     * @generated
     */
    MRRuleMessageCoExistence createMRRuleMessageCoExistence();

    /**
     * Returns a new object of class '<em>MR Rule Value Constraint</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rule Value Constraint</em>'.
     * @generated
     */
    MRRuleValueConstraint createMRRuleValueConstraint();

    /**
     * Returns a new object of class '<em>MR Rule Value Range Constraint</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rule Value Range Constraint</em>'.
     * @generated
     */
    MRRuleValueRangeConstraint createMRRuleValueRangeConstraint();

    /**
     * Returns a new object of class '<em>MR Rule Co Existence Constraints</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rule Co Existence Constraints</em>'.
     * @generated
     */
    MRRuleCoExistenceConstraints createMRRuleCoExistenceConstraints();

    /**
     * Returns a new object of class '<em>MR Rule Type</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rule Type</em>'.
     * @generated
     */
    MRRuleType createMRRuleType();

    /**
     * Returns a new object of class '<em>MR Rules Deploy Co Existence</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rules Deploy Co Existence</em>'.
     * @generated
     */
    MRRulesDeployCoExistence createMRRulesDeployCoExistence();

    /**
     * Returns a new object of class '<em>MR Rules Deploy Multi Element</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rules Deploy Multi Element</em>'.
     * @generated
     */
    MRRulesDeployMultiElement createMRRulesDeployMultiElement();

    /**
     * Returns a new object of class '<em>MR Rules Deploy Dependent Elements</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rules Deploy Dependent Elements</em>'.
     * @generated
     */
    MRRulesDeployDependentElements createMRRulesDeployDependentElements();

    /**
     * Returns a new object of class '<em>MR Rule Deploy Message</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rule Deploy Message</em>'.
     * @generated
     */
    MRRuleDeployMessage createMRRuleDeployMessage();

    /**
     * Returns a new object of class '<em>MR Rule Deploy Message Set</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rule Deploy Message Set</em>'.
     * @generated
     */
    MRRuleDeployMessageSet createMRRuleDeployMessageSet();

    /**
     * Returns a new object of class '<em>MR Rule Valid Values</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rule Valid Values</em>'.
     * @generated
     */
    MRRuleValidValues createMRRuleValidValues();

    /**
     * Returns a new object of class '<em>MR Rules Deploy Valid Values</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rules Deploy Valid Values</em>'.
     * @generated
     */
    MRRulesDeployValidValues createMRRulesDeployValidValues();

    /**
     * Returns a new object of class '<em>MR Rule Message Level</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>MR Rule Message Level</em>'.
     * @generated
     */
    MRRuleMessageLevel createMRRuleMessageLevel();

    /**
     * Returns the package supported by this factory. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the package supported by this factory.
     * @generated
     */
    MSGValidationPackage getMSGValidationPackage();

}
