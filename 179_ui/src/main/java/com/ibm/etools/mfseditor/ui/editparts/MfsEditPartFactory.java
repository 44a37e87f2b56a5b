package com.ibm.etools.mfseditor.ui.editparts;

import com.ibm.etools.tui.ui.editparts.TuiEditPartFactory;

import org.eclipse.gef.EditPart;

/**
 * Factory class to create edit parts from models.
 */
public class MfsEditPartFactory extends TuiEditPartFactory
{
  /**
   * @see org.eclipse.gef.EditPartFactory#createEditPart(org.eclipse.gef.EditPart, java.lang.Object)
   */
  public EditPart createEditPart(EditPart context, Object model)
  {
    // Creation is left entirely to the TUI factory; this subclass adds no MFS-specific edit parts.
    return super.createEditPart(context, model);
  }
}
