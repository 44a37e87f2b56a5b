package com.ibm.etools.iseries.rse.ui.resources.actions;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;

import org.eclipse.core.resources.IFile;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.internal.files.ui.actions.SystemDownloadConflictAction;

/**
 * Download conflict action for QSYS members, built on the SystemDownloadConflictAction implementation.
 */
public class QSYSDownloadConflictAction extends SystemDownloadConflictAction
{
  public static String copyright = "\u00A9 Copyright Example Corp 2008."; //$NON-NLS-1$

  private IQSYSMember member;
  
  /**
   * Constructor
   * 
   * @param tempFile - local temporary copy of the member
   * @param rmtMember - remote member the temporary file belongs to
   * @param remoteNewer - true if the remote member is newer than the local copy
   */
  public QSYSDownloadConflictAction(IFile tempFile, IQSYSMember rmtMember, boolean remoteNewer)
  {
    // Only the temporary file and the newer-side flag go to the superclass; the member is kept
    // here for the dialog text.
    super(QSYSResources.RESID_CONFLICT_DOWNLOAD_TITLE, tempFile, remoteNewer);
    member = rmtMember;
  }
  
  /**
   * Returns the dialog used to prompt the user, with member specific texts and help.
   */
  protected DownloadConflictDialog getConflictDialog()
  {
    DownloadConflictDialog dlg = new DownloadConflictDialog(this, getShell(), _remoteNewer);
    
    // The message names the side that changed: remote-changed text when the remote member is
    // newer, local-changed text otherwise.
    if(_remoteNewer)
    {
      // NLS.bind fills the member's absolute name into the first placeholder of the message.
      String msgText = NLS.bind(QSYSResources.RESID_CONFLICT_DOWNLOAD_MESSAGE_REMOTECHANGED, member.getAbsoluteName());
      dlg.setDialogText(msgText);
    }
    else
    {
      String msgText = NLS.bind(QSYSResources.RESID_CONFLICT_DOWNLOAD_MESSAGE_LOCALCHANGED, member.getAbsoluteName());
      dlg.setDialogText(msgText);
    }
    dlg.setReplaceText(QSYSResources.RESID_CONFLICT_DOWNLOAD_REPLACELOCAL);
    dlg.setOpenLocalText(QSYSResources.RESID_CONFLICT_DOWNLOAD_OPENWITHLOCAL);
    
    dlg.setHelpId("com.ibm.etools.iseries.rse.ui.lmemc0000"); //$NON-NLS-1$
    
    return dlg;
  }
}
