/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;
import org.eclipse.rse.internal.useractions.ui.SystemCommandViewerConfiguration;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.ISystemMassager;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Edits one compile command: its label and command string, each checked by a validator (the string massaged
 * first); subclasses add controls and buttons through the create/reset/process hooks.
 */
public class SystemCompileCommandEditPane
{
    protected final SystemCompileManager compileManager;
    protected final Shell shell;
    protected final ISystemCompileCommandEditPaneHoster hoster;
    protected final boolean caseSensitive;
    private ISystemValidator commandValidator, labelValidator;
    private ISystemMassager commandMassager;
    private SystemCmdSubstVarList substVars;
    private SystemCommandViewerConfiguration viewerConfiguration;
    protected Text labelField, commandField;
    private String commandText = ""; //-NLS-1$
    private SystemCompileCommand currentCommand;

    public SystemCompileCommandEditPane(SystemCompileManager compileManager, Shell shell, ISystemCompileCommandEditPaneHoster hoster, boolean caseSensitive)
    {
        this.compileManager = compileManager;
        this.shell = shell;
        this.hoster = hoster;
        this.caseSensitive = caseSensitive;
        substVars = compileManager.getSubstitutionVariableList();
    }

    public SystemCompileManager getCompileManager() { return compileManager; }
    public IHost getSystemConnection() { return compileManager.getSystemConnection(); }
    public Shell getShell() { return shell; }
    public void setCommandValidator(ISystemValidator v) { commandValidator = v; }
    public void setCompileLabelValidator(ISystemValidator v) { labelValidator = v; }
    public void setCommandMassager(ISystemMassager m) { commandMassager = m; }
    public void setSubstitutionVariableList(SystemCmdSubstVarList list) { substVars = list; }
    public SystemCmdSubstVarList getSubstitutionVariableList() { return substVars; }
    public void setCommandTextViewerConfiguration(SystemCommandViewerConfiguration c) { viewerConfiguration = c; }
    protected SystemCommandViewerConfiguration getCommandTextViewerConfiguration() { return viewerConfiguration; }

    public String getCommandText() { return commandField != null && !commandField.isDisposed() ? commandField.getText() : commandText; }

    public void setCommandText(String text)
    {
        commandText = text == null ? "" : text; //-NLS-1$
        if (commandField != null && !commandField.isDisposed())
            commandField.setText(commandText);
    }

    // hooks for subclasses
    protected void processCommandTextChange(String newText, boolean hasError) { }
    protected String preSaveMassage(String commandString) { return commandString; }
    public boolean createCommandLabelLineControls(Composite parent, int availableColumns) { return false; }
    public boolean createExtraButtons(Composite parent, int availableColumns) { return false; }
    public void enableExtraButtons() { }
    protected void resetExtraButtonsForNewMode() { }
    protected void resetExtraButtons(SystemCompileCommand originalCmd) { }
    protected void processExtraButtonsChanges(SystemCompileCommand currentCmd) { }

    /** The label and command fields, then the subclass's line controls and extra buttons. */
    public Control createContents(Composite parent)
    {
        Composite c = SystemWidgetHelpers.createComposite(parent, 2);
        labelField = SystemWidgetHelpers.createLabeledTextField(c, null, "Label:", null); //-NLS-1$
        createCommandLabelLineControls(c, 2);
        commandField = SystemWidgetHelpers.createLabeledTextField(c, null, "Command:", null); //-NLS-1$
        commandField.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        commandField.setText(commandText);
        commandField.addModifyListener(e -> {
            SystemMessage m = validateCommandInput();
            processCommandTextChange(commandField.getText(), m != null);
            enableExtraButtons();
        });
        createExtraButtons(c, 2);
        return c;
    }

    /** The command's massaged text checked by the command validator; the error shown on the hoster. */
    public SystemMessage validateCommandInput()
    {
        String text = getCommandText();
        if (commandMassager != null)
            text = commandMassager.massage(text);
        SystemMessage m = commandValidator == null ? null : commandValidator.validate(text);
        if (m == null && labelValidator != null && labelField != null && !labelField.isDisposed())
            m = labelValidator.validate(labelField.getText());
        if (hoster != null)
        {
            if (m != null) hoster.setErrorMessage(m); else hoster.clearErrorMessage();
            hoster.setPageComplete(m == null);
        }
        return m;
    }

    /** Saves the fields into the command being edited (a new one if none); null on a validation error. */
    public SystemCompileCommand saveChanges()
    {
        if (validateCommandInput() != null)
            return null;
        String text = getCommandText();
        if (commandMassager != null)
            text = commandMassager.massage(text);
        text = preSaveMassage(text);
        String label = labelField == null ? null : labelField.getText();
        if (currentCommand == null)
            currentCommand = new SystemCompileCommand(null, label, null, text);
        else
        {
            currentCommand.setCurrentString(text);
            if (label != null) currentCommand.setLabel(label);
        }
        processExtraButtonsChanges(currentCommand);
        return currentCommand;
    }
}
