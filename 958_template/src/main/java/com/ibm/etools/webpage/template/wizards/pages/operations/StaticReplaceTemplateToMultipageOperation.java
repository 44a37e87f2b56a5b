/*
 * Swaps the template of many existing pages for a new one, using static template commands.
 * canChange checks each target model against the template model and returns an error info object
 * whose flags the caller reads. It compares syntax and encoding, and it requires every key of the
 * content mapping to name a content area (a put node) of the target. generateCommand wraps a
 * replace command for the given template path in one compound command. fixupTemplate and
 * doConfigComponent handle link fixup and project setup in the same way as the apply operation.
 */
package com.ibm.etools.webpage.template.wizards.pages.operations;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.commands.ReplaceTemplateCommand;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplPut;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webpage.template.util.TemplateURLFixup;
import com.ibm.etools.webpage.template.wizards.model.ContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.ErrorInfo;
import com.ibm.etools.webpage.template.wizards.model.ITemplateErrorInfo;
import com.ibm.etools.webpage.template.wizards.newfile.instance.GenericUtil;
import com.ibm.etools.webpage.template.wizards.util.ApplyTplUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class StaticReplaceTemplateToMultipageOperation extends AbstractReplaceTemplateToMuliPageOperation {
	/**
	 * @param dataModel
	 */
	public StaticReplaceTemplateToMultipageOperation(ContentMappingTemplateDataModel dataModel) {
		super(dataModel);	
	}
	
	/**
	 * @see com.ibm.etools.webpage.template.wizards.pages.operations.AbstractReplaceTemplateToMuliPageOperation#doConfigComponent(IVirtualComponent, IProgressMonitor)
	 */
	public void doConfigComponent(IVirtualComponent component, IProgressMonitor monitor)
		throws CoreException {
			// Adds the template facet and nature to the project that owns the component.
			TemplatePlugin.getDefault().addTemplateFacetAndNature(component.getProject(), monitor);
	}
		
	/**
	 * @see com.ibm.etools.webpage.template.wizards.pages.operations.AbstractReplaceTemplateToMuliPageOperation#generateCommand(HTMLCommandTarget, Map, IPath)
	 */
	protected HTMLCommand generateCommand(HTMLCommandTarget ct, Map contentsMap, IPath newTemplate) {
		ReplaceTemplateCommand repaceTemplateCmd = new ReplaceTemplateCommand();
		// The new template comes from the newTemplate argument, not from the data model.
		repaceTemplateCmd.setNewTemplateFileURL(new FileURL(newTemplate));
		repaceTemplateCmd.setContentsMap(contentsMap);
		repaceTemplateCmd.setCommandTarget(ct);

		// Replace commands are built from the replace command, the new template path and the
		// active model. They are then grouped under the replace command's label.
		List cmds = GenericUtil.createCommandsForReplace(repaceTemplateCmd, newTemplate, ct.getActiveModel());
		CompoundHTMLCommand compCmd = new CompoundHTMLCommand(repaceTemplateCmd.getLabel(), cmds);
		compCmd.setCommandTarget(ct);
		return compCmd;
	}
	
	protected Object fixupTemplate(IVirtualComponent templateParent, Object template, String ianaEncoding, Shell shell) {
		// An empty encoding becomes null before the link fixup, the same as an unspecified
		// encoding.
		if ("".equals(ianaEncoding)) //$NON-NLS-1$
			ianaEncoding = null;
		return TemplateURLFixup.performLinkFixup(templateParent, (IPath)template, ianaEncoding, shell);
	}
	
	
	
	protected ITemplateErrorInfo canChange(IDOMModel targetFileModel, IDOMModel templateFileModel, Map specifiedMapping) {
		ErrorInfo ret = new ErrorInfo();
		// If either model is null, only the unexpected-error flag is set and no other check runs.
		if (targetFileModel == null || templateFileModel == null) {
			// unexpected
			ret.setUnexpactedError(true);
			return ret;
		}
		// The syntax and encoding checks only set flags and never end the method, so later checks
		// still run.
		ret.setSyntaxError(!ApplyTplUtil.checkJSPSyntax(targetFileModel, templateFileModel));
		ret.setEncodingError(!ApplyTplUtil.checkEncoding(targetFileModel, templateFileModel));
		// A null mapping sets the unexpected-error flag but does not return. The key check below
		// is then skipped, and the method ends with no mapping flag set.
		if (specifiedMapping == null) {
			ret.setUnexpactedError(true);
		}
	    // Each call opens a new session to read the target's template model.
	    TemplateModelSession session= new TemplateModelSession();
	    TemplateModel instanceTPL = session.getTemplateModel(targetFileModel);
		List putNodeList = TemplateTypeUtil.collectPutNode(instanceTPL);
		if (putNodeList != null) {
			// every mapped key must be a content area of the target file
			List contentAreasList = new ArrayList(0);
			Iterator it = putNodeList.iterator();
			while (it.hasNext()) {
				TplPut putNode = (TplPut) it.next();
				String key = putNode.getName();
				// A put node without a name is skipped, so no mapping key can match it.
				if (key != null) {
					contentAreasList.add(key);
				}
			}
			if (contentAreasList != null &&
				specifiedMapping != null) {
				Set keyset = specifiedMapping.keySet();
				if (keyset == null) {
					ret.setMappingError(true);
					return ret;
				} else if (!contentAreasList.containsAll(keyset)) {
					ret.setMappingError(true);
					return ret;
				}
			}

		} else {
			// With no put-node list, the target has no content areas that could take the mapping,
			// so a mapping error is set.
			ret.setMappingError(true);
			return ret;
		}
		// At this point the mapping flag is clear, but the syntax, encoding or unexpected flags
		// may still be set.
		return ret;
	}

	
}
