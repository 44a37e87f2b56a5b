/*
 * A single-selection tree dialog over an AppLibAwareDFDLMessageDialogTreeRoot. The content
 * provider expands the root into its DFDL schema files and each file into the messages read from
 * it. The label provider names files by workspace path and messages by name and namespace. The
 * validator keeps OK disabled unless exactly one message is selected, and after open,
 * getDfdlMessageNode returns that message.
 */
package com.ibm.etools.mft.navigator.dialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

/**
 * Dialog choosing one DFDL message: the tree lists the DFDL schemas of the root, each with its
 * messages; OK is allowed only on a message.
 */
public class DFDLMessageSelectionDialog extends ElementTreeSelectionDialog {

	public DFDLMessageSelectionDialog(Shell parent, final AppLibAwareDFDLMessageDialogTreeRoot root) {
		super(parent, new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof DFDLMessageTreeNode) {
					DFDLMessageTreeNode node = (DFDLMessageTreeNode) element;
					// A message with no namespace shows its bare name; for example, Order in urn:x
					// shows as "Order (urn:x)".
					return node.getNamespace().length() == 0 ? node.getName() : node.getName() + " (" + node.getNamespace() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
				}
				return element instanceof IFile ? ((IFile) element).getFullPath().toString() : super.getText(element);
			}
		}, new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return getChildren(input);
			}

			public Object[] getChildren(Object element) {
				if (element instanceof AppLibAwareDFDLMessageDialogTreeRoot) {
					return ((AppLibAwareDFDLMessageDialogTreeRoot) element).getSchemaFiles().toArray();
				}
				if (element instanceof IFile) {
					// Each call re-reads the schema, because getMessages parses the file anew and
					// keeps nothing.
					return AppLibAwareDFDLMessageDialogTreeRoot.getMessages((IFile) element).toArray();
				}
				return new Object[0];
			}

			public Object getParent(Object element) {
				return element instanceof DFDLMessageTreeNode ? ((DFDLMessageTreeNode) element).getSchemaFile() : null;
			}

			public boolean hasChildren(Object element) {
				// The root and every schema file report children, even a schema with no global
				// elements, which then expands to nothing.
				return !(element instanceof DFDLMessageTreeNode);
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		setInput(root);
		setAllowMultiple(false);
		// The status texts are empty because only the severity counts here: an error status
		// disables OK.
		setValidator(selection -> selection.length == 1 && selection[0] instanceof DFDLMessageTreeNode
				? new Status(IStatus.OK, "com.ibm.etools.mft.navigator", "") //$NON-NLS-1$ //$NON-NLS-2$
				: new Status(IStatus.ERROR, "com.ibm.etools.mft.navigator", "")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The chosen message, or null when none was chosen. */
	public DFDLMessageTreeNode getDfdlMessageNode() {
		Object result = getFirstResult();
		return result instanceof DFDLMessageTreeNode ? (DFDLMessageTreeNode) result : null;
	}
}
