package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.wizards.AbstractData_WizardPage;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages.JB_List_WizardPage;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages.JB_Object_WizardPage;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;

/**
 * This wizard drives the new method invocation actions.
 * 
 */
public abstract class MethodInvokingJBWizard extends Wizard {

	public class WizardInfo {
		public String fWindowTitle;
		public String fParamPageTitle;
		public String fParamPageDescription;
		public String fResultObjectPageTitle;
		public String fResultObjectPageDescription;
		public String fResultListPageTitle;
		public String fResultListPageDescription;
		public ImageDescriptor fDefaultImageDescriptor;
	}
	
	protected WizardInfo fWizardInfo;
	protected MethodInvokingJBData fWizardData;
	protected MethodSelectionPage fMethodPage;
	protected AbstractData_WizardPage fParamPage;
	protected AbstractData_WizardPage fResultObjectPage;
	protected AbstractData_WizardPage fResultListPage;
	

	public MethodInvokingJBWizard(MethodInvokingJBData data) {
		super();

		// getWizardInfo is abstract and gets called before setWizardData, so subclasses must not
		// depend on wizard data there.
		setWindowTitle(getWizardInfo().fWindowTitle);
		setDefaultPageImageDescriptor(getWizardInfo().fDefaultImageDescriptor);

		setWizardData(data);

		setNeedsProgressMonitor(true);
	}

	/**
	 * Passing null data means setWizardData has to be called before addPages or the navigation
	 * methods, since those dereference it.
	 */
	public MethodInvokingJBWizard() {
		this(null);
	}
	
	abstract public WizardInfo getWizardInfo();

	/**
	 * Returns the wizard data of this wizard.
	 */
	public MethodInvokingJBData getWizardData() {
		return fWizardData;
	}

	
	/**
	 * Initializes the pages
	 */
	public void initializePages() {

		if (fMethodPage != null)
			fMethodPage.initialize();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		List pages = createLeadingPages();
		if (pages != null && pages.size() > 0) {
			Iterator iter = pages.iterator();
			while (iter.hasNext()) {
				addPage((IWizardPage) iter.next());
			}
		}
		addPage(createMethodSelectionPage());

		// Param and result pages exist only when UI is generated; otherwise the method page is the
		// last one.
		if (getWizardData().isGenerateUI()) {
			addPage(createParamPage());
			addPage(createResultObjectPage());
			addPage(createResultListPage());
			updatePages();
		}

	}
	 
	/**
	 * Returns null at the end of the flow. The result page is chosen by whether the next model,
	 * which holds the method result, is a list.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		// from the method selection page, the parameter page follows only
		// when we are generating UI
		if (page == fMethodPage && getWizardData().isGenerateUI()) {
			return fParamPage;
		}
		// if we are at the method parameter (we locate this page by ensuring
		// that the wizardData has an iobject model, meaning we have params)
		// then the next page is...
		if (page == fParamPage && getWizardData().getCgModel() != null) {
			ICodeGenModel nextModel = getWizardData().getCgModel().getNextModel();
			if (nextModel != null) {
				if (nextModel.isList()){
					return fResultListPage;
				}
				return fResultObjectPage;
			}
		}
		return null;
	}

	protected abstract IWizardPage createMethodSelectionPage();

	/**
	 * Create any pages that preceed the param or method selection pages. This could be "create new 
	 * flow", and so forth.
	 * @return
	 */
	protected List createLeadingPages() {
		return null;
	}

	/**
	 * You push finish, we launch the finish action on our controller
	 */
	public boolean performFinish() {
		return getWizardData().getController().performFinish(getContainer());
	}

	public boolean performCancel() {
		getWizardData().getController().performCancel();
		return true;
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		if ((page == fResultListPage) || (page == fResultObjectPage)) {
			// Goes back to the param page only when the method has parameters to capture; it
			// assumes a cg model exists once a result page is showing.
			if ((getWizardData().getCgModel().getCodeGenNodes().size()) > 0) {
				return fParamPage;
			}
		}
		return super.getPreviousPage(page);
	}

	public void setWizardData(MethodInvokingJBData wizardData) {
		fWizardData = wizardData;
	}
	
    /**
     * Keeps the pages in line with the current cg model. Exactly one result page gets the next
     * model and the other is cleared, according to isList.
     */
    protected void updatePages() {
        if (fParamPage != null) {
            ICodeGenModel cgModel = getWizardData().getCgModel();
            fParamPage.setModel(cgModel);
            ICodeGenModel nextModel = (cgModel != null) ? cgModel.getNextModel() : null;
            fResultObjectPage.setModel((nextModel != null && !nextModel.isList()) ? nextModel : null);
            fResultListPage.setModel((nextModel != null && nextModel.isList()) ? nextModel : null);
        }
    }

    
    
	/**
	 * Create the parameter page. This page will display the parameter data the user will have to enter.
	 * @return
	 */
	protected IWizardPage createParamPage() {
		// The empty overrides drop the top and middle sections, so the page shows only the
		// parameter entry controls.
		fParamPage = new JB_Object_WizardPage() {
			protected void createTop(Composite parent) {
			}
			protected void createMiddle(Composite parent) {
			}
		};
		fParamPage.setTitle(getWizardInfo().fParamPageTitle);
		fParamPage.setDescription(getWizardInfo().fParamPageDescription);
		return fParamPage;
	}

	protected IWizardPage createResultObjectPage() {
		fResultObjectPage = new JB_Object_WizardPage() {
			protected void createResultsButton(Composite parent) {
				// we do not create the results button - the user will activate
				// results with the launch method operation
			}
		};
		fResultObjectPage.setIsResultsPage(true);
		fResultObjectPage.setTitle(getWizardInfo().fResultObjectPageTitle);
		fResultObjectPage.setDescription(getWizardInfo().fResultObjectPageDescription);
		return fResultObjectPage;
	}

	protected IWizardPage createResultListPage() {
		fResultListPage = new JB_List_WizardPage() {
			protected void createResultsButton(Composite parent) {
				// we do not create the results button - the user will activate results with the launch method
				// operation
			}
		};
		fResultListPage.setIsResultsPage(true);
		fResultListPage.setTitle(getWizardInfo().fResultListPageTitle);
		fResultListPage.setDescription(getWizardInfo().fResultListPageDescription);		
		return fResultListPage;
	}
	
}
