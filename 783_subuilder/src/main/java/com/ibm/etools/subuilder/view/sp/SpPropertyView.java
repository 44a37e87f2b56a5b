/*
 * Gathers the five stored procedure property pages behind the ISpPropertyView interface. The
 * SpPropertyViewAssist built in the constructor owns the procedure object that the other methods
 * read. Pages are supplied later through the set methods, and each panel getter returns null until
 * its setter has run. Several interface methods answer with fixed values, and getSpecificNames
 * lists the specific names of sibling routines in the procedure's schema.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpBuildOptionsPanel;
import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpFilesPanel;
import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpNamePanel;
import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpOptionsPanel;
import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpParametersPanel;
import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpPropertyView;
import com.ibm.db2.tools.dev.dc.cm.view.sp.SpPropertyViewAssist;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;

import java.util.Iterator;
import java.util.Vector;

public class SpPropertyView implements ISpPropertyView{

	protected SpNamePage namePage;
	protected SpParametersPage parametersPage;
	protected SpFilesPage filesPage;
	protected SpOptionsPage optionsPage;
	protected SpBuildOptionsPage buildPage;
	protected SpPropertyViewAssist propViewAssist;

	public SpPropertyView(RLStoredProcedure rlSP, boolean viewOnly) {
		// The assist gets this view as a back reference. From here on, the procedure is always
		// read through the assist's getTheSP.
		propViewAssist = new SpPropertyViewAssist(false, rlSP, viewOnly, null, this);
		setInitialData(propViewAssist.getTheSP(), true);
	}

	/**
	 * Marks the initial data as loaded and clears the change flag, so a freshly opened view starts
	 * out unmodified.
	 */
	protected void setInitialData(RLStoredProcedure rlSP, boolean loadOK) {

		propViewAssist.setInitDataLoaded(loadOK);

		propViewAssist.setHasChanged(false);
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.sp.ISpPropertyView#invalidPrecompileOptsMsg(java.lang.String[], char[])
	 */
	public void invalidPrecompileOptsMsg(String[] badLevelOpts, char[] badLevels) {
	}
	
	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.sp.ISpPropertyView#getJarClasspath()
	 */
	public String getJarClasspath() {
		// Always an empty classpath.
		return "";
	}
	
	
	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.sp.ISpPropertyView#nameSchemaChanged(java.lang.Object[])
	 */
	public int nameSchemaChanged(Object[] objs) {
		// Always reports 0, whatever objects are passed.
		return 0;
	}
	
	
	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.sp.ISpPropertyView#showErrorMsg(java.lang.String, java.lang.String, int)
	 */
	public void showErrorMsg(String errorFile, String msg, int modelAdapterType) {
	}
	
	public ISpNamePanel getNamePanel() {
		return namePage;
	}

	/**
	 * Returns null until setParametersPage has been called.
	 */
	public ISpParametersPanel getParametersPanel() {
		return parametersPage;
	}

	public ISpFilesPanel getFilesPanel() {
		return filesPage;
	}

	public ISpOptionsPanel getOptionsPanel() {
		return optionsPage;
	}

	public ISpBuildOptionsPanel getBuildOptionsPanel() {
		return buildPage;
	}
	
	public boolean isRenameButtonSelected() {
		return false;
	}
	
	public void setNamePage(SpNamePage namePage) {
	    this.namePage = namePage; 
	}

	public void setParametersPage(SpParametersPage parametersPage) {
	    this.parametersPage = parametersPage; 
	}
	
	public void setFilesPage(SpFilesPage filesPage) {
	    this.filesPage = filesPage; 
	}

	public void setOptionsPage(SpOptionsPage optionsPage) {
	    this.optionsPage = optionsPage; 
	}

	public void setBuildOptionsPage(SpBuildOptionsPage buildPage) {
	    this.buildPage = buildPage; 
	}

	public Object getDataObject() {
		return propViewAssist.getTheSP();
	}
	
	public SpPropertyViewAssist getPropertyViewAssist() {
		return propViewAssist;
	}
	
	/**
	 * Collects the non-null specific names of the other routines in the procedure's schema. For
	 * example, routines P (this procedure), A with "A1" and B with null yield just ["A1"]. A null
	 * schema gives an empty Vector, and duplicate names are kept.
	 */
	public Vector getSpecificNames() {
		
		Vector names = new Vector();
		
	 	// Get access to the owning schema so we can traverse its routines
	 	RDBSchema schema = ((RLRoutine) propViewAssist.getTheSP()).getSchema();
	 	
	 	if (schema != null) {
			// Traverse the routines of the schema
			for (Iterator i = schema.getRoutines().iterator(); i.hasNext();) {

				RLRoutine routine = (RLRoutine) i.next();
				// The procedure itself is excluded through equals, and routines without a specific
				// name are skipped.
				if (!routine.equals(propViewAssist.getTheSP()) && routine.getSpecificName() != null)
					names.addElement(routine.getSpecificName());
			}
		}
		return names;
	}

}
