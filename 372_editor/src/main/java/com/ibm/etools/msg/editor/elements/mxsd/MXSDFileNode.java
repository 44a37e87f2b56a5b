/*
 * Root tree node for the schema file, whose data is the root schema. Its children are four fixed
 * collection nodes, built the first time the children are requested while the cache is empty.
 * Getters expose those collection nodes, and an element map is created lazily on first request.
 */
package com.ibm.etools.msg.editor.elements.mxsd;
import com.ibm.etools.msg.editor.viewers.elements.MessageCollectionNode;
import com.ibm.etools.msg.editor.viewers.elements.TypeCollectionNode;

import com.ibm.etools.msg.editor.elements.IMSGElementRoot;
import com.ibm.etools.msg.editor.elements.MSGElementMap;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;

public class MXSDFileNode extends MXSDElementImpl implements IMSGElementRoot {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	/**
	 * These collection-node fields stay null until getRawChildren first builds them, so their
	 * getters return null before then.
	 */
	private MessageCollectionNode fMessageCollectionNode;
	private TypeCollectionNode fTypeCollectionNode;
	private GroupCollectionNode fGroupCollectionNode;
	private ElementAndAttributeCollectionNode fElementAndAttributeCollectionNode;
	

	private MSGElementMap fElementMap;

	public MXSDFileNode(MXSDDomainModel domainModel) {
		super(domainModel);
		// The data is the root schema, so the inherited command, children and editability methods
		// work on the schema itself.
		setData(getRootSchema());
	}

	public int getNodeID() {
		return 9;
	}

	public List getRawChildren(boolean instanceChildren) {
		// Built only when the cache is empty; instanceChildren is ignored. The children are added
		// in a fixed order: messages, types, groups, then elements and attributes.
		if (getCachedChildren().isEmpty()) {
			fMessageCollectionNode = new MessageCollectionNode(getMXSDDomainModel());
			addChild(fMessageCollectionNode);

			fTypeCollectionNode = new TypeCollectionNode(getMXSDDomainModel());
			addChild(fTypeCollectionNode);

			fGroupCollectionNode = new GroupCollectionNode(getMXSDDomainModel());
			addChild(fGroupCollectionNode);

			fElementAndAttributeCollectionNode = new ElementAndAttributeCollectionNode(getMXSDDomainModel());
			addChild(fElementAndAttributeCollectionNode);
		}
		return getCachedChildren();
	}

	protected String getTextDelegate() {
		return getMXSDProviderManager().getTextProvider().getSchemaText(getRootSchema());
	}

	protected Image getImageDelegate() {
		return getMXSDProviderManager().getImageProvider().getSchemaImage(getRootSchema());
	}

	public ElementAndAttributeCollectionNode getElementAndAttributeCollectionNode() {
		return fElementAndAttributeCollectionNode;
	}

	public GroupCollectionNode getGroupCollectionNode() {
		return fGroupCollectionNode;
	}

	public MessageCollectionNode getMessageCollectionNode() {
		return fMessageCollectionNode;
	}

	public TypeCollectionNode getTypeCollectionNode() {
		return fTypeCollectionNode;
	}
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getMXSDFileNodePropertyPages(this);
	}

	public MSGElementMap getElementMap() {
		if (fElementMap == null) {
			// The map is created once; this root is associated with it only when the map reports
			// that it is using the element map.
			fElementMap = new MSGElementMap();
			if (fElementMap.usingElementMap()) {
				fElementMap.associate(this);
			}
		}
		return fElementMap;
	}

}
