package com.ibm.etools.remote.search.ui.view;

import com.ibm.etools.remote.search.model.ISearchNode;

import java.util.ArrayList;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Tree viewer for search nodes. It keeps its own copy of the input and uses it as the selection
 * when nothing is selected.
 */
public class SearchTestView extends TreeViewer implements IMenuListener, ISelectionChangedListener, ISelectionProvider {
	private Object _objectInput;
	private SearchTestViewProvider _provider;
	private SearchTestView _instance = null;
	private IWorkbenchPart _workbenchPart = null;
	private ISystemMessageLine _messageLine;

	protected boolean menuListenerAdded = false;

	public SearchTestView(Tree tableTree, ISystemMessageLine msgLine, SearchTestViewProvider provider) {
		super(tableTree);
		_messageLine = msgLine;

		_provider = provider;
		setContentProvider(_provider);
		setLabelProvider(new DecoratingLabelProvider(_provider, RSEUIPlugin.getDefault().getWorkbench()
				.getDecoratorManager().getLabelDecorator()));
		addSelectionChangedListener(this);

		// The tree stays hidden until inputChanged receives an ISearchNode.
		tableTree.setVisible(false);

		_instance = this;

		getControl().addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {

			}
		});
	}

	/**
	 * Set the associated workbench part
	 */
	public void setWorkbenchPart(IWorkbenchPart part) {
		_workbenchPart = part;
	}

	public Menu getContextMenu() {
		return getTree().getMenu();
	}

	/**
	 * Only ISearchNode and null inputs are handled. Any other input leaves the visibility and the
	 * stored input unchanged, and the superclass is not called.
	 */
	public void inputChanged(Object newObject, Object oldObject) {
		if (newObject instanceof ISearchNode) {
			getTree().setVisible(true);
			_objectInput = newObject;
			SearchTestViewProvider provider = (SearchTestViewProvider) getContentProvider();
			// The returned children are not used here; this is called before the superclass sees
			// the new input.
			provider.getChildren(_objectInput);
			super.inputChanged(newObject, oldObject);
		} else if (newObject == null) {
			getTree().setVisible(false);
			_objectInput = null;
		}
	}

	/**
	 * Returns the input recorded by inputChanged, not the one the superclass holds.
	 */
	public Object getInput() {
		return _objectInput;
	}

	public void displayMessage(String msg) {
		if (_messageLine != null) {
			_messageLine.setMessage(msg);
		}
	}

	public void clearMessage() {
		if (_messageLine != null) {
			_messageLine.clearMessage();
		}
	}

	public void selectionChanged(SelectionChangedEvent event) {
	}

	/**
	 * Call this when tree is really going away, and not just being refreshed
	 */
	public void dispose() {
		// The selection listener is removed before the tree is disposed, and an already-disposed
		// tree is not disposed again.
		removeAsListener();
		Composite tree = getTree();
		boolean isDisposed = tree.isDisposed();
		if (!isDisposed) {
			tree.dispose();
		}
	}

	/**
	 * Remove as listener on widget. Call this when tree really going away, and not just being refreshed
	 */
	public void removeAsListener() {
		removeSelectionChangedListener(this);
		Composite tree = getTree();
		boolean isDisposed = tree.isDisposed();
	}

	public Shell getShell() {
		return getTree().getShell();
	}

	/**
	 * MenuListener: called by platform when user requests context menu
	 */
	public void menuAboutToShow(IMenuManager manager) {
		fillContextMenu(manager);
	}

	/**
	 * Get the currently selected object in the tree.
	 * Overridable by the application if required
	 */
	public ISelection getSelection() {
		// An empty selection with an input falls back to a one-element selection holding the
		// input. With no input, the empty or null selection is returned as is.
		Object selection = super.getSelection();
		if ((selection == null) || ((ISelection) selection).isEmpty()) {
			// if no selection, and we have input, assume that mean the input
			// object
			ArrayList list = new ArrayList();
			if (_objectInput != null) {
				list.add(_objectInput);
				selection = new StructuredSelection(list);
			}
		}
		return (ISelection) selection;
	}

	/**
	 * Fill the pop-up menu.
	 * Overridable by the application.
	 */
	public void fillContextMenu(IMenuManager menu) {
	}
}
