/*
 * Base for collecting combo choices for an attribute. Subclasses implement collect over the
 * selected elements. The protected collect turns a ComboDataType's display strings into dataTable,
 * mapping each display string to its value string. saveData remembers the last data used, so a
 * repeat call brings nothing new and skips the rebuild; flushSaveData forces the next call to
 * rebuild.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AttributeCollector {
  protected SelectionTable defaultTable;
  protected SelectionTable table;
  protected SelectionTable dataTable = null;
  protected ComboDataType saveData = null;

  public abstract void collect(NodeList selectedElements);
  /**
   * A data object with no display list leaves dataTable null rather than an empty table.
   */
  protected void collect(ComboDataType data) {
    if(isSaved(data))
      return;
    else
      saveData = data;
    List list = data.getDisplayStringList();
    if(list != null) {
      dataTable = new SelectionTable();
      for(int k=0; k<list.size();k++) {
        String displayString = (String)list.get(k);
        String valueString = data.getValueString(displayString);
        // Stored as value then display; for example, display "Yes" with value "true" becomes an
        // item whose value is "true".
        dataTable.addItem(valueString, displayString);
      }
    } else
      dataTable = null;
  }
  /**
   * Returns a util for the model of the first IDOMNode in the selection, skipping other node
   * types; it returns null if the list is null or holds no IDOMNode.
   */
  protected DocumentUtil createDocumentUtil(NodeList selectedElements) {
    if(selectedElements != null) {
      for(int i=0; i<selectedElements.getLength(); i++) {
        Node node = selectedElements.item(i);
        if(node instanceof IDOMNode) {
          DocumentUtil documentUtil = DocumentUtilFactory.create(((IDOMNode)node).getModel());
          return documentUtil;
        } else {
          continue;
        }
      }
    }
    return null;
  }
  public void flushSaveData() {
    this.saveData = null;
  }
  public SelectionTable getDataTable() { return dataTable; }
  public SelectionTable getDefaultSelectionTable() { return defaultTable; }
  public SelectionTable getSelectionTable() { return table; }
  /**
   * True when the saved list holds every display string of the new data, or when the new data has
   * no list; false when nothing is saved. For example, saved [a,b,c] with new [a,b] gives true,
   * and new [a,d] gives false.
   */
  protected boolean isSaved(ComboDataType data) {
    List releasedList = saveData != null ? saveData.getDisplayStringList() : null;
    if(releasedList == null) return false;
    List list = data != null ? data.getDisplayStringList() : null;
    if(list == null) return true;
    for(int i=0; i<list.size(); i++) {
      if(!releasedList.contains(list.get(i))) return false;
    }
    return true;
  }
}
