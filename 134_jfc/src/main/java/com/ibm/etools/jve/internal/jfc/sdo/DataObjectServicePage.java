/*
 * A dialog page that lets the user pick a data source type, a data source bean from the
 * composition, a service method on that bean and, optionally, a bean and property to supply the
 * method's single argument; the page then records these choices on a binder bean. The constructor
 * resolves the binder and the dialog mode from the caller code. createControl builds the widgets
 * and then runs populateSourceTypes, populateDataSources and onDataSourceSelected, which cascades
 * into populateServices and populateServiceParameters. Each selection listener updates the shared
 * current* fields and re-runs updateOkButtonState. The current data source and service are written
 * straight onto the binder unless deferCommit is set, and okPressed queues the final settings on
 * the command builder.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;
import com.ibm.etools.jve.internal.jfc.gef.ConnectionUtilities;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jem.java.ArrayType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaDataType;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.VisualInfoPolicy;
import org.eclipse.ve.internal.cde.emf.ClassDescriptorDecoratorPolicy;
import org.eclipse.ve.internal.cdm.Diagram;
import org.eclipse.ve.internal.cdm.model.Point;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.rules.RuledCommandBuilder;
import org.eclipse.ve.internal.jcm.BeanComposition;
import org.eclipse.ve.internal.jcm.JCMFactory;
import org.eclipse.ve.internal.jcm.impl.BeanCompositionImpl;

/**
 * The page for selecting the data source and the service method. If the binder is already on
 * the composition then the page is initialized with the binder's data source and the service
 * method signature that the binder is using. Otherwise the data source is the first member of
 * the list established by the data source's type and the service is the first method on the list.
 */
public class DataObjectServicePage extends DialogPage {

	/**
	 * Runs in step with the items of dataSourceNames, so combo index i maps to dataSources.get(i).
	 * populateDataSources rebuilds it, and the New button appends to it.
	 */
	protected ArrayList dataSources; 			// Collection<EObject>
	
	/**
	 * Holds the filtered, label-sorted Method objects, in step with the tree items built in
	 * populateServices. It is set to null when no data source is selected.
	 */
	protected ArrayList serviceItems; 			// A list from which the user can select a service method
	
	/**
	 * The widget the page was opened for. It supplies the edit-mode caption label and, for caller
	 * 3, the "action" feature that may already hold a binder. okPressed uses it to place a new
	 * binder on the free-form. For callers 4 and 5 it is the binder itself.
	 */
	protected IJavaInstance currentComponent;   // IBMBindable
	
	/**
	 * Set by initBinderContext from the caller code. okPressed may replace it for caller 0 when
	 * the chosen service does not return an array.
	 */
	protected IJavaInstance binder; 			// The DataObject, SwingActionBinder, etc.
	
	protected IJavaInstance currentDataSource; 	// The DataObject's data source
	
	protected String currentDataSourceName;		// The DataObject's data source name as returned by BeanUtilities.getLabel(aBean, editDomain);
	
	protected Method currentService; 			// The DataObject's data source method signature
	
	/**
	 * Compared against the tree labels in populateServices to restore a selection, and against its
	 * previous value in the tree listener to decide whether to rename the data object.
	 */
	protected String currentServiceName;
	
	protected IJavaInstance currentParmBinder; 	// The binder that supplies the service argument
	
	/**
	 * The property name picked in parmPropCombo, or null. populateParmPropCombo uses it to
	 * reselect the matching entry after a refill.
	 */
	protected String currentParmProp;
	
	/**
	 * When true, okPressed also queues a visual-info command that positions a newly created binder
	 * on the first diagram. This happens only outside edit mode.
	 */
	protected boolean anchorBinderOnFreeForm = true;
	
	/**
	 * Static, so the source type chosen last carries over to later instances of the page; -1 means
	 * unknown. The New button handler returns at once while it is negative.
	 */
	protected static int currentSourceType = -1; // -1 means unknown
	
	/**
	 * A single GridData shared by every row label. Each create*Area method widens widthHint to its
	 * own label's preferred width, so the label column ends up as wide as the longest label (at
	 * least STANDARD_LABEL_WIDTH).
	 */
	protected GridData labelFormat;
		
	protected Text dataObjectName;
	
	protected Combo dataSourceType;
	
	protected Combo dataSourceNames;
	
	protected Combo serviceMethods;
	
	protected Tree servicesTree;
	
	protected Button newDataSourceButton;
	
	/**
	 * Runs in step with the parmBinderCombo items, so the selected combo index picks the
	 * argument-supplying bean.
	 */
	protected ArrayList parmBinderObjects; 

	protected Combo parmBinderCombo;
		
	protected Combo parmPropCombo;
		
	protected Table table;
	
	protected TableColumn nameColumn;
	
	protected TableColumn headerColumn;
	
	protected TableEditor tableEditor;
	
	protected Dialog parentDialog;
	
	protected BeanComposition beanComposition;

	protected EditDomain editDomain;
	
	protected ResourceSet resourceSet;
	
	protected RuledCommandBuilder commandBuilder;

	/**
	 * Caller code. Only 0, 1, 3, 4 and 5 get a binder in initBinderContext. In populateServices, 0
	 * and 5 keep services that return arrays or a type with an array property, and 1 and 4 keep
	 * only non-void, non-array returns.
	 */
	protected int caller;
	
	/**
	 * When false, setCurrentDataSource and setCurrentService write onto the binder as soon as the
	 * selection changes. When true, only the fields change until okPressed queues commands.
	 */
	public boolean deferCommit;
	
	/**
	 * The single parameter of the current service, or null when the service is missing or does not
	 * take exactly one parameter. It decides whether the argument combos are enabled.
	 */
	protected JavaParameter serviceParm;

	/**
	 * Data source contributions from JFCPlugin.getDataSourceList. Their order matches the
	 * dataSourceType combo items, so currentSourceType indexes both.
	 */
	protected IConfigurationElement[] dataSourceElements;
	
	/**
	 * Created lazily by addPropertyChangeListener. It stays null, and no "service" events are
	 * fired, until a listener is added.
	 */
	protected PropertyChangeSupport propertyChangeSupport;
	
	/**
	 * Passed to each data source wizard that the New button launches, so nested wizards report
	 * into the host's progress area.
	 */
	protected ProgressMonitorPart mon;
	
	/**
	 * May stay null, in which case updateOkButtonState does nothing. The New button handler
	 * disables it directly, so it must be set before that button is used.
	 */
	protected org.eclipse.swt.widgets.Button okButton;
	
	/**
	 * The New button handler disables and re-enables this button directly, so setCancelButton must
	 * be called before the page is used.
	 */
	protected org.eclipse.swt.widgets.Button cancelButton;
	
	protected static int STANDARD_LABEL_WIDTH = 75;

	/**
	 * True only while the type combo handler runs populateDataSources. It makes
	 * populateDataSources use the newly selected type, and it makes populateServices skip
	 * restoring the service saved on the binder.
	 */
	protected boolean switchingSourceType = false;
	
	protected boolean R3ParametersArea = true; // There are two parameter areas: the R3 one with a combo to select the parameter, and the R4 one that shows a table of parameters.
			
	/**
	 * One of UNKNOWN_MODE, CREATE_MODE or EDIT_MODE, fixed by initBinderContext. It stays at -1
	 * for caller codes that initBinderContext does not handle.
	 */
	protected int dialogMode = -1;

	protected static final int UNKNOWN_MODE = -1;
		
	protected static final int CREATE_MODE = 0;
		
	protected static final int EDIT_MODE = 1;
		
	/**
	 * Makes okPressed run its command-building body at most once; later calls return the same
	 * binder without queuing anything.
	 */
	protected boolean wasOkProcess = false;

	protected IDialogRefresher refresher;
	
	/**
	 * Methods are matched by name alone, so every overload of these names, such as wait(long), is
	 * also left out of the service list.
	 */
	protected final String[] EXCLUDE_METHODS = {"equals", "getClass","hashCode","notify","notifyAll","wait"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		
	/**
	 * Runs in step with parmPropCombo. Index 0 holds null for the leading "none" entry, and each
	 * later index holds the EType of the property shown there. arePropertyAndArgumentCompatible
	 * reads it by combo index.
	 */
	protected Vector argProperties;

/**
 * The order is needed. The diagram data must be a BeanComposition, and resourceSet must be set
 * before initBinderContext, because that method creates new binder instances inside this resource
 * set.
 */
public DataObjectServicePage(EditDomain anEditDomain, int callerType, boolean fDeferCommit, RuledCommandBuilder cmdBuilder, IJavaInstance widget, IDialogRefresher dialogRefresher) {
	super();
	editDomain = anEditDomain;
	caller = callerType;
	deferCommit = fDeferCommit;
	commandBuilder = cmdBuilder;
	currentComponent = widget;
	refresher = dialogRefresher;
	beanComposition = (BeanComposition) editDomain.getDiagramData();
	resourceSet = beanComposition.eResource().getResourceSet();
	initBinderContext();
}

/**
 * A way of setting a common progress monitor for the Wizard and for the nested wizards launched
 * from the Page's New Button.
 * 
 * @param monitorPart
 */
public void setProgressMonitorPart(ProgressMonitorPart monitorPart){
	mon = monitorPart;
}

/**
 *	Add the potential Ok button if this is a dialog. A dialog should
 *  add the OK button when they call the setOkButton
 *
 * @param org.eclipse.swt.widgets.Button
 */
public void setOkButton(org.eclipse.swt.widgets.Button btn){
	// Validates at once so the button starts in the right state. updateOkButtonState reads
	// dataObjectName, so createControl must already have run when a non-null button is passed.
	okButton = btn;
	updateOkButtonState();
}

/**
 * Set the cancel button if this is a dialog. A dialog should set
 * the cancel button when they call this method.
 *
 * @param org.eclipse.swt.widgets.Button
 */
public void setCancelButton(org.eclipse.swt.widgets.Button btn) {
	cancelButton = btn;
}

/**
 *  setParentDialog - the dialog that the page is being displayed in.
 */
public void setParentDialog(Dialog dlg){
	// Also retitles the dialog, which takes effect only in edit mode.
	parentDialog = dlg;
	adjustHeaderText();
}

protected void adjustHeaderText() {
	// Only an edit-mode TitleAreaDialog is retitled. The shell caption becomes the AltCaption
	// text, then " - ", then the component's label from its class descriptor's label provider.
	if (dialogMode == EDIT_MODE && parentDialog != null) {
		if (parentDialog instanceof TitleAreaDialog) {
			ILabelProvider labelProvider = ClassDescriptorDecoratorPolicy.getPolicy(editDomain).getLabelProvider(currentComponent.getJavaType());
			String name = labelProvider.getText(currentComponent);
			TitleAreaDialog taDialog = (TitleAreaDialog) parentDialog;
			taDialog.getShell().setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.AltCaption")  + " - " + name);//$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-1$
			taDialog.setTitle(InternalJfcSdoMessages.getString("NewDataSourcesDialog.AltTitle"));				//$NON-NLS-1$
		}
	}
}
/**
 * Add property listeners
 */
public void addPropertyChangeListener(PropertyChangeListener listener){
	// Created on first use, so pages without listeners carry no support object.
	if (propertyChangeSupport == null) propertyChangeSupport = new PropertyChangeSupport(this);
	propertyChangeSupport.addPropertyChangeListener(listener);
}

/**
 * Toggles only the data source combo, the services tree and the parameter table. The type combo,
 * the name field and the argument combos keep their state.
 */
public void setEnabled(boolean aBoolean) {
	dataSourceNames.setEnabled(aBoolean);
	servicesTree.setEnabled(aBoolean);
	table.setEnabled(aBoolean);
}

/**
 * createControl method comment.
 */
public void createControl(Composite parent) {
	// Rebuilt on every createControl call so the label width starts again from
	// STANDARD_LABEL_WIDTH before the areas below widen it.
	labelFormat = new GridData();
	labelFormat.widthHint = STANDARD_LABEL_WIDTH;

	// The areas must exist before the populate calls. populateSourceTypes must precede
	// populateDataSources because it fills dataSourceElements and currentSourceType, which
	// populateDataSources indexes.
	createNameArea(parent);
	createTypeArea(parent);
	createDataSourceArea(parent);
	createServiceArea(parent);
	createParametersArea(parent);
	
	populateSourceTypes();
	populateDataSources();
}

protected void initBinderContext () {
	// A caller code outside 0..5 marks the mode unknown. Caller 2 matches none of the branches
	// below, so it leaves dialogMode at -1 and binder null.
	if (caller < 0 || caller > 5) dialogMode = UNKNOWN_MODE;
	
	if (caller == 0) {
		// Creates a new unnamed rows binder in the composition's resource set. It is not yet added
		// to the composition; okPressed does that.
		if (binder == null) 
			binder = BeanUtilities.createJavaObject(JFCPlugin.getDataSourceDataRowsName(), resourceSet, (String) null);
		
		dialogMode = CREATE_MODE;
	}
	else 
	if (caller == 1) {
		if (binder == null) 
			binder = BeanUtilities.createJavaObject(JFCPlugin.getDataSourceObjectName(), resourceSet, (String) null);
		
		dialogMode = CREATE_MODE;
	}
	else
	if (caller == 3) {
		// Now let's see if we are in edit mode and pick it up from there.
		IJavaInstance action = JFCPlugin.getFeatureValue(currentComponent, "action"); //$NON-NLS-1$
		// Edit mode applies only when the component's "action" feature already holds an instance
		// whose qualified type name is the Swing action binder class. Otherwise a fresh binder is
		// created in create mode.
		if (action != null && action.getJavaType().getQualifiedName().equals(JFCPlugin.getSwingActionBinderName())) {
			binder = action;
			dialogMode = EDIT_MODE;
		}
		if (binder == null) {
			binder = BeanUtilities.createJavaObject(JFCPlugin.getSwingActionBinderName(), resourceSet, (String) null);
			dialogMode = CREATE_MODE;
		}
	}
	else 
	if (caller == 4 || caller == 5) { // The binder is expected to exist
		// For callers 4 and 5 the component passed in is the binder being edited.
		binder = currentComponent;
		dialogMode = EDIT_MODE;
	}		
}

protected Control createNameArea(Composite aComposite) {
	Composite c = new Composite(aComposite, SWT.NULL);
	GridData data = new GridData(GridData.FILL_HORIZONTAL);
	// This width hint sets the minimum width of the page, because the other rows fill horizontally
	// to match.
	data.widthHint = 350;
	c.setLayoutData(data);
	c.setLayout(new GridLayout(2, false));

	GridData lg = new GridData(GridData.FILL_HORIZONTAL);

	Label lName = new Label(c, SWT.NULL);
	lName.setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.Name"));		  	//$NON-NLS-1$
	
	// Adjust the column width for the longest label
	boolean changed = false;
	// computeSize(-1, -1) asks for the preferred size with no width or height constraint. Raising
	// the shared widthHint also widens every label that already uses labelFormat.
	int labelWidth = lName.computeSize(-1, -1, changed).x;
	labelFormat.widthHint = Math.max(labelFormat.widthHint, labelWidth);
	lName.setLayoutData(labelFormat);

	dataObjectName = new Text(c,SWT.BORDER);
	dataObjectName.setLayoutData( lg );
	// Every keystroke revalidates, so the OK button and the title message follow the typed name.
	dataObjectName.addModifyListener( new ModifyListener() {
		public void modifyText ( ModifyEvent e ) {
			updateOkButtonState();
		}
	});
	
	// dialogMode is already known here because the constructor ran initBinderContext. The name
	// field is disabled when editing an existing binder.
	if (dialogMode == EDIT_MODE) {
		dataObjectName.setEnabled( false ); // ATM prohibit renaming a DataObject
	} 
	
	return c;
}

protected Control createTypeArea(Composite aComposite) {
	Composite c = new Composite(aComposite, SWT.NULL);
	GridData data = new GridData(GridData.FILL_HORIZONTAL);
	c.setLayoutData(data);
	c.setLayout(new GridLayout(2, false));

	Label lDataSourceType = new Label(c, SWT.READ_ONLY);
	lDataSourceType.setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.SourceType"));	 		  	//$NON-NLS-1$
	
	// Adjust the column width for the longest label
	boolean changed = false;
	int labelWidth = lDataSourceType.computeSize(-1, -1, changed).x;
	labelFormat.widthHint = Math.max(labelFormat.widthHint, labelWidth);
	lDataSourceType.setLayoutData(labelFormat);	

	dataSourceType = new Combo(c, SWT.DROP_DOWN | SWT.READ_ONLY);
	GridData layoutgrid = new GridData(GridData.FILL_HORIZONTAL);
	dataSourceType.setLayoutData( layoutgrid );
	dataSourceType.setToolTipText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.SourceTypeTip"));  	   	//$NON-NLS-1$
	
	// Records the chosen index and refreshes the New button tooltip. The switchingSourceType flag
	// brackets populateDataSources so that the list is rebuilt for the new type and the binder's
	// saved service is not restored.
	dataSourceType.addSelectionListener(new org.eclipse.swt.events.SelectionAdapter(){
		public void widgetSelected(org.eclipse.swt.events.SelectionEvent e) {
			Combo combo = (Combo) e.getSource();
			currentSourceType = combo.getSelectionIndex();
			newDataSourceButton.setToolTipText(getLaunchToolTip(currentSourceType));
			switchingSourceType = true;
			populateDataSources();
			switchingSourceType = false;
		}
	});
	return c;
}

protected Control createDataSourceArea(Composite aComposite) {
	Composite c = new Composite(aComposite, SWT.NULL);
	GridData data = new GridData(GridData.FILL_HORIZONTAL);
	c.setLayoutData(data);
	c.setLayout(new GridLayout(3, false));

	Label lDataSourceName = new Label(c,SWT.NULL);
	lDataSourceName.setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.SourceName"));	    // $NON-NLS-1$
	
	// Adjust the column width for the longest label
	boolean changed = false;
	int labelWidth = lDataSourceName.computeSize(-1, -1, changed).x;
	labelFormat.widthHint = Math.max(labelFormat.widthHint, labelWidth);
	lDataSourceName.setLayoutData(labelFormat);	

	dataSourceNames = new Combo(c,SWT.DROP_DOWN | SWT.READ_ONLY);

	GridData sourcenameLayout = new GridData(GridData.FILL_HORIZONTAL);
	dataSourceNames.setLayoutData(sourcenameLayout);
	dataSourceNames.addSelectionListener(new SelectionAdapter(){
		public void widgetSelected(SelectionEvent e) {
			boolean customizedDOName = false;
			// If the user has customized the default DO name, then this operation has to preserve that intention.
			String userDataObjectName = getUserDataObjectName(); 
			// getUserDataObjectName is read before onDataSourceSelected changes the service, so it
			// compares the field against the old default. For example, if the field and the old
			// default are both customerObject, the name counts as not customized and the call
			// below replaces it with the new default. A typed name is left in place.
			if (userDataObjectName != null) customizedDOName = true;
			onDataSourceSelected();

			updateDataObjectNameField(null,!customizedDOName);
		}
	});

	newDataSourceButton = new Button(c,SWT.PUSH);
	newDataSourceButton.setText(InternalJfcSdoMessages.getString("DefaultDataObjectBindingDialog.New.Button"));	    // $NON-NLS-1$
	newDataSourceButton.addSelectionListener (new SelectionAdapter () {
		public void widgetSelected (SelectionEvent e){

			// No source type means there is no contribution to launch.
			if (currentSourceType < 0) return;
			// If the user has customized the default DO name, then this operation has to preserve that intention.
			String userDataObjectName = getUserDataObjectName(); 

			// Disable the buttons while the data source wizard runs.
			okButton.setEnabled(false);
			// The buttons and the shell stay disabled while the contributed wizard runs, and the
			// finally block re-enables the shell even if the wizard throws.
			cancelButton.setEnabled(false);
			newDataSourceButton.setEnabled(false);			
			IDataSourceContributor dataSource = JFCPlugin.getDataSource(dataSourceElements[currentSourceType]);
			c.getShell().setEnabled(false);
			try {
				dataSource.launchWizard(editDomain, mon);
			}
			finally {
				c.getShell().setEnabled(true);
			}
			// The wizard may have changed the model, so the composition and resource set are read
			// again before use.
			beanComposition = (BeanComposition) editDomain.getDiagramData();
			resourceSet = beanComposition.eResource().getResourceSet();
			// Let the refresher know that the outline needs to be refreshed.
			if (refresher != null)
				refresher.refreshRequired();

			// A created data source is appended to both dataSources and the combo items. The two
			// stay the same length, so selecting dataSources.size() - 1 selects the new entry.
			// Passing the saved user name with forceUpdate false restores a customized name; a
			// null name leaves the field alone unless it is empty.
			if (dataSource.getDataSource() != null) {
				setCurrentDataSource(dataSource.getDataSource());
				// collect the new one even if it didn't make the Feature list.
				dataSources.add(currentDataSource);
				String[] items = dataSourceNames.getItems();
				ArrayList a = new ArrayList(Arrays.asList(items));
				a.add(BeanUtilities.getLabel(currentDataSource,editDomain));
				items = (String []) a.toArray(new String[a.size()]);
				dataSourceNames.setItems(items);
					
				dataSourceNames.select(dataSources.size()-1);
				onDataSourceSelected();
				updateDataObjectNameField(userDataObjectName, false);
			}
			// Reset the buttons
			cancelButton.setEnabled(true);
			// The OK button is not re-enabled here. On the success path, updateDataObjectNameField
			// ends in updateOkButtonState, which enables it if the page is valid.
			newDataSourceButton.setEnabled(true);
		}
	});
	return c;
}

/**
 * With nothing selected (-1), the previous currentDataSource is kept. The services and parameters
 * are still rebuilt, and populateServices disables the tree in that case.
 */
protected void onDataSourceSelected() {
		int sel = dataSourceNames.getSelectionIndex();
		if (sel != -1) {
			setCurrentDataSource((IJavaInstance) dataSources.get(sel));
			currentDataSourceName = dataSourceNames.getItem(sel);
		}

		populateServices();
		populateServiceParameters();
}

protected Control createServiceAreaDeprecated(Composite aComposite) {
	Composite c = new Composite(aComposite, SWT.NULL);
	GridData data = new GridData(GridData.FILL_HORIZONTAL);
	c.setLayoutData(data);
	c.setLayout(new GridLayout(2, false));
	
	Label lService = new Label(c,SWT.NULL);
	lService.setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.SourceService"));		// $NON-NLS-1$
	lService.setLayoutData(labelFormat);	

	serviceMethods = new Combo(c,SWT.DROP_DOWN | SWT.READ_ONLY);
	GridData sourceserviceLayout = new GridData(GridData.FILL_HORIZONTAL);
	serviceMethods.setLayoutData(sourceserviceLayout);
	return c;
}


protected Control createServiceArea(Composite aComposite) {
	Composite c = new Composite(aComposite, SWT.NULL);
	GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
	c.setLayoutData(data);
	c.setLayout(new GridLayout(2, false));

	// The label
	Label lService = new Label(c,SWT.NULL);
	lService.setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.SourceService"));		// $NON-NLS-1$
	boolean changed = false;
	int labelWidth = lService.computeSize(-1, -1, changed).x;
	labelFormat.widthHint = Math.max(labelFormat.widthHint, labelWidth);
	lService.setLayoutData(labelFormat);	
		
	// A single-selection tree with only top-level items, one per service method. Each item's data
	// holds its Method.
	servicesTree = new Tree(c, SWT.SINGLE | SWT.BORDER);
	GridData stLayout = new GridData(GridData.FILL_HORIZONTAL);
	stLayout.widthHint = 150;
	stLayout.grabExcessVerticalSpace = true;
	stLayout.heightHint = 50;
	servicesTree.setLayoutData(stLayout);
	// Captures the user's name before changing the service. In create mode it renames the data
	// object when the field is empty or the method name differs from the previous one. It then
	// rebuilds the parameters, revalidates and fires "service". Because the old value is null,
	// PropertyChangeSupport delivers the event on every selection.
	Listener stListener = new Listener() {
			public void handleEvent (Event event){
				String userDataObjectName = getUserDataObjectName(); 
				String oldServiceName = currentServiceName;
				if (servicesTree.getSelectionCount() > 0) {
					TreeItem item = servicesTree.getSelection()[0];
					setCurrentService((Method) item.getData());
					currentServiceName = methodToName(DataBindingUtilities.toString(currentService));
					String text = dataObjectName.getText();
					if ((text == null || text.length() == 0 || !currentServiceName.equals(oldServiceName)) && dialogMode == CREATE_MODE)
						updateDataObjectNameField(userDataObjectName,true);
				}
				populateServiceParameters();
				updateOkButtonState();
				if (propertyChangeSupport != null) {
					propertyChangeSupport.firePropertyChange("service",null, currentService);   // $NON-NLS-1$
				}
			}
	};
	servicesTree.addListener(SWT.Selection, stListener);
	return c;
}


protected Control createParametersArea(Composite aComposite) {
	// The same R3ParametersArea flag routes populateServiceParameters, so the widgets built here
	// and the filler used later always match.
	if (R3ParametersArea)
		return createR3ParametersArea(aComposite);
	else
		return createR4ParametersArea(aComposite);
}

protected Control createR3ParametersArea(Composite aComposite) {
	Composite c = new Composite(aComposite, SWT.NULL);
	GridData data = new GridData(GridData.FILL_HORIZONTAL);
	c.setLayoutData(data);
	c.setLayout(new GridLayout(1, false));
	
	Composite params = new Composite(c, SWT.NULL);
	GridData gd1 = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
	params.setLayoutData(gd1);
	params.setLayout(new GridLayout(1, false));
	
	Label paramsHeader = new Label(params, SWT.NULL);
	paramsHeader.setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.ServiceParameters"));						// $NON-NLS-1$

	Label lParmBinder = new Label(params, SWT.NULL);
	lParmBinder.setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.Parameters.Argument"));		// $NON-NLS-1$

	parmBinderCombo = new Combo(params, SWT.DROP_DOWN | SWT.READ_ONLY);
	parmBinderCombo.setEnabled(false);
	GridData data1 = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
	parmBinderCombo.setLayoutData(data1);
	
	Label lParmProp = new Label(params, SWT.NULL);
	lParmProp.setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.Property.Label"));		// $NON-NLS-1$

	parmPropCombo = new Combo(params, SWT.DROP_DOWN | SWT.READ_ONLY);
	parmPropCombo.setEnabled(false);
	GridData data2 = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
	parmPropCombo.setLayoutData(data2);
		
	parmBinderCombo.addSelectionListener(new SelectionAdapter(){
		public void widgetSelected(SelectionEvent e) {
			// The chosen property is cleared because the property list depends on the argument
			// bean. With no selection (-1), currentParmBinder keeps its previous value, and only
			// the property combo is refilled.
			currentParmProp = null;
			
			if (parmBinderCombo.getSelectionIndex() != -1) {
				currentParmBinder = (IJavaInstance) parmBinderObjects.get(parmBinderCombo.getSelectionIndex());
				populateParmPropCombo();
			}
			else populateParmPropCombo();
			updateOkButtonState();
		}
	});
	
	parmPropCombo.addSelectionListener(new SelectionAdapter(){
		public void widgetSelected(SelectionEvent e) {
			
			// Index 0 is the "none" entry added first by populateParmPropCombo. Choosing it stores
			// that entry's text in currentParmProp and then clears the selection, so
			// getSelectionIndex returns -1 and the compatibility check treats it as no property.
			currentParmProp = null;
			int currentItem = parmPropCombo.getSelectionIndex();			
			if (currentItem != -1) currentParmProp = parmPropCombo.getItem(currentItem);
			if (currentItem == 0) {
				parmPropCombo.clearSelection();
				parmPropCombo.deselectAll();
			}
			updateOkButtonState();
	}
	});
			
	return c;
}
protected Control createR4ParametersArea(Composite aComposite) {
	Composite c = new Composite(aComposite, SWT.NULL);
	GridData data = new GridData(GridData.FILL_HORIZONTAL);
	c.setLayoutData(data);
	c.setLayout(new GridLayout(1, false));
	
	Composite params = new Composite(c, SWT.NULL);
	GridData gd1 = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
	params.setLayoutData(gd1);
	params.setLayout(new GridLayout(1, false));

	Label paramsHeader = new Label(params, SWT.NULL);
	paramsHeader.setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.ServiceParameters"));						// $NON-NLS-1$
	table = new Table(params, SWT.BORDER | SWT.V_SCROLL);
	table.setHeaderVisible(true);
	table.setLinesVisible(true);
	
	GridData tableData = new GridData(GridData.FILL_HORIZONTAL|GridData.FILL_VERTICAL);
	tableData.horizontalAlignment = GridData.FILL;
	tableData.heightHint  = 100;
	tableData.widthHint = 200;
	table.setLayoutData(tableData);
		
	nameColumn = new TableColumn(table, SWT.NONE);
	nameColumn.setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.Parameters.Argument"));	
	nameColumn.setWidth(100);
	headerColumn = new TableColumn(table, SWT.NONE);
	headerColumn.setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.Parameters.Value"));
	headerColumn.setWidth(100);
	
	// Create a TableEditor for editing the parameter values
	tableEditor = new TableEditor (table);
	// One editor is reused across rows. It stretches over the value column and never gets narrower
	// than 50 pixels.
	tableEditor.horizontalAlignment = SWT.LEFT;
	tableEditor.grabHorizontal = true;
	tableEditor.minimumWidth = 50;
	table.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			// Clean up any previous editor control
			Control oldEditor = tableEditor.getEditor();
			if (oldEditor != null) 
				oldEditor.dispose();

			// Identify the selected row
			TableItem item = (TableItem)e.item;
			if (item == null) return;

			// The control that will be the editor must be a child of the Table
			Text newEditor = new Text(table, SWT.NONE);
			// The old editor was disposed above, so only one Text is alive at a time. It starts
			// with the row's current value, and each keystroke is copied back into column 1 of the
			// row being edited.
			newEditor.setText(item.getText(1));
			newEditor.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					Text text = (Text)tableEditor.getEditor();
					tableEditor.getItem().setText(1,text.getText());
				}
			});
			newEditor.selectAll();
			newEditor.setFocus();
			tableEditor.setEditor(newEditor, item, 1);
		}
	});
	return c;
}

public String getLaunchToolTip(int sourceTypeIndex){
	// sourceTypeIndex must be a valid item index of dataSourceType; the type's label is
	// substituted into the LaunchTip message.
	return MessageFormat.format(InternalJfcSdoMessages.getString("NewDataSourcesDialog.LaunchTip"),new String[]{dataSourceType.getItem(sourceTypeIndex)});  	    				//$NON-NLS-1$
}

public void populateSourceTypes() {
	dataSourceElements = JFCPlugin.getDataSourceList();
	// Fills the type combo in contribution order, then chooses which type to select.
	if (dataSourceElements.length >= 1) {
		String elementName = null;
		for (int i = 0; i < dataSourceElements.length; i++) {
			elementName = dataSourceElements[i].getAttribute("name");			  //$NON-NLS-1$
			dataSourceType.add(elementName);
		}
		
		// There is no source type in play. Just default to something
		int selItem = 0;
		// Create mode reuses the static type remembered from an earlier page, or index 0 when none
		// is known.
		if (dialogMode == CREATE_MODE) {
			selItem = (currentSourceType == -1) ? 0 : currentSourceType;
		} 
		else if (dialogMode == EDIT_MODE) { // Edit dialog mode
			// Edit mode loads the binder's data source here. The first contribution whose data
			// source type equals that bean's qualified class name is selected. For example, with
			// contributions [A, B, C] and a bean whose class matches B, index 1 is selected. With
			// no match, index 0 is kept.
			currentDataSource = JFCPlugin.getFeatureValue(binder, "dataSource"); //$NON-NLS-1$
			if (currentDataSource != null) {
				// correlate binder to selection
				String classTypeFromBinder = currentDataSource.getJavaType().getQualifiedName();
				IDataSourceContributor dataSource;
				String classTypeFromList = null;
				for (int i = 0; i < dataSourceElements.length; i++) {
					dataSource = JFCPlugin.getDataSource(dataSourceElements[i]);
					classTypeFromList = dataSource.getDataSourceType();	
					if (classTypeFromList.equals(classTypeFromBinder)) {
						selItem = i;
						break;
					}
				}
			}			
		}
		// Combo.getItem throws for an index beyond the item count instead of returning null, so
		// selItem must be in range. currentSourceType is then re-read from the combo so it matches
		// the selection.
		if (dataSourceType.getItem(selItem) != null) {
			dataSourceType.select(selItem);
			newDataSourceButton.setToolTipText(getLaunchToolTip(selItem));
			currentSourceType = dataSourceType.getSelectionIndex();
		}
			
	}
	else 
		dataSourceType.setToolTipText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.SourceTypeEmpty"));			//$NON-NLS-1$
}
public void populateDataSources() {
	// Need to collect all the Data Source objects along with the names (ATM we use the bean names as the names are inherent to
	// the Resource Set so the user needs to know about these identifiers.
	dataSources = new ArrayList();
	// The class to collect is chosen in one of three ways. A type switch uses the newly selected
	// contribution. Edit mode first loads the binder's name, then uses the class of the existing
	// data source or, failing that, the first contribution. Create mode uses the remembered
	// currentSourceType. In unknown mode, when not switching, classType stays null and the list
	// stays empty.
	ArrayList dataSourceLabels = new ArrayList();
	String classType = null;
	IDataSourceContributor dataSource = null;
	if (switchingSourceType || (dialogMode != CREATE_MODE)) {
			// We don't have a current data source if we created the new one with the New Button so we need a way to tell the difference
			// So we check the switchingSourceType flag because it it is set we know this is a combo selection.
		if (switchingSourceType) {
			dataSource =  JFCPlugin.getDataSource(dataSourceElements[currentSourceType]);
			classType = dataSource.getDataSourceType();
		}
		else if (dialogMode == EDIT_MODE) {
			updateDataObjectNameField(getBinderName(), false);
			if (currentDataSource != null) {
				classType = currentDataSource.getJavaType().getQualifiedName();
			}
			else if (dataSourceElements.length > 0) {
				dataSource = JFCPlugin.getDataSource(dataSourceElements[0]);
				classType = dataSource.getDataSourceType();
			}
		}
	}
	else {
		// Used currentSourceType since skipped the one coming in from currentDataSource above.
		dataSource =  JFCPlugin.getDataSource(dataSourceElements[currentSourceType]);
		// currentSourceType must be non-negative here; populateSourceTypes sets it whenever at
		// least one contribution exists.
		classType = dataSource.getDataSourceType();
	}
	if (classType != null) {
		// Fills dataSources and dataSourceLabels as parallel lists, so labels and beans keep
		// matching indices for the combo.
		BeanCompositionImpl.collectFreeFormParts(classType, dataSources, dataSourceLabels, beanComposition, editDomain);
	}
	
	// The combo is rebuilt from scratch, and the first entry is selected by default whenever there
	// is one.
	dataSourceNames.removeAll();
	String[] items = new String[dataSourceLabels.size()];
	if (items.length > 0) {
		dataSourceLabels.toArray(items);
		dataSourceNames.setItems(items);
		dataSourceNames.select(0);
		currentDataSourceName = items[0];
	}
	
	// Calling onDataSourceSelected() will forward the event to populateServices() which should handle both the case of an empty and 
	// full dataSourceNames Combo. We expect that when there is nothing in this Combo then the populateServices will effectively make
	// the services tree disabled and otherwise will fill it.
	onDataSourceSelected();
	// Fills in the default name only when the field is empty, and revalidates.
	updateDataObjectNameField(null, false); 
}

public void populateServices() {
	// The tree is cleared and the service reset before anything else. When deferCommit is false,
	// setCurrentService(null) also updates the binder's serviceSignature.
	servicesTree.removeAll();
	setCurrentService(null);
	
	// When editing, and not switching types, the saved signature string and the Method are read
	// back from the binder.
	if (dialogMode == EDIT_MODE && !switchingSourceType) {
		IJavaInstance service = JFCPlugin.getFeatureValue(binder, "serviceSignature");	 //$NON-NLS-1$
		if (service != null) currentServiceName = ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(service)).stringValue();
		currentService = DataBindingUtilities.getService(binder, resourceSet);
	}
	
	// With no data source selected, the tree is disabled and serviceItems is nulled.
	// populateServiceParameters still runs afterwards in onDataSourceSelected.
	if (dataSourceNames.getSelectionIndex() == -1) {
		servicesTree.setEnabled(false);
		serviceItems = null;
		return;
	}
	
	servicesTree.setEnabled(true);
	// The data source class name is computed from the selected data source as needed.
	String serviceClassName = null;
	// The class whose methods are listed comes from the data source bean. If none can be derived,
	// the tree stays empty but enabled.
	if (currentDataSource != null)
		serviceClassName = DataBindingUtilities.getDataSourceClassName(currentDataSource);
	
	if (serviceClassName == null)
		return;

	JavaClass serviceJavaClass = Utilities.getJavaClass(serviceClassName,resourceSet);
	// Walks the public methods of the class, inherited ones included, and keeps a method only if
	// it passes every filter below. For example, with caller 1, a method Customer find(String) is
	// kept, while Customer[] findAll() and void reset() are dropped.
	Iterator methods = serviceJavaClass.getPublicMethodsExtended().iterator();
	// The caller wants the list for only a given return array or a return object. 
	serviceItems = new ArrayList(2);
	List serviceComboLabels = new ArrayList(2);
	while (methods.hasNext()) {
		Method method = (Method) methods.next();
		// Constructors and the excluded Object-style names are never offered as services.
		if (method.isConstructor()) continue;
		
		if (isToBeExcluded(method))
			continue;
		
		// Methods taking two or more parameters are skipped, because the argument area binds at
		// most one argument.
		if (!(method.getParameters().size() <= 1))
			continue;
			
		// Callers 0 and 5 need a collection: an array return, or a return type that has an array
		// property.
		if ((caller == 0 || caller == 5) && !(method.getReturnType() instanceof ArrayType)) {
			// Also need to handle the case of a method that returns a Data Object so that you may
			// treat it as part of an aggregate form factor. It has to be a property of that Data Object
			// and it must be a collection.
			if (!DataBindingUtilities.hasArrayProperty(method.getReturnType(), new HashMap()))
				continue;
		}
		
		// Callers 1 and 4 need a single value, so void and array returns are rejected.
		if ((caller == 1 || caller == 4) && (method.isVoid() || method.getReturnType() instanceof ArrayType))
			continue;
		
		serviceItems.add(method);
		serviceComboLabels.add(DataBindingUtilities.toString(method));
	}
	
	// Sort the labels and reorder the methods to match.
	if (serviceComboLabels.size() > 1) {
		// Sorts the labels, then moves each method whose element signature equals the label at
		// sorted position i into slot i. For example, labels [b(), a()] sort to [a(), b()]; at i =
		// 0, a is found at j = 1, removed and reinserted at 0. This keeps serviceItems aligned
		// only while the labels equal getMethodElementSignature.
		Collections.sort(serviceComboLabels);
		String s;
		Method m;
		for (int i = 0; i < serviceComboLabels.size(); i++) {
			s = (String) serviceComboLabels.get(i);
			for (int j = 0; j < serviceItems.size(); j++) {
				m = (Method) serviceItems.get(j);
				if (m.getMethodElementSignature().equals(s)) {
					serviceItems.remove(j);
					serviceItems.add(i,m);
					break;
				}
			}
		}	
	}	
	
	// Outside of create mode, restore the binder's name and service.
	if (binder != null && dialogMode != CREATE_MODE) {
		// Outside create mode, the field shows the binder's name unless that name equals the
		// generated default. The binder's stored service then replaces the cleared one.
		String binderName = getBinderName();
		if (!binderName.equals(getDefaultDataObjectName())) 
			updateDataObjectNameField(binderName, false); 
		currentService = DataBindingUtilities.getService(binder, resourceSet);
	}
		
	// Initialize the parm state
	currentParmBinder = null;
	// The argument state is cleared and reloaded only from the binder's serviceArgument: its
	// sourceObject becomes the argument bean, and its property string becomes the property.
	currentParmProp = null;
		
	if (currentService != null) {
		currentServiceName = DataBindingUtilities.toString(currentService);
		IJavaInstance currentServiceArgument = JFCPlugin.getFeatureValue(binder, "serviceArgument"); //$NON-NLS-1$
		if (currentServiceArgument != null) {
			currentParmBinder = JFCPlugin.getFeatureValue(currentServiceArgument, "sourceObject"); //$NON-NLS-1$
			IJavaInstance currentArgumentProperty = JFCPlugin.getFeatureValue(currentServiceArgument, "property"); //$NON-NLS-1$
			if (currentArgumentProperty != null) {
				currentParmProp = ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(currentArgumentProperty)).stringValue();
			}
		}
	}

	// The tree item whose label equals currentServiceName is selected and becomes the current
	// service.
	boolean isServiceSet = false;
	for (int i=0; i<serviceItems.size(); i++) {
		TreeItem item = new TreeItem (servicesTree, SWT.NONE);
		item.setText ((String) serviceComboLabels.get(i));
		item.setData (serviceItems.get(i));
		
		item.setImage(JFCPlugin.getPlugin().getServiceImage());
		if (currentServiceName != null)
			if (currentServiceName.equals((String) serviceComboLabels.get(i))) {
				servicesTree.setSelection(new TreeItem[] {item});
				setCurrentService((Method) serviceItems.get(i));
				isServiceSet = true;
			}
	}
	// if no service was set anywhere, the default action is to set current service on first item of services in tree
	org.eclipse.swt.widgets.TreeItem [] itemsList = servicesTree.getItems();
	// If nothing matched, the first method is selected. Its name is stored without the parameter
	// list, so find(java.lang.String) is stored as find.
	if (!isServiceSet && itemsList.length > 0){
		TreeItem [] defaultItem = {itemsList[0]};
		servicesTree.setSelection(defaultItem);
		setCurrentService((Method) serviceItems.get(0));
		currentServiceName = methodToName(DataBindingUtilities.toString(currentService));
	}

}

protected boolean returnsPrimitiveObject(Method method) {
	// True only for the seven wrapper class names listed, compared against the return type's
	// getName(). A null method gives false.
	boolean primitiveObject = false;
	if ( method != null &&
				( method.getReturnType().getName().equals("java.lang.Boolean") || //$NON-NLS-1$
				  method.getReturnType().getName().equals("java.lang.Byte") || //$NON-NLS-1$
	 			  method.getReturnType().getName().equals("java.lang.Character") || //$NON-NLS-1$
				  method.getReturnType().getName().equals("java.lang.Double") || //$NON-NLS-1$
				  method.getReturnType().getName().equals("java.lang.Float") || //$NON-NLS-1$
				  method.getReturnType().getName().equals("java.lang.Integer") || //$NON-NLS-1$
				  method.getReturnType().getName().equals("java.lang.Long")    //$NON-NLS-1$
			    )
		) primitiveObject = true; 
	return primitiveObject;
}

protected boolean isToBeExcluded(Method method){
	// An exact, case-sensitive name match against EXCLUDE_METHODS; a null method is never
	// excluded.
	boolean onExcludeList = false;
	if ( method != null){
		for (int i = 0; i < EXCLUDE_METHODS.length; i++){
			if (method.getName().equals(EXCLUDE_METHODS[i])){
				onExcludeList = true;
				return (onExcludeList);
			}
		}	
		return (onExcludeList);
	}
	return (onExcludeList);
	
}

/*
 * Fills the parameter area for the current service.
 */
public void populateServiceParameters() {
	// Uses the same flag that createParametersArea used, so only the widgets actually built are
	// touched.
	if (R3ParametersArea)
		populateParmBinderCombo();
	else
		R4PopulateServiceParameters();
}

public void R4PopulateServiceParameters() {
	// One row per parameter, with its name in column 0 and the value column left blank. The table
	// is disabled when there is no service or the service takes no parameters.
	table.removeAll();
	if (currentService != null && !(currentService.getParameters().size() <= 0)){
		table.setEnabled(true);
		EList parameters = currentService.getParameters();
		for (int i=0; i<parameters.size(); i++) {
			JavaParameter jp = (JavaParameter) parameters.get(i);
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(0,jp.getName());
		}
	} else {
			table.setEnabled(false);
	}
}

public void populateParmBinderCombo() {
	// Collect the data objects that can supply the argument, along with their names.
	parmBinderObjects = new ArrayList();
	// Every object member of the composition is offered: DataObject-typed beans first, then all
	// others, each group sorted by label.
	parmBinderCombo.removeAll();
	List binderLabels = new ArrayList();
	collectFreeFormParts(JFCPlugin.getDataObjectInterfaceName(), parmBinderObjects, binderLabels, beanComposition, editDomain);
	String[] items = new String[binderLabels.size()];
	binderLabels.toArray(items);
	parmBinderCombo.setItems(items);

	// Only a service with exactly one parameter enables the argument area.
	if (currentService != null) {
		if (currentService.getParameters().size() == 1) serviceParm = (JavaParameter) currentService.getParameters().get(0);
		else serviceParm = null;
	}
	else serviceParm = null;
		
	// Without a usable parameter, both combos are emptied and disabled, so an argument bean chosen
	// earlier is no longer visible.
	if ( serviceParm == null ) {
		parmBinderCombo.setEnabled(false);
		parmBinderCombo.removeAll();
		parmPropCombo.setEnabled(false);
		parmPropCombo.removeAll();
	}
	else {
		parmBinderCombo.setEnabled(true);
		// The previously chosen argument bean is reselected only if it is still in the refreshed
		// list; otherwise the combo has no selection.
		if (currentParmBinder != null ) {
			int selectIndex = parmBinderObjects.indexOf(currentParmBinder);
			if ( selectIndex > -1 ) parmBinderCombo.select(parmBinderObjects.indexOf(currentParmBinder));
		}
		populateParmPropCombo();
	}
}

/**
 * Orders labels case-insensitively through toString. Labels that differ only in case collapse into
 * one entry: the first key is kept with the later object, so "Foo" followed by "foo" leaves key
 * Foo mapped to the foo bean. Both lists must be at least labels.size() long.
 */
protected SortedMap getSortedMap(List labels, List objects){
	TreeMap sortedMap = new TreeMap(new Comparator(){
		public int compare(Object o1, Object o2){
			String s1 = o1.toString().toLowerCase();
			String s2 = o2.toString().toLowerCase();
			return s1.compareTo(s2);
		}
	});
	Object label;
	Object object;
	int len = labels.size();
	for (int i = 0; i < len; i++) {
		label = labels.get(i);
		object = objects.get(i);
		sortedMap.put(label,object);
	}
	return sortedMap;
}

public void populateParmPropCombo() {
	Iterator properties;
	java.util.List sorted;
	parmPropCombo.removeAll();
	JavaHelpers componentType;
	JavaClass javaClass;
	String objectClassStringName = null;
	JavaClass objectEMFClass = null;
	IJavaInstance objectClassName;
	IJavaInstance objectClass;

	// With no argument bean, there is nothing to list properties from, so the combo is disabled
	// and left empty.
	if (currentParmBinder == null){
		parmPropCombo.setEnabled(false);
		return;
	}else{
		parmPropCombo.setEnabled(true);
	}
	
	javaClass = Utilities.getJavaClass(JFCPlugin.getDataObjectInterfaceName(), ((BeanComposition) editDomain.getDiagramData()).eResource().getResourceSet());
	componentType = currentParmBinder.getJavaType();
	// For a DataObject-typed bean, the properties come from the class named by its "type"
	// feature's "name" string. For any other bean, they come from the bean's own Java type.
	if (javaClass.isAssignableFrom(componentType)) {
		EStructuralFeature objectClassSF =  currentParmBinder.eClass().getEStructuralFeature("type");//$NON-NLS-1$
		objectClassName = null;
		objectClass = JFCPlugin.getFeatureValue(currentParmBinder, objectClassSF);
		if (objectClass != null)
			objectClassName = JFCPlugin.getFeatureValue(objectClass,"name");//$NON-NLS-1$
		if (objectClassName != null)
			objectClassStringName = ((IStringBeanProxy)BeanProxyUtilities.getBeanProxy(objectClassName)).stringValue();
	}else{
		objectClassStringName = componentType.getJavaName();
	}
	
	// A missing class name or a non-class lookup result (the ClassCastException case) leaves
	// objectEMFClass null. The combo then stays enabled but empty, and argProperties keeps its
	// previous contents.
	if (objectClassStringName != null)
		try {
			objectEMFClass = Utilities.getJavaClass(objectClassStringName,resourceSet);
		} catch (ClassCastException e1) {
			objectEMFClass = null;
		}
	
	if (objectEMFClass != null){
		EList proplist = objectEMFClass.getAllProperties();
		sorted = new ArrayList(proplist);
		Collections.sort(sorted, 
			new Comparator(){
				public int compare(Object o1, Object o2){
					String p1 = ((EStructuralFeature)o1).getName().toLowerCase();
					String p2 = ((EStructuralFeature)o2).getName().toLowerCase();
					return p1.compareTo(p2);
				}
				public boolean equals(Object o){
					if (o == this)
						return true;
					else
						return false;
				}
			}
		);
		properties = sorted.iterator();
		// Ix starts at 1 because index 0 is the "none" entry, and it advances only for features
		// that are shown, keeping combo and argProperties indices equal. For example, properties
		// age, Name and id give none(0), age(1), id(2), Name(3).
		int Ix = 1;
		if(argProperties == null){
			argProperties = new Vector();
		} else {
			argProperties.clear();
		}
		parmPropCombo.add(InternalJfcSdoMessages.getString("DataObjectServicePage.none"));	//$NON-NLS-1$
		argProperties.add(null);
		while(properties.hasNext()){
			EStructuralFeature property = (EStructuralFeature) properties.next();
			if (DataBindingUtilities.includeFeature(property)){
				parmPropCombo.add(property.getName());
				Object DataClass = ((EStructuralFeature)property).getEType();
				argProperties.add(DataClass);
				if (currentParmProp != null ) {
					if (currentParmProp.equals(property.getName())) parmPropCombo.select(Ix);
				}
				Ix++;
			}
		}
    }
}

// Collects the members of the given type first, sorted by label, followed by all other members, also sorted by label.
public void collectFreeFormParts(String classNameToCollect, List objects, List labels, BeanComposition beanComposition, EditDomain editDomain) {
	// The beanComposition and editDomain parameters shadow the fields. Entries already in the
	// passed lists are sorted together with the matching members, and the non-matching members are
	// appended after them.
	ArrayList otherObjects = new ArrayList();
	ArrayList otherLabels = new ArrayList();
	JavaHelpers componentType;
	// The type is resolved in the edit domain's resource set, not the field's, and
	// isAssignableFrom decides which group a member joins.
	JavaClass javaClass = Utilities.getJavaClass(classNameToCollect, ((BeanComposition)editDomain.getDiagramData()).eResource().getResourceSet());

	Iterator components = beanComposition.getMembers().iterator();
	while (components.hasNext()) {
		Object component = components.next();
		// Only IJavaObjectInstance members are collected; any other members are ignored.
		if (component instanceof IJavaObjectInstance) {
			IJavaInstance javaComponent = (IJavaObjectInstance) component;
			componentType = javaComponent.getJavaType();
			String label = BeanUtilities.getLabel(javaComponent,editDomain);
			if (javaClass.isAssignableFrom(componentType)){
				objects.add(component);
				labels.add(label);
			}else{
				otherObjects.add(component);
				otherLabels.add(label);
			}
		}
	}
	// Each group is rebuilt in case-insensitive label order through getSortedMap, so members with
	// labels that differ only in case appear once.
	SortedMap sortedMap = getSortedMap(labels, objects);
	labels.clear();
	objects.clear();
	Iterator labelIterator = sortedMap.keySet().iterator();
	Object label;
	while (labelIterator.hasNext()){
		label = labelIterator.next();
		labels.add(label);
		objects.add(sortedMap.get(label));
	}
	
	SortedMap sortedOtherMap = getSortedMap(otherLabels, otherObjects);
	otherLabels.clear();
	otherObjects.clear();
	Iterator otherLabelIterator = sortedOtherMap.keySet().iterator();
	Object otherLabel;
	while (otherLabelIterator.hasNext()){
		otherLabel = otherLabelIterator.next();
		otherLabels.add(otherLabel);
		otherObjects.add(sortedOtherMap.get(otherLabel));
	}
	objects.addAll(otherObjects);
	labels.addAll(otherLabels);
}	

protected void setCurrentDataSource(IJavaInstance aDataSource) {
	// When deferCommit is false, the binder's "dataSource" feature changes immediately, outside
	// the command builder.
	currentDataSource = aDataSource;
	if (!deferCommit) {
		EStructuralFeature dataSourceSF = binder.eClass().getEStructuralFeature("dataSource"); //$NON-NLS-1$
		binder.eSet(dataSourceSF, aDataSource);
	}
}

protected void setCurrentService(Method aService) {
	// When deferCommit is false, the signature string is stored on the binder at once as a new
	// String instance.
	currentService = aService;
	if (!deferCommit) {
		EStructuralFeature serviceSF = binder.eClass().getEStructuralFeature("serviceSignature");	// $NON-NLS-1$
		String serviceName = DataBindingUtilities.toString(currentService);
		IJavaInstance serviceNameJavaInstance = BeanUtilities.createString(resourceSet, serviceName);
		binder.eSet(serviceSF, serviceNameJavaInstance);
	}
}

protected String lowerFirstChar(String s) {
	// Lowers only the first character, so Customer becomes customer; null and empty strings are
	// returned unchanged.
	if (s == null || s.length() == 0) return s;
	char [] a = s.toCharArray();
	a[0] = Character.toLowerCase(a[0]);
	return new String(a);
}

protected String getDefaultDataObjectName() {
	String defaultDataObjectName = null;
	// Returns null unless both a service and a data source are set, and for any caller code other
	// than 0, 1 and 3.
	if (currentService != null && currentDataSource != null)
		switch (caller) {
			// For caller 0, an array return uses the innermost component type plus Rows; for
			// example, an element type whose getName() is Customer gives customerRows. A non-array
			// return gives the type name plus Object.
			case 0:
				JavaHelpers t = currentService.getReturnType();
				if (t.isArray()) {
					ArrayType array = (ArrayType) t;
					t = array.getFinalComponentType();
					defaultDataObjectName = lowerFirstChar(t.getName()) + "Rows"; // $NON-NLS-1$
				}
				else
					defaultDataObjectName = lowerFirstChar(currentService.getReturnType().getName()) + "Object";	// $NON-NLS-1$
				break;
			case 1:
				defaultDataObjectName = lowerFirstChar(currentService.getReturnType().getName()) + "Object";		// $NON-NLS-1$
				break;
			case 3: // Action Item
				// Action binders are named after the method, so refresh becomes refreshAction.
				defaultDataObjectName = lowerFirstChar(currentService.getName()) + "Action";						// $NON-NLS-1$
				break;
			default:
				break;
		}
	return defaultDataObjectName;

}
public void updateOkButtonState() {
    // The button is disabled first, and each failing check returns with a message. The checks run
    // in order: a non-empty name, a service and data source, an argument bean when the service has
    // a parameter, type compatibility, and finally a legal Java field name. For example, 1orders
    // fails only the last check.
    if (okButton != null) {     
		okButton.setEnabled(false);

		String text = dataObjectName.getText();
		if (text == null || text.length() == 0) {
			updateMessage("NewDataSourcesDialog.TitleArea.InitialMessage", IMessageProvider.INFORMATION); 		//$NON-NLS-1$
			return;
		}
		
		if (currentService != null && currentDataSource != null) {
			// Reads parmBinderCombo, so this check relies on the R3 argument area having been
			// built.
			if (currentService != null && !(currentService.getParameters().size() <= 0) && parmBinderCombo.getSelectionIndex() == -1) {
				updateMessage("NewDataSourcesDialog.TitleArea.ParameterRequired", IMessageProvider.ERROR);  		//$NON-NLS-1$
				return;
			}			
			if (currentService != null && !(currentService.getParameters().size() <= 0) && !arePropertyAndArgumentCompatible()) { 
					updateMessage("NewDataSourcesDialog.TitleArea.ParameterNotApplicable", IMessageProvider.ERROR); //$NON-NLS-1$
					return;
			}
			// Enforce pure conventions on name (like no spaces, no number start, etc.)
			org.eclipse.core.runtime.IStatus status = JavaConventions.validateFieldName(text);
			// validateFieldName rejects names that are not legal Java identifiers, such as names
			// containing spaces or starting with a digit.
			if ( !status.isOK()) {
				updateMessage("NewDataSourcesDialog.TitleArea.InvalidName", IMessageProvider.ERROR);   				//$NON-NLS-1$
				return;
			}	
			okButton.setEnabled(true);
			if (dialogMode == CREATE_MODE)
				updateMessage("NewDataSourcesDialog.TitleArea.CreateDataObject", IMessageProvider.INFORMATION);		//$NON-NLS-1$
			else
				updateMessage("NewDataSourcesDialog.TitleArea.EditDataObject", IMessageProvider.INFORMATION);		//$NON-NLS-1$
		}
		else {
			updateMessage("NewDataSourcesDialog.TitleArea.InitialMessage", IMessageProvider.INFORMATION);			//$NON-NLS-1$
		}
    }
}

protected void updateMessage(String msg, int type) {
	// The key is resolved through InternalJfcSdoMessages. Dialogs that are not TitleAreaDialogs
	// show no message.
	if (parentDialog != null){
		if (parentDialog instanceof TitleAreaDialog) {
			TitleAreaDialog taDialog = (TitleAreaDialog) parentDialog;
			taDialog.setMessage(InternalJfcSdoMessages.getString(msg), type);
		}
	}
}

/**
 * Checks the service's first parameter type against what the argument will supply. With no
 * property selected, that is the argument bean, or for a DataObject the class named by its type.
 * Otherwise, the selected property's EType must satisfy isAssignableFrom(requiredType).
 */
protected boolean arePropertyAndArgumentCompatible() {
	boolean paCompatible = false;
	EList parameters = currentService.getParameters();
	JavaParameter jp = (JavaParameter) parameters.get(0);
	JavaHelpers requiredType = jp.getJavaType();
	JavaHelpers actualType = currentParmBinder.getJavaType();
	JavaClass IDataObjectClass = Utilities.getJavaClass(JFCPlugin.getDataObjectInterfaceName(), ((BeanComposition) editDomain.getDiagramData()).eResource().getResourceSet());
// If no property is selected the ref binder or the DO must match the type of the service's parameter
	if (parmPropCombo.getSelectionIndex() == -1){ // -1 means none was selected
		// For a DataObject bean, the required type is cast to JavaClass and compared against the
		// class named by the bean's "type" feature.
		if ( IDataObjectClass.isAssignableFrom(actualType)) {
			EStructuralFeature objectClassSF =  currentParmBinder.eClass().getEStructuralFeature("type");//$NON-NLS-1$
			JavaClass objectEMFClass = null;
			String objectClassStringName = null;
			IJavaInstance objectClassName;
			IJavaInstance objectClass;
			objectClassName = null;
			objectClass = JFCPlugin.getFeatureValue(currentParmBinder, objectClassSF);
			if (objectClass != null)
				objectClassName = JFCPlugin.getFeatureValue(objectClass,"name");//$NON-NLS-1$
			if (objectClassName != null)
				objectClassStringName = ((IStringBeanProxy)BeanProxyUtilities.getBeanProxy(objectClassName)).stringValue();
			try {
				objectEMFClass = Utilities.getJavaClass(objectClassStringName,resourceSet);
			} catch (ClassCastException e) {
				objectEMFClass = null;
			}
		
			if (((JavaClass) requiredType).isAssignableFrom(objectEMFClass)) paCompatible = true;
		} else {
			if (requiredType.isAssignableFrom(actualType)) paCompatible = true;
		}
	}
	
	if (!paCompatible){
// If a property is selected, its type is checked against the service's parameter
		if (parmPropCombo.getSelectionIndex() != -1){
			// The combo index is used directly on argProperties, whose index 0 holds null. Only a
			// JavaClass or JavaDataType entry can make the pair compatible.
			Object DataClass;
			int i = parmPropCombo.getSelectionIndex();
			if (argProperties != null){
				DataClass = argProperties.get(i);
				if (DataClass instanceof JavaClass || DataClass instanceof JavaDataType){
					JavaHelpers jh = (JavaHelpers) DataClass;
					if (jh.isAssignableFrom(requiredType)) paCompatible = true;
				}
			}
		}
	}
	return paCompatible;
}

protected String methodToName(String method) {
	// Keeps the text before the first '(', so find(java.lang.String) gives find. A null input or
	// one with no parenthesis gives null.
	String name = null;
	if (method != null) {
		int i = method.indexOf('(');
		if (i != -1) {
			name = method.substring(0, i);
		}
	}
	return name;
}

protected String getBinderName() {
	// A label starting with (???) counts as no name. For caller 3, everything up to and including
	// the first ')' is dropped, so (x)saveAction gives saveAction. A label with no ')' is kept
	// whole, and an empty remainder gives null.
	String binderName = null;
	if (binder != null) {
		String fullName = BeanUtilities.getLabel(binder,editDomain);
		if (fullName != null && !fullName.startsWith("(???)")) { //$NON-NLS-1$
			int stringStart = 0;
			if (caller == 3) stringStart = fullName.indexOf(")")+1; //$NON-NLS-1$
			if (stringStart < fullName.length())  binderName = fullName.substring(stringStart);
		}
	}
	return binderName;
}

protected void updateDataObjectNameField(String name, boolean forceUpdate) {
	// A non-null name is always written. A null name fills in the default only when forced or when
	// the field is empty, and a null default leaves the text alone. Validation runs in every case.
	if (name != null)
		dataObjectName.setText(name);
	else {
		String beanName = dataObjectName.getText();
		if (forceUpdate || beanName == null || beanName.length()== 0) {
			beanName = getDefaultDataObjectName();
			if (beanName != null)
				dataObjectName.setText(beanName);
		}
	}
	updateOkButtonState();
}

public IJavaInstance okPressed() {
	
	// A repeat call returns the binder already prepared, without queuing duplicate commands.
	if (wasOkProcess) return binder;
	
	beanComposition = (BeanComposition) editDomain.getDiagramData();
// The Page is not expected to ensure name uniqueness in its scope.
	String beanName = dataObjectName.getText().trim();
	
	// An empty trimmed name falls back to the generated default, which may itself be null.
	if (beanName == null || beanName.length() == 0) beanName = getDefaultDataObjectName();
	// Create a new binder if needed. We don't do this on edit, our caller has guaranteed there is an instance already
	if (dialogMode != EDIT_MODE){
	  if (caller == 0) {
	    // For caller 0, a service that does not return an array replaces the rows binder made in
	    // the constructor with a single-object binder. This needs a selected service, which
	    // updateOkButtonState requires before enabling OK.
	    if( !(currentService.getReturnType() instanceof ArrayType)) {
		  binder = BeanUtilities.createJavaObject(JFCPlugin.getDataSourceObjectName(), resourceSet, (String) null);
	    }
      }
	  commandBuilder.append(BeanUtilities.getSetBeanNameCommand(binder, beanName, editDomain));
	  // A new binder is named, added to the composition's components and, if anchoring is on,
	  // placed at a point computed from the component on the first diagram.
	  commandBuilder.applyAttributeSetting(beanComposition, JCMFactory.eINSTANCE.getJCMPackage().getBeanComposition_Components(), binder);
	  if (anchorBinderOnFreeForm) {
	    Point point = ConnectionUtilities.calculateFreeFormBinderPosition(currentComponent, editDomain);
	    commandBuilder.append(VisualInfoPolicy.applyVisualInfoSetting(binder,point,editDomain, (Diagram) editDomain.getDiagramData().getDiagrams().get(0)));
      }
    }
	// In "all" cases apply the current data source to the binder, the default or the user's change.
	EStructuralFeature dataSourceSF = binder.eClass().getEStructuralFeature("dataSource");//$NON-NLS-1$
	// In every mode, the data source and service signature are queued through the command builder,
	// even when deferCommit already wrote them directly.
	commandBuilder.applyAttributeSetting(binder, dataSourceSF, currentDataSource);
	
	// In "all" cases apply the current service to the binder, the default or the user's change.
	EStructuralFeature serviceSF = binder.eClass().getEStructuralFeature("serviceSignature"); //$NON-NLS-1$
	String serviceName = DataBindingUtilities.toString(currentService);
	IJavaInstance serviceNameJavaInstance = BeanUtilities.createString(resourceSet, serviceName);
	
	commandBuilder.applyAttributeSetting(binder, serviceSF, serviceNameJavaInstance);
	
	// The argument reference is written only when an argument bean has been chosen.
	if (currentParmBinder != null){
		EReference serviceArgSF = (EReference) binder.eClass().getEStructuralFeature("serviceArgument");			  //$NON-NLS-1$
		// In first time cases, we need to create the serviceArgument reference
		IJavaInstance serviceArg = (IJavaInstance) binder.eGet(serviceArgSF);
		// An existing serviceArgument is reused and has its attributes reset; otherwise a new
		// ObjectReference instance is created.
		if (serviceArg == null)
		  serviceArg = BeanUtilities.createJavaObject(JFCPlugin.getObjectReferenceName(), resourceSet, (String) null);
		// Now set the attributes of the serviceArg
		EReference srvArgRefObjectSF = (EReference) serviceArg.eClass().getEStructuralFeature("sourceObject");	  //$NON-NLS-1$
		commandBuilder.applyAttributeSetting(serviceArg, srvArgRefObjectSF, currentParmBinder);
		// This local shadows the field and takes the combo's current text rather than the stored
		// currentParmProp.
		IJavaInstance currentParmProp = BeanUtilities.createString(resourceSet, parmPropCombo.getText());
		EReference srvArgPropertySF = (EReference) serviceArg.eClass().getEStructuralFeature("property");			  //$NON-NLS-1$
		commandBuilder.applyAttributeSetting(serviceArg, srvArgPropertySF, currentParmProp);
		// Then set everything on the top
		commandBuilder.applyAttributeSetting(binder, serviceArgSF,serviceArg);
	}
	
	wasOkProcess = true;
	return binder;
}

protected String getUserDataObjectName() {
	// Returns the trimmed text only when it is non-empty and differs from the generated default.
	// For example, with the default customerObject, the text " customerObject " gives null, while
	// myOrders gives myOrders.
	String currentDataObjectName = dataObjectName.getText();
	String defaultDataObjectName  = getDefaultDataObjectName();
	if (currentDataObjectName != null) {	
		currentDataObjectName = currentDataObjectName.trim();
		if (currentDataObjectName.length() > 0 && !currentDataObjectName.equals(defaultDataObjectName))
			return currentDataObjectName;
	}
	return null;
}

/**
 * Getter - Method getter.
 */
public Method getCurrentService() {
	// May be null when no data source is selected or the filtered method list is empty.
	return currentService;
}

}
