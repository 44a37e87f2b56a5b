/*
 * An editor action that opens the form bean wizard for the JSP in the active editor. Each
 * getCommand call builds a new command. Its execute finds the JSP's workspace file, prepares the
 * wizard for that file's project, fills in Struts config file names when the project's Struts
 * version is at least 1, and opens the wizard in a dialog on the workbench shell.
 */
package com.ibm.etools.struts.pagedataview.formbean.ui.internal;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.struts.wizards.formbeans.FormBeanWizard;
import com.ibm.etools.struts.wizards.formbeans.IFormBeanRegionData;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class NewFormBeanAction extends HTMLEditorAction {

	public NewFormBeanAction() {
		this("FormBeanWizard", ResourceHandler.NewFormBeanAction_CreateFormBean); //$NON-NLS-1$
	}

	public NewFormBeanAction(String id, String text) {
		super(id, text);
		setToolTipText(ResourceHandler.ui_pdv_formbean_addFormBean);
		setImageDescriptor(Images.getFormBeanWizardDescriptor());
	}


	/**
	 * Returns a fresh anonymous command on each call; nothing is cached between calls.
	 */
	private Command getCommand() {
		Command ret = new Command() {
			@Override
			public void execute() {
				super.execute();
				
				IFile file = getIFile();
				// If the editor's document has no file, the wizard is not opened.
				if (file == null) {
					return;
				}
				IProject project = file.getProject();
				IVirtualComponent component = ComponentUtilities.findComponent(project);
                final String defaultNameStr = ResourceHandler.Provider_NoName_label;
				FormBeanWizard wizard = new FormBeanWizard(defaultNameStr, true);
				StructuredSelection ss = new StructuredSelection(project);
				wizard.init(PlatformUI.getWorkbench(), ss);
				IFormBeanRegionData fbrd = (IFormBeanRegionData) wizard.getRegionData();
				// Sets the generate-backing flag on the region data before the dialog opens.
				fbrd.setGenerateBacking();
				if(StrutsProjectCoreUtil.getStrutsVersion(component.getProject()) >= 1) {
					// tell the wizard which module the JSP is in, and thus; which struts-config.xml file should be edited.
					String moduleName = StrutsReferencesUtil.getModuleForIFile(file, null);
					Set<ILink> scLinks;
					try {
						scLinks = StrutsReferencesUtil.getStrutsConfigFilesInAModule(component.getProject(), moduleName, null);
					} catch (ReferenceException e) {
						e.printStackTrace();
						scLinks = Collections.emptySet();
					}
					// Links become files, then paths relative to the document root, then strings.
					Collection<IFile> scFiles = StrutsSearchUtil.convertLinksToFiles(scLinks);
					Collection<IPath> scPaths = StrutsSearchUtil.convertFilesToDocRootRelativePaths(scFiles);
					Collection<String> scfns = StrutsSearchUtil.convertPathsToStrings(scPaths);
					if(scfns != null && scfns.size() > 0){
						WizardUtils.setStrutsConfigFileNames(fbrd, scfns);

						// Strips the leading segments the JSP's full path shares with the document
						// root container. For example, /Proj/WebContent/pages/a.jsp against
						// /Proj/WebContent matches two segments and yields /pages/a.jsp, which is
						// then set as the single file name.
						IPath container = WebUtil.getDocumentRootContainer(file).getFullPath();
						IPath scPath = file.getFullPath();
						int matches = scPath.matchingFirstSegments(container);
						scPath = scPath.removeFirstSegments(matches).makeAbsolute();
						String scfn = scPath.toString();
						if (scfn != null) {
							WizardUtils.setStrutsConfigFileName(fbrd, scfn);
						}
					}
				}
				// The parent is the active workbench window's shell. create builds the dialog's
				// controls before open shows it.
				Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				WizardDialog dialog = new WizardDialog(parent, wizard);
				dialog.create();
				dialog.open(); 
			}
			
			// Resolves the editor model's base location as a workspace-relative path. Returns null
			// when the document or the base location is null.
			private IFile getIFile() {
				HTMLEditDomain editDomain = getTarget();
				IDOMDocument doc = editDomain.getActiveModel().getDocument();
				if(doc ==  null){
					return null;
				}
				String jspFilename = doc.getModel().getBaseLocation();
				if (jspFilename == null) {
					return null;
				}
				IPath jspPath = new Path(jspFilename);
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(jspPath);
				return file;
			}
		};
		return ret;
	}

	@Override
	protected Command getCommandForExec() {
		// Runs the command directly and returns null instead of handing the command back.
		Command cmd = getCommand();
		if(cmd != null)
			cmd.execute();
		return null;
	}

	@Override
	protected Command getCommandForUpdate() {
		// Returns a new command without running it.
		return getCommand();
	}
}
