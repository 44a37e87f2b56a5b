package com.ibm.etools.webtools.dojo.u.internal.projectsetup.uifactories;

import com.ibm.etools.webtools.dojo.ui.internal.ContainerViewerFilter;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * This factory produces a UI for picking between two types of items: provided or on disk.
 * In the UI, it is a combo box with two radio buttons and some buttons to further refine the
 * user's selection.
 *
 */
public class ProvidedOrOnDiskPickerFactory {
	/**
	 * The shell is the parent for every dialog opened by the browse buttons.
	 */
	private Shell shell;
	
	private Combo providedCombo;
	private Button providedRadioButton;

	private Button onDiskRadioButton;
	private Text onDiskText;
	private Button archiveFileButton;
	private Button directoryButton;
	private Button fileSystemButton;
	private Button workspaceButton;
	
	private boolean allowArchiveFile = true;
	
	public ProvidedOrOnDiskPickerFactory(Shell shell) {
		this.shell = shell;
	}
	
	/**
	 * Use this method to produce a UI for provided or on-disk picking. The provided combo
	 * and the on disk text field are left empty for the caller to fill in.
	 * 
	 * @param dojoGroup
	 */
	public Composite createProvidedOrOnDiskPicker(Composite dojoGroup) {
		Composite dojoToCopyComposite = new Composite(dojoGroup, SWT.NONE);
		// Four columns: radio, field, then two button cells; the provided row fills the last two
		// with blank labels.
		GridLayout dojoToCopyCompositeLayout = new GridLayout(4, false); 
		dojoToCopyComposite.setLayout(dojoToCopyCompositeLayout);

		providedRadioButton = new Button(dojoToCopyComposite, SWT.RADIO);
		providedRadioButton.setText(Messages.ProvidedOrOnDiskPickerFactory_0);

		providedCombo = new Combo(dojoToCopyComposite, SWT.READ_ONLY | SWT.DROP_DOWN);
		providedCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Space
		new Label(dojoToCopyComposite, SWT.NONE);
		// Two empty labels fill the button columns so the on-disk radio starts the next row.
		new Label(dojoToCopyComposite, SWT.NONE);
		
		onDiskRadioButton = new Button(dojoToCopyComposite, SWT.RADIO);
		onDiskRadioButton.setText(Messages.ProvidedOrOnDiskPickerFactory_1);

		onDiskText = new Text(dojoToCopyComposite, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// The width hint stops the path field from collapsing when the group is narrow.
		gd.widthHint = 200;
		onDiskText.setLayoutData(gd);		

		// The flag is read here only, so setAllowArchiveFile must be called before this method to
		// change which buttons get built.
		if (getAllowArchiveFile() ) {
			//If a location in the file system, then allow to select a archive file.
			archiveFileButton = new Button(dojoToCopyComposite, SWT.PUSH);
			archiveFileButton.setText(Messages.ProvidedOrOnDiskPickerFactory_2);
			archiveFileButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
			        FileDialog dialog = new FileDialog(shell);
			        dialog.setText(Messages.DojoFacetInstallWizardPage_ArchiveDirectoryDialogTitle);
			   
			        String filterPath = onDiskText.getText();
			        IWorkspaceRoot fWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			        // An empty field falls back to the workspace root's full path as the starting
			        // folder.
			        if (filterPath.length() != 0)
			        	dialog.setFilterPath(filterPath);
			        else
			        	dialog.setFilterPath(fWorkspaceRoot.getFullPath().toString());
			        
			        // The first filter lists archive types in one entry split by semicolons; the
			        // second shows all files.
			        dialog.setFilterExtensions(new String[] {"*.zip;*.tar;*.tar.gz;*.gz*;*.tgz;", "*.*"}); //$NON-NLS-1$ //$NON-NLS-2$
			
			        String result = dialog.open();
			        // A null result means the dialog was cancelled, so the field keeps its old
			        // text.
			        if(result != null) {
			        	onDiskText.setText(result);
			        }
				}
			});
			
			directoryButton = new Button(dojoToCopyComposite, SWT.PUSH);
			directoryButton.setText(Messages.ProvidedOrOnDiskPickerFactory_3);
			directoryButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
			        DirectoryDialog dialog = new DirectoryDialog(shell);
			        dialog.setText(Messages.DojoFacetInstallWizardPage_ArchiveDirectoryDialogTitle);
			        dialog.setMessage(Messages.DojoFacetInstallWizardPage_ArchiveFileDialogMsg);
			
			        String filterPath = onDiskText.getText();
			        dialog.setFilterPath(filterPath);
			
			        String result = dialog.open();
			        if(result != null) {
			        	onDiskText.setText(result);
			        }
				}
			});
		}
		else {			
			fileSystemButton = new Button(dojoToCopyComposite, SWT.PUSH);
			fileSystemButton.setText(Messages.ProvidedOrOnDiskPickerFactory_FileSystem);
			fileSystemButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
			        DirectoryDialog dialog = new DirectoryDialog(shell);
			        dialog.setText(Messages.DojoFacetInstallWizardPage_LocalDialogTitle);
			        dialog.setMessage(Messages.DojoFacetInstallWizardPage_LocalDialogMsg);
			
			        String filterPath = onDiskText.getText();
			        dialog.setFilterPath(filterPath);
			
			        String result = dialog.open();
			        if(result != null) {
			        	onDiskText.setText(result);
			        }
				}
			});
	
			// This variant picks workspace folders, so the text receives a workspace path, not a
			// file system path.
			workspaceButton = new Button(dojoToCopyComposite, SWT.PUSH);
			workspaceButton.setText(Messages.ProvidedOrOnDiskPickerFactory_WorkSpace);
			workspaceButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					ITreeContentProvider contentProvider = new WorkbenchContentProvider();
					ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), 
					         PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());

					ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, labelProvider, contentProvider);

					dialog.setTitle(Messages.DojoFacetInstallWizardPage_WorkspaceDialogMsg);
					dialog.setMessage(Messages.DojoFacetInstallWizardPage_WorkspaceDialogMsg);
					dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
					dialog.addFilter(new ContainerViewerFilter());

			        String filterPath = onDiskText.getText();
					// The field text is treated as a workspace-relative path; if it names no
					// existing member, no initial selection is set.
					IResource initialSelection = ResourcesPlugin.getWorkspace().getRoot().findMember(filterPath);
			        if(initialSelection != null && initialSelection.exists()) {
				        dialog.setInitialSelection(initialSelection);
			        }

					if (dialog.open() == Window.OK) {
						Object element = dialog.getFirstResult();
						// Only containers are written back; any other kind of selection leaves the
						// field unchanged.
						if (element instanceof IContainer) {
							IContainer container = (IContainer)element;
							String newContainerPathString = container.getFullPath().toString();
							onDiskText.setText(newContainerPathString);
						}
					}
				}
			});
		}
		return dojoToCopyComposite;
	}
	
	/**
	 * 
	 * @return combo box for provided dojos
	 */
	public Combo getProvidedCombo() {
		return providedCombo;
	}
	
	/**
	 * 
	 * @return The radio button for provided dojos
	 */
	public Button getProvidedRadioButton() {
		return providedRadioButton;
	}
	
	/**
	 * 
	 * @return The radio button for on disk Dojos
	 */
	public Button getOnDiskRadioButton() {
		return onDiskRadioButton;
	}
	
	/**
	 * 
	 * @return the text field for adding an on disk Dojo path
	 */
	public Text getOnDiskText() {
		return onDiskText;
	}
	
	/**
	 * 
	 * @return button bringing up an archive file dialog or a file system directory dialog
	 */
	public Button getFileSystemButton() {
		// Returns the button of whichever mode was built; if the flag changed after building, the
		// other field, which stays null, is returned.
		if( getAllowArchiveFile() )
			return archiveFileButton;
		else
			return fileSystemButton;
	}
	
	/**
	 * 
	 * @return button bringing up a directory dialog or a workspace dialog.
	 */
	public Button getWorkspaceButton() {
		// Pairs the directory button with archive mode and the workspace button otherwise,
		// mirroring the build branches.
		if( getAllowArchiveFile() )
			return directoryButton;
		else
			return workspaceButton;
	}
	
	/**
	 * Set if allow archive file for an input.  By default, this value is true.
	 * 
	 * @param allowArchive
	 */
	public void setAllowArchiveFile(boolean allowArchive) {
		allowArchiveFile = allowArchive;
	}
	
	/**
	 * 
	 * @return boolean flag indicate whether allow to browse archive file.
	 */
	public boolean getAllowArchiveFile() {
		return allowArchiveFile;
	}
}
