/*
 * Inserts, once, the generated block that includes the per-JSP portlet helper and creates its
 * object into the open JSP. It takes the edited document from an explicit edit domain or from the
 * command target, and returns early if the helper marker comment already exists. It then finds an
 * insertion offset: the end of the jsp:directive.include element that pulls in the external init
 * file, or else the end of the global portlet object marker comment. The block is rendered from an
 * IBM or a standard template depending on the project kind.
 */
package com.ibm.etools.portlet.dojo.ui.codegen.commands;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.IPortletDojoConstants;
import com.ibm.etools.portlet.dojo.ui.internal.templates.PortletJSPIBMIncludeTemplate;
import com.ibm.etools.portlet.dojo.ui.internal.templates.PortletJSPIncludeTemplate;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CreateJSPortletHelperObjectCommand extends
		SimpleEditRangeCommand {

	/**
	 * Path of the external init file to look for. It is set only by the domain constructor and is
	 * then treated as external without checking.
	 */
	private String jspFilePath;

	private HTMLEditDomain targetDomain;
	
	private boolean isIBMProject;
	
	private String tagLibPrefix;

	/**
	 * Used with the command target: isIBMProject selects the template, and tabLibPrefix is passed
	 * on for standard projects.
	 */
	public CreateJSPortletHelperObjectCommand(final boolean isIBMProject, final String tabLibPrefix) {
		super(""); //$NON-NLS-1$
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tabLibPrefix;
	}
	
	/**
	 * Targets another editor's document. Here isIBMProject stays false and tagLibPrefix stays
	 * null, so the standard template runs.
	 */
	public CreateJSPortletHelperObjectCommand(HTMLEditDomain domain,
			String filePath) {
		super(""); //$NON-NLS-1$
		this.jspFilePath = filePath;
		this.targetDomain = domain;
	}

	protected void doExecute() {

		IStructuredDocument sdoc = null;
		Document doc = null;
		if (targetDomain != null) {
			sdoc = targetDomain.getActiveModel().getStructuredDocument();
			doc = targetDomain.getActiveModel().getDocument();
		} else {
			sdoc = getCommandTarget().getActiveModel()
					.getStructuredDocument();
			doc = getCommandTarget().getActiveModel().getDocument();
		}
		if (sdoc == null) {
			return;
		}
		IStructuredDocumentRegion cmtRegion = PortletDojoSourceUtil
				.findNodeRegionForComment(sdoc,IPortletDojoConstants.PORTLET_HELPER_OBJECT, true);

		if (cmtRegion != null) {
			return;
		}
		
		IFile targetIFile = DocumentUtil.getTargetIFile(getCommandTarget());
		if (targetIFile == null) {
			return;
		}

		IProject project = targetIFile.getProject();
		if (project == null)
			return;
		String externalFilePath = null;
		boolean isExternal = false;
		// Without a domain, the project setting decides whether the init code lives in a separate
		// fragment. With a domain but no path, the marker comment is used instead.
		if (targetDomain == null) {
			externalFilePath = PortletDojoSettings.getDojoInitJSP(project);
			isExternal = CodeGenUtil.isExternalJspf(externalFilePath);
		} else {
			if (jspFilePath != null) {
				externalFilePath = jspFilePath;
				isExternal = true;
			}
		}

		int offset = 0;
		if (isExternal) {
			// Looks for the include directive whose file attribute matches the init path made
			// relative to the current file. If several match, the last one's end offset wins.
			NodeList nodeList = doc.getElementsByTagName("jsp:directive.include");
			IPath path = new Path(externalFilePath);
			IFile currFile  = DocumentUtil.getTargetIFile(getCommandTarget());
			String relPath = PortletDojoSourceUtil.makePathRelativeTo(path, currFile.getFullPath());
			for (int i=0; i<nodeList.getLength(); i++){
				Node node = nodeList.item(i);
				String filePath = node.getAttributes().getNamedItem("file").getNodeValue();
				if (filePath.equals(relPath)){
					offset = ((ElementImpl) node).getEndOffset();	
				}
				
			}
		
		} else {
			IStructuredDocumentRegion cmntRegion = PortletDojoSourceUtil.findNodeRegionForComment(sdoc, 
					IPortletDojoConstants.GLOBAL_PORTLET_OBJECT, false);
			if (cmntRegion == null)
				return;
			offset = cmntRegion.getEndOffset();
		}
		
		String namespace = PortletDojoSettings.getJSNamespace(project);
		// Offset 0 means no matching include or anchor was found, so nothing is inserted.
		if (offset != 0) {
			String portletJspName = targetIFile.getName();
			// Keeps the base name up to the first dot; for example, view.jsp gives view.
			portletJspName = portletJspName.substring(0, portletJspName.indexOf("."));
			String args[] = new String[] {
					namespace,
					CodeGenUtil.getPortletTagLibPrefix(
							getCommandTarget().getActiveModel().getDocument(), this.isIBMProject),
							portletJspName };
			// The IBM insert is given the JSP base name, whereas the standard insert is given the
			// tag library prefix.
			if (this.isIBMProject) {
				PortletDojoSourceUtil.insertSource(sdoc,
						new PortletJSPIBMIncludeTemplate().generate(args),
						offset, this.isIBMProject, portletJspName);
				
			} else {
				PortletDojoSourceUtil.insertSource(sdoc,
							new PortletJSPIncludeTemplate().generate(args),
							offset, this.isIBMProject, this.tagLibPrefix);
			}
				

		}
	}

}
