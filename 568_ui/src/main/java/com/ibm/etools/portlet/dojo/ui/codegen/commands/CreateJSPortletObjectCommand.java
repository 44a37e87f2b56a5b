/*
 * Inserts the global JavaScript portlet object creation block once, either into the external Dojo
 * init fragment named in the project settings or into the edited document. An external fragment
 * takes precedence over the edit domain. Its model is loaded, given a fresh structured document if
 * it has none, and saved after the insert. If the marker comment already exists nothing happens;
 * otherwise the template output goes after the end dojo parser call comment.
 */
package com.ibm.etools.portlet.dojo.ui.codegen.commands;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.IPortletDojoConstants;
import com.ibm.etools.portlet.dojo.ui.internal.templates.DojoInitIBMJspfTemplate;
import com.ibm.etools.portlet.dojo.ui.internal.templates.DojoInitJspfTemplate;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CreateJSPortletObjectCommand extends SimpleEditRangeCommand {
	
	private HTMLEditDomain targetDomain;
	
	private boolean isIBMProject;
	
	private String tagLibPrefix;

	public CreateJSPortletObjectCommand(final boolean isIBMProject, final String tagLibPrefix) {
		super(""); //$NON-NLS-1$
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}
	
	/**
	 * Here isIBMProject stays false and tagLibPrefix stays null, so the standard template gets a
	 * null second argument.
	 */
	public CreateJSPortletObjectCommand(HTMLEditDomain targetDomain) {
		super(""); //$NON-NLS-1$
		this.targetDomain = targetDomain;
	}

	protected void doExecute() {
		IFile externalJSPFile = null;
		String externalFilePath = null;
		IDOMModel model = null;
		IStructuredDocument sdoc = null;
		IProject project = DocumentUtil.getTargetProject(getCommandTarget());
		externalFilePath = PortletDojoSettings.getDojoInitJSP(project);
		boolean isExternal = CodeGenUtil.isExternalJspf(externalFilePath);
		if (isExternal) {
			externalJSPFile = DocumentUtil.getIFile(externalFilePath);
			model = DocumentUtil.getModel(externalJSPFile);
			// If the loaded model has no structured document, one is built from the file and
			// attached, so later edits go through the model.
			sdoc = model != null ? model.getStructuredDocument() : null;
			if (sdoc == null) {
				sdoc = DocumentUtil.createStructuredDocument(externalJSPFile);
				if (model != null) {
					model.setStructuredDocument(sdoc);
				}
			}
		} else if (targetDomain != null) {
			sdoc  = targetDomain.getActiveModel().getStructuredDocument();
		} else {
			sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
		}
		
		if (sdoc == null) {
			return;
		}
		IStructuredDocumentRegion cmtRegion = PortletDojoSourceUtil.findNodeRegionForComment(sdoc,
				IPortletDojoConstants.GLOBAL_PORTLET_OBJECT, true);
		if (cmtRegion != null) {
			return;
		}
		
		String namespace = PortletDojoSettings.getJSNamespace(project);
		// False asks for the closing parser call comment. If that comment is missing, -1 is passed
		// as the offset and insertSource decides where the text goes.
		IStructuredDocumentRegion endDojoCommentRegion = PortletDojoSourceUtil
				.findNodeRegionForDojoComment(sdoc, false);
		String args[] = new String[] {
				namespace,
				tagLibPrefix };
		if (this.isIBMProject) {
			PortletDojoSourceUtil.insertSource(sdoc,
					new DojoInitIBMJspfTemplate().generate(args),
					(endDojoCommentRegion != null) ? endDojoCommentRegion
							.getEndOffset() : -1, this.isIBMProject, tagLibPrefix);
		} else {
			PortletDojoSourceUtil.insertSource(sdoc,
					new DojoInitJspfTemplate().generate(args),
					(endDojoCommentRegion != null) ? endDojoCommentRegion
							.getEndOffset() : -1, this.isIBMProject, tagLibPrefix);
		}
		// Only the external fragment is saved here; the open document is left unsaved by this
		// command.
		if (isExternal) {
			DocumentUtil.saveModel(sdoc, externalJSPFile);
		}
	}

}
