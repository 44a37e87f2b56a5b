/*
 * Wizard page that collects where a new Dojo mobile view file goes: its file name, a workspace
 * folder, and optionally a list item node in the open editor's page that will link to it. Controls
 * are built in createControl and seeded by initializeValues from the editor's input file and page
 * model. Only after that does addControlListeners wire them up, so the seeding does not trigger
 * validation. Each edit, browse, select or clear then re-runs validatePage, which sets the page
 * message and completion flag. The wizard reads the result through getFileName, getFolder and
 * getReferencingListItem, and isPageComplete defers to the main mobile view page when its inline
 * option is selected.
 */
package com.ibm.etools.rpe.dojo.internal.wizards;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgetsUtil;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class DojoExternalMobileViewWizardPage extends WizardPage {

	/**
	 * Source of the page model and editor input, used for the default values, the suggested list
	 * item and the widget type checks in the item selection dialog.
	 */
	private IEditorContext editorContext;
	/**
	 * Shared by the linked-from text field and the item selection dialog, so a node is shown with
	 * the same text in both places.
	 */
	private ItemLabelProvider listItemLabelProvider;

	// current referenced items node.
	private Node listItemNode;

	// controls
	private Text fileNameTextControl;
	Text folderTextControl;
	private Button browseFolderButtonControl;
	private Text linkedFromTextControl;
	private Button selectListItemButtonControl;
	/**
	 * Enabled only while the linked-from field has text; the modify listener on that field keeps
	 * this in step once listeners are attached.
	 */
	private ToolItem clearLinkedFromToolItem;

	/**
	 * The label provider is built here, before createControl, because initializeValues already
	 * needs it to render the suggested item.
	 */
	protected DojoExternalMobileViewWizardPage(String pageName,
			IEditorContext editorContext) {
		super(pageName);
		this.editorContext = editorContext;
		this.listItemLabelProvider = new ItemLabelProvider(editorContext);
	}

	/**
	 * Lays the controls out on a four-column grid: the file name label plus a field spanning three
	 * columns; the folder label plus a field spanning two and the browse button; then the
	 * linked-from label, the read-only field, the clear toolbar and the select button.
	 */
	public void createControl(Composite parent) {
		setTitle(Messages.DojoMobileView);
		setDescription(Messages.CreateANewDojoMobileView);

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(4, false));

		Label fileNameLabel = new Label(composite, SWT.NONE);
		fileNameLabel.setText(Messages.FileName);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		fileNameTextControl = new Text(composite, SWT.BORDER);
		fileNameTextControl.setLayoutData(data);

		Label folderLabel = new Label(composite, SWT.NONE);
		folderLabel.setText(Messages.Folder);

		folderTextControl = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		folderTextControl.setLayoutData(data);

		browseFolderButtonControl = new Button(composite, SWT.PUSH);
		browseFolderButtonControl.setText(Messages.BrowseExternalFragment);
		
		data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		browseFolderButtonControl.setLayoutData(data);

		Label linkedFromLabel = new Label(composite, SWT.NONE);
		linkedFromLabel.setText(Messages.LinkedFrom);

		// Read-only because its text is only set from a chosen node or cleared; listItemNode holds
		// the actual selection behind it.
		linkedFromTextControl = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		data = new GridData(GridData.FILL_HORIZONTAL);
		linkedFromTextControl.setLayoutData(data);

		ToolBar toolbar = new ToolBar(composite, SWT.FLAT);
		clearLinkedFromToolItem = new ToolItem(toolbar, SWT.NONE);
		clearLinkedFromToolItem.setImage(RPEDojoPlugin.getImageDescriptor("icons/etool16/clear.gif").createImage());//$NON-NLS-1$
		clearLinkedFromToolItem.setDisabledImage(RPEDojoPlugin.getImageDescriptor("icons/dtool16/clear.gif").createImage());//$NON-NLS-1$
		clearLinkedFromToolItem.setToolTipText(Messages.Clear);		

		selectListItemButtonControl = new Button(composite, SWT.PUSH);
		selectListItemButtonControl.setText(Messages.Select);
				
		data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		selectListItemButtonControl.setLayoutData(data);

		// Values are filled in before listeners are attached, so setting the texts here does not
		// fire validatePage; validation first runs on the first edit or button use.
		initializeValues();
		addControlListeners();

		setControl(composite);
	}

	/**
	 * Each default is applied only when it can be derived; with no workspace file as editor input,
	 * both the name and the folder stay empty.
	 */
	private void initializeValues() {
		String generatedFileName = generateDefaultFileName();
		if (generatedFileName != null)
			this.fileNameTextControl.setText(generatedFileName);

		IContainer fileInputFolder = getEditorFileInputFolder();
		if (fileInputFolder != null)
			this.folderTextControl.setText(fileInputFolder.getFullPath()
					.toString());

		// When no list item exists, the clear tool item is disabled by hand, because its modify
		// listener is not attached yet and the field stays empty.
		Node listItemNode = getSugestedListItem();
		if (listItemNode != null) {
			this.listItemNode = listItemNode;
			this.linkedFromTextControl.setText(listItemLabelProvider.getText(listItemNode));
		} else {
			setMessage(Messages.NoItemsFound, IMessageProvider.WARNING);
			this.clearLinkedFromToolItem.setEnabled(false);
		}

	}

	/**
	 * Finds the first dojox.mobile.ListItem in the page, trying the data-dojo-type attribute
	 * before the dojoType attribute; returns null when the editor has no page model or neither
	 * attribute matches.
	 */
	private Node getSugestedListItem() {
		IDOMModel domModel  =  editorContext.getPageModel();
		if (domModel != null) {
			IDOMDocument doc = domModel.getDocument();

			//data-dojo-type attribute
			Node node = DojoAttributeUtils.findNodeWithNameValuePair(doc,
					"data-dojo-type", //$NON-NLS-1$
					"dojox.mobile.ListItem"); //$NON-NLS-1$
			if (node != null)
				return node;

			// dojoType attribute
			return DojoAttributeUtils
					.findNodeWithNameValuePair(doc, "dojoType", //$NON-NLS-1$
							"dojox.mobile.ListItem"); //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * Wires every control; the name and folder fields revalidate the page on each keystroke.
	 */
	private void addControlListeners() {
		fileNameTextControl.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				validatePage();
			}
		});

		folderTextControl.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				validatePage();
			}
		});

		browseFolderButtonControl.addSelectionListener(new SelectionAdapter() {

			// The dialog opens on the folder typed in the field when it names an existing
			// workspace container, otherwise on the editor file's folder; for example a field
			// holding /proj/missing falls back to the editor folder.
			public void widgetSelected(SelectionEvent e) {
				// Show a container selection dialog
				IContainer folder = null;

				String folderStr = folderTextControl.getText();
				if (folderStr != null && !"".equals(folderStr)) { //$NON-NLS-1$
										
					IPath fullPath = new Path(folderStr);					
					if (fullPath != null) {
						IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(fullPath);
						if (resource instanceof IContainer)
							folder = (IContainer) resource;
					}
				}	
				
				if (folder == null)
					folder = getEditorFileInputFolder();
								
				// Subclassed so that a create-folder button is added below the tree area of the
				// dialog.
				ElementTreeSelectionDialog dlg = new ElementTreeSelectionDialog(getShell(), new WorkbenchLabelProvider(), 
						new BaseWorkbenchContentProvider()) {
					protected Control createDialogArea(Composite parent) {
						Control control = super.createDialogArea(parent);

						final Button createFolderButton = new Button(parent, SWT.PUSH);
						
						createFolderButton.addSelectionListener(new SelectionAdapter() {
							/* (non-Javadoc)
							 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
							 */
							public void widgetSelected(SelectionEvent e) {
								// A new folder is created inside the container selected in the
								// tree; with nothing or a non-container selected, the click does
								// nothing.
								final TreeViewer viewer = getTreeViewer();						
								ISelection selection = viewer.getSelection();							
								if (selection instanceof TreeSelection) {
									TreeSelection treeSelection = (TreeSelection) selection;
									Object element = treeSelection.getFirstElement();							
									if (element instanceof IContainer) {
										IContainer container = (IContainer) element;	
										
										// ask new folder name
										String newFolderName = null;
										InputDialog inputDlg = new InputDialog(
															getShell(),
															Messages.CreateNewFolder,
															Messages.FolderName,
															Messages.NewFolderLabel,
															new IInputValidator() {
																// Rejects an empty name and any name matching an
																// existing child container regardless of case, so
																// Views is refused when views exists; if the members
																// cannot be listed, the name is accepted.
																public String isValid(String newText) {
																	if ("".equals(newText)) //$NON-NLS-1$
																		return Messages.FolderNameCannotBeEmpty;
																	try {
																		// Make sure the folder doesn't already exist
																		IResource[] children = container.members();
																		for (int i = 0; i < children.length; i++) {
																			IResource child = children[i];
																			if (child instanceof IContainer) {
																				if (newText.toLowerCase().equals(child.getName().toLowerCase()))
																					return Messages.FolderAlreadyExists;
																			}
																		}																	
																	} catch (CoreException ce) {															
																		//assume the name is valid in this case
																	}																
																	return null;
																}
															});
										
										if (inputDlg.open() == Window.OK) {
											newFolderName = inputDlg.getValue();
										}
										
										// newFolderName stays null when the input dialog is
										// cancelled, so no folder is created.
										if (newFolderName != null) {
											final IFolder newFolder = container.getFolder(new Path(newFolderName));
											try {
												// After creation the tree is refreshed so the folder
												// appears, and the folder is selected so that
												// pressing OK picks it at once; a failed creation
												// leaves the tree as it was.
												newFolder.create(true, true, new NullProgressMonitor());										
												viewer.refresh();
												viewer.setSelection(new StructuredSelection(newFolder), true);
											} catch (CoreException ce) {
												// ignore
											}
										}
																		
									}
								}
							}
						});
									
						createFolderButton.setText(Messages.CreateNewFolderButtonLabel);
						createFolderButton.setImage(RPEDojoPlugin.getImageDescriptor("icons/etool16/new_folder.gif").createImage()); //$NON-NLS-1$
						
						GridData data = new GridData();
						data.horizontalAlignment = GridData.CENTER;						
						createFolderButton.setLayoutData(data);										
						return control;
					}					
				};
				
				dlg.setHelpAvailable(false);
				dlg.setAllowMultiple(false);				
				dlg.setInput(ResourcesPlugin.getWorkspace().getRoot());				
				dlg.setTitle(Messages.SelectFolder);
				dlg.setMessage(Messages.SelectFolderDescription);
				dlg.setInitialSelection(folder);
					
				
				// Only a container result is written back; writing it fires the folder field's
				// modify listener and so revalidates the page.
				if (dlg.open() == Window.OK) {
					Object selected = dlg.getFirstResult();				
					if (selected instanceof IContainer) {
						folder = (IContainer) selected;
						folderTextControl.setText(folder.getFullPath()
								.toString());
					}
				}				
			}
		});

		// Keeps the clear tool item in step with whether a linked item is shown.
		linkedFromTextControl.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				String linkedFromText = linkedFromTextControl.getText();
				clearLinkedFromToolItem.setEnabled(linkedFromText != null && linkedFromText.length() > 0);
			}
		});
		
		clearLinkedFromToolItem.addSelectionListener(new SelectionAdapter() {
			
			// Clearing unlinks the view; validatePage then reports a warning but still lets the
			// page complete.
			public void widgetSelected(SelectionEvent e) {
				linkedFromTextControl.setText(""); //$NON-NLS-1$				
				listItemNode = null;				
				validatePage();
			}
		});

		selectListItemButtonControl
				.addSelectionListener(new SelectionAdapter() {

					public void widgetSelected(SelectionEvent e) {

						// Show a list item selection dialog
						ItemTreeContentProvider contentProvider = new ItemTreeContentProvider(
										editorContext.getPageModel()
												.getDocument());

						// The tree is built from the current page document and narrowed by
						// ItemViewerFilter; the validator returns OK only for a single node that
						// is a dojox.mobile._ItemBase or dojox.mobile.AbstractItem widget, so the
						// dialog's OK is disabled otherwise.
						ElementTreeSelectionDialog dlg = new ElementTreeSelectionDialog(
								getShell(), listItemLabelProvider,
								contentProvider);
						dlg.setInput(new Object());
						dlg.setTitle(Messages.SelectItem);
						dlg.setMessage(Messages.SelectItemDescription);
						dlg.addFilter(new ItemViewerFilter(editorContext));
						dlg.setValidator(new ISelectionStatusValidator() {

							public IStatus validate(Object[] selection) {
								if (selection != null && selection.length == 1) {
									Object selectedItem = selection[0];
									if (selectedItem instanceof Node) {
										Node selectedNode = (Node) selectedItem;
										//check mobile item || mobile item base
										if (DojoWidgetsUtil
												.dojoWidgetIsInstanceOf(
														editorContext,
														selectedNode,
														"dojox.mobile._ItemBase") //$NON-NLS-1$
												||
												DojoWidgetsUtil.dojoWidgetIsInstanceOf(
														editorContext, selectedNode, 
														"dojox.mobile.AbstractItem")) //$NON-NLS-1$
											return new Status(IStatus.OK, "com.ibm.etools.rpe.dojo", ""); //$NON-NLS-1$ //$NON-NLS-2$
									}
								}
								return new Status(IStatus.ERROR,
										"com.ibm.etools.rpe.dojo", //$NON-NLS-1$
										Messages.SelectedItemMustBeItem);
							}
						});

						// Opens on the item already chosen, or else on the suggested list item
						// when one exists.
						if (listItemNode != null)
							dlg.setInitialSelection(listItemNode);
						else {
							Node node = getSugestedListItem();
							if (node != null)
								dlg.setInitialSelection(node);
						}
						// Setting the text also enables the clear tool item through its modify
						// listener; validatePage then re-evaluates, dropping the unlinked warning
						// if the other checks pass.
						if (dlg.open() == Window.OK) {
							Object[] result = dlg.getResult();
							if (result != null && result.length == 1) {
								Object obj = result[0];
								if (obj instanceof Node) {
									Node node = (Node) obj;
									listItemNode = node;
									linkedFromTextControl
											.setText(listItemLabelProvider
													.getText(node));
									validatePage();
								}
							}
						}
					}
				});
	}

	/**
	 * Tries View0.html, View1.html and so on until no file in the editor's folder has the same
	 * name ignoring case; with View0.html and view1.HTML present, it returns View2.html. Only
	 * files are compared, so a folder named View0.html does not block that name. Returns null when
	 * there is no editor folder; if the members cannot be read, the current candidate is accepted.
	 */
	private String generateDefaultFileName() {
		String generatedFileName = null;
		IContainer fileInputFolder = getEditorFileInputFolder();
		if (fileInputFolder != null) {
			String prefix = "View"; //$NON-NLS-1$
			String suffix = ".html"; //$NON-NLS-1$
			int counter = 0;
			boolean foundUnique = false;
			do {
				foundUnique = true;
				generatedFileName = prefix + counter++ + suffix;
				try {
					IResource[] members = fileInputFolder.members();
					for (int i = 0; i < members.length && foundUnique; i++) {
						if (members[i] instanceof IFile) {
							IFile file = (IFile) members[i];
							if (generatedFileName.toLowerCase().equals(file.getName().toLowerCase()))
								foundUnique = false;
						}
					}
				} catch (CoreException e) {
					// members could not be read; assume the name is unique
				}
			} while (!foundUnique);
		}
		return generatedFileName;
	}

	/**
	 * Returns the parent container of the file being edited, or null when the editor input is not
	 * a workspace file.
	 */
	final IContainer getEditorFileInputFolder() {
		IContainer folder = null;
		IEditorInput input = editorContext.getEditorInput();
		if (input instanceof IFileEditorInput) {
			IFileEditorInput fileInput = (IFileEditorInput) input;
			IFile file = fileInput.getFile();
			if (file != null)
				folder = file.getParent();
		}
		return folder;
	}

	/**
	 * Raw text of the field, not trimmed or combined with the folder.
	 */
	public String getFileName() {
		return fileNameTextControl.getText();
	}

	/**
	 * Full workspace path text such as /project/folder, as written by the browse dialog or typed
	 * by the user.
	 */
	public String getFolder() {
		return folderTextControl.getText();
	}

	/**
	 * Null when no list item was found or chosen, or after the clear tool item was used.
	 */
	public Node getReferencingListItem() {
		return listItemNode;
	}	
	
	/**
	 * Checks run in a fixed order, and the first failure sets an error and marks the page
	 * incomplete: an empty name, a name whose content type is not HTML source, a name already used
	 * by a file in the folder, then a missing or non-container folder. A missing link only warns
	 * and still completes the page.
	 */
	private void validatePage() {
		String fileName = fileNameTextControl.getText();
		if (fileName == null || "".equals(fileName)) { //$NON-NLS-1$
			setMessage(Messages.FileNameInvalid, IMessageProvider.ERROR);
			setPageComplete(false);
			return;
		}

		// validate the file type
		IContentTypeManager contentTypeMan = Platform.getContentTypeManager();
		// The content type is looked up by name alone, so View0.html passes while View0.txt or a
		// name without an extension fails.
		IContentType contentType = contentTypeMan.findContentTypeFor(fileName);
		if (contentType == null
				|| !"org.eclipse.wst.html.core.htmlsource".equals(contentType.getId())) { //$NON-NLS-1$
			setMessage(Messages.FileNameInvalid, IMessageProvider.ERROR);
			setPageComplete(false);
			return;
		}

		// make sure the file doesn't exist yet
		// validate folder
		String folderName = folderTextControl.getText();
		// The duplicate-name check runs only when the folder resolves to an existing container;
		// otherwise it is skipped and the folder checks below report the error.
		if (folderName != null && !"".equals(folderName)) { //$NON-NLS-1$
			IPath path = new Path(folderName);
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
			if (resource instanceof IContainer) {
				IContainer container = (IContainer) resource;
				if (container.exists()) {
					try {
						// Make sure the file doesn't already exist
						IResource[] children = container.members();
						for (int i = 0; i < children.length; i++) {
							IResource child = children[i];
							if (child instanceof IFile) {
								IFile file = (IFile) child;
								// Compared ignoring case, as in generateDefaultFileName, so
								// view0.HTML clashes with an existing View0.html.
								if (fileName.toLowerCase().equals(file.getName().toLowerCase())) {
									setMessage(Messages.FileAlreadyExists,
											IMessageProvider.ERROR);
									setPageComplete(false);
									return;
								}
							}
						}
					} catch (CoreException e1) {
						// assume no conflicts
					}
				}
			}
		}

		folderName = folderTextControl.getText();
		if (folderName == null || "".equals(folderName)) { //$NON-NLS-1$
			setMessage(Messages.SelectedFolderInvalid,IMessageProvider.ERROR);
			setPageComplete(false);
			return;
		}

		// findMember returns null for a path that does not exist, which is reported as an invalid
		// folder.
		IPath fullPath = new Path(folderName);
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(fullPath);
		if (resource == null || !(resource instanceof IContainer)
				|| !resource.exists()) {
			setMessage(Messages.SelectedFolderInvalid,IMessageProvider.ERROR);
			setPageComplete(false);
			return;
		}

		// A warning rather than an error keeps the page completable, so the view can be created
		// without a linking item.
		if ("".equals(linkedFromTextControl.getText())) { //$NON-NLS-1$
			setMessage(Messages.FragmentNotLinked, IMessageProvider.WARNING);
			setPageComplete(true);
			return;
		}
		// Resetting the message to the description replaces any earlier error or warning.
		setPageComplete(true);
		setMessage(Messages.CreateANewDojoMobileView);
	}
	
	/**
	 * Each time the page is shown, the name field gets focus with its text selected, so typing
	 * replaces the generated default.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			fileNameTextControl.setFocus();
			fileNameTextControl.selectAll();
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
	 */
	@Override
	public boolean isPageComplete() {		
		// When the main page named MobileViewWizardPage has the inline view option selected, this
		// page counts as complete regardless of its own fields, so its errors do not block the
		// wizard; otherwise the flag set by validatePage applies.
		IWizard wizard = getWizard();
		if (wizard instanceof DojoMobileViewWizard) {
			DojoMobileViewWizard mobileWizard = (DojoMobileViewWizard) wizard;
			IWizardPage mainMobileWizardPage = mobileWizard.getPage("MobileViewWizardPage"); //$NON-NLS-1$
			if (mainMobileWizardPage instanceof DojoMobileViewWizardPage) {
				DojoMobileViewWizardPage mvwp = (DojoMobileViewWizardPage) mainMobileWizardPage;
				if (mvwp.isInlineMobileViewSelected())
					return true;
			}
		}
		return super.isPageComplete();
	}
	
	
}
