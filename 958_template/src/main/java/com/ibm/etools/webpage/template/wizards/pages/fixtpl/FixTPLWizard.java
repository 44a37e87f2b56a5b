/*
 * Wizard that remaps unmatched content areas of pages that already use a template, reusing the
 * replace-template wizard and its composer. init checks the selected files and keeps them only if
 * every one is an HTML-family page whose template node is found and all of them share one template
 * path; otherwise it shows an error and returns false. It then sets the template and source file
 * from the first valid file, and addPages relies on that state to choose its pages. performFinish
 * requires a successful license request before it runs a ReplaceTemplateComposer with this wizard
 * as its info.
 */
package com.ibm.etools.webpage.template.wizards.pages.fixtpl;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.commands.PageTemplateCommandUtil;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.pages.composer.ReplaceTemplateComposer;
import com.ibm.etools.webpage.template.wizards.pages.replacetpl.ReplaceTPLWizard;
import com.ibm.etools.webpage.template.wizards.util.ApplyTplUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardsImageDescriptorUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class FixTPLWizard extends ReplaceTPLWizard {

	/**
	 * Created only when more than one target file is present.
	 */
	private WizPageFixTPLSelectSource pageSelectSource;
	protected WizPageFixTPLMapping pageMapping;
	/**
	 * Created only when more than one target file is present.
	 */
	private WizPageFixTPLTest pageTest;

	public FixTPLWizard() {
		super();
		setNeedsProgressMonitor(true);
		setWindowTitle(ResourceHandler._UI_Fix_Unmatched_Content_Area_1); 
		ImageDescriptor desc = WizardsImageDescriptorUtil.createWizbanImageDescriptor("conflict_template_wizban.gif"); //$NON-NLS-1$
		setDefaultPageImageDescriptor(desc);
	}

	/**
	 * The mapping page is always added, and the source-selection and test pages are added only
	 * when the target count is not exactly one.
	 */
	public void addPages() {
		boolean needSelectMasterSourcePage = true;
		boolean needMappingPage = true;
		boolean needTestPage = true;

		// set up for applied page
		if((targetFilesProxyArray != null && targetFilesProxyArray.length == 1)) {
			needSelectMasterSourcePage = false;
			needTestPage = false;
			// With one target there is no master to choose, so that file becomes the source and is
			// marked for the template to be applied.
			setSourceFileModel(targetFilesProxyArray[0].getFile());
			targetFilesProxyArray[0].setApplyTemplateFlag(true);
		}

		if(needSelectMasterSourcePage) {
			pageSelectSource = new WizPageFixTPLSelectSource();
			addPage(pageSelectSource);
		}
		if(needMappingPage) {
			pageMapping = new WizPageFixTPLMapping();
			addPage(pageMapping);
		}
		if(needTestPage) {
			pageTest = new WizPageFixTPLTest();
			addPage(pageTest);
		}
	}

	/**
	 * @param component
	 * @param selectedFiles
	 * @return true if initial is successful.
	 */
	public boolean init(final IVirtualComponent component, final IFile[] selectedFiles) {
		// Fills component, targetFilesProxyArray and invalidFilesProxyArray on the base wizard,
		// which later pages and the composer read.
		this.component = component;
		final List validFilesList = new ArrayList();
		final List invalidFilesList = new ArrayList();
		IPath tplPath = null;

		{
			for (int i = 0; i < selectedFiles.length; i++) {
				// Null for non-HTML files, which are then skipped without being listed as valid or
				// invalid.
				IDOMModel model = getModelForEdit(selectedFiles[i]);
				IPath path = TemplateTypeUtil.getTemplateFileOf(model) != null ? TemplateTypeUtil
						.getTemplateFileOf(model).getFullPath() :
					null;
				if(model != null) {	
					if (!PageTemplateCommandUtil.isValidModel(model)) {
						// not a page that can have a template; skip it
						model.releaseFromEdit();
						continue;
					}
					FileModelProxy proxy = new FileModelProxy(selectedFiles[i]);
					TemplateModelSession session = new TemplateModelSession();
					TemplateModel tplModel = session.getTemplateModel(model);
					// Released right after the template model is read; only the path and template
					// node are used below.
					model.releaseFromEdit();
					// No template node makes the file invalid, the first file that has one fixes
					// tplPath, and any later file with a different path is invalid. For files A
					// and B on template t1 and C on t2, A and B are valid and C is invalid, so
					// init fails below.
					if(TemplateModelUtil.findTemplateNodeOf(tplModel) == null) {
						invalidFilesList.add(proxy);
					}
					else if(tplPath == null) {
						tplPath = path;
						validFilesList.add(proxy);
					}
					else if(!tplPath.equals(path)){
						invalidFilesList.add(proxy);
					}
					else{
						validFilesList.add(proxy);
					}
				}
			}
		}

		targetFilesProxyArray = (FileModelProxy[]) validFilesList.toArray(new FileModelProxy[validFilesList.size()]);
		invalidFilesProxyArray = (FileModelProxy[]) invalidFilesList.toArray(new FileModelProxy[invalidFilesList.size()]);				

		// With no valid files, one selected file gives a message naming it and several give a
		// message with the file count.
		if (targetFilesProxyArray.length < 1) {
			if (selectedFiles.length == 1) {
				String msg = NLS.bind(ResourceHandler._UI__0__does_not_have_a_page_template__1, selectedFiles[0].getName());
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						ResourceHandler._UI_Fix_Unmatched_Content_Area_1, 
						msg);
			} else {
				Integer count = new Integer(selectedFiles.length);
				String msg = NLS.bind(ResourceHandler._UI_These__0__files_do_not_have_page_templates__2, count);
				MessageDialog.openError(Display.getCurrent().getActiveShell(), 
						ResourceHandler._UI_Fix_Unmatched_Content_Area_1, 
						msg);
			}
			return false;
		} else {
			// A mixed selection is rejected as a whole rather than dropping the invalid files.
			if (invalidFilesProxyArray.length > 0) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						ResourceHandler._UI_Fix_Unmatched_Content_Area_1, 
						ResourceHandler._UI_Invalid_selection__5);
				return false;
			}
		}

		
		IFile targetFile = targetFilesProxyArray[0].getFile();
		// all target files share one template, so it is taken from the first one
		Object template = ApplyTplUtil.getTemplateOfInstance(
				targetFile);
		// A workspace file is turned into its filesystem location before it is passed to
		// setTemplate.
		if(template instanceof IFile){
			template = ((IFile)template).getLocation();
		}
		setTemplate(template);
		// The first valid file becomes the source model, which the source-selection page checks
		// for.
		setSourceFileModel(targetFile);

		return true;
	}

	@Override
	public boolean performFinish() {
		// A CoreException from the request leaves the result false, so finish is refused just as
		// for a denied license.
		boolean licenseCheckResult = false;
		try {
			licenseCheckResult = LicenseCheck.requestLicense(Platform.getPlugin("com.ibm.etools.webpage.template.wizards"), //$NON-NLS-1$
					"com.ibm.etools.webedit.editor.feature", "7.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException exception) {
			// license check error
		}
		if (!licenseCheckResult) {
			return false;
		}
			
	
		IRunnableWithProgress op = new ReplaceTemplateComposer(this);
		try {
			// Run in the UI thread (not forked) and not cancelable.
			getContainer().run(false, false, op);
			return true;
		} catch (Exception e) {
			Logger.log(e);
			if(e.getMessage() != null)
				MessageDialog.openError(getShell(), ResourceHandler._UI_Fix_Unmatched_Content_Area_1, e.getMessage());
			return true;
		}
	}

	/**
	 * Returns a model opened for edit only when it is HTML-family, otherwise releases it and
	 * returns null; the caller must release a returned model.
	 */
	private IDOMModel getModelForEdit(IFile file) {
		ModelManagerUtil mmu = new ModelManagerUtil(null, null);
		IStructuredModel structuredModel = mmu.getModelForEdit(file);
		if (!ModelManagerUtil.isHTMLFamily(structuredModel)) {
			if (structuredModel != null)
				structuredModel.releaseFromEdit();
			return null;
		}
		return (IDOMModel) structuredModel;
	}

}
