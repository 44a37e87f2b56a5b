/*
 * Lets the name column of an element reference choose which element it refers to. The name cell
 * editor is built around the reference's declaration and seeded with the resolved one. A valid new
 * choice becomes one compound command that sets the resolved element declaration and, if any
 * exist, removes the reference's MRInclusionRep entries. That command is executed on the editing
 * domain's command stack.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.editor.celleditors.ElementRefCellEditor;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.elements.mxsd.ElementRefNode;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;

public class ElementRefTableTreeAdapter extends AbstractLocalAndElementRefTableTreeAdapter
{

  public ElementRefTableTreeAdapter(ElementRefNode element)
  {
    super(element);
  }

  public ElementRefNode getElementRefNode()
  {
    return (ElementRefNode) getElement();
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
    return getElementRefNode().getResolvedElementDeclaration();
  }

  public CellEditor getNameCellEditor(Composite parent)
  {
    CellEditor editor = new ElementRefCellEditor(parent, getElementRefNode().getElementDeclaration());
    return editor;
  }

  public void modifyTableNameValue(Object newValue)
  {
    XSDElementDeclaration xsdElement = getElementRefNode().getElementDeclaration();
    MRElementRef mrElementRef = getElementRefNode().getMRElementRef();
    XSDElementDeclaration resolvedElementDeclaration = getElementRefNode().getResolvedElementDeclaration();

    // Reselecting the current target returns before any command is built.
    if (newValue == resolvedElementDeclaration)
      return;

    // Only an element declaration can be a target; anything else throws a runtime exception whose
    // parameter names this method.
    if (!(newValue instanceof XSDElementDeclaration))
    {
      String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"); //$NON-NLS-1$
      Object[] rParms = { this.getClass().getName() + ".modifyTableNameValue" }; //$NON-NLS-1$
      throw new MSGModelRuntimeException(title, 114, null, rParms);
    }

    // Grouping the set and remove steps means one execute or undo covers both.
    MSGCompoundCommand cmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
    
    // The set goes on the reference's own declaration, retargeting it rather than altering the
    // referenced element.
    cmd.appendSetCmd(xsdElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_ResolvedElementDeclaration(), newValue);
    
    // Remove the MRInclusionRep EMF objects if they exist
    if ( !mrElementRef.getMRInclusionRep().isEmpty())
    {
      cmd.appendRemoveCmd(mrElementRef, EMFUtil.getMSGCoreModelPackage().getMRBaseInclude_MRInclusionRep(), mrElementRef.getMRInclusionRep());
    }
    
    getEditingDomain().getCommandStack().execute(cmd );
  }

}
