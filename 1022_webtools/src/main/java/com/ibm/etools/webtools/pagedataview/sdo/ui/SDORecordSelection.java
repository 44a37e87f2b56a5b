package com.ibm.etools.webtools.pagedataview.sdo.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A tree of SDO page data nodes (data objects and lists, and the records under them) to pick one record
 * from; the input is the list of the top nodes. Written for the build (in no part): only what callers use.
 */
public class SDORecordSelection extends Composite {
	private final TreeViewer fTreeViewer;

	public SDORecordSelection(Composite parent, List nodes) {
		super(parent, SWT.NONE);
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL_BOTH));
		fTreeViewer = new TreeViewer(this, SWT.SINGLE | SWT.BORDER);
		fTreeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		fTreeViewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return ((List) input).toArray();
			}

			/** The SDO nodes under a node (its records); other page data (fields) is not offered. */
			public Object[] getChildren(Object element) {
				return ((IPageDataNode) element).getChildren().stream().filter(c -> c instanceof ISDOPageDataNode).toArray();
			}

			public Object getParent(Object element) {
				return ((IPageDataNode) element).getParent();
			}

			public boolean hasChildren(Object element) {
				return getChildren(element).length > 0;
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		fTreeViewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return element instanceof ISDOPageDataNode ? ((ISDOPageDataNode) element).getName() : super.getText(element);
			}
		});
		setInput(nodes);
	}

	public TreeViewer getTreeViewer() {
		return fTreeViewer;
	}

	/** Shows the given top nodes. */
	public void setInput(List nodes) {
		fTreeViewer.setInput(nodes);
	}
}
