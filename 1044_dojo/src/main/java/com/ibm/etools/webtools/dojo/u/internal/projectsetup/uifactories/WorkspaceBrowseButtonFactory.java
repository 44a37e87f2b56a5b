package com.ibm.etools.webtools.dojo.u.internal.projectsetup.uifactories;

import com.ibm.etools.webtools.dojo.ui.internal.WebContentViewerFilter;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * This factory is used to create a "Browse..." button for browsing the workspace.  When the
 * user clicks on this button, the workspace dialog appears.  If the user selects a folder and clicks
 * okay, the full workspace path of that folder populates the passed in
 * text control.
 *  
 *
 */
public class WorkspaceBrowseButtonFactory {
	/**
	 * The target text may be null; the browse result is then dropped.
	 */
	private Text textToPutResult;
	private Shell shell;
	
	public WorkspaceBrowseButtonFactory(Shell shell, Text textToPutResult) {
		this.shell = shell;
		this.textToPutResult = textToPutResult;
	}
	
	/**
	 * Use this method to produce a button that browses... the workspace in order to put
	 * the path of the selected folder in the passed in text control (see the constructor)
	 * 
	 * @param parent
	 * @param showOnlyWebContent
	 */
	public Button createWorkspaceBrowseButton(Composite parent, final boolean showOnlyWebContent) {
		// Each click builds new providers and a new dialog, so no state is carried between
		// browses.
		Button workspaceButton = new Button(parent, SWT.PUSH);
		workspaceButton.setText(Messages.WorkspaceBrowseButtonFactory_0);
		workspaceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ITreeContentProvider contentProvider = new WorkbenchContentProvider();
				ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), 
				         PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());

				ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, labelProvider, contentProvider);
				// showOnlyWebContent is final so the listener can read it; when false the whole
				// workspace tree is listed.
				if(showOnlyWebContent) {
					dialog.addFilter(new WebContentViewerFilter());
				}

				dialog.setTitle(Messages.DojoFacetInstallWizardPage_WorkspaceDialogTitle);
				dialog.setMessage(Messages.DojoFacetInstallWizardPage_WorkspaceDialogMsg);
				dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
				
				if (dialog.open() == Window.OK) {
					Object element = dialog.getFirstResult();
					// Only folders, projects or the root give a path; other selections are
					// ignored.
					if (element instanceof IContainer) {
						IContainer container = (IContainer)element;
						String newContainerPathString = container.getFullPath().toString();
						if(textToPutResult != null) {
							textToPutResult.setText(newContainerPathString);
						}
					}
				}
			}
		});
		
		return workspaceButton;
	}
}
