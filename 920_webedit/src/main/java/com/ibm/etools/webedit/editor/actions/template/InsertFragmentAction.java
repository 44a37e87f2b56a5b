/*
 * Offers an editor action that lets the user pick a file from the current web project and builds
 * an InsertFragmentCommand for it. getCommandForExec resolves the edit domain and asks selectFile
 * for a URL. It then checks the file with TemplateModifier, first as a valid fragment and then as
 * a valid link, before creating the command. Any failed step yields null, so nothing runs.
 * getCommandForUpdate builds and caches a command for the active model's own file.
 */
package com.ibm.etools.webedit.editor.actions.template;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import com.ibm.etools.webedit.template.TemplateModifier;
import com.ibm.etools.webedit.util.WebFileViewerFilter;
import com.ibm.etools.webedit.utils.FileTypeUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.commands.InsertFragmentCommand;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.sed.edit.extension.IExtendedEditorAction;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;
import com.ibm.sed.model.StructuredModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.views.navigator.ResourceSorter;

public class InsertFragmentAction
	extends HTMLEditorAction
	implements IExtendedEditorAction {

	/**
	 * Dialog title and prompt are read from the resource bundle once, when the class loads.
	 */
	static final String LABEL_FILESELDLG_TITLE = ResourceHandler.getString("_UI_File_Selection_1");
	static final String LABEL_FILESELDLG_MESSAGE = ResourceHandler.getString("_UI_Select_a_file_which_will_be_inserted_as_page_fragment__2"); //$NON-NLS-1$//$NON-NLS-2$

	/**
	 * Cached by getCommandForUpdate; once set it is not rebuilt, even if the active model changes
	 * later.
	 */
	private InsertSolidCommand commandForUpdate;
	/**
	 * Set only by setActiveExtendedEditor; while it is null, the methods fall back to the action's
	 * target from getTarget().
	 */
	private HTMLEditDomain domain;

	public InsertFragmentAction() {
		super("pagetemplate.insertfragment", ResourceHandler.getString("_UI_&Page_Fragment..._3"), ResourceHandler.getString("_UI_Insert_Page_Fragment_4"),null); //$NON-NLS-3$	
	}
	
	/**
	 * @see com.ibm.etools.webedit.common.actions.CommandAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {
		InsertFragmentCommand cmd = null;
		// The local variable shadows the field, so a domain adapted from the editor wins over the
		// target.
		HTMLEditDomain domain = this.domain != null ? this.domain : (HTMLEditDomain)getTarget();

		if (domain == null)
			return null;

		String fragLocation = selectFile(domain);
		if (fragLocation != null) {
			FileURL fragURL = null;
			// An InvalidURLException is swallowed, which leaves fragURL null, so the method
			// returns null without a command.
			try {
				fragURL = new FileURL(fragLocation);
			} catch (InvalidURLException e) {
			} 
			
			if (fragURL != null) {
				// Both checks must pass, in this order, before the command is created for the
				// workspace file behind the URL.
				if (TemplateModifier.isValidFragment(fragURL, domain)) {
					if (TemplateModifier.validateFragmentLink(fragURL, domain.getDialogParent())) {
						cmd = new InsertFragmentCommand(fragURL.getIFile());
					}
				}
			}
		}
		return cmd;
	}

	/**
	 * @see com.ibm.etools.webedit.common.actions.CommandAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		if (commandForUpdate == null) {
			HTMLEditDomain domain = this.domain != null ? this.domain : (HTMLEditDomain)getTarget();
			StructuredModel model = (StructuredModel) ((HTMLCommandTarget)domain).getActiveModel();
			java.lang.String tplLocation = model.getBaseLocation();
			
			// Maps the model's base location to a workspace file; when no file matches, nothing is
			// cached, so the lookup repeats on the next call and returns null meanwhile.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(tplLocation));
				if (file != null) {
					commandForUpdate = new InsertFragmentCommand(file);				
				} 
	 	}
		return commandForUpdate;
	}


	public boolean isVisible() {
		return true; 
	}

	/**
	 * @see com.ibm.sed.edit.extension.IExtendedEditorAction#setActiveExtendedEditor(com.ibm.sed.edit.extension.IExtendedSimpleEditor)
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor editor) {
		if (editor != null) {
			domain = (HTMLEditDomain) ((IAdaptable)editor.getEditorPart()).getAdapter(HTMLEditDomain.class);
		}
	}

	/**
	 * Lets the user pick a fragment file and returns its URL, following shortcuts.
	 */
	private String selectFile(HTMLEditDomain domain) {
		String[] extension;
		String fileURL;

		StructuredModel structuredModel = (StructuredModel) ((HTMLCommandTarget)domain).getActiveModel();
		String tplLocation = structuredModel.getBaseLocation();
		// The dialog is rooted at the project holding the edited page. It starts on the root
		// publishable folder of the project's web nature, or on the project itself when there is
		// no nature.
		IProject project = WebProject.getProjectForIPath(new Path(tplLocation));
		WebProject webProject = new WebProject(project);
		IBaseWebNature baseNature = webProject.getWebNatureRuntime();
		IResource publishableRoot = (baseNature != null) ? baseNature.getRootPublishableFolder() : (IResource) webProject.getProject();
		IResource f = null;

		String tplType = FileTypeHandler.getFileType(tplLocation);

		// Pages of type html or htpl offer the extensions from getFileExtensions(1); every other
		// type uses getFileExtensionsForHtml(0).
		if ("html".equals(tplType) || "htpl".equals(tplType)) { //$NON-NLS-1$ //$NON-NLS-2$
			extension = FileTypeUtil.getFileExtensions(1);
		} else {
			extension = FileTypeUtil.getFileExtensionsForHtml(0);
		} 
		FragmentFileSelectionDialog dlg = new FragmentFileSelectionDialog(((HTMLCommandTarget)domain).getDialogParent(), LABEL_FILESELDLG_TITLE, LABEL_FILESELDLG_MESSAGE, extension, false);

		// The viewer filter is limited to the project of the publishable root, or gets null when
		// that root is null.
		dlg.addFilter(new WebFileViewerFilter((publishableRoot != null) ? publishableRoot.getProject() : null));
		dlg.setInput(project);
		dlg.setInitialSelection(publishableRoot);
		dlg.setSorter(new ResourceSorter(ResourceSorter.TYPE));
		dlg.setHelp("com.ibm.etools.webedit.editor.tple0010"); //$NON-NLS-1$

		// open dialog
		if (dlg.open() == Window.OK) {
			f = (IResource) dlg.getFirstResult();
		}
		// Cancel, or an empty selection, gives a null URL, and the method returns null.
		fileURL = (f != null) ? FileURL.getURL(f.getLocation()) : null;

		if (fileURL == null)
			return null;

		int whatIs = FileTypeUtil.whatKindOfFile(fileURL);
		// For file kinds 10 and 11, the URL is replaced by what followShortCut returns, so the
		// caller validates that resolved location instead.
		if (whatIs == 11 || whatIs == 10) {
			fileURL = FileTypeUtil.followShortCut(fileURL);
		} 
		return fileURL;
	}

}
