package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.ui.AdminNavigatorSorter;
import com.ibm.etools.mft.admin.ui.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.ui.model.BAAbstractModel;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObject;
import com.ibm.etools.mft.admin.ui.provider.NavigatorBasicLabelProvider;
import com.ibm.etools.mft.admin.workbenchpart.MBDAViewPart;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 *  Tree Selection Dialog that lists elements within an input <code>MBDANavigObject</code>.
 */
public class MBDASelectionDialog extends SelectionDialog implements IAdminUtilsConstants {

  public final static String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
                  +"5724-E11, 5724-E26" //$NON-NLS-1$
                  +" (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
                  +"US Government Users Restricted Rights - Use," //$NON-NLS-1$
                  +"duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
                  +"Contract with Example Vendor."; //$NON-NLS-1$  

  private TreeViewer ivViewer;

  
  // object that invoked this dialog.
  private IMBDANavigObject ivMBDANavigObject;
  
  // <code>IMBDANavigObject</code> selected in the dialog.
  private IStructuredSelection ivSelection;
  
  // TreeViewer that invoked this dialog.
  private MBDATreeViewerPart ivNavigator;
  
  /**
   * Constructor
   * @param navigator MBDATreeViewerPart that invoked this dialog.
   * @param invoker Object that 'invoked' this dialog.
   */
  public MBDASelectionDialog(MBDATreeViewerPart navigator, IMBDANavigObject invoker) {
    super(navigator.getShell());
    ivMBDANavigObject = invoker;
    ivNavigator = navigator;
  }

  /**
   * @see org.eclipse.jface.dialogs.Dialog#createContents(Composite)
   */
  protected Control createContents(Composite parent) {
    
    // super.createContents runs createDialogArea, so ivViewer exists before the selection below is
    // applied.
    Control contents = super.createContents(parent);
    IStructuredSelection editorSelection = 
              new StructuredSelection(new Object[] { ivMBDANavigObject });
    ((StructuredViewer)ivViewer).setSelection(editorSelection,true);  
    // Listeners are added after the initial selection, so that preselection does not reach
    // handleSelectionChanged; ivSelection stays null until the user changes the selection.
    addListeners();
    return contents;  
  
  }
  
  /**
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
   */
  protected Control createDialogArea(Composite parent) {
  
    Composite composite = (Composite)super.createDialogArea(parent);
    createMessageArea(composite);
    int style = getTreeStyle();
    Tree tree = new Tree(composite,style);
    ivViewer = new TreeViewer(tree);   
    GridData data = new GridData(GridData.GRAB_HORIZONTAL
               | GridData.FILL_HORIZONTAL
               | GridData.VERTICAL_ALIGN_FILL
               | GridData.GRAB_VERTICAL);
    // Size hint is a third of the shell client width and half its height; for example a 900x600
    // client area gives 300x300.
    data.widthHint = getShell().getClientArea().width/3;
    data.heightHint = getShell().getClientArea().height/2;
    // Spans three grid columns of the dialog area layout.
    data.horizontalSpan = 3;
    ivViewer.getTree().setLayoutData(data);
    // The content provider is set before the input, which setInput needs to build the tree.
    ivViewer.setContentProvider(getContentProvider());
    ivViewer.setLabelProvider(getNavigatorLabelProvider());    
    ivViewer.setInput(getInput());
    ivViewer.setSorter(new AdminNavigatorSorter());    
    return composite;
  }
  
  /**@see Dialog#cancelPressed  */  
  protected void cancelPressed(){
    // Clears the result so a cancelled dialog reports no selection.
    setResult(null);
    super.cancelPressed();
  }
  
  /**
   * Selection created.
   */
  protected List buildResult(){
    // Always returns an empty list, never null, so the OK button is enabled after any selection
    // change; subclasses supply the real result.
    return new Vector(0);
  }  
  
  /** get Tree SWT Styles */
  protected int getTreeStyle(){
    return SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL;
  }

  /**  Content provider used to present the tree. */
  protected IContentProvider getContentProvider(){
  
    // return same content provider that the tree uses for the Navigator
    return ((ContentViewer)ivNavigator.getTreeViewer()).getContentProvider();	  
  }
  
  /**
   * Get structured selection
   * @return IStructuredSelection containing selections from the dialog
   */
  public IStructuredSelection getSelection(){
    return ivSelection;
  }
  
  /**
   * Get TreeViewer.
   */
  public TreeViewer getViewer(){
    return ivViewer;
  }
  
  /* Get MBDANavigObject
   * Object that 'invoked' this dialog.  
   */
  public IMBDANavigObject getMBDANavigObject(){
    return ivMBDANavigObject;
  }
  
  /**
   * Get input for tree part (the navigator's model)
   */
  protected BAAbstractModel getInput(){
    // The navigator must be an MBDAViewPart, or this cast throws ClassCastException.
    return ((MBDAViewPart)ivNavigator).getModel();
  }
  
  /**
   * Get tree model label provider.
   * @return The label provider for the tree
   */
  protected ILabelProvider getNavigatorLabelProvider(){
    return new NavigatorBasicLabelProvider();
  }
  
  /* addListeners
   * add any required listeners to the dialog
   */
  protected void addListeners(){
    // add double click listener
    getViewer().addDoubleClickListener(new IDoubleClickListener() {
      public void doubleClick(DoubleClickEvent event){
        // Calls the inherited okPressed directly, so an okPressed override in this class or a
        // subclass is not run on double-click.
        MBDASelectionDialog.super.okPressed();
      }
    });
    
    // add selection changed listener on the viewer
    getViewer().addSelectionChangedListener(new ISelectionChangedListener(){
      public void selectionChanged(SelectionChangedEvent event){
        handleSelectionChanged(event);
      }
    });   
  }
  
  /**
   * Selection has been changed 
   */
  protected void handleSelectionChanged(SelectionChangedEvent event){
    // Stored as given, so it can be an empty selection.
    ivSelection = (IStructuredSelection)event.getSelection();
    List selectedNodes = buildResult();
    // The OK button may not exist yet when a selection event arrives, hence the null check.
    if(getOkButton() != null) getOkButton().setEnabled(selectedNodes != null);
    setResult(selectedNodes);

  }
  
}
