/*
 * Builds the joins page of the wizard: an instruction label above a graph control showing the data
 * model, both laid out to fill the available space. The composite registers itself as a listener
 * on the model. When a selected-table, selected-column, primary-table, primary-key or join
 * property changes, it refreshes the graph, but only while the model's protocol is SQL.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.ui;

import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public class JoinComposite extends Composite implements IDataModelListener {

	IDataModel dataModel;

	GraphControl graphControl;

	public JoinComposite(Composite parent, IDataModel dataModel) {
		super(parent, SWT.NULL);
		this.dataModel = dataModel;
		dataModel.addListener(this);

		GridLayout joinsPageLayout = new GridLayout();
		joinsPageLayout.verticalSpacing = 0;
		joinsPageLayout.horizontalSpacing = 0;
		joinsPageLayout.marginWidth = 10;
		joinsPageLayout.marginHeight = 10;

		setLayout(joinsPageLayout);
		setLayoutData(createFill());

		Label instructionsLabel = new Label(this, SWT.WRAP);
		instructionsLabel.setText(PersonalizationUI.JoinComposite_desc);

		GridData labelGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// The width hint lets the wrapping label compute its height from 300 pixels instead of the
		// width of its whole text on one line.
		labelGridData.widthHint = 300;
		instructionsLabel.setLayoutData(labelGridData);

		Composite joinsComposite = new Composite(this, SWT.NULL);
		GridLayout joinsGridLayout = new GridLayout();
		joinsGridLayout.horizontalSpacing = 0;
		joinsGridLayout.verticalSpacing = 0;
		joinsGridLayout.marginWidth = 0;
		joinsGridLayout.marginHeight = 10;

		joinsComposite.setLayout(joinsGridLayout);
		joinsComposite.setLayoutData(createFill());

		// The control is created inside joinsComposite before getControl is used for layout data
		// and before the input is set.
		graphControl = new GraphControl(dataModel);
		graphControl.createControl(joinsComposite);

		graphControl.getControl().setData("layout ratio", new Float(0.25));
		graphControl.getControl().setLayoutData(createFill());
		graphControl.setInput(dataModel);
	}

	/**
	 * Initialize view 
	 */
	public void initialize() {
		graphControl.setInput(dataModel);
	}
	
	public void propertyChanged(DataModelEvent event) {

		// Property names are compared with ==, by identity, which matches when the event carries
		// the same interned literal; any other property is ignored.
		if (event.getPropertyName() == "IResourceDataModelProperties.SelectedTables" || 
			event.getPropertyName() == "IResourceDataModelProperties.SelectedColumns" ||
			event.getPropertyName() == "IResourceDataModelProperties.PrimaryTable" ||
			event.getPropertyName() == "ISQLResourceDataModelProperties.Joins" ||
			event.getPropertyName() == "IResourceDataModelProperties.PrimaryKey"  			
			) {
			refreshResourceView();
		}
	}

	public void refreshResourceView() {
		// For any protocol other than SQL the refresh is skipped, leaving the graph as last drawn.
		if (dataModel.getStringProperty("IResourceDataModelProperties.Protocol").equals("SQL")){
			graphControl.refresh();			
		}		
	}

	public GridData createFill() {
		// Returns a new GridData on each call because each SWT control needs its own layout data
		// object.
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		return gd;
	}
}
