/*
 * Binds the data source name field to the data source name feature of the 1.1 RDBMS bean matched
 * to the selected CMP bean in the EJB edit model. populateFields copies the model value into the
 * text. The modify listener writes edits back through a SetCommand on the editing domain's command
 * stack, after marking the nature-specific descriptor resource modified. An adapter attached to
 * the RDBMS bean calls refreshValues on each SET of that feature, and the updating flag keeps
 * these two directions from feeding each other.
 */
package com.ibm.etools.weblogic.ejb.editor.rdbms;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.weblogic.ejb.editor.WeblogicRdbmsPersistenceSection;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.internal.Translate;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.WeblogicRdbms11Persistence600PackageImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;

public class WeblogicRdbms11Persistence600Section extends WeblogicRdbmsPersistenceSection {

	/**
	 * Resolved once from the initialized package; the adapter compares notification features to it
	 * by identity.
	 */
	private static final EStructuralFeature DATA_SOURCE_NAME_SF =
		WeblogicRdbms11Persistence600PackageImpl.init().getWeblogicRdbmsBeanType_DataSourceName();

	/**
	 * Nature id given by the creator; it chooses which descriptor URI is marked modified.
	 */
	private String nature;
	/**
	 * True while this section is copying between text and model; populateFields and the listener
	 * both skip their work while it is set.
	 */
	private boolean updating;

	public WeblogicRdbms11Persistence600Section(
		Composite parent,
		int style,
		SectionControlInitializer sci,
		String nature) {
		super(parent, style, sci);
		this.nature = nature;
	}

	public WeblogicRdbms11Persistence600Section(
		Composite parent,
		int style,
		String title,
		String formInfo,
		SectionControlInitializer initializer,
		String nature) {
		super(parent, style, title, formInfo, initializer);

		this.nature = nature;
	}

	public EStructuralFeature getDataSourceNameSf() {
		return DATA_SOURCE_NAME_SF;
	}

	protected String getDataSourceNameLabel() {
		return Translate.getString("editor.dataSourceName");
	}

	/**
	 * Registers the adapter from getAdapter on the RDBMS bean; does nothing when either bean is
	 * missing.
	 */
	public void addWeblogicRdbmsBeanAdapter(ContainerManagedEntity cmpBean) {
		if (cmpBean != null) {
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(cmpBean);
			if (weblogicRdbmsBean != null) {
				weblogicRdbmsBeanAdapter = WeblogicRdbms11Persistence600SectionAdapter.getAdapter(this);
				weblogicRdbmsBean.eAdapters().add(weblogicRdbmsBeanAdapter);
			}
		}
	}

	/**
	 * Removes whichever adapter was last stored in weblogicRdbmsBeanAdapter.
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

		// Stored even when the refresh below is skipped, so later edits and refreshValues use this
		// bean.
		selectedCmpBean = cmpBean;

		// Example: the listener's SetCommand raises a SET, the adapter calls refreshValues, and
		// this check stops the text from being reset during the user's edit.
		if (!updating) {
			try {
				updating = true;
				// setText fires the modify listener, which returns at once because updating is
				// true.
				dataSourceNameText.setText("");

				if (cmpBean != null) {
					WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(cmpBean);
					// When the descriptor has no RDBMS bean for this CMP bean, the field is
					// disabled and left empty.
					if (weblogicRdbmsBean == null) {
						dataSourceNameLabel.setEnabled(false);
						dataSourceNameText.setEnabled(false);
					} else {
						String dataSourceNameString = weblogicRdbmsBean.getDataSourceName();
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
				if (selectedCmpBean != null && !updating) {
					try {
						updating = true;

						WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(selectedCmpBean);
						if (weblogicRdbmsBean != null) {
							// Three known nature ids each select a URI; any other id is logged and
							// the value is still set below.
							if ("com.ibm.etools.weblogic.ejb.WeblogicEJBNature61".equals(nature))
								markResourceModified(WeblogicRdbms11Persistence600Util.RESOURCE_URI_61);
							else if ("com.ibm.etools.weblogic.ejb.WeblogicEJBNature70".equals(nature))
								markResourceModified(WeblogicRdbms11Persistence600Util.RESOURCE_URI_70);
							else if ("com.ibm.etools.weblogic.ejb.WeblogicEJBNature81".equals(nature))
								markResourceModified(WeblogicRdbms11Persistence600Util.RESOURCE_URI_81);
							else
								Log.major("unknown nature");

							// Running the change through the command stack makes it undoable and
							// triggers the adapter's notification.
							Command cmd =
								SetCommand.create(
									getEditingDomain(),
									weblogicRdbmsBean,
									getDataSourceNameSf(),
									dataSourceNameText.getText());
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
	 * Registers the util's edit model listener before each lookup, then fetches the RDBMS bean
	 * matching the CMP bean; callers handle a null result.
	 */
	private WeblogicRdbmsBeanType getWeblogicRdbmsBean(ContainerManagedEntity cmpBean) {
		WeblogicRdbms11Persistence600Util.addEditModelListener((EJBEditModel) getEditModel());
		return WeblogicRdbms11Persistence600Util.getWeblogicRdbmsBean((EJBEditModel) getEditModel(), cmpBean);
	}
}
