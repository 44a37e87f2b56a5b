package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
import com.ibm.etools.msg.msgmodel.impl.MSGModelPackageImpl;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind;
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
import com.ibm.etools.msg.msgvalidation.MSGValidationFactory;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;
import com.ibm.etools.tdlang.impl.TDLangPackageImpl;
import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

public class MSGValidationPackageImpl extends EPackageImpl implements MSGValidationPackage 
{
    private EClass mrRuleCoExistenceEClass = null;
    private EClass mrRuleMessageCoExistenceEClass = null;
	private EClass mrRuleConstraintsBaseEClass = null;
    private EClass mrRuleValueConstraintEClass = null;
    private EClass mrRuleValueRangeConstraintEClass = null;
    private EClass mrRuleCoExistenceConstraintsEClass = null;
    private EClass mrRuleValueBaseEClass = null;
    private EClass mrRuleSchemaLevelConstraintsEClass = null;
    private EClass mrRulesDeployBaseEClass = null;
    private EClass mrRuleTypeEClass = null;
    private EClass mrRulesDeployCoExistenceEClass = null;
	private EClass mrRulesDeployMultiElementEClass = null;
	private EClass mrRulesDeployDependentElementsEClass = null;
	private EClass mrRuleDeployMessageEClass = null;
	private EClass mrRuleDeployMessageSetEClass = null;
    private EClass mrRuleValidValuesEClass = null;
	private EClass mrRulesDeployValidValuesEClass = null;
	private EClass mrRuleMessageLevelEClass = null;
    private EEnum mrRuleCoExistKindEEnum = null;

    private static boolean isInited = false;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * </p>
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     * @generated
     */
    private MSGValidationPackageImpl() {
        super("http://www.ibm.com/msgmodel/2003/MSGValidation", MSGValidationFactory.eINSTANCE);
    }

    /**
     * Initializes the package, registering the package, if needed.
     * This method is intended to be called to initialize the package's metadata within a
     * client instance before accessing any meta-objects within the package.
     * @return the package
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @see #isInited
     * @generated
     */
    public static MSGValidationPackage init() {
        if (isInited) return (MSGValidationPackage)EPackage.Registry.INSTANCE.get("http://www.ibm.com/msgmodel/2003/MSGValidation");

        // Obtain or create the package
        MSGValidationPackageImpl theMSGValidationPackage = (MSGValidationPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.ibm.com/msgmodel/2003/MSGValidation") instanceof MSGValidationPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/msgmodel/2003/MSGValidation") : new MSGValidationPackageImpl());

        // Mark that the package initialization is done
        isInited = true;

        // Initialize dependencies
        MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.ibm.com/msgmodel/2003/MSGCoreModel") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/msgmodel/2003/MSGCoreModel") : MSGCoreModelPackageImpl.eINSTANCE);
        TDLangPackageImpl theTDLangPackage = (TDLangPackageImpl)(EPackage.Registry.INSTANCE.get("TDLang.xmi") instanceof EPackage ? EPackage.Registry.INSTANCE.get("TDLang.xmi") : TDLangPackageImpl.eINSTANCE);
        MSGModelPackageImpl theMSGModelPackage = (MSGModelPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.ibm.com/msgmodel/2003/MSGModel") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/msgmodel/2003/MSGModel") : MSGModelPackageImpl.eINSTANCE);
        XSDPackageImpl theXSDPackage = (XSDPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.eclipse.org/xsd/2002/XSD") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http://www.eclipse.org/xsd/2002/XSD") : XSDPackageImpl.eINSTANCE);
        EcorePackageImpl theEcorePackage = (EcorePackageImpl)(EPackage.Registry.INSTANCE.get("http://www.eclipse.org/emf/2002/Ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http://www.eclipse.org/emf/2002/Ecore") : EcorePackageImpl.eINSTANCE);
        TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl)(EPackage.Registry.INSTANCE.get("TypeDescriptor.xmi") instanceof EPackage ? EPackage.Registry.INSTANCE.get("TypeDescriptor.xmi") : TypeDescriptorPackageImpl.eINSTANCE);

        // Create package meta-data objects
        theMSGValidationPackage.createPackageContents();
        theMSGCoreModelPackage.createPackageContents();
        theTDLangPackage.createPackageContents();
        theMSGModelPackage.createPackageContents();
        theXSDPackage.createPackageContents();
        theEcorePackage.createPackageContents();
        theTypeDescriptorPackage.createPackageContents();

        // Initialize created meta-data
        theMSGValidationPackage.initializePackageContents();
        theMSGCoreModelPackage.initializePackageContents();
        theTDLangPackage.initializePackageContents();
        theMSGModelPackage.initializePackageContents();
        theXSDPackage.initializePackageContents();
        theEcorePackage.initializePackageContents();
        theTypeDescriptorPackage.initializePackageContents();

        return theMSGValidationPackage;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistence <em>MR Rule Co Existence</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>MR Rule Co Existence</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistence
     * @generated
     */
    public EClass getMRRuleCoExistence() {
        return mrRuleCoExistenceEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistence#getCoExistType <em>Co Exist Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Co Exist Type</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistence#getCoExistType()
     * @see #getMRRuleCoExistence()
     * @generated
     */
    public EAttribute getMRRuleCoExistence_CoExistType() {
        return (EAttribute)mrRuleCoExistenceEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistence#getCoExist <em>Co Exist</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Co Exist</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistence#getCoExist()
     * @see #getMRRuleCoExistence()
     * @generated
     */
    public EReference getMRRuleCoExistence_CoExist() {
        return (EReference)mrRuleCoExistenceEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence <em>MR Rule Message Co Existence</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>MR Rule Message Co Existence</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence
     * @generated
     */
    public EClass getMRRuleMessageCoExistence() {
        return mrRuleMessageCoExistenceEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence#getCoExistElementPath <em>Co Exist Element Path</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Co Exist Element Path</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence#getCoExistElementPath()
     * @see #getMRRuleMessageCoExistence()
     * @generated
     */
    public EAttribute getMRRuleMessageCoExistence_CoExistElementPath() {
        return (EAttribute)mrRuleMessageCoExistenceEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleConstraintsBase <em>MR Rule Constraints Base</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>MR Rule Constraints Base</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleConstraintsBase
     * @generated
     */
    public EClass getMRRuleConstraintsBase() {
        return mrRuleConstraintsBaseEClass;
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.etools.msg.msgvalidation.MRRuleConstraintsBase#getValueConstraints <em>Value Constraints</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Value Constraints</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleConstraintsBase#getValueConstraints()
     * @see #getMRRuleConstraintsBase()
     * @generated
     */
    public EReference getMRRuleConstraintsBase_ValueConstraints() {
        return (EReference)mrRuleConstraintsBaseEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint <em>MR Rule Value Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>MR Rule Value Constraint</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint
     * @generated
     */
    public EClass getMRRuleValueConstraint() {
        return mrRuleValueConstraintEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint#getSourceValue <em>Source Value</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Source Value</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint#getSourceValue()
     * @see #getMRRuleValueConstraint()
     * @generated
     */
    public EAttribute getMRRuleValueConstraint_SourceValue() {
        return (EAttribute)mrRuleValueConstraintEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint#getTargetValue <em>Target Value</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Target Value</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint#getTargetValue()
     * @see #getMRRuleValueConstraint()
     * @generated
     */
    public EAttribute getMRRuleValueConstraint_TargetValue() {
        return (EAttribute)mrRuleValueConstraintEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint <em>MR Rule Value Range Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>MR Rule Value Range Constraint</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint
     * @generated
     */
    public EClass getMRRuleValueRangeConstraint() {
        return mrRuleValueRangeConstraintEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getSourceRangeFrom <em>Source Range From</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Source Range From</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getSourceRangeFrom()
     * @see #getMRRuleValueRangeConstraint()
     * @generated
     */
    public EAttribute getMRRuleValueRangeConstraint_SourceRangeFrom() {
        return (EAttribute)mrRuleValueRangeConstraintEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getSourceRangeTo <em>Source Range To</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Source Range To</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getSourceRangeTo()
     * @see #getMRRuleValueRangeConstraint()
     * @generated
     */
    public EAttribute getMRRuleValueRangeConstraint_SourceRangeTo() {
        return (EAttribute)mrRuleValueRangeConstraintEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getTargetRangeFrom <em>Target Range From</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Target Range From</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getTargetRangeFrom()
     * @see #getMRRuleValueRangeConstraint()
     * @generated
     */
    public EAttribute getMRRuleValueRangeConstraint_TargetRangeFrom() {
        return (EAttribute)mrRuleValueRangeConstraintEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getTargetRangeTo <em>Target Range To</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Target Range To</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getTargetRangeTo()
     * @see #getMRRuleValueRangeConstraint()
     * @generated
     */
    public EAttribute getMRRuleValueRangeConstraint_TargetRangeTo() {
        return (EAttribute)mrRuleValueRangeConstraintEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints <em>MR Rule Co Existence Constraints</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>MR Rule Co Existence Constraints</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints
     * @generated
     */
    public EClass getMRRuleCoExistenceConstraints() {
        return mrRuleCoExistenceConstraintsEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints#getDependentOccurrences <em>Dependent Occurrences</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Dependent Occurrences</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints#getDependentOccurrences()
     * @see #getMRRuleCoExistenceConstraints()
     * @generated
     */
    public EAttribute getMRRuleCoExistenceConstraints_DependentOccurrences() {
        return (EAttribute)mrRuleCoExistenceConstraintsEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueBase <em>MR Rule Value Base</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>MR Rule Value Base</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValueBase
     * @generated
     */
    public EClass getMRRuleValueBase() {
        return mrRuleValueBaseEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueBase#getDependentOccurrenceNumber <em>Dependent Occurrence Number</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Dependent Occurrence Number</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValueBase#getDependentOccurrenceNumber()
     * @see #getMRRuleValueBase()
     * @generated
     */
    public EAttribute getMRRuleValueBase_DependentOccurrenceNumber() {
        return (EAttribute)mrRuleValueBaseEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueBase#getSourceOccurrenceNumber <em>Source Occurrence Number</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Source Occurrence Number</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValueBase#getSourceOccurrenceNumber()
     * @see #getMRRuleValueBase()
     * @generated
     */
    public EAttribute getMRRuleValueBase_SourceOccurrenceNumber() {
        return (EAttribute)mrRuleValueBaseEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleSchemaLevelConstraints <em>MR Rule Schema Level Constraints</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>MR Rule Schema Level Constraints</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleSchemaLevelConstraints
     * @generated
     */
    public EClass getMRRuleSchemaLevelConstraints() {
        return mrRuleSchemaLevelConstraintsEClass;
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.msg.msgvalidation.MRRuleSchemaLevelConstraints#getDependent <em>Dependent</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Dependent</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleSchemaLevelConstraints#getDependent()
     * @see #getMRRuleSchemaLevelConstraints()
     * @generated
     */
    public EReference getMRRuleSchemaLevelConstraints_Dependent() {
        return (EReference)mrRuleSchemaLevelConstraintsEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployBase <em>MR Rules Deploy Base</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>MR Rules Deploy Base</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployBase
     * @generated
     */
    public EClass getMRRulesDeployBase() {
        return mrRulesDeployBaseEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployBase#getSourceElementPath <em>Source Element Path</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Source Element Path</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployBase#getSourceElementPath()
     * @see #getMRRulesDeployBase()
     * @generated
     */
    public EAttribute getMRRulesDeployBase_SourceElementPath() {
        return (EAttribute)mrRulesDeployBaseEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployBase#getDependentElements <em>Dependent Elements</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Dependent Elements</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployBase#getDependentElements()
     * @see #getMRRulesDeployBase()
     * @generated
     */
    public EReference getMRRulesDeployBase_DependentElements() {
        return (EReference)mrRulesDeployBaseEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleType <em>MR Rule Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>MR Rule Type</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleType
     * @generated
     */
    public EClass getMRRuleType() {
        return mrRuleTypeEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence <em>MR Rules Deploy Co Existence</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>MR Rules Deploy Co Existence</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence
     * @generated
     */
    public EClass getMRRulesDeployCoExistence() {
        return mrRulesDeployCoExistenceEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence#getCoExistType <em>Co Exist Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Co Exist Type</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence#getCoExistType()
     * @see #getMRRulesDeployCoExistence()
     * @generated
     */
    public EAttribute getMRRulesDeployCoExistence_CoExistType() {
        return (EAttribute)mrRulesDeployCoExistenceEClass.getEStructuralFeatures().get(0);
    }

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement <em>MR Rules Deploy Multi Element</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>MR Rules Deploy Multi Element</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement
	 * @generated
	 */
	public EClass getMRRulesDeployMultiElement() {
		return mrRulesDeployMultiElementEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement#getMultiElemType <em>Multi Elem Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Multi Elem Type</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement#getMultiElemType()
	 * @see #getMRRulesDeployMultiElement()
	 * @generated
	 */
	public EAttribute getMRRulesDeployMultiElement_MultiElemType() {
		return (EAttribute)mrRulesDeployMultiElementEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements <em>MR Rules Deploy Dependent Elements</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>MR Rules Deploy Dependent Elements</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements
	 * @generated
	 */
	public EClass getMRRulesDeployDependentElements() {
		return mrRulesDeployDependentElementsEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements#getTargetElementPath <em>Target Element Path</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target Element Path</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements#getTargetElementPath()
	 * @see #getMRRulesDeployDependentElements()
	 * @generated
	 */
	public EAttribute getMRRulesDeployDependentElements_TargetElementPath() {
		return (EAttribute)mrRulesDeployDependentElementsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements#getConstraints <em>Constraints</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Constraints</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements#getConstraints()
	 * @see #getMRRulesDeployDependentElements()
	 * @generated
	 */
	public EReference getMRRulesDeployDependentElements_Constraints() {
		return (EReference)mrRulesDeployDependentElementsEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage <em>MR Rule Deploy Message</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>MR Rule Deploy Message</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage
	 * @generated
	 */
	public EClass getMRRuleDeployMessage() {
		return mrRuleDeployMessageEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage#getMessageName <em>Message Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Message Name</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage#getMessageName()
	 * @see #getMRRuleDeployMessage()
	 * @generated
	 */
	public EAttribute getMRRuleDeployMessage_MessageName() {
		return (EAttribute)mrRuleDeployMessageEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage#getValidationRules <em>Validation Rules</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Validation Rules</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage#getValidationRules()
	 * @see #getMRRuleDeployMessage()
	 * @generated
	 */
	public EReference getMRRuleDeployMessage_ValidationRules() {
		return (EReference)mrRuleDeployMessageEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet <em>MR Rule Deploy Message Set</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>MR Rule Deploy Message Set</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet
	 * @generated
	 */
	public EClass getMRRuleDeployMessageSet() {
		return mrRuleDeployMessageSetEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet#getMsetName <em>Mset Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Mset Name</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet#getMsetName()
	 * @see #getMRRuleDeployMessageSet()
	 * @generated
	 */
	public EAttribute getMRRuleDeployMessageSet_MsetName() {
		return (EAttribute)mrRuleDeployMessageSetEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet#getMessages <em>Messages</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Messages</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet#getMessages()
	 * @see #getMRRuleDeployMessageSet()
	 * @generated
	 */
	public EReference getMRRuleDeployMessageSet_Messages() {
		return (EReference)mrRuleDeployMessageSetEClass.getEStructuralFeatures().get(1);
	}

    /**
     * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues <em>MR Rule Valid Values</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>MR Rule Valid Values</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValidValues
     * @generated
     */
    public EClass getMRRuleValidValues() {
        return mrRuleValidValuesEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getDbName <em>Db Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Db Name</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getDbName()
     * @see #getMRRuleValidValues()
     * @generated
     */
    public EAttribute getMRRuleValidValues_DbName() {
        return (EAttribute)mrRuleValidValuesEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getSchemaName <em>Schema Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Schema Name</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getSchemaName()
     * @see #getMRRuleValidValues()
     * @generated
     */
    public EAttribute getMRRuleValidValues_SchemaName() {
        return (EAttribute)mrRuleValidValuesEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getTableName <em>Table Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Table Name</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getTableName()
     * @see #getMRRuleValidValues()
     * @generated
     */
    public EAttribute getMRRuleValidValues_TableName() {
        return (EAttribute)mrRuleValidValuesEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getColumnName <em>Column Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Column Name</em>'.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getColumnName()
     * @see #getMRRuleValidValues()
     * @generated
     */
    public EAttribute getMRRuleValidValues_ColumnName() {
        return (EAttribute)mrRuleValidValuesEClass.getEStructuralFeatures().get(3);
    }

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues <em>MR Rules Deploy Valid Values</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>MR Rules Deploy Valid Values</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues
	 * @generated
	 */
	public EClass getMRRulesDeployValidValues() {
		return mrRulesDeployValidValuesEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues#getDbName <em>Db Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Db Name</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues#getDbName()
	 * @see #getMRRulesDeployValidValues()
	 * @generated
	 */
	public EAttribute getMRRulesDeployValidValues_DbName() {
		return (EAttribute)mrRulesDeployValidValuesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues#getSchemaName <em>Schema Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Schema Name</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues#getSchemaName()
	 * @see #getMRRulesDeployValidValues()
	 * @generated
	 */
	public EAttribute getMRRulesDeployValidValues_SchemaName() {
		return (EAttribute)mrRulesDeployValidValuesEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues#getTableName <em>Table Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Table Name</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues#getTableName()
	 * @see #getMRRulesDeployValidValues()
	 * @generated
	 */
	public EAttribute getMRRulesDeployValidValues_TableName() {
		return (EAttribute)mrRulesDeployValidValuesEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues#getColumnName <em>Column Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Column Name</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues#getColumnName()
	 * @see #getMRRulesDeployValidValues()
	 * @generated
	 */
	public EAttribute getMRRulesDeployValidValues_ColumnName() {
		return (EAttribute)mrRulesDeployValidValuesEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.msg.msgvalidation.MRRuleMessageLevel <em>MR Rule Message Level</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>MR Rule Message Level</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleMessageLevel
	 * @generated
	 */
	public EClass getMRRuleMessageLevel() {
		return mrRuleMessageLevelEClass;
	}

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind <em>MR Rule Co Exist Kind</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>MR Rule Co Exist Kind</em>'.
	 * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind
	 * @generated
	 */
	public EEnum getMRRuleCoExistKind() {
		return mrRuleCoExistKindEEnum;
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
    public MSGValidationFactory getMSGValidationFactory() {
        return (MSGValidationFactory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        mrRuleCoExistenceEClass = createEClass(0);
        createEAttribute(mrRuleCoExistenceEClass, 2);
        createEReference(mrRuleCoExistenceEClass, 3);

        mrRuleMessageCoExistenceEClass = createEClass(1);
        createEAttribute(mrRuleMessageCoExistenceEClass, 6);

        mrRuleConstraintsBaseEClass = createEClass(2);
        createEReference(mrRuleConstraintsBaseEClass, 2);

        mrRuleValueConstraintEClass = createEClass(3);
        createEAttribute(mrRuleValueConstraintEClass, 2);
        createEAttribute(mrRuleValueConstraintEClass, 3);

        mrRuleValueRangeConstraintEClass = createEClass(4);
        createEAttribute(mrRuleValueRangeConstraintEClass, 2);
        createEAttribute(mrRuleValueRangeConstraintEClass, 3);
        createEAttribute(mrRuleValueRangeConstraintEClass, 4);
        createEAttribute(mrRuleValueRangeConstraintEClass, 5);

        mrRuleCoExistenceConstraintsEClass = createEClass(5);
        createEAttribute(mrRuleCoExistenceConstraintsEClass, 4);

        mrRuleValueBaseEClass = createEClass(6);
        createEAttribute(mrRuleValueBaseEClass, 0);
        createEAttribute(mrRuleValueBaseEClass, 1);

        mrRuleSchemaLevelConstraintsEClass = createEClass(7);
        createEReference(mrRuleSchemaLevelConstraintsEClass, 3);

        mrRulesDeployBaseEClass = createEClass(8);
        createEAttribute(mrRulesDeployBaseEClass, 0);
        createEReference(mrRulesDeployBaseEClass, 1);

        mrRuleTypeEClass = createEClass(9);

        mrRulesDeployCoExistenceEClass = createEClass(10);
        createEAttribute(mrRulesDeployCoExistenceEClass, 2);

		mrRulesDeployMultiElementEClass = createEClass(11);
		createEAttribute(mrRulesDeployMultiElementEClass, 2);

		mrRulesDeployDependentElementsEClass = createEClass(12);
		createEAttribute(mrRulesDeployDependentElementsEClass, 0);
		createEReference(mrRulesDeployDependentElementsEClass, 1);

		mrRuleDeployMessageEClass = createEClass(13);
		createEAttribute(mrRuleDeployMessageEClass, 0);
		createEReference(mrRuleDeployMessageEClass, 1);

		mrRuleDeployMessageSetEClass = createEClass(14);
		createEAttribute(mrRuleDeployMessageSetEClass, 0);
		createEReference(mrRuleDeployMessageSetEClass, 1);

		mrRuleValidValuesEClass = createEClass(15);
        createEAttribute(mrRuleValidValuesEClass, 2);
        createEAttribute(mrRuleValidValuesEClass, 3);
        createEAttribute(mrRuleValidValuesEClass, 4);
        createEAttribute(mrRuleValidValuesEClass, 5);

		mrRulesDeployValidValuesEClass = createEClass(16);
		createEAttribute(mrRulesDeployValidValuesEClass, 2);
		createEAttribute(mrRulesDeployValidValuesEClass, 3);
		createEAttribute(mrRulesDeployValidValuesEClass, 4);
		createEAttribute(mrRulesDeployValidValuesEClass, 5);

		mrRuleMessageLevelEClass = createEClass(17);

        // Create enums
        mrRuleCoExistKindEEnum = createEEnum(18);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName("msgvalidation");
        setNsPrefix("msgvalidation");
        setNsURI("http://www.ibm.com/msgmodel/2003/MSGValidation");

        // Obtain other dependent packages
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel");

        // Add supertypes to classes
        mrRuleCoExistenceEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRRuleSchemaLevelBase());
        mrRuleMessageCoExistenceEClass.getESuperTypes().add(getMRRuleMessageLevel());
        mrRuleConstraintsBaseEClass.getESuperTypes().add(this.getMRRuleValueBase());
        mrRuleValueConstraintEClass.getESuperTypes().add(this.getMRRuleValueBase());
        mrRuleValueRangeConstraintEClass.getESuperTypes().add(this.getMRRuleValueBase());
        mrRuleCoExistenceConstraintsEClass.getESuperTypes().add(this.getMRRuleSchemaLevelConstraints());
        mrRuleSchemaLevelConstraintsEClass.getESuperTypes().add(this.getMRRuleConstraintsBase());
        mrRulesDeployCoExistenceEClass.getESuperTypes().add(this.getMRRulesDeployBase());
		mrRulesDeployMultiElementEClass.getESuperTypes().add(this.getMRRulesDeployBase());
        mrRuleValidValuesEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRRuleSchemaLevelBase());
		mrRulesDeployValidValuesEClass.getESuperTypes().add(this.getMRRulesDeployBase());
		mrRuleMessageLevelEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRRuleMessageLevelBase());
        mrRuleMessageLevelEClass.getESuperTypes().add(this.getMRRuleConstraintsBase());

        // Initialize classes and features; add operations and parameters
        initEClass(mrRuleCoExistenceEClass, MRRuleCoExistence.class, "MRRuleCoExistence", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMRRuleCoExistence_CoExistType(), this.getMRRuleCoExistKind(), "coExistType", null, 0, 1, MRRuleCoExistence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getMRRuleCoExistence_CoExist(), this.getMRRuleCoExistenceConstraints(), null, "coExist", null, 0, -1, MRRuleCoExistence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(mrRuleMessageCoExistenceEClass, MRRuleMessageCoExistence.class, "MRRuleMessageCoExistence", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMRRuleMessageCoExistence_CoExistElementPath(), ecorePackage.getEString(), "coExistElementPath", null, 0, 1, MRRuleMessageCoExistence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
        initEClass(mrRuleConstraintsBaseEClass, MRRuleConstraintsBase.class, "MRRuleConstraintsBase", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getMRRuleConstraintsBase_ValueConstraints(), this.getMRRuleValueBase(), null, "valueConstraints", null, 0, -1, MRRuleConstraintsBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(mrRuleValueConstraintEClass, MRRuleValueConstraint.class, "MRRuleValueConstraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMRRuleValueConstraint_SourceValue(), ecorePackage.getEString(), "sourceValue", null, 0, 1, MRRuleValueConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMRRuleValueConstraint_TargetValue(), ecorePackage.getEString(), "targetValue", null, 0, 1, MRRuleValueConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
        initEClass(mrRuleValueRangeConstraintEClass, MRRuleValueRangeConstraint.class, "MRRuleValueRangeConstraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMRRuleValueRangeConstraint_SourceRangeFrom(), ecorePackage.getEString(), "sourceRangeFrom", null, 0, 1, MRRuleValueRangeConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMRRuleValueRangeConstraint_SourceRangeTo(), ecorePackage.getEString(), "sourceRangeTo", null, 0, 1, MRRuleValueRangeConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMRRuleValueRangeConstraint_TargetRangeFrom(), ecorePackage.getEString(), "targetRangeFrom", null, 0, 1, MRRuleValueRangeConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMRRuleValueRangeConstraint_TargetRangeTo(), ecorePackage.getEString(), "targetRangeTo", null, 0, 1, MRRuleValueRangeConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(mrRuleCoExistenceConstraintsEClass, MRRuleCoExistenceConstraints.class, "MRRuleCoExistenceConstraints", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMRRuleCoExistenceConstraints_DependentOccurrences(), ecorePackage.getEInt(), "dependentOccurrences", null, 0, 1, MRRuleCoExistenceConstraints.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(mrRuleValueBaseEClass, MRRuleValueBase.class, "MRRuleValueBase", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMRRuleValueBase_DependentOccurrenceNumber(), ecorePackage.getEInt(), "dependentOccurrenceNumber", "0", 0, 1, MRRuleValueBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMRRuleValueBase_SourceOccurrenceNumber(), ecorePackage.getEInt(), "sourceOccurrenceNumber", "0", 0, 1, MRRuleValueBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(mrRuleSchemaLevelConstraintsEClass, MRRuleSchemaLevelConstraints.class, "MRRuleSchemaLevelConstraints", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getMRRuleSchemaLevelConstraints_Dependent(), theMSGCoreModelPackage.getMRBaseModelElement(), null, "dependent", null, 1, 1, MRRuleSchemaLevelConstraints.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(mrRulesDeployBaseEClass, MRRulesDeployBase.class, "MRRulesDeployBase", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMRRulesDeployBase_SourceElementPath(), ecorePackage.getEString(), "sourceElementPath", null, 0, 1, MRRulesDeployBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getMRRulesDeployBase_DependentElements(), this.getMRRulesDeployDependentElements(), null, "dependentElements", null, 0, -1, MRRulesDeployBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(mrRuleTypeEClass, MRRuleType.class, "MRRuleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(mrRulesDeployCoExistenceEClass, MRRulesDeployCoExistence.class, "MRRulesDeployCoExistence", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMRRulesDeployCoExistence_CoExistType(), this.getMRRuleCoExistKind(), "coExistType", null, 0, 1, MRRulesDeployCoExistence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRulesDeployMultiElementEClass, MRRulesDeployMultiElement.class, "MRRulesDeployMultiElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRulesDeployMultiElement_MultiElemType(), theMSGCoreModelPackage.getMRRuleMultiElementKind(), "multiElemType", null, 0, 1, MRRulesDeployMultiElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRulesDeployDependentElementsEClass, MRRulesDeployDependentElements.class, "MRRulesDeployDependentElements", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRulesDeployDependentElements_TargetElementPath(), ecorePackage.getEString(), "targetElementPath", null, 0, 1, MRRulesDeployDependentElements.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMRRulesDeployDependentElements_Constraints(), this.getMRRuleValueBase(), null, "constraints", null, 0, -1, MRRulesDeployDependentElements.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleDeployMessageEClass, MRRuleDeployMessage.class, "MRRuleDeployMessage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleDeployMessage_MessageName(), ecorePackage.getEString(), "messageName", null, 0, 1, MRRuleDeployMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMRRuleDeployMessage_ValidationRules(), this.getMRRulesDeployBase(), null, "validationRules", null, 0, -1, MRRuleDeployMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleDeployMessageSetEClass, MRRuleDeployMessageSet.class, "MRRuleDeployMessageSet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleDeployMessageSet_MsetName(), ecorePackage.getEString(), "msetName", null, 0, 1, MRRuleDeployMessageSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMRRuleDeployMessageSet_Messages(), this.getMRRuleDeployMessage(), null, "messages", null, 0, -1, MRRuleDeployMessageSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(mrRuleValidValuesEClass, MRRuleValidValues.class, "MRRuleValidValues", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMRRuleValidValues_DbName(), ecorePackage.getEString(), "dbName", null, 0, 1, MRRuleValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMRRuleValidValues_SchemaName(), ecorePackage.getEString(), "schemaName", null, 0, 1, MRRuleValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMRRuleValidValues_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, MRRuleValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMRRuleValidValues_ColumnName(), ecorePackage.getEString(), "columnName", null, 0, 1, MRRuleValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(mrRulesDeployValidValuesEClass, MRRulesDeployValidValues.class, "MRRulesDeployValidValues", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRulesDeployValidValues_DbName(), ecorePackage.getEString(), "dbName", null, 0, 1, MRRulesDeployValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRulesDeployValidValues_SchemaName(), ecorePackage.getEString(), "schemaName", null, 0, 1, MRRulesDeployValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRulesDeployValidValues_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, MRRulesDeployValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRulesDeployValidValues_ColumnName(), ecorePackage.getEString(), "columnName", null, 0, 1, MRRulesDeployValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleMessageLevelEClass, MRRuleMessageLevel.class, "MRRuleMessageLevel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // Initialize enums and add enum literals
        initEEnum(mrRuleCoExistKindEEnum, MRRuleCoExistKind.class, "MRRuleCoExistKind");
        addEEnumLiteral(mrRuleCoExistKindEEnum, MRRuleCoExistKind.ALL_MUST_BE_PRESENT_LITERAL);
        addEEnumLiteral(mrRuleCoExistKindEEnum, MRRuleCoExistKind.AT_LEAST_ONE_MUST_BE_PRESENT_LITERAL);

        // Create resource
        createResource("http://www.ibm.com/msgmodel/2003/MSGValidation");
	}

} //MSGValidationPackageImpl
