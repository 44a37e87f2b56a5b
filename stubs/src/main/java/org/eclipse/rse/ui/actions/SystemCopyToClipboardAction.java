/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import java.util.Iterator;

import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Shell;

/** Copies the names of the selected remote objects to the clipboard, one a line. */
public class SystemCopyToClipboardAction extends SystemBaseAction
{
    private final Clipboard clipboard;

    public SystemCopyToClipboardAction(Shell shell, Clipboard clipboard)
    {
        super("Copy", shell); //$NON-NLS-1$
        this.clipboard = clipboard;
    }

    /** The names of the selection, one a line (the view adapter's name, else the object's text). */
    public static String getText(Iterator<?> selection)
    {
        StringBuilder text = new StringBuilder();
        while (selection.hasNext())
        {
            Object o = selection.next();
            ISystemViewElementAdapter adapter = SystemAdapterHelpers.getViewAdapter(o);
            if (text.length() > 0)
                text.append(System.getProperty("line.separator")); //$NON-NLS-1$
            text.append(adapter != null ? adapter.getName(o) : String.valueOf(o));
        }
        return text.toString();
    }

    public void run()
    {
        if (getSelection() == null || getSelection().isEmpty())
            return;
        clipboard.setContents(new Object[] { getText(getSelection().iterator()) }, new Transfer[] { TextTransfer.getInstance() });
    }
}
