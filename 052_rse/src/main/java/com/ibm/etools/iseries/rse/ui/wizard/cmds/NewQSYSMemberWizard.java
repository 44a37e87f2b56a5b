package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiAbsoluteName;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;

/**
 * New member wizard. Creates a member in a file, and optionally opens it in an editor.
 */
public class NewQSYSMemberWizard extends AbstractNewQSYSObjectWizard
{

	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003."; //$NON-NLS-1$

	private String outMbrName;
	private String outMbrType;

	private boolean openInEditor;

	public NewQSYSMemberWizard()
	{
		// The no-arg form passes a null connection, so the wizard starts without a host;
		// fromFileNew marks it as launched from the File > New path.
		this(null);
		fromFileNew = true;
	}

	public NewQSYSMemberWizard(IBMiConnection conn400)
	{
		super(conn400, IBMiUIResources.RESID_ADDPFM_TITLE, IBMiUIResources.RESID_ADDPFM_TITLE, IIBMiConstants.ICON_SYSTEM_NEWMEMBER_ID, false);
		// The main page records this before its prompts exist, so the file prompt is filtered to
		// source files, and openInEditor defaults to true here.
		setIsSourceFile(true);
	}

	/**
	 * Allows user to pre-set the default file name input.
	 */
	public void setFileName(String file)
	{
		super.setObjectName(file);
	}

	/**
	 * Allows user to pre-set that the input file object is a source file, instead of a physical file or label file.
	 */
	public void setIsSourceFile(boolean isSrcFile)
	{
		((NewQSYSMemberWizardMainPage) mainPage).setIsSourceFile(isSrcFile);
		// Selecting source files also turns on opening in an editor, so call setOpenInEditor after
		// this to override that default.
		openInEditor = isSrcFile;
	}

	/**
	 * Allows user to say whether the new member must be opened in an editor upon creation success. Defaults to true if source file type is set and not otherwise.
	 */
	public void setOpenInEditor(boolean openInEditor)
	{
		this.openInEditor = openInEditor;
	}

	/**
	 * Allows user to pre-set default member name input
	 */
	public void setMemberName(String mbr)
	{
		((NewQSYSMemberWizardMainPage) mainPage).setMemberName(mbr);
	}

	/**
	 * Allows user to pre-set default source type input
	 */
	public void setMemberType(String mbrtype)
	{
		((NewQSYSMemberWizardMainPage) mainPage).setMemberType(mbrtype);
	}

	/**
	 * Allows user to pre-set default member text input
	 */
	public void setMemberText(String mbrtext)
	{
		super.setObjectText(mbrtext);
	}

	/**
	 * Query method, to return the source file the user selected
	 */
	public String getFileName()
	{
		return super.getObjectName();
	}

	/**
	 * Query method, to return the user's chosen member name.
	 */
	public String getMemberName()
	{
		// Stays null until doPerformFinish runs, so read it only after the wizard has finished.
		return outMbrName;
	}

	/**
	 * Query method. for source files, returns the chosen member type
	 */
	public String getMemberType()
	{
		return outMbrType;
	}

	/**
	 * Query method, to return the member text entered
	 */
	public String getMemberText()
	{
		return super.getObjectText();
	}

	/**
	 * Hook for the instantiation of the main wizard page
	 */
	protected AbstractNewQSYSObjectWizardMainPage createMainPage()
	{
		return new NewQSYSMemberWizardMainPage(this, getHost());
	}

	/**
	 * Hook for the instantiation of the advanced wizard page
	 */
	protected AbstractNewQSYSObjectWizardAdvPage createAdvancedPage()
	{
		// A null advanced page means this wizard shows no advanced page for members.
		return null; // none for members
	}

	/**
	 * Hook for the instantiation of the options wizard page
	 */
	protected NewQSYSObjectWizardOptionsPage createOptionsPage()
	{
		NewQSYSObjectWizardOptionsPage optsPage = new NewQSYSObjectWizardOptionsPage(this, getHost(), "NewQSYSMbrOptsPage", IBMiUIResources.RESID_ADDPFM_PAGE1_TITLE); //$NON-NLS-1$
		return optsPage;
	}

	/**
	 * Hooks for the client wizard, to return a constant designating the type of i series object
	 */
	protected String getObjectType()
	{
		// Members are not standalone objects, so no object type constant applies here.
		return null;
	}

	/**
	 * Hooks for the client wizard, to return a fully qualified absolute name of the object just created, using the attributes of the page.
	 * This assumes creating in a library
	 */
	protected String getAbsoluteName()
	{
		// Builds LIB/FILE(MBR), for example MYLIB/QRPGSRC(HELLO).
		return mainPage.getLibraryName() + "/" + mainPage.getObjectName() + "(" + ((NewQSYSMemberWizardMainPage) mainPage).getMemberName() + ")";
	}

	/**
	 * Hooks for the client wizard, to return a fully qualified absolute name of the object just created, using the attributes of the page. For
	 * filter testing purposes, so NO MIXED CASE EVER!
	 */
	protected String getAbsoluteNameForFilterTesting()
	{
		// Adds the member type to the name used for filter matching, for example
		// MYLIB/QRPGSRC(HELLO) MBRTYPE(RPGLE).
		return mainPage.getLibraryName() + "/" + mainPage.getObjectName() + "(" + ((NewQSYSMemberWizardMainPage) mainPage).getMemberName() + ")"
				+ " MBRTYPE("+((NewQSYSMemberWizardMainPage) mainPage).getMemberType()+")";
	}

	/**
	 * Hooks for the client wizard, to return a fully qualified absolute name of the parent of the object just created, using the attributes of
	 * the page. This assumes creating in a library
	 */
	protected String getAbsoluteParentName()
	{
		// The parent of a member is the file, so it is named as a *FILE object on this host.
		return IBMiAbsoluteName.getAbsoluteObjectName(mainPage.getLibraryName(), mainPage.getObjectName(), "*FILE", getHost().getHostName()); //$NON-NLS-1$
	}

	/**
	 * Hook invoked when wizard finished, to create the object. For most objects, this involves a CL command to create it.
	 */
	protected boolean doPerformFinish(String cmdString) throws Exception
	{
		boolean ok = true;
		// Copy the page's values now, once finish validation has stored them, so the getters stay
		// valid after the pages are gone.
		outMbrName = ((NewQSYSMemberWizardMainPage) mainPage).getMemberName();
		outMbrType = ((NewQSYSMemberWizardMainPage) mainPage).getMemberType();
		newObjNameType = mainPage.getLibraryName() + "/" + mainPage.getObjectName() + "(" + outMbrName + ")";
		QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(getShell(), true, true);
		cmdHandler.setCommandSubSystem(conn400.getCommandSubSystem());
		int retCode = cmdHandler.crtRemoteObject(getInputObject(), getAbsoluteParentName(), getCurrentTreeView(), newObjNameType, cmdString);
		// A positive code carries a system message worth showing, while a negative code fails with
		// no dialog; both stop the editor from opening.
		if (retCode != 0)
		{
			if (retCode > 0)
				cmdHandler.getReturnMsg().displaySystemMessage(getShell());
			ok = false;
		}
		if (ok && openInEditor)
		{
			try
			{
				// Look up the member again after creation so the editor opens the object that now
				// exists on the system.
				IQSYSMember mbrObject = conn400.getMember(getLibraryName(), getObjectName(), getMemberName(), null);
				if (mbrObject != null)
				{
					QSYSEditableRemoteSourceFileMember editableMbr = new QSYSEditableRemoteSourceFileMember(mbrObject);
					editableMbr.open(getShell()); // invoke open on it directly
				}
			}
			catch (SystemMessageException msgExc)
			{
				// Open failures are reported here but do not change the result, because the member
				// was already created.
				SystemMessageDialog.displayErrorMessage(getShell(), msgExc.getSystemMessage());
			}
			catch (Exception exc)
			{
				SystemMessageDialog.displayExceptionMessage(getShell(), exc);
			}
		}
		return ok;

	}

}
