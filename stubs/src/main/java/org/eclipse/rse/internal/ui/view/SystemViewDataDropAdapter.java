/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.rse.core.model.SystemRemoteResourceSet;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;

/** Drops dragged remote objects (their names, as text) onto the target element through its view adapter. */
public class SystemViewDataDropAdapter extends ViewerDropAdapter
{
    public SystemViewDataDropAdapter(StructuredViewer viewer)
    {
        super(viewer);
    }

    public boolean validateDrop(Object target, int operation, TransferData type)
    {
        return SystemAdapterHelpers.getViewAdapter(target) instanceof AbstractSystemViewAdapter
                && ((AbstractSystemViewAdapter) SystemAdapterHelpers.getViewAdapter(target)).canDrop(target);
    }

    public boolean performDrop(Object data)
    {
        Object target = getCurrentTarget();
        if (!validateDrop(target, getCurrentOperation(), null) || data == null)
            return false;
        AbstractSystemViewAdapter adapter = (AbstractSystemViewAdapter) SystemAdapterHelpers.getViewAdapter(target);
        java.util.List<String> names = java.util.Arrays.asList(String.valueOf(data).split("\\R")); //$NON-NLS-1$
        return adapter.doDrop(new SystemRemoteResourceSet(adapter.getSubSystem(target), adapter, names), target, true, true, 0, null) != null;
    }
}
