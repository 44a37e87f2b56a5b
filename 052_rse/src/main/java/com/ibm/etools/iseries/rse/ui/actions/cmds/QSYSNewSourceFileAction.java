/*
 * Creates a source file through the shared new-object flow, adding record length as one more input
 * and result. A length set before the run is pushed into the wizard when it is built, and the
 * chosen length is read back afterwards.
 */
package com.ibm.etools.iseries.rse.ui.actions.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.AbstractNewQSYSObjectWizard;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.NewQSYSSourceFileWizard;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

public class QSYSNewSourceFileAction extends AbstractQSYSNewObjectAction
{

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * Record length is kept as a string; inpFileRcdLen null leaves the wizard's default.
	 */
	protected String inpFileRcdLen;
	protected String outFileRcdLen;

	/**
	 * Constructor for QSYSNewSourceFileAction.
	 */
	public QSYSNewSourceFileAction(Shell parent)
	{
		super(parent,
			  IBMiUIResources.ACTION_NFS_NEWSRCFILE_LABEL, 
			  IBMiUIResources.ACTION_NFS_NEWSRCFILE_TIP, 
			  IIBMiConstants.ICON_ACTION_NEWSRCFILE_WIZ_ID, 
			  "ansf0000");
	}

	protected AbstractNewQSYSObjectWizard createNewObjectWizard(IBMiConnection conn)
	{
		NewQSYSSourceFileWizard wiz = new NewQSYSSourceFileWizard(conn);

		if (inpFileRcdLen != null)
			wiz.setFileRecordLength(inpFileRcdLen);

		return wiz;
	}

	public void reset()
	{
		// super.reset clears the common fields; the record length pair is cleared too.
		super.reset();
		inpFileRcdLen = null;
		outFileRcdLen = null;
	}

	public void setFileRecordLength(String rcdlen)
	{
		inpFileRcdLen = rcdlen;
	}

	protected void postProcessWizard(IWizard wizard)
	{
		super.postProcessWizard(wizard);

		// The cast holds because createNewObjectWizard always builds a NewQSYSSourceFileWizard.
		NewQSYSSourceFileWizard wiz = (NewQSYSSourceFileWizard) wizard;
		outFileRcdLen = wiz.getFileRecordLength();
	}

	public String getFileRecordLength()
	{
		return outFileRcdLen;
	}

}
