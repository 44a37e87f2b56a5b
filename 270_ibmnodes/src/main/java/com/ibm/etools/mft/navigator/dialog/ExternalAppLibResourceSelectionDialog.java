package com.ibm.etools.mft.navigator.dialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Resource selection for a project that may use application libraries: offers the files with the
 * supported extensions of the project and of the projects it references. A library qualification
 * group (title, details, check box) is shown when a subclass gives it a check box text.
 */
public class ExternalAppLibResourceSelectionDialog extends ExternalResourceSelectionDialog {

	private final IProject project;

	private boolean libraryQualified;

	public ExternalAppLibResourceSelectionDialog(IProject project, Object propertyEditor, org.eclipse.swt.graphics.Image image,
			boolean supportsNamespaceDetails, boolean hasAssociatedImportWizard) {
		super((List) null, propertyEditor, image, supportsNamespaceDetails, hasAssociatedImportWizard);
		this.project = project;
	}

	/** Comma-separated file extensions offered; "" offers every file. */
	protected String getSupportedExtensions() {
		return ""; //$NON-NLS-1$
	}

	protected String getLibraryQualificationGroupTitle() {
		return ""; //$NON-NLS-1$
	}

	protected String getLibraryQualificationGroupDetails() {
		return ""; //$NON-NLS-1$
	}

	protected String getLibraryQualificationGroupCheckboxText() {
		return ""; //$NON-NLS-1$
	}

	/** Whether the user asked to qualify the chosen resource with its library. */
	public boolean isLibraryQualified() {
		return libraryQualified;
	}

	/**
	 * The library that the chosen file is to be qualified with: its project when the user asked for
	 * library qualification and the file is in a library the project references; else null.
	 */
	public IProject getQualifiedLibrary() {
		IFile file = getSelectedFile();
		if (!libraryQualified || file == null || file.getProject().equals(project)) {
			return null;
		}
		return file.getProject();
	}

	/** The files offered, as FileResourceTreeNodes. */
	protected List getFiles() {
		List<IFile> files = new ArrayList<IFile>();
		if (project == null || !project.isAccessible()) {
			return files;
		}
		String supported = getSupportedExtensions();
		List<String> extensions = supported == null || supported.trim().length() == 0 ? null
				: Arrays.asList(supported.trim().toLowerCase().split("\\s*,\\s*")); //$NON-NLS-1$
		try {
			collect(project, extensions, files);
			for (IProject library : project.getReferencedProjects()) {
				if (library.isAccessible()) {
					collect(library, extensions, files);
				}
			}
		} catch (CoreException e) {
			// an unreadable project offers what was collected so far
		}
		List<FileResourceTreeNode> nodes = new ArrayList<FileResourceTreeNode>();
		for (IFile file : files) {
			nodes.add(new FileResourceTreeNode(file));
		}
		return nodes;
	}

	private static void collect(IContainer container, List<String> extensions, List<IFile> files) throws CoreException {
		for (IResource member : container.members()) {
			if (member instanceof IContainer) {
				if (!member.isDerived() && !member.getName().startsWith(".")) { //$NON-NLS-1$
					collect((IContainer) member, extensions, files);
				}
			} else if (member instanceof IFile && (extensions == null
					|| (member.getFileExtension() != null && extensions.contains(member.getFileExtension().toLowerCase())))) {
				files.add((IFile) member);
			}
		}
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		String checkboxText = getLibraryQualificationGroupCheckboxText();
		if (checkboxText != null && checkboxText.length() > 0) {
			Group group = new Group(area, SWT.NONE);
			group.setText(getLibraryQualificationGroupTitle());
			group.setLayout(new GridLayout(1, false));
			group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			new Label(group, SWT.WRAP).setText(getLibraryQualificationGroupDetails());
			final Button check = new Button(group, SWT.CHECK);
			check.setText(checkboxText);
			check.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					libraryQualified = check.getSelection();
				}
			});
		}
		return area;
	}
}
