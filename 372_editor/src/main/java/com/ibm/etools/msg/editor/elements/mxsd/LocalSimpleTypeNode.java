/*
 * Tree node for an anonymous simple type. Its property pages come from the provider, and its
 * editability follows its parent.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

public class LocalSimpleTypeNode extends AbstractSimpleTypeNode {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	public LocalSimpleTypeNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	public int getNodeID() {
		return 16;
	}

	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getLocalSimpleTypeNodePropertyPages(this);
	}

	public boolean isEditable() {
		// A node without a parent is never editable; otherwise it takes its parent's answer and
		// skips the external-schema check in MXSDElementImpl.isEditable.
		return getParent()!=null ? getParent().isEditable() : false;
	}
}
