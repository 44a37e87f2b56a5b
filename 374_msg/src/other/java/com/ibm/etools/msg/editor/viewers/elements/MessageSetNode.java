/*
 * Represents the message set as a tree node. The node's stored data is the domain model's
 * MessageSetHelper, yet getData is overridden to hand out the MRMessageSet instead, so the helper
 * is reached through super.getData. createPropertiesPages first adds the message set page. It then
 * adds a physical format collection holding one page per CWF, XML and TDS representation, in that
 * order, and finally a documentation page for the message set.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.DocumentationPage;
import com.ibm.etools.msg.editor.properties.MessageSetCWFMessageSetRepPage;
import com.ibm.etools.msg.editor.properties.MessageSetPage;
import com.ibm.etools.msg.editor.properties.MessageSetPhysicalFormatRepCollectionPage;
import com.ibm.etools.msg.editor.properties.MessageSetTDSMessageSetRepPage;
import com.ibm.etools.msg.editor.properties.MessageSetXMLMessageSetRepPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRMessageSetRepHelper;

import java.util.Iterator;

 /**
  * The TreeNode that represents a Message Set in an MSGEditor Tree.
  */
public class MessageSetNode extends MSGElementImpl {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
  /**
   * Class Constructor
   * @param domainModel
   */
  public MessageSetNode(DomainModel domainModel) {
    super(domainModel);
    // The helper, not the message set, is stored here; getMessageSetHelper depends on this.
    setData(domainModel.getMessageSetHelper());
  }

  /**
   * @return The node type for this kind of node.
   */
  public int getNodeID() {
    return 1;
  }

  public MessageSetHelper getMessageSetHelper() {
    // Must call super.getData, because this class's own getData returns the MRMessageSet, which
    // would make this cast throw ClassCastException.
    return (MessageSetHelper)super.getData();
  }

  public MRMessageSetRepHelper getMRMessageSetRepHelper() {
    return getMessageSetHelper().getMRMessageSetRepHelper();
  }

  /**
   * Callers asking for the node's data get the model object, an MRMessageSet, looked up through
   * the stored helper on each call.
   */
  public Object getData() {
    return getMessageSet();
  }

  public MRMessageSet getMessageSet() {
    return getMessageSetHelper().getMessageSet();
  }

  @SuppressWarnings("unchecked")
  public void createPropertiesPages(PropertiesPage propertiesPage) {
  	PropertiesPage mPage = new MessageSetPage(this);
  	mPage.setHelpContextID("com.ibm.etools.msg.editor.MessageSetPage"); //$NON-NLS-1$
  	propertiesPage.addChild(mPage);

  	MRMessageSet msgset = getMessageSet();
  	MRMessageSetRepHelper h = new MRMessageSetRepHelper(msgset);

  	PropertiesPage physicalFormatRepCollectionPage = new MessageSetPhysicalFormatRepCollectionPage(this);
  	
    // Representation pages are grouped by kind: all CWF pages first, then XML, then TDS, each kind
    // in the order its list iterates.
    Iterator cwfIter = getMRCWFMessageSetRep().iterator();
    while (cwfIter.hasNext()) {
    	MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep)(cwfIter.next());
    	PropertiesPage mRepPage = new MessageSetCWFMessageSetRepPage(this, cwfRep);
    	mRepPage.setHelpContextID("com.ibm.etools.msg.editor.MessageSetCWFMessageSetRepPage"); //$NON-NLS-1$
    	physicalFormatRepCollectionPage.addChild(mRepPage);
    }

    Iterator xmlIter = getMRXMLMessageSetRep().iterator();
    while (xmlIter.hasNext()) {
    	MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep)(xmlIter.next());
    	PropertiesPage mRepPage = new MessageSetXMLMessageSetRepPage(this, xmlRep);
    	mRepPage.setHelpContextID("com.ibm.etools.msg.editor.MessageSetXMLMessageSetRepPage"); //$NON-NLS-1$
    	physicalFormatRepCollectionPage.addChild(mRepPage);
    }
    
    Iterator tdsIter = getMRTDSMessageSetRep().iterator();
    while (tdsIter.hasNext()) {
    	MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep)(tdsIter.next());
    	PropertiesPage mRepPage = new MessageSetTDSMessageSetRepPage(this, tdsRep);
    	mRepPage.setHelpContextID("com.ibm.etools.msg.editor.MessageSetTDSMessageSetRepPage"); //$NON-NLS-1$
    	physicalFormatRepCollectionPage.addChild(mRepPage);
    }
    
    
    // The collection page is attached only after all representation pages are added to it, and it
    // is attached even when all three lists are empty.
    propertiesPage.addChild(physicalFormatRepCollectionPage);

  	
	// The documentation page works on the MRMessageSet and is the last of the top-level pages.
	PropertiesPage documentationPage = new DocumentationPage(getDomainModel(), getMessageSet());
	documentationPage.setHelpContextID("com.ibm.etools.msg.editor.MessageSetDocumentationPage"); //$NON-NLS-1$
	propertiesPage.addChild(documentationPage);
	
  }
 
  /**
   * The label is the message set name as reported by the helper.
   */
  public String getText() {
	return getMessageSetHelper().getMessageSetName();
  }
}
