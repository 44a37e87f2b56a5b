/*
 * Shows the CMP entity beans of an EJB jar in a left table and, for the selected bean, edits its
 * WebLogic data source name and table name, with field and relationship sections below. A
 * selection runs handleCmpBeanSelected, which detaches all listeners, looks the bean up by name in
 * a lazily built descriptor, fills the fields, then reattaches the listeners. Text edits become
 * commands on the edit model's command stack, and property changes on the bean element flow back
 * into the text fields; the shared updating_ flag keeps these two paths from feeding each other.
 * EMF adapters made by CMPAdapterFactory rebuild the descriptor when beans, attributes or
 * relations change. Subclasses supply the descriptor, the nature check and the nature listener,
 * and createClient must run before initializeSections, which uses the viewer and sections it
 * creates.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.command.BasicCommandStack;
import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.common.ui.presentation.PageControlInitializer;
import com.ibm.etools.common.ui.presentation.SectionEditableControlInitializer;
import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EjbPackage;
import com.ibm.etools.ejb.impl.EJBJarImpl;
import com.ibm.etools.ejb.impl.EjbFactoryImpl;
import com.ibm.etools.ejb.impl.RelationshipsImpl;
import com.ibm.etools.ejb.ui.presentation.IEJBConstants;
import com.ibm.etools.ejb.ui.presentation.pages.AbstractEJBPageForm;
import com.ibm.etools.ejb.ui.presentation.sorters.EJBViewerSorter;
import com.ibm.etools.ejb.ui.wizards.providers.FilteredBeanContentProvider;
import com.ibm.etools.ejb.util.EjbAdapterFactory;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;
import com.ibm.etools.weblogic.ejb.WeblogicEjbAdapterFactory;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsBeanElement;
import com.ibm.etools.weblogic.ejb.descriptor.listener.BeanPropertyChangeListener;
import com.ibm.etools.weblogic.ejb.editor.command.SetDatasourceNameCommand;
import com.ibm.etools.weblogic.ejb.editor.command.SetTableNameCommand;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.nature.listener.WeblogicEJBNatureChangeListener;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public abstract class WeblogicCmpEntityPage extends AbstractEJBPageForm implements IEJBConstants {
	protected static EjbPackage EJB_PACK = EjbFactoryImpl.getPackage();

	// left column
	protected Table beanTable;

	protected TableViewer beanTableViewer;

	protected FilteredBeanContentProvider beanSectionContentProvider;

	/**
	 * The cmp field section control
	 */
	protected WeblogicCmpFieldSection cmpFieldSection;

	/**
	 * cmp relation section
	 */
	protected WeblogicCmpRelationshipSection cmpRelationshipSection;
	
	protected Composite detailsComposite;

	protected Label ejbNameLabel;

	protected Label ejbNameText;

	protected Label dataSourceNameLabel;

	protected Text dataSourceNameText;

	protected Label tableNameLabel;

	protected Text tableNameText;
	
	/**
	 * Built on first use by getDescriptor and replaced by updateDescriptor whenever the model
	 * adapters see a structural change, so any bean element taken from an older descriptor has to
	 * be fetched again.
	 */
	protected WeblogicCmpRdbmsDescriptor descriptor;
	/**
	 * The descriptor entry for the selected bean, looked up by EJB name; the text listeners and
	 * the property listener do nothing while it is null.
	 */
	protected WeblogicRdbmsBeanElement beanElement;

	/**
	 * The bean whose details are shown; handleCmpBeanSelected compares each new selection against
	 * it so that picking the same row again reloads nothing.
	 */
	protected ContainerManagedEntity entitySelection;

	/**
	 * Optional outside listener; when set it is added to both text fields and handed to both
	 * sections, so its owner hears every edit on the page.
	 */
	protected ModifyListener listener;
	/**
	 * Recreated on every enableAllModifyTextListeners call so the instance removed later is the
	 * one that was added.
	 */
	protected ModifyListener dataSourceNameListener;
	protected ModifyListener tableNameListener;
	
	/**
	 * Property listener on the current beanElement; it is removed before a different bean is
	 * selected so the old element stops writing into the text fields.
	 */
	private BeanPropertyChangeListener beanlistener_;
	
	protected WeblogicEJBNatureChangeListener natureChangeListener;
	
	/**
	 * Holds the command stack manager if present.
	 */
	protected BasicCommandStack commandManager;
	
	private boolean dirty;

	/**
	 * Guards against re-entrant updates between the text fields and the
	 * bean element.
	 */
	private boolean updating_;
		
	public WeblogicCmpEntityPage(Composite parent, int style, FormControlInitializer initializer) {
		super(parent, style, initializer);
	}

	public WeblogicCmpEntityPage(Composite parent, int style, String title, String description, FormControlInitializer initializer) {
		super(parent, style, title, description, initializer);
	}

	/**
	 * The viewer exists only after createBeanTableSection, so a call made before the page is built
	 * only updates the base input.
	 */
	public void setInput(Object input) {
		super.setInput(input);
		if (beanTableViewer != null)
			this.beanTableViewer.setInput (this.getEjbJar());
	}

	/**
	 * @param bean
	 *            The entitySelection to set.
	 */
	public void setEntityBean(ContainerManagedEntity bean) {
		// Clears the three detail fields; handleCmpBeanSelected calls this while listeners are
		// off, so the clearing issues no commands.
		entitySelection = bean;
		resetCmpEntityDetailsSection();		
	}

	/**
	 * @return Returns the descriptor.
	 */
	public WeblogicCmpRdbmsDescriptor getDescriptor() {
		// Cached until updateDescriptor replaces it with a new instance.
		if (descriptor == null) {
			this.descriptor =  createDescriptorObject();
		}
		return this.descriptor;
	}
	

	public abstract WeblogicCmpRdbmsDescriptor createDescriptorObject();

	/**
	 * @param listener
	 *            The listener to set.
	 */
	public void setModifyListener(ModifyListener listener) {
		this.listener = listener;
	}

	/**
	 * @return Returns the listener.
	 */
	public ModifyListener getModifyListener() {
		return listener;
	}
	
	public void removeModifyListener() {
		listener = null;
	}
	
	/**
	 * Returns the extension sections composite.
	 * 
	 * @return org.eclipse.swt.widgets.Composite
	 */
	protected Composite getExtensionSectionsComposite() {
		return this.getRightColumnComposite();
	}

	protected void createClient(Composite parent) {
		super.createClient(parent);
		// The left bean list gets a quarter of the width and the details three quarters.
		this.splitView.setWeights(new int[]{25, 75});

		// Children are added to the right column in this order, so the details block sits above
		// the field and relationship sections.
		createBeanTableSection();
		createCmpEntityDetailsSection();
		createCmpFieldSection();
		createCmpRelationshipSection();

		// The right column stays disabled until handleCmpBeanSelected sees a single CMP bean
		// selected.
		this.enableChildren(this.getRightColumnComposite().getChildren(), false);

	}

	protected void initializeProviders() {
		super.initializeProviders();

		beanSectionContentProvider = new FilteredBeanContentProvider(getAdapterFactroy().getAdapterFactory());
		// Restricts the table content to container-managed beans.
		beanSectionContentProvider.setCMPFilter(true);
	}

	protected void initializeSections() {

		WeblogicEjbAdapterFactory adapterFactory = WeblogicEjbAdapterFactory.getFactory();
		// Puts the WebLogic adapter on the jar before the viewer and sections are wired to it.
		adapterFactory.addEJBJarAdapter(getEjbJar());
		
		// Creates the text listeners without attaching them; enableAllModifyTextListeners attaches
		// them once a bean is selected.
		initializeListeners();
		checkIfNatureSet();
		
		//	create beans input composite
		this.beanTableViewer.setContentProvider(beanSectionContentProvider);

		this.beanTableViewer.setLabelProvider(getLabelProvider());

		// The content provider turns the jar into the filtered list of CMP beans, and
		// EJBViewerSorter then orders them.
		this.beanTableViewer.setInput(getEjbJar());

		this.beanTableViewer.setSorter(new EJBViewerSorter());

		this.beanTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleCmpBeanSelected(event.getSelection());
			}
		});
		// create cmp field section
		((WeblogicCmpSectionAbstract) cmpFieldSection).setup(getAdapterFactroy(), getEditModel());
		((WeblogicCmpSectionAbstract) cmpFieldSection).setModifyListener(listener);
		// The casts are needed because setup and setModifyListener are declared on
		// WeblogicCmpSectionAbstract.
		cmpFieldSection.setFile(getIFile());

		// create cmp relation section
		((WeblogicCmpSectionAbstract) cmpRelationshipSection).setup(getAdapterFactroy(), getEditModel());
		((WeblogicCmpSectionAbstract) cmpRelationshipSection).setModifyListener(listener);
		cmpRelationshipSection.setFile(getIFile());
		//	 Get the command stack from the edit model
		this.commandManager = ( (AbstractEditModel) getEditModel() ).getCommandStack();
		// Runs last so the adapters start reporting only once the viewer, sections and command
		// stack are ready.
		addAdapters();		

	}

	protected void initializeListeners() {
		dataSourceNameListener = createDataSourceNameListener();
		tableNameListener = createTableNameListener();
		IProject project = getProject();
		if (project != null) {
		  Log.trace("resource change listener added");
		  natureChangeListener = createNatureChangeListener(project);
		  // Only POST_CHANGE events are received; dispose removes the listener again.
		  ResourcesPlugin.getWorkspace().addResourceChangeListener(natureChangeListener,
			IResourceChangeEvent.POST_CHANGE);
		}
	}

	/**
	 * creates a Nature change listener
	 * @return a Nature change listener
	 */
	protected abstract WeblogicEJBNatureChangeListener createNatureChangeListener(IProject project);
	protected abstract boolean isProjectNatureSet(IProject proj);
		
	/**
	 * Returns the project associated with this editor.
	 * @return an <code>IProject</code> object.
	 */
	protected IProject getProject() {
		// Returns null when the page has no file, and initializeListeners then skips the nature
		// listener.
		IProject proj = null;
		IResource r = this.getIFile();
		if (r != null) {
			proj = r.getProject();
		}
		return proj;
	}

	protected void checkIfNatureSet() {
		// With no file the nature state is left as it is and the page is neither enabled nor
		// disabled here.
		IResource r = this.getIFile();
		if (r != null) {
			setNatureIsSet(isProjectNatureSet(r.getProject()));
		}	
	}	
	
	/**
	 * Modifies the page title to indicate that the nature is not set and disables
	 * the editor content area.
	 * 
	 */
	public void setNatureIsSet(boolean flag) {
		// Before the header exists this call changes nothing, not even the enabled state.
		if (header != null) {
			if (flag) {
				this.header.setText(title);
				this.header.setImageBackgroundColor(black);
				this.setEnabled(true);
			} else {
				// The localized suffix tells the user why the whole content area is disabled.
				this.header.setText(title + " - " + WeblogicEditorMessages.getString("WeblogicCmpEntityPage.projectNotEnabled"));
				this.setEnabled(false);
			}
		}		
	}
	
	protected PageControlInitializer createDefaultControlInitializer() {
		PageControlInitializer controlInitializer = new PageControlInitializer();
		// The page is split in two, only the right column scrolls, and the page as a whole does
		// not.
		controlInitializer.setShouldSplitPage(true);
		controlInitializer.setIsScrollRight(true);
		controlInitializer.setIsScrollPage(false);
		return controlInitializer;
	}

	protected SectionEditableControlInitializer createInnerSectionControlInitializer() {
		SectionEditableControlInitializer sectionControlInit = new SectionEditableControlInitializer();
		sectionControlInit.setHasSeparator(true);
		sectionControlInit.setCollapsable(true);
		// Context help id attached to every inner section built with this initializer.
		sectionControlInit.setInfopopID("com.ibm.etools.weblogic.ejb.doc.weblogic_ejb_to_rdbm_dd_editor_context");
		return sectionControlInit;
	}

	protected void createBeanTableSection() {
		this.beanTable = this.getWf().createTable(this.getLeftColumnComposite(), SWT.NULL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Fixed 350 pixel height hint for the bean list.
		data.heightHint = 350;
		this.beanTable.setLayoutData(data);
		beanTableViewer = new TableViewer(beanTable);
		this.getWf().paintBordersFor(this.getLeftColumnComposite());
	}

	/**
	 * Creates the CMP Entity details section.
	 */
	protected void createCmpEntityDetailsSection() {
		detailsComposite = this.getWf().createComposite(this.getRightColumnComposite());
		// Two columns give one label and one value per row: EJB name, data source name, table
		// name.
		GridLayout layout = commonTwoColumnGridLayout();
		layout.marginHeight = 10;
		layout.marginWidth = 5;
		detailsComposite.setLayout(layout);
		detailsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		ejbNameLabel = this.getWf().createLabel(detailsComposite, WeblogicEditorMessages.getString("WeblogicCmpEntityPage.ejb_name") + ":");
		// The EJB name is a read-only label, while the data source and table names are editable
		// text fields.
		ejbNameText = this.getWf().createLabel(detailsComposite, ""); //$NON-NLS-1$
		ejbNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		dataSourceNameLabel = this.getWf().createLabel(detailsComposite, WeblogicEditorMessages.getString("WeblogicCmpEntityPage.data_source_name") + ":");
		dataSourceNameText = this.getWf().createText(detailsComposite, ""); //$NON-NLS-1$
		dataSourceNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		tableNameLabel = this.getWf().createLabel(detailsComposite, WeblogicEditorMessages.getString("WeblogicCmpEntityPage.table_name") + ":");
		tableNameText = this.getWf().createText(detailsComposite, ""); //$NON-NLS-1$
		tableNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		this.getWf().paintBordersFor(detailsComposite);
	}

	protected void createCmpFieldSection() {
		cmpFieldSection = new WeblogicCmpFieldSection(this.getRightColumnComposite(), SWT.NONE, WeblogicEditorMessages.getString("WeblogicCmpEntityPage.cmp_field.title"), //$NON-NLS-1$
				WeblogicEditorMessages.getString("WeblogicCmpEntityPage.cmp_field.desc"), createInnerSectionControlInitializer()); //$NON-NLS-1$
	}

	protected void createCmpRelationshipSection() {
		cmpRelationshipSection = new WeblogicCmpRelationshipSection(this.getRightColumnComposite(), SWT.NONE, WeblogicEditorMessages.getString("WeblogicCmpEntityPage.cmp_rel.title"), //$NON-NLS-1$
				WeblogicEditorMessages.getString("WeblogicCmpEntityPage.cmp_rel.desc"), createInnerSectionControlInitializer()); //$NON-NLS-1$
	}

	// utility methods
	protected void resetCmpEntityDetailsSection() {
		ejbNameText.setText("");
		dataSourceNameText.setText("");
		tableNameText.setText("");
	}

	protected void fillCmpEntityDetailsSection(ContainerManagedEntity bean) {
		// Relies on beanElement already being set; handleCmpBeanSelected assigns it just before
		// this call.
		ejbNameText.setText(bean.getName());	
		this.dataSourceNameText.setText(beanElement.getDatasourceName());
		this.tableNameText.setText(this.beanElement.getTableName());
	}

	protected void handleCmpBeanSelected(ISelection iSelection) {
		// The cast holds for the selections a TableViewer produces.
		IStructuredSelection sel = (IStructuredSelection) iSelection;
		ContainerManagedEntity bean = null;
		// Any selection other than exactly one CMP bean leaves bean null; for example two selected
		// rows disable the right column and clear both sections.
		if (sel.size() == 1) {
			Object obj = sel.getFirstElement();
			if (obj instanceof ContainerManagedEntity) {
				bean = (ContainerManagedEntity) obj;
				// Reselecting the current bean returns before the listeners are touched, so
				// nothing is reloaded.
				if (bean.equals(entitySelection)) {
					return;
				}
			}
		}

		// We are about to set up the update model with new information. We
		// need
		// to make sure that the items which are being set into the model do
		// not
		// invoke the listeners below and cause a recursive loop.
		disableAllModifyTextListeners();

		if (beanElement != null)
			beanElement.removePropertyChangeListener(beanlistener_);

		entitySelection = bean;
		// Enables the right column only when a bean was chosen, otherwise disables it.
		this.enableChildren(this.getRightColumnComposite().getChildren(), (bean != null));
		
		setEntityBean(bean);

		// set bean
		WeblogicCmpFieldSection section = (WeblogicCmpFieldSection)this.cmpFieldSection;
		section.setEntityBean(bean);
		this.cmpRelationshipSection.setEntityBean(bean);
		if (bean != null) {
			// getDescriptor builds the descriptor on first use, so descriptor is set before the
			// next lines read the field directly.
			beanElement = getDescriptor().getBeanElement(bean.getName());
			fillCmpEntityDetailsSection(bean);
			this.cmpFieldSection.setBeanElement(beanElement);
			cmpRelationshipSection.setDescriptor(this.descriptor);
			// We are now loaded with the information for the currently selected
			// bean.
			// Turn on the listeners above so that the section will respond
			// to changes in the info.
				enableAllModifyTextListeners();
				if (beanElement != null) {
					addChangeListener();
				}
		}
	
	}
	
	/**
	 * Turns each edit of the data source text into a SetDatasourceNameCommand run on the edit
	 * model's command stack.
	 */
	public ModifyListener createDataSourceNameListener() {
		return new ModifyListener () {
			public void modifyText(ModifyEvent e) {
				try {
					// Returns without a command when the text was set by the property listener,
					// when no bean element is loaded, or before initializeSections has taken the
					// command stack.
					if (updating_ || beanElement == null || commandManager == null)
						return;
						
					// Set before executing so the property change raised by the command does not
					// write back into the field being typed in.
					updating_ = true;
					String dataSourceName = dataSourceNameText.getText();
					SetDatasourceNameCommand command =
				      new SetDatasourceNameCommand(beanElement, dataSourceName);
				    commandManager.execute(command);
				    updating_ = false;
				}
			   finally {
			   	  // Clears the flag even if the command throws, so later edits are not ignored.
			   	  updating_ = false;
			   }
			}
		};
		
	}

	/**
	 * Same scheme as the data source listener, issuing a SetTableNameCommand for the table name
	 * text.
	 */
	public ModifyListener createTableNameListener() {
		return new ModifyListener () {
			public void modifyText(ModifyEvent e) {
				try {
					if (updating_ || beanElement == null || commandManager == null)
						return;
						
					updating_ = true;
					String tableName = tableNameText.getText();
					SetTableNameCommand command =
				      new SetTableNameCommand(beanElement, tableName);
				    commandManager.execute(command);
				    updating_ = false;
				}
			   finally {
			   	  updating_ = false;
			   }
			}
		};
	}

	protected void enableAllModifyTextListeners() {
	  // Nothing is attached unless the editor's file exists, so edits to a missing file never
	  // reach the model.
	  if (this.getIFile() != null &&
		  this.getIFile().exists()) {
			dataSourceNameListener = createDataSourceNameListener();
			dataSourceNameText.addModifyListener(dataSourceNameListener);
			tableNameListener = createTableNameListener();
			tableNameText.addModifyListener(tableNameListener);
			
			((WeblogicCmpSectionAbstract) this.cmpFieldSection).enableAllModifyTextListeners();
			cmpRelationshipSection.enableAllModifyTextListeners();
			// Added after the page's own listeners, so the outside listener runs after each
			// command has been executed.
			if (listener != null) {
				dataSourceNameText.addModifyListener(listener);
				tableNameText.addModifyListener(listener);
			}
	   }
	}

	protected void disableAllModifyTextListeners() {
		// Removes the instances stored by the last enable call, so it can run before any enable
		// without harm.
		dataSourceNameText.removeModifyListener(dataSourceNameListener);
		tableNameText.removeModifyListener(tableNameListener);
		
		this.cmpFieldSection.disableAllModifyTextListeners();
		cmpRelationshipSection.disableAllModifyTextListeners();
		if (listener != null) {
			dataSourceNameText.removeModifyListener(listener);
			tableNameText.removeModifyListener(listener);
		}
	}
	
	public void dispose() {
		// Unregisters the workspace listener so it no longer refers to this disposed page.
		if (natureChangeListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(
				natureChangeListener);
		}
		super.dispose();
	}

	protected void addChangeListener () {
		// Pushes data source and table name changes from the bean element into the text fields;
		// getBean is checked against the current beanElement so events for an element that is no
		// longer shown are ignored.
		beanlistener_ = new BeanPropertyChangeListener(beanElement) {
		public void propertyChange(PropertyChangeEvent event) {
			try
			{
			// Events raised by this page's own commands arrive with the flag set and are dropped
			// here.
			if (updating_) return;
				
			updating_ = true;

			if (beanElement != null && beanElement.equals(getBean())) {
				String beanProperty = event.getPropertyName();

				// Only the data-source-name and table-name properties update the page; all other
				// property names are ignored.
				if ("data-source-name".equals(beanProperty)) {
					String dataSourceName = beanElement.getDatasourceName();
					dataSourceNameText.setText(dataSourceName);
				}
				if ("table-name".equals(beanProperty)) {
					String tableName = beanElement.getTableName();
					tableNameText.setText(tableName);
				}

			}
			// The finally block clears the flag again, so a failing setText cannot leave the page
			// deaf to later changes.
			updating_ = false;
			}
			finally {
				updating_ = false;
			}
		}
		};
		beanElement.addPropertyChangeListener(beanlistener_);
		
	}

	private void updateDescriptor () {
		// Discards the cached descriptor; callers that keep a bean element must fetch it again
		// from the new descriptor, as the adapter does.
		descriptor = createDescriptorObject();
	}

	private void addAdapters () {
		Log.trace("add adpaters xxxxxxx");
		// The EJB factory registered under ejb.xmi gets a CMPAdapterFactory bound to this page, so
		// every adapter it makes reports to this page.
		RefFactory factory = ((EjbPackage) RefRegister.getPackage("ejb.xmi")).getEjbFactory();
		if (super.ejbJar == null) {
			Log.trace("ejb is null");
		}
		
		// Called statically here, while initializeSections reaches the same method through the
		// factory instance.
		WeblogicEjbAdapterFactory.addEJBJarAdapter(super.ejbJar);

		factory.addAdapterFactory( new CMPAdapterFactory(this));
	}
	/**
	 * Receives EMF notifications from the jar, relationships, relations, entities and attributes,
	 * and rebuilds the descriptor when something is added, removed or renamed.
	 */
	private class CMPPageAdapter implements Adapter {
		private Notifier target = null;
		public CMPPageAdapter() {
			super();
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.emf.notify.Adapter#notifyChanged(com.ibm.etools.emf.notify.Notifier, int, com.ibm.etools.emf.ref.RefObject, java.lang.Object, java.lang.Object, int)
		 */
		public void notifyChanged(
			Notifier notifier,
			int type,
			RefObject feature,
			Object oldObject,
			Object newObject,
			int index) {
			// Folds the older callback into a Notification; the index argument is not passed on.
			notifyChanged(new NotificationImpl(notifier, type, feature, oldObject, newObject));
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.emf.notify.Adapter#notifyChanged(com.ibm.etools.emf.notify.Notification)
		 */
		
		public void notifyChanged(Notification msg) {
			if (Log.isLoggable(1)) {
				Log.trace("xxxxxxxxxxxx");
				Log.trace("cmp editor: ");
				Log.trace("notifier: " + msg.getNotifier()); //$NON-NLS-1$
				Log.trace("new value: " + msg.getNewValue()) ; //$NON-NLS-1$
				Log.trace("old value: " + msg.getOldValue()) ; //$NON-NLS-1$
				Log.trace("sf: " + msg.getStructuralFeature()); //$NON-NLS-1$
				Log.trace("xxxxxxxxxxxx");
			}
			
			// unmatched cases fall through to the checks of the following cases
			switch (msg.getEventType()) {
				case 3 :
					// For events from the jar, a new CMP bean or a new CMP attribute is handled,
					// and each branch breaks so later checks are skipped.
					if (msg.getNotifier() instanceof EJBJarImpl) {
						Log.trace("cmp editor: figureout the type: " + msg.getNewValue());
						if (msg.getNewValue() instanceof ContainerManagedEntity) {
							ContainerManagedEntity bean = (ContainerManagedEntity)msg.getNewValue();
							// The new bean gets its own adapter and the WebLogic entity adapter,
							// so later changes to its attributes also reach this page.
							bean.addAdapter(new CMPPageAdapter() );
							WeblogicEjbAdapterFactory.addEntityAdapter(bean);
							
							Log.trace("cmp editor: new cmp " + msg.getNewValue());
							updateDescriptor();
							break;
						}
						if (msg.getNewValue() instanceof CMPAttribute) {
							((CMPAttribute)msg.getNewValue()).addAdapter(new CMPPageAdapter () );
							updateDescriptor();
							if (beanElement != null) {
								Log.trace("cmp editor: adding attribute " + msg.getNewValue());
								// Fetches the element again by EJB name from the rebuilt
								// descriptor so the field section shows the new attribute.
								beanElement = getDescriptor().getBeanElement(beanElement.getEjbName());
								cmpFieldSection.setBeanElement(beanElement);
							}
							break;
						}
					}

					// A relation added under the relationships object rebuilds the descriptor and
					// hands it to the relationship section.
					if (msg.getNotifier() instanceof RelationshipsImpl && msg.getNewValue() instanceof EJBRelation) {
						Log.trace("cmp editor: new relation " + msg.getNewValue());
						updateDescriptor();
						cmpRelationshipSection.setDescriptor(getDescriptor());
						break;
					}
				// A case 3 event that matched none of the checks above, such as one whose notifier
				// is a CMPAttribute, goes on through these checks and those of case 1.
				case 4 :
					// A bean or attribute removed from the jar only rebuilds the descriptor; the
					// current beanElement is not fetched again here.
					if (msg.getNotifier() instanceof EJBJarImpl
						&& (msg.getOldValue() instanceof ContainerManagedEntity || msg.getOldValue() instanceof CMPAttribute)) {
						Log.trace("cmp editor: del cmp " + msg.getOldValue());
						updateDescriptor();
						break;
					}
					if (msg.getNotifier() instanceof RelationshipsImpl && msg.getOldValue() instanceof EJBRelation) {
						Log.trace("cmp editor: del relation " + msg.getOldValue());
						updateDescriptor();
						cmpRelationshipSection.setDescriptor(getDescriptor());
						break;
					}

				case 1 :
					// Derived attributes are ignored; for others, a change to a named-element
					// feature rebuilds the descriptor and refreshes the field section.
					if ( (msg.getNotifier() instanceof CMPAttribute) && (!((CMPAttribute)msg.getNotifier()).isDerived()) ) {
						if (msg.getStructuralFeature() instanceof ENamedElement) {
							Log.trace("found name element");
							Log.trace("cmp editor: adding attribute " + msg.getNewValue());
							updateDescriptor();
							if (beanElement != null) {
								beanElement = getDescriptor().getBeanElement(beanElement.getEjbName());
								cmpFieldSection.setBeanElement(beanElement);
							}
						}
					}
					break;
				default :
					break;
			}
		}

		
		/* (non-Javadoc)
		 * @see com.ibm.etools.emf.notify.Adapter#isAdapterForType(java.lang.Object)
		 */
		public boolean isAdapterForType(Object type) {
			// Answers true for the factory and for this adapter class used as type keys.
			return (type instanceof CMPAdapterFactory) || (type instanceof CMPPageAdapter);
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.emf.notify.Adapter#getTarget()
		 */
		public Notifier getTarget() {
			return this.target;
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.emf.notify.Adapter#setTarget(com.ibm.etools.emf.notify.Notifier)
		 */
		public void setTarget(Notifier newTarget) {
			this.target = newTarget;
		}

	}
	
	/**
	 * Each create method returns a new CMPPageAdapter bound to the given page, so jar,
	 * relationships, relations, entities and attributes all share one notification handler.
	 */
	public static class CMPAdapterFactory extends EjbAdapterFactory {
		private final WeblogicCmpEntityPage page;
		
		public CMPAdapterFactory (final WeblogicCmpEntityPage page){
			this.page = page;
		}

		public Adapter createEJBJarAdapter() {
			return this.page.new CMPPageAdapter();
		}

		public Adapter createRelationshipsAdapter() {
			return this.page.new CMPPageAdapter();
		}

		public Adapter createEJBRelationAdapter() {
			return this.page.new CMPPageAdapter();
		}

		public Adapter createEntityAdapter() {
			return this.page.new CMPPageAdapter();
		}

		public Adapter createCMPAttributeAdapter() {
			return this.page.new CMPPageAdapter();
		}

		public Adapter createContainerManagedEntityAdapter() {
			return this.page.new CMPPageAdapter();
		}

	}

}
