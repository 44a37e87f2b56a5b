/*
 * Shows, in a four-column table, the access policies of the topic picked in a topic tree, and lets
 * the publish, subscribe and persistent cells be edited through combo boxes. initViewer wires the
 * providers, columns and listeners, then builds a root set and a child set of combo editors whose
 * choice lists differ by whether the input topic's type is 10. Tree selections reach
 * selectionChanged, which sets the input and swaps the editor set through setCellEditors. Admin
 * model events reach adminModelChanged, which refreshes changed elements or mirrors another view's
 * principal selection onto the matching policy row.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.alert.ui.AlertViewer;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.Principal;
import com.ibm.etools.mft.admin.model.artifacts.PrincipalElement;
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
import com.ibm.etools.mft.admin.ui.TableViewerWrapper;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Acts as a listener twice over: JFace selection events come in through selectionChanged, and
 * admin model events come in through adminModelChanged.
 */
public class TopicACLViewer extends TableViewerWrapper
	implements
		ITopicsConstants,
		IMBDANavigModelListener,
		ISelectionChangedListener,
		ICMPModelConstants
{
	/**
	 * Model used for the cell modifier, the initial input and event firing; dispose removes the
	 * listener from whichever model is held at that time.
	 */
	private TopicsModel				topicsModel;
	private TopicACLCellModifier	cellModifier;
	/**
	 * Every non-null selection seen by selectionChanged is passed on to this provider, so outside
	 * parts follow the table and the tree.
	 */
	private ISelectionProvider		selectionProvider;

	//cell editors
	private TopicAccessControlLabelProvider				tacLabelProvider;
	/**
	 * Root editors are used when the input topic's type is 10; publish and subscribe share the
	 * same ROOT_PUBLISH_AND_SUBSCRIBE_VALUES choice list.
	 */
	private MBDAComboBoxCellEditor	rootPublishCellEditor;
	private MBDAComboBoxCellEditor	rootSubscribeCellEditor;
	private MBDAComboBoxCellEditor	rootPersistentCellEditor;
	/**
	 * Child editors are used for a Topic input of any other type, with CHILD_* choice lists.
	 */
	private MBDAComboBoxCellEditor	childPublishCellEditor;
	private MBDAComboBoxCellEditor	childSubscribeCellEditor;
	private MBDAComboBoxCellEditor	childPersistentCellEditor;

	/**
	 * Fields are assigned before initViewer runs, because it reads topicsModel for the cell
	 * modifier, the first input and the listener registration.
	 */
	public TopicACLViewer(Table table, TopicsModel topicsModel, ISelectionProvider selectionProvider)
	{
		super(table);
		this.topicsModel = topicsModel;
		this.selectionProvider = selectionProvider;
		initViewer();
	}

	public TopicsModel getTopicsModel()
	{
		return topicsModel;
	}

	public void initViewer()
	{
		TopicACLContentProvider contentProvider = new TopicACLContentProvider();
		getViewer().setContentProvider(contentProvider);
		getViewer().setLabelProvider(new TopicACLLabelProvider());
		getViewer().setSorter(new PrincipalSorter());
		cellModifier = new TopicACLCellModifier(topicsModel);
		getTableViewer().setCellModifier(cellModifier);
		// These names identify the columns to the cell modifier and also form the header text
		// keys, so their order must match the cell editor array indexes.
		String[] columnProperties = {"principal", "publish", "subscribe", "persistent"};

		getTableViewer().setColumnProperties(columnProperties);
		Table table = getTableViewer().getTable();
		table.setHeaderVisible(true);

		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 75;
		table.setLayoutData(gd);

		for (int i = 0; i < columnProperties.length; i++)
		{
			TableColumn column = new TableColumn(table, SWT.LEFT);
			// Every column gets the same weight of 100, so the four columns split the table width
			// evenly.
			layout.addColumnData(new ColumnWeightData(100, true));
			// Key per column, for example "Admin.console.editor.topics.publish" for the second
			// column.
			column.setText(BATopicsMessages.getInstance().getString("Admin.console.editor.topics." + columnProperties[i]));
			column.setWidth(150);
		}

		// The input is set before initCellEditors, because that method reads the input to choose
		// between root and child editors.
		getViewer().setInput(topicsModel.getTopicsRoot());
		topicsModel.addListener(this);
		BAElementsModel.getInstance().addListener(this);
		initCellEditors();

		// The table's own selection events go to selectionChanged; their provider is not a
		// TreeViewer, so they take the policy branch there.
		getViewer().addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				TopicACLViewer.this.selectionChanged(event);
			}
		});
	}

	/**
	 * Does nothing when the input is not a Topic, which leaves the editors already installed.
	 * Index 0 stays null, so the principal column cannot be edited.
	 */
	private void setCellEditors()
	{
		Object element = getViewer().getInput();
		//we want to update the cell editors based upon the current 
		//element being inspected in the viewer. 
		if (element != null && element instanceof Topic)
		{
			CellEditor[] cellEditors = null;
			// type 10 is the root topic
			if (((Topic) element).getType() == 10)
			{
				cellEditors = new CellEditor[4];
				cellEditors[1] = rootPublishCellEditor;
				cellEditors[2] = rootSubscribeCellEditor;
				cellEditors[3] = rootPersistentCellEditor;
			}
			else
			{
				cellEditors = new CellEditor[4];
				cellEditors[1] = childPublishCellEditor;
				cellEditors[2] = childSubscribeCellEditor;
				cellEditors[3] = childPersistentCellEditor;
			}

			getTableViewer().setCellEditors(cellEditors);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event)
	{
		// Two kinds of provider reach here: a TreeViewer, whose first selected element adapts to
		// Topic and becomes the input, and any other provider (such as this table), whose selected
		// policy's principal is broadcast.
		if (event != null)
		{
			ISelection selection = event.getSelection();
			if (selection != null)
			{
				if (selection instanceof IStructuredSelection)
				{
					IStructuredSelection structSelection = (IStructuredSelection) selection;
					IAdaptable adaptable = null;
					// Check the instance of the object before casting
					if (structSelection.getFirstElement() instanceof IAdaptable)
						adaptable = (IAdaptable) structSelection.getFirstElement();
					//Initial Selection
					if (event.getSelectionProvider() instanceof TreeViewer)
					{
						if (structSelection.isEmpty())
						{
							// Nothing selected: reset the input to null
							getViewer().setInput(null);
						}
						else
						{
							if (adaptable != null)
							{
								Topic topic = (Topic) adaptable.getAdapter(Topic.class);

								// Only set the input when there is a topic to use as the input
								if (topic != null)
								{
									getViewer().setInput(topic);
									// The topic passed to the cell modifier is the one taken
									// from the adaptable
									getCellModifier().setTopic(topic);
									// Must follow setInput, because setCellEditors reads the new
									// input to pick the root or child set.
									setCellEditors();
									getViewer().refresh();
								}
							}
						}

						// The raw tree selection is broadcast to topics model listeners, even when
						// it is empty or has no Topic adapter.
						if (isFiringBAEvents())
						{
							BASelectionEvent baEvent = new BASelectionEvent(this, selection);
							topicsModel.fireAdminModelChanged(baEvent);
						}
					}
					//Selection Changed
					else
					{
						if (adaptable != null)
						{
							MBDAPolicy selectedPolicy = (MBDAPolicy) adaptable.getAdapter(MBDAPolicy.class);
							if (isFiringBAEvents())
							{
								if (selectedPolicy != null)
								{
									Principal selectedPrincipal = selectedPolicy.getPrincipal();
									// For example, clicking a policy row sends that policy's
									// Principal, so other views select the principal rather than
									// the policy.
									BASelectionEvent baEvent = new BASelectionEvent(this, new StructuredSelection(selectedPrincipal));
									topicsModel.fireAdminModelChanged(baEvent);
								}
							}
						}
					}
				}
				// Forwarded whether or not either branch acted, including empty selections and
				// selections that are not structured.
				selectionProvider.setSelection(selection);
			}
		}
	}

	public void adminModelChanged(BAEventObject baevent)
	{
		// Nature 0 and 1 events are handled as MBDANavigModelEvent and nature 2 as
		// BASelectionEvent; any other nature is only traced.
		Trace.traceEnterMethod("TopicsACLViewer.adminModelChanged(...)");
		Trace.traceInfo("Event=" + baevent);

		switch (baevent.getNature())
		{
			case 0 :
			case 1 :
			{
				MBDANavigModelEvent navigModelChangedEvent = (MBDANavigModelEvent) baevent;
				processModelObjectEvent(navigModelChangedEvent);
				break;
			}
			case 2 :
			{
				BASelectionEvent baSelectionEvent = (BASelectionEvent) baevent;
				processSelectionEvent(baSelectionEvent);
				break;
			}
		}
		Trace.traceExitMethod("TopicsACLViewer.adminModelChanged(...)");
	}

	private void processModelObjectEvent(MBDANavigModelEvent navigModelChangedEvent)
	{
		// Types 10 and 11 fall through into 12, so all three refresh the element, and only when it
		// belongs to this viewer's topics model; other types are ignored.
		IMBDANavigObject navigObject = navigModelChangedEvent.getNavigObject();
		if (navigObject == null)
			return;
		switch (navigObject.getType())
		{
			case 10 :
			{
			}
			case 11 :
			{
			}
			case 12 :
			{
				if (((IMBDAElement) navigObject).getBAModel() == getTopicsModel())
				{
					getViewer().refresh(navigObject);
				};
				break;
			}
		}

	}

	/**
	 * @param topicsModel The topicsModel to set.
	 */
	public void setTopicsModel(TopicsModel topicsModel)
	{
		this.topicsModel = topicsModel;
	}

	private TopicACLCellModifier getCellModifier()
	{
		return cellModifier;
	}

	public ISelectionProvider getSelectionProvider()
	{
		return selectionProvider;
	}

	public void dispose()
	{
		// Undoes both listener registrations made in initViewer, then frees the six combo editors
		// and the label provider they share.
		topicsModel.removeListener(this);
		BAElementsModel.getInstance().removeListener(this);
		disposeCellEditors();

		tacLabelProvider.dispose();
	}

	private void disposeCellEditors()
	{
		rootPublishCellEditor.dispose();
		rootSubscribeCellEditor.dispose();
		rootPersistentCellEditor.dispose();
		childPublishCellEditor.dispose();
		childSubscribeCellEditor.dispose();
		childPersistentCellEditor.dispose();
	}

	private void initCellEditors()
	{
		// One label provider is shared by all six editors to turn stored values into display text.
		tacLabelProvider = new TopicAccessControlLabelProvider();
		TableViewer v = getTableViewer();
		Table table = v.getTable();
		rootPublishCellEditor =
			new MBDAComboBoxCellEditor(
				table,
				TopicAccessControl.ROOT_PUBLISH_AND_SUBSCRIBE_VALUES,
				tacLabelProvider);
		rootSubscribeCellEditor =
			new MBDAComboBoxCellEditor(
				table,
				TopicAccessControl.ROOT_PUBLISH_AND_SUBSCRIBE_VALUES,
				tacLabelProvider);
		rootPersistentCellEditor =
			new MBDAComboBoxCellEditor(
				table,
				TopicAccessControl.ROOT_PERSISTENT_VALUES,
				tacLabelProvider);
		childPublishCellEditor =
			new MBDAComboBoxCellEditor(
				table,
				TopicAccessControl.CHILD_PUBLISH_AND_SUBSCRIBE_VALUES,
				tacLabelProvider);
		childSubscribeCellEditor =
			new MBDAComboBoxCellEditor(
				table,
				TopicAccessControl.CHILD_PUBLISH_AND_SUBSCRIBE_VALUES,
				tacLabelProvider);
		childPersistentCellEditor =
			new MBDAComboBoxCellEditor(
				table,
				TopicAccessControl.CHILD_PERSISTENT_VALUES,
				tacLabelProvider);

		// The root set is the default. It stays installed when the input is null or not a Topic,
		// and is replaced only when the input is a Topic whose type is not 10.
		CellEditor[] cellEditors = null;

		/*
		 * Do not change the order in which these editors are
		 * added to the array - they must relate to the 
		 * order of the column names as set in initViewer
		 */
		cellEditors = new CellEditor[4];
		cellEditors[1] = rootPublishCellEditor;
		cellEditors[2] = rootSubscribeCellEditor;
		cellEditors[3] = rootPersistentCellEditor;

		//we want to update the cell editors based upon the current 
		//element being inspected in the viewer
		Object element = getViewer().getInput();
		if (element != null && element instanceof Topic)
		{
			// non-root topics use the child editors
			if (((Topic)element).getType() != 10)
			{
				cellEditors = new CellEditor[4];
				cellEditors[1] = childPublishCellEditor;
				cellEditors[2] = childSubscribeCellEditor;
				cellEditors[3] = childPersistentCellEditor;
			}
		}
		v.setCellEditors(cellEditors);
	}
	private void processSelectionEvent(BASelectionEvent baEvent)
	{
		Object source = baEvent.getSource();
		// The first test alone lets through any event whose source is not this viewer, so the
		// viewer's own broadcasts are the only ones that can be skipped.
		if (source != this
			|| source instanceof MBDADomainsNavigator
			|| source instanceof TopicsOutlinePage
			|| source instanceof AlertViewer
			|| source instanceof TopicsViewer
			|| source instanceof TopicsMultiPageEditor)
		{
			switch (baEvent.getType())
			{
				case 20 :
				{
					// Firing is off while the selection is changed, because setSelection calls
					// back into selectionChanged, and that must not broadcast the policy back out.
					// It is turned on again after the catch.
					setFiringBAEvents(false);
					try
					{
						Topic currentTopic = getTopic();
						if (currentTopic != null)
						{
							//Get principal element
							PrincipalElement pel = MbdaModelUtil.getSelectedPrincipalElement(baEvent.getStructuredSelection());
							// Only a Principal is mapped to a policy row; other principal elements
							// leave the table selection as it is.
							if (pel != null && pel instanceof Principal)
							{
								//Current viewer
								TableViewer currentViewer = getTableViewer();
								//Policy of the given principal
								MBDAPolicy selectedPolicy = currentTopic.getPolicy((Principal) pel);
								
								/*
								 * Keep the same selection between here and the 
								 * ACL table.
								 */
								if (selectedPolicy != null)
								{
									//Get equivalent instance - if replicated in the topic
									MBDAElement eqPe = MbdaModelUtil.getEquivalentMBDAElement(new StructuredSelection(selectedPolicy), currentViewer);
									//Change selection
									if (eqPe != null && !eqPe.equals(MbdaModelUtil.getSelectedMBDAElement((IStructuredSelection) currentViewer.getSelection())))
									{
										// Reselects only when the equivalent row differs from the
										// current one, and passing true scrolls the row into view.
										currentViewer.setSelection(new StructuredSelection(eqPe), true);
										Trace.traceMethodInfo("TopicACLViewer.processSelectionEvent(...)", "set selection on " + eqPe);
									}

								}
							}
						}
					}
					catch (ClassCastException cce)
					{
					  Trace.traceError("ClassCastException: " + cce);
					}
					setFiringBAEvents(true);
					break;
				}
				default :
				/*ignore*/
			}
		}
	}

	/**
	 * @return the topic that is the viewer input, or null
	 */
	private Topic getTopic()
	{
		// Returns null when there is no input or when the input is not a Topic.
		Object input = getTableViewer().getInput();
		if (input instanceof Topic)
			return (Topic)input;
		return null;
	}
}
