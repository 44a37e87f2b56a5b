/*
 * Folder picker for moving the page named fileName. The tree shows workspace resources with files
 * sorted last, hides every file, and keeps a folder only when it sits at or below the document
 * root of the component that owns it. The validator rejects an empty selection and any folder that
 * already holds a file with that name. Only one folder may be picked.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.dialogs;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.osgi.framework.FrameworkUtil;

public class MovePageDialog extends ElementTreeSelectionDialog {

	public MovePageDialog(Shell parent, final String fileName) {
		super(parent, new WorkbenchLabelProvider(), new WorkbenchContentProvider());

		this.setSorter(new ViewerSorter() {
			@Override
			public int category(Object element) {
				// Files get the higher category, so they sort after folders and projects; within a
				// category the sorter's default ordering applies.
				if (element instanceof IFile)
					return 1;
				return 0;
			}
		});

		// we want to limit the user to folders under the document root
		this.addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element instanceof IFile)
					return false;

				if (element instanceof IFolder) {
					// Finds the component owning the folder and its document root. The folder
					// passes when the root's path is a prefix of its own, and that includes the
					// root folder itself.
					IContainer container = Model2Util.getDocumentRootContainer(Model2Util
							.findComponent((IFolder) element));
					if (container.getFullPath().isPrefixOf(((IFolder) element).getFullPath())) {
						return true;
					} else {
						return false;
					}
				}
				// Projects and other elements that are neither files nor folders pass, so the tree
				// can be expanded down to the document root.
				return true;
			}
		});
		
		this.setValidator(new ISelectionStatusValidator() {
			@Override
			public IStatus validate(Object[] selection) {
				
				if (selection != null && selection.length != 0) {
					// With single selection only the first element matters; it is cast to IFolder,
					// and fileName is resolved relative to it.
					IFolder folder = (IFolder) selection[0];
					if (folder.getFile(fileName).exists()) {
						// The ERROR severity is what marks the selection invalid; the status code
						// stays OK.
						return new Status(IStatus.ERROR, FrameworkUtil.getBundle(this.getClass()).getSymbolicName(), IStatus.OK, Messages.MovePageDialog_1, null);
					} else {
						return new Status(IStatus.OK, FrameworkUtil.getBundle(this.getClass()).getSymbolicName(), IStatus.OK, "", null); //$NON-NLS-1$	
					}
				} else {
					return new Status(IStatus.ERROR, FrameworkUtil.getBundle(this.getClass()).getSymbolicName(), IStatus.OK, Messages.MovePageDialog_0, null);
				}
			}});
		

		this.setMessage(Messages.MovePageDialog_3 + fileName + Messages.MovePageDialog_4);
		this.setTitle(Messages.MovePageDialog_5);
		this.setAllowMultiple(false);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Control c = super.createDialogArea(parent);
		
		return c;
	}

}
