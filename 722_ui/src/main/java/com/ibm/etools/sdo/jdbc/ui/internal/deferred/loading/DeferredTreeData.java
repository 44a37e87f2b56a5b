/*
 * Represents one node of the deferred tree, whose children are derived on demand from the label
 * text of a shared model object. getChildren splits that text on commas and reuses or creates one
 * child per piece, caching children by name, so repeated expansions return the same node objects.
 * Nodes are equal and hash by name alone. Image and text come from the container object, which is
 * either a RelationshipData or a four-slot row array built by DeferredContentProvider.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.deferred.loading;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.UIConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationshipData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.graphics.Image;

public class DeferredTreeData {
  /**
  * A node in the deferred tree. Its children are created from the
  * comma-separated label of the model and are cached by name.
  **/

  private final Map children = new HashMap();
    
  /**
   * Parent node; getParent does not return it for a node named as the root.
   */
  private DeferredTreeData parent;
  private String name;
  /**
   * Object whose label text is split to name the children; passed unchanged to every child.
   */
  private Object model;
  /**
   * Returned by getParent for a root node and by getData; also drives getImage and getText.
   * Children inherit it.
   */
  private Object container;
  public DeferredTreeData(final DeferredTreeData aParent, final String aName, final Object theModel, final Object aFile) {
    parent = aParent;
    name = aName;
    model = theModel;
    container = aFile;
  }

  public Object getParent() {
    if (DeferredContentProvider.MODEL_ROOT.equals(name)) {
      return container;
    }

    return parent;
  }

  /**
   * Synchronized because it reads and fills the shared children map.
   */
  public synchronized DeferredTreeData[] getChildren() {
    Set updatedChildren = new HashSet();
    DeferredLabelProvider labelProvider = new DeferredLabelProvider();
    // A fresh label provider is used only to turn the model into text; a null text gives no
    // children.
    String childrenString = labelProvider.getText(model);
    
    if (childrenString != null) {
      //Splitting up the getText string up into the respective elements
      String[] childrenElements = childrenString.split(",");
      
      for (int i = 0; i<childrenElements.length; i++) {
        // Children are looked up by name, so a name seen before yields the same node object again.
        if (children.containsKey(childrenElements[i])) {
          updatedChildren.add(children.get(childrenElements[i]));
        } else {
          DeferredTreeData newChild = new DeferredTreeData(this, childrenElements[i], model, container);
          children.put(newChild.getName(), newChild);
          updatedChildren.add(newChild);
        }
      }
    }
    // The set drops repeats and does not keep text order: "A,B,A" yields two children, A and B, in
    // any order. Nodes cached earlier but absent from the current text stay in the map and are not
    // returned.
    return (DeferredTreeData[]) updatedChildren.toArray(new DeferredTreeData[updatedChildren.size()]);
    
  }

  public String getName() { 
    return name; 
  }

  /**
   * Equality and hash use only the name, so two nodes with the same name under different parents
   * count as equal in sets and maps.
   */
  public int hashCode() { 
    return name.hashCode(); 
  }

  public boolean equals(final Object obj) {
    if (obj instanceof DeferredTreeData && ((DeferredTreeData) obj).getName().equals(name)) {
      return true;
    }
    
    return false;
  }

  public String toString() {
    // Recursive form "name:[child...]"; a root with one leaf child A prints "root:[A:[]]", with
    // children in map order.
    StringBuffer toString = new StringBuffer(getName()).append(":");
    toString.append("[");
    
    Iterator childIterator = children.keySet().iterator();
    while (childIterator.hasNext()) {
      String childName = (String) childIterator.next();
      DeferredTreeData child = (DeferredTreeData) children.get(childName);
      toString.append(child.toString());
    }
    
    toString.append("]");
    return toString.toString();
  }

  public Object getData() {
    return container;
  }
  
  public Image getImage() {
	    Image ret = null;
	    if (container instanceof RelationshipData) {
	      RelationshipData data = (RelationshipData) container;
	      ret = data.getImage();
	    } else {
	    	// A container that is not a RelationshipData must be a row array; slot 2's relation
	    	// type picks the foreign key icon for type 1 and the primary key icon otherwise.
	    	Object[] rowObject = (Object[]) container;
	    	RelationshipData data = (RelationshipData) rowObject[2];
	    	ret = UIConstants.COLUMN_PRIMKEY_IMG;
	    	if (data.getRelationType() == 1) {
	    		ret = UIConstants.COLUMN_FOREIGNKEY_IMG;
	    	}
	    }
	    return ret;
	  }
	  
	  /**
	   * Returns the label of the container.
	   * @return  a label.
	   */
	  public String getText() {
	    String ret = null;
	    if (container instanceof RelationshipData) {
	      RelationshipData data = (RelationshipData) container;
	      ret = data.getText();
	    } else {
	    	// Same column-pair label as DeferredLabelProvider, with the unspecified-column text
	    	// standing in for a null slot.
	    	Object[] rowObject = (Object[]) container;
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
}
