package com.ibm.etools.msg.generator.xsd;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ModelGroupHelper;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLMessageRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDProcessContents;
import org.eclipse.xsd.XSDWildcard;

/**
 * A class that handles the transformation of a message definition into an
 * LaxGlobalElementDecl. For each MRMessage a global element is created. 
 */
public class XGenHandleLaxGeneration extends XGenHandleBase {
  /**
   * Holds the elements built during the message walk; they are added to the schema only after its
   * old contents are cleared.
   */
  protected Set  generatedGlobalElements = new HashSet();
  protected MRXMLMessageSetRep fXmlRep;

  public XGenHandleLaxGeneration(XGenMessageFile targetMessageFile, MRMsgCollection theMsgCol, MRXMLMessageSetRep mset) {
    super(targetMessageFile, theMsgCol, mset);
  }

  /*
  * Overrule the message handler to generate a lax global element for the message
  */
  public Object handleMessage(MRMessage message) {
    /*
     * - add a global element named after the XML name of the message
     * - it gets an anonymous complexType whose model group holds a particle with minoccurs=0 and max occurs = Unbounded 
     * containing a wildcard of lax type, with the namespaces set to all message set namespaces when the content is open
     */
    generateGlobalElement(message); 	
    return super.handleMessage(message);
  }
  
  /**
   * Generates a global element for the message definition 
   * 
   * @param message
   */
  public void generateGlobalElement(MRMessage message) {
  	XSDFactory factory = EMFUtil.getXSDFactory();
  	XSDWildcard wildCard = factory.createXSDWildcard();
  	wildCard.setProcessContents(XSDProcessContents.LAX_LITERAL);
  	
    // The namespace list is set only when the message's own model group has open content;
    // otherwise the wildcard keeps its default namespace constraint.
    if(addNamespaces(message))
    {    
    	setNamespaces(wildCard);
    }
    
    //create the particle and model group
    XSDParticle particle = factory.createXSDParticle();
    particle.setMinOccurs(0);
    // -1 marks maxOccurs as unbounded.
    particle.setMaxOccurs(-1); //Unbounded
    particle.setContent(wildCard);

    XSDModelGroup modelGroup = factory.createXSDModelGroup();
    modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
    modelGroup.getContents().add(particle);
    
    XSDParticle mainParticle = factory.createXSDParticle();
    mainParticle.setContent(modelGroup);
  	
  	//create the complexType
  	XSDComplexTypeDefinition complexType = factory.createXSDComplexTypeDefinition();
  	complexType.setContent(mainParticle);

  	//create the global element
  	XSDElementDeclaration elementDecl = factory.createXSDElementDeclaration();
  	// The element takes the message's XML name, not its model name.
  	elementDecl.setName(getXLMName(message));
  	elementDecl.setAnonymousTypeDefinition(complexType);
  	

  	
  	// Being a set, this keeps each created declaration object once; two messages with the same XML
  	// name still give two elements.
  	generatedGlobalElements.add(elementDecl);
  	
  	//report to the user

  	String messageKey = "GENERATOR_SCHEMA_REPORT_CREATE_GLOBAL_ELEMENT_FOR_MESSAGE ";
  	getReport().addInfoObject(messageKey, elementDecl.getName(), message.getName());
  }
  
  /**
   * Returns a boolean to indicate whether to add a namespace or not
   */
  public boolean addNamespaces(MRMessage message){
  	MRGlobalElement globElement = message.getMessageDefinition();
  	
	XSDElementDeclaration elementDecl = new MRMapperHelper(fRootMsgCollection).getElementDeclaration(globElement);
	// Messages whose element cannot be mapped or has a simple type never get namespace
	// constraints.
	if(elementDecl != null && elementDecl.getType() instanceof XSDComplexTypeDefinition)
	{		
		XSDComplexTypeDefinition ctd = (XSDComplexTypeDefinition) elementDecl.getType();
  	
  	    XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(ctd);
  		String processContentsValue = ModelGroupHelper.getInstance().getStringContentKind(modelGroup);
  		if(processContentsValue.equals("open")){
  			return true;
  		}
	}
	return false;
  }
    
  /**
   * Determine xml name for the message
   * 
   * @param MRMessage in scope
   * @return XML name
   */
  public String getXLMName(MRMessage message) {
  	MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fRootMsgCollection);
  	MRMsgCollection msgCol = adapter.getMRMsgCollection();
  	MRXMLPhysicalRepHelper xmlPhysRepHelper = new MRXMLPhysicalRepHelper(msgCol);
  	// fXmlRep is never assigned here, so the lookup passes whatever the field holds, null by
  	// default.
  	MRXMLMessageRepHelper msgRepHelper = xmlPhysRepHelper.getMRXMLMessageRepHelper(message, fXmlRep); 
  	String xmlName = msgRepHelper.getXmlName(message);
  	return xmlName;
  }
  
  /**
   * Add the namespace constraint that all external namespaces are allowed.
   * @param wildCard
   */
  public void setNamespaces(XSDWildcard wildCard){
  	//start the calculation of all namespaces
  	
  	Set namespaceURIs = new HashSet();
  	IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(fRootMsgCollection.getXSDSchema());
  	// This can happen if there is a schema out in the workspace which is not altogether
  	// within a message set. We will then simply return without taking any action
  	if (null == msetFolder) {
  	    return;
  	}
  	// Namespaces are gathered from the whole message set cache, not just this schema.
  	namespaceURIs.addAll(MessageSetCacheManager.getInstance().getMessageSetCache(msetFolder).getTargetNamespaceURIs());
  	
  	// The XML Schema namespace is never listed as an allowed wildcard namespace.
  	namespaceURIs.remove("http://www.w3.org/2001/XMLSchema");
  	
	String namespaceString = new String();
	for(Iterator iter = namespaceURIs.iterator(); iter.hasNext();)
	{
		String tempString = (String) iter.next();
		// The namespaces are joined with spaces into the list form the wildcard constraint uses;
		// iteration order of the set is not fixed.
		namespaceString += tempString + " "; 	
	}
	namespaceString = namespaceString.trim();
    	
  	wildCard.setStringLexicalNamespaceConstraint(namespaceString);
  }
  
  /**
   * Remove all the contents of the schema
   */
  public void removeAllSchemaContents() {
    fRootMsgCollection.getXSDSchema().getContents().clear();
	
    //remove intermediate namespace
    fRootMsgCollection.getXSDSchema().unsetAttributeFormDefault();
    fRootMsgCollection.getXSDSchema().unsetElementFormDefault();
    Map nsMap = fRootMsgCollection.getXSDSchema().getQNamePrefixToNamespaceMap();
    // Keys are copied to an array so attributes can be removed while walking the map.
    Object[] prefixes = nsMap.keySet().toArray();
    for (int i = 0; i < prefixes.length; i++) {
      String currentPrefix = (String)prefixes[i];
      String currentNamespace = (String)nsMap.get(currentPrefix);
      // The schema-for-schema prefix and the default (null) prefix keep their xmlns declarations.
      if (!currentNamespace.equals(fRootMsgCollection.getXSDSchema().getSchemaForSchemaNamespace()) && currentPrefix != null) {
        StringBuffer buf = new StringBuffer();
        buf.append("xmlns:").append(currentPrefix);
        fRootMsgCollection.getXSDSchema().getElement().removeAttribute(buf.toString());
      }
    }
    //remove intermediate MRmessages
    fRootMsgCollection.getMRMessage().clear();
	
    //update the model
    fRootMsgCollection.getXSDSchema().updateElement();
	
    // Report the activity to the user
    getReport().addInfo("GENERATOR_SCHEMA_REPORT_REMOVE_OLD_CONTENTS", "");
  }

/*
 * (non-Javadoc)
 * @see com.ibm.etools.msg.generator.xsd.XGenHandleBase#update()
 */
public void update() {
    //Adding a messagehandler
	
	MXSDShallowModelWalker walker = new MXSDShallowModelWalker(this.fRootMsgCollection);
    walker.register(this);
    // Messages must be walked before the schema is cleared, because building the elements reads
    // the existing declarations and MR messages.
    walker.walkMessages();
    
    //Remove all contents from the schema
    removeAllSchemaContents();
    
    //add all the generated global elements to the schema
    fRootMsgCollection.getXSDSchema().getContents().addAll(generatedGlobalElements);
    fRootMsgCollection.getXSDSchema().updateElement();
  }
}
