/*
 * Unpacks an enterprise archive from the file system into the workspace when the wizard finishes.
 * Each top-level .jar or .war entry becomes a project of its own, and every other file goes into
 * the EAR project named on the single page. A module holding META-INF/ejb-jar.xml has its content
 * placed in the EJB default source folder and gets the Java and EJB natures and a build path; any
 * other module is copied to the top of its project with no nature set. The import runs as one
 * workspace operation, after which addJarsToClasspath lets subclasses finish the setup.
 */
package com.ibm.etools.ear.earproject.wizard;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;

/**
 * Creates an example application from an enterprise archive (EAR) shipped with a plug-in: an EAR
 * project holding the archive's application files and a project per module; an EJB module
 * (.jar) becomes an EJB project with its content in ejbModule, another module a project with
 * its content at the top. Subclasses then set up the projects' build paths.
 */
public class EARExampleCreationWizard extends Wizard implements INewWizard {

	/**
	 * A file-system path, checked for an existing file only when the wizard finishes.
	 */
	protected String earFilePath;
	protected IWorkbench workbench;
	protected ProjectPage page;

	public EARExampleCreationWizard(String earFilePath) {
		this.earFilePath = earFilePath;
		setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		setWindowTitle(getExampleWindowTitle());
	}

	protected String getExampleWindowTitle() {
		return "Example"; //$NON-NLS-1$
	}

	protected String getExampleInitialProjectName() {
		return "Example"; //$NON-NLS-1$
	}

	/** Sets up the build paths of the created projects; nothing by default. */
	protected void addJarsToClasspath() {
	}

	public String getEarFilePath() {
		return earFilePath;
	}

	public void addPages() {
		page = new ProjectPage();
		addPage(page);
	}

	public boolean performFinish() {
		final String projectName = page.getProjectName();
		final File ear = new File(earFilePath);
		if (!ear.isFile()) {
			// The page shows the error and the wizard stays open.
			page.setErrorMessage("The example archive " + earFilePath + " was not found."); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		try {
			// Not forked and not cancelable: the import runs in the UI thread with a progress
			// monitor, and the workspace operation batches its resource changes.
			getContainer().run(false, false, new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException {
					try {
						importEar(ear, projectName, monitor);
					} catch (IOException e) {
						// An IOException cannot pass execute's throws clause, so it is wrapped;
						// the operation wraps a CoreException itself, and both reach the same
						// catch below.
						throw new InvocationTargetException(e);
					}
				}
			});
		} catch (InvocationTargetException e) {
			page.setErrorMessage(String.valueOf(e.getTargetException().getMessage()));
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		// Runs only after a successful import, outside the workspace operation.
		addJarsToClasspath();
		return true;
	}

	/** Creates the EAR project and a project per module of the archive. */
	public void importEar(File ear, String earProjectName, IProgressMonitor monitor) throws IOException, CoreException {
		IProject earProject = createProject(earProjectName, monitor);
		ZipFile zip = new ZipFile(ear);
		try {
			java.util.Enumeration entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				// Directory entries are skipped because write creates the folders each file needs.
				if (entry.isDirectory())
					continue;
				String name = entry.getName();
				InputStream in = zip.getInputStream(entry);
				try {
					// Only archives at the top of the EAR become modules: "Shop.jar" makes a
					// project Shop, while "lib/util.jar" and "META-INF/application.xml" are copied
					// as files into the EAR project.
					if (name.indexOf('/') < 0 && (name.endsWith(".jar") || name.endsWith(".war"))) //$NON-NLS-1$ //$NON-NLS-2$
						importModule(name, in, monitor);
					else
						write(earProject, name, read(in), monitor);
				} finally {
					in.close();
				}
			}
		} finally {
			zip.close();
		}
	}

	protected void importModule(String fileName, InputStream moduleIn, IProgressMonitor monitor) throws IOException, CoreException {
		// Drops the four-character extension, so "Orders.war" names the project Orders.
		String projectName = fileName.substring(0, fileName.length() - 4);
		IProject project = createProject(projectName, monitor);
		boolean ejb = false;
		IContainer root = project;
		// The module is held in memory because it is read twice: once to find out whether it is an
		// EJB module, and once to copy its entries.
		byte[] module = read(moduleIn);
		ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(module));
		for (ZipEntry e = zin.getNextEntry(); e != null; e = zin.getNextEntry())
			if ("META-INF/ejb-jar.xml".equals(e.getName())) //$NON-NLS-1$
				ejb = true;
		zin.close();
		if (ejb)
			root = project.getFolder(EJBNatureRuntime.DEFAULT_SOURCE_FOLDER);
		zin = new ZipInputStream(new ByteArrayInputStream(module));
		for (ZipEntry e = zin.getNextEntry(); e != null; e = zin.getNextEntry())
			if (!e.isDirectory())
				write(root, e.getName(), read(zin), monitor);
		zin.close();
		if (ejb) {
			IProjectDescription description = project.getDescription();
			// Replaces any natures the project already had with exactly these two.
			description.setNatureIds(new String[] { JavaCore.NATURE_ID, EJBNatureRuntime.NATURE_ID });
			project.setDescription(description, monitor);
			IJavaProject javaProject = JavaCore.create(project);
			// The build path becomes the module's source folder plus the default JRE container.
			javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(root.getFullPath()),
					JavaRuntime.getDefaultJREContainerEntry() }, monitor);
		}
	}

	protected static IProject createProject(String name, IProgressMonitor monitor) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// An existing project of the same name is reused and opened if closed; files from the
		// archive then overwrite its files at the same paths.
		if (!project.exists())
			project.create(monitor);
		if (!project.isOpen())
			project.open(monitor);
		return project;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Copies in 8 KB chunks until read signals the end of the stream with -1.
		for (int n = in.read(buffer); n > 0; n = in.read(buffer))
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static void write(IContainer root, String path, byte[] content, IProgressMonitor monitor) throws CoreException {
		IFile file = root.getFile(new Path(path));
		createFolders(file.getParent(), monitor);
		// An existing file is overwritten without keeping local history.
		if (file.exists())
			file.setContents(new ByteArrayInputStream(content), true, false, monitor);
		else
			file.create(new ByteArrayInputStream(content), true, monitor);
	}

	private static void createFolders(IContainer folder, IProgressMonitor monitor) throws CoreException {
		// Creates missing folders from the outermost one down; for "a/b/c.txt" in a new project, a
		// is made first, then a/b. It stops at the project or at the first folder that exists.
		if (folder instanceof IFolder && !folder.exists()) {
			createFolders(folder.getParent(), monitor);
			((IFolder) folder).create(true, true, monitor);
		}
	}

	/** The page naming the example's EAR project. */
	protected class ProjectPage extends WizardPage {
		private Text nameText;

		ProjectPage() {
			super("exampleProjectPage"); //$NON-NLS-1$
			setTitle(getExampleWindowTitle());
			setDescription("Enter the name of the example's enterprise application project."); //$NON-NLS-1$
		}

		public void createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout(2, false));
			new Label(composite, SWT.NONE).setText("Project name:"); //$NON-NLS-1$
			nameText = new Text(composite, SWT.BORDER);
			nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			nameText.setText(getExampleInitialProjectName());
			// Revalidates the name on every keystroke.
			nameText.addModifyListener(e -> validate());
			setControl(composite);
			validate();
		}

		private void validate() {
			String name = getProjectName();
			// Checks only that the text is a legal project name, so the name of an existing
			// project passes and createProject reuses that project.
			org.eclipse.core.runtime.IStatus status = ResourcesPlugin.getWorkspace().validateName(name, org.eclipse.core.resources.IResource.PROJECT);
			setErrorMessage(status.isOK() ? null : status.getMessage());
			// Finish is enabled only while the name is valid.
			setPageComplete(status.isOK());
		}

		public String getProjectName() {
			// Before the controls exist this answers the initial name; afterwards it answers the
			// trimmed text.
			return nameText == null ? getExampleInitialProjectName() : nameText.getText().trim();
		}
	}
}
