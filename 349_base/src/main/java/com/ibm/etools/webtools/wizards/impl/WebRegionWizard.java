package com.ibm.etools.webtools.wizards.impl;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

import com.ibm.etools.webtools.wizards.IRegionAwareWizardPage;
import com.ibm.etools.webtools.wizards.IRegionDataChangedListener;
import com.ibm.etools.webtools.wizards.IStatefulWizardPage;
import com.ibm.etools.webtools.wizards.IWebRegionWizard;
import com.ibm.etools.webtools.wizards.IWizardFinishListener;
import com.ibm.etools.webtools.wizards.cgen.IWebRegionDataContrib;
import com.ibm.etools.webtools.wizards.cgen.IWebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * Base of the web region wizards. It holds the region data; its pages are its own pages followed
 * by those of the current code generation model; finishing runs that model's code generation.
 */
public abstract class WebRegionWizard extends Wizard implements INewWizard, IWebRegionWizard {

	protected IWTRegionData regionData;
	protected IWorkbench workbench;
	protected IStructuredSelection selection;
	private boolean canceled;
	/** The wizard's own pages (createRegionDataPages), once addPages made them. */
	private IWizardPage[] regionPages = new IWizardPage[0];
	/** The page that shows what will be generated, after the model's pages; null when the wizard has none. */
	protected IWizardPage fFilesPreviewPage;
	/** The code generation model whose pages the wizard shows now (the current model when the pages were last asked for). */
	protected WebRegionCodeGenModel fCurrentModelForWizardPages;
	/** Listeners (besides the region aware pages) told when the region data changes. */
	private final List regionDataChangedListeners = new ArrayList();
	/** The rule the finish operation runs under; null: the workspace root. */
	private ISchedulingRule schedulingRule;

	public WebRegionWizard() {
		setNeedsProgressMonitor(true);
		regionData = createRegionData();
	}

	/** The region data of this wizard, made once in the constructor. */
	protected abstract IWTRegionData createRegionData();

	public abstract String getId();

	/** The wizard's own pages, shown before those of the code generation model. */
	protected IWizardPage[] createRegionDataPages() {
		return new IWizardPage[0];
	}

	/**
	 * The page that shows what will be generated, added after the pages of the code generation models;
	 * none by default.
	 */
	protected IWizardPage createFilesPreviewPage() {
		return null;
	}

	public IWTRegionData getRegionData() {
		return regionData;
	}

	/** The first of the wizard's own pages (the one that collects the region data), or null before addPages. */
	public IWizardPage getRegionDataPage() {
		return regionPages.length == 0 ? null : regionPages[0];
	}

	/** The wizard's own pages after the region data page. */
	public IWizardPage[] getOtherRegionPages() {
		IWizardPage[] other = new IWizardPage[Math.max(0, regionPages.length - 1)];
		System.arraycopy(regionPages, regionPages.length - other.length, other, 0, other.length);
		return other;
	}

	public IWizardPage getFilesPreviewPage() {
		return fFilesPreviewPage;
	}

	/** The pages; the current code generation model becomes the one whose pages are shown. */
	public IWizardPage[] getPages() {
		fCurrentModelForWizardPages = regionData.getCurrentCodeGenModel();
		return super.getPages();
	}

	public void init(IWorkbench wb, IStructuredSelection sel) {
		workbench = wb;
		selection = sel;
	}

	/** The rule the finish (code generation) runs under; null runs it under the workspace root. */
	public void setSchedulingRule(ISchedulingRule rule) {
		schedulingRule = rule;
	}

	public boolean isCanceled() {
		return canceled;
	}

	protected void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public void addPages() {
		IWizardPage[] own = createRegionDataPages();
		regionPages = own;
		for (int i = 0; i < regionPages.length; i++)
			addPage(regionPages[i]);
		WebRegionCodeGenModel[] cgms = regionData.getCodeGenModels();
		for (int i = 0; cgms != null && i < cgms.length; i++) {
			IWebRegionDataContrib dataContrib = cgms[i].getRegion_data_contrib();
			if (dataContrib != null)
				dataContrib.setRegionData(regionData);
			WebRegionPagesContrib contrib = cgms[i].getPagesContrib();
			if (contrib == null)
				continue;
			contrib.setWebRegionWizard(this);
			IWizardPage[] pages = contrib.getPages();
			for (int j = 0; pages != null && j < pages.length; j++)
				if (pages[j] != null)
					addPage(pages[j]);
		}
		fFilesPreviewPage = createFilesPreviewPage();
		if (fFilesPreviewPage != null)
			addPage(fFilesPreviewPage);
		fCurrentModelForWizardPages = regionData.getCurrentCodeGenModel();
	}

	/** The pages the user goes through now: the wizard's own, then the current model's. */
	protected List getActivePages() {
		List ret = new ArrayList();
		IWizardPage[] all = getPages();
		WebRegionCodeGenModel cgm = regionData.getCurrentCodeGenModel();
		WebRegionPagesContrib current = cgm == null ? null : cgm.getPagesContrib();
		for (int i = 0; i < all.length; i++)
			if (!isContributed(all[i]) || current != null && contains(current.getPages(), all[i]))
				ret.add(all[i]);
		return ret;
	}

	private boolean isContributed(IWizardPage page) {
		WebRegionCodeGenModel[] cgms = regionData.getCodeGenModels();
		for (int i = 0; cgms != null && i < cgms.length; i++) {
			WebRegionPagesContrib c = cgms[i].getPagesContrib();
			if (c != null && contains(c.getPages(), page))
				return true;
		}
		return false;
	}

	private static boolean contains(IWizardPage[] pages, IWizardPage page) {
		for (int i = 0; pages != null && i < pages.length; i++)
			if (pages[i] == page)
				return true;
		return false;
	}

	public IWizardPage getNextPage(IWizardPage page) {
		List active = getActivePages();
		int i = active.indexOf(page);
		return i < 0 || i + 1 >= active.size() ? null : (IWizardPage) active.get(i + 1);
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		List active = getActivePages();
		int i = active.indexOf(page);
		return i <= 0 ? null : (IWizardPage) active.get(i - 1);
	}

	public boolean canFinish() {
		List active = getActivePages();
		for (int i = 0; i < active.size(); i++)
			if (!((IWizardPage) active.get(i)).isPageComplete())
				return false;
		return !canceled && regionData.getCurrentCodeGenModel() != null;
	}

	/** Adds a listener told (once, however often it is added) when the region data changes. */
	public void addRegionDataChangedListener(IRegionDataChangedListener listener) {
		if (!regionDataChangedListeners.contains(listener))
			regionDataChangedListeners.add(listener);
	}

	/** Tells every region aware page, then every added listener, which properties of the region data changed. */
	public void fireRegionDataChangedEvent(Collection changed) {
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++)
			if (pages[i] instanceof IRegionAwareWizardPage)
				((IRegionAwareWizardPage) pages[i]).handleRegionDataChanged(regionData, changed);
		IRegionDataChangedListener[] listeners = (IRegionDataChangedListener[]) regionDataChangedListeners
				.toArray(new IRegionDataChangedListener[regionDataChangedListeners.size()]);
		for (int i = 0; i < listeners.length; i++)
			listeners[i].handleRegionDataChanged(regionData, changed);
	}

	/** Last check before generating (for example, that the files may be edited). */
	protected boolean validateEdit() {
		return true;
	}

	public boolean performFinish() {
		if (!validateEdit())
			return false;
		WebRegionCodeGenModel cgm = regionData.getCurrentCodeGenModel();
		final IWebRegionCodeGenContrib cgc = cgm == null ? null : cgm.getCodeGenContrib();
		if (cgc == null)
			return false;
		cgc.setRegionData(regionData);
		final List active = getActivePages();
		ISchedulingRule rule = schedulingRule != null ? schedulingRule : ResourcesPlugin.getWorkspace().getRoot();
		try {
			getContainer().run(false, false, new WorkspaceModifyOperation(rule) {
				protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
					for (int i = 0; i < active.size(); i++)
						if (active.get(i) instanceof IWizardFinishListener)
							((IWizardFinishListener) active.get(i)).performPreFinish(monitor);
					cgc.generate(monitor);
					for (int i = 0; i < active.size(); i++)
						if (active.get(i) instanceof IWizardFinishListener)
							((IWizardFinishListener) active.get(i)).performPostFinish(monitor);
				}
			});
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			MessageDialog.openError(getShell(), getWindowTitle(), String.valueOf(t.getMessage()));
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++)
			if (pages[i] instanceof IStatefulWizardPage)
				((IStatefulWizardPage) pages[i]).saveWidgetValues();
		return true;
	}
}
