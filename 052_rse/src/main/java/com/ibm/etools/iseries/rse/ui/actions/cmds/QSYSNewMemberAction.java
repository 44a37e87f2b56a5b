/*
 * Creates a member in a file, usually a source file, through the shared new-object flow. Defaults
 * come first from setters, then from the selection handled by the base class. Next come the Object
 * Table view's listed library or source file, then the first member filter string. Last, a member
 * type is guessed from the name of the selected source file. The source-file flag and
 * open-in-editor choice are passed to the wizard, and member name and type are read back after it.
 */
package com.ibm.etools.iseries.rse.ui.actions.cmds;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.AbstractNewQSYSObjectWizard;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.NewQSYSMemberWizard;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceFile;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

public class QSYSNewMemberAction extends AbstractQSYSNewObjectAction
{
	
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved."; 

	
	/**
	 * Member inputs null mean unset; the out pair is filled by postProcessWizard.
	 */
	protected String inpMbrName, inpMbrType;
	protected String outMbrName, outMbrType;
	/**
	 * Both default to true; openInEditor is only handed to the wizard when inpIsSrcFile is true.
	 */
	protected boolean inpIsSrcFile = true;
	protected boolean openInEditor = true;
	/** The Object Table view the action was made for (null otherwise): its listed library or source file is the default. */
	private com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView tableView;
	
	/**
	 * Constructor for QSYSNewMemberAction.
	 */
	public QSYSNewMemberAction(Shell parent)
	{
		super(parent,
			  IBMiUIResources.ACTION_NFS_NEWSRCMBR_LABEL, 
			  IBMiUIResources.ACTION_NFS_NEWSRCMBR_TIP, 
			  IIBMiConstants.ICON_ACTION_NEWMBR_WIZ_ID, 
			  "ansm0000");
	}
	
	/** For the Object Table view's New menu: the view's listed library or source file is the default. */
	public QSYSNewMemberAction(Shell parent, com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView tableView)
	{
		this(parent);
		this.tableView = tableView;
	}

	// Provide default for member type as well
	public static String getMemberType(String sFileName)
	{
		String sMbrType = "RPGLE";

		if (sFileName == null)
			return sMbrType;


		if (sFileName.equals("QDDSSRC"))
			sMbrType = "DSPF";
		else if (sFileName.equals("QRPGLESRC"))
			sMbrType = "RPGLE";
		else if (sFileName.equals("QRPGSRC"))
			sMbrType = "RPG";
		else if (sFileName.equals("QCLSRC"))
			sMbrType = "CL";
		else if (sFileName.equals("QCLPSRC"))
			sMbrType = "CLP";
		else if (sFileName.equals("QCBLLESRC"))
			sMbrType = "CBLLE";
		else if (sFileName.equals("QCBLSRC"))
			sMbrType = "CBL";
		else if (sFileName.equals("QCMDSRC"))
			sMbrType = "CMD";
		else if (sFileName.equals("QCPPSRC"))
			sMbrType = "CPPLE";
		else if (sFileName.equals("QCSRC"))
			sMbrType = "C";
		else if (sFileName.equals("QMNUSRC"))
			sMbrType = "MNU";
		else if (sFileName.equals("QPNLGRPSRC"))
			sMbrType = "PNLGRP";
		else if (sFileName.equals("QPNLSRC"))
			sMbrType = "PNLGRP";
		else if (sFileName.equals("QREXSRC"))
			sMbrType = "REXX";
		else if (sFileName.equals("QTBLSRC"))
			sMbrType = "TBL";
		else if (sFileName.equals("QTXTSRC"))
			sMbrType = "TXT";
		else if (sFileName.equals("QSRVSRC"))
			sMbrType = "CLP";
		else if (sFileName.equals("QLBLSRC"))
			sMbrType = "CBL";
		else if (sFileName.equals("QCLLESRC"))
			sMbrType = "CLLE";
		else if (sFileName.equals("QCLESRC"))
			sMbrType = "CLE";

		return sMbrType;
	}

	
	protected AbstractNewQSYSObjectWizard createNewObjectWizard(IBMiConnection conn)
	{
		NewQSYSMemberWizard wiz = new NewQSYSMemberWizard(conn);
		// Null when the action was made without a table view or its viewer is not yet there.
		Object input = tableView == null || tableView.getViewer() == null ? null : tableView.getViewer().getInput();
		if (input instanceof com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.IObjectTableViewInput)
		{
			com.ibm.etools.iseries.services.qsys.api.IQSYSResource res = ((com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.IObjectTableViewInput)input).getInputResource();
			// Fills only unset values: a source file supplies its name as file name and its
			// library as library, while a library supplies its name as library.
			if (res instanceof IQSYSSourceFile && inpObjName == null)
				inpObjName = res.getName();
			if (res instanceof com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary && inpLibName == null)
				inpLibName = res.getName();
			else if (res instanceof IQSYSSourceFile && inpLibName == null)
				inpLibName = res.getLibrary();
		}

        ISeriesMemberFilterString mbrFS = null;
        // firstFilterString was set by the base createWizard when a filter reference was selected.
        if ((Object)firstFilterString instanceof ISeriesMemberFilterString)
        {
    		mbrFS = (ISeriesMemberFilterString)(Object)firstFilterString;
    		
    		if (inpLibName == null)
    		  inpLibName = mbrFS.getLibrary();
    		if (inpObjName == null)
    		  inpObjName = mbrFS.getFile();
    		  
  		    if (inpMbrType == null)
  		    {
              String mbrFSTypes[] = mbrFS.getMemberTypeArray();
              // The first listed type is used only if it has no "*", e.g. "RPGLE" is taken while
              // "*" or "RPG*" is skipped and the type stays unset.
              if ((mbrFSTypes != null) && (mbrFSTypes.length > 0) && (mbrFSTypes[0].indexOf("*") == -1))
              {
                inpMbrType = mbrFSTypes[0];
              }
  		    }
        }
		
		if (inpMbrName != null)
		  wiz.setMemberName(inpMbrName);

		if (inpMbrType != null)
        {
		  wiz.setMemberType(inpMbrType);
        }
		else if ((getFirstSelection() instanceof IQSYSSourceFile))
        {
          IQSYSSourceFile selectedFile = (IQSYSSourceFile)(getFirstSelection());
          wiz.setMemberType(getMemberType(selectedFile.getName()));                    
        }
          
		
		wiz.setIsSourceFile(inpIsSrcFile);
		if (inpIsSrcFile) {
		    wiz.setOpenInEditor(openInEditor);
		}
		
		return wiz;
	}

	
	public void reset()
	{
		// The source-file flag and openInEditor keep their values across reset.
		super.reset();
		inpMbrName = null;
		outMbrName = null;
		inpMbrType = null;
		outMbrType = null;
	}

    public void setOpenInEditor(boolean openInEditor)
	{
	    this.openInEditor = openInEditor;
	}
	  
	public void setFileName(String file)
	{
		// The file holding the member is the common object name, so getFileName returns the
		// wizard's final object name.
		super.setObjectName(file);
	}

	public void setIsSourceFile(boolean isSrcFile)
	{
		inpIsSrcFile = isSrcFile;
	}
	
	public void setMemberName(String mbr)
	{
		inpMbrName = mbr;
	}
	
	public void setMemberType(String mbrtype)
	{
		inpMbrType = mbrtype;
	}
	
	public void setMemberText(String mbrtext)
	{
		super.setObjectText(mbrtext);
	}
	
	protected void postProcessWizard(IWizard wizard)
	{
		super.postProcessWizard(wizard);
		
		// The cast holds because createNewObjectWizard always builds a NewQSYSMemberWizard.
		NewQSYSMemberWizard wiz = (NewQSYSMemberWizard)wizard;

		outMbrName = wiz.getMemberName();
		outMbrType = wiz.getMemberType();
	}
	
	public String getMemberText()
	{
		return super.getObjectText();
	}
	
	public String getMemberType()
	{
		return outMbrType;
	}
	
	public String getMemberName()
	{
		return outMbrName;
	}
	
	public String getFileName()
	{
		return super.getObjectName();
	}

}
