/*
 * Builds a scoped configuration editor page with two matching J2C sections: a server section at
 * model level 2, which uses the unsuffixed fields, and a node section at model level 1, which uses
 * the fields ending in 2. Each section chains three tables as master and detail. Selecting a
 * resource adapter makes it the input of the connection factory table, selecting a factory makes
 * it the input of the resource property table, and each step selects the first child it finds.
 * Buttons and the property value cell editor do not edit the model themselves; they build undoable
 * commands and pass them to execute. Model changes then arrive as property change events on
 * config, and the listener from addChangeListener routes each one by the level it carries to the
 * matching tables and repairs their selection.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddJ2CConnectionFactoryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddJ2CResourceAdapterCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditJ2CConnectionFactoryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditJ2CResourceAdapterCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditJ2CResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveJ2CConnectionFactoryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveJ2CResourceAdapterCommand;
import com.ibm.etools.websphere.tools.v5.common.internal.util.EditMultiLevelListEventInfo;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.editor.ConfigurationBaseEditorPage;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.ConnectionFactoryContentProvider;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.ConnectionFactoryLabelProvider;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.J2CEditorUtil;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.ResourceAdapterLabelProvider;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.ResourcePropertyContentProvider;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.ResourcePropertyLabelProvider;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.Trace;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.ws.ast.st.core.internal.util.FileUtil;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * <p>
 * Use this class to add support for the J2C Editor Page.
 * </p>
 */


public class J2CEditorPage extends ConfigurationBaseEditorPage {
	/**
	 * Both adapter-table builders assign this field, so it holds whichever adapter table was built
	 * last.
	 */
	protected Table focusTable;
	/**
	 * Server-level (level 2) viewers. The factory and property viewers start with a null input and
	 * get their input from the selection listener of the table above them.
	 */
	protected TableViewer resourceAdapterViewer;
	protected TableViewer connectionFactoryViewer;
	protected TableViewer resourcePropertyViewer;
	/**
	 * Server-level add factory button. It is a field, not a local, because the adapter table's
	 * selection listener enables and disables it.
	 */
	protected Button addConnectionFactoryButton;
	/**
	 * Current server-level adapter, kept in step by resourceAdapterViewer's selection listener.
	 * Null means nothing is selected; the factory add, edit and remove handlers then have no
	 * parent to work under.
	 */
	protected J2CResourceAdapter selectedAdapter = null;
	/**
	 * Current server-level factory. It is the input of resourcePropertyViewer and the factory
	 * whose list property edits index into.
	 */
	protected J2CConnectionFactory selectedFactory = null;
	/**
	 * Node-level (level 1) counterparts of the fields above. Only the node-area builders, the
	 * level 1 listener branches and resetPageFields touch them.
	 */
	protected TableViewer resourceAdapterViewer2;
	protected TableViewer connectionFactoryViewer2;
	protected TableViewer resourcePropertyViewer2;
	protected Button addConnectionFactoryButton2;
	protected J2CResourceAdapter selectedAdapter2 = null;
	protected J2CConnectionFactory selectedFactory2 = null;


	/**
	 * Kept in a field so disposePage can detach the same instance that addChangeListener
	 * registered.
	 */
	protected PropertyChangeListener listener;

	/**
	 * Registers a config listener that keeps the tables in step with model changes. Every handled
	 * event except editJ2CResourceProperty carries its level as an Integer in the old value. Level
	 * 2 goes to the server tables and level 1 to the node tables; any other level and any other
	 * property name are ignored.
	 */
	protected void addChangeListener() {
		super.addChangeListener();

		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				Object element;
				// After an adapter is added the table is refreshed. A new selection is made only
				// when none exists, so an adapter the user already chose stays selected. Selecting
				// index 0 fires the viewer's selection listener, which then fills the factory
				// table.
				if ("addJ2CResourceAdapter".equals(event.getPropertyName())) {
					int level = ((Integer) event.getOldValue()).intValue();
					if (level == 2) {
						resourceAdapterViewer.refresh();
						if (selectedAdapter==null){
							element =  config.getConfigModel().getJ2CResourceAdapter(2, 0);
							if (element!=null){
								resourceAdapterViewer.setSelection(new StructuredSelection(element));
							}						
						}
					}else if(level==1){
						resourceAdapterViewer2.refresh();
						if (selectedAdapter2==null){
							element =  config.getConfigModel().getJ2CResourceAdapter(1, 0);
							if (element!=null){
								resourceAdapterViewer2.setSelection(new StructuredSelection(element));
							}						
						}
					}
				} else if ("removeJ2CResourceAdapter".equals(event.getPropertyName())) {
					int level = ((Integer) event.getOldValue()).intValue();
					if (level == 2) {
						resourceAdapterViewer.refresh();
						if (selectedAdapter!=null){
							List adapterList = config.getConfigModel().getJ2CResourceAdapters(2);
							// Example: with adapters [A, B] and A selected, removing A leaves [B].
							// A is not contained, so selectedAdapter becomes null, and the next
							// block selects B at index 0.
							if (!adapterList.contains(selectedAdapter)){
								selectedAdapter=null;
							}	
						}
						// If no adapter is left, the index 0 lookup gives null and no selection is
						// set. The factory table then keeps whatever input it had.
						if (selectedAdapter==null){
							element = config.getConfigModel().getJ2CResourceAdapter(2, 0);
							if (element!=null){
								resourceAdapterViewer.setSelection(new StructuredSelection(element));
							}								
						}
					}else if(level==1){
						// Same membership check and replacement for the node table, against the
						// level 1 adapter list.
						resourceAdapterViewer2.refresh();
						if (selectedAdapter2!=null){
							List adapterList = config.getConfigModel().getJ2CResourceAdapters(1);
							if (!adapterList.contains(selectedAdapter2)){
								selectedAdapter2=null;
							}	
						}
						if (selectedAdapter2==null){
							element = config.getConfigModel().getJ2CResourceAdapter(1, 0);
							if (element!=null){
								resourceAdapterViewer2.setSelection(new StructuredSelection(element));
							}								
						}
					}
				} else if ("addJ2CConnectionFactory".equals(event.getPropertyName()) ) {
					int level = ((Integer) event.getOldValue()).intValue();
					if (level == 2) {
						connectionFactoryViewer.refresh();
						if (selectedFactory==null&&selectedAdapter!=null){
							element = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter,0);
							if (element!=null){
								connectionFactoryViewer.setSelection(new StructuredSelection(element));
							}								
						}
					}else if(level==1){
						connectionFactoryViewer2.refresh();
						if (selectedFactory2==null&&selectedAdapter2!=null){
							element= config.getConfigModel().getJ2CConnectionFactory(selectedAdapter2,0);
							if (element!=null){
								connectionFactoryViewer2.setSelection(new StructuredSelection(element));
							}								
						}
					}
					
				} else if ("removeJ2CConnectionFactory".equals(event.getPropertyName()) ) {
					int level = ((Integer) event.getOldValue()).intValue();
					if (level == 2) {
						connectionFactoryViewer.refresh();
						// Factories are read through the static WASConfigurationModel call on the
						// selected adapter, not through config. The same membership test as for
						// adapters clears a factory that has just been removed.
						if (selectedAdapter!=null&&selectedFactory!=null){
							List factoryList =WASConfigurationModel.getJ2CConnectionFactories(selectedAdapter);
							if (!factoryList.contains(selectedFactory)){
								selectedFactory=null;
							}							
						}
						// Example: factories [F0, F1] with F0 selected; removing F0 leaves [F1].
						// selectedFactory is cleared and F1 is selected, which in turn loads F1's
						// properties.
						if (selectedFactory==null&&selectedAdapter!=null){
							element = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter,0);
							if (element!=null){
								connectionFactoryViewer.setSelection(new StructuredSelection(element));
							}								
						}
					}else if(level==1){
						// Node-level copy of the removal repair, using selectedAdapter2 and
						// selectedFactory2.
						connectionFactoryViewer2.refresh();
						if (selectedAdapter2!=null&&selectedFactory2!=null){
							List factoryList = WASConfigurationModel.getJ2CConnectionFactories(selectedAdapter2);
							if (!factoryList.contains(selectedFactory2)){
								selectedFactory2=null;
							}								
						}
						if (selectedFactory2==null&&selectedAdapter2!=null){
							element= config.getConfigModel().getJ2CConnectionFactory(selectedAdapter2,0);
							if (element!=null){
								connectionFactoryViewer2.setSelection(new StructuredSelection(element));
							}							
						}
					}
					
				}
				else if("editJ2CConnectionFactory".equals(event.getPropertyName())) {
					 
					 // If connection factory was modified, refresh the corresponding viewer.
					 J2CConnectionFactory factory =(J2CConnectionFactory)event.getNewValue();
					 // Unlike add and remove, an edit refreshes only the changed factory row,
					 // which the event passes as its new value. Selection is left alone.
					 int level= ((Integer)event.getOldValue()).intValue();
					 
					 if (level==2) {
						 connectionFactoryViewer.refresh(factory);
					 } else if (level==1) {
						 connectionFactoryViewer2.refresh(factory);
					 }
				}
				else if("editJ2CResourceProperty".equals(event.getPropertyName())) {
					// For property edits the old value is an EditMultiLevelListEventInfo rather
					// than an Integer, so the level comes from its level key. The whole property
					// table at that level is refreshed.
					EditMultiLevelListEventInfo info = (EditMultiLevelListEventInfo)event.getOldValue();
					int level = info.getLevelKey();

					if (level==2){
						resourcePropertyViewer.refresh();
					}else if(level==1){
						resourcePropertyViewer2.refresh();
					}

				}
			}

		};

		// Attached to config only once the handler is fully built; disposePage later removes this
		// same instance.
		config.addPropertyChangeListener(listener);
	}


	/**
	 * Adds nothing for the cell scope, so the page shows only the node and server sections.
	 */
	protected void createCellArea(org.eclipse.swt.widgets.Composite parentPage) {}

	/**
	 * Builds the node section from the top down: adapters, a caption label, factories, another
	 * label, then properties. The first adapter is selected only after all three tables exist. The
	 * adapter selection listener writes to connectionFactoryViewer2 and
	 * addConnectionFactoryButton2, and the factory listener writes to resourcePropertyViewer2, so
	 * selecting earlier would reach fields that are still null.
	 */
	protected void createNodeArea(org.eclipse.swt.widgets.Composite parentPage) {

		Composite nodeComposite = createNodeComposite(parentPage, null, WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_0));

		toolkit.paintBordersFor(nodeComposite);

		// Create the J2C Resource Adapters table at node level
		
		createResourceAdapterNodeUI(nodeComposite);
	
		// A span of 3 gives the label a whole row: each table spans 2 columns and its button
		// composite takes the third.
		GridData data = new GridData();
		data.horizontalSpan = 3;
		toolkit.createLabel(nodeComposite, com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_1).setLayoutData(data);
		
		// Create the J2C Connection Factories Table at node level
		
		createConnectionFactoryNodeUI(nodeComposite);

		data = new GridData();
		data.horizontalSpan = 3;
		toolkit.createLabel(nodeComposite, com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_2).setLayoutData(data);

		// Create the J2C Resource Properties table at node level

		createResourcePropertyNodeUI(nodeComposite);

	    // Selecting the first level 1 adapter sets the factory input and selects its first
	    // factory. That selection in turn sets the property input and selects its first property.
	    Object element = config.getConfigModel().getJ2CResourceAdapter(1, 0);
	    if (element!=null){
	    	resourceAdapterViewer2.setSelection(new StructuredSelection(element));
	    }

	}

	/**
	 * Server-section builder. It follows the same order as createNodeArea and for the same reason:
	 * the first adapter is selected only after the factory and property viewers exist.
	 */
	protected void createServerArea(org.eclipse.swt.widgets.Composite parentPage) {
		Composite serverComposite = createServerComposite(parentPage, null, WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_3));

		toolkit.paintBordersFor(serverComposite);

		// Create the J2C Resource Adapters table at server level

		createResourceAdapterUI(serverComposite);
	
		// Full-row caption between the adapter and factory tables, sized like the node section's
		// labels.
		GridData data = new GridData();
		data.horizontalSpan = 3;
		toolkit.createLabel(serverComposite, com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_4).setLayoutData(data);

		// Create the J2C Connection Factories table at server level
		
		createConnectionFactoryUI(serverComposite);

		data = new GridData();
		data.horizontalSpan = 3;
		toolkit.createLabel(serverComposite, com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_5).setLayoutData(data);

		// Create the J2C Resource Properties table at server level

		createResourcePropertyUI(serverComposite);

	    // Index 0 at level 2. When the lookup yields null, no selection is made and the factory
	    // and property tables stay empty.
	    Object element = config.getConfigModel().getJ2CResourceAdapter(2, 0);
		if (element!=null){
	    	resourceAdapterViewer.setSelection(new StructuredSelection(element));
	    }
		
	}
	
	/**
	 * Builds the server-level factory table, its add, edit and remove buttons, and
	 * connectionFactoryViewer. The input starts as null and is set to the selected adapter by the
	 * adapter table's listener, so the table is empty until an adapter is chosen.
	 */
	protected void createConnectionFactoryUI(Composite composite){
		
		// Add label at table level for connection factories
		
		Label connectionFactoryLabel = toolkit.createLabel(composite,WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_6)+com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_7);

		GridData data = new GridData();
		data.horizontalSpan = 3;
		connectionFactoryLabel.setLayoutData(data);

		// Create the connection factory table using toolkit
		
		final Table connectionFactoryTable = toolkit.createTable(composite,SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		// The table fills its two grid columns. The height hint of 45 is half the property table's
		// 90.
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 45;
		data.widthHint = 500;
		data.horizontalSpan = 2;
		connectionFactoryTable.setLayoutData(data);

		connectionFactoryTable.setHeaderVisible(true);
		connectionFactoryTable.setLinesVisible(true);
		
		// Setup help for the connection factory table
		
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		// Registers context help for the table under a fixed help context id.
		whs.setHelp(connectionFactoryTable, "com.ibm.etools.websphere.tools.v51.cejc0010");

		
		// TableLayout gives each column its minimum width first, then shares the remaining space
		// by weight. Minimums 150+150+200 make 500. Example: at a width of 600 the extra 100
		// splits 14:14:22, giving 178, 178 and 244.
		TableLayout tLayout = new TableLayout();

		TableColumn col = new TableColumn(connectionFactoryTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_8));
		tLayout.addColumnData(new ColumnWeightData(14, 150, true));
		col = new TableColumn(connectionFactoryTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_9));
		tLayout.addColumnData(new ColumnWeightData(14, 150, true));
		col = new TableColumn(connectionFactoryTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_10));
		tLayout.addColumnData(new ColumnWeightData(22, 200, true));

		// Set the column widths for the combined table

		connectionFactoryTable.setLayout(tLayout);

		// One-column grid with 5-pixel vertical spacing, so the buttons stack. It is final because
		// each dialog is parented to its shell.
		final Composite buttonComp = toolkit.createComposite(composite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 75;
		buttonComp.setLayoutData(data);

		// Add buttons to permit adding, editing, and removing connection factories

		addConnectionFactoryButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_11), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addConnectionFactoryButton.setLayoutData(data);
		// Disabled until an adapter is selected; the adapter table's selection listener turns it
		// on and off.
		addConnectionFactoryButton.setEnabled(false);
		
		// Add the selection listener for the add button

		addConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// get the resource adapter the current connection factory will be
				//associated with

				if (selectedAdapter == null)
					return;
								
				// The dialog receives the parent adapter and the model's JAAS auth aliases. Only
				// an OK return builds a level 2 add command. The new row reaches the table through
				// the addJ2CConnectionFactory handling in the listener.
				J2CConnectionFactoryDialog dialog = new J2CConnectionFactoryDialog(buttonComp.getShell(),selectedAdapter,config.getConfigModel().getJaasAuthAliases());
				dialog.open();
				if (dialog.getReturnCode() == Window.OK) {
					IUndoableOperation command = new AddJ2CConnectionFactoryCommand(config,2 ,selectedAdapter, dialog.getJ2CConnectionFactory());
					execute(command);
				}
			}

		});

		whs.setHelp(addConnectionFactoryButton, "com.ibm.etools.websphere.tools.v51.cejc0012");

		// Edit connection factory button
		
		final Button editConnectionFactoryButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_12), SWT.PUSH);
		editConnectionFactoryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editConnectionFactoryButton.setLayoutData(data);

		// Add the selection listener for the edit button

		editConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Edit and remove both need a selected factory; the selection listener keeps them
				// disabled otherwise.
				if (selectedFactory == null)
					return;

				// This constructor is given the existing factory, unlike the add case, which gets
				// the adapter.
				J2CConnectionFactoryDialog dialog = new J2CConnectionFactoryDialog(buttonComp.getShell(),selectedFactory,config.getConfigModel().getJaasAuthAliases());
				dialog.open();
				if (dialog.getReturnCode() == Window.OK) {		
					// The command addresses the factory by its position in the adapter's factory
					// list. Example: factories [F0, F1, F2] with F1 selected gives index 1.
					// List.indexOf gives -1 when the factory is not in the list.
					List factoryList = WASConfigurationModel.getJ2CConnectionFactories(selectedAdapter);
					// Only the edited fields returned by getConnectionFactoryInfo are passed; the
					// listener then refreshes just that row.
					IUndoableOperation command = new EditJ2CConnectionFactoryCommand(config,2, selectedAdapter,factoryList.indexOf(selectedFactory),dialog.getConnectionFactoryInfo());
					execute(command);
				}
			}
		});

		whs.setHelp(editConnectionFactoryButton, "com.ibm.etools.websphere.tools.v51.cejc0014");

		// Remove connection factory button
		
		final Button removeConnectionFactoryButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_13), SWT.PUSH);
		removeConnectionFactoryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removeConnectionFactoryButton.setLayoutData(data);
		removeConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectedFactory == null)
					return;

				// Removal runs without a confirmation dialog. The factory is removed by index,
				// after which the removeJ2CConnectionFactory handling clears the stale selection
				// and selects the first remaining factory.
				List factoryList = WASConfigurationModel.getJ2CConnectionFactories(selectedAdapter);
				IUndoableOperation command =new RemoveJ2CConnectionFactoryCommand(config,2,factoryList.indexOf(selectedFactory), selectedAdapter);
				execute(command);
			}
		});

		whs.setHelp(removeConnectionFactoryButton, "com.ibm.etools.websphere.tools.v51.cejc0016");

		// Create the connection factory table viewer and initialize it

		connectionFactoryViewer = new TableViewer(connectionFactoryTable);
		connectionFactoryViewer.setContentProvider(new ConnectionFactoryContentProvider());
		// A null input shows no rows. The adapter listener later passes the adapter itself as
		// input to ConnectionFactoryContentProvider.
		connectionFactoryViewer.setInput(null);
		connectionFactoryViewer.setLabelProvider(new ConnectionFactoryLabelProvider());
		connectionFactoryViewer.addSelectionChangedListener(
				new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection clears the factory, empties the property table by giving it a
				// null input, and disables edit and remove.
				if (event.getSelection().isEmpty()) {
					selectedFactory = null;
					resourcePropertyViewer.setInput(selectedFactory);
					removeConnectionFactoryButton.setEnabled(false);
					editConnectionFactoryButton.setEnabled(false);
				} else {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					// If the first element is not a factory, selectedFactory keeps its earlier
					// value, and the property table is still reset to that value.
					Object element = selection.getFirstElement();
					if (element instanceof J2CConnectionFactory)
						selectedFactory = (J2CConnectionFactory) element;
					
					resourcePropertyViewer.setInput(selectedFactory);
					
			         // Selects the factory's first property whenever the lookup yields one, so the
			         // property table opens with a row selected.
			         element = config.getConfigModel().getResourceProperty(selectedFactory,0);
				     if (element!=null){
				    	resourcePropertyViewer.setSelection(new StructuredSelection(element));
				     }
					
					// Edit and remove are enabled only here, after a non-empty selection.
					removeConnectionFactoryButton.setEnabled(true);
					editConnectionFactoryButton.setEnabled(true);
				}
			}
		});

	}
	
	/**
	 * Node-level copy of createConnectionFactoryUI with the same layout, column weights and help
	 * ids. It uses selectedAdapter2, selectedFactory2, connectionFactoryViewer2 and
	 * resourcePropertyViewer2, and builds every command with level 1.
	 */
	protected void createConnectionFactoryNodeUI(Composite composite){
		// Add label at table level for connection factories
		
		Label connectionFactoryLabel = toolkit.createLabel(composite,WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_14)+com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_15);

		GridData data = new GridData();
		data.horizontalSpan = 3;
		connectionFactoryLabel.setLayoutData(data);

		// Create the connection factory table using toolkit
		
		final Table connectionFactoryTable = toolkit.createTable(composite,SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 45;
		data.widthHint = 500;
		data.horizontalSpan = 2;
		connectionFactoryTable.setLayoutData(data);

		connectionFactoryTable.setHeaderVisible(true);
		connectionFactoryTable.setLinesVisible(true);
		
		// Setup help for the connection factory table
		
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		// The same help context as the server-level factory table.
		whs.setHelp(connectionFactoryTable, "com.ibm.etools.websphere.tools.v51.cejc0010");

		
		// Same widths as the server table: 150, 150 and 200 minimum, with any extra split
		// 14:14:22.
		TableLayout tLayout = new TableLayout();

		TableColumn col = new TableColumn(connectionFactoryTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_16));
		tLayout.addColumnData(new ColumnWeightData(14, 150, true));
		col = new TableColumn(connectionFactoryTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_17));
		tLayout.addColumnData(new ColumnWeightData(14, 150, true));
		col = new TableColumn(connectionFactoryTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_18));
		tLayout.addColumnData(new ColumnWeightData(22, 200, true));

		// Set the column widths for the combined table

		connectionFactoryTable.setLayout(tLayout);

		final Composite buttonComp = toolkit.createComposite(composite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 75;
		buttonComp.setLayoutData(data);

		// Add buttons to permit adding, editing, and removing connection factories

		addConnectionFactoryButton2 = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_19), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addConnectionFactoryButton2.setLayoutData(data);
		// Stays disabled until the node adapter listener sees a selection.
		addConnectionFactoryButton2.setEnabled(false);
		
		// Add the selection listener for the add button

		addConnectionFactoryButton2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// get the resource adapter the current connection factory will be
				//associated with

				if (selectedAdapter2 == null)
					return;
								
				J2CConnectionFactoryDialog dialog = new J2CConnectionFactoryDialog(buttonComp.getShell(),selectedAdapter2,config.getConfigModel().getJaasAuthAliases());
				dialog.open();
				if (dialog.getReturnCode() == Window.OK) {
					// Level 1 routes the resulting event to connectionFactoryViewer2.
					IUndoableOperation command =new AddJ2CConnectionFactoryCommand(config,1 ,selectedAdapter2, dialog.getJ2CConnectionFactory());
					execute(command);
				}
			}

		});

		whs.setHelp(addConnectionFactoryButton2, "com.ibm.etools.websphere.tools.v51.cejc0012");

		// Edit connection factory button
		
		final Button editConnectionFactoryButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_20), SWT.PUSH);
		editConnectionFactoryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editConnectionFactoryButton.setLayoutData(data);

		// Add the selection listener for the edit button

		editConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectedFactory2 == null)
					return;

				J2CConnectionFactoryDialog dialog = new J2CConnectionFactoryDialog(buttonComp.getShell(),selectedFactory2,config.getConfigModel().getJaasAuthAliases());
				dialog.open();
				if (dialog.getReturnCode() == Window.OK) {
					// The index is taken in the node adapter's list; it is -1 if selectedFactory2
					// is not in it.
					List factoryList = WASConfigurationModel.getJ2CConnectionFactories(selectedAdapter2);
					IUndoableOperation command =new EditJ2CConnectionFactoryCommand(config,1, selectedAdapter2,factoryList.indexOf(selectedFactory2),dialog.getConnectionFactoryInfo());
					execute(command);
				}
			}
		});

		whs.setHelp(editConnectionFactoryButton, "com.ibm.etools.websphere.tools.v51.cejc0014");

		// Remove connection factory button
		
		final Button removeConnectionFactoryButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_21), SWT.PUSH);
		removeConnectionFactoryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removeConnectionFactoryButton.setLayoutData(data);
		removeConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectedFactory2 == null)
					return;

				List factoryList = WASConfigurationModel.getJ2CConnectionFactories(selectedAdapter2);
				// Removal by index at level 1. The listener's level 1 branch then replaces the
				// selection.
				IUndoableOperation command =new RemoveJ2CConnectionFactoryCommand(config,1,factoryList.indexOf(selectedFactory2), selectedAdapter2);
				execute(command);
			}
		});

		whs.setHelp(removeConnectionFactoryButton, "com.ibm.etools.websphere.tools.v51.cejc0016");

		// Create the connection factory table viewer and initialize it

		connectionFactoryViewer2 = new TableViewer(connectionFactoryTable);
		connectionFactoryViewer2.setContentProvider(new ConnectionFactoryContentProvider());
		// Empty until the node adapter listener sets its input.
		connectionFactoryViewer2.setInput(null);
		connectionFactoryViewer2.setLabelProvider(new ConnectionFactoryLabelProvider());
		connectionFactoryViewer2.addSelectionChangedListener(
				new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection clears selectedFactory2 and the node property table, and
				// disables this table's edit and remove.
				if (event.getSelection().isEmpty()) {
					selectedFactory2 = null;
					resourcePropertyViewer2.setInput(selectedFactory2);
					removeConnectionFactoryButton.setEnabled(false);
					editConnectionFactoryButton.setEnabled(false);
				} else {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					Object element = selection.getFirstElement();
					// Only a factory element replaces selectedFactory2; any other element leaves
					// the old one in place.
					if (element instanceof J2CConnectionFactory)
						selectedFactory2 = (J2CConnectionFactory) element;
					
					resourcePropertyViewer2.setInput(selectedFactory2);
					
			         // Selects the first property of the node factory when one exists.
			         element = config.getConfigModel().getResourceProperty(selectedFactory2,0);
				     if (element!=null){
				    	resourcePropertyViewer2.setSelection(new StructuredSelection(element));
				     }
					
					removeConnectionFactoryButton.setEnabled(true);
					editConnectionFactoryButton.setEnabled(true);
				}
			}
		});

	}
	

	/**
	 * Builds the server-level adapter table, its buttons and resourceAdapterViewer. The viewer's
	 * input is config itself, and its content provider is built with this page and level 2. Its
	 * selection listener drives the whole server chain below it.
	 */
	protected void createResourceAdapterUI(Composite composite){
		// Add label at table level for resource adapters
		
		Label resourceAdapterLabel = toolkit.createLabel(composite,WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_22) + com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_23);

		GridData data = new GridData();
		data.horizontalSpan = 3;
		resourceAdapterLabel.setLayoutData(data);

		// Create the resource adapter table using toolkit
		
		final Table resourceAdapterTable = toolkit.createTable(composite,SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		resourceAdapterTable.setHeaderVisible(true);
		resourceAdapterTable.setLinesVisible(true);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 45;
		data.widthHint = 500;
		data.horizontalSpan = 2;
		resourceAdapterTable.setLayoutData(data);

		// Setup help for the resource adapter table
		
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(resourceAdapterTable, "com.ibm.etools.websphere.tools.v51.cejc0000");

		// Recorded here as the page's adapter table. The node builder overwrites it, so the last
		// one built wins.
		focusTable = resourceAdapterTable;
		
		// Minimums 140+140+120+80 make 480, with weights 15, 15, 12 and 10. Example: at a width of
		// 532 the extra 52 is shared exactly by weight, giving 155, 155, 132 and 90.
		TableLayout tLayout = new TableLayout();

		TableColumn col = new TableColumn(resourceAdapterTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_24));
		tLayout.addColumnData(new ColumnWeightData(15, 140, true));
		col = new TableColumn(resourceAdapterTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_25));
		tLayout.addColumnData(new ColumnWeightData(15, 140, true));
		col = new TableColumn(resourceAdapterTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_26));
		tLayout.addColumnData(new ColumnWeightData(12, 120, true));
		col = new TableColumn(resourceAdapterTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_27));
		tLayout.addColumnData(new ColumnWeightData(10, 80, true));

		// Set the column widths for the combined table

		resourceAdapterTable.setLayout(tLayout);

		// Button column laid out like the factory buttons, with a 5-pixel gap.
		final Composite buttonComp = toolkit.createComposite(composite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);

		// Add buttons to permit adding, editing, and removing resource adapters

		Button addResourceAdapterButton = toolkit.createButton(buttonComp,WebSphereUIPlugin.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_28), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 75;
		addResourceAdapterButton.setLayoutData(data);
		 
		// The add button works only if J2CEditorUtil provides at least one adapter. With a null or
		// empty list it is disabled and gets no listener, and no other code here enables it.
		List adapterList = J2CEditorUtil.getAdapterList();
		
		if(adapterList == null || adapterList.size() == 0) {
			addResourceAdapterButton.setEnabled(false);
		} else {
			addResourceAdapterButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					J2CResourceAdapterDialog dialog = new J2CResourceAdapterDialog(buttonComp.getShell());
		
					dialog.open();
					if (dialog.getReturnCode() == Window.OK) {
						// This constructor takes the level last, whereas the factory commands take
						// it second. The viewer is also refreshed right after execute.
						IUndoableOperation command =new AddJ2CResourceAdapterCommand(config,dialog.getJ2CResourceAdapter(),2);
						execute(command);
						resourceAdapterViewer.refresh();
					}
				}
			});
	
		}

		whs.setHelp(addResourceAdapterButton, "com.ibm.etools.websphere.tools.v51.cejc0002");

		// Edit resource adapter button

		final Button editResourceAdapterButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_29), SWT.PUSH);
		// Disabled until the selection listener sees an adapter.
		editResourceAdapterButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editResourceAdapterButton.setLayoutData(data);

		// Add the selection listener for the edit button

		editResourceAdapterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Guard for clicks with no selected adapter.
				if (selectedAdapter == null)
					return;
				J2CResourceAdapterDialog dialog =new J2CResourceAdapterDialog(buttonComp.getShell(),selectedAdapter);
				
				
				dialog.open();
				
				if (dialog.getReturnCode() == Window.OK) {
					// The adapter is addressed by the table's selection index, not by indexOf on
					// the model list. This works only while the table rows keep the same order as
					// the level 2 adapter list.
					IUndoableOperation command = new EditJ2CResourceAdapterCommand(config,2,resourceAdapterTable.getSelectionIndex(),dialog.getJ2CResourceAdapterInfo());
					execute(command);
					resourceAdapterViewer.refresh();
				}
			}
		});

		whs.setHelp(editResourceAdapterButton, "com.ibm.etools.websphere.tools.v51.cejc0004");

		// Remove resource adapter button

		final Button removeResourceAdapterButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_30), SWT.PUSH);
		// Enabled together with edit when an adapter is selected.
		removeResourceAdapterButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removeResourceAdapterButton.setLayoutData(data);

		// Add the selection listener for the remove button

		removeResourceAdapterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectedAdapter == null)
					return;

				//find the index of the resource adapter
				
				List list = config.getConfigModel().getJ2CResourceAdapters(2);
				RemoveJ2CResourceAdapterCommand command =new RemoveJ2CResourceAdapterCommand(config,list.indexOf(selectedAdapter),2);
				execute(command);
				resourceAdapterViewer.refresh();
				// Cleared so the page keeps no reference to the removed adapter, even if no later
				// selection event arrives.
				selectedAdapter = null;
			}
		});

		// Help for the remove adapter button.
		whs.setHelp(removeResourceAdapterButton, "com.ibm.etools.websphere.tools.v51.cejc0006");

		// Create the resource adapter table viewer and initialize it

		resourceAdapterViewer = new TableViewer(resourceAdapterTable);
		// Built with the page and level 2; the node table passes level 1 instead.
		resourceAdapterViewer.setContentProvider(new ResourceAdapterContentProvider(this,2));
		// The viewer's input is config itself; the add and remove handling in the listener
		// refreshes it.
		resourceAdapterViewer.setInput(config); 
		resourceAdapterViewer.setLabelProvider(new ResourceAdapterLabelProvider());
		resourceAdapterViewer.addSelectionChangedListener(
				new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection clears the adapter and empties the factory table. The
				// property table is not touched here directly.
				if (event.getSelection().isEmpty()) {
					selectedAdapter = null;
					connectionFactoryViewer.setInput(selectedAdapter);
					removeResourceAdapterButton.setEnabled(false);
					editResourceAdapterButton.setEnabled(false);
					// Adding a factory also needs a parent adapter, so it is switched off together
					// with edit and remove.
					addConnectionFactoryButton.setEnabled(false);
				} else {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					Object element = selection.getFirstElement();
					// Only a J2CResourceAdapter element replaces selectedAdapter.
					if (element instanceof J2CResourceAdapter)
						selectedAdapter = (J2CResourceAdapter) element;
					
					// Cascades down: the factory table now lists this adapter's factories.
					connectionFactoryViewer.setInput(selectedAdapter);
					
			         // Selecting the first factory fires the factory listener, which loads that
			         // factory's properties. With no factories the property table keeps its
			         // previous input.
			         element = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter,0);
				     if (element!=null){
				    	connectionFactoryViewer.setSelection(new StructuredSelection(element));
				     }
					removeResourceAdapterButton.setEnabled(true);
					editResourceAdapterButton.setEnabled(true);
					addConnectionFactoryButton.setEnabled(true);
				}
			}
		});		
	}
	
	/**
	 * Node-level copy of createResourceAdapterUI. The content provider is built with level 1, the
	 * fields ending in 2 are used, and every command is built at level 1.
	 */
	protected void createResourceAdapterNodeUI(Composite composite){
		// Add label at table level for resource adapters
		
		Label resourceAdapterLabel = toolkit.createLabel(composite,WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_31) + com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_32);

		GridData data = new GridData();
		data.horizontalSpan = 3;
		resourceAdapterLabel.setLayoutData(data);

		// Create the resource adapter table using toolkit
		
		final Table resourceAdapterTable = toolkit.createTable(composite,SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		resourceAdapterTable.setHeaderVisible(true);
		resourceAdapterTable.setLinesVisible(true);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 45;
		data.widthHint = 500;
		data.horizontalSpan = 2;
		resourceAdapterTable.setLayoutData(data);

		// Setup help for the resource adapter table
		
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(resourceAdapterTable, "com.ibm.etools.websphere.tools.v51.cejc0000");

		// Overwrites the server table stored by createResourceAdapterUI when both are built.
		focusTable = resourceAdapterTable;
		
		TableLayout tLayout = new TableLayout();

		TableColumn col = new TableColumn(resourceAdapterTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_33));
		tLayout.addColumnData(new ColumnWeightData(15, 140, true));
		col = new TableColumn(resourceAdapterTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_34));
		tLayout.addColumnData(new ColumnWeightData(15, 140, true));
		col = new TableColumn(resourceAdapterTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_35));
		tLayout.addColumnData(new ColumnWeightData(12, 120, true));
		col = new TableColumn(resourceAdapterTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_36));
		tLayout.addColumnData(new ColumnWeightData(10, 80, true));

		// Set the column widths for the combined table

		resourceAdapterTable.setLayout(tLayout);

		final Composite buttonComp = toolkit.createComposite(composite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);

		// Add buttons to permit adding, editing, and removing resource adapters

		Button addResourceAdapterButton = toolkit.createButton(buttonComp,WebSphereUIPlugin.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_37), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 75;
		addResourceAdapterButton.setLayoutData(data);
		 
		List adapterList = J2CEditorUtil.getAdapterList();
		
		// The same rule as the server table: no adapters from J2CEditorUtil leaves the node add
		// button disabled without a listener.
		if(adapterList == null || adapterList.size() == 0) {
			addResourceAdapterButton.setEnabled(false);
		} else {
			addResourceAdapterButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					J2CResourceAdapterDialog dialog = new J2CResourceAdapterDialog(buttonComp.getShell());
		
					dialog.open();
					if (dialog.getReturnCode() == Window.OK) {
						// Adds at level 1, then refreshes the node adapter table.
						IUndoableOperation command =new AddJ2CResourceAdapterCommand(config,dialog.getJ2CResourceAdapter(),1);
						execute(command);
						resourceAdapterViewer2.refresh();
					}
				}
			});
	
		}

		whs.setHelp(addResourceAdapterButton, "com.ibm.etools.websphere.tools.v51.cejc0002");

		// Edit resource adapter button

		final Button editResourceAdapterButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_38), SWT.PUSH);
		editResourceAdapterButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editResourceAdapterButton.setLayoutData(data);

		// Add the selection listener for the edit button

		editResourceAdapterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Guard for edits with no node adapter selected.
				if (selectedAdapter2 == null)
					return;
				J2CResourceAdapterDialog dialog =new J2CResourceAdapterDialog(buttonComp.getShell(),selectedAdapter2);
				
				
				dialog.open();
				
				if (dialog.getReturnCode() == Window.OK) {
					// Uses the node table's selection index as the position in the level 1 adapter
					// list.
					IUndoableOperation command = new EditJ2CResourceAdapterCommand(config,1,resourceAdapterTable.getSelectionIndex(),dialog.getJ2CResourceAdapterInfo());
					execute(command);
					resourceAdapterViewer2.refresh();
				}
			}
		});

		whs.setHelp(editResourceAdapterButton, "com.ibm.etools.websphere.tools.v51.cejc0004");

		// Remove resource adapter button

		final Button removeResourceAdapterButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_39), SWT.PUSH);
		removeResourceAdapterButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removeResourceAdapterButton.setLayoutData(data);

		// Add the selection listener for the remove button

		removeResourceAdapterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectedAdapter2 == null)
					return;

				//find the index of the resource adapter
				
				List list = config.getConfigModel().getJ2CResourceAdapters(1);
				// The position comes from the level 1 adapter list; indexOf gives -1 if
				// selectedAdapter2 is missing.
				RemoveJ2CResourceAdapterCommand command =new RemoveJ2CResourceAdapterCommand(config,list.indexOf(selectedAdapter2),1);
				execute(command);
				resourceAdapterViewer2.refresh();
				// Drops the node page's reference to the removed adapter.
				selectedAdapter2 = null;
			}
		});

		whs.setHelp(removeResourceAdapterButton, "com.ibm.etools.websphere.tools.v51.cejc0006");

		// Create the resource adapter table viewer and initialize it

		resourceAdapterViewer2 = new TableViewer(resourceAdapterTable);
		// The level 1 content provider over the same config input.
		resourceAdapterViewer2.setContentProvider(new ResourceAdapterContentProvider(this,1));
		resourceAdapterViewer2.setInput(config); 
		resourceAdapterViewer2.setLabelProvider(new ResourceAdapterLabelProvider());
		resourceAdapterViewer2.addSelectionChangedListener(
				new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Clears the node chain's adapter and factory input and disables the buttons that
				// depend on an adapter.
				if (event.getSelection().isEmpty()) {
					selectedAdapter2 = null;
					connectionFactoryViewer2.setInput(selectedAdapter2);
					removeResourceAdapterButton.setEnabled(false);
					editResourceAdapterButton.setEnabled(false);
					addConnectionFactoryButton2.setEnabled(false);
				} else {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					Object element = selection.getFirstElement();
					if (element instanceof J2CResourceAdapter)
						selectedAdapter2 = (J2CResourceAdapter) element;
					
					// The node factory table now shows this adapter's factories.
					connectionFactoryViewer2.setInput(selectedAdapter2);
					
			         // Selects the first node factory, which in turn selects its first property.
			         element = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter2,0);
				     if (element!=null){
				    	connectionFactoryViewer2.setSelection(new StructuredSelection(element));
				     }
					removeResourceAdapterButton.setEnabled(true);
					editResourceAdapterButton.setEnabled(true);
					addConnectionFactoryButton2.setEnabled(true);
				}
			}
		});		
	}
		
	/**
	 * Builds the server-level property table. Rows come from the factory set as its input by the
	 * factory listener. Only the third column has a cell editor, and each edit becomes an
	 * EditJ2CResourcePropertyCommand at level 2.
	 */
	protected void createResourcePropertyUI(Composite composite){

		// Add a label at the resource property table level
					
		Label resourcePropertyLstLabel = toolkit.createLabel(composite,WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_40) + com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_41);

		GridData data = new GridData();
		data.horizontalSpan = 3;
		resourcePropertyLstLabel.setLayoutData(data);

		// Create the resource properties table

		final Table resourcePropertyTable = toolkit.createTable(composite,SWT.V_SCROLL | SWT.FULL_SELECTION);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		// Twice the height of the other tables.
		data.heightHint = 90;
		data.widthHint = 500;
		data.horizontalSpan = 2;
		resourcePropertyTable.setLayoutData(data);
		resourcePropertyTable.setHeaderVisible(true);
		resourcePropertyTable.setLinesVisible(true);

		// Setup help for the resource properties table
					
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(resourcePropertyTable, "com.ibm.etools.websphere.tools.v51.cejc0020");

		// Minimums 150+120+150 make 420, with weights 20, 14 and 18. Example: at a width of 472
		// the extra 52 adds 20, 14 and 18.
		TableLayout tLayout = new TableLayout();

		TableColumn col = new TableColumn(resourcePropertyTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_42));
		tLayout.addColumnData(new ColumnWeightData(20, 150, true));
		col = new TableColumn(resourcePropertyTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_43));
		tLayout.addColumnData(new ColumnWeightData(14, 120, true));
		col = new TableColumn(resourcePropertyTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_44));
		tLayout.addColumnData(new ColumnWeightData(18, 150, true));

		resourcePropertyTable.setLayout(tLayout);

		// Create the table viewer for the resource properties table

		resourcePropertyViewer = new TableViewer(resourcePropertyTable);
		resourcePropertyViewer.setContentProvider(new ResourcePropertyContentProvider());
		resourcePropertyViewer.setInput(null);
		resourcePropertyViewer.setLabelProvider(new ResourcePropertyLabelProvider());
		// Column property names match the cell editor array by position. canModify compares the
		// edited column's property with one of these names.
		resourcePropertyViewer.setColumnProperties(new String[] { com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_45, com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_46, com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_47 });
		// Only the third column has an editor; the null entries make the first two columns
		// read-only.
		resourcePropertyViewer.setCellEditors(new CellEditor[] { null, null, new TextCellEditor(resourcePropertyTable) });
		ICellModifier cellModifier = new ICellModifier() {
			// Returns the property's current value as the editor's starting text, whatever the
			// column, since only one column can be edited.
			public Object getValue(Object element, String property) {
				J2EEResourceProperty rp = (J2EEResourceProperty) element;
				return rp.getValue();
			}

			// Editing is allowed only for the column whose property equals J2CEditorPage_48.
			public boolean canModify(Object element, String property) {
				if (com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_48.equals(property))
					return true;
				else
					return false;
			}

			// Here JFace passes the table Item, not the model element as in getValue, so the
			// property is read from item.getData(). Its index in selectedFactory's property list
			// addresses it in the level 2 command. Example: properties [P0, P1] with P1 edited
			// gives index 1.
			public void modify(Object element, String property, Object value) {
				try {
					Item item = (Item) element;
					J2EEResourceProperty rp = (J2EEResourceProperty) item.getData();
					String newValue = (String) value;
					List list =  config.getConfigModel().getResourcePropertyList(selectedFactory);
					int index = list.indexOf(rp);
					EditJ2CResourcePropertyCommand command=new EditJ2CResourcePropertyCommand(config,2,index,selectedFactory,newValue);
					execute(command);
				} catch (Exception ex) {
					Trace.trace(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_49, ex);
				}
			}
		};

		resourcePropertyViewer.setCellModifier(cellModifier);

		// Enable edit on selection
		if (FileUtil.getCurrentPlatform() == 0) {
			resourcePropertyTable.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					try {
						int index = resourcePropertyTable.getSelectionIndex();
						// With no row selected the index is -1. getItem(-1) then throws, the empty
						// catch absorbs it, and nothing is edited.
						resourcePropertyViewer.editElement(resourcePropertyTable.getItem(index).getData(), 2);
					} catch (Exception e) {}
				}
				// Default selection needs no action here.
				public void widgetDefaultSelected(SelectionEvent event) {}
			});
		}
	
	}
	
	/**
	 * Node-level copy of createResourcePropertyUI. Edits go through selectedFactory2 and
	 * resourcePropertyViewer2 and build commands at level 1.
	 */
	protected void createResourcePropertyNodeUI(Composite composite){

		// Add a label at the resource property table level
					
		Label resourcePropertyLstLabel = toolkit.createLabel(composite,WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_50) + com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_51);

		GridData data = new GridData();
		data.horizontalSpan = 3;
		resourcePropertyLstLabel.setLayoutData(data);

		// Create the resource properties table

		final Table resourcePropertyTable = toolkit.createTable(composite,SWT.V_SCROLL | SWT.FULL_SELECTION);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		// The same 90-pixel height as the server property table.
		data.heightHint = 90;
		data.widthHint = 500;
		data.horizontalSpan = 2;
		resourcePropertyTable.setLayoutData(data);
		resourcePropertyTable.setHeaderVisible(true);
		resourcePropertyTable.setLinesVisible(true);

		// Setup help for the resource properties table
					
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(resourcePropertyTable, "com.ibm.etools.websphere.tools.v51.cejc0020");

		TableLayout tLayout = new TableLayout();

		TableColumn col = new TableColumn(resourcePropertyTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_52));
		tLayout.addColumnData(new ColumnWeightData(20, 150, true));
		col = new TableColumn(resourcePropertyTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_53));
		tLayout.addColumnData(new ColumnWeightData(14, 120, true));
		col = new TableColumn(resourcePropertyTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_54));
		tLayout.addColumnData(new ColumnWeightData(18, 150, true));

		resourcePropertyTable.setLayout(tLayout);

		// Create the table viewer for the resource properties table

		resourcePropertyViewer2 = new TableViewer(resourcePropertyTable);
		resourcePropertyViewer2.setContentProvider(new ResourcePropertyContentProvider());
		resourcePropertyViewer2.setInput(null);
		resourcePropertyViewer2.setLabelProvider(new ResourcePropertyLabelProvider());
		// Column names paired by position with the cell editors below, as in the server table.
		resourcePropertyViewer2.setColumnProperties(new String[] { com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_55, com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_56, com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_57 });
		// Only the third column has a text editor, as in the server table.
		resourcePropertyViewer2.setCellEditors(new CellEditor[] { null, null, new TextCellEditor(resourcePropertyTable) });
		ICellModifier cellModifier = new ICellModifier() {
			public Object getValue(Object element, String property) {
				J2EEResourceProperty rp = (J2EEResourceProperty) element;
				return rp.getValue();
			}

			// The editable column is the one whose property equals J2CEditorPage_58.
			public boolean canModify(Object element, String property) {
				if (com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_58.equals(property)) 
					return true;
				else
					return false;
			}

			public void modify(Object element, String property, Object value) {
				try {
					Item item = (Item) element;
					J2EEResourceProperty rp = (J2EEResourceProperty) item.getData();
					String newValue = (String) value;
					// The index is looked up in selectedFactory2's list; a null factory or missing
					// property ends in the catch below or in index -1.
					List list =  config.getConfigModel().getResourcePropertyList(selectedFactory2);
					int index = list.indexOf(rp);
					// Level 1 sends the resulting event to resourcePropertyViewer2.
					EditJ2CResourcePropertyCommand command=new EditJ2CResourcePropertyCommand(config,1,index,selectedFactory2,newValue);
					execute(command);
				} catch (Exception ex) {
					// Failures are traced only; the node property is not changed.
					Trace.trace(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_59, ex);
				}
			}
		};

		resourcePropertyViewer2.setCellModifier(cellModifier);

		// Enable edit on selection
		if (FileUtil.getCurrentPlatform() == 0) {
			resourcePropertyTable.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					try {
						int index = resourcePropertyTable.getSelectionIndex();
						// An exception from an empty selection is absorbed by the catch.
						resourcePropertyViewer2.editElement(resourcePropertyTable.getItem(index).getData(), 2);
					} catch (Exception e) {}
				}
				public void widgetDefaultSelected(SelectionEvent event) {}
			});
		}
	
	}

	/**
	 * Detaches the listener from config. With config null there is nothing to detach, and the call
	 * is skipped.
	 */
	public void disposePage() {
		if (config != null)
			config.removePropertyChangeListener(listener);
	}

	/**
	 * Gives a null Integer a fixed message text for display; otherwise returns its decimal
	 * toString.
	 */
	protected static String getString(Integer in) {
		if (in == null)
			return com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_60;
		else
			return in.toString();
	}

	/**
	 * Same rule for Long: null maps to J2CEditorPage_61, anything else to toString.
	 */
	protected static String getString(Long l) {
		if (l == null)
			return com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_61;
		else
			return l.toString();
	}

	/**
	 * Same rule for String: null maps to J2CEditorPage_62, anything else is returned unchanged.
	 */
	protected static String getString(String s) {
		if (s == null)
			return com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_62;
		else
			return s;
	}

	/**
	 * Reloads all six tables from the top down and reselects the first adapter, factory and
	 * property at each level. Every step is guarded, so a table that is not built yet, or one with
	 * no selected parent, is skipped. setSelection notifies the selection listeners, so
	 * selectedAdapter may already point at the newly selected adapter when the factory step runs.
	 */
	public void resetPageFields() {
		Object element;
		if (resourceAdapterViewer!=null&&config!=null) {
			// Resetting the input to config before the refresh makes the viewer read the adapters
			// from the current config object again.
			resourceAdapterViewer.setInput(config);
			resourceAdapterViewer.refresh();
		    // Selects index 0 at level 2 even if another adapter was selected before the reset.
		    element = config.getConfigModel().getJ2CResourceAdapter(2, 0);
		    if (element!=null){
		    	resourceAdapterViewer.setSelection(new StructuredSelection(element));
		    }
		}
		if (resourceAdapterViewer2!=null&&config!=null) {
			resourceAdapterViewer2.setInput(config);
			resourceAdapterViewer2.refresh();
		    element = config.getConfigModel().getJ2CResourceAdapter(1, 0);
		    if (element!=null){
		    	resourceAdapterViewer2.setSelection(new StructuredSelection(element));
		    }
		}
		// The factory step needs a selected adapter as its input; with none, the factory table is
		// left as it is.
		if (connectionFactoryViewer!=null&&selectedAdapter!=null){
			connectionFactoryViewer.setInput(selectedAdapter);
			connectionFactoryViewer.refresh();
	         element = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter,0);
		     if (element!=null){
		    	connectionFactoryViewer.setSelection(new StructuredSelection(element));
		     } 

		}  
		if (connectionFactoryViewer2!=null&&selectedAdapter2!=null){
			connectionFactoryViewer2.setInput(selectedAdapter2);
			connectionFactoryViewer2.refresh();
	         element = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter2,0);
		     if (element!=null){
		    	connectionFactoryViewer2.setSelection(new StructuredSelection(element));
		     } 

		}  
		// The same rule one level down: the property table reloads only for a selected factory and
		// then selects its first property.
		if (resourcePropertyViewer!=null&&selectedFactory!=null){
			resourcePropertyViewer.setInput(selectedFactory);
			resourcePropertyViewer.refresh();
	         element = config.getConfigModel().getResourceProperty(selectedFactory,0);
		     if (element!=null){
		    	resourcePropertyViewer.setSelection(new StructuredSelection(element));
		     } 
		}
		if (resourcePropertyViewer2!=null&&selectedFactory2!=null){
			resourcePropertyViewer2.setInput(selectedFactory2);
			resourcePropertyViewer2.refresh();
	         element = config.getConfigModel().getResourceProperty(selectedFactory2,0);
		     if (element!=null){
		    	resourcePropertyViewer2.setSelection(new StructuredSelection(element));
		     } 
		}  
		
	}
	
	/**
	 * Page title looked up through WebSpherePluginV51's resource strings.
	 */
	protected String getPageTitle() {
		return WebSpherePluginV51.getResourceStr(com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.Messages.J2CEditorPage_63);
	}
	/**
	 * Always returns true, marking the page as scoped.
	 */
	protected boolean isScoped() {
		return true;
	}
}
