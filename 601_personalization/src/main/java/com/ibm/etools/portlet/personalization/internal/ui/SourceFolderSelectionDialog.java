/*
 * Shows a tree of the workspace's Java elements from which the user picks a source folder. The
 * constructor sets the JDT label provider, content provider and sorter, installs a filter, and
 * uses the workspace root's Java model as input, so the tree starts at the model and descends
 * through projects. The filter keeps package fragment roots only when they hold source, and keeps
 * the model and projects by type, so packages and other elements below a root are hidden.
 */
package com.ibm.etools.portlet.personalization.internal.ui;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaElementSorter;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class SourceFolderSelectionDialog extends ElementTreeSelectionDialog {

	private class MyViewerFilter extends ViewerFilter {
		
		private Class[] acceptedTypes;
		
		public MyViewerFilter(Class[] types) {
			acceptedTypes = types;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			// Roots are checked by kind before the type list because IPackageFragmentRoot is also
			// an accepted type and would otherwise let non-source roots through. If a root's kind
			// can't be read, the error is logged and the root is hidden.
			if (element instanceof IPackageFragmentRoot) {
				IPackageFragmentRoot root = (IPackageFragmentRoot) element;
				
				try {
					if (root.getKind() == IPackageFragmentRoot.K_SOURCE)
						return true;
					else
						return false;
				}
				catch (JavaModelException e) {
					PznPlugin.getLogger().log(e);
					return false;
				}
			}
			for (int i = 0; i < acceptedTypes.length; i++) {
				if (acceptedTypes[i].isInstance(element))
					return true;
			}
			
			return false;
		}

	}

	public SourceFolderSelectionDialog(Shell parent) {
		super(parent, new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT), new StandardJavaElementContentProvider());
		setSorter(new JavaElementSorter());
		setTitle(PersonalizationUI.SourceFolderSelectionDialog_title);
		setMessage(PersonalizationUI.SourceFolderSelectionDialog_desc);
		
		// Without IJavaModel and IJavaProject here, the tree would hide the levels above the
		// source folders and show nothing.
		Class[] acceptedClasses = new Class[] { IJavaModel.class, IPackageFragmentRoot.class, IJavaProject.class }; 
		addFilter(new MyViewerFilter(acceptedClasses));
		setInput(JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()));
	}
}
