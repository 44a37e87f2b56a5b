/*
 * Shows the access-control settings of topics for one selected principal in a table tree fed by
 * the topics model, and lets the publish, subscribe and persistent columns be edited with
 * combo-box cell editors. Construction installs the content provider, label provider and cell
 * modifier, builds four columns, sets the model as input, registers with the topics model and the
 * shared elements model, and creates the editors. A selection change passes the chosen principal
 * to the label provider and cell modifier, or swaps between the root and child editor sets when a
 * topic is chosen, then rebroadcasts the selection. Model events refresh or reselect rows, and
 * dispose unregisters the listeners and frees the editors.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.alert.ui.AlertViewer;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.Principal;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.model.artifacts.TopicAccessControl;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.BASelectionEvent;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.model.event.MBDANavigModelEvent;
import com.ibm.etools.mft.admin.navigators.ui.MBDADomainsNavigator;
import com.ibm.etools.mft.admin.topics.model.BATopicsMessages;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.topics.outline.TopicsOutlinePage;
import com.ibm.etools.mft.admin.ui.MBDAComboBoxCellEditor;
import com.ibm.etools.mft.admin.ui.viewer.MBDATableTreeViewer;
import com.ibm.etools.mft.admin.ui.TableTreeViewerWrapper;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The same instance wraps the viewer and listens to model events; initViewer registers it with two
 * models, and dispose must remove it from both.
 */
public class UserACLViewer extends TableTreeViewerWrapper implements ITopicsConstants, IMBDANavigModelListener, ICMPModelConstants {
	
	public static final String copyright = 
		  "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Input of the viewer and target of the selection events this viewer fires;
	 * processModelObjectEvent acts only on elements whose model is this one.
	 */
	private TopicsModel topicsModel;
	private UserACLLabelProvider labelProvider;
	private UserACLCellModifier cellModifier;
	/**
	 * Principal from the last selection; reset to null on an empty or unrelated selection, and
	 * left unchanged when a topic is selected.
	 */
	private Principal principal;
	/**
	 * Receives every selection this viewer handles, as the last step of selectionChanged.
	 */
	private ISelectionProvider selectionProvider;
	
	// cell editors associated to root node
	private TopicAccessControlLabelProvider tacLabelProvider;
	/**
	 * Root editors: installed by initCellEditors and again whenever a topic of type 10 is
	 * selected.
	 */
	private MBDAComboBoxCellEditor rootPublishCellEditor;
	private MBDAComboBoxCellEditor rootSubscribeCellEditor;
	private MBDAComboBoxCellEditor rootPersistentCellEditor;
	
	// cell editors associated to child nodes
	private MBDAComboBoxCellEditor childPublishCellEditor;
	/**
	 * Child editors, together with the child publish editor above: installed for any selected
	 * topic whose type is not 10.
	 */
	private MBDAComboBoxCellEditor childSubscribeCellEditor;
	private MBDAComboBoxCellEditor childPersistentCellEditor;

	/**
	 * Constructor for <code>UserACLViewer</code>.
	 */
	public UserACLViewer(TableTree tableTree, TopicsModel topicsModel, ISelectionProvider selectionProvider) {
		// initViewer runs last because it builds the cell modifier and the input from topicsModel,
		// which must already be assigned.
		super(tableTree);
		this.topicsModel = topicsModel;
		this.selectionProvider = selectionProvider;
		initViewer();
	}

	/**
	 * Method getTopicsModel.
	 * @return TopicsModel
	 */
	public TopicsModel getTopicsModel() {
		return topicsModel;
	}
		
	/**
	 * Method initViewer.
	 */
	public void initViewer() { 
		getViewer().setContentProvider(new UserACLContentProvider());
		// Kept in a field so selectionChanged can pass it the current principal.
		labelProvider = new UserACLLabelProvider();
		getViewer().setLabelProvider(labelProvider);
		
		// sort
		getViewer().setSorter(new ViewerSorter() {});

		// cell modifier
		cellModifier = new UserACLCellModifier(topicsModel);
		// The cell modifier carries the principal and topic that an edit applies to; both are set
		// later from selection changes.
		getTableTreeViewer().setCellModifier(cellModifier);

		// set the column properties to identify edited cells.
		String[] colProps = new String[] {"topic", "publish", "subscribe", "persistent"};  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The properties name the columns by index: 0 is the topic and 1 to 3 are the access
		// settings, matching the cell editor arrays, whose null at index 0 keeps the topic column
		// read-only.
		getTableTreeViewer().setColumnProperties(colProps);

		// create columns
		Table table = getTableTreeViewer().getTableTree().getTable();
		table.setHeaderVisible(true);
		// Each column gets weight 100, so the four columns share the table width equally (25%
		// each), while setWidth only gives a starting width of 150.
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		gridData.heightHint = 75;
		table.setLayoutData(gridData);
		for (int i = 0; i < colProps.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			layout.addColumnData(new ColumnWeightData(100, true));
			// The header key is built from the property, e.g. "publish" gives
			// "Admin.console.editor.topics.publish".
			column.setText(BATopicsMessages.getInstance().getString("Admin.console.editor.topics." + colProps[i])); //$NON-NLS-1$
			column.setWidth(150);
		}
		
		// The input is set before the listeners are added, so the first model events arrive once
		// content exists.
		getViewer().setInput(topicsModel);
		topicsModel.addListener(this);
		// Also registered with the shared elements model; dispose removes both registrations.
		BAElementsModel.getInstance().addListener(this);
		
		// cell editors initialisation
		initCellEditors();
				
		// listen to changes in selection
		getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent e) {
				// Routes the widget's notification to the public handler, which also serves as the
				// listener method.
				UserACLViewer.this.selectionChanged(e);
			}});

	}

	/**
	 * Method topicSelectionChange.
	 * @param topic
	 */
	private void topicSelectionChange(Topic topic) {

		// The modifier must know the topic before any edit, because which editor set applies
		// depends on it.
		cellModifier.setTopic(topic);

		MBDATableTreeViewer mtv = getTableTreeViewer();
		// type 10 uses the root topic editors
		boolean isRootTopic = (topic.getType() == 10);

		// Example: selecting a topic of type 10 installs the root publish, subscribe and
		// persistent editors, and any other type installs the child ones; index 0 stays null in
		// both.
		CellEditor[] cellEditors = isRootTopic ? 
                new CellEditor[] {null, rootPublishCellEditor, rootSubscribeCellEditor, rootPersistentCellEditor} :
                new CellEditor[] {null, childPublishCellEditor, childSubscribeCellEditor, childPersistentCellEditor} ;

		mtv.setCellEditors(cellEditors);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {

		// The cast assumes the viewer always produces a structured selection.
		IStructuredSelection sel = (IStructuredSelection) event.getSelection();
		// An empty selection clears the principal everywhere it is held, so labels and edits show
		// no principal.
		if (sel.isEmpty()) {
			labelProvider.setPrincipal(null);
			cellModifier.setPrincipal(null);
			setPrincipal(null);

			getViewer().refresh();
			
		} else {
			Object obj = sel.getFirstElement();
			if (obj instanceof Principal) {
				Principal principal = (Principal)obj;
				labelProvider.setPrincipal(principal);
				cellModifier.setPrincipal(principal);

				setPrincipal(principal);
				
			} else if (obj instanceof Topic) {
				Topic topic = (Topic)obj;
				// Only the editors and the modifier's topic change here; the principal chosen
				// earlier stays in force.
				topicSelectionChange(topic);

			} else {
				// Any other element clears the principal, as an empty selection does.
				labelProvider.setPrincipal(null);
				cellModifier.setPrincipal(null);
				setPrincipal(null);
			}
		}
		
		// Firing is turned off while processSelectionEvent copies a selection from elsewhere, so a
		// mirrored selection is not broadcast back through the model.
		if (isFiringBAEvents()) {
			topicsModel.fireAdminModelChanged(new BASelectionEvent(this, sel));
		}
		
		// Refreshed so the labels show the new principal's settings.
		getViewer().refresh();
		selectionProvider.setSelection(sel);
	}

	/**
	 * Method getPrincipal.
	 * @return Principal
	 */
	public Principal getPrincipal() {
		return principal;
	}

	/**
	 * Method setPrincipal.
	 * @param principal
	 */
	public void setPrincipal(Principal principal) {
		this.principal = principal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener#adminModelChanged(com.ibm.etools.mft.admin.model.event.BAEventObject)
	 */
	public void adminModelChanged(BAEventObject event) {
		Trace.traceEnterMethod("UserACLViewer.adminModelChanged(...)"); //$NON-NLS-1$
		Trace.traceInfo("Event=" + event); //$NON-NLS-1$

		// Natures 0 and 1 are cast to MBDANavigModelEvent and nature 2 to BASelectionEvent; any
		// other nature is ignored.
		switch (event.getNature()) {
			case 0:
			case 1:
				processModelObjectEvent( (MBDANavigModelEvent) event);
				break;
				
			case 2:
				processSelectionEvent((BASelectionEvent)event);
				break;
		}
		
		Trace.traceExitMethod("UserACLViewer.adminModelChanged(...)"); //$NON-NLS-1$
		
	}

	/**
	 * Method processModelObjectEvent.
	 * @param event
	 */
	private void processModelObjectEvent(MBDANavigModelEvent event) {

		IMBDANavigObject navigObject = event.getNavigObject();
		if (navigObject == null) return;

		IMBDAElement mbdaElement = null;
		// Each case acts only when the element belongs to this viewer's topics model: type 11
		// selects and reveals it, type 12 refreshes that node, and type 10 refreshes the whole
		// tree.
		switch (navigObject.getType()) {
	
			case 11:
				mbdaElement = (IMBDAElement) navigObject;
				if (mbdaElement.getBAModel() == getTopicsModel()) {
					// A JFace setSelection notifies selection listeners, so this reaches
					// selectionChanged and the principal state is updated.
					getTableTreeViewer().setSelection(new StructuredSelection(navigObject), true);
				}	    
				break;
				
			case 12:
				mbdaElement = (IMBDAElement) navigObject;
				if (mbdaElement.getBAModel() == getTopicsModel()) {
					getViewer().refresh(navigObject);
				}
				break;
				
			case 10:
				mbdaElement = (IMBDAElement) navigObject;
				if (mbdaElement.getBAModel() == getTopicsModel()) {
					getTableTreeViewer().refresh();
				}
				break;
				
			default:
				break;
		}
		
	}

	/**
	 * @param topicsModel the topicsModel to set
	 */
	public void setTopicsModel(TopicsModel topicsModel) {
		// Only replaces the field; the input and listener registrations made in initViewer keep
		// referring to the model set earlier.
		this.topicsModel = topicsModel;
	}

	public void dispose() {
		topicsModel.removeListener(this);
		BAElementsModel.getInstance().removeListener(this);
		disposeCellEditors();
		// The shared label provider is disposed after the six editors that use it.
		tacLabelProvider.dispose();
	}
	
	/**
	 * Method disposeCellEditors.
	 */
	private void disposeCellEditors() {

		rootPublishCellEditor.dispose();
		rootSubscribeCellEditor.dispose();
		rootPersistentCellEditor.dispose();
		
		childPublishCellEditor.dispose();
		childSubscribeCellEditor.dispose();
		childPersistentCellEditor.dispose();
	}
	
	/**
	 * Method initCellEditors.
	 */
	private void initCellEditors() {
		
		// One label provider renders the values of all six editors.
		tacLabelProvider = new TopicAccessControlLabelProvider();
		
		MBDATableTreeViewer mtv = getTableTreeViewer();
		Table parent = mtv.getTableTree().getTable();

		// Publish and subscribe share one value array per level; persistent has its own.
		rootPublishCellEditor = new MBDAComboBoxCellEditor(parent, TopicAccessControl.ROOT_PUBLISH_AND_SUBSCRIBE_VALUES, tacLabelProvider);
		rootSubscribeCellEditor = new MBDAComboBoxCellEditor(parent, TopicAccessControl.ROOT_PUBLISH_AND_SUBSCRIBE_VALUES, tacLabelProvider);
		rootPersistentCellEditor = new MBDAComboBoxCellEditor(parent, TopicAccessControl.ROOT_PERSISTENT_VALUES, tacLabelProvider);

		childPublishCellEditor = new MBDAComboBoxCellEditor(parent, TopicAccessControl.CHILD_PUBLISH_AND_SUBSCRIBE_VALUES, tacLabelProvider);
		childSubscribeCellEditor = new MBDAComboBoxCellEditor(parent, TopicAccessControl.CHILD_PUBLISH_AND_SUBSCRIBE_VALUES, tacLabelProvider);
		childPersistentCellEditor = new MBDAComboBoxCellEditor(parent, TopicAccessControl.CHILD_PERSISTENT_VALUES, tacLabelProvider);

		// set the cell editors
        CellEditor[] cellEditors = new CellEditor[] {null, rootPublishCellEditor, rootSubscribeCellEditor, rootPersistentCellEditor};
		// The root set is active until the first topic selection picks a set.
		mtv.setCellEditors(cellEditors);
		
	}
	
	/**
	 * @param event
	 */
	private void processSelectionEvent(BASelectionEvent event) {
		
		Object source = event.getSource();
		// An event whose source is this viewer returns early unless that viewer is also one of the
		// listed types.
		if ((source == this)
			&& !(source instanceof MBDADomainsNavigator)
			&& !(source instanceof TopicsOutlinePage)
			&& !(source instanceof AlertViewer)
			&& !(source instanceof UsersViewer)) { return; }

		// Only selection type 20 is handled; other types do nothing.
		switch (event.getType()) {

			case 20 :

				// don't fire model change events when processing a selection
				setFiringBAEvents(false);

				try {
					// if required, select corresponding items in the other viewers
					IStructuredSelection selection = event.getStructuredSelection();

					MBDATableTreeViewer tv = (MBDATableTreeViewer) getTableTreeViewer();

					// reveal the selection
					MBDAElement selectedObject = MbdaModelUtil.getSelectedMBDAElement(selection);
					if (selectedObject != null)
						tv.reveal(selectedObject);

					// see if we need to edit the selection
					MBDAElement element = MbdaModelUtil.getEquivalentMBDAElement(selection, tv);

					// The selection is set only when it differs from the current one, which avoids
					// needless setSelection calls and the listener work they trigger.
					if ((element != null) && (!element.equals(MbdaModelUtil.getSelectedMBDAElement((IStructuredSelection) tv.getSelection())))) {
						tv.setSelection(new StructuredSelection(element), true);

						Trace.traceMethodInfo("UserACLViewer.processSelectionEvent(...)","set selection on " + element); //$NON-NLS-1$ //$NON-NLS-2$
					
					}
				} catch (ClassCastException ex) {
					// A ClassCastException is only logged, so execution continues to the line
					// below and firing is re-enabled.
					Trace.traceError("ClassCastException: " + ex); //$NON-NLS-1$
				}

				// Reached after the try and after a caught ClassCastException; any other exception
				// would leave firing disabled.
				setFiringBAEvents(true);
				break;
		}
	}

}
