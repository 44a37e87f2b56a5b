package com.ibm.etools.webfacing.messagetool;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard that keeps its own page list; pages after the first are put in by index through the
 * setSecondPage, setThirdPage and setFourthPage methods, not by addPage.
 */
public class MessageToolWizard extends Wizard implements IExecutableExtension, INewWizard {

	public static final String DEFAULT_IMAGE = "org.eclipse.jface.wizard.Wizard.pageImage"; //$NON-NLS-1$ 

	static Class wizardClass;

	static {
		// Runs once at class load; registers the shared fallback page image that
		// getDefaultPageImage returns when no descriptor is set.
		JFaceResources.getImageRegistry().put(
			DEFAULT_IMAGE,
			ImageDescriptor.createFromFile(
				wizardClass == null
					? (wizardClass = classForName("org.eclipse.jface.wizard.Wizard"))
					: wizardClass, "images/page.gif")); //$NON-NLS-1$ 
	}

	private IWizardContainer container = null;

	/**
	 * List of pages in this wizard.
	 */
	private List pages = new ArrayList();

	/**
	 * Indicates whether this wizard requires a progress monitor.
	 */
	private boolean needsProgressMonitor = false;

	/**
	 * Indicates whether the previous and next buttons should be displayed
	 * even for a wizard that has only one page.
	 */
	private boolean forcePreviousAndNextButtons = false;

	/**
	 * Indicates whether help is available for this wizard.
	 */
	private boolean isHelpAvailable = false;

	/**
	 * The image for this wizard.
	 */
	private Image defaultImage = null;

	/**
	 * The image descriptor for this wizard. This image is only used if <code>defaultImage</code>
	 * is <code>null</code>.
	 */
	private ImageDescriptor defaultImageDescriptor = null;

	/**
	 * The title bar color.
	 */
	private RGB titleBarColor = null;

	/**
	 * The window title
	 */
	private String windowTitle = null;

	/**
	 * The dialog settings, or <code>null</code> if none.
	 */
	private IDialogSettings dialogSettings = null;

	/**
	 * Workbench instance that is supplied when wizard is initialized
	 */
	private IWorkbench workbench;


	private ResourceBundle res;
	/**
	 * Selected data that is supplied when wizard is initialized
	 */
	private IStructuredSelection selection;
	
	private MessageToolPage2 secondPage;
	
	private SelectProjectPage selectProjectPage;
	
	private SelectControlOrMessageFilePage selectControlOrMessageFilePage;
	
	private MessageToolPage2 selectMessagesPage;
	
	private SelectOutputPage outputPage;
	
	/**
	 * Create a wizard
	 */
	public MessageToolWizard() {
		super();
	}
	/**
	 * Adds the given page to this wizard.
	 * 
	 * @param page the wizard page to add
	 */
	public void addPage(IWizardPage page) {
			pages.add(page);
			page.setWizard(this);
	}
	/**
	 * Slot 1 is filled only when exactly one page exists, otherwise replaced; with zero pages, or
	 * fewer than one, pages.set throws IndexOutOfBoundsException.
	 */
	public void setSecondPage(IWizardPage page){
		if (pages.size() == 1)
			pages.add(page);
		else
			pages.set(1, page);
		
		page.setWizard(this);
	}
	/**
	 * Builds a new message page each call and hands it to LinkingModule, so going back and forward
	 * replaces slot 2 instead of growing the list; needs exactly two pages already present to
	 * append.
	 */
	public void setThirdPage(){
		
		// Uses the workbench and selection stored by init, so init must run before this.
		selectMessagesPage = new MessageToolPage2(workbench, selection);
		LinkingModule.setMessagePage(selectMessagesPage);
		IWizardPage page = selectMessagesPage;
		if (pages.size() == 2)
			pages.add(page);
		else
			pages.set(2, page);
		
		page.setWizard(this);
	}
	/**
	 * Same pattern as setThirdPage for slot 3; getNextPage casts slot 3 to SelectOutputPage, so
	 * this must have run before the user leaves slot 2.
	 */
	public void setFourthPage(){
		
		outputPage = new SelectOutputPage(workbench, selection);
		LinkingModule.setOutputPage(outputPage);
		IWizardPage page = outputPage;
		if (pages.size() == 3)
			pages.add(page);
		else
			pages.set(3, page);
		
		page.setWizard(this);
	}
	/**
	 * Only the project page is added here; the later pages are attached as the user moves on.
	 */
	public void addPages()
	{
		selectProjectPage = new SelectProjectPage(workbench, selection, this);
			addPage(selectProjectPage);
		LinkingModule.addMessageToolWizard(this);
	}

	/**
	 * Stores the workbench and selection that the page constructors need, then sets banner image
	 * and title from the messagetool bundle.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setDefaultPageImageDescriptor(WebFacingImagePlugin.create("full/wizban/convertmessagefile_wiz.gif"));//$NON-NLS-1$
 		res = WebFacingPlugin.loadResourceBundle("messagetool"); //$NON-NLS-1$
		setWindowTitle(res.getString("MessageToolWizard.Title")); //$NON-NLS-1$
		 
	}
	/**
	 * Finishes the wizard by delegating to the message selection page.
	 */
	public boolean performFinish() {			
			// Throws NullPointerException if finish is reached before setThirdPage has created the
			// message page.
			return selectMessagesPage.finish();
	}

	/* (Non-Javadoc)
	 * Method declared on IWizard
	 */
	public boolean canFinish() {
		// Finishing is governed by LinkingModule, which getNextPage enables once the user leaves
		// slot 2.
		return LinkingModule.canTheWizardFinish();
	}

	public void createPageControls(Composite pageContainer) {
		// the default behavior is to create all the pages controls
		for (int i = 0; i < pages.size(); i++) {
			((IWizardPage) pages.get(i)).createControl(pageContainer);
		}
	}

	/**
	 * Disposes every page and the image created from the descriptor; the registry image is shared
	 * and is not disposed here.
	 */
	public void dispose() {
		// notify pages
		for (int i = 0; i < pages.size(); i++) {
			((IWizardPage) pages.get(i)).dispose();
		}

		// dispose of image
		if (defaultImage != null) {
			defaultImage.dispose();
			defaultImage = null;
		}
	}

	/* (non-Javadoc)
	 * Method declared on IWizard.
	 */
	public IWizardContainer getContainer() {
		return container;
	}


	/* (non-Javadoc)
	 * Method declared on IWizard.
	 */
	public Image getDefaultPageImage() {
		// #DEFAULT_IMAGE is so small we don't cache it			
		if (defaultImage != null)
			return defaultImage;

		// The created image is cached and owned by this wizard, released in dispose.
		if (defaultImageDescriptor != null) {
			defaultImage = this.defaultImageDescriptor.createImage();
			return defaultImage;
		}

		ImageRegistry reg = JFaceResources.getImageRegistry();
		return reg.get(DEFAULT_IMAGE);
	}

	/* (non-Javadoc)
	 * Method declared on IWizard.
	 */
	public IDialogSettings getDialogSettings() {
		return dialogSettings;
	}
	/**
	 * The <code>Wizard</code> implementation of <code>IWizard</code>
	 * returns the next page in the pages list.  Returns <code>null</code>
	 * if <code>page</code> is <code>null</code> or if <code>page</code>
	 * is the last page.
	 */
	
	public IWizardPage getNextPage(IWizardPage page) {
		// Leaving a page fires side effects by index, so page order in the list matters: slot 1
		// must be a SelectControlOrMessageFilePage and slot 3 a SelectOutputPage, or the casts
		// fail.
		int index = pages.indexOf(page);
		if (index == -1) {
			// the given page was not found
			return null;
		}
		if (index == 1){
			SelectControlOrMessageFilePage fileNamesPage = (SelectControlOrMessageFilePage) pages.get(1);
			// Runs each time Next is pressed on slot 1, before slot 2 is shown.
			fileNamesPage.finish();
		}
		if (index == 2){
			// Leaving slot 2 enables finish and marks the output page complete at once; if slot 3
			// is not yet there, pages.get(3) throws.
			LinkingModule.finishAllowed(true);
		SelectOutputPage outputPage = (SelectOutputPage) pages.get(3);
		outputPage.setPageComplete(true);
		}
		// Example: with four pages, index 3 returns null, so the last page has no next page.
		if (index == pages.size() - 1) {
			// the given page is the last one
			return null;
		}
		else {
			return (IWizardPage) pages.get(index + 1);
		}
	}

	/* (non-Javadoc)
	 * Method declared on IWizard.
	 */
	public IWizardPage getPage(String pageName) {
		for (int i = 0; i < pages.size(); i++) {
			IWizardPage page = (IWizardPage) pages.get(i);
			// First page whose name matches wins; a page with a null name throws
			// NullPointerException here.
			if (page.getName().equals(pageName))
				return page; // page found
		}
		return null;  // page not found
	}

	public int getPageCount() {
		return pages.size();
	}

	public IWizardPage[] getPages() {
		IWizardPage[] array = new IWizardPage[pages.size()];
		pages.toArray(array);
		return array;
	}
	/**
	 * The <code>Wizard</code> implementation of <code>IWizard</code>
	 * returns the previous page in the pages list.  Returns <code>null</code>
	 * if <code>page</code> is <code>null</code> or if <code>page</code>
	 * is the first page.
	 */
	public IWizardPage getPreviousPage(IWizardPage page) {
		int index = pages.indexOf(page);
		// indexOf gives -1 for null or unknown pages, so both cases yield null.
		if (index == 0 || index == -1) {
			// the given page was not found or is the first one
			return null;
		}
		else {
			return (IWizardPage) pages.get(index - 1);
		}
	}
	/**
	 * Returns this page's shell.
	 * This should only be called after the wizard's controls have been
	 * created (<code>createControls</code>).
	 *
	 * @return the shell, or <code>null</code> if the controls have not been
	 *   created yet
	 */
	public Shell getShell() {
		if (container == null) {
			return null;
		}
		return container.getShell();
	}
	/**
	 * Returns the first page of this wizard to be presented to the user.
	 *
	 * @return the first wizard page, or <code>null</code> if this wizard has
	 *   no pages
	 */
	public IWizardPage getStartingPage() {
		if (pages.size() == 0) {
			return null;
		}
		return (IWizardPage) pages.get(0);
	}

	
	public RGB getTitleBarColor() {
		return titleBarColor;
	}

	/* (non-Javadoc)
	 * Method declared on IWizard.
	 */
	public String getWindowTitle() {
		return windowTitle;
	}
	public boolean isHelpAvailable() {
		return isHelpAvailable;
	}
	public boolean needsPreviousAndNextButtons() {
		// Buttons show whenever more than one page is present, even if only one page exists now
		// and more will be set later.
		return forcePreviousAndNextButtons || pages.size() > 1;
	}


	/* (Non-Javadoc)
	 * Method declared on IWizard.
	 */
	public boolean needsProgressMonitor() {
		return needsProgressMonitor;
	}

	public boolean performCancel() {
		return true;
	}


	/* (Non-Javadoc)
	 * Method declared on IWizard.
	 */
	public void setContainer(IWizardContainer wizardContainer) {
		this.container = wizardContainer;
	}
	/**
	 * Sets the default image descriptor for pages in this wizard.
	 * A page image can be specified for individual pages via the
	 * <code>WizardPage</code> constructor.
	 *
	 * @param imageDescriptor the image descriptor, or <code>null</code> if there
	 *   is no default page image for this wizard
	 */
	public void setDefaultPageImageDescriptor(ImageDescriptor imageDescriptor) {
		this.defaultImageDescriptor = imageDescriptor;
	}
	public void setDialogSettings(IDialogSettings settings) {
		this.dialogSettings = settings;
	}
	/**
	 * Sets whether the previous and next buttons should be shown, even if
	 * this wizard has only one page.
	 * 
	 * @param show <code>true</code> to force them to be shown,
	 *  and <code>false</code> to show them only if necessary
	 */
	public void setForcePreviousAndNextButtons(boolean show) {
		forcePreviousAndNextButtons = show;
	}
	public void setHelpAvailable(boolean b) {
		isHelpAvailable = b;
	}
	/**
	 * Sets whether this wizard requires a progress monitor.  If true
	 * <code>IWizardContainer.run</code> will be called with a progress
	 * monitor during finish.
	 *
	 * @param b <code>true</code> if this wizard requires a progress
	 *   monitor, and <code>false</code> if a progress monitor is not
	 *   required
	 */
	public void setNeedsProgressMonitor(boolean b) {
		needsProgressMonitor = b;
	}
	public void setTitleBarColor(RGB rgb) {
		titleBarColor = rgb;
	}
	
	/* (Non-Javadoc)
	 * Method declared on IExecutableExtension
	 */
	public void setInitializationData(IConfigurationElement cfig, String propertyName, Object data) throws CoreException {
	}

	
	public void setWindowTitle(String newTitle) {
		windowTitle = newTitle;
		// Without a container the title is only stored; the container reads it when attached.
		if (container != null) {
			container.updateWindowTitle();
		}
	}

	/**
	 * Loads the class with the given name.
	 * @param name The name of the class
	 */
	static Class classForName(String name) {
		// A missing class becomes an Error, so failure inside the static initialiser stops class
		// loading.
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
