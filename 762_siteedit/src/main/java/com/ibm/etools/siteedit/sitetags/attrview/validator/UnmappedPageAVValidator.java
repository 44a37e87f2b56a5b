/*
 * Validates a navigation tag against the site structure. It checks whether the page is mapped into
 * the site and whether the tag type and its target attribute suit a mapped, unmapped or template
 * page. The constructor and every public query rerun validate, which resets the item and resolves
 * the page file once. It then asks SiteTagValidation for a site-structure problem and, only if
 * there is none, for a nav-type and then a target problem. The element comes from the constructor
 * node or, lazily, from the NavTagAVData.
 */
package com.ibm.etools.siteedit.sitetags.attrview.validator;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.siteedit.extensions.wizards.parts.ValidateStateItem;
import com.ibm.etools.siteedit.internal.core.util.SiteFileTypeUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagAVData;
import com.ibm.etools.siteedit.sitetags.model.NavModel;
import com.ibm.etools.siteedit.sitetags.util.SiteTagValidation;
import com.ibm.etools.siteedit.util.SiteTagObject;
import com.ibm.etools.siteedit.util.SiteUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

public class UnmappedPageAVValidator extends AbstractNavTagAVValidator {

	private ValidateStateItem validateItem;
	/**
	 * Resolved once from the site document and then reused; validate never refreshes it after it
	 * is set.
	 */
	private IFile targetFile;
	private Node targetNode;
	private AVData targetData;

	/**
	 * 
	 * @param targetNode
	 *            the navigation tag element, may be null
	 * @param data
	 *            com.ibm.etools.attrview.sdk.AVData
	 */
	public UnmappedPageAVValidator( final Node targetNode, final AVData data ) {
		super();
		this.targetNode = targetNode;
		document = targetNode == null ? null : targetNode.getOwnerDocument();
		targetData = data;
		validate();
	}

	/**
	 * implementation of AVValidator
	 */
	public String getErrorMessage() {
		validate();
		if( validateItem != null ) {
			return validateItem.getMessage();
		}
		return null;
	}

	/**
	 * implementation of AVValidator
	 */
	public int getErrorLevel() {
		validate();
		if( validateItem != null ) {
			return validateItem.getMessageType();
		}
		return 0;
	}

	/**
	 * implementation of AVValidator
	 */
	public boolean isValueAllowed() {
		validate();
		if( validateItem != null ) {
			if( validateItem.getMessageType() == 3 )
				return false;
		}
		return true;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	//	private 
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private void validate() {
		// Cleared first, so a problem from an earlier run cannot survive when the file is still
		// unknown.
		validateItem = null;
		// get IFile object
		updateTargetFile();
		if( targetFile == null )
			return;

		IVirtualComponent targetComponent =
			WebComponentUtil.findComponent( targetFile );
		validateItem =
			SiteTagValidation.validateSiteStructure(targetComponent);
		// Reached only when the site-structure check found nothing. The page counts as unmapped
		// when SiteUtil does not find it in the component's structure.
		if( validateItem == null ) {
			boolean isUnmapped =
				!SiteUtil.isInSiteStructure(
					targetComponent,
					targetFile );
			findValidateItem( isUnmapped );
		}
	}

	private void findValidateItem( boolean isUnmapped ) {
		if( targetFile == null )
			return;
		// file kind 7 counts as a template
		int fileType = SiteFileTypeUtil.whatKindOfFile( targetFile.getFullPath() );
		// A page counts as a template either by file kind 7 or, failing that, by SiteTemplateUtil.
		boolean isTemplate = fileType == 7;
		if( !isTemplate ) {
			isTemplate = SiteTemplateUtil.isTemplate( targetFile );
		}
		String navTagID = getModel().getNode().getNodeName();
		// The element name is turned into a navigation type key through the NAVIGATION_TYPE map.
		navTagID = 
		(String) SiteTagObject.NAVIGATION_TYPE.get( navTagID );
		validateItem =
			SiteTagValidation.validateNavType(
				isTemplate,
				isUnmapped,
				navTagID );
		// The target check runs only when the nav-type check passes.
		if( validateItem == null ) {
			String target = ((IDOMElement)targetNode).getAttribute("target"); //$NON-NLS-1$
			validateItem =
				SiteTagValidation.validateMappedTargets(
					target, isTemplate, isUnmapped, 2 );
		}
	}

	private void updateTargetFile() {
		if( targetFile == null && this.getSiteDoc() != null ) {
			targetFile = getSiteDoc().getFile();
		}
	}

	/**
	 * With no node, the node is taken from the data, which must then be a NavTagAVData. A new
	 * NavModel is built on each call.
	 */
	protected NavModel getModel() {
		if( targetData == null && targetNode == null)
			return null;
		if( targetNode == null ) {
			targetNode = ( (NavTagAVData) targetData ).getTargetNode();
		}
		return new NavModel( targetNode );
	}

	protected int isValueOK() {
		return getErrorLevel();
	}

	protected String getErrorMessage( int ErrorType ) {

		return getErrorMessage();
	}

	public void setTargetNode(Node node) {
		if( !(node instanceof IDOMElement) ){
			return;
		}
		// A different element's target attribute is passed to setValue, and validate runs whether
		// or not the node changed.
		if( !node.equals(targetNode)){
			targetNode = node;
			String target = ((IDOMElement)targetNode).getAttribute("target"); //$NON-NLS-1$
			setValue(target);
		}
		this.validate();
	}

}
