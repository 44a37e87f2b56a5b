/*
 * Command handler that takes the first element of the current selection as an SclmMember and
 * prints its short name to standard output.
 */
package com.ibm.etools.team.sclm.bwb.model.view;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class TestHandler extends AbstractHandler {

  public TestHandler()
  {
    int count = 1;
    count++;
  }

  @Override
  public Object execute(ExecutionEvent event) throws ExecutionException
  {
    // Throws ExecutionException when the event carries no current selection, and the cast requires
    // a structured one.
    IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
    SclmMember object = (SclmMember) selection.getFirstElement();
    System.out.println(object.getShortName());
    return null;
  }
}
