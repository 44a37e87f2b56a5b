package com.ibm.etools.mft.bar.editor.model;

import com.ibm.etools.mft.bar.editor.internal.ui.BarEditor;
import com.ibm.etools.mft.bar.editor.utils.VCMTeamHelper;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.model.IBAREditModel;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Wraps the editor's archive so that every change first passes the team check; when the check
 * fails the operation quietly does nothing.
 */
public class BAREditModel implements IBAREditModel
{
	private BrokerArchiveFile fBrokerArchiveFile;
	private BarEditor fBarEditor;
	private VCMTeamHelper fVCMTeamHelper;
	
	public BAREditModel(BarEditor barEditor)
	{
		fBarEditor = barEditor;
		fBrokerArchiveFile = fBarEditor.getBrokerArchive();
		// The helper records the archive file's modification stamp now, so edits are later
		// compared against the file as it was when this model was built.
		fVCMTeamHelper = new VCMTeamHelper(fBarEditor, barEditor.getSite().getShell());
	}

	/**
	 * Delegates to BrokerArchiveFile.addEntry(IFile[], Properties).
	 * Will first check VCM team to ensure files are not read-only and need
	 * to be checked out. Returns status indicating if files were added properly.
	 * @see BrokerArchiveFile#addEntry(IFile[], Properties)
	 */
	public IStatus[] addEntry(IFile[] files, Properties additionalProperties, boolean showAddtoBarfileOpDlg)
	{
		// checkFiles may prompt the user and may reload the editor input, so it has to run before
		// the archive is touched.
		if (fVCMTeamHelper.checkFiles())
		{
			return fBrokerArchiveFile.addEntry(files, additionalProperties, showAddtoBarfileOpDlg);
		}
		else
		{
			// Files were read-only and user would not check them out,
			// or files are out of sync with editor
			return new IStatus[0];
		}
	}

	/**
	 * Delegates to BrokerArchiveFile.changeComment(BrokerArchiveEntry, String).
	 * Will first check VCM team to ensure files are not read-only and need
	 * to be checked out.
	 * @see BrokerArchiveFile#changeComment(BrokerArchiveEntry, String)
	 */
	public void changeComment(BrokerArchiveEntry entry, String newComment)
	{
		if (fVCMTeamHelper.checkFiles())
		{
			fBrokerArchiveFile.changeComment(entry, newComment);
		}
		else
		{
			// Files were read-only and user would not check them out,
			// or files are out of sync with editor
		}
	}

	/**
	 * Delegates to BrokerArchiveFile.deleteEntries(String[]).
	 * Will first check VCM team to ensure files are not read-only and need
	 * to be checked out.
	 * @see BrokerArchiveFile#deleteEntries(String[])
	 */
	public void deleteEntries(String[] entries)
	{
		if (fVCMTeamHelper.checkFiles())
		{
			fBrokerArchiveFile.deleteEntries(entries);
		}
		else
		{
			// Files were read-only and user would not check them out,
			// or files are out of sync with editor
		}
	}

	/**
	 * Delegates to BrokerArchiveFile.deleteEntry(String).
	 * Will first check VCM team to ensure files are not read-only and need
	 * to be checked out.
	 * @see BrokerArchiveFile#deleteEntry(String)
	 */
	public void deleteEntry(String entry)
	{
		if (fVCMTeamHelper.checkFiles())
		{
			fBrokerArchiveFile.deleteEntry(entry);
		}
		else
		{
			// Files were read-only and user would not check them out,
			// or files are out of sync with editor
		}
	}

	/**
	 * Delegates to BrokerArchiveFile.rename(String, String).
	 * Will first check VCM team to ensure files are not read-only and need
	 * to be checked out.
	 * @see BrokerArchiveFile#rename(String, String)
	 */
	public void rename(String oldName, String newName)
	{
		if (fVCMTeamHelper.checkFiles())
		{
			fBrokerArchiveFile.rename(oldName, newName);
		}
		else
		{
			// Files were read-only and user would not check them out,
			// or files are out of sync with editor
		}

	}

	/**
	 * Delegates to BrokerArchiveFile.save(IProgressMonitor).
	 * Will first check VCM team to ensure files are not read-only and need
	 * to be checked out.
	 * @see BrokerArchiveFile#save(IProgressMonitor)
	 */
	public void save(IProgressMonitor monitor) throws Exception
	{
		if (fVCMTeamHelper.checkFiles())
		{
			// The save goes ahead only after checkFiles has passed; if it fails nothing is written
			// and no exception is raised.
			fBrokerArchiveFile.save(monitor);
		}
		else
		{
			// Files were read-only and user would not check them out,
			// or files are out of sync with editor
		}
	}

	/**
	 * Delegates to BrokerArchiveFile.save(OutputStream), after the same VCM team check.
	 */
	public void save(OutputStream outputStream) throws IOException
	{
		if (fVCMTeamHelper.checkFiles())
		{
			fBrokerArchiveFile.save(outputStream);
		}
	}

	/** The archive the editor now holds (after Save As or a rename of its file). */
	public void setBrokerArchiveFile(BrokerArchiveFile brokerArchiveFile)
	{
		fBrokerArchiveFile = brokerArchiveFile;
	}

	public VCMTeamHelper getVCMTeamHelper()
	{
		return fVCMTeamHelper;
	}
}
