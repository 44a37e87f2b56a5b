package com.ibm.etools.linkscollection.collection.xml;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

/* This class has the same behavior of XMLLinkFactory except it create links for WorkSpace-Root-relative uris */
public class WorkspaceRootLinkFactory extends XMLLinkFactory {
	/* (non-Javadoc)
	 * @see com.ibm.etools.linkscollection.collection.ILinkFactory#getLinks(java.lang.String, com.ibm.etools.linksmanagement.collection.LinkTagAttribute[], java.lang.String, com.ibm.etools.linksmanagement.collection.LinkLocation)
	 */
	public IGeneralLinkTag[] getLinks(String tagName,
			LinkTagAttribute[] attributes, String text,
			LinkLocation textLocation) {
	
		//create a list of Links for this tag
		return super.getLinks(tagName, attributes, text, textLocation);
	}
	
	/**
	 * Unlike XMLLinkFactory this sets workspace-root use instead of project-root use; all other
	 * flags match it.
	 */
	protected void setAttributes(String tagName, String attributeName, Link link) {
		link.setClassLink(false);
		link.setFullpath2WebApp(false);
		link.setIgnoreHTMLBaseHref(true);
		link.setRelative2WebApp(false);
		link.setServletMapping(false);
		link.setUseServerContextRootSensitive(false);
		link.setCodebaseRelative(false);
		link.setAllowExternalValidation(true);
		link.setUseWorkspaceRoot(true);
	}
}
