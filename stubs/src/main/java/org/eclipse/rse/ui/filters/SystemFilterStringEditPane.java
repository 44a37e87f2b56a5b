/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.filters;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The pane that edits one filter string, shown in the new filter wizard and the change filter
 * dialog; subclasses replace its single text field with their own prompts.
 */
public class SystemFilterStringEditPane implements SelectionListener
{
    protected Shell shell;
    protected String inputFilterString;
    /** The subsystem the filter is for (the filter pool reference manager provider); null when unknown. */
    protected Object refProvider;
    protected Object provider;
    protected String type;
    protected boolean newMode = true;
    protected boolean changeFilterMode = false;
    protected boolean ignoreChanges;
    protected boolean skipEventFiring;
    protected boolean editable = true;
    protected SystemMessage errorMessage;
    protected int currentSelectionIndex;
    protected Text textString;
    private final java.util.List<ISystemFilterStringEditPaneListener> listeners = new java.util.ArrayList<ISystemFilterStringEditPaneListener>();

    public SystemFilterStringEditPane(Shell shell)
    {
        this.shell = shell;
    }

    public Shell getShell()
    {
        return shell;
    }

    public void addChangeListener(ISystemFilterStringEditPaneListener l)
    {
        listeners.add(l);
    }

    public void removeChangeListener(ISystemFilterStringEditPaneListener l)
    {
        listeners.remove(l);
    }

    public void setChangeFilterMode(boolean changeMode)
    {
        changeFilterMode = changeMode;
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    protected void setIgnoreChanges(boolean ignore)
    {
        ignoreChanges = ignore;
    }

    public void setSystemFilterPoolReferenceManagerProvider(Object provider)
    {
        refProvider = provider;
    }

    public void setSystemFilterPoolManagerProvider(Object provider)
    {
        this.provider = provider;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /** The string to edit (null for a new one) and its position in the filter's list. */
    public void setFilterString(String filterString, int selectionIndex)
    {
        inputFilterString = filterString;
        currentSelectionIndex = selectionIndex;
        newMode = filterString == null;
        if (textString != null && !textString.isDisposed())
        {
            ignoreChanges = true;
            resetFields();
            doInitializeFields();
            ignoreChanges = false;
        }
    }

    public String getInputFilterString()
    {
        return inputFilterString;
    }

    public Control createContents(Composite parent)
    {
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new org.eclipse.swt.layout.GridLayout(1, false));
        textString = new Text(c, SWT.SINGLE | SWT.BORDER);
        textString.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textString.setEditable(editable);
        resetFields();
        doInitializeFields();
        textString.addModifyListener(e -> {
            if (!ignoreChanges)
                fireChangeEvent(verify() == null ? null : errorMessage);
        });
        return c;
    }

    public Control getInitialFocusControl()
    {
        return textString;
    }

    protected void doInitializeFields()
    {
        if (textString != null && inputFilterString != null)
            textString.setText(inputFilterString);
    }

    protected void resetFields()
    {
        if (textString != null)
            textString.setText(""); //$NON-NLS-1$
    }

    protected boolean areFieldsComplete()
    {
        return textString == null || textString.getText().trim().length() > 0;
    }

    public boolean isComplete()
    {
        return errorMessage == null && areFieldsComplete();
    }

    /** Checks the input: null when valid, else the control in error (errorMessage holds why). */
    public SystemMessage verify()
    {
        // In this stub, verify always clears errorMessage and returns null, so every string counts
        // as valid and change events always carry a null error, unlike RSE, whose pane checks the
        // filter string with a validator and reports an error message when it is invalid.
        errorMessage = null;
        return errorMessage;
    }

    public String getFilterString()
    {
        return textString == null ? inputFilterString : textString.getText().trim();
    }

    protected void fireChangeEvent(SystemMessage error)
    {
        if (skipEventFiring)
            return;
        for (ISystemFilterStringEditPaneListener l : listeners)
            l.filterStringChanged(error);
    }

    protected void fireBackupChangeEvent()
    {
        for (ISystemFilterStringEditPaneListener l : listeners)
            l.backupChangedState();
    }

    protected void fireRestoreChangeEvent()
    {
        for (ISystemFilterStringEditPaneListener l : listeners)
            l.restoreChangedState();
    }

    public void widgetSelected(SelectionEvent event)
    {
    }

    public void widgetDefaultSelected(SelectionEvent event)
    {
    }

    protected Control addFillerLine(Composite parent, int columns)
    {
        Label l = new Label(parent, SWT.NONE);
        GridData d = new GridData();
        d.horizontalSpan = columns;
        l.setLayoutData(d);
        return l;
    }

    protected Control addSeparatorLine(Composite parent, int columns)
    {
        Label l = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
        GridData d = new GridData(GridData.FILL_HORIZONTAL);
        d.horizontalSpan = columns;
        l.setLayoutData(d);
        return l;
    }
}
