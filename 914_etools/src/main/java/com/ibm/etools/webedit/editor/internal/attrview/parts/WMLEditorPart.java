/*
 * Table editor for WML variable elements, each row showing a tag type (setvar or postfield), a
 * name and a value. New rows and edits do not change the table directly; each becomes a command
 * launched on the HTMLPage that inserts, replaces or changes nodes in the document. Before a tag
 * type is used, ModelUtil.isTagAvailable and the WML edit query's canContain check it against the
 * parent element; a rejected type falls back to setvar when adding and drops the change when
 * editing. The type column uses a combo cell editor that works with tag names as strings.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.internal.commands.utils.WMLEditModelQuery;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertWmlVariablesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ReplaceNodeCommand;
import com.ibm.etools.webedit.utils.ModelUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

public class WMLEditorPart extends com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart {

  private static final String TABLE_TITLE   =  ResourceHandler._UI_WEP_9;
  private static final String TYPE          =  ResourceHandler._UI_WEP_1;
  private static final String NAME          =  ResourceHandler._UI_WEP_2;
  private static final String VALUE          =  ResourceHandler._UI_WEP_3;
  
  public static final String SETVAR = "setvar"; //$NON-NLS-1$
  public static final String POSTFIELD = "postfield"; //$NON-NLS-1$
  private static final String MENU_NAME     = ResourceHandler._UI_WEP_6;
  private static final String MENU_VALUE     = ResourceHandler._UI_WEP_7;
  private static final String MENU_TYPE     = ResourceHandler._UI_WEP_8;

  /**
   * The order type, name, value matches the indices of the values arrays and of the cell editors.
   */
  private static final String[] COLUMNS = {TYPE, NAME, VALUE};
  /**
   * Parallel to COLUMNS.
   */
  private static final String[] MENU_COLUMNS = {MENU_TYPE, MENU_NAME, MENU_VALUE};

  /**
   * Allowed type choices; their order gives the combo index.
   */
  private static final String[] SELECTED_CHOICES = {SETVAR, POSTFIELD};

  public WMLEditorPart(AVData item, Composite parent, boolean isVariablesMode) {
    super(item, parent, TABLE_TITLE, false, isVariablesMode, true);
  }

  /**
   * values holds type, name and value; the type slot may be rewritten to setvar, and the caller
   * then sees that in its own array.
   */
  protected void addEntry(String[] values) {
    
    if (values != null) {
      Node node = getLastNode();
      Vector attrs = new Vector();
      attrs.add(new AttributeValue("name", values[1], false)); //$NON-NLS-1$
      attrs.add(new AttributeValue("value", values[2], false)); //$NON-NLS-1$
      
      // An unavailable tag is inserted as setvar right away, without the parent check.
      if (!ModelUtil.isTagAvailable(values[0])) {
        values[0] = SETVAR;
        ((HTMLPage)getPage()).launchCommand(new InsertWmlVariablesCommand(getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), node, new TagValue(SETVAR,"", attrs), true) ); //$NON-NLS-1$
        return;
      }
      
      // The parent of the last node in the list decides whether the chosen type fits; with no such
      // parent setvar is used.
      Node tmpTaskNode = null;
      if (node != null) {
        tmpTaskNode = node.getParentNode();
      }
      if (tmpTaskNode == null) {
        values[0] = SETVAR;
      }
      else {
        EditModelQuery query = EditQueryUtil.getEditQuery(tmpTaskNode.getOwnerDocument());
        if (query instanceof WMLEditModelQuery) {
          String parentNodeName = (tmpTaskNode != null) ? tmpTaskNode.getNodeName() : null;
          // For example, if values[0] is postfield and canContain says the parent may not hold it,
          // a setvar with the same name and value is inserted instead.
          if (!((WMLEditModelQuery)query).canContain(tmpTaskNode.getOwnerDocument(), parentNodeName, values[0])) {
            values[0] = SETVAR;
          }
        }
        else {
          values[0] = SETVAR;
        }
      }
      ((HTMLPage)getPage()).launchCommand(new InsertWmlVariablesCommand(getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), node,new TagValue(values[0],"", attrs), true) ); //$NON-NLS-1$
    }    
  }

  protected CellEditor[] getCellEditors() {
    // Built once and cached in the inherited array, with slots in COLUMNS order.
    if (cellEditors == null) {
      cellEditors = new CellEditor[3];
      cellEditors[1] = new TextCellEditor(table);
      cellEditors[2] = new TextCellEditor(table);
      
      cellEditors[0] = new ComboBoxCellEditor(table, SELECTED_CHOICES) {
        // Returns a string instead of the usual index: the selected item, or the typed text when
        // nothing is selected (index -1).
        protected Object doGetValue() {
          CCombo comboBox = (CCombo) getControl();
          
          int index = comboBox.getSelectionIndex();
          if (index == -1) {
            return comboBox.getText();
          }
          else {
            return comboBox.getItem(index);  // string
          }
        }
        
        // Maps a tag name to its index ignoring case, so POSTFIELD gives 1; an unknown name marks
        // the value invalid and leaves the combo as it was, while non-strings such as an Integer
        // index pass through unchanged.
        protected void doSetValue(Object value) {
          if (value instanceof String) {
            int index = -1;
            for (int i = 0; i < SELECTED_CHOICES.length; i++) {
              if (value.toString().equalsIgnoreCase(SELECTED_CHOICES[i])) {
                index = i;
                break;
              }
            }
            
            if (index != -1) {
              super.doSetValue(new Integer(index));
            }
            else {
              // value doesn't exist in the list
              setValueValid(false);
            }
          }
          else {
            super.doSetValue(value);
          }
        }
      };
    }
    
    return cellEditors;
  }

  protected String[] createInitialValues() {
    // A new row starts as setvar with empty name and value.
    String[] values = new String[3];
    
    values[0] = SETVAR;
    values[1] = ""; //$NON-NLS-1$
    values[2] = ""; //$NON-NLS-1$
    
    return values;
  }

  protected void editEntry(int row, int col, String val) {
    Node node = getNode(row);
    String[] values = extractDisplayStrings(row);
    // Nothing is launched when the new text equals the current display string.
    if (values != null && !StringUtil.compare(values[col], val)) {
      Vector attrs = new Vector();
      // Changing the type replaces the whole node with a new tag that keeps the row's name and
      // value; if the tag is unavailable or the parent cannot contain it, the edit is ignored.
      if (col == 0) {
        if (ModelUtil.isTagAvailable(val)) {
          EditModelQuery query = EditQueryUtil.getEditQuery(node.getOwnerDocument());
          if (query instanceof WMLEditModelQuery) {
            Node parent = node.getParentNode();
            String parentNodeName = (parent != null) ? parent.getNodeName() : null;
            if (((WMLEditModelQuery)query).canContain(node.getOwnerDocument(), parentNodeName, val)) {
              attrs.add(new AttributeValue("name", values[1], false)); //$NON-NLS-1$
              attrs.add(new AttributeValue("value", values[2], false)); //$NON-NLS-1$
              ((HTMLPage)getPage()).launchCommand(new ReplaceNodeCommand(getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), node,new TagValue(val, null, attrs)) );
            }
          }
        }
      }
      else if (col == 1) {
        // Name and value edits change only that attribute on this row's node.
        Vector nodes = new Vector();
        nodes.add(getNode(row));

        attrs.add(new NamedValue("name", val, val != null));
        ((HTMLPage)getPage()).launchCommand(new ChangeNodeAttributeCommand(getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), nodes, attrs) );
      }
      else if (col == 2) {
        Vector nodes = new Vector();
        nodes.add(getNode(row));

        // Same as the name column, for the value attribute.
        attrs.add(new NamedValue("value", val, val != null));
        ((HTMLPage)getPage()).launchCommand(new ChangeNodeAttributeCommand(getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), nodes, attrs) );
      }
    }
  }

  protected String[] getColumnNames() {
    return COLUMNS;
  }

  protected int[] getColumnSizes() {
    int[] columnSizes = new int[] { 100, 100, 100 };
    return columnSizes;
  }

  /**
   * Column names for the menu, in COLUMNS order.
   */
  protected String[] getMenuColumnNames() {
    return MENU_COLUMNS;
  }
}
