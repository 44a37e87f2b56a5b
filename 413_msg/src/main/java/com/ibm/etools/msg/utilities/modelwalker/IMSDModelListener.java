package com.ibm.etools.msg.utilities.modelwalker;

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
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Defines the callback hooks for an MRM model listener.
 */
public interface IMSDModelListener {

  /**
   * The copyright notice.
   */
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Called when a recursive reference is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleRecursion(RecursionAnalysis recursionResults);

  /**
   * Called when a message collection is found.
   * 
   * @return - any object that was created to hold state - the receiver is not required to return a meaningful value.
   */
  public Object handleSchema(MRMsgCollection msgRoot, XSDSchema xsdSchema);

  /**
   * Called when a message is found.
   * 
   * @return - any object that was created to hold state - the receiver is not required to return a meaningful value.
   */
  public Object handleMessage(MRMessage msg);

  /**
   * Called when a schema directive is found.
   * 
   * @return - any object that was created to hold state - the receiver is not required to return a meaningful value.
   */
  public Object handleSchemaDirective(XSDSchemaDirective xsdSchemaDirective);

  /**
   * Called when a global element declaration is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleGlobalElement(XSDElementDeclaration msgElementDecl, MRGlobalElement globalElement);

  /**
   * Called when a local element with an MRM base type is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration msgElementDecl, MRLocalElement localElement);

  /**
   * Called when a local element is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleLocalElement(XSDElementDeclaration msgElementDecl, MRLocalElement localElement);

  /**
   * Called when an element reference is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleElementRef(XSDElementDeclaration msgElementDecl, MRElementRef elementRef);
  
  /**
   * Called when a wild card element is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleWildCardElement(XSDWildcard wc);

  /**
   * Called when a global attribute is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleGlobalAttribute(XSDAttributeDeclaration attrDecl, MRGlobalAttribute globalAttribute);

  /**
   * Called when a local attribute is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleLocalAttribute(XSDAttributeDeclaration attrDecl, MRLocalAttribute localAttribute);

  /**
   * Called when a wild card attribute is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleWildCardAttribute(XSDWildcard wc);

  /**
   * Called when an attribute reference is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleAttributeRef(XSDAttributeDeclaration attrDecl, MRAttributeRef attrRef);

  /**
   * Called when a global simple type is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleGlobalSimpleType(XSDSimpleTypeDefinition type, MRSimpleType mrType);

  /**
   * Called when an anonymous simple type is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition type, MRSimpleType mrType);

  /**
   * Called when a global complex type is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleGlobalComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType);

  /**
   * Called when an anonymous complex type is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleAnonymousComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType);

  /**
   * Called when a global attribute group is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition xsdAttributeGroup, MRAttributeGroup mrAttributeGroup);

  /**
   * Called when an attribute group reference is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleAttributeGroupRef(XSDAttributeGroupDefinition xsdAttributeGroup, MRAttributeGroupRef mrAttributeRef);

  /**
   * Called when a global group is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleGlobalGroup(XSDModelGroupDefinition xsdGroup, MRGlobalGroup mrGlobalGroup);

  /**
   * Called when a group reference is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleGroupRef(XSDModelGroupDefinition xsdGroup, MRGroupRef mrGroupRef);

  /**
   * Called when a local group is found.
   * 
   * @return - any object that was created to hold state.
   */
  public Object handleLocalGroup(XSDModelGroup xsdGroup, MRLocalGroup mrLocalGroup);

}
