/*
 * Builds a two-row SWT chooser for a Dojo source: a radio button with a read-only combo of
 * provided versions, or a radio button with a text field for a location on disk, filled by browse
 * buttons. The allowArchiveFile flag, read when createProvidedOrOnDiskPicker runs, decides which
 * pair of browse buttons is built: archive-file and directory dialogs, or file-system and
 * workspace dialogs. Every browse handler seeds its dialog from the current text and writes the
 * chosen path back only when the user confirms. Callers reach the widgets through the getters
 * after building.
 */
package com.ibm.etools.webtools.dojo.ui.internal.projectsetup.uifactories;

import com.ibm.etools.webtools.dojo.ui.internal.ContainerViewerFilter;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup.DojoInstallationDialog;

import java.io.File;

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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ProvidedOrOnDiskPickerFactory {
	
	private Shell shell;	
	private Combo providedCombo;
	private Button providedRadioButton;
	
	private Button onDiskRadioButton;
	private Text onDiskText;
	private Button archiveFileButton;
	private Button directoryButton;
	private Button fileSystemButton;
	private Button workspaceButton;
	
	/**
	 * Call setAllowArchiveFile before createProvidedOrOnDiskPicker. The flag is read again by
	 * getFileSystemButton and getWorkspaceButton, so changing it afterwards makes them return
	 * buttons that were never built, which are null.
	 */
	private boolean allowArchiveFile = true;
	
	private Link helpLink;
	
	/**
	 * The shell becomes the parent of every dialog that the button and link handlers open.
	 */
	public ProvidedOrOnDiskPickerFactory(Shell shell) {
		this.shell = shell;
	}
	public Composite createProvidedOrOnDiskPicker(Composite dojoGroup) {
		// Select a delivered version of dojo, create a radio group 
		Composite dojoToCopyComposite = new Composite(dojoGroup, SWT.NONE);
		// Four columns fit both rows. Row one holds the provided radio, the combo and the help
		// link spanning two cells (1+1+2). Row two holds the on-disk radio, the text and the two
		// browse buttons (1+1+1+1).
		GridLayout dojoToCopyCompositeLayout = new GridLayout(4,false);
		dojoToCopyComposite.setLayout(dojoToCopyCompositeLayout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		dojoToCopyComposite.setLayoutData(gd);		

		

		providedRadioButton = new Button(dojoToCopyComposite, SWT.RADIO);
		providedRadioButton.setText(Messages.ProvidedOrOnDiskPickerFactory_0);
		providedCombo = new Combo(dojoToCopyComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		providedCombo.setLayoutData(gd);
		helpLink = new Link(dojoToCopyComposite, SWT.WRAP);
		helpLink.setText(Messages.ProvidedOrOnDiskPickerFactory_4);
		gd = new GridData();
		gd.horizontalSpan = 2;
		helpLink.setLayoutData(gd);
		// The link starts hidden. Only a caller holding getHelpLink can show it; this class never
		// does.
		helpLink.setVisible(false);
		helpLink.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				//open Installation instructions dialog
				DojoInstallationDialog dojoInstallationDialog = new DojoInstallationDialog(shell);
				dojoInstallationDialog.open();
			}
		});


		onDiskRadioButton = new Button(dojoToCopyComposite, SWT.RADIO);
		onDiskRadioButton.setText(Messages.ProvidedOrOnDiskPickerFactory_1);
		onDiskText = new Text(dojoToCopyComposite, SWT.BORDER);

		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		onDiskText.setLayoutData(gd);
		
		if(getAllowArchiveFile()) {
			archiveFileButton = new Button(dojoToCopyComposite, SWT.PUSH);
			archiveFileButton.setText(Messages.ProvidedOrOnDiskPickerFactory_2);
			archiveFileButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					
					FileDialog dialog = new FileDialog(shell);
					dialog.setText(Messages.DojoFacetInstallWizardPage_ArchiveDirectoryDialogTitle);
					// An empty text falls back to the workspace root's full path. Text naming an
					// existing file is cut to its folder, so the dialog opens beside the file. For
					// example, an existing "C:/dojo/dojo.zip" gives "C:/dojo".
					String filterPath = onDiskText.getText();
					IWorkspaceRoot fWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
					if (filterPath.length() != 0) {
						// create a file object and get the parent if that is a file (not a dir)
						File dojoLocation = new File(filterPath);
						if (dojoLocation.isFile()) {
							filterPath = dojoLocation.getParent();
						}
						dialog.setFilterPath(filterPath);
					} else
						dialog.setFilterPath(fWorkspaceRoot.getFullPath().toString());
	                
					// Two filter entries: the first groups the archive patterns, separated by
					// semicolons, and the second shows all files.
					dialog.setFilterExtensions(new String[] {"*.zip;*.tar;*.tar.gz;*.gz*;*.tgz;","*.*"});
					String result = dialog.open();
					// The dialog returns null on cancel, which leaves the current text untouched.
					if (result != null) {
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
					//create a file object and get the parent if that is a file (not a dir)
					File dojoLocation = new File(filterPath);
					if (dojoLocation.isFile()) {
						filterPath=dojoLocation.getParent();
					} 
					dialog.setFilterPath(filterPath);
					String result = dialog.open();
					if (result != null) {
						onDiskText.setText(result);
					}
				}
			});
		} else {
			fileSystemButton= new Button(dojoToCopyComposite, SWT.PUSH);
			fileSystemButton.setText(Messages.ProvidedOrOnDiskPickerFactory_FileSystem);
			fileSystemButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					
					DirectoryDialog dialog = new DirectoryDialog(shell);
					dialog.setText(Messages.DojoFacetInstallWizardPage_LocalDialogTitle);
					dialog.setMessage(Messages.DojoFacetInstallWizardPage_LocalDialogMsg);
					// The text is used as the start folder exactly as typed, with no parent lookup
					// for a file path.
					String filterPath = onDiskText.getText();					
					dialog.setFilterPath(filterPath);
					String result = dialog.open();
					if (result != null) {
						onDiskText.setText(result);
					}
				}
			});
			
			workspaceButton= new Button(dojoToCopyComposite, SWT.PUSH);
			workspaceButton.setText(Messages.ProvidedOrOnDiskPickerFactory_WorkSpace);
			workspaceButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					
					ITreeContentProvider contentProvider = new WorkbenchContentProvider();
					ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
					
					ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, labelProvider, contentProvider);
					dialog.setTitle(Messages.DojoFacetInstallWizardPage_WorkspaceDialogMsg);
					dialog.setMessage(Messages.DojoFacetInstallWizardPage_WorkspaceDialogMsg);
					dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());		
					dialog.addFilter(new ContainerViewerFilter());				
					//Initial selection
					String filterPath = onDiskText.getText();
					IResource initialSelection = ResourcesPlugin.getWorkspace().getRoot().findMember(filterPath);
					
					if (initialSelection != null && initialSelection.exists()) {
						dialog.setInitialSelection(initialSelection);
					}
					
					if (dialog.open() == Window.OK) {
						Object element = dialog.getFirstResult();
						// Only folders, projects or the root are accepted. Any other selected
						// element is ignored and the text keeps its old value.
						if (element instanceof IContainer) {
							IContainer container = (IContainer) element;
							String newContainerPathString = container.getFullPath().toString();
							onDiskText.setText(newContainerPathString);
						}
					} 
				}
			});
		}
		return dojoToCopyComposite;
	}	
	
	public Combo getProvidedCombo() {
		return providedCombo;
	}
	
	public Button getProvidedRadioButton() {
		return providedRadioButton;
	}
	
	public Link getHelpLink() {
		return helpLink;
	}

	public Button getOnDiskRadioButton() {
		return onDiskRadioButton;
	}
	
	public Text getOnDiskText() {
		return onDiskText;
	}
	
	/**
	 * With archives allowed this returns the archive-file button; otherwise it returns the
	 * file-system button. Both are the first browse button on row two.
	 */
	public Button getFileSystemButton() {
		if(getAllowArchiveFile()) {
			return archiveFileButton;
		} else {
			return fileSystemButton;
		}		
	}
	
	/**
	 * Returns the second browse button on row two: the directory button when archives are allowed,
	 * otherwise the workspace button.
	 */
	public Button getWorkspaceButton() {
		if(getAllowArchiveFile()) {
			return directoryButton;
		} else {
			return workspaceButton;		
		}
	}
	
	/*
	 * When true, the archive file button is presented. 
	 * When false, instead of the archive file button, 
	 * the filesystem button is presented. Defaults to true.
	 */
	public void setAllowArchiveFile(boolean allowArchive) {
		this.allowArchiveFile = allowArchive;
	}	
	
	public boolean getAllowArchiveFile() {
		return allowArchiveFile;
	}

}
