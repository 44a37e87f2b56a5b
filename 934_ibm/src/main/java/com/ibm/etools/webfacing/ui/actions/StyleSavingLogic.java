/*
 * Drives a "save style as" flow. It prompts for a new style name and asks for confirmation before
 * overwriting an existing user style. It then exports the project's webfacing/styles web content
 * folder into a directory of that name under the style directory for the project's type. Unless
 * refresh-only mode is set, it next replaces the definition's style info with the new name and
 * runs a style-change process. process must be called first, because it sets the project, name and
 * mode fields that run reads; run executes in a forked, non-cancellable progress dialog.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.StyleName;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.messages.Editor;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.stylesview.StyleUtil;
import com.ibm.etools.webfacing.ui.InputComboDialog;
import com.ibm.etools.webfacing.wizard.util.FileSystemExportOperation;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Implementation of "Save Style" in WebFacing Project Explorer Styles Menu.
 * 
 */
public class StyleSavingLogic implements IRunnableWithProgress {
	public static final String copyRight = new String("(C) Copyright Example Vendor 1999-2004 all rights reserved"); //$NON-NLS-1$

	private IWebFacingProject project;

	/**
	 * User style names for the project's type, used for the overwrite check and as the combo
	 * choices; stays null when the project has no definition.
	 */
	private Vector completeStyles = null;

	private String newStyleName;

	private boolean refreshOnly = false;

	/**
	 * Set to false only when the user cancels the name prompt; export errors leave it true.
	 */
	private boolean saveComplete = true; // assume no prob

	class StyleNameValidator implements IInputValidator {
		private String errorMsg = WFResourceBundle.E_INPUT_INVALID;

		public StyleNameValidator() {
		}

		/**
		 * Returns null to accept a name or a message to reject it. An empty name, or one StyleUtil
		 * classes as a built-in style, gets the generic error message; otherwise the workspace
		 * folder-name rules decide. Any exception is logged and the name is accepted.
		 */
		public String isValid(String name) {
			try {
				if (name.length() <= 0) {
					return errorMsg;
				}
				if (StyleUtil.isIBMStyle(name)) {
					return errorMsg;
				}

				IWorkspace 	fWorkspace = null;
		      	fWorkspace = WebFacingPlugin.getPluginWorkspace() ;
		      	// The type argument 2 equals IResource.FOLDER, so the name is checked as a folder
		      	// name.
		      	IStatus resourceStatus = fWorkspace.validateName(name, 2); //2 in this case is for IResource folder
				
				if(resourceStatus.isOK())
					return null;
				else
					return resourceStatus.getMessage();
			}
			catch (Exception e)
			{
				WFTrace.logError("StyleSavingLogic.isValid()", e);
				return null;
			}
		}

	}

	public StyleSavingLogic() {
	}

	public void process(IWebFacingProject prj) {
		process(prj, false);
	}

	public boolean isSaveComplete() {
		return saveComplete;
	}

	public void process(IWebFacingProject prj, boolean _refreshOnly) {
		boolean replaceExisting;
		project = prj;
		refreshOnly = _refreshOnly;

		// The plugin-wide default is replaced by the directory for the project's type when a
		// definition exists; stylesDir is read only inside that branch.
		String stylesDir = WebFacingPlugin.getPlugin()
				.getStylesDirectory();

		WebFacingProjectDefinition wfDef = prj.getDefinition();
		if (wfDef != null) {
			stylesDir = StyleUtil.getStyleDirectory(wfDef.getProjectType());

			completeStyles = StyleUtil.getUserStyles(stylesDir);

		}

		// Ask user for new style name
		newStyleName = null;

		// Loops until a name is accepted. A name that matches an existing style, ignoring case
		// (e.g. "blue" against "Blue"), needs confirmation. Declining prompts again with the
		// declined name as the initial value, and Cancel ends the flow with saveComplete false.
		do {
			newStyleName = promptSAVEAS(newStyleName);
			if (newStyleName == null) { // user pressed CANCEL
				saveComplete = false;
				return;
			}

			replaceExisting = false;
			if (completeStyles != null) {
				String name;
				for (int i = 0; i < completeStyles.size(); i++) {
					name = (String) completeStyles.elementAt(i);
					if (newStyleName.equalsIgnoreCase(name)) {
						replaceExisting = true;
						break;
					}
				}
			}

			// user must approve if replacing existing style
			boolean rc = true;
			if (replaceExisting) {
				rc = MessageDialog.openQuestion(WebFacingPlugin
						.getPlugin().getWorkbench().getActiveWorkbenchWindow()
						.getShell(), (new StringBuffer(WebFacingView.WebFacing_Action3))
						.append(" ").append(newStyleName).toString(), //$NON-NLS-1$
						WebFacingView.WebFacing_Style_dialogs2);
			}
			if (rc)
				break; // proceed with SAVE

		} while (true); // loop back until user cancel

		// perform the SAVE as logic
		beginSaveUpdate();
	}

	/**
	 * With no earlier entry, the suggested name is <project>_<current style>; e.g. project Orders
	 * with style Classic gives Orders_Classic. Any return code other than 0 (OK) yields null.
	 */
	private String promptSAVEAS(String initialValue) {
		if (initialValue == null) {
			String styleName = project.getStyleFolder().getStyle()
					.getStyleName();
			initialValue = project.getProject().getName().concat("_")
					.concat(styleName);
		}

		StyleNameValidator validator = new StyleNameValidator();
		InputComboDialog dialog = new InputComboDialog(WebFacingPlugin
				.getPlugin().getWorkbench().getActiveWorkbenchWindow()
				.getShell(), WebFacingView.WebFacing_Action3, // dialog title
				WFResourceBundle.NEW_STYLE_NAME, // value prompt
				completeStyles, // combo selection list
				initialValue, // initial selection
				validator);

		int rc = dialog.open(); // wait for response

		if (rc == 0)
			// user followed OK button
			return dialog.getValue();
		return null;
	}

	private void beginSaveUpdate() {
		try {
			// Forked and not cancellable, with this object as the runnable; any failure is logged,
			// not rethrown.
			new ProgressMonitorDialog(WebFacingPlugin.getPlugin()
					.getWorkbench().getActiveWorkbenchWindow().getShell()).run(
					true, false, this);
		} catch (Exception e) {
			WFTrace.logError("StyleSaving - beginSaveUpdate()", e);
		}
	}

	/**
	 * run -- method to do a SAVE operation.
	 * 
	 * @exception java.lang.reflect.InvocationTargetException
	 */
	public void run(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		monitor.beginTask((new StringBuffer(Editor.Editor_action1)).append(" ")
				.append(newStyleName).toString(), IProgressMonitor.UNKNOWN);

		// need to determine output location
		String outDir = WebFacingPlugin.getPlugin()
				.getStylesDirectory();

		WebFacingProjectDefinition wfDef = project.getDefinition();
		if (wfDef != null) {
			// The target is <style directory for the type>/<newStyleName>. Without a definition,
			// the plugin styles directory itself is used.
			outDir = (new StringBuffer(StyleUtil.getStyleDirectory(wfDef
					.getProjectType()))).append(File.separator).append(
					newStyleName).toString();
		}

		IFolder styleFolder = WebFacingPlugin.getPlugin().getWebContentFolder(
				project.getProject()).getFolder("webfacing").getFolder(
				"styles"); //$NON-NLS-1$ //$NON-NLS-2$

		FileSystemExportOperation out = new FileSystemExportOperation(monitor);

		try {
			File f = new File(outDir);
			// mkdir creates only the last directory level, so the parent style directory must
			// already exist.
			if (!f.exists())
				f.mkdir();

			// refresh the styles folder before exporting it
			styleFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);

			out.write(styleFolder, new Path(outDir));
		} catch (Exception e) {
			// Errors from creating the folder, refreshing or exporting are only logged, and the
			// definition update below still runs.
			WFTrace.logError("StyleSavingLogic.run()", e);
		}

		if (!refreshOnly) {
			// Update Project Definition with new Style Information

			updateProjectInfo();

			// Update the Project View

			updateProjectView(monitor);
		}
	}

	/**
	 * Replaces the style info rather than adding to it: the vector is cleared and then holds a
	 * single StyleName for the new name. Assumes the project has a definition.
	 */
	private void updateProjectInfo() {
		WebFacingProjectDefinition wfDef = project.getDefinition();

		Vector v = wfDef.getStyleInfo();
		// Update the StyleInfo and Calculate the status

		if (v == null) {
			v = new Vector(10, 10);
		} else {
			v.removeAllElements();
		}

		// Need to create StyleName object with the modified name
		StyleName fStyle = new StyleName();

		fStyle.setStyleName(newStyleName);
		fStyle.setWebfacingProject(project);

		v.addElement(fStyle);

		wfDef.setStyleInfo(v);
	}

	private void updateProjectView(IProgressMonitor monitor) {
		try {
			WebFacingProcessControl wfC = new WebFacingProcessControl();
			wfC.setProject(project);
			wfC.setProjectCreation(false);
			wfC.setChgCL(false);
			wfC.setChgDDS(false);
			wfC.setChgStyle(true);
			wfC.setDataObject(project.getDefinition());

			// Runs on the monitor of the progress dialog already open, not in a new dialog, with
			// the same style-only flags as the refresh action.
			wfC.execute(monitor);
		}

		catch (Exception e) {
			WFTrace.logError("StyleSavingLogic.updateProjectView()", e);
		}
	}

}
