package com.ibm.etools.subuilder.mgr;

import com.ibm.db2.tools.dev.dc.cm.view.sp.SpPropertyViewAssist;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.subuilder.view.sp.SpBuildOptionsPage;
import com.ibm.etools.subuilder.view.sp.SpFilesPage;
import com.ibm.etools.subuilder.view.sp.SpNamePage;
import com.ibm.etools.subuilder.view.sp.SpOptionsPage;
import com.ibm.etools.subuilder.view.sp.SpParametersPage;
import com.ibm.etools.subuilder.view.sp.SpPropertyView;

/**
 * This class manages property view related issues for SubBuilder.
 * 
 *
 */
public class SpPropertyViewMgr {

	/**
	 * One shared instance keeps a single property view, tied to the procedure last set.
	 */
	protected static SpPropertyViewMgr myself = null;
	/**
	 * Replaced whenever a page for another procedure comes in; pages set on the old view are lost.
	 */
	protected SpPropertyView spPropertyView = null;
	/**
	 * Compared by reference; an equal but different object still makes a new view.
	 */
	protected RLStoredProcedure sp = null;
	
	/**
	 * Creates an instance of this manager.
	 */
	protected SpPropertyViewMgr() {
	}

	/**
	 * Returns the singleton instance of this manager.
	 */
	public static synchronized SpPropertyViewMgr getInstance() {
		// Guarded by the class lock, so only one instance is ever made.
		if (myself == null)
			myself = new SpPropertyViewMgr();
		return myself;
	}	
	
	/**
	 * Make a stored procedure name page the current page.
	 * 
	 * @param spNamePage the given stored procedure name page
	 */
	public void setSPNamePage(SpNamePage spNamePage) {
		// Every setter uses the same rule: a different procedure starts a new view before the page
		// is attached.
		RLStoredProcedure sPro = spNamePage.getRlSP();
		//if there's no property view for this sp, create one and save the parameter
		if (sp == null || sp != sPro) {
			// The procedure is set before the view is built, so the two always match.
			sp = sPro;
			spPropertyView = new SpPropertyView(sp, true);
		}
		// Attached after the view may be replaced, so the page always goes to the view for its own
		// procedure.
		spPropertyView.setNamePage(spNamePage);
	}

	/**
	 * Make a stored procedure parameters page the current 
	 * page.
	 * 
	 * @param spParametersPage the given stored procedure parameters page
	 */
	public void setSPParametersPage(SpParametersPage spParametersPage) {
		// Same rule as setSPNamePage, for the parameters page.
		RLStoredProcedure sPro = spParametersPage.getRlSP();
		//if there's no property view for this sp, create one and save the parameter
		if (sp == null || sp != sPro) {
			sp = sPro;
			spPropertyView = new SpPropertyView(sp, true);
		}
		spPropertyView.setParametersPage(spParametersPage);
	}
	
	/**
	 * Make a stored procedure options page the current page.
	 * 
	 * @param spOptionsPage the given stored procedure options page
	 */
	public void setSPOptionsPage(SpOptionsPage spOptionsPage) {
		// Same rule as setSPNamePage, for the options page.
		RLStoredProcedure sPro = spOptionsPage.getRlSP();
		//if there's no property view for this sp, create one and save the parameter
		if (sp == null || sp != sPro) {
			sp = sPro;
			spPropertyView = new SpPropertyView(sp, true);
		}
		spPropertyView.setOptionsPage(spOptionsPage);		
	}

	/**
	 * Make a stored procedure files page the current page.
	 * 
	 * @param spFilesPage the given stored procedure files page
	 */
	public void setSPFilesPage(SpFilesPage spFilesPage) {
		// Same rule as setSPNamePage, for the files page.
		RLStoredProcedure sPro = spFilesPage.getRlSP();
		//if there's no property view for this sp, create one and save the parameter
		if (sp == null || sp != sPro) {
			sp = sPro;
			spPropertyView = new SpPropertyView(sp, true);
		}
		spPropertyView.setFilesPage(spFilesPage);
	}

	/**
	 * Make a stored procedure build options page the current page.
	 * 
	 * @param buildOptionsPage the given stored procedure build options page
	 */
	public void setSPBuildOptionsPage(SpBuildOptionsPage buildOptionsPage) {
		// Same rule as setSPNamePage, for the build options page.
		RLStoredProcedure sPro = buildOptionsPage.getRlSP();
		//if there's no property view for this sp, create one and save the parameter
		if (sp == null || sp != sPro) {
			sp = sPro;
			spPropertyView = new SpPropertyView(sp, true);
		}		
		spPropertyView.setBuildOptionsPage(buildOptionsPage);
	}
	/**
	 * This method will return the operating system that the stored procedure is for.
	 * @return the operating system that the stored procedure is for, or -1 if
	 *         there is no property view
	 */
	public int getOs(){
		// Returns -1 while no page has been set or the view has no assist.
		if(getPropertyViewAssist() != null){
			return spPropertyView.getPropertyViewAssist().getOs();
		}
		return -1;
	}
	
	/**
	 * Determines the if UNO V8 or other
	 * @return boolean
	 */
	public boolean isUNOV8(){
		// False both when there is no view and when the assist says it is not UNO V8.
		SpPropertyViewAssist spPropertyViewAssist = 
			getPropertyViewAssist(); 
		if(spPropertyViewAssist != null){
			return spPropertyViewAssist.isUNOV8();
		}
		return false;
	}
	
	/**
	 * This method will return the SpPropertyViewAssist class for this manager. 
	 */
	public SpPropertyViewAssist getPropertyViewAssist()
	{
		// Null until a page setter has run.
		if(spPropertyView != null)
			return spPropertyView.getPropertyViewAssist();
		else
			return null;
	}
}
