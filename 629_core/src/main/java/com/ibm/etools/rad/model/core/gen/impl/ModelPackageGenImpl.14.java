package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage
 {
  private EcorePackage   ePackage   = null;
  private EcoreFactory   eFactory   = null;
  private EClass classErrorState = null;
  private EClass classExitPoint = null;
  private EClass classExitState = null;
  private EClass classExternalRADMenuItem = null;
  private EClass classField = null;
  private EClass classFieldDescriptor = null;

   private boolean isInitializedErrorState = false;
   private boolean isInitializedExitPoint = false;
   private boolean isInitializedExitState = false;
   private boolean isInitializedExternalRADMenuItem = false;
   private boolean isInitializedField = false;

   static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
   static Class class$com$ibm$etools$rad$model$core$ErrorState;
   static Class class$com$ibm$etools$rad$model$core$ExitPoint;
   static Class class$com$ibm$etools$rad$model$core$ExitState;
   static Class class$com$ibm$etools$rad$model$core$ExternalRADMenuItem;
   static Class class$com$ibm$etools$rad$model$core$Field;
   static Class class$com$ibm$etools$rad$model$core$FieldDescriptor;


private EReference initFeatureEntryPointBusinessLogicUnit()
  {

    EReference feature = getEntryPoint_BusinessLogicUnit();
    
     ((EPackageImpl)this).initStructuralFeature(feature,(EClass)getBusinessLogicUnit(),"BusinessLogicUnit","EntryPoint","com.ibm.etools.rad.model.core",false,false,false,true);
     ((EPackageImpl)this).initReference(feature,getBusinessLogicUnit_EntryPoint(),true,false);
     return feature;
  }


private EReference initFeatureEntryPointInteractionUnit()
  {

    EReference feature = getEntryPoint_InteractionUnit();
    
     ((EPackageImpl)this).initStructuralFeature(feature,(EClass)getInteractionUnit(),"InteractionUnit","EntryPoint","com.ibm.etools.rad.model.core",false,false,false,true);
     ((EPackageImpl)this).initReference(feature,getInteractionUnit_EntryPoint(),true,false);
     return feature;
  }

   protected EClass createErrorState() 
  {
    if(classErrorState != null)
      return classErrorState;

    classErrorState = (EClass)((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));

    return classErrorState;
  }

   protected EClass addInheritedFeaturesErrorState() 
  {
    ((InternalEClassifier)classErrorState).addEFeature(getRADEntity_Name(),"name",0);
    ((InternalEClassifier)classErrorState).addEFeature(getRADEntity_Description(),"description",1);
    
    ((InternalEClassifier)classErrorState).addEFeature(getRADBase_Id(),"id",2);
    ((InternalEClassifier)classErrorState).addEFeature(getRADBase_GenerationLevel(),"generationLevel",3);
    ((InternalEClassifier)classErrorState).addEFeature(getRADBase_Version(),"version",4);
    ((InternalEClassifier)classErrorState).addEFeature(getRADBase_Constraints(),"constraints",5);
    return classErrorState;
  }

  protected EClass initClassErrorState()
  {
    EcorePackage iep = ((EcorePackage)RefRegister.getPackage("ecore.xmi")); 
    EClass eclass=((EClass)iep.getEMetaObject(2));

    ((EPackageImpl)this).initClass(classErrorState,eclass,(class$com$ibm$etools$rad$model$core$ErrorState != null ? class$com$ibm$etools$rad$model$core$ErrorState : (class$com$ibm$etools$rad$model$core$ErrorState = class$("com.ibm.etools.rad.model.core.ErrorState"))),"ErrorState","com.ibm.etools.rad.model.core");
    return classErrorState;
  } 

   protected EClass initLinksErrorState()
  {
    if(isInitializedErrorState)
      return classErrorState;

    isInitializedErrorState = true;
    initLinksExitPoint();
    ((List)((EGeneralizableElement)classErrorState).getESuper()).add((EClass)((EPackageImpl)this).getEMetaObject(41));//ExitPoint

    ((List)((EPackageImpl)this).getEMetaObjects()).add(classErrorState);
    ((EStructure)classErrorState).getEReferences();
    return classErrorState;
  }

   protected EClass createExitPoint() 
  {
    if(classExitPoint != null)
      return classExitPoint;

    classExitPoint = (EClass)((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));

    return classExitPoint;
  }

   protected EClass addInheritedFeaturesExitPoint() 
  {
    ((InternalEClassifier)classExitPoint).addEFeature(getRADEntity_Name(),"name",0);
    ((InternalEClassifier)classExitPoint).addEFeature(getRADEntity_Description(),"description",1);
    
    ((InternalEClassifier)classExitPoint).addEFeature(getRADBase_Id(),"id",2);
    ((InternalEClassifier)classExitPoint).addEFeature(getRADBase_GenerationLevel(),"generationLevel",3);
    ((InternalEClassifier)classExitPoint).addEFeature(getRADBase_Version(),"version",4);
    ((InternalEClassifier)classExitPoint).addEFeature(getRADBase_Constraints(),"constraints",5);
    return classExitPoint;
  }

  protected EClass initClassExitPoint()
  {
    EcorePackage iep = ((EcorePackage)RefRegister.getPackage("ecore.xmi")); 
    EClass eclass=((EClass)iep.getEMetaObject(2));

    ((EPackageImpl)this).initClass(classExitPoint,eclass,(class$com$ibm$etools$rad$model$core$ExitPoint != null ? class$com$ibm$etools$rad$model$core$ExitPoint : (class$com$ibm$etools$rad$model$core$ExitPoint = class$("com.ibm.etools.rad.model.core.ExitPoint"))),"ExitPoint","com.ibm.etools.rad.model.core");
    return classExitPoint;
  } 

   protected EClass initLinksExitPoint()
  {
    if(isInitializedExitPoint)
      return classExitPoint;

    isInitializedExitPoint = true;
    initLinksRADEntity();
    ((List)((EGeneralizableElement)classExitPoint).getESuper()).add((EClass)((EPackageImpl)this).getEMetaObject(80));//RADEntity

    ((List)((EPackageImpl)this).getEMetaObjects()).add(classExitPoint);

    return classExitPoint;
  }

   protected EClass createExitState() 
  {
    if(classExitState != null)
      return classExitState;

    classExitState = (EClass)((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));

    return classExitState;
  }

   protected EClass addInheritedFeaturesExitState() 
  {
    ((InternalEClassifier)classExitState).addEFeature(getRADEntity_Name(),"name",0);
    ((InternalEClassifier)classExitState).addEFeature(getRADEntity_Description(),"description",1);
    
    ((InternalEClassifier)classExitState).addEFeature(getRADBase_Id(),"id",2);
    ((InternalEClassifier)classExitState).addEFeature(getRADBase_GenerationLevel(),"generationLevel",3);
    ((InternalEClassifier)classExitState).addEFeature(getRADBase_Version(),"version",4);
    ((InternalEClassifier)classExitState).addEFeature(getRADBase_Constraints(),"constraints",5);
    return classExitState;
  }

  protected EClass initClassExitState()
  {
    EcorePackage iep = ((EcorePackage)RefRegister.getPackage("ecore.xmi")); 
    EClass eclass=((EClass)iep.getEMetaObject(2));

    ((EPackageImpl)this).initClass(classExitState,eclass,(class$com$ibm$etools$rad$model$core$ExitState != null ? class$com$ibm$etools$rad$model$core$ExitState : (class$com$ibm$etools$rad$model$core$ExitState = class$("com.ibm.etools.rad.model.core.ExitState"))),"ExitState","com.ibm.etools.rad.model.core");
    return classExitState;
  } 

   protected EClass initLinksExitState()
  {
    if(isInitializedExitState)
      return classExitState;

    isInitializedExitState = true;
    initLinksExitPoint();
    ((List)((EGeneralizableElement)classExitState).getESuper()).add((EClass)((EPackageImpl)this).getEMetaObject(41));//ExitPoint

    ((List)((EPackageImpl)this).getEMetaObjects()).add(classExitState);
    ((EStructure)classExitState).getEReferences();
    return classExitState;
  }

   protected EClass createExternalRADMenuItem() 
  {
    if(classExternalRADMenuItem != null)
      return classExternalRADMenuItem;

    classExternalRADMenuItem = (EClass)((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));

    return classExternalRADMenuItem;
  }

   protected EClass addInheritedFeaturesExternalRADMenuItem() 
  {
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getFieldDisplay_IsRequired(),"isRequired",0);
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getFieldDisplay_ViewField(),"ViewField",1);
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getFieldDisplay_Trigger(),"Trigger",2);
    
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getFormDisplay_DisplayType(),"displayType",3);
    
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADDisplay_Caption(),"Caption",4);
    
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADEntity_Name(),"name",5);
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADEntity_Description(),"description",6);
    
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADBase_Id(),"id",7);
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADBase_GenerationLevel(),"generationLevel",8);
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADBase_Version(),"version",9);
    ((InternalEClassifier)classExternalRADMenuItem).addEFeature(getRADBase_Constraints(),"constraints",10);
    return classExternalRADMenuItem;
  }

  protected EClass initClassExternalRADMenuItem()
  {
    EcorePackage iep = ((EcorePackage)RefRegister.getPackage("ecore.xmi")); 
    EClass eclass=((EClass)iep.getEMetaObject(2));

    ((EPackageImpl)this).initClass(classExternalRADMenuItem,eclass,(class$com$ibm$etools$rad$model$core$ExternalRADMenuItem != null ? class$com$ibm$etools$rad$model$core$ExternalRADMenuItem : (class$com$ibm$etools$rad$model$core$ExternalRADMenuItem = class$("com.ibm.etools.rad.model.core.ExternalRADMenuItem"))),"ExternalRADMenuItem","com.ibm.etools.rad.model.core");
    return classExternalRADMenuItem;
  } 

   protected EClass initLinksExternalRADMenuItem()
  {
    if(isInitializedExternalRADMenuItem)
      return classExternalRADMenuItem;

    isInitializedExternalRADMenuItem = true;
    initLinksFieldDisplay();
    ((List)((EGeneralizableElement)classExternalRADMenuItem).getESuper()).add((EClass)((EPackageImpl)this).getEMetaObject(46));//FieldDisplay

    initLinksAbstractMenuItem();
    ((List)((EGeneralizableElement)classExternalRADMenuItem).getESuper()).add((EClass)((EPackageImpl)this).getEMetaObject(0));//AbstractMenuItem

    ((List)((EPackageImpl)this).getEMetaObjects()).add(classExternalRADMenuItem);

    return classExternalRADMenuItem;
  }

   protected EClass createField() 
  {
    if(classField != null)
      return classField;

    classField = (EClass)((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));
    EAttribute required=(EAttribute)((EPackage)ePackage).eCreateInstance(0);
    ((InternalEClassifier)classField).addEFeature(required,"required",0);
    EReference ValueTable=(EReference)((EPackage)ePackage).eCreateInstance(29);
    ((InternalEClassifier)classField).addEFeature(ValueTable,"ValueTable",1);
    EReference FieldDescriptor=(EReference)((EPackage)ePackage).eCreateInstance(29);
    ((InternalEClassifier)classField).addEFeature(FieldDescriptor,"FieldDescriptor",2);

    return classField;
  }

   protected EClass addInheritedFeaturesField() 
  {
    ((InternalEClassifier)classField).addEFeature(getSimpleVariable_CoreTypeDescriptor(),"CoreTypeDescriptor",3);
    
    ((InternalEClassifier)classField).addEFeature(getRADExpression_Expression(),"expression",4);
    
    ((InternalEClassifier)classField).addEFeature(getRADBase_Id(),"id",5);
    ((InternalEClassifier)classField).addEFeature(getRADBase_GenerationLevel(),"generationLevel",6);
    ((InternalEClassifier)classField).addEFeature(getRADBase_Version(),"version",7);
    ((InternalEClassifier)classField).addEFeature(getRADBase_Constraints(),"constraints",8);
    
    ((InternalEClassifier)classField).addEFeature(getRADEntity_Name(),"name",9);
    ((InternalEClassifier)classField).addEFeature(getRADEntity_Description(),"description",10);
    return classField;
  }

  protected EClass initClassField()
  {
    EcorePackage iep = ((EcorePackage)RefRegister.getPackage("ecore.xmi")); 
    EClass eclass=((EClass)iep.getEMetaObject(2));

    ((EPackageImpl)this).initClass(classField,eclass,(class$com$ibm$etools$rad$model$core$Field != null ? class$com$ibm$etools$rad$model$core$Field : (class$com$ibm$etools$rad$model$core$Field = class$("com.ibm.etools.rad.model.core.Field"))),"Field","com.ibm.etools.rad.model.core");
    return classField;
  } 

   protected EClass initLinksField()
  {
    if(isInitializedField)
      return classField;

    isInitializedField = true;
    initLinksSimpleVariable();
    ((List)((EGeneralizableElement)classField).getESuper()).add((EClass)((EPackageImpl)this).getEMetaObject(98));//SimpleVariable

    ((List)((EPackageImpl)this).getEMetaObjects()).add(classField);
    ((List)((EDataStructure)classField).getEAttributes()).add(getField_Required());
    ((List)((EStructure)classField).getEReferences()).add(getField_ValueTable());
    ((List)((EStructure)classField).getEReferences()).add(getField_FieldDescriptor());
    return classField;
  }

   private EAttribute initFeatureFieldRequired()
  {

    EAttribute feature = getField_Required();
    
    ((EPackageImpl)this).initStructuralFeature(feature,(EClassifier)((InternalEPackage)ePackage).getEMetaObject(37),"required","Field","com.ibm.etools.rad.model.core",false,false,false,true);
    return feature;
  }

   private EReference initFeatureFieldValueTable()
  {

    EReference feature = getField_ValueTable();
    
    ((EPackageImpl)this).initStructuralFeature(feature,(EClass)getValueTable(),"ValueTable","Field","com.ibm.etools.rad.model.core",false,false,false,true);
    ((EPackageImpl)this).initReference(feature,null,true,true);
    return feature;
  }

   private EReference initFeatureFieldFieldDescriptor()
  {

    EReference feature = getField_FieldDescriptor();
    
    ((EPackageImpl)this).initStructuralFeature(feature,(EClass)getFieldDescriptor(),"FieldDescriptor","Field","com.ibm.etools.rad.model.core",false,false,false,true);
    ((EPackageImpl)this).initReference(feature,null,true,true);
    return feature;
  }

   protected EClass createFieldDescriptor() 
  {
    if(classFieldDescriptor != null)
      return classFieldDescriptor;

    classFieldDescriptor = (EClass)((InstantiatorCollection)eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl != null ? class$com$ibm$etools$emf$ecore$impl$EClassImpl : (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")));
    EReference CoreTypeDescriptor=(EReference)((EPackage)ePackage).eCreateInstance(29);
    ((InternalEClassifier)classFieldDescriptor).addEFeature(CoreTypeDescriptor,"CoreTypeDescriptor",0);

    return classFieldDescriptor;
  }

   protected EClass addInheritedFeaturesFieldDescriptor() 
  {
    ((InternalEClassifier)classFieldDescriptor).addEFeature(getRADBase_Id(),"id",1);
    ((InternalEClassifier)classFieldDescriptor).addEFeature(getRADBase_GenerationLevel(),"generationLevel",2);
    ((InternalEClassifier)classFieldDescriptor).addEFeature(getRADBase_Version(),"version",3);
    ((InternalEClassifier)classFieldDescriptor).addEFeature(getRADBase_Constraints(),"constraints",4);
    return classFieldDescriptor;
  }

  protected EClass initClassFieldDescriptor()
  {
    EcorePackage iep = ((EcorePackage)RefRegister.getPackage("ecore.xmi")); 
    EClass eclass=((EClass)iep.getEMetaObject(2));

    ((EPackageImpl)this).initClass(classFieldDescriptor,eclass,(class$com$ibm$etools$rad$model$core$FieldDescriptor != null ? class$com$ibm$etools$rad$model$core$FieldDescriptor : (class$com$ibm$etools$rad$model$core$FieldDescriptor = class$("com.ibm.etools.rad.model.core.FieldDescriptor"))),"FieldDescriptor","com.ibm.etools.rad.model.core");
    return classFieldDescriptor;
  } 
}
