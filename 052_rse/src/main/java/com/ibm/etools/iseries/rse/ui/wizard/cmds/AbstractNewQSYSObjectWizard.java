package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.ui.view.SystemPerspectiveHelpers;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemTree;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.rse.ui.wizards.AbstractSystemWizard;
import org.eclipse.ui.INewWizard;

/**
 *
 * Abstract base class to create an object on the iSeries.
 *
 * The command is run through a QSYSNfsCommandHandler, which
 * also handles the pre- and post-create operations.
 */
public abstract class AbstractNewQSYSObjectWizard
	extends AbstractSystemWizard
	implements INewWizard
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$


	protected String cmdString;
	protected boolean filterSelected;
	protected IBMiConnection conn400;
	protected boolean fromFileNew;
	// may not be set, may be set to null
	protected AbstractNewQSYSObjectWizardMainPage mainPage;
	protected AbstractNewQSYSObjectWizardAdvPage advPage;
	protected NewQSYSObjectWizardOptionsPage optsPage;


	/**
	 * Constructor
	 */
	protected AbstractNewQSYSObjectWizard(IBMiConnection conn, String title, String message, String imageID, boolean newAction )
	{
		super(title, IBMiRSEPlugin.getDefault().getImageDescriptor(imageID));
		// Progress reporting is only turned on when a connection is known; a wizard built with a
		// null connection runs without a progress monitor.
		super.setNeedsProgressMonitor(conn!=null);
		this.conn400 = conn;
		this.fromFileNew= newAction;
		// The pages are created here in the constructor, so subclass createMainPage and
		// createAdvancedPage run before the subclass's own constructor body and must not rely on
		// its fields.
		mainPage = createMainPage();
		advPage = createAdvancedPage();
	}

	/**
	 * Prefers the wizard's own viewer; falls back to the RSE view only when there is no viewer and
	 * the RSE perspective is active, otherwise returns null.
	 */
	protected ISystemTree getCurrentTreeView() {
		Viewer v = getViewer();
		if (v instanceof ISystemTree) return (ISystemTree)v;
		else if ((v == null) && SystemPerspectiveHelpers.isRSEPerspectiveActive())
			return SystemPerspectiveHelpers.findRSEView();
		else return null;
	}

	/**
	Add the required pages: the main page, the advanced page if there is one,
	and the options page when started from File->New outside the RSE perspective.
	*/
	public void addPages() {
		// Recorded at page-adding time; it later chooses which filter check runs at Finish and
		// whether container prompts are disabled.
		filterSelected = (getInputObject() instanceof SystemFilterReference);
		try {
			addPage(mainPage);
			if (advPage!=null)
				addPage(advPage);
			boolean enableOpenRSE = SystemPerspectiveHelpers.isRSEPerspectiveActive();
			// The options page is only created when the wizard came from File->New and the RSE
			// perspective is not already active, so optsPage stays null in every other case.
			if (fromFileNew && !enableOpenRSE)
				optsPage = createOptionsPage();
			if (optsPage != null) {
				// If the RSE perspective is already active there is no need to offer opening it
				if (enableOpenRSE)
					optsPage.setEnableOpenRSE(false);
				else
					optsPage.setOpenRSE(true);
				addPage(optsPage);
			}
		} catch (Exception exc) {
			// A failure while adding pages is only logged, so the wizard may open with fewer pages
			// than expected.
			RSEUIPlugin.logError(getWindowTitle() + ": Error in createPages: ", exc); //$NON-NLS-1$
		}
	}

	protected IHost getHost() {
		// Returns null when the wizard has no connection yet.
		IHost conn= null;
		if (conn400!=null)
			conn = conn400.getHost();
		return conn;
	}

	/**
	Called when user presses Finish in the wizard.
	Validates all pages, checks the filter criteria and then runs the create command.
	*/
	public boolean performFinish() {
		boolean ok = true;

		// Pages are checked in order and the check stops at the first page that fails, so a later
		// page's performFinish does not run after an earlier one fails.
		if (mainPage.performFinish() &&
			(advPage == null || advPage.performFinish()) &&
			(optsPage == null || optsPage.performFinish())) { // make sure all pages were ok

			try {
			    //   If the user asked for it, open the RSE perspective and
			    //   expand the object subsystem of the connection.
			    if (!filterSelected && (optsPage!=null) && optsPage.openRSE())
			    {
                    SystemPerspectiveHelpers.openRSEPerspective();
					// Needs conn400 to be set; with no connection this throws and the catch below
					// turns it into a failed Finish.
					RSEUIPlugin.getTheSystemRegistryUI().expandSubSystem(conn400.getQSYSObjectSubSystem());
					// Cleared after the perspective has been opened so that a second Finish does
					// not try to open it again.
					optsPage.setOpenRSE(false);
					optsPage.setEnableOpenRSE(false);
			    }





				// get hidden command string
				cmdString = mainPage.getCommandString();

				// VALIDATE THAT THE NEW FILE SHOULD MEET CURRENT FILTER STRING!
				if (filterSelected)
				{
					// When a filter was selected the new name is tested against that filter;
					// otherwise it is tested against the container's expand-to filter. Returning
					// false keeps the wizard open without running the command.
					boolean meets = meetsFilterCriteria((SystemFilterReference)getInputObject(),getAbsoluteNameForFilterTesting());
					if (!meets)
						return false;
				}
				else
			    {
					boolean meets = meetsFilterCriteria(getInputObject(),getAbsoluteNameForFilterTesting());
					if (!meets)
						return false;
			    }


				// Copy the page outputs to the wizard
				this.outLibName = mainPage.getLibraryName();
				// These output values are captured before the command runs, so they are set even
				// when the create later fails.
				this.outObjName = mainPage.getObjectName();
				this.outObjText = mainPage.getObjectText();
				if (advPage!=null) {
				 this.outObjAut = advPage.getAuthority();
				}

                // Any exception from the command handler is caught below, logged together with the
                // command string, and reported as a failed Finish.
                ok = doPerformFinish(cmdString);
			} catch (Exception exc) {
				IBMiRSEPlugin.logError("Error running '"+cmdString+"'", exc); //$NON-NLS-1$ //$NON-NLS-2$
				ok = false;
			}
		}
		else {
			ok = false;
		}

		return ok;
	}

	protected String getAbsoluteName()
	{
	   // For example host "sys1", library MYLIB, object FOO and type *FILE give "sys1:MYLIB/FOO
	   // OBJTYPE(*FILE:*)".
	   return mainPage.getConnection().getHostName() + ":" + mainPage.getLibraryName() + "/" + mainPage.getObjectName() + " OBJTYPE(" + getObjectType() + ":*)";
	}

	protected String getAbsoluteNameForFilterTesting()
	{
	   return getAbsoluteName();
	}

	protected String getAbsoluteParentName()
	{
	   return mainPage.getLibraryName();
	}

	/**
	 * When selected from filter, called to ensure the entity to be created
	 * will be shown in the tree view or subsystem, based on the referenced filter.
	 */
	protected boolean meetsFilterCriteria(SystemFilterReference selectedFilterRef, String newAbsName)
	{
	   boolean meets = false;

	   // first test that the file name passes current filter's criteria
       ISubSystem parentSubSystem = selectedFilterRef.getSubSystem();
	   // Returns false only when the user declines the question; answering yes lets the create go
	   // ahead even though the object will not show under the filter.
	   meets = parentSubSystem.doesFilterMatch(selectedFilterRef.getReferencedFilter(),newAbsName);

	   if (!meets)
	   {
	     /* The new item does not match the filter string, so ask the user what to do */

         SystemMessage msg = new SimpleSystemMessage("RSEF1310", //$NON-NLS-1$
           IStatus.ERROR, IBMiUIResources.FILEMSG_CREATE_RESOURCE_NOTVISIBLE_DETAILS, IBMiUIResources.FILEMSG_CREATE_RESOURCE_NOTVISIBLE_DETAILS);

         SystemMessageDialog msgDlg = new SystemMessageDialog(getShell(),msg);
         if (msgDlg.openQuestionNoException()) // ask the user whether to create it anyway
            meets = true;
	   }

	   return meets;
	}
	protected boolean meetsFilterCriteria(Object selectedContainer, String newAbsName)
	{
	   // Defaults to true: with no SystemView, no expand-to filter or no remote adapter there is
	   // nothing to check against, so the create is allowed.
	   boolean meets = true;

	   Viewer v = getViewer();
	   if ((v!=null) && (v instanceof SystemView))
	   {
	     SystemView sv = (SystemView)v;
	     String expandToFilter = sv.getExpandToFilter(selectedContainer);
	     if (expandToFilter!=null)
		 {
	        ISystemRemoteElementAdapter rmtAdapter = SystemAdapterHelpers.getRemoteAdapter(selectedContainer);
	        if (rmtAdapter==null)
	          return true;
	        ISubSystem parentSubSystem = rmtAdapter.getSubSystem(selectedContainer);
	        meets = parentSubSystem.doesFilterStringMatch(expandToFilter,newAbsName,false);
	        if (!meets)
	        {
	          /* The new file does not match the selected container's filter string, so ask the user what to do */
              SystemMessage msg = new SimpleSystemMessage("RSEF1310", //$NON-NLS-1$
                IStatus.ERROR, IBMiUIResources.FILEMSG_CREATE_RESOURCE_NOTVISIBLE, IBMiUIResources.FILEMSG_CREATE_RESOURCE_NOTVISIBLE_DETAILS);
              // The 'Q' indicator makes the message a question, so the dialog offers a yes/no
              // choice.
              msg.setIndicator('Q');
              SystemMessageDialog msgDlg = new SystemMessageDialog(getShell(),msg);
              meets = msgDlg.openQuestionNoException(); // ask the user whether to create it anyway
	        }
	     }
	   }
	   return meets;
	}

	/**
	 * Actually run the command. Perform the finish. This is overridable so subclasses can do partial work.
	 */
	protected boolean doPerformFinish(String cmdString) throws Exception
	{
		boolean ok = true;
        // Unlike getAbsoluteName, this omits the host and the ":*" suffix, for example "MYLIB/FOO
        // OBJTYPE(*FILE)"; getCanonicalName returns this value.
        newObjNameType = mainPage.getLibraryName()+"/"+mainPage.getObjectName()+" OBJTYPE(" + getObjectType() + ")";
		QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(getShell(), true, true); // do both pre and post-create
		cmdHandler.setCommandSubSystem(conn400.getCommandSubSystem());
		int retCode = cmdHandler.crtRemoteObject(getInputObject(), getAbsoluteParentName(), getCurrentTreeView(), newObjNameType, cmdString);
		if (retCode != 0) {
	 		// A positive code has a return message to show, a negative one is a silent failure,
	 		// and zero is success.
	 		if (retCode > 0) { // a negative return code shows no message here
				cmdHandler.getReturnMsg().displaySystemMessage(getShell());
    		}
			ok = false;
     	}
		return ok;
	}

	protected AbstractNewQSYSObjectWizardMainPage getPage1()
	{
		return mainPage;
	}

	protected AbstractNewQSYSObjectWizardAdvPage getPage2()
	{
		return advPage;
	}

	protected boolean disableContainerPrompts()
	{
		return !filterSelected;
	}

	public void setConnection(IBMiConnection conn)
	{
		this.conn400 = conn;
		// conn must not be null here, since getHost is called on it before any check.
		mainPage.setConnection(conn.getHost());
		if (advPage!=null)
			advPage.setConnection(conn.getHost());
		if (optsPage!=null)
			optsPage.setConnection(conn.getHost());
	}
	public void setConnection(IHost conn)
	{
		// The pages receive the IHost itself while conn400 is looked up from it.
		this.conn400 = IBMiConnection.getConnection(conn);
		mainPage.setConnection(conn);
		if (advPage!=null)
			advPage.setConnection(conn);
		if (optsPage!=null)
			optsPage.setConnection(conn);
	}
	public void setLibraryName(String lib)
	{
		mainPage.setLibraryName(lib);
	}
	public void setObjectName(String file)
	{
		mainPage.setObjectName(file);
	}
	public void setObjectText(String text)
	{
		mainPage.setObjectText(text);
	}
	public void setAuthority(String aut)
	{
		if (advPage!=null)
		 advPage.setAuthority(aut);
	}

	protected String canonicalNewObjectName;
	protected String outLibName;
	protected String outObjName;
	protected String outObjText;
	protected String outObjAut;
    protected String newObjNameType;

	public String getLibraryName() { return outLibName; }
	public String getObjectName() { return outObjName; }
	public String getObjectText() { return outObjText; }
	public String getAuthority() { return outObjAut; }

	public String getCommandString() { return cmdString; }
	public String getCanonicalName() { return newObjNameType; }

	// object type used in the OBJTYPE parameter
	protected abstract String getObjectType();
	// create the main page of the wizard
	protected abstract AbstractNewQSYSObjectWizardMainPage createMainPage();
	/**
	 * create the advanced page of the wizard.  This will only
	 * be used if it is non-null.
	 */
	protected abstract AbstractNewQSYSObjectWizardAdvPage createAdvancedPage();
	// create the options page of the wizard
	protected abstract NewQSYSObjectWizardOptionsPage createOptionsPage();


}
