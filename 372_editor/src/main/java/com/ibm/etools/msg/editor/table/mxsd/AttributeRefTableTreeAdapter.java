/*
 * Lets the name column of an attribute reference choose which attribute it points to. The editor
 * starts from the resolved declaration, and the tree item name is never directly editable. A new
 * choice is applied as one compound command that sets the resolved attribute and, when any are
 * present, removes the reference's MRInclusionRep entries, so both changes execute and undo
 * together.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.editor.celleditors.AttributeRefCellEditor;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeRefNode;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDAttributeDeclaration;

public class AttributeRefTableTreeAdapter extends AbstractLocalAndAttributeRefTableTreeAdapter
{
  public AttributeRefTableTreeAdapter(AttributeRefNode element)
  {
    super(element);
  }

  public AttributeRefNode getAttributeRefNode()
  {
    return (AttributeRefNode) getElement();
  }

  public boolean isNameColumnEditable()
  {
    return getElement().isEditable();
  }

  public boolean canModifyTreeItemName()
  {
    // Presentation name not directly editable
    return false;
  }
  
  public Object getCellEditorNameValue()
  {
    return getAttributeRefNode().getResolvedAttributeDeclaration();
  }

  public CellEditor getNameCellEditor(Composite parent)
  {
    CellEditor editor = new AttributeRefCellEditor(parent, getAttributeRefNode().getAttribute());
    return editor;
  }

  public void modifyTableNameValue(Object newValue)
  {
    MRAttributeRef mrAttributeRef = getAttributeRefNode().getMRAttributeRef();
    XSDAttributeDeclaration attribute = getAttributeRefNode().getAttribute();
    XSDAttributeDeclaration resolvedAttribute = attribute.getResolvedAttributeDeclaration();
    // Choosing the attribute already referenced does nothing.
    if (newValue == resolvedAttribute)
      return;
    
    // Non-attribute values raise a runtime exception tagged with this method's name.
    if (!(newValue instanceof XSDAttributeDeclaration))
    {
      String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"); //$NON-NLS-1$
      Object[] rParms = { this.getClass().getName() + ".modifyTableNameValue" }; //$NON-NLS-1$
      throw new MSGModelRuntimeException(title, 114, null, rParms);
    }
    // Collecting both edits into one compound command lets the command stack run and undo them as
    // a single step.
    MSGCompoundCommand cmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
    
    cmd.appendSetCmd(attribute, EMFUtil.getXSDPackage().getXSDAttributeDeclaration_ResolvedAttributeDeclaration(), newValue);
    // The remove step is appended only when the list has entries, so an empty list adds no
    // command.
    if ( !mrAttributeRef.getMRInclusionRep().isEmpty())
    {
      cmd.appendRemoveCmd(mrAttributeRef, EMFUtil.getMSGCoreModelPackage().getMRBaseInclude_MRInclusionRep(), mrAttributeRef.getMRInclusionRep());
    }
    getEditingDomain().getCommandStack().execute(cmd);
  }

}
