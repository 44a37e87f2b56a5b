package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.widgets.EditorWidgetFactory;
import com.ibm.etools.mft.node.NodeToolingStrings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * One row of the node editor's values group (a three-column grid): a label, the text field holding
 * a user class name and an Import button. Import (handled by the subclass) picks a Java source
 * file, copies it into the node project's source folder under its package, and checks the built
 * class implements the interface the subclass expects. This base holds the shared file helpers.
 */
public abstract class CustomClassComposite {

	private static final Pattern PACKAGE = Pattern.compile("^\\s*package\\s+([\\w.]+)\\s*;"); //$NON-NLS-1$

	protected final Composite parent;

	protected final Text text;

	/** The file the last copyFile wrote, removed again by deleteFile when the check fails. */
	private File copiedFile;

	public CustomClassComposite(EditorWidgetFactory widgetFactory, Composite parent, String label) {
		this.parent = parent;
		widgetFactory.createLabel(parent, label);
		text = widgetFactory.createText(parent, ""); //$NON-NLS-1$
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button importButton = widgetFactory.createButton(parent,
				NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_importButton, SWT.PUSH);
		importButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				handleImport();
			}
		});
	}

	/** Picks, places and checks a class for the text field. */
	protected abstract void handleImport();

	/** The field holding the class name. */
	public Text getText() {
		return text;
	}

	/** The project of the file open in the active editor, or null. */
	protected IProject getActiveProject() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window != null ? window.getActivePage() : null;
		IEditorPart editor = page != null ? page.getActiveEditor() : null;
		IEditorInput input = editor != null ? editor.getEditorInput() : null;
		return input instanceof IFileEditorInput ? ((IFileEditorInput) input).getFile().getProject() : null;
	}

	/**
	 * File-system path of the project's first Java source folder; the project folder itself when
	 * the project has no Java source folder.
	 */
	public static String getJavaSourceDirectory(IProject project) {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null && javaProject.exists()) {
				for (IClasspathEntry entry : javaProject.getRawClasspath()) {
					if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
						IPath location = locationOf(entry.getPath());
						if (location != null) {
							return location.toOSString();
						}
					}
				}
			}
		} catch (JavaModelException e) {
			// no Java nature: fall back to the project folder
		}
		return project.getLocation().toOSString();
	}

	/** File-system path of the project's Java output folder (where the imported class is built). */
	protected String getJavaOutputDirectory(IProject project) throws JavaModelException {
		IPath location = locationOf(JavaCore.create(project).getOutputLocation());
		return location != null ? location.toOSString() : project.getLocation().toOSString();
	}

	private static IPath locationOf(IPath workspacePath) {
		IResource resource = workspacePath.segmentCount() == 1
				? ResourcesPlugin.getWorkspace().getRoot().getProject(workspacePath.segment(0))
				: (IResource) ResourcesPlugin.getWorkspace().getRoot().getFolder(workspacePath);
		return resource.getLocation();
	}

	/** Asks for a .java file, starting in the given folder; null when cancelled. */
	protected String getJavaFile(String startFolder) {
		FileDialog dialog = new FileDialog(parent.getShell(), SWT.OPEN);
		dialog.setFilterExtensions(new String[] { "*.java" }); //$NON-NLS-1$
		dialog.setFilterPath(startFolder);
		return dialog.open();
	}

	/** The package a Java source file declares, or null for the default package. */
	protected String getPackageName(File javaFile) throws IOException {
		try (BufferedReader reader = new BufferedReader(new FileReader(javaFile))) {
			for (String line; (line = reader.readLine()) != null;) {
				Matcher m = PACKAGE.matcher(line);
				if (m.find()) {
					return m.group(1);
				}
			}
		}
		return null;
	}

	/** Copies the file into the folder (created when missing); true when copied. */
	protected boolean copyFile(File source, String targetFolder) throws IOException {
		File folder = new File(targetFolder);
		if (!folder.isDirectory() && !folder.mkdirs()) {
			return false;
		}
		File target = new File(folder, source.getName());
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		copiedFile = target;
		return true;
	}

	/**
	 * Removes the file the last copyFile put into folder, then folder itself and its parents up to
	 * and including stopFolder while they are left empty.
	 */
	protected void deleteFile(String folder, String stopFolder) {
		if (copiedFile == null || !copiedFile.getParentFile().equals(new File(folder))) {
			return;
		}
		copiedFile.delete();
		copiedFile = null;
		File stop = new File(stopFolder);
		for (File dir = new File(folder); dir != null; dir = dir.getParentFile()) {
			String[] left = dir.list();
			if (left == null || left.length > 0 || !dir.delete() || dir.equals(stop)) {
				break;
			}
		}
	}
}
