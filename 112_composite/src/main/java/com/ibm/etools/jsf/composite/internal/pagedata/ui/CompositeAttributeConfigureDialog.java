/*
 * Edits the attributes of an existing composite attribute element, and shows only a notice when
 * the node is the component element itself. createContents and createButtonsForButtonBar both
 * branch on the node's local name: for "component" the dialog holds just a label and an OK button,
 * and for any other node the inherited attribute form is used. finish reads the form fields, trims
 * them and applies every change through a single compound command.
 */
package com.ibm.etools.jsf.composite.internal.pagedata.ui;

import com.ibm.etools.jsf.composite.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Dialog for configuring a composite attribute. Also used for showing the
 * details the "component" node. 
 *
 */
public class CompositeAttributeConfigureDialog extends AbstractCompositeAttributeDialog
{
    public CompositeAttributeConfigureDialog(final Shell shell, final IProject project, final Document page, final Node node) 
    {
        super(shell, project, page, node);
    }
    
    protected String getTitle() 
    {
        return Messages.CompositeAttributeConfigureDialog_1; 
    }
    
    /**
     * A "component" node gets a one-column area with 10-pixel margins that holds a message label.
     * Any other node gets the inherited form, including a node whose DOM local name is null.
     */
    protected Control createContents(final Composite parent)
    {
        if ("component".equals(getNode().getLocalName()))
        {
            final Composite area = new Composite(parent, SWT.NONE);
            final GridLayout gridLayout = new GridLayout();
            gridLayout.numColumns = 1;
            gridLayout.marginHeight = 10;
            gridLayout.marginWidth = 10;
            gridLayout.horizontalSpacing = 5;
            gridLayout.verticalSpacing = 5;
            final GridData gridData = new GridData();
            gridData.horizontalAlignment = GridData.FILL;
            gridData.grabExcessHorizontalSpace = true;
            gridData.verticalAlignment = GridData.FILL;

            area.setLayout(gridLayout);
            area.setLayoutData(gridData);

            final Label l = new Label(area, SWT.NONE);
            l.setText(Messages.CompositeAttributeConfigureDialog_0);
            
            // The button bar is built inside the same area. JFace's createButtonBar calls
            // createButtonsForButtonBar, which adds the lone OK button below the label.
            createButtonBar(area);
    
            return area;
        } else {
            return super.createContents(parent);
        }
    }
    
    protected void createButtonsForButtonBar(final Composite parent)
    {
        if ("component".equals(getNode().getLocalName()))
        {
            // Only an OK button is created, and it is the default button, so the notice view has
            // no Cancel.
            createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        } else {
            super.createButtonsForButtonBar(parent);
        }
    }

    protected void configureShell(final Shell newShell) 
    {
        super.configureShell(newShell);
        newShell.setText(Messages.CompositeAttributeConfigureDialog_1);
    }


    /**
     * Text values are trimmed, so a description of spaces only counts as empty. Name and type are
     * always written, even when blank. Description and required are written when set and otherwise
     * passed as null. Autogen is always passed as null.
     */
    public void finish()
    {
        final String name = getContentsComposite().getNameTextField().getText().trim();
        final String type = getContentsComposite().getType().getText().trim();
        final String description = getContentsComposite().getDescription().getText().trim();
        final boolean required = getContentsComposite().getRequired().getSelection();
        
        // All edits go into one compound command so they execute together under a single label.
        final JsfCompoundCommand command = new JsfCompoundCommand(Messages.CompositeAttributeConfigureDialog_EditAttributeCommand);
        command.append(new EditNodeAttributesCommand(getNode(), "name", name)); //$NON-NLS-1$
        command.append(new EditNodeAttributesCommand(getNode(), "type", type)); //$NON-NLS-1$
        if (description != null && !description.equals(""))             //$NON-NLS-1$
        {
            command.append(new EditNodeAttributesCommand(getNode(), "description", description)); //$NON-NLS-1$
        } else {
            command.append(new EditNodeAttributesCommand(getNode(), "description", null)); //$NON-NLS-1$
        }
        if (required)
        {
            command.append(new EditNodeAttributesCommand(getNode(), "required", Boolean.TRUE.toString())); //$NON-NLS-1$
        } else {
            command.append(new EditNodeAttributesCommand(getNode(), "required", null)); //$NON-NLS-1$
        }
        // Remove the "autogen" attribute from the edited node
        command.append(new EditNodeAttributesCommand(getNode(), "autogen", null)); //$NON-NLS-1$
        command.execute();   
    }

}
