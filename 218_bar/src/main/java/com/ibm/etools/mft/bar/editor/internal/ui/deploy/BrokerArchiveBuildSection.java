/*
 * A property-sheet section that shows the build details of a workspace resource selected in a
 * broker archive. createPage builds a two-column form with a read-only resource field and a
 * multi-line read-only compile status box, and refresh fills them in. refresh gets the Deployable
 * for the selected resource from the active part's deploy model, turns the compile status severity
 * into a section message and copies the status text. When there is no status, a no-info message is
 * shown and, for a resource selection, the resource's full path is shown instead. refresh writes
 * into widgets that createPage creates, so createPage must run first.
 */
package com.ibm.etools.mft.bar.editor.internal.ui.deploy;

import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.internal.ui.tab.AbstractSection;
import com.ibm.etools.mft.util.UIMnemonics;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;

public class BrokerArchiveBuildSection extends AbstractSection {

	/**
	 * Holds the deployable's workspace resource, or the selected resource's full path when no
	 * compile status exists.
	 */
	protected Text fWorkspaceResourceText;

	/**
	 * Compile status message text, cleared when a resource selection has no status.
	 */
	protected Text fStatus;

	protected Composite lastCompileStatusComposite;

	public Composite createPage(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		Composite workspaceResourceComposite = getWidgetFactory().createComposite(parent);
		GridLayout workspaceResourceCompositeLayout = new GridLayout();
		// The label and text share one row, and the separator and status composite below span both
		// columns.
		workspaceResourceCompositeLayout.numColumns = 2;
		workspaceResourceComposite.setLayout(workspaceResourceCompositeLayout);
		workspaceResourceComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		String wsResLabel = BAREditorMessages.BAREditor_Properties_Deploy_WorkspaceResource;
		getWidgetFactory().createLabel(workspaceResourceComposite, wsResLabel);

		fWorkspaceResourceText = getWidgetFactory().createText(workspaceResourceComposite, "", SWT.READ_ONLY); //$NON-NLS-1$
		GridData workspaceResourceTextData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		fWorkspaceResourceText.setLayoutData(workspaceResourceTextData);

		//Make a separator
		getWidgetFactory().createClearHorizontalSeparator(workspaceResourceComposite, 2);

		//LastCompile status Label is displayed on its own Composite
		lastCompileStatusComposite = getWidgetFactory().createComposite(workspaceResourceComposite);
		GridLayout lastCompileStatusCompositeLayout = new GridLayout(1, false);
		lastCompileStatusComposite.setLayout(lastCompileStatusCompositeLayout);
		GridData lastCompileStatusCompositeData = new GridData(GridData.FILL_BOTH);
		// A span of 2 lets the status block use the full width under the label and text row.
		lastCompileStatusCompositeData.horizontalSpan = 2;
		lastCompileStatusComposite.setLayoutData(lastCompileStatusCompositeData);
		String compStatLabelText = BAREditorMessages.BAREditor_Properties_Deploy_LastCompileStatus;
		Label lastCompileStatusLabel = getWidgetFactory().createLabel(lastCompileStatusComposite, compStatLabelText);
		lastCompileStatusLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));

		//Create multi line read only textbox
		fStatus = getWidgetFactory().createText(
			lastCompileStatusComposite,
			"", //$NON-NLS-1$
			SWT.V_SCROLL | SWT.WRAP | SWT.MULTI | SWT.BORDER | SWT.READ_ONLY);
		GridData gd1 = new GridData(GridData.FILL_BOTH);
		gd1.heightHint = 50;
		// A small width hint with no horizontal grab keeps long wrapped status text from setting a
		// wide preferred width, while FILL_BOTH still fills the cell.
		gd1.widthHint = 10;
		gd1.grabExcessHorizontalSpace = false;
		fStatus.setLayoutData(gd1);

		UIMnemonics.setCompositeMnemonics(workspaceResourceComposite, false);
		workspaceResourceComposite.layout();
		return workspaceResourceComposite;
	}

	public void refresh() {
		super.refresh();

		Deployable deployable = getDeployable();
		// Stays null when there is no deployable or it has no compile status, and both cases fall
		// through to the no-info branch below.
		IStatus status = null;
		if (deployable != null) {
			String ws = deployable.getWorkspaceResource();
			fWorkspaceResourceText.setText(ws == null ? "" : ws); //$NON-NLS-1$

			// display status.
			status = deployable.getCompileStatus();

			if (status != null) {
				// OK and INFO both give the information message, and any other severity sets no
				// message here.
				switch (status.getSeverity()) {
					case IStatus.OK:
						setMessage(BAREditorMessages.BAREditor_BuildProperties_MessageInfo, IMessageProvider.INFORMATION);
						break;
					case IStatus.INFO:
						setMessage(BAREditorMessages.BAREditor_BuildProperties_MessageInfo, IMessageProvider.INFORMATION);
						break;
					case IStatus.WARNING:
						setMessage(BAREditorMessages.BAREditor_BuildProperties_MessageWarning, IMessageProvider.WARNING);
						break;
					case IStatus.ERROR:
						setMessage(BAREditorMessages.BAREditor_BuildProperties_MessageError, IMessageProvider.ERROR);
						break;
				}
				if (fStatus != null) {
					String message = status.getMessage();
					fStatus.setText(message == null ? "" : message); //$NON-NLS-1$
				}
			}
		}
		if (status == null) {
			setMessage(BAREditorMessages.BAREditor_BuildProperties_MessageNoInfo, IMessageProvider.INFORMATION);
			// The full path replaces any value set from a deployable that had no status.
			if (getSelectedObject() instanceof IResource) {
				fWorkspaceResourceText.setText(((IResource)getSelectedObject()).getFullPath().toString());
				fStatus.setText("");
			}
		}
	}

	/**
	 * Returns null for a selection that is not a resource; otherwise it returns whatever the
	 * deploy model gives for that resource, which can also be null.
	 */
	private Deployable getDeployable() {
		if (!(getSelectedObject() instanceof IResource)) {
			return null;
		}
		return getActiveWorkbenchPart().getBrokerArchive().getBrokerArchiveDeployModel().getDeployableFromWorkspaceResourceDefault((IResource) getSelectedObject());
	}
}
