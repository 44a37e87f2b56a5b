package com.ibm.etools.struts.strutsconfig.presentation;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/**
 * The design outline of the Struts config editor: a tree of the config's elements, with the content and
 * labels of the editor's item providers, and the editor's context menu.
 */
public class StrutsconfigContentOutlinePage extends ContentOutlinePage {

	private final ITreeContentProvider fContentProvider;

	private final ILabelProvider fLabelProvider;

	private final IWorkbenchPartSite fPartSite;

	private MenuManager fMenuManager;

	private Object fInput;

	/**
	 * @param editingDomain the editor's editing domain (the outline itself changes nothing)
	 * @param site the site of the editor, which gets the outline's context menu
	 */
	public StrutsconfigContentOutlinePage(ITreeContentProvider contentProvider, ILabelProvider labelProvider,
			StructuredTextEditingDomain editingDomain, IWorkbenchPartSite site) {
		fContentProvider = contentProvider;
		fLabelProvider = labelProvider;
		fPartSite = site;
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		TreeViewer viewer = getTreeViewer();
		viewer.setContentProvider(fContentProvider);
		viewer.setLabelProvider(fLabelProvider);
		if (fInput != null)
			viewer.setInput(fInput);
		hookMenu();
	}

	/** The context menu of the outline's tree (the editor's menu, refilled each time it is shown). */
	public void setMenuManger(MenuManager menuManager) {
		fMenuManager = menuManager;
		hookMenu();
	}

	private void hookMenu() {
		TreeViewer viewer = getTreeViewer();
		if (fMenuManager == null || viewer == null || viewer.getControl().isDisposed())
			return;
		Menu menu = fMenuManager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		if (fPartSite != null)
			fPartSite.registerContextMenu(fMenuManager, viewer);
	}

	/** The element whose contents the tree shows (the config's root). */
	public void setInput(Object input) {
		fInput = input;
		TreeViewer viewer = getTreeViewer();
		if (viewer != null && !viewer.getControl().isDisposed())
			viewer.setInput(input);
	}
}
