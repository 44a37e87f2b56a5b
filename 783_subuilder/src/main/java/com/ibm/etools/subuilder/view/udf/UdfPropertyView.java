/*
 * Links the four UDF property pages to a UdfPropertyViewAssist built around one RLUDF. The
 * constructor creates the assist with this view as its owner, then marks the initial data as
 * loaded and the data as unchanged. Pages are attached afterwards through the setXxxPage methods.
 * The IUdfPropertyView getters hand the pages back as panel interfaces, and any page not yet
 * attached comes back as null.
 */
package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfNamePanel;
import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel;
import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfParametersPanel;
import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfPropertyView;
import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfReturnTypePanel;
import com.ibm.db2.tools.dev.dc.cm.view.udf.UdfPropertyViewAssist;
import com.ibm.etools.rlogic.RLUDF;

public class UdfPropertyView implements IUdfPropertyView {

	protected UdfNamePage namePage;
	protected UdfParametersPage parametersPage;
	protected UdfReturnTypePage returnTypePage;
	protected UdfOptionsPage optionsPage;
	protected UdfPropertyViewAssist propViewAssist;
	
	/**
	 * Starts true and is not changed in this class, so isCancelled reports true.
	 */
	protected boolean cancelled = true;
	protected int listenerFlags = 0;
	
	public UdfPropertyView(RLUDF theRLUDF, boolean loadInitData){
		propViewAssist = new UdfPropertyViewAssist(false, theRLUDF, loadInitData, null, this);
		// Passes true, so right after construction the assist records its initial data as loaded
		// and unchanged.
		setInitialData(propViewAssist.getTheUDF(), true);
			
	}
	
	protected void setInitialData(RLUDF udf, boolean status){
		// Clearing the changed flag here means that only later edits count as changes.
		propViewAssist.setInitDataLoaded(status);
		propViewAssist.setHasChanged(false);
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfPropertyView#nameSchemaChanged(java.lang.Object[])
	 */
	public int nameSchemaChanged(Object[] o) {
		return 0;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfPropertyView#getJarClasspath()
	 */
	public String getJarClasspath() {
		String classpath = "";
		return classpath;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfPropertyView#invalidPrecompileOptsMsg(java.lang.String[], char[])
	 */
	public void invalidPrecompileOptsMsg(String[] badOpts, char[] badChars) {

	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfPropertyView#isCancelled()
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfPropertyView#getNamePanel()
	 */
	public IUdfNamePanel getNamePanel() {
		// Returns null until setNamePage has been called; the same holds for the other page
		// getters.
		return namePage;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfPropertyView#getParametersPanel()
	 */
	public IUdfParametersPanel getParametersPanel() {
		return parametersPage;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfPropertyView#getReturnTypePanel()
	 */
	public IUdfReturnTypePanel getReturnTypePanel() {
		return returnTypePage;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfPropertyView#getOptionsPanel()
	 */
	public IUdfOptionsPanel getOptionsPanel() {
		return optionsPage;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfPropertyView#isRenameButtonSelected()
	 */
	public boolean isRenameButtonSelected() {
		boolean renameSelected = false;
		return renameSelected;
	}


	public void setNamePage(UdfNamePage page) {
		this.namePage = page;
	}

	public void setParametersPage(UdfParametersPage page) {
		this.parametersPage = page;
	}

	public void setOptionsPage(UdfOptionsPage page) {
		this.optionsPage = page;
	}

	public void setReturnTypePage(UdfReturnTypePage page) {
		this.returnTypePage = page;
	}
	
	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfPropertyView#getPropertyViewAssist()
	 */
	public UdfPropertyViewAssist getPropertyViewAssist() {
		// The same assist is created once in the constructor and kept for the life of this view.
		return propViewAssist;
	}
	
	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfPropertyView#getDataObject()
	 */
	public Object getDataObject(){
		// Delegates to the assist, so the result is whatever function the assist currently holds.
		return propViewAssist.getTheUDF();
	}

}
