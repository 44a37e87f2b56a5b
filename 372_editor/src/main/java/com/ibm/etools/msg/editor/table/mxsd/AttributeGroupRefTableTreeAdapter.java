/*
 * Lets the name column of an attribute group reference pick which group it refers to. The cell
 * editor is seeded with the currently resolved group. The name column is editable only when the
 * element is editable, while the tree item name itself never is. A chosen group is applied by
 * executing a set command on the reference's resolved group feature through the editing domain's
 * command stack, so the change can be undone.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.editor.celleditors.AttributeGroupRefCellEditor;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeGroupRefNode;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDAttributeGroupDefinition;

public class AttributeGroupRefTableTreeAdapter extends AttributeGroupContentTableTreeAdapter
{

  public AttributeGroupRefTableTreeAdapter(AttributeGroupRefNode element)
  {
    super(element);
  }

  public AttributeGroupRefNode getAttributeGroupRefNode()
  {
    return (AttributeGroupRefNode) getElement();
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.table.mxsd.MXSDElementTableTreeAdapter#getCellEditorNameValue()
   */
  public Object getCellEditorNameValue()
  {  
    return getAttributeGroupRefNode().getResolvedAttributeGroup();
  }
  
  
  public CellEditor getNameCellEditor(Composite parent)
  {
    CellEditor editor = new AttributeGroupRefCellEditor(parent, getAttributeGroupRefNode().getAttributeGroup());
    return editor;  
  }
  
 
  public boolean canModifyTreeItemName()
  {
    // Presentation name not directly editable
    return false;
  }
  

  public boolean isNameColumnEditable()
  {
   return getElement().isEditable();
  }
  

  public void modifyTableNameValue(Object newValue)
  {
    XSDAttributeGroupDefinition attributeGroup = getAttributeGroupRefNode().getAttributeGroup();
    XSDAttributeGroupDefinition resolvedAttributeGroup = getAttributeGroupRefNode().getResolvedAttributeGroup();
    
    // Picking the group already referenced returns early, so no redundant command is pushed onto
    // the command stack.
    if (newValue == resolvedAttributeGroup)
      return;
    
    // Any value that is not an attribute group definition ends in a runtime exception whose
    // parameter names this method.
    if (!(newValue instanceof XSDAttributeGroupDefinition))
    {
      String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"); //$NON-NLS-1$
      Object[] rParms = { this.getClass().getName() + ".modifyTableNameValue" }; //$NON-NLS-1$
      throw new MSGModelRuntimeException(title, 114, null, rParms);
    }
    
    // Setting the resolved group on the reference component retargets it; unlike the element and
    // attribute reference adapters, no MRInclusionRep entries are removed here.
    Command set = getDomainModel().getCommandFactory().createSetCmd(
        attributeGroup,
        EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_ResolvedAttributeGroupDefinition(),
        newValue);
    getEditingDomain().getCommandStack().execute(set);
  }
}
