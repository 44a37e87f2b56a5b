/*
 * Root tree node for a message category editor. It takes its data and children from the domain
 * model's root object, which it casts to a message category, and it labels itself with the model
 * file's name. Its element map is built on first request, and it is linked back to this node only
 * when the new map reports it is in use.
 */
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

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.graphics.Image;

/**
 * MessageCategory root tree node representation.
 */
public class MessageCategoryNode extends MSGElementImpl implements IMSGElementRoot {

	static public final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private MSGElementMap fElementMap;

	/**
	 * The node's data is the domain model's root object, the same object that getMessageCategory
	 * casts, so a root of any other type makes that cast throw ClassCastException.
	 */
	public MessageCategoryNode(DomainModel domainModel) {
		super(domainModel);
		setData(domainModel.getRootModelObject());
	}

	public MRMessageCategory getMessageCategory() {
		MRMessageCategory result = (MRMessageCategory) getDomainModel().getRootModelObject();
		return result;
	}

	public int getNodeID() {
		return 8;
	}

	/**
	 * Children come straight from the category's member list, whatever the instanceChildren flag
	 * says.
	 */
	public List getModelChildren(boolean instanceChildren) {
		List result = new ArrayList();

		MRMessageCategory category = getMessageCategory();

		return category.getMRMessageCategoryMember();

	}

	/**
	 * The label is the name of the editor's model file, so a category stored in orders.category
	 * shows as orders.category.
	 */
	protected String getTextDelegate() {
		DomainModel domainModel = getDomainModel();
		IFile file = domainModel.getModelFile();
		String result = file.getName();
		return result;
	}

	protected Image getImageDelegate() {
		Image result = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/msgcollection_obj.gif");
		return result;
	}

	/**
	 * The provider picks the pages through its message category hook, and it is given this node.
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getMessageCategoryNodePropertyPages(this);
	}


	/**
	 * Return the map that holds copies of elements. This map is not created until requested so it is effectively transient.
	 * 
	 * @see com.ibm.etools.msg.editor.elements.IMSGElementRoot#getElementMap()
	 */
	public MSGElementMap getElementMap() {
		// The map is created once and kept in the field, so later calls return the same map and
		// never repeat the association step.
		if (fElementMap == null) {
			fElementMap = new MSGElementMap();
			// associate this object only when the element map is in use
			if(fElementMap.usingElementMap()) {
				fElementMap.associate(this);
			}
		}
		return fElementMap;
	}
}
