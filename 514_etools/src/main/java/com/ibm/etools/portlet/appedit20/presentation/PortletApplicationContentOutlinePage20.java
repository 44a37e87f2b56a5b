/*
 * Builds the editor's outline tree. The constructor makes content and label providers that share
 * the editor's editing-domain adapter factory. createControl then installs them, adds a filter
 * that hides children already represented by their parent node, sets the root as input and builds
 * a context menu and the open-to-source action. Selection changes go to the page's own listeners,
 * to that action and to the editor. The tree viewer exists only after createControl, so setInput
 * does nothing before it. openToSourcePageAction stays null until createControl has run
 * createActions.
 */
package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.application.nls.ApplicationEditorResourceHandler;
import com.ibm.etools.j2ee.ui.actions.RefObjectToSourcePageAction;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.CustomWindowStateType;
import com.ibm.etools.portal.model.app20.ExpirationCacheType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.KeywordsType;
import com.ibm.etools.portal.model.app20.MimeTypeType;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletInfoType;
import com.ibm.etools.portal.model.app20.PortletModeType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.RoleLinkType;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;
import com.ibm.etools.portal.model.app20.ShortTitleType;
import com.ibm.etools.portal.model.app20.SupportsType;
import com.ibm.etools.portal.model.app20.TitleType;
import com.ibm.etools.portal.model.app20.UserAttributeType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portal.model.app20.WindowStateType;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/**
 * Implements IMenuListener so that menuAboutToShow can rebuild the context menu each time it
 * opens.
 */
public class PortletApplicationContentOutlinePage20 extends ContentOutlinePage implements IMenuListener {
	private AdapterFactoryContentProvider contentProvider;
	private AdapterFactoryLabelProvider labelProvider;
	/**
	 * Held until createControl, because the tree viewer does not exist yet when the constructor
	 * runs.
	 */
	private Object rootObject;
	protected PortletApplicationEditor editor;

	protected RefObjectToSourcePageAction openToSourcePageAction;

	public PortletApplicationContentOutlinePage20(PortletApplicationEditor editor, Object rootObject) {
		super();
		this.editor = editor;
		this.rootObject = rootObject;
		// The editor's editing domain must be an AdapterFactoryEditingDomain, or this cast fails.
		AdapterFactoryEditingDomain domain = (AdapterFactoryEditingDomain) editor.getEditingDomain();
		this.contentProvider = new OutlineAdapterFactoryContentProvider20(domain.getAdapterFactory());
		this.labelProvider = new AdapterFactoryLabelProvider(domain.getAdapterFactory());
	}

	/**
	 * @see org.eclipse.ui.views.contentoutline.ContentOutlinePage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// The base class creates the tree viewer here, so every getTreeViewer call below depends
		// on this call coming first.
		super.createControl(parent);
		getTreeViewer().setContentProvider(contentProvider);
		getTreeViewer().setLabelProvider(labelProvider);
		getTreeViewer().addFilter(new PortletOutlineViewerFilter());
		// Applies the root kept by the constructor now that the viewer exists.
		setInput(rootObject);
		// The menu is built before the action exists, but it is filled only when shown, and by
		// then createActions below has run.
		createContextMenuFor(getTreeViewer());

		createActions();
		// This only calls createActions again, and the null check there keeps the existing action.
		addDoubleClickListenerToViewer();
	}
	protected void createActions() {
		if (openToSourcePageAction == null) {
			openToSourcePageAction = new RefObjectToSourcePageAction(ApplicationEditorResourceHandler.OPEN_TO_EAR_SOURCE_PAGE_MENU_LABEL_UI_, editor.getProject());
		}
	}
	protected void addDoubleClickListenerToViewer() {
		createActions();
	}
	public void setInput(Object newRootObject) {
		// Before createControl there is no viewer, so the call is ignored and the root is applied
		// later from rootObject.
		if (getTreeViewer() != null) {
			List list = new ArrayList();
			list.add(newRootObject);
			// Wrapping the root in a one-element ItemProvider makes the root itself a visible top
			// node, not only its children.
			getTreeViewer().setInput(new ItemProvider(list));
		}
	}
	protected void createContextMenuFor(Viewer viewer) {
		MenuManager contextMenuMgr = new MenuManager();
		// The menu is emptied before each showing, so menuAboutToShow must add every entry again.
		contextMenuMgr.setRemoveAllWhenShown(true);
		contextMenuMgr.addMenuListener(this);
		Menu menu = contextMenuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		// Registering with the editor site lets other contributions add items to the menu,
		// including at the "additions" separator added below.
		editor.getSite().registerContextMenu(contextMenuMgr, viewer);
	}
	/**
	 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager mgr) {
		// A read-only editor, or a page without an editor, shows an empty context menu.
		if (isReadOnly())
			return;
		else {
			MenuManager openWithMenuMgr = new MenuManager(ApplicationEditorResourceHandler.OPEN_WITH_MENU_LABEL_UI_, "open_with_id");
			IStructuredSelection sel = (IStructuredSelection) getSelection();
			Object obj = sel.getFirstElement();
			boolean needOpenWithMenu = false;
			// The open-with submenu gets the source-page action only when exactly one EObject is
			// selected.
			if (obj instanceof EObject && sel.size() == 1) {
				openWithMenuMgr.add(openToSourcePageAction);
				needOpenWithMenu = true;

			}
			// Entries are added only when the first selected element is a PortletAppModel. For
			// example, one selected PortletAppModel object gives an Open With submenu and an
			// "additions" separator. Any other selection leaves the menu empty, even though the
			// submenu was built.
			if (obj != null && (obj instanceof PortletAppModel)) {
				isReadOnly();
				if (needOpenWithMenu)
					mgr.add(openWithMenuMgr);
				mgr.add(new Separator("additions"));
			}
		}
	}

	/**
	 * @see org.eclipse.ui.views.contentoutline.ContentOutlinePage#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Passes the selection on to listeners registered with this page.
		super.fireSelectionChanged(event.getSelection());
		if (editor != null) {
			// Relies on createControl having created the action, since it is used here without a
			// null check.
			openToSourcePageAction.selectionChanged(event);
			// Keeps the editor's own selection in step with the outline.
			editor.selectReveal(event.getSelection());
		}
	}

	protected boolean isReadOnly() {
		if (editor != null)
			return editor.isReadOnly();
		return true;// no file, then ReadOnly 
	}
	protected boolean checkIfSameType(IStructuredSelection selection) {
		// Every selection is treated as being of one type.
		return true;
	}

	//inner class
	public class PortletOutlineViewerFilter extends ViewerFilter {
        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
         */
        public boolean select(Viewer viewer, Object parentElement, Object element) {
			// Hide child nodes that are shown as part of their parent node
			if (((parentElement instanceof CustomPortletModeType) && (element instanceof PortletModeType)) ||
				((parentElement instanceof CustomWindowStateType) && (element instanceof WindowStateType)) ||
				((parentElement instanceof UserAttributeType) && (element instanceof NameType)) ||
				((parentElement instanceof PortletType) && (element instanceof PortletNameType)) ||
				((parentElement instanceof PortletType) && (element instanceof ExpirationCacheType)) ||
				((parentElement instanceof PortletType) && (element instanceof ResourceBundleType)) ||
				((parentElement instanceof InitParamType) && (element instanceof NameType)) ||
				((parentElement instanceof InitParamType) && (element instanceof ValueType)) ||
				((parentElement instanceof SupportsType) && (element instanceof MimeTypeType)) ||
				((parentElement instanceof PortletInfoType) && (element instanceof TitleType)) ||
				((parentElement instanceof PortletInfoType) && (element instanceof ShortTitleType)) ||
				((parentElement instanceof PortletInfoType) && (element instanceof KeywordsType)) ||
				((parentElement instanceof SecurityRoleRefType) && (element instanceof RoleLinkType)) ||
				((parentElement instanceof PreferenceType) && (element instanceof NameType))) {
				// For example, a PortletNameType under a PortletType is dropped, because the
				// portlet's own node already stands for it.
				return false;
			}
			// All other pairs stay visible, including a NameType whose parent is not one of the
			// three listed.
			return true;
		}
	}
}
