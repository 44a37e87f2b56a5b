package com.ibm.etools.mft.bar.editor.internal.ui.deploy;

import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.builder.BARDeployValidatorHelper;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.internal.ui.tab.AbstractSection;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.util.UIMnemonics;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This class is the deployment section of the Broker Archive Editor Property sheet.
 *
 */
public class BrokerArchiveDeploymentSection extends AbstractSection {
	
	/** Workspace resource text */
	private Text fWorkspaceResourceText;
	/** Change the workspace resource button. */
	private Button fBrowseButton;
	/** Compile messages */
	protected Text fStatus;
	
	/**
	 * Returns the layout of the Broker Archive editor property sheet.
	 *
	 * @param parent the parent Composite
	 * @param aTabbedPropertySheetPage the tabbed property sheet page
	 */
	public Composite createPage(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		
		Composite composite = getWidgetFactory().createComposite(parent);
		GridLayout layout = new GridLayout();
		
		// Three columns: label, read-only resource text and browse button share one row. The
		// separator and status rows span all 3.
		layout.numColumns = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		// Workspace resource
		String wsLabelText = BAREditorPlugin.getInstance().getString("BAREditor.Properties.Deploy.WorkspaceResource"); //$NON-NLS-1$
		getWidgetFactory().createLabel(composite, wsLabelText);
		fWorkspaceResourceText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY); //$NON-NLS-1$
		GridData textGridData = new GridData(GridData.FILL_HORIZONTAL);
		fWorkspaceResourceText.setLayoutData(textGridData);
		
		fBrowseButton = getWidgetFactory().createButton(composite, "", SWT.PUSH); //$NON-NLS-1$
		String browseLabelText = BAREditorPlugin.getInstance().getString("BAREditor.Properties.Deploy.ChangeResource"); //$NON-NLS-1$
		fBrowseButton.setText(browseLabelText);
		fBrowseButton.addSelectionListener(this);

		// Compile errors, if any
		getWidgetFactory().createClearHorizontalSeparator(composite, 3);
		String statusLabelText = BAREditorPlugin.getInstance().getString("BAREditor.Properties.Deploy.LastCompileStatus"); //$NON-NLS-1$
		Label labelStatus = getWidgetFactory().createLabel(composite, statusLabelText);
		GridData labelStatusGridData = new GridData();
		labelStatusGridData.horizontalSpan = 3;
		labelStatus.setLayoutData(labelStatusGridData);
		fStatus = getWidgetFactory().createText(composite, "", SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER); //$NON-NLS-1$
		GridData statusGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		statusGridData.heightHint = 50;
		// The small width hint, together with grabExcessHorizontalSpace false, keeps long compile
		// messages wrapping inside the section instead of widening the layout.
		statusGridData.widthHint = 10;
		statusGridData.horizontalSpan = 3;
		statusGridData.grabExcessHorizontalSpace = false;
		fStatus.setLayoutData(statusGridData);

		// Runs after every labelled control exists, so that mnemonics are assigned across the
		// whole composite.
		UIMnemonics.setCompositeMnemonics(composite);
		composite.layout();
		return composite;
	}
	

	/**
	 * Refreshes the layout of the property page based in the Deployable element.
	 */
	public void refresh() {
		// The superclass clears any error first, so only the workspace-resource check below can
		// leave an error showing after a refresh.
		super.refresh();
		Deployable deployable = getDeployable();
		// The selection is not a deployable entry, so the fields keep whatever they last showed.
		if (deployable == null) {
			return;
		}
		String wsText = deployable.getWorkspaceResource();
		// A null resource or status message becomes "", because setText on an SWT Text rejects
		// null.
		wsText = (wsText == null) ? "" : wsText; //$NON-NLS-1$
		IStatus status = deployable.getCompileStatus();
		String statusText = (status == null) ? "" : status.getMessage(); //$NON-NLS-1$
		statusText = (statusText == null) ? "" : statusText; //$NON-NLS-1$
		
		// Null checks guard against refresh being called before createPage has built the widgets.
		if (fWorkspaceResourceText != null) {
			fWorkspaceResourceText.setText(wsText);
			IStatus wsResStatus = BARDeployValidatorHelper.isValidWorkspaceResource(deployable);
			if (!wsResStatus.isOK())
				setErrorMessage(wsResStatus.getMessage());
		}
		if (fStatus != null) {
			fStatus.setText(statusText);
		}
	}
	
	/**
	 * Returns true if the current selection is a BrokerArchiveDeployableEntry,
	 * so this section will be visible only if this type is selected in the property sheet.
	 */
	private boolean isBrokerArchiveDeployableEntrySelection() {
		if (getSelectedObject() instanceof BrokerArchiveDeployableEntry)
			return true;
		return false;
	}

	/** Find the deployable. */
	private Deployable getDeployable() {
		// Gives null for any other selection type, including an empty selection.
		if (isBrokerArchiveDeployableEntrySelection()) {
			BrokerArchiveDeployableEntry entry = (BrokerArchiveDeployableEntry)getSelectedObject();
			return entry.getDeployable();
		}
		return null;
	}
	
	/**
	 * Handles the browse button: the chosen file becomes the deployable's workspace resource.
	 *
	 * @param e the selection event
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == fBrowseButton) {
			// The dialog opens first, and the deployable is fetched after it closes, in case the
			// selection changed meanwhile.
			IFile selectedIFile = openBrowseButton();
			Deployable deployable = getDeployable();
			if (selectedIFile != null && deployable != null) {
				String path = selectedIFile.getFullPath().toString();
				// Stores the workspace-relative full path, for example "/Project/flow.msgflow",
				// rather than a file-system location.
				deployable.setWorkspaceResource(path);
				fWorkspaceResourceText.setText(path);
				// Notifies archive listeners so the editor can register the change.
				getActiveWorkbenchPart().getBrokerArchive().fireBrokerArchiveChangeEvent();
				// The chosen file came from a filtered dialog, so any earlier invalid-resource
				// error is cleared.
				setErrorMessage(null);
			}
		}
	}

	/**
	 * Opens the File Browse window.
	 */
	private IFile openBrowseButton() {
		Deployable deployable = getDeployable();
		if (deployable != null) {
			Shell shell = BAREditorPlugin.getInstance().getActiveWorkbenchShell();
			IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
			// The deployable's BAR resource name controls which file extensions the dialog offers,
			// through WorkspaceDeployableSelectionDialog.select.
			WorkspaceDeployableSelectionDialog dlg = new WorkspaceDeployableSelectionDialog(shell, wsRoot, IResource.FILE, deployable.getBarResource());
			dlg.setTitle(BAREditorPlugin.getInstance().getString("BAREditor.Properties.Deploy.ChangeResource.Dialog")); //$NON-NLS-1$
			if (dlg.open() == Window.OK) {
				Object[] result = dlg.getResult();
				// A cancelled dialog, an empty result or a non-file first element all give null.
				// Only the first result is used.
				if (result == null || result.length == 0) {
					return null;
				}
				if (result[0] instanceof IFile) {
					return (IFile)result[0];
				}
			}
		}
		return null;
	}
}
