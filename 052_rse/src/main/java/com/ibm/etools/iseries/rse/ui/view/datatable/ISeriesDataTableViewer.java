package com.ibm.etools.iseries.rse.ui.view.datatable;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.part.PluginTransfer;

/**
 * DataTable Table Viewer. Allows dropping of either files or members 
 * into the view.
 * <ul>
 *   <li>Configured drop support, via initDragAndDrop
 * </ul>
 */
public class ISeriesDataTableViewer 
     extends 
        TableViewer
{

	public final static String copyright = "© Copyright IBM Corporation 2002, 2006."; //$NON-NLS-1$

	// -- Fields
	public ISeriesDataTableView view; // shortcut to container


	// -- Methods


	/**
	 * Constructor. Designed for use with the ISeriesDataTableView.
	 */
	public ISeriesDataTableViewer(Table table, ISeriesDataTableView _view) {
		super(table);
		// Drop support is registered before the view is set, so the drop adapter must not need
		// view during construction.
		initDragAndDrop();
		this.view = _view;
	}


	/**
	 * Add drop support to this viewer.
	 */
	protected void initDragAndDrop() {
		// Only move drops are accepted, and only plug-in transfer data.
		int ops = DND.DROP_MOVE;
		Transfer[] transferTypes = new Transfer[]{PluginTransfer.getInstance()};
		addDropSupport(ops, transferTypes, new ISeriesDataTableViewDropAdapter2(this));
	}


	/**
	 * Refresh source file contents and refresh viewport to reflect the model data.
	 */
	public void refreshFile() {
		// The model is refreshed first so the viewer repaints from the reloaded file data.
		view.vcp.refresh();
		super.refresh();
	}

}
