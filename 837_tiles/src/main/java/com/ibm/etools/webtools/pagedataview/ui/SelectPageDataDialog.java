package com.ibm.etools.webtools.pagedataview.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Picks one node of the page's data: a tree of the page data model's nodes (the top-level ones of the given
 * categories), each labelled by its binding name. OK needs a selected node.
 */
public class SelectPageDataDialog extends Dialog {

	private final IPageDataModel model;
	private final String[] categories;
	private TreeViewer viewer;
	private IPageDataNode selectedNode;

	public SelectPageDataDialog(Shell parentShell, IPageDataModel model) {
		this(parentShell, model, null);
	}

	/** categories: the categories of top-level nodes to show; null or empty shows all. */
	public SelectPageDataDialog(Shell parentShell, IPageDataModel model, String[] categories) {
		super(parentShell);
		this.model = model;
		this.categories = categories;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Select Page Data Object"); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		viewer = new TreeViewer(area, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 300;
		gd.heightHint = 300;
		viewer.getControl().setLayoutData(gd);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return getTopLevelNodes().toArray();
			}

			public Object[] getChildren(Object parentElement) {
				return ((IPageDataNode) parentElement).getChildren().toArray();
			}

			public Object getParent(Object element) {
				return ((IPageDataNode) element).getParent();
			}

			public boolean hasChildren(Object element) {
				return ((IPageDataNode) element).hasChildren();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return getLabel((IPageDataNode) element);
			}
		});
		viewer.addSelectionChangedListener(e -> {
			selectedNode = (IPageDataNode) ((IStructuredSelection) e.getSelection()).getFirstElement();
			updateOkButton();
		});
		viewer.addDoubleClickListener(e -> {
			if (selectedNode != null) okPressed();
		});
		viewer.setInput(model);
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		updateOkButton();
	}

	/** OK needs a selected node on the page data tab; other tabs (subclasses) allow it. */
	protected void updateOkButton() {
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(selectedNode != null || getSelectedTab() != 0);
	}

	/** The tab the value was chosen on: 0 = page data (the only one here), 1 = expression, 2 = string resource id. */
	public int getSelectedTab() {
		return 0;
	}

	/** The expression typed on the expression tab, or null (no such tab here). */
	public String getElEditorResult() {
		return null;
	}

	/** The string resource id chosen on its tab, or null (no such tab here). */
	public String getStringResourceId() {
		return null;
	}

	/**
	 * The root's children whose category is one of the categories. Categories the callers name (e.g.
	 * "Server Side") are groups of the page data view; where no top-level node carries one of them, all
	 * top-level nodes are shown.
	 */
	List getTopLevelNodes() {
		List all = model == null || model.getRoot() == null ? new ArrayList() : new ArrayList(model.getRoot().getChildren());
		if (categories == null || categories.length == 0) return all;
		List wanted = Arrays.asList(categories);
		List shown = new ArrayList();
		for (Object o : all)
			if (wanted.contains(((IPageDataNode) o).getCategory())) shown.add(o);
		return shown.isEmpty() ? all : shown;
	}

	static String getLabel(IPageDataNode node) {
		IBindingAttribute attr = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		String name = attr == null ? null : attr.getName(node);
		return name != null ? name : String.valueOf(node);
	}

	/** The node chosen (null before OK or when nothing was chosen). */
	public IPageDataNode getSelectedNode() {
		return getReturnCode() == OK ? selectedNode : null;
	}

	/** The chosen node's reference (the expression a page binds to), or null. */
	public String getReferenceString() {
		IPageDataNode node = getSelectedNode();
		IBindingAttribute attr = node == null ? null : (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		return attr == null ? null : attr.getReferenceString(node);
	}
}
