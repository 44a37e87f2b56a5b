package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/**
 * Implementations are looked up through the extension id below, with the implementing class named
 * by the "class" attribute.
 */
public interface ICBSDOActionDelegateConfigureHandler {

		
	/**
	 * Extension point id and attribute name used to find handler implementations; changing them
	 * breaks existing registrations.
	 */
	String HANDLER_EXTENSION_ID = "CBSDOActionDelegateConfigureHandler"; //$NON-NLS-1$
	String HANDLER_CLASS_ATT = "class"; //$NON-NLS-1$
	/**
	 * @param node
	 * @return true if the handler did something
	 */
	public boolean handle(IPageDataNode node);
}
