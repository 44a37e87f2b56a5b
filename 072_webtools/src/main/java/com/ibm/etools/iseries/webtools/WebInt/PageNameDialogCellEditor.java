package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.util.PluginUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.internal.dialogs.FilteredFileSelectionDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class PageNameDialogCellEditor extends DialogCellEditor {
	public static final String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved."; //$NON-NLS-1$
	private Composite composite;
	private Label label;
	private IContainer container;

	/**
	 * Starts with an empty string so getValue and the label never see null before the first
	 * choice.
	 */
	public PageNameDialogCellEditor(Composite parent, IContainer folder) {
		super(parent);
		container = folder;
		doSetValue(new String("")); //$NON-NLS-1$
	}

	/**
	 * Opens a CSS file selection dialog and returns the path of the chosen file.
	 * Files inside a web project's content folder are returned relative to the project's context root.
	 * If the dialog is cancelled, the current value is returned.
	 * 
	 * @param cellEditorWindow the window the cell editor is in
	 * @return an object representing the dialog value
	 */
	protected Object openDialogBox(Control cellEditorWindow) {
		// The dialog only lists files with the css extension.
		FilteredFileSelectionDialog dialog = new FilteredFileSelectionDialog(cellEditorWindow.getShell(), "CSS", "Choose a CSS", new String[] { "css" }, false);  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
		if (container != null){
			// With no container the dialog gets no input.
			dialog.setInput(container.getProject());
		}
		Object value = getValue();
		// Cancelling keeps the previous value instead of clearing the cell.
		if (dialog.open() != Window.OK){
			return value;			
		}
		
		// Only the first selected item is used.
		IResource resource = (IResource) dialog.getResult()[0];
		//convert the workspace path to a path under the web context root
		IProject project = resource.getProject();
		String cssPageFilterPath = resource.getFullPath().toString();
		// Files under a web project's content folder become context-root paths: with content
		// folder /P/WebContent and file /P/WebContent/css/a.css in a project with context root
		// app, the result is /app/css/a.css. Any other file keeps its full workspace path.
		if ((PluginUtil.isJ2EEWebProject(project)) &&
		  		 (cssPageFilterPath.startsWith(PluginUtil.getWebContentFolder(project).getFullPath().toString()))){
			IPath p = resource.getFullPath().removeFirstSegments(PluginUtil.getWebContentFolder(project).getFullPath().segmentCount()).makeAbsolute();
			cssPageFilterPath = new StringBuffer("/").append(PluginUtil.getWebProjectContextRootName(project)).append(p.toString()).toString(); //$NON-NLS-1$
		}
		return cssPageFilterPath;
	}
	
	/**
	 * The composite and label take the cell's colours so the editor blends with the table row.
	 */
	protected Control createContents(Composite cell) {
		composite = new Composite(cell, SWT.NONE);
		composite.setBackground(cell.getBackground());
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);

		label = new Label(composite, SWT.NONE);
		label.setBackground(cell.getBackground());
		label.setForeground(cell.getForeground());
		
		if (getValue() != null){
			label.setText((String) getValue());
		}

		return composite;
	}

	/**
	 * Updates this cell editor's active content.
	 */
	protected void updateContents(Object value) {
		// A null value keeps showing the current value rather than blanking the label.
		if (value != null){
			label.setText((String)value);
		} else if (getValue() != null){
			label.setText ((String)getValue());
		}
	}
	


}
