package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.model.ModelUtil;
import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpCreateName;
import com.ibm.db2.tools.dev.dc.cm.view.sp.SpCreateWizardAssist;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.PageStart;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;
import com.ibm.etools.subuilder.view.util.SQLStringInputValidator;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Name page of the stored procedure wizard. It collects the schema and procedure name and keeps
 * the "sSPName" detail of the assist in step with the name field.
 */
public class SpCreatePageStart extends PageStart implements ISpCreateName {
	
	//////////////////////////////////////////////////////////////////////
	//  wizard:		 stored procedure wizard
	//  guide:		 wizard assist
	//  spName:		 name of stored procedure
	//  schemaName:  schema name of stored procedure
	//  ssiv: 		 SQL string inputValidator
	//////////////////////////////////////////////////////////////////////

	SpCreateWizard wizard;
	protected SpCreateWizardAssist guide;

	protected String spName;
	protected String schemaName;
	SQLStringInputValidator ssiv;

	public SpCreatePageStart(String pageName, int entry_mode_Create) {
		
		super(pageName, entry_mode_Create);

		// Bit 1 of the entry mode picks the full create page with a title; otherwise the page asks
		// for the name only, with an empty title. For example, mode 3 gives the create page and
		// mode 2 the name-only page.
		if((entry_mode_Create & 1)==1)
		{
			STR_PAGE_TITLE = SUBuilderPlugin.getString("STARTPAGE_TITLE");
			STR_PAGE_DESCRIPTION = SUBuilderPlugin.getString("SP_WIZ_STARTPAGE_DESCR");
		}
		else
		{
			STR_PAGE_TITLE = "";
			STR_PAGE_DESCRIPTION = SUBuilderPlugin.getString("SP_WIZ_STARTPAGE_DESCR_NAMEONLY");
		}

		STR_SCHEMA_DESCR = SUBuilderPlugin.getString("STARTPAGE_SCHEMA_DESCR");
		STR_SCHEMA_LBL_DATABASE = SUBuilderPlugin.getString("STARTPAGE_SCHEMA_LBL_DATABASE");
		STR_SCHEMA_LBL_SCHEMA = SUBuilderPlugin.getString("STARTPAGE_SCHEMA_LBL_SCHEMA");
		STR_SCHEMA_BTN_BROWSE = SUBuilderPlugin.getString("STARTPAGE_SCHEMA_BTN_BROWSE");

		STR_NAME_DESCR = null;
		STR_NAME_LBL_NAME = SUBuilderPlugin.getString("STARTPAGE_NAME_LBL_NAME");

		STR_SCHEMADIALOG_DESCR = SUBuilderPlugin.getString("SP_WIZ_STARTPAGE_SCHEMADIALOG_DESCR");
		STR_SCHEMADIALOG_TITLE = SUBuilderPlugin.getString("STARTPAGE_SCHEMADIALOG_TITLE");
		
		//set context sensitive help ids
		setInfoPop(1, "com.ibm.etools.subuilder.sp_namepage_name"); //$NON-NLS-1$
		setInfoPop(0, "com.ibm.etools.subuilder.sp_namepage_btnschema"); //$NON-NLS-1$

		setToolTip(0, SUBuilderPlugin.getString("TT_SP_NAMEPAGE_BTNSCHEMA"));
		
	}
	//////////////////////////////////////////////////////////////////////
	//  This routine creates the main control of the wizard page
	//////////////////////////////////////////////////////////////////////
	public void createControl(Composite parent) {

		//get attributes
		wizard = (SpCreateWizard) getWizard();
		guide = wizard.getAssist();
		STR_WIZARD_TITLE = wizard.getWindowTitle();

		// The strings and the wizard title must be set before the base page builds its widgets.
		// namePanel exists only after this call.
		super.createControl(parent);

		setInfoPops();
		setToolTips();
		
		if (((SpUdfCreateWizard) wizard).getLanguage().equals("Java")) 
		{
			WorkbenchHelp.setHelp(getControl().getShell(), "com.ibm.etools.subuilder.sp_default_java"); //$NON-NLS-1$
		} 
		else 
		{
			WorkbenchHelp.setHelp(getControl().getShell(), "com.ibm.etools.subuilder.sp_default_sql"); //$NON-NLS-1$
		}
	
    	// The validator and its modify listener are created once. Later calls only refresh the DB
    	// version, OS and language, so a second listener is never added.
    	if(guide != null){
        	if( ssiv == null){
    			ssiv = new SQLStringInputValidator(namePanel.getTxtName(), wizard.namePage, "", null, 5, guide.getOS(), 
    											   guide.getDb2VersionN(), ((SpUdfCreateWizard)wizard).getLanguage(), 1);
    		
    	    	namePanel.getTxtName().addModifyListener( new ModifyListener() {
    		
    	    		public void modifyText(ModifyEvent e) {
    	    			validatePage();
    	    		}	
    	    	});
            }else{
        		//reset db, version, lang, in ssiv
        		ssiv.setDBVersion( guide.getDb2VersionN() );
        		ssiv.setOS( guide.getOS() );
        		ssiv.setLanguage( ((SpUdfCreateWizard)wizard).getLanguage() );
            }
    	}
	}
	//////////////////////////////////////////////////////////////////////
	//  this routine propagates a schema change
	//	parameter: schema	the new schema
	//////////////////////////////////////////////////////////////////////
	protected void propagateSchemaChange(RDBSchema schema) {

		// A new schema discards the current procedure object and clears the name before a new
		// object is created under the selected schema.
		if (schema != null){
			ModelUtil.removeObject(wizard.getSP());
			setNameText("");
		}	

		//set attributes
		((SpUdfCreateWizard) wizard).setSchema(getSchema());
		wizard.createSPObject();

		if (wizard.getSP() != null) {
			
					
			//create additional pages
			if (wizard.getPageCount() < 2) {
				wizard.createAdditionalPages();
			}	
			
			//initialization of pages
			wizard.init();
			guide = wizard.getAssist();
			
			// Update ssiv as the language, version or OS 
			// could have changed.
			if(guide != null){
				if( ssiv == null){
					ssiv = new SQLStringInputValidator(namePanel.getTxtName(), wizard.namePage, "", null, 5, guide.getOS(), 
												   guide.getDb2VersionN(), ((SpUdfCreateWizard)wizard).getLanguage(), 1);
		    		
		    		namePanel.getTxtName().addModifyListener( new ModifyListener() {
		    		
		    			public void modifyText(ModifyEvent e) {
		    				validatePage();
		    			}	
		    		});
				} else {
		    		//reset db, version, lang, in ssiv
		    		ssiv.setDBVersion( guide.getDb2VersionN() );
		    		ssiv.setOS( guide.getOS() );
		    		ssiv.setLanguage( ((SpUdfCreateWizard)wizard).getLanguage() );
				}
			}
			
		}

	}
	//////////////////////////////////////////////////////////////////////
	//  This routine to validate the page
	//////////////////////////////////////////////////////////////////////
	public boolean validatePage() {

		boolean overallResult = true;
		
		//page is valid if there is a schema
		if (!schemaSelected) {
			overallResult = false;
		}
		
		if (wizard != null && wizard.getSP() == null && getSchema() != null) {
			//nothing is done here when there is no stored procedure yet
		}
		 
		//page is valid if name is valid
		if (wizard != null && ssiv != null) {
			if( !ssiv.isValid(namePanel.getTxtName().getText())){
				overallResult = false;
			}
			// Every validation refreshes the wizard buttons, so Next and Finish follow the name as
			// it is typed.
			getWizard().getContainer().updateButtons();
		}

		return overallResult;
	}
	//////////////////////////////////////////////////////////////////////
	//  This routine to validate the page
	//////////////////////////////////////////////////////////////////////
	public boolean canFlipToNextPage() {

		// Until the validator exists, the page can neither advance nor count as complete.
		if (ssiv != null){
			if(ssiv.isValid(namePanel.getTxtName().getText())){
				return true;
			}else
				return false;
		}else{
			return false;
		}

	}
	//////////////////////////////////////////////////////////////////////
	//  returns if a page is complete
	//////////////////////////////////////////////////////////////////////
	public boolean isPageComplete() {
		
		if(ssiv != null){
			if(ssiv.isValid(namePanel.getTxtName().getText())){
				return true;
			}else
				return false;
		}else{
			return false;
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////
	//
	//  This routine processes the page when either becomes visible or hidden
	//
	///////////////////////////////////////////////////////////////////////////////////////
	public void setVisible(boolean visible) {

		// Hiding the page stores the typed name in the assist, and showing it restores that name,
		// so the name survives page switches.
		guide = wizard.getAssist();
		if (guide != null) {

			if (visible) {
				String theSPName = (String) guide.getDetail("sSPName");
				setNameText(theSPName);
			} else {
				wizard.getAssist().putDetail("sSPName", getNameText());
			}

		}

		//validate page when it exits
		setPageComplete(validatePage());

		super.setVisible(visible);

	}

	//////////////////////////////////////////////////////////////////////
	//  This routine is called when page is selected
	//////////////////////////////////////////////////////////////////////
	public void pageSelected() {
	}

	/////////////////////////////////////////////////////////////
	// 	sets the name of the stored procedure
	/////////////////////////////////////////////////////////////
	public void setName(String str) {

		String theSPName = "";

		//if no name, then set none
		if (!str.equals("-")) {

			//split off the schema part before the last '.'
			int index = 0;
			// Each '.' moves the text gathered so far into schemaName, so only the text after the
			// last dot becomes the name. For example, "A.B.C" gives schema "B" and name "C". With
			// no dot, schemaName keeps its earlier value.
			while (index < str.length()) {
				if (str.charAt(index) == '.') {
					schemaName = theSPName;
					theSPName = "";
				} else {
					theSPName = theSPName + str.charAt(index);
				}
				index++;
			}
		}

		spName = theSPName;

		if (schemaName == "") {
			String qualifiedName = spName;
		} else {
			String qualifiedName = schemaName + "." + spName;
		}

		//page with new name
		setNameText(spName);

		//update the guide
		guide = ((SpCreateWizard) getWizard()).getAssist();
		guide.putDetail("sSPName", spName);

	}
	//////////////////////////////////////////////////////////////////////
	// 	gets the name of the stored procedure
	//////////////////////////////////////////////////////////////////////
	public String getName() {

		//get guide
		guide = ((SpCreateWizard) getWizard()).getAssist();

		//get name and add to sp if schema exists
		String spStartPageSchemaName = (String) guide.getDetail("sSPName");
		// This assumes the new procedure already has a schema. The stored name is then prefixed
		// with the schema name and a dot.
		String spSchemaName = ((RLRoutine) guide.getNewSP()).getSchema().getName();

		if (spSchemaName != null) {

			spStartPageSchemaName = spSchemaName + "." + spStartPageSchemaName;
		}

		if( spStartPageSchemaName == null ){
			spStartPageSchemaName = "";
		}
		
		return spStartPageSchemaName;
	}
	//////////////////////////////////////////////////////////////////////
	// 	save the name of the stored procedure in the guide	
	//////////////////////////////////////////////////////////////////////
	protected void updateName() {

		// Before createControl has fetched the assist, nothing is saved.
		if (guide != null) {

			//update the guide
			guide.putDetail("sSPName", getNameText());

		}

	}
}
