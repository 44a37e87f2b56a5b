/*
 * A wizard page keeps a table of file paths to be added to a library. Add opens either a native
 * file dialog or a workspace tree picker, chosen by the wizard's getSelectFrom value, and appends
 * the chosen path as a new row; Remove deletes the selected rows. getFilePaths reads the rows back
 * as strings. updateTable clears them when the wizard's source has changed since its last call, so
 * that native file-system paths and workspace paths are never mixed in one table.
 */
package com.ibm.etools.jsf.library.internal.wizard;

import com.ibm.etools.jsf.library.internal.nls.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Second page of the library definition wizard.
 *
 * <p>User is provided with a table that enables them to specify additional
 * files to be added to library.</p>
 */
public class ImportAdditionalFilesPage extends WizardPage implements SelectionListener 
{
	/**
	 * Each row holds one path as its text; the table has no explicit columns.
	 */
	private Table		table;
	private Button		addBtn;
	private Button		removeBtn;
	private LibraryWizard wizard = null;
	/**
	 * Source seen at the last updateTable call. It starts as FILESYSTEM, so the first call clears
	 * the table only if the wizard now uses another source.
	 */
	private int oldSelectFrom = LibraryWizard.FILESYSTEM;

	/**
	 * @see WizardPage#WizardPage
	 */
	public ImportAdditionalFilesPage(LibraryWizard wiz, String name) 
	{
		super(name);
		wizard = wiz;
	} 

	public void createControl(Composite parent) 
	{
		Composite subpanel1;
		Composite subpanel2;
		Label label;
		GridData gridData;

		subpanel1 = new Composite(parent, SWT.NONE);
        // Two columns: the table on the left and the button panel on the right, with the label
        // spanning both.
        subpanel1.setLayout(createLayout(2, 7, 7, 4, 4));

		label = new Label(subpanel1, SWT.NONE);
		label.setText(Messages.ImportAdditionalFilesPage_Files);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);

		table = new Table(subpanel1, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		// The table fills horizontally but asks for a fixed preferred height of 200 pixels.
		gridData.heightHint = 200;
		table.setLayoutData(gridData);
		table.addSelectionListener(this);

		subpanel2 = new Composite(subpanel1, SWT.NONE);
        subpanel2.setLayout(createLayout(1, 7, 7, 4, 4));
        gridData = new GridData();
		// BEGINNING keeps the buttons at the top beside the table instead of centred vertically.
		gridData.verticalAlignment = GridData.BEGINNING;
		subpanel2.setLayoutData(gridData);

		addBtn = new Button(subpanel2, SWT.PUSH);
		addBtn.setText(Messages.ImportAdditionalFilesPage_Add);
		addBtn.addSelectionListener(this);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		addBtn.setLayoutData(gridData);
		
		removeBtn = new Button(subpanel2, SWT.PUSH);
		removeBtn.setText(Messages.ImportAdditionalFilesPage_Remove);
		removeBtn.addSelectionListener(this);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		removeBtn.setLayoutData(gridData);

		setControl(subpanel1);
		
		// The table starts with no selection, so Remove starts disabled.
		enableControls();
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(subpanel1, "com.ibm.etools.jsf.library.CreateJLD_Page2");		
	}

    private Layout createLayout(int numCols, int vBorder, int hBorder, int vSpacing, int hSpacing)
    {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = numCols;
        gridLayout.marginHeight = vBorder;
        gridLayout.marginWidth = hBorder;
        gridLayout.verticalSpacing = vSpacing;
        gridLayout.horizontalSpacing = hSpacing;
        gridLayout.makeColumnsEqualWidth = false;
        return gridLayout;
    }
	
	public void widgetDefaultSelected(SelectionEvent e) 
	{
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) 
	{
		if (e.getSource() == addBtn) {
			String rootFolderName = null;

			if (wizard.getSelectFrom() == LibraryWizard.FILESYSTEM) {
				FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
				// open returns the chosen absolute path, or null on cancel, which leaves
				// rootFolderName null so no row is added.
				rootFolderName = dialog.open();
				}
			else {
				ViewerFilter filter = getContainerDialogViewerFilter();
				ITreeContentProvider contentProvider = new WorkbenchContentProvider();
				ILabelProvider labelProvider     = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
				ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), labelProvider, contentProvider);
				dialog.setTitle(Messages.JSFLibrary_BasicsDialog_SelectFile_Title);
				dialog.setMessage(Messages.JSFLibrary_BasicsDialog_SelectFile_Message);
				// The tree starts at the workspace root, so every project is shown subject to the
				// filter added below.
				dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());

				dialog.addFilter(filter);
					
				if (dialog.open() == Window.OK) {
					// Only the first selected element is used, and only an IFile produces a path,
					// so choosing a folder or project adds nothing. The row text is the workspace
					// full path, for example "/proj/dir/a.txt" for file a.txt in folder dir of
					// project proj.
					Object element = dialog.getFirstResult();

					try {
						if (element instanceof IFile) 
							rootFolderName = ((IFile)element).getFullPath().toString();
						}
					catch (Exception ex) { ; }
					}
				}

			if (rootFolderName != null) {
				TableItem tableItem = new TableItem(table, SWT.NONE);
				tableItem.setText(rootFolderName);
				}
			}
		else if (e.getSource() == removeBtn) {
			// The selection indices are passed as one array, so all selected rows are removed in a
			// single call.
			table.remove(table.getSelectionIndices());
			}
		else if (e.getSource() == table)
			enableControls();
	}

	/**
	 * Gets viewer filter.
	 *
	 * @return viewer filter
	 */
	private ViewerFilter getContainerDialogViewerFilter()
	{
		return new ViewerFilter()
		{
			// The IProject test must come before the IContainer test, because a project is also a
			// container; in the other order a closed project would only be checked by name.
			public boolean select(Viewer viewer, Object parent, Object element)
			{
				// Hide closed projects and files and folders whose names start with "."
				if (element instanceof IFile)
				{
					IFile file = (IFile)element;
					if (file.getName().startsWith("."))
						return false;
				}
				else if (element instanceof IProject)
				{
					IProject proj = (IProject)element;
					if (!proj.isOpen())
						return false;
				}
				else if (element instanceof IContainer)
				{
					IContainer cont = (IContainer)element;
					if (cont.getName() != null &&
						cont.getName().startsWith("."))
						return false;
				}
				return true;
			}
		};
	}

	private void enableControls()
	{
		removeBtn.setEnabled(table.getSelectionCount() > 0);
	}
	
	/**
	 * Returns the row texts in table order; an empty table gives an empty array.
	 */
	public String[] getFilePaths()
	{
		TableItem[] items = table.getItems();
		String[] strings = new String[items.length];
		
		for (int i=0; i < items.length; i++)
			strings[i] = items[i].getText();
		return strings;
	}
	
	public void updateTable()
	{
		// Returns without touching the table while the source is unchanged, so rows survive moving
		// back and forth between pages.
		if (wizard.getSelectFrom() == oldSelectFrom)
			return;
		table.removeAll();
		oldSelectFrom = wizard.getSelectFrom();
	}
}
