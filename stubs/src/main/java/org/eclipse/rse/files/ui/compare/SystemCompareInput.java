/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.compare;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareEditorInput;
import org.eclipse.compare.ResourceNode;
import org.eclipse.compare.structuremergeviewer.Differencer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;

/** Compare editor input of two remote editables: downloads both and compares their local copies. */
public class SystemCompareInput extends CompareEditorInput
{
    private final List<ISystemEditableRemoteObject> editables = new ArrayList<ISystemEditableRemoteObject>();
    private IResource left, right;

    public SystemCompareInput(CompareConfiguration configuration)
    {
        super(configuration);
    }

    public void addRemoteEditable(ISystemEditableRemoteObject editable)
    {
        editables.add(editable);
    }

    public IResource getLeftResource() { return left; }

    public IResource getRightResource() { return right; }

    protected Object prepareInput(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
    {
        if (editables.size() < 2)
            return null;
        try
        {
            editables.get(0).download(monitor);
            editables.get(1).download(monitor);
        }
        catch (Exception e)
        {
            throw new InvocationTargetException(e);
        }
        left = editables.get(0).getLocalResource();
        right = editables.get(1).getLocalResource();
        getCompareConfiguration().setLeftLabel(left.getName());
        getCompareConfiguration().setRightLabel(right.getName());
        return new Differencer().findDifferences(false, monitor, null, null, new ResourceNode(left), new ResourceNode(right));
    }
}
