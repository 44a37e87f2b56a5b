/*
 * Creates the web page file that backs a diagram node when that file does not exist yet, by
 * filling and running a web page creation data model. Execute sets the project, folder and file
 * name, then picks a template: the basic HTML template for extensions registered to the HTML
 * content type, otherwise a portlet JSP or a basic JSP template depending on the project's facets.
 * Saved properties are then restored, the model is validated, and its default operation runs. Redo
 * runs execute again. Undo removes the node's HTMLHandle adapter and deletes the file, but only if
 * creation succeeded.
 */
package com.ibm.etools.model2.diagram.web.resource.cmds.nodes;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.diagram.web.WebPlugin;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.core.internal.PropertyStore;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;

public class CreateWebPageResourceCommand extends AbstractCommand implements IWorkspaceLockMarker{

	private final MNode node;
	/**
	 * Resolved again on every execute and kept for undo.
	 */
	private IFile file = null;

	/**
	 * True only when the creation operation returned an OK status.
	 */
	private boolean undoable = false;

	public CreateWebPageResourceCommand(MNode node) {
		super(Messages.CreateResourceWebPage);
		this.node = node;
	}

	/**
	 * The progress total of 2000 splits into four steps of 250, plus 1000 handed to the
	 * sub-monitor for the operation itself.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// add HTML resource
		file = WebProvider.getFileForNode(node);
		// When the file is unresolved or already exists, the result is OK with nothing created and
		// undoable left false.
		if (file != null && !file.exists()) {
		    // A file with no extension ends the command with a cancelled result.
		    if(file.getFileExtension() == null) {
		        // can't create file without extension
		        return CommandResult.newCancelledCommandResult();
		    }
			progressMonitor.beginTask("", 2000); //$NON-NLS-1$
			progressMonitor.subTask(Messages.SettingWebPageCeationProperties);
			PropertyStore ps = WebPageModelUtil.getPropertyStore();
			IDataModel dataModel = DataModelFactory.createDataModel("com.ibm.etools.webtools.webpage.core.WebPageCreationDataModelProvider"); //$NON-NLS-1$
			progressMonitor.worked(250);
			dataModel.setProperty("IWebPageCreationDataModelProperties.PROJECT", file.getProject()); //$NON-NLS-1$
			// For /proj/WebContent/pages/a.jsp the folder becomes /proj/WebContent/pages.
			String folder = file.getFullPath().removeLastSegments(1).removeTrailingSeparator().toString();
			dataModel.setProperty("IWebPageCreationDataModelProperties.FOLDER", folder); //$NON-NLS-1$
			dataModel.setProperty("IWebPageDataModelProperties.FILE_NAME", file.getName()); //$NON-NLS-1$
			progressMonitor.worked(250);
			// These are the templates the data model accepts; the loops below pick one of them by
			// its ID.
			DataModelPropertyDescriptor[] templateDescs = dataModel.getValidPropertyDescriptors("IWebPageDataModelProperties.TEMPLATE"); //$NON-NLS-1$
			
			boolean isHTML = false;
			String ext = file.getFileExtension(); 
			if (ext != null) {
				String[] htmlExts = getHtmlExtensions();
				// The match is an exact, case-sensitive string compare against each registered
				// HTML extension.
				for (int i = 0; i < htmlExts.length; i++) {
					String htmlExt = htmlExts[i];
					if (ext.equals(htmlExt)) {
						isHTML = true;
					}
				}
			}
			
			// A project that has either portlet base facet gets the portlet JSP template, and any
			// other project gets the basic JSP template. If no ID matches, the template property
			// is left as it was.
			if (!isHTML) {
				IFacetedProject fp = ProjectFacetUtil.getFacetedProject(file.getProject());
				boolean isPortlet = false;
				if(fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet("jsr168.base")) //$NON-NLS-1$
						|| fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet("ibmportlet.base"))) { //$NON-NLS-1$
					isPortlet = true;
				}
				progressMonitor.worked(250);
				for( int i=0; i<templateDescs.length; i++) {
					ITemplateDescriptor templateDescriptor = (ITemplateDescriptor) templateDescs[i].getPropertyValue();
					if(isPortlet) {
						if("com.ibm.etools.portlet.jsp.BasicPortletJSPTemplate".equals(templateDescriptor.getID())) { //$NON-NLS-1$
							dataModel.setProperty("IWebPageDataModelProperties.TEMPLATE", templateDescriptor); //$NON-NLS-1$
							break;
						}
					} else {
						if("com.ibm.etools.webtools.webpage.BasicJSPTemplate".equals(templateDescriptor.getID())) { //$NON-NLS-1$
							dataModel.setProperty("IWebPageDataModelProperties.TEMPLATE", templateDescriptor); //$NON-NLS-1$
							break;
						}
					}
				}
			}
			else {
				progressMonitor.worked(250);
				for( int i=0; i<templateDescs.length; i++) {
					ITemplateDescriptor templateDescriptor = (ITemplateDescriptor) templateDescs[i].getPropertyValue();
					if("com.ibm.etools.webtools.webpage.BasicHTMLTemplate".equals(templateDescriptor.getID())) { //$NON-NLS-1$
						dataModel.setProperty("IWebPageDataModelProperties.TEMPLATE", templateDescriptor); //$NON-NLS-1$
						break;
					}
				}
			}
			// Applies the property store's saved settings for the project to the model after the
			// template is chosen and before validation.
			ps.restoreAllProperties(dataModel, file.getProject());
			progressMonitor.worked(250);
			progressMonitor.subTask(Messages.PerformingWebPageCreation);
			SubProgressMonitor createMonitor = new SubProgressMonitor(progressMonitor, 1000);
			// Creation runs for OK, INFO or WARNING severity; any other severity skips it and
			// still returns OK, with undoable left false.
			int sev = dataModel.validate().getSeverity();
			if (sev == IStatus.OK || sev==IStatus.INFO || sev==IStatus.WARNING) {
				IDataModelOperation op = dataModel.getDefaultOperation();
				IStatus status = op.execute(createMonitor, null);
				// A failed operation status is passed back unchanged as the command result.
				if(!status.isOK()) {
	                return new CommandResult(status);
				} else {
					undoable = true;
				}
			}
			createMonitor.done();
			progressMonitor.done();
		}
        return CommandResult.newOKCommandResult();
	}
	
	/**
	 * Reads the file extensions registered for the HTML content type, or returns an empty array
	 * when that type is not registered, so every file then takes the JSP branch.
	 */
	private String[] getHtmlExtensions() {
		String contentTypeID = ContentTypeIdForHTML.ContentTypeID_HTML;
		IContentType type = Platform.getContentTypeManager().getContentType(contentTypeID);
		if (type != null) {
			String[] extensions = type.getFileSpecs(IContentType.FILE_EXTENSION_SPEC);
			return extensions;
		}
		return new String[0];
	}
	
	/**
	 * Because undo deletes the file, the existence check in execute passes again and the page is
	 * recreated from scratch.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return doExecuteWithResult(progressMonitor, info);
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// The adapter is removed even when nothing was created.
		node.removeAdapter(HTMLHandle.class);
		if (undoable && file != null) {
			if (file.exists()) {
				try {
					// Deletes the file without forcing and keeps local history; a CoreException is
					// logged and returned as an error result.
					file.delete(false, true, progressMonitor);
				} catch (CoreException e) {
                    WebPlugin.getDefault().getLog().log(e.getStatus());
					return DiagramCommandResult.newErrorCommandResult( e );
				}
			}
		}
        return CommandResult.newOKCommandResult();
	}
}
