package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.ModelFactoryImpl;
import com.ibm.etools.rad.model.core.impl.ModelPackageImpl;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {
  private EClass classAbstractMenuItem = null;
  private EClass classAction = null;
  private EClass classActionDescriptor = null;
  private EClass classActionDescriptorPart = null;
  private EClass classActionDescriptorStore = null;
  private EClass classActionMapping = null;
  private EClass classActionParameter = null;
  private EClass classActionParameterList = null;
  private EClass classActionRecieverType = null;
  private EClass classAlphanumFieldDescriptor = null;
  private EClass classBooleanFieldDescriptor = null;
  private EClass classBusinessLogic = null;
  private EClass classBusinessLogicUnit = null;
  private EClass classCaption = null;
  private EClass classCaptionParameter = null;
  private EClass classCaptionParameterStore = null;
  private EClass classComponentEntryPoint = null;
  private EClass classComponentOccurrence = null;
  private EClass classCompoundVariable = null;
  private EClass classCondition = null;
  private EClass classConstantField = null;
  private EClass classConstantStore = null;

  protected void initializeAllClasses() {
    initClassAbstractMenuItem();
    initClassAction();
    initClassActionDescriptor();
    initClassActionDescriptorPart();
    initClassActionDescriptorStore();
    initClassActionMapping();
    initClassActionParameter();
    initClassActionParameterList();
    initClassActionRecieverType();
    initClassAlphanumFieldDescriptor();
    initClassBooleanFieldDescriptor();
    initClassBusinessLogic();
    initClassBusinessLogicUnit();
    initClassCaption();
    initClassCaptionParameter();
    initClassCaptionParameterStore();
    initClassComponentEntryPoint();
    initClassComponentOccurrence();
    initClassCompoundVariable();
    initClassCondition();
    initClassConstantField();
    initClassConstantStore();
    initClassCoreActionDescriptor();
    initClassCoreTypeDescriptor();
    initClassCoreTypeVariable();
    initClassDataDomainMapping();
    initClassDataInterface();
    initClassDataReference();
    initClassDataSource();
    initClassDataSourceMapping();
    initClassDataSourceTypeDescriptor();
    initClassDataView();
    initClassDataViewVariable();
    initClassDateFieldDescriptor();
    initClassDomainActionDescriptor();
    initClassDomainTypeDescriptor();
    initClassDomainTypeVariable();
    initClassDynamicValueTable();
    initClassEntityType();
    initClassEntryPoint();
    initClassErrorState();
    initClassExitPoint();
    initClassExitState();
    initClassExternalRADMenuItem();
    initClassField();
    initClassFieldDescriptor();
    initClassFieldDisplay();
    initClassFieldDisplayContentConstraint();
    initClassFieldMapping();
    initClassFlowEntityType();
    initClassFlowEntryReference();
    initClassFlowExitPoint();
    initClassFlowExitReference();
    initClassFlowOccurrence();
    initClassFormDisplay();
    initClassFormView();
    initClassImageFieldDescriptor();
    initClassInteractionUnit();
    initClassIteration();
    initClassJBDataSetMapping();
    initClassJBDataSourceMapping();
    initClassJBField();
    initClassJBFieldMapping();
    initClassJBJarFile();
    initClassJBMethod();
    initClassJBMethodMapping();
    initClassJavaBean();
    initClassKeyField();
    initClassListView();
    initClassMenuData();
    initClassMenuView();
    initClassNumFieldDescriptor();
    initClassParameterType();
    initClassPersistantValueTable();
    initClassPersistentField();
    initClassProjectStore();
    initClassRADBase();
    initClassRADComponent();
    initClassRADConstraint();
    initClassRADDisplay();
    initClassRADEntity();
    initClassRADExpression();
    initClassRADLabel();
    initClassRADLink();
    initClassRADMenuEntry();
    initClassRADMenuItem();
    initClassRADProject();
    initClassRADSubMenu();
    initClassRADVariable();
    initClassRADView();
    initClassRDBDataSourceMapping();
    initClassRDBDomainMapping();
    initClassRDBFieldMapping();
    initClassRGBValue();
    initClassReceiverTypeMatchConstracint();
    initClassReturnValueProperties();
    initClassSQLStatementMapping();
    initClassSequence();
    initClassSimpleVariable();
    initClassStatement();
    initClassStaticValueTable();
    initClassTimeFieldDescriptor();
    initClassTimestampDescriptor();
    initClassTitle();
    initClassTransientField();
    initClassTransientValueTable();
    initClassTrigger();
    initClassTriggerDisplay();
    initClassTriggerNode();
    initClassTypeDependencyConstraint();
    initClassTypeDescriptor();
    initClassTypeDescriptorStore();
    initClassValidTypeConstraint();
    initClassValueTable();
    initClassVectorFieldDescriptor();
    initClassViewDataStore();
    initClassViewField();
    initClassAccessLevelType();
    initClassActionDescriptorCategoryType();
    initClassControlStructureType();
    initClassDomainActionDescriptorAccessType();
    initClassDomainActionDescriptorType();
    initClassFieldSizingType();
    initClassFormDisplayType();
    initClassFunctionIDType();
    initClassListViewSelectionType();
    initClassTriggerDisplayType();
    initClassViewAlignmentType();
    initClassViewDisplayType();
    initClassViewLabelDisplayType();
    initClassViewOrientationType();
    initClassViewSizingType();
  }

  protected void initializeAllClassLinks() {
    initLinksAbstractMenuItem();
    initLinksAction();
    initLinksActionDescriptor();
    initLinksActionDescriptorPart();
    initLinksActionDescriptorStore();
    initLinksActionMapping();
    initLinksActionParameter();
    initLinksActionParameterList();
    initLinksActionRecieverType();
    initLinksAlphanumFieldDescriptor();
    initLinksBooleanFieldDescriptor();
    initLinksBusinessLogic();
    initLinksBusinessLogicUnit();
    initLinksCaption();
    initLinksCaptionParameter();
    initLinksCaptionParameterStore();
    initLinksComponentEntryPoint();
    initLinksComponentOccurrence();
    initLinksCompoundVariable();
    initLinksCondition();
    initLinksConstantField();
    initLinksConstantStore();
    initLinksCoreActionDescriptor();
    initLinksCoreTypeDescriptor();
    initLinksCoreTypeVariable();
    initLinksDataDomainMapping();
    initLinksDataInterface();
    initLinksDataReference();
    initLinksDataSource();
    initLinksDataSourceMapping();
    initLinksDataSourceTypeDescriptor();
    initLinksDataView();
    initLinksDataViewVariable();
    initLinksDateFieldDescriptor();
    initLinksDomainActionDescriptor();
    initLinksDomainTypeDescriptor();
    initLinksDomainTypeVariable();
    initLinksDynamicValueTable();
    initLinksEntityType();
    initLinksEntryPoint();
    initLinksErrorState();
    initLinksExitPoint();
    initLinksExitState();
    initLinksExternalRADMenuItem();
    initLinksField();
    initLinksFieldDescriptor();
    initLinksFieldDisplay();
    initLinksFieldDisplayContentConstraint();
    initLinksFieldMapping();
    initLinksFlowEntityType();
    initLinksFlowEntryReference();
    initLinksFlowExitPoint();
    initLinksFlowExitReference();
    initLinksFlowOccurrence();
    initLinksFormDisplay();
    initLinksFormView();
    initLinksImageFieldDescriptor();
    initLinksInteractionUnit();
    initLinksIteration();
    initLinksJBDataSetMapping();
    initLinksJBDataSourceMapping();
    initLinksJBField();
    initLinksJBFieldMapping();
    initLinksJBJarFile();
    initLinksJBMethod();
    initLinksJBMethodMapping();
    initLinksJavaBean();
    initLinksKeyField();
    initLinksListView();
    initLinksMenuData();
    initLinksMenuView();
    initLinksNumFieldDescriptor();
    initLinksParameterType();
    initLinksPersistantValueTable();
    initLinksPersistentField();
    initLinksProjectStore();
    initLinksRADBase();
    initLinksRADComponent();
    initLinksRADConstraint();
    initLinksRADDisplay();
    initLinksRADEntity();
    initLinksRADExpression();
    initLinksRADLabel();
    initLinksRADLink();
    initLinksRADMenuEntry();
    initLinksRADMenuItem();
    initLinksRADProject();
    initLinksRADSubMenu();
    initLinksRADVariable();
    initLinksRADView();
    initLinksRDBDataSourceMapping();
    initLinksRDBDomainMapping();
    initLinksRDBFieldMapping();
    initLinksRGBValue();
    initLinksReceiverTypeMatchConstracint();
    initLinksReturnValueProperties();
    initLinksSQLStatementMapping();
    initLinksSequence();
    initLinksSimpleVariable();
    initLinksStatement();
    initLinksStaticValueTable();
    initLinksTimeFieldDescriptor();
    initLinksTimestampDescriptor();
    initLinksTitle();
    initLinksTransientField();
    initLinksTransientValueTable();
    initLinksTrigger();
    initLinksTriggerDisplay();
    initLinksTriggerNode();
    initLinksTypeDependencyConstraint();
    initLinksTypeDescriptor();
    initLinksTypeDescriptorStore();
    initLinksValidTypeConstraint();
    initLinksValueTable();
    initLinksVectorFieldDescriptor();
    initLinksViewDataStore();
    initLinksViewField();
    initLinksAccessLevelType();
    initLinksActionDescriptorCategoryType();
    initLinksControlStructureType();
    initLinksDomainActionDescriptorAccessType();
    initLinksDomainActionDescriptorType();
    initLinksFieldSizingType();
    initLinksFormDisplayType();
    initLinksFunctionIDType();
    initLinksListViewSelectionType();
    initLinksTriggerDisplayType();
    initLinksViewAlignmentType();
    initLinksViewDisplayType();
    initLinksViewLabelDisplayType();
    initLinksViewOrientationType();
    initLinksViewSizingType();
  }

  public Extent refExtent() {
    Extent refExtent = super.refExtent();
    if (refExtent == null) {
      refExtent = new ExtentAutoKeyImpl();
      ResourceFactoryRegister
        .getFactory("core.xmi")
        .makeResource("core.xmi", refExtent);
      ((List) refExtent).add(this);
    }
    return refExtent;
  }

  public Resource refResource() {
    Resource resource = super.refResource();
    if (resource == null) {
      resource = refExtent().getResource();
    }
    return resource;
  }

  public RefFactory getFactory() {
    EFactory factory = getEFactoryInstance();
    if (factory != null) {
      return factory;
    }
    factory = new ModelFactoryImpl();
    setEFactoryInstance(factory);
    return factory;
  }

  private static boolean isPackageInitialized = false;

  protected static boolean isPackageInitialized() {
    return isPackageInitialized;
  }

  protected static void markPackageInitialized() {
    isPackageInitialized = true;
  }

  public static void init() {
    if (isPackageInitialized())
      return;
    ModelPackage generationPackage = null;
    markPackageInitialized();

    //Obtain instance of this package
    try {
      generationPackage = (ModelPackage) RefRegister.getPackage("core.xmi");
    } catch (PackageNotRegisteredException e) {
      EPackage instance = new ModelPackageImpl();
      if (instance.getEFactoryInstance() == null)
        instance.setEFactoryInstance(new ModelFactoryImpl());
    }
  }

  /**
   * the EClass <code>AbstractMenuItem</code>
   * @generated
   */
  public EClass getAbstractMenuItem() {
    if (classAbstractMenuItem == null) {
      classAbstractMenuItem = createAbstractMenuItem();
    }
    return classAbstractMenuItem;
  }
  /**
   * the EClass <code>Action</code>
   * @generated
   */
  public EClass getAction() {
    if (classAction == null) {
      classAction = createAction();
    }
    return classAction;
  }
  /**
   * the EReference <code>Action:ActionDescriptor</code>
   * @generated
   */
  public EReference getAction_ActionDescriptor() {
    return (EReference) getAction().getEFeature(0, 1, "core.xmi");
  }
  /**
   * the EReference <code>Action:Reciever</code>
   * @generated
   */
  public EReference getAction_Reciever() {
    return (EReference) getAction().getEFeature(1, 1, "core.xmi");
  }
  /**
   * the EReference <code>Action:Parameters</code>
   * @generated
   */
  public EReference getAction_Parameters() {
    return (EReference) getAction().getEFeature(2, 1, "core.xmi");
  }
  /**
   * the EReference <code>Action:ReturnedValue</code>
   * @generated
   */
  public EReference getAction_ReturnedValue() {
    return (EReference) getAction().getEFeature(3, 1, "core.xmi");
  }
  /**
   * the EClass <code>ActionDescriptor</code>
   * @generated
   */
  public EClass getActionDescriptor() {
    if (classActionDescriptor == null) {
      classActionDescriptor = createActionDescriptor();
    }
    return classActionDescriptor;
  }
  /**
   * the EAttribute <code>ActionDescriptor:Category</code>
   * @generated
   */
  public EAttribute getActionDescriptor_Category() {
    return (EAttribute) getActionDescriptor().getEFeature(0, 2, "core.xmi");
  }
  /**
   * the EAttribute <code>ActionDescriptor:CategoryName</code>
   * @generated
   */
  public EAttribute getActionDescriptor_CategoryName() {
    return (EAttribute) getActionDescriptor().getEFeature(1, 2, "core.xmi");
  }
  /**
   * the EReference <code>ActionDescriptor:ReturnedValue</code>
   * @generated
   */
  public EReference getActionDescriptor_ReturnedValue() {
    return (EReference) getActionDescriptor().getEFeature(2, 2, "core.xmi");
  }
  /**
   * the EReference <code>ActionDescriptor:Parameters</code>
   * @generated
   */
  public EReference getActionDescriptor_Parameters() {
    return (EReference) getActionDescriptor().getEFeature(3, 2, "core.xmi");
  }
  /**
   * the EReference <code>ActionDescriptor:ReturnValueProperties</code>
   * @generated
   */
  public EReference getActionDescriptor_ReturnValueProperties() {
    return (EReference) getActionDescriptor().getEFeature(4, 2, "core.xmi");
  }
  /**
   * the EClass <code>ActionDescriptorPart</code>
   * @generated
   */
  public EClass getActionDescriptorPart() {
    if (classActionDescriptorPart == null) {
      classActionDescriptorPart = createActionDescriptorPart();
    }
    return classActionDescriptorPart;
  }
  /**
   * the EAttribute <code>ActionDescriptorPart:IsMandatory</code>
   * @generated
   */
  public EAttribute getActionDescriptorPart_IsMandatory() {
    return (EAttribute) getActionDescriptorPart().getEFeature(0, 3, "core.xmi");
  }
  /**
   * the EClass <code>ActionDescriptorStore</code>
   * @generated
   */
  public EClass getActionDescriptorStore() {
    if (classActionDescriptorStore == null) {
      classActionDescriptorStore = createActionDescriptorStore();
    }
    return classActionDescriptorStore;
  }
  /**
   * the EReference <code>ActionDescriptorStore:ActionDescriptors</code>
   * @generated
   */
  public EReference getActionDescriptorStore_ActionDescriptors() {
    return (EReference) getActionDescriptorStore().getEFeature(
      0,
      4,
      "core.xmi");
  }
  /**
   * the EReference <code>ActionDescriptorStore:ActionRecieverType</code>
   * @generated
   */
  public EReference getActionDescriptorStore_ActionRecieverType() {
    return (EReference) getActionDescriptorStore().getEFeature(
      1,
      4,
      "core.xmi");
  }
  /**
   * the EClass <code>ActionMapping</code>
   * @generated
   */
  public EClass getActionMapping() {
    if (classActionMapping == null) {
      classActionMapping = createActionMapping();
    }
    return classActionMapping;
  }
  /**
   * the EClass <code>ActionParameter</code>
   * @generated
   */
  public EClass getActionParameter() {
    if (classActionParameter == null) {
      classActionParameter = createActionParameter();
    }
    return classActionParameter;
  }
  /**
   * the EReference <code>ActionParameter:Parameter</code>
   * @generated
   */
  public EReference getActionParameter_Parameter() {
    return (EReference) getActionParameter().getEFeature(0, 6, "core.xmi");
  }
  /**
   * the EClass <code>ActionParameterList</code>
   * @generated
   */
  public EClass getActionParameterList() {
    if (classActionParameterList == null) {
      classActionParameterList = createActionParameterList();
    }
    return classActionParameterList;
  }
  /**
   * the EReference <code>ActionParameterList:Parameters</code>
   * @generated
   */
  public EReference getActionParameterList_Parameters() {
    return (EReference) getActionParameterList().getEFeature(0, 7, "core.xmi");
  }
  /**
   * the EClass <code>ActionRecieverType</code>
   * @generated
   */
  public EClass getActionRecieverType() {
    if (classActionRecieverType == null) {
      classActionRecieverType = createActionRecieverType();
    }
    return classActionRecieverType;
  }
  /**
   * the EAttribute <code>ActionRecieverType:RecieverType</code>
   * @generated
   */
  public EAttribute getActionRecieverType_RecieverType() {
    return (EAttribute) getActionRecieverType().getEFeature(0, 8, "core.xmi");
  }
  /**
   * the EReference <code>ActionRecieverType:ActionDescriptors</code>
   * @generated
   */
  public EReference getActionRecieverType_ActionDescriptors() {
    return (EReference) getActionRecieverType().getEFeature(1, 8, "core.xmi");
  }
  /**
   * the EClass <code>AlphanumFieldDescriptor</code>
   * @generated
   */
  public EClass getAlphanumFieldDescriptor() {
    if (classAlphanumFieldDescriptor == null) {
      classAlphanumFieldDescriptor = createAlphanumFieldDescriptor();
    }
    return classAlphanumFieldDescriptor;
  }
  /**
   * the EAttribute <code>AlphanumFieldDescriptor:Length</code>
   * @generated
   */
  public EAttribute getAlphanumFieldDescriptor_Length() {
    return (EAttribute) getAlphanumFieldDescriptor().getEFeature(
      0,
      9,
      "core.xmi");
  }
  /**
   * the EAttribute <code>AlphanumFieldDescriptor:InitialValue</code>
   * @generated
   */
  public EAttribute getAlphanumFieldDescriptor_InitialValue() {
    return (EAttribute) getAlphanumFieldDescriptor().getEFeature(
      1,
      9,
      "core.xmi");
  }
  /**
   * the EClass <code>BooleanFieldDescriptor</code>
   * @generated
   */
  public EClass getBooleanFieldDescriptor() {
    if (classBooleanFieldDescriptor == null) {
      classBooleanFieldDescriptor = createBooleanFieldDescriptor();
    }
    return classBooleanFieldDescriptor;
  }
  /**
   * the EAttribute <code>BooleanFieldDescriptor:InitialValue</code>
   * @generated
   */
  public EAttribute getBooleanFieldDescriptor_InitialValue() {
    return (EAttribute) getBooleanFieldDescriptor().getEFeature(
      0,
      10,
      "core.xmi");
  }
  /**
   * the EClass <code>BusinessLogic</code>
   * @generated
   */
  public EClass getBusinessLogic() {
    if (classBusinessLogic == null) {
      classBusinessLogic = createBusinessLogic();
    }
    return classBusinessLogic;
  }
  /**
   * the EReference <code>BusinessLogic:Sequence</code>
   * @generated
   */
  public EReference getBusinessLogic_Sequence() {
    return (EReference) getBusinessLogic().getEFeature(0, 11, "core.xmi");
  }
  /**
   * the EReference <code>BusinessLogic:Variables</code>
   * @generated
   */
  public EReference getBusinessLogic_Variables() {
    return (EReference) getBusinessLogic().getEFeature(1, 11, "core.xmi");
  }
  /**
   * the EClass <code>BusinessLogicUnit</code>
   * @generated
   */
  public EClass getBusinessLogicUnit() {
    if (classBusinessLogicUnit == null) {
      classBusinessLogicUnit = createBusinessLogicUnit();
    }
    return classBusinessLogicUnit;
  }
  /**
   * the EReference <code>BusinessLogicUnit:EntryPoint</code>
   * @generated
   */
  public EReference getBusinessLogicUnit_EntryPoint() {
    return (EReference) getBusinessLogicUnit().getEFeature(0, 12, "core.xmi");
  }
  /**
   * the EReference <code>BusinessLogicUnit:ErrorState</code>
   * @generated
   */
  public EReference getBusinessLogicUnit_ErrorState() {
    return (EReference) getBusinessLogicUnit().getEFeature(1, 12, "core.xmi");
  }
  /**
   * the EReference <code>BusinessLogicUnit:ExitStates</code>
   * @generated
   */
  public EReference getBusinessLogicUnit_ExitStates() {
    return (EReference) getBusinessLogicUnit().getEFeature(2, 12, "core.xmi");
  }
  /**
   * the EClass <code>Caption</code>
   * @generated
   */
  public EClass getCaption() {
    if (classCaption == null) {
      classCaption = createCaption();
    }
    return classCaption;
  }
  /**
   * the EAttribute <code>Caption:Caption</code>
   * @generated
   */
  public EAttribute getCaption_Caption() {
    return (EAttribute) getCaption().getEFeature(0, 13, "core.xmi");
  }
  /**
   * the EAttribute <code>Caption:IsConstant</code>
   * @generated
   */
  public EAttribute getCaption_IsConstant() {
    return (EAttribute) getCaption().getEFeature(1, 13, "core.xmi");
  }
  /**
   * the EReference <code>Caption:CaptionParameter</code>
   * @generated
   */
  public EReference getCaption_CaptionParameter() {
    return (EReference) getCaption().getEFeature(2, 13, "core.xmi");
  }
  /**
   * the EClass <code>CaptionParameter</code>
   * @generated
   */
  public EClass getCaptionParameter() {
    if (classCaptionParameter == null) {
      classCaptionParameter = createCaptionParameter();
    }
    return classCaptionParameter;
  }
  /**
   * the EAttribute <code>CaptionParameter:Value</code>
   * @generated
   */
  public EAttribute getCaptionParameter_Value() {
    return (EAttribute) getCaptionParameter().getEFeature(0, 14, "core.xmi");
  }
  /**
   * the EClass <code>CaptionParameterStore</code>
   * @generated
   */
  public EClass getCaptionParameterStore() {
    if (classCaptionParameterStore == null) {
      classCaptionParameterStore = createCaptionParameterStore();
    }
    return classCaptionParameterStore;
  }
  /**
   * the EReference <code>CaptionParameterStore:CaptionParameter</code>
   * @generated
   */
  public EReference getCaptionParameterStore_CaptionParameter() {
    return (EReference) getCaptionParameterStore().getEFeature(
      0,
      15,
      "core.xmi");
  }
  /**
   * the EClass <code>ComponentEntryPoint</code>
   * @generated
   */
  public EClass getComponentEntryPoint() {
    if (classComponentEntryPoint == null) {
      classComponentEntryPoint = createComponentEntryPoint();
    }
    return classComponentEntryPoint;
  }
  /**
   * the EReference <code>ComponentEntryPoint:RADComponent</code>
   * @generated
   */
  public EReference getComponentEntryPoint_RADComponent() {
    return (EReference) getComponentEntryPoint().getEFeature(0, 16, "core.xmi");
  }
  /**
   * the EReference <code>ComponentEntryPoint:FirstEntityReference</code>
   * @generated
   */
  public EReference getComponentEntryPoint_FirstEntityReference() {
    return (EReference) getComponentEntryPoint().getEFeature(
      1,
      16,
      "core.xmi");
  }
  /**
   * the EClass <code>ComponentOccurrence</code>
   * @generated
   */
  public EClass getComponentOccurrence() {
    if (classComponentOccurrence == null) {
      classComponentOccurrence = createComponentOccurrence();
    }
    return classComponentOccurrence;
  }
  /**
   * the EReference <code>ComponentOccurrence:RADComponent</code>
   * @generated
   */
  public EReference getComponentOccurrence_RADComponent() {
    return (EReference) getComponentOccurrence().getEFeature(
      0,
      17,
      "core.xmi");
  }
  /**
   * the EClass <code>CompoundVariable</code>
   * @generated
   */
  public EClass getCompoundVariable() {
    if (classCompoundVariable == null) {
      classCompoundVariable = createCompoundVariable();
    }
    return classCompoundVariable;
  }
  /**
   * the EReference <code>CompoundVariable:DataSourceTypeDescriptor</code>
   * @generated
   */
  public EReference getCompoundVariable_DataSourceTypeDescriptor() {
    return (EReference) getCompoundVariable().getEFeature(0, 18, "core.xmi");
  }
  /**
   * the EReference <code>CompoundVariable:Size</code>
   * @generated
   */
  public EReference getCompoundVariable_Size() {
    return (EReference) getCompoundVariable().getEFeature(1, 18, "core.xmi");
  }
  /**
   * the EClass <code>Condition</code>
   * @generated
   */
  public EClass getCondition() {
    if (classCondition == null) {
      classCondition = createCondition();
    }
    return classCondition;
  }
  /**
   * the EReference <code>Condition:RADExpression</code>
   * @generated
   */
  public EReference getCondition_RADExpression() {
    return (EReference) getCondition().getEFeature(0, 19, "core.xmi");
  }
  /**
   * the EReference <code>Condition:If</code>
   * @generated
   */
  public EReference getCondition_If() {
    return (EReference) getCondition().getEFeature(1, 19, "core.xmi");
  }
  /**
   * the EReference <code>Condition:Else</code>
   * @generated
   */
  public EReference getCondition_Else() {
    return (EReference) getCondition().getEFeature(2, 19, "core.xmi");
  }
  /**
   * the EClass <code>ConstantField</code>
   * @generated
   */
  public EClass getConstantField() {
    if (classConstantField == null) {
      classConstantField = createConstantField();
    }
    return classConstantField;
  }
  /**
   * the EClass <code>ConstantStore</code>
   * @generated
   */
  public EClass getConstantStore() {
    if (classConstantStore == null) {
      classConstantStore = createConstantStore();
    }
    return classConstantStore;
  }
  /**
   * the EReference <code>ConstantStore:ConstantField</code>
   * @generated
   */
  public EReference getConstantStore_ConstantField() {
    return (EReference) getConstantStore().getEFeature(0, 21, "core.xmi");
  }
}
