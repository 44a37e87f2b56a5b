package com.ibm.etools.iseries.core.ui.actions.select;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;

import com.ibm.etools.iseries.comm.ISeriesListFields;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostFieldBasic;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesField;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.IRemoteSelectionAddListener;
import com.ibm.etools.systems.model.SystemConnection;

/**
 * Lets the user pick fields of a database file of an IBM i connection: asks for the library/file,
 * lists the file's fields and offers them for selection. The fields picked are the selected
 * objects; in add mode they are handed to the add listener (which may refuse them) instead.
 */
public class ISeriesSelectFieldAction extends Action
{
    private final Shell shell;
    private SystemConnection connection;
    private String helpId;
    private String[] fileTypes;
    private IRemoteSelectionAddListener addListener;
    private boolean multiple;
    private boolean showPropertySheet;
    private String title = "Select field"; //$NON-NLS-1$
    private String message;
    private ISeriesField[] selectedObjects = new ISeriesField[0];

    public ISeriesSelectFieldAction(Shell shell)
    {
        super("Select field..."); //$NON-NLS-1$
        this.shell = shell;
    }

    /** Back to the initial settings, so the action can be configured again. */
    public void reset()
    {
        connection = null;
        helpId = null;
        fileTypes = null;
        addListener = null;
        multiple = false;
        showPropertySheet = false;
        title = "Select field"; //$NON-NLS-1$
        message = null;
        selectedObjects = new ISeriesField[0];
    }

    public void setDialogHelp(String helpId)
    {
        this.helpId = helpId;
    }

    /** The object types (*FILE:attribute) of the files whose fields may be picked; shown in the file prompt. */
    public void setFileTypes(String[] fileTypes)
    {
        this.fileTypes = fileTypes;
    }

    public void enableAddMode(IRemoteSelectionAddListener listener)
    {
        addListener = listener;
    }

    public void setMultipleSelectionMode(boolean multiple)
    {
        this.multiple = multiple;
    }

    /** With the property sheet, each listed field shows its attributes (type, length, decimals, text). */
    public void setShowPropertySheet(boolean show)
    {
        showPropertySheet = show;
    }

    public void setDialogTitle(String title)
    {
        this.title = title;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /** The connection to list from; without one, the first IBM i connection is used. */
    public void setSystemConnection(SystemConnection connection)
    {
        this.connection = connection;
    }

    public Object[] getSelectedObjects()
    {
        return selectedObjects;
    }

    public void run()
    {
        selectedObjects = new ISeriesField[0];
        ISeriesConnection iconn = null;
        if (connection != null)
            iconn = ISeriesConnection.getConnection(connection.getAliasName());
        else if (ISeriesConnection.getConnections().length > 0)
            iconn = ISeriesConnection.getConnections()[0];
        if (iconn == null)
        {
            MessageDialog.openError(shell, title, "No IBM i connection."); //$NON-NLS-1$
            return;
        }
        String prompt = "Library/file" + (fileTypes != null && fileTypes.length > 0 ? " (" + String.join(", ", fileTypes) + ")" : "") + ":"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        InputDialog fileDialog = new InputDialog(shell, title, prompt, "", null); //$NON-NLS-1$
        if (fileDialog.open() != Window.OK)
            return;
        String path = fileDialog.getValue().trim().toUpperCase();
        int slash = path.indexOf('/');
        String library = slash < 0 ? "*LIBL" : path.substring(0, slash); //$NON-NLS-1$
        String file = path.substring(slash + 1);

        ISeriesField[] fields;
        try
        {
            ISeriesListFields lister = new ISeriesListFields(iconn.getAS400ToolboxObject(shell));
            lister.setListType(ISeriesListFields.LIST_BASIC);
            ISeriesFieldFilterString filter = new ISeriesFieldFilterString();
            filter.setLibrary(library);
            filter.setFile(file);
            filter.setRecord("*"); //$NON-NLS-1$
            filter.setField("*"); //$NON-NLS-1$
            List list = lister.getList(filter);
            fields = new ISeriesField[list.size()];
            for (int i = 0; i < fields.length; i++)
                fields[i] = new ISeriesField(library, file, (ISeriesHostFieldBasic) list.get(i));
        }
        catch (Exception e)
        {
            MessageDialog.openError(shell, title, e.getMessage());
            return;
        }

        ListDialog dialog = new ListDialog(shell)
        {
            protected int getTableStyle()
            {
                return (super.getTableStyle() & ~SWT.SINGLE) | (multiple ? SWT.MULTI : SWT.SINGLE);
            }

            protected void configureShell(Shell newShell)
            {
                super.configureShell(newShell);
                if (helpId != null)
                    PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, helpId);
            }
        };
        dialog.setTitle(title);
        dialog.setMessage(message != null ? message : path);
        dialog.setContentProvider(ArrayContentProvider.getInstance());
        dialog.setLabelProvider(new LabelProvider()
        {
            public String getText(Object element)
            {
                ISeriesField f = (ISeriesField) element;
                if (!showPropertySheet)
                    return f.getName();
                return f.getName() + "  " + f.getRecord() + "  " + f.getDataType() + " " + f.getLength() //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + (f.getDecimalPosition() > 0 ? "," + f.getDecimalPosition() : ""); //$NON-NLS-1$ //$NON-NLS-2$
            }
        });
        dialog.setInput(fields);
        if (dialog.open() != Window.OK || dialog.getResult() == null || dialog.getResult().length == 0)
            return;
        Object[] result = dialog.getResult();
        selectedObjects = new ISeriesField[result.length];
        System.arraycopy(result, 0, selectedObjects, 0, result.length);

        if (addListener != null)
        {
            SystemConnection selectedConnection = iconn.getSystemConnection();
            Object refusal = addListener.okToEnableAddButton(selectedConnection, selectedObjects);
            if (refusal != null)
            {
                if (!"".equals(refusal)) //$NON-NLS-1$
                    MessageDialog.openError(shell, title, text(refusal));
                return;
            }
            Object done = addListener.addButtonPressed(selectedConnection, selectedObjects);
            if (done != null)
                MessageDialog.openInformation(shell, title, text(done));
        }
    }

    private static String text(Object msg)
    {
        return msg instanceof SystemMessage ? ((SystemMessage) msg).getLevelOneText() : String.valueOf(msg);
    }
}
