/*
 * Shows a SourceSelectionComposite where the user picks a connection and fills a table of sources,
 * and copies both choices into the shared WebfacingFacetInstallDataModelProvider. setConfig must
 * come first: it stores the model, takes the provider from it and registers the page as a
 * listener. createControl builds the composite, gives it the project name and, if the composite
 * already has a connection, stores that connection in the provider. After that, textChanged
 * handles two widget kinds: the table, which rebuilds the conversion list, and the connection
 * combo. The only model event handled is a project name change.
 */
package com.ibm.etools.webfacing.webproject.facet.ui;

import com.ibm.etools.iseries.rse.ui.widgets.IBMiConnectionCombo;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.ICompositeHelper;
import com.ibm.etools.webfacing.ui.SourceSelectionComposite;
import com.ibm.etools.webfacing.webproject.facet.IWebfacingFacetDataModelProperties;
import com.ibm.etools.webfacing.webproject.facet.WebfacingFacetInstallDataModelProvider;
import com.ibm.etools.webfacing.wizard.common.TableWithButtons;

import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage;

public class SourceSelectionFacetPage extends     AbstractFacetWizardPage
									  implements  IWebfacingFacetDataModelProperties,
									  			  IDataModelListener,
											      ICompositeHelper {

	public static final String copyRight = new String ("(C) Copyright Sample Vendor 1999-2008 all rights reserved");
	public SourceSelectionComposite mainComp = null;
	private IDataModel model;
	private WebfacingFacetInstallDataModelProvider provider;
	
	/**
	 * Default constructor:
	 */
	public SourceSelectionFacetPage(){
		// The page name passed to the superclass identifies this page within the wizard.
		super("SourcePage");
		setDescription(WFResourceBundle.SOURCE_SELECTION_DESP); 
		setTitle(WFResourceBundle.SOURCE_SELECTION_TITLE); 
	}
		
	/**
	 * @see org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// This page is passed as the ICompositeHelper, so table and combo changes come back
		// through textChanged.
		mainComp = new SourceSelectionComposite(parent, SWT.NONE, this, null);
		setControl(mainComp);
		String prjname = model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"); //$NON-NLS-1$
		mainComp.setProjectName(prjname);
		// Without this step the provider would have no connection until the user touched the
		// combo. A null result leaves the provider's connection as it was.
		IBMiConnection conn = mainComp.getCurrentAS400Connection();
		if (conn != null)
			provider.setConnection(conn);
	}

	/**
	 * @see org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage#setConfig(java.lang.Object)
	 */
	public void setConfig(Object config) {
		model = (IDataModel) config;
		provider = (WebfacingFacetInstallDataModelProvider) model.getProperty("IWebfacingFacetDataModelProperties.DATA_MODEL_PROVIDER"); //$NON-NLS-1$
		model.addListener(this);
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelListener#propertyChanged(org.eclipse.wst.common.frameworks.datamodel.DataModelEvent)
	 */
	public void propertyChanged(DataModelEvent event) {
		// Only project name changes are handled; every other property name falls through with no
		// effect.
		if((event.getPropertyName().compareTo("IFacetDataModelProperties.FACET_PROJECT_NAME")) == 0){ //$NON-NLS-1$
			Object val = event.getProperty();
			// Ignored until createControl has built the composite, which then reads the name
			// directly.
			if(mainComp != null && val instanceof String)
				mainComp.setProjectName((String) val);
		}
	}
	
	/**
	 * @see com.ibm.etools.webfacing.ui.ICompositeHelper#textChanged(org.eclipse.swt.widgets.Widget)
	 */
	public void textChanged(Widget widget) {
		if(widget.getData() == SourceSelectionComposite.TABLE) {
			// The same Set instance is cleared and refilled, so it always mirrors the whole table
			// rather than adding to earlier content.
			Set convlist = provider.getConversionList();
			convlist.clear(); // erase the old content:
			
			TableWithButtons tableWithButtons = (TableWithButtons) widget;
			TableItem ti[] = tableWithButtons.getTable().getItems();
			
			for (int i=0; i < ti.length; i++) {
				TableItem cur = ti[i];
				
				// Each row becomes a five-slot array filled from table columns 0 to 3, with each
				// column text trimmed.
				String[] entry = new String[5];
		        entry[0] = cur.getText(0).trim();
		        entry[1] = cur.getText(1).trim();
		        entry[2] = cur.getText(2).trim();
		        entry[3] = cur.getText(3).trim();
		        convlist.add(entry);
			}
			// Hands the refilled set back to the provider.
			provider.setConversionList(convlist);

		} else if (widget.getData() == SourceSelectionComposite.CONNECTION_COMBO_COMMAND){
			// Widgets reach this branch only when their data matches CONNECTION_COMBO_COMMAND,
			// which is what makes this cast hold.
			IBMiConnectionCombo combo = (IBMiConnectionCombo)widget;
			IBMiConnection conn = combo.getISeriesConnection(); 
			// When the combo has no connection selected, the provider keeps its earlier one.
			if (conn != null){
				provider.setConnection(conn);
			}
		}
	}

}
