package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.deferred.loading.DeferredContentProvider;
import com.ibm.etools.sdo.jdbc.ui.internal.deferred.loading.DeferredLabelProvider;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A labelled tree of relationships and their key column pairs. Its input is a RelationData (the
 * relationships the database offers, read in the background), an array of RelationshipData, or a
 * selection of the relationships to show.
 */
public class RelationshipSelectionGroup {
	private final Composite fComposite;
	private final TreeViewer fTreeViewer;
	private final DeferredContentProvider fContentProvider;

	public RelationshipSelectionGroup(Composite parent, String label, int style) {
		fComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		fComposite.setLayout(layout);
		fComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		if (label != null) {
			new Label(fComposite, SWT.NONE).setText(label);
		}
		fTreeViewer = new TreeViewer(fComposite, SWT.BORDER | SWT.SINGLE | style);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 120;
		fTreeViewer.getTree().setLayoutData(data);
		fContentProvider = new DeferredContentProvider() {
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof IStructuredSelection) {
					return ((IStructuredSelection) inputElement).toArray();
				}
				return super.getElements(inputElement);
			}
		};
		fTreeViewer.setContentProvider(fContentProvider);
		fTreeViewer.setLabelProvider(new DeferredLabelProvider());
	}

	public TreeViewer getTreeViewer() {
		return fTreeViewer;
	}

	public Composite getComposite() {
		return fComposite;
	}

	/** Cancels the background reading of relationships, if one runs. */
	public void stopLoadRelationshipJob() {
		fContentProvider.stopLoadRelationshipJob();
	}
}
