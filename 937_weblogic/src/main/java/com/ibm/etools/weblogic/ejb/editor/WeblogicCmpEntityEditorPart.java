/*
 * Multi-page editor for the WebLogic CMP entity-to-RDBMS descriptors, with one tab for 6.1 and one
 * for 7.0. primCreatePages builds both tabs, and initializePages then gives each page the editing
 * domain, the EJB edit model and its version's descriptor file. A tab is enabled, counted dirty
 * and saved only when its version's descriptor exists in the project. Saving goes through each
 * page's descriptor, not through the edit model. Two workspace listeners, added in
 * initializeEditingDomain and removed in dispose, close the editor once the project is no longer a
 * WebLogic project.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.ejs.models.base.extensions.ejbext.provider.EjbextItemProviderAdapterFactory;
import com.ibm.etools.common.command.BasicCommandStack;
import com.ibm.etools.common.ui.presentation.PageControlInitializer;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.ui.presentation.pages.AbstractEJBPageForm;
import com.ibm.etools.ejb.ui.providers.CommonItemProviderAdapterFactoryForEJBEditor;
import com.ibm.etools.ejb.ui.providers.itemproviders.EjbItemEditorProviderAdapterFactory;
import com.ibm.etools.emf.edit.domain.AdapterFactoryEditingDomain;
import com.ibm.etools.emf.edit.provider.ComposedAdapterFactory;
import com.ibm.etools.emf.notify.AdapterFactory;
import com.ibm.etools.j2ee.common.presentation.EditModelMultiPageEditorPart;
import com.ibm.etools.j2ee.common.presentation.MultipageContentOutline;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.weblogic.ejb.WeblogicEjbAdapterFactory;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls70.Weblogic70CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature;
import com.ibm.etools.weblogic.ejb.nature.listener.WeblogicEJBNature61ChangeListener;
import com.ibm.etools.weblogic.ejb.nature.listener.WeblogicEJBNature70ChangeListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class WeblogicCmpEntityEditorPart extends EditModelMultiPageEditorPart implements ModifyListener {

	public static final String EDITOR_ID = WeblogicCmpEntityEditorPart.class.getName();


	// Root model object for this editor
	protected EJBJar rootModelObject;

	// Pages
	protected ViewForm viewForm;
	/**
	 * Stays null until createWeblogicCmpEntityPages assigns a Weblogic61CmpEntityPage, which is
	 * why isDirty and doSave check for null.
	 */
	protected WeblogicCmpEntityPage page61;
	/**
	 * Holds a Weblogic70CmpEntityPage after page creation and is null before it.
	 */
	protected WeblogicCmpEntityPage page70;

	private boolean dirty;

	/**
	 * Set only when initializeEditingDomain finds a project, so dispose must check for null before
	 * removing it.
	 */
	protected WeblogicEJBNature61ChangeListener nature61ChangeListener;

	protected WeblogicEJBNature70ChangeListener nature70ChangeListener;

	/**
	 * Constructor
	 */
	public WeblogicCmpEntityEditorPart() {
		super();
	}

	/**
	 * @return boolean
	 */
	public boolean isDirty() {

		// A version counts only if its descriptor exists. For example, with only the 7.0
		// descriptor present, the 6.1 test short-circuits and the 6.1 page's descriptor is never
		// queried.
		if (isEnabledFor61() && page61 != null && ((WeblogicCmpEntityPage) page61).getDescriptor().isDirty())
			return true;
		if (isEnabledFor70() && page70 != null && ((WeblogicCmpEntityPage) page70).getDescriptor().isDirty())
			return true;

		return false;
	}

	
	/**
	 * Both save hooks delegate to isDirty, so save prompts follow the same descriptor-based rule.
	 */
	public boolean isSaveNeeded() {
		return isDirty();
	}
	
	public boolean isSaveOnCloseNeeded() {
		return isDirty();
	}
	
	public EJBNatureRuntime getEJBNatureRuntime() {
		// Any failure to get the runtime is logged as critical and yields null.
		try {
			return EJBNatureRuntime.getRuntime(getProject());
		} catch (Exception e) {
			Log.critical("Unable to get the EJB nature.", e); // $NON-NLS-1$
		}
		return null;
	}

	public EJBEditModel getEJBEditModel() {
		return (EJBEditModel) getEditModel();
	}

	public EJBJar getEjbJar() {
		// Also refreshes the rootModelObject field as a side effect of the lookup.
		rootModelObject = ((AbstractEJBEditModel) getEJBEditModel()).getEJBJar();
		return rootModelObject;
	}

	/**
	 * Save the model object to its resource.
	 */
	public void doSave(IProgressMonitor monitor) {

		// Each enabled page saves its own descriptor on its own, so a project with both
		// descriptors writes two files.
		if (isEnabledFor61() && page61 != null) {
			page61.getDescriptor().save();
		}
		if (isEnabledFor70() && page70 != null)
			page70.getDescriptor().save();

		// Firing PROP_DIRTY after saving makes the workbench query isDirty again, which now reads
		// the saved descriptors.
		this.firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	public void modifyText(ModifyEvent e) {
		// The pages call this through setModifyListener on every text change; it only signals a
		// change, and the real dirty state still comes from the descriptors.
		this.firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	protected void switchPage(int nPage, Object input) {
		// The input argument is ignored; only the tab index selects the page.
		setActivePage(nPage);
	}

	protected void initializeRootModelObject() {
		rootModelObject = ((AbstractEJBEditModel) getEJBEditModel()).getEJBJar();
		setRootModelObject(rootModelObject);
	}

	protected String getRootModelResourceURI() {
		return "META-INF/ejb-jar.xml"; //$NON-NLS-1$
	}

	/**
	 * Adds no extension pages, so the editor shows only the two version tabs.
	 */
	protected void createExtensionPages() {
		return;
	}

	/**
	 * No primary outline page is supplied for this editor.
	 */
	protected IContentOutlinePage createPrimaryContentOutlinePage(MultipageContentOutline contentOutline) {
		return null;
	}

	protected J2EEEditModel createEditModel() {
		// The edit model comes from the project's EJB nature runtime and is opened for read.
		return getEJBNatureRuntime().getEJBEditModelForRead();
	}

	protected void initializeEditingDomain() {
		// Create an adapter factory that yields item providers.
		//
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(new AdapterFactory[] {
				new EjbItemEditorProviderAdapterFactory(),
				new EjbextItemProviderAdapterFactory(),
				new CommonItemProviderAdapterFactoryForEJBEditor()});

		// The domain shares the edit model's command stack and resource set, so its commands and
		// resources stay tied to that model.
		setEditingDomain(new AdapterFactoryEditingDomain(adapterFactory, ((AbstractEditModel) getEditModel()).getCommandStack(), getEditModel().getResourceSet()));
		EJBJar ejbJar = getEjbJar();
		WeblogicEjbAdapterFactory wfactory = WeblogicEjbAdapterFactory.getFactory();
		// Registers the WebLogic EJB adapter on the jar that the edit model currently holds.
		wfactory.addEJBJarAdapter(ejbJar);
		

		IProject project = getProject();
        if (project != null) {
        	//Add a resource change listener to update the editor if Natures are removed. 
            Log.trace("resource change listener added"); // $NON-NLS-1$
            nature61ChangeListener = new WeblogicEJBNature61ChangeListener(project) {
				public void update() {
					checkProject();
				}
			};
			// POST_CHANGE delivers resource deltas after the workspace change has been applied;
			// both listeners route to checkProject.
			ResourcesPlugin.getWorkspace().addResourceChangeListener(nature61ChangeListener, IResourceChangeEvent.POST_CHANGE);
			nature70ChangeListener = new WeblogicEJBNature70ChangeListener(project) {
				public void update() {
					checkProject();
				}
			};
			ResourcesPlugin.getWorkspace().addResourceChangeListener(nature70ChangeListener, IResourceChangeEvent.POST_CHANGE);
        }
		
	}
	
	protected void checkProject() {
		IProject project = getProject();
		if(project!=null && !WeblogicEJBNature.isWeblogicProject(project)) {
			// The page is captured before syncExec because the Runnable runs on the UI thread,
			// which it needs for closing while resource events may arrive from elsewhere.
			final IWorkbenchPage page = getSite().getPage(); 
			//implement the closing
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					// Passing false closes the editor without prompting to save.
					page.closeEditor(WeblogicCmpEntityEditorPart.this, false);
				}
			});
		}
	}

	/**
	 * Overrides the superclass to use an editing domain with a fresh command stack.
	 */
	protected void initializeInvalidEditingDomain() {
		// Uses only the EJB item provider factory and no resource set.
		setEditingDomain(new AdapterFactoryEditingDomain(new EjbItemEditorProviderAdapterFactory(), new BasicCommandStack()));
	}

	
	protected void initializeProviders() {
		return;
	}

	/**
	 * Initialize the pages after the rootModelObject has been set.
	 */
	protected void initializePages() {

		((AbstractEJBPageForm) page61).setup((AdapterFactoryEditingDomain) getEditingDomain(), getEJBEditModel(), new Weblogic61CmpRdbmsDescriptor(getProject()).getFile(), new HyperLinkEditorAdpater[2]);
		((AbstractEJBPageForm) page70).setup((AdapterFactoryEditingDomain) getEditingDomain(), getEJBEditModel(), new Weblogic70CmpRdbmsDescriptor(getProject()).getFile(), new HyperLinkEditorAdpater[2]);

	}

	/**
	 * Allow resynchronizing the pages with the model object.
	 */
	protected void refreshPages() {
		return;
	}

	/**
	 * Return the pages specified by the structured selection.
	 */
	protected Viewer getPage(IStructuredSelection sel) {
		// No viewer is mapped from a selection.
		return null;
	}

	/**
	 * Creates the pages
	 */
	protected void primCreatePages() {
		// The two WebLogic tabs are built before the superclass's page creation runs.
		createWeblogicCmpEntityPages();
		super.primCreatePages();
	}

	protected PageControlInitializer createPageControlInitializer() {
		String version = null;
		// The version string stays null unless the jar is an EJB 2.0 descriptor, in which case it
		// becomes J2EE_1_3.
		if (getEjbJar().isVersion2_0Descriptor()) {
			version = "J2EE_1_3"; //$NON-NLS-1$
		}
		
		PageControlInitializer c = new PageControlInitializer();
		c.setVersionString(version);
		c.setShouldSplitPage(true);
		c.setShowAlert(false);
		c.setIsScrollPage(true);
		
		return c;
	}
	
	/**
	 * Create the editor pages.
	 */
	protected void createWeblogicCmpEntityPages() {

		// Enablement is read once at creation, so a descriptor added later does not enable a tab
		// that is already built.
		boolean enabledFor61 = isEnabledFor61();

		// Each tab gets its own ViewForm. The field is reassigned for 7.0, so afterwards it refers
		// to the 7.0 form.
		viewForm = new ViewForm(getContainer(), SWT.NONE);
		PageControlInitializer c = createPageControlInitializer();
		// These calls override the base initializer; for example, setShowAlert(true) replaces the
		// false set in createPageControlInitializer.
		c.setIsHome(false);
		c.setShowAlert(true);
		c.setIsScrollRight(false);
		
		// Set infopop for the page.
		c.setShouldCreateInnerSections(false);
		c.setInfopopID("com.ibm.etools.weblogic.ejb.doc.weblogic_ejb_to_rdbm_dd_editor_context"); //$NON-NLS-1$
		// The page title is the project name and the description is empty.
		page61 = new Weblogic61CmpEntityPage(viewForm, SWT.NONE, getProject().getName(), "", c); // $NON-NLS-1$
		viewForm.setContent((Control) page61);

		// addPage returns the new tab's index, which is used to set its label.
		int newTabIndex = addPage(viewForm);
		setPageText(newTabIndex, WeblogicEditorMessages.getString("WeblogicCmpEntityEditorPart.wls61")); //$NON-NLS-1$
		
		((WeblogicCmpEntityPage) page61).createInnerSections();
		((WeblogicCmpEntityPage) page61).setModifyListener(this);

		((WeblogicCmpEntityPage) page61).setEnabled(enabledFor61);
		// Both the page and its ViewForm are disabled when the 6.1 descriptor is missing, but the
		// tab is still shown.
		viewForm.setEnabled(enabledFor61);

		boolean enabledFor70 = isEnabledFor70();
		viewForm = new ViewForm(getContainer(), SWT.NONE);
		// A fresh initializer is created so the 7.0 page shares no settings with the 6.1 one.
		c = createPageControlInitializer();
		c.setIsHome(false);
		c.setShowAlert(true);
		c.setIsScrollRight(false);
		
		// Set infopop for the page.
		c.setShouldCreateInnerSections(false);
		c.setInfopopID("com.ibm.etools.weblogic.ejb.doc.weblogic_ejb_to_rdbm_dd_editor_context"); //$NON-NLS-1$
		page70 = new Weblogic70CmpEntityPage(viewForm, SWT.NONE, getProject().getName(), "", c); // $NON-NLS-1$		
		viewForm.setContent((Control) page70);
		
		newTabIndex = addPage(viewForm);
		setPageText(newTabIndex, WeblogicEditorMessages.getString("WeblogicCmpEntityEditorPart.wls70")); //$NON-NLS-1$

		((WeblogicCmpEntityPage) page70).createInnerSections();		
		((WeblogicCmpEntityPage) page70).setModifyListener(this);

		((WeblogicCmpEntityPage) page70).setEnabled(enabledFor70);
		// Same rule as for 6.1: the tab stays visible but is disabled without a 7.0 descriptor.
		viewForm.setEnabled(enabledFor70);

	}

	protected void setModifyListenerInAllPages() {

		// A listener is attached only to pages whose descriptor exists.
		if (isEnabledFor61())
			((WeblogicCmpEntityPage) page61).setModifyListener(this);
		if (isEnabledFor70())
			((WeblogicCmpEntityPage) page70).setModifyListener(this);
			
	}

	/**
	 * Unlike the setter, removal is not gated on enablement, so both page fields must already be
	 * set.
	 */
	protected void unsetModifyListenerInAllPages() {

		((WeblogicCmpEntityPage) page61).removeModifyListener();
		((WeblogicCmpEntityPage) page70).removeModifyListener();
	}

	/**
	 * Checked against the project on every call, so isDirty and doSave follow the current presence
	 * of the descriptor.
	 */
	private boolean isEnabledFor61() {
		return Weblogic61CmpRdbmsDescriptor.hasDescriptor(this.getProject());
	}
	private boolean isEnabledFor70() {
		return Weblogic70CmpRdbmsDescriptor.hasDescriptor(this.getProject());
	}
	
	public void dispose() {
		// The listeners are removed before super.dispose; otherwise workspace changes would still
		// run checkProject on a disposed editor.
		if(nature61ChangeListener!=null)
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(nature61ChangeListener);
		if(nature70ChangeListener!=null)
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(nature70ChangeListener);
		super.dispose();
	}
}
