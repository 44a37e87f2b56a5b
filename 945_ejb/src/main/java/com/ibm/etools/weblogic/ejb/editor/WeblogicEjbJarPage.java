/*
 * Abstract editor page with two columns. The left column lists the jar's enterprise beans in a
 * sorted table. The right column is a SwapComposite holding a general JNDI section and, for CMP
 * entities, an RDBMS persistence section; subclasses create both. createClient builds the table,
 * the swap handler and the swap composite, then disables the right column. Selecting exactly one
 * bean in the table fills and enables the right-hand sections and attaches model adapters, while
 * any other selection clears and disables them. swapComposite rebuilds the right side for a new
 * input, based on the swap handler's selection type.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.operations.DeleteEnterpriseBeanDataModel;
import com.ibm.etools.ejb.ui.presentation.pages.AbstractEJBPageForm;
import com.ibm.etools.ejb.ui.presentation.sections.EJBSwapHandler;
import com.ibm.etools.ejb.ui.presentation.sorters.EJBViewerSorter;
import com.ibm.etools.ejb.ui.providers.BeanContentAdapterFactory;
import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.ISwapCompositeOwner;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableTable;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SwapComposite;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SwapHandler;
import com.ibm.etools.j2ee.ui.EJBComboItemHelper;
import com.ibm.etools.j2ee.ui.actions.OpenWizardAction;
import com.ibm.wtp.common.ui.WTPOptionalOperationAction;
import com.ibm.wtp.emf.workbench.edit.EditModel;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class WeblogicEjbJarPage extends AbstractEJBPageForm implements ISwapCompositeOwner {

	protected SwapHandler swapHandler;

	protected SwapComposite swapComposite;

	protected TableViewer ejbTableViewer;

	protected BeanContentAdapterFactory ejbContentProvider;

	protected WeblogicEjbJarGeneralSection generalSection;

	protected WeblogicRdbmsPersistenceSection rdbmsSection;

	public WeblogicEjbJarPage(Composite parent, int style, FormControlInitializer initializer) {
		super(parent, style, initializer);
	}

	public WeblogicEjbJarPage(Composite parent, int style, String aTitle, String formInfo, FormControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
	}

	protected SectionEditableControlInitializer createSectionInitializer() {
		// Both section initializers start from this one. It shares the page's validate-edit
		// listener, editing domain and edit model. Default providers are turned off because
		// initializeSections and initializeRightColumnSections set them explicitly.
		SectionEditableControlInitializer initializer = new SectionEditableControlInitializer();
		initializer.setValidateEditListener(getPageControlInitializer().getValidateEditListener());
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setEditingDomain(getSectionControlInitializer().getEditingDomain());
		initializer.setEditModel(getSectionControlInitializer().getEditModel());

		if (getEjbJar() != null) {
			// Version ID 12 maps to "J2EE_1_2" and 13 to "J2EE_1_3"; any other ID, such as 14,
			// maps to "J2EE_1_4". With no jar, the version string is not set.
			switch (getEjbJar().getVersionID()) {
				case 12 :
					initializer.setVersionString("J2EE_1_2");
					break;
				case 13 :
					initializer.setVersionString("J2EE_1_3");
					break;
				default :
					initializer.setVersionString("J2EE_1_4");
			}
		}

		return initializer;
	}

	protected SectionEditableControlInitializer createMainSectionControlInitializer() {
		// Used for the bean table on the left: it adds the EJB combo helper and a double-click
		// jump to the source page.
		SectionEditableControlInitializer initializer = createSectionInitializer();
		initializer.setComboItemHelper(EJBComboItemHelper.getInst());
		initializer.setHasDoubleClickToSourcePageListener(true);
		return initializer;
	}

	protected SectionEditableControlInitializer createInnerSectionControlInitializer() {
		// Settings for right-column sections: a separator, collapsible, and marked as a swap
		// child.
		SectionEditableControlInitializer initializer = createSectionInitializer();
		initializer.setHasSeparator(true);
		initializer.setCollapsable(true);
		initializer.setSwapChild(true);
		return initializer;
	}

	@Override
	protected Composite getExtensionSectionsComposite() {
		return getRightColumnComposite();
	}

	public void setInput(Object input) {
		super.setInput(input);
		// The viewer exists only after createClient. Input set before then is picked up by
		// initializeSections instead.
		if (ejbTableViewer != null) {
			ejbTableViewer.setInput(getEjbJar());
		}
	}

	protected void createClient(Composite parent) {

		super.createClient(parent);

		//Column divider line weights
		splitView.setWeights(new int[] { 35, 65 });

		//Create and add the EJB list side of the page		
		WeblogicEjbJarPageMainSection beanTableSection = new WeblogicEjbJarPageMainSection(this, leftColumnComposite, 0, createMainSectionControlInitializer());
		beanTableSection.setLayoutData(new GridData(GridData.FILL_BOTH));
		ejbTableViewer = beanTableSection.getTableViewer();
		setMainSection(beanTableSection);

		// The swap handler links the table section to this page, which acts as ISwapCompositeOwner
		// and receives swapComposite(Object) calls.
		swapHandler = new EJBSwapHandler(beanTableSection, this);

		swapComposite = new SwapComposite(rightColumnComposite, 0, "com.ibm.etools.weblogic.ejb.editorPage", getWf(), getProject());
		// createGeneralSection must assign generalSection, because initializeRightColumnSections
		// and the selection listener use it without a null check.
		createGeneralSection(swapComposite.getCorePlaceHolder());

		// The right column stays disabled until the selection listener sees a single bean.
		enableChildren(rightColumnComposite.getChildren(), false);

		// Providers must be created first, because initializeSections passes ejbContentProvider to
		// the table viewer.
		initializeProviders();
		initializeSections();

		rightColumnComposite.layout();
		parent.layout();
		swapComposite.layout();
	}

	abstract protected void createGeneralSection(Composite parent);

	abstract protected void createRdbmsPersistenceSection(Composite parent, ContainerManagedEntity entity);

	protected void initializeProviders() {
		super.initializeProviders();
		ejbContentProvider = new BeanContentAdapterFactory(getAdapterFactoryEditingDomain().getAdapterFactory());
	}

	protected void initializeSections() {
		super.initializeSections();

		ejbTableViewer.setContentProvider(ejbContentProvider);
		ejbTableViewer.setLabelProvider(getLabelProvider());
		ejbTableViewer.setInput(getEjbJar());
		ejbTableViewer.setSorter(new EJBViewerSorter());
		// This listener keeps the right-column sections in step with the table selection.
		ejbTableViewer.addSelectionChangedListener(new BeanSelectionChangeListener());

		initializeRightColumnSections();
	}

	protected void initializeRightColumnSections() {
		// New providers are built on every call, and the selection listener calls this on every
		// single-bean selection. rdbmsSection is optional and set only by subclasses.
		generalSection.setContentProvider(new AdapterFactoryContentProvider(getAdapterFactoryEditingDomain().getAdapterFactory()));
		generalSection.setLabelProvider(new AdapterFactoryLabelProvider(getAdapterFactoryEditingDomain().getAdapterFactory()));

		if (rdbmsSection != null) {
			rdbmsSection.setContentProvider(new AdapterFactoryContentProvider(getAdapterFactoryEditingDomain().getAdapterFactory()));
			rdbmsSection.setLabelProvider(new AdapterFactoryLabelProvider(getAdapterFactoryEditingDomain().getAdapterFactory()));
		}
	}

	protected void layoutParent() {
		// Called after sections are swapped, so the scrolled composites resize to the new content.
		swapComposite.reinitializeCoreScrolledComposite();
		reInitializeScrolledComposite(findScrollComposite(getRightColumnComposite()));
		rightColumnComposite.layout();
	}

	protected void disposeChildren() {
		Control children[] = swapComposite.getCorePlaceHolder().getChildren();
		int n = children.length;
		for (int i = 0; i < n; i++) {
			// Only CommonFormSection children are disposed, which lets each section detach its own
			// listeners and adapters. Any other controls in the placeholder are left in place.
			if (children[i] != null && children[i] instanceof CommonFormSection) {
				((CommonFormSection) children[i]).dispose();
			}
		}
	}

	protected void onDispose() {
		super.onDispose();
		
		// swapHandler exists only once createClient has run.
		if (swapHandler != null) {
			swapHandler.dispose();
		}
		super.onDispose();
	}

	public void swapComposite(Object input) {
		// Old sections are disposed before the new ones are created in the same placeholder.
		disposeChildren();

		// Selection type 0 creates both sections and casts the input to ContainerManagedEntity.
		// Types 4, 5 and 17 get only the general section. Any other type gets a general section
		// whose fields are cleared with null.
		switch (swapHandler.getCurrentSelectionType(input)) {
			case 0 :
				createGeneralSection(swapComposite.getCorePlaceHolder());
				createRdbmsPersistenceSection(swapComposite.getCorePlaceHolder(), (ContainerManagedEntity) input);
				break;

			case 4 :
			case 5 :
			case 17 :
				createGeneralSection(swapComposite.getCorePlaceHolder());
				break;

			default :
				createGeneralSection(swapComposite.getCorePlaceHolder());
				generalSection.populateJndiNames(null);
		}

		layoutParent();

		// Reapplies the read-only state to the newly created controls.
		checkAndReactForReadOnly(getEjbEditModel(), this);
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// Before createClient, listeners added here are silently dropped.
		if (this.swapHandler != null) {
			swapHandler.addSelectionChangedListener(listener);
		}
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		if (this.swapHandler != null) {
			swapHandler.removeSelectionChangedListener(listener);
		}
	}

	public void setSwapChildrenEnabled(boolean enabled) {
	}

	public void setSwapDetailInput(Object input) {
	}

	/**
	 * Every selection maps to page index 0.
	 */
	protected int getPageIndex(Object selectedObject, HashMap pageToIndexMap) {
		return 0;
	}

	/**
	 * Empty overrides suppress the base page's hyperlink setup.
	 */
	protected void setHyperButtonData() {
		//Override to do nothing..		
	}

	protected void addHyperLinkListenerToSections() {
	}

	private final class BeanSelectionChangeListener implements ISelectionChangedListener {
		BeanSelectionChangeListener() {
		}

		public void selectionChanged(SelectionChangedEvent event) {
			ISelection selection = event.getSelection();
			// The cast assumes the table viewer always delivers a StructuredSelection.
			StructuredSelection structuredSelection = (StructuredSelection) selection;
			Object bean = null;
			boolean isCmpBean = false;
			// Exactly one element enables editing. An empty or multiple selection disables the
			// column and clears the fields.
			if (structuredSelection.size() == 1) {
				bean = structuredSelection.getFirstElement();
				// Providers are reset before the sections are filled and adapters are added for
				// the chosen bean.
				initializeRightColumnSections();
				enableChildren(getRightColumnComposite().getChildren(), true);
				generalSection.populateJndiNames((EnterpriseBean) bean);
				generalSection.addWeblogicEnterpriseBeanAdapter((EnterpriseBean) bean);
				generalSection.addMessageDrivenDescriptorAdapter((EnterpriseBean) bean);
				isCmpBean = bean instanceof ContainerManagedEntity;
				// RDBMS fields apply only to CMP entities, and only when a subclass created the
				// RDBMS section.
				if (isCmpBean && rdbmsSection != null) {
					rdbmsSection.populateFields((ContainerManagedEntity) bean);
					rdbmsSection.addWeblogicRdbmsBeanAdapter((ContainerManagedEntity) bean);
				}
			} else {
				enableChildren(getRightColumnComposite().getChildren(), false);
				generalSection.populateJndiNames(null);
				if (rdbmsSection != null) {
					rdbmsSection.populateFields(null);
				}
			}
		}
	}

	/**
	 * Table section for the left column. It routes add, remove and Delete-key actions to the EJB
	 * wizard and the delete action.
	 */
	private static class WeblogicEjbJarPageMainSection extends SectionEditableTable {

		protected WTPOptionalOperationAction deleteEJBAction;

		EnterpriseBean bean;

		public WeblogicEjbJarPageMainSection(WeblogicEjbJarPage page, Composite parent, int style, SectionEditableControlInitializer initializer) {
			super(parent, style, initializer);
			// The delete action is created in the constructor, so the handlers below can use it
			// right away.
			this.createDeleteAction(this.getEditModel());
		}

		public void handleDeleteKeyPressed() {
			ISelection selection = (getStructuredViewer()).getSelection();
			// An empty selection is ignored. Otherwise the action is given the current selection
			// and run.
			if (!selection.isEmpty()) {
				this.deleteEJBAction.selectionChanged(this.deleteEJBAction, selection);
				this.deleteEJBAction.run();
			} //if			
		}

		/**
			 * <code>handleAddButtonSelected</code> launches the CreateEJBWizard
			 * that adds an EnterpriseBean of the given type to the EJBJar afterwhich
			 * the given EnterpriseBean will be added to the composite viewer.
			 *
			 * @param event a <code>SelectionEvent</code> value
			 */
		protected void handleAddButtonSelected(SelectionEvent event) {
			// The cast requires the section's edit model to be an EJBEditModel.
			EJBJar ejbJar = ((EJBEditModel) this.getEditModel()).getEJBJar();

			if (validateState(false)) {
				IProject project = getProject();

				if (project != null) {
					OpenWizardAction action = new OpenWizardAction("createEJBWizard", project);
					action.run();
					// After the wizard closes, the bean is looked up by the name it reports. If a
					// bean is found, the table is refreshed and the bean is selected, which fires
					// the page's selection listener and fills the right column.
					bean = ejbJar.getEnterpriseBeanNamed(action.getEjbName());
					if (bean != null) {
						getStructuredViewer().setInput(ejbJar);
						getStructuredViewer().setSelection(new org.eclipse.jface.viewers.StructuredSelection(bean), true);
					}
				}

			}
		}

		/* (non-Javadoc)
			 * @see com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableTable#handleRemoveButtonSelected(org.eclipse.swt.events.SelectionEvent)
			 */
		protected void handleRemoveButtonSelected(SelectionEvent event) {
			// Unlike handleDeleteKeyPressed, this does not check for an empty selection first.
			this.deleteEJBAction.selectionChanged(this.deleteEJBAction, getStructuredViewer().getSelection());
			deleteEJBAction.run();
		}

		/**
	     * Sets the edit model and creates the delete action.
	     */
		public void createDeleteAction(EditModel anEditModel) {
			// The edit model is set before the action is created.
			super.setEditModel(anEditModel);
			this.deleteEJBAction = new WTPOptionalOperationAction("com.ibm.wtp.generic.Delete", DeleteEnterpriseBeanDataModel.DELETE_BEANS_ACTION_NAME);
		}
	}

}
