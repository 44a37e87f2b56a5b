/*
 * Hosts a tree viewer whose content and labels come from a BndDirProvider, with toolbar, view-menu
 * and context-menu actions that call back into this view. Inputs that have been shown are kept in
 * a bounded history list, and histPos marks the current one. setInput and navigate move that
 * position, getBDInput reads it, and updateNavigation enables back and forward from it. The view
 * mode chooses which column set is built and is passed to the provider whenever the input or the
 * mode changes. createPartControl must run first, since the provider, viewer and navigation
 * actions are created there.
 */
package com.ibm.etools.iseries.rse.ui.view.bnddir;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.part.ViewPart;

/**
 * The binding directory view (written gap: in no part; its provider and actions are the first
 * commit's). Shows the entries of one binding directory as a tree (entry, its export symbols) or
 * as a flat list of export symbols, and keeps a history of the binding directories shown.
 */
public class BndDirView extends ViewPart {

	public static final String ID = "com.ibm.etools.iseries.rse.ui.view.bnddir.BndDirView"; //$NON-NLS-1$

	public enum ViewMode { VM_TREE, VM_EXPORTS }

	public enum NavDirection { NAV_FORWARD, NAV_BACKWARD }

	/**
	 * Identifies what a column shows; getColumnSpec maps a column index to one of these values.
	 */
	public enum ColumnId { CID_Name, CID_Obj, CID_Lib, CID_Type, CID_Activation, CID_Created, CID_Notes }

	/** A column of the view: what it shows, its heading and width. */
	public static class ColumnSpec {
		public final ColumnId cid;
		final String heading;
		final int width;

		ColumnSpec(ColumnId cid, String heading, int width) {
			this.cid = cid;
			this.heading = heading;
			this.width = width;
		}
	}

	/**
	 * The array order must match the order in which createColumns builds the TreeColumns, because
	 * getColumnSpec looks columns up by index; the tree set has 6 columns and no CID_Obj.
	 */
	private static final ColumnSpec[] TREE_COLUMNS = {
		new ColumnSpec(ColumnId.CID_Name, IBMiUIResources.RESID_BNDDIR_COLUMN_NAME, 200),
		new ColumnSpec(ColumnId.CID_Lib, IBMiUIResources.RESID_BNDDIR_COLUMN_LIBRARY, 100),
		new ColumnSpec(ColumnId.CID_Type, IBMiUIResources.RESID_BNDDIR_COLUMN_TYPE, 80),
		new ColumnSpec(ColumnId.CID_Activation, IBMiUIResources.RESID_BNDDIR_COLUMN_ACTIVATION, 80),
		new ColumnSpec(ColumnId.CID_Created, IBMiUIResources.RESID_BNDDIR_COLUMN_CREATED, 140),
		new ColumnSpec(ColumnId.CID_Notes, IBMiUIResources.RESID_BNDDIR_COLUMN_NOTES, 200) };

	/**
	 * The exports set has 7 columns and starts with the export symbol, followed by the name of the
	 * object that holds it.
	 */
	private static final ColumnSpec[] EXPORT_COLUMNS = {
		new ColumnSpec(ColumnId.CID_Name, IBMiUIResources.RESID_BNDDIR_COLUMN_EXPORT, 200),
		new ColumnSpec(ColumnId.CID_Obj, IBMiUIResources.RESID_BNDDIR_COLUMN_NAME, 100),
		new ColumnSpec(ColumnId.CID_Lib, IBMiUIResources.RESID_BNDDIR_COLUMN_LIBRARY, 100),
		new ColumnSpec(ColumnId.CID_Type, IBMiUIResources.RESID_BNDDIR_COLUMN_TYPE, 80),
		new ColumnSpec(ColumnId.CID_Activation, IBMiUIResources.RESID_BNDDIR_COLUMN_ACTIVATION, 80),
		new ColumnSpec(ColumnId.CID_Created, IBMiUIResources.RESID_BNDDIR_COLUMN_CREATED, 140),
		new ColumnSpec(ColumnId.CID_Notes, IBMiUIResources.RESID_BNDDIR_COLUMN_NOTES, 200) };

	/**
	 * When an 11th input is added, the oldest entry is dropped.
	 */
	private static final int MAX_HISTORY = 10;

	private TreeViewer viewer;
	private BndDirProvider provider;
	private ViewMode viewMode = ViewMode.VM_TREE;
	private final List<BndDirViewInput> history = new ArrayList<BndDirViewInput>();
	/**
	 * -1 means nothing has been shown yet; getBDInput then returns null.
	 */
	private int histPos = -1;
	private BndDirNavigateAction backAction;
	private BndDirNavigateAction forwardAction;

	@Override
	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		Tree tree = viewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		createColumns();
		provider = new BndDirProvider(this);
		viewer.setContentProvider(provider);
		viewer.setLabelProvider(provider);

		backAction = new BndDirNavigateAction(this, NavDirection.NAV_BACKWARD);
		forwardAction = new BndDirNavigateAction(this, NavDirection.NAV_FORWARD);
		IToolBarManager toolBar = getViewSite().getActionBars().getToolBarManager();
		toolBar.add(backAction);
		toolBar.add(forwardAction);
		toolBar.add(new Separator());
		toolBar.add(new BndDirSelectAction(this));
		toolBar.add(new BndDirRefreshAction(this));
		toolBar.add(new BndDirSwitchTableAction(this));
		toolBar.add(new BndDirCollapseAllAction(this));

		IMenuManager menu = getViewSite().getActionBars().getMenuManager();
		// The view menu is cleared and rebuilt each time it opens, so it always reflects the
		// current history.
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				// Entries are listed newest first, and each one carries its history index so that
				// choosing it only moves histPos.
				for (int i = history.size() - 1; i >= 0; i--) {
					BndDirHistoryAction action = new BndDirHistoryAction(BndDirView.this, i, history.get(i));
					action.setChecked(i == histPos);
					manager.add(action);
				}
			}
		});
		menu.add(new Separator()); // so that the view menu shows before the first input

		MenuManager contextMenu = new MenuManager();
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				BndDirViewInput input = getBDInput();
				// No context menu items are offered until a binding directory is shown.
				if (input == null) return;
				manager.add(new AddBndDirEntryAction(BndDirView.this, input, false));
				manager.add(new AddBndDirEntryAction(BndDirView.this, input, true));
			}
		});
		viewer.getControl().setMenu(contextMenu.createContextMenu(viewer.getControl()));
		// Back and forward start out disabled because histPos is still -1.
		updateNavigation();
	}

	private void createColumns() {
		Tree tree = viewer.getTree();
		// The old columns are disposed first, so switching modes replaces the columns instead of
		// adding to them.
		for (TreeColumn column : tree.getColumns()) column.dispose();
		for (ColumnSpec spec : currentColumns()) {
			TreeColumn column = new TreeColumn(tree, SWT.LEFT);
			column.setText(spec.heading);
			column.setWidth(spec.width);
		}
	}

	private ColumnSpec[] currentColumns() {
		return viewMode == ViewMode.VM_TREE ? TREE_COLUMNS : EXPORT_COLUMNS;
	}

	public ColumnSpec getColumnSpec(int columnIndex) {
		// columnIndex must lie within the current set: index 6 is valid in exports mode but throws
		// in tree mode.
		return currentColumns()[columnIndex];
	}

	public ViewMode getViewMode() {
		return viewMode;
	}

	public BndDirViewInput getBDInput() {
		return histPos >= 0 ? history.get(histPos) : null;
	}

	public IBMiConnection getConnection() {
		BndDirViewInput input = getBDInput();
		return input == null ? null : input.connection;
	}

	public Shell getShell() {
		return getSite().getShell();
	}

	/**
	 * Shows a binding directory. histNum is its position in the history when it is taken from
	 * there; -1 adds it as the newest entry (dropping the entries after the current one).
	 */
	public void setInput(BndDirViewInput input, int histNum) {
		// An index taken from the history only moves the position, and the history is left
		// unchanged.
		if (histNum >= 0 && histNum < history.size()) {
			histPos = histNum;
		} else {
			while (history.size() > histPos + 1) history.remove(history.size() - 1);
			history.add(input);
			if (history.size() > MAX_HISTORY) history.remove(0);
			histPos = history.size() - 1;
		}
		// The input displayed is read back from the history, so with a valid histNum the entry at
		// that index is shown.
		BndDirViewInput shown = history.get(histPos);
		provider.switchViewMode(shown, viewMode); // loaded entries show again at once, in this mode
		setContentDescription(describe(shown));
		viewer.setInput(shown);
		updateNavigation();
	}

	public void navigate(NavDirection direction) {
		// Positions outside the history are ignored, which matches the disabled state of the
		// buttons at either end.
		int pos = direction == NavDirection.NAV_FORWARD ? histPos + 1 : histPos - 1;
		if (pos >= 0 && pos < history.size()) setInput(history.get(pos), pos);
	}

	public void switchViewMode() {
		viewMode = viewMode == ViewMode.VM_TREE ? ViewMode.VM_EXPORTS : ViewMode.VM_TREE;
		// The provider is told about the new mode before the columns are rebuilt and the viewer is
		// refreshed.
		provider.switchViewMode(getBDInput(), viewMode);
		createColumns();
		viewer.refresh();
	}

	public void refreshView() {
		// Refreshing is skipped when the control has been disposed or no input has been shown yet.
		if (viewer != null && !viewer.getControl().isDisposed() && getBDInput() != null) viewer.refresh();
	}

	public void collapseAll() {
		viewer.collapseAll();
	}

	public void issueEmptyMessage() {
		BndDirViewInput input = getBDInput();
		// The content description is replaced with the empty-directory message, which embeds the
		// same description that setInput shows.
		if (input != null) setContentDescription(NLS.bind(IBMiUIResources.MSG_BNDDIR_EMPTY, describe(input)));
	}

	private static String describe(BndDirViewInput input) {
		// The description has the form "fullName   <connectionName>".
		return input.obj.getFullName() + "   <" + input.connection.getConnectionName() + ">"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void updateNavigation() {
		// Back needs an earlier entry, and forward needs a later entry behind the current
		// position.
		backAction.setEnabled(histPos > 0);
		forwardAction.setEnabled(histPos >= 0 && histPos < history.size() - 1);
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}

	@Override
	public void dispose() {
		BndDirViewInput input = getBDInput();
		// Only the job of the current input is cancelled when the view closes.
		if (input != null && input.job != null) input.job.cancel();
		super.dispose();
	}
}
