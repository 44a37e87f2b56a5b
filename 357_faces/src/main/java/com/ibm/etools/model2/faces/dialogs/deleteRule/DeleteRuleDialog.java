/*
 * Modal dialog that lists navigation rules, each labelled by its from-view, so the user can pick
 * rules to delete. Callers set the rule list before the dialog opens, because createDialogArea
 * binds the list viewer to it as input. The Select All and Select None buttons set the viewer's
 * selection. Pressing OK or double-clicking copies the current selection into selectedItems before
 * the dialog closes, and the caller reads them back with getSelectedItems.
 */
package com.ibm.etools.model2.faces.dialogs.deleteRule;

import com.ibm.etools.model2.faces.index.collection.NavigationRule;
import com.ibm.etools.model2.faces.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class DeleteRuleDialog extends Dialog
{
  private String title = ResourceHandler.getString("delete.nav.rule.dialog.title");
  
  /**
   * Shared by the content provider and the Select All button, and set through setNavigationRules
   * before the dialog area is built.
   */
  private ArrayList navigationRules = null;
  private ListViewer listViewer;
  private Button selectAllButton;
  private Button selectNoneButton;
  
  /**
   * Receives the viewer's selection when OK is pressed.
   */
  private ArrayList selectedItems = new ArrayList();
  
  private class ContentProvider implements IStructuredContentProvider
  {

		public void dispose()
		{
			//DO NOTHING
		}
		
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
			//DO NOTHING
		}
		
		/**
		 * Gives the viewer the rule list as an array, or null when the list is missing or empty.
		 */
		public Object[] getElements(Object inputElement)
		{
      if (navigationRules == null || navigationRules.size() <=0) {
        return null;
      }
      return navigationRules.toArray();			
		}
		
  }

	private class LabelProvider implements ILabelProvider
	{

		public void addListener(ILabelProviderListener listener)
		{
			//DO NOTHING
		}
		
		public void dispose()
		{
			//DO NOTHING
		}
		
		public boolean isLabelProperty(Object element, String property)
		{
			return true;
		}
		
		public void removeListener(ILabelProviderListener listener)
		{
			//DO NOTHING
		}
	
		public Image getImage(Object element)
		{
			return null;
		}
	
		/**
		 * A rule shows its from-view; any other element shows an empty string.
		 */
		public String getText(Object element)
		{
			String text = "";
			if (element instanceof NavigationRule) {
			  text = ((NavigationRule) element).getFromView();
			}
			return text;
  	}
 }
  
  /**
   * A double-click in the list acts the same as pressing OK.
   */
  private IDoubleClickListener doubleClickListener = new IDoubleClickListener() {
    public void doubleClick(DoubleClickEvent event)
    {
      handleDoubleClick();
    }    
  };
  
  public DeleteRuleDialog(Shell parentShell)
  {
    super(parentShell);
    // Adds resizing to the default shell style.
    this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
  }
  

  /**
   * Builds a two-column grid: a heading across both columns, the list in the first column spanning
   * two rows, and the two buttons stacked in the second column. Returns parent, not the new
   * composite.
   */
  public Control createDialogArea(Composite parent){

		getShell().setText(title);
    
    // Main composite, holds label, list and buttons
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    composite.setLayout(layout);
    GridData gd = new GridData(GridData.FILL_BOTH);
    composite.setLayoutData(gd);
    
    Label label = new Label(composite, SWT.NONE);
    label.setText(ResourceHandler.getString("delete.nav.rule.dialog.col.heading.from"));
    gd = new GridData();    
    gd.horizontalSpan = 2;
    label.setLayoutData(gd);
    
    
    listViewer = new ListViewer(composite);
    gd = new GridData(GridData.FILL_BOTH);
    gd.grabExcessHorizontalSpace = true;
    // Spanning two rows lets both buttons sit beside the list.
    gd.verticalSpan = 2;
    gd.heightHint = 100;
    gd.widthHint = 300;
    listViewer.getControl().setLayoutData(gd);

    selectAllButton = new Button(composite, SWT.PUSH);
    selectAllButton.setText("Select All");
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.grabExcessHorizontalSpace = false;
    selectAllButton.setLayoutData(gd);
    selectAllButton.addSelectionListener(new SelectionListener()
    {

      public void widgetDefaultSelected(SelectionEvent event)
      {
        // DO NOTHING
      }

      public void widgetSelected(SelectionEvent event)
      {
        // Selecting every element of the backing list highlights all the items.
        StructuredSelection selection = new StructuredSelection(navigationRules.toArray()); 
        listViewer.setSelection(selection);
      }});

    selectNoneButton = new Button(composite, SWT.PUSH);
    selectNoneButton.setText("Select None");
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.grabExcessHorizontalSpace = false;
    selectNoneButton.setLayoutData(gd);
    selectNoneButton.addSelectionListener(new SelectionListener()
    {

      public void widgetDefaultSelected(SelectionEvent event)
      {
        // DO NOTHING
      }

      public void widgetSelected(SelectionEvent event)
      {
        StructuredSelection selection = new StructuredSelection(); 
        listViewer.setSelection(selection);
      }});

    
    // The providers are set before the input because the viewer uses them to fetch and label the
    // rules once the input arrives.
    listViewer.setLabelProvider(new LabelProvider());
    listViewer.setContentProvider(new ContentProvider());
    listViewer.setInput(navigationRules);      
    listViewer.addDoubleClickListener(doubleClickListener);
    
    return parent;
  	}


  public ArrayList getNavigationRules()
  {
    return navigationRules;
  }

  
  public void setNavigationRules(ArrayList navigationRules)
  {
    this.navigationRules = navigationRules;
  }

  /**
   * Adds to the list passed to setNavigationRules, so that list must be set and non-null first.
   */
  public void addNavigationRule(NavigationRule navRule)
  {
    navigationRules.add(navRule);
  }
  
  protected void handleDoubleClick() {
    okPressed();
  }
  
  /**
   * Reads the selection before the superclass closes the dialog, because closing disposes the
   * viewer's widgets.
   */
  protected void okPressed() {
    
    StructuredSelection iss = (StructuredSelection) listViewer.getSelection();
    List selectedList = iss.toList();
    selectedItems.addAll(selectedList);
    
    super.okPressed();
  }


  public ArrayList getSelectedItems()
  {
    return selectedItems;
  }


  /**
   * Replaces the list that okPressed appends the selection to.
   */
  public void setSelectedItems(ArrayList selectedItem)
  {
    this.selectedItems = selectedItem;
  }
  

}
