/*
 * Shows the subscriptions of one SubscriptionsModel in a seven-column table through a wrapped
 * JFace table viewer. The constructor stores the model, then initViewer installs content and label
 * providers, creates the columns, sets the model as input and registers the viewer as a model
 * listener. Model events whose element belongs to this same model refresh the table and clear its
 * selection. dispose unregisters the listener.
 */
package com.ibm.etools.mft.admin.subscriptions.ui;

import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.subscriptions.model.ISubscriptionsConstants;
import com.ibm.etools.mft.admin.subscriptions.model.SubscriptionsModel;
import com.ibm.etools.mft.admin.ui.TableViewerWrapper;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class SubscriptionsListViewer 
	extends TableViewerWrapper implements ISubscriptionsConstants, IMBDANavigModelListener
{
	// Subscriptions model shown by this viewer
	private SubscriptionsModel m_subscriptionModel;

	/**
	 * Constructor for SubscriptionsListViewer.
	 */
	public SubscriptionsListViewer(
		Table table,SubscriptionsModel subscriptionsModel)
	{
		super(table);
		// Must be assigned before initViewer, which uses the model as viewer input and registers
		// on it.
		m_subscriptionModel = subscriptionsModel;
		initViewer();
	}

	/**
	 * Initialize viewer table in table view mode.
	 */
	public void initViewer()
	{
		SubscriptionsContentProvider contentProvider = new SubscriptionsContentProvider();
		getViewer().setContentProvider(contentProvider);

		// Label provider
		SubscriptionsLabelProvider labelProvider = new SubscriptionsLabelProvider();
		getViewer().setLabelProvider(labelProvider);

		// Create our columns
		String[] columnNames = new String[]
			{
				COLUMN_TOPIC, 
				COLUMN_USER, 
				COLUMN_BROKER, 
				COLUMN_SUBSCRIPTION, 
				COLUMN_REGISTRATION,
				COLUMN_CLIENT,
				COLUMN_CONTENT
			};

		// The column names double as the viewer's column properties.
		getTableViewer().setColumnProperties(columnNames);

		// Set up the table
		final Table table = getTableViewer().getTable();
		table.setHeaderVisible(true);
		TableColumn column;
		// Every column gets the same resizable ColumnWeightData with weight 0.
		int weight = 0;
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 100;
		table.setLayoutData(gridData);

		for (int i=0; i < columnNames.length; i++)
		{
			// Columns are created in the order of columnNames, which must stay aligned with the
			// label provider's indexes 0 to 6 (topic through content filter).
			column = new TableColumn(table, SWT.LEFT);	
			layout.addColumnData(new ColumnWeightData(weight, true));
			column.setText(columnNames[i]);
		}

		// Set the input to the viewer 
		getViewer().setInput(m_subscriptionModel);

		// Register to changes in subscription model
		m_subscriptionModel.addListener(this);
	}




	//--------------------------------------------------------------------------
	//---------------------------   EVENTS HANDLING   --------------------------
	//--------------------------------------------------------------------------

	/**
	 * @see IMBDANavigModelListener#adminModelChanged(BAEventObject event)
	 */
	public void adminModelChanged(BAEventObject event)
	{
		switch (event.getNature())
		{
			// CMP level event handling
			case 1:
				// Only nature-1 events are handled, as in the editor; all other natures are
				// ignored.
				processModelCMPEvent((MBDAElementEvent)event);
				break;
			default: 
		}
	}
	
	
	
	/**
	 * Handle model CMP level events.
	 * @param event MBDAElementEvent event.
	 */
	private void processModelCMPEvent(MBDAElementEvent event)
	{
		MBDAElement mbdaElement = event.getMBDAElement();
		// Identity check: events from other models leave this table untouched.
		if (mbdaElement.getBAModel() == m_subscriptionModel)
		{
			getViewer().refresh();
			// An empty selection is set after the refresh, so no earlier selection carries over to
			// the reloaded rows.
			getViewer().setSelection(new StructuredSelection());
		}
	}





	public void dispose()
	{
		// Without this call the model keeps a reference to the disposed viewer; the editor's
		// dispose makes the call.
		m_subscriptionModel.removeListener(this);		
	}	
}
