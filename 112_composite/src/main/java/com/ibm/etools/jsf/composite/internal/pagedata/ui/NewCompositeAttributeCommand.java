package com.ibm.etools.jsf.composite.internal.pagedata.ui;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

/**
 * Command to define a new composite attribute. Performing this command will open a
 * dialog that will prompt for the name, type, description, and required properties,
 * and then write those out into the corresponding page. 
 *
 */
public class NewCompositeAttributeCommand extends Command
{
    private HTMLEditDomain editDomain;
    
    private static final int SIZING_WIZARD_WIDTH = 500;

    public NewCompositeAttributeCommand(final HTMLEditDomain editDomain) 
    {
        this.editDomain = editDomain;
    }

    public void execute()
    {
        // The document comes from the editor's active model each time execute runs, not from when
        // the command was made.
        final Document doc = editDomain.getActiveModel().getDocument();
        final IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)doc);
        
        // The node is null because there is no existing attribute to edit; the dialog adds a new
        // one.
        final NewCompositeAttributeDialog dialog = 
            new NewCompositeAttributeDialog(editDomain.getDialogParent(), 
                                            project, 
                                            doc, 
                                            null);
        
        // create() runs before open() so the shell already exists and its size can be read and
        // widened.
        dialog.create();
        
        // Enforce a minimum dialog width
        dialog.getShell().setSize(Math.max(SIZING_WIZARD_WIDTH, dialog.getShell().getSize().x), dialog.getShell().getSize().y);

        dialog.open();
    }

}
