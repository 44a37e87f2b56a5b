package com.ibm.etools.pd.ras.views;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.RASPluginImages;
import com.ibm.etools.pd.ras.util.RecordTableElement;
import com.ibm.etools.perftrace.TRCProperty;
import com.ibm.etools.perftrace.TRCRecordField;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * GenericRecordPaneLabelProvider
 * 
 * This class is used to supply the Record Pane with the text and image labels
 * for each item listed within the viewer. The getColumnImage() and
 * getColumnText() methods are used to get the necessary text and image labels.
 * These methods get called internally by the ITableLabelProvider implementation
 * provided by JFace Viewer objects.
 *  
 */
public class GenericRecordPaneLabelProvider extends LabelProvider
		implements
			ITableLabelProvider {

	/**
	 * Gets an image to display in a particular column for the given element.
	 *  
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Only the name column gets an icon.
		if(columnIndex == 0)
			return RASPluginImages.getImage("methpub_obj.gif");
		return null;
	}

  /**
   * Returns the image for the label of the given element in the given column.
   */
  public Image getColumnImage(Viewer viewer, Object element, int columnIndex) {
    if(columnIndex == 0)
      return RASPluginImages.getImage("methpub_obj.gif");
    return null;
  }

	/**
	 * Gets the text for one of columns in the given element table object.
	 * 
	 * @param element
	 *            an element for which the list is to return a label
	 * @param columnIndex
	 *            columnIndex value for which the text is to be returned,
	 *            starting from 0. This integer value corresponds to the
	 *            position of the column to which the text label is to be
	 *            displayed
	 * 
	 * @return String - the text value associated with the content object
	 */
	public String getColumnText(Object element, int columnIndex) {

		// For a RecordTableElement, TRCProperty or TRCRecordField, only columns 0 and 1 have text.
		// Other columns, like unknown element types, get the localized UNKNOWN_LABEL.
		if(element instanceof RecordTableElement) {
			if(columnIndex == 0) {
				return ((RecordTableElement) element).getName();
			} else if(columnIndex == 1) {
				return ((RecordTableElement) element).getValue();
			}
		} else if(element instanceof String) {
			// A plain String element shows the same text in every column.
			return (String)element;
		} else if(element instanceof TRCProperty) {
			if(columnIndex == 0) {
				return ((TRCProperty) element).getName();
			} else if(columnIndex == 1) {
				return ((TRCProperty) element).getValue();
			}
		} else if(element instanceof TRCRecordField) {
			if(columnIndex == 0) {
				return ((TRCRecordField) element).getName();
			} else if(columnIndex == 1) {
				return ((TRCRecordField) element).getValue();
			}
		}

		return RASPlugin.getResourceBundle().getString("UNKNOWN_LABEL");
	}

  public String getColumnText(Viewer viewer, Object element, int columnIndex) {
    if(element instanceof RecordTableElement) {
      if(columnIndex == 0) {
        return ((RecordTableElement)element).getName();
      } else if(columnIndex == 1) {
        return ((RecordTableElement)element).getValue();
      }
    } else if(element instanceof String) {
      return (String)element;
    } else if(element instanceof TRCProperty) {
      if(columnIndex == 0) {
        return ((TRCProperty)element).getName();
      } else if(columnIndex == 1) {
        return ((TRCProperty)element).getValue();
      }
    } else if(element instanceof TRCRecordField) {
      if(columnIndex == 0) {
        return ((TRCRecordField)element).getName();
      } else if(columnIndex == 1) {
        return ((TRCRecordField)element).getValue();
      }
    }

    return RASPlugin.getResourceBundle().getString("UNKNOWN_LABEL");
  }
}
