package com.ibm.etools.iseries.webtools.template.wizard;

import com.ibm.etools.iseries.webtools.WebInt.WTWebIntRegionData;
import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.iseries.webtools.WebInt.WebIntWizardHelpIDs;
import com.ibm.etools.iseries.webtools.WebInt.WebInterActionWiz;
import com.ibm.etools.iseries.webtools.template.wizard.components.AbstractApplyIWCLTemplatePreviewList;
import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.ITestPreviewDataModel;
import com.ibm.etools.webpage.template.wizards.model.TemplateWizardDataModel;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgCommonParts;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page that previews the chosen page template on each generated page and runs an apply test
 * on them when first shown, or whenever the template or selected areas change.
 */
public class ApplyIWCLTestPage extends WizardPage implements IMsgWizPageCommon, IMsgCommonParts {

	public static final String Copyright = "(C) Copyright Example Vendor 2004-2006.  All Rights Reserved."; //$NON-NLS-1$


	/**
	 * The control for displaying the preview.
	 */
	private AbstractApplyIWCLTemplatePreviewList applyTPLPreviewListWidget;
	/**
	 * Cache of the selected area info for the last input
	 */
	protected Map mapInfoCache;
	/**
	 * Cache of the page template model for the last template selected.
	 */
	protected TemplateWizardDataModel templateProxyCache;
	/**
	 * A boolean indicating whether to initialize.
	 */
	protected boolean init = true;

	/**
	 * Constructor for ApplyIWCLTestPage.
	 */
	public ApplyIWCLTestPage() {
		super(WebIntResources._UI_WIZARDS_Select_pages___Page_template_will_be_applied_12);
		setTitle(WebIntResources._UI_WIZARDS_Select_pages___Page_template_will_be_applied_12);
		setDescription(WebIntResources._UI_WIZARDS_Page_template_will_be_applied_to_selected_pages__13);
	}

	/**
	 * Create all of the SWT controls for this wizard.
	 *
	 * @param parent
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, WebIntWizardHelpIDs.SELECT_PAGES_FOR_TEMPLATE_ID);

		// The preview list reaches the data model, region data, message area and wizard only
		// through these callbacks, so it must be created after the page is attached to its wizard.
		applyTPLPreviewListWidget = new AbstractApplyIWCLTemplatePreviewList( this ) {
	
			protected ITestPreviewDataModel getDataModel() {
				return ApplyIWCLTestPage.this.getTemplateDataModel().getTestPreviewModel();
			}
	
			protected void updateDoApplyFrag(Object pageModel , Object doApplyBln) {
				ApplyIWCLTestPage.this.getWebIntRegionData().setDoApplyTemplateFrag(pageModel , doApplyBln);
			}
	
			protected void setValidateMessage(int state , String msg) {
				// The widget passes (state, message) but setMessage takes (message, type), so the
				// arguments are swapped here on purpose.
				ApplyIWCLTestPage.this.setMessage(msg , state);
			}
	
			protected void execTest() {
				ApplyIWCLTestPage.this.doTestRunnable();
			}
	
			protected IWizard getWiz() {
				return ApplyIWCLTestPage.this.getWizard();
			}
		};
		applyTPLPreviewListWidget.createControls(composite);

		setControl(composite);
	}

	/**
	 * Make sure the control is ready for page display.
	 *
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			setCurrentPage();
			initializeViewer();
			// init is set by initializeViewer just above, so the test runs again only when the
			// viewer was reinitialized.
			if (init == true) {
				doTestRunnable();
				init = false;
			}
			// Clears any message left by the test so the page opens without a stale warning.
			setMessage(null);
		} else
			disposeThumbnail();

		// The parent call comes last so the viewer and test results are ready before the page
		// appears.
		super.setVisible(visible);
	}

	/**
	 * Disposes the page template thumbnail viewer of the wizard page.
	 */
	public void disposeThumbnail()
	{
		if(applyTPLPreviewListWidget!=null)
		applyTPLPreviewListWidget.disposeThumbnail();
	}

	/**
	 * Use this method to initialize the current page stored in the Wizard
	 */
	protected void setCurrentPage() {
		WebInterActionWiz wizard = (WebInterActionWiz) getWizard();
		wizard.setCurrentPage(this);
	}

	/**
	 * This Method is responsible for passing the viewer the information it needs.
	 * It checks to see if the information is the same as that stored in the cache
	 * , if it is, the viewer is already displaying the relevent information and the
	 * viewer does not need to be initialized again.
	 */
	protected void initializeViewer() {
		TemplateWizardDataModel templateProxy = getTemplateDataModel();
		Map mapInfo = getTemplateDataModel().getSelectedAreaInfo();

		// A new template replaces both caches, because the old area info belonged to the old
		// template.
		if (templateProxy != null && !templateProxy.equals(templateProxyCache)) {
			init = true;
			templateProxyCache = templateProxy;
			// A copy is cached so later changes to the model's own map still compare as different.
			mapInfoCache = new HashMap(mapInfo);
		} else
			if (mapInfo != null && !(mapInfo.equals(mapInfoCache))) // only the mapInfo changed.
				{
				init = true;
				mapInfoCache = new HashMap(mapInfo);
			} else {
				// With template and areas unchanged, the viewer is rebuilt only when the JSP
				// models have not been marked as changed.
				if (!getWebIntRegionData().isJSPModelChanged()) {
					init = true;
				} else {
					init = false;
				}
			}

		if (init) {

			ArrayList items = getWebIntRegionData().getPageModels();

			applyTPLPreviewListWidget.initializeViewer( items );
		}
	}

	/**
	 * Returns the DataModel which contains information about the Page Templates.
	 *
	 * @return
	 */
	protected ApplyTemplateDataModel getTemplateDataModel() {
		return getWebIntRegionData().getTemplateDataModel();
	}

	/**
	 * Runs the apply test on all pages in the wizard container with a progress
	 * monitor and refreshes the viewer afterwards.
	 */
	public final void doTestRunnable() {
		/**
		 * This class provides runnable with progress controllability
		 * so that it can be initiated such as by WizardDialog.
		 */
		class MyWorkbenchProgressMonitor implements IRunnableWithProgress {
			protected void doRun(IProgressMonitor pm) throws InterruptedException {
				doApplyTest(pm);
			}

			/**
			 * (Implements IRunnableWithProgress.)
			 */
			public void run(IProgressMonitor pm)
				throws java.lang.reflect.InvocationTargetException, InterruptedException {
				doRun(pm);
			}
		}
		MyWorkbenchProgressMonitor inner = new MyWorkbenchProgressMonitor();

		try {
			// Runs in a forked thread and can be cancelled; a cancel is silently ignored and other
			// failures are only logged.
			getContainer().run(true, true, inner);
		} catch (InterruptedException iex) {
		} catch (java.lang.reflect.InvocationTargetException ivex) {
			WebIntPlugin.logError("", ivex); //$NON-NLS-1$
		} finally {
			// The viewer is refreshed even after a cancel or failure, so it shows whatever the
			// test finished.
			refleshViewer();
		}
	}

	/**
	 * This method applies the test to all pages.
	 *
	 * @param monitor
	 */
	protected void doApplyTest(IProgressMonitor monitor) throws InterruptedException {

		applyTPLPreviewListWidget.doApplyTestToAll(monitor);

	}

	/**
	 * This method will refresh the viewer.
	 */
	protected void refleshViewer() {
		applyTPLPreviewListWidget.refleshViewer();
	}
	
	public WTWebIntRegionData getWebIntRegionData() {
		// Only valid while the page belongs to a WebInterActionWiz whose region data is a
		// WTWebIntRegionData; otherwise the casts throw.
		return (WTWebIntRegionData)((WebInterActionWiz) getWizard()).getRegionData();
	}

}
