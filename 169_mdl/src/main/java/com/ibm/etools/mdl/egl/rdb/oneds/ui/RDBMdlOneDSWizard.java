/*
 * Wizard that generates EGL web code from one relational data set. The constructor must run before
 * the pages exist: it puts an RDBTechManager and a TwoFilterListDetailCreateDeletePattern into the
 * static MdlContext, builds the "main" interface cluster with a default project and logic package,
 * and sets RDB defaults on the model tool. addPages then builds the page sequence from that
 * context. Finish is gated by isFinished, which RDBDataOneDSPage sets through setIsFinished
 * according to whether the mapped data set has a key.
 */
package com.ibm.etools.mdl.egl.rdb.oneds.ui;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.TechManager;
import com.ibm.etools.mdl.egl.gen.EGLGeneratePage;
import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.egl.rdb.RDBModelTool;
import com.ibm.etools.mdl.egl.rdb.RDBTechManager;
import com.ibm.etools.mdl.egl.rdb.ui.RDBFieldPage;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.egl.ui.MdlWizard;
import com.ibm.etools.mdl.egl.ui.preview.PreviewPage;
import com.ibm.etools.mdl.egl.ui.template.TemplatePage;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.pattern.MdlPattern;
import com.ibm.etools.mdl.pattern.Pattern;
import com.ibm.etools.mdl.pattern.basic.TwoFilterListDetailCreateDeletePattern;

public class RDBMdlOneDSWizard extends MdlWizard {

    public static final String copyright = "(c) Copyright IBM Corporation 2003.";
    /**
     * Starts false, so Finish stays disabled until the data page reports a data set mapped with a
     * key.
     */
    private boolean isFinished 		= 	false;
    private static final String DEFAULT_PROJECT 	= 	"EGLWebGeneratedCode";
    private static final String DEFAULT_LOGIC_PACKAGE 	=   "pagehandlers";
    private static final String DEFAULT_DATAITEM_FILE = 	"DataItems";
    private static final String WEB_VERSION_2_4 = "2.4";
    private static final String WEB_VERSION_2_3 = "2.3";
    
    
	public RDBMdlOneDSWizard(boolean runPreviousWizard) {
		super(runPreviousWizard);
		TechManager techManager = new RDBTechManager();
		techManager.initModel();
		// Later steps read the manager back through MdlContext, so it must be set here first.
		MdlContext.setTechManager(techManager);  
		
		TwoFilterListDetailCreateDeletePattern pattern = new TwoFilterListDetailCreateDeletePattern();
		MdlContext.setPattern(pattern);
		ModelTool mt = MdlContext.getTechManager().getModelTool();
							
		InterfaceCluster interfaceCluster = mt.getFactory().createInterfaceCluster();
		interfaceCluster.setPattern(true);
		
		
	    interfaceCluster.setPatternName(pattern.getClass().getName());
	    interfaceCluster.setTechnologyName(MdlContext.getTechManager().getClass().getName());
	    
	    // The sub-pattern comes from the pattern's first configuration.
	    interfaceCluster.setSubPatterns(((MdlPattern)pattern).getConfigurations()[0].getId());
	     	    
		interfaceCluster.setName("main");
		
		
		interfaceCluster.setLogicPackageName(DEFAULT_LOGIC_PACKAGE);
	
		interfaceCluster.setProjectName(DEFAULT_PROJECT);

		
	    // The cluster is attached before the pattern's createModel runs; addPages reads it back
	    // through getCluster for the generate page.
	    mt.setCluster(interfaceCluster); 
	    ((MdlPattern)pattern).createModel(); 

	    // The cast relies on the model tool coming from the RDBTechManager installed above.
	    RDBModelTool rdbMt = (RDBModelTool)MdlContext.getTechManager().getModelTool();
	    
	    rdbMt.initPattern();
	    
	    rdbMt.setDataFileName(DEFAULT_DATAITEM_FILE);	
		rdbMt.setRecordAndLibrary(false);
		// Single data set mode makes RDBDataOneDSPage.getProjects take its candidates from its
		// superclass instead of the whole workspace.
		rdbMt.setMultiDatasets(false);
		rdbMt.setWebVersion(WEB_VERSION_2_3);
		
	}
    
	/**
	 * Constructor for RDBMdlOneDSWizard.
	 */
	public RDBMdlOneDSWizard() {
		// The no-argument form passes true for runPreviousWizard.
		this(true);
	}

	public void addPages() {
		setWindowTitle(MdlUIPlugin.getResourceString("_MONO_DATASET_WIZARD_TITLE"));
		Pattern pattern = MdlContext.getPattern();
	    // The page order is data set, field, template, preview and generate, with titles and
	    // descriptions read from the pattern's string properties at index pairs 0/1, 4/5, 6/7 and
	    // 8/9.
	    addPage(new RDBDataOneDSPage("DatasetPageName", 
	    	getWizardPageStringProperty(0, pattern), 
	    	MdlUIPlugin.createImageDescriptor("mdlWizard.gif"), 
	    	getWizardPageStringProperty(1, pattern)));	
	    	addPage(new RDBFieldPage("FieldPageName", 
	    	getWizardPageStringProperty(4, pattern), 
	    	MdlUIPlugin.createImageDescriptor("mdlWizard.gif"), 
	    	getWizardPageStringProperty(5, pattern)));	
	    addPage(new TemplatePage("TemplatePage", null, null, null));
	    addPage(new PreviewPage("PreviewPageName", 
    					getWizardPageStringProperty(6, pattern), 
    		            MdlUIPlugin.createImageDescriptor("mdlWizard.gif"), 
					getWizardPageStringProperty(7, pattern)));	    					    					   	    		
		// The generate page is kept in the inherited genPage field as well as being added.
		genPage = new EGLGeneratePage("GeneratePage", 
					MdlContext.getTechManager().getModelTool().getCluster(), 
					getWizardPageStringProperty(8, pattern), 			
			        MdlUIPlugin.createImageDescriptor("mdlWizard.gif"), 
					getWizardPageStringProperty(9, pattern), false);
		addPage(genPage); 	
	}

	public boolean canFinish() {
	    // Finish needs both the superclass's conditions and the flag.
	    return super.canFinish() && isFinished;
	}
	
	/**
	 * Setter for isFinished, used by other pages.
	 * @param newFinished New value for isFinished.
	 */
	public void setIsFinished(boolean newFinished) {
		isFinished = newFinished;
	}
    
    public final void dispose() {
		super.dispose();
		// Declared final so a subclass cannot skip the MdlRDBPlugin.dispose call after the
		// superclass's disposal.
		MdlRDBPlugin.dispose();
	}

}
