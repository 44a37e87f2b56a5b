/*
 * Selection handler that sets the scope's rebuild-and-deploy hint to true through an EMF command,
 * marks the owning editor dirty, then saves the override checkbox state as a preference.
 */
package com.ibm.etools.mft.unittest.ui.editor.section.scope;

import com.ibm.etools.mft.bar.BARPreferenceHelper;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.FlowunittestPackage;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ScopeBehaviorSection$4 extends SelectionAdapter
{
  public void widgetSelected(SelectionEvent event)
  {
    Command command = SetCommand.create(scopeSection.getEditingDomain(), scopeSection._scope, FlowunittestPackage.eINSTANCE.getFlowTestScope_RebuildAndDeployBrokerArchiveHint(), new Boolean(true));
    // Running the set on the command stack, not directly on the model, keeps the change undoable.
    scopeSection.getEditingDomain().getCommandStack().execute(command);
    scopeSection.getParentPage().getParentEditor().markDirty();
    // Saves the checkbox's current selection, which may be false even though the hint was just set
    // true.
    BARPreferenceHelper.setOverrideBrokerXML(scopeSection.fOverrideBrokerXML.getSelection());
  }
  
  ScopeBehaviorSection$4(ScopeBehaviorSection section)
  {
    this.scopeSection = section;
  }
  
  final ScopeBehaviorSection scopeSection;
}
