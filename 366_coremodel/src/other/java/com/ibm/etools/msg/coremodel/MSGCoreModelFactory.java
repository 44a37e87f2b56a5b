/*
 * Factory contract that extends EMF's EFactory with one create method for each core model type and
 * an accessor for the model package. Callers reach it through the eINSTANCE constant, which is set
 * up by the implementation class's init method. It creates both the multiple-element rule and the
 * message-set types declared in this package.
 */
package com.ibm.etools.msg.coremodel;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface MSGCoreModelFactory  extends EFactory{

	/**
	 * Assigned when the interface is first initialized, so init runs before any code can read
	 * eINSTANCE, and every reader then shares that single factory object.
	 */
	public static final MSGCoreModelFactory eINSTANCE = MSGCoreModelFactoryImpl.init();

	MRAttributeGroup createMRAttributeGroup();
	MRAttributeGroupRef createMRAttributeGroupRef();
	MRAttributeRef createMRAttributeRef();
	MRBaseAuxiliaryInfo createMRBaseAuxiliaryInfo();
	MRBaseModelElementAuxiliaryInfo createMRBaseModelElementAuxiliaryInfo();
	MRComplexType createMRComplexType();
	MRElementRef createMRElementRef();
	MRSimpleType createMRSimpleType();
	MRLocalGroup createMRLocalGroup();
	MRDocumentation createMRDocumentation();
	MRMsgCollection createMRMsgCollection();
	MRMessage createMRMessage();
	MRGlobalElement createMRGlobalElement();
	MRGlobalAttribute createMRGlobalAttribute();
	MRLocalAttribute createMRLocalAttribute();
	MRLocalElement createMRLocalElement();
	MRGlobalGroup createMRGlobalGroup();
	MRMessageCategoryMember createMRMessageCategoryMember();
	MRMessageSet createMRMessageSet();
	MRMessageCategory createMRMessageCategory();
	MRHistory createMRHistory();
	MRMessageSetID createMRMessageSetID();
	MRMessageSetAuxiliaryInfo createMRMessageSetAuxiliaryInfo();
	MRCobolLanguageBinding createMRCobolLanguageBinding();
	MRCLanguageBinding createMRCLanguageBinding();
	MRGroupRef createMRGroupRef();
	/**
	 * Creates the rule whose kind property takes values from the multiple-element kind enumerator.
	 */
	MRRuleMultipleElement createMRRuleMultipleElement();
	/**
	 * Returns the model package tied to this factory.
	 */
	MSGCoreModelPackage getMSGCoreModelPackage();

} 			// MSGCoreModelFactory
