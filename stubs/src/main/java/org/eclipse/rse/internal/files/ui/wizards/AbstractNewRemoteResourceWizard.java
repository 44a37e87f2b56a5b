// Stand-in for outside code: Remote System Explorer (org.eclipse.rse.files.ui), not served by any Maven registry.
package org.eclipse.rse.internal.files.ui.wizards;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.wizards.AbstractSystemWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Makes a new remote file or folder in the selected folder (or the folder of the selected file)
 * through that folder's file subsystem. Common part of SystemNewFileWizard and SystemNewFolderWizard.
 */
abstract class AbstractNewRemoteResourceWizard extends AbstractSystemWizard
{
    private final String nameLabel;
    private Text name;

    AbstractNewRemoteResourceWizard(String title, String nameLabel)
    {
        setWindowTitle(title);
        this.nameLabel = nameLabel;
    }

    /** Makes the new resource (already known not to exist) and answers it. */
    abstract IRemoteFile create(IRemoteFileSubSystem ss, IRemoteFile resource) throws Exception;

    /** The folder the new resource goes in: the input, else the first selected element; null when it is no remote file. */
    protected IRemoteFile getParentFolder() throws Exception
    {
        Object in = getInputObject() != null ? getInputObject() : getSelection() == null ? null : getSelection().getFirstElement();
        if (!(in instanceof IRemoteFile))
            return null;
        IRemoteFile f = (IRemoteFile) in;
        return f.isDirectory() ? f : f.getParentRemoteFileSubSystem().getRemoteFileObject(f.getParentPath(), new NullProgressMonitor());
    }

    public void addPages()
    {
        addPage(new WizardPage("main") //$NON-NLS-1$
        {
            public void createControl(Composite parent)
            {
                Composite c = new Composite(parent, SWT.NONE);
                c.setLayout(new GridLayout(2, false));
                new Label(c, SWT.NONE).setText(nameLabel);
                name = new Text(c, SWT.SINGLE | SWT.BORDER);
                name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                name.addModifyListener(e -> setPageComplete(name.getText().trim().length() > 0));
                setControl(c);
                setPageComplete(false);
            }
        });
    }

    /** Makes the resource; the page shows why when the name is taken or the system refused. */
    public boolean performFinish()
    {
        WizardPage page = (WizardPage) getPages()[0];
        try
        {
            IRemoteFile folder = getParentFolder();
            if (folder == null)
                return false;
            IRemoteFileSubSystem ss = folder.getParentRemoteFileSubSystem();
            IRemoteFile resource = ss.getRemoteFileObject(folder, name.getText().trim(), new NullProgressMonitor());
            if (resource.exists())
            {
                page.setErrorMessage(resource.getAbsolutePath() + " already exists"); //$NON-NLS-1$
                return false;
            }
            setInputObject(create(ss, resource));
            return true;
        }
        catch (Exception e)
        {
            page.setErrorMessage(e.getMessage());
            return false;
        }
    }
}
