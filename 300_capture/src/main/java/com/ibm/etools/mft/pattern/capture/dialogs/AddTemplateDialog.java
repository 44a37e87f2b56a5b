/*
 * Shows a modal shell with a tree of source files and, on OK, copies the selected file into the
 * given project under a templates path. It also records a generate-extension description of that
 * copy, which getGenerateExtension returns afterwards. open() builds the widgets and then runs the
 * SWT event loop until the shell is disposed, returning the flag that the OK or Cancel handler
 * set. Each tree selection change runs setEnabledState, which enables OK only for a selected file
 * that is not a .msgflow or .subflow. updateModel reads the selection, asks before overwriting an
 * existing target, recreates the file and marks the editor's projects page dirty.
 */
package com.ibm.etools.mft.pattern.capture.dialogs;

import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.etools.mft.pattern.capture.editor.PatternBuilderEditor;
import com.ibm.etools.mft.pattern.capture.editor.ProjectsPage;
import com.ibm.etools.mft.pattern.capture.editor.trees.SourceFileTree;
import com.ibm.etools.mft.pattern.capture.editor.utility.ExtensionPointUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.ModelUtility;
import com.ibm.etools.mft.pattern.support.ManifestUtility;
import com.ibm.patterns.capture.FileType;
import com.ibm.patterns.capture.GenerateExtensionType;
import com.ibm.patterns.capture.ReferencedProjectType;

import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.osgi.framework.Constants;

// program to allow selection of a file to be added as a non-project group template

public class AddTemplateDialog extends Dialog
{
	
	
	// Static defines

	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";  //$NON-NLS-1$
	
	/**
	 * If the user selected OK or Cancel.
	 */
	private boolean result;
	
	// The shell object which contains all components
	
	private Shell shlGroup;
	
	// The title heading
	
	private String heading;
	
	private Composite composite;
	
	private Button btnOk;
	private Button btnCancel;
	
	private Label lblBanner;

	private Text txtCodeBannerTitle;
	private Text txtCodeBannerPrompt;
	
	private Display display;
		
	// Main pattern builder editor reference
	
	private PatternBuilderEditor captureEditor;
	
	private Tree treeProjects;
	
	// The tree viewer for the project files
	
	private TreeViewer treeViewer;
	
	private GenerateExtensionType generateExtension = null;

	private IProject project;
	
	/**
	 * Create the dialog.
	 * @param parent
	 * @param addTemplateDialogTips the dialog heading
	 */
	public AddTemplateDialog(Shell parent, String addTemplateDialogTips, PatternBuilderEditor captureEditor, IProject project)
	{
		
		
		// The heading is kept in its own field because open() sets it as the shell title once the
		// shell exists.
		super(parent);
		setText(addTemplateDialogTips);
		this.heading = addTemplateDialogTips;
		
		this.captureEditor = captureEditor;
		this.project = project;
		
	}
	
	/**
	 * Open the dialog.
	 * @return the result
	 */
	public boolean open()
	{
		
		// The display drives the modal event loop at the end of open().
		display = getParent().getDisplay();
		
		createContents();
		
		shlGroup.pack();
		shlGroup.open();
		shlGroup.setText(heading);
		
		// Set the initial tabbing
		
		shlGroup.setTabList(new Control[]{composite});
		
		// Recomputes the OK state from the current selection; right after creation nothing is
		// selected, so OK stays disabled.
		setEnabledState();
		
		// Blocks until OK or Cancel closes the shell; closing through the window trim leaves
		// result at its default of false.
		while (!shlGroup.isDisposed())
		{
			if (!display.readAndDispatch())
			{
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Create contents of the dialog.
	 */
	private void createContents()
	{
		
		shlGroup = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shlGroup.setSize(533, 532);
		shlGroup.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/pattern/pattern.gif"));
		
		// The main dialog composite
		
		composite = new Composite(shlGroup, SWT.NONE);
		// The composite is taller than the shell size set above so that the buttons at y=538 fall
		// inside it.
		composite.setBounds(0, 0, 528, 576);
		
		// Banner prompt
		
		txtCodeBannerPrompt = new Text(composite, SWT.WRAP);
		txtCodeBannerPrompt.setText(Messages.getString("AddTemplateDialog.txtCodeBannerPrompt.text"));
		txtCodeBannerPrompt.setBounds(20, 35, 499, 19);
		
		txtCodeBannerTitle = new Text(composite, SWT.NONE);
		txtCodeBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD));
		txtCodeBannerTitle.setText(Messages.getString("AddTemplateDialog.txtCodeBannerTitle.text"));
		txtCodeBannerTitle.setBounds(10, 10, 509, 19);
		
		// White band across the top 60 pixels that forms the banner area for the title and prompt
		// texts.
		lblBanner = new Label(composite, SWT.NONE);
		lblBanner.setLocation(0, 0);
		lblBanner.setSize(529, 60);
		lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		
		// Ok button
		
		btnOk = new Button(composite, SWT.NONE);
		btnOk.addSelectionListener(new SelectionAdapter()
		{
			
			public void widgetSelected(SelectionEvent event)
			{
				// The shell closes only when updateModel returns true; when no file is selected or
				// the user declines to overwrite, the dialog stays open.
				if (updateModel())
				{
					result = true;
					shlGroup.close();
				}
			}
			
		});
		
		btnOk.setBounds(351, 538, 81, 27);
		btnOk.setText(Messages.getString("AddTemplateDialog.btnOk.text"));
		// Stays disabled until setEnabledState finds a qualifying file selection.
		btnOk.setEnabled(false);
		
		// Pressing Enter in the shell triggers OK.
		shlGroup.setDefaultButton(btnOk);
		
		// Cancel button
		
		btnCancel = new Button(composite, SWT.NONE);
		btnCancel.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				result = false;
				shlGroup.close();
			}
		});
		
		btnCancel.setBounds(438, 538, 81, 27);
		btnCancel.setText(Messages.getString("AddTemplateDialog.btnCancel.text"));
		
		treeViewer = new TreeViewer(composite, SWT.BORDER);
		
		treeProjects = treeViewer.getTree();
		treeProjects.setBounds(10, 66, 509, 466);
		
		// Apply the content and label providers to the viewer
		
		SourceFileTree tree = new SourceFileTree(captureEditor, true);
		
		// The content provider is an inner class of this SourceFileTree instance, hence the
		// qualified instance creation.
		treeViewer.setContentProvider(tree. new SourceFileTreeContentProvider());
		treeViewer.setLabelProvider(new SourceFileTree.SourceFileTreeLabelProvider());
		// The dialog itself is the viewer input; which roots appear is decided by the content
		// provider.
		treeViewer.setInput(this);
		// Auto-expanding every level shows all files without manual expansion.
		treeViewer.setAutoExpandLevel(TreeViewer.ALL_LEVELS);
		treeViewer.expandAll();
		
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			
			public void selectionChanged(SelectionChangedEvent event)
			{
				setEnabledState();
			}
		});
		
		// Set the tabbing
		
		composite.setTabList(new Control[]
		{
				treeProjects, btnOk, btnCancel
		});
		
	}
	
	/**
	 * Returns the first FileType in the selection, or null when nothing, or only non-file nodes,
	 * is selected, or when called before createContents.
	 */
	private FileType getSelectedFile()
	{
		
		if (treeViewer == null)
			return null;
		
		IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
		
		for (Iterator<?> iter = selection.iterator(); iter.hasNext();)
		{
			Object selected = iter.next();
			
			if (selected instanceof FileType)
			{
				return (FileType) selected;
			}
		}
		return null;

	}
	
	/**
	 * Takes the first segment of the first selected tree path, the root node above the selection,
	 * as the referenced project. updateModel calls it only after a file was found, so the
	 * selection is not empty.
	 */
	private ReferencedProjectType getSelectedProject()
	{
		
		if (treeViewer == null)
			return null;
		
		TreeSelection selection = (TreeSelection) treeViewer.getSelection();
		
		if (selection != null)
		{
			TreePath[] path = selection.getPaths();
			return ((ReferencedProjectType)path[0].getSegment(0));
		}
		
		return null;
		
	}

	/**
	 * Null until updateModel has run past creating the default extension.
	 */
	public GenerateExtensionType getGenerateExtension()
	{
		return this.generateExtension;
	}

	
	// recursively create path
	
	private void createPath(IResource resource, IProgressMonitor monitor, InputStream contents) throws CoreException
	{
		if ((resource != null) && !resource.exists())
		{
			// IFile.create and IFolder.create need an existing parent, so the parent chain is
			// built before this resource.
			if (!(resource.getParent().exists()))
				createPath(resource.getParent(), monitor, contents);
			switch (resource.getType())
			{
				case IResource.FILE :
					((IFile) resource).create(contents, true, monitor);
					break;
				case IResource.FOLDER :
					((IFolder) resource).create(IResource.NONE, true, monitor);
				case IResource.PROJECT :
				case IResource.ROOT :
					break;
				default :
					break;
			}
		}
	}
	
	// Update our model from the selected data
	
	private boolean updateModel()
	{
		
		// Returns false without changes when no file is selected, which keeps the dialog open.
		FileType logicalFile = getSelectedFile();
		if (logicalFile == null)
			return false;

		// The selected file's relative path is used both to name the script and as the extension's
		// output path.
		String templateNameOnly = logicalFile.getRelativePath();
		try
		{
			this.generateExtension = ExtensionPointUtility.createDefaultGenerateExtensionType();
			
			// The plug-in name is read from the bundle symbolic-name header of the target
			// project's manifest.
			String pluginName = ManifestUtility.getHeader(ManifestUtility.getManifest(project), Constants.BUNDLE_SYMBOLICNAME);
		
			// This project name also selects the workspace project the contents are copied from.
			String projectName = getSelectedProject().getDisplayName();
			
			generateExtension.setExtensionClass("com.ibm.etools.mft.pattern.support.php.PhpPatternInstanceTransform");
		
			// Template script path within the pattern plug-in
			
			String script = "templates/" + projectName + "/" + templateNameOnly + ".php";
			// Drops a leading dot from any path segment, so "templates/Src/.project.php" becomes
			// "templates/Src/project.php".
			script = script.replace("/.", "/");
			
			ExtensionPointUtility.setPlugin(generateExtension, pluginName);
			ExtensionPointUtility.setScript(generateExtension, script);
		
			ExtensionPointUtility.setProjectName(generateExtension, projectName);
			ExtensionPointUtility.setOutputPath(generateExtension, templateNameOnly);
		
			final IProgressMonitor monitor = new NullProgressMonitor();
			
			// The script path is resolved inside the target project, the same location the
			// extension's script points at.
			final IFile toFile = project.getFile(script);

			// A user has selected "OK", but the file already exists in the nature project.

			if (toFile.exists())
			{

				MessageBox overwriteQuestion = new MessageBox(this.shlGroup, SWT.ICON_QUESTION | SWT.YES
						| SWT.NO);
				overwriteQuestion.setText(Editor.templateExistsTitle);
				overwriteQuestion.setMessage(Editor.templateExists);

				int response = overwriteQuestion.open();

				// NO keeps the dialog open with nothing copied; YES goes on to overwrite.
				if (response == SWT.NO)
				{
					return false;
				}
			}
			
			// Copy external to pattern project resource
			if (toFile.exists())
			{
				// createPath skips resources that already exist, so the old file must be removed
				// before it can be recreated with the new contents.
				toFile.delete(true, monitor);
			}
			
			IProject fromProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		
			// Contents come from the same relative path inside the workspace project named by the
			// selected tree root.
			createPath(toFile, monitor,
				(fromProject.getFile(templateNameOnly)).getContents());
			
			// When ModelUtility.isProjectFile reports false, the selected file entry is disabled
			// in the model.
			if (!ModelUtility.isProjectFile(logicalFile))
			{
				logicalFile.setEnabled(false);
			}
			
			ProjectsPage projectsPage = captureEditor.getProjectsPage();
			if(projectsPage != null)
			{
				// Refreshes the projects tree and marks the page dirty so the editor reflects the
				// change and offers to save.
				projectsPage.tickTree();
				projectsPage.setDirty(true);
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return true;
		
	}

	/**
	 * OK is enabled only for a selected file whose relative path does not end in .msgflow or
	 * .subflow. For example, "a/b.esql" enables it and "a/b.subflow" does not.
	 */
	private void setEnabledState()
	{
		FileType logicalFile = getSelectedFile();
		
		boolean enabled = false;
		if (logicalFile != null)
		{
			String path = logicalFile.getRelativePath();
			enabled = !(path.endsWith(".msgflow") || path.endsWith(".subflow"));
		}
		
		btnOk.setEnabled(enabled);
		
	}
	
}
