/*
 * Shows a tree of java.io.File objects in which only directories and files ending in ".bms" (any
 * case) appear. The content provider lists each directory's children, the filter drops other
 * regular files and any non-File element, the sorter puts directories ahead of files, and the
 * label provider supplies names and icons. The validator decides from the current selection
 * whether it is acceptable. Top-level entries come from getElements, which returns children only
 * when the dialog input is itself a File directory.
 */
package com.ibm.etools.terminal.bms.assign;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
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
 * Specialized <code>ElementTreeSelectionDialog</code> that 
 * filters out all <code>File</code>s that are not of type 
 * "bms".
 */
public class BMSProjectFileSelectionDialog extends ElementTreeSelectionDialog {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * multiSelect lets more than one element be accepted at once; acceptFolders lets a directory
	 * count as a valid choice rather than only a regular file.
	 */
	public BMSProjectFileSelectionDialog(Shell parent, boolean multiSelect, boolean acceptFolders) {
		super(parent, new FileLabelProvider(), new FileContentProvider());
		setSorter(new FileViewerSorter());
		addFilter(new FileBMSFileFilter());
		setValidator(new FileSelectionValidator(multiSelect, acceptFolders));
	}

	/**
	 * Returns true if the file name has a bms extension.
	 */
	private static boolean isBMSFile(File f) {
		String name = f.getName();
		int i = name.lastIndexOf('.');
		// Only the text after the last dot is compared, so "MAP1.BMS" passes, "a.bms.bak" fails,
		// and names with no dot or ending in a dot ("x.") fail.
		return (i != -1) && "bms".equalsIgnoreCase(name.substring(i + 1));
	}

	/**
	 * Selection validator for <code>File</code>s.
	 */
	private static class FileSelectionValidator implements ISelectionStatusValidator {

		private boolean fMultiSelect;
		private boolean fAcceptFolders;

		public FileSelectionValidator(boolean multiSelect, boolean acceptFolders) {
			fMultiSelect = multiSelect;
			fAcceptFolders = acceptFolders;
		}

		public IStatus validate(Object[] selection) {
			int nSelected = selection.length;
			// An empty selection, or several elements when multiSelect is off, gives an ERROR
			// status with an empty message.
			if (nSelected == 0 || (nSelected > 1 && !fMultiSelect)) {
				return new Status(IStatus.ERROR, "com.ibm.etools.terminal.common.TerminalPlugin", 0, "", null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			for (int i = 0; i < selection.length; i++) {
				Object o = selection[i];
				// Elements that are not File objects are skipped, so they never cause an error.
				if (o instanceof File) {
					File f = (File) o;
					// isFile is false for directories and also for paths that no longer exist, so
					// both are rejected when folders are not accepted.
					if (!fAcceptFolders && !f.isFile()) {
						return new Status(IStatus.ERROR, "com.ibm.etools.terminal.common.TerminalPlugin", 0, "", null); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
			return new Status(IStatus.OK, "com.ibm.etools.terminal.common.TerminalPlugin", 0, "", null); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * File sorter that sorts alphabetically with folders appearing first.
	 */
	private static class FileViewerSorter extends ViewerSorter {
		/**
		 * ViewerSorter compares categories before labels, so directories and non-File elements (0)
		 * come before regular files (1), each group then ordered by label.
		 */
		public int category(Object element) {
			if (element instanceof File) {
				File f = (File) element;
				if (f.isFile()) {
					return 1;
				}
			}
			return 0;
		}
	}

	/**
	 * File viewer filter that keeps folders and bms files only
	 */
	private static class FileBMSFileFilter extends ViewerFilter {

		public boolean select(Viewer viewer, Object parent, Object element) {
			if (element instanceof File) {
				File f = (File) element;
				if (f.isFile()) {
					return isBMSFile(f);
				}
				return true;
			}
			return false;
		}
	}

	/**
	 * A content provider for file in a file system
	 */
	private static class FileContentProvider implements ITreeContentProvider {

		private final Object[] EMPTY = new Object[0];

		public Object[] getChildren(Object element) {
			if (element instanceof File) {
				File container = (File) element;
				// listFiles returns null for a non-directory or when the directory cannot be read;
				// that case becomes an empty array.
				File[] files = container.listFiles();
				if (files != null) {
					return files;
				}
			}
			return EMPTY;
		}

		public Object getParent(Object element) {
			if (element instanceof File) {
				return ((File) element).getParentFile();
			}
			return null;
		}

		public boolean hasChildren(Object element) {
			// This lists the directory on every call and counts every entry before the viewer's
			// filter runs, so a folder with no .bms files can still report children.
			return getChildren(element).length > 0;
		}

		public Object[] getElements(Object element) {
			// Top-level entries are the input directory's own children, so the input itself is not
			// shown as a node.
			return getChildren(element);
		}

		public void dispose() {
			// nothing to do
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// nothing to do
		}
	}

	/**
	 * Specify labels for a file system.
	 */
	private static class FileLabelProvider extends LabelProvider {

		private final Image IMG_FOLDER;
		private final Image IMG_BMS_FILE;

		public FileLabelProvider() {
			// Icons are workbench shared images, so a running workbench is required.
			ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
			IMG_FOLDER = sharedImages.getImage(ISharedImages.IMG_OBJ_FOLDER);
			IMG_BMS_FILE = sharedImages.getImage(ISharedImages.IMG_OBJ_FILE);
		}

		public Image getImage(Object element) {
			if (element instanceof File) {
				File f = (File) element;
				if (f.isDirectory()) {
					return IMG_FOLDER;
				} else {
					// Any non-directory, including a path that no longer exists, gets the generic
					// file icon.
					return IMG_BMS_FILE;
				}
			}
			return null;
		}

		public String getText(Object element) {
			if (element instanceof File) {
				File f = (File) element;
				return f.getName();
			}
			// Non-File elements fall back to LabelProvider's default text.
			return super.getText(element);
		}
	}
}
