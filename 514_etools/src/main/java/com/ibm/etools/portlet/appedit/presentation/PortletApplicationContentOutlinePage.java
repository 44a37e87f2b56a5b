/*
 * Outline page for the portlet application editor. It shows the model in a tree built from the
 * editor's editing-domain adapter factory, hides value children nested in complex types, and
 * offers an open-to-source action in the context menu. Selection in the tree is re-fired to the
 * page's listeners and passed to the editor, which reveals it. The tree viewer exists only after
 * createControl, so setInput and the providers take effect from that point.
 */
package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.application.nls.ApplicationEditorResourceHandler;
import com.ibm.etools.j2ee.ui.actions.RefObjectToSourcePageAction;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.ExpirationCacheType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.KeywordsType;
import com.ibm.etools.portal.model.app10.MimeTypeType;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.RoleLinkType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portal.model.app10.ShortTitleType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.TitleType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app10.WindowStateType;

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
 * Content Outline Page.
 */
public class PortletApplicationContentOutlinePage extends ContentOutlinePage implements IMenuListener {

	/**
	 * Built in the constructor from the editing domain's adapter factory and attached to the tree
	 * in createControl.
	 */
	private AdapterFactoryContentProvider contentProvider;
	private AdapterFactoryLabelProvider labelProvider;
	/**
	 * Root kept until createControl, where it becomes the tree's input.
	 */
	private Object rootObject;
	protected PortletApplicationEditor editor;
	/**
	 * Created lazily by createActions; null until createControl has run.
	 */
	protected RefObjectToSourcePageAction openToSourcePageAction;

	public PortletApplicationContentOutlinePage(PortletApplicationEditor editor, Object rootObject){
		this.editor = editor;
		this.rootObject = rootObject;
		AdapterFactoryEditingDomain domain = (AdapterFactoryEditingDomain) editor.getEditingDomain(); 
		contentProvider = new OutlineAdapterFactoryContentProvider(domain.getAdapterFactory());
		labelProvider = new AdapterFactoryLabelProvider(domain.getAdapterFactory());
	}
	
	public void createControl(Composite parent) {
		// super must run first because it creates the tree viewer that the following calls
		// configure.
		super.createControl(parent);
		getTreeViewer().setContentProvider(contentProvider);
		getTreeViewer().setLabelProvider(labelProvider);
		getTreeViewer().addFilter(new PortletOutlineViewerFilter());
		// Input is set after the filter is added, so the first rendering already hides filtered
		// children.
		setInput(rootObject);
		createContextMenuFor(getTreeViewer());
		createActions();
		addDoubleClickListenerToViewer();
	}
	
	protected void createActions() {
		// The guard keeps a single action instance even though createActions is reached twice
		// during createControl, once directly and once through addDoubleClickListenerToViewer.
		if (openToSourcePageAction == null) {
			openToSourcePageAction = new RefObjectToSourcePageAction(ApplicationEditorResourceHandler.OPEN_TO_EAR_SOURCE_PAGE_MENU_LABEL_UI_, editor.getProject());
		}
	}

	protected void addDoubleClickListenerToViewer() {
		createActions();
	}

	/**
	 * The root is wrapped in a one-element ItemProvider so that the root itself appears as the
	 * single top-level node, not only its children. Before createControl the tree viewer is null
	 * and the call does nothing.
	 */
	public void setInput(Object newRootObject) {
			if (getTreeViewer() != null) {
				List list = new ArrayList();
				list.add(newRootObject);
				getTreeViewer().setInput(new ItemProvider(list));
			}
	}

	protected void createContextMenuFor(Viewer viewer) {
		MenuManager contextMenuMgr = new MenuManager();
		// Because the menu is emptied before each showing, menuAboutToShow rebuilds its entries
		// every time.
		contextMenuMgr.setRemoveAllWhenShown(true);
		contextMenuMgr.addMenuListener(this);
		Menu menu = contextMenuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		editor.getSite().registerContextMenu(contextMenuMgr, viewer);
	}

	/**
	 * Entries appear only when the editor is writable and the first selected object is a
	 * PortletAppModel. The open-with submenu is added only when that object is also the sole
	 * selection. Example: with two elements selected, the menu gets just the additions separator.
	 */
	public void menuAboutToShow(IMenuManager mgr) {
		if(isReadOnly())
			return;
		boolean needOpenWithMenu = false;
		MenuManager openWithMenuMgr = new MenuManager(ApplicationEditorResourceHandler.OPEN_WITH_MENU_LABEL_UI_, "open_with_id"); //$NON-NLS-1$ 
		IStructuredSelection sel = (IStructuredSelection) getSelection();
		Object obj = sel.getFirstElement();
		if (obj instanceof EObject && sel.size() == 1) {
			openWithMenuMgr.add(openToSourcePageAction);
			needOpenWithMenu = true;
		}
		if (obj != null && obj instanceof PortletAppModel) {
			boolean canNotDelete = isReadOnly();
			if (needOpenWithMenu) {
					mgr.add(openWithMenuMgr);
			}
			mgr.add(new Separator("additions")); //$NON-NLS-1$
		} 
	}

	public void selectionChanged(SelectionChangedEvent event) {
		// The page's listeners are notified first, then the action and the editor follow the
		// selection.
		super.fireSelectionChanged(event.getSelection());
		if (editor != null) {
			openToSourcePageAction.selectionChanged(event);
			editor.selectReveal(event.getSelection());
		}
	}

	protected boolean isReadOnly() {
		// With no editor the page counts as read-only, which suppresses the context menu entries.
		if (editor != null)
			return editor.isReadOnly();
		return true;
	}

	protected boolean checkIfSameType(IStructuredSelection selection) {
		return true;
	}
	
	/**
	 * Hides values nested in complex types from the outline.
	 */
	public class PortletOutlineViewerFilter extends ViewerFilter {
		/**
		 * Returns false for each listed parent/child pair, hiding for example a TitleType under
		 * PortletInfoType, or a NameType under InitParamType, UserAttributeType or PreferenceType.
		 * The parent type matters: a NameType under any other parent stays visible.
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if(
					(parentElement instanceof CustomPortletModeType && 
					element instanceof PortletModeType) ||
					
					(parentElement instanceof CustomWindowStateType && 
							element instanceof WindowStateType) ||
							
					(parentElement instanceof UserAttributeType && 
							element instanceof NameType) ||
							
					(parentElement instanceof PortletType && 
							element instanceof PortletNameType) ||
						
					(parentElement instanceof PortletType && 
							element instanceof ExpirationCacheType) ||
							
					(parentElement instanceof PortletType && 
							element instanceof ResourceBundleType) ||
							
					(parentElement instanceof InitParamType && 
							element instanceof NameType) ||
							
					(parentElement instanceof InitParamType && 
							element instanceof ValueType) ||
							
					(parentElement instanceof SupportsType && 
							element instanceof MimeTypeType) ||
							
					(parentElement instanceof PortletInfoType && 
							element instanceof TitleType) ||
							
					(parentElement instanceof PortletInfoType && 
							element instanceof ShortTitleType) ||
							
					(parentElement instanceof PortletInfoType && 
							element instanceof KeywordsType) ||
							
					(parentElement instanceof SecurityRoleRefType && 
							element instanceof RoleLinkType) ||
							
					(parentElement instanceof PreferenceType && 
							element instanceof NameType) 

				)
			return false;
			else return true;
		}
	}
}
