/*
 * Offers a quick fix for broken references that opens the new web page wizard, prefilled from the
 * broken link, and reports the created file. run takes one reference, splits its link path into a
 * folder and a file name, and fills a page creation data model with them and the source's project.
 * It picks a basic portlet JSP template for projects with a portlet facet and a basic JSP template
 * otherwise. If the dialog is confirmed, it returns a map holding the new file's full workspace
 * path; a cancelled dialog or a link with no folder yields null.
 */
package com.ibm.etools.references.web.ui.internal.quickfix;

import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.ui.quickfix.ReferenceQuickFix;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.ui.internal.nls.Messages;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.wizard.NewWebPageWizard;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

@SuppressWarnings("restriction")
public class WebPageQuickFix extends ReferenceQuickFix {

	public WebPageQuickFix() {
		super();
	}

	@Override
	protected Map<String, Object> run(Set<IResolvedReference> referencesToFix, IProgressMonitor monitor) {
		String fileName = null;
		IProject project = null;
		IPath folder = null;
		// Only one reference from the set is used. The set must not be empty, since next() on an
		// empty iterator throws NoSuchElementException.
		IResolvedReference random = referencesToFix.iterator().next();
		String brokenLinkTxt = random.getModelInstanceIdReference();
		URIUtil.ParsedURI uri = URIUtil.parse(brokenLinkTxt);
		IPath path = new Path(uri.path);

		// A link ending in a separator names a folder, so the wizard starts with an empty file
		// name.
		if (path.hasTrailingSeparator()) {
			fileName = "";
		} else {
			fileName = path.lastSegment();
		}

		// The project comes from the source that holds the reference, not from the link target.
		project = random.getReference().getSource().getContainer().getResource().getProject();
		// Example: "/pages/a.html" has two segments, so the folder is "/pages" and the file is
		// "a.html". Both "a.html" and "/pages/" leave a folder with zero segments, because only
		// the last segment is dropped, so they return null below.
		folder = path.uptoSegment(path.segmentCount() - 1);

		if (folder.segmentCount() == 0) {
			return null; // can't create a new file without a folder
		}

		// The provider and its properties are addressed by string names, so these strings must
		// match what that provider declares.
		IDataModel dataModel = DataModelFactory.createDataModel("com.ibm.etools.webtools.webpage.core.WebPageCreationDataModelProvider");
		dataModel.setProperty("IWebPageDataModelProperties.FILE_NAME", fileName);
		dataModel.setProperty("IWebPageCreationDataModelProperties.FOLDER", folder.toString());
		dataModel.setProperty("IWebPageCreationDataModelProperties.PROJECT", project);

		// These are the template values the provider accepts, and the loop below picks one of
		// them.
		DataModelPropertyDescriptor[] templateDescs = dataModel.getValidPropertyDescriptors("IWebPageDataModelProperties.TEMPLATE");
		
		IFacetedProject fp = ProjectFacetUtil.getFacetedProject(project);
		boolean isPortlet = false;
		// A project with either portlet facet counts as portlet. A project that gives no faceted
		// project (fp is null) is treated as a plain web project.
		if(fp != null && (fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet("jsr.base")) || fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet("ibmportlet.base")))){
			isPortlet = true;
		}

		// The first template with the matching id is set. If none matches, the model keeps
		// whatever template it already had.
		for (int i = 0; i < templateDescs.length; i++) {
			ITemplateDescriptor templateDescriptor = (ITemplateDescriptor) templateDescs[i].getPropertyValue();
			if(isPortlet){
				if ("com.ibm.etools.portlet.jsp.BasicPortletJSPTemplate".equals(templateDescriptor.getID())) {
					dataModel.setProperty("IWebPageDataModelProperties.TEMPLATE", templateDescriptor);
					break;
				}
			} else {
				if ("com.ibm.etools.webtools.webpage.BasicJSPTemplate".equals(templateDescriptor.getID())) {
					dataModel.setProperty("IWebPageDataModelProperties.TEMPLATE", templateDescriptor);
					break;
				}
			}
		}

		NewWebPageWizard wizard = new NewWebPageWizard(dataModel);
		// No editor is opened, so the quick fix only creates the file.
		wizard.setOpenEditorAfterCreation(false);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		int result = dialog.open();
		if (result == Dialog.OK) {

			// Name and folder are read back from the model after the dialog closes, so they
			// reflect any change made in the wizard.
			String newFileName = dataModel.getStringProperty("IWebPageDataModelProperties.FILE_NAME");
			String folderName = dataModel.getStringProperty("IWebPageCreationDataModelProperties.FOLDER");
			IPath newPath = new Path(folderName);
			newPath = newPath.append(newFileName);

			// The folder and name are resolved against the workspace root, so the path's first
			// segment is taken as the project.
			IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
			Map<String, Object> targetDescription = new HashMap<String, Object>();
			// The new target is described by its full portable workspace path under the key
			// "web.ref.abs.path.id".
			targetDescription.put("web.ref.abs.path.id", newFile.getFullPath().toPortableString());
			return targetDescription;
		}
		return null;
	}

	@Override
	public String getDescription() {
		return Messages.quickfix_creates_a_new_page;
	}

	@Override
	public Image getImage() {
		// No image is supplied for this quick fix.
		return null;
	}

	@Override
	public String getLabel() {
		return Messages.quickfix_create_new_page;
	}

}
