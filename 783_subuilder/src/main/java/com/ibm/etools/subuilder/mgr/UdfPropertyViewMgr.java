package com.ibm.etools.subuilder.mgr;

import com.ibm.db2.tools.dev.dc.cm.view.udf.UdfPropertyViewAssist;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.view.udf.UdfNamePage;
import com.ibm.etools.subuilder.view.udf.UdfOptionsPage;
import com.ibm.etools.subuilder.view.udf.UdfParametersPage;
import com.ibm.etools.subuilder.view.udf.UdfPropertyView;
import com.ibm.etools.subuilder.view.udf.UdfReturnTypePage;

/**
 * This class manages property view related issues for SubBuilder.
 * 
 *
 */
public class UdfPropertyViewMgr {

	/**
	 * One shared instance keeps a single property view, tied to the last udf set.
	 */
	protected static UdfPropertyViewMgr myself = null;
	/**
	 * Replaced whenever a page for another udf comes in, which drops pages set earlier.
	 */
	protected UdfPropertyView udfPropertyView = null;
	/**
	 * Compared by reference; a different object always makes a new view.
	 */
	protected RLUDF udf = null;
	
	/**
	 * Creates an instance of this manager.
	 */
	protected UdfPropertyViewMgr() {
	}

	/**
	 * Returns the singleton instance of this manager.
	 */
	public static synchronized UdfPropertyViewMgr getInstance() {
		// Guarded by the class lock, so only one instance is ever made.
		if (myself == null)
			myself = new UdfPropertyViewMgr();
		return myself;
	}	
	
	/**
	 * Make a udf name page the current page.
	 * 
	 * @param udfNamePage the given udf name page
	 */
	public void setUDFNamePage(UdfNamePage udfNamePage) {
		// Every setter uses the same rule: a different udf starts a new view before the page is
		// attached.
		RLUDF uDF = udfNamePage.getRlUDF();
		//if there's no property view for this udf, create one and save the parameter
		if (udf == null || udf != uDF) {
			udf = uDF;
			// Built after udf is set, so the view always matches the stored udf.
			udfPropertyView = new UdfPropertyView(udf, true);
		}
		udfPropertyView.setNamePage(udfNamePage);
	}

	/**
	 * Make a udf parameters page the current page.
	 * 
	 * @param udfParametersPage the given udf parameters page
	 */
	public void setUDFParametersPage(UdfParametersPage udfParametersPage) {
		// Same rule as setUDFNamePage, for the parameters page.
		RLUDF uDF = udfParametersPage.getRlUDF();
		//if there's no property view for this udf, create one and save the parameter
		if (udf == null || udf != uDF) {
			udf = uDF;
			udfPropertyView = new UdfPropertyView(udf, true);
		}
		udfPropertyView.setParametersPage(udfParametersPage);
	}
	
	/**
	 * Make a udf options page the current page.
	 * 
	 * @param udfOptionsPage the given udf options page
	 */
	public void setUDFOptionsPage(UdfOptionsPage udfOptionsPage) {
		// Same rule as setUDFNamePage, for the options page.
		RLUDF uDF = udfOptionsPage.getRlUDF();
		//if there's no property view for this udf, create one and save the parameter
		if (udf == null || udf != uDF) {
			udf = uDF;
			udfPropertyView = new UdfPropertyView(udf, true);
		}
		udfPropertyView.setOptionsPage(udfOptionsPage);
	}

	/**
	 * Make a udf return type page the current page.
	 * 
	 * @param udfReturnTypePage the given udf return type page
	 */
	public void setUDFReturnTypePage(UdfReturnTypePage udfReturnTypePage) {
		// Same rule as setUDFNamePage, for the return type page.
		RLUDF uDF = udfReturnTypePage.getRlUDF();
		//if there's no property view for this udf, create one and save the parameter
		if (udf == null || udf != uDF) {
			udf = uDF;
			udfPropertyView = new UdfPropertyView(udf, true);
		}
		udfPropertyView.setReturnTypePage(udfReturnTypePage);
	}
	
	/**
	 * This method will return the operating system that the udf is for.
	 * @return the operating system that the udf is for, or -1 if
	 *         there is no property view
	 */
	public int getOs(){
		// Returns -1 while no page has been set or the view has no assist.
		if(getPropertyViewAssist() != null){
			return udfPropertyView.getPropertyViewAssist().getOs();
		}
		return -1;
	}
	
	/**
	 * Determines the if UNO V8 or other
	 * @return boolean
	 */
	public boolean isUNOV8(){
		// False both when there is no view and when the assist says it is not UNO V8.
		UdfPropertyViewAssist udfPropertyViewAssist = 
			getPropertyViewAssist(); 
		if(udfPropertyViewAssist != null){
			return udfPropertyViewAssist.isUNOV8();
		}
		return false;
	}
	
	/**
	 * This method will return the UdfPropertyViewAssist class for this manager. 
	 */
	public UdfPropertyViewAssist getPropertyViewAssist()
	{
		// Null until a page setter has run.
		if(udfPropertyView != null)
			return udfPropertyView.getPropertyViewAssist();
		else
			return null;
	}
}
