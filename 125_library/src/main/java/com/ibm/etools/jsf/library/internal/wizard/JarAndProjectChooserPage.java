/*
 * Wizard page that gathers a library name, a source of tag library definitions and a definitions
 * project, then reports whether those choices are usable. Three radio buttons switch a stacked
 * pane between a jar path row (file system or workspace) and a combo of component library
 * projects. Text and selection events run through checkJarAndSelectTld, which finds the jar, lists
 * its facelet tag libraries and .tld entries and picks one, asking the user when there are
 * several; for a facelets project it picks a composites folder instead. Every event ends in
 * checkComplete, which combines the flags left by that scan with the name and path checks to set
 * page completion. The current source choice is stored on the wizard through getSelectFrom and
 * setSelectFrom, and the wizard reads the results through the public getters.
 */
package com.ibm.etools.jsf.library.internal.wizard;

import com.ibm.etools.jsf.library.Activator;
import com.ibm.etools.jsf.library.internal.facelet.FaceletsUtil;
import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.LibraryGenerationUtil;
import com.ibm.etools.jsf.util.TextNodeUtil;
import com.ibm.etools.jsf.util.TldEntityResolver;
import com.ibm.etools.webtools.library.core.LibraryManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The page is its own selection and modify listener, so widgetSelected and modifyText tell
 * controls apart by comparing the event source with the fields below.
 */
public class JarAndProjectChooserPage extends WizardPage implements
		SelectionListener, ModifyListener {

	/**
	 * Filter pattern for the file system dialog, so it lists only jar files.
	 */
	private static final String JARFILE_MASK = "*.jar"; //$NON-NLS-1$

	private LibraryWizard wizard;
	/**
	 * Reset to true at the start of each checkJarAndSelectTld and cleared when the source is
	 * empty, missing or holds no tag library; checkComplete fails the page at once while it is
	 * false.
	 */
	private boolean bValidJar = true;
	/**
	 * Written only by checkCompositeFolders, and read by checkComplete only in component library
	 * mode.
	 */
	private boolean validComponentProject = true;
	/**
	 * checkJarAndSelectTld sets this to false on entry and back to true only for a facelets
	 * project; while true, isValidTldPath accepts an empty tldPath.
	 */
	private boolean isFaceletComposite = true;

	private Label nameLabel = null;
	private Text nameText = null;

	// Jar file group
	private Group jarFileGroup;

	private Label fromLabel;
	private Button fromFileSystem;
	private Button fromWorkspace;
	private Button fromCompositePrj;

	// Composite for the stack panes
	private Composite stackedComposite;

	// Layout for the stack panes
	private StackLayout stackLayout;

	// Stack pane for File System and Workspace
	private Composite firstStack;

	private Label jarFileLabel = null;
	private Text jarFileText = null;
	private Button jarFileBtn = null;

	// Secondary Stack for Composite Library Project
	private Composite secondStack;

	private Label compLibLabel;
	private Combo compLibCombo;

	private Label projectLabel;
	private Combo projectCombo;

	/**
	 * Either a facelet tag library location from LibraryGenerationUtil or the name of a .tld entry
	 * inside the jar; it keeps its last value when a scan ends without choosing one.
	 */
	private String tldPath;
	/**
	 * The uri paired with tldPath, taken from the same list position, or an empty string when the
	 * .tld has no uri element.
	 */
	private String taglibUri;

	// Folder containing the facelet composites to be bound to the library.
	private IFolder compositesFolder;

	public JarAndProjectChooserPage(LibraryWizard wizard, String pageName) {
		super(pageName);
		this.wizard = wizard;
	}

	/**
	 * Builds a three-column panel: the name row, the jar source group with its stacked panes, and
	 * the definitions project group. setupComponentLibrary runs only after the radio buttons,
	 * jarFileText and compLibCombo exist, because it selects a radio button and may start a jar
	 * scan that reads those widgets.
	 */
	public void createControl(Composite parent) {
		Composite subpanel1 = new Composite(parent, SWT.NONE);
		subpanel1.setLayout(createLayout(3, 7, 7, 4, 4));

		nameLabel = new Label(subpanel1, SWT.NONE);
		nameLabel.setText(Messages.JSFLibrary_BasicsDialog_Name);
		nameText = new Text(subpanel1, SWT.BORDER);
		nameText.addModifyListener(this);
		GridData gridData = new GridData();
		gridData.widthHint = 200;
		nameText.setLayoutData(gridData);
		// Two empty labels fill out the grid after the name row, so the group below starts on a
		// new row.
		new Label(subpanel1, SWT.NONE);
		new Label(subpanel1, SWT.NONE);


		// Create JAR file group
		jarFileGroup = new Group(subpanel1, SWT.NONE);
		jarFileGroup.setText(Messages.JSFLibrary_BasicsDialog_JarFileGroup);
		jarFileGroup.setLayout(createLayout(4, 7, 7, 4, 4));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 3;
		jarFileGroup.setLayoutData(gridData);

		// From
		fromLabel = new Label(jarFileGroup, SWT.NONE);
		fromLabel.setText(Messages.JSFLibrary_BasicsDialog_FromLabel);
		// From file system
		fromFileSystem = new Button(jarFileGroup, SWT.RADIO);
		fromFileSystem
				.setText(Messages.JSFLibrary_BasicsDialog_FromFileSystem);
		fromFileSystem.addSelectionListener(this);
		// Let the wizard detect when the file system choice changes
		fromFileSystem.addSelectionListener(wizard);

		// From workspace
		fromWorkspace = new Button(jarFileGroup, SWT.RADIO);
		fromWorkspace
				.setText(Messages.JSFLibrary_BasicsDialog_FromWorkspace);
		fromWorkspace.addSelectionListener(this);
		// Let the wizard detect when the workspace choice changes
		fromWorkspace.addSelectionListener(wizard);

		// From Component Library Project
		fromCompositePrj = new Button(jarFileGroup, SWT.RADIO);
		fromCompositePrj.setText(Messages.JSFLibrary_BasicsDialog_FromComponentProject);
		fromCompositePrj.addSelectionListener(this);
		// Let the wizard detect when the component library choice changes
		fromCompositePrj.addSelectionListener(wizard);

		// First row
		stackedComposite = new Composite(jarFileGroup, SWT.NONE);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = 4;
		stackedComposite.setLayoutData(gridData);

		// A StackLayout shows only its topControl; the radio handlers swap firstStack and
		// secondStack and call layout() so the change appears.
		stackLayout = new StackLayout();
		stackedComposite.setLayout(stackLayout);

	    firstStack = new Composite(stackedComposite, SWT.NONE);
	    firstStack.setLayout( createLayout( 3, 0, 0, 0, 0 ));
	    gridData = new GridData(GridData.FILL_HORIZONTAL);
	    firstStack.setLayoutData(gridData);

	    // Enter a Jar file
		jarFileLabel = new Label(firstStack, SWT.NONE);
		jarFileLabel.setText(Messages.JSFLibrary_BasicsDialog_JarFile);
		jarFileText = new Text(firstStack, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		jarFileText.setLayoutData(gridData);
		jarFileText.addModifyListener(this);

		// The browse button shows only an image, so an accessible name is supplied below for
		// screen readers.
		jarFileBtn = new Button(firstStack, SWT.PUSH);
		jarFileBtn.setToolTipText(Messages.JSFLibrary_BasicsDialog_JarFile_Browse);
		final Image image = Activator.getDefault().getImage1("lookup"); //$NON-NLS-1$
		jarFileBtn.setImage(image);
		jarFileBtn.addSelectionListener(this);
		jarFileBtn.getAccessible().addAccessibleListener(new AccessibleAdapter(){
			public void getName(AccessibleEvent e) {
				e.result = Messages.JSFLibrary_BasicsDialog_JarFile_Browse;
			}
		});

		// The jar path pane is shown first, which matches the file system radio button that
		// setupComponentLibrary selects.
		stackLayout.topControl = firstStack;
		stackedComposite.layout();

		// The second row of the composite library project
		secondStack = new Composite(stackedComposite, SWT.NONE);
		secondStack.setLayout( createLayout( 2, 0, 0, 0, 0 ));
	    gridData = new GridData(GridData.FILL_HORIZONTAL);
	    secondStack.setLayoutData(gridData);

		compLibLabel = new Label(secondStack, SWT.NONE);
		compLibLabel.setText(Messages.JSFLibrary_BasicsDialog_CompLib);
		// Read-only, so its text is always one of the listed project names or empty.
		compLibCombo = new Combo(secondStack, SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		compLibCombo.setLayoutData(gridData);
		compLibCombo.addSelectionListener(this);
		setupComponentLibrary();

		// Spacer line
		Label spacer = new Label(subpanel1, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		spacer.setLayoutData(gridData);

		// Choose definition project group
		Group projectGroup = new Group(subpanel1, SWT.NONE);
		projectGroup.setText(Messages.JarAndProjectChooserPage_ChooseProject);
		projectGroup.setLayout(createLayout(2, 7, 7, 4, 4));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		projectGroup.setLayoutData(gridData);

		projectLabel = new Label(projectGroup, SWT.NONE);
		projectLabel.setText(Messages.JarAndProjectChooserPage_ProjectLabel);

		// Left editable so a new project name can be typed; modifyText copies the library name
		// into it while no list item is selected.
		projectCombo = new Combo(projectGroup, SWT.BORDER);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 150;
		projectCombo.setLayoutData(gridData);
		projectCombo.addModifyListener(this);

		// Update project list
		IProject[] projects = LibraryManager.getInstance()
				.getLibraryProjects();
		for (int i = 0; i < projects.length; i++) {
			// Ignore composite library projects
			if (!JsfProjectUtil.isCompositeProject(projects[i])) {
				projectCombo.add(projects[i].getName());
			}
		}
		if (projectCombo.getItemCount() > 0) {
			projectCombo.select(0);
		}

		nameText.setFocus();
		setControl(subpanel1);
		// Ties the panel to its help context id in the workbench help system.
		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(subpanel1,
						"com.ibm.etools.jsf.library.CreateJLD_Page1"); //$NON-NLS-1$
	}

	/**
	 * Returns a GridLayout with the given column count, margins and spacing and unequal column
	 * widths; for example createLayout(3, 0, 0, 0, 0) gives three columns with no margins or gaps.
	 */
	private Layout createLayout(final int numCols, final int vBorder,
			final int hBorder, final int vSpacing, final int hSpacing) {
		GridLayout dialogLayout = new GridLayout();
		dialogLayout.numColumns = numCols;
		dialogLayout.marginHeight = vBorder;
		dialogLayout.marginWidth = hBorder;
		dialogLayout.verticalSpacing = vSpacing;
		dialogLayout.horizontalSpacing = hSpacing;
		dialogLayout.makeColumnsEqualWidth = false;
		return dialogLayout;
	}

	/**
	 * A default selection, such as pressing Enter or double-clicking, is handled the same as a
	 * plain selection.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	/**
	 * Dispatches on the event source. The browse button opens a file dialog or a workspace dialog
	 * depending on the radio button that is set. The radio buttons switch the wizard mode and the
	 * visible pane, and a combo change rescans. Every branch ends in checkComplete.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == jarFileBtn) {

			if (fromFileSystem.getSelection()) {
				// Open a file dialog to select the jar file
				String selectedFile = null;
				final FileDialog dialog = new FileDialog(this.getShell(),
						SWT.OPEN);
				dialog.setFilterExtensions(new String[] { JARFILE_MASK });
				// Starts the dialog in the folder of the current path: "C:\libs\a.jar" on Windows
				// gives the filter path "C:\libs". A path with no File.separator leaves the dialog
				// at its default folder.
				String currentSourceString = jarFileText.getText();
				if ((currentSourceString != null)
						&& (!currentSourceString.equals(""))) { //$NON-NLS-1$
					int lastSeparatorIndex = currentSourceString
							.lastIndexOf(File.separator);
					if (lastSeparatorIndex != -1) {
						dialog.setFilterPath(currentSourceString.substring(0,
								lastSeparatorIndex));
					}
				}
				// open returns null when cancelled, which leaves the text unchanged; setting the
				// text fires modifyText, which rescans the jar.
				selectedFile = dialog.open();
				if (selectedFile != null) {
					jarFileText.setText(selectedFile);
				}
			} else if (fromWorkspace.getSelection()) {

				final ViewerFilter filter = getContainerDialogViewerFilter();
				// Launch workspace dialog
				final ITreeContentProvider contentProvider = new WorkbenchContentProvider();
				final ILabelProvider labelProvider = new DecoratingLabelProvider(
						new WorkbenchLabelProvider(), PlatformUI.getWorkbench()
								.getDecoratorManager().getLabelDecorator());
				final ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
						this.getShell(), labelProvider, contentProvider);

				dialog.setTitle(Messages.JSFLibrary_BasicsDialog_Select_Title);
				dialog.setMessage(Messages.JSFLibrary_BasicsDialog_Select_Message);
				dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
				dialog.addFilter(filter);

				// Only an IFile result is used; its workspace path, such as "/proj/lib/x.jar",
				// goes into the text field and is later resolved through the workspace root.
				if (dialog.open() == IDialogConstants.OK_ID) {
					Object element = dialog.getFirstResult();

					try {
						if (element instanceof IFile) {
							IFile selectedFile = (IFile) element;
							jarFileText.setText(selectedFile.getFullPath()
									.toString());
						}
					} catch (Exception ex) {
					}
				}
			}
		} else if (e.getSource() == fromFileSystem) {
			// Acts only on a real change of mode; clearing the jar text fires modifyText, so the
			// old jar's results are checked again at once.
			if (wizard.getSelectFrom() != LibraryWizard.FILESYSTEM) {
				wizard.setSelectFrom(LibraryWizard.FILESYSTEM);
				stackLayout.topControl = firstStack;
				stackedComposite.layout();
				jarFileText.setText("");
			}
		} else if (e.getSource() == fromWorkspace) {
			if (wizard.getSelectFrom() != LibraryWizard.WORKSPACE) {
				wizard.setSelectFrom( LibraryWizard.WORKSPACE );
				stackLayout.topControl = firstStack;
				stackedComposite.layout();
				jarFileText.setText("");
			}
		} else if (e.getSource() == fromCompositePrj) {
			// Shows the project combo and rescans only when a project is already chosen; with an
			// empty combo, isValidComponentLibrary keeps the page incomplete.
			if( wizard.getSelectFrom() != LibraryWizard.COMPONENTLIBRARY) {
				wizard.setSelectFrom(LibraryWizard.COMPONENTLIBRARY);
				stackLayout.topControl = secondStack;
				stackedComposite.layout();

				if( compLibCombo.getText() != null && !"".equals(compLibCombo.getText())) { //$NON-NLS-1$
					checkJarAndSelectTld();
				}
			}
		} else if (e.getSource() == compLibCombo) {
			checkJarAndSelectTld();
		}
		checkComplete();
	}

	/**
	 * Each change to the jar path text triggers a full rescan, so typing a path reopens the jar on
	 * every keystroke once it names an existing file.
	 */
	public void modifyText(ModifyEvent e) {
		if (e.getSource() == jarFileText) {
			checkJarAndSelectTld();
		} else if (e.getSource() == nameText) {
			String text = projectCombo.getText();
			// The library name is copied into the project combo only while no listed project is
			// selected, so a chosen existing project is not overwritten.
			if (text == null || projectCombo.getSelectionIndex()==-1) {
				projectCombo.setText(nameText.getText());
			}
		}
		checkComplete();
	}

	/**
	 * Return a viewer filter that shows only jar files, hides closed and
	 * composite library projects, and hides containers whose name begins
	 * with '.'
	 *
	 * @return the viewer filter for the workspace dialog
	 */
	private ViewerFilter getContainerDialogViewerFilter() {

		// Accepts files only when their extension is exactly "jar". Projects are hidden when
		// closed or when they are composite library projects. Other containers are hidden when
		// their name starts with '.', for example ".settings"; projects are not subject to that
		// rule.
		ViewerFilter filter = new ViewerFilter() {
			@Override
            public boolean select(Viewer viewer, Object parent, Object element) {
				if (element instanceof IFile) {
					final IFile file = (IFile) element;
					if (file.getFileExtension() != null
							&& file.getFileExtension().equals("jar")) { //$NON-NLS-1$
						return true;
					}
					return false;
				}
				if (element instanceof IProject) {
					final IProject project = (IProject) element;
					if (!project.isOpen()
							|| JsfProjectUtil.isCompositeProject(project)) {
						return false;
					}
				} else if (element instanceof IContainer) {
					final IContainer container = (IContainer) element;
					if (container.getName() != null
							&& container.getName().startsWith(".")) { //$NON-NLS-1$
						return false;
					}
				}
				return true;
			}
		};
		return filter;
	}

	/**
	 * Resolves the selected source to a file system path, then gathers candidate tag libraries
	 * from it. A facelets project leaves early through checkCompositeFolders, which leaves tldPath
	 * and bValidJar untouched. It clears the error message first, so only a problem found in this
	 * run is shown.
	 */
	private void checkJarAndSelectTld() {
		this.setErrorMessage(null);
		bValidJar = true;
		isFaceletComposite = false;
		String filename = null;
		if (wizard.getSelectFrom() == LibraryWizard.FILESYSTEM) {
			String filePath = jarFileText.getText();
			// An empty path makes the jar invalid without an error message, so the page is not
			// flagged before anything has been entered.
			if( filePath == null || "".equals(filePath)) { //$NON-NLS-1$
				bValidJar = false;
				return ;
			}
			File file = new File(filePath);
			if (file.exists()) {
				filename = filePath;
			} else {
				bValidJar = false;
				this.setErrorMessage(Messages.JarAndProjectChooserPage_ERROR_DONOT_EXIST);
			}
		} else {
			Path source = null;
			if (wizard.getSelectFrom() == LibraryWizard.WORKSPACE) {
				source = new Path(jarFileText.getText());
			} else {
				String projectName = compLibCombo.getText();
				IProject project = ResourcesPlugin.getWorkspace()
						.getRoot().getProject(projectName);
				// A facelets project supplies composite folders instead of a jar, so the jar
				// lookup below is skipped.
				if (JsfProjectUtil.isFaceletsProject(project)) {
					isFaceletComposite = true;
					checkCompositeFolders(project);
					return;
				}
				// The expected jar is "/<project>/<root folder>/<project>.jar"; for project
				// "comps" with root folder "WebContent" it is "/comps/WebContent/comps.jar".
				IVirtualComponent component = ComponentCore.createComponent( project );
				IFolder folder = (IFolder)component.getRootFolder().getUnderlyingFolder();
				String folderName = folder.getName();
				source = new Path("/" + projectName + "/" + folderName + "/" //$NON-NLS-1$//$NON-NLS-2$
						+ projectName + ".jar"); //$NON-NLS-1$
			}

			IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace()
					.getRoot();
			// A missing jar in component library mode gets a message saying it has not been
			// generated yet; in workspace mode the message says it does not exist.
			if (wsroot.exists(source)) {
				IResource res = wsroot.findMember(source, false);
				if (res != null) {
					filename = res.getLocation().toString();
				}
			} else {
				bValidJar = false;
				if (wizard.getSelectFrom() == LibraryWizard.COMPONENTLIBRARY) {
					this
							.setErrorMessage(Messages.JarAndProjectChooserPage_ERROR_HAVENOT_GENERATED);
				} else {
					this
							.setErrorMessage(Messages.JarAndProjectChooserPage_ERROR_DONOT_EXIST);
				}
			}
		}

		// Reached with a null name when the file was missing or findMember found nothing; both
		// cases mark the jar invalid.
		if (filename == null) {
			bValidJar = false;
			return;
		}

		// Parallel lists: the uri at each index belongs to the entry at the same index in tldList,
		// and both the dialog and the single-entry case depend on that pairing.
		List<String> tldList = new ArrayList<String>();
		List<String> taglibUriList = new ArrayList<String>();

		// Check facelet tag library
		String[] uris = LibraryGenerationUtil
				.getFaceletTagLibraryUris(filename);
		for (int i = 0; i < uris.length; i++) {
			String location = LibraryGenerationUtil
					.getFaceletTagLibraryLocation(filename, uris[i]);
			if (location != null) {
				// Add to facelet tag library
				tldList.add(location);
				taglibUriList.add(uris[i]);
			}
		}

		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(filename);
			Enumeration<? extends ZipEntry> e = zipFile.entries();
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// The parser does not validate, and TldEntityResolver handles entity references, such
			// as a DTD, declared in the .tld files.
			factory.setValidating(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			EntityResolver entityResolver = new TldEntityResolver();
			builder.setEntityResolver(entityResolver);

			while (e.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				// Any entry whose name ends in ".tld" counts, in any folder of the jar.
				if (entry.getName().endsWith(".tld")) { //$NON-NLS-1$
					tldList.add(entry.getName());
					InputStream inputStream = zipFile.getInputStream(entry);
					// The jar URL becomes the system id so references in the .tld resolve against
					// the entry, while the bytes are read from the zip stream.
					InputSource source = new InputSource("jar:file:///"
							+ filename + "!/" + entry.getName());
					source.setByteStream(inputStream);
					Document doc = builder.parse(source);
					inputStream.close();
					TreeWalker walker = ((DocumentTraversal) doc)
							.createTreeWalker(doc, NodeFilter.SHOW_ALL, null,
									true);
					// Walks the document in order and keeps the trimmed text of the first element
					// named "uri", ignoring case; if there is none, an empty string is still added
					// so the two lists stay aligned.
					Node currNode = walker.firstChild();
					String uri = ""; //$NON-NLS-1$
					for (; currNode != null; currNode = walker.nextNode()) {
						if (currNode.getNodeType() == Node.ELEMENT_NODE) {
							if (currNode.getNodeName().equalsIgnoreCase("uri")) { //$NON-NLS-1$
								Node textNode = TextNodeUtil
										.findChildTextNode(currNode);
								if (textNode != null) {
									uri = textNode.getNodeValue().trim();
									break;
								}
							}
						}
					}
					taglibUriList.add(uri);
				}
			}

			// More than one candidate needs a user choice. OK takes both values from the dialog;
			// Cancel clears the jar path and tldPath; any other result keeps the previous values.
			if (tldList.size() > 1) {
				// We need to display the UI
				String[] fileNames = new String[tldList.size()];
				tldList.toArray(fileNames);
				String[] taglibUris = new String[taglibUriList.size()];
				taglibUriList.toArray(taglibUris);
				TLDFilesDialog dialog = new TLDFilesDialog(this.getShell(),
						fileNames, taglibUris);
				int retCode = dialog.open();
				if (retCode == Window.OK) {
					tldPath = dialog.getTLDFile();
					taglibUri = dialog.getTaglibUri();
				} else {
					if (retCode == Window.CANCEL) {
						jarFileText.setText("");
						tldPath = null;
					}
				}
			} else if (tldList.size() == 1) {
				tldPath = tldList.get(0);
				taglibUri = taglibUriList.get(0);
			} else {
				tldPath = null;
				bValidJar = false;
				this
						.setErrorMessage(Messages.JarAndProjectChooserPage_ERROR_NON_JSF_JAR);
			}

		} catch (IOException e) {
		} catch (ParserConfigurationException e) {
		} catch (SAXException e) {
		} finally {
			// The zip file is closed whether the scan succeeded or not.
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Picks the folder of facelet composites for the project: several folders are offered in a
	 * dialog, one is taken directly, and none is an error. A dialog result other than OK or Cancel
	 * keeps the previous folder and leaves the project valid.
	 */
	private void checkCompositeFolders(IProject project) {
		validComponentProject = true;
		List<IFolder> subFolders = FaceletsUtil
				.getFaceletCompositeFolders(project);
		if (subFolders.size() > 1) {
			FaceletCompositesDialog dialog = new FaceletCompositesDialog(
					getShell(), subFolders);
			int retCode = dialog.open();
			if (retCode == Window.OK) {
				compositesFolder = dialog.getCompositesFolder();
			} else if (retCode == Window.CANCEL) {
				compositesFolder = null;
				setErrorMessage(Messages.JarAndProjectChooserPage_Error_NoComposites);
				validComponentProject = false;
			}
		} else if (subFolders.size() == 1) {
			compositesFolder = (IFolder) subFolders.get(0);
		} else {
			compositesFolder = null;
			setErrorMessage(Messages.JarAndProjectChooserPage_Error_NoComposites);
			validComponentProject = false;
		}
	}

	/**
	 ********************************************************************************************************************
	 ******************************************** Interfaces to Wizard
	 ***************************************** ********************************	
	*/
	public String getLibraryName() {
		// Each of these getters reads the live widget text, so it is only usable while the page
		// controls exist.
		return nameText.getText();
	}

	public String getJarFilePath() {
		return jarFileText.getText();
	}

	public String getProjectName() {
		return projectCombo.getText();
	}

	public String getTldPath() {
		return tldPath;
	}

	public String getTaglibUri() {
		return taglibUri;
	}

	/**
	 * Null unless a facelets project was chosen and a composites folder was resolved.
	 */
	public IFolder getFaceletCompositesFolder() {
		return compositesFolder;
	}

	/**
	 ********************************************************************************************************************
	 ********************************************* Validation
	 **************************************** *********************************
	*/
	private void checkComplete() {
		// bValidJar and validComponentProject are tested before the definition checks. Those
		// checks start by clearing the error message, so stopping early here keeps the message set
		// by checkJarAndSelectTld or checkCompositeFolders.
		if (!bValidJar) {
			setPageComplete(false);
		} else if (wizard.getSelectFrom() == LibraryWizard.COMPONENTLIBRARY) {
			if (validComponentProject && isValidDefinition() && isValidComponentLibrary()) {
				setPageComplete(true);
			} else {
				setPageComplete(false);
			}
		} else if (isValidDefinition() && isValidJarPath()) {
			setPageComplete(true);
		} else {
			setPageComplete(false);
		}
	}

	/**
	 * Returns false when a library project whose name matches the chosen project, ignoring case,
	 * already has a folder named after the library holding "<library>.jld". For project "Defs" and
	 * library "MyLib", a file "Defs/mylib/MYLIB.jld" makes this return false.
	 */
	private boolean isValidPath() {
		IProject[] curProjects = LibraryManager.getInstance()
				.getLibraryProjects();
		for (int prjCnt = 0; prjCnt < curProjects.length; prjCnt++) {
			IProject curProject = curProjects[prjCnt];
			String curName = curProject.getName();
			// compare case-insensitively
			if (curName.toLowerCase().equals(getProjectName().toLowerCase())) {
				try {
					IResource[] jldEntries = curProject.members();
					for (int entryCnt = 0; entryCnt < jldEntries.length; entryCnt++) {
						IResource curEntry = jldEntries[entryCnt];
						if (curEntry instanceof IFolder) {
							// compare case-insensitively
							if (curEntry.getName().toLowerCase().equals(
									getLibraryName().toLowerCase())) {
								IFolder curFolder = (IFolder) curEntry;
								IResource[] filenames = curFolder.members();
								for (int fileCnt = 0; fileCnt < filenames.length; fileCnt++) {
									IResource curFile = filenames[fileCnt];
									String desiredName = getLibraryName() + "."
											+ "jld"; //$NON-NLS-1$
									// compare case-insensitively
									if (curFile.getName().toLowerCase()
											.equals(desiredName.toLowerCase())) {
										return false;
									}
								}
							}
						}
					}
				} catch (CoreException ce) {
				}
			}
		}
		return true;
	}

	/**
	 * Runs the checks in order and stops at the first failure, so the message left on the page
	 * belongs to that failure; only a full pass clears it.
	 */
	private boolean isValidDefinition() {
		if (!isValidLibraryName())
			return false;
		if (!isValidDefinitionsProjectName())
			return false;

		if (!isValidTldPath())
			return false;

		if (!isValidPath()) {
			setErrorMessage(Messages.WizardError_ValidPath);
			return false;
		}

		setErrorMessage(null);
		return true;
	}

	/**
	 * An empty name fails without a message. Otherwise the workspace's file-name rules apply, and
	 * a leading space or a leading '.' is rejected with a message that includes the name.
	 */
	private boolean isValidLibraryName() {
		setErrorMessage(null);
		String curName = getLibraryName();
		if (curName == null || "".equals(curName)) { //$NON-NLS-1$
			return false;
		}
		IStatus status = ResourcesPlugin.getWorkspace().validateName(curName,
				IResource.FILE);
		if (status.matches(IStatus.ERROR)) {
			setErrorMessage(status.getMessage());
			return false;
		}
		if (curName.startsWith(" ")) { //$NON-NLS-1$
			setErrorMessage(MessageFormat.format(
					Messages.WizardError_Space, new Object[] { curName })); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		if (curName.startsWith(".")) { //$NON-NLS-1$
			setErrorMessage(MessageFormat.format(
					Messages.WizardError_Dot, new Object[] { curName })); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}

		return true;
	}

	/**
	 * Applies the same empty, leading space and leading dot rules to the project name as
	 * isValidLibraryName does to the library name.
	 */
	private boolean isValidDefinitionsProjectName() {
		setErrorMessage(null);
		String curName = getProjectName();
		if (curName == null || "".equals(curName)) { //$NON-NLS-1$
			return false;
		}
		IStatus status = ResourcesPlugin.getWorkspace().validateName(curName,
				IResource.PROJECT);
		if (status.matches(IResource.PROJECT)) {
			setErrorMessage(status.getMessage());
			return false;
		}
		if (curName.startsWith(" ")) { //$NON-NLS-1$
			setErrorMessage(MessageFormat.format(Messages.WizardError_Space,
					new Object[] { curName })); //$NON-NLS-1$
			return false;
		}
		if (curName.startsWith(".")) { //$NON-NLS-1$
			setErrorMessage(MessageFormat.format(
					Messages.WizardError_Dot, new Object[] { curName })); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * The read-only combo has empty text until a project is chosen.
	 */
	private boolean isValidComponentLibrary() {
		String selectedCompLib = compLibCombo.getText();
		if(selectedCompLib == null || "".equals(selectedCompLib)) { //$NON-NLS-1$
			return false;
		}
		return true;
	}
        
	/**
	 * In facelets composite mode no tag library file is needed, so an empty path is accepted;
	 * otherwise a path must have been chosen by the scan.
	 */
	private boolean isValidTldPath() {
		String tldPath = getTldPath();
		if (!isFaceletComposite && (tldPath == null || "".equals(tldPath))) {
			return false;
		}

		return true;
	}

	/**
	 * Checks only the shape of the text: empty fails without a message, and a trailing '.' or
	 * space fails with one, for example "lib.jar ". Whether the file exists is recorded in
	 * bValidJar by the scan.
	 */
	private boolean isValidJarPath() {
		setErrorMessage(null);
		String curPath = getJarFilePath();
		if (curPath == null || "".equals(curPath)) { //$NON-NLS-1$
			return false;
		}
		if (curPath.endsWith(".")) { //$NON-NLS-1$
			setErrorMessage(Messages.WizardError_ValidJar);
			return false;
		}
		if (curPath.endsWith(" ")) { //$NON-NLS-1$
			setErrorMessage(Messages.WizardError_ValidJar);
			return false;
		}
		return true;
	}

	/**
	 * Lists every workspace project that is a composite or facelets project, not only library
	 * projects. Selecting the file system radio button here changes only the button and not the
	 * wizard's stored mode. With exactly one candidate it is preselected and scanned right away.
	 */
	private void setupComponentLibrary() {
		IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects = wsroot.getProjects();
		int numProjects = 0;
		for(int i = 0; i < projects.length; i++) {
			if( JsfProjectUtil.isCompositeProject(projects[i]) ||
					JsfProjectUtil.isFaceletsProject(projects[i])) {
				compLibCombo.add(projects[i].getName());
				++numProjects;
			}
		}
		fromCompositePrj.setEnabled(true);
		fromFileSystem.setSelection(true);
		if(numProjects == 1) {
			compLibCombo.select(0);
			this.checkJarAndSelectTld();
		}
	}

	/**
	 * The chosen component library project name, or empty text when none is chosen.
	 */
	public String getComponentLibraryProject() {
		return compLibCombo.getText();
	}

	/**
	 * Exposes the radio buttons so the wizard can check which source is selected.
	 */
	public Button getFromFileSystem() {
		return fromFileSystem;
	}

	public Button getFromWorkspace() {
		return fromWorkspace;
	}

	public Button getFromCompositePrj() {
		return fromCompositePrj;
	}
}
