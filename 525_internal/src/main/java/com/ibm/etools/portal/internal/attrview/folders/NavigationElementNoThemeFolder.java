/*
 * Shows the pages of a portal navigation element, giving most of them the element's layout or
 * application element instead of the navigation element itself. updateData reads the editor
 * selection and picks that target object. It then wraps the editor's context provider in
 * ChildAVEditorContextProvider, which reports the target as the selection and forwards every other
 * call to the wrapped provider. Each page is refreshed with either the wrapped or the original
 * provider. The PortalPage whose descriptor matches the folder's pageDescriptor is then selected.
 */
package com.ibm.etools.portal.internal.attrview.folders;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.attrview.AVEditorContextChangeListener;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.ContentModelSelection;
import com.ibm.etools.portal.internal.attrview.editor.PortalEditorContextManager;
import com.ibm.etools.portal.internal.attrview.pages.NavigationElementPage;
import com.ibm.etools.portal.internal.attrview.pages.PortalPage;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Portal page folder &quot;Navigation Element&quot;.
 */
public class NavigationElementNoThemeFolder extends PortalFolder 
{
	
	/**
	 * Makes pages see a different selected object while sharing the real editor's listeners,
	 * commands, watcher and lifecycle, including dispose, which disposes the wrapped provider too.
	 */
	protected class ChildAVEditorContextProvider implements AVEditorContextProvider, IEditingDomainProvider {
		
		AVEditorContextProvider realProvider = null;
		EObject childObject = null;
		AVSelection childSelection = null;
		
		protected ChildAVEditorContextProvider(AVEditorContextProvider realProvider, EObject childObj) {
			this.realProvider = realProvider;
			this.childObject = childObj;
			// The selection is built once here, so each getSelection call returns the same
			// ChildContentModelSelection for the object given at construction.
			this.childSelection = new ChildContentModelSelection(this, childObj);
		}
		
		public void addContextChangeListener(AVEditorContextChangeListener listener) {
			realProvider.addContextChangeListener(listener);
		}

		public AVCommandLauncher getCommandLauncher() {
			return realProvider.getCommandLauncher();
		}

		public String getEditorId() {
			return realProvider.getEditorId();
		}

		public AVEditorWatcher getEditorWatcher() {
			return realProvider.getEditorWatcher();
		}

		public AVSelection getSelection() {
			return childSelection;
		}

		public String[] getSelectionHints() {
			return realProvider.getSelectionHints();
		}

		public void removeContextChangeListener(AVEditorContextChangeListener listener) {
			realProvider.removeContextChangeListener(listener);
		}

		public IWorkbenchPart getWorkbenchPart() {
			return realProvider.getWorkbenchPart();
		}

		public boolean isDisposed() {
			return realProvider.isDisposed();
		}

		public void dispose() {
			realProvider.dispose();
		}

		/**
		 * Returns a domain only when the wrapped provider is a PortalEditorContextManager; any
		 * other provider yields null.
		 */
		public EditingDomain getEditingDomain() {
			EditingDomain editingDomain = null;
			if(realProvider instanceof PortalEditorContextManager) {
				editingDomain = ((PortalEditorContextManager)realProvider).getEditingDomainProvider().getEditingDomain();
			}
			return editingDomain;
		}
	}
	
	/**
	 * Presents one model object as a content-model selection while naming the real provider as its
	 * editor context provider.
	 */
	protected class ChildContentModelSelection implements ContentModelSelection {

		protected AVEditorContextProvider realProvider = null;
		protected EObject selectedObject = null;
		
		protected ChildContentModelSelection(AVEditorContextProvider theRealProvider, EObject theSelectedObject) {
			this.realProvider = theRealProvider;
			this.selectedObject = theSelectedObject;
		}
		
		public EObject getRootObject() {
			return ModelUtil.getRoot(selectedObject);
		}

		/**
		 * A new single-element StructuredSelection is made on each call, wrapping the stored
		 * object.
		 */
		public ISelection getSelection() {
			return new StructuredSelection(this.selectedObject);
		}

		public AVEditorContextProvider getEditorContextProvider() {
			return this.realProvider;
		}
		
	}
	
	public NavigationElementNoThemeFolder()
	{
		super();
	}
	
	/**
	 * If the selection is not a ContentModelSelection, childObject stays null and the wrapped
	 * provider reports that null object.
	 */
	public void updateData(AVEditorContextProvider provider)
	{
		if (pages != null)
		{
			int size = pages.size();
			EObject childObject = null;
			AVSelection sel = provider.getSelection();
			if(sel instanceof ContentModelSelection) {
			    // The content-model selection must hold an IStructuredSelection, and only its
			    // first element is used.
			    Object firstSelElement= ((IStructuredSelection)(((ContentModelSelection)sel).getSelection())).getFirstElement();
				childObject = ModelUtil.getModelObject(firstSelElement);
				// The cast requires the selected model object to be a NavigationElement; a
				// non-null layout element found through its reference takes priority over the
				// application element.
				LayoutElement layoutElement = ModelUtil.getLayoutElement(childObject, ((NavigationElement)childObject).getLayoutElementRef());
				
				if(layoutElement != null) {
					childObject = layoutElement;
				} else {
					EList navContentList = ((NavigationElement)childObject).getNavigationContent();
					// With no layout element, the navigation content list must have at least one
					// entry, since only index 0 is read.
					Object navContentObj = navContentList.get(0);
					EObject navContent = ModelUtil.getModelObject(navContentObj);
					ApplicationElement appElement = 
						ModelUtil.getApplicationElement(childObject, 
																							  ((NavigationContent)navContent).getApplicationElementRef()); 
					// If no application element is found either, childObject remains the
					// NavigationElement itself.
					if(appElement != null) {
						childObject = appElement;
					}
				}
			}
			// One wrapped provider is shared by all pages in this pass.
			AVEditorContextProvider childProvider = new ChildAVEditorContextProvider(provider, childObject);
			for (int i=0; i<size; i++)
			{
				AVPage page = (AVPage) pages.get(i);
				if (page != null)
				{
				    // NavigationElementPage always gets the original provider, so it edits the
				    // navigation element rather than the resolved child.
				    if(page instanceof NavigationElementPage) {
				    	page.updateData(provider);
				    } else if(page instanceof PortalPage) {
				    	// Other PortalPages are refreshed only when their descriptor is the same
				    	// instance as this folder's pageDescriptor; the rest keep their old data.
				    	if(pageDescriptor != null &&
				    			pageDescriptor == ((PortalPage)page).getPageDescriptor()) {
				    		page.updateData(childProvider);
				    	}
				    } else {
				    	page.updateData(childProvider);
				    }
					// Selection uses the same identity check, so with several matching pages the
					// last one in the list ends up selected.
					if(page instanceof PortalPage &&
							pageDescriptor != null &&
							pageDescriptor == ((PortalPage)page).getPageDescriptor()) {
						selectPage(page);
					}
				}
			}
		}
	}

}
