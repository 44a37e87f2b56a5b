/*
 * Shows recommendation markers in a three-column table. revealNodes gathers the markers of the
 * Activity nodes it gets and replaces the table's input with them. The label providers read the
 * description, resource name and confidence of each marker. The viewer is also the site's
 * selection provider, so selected markers reach workbench selection listeners. setFocus needs
 * createPartControl to have run, while revealNodes tolerates a viewer that is missing or disposed.
 */
package com.ibm.etools.multicore.tuning.views.recommendations.view;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.recommendations.RecommendationsConstants;

/** Lists the recommendations (markers) of the activities revealed in it: description, resource, confidence. */
public class RecommendationsView extends ViewPart {

	public static final String VIEW_ID = "com.ibm.etools.multicore.tuning.views.recommendations.view.RecommendationsView"; //$NON-NLS-1$

	private TableViewer _viewer;

	public void createPartControl(Composite parent) {
		// MULTI allows several markers to be selected, and FULL_SELECTION highlights the whole
		// row.
		_viewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		_viewer.getTable().setHeaderVisible(true);
		_viewer.getTable().setLinesVisible(true);
		// Each element of the input array is a row; every label provider casts it to IMarker.
		_viewer.setContentProvider(ArrayContentProvider.getInstance());
		addColumn(Messages.NL_RecommendationsView_descrption, 400, new ColumnLabelProvider() {
			public String getText(Object element) {
				return RecommendationUtil.getDescription((IMarker) element);
			}
		});
		addColumn(Messages.NL_RecommendationsView_resource, 200, new ColumnLabelProvider() {
			public String getText(Object element) {
				return RecommendationUtil.getResourceName((IMarker) element);
			}
		});
		addColumn(Messages.NL_RecommendationsView_confidenceLevel, 100, new ColumnLabelProvider() {
			public String getText(Object element) {
				return ((IMarker) element).getAttribute(RecommendationsConstants.ATTRIBUTE_CONFIDENCE, ""); //$NON-NLS-1$
			}
		});
		// An empty input shows an empty table until revealNodes runs.
		_viewer.setInput(new Object[0]);
		getSite().setSelectionProvider(_viewer);
	}

	/**
	 * Width is in pixels; each column is left aligned.
	 */
	private void addColumn(String title, int width, ColumnLabelProvider labelProvider) {
		TableViewerColumn column = new TableViewerColumn(_viewer, SWT.LEFT);
		column.getColumn().setText(title);
		column.getColumn().setWidth(width);
		column.setLabelProvider(labelProvider);
	}

	/** Shows the recommendations of the given activities (other nodes are ignored). */
	public void revealNodes(Object[] nodes) {
		// Markers of all activities are concatenated in the order given, and duplicates are kept.
		List<IMarker> markers = new ArrayList<IMarker>();
		for (Object node : nodes) {
			if (node instanceof Activity) {
				IMarker[] found = RecommendationUtil.getRecommendationsFromActivity((Activity) node);
				// Null, for a missing activity folder or a failed lookup, adds nothing.
				if (found != null)
					for (IMarker marker : found)
						markers.add(marker);
			}
		}
		// Before createPartControl or after disposal, the markers found are dropped.
		if (_viewer != null && !_viewer.getControl().isDisposed())
			_viewer.setInput(markers.toArray());
	}

	public void setFocus() {
		// Assumes createPartControl has created _viewer.
		_viewer.getControl().setFocus();
	}
}
