/*
 * Binds the data source name field to the 2.0 RDBMS model in the same way as the 1.1 section. The
 * text is filled from the RDBMS bean matched to the selected CMP bean, and edits go back as a
 * SetCommand after the single 2.0 descriptor resource is flagged modified. Its adapter refreshes
 * the field on a SET of the data source feature. The updating flag stops a refresh started by the
 * section's own command or text reset from looping back.
 */
package com.ibm.etools.weblogic.ejb.editor.rdbms;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.weblogic.ejb.editor.WeblogicRdbmsPersistenceSection;
import com.ibm.etools.weblogic.ejb.internal.Translate;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicRdbms20Persistence600PackageImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;

public class WeblogicRdbms20Persistence600Section extends WeblogicRdbmsPersistenceSection {

	/**
	 * Compared by identity in the adapter's notifyChanged.
	 */
	private static final EStructuralFeature DATA_SOURCE_NAME_SF =
		WeblogicRdbms20Persistence600PackageImpl.init().getWeblogicRdbmsBeanType_DataSourceName();

	/**
	 * Set for the whole of a model-to-text or text-to-model copy.
	 */
	private boolean updating;

	public WeblogicRdbms20Persistence600Section(Composite parent, int style, SectionControlInitializer sci) {
		super(parent, style, sci);
	}

	public WeblogicRdbms20Persistence600Section(
		Composite parent,
		int style,
		String title,
		String formInfo,
		SectionControlInitializer initializer) {
		super(parent, style, title, formInfo, initializer);
	}

	public EStructuralFeature getDataSourceNameSf() {
		return DATA_SOURCE_NAME_SF;
	}

	protected String getDataSourceNameLabel() {
		return Translate.getString("editor.dataSourceName");
	}

	/**
	 * No-op when the CMP bean or its RDBMS bean is absent.
	 */
	public void addWeblogicRdbmsBeanAdapter(ContainerManagedEntity cmpBean) {
		if (cmpBean != null) {
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(cmpBean);
			if (weblogicRdbmsBean != null) {
				weblogicRdbmsBeanAdapter = WeblogicRdbms20Persistence600SectionAdapter.getAdapter(this);
				weblogicRdbmsBean.eAdapters().add(weblogicRdbmsBeanAdapter);
			}
		}
	}

	/**
	 * Detaches the adapter stored by the last add.
	 */
	public void removeWeblogicRdbmsBeanAdapter(ContainerManagedEntity cmpBean) {
		if (cmpBean != null) {
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(cmpBean);
			if (weblogicRdbmsBean != null) {
				weblogicRdbmsBean.eAdapters().remove(weblogicRdbmsBeanAdapter);
			}
		}
	}

	public void populateFields(ContainerManagedEntity cmpBean) {
		if (isDisposed()) {
			return;
		}

		// Kept even when updating blocks the refresh.
		selectedCmpBean = cmpBean;

		if (!updating) {
			try {
				updating = true;
				// Clearing first leaves an empty field for a null cmpBean; the listener ignores
				// this change because updating is true.
				dataSourceNameText.setText("");

				if (cmpBean != null) {
					WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(cmpBean);
					// Disables the field when the descriptor holds no entry for the bean.
					if (weblogicRdbmsBean == null) {
						dataSourceNameLabel.setEnabled(false);
						dataSourceNameText.setEnabled(false);
					} else {
						String dataSourceNameString = weblogicRdbmsBean.getDataSourceName();
						// A null model value is shown as empty text.
						dataSourceNameText.setText(dataSourceNameString == null ? "" : dataSourceNameString);
					}
				}
			} finally {
				updating = false;
			}
		}
	}

	protected void addDataSourceNameTextListener() {
		dataSourceNameTextListener = new ModifyListener() {
			public void modifyText(final ModifyEvent event) {
				// Skips when no bean is selected or when the change came from populateFields.
				if (selectedCmpBean != null && !updating) {
					try {
						updating = true;

						WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(selectedCmpBean);
						if (weblogicRdbmsBean != null) {
							// One URI is used here regardless of nature, unlike the 1.1 section.
							markResourceModified(WeblogicRdbms20Persistence600Util.RESOURCE_URI);

							Command cmd =
								SetCommand.create(
									getEditingDomain(),
									weblogicRdbmsBean,
									getDataSourceNameSf(),
									dataSourceNameText.getText());
							// Execution raises a SET notification; the adapter's refreshValues
							// then reaches populateFields, which leaves the text alone while
							// updating is true.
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
	 * Adds the util's edit model listener and then looks up the bean; callers handle a null
	 * result.
	 */
	private WeblogicRdbmsBeanType getWeblogicRdbmsBean(ContainerManagedEntity cmpBean) {
		WeblogicRdbms20Persistence600Util.addEditModelListener((EJBEditModel) getEditModel());
		return WeblogicRdbms20Persistence600Util.getWeblogicRdbmsBean((EJBEditModel) getEditModel(), cmpBean);
	}
}
