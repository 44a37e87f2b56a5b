/*
 * Builds the project-creation wizard for the WebFacing faceted template, using a data model from
 * WebfacingFacetProjectCreationDataModelProvider. createFirstPage builds a private first page that
 * hides the last option group and adds an advanced-settings checkbox. When defaults are restored,
 * the page may redirect the EAR project and runtime to ones that support the WebFacing facet. The
 * wizard keeps that page in a field. While its checkbox exists and is unchecked, getNextPage jumps
 * to pages with one of four WebFacing names and, on reaching the finish page, calls the static
 * context-root fixup that the HATS wizard also uses. performFinish sets the web facet's
 * GENERATE_DD flag before the inherited finish.
 */
package com.ibm.etools.webfacing.wizard;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.webproject.facet.WebfacingFacetConstants;
import com.ibm.etools.webfacing.webproject.facet.WebfacingFacetProjectCreationDataModelProvider;
import com.ibm.etools.webfacing.webproject.facet.ui.StyleFacetPage;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectFirstPage;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties.FacetDataModelMap;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * The Web project creation wizard. This point of this wizard is to collect the
 * data that is necessary to run an Operation that will actually create the
 * project.
 */
public class WebFacingWebProjectWizard extends WebProjectWizard {
	public static final String copyRight = new String(
			"(C) Copyright Example Software 2004-2015 all rights reserved"); //$NON-NLS-1$

	/**
	 * Set by createFirstPage and read by getNextPage; while null, pages follow the inherited
	 * order.
	 */
	private WebFacingWebProjectFirstPage _firstPage = null;

	public WebFacingWebProjectWizard(IDataModel model) {
		super(model);
		setWindowTitle(WFResourceBundle.WEBFACING_WIZARD_TITLE);
	}

	public WebFacingWebProjectWizard() {
		setWindowTitle(WFResourceBundle.WEBFACING_WIZARD_TITLE);
	}

	protected IDataModel createDataModel() {
		return DataModelFactory
				.createDataModel(new WebfacingFacetProjectCreationDataModelProvider());
	}

	protected ImageDescriptor getDefaultPageImageDescriptor() {
		return WebFacingImagePlugin.NEW_WZ;
	}

	protected IFacetedProjectTemplate getTemplate() {
		return ProjectFacetsManager.getTemplate("template.web.webfacing"); //$NON-NLS-1$
	}

	protected IWizardPage createFirstPage() {
		IWizardPage firstPage = new WebFacingWebProjectFirstPage(model,
				"first.page"); //$NON-NLS-1$
		firstPage.setTitle(WFResourceBundle.WEBFACING_WIZARD_TITLE);
		firstPage
				.setDescription(WFResourceBundle.WF_WEB_PROJECT_PAGE_DESP);
		firstPage.setImageDescriptor(WebFacingImagePlugin.NEW_WZ);
		// This check always holds for the page just built; the help ID is the plugin help prefix
		// followed by pweb0000.
		if (firstPage instanceof WebProjectFirstPage) {
			((WebProjectFirstPage) firstPage).setInfopopID(new StringBuffer(
					String.valueOf(WebFacingPlugin.HELPPREFIX)).append("pweb0000").toString());	 //$NON-NLS-1$ 
		}
		_firstPage = (WebFacingWebProjectFirstPage) firstPage;
		return firstPage;
	}

	public boolean performFinish() {
		// A missing facet map or web facet entry only skips the GENERATE_DD flag; the inherited
		// finish still runs.
		FacetDataModelMap map = (FacetDataModelMap) model
				.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		if (map != null) {
			IDataModel webFacetModel = (IDataModel) map
					.get(WebfacingFacetConstants.WEB_FACET_ID);
			if (webFacetModel != null) {
				webFacetModel.setBooleanProperty(
						"IJ2EEFacetInstallDataModelProperties.GENERATE_DD", true); //$NON-NLS-1$
			}
		}
		boolean rc = super.performFinish();

		return rc;
	}

	/**
	 * Replaces every character of the context root that is not a letter,
	 * digit, '_', '-', '/' or '.' with '_'.
	 */
	public static void checkAndFixupDependentFacetErrors(
			IDataModel wizardDataModel) {
		// Static so both wizards can pass in their model; returns silently when the facet map or
		// the web facet model is absent.
		FacetDataModelMap map = (FacetDataModelMap) wizardDataModel
				.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		if (map == null)
			return;
		IDataModel webFacetModel = (IDataModel) map
				.get(WebfacingFacetConstants.WEB_FACET_ID);
		if (webFacetModel != null) {
			String contextRootName = ""; //$NON-NLS-1$
			// Any exception while reading, rewriting or storing the property, such as a null or
			// non-String context root, is swallowed and leaves the model as it was.
			try {
				contextRootName = (String) webFacetModel
						.getProperty("IWebFacetInstallDataModelProperties.CONTEXT_ROOT"); //$NON-NLS-1$
				StringBuffer buf = new StringBuffer(contextRootName);
				boolean rootNameChanged = false;
				char[] safe = new char[] { '_', '-', '/', '.' };
				// A character is kept if it is one of the four safe symbols or passes
				// Character.isLetterOrDigit, which also accepts non-ASCII letters; "my app!"
				// becomes "my_app_", while "café/v1.0" stays the same.
				for (int i = 0; i < buf.length(); i++) {
					char ch = buf.charAt(i);
					boolean isLetter = false;
					for (int j = 0; j < safe.length; j++) {
						if (ch == safe[j]) {
							isLetter = true;
							break;
						}
					}
					if (!isLetter && !Character.isLetterOrDigit(ch)) {
						buf.setCharAt(i, '_');
						rootNameChanged = true;
					}
				}

				if (rootNameChanged)
					webFacetModel
							.setProperty(
									"IWebFacetInstallDataModelProperties.CONTEXT_ROOT", //$NON-NLS-1$
									buf.toString());

			} catch (Exception e) {

			}
		}
	}

	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = super.getNextPage(page);
		if (_firstPage != null && _firstPage.checkAdvance != null
				&& !_firstPage.checkAdvance.getSelection()) {
			// Advances past each page whose name is not a WebFacing page; if none follows, null is
			// returned and there is no next page.
			while ((nextPage != null) && (!isWebfacingPage(nextPage))) {
				nextPage = super.getNextPage(nextPage);
			}
			if ((nextPage != null)
					&& nextPage.getName().compareTo("FinishProjectPage") == 0) //$NON-NLS-1$
				WebFacingWebProjectWizard.checkAndFixupDependentFacetErrors(model);
		}
		return nextPage;
	}

	private boolean isWebfacingPage(IWizardPage page) {
		String pageName = page.getName();
		if ((pageName.compareTo("CLCommandPage") == 0)
				|| (pageName.compareTo("FinishProjectPage") == 0)
				|| (pageName.compareTo("SourcePage") == 0)
				|| (pageName.compareTo("StylePage") == 0))
			return true;
		return false;
	}

	public void createPageControls(Composite container) {
		super.createPageControls(container);
		IWizardPage page = getPage("StylePage"); //$NON-NLS-1$
		if (page != null) {
			// The cast assumes the page named StylePage is a StyleFacetPage; here only the default
			// style is set, without switching the provider to HATS mode.
			StyleFacetPage stylePage = (StyleFacetPage) page;
			stylePage.setStyle("finance"); //$NON-NLS-1$
		}
	}

	protected String getFinalPerspectiveID() {
		return "com.ibm.etools.webfacing.WebFacingPerspective"; //$NON-NLS-1$
	}



	private class WebFacingWebProjectFirstPage extends WebProjectFirstPage {
		public Button checkAdvance = null;

		public WebFacingWebProjectFirstPage(IDataModel model, String pageName) {
			super(model, pageName);
		}

		protected Composite createTopLevelComposite(Composite parent) {
			Composite top = super.createTopLevelComposite(parent);
			Control children[] = top.getChildren();
			// Remove Working Sets from first page.
			Group workingSets = null;

			// Only the last Group among the top-level children is treated as working sets. Its
			// selected buttons are cleared and it is disabled and hidden, while earlier groups
			// stay visible.
			for (int i = children.length - 1; i >= 0; i--) {
				if (children[i] instanceof Group) {
					workingSets = (Group) children[i];
					break;
				}
			}
			if (workingSets != null) {
				Control ctrls[] = workingSets.getChildren();
				for (int i = 0; i < ctrls.length; i++) {
					if (ctrls[i] instanceof Button) {
						Button but = (Button) ctrls[i];
						if (but.getSelection())
							but.setSelection(false);
					}
				}
				workingSets.setEnabled(false);
				workingSets.setVisible(false);
			}
			// The checkbox goes in its own one-column composite spanning two parent columns, below
			// an empty spacer label.
			Composite c = new Composite(top, SWT.NONE);
			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 1;
			c.setLayout(gridLayout);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			c.setLayoutData(gd);

			Label filler = new Label(c, SWT.NONE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 3;
			filler.setLayoutData(gd);
			checkAdvance = new Button(c, SWT.CHECK);
			checkAdvance.setText(WFResourceBundle.Config_Adv_Settings);
			SystemWidgetHelpers.setMnemonics(c);
			primaryVersionCombo.setEnabled(false);
			return top;
		}

		/**
		 * Returns the faceted form of a project only when the project exists and its fixed facets
		 * include jst.ear; a project without that fixed facet, or any exception from the facet
		 * API, gives null.
		 */
		private IFacetedProject getFacetedEarProject(IProject p) {
			if (!p.exists())
				return null;
			IFacetedProject facetedPrj = null;
			try {
				facetedPrj = ProjectFacetsManager.create(p);
				if (facetedPrj != null) {
					boolean foundEar = false;
					Set set = facetedPrj.getFixedProjectFacets();
					Iterator it = set.iterator();
					while (it.hasNext()) {
						IProjectFacet facet = (IProjectFacet) it.next();
						if (facet.getId().compareTo("jst.ear") == 0) { //$NON-NLS-1$
							foundEar = true;
							break;
						}
					}
					return (foundEar) ? facetedPrj : null;
				}
			} catch (Exception e) {
			}
			return null;
		}

		/**
		 * Runs after the inherited defaults are restored and keeps the chosen EAR unless it is an
		 * existing EAR project whose primary runtime lacks support for the WebFacing facet's
		 * default version. In that case it uses the first workspace EAR project whose primary
		 * runtime supports that version. Failing that, it picks a new, unused EAR name together
		 * with the first known runtime that supports the version.
		 */
		public void restoreDefaultSettings() {
			super.restoreDefaultSettings();
			FacetDataModelMap map = (FacetDataModelMap) model
					.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
			IDataModel webFacetModel = (IDataModel) map
					.get(WebfacingFacetConstants.WEB_FACET_ID);
			if(webFacetModel == null)
				return;
				// Nothing changes when the web facet is not being added to an EAR.
				if (!webFacetModel
						.getBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR")) //$NON-NLS-1$
					return;
				String earName = webFacetModel
						.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME"); //$NON-NLS-1$
				IFacetedProject earFacetProject = getFacetedEarProject(ResourcesPlugin
						.getWorkspace().getRoot().getProject(earName));
				IRuntime earRuntime = null;
			if (earFacetProject != null) {
				earRuntime = earFacetProject.getPrimaryRuntime();
			}

			// must change EAR project name
			IProjectFacet webfacingFacet = ProjectFacetsManager
					.getProjectFacet("web.webfacing"); //$NON-NLS-1$
			// A null runtime covers a missing or non-EAR project and an EAR with no primary
			// runtime; in each of these cases, as when the runtime supports the facet, the current
			// settings are kept.
			if (earRuntime == null
					|| earRuntime.supports(webfacingFacet.getDefaultVersion())) {
				return; // use current configuration
			}

			IRuntime defaultRuntime = null;
			String defaultEarPrjName = null;
			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
					.getProjects();
			// Reuses earFacetProject and earRuntime as loop variables; the first project in
			// workspace order that is an EAR with a supporting primary runtime wins, and only its
			// name is stored.
			for (int i = 0; projects != null && i < projects.length; i++) {
				if (((earFacetProject = getFacetedEarProject(projects[i])) != null)
						&& ((earRuntime = earFacetProject.getPrimaryRuntime()) != null)
						&& earRuntime.supports(webfacingFacet
								.getDefaultVersion())) {
					defaultEarPrjName = projects[i].getName();
					defaultRuntime = earRuntime;
					break;
				}
			}
			if (defaultEarPrjName != null) {
				webFacetModel
						.setProperty(
								"IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME", //$NON-NLS-1$
								defaultEarPrjName);
				return;
			}

			// Each pass appends the current count to the previous candidate, so if EAR and EAR1
			// exist, the names tried are EAR, EAR1, then EAR12, which is used if free.
			defaultEarPrjName = "EAR"; //$NON-NLS-1$
			int count = 1;
			IProject p = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(defaultEarPrjName);
			while ((p != null) && p.exists()) {
				defaultEarPrjName = new StringBuffer(defaultEarPrjName)
						.append(count).toString();
				p = ResourcesPlugin.getWorkspace().getRoot()
						.getProject(defaultEarPrjName);
				count++;
			}

			// The first runtime in the manager's set that supports the default version is chosen;
			// if none does, defaultRuntime stays null and that null is still written to
			// FACET_RUNTIME.
			Set runtimes = RuntimeManager.getRuntimes();
			Iterator it = runtimes.iterator();
			while (it.hasNext()) {
				IRuntime rt = (IRuntime) it.next();
				if (rt.supports(webfacingFacet.getDefaultVersion())) {
					defaultRuntime = rt;
					break;
				}
			}
			webFacetModel
					.setProperty(
							"IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME", //$NON-NLS-1$
							defaultEarPrjName);
			webFacetModel
					.setProperty(
							IFacetProjectCreationDataModelProperties.FACET_RUNTIME,
							defaultRuntime);
		}
	}
}
