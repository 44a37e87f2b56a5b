/*
 * Tree node whose data is an MR message. Its text and image come from the message-specific
 * providers rather than the generic getText and getImage. Each call to getMessageComplexType
 * resolves the message's complex type through MRMessageHelper.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDComplexTypeDefinition;

public class MRMessageNode extends MXSDElementImpl {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	public MRMessageNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}


	public int getNodeID() {
		return 11;
	}

	protected String getTextDelegate() {
		return getMXSDProviderManager().getTextProvider().getMessageText(getMRMessage());
	}

	protected Image getImageDelegate() {
		return getMXSDProviderManager().getImageProvider().getMessageImage(getMRMessage());
	}

	public MRMessage getMRMessage() {
		// The factory stores here the MRMessage that was dispatched to handleMessage; any other
		// data makes this cast fail.
		return (MRMessage) getData();
	}

	public XSDComplexTypeDefinition getMessageComplexType() {
		// Not cached: each call asks MRMessageHelper to resolve the complex type again.
		return MRMessageHelper.getInstance().getXSDComplexTypeDefinition(getMRMessage());
	}

	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getMRMessageNodePropertyPages(this);
	}


}
