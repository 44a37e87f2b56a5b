/*
 * Shows an MXSD domain model as an editor tab: a title message area above a table/tree viewer that
 * lists elements under a private root node. initialize must run before createControl, because it
 * stores the domain model, the label and content providers and the menu provider that
 * createControl and later calls read. Selections from the outline page move the table selection
 * and the title. Selections made in the table are passed on to this tab's listeners, which include
 * the rename action. A show-segment-only flag decides whether the table lists the whole domain
 * root or only the selected element. Delete, F2, F3 and F4 key presses are routed to editor
 * actions or to in-place editing.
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
 * Serves as its own viewer selection listener, context menu listener, table key listener and
 * segment-only handler, so the callbacks below all run against the state that createControl
 * builds.
 */
public class OverviewEditor extends MSGEditorTabExtension 
              implements IMenuListener, ISelectionChangedListener, 
                         KeyListener, IShowSegmentOnlyHandler
{
   public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * Set only by initialize; almost every method dereferences it, so none of them can run before
    * initialize.
    */
   protected MXSDDomainModel        fDomainModel;
   /**
    * Created in createControl and returned by getControl; null before createControl.
    */
   protected Composite           	fMainUIContainer;
   /**
    * Created in initialize and handed to the viewer in createControl, so initialize has to run
    * first.
    */
   protected ITreeContentProvider   fContentProvider;
   protected ILabelProvider      	fLabelProvider;
   protected MSGTableTreeViewer     fTableTreeViewer;
   protected TitleMessageArea       fTitleMessageArea;
   /**
    * Built in initialize after fDomainModel is set, and used by menuAboutToShow to fill the
    * context menu.
    */
   protected MXSDEditorMenuProvider fMenuProvider;
   /**
    * Created in createControl and registered as a selection listener, so it re-evaluates its
    * enablement on each selection.
    */
   protected RenameAction        	fRenameAction;

   private MXSDTreeFilter			           fMXSDTreeFilter;
   /**
    * Stays null until createControl, which is why setSelection and selectRootAfterEditorReload
    * return early when it is missing.
    */
   private MSGElementSelectionDelegate     fSelectionDelegate;
   /**
    * When true, setSelection replaces the table input with the selected object before selecting
    * it.
    */
   private boolean                         fShowSegmentOnly = false;
   /**
    * Lazily created by getTableTreeViewerRoot; it stays the viewer input for good, and setInput
    * only swaps its children.
    */
   private MSGElementImpl                  fRootContainer;
   
/////////////////////////////////////////////////////////////////////////////////////////
//Default constructor
/////////////////////////////////////////////////////////////////////////////////////////
public OverviewEditor() {   
}

   /**
    * Order matters: the viewer needs the providers from initialize, the selection delegate needs
    * the viewer, and setInput needs both the title area and the root node before it fills the
    * table.
    */
   public Control createControl(Composite parent){

      //Use the widget factory of the domain model
      fMainUIContainer = getMXSDDomainModel().getEditorWidgetFactory().createComposite(parent);

      //The layout will be 1 column wide
      GridLayout layout = new GridLayout();
      layout.numColumns = 1;
      fMainUIContainer.setLayout(layout);
      
      //Main composite fills the available space
      GridData gridDataLayout = new GridData(GridData.FILL_BOTH);
      fMainUIContainer.setLayoutData(gridDataLayout);

      fTitleMessageArea = new TitleMessageArea();
      fTitleMessageArea.createTitleArea(getMXSDDomainModel().getEditorWidgetFactory(), fMainUIContainer);
      // Starts empty; setInput at the end of createControl writes the first label.
      fTitleMessageArea.setMessage("");
      
      // Passes fDomainModel directly, so initialize must already have set it.
      fTableTreeViewer = new MSGTableTreeViewer(fMainUIContainer, fDomainModel);
      fTableTreeViewer.setTitleErrorArea(fTitleMessageArea);
      fTableTreeViewer.setContentProvider(getContentProvider());
      fTableTreeViewer.setLabelProvider(getLabelProvider());
      // Level 2 shows the top-level rows under the hidden root together with their direct
      // children.
      fTableTreeViewer.setAutoExpandLevel(2);
      fTableTreeViewer.addSelectionChangedListener(this);
      fTableTreeViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));

      
      // Passes this as the menu listener, so menuAboutToShow runs each time the context menu
      // opens.
      fDomainModel.getEditorWidgetFactory().createContextMenuFor(fTableTreeViewer, this);
      
      // Registers this tab with the model change listener; dispose clears the same slot with null.
      fDomainModel.getEditor().getMSGEditorModelChangeListner().setOverviewEditor(this);
      
      fRenameAction = new RenameAction(this);
      addSelectionChangedListener(fRenameAction);
      
      // Listens on the inner table widget, so keyPressed receives key events only while the table
      // has focus.
      fTableTreeViewer.getTableTree().getTable().addKeyListener(this);
      
      fMXSDTreeFilter = new MXSDTreeFilter();
      fTableTreeViewer.addFilter(fMXSDTreeFilter);
      
      // Created only after the viewer exists; until then the selection methods do nothing.
      this.fSelectionDelegate = new MSGElementSelectionDelegate(fDomainModel, getTableTreeViewer());
      
      // The viewer input is always the root node; later content changes go through the node's
      // children and refresh, not through new viewer input.
      getTableTreeViewer().setInput(getTableTreeViewerRoot());
      
      // Shows the whole domain root at first; setShowSegmentOnly can narrow it later.
      setInput(fDomainModel.getRootMSGElement());
      
      org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.OverviewEditor"); //$NON-NLS-1$
      
      return fMainUIContainer;
   }
/////////////////////////////////////////////////////////////////////////////////////////
//Returns the MXSD domain model.
/////////////////////////////////////////////////////////////////////////////////////////
protected MXSDDomainModel getMXSDDomainModel(){
   return fDomainModel;
}

/////////////////////////////////////////////////////////////////////////////////////////
public void dispose() {

   /////////////////////////////////////////////////////////////////////
   // Remove Listeners
   /////////////////////////////////////////////////////////////////////
   fDomainModel.getEditor().getMSGEditorModelChangeListner().setOverviewEditor(null);

}
/////////////////////////////////////////////////////////////////////////////////////////
public void keyReleased(KeyEvent e) {
   // do nothing
}
/////////////////////////////////////////////////////////////////////////////////////////
public void keyPressed(KeyEvent e) {
   // Delete is matched on the typed character and the function keys on keyCode; each key runs the
   // matching action only when it is enabled.
   if (e.character == SWT.DEL) {
      Action action = 
         fDomainModel.getEditor().getActionManager().getAction(ActionFactory.DELETE.getId());
      if (action.isEnabled()) action.run();
   }
   else if (e.keyCode == SWT.F2) {
   		// F2 starts editing column 0 only when the selected element's table adapter reports an
   		// editable name column; any other selection ignores the key.
   		Object obj = WorkbenchUtil.getSelection(getSelection());
   		if (obj instanceof MXSDElementImpl) {
   			IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter)
   												((MXSDElementImpl)obj).getAdapter(IMXSDElementTableTreeAdapter.class);
   			if (adapter != null && adapter.isNameColumnEditable()) {
   				getTableTreeViewer().editElement(obj, 0);
   			}
   		}
   }
   else if (e.keyCode == SWT.F3) {
   	// The action is looked up by id and may be absent, so it is checked for null before its
   	// enabled state.
   	Action action = fDomainModel.getEditor().getActionManager().getAction("com.ibm.etools.msg.editor.openReferenceSelection"); //$NON-NLS-1$
   	if (action != null && action.isEnabled()) action.run();
   }
   else if (e.keyCode == SWT.F4) {
   	// Same lookup pattern as F3, using the type-selection action id.
   	Action action = fDomainModel.getEditor().getActionManager().getAction("com.ibm.etools.msg.editor.openTypeSelection"); //$NON-NLS-1$
   	if (action != null && action.isEnabled()) action.run();
   }

}
/////////////////////////////////////////////////////////////////////////////////////////
//Returns the content provider for the table/tree.
/////////////////////////////////////////////////////////////////////////////////////////
public ITreeContentProvider getContentProvider(){
   return fContentProvider;
}

/////////////////////////////////////////////////////////////////////////////////////////
//Returns the label provider for the table/tree.
/////////////////////////////////////////////////////////////////////////////////////////
public ILabelProvider getLabelProvider(){
   return fLabelProvider;
}
/////////////////////////////////////////////////////////////////////////////////////////
// Context menu provider of the overview editor; supplies this editor's rename action.
/////////////////////////////////////////////////////////////////////////////////////////
public class OverviewEditorMenuProvider extends MXSDEditorMenuProvider {
public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

/**
 * An inner, non-static class so it can reach the enclosing editor; initialize constructs it after
 * assigning fDomainModel, which this constructor reads.
 */
public OverviewEditorMenuProvider() {
   super(
      OverviewEditor.this.getMXSDDomainModel(), 
      OverviewEditor.this.getMXSDDomainModel().getEditor().getActionManager());
}
protected Action getRenameAction(Object selection){
   // Ignores the selection argument, because the shared rename action tracks the selection itself
   // through updateSelection.
   return OverviewEditor.this.fRenameAction;
}
}

/////////////////////////////////////////////////////////////////////////////////////
//Fills the context menu for the current selection.
/////////////////////////////////////////////////////////////////////////////////////
public void menuAboutToShow(IMenuManager menuManager) {
   // Reduces the viewer selection to a single object before the menu provider decides which
   // entries apply.
   Object treeSelection = WorkbenchUtil.getSelection(getSelection());
   fMenuProvider.fillContextMenuHelper(menuManager, treeSelection);
}

/////////////////////////////////////////////////////////////////////////////////////
// Returns the control.
/////////////////////////////////////////////////////////////////////////////////////
public Control getControl() {
   return fMainUIContainer;
}

/////////////////////////////////////////////////////////////////////////////////////
// Returns the input for the table/tree.
/////////////////////////////////////////////////////////////////////////////////////
public Object getInput() {
   return getTableTreeViewer().getInput();
}
/////////////////////////////////////////////////////////////////////////////////////
// Returns the selection for the table/tree.
/////////////////////////////////////////////////////////////////////////////////////
public ISelection getSelection() {
   return getTableTreeViewer().getSelection();
}
public MSGTableTreeViewer getTableTreeViewer() {
   return fTableTreeViewer;
}


///////////////////////////////////////////////////////////////
//Refresh the state of the viewer.
///////////////////////////////////////////////////////////////
public void refresh() {

	// refreshTitle writes the domain root's label whenever that root exists, so it replaces any
	// title that setInput set just before calling refresh.
	refreshTitle();
	
	getTableTreeViewer().refresh();
}
/////////////////////////////////////////////////////////////////////////////////////
//Callback when the selection changes in the outline page or in the table/tree.
/////////////////////////////////////////////////////////////////////////////////////
public void selectionChanged(SelectionChangedEvent event) {
	
	// The event source tells the two flows apart: outline selections are pushed into the table,
	// while table selections are forwarded outward.
	if (event.getSource() instanceof MXSDOutlinePage) {
		//
		// update the table name label when selection is changed in the tree
		//
		setSelection(event.getSelection());

		// Reads the selection back from the table after setSelection, so the title names what the
		// table actually selected, which may differ from the outline's object.
		Object sel = WorkbenchUtil.getSelection(getSelection());
		if (sel instanceof MSGElementImpl) {
			
			String label = getLabelProvider().getText(sel);
			if (!((MSGElementImpl)sel).isEditable()) {
				// Read-only elements get a localized marker in braces after their label, for
				// example a label "Order" becomes "Order { <read-only text> }".
				label += " { " + MSGEditorPlugin.getMSGString("Messages.MSGEditor.ReadOnly.Label") + " }";  //$NON-NLS-1$
			}
						
			fTitleMessageArea.setMessage(label);
		}
	}
	else if (event.getSource() instanceof MSGTableTreeViewer) {
		// 
		// update the selection when selection is changed in the table
		// 
		fireSelectionChanged(event);
	}
}
/////////////////////////////////////////////////////////////////////////////////////
// Sets the input for the table/tree.
/////////////////////////////////////////////////////////////////////////////////////
public void setInput(Object input) {

	// A single MSGElementImpl becomes the only top-level row: the root node's cached children are
	// cleared, then the element is added as a parentless child.
	if (input != null && input instanceof MSGElementImpl) {
		// Show only the given element below the root of the table
		getTableTreeViewerRoot().getCachedChildren().clear();
		getTableTreeViewerRoot().addParentLessChild((MSGElementImpl)input);
						
		String label = getLabelProvider().getText(input);
		if (!((MSGElementImpl)input).isEditable()) {
			label += " { " + MSGEditorPlugin.getMSGString("Messages.MSGEditor.ReadOnly.Label") + " }";  //$NON-NLS-1$
		}
		fTitleMessageArea.setMessage(label);
		refresh ();
		// Expands so the input row and its immediate children are visible after the refresh.
		getTableTreeViewer().expandToLevel(2);
	}
	else {
		// clear the table and the title
		getTableTreeViewerRoot().getCachedChildren().clear();
		// A null input or any non-element input empties both the table and the title.
		fTitleMessageArea.setMessage("");
		refresh ();
		getTableTreeViewer().expandToLevel(2);
	}
}
/////////////////////////////////////////////////////////////////////////////////////////
// Set the current Selection of the Editor
//
// In "Show only selected container view" the selected object becomes the editor input
// first. The corresponding object in the table is then selected.
/////////////////////////////////////////////////////////////////////////////////////////
public void setSelection (ISelection selection)
{
	// In segment-only mode the selected object first becomes the sole table content, so the
	// delegate can then find and select it.
	if (isShowSegmentOnly()) { 
		setInput (WorkbenchUtil.getSelection (selection));
	}	
	// Plain selection: no in-place editing and no fallback to the root when the object is not
	// found.
	setSelection (selection, false, false);
}
/////////////////////////////////////////////////////////////////////////////////////////
//Set the current Selection of the Editor
//
//Selects the corresponding object in the table based on the passed in selection,
//optionally falling back to the root object, and optionally starts editing the
//selected element.
/////////////////////////////////////////////////////////////////////////////////////////
public void setSelection(ISelection selection, boolean editFlag, boolean bSelectRootIfNotFound) {

	// Before createControl there is no delegate, so the call is a no-op.
	if (fSelectionDelegate == null) {
		return;
	}
	// A false result means the object was not found in the table; only callers that ask for it get
	// the root selected instead, and otherwise the outcome is left to the delegate.
	if (!fSelectionDelegate.setSelectionWithAnyObject(selection)) {
		if (bSelectRootIfNotFound) {
			// select the root object instead
			fSelectionDelegate.selectRootObject();
		}
	}
	
	//
	// Special code to handle the edit flag case
	//
	Object obj = WorkbenchUtil.getSelection(getSelection());
	// Edits column 0 of whatever ended up selected, which after the fallback may be the root
	// object rather than the requested one.
	if (editFlag) {
		getTableTreeViewer().editElement(obj, 0);
	}
}
/////////////////////////////////////////////////////////////////////////////////////////
//Returns the logical editor name for the plugin.
/////////////////////////////////////////////////////////////////////////////////////////
public String getEditorName(){
   return MSGEditorPlugin.getMSGString("Messages.MSGEditor.Overview.Tab"); //$NON-NLS-1$
}
/////////////////////////////////////////////////////////////////////////////////////////
//Initializes the extension.
/////////////////////////////////////////////////////////////////////////////////////////
public void initialize(IDomainModel model){

   // The cast makes this tab usable only with an MXSDDomainModel; any other model type throws
   // ClassCastException here.
   fDomainModel     = (MXSDDomainModel)model;
   fLabelProvider   = new MXSDLabelProvider(fDomainModel);
   fContentProvider = new MXSDContentProvider();
   // Must follow the fDomainModel assignment, because the menu provider's constructor reads the
   // model through getMXSDDomainModel.
   fMenuProvider = new OverviewEditorMenuProvider();
}

/////////////////////////////////////////////////////////////////////////////////////
//This action enables the user to rename objects in the table/tree.
/////////////////////////////////////////////////////////////////////////////////////
public static class RenameAction extends SelectionListenerAction {
public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   protected MXSDElementImpl 	   fNameProviderElement;
   private final OverviewEditor	overviewEditor;

   public RenameAction(OverviewEditor overviewEditor) {
      super(MSGEditorPlugin.getMSGString("Messages.Action.Rename")); //$NON-NLS-1$
      this.overviewEditor = overviewEditor;
   }

   public void run() {
      // The element is null when the latest selection was not an MXSDElementImpl, and then run
      // does nothing.
      if (fNameProviderElement != null) {
         overviewEditor.getTableTreeViewer().editElement(fNameProviderElement, 0);
      }
   }
   
   /**
    * Stores any MXSDElementImpl, even one whose adapter refuses renaming; the returned value,
    * taken from canModifyTreeItemName, sets the action's enablement and is false when there is no
    * adapter or no element.
    */
   public boolean updateSelection(IStructuredSelection selection) {
   		Object obj = WorkbenchUtil.getSelection(selection);
   		// Reset first so an element from an earlier selection cannot be renamed after the
   		// selection changes.
   		fNameProviderElement = null;
   		
   		if (obj != null && obj instanceof MXSDElementImpl) {
   			fNameProviderElement = (MXSDElementImpl)obj;

   			IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter)
   												((MXSDElementImpl)obj).getAdapter(IMXSDElementTableTreeAdapter.class);
   			if (adapter != null) {
   				return adapter.canModifyTreeItemName();
   			}
   		}
   		
   		return false;
      }	
}
public boolean isShowSegmentOnly() {
	return fShowSegmentOnly;
}
public MSGElementImpl getTableTreeViewerRoot() {
	// Created once and reused, so every clear and add made by setInput acts on the object that is
	// already the viewer input.
	if (fRootContainer== null) {
		fRootContainer = new MSGOverviewEditorRootNode(fDomainModel);
	}
	return fRootContainer;
}
public void setShowSegmentOnly(boolean showSegmentOnly) {
	// Switching the mode rebuilds the table at once: turning it on shows only the current
	// selection, and turning it off restores the domain root.
	this.fShowSegmentOnly = showSegmentOnly;
	
	// refresh overview editor table based on showSegmentOnly flag
	if (isShowSegmentOnly()) {
		// show only the currently selected element
		setInput (WorkbenchUtil.getSelection(getSelection()));
	}
	else {  
		setInput (fDomainModel.getRootMSGElement());
	}
}
/**
 * Uses the same null guard as setSelection, so calling this before createControl is harmless.
 */
public void selectRootAfterEditorReload() {
	// Select the root object after the editor has been reloaded.
	if (fSelectionDelegate == null) {
		return;
	}
	fSelectionDelegate.selectRootObject();
}


/**
 * Leaves the title unchanged when there is no domain root or when its label is null; otherwise the
 * title shows the root's label without a read-only marker.
 */
public void refreshTitle() {
	MSGElementImpl rootMSGElement = this.fDomainModel.getRootMSGElement();
	if (rootMSGElement != null) {
		String newRootName = this.getLabelProvider().getText(rootMSGElement);
		if(null != newRootName)
		 fTitleMessageArea.setMessage(newRootName);
	}
}
	
	
}
