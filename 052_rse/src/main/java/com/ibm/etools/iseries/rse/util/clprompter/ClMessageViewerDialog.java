/*
 * Gathers the messages returned by an API call into one error message and shows it in a dialog
 * with a details area. addMessages builds the message and keeps it in a field, and show opens a
 * dialog on the parent shell for that stored message, so addMessages has to run before show.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.as400.access.AS400Message;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

public class ClMessageViewerDialog
{
    public static final String Copyright =
        "(C) Copyright Example Corp. 2003  All Rights Reserved."; //$NON-NLS-1$
    /**
     * Null until addMessages runs. Each call replaces it rather than appending, so only the
     * messages from the latest call are shown.
     */
    private SystemMessage UNEXPECTED;
    private Shell _parent;
    public ClMessageViewerDialog(Shell parentShell)
    {
        _parent = parentShell;
    }

    public void addMessages(String API, AS400Message[] msgs)
    {
        // The details start with the API name on its own line. For API "X" and one message with ID
        // "A" and text "t", the result is "X\nA: t\n".
        String details = API + '\n';

        // The null check in the loop condition lets a null array through, leaving only the API
        // line.
        for (int i = 0; msgs != null && i < msgs.length; i++)
        {
            details += msgs[i].getID() + ": " + msgs[i].getText() + '\n'; //$NON-NLS-1$
        }

        String messageText = CLPrompterResources.RESID_DEFAULT_CLPROMPTER_UNEXPECTED_ERROR;
        // The built details text fills the placeholder in the resource pattern to form the
        // dialog's details section.
        String messageDetails = NLS.bind(
            CLPrompterResources.RESID_DEFAULT_CLPROMPTER_UNEXPECTED_ERROR_DATAILS,
            details);

        UNEXPECTED =
            new SystemMessage(
                "EVF",
                "CL",
                "9999",
                'E',
                messageText,
                messageDetails);
    }

    public void show()
    {
        SystemMessageDialog dialog = new SystemMessageDialog(_parent, UNEXPECTED);
        // Opens with the details area so the per-message lines are visible.
        dialog.openWithDetails();
    }
}
