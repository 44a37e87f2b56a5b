/*
 * Reports an error when a navigation tag of type 1 sits in a template file whose file kind is not
 * 7. The constructor binds the validator to an element through setTargetNode, which builds the
 * NavModel and resets the item. isValueOK and getErrorMessage each run validate and then read that
 * item, yielding 0 and null when none is set.
 */
package com.ibm.etools.siteedit.sitetags.attrview.validator;

import com.ibm.etools.siteedit.extensions.wizards.parts.ValidateStateItem;
import com.ibm.etools.siteedit.internal.builder.SiteNavMessages;
import com.ibm.etools.siteedit.internal.core.util.SiteFileTypeUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.sitetags.model.NavModel;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

/**
 * 
 * It validates the navigation tag type.
 *   In a template that is not of file kind 7, navigation tag type 1 raises an error.
 */
public class NavTagTypeValidator extends AbstractNavTagAVValidator {

	/**
	 * Set only by validate and cleared only when setTargetNode switches to a different element.
	 * Once raised, it stays through later validate calls for the same node.
	 */
	private ValidateStateItem validateStateItem;
	private Node targetNode;

	/**
	 * 
	 * 
	 * @param targetNode
	 *            the navigation tag element
	 */
	public NavTagTypeValidator( Node targetNode) {
		super();
		this.setTargetNode(targetNode);
	}

	protected int isValueOK() {
		validate();
		if( validateStateItem != null ) {
			return validateStateItem.getMessageType();
		}
		return 0;
	}

	protected String getErrorMessage( int ErrorType ) {
		validate();
		if( validateStateItem != null ) {
			return validateStateItem.getMessage();
		}
		return null;
	}

	public ValidateStateItem getValidateStateItem() {
		return validateStateItem;
	}

	private void validate() {
		// get SiteTagDocumentUtil object
		SiteTagDocumentUtil docUtil = getSiteDoc();
		// Returns without touching the item when the document helper, its file or the model is
		// missing.
		if( docUtil == null )
			return;
		IFile targetFile = docUtil.getFile();
		if( targetFile == null )
			return;
		boolean isTemplate =
			SiteTemplateUtil.isTemplate( targetFile );
		if( isTemplate
			&& SiteFileTypeUtil.whatKindOfFile( targetFile.getLocation() ) != 7 ) {
			if( siteTagModel == null )
				return;
			// navigation tag type 1 is not allowed in this template, raise error.
			if( siteTagModel.getNavigationTagType() == 1 ) {
					if( validateStateItem == null ) {
						validateStateItem =
							new ValidateStateItem(
								SiteNavMessages.ERROR_NO_HTML_NAV_IN_DYNAMIC_TEMPLATE,
								3 );
					}
			}
		}
	}

	public void setTargetNode( Node node ) {
		// Null and non-IDOMElement nodes are ignored, so the previous binding is kept.
		if( node == null || !(node instanceof IDOMElement)){
			return;
		}
		if( !node.equals(targetNode)){
			targetNode = node;
			document = targetNode.getOwnerDocument();
			siteTagModel = new NavModel( targetNode );
			validateStateItem = null;
		}
	}
}
