/*
 * Builds the Weblogic EJB extension page of an EJB editor as a single enterprise bean section in
 * the right column. Subclasses supply the URI, the descriptor file, the nature test and the nature
 * listener. createClient builds the section, and initializeSections then fills it with providers,
 * the edit model and the descriptor, sets its nature flag and registers a workspace listener for
 * nature changes. initializeSections uses the section directly, so createEnterpriseBeanSection
 * must have run first. dispose unregisters the listener, clears the input and disposes the section
 * before the superclass cleans up.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.ui.presentation.BackgroundColorSashForm;
import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.common.ui.presentation.SectionEditableControlInitializer;
import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ui.presentation.IEJBConstants;
import com.ibm.etools.ejb.ui.presentation.pages.AbstractEJBPageForm;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.ejb.WeblogicEjbAdapterFactory;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.WeblogicFactoryGenImpl;
import com.ibm.etools.weblogic.ejb.nature.listener.WeblogicEJBNatureChangeListener;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public abstract class WeblogicEJBPage extends AbstractEJBPageForm implements IEJBConstants {

	/**
	 * Set by createEnterpriseBeanSection and null until then; dispose checks for null, but the
	 * other methods use it unchecked.
	 */
	private WeblogicEnterpriseBeanSection enterpriseBeanSection;
	/**
	 * Stays null when the edited file has no project, so dispose only removes a listener that was
	 * actually added.
	 */
	private WeblogicEJBNatureChangeListener natureChangeListener;

	/**
	 * Model classes that hasObject tests the selection against, resolved once when the class is
	 * loaded.
	 */
	private static final EClass WEBLOGIC_EJB_JAR_CLASS = ((WeblogicPackageGen) WeblogicFactoryGenImpl.getPackage()).getWeblogicEJBJar();
	private static final EClass WEBLOGIC_ENTERPRISE_BEAN_CLASS = ((WeblogicPackageGen) WeblogicFactoryGenImpl.getPackage()).getWeblogicEnterpriseBean();

	/**
	 * Constructor for WeblogicEJBPage
	 */
	public WeblogicEJBPage(Composite parent, int style, FormControlInitializer pageControlInitializer) {
		super(parent, SWT.BORDER, pageControlInitializer);
	}

	public WeblogicEJBPage(Composite parent, int style, String title, String description, FormControlInitializer pageControlInitializer) {
		super(parent, SWT.BORDER, title, description, pageControlInitializer);
	}

	/**
	 * Passed to the section's constructor when createEnterpriseBeanSection builds it.
	 */
	public abstract String getURI();

	protected Composite getExtensionSectionsComposite() {
		return enterpriseBeanSection.getParent();
	}

	/**
	 * @see com.ibm.etools.common.ui.presentation.CommonPageForm#initializeSections()
	 */
	protected void initializeSections() {
		// Sets up the section before its nature flag is set; both calls need the section built by
		// createClient.
		initializeSampleSection();
		checkIfNatureSet();

		// The listener receives POST_CHANGE events only and is removed again in dispose.
		IProject project = getProject();
		if (project != null) {
			natureChangeListener = createNatureChangeListener(project);
			ResourcesPlugin.getWorkspace().addResourceChangeListener(natureChangeListener, IResourceChangeEvent.POST_CHANGE);
		}
	}

	protected abstract WeblogicEJBNatureChangeListener createNatureChangeListener(IProject project);
	protected abstract boolean isProjectNatureSet(IProject project);

	/**
	 * Returns null when the page has no IFile, and initializeSections then skips the listener.
	 */
	protected IProject getProject() {
		IProject project = null;
		IFile file = getIFile();
		if (file != null) {
			project = file.getProject();
		}
		return project;
	}

	protected void checkIfNatureSet() {
		IFile file = getIFile();
		if (file != null) {
			IProject project = file.getProject();
			// With no file the section's nature flag is left unchanged.
			enterpriseBeanSection.setNatureIsSet(isProjectNatureSet(project));
		}
	}

	/**
	 * @see com.ibm.etools.common.ui.presentation.CommonPageForm#createClient(Composite)
	 */
	protected void createClient(Composite parent) {
		createEnterpriseBeanSection(parent);
	}

	/**
	 * @see com.ibm.etools.common.ui.presentation.CommonPageForm#createSashForm(Composite)
	 * Only the right column composite is created; no sash form is returned.
	 */
	protected BackgroundColorSashForm createSashForm(Composite parent) {
		createRightColumnComposite(parent);
		return null;
	}

	protected void createEnterpriseBeanSection(Composite parent) {

		// Makes the container of the right column stretch across the page's width.
		rightColumnComposite.getParent().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Title and description come from the plugin's resources, and the initializer gives the
		// section a separator but no edit button.
		enterpriseBeanSection =
			new WeblogicEnterpriseBeanSection(
				rightColumnComposite,
				SWT.NONE,
				EjbPlugin.getResource("%weblogicExtensionTitle"),
				EjbPlugin.getResource("%weblogicExtensionDescription"),
				createSectionControlInitilizer(true, false),
				getURI());

	}

	/**
		 * Method createSectionControlInitilizer.
		 * @param hasSeparator
		 * @param hasEditButton
		 * @return SectionEditableControlInitializer
		 */
	protected SectionEditableControlInitializer createSectionControlInitilizer(boolean hasSeparator, boolean hasEditButton) {
		// Reuses the page's validate-edit listener for the section, and turns off default content
		// and label providers because initializeSampleSection installs EJB-specific ones.
		SectionEditableControlInitializer initilizer = new SectionEditableControlInitializer();
		initilizer.setValidateEditListener(getPageControlInitializer().getValidateEditListener());
		initilizer.setShouldCreateDefaultContentProvider(false);
		initilizer.setShouldCreateDefaultLabelProvider(false);
		initilizer.setHasSeparator(hasSeparator);
		initilizer.setHasEditButton(hasEditButton);
		initilizer.setInfopopID("com.ibm.etools.weblogic.ejb.doc.weblogic_ejb_deployment_descriptor_editor_context");

		return initilizer;
	}

	/**
	 * Initializes the majority of the sections on the page.
	 */
	protected void initializeSampleSection() {

		enterpriseBeanSection.setContentProvider(new EJBContentProvider(getAdapterFactroy().getAdapterFactory(), enterpriseBeanSection));
		enterpriseBeanSection.setLabelProvider(new EJBLabelProvider());
		enterpriseBeanSection.setup(getAdapterFactroy(), getEditModel(), null);
		
		// The sections of a page needs to be given a descriptor. 
		enterpriseBeanSection.setDescriptor(getDescriptor());
		
		// Register the adapter on the EJB jar of the edit model
		WeblogicEjbAdapterFactory weblogicEjbAdapterFactory = WeblogicEjbAdapterFactory.getFactory();
		// Casts the edit model to AbstractEJBEditModel, so an edit model of any other type throws
		// ClassCastException here.
		weblogicEjbAdapterFactory.addEJBJarAdapter(((AbstractEJBEditModel) getEditModel()).getEJBJar());

	}

	/**
	 * @see com.ibm.etools.ejb.ui.presentation.pages.AbstractEJBPageForm#createAlertSection(Composite)
	 */
	protected void createAlertSection(Composite parent) {}

	/**
	 * @see org.eclipse.ui.part.IPage#setSelection(ISelection)
	 */
	public void setSelection(ISelection selection, boolean fireSelection) {
		// Null or empty selections leave the section's current selection untouched, and
		// fireSelection is not consulted.
		if ((selection != null) && !selection.isEmpty()) {
			enterpriseBeanSection.setSelection(selection);
		}
	}

	/**
	 * When the selection changes, this method will allow us to determine
	 * whether we should handle it.
	 */
	public boolean hasObject(IStructuredSelection selection) {
		boolean hasObject = false;
		Object selectedObject = selection.getFirstElement();
		if (selectedObject != null) {
			// Only the first element decides: a selection whose first element is a Weblogic
			// enterprise bean returns true whatever the later elements are.
			hasObject = WEBLOGIC_EJB_JAR_CLASS.isInstance(selectedObject) || WEBLOGIC_ENTERPRISE_BEAN_CLASS.isInstance(selectedObject);
		}
		return hasObject;
	}

	/**
	 * @see com.ibm.etools.common.ui.presentation.CommonPageForm#dispose()
	 */
	public void dispose() {
		if (natureChangeListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(natureChangeListener);
		}
		
		// Input is cleared before the section and the superclass are disposed.
		setInput(null);
		if (enterpriseBeanSection != null) {
			enterpriseBeanSection.dispose();
		}
		super.dispose();
	}
	
	/**
	 * The file handed to the section as its descriptor in initializeSampleSection.
	 */
	protected abstract IFile getDescriptor();

}
