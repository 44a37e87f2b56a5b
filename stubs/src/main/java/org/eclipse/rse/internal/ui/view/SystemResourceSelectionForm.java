/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.files.ui.view.SystemRemoteFileSelectionInputProvider;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Selects remote resources in a tree of the input provider's connections, their file system
 * roots and folders. A wizard page as the caller is complete while something is selected.
 */
public class SystemResourceSelectionForm
{
    private final Shell shell;
    private final Object caller;
    private final ISystemMessageLine msgLine;
    private final Composite composite;
    private final Label verbiage;
    private final TreeViewer tree;
    private SystemPropertySheetForm propertySheet;

    public SystemResourceSelectionForm(Shell shell, Composite parent, Object caller,
            SystemRemoteFileSelectionInputProvider inputProvider, String msg, boolean multipleSelection,
            ISystemMessageLine msgLine)
    {
        this.shell = shell;
        this.caller = caller;
        this.msgLine = msgLine;
        composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, true));
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        verbiage = new Label(composite, SWT.WRAP);
        verbiage.setText(msg == null ? "" : msg); //$NON-NLS-1$
        verbiage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        tree = new TreeViewer(composite, SWT.BORDER | (multipleSelection ? SWT.MULTI : SWT.SINGLE));
        GridData data = new GridData(GridData.FILL_BOTH);
        data.heightHint = 250;
        tree.getControl().setLayoutData(data);
        tree.setContentProvider(new RemoteTreeContentProvider());
        tree.setLabelProvider(new LabelProvider()
        {
            public String getText(Object element)
            {
                if (element instanceof IHost)
                    return ((IHost) element).getAliasName();
                IRemoteFile file = (IRemoteFile) element;
                return file.isRoot() ? file.getAbsolutePath() : file.getName();
            }
        });
        tree.addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent event)
            {
                if (propertySheet != null && !propertySheet.isDisposed())
                    propertySheet.selectionChanged(event.getSelection());
                setPageComplete();
            }
        });
        tree.setInput(inputProvider);
        setPageComplete();
    }

    /** The text above the tree. */
    public void setMessage(String message)
    {
        verbiage.setText(message == null ? "" : message); //$NON-NLS-1$
    }

    /** Only the tree elements the filter selects are shown. */
    public void applyViewerFilter(ViewerFilter filter)
    {
        tree.addFilter(filter);
    }

    /** Shows or hides the properties of the selected element under the tree. */
    public void setShowPropertySheet(boolean show)
    {
        if (show && propertySheet == null)
        {
            propertySheet = new SystemPropertySheetForm(shell, composite, SWT.NONE, msgLine);
            propertySheet.selectionChanged(tree.getSelection());
            composite.layout(true);
        }
        else if (!show && propertySheet != null)
        {
            propertySheet.dispose();
            propertySheet = null;
            composite.layout(true);
        }
    }

    public Control getInitialFocusControl()
    {
        return tree.getControl();
    }

    /** The selected connections and remote files; an empty array when nothing is selected. */
    public Object[] getSelectedObjects()
    {
        return ((IStructuredSelection) tree.getSelection()).toArray();
    }

    private void setPageComplete()
    {
        if (caller instanceof WizardPage)
            ((WizardPage) caller).setPageComplete(!tree.getSelection().isEmpty());
    }

    /** Connections hold their file system's roots; folders their files, listed through the file subsystem. */
    private static class RemoteTreeContentProvider implements ITreeContentProvider
    {
        public Object[] getElements(Object input)
        {
            return ((SystemRemoteFileSelectionInputProvider) input).getConnections();
        }

        public Object[] getChildren(Object parent)
        {
            try
            {
                if (parent instanceof IHost)
                    return RemoteFileUtility.getFileSubSystem((IHost) parent).listRoots(new NullProgressMonitor());
                IRemoteFile folder = (IRemoteFile) parent;
                return folder.getParentRemoteFileSubSystem().list(folder, new NullProgressMonitor());
            }
            catch (Exception e)
            {
                return new Object[0]; // an unreachable connection or folder shows nothing
            }
        }

        public Object getParent(Object element)
        {
            return element instanceof IRemoteFile ? ((IRemoteFile) element).getParentRemoteFile() : null;
        }

        public boolean hasChildren(Object element)
        {
            return element instanceof IHost || ((IRemoteFile) element).isDirectory();
        }

        public void dispose()
        {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
        }
    }
}
