package com.ibm.etools.msg.generator.xsd;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaCreateHelper;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLMessageRepHelper;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Class that handles changes to all the global elements and messages in a xml 
 * message set
 */

public class XGenHandleMessagesAndGlobalElements extends XGenHandleBase {
  
  
	/************************************************************************************
	 * Constructor
	 * @param targetMessageFile
	 * @param theMsgCol
	 * @param mset
	 ************************************************************************************/

	public XGenHandleMessagesAndGlobalElements(XGenMessageFile targetMessageFile, MRMsgCollection theMsgCol, MRXMLMessageSetRep mset) {
		super(targetMessageFile, theMsgCol, mset);
	}
  
    
  public void update() {

    this.updateIncludeFilesList();
    this.updateImportFilesList();
    // The walk needs an XML representation to read XML names; without one only the include and
    // import lists are updated.
    if (xmlRep == null)
      return;
     
   /*
    *   - walk through global elements  
    *  -- if their XML name differs from the markup name, rename the global element to the XML name
    *   - walk through messages  
    *  -- if the message XML name differs, create a global element with the message XML name
    */

      
    MXSDShallowModelWalker walker = new MXSDShallowModelWalker(this.fRootMsgCollection);
    //register current handler
    walker.register(this);
    
    //------------------------------------------------------------------------------------------------------
    //  -- walker should check whether there is a difference between the MRObject XML Name and the markup name
    //  -- correct by setting the global element correctly
    debug("  *********** final walk --> chnage XML names for global elements and messages  *****************");
    //------------------------------------------------------------------------------------------------------
    walker.walkGlobalElements();
    // Global elements are renamed first, so the message pass compares against the already renamed
    // element names.
    walker.walkMessages();
    // One forced element update after both walks serialises all renames and additions together.
    fRootMsgCollection.getXSDSchema().updateElement(true);	
  }
  
  /**
   * checks whether target XML name and markup name for the global element match
   * if not, set a new name
   * @param elementDecl
   * @param globElement
   * @return null
   */
  public Object handleGlobalElement(XSDElementDeclaration elementDecl, MRGlobalElement globElement)
  {
  	debug("Global Element  : " + elementDecl + " tns =" + elementDecl.getTargetNamespace());
    String oldName = elementDecl.getName();
  	MRXMLElementRepHelper elementHelper = xmlPhysRepHelper.getMRXMLElementRepHelper(globElement, xmlRep);
  	if(!elementDecl.getName().equals(elementHelper.getXmlName(elementDecl)))
  	{
  	  // Renaming changes the element's QName, so references elsewhere are expected to follow the
  	  // XML name.
  	  elementDecl.setName(elementHelper.getXmlName(elementDecl));
      getReport().addInfo("GENERATOR_SCHEMA_REPORT_SETTING_ELEMENT_NAME_TO_XMLNAME", oldName, elementDecl.getName());
  	}
    return null;
  }
  
  /**
   * Create a global element with the message's XML name if it differs from the XML name
   * of the message's global element
   * @param message
   * @return null
   */
  public Object handleMessage(MRMessage message){
  	debug("MRMessage   : " + message);
  	MRXMLMessageRepHelper msgRepHelper = xmlPhysRepHelper.getMRXMLMessageRepHelper(message, xmlRep);
	MRGlobalElement globElement = message.getMessageDefinition();
	MRXMLElementRepHelper elementHelper = xmlPhysRepHelper.getMRXMLElementRepHelper(globElement, xmlRep);
	
	XSDElementDeclaration elementDecl = new MRMapperHelper(fRootMsgCollection).getElementDeclaration(globElement);
	// The new element shares the existing type rather than copying it, so both names validate the
	// same content.
	if(!elementHelper.getXmlName(elementDecl).equals(msgRepHelper.getXmlName(message)))
	{
		//create a new global element to be the message's global element
	  	XSDElementDeclaration newElementDecl = XSDSchemaCreateHelper.getInstance().createAndAddGlobalElement(elementDecl.getSchema(), msgRepHelper.getXmlName(message));
	  	newElementDecl.setTypeDefinition(elementDecl.getTypeDefinition());
	  	
	  	getReport().addInfo("GENERATOR_SCHEMA_REPORT_CREATING_GLOBAL_ELEMENT_XMLNAME_MISMATCH", newElementDecl.getName(), elementDecl.getName());
	}
  	return null;
  }
  
}
