/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.connectionmgr.browse;

import java.io.File;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import com.ibm.tpf.connectionmgr.core.ConnectionPath;
import com.ibm.tpf.util.SystemMessagePackage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

/** Ties a location field and its browse button: checks the location typed or picked and tells the handlers. */
public class BrowseAreaManager
{
    private final Text field;
    private final BrowseValidator validator;
    private final IMessageChangeHandler messageHandler;
    private ILocationChangeHandler locationHandler;
    private SystemMessagePackage currentError;

    public BrowseAreaManager(Text field, Button browseButton, BrowseValidator validator, IMessageChangeHandler messageHandler)
    {
        this.field = field;
        this.validator = validator;
        this.messageHandler = messageHandler;
        field.addModifyListener(e -> changed());
        browseButton.addListener(SWT.Selection, e -> {
            FileDialog dialog = new FileDialog(field.getShell(), SWT.SAVE);
            dialog.setFileName(field.getText());
            String picked = dialog.open();
            if (picked != null)
                field.setText(picked);
        });
    }

    public void setLocationChangeHandler(ILocationChangeHandler handler)
    {
        this.locationHandler = handler;
    }

    private void changed()
    {
        String why = validator.validate(new File(field.getText().trim()));
        currentError = why == null ? null : new SystemMessagePackage(new SimpleSystemMessage("com.ibm.tpf.connectionmgr", "TPFU0001", org.eclipse.core.runtime.IStatus.ERROR, why), null); //$NON-NLS-1$
        BrowseAreaChangeEvent event = new BrowseAreaChangeEvent(this);
        if (locationHandler != null)
            locationHandler.handleLocationChange(event);
        else if (messageHandler != null)
            messageHandler.handleMessageChange(event);
    }

    /** The problem with the current location; null when there is none. */
    public SystemMessagePackage getCurrentError()
    {
        return currentError;
    }

    /** The location entered; null when the field is empty. */
    public ConnectionPath getSelectedConnectionPath()
    {
        String text = field.getText().trim();
        return text.length() == 0 ? null : new ConnectionPath(text);
    }
}
