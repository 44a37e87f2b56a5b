package com.ibm.etools.jsf.client.pagedata.egl;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public interface IEGLDataNode {
	/**
	 * Property key set to "true" by ClientDataUtil.getNodeName.
	 */
	public static final String ALIAS_NEEDED = "ALIAS_NEEDED";
	
	/**
	 * Returns the classname of the node
	 * 
	 * @param pdNode <code>IPageDataNode</code>
	 * @return String null if type can't be determined, class name otherwise
	 */
	public String getNodeClassName(IPageDataNode pdNode);
	
	/**
	 * Reads a string property stored on the EGL node.
	 */
	public String getEGLProperty(String name);
	
	public void setEGLProperty(String name, String value);
}
