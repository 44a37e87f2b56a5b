/*
 * Lets the user tick WSDL and XSD files either in the workspace or under a directory on disk, and
 * turns the ticked files into WSDL and XSD import options for a wizard. A single group composite
 * holds one of two tree-and-list widgets, and it is torn down and rebuilt whenever the source mode
 * changes. Each check change rebuilds both option lists, binds every option to the current message
 * set folder, and then validates them. Validation loads each WSDL and requires bindings, derives
 * the target paths for each XSD, and finally compares generated file paths across options to raise
 * an overlap warning. External directory history lives in the combo and is stored in dialog
 * settings, capped at five entries.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import com.ibm.etools.mft.navigator.DecoratingTreeLabelProvider;
import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;
import com.ibm.etools.mft.quickstartwizards.UIMnemonics;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaTargetNamespaceHelper;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.importer.xsd.pages.XSDImportOptions;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;
import com.ibm.etools.msg.wsdl.util.XGenSchemaFile;
import com.ibm.etools.msg.wsdl.util.XGenSchemaFileList;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.FileSystemElement;
import org.eclipse.ui.internal.ide.dialogs.ResourceTreeAndListGroup;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

/**
 * 
 * This class is a wizard page which allows the user to select files that can be imported into a
 * message set project, it allows import from workspace and the file system. It also splits the
 * resources into appropriate lists, WSDLImportOptions and XSDImportOptions. This page returns a
 * combined list of import options.
 */

public class WSDLXSDSelectionPage extends WizardPage implements ICheckStateListener,
		SelectionListener {

	/**
	 * Dialog settings key that saveDialogSettings writes the combo entries under and
	 * restoreRootLocations reads them back from.
	 */
	public static final String SETTINGS_KEY_EXPORT_DIRS = "select_wsdls_xsds"; //$NON-NLS-1$

	/**
	 * Rebuilt by updateGroupComposite each time workspace mode is entered; the controls of the
	 * previous instance are disposed along with the other children of fGroupComposite.
	 */
	protected ResourceTreeAndListGroup fWorkspaceTreeAndListGroup;

	/**
	 * Rebuilt in file-system mode starting from a placeholder root; setExternalRoot later replaces
	 * its root with the chosen directory.
	 */
	protected ResourceTreeAndListGroup fFileSysTreeAndListGroup;

	protected Composite fRootComposite;

	/**
	 * Container for whichever source UI is current; all of its children are disposed before each
	 * rebuild.
	 */
	protected Composite fGroupComposite;

	/**
	 * Exists only once the file-system UI has been built; it holds the typed or browsed directory
	 * plus the history restored from settings.
	 */
	protected Combo fRootCombo;

	/**
	 * Starts false, so createControl first builds the file-system UI; setVisible switches to
	 * workspace mode the first time the page appears.
	 */
	protected boolean fUseWorkspace = false;

	/**
	 * Guards the one-time switch to workspace mode in setVisible.
	 */
	protected boolean fHasBeenShown = false;

	/**
	 * Set by any key other than Enter in the combo, so that losing focus applies the typed
	 * directory.
	 */
	protected boolean fRootTextChanged = false;

	/**
	 * Message set folder copied into every import option that refreshImportOptions creates; it
	 * stays null until setMSetFolder receives a non-null folder.
	 */
	protected IFolder fMSetFolder = null;

	/**
	 * Cache from a WSDL source path to its loaded Definition; it only holds files that loaded and
	 * had bindings, so validateWSDL can skip reloading them.
	 */
	private Hashtable validFiles = new Hashtable();

	private WSDLHelper wsdlHelper = WSDLHelper.getInstance();

	/**
	 * Rebuilt by refreshImportOptions and cleared on mode or root changes; getWSDLImportOptions
	 * returns this same list object.
	 */
	protected List fWSDLImportOptions;

	protected List fXSDImportOptions;

	/**
	 * WSDLXSDSelectionPage constructor.
	 * 
	 * @param pageId
	 *            A unique id for the page
	 */
	public WSDLXSDSelectionPage(String pageId) {
		super("WSDLXSDSelection"); //$NON-NLS-1$
		// Both lists start empty and are refilled on every check change.
		fWSDLImportOptions = new ArrayList();
		fXSDImportOptions = new ArrayList();
	}

	/**
	 * WSDLXSDSelectionPage constructor.
	 * 
	 * @param title
	 *            The title of the page
	 * @param description
	 *            A description of the page
	 * @param titleImage
	 *            The image of the page
	 */
	public WSDLXSDSelectionPage(String title, String description,
			ImageDescriptor titleImage) {
		super("WSDLXSDSelection", title, titleImage); //$NON-NLS-1$
		setDescription(description);
		fWSDLImportOptions = new ArrayList();
		fXSDImportOptions = new ArrayList();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent arg0) {
		// Options must be rebuilt first, because validatePage works on fWSDLImportOptions and
		// fXSDImportOptions, not directly on the checked items.
		refreshImportOptions();
		validatePage();
	}

	/**
	 * @return The source directory for the import.
	 */
	public File getExternalImportSource() {
		// Yields null when the combo text does not name an existing directory.
		return getSourceDirectory(fRootCombo.getText());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		fRootComposite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		// Two columns let the two radio buttons sit side by side; fGroupComposite below spans both
		// columns.
		gl.numColumns = 2;
		fRootComposite.setLayout(gl);
		Button wsRadioButton = new Button(fRootComposite, SWT.RADIO);
		wsRadioButton
				.setText(QuickStartWizardsMessages
						.getString("QuickStartWizardWSDLXSD.ImportPage.useWorkspace")); //$NON-NLS-1$
		wsRadioButton.setSelection(true);
		// Only the workspace radio has a listener; SWT also notifies the button that is being
		// deselected, so widgetSelected reads false from it when the external radio is picked.
		wsRadioButton.addSelectionListener(this);
		Button extRadioButton = new Button(fRootComposite, SWT.RADIO);
		extRadioButton
				.setText(QuickStartWizardsMessages
						.getString("QuickStartWizardWSDLXSD.ImportPage.useExternal")); //$NON-NLS-1$

		fGroupComposite = new Composite(fRootComposite, SWT.NONE);
		GridData groupGD = new GridData(GridData.FILL_BOTH);
		groupGD.horizontalSpan = 2;
		fGroupComposite.setLayoutData(groupGD);
		fGroupComposite.setLayout(new GridLayout());
		// fUseWorkspace is still false here, so the file-system UI is built first and replaced
		// when the page is first shown.
		updateGroupComposite();
		setControl(fRootComposite);
		// The page stays incomplete until at least one file is checked and validation passes.
		setPageComplete(false);
	}

	protected ITreeContentProvider getFileProvider() {
		// This list pane provider only returns the child files of a FileSystemElement whose
		// extension is xsd or wsdl, ignoring case; any other element has no children. For example,
		// a.WSDL, b.xsd and c.txt yield a.WSDL and b.xsd.
		return new WorkbenchContentProvider() {
			public Object[] getChildren(Object element) {

				if (element instanceof FileSystemElement) {
					FileSystemElement fileSystemElement = (FileSystemElement) element;
					Object[] children = fileSystemElement.getFiles().getChildren(
							fileSystemElement);
					ArrayList filtered = new ArrayList();
					for (int i = 0; i < children.length; i++) {
						if (children[i] instanceof FileSystemElement) {
						String xsdFile = ((FileSystemElement) children[i]).getFileNameExtension();
						// A file without an extension gives a null extension, and
						// equalsIgnoreCase(null) is false, so such files are excluded.
						if ("xsd".equalsIgnoreCase(xsdFile) || "wsdl".equalsIgnoreCase(xsdFile)) { //$NON-NLS-1$ //$NON-NLS-2$
							filtered.add(children[i]);
						}
						}
					}

					return filtered.toArray();
				}
				return new Object[0];
			}
		};
	}

	/**
	 * 
	 * Returns a List of all generated files (absolute path in WS) for a WSDL or XSD import option
	 */
	protected Set getGenFilesFor(Object importOptions) {
		// WSDL options contribute every emittable schema path (folder plus serialized name), while
		// XSD options contribute their single msd path, and any other type gives an empty set.
		// This relies on validateWSDL and validateMXSD having already filled in the schema list
		// and msd file.
		Set result = new HashSet();
		if (importOptions instanceof WSDLImportOptions) {
			Object[] generatedFiles = ((WSDLImportOptions) importOptions)
					.getSchemaList().getEmittableFiles();
			for (int i = 0; i < generatedFiles.length; i++) {
				XGenSchemaFile element = (XGenSchemaFile) generatedFiles[i];
				IPath genPath = element.getFilePath().append(
						element.getSerializedFileName());
				result.add(genPath);
			}
		} else
		if (importOptions instanceof XSDImportOptions) {
			result.add(((XSDImportOptions) importOptions).getMsdFile());
		}
		return result;
	}

	/**
	 * @return The set of files the user has selected
	 */
	public List getSelectedFiles() {
		if (fUseWorkspace) {
			// Workspace checked items are returned unchanged for refreshImportOptions to match as
			// IFile.
			return fWorkspaceTreeAndListGroup.getAllCheckedListItems();
		} else {
			// External checked items are unwrapped to their underlying file system objects, which
			// refreshImportOptions matches as File; items of any other type are dropped.
			List list = fFileSysTreeAndListGroup.getAllCheckedListItems();
			ArrayList translatedList = new ArrayList(list.size());
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) instanceof ChildAwareFileSystemElement) {
					translatedList
							.add(((ChildAwareFileSystemElement) list.get(i))
									.getFileSystemObject());
				}
			}
			return translatedList;
		}

	}

	/**
	 * @return The source directory for the import.
	 */
	final File getSourceDirectory(String sourceDirectoryNameString) {
		File sourceDirectory = new File(
				getSourceDirectoryName(sourceDirectoryNameString));
		// Returns null for a missing path or a plain file, which callers treat as "no usable
		// root".
		if (sourceDirectory.exists() && sourceDirectory.isDirectory())
			return sourceDirectory;
		return null;
	}

	/**
	 * @return The name of the source directory for the import.
	 */
	final String getSourceDirectoryName(
			String sourceDirectoryNameString) {
		// Trims the input, then keeps a trailing separator only for a bare device such as C:,
		// which becomes C:\ so that it names the drive root; otherwise the separator is removed,
		// so /tmp/x/ becomes /tmp/x.
		IPath result = new Path(sourceDirectoryNameString.trim());
		if (result.getDevice() != null && result.segmentCount() == 0)
			result = result.addTrailingSeparator();
		else
			result = result.removeTrailingSeparator();
		return result.toOSString();
	}

	/**
	 * @return A List representing each set of WSDL import options
	 */
	public List getWSDLImportOptions() {
		return fWSDLImportOptions;
	}

	/**
	 * @return A List representing each set of XSD import options
	 */
	public List getXSDImportOptions() {
		return fXSDImportOptions;
	}

	/**
	 * @return Returns true if import is external.
	 */
	public boolean isExternalImport() {
		return !fUseWorkspace;
	}

	protected void refreshImportOptions() {
		// Both lists are cleared and refilled with one option per checked file, chosen by
		// extension; other extensions are skipped. Workspace files are set as the source file,
		// while disk files are passed by absolute path with the external-resource flag set.
		List selectedFiles = getSelectedFiles();
		fWSDLImportOptions.clear();
		fXSDImportOptions.clear();
		for (int i = 0; i < selectedFiles.size(); i++) {
			if (selectedFiles.get(i) instanceof IFile) {
				IFile tempFile = (IFile) selectedFiles.get(i);
				// Lowercasing makes the match case-insensitive, so A.WSDL is treated as WSDL.
				if ("wsdl".equals(tempFile.getFileExtension().toLowerCase())) { //$NON-NLS-1$
					WSDLImportOptions tempWSDLImport = new WSDLImportOptions();
					tempWSDLImport.setSourceFile(tempFile);
					tempWSDLImport.setSelectedMessageSet(fMSetFolder);
					tempWSDLImport.setToUseExternalResource(false);
					fWSDLImportOptions.add(tempWSDLImport);
				} else
					if ("xsd".equals(tempFile.getFileExtension().toLowerCase())) { //$NON-NLS-1$
					XSDImportOptions tempXSDImport = new XSDImportOptions();
					tempXSDImport.setSourceFile(tempFile);
					tempXSDImport.setSelectedMessageSet(fMSetFolder);
					tempXSDImport.setToUseExternalResource(false);
					fXSDImportOptions.add(tempXSDImport);
				}
			}
			// An IFile is not a java.io.File, so each item goes through at most one of the two
			// branches.
			if (selectedFiles.get(i) instanceof File) {
				File tempFile = (File) selectedFiles.get(i);
				// Disk files are matched on the lowercased path suffix rather than on a stored
				// extension.
				if (tempFile.getPath().toLowerCase().endsWith(".wsdl")) { //$NON-NLS-1$
					WSDLImportOptions tempWSDLImport = new WSDLImportOptions();
					tempWSDLImport.setSelectedMessageSet(fMSetFolder);
					tempWSDLImport.setExternalResourcePath(new Path(tempFile
							.getAbsolutePath()));
					tempWSDLImport.setToUseExternalResource(true);
					fWSDLImportOptions.add(tempWSDLImport);
				} else
					if (tempFile.getPath().toLowerCase().endsWith(".xsd")) { //$NON-NLS-1$
					XSDImportOptions tempXSDImport = new XSDImportOptions();
					tempXSDImport.setSelectedMessageSet(fMSetFolder);
					tempXSDImport.setExternalResourcePath(new Path(tempFile
							.getAbsolutePath()));
					tempXSDImport.setToUseExternalResource(true);
					fXSDImportOptions.add(tempXSDImport);
				}
			}
		}
	}

	/**
	 * Restores the previously and user selected import locations.
	 */
	protected void restoreRootLocations() {
		// Stored directories are appended in their saved order; this runs on every rebuild of the
		// file-system UI, each time into a newly created combo.
		IDialogSettings settings = getDialogSettings();
		if (settings != null) {
			String[] directories = settings
					.getArray(SETTINGS_KEY_EXPORT_DIRS);
			if (directories != null) {
				for (int i = 0; i < directories.length; i++) {
					fRootCombo.add(directories[i]);
				}
				return;
			}
		}
	}

	/**
	 * A setter for dialog settings. This is used to save the last five external import locations
	 */
	public void saveDialogSettings() {
		// Skipped if the combo was never created or has been disposed. Only the last five items
		// are kept; for example, seven items copy indices 2 to 6.
		IDialogSettings settings = getDialogSettings();
		if (settings != null && fRootCombo != null
				&& !fRootCombo.isDisposed()) {
			String[] roots = fRootCombo.getItems();
			if (roots != null) {
				if (roots.length > 5) {
					String[] temp = new String[5];
					System.arraycopy(roots, roots.length - 5, temp, 0, 5);
					roots = temp;
				}
				settings.put(SETTINGS_KEY_EXPORT_DIRS, roots);
			}
		}
	}

	/**
	 * Displays the contents of the external directory, and adds text to the combo box.
	 * 
	 * @param newRoot
	 */
	protected void setExternalRoot(final String newRoot) {
		// Old options refer to files in the previous root, so they are dropped before the tree is
		// replaced.
		fWSDLImportOptions.clear();
		fXSDImportOptions.clear();
		// Empty text leaves the combo and the tree as they are.
		if (newRoot.length() > 0) {
			// The directory is added only if it is new, which keeps the history free of
			// duplicates; it is then selected.
			if (fRootCombo.indexOf(newRoot) < 0) {
				fRootCombo.add(newRoot);
			}
			fRootCombo.select(fRootCombo.indexOf(newRoot));
			final File newRootFile = getSourceDirectory(fRootCombo.getText());
			// A path that is not an existing directory stays in the combo, but the tree is not
			// changed.
			if (newRootFile == null)
				return;
			BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {

				public void run() {
					boolean isFolder = FileSystemStructureProvider.INSTANCE
							.isFolder(newRootFile);
					String rootLabel = FileSystemStructureProvider.INSTANCE
							.getLabel(newRootFile);
					// An unnamed parent becomes the tree root, so the chosen directory shows as
					// its child node.
					ChildAwareFileSystemElement dummyParent = new ChildAwareFileSystemElement(
							"", null, true); //$NON-NLS-1$
					FileSystemElement element = new ChildAwareFileSystemElement(
							rootLabel, dummyParent, isFolder);
					element.setFileSystemObject(newRootFile);
					element.getFiles();
					fFileSysTreeAndListGroup.setRoot(dummyParent);
				}
			});
		}

	}

	public void setMSetFolder(IFolder folder) {
		// Null and the same folder are ignored; otherwise the options must be rebuilt, because
		// each one captured the old folder.
		if (folder != null && !folder.equals(fMSetFolder)) {
			fMSetFolder = folder;
			refreshImportOptions();
			validatePage();
		}
	}

	public void setVisible(boolean visible) {
		// The workspace tree is created the first time the page is shown
		if (!fHasBeenShown && visible) {
			fUseWorkspace = true;
			updateGroupComposite();
			fHasBeenShown = true;
		}

		super.setVisible(visible);
	}

	/**
	 * Disposes the current children, then builds the workspace group or the directory row plus
	 * file-system group, depending on fUseWorkspace.
	 */
	public void updateGroupComposite() {
		if (fGroupComposite.getChildren() != null
				&& fGroupComposite.getChildren().length > 0) {
			Control[] children = fGroupComposite.getChildren();
			for (int i = 0; i < children.length; i++) {
				children[i].dispose();
			}
		}
		if (fUseWorkspace) {
			// Rooted at the workspace root, with the list pane filtered by WSDLXSDFilter; check
			// events go to checkStateChanged.
			fWorkspaceTreeAndListGroup = new ResourceTreeAndListGroup(
					fGroupComposite, ResourcesPlugin.getWorkspace().getRoot(),
					new MultipleResourceSelectionTreeContentProvider(),
					new DecoratingTreeLabelProvider(),
					new MultipleResourceSelectionListContentProvider(new WSDLXSDFilter()),
					new DecoratingTreeLabelProvider(), SWT.NONE, true);
			fWorkspaceTreeAndListGroup.addCheckStateListener(this);
			fGroupComposite.layout();
		} else {
			Composite directoryComp = new Composite(fGroupComposite, SWT.NONE);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalIndent = 15;
			directoryComp.setLayoutData(gd);
			GridLayout gl = new GridLayout();
			gl.numColumns = 3;
			directoryComp.setLayout(gl);

			Label directoryLabel = new Label(directoryComp, SWT.NONE);
			directoryLabel
					.setText(QuickStartWizardsMessages
							.getString("QuickStartWizardWSDLXSD.ImportPage.fromDirectory")); //$NON-NLS-1$
			// A new combo is created on each rebuild, and its history comes from dialog settings
			// at restoreRootLocations.
			fRootCombo = new Combo(directoryComp, SWT.BORDER);
			GridData comboGD = new GridData(GridData.FILL_HORIZONTAL);
			fRootCombo.setLayoutData(comboGD);
			fRootCombo.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent event) {
					setExternalRoot(fRootCombo.getText());
					updatePageCompletness();
				}

			});
			fRootCombo.addKeyListener(new KeyListener() {

				public void keyPressed(KeyEvent e) {
					// Enter applies the text immediately; any other key only marks it as changed
					// so that focus loss applies it.
					if (e.character == SWT.CR) {
						setExternalRoot(fRootCombo.getText());
						updatePageCompletness();
					} else {
						fRootTextChanged = true;
					}
				}

				public void keyReleased(KeyEvent e) {
				}

			});
			fRootCombo.addFocusListener(new FocusListener() {

				public void focusGained(FocusEvent e) {
				}

				public void focusLost(FocusEvent e) {
					// Focus loss reloads the root only when the text was typed into.
					if (fRootTextChanged) {
						setExternalRoot(fRootCombo.getText());
						updatePageCompletness();
					}
				}

			});
			Button browseButton = new Button(directoryComp, SWT.PUSH);
			browseButton
					.setText(QuickStartWizardsMessages
							.getString("QuickStartWizardWSDLXSD.ImportPage.browse")); //$NON-NLS-1$
			browseButton.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					// Choosing the directory already in the combo returns without change, and a
					// choice that is not a usable directory is ignored.
					String currentDirectoryName = fRootCombo.getText();

					DirectoryDialog dialog = new DirectoryDialog(
							fRootCombo.getShell(), SWT.SAVE);
					dialog
							.setText(QuickStartWizardsMessages
									.getString("QuickStartWizardWSDLXSD.ImportPage.browseDialog.title")); //$NON-NLS-1$
					dialog
							.setMessage(QuickStartWizardsMessages
									.getString("QuickStartWizardWSDLXSD.ImportPage.browseDialog.message")); //$NON-NLS-1$
					dialog
							.setFilterPath(getSourceDirectoryName(currentDirectoryName));
					String selectedDirectoryName = dialog.open();
					if (selectedDirectoryName != null) {
						File sourceDirectory = getSourceDirectory(selectedDirectoryName);
						if (sourceDirectory != null) {
							if (selectedDirectoryName
									.equals(currentDirectoryName))
								return; // no change

						} else
							return;
						// Any earlier error is cleared before the new root is loaded.
						setErrorMessage(null);
						setExternalRoot(selectedDirectoryName);
						fFileSysTreeAndListGroup.setFocus();
					}
				}

			});
			browseButton.setLayoutData(new GridData());
			// Starts on a placeholder root until a directory is applied by setExternalRoot.
			fFileSysTreeAndListGroup = new ResourceTreeAndListGroup(
					fGroupComposite,
					new ChildAwareFileSystemElement("Dummy", null, true), new WorkbenchContentProvider(), new WorkbenchLabelProvider(), //$NON-NLS-1$
					getFileProvider(), new WorkbenchLabelProvider(),
					SWT.NONE, true);
			fFileSysTreeAndListGroup.addCheckStateListener(this);
			fGroupComposite.layout();
			// The parent is laid out too, since the rebuilt contents change the size the group
			// needs.
			fGroupComposite.getParent().layout();
			restoreRootLocations();
			// Mnemonics are reassigned across the whole page so that the newly created controls
			// are included.
			UIMnemonics.setWizardPageMnemonics(fRootComposite, true);

		}
	}

	/**
	 * Empty protected hook that runs after the combo root changes.
	 */
	protected void updatePageCompletness() {

	}

	/**
	 * Checks the generated file set of all import options for path collisions.
	 * 
	 * @return boolean
	 */
	protected boolean validateForCollisions() {
		// Returns early when an error is already shown. Each pair of options (i before j, WSDL
		// options then XSD options) is compared, and the first shared generated path produces a
		// warning naming both source files. Every path returns true, so a collision only warns and
		// never blocks the page. For example, two files named orders.xsd in different folders with
		// the same namespace produce the same msd path.
		if (getErrorMessage() != null)
			return true; // skip here, there are blocking errors elsewhere

		ArrayList allImportOptions = new ArrayList();
		allImportOptions.addAll(fWSDLImportOptions);
		allImportOptions.addAll(fXSDImportOptions);
		// Each option's file set is computed once, so the pairwise loop does not recompute it.
		Map fileSets = new HashMap();
		for (int i = 0; i < allImportOptions.size(); i++) {
			fileSets.put(allImportOptions.get(i),
					getGenFilesFor(allImportOptions.get(i)));
		}
		for (int i = 0; i < allImportOptions.size(); i++) {
			Set mySet = (Set) fileSets.get(allImportOptions.get(i));
			for (int j = i + 1; j < allImportOptions.size(); j++) {
				Set otherSet = (Set) fileSets.get(allImportOptions.get(j));
				for (Iterator mySetIt = mySet.iterator(); mySetIt.hasNext();) {
					IPath mySetpath = (IPath) mySetIt.next();
					if (otherSet.contains(mySetpath)) {
						setMessage(
								QuickStartWizardsMessages.format("QuickStartWizardWSDLXSD.ImportPage.collidingGeneratedFiles", //$NON-NLS-1$
										new Object[] {
												((ImportOptions) allImportOptions.get(i))
														.getSourceResourceAbsolutePath().lastSegment(),
												((ImportOptions) allImportOptions.get(j))
														.getSourceResourceAbsolutePath().lastSegment(),
										}),
								DialogPage.WARNING);
						return true;
					}
				}
			}
		}
		return true;
	}

	protected void validatePage() {
		// Earlier messages are cleared so that only the result of this pass is shown.
		setErrorMessage(null);
		setMessage(null);
		boolean valid = true;

		List selectedResources;
		if (fUseWorkspace) {
			// Any files to import?
			selectedResources = fWorkspaceTreeAndListGroup
					.getAllCheckedListItems();
		} else
			selectedResources = fFileSysTreeAndListGroup
					.getAllCheckedListItems();

		// With nothing checked, a prompt is shown and the page is incomplete, without any other
		// validation.
		if (selectedResources == null || selectedResources.size() == 0) {
			setMessage(QuickStartWizardsMessages
					.getString("QuickStartWizardWSDLXSD.ImportPage.selectAtLeastOneFile")); //$NON-NLS-1$
			setPageComplete(false);
			return;
		}

		// Are there any conflicts?
		if (valid) {
			// The && short-circuits in this order, so a WSDL failure skips XSD path derivation,
			// and collision checking only runs once both have filled in their paths.
			valid = validateWSDL() && validateMXSD() && validateForCollisions();
		}

		// last ... set the completed flag
		setPageComplete(valid);
	}

	public String validateMessageArtifactName(String resourceName) {
		// Checks workspace file name rules first, then rejects a space or '#' in the name before
		// its last dot. For example, my schema.mxsd reports the space; null means the name is
		// acceptable.
		IStatus valid = ResourcesPlugin.getWorkspace().validateName(
				resourceName, IResource.FILE);
		if (!valid.isOK()) {
			return valid.getMessage();
		}
		String resourceNameNoExtension = resourceName;
		if (resourceName.lastIndexOf('.') != -1)
			resourceNameNoExtension = resourceName.substring(0, resourceName
					.lastIndexOf('.'));
		char[] chars = resourceNameNoExtension.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			if (c == ' '
					|| c == '#') {
				return MessageFormat.format(GenMsgDefinitionPlugin.getStringNoFormat("ImporterFramework.msgInvalidPart"), //$NON-NLS-1$
						new Object[] { String.valueOf(c) });
			}
		}
		return null;
	}

	public boolean validateMXSD() {
		// For each XSD option, a null message set returns false with no message. The artifact name
		// is the source base name, a dot and the configured collection extension. With no target
		// namespace, all three paths sit at the message set root. With one, the msd and xsd paths
		// go under the namespace-derived folder, while the NONS path stays at the root. The first
		// bad name stops the loop and shows its error.
		for (int i = 0; i < fXSDImportOptions.size(); i++) {
			XSDImportOptions mXSDImportOption = (XSDImportOptions) fXSDImportOptions
					.get(i);
			IFolder messageSetFolder = mXSDImportOption.getSelectedMessageSet();
			if (messageSetFolder == null)
				return false;

			// Selected namespace URI
			String selectedNamespaceURI = XSDSchemaTargetNamespaceHelper.getInstance().getTargetNameSpaceURI(
					mXSDImportOption.getSourceResourceAbsolutePath());
			mXSDImportOption.setNamespaceURI(selectedNamespaceURI);

			// build the message artifact name
			String msgArtifactName = new StringBuffer().append(
					mXSDImportOption.getSourceResourceAbsolutePath()
							.removeFileExtension().lastSegment()).append(".").append(  //$NON-NLS-1$
					CoreModelPreferenceHelper.getInstance()
							.getMRMsgCollectionExtension()).toString();
			if (selectedNamespaceURI == null) {
				mXSDImportOption.setMsdFile(messageSetFolder.getFullPath().append(
						msgArtifactName));
				mXSDImportOption.setXsdFile(messageSetFolder.getFullPath().append(
						msgArtifactName));
				mXSDImportOption.setMsdFileNONS(messageSetFolder.getFullPath().append(
						msgArtifactName));								
			} else {
				IPath namespaceRelativePath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(selectedNamespaceURI);
				mXSDImportOption.setMsdFile(messageSetFolder.getFullPath().append(
						namespaceRelativePath).append(msgArtifactName));
				mXSDImportOption.setXsdFile(messageSetFolder.getFullPath().append(
						namespaceRelativePath).append(msgArtifactName));
				mXSDImportOption.setMsdFileNONS(messageSetFolder.getFullPath().append(
						msgArtifactName));
			}
			String errorMessage = validateMessageArtifactName(msgArtifactName);
			if (errorMessage != null) {
				setErrorMessage(errorMessage);
				return false;
			}

		}
		return true;
	}

	public boolean validateWSDL() {
		// For each WSDL option, a cached Definition is used, or otherwise the file is loaded; its
		// bindings are stored on the option.
		boolean valid = true;
		try {
			for (int i = 0; i < fWSDLImportOptions.size(); i++) {
				Definition wsdlDefinition = null;
				WSDLImportOptions mWSDLImportOption = (WSDLImportOptions) fWSDLImportOptions
						.get(i);
				IPath path = mWSDLImportOption.getSourceResourceAbsolutePath();
				if (validFiles.containsKey(path)) {
					wsdlDefinition = (Definition) validFiles.get(path);
				} else {
					wsdlDefinition = wsdlHelper.loadWSDLFile(path);
				}
				mWSDLImportOption.setWSDLDefinition(wsdlDefinition);
				Vector bindings = wsdlHelper
						.getAllAvailableBindings(wsdlDefinition);
				mWSDLImportOption.setAvailableBindings(bindings);
				WSDLHelper helper = WSDLHelper.getInstance();
				IFolder messageSetFolder = mWSDLImportOption
						.getSelectedMessageSet();
				// The schema list is built only when a message set, a definition and a base URI
				// are all present. The WSDL's own entry is found by the file name of its base URI
				// plus its target namespace.
				if (messageSetFolder != null && wsdlDefinition != null && wsdlDefinition.getDocumentBaseURI() != null) {
					XGenSchemaFileList generationSchemaList = helper.traverse(
							wsdlDefinition,
							messageSetFolder);
					XGenSchemaFile wsdlXGenSchemaFile = generationSchemaList
							.getItem(((IPath) new Path(wsdlDefinition
									.getDocumentBaseURI())).lastSegment(),
									wsdlDefinition.getTargetNamespace());
					mWSDLImportOption.setWSDLDefinitionSchema(wsdlXGenSchemaFile);
					mWSDLImportOption.setSchemaList(generationSchemaList);
				}

				// Did the wsdl load and does it have bindings?
				if (wsdlDefinition == null || bindings.isEmpty()) {
					setErrorMessage(QuickStartWizardsMessages.format("QuickStartWizardWSDLXSD.Validation.WSDL.LoadingFile",  //$NON-NLS-1$
							new Object[] { path.lastSegment() }));
					valid = false;
				} else {
					validFiles.put(path, wsdlDefinition);
					mWSDLImportOption.updateResourceCopyMap();
				}
			}
		} catch (Exception e) {
			valid = false;
		}
		return valid;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Reads the workspace radio, whose state is false when the external radio was picked. The
		// options are cleared because they belong to the tree that is about to be disposed.
		fUseWorkspace = ((Button) e.widget).getSelection();
		fWSDLImportOptions.clear();
		fXSDImportOptions.clear();
		updateGroupComposite();
		validatePage();
	}

}
