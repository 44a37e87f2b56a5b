/*
 * Makes push buttons that open a workspace tree dialog and copy the chosen container's full
 * workspace path into a Text given at construction. Each click builds fresh content and label
 * providers rooted at the workspace root. An optional WebContentViewerFilter narrows the tree per
 * button.
 */
package com.ibm.etools.webtools.dojo.ui.internal.projectsetup.uifactories;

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

public class WorkspaceBrowseButtonFactory {

	private Text textToPutResult;
	private Shell shell;

	
	/**
	 * textToPutResult may be null; the handler then still shows the dialog but writes the result
	 * nowhere. One factory can create several buttons that all write to the same Text.
	 */
	public WorkspaceBrowseButtonFactory(Shell shell, Text textToPutResult){
		this.shell = shell;
		this.textToPutResult = textToPutResult;
	}


	/**
	 * showOnlyWebContent is captured per button, so buttons from the same factory can differ. When
	 * true, the tree is filtered by WebContentViewerFilter.
	 */
	public Button createWorkspaceBrowseButton(Composite parent, final boolean showOnlyWebContent) {
		Button workspaceButton = new Button(parent, SWT.PUSH);
		workspaceButton.setText(Messages.WorkspaceBrowseButtonFactory_0);
		workspaceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				ITreeContentProvider contentProvider = new WorkbenchContentProvider();
				ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(),  PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
				
				ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, labelProvider, contentProvider);
				if(showOnlyWebContent){
					dialog.addFilter(new WebContentViewerFilter()) ;
				}
				dialog.setTitle(Messages.DojoFacetInstallWizardPage_WorkspaceDialogTitle);
				dialog.setMessage(Messages.DojoFacetInstallWizardPage_WorkspaceDialogMsg);
				dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());				
							
				// Only an OK press with an IContainer first result updates the text. Cancel, or a
				// selection that is not a container, leaves the text unchanged. Unlike the picker
				// factory's workspace dialog, no initial selection is taken from the text.
				if (dialog.open() == Window.OK) {
					Object element = dialog.getFirstResult();
					if (element instanceof IContainer) {
						IContainer container = (IContainer) element;
						String newContainerPathString =  container.getFullPath().toString();
						if(textToPutResult != null){
							textToPutResult.setText(newContainerPathString);
						}

					}
				} 
			}
		});
		return workspaceButton;
	}


}
