package com.ibm.etools.siteedit.sitetags.attrview.parts.table.editors;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

/**
 * Cell modifier that records, per row, the value chosen in a file column into a shared map keyed
 * by the row's first-column text.
 */
public class FileSelectionCellModifier
    implements ICellModifier {
	  private TableViewer viewer;
	  private String[] columnDatas;
	  // key is first column(specified html name)
	  // values are other columns (Tag names which has corresponding url)
	  private Map result;
	  
	  /**
	   * A null map is replaced by a fresh HashMap, so result is never null.
	   */
	  public FileSelectionCellModifier(TableViewer viewer,String[] columnDatas, Map result) {
		  this.viewer = viewer;
		  this.columnDatas = columnDatas;
		  this.result = result;
		  if( result == null )
			  this.result = new HashMap();
	  }
	  
	  /**
	   * Returns whether the property can be modified
	   *
	   * @param element the element
	   * @param property the property
	   * @return boolean
	   */
	  public boolean canModify(Object element, String property) {
	      // Allow editing of all values
	      return true;
	  }
	  /**
	   * Returns the value for the property
	   *
	   * @param element the element
	   * @param property the property
	   * @return Object
	   */
	  public Object getValue(Object element, String property) {
		  if( element == null)
			  element = "";
		  // Reference comparison: only the same string instance as columnDatas[0] matches. The
		  // first column yields no editable value.
		  if(property == columnDatas[0] )
			  return null;
	      return (element instanceof String) ? element : null;
	  }
	  /**
	   * Modifies the element
	   *
	   * @param element the element
	   * @param property the property
	   * @param value the value
	   */
	  public void modify(Object element, String property, Object value) {
		if (element == null)
			return;

		if (element instanceof TableItem) {
			// Starts at 1 because column 0 holds the key; property is matched by reference.
			for (int i = 1; i < columnDatas.length; i++) {
				if (property == columnDatas[i]) {
					TableItem item = (TableItem) element;
					String key = item.getText();
					// refer file url in a table
					result.put(/* file url */ key, /* real url */value);
					// The cast fails if value is not a String.
					item.setText(i, (String) value);
					item.setData(value);
				}
			}
		}
		viewer.update(element, null);
	}
	
	/**
	 * Returns a copy, so changes to the returned map do not reach the table's map.
	 */
	public Map getResult(){
		  String[] keys = (String[])result.keySet().toArray(new String[result.size()]);
		  Map newMap = new HashMap();
		  
		  for (int i = 0; i < keys.length; i++) {
			  
			newMap.put(keys[i], result.get(keys[i]));
		}
		  return newMap;
	}
}
