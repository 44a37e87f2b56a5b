package com.ibm.etools.webtools.dojo.ui.internal.palette.actions;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;
import com.ibm.etools.webedit.palette.action.DropActionDelegateRegistryReader;
import com.ibm.etools.webedit.palette.action.IDropActionCommandDelegate;
import com.ibm.etools.webtools.dojo.core.DojoCorePlugin;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;
import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.Logger;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.util.DojoPageUtil;
import com.ibm.etools.webtools.dojo.ui.internal.util.PageUtil;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * This class specifies the default DropAction for a Dojo widget. The palette data ID
 * is used to locate the actual widget ID.
 */
public class DojoDropAction extends CommandAction {
	private static final String WORKLIGHT_FACET_ID = "worklight.base";
	private static final String DOJOX_WIDGETS = "Dojox Widgets";
	private static final String DOJO_APPLICATION_WIDGETS = "Dojo Application Widgets";
	private static final String DOJO_FORM_WIDGETS = "Dojo Form Widgets";
	private static final String DOJO_LAYOUT_WIDGETS = "Dojo Layout Widgets";
	
	
	/**
	 * Constructor for DropAction. Specifies the element selection selection controllers
	 * and element extension - none for the default action.
	 */
	public DojoDropAction() {
		super(null, null);
	}
	
	/*
	 * @see com.ibm.etools.webedit.common.actions.CommandAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {
		// The palette item is looked up by this action instance, so the same action object must be
		// the one registered for the item.
		PaletteItemData paletteItem = PaletteItemInfoRegistry.getInstance().getPaletteItemInfo(this);;
		
		// A registered delegate takes over completely: the script-tag check and the default
		// command are skipped in that case.
		IDropActionCommandDelegate dropActionCommandDelegate = DropActionDelegateRegistryReader.getDropActionCommandDelegate();
		if (dropActionCommandDelegate != null) {
			return dropActionCommandDelegate.getDropActionCommand(paletteItem, getTarget());
		}
		else {
			// Returning null here means no command is run, so the drop is ignored.
			if (!isDropIntoValidLocation(getTarget())){
				return null;
			}
			return getDefaultDojoDropActionCommand(paletteItem, getTarget());
		}
	}
	
	/**
	 * Only drops into a SCRIPT tag are refused; a null target is treated as valid.
	 */
	protected boolean isDropIntoValidLocation(HTMLEditDomain target) {
		if (target != null) {
			if (DojoPageUtil.isInsertIntoScriptTag(target)) {
				Logger.log(2, NLS.bind(Messages._UI_Warning_drop_into_tag, "SCRIPT" )); //$NON-NLS-1$
				return false;
			}
		}		
		return true; // allow all drops if target is not defined
	}
	
	/**
	 * @param paletteItem
	 * @param domain
	 * @return
	 */
	protected CompoundHTMLCommand getDefaultDojoDropActionCommand(
			PaletteItemData paletteItem, HTMLEditDomain domain) {
		// Stays null when the page file can't be resolved, so callers and overrides must handle a
		// null command.
		CompoundHTMLCommand retCommand= null;
		IFile pageFile = PageUtil.getFile(getTarget());
		if (pageFile != null) {
			
			retCommand = new CompoundHTMLCommand(NLS.bind(Messages._UI_palette_insert_command_name, paletteItem.getLabel()));
			boolean isWorklightProject = false;
			
			// 1) See if we're adding this to a Worklight-enabled project
			try {
				// First see if this facet exists (because Worklight might not be installed)
				if (ProjectFacetsManager.isProjectFacetDefined(WORKLIGHT_FACET_ID)) {
					// The worklight.base facet exists. Now see if the current project has that facet...
					IFacetedProject facetedProject = ProjectFacetsManager.create(pageFile.getProject());
					if (facetedProject != null) {
						IProjectFacet requiredFacet = ProjectFacetsManager.getProjectFacet(WORKLIGHT_FACET_ID);
						if (requiredFacet != null) {
							isWorklightProject = facetedProject.hasProjectFacet(requiredFacet);
						}
					}
				}
			} catch (CoreException e) {
				// ignore; treat the project as not Worklight-enabled
			}
			
			// 2) If so, warn about widgets whose CSS may be missing in the project
			if (isWorklightProject) {
				// 3) Look up the category of the widget
				IWidgetDescription widget = DojoCorePlugin.getWidgetModel().getWidget(pageFile.getProject(), paletteItem.getId(), new NullProgressMonitor());
				// Assumes the widget model returns a widget with a category for this palette ID; a
				// null there throws before any command is built.
				String category = widget.getCategory().getId();
				// Only display the warning for the categories listed below
				
				IPreferenceStore preferenceStore = DojoUiPlugin.getDefault().getPreferenceStore();
				boolean cssMessageEnabled = preferenceStore.getBoolean("display_dojo_css_warning"); //$NON-NLS-1$
				// The preference check comes first so a user who opted out never sees the dialog,
				// whatever the category.
				if (cssMessageEnabled && (category.equals(DOJOX_WIDGETS) || category.equals(DOJO_APPLICATION_WIDGETS) || category.equals(DOJO_FORM_WIDGETS) ||  category.equals(DOJO_LAYOUT_WIDGETS))) {
					Shell shell = Display.getDefault().getActiveShell();
									
					// The dialog is modal and opens during command creation, so the insert command
					// is built only after it closes.
					MessageDialog messageDialog = new MessageDialog(shell, "",  null, Messages.NonMobileDojoWidgetsCSSWarningText, 
							MessageDialog.WARNING, new String[]{IDialogConstants.OK_LABEL}, 0) {
				

						private Button dontShowMessageAgainCheckBoxControl;

						@Override
						protected Control createCustomArea(Composite parent) {
							// An empty label fills the first grid cell so the checkbox lines up
							// under the message text.
							new Label(parent, SWT.NONE);
							
							dontShowMessageAgainCheckBoxControl = new Button(parent, SWT.CHECK);
							dontShowMessageAgainCheckBoxControl.setText(Messages.NonMobileDojoWidgetsDisableWarning);
							
							return dontShowMessageAgainCheckBoxControl;
						}

						@Override
						protected void buttonPressed(int buttonId) {
							// Index 0 is the only button (OK); the opt-out is saved only when it
							// is pressed, not when the dialog is closed another way.
							if (buttonId == 0){
								if (dontShowMessageAgainCheckBoxControl.getSelection()){
									IPreferenceStore preferenceStore = DojoUiPlugin.getDefault().getPreferenceStore();
									preferenceStore.setValue("display_dojo_css_warning", false); //$NON-NLS-1$
								}
							}
							super.buttonPressed(buttonId);
						}

					};
					
					
					messageDialog.open();
				}
			}
			
			// The widget insert is appended whether or not the warning was shown; the dialog never
			// cancels the drop.
			retCommand.append(getInsertDojoWidgetCommand(pageFile.getProject(), paletteItem));
		}
		else {
			Logger.log(4, "Could not get the IFile for the action target, causing command generation to fail."); //$NON-NLS-1$
		}
		return retCommand;
	}
	
	/**
	 * Get the command that will insert a Dojo widget.
	 * 
	 * @param project
	 * @param paletteItem
	 * @return
	 */
	protected InsertDojoWidgetCommand getInsertDojoWidgetCommand(
			IProject project, PaletteItemData paletteItem) {
		InsertDojoWidgetCommand retInsertCommand = new InsertDojoWidgetCommand(project, paletteItem.getId());
		return retInsertCommand;
	}
	
	/*
	 * @see com.ibm.etools.webedit.common.actions.CommandAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		// No command is offered for update, so this action only acts on execution.
		return null;
	}
	
	/**
	 * Return the Dojo theme being used on this page
	 * 
	 * @return the Dojo theme being used on this page. Defaults to null if
	 * 	we can't get it
	 */
	protected String getDojoThemeName() {
		String themeName = null;
		
		// 1) Get the page/input
		HTMLEditDomain target = getTarget();
		themeName = getDojoThemeName(target);
		return themeName;
	}
	
	/**
	 * Returns the last path segment of the project's theme CSS without its extension, or null when
	 * the page, its workspace file or the theme CSS can't be resolved.
	 */
	public static String getDojoThemeName(HTMLEditDomain editDomain) {
		return DojoPageUtil.getDojoThemeName(editDomain);
	}
	
}
