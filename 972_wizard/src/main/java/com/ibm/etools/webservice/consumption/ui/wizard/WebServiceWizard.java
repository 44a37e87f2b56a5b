/*
 * Builds a new-resource wizard whose pages come from a fragment manager, which must be set before
 * the dialog asks for pages; with none, each page call falls back to the plain JFace wizard. A
 * page-changing listener on the dialog writes the current page to the model, then lets the manager
 * run the tasks between pages and veto the move. Finish writes shown pages before the manager's
 * finish tasks; cancel hands off to the manager's cancel tasks.
 */
package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.IPageChangingListener;
import org.eclipse.jface.dialogs.PageChangingEvent;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * A web service wizard: its pages and tasks come from the fragment tree of its fragment manager
 * (set by the subclass before init). init records the selection the wizard was started on in the
 * model's web service element.
 */
public class WebServiceWizard extends TaskWizard implements INewWizard {

	private WizardFragmentManager fragmentManager_;
	private IWorkbench workbench_;

	public WebServiceWizard() {
		super();
	}

	public void setFragmentManager(WizardFragmentManager manager) {
		fragmentManager_ = manager;
	}

	public WizardFragmentManager getFragmentManager() {
		return fragmentManager_;
	}

	public IWorkbench getWorkbench() {
		return workbench_;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		workbench_ = workbench;
		// The element belongs to the model getModel returns now, so a model set after init will
		// not hold this selection.
		WebServiceElement element = WebServiceElement.getWebServiceElement(getModel());
		List list = new ArrayList();
		// A null selection leaves the list empty, so the initial resource is null.
		if (selection != null)
			for (Iterator it = selection.iterator(); it.hasNext();)
				list.add(it.next());
		element.setInitialSelectionList(list);
		element.setInitialResource(firstResource(list));
		ImageDescriptor banner = getBannerImageDescriptor();
		if (banner != null)
			setDefaultPageImageDescriptor(banner);
	}

	/**
	 * Returns the first element that is a resource or adapts to one; for a String, then an
	 * adaptable that yields file F, then a folder, it returns F.
	 */
	private static IResource firstResource(List list) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof IResource)
				return (IResource) o;
			if (o instanceof IAdaptable) {
				IResource r = (IResource) ((IAdaptable) o).getAdapter(IResource.class);
				if (r != null)
					return r;
			}
		}
		return null;
	}

	/** The wizard's banner; none unless a wizard says otherwise. */
	protected ImageDescriptor getBannerImageDescriptor() {
		return null;
	}

	public void setContainer(IWizardContainer container) {
		super.setContainer(container);
		if (container instanceof WizardDialog) {
			((WizardDialog) container).addPageChangingListener(new IPageChangingListener() {
				public void handlePageChanging(PageChangingEvent event) {
					// Changes are ignored while no manager is set or when either page is not an
					// IWizardPage.
					if (fragmentManager_ == null || !(event.getCurrentPage() instanceof IWizardPage) || !(event.getTargetPage() instanceof IWizardPage))
						return;
					// The tasks read what the page holds: it is written to the model first.
					if (event.getCurrentPage() instanceof TaskWizardPage && ((TaskWizardPage) event.getCurrentPage()).isInternalized())
						((TaskWizardPage) event.getCurrentPage()).externalize();
						// False keeps the dialog on its page; moveTo answers true when the target
						// lies behind, so going back runs no task.
						event.doit = fragmentManager_.moveTo((IWizardPage) event.getCurrentPage(), (IWizardPage) event.getTargetPage());
				}
			});
		}
	}

	public IWizardPage getStartingPage() {
		return fragmentManager_ == null ? super.getStartingPage() : fragmentManager_.getStartingPage();
	}

	public IWizardPage getNextPage(IWizardPage page) {
		return fragmentManager_ == null ? super.getNextPage(page) : fragmentManager_.getNextPage(page);
	}

	public boolean canFinish() {
		IWizardPage current = getContainer() == null ? null : getContainer().getCurrentPage();
		// Finish depends only on whether the page now shown is complete; the JFace rule applies
		// only before a container or current page exists.
		return current == null ? super.canFinish() : current.isPageComplete();
	}

	public boolean performFinish() {
		super.performFinish();
		if (fragmentManager_ == null)
			return true;
		// With no current page the manager starts from the position it last reached.
		IWizardPage current = getContainer() == null ? null : getContainer().getCurrentPage();
		return fragmentManager_.performFinish(current);
	}

	public boolean performCancel() {
		if (fragmentManager_ != null)
			fragmentManager_.performCancel();
		// Cancel closes the wizard whatever the cancel tasks report.
		return true;
	}
}
