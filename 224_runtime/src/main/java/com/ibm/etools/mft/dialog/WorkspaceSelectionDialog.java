package com.ibm.etools.mft.dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Picks resources below a workspace container. Subclasses decide which resources can be picked
 * (select) and how a name matches the typed filter (match); containers are shown while they hold a
 * pickable resource. displayMask is the IResource type mask of the pickable resources.
 */
public class WorkspaceSelectionDialog extends SelectionDialog {
	protected final IContainer rootResource;
	protected final int displayMask;
	protected Text pattern;
	protected String patternString;
	protected TreeViewer viewer;

	public WorkspaceSelectionDialog(Shell shell, IContainer rootResource, int displayMask) {
		super(shell);
		this.rootResource = rootResource;
		this.displayMask = displayMask;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/** Whether the resource can be picked; all resources of the display mask by default. */
	protected boolean select(IResource resource) {
		return true;
	}

	/** Whether a resource name matches the typed filter ('*' and '?' wildcards, prefix, any case). */
	protected boolean match(String segment) {
		if (patternString == null || patternString.length() == 0)
			return true;
		String regex = ("\\Q" + patternString.toLowerCase() + "\\E.*").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		return Pattern.matches(regex, segment.toLowerCase());
	}

	private boolean isShown(IResource resource) {
		if ((resource.getType() & displayMask) != 0 && select(resource) && match(resource.getName()))
			return true;
		if (resource instanceof IContainer && resource.isAccessible()) {
			try {
				for (IResource member : ((IContainer) resource).members())
					if (isShown(member))
						return true;
			} catch (CoreException e) {
				return false;
			}
		}
		return false;
	}

	/** Re-reads the filter text and refreshes the tree. */
	protected void textChanged() {
		patternString = pattern.getText().trim().length() == 0 ? null : pattern.getText().trim();
		viewer.refresh();
		viewer.expandAll();
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout());
		createMessageArea(composite);
		pattern = new Text(composite, SWT.BORDER);
		pattern.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		pattern.addModifyListener(e -> textChanged());
		viewer = new TreeViewer(composite, SWT.BORDER | SWT.MULTI);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 300;
		data.widthHint = 400;
		viewer.getTree().setLayoutData(data);
		viewer.setLabelProvider(new WorkbenchLabelProvider());
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return getChildren(input);
			}
			public Object[] getChildren(Object element) {
				List<IResource> shown = new ArrayList<IResource>();
				try {
					if (element instanceof IContainer && ((IContainer) element).isAccessible())
						for (IResource member : ((IContainer) element).members())
							if (isShown(member))
								shown.add(member);
				} catch (CoreException e) {
					// unreadable container: nothing to show
				}
				return shown.toArray();
			}
			public Object getParent(Object element) {
				return ((IResource) element).getParent();
			}
			public boolean hasChildren(Object element) {
				return getChildren(element).length > 0;
			}
			public void dispose() {
			}
			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setInput(rootResource);
		return composite;
	}

	/** The result is the picked resources of the display mask that select accepts. */
	protected void okPressed() {
		List<IResource> result = new ArrayList<IResource>();
		for (Object element : ((IStructuredSelection) viewer.getSelection()).toList()) {
			IResource resource = (IResource) element;
			if ((resource.getType() & displayMask) != 0 && select(resource))
				result.add(resource);
		}
		setResult(result);
		super.okPressed();
	}
}
