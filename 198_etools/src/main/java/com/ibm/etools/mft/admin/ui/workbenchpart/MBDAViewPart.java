package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.actions.AdminMainActionGroup;
import com.ibm.etools.mft.admin.model.BAAbstractModel;
import com.ibm.etools.mft.admin.model.event.BASelectionEvent;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.part.ViewPart;

/**
 * The base of the console's views: a viewer over one of the console's models, with the action
 * group that fills its context menu and action bars. Subclasses create the viewer and the action
 * group; this class wires them together.
 */
public abstract class MBDAViewPart extends ViewPart {

	/** The model the view shows. */
	protected BAAbstractModel ivModel;

	private StructuredViewer ivViewer;

	private AdminMainActionGroup ivActionGroup;

	private boolean ivFiringBAEvents = true;

	public BAAbstractModel getModel() {
		return ivModel;
	}

	public StructuredViewer getViewer() {
		return ivViewer;
	}

	protected void setViewer(StructuredViewer viewer) {
		ivViewer = viewer;
	}

	public AdminMainActionGroup getActionGroup() {
		return ivActionGroup;
	}

	protected void setActionGroup(AdminMainActionGroup actionGroup) {
		ivActionGroup = actionGroup;
	}

	/** Creates the viewer (through setViewer). */
	protected abstract void createViewer(Composite parent);

	/** Creates the action group (through setActionGroup). */
	protected abstract void createActionGroup();

	/** Restores the view's state from the memento given at init (never null). */
	public void restoreState(IMemento memento) {
	}

	protected void addListeners() {
	}

	protected void initDragAndDrop() {
	}

	protected void updateStatusLine(IStructuredSelection selection) {
	}

	/** Whether a selection made in this view is told to the model's other listeners. */
	public boolean isFiringBAEvents() {
		return ivFiringBAEvents;
	}

	public void setFiringBAEvents(boolean firing) {
		ivFiringBAEvents = firing;
	}

	/**
	 * The selection changed: the status line and the action bars follow it, and the model's other
	 * listeners hear of it (unless firing is off, as while the view itself follows a selection).
	 */
	protected void handleSelectionChanged(SelectionChangedEvent event) {
		if (event.getSelection() instanceof IStructuredSelection)
			updateStatusLine((IStructuredSelection) event.getSelection());
		if (getActionGroup() != null)
			getActionGroup().updateActionBars();
		if (isFiringBAEvents() && ivModel != null)
			ivModel.fireAdminModelChanged(new BASelectionEvent(this, event.getSelection()));
	}

	protected void handleKeyPressed(KeyEvent event) {
		if (getActionGroup() != null)
			getActionGroup().handleKeyPressed(event);
	}

	public void createPartControl(Composite parent) {
		createViewer(parent);
		getSite().setSelectionProvider(getViewer());
		createActionGroup();
		MenuManager menuManager = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				getActionGroup().fillContextMenu(manager);
			}
		});
		Menu menu = menuManager.createContextMenu(getViewer().getControl());
		getViewer().getControl().setMenu(menu);
		getSite().registerContextMenu(menuManager, getViewer());
		getActionGroup().fillActionBars(getViewSite().getActionBars());
		addListeners();
		initDragAndDrop();
	}
}
