/*
 * Collects the settings for building IBM MQ table functions and, on finish, builds them and adds
 * them to the model. Each page is created once when the wizard is constructed. Several pages come
 * in variants (read, receive, both; delimited or fixed-length), and the getters pick the active
 * variant from the choices currently made on the type and message pages. getNextPage walks those
 * getters in a fixed order. performFinish gathers every page's values into one MQUDFBuildInfo
 * through getMQUDFInfo, hands it to the manager to build, and on success registers each built
 * function with SUBuilderAPI.
 */
package com.ibm.etools.subuilder.mqudf;

import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.subuilder.SUBuilderAPI;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.RoutineParameter;

import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class MQUDFWizard extends Wizard implements INewWizard {

	/**
	 * All pages are built eagerly, including the unused variants, so a page keeps what was typed
	 * into it if the user goes back and changes choices.
	 */
	private MQUDFDatabaseSelectionPage dbPage = new MQUDFDatabaseSelectionPage("dbPage");
	private MQUDFTypeSelectionPage udfSelectPage = new MQUDFTypeSelectionPage("udfSelectPage");
	private MQUDFNamePage namePageRead = new MQUDFNamePage("namePageRead", false, true);
	private MQUDFNamePage namePageReceive = new MQUDFNamePage("namePageReceive", true, false);
	private MQUDFNamePage namePageBoth = new MQUDFNamePage("namePageBoth", true, true);
	private MQUDFSourcePage sourcePage = new MQUDFSourcePage("sourcePage");
	private MQUDFMessageFormatPage messagePage = new MQUDFMessageFormatPage("messagePage");
	private MQUDFColumnDefinitionPage columnPage = new MQUDFColumnDefinitionPage("columnPage", false);
	private MQUDFColumnDefinitionPage columnPageFl = new MQUDFColumnDefinitionPage("columnPageFl", true);
	private MQUDFOptionsPage optionsPageRead = new MQUDFOptionsPage("optionsPageRead", false, true);
	private MQUDFOptionsPage optionsPageReceive = new MQUDFOptionsPage("optionsPageReceive", true, false);
	private MQUDFOptionsPage optionsPageBoth = new MQUDFOptionsPage("optionsPageBoth", true, true);
	private MQUDFSummaryPage summaryPage = new MQUDFSummaryPage("summaryPage");

	/**
	 * The manager is given this wizard and both runs the build and produces the DDL text shown for
	 * each function.
	 */
	private MQUDFMgr udfManager = new MQUDFMgr(this);



	private boolean DB2Installed = true;

	/**
	 * MQUDFWizard constructor comment.
	 */
	public MQUDFWizard() {
		super();

		// Checked only once; when it is false the title is not set and addPages adds nothing.
		DB2Installed = SUBuilderPlugin.isDB2Installed(true);
		if (DB2Installed == true) {
			// Set the Title for the Wizard
			setWindowTitle(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_TITLE"));
		}
	}


	/**
	 * Returns the banner image of the wizard.
	 */
	protected ImageDescriptor getBannerImageDescriptor() {
		return SUBuilderPlugin.getPlugin().getImageDescriptor("mqseries_wiz");
	}

	/**
	 *  @see IWizard
	 */
	@Override
	public boolean performFinish() {

		// This value is set by the UDFManager; 0 means the build succeeded
		MQUDFBuildInfo udfInfo = getMQUDFInfo();
		// runBuild returns 0 on success; any other value leaves the model untouched.
		int finishVal = udfManager.runBuild(udfInfo);
		if (finishVal == 0) {
			ModelFactory modelFactory = ModelFactory.getInstance();

			// udf has been built, so add node to the model
			// note this vector is empty because there are no parameters to the udf in the settings
			Vector udfParms = new Vector(0);

				// The read and receive cases are independent, so choosing both registers two
				// functions, each with its own table built from the same return-table columns.
				if (udfInfo.isBuildReadUDF()) {
					// case: add a table function model
					RDBTable rdbTab = modelFactory.createTable("");
					Vector userVec = udfInfo.getReturnTable();
					// Each RoutineParameter in the return table becomes one column, using its SQL
					// name and member type.
					for (int i = 0; i < userVec.size(); i++) {
						RoutineParameter uiMsgCol = (RoutineParameter) userVec.elementAt(i);
						modelFactory.createColumn(rdbTab, uiMsgCol.getSqlName(), uiMsgCol.getRDBMemberType());
					}
					String DDLString = getUdfManager().getReadUdfddlForDisplay(udfInfo);
					SUBuilderAPI.addSQLUDF(udfInfo.getReadUdfName(), udfInfo.getSchema(), DDLString, udfInfo.getReadUdfSpecificName(), rdbTab, udfParms, false, true, true, false, false, true, udfInfo.getReadUdfCmt());
				}

				if (udfInfo.isBuildReceiveUDF()) {

					// case: add a table function model
					RDBTable rdbTab = modelFactory.createTable("");
					Vector userVec = udfInfo.getReturnTable();
					for (int i = 0; i < userVec.size(); i++) {
						RoutineParameter uiMsgCol = (RoutineParameter) userVec.elementAt(i);
						modelFactory.createColumn(rdbTab, uiMsgCol.getSqlName(), uiMsgCol.getRDBMemberType());
					}
					String DDLString = getUdfManager().getReceiveUdfddlForDisplay(udfInfo);
					SUBuilderAPI.addSQLUDF(udfInfo.getReceiveUdfName(), udfInfo.getSchema(), DDLString, udfInfo.getReceiveUdfSpecificName(), rdbTab, udfParms, false, true, true, false, false, true, udfInfo.getReceiveUdfCmt());
				}
			return true;
		} else if (finishVal == -1) {
			return false;
		} else {
			return false;
		}
	}

	/**
	 *  @see IWizard
	 */
	public boolean canFinish() {
		// Only the column page currently chosen by getColumnPage is checked, so switching between
		// delimited and fixed-length changes which page must be complete.
		if (getColumnPage().isPageComplete()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 *  @see IWizard
	 */
	public boolean performCancel() {
		return true;
	}

	/**
	 *  @see IWorkbenchWizard
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		ImageDescriptor descriptor = getBannerImageDescriptor();
		// The plugin may find no image for the key, in which case the default page image is left
		// unset.
		if (descriptor != null) {
			setDefaultPageImageDescriptor(descriptor);
		}
	}

	/**
	 *  Add pages to the wizard dialog.
	 */
	public void addPages() {
		// Disable add of pages if no DB2 installed
		if (DB2Installed == true) {
			// Every variant must be added so the wizard owns it and can show it, even though
			// getNextPage visits only one variant of each kind.
			addPage(udfSelectPage);
			addPage(namePageRead);
			addPage(namePageReceive);
			addPage(namePageBoth);
			addPage(dbPage);
			addPage(sourcePage);
			addPage(messagePage);
			addPage(columnPage);
			addPage(columnPageFl);
			addPage(optionsPageRead);
			addPage(optionsPageReceive);
			addPage(optionsPageBoth);
			addPage(summaryPage);
		}
	}

	/**
	 * @see IWizard
	 */
	public IWizardPage getNextPage(IWizardPage currentPage) {
		// Stays null for the summary page or any unmatched page, which the wizard treats as having
		// no next page.
		WizardPage nextPage = null;

		// Each comparison calls the variant getters, so the path follows the current choices: read
		// only gives type, namePageRead, database, source, message, column page, optionsPageRead,
		// summary.
		if (currentPage == getUdfSelectPage()) {
			nextPage = getNamePage();
		}

		if (currentPage == getNamePage()) {
			nextPage = getDbPage();
		}

		if (currentPage == getDbPage()) {
			nextPage = getSourcePage();
		}

		if (currentPage == getSourcePage()) {
			nextPage = getMessagePage();
		}

		if (currentPage == getMessagePage()) {
			nextPage = getColumnPage();
		}

		if (currentPage == getColumnPage()) {
			nextPage = getOptionsPage();
		}

		if (currentPage == getOptionsPage()) {
			// Rebuilt before it is shown, so the summary reflects any values changed on earlier
			// pages.
			getSummaryPage().createSummary();
			nextPage = getSummaryPage();
		}

		return nextPage;
	}

	/**
	 *  Extract Attributes from Wizard pages and put in an MQUDFBuildInfo UiSettings object
	 */
	protected MQUDFBuildInfo getMQUDFInfo() {
		// A new object is filled from the pages on each call, so it always mirrors their present
		// state.
		MQUDFBuildInfo udfInfo = new MQUDFBuildInfo();

		// get DB & schema info db2 objects
		udfInfo.setDatabase(getDbPage().getRDBDatabase());
		udfInfo.setSchema(getDbPage().getRDBSchema());


		// get udf names
		if (getUdfSelectPage().isReceive()) {
			udfInfo.setBuildReceiveUDF(true);
  			udfInfo.setReceiveUdfName(getNamePage().getUdfReceiveName().toUpperCase());
			udfInfo.setReceiveUdfCmt(getNamePage().getUdfReceiveComment());

		}
   		if (getUdfSelectPage().isRead()) {
			udfInfo.setBuildReadUDF(true);
			udfInfo.setReadUdfName(getNamePage().getUdfReadName().toUpperCase());
			udfInfo.setReadUdfCmt(getNamePage().getUdfReadComment());
		}
		// Read from the active name page variant, whichever functions were chosen.
		udfInfo.setDeletePrevious(getNamePage().isReplaceExisting());

		// Get Servicepoint Info
		if (getSourcePage().isDefault()) {
			udfInfo.setDefaultMQSource(true);
		} else {
			udfInfo.setServicePtName(getSourcePage().getServicePointName());
			udfInfo.setPolicyName(getSourcePage().getPolicyName());
		}

		// get column Data format and delimiter info
		if (getMessagePage().isSpecifyColumnDataFormat() == false) {
			// Build udfs based on Precision column in message page info Ui
			if (getMessagePage().isFixedLength() == false) {
				// Delimited data
				udfInfo.setColumnDesc(0);
				udfInfo.setDelimiterChar(getMessagePage().getDelimitCharacter());
			} else {
				// Fixed Length
				udfInfo.setColumnDesc(1);
			}
		} else {
			if (getMessagePage().isFixedLength() == false) {
				// Delimited data
				udfInfo.setColumnDesc(0);
				udfInfo.setDelimiterChar(getMessagePage().getDelimitCharacter());
			} else if (getMessagePage().isFixedLength() == true) {
				// Fixed Length
				udfInfo.setColumnDesc(1);
			}
		}

		// return table info
		udfInfo.setReturnTable(getColumnPage().getTableElements());

		// Options Page
		if (getOptionsPage().isCreateTableView()) {
			udfInfo.setBuildView(true);
			if (getUdfSelectPage().isReceive()) {
				udfInfo.setReceiveViewName(getOptionsPage().getUdfReceiveNameView().toUpperCase());
				udfInfo.setReceiveViewComment(getOptionsPage().getUdfReceiveCommentView());
			}
			if (getUdfSelectPage().isRead()) {
				udfInfo.setReadViewName(getOptionsPage().getUdfReadNameView().toUpperCase());
				udfInfo.setReadViewComment(getOptionsPage().getUdfReadCommentView());
			}
		}
		// Filename and row limit are copied only when their options are turned on; otherwise the
		// info keeps its defaults.
		if (getOptionsPage().isSaveColumnDefinition()) {
			udfInfo.setSaveColDefinitions(true);
			udfInfo.setColFormatFilename(getOptionsPage().getFilename());
		}
		if (getOptionsPage().isLimitNumberOfRows()) {
			udfInfo.setLimitNumrowsReturned(true);
			udfInfo.setNumRowsReturn(getOptionsPage().getMaxRows());
		}
		
		return udfInfo;
	}


	/**
  	 *  Return the pages - helper methods
	 */

	protected MQUDFDatabaseSelectionPage getDbPage() {
		return dbPage;
	}

	protected MQUDFTypeSelectionPage getUdfSelectPage() {
		return udfSelectPage;
	}
	
	protected MQUDFNamePage getNamePage() {
		// Read only picks namePageRead, receive only picks namePageReceive, and both (or neither)
		// falls to namePageBoth.
		if ((getUdfSelectPage().isRead() == true) && (getUdfSelectPage().isReceive() == false)) {
			return namePageRead;
		} else if ((getUdfSelectPage().isRead() == false) && (getUdfSelectPage().isReceive() == true)) {
			return namePageReceive;
		} else {
			return namePageBoth;
		}
	}

	protected MQUDFSourcePage getSourcePage() {
		return sourcePage;
	}

	protected MQUDFMessageFormatPage getMessagePage() {
		return messagePage;
	}

	protected MQUDFColumnDefinitionPage getColumnPage() {
		// Follows the fixed-length choice on the message page, so the column page shown matches
		// the chosen data layout.
		if (getMessagePage().isFixedLength()) {
			return columnPageFl;
		} else {
			return columnPage;
		}
	}

	protected MQUDFOptionsPage getOptionsPage() {
		// Uses the same read and receive mapping as getNamePage, so the name and options variants
		// always agree.
		if ((getUdfSelectPage().isRead() == true) && (getUdfSelectPage().isReceive() == false)) {
			return optionsPageRead;
		} else if ((getUdfSelectPage().isRead() == false) && (getUdfSelectPage().isReceive() == true)) {
			return optionsPageReceive;
		} else {
			return optionsPageBoth;
		}
	}
	
	protected MQUDFSummaryPage getSummaryPage() {
		return summaryPage;
	}
	
	/** 
	 * Return the UDF Manager
	 */
	protected MQUDFMgr getUdfManager() {
		return udfManager;
	}

}
