/*
 * Decides whether applying or replacing a page template needs the IWCL-specific command. A page
 * counts as IWCL when it holds a Foundation tag under the prefix bound to the IWCL tag library.
 * For such pages it records the template type and the page and template encodings in static
 * fields, plus the page directives on apply only, and then returns the command. Otherwise it
 * returns null.
 */
package com.ibm.etools.iseries.webtools.template.commands;

import com.ibm.encoding.resource.EncodingMemento;
import com.ibm.etools.iseries.webtools.WebInt.NodeListForParsing;
import com.ibm.etools.iseries.webtools.WebInt.WebUIParser;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webpage.template.commands.IApplyTemplateCustomizer;
import com.ibm.etools.webpage.template.wizards.applytpl.ITemplateValidationProvider;
import com.ibm.sse.model.xml.document.XMLModel;

import org.w3c.dom.Node;

public class PageTemplateIWCLCustomizer implements IApplyTemplateCustomizer {

	public static final String Copyright =
		"(C) Copyright IBM Corporation 2004.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Set by each get-command call from the page check; it stays false until the first call.
	 */
	protected boolean isIWCL_TAG_FOUND = false;
	
	/**
	 * These fields are static, so values written by one call stay visible to every instance and to
	 * later calls; savePageEncodings leaves a field unchanged when the document has no encoding
	 * memento.
	 */
	public static String targetFileEncoding = null;
	public static String templateFileEncoding = null;
	
	/**
	 * Holds "htpl" when the template path's extension is htpl in any case, and "jtpl" for any
	 * other extension.
	 */
	public static String templateType = null;
	/**
	 * Only getCommandForApply fills this, so a replace keeps the list from the last apply.
	 */
	public static NodeListForParsing pageDirectiveNodes;

	public HTMLCommand getCommandForApply(XMLModel templateModel, XMLModel pageModel) {
		this.isIWCL_TAG_FOUND = isIWCLPage(pageModel);
		if (isIWCL_TAG_FOUND) {
			this.templateType = PageTemplateIWCLCommandUtil.getTemplateType(templateModel);
			this.storePageDirectiveNodes(pageModel);
			this.savePageEncodings(templateModel, pageModel);
			return new ApplyIWCLTemplateCommand();
		}
		return null;
	}

	public HTMLCommand getCommandForReplace(XMLModel templateModel, XMLModel pageModel) {
		this.isIWCL_TAG_FOUND = isIWCLPage(pageModel);
		if (isIWCL_TAG_FOUND) {
			this.templateType = PageTemplateIWCLCommandUtil.getTemplateType(templateModel);
			this.savePageEncodings(templateModel, pageModel);
			return new ReplaceIWCLTemplateCommand();
		}
		return null;
	}

	public ITemplateValidationProvider getValidationProvider() {
		return new PageTemplateIWCLValidator();
	}

	/**
	 * A page whose IWCL tag library is not declared, or is declared with an empty prefix, counts
	 * as non-IWCL.
	 */
	private boolean isIWCLPage(XMLModel fileModel)
	{
		if (fileModel == null) {
			return false;
		}

		// Look for <iwcl:Foundation> inside the page
		Node useFoundationNode = PageTemplateIWCLCommandUtil.getUseFoundationNode(fileModel);
		return (useFoundationNode != null);
	}
	
	// store the encodings of the page and the template
	private void savePageEncodings (XMLModel templateModel, XMLModel pageModel) {
		if (pageModel == null || templateModel == null) {
			return; // cannot proceed with no models
		}
		EncodingMemento n = pageModel.getStructuredDocument().getEncodingMemento();
		if (n != null)
			targetFileEncoding = n.getDetectedCharsetName();
		
		// save off the template file encoding
		n = templateModel.getStructuredDocument().getEncodingMemento();
		if (n != null)
			templateFileEncoding = n.getDetectedCharsetName();
	}
	
	private void storePageDirectiveNodes (XMLModel pageModel) {
		NodeListForParsing nl= null;
		// store off the page directives
		nl = WebUIParser.findNodesGivenName(pageModel.getDocument(), "jsp:directive.page", true); //$NON-NLS-1$
		this.pageDirectiveNodes = nl;
	}

}
