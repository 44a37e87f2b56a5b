/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui.actions;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks what to do when a remote file is opened while its local copy differs: replace the local copy with the
 * remote one, keep the local copy, or cancel. getState() gives the answer (one of the constants).
 */
public class SystemDownloadConflictAction extends SystemBaseAction implements Runnable
{
    public static final int REPLACE_WITH_REMOTE = 0;
    public static final int OPEN_WITH_LOCAL = 1;
    public static final int CANCELLED = 2;

    protected IFile _tempFile;
    protected boolean _remoteNewer;
    protected int _state = CANCELLED;

    public SystemDownloadConflictAction(String title, IFile tempFile, boolean remoteNewer)
    {
        super(title, (Shell) null);
        _tempFile = tempFile;
        _remoteNewer = remoteNewer;
    }

    public int getState()
    {
        return _state;
    }

    public void setState(int state)
    {
        _state = state;
    }

    protected DownloadConflictDialog getConflictDialog()
    {
        return new DownloadConflictDialog(this, getShell(), _remoteNewer);
    }

    public void run()
    {
        DownloadConflictDialog dlg = getConflictDialog();
        _state = dlg.open() == 0 ? dlg.choice : CANCELLED;
    }

    /** The dialog: a text and two choices, replace (the default when the remote copy is newer) or open local. */
    public static class DownloadConflictDialog extends SystemPromptDialog
    {
        private final boolean remoteNewer;
        private String text = "", replaceText = "Replace the local copy with the remote file", openLocalText = "Open the local copy"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        private Button replaceButton;
        int choice;

        public DownloadConflictDialog(SystemDownloadConflictAction action, Shell shell, boolean remoteNewer)
        {
            super(shell, action.getText());
            this.remoteNewer = remoteNewer;
        }

        public void setDialogText(String text) { this.text = text; }

        public void setReplaceText(String text) { replaceText = text; }

        public void setOpenLocalText(String text) { openLocalText = text; }

        public void setHelpId(String helpId) { setHelp(helpId); }

        protected Control createInner(Composite parent)
        {
            Composite c = new Composite(parent, SWT.NONE);
            c.setLayout(new GridLayout(1, false));
            new Label(c, SWT.WRAP).setText(text);
            replaceButton = new Button(c, SWT.RADIO);
            replaceButton.setText(replaceText);
            Button openLocal = new Button(c, SWT.RADIO);
            openLocal.setText(openLocalText);
            (remoteNewer ? replaceButton : openLocal).setSelection(true);
            return c;
        }

        protected Control getInitialFocusControl()
        {
            return replaceButton;
        }

        protected boolean processOK()
        {
            choice = replaceButton.getSelection() ? REPLACE_WITH_REMOTE : OPEN_WITH_LOCAL;
            return true;
        }
    }
}
