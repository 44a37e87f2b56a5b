package com.ibm.etools.msg.editor.elements.category;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.IMSGElementRoot;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.MSGElementMap;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * Represents a message category node
 */
public class MessageCategoryNode extends MSGElementImpl implements IMSGElementRoot {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private MSGElementMap fElementMap;

	/**
	 * MessageCategoryNode constructor.
	 * 
	 * @param aDomainModel
	 *            com.ibm.etools.msg.editor.model.DomainModel
	 */
	public MessageCategoryNode(DomainModel aDomainModel) {
		super(aDomainModel);
		// The node's data is the domain model's root object, the same object getMessageCategory
		// later casts to MRMessageCategory.
		setData(aDomainModel.getRootModelObject());

	}

	/**
	 * Used to get the message category model object associated with this node
	 */
	public MRMessageCategory getMessageCategory() {
		return (MRMessageCategory) getDomainModel().getRootModelObject();
	}

	/**
	 * Get node ID
	 */
	public int getNodeID() {
		return 8;
	}

	/**
	 * Returns the members of the message category.
	 */
	public List getModelChildren(boolean refreshChildren) {
		List categories = new ArrayList();
		// The ArrayList made above is discarded; callers get the category's own member list, so
		// changes to the returned list change the model.
		categories = getMessageCategory().getMRMessageCategoryMember();
		return categories; 
	}

	/**
	 * Text
	 */
	protected String getTextDelegate() {
		// The label is the model file's name rather than any name held in the category model.
		String tempString = getDomainModel().getModelFile().getName();
		return tempString;
	}

	/**
	 * Image
	 */
	protected Image getImageDelegate() {
		return MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/msgcollection_obj.gif");
	}

	/**
	 * Used to get the property pages
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider aPropertyProfileProvider) {
		return aPropertyProfileProvider.getMessageCategoryNodePropertyPages(this);
	}

	/**
	 * Lazily creates the element map and associates this node with it when in use.
	 */
	public MSGElementMap getElementMap() {
		// The map is built once per node; later calls return the same instance whether or not it
		// was associated.
		if (fElementMap == null) {
			fElementMap = new MSGElementMap();
			// This node is registered with the map only when the map reports it is in use;
			// otherwise the map is returned unassociated.
			if (fElementMap.usingElementMap()) {
				fElementMap.associate(this);
			}
		}
		return fElementMap;
	}

}
