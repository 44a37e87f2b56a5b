/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for remote files of one connection: their paths typed in (several separated by commas in multiple
 * selection mode); the answer is the remote files of those paths that exist on the connection.
 */
public class SystemRemoteFileDialog
{
    private final Shell shell;
    private String title = "Browse"; //$NON-NLS-1$
    private String message = ""; //$NON-NLS-1$
    private IHost host;
    private boolean multiple;
    private IRemoteFile preSelection;
    private final List<Object> output = new ArrayList<Object>();
    private ViewerFilter filter;

    public SystemRemoteFileDialog(Shell shell)
    {
        this.shell = shell;
    }

    public SystemRemoteFileDialog(Shell shell, String title)
    {
        this.shell = shell;
        this.title = title;
    }

    /** The stand-in never offers to create a connection. */
    public void setShowNewConnectionPrompt(boolean show)
    {
    }

    /** A remote file as the input starts the dialog at it; null starts from the default connection. */
    public void setInputObject(Object input)
    {
        if (input instanceof IRemoteFile)
            preSelection = (IRemoteFile) input;
    }

    public void setDefaultSystemConnection(IHost host, boolean onlyConnection)
    {
        this.host = host;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setMultipleSelectionMode(boolean multiple)
    {
        this.multiple = multiple;
    }

    public void setPreSelection(IRemoteFile selection)
    {
        preSelection = selection;
    }

    /** Only remote files the filter selects are taken. */
    public void setCustomViewerFilter(ViewerFilter filter)
    {
        this.filter = filter;
    }

    public int open()
    {
        if (getClass() != SystemRemoteFileDialog.class)
            return openTree(); // subclasses shape RSE's tree dialog through createInner/createContents
        output.clear();
        String initial = preSelection != null ? preSelection.getAbsolutePath() : ""; //$NON-NLS-1$
        InputDialog dialog = new InputDialog(shell, title, message, initial, null);
        int rc = dialog.open();
        if (rc != Window.OK || host == null)
            return Window.CANCEL;
        IRemoteFileSubSystem subsystem = RemoteFileUtility.getFileSubSystem(host);
        String[] paths = multiple ? dialog.getValue().split(",") : new String[] { dialog.getValue() }; //$NON-NLS-1$
        for (String path : paths)
        {
            try
            {
                IRemoteFile file = subsystem.getRemoteFileObject(path.trim(), new NullProgressMonitor());
                if (file != null && file.exists() && (filter == null || filter.select(null, null, file)))
                    output.add(file);
            }
            catch (Exception e)
            {
                // a path that can't be resolved is not selected
            }
        }
        return output.isEmpty() ? Window.CANCEL : rc;
    }

    /** The selected remote files, or null when nothing was selected. */
    public Object[] getSelectedObjects()
    {
        return output.isEmpty() ? null : output.toArray();
    }

    public Object getOutputObject()
    {
        return output.isEmpty() ? null : output.get(0);
    }

    // ---- RSE's tree-based dialog (SystemRemoteResourceDialog/SystemPromptDialog), for subclasses ----

    private org.eclipse.rse.core.IRSESystemType[] systemTypes;
    private org.eclipse.jface.viewers.TreeViewer tree;
    private TreeDialog treeDialog;

    public SystemRemoteFileDialog(Shell shell, String title, IHost defaultConnection)
    {
        this(shell, title);
        this.host = defaultConnection;
    }

    /** The tree offers the connections of these system types (besides the default connection). */
    public void setSystemTypes(org.eclipse.rse.core.IRSESystemType[] types)
    {
        systemTypes = types;
    }

    /** The filter of the tree's files; none here (subclasses give one). */
    public org.eclipse.rse.ui.SystemActionViewerFilter getViewerFilter()
    {
        return null;
    }

    /** The short description shown above the tree. */
    public String getVerbiage()
    {
        return message;
    }

    /** The tree of connections, their roots, folders and files. */
    public org.eclipse.jface.viewers.TreeViewer getSystemTree()
    {
        return tree;
    }

    protected void enableOkButton(boolean enable)
    {
        org.eclipse.swt.widgets.Button ok = treeDialog == null ? null : treeDialog.button(org.eclipse.jface.dialogs.IDialogConstants.OK_ID);
        if (ok != null && !ok.isDisposed())
            ok.setEnabled(enable);
    }

    /** The dialog's contents: its area (createInner) and buttons. */
    protected org.eclipse.swt.widgets.Control createContents(org.eclipse.swt.widgets.Composite parent)
    {
        return treeDialog.baseContents(parent);
    }

    /** The dialog's area: the verbiage and the tree; OK is enabled while something is selected. */
    protected org.eclipse.swt.widgets.Control createInner(org.eclipse.swt.widgets.Composite parent)
    {
        String verbiage = getVerbiage();
        if (verbiage != null && verbiage.length() > 0)
            new org.eclipse.swt.widgets.Label(parent, org.eclipse.swt.SWT.WRAP).setText(verbiage);
        tree = new org.eclipse.jface.viewers.TreeViewer(parent, org.eclipse.swt.SWT.BORDER
                | (multiple ? org.eclipse.swt.SWT.MULTI : org.eclipse.swt.SWT.SINGLE));
        org.eclipse.swt.layout.GridData data = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_BOTH);
        data.widthHint = 400;
        data.heightHint = 300;
        tree.getControl().setLayoutData(data);
        tree.setContentProvider(new RemoteTreeContentProvider());
        tree.setLabelProvider(new org.eclipse.jface.viewers.LabelProvider()
        {
            public String getText(Object element)
            {
                if (element instanceof IHost)
                    return ((IHost) element).getAliasName();
                IRemoteFile file = (IRemoteFile) element;
                return file.isRoot() ? file.getAbsolutePath() : file.getName();
            }
        });
        ViewerFilter viewerFilter = getViewerFilter();
        if (viewerFilter != null)
            tree.addFilter(viewerFilter);
        if (filter != null)
            tree.addFilter(filter);
        tree.addSelectionChangedListener(new org.eclipse.jface.viewers.ISelectionChangedListener()
        {
            public void selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent event)
            {
                enableOkButton(!event.getSelection().isEmpty());
            }
        });
        tree.setInput(connections());
        return tree.getControl();
    }

    /** The default connection, then the connections of the system types. */
    private List<IHost> connections()
    {
        List<IHost> hosts = new ArrayList<IHost>();
        if (host != null)
            hosts.add(host);
        if (systemTypes != null)
            for (org.eclipse.rse.core.IRSESystemType type : systemTypes)
                if (type != null)
                    for (IHost h : org.eclipse.rse.core.RSECorePlugin.getTheSystemRegistry().getHostsBySystemType(type))
                        if (!hosts.contains(h))
                            hosts.add(h);
        return hosts;
    }

    private int openTree()
    {
        output.clear();
        treeDialog = new TreeDialog();
        int rc = treeDialog.open();
        return rc == Window.OK && !output.isEmpty() ? Window.OK : Window.CANCEL;
    }

    private class TreeDialog extends org.eclipse.jface.dialogs.Dialog
    {
        TreeDialog()
        {
            super(shell);
            setShellStyle(getShellStyle() | org.eclipse.swt.SWT.RESIZE);
        }

        protected void configureShell(Shell newShell)
        {
            super.configureShell(newShell);
            newShell.setText(title);
        }

        protected org.eclipse.swt.widgets.Control createContents(org.eclipse.swt.widgets.Composite parent)
        {
            return SystemRemoteFileDialog.this.createContents(parent);
        }

        org.eclipse.swt.widgets.Control baseContents(org.eclipse.swt.widgets.Composite parent)
        {
            org.eclipse.swt.widgets.Control control = super.createContents(parent);
            enableOkButton(tree != null && !tree.getSelection().isEmpty());
            return control;
        }

        protected org.eclipse.swt.widgets.Control createDialogArea(org.eclipse.swt.widgets.Composite parent)
        {
            org.eclipse.swt.widgets.Composite area = (org.eclipse.swt.widgets.Composite) super.createDialogArea(parent);
            createInner(area);
            return area;
        }

        org.eclipse.swt.widgets.Button button(int id)
        {
            return getButton(id);
        }

        protected void okPressed()
        {
            for (Object element : ((org.eclipse.jface.viewers.IStructuredSelection) tree.getSelection()).toList())
                output.add(element);
            super.okPressed();
        }
    }

    /** Connections hold their file system's roots; folders their files, listed through the connection's file subsystem. */
    private static class RemoteTreeContentProvider implements org.eclipse.jface.viewers.ITreeContentProvider
    {
        public Object[] getElements(Object input)
        {
            return ((List<?>) input).toArray();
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
    }
}
