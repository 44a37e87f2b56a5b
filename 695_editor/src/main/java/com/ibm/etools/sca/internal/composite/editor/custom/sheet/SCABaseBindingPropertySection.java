package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAAddCallbackAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCARemoveBindingAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCARemoveCallbackAction;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.IBindingUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.AddDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.TreeScrolledMasterProperties;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.reader.SCABindingUIExtensibilityElementDescriptor;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.reader.SCABindingUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.listeners.TreeViewerInputSelectionListener;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class SCABaseBindingPropertySection extends SCANonAdvancedBasePropertySection {

	private static String BINDINGS = CustomSheetMessages.SCABaseBindingPropertySection_0;
	private static String CALLBACK_BINDINGS = CustomSheetMessages.TEXT_CALLBACK_BINDINGS;
    protected FormToolkit toolkit;
    protected ManagedForm form;
    private IWorkbenchPart part;
	
    protected TreeScrolledMasterProperties block;
    
    protected boolean createMasterSection = true;
	
	public SCABaseBindingPropertySection(){
		super();
	}

    public void update(final Notification notification, EObject theEObject) {
        
        /*
         *  Binding notifications of feature 6 and notifications for non-binding objects refresh the tree;
         *  all other binding notifications go to the parent.
         */
        
        if (theEObject instanceof Binding
                && notification.getFeatureID(theEObject.getClass()) == 6) {
            doUpdate(notification);
        } else if (theEObject instanceof Binding == false){
        	doUpdate(notification);
        } else {
            super.update(notification, theEObject);
        }
        
    }
    
    
    private void doUpdate(final Notification notification){
        if (!isDisposed()) {
            postUpdateRequest(new Runnable() {
                public void run() {
                    if (!isDisposed()) {
                        isNotifierDeleted(notification);
                    }
                    /*
                     * force an update on the master section
                     */
                    block.refresh();
                }
            });
        }
    }
    
    public void createControls(Composite parent,
            TabbedPropertySheetPage aTabbedPropertySheetPage) {
    	
    	GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL
                | GridData.HORIZONTAL_ALIGN_FILL
                | GridData.GRAB_HORIZONTAL
                | GridData.GRAB_VERTICAL);
        parent.setLayoutData(gd);
    	
    	/*
         * Set up ManagedForm to manage the appearance
         */
        form = new ManagedForm(parent);
        
        GridLayout layout = new GridLayout();
        layout.marginWidth = 40;
        
        form.getForm().setLayout(layout);
        
        layout = new GridLayout();
        layout.marginWidth = 40;     
        
        //layout of the form body
        form.getForm().getBody().setLayout(layout);
        
    	block = new TreeScrolledMasterProperties(CustomSheetMessages.SCABaseBindingPropertySection_0, createMasterSection);
    	block.setPagesToRegister(getPagesToRegister());
        block.setMasterContentProvider(new MyTreeContentProvider());
        block.setMasterLabelProvider(new MasterLabelProvider());
        block.setAddButtonListener(new AddButtonListener());
        block.setRemoveButtonListener(new RemoveButtonListener());
        block.createContent(form);
    }

	public void setInput(IWorkbenchPart part, ISelection selection) {
    	super.setInput(part, selection);
    	if(inputObjects.size()>0 && block != null)
    		block.setInput(part, inputObjects.get(0));
    	this.part = part;
    }
    
    public void dispose() {
        if (block != null)
            block.dispose();
        
        if (form != null)
            form.dispose();

        super.dispose();
    }
    
    class MyTreeContentProvider implements ITreeContentProvider {

    	
    	/*
    	 * Returns an array of tree objects, where each object represents a different catagory of bindings.
    	 * 
    	 * 1)  Each catagory is of type TreeWrapper - in other words, TreeWrapper is an object used only for cataging
    	 * 2)  The children of a TreeWrapper object populate the second level of the tree.
    	 */
		public Object[] getChildren(Object parentElement) {
			
			/*
			 * If Service is selected, display two categories of type TreeWrapper, labeled "Bindings" and "Callback Bindings".
			 */
			if(parentElement instanceof TreeWrapper){
				return ((TreeWrapper)parentElement).getObjects();
				
			}else if((parentElement instanceof Service)) {

				/*
				 * Create the "Bindings" catagory and add all bindings for this Service
				 */
				List<Binding> bindings = ((Service)parentElement).getBindings();
				TreeWrapper bindingWrapper = new TreeWrapper(BINDINGS, bindings.toArray());
				
				/*
				 * Create the "Callback Bindings" catagory and add all bindings for this Service's callback interface.
				 */
				TreeWrapper callbackWrapper = new TreeWrapper(CALLBACK_BINDINGS, null);
				Callback callback = ((Service)parentElement).getCallback();
				
				if(callback != null){
					List<Binding> callbackBindings = callback.getBindings();
					callbackWrapper.setObjects(callbackBindings.toArray());
				}
				
				return new Object[]{bindingWrapper, callbackWrapper};
				
				/*
				 *  If Reference is selected, display two categories of type TreeWrapper, labeled "Bindings" and "Callback Bindings".
				 */
			}else if ((parentElement instanceof Reference)) {
				
				/*
				 * Create the "Bindings" catagory and add all bindings for this Reference
				 */
				List<Binding> bindings = ((Reference)parentElement).getBindings();
				TreeWrapper bindingWrapper = new TreeWrapper(BINDINGS, bindings.toArray());
				
				/*
				 * Create the "Callback Bindings" catagory and add all bindings for this Reference's callback interface.
				 */
				TreeWrapper callbackWrapper = new TreeWrapper(CALLBACK_BINDINGS, null);
				Callback callback = ((Reference)parentElement).getCallback();
				
				if(callback != null){
					List<Binding> callbackBindings = callback.getBindings();
					callbackWrapper.setObjects(callbackBindings.toArray());
				}
					
				return new Object[]{bindingWrapper, callbackWrapper};
				
				/*
				 * If Service is selected (from a component), display two categories of type TreeWrapper,
				 * labeled "Bindings" and "Callback Bindings".
				 */
			}else if ((parentElement instanceof ComponentService)) {
				
				/*
				 * Create the "Bindings" catagory and add all bindings for this Service
				 */
				List<Binding> bindings = ((ComponentService)parentElement).getBindings();
				TreeWrapper bindingWrapper = new TreeWrapper(BINDINGS, bindings.toArray());
				
				/*
				 * Create the "Callback Bindings" catagory and add all bindings for this Service's callback interface.
				 */
				TreeWrapper callbackWrapper = new TreeWrapper(CALLBACK_BINDINGS, null);
				Callback callback = ((ComponentService)parentElement).getCallback();
				
				if(callback != null){
					List<Binding> callbackBindings = callback.getBindings();
					callbackWrapper.setObjects(callbackBindings.toArray());
				}
					
				return new Object[]{bindingWrapper, callbackWrapper};
				
				/*
				 * If Reference is selected (from a component), display two categories of type TreeWrapper,
				 * labeled "Bindings" and "Callback Bindings".
				 */
			}else if ((parentElement instanceof ComponentReference)) {
				
				/*
				 * Create the "Bindings" catagory and add all bindings for this Reference
				 */
				List<Binding> bindings = ((ComponentReference)parentElement).getBindings();
				TreeWrapper bindingWrapper = new TreeWrapper(BINDINGS, bindings.toArray());
				
				/*
				 * Create the "Callback Bindings" catagory and add all bindings for this Reference's callback interface.
				 */
				TreeWrapper callbackWrapper = new TreeWrapper(CALLBACK_BINDINGS, null);
				Callback callback = ((ComponentReference)parentElement).getCallback();
				if(callback != null){
					List<Binding> callbackBindings = callback.getBindings();
					callbackWrapper.setObjects(callbackBindings.toArray());
				}
					
				return new Object[]{bindingWrapper, callbackWrapper};
				
			}else {
			   return new Object[0];
			}
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			
			if((getChildren(element) != null) && (getChildren(element).length >0))
				return true;
			else
				return false;
		}

		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
    }
    
    /**
     * This is not a real SCA artefact. This is used to split bindings and callback bindings into two categories.
     */
    public class TreeWrapper {

    	private Object[] objects;
    	private String label;
    	
    	public TreeWrapper(String label, Object[] objects) {
    		this.objects = objects;
    		this.label = label;
    	}

    	public void setObjects(Object[] objects){
    		this.objects = objects;
    	}
    	
    	public String getLabel(){
    		return label;
    	}
    	
    	public Object[] getObjects(){
    		return objects;
    	}
	}

    class MasterLabelProvider extends LabelProvider {      
        
        public String getText(Object obj) {
        	
        	if (obj instanceof TreeWrapper)
        		return ((TreeWrapper)obj).getLabel();
        	
        	SCABindingUIExtensibilityElementDescriptor provider = getProvider(obj);
        	String name = "";
        	
        	if(provider != null)
        		name = provider.getUIProvider().getText(obj); 
    
            if(name == null){
            	name = CustomSheetMessages.SCABaseBindingPropertySection_2;
            }
            
            return name;
        }
        
        public Image getImage(Object obj) {
            if (obj instanceof TreeWrapper)
                    return AssemblyDiagramEditorPlugin.getInstance().getBundledImage("/icons/obj16/sca_binding_obj.gif"); //$NON-NLS-1$
        	SCABindingUIExtensibilityElementDescriptor provider = getProvider(obj);
        	if(provider != null){
        		return provider.getUIProvider().getImage(obj);
        	} else {
        		return null; 
        	}
        }
    }
    
    private SCABindingUIExtensibilityElementDescriptor getProvider(Object object){
    	SCABindingUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance().getSCABindingUIExtensibilityElementProviderRegistry();        
        List<SCABindingUIExtensibilityElementDescriptor> list = registry.getExtensibilityElementUIProviders(object);
        if(list.size()>0){
        	return list.get(0);
        }
        return null;
    }
    
    private List<SCABindingUIExtensibilityElementDescriptor> getProviders(){
    	SCABindingUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance().getSCABindingUIExtensibilityElementProviderRegistry();
        return registry.getExtensibilityElementUIProviders();
    }
   
    private HashMap<Class<?>, IDetailsPage> getPagesToRegister(){
    	HashMap<Class<?>, IDetailsPage> map = new HashMap<Class<?>, IDetailsPage>();
    	
    	for(Iterator<SCABindingUIExtensibilityElementDescriptor> bwdIt = getProviders().iterator(); bwdIt.hasNext();){
    		SCABindingUIExtensibilityElementDescriptor extDesc = bwdIt.next();
    		IBindingUIProvider bp = extDesc.getUIProvider();
    		Class<?> theClass = bp.getApplicableClass();
    		IDetailsPage page = bp.getBindingPropertyDetailsPage();
    		
    		if(theClass != null){
    			if(page != null)
    				map.put(theClass, page);
    		}
    			
    	}
    	return map;
    }
    
    private class AddButtonListener implements SelectionListener, TreeViewerInputSelectionListener {

        private TreeViewer viewer;

        public void setTreeViewer(TreeViewer t) {
            viewer = t;
        }

        public void widgetDefaultSelected(SelectionEvent e) {
        }

        public void widgetSelected(SelectionEvent e) {
            SCABindingUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin
            .getInstance().getSCABindingUIExtensibilityElementProviderRegistry();
            List<SCABindingUIExtensibilityElementDescriptor> providers = registry.getExtensibilityElementUIProviders();
            List<?> bindings = new ArrayList();

            if(isCallBackBindingTreeSelected())
            	bindings = ScaUtil.getCallbackBindings(getEObject());
            else
            	bindings = ScaUtil.getBindings(getEObject());
            
            /*
             * Filters out all providers that can apply to the object.
             */
            final List<SCABindingUIExtensibilityElementDescriptor> filteredProviders = 
            	ScaUtil.getFilteredBindingProviders(providers, bindings, getEObject());

            List<SCABindingUIExtensibilityElementDescriptor> disabledProviders = new ArrayList<SCABindingUIExtensibilityElementDescriptor>();
            
            /*
             * Every provider that is not in the filtered list but is enabled for the object
             * goes into the "Disabled" list.
             */
            for (Iterator<SCABindingUIExtensibilityElementDescriptor> providersIT = providers.iterator(); providersIT
					.hasNext();) {
				SCABindingUIExtensibilityElementDescriptor extProvider = providersIT.next();
				if(!filteredProviders.contains(extProvider)){
					if(extProvider.isEnabled(getEObject()))
						disabledProviders.add(extProvider);
				}
			}


            // Create a new list with the filtered providers followed by the disabled providers
            List<SCABindingUIExtensibilityElementDescriptor> inputList = new ArrayList<SCABindingUIExtensibilityElementDescriptor>();
            inputList.addAll(filteredProviders);
            inputList.addAll(disabledProviders);

            Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                    .getShell();
            
            ILabelProvider addLabelProvider = new AddButtonLabelProvider();
            ITreeContentProvider addContentProvider = new AddButtonContentProvider();
            
            /*
             * Shows dialog listing the filtered providers and the disabled providers.
             */
            final AddDialog addDialog = new AddDialog(shell, CustomSheetMessages.SCABaseBindingPropertySection_3,
                    inputList);
            addDialog.setContentProvider(addContentProvider);
            addDialog.setLabelProvider(addLabelProvider);
            addDialog.addTreeListener(
                    SWT.EraseItem,
                    new Listener() {
                        public void handleEvent(Event event) {
                            if (event.item instanceof TreeItem) {
                                TreeItem treeItem = (TreeItem) event.item;
                                Object data = treeItem.getData();
                                SCABindingUIExtensibilityElementDescriptor provider = (SCABindingUIExtensibilityElementDescriptor) data;
                                if ((event.detail & SWT.SELECTED) != 0
                                        && !filteredProviders.contains(provider)) {
                                    ((Tree) event.widget).setSelection(new TreeItem[0]);
                                }
                            }
                        }
                    });

            /*
             * If a 'Disabled' binding is selected, gray out the 'OK' button.
             */
            ISelectionChangedListener selectionListener = new ISelectionChangedListener() {
                public void selectionChanged(SelectionChangedEvent event) {
                    if (event.getSource() == addDialog
                            .getTreeViewer()) {
                    	StructuredSelection structuredSelection = (StructuredSelection) addDialog
                                .getTreeViewer().getSelection();
                        Object selection = structuredSelection
                                .getFirstElement();
                        Button okButton = addDialog
                                .getOKButton();
                        if (filteredProviders
                                .contains(selection)) {
                            okButton.setEnabled(true);
                        } else {
                            okButton.setEnabled(false);
                        }
                    }
                }
            };
            
            addDialog.setSelectionTreeListener(selectionListener);
            
            /*
             * Gray out the 'Disabled' items
             */
            addDialog.setGrayOutTreeItemList(disabledProviders);

            if (addDialog.open() == Window.OK) {
            	
                ISelection iSelection = addDialog.getSelection();

                /*
                 * Get the provider that was added
                 */
                Object[] providerObject = new Object[1];
                if (iSelection instanceof TreeSelection)
                	providerObject = ((TreeSelection)iSelection).toArray();

                /*
                 * Make sure if it's not null and of the correct type
                 */
                if (providerObject.length > 0 && providerObject[0] instanceof SCABindingUIExtensibilityElementDescriptor && inputObjects.get(0) instanceof EObject) {
                    /*
                     * convert the returned object into a provider
                     */
                	SCABindingUIExtensibilityElementDescriptor provider = (SCABindingUIExtensibilityElementDescriptor) providerObject[0];

                	boolean addCallbackBindings = isCallBackBindingTreeSelected();
                	
                	Tree tree = viewer.getTree();
                	TreeItem treeItem = null;
                	
                	if(addCallbackBindings){
                		SCABaseAction action = provider.getUIProvider().getBindingAction(part, getCallback());
                		action.run();
                		
                		viewer.refresh();
                		
                		/*
                		 *  since there are binding and callback binding catagories make sure we are modifying
                		 *  the correct items by indexing into the catagory before further indexing to find the actual item 
                		 */
                		treeItem = getTreeItem(tree.getItems(), CALLBACK_BINDINGS);
                		viewer.setExpandedState(treeItem.getData(), true);
                		
                	} else {
                		SCABaseAction action = provider.getUIProvider().getBindingAction(part, (EObject)inputObjects.get(0));
                		action.run();
                		
                		viewer.refresh();
                    	
                		/*
                		 *  since there are binding and callback binding catagories make sure we are modifying
                		 *  the correct items by indexing into the catagory before further indexing to find the actual item 
                		 */
                		treeItem = getTreeItem(tree.getItems(), BINDINGS);
                		viewer.setExpandedState(treeItem.getData(), true);
                	}
                	
                	TreeItem [] childItems = treeItem.getItems();
                	if(childItems.length > 0){
                		tree.deselectAll();
                		tree.select(childItems[childItems.length-1]); // by setting the tree will force the setinput method to be called		
                		tree.notifyListeners(SWT.Selection, null);
                	}
                }
            }
        }
        
        /*
         * 1)  Get the selected tree item
         * 2)  Get the parent category of the tree item.  (In this case, "Bindings" or "Callback Bindings"
         * 3)  If it's a callback binding category, return "true"
         */
        private boolean isCallBackBindingTreeSelected(){
            TreeItem[] items = viewer.getTree().getSelection();
            
            if (items.length> 0){
            	TreeItem item = items[0];
            	TreeWrapper wrapper = getTreeWrapper(item);
            	
            	if(wrapper instanceof TreeWrapper){
                	String label = wrapper.getLabel();
                	if(label.equals(CALLBACK_BINDINGS))
                		return true;
            	}
            }
        	return false;
        }
    }
    private TreeItem getTreeItem(TreeItem [] items, String label){
		for (int i = 0; i < items.length; i++) {
			Object data = items[i].getData();
			if(data instanceof TreeWrapper){
				String itemLabel = ((TreeWrapper)data).getLabel();
				if(itemLabel.equals(label)){
					return items[i];
				}
			}
		}
    	return null;
    }
    
    private Callback getCallback(){
    	EObject input = (EObject)inputObjects.get(0);
    	Callback callback = getCallback2();
    	
    	if(callback == null){
    		SCAAddCallbackAction action = new SCAAddCallbackAction(getPart(), input);
    		action.run();
    		
    		/*
    		 * We must check again b/c newly created callback doesn't exist yet until command is run.
    		 * If the callback is null again, it can't be added and we'll just return null.
    		 */
    		return this.getCallback2();
    	}
    	
    	return callback;
    }
    
    private Callback getCallback2()
    {
    	Object input = inputObjects.get(0);
    	
    	if(input instanceof Service)
    		return ((Service)input).getCallback();
    	if(input instanceof Reference)
    		return ((Reference)input).getCallback();
    	if(input instanceof ComponentService)
    		return ((ComponentService)input).getCallback();
    	if(input instanceof ComponentReference)
    		return ((ComponentReference)input).getCallback();
    	
    	return null;
    }
    
    /*
     * Gets the wrapper (TreeWrapper object used to categorize items in tree) of the tree item passed in.
     */
    private TreeWrapper getTreeWrapper(TreeItem item){
    	
    	/*
    	 * If the tree item is of type TreeWrapper, it's already the 1st level of the tree (i.e. "Bindings", "Callback Bindings")
    	 */
    	TreeWrapper wrapper;
    	if(item.getData() instanceof TreeWrapper){
    		wrapper = (TreeWrapper)item.getData();
    	} else {
        	/*
        	 * Loop up the tree until the item's data is of type TreeWrapper.  (In other words, loop up the tree until the item
        	 * in question is in the "Binding" or "Callback Binding" catagories.
        	 */
        	while(item.getParentItem() != null){
        		if(item.getData() instanceof TreeWrapper){
        			break;
        		} else {
        			item = item.getParentItem();
        		}
        	}
    		wrapper = ((item.getData() instanceof TreeWrapper) ? (TreeWrapper)item.getData() : null);
    	}
    	
    	return wrapper;
    }
    
    private class RemoveButtonListener implements SelectionListener, TreeViewerInputSelectionListener {
    	
        private TreeViewer viewer;

        public void setTreeViewer(TreeViewer t) {
            viewer = t;
        }

        public void widgetDefaultSelected(SelectionEvent e) {
        }

        public void widgetSelected(SelectionEvent e) {
        	
        	IStructuredSelection sel = (IStructuredSelection)viewer.getSelection();

        	// for each item in iterator:  remove
        	Iterator<Binding> it = sel.iterator();
        	while (it.hasNext())
        	{
                Tree tree = viewer.getTree();
                TreeItem[] selections = tree.getSelection();
                TreeWrapper wrapper = getTreeWrapperItem(selections);
	            Object structuredSelection = it.next();
	            if (structuredSelection instanceof Binding)
	            {
	            	Binding binding = (Binding) structuredSelection;
	            	SCARemoveBindingAction action = new SCARemoveBindingAction(getPart(), binding);
	     
	        		action.run();
	        		
                	/*
                	 * If this is the last callback binding on the callback and there are no policies or requires, delete the callback
                	 */
                	if(wrapper.getLabel().equals(CALLBACK_BINDINGS)){
                		Callback callback = getCallback();
                		if((callback.getBindings() ==null) || (callback.getBindings().size()==0)){
                			List<QName> ps = callback.getPolicySetQNames();
                			List<QName> req = callback.getRequireQNames();
                			if((ps==null ||ps.size()==0) && (req==null ||req.size()==0)){
                				SCARemoveCallbackAction removeCallback = new SCARemoveCallbackAction(getPart(), callback);
                				removeCallback.run();
                			}
                		}
                	}
	            }
	            
	            if(wrapper != null){
		            // Select the last child of the category
		            String label = wrapper.getLabel();
		            viewer.refresh();
	                TreeItem wrapperTreeItem = getTreeItem(tree.getItems(), label);
	                
	            	if(wrapperTreeItem != null){
	            		TreeItem [] childItems = wrapperTreeItem.getItems();
	            		if(childItems.length > 0)
	            			tree.select(childItems[childItems.length-1]); // by setting the tree will force the setinput method to be called
	            	}
	            }
        	}
        }
    }
    
    private TreeWrapper getTreeWrapperItem(TreeItem [] items){
		for (int i = 0; i < items.length; i++) {
			if(items[i].getData() instanceof TreeWrapper){
				return (TreeWrapper)items[i].getData();
			} else if (items[i].getParentItem().getData() instanceof TreeWrapper){
				return (TreeWrapper)items[i].getParentItem().getData();
			} 
		}
		return null;	
    }
    
    private class AddButtonContentProvider implements ITreeContentProvider {

        public Object[] getChildren(Object parentElement) {
            return null; // No hierarchy
        }

        public Object getParent(Object element) {
            return null; // No hierarchy
        }

        public boolean hasChildren(Object element) {
            return false; // No hierarchy - always flattened
        }

        public Object[] getElements(Object inputElement) {
            if (inputElement instanceof List) {
                return ((List)inputElement).toArray();
            }
            return new Object[0];
        }

        public void dispose() {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }
    }
    
    private class AddButtonLabelProvider implements ILabelProvider {

        public Image getImage(Object element) {
            if (element instanceof SCABindingUIExtensibilityElementDescriptor) {
                return ((SCABindingUIExtensibilityElementDescriptor)element)
                        .getUIProvider().getImage(element);
            }
            return null;
        }

        public String getText(Object element) {
            if (element instanceof SCABindingUIExtensibilityElementDescriptor) {
                return ((SCABindingUIExtensibilityElementDescriptor)element)
                        .getUIProvider().getText(element);
            }
            return null;
        }

        public void addListener(ILabelProviderListener listener) {
        }

        public void removeListener(ILabelProviderListener listener) {
        }

        public void dispose() {
        }

        public boolean isLabelProperty(Object element, String property) {
            return false;
        }
    }
    
    /*
     * Selects the binding in the tree that is associated with the binding provider.
     * 
     * 1)  Go through each root item in the tree.
     * 2)  Once find "BINDINGS", loop through every child and see if child is associated with the provider
     * 3)  Once found, select that item.
     */
    public void setSelectionForBindingProvider(IBindingUIProvider provider){
        TreeViewer viewer = block.getViewer();
        TreeItem [] rootItems = viewer.getTree().getItems();
        
        for (TreeItem rootItem : rootItems) {
        	Object rootItemData = rootItem.getData();
        	if(rootItemData instanceof TreeWrapper){
        		TreeWrapper wrapper = (TreeWrapper)rootItemData;
        		
        		if(wrapper.getLabel().equals(BINDINGS)){
        			rootItem.setExpanded(true);
        			viewer.refresh();
        			
        			TreeItem [] bindingItems = rootItem.getItems();
        			for (TreeItem bindingItem : bindingItems) {
        				Object binding = bindingItem.getData();
        				if(provider.appliesTo(binding)){
        					viewer.setSelection(new StructuredSelection(binding));
        				}
        			}
        		}
        	}
		}
    }
}
