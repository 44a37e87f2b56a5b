/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.uda;

import org.eclipse.rse.internal.useractions.ui.SystemCommandViewerConfiguration;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.ISystemMassager;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Edits one user action: name, command (massaged, then validated), and the prompt / refresh / collect / single
 * selection options; subclasses add controls through the create/reset/process hooks.
 */
public class SystemUDActionEditPane implements Listener
{
    protected final SystemUDActionSubsystem udaActionSubsys;
    protected final ISystemUDAEditPaneHoster parentDialog;
    protected final ISystemUDTreeView treeView;
    protected Text textName, textCommand;
    protected Button promptCB, refreshCB, collectCB, singleSelCB;
    private ISystemValidator commandValidator;
    private ISystemMassager commandMassager;
    private String commandText = ""; //$NON-NLS-1$
    private SystemUDActionElement currentAction;

    public SystemUDActionEditPane(SystemUDActionSubsystem udaActionSubsys, ISystemUDAEditPaneHoster parent, ISystemUDTreeView tv)
    {
        this.udaActionSubsys = udaActionSubsys;
        this.parentDialog = parent;
        this.treeView = tv;
    }

    public void setCommandValidator(ISystemValidator v) { commandValidator = v; }
    public void setCommandMassager(ISystemMassager m) { commandMassager = m; }
    protected SystemCommandViewerConfiguration getCommandTextViewerConfiguration() { return new SystemCommandViewerConfiguration(); }
    /** The key of the label of the "invoke once" (collect) option. */
    protected String getInvokeOnceRBKey() { return "RESID_UDA_COLLECT"; } //$NON-NLS-1$
    public Control getCommandWidget() { return textCommand; }

    public String getCommandText() { return textCommand != null && !textCommand.isDisposed() ? textCommand.getText() : commandText; }

    public void setCommandText(String text)
    {
        commandText = text == null ? "" : text; //$NON-NLS-1$
        if (textCommand != null && !textCommand.isDisposed())
            textCommand.setText(commandText);
    }

    // hooks
    protected void processCommandTextChange(String newText, boolean hasError) { }
    public boolean createCommandLabelLineControls(Composite parent, int numColumns) { return false; }
    public boolean createExtraButtons(Composite parent, int numColumns) { return false; }
    protected Control[] createExtraOptionCheckBoxes(Composite parent) { return null; }
    public void enableExtraButtons(boolean enable) { }
    protected void processExtraOptionsChanges(SystemUDActionElement action) { }
    protected void resetExtraOptions(SystemUDActionElement originalAction) { }
    protected void resetExtraOptionsForNewMode() { }
    protected SystemMessage doAdditionalValidation(boolean onCollect) { return null; }

    public Control createContents(Composite parent)
    {
        Composite c = SystemWidgetHelpers.createComposite(parent, 2);
        textName = SystemWidgetHelpers.createLabeledTextField(c, this, "Name:", null); //$NON-NLS-1$
        createCommandLabelLineControls(c, 2);
        textCommand = SystemWidgetHelpers.createLabeledTextField(c, this, "Command:", null); //$NON-NLS-1$
        textCommand.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        textCommand.setText(commandText);
        textCommand.addModifyListener(e -> {
            processCommandTextChange(textCommand.getText(), validateCommand() != null);
            enableExtraButtons(true);
        });
        createExtraButtons(c, 2);
        promptCB = SystemWidgetHelpers.createCheckBox(c, 2, this, "Prompt first", null); //$NON-NLS-1$
        refreshCB = SystemWidgetHelpers.createCheckBox(c, 2, this, "Refresh after", null); //$NON-NLS-1$
        collectCB = SystemWidgetHelpers.createCheckBox(c, 2, this, "Invoke once", null); //$NON-NLS-1$
        singleSelCB = SystemWidgetHelpers.createCheckBox(c, 2, this, "Single selection only", null); //$NON-NLS-1$
        createExtraOptionCheckBoxes(c);
        return c;
    }

    public void handleEvent(Event e)
    {
        if (e.widget == collectCB && parentDialog != null)
        {
            SystemMessage m = doAdditionalValidation(true);
            if (m != null) parentDialog.setErrorMessage(m); else parentDialog.clearErrorMessage();
        }
    }

    /** The massaged command checked by the validator, then the subclass's checks; the error shown on the hoster. */
    public SystemMessage validateCommand()
    {
        String text = getCommandText();
        if (commandMassager != null)
            text = commandMassager.massage(text);
        SystemMessage m = commandValidator == null ? null : commandValidator.validate(text);
        if (m == null)
            m = doAdditionalValidation(false);
        if (parentDialog != null)
        {
            if (m != null) parentDialog.setErrorMessage(m); else parentDialog.clearErrorMessage();
        }
        return m;
    }

    /** Shows the action, or clears the fields for a new one. */
    public void setAction(SystemUDActionElement action)
    {
        currentAction = action;
        if (textName != null && !textName.isDisposed())
        {
            textName.setText(action == null ? "" : action.getName()); //$NON-NLS-1$
            promptCB.setSelection(action != null && action.getPrompt());
            refreshCB.setSelection(action != null && action.getRefresh());
            collectCB.setSelection(action != null && action.getCollect());
            singleSelCB.setSelection(action != null && action.getSingleSelection());
        }
        setCommandText(action == null ? "" : action.getCommand()); //$NON-NLS-1$
        if (action == null) resetExtraOptionsForNewMode(); else resetExtraOptions(action);
    }

    /** Saves the fields into the action; null on a validation error. */
    public SystemUDActionElement saveChanges()
    {
        if (currentAction == null || validateCommand() != null)
            return null;
        String text = getCommandText();
        currentAction.setCommand(commandMassager == null ? text : commandMassager.massage(text));
        if (textName != null && !textName.isDisposed())
        {
            currentAction.setName(textName.getText().trim());
            currentAction.setPrompt(promptCB.getSelection());
            currentAction.setRefresh(refreshCB.getSelection());
            currentAction.setCollect(collectCB.getSelection());
            currentAction.setSingleSelection(singleSelCB.getSelection());
        }
        processExtraOptionsChanges(currentAction);
        if (treeView != null)
            treeView.refreshElement(currentAction);
        return currentAction;
    }
}
