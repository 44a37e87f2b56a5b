/*
 * Acts as the root node of the editor's element tree for an operations file, reusing
 * MessageSetNode. Its data is the domain model's root object, which it treats as a message set.
 * Its children are that set's message categories, its label is the model file name and its icon
 * comes from the plugin. It reports a fixed node id of 1 and builds its element map on first
 * request.
 */
package com.ibm.etools.sfm.external.editors;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.impl.MRMessageSetImpl;
import com.ibm.etools.msg.editor.elements.IMSGElementRoot;
import com.ibm.etools.msg.editor.elements.MSGElementMap;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.sfm.neoPlugin;

import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * Root node of an operations file, built on MessageSetNode.
 */
public class NeoOperationsNode extends MessageSetNode implements
		IMSGElementRoot {
	public static final String copyright = "Licensed Materials - Property of IBM"
			+ " 5724-E11 5724-E26 AIMCSFM00"
			+ " (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Created by getElementMap on first call and reused afterwards.
	 */
	private MSGElementMap _elementMap;

	public NeoOperationsNode(DomainModel domainModel) {
		super(domainModel);
		setData(domainModel.getRootModelObject());
	}

	/**
	 * @see com.ibm.etools.msg.editor.elements.mset.MessageSetNode#getMessageSet()
	 */
	public MRMessageSet getMessageSet() {
		// Casts the root model object to MRMessageSetImpl, so a root of any other type raises a
		// ClassCastException here.
		MRMessageSetImpl msgSet = (MRMessageSetImpl) getDomainModel()
				.getRootModelObject();
		return msgSet;
	}

	/**
	 * @see com.ibm.etools.msg.editor.model.IDomainModelOwner#getNodeID()
	 */
	public int getNodeID() {
		return 1;
	}

	/**
	 * @see com.ibm.etools.msg.editor.elements.Node#getModelChildren(boolean)
	 */
	public List getModelChildren(boolean folderOnly) {
		MRMessageSetImpl ms = (MRMessageSetImpl) getDomainModel()
				.getRootModelObject();
		// The folderOnly flag does not change the result; the same category list is returned
		// whether it is true or false.
		List list = ms.getMRMessageCategory();

		return list;
	}

	/**
	 * @see com.ibm.etools.msg.editor.elements.Node#getTextDelegate()
	 */
	protected String getTextDelegate() {

		// The tree label is the bare file name, without its folder path.
		return getDomainModel().getModelFile().getName();

	}

	/**
	 * @see com.ibm.etools.msg.editor.elements.Node#getImageDelegate()
	 */
	protected Image getImageDelegate() {
		return neoPlugin.getImage("icons/msgcollection_obj.gif"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.msg.editor.elements.IMSGElementRoot#getElementMap()
	 */
	public MSGElementMap getElementMap() {
		if (_elementMap == null) {
			_elementMap = new MSGElementMap();
			// The node is associated with the map only when the map reports that it is in use;
			// otherwise the unassociated map is still cached and returned.
			if (_elementMap.usingElementMap()) {
				_elementMap.associate(this);
			}
		}
		return _elementMap;
	}

}
