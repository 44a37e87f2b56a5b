package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.MessageCategoryCollectionPage;
import com.ibm.etools.msg.editor.properties.MessageCategoryMemberPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

 /**
  * The MSGTreeNode that represents a message category in an MSG file.
  */
public class MessageCategoryNode extends MSGElementImpl {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The category held here is also the node's data object, set in the constructor.
	 */
	private MRMessageCategory fMessageCategory;

  /**
   * Class Constructor
   * @param msgCategory The MRMessageCategory object, which is the data object of this node.
   * @param domainModel
   */
  public MessageCategoryNode(MRMessageCategory msgCategory, DomainModel domainModel) {
    super(domainModel);
    fMessageCategory = msgCategory;
	setData(fMessageCategory);
  }

  /**
   * @return The wrapped MRMessageCategory object, which is the data object of this node.
   */
  public MRMessageCategory getMessageCategory() {
    return fMessageCategory;
  }


  /**
   * @return The node type for this kind of node.
   */
  public int getNodeID() {
    // Node type 2, distinct from the other node classes.
    return 2;
  }

@SuppressWarnings("unchecked")
public List getMOFChildren(boolean forceReload) {
  	// The new ArrayList is replaced at once; the returned list is the category's own member list,
  	// not a copy, so changes to it change the model.
  	List children = new ArrayList();
  	
  	children = getMessageCategory().getMRMessageCategoryMember();
  	return children;
  }

@SuppressWarnings("unchecked")
public void createPropertiesPages(PropertiesPage propertiesPage) {
	  	MRMessageCategory cat = getMessageCategory();
	  	String msgCollectionName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.MessageCategory"); //$NON-NLS-1$


	  	// One collection page holds one member page per category member; with no members it is
	  	// added with no children.
	  	PropertiesPage messageCategoryCollectionPage = new MessageCategoryCollectionPage(this);
	  	messageCategoryCollectionPage.setImage(((MSGAbstractPlugin)(MSGEditorPlugin.getPlugin())).getImage("icons/full/obj16/msgcollection_obj.gif")); //$NON-NLS-1$
	  	messageCategoryCollectionPage.setHelpContextID("com.ibm.etools.msg.editor.MessageCategoryCollectionPage"); //$NON-NLS-1$
	  	propertiesPage.addChild(messageCategoryCollectionPage);

  	
	    Iterator it = getMessageCategory().getMRMessageCategoryMember().iterator();

	    while (it.hasNext()) {
	        MRMessageCategoryMember theMember = (MRMessageCategoryMember)it.next();
	    	// The member's message is read but not passed on; the page is built from the member
	    	// itself.
	    	MRMessage msg = theMember.getMRMessage();
	    	PropertiesPage messageCategoryMemberPage = new MessageCategoryMemberPage(this, theMember);
	        messageCategoryMemberPage.setHelpContextID("com.ibm.etools.msg.editor.MessageCategoryMemberPage"); //$NON-NLS-1$
	        messageCategoryCollectionPage.addChild(messageCategoryMemberPage);
	    }
  }

  /**
   * The category shows the model file's name, the same text the file node uses.
   */
  public String getText()
  {
    // return the category name, which happens to be the model name
    return getDomainModel().getModelFile().getName();
  }

  protected Image getImageDelegate()
  {
			return ((MSGAbstractPlugin)(MSGEditorPlugin.getPlugin())).getImage("icons/full/obj16/msgcollection_obj.gif"); //$NON-NLS-1$
  }
}
