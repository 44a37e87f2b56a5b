/*
 * Builds an editor page for a portlet deployment descriptor: a tree of the descriptor's DOM
 * elements on the left and a property viewer for the selected element on the right. The
 * constructor reads the DOM model behind the artifact edit's translator resource, opens a
 * read-only web artifact edit, and hands both to the tree and the property viewer through
 * setModel. Selections made in the tree are passed to the property viewer and to outside
 * listeners, with the selectionOccurring flag stopping them from echoing back. Edit model events
 * and window activation trigger updateControl, which refreshes both viewers and keeps the current
 * selection.
 */
package com.ibm.etools.portlet.portletappedit;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.portletappedit.propertiesview.FixedSection;
import com.ibm.etools.portlet.portletappedit.propertiesview.PortletPropertyViewer;
import com.ibm.etools.webtools.flatui.FlatPageSection;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModelEvent;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModelListener;
import org.eclipse.wst.xml.core.internal.emf2xml.EMF2DOMSSERenderer;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

public class PortletViewer extends CommonPageForm
         implements ISelectionChangedListener, EditModelListener {

	protected TreeViewer portletTreeViewer;
	protected PortletPropertyViewer portletPropertiesViewer;
	protected IDOMModel myIDOMModel;
	protected IDOMModel webIDOMModel = null;
	protected WebArtifactEdit webEditModel = null;
	/**
	 * Set when a refresh is pending. updateControl clears it only after a refresh has actually
	 * run, so a refresh that was skipped is retried on the next SWT.Activate of the list section.
	 */
	protected boolean updateOnActive = false;
	
	// Flag set when potentially forcing a reentrant selection event
	private boolean selectionOccurring = false;
	
	private PortletListSection fPortletListSection;
	protected WidgetFactory fWf;
	private List sections;
	/**
	 * A fixed, non-collapsible section that holds the portlet tree. Its constructor also sets the
	 * outer fWf, so createPortletList can build widgets with it.
	 */
	protected class PortletListSection extends FlatPageSection {
		
		public PortletListSection(WidgetFactory wf) {
			 fWf = wf;
			setHeaderText(PortletAppEditUI.Portlets_UI_);
			setDescription(PortletAppEditUI.PORTLETS_NOTE_UI_);
			setCollapsable(false);
		}

		/**
		 * Wraps the tree in a zero-margin composite that fills the section, then paints the
		 * factory borders once the tree exists.
		 */
		protected Composite createClient(Composite c) {
			Composite container = fWf.createComposite(c);
			container.setLayoutData(new GridData(GridData.FILL_BOTH));
			GridLayout gl = new GridLayout();
			gl.marginHeight = 0;
			gl.marginWidth = 0;
			container.setLayout(gl);
			
			createPortletList(container);
			fWf.paintBordersFor(container);
			return container;
		}		
		public void refresh(){
			
		}
	    public ISelection getSelection() {
		    return null;
	    }

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
		 */
		public void setSelection(ISelection selection, boolean reveal) {

		}
		public void setGridData(Control control) {
			GridData gd = new GridData(GridData.FILL_BOTH);
			control.setLayoutData(gd);

		}
	}
	
	/**
	 * portletPropertiesViewer is dereferenced right after super returns, so it must already have
	 * been created by then. The web edit registered here is released and its listener removed in
	 * dispose.
	 */
	public PortletViewer(Composite parent, int style, PageControlInitializer initializer) {
		    super (parent, style,
		    		PortletAppEditUI.Portlets_UI_, "",	//$NON-NLS-1$
		    	initializer);
		    IDOMModel xmlModel = getXMLModelFromResource();
		
		    IDOMModel webXmlModel = null;
	        portletPropertiesViewer.setModule(getArtifactEdit().getComponent());
		    // getArtifactEdit() must be non-null here, because getComponent() is called on its
		    // result.
		    webEditModel = WebArtifactEdit.getWebArtifactEditForRead(getArtifactEdit().getComponent());
		    if (webEditModel != null) {
	            webEditModel.addListener(portletPropertiesViewer);
		    }
		    setModel(xmlModel, webXmlModel, webEditModel);
	
		    getArtifactEdit().addListener(this); // Listen to Model Change Events...
		    setInnerSectionCreated(true);
  }

	/**
	 * Returns null when there is no artifact edit. Throws IllegalStateException when the
	 * descriptor resource is not a TranslatorResource, because the DOM model can only be reached
	 * through that resource's renderer.
	 */
	protected IDOMModel getXMLModelFromResource() {
		if (getArtifactEdit() == null)
			return null;
		Resource res = ((PortletArtifactEdit)
								getArtifactEdit()).getDeploymentDescriptorResource();
		if(!(res instanceof TranslatorResource))
			throw new IllegalStateException("The source page resource should be a translator resource"); //$NON-NLS-1$
		TranslatorResource trans = (TranslatorResource)res;
		EMF2DOMSSERenderer renderer= (EMF2DOMSSERenderer) trans.getRenderer();
		return renderer.getXMLModel();
	}

	public void registerChildSection(FlatPageSection section) {
	}	
	
	/**
	 * Stores the three models and feeds them to both viewers, then calls updateControl so the tree
	 * is redrawn and its selection restored.
	 */
	public void setModel(IDOMModel model, IDOMModel webModel,
			             WebArtifactEdit editModel) {
		this.myIDOMModel = model;
		this.webIDOMModel = webModel;
		this.webEditModel = editModel;
		this.portletPropertiesViewer.setInput(model, webModel, editModel);
		this.portletTreeViewer.setInput(model);
		updateControl();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
	 */
	public void setSelection(ISelection selection, boolean reveal) {
		if (selection != null) {
			boolean empty = selection.isEmpty();
		}
	}

	public void refresh(){
		updateControl();
	}	

  /**
   * Updates only the label of the tree item for obj and does not rebuild the tree.
   */
  public void internalRefresh(Object obj) {
		portletTreeViewer.update(obj, null);
  }

  public ISelection getSelection() {
    return null;
  }


  public IValidateEditListener getValidateEditListener() {
	  return (IValidateEditListener) controlInitializer.getValidateEditListener();
  }

  /**
   * Creates the property viewer before the list section, because the tree's selection listener
   * forwards to portletPropertiesViewer. formParent must already use a GridLayout, since its
   * layout is cast without a check.
   */
  protected void createClient(Composite formParent) {
	    fWf = getWf();
	    myIDOMModel = getXMLModelFromResource();
	    
	    createPortletPropertyViewer(rightColumnComposite);
	    
	    
	    fPortletListSection = new PortletListSection(wf);
	    registerChildSection(fPortletListSection);
	    		        	
	    GridLayout gl = (GridLayout) formParent.getLayout();
	    gl.marginWidth = 0;
	    gl.marginHeight = 0;
	    gl.verticalSpacing = 4;
	    gl.makeColumnsEqualWidth = false;
	    formParent.setLayout(gl);
	    Control secCon1 = fPortletListSection.createControl(leftColumnComposite);
	    fPortletListSection.setGridData(secCon1);

	    // Activation refreshes the page only when updateOnActive is set. The refresh is queued
	    // with asyncExec so it runs after the activation event has been handled.
	    secCon1.addListener(SWT.Activate, new Listener() {
			public void handleEvent(Event event) {
				if(event.type== SWT.Activate){				
					if(updateOnActive == true) {
						Display.getCurrent().asyncExec(new Runnable() {
							public void run() {
								refresh();
							}
						});
					}
				}
			}	    	
	    });
				
		portletPropertiesViewer.addButtons(mainRootComposite);		
		// setup help ID for this page
		PlatformUI.getWorkbench().getHelpSystem().setHelp(mainRootComposite, "com.ibm.etools.portlet.portletappedit.ibm.portletx1000");
	}

  
  	/**
  	 * The property viewer receives the empty sections list and fills it, and dispose later
  	 * disposes each FixedSection in it.
  	 */
  	private void createPortletPropertyViewer(Composite parent){
  		sections = new ArrayList();
  		portletPropertiesViewer = new PortletPropertyViewer(parent, this.myIDOMModel, this, fWf, sections);
  	}
  	
	private void createPortletList(Composite parent){
	    
    Composite panel = fWf.createComposite(parent);
    GridLayout gl = new GridLayout();
    panel.setLayout(gl);
    GridData gd = new GridData(GridData.FILL_BOTH);
    panel.setLayoutData(gd);		
	fWf.paintBordersFor(panel);    
		
		// SWT.SINGLE allows only one selected item, which getSelectedObject and
		// selectPortletTreeItem rely on when they read the first selected item.
		portletTreeViewer = new TreeViewer(fWf.createTree(panel, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL));		

	   	PortletTreeCotentProvider portletTreeProvider = new PortletTreeCotentProvider();
	    portletTreeViewer.setContentProvider(portletTreeProvider);
	    portletTreeViewer.setLabelProvider(portletTreeProvider);
	    portletTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// The property viewer always follows the tree. Outside listeners are notified only
				// when the change did not come from selectionChanged or selectPortletTreeItem,
				// which set selectionOccurring first.
				portletPropertiesViewer.setSelection(event.getSelection(), false);
				if (!selectionOccurring) {
					selectionOccurring = true;
					// If bubbling up the event from the control it may result in a forced reentrant selection event
					if (PortletViewer.this.fSelectionChangedListeners != null) {
						Enumeration e = PortletViewer.this.fSelectionChangedListeners.elements();
						while (e.hasMoreElements()) {
							ISelectionChangedListener l = (ISelectionChangedListener) e.nextElement();
							l.selectionChanged(event);
						}
					}
					selectionOccurring = false;
				}
			}
		});
		portletTreeViewer.setInput(this.myIDOMModel);
		Tree portletViewerTree = (Tree) portletTreeViewer.getControl();
		gd = new GridData(GridData.FILL_BOTH);
		portletViewerTree.setLayoutData(gd);
      
  	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Mirrors a selection made elsewhere into the tree, skipping it when it already matches.
		// The flag keeps the tree listener from sending this change back to the outside listeners.
		ISelection newSel = event.getSelection();
		if (!newSel.equals(portletTreeViewer.getSelection())) {
			selectionOccurring = true;
			portletTreeViewer.setSelection(newSel, true);
			selectionOccurring = false;
		}
	}

  // Selection support
  private Vector fSelectionChangedListeners = null;
  
  /**
   * @see ISelectionProvider
   */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
	
		// Null listeners are rejected, the Vector is created on first use, and a listener that is
		// already registered is not added again.
		Assert.isNotNull(listener);
		if (fSelectionChangedListeners == null) {
			fSelectionChangedListeners = new Vector();
		}
		if (!fSelectionChangedListeners.contains(listener)) {
			fSelectionChangedListeners.addElement(listener);
		}
	}
  /**
   * @see ISelectionProvider
   */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		
		Assert.isNotNull(listener);
		if (fSelectionChangedListeners != null)
			fSelectionChangedListeners.removeElement(listener);
	}
	
	/**
	 * An item counts as valid only if its data is a DOM Element still attached to a parent node,
	 * so detached elements are skipped.
	 */
	private boolean isValidItem(TreeItem item) {
		Object obj = item.getData();
		if (obj instanceof Element && ((Element) obj).getParentNode() != null)
			return true;
		return false;
	}
	
	/**
	 * Finds an object to reselect after a refresh. Starting from the selected item, while the item
	 * is not valid it moves to the last valid sibling before it, or else to its parent. For
	 * example, if the third child is selected and is invalid while the first two children are
	 * valid, it picks the second child. If nothing is found, it falls back to the first root item,
	 * and it returns null when the tree is empty.
	 */
	private Object getSelectedObject(TreeViewer treeViewer) {
		Tree rootTree = treeViewer.getTree();
		TreeItem[] rootItems = rootTree.getItems();
		TreeItem[] selectItems = rootTree.getSelection();
		TreeItem currItem = null;
		if (selectItems != null && selectItems.length > 0)
			currItem = selectItems[0];
		
		while (currItem != null && !isValidItem(currItem)) {
			TreeItem parentItem = currItem.getParentItem();
			TreeItem[] siblings = parentItem != null ? parentItem.getItems() : rootItems;
			TreeItem prevItem = null;
			for (int i=0; i < siblings.length; i++) {
				if (siblings[i].equals(currItem))
					break;
				if (isValidItem(siblings[i]))
					prevItem = siblings[i];
			}
			currItem = prevItem != null ? prevItem : parentItem;
		}
		if (currItem == null && rootItems != null && rootItems.length > 0)
			currItem = rootItems[0];
		
		return currItem != null ? currItem.getData() : null;
	}
	
	/**
	 * Refreshes the properties viewer and the portlet tree, then restores
	 * the previously selected tree item.
	 */
	private void updateControl() {
		// The flag is raised before the checks, so when the control is disposed or the property
		// viewer is recording, the refresh stays pending.
		updateOnActive = true;
		final Control myControl = this.getControl();
		if( myControl != null 
			&& !myControl.isDisposed() 
			&& portletTreeViewer != null
				&& !this.portletPropertiesViewer.isRecording()){
			// Determine the selected object, so it can be reselected after performing the following refresh calls
			Object selectedObject = getSelectedObject(portletTreeViewer);

			// The selection is captured before these calls because refreshing the tree can replace
			// or drop its items.
			this.portletPropertiesViewer.setInput(this.myIDOMModel);
			portletTreeViewer.refresh();
			
			// Restore the selection in the tree if necessary
			selectPortletTreeItem(selectedObject);			

			updateOnActive = false;
		}
	}	
	
	public void requestUpdate(){
		updateOnActive = true;
	}
	
	/**
	 * A null item passes a null selection, which clears the tree. If the viewer could not select
	 * the requested item, the first root item is selected instead. The reentrancy flag is saved
	 * and restored rather than cleared, so callers that had already set it keep it set.
	 */
	public void selectPortletTreeItem(Object item){
		// Remember the reentrancy flag so it can be restored afterwards
		
		boolean saveSelectionOccurring = selectionOccurring;
		selectionOccurring = true;

		StructuredSelection selection = item == null ? null : new StructuredSelection(item);		
		this.portletTreeViewer.setSelection(selection, true);		
		
		// Check if the selection was not set properly and force it in case of this condition.
		ISelection newSelection = this.portletTreeViewer.getSelection();
		if (newSelection.isEmpty() && selection != null && !selection.isEmpty()) {
			TreeItem[] rootItems = portletTreeViewer.getTree().getItems();
			if (rootItems.length > 0)
				portletTreeViewer.setSelection(new StructuredSelection(rootItems[0].getData()), true);
		}

		selectionOccurring = saveSelectionOccurring;
	}
  	
	/**
	 * Refreshes this page on edit model events 1 and 2 unless the properties viewer is editing.
	 */
  public void editModelChanged(EditModelEvent anEvent) {
  	int code = anEvent.getEventCode();
  	if((code == 2 || code == 1) && !this.portletPropertiesViewer.isEditing()){
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					refresh();
				}
			});
  	}
  }
  
  /**
   * Disposes the owned sections before super.dispose(), then detaches this page from the artifact
   * edit. The web edit opened in the constructor is released only after the property viewer stops
   * listening to it.
   */
  public void dispose(){
  	if(this.fPortletListSection != null){
  		fPortletListSection.dispose();
  		fPortletListSection = null;
  	}
  	
  	if(this.sections != null){
  		Iterator it = sections.iterator();
  		while(it.hasNext()){
  			FixedSection sec = (FixedSection)it.next();
  			if(sec != null){
  				sec.dispose();
  			}
  		}
  	}
  	super.dispose();
  	getArtifactEdit().removeListener(this);
  	if(this.webEditModel != null){
  		this.webEditModel.removeListener(this.portletPropertiesViewer);
  		this.webEditModel.dispose();
  	}
  }
}
