/*
 * Builds an editor page for EJB container settings of a server configuration: a combo for the
 * default data source JNDI name, a transaction timeout field, and a table of message listener
 * ports with add, edit and remove buttons. User edits are sent as command objects through execute.
 * Model changes come back through a property change listener on config, which updates the widgets
 * or refreshes the table. The inherited updating flag is set around both directions, so a widget
 * change caused by the model does not start a new command, and the reverse. resetPageFields copies
 * the current values from config into the widgets, but does nothing until createServerArea has
 * built the combo. disposePage detaches the listener.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddListenerPortCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditListenerPortCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveListenerPortCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetDefaultDataSourceJndiNameCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetTransactionTimeoutCommand;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.BaseContentProvider;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.BaseLabelProvider;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jms.QueueConnectionFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class ConfigurationEjbEditorPage extends ConfigurationBaseEditorPage {
    /**
     * Combo whose first entry is always an empty string, followed by the data source names of the
     * configuration; picking an entry sets the default data source JNDI name.
     */
    protected CCombo defaultDataSourceJndiNameLst;
    protected Text   tTimeout;
    /**
     * Shows the listener ports of mls; its content provider reads the mls field rather than the
     * viewer input, so mls and the input must be changed together, as resetPageFields does.
     */
    protected TableViewer lpViewer;
    /**
     * Message listener service taken from the configuration model in resetPageFields; it stays
     * null until then, and while it is null the table is empty and the three buttons do nothing.
     */
    protected MessageListenerService mls;
    
    /**
     * Set only when the requested default name matches a listed data source, otherwise null;
     * resetPageFields also assigns it before the list is rebuilt.
     */
    protected String     selectedDefaultDataSourceJndiName;
    /**
     * Only decides whether the timeout field is enabled when resetPageFields runs; nothing shown
     * here assigns it.
     */
    protected boolean readOnly;
    /**
     * Kept so the same listener can be detected by addChangeListener and removed in disposePage.
     */
    protected PropertyChangeListener pageListener;
    /**
     * Seconds shown when the model returns a negative timeout, and stored instead of any entry
     * that convertStringToInt rejects.
     */
    final static int   defaultTransactionTimeoutValue = 120;

    protected void addChangeListener() {
        super.addChangeListener();
        // A listener that is still registered on config is not added a second time, so repeated
        // calls do not produce duplicate updates.
        if( pageListener != null && config.isPropertyChangeListenerExist(pageListener))
            return;

        pageListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                // Ignores events raised while this page is itself pushing a change, which stops a
                // command's own event from being written back into the widget that caused it.
                if( updating )
                    return;
                updating = true;
                if( "setDefaultDataSource".equals(event.getPropertyName()) ) {
                    defaultDataSourceJndiNameLst.setText((String)event.getNewValue());
                }        
                if( "setTransactionTimeout".equals(event.getPropertyName()) ) {
                    tTimeout.setText((String)event.getNewValue());
                }
                // The flag is cleared before the list and table updates below, so those rebuilds
                // run even though they change widget contents.
                updating = false;
                if( "addDataSource".equals( event.getPropertyName() ) ) {
                    // A data source was added or removed, so the whole combo is rebuilt from the
                    // model, with the default name read again from config.
                    createDefaultDataSourceJndiNameLst();
                } else if( "removeDataSource".equals( event.getPropertyName() ) ) {
                    createDefaultDataSourceJndiNameLst();
                }
                if( "addListenerPort".equals( event.getPropertyName() ) || 
                    "editListenerPort".equals( event.getPropertyName() ) || 
                    "removeListenerPort".equals( event.getPropertyName() )) {
                    // Every listener port change only needs a refresh, because the content
                    // provider reads the port list straight from mls.
                    lpViewer.refresh();
                }
            }
        };            
        config.addPropertyChangeListener(pageListener);
    }
    
    /**
     * Returns without effect when config is null; otherwise rebuilds the combo with the stored
     * default name as the one to select.
     */
    protected void createDefaultDataSourceJndiNameLst() {
        if(config==null) return;
        createDefaultDataSourceJndiNameLst(config.getDefaultDataSourceJndiName());
    }
    /**
     * Fills the combo in a fixed order: the empty entry, then level 1 data sources and WAS40 data
     * sources, then the same two lists for level 2. Null entries are skipped and duplicate names
     * are added again. Example: with default "jdbc/A", level 1 holding "jdbc/B" and level 2
     * holding "jdbc/A", the items are "", "jdbc/B", "jdbc/A", and
     * selectedDefaultDataSourceJndiName ends as "jdbc/A". If no name matches, it stays null.
     */
    private void createDefaultDataSourceJndiNameLst(String defaultDataSourceJndiName) {
        if( config==null ) return;
        if( defaultDataSourceJndiNameLst==null) return;
        // Clears the old items before adding, so a rebuild never keeps stale names.
        defaultDataSourceJndiNameLst.removeAll();
        defaultDataSourceJndiNameLst.add("");
        selectedDefaultDataSourceJndiName = null;
        DataSource curDataSource = null;
        List<DataSource> dataSourceLst = config.getConfigModel().getDataSourceList(1);
        Iterator<DataSource> dataSourceIter = dataSourceLst.iterator();
        while (dataSourceIter.hasNext()) {
            curDataSource = (DataSource) dataSourceIter.next();
            if (curDataSource != null) {
                defaultDataSourceJndiNameLst.add(curDataSource.getName());
                if (defaultDataSourceJndiName != null && defaultDataSourceJndiName.equals(curDataSource.getName()))
                    selectedDefaultDataSourceJndiName = defaultDataSourceJndiName;
            }
        }
        WAS40DataSource curOldDataSource = null;
        List<WAS40DataSource> old = config.getConfigModel().getWAS40DataSourceList(1);
        Iterator<WAS40DataSource> i = old.iterator();
        while (i.hasNext()) {
            curOldDataSource = (WAS40DataSource) i.next();
            if (curOldDataSource != null) {
                defaultDataSourceJndiNameLst.add(curOldDataSource.getName());
                if (defaultDataSourceJndiName != null && defaultDataSourceJndiName.equals(curOldDataSource.getName()))
                    selectedDefaultDataSourceJndiName = defaultDataSourceJndiName;
            }
        }
        dataSourceLst = config.getConfigModel().getDataSourceList(2);
        dataSourceIter = dataSourceLst.iterator();
        while (dataSourceIter.hasNext()) {
            curDataSource = (DataSource) dataSourceIter.next();
            if (curDataSource != null) {
                defaultDataSourceJndiNameLst.add(curDataSource.getName());
                if (defaultDataSourceJndiName != null && defaultDataSourceJndiName.equals(curDataSource.getName()))
                    selectedDefaultDataSourceJndiName = defaultDataSourceJndiName;
            }
        }
        old = config.getConfigModel().getWAS40DataSourceList(2);
        i = old.iterator();
        while (i.hasNext()) {
            curOldDataSource = (WAS40DataSource) i.next();
            if (curOldDataSource != null) {
                defaultDataSourceJndiNameLst.add(curOldDataSource.getName());
                if (defaultDataSourceJndiName != null && defaultDataSourceJndiName.equals(curOldDataSource.getName()))
                    selectedDefaultDataSourceJndiName = defaultDataSourceJndiName;
            }
        }
    }
    
    /**
     * Adds nothing for this page.
     */
    protected void createCellArea(Composite parentPage) {
    }

    /**
     * Adds nothing for this page.
     */
    protected void createNodeArea(Composite parentPage) {
    }
    
    /**
     * Lays out the server section as a three-column grid: each label takes one column and its
     * control spans the other two, and empty labels spanning all three columns act as vertical
     * spacers between the data source row, the timeout row and the listener port block.
     */
    protected void createServerArea(Composite parentPage) {
        Composite serverComposite = createServerComposite(parentPage,null,WebSpherePluginV51.getResourceStr("L-EJBContainerDescription")); 
        GridLayout  layout = new GridLayout();
        layout.numColumns = 3;
        layout.marginHeight = 5;
        layout.marginWidth = 10;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 15;
        serverComposite.setLayout(layout);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        serverComposite.setLayoutData(data);
        IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
        whs.setHelp(serverComposite, "com.ibm.etools.websphere.tools.v51.ceej0000");
        toolkit.paintBordersFor(serverComposite);
        // create Default Data Source label
        toolkit.createLabel(serverComposite, WebSphereUIPlugin.getResourceStr("L-DefaultDataSource"));

        // create list for Default Data Source JNDI name
        defaultDataSourceJndiNameLst = createCCombo(serverComposite);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        data.horizontalSpan = 2;
        defaultDataSourceJndiNameLst.setLayoutData(data);
        defaultDataSourceJndiNameLst.addSelectionListener( new SelectionAdapter() {
            public void widgetSelected( SelectionEvent event ) {
                if( updating )
                    return;
                updating = true;
                // Sends the combo's current text, which may be the empty first entry, as the new
                // default data source JNDI name; the flag stops the model's reply event from
                // rewriting the combo.
                execute (new SetDefaultDataSourceJndiNameCommand(config, defaultDataSourceJndiNameLst.getText()) );
                updating = false;
            }
        });
        whs.setHelp(defaultDataSourceJndiNameLst, "com.ibm.etools.websphere.tools.v51.ceej0002");
        
        // add an empty label
        Label l = toolkit.createLabel(serverComposite, "");
        data = new GridData();
        data.horizontalSpan = 3;
        l.setLayoutData(data);

        // create the section for Timeout
        createTimeOutTransaction(serverComposite);

        // add an empty label
        l = toolkit.createLabel(serverComposite, "");
        data = new GridData();
        data.horizontalSpan = 3;
        l.setLayoutData(data);

        createListenerPortUI(serverComposite);
    }
    
    /**
     * Puts a two-column table of listener ports next to a narrow button column in the three-column
     * grid. The viewer gets its rows from mls, and the Edit and Remove buttons are enabled only
     * while a row is selected.
     */
    protected void createListenerPortUI(Composite composite) {
        String labelPrompt = WebSpherePluginV51.getResourceStr("L-ListenerPorts")+":";
        Label lpLabel = toolkit.createLabel(composite, labelPrompt);
        GridData data = new GridData();
        data.horizontalSpan = 3;
        lpLabel.setLayoutData(data);
        Table lpTable = toolkit.createTable(composite,
                SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL );
        data.heightHint = 45;
        data.widthHint = 400;
        data.horizontalSpan = 2;
        lpTable.setLayoutData(data);
        lpTable.setHeaderVisible(true);
        lpTable.setLinesVisible(true);
        
        IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
        whs.setHelp(lpTable, "com.ibm.etools.websphere.tools.v51.ceej0004");
        
        TableLayout tLayout = new TableLayout();
        TableColumn col = new TableColumn(lpTable, SWT.NONE);
        col.setText(WebSpherePluginV51.getResourceStr("nameColumn"));
        // Each column gets a relative weight of 10, 15 and 15 with minimum widths 100, 150 and
        // 150, so the name column takes a quarter of any extra width and each JNDI column takes
        // three eighths.
        tLayout.addColumnData( new ColumnWeightData( 10, 100, true ));
        
        col = new TableColumn(lpTable, SWT.NONE);
        col.setText(WebSpherePluginV51.getResourceStr("L-ListenerPortConnectionFactoryJNDIColumn"));
        tLayout.addColumnData( new ColumnWeightData( 15, 150, true ));

        col = new TableColumn(lpTable, SWT.NONE);
        col.setText(WebSpherePluginV51.getResourceStr("L-ListenerPortDestinationJNDIColumn"));
        tLayout.addColumnData( new ColumnWeightData( 15, 150, true ));
        lpTable.setLayout(tLayout);     
        
        final Composite buttonComp = toolkit.createComposite(composite);
        GridLayout  layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 5;
        buttonComp.setLayout(layout);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING );
        data.widthHint = 75;
        buttonComp.setLayoutData(data);
       
        lpViewer = new TableViewer( lpTable );
        lpViewer.setContentProvider(new BaseContentProvider() {
            public Object[] getElements(Object element) {
                // Any input that is not a MessageListenerService, including null, gives an empty
                // table; otherwise the rows are the ports of the mls field, not of the argument.
                if( element == null || !(element instanceof MessageListenerService) )
                    return new Object[0];
                MessageListenerService mls2 = mls;
                List<?> lps = mls2.getListenerPorts();
                Object[] objs = new Object[lps.size()];
                lps.toArray(objs);
                return objs;
            }
        });
        // mls may still be null here, which leaves the table empty until resetPageFields supplies
        // the service.
        lpViewer.setInput(mls);
        lpViewer.setLabelProvider(new BaseLabelProvider() {
            public Image getColumnImage(Object element, int columnIndex) {
                return null;
            }
            public String getColumnText(Object element, int columnIndex) {
                if(element instanceof ListenerPort) {
                    ListenerPort lp = (ListenerPort) element;
                    if( columnIndex == 0 )
                        return lp.getName();
                    else if( columnIndex == 1 )
                        return lp.getConnectionFactoryJNDIName();
                    else if( columnIndex == 2 )
                        return lp.getDestinationJNDIName();
                }
                // Returned for any element that is not a ListenerPort and for any column index
                // other than 0, 1 or 2.
                return "n/a";
            }
        });
        
        Button addLPButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Add"), SWT.PUSH);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL );
        addLPButton.setLayoutData(data);
        addLPButton.addSelectionListener( new SelectionAdapter() {
            public void widgetSelected( SelectionEvent e ) {
                if( mls == null )
                    return;
                // A null port makes the dialog create a new one; the JNDI name lists are gathered
                // again on each click, so they reflect the current JMS resources.
                ListenerPortDialog dialog = new ListenerPortDialog( buttonComp.getShell(), null, getListenerPortJNDINames() );
                dialog.open();
                // The command runs only when the dialog closes with OK; cancelling leaves the
                // model unchanged.
                if( dialog.getReturnCode() == Window.OK ) {
                    // The new port is added through mls at level 2, and the resulting
                    // addListenerPort event refreshes the table.
                    execute(new AddListenerPortCommand(config, 2, mls, dialog.getListenerPort() ) );
                }
            }
        });
        whs.setHelp(addLPButton, "com.ibm.etools.websphere.tools.v51.ceej0006");
        
        final Button editLPButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Edit"), SWT.PUSH);
        editLPButton.setEnabled(false);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL );
        editLPButton.setLayoutData(data);
        editLPButton.addSelectionListener( new SelectionAdapter() {
            public void widgetSelected( SelectionEvent e ) {
                if( mls == null )
                    return;
                // The table is single-selection, so the first element is the only one; the
                // instanceof check also covers an empty selection.
                IStructuredSelection selection = (IStructuredSelection)lpViewer.getSelection();
                Object obj = selection.getFirstElement();
                if( obj instanceof ListenerPort ) {
                    ListenerPort selectedLP = (ListenerPort)obj;
                    ListenerPortDialog dialog = new ListenerPortDialog( buttonComp.getShell(), selectedLP, getListenerPortJNDINames() );
                    dialog.open();
                    if( dialog.getReturnCode() == Window.OK ) {
                        // The dialog edits from the selected port; the command receives both the
                        // original and the dialog's port, so the model entry is replaced through
                        // the command rather than changed in place.
                        execute(new EditListenerPortCommand(config, selectedLP, dialog.getListenerPort() ) );
                    }
                }
            }
        });
        whs.setHelp(editLPButton, "com.ibm.etools.websphere.tools.v51.ceej0006");
        
        final Button removeLPButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Remove"), SWT.PUSH);
        removeLPButton.setEnabled(false);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL );
        removeLPButton.setLayoutData(data);
        removeLPButton.addSelectionListener( new SelectionAdapter() {
            public void widgetSelected( SelectionEvent e ) {
                if( mls == null )
                    return;
                IStructuredSelection selection = (IStructuredSelection)lpViewer.getSelection();
                Object obj = selection.getFirstElement();
                if( obj instanceof ListenerPort ) {
                    ListenerPort selectedLP = (ListenerPort)obj;
                    // Removes the selected port at level 2 without asking for confirmation.
                    execute(new RemoveListenerPortCommand(config, 2, mls, selectedLP ) );
                }
            }
        });
        whs.setHelp(removeLPButton, "com.ibm.etools.websphere.tools.v51.ceej0006");
        
        lpViewer.addSelectionChangedListener( new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                // Keeps Edit and Remove enabled only while a row is selected; both start disabled
                // because the table starts with no selection.
                if( event.getSelection().isEmpty() ) {
                    removeLPButton.setEnabled(false);
                    editLPButton.setEnabled(false);
                } else {
                    removeLPButton.setEnabled(true);
                    editLPButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * Adds the timeout label and a text field spanning two columns. Every keystroke both updates
     * the page error message and writes a value to the model.
     */
    protected void createTimeOutTransaction(Composite composite) {
        toolkit.createLabel(composite, WebSphereUIPlugin.getResourceStr("L-EJBTransactionTimeout"));
        tTimeout = toolkit.createText(composite, "");
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.GRAB_HORIZONTAL);
        data.horizontalSpan = 2;
        tTimeout.setLayoutData(data);
        tTimeout.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if (updating)
                    return;
                updating = true;

                // Invalid or negative text becomes -1 here; the error message is set from
                // validatePage before that value is replaced.
                int tTimeoutValueInt = convertStringToInt(tTimeout.getText());
                setErrorMessage(getValidationErrMsg());
                // When the text is rejected, the default 120 is stored while the error stays
                // visible. Example: typing "abc" stores 120, while "300" stores 300.
                if (tTimeoutValueInt == -1) {
                    tTimeoutValueInt = defaultTransactionTimeoutValue;
                }
                execute(new SetTransactionTimeoutCommand(config, tTimeoutValueInt));
                updating = false;
            }
        });
        IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
        whs.setHelp(tTimeout, "com.ibm.etools.websphere.tools.v51.ceej0021");
        
    }
    /**
     * Removes the listener added in addChangeListener; if config is null, the listener stays
     * registered.
     */
    public void disposePage() {
        if( config!=null )
            config.removePropertyChangeListener(pageListener);
    }

    protected void resetPageFields() {
        // Returns before any reset when the widgets have not been built, which skips mls and the
        // timeout field as well.
        if( defaultDataSourceJndiNameLst == null ) return;
        {
            // Set for the whole reload so that changing the combo and the viewer input starts no
            // commands.
            updating = true;
            selectedDefaultDataSourceJndiName = config.getDefaultDataSourceJndiName();
            createDefaultDataSourceJndiNameLst(selectedDefaultDataSourceJndiName);
            if (selectedDefaultDataSourceJndiName != null) {
                defaultDataSourceJndiNameLst.setText(selectedDefaultDataSourceJndiName);
                // Collapses the combo's text selection to the start, so the name is not left
                // highlighted.
                defaultDataSourceJndiNameLst.setSelection(new Point(0,0));
            }
            // The service is read again on every reset, and the viewer input is set at the same
            // time, because the content provider reads mls.
            mls = config.getConfigModel().getMessageListenerService();
            lpViewer.setInput(mls);
            updating = false;
        }
        if( tTimeout == null ) return;
        {
            updating = true;
            int tTimeoutInt = config.getTransactionTimeout();
            // A negative value from the model shows the default 120 instead; in both branches the
            // field is enabled unless readOnly is set.
            if (tTimeoutInt > -1) {
                tTimeout.setText(config.getTransactionTimeout() + "");
                tTimeout.setEnabled(!readOnly);
            } else {
                tTimeout.setText(defaultTransactionTimeoutValue + "");
                tTimeout.setEnabled(!readOnly);
            }
            updating = false;
        }
    }

    protected String getPageTitle() {
        return WebSphereUIPlugin.getResourceStr("L-EJBPageTitle");
    }
    
    protected boolean isScoped() {
        return true;
    }
    
    /**
     * Gathers the connection factories or, when factories is false, the destinations of every JMS
     * provider at the given level, in provider order and without null entries.
     */
    protected List getJMSInfo(int levelKey, boolean factories) {
        List list = new ArrayList();
        Iterator iterator = config.getConfigModel().getJMSProviders(levelKey).iterator();
        while (iterator.hasNext()) {
            JMSProvider jp = (JMSProvider) iterator.next();
            Iterator i = null;
            if (factories)
                i = WASConfigurationModel.getJMSConnectionFactories(jp).iterator();
            else
                i = WASConfigurationModel.getJMSDestinations(jp).iterator();
            while (i.hasNext()) {
                Object o = i.next();
                if (o != null) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    /**
     * Returns a list of four String arrays in this order: queue connection factory names, other
     * connection factory names, and two arrays of destination names split by an instanceof test.
     * Levels 0, 1 and 2 are scanned in turn, so names keep that order and duplicates are kept.
     * Names that are null or empty are skipped. The list is passed to ListenerPortDialog.
     */
    protected List getListenerPortJNDINames() {
        List qcfList = new ArrayList();
        List tcfList = new ArrayList();
        List qList = new ArrayList();
        List tList = new ArrayList();
        
        String[] qcf = null;
        String[] tcf = null;
        String[] q = null;
        String[] t = null;
        int[] levels = { 0, 1, 2 };

        for( int i = 0; i < levels.length; i++ ) {
            // qcfs first
            Iterator iterator = getJMSInfo(levels[i], true).iterator();
            while (iterator.hasNext()) {
                JMSConnectionFactory cf = (JMSConnectionFactory) iterator.next();
                if (cf != null) {
                    String name = cf.getJndiName();
                    if (name != null && name.length() > 0) {
                        // Factories that are queue connection factories go to the first array, and
                        // all others go to the second.
                        if (cf instanceof QueueConnectionFactory) {
                            qcfList.add(name);
                        } else {
                            tcfList.add(name);
                        }
                    }
                }
            }
            // queues and topics
            iterator = getJMSInfo(levels[i], false).iterator();
            while (iterator.hasNext()) {
                JMSDestination d = (JMSDestination) iterator.next();
                if (d != null) {
                    String name = d.getJndiName();
                    if (name != null && name.length() > 0) {
                        // Destinations passing this test go to the third array, and all others go
                        // to the fourth.
                        if (d instanceof QueueConnectionFactory) {
                            qList.add(name);
                        } else {
                            tList.add(name);
                        }
                    }
                }
            }
        }
        
        qcf = new String[qcfList.size()];
        qcfList.toArray(qcf);

        tcf = new String[tcfList.size()];
        tcfList.toArray(tcf);

        q = new String[qList.size()];
        qList.toArray(q);

        t = new String[tList.size()];
        tList.toArray(t);
        
        List list = new ArrayList();
        list.add(qcf);
        list.add(tcf);
        list.add(q);
        list.add(t);
        return list;
    }
    /**
     * Returns the parsed value, or -1 for text that is not a number or is negative. Example: "0"
     * gives 0, "-5" gives -1, "" gives -1, and "99999999999" gives -1 because it overflows int.
     */
    int convertStringToInt(String intValue) {
        int tTimeoutValueInt = -1;
        try {
            tTimeoutValueInt = Integer.parseInt(intValue);
            if (tTimeoutValueInt < 0) {
                tTimeoutValueInt = -1;
            }
        } catch (Exception ex) {
            tTimeoutValueInt = -1;
        }
        return tTimeoutValueInt;
    }
    /**
     * Joins all validation messages with the platform line separator, with no separator before the
     * first; returns null when there are none, which the timeout listener passes on to
     * setErrorMessage.
     */
    protected String getValidationErrMsg() {
        List errMsgLst = validatePage();
        String errMsg = null;

        if (errMsgLst.size() > 0) {
            String lineSeparator = System.getProperty("line.separator");
            StringBuffer errMsgBuf = new StringBuffer();
            String curErrMsg = null;
            Iterator errMsgIter = errMsgLst.iterator();
            boolean isSkipLineSeparator = true;
            while (errMsgIter.hasNext()) {
                curErrMsg = (String) errMsgIter.next();
                if (isSkipLineSeparator) {
                    isSkipLineSeparator = false;
                } else {
                    errMsgBuf.append(lineSeparator);
                }
                errMsgBuf.append(curErrMsg);
            }
            errMsg = errMsgBuf.toString();
            return errMsg;
        }
        return errMsg;
    }
    /**
     * The only check is the timeout text, so the list holds at most one resource string; a page
     * whose timeout field is not built yet always passes.
     */
    public List validatePage() {
        List errMsgLst = new ArrayList();
        String displayMsg = "";
        if (tTimeout != null) {
            int tTimeoutValueInt = convertStringToInt(tTimeout.getText());
            if (tTimeoutValueInt == -1) {
                displayMsg = "L-IncorrectEJBTransactionTimeoutData";
            }
        }
        if (!displayMsg.equals("")) {
            errMsgLst.add(WebSphereUIPlugin.getResourceStr(displayMsg));
        }
        return errMsgLst;
    }
    /**
     * Turns each validation message into an ERROR status; when there are no messages it returns
     * null rather than an empty array.
     */
    public IStatus[] getSaveStatus() {
        List errMsgLst = validatePage();
        IStatus[] resultStatus = (IStatus[]) null;

        if (errMsgLst.size() > 0) {
            resultStatus = new IStatus[errMsgLst.size()];
            int index = 0;
            String curErrMsg = null;
            Iterator errMsgIter = errMsgLst.iterator();
            while (errMsgIter.hasNext()) {
                curErrMsg = (String) errMsgIter.next();
                resultStatus[index++] = new Status( IStatus.ERROR, "com.ibm.etools.websphere.tools.v51",// plugin Id
                                                IStatus.OK, // error code
                                                curErrMsg, null);
            }
            return resultStatus;
        }
        return resultStatus;
    }

}
