/*
 * Declares checks for the physical side of a message model. One method takes the message set
 * helper, and each of the others takes one model part and returns a List. Most pair an XSD schema
 * component with its MR counterpart. Global declarations, local ones and references to them each
 * get their own method, covering elements, attributes, groups, attribute groups, simple and
 * complex types, messages, message collections and recursion results.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public interface IMXSDPhysicalModelValidator {
  /**
   * Takes the message set helper; unlike every other method here it returns nothing.
   */
  void initialize(MSGMessageSetHelper messageSetHelper);
  
  List validateMRMessage(MRMessage message);

  List validateMRMsgCollection(MRMsgCollection mrMsgCollection);

  /**
   * Global, local and referenced elements share the XSDElementDeclaration parameter type but each
   * pairs it with a different MR object.
   */
  List validateMRGlobalElement(XSDElementDeclaration xsdGlobalElement, MRGlobalElement mrGlobalElement);

  List validateMRLocalElement(XSDElementDeclaration xsdLocalElement, MRLocalElement mrLocalElement);

  /**
   * Has exactly the same parameters as validateMRLocalElement, so only the implementation tells
   * these local-element checks apart.
   */
  List validateMRMEmbeddedSimpleType(XSDElementDeclaration xsdLocalElement,
      MRLocalElement mrLocalElement);

  List validateLocalElementWithMRMBaseType(XSDElementDeclaration xsdLocalElement,
      MRLocalElement mrLocalElement);

  List validateMRElementRef(XSDElementDeclaration xsdElementDeclaration, MRElementRef mrElementRef);

  List validateMRSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition,
      MRSimpleType mrSimpleType);

  List validateMRComplexType(XSDComplexTypeDefinition xsdComplexTypeDefinition,
      MRComplexType mrComplexType);

  List validateMRGlobalAttribute(XSDAttributeDeclaration xsdAttributeDeclaration,
      MRGlobalAttribute mrGlobalAttribute);

  List validateMRLocalAttribute(XSDAttributeDeclaration xsdAttributeDeclaration,
      MRLocalAttribute mrLocalAttribute);

  List validateMRAttributeRef(XSDAttributeDeclaration xsdAttributeDeclaration,
      MRAttributeRef mrAttributeRef);

  List validateMRGlobalGroup(XSDModelGroupDefinition xsdModelGroupDefinition,
      MRGlobalGroup mrGlobalGroup);

  /**
   * Only the local group takes an XSDModelGroup; the global group and the group reference take an
   * XSDModelGroupDefinition instead.
   */
  List validateMRLocalGroup(XSDModelGroup xsdModelGroup, MRLocalGroup mrLocalGroup);

  List validateMRGroupRef(XSDModelGroupDefinition xsdModelGroupDefinition, MRGroupRef mrGroupRef);

  List validateMRAttributeGroup(XSDAttributeGroupDefinition xsdAttributeGroup,
      MRAttributeGroup mrAttributeGroup);

  List validateMRAttributeGroupRef(XSDAttributeGroupDefinition xsdAttributeGroup,
      MRAttributeGroupRef mrAttributeGroupRef);

  /**
   * The one check with no XSD component or MR object: it takes only a RecursionAnalysis result.
   */
  List validateRecursion(RecursionAnalysis mrRecursion);
  
}
