/*
 * Lets the user pick a remote folder for the search index and saves it as a vendor attribute on
 * the subsystem that owns this property page. createContents builds a read-only path field and a
 * Browse button, then initValues fills the field from the stored attribute. Pressing Browse runs
 * widgetSelected, which opens a remote folder picker for the subsystem's host and copies the
 * chosen absolute path into the field. performOk writes the field back under the same plugin id
 * and key, then commits the subsystem.
 */
package com.ibm.etools.remote.search.ui.propertypages;

import com.ibm.etools.remote.search.Messages;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.files.ui.actions.SystemSelectRemoteFolderAction;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;

public class RemoteIndexingPropertyPage extends PropertyPage implements SelectionListener
{
    /**
     * Read-only, so it holds either the stored attribute, nothing, or a path chosen through the
     * Browse dialog.
     */
    private Text _indexLocation;
    private Button _browseButton;
    /**
     * True only when the field holds at least one character.
     */
    protected boolean verifyPageContents()
    {
        String folder = _indexLocation.getText();
        if (folder == null || folder.length() <= 0)
            return false;
        return true;
    }

    protected String getInitialIndexingDirectory()
    {
        SubSystem ss = getSubSystem();
        // Uses the same plugin id and key that performOk writes, so a saved folder shows up again
        // the next time the page opens.
        return ss.getVendorAttribute("com.ibm.etools.remote.search", "index.directory"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public boolean performOk()
    {
        String folder = _indexLocation.getText();
        // Any non-null text is saved, including an empty one, which replaces the stored value.
        if (folder != null)
        {
            SubSystem ss = getSubSystem();
            ss.setVendorAttribute("com.ibm.etools.remote.search", "index.directory", folder); //$NON-NLS-1$ //$NON-NLS-2$
            // Commits so the new attribute outlasts the page.
            ss.commit();
        }
        return true;
    }

    /**
     * Gives null when the page element is not a SubSystem, and the methods that use it call it
     * without a check, so the page expects a SubSystem element.
     */
    public SubSystem getSubSystem()
    {
        Object element = getElement();
        if (element instanceof SubSystem)
            return (SubSystem) element;
        return null;
    }

    public IRemoteFileSubSystem getFileSubSystem()
    {
        SubSystem ss = getSubSystem();
        if (ss instanceof IRemoteFileSubSystem)
        {
            return (IRemoteFileSubSystem) ss;
        }
        // The page's subsystem is not itself a file subsystem, so the file subsystem of the same
        // host is used to resolve paths.
        IHost con = ss.getHost();
        return RemoteFileUtility.getFileSubSystem(con);
    }

    protected Control createContents(Composite parent)
    {
        Group group = new Group(parent, SWT.NONE);
        group.setText(Messages.PropertyPage_Index_location); // the location
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        group.setLayout(new GridLayout(3, false));
        Label info = new Label(group, SWT.NONE);
        info.setText(Messages.RemoteIndexingPropertyPage_1);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 3;
        info.setLayoutData(gd);

        Label filler = new Label(group, SWT.NONE);
        filler.setText(""); //$NON-NLS-1$
        gd = new GridData();
        gd.horizontalSpan = 3;
        filler.setLayoutData(gd);

        Label location = new Label(group, SWT.NONE);
        location.setText(Messages.RemoteIndexingPropertyPage_3);
        location.setLayoutData(new GridData());

        _indexLocation = new Text(group, SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        _indexLocation.setLayoutData(gd);
        // The path can be changed only through Browse.
        _indexLocation.setEditable(false);

        _browseButton = new Button(group, SWT.PUSH);
        _browseButton.setText(Messages.RemoteIndexingPropertyPage_2); //Browse...
        gd = new GridData();
        _browseButton.setLayoutData(gd);

        _browseButton.addSelectionListener(this);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.remote.search.indexingprop"); //$NON-NLS-1$
        // Runs after _indexLocation exists, because initValues writes into it.
        initValues();
        // With no Defaults or Apply button, the value is saved only through OK.
        noDefaultAndApplyButton();
        return _indexLocation;
    }

    private void initValues()
    {
        String initial = getInitialIndexingDirectory();
        if (initial != null && initial.length() > 0)
        {
            _indexLocation.setText(initial);
        }
    }

    public void widgetDefaultSelected(SelectionEvent e)
    {
    }

    public void widgetSelected(SelectionEvent e)
    {
        Widget w = e.widget;
        if (w == _browseButton)
        {
            SubSystem ss = getSubSystem();
            SystemSelectRemoteFolderAction action = new SystemSelectRemoteFolderAction(getShell());
            action.setDefaultConnection(ss.getHost());
            action.setHost(ss.getHost());
            String folderText = _indexLocation.getText();
            if (folderText != null)
            {
                try
                {
                    // Any failure to resolve the current text is ignored, and the dialog then
                    // opens with no pre-selection.
                    IRemoteFile initialFolder = getFileSubSystem().getRemoteFileObject(folderText, null);
                    // Pre-selects the current folder only when it exists on the remote host.
                    if (initialFolder != null && initialFolder.exists())
                        action.setPreSelection(initialFolder);
                }
                catch (Exception e1)
                {
                }
            }
            action.setShowNewConnectionPrompt(false);
            // Exactly one folder can be chosen, and only on this subsystem's host.
            action.setMultipleSelectionMode(false);
            action.run();
            IRemoteFile folder = action.getSelectedFolder();
            // When no folder is returned, the field keeps its previous path.
            if (folder != null)
            {
                _indexLocation.setText(folder.getAbsolutePath());
            }
        }
        verifyPageContents();
    }
}
