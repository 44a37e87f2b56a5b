/*
 * Builds a WebSphere v5.1 configuration editor page for the built-in JMS provider. It has cell,
 * node and server sections, and each shows tables of queue connection factories, topic connection
 * factories, queues and topics for its scope. The cell, node and server sections pass levels 0, 1
 * and 2. That level picks the table contents, goes into every add, edit and remove command, and
 * filters the config property events that trigger a table refresh. The server section also edits
 * the internal JMS server through a JMSServerInfo working copy, and each change sends an
 * EditJMSServerCommand through execute. A shared updating flag keeps widget updates driven by
 * model events from sending commands back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor.jms;

import com.ibm.ejs.models.base.resources.J2EEResourceFactory;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueue;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueueConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopic;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopicConnectionFactory;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddJMSConnectionFactoryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddJMSDestinationCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditJMSConnectionFactoryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditJMSDestinationCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditJMSServerCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveJMSConnectionFactoryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveJMSDestinationCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetJMSProviderCommand;
import com.ibm.etools.portal.server.tools.v51.internal.editor.ConfigurationBaseEditorPage;
import com.ibm.etools.websphere.tools.v51.internal.WASRemoteServer;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.BaseContentProvider;
import com.ibm.etools.websphere.tools.v51.internal.editor.jms.JMSResourceFactoryContentProvider;
import com.ibm.etools.websphere.tools.v51.internal.editor.jms.JMSServerInfo;
import com.ibm.etools.websphere.tools.v51.internal.editor.jms.ResourceFactoryLabelProvider;
import com.ibm.websphere.models.config.messagingserver.JMSServer;
import com.ibm.websphere.models.config.process.ExecutionState;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class WebsphereJMSProviderEditorPage extends ConfigurationBaseEditorPage {

	/**
	 * Collects the config listener that each table builder registers. disposePage walks this list
	 * to detach them, so every builder must add its listener here as well as to config.
	 */
	protected List listeners = new ArrayList();

	/**
	 * Reentrancy guard shared by all widget handlers and the model listener. A handler returns at
	 * once when the flag is set and holds it around its own work. This stops a widget change made
	 * while applying a model event from issuing a second command, and stops a command's echo event
	 * from rewriting the widget being edited.
	 */
	protected boolean updating = false;

	private Text jmsServerName;

	private Text jmsServerDescription;

	/**
	 * Set in createJMSServerUI. The field stays null when the configuration has no internal JMS
	 * server, because that method then returns early.
	 */
	protected Text jmsServerNumOfThreads;

	private Table jmsServerQueueNamesTable;

	/**
	 * Its input is the queue-name list of the JMSServerInfo working copy. The add and remove
	 * buttons change that list directly and then refresh the viewer.
	 */
	protected TableViewer queueNameViewer;

	protected Text jmsServerHost;

	protected Text jmsServerPort;

	/**
	 * The single page-level listener built in addChangeListener. It is attached to config, and
	 * also to server when a server is present.
	 */
	private PropertyChangeListener listener;

	/**
	 * The three radio buttons are created only when server is non-null. Otherwise they stay null,
	 * and setJmsProviderButtonToGUI checks for that.
	 */
	protected Button mqDisableButton;

	protected Button mqEnabledButton;

	protected Button mqSimulatorButton;

	/**
	 * The listener syncs the internal JMS server widgets and the provider radios from model
	 * events. It never issues commands, and the updating flag keeps the widget listeners from
	 * reacting to these programmatic changes.
	 */
	protected void addChangeListener() {
		super.addChangeListener();
		listener = new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent event) {
				// For this event the old value carries the scope level as an Integer, and the new
				// value carries the updated JMSServerInfo.
				if ("editJMSServer"
						.equals(event.getPropertyName())) {
					if (updating)
						return;
					updating = true;
					final int level = ((Integer) event.getOldValue())
							.intValue();
					final JMSServerInfo curJmsServerInfo = (JMSServerInfo) event
							.getNewValue();
					// level 2 is the server scope
					if ((level == 2)
							&& (curJmsServerInfo != null)) {
						// Appending the message constant turns the int thread count into text. The
						// text fields keep the same format they had when created.
						jmsServerNumOfThreads
								.setText(curJmsServerInfo.getNumThreads()
										+ Messages.WebsphereJMSProviderEditorPage_0);
						final List curQueueNameLst = curJmsServerInfo
								.getQueueNames();
						// Replacing the input shows the queue-name list from the event's info
						// object instead of the page's working copy.
						if ((queueNameViewer != null)
								&& (curQueueNameLst != null)) {
							queueNameViewer.setInput(curQueueNameLst);
							queueNameViewer.refresh();
						}
						// getString(String) maps a null host to a message constant, so setText
						// never receives null.
						jmsServerHost
								.setText(getString(curJmsServerInfo.getHost()));
						jmsServerPort.setText(curJmsServerInfo.getPort()
								+ Messages.WebsphereJMSProviderEditorPage_1);
						final ExecutionState curExecutionState = curJmsServerInfo
								.getInitialState();
						if (curExecutionState != null) {
							// initial state is stopped
							if (curExecutionState.getValue() == 1) {
								mqDisableButton.setSelection(true);
								mqEnabledButton.setSelection(false);
								mqSimulatorButton.setSelection(false);
							} else {
								// For any other initial state, the radio choice follows the JMS
								// provider that wpServer reports.
								setJmsProviderButtonToGUI(wpServer
										.getJmsProvider());
							}
						}
					}
					updating = false;
				} else if ("jmsProvider".equals(event
						.getPropertyName())) {
					if (updating)
						return;
					updating = true;
					// The new value of a jmsProvider event is the provider class name.
					// setJmsProviderButtonToGUI matches it against the two known provider names.
					final String newStrValue = (String) event.getNewValue();
					setJmsProviderButtonToGUI(newStrValue);
					updating = false;
				}
			}
		};
		// The server can be absent when only a configuration is being edited. In that case only
		// config events reach the listener.
		if (server != null) {
			server.addPropertyChangeListener(listener);
		}
		config.addPropertyChangeListener(listener);
	}

	/**
	 * Lays out the cell scope at level 0. A heading spans two columns, then come the two
	 * connection-factory tables, a second heading, and the queue and topic tables. Each table
	 * builder adds its own label, table and button column to cellComposite.
	 */
	protected void createCellArea(final Composite parentPage) {
		final Composite cellComposite = createCellComposite(
				parentPage,
				null,
				WebSpherePluginV51
						.getResourceStr(Messages.WebsphereJMSProviderEditorPage_2),
				false);
		toolkit.paintBordersFor(cellComposite);
		final Label heading = toolkit
				.createLabel(
						cellComposite,
						WebSpherePluginV51
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_3));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 2;
		// A fixed 15-pixel height hint and a span of two rows leave a gap between the heading and
		// the first table below it.
		data.heightHint = 15;
		data.verticalSpan = 2;
		heading.setLayoutData(data);
		createWASQueueConnectionFactoryUI(cellComposite,
				0);
		createWASTopicConnectionFactoryUI(cellComposite,
				0);
		final Label heading2 = toolkit
				.createLabel(
						cellComposite,
						WebSpherePluginV51
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_4));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 2;
		data.heightHint = 15;
		data.verticalSpan = 2;
		heading2.setLayoutData(data);
		createWASQueueUI(cellComposite, 0);
		createWASTopicUI(cellComposite, 0);
	}

	/**
	 * Same layout as the cell area but at level 1. The tables list the node-scope resources, and
	 * their commands and refresh filters use 1.
	 */
	protected void createNodeArea(final Composite parentPage) {
		final Composite nodeComposite = createNodeComposite(
				parentPage,
				null,
				WebSpherePluginV51
						.getResourceStr(Messages.WebsphereJMSProviderEditorPage_5),
				false);
		toolkit.paintBordersFor(nodeComposite);
		final Label heading = toolkit
				.createLabel(
						nodeComposite,
						WebSpherePluginV51
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_6));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 2;
		data.heightHint = 15;
		data.verticalSpan = 2;
		heading.setLayoutData(data);
		createWASQueueConnectionFactoryUI(nodeComposite,
				1);
		createWASTopicConnectionFactoryUI(nodeComposite,
				1);
		final Label heading2 = toolkit
				.createLabel(
						nodeComposite,
						WebSpherePluginV51
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_7));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 2;
		data.heightHint = 15;
		data.verticalSpan = 2;
		heading2.setLayoutData(data);
		createWASQueueUI(nodeComposite, 1);
		createWASTopicUI(nodeComposite, 1);
	}

	/**
	 * Server scope at level 2. The internal JMS server panel comes first, then a details composite
	 * with the four resource tables. Both composites use three columns so the table builders'
	 * spans of 2 or 3 line up.
	 */
	protected void createServerArea(final Composite parentPage) {
		final Composite serverComposite = createServerComposite(
				parentPage,
				null,
				WebSpherePluginV51
						.getResourceStr(Messages.WebsphereJMSProviderEditorPage_8));
		toolkit.paintBordersFor(serverComposite);
		final Composite jmsServerComposite = toolkit
				.createComposite(serverComposite);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 15;
		layout.marginWidth = 2;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		jmsServerComposite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		jmsServerComposite.setLayoutData(data);
		toolkit.paintBordersFor(jmsServerComposite);
		toolkit
				.createLabel(
						jmsServerComposite,
						WebSpherePluginV51
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_9));
		// Adds the internal JMS server panel. It stays empty if the configuration model has no
		// such server.
		createJMSServerUI(jmsServerComposite);
		final Composite detailsComposite = toolkit
				.createComposite(serverComposite);
		layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 15;
		layout.marginWidth = 2;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		detailsComposite.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		detailsComposite.setLayoutData(data);
		toolkit.paintBordersFor(detailsComposite);
		final Label heading2 = toolkit
				.createLabel(
						detailsComposite,
						WebSpherePluginV51
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_10));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		data.heightHint = 15;
		data.verticalSpan = 2;
		heading2.setLayoutData(data);
		createWASQueueConnectionFactoryUI(detailsComposite,
				2);
		createWASTopicConnectionFactoryUI(detailsComposite,
				2);
		final Label heading3 = toolkit
				.createLabel(
						detailsComposite,
						WebSpherePluginV51
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_11));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		data.heightHint = 15;
		data.verticalSpan = 2;
		heading3.setLayoutData(data);
		createWASQueueUI(detailsComposite, 2);
		createWASTopicUI(detailsComposite, 2);
	}

	/**
	 * Fields are filled from the JMSServer model, or from the JMSServerInfo copy made of it. Each
	 * editable widget writes into info and then issues an EditJMSServerCommand that carries both
	 * the model object and info. The command therefore always sees the full current state of the
	 * copy, not only the changed field.
	 */
	private void createJMSServerUI(final Composite composite) {
		final IWorkbenchHelpSystem whs = PlatformUI.getWorkbench()
				.getHelpSystem();
		final JMSServer jmsServer = config.getConfigModel()
				.getWASInternalJMSServer();
		// With no internal JMS server, the method exits here. The fields that depend on it, such
		// as the thread field, queue viewer, host, port and provider radios, stay null.
		if (jmsServer == null)
			return;
		// info is the working copy shared by every handler below. All edits build up in it, so
		// each later command also carries earlier edits.
		final JMSServerInfo info = new JMSServerInfo(jmsServer);
		final Composite jmsServerComposite = toolkit
				.createComposite(composite);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 2;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 10;
		jmsServerComposite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		jmsServerComposite.setLayoutData(data);
		toolkit.paintBordersFor(jmsServerComposite);

		toolkit.createLabel(jmsServerComposite, WebSpherePluginV51.getResourceStr(Messages.WebsphereJMSProviderEditorPage_12)
				+ ':');
		jmsServerName = toolkit.createText(jmsServerComposite, jmsServer
				.getName());
		toolkit.createLabel(jmsServerComposite, Messages.WebsphereJMSProviderEditorPage_13);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		jmsServerName.setLayoutData(data);
		// Name and description are shown read-only and have no listeners, so they never change the
		// model.
		jmsServerName.setEnabled(false);

		toolkit
				.createLabel(
						jmsServerComposite,
						WebSpherePluginV51
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_14)
								+ ':');
		jmsServerDescription = toolkit.createText(jmsServerComposite, jmsServer
				.getDescription());

		toolkit.createLabel(jmsServerComposite, Messages.WebsphereJMSProviderEditorPage_15);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		jmsServerDescription.setLayoutData(data);
		jmsServerDescription.setEnabled(false);

		toolkit
				.createLabel(
						jmsServerComposite,
						WebSpherePluginV51
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_16)
								+ ':');
		jmsServerNumOfThreads = toolkit.createText(jmsServerComposite, info
				.getNumThreads()
				+ Messages.WebsphereJMSProviderEditorPage_17);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		jmsServerNumOfThreads.setLayoutData(data);
		jmsServerNumOfThreads.setEnabled(true);
		jmsServerNumOfThreads.setEditable(true);
		// Every keystroke tries to apply the text as a thread count. For example, "12" sets 12 and
		// issues a command, while "" or "12a" makes parseInt throw before setNumThreads runs. No
		// command is issued then, and info keeps its previous value.
		jmsServerNumOfThreads.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent event) {
				if (updating)
					return;
				updating = true;
				try {
                    info.setNumThreads(Integer
                            .parseInt(jmsServerNumOfThreads.getText()));
                    final IUndoableOperation command = new EditJMSServerCommand(
                            config, jmsServer, info);
                    execute(command);
                } catch (Exception e) {
                }
				// Clearing the flag after the try block means a parse failure cannot leave it set
				// and block every other handler.
				updating = false;
			}
		});
		whs.setHelp(jmsServerNumOfThreads,
				"com.ibm.etools.websphere.tools.v51.cejm0122"); //$NON-NLS-1$

		toolkit.createLabel(jmsServerComposite, Messages.WebsphereJMSProviderEditorPage_18);
		final Label heading5 = toolkit
				.createLabel(
						jmsServerComposite,
						WebSpherePluginV51
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_19)
								+ ':');
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		heading5.setLayoutData(data);
		// A single-selection table with one unlabeled column and the header hidden. It lists the
		// internal server's queue names as plain strings.
		jmsServerQueueNamesTable = toolkit.createTable(jmsServerComposite,
				SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 50;
		data.widthHint = 200;
		jmsServerQueueNamesTable.setLayoutData(data);
		jmsServerQueueNamesTable.setHeaderVisible(false);
		jmsServerQueueNamesTable.setLinesVisible(true);
		whs.setHelp(jmsServerQueueNamesTable,
				"com.ibm.etools.websphere.tools.v51.cejm0124"); //$NON-NLS-1$
		TableLayout tLayout = new TableLayout();
		new TableColumn(jmsServerQueueNamesTable, SWT.NONE);
		// The single column takes all the width, with weight 100 out of 100. It is not resizable.
		tLayout.addColumnData(new ColumnWeightData(100, false));
		jmsServerQueueNamesTable.setLayout(tLayout);
		queueNameViewer = new TableViewer(jmsServerQueueNamesTable);
		// A List input becomes its elements in list order, and any other input shows as an empty
		// table.
		queueNameViewer.setContentProvider(new BaseContentProvider() {
			public Object[] getElements(Object inputElement) {
				if ((inputElement != null) && (inputElement instanceof List)) {
					return ((List) inputElement).toArray();
				}
				return new Object[0];
			}
		});
		queueNameViewer.setInput(info.getQueueNames());
		// The override just delegates, so rows are ordered by ViewerSorter's default label
		// comparison rather than by list order.
		queueNameViewer.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object a, Object b) {
				return super.compare(viewer, a, b);
			}
		});
		final Composite buttonComp = toolkit
				.createComposite(jmsServerComposite);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);
		final Button addQueueButton = toolkit
				.createButton(
						buttonComp,
						WebSphereUIPlugin
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_20),
						SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addQueueButton.setLayoutData(data);
		// Opens the name dialog and, after OK, appends the entered name to info's list, refreshes
		// the table and issues the server edit command. Duplicates are not checked here, so adding
		// "Q1" twice gives two entries. Cancel leaves everything unchanged.
		addQueueButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The dialog receives this listener as its owner argument and the button's shell
				// as its parent.
				final QueueNameDialog dialog = new QueueNameDialog(this,
						addQueueButton.getShell());
				dialog.open();
				if (dialog.getReturnCode() == Dialog.OK) {
					if (dialog.getName() != null) {
						info.getQueueNames().add(dialog.getName());
						queueNameViewer.refresh(info.getQueueNames());
						execute(new EditJMSServerCommand(config, jmsServer, info));
					}
				}
			}
		});
		whs.setHelp(addQueueButton,
				"com.ibm.etools.websphere.tools.v51.cejm0126"); //$NON-NLS-1$
		final Button removeQueueButton = toolkit
				.createButton(
						buttonComp,
						WebSphereUIPlugin
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_24),
						SWT.PUSH);
		// Stays disabled until the selection listener below sees a non-empty selection.
		removeQueueButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removeQueueButton.setLayoutData(data);
		removeQueueButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) queueNameViewer
						.getSelection();
				Object obj = selection.getFirstElement();
				// List.remove(Object) drops only the first equal string. If "Q1" appears twice,
				// one entry remains after a single remove.
				if (obj instanceof String) {
					info.getQueueNames().remove(obj);
					queueNameViewer.refresh(info.getQueueNames());
					execute(new EditJMSServerCommand(config, jmsServer, info));
				}
			}
		});
		whs.setHelp(removeQueueButton,
				"com.ibm.etools.websphere.tools.v51.cejm0126"); //$NON-NLS-1$
		queueNameViewer
				.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						// Toggles the remove button with the selection. After a removal the
						// selection is cleared, and the button goes back to disabled.
						if (event.getSelection().isEmpty()) {
							removeQueueButton.setEnabled(false);
						} else {
							removeQueueButton.setEnabled(true);
						}
					}});
		toolkit
				.createLabel(
						jmsServerComposite,
						WebSpherePluginV51
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_25)
								+ ':');
		jmsServerHost = toolkit.createText(jmsServerComposite, info
				.getHost());

		toolkit.createLabel(jmsServerComposite, Messages.WebsphereJMSProviderEditorPage_26);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		jmsServerHost.setLayoutData(data);

		jmsServerHost.setEnabled(true);
		// Unlike the numeric fields, the host text is applied unchecked on every keystroke. An
		// empty field sets an empty host and still issues a command.
		jmsServerHost.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent event) {
				if (updating)
					return;
				updating = true;
				info.setHost(jmsServerHost.getText());
				execute(new EditJMSServerCommand(config, jmsServer, info));
				updating = false;
			}
		});
		whs.setHelp(jmsServerHost, "com.ibm.etools.websphere.tools.v51.cejm0128"); //$NON-NLS-1$

		toolkit
				.createLabel(
						jmsServerComposite,
						WebSpherePluginV51
								.getResourceStr(Messages.WebsphereJMSProviderEditorPage_27)
								+ ':');
		jmsServerPort = toolkit.createText(jmsServerComposite, info
				.getPort()
				+ Messages.WebsphereJMSProviderEditorPage_28);
		toolkit.createLabel(jmsServerComposite, Messages.WebsphereJMSProviderEditorPage_29);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		jmsServerPort.setLayoutData(data);

		jmsServerPort.setEnabled(true);
		// Same rule as the thread count: text that does not parse as an int is ignored, and no
		// command is issued until the field holds a valid number.
		jmsServerPort.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent event) {
				if (updating)
					return;
				updating = true;
				try {
                    info.setPort(Integer.parseInt(jmsServerPort.getText()));
                    execute(new EditJMSServerCommand(config, jmsServer, info));
                } catch (Exception e) {
                }
				updating = false;
			}
		});
		whs.setHelp(jmsServerPort, "com.ibm.etools.websphere.tools.v51.cejm0130"); //$NON-NLS-1$

		// A two-column label placed before the provider group, keeping the group's cells aligned
		// with the three-column grid.
		final Label curLabelJMS2 = toolkit.createLabel(jmsServerComposite,
				Messages.WebsphereJMSProviderEditorPage_30);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 2;
		curLabelJMS2.setLayoutData(data);
		
		// The provider group, and with it the three radio buttons, exists only when a server is
		// attached. Without one, the radio fields remain null.
		if (server != null) {
			final Group group = createGroup(
					jmsServerComposite,
					WebSpherePluginV51
							.getResourceStr(Messages.WebsphereJMSProviderEditorPage_31));
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			group.setLayoutData(data);
			layout = new GridLayout();
			group.setLayout(layout);
			createJMSProviderUI(group, jmsServer, info);
		}
	}

	/**
	 * Builds the queue connection factory table for one scope level. It shows a label, a
	 * three-column table, and Add, Edit and Remove buttons. The buttons open
	 * WASQueueConnectionFactoryDialog and send add, edit or remove commands for the built-in
	 * provider at that level. The table refreshes only when a factory event carries the same
	 * level.
	 */
	private void createWASQueueConnectionFactoryUI(final Composite composite,
			final int WASLevelKey) {

		// A final copy of the level that the anonymous listeners below capture.
		final int wasLevel = WASLevelKey;
		
		Label queueConnectionFactoryLabel = toolkit.createLabel(composite,
			WebSpherePluginV51.getResourceStr(Messages.WebsphereJMSProviderEditorPage_32));	
		GridData data = new GridData();
        data.horizontalSpan = 3;
        queueConnectionFactoryLabel.setLayoutData(data);
        
		final Table queueConnectionFactoryTable = toolkit.createTable(composite,
				SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		// The table spans two grid columns, and the button column takes the third. The width hint
		// of 420 matches the three 130-pixel column minimums plus some room.
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 45;
		data.widthHint = 420;
		data.horizontalSpan = 2;
		queueConnectionFactoryTable.setLayoutData(data);
		queueConnectionFactoryTable.setHeaderVisible(true);
		queueConnectionFactoryTable.setLinesVisible(true);
		final IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(queueConnectionFactoryTable,
				"com.ibm.etools.websphere.tools.v51.cejm0000"); //$NON-NLS-1$
		TableLayout tLayout = new TableLayout();

		TableColumn col = new TableColumn(queueConnectionFactoryTable, SWT.NONE);
		col.setText(WebSpherePluginV51
				.getResourceStr(Messages.WebsphereJMSProviderEditorPage_33));
		// Each column has weight 13 and a minimum of 130 pixels and is resizable, so all three
		// share the width equally.
		tLayout.addColumnData(new ColumnWeightData(13, 130, true));
		col = new TableColumn(queueConnectionFactoryTable, SWT.NONE);
		col.setText(WebSpherePluginV51
				.getResourceStr(Messages.WebsphereJMSProviderEditorPage_34));
		tLayout.addColumnData(new ColumnWeightData(13, 130, true));
		col = new TableColumn(queueConnectionFactoryTable, SWT.NONE);
		col.setText(WebSpherePluginV51
				.getResourceStr(Messages.WebsphereJMSProviderEditorPage_35));
		tLayout.addColumnData(new ColumnWeightData(13, 130, true));

		queueConnectionFactoryTable.setLayout(tLayout);
		final Composite buttonComp = toolkit.createComposite(composite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);

		final TableViewer queueConnectionFactoryViewer = new TableViewer(
				queueConnectionFactoryTable);

		// Both the provider and the content provider are keyed by the level. The buttons therefore
		// operate on the same provider whose resources the table shows.
		final JMSProvider provider = config.getConfigModel().getJMSProvider(
				WASLevelKey, "builtin_jmsprovider");

		// The second argument is the resource kind. The four tables pass 0 (queue factories), 1
		// (topic factories), 2 (queues) and 3 (topics).
		queueConnectionFactoryViewer.setContentProvider(new JMSResourceFactoryContentProvider(WASLevelKey, 0));
		queueConnectionFactoryViewer.setInput(provider);
		queueConnectionFactoryViewer
				.setLabelProvider(new ResourceFactoryLabelProvider());
		// Orders rows by factory name, and entries without a name go first. With names "B" and
		// "A", the names are compared and A sorts first. If a has a name and b does not, the
		// result is 1, so a follows b. If a has no name, the result is -1 whatever b is.
		queueConnectionFactoryViewer.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object a, Object b) {
				J2EEResourceFactory aa = (J2EEResourceFactory) a;
				J2EEResourceFactory bb = (J2EEResourceFactory) b;
				if (aa != null && aa.getName() != null) {
					if (bb != null && bb.getName() != null) {
						return super.compare(viewer, aa.getName(), bb.getName());
					} else {
						return 1;
					}
				}
				return -1;
			}
		});
		Button addqueueConnectionFactoryButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr(Messages.WebsphereJMSProviderEditorPage_36), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addqueueConnectionFactoryButton.setLayoutData(data);
		// Opening the dialog with a null factory starts a new entry. Only OK leads to an
		// AddJMSConnectionFactoryCommand with the dialog's factory, and Cancel issues nothing.
		addqueueConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

                WASQueueConnectionFactoryDialog dialog = new WASQueueConnectionFactoryDialog(
                        buttonComp.getShell(), null, config.getConfigModel());
				dialog.open();
				if (dialog.getReturnCode() == Dialog.OK) {
					execute(new AddJMSConnectionFactoryCommand(config, wasLevel,
							provider, dialog.getFactory()));
				}
			}
		});
		whs.setHelp(addqueueConnectionFactoryButton,
			"com.ibm.etools.websphere.tools.v51.cejm0002"); //$NON-NLS-1$
		
		
		final Button editqueueConnectionFactoryButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr(Messages.WebsphereJMSProviderEditorPage_37), SWT.PUSH);
		editqueueConnectionFactoryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editqueueConnectionFactoryButton.setLayoutData(data);
		editqueueConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The table is single-select, so the first element is the whole selection. The
				// instanceof check skips anything that is not a queue connection factory.
				IStructuredSelection selection = (IStructuredSelection) queueConnectionFactoryViewer.
					getSelection();
				Object obj = selection.getFirstElement();
				if (obj instanceof WASQueueConnectionFactory) {
					WASQueueConnectionFactory selectedResourceFactory = 
						(WASQueueConnectionFactory) obj;
                    // The dialog is given the selected factory to edit. The command then receives
                    // both the original and dialog.getFactory(), so it can replace one with the
                    // other under the provider.
                    WASQueueConnectionFactoryDialog dialog = new WASQueueConnectionFactoryDialog(
                            buttonComp.getShell(), selectedResourceFactory,
                            config.getConfigModel());
					dialog.open();
					if (dialog.getReturnCode() == Dialog.OK) {
						execute(new EditJMSConnectionFactoryCommand(config, wasLevel,
								provider, selectedResourceFactory, dialog.getFactory()));
					}
				}
			}
		});
		whs.setHelp(editqueueConnectionFactoryButton,
				"com.ibm.etools.websphere.tools.v51.cejm0002"); //$NON-NLS-1$
		
		final Button removequeueConnectionFactoryButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr(Messages.WebsphereJMSProviderEditorPage_38), SWT.PUSH);
		removequeueConnectionFactoryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removequeueConnectionFactoryButton.setLayoutData(data);
		removequeueConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) queueConnectionFactoryViewer.
					getSelection();
				Object obj = selection.getFirstElement();
				if (obj instanceof WASQueueConnectionFactory) {
					WASQueueConnectionFactory selectedResourceFactory = 
						(WASQueueConnectionFactory) obj;
					// Removal runs immediately without a confirmation dialog. The table updates
					// through the removeJMSConnectionFactory event handled below.
					execute(new RemoveJMSConnectionFactoryCommand(config, wasLevel,
							provider, selectedResourceFactory));
				}
			}
		});
		whs.setHelp(removequeueConnectionFactoryButton,
			"com.ibm.etools.websphere.tools.v51.cejm0002"); //$NON-NLS-1$
		// Edit and Remove are enabled together whenever any row is selected and disabled together
		// when the selection is empty.
		queueConnectionFactoryViewer.
			addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					if (event.getSelection().isEmpty()) {
						removequeueConnectionFactoryButton.setEnabled(false);
						editqueueConnectionFactoryButton.setEnabled(false);
					} else {
						IStructuredSelection selection = (IStructuredSelection) event.
						getSelection();
						Object obj = selection.getFirstElement();
						if (obj instanceof J2EEResourceFactory) {
						}
						removequeueConnectionFactoryButton.setEnabled(true);
						editqueueConnectionFactoryButton.setEnabled(true);
					}}});
		// Refreshes this table when config reports a factory add or remove whose old value, the
		// level as an Integer, equals this table's level. The event names do not say queue or
		// topic, so both factory tables at that level refresh on either event.
		PropertyChangeListener listener2 = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if("addJMSConnectionFactory".equals(event.
					getPropertyName())) {
					if(((Integer)event.getOldValue()).intValue() == wasLevel) queueConnectionFactoryViewer.refresh();
				}
				if("removeJMSConnectionFactory".equals(event.
					getPropertyName())) {
					if(((Integer)event.getOldValue()).intValue() == wasLevel) queueConnectionFactoryViewer.refresh();
				}
			}};
		config.addPropertyChangeListener(listener2);
		// Recorded so that disposePage can detach this listener from config.
		listeners.add(listener2);
	}
	
	/**
	 * Mirrors the queue factory builder for topic connection factories. It uses content kind 1,
	 * WASTopicConnectionFactoryDialog and WASTopicConnectionFactory selections, and the same
	 * level-filtered add and remove refresh.
	 */
	private void createWASTopicConnectionFactoryUI(final Composite composite,
			final int WASLevelKey) {

		final int wasLevel = WASLevelKey;
		
		Label topicConnectionFactoryLabel = toolkit.createLabel(composite,
		WebSpherePluginV51.getResourceStr(Messages.WebsphereJMSProviderEditorPage_39));	
		GridData data = new GridData();
		data.horizontalSpan = 3;
		topicConnectionFactoryLabel.setLayoutData(data);
		
		final Table topicConnectionFactoryTable = toolkit.createTable(composite,
				SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 45;
		data.widthHint = 420;
		data.horizontalSpan = 2;
		topicConnectionFactoryTable.setLayoutData(data);
		topicConnectionFactoryTable.setHeaderVisible(true);
		topicConnectionFactoryTable.setLinesVisible(true);
		final IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(topicConnectionFactoryTable,
				"com.ibm.etools.websphere.tools.v51.cejm0034"); //$NON-NLS-1$
		TableLayout tLayout = new TableLayout();

		TableColumn col = new TableColumn(topicConnectionFactoryTable, SWT.NONE);
		col.setText(WebSpherePluginV51
			.getResourceStr(Messages.WebsphereJMSProviderEditorPage_40));
		tLayout.addColumnData(new ColumnWeightData(13, 130, true));
		col = new TableColumn(topicConnectionFactoryTable, SWT.NONE);
		col.setText(WebSpherePluginV51
			.getResourceStr(Messages.WebsphereJMSProviderEditorPage_41));
		tLayout.addColumnData(new ColumnWeightData(13, 130, true));
		col = new TableColumn(topicConnectionFactoryTable, SWT.NONE);
		col.setText(WebSpherePluginV51
			.getResourceStr(Messages.WebsphereJMSProviderEditorPage_42));
		tLayout.addColumnData(new ColumnWeightData(13, 130, true));

		topicConnectionFactoryTable.setLayout(tLayout);
		final Composite buttonComp = toolkit.createComposite(composite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);

		final TableViewer topicConnectionFactoryViewer = new TableViewer(
				topicConnectionFactoryTable);

		final JMSProvider provider = config.getConfigModel().getJMSProvider(
				WASLevelKey, "builtin_jmsprovider");

		topicConnectionFactoryViewer.setContentProvider(
			new JMSResourceFactoryContentProvider(WASLevelKey, 1));
		topicConnectionFactoryViewer.setInput(provider);
		topicConnectionFactoryViewer
				.setLabelProvider(new ResourceFactoryLabelProvider());
		Button addtopicConnectionFactoryButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr(Messages.WebsphereJMSProviderEditorPage_43), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addtopicConnectionFactoryButton.setLayoutData(data);
		addtopicConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

                WASTopicConnectionFactoryDialog dialog = new WASTopicConnectionFactoryDialog(
                        buttonComp.getShell(), null, config.getConfigModel());
				dialog.open();
				if (dialog.getReturnCode() == Dialog.OK) {
					execute(new AddJMSConnectionFactoryCommand(config, wasLevel,
							provider, dialog.getFactory()));
				}
			}
		});
		whs.setHelp(addtopicConnectionFactoryButton,
			"com.ibm.etools.websphere.tools.v51.cejm0036"); //$NON-NLS-1$
		
		
		final Button edittopicConnectionFactoryButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr(Messages.WebsphereJMSProviderEditorPage_44), SWT.PUSH);
		edittopicConnectionFactoryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		edittopicConnectionFactoryButton.setLayoutData(data);
		edittopicConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) topicConnectionFactoryViewer.
						getSelection();
				Object obj = selection.getFirstElement();
				if (obj instanceof WASTopicConnectionFactory) {
					WASTopicConnectionFactory selectedResourceFactory = 
						(WASTopicConnectionFactory) obj;
                    WASTopicConnectionFactoryDialog dialog = new WASTopicConnectionFactoryDialog(
                            buttonComp.getShell(), selectedResourceFactory,
                            config.getConfigModel());
					dialog.open();
					if (dialog.getReturnCode() == Dialog.OK) {
						execute(new EditJMSConnectionFactoryCommand(config, wasLevel,
								provider, selectedResourceFactory, dialog.getFactory()));
					}
				}
			}
		});
		whs.setHelp(edittopicConnectionFactoryButton,
				"com.ibm.etools.websphere.tools.v51.cejm0036"); //$NON-NLS-1$
		
		
		final Button removetopicConnectionFactoryButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr(Messages.WebsphereJMSProviderEditorPage_45), SWT.PUSH);
		removetopicConnectionFactoryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removetopicConnectionFactoryButton.setLayoutData(data);
		removetopicConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) topicConnectionFactoryViewer.
						getSelection();
				Object obj = selection.getFirstElement();
				if (obj instanceof WASTopicConnectionFactory) {
					WASTopicConnectionFactory selectedResourceFactory = 
						(WASTopicConnectionFactory) obj;
					// Shares RemoveJMSConnectionFactoryCommand with the queue factory table. Only
					// the selected object's type tells the two apart.
					execute(new RemoveJMSConnectionFactoryCommand(config, wasLevel,
							provider, selectedResourceFactory));
				}
			}
		});
		whs.setHelp(removetopicConnectionFactoryButton,
			"com.ibm.etools.websphere.tools.v51.cejm0036"); //$NON-NLS-1$
		// Same name ordering as the other tables: named entries are compared by name, and an entry
		// without a name sorts before the others.
		topicConnectionFactoryViewer.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object a, Object b) {
				J2EEResourceFactory aa = (J2EEResourceFactory) a;
				J2EEResourceFactory bb = (J2EEResourceFactory) b;
				if (aa != null && aa.getName() != null) {
					if (bb != null && bb.getName() != null) {
						return super.compare(viewer, aa.getName(), bb.getName());
					} else {
						return 1;
					}
				}
				return -1;
			}
		});
		topicConnectionFactoryViewer.
			addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					if (event.getSelection().isEmpty()) {
						removetopicConnectionFactoryButton.setEnabled(false);
						edittopicConnectionFactoryButton.setEnabled(false);
					} else {
						IStructuredSelection selection = (IStructuredSelection) event.
						getSelection();
						Object obj = selection.getFirstElement();
						if (obj instanceof J2EEResourceFactory) {
						}
						removetopicConnectionFactoryButton.setEnabled(true);
						edittopicConnectionFactoryButton.setEnabled(true);
					}}});
		// Listens to the same two factory event names as the queue factory table, filtered by this
		// table's level.
		PropertyChangeListener listener2 = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if("addJMSConnectionFactory".equals(event.
					getPropertyName())) {
					if(((Integer)event.getOldValue()).intValue() == wasLevel) topicConnectionFactoryViewer.refresh();
				}
				if("removeJMSConnectionFactory".equals(event.
					getPropertyName())) {
					if(((Integer)event.getOldValue()).intValue() == wasLevel) topicConnectionFactoryViewer.refresh();
				}
			}};
		config.addPropertyChangeListener(listener2);
		listeners.add(listener2);		
	}
	
	/**
	 * Builds the queue table for one level, with content kind 2. The Add and Edit buttons pass the
	 * configuration's node names to WASQueueDialog, and the add, edit and remove actions send
	 * destination commands.
	 */
	private void createWASQueueUI(final Composite composite,
			final int WASLevelKey) {

		final int wasLevel = WASLevelKey;
		
		Label queueLabel = toolkit.createLabel(composite,
			WebSpherePluginV51.getResourceStr(Messages.WebsphereJMSProviderEditorPage_46));	
		GridData data = new GridData();
		data.horizontalSpan = 3;
		queueLabel.setLayoutData(data);
		
		final Table queueTable = toolkit.createTable(composite,
				SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 45;
		data.widthHint = 420;
		data.horizontalSpan = 2;
		queueTable.setLayoutData(data);
		queueTable.setHeaderVisible(true);
		queueTable.setLinesVisible(true);
		final IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(queueTable, "com.ibm.etools.websphere.tools.v51.cejm0074"); //$NON-NLS-1$
		TableLayout tLayout = new TableLayout();

		TableColumn col = new TableColumn(queueTable, SWT.NONE);
		col.setText(WebSpherePluginV51
				.getResourceStr(Messages.WebsphereJMSProviderEditorPage_47));
		tLayout.addColumnData(new ColumnWeightData(13, 130, true));
		col = new TableColumn(queueTable, SWT.NONE);
		col.setText(WebSpherePluginV51
				.getResourceStr(Messages.WebsphereJMSProviderEditorPage_48));
		tLayout.addColumnData(new ColumnWeightData(13, 130, true));
		col = new TableColumn(queueTable, SWT.NONE);
		col.setText(WebSpherePluginV51
				.getResourceStr(Messages.WebsphereJMSProviderEditorPage_49));
		tLayout.addColumnData(new ColumnWeightData(13, 130, true));

		queueTable.setLayout(tLayout);
		final Composite buttonComp = toolkit.createComposite(composite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);

		final TableViewer queueViewer = new TableViewer(
				queueTable);

		queueViewer.setContentProvider(new JMSResourceFactoryContentProvider(WASLevelKey, 2));
		final JMSProvider provider = config.getConfigModel().getJMSProvider(
				WASLevelKey, "builtin_jmsprovider");

		queueViewer.setInput(provider);
		queueViewer
				.setLabelProvider(new ResourceFactoryLabelProvider());
		queueViewer.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object a, Object b) {
				J2EEResourceFactory aa = (J2EEResourceFactory) a;
				J2EEResourceFactory bb = (J2EEResourceFactory) b;
				if (aa != null && aa.getName() != null) {
					if (bb != null && bb.getName() != null) {
						return super.compare(viewer, aa.getName(), bb.getName());
					} else {
						return 1;
					}
				}
				return -1;
			}
		});
		Button addqueueButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr(Messages.WebsphereJMSProviderEditorPage_50), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addqueueButton.setLayoutData(data);
		addqueueButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			    // Node names are read fresh each time the dialog opens, so nodes added since the
			    // page was built are included. toArray fills an array sized exactly to the list.
			    List list = config.getConfigModel().getAllNodeNames();
			    String[] nodeNames = new String[list.size()];
			    list.toArray(nodeNames);
				WASQueueDialog dialog = new WASQueueDialog(buttonComp
						.getShell(), null, nodeNames);
				dialog.open();
				if (dialog.getReturnCode() == Dialog.OK) {
					execute(new AddJMSDestinationCommand(config, wasLevel,
							provider, dialog.getDestination()));
				}
			}
		});
		whs.setHelp(addqueueButton,
			"com.ibm.etools.websphere.tools.v51.cejm0076"); //$NON-NLS-1$

		final Button editqueueButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr(Messages.WebsphereJMSProviderEditorPage_51), SWT.PUSH);
		editqueueButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editqueueButton.setLayoutData(data);
		editqueueButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) queueViewer
						.getSelection();
				Object obj = selection.getFirstElement();
				if (obj instanceof WASQueue) {
					WASQueue selectedResourceFactory = 
						(WASQueue) obj;
				      // The edit dialog gets the selected queue plus the current node names.
				      // EditJMSDestinationCommand receives the original queue and the dialog's
				      // destination.
				      List list = config.getConfigModel().getAllNodeNames();
	                    String[] nodeNames = new String[list.size()];
	                    list.toArray(nodeNames);
					WASQueueDialog dialog = new WASQueueDialog(buttonComp
							.getShell(), selectedResourceFactory, nodeNames);
					dialog.open();
					if (dialog.getReturnCode() == Dialog.OK) {
						execute(new EditJMSDestinationCommand(config, wasLevel,
								provider, selectedResourceFactory, dialog.getDestination()));
					}
				}
			}
		});
		whs.setHelp(editqueueButton,
				"com.ibm.etools.websphere.tools.v51.cejm0076"); //$NON-NLS-1$
		
		final Button removequeueButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr(Messages.WebsphereJMSProviderEditorPage_52), SWT.PUSH);
		removequeueButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removequeueButton.setLayoutData(data);
		removequeueButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) queueViewer
						.getSelection();
				Object obj = selection.getFirstElement();
				if (obj instanceof WASQueue) {
					WASQueue selectedResourceFactory = 
						(WASQueue) obj;
					execute(new RemoveJMSDestinationCommand(config, wasLevel,
								provider, selectedResourceFactory));
				}
			}
		});
		whs.setHelp(removequeueButton,
			"com.ibm.etools.websphere.tools.v51.cejm0076"); //$NON-NLS-1$
		queueViewer.
			addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					if (event.getSelection().isEmpty()) {
						removequeueButton.setEnabled(false);
						editqueueButton.setEnabled(false);
					} else {
						IStructuredSelection selection = (IStructuredSelection) event.
						getSelection();
						Object obj = selection.getFirstElement();
						if (obj instanceof J2EEResourceFactory) {
						}
						removequeueButton.setEnabled(true);
						editqueueButton.setEnabled(true);
					}}});

		// Refreshes on destination add and remove events at this level. The topic table listens to
		// the same event names, so both destination tables at a level refresh together.
		PropertyChangeListener listener2 = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if("addJMSDestination".equals(event.
					getPropertyName())) {
					if(((Integer)event.getOldValue()).intValue() == wasLevel) queueViewer.refresh();
				}
				if("removeJMSDestination".equals(event.
					getPropertyName())) {
					if(((Integer)event.getOldValue()).intValue() == wasLevel) queueViewer.refresh();
				}
			}};
		config.addPropertyChangeListener(listener2);
		listeners.add(listener2);	
	}

	/**
	 * Builds the topic table for one level with content kind 3. It works like the queue table,
	 * except WASTopicDialog is given no node names.
	 */
	private void createWASTopicUI(final Composite composite,
			final int WASLevelKey) {

		final int wasLevel = WASLevelKey;
		
		Label topicLabel = toolkit.createLabel(composite,
		WebSpherePluginV51.getResourceStr(Messages.WebsphereJMSProviderEditorPage_53));	
		GridData data = new GridData();
		data.horizontalSpan = 3;
		topicLabel.setLayoutData(data);
		
		final Table topicTable = toolkit.createTable(composite,
				SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 45;
		data.widthHint = 420;
		data.horizontalSpan = 2;
		topicTable.setLayoutData(data);
		topicTable.setHeaderVisible(true);
		topicTable.setLinesVisible(true);
		final IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(topicTable,
				"com.ibm.etools.websphere.tools.v51.cejm0098"); //$NON-NLS-1$
		TableLayout tLayout = new TableLayout();

		TableColumn col = new TableColumn(topicTable, SWT.NONE);
		col.setText(WebSpherePluginV51
				.getResourceStr(Messages.WebsphereJMSProviderEditorPage_54));
		tLayout.addColumnData(new ColumnWeightData(13, 130, true));
		col = new TableColumn(topicTable, SWT.NONE);
		col.setText(WebSpherePluginV51
				.getResourceStr(Messages.WebsphereJMSProviderEditorPage_55));
		tLayout.addColumnData(new ColumnWeightData(13, 130, true));
		col = new TableColumn(topicTable, SWT.NONE);
		col.setText(WebSpherePluginV51
				.getResourceStr(Messages.WebsphereJMSProviderEditorPage_56));
		tLayout.addColumnData(new ColumnWeightData(13, 130, true));

		topicTable.setLayout(tLayout);
		final Composite buttonComp = toolkit.createComposite(composite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);

		final TableViewer topicViewer = new TableViewer(
				topicTable);

		topicViewer.setContentProvider(new JMSResourceFactoryContentProvider(WASLevelKey, 3));
		final JMSProvider provider = config.getConfigModel().getJMSProvider(
				WASLevelKey, "builtin_jmsprovider");

		topicViewer.setInput(provider);
		topicViewer
				.setLabelProvider(new ResourceFactoryLabelProvider());
		topicViewer.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object a, Object b) {
				J2EEResourceFactory aa = (J2EEResourceFactory) a;
				J2EEResourceFactory bb = (J2EEResourceFactory) b;
				if (aa != null && aa.getName() != null) {
					if (bb != null && bb.getName() != null) {
						return super.compare(viewer, aa.getName(), bb.getName());
					} else {
						return 1;
					}
				}
				return -1;
			}
		});
		Button addtopicButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr(Messages.WebsphereJMSProviderEditorPage_57), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addtopicButton.setLayoutData(data);
		addtopicButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// A null destination makes the dialog start a new topic. On OK,
				// AddJMSDestinationCommand adds it to this level's provider.
				WASTopicDialog dialog = new WASTopicDialog(buttonComp
						.getShell(), null);
				dialog.open();
				if (dialog.getReturnCode() == Dialog.OK) {
					execute(new AddJMSDestinationCommand(config, wasLevel,
							provider, dialog.getDestination()));
				}
			}
		});
		whs.setHelp(addtopicButton,
				"com.ibm.etools.websphere.tools.v51.cejm0100"); //$NON-NLS-1$
		
		final Button edittopicButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr(Messages.WebsphereJMSProviderEditorPage_58), SWT.PUSH);
		edittopicButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		edittopicButton.setLayoutData(data);
		edittopicButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) topicViewer
						.getSelection();
				Object obj = selection.getFirstElement();
				if (obj instanceof WASTopic) {
					WASTopic selectedResourceFactory = 
						(WASTopic) obj;
					WASTopicDialog dialog = new WASTopicDialog(buttonComp
							.getShell(), selectedResourceFactory);
					dialog.open();
					if (dialog.getReturnCode() == Dialog.OK) {
						execute(new EditJMSDestinationCommand(config, wasLevel,
								provider, selectedResourceFactory, dialog.getDestination()));
					}
				}
			}
		});
		whs.setHelp(edittopicButton,
				"com.ibm.etools.websphere.tools.v51.cejm0100"); //$NON-NLS-1$
		
		
		final Button removetopicButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr(Messages.WebsphereJMSProviderEditorPage_59), SWT.PUSH);
		removetopicButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removetopicButton.setLayoutData(data);
		removetopicButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) topicViewer
						.getSelection();
				Object obj = selection.getFirstElement();
				if (obj instanceof WASTopic) {
					WASTopic selectedResourceFactory = 
						(WASTopic) obj;
					execute(new RemoveJMSDestinationCommand(config, wasLevel,
							provider, selectedResourceFactory));
				}
			}
		});
		whs.setHelp(removetopicButton,
				"com.ibm.etools.websphere.tools.v51.cejm0100"); //$NON-NLS-1$
		
		topicViewer.
			addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					if (event.getSelection().isEmpty()) {
						removetopicButton.setEnabled(false);
						edittopicButton.setEnabled(false);
					} else {
						IStructuredSelection selection = (IStructuredSelection) event.
						getSelection();
						Object obj = selection.getFirstElement();
						if (obj instanceof J2EEResourceFactory) {
						}
						removetopicButton.setEnabled(true);
						edittopicButton.setEnabled(true);
					}}});

		// Because the two event names are distinct, the else-if gives the same result as the two
		// separate ifs in the queue builder.
		PropertyChangeListener listener2 = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if("addJMSDestination".equals(event.
					getPropertyName())) {
					if(((Integer)event.getOldValue()).intValue() == wasLevel) topicViewer.refresh();
				}
				else if("removeJMSDestination".equals(event.
					getPropertyName())) {
					if(((Integer)event.getOldValue()).intValue() == wasLevel) topicViewer.refresh();
				}
			}};
		config.addPropertyChangeListener(listener2);
		listeners.add(listener2);		
	
	}
	
	/**
	 * Creates three radio buttons in the same group, so SWT keeps at most one selected. The
	 * disable radio drives the JMS server's initial state. The simulator and enabled radios each
	 * send a SetJMSProviderCommand with a provider class name. A final check syncs the radios from
	 * wpServer's current provider.
	 */
	private void createJMSProviderUI(final Composite composite,
			final JMSServer jmsServer, final JMSServerInfo info) {

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		mqDisableButton = toolkit.createButton(composite,
				WebSpherePluginV51
						.getResourceStr(Messages.WebsphereJMSProviderEditorPage_60),
				SWT.RADIO);
		mqDisableButton.setLayoutData(data);
		// A missing initial state counts as disabled, so the disable radio starts selected.
		if (info.getInitialState() != null) {
			// selected when the initial state is stopped
			mqDisableButton.setSelection(info.getInitialState().getValue() == 1);
		} else {
			mqDisableButton.setSelection(true);
		}
		// SWT notifies a radio on both selection and deselection. Choosing another radio therefore
		// also runs this handler with getSelection() false, which sets START_LITERAL. Picking a
		// provider both starts the server and switches the provider.
		mqDisableButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent event) {
				if (updating) {
					return;
				}
				updating = true;
				if (mqDisableButton.getSelection()) {
					info.setInitialState(ExecutionState.STOP_LITERAL);
					execute(new EditJMSServerCommand(config, jmsServer, info));
				} else {
					info.setInitialState(ExecutionState.START_LITERAL);
					execute(new EditJMSServerCommand(config, jmsServer, info));
				}
				updating = false;
			}
		});
		final IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(mqDisableButton,
				"com.ibm.etools.websphere.tools.v51.cejm0137"); //$NON-NLS-1$

		mqSimulatorButton = toolkit.createButton(composite,
				WebSpherePluginV51
						.getResourceStr(Messages.WebsphereJMSProviderEditorPage_61),
				SWT.RADIO);
		data = new GridData(GridData.FILL_HORIZONTAL);
		mqSimulatorButton.setLayoutData(data);
		// The simulator choice is unavailable for a remote server.
		if (server != null && server instanceof WASRemoteServer) {
			mqSimulatorButton.setEnabled(false);
		} else {
			mqSimulatorButton.setEnabled(true);
		}
		mqSimulatorButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent event) {
				if (updating) {
					return;
				}
				if (mqSimulatorButton.getSelection()) {
					// If the provider is already the simulator one, the handler returns without
					// setting updating or issuing a command. Reselecting the current provider does
					// nothing.
					if ((server instanceof WASRemoteServer && ((WASRemoteServer) server)
							.getJmsProvider().equals(
									"com.ibm.ws.messaging.JMSMQJDProviderImpl"))
							|| wpServer.getJmsProvider().equals(
									"com.ibm.ws.messaging.JMSMQJDProviderImpl")) {
						return;
					}
					updating = true;
					// The command targets server cast to WASTestServer. For a remote server this
					// handler is not reached, because the button is disabled above.
					IUndoableOperation command = new SetJMSProviderCommand(
							(WASTestServer) server,
							"com.ibm.ws.messaging.JMSMQJDProviderImpl");
                    try {
                        execute(command);
                    } catch (Exception e) {
                    }
					updating = false;
				}
			}
		});
		whs.setHelp(mqSimulatorButton,
			"com.ibm.etools.websphere.tools.v51.cejm0135"); //$NON-NLS-1$
		// This GridData goes to the enabled radio below. Each radio needs its own GridData
		// instance.
		data = new GridData(GridData.FILL_HORIZONTAL);

		mqEnabledButton = toolkit.createButton(composite,
				WebSpherePluginV51
						.getResourceStr(Messages.WebsphereJMSProviderEditorPage_62),
				SWT.RADIO);
		mqEnabledButton.setLayoutData(data);
		mqEnabledButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent event) {
				if (updating) {
					return;
				}
				// Works like the simulator handler but for the embedded provider. It checks
				// wpServer, or a remote server, for that provider and sends the command through
				// wpServer.
				if (mqEnabledButton.getSelection()) {
					if ((server instanceof WASRemoteServer && ((WASRemoteServer) server)
							.getJmsProvider().equals(
									"com.ibm.ws.messaging.JMSEmbeddedProviderImpl"))
							|| wpServer.getJmsProvider().equals(
									"com.ibm.ws.messaging.JMSEmbeddedProviderImpl")) {
						return;
					}
					updating = true;
                    try {
                        execute(new SetJMSProviderCommand(wpServer,
                                "com.ibm.ws.messaging.JMSEmbeddedProviderImpl"));
                    } catch (Exception e) {
                    }
					updating = false;
				}
			}
		});
		whs.setHelp(mqEnabledButton,
				"com.ibm.etools.websphere.tools.v51.cejm0136"); //$NON-NLS-1$

		// Only when the server is not set to start stopped do the provider radios reflect
		// wpServer's provider. Otherwise the disable radio keeps the selection it got above.
		if (!mqDisableButton.getSelection()) {// mq server is up
			setJmsProviderButtonToGUI(wpServer.getJmsProvider());
		}
	}

	/**
	 * Selects the radio that matches a provider class name. A name matching neither known provider
	 * leaves all three radios as they are. The method returns early if any radio is null, since
	 * they exist only when a server is attached.
	 */
	protected void setJmsProviderButtonToGUI(final String curJmsProvider) {
		if ((mqDisableButton == null) || (mqEnabledButton == null)
				|| (mqSimulatorButton == null))
			return;
		// The caller's flag value is saved and restored instead of being cleared, because the
		// model listener calls this while it already holds updating. Clearing it here would reopen
		// the guard before that listener finishes.
		final boolean oldUpdating = updating;
		updating = true;
		if (curJmsProvider
				.equals("com.ibm.ws.messaging.JMSEmbeddedProviderImpl")) {
			mqDisableButton.setSelection(false);
			mqEnabledButton.setSelection(true);
			mqSimulatorButton.setSelection(false);
		} else if (curJmsProvider
				.equals("com.ibm.ws.messaging.JMSMQJDProviderImpl")) {
			mqDisableButton.setSelection(false);
			mqEnabledButton.setSelection(false);
			mqSimulatorButton.setSelection(true);
		}
		updating = oldUpdating;
	}

	protected boolean isScoped() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.server.tools.v51.internal.editor.ConfigurationBaseEditorPage#disposePage()
	 */
	protected void disposePage() {
		// Without a config, no listeners were attached, so there is nothing to remove.
		if (config == null)
			return;
		// Detaches every table listener recorded in listeners. The page-level listener from
		// addChangeListener is not in this list.
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			PropertyChangeListener listener2 = (PropertyChangeListener) i.next();
			config.removePropertyChangeListener(listener2);
		}
	}

	protected String getPageTitle() {
		return WebSpherePluginV51
				.getResourceStr(Messages.WebsphereJMSProviderEditorPage_63);
	}

	/**
	 * Each getString overload returns its own message constant for null and otherwise the value's
	 * toString. The model listener uses the String version for the host.
	 */
	protected static String getString(Integer in) {
		if (in == null)
			return Messages.WebsphereJMSProviderEditorPage_64;
		return in.toString();
	}

	protected static String getString(Long l) {
		if (l == null)
			return Messages.WebsphereJMSProviderEditorPage_65;
		return l.toString();
	}

	protected static String getString(String s) {
		if (s == null)
			return Messages.WebsphereJMSProviderEditorPage_66;
		return s;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.server.tools.v51.internal.editor.ConfigurationBaseEditorPage#resetPageFields()
	 */
	protected void resetPageFields() {
	}

}
