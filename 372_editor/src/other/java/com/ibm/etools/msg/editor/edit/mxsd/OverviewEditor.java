/*
 * Builds and drives a tree-table pane that shows message model elements beneath a lazily created
 * root node. It keeps a title message area in step with the element being shown or selected, and
 * routes keystrokes and context-menu requests to the editor's shared actions. initialize must run
 * before createControl, because createControl uses the domain model, providers and menu provider
 * that initialize sets. Selections coming from the SimplerEditor are applied to the tree through a
 * selection delegate, while selections made in the tree are passed on to this pane's listeners. In
 * segment-only mode an incoming selection also replaces the tree content with the selected
 * element; otherwise the model's root element is shown.
 */
package com.ibm.etools.msg.editor.edit.mxsd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.IShowSegmentOnlyHandler;
import com.ibm.etools.msg.editor.actions.MXSDEditorMenuProvider;
import com.ibm.etools.msg.editor.edit.MSGEditorTabExtension;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.MSGOverviewEditorRootNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.elements.util.MSGElementSelectionDelegate;
import com.ibm.etools.msg.editor.model.IDomainModel;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.providers.MXSDContentProvider;
import com.ibm.etools.msg.editor.providers.MXSDLabelProvider;
import com.ibm.etools.msg.editor.table.MSGTableTreeViewer;
import com.ibm.etools.msg.editor.table.mxsd.IMXSDElementTableTreeAdapter;
import com.ibm.etools.msg.editor.ui.TitleMessageArea;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The overview editor pane for the {@link SimplerEditor}.
 */
public class OverviewEditor extends MSGEditorTabExtension implements IMenuListener, ISelectionChangedListener, KeyListener, IShowSegmentOnlyHandler {

   /**
    * Assigned in initialize; createControl, dispose and the key and menu handlers dereference it,
    * so none of them may run before initialize.
    */
   protected MXSDDomainModel fDomainModel;

   protected Composite fMainUIContainer;

   protected ITreeContentProvider fContentProvider;

   protected ILabelProvider fLabelProvider;

   protected MSGTableTreeViewer fTableTreeViewer;

   protected TitleMessageArea fTitleMessageArea;

   /**
    * Created in initialize; menuAboutToShow hands it the currently selected object to fill the
    * context menu.
    */
   protected MXSDEditorMenuProvider fMenuProvider; // Creates the context menu

   /**
    * Created in createControl; the menu provider returns this same instance, so the context menu
    * and the F2-style rename share one selection-tracking action.
    */
   protected RenameAction fRenameAction;

   private MXSDTreeFilter fMXSDTreeFilter;


   /**
    * Null until createControl runs; the three-argument setSelection returns without doing anything
    * while it is null.
    */
   private MSGElementSelectionDelegate fSelectionDelegate;
   /**
    * When true, the tree shows only the element last selected rather than the model's root
    * element.
    */
   private boolean                     fShowSegmentOnly = false;
   /**
    * Created on first use by getTableTreeViewerRoot; setInput keeps at most one element in its
    * cached children.
    */
   private MSGElementImpl              fRootContainer;

   /**
    * The override of the menu provider.
    */
   public class OverviewEditorMenuProvider extends MXSDEditorMenuProvider {


        /**
      * Contructor.
      */
      public OverviewEditorMenuProvider() {
         // Runs when initialize constructs the provider, after fDomainModel has been assigned;
         // built any earlier, getMXSDDomainModel() would return null and getEditor() would throw.
         super(getMXSDDomainModel(),getMXSDDomainModel().getEditor().getActionManager());
      } 

	   @Override
	   protected Action getRenameAction(Object o){
		   // Ignores the object and always returns the pane's single rename action, which is still
		   // null if the menu is built before createControl.
		   return fRenameAction;
	   }

   }

   /**
    * The action that starts renaming the selected element in the tree.
    */
   public class RenameAction extends SelectionListenerAction {


      /**
       * Set to the selected element whenever it is an MXSDElementImpl, even when its adapter
       * forbids renaming; cleared on every other selection.
       */
      protected MXSDElementImpl fNameProviderElement;

      public RenameAction() {
         super(MSGEditorPlugin.getMSGString("Messages.Action.Rename")); //$NON-NLS-1$
      } // RenameAction ctor

      /**
       * Starts in-place editing of column 0 for the remembered element; does nothing when no
       * MXSDElementImpl is selected.
       */
      public void run() {
         if (fNameProviderElement != null) {
            getTableTreeViewer().editElement(fNameProviderElement, 0);
         } // if ...

      } // run

      /**
       * The action is enabled only when the selected object is an MXSDElementImpl whose table-tree
       * adapter exists and reports canModifyTreeItemName; a missing adapter or any other object
       * disables it.
       */
      @Override
      public boolean updateSelection(IStructuredSelection selection) {
        Object o = WorkbenchUtil.getSelection(selection);
    	// Cleared first so a rename never targets an element from an earlier selection.
    	fNameProviderElement = null;
        if (o != null && (o instanceof MXSDElementImpl)) {
          fNameProviderElement = (MXSDElementImpl)o;
		  IMXSDElementTableTreeAdapter itta = (IMXSDElementTableTreeAdapter) ((MXSDElementImpl)o).getAdapter(IMXSDElementTableTreeAdapter.class);
		  if (itta != null){
		  	return itta.canModifyTreeItemName();
		  }
		}
		return false;
      }
    	
    	
   } // class RenameAction


   /**
    * Create the UI and return its main container.
    */
   public Control createControl(Composite parent) {

      // Uses the editor's widget factory so the pane matches the editor's styling; a single-column
      // grid stacks the title area above the tree.
      fMainUIContainer = getMXSDDomainModel().getEditorWidgetFactory().createComposite(parent);
      GridLayout layout = new GridLayout();
      layout.numColumns = 1;
      fMainUIContainer.setLayout(layout);
      GridData gridData = new GridData(GridData.FILL_BOTH);
      fMainUIContainer.setLayoutData(gridData);

      // Create a title area to display messages
      fTitleMessageArea = new TitleMessageArea();
      fTitleMessageArea.createTitleArea(getMXSDDomainModel().getEditorWidgetFactory(), fMainUIContainer);
      fTitleMessageArea.setMessage(""); //$NON-NLS-1$

      // The viewer is given the title area so it can show its own messages there.
      fTableTreeViewer = new MSGTableTreeViewer(fMainUIContainer, fDomainModel);
      fTableTreeViewer.setTitleErrorArea(fTitleMessageArea);
      fTableTreeViewer.setContentProvider(getContentProvider());
      fTableTreeViewer.setLabelProvider(getLabelProvider());
      // The input is an invisible root container, so level 2 opens the single shown element to
      // reveal its direct children.
      fTableTreeViewer.setAutoExpandLevel(2); // for this purpose, we'll
                                                   // start with 2 levels

      fTableTreeViewer.addSelectionChangedListener(this);

      fTableTreeViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));

      //add context menu
      fDomainModel.getEditorWidgetFactory().createContextMenuFor(fTableTreeViewer, this);
      // Registers with the editor's model change listener; dispose undoes this.
      fDomainModel.getEditor().getMSGEditorModelChangeListner().setOverviewEditor(this);
      fRenameAction = new OverviewEditor.RenameAction();
      // The rename action listens to this pane rather than the viewer, so it only sees tree
      // selections that selectionChanged forwards.
      addSelectionChangedListener(fRenameAction);
      
      // Keys are taken from the underlying table widget, where DEL, F2, F3 and F4 are handled in
      // keyPressed.
      fTableTreeViewer.getTableTree().getTable().addKeyListener(this);
      fMXSDTreeFilter= new MXSDTreeFilter();
      fTableTreeViewer.addFilter(fMXSDTreeFilter);
      
      // Created only after the viewer exists, since the delegate selects through it.
      fSelectionDelegate = new MSGElementSelectionDelegate(fDomainModel, getTableTreeViewer());
      
      // The viewer's input is the root container itself; setInput then fills that container with
      // the model's root element.
      getTableTreeViewer().setInput(getTableTreeViewerRoot());
      setInput(fDomainModel.getRootMSGElement());
      WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.msg.editor.OverviewEditor"); //$NON-NLS-1$
      return fMainUIContainer;
   }

   protected MXSDDomainModel getMXSDDomainModel() {
      return fDomainModel;
   }

   /**
    * Only unregisters from the model change listener; the widgets are left to their parent.
    */
   public void dispose() {
      fDomainModel.getEditor().getMSGEditorModelChangeListner().setOverviewEditor(null); 
   }

   // handle key events for the contents of the overview editor
   /**
    * @see org.eclipse.swt.events.KeyListener#keyPressed(KeyEvent)
    */
   public void keyPressed(KeyEvent e) {
      // DEL is matched on the typed character while the function keys are matched on keyCode; the
      // delete action is looked up by the standard workbench id and is run only if enabled.
      if (e.character == SWT.DEL) {
         Action deleteAction = fDomainModel.getEditor().getActionManager().getAction(ActionFactory.DELETE.getId());
         if (deleteAction.isEnabled()) {
            deleteAction.run();
         } // if ....
      } else if (e.keyCode == SWT.F2) {
         // F2 begins name editing directly when the adapter says the name column is editable,
         // without going through the rename action.
         Object o = WorkbenchUtil.getSelection(getSelection());
         if (o instanceof MXSDElementImpl) {
            IMXSDElementTableTreeAdapter itta = (IMXSDElementTableTreeAdapter) ((MXSDElementImpl)o).getAdapter(IMXSDElementTableTreeAdapter.class);
            if (itta != null) {
               if (itta.isNameColumnEditable()) {
                  MSGTableTreeViewer viewer = getTableTreeViewer();
                  viewer.editElement(o, 0);
               } // if ....
            } // if ...
         } // if ...
      } else if (e.keyCode == SWT.F3) {
         // F3 and F4 look their actions up by id and check for null, since the action manager may
         // not hold them.
         Action openReferenceAction = fDomainModel.getEditor().getActionManager().getAction("com.ibm.etools.sfm.msg.editor.openReferenceSelection");
         if (openReferenceAction != null) {
            if (openReferenceAction.isEnabled()) {
               openReferenceAction.run();
            } // if ....
         } // if ...
      } else if (e.keyCode == SWT.F4) {
         Action openTypeAction = fDomainModel.getEditor().getActionManager().getAction("com.ibm.etools.sfm.msg.editor.openTypeSelection");
         if (openTypeAction != null) {
            if (openTypeAction.isEnabled()) {
               openTypeAction.run();
            } // if ....
         } // if ...
      } // if ...

   }

   /*
    * @see org.eclipse.swt.events.KeyListener#keyReleased(KeyEvent)
    */
   public void keyReleased(KeyEvent e) {
   }

   public ITreeContentProvider getContentProvider() {
      return fContentProvider;
   }

   public ILabelProvider getLabelProvider() {
      return fLabelProvider;
   }

   /**
    * The context menu is filled for whichever object is selected in the tree at the moment it
    * opens.
    */
   public void menuAboutToShow(IMenuManager manager) {
      Object o = WorkbenchUtil.getSelection(getSelection());
      fMenuProvider.fillContextMenuHelper(manager, o);
   }


   public Control getControl() {
      return fMainUIContainer;
   }

   public Object getInput() {
      return getTableTreeViewer().getInput();
   }

   public ISelection getSelection() {
      return getTableTreeViewer().getSelection();
   }

   public MSGTableTreeViewer getTableTreeViewer() {
      return fTableTreeViewer;
   }

   public void refresh() {
      getTableTreeViewer().refresh();
   }

   /**
    * A selection whose source is the SimplerEditor is applied to the tree and shown in the title;
    * one whose source is the viewer is passed on unchanged, which is how the rename action and
    * other listeners learn of it.
    */
   public void selectionChanged(SelectionChangedEvent event) {

      // There are two possible sources of this message; the editor and the
      // overview pane

      if (event.getSource() instanceof SimplerEditor) {
         setSelection(event.getSelection());
         // Update the info in the title bar
         ISelection se = getSelection();
         Object o = WorkbenchUtil.getSelection(se);
         if (o instanceof MSGElementImpl) {
           // The title is the element's label, with the read-only label wrapped in braces appended
           // when the element is not editable.
           String s = getLabelProvider().getText(o);
           if (!((MSGElementImpl)o).isEditable()) {
              String readOnlySuffix = " { " + MSGEditorPlugin.getMSGString("Messages.MSGEditor.ReadOnly.Label") + " }";
              s = s + readOnlySuffix;
           } // if ...
           
           fTitleMessageArea.setMessage(s);
         }  
           
      } else if (event.getSource() instanceof MSGTableTreeViewer) {
         // Simply forward this as the source is the overview editor
         fireSelectionChanged(event); 
      } // if ...'
   }


   /**
    * The root container's children are cleared and the input added as its only parent-less child,
    * so the tree shows exactly one top element; null or any non-MSGElementImpl input empties the
    * tree and the title.
    */
   public void setInput(Object input) {
      if (input != null && (input instanceof MSGElementImpl)) {
         getTableTreeViewerRoot().getCachedChildren().clear();
         getTableTreeViewerRoot().addParentLessChild((MSGElementImpl)input);
         String s = getLabelProvider().getText(input);
         
         if (!((MSGElementImpl)input).isEditable()) {
            String readOnlySuffix = " { " + MSGEditorPlugin.getMSGString("Messages.MSGEditor.ReadOnly.Label") + " }";
            s = s + readOnlySuffix;
         } // if ...
         
         fTitleMessageArea.setMessage(s);
         refresh(); 
         // Expanded again after refresh so the new element opens to its children just as on
         // creation.
         getTableTreeViewer().expandToLevel(2); 
      } else {
         getTableTreeViewerRoot().getCachedChildren().clear();
         fTitleMessageArea.setMessage(""); //$NON-NLS-1$
         refresh(); 
         getTableTreeViewer().expandToLevel(2); 
      } // if ..
   }

   /**
    * In segment-only mode the content is replaced first, so the delegate looks for the object in
    * the new tree; no edit mode and no fallback to the root are used.
    */
   public void setSelection(ISelection selection) {
   	  if(isShowSegmentOnly()){
   		Object segment = WorkbenchUtil.getSelection(selection);
	    setInput(segment);
	  }
   	
   	  setSelection(selection, false, false);
   }
   
   /**
    * @param selection The ISelection as provided by some external entity (usually the editors selection provider)
    * @param enterEditMode if true, enter edit name mode on the selected object in tree, otherwise leave the tree selection alone
    * @param selectRootIfSelectionWasNotFound if true, and the initial selection was not found, then select the root instead
    */
   public void setSelection(ISelection selection, boolean enterEditMode, boolean selectRootIfSelectionWasNotFound){
   	  if(fSelectionDelegate == null){
   	  	return;
   	  }
   	  // Returns whether the delegate could find and select the object in the tree.
   	  boolean hasSelectionBeenSet = fSelectionDelegate.setSelectionWithAnyObject(selection);
   	  if(!hasSelectionBeenSet){
   	   if(selectRootIfSelectionWasNotFound){
   	  	fSelectionDelegate.selectRootObject();
   	  }	  
   	  }
   	  // Reads back the tree's real selection, which may be the root or whatever was selected
   	  // before if nothing matched.
   	  Object o = WorkbenchUtil.getSelection(getSelection());
   	  if(enterEditMode){
   	    getTableTreeViewer().editElement(o, 0);  	  
   	  }
   }
    
   // Tab name for the editor
   public String getEditorName() {
      return MSGEditorPlugin.getMSGString("Messages.MSGEditor.Overview.Tab"); //$NON-NLS-1$
   }

   /**
    * Creates the label provider, content provider and menu provider; the menu provider needs
    * fDomainModel, so the assignment has to come first.
    */
   public void initialize(IDomainModel domainModel) {
      fDomainModel = (MXSDDomainModel)domainModel; 
      fLabelProvider = new MXSDLabelProvider(fDomainModel);
      fContentProvider = new MXSDContentProvider();
      fMenuProvider = new OverviewEditorMenuProvider(); 
   }

   /**
    * @return Returns the showSegmentOnly.
    */
   public boolean isShowSegmentOnly() {
      return fShowSegmentOnly;
   }
   

   /**
    * Creates the root container on first call, so setInput and createControl share the same
    * instance.
    */
   public MSGElementImpl getTableTreeViewerRoot(){
   	  
   	  if(fRootContainer == null){
   	  	fRootContainer = new MSGOverviewEditorRootNode(fDomainModel);
   	  }
   	  return fRootContainer;
   }

   /**
    * @param showSegmentOnly The fShowSegmentOnly to set.
    */
   public void setShowSegmentOnly(boolean showSegmentOnly) {
      // Turning the mode on narrows the tree to the current selection; turning it off restores the
      // model's root element.
      fShowSegmentOnly = showSegmentOnly;
      if(isShowSegmentOnly()){
      	Object segment = WorkbenchUtil.getSelection(getSelection());
	    setInput(segment);
	  }else{
	   setInput(fDomainModel.getRootMSGElement());
	  }
   }
}
