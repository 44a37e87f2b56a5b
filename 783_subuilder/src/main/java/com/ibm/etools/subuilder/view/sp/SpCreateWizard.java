/*
 * Drives a wizard that creates a stored procedure in SQL or Java for a database schema. The schema
 * constructor builds the procedure model object, adds the name, definitions, parameters, options
 * and summary pages, then runs init. init seeds a shared assist object with default details and
 * hands the procedure and the assist to each page. performFinish gathers page settings, rebuilds
 * the parameter list and lets the assist create the routine. After that it checks that the backing
 * model files can be edited, saves the routine and opens it in the routine editor.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.mgr.EditMgr;
import com.ibm.db2.tools.dev.dc.cm.model.ModelUtil;
import com.ibm.db2.tools.dev.dc.cm.util.SQLStatement;
import com.ibm.db2.tools.dev.dc.cm.view.CreateWizardInterface;
import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpCreateWizard;
import com.ibm.db2.tools.dev.dc.cm.view.sp.SpCreateWizardAssist;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.ui.view.DBAResourceNavigator;
import com.ibm.etools.sqlmodel.providers.rdbschema.SPFolder;
import com.ibm.etools.subuilder.SUBuilderPersistence;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.editor.SUBuilderEditMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public  class SpCreateWizard extends SpUdfCreateWizard implements INewWizard, ISpCreateWizard, CreateWizardInterface {

	/**
	 * Compared against the constructor's language argument; any value other than LANGUAGE_JAVA
	 * gets the SQL window title.
	 */
	public static int LANGUAGE_SQL = 0;
	public static int LANGUAGE_JAVA = 1;

	protected IWorkbench workbench;
	private IStructuredSelection selection;

	/**
	 * Set only by the schema constructor; when true, performFinish also selects the new procedure
	 * in the resource navigator.
	 */
	private boolean showSP = false;

	protected RLStoredProcedure sp;

	protected SpCreatePageStart namePage;
	protected SpCreatePageDefinitions templatePage;
	protected SpCreatePageParameters parametersPage;
	protected SpCreatePageOptions optionsPage;
	protected SpCreatePageSummary summaryPage;

	/**
	 * True from init until performFinish starts, and set back to true by performCancel.
	 */
	protected boolean cancel;
	/**
	 * When non-empty, init uses this as the first statement's DML instead of the platform's
	 * default catalog query.
	 */
	protected String userSQLStmt = null;

	SpCreateWizardAssist cwaWiz;
	RoutineParameterUtil params;

	/**
	 * Constructor for SpCreateWizard.
	 */
	public SpCreateWizard(int language) {
		super(OBJECT_SP, language);
		setDefaultPageImageDescriptor(SUBuilderPlugin.getPlugin().getImageDescriptor(
			"storprocedure_wiz"));

		// Without a schema, pages are added only when the inherited DB2installed flag is set, and
		// only the name page, built with mode 3.
		if (DB2installed) {
			if (language == LANGUAGE_JAVA)
				setWindowTitle(SUBuilderPlugin.getString("SP_WIZ_TITLE_JAVA")); //$NON-NLS-1$
			else
				setWindowTitle(SUBuilderPlugin.getString("SP_WIZ_TITLE_SQL")); //$NON-NLS-1$

			createNamePage(3);
		}
	}
	/**
	 * If createObject yields no procedure, no pages are added and init never runs.
	 */
	public SpCreateWizard(RDBSchema schema, int language) {
		super(OBJECT_SP, language, schema);					
		setDefaultPageImageDescriptor(SUBuilderPlugin.getPlugin().getImageDescriptor(
			"storprocedure_wiz"));

		if (language == LANGUAGE_JAVA)
			setWindowTitle(SUBuilderPlugin.getString("SP_WIZ_TITLE_JAVA")); //$NON-NLS-1$
		else
			setWindowTitle(SUBuilderPlugin.getString("SP_WIZ_TITLE_SQL")); //$NON-NLS-1$

			showSP = true;		
			createSPObject();
		if (getSP() != null) {
			// Create the name page
			createNamePage(2);
			// The pages are built before init runs, so they receive a null assist here; init later
			// passes them the real assist through initializeCreateOptions, updateParameterPage and
			// initSummaryOptions.
			createAdditionalPages();
			init();
			showView();
		}
	}

	/**
	 @param userSQLStmt
	 @param language
	 */
	public SpCreateWizard(String userSQLStmt, int language) {
		super(OBJECT_SP, language);
		this.userSQLStmt = userSQLStmt;

		if (DB2installed) {
			if (language == LANGUAGE_JAVA)
				setWindowTitle(SUBuilderPlugin.getString("SP_WIZ_TITLE_JAVA")); //$NON-NLS-1$
			else
				setWindowTitle(SUBuilderPlugin.getString("SP_WIZ_TITLE_SQL")); //$NON-NLS-1$

			createNamePage(3);
		}
	}

	public void init(){
		cancel = true;

		// Every call replaces the assist, so page state held in the previous assist is not carried
		// over.
		cwaWiz = new SpCreateWizardAssist(sp, 0, this);

		// Default details: empty specific name, jar id, collection id and package; dynamic
		// database access; no build.
		cwaWiz.putDetail("sSpecificName", ""); //$NON-NLS-2$ //$NON-NLS-1$
		cwaWiz.putDetail("sJarId", ""); //$NON-NLS-2$ //$NON-NLS-1$
		cwaWiz.putDetail("sCollId", ""); //$NON-NLS-2$ //$NON-NLS-1$
		cwaWiz.putDetail("sPackage", ""); //$NON-NLS-2$ //$NON-NLS-1$
		cwaWiz.putDetail("sDBAccess", "sDBAccessDynamic"); //$NON-NLS-2$ //$NON-NLS-1$
		
		cwaWiz.putDetail("bBuild", Boolean.FALSE); //$NON-NLS-1$
					
		params = new RoutineParameterUtil();
		// The procedure must already belong to a schema whose database has a connection, since the
		// valid parameter types come from that connection.
		params.createValidParamTypes(((RLRoutine) sp)
			.getSchema().getDatabase().getRlCon());
		
		if (getLanguage() == "SQL") //$NON-NLS-1$
			cwaWiz.putDetail("sLanguage", "SQL"); //$NON-NLS-1$ //$NON-NLS-2$
		else
			cwaWiz.putDetail("sLanguage", "Java"); //$NON-NLS-1$ //$NON-NLS-2$
		
		
		// The title is set again from the assist, so it follows the language detail stored just
		// above rather than the constructor argument.
		if (cwaWiz.isJava())
			setWindowTitle(SUBuilderPlugin.getString("SP_WIZ_TITLE_JAVA")); //$NON-NLS-1$			
		else
			setWindowTitle(SUBuilderPlugin.getString("SP_WIZ_TITLE_SQL")); //$NON-NLS-1$

		// A name typed on the name page overrides the model's name and is stored as sSPName.
		// Otherwise the page is filled with the model's generated name.
		String name = ((SpCreatePageStart)getNamePage()).getNameText();
		if (name != null && !name.equals("")) { //$NON-NLS-1$
			((RLRoutine) sp).setName(name);
			cwaWiz.putDetail("sSPName", name); //$NON-NLS-1$
		}
		else
			((SpCreatePageStart) getNamePage()).setName(((RLRoutine) sp)
				.getName());

		// The first statement of whichever vector getSqlStatements picks receives either the
		// caller's SQL or the platform default.
		if (userSQLStmt != null && userSQLStmt.length() != 0)
			((SQLStatement) getSqlStatements().firstElement()).setDML(userSQLStmt);
		else 
		((SQLStatement) getSqlStatements().firstElement()).setDML(getInitSQL());
			 			
		if (getOptionsPage() != null) {		
			((SpCreatePageOptions) getOptionsPage()).initAssist();
		}
			((SpCreatePageOptions) getOptionsPage()).initializeCreateOptions(sp, cwaWiz);
		
		// For Java procedures the jar id on the options page starts cleared.
		if (cwaWiz.isJava()){			
			if (getOptionsPage() != null)
				((SpCreatePageOptions) getOptionsPage()).setJarID(null);
		}

		if (getParametersPage() != null)
			((SpCreatePageParameters) getParametersPage()).updateParameterPage(
				sp, cwaWiz);
				
		if (getSummaryPage() != null)
			((SpCreatePageSummary) getSummaryPage()).initSummaryOptions(sp,	cwaWiz);		
	}

	public void createSPObject() {
		sp = (RLStoredProcedure) createObject();
	}
	public void createNamePage(int which) {

		namePage = new SpCreatePageStart("NamePage", which); //$NON-NLS-1$
		addPage(namePage);
	}

	public void createAdditionalPages() {
		if (sp != null) {
			templatePage = new SpCreatePageDefinitions("Definitions", sp); //$NON-NLS-1$
			addPage(templatePage);
			parametersPage = new SpCreatePageParameters("Parameters", sp, cwaWiz); //$NON-NLS-1$
			addPage(parametersPage);
			optionsPage = new SpCreatePageOptions("Options", sp, cwaWiz); //$NON-NLS-1$
			addPage(optionsPage);
			summaryPage = new SpCreatePageSummary("Summary", sp, cwaWiz); //$NON-NLS-1$
			addPage(summaryPage);
		}
	}
	/**
	 * Handle the do finish processing
	 * 
	 * @return boolean
	 */
	public boolean performFinish() {
		// Cleared first so that isCancel reports false while the assist's done runs.
		cancel = false;

		if (templatePage.isCurrent())
			templatePage.saveCodeFragmentSettings();
		if (optionsPage.isCurrent())
			optionsPage.updateOptions();
		if (templatePage.isCurrent())
			parametersPage.updatePage();


		// The model's parameter list is emptied before createParameters refills it, so finishing
		// never appends to stale parameters.
		if (((RLRoutine) getSP()).getParms() != null)
			((List) ((RLRoutine) getSP()).getParms()).clear();

		getSP().setModelResultSets(
			optionsPage.isModelResultSets());		
		
		params.createParameters(sp);
			
		// Languages other than SQL need a source file set up before the routine is created.
		if (!((String)cwaWiz.getDetail("sLanguage")).equals("SQL")) //$NON-NLS-1$ //$NON-NLS-2$
			cwaWiz.setSourceFile();
		
		// When a build was requested but no database connection can be resolved, the build flag is
		// cleared before done runs.
		if ((Boolean)cwaWiz.getDetail("bBuild")) { //$NON-NLS-1$
			RLDBConnection rlConn = SUBuilderUtilityImpl
				.getRLDBConnection(((RLRoutine) getSP())
				.getSchema().getDatabase());
	
			RDBConnection databaseConnection = SUBuilderUtilityImpl
				.getRDBConnection(rlConn, ((RLRoutine) getSP())
				.getSchema().getDatabase());
					
			SUBuilderUtilityImpl.setDCFolder(getSP());
			if (databaseConnection == null)
				cwaWiz.putDetail("bBuild", Boolean.FALSE); //$NON-NLS-1$			
		}
		
		// A false result skips persistence and is returned as-is.
		boolean bRoutineCreated = cwaWiz.done();
		
		if (bRoutineCreated) {		
			RLDBConnection rlDBCon = null;
			EObject epdCon = null;
			
			// Slots fill in order (database, schema, connection, RDB connection), skipping any
			// object without a resource; ires marks the last filled slot. For example, when the
			// database has no resource, the schema's resource lands in slot 0.
			Resource resources[] = new Resource[4];
			int ires = -1;
			RDBDatabase db = null;
						
			RDBSchema schema = ((RLRoutine) getSP()).getSchema();
			db = schema.getDatabase();

			if ((db != null) && (((EObject) db).eResource()) != null) {
				resources[++ires] = ((EObject) db).eResource();
			}
			if ((schema != null) && (((EObject) schema).eResource() != null)) {
				resources[++ires] = ((EObject) schema).eResource();
			}

			rlDBCon = SUBuilderUtilityImpl.getRLDBConnection(db);
			if ((rlDBCon != null) && (((EObject) rlDBCon).eResource() != null)) {
				resources[++ires] = ((EObject) rlDBCon).eResource();
			}

			epdCon = rlDBCon.getRDBConnection();
			if ((epdCon != null) && (epdCon.eResource() != null)) {
				resources[++ires] = epdCon.eResource();
			}

			// Only slots 0 to 2 are turned into files; slots left unfilled stay null.
			IFile[] files = new IFile[(resources.length - 1)];
			for (int i = 0; i < (resources.length - 1); i++) {
				IFile afile = WorkbenchResourceHelper.getFile(resources[i]);								
				files[i] = afile;
			}

			// Passing the shell lets the workspace prompt the user to make read-only files
			// writable. A non-OK status resets the cursor and returns false, which keeps the
			// wizard open.
			IStatus status = RDBPlugin.getWorkspace().validateEdit(files,
					getShell());
			if (!(status.getSeverity() == IStatus.OK)) {
				
				getShell().setCursor(null);
				return false;
			}						
		
			//save RLRoutine	
			SUBuilderPersistence sPersistence = new SUBuilderPersistence();
			try {
				sPersistence.save(getSP());
			} catch (Exception e) {
			}
			
			IWorkbench workbench = PlatformUI.getWorkbench();
			if (workbench != null) {
				IWorkbenchWindow window = workbench
					.getActiveWorkbenchWindow();
				if (window != null) {					
					// Open the sp in the routine editor
					SUBuilderEditMgr eMgr = (SUBuilderEditMgr)EditMgr.getInstance();
					eMgr.setWorkbenchPage(window.getActivePage());

					SUBuilderEditMgr editMgr = (SUBuilderEditMgr) EditMgr
						.getInstance();
					editMgr
						.setEditorID("com.ibm.etools.subuilder.editor.RLRoutineEditor"); //$NON-NLS-1$
					editMgr.editSource(sp);

					// select the sp in the resource navigator
					if (showSP) {
						IWorkbenchPart wPart = window.getPartService()
							.getActivePart();
						if (wPart instanceof IViewPart) {
							IViewPart viewPart = (IViewPart) wPart;
							if (viewPart instanceof DBAResourceNavigator) {
								TreeViewer ctv = ((DBAResourceNavigator) viewPart)
									.getResourceViewer();
								Object obj = SUBuilderUtilityImpl
									.getSelection(ctv
									.getSelection());
								if (obj instanceof SPFolder) {
									SPFolder fol = (SPFolder) obj;
									ctv.expandToLevel(fol,
										AbstractTreeViewer.ALL_LEVELS);
									ctv.setSelection(
										new StructuredSelection(
										getSP()), true);									
								}
							}
						}
					}
				}
			}									
		} 
		return bRoutineCreated;
	}

	/**
	 * @see IWizard#performCancel()
	 */
	public boolean performCancel() {
		// Removes the unfinished procedure from the model; returning true lets the wizard close.
		cancel = true;
		ModelUtil.removeObject(sp);
		return true;
	}

	public boolean isCancel() {
		return cancel;
	}

	/**
	 * Routes page title requests to the window title.
	 */
	public void setTitle(String name) {
		setWindowTitle(name);
	}


	/**
	 * @return the initial query for the connected DB2 platform
	 */
	protected String getInitSQL() {
		String sql = ""; //$NON-NLS-1$
		if (cwaWiz.isUNO())
			sql = "SELECT PROCSCHEMA, PROCNAME FROM SYSCAT.PROCEDURES"; //$NON-NLS-1$			
		else if(cwaWiz.is390()) 
			sql = "SELECT SCHEMA, NAME FROM SYSIBM.SYSROUTINES"; //$NON-NLS-1$
		else if (cwaWiz.isAS400()) 
			sql = "SELECT ROUTINE_SCHEMA, ROUTINE_NAME FROM QSYS2.SYSPROCS"; //$NON-NLS-1$		
		
		return sql;
	}


	public String getDml(int i) {
		return getDml(i, null);
	}

	/**
	 * Returns the DML of the statement, replacing it first when dml is not null.
	 */
	public String getDml(int i, String dml) {
		SQLStatement stmt = null;
		if (cwaWiz.queries() == 1
			|| cwaWiz.queries() == 0) {
			stmt = (SQLStatement) cwaWiz.getSqlStmt().firstElement();
		}
		else if (cwaWiz.queries() == 2) {
			stmt = (SQLStatement) cwaWiz.getSqlStmts().elementAt(i);
		}
		if (dml != null)
			stmt.setDML(dml);

		return stmt.getDML();
	}

	public Object getNamePage() {
		return namePage;
	}

	public Object getOptionsPage() {
		return optionsPage;
	}

	public Object getParametersPage() {
		return parametersPage;
	}

	public Object getSummaryPage() {
		return summaryPage;
	}
	
	public SpCreateWizardAssist getAssist() {
		return cwaWiz;
	}

	public RoutineParameterUtil getParameter() {
		return params;
	}
		
	public RLStoredProcedure getSP() {
		return sp;
	}	

	/**
	 * Chooses between the assist's two statement vectors by the same query count as getDml. Any
	 * other count returns null.
	 */
	public Vector getSqlStatements() {
		Vector sqlStmt = null;
		if (cwaWiz.queries() == 1
			|| cwaWiz.queries() == 0) {
			sqlStmt = cwaWiz.getSqlStmt();
		}
		else if (cwaWiz.queries() == 2) {
			sqlStmt = cwaWiz.getSqlStmts();
		}

		return sqlStmt;
	}

}
