/*
 * Shows pattern definitions in a tree inside a workbench view and sends user actions on that tree
 * to handlers that can be swapped in per product. The constructor and createPartControl each pick,
 * for the running product, a content provider, label provider, context menu handler, selection
 * handler, action bar handler or product filter. Each one comes from a matching extension when one
 * is declared, and otherwise from the default class. The tree's input is the template manager's
 * pattern map. Selection changes go to the selection handler, while double-clicks and drops on
 * non-category patterns open the pattern instance editor after the current event. Template changes
 * and micro-pattern provider notifications both refresh and fully expand the tree on the UI
 * thread, and dispose detaches the view from both sources.
 */
package com.ibm.etools.patterns.views;

import com.ibm.etools.patterns.AbstractMicroPatterProvider;
import com.ibm.etools.patterns.IPatternExtensionsChangeListener;
import com.ibm.etools.patterns.PatternProductDelegateManager;
import com.ibm.etools.patterns.PatternTemplateManager;
import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.action.ExportPatternDefinitionAction;
import com.ibm.etools.patterns.action.OpenPatternInstanceEditorAction;
import com.ibm.etools.patterns.editor.PatternBrowsingEditor;
import com.ibm.etools.patterns.editor.PatternBrowsingEditorInput;
import com.ibm.etools.patterns.model.base.Pattern;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.HTMLTransfer;
import org.eclipse.swt.dnd.ImageTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.URLTransfer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.part.ViewPart;
import org.osgi.framework.Bundle;

/**
 * As an Observer, the view receives notifications from each micro-pattern provider it registered
 * with in its constructor, and each notification causes a tree refresh.
 */
public class PatternExplorerView  extends ViewPart  implements Observer {

	/**
	 * Set to true by partVisible and to false by partHidden in the part listener registered in
	 * createPartControl; events for other parts leave it unchanged.
	 */
	boolean isVisible = false;
	Composite mainComp;
	TreeViewer treeViewer;
	PatternTitleBarComposite titleBarComposite;		
	/**
	 * Field initializers run before the constructor body, so this is already set when the
	 * constructor looks up product-specific classes; getId is called on it directly, so a defined
	 * product is expected.
	 */
	IProduct currentRunningProduct = Platform.getProduct();
	/**
	 * Replaced with a new instance, not changed in place, each time another product is picked in
	 * the title bar.
	 */
	PatternExplorerProductFilter productFilter;
    /**
     * Created in the constructor and given a back reference to this view; menuAboutToShow
     * delegates all context menu building to it.
     */
    PatternExplorerContextMenuHandler contextMenuHandler = null;

	/**
	 * Handles a product picked in the title bar's product selector. The event data is expected to
	 * be a String array: entry 0 is the label to show and entry 1 is the product id to filter on.
	 * For example, {name, id} shows name as the title and keeps only the patterns of id.
	 */
	SelectionListener shellShareSelectionListener = new SelectionListener() {
					
		public void widgetSelected(SelectionEvent e) {
			// The current filter is removed before a new one is added, so the tree keeps a single
			// product filter instead of stacking them.
			treeViewer.removeFilter(productFilter);
			String[] selectionData = (String[])e.data;
			titleBarComposite.setTitleLabel(selectionData[0].toString());
			
			
	  		// The filter class is looked up for the running product, not the selected one; only
	  		// the id the filter keeps changes with the selection.
	  		productFilter=getAlternativeProductFilter(currentRunningProduct.getId());		
	  		
	  		if (productFilter==null)
	  		{
	  			productFilter=new PatternExplorerProductFilter();
	  		}
			
			productFilter.setProductID(selectionData[1]);
			treeViewer.addFilter(productFilter);
			
			// Setting the selection to the chosen product's root passes that root to the selection
			// handler through the tree's selection listener, and expandAll then opens every level
			// below it.
			treeViewer.setSelection(new StructuredSelection(PatternProductDelegateManager.getInstance().getPatternRoot(selectionData[1])));
			treeViewer.expandAll();
								
			
		}
	 	
		public void widgetDefaultSelected(SelectionEvent event) {
			
		}
	
	}; 		
	
   //Content provider
   PatternExplorerViewContentProvider  contentProvider;
   //Label provider
   PatternExplorerViewLabelProvider  labelProvider;
   PatternExplorerActionBarHandler actionBarHandler = null;
   PatternExplorerSelectionHandler selectionHandler = null;
 
   ISelectionChangedListener treeViewerSelectionListener;
   IDoubleClickListener treeViewerDoubleClickListener;
	
   /**
    * Created lazily by getPatternTemplatesChangeListener, so createPartControl and dispose work
    * with the same instance.
    */
   IPatternExtensionsChangeListener patternExtensionsChangeListener;
   IEditorPart browseEditor;
   /**
    * Assigned once in the constructor; openBrowser passes this same object to every openEditor
    * call.
    */
   final PatternBrowsingEditorInput browseEditorInput;

   
   /**
    * Scans the PatternExplorerSelectionHandler extension point for elements named
    * patternExplorerSelectionHandler whose product attribute equals productID. It loads each
    * match's uiContribution class through the declaring bundle and creates it with its no-argument
    * constructor. If several elements match, the last one that instantiates wins, because an
    * exception is raised before the assignment and leaves any earlier result in place. The method
    * returns null when nothing matches or nothing loads, and the constructor then uses the default
    * handler.
    */
   private PatternExplorerSelectionHandler getAlternativeSelectionHandler(String productID)
   {
	   	PatternExplorerSelectionHandler selectionHandler=null;
		IExtensionRegistry registry = Platform.getExtensionRegistry();	
		
		Object[] config_elem = null;
		Object[] extension = null; 		
		Object[] config_elem_real = null; 				

	    config_elem = registry.getConfigurationElementsFor("com.ibm.etools.patterns.ui", "PatternExplorerSelectionHandler");

	    
	    // No elements means the loop is skipped and null is returned.
	    if (config_elem!=null)
	    {

	    	for (int i = 0; i < config_elem.length; i++){
	    	
	    		IConfigurationElement config =
	    	
		    		(IConfigurationElement) config_elem[i];
		    		
		    	// The product attribute is tested for null first, so elements without one are
		    	// skipped instead of failing on equals.
		    	if (config.getName().equals("patternExplorerSelectionHandler") && 
		    			null!=config.getAttribute("product") && config.getAttribute("product").equals(productID))
		    	{	
		    		String className = config.getAttribute("uiContribution");
		    		IExtension exten = config.getDeclaringExtension();					
					// The namespace identifier of the declaring extension names the contributing
					// bundle, so the class is resolved by that bundle and not by this plugin's
					// class loader.
					String dllName = exten.getNamespaceIdentifier();
					Bundle bundle = Platform.getBundle(dllName);
					
		    		
					try {
						// newInstance needs an accessible no-argument constructor; a class of the
						// wrong type fails the cast, and that exception is also caught below.
						selectionHandler=(PatternExplorerSelectionHandler) bundle.loadClass(className).newInstance();
					} catch (Exception e) {
						e.printStackTrace();
					}
					

		    	}
	    	}
	    }
	    
	    return selectionHandler;
  
   }

   /**
    * Same lookup as getAlternativeSelectionHandler, for patternExplorerActionBarHandler elements;
    * createPartControl falls back to the default handler on null.
    */
   private PatternExplorerActionBarHandler getAlternativeActionBarHandler(String productID)
   {
	   	PatternExplorerActionBarHandler actionBarHandler=null;
		IExtensionRegistry registry = Platform.getExtensionRegistry();	
		
		Object[] config_elem = null;
		Object[] extension = null; 		
		Object[] config_elem_real = null; 				

	    config_elem = registry.getConfigurationElementsFor("com.ibm.etools.patterns.ui", "PatternExplorerActionBarHandler");

	    
	    if (config_elem!=null)
	    {

	    	for (int i = 0; i < config_elem.length; i++){
	    	
	    		IConfigurationElement config =
	    	
		    		(IConfigurationElement) config_elem[i];
		    		
		    	if (config.getName().equals("patternExplorerActionBarHandler") && 
		    			null!=config.getAttribute("product") && config.getAttribute("product").equals(productID))
		    	{	
		    		String className = config.getAttribute("uiContribution");
		    		IExtension exten = config.getDeclaringExtension();					
					String dllName = exten.getNamespaceIdentifier();
					Bundle bundle = Platform.getBundle(dllName);
					
		    		
					try {
						actionBarHandler=(PatternExplorerActionBarHandler) bundle.loadClass(className).newInstance();
					} catch (Exception e) {
						e.printStackTrace();
					}
					

		    	}
	    	}
	    }
	    
	    return actionBarHandler;
  
   }
   
   /**
    * Same lookup as getAlternativeSelectionHandler, for patternExplorerContentProvider elements;
    * the constructor uses the default provider when this returns null.
    */
   private PatternExplorerViewContentProvider getAlternativeContentProvider(String productID )
   {
	   PatternExplorerViewContentProvider patternExplorerViewContentProvider=null;
		IExtensionRegistry registry = Platform.getExtensionRegistry();	
		
		Object[] config_elem = null;
		Object[] extension = null; 		
		Object[] config_elem_real = null; 				

	    config_elem = registry.getConfigurationElementsFor("com.ibm.etools.patterns.ui", "PatternExplorerContentProvider");

	    
	    if (config_elem!=null)
	    {

	    	for (int i = 0; i < config_elem.length; i++){
	    	
	    		IConfigurationElement config =
	    	
		    		(IConfigurationElement) config_elem[i];
		    		
		    	if (config.getName().equals("patternExplorerContentProvider") && 
		    			null!=config.getAttribute("product") && config.getAttribute("product").equals(productID))
		    	{	
		    		String className = config.getAttribute("uiContribution");
		    		IExtension exten = config.getDeclaringExtension();					
					String dllName = exten.getNamespaceIdentifier();
					Bundle bundle = Platform.getBundle(dllName);
					
		    		
					try {
						patternExplorerViewContentProvider=(PatternExplorerViewContentProvider) bundle.loadClass(className).newInstance();
					} catch (Exception e) {
						e.printStackTrace();
					}
					

		    	}
	    	}
	    }
	    
	    return patternExplorerViewContentProvider;

   		
   }

   /**
    * Same lookup as getAlternativeSelectionHandler, for patternExplorerLabelProvider elements;
    * null leads the constructor to the default label provider.
    */
   private PatternExplorerViewLabelProvider getAlternativeLabelProvider(String productID )
   {
	   PatternExplorerViewLabelProvider patternExplorerViewLabelProvider=null;
		IExtensionRegistry registry = Platform.getExtensionRegistry();	
		
		Object[] config_elem = null;
		Object[] extension = null; 		
		Object[] config_elem_real = null; 				

	    config_elem = registry.getConfigurationElementsFor("com.ibm.etools.patterns.ui", "PatternExplorerLabelProvider");

	    
	    if (config_elem!=null)
	    {

	    	for (int i = 0; i < config_elem.length; i++){
	    	
	    		IConfigurationElement config =
	    	
		    		(IConfigurationElement) config_elem[i];
		    		
		    	if (config.getName().equals("patternExplorerLabelProvider") && 
		    			null!=config.getAttribute("product") && config.getAttribute("product").equals(productID))
		    	{	
		    		String className = config.getAttribute("uiContribution");
		    		IExtension exten = config.getDeclaringExtension();					
					String dllName = exten.getNamespaceIdentifier();
					Bundle bundle = Platform.getBundle(dllName);
					
		    		
					try {
						patternExplorerViewLabelProvider=(PatternExplorerViewLabelProvider) bundle.loadClass(className).newInstance();
					} catch (Exception e) {
						e.printStackTrace();
					}
					

		    	}
	    	}
	    }
	    
	    return patternExplorerViewLabelProvider;

   		
   }


   /**
    * Same lookup as getAlternativeSelectionHandler, for patternExplorerProductFilter elements. It
    * is called on each product switch as well as in createPartControl, so every call that finds a
    * match creates a new filter instance.
    */
   private PatternExplorerProductFilter getAlternativeProductFilter(String productID )
   {
	   PatternExplorerProductFilter patternExplorerProductFilter=null;
		IExtensionRegistry registry = Platform.getExtensionRegistry();	
		
		Object[] config_elem = null;
		Object[] extension = null; 		
		Object[] config_elem_real = null; 				

	    config_elem = registry.getConfigurationElementsFor("com.ibm.etools.patterns.ui", "PatternExplorerProductFilter");

	    
	    if (config_elem!=null)
	    {

	    	for (int i = 0; i < config_elem.length; i++){
	    	
	    		IConfigurationElement config =
	    	
		    		(IConfigurationElement) config_elem[i];
		    		
		    	if (config.getName().equals("patternExplorerProductFilter") && 
		    			null!=config.getAttribute("product") && config.getAttribute("product").equals(productID))
		    	{	
		    		String className = config.getAttribute("uiContribution");
		    		IExtension exten = config.getDeclaringExtension();					
					String dllName = exten.getNamespaceIdentifier();
					Bundle bundle = Platform.getBundle(dllName);
					
		    		
					try {
						patternExplorerProductFilter=(PatternExplorerProductFilter) bundle.loadClass(className).newInstance();
					} catch (Exception e) {
						e.printStackTrace();
					}
					

		    	}
	    	}
	    }
	    
	    return patternExplorerProductFilter;

   		
   }
   
   /**
    * Same lookup as getAlternativeSelectionHandler, for patternExplorerContextMenuHandler
    * elements; the constructor supplies the default handler on null.
    */
   private PatternExplorerContextMenuHandler getAlternativeContextMenuHandler(String productID )
   {
	   PatternExplorerContextMenuHandler patternExplorerContextMenuHandler=null;
		IExtensionRegistry registry = Platform.getExtensionRegistry();	
		
		Object[] config_elem = null;
		Object[] extension = null; 		
		Object[] config_elem_real = null; 				

	    config_elem = registry.getConfigurationElementsFor("com.ibm.etools.patterns.ui", "PatternExplorerContextMenuHandler");

	    
	    if (config_elem!=null)
	    {

	    	for (int i = 0; i < config_elem.length; i++){
	    	
	    		IConfigurationElement config =
	    	
		    		(IConfigurationElement) config_elem[i];
		    		
		    	if (config.getName().equals("patternExplorerContextMenuHandler") && 
		    			null!=config.getAttribute("product") && config.getAttribute("product").equals(productID))
		    	{	
		    		String className = config.getAttribute("uiContribution");
		    		IExtension exten = config.getDeclaringExtension();					
					String dllName = exten.getNamespaceIdentifier();
					Bundle bundle = Platform.getBundle(dllName);
					
		    		
					try {
						patternExplorerContextMenuHandler=(PatternExplorerContextMenuHandler) bundle.loadClass(className).newInstance();
					} catch (Exception e) {
						e.printStackTrace();
					}
					

		    	}
	    	}
	    }
	    
	    return patternExplorerContextMenuHandler;

   		
   }



  public PatternExplorerViewLabelProvider getLabelProvider()
   {
   	return labelProvider;
   }

  public PatternExplorerViewContentProvider getContentProvider()
  	{
   		return contentProvider;
  	}
   
	/**
	 * Reflects the last partVisible or partHidden event for this view; it is false until the view
	 * is first shown.
	 */
	public boolean isVisible() {
		return isVisible;
	}


	/**
	 * Constructor
	 */
    public PatternExplorerView() {
    	
  		// The providers are chosen here, before any widget exists, so createPartControl can hand
  		// them straight to the tree; a contributed class for the running product takes precedence
  		// over the default.
  		contentProvider=getAlternativeContentProvider(currentRunningProduct.getId());

  		if (contentProvider==null)
  		{
  			contentProvider=new PatternExplorerViewContentProvider();
  		}
  		
  		labelProvider=getAlternativeLabelProvider(currentRunningProduct.getId());
  		
  		if (labelProvider==null)
  		{
  			labelProvider=new PatternExplorerViewLabelProvider();
  		}
  		
  		contextMenuHandler=getAlternativeContextMenuHandler(currentRunningProduct.getId());
  		
  		if (contextMenuHandler==null)
  		{
  		  contextMenuHandler = new PatternExplorerContextMenuHandler();  			
  		}
  		
  		// The handler keeps a reference back to this view, and that reference is in place before
  		// the first menuAboutToShow can reach it.
  		contextMenuHandler.setPatternExplorerView(this);

  		
  		selectionHandler=getAlternativeSelectionHandler(currentRunningProduct.getId());
  		
  		if (selectionHandler==null)
  		{
  			selectionHandler=new PatternExplorerSelectionHandler();
  		}
  		// The selection handler also needs the view reference before the first selection event or
  		// partVisible callback.
  		selectionHandler.setPatternExplorerView(this);
  		
  		
        browseEditorInput = new PatternBrowsingEditorInput();
        // Only the providers present in the map at this point are observed; dispose later removes
        // the observer from whatever the map holds then.
        Collection<AbstractMicroPatterProvider> providers = PatternTemplateManager.getInstance().getMicroPatternProviderMap().values();
        // let me know when the providers change
        for (AbstractMicroPatterProvider provider : providers) {
       	  provider.addObserver(this);
        }
       
        
    }
                       
    
    /**
     * This is a callback that will allow us
     * to create the viewer and initialize it.
     */
    public void createPartControl(Composite parent) {

    	// Builds a one-column grid with no spacing. The title bar is created first and the tree
    	// second, and a single-column GridLayout stacks children in creation order, so the title
    	// sits above the tree.
    	mainComp = PatternsUIPlugin.getInstance().getToolkit().createComposite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns=1;
        layout.marginHeight=0;
        layout.marginWidth=0;
        layout.marginBottom=0;
        layout.marginTop=5;
        layout.horizontalSpacing=0;
        layout.verticalSpacing=0;

        // Applies FILL_BOTH grid data to the parent, so the parent stretches when its own
        // container uses a GridLayout.
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));

        mainComp.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        
      // createTitleBar adds the title bar to mainComp before the tree is created, and its result
      // decides below whether a product filter is installed.
      boolean multipleShells= createTitleBar(mainComp);	
        
      layout.marginTop=0;
      
      mainComp.setLayout(layout);
             
    	treeViewer = new TreeViewer(mainComp,SWT.NONE);
	
		// Provide the content and label providers
		
		treeViewer.setContentProvider(contentProvider);
		// The content provider is set before setInput, because a JFace viewer needs its content
		// provider in place when the input arrives.
		treeViewer.setLabelProvider(labelProvider);
		// Both listeners come from lazy getters, so the instances stored in the fields are the
		// ones attached to the tree.
		treeViewer.addSelectionChangedListener(getTreeviewerSelectionListener());
		treeViewer.addDoubleClickListener(getDoubleClickListener());


		// Get the list of available pattern instances
		treeViewer.setInput(PatternTemplateManager.getInstance().getPatternByParentIdMap()); 		
  		// The view subscribes to template changes after the input is set, so templatesChanged
  		// refreshes a tree that already has its input.
  		PatternTemplateManager.getInstance().addExtensionsChangeListener(getPatternTemplatesChangeListener());

		
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));

		// Prepare the popup menu
		final MenuManager menu = new MenuManager("#PopupMenu");
		// With remove-all-when-shown the menu is emptied before each display, so menuAboutToShow
		// must add every item again for the current selection.
		menu.setRemoveAllWhenShown(true);
		// Create the context menu
		Tree tree = treeViewer.getTree();
		Menu contextMenu = menu.createContextMenu(tree);
		
		
		tree.setMenu(contextMenu);

		// Prepare the popup menu
		menu.addMenuListener(new IMenuListener(){

		public void menuAboutToShow(IMenuManager manager)
		{
			// Dump the menu... and recreate the complete list
			IStructuredSelection sel = (IStructuredSelection)treeViewer.getSelection();
			// getFirstElement returns null when nothing is selected, and the handler receives that
			// null unchanged.
			Object selectedElement = sel.getFirstElement();
			contextMenuHandler.setUpContextMenu(selectedElement, manager);
		}});
		
		
		// Installs the running product's filter when createTitleBar reports true; later picks in
		// the title bar replace it through shellShareSelectionListener.
		if (multipleShells== true)
		{
		  productFilter = getAlternativeProductFilter(currentRunningProduct.getId());
					
		  if (productFilter==null)
		  {
		    productFilter=new PatternExplorerProductFilter();
		  }

		  productFilter.setProductID(currentRunningProduct.getId());
		  treeViewer.addFilter(productFilter);
		  
		  	
		}
		
	   // getPatternRoot gives null when the running product has no pattern root; the title then
	   // shows the not-found label instead of the product name.
	   if (PatternProductDelegateManager.getInstance().getPatternRoot(currentRunningProduct.getId()) == null)
	   {
	    titleBarComposite.setTitleLabel(PatternUIMessages.PatternsNotFound_label);	    
	   }

	    // Accepts text, files, workspace resources, URLs, images and HTML, so drags from many
	    // sources can land on a pattern; the drop event itself goes to the editor action.
	    Transfer[] types = new Transfer[] {TextTransfer.getInstance(),
                FileTransfer.getInstance(), 
                ResourceTransfer.getInstance(), 
                URLTransfer.getInstance(), 
                ImageTransfer.getInstance(), 
                HTMLTransfer.getInstance()};
		 
		 
		 // Move, copy and link are all accepted, so the drag source's choice of operation does not
		 // block the drop.
		 int operations = DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK;
		 
		 DropTarget target = new DropTarget(treeViewer.getTree(), operations); 
		 target.setTransfer(types);
		 target.addDropListener(new DropTargetListener() {

			 public void dragEnter(DropTargetEvent event) { }
			 public void dragOver(DropTargetEvent event) { }
			 public void dragLeave(DropTargetEvent event) { }
			 public void dragOperationChanged(DropTargetEvent event) { }
			 public void dropAccept(DropTargetEvent event) { }

			 public void drop(DropTargetEvent event) {		 
		           // Null data means nothing was transferred, so the drop is refused by setting
		           // DROP_NONE.
		           if (event.data == null) {
		               event.detail = DND.DROP_NONE;
		               return;
		           }
		           
		           // event.item is the tree item under the cursor, or null over empty space; only
		           // drops on a tree item holding a Pattern go further.
		           Widget dropTargetItem = event.item;		           
		           if (dropTargetItem instanceof TreeItem)
		           {
		        	   Object dropTargetModelObject = ((TreeItem) dropTargetItem).getData();
		        	   if (dropTargetModelObject instanceof Pattern)
		        	   {
		        		   Pattern drropTargetModelPattern = (Pattern) dropTargetModelObject;
		        		   // Categories only group other patterns, so the editor opens only for
		        		   // non-category patterns, and it receives the drop event along with the
		        		   // pattern.
		        		   if (!drropTargetModelPattern.isCategory())
		        		   {
		        			   runOpenPatternInstanceEditorAction(drropTargetModelPattern, event);
		        		   }
		        		   
		        	   }
		           }

           }
		});

		// The action bar handler is created here, after the tree exists, and is given the view
		// before initActionBars runs.
		actionBarHandler=getAlternativeActionBarHandler(currentRunningProduct.getId());
		
		if (actionBarHandler==null)
		{
		  actionBarHandler=new PatternExplorerActionBarHandler();
		}
		
		actionBarHandler.setPatternExplorerView(this);
		actionBarHandler.initActionBars();

        	
	    // Tracks this view's visibility and selects the product root when the view opens. The page
	    // notifies every part, so each callback that does anything first checks the part id.
	    IPartListener2 partListener2 = new IPartListener2(){
	        public void partVisible(IWorkbenchPartReference partRef) {
	        	if (!partRefIsPatternExplorerView(partRef))
	        	{
	        		return;
	        	}

	            isVisible = true;

	            // When the view becomes visible again, the current tree selection is replayed to
	            // the handler, so whatever the handler shows matches the tree.
	            IStructuredSelection sel = (IStructuredSelection) getTreeViewer().getSelection();
	            if (sel!=null) {
	            	selectionHandler.handleSelection(sel);
	            }
	        }
	    	
		    @Override
		    public void partOpened(IWorkbenchPartReference partRef) {
	        	if (!partRefIsPatternExplorerView(partRef))
	        	{
	      	    
	        		return;
	        	}

	        	
	        	// With a root for the running product, opening the view selects that root and
	        	// expands the whole tree; with no root, the tree is left as is.
	        	if (PatternProductDelegateManager.getInstance().getPatternRoot(currentRunningProduct.getId())!=null      
	        	)
	        	{
	        		treeViewer.setSelection(new StructuredSelection(PatternProductDelegateManager.getInstance().getPatternRoot(currentRunningProduct.getId())));
	    			treeViewer.expandAll();	    			
		    	}
		    }
			public void partInputChanged(IWorkbenchPartReference partRef) { }
			
	        public void partHidden(IWorkbenchPartReference partRef) {
	        	if (!partRefIsPatternExplorerView(partRef))
	        	{
	        		return;
	        	}
	            isVisible = false;
	        }
			public void partDeactivated(IWorkbenchPartReference partRef) { }
			public void partClosed(IWorkbenchPartReference partRef) {
			}
			public void partBroughtToTop(IWorkbenchPartReference partRef) { }
			public void partActivated(IWorkbenchPartReference partRef) { }
	    };
	    // The listener is added to the page that hosts this view; partRefIsPatternExplorerView
	    // filters out events from other parts.
	    getSite().getPage().addPartListener(partListener2);
       
    }
    
    /**
     * Matches on this view's fixed id; a null reference or any other id gives false.
     */
    private boolean partRefIsPatternExplorerView(IWorkbenchPartReference partRef) {
		boolean result = false;
		if (partRef!=null && "com.ibm.etools.patterns.views.PatternExplorerView".equals(partRef.getId()))
		{
			result = true;
		}
		return result;
	}
    
    /**
     * Returns false for a null or disposed composite, so callers never dispose the same widget
     * twice.
     */
    private static boolean isValidComposite(Composite c)
    {
		if (c==null || c.isDisposed())
		{
			return false;
		}
		else
		{
			return true;
		}    	
    } 
    
    /**
     * Disposes the title bar and clears the field, and does nothing if it is already gone or was
     * never built.
     */
    protected void destroyShellShareDropdownSection()
    {
		if (isValidComposite(titleBarComposite)==false)
		{
			return;
		}    	
    	
    	titleBarComposite.dispose();   	
    	titleBarComposite=null;
    }
    public PatternBrowsingEditorInput getBrowserEditorInput()
    {
    	return browseEditorInput;
    }
    /**
     * Finds which of two listed product ids are declared in the products extension point and
     * builds the title bar. The product selector appears only when more than one listed product is
     * found, and in that case the title shows the running product's name if that product is in the
     * list.
     */
    private boolean createTitleBar(Composite mainComp)
    {
      	
    	boolean boolMultipleShells = false;    	
    	
   		Map prodIdsWithNames = new HashMap();
		IExtensionRegistry registry = Platform.getExtensionRegistry();	
				
		Object[] config_elem = null;
		Object[] extension = null; 		
		Object[] config_elem_real = null; 		
		
		ArrayList<String> softwareProductList=new ArrayList<String>();
		softwareProductList.add("com.ibm.wbit.feature.ide");
		softwareProductList.add("com.ibm.etools.msgbroker.tooling.ide");


	    // Each product declaration is an element named product inside an extension of the products
	    // extension point.
	    config_elem = registry.getConfigurationElementsFor("org.eclipse.core.runtime", "products");
	    
	    if (config_elem!=null)
	    {
	    	for (int i = 0; i < config_elem.length; i++){
	    	
		    	IConfigurationElement config =
		    	
		    		(IConfigurationElement) config_elem[i];
		    		
		    	if (config.getName().equals("product"))
		    	{
		    		
		    	// The product id is the unique identifier of the extension that declares the
		    	// element. The map is keyed by product name, so two products with the same name
		    	// keep only the later id.
		    	String productID = ((IExtension)config.getParent()).getUniqueIdentifier();	    		
		    	 
		    	   if (softwareProductList.contains(productID)) {
		    		   prodIdsWithNames.put(config.getAttribute("name"), productID);
		    	   }	    		
		    	}
	    	}
	    }
       	
		// If both listed products are installed, the map holds two entries and the selector is
		// enabled; with one or none, only a title is shown.
		if (prodIdsWithNames.size()>1)
		{
			boolMultipleShells=true;
		}
       	
			// A title bar left over from an earlier call is disposed before the new one is built.
			if (isValidComposite(titleBarComposite))
			{
				destroyShellShareDropdownSection();		
			}		
        	Composite mainParent = new Composite(mainComp, SWT.NONE);
        

	    	// The wrapper copies mainComp's background, so the title area matches the
	    	// toolkit-styled composite around it.
	    	mainParent.setBackground(mainComp.getBackground());
        	GridLayout layout = new GridLayout(1,false);
        	layout.marginWidth=0;
        	layout.marginHeight=0;
        	layout.marginBottom=5;
        	layout.marginTop=0;
        	layout.marginLeft=0;
        	layout.marginRight=0;

        	mainParent.setLayout(layout);        	
        	
	        mainParent.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING|GridData.FILL_HORIZONTAL));
        	
	        // The title bar is told whether to offer the product selector and which product id is
	        // running.
	        titleBarComposite = new PatternTitleBarComposite(mainParent, boolMultipleShells, currentRunningProduct.getId(), PatternsUIPlugin.getInstance().getToolkit());

        	if (boolMultipleShells==true)
        	{
	        	// The selector entries are the name-to-id map, and shellShareSelectionListener
	        	// reads the chosen pair from the event data.
	        	titleBarComposite.addShellShareComboItems(prodIdsWithNames);
	        	// The label is changed to the running product's name only when that product is one
	        	// of the two listed ids.
	        	if (softwareProductList.contains(currentRunningProduct.getId())) {
	        		titleBarComposite.setTitleLabel(Platform.getProduct().getName());
	        	}
	        	titleBarComposite.addSelectionListener(shellShareSelectionListener);
        	}
  		return true;
    }    
    
    /**
     * Returns the same instance on every call, so dispose removes exactly the listener that
     * createPartControl added.
     */
    protected IPatternExtensionsChangeListener getPatternTemplatesChangeListener() {
    	if (patternExtensionsChangeListener == null) {
    		patternExtensionsChangeListener = new IPatternExtensionsChangeListener() {
    	
    			public void templatesChanged() {
	    	    	// The refresh is skipped when no workbench is running. Otherwise syncExec
	    	    	// blocks the notifying thread until the tree has been refreshed and expanded
	    	    	// on the UI thread.
	    	    	if (PlatformUI.isWorkbenchRunning()) {
	    		        Display display = Display.getDefault();
	    		        display.syncExec(new Runnable() {
	    		            public void run() {
	    		    			treeViewer.refresh();
							            treeViewer.expandAll();
	    		            }
	    		        });
	    	    	}
	    			
	    		}
    		};
    	}
    	return patternExtensionsChangeListener;
    }
	
	/**
	 * Created once and cached, so the listener added in createPartControl is this same instance.
	 */
	protected IDoubleClickListener getDoubleClickListener() {
		if (treeViewerDoubleClickListener == null) {
			treeViewerDoubleClickListener = new IDoubleClickListener() {
				public void doubleClick(DoubleClickEvent event) {
					// Events from any other viewer are ignored.
					if (event.getViewer() == treeViewer) {
						IStructuredSelection sel = (IStructuredSelection)treeViewer.getSelection();
						Object selectedElement = sel.getFirstElement();
						if (selectedElement != null && selectedElement instanceof Pattern) {
							Pattern pattern = (Pattern) selectedElement;
							// A category expands one level to show its children, instead of
							// opening an editor.
							if (pattern.isCategory()) {													
								treeViewer.expandToLevel(selectedElement, 1);
							}
							else if (!pattern.isMicropattern()) {
								runOpenPatternInstanceEditorAction((Pattern)selectedElement);
							}
							
						}
					}
				}
			};
		}
		return treeViewerDoubleClickListener;
	}

	public TreeViewer getTreeViewer()
	{
	  return treeViewer;
	}
	
	/**
	 * Opens the pattern instance editor without drop data, as used by double-click and the context
	 * menu action.
	 */
	public void runOpenPatternInstanceEditorAction(Pattern pattern) {
		runOpenPatternInstanceEditorAction(pattern, null);
	}
	
	/**
	 * Builds a new OpenPatternInstanceEditorAction for each call and gives it the pattern, the
	 * view's page and the drop event, which may be null.
	 */
	public void runOpenPatternInstanceEditorAction(Pattern pattern, DropTargetEvent dropTarget) {
		final OpenPatternInstanceEditorAction currentAction = new OpenPatternInstanceEditorAction();
		currentAction.setPattern(pattern);
		currentAction.setPage(getSite().getPage());
		currentAction.setDropTargetEvent(dropTarget);
		// Display.getCurrent is null off the UI thread, so callers must be on it. asyncExec runs
		// the action after the current event, such as the double-click or drop, has finished.
		Display.getCurrent().asyncExec(new Runnable(){
			public void run() {
		    	currentAction.run();
			} 
		});
		
	}

    /**
     * Created once and cached; every selection change in the tree is passed to the selection
     * handler.
     */
    protected ISelectionChangedListener getTreeviewerSelectionListener() {
	    if (treeViewerSelectionListener == null) {
	    	treeViewerSelectionListener = new ISelectionChangedListener() {
	    		public void selectionChanged(SelectionChangedEvent event) {
	    			// Checks the source, so only changes coming from this view's tree reach the
	    			// handler.
	    			if (event.getSelectionProvider() == treeViewer) {
	    				IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
	    				selectionHandler.handleSelection(selection);	    				
	    			}
	    		}	
	        };
	    }
	    return treeViewerSelectionListener;
    }
    
  /**
   * Focus goes to the tree control; both the workbench and openBrowser call this.
   */
  public void setFocus() {
    	treeViewer.getControl().setFocus();
    }
    
    /**
     * Opens the pattern browsing editor after the current event, always passing the same editor
     * input.
     */
    public void openBrowser() {
    	Display.getCurrent().asyncExec(new Runnable() {
        	public void run() {
        		try {
        			browseEditor = getSite().getPage().openEditor(browseEditorInput, "com.ibm.etools.patterns.editor.PatternBrowse")  ; //$NON-NLS-1$
	        		// Only a PatternBrowsingEditor is refreshed; any other kind of editor returned
	        		// is left untouched.
	        		if (browseEditor!=null && browseEditor instanceof PatternBrowsingEditor) {
	        			((PatternBrowsingEditor)browseEditor).refresh();
	        			// Focus goes back to the tree after the editor opens and refreshes.
	        			setFocus(); // remove focus from editor
	        		}
				}
				catch (PartInitException e) {
			    	// Editor opening failures are logged at SEVERE with their message, and the
			    	// view carries on.
			    	PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
				}
				catch (Exception e) {
					// Catch any other exceptions and log them
			    	PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
				}
        	}
        });
    }
    
    
    /**
     * Returns an action labeled with the Apply message that opens the instance editor for the
     * pattern it captured, whatever the selection is when it runs.
     */
    protected BaseSelectionListenerAction getOpenPatternInstanceAction(final Pattern pattern) {
    	return new BaseSelectionListenerAction(PatternUIMessages.PatternBrowsingEditor_ButtonLabelApply) {
    		
			public void run() {
				runOpenPatternInstanceEditorAction(pattern);
				}
    	};
    }
    
    
    /**
     * Adds only the open-instance action for the given pattern to the manager passed in.
     */
    protected void fillPatternContextMenu(final Pattern pattern, IMenuManager mgr) {
		mgr.add(getOpenPatternInstanceAction(pattern));
	}
    
   
    /**
     * Returns an action labeled with the Export Definition message, bound to the pattern it
     * captured.
     */
    protected BaseSelectionListenerAction getExportPatternDefinitionAction(final Pattern pattern) {
    	return new BaseSelectionListenerAction(PatternUIMessages.PatternBrowsingEditor_ExportDefinition) {
            
			public void run() {
				runExportPatternDefinitionAction(pattern);
				}
    	};
    }
    
    /**
     * Unlike opening the editor, the export runs right away on the calling thread, with this view
     * given to the action as its viewer.
     */
    protected void runExportPatternDefinitionAction(final Pattern pattern) 
	{
		ExportPatternDefinitionAction exportPatternDefinitionAction = new ExportPatternDefinitionAction();
		exportPatternDefinitionAction.setPattern(pattern);
		exportPatternDefinitionAction.setViewer(this);
		exportPatternDefinitionAction.run();
	}
    
    /**
     * Detaches from the template manager and from every provider now in the map before the view is
     * disposed, so no later notification reaches this view.
     */
    public void dispose() 
	{
    	PatternTemplateManager.getInstance().removeExtensionsChangeListener(getPatternTemplatesChangeListener());
		// unbind from template providers observables
		Collection<AbstractMicroPatterProvider> providers = PatternTemplateManager.getInstance().getMicroPatternProviderMap().values();
	       
        for(AbstractMicroPatterProvider provider : providers) {
        	provider.deleteObserver(this);             
          }
        super.dispose();
    }

      
	/**
	 * Only micro-pattern provider notifications are handled; the argument is ignored.
	 */
	public void update(Observable observable, Object arg) {
        if (observable instanceof AbstractMicroPatterProvider) {
        	// refresh the view notification from the UI thread.
        	
        	Display d= PlatformUI.getWorkbench().getDisplay(); 
            if (d != null) { 
            	// asyncExec puts the refresh on the UI thread without making the notifying
            	// provider wait for it.
            	d.asyncExec(new Runnable() { 
            		public void run() {             
            			
            			treeViewer.refresh();
            			treeViewer.expandAll();
            		} 
            	});
            }
        }
	}   
}
