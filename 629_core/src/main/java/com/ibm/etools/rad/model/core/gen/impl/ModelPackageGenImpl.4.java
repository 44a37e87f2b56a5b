package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {

  //
  //  Class Instance Descriptor variables
  //
  private EClass classMenuData = null;
  private EClass classMenuView = null;
  private EClass classNumFieldDescriptor = null;
  private EClass classParameterType = null;
  private EClass classPersistantValueTable = null;
  private EClass classPersistentField = null;
  private EClass classProjectStore = null;
  private EClass classRadBase = null;
  private EClass classRadComponent = null;
  private EClass classRadConstraint = null;
  private EClass classRadDisplay = null;
  private EClass classRadEntity = null;
  private EClass classRadExpression = null;
  private EClass classRadLabel = null;
  private EClass classRadLink = null;
  private EClass classRadMenuEntry = null;
  private EClass classRadMenuItem = null;
  private EClass classRadProject = null;
  private EClass classRadSubMenu = null;
  private EClass classRadVariable = null;
  private EClass classRadView = null;
  private EClass classRdbDataSourceMapping = null;
  private EClass classRdbDomainMapping = null;
  private EClass classRdbFieldMapping = null;
  private EClass classRgbValue = null;
  private EClass classReceiverTypeMatchConstracint = null;
  private EClass classReturnValueProperties = null;
  private EClass classSqlStatementMapping = null;
  private EClass classSequence = null;
  private EClass classSimpleVariable = null;
  private EClass classStatement = null;
  private EClass classStaticValueTable = null;
  private EClass classTimeFieldDescriptor = null;
  private EClass classTimestampDescriptor = null;
  private EClass classTitle = null;
  private EClass classTransientField = null;
  private EClass classTransientValueTable = null;
  private EClass classTrigger = null;
  private EClass classTriggerDisplay = null;
  private EClass classTriggerNode = null;
  private EClass classTypeDependencyConstraint = null;
  private EClass classTypeDescriptor = null;
  private EClass classTypeDescriptorStore = null;
  private EClass classValidTypeConstraint = null;
  private EClass classValueTable = null;
  private EClass classVectorFieldDescriptor = null;
  private EClass classViewDataStore = null;


  public EAttribute getListView_Layout() {
    return (EAttribute)getListView().getEFeature(5, 68, "core.xmi");
  }


  public EClass getMenuData() {
    if (classMenuData==null) classMenuData = createMenuData();
    return classMenuData;    
  }

  public EClass getMenuView() {
    if (classMenuView==null) classMenuView = createMenuView();
    return classMenuView;    
  }


  public EReference getMenuView_Menu() {
    return (EReference)getMenuView().getEFeature(0, 70, "core.xmi");
  }


  public EReference getMenuView_MenuData() {
    return (EReference)getMenuView().getEFeature(1, 70, "core.xmi");
  }


  public EClass getNumFieldDescriptor() {
    if (classNumFieldDescriptor==null) classNumFieldDescriptor = createNumFieldDescriptor();
    return classNumFieldDescriptor;    
  }


  public EAttribute getNumFieldDescriptor_LeftDigit() {
    return (EAttribute)getNumFieldDescriptor().getEFeature(0, 71, "core.xmi");
  }


  public EAttribute getNumFieldDescriptor_RightDigit() {
    return (EAttribute)getNumFieldDescriptor().getEFeature(1, 71, "core.xmi");
  }


  public EAttribute getNumFieldDescriptor_InitialValue() {
    return (EAttribute)getNumFieldDescriptor().getEFeature(2, 71, "core.xmi");
  }


  public EClass getParameterType() {
    if (classParameterType==null) classParameterType = createParameterType();
    return classParameterType;    
  }


  public EAttribute getParameterType_IsList() {
    return (EAttribute)getParameterType().getEFeature(0, 72, "core.xmi");
  }


  public EReference getParameterType_Type() {
    return (EReference)getParameterType().getEFeature(1, 72, "core.xmi");
  }


  public EClass getPersistantValueTable() {
    if (classPersistantValueTable==null) classPersistantValueTable = createPersistantValueTable();
    return classPersistantValueTable;    
  }


  public EReference getPersistantValueTable_DomainActionDescriptor() {
    return (EReference)getPersistantValueTable().getEFeature(0, 73, "core.xmi");
  }


  public EReference getPersistantValueTable_Values() {
    return (EReference)getPersistantValueTable().getEFeature(1, 73, "core.xmi");
  }


  public EClass getPersistentField() {
    if (classPersistentField==null) classPersistentField = createPersistentField();
    return classPersistentField;    
  }


  public EAttribute getPersistentField_AccessLevel() {
    return (EAttribute)getPersistentField().getEFeature(0, 74, "core.xmi");
  }


  public EReference getPersistentField_FieldMapping() {
    return (EReference)getPersistentField().getEFeature(1, 74, "core.xmi");
  }


  public EClass getProjectStore() {
    if (classProjectStore==null) classProjectStore = createProjectStore();
    return classProjectStore;    
  }


  public EReference getProjectStore_TypeDescriptorStore() {
    return (EReference)getProjectStore().getEFeature(0, 75, "core.xmi");
  }


  public EReference getProjectStore_ActionDescriptorStore() {
    return (EReference)getProjectStore().getEFeature(1, 75, "core.xmi");
  }


  public EReference getProjectStore_CaptionParameterStore() {
    return (EReference)getProjectStore().getEFeature(2, 75, "core.xmi");
  }


  public EReference getProjectStore_ConstantStore() {
    return (EReference)getProjectStore().getEFeature(3, 75, "core.xmi");
  }


  public EClass getRADBase() {
    if (classRadBase==null) classRadBase = createRADBase();
    return classRadBase;    
  }


  public EAttribute getRADBase_Id() {
    return (EAttribute)getRADBase().getEFeature(0, 76, "core.xmi");
  }


  public EAttribute getRADBase_GenerationLevel() {
    return (EAttribute)getRADBase().getEFeature(1, 76, "core.xmi");
  }


  public EAttribute getRADBase_Version() {
    return (EAttribute)getRADBase().getEFeature(2, 76, "core.xmi");
  }


  public EReference getRADBase_Constraints() {
    return (EReference)getRADBase().getEFeature(3, 76, "core.xmi");
  }


  public EClass getRADComponent() {
    if (classRadComponent==null) classRadComponent = createRADComponent();
    return classRadComponent;    
  }


  public EAttribute getRADComponent_PatternName() {
    return (EAttribute)getRADComponent().getEFeature(0, 77, "core.xmi");
  }


  public EAttribute getRADComponent_IsPattern() {
    return (EAttribute)getRADComponent().getEFeature(1, 77, "core.xmi");
  }


  public EReference getRADComponent_InteractionUnits() {
    return (EReference)getRADComponent().getEFeature(2, 77, "core.xmi");
  }


  public EReference getRADComponent_ComponentOccurrences() {
    return (EReference)getRADComponent().getEFeature(3, 77, "core.xmi");
  }


  public EReference getRADComponent_DataInterface() {
    return (EReference)getRADComponent().getEFeature(4, 77, "core.xmi");
  }


  public EReference getRADComponent_EntryPoints() {
    return (EReference)getRADComponent().getEFeature(5, 77, "core.xmi");
  }


  public EReference getRADComponent_Default() {
    return (EReference)getRADComponent().getEFeature(6, 77, "core.xmi");
  }


  public EClass getRADConstraint() {
    if (classRadConstraint==null) classRadConstraint = createRADConstraint();
    return classRadConstraint;    
  }


  public EReference getRADConstraint_RADBase() {
    return (EReference)getRADConstraint().getEFeature(0, 78, "core.xmi");
  }


  public EClass getRADDisplay() {
    if (classRadDisplay==null) classRadDisplay = createRADDisplay();
    return classRadDisplay;    
  }


  public EReference getRADDisplay_Caption() {
    return (EReference)getRADDisplay().getEFeature(0, 79, "core.xmi");
  }


  public EClass getRADEntity() {
    if (classRadEntity==null) classRadEntity = createRADEntity();
    return classRadEntity;    
  }


  public EAttribute getRADEntity_Name() {
    return (EAttribute)getRADEntity().getEFeature(0, 80, "core.xmi");
  }


  public EAttribute getRADEntity_Description() {
    return (EAttribute)getRADEntity().getEFeature(1, 80, "core.xmi");
  }


  public EClass getRADExpression() {
    if (classRadExpression==null) classRadExpression = createRADExpression();
    return classRadExpression;    
  }


  public EAttribute getRADExpression_Expression() {
    return (EAttribute)getRADExpression().getEFeature(0, 81, "core.xmi");
  }


  public EClass getRADLabel() {
    if (classRadLabel==null) classRadLabel = createRADLabel();
    return classRadLabel;    
  }


  public EClass getRADLink() {
    if (classRadLink==null) classRadLink = createRADLink();
    return classRadLink;    
  }


  public EReference getRADLink_Source() {
    return (EReference)getRADLink().getEFeature(0, 83, "core.xmi");
  }


  public EReference getRADLink_Target() {
    return (EReference)getRADLink().getEFeature(1, 83, "core.xmi");
  }


  public EClass getRADMenuEntry() {
    if (classRadMenuEntry==null) classRadMenuEntry = createRADMenuEntry();
    return classRadMenuEntry;    
  }


  public EClass getRADMenuItem() {
    if (classRadMenuItem==null) classRadMenuItem = createRADMenuItem();
    return classRadMenuItem;    
  }


  public EClass getRADProject() {
    if (classRadProject==null) classRadProject = createRADProject();
    return classRadProject;    
  }


  public EAttribute getRADProject_ProjectName() {
    return (EAttribute)getRADProject().getEFeature(0, 86, "core.xmi");
  }


  public EAttribute getRADProject_Description() {
    return (EAttribute)getRADProject().getEFeature(1, 86, "core.xmi");
  }


  public EAttribute getRADProject_Owner() {
    return (EAttribute)getRADProject().getEFeature(2, 86, "core.xmi");
  }


  public EAttribute getRADProject_CreationDate() {
    return (EAttribute)getRADProject().getEFeature(3, 86, "core.xmi");
  }


  public EAttribute getRADProject_LastUpdate() {
    return (EAttribute)getRADProject().getEFeature(4, 86, "core.xmi");
  }


  public EReference getRADProject_ProjectStore() {
    return (EReference)getRADProject().getEFeature(5, 86, "core.xmi");
  }


  public EReference getRADProject_Application() {
    return (EReference)getRADProject().getEFeature(6, 86, "core.xmi");
  }


  public EReference getRADProject_DataSources() {
    return (EReference)getRADProject().getEFeature(7, 86, "core.xmi");
  }


  public EClass getRADSubMenu() {
    if (classRadSubMenu==null) classRadSubMenu = createRADSubMenu();
    return classRadSubMenu;    
  }


  public EAttribute getRADSubMenu_AlwaysExpanded() {
    return (EAttribute)getRADSubMenu().getEFeature(0, 87, "core.xmi");
  }


  public EReference getRADSubMenu_RADMenuEntry() {
    return (EReference)getRADSubMenu().getEFeature(1, 87, "core.xmi");
  }


  public EReference getRADSubMenu_Caption() {
    return (EReference)getRADSubMenu().getEFeature(2, 87, "core.xmi");
  }


  public EClass getRADVariable() {
    if (classRadVariable==null) classRadVariable = createRADVariable();
    return classRadVariable;    
  }


  public EClass getRADView() {
    if (classRadView==null) classRadView = createRADView();
    return classRadView;    
  }


  public EAttribute getRADView_Label() {
    return (EAttribute)getRADView().getEFeature(0, 89, "core.xmi");
  }


  public EAttribute getRADView_DisplayType() {
    return (EAttribute)getRADView().getEFeature(1, 89, "core.xmi");
  }


  public EReference getRADView_Triggers() {
    return (EReference)getRADView().getEFeature(2, 89, "core.xmi");
  }


  public EReference getRADView_Title() {
    return (EReference)getRADView().getEFeature(3, 89, "core.xmi");
  }


  public EClass getRDBDataSourceMapping() {
    if (classRdbDataSourceMapping==null) classRdbDataSourceMapping = createRDBDataSourceMapping();
    return classRdbDataSourceMapping;    
  }


  public EReference getRDBDataSourceMapping_RDBTable() {
    return (EReference)getRDBDataSourceMapping().getEFeature(0, 90, "core.xmi");
  }


  public EClass getRDBDomainMapping() {
    if (classRdbDomainMapping==null) classRdbDomainMapping = createRDBDomainMapping();
    return classRdbDomainMapping;    
  }


  public EReference getRDBDomainMapping_RDBDatabase() {
    return (EReference)getRDBDomainMapping().getEFeature(0, 91, "core.xmi");
  }


  public EClass getRDBFieldMapping() {
    if (classRdbFieldMapping==null) classRdbFieldMapping = createRDBFieldMapping();
    return classRdbFieldMapping;    
  }


  public EReference getRDBFieldMapping_RDBColumn() {
    return (EReference)getRDBFieldMapping().getEFeature(0, 92, "core.xmi");
  }


  public EClass getRGBValue() {
    if (classRgbValue==null) classRgbValue = createRGBValue();
    return classRgbValue;    
  }


  public EAttribute getRGBValue_Red() {
    return (EAttribute)getRGBValue().getEFeature(0, 93, "core.xmi");
  }


  public EAttribute getRGBValue_Green() {
    return (EAttribute)getRGBValue().getEFeature(1, 93, "core.xmi");
  }


  public EAttribute getRGBValue_Blue() {
    return (EAttribute)getRGBValue().getEFeature(2, 93, "core.xmi");
  }


  public EClass getReceiverTypeMatchConstracint() {
    if (classReceiverTypeMatchConstracint==null) classReceiverTypeMatchConstracint = createReceiverTypeMatchConstracint();
    return classReceiverTypeMatchConstracint;    
  }


  public EClass getReturnValueProperties() {
    if (classReturnValueProperties==null) classReturnValueProperties = createReturnValueProperties();
    return classReturnValueProperties;    
  }


  public EClass getSQLStatementMapping() {
    if (classSqlStatementMapping==null) classSqlStatementMapping = createSQLStatementMapping();
    return classSqlStatementMapping;    
  }


  public EAttribute getSQLStatementMapping_SQLStatement() {
    return (EAttribute)getSQLStatementMapping().getEFeature(0, 96, "core.xmi");
  }


  public EClass getSequence() {
    if (classSequence==null) classSequence = createSequence();
    return classSequence;    
  }


  public EReference getSequence_Statements() {
    return (EReference)getSequence().getEFeature(0, 97, "core.xmi");
  }


  public EClass getSimpleVariable() {
    if (classSimpleVariable==null) classSimpleVariable = createSimpleVariable();
    return classSimpleVariable;    
  }


  public EReference getSimpleVariable_CoreTypeDescriptor() {
    return (EReference)getSimpleVariable().getEFeature(0, 98, "core.xmi");
  }


  public EClass getStatement() {
    if (classStatement==null) classStatement = createStatement();
    return classStatement;    
  }


  public EClass getStaticValueTable() {
    if (classStaticValueTable==null) classStaticValueTable = createStaticValueTable();
    return classStaticValueTable;    
  }


  public EAttribute getStaticValueTable_Values() {
    return (EAttribute)getStaticValueTable().getEFeature(0, 100, "core.xmi");
  }


  public EClass getTimeFieldDescriptor() {
    if (classTimeFieldDescriptor==null) classTimeFieldDescriptor = createTimeFieldDescriptor();
    return classTimeFieldDescriptor;    
  }


  public EAttribute getTimeFieldDescriptor_TimeFormat() {
    return (EAttribute)getTimeFieldDescriptor().getEFeature(0, 101, "core.xmi");
  }


  public EAttribute getTimeFieldDescriptor_InitialValue() {
    return (EAttribute)getTimeFieldDescriptor().getEFeature(1, 101, "core.xmi");
  }


  public EClass getTimestampDescriptor() {
    if (classTimestampDescriptor==null) classTimestampDescriptor = createTimestampDescriptor();
    return classTimestampDescriptor;    
  }


  public EAttribute getTimestampDescriptor_InitialValue() {
    return (EAttribute)getTimestampDescriptor().getEFeature(0, 102, "core.xmi");
  }


  public EClass getTitle() {
    if (classTitle==null) classTitle = createTitle();
    return classTitle;    
  }


  public EAttribute getTitle_Title() {
    return (EAttribute)getTitle().getEFeature(0, 103, "core.xmi");
  }


  public EReference getTitle_InteractionUnit() {
    return (EReference)getTitle().getEFeature(1, 103, "core.xmi");
  }


  public EClass getTransientField() {
    if (classTransientField==null) classTransientField = createTransientField();
    return classTransientField;    
  }


  public EClass getTransientValueTable() {
    if (classTransientValueTable==null) classTransientValueTable = createTransientValueTable();
    return classTransientValueTable;    
  }


  public EReference getTransientValueTable_Values() {
    return (EReference)getTransientValueTable().getEFeature(0, 105, "core.xmi");
  }


  public EClass getTrigger() {
    if (classTrigger==null) classTrigger = createTrigger();
    return classTrigger;    
  }


  public EReference getTrigger_TriggerDisplay() {
    return (EReference)getTrigger().getEFeature(0, 106, "core.xmi");
  }


  public EReference getTrigger_FieldDisplay() {
    return (EReference)getTrigger().getEFeature(1, 106, "core.xmi");
  }


  public EClass getTriggerDisplay() {
    if (classTriggerDisplay==null) classTriggerDisplay = createTriggerDisplay();
    return classTriggerDisplay;    
  }


  public EReference getTriggerDisplay_Trigger() {
    return (EReference)getTriggerDisplay().getEFeature(0, 107, "core.xmi");
  }


  public EClass getTriggerNode() {
    if (classTriggerNode==null) classTriggerNode = createTriggerNode();
    return classTriggerNode;    
  }


  public EReference getTriggerNode_Trigger() {
    return (EReference)getTriggerNode().getEFeature(0, 108, "core.xmi");
  }


  public EReference getTriggerNode_TriggerDisplay() {
    return (EReference)getTriggerNode().getEFeature(1, 108, "core.xmi");
  }


  public EClass getTypeDependencyConstraint() {
    if (classTypeDependencyConstraint==null) classTypeDependencyConstraint = createTypeDependencyConstraint();
    return classTypeDependencyConstraint;    
  }


  public EReference getTypeDependencyConstraint_Properties() {
    return (EReference)getTypeDependencyConstraint().getEFeature(0, 109, "core.xmi");
  }


  public EClass getTypeDescriptor() {
    if (classTypeDescriptor==null) classTypeDescriptor = createTypeDescriptor();
    return classTypeDescriptor;    
  }


  public EClass getTypeDescriptorStore() {
    if (classTypeDescriptorStore==null) classTypeDescriptorStore = createTypeDescriptorStore();
    return classTypeDescriptorStore;    
  }


  public EReference getTypeDescriptorStore_TypeDescriptors() {
    return (EReference)getTypeDescriptorStore().getEFeature(0, 111, "core.xmi");
  }


  public EClass getValidTypeConstraint() {
    if (classValidTypeConstraint==null) classValidTypeConstraint = createValidTypeConstraint();
    return classValidTypeConstraint;    
  }


  public EReference getValidTypeConstraint_Properties() {
    return (EReference)getValidTypeConstraint().getEFeature(0, 112, "core.xmi");
  }


  public EClass getValueTable() {
    if (classValueTable==null) classValueTable = createValueTable();
    return classValueTable;    
  }


  public EClass getVectorFieldDescriptor() {
    if (classVectorFieldDescriptor==null) classVectorFieldDescriptor = createVectorFieldDescriptor();
    return classVectorFieldDescriptor;    
  }


  public EAttribute getVectorFieldDescriptor_MaxCardinality() {
    return (EAttribute)getVectorFieldDescriptor().getEFeature(0, 114, "core.xmi");
  }


  public EClass getViewDataStore() {
    if (classViewDataStore==null) classViewDataStore = createViewDataStore();
    return classViewDataStore;    
  }


  public EReference getViewDataStore_ViewFields() {
    return (EReference)getViewDataStore().getEFeature(0, 115, "core.xmi");
  }

}
