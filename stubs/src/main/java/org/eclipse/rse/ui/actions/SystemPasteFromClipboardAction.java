/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.rse.core.model.SystemRemoteResourceSet;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Shell;

/** Drops the names on the clipboard (one a line) onto the selected target through its view adapter. */
public class SystemPasteFromClipboardAction extends SystemBaseAction
{
    private final Clipboard clipboard;

    public SystemPasteFromClipboardAction(Shell shell, Clipboard clipboard)
    {
        super("Paste", shell); //$NON-NLS-1$
        this.clipboard = clipboard;
        allowOnMultipleSelection(false);
    }

    /** The names on the clipboard; empty when it holds no text. */
    public List<String> getClipboardNames()
    {
        Object text = clipboard.getContents(TextTransfer.getInstance());
        List<String> names = new ArrayList<String>();
        if (text instanceof String)
            for (String n : Arrays.asList(((String) text).split("\\R"))) //$NON-NLS-1$
                if (n.trim().length() > 0)
                    names.add(n.trim());
        return names;
    }

    public void run()
    {
        Object target = getFirstSelection();
        if (!(SystemAdapterHelpers.getViewAdapter(target) instanceof AbstractSystemViewAdapter))
            return;
        AbstractSystemViewAdapter adapter = (AbstractSystemViewAdapter) SystemAdapterHelpers.getViewAdapter(target);
        List<String> names = getClipboardNames();
        if (names.isEmpty() || !adapter.canDrop(target))
            return;
        adapter.doDrop(new SystemRemoteResourceSet(adapter.getSubSystem(target), adapter, names), target, true, true, 0, null);
    }
}
