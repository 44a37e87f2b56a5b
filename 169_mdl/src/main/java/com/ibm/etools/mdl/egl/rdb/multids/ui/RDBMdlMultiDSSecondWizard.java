/*
 * Follow-up wizard for the multi-data-set flow: a field page, then a generate page built from the
 * cluster held in the static MdlContext. MdlContext must therefore already hold a pattern and a
 * tech manager with a cluster, as RDBMdlMultiDSWizard's constructor sets up, before addPages runs.
 * Finishing requires both the base wizard's check and the flag set through setIsFinished.
 */
package com.ibm.etools.mdl.egl.rdb.multids.ui;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.egl.gen.EGLGeneratePage;
import com.ibm.etools.mdl.egl.rdb.ui.RDBFieldPage;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.egl.ui.MdlWizard;
import com.ibm.etools.mdl.pattern.Pattern;

public class RDBMdlMultiDSSecondWizard extends MdlWizard {

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * Starts false, so Finish stays disabled until setIsFinished(true) is called.
	 */
	private boolean isFinished = false;
	
	/**
	 * Constructor for RDBMdlMultiDSSecondWizard
	 */
	public RDBMdlMultiDSSecondWizard(boolean isForm1) {

		super(isForm1);
	}
	
	
	public RDBMdlMultiDSSecondWizard() {
		this(true);
	}
	
	/**
	 * Adding the page to the wizard.
	 */
	public void addPages() {
		
		// EDITOR		
		setWindowTitle(MdlUIPlugin.getResourceString("_MULTI_DATASET_WIZARD_TITLE"));
		// The pattern and the tech manager's cluster are read from the static MdlContext, not
		// passed in.
		Pattern pattern = MdlContext.getPattern();

		addPage(new RDBFieldPage("FieldPageName",getWizardPageStringProperty(4,pattern),
						MdlUIPlugin.createImageDescriptor("mdlWizard.gif"),
						getWizardPageStringProperty(5,pattern)));

		// GENERATE
		genPage =
			new EGLGeneratePage(
				"GeneratePage",		
				MdlContext.getTechManager().getModelTool().getCluster(),
				getWizardPageStringProperty(10,pattern),
				MdlUIPlugin.createImageDescriptor("mdlWizard.gif"),
				getWizardPageStringProperty(11,pattern),
				true);

		addPage(genPage);
	}

	public boolean canFinish() {
		return super.canFinish() && isFinished;	
	}
	
	public void setIsFinished(boolean finished) {
		isFinished=finished;
	}

	public boolean performFinish() {
		boolean isPerformFinished = super.performFinish();
		// Unlike RDBMdlMultiDSWizard, this wizard records a completed finish by setting the
		// inherited flag to true.
		hasPerformFinished = true;
		return isPerformFinished;
	}
}
