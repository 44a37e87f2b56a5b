/*
 * Shows a CLCommandComposite where the user edits CL commands, and keeps its table in step with
 * the shared WebfacingFacetInstallDataModelProvider. setConfig must run before createControl,
 * because it stores the IDataModel, takes the provider out of it and registers the page as a model
 * listener. createControl then builds the composite and gives it the current project name and the
 * provider's connection. Table edits return through textChanged, which rebuilds the provider's
 * command list. Model events for the project name or the connection are passed on to the composite
 * once it exists.
 */
package com.ibm.etools.webfacing.webproject.facet.ui;

import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.CLCommandComposite;
import com.ibm.etools.webfacing.ui.ICompositeHelper;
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

public class CLCommandFacetPage extends     AbstractFacetWizardPage
								implements  IWebfacingFacetDataModelProperties,
											IDataModelListener,
											ICompositeHelper {

	public static final String copyRight = new String ("(C) Copyright Sample Vendor 1999-2006 all rights reserved");
	/**
	 * Stays null until createControl runs, which is why propertyChanged checks it.
	 * FinishCreationFacetPage reads this field to call saveCLChanges when it is shown after this
	 * page.
	 */
	public CLCommandComposite mainComp = null;
	private IDataModel model;
	private WebfacingFacetInstallDataModelProvider provider;
	
	/**
	 * Default constructor:
	 */
	public CLCommandFacetPage(){
		// FinishCreationFacetPage finds this page by the name "CLCommandPage" before casting it,
		// so renaming it here breaks that lookup.
		super("CLCommandPage"); //$NON-NLS-1$
		setTitle(WFResourceBundle.CL_COMMAND_TITLE);
		setDescription(WFResourceBundle.CL_COMMAND_DESP); 
	}
	
	/**
	 * @see org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// Passing this page as the ICompositeHelper makes the composite's widgets report their
		// changes through textChanged.
		mainComp = new CLCommandComposite(parent, SWT.NONE, this);
		setControl(mainComp);
		// Reads the model field, so this only works after setConfig has run.
		String prjname = model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"); //$NON-NLS-1$
		mainComp.setProjectName(prjname);
		mainComp.setConnection(provider.getConnection());
	}

	/**
	 * @see org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage#setConfig(java.lang.Object)
	 */
	public void setConfig(Object config) {
		model =(IDataModel) config; 
		provider = (WebfacingFacetInstallDataModelProvider)model.getProperty("IWebfacingFacetDataModelProperties.DATA_MODEL_PROVIDER"); //$NON-NLS-1$
		// Registering here is what makes propertyChanged receive project name and connection
		// changes.
		model.addListener(this);
	}

	/**
	 * @see com.ibm.etools.webfacing.ui.ICompositeHelper#textChanged(org.eclipse.swt.widgets.Widget)
	 */
	public void textChanged(Widget widget) {
		if(widget.getData() == CLCommandComposite.TABLE) {
			// The provider's own Set is cleared and refilled, so after each table change it holds
			// exactly the current rows and none of the old ones.
			Set cllist = provider.getCLCommandList();
			cllist.clear(); // erase the old content:
			TableWithButtons tableWithButtons = (TableWithButtons) widget;
			TableItem ti[] = tableWithButtons.getTable().getItems();
			
			// For example, a table with two rows leaves two five-element arrays in the set. Arrays
			// compare by identity, so two identical rows are both kept.
			for (int i=0; i < ti.length; i++) {
				TableItem cur = ti[i];
				
				String[] entry = new String[5];
		        entry[0] = cur.getText(0).trim();
		        entry[1] = cur.getText(1).trim();
		        entry[2] = cur.getText(2).trim();
		        entry[3] = cur.getText(3).trim();
		        entry[4] = cur.getText(4).trim();
		        cllist.add(entry);
			}
			// Hands the refilled set back to the provider.
			provider.setCLCommandList(cllist);
		}
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelListener#propertyChanged(org.eclipse.wst.common.frameworks.datamodel.DataModelEvent)
	 */
	public void propertyChanged(DataModelEvent event) {
		// compareTo returning 0 means the property name matches exactly.
		if((event.getPropertyName().compareTo("IFacetDataModelProperties.FACET_PROJECT_NAME")) == 0){ //$NON-NLS-1$
			Object val = event.getProperty();
			// Events that arrive before createControl are dropped here, which is harmless because
			// createControl reads the current name itself.
			if(mainComp != null && val instanceof String)
				mainComp.setProjectName((String) val);
		} else if ((event.getPropertyName().compareTo("IWebfacingFacetDataModelProperties.CONNECTION") == 0)){ //$NON-NLS-1$
			if(mainComp != null){
				// The connection is taken from the provider, not from the event's value.
				mainComp.setConnection(provider.getConnection());
			}			
		}
	}
}
