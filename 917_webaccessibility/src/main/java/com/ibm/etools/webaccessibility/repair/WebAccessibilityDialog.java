/*
 * Shows the accessibility task list and repairs the selected marker. The task list table fills the
 * dialog area and supplies the selection. Repair fetches resolutions through
 * WebAccessibilityResolutionHelper, runs a single one directly and offers several in the nested
 * ResolutionListDialog. Each time the shell is activated, the Repair button is enabled or disabled
 * from the current selection.
 */
package com.ibm.etools.webaccessibility.repair;

import com.ibm.etools.webaccessibility.ResourceHandler;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IMarkerResolution;

/**
 * Web Accessibility dialog for IBM Web Accessibility Checker 
 * warnings.
 */

public class WebAccessibilityDialog extends AbstractWebAccessibilityDialog {
	private WebAccessibilityTaskListTable taskList;

	WebAccessibilityDialog(Shell parentShell) {
		super(parentShell);
	}
	
	/**
	 * Returns the file behind the editor, or null when there is no editor or its input is not a
	 * file input.
	 */
	IResource getResourceFromEditor(IEditorPart iep) {
		if (iep == null) {
			return null;
		}
		IEditorInput input = iep.getEditorInput();
		if (!(input instanceof IFileEditorInput))
			return null;

		IFileEditorInput ifei = (IFileEditorInput) input;
		if (ifei == null) {
			return null;
		}
		return ifei.getFile();
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite parentComposite = new Composite(parent, SWT.NONE);
		GridLayout parentLayout = new GridLayout();
		GridData parentData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);		
		parentComposite.setLayout(parentLayout);
		parentComposite.setLayoutData(parentData);
		parentComposite.setFont(parent.getFont());

		// taskList is created only here, so updateMarkerFromTaskView, repairPressed and
		// closePressed need the dialog area to have been built first.
		taskList = new WebAccessibilityTaskListTable(this);
		taskList.createTable(parentComposite);
		return parentComposite;
	}
	
	protected void updateMarkerFromTaskView() {
		taskList.updateTaskListFromTaskView();
	}
	
	private IMarker getSelectedMarker() {
		return taskList.getSelectedMarker();
	}
	
	private IMarkerResolution[] getResolutions(IMarker marker) {
		IMarkerResolution[] resolutions = null;
		// When the shared helper has no model loaded, it is used directly; otherwise a fresh
		// helper from getNewInstance does the lookup, so the shared instance is not used while it
		// holds a model.
		if (!WebAccessibilityResolutionHelper.getInstance().hasModelLoaded()) {
			resolutions = WebAccessibilityResolutionHelper.getInstance().getResolutions(marker);
		} 
		else {
			WebAccessibilityResolutionHelper wrh = WebAccessibilityResolutionHelper.getNewInstance();
			resolutions = wrh.getResolutions(marker);
		}
		return resolutions;
	}
	
	protected void repairPressed() {
		// Assumption buttonEnabled means there is a selection
		IMarker marker = getSelectedMarker();
		IMarkerResolution[] resolutions = getResolutions(marker);
		// Two or more resolutions open a chooser, exactly one runs at once, and zero leaves the
		// marker untouched. For example, three resolutions open ResolutionListDialog with all
		// three passed in.
		if (resolutions.length > 1) {
			ResolutionListDialog resolutionListDialog = new ResolutionListDialog(getShell(), marker, resolutions);
			resolutionListDialog.open();
		} else if (resolutions.length == 1) {
			resolutions[0].run(marker);
		}
	}
	
	protected void closePressed() {
		// The task list is told first, before super.closePressed closes the dialog.
		taskList.closePressed();
		super.closePressed();
	}
	
	/**
	 * Application-modal chooser for one marker's several resolutions; OK runs the selected
	 * resolution on that marker.
	 */
	class ResolutionListDialog extends Dialog {
		private final String TITLE = ResourceHandler._UI_ResolutionListDialog_TITLE;
		private WebAccessibilityResolutionTable resolutionTable;
		
		private final IMarker marker;
		IMarkerResolution[] resolutions;
		
		ResolutionListDialog(Shell parentShell, IMarker marker, IMarkerResolution[] resolutions) {
			super(parentShell);
			setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE); 
			this.marker = marker;
			this.resolutions = resolutions;	
		}
		
			
		protected void configureShell(Shell newShell) {
			super.configureShell(newShell);
			newShell.setText(TITLE);
		}
	
		protected Control createDialogArea(Composite parent) {
			Composite parentComposite = new Composite(parent, SWT.NONE);
			GridLayout parentLayout = new GridLayout();
			GridData parentData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);		
			parentComposite.setLayout(parentLayout);
			parentComposite.setLayoutData(parentData);
			parentComposite.setFont(parent.getFont());

			Label label = new Label(parentComposite, SWT.NONE);
			GridData labelData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
			label.setLayoutData(labelData);
			label.setText(ResourceHandler._UI_ResolutionListDialog_LABEL);
		
			resolutionTable = new WebAccessibilityResolutionTable(this);
			resolutionTable.createTable(parentComposite, resolutions);
			
			return parentComposite;
		}
		
		/**
		 * Needs the button bar to exist, since getButton returns null before
		 * createButtonsForButtonBar has run.
		 */
		void setOKButtonEnabled(boolean enabled) {
			Button okButton = getButton(IDialogConstants.OK_ID);
			okButton.setEnabled(enabled);
		}
		
		protected void okPressed() {
			IMarkerResolution resolution = resolutionTable.getSelectedResolution();
			// The resolution runs before the dialog closes; a null selection would fail here, so
			// OK has to stay disabled until a row is chosen.
			resolution.run(marker);
			super.okPressed();
		}
		
		
	}
	
	public void shellActivated(ShellEvent e) {
		super.shellActivated(e);
		IMarker marker = getSelectedMarker();
		// With no selected marker, the Repair button keeps its previous state.
		if (marker == null) {
			return;
		}
		IMarkerResolution[] resolutions = getResolutions(marker);
		// Enabled when at least one resolution exists, matching repairPressed, which does nothing
		// for zero.
		setRepairButtonEnabled(resolutions.length >= 1);	
	}
}
