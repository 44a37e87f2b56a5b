package com.ibm.etools.sfm.dialogs;

import com.ibm.etools.sfm.generator.INeoRuntimeProvider;
import com.ibm.etools.sfm.generator.NeoGenerationInfoPacket;
import com.ibm.etools.terminal.common.util.AssertUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * Tree dialog over java.io.File elements that shows folders and .wsdl files. On OK it maps the
 * chosen file to a workspace project and WSDL resource and loads a generation packet for it.
 */
public class DeployFileSelectionDialog extends ElementTreeSelectionDialog {

	public static final String copyright =
		"Licensed Materials - Property of IBM " + 
		"5724-B75 " + 
		"AIMCSFM00 " +
		"(C) Copyright IBM Corp. 2003, 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp.";
	
	private IProject chosenProject;
	private IFile chosenWSDL;

	private IFile chosenFlow;
	private IPath targetPath;
	private NeoGenerationInfoPacket generationPacket;
	private INeoRuntimeProvider[] extensionProviders;
	private String targetDirectory;
		

	public DeployFileSelectionDialog(Shell parent, boolean allowMultiple, boolean allowFolders) {
		super(parent, new FileLabelProvider(), new FileContentProvider());
		setSorter(new FileViewerSorter());
		addFilter(new FileWSDLFileFilter());
		// allowMultiple and allowFolders are used only by the validator.
		setValidator(new FileSelectionValidator(allowMultiple, allowFolders));
	}
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// Nothing in this method enables OK again.
		getOkButton().setEnabled(false);

		// reset the generation packet and all data
		generationPacket = null;
		// Results of an earlier OK are cleared. If no project matches or the packet fails to load,
		// the project, flow, paths and packet getters return null.
		chosenProject = null;
		chosenFlow = null;
		targetPath = null;
		generationPacket = null;
		targetDirectory = null;

		// the selected file
		File file = (File) getResult()[0];
		//path of WSDL file
		IPath path = new Path(file.getPath()).makeAbsolute();
		//Explore its segments to find a corresponding fitting project in the workbench.
		for (int i = 0; i < path.segmentCount(); i++) {
			// Segments are tried from the root and the first segment that names a workspace
			// project wins. For /ws/Proj/svc/a.wsdl, "ws" is tried before "Proj".
			String projName = path.segment(i);
			IProject proj = findProject(projName);
			if (null != proj) {
				chosenProject = proj;
				break;
			}
		}
		// now get hold of the WSDL resource corresponding to the given file:
		if (chosenProject != null) {
			IPath projectLocation = chosenProject.getLocation();
			// Removes the leading segments shared with the project location to get a
			// project-relative path. For /ws/Proj/svc/a.wsdl and location /ws/Proj, 2 segments
			// match, leaving svc/a.wsdl.
			IPath wsdlLocation = path.removeFirstSegments(path.matchingFirstSegments(projectLocation));
			chosenWSDL = chosenProject.getFile(wsdlLocation);
			// ok at this point we have the project, and the WSDL. can we load
			// up all the data?
			targetPath = chosenWSDL.getParent().getFullPath();
			// targetPath is the workspace path of the WSDL's folder; targetDirectory is the
			// file-system path of the same folder.
			targetDirectory = chosenWSDL.getParent().getLocation().toOSString();

			NeoGenerationInfoPacket packet = new NeoGenerationInfoPacket();
			// extensionProviders is passed exactly as set through setExtensionProviders, which may
			// be never. The flow and packet are stored only when loading succeeds.
			if (packet.loadGenerationPacket(chosenProject, chosenWSDL, chosenWSDL.getName(), extensionProviders)) {
				setChosenFlow(packet.getChosenFlow());
				generationPacket = packet;
			}
		}

		// Runs last, so all getters are filled before the dialog closes.
		super.okPressed();
	}
	private IProject findProject(String projName) {
		IProject proj = null;
		IProject[] projects = getProjects();
		// The workspace is expected to hold at least one project.
		AssertUtil.Assert(projects != null && projects.length > 0, "NeoRuntimeGeneratorPage.setInitialValues-expecting valid project list"); //$NON-NLS-1$

		for (int i = 0; i < projects.length; i++) {
			String name = projects[i].getName();
			// Project names must match exactly, including case.
			if (name.equals(projName)) {
				proj = projects[i];
				break;
			}
		}
		return proj;
	}
	private IProject[] getProjects() {
		return ResourcesPlugin.getWorkspace().getRoot().getProjects();
	}
	/**
	 * Returns the extensionProviders.
	 * @return INeoRuntimeProvider[]
	 */
	public INeoRuntimeProvider[] getExtensionProviders() {
		return extensionProviders;
	}
	/**
	 * Sets the extensionProviders.
	 * @param extensionProviders The extensionProviders to set
	 */
	public void setExtensionProviders(INeoRuntimeProvider[] extensionProviders) {
		this.extensionProviders = extensionProviders;
	}

	/**
	 * Returns the chosenFlow.
	 * @return IFile
	 */
	public IFile getChosenFlow() {
		return chosenFlow;
	}
	/**
	 * Sets the chosenFlow.
	 * @param chosenFlow The chosenFlow to set
	 */
	public void setChosenFlow(IFile chosenFlow) {
		this.chosenFlow = chosenFlow;
	}

	/**
	 * Returns the chosenProject.
	 * @return IProject
	 */
	public IProject getChosenProject() {
		return chosenProject;
	}
	/**
	 * Sets the chosenProject.
	 * @param chosenProject The chosenProject to set
	 */
	public void setChosenProject(IProject chosenProject) {
		this.chosenProject = chosenProject;
	}

	/**
	 * Returns the chosenWSDL.
	 * @return IFile
	 */
	public IFile getChosenWSDL() {
		return chosenWSDL;
	}
	/**
	 * Sets the chosenWSDL.
	 * @param chosenWSDL The chosenWSDL to set
	 */
	public void setChosenWSDL(IFile chosenWSDL) {
		this.chosenWSDL = chosenWSDL;
	}

	/**
	 * Returns the generationPacket.
	 * @return NeoGenerationInfoPacket
	 */
	public NeoGenerationInfoPacket getGenerationPacket() {
		return generationPacket;
	}
	/**
	 * Sets the generationPacket.
	 * @param generationPacket The generationPacket to set
	 */
	public void setGenerationPacket(NeoGenerationInfoPacket generationPacket) {
		this.generationPacket = generationPacket;
	}

	/**
	 * Returns the targetDirectory.
	 * @return String
	 */
	public String getTargetDirectory() {
		return targetDirectory;
	}
	/**
	 * Sets the targetDirectory.
	 * @param targetDirectory The targetDirectory to set
	 */
	public void setTargetDirectory(String targetDirectory) {
		this.targetDirectory = targetDirectory;
	}

	/**
	 * Returns the targetPath.
	 * @return IPath
	 */
	public IPath getTargetPath() {
		return targetPath;
	}
	/**
	 * Sets the targetPath.
	 * @param targetPath The targetPath to set
	 */
	public void setTargetPath(IPath targetPath) {
		this.targetPath = targetPath;
	}
	
	private static class FileWSDLFileFilter extends ViewerFilter {
		public FileWSDLFileFilter() {
		}
		/*
		 * @see ViewerFilter#select(Viewer, Object, Object)
		 */
		public boolean select(Viewer viewer, Object parent, Object element) {
			// Elements that are not Files are hidden. Every folder is shown, even one holding no
			// WSDL file.
			if (element instanceof File) {
				File file = (File) element;
				if (file.isFile()) {
					return isWSDLFile(file);
				} else { // is a folder
					return true;
				}
			}
			return false;
		}

	}
	private static boolean isWSDLFile(File file) {
		String fileName = file.getName();
		// Only the text after the last dot is compared, ignoring case. "a.WSDL" matches;
		// "a.wsdl.bak" and "wsdl" do not.
		int index = fileName.lastIndexOf('.');
		if (index != -1) {
			String ext = fileName.substring(index + 1);
			if ("wsdl".equalsIgnoreCase(ext)) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}
	private static class FileViewerSorter extends ViewerSorter {
		/*
		 * @see ViewerSorter#category(Object)
		 */
		public int category(Object element) {
			// Directories and non-File elements fall in category 0 and files in category 1, so
			// folders sort before files.
			if (element instanceof File) {
				if (((File) element).isFile()) {
					// Files should be after directories
					return 1;
				}
			}
			return 0;
		}
	}

	private static class FileSelectionValidator implements ISelectionStatusValidator {

		private boolean fMultiSelect;
		private boolean fAcceptFolders;

		public FileSelectionValidator(boolean allowMultiple, boolean allowFolders) {
			fMultiSelect = allowMultiple;
			fAcceptFolders = allowFolders;
		}

		/*
		 * @see ISelectionStatusValidator#validate(Object[])
		 */
		public IStatus validate(Object[] selection) {
			int nSelected = selection.length;
			// Rejects an empty selection, and more than one element unless multiple selection was
			// allowed. The error status has an empty message.
			if (nSelected == 0 || (nSelected > 1 && !fMultiSelect)) {
				return new Status(IStatus.ERROR, "com.ibm.etools.sfm", 0, "", null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			for (int i = 0; i < selection.length; i++) {
				Object current = selection[i];
				if (current instanceof File) {
					File file = (File) current;
					// Elements that are not Files pass. isFile is also false for paths that do not
					// exist, so those are rejected along with folders.
					if (!fAcceptFolders && !file.isFile()) {
						return new Status(IStatus.ERROR, "com.ibm.etools.sfm", 0, "", null); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
			return new Status(IStatus.OK, "com.ibm.etools.sfm", 0, "", null); //$NON-NLS-1$ //$NON-NLS-2$
		}

	}
	private static class FileLabelProvider extends LabelProvider {

		private final Image IMG_FOLDER = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
		/**
		 * WSDL files get the generic shared file icon. Elements that are not Files get no image.
		 */
		private final Image IMG_WSDL_FILE = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);

		/*
		 * @see ILabelProvider#getImage(Object)
		 */
		public Image getImage(Object element) {
			if (element instanceof File) {
				if (((File) element).isDirectory()) {
					return IMG_FOLDER;
				} else {
					return IMG_WSDL_FILE;
				}
			}
			return null;
		}

		/*
		 * @see ILabelProvider#getText(Object)
		 */
		public String getText(Object element) {
			if (element instanceof File)
				return ((File) element).getName();
			return super.getText(element);
		}

	}
	private static class FileContentProvider implements ITreeContentProvider {
		private final Object[] EMPTY = new Object[0];
		/*
		 * @see IContentProvider#dispose()
		 */
		public void dispose() {
		}

		/*
		 * @see IContentProvider#inputChanged(Viewer, Object, Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/*
		 * @see ITreeContentProvider#getChildren(Object)
		 */
		public Object[] getChildren(Object element) {
			if (element instanceof File) {
				File folder = (File) element;
				// listFiles returns null for a non-directory or an I/O error; the shared empty
				// array is returned then.
				Object[] result = folder.listFiles();
				if (result != null)
					return result;
			}
			return EMPTY;
		}

		/*
		 * @see ITreeContentProvider#getParent(Object)
		 */
		public Object getParent(Object element) {
			if (element instanceof File) {
				return ((File) element).getParentFile();
			}
			return null;
		}

		/*
		 * @see ITreeContentProvider#hasChildren(Object)
		 */
		public boolean hasChildren(Object element) {
			// The directory is listed again on every call.
			return getChildren(element).length > 0;
		}

		/*
		 * @see ITreeContentProvider#getElements(Object)
		 */
		public Object[] getElements(Object element) {
			// The input is itself a File, and its children become the tree's roots.
			return getChildren(element);
		}

	}
}
