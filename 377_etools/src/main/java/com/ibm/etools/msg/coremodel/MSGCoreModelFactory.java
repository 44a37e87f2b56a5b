package com.ibm.etools.msg.coremodel;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Factory for the objects of the message core model.
 */
public interface MSGCoreModelFactory extends EFactory {

  /**
   * The singleton instance of the factory.
   */
  MSGCoreModelFactory eINSTANCE = new MSGCoreModelFactoryImpl();

  /**
   * Returns a new object of class '<em>MR Attribute Group</em>'.
   * 
   * @return a new object of class '<em>MR Attribute Group</em>'.
   */
  MRAttributeGroup createMRAttributeGroup();

  /**
   * Returns a new object of class '<em>MR Attribute Group Ref</em>'.
   * 
   * @return a new object of class '<em>MR Attribute Group Ref</em>'.
   */
  MRAttributeGroupRef createMRAttributeGroupRef();

  /**
   * Returns a new object of class '<em>MR Attribute Ref</em>'.
   * 
   * @return a new object of class '<em>MR Attribute Ref</em>'.
   */
  MRAttributeRef createMRAttributeRef();

  /**
   * Returns a new object of class '<em>MR Base Auxiliary Info</em>'.
   * 
   * @return a new object of class '<em>MR Base Auxiliary Info</em>'.
   */
  MRBaseAuxiliaryInfo createMRBaseAuxiliaryInfo();

  /**
   * Returns a new object of class '<em>MR Base Model Element Auxiliary
   * Info</em>'.
   * 
   * @return a new object of class '<em>MR Base Model Element Auxiliary Info</em>
   *         '.
   */
  MRBaseModelElementAuxiliaryInfo createMRBaseModelElementAuxiliaryInfo();

  /**
   * Returns a new object of class '<em>MR Complex Type</em>'.
   * 
   * @return a new object of class '<em>MR Complex Type</em>'.
   */
  MRComplexType createMRComplexType();

  /**
   * Returns a new object of class '<em>MR Element Ref</em>'.
   * 
   * @return a new object of class '<em>MR Element Ref</em>'.
   */
  MRElementRef createMRElementRef();

  /**
   * Returns a new object of class '<em>MR Simple Type</em>'.
   * 
   * @return a new object of class '<em>MR Simple Type</em>'.
   */
  MRSimpleType createMRSimpleType();

  /**
   * Returns a new object of class '<em>MR Local Group</em>'.
   * 
   * @return a new object of class '<em>MR Local Group</em>'.
   */
  MRLocalGroup createMRLocalGroup();

  /**
   * Returns a new object of class '<em>MR Documentation</em>'.
   * 
   * @return a new object of class '<em>MR Documentation</em>'.
   */
  MRDocumentation createMRDocumentation();

  /**
   * Returns a new object of class '<em>MR Msg Collection</em>'.
   * 
   * @return a new object of class '<em>MR Msg Collection</em>'.
   */
  MRMsgCollection createMRMsgCollection();

  /**
   * Returns a new object of class '<em>MR Message</em>'.
   * 
   * @return a new object of class '<em>MR Message</em>'.
   */
  MRMessage createMRMessage();

  /**
   * Returns a new object of class '<em>MR Global Element</em>'.
   * 
   * @return a new object of class '<em>MR Global Element</em>'.
   */
  MRGlobalElement createMRGlobalElement();

  /**
   * Returns a new object of class '<em>MR Global Attribute</em>'.
   * 
   * @return a new object of class '<em>MR Global Attribute</em>'.
   */
  MRGlobalAttribute createMRGlobalAttribute();

  /**
   * Returns a new object of class '<em>MR Local Attribute</em>'.
   * 
   * @return a new object of class '<em>MR Local Attribute</em>'.
   */
  MRLocalAttribute createMRLocalAttribute();

  /**
   * Returns a new object of class '<em>MR Local Element</em>'.
   * 
   * @return a new object of class '<em>MR Local Element</em>'.
   */
  MRLocalElement createMRLocalElement();

  /**
   * Returns a new object of class '<em>MR Global Group</em>'.
   * 
   * @return a new object of class '<em>MR Global Group</em>'.
   */
  MRGlobalGroup createMRGlobalGroup();

  /**
   * Returns a new object of class '<em>MR Message Category Member</em>'.
   * 
   * @return a new object of class '<em>MR Message Category Member</em>'.
   */
  MRMessageCategoryMember createMRMessageCategoryMember();

  /**
   * Returns a new object of class '<em>MR Message Set</em>'.
   * 
   * @return a new object of class '<em>MR Message Set</em>'.
   */
  MRMessageSet createMRMessageSet();

  /**
   * Returns a new object of class '<em>MR Message Category</em>'.
   * 
   * @return a new object of class '<em>MR Message Category</em>'.
   */
  MRMessageCategory createMRMessageCategory();

  /**
   * Returns a new object of class '<em>MR History</em>'.
   * 
   * @return a new object of class '<em>MR History</em>'.
   */
  MRHistory createMRHistory();

  /**
   * Returns a new object of class '<em>MR Message Set ID</em>'.
   * 
   * @return a new object of class '<em>MR Message Set ID</em>'.
   */
  MRMessageSetID createMRMessageSetID();

  /**
   * Returns a new object of class '<em>MR Message Set Auxiliary Info</em>'.
   * 
   * @return a new object of class '<em>MR Message Set Auxiliary Info</em>'.
   */
  MRMessageSetAuxiliaryInfo createMRMessageSetAuxiliaryInfo();

  /**
   * Returns a new object of class '<em>MR Cobol Language Binding</em>'.
   * 
   * @return a new object of class '<em>MR Cobol Language Binding</em>'.
   */
  MRCobolLanguageBinding createMRCobolLanguageBinding();

  /**
   * Returns a new object of class '<em>MRC Language Binding</em>'.
   * 
   * @return a new object of class '<em>MRC Language Binding</em>'.
   */
  MRCLanguageBinding createMRCLanguageBinding();

  /**
   * Returns a new object of class '<em>MR Group Ref</em>'.
   * 
   * @return a new object of class '<em>MR Group Ref</em>'.
   */
  MRGroupRef createMRGroupRef();

  /**
   * Returns a new object of class '<em>MR Rule Multiple Element</em>'.
   * 
   * @return a new object of class '<em>MR Rule Multiple Element</em>'.
   */
  MRRuleMultipleElement createMRRuleMultipleElement();

  /**
   * Returns the package supported by this factory.
   * 
   * @return the package supported by this factory.
   */
  MSGCoreModelPackage getMSGCoreModelPackage();

} // MSGCoreModelFactory
