/*
 * Acts as the content provider, label provider and cell modifier for a FlatTableViewer with two
 * text-editable columns, "name" and "value". setViewer must be called first: it wires this object
 * into the viewer and installs one TextCellEditor per column. Rows, cell texts and stored edits go
 * through three protected hooks, getParams, getParamText and setParamText, whose base versions
 * return null, "" and false.
 */
package com.ibm.etools.portlet.portletappedit.propertiesview;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class ParameterTableContentProvider extends LabelProvider implements IStructuredContentProvider, ILabelProvider, ICellModifier {

    private final String[] columnProperties = new String[]{"name", "value"}; //$NON-NLS-1$ //$NON-NLS-2$
    
    protected FlatTableViewer viewer;
    
    public void setViewer(FlatTableViewer tableViewer) {
      viewer = tableViewer;
      viewer.setContentProvider(this);

      viewer.setLabelProvider(this);
      viewer.setCellModifier(this);   
      viewer.setColumnProperties(columnProperties);
      
      Table table = viewer.getTable();   
      
      CellEditor[] cellEditors = new CellEditor[2] ; 
      cellEditors[0] = new TextCellEditor(table) ; 
      cellEditors[1] = new TextCellEditor(table) ; 
      
      viewer.setCellEditors(cellEditors) ;  
                      
    }
    
    
    /**
     * Returns the first element of a structured selection, or null when the selection is empty or
     * not structured.
     */
    public Object getSelectedObject() {
      ISelection selection = viewer.getSelection();
  
      if (selection.isEmpty() || !(selection instanceof IStructuredSelection))
        return null;
  
      Object selected = ((IStructuredSelection) selection).getFirstElement();
      return selected;
    }
    public void dispose() {
    }
    public Object[] getElements(Object element) {
      return getParams(element);
    }
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
    
    /**
     * Determine if the specified element is deleted or not
     */
    public boolean isDeleted(Object element) {
      return false;
    }   
        
    public Image getColumnImage(Object element, int columnIndex) {
      return null;
    }   
    public Image getColumnImage(Viewer viewer, Object element, int columnIndex) {
        return getColumnImage(element, columnIndex);
    }
    
    public String getColumnText(Object element, int columnIndex) {
      return getParamText(element, columnIndex);
    }
    
    public String getColumnText(Viewer viewer, Object element, int columnIndex) {
        return getColumnText(element, columnIndex);
    }
   
    /**
     * Turns the property into a column index by its position in columnProperties; an unknown
     * property gives "".
     */
    public Object getValue(Object element, String property) {
     
        for(int i = 0; i<columnProperties.length; i++) {
         if(property.equals(columnProperties[i]))          
           return getParamText(element, i);
      }
      
      return "";
    
    }
    
    public boolean canModify(Object element, String property) {
        return true;
    }
    
    /**
     * Expects a TableItem and a String value. Empty input and unchanged text are ignored, and any
     * property other than "name" maps to column 1. The item text changes only when setParamText
     * reports success, so with the base hook no edit is shown.
     */
    public void modify(Object element, String property, Object value) {
    
        String newValue = (String) value;
        
        if(newValue.length() > 0) {
      
          TableItem tableItem = (TableItem) element;      
          int columnIndex = property.equals(columnProperties[0]) ? 0 : 1;
          String oldValue = tableItem.getText(columnIndex);      
          if (!newValue.equals(oldValue)) {
          
            if (setParamText(tableItem.getData(), columnIndex, newValue)) 
              tableItem.setText(columnIndex, newValue);                
          }
        }
    } 
    
    /**
     * Hook supplying the rows for an input; the base version returns null.
     */
    protected Object[] getParams(Object element) {
      return null;
    }

    /**
     * Hook giving the text for column 0 (name) or 1 (value); the base version returns "".
     */
    protected String getParamText(Object element, int columnIndex) {
      return "";
    }
    
    protected boolean setParamText(Object element, int columnIndex, String newValue) {
      return false;
    }
    

}
