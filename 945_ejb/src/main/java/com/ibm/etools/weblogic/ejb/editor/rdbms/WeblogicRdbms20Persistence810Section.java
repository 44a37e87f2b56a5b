/*
 * Binds one data source name text field to the data source name of the WebLogic RDBMS bean (810
 * model) that matches the selected container-managed entity. populateFields copies the model value
 * into the field. The modify listener writes field edits back to the model as a SetCommand. A
 * WeblogicRdbms20Persistence810SectionAdapter attached to the bean asks the section to refresh
 * when that feature is set. The shared updating flag keeps each direction from triggering the
 * other.
 */
package com.ibm.etools.weblogic.ejb.editor.rdbms;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.weblogic.ejb.editor.WeblogicRdbmsPersistenceSection;
import com.ibm.etools.weblogic.ejb.internal.Translate;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.WeblogicRdbms20Persistence810PackageImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;

public class WeblogicRdbms20Persistence810Section extends WeblogicRdbmsPersistenceSection {

	/**
	 * Looked up once from the initialized package; the adapter matches notification features
	 * against it by reference.
	 */
	private final static EStructuralFeature DATA_SOURCE_NAME_SF = WeblogicRdbms20Persistence810PackageImpl.init().getWeblogicRdbmsBeanType_DataSourceName();


	/**
	 * Set while populateFields fills the field or the listener writes to the model. setText fires
	 * the modify listener, so each side skips its work while the flag is set.
	 */
	private boolean updating; // in the process of updating, avoid update loop

public WeblogicRdbms20Persistence810Section(Composite parent, int style, SectionControlInitializer initializer) {
	super(parent, style, initializer);
}

public WeblogicRdbms20Persistence810Section(Composite parent, int style, String title, String formInfo, SectionControlInitializer initializer) {
	super(parent, style, title, formInfo, initializer);
}


public EStructuralFeature getDataSourceNameSf() {
	return DATA_SOURCE_NAME_SF;
}

protected String getDataSourceNameLabel() {
	return Translate.getString("editor.dataSourceName"); //$NON-NLS-1$
}


/**
 * Attaches the section's cached adapter to the entity's RDBMS bean and keeps it in
 * weblogicRdbmsBeanAdapter for later removal. A null entity, or no matching bean, attaches
 * nothing.
 */
public void addWeblogicRdbmsBeanAdapter(ContainerManagedEntity cmpBean) {

	if (cmpBean != null) {
		WeblogicRdbmsBeanType rdbmsBean = getWeblogicRdbmsBean(cmpBean);
		if (rdbmsBean != null) {
			weblogicRdbmsBeanAdapter = WeblogicRdbms20Persistence810SectionAdapter.getAdapter(this);
			rdbmsBean.eAdapters().add(weblogicRdbmsBeanAdapter);
		}
	}
}

public void removeWeblogicRdbmsBeanAdapter(ContainerManagedEntity cmpBean) {

	if (cmpBean != null) {
		WeblogicRdbmsBeanType rdbmsBean = getWeblogicRdbmsBean(cmpBean);
		if (rdbmsBean != null) {
			rdbmsBean.eAdapters().remove(weblogicRdbmsBeanAdapter);
		}
	}
}

public void populateFields(ContainerManagedEntity cmpBean) {

	// Don't perform updates if disposed
	if (isDisposed()) {
		return;
	}

	// Recorded even while a refill is in progress, so the listener always acts on the latest
	// selection.
	selectedCmpBean=cmpBean;

	if (!updating) {
		try {
			updating = true;

			// Cleared first, so a null entity leaves an empty field.
			dataSourceNameText.setText("");			 //$NON-NLS-1$

			// Populate Rdbms Bean attributes
			if (cmpBean != null) {

				WeblogicRdbmsBeanType rdbmsBean = getWeblogicRdbmsBean(cmpBean);

				// With no bean to write to, the label and the field are disabled.
				if (rdbmsBean == null) {
					dataSourceNameLabel.setEnabled(false);
					dataSourceNameText.setEnabled(false);

				} else {

					String dataSourceNameString = rdbmsBean.getDataSourceName();
					dataSourceNameText.setText(dataSourceNameString);
				}
			}

		} finally {
			updating = false;
		}
	}
}



protected void addDataSourceNameTextListener() {

	dataSourceNameTextListener = new ModifyListener() {

		public void modifyText(ModifyEvent event) {
			if ((selectedCmpBean != null) && !updating) {

				try {
					updating = true;

					WeblogicRdbmsBeanType rdbmsBean = getWeblogicRdbmsBean(selectedCmpBean);

					if (rdbmsBean != null) {
						// Flags the resource at RESOURCE_URI as modified, then runs the edit
						// through the command stack so it can be undone.
						markResourceModified(WeblogicRdbms20Persistence810Util.RESOURCE_URI); 
						Command cmd = SetCommand.create(getEditingDomain(), rdbmsBean, getDataSourceNameSf(), dataSourceNameText.getText());
						getEditingDomain().getCommandStack().execute(cmd);
					}

				} finally {
					updating = false;
				}
			}
		}
	};
	dataSourceNameText.addModifyListener(dataSourceNameTextListener);
}

/**
 * Registers the util's edit model listener before each lookup; callers treat a null result as no
 * bean.
 */
private WeblogicRdbmsBeanType getWeblogicRdbmsBean(ContainerManagedEntity bean) {

	// add listener for version resource if necessary
	WeblogicRdbms20Persistence810Util.addEditModelListener((EJBEditModel)getEditModel());
	return WeblogicRdbms20Persistence810Util.getWeblogicRdbmsBean((EJBEditModel)getEditModel(), bean);
}
}
