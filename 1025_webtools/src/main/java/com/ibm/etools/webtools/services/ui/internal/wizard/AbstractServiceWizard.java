/*
 * Base wizard that picks a service method for a web project or JSP and, when dynamic UI is
 * requested, adds an input form page and two result form pages (object and list). The constructors
 * seed the shared WizardData through a lazily built Controller. addPages builds the page list in a
 * fixed order: leading pages, service page, following pages, then the form pages. getNextPage and
 * getPreviousPage route between the service, parameter and result pages using the code-gen model
 * the Controller stores in WizardData. Finish and cancel are passed on to that same Controller.
 */
package com.ibm.etools.webtools.services.ui.internal.wizard;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.ProjectUtil;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.wizards.AbstractData_WizardPage;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages.JB_List_WizardPage;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages.JB_Object_WizardPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

abstract public class AbstractServiceWizard extends Wizard {

    protected WizardInfo fWizardInfo;
    protected Controller fController;
    /**
     * Anchor page for navigation: getNextPage only routes onward from this page or from the
     * parameter page.
     */
    protected AbstractServiceWizardPage fServicePage;
    /**
     * Stays null unless createUIPages ran with generateUI set, and updatePages uses that null to
     * skip pushing models.
     */
    protected AbstractData_WizardPage fParamPage;
    protected AbstractData_WizardPage fResultObjectPage;
    protected AbstractData_WizardPage fResultListPage;

    /**
     * @param generateUI
     *            true if dynamic UI is to be generated
     */
    public AbstractServiceWizard(boolean generateUI) {
        // A null JSP sends initData to the active-project branch, because project selection is off
        // here.
        this(generateUI, null);
    }

    /**
     * @param generateUI
     *            true if dynamic UI is to be generated
     * @param allowProjectSelection
     *            if true the project is taken from the workbench selection, otherwise the active project will be used
     * @param jsp
     */
    public AbstractServiceWizard(boolean generateUI, boolean allowProjectSelection, JSP jsp) {
        // getWizardInfo runs here during construction, so it supplies the title, image and wizard
        // key before initData builds the Controller from that key.
        setWindowTitle(getWizardInfo().fWindowTitle);
        setDefaultPageImageDescriptor(getWizardInfo().fDefaultImageDescriptor);
        setNeedsProgressMonitor(true);
        // The data must be seeded before addPages, because createUIPages reads isGenerateUI from
        // it.
        initData(generateUI, allowProjectSelection, jsp);
    }

    /**
     * @param generateUI
     *            true if dynamic UI is to be generated
     * @param jsp
     *            the JSP under which the injection dialog is being invoked
     */
    public AbstractServiceWizard(boolean generateUI, JSP jsp) {
        this(generateUI, false, jsp);
    }

    public void addPages() {
        // The create*Page methods read fWizardInfo directly rather than through the getter, so
        // this call ensures the field is set first.
        getWizardInfo();
        List<IWizardPage> pageHolder = new ArrayList<IWizardPage>();
        createLeadingPages(pageHolder);
        // The service page always sits between the leading and following pages, which fixes where
        // getPreviousPage lands when it skips the parameter page.
        pageHolder.add(fServicePage = createServicePage());
        createFollowingPages(pageHolder);
        createUIPages(pageHolder);
        if (pageHolder.size() > 0) {
            Iterator iter = pageHolder.iterator();
            while (iter.hasNext()) {
                addPage((IWizardPage) iter.next());
            }
            // Page models are pushed only after every page is registered, because updatePages
            // touches the parameter and both result pages together.
            updatePages();
            return;
        }
    }

    /**
     * True only when WizardData, its code-gen model and that model's next model all exist and the
     * next model has at least one code-gen node, meaning there are results to lay out.
     */
    protected boolean allowResultPage() {
        boolean allowResultPage = false;
        WizardData wizardData = getWizardData();
        if (wizardData != null) {
            ICodeGenModel cgModel = wizardData.getCgModel();
            if (cgModel != null) {
                ICodeGenModel nextModel = cgModel.getNextModel();
                if (nextModel != null) {
                    allowResultPage = nextModel.getCodeGenNodes() != null
                            && nextModel.getCodeGenNodes().size() > 0;
                }
            }
        }
        return allowResultPage;
    }

    /**
     * @param pageHolder
     */
    protected void createFollowingPages(List<IWizardPage> pageHolder) {
        // No pages by default
    }

    /**
     * @param pageHolder
     */
    protected void createLeadingPages(List<IWizardPage> pageHolder) {
        // No pages by default
    }

    /**
     * Anonymous subclass empties the top and middle sections, so only the remaining input form
     * controls are shown.
     */
    protected IWizardPage createParamPage() {
        fParamPage = new JB_Object_WizardPage() {
            @Override
            protected void createMiddle(Composite parent) {
                // Do nothing
            }

            @Override
            protected void createTop(Composite parent) {
                // Do nothing
            }
        };
        fParamPage.setTitle(fWizardInfo.fParamPageTitle);
        fParamPage.setDescription(fWizardInfo.fParamPageDescription);
        return fParamPage;
    }

    protected IWizardPage createResultListPage() {
        fResultListPage = new JB_List_WizardPage() {
            @Override
            protected void createResultsButton(Composite parent) {
                // Do nothing
            }
        };
        // The result pages are flagged as results pages, and their results button is suppressed by
        // the overridden createResultsButton.
        fResultListPage.setIsResultsPage(true);
        fResultListPage.setTitle(fWizardInfo.fResultListPageTitle);
        fResultListPage.setDescription(fWizardInfo.fResultListPageDescription);
        return fResultListPage;
    }

    protected IWizardPage createResultObjectPage() {
        fResultObjectPage = new JB_Object_WizardPage() {
            @Override
            protected void createResultsButton(Composite parent) {
                // Do nothing
            }
        };
        fResultObjectPage.setIsResultsPage(true);
        fResultObjectPage.setTitle(fWizardInfo.fResultObjectPageTitle);
        fResultObjectPage.setDescription(fWizardInfo.fResultObjectPageDescription);
        return fResultObjectPage;
    }

    /**
     * @return the service selection wizard page
     */
    abstract protected AbstractServiceWizardPage createServicePage();

    /**
     * All three form pages are created together or not at all, which is what lets updatePages
     * guard only on fParamPage.
     */
    public void createUIPages(List<IWizardPage> pageHolder) {
        if (getWizardData().isGenerateUI()) {
            pageHolder.add(createParamPage());
            pageHolder.add(createResultObjectPage());
            pageHolder.add(createResultListPage());
        }
    }

    /**
     * Lazily created with the wizard key, so the first call fixes the key and later changes to
     * WizardInfo.fWizardKey are not seen.
     */
    protected Controller getController() {
        if (fController == null) {
            fController = new Controller(getWizardInfo().fWizardKey);
        }
        return fController;
    }

    /**
     * Any page other than the service and parameter pages yields null, and with generateUI off the
     * service page has no next page.
     */
    public IWizardPage getNextPage(IWizardPage page) {
        IWizardPage nextPage = null;
        WizardData wizardData = getWizardData();
        if (page == fServicePage && getWizardData().isGenerateUI()) {
            nextPage = fParamPage;
            ICodeGenModel cgModel = wizardData.getCgModel();
            // When the selected method has no code-gen nodes (nothing to input) and results exist,
            // the parameter page is skipped; for example a zero-node model whose next model isList
            // goes straight to fResultListPage.
            if (cgModel != null
                    && (cgModel.getCodeGenNodes() == null || cgModel.getCodeGenNodes().size() == 0)
                    && allowResultPage()) {
                nextPage = wizardData.getCgModel().getNextModel().isList() ? fResultListPage
                        : fResultObjectPage;
            }
        } else if (page == fParamPage && allowResultPage()) {
            // From the input form, the result page is picked by whether the next model is a list.
            nextPage = wizardData.getCgModel().getNextModel().isList() ? fResultListPage
                    : fResultObjectPage;
        }
        return nextPage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#getPreviousPage(org.eclipse.jface.wizard.IWizardPage)
     */
    @Override
    public IWizardPage getPreviousPage(IWizardPage page) {
        // Mirrors getNextPage so that Back from a result page returns to wherever the forward path
        // came from.
        IWizardPage previousPage = null;
        if (page == fResultListPage || page == fResultObjectPage) {
            // A non-empty model means the parameter page was shown before this result page.
            if (getWizardData().getCgModel().getCodeGenNodes().size() > 0) {
                previousPage = fParamPage;
            } else if (fParamPage != null) {
                // The parameter page was skipped, so go to the page added just before it, which is
                // the last following page or the service page.
                previousPage = super.getPreviousPage(fParamPage);
            }
        }
        return previousPage != null ? previousPage : super.getPreviousPage(page);
    }

    /**
     * @return the model consisting of data supporting the wizard
     */
    public WizardData getWizardData() {
        return getController().getData();
    }

    /**
     * Only the form page titles and descriptions get defaults; the key, window title and image
     * stay null unless a subclass fills them in.
     */
    public WizardInfo getWizardInfo() {
        if (fWizardInfo == null) {
            fWizardInfo = new WizardInfo();
            fWizardInfo.fParamPageTitle = ResourceHandler.inputForm;
            fWizardInfo.fParamPageDescription = ResourceHandler.configureInputForm;
            fWizardInfo.fResultObjectPageTitle = ResourceHandler.resultsForm;
            fWizardInfo.fResultObjectPageDescription = ResourceHandler.configureResultsForm;
            fWizardInfo.fResultListPageTitle = ResourceHandler.resultsForm;
            fWizardInfo.fResultListPageDescription = ResourceHandler.configureResultsForm;
        }
        return fWizardInfo;
    }

    /**
     * The component is chosen in order of precedence: the given JSP's web model component, then
     * the active JSF project, then the workbench selection.
     */
    private void initData(boolean generateUI, boolean allowProjectSelection, JSP jsp) {
        WizardData wizardData = getController().getData();
        wizardData.setGenerateUI(generateUI);
        wizardData.setAllowProjectSelection(allowProjectSelection);
        if (jsp != null) {
            wizardData.setComponent(jsp.getWebModel().getComponent());
            wizardData.setJSP(jsp);
        } else if (!allowProjectSelection) {
            // The project-selection flag is off, so the active project is used and the workbench
            // selection is ignored.
            IProject proj = JsfProjectUtil.getProject();
            wizardData.setComponent(proj);
        } else if (allowProjectSelection) {
            IWorkbench workbench = PlatformUI.getWorkbench();
            IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            ISelection selection = window.getSelectionService().getSelection();
            IProject project = null;
            // Only a tree selection of exactly one item counts; an empty, multiple or non-tree
            // selection leaves the component unset.
            if (selection != null && !selection.isEmpty() && selection instanceof TreeSelection) {
                List treeSelections = ((TreeSelection) selection).toList();
                if (treeSelections != null && treeSelections.size() == 1) {
                    Object item = treeSelections.get(0);
                    if (item instanceof IAdaptable) {
                        IResource resource = (IResource) ((IAdaptable) item).getAdapter(IResource.class);
                        if (resource != null) {
                            project = resource.getProject();
                            // A resource outside a dynamic web project is ignored, so no component
                            // is set.
                            if (ProjectUtil.isDynamicWebProject(project)) {
                                wizardData.setComponent(project);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing if addPages has not yet created the service page.
     */
    public void initializePages() {
        if (fServicePage != null) {
            fServicePage.initialize();
        }
    }

    /**
     * The data is disposed and true is returned, so cancel always closes the wizard.
     */
    public boolean performCancel() {
        getWizardData().getController().performCancel();
        return true;
    }

    /**
     * The wizard container is passed on as the runnable context in which the Controller runs
     * generation.
     */
    public boolean performFinish() {
        return getWizardData().getController().performFinish(getContainer());
    }

    /**
     * The input page gets the code-gen model itself, while only one of the two result pages gets
     * its next model, chosen by isList; the other is cleared to null.
     */
    public void updatePages() {
        if (fParamPage != null) {
            ICodeGenModel cgModel = getWizardData().getCgModel();
            fParamPage.setModel(cgModel);
            ICodeGenModel nextModel = cgModel != null ? cgModel.getNextModel() : null;
            fResultObjectPage.setModel(nextModel != null && !nextModel.isList() ? nextModel : null);
            fResultListPage.setModel(nextModel != null && nextModel.isList() ? nextModel : null);
        }
    }

    /**
     * <p>
     * When defining a Wizard you must override a controller and a set of WizardInfo. It is recommend to make them
     * subclasses of the AbstractServiceWizard; however, the default implementation is sufficient.
     * </p>
     * <p>
     * You need to override a Controller because a controller provides access to the WizardData and maintains a key for
     * accessing services particular to the wizard it is servicing.
     * </p>
     * <p>
     * You need to override a WizardInfo in order to specify a different wizard window title or wizard page titles and
     * descriptions. Use the getWizardInfo() method on AbstractServiceWizard to obtain it as a singleton, configure it as
     * desired, and return it in response to the same method of its subclass.
     * </p>
     */
    public class WizardInfo {
        /**
         * Key passed to the Controller, which uses it to look up the service manager for this
         * wizard.
         */
        public Object fWizardKey;
        public String fWindowTitle;
        public String fParamPageTitle;
        public String fParamPageDescription;
        public String fResultObjectPageTitle;
        public String fResultObjectPageDescription;
        public String fResultListPageTitle;
        public String fResultListPageDescription;
        public ImageDescriptor fDefaultImageDescriptor;
    }
}
