/*
 * Gives each kind of element in the deferred relationship tree its icon, text and description.
 * Tree nodes, relationships and loading placeholders supply their own image and text; message
 * strings are shown as text only. Any other element is taken to be a four-slot row built by
 * DeferredContentProvider: the column pair in slots 0 and 1 gives the text, and the
 * RelationshipData in slot 2 picks the icon.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.deferred.loading;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.UIConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationshipData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Provides a label, icon and description for the elements of the deferred relationship tree.
 * 
 */
public class DeferredLabelProvider extends LabelProvider implements ILabelProvider {

 /**
  * Returns an icon for a tree element:
  * the image of the tree node, relationship data or place holder, or a key column image.
  * @param   element.
  * @return  the image
  */
  public Image getImage(final Object element) {

    Image ret = null;
    if (element instanceof DeferredTreeData) {
      DeferredTreeData data = (DeferredTreeData) element;
      ret = data.getImage();

    } else if (element instanceof RelationshipData) {
      RelationshipData data = (RelationshipData) element;
      ret = data.getImage();
    } else if (element instanceof LoadingModelNode) {
      
      LoadingModelNode data = (LoadingModelNode) element;
      ret = data.getImage();

    }
    else if (element instanceof String) {
      ret = null;
    }
    else {
    	// Everything not matched above is cast to a row array, so an element of any other type
    	// fails here with a ClassCastException.
    	Object[] rowObject = (Object[]) element;
    	RelationshipData data = (RelationshipData) rowObject[2];
    	ret = UIConstants.COLUMN_PRIMKEY_IMG;
    	// Relation type 1 rows get the foreign key icon; every other type keeps the primary key
    	// icon.
    	if (data.getRelationType() == 1) {
    		ret = UIConstants.COLUMN_FOREIGNKEY_IMG;
    	}
    }
    return ret;
  }

  /**
   * Returns a name for a model or a status message
   * @param   element.
   * @return  a label.
   */
  public String getText(final Object element) {
    String ret = "";
    if (element instanceof DeferredTreeData) {
      DeferredTreeData data = (DeferredTreeData) element;
      ret = data.getText();
    }
    else if (element instanceof LoadingModelNode) {
      
      LoadingModelNode data = (LoadingModelNode) element;
      ret = data.getText();

    } else if (element instanceof RelationshipData) {
    	RelationshipData data = (RelationshipData) element;
    	ret = data.getText();
    }
    else if (element instanceof String) {
    	ret = element.toString();
    }
    else {
    	// Builds "left<separator>right" from the two column slots, putting the unspecified-column
    	// text in place of a null column. Example: {ID, null, ...} gives "ID" + separator + that
    	// text.
    	Object[] rowObject = (Object[]) element;
    	Column col1 = (Column) rowObject[0];
    	Column col2 = (Column) rowObject[1];
    	StringBuffer buf = new StringBuffer();
    	if (col1 != null) {
    		buf.append(col1.getName());
    	}
    	else {
    		buf.append(ResourceHandler.ChooseRelationshipPage_spec_col);
    	}
    	buf.append(ResourceHandler.ChooseRelationshipPage________11);
    	if (col2 != null) {
    		buf.append(col2.getName()); 
    	}
    	else {
    		buf.append(ResourceHandler.ChooseRelationshipPage_spec_col);
    	}
    	ret = buf.toString();
    }
    return ret;

  }

  /**
   * Only tree nodes have a description, their name; all other elements give null.
   */
  public String getDescription(final Object anElement) {
    if (anElement instanceof DeferredTreeData) {
      DeferredTreeData data = (DeferredTreeData) anElement;
      return data.getName();
    }
    return null;
  }
}
