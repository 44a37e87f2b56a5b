package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.QSYSViewHelpers;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;

import java.util.Vector;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.core.filters.ISystemFilterPoolManager;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.ui.view.ISystemTree;

/**
 * Wizard that builds and runs a CRTLIB command, then shows the new library either through a
 * resource-change event or through a "new library" filter in the default filter pool.
 */
public class NewQSYSLibraryWizard extends AbstractNewQSYSObjectWizard
{

	private static final int MIN_HEIGHT = 75;
	// -------------------------------------------
	// Constructors...
	// -------------------------------------------

	/**
	 * Constructor used when the wizard is started without a connection.
	 */
	public NewQSYSLibraryWizard()
	{
		this(null);
		// Set after this(null) so only the no-connection path marks the wizard as started from the
		// File > New flow.
		fromFileNew=true;
		
	}

	/**
	 * Constructor when we have the connection
	 * @param connection The connection on which the library is to be created.
	 */
	public NewQSYSLibraryWizard(
			IBMiConnection connection)
	{
		super(
				connection, 
				IBMiUIResources.RESID_CRTLIB_TITLE, 
				IBMiUIResources.RESID_CRTLIB_TITLE, 
				IIBMiConstants.ICON_SYSTEM_NEWLIBRARY_ID, 
				false);
		
		// Page 0 gets a minimum height of 75 so the short main page is not collapsed.
		super.setMinimumPageSize(0, MIN_HEIGHT);
	}

	@Override
	public void setLibraryName(String lib) {
		mainPage.setLibraryName(lib);
	}
	
	public void setLibraryType(String libtype) {
		((NewQSYSLibraryWizardMainPage)mainPage).setLibraryType(libtype);
	}
	
	public void setLibraryText(String libtext) {
		mainPage.setObjectText(libtext);
	}
	
	public String getLibraryText() {
		return mainPage.getObjectText();
	}
	
	public String getLibraryType() {
		return ((NewQSYSLibraryWizardMainPage)mainPage).getLibraryType();
	}

	/**
	 * Called by base class when user hits Finish button.
	 * Runs the create command and updates the views with the new library.
	 */
	@Override
	protected boolean doPerformFinish(String cmdString) throws Exception
	{
		// extract user parms
		boolean ok = true;
		// Captured before the command runs so the same name is used for the create call, the view
		// refresh and the filter name.
		newObjNameType = mainPage.getLibraryName();
		ISystemFilter newLibFilter = null;
		// extract GUI parms
		ISystemTree currentTree = getCurrentTreeView();
		Object inpObj = getInputObject();
		// When a filter is selected the command handler refreshes the tree and table itself;
		// otherwise this method updates the views below.
		boolean updateTreeView = filterSelected;
		boolean updateTableView = filterSelected;
		// run command...
		QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(getShell(), updateTreeView, updateTableView);
		cmdHandler.setCommandSubSystem(conn400.getCommandSubSystem());
		// A zero return code means success, a positive one carries a system message to show, and a
		// negative one fails without a message.
		int retCode = cmdHandler.crtRemoteObject(inpObj, getAbsoluteParentName(), currentTree, newObjNameType, cmdString);
		// after run command...
		if (retCode != 0)
		{
			if (retCode > 0)
				cmdHandler.getReturnMsg().displaySystemMessage(getShell());
			ok = false;
		} else if (!filterSelected)
		{
			  // Only reached on success when no filter was selected, so the views would not pick
			  // up the new library on their own.
			  SubSystem fileSS = getFileSubSystem();
			  // use RSE to update view...
			  ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			  // 1: resource added
			  sr.fireRemoteResourceChangeEvent(1, newObjNameType, inpObj, fileSS, null, getViewer());
			  // In the RSE system view the new library is selected and revealed directly; any
			  // other tree, or none, gets a filter instead.
			  if (currentTree instanceof SystemView)
			  {
			      QSYSViewHelpers.selectAndReveal((SystemView)currentTree, conn400, newObjNameType);
			  }
			  else
			  {
			  String newFilterName = NLS.bind(IBMiUIResources.RESID_DEFAULT_FILTER_NEWLIBRARY, newObjNameType);
			  ISubSystemConfiguration fileSSF = fileSS.getSubSystemConfiguration();
			  ISystemFilterPool dftPool = fileSSF.getDefaultSystemFilterPool(fileSS);
			  // trying to force events to fire properly
			  if (currentTree != null)
			  {			  
				  // An input SubSystem with nothing expanded gets event type 93 fired at the tree
				  // before the filter is created, so the later filter creation shows up in it.
				  if ((inpObj instanceof SubSystem) && // not expanded
				      !currentTree.areAnySelectedItemsExpanded())
				  {
					  sr.fireEvent((ISystemResourceChangeListener)currentTree,
					     new SystemResourceChangeEvent("dummy", 93, null));
				  }
			  }
			  // The filter name comes from the library name, so creating the same library again
			  // reuses the filter it already has instead of adding a duplicate.
			  newLibFilter = dftPool.getSystemFilter(newFilterName); // check for pre-existence
			  if (newLibFilter == null)
			  {
				  ISystemFilterPoolManager dftPoolMgr = fileSS.getFilterPoolReferenceManager().getDefaultSystemFilterPoolManager();
				  Vector<String> filterStrings = new Vector<>();
				  filterStrings.add(new ISeriesLibraryFilterString(newObjNameType).toString());
				  newLibFilter = dftPoolMgr.createSystemFilter(dftPool, newFilterName, filterStrings, "Library");
			  }
			  }
		}
		return ok;
	}

	protected SubSystem getFileSubSystem() {
		return conn400.getQSYSObjectSubSystem();
	}
	
    // ------------------------------------------------------------------
	// wizard page creation
	// ------------------------------------------------------------------
    /**
     * All wizards must provide the main page
     */
    @Override
    protected AbstractNewQSYSObjectWizardMainPage createMainPage()
    {
        return new NewQSYSLibraryWizardMainPage(this,getHost());
    }

    /**
     * Override of parent
     * Creates the advanced prompt page.
     */
    @Override
    protected AbstractNewQSYSObjectWizardAdvPage createAdvancedPage()
    {
        return new NewQSYSLibraryWizardAdvPage(this,getHost());
    }

    @Override
    protected NewQSYSObjectWizardOptionsPage createOptionsPage()
    {
        NewQSYSObjectWizardOptionsPage optsPage = new NewQSYSObjectWizardOptionsPage(this,getHost(),"NewQSYSLibOptsPage",IBMiUIResources.RESID_CRTLIB_PAGE1_TITLE);
        return optsPage;
    }

    // ------------------------------------------------------------------
    // methods which must be defined for other sub-classes in this stuff
    // ------------------------------------------------------------------
    
    /**
     * Override of parent. We must provide the object type e.g. *PGM.
     */
    @Override
    protected String getObjectType()
    {
    	// Object type passed to the base wizard; libraries are always *LIB objects.
    	return "*LIB";
    }

    /**
     * Returns object name
     */
    @Override
    protected String getAbsoluteName()
    {
        return mainPage.getLibraryName();
    }

    /**
     * Returns object libname
     */
    @Override
    protected String getAbsoluteParentName()
    {
        // Libraries are always created in QSYS, so the parent name is fixed.
        return "QSYS";
    }
    
    
}
