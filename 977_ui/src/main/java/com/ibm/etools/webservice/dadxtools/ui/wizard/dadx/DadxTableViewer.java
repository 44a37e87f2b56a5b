/*
 * Shows a list of DADX operations in a three-column JFace table and lets the user edit two of the
 * columns in place. The content provider turns the viewer's input into rows, the label provider
 * fills each cell, and the cell modifier writes edits back into the row object. An edit takes a
 * fixed round trip. The Modifier hands the whole operation object to a column's text editor, and
 * the editor pulls out the field it shows. On commit the Modifier updates the object later on the
 * UI thread, refreshes the table and asks the owning DadxPage to recheck completion.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.dadx;

import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;

import java.util.Collection;
import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/* Editable table of DADX operations.
 * The input is expected to be a Vector of DadxOperation objects. The table has three columns
 * (query, operation, description) that share the width equally; only the operation and
 * description columns have cell editors.
 */

public class DadxTableViewer extends TableViewer
{

  public static final String copyright="(c) Copyright Example Vendor 2000, 2002."; 
  // Column property identifiers; the cell modifier compares against them by reference.
  public final String QUERY=DadxtoolsUIMessages._UI_LABEL_QUERY;
  public final String OPERATION=DadxtoolsUIMessages._UI_LABEL_OPERATION_NAME;
  public final String DESCRIPTION=DadxtoolsUIMessages._UI_LABEL_DESC_NAME;

  /**
   * Owning wizard page, told to recompute its completion after an operation name changes.
   */
  DadxPage dadxPage;
  Table table;
	
   public DadxTableViewer(Composite parent, DadxPage dxPage) {
		// MULTI lets several rows be selected at once, and FULL_SELECTION highlights the whole
		// row.
		super(parent, SWT.MULTI | SWT.FULL_SELECTION);
		dadxPage = dxPage;
        String []columnProperties;
        columnProperties = new String[]{QUERY, OPERATION, DESCRIPTION};
		
	    table = getTable();
	    table.setHeaderVisible(true);
	    table.setLinesVisible(true);

        TableLayout layout=new TableLayout();
        // Each column gets weight 50, so with three columns each takes 50 of 150, a third of the
        // table width.
        for(int i=0;i<(columnProperties.length);i++) {
	  	  TableColumn column=new TableColumn(table,i);
		  column.setText(columnProperties[i]);
		  column.setAlignment(SWT.LEFT);
          layout.addColumnData(new ColumnWeightData(50, true));
        }
        table.setLayout(layout);
	
        // Property names, cell editors and label provider column indexes must stay in the same
        // order: 0 query, 1 operation, 2 description. The null editor at index 0 keeps the query
        // column read-only.
        setColumnProperties(columnProperties);        
        CellEditor[] cellEditors=new CellEditor[]
        {
          null,
          new OperationEditor(table),
          new DescriptionEditor(table)
        };
        setCellEditors(cellEditors);
	  
        setCellModifier(new Modifier(this));
        setContentProvider(new DADXContentProvider());
      
        setLabelProvider(new DADXLabelProvider());
   }

   public Collection getMappingInfo() {
      return null;
   }

   /**
    * Hides or shows the whole table rather than changing its enabled state.
    */
   public void setEnabled(boolean flag){
	   if (flag == false) 
		  table.setVisible(false);
	   else table.setVisible(true);
   }

// Applies cell edits to the model. The update itself is deferred through asyncExec.
   public class Modifier implements ICellModifier {
	 /**
	  * The viewer that is refreshed once an edit has been applied.
	  */
	 DadxTableViewer viewer;
        /**
         * The last edit's row object, property and new value are stored in these fields for the
         * posted Runnable. The Runnable reads them when it runs, so it sees the values from the
         * most recent modify call.
         */
        protected Object currentData;
        protected Object currentProperty;
        protected Object currentValue;
	
        public Modifier(DadxTableViewer rcv) { 
       	   viewer = rcv;
	}
	
        public boolean canModify(Object element,String property) {
         return true;
        }
	
        /**
         * Hands back the whole row object instead of one field; OperationEditor and
         * DescriptionEditor each pull their own field out of it in doSetValue.
         */
        public Object getValue(Object element,String property) {
         return element;
        }	
		
        public void modify(Object element,String property,Object value) {
          // JFace passes the TableItem here, not the row object, so the DadxOperation is taken
          // from the item's data.
          currentData=((TableItem)element).getData();
          currentProperty=property;
          currentValue=value;
          // This is a reference comparison between the editor's String and the row object, so the
          // update is posted unless they are the same object.
          if(currentValue!=currentData){
            // Display.getCurrent() returns null off the UI thread, so modify must run on the UI
            // thread; the change itself is applied later in that thread's event loop.
            Display.getCurrent().asyncExec(new Runnable() {
              public void run() {
               // The property is matched by reference against the constants, so it must be the
               // same String instance given to setColumnProperties. Any other property, QUERY
               // included, changes nothing.
               if(currentProperty==OPERATION)
               {
                 ((DadxOperation)currentData).setOperation((String)currentValue);
                 viewer.refresh();
                 // Recomputes the page's completion after the operation name changes and stores it
                 // so the wizard buttons follow.
                 dadxPage.setPageComplete(dadxPage.isPageComplete());
               }
               else if(currentProperty==DESCRIPTION)
               { 
            		((DadxOperation)currentData).setDescription((String)currentValue);
            		viewer.refresh();
               }
              }
            });
          }
        }
   }
   
   public class DADXLabelProvider extends LabelProvider implements ITableLabelProvider {
        /**
         * Column 0 shows the name, 1 the operation, and any other index the description; elements
         * that are not DadxOperation get null text.
         */
        public String getColumnText(Object element, int columnIndex) {
          if(element instanceof DadxOperation){
        	DadxOperation rx=(DadxOperation)element;
	        if(columnIndex==0) return rx.getName();
            else if(columnIndex==1) return rx.getOperation();
	        else return rx.getDescription();
	       } 
           else return null;
         }
         public Image getColumnImage(Object element, int columnIndex) {
                return null;
         }
   }
   
   public class DADXContentProvider implements IStructuredContentProvider {
	    public DADXContentProvider() {
		    }
        public Object[] getElements(Object element)
        {
          // Only a Vector input yields rows; any other input, null included, returns null.
          if(element instanceof Vector) 
            return ((Vector)element).toArray();
          else return null;
        }	
	    public void dispose() {
		    }
	    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	    }
	    public boolean isDeleted(Object element) {
		  return false;
	    }
   } 
   
      class OperationEditor extends TextCellEditor{
 		public OperationEditor(Composite parent) {
			super(parent);
        }
        /**
         * Fills the text box from the row object passed by Modifier.getValue; a value that is not
         * a DadxOperation is ignored and the previous text stays.
         */
        protected void doSetValue(Object value) {
          if(value instanceof DadxOperation)
          {
              DadxOperation rx=(DadxOperation)value;
              String result=rx.getOperation();
              super.doSetValue(result);
          }
        } 
      }
      
      class DescriptionEditor extends TextCellEditor{
		   public DescriptionEditor(Composite parent) {
				super(parent);
		  }
		  /**
		   * Works as OperationEditor does, but shows the description field.
		   */
		  protected void doSetValue(Object value) {
		     if(value instanceof DadxOperation)
		     {
		        DadxOperation rx=(DadxOperation)value;
		        String result=rx.getDescription();
		        super.doSetValue(result);
			 }
		  } 
      }
      
     
}
