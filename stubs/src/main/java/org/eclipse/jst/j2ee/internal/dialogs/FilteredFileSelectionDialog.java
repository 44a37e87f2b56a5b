// Stand-in for Web Tools' J2EE UI file selection dialog (org.eclipse.jst.j2ee.ui, which Maven Central does
// not serve): a workbench tree of the input's folders and the files with the given extensions; OK is enabled
// once a matching file (or, with multiple selection, only matching files) is chosen.
package org.eclipse.jst.j2ee.internal.dialogs;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class FilteredFileSelectionDialog extends ElementTreeSelectionDialog {

	public FilteredFileSelectionDialog(Shell parent, String title, String message, final String[] extensions, boolean allowMultiple) {
		super(parent, new WorkbenchLabelProvider(), new BaseWorkbenchContentProvider());
		setTitle(title);
		setMessage(message);
		setAllowMultiple(allowMultiple);
		addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				return element instanceof IContainer || element instanceof IFile && matches((IFile) element, extensions);
			}
		});
		setValidator(selection -> {
			boolean ok = selection.length > 0;
			for (Object o : selection)
				ok &= o instanceof IFile && matches((IFile) o, extensions);
			return new Status(ok ? IStatus.OK : IStatus.ERROR, "org.eclipse.jst.j2ee.ui", ok ? "" : message); //$NON-NLS-1$ //$NON-NLS-2$
		});
	}

	static boolean matches(IFile file, String[] extensions) {
		if (extensions == null || extensions.length == 0)
			return true;
		for (String ext : extensions)
			if (ext.equalsIgnoreCase(file.getFileExtension()))
				return true;
		return false;
	}
}
