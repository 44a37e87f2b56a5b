/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.widgets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.ui.SystemBaseForm;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * A table of environment variables (name and value) with Add..., Change... and Remove buttons; Add
 * and Change prompt for the name and value in a dialog that refuses an empty name, a name with one
 * of the invalid name characters and a name another variable already has.
 */
public class EnvironmentVariablesForm extends SystemBaseForm
{
    /** An environment variable: its name and value. */
    public static class EnvironmentVariable
    {
        private final String _name;
        private final String _value;

        public EnvironmentVariable(String name, String value)
        {
            _name = name;
            _value = value;
        }

        public String getName()
        {
            return _name;
        }

        public String getValue()
        {
            return _value;
        }
    }

    private final String _invalidNameChars;
    private final List _envVars = new ArrayList();
    private Table _table;
    private Button _addButton, _changeButton, _removeButton;

    /**
     * @param selectedObject the object (a command subsystem) the variables are for
     * @param invalidNameChars the characters a variable name may not hold (none when null)
     */
    public EnvironmentVariablesForm(Shell shell, ISystemMessageLine msgLine, Object selectedObject, String invalidNameChars)
    {
        super(shell, msgLine);
        _invalidNameChars = invalidNameChars == null ? "" : invalidNameChars; //$NON-NLS-1$
    }

    public Control createContents(Composite parent)
    {
        Composite composite = SystemWidgetHelpers.createComposite(parent, 2);
        _table = new Table(composite, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
        _table.setHeaderVisible(true);
        _table.setLinesVisible(true);
        GridData data = new GridData(GridData.FILL_BOTH);
        data.heightHint = 200;
        _table.setLayoutData(data);
        TableColumn nameColumn = new TableColumn(_table, SWT.LEFT);
        nameColumn.setText(SystemResources.RESID_SUBSYSTEM_ENVVAR_NAME_TITLE);
        nameColumn.setWidth(150);
        TableColumn valueColumn = new TableColumn(_table, SWT.LEFT);
        valueColumn.setText(SystemResources.RESID_SUBSYSTEM_ENVVAR_VALUE_TITLE);
        valueColumn.setWidth(250);
        _table.addListener(SWT.Selection, this);
        _table.addListener(SWT.DefaultSelection, this);

        Composite buttons = new Composite(composite, SWT.NONE);
        buttons.setLayout(new GridLayout(1, true));
        buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        _addButton = SystemWidgetHelpers.createPushButton(buttons, SystemResources.RESID_SUBSYSTEM_ENVVAR_ADD_BUTTON, this);
        _changeButton = SystemWidgetHelpers.createPushButton(buttons, SystemResources.RESID_SUBSYSTEM_ENVVAR_CHANGE_BUTTON, this);
        _removeButton = SystemWidgetHelpers.createPushButton(buttons, SystemResources.RESID_SUBSYSTEM_ENVVAR_REMOVE_BUTTON, this);
        refresh();
        return composite;
    }

    /** The variables in table order, each an {@link EnvironmentVariable}. */
    public Collection getEnvVars()
    {
        return _envVars;
    }

    public void handleEvent(Event event)
    {
        if (event.widget == _addButton)
        {
            EnvironmentVariable added = prompt(SystemResources.RESID_SUBSYSTEM_ENVVAR_ADD_TITLE, null);
            if (added != null)
            {
                _envVars.add(added);
                refresh();
                _table.setSelection(_envVars.size() - 1);
                updateButtons();
            }
        }
        else if (event.widget == _changeButton || (event.widget == _table && event.type == SWT.DefaultSelection))
        {
            int index = _table.getSelectionIndex();
            if (index < 0)
                return;
            EnvironmentVariable changed = prompt(SystemResources.RESID_SUBSYSTEM_ENVVAR_CHANGE_TITLE, (EnvironmentVariable) _envVars.get(index));
            if (changed != null)
            {
                _envVars.set(index, changed);
                refresh();
                _table.setSelection(index);
                updateButtons();
            }
        }
        else if (event.widget == _removeButton)
        {
            int index = _table.getSelectionIndex();
            if (index < 0)
                return;
            _envVars.remove(index);
            refresh();
            if (!_envVars.isEmpty())
                _table.setSelection(Math.min(index, _envVars.size() - 1));
            updateButtons();
        }
        else if (event.widget == _table)
        {
            updateButtons();
        }
    }

    /** Asks for a name and value (starting from the variable to change, if any); null when cancelled. */
    private EnvironmentVariable prompt(String title, EnvironmentVariable current)
    {
        VariablePromptDialog dialog = new VariablePromptDialog(getShell(), title, current);
        dialog.open();
        return dialog.wasCancelled() ? null : (EnvironmentVariable) dialog.getOutputObject();
    }

    /**
     * Why the name cannot be given to a variable (other than the one being changed), or null when it can.
     */
    String checkName(String name, EnvironmentVariable changing)
    {
        if (name.length() == 0)
            return SystemResources.MSG_ENVVAR_NONAME;
        for (int i = 0; i < name.length(); i++)
            if (_invalidNameChars.indexOf(name.charAt(i)) >= 0)
                return NLS.bind(SystemResources.MSG_ENVVAR_INVALIDCHAR, String.valueOf(name.charAt(i)));
        for (int i = 0; i < _envVars.size(); i++)
        {
            EnvironmentVariable other = (EnvironmentVariable) _envVars.get(i);
            if (other != changing && other.getName().equals(name))
                return NLS.bind(SystemResources.MSG_ENVVAR_DUPLICATE, name);
        }
        return null;
    }

    private void refresh()
    {
        _table.removeAll();
        for (int i = 0; i < _envVars.size(); i++)
        {
            EnvironmentVariable variable = (EnvironmentVariable) _envVars.get(i);
            TableItem item = new TableItem(_table, SWT.NONE);
            item.setText(new String[] { variable.getName(), variable.getValue() });
        }
        updateButtons();
    }

    private void updateButtons()
    {
        boolean selected = _table.getSelectionIndex() >= 0;
        _changeButton.setEnabled(selected);
        _removeButton.setEnabled(selected);
    }

    /** Prompts for a variable's name and value; OK is refused (with the reason shown) for a name checkName rejects. */
    private class VariablePromptDialog extends SystemPromptDialog
    {
        private final EnvironmentVariable _current;
        private Text _nameText, _valueText;

        VariablePromptDialog(Shell shell, String title, EnvironmentVariable current)
        {
            super(shell, title);
            _current = current;
        }

        protected Control createInner(Composite parent)
        {
            Composite composite = SystemWidgetHelpers.createComposite(parent, 2);
            _nameText = SystemWidgetHelpers.createLabeledTextField(composite, this, SystemResources.RESID_SUBSYSTEM_ENVVAR_NAME_LABEL, null);
            _valueText = SystemWidgetHelpers.createLabeledTextField(composite, this, SystemResources.RESID_SUBSYSTEM_ENVVAR_VALUE_LABEL, null);
            if (_current != null)
            {
                _nameText.setText(_current.getName());
                _valueText.setText(_current.getValue());
            }
            return composite;
        }

        protected Control getInitialFocusControl()
        {
            return _nameText;
        }

        protected boolean processOK()
        {
            String name = _nameText.getText().trim();
            String error = checkName(name, _current);
            if (error != null)
            {
                setErrorMessage(error);
                _nameText.setFocus();
                return false;
            }
            setOutputObject(new EnvironmentVariable(name, _valueText.getText()));
            return true;
        }

        public void handleEvent(Event event)
        {
            clearErrorMessage();
        }
    }
}
