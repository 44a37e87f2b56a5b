/*
 * Abstract base for Struts link tags built on module-relative links. It records the tag and
 * attribute names and a target path that callers set, and it reports the raw link as its full
 * link. It answers the link-management queries with fixed values: no fragment, query string,
 * target or request URL, and not a self link. It is also not refactorable and matches no resource.
 * Its target component is the container component inherited from ModuleRelativeLink.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linksmanagement.collection.ILinkTarget;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public abstract class StrutsLink extends ModuleRelativeLink implements IStrutsLinkTag {

	private String tagName;
	private String attributeName;
	/**
	 * Stays null until setTargetResourceFullPath is called; the constructor never sets it.
	 */
	private IPath targetPath;

	public StrutsLink(String tagName,String attributeName, String rawLink) {
		super(tagName,attributeName,rawLink);
		this.tagName = tagName;
		this.attributeName = attributeName;
		setRawLink(rawLink);
	}


	/*
	 * @see com.ibm.etools.struts.index.webtools.collection.IStrutsLinkTag#getTargetResourceFullPath()
	 */
	public IPath getTargetResourceFullPath() {
		return targetPath;
	}

	/*
	 * @see com.ibm.etools.struts.index.webtools.collection.IStrutsLinkTag#setTargetResourceFullPath(org.eclipse.core.runtime.IPath)
	 */
	public void setTargetResourceFullPath(IPath path) {
		this.targetPath = path;
	}

	/**
	 * @see com.ibm.etools.struts.index.webtools.collection.IStrutsLinkTag#getAttributeNames()
	 */
	public String[] getAttributeNames() {
		// Always a one-element array holding the attribute name given to the constructor, even
		// when that name is null.
		return new String[] { attributeName };
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTag#getFragment()
	 */
	public String getFragment() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTag#getQueryString()
	 */
	public String getQueryString() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTag#getFullRawLink()
	 */
	public String getFullRawLink() {
		// Returns the raw link unchanged; with fragment and query string always null there is
		// nothing to append to it.
		return getRawLink();
	}

	public String getRawLink() {
		return super.getRawLink();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTag#getTagName()
	 */
	public String getTagName() {
		return tagName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTag#getLinkStyle()
	 */
	public int getLinkStyle() {
		// Every instance reports style 2, whatever its link value.
		return 2;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTag#isSelfLink()
	 */
	public boolean isSelfLink() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTag#isRefactorable()
	 */
	public boolean isRefactorable() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTag#refactor(int,
	 *      org.eclipse.core.resources.IResource, org.eclipse.core.resources.IResource, java.lang.String,
	 *      java.lang.String, boolean)
	 */
	public String refactor(int linkstyle, IResource newTarget, IResource newContainer, String oldContextRoot,
			String newContextRoot, boolean refactorProjectRootLinksOnly) {
		// Gives no replacement text for any arguments, which matches isRefactorable reporting
		// false.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTag#equalToResource(org.eclipse.core.resources.IResource)
	 */
	public boolean equalToResource(IResource resource) {
		return false;
	}

	public boolean allowExternalValidation() {
		return false;
	}

	public String getRequestURL() {
		return null;
	}

	protected boolean isActionServletConfigured() {
		return false;
	}

	protected boolean doesStrutsConfigExist() {
		return false;
	}

	public ILinkTarget getTarget() {
		return null;
	}

	public void setFullRawLink(String newRawLink) {
	}

	public IVirtualComponent getTargetComponent() {
		// The target component is the component that contains the link, as the superclass reports
		// it.
		return super.getContainerComponent();
	}

}
