package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.mgr.EditMgr;
import com.ibm.db2.tools.dev.dc.cm.model.ModelUtil;
import com.ibm.db2.tools.dev.dc.cm.util.SQLStatement;
import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfCreateWizard;
import com.ibm.db2.tools.dev.dc.cm.view.udf.UdfCreateWizardAssist;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.ui.view.DBAResourceNavigator;
import com.ibm.etools.sqlmodel.providers.rdbschema.UDFFolder;
import com.ibm.etools.subuilder.SUBuilderPersistence;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.editor.SUBuilderEditMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * This class creates the UDF wizard
 */

public class UdfCreateWizard
	extends SpUdfCreateWizard
	implements INewWizard, IUdfCreateWizard {

	/** Modeled UDF */
	protected RLUDF udf;

	/** Name page */
	protected UdfCreatePageStart namePage;

	/** Definition page */
	protected UdfCreatePageDefinition definitionPage;
	
	/** Return type page */
	protected UdfCreatePageReturnType returnDataTypePage;
	
	/** Parameters page */
	protected UdfCreatePageParameter parameterPage;

	/** Options page */
	protected UdfCreatePageOptions optionsPage;

	/** Summary page */
	protected UdfCreatePageSummary summaryPage;

	/** Show UDF in viewer */
	private boolean showUDF = false;

	/** Is wizard canceled */
	protected boolean cancel;

	/** Wizard assist */
	UdfCreateWizardAssist guide;

	/** RoutineParameter utility */
	RoutineParameterUtil params;

	/**
	 * Constructor
	 *
	 * @param language Language
	 */
	public UdfCreateWizard(int language) {

		// The schema-less constructor only builds the name page; no UDF object, assist or later
		// pages exist yet, so init() and performFinish() cannot run until they are set up.
		super(OBJECT_UDF, language);

		setDefaultPageImageDescriptor(SUBuilderPlugin.getPlugin().getImageDescriptor("udf_wiz"));

		// Set the wizard title
		if (DB2installed) {
			if (language == LANGUAGE_SQL) {
				setWindowTitle(SUBuilderPlugin.getString("UDF_WIZ_TITLE_SQL"));
			} 
			// The name page is told 3 here and 2 in the schema constructor; the page decides what
			// the number means.
			createNamePage(3);
		}
	}

	/**
	 * Constructor
	 *
	 * @param baseSchema Base schema object
	 * @param language Language
	 */
	public UdfCreateWizard(RDBSchema baseSchema, int language) {

		super(OBJECT_UDF, language, baseSchema);

		setDefaultPageImageDescriptor(SUBuilderPlugin.getPlugin().getImageDescriptor("udf_wiz"));

		if (language == LANGUAGE_SQL) {
			setWindowTitle(SUBuilderPlugin.getString("UDF_WIZ_TITLE_SQL"));
		} 

		// Only the schema-based wizard reveals the new UDF in the navigator after finish.
		showUDF = true;
		createUDFObject();
		// Pages and assist are built only when createObject() produced a UDF; otherwise the wizard
		// has no pages.
		if (getUDF() != null) {
			createNamePage(2);
			createAdditionalPages();
			init();
			showView();
		}
	}

	/** 
	 * Initialize UDF wizard
	 */
	public void init() {
		// The wizard counts as cancelled until performFinish clears this flag.
		cancel = true;
		// The summary page is built with the assist, but createAdditionalPages runs before init(),
		// so that page receives a null assist here and is given the real one later through
		// initSummaryOptions.
		guide = new UdfCreateWizardAssist(udf, 0, this);
		guide.putDetail("sLanguage", ((RLRoutine) udf).getLanguage());
		guide.putDetail("bBuild", Boolean.FALSE);
		setWindowTitle(SUBuilderPlugin.getString("UDF_WIZ_TITLE_SQL"));
		params = new RoutineParameterUtil();
		params.createValidParamTypes(((RLRoutine) udf).getSchema().getDatabase().getRlCon());
		String name = ((UdfCreatePageStart) getNamePage()).getNameText();
		// A name already typed on the name page wins over the model's default name; otherwise the
		// page is filled from the model.
		if (name != null && !name.equals("")) {
			((RLRoutine) udf).setName(name);
			guide.putDetail("sUdf_Name", name);
		} else {
			((UdfCreatePageStart) getNamePage()).setName(((RLRoutine) udf).getName());
		}
		// Must follow the name step: the options page receives the assist's default jar ID only
		// for Java routines.
		if (guide.isJava()) {
			((UdfCreatePageOptions) getOptionsPage()).setJarID(guide.getDefaultJarID());
		}
		((SQLStatement)(guide.getSqlStmt().firstElement())).setDML(getInitSQL());
		// Each page may be absent in the schema-less construction, hence the null checks.
		if (getOptionsPage() != null) {
			((UdfCreatePageOptions) getOptionsPage()).initAssist();
		}
		if (getParametersPage() != null) {
			((UdfCreatePageParameter) getParametersPage()).updateParameterPage(udf, guide);
		}
		if (getReturnTypePage() != null) {
			((UdfCreatePageReturnType) getReturnTypePage()).initPageReturnType(udf);
		}
		if (getSummaryPage() != null) {
			((UdfCreatePageSummary) getSummaryPage()).initSummaryOptions(udf, guide);
		}
	}

	/**
	 * Create UDF object
	 */
	 public void createUDFObject() {
		udf = (RLUDF) createObject();
	}

	/**
	 * Create the name page
	 *
	 * @param pages Value passed on to the name page
	 */
	public void createNamePage(int pages) {
		namePage = new UdfCreatePageStart("NamePage", pages);
		addPage(namePage);
	}

	/**
	 * Create additional wizard pages
	 */
	public void createAdditionalPages() {
		definitionPage = new UdfCreatePageDefinition("Definitions", udf);
		addPage(definitionPage);
		returnDataTypePage = new UdfCreatePageReturnType("ReturnDataType", udf);
		addPage(returnDataTypePage);
		parameterPage = new UdfCreatePageParameter("Parameter", udf);
		addPage(parameterPage);
		optionsPage = new UdfCreatePageOptions("Options");
		addPage(optionsPage);
    	summaryPage = new UdfCreatePageSummary("Summary", udf, guide);
		addPage(summaryPage);
	}

	/**
	 * Finish UDF wizard
	 *
	 * @return true if Finish is successful
	 */
	public boolean performFinish() {

		cancel = false;
		// The definition page is committed before parameters are rebuilt, so the model holds the
		// latest page values.
		definitionPage.commit();
		// Existing parameters are cleared first so that createParameters does not append
		// duplicates on a second finish.
		if (((RLRoutine) getUDF()).getParms() != null) {
			((List) ((RLRoutine) getUDF()).getParms()).clear();
		}
		params.createParameters(udf);
		if (!((String) guide.getDetail("sLanguage")).equals("SQL")) {
			guide.setSourceFile();
		}
		// A requested build is quietly turned off when no database connection can be obtained.
		if (((Boolean) guide.getDetail("bBuild")).booleanValue()) {
			RLDBConnection rlConn =
				SUBuilderUtilityImpl.getRLDBConnection(
					((RLRoutine) getUDF()).getSchema().getDatabase());
			RDBConnection conn =
				SUBuilderUtilityImpl.getRDBConnection(
					rlConn,
					((RLRoutine) getUDF()).getSchema().getDatabase());
			SUBuilderUtilityImpl.setDCFolder(getUDF());
			if (conn == null) {
				guide.putDetail("bBuild", Boolean.FALSE);
			}
		}
		// Everything below runs only when the assist reports success; the result is also what the
		// wizard returns.
		boolean isDone = guide.done();
		if (isDone) {
			// Room for up to four resources: database, schema, connection model and its RDB
			// connection. Each one is stored only when it exists, so index counts the filled
			// slots.
			Resource[] rsArray = new Resource[4];
			int index = -1;
			RDBSchema schema = ((RLRoutine) getUDF()).getSchema();
			RDBDatabase database = schema.getDatabase();
			if (database != null && (((EObject) database).eResource()) != null) {
				index++;
				rsArray[index] = (((EObject) database).eResource());
			}
			if (schema != null && (((EObject) schema).eResource()) != null) {
				index++;
				rsArray[index] = (((EObject) schema).eResource());
			}
			RLDBConnection rlCon =
				SUBuilderUtilityImpl.getRLDBConnection(database);
			if (rlCon != null && (((EObject) rlCon).eResource()) != null) {
				index++;
				rsArray[index] = (((EObject) rlCon).eResource());
			}
			// rlCon is dereferenced here even though the previous check allows it to be null.
			EObject rdbCon = rlCon.getRDBConnection();
			if (rdbCon != null && rdbCon.eResource() != null) {
				index++;
				rsArray[index] = rdbCon.eResource();
			}
			// Only the first three slots are passed to validateEdit; with four resources present,
			// the RDB connection's file is not checked. An unfilled (null) slot is passed to
			// WorkbenchResourceHelper.getFile like the others.
			IFile[] iFile = new IFile[rsArray.length - 1];
			for (int i = 0; i < rsArray.length - 1; i++) {
				iFile[i] = WorkbenchResourceHelper.getFile(rsArray[i]);
			}
			IWorkspace workspace = RDBPlugin.getWorkspace();
			IStatus status = workspace.validateEdit(iFile, getShell());
			// A rejected edit check restores the default cursor and keeps the wizard open without
			// saving.
			if (status.getSeverity() != IStatus.OK) {
				((Control)getShell()).setCursor(null);
				return false;
			} else {
				SUBuilderPersistence persistence =
					new SUBuilderPersistence();
				// Any exception from saving is discarded, and the editor is still opened.
				try {
					persistence.save(getUDF());
				} catch (Exception e) {
				}
				IWorkbench workbench = PlatformUI.getWorkbench();
				if (workbench != null) {
					IWorkbenchWindow window =
						workbench.getActiveWorkbenchWindow();
					if (window != null) {
						((SUBuilderEditMgr) EditMgr.getInstance()).setWorkbenchPage(
							window.getActivePage());
						SUBuilderEditMgr aMgr =
							(SUBuilderEditMgr) (EditMgr.getInstance());
						aMgr.setEditorID(
							"com.ibm.etools.subuilder.editor.UDFEditor");
						aMgr.editSource(udf);
						// The new UDF is selected only when the navigator is the active part and a
						// UDF folder is selected in it; in every other case the tree is left as it
						// is.
						if (showUDF) {
							IPartService fPartService =
								window.getPartService();
							// test to see if view is active
							IViewPart fActivePart =
								(IViewPart) fPartService.getActivePart();
							if (fActivePart instanceof DBAResourceNavigator) {
								DBAResourceNavigator rsView =
									(DBAResourceNavigator) fActivePart;
								TreeViewer viewer = rsView.getResourceViewer();
								ISelection currentSelection =
									viewer.getSelection();
								Object selected =
									SUBuilderUtilityImpl.getSelection(currentSelection);
								if (selected instanceof UDFFolder) {
									viewer.expandToLevel(
										(UDFFolder) (selected),
										TreeViewer.ALL_LEVELS);
									StructuredSelection sel =
										new StructuredSelection(
											getUDF());
									viewer.setSelection(sel, true);
								}
							}
						}
					}
				}
			}
		}
		return isDone;
	}

	/**
	 * Cancel the UDF wizard
	 *
	 * @return true if cancel is successful
	 */
	public boolean performCancel() {
		// The modeled UDF is removed so that a cancelled wizard leaves no object in the model.
		cancel = true;
		ModelUtil.removeObject(udf);
		return true;
	}

	/**
	 * Get cancel of wizard
	 *
	 * @return true if wizard is canceled
	 */
	public boolean isCancel() {
		return cancel;
	}

	/**
	 * Set title text of wizard
	 *
	 * @param title Title text
	 */
	public void setTitle(String title) {
		setWindowTitle(title);
	}

	/**
	 * Get dml for UDF
	 *
	 * @param language Language of UDF
	 * @return The dml for the UDF module
	 **/
	public String getDml(int language) {
		return getDml(language, null);
	}
	
	/**
	 * Get dml for UDF
	 *
	 * @param language Language of UDF
	 * @param sqlStmt  Sql statement
	 *
	 * @return The dml for the UDF module
	 **/
	public String getDml(int language, String sqlStmt) {
           // A non-null sqlStmt replaces the first statement's DML and is returned; a null one
           // returns the current DML unchanged. The language argument is ignored.
           SQLStatement dml = null;
           dml =
               (SQLStatement) (guide.getSqlStmt().firstElement());
           if (sqlStmt != null) {
               dml.setDML(sqlStmt);
           } else {
               sqlStmt = dml.getDML();
           }
		return sqlStmt;
	}

	/**
	 * Set dml for UDF
	 *
	 * @param sql Sql string
	 */
	public void setDml(String sql) {
    	SQLStatement dml = null;
		dml =
			(SQLStatement) (guide.getSqlStmt().firstElement());
		// Unlike getDml, a missing first statement is tolerated here.
		if (dml != null) {
			dml.setDML(sql);
		}
	}

	/**
	 * Get initial sql
	 */
	public String getInitSQL() {
			   // The initial SQL depends on the platform and on "bReturnScalar", which defaults to
			   // true. A scalar UDF gets a count query; a table UDF gets a two-column query. On
			   // UDB both choices produce the same count query.
			   String createObject= "";
	         if (guide.is390()) {
	           if (((Boolean) (guide.getDetail("bReturnScalar", Boolean.TRUE))).booleanValue())
	             createObject = "SELECT count(*) FROM SYSIBM.SYSROUTINES";
	           else
	             createObject = "SELECT SCHEMA, NAME FROM SYSIBM.SYSROUTINES";
	         } else if (guide.isAS400()) {
	           if (((Boolean) (guide.getDetail("bReturnScalar", Boolean.TRUE))).booleanValue())
	             createObject = "SELECT count(*) FROM QSYS.SYSPROCS";
	           else
	             createObject = "SELECT ROUTINE_SCHEMA, ROUTINE_NAME FROM QSYS.SYSPROCS";
	         } else { // Assume that we are on a UDB Platform.
	           if (((Boolean) (guide.getDetail("bReturnScalar", Boolean.TRUE))).booleanValue()){
	             createObject = "SELECT count(*) FROM SYSCAT.FUNCTIONS";
	           }
	           else
	             createObject = "SELECT count(*) FROM SYSCAT.FUNCTIONS";
	         }
	         return createObject;
	}

	/**
	 * Get the name page of wizard
	 * 
	 * @return Name page
	 */
	public Object getNamePage() {
		return namePage;
	}

	/**
	 * Get the return type page of wizard
	 * 
	 * @return Return type page
	 */
	public Object getReturnTypePage() {
		return returnDataTypePage;
	}

	/**
	 * Get the options page of wizard
	 * 
	 * @return Options page
	 */
	public Object getOptionsPage() {
		return optionsPage;
	}

	/**
	 * Get the summary page of wizard
	 * 
	 * @return Summary page
	 */
	public Object getSummaryPage() {
		return summaryPage;
	}

	/**
	 * Get the parameters page of wizard
	 * 
	 * @return Parameter page
	 */
	public Object getParametersPage() {
		return parameterPage;
	}

	/**
	 * Get the template (definition) page of wizard
	 * 
	 * @return Definition page
	 */
	public Object getTemplatePage() {
	    return definitionPage;
	}
	
	/**
	* Get wizard assist
	* 
	* @return wizard assist
	*/
	public UdfCreateWizardAssist getAssist() {
		return guide;
	}

	/**
	 * Get parameter utility helper class
	 *
	 * @return RoutineParameterUtil helper class
	 */
	public RoutineParameterUtil getParameter() {
		return params;
	}

	/**
	 * Get the UDF being modeled
	 *
	 * @return modeled UDF
	 */
	public RLUDF getUDF() {
		return udf;
	}

}
