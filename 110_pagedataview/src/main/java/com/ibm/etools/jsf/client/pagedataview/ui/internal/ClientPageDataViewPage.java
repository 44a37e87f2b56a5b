/*
 * Shows a tree of only the client-side page data nodes and keeps it in step with changes to the
 * page data model. The constructor sets up the action group, and createControl installs the
 * providers and sets the model as input. hookListeners sends double-clicks to this page and key
 * releases to MainActionGroup. nodeAdded and nodeRemoved post their tree updates to the display
 * thread, and each update first checks that the viewer still exists.
 */
package com.ibm.etools.jsf.client.pagedataview.ui.internal;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.internal.RootPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataViewLabelProvider;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataViewPage;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageTypeHelper;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;

public class ClientPageDataViewPage extends PageDataViewPage {
	/*************************************************
	 * Constructors and creation methods
	 *************************************************/
	public ClientPageDataViewPage(IPageDataModel model) {
		super(model);
		// hookListeners casts this field back to MainActionGroup, so it must keep holding that
		// type.
		this.mainActionGroup = new MainActionGroup(new PageTypeHelper(model));
	}
	/**
	 * Installs the deferred content provider and the label provider, then sets the page data model as input.
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);

		IPageDataModel pageDataModel = getPageDataModel();
		// Without a model, no providers or input are installed here.
		if (pageDataModel != null) {
			TreeViewer viewer = getTreeViewer();
			viewer.setContentProvider(new ClientDataViewDeferredContentProvider(viewer));
			viewer.setLabelProvider(new PageDataViewLabelProvider());
			viewer.setInput(pageDataModel);
		}
	}
	/*************************************************
	 * Setup methods
	 *************************************************/
	protected boolean isVisibleNode(IPageDataNode node) {
		// Both tests must pass: a node that has the UI attribute adapter but a data category other
		// than exactly "Client Side" stays hidden, and so does a "Client Side" node without the
		// adapter.
		if (node.getAdapter(IPageDataNodeUIAttribute.ADAPTER_KEY) != null)
			if ("Client Side".equals(node.getDataCategory()))
				return true;
		return false;
	}
	protected void hookListeners(final TreeViewer viewer) {
		viewer.addDoubleClickListener(this);
		// Each key release hands MainActionGroup the event together with the tree's selection at
		// that moment.
		viewer.getControl().addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				((MainActionGroup)ClientPageDataViewPage.this.mainActionGroup).handleKeyEvent(e, viewer.getSelection());
			}
		});
	}
	/*************************************************
	 * Interface listener methods
	 ************************************************/
	public void nodeAdded(final IPageDataNode parent, final IPageDataNode addedChild) {
		// Hidden nodes are filtered out before anything is scheduled, so they never reach the
		// tree.
		if (!isVisibleNode(addedChild))
			return;
		Runnable runnable = new Runnable() {
			public void run() {
				TreeViewer viewer = getTreeViewer();
				// The update runs later than the event, so the control may have been disposed in
				// the meantime.
				if (isViewerReady(viewer)) {	
					// A null parent rebuilds the whole tree instead of adding a single item.
					if (parent == null) {
						viewer.refresh();
					} else {
						// A component node is added only when getCategory returns null. A parent
						// that is the root maps to the model, because the model is the viewer's
						// input set in createControl.
						if (PageDataModelUtil.isComponentNode(addedChild)) {
							String id = addedChild.getCategory();
							if (id == null) {
								if (parent instanceof RootPageDataNode)
									viewer.add(addedChild.getPageDataModel(), addedChild);	// If parent is root node reference entire pageDataModel
								else
									viewer.add(parent, addedChild);
							}
						} else {
							// Non-component nodes are placed under the child's own getParent(),
							// not under the parent argument.
							viewer.add(addedChild.getParent(), addedChild);
						}
						// The new node is expanded one level when its UI attribute asks for it
						// through expandOnAdd.
						if (shouldExpand(addedChild))
							viewer.expandToLevel(addedChild,1);
					}
				}
			}
		};
		// asyncExec runs the update on the display thread, where SWT widget calls must happen,
		// whatever thread reported the change.
		getSite().getShell().getDisplay().asyncExec(runnable);
	}
	public void nodeRemoved(final IPageDataNode parent, final IPageDataNode removedChild) {
		Runnable runnable = new Runnable() {
			public void run() {
				TreeViewer viewer = getTreeViewer();
				if (isViewerReady(viewer)) {	
					if (parent == null)
						viewer.refresh();
					else				 
						viewer.remove(removedChild);
				}
			}
		};
		// Removal follows the same rule: a null parent refreshes everything, and otherwise only
		// the child's item is removed.
		getSite().getShell().getDisplay().asyncExec(runnable);
	}
	public void categoryChanged(String categoryID, boolean expandCategory) {
		return;
	}
	private boolean isViewerReady(TreeViewer viewer) {
		// The viewer is ready only if it exists, has a control, and that control is not disposed.
		if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed()) {
			return false;
		}
		return true;
	}
	/**
	 * Static, so one Class object loaded by name is shared by every page after the first lookup.
	 */
	static Class uiAttributeClass;
	private boolean shouldExpand(IPageDataNode node) {
		final Class attributeClass;
		// On the first call the interface is loaded by name; if the class is missing, the failure
		// surfaces as NoClassDefFoundError.
		if (uiAttributeClass == null) {
			try {
				attributeClass = Class.forName("com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			uiAttributeClass = attributeClass;
		} else {
			attributeClass = uiAttributeClass;
		}
		// The adapter is looked up by that class. A node without the adapter is never expanded.
		IPageDataNodeUIAttribute uiAtt = (IPageDataNodeUIAttribute)node.getAdapter(attributeClass);
		if (uiAtt != null) {
			return uiAtt.expandOnAdd(node);
		} else
			return false;
	}
}
