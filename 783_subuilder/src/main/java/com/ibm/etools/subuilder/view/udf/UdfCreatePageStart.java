/*
 * The start page of the wizard that creates a user-defined function (UDF). The constructor fills
 * the static strings shared by all PageStart pages, choosing the title and description by bit 1 of
 * pageType. Once the wizard's assist exists, an SQL name validator is bound to the name text
 * field, and a modify listener re-runs validatePage on each edit. The "sUdf_Name" detail in the
 * assist is kept in step with the text field when the page is shown or hidden and through setName
 * and updateName. A schema change rebuilds the UDF object through the wizard and refreshes the
 * validator's settings.
 */
package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.model.ModelUtil;
import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfCreateName;
import com.ibm.db2.tools.dev.dc.cm.view.udf.UdfCreateWizardAssist;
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

public class UdfCreatePageStart extends PageStart implements IUdfCreateName {
	// A reference to the wizard
	UdfCreateWizard wizard;

	// Create wizard assistant
	protected UdfCreateWizardAssist guide;

	// hold the schema name
	String schemaName = "";

	// hold the UDF name
	String udfName = "";

	// used to validate the UDF name specified by the user
	SQLStringInputValidator ssiv;

	/**
	 * UdfCreatePageStart constructor.
	 * @param pageName java.lang.String
	 * @param pageType bit 1 set when the schema section is shown
	 */
	public UdfCreatePageStart(String pageName, int pageType) {

		super(pageName, pageType);
		// The fields set here are static on PageStart, so they overwrite whatever any earlier page
		// stored there. With bit 1 clear, the title is blanked and the name-only description is
		// used.
		if ((pageType & 1) == 1) {
			PageStart.STR_PAGE_TITLE = SUBuilderPlugin.getString("STARTPAGE_TITLE");
			PageStart.STR_PAGE_DESCRIPTION = SUBuilderPlugin.getString("UDF_WIZ_STARTPAGE_DESCR");
		}
		else {
			PageStart.STR_PAGE_TITLE = "";
			PageStart.STR_PAGE_DESCRIPTION = SUBuilderPlugin.getString("UDF_WIZ_STARTPAGE_DESCR_NAMEONLY");
		}
		PageStart.STR_SCHEMA_DESCR = SUBuilderPlugin.getString("STARTPAGE_SCHEMA_DESCR");
		PageStart.STR_SCHEMA_LBL_DATABASE = SUBuilderPlugin.getString("STARTPAGE_SCHEMA_LBL_DATABASE");
		PageStart.STR_SCHEMA_LBL_SCHEMA = SUBuilderPlugin.getString("STARTPAGE_SCHEMA_LBL_SCHEMA");
		PageStart.STR_SCHEMA_BTN_BROWSE = SUBuilderPlugin.getString("STARTPAGE_SCHEMA_BTN_BROWSE");
		PageStart.STR_NAME_DESCR = null;
		PageStart.STR_NAME_LBL_NAME = SUBuilderPlugin.getString("STARTPAGE_NAME_LBL_NAME");
		PageStart.STR_SCHEMADIALOG_DESCR = SUBuilderPlugin.getString("UDF_WIZ_STARTPAGE_SCHEMADIALOG_DESCR");
		PageStart.STR_SCHEMADIALOG_TITLE = SUBuilderPlugin.getString("STARTPAGE_SCHEMADIALOG_TITLE");
		setInfoPop(1, "com.ibm.etools.subuilder.udf_namepage_name");
		setInfoPop(0, "com.ibm.etools.subuilder.udf_namepage_btnschema");
		setToolTip(0, SUBuilderPlugin.getString("TT_UDF_NAMEPAGE_BTNSCHEMA"));
	}
	public void createControl(Composite parent) {
		// The wizard field is first set here, which is why validatePage tests it for null before
		// use.
		wizard = (UdfCreateWizard) getWizard();
		PageStart.STR_WIZARD_TITLE = wizard.getWindowTitle();
		super.createControl(parent);
		WorkbenchHelp.setHelp(getControl().getShell(), "com.ibm.etools.subuilder.udf_default_sql");
				 
		// The guide may still be null here; the validator is then built later in
		// propagateSchemaChange. Only the first creation adds the listener, and later calls just
		// push the current OS, DB version and language into the existing validator.
		if (this.guide != null) {
			if (ssiv == null) {
				ssiv = new SQLStringInputValidator(namePanel.getTxtName(),wizard.namePage ,"",null,7,guide.getOS(),guide.getDBVersion(),((SpUdfCreateWizard) wizard).getLanguage(),1);
				namePanel.getTxtName().addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						validatePage();
					}
				});
			} else {
				ssiv.setDBVersion(guide.getDBVersion());
				ssiv.setOS(guide.getOS());
				ssiv.setLanguage(((SpUdfCreateWizard) wizard).getLanguage());
			}
		}

		setInfoPops();
		setToolTips();
	}

	/**
	 * Recreates the UDF object for the newly selected schema and updates the validator.
	 */
	protected void propagateSchemaChange(RDBSchema schema) {
		// A non-null schema drops the old UDF model object and clears the name before a new UDF is
		// built. A null schema skips the removal but still recreates the UDF.
		if (schema != null) {
			ModelUtil.removeObject(wizard.getUDF());
			setNameText("");
		}
		((SpUdfCreateWizard) wizard).setSchema(getSchema());
		wizard.createUDFObject();
		if (wizard.getUDF() != null) {
			// Extra pages are added only while the wizard has fewer than two pages, so repeated
			// schema changes do not add them again.
			if (wizard.getPageCount() < 2) {
				wizard.createAdditionalPages();
			}
			wizard.init();
			guide = wizard.getAssist();
			if (guide != null) {
				if (ssiv == null) {
		
					ssiv = new SQLStringInputValidator(namePanel.getTxtName(),wizard.namePage , "",null,7,guide.getOS(),guide.getDBVersion(),((SpUdfCreateWizard) wizard).getLanguage(),1);
					namePanel.getTxtName().addModifyListener(new ModifyListener() {
						public void modifyText(ModifyEvent e) {
							validatePage();
						}
					});
				} else {
					ssiv.setDBVersion(guide.getDBVersion());
					ssiv.setOS(guide.getOS());
					ssiv.setLanguage(((SpUdfCreateWizard) wizard).getLanguage());
				}
			}
		}
	}
	public boolean validatePage()
	{
		boolean complete = true;
		if (schemaSelected != true)
			complete = false;
		if (wizard != null) {
			if (wizard.getUDF() == null)
				if (getSchema() != null) {
				}
		}
		if (wizard != null ) {

			// updateButtons makes the wizard container query canFlipToNextPage and isPageComplete
			// again, so the buttons follow every edit to the name.
			if  (ssiv != null) {
				if (ssiv.isValid(this.namePanel.getTxtName().getText())) {
					complete = false;
				}
				getWizard().getContainer().updateButtons();
			}
		}
		return complete;
	}

	/**
	 * The answer is the validator's verdict on the current text, and it is false until a validator
	 * exists.
	 */
	public boolean canFlipToNextPage() {
		if (ssiv != null) {
			if (ssiv.isValid(this.namePanel.getTxtName().getText())) {
				return true;
			}
			else {
				return false;
			}
		} else {
			return false;
		}
	}
	public boolean isPageComplete()
	{
		if (ssiv != null) {
			if (ssiv.isValid(this.namePanel.getTxtName().getText())) {
				return true;
			}
			else {
				return false;
			}

		} else {
			return false;
		}

	}
	public void setVisible(boolean visible)
	{
		// The guide is read again from the wizard. Showing the page loads the text field from
		// "sUdf_Name", and hiding it writes the typed name back, before completeness is set and
		// the base class changes visibility.
		guide = wizard.getAssist();
		if (guide != null) {
			if (visible) {
				if (guide != null) {
					setNameText((String) guide.getDetail("sUdf_Name"));
				}
			} else {
				guide.putDetail("sUdf_Name", getNameText());
			}
		}
		setPageComplete(this.validatePage());
		super.setVisible(visible);
	}

	/**
	 * Splits a qualified name into schema and UDF names.
	 * @param name java.lang.String
	 */
	public void setName(String name) {
		String buffer = "";
		if (!name.equals("-")) {
			// Parse name into schema and UDF names; the text before the last '.' becomes the schema
			for (int i = 0; i < name.length(); i++) {
				if (name.charAt(i) == '.') {
					schemaName = buffer;
					buffer = "";
				} else {
					buffer += name.charAt(i);
				}
			}
		}
		udfName = buffer;

		// Transfer to GUI
		String udf;
		if (schemaName == "") {
			udf = udfName;
		} else {
			udf = schemaName + "." + udfName;
		}
		// Only the unqualified UDF name goes to the text field and the assist detail.
		setNameText(udfName);

		// Transfer to wizard objects
		guide = ((UdfCreateWizard) getWizard()).getAssist();
		guide.putDetail("sUdf_Name", udfName);
	}
	/**
	 * @return String
	 */

	public String getName() {
		String udfName;
		guide = ((UdfCreateWizard) getWizard()).getAssist();
		udfName = (String) guide.getDetail("sUdf_Name");
		// The schema comes from the assist's new UDF. With schema "S1" and detail "F1", the result
		// is "S1.F1".
		RDBSchema dbschema = ((RLRoutine) guide.getNewUDF()).getSchema();
		String schemaName = dbschema.getName();
		if (schemaName != null) {
			udfName = schemaName + "." + udfName;
		}
		if (udfName == null) {
			udfName = "";
		}
		return udfName;
	}
	protected void updateName() {
		if (this.guide != null) {
			// This copies the text field into the detail, and does nothing while no guide is set.
			this.guide.putDetail("sUdf_Name", getNameText());
		}
	}
}
