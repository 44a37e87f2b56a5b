package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.mfs.MFSLogicalPageCondition;
import com.ibm.etools.mfs.MFSMessage;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.tdlang.TDLangPackage;

import java.util.List;

/**
 * Builds the MFS metamodel in phases for each class. The create method makes the class and numbers
 * its own features. addInheritedFeatures appends inherited features after those. initClass names
 * and binds the class, and initLinks sets super types and registers the class exactly once.
 */
public
class MFSPackageImpl
  extends EPackageImpl
  implements MFSPackage, EPackage
{
  /**
   * Must be set before any create or initFeature method runs, since they dereference it to make
   * instances and look up classifiers.
   */
  private EcorePackage           ePackage              = null;
  private EClass                 classMfsLogicalPage   = null;
  private EClass                 classMfsLogicalPageCondition = null;
  private EClass                 classMfsMessage       = null;
  private EClass                 classMfsMessageField  = null;
  private boolean                isInitializedMfsLogicalPage = false;
  private boolean                isInitializedMfsLogicalPageCondition = false;
  private boolean                isInitializedMfsMessage = false;

protected
EClass
  initLinksMFSLogicalPage()
{
  if (isInitializedMfsLogicalPage)
   {
    return classMfsLogicalPage;
  }
  // The flag is set before any linking work, so a re-entrant call made while linking returns
  // early. Without that, the class would be added to getEMetaObjects a second time.
  isInitializedMfsLogicalPage = true;
  // The statement links are initialized before this class gets its super type and its feature
  // lists.
  initLinksMFSStatement();

  // Set super types
  ((List)((EGeneralizableElement)classMfsLogicalPage).getESuper()).add(getEMetaObject(24));
  ((List)getEMetaObjects()).add(classMfsLogicalPage);

  // Initialize class
  List eAttributes = ((EDataStructure)classMfsLogicalPage).getEAttributes();
  eAttributes.add(getMFSLogicalPage_Condition());
  eAttributes.add(getMFSLogicalPage_PromptValue());

  // Initialize references
  List eReferences = ((EStructure)classMfsLogicalPage).getEReferences();
  eReferences.add(getMFSLogicalPage_Password());
  eReferences.add(getMFSLogicalPage_Prompt());
  eReferences.add(getMFSLogicalPage_DevicePages());
  eReferences.add(getMFSLogicalPage_Segments());
  eReferences.add(getMFSLogicalPage_NextMessage());

  return classMfsLogicalPage;
}

private
EAttribute
  initFeatureMFSLogicalPageCondition()
{
  EAttribute eAttribute = getMFSLogicalPage_Condition();
  initStructuralFeature(eAttribute, getMFSLogicalPageCondition(), "condition", "MFSLogicalPage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSLogicalPagePromptValue()
{
  EAttribute eAttribute = getMFSLogicalPage_PromptValue();
  // promptValue, the condition's value and the message's fill all use metaobject 48 from the Ecore
  // package.
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(48), "promptValue", "MFSLogicalPage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EReference
  initFeatureMFSLogicalPagePassword()
{
  EReference eReference = getMFSLogicalPage_Password();
  initStructuralFeature(eReference, getMFSPassword(), "password", "MFSLogicalPage", "com.ibm.etools.mfs", false, false, false, true);
  // The last flag is true for password, segments and logicalPages, and false for the other
  // references here.
  initReference(eReference, null, true, true);
  return eReference;
}

private
EReference
  initFeatureMFSLogicalPagePrompt()
{
  EReference eReference = getMFSLogicalPage_Prompt();
  initStructuralFeature(eReference, getMFSDeviceField(), "prompt", "MFSLogicalPage", "com.ibm.etools.mfs", false, false, false, true);
  initReference(eReference, null, true, false);
  return eReference;
}

private
EReference
  initFeatureMFSLogicalPageDevicePages()
{
  EReference eReference = getMFSLogicalPage_DevicePages();
  // The first flag is true only for the plural features in this file: devicePages, segments and
  // logicalPages.
  initStructuralFeature(eReference, getMFSDevicePage(), "devicePages", "MFSLogicalPage", "com.ibm.etools.mfs", true, false, false, true);
  initReference(eReference, null, true, false);
  return eReference;
}

private
EReference
  initFeatureMFSLogicalPageSegments()
{
  EReference eReference = getMFSLogicalPage_Segments();
  initStructuralFeature(eReference, getMFSSegment(), "segments", "MFSLogicalPage", "com.ibm.etools.mfs", true, false, false, true);
  initReference(eReference, null, true, true);
  return eReference;
}

private
EReference
  initFeatureMFSLogicalPageNextMessage()
{
  EReference eReference = getMFSLogicalPage_NextMessage();
  initStructuralFeature(eReference, getMFSMessage(), "nextMessage", "MFSLogicalPage", "com.ibm.etools.mfs", false, false, false, true);
  initReference(eReference, null, true, false);
  return eReference;
}

protected
EClass
  createMFSLogicalPageCondition()
{
  // Repeated calls return the same class, so features are never numbered twice.
  if (classMfsLogicalPageCondition != null)
   {
    return classMfsLogicalPageCondition;
  }

  // Add features
  classMfsLogicalPageCondition = (EClass) ePackage.eCreateInstance(2);
  EAttribute eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsLogicalPageCondition).addEFeature(eAttribute, "offset", 0);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsLogicalPageCondition).addEFeature(eAttribute, "operator", 1);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsLogicalPageCondition).addEFeature(eAttribute, "value", 2);
  EReference eReference = (EReference) ePackage.eCreateInstance(29);
  ((InternalEClassifier) classMfsLogicalPageCondition).addEFeature(eReference, "messageField", 3);
  return classMfsLogicalPageCondition;
}

/**
 * Nothing is appended here, and initLinksMFSLogicalPageCondition sets no super type, so this
 * class's features stay at slots 0 to 3 only.
 */
protected
EClass
  addInheritedFeaturesMFSLogicalPageCondition()
{
  // No inherited features
  return classMfsLogicalPageCondition;
}

protected
EClass
  initClassMFSLogicalPageCondition()
{
  // This local shadows the field and is fetched from the registry under "ecore.xmi". Only this
  // method's initClass call uses it.
  EcorePackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
  initClass(
    classMfsLogicalPageCondition,
    (EClass) ePackage.getEMetaObject(2),
    MFSLogicalPageCondition.class,
    "MFSLogicalPageCondition",
    "com.ibm.etools.mfs"
  );
  return classMfsLogicalPageCondition;
}

protected
EClass
  initLinksMFSLogicalPageCondition()
{
  if (isInitializedMfsLogicalPageCondition)
   {
    return classMfsLogicalPageCondition;
  }
  isInitializedMfsLogicalPageCondition = true;
  ((List)getEMetaObjects()).add(classMfsLogicalPageCondition);

  // Initialize class
  List eAttributes = ((EDataStructure)classMfsLogicalPageCondition).getEAttributes();
  eAttributes.add(getMFSLogicalPageCondition_Offset());
  eAttributes.add(getMFSLogicalPageCondition_Operator());
  eAttributes.add(getMFSLogicalPageCondition_Value());

  // Initialize references
  List eReferences = ((EStructure)classMfsLogicalPageCondition).getEReferences();
  eReferences.add(getMFSLogicalPageCondition_MessageField());

  return classMfsLogicalPageCondition;
}

private
EAttribute
  initFeatureMFSLogicalPageConditionOffset()
{
  EAttribute eAttribute = getMFSLogicalPageCondition_Offset();
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(42), "offset", "MFSLogicalPageCondition", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSLogicalPageConditionOperator()
{
  EAttribute eAttribute = getMFSLogicalPageCondition_Operator();
  initStructuralFeature(eAttribute, getMFSConditionOperator(), "operator", "MFSLogicalPageCondition", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSLogicalPageConditionValue()
{
  EAttribute eAttribute = getMFSLogicalPageCondition_Value();
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(48), "value", "MFSLogicalPageCondition", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EReference
  initFeatureMFSLogicalPageConditionMessageField()
{
  EReference eReference = getMFSLogicalPageCondition_MessageField();
  // The condition targets MFSMessageField, so getMFSMessageField must yield a created class before
  // this runs.
  initStructuralFeature(eReference, getMFSMessageField(), "messageField", "MFSLogicalPageCondition", "com.ibm.etools.mfs", false, false, false, true);
  initReference(eReference, null, true, false);
  return eReference;
}

protected
EClass
  createMFSMessage()
{
  if (classMfsMessage != null)
   {
    return classMfsMessage;
  }

  // Add new features
  classMfsMessage = (EClass) ePackage.eCreateInstance(2);
  EAttribute eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "fill", 0);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "ignore", 1);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "option", 2);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "paging", 3);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "type", 4);
  EReference eReference = (EReference) ePackage.eCreateInstance(29);
  ((InternalEClassifier) classMfsMessage).addEFeature(eReference, "logicalPages", 5);
  eReference = (EReference) ePackage.eCreateInstance(29);
  ((InternalEClassifier) classMfsMessage).addEFeature(eReference, "format", 6);
  eReference = (EReference) ePackage.eCreateInstance(29);
  ((InternalEClassifier) classMfsMessage).addEFeature(eReference, "nextMessage", 7);
  return classMfsMessage;
}

/**
 * Inherited features are numbered after the class's own slots. createMFSMessage uses 0 to 7, so
 * label and comments take 8 and 9. Keep these indices contiguous with the create method.
 */
protected
EClass
  addInheritedFeaturesMFSMessage()
{
  // Add inherited features
  EAttribute eAttribute = getMFSStatement_Label();
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "label", 8);
  eAttribute = getMFSStatement_Comments();
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "comments", 9);

  return classMfsMessage;
}

protected
EClass
  initClassMFSMessage()
{
  EcorePackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
  initClass(
    classMfsMessage,
    (EClass) ePackage.getEMetaObject(2),
    MFSMessage.class,
    "MFSMessage",
    "com.ibm.etools.mfs"
  );
  return classMfsMessage;
}

protected
EClass
  initLinksMFSMessage()
{
  if (isInitializedMfsMessage)
   {
    return classMfsMessage;
  }
  // The flag is raised first, for the same reason as in the logical page: a re-entrant call must
  // not register the class twice.
  isInitializedMfsMessage = true;
  initLinksMFSStatement();

  // Set super types
  ((List)((EGeneralizableElement)classMfsMessage).getESuper()).add(getEMetaObject(24));
  ((List)getEMetaObjects()).add(classMfsMessage);

  // Initialize class
  List eAttributes = ((EDataStructure)classMfsMessage).getEAttributes();
  eAttributes.add(getMFSMessage_Fill());
  eAttributes.add(getMFSMessage_Ignore());
  eAttributes.add(getMFSMessage_Option());
  eAttributes.add(getMFSMessage_Paging());
  eAttributes.add(getMFSMessage_Type());

  // Initialize references
  List eReferences = ((EStructure)classMfsMessage).getEReferences();
  eReferences.add(getMFSMessage_LogicalPages());
  eReferences.add(getMFSMessage_Format());
  eReferences.add(getMFSMessage_NextMessage());

  return classMfsMessage;
}

private
EAttribute
  initFeatureMFSMessageFill()
{
  EAttribute eAttribute = getMFSMessage_Fill();
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(48), "fill", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSMessageIgnore()
{
  EAttribute eAttribute = getMFSMessage_Ignore();
  // ignore and paging share metaobject 37, while option and the condition's offset share 42.
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(37), "ignore", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSMessageOption()
{
  EAttribute eAttribute = getMFSMessage_Option();
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(42), "option", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSMessagePaging()
{
  EAttribute eAttribute = getMFSMessage_Paging();
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(37), "paging", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSMessageType()
{
  EAttribute eAttribute = getMFSMessage_Type();
  initStructuralFeature(eAttribute, getMFSMessageType(), "type", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EReference
  initFeatureMFSMessageLogicalPages()
{
  EReference eReference = getMFSMessage_LogicalPages();
  initStructuralFeature(eReference, getMFSLogicalPage(), "logicalPages", "MFSMessage", "com.ibm.etools.mfs", true, false, false, true);
  initReference(eReference, null, true, true);
  return eReference;
}

private
EReference
  initFeatureMFSMessageFormat()
{
  EReference eReference = getMFSMessage_Format();
  initStructuralFeature(eReference, getMFSFormat(), "format", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  initReference(eReference, null, true, false);
  return eReference;
}

private
EReference
  initFeatureMFSMessageNextMessage()
{
  EReference eReference = getMFSMessage_NextMessage();
  // The reference type is this same class, so one message can point at another message.
  initStructuralFeature(eReference, getMFSMessage(), "nextMessage", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  initReference(eReference, null, true, false);
  return eReference;
}

protected
EClass
  createMFSMessageField()
{
  if (classMfsMessageField != null)
   {
    return classMfsMessageField;
  }

  // Add features
  classMfsMessageField = (EClass) ePackage.eCreateInstance(2);
  EAttribute eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "attributes", 0);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "exit", 1);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "extendedAttributes", 2);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "fill", 3);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "firstByte", 4);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "justify", 5);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "length", 6);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "literal", 7);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "systemControlArea", 8);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "systemLiteral", 9);
  EReference eReference = (EReference) ePackage.eCreateInstance(29);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eReference, "deviceFields", 10);
  return classMfsMessageField;
}

/**
 * The indices here continue the feature numbering from createMFSMessageField, which uses slots 0
 * to 10, so the inherited features take 11 to 15. Adding an own feature there shifts every index
 * below by one, and the two methods must change together.
 */
protected
EClass
  addInheritedFeaturesMFSMessageField()
{
  // Add inherited features
  TDLangPackage tdlp = (TDLangPackage) RefRegister.getPackage("TDLang.xmi");
  EReference eReference = tdlp.getTDLangElement_TdLangSharedType();
  ((InternalEClassifier) classMfsMessageField).addEFeature(eReference, "tdLangSharedType", 11);
  eReference = tdlp.getTDLangElement_InstanceTDBase();
  ((InternalEClassifier) classMfsMessageField).addEFeature(eReference, "instanceTDBase", 12);
  EAttribute eAttribute = tdlp.getTDLangModelElement_Name();
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "name", 13);
  eAttribute = getMFSStatement_Label();
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "label", 14);
  eAttribute = getMFSStatement_Comments();
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "comments", 15);

  return classMfsMessageField;
}

}
