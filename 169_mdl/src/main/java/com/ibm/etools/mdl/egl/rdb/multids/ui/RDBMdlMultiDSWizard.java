/*
 * First wizard of the multi-data-set flow. Its constructor fills the static MdlContext with a new
 * RDBTechManager, a TwoFilterListDetailCreateDeletePattern and a cluster named "main" with default
 * project and package names. It then sets multi-data-set defaults on the RDB model tool. addPages
 * shows a single RDBDataMultiDSPage, whose events call setIsFinished to drive canFinish.
 */
package com.ibm.etools.mdl.egl.rdb.multids.ui;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.egl.rdb.RDBModelTool;
import com.ibm.etools.mdl.egl.rdb.RDBTechManager;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.egl.ui.MdlWizard;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.pattern.Pattern;
import com.ibm.etools.mdl.pattern.basic.TwoFilterListDetailCreateDeletePattern;

/**
 * Wizard that sets up an RDB model with multiple data sets.
 */
public class RDBMdlMultiDSWizard extends MdlWizard 
{

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * Starts false; only setIsFinished changes it, and canFinish returns it without consulting the
	 * base wizard.
	 */
	private boolean canFinish = false;
	private static final String DEFAULT_PROJECT = "EGLGeneratedCode";	
	private static final String DEFAULT_LOGIC_PACKAGE = "pagehandlers"; //$NON-NLS-1$
	private static final String DEFAULT_DATAITEM_FILE = "DataItems"; //$NON-NLS-1$
	
	private static final String WEB_VERSION_2_4="2.4"; //$NON-NLS-1$
	private static final String WEB_VERSION_2_3="2.3"; //$NON-NLS-1$
	/**
	 * Constructor for RDBMdlMultiDSWizard
	 */
	public RDBMdlMultiDSWizard(boolean isForm1) {

		super(isForm1);
		// JFace shows Back and Next buttons even though this wizard has only one page.
		this.setForcePreviousAndNextButtons(true);

		
		RDBTechManager tm = new RDBTechManager();

		tm.initModel();

		// Registered before getModelTool below, which reads the tech manager back from MdlContext.
		MdlContext.setTechManager(tm);
		
		TwoFilterListDetailCreateDeletePattern aPattern = 
			new TwoFilterListDetailCreateDeletePattern();
			
		MdlContext.setPattern(aPattern);

		ModelTool modelTool = MdlContext.getTechManager().getModelTool();

		InterfaceCluster cluster = modelTool.getFactory().createInterfaceCluster();

		cluster.setPattern(true);
		cluster.setPatternName(aPattern.getClass().getName());
		cluster.setTechnologyName(MdlContext.getTechManager().getClass().getName());
		// Uses the first configuration the pattern offers as the sub-pattern.
		cluster.setSubPatterns(aPattern.getConfigurations()[0].getId());
		cluster.setName("main");
		cluster.setLogicPackageName(DEFAULT_LOGIC_PACKAGE);
	
		cluster.setProjectName(DEFAULT_PROJECT);

		modelTool.setCluster(cluster);

		// Model creation runs only after the cluster is registered on the model tool.
		aPattern.createModel();	
		RDBModelTool model=(RDBModelTool)MdlContext.getTechManager().getModelTool();
		model.setDataFileName(DEFAULT_DATAITEM_FILE);
		model.setRecordAndLibrary(false);
		// Multi-data-set mode makes RDBDataMultiDSPage.getProjects offer every EGL project in the
		// workspace.
		model.setMultiDatasets(true);
		model.setWebVersion(WEB_VERSION_2_3);
	}

	public RDBMdlMultiDSWizard()
	{
		this( true );
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages()
	{
		setWindowTitle(MdlUIPlugin.getResourceString("_MULTI_DATASET_WIZARD_TITLE"));
		Pattern pattern = MdlContext.getPattern();
		RDBDataMultiDSPage page = 
			new RDBDataMultiDSPage("DatasetPageName",
					getWizardPageStringProperty(2,pattern),
					getWizardPageStringProperty(3,pattern));
		
		page.setImageDescriptor(MdlUIPlugin.createImageDescriptor("mdlWizard.gif"));
	
		addPage(page);
	}

	public boolean canFinish() {
			return canFinish;	
	}
	
	public void setIsFinished(boolean finished) {
		canFinish=finished;
	}

	public boolean performFinish() {

		boolean isOK = super.performFinish();

		// Leaves the inherited flag false after finishing, unlike RDBMdlMultiDSSecondWizard.
		hasPerformFinished = false; 
		
		return isOK;
	}
	
	public final void dispose() {
		super.dispose();
		// Plugin-level disposal runs after the wizard's own; the method is final so subclasses
		// cannot skip it.
		MdlRDBPlugin.dispose();
	}
}
