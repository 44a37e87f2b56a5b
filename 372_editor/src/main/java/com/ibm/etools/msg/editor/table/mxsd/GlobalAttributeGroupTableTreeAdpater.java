/*
 * Makes the name of a global attribute group renameable in place in the table tree. Both the name
 * column and the tree item name follow the element's editable flag. The editor is a text cell
 * editor checked by an NCName validator and starts from the group's current name. A changed name
 * is applied through a rename command from the name command provider.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.celleditors.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.celleditors.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeGroupNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDAttributeGroupDefinition;

public class GlobalAttributeGroupTableTreeAdpater extends MXSDElementTableTreeAdapter
{

  public GlobalAttributeGroupTableTreeAdpater(GlobalAttributeGroupNode element)
  {
    super(element);
  }

  public GlobalAttributeGroupNode getGlobalAttributeGroupNode()
  {
    return (GlobalAttributeGroupNode) getElement();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.table.ITableTreeAdapter#isNameColumnEditable()
   */
  public boolean isNameColumnEditable()
  {
    return getElement().isEditable();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.table.ITableTreeAdapter#canModifyTreeItemName()
   */
  public boolean canModifyTreeItemName()
  {
    return getElement().isEditable();
  }
  
  
  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.table.mxsd.MXSDElementTableTreeAdapter#getCellEditorNameValue()
   */
  public Object getCellEditorNameValue()
  {
    return getGlobalAttributeGroupNode().getAttributeGroup().getName();
  }

  
  public CellEditor getNameCellEditor(Composite parent)
  {
    ModifiedTextCellEditor cEditor = new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
    return cEditor;
  }
  

  public void modifyTableNameValue(Object newValue)
  {
    XSDAttributeGroupDefinition namedComponent = getGlobalAttributeGroupNode().getAttributeGroup();
    // Skips a null group, non-String values and text equal to the current name; the comparison
    // uses the untrimmed text, so " Addr" against "Addr" still runs a rename with the trimmed
    // "Addr".
    if ((namedComponent != null) && (newValue instanceof String) && ( !newValue.toString().equals(namedComponent.getName())))
    {
      Command cmd = getNameCommandProvider().createAttributeGroupDefinitionNameCommand(namedComponent, ((String) newValue).trim());
      getEditingDomain().getCommandStack().execute(cmd);
    }
  }
}
