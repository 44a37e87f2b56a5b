/*
 * Shows and edits three JNDI names for the selected enterprise bean: the remote JNDI name, the
 * local JNDI name and the message-driven destination JNDI name, all held on the WebLogic bean
 * object that Weblogic600EjbJarUtil finds for it. populateJndiNames copies the model values into
 * the three text fields and enables each field only when the bean has the matching kind of client.
 * The modify listeners send user edits back to the model as SetCommands on the editing domain's
 * command stack. A shared adapter is attached to the WebLogic bean and to its message-driven
 * descriptor, so a model SET on one of these features calls the section's refreshValues. The
 * updating flag is shared by both directions and stops a programmatic setText from turning back
 * into a command.
 */
package com.ibm.etools.weblogic.ejb.editor.wls61;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.weblogic.ejb.editor.WeblogicEjbJarGeneralSection;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.Weblogic600EjbJarPackageImpl;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util.Weblogic600EjbJarUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;

public class Weblogic61EjbJarGeneralSection extends WeblogicEjbJarGeneralSection {

	/**
	 * Each feature is looked up once from the package's init() result; the getters return these
	 * same objects, and the adapter matches notification features to them by identity.
	 */
	private static final EStructuralFeature JNDI_NAME_SF = Weblogic600EjbJarPackageImpl.init().getWeblogicEnterpriseBeanType_JndiName();
	private static final EStructuralFeature LOCAL_JNDI_NAME_SF = Weblogic600EjbJarPackageImpl.init().getWeblogicEnterpriseBeanType_LocalJndiName();
	private static final EStructuralFeature MD_JNDI_NAME_SF = Weblogic600EjbJarPackageImpl.init().getMessageDrivenDescriptorType_DestinationJndiName();
	
	/**
	 * True while model values are being copied into the fields or a listener is running a command;
	 * every listener and populateJndiNames checks it, so the two directions do not trigger each
	 * other.
	 */
	private boolean updating;

	public Weblogic61EjbJarGeneralSection(Composite parent, int style, SectionControlInitializer initializer) {
		super(parent, style, initializer);
	}

	public Weblogic61EjbJarGeneralSection(Composite parent, int style, String heading, String description, SectionControlInitializer initializer) {
		super(parent, style, heading, description, initializer);
	}
	
	public EStructuralFeature getJndiNameSf() {
		return JNDI_NAME_SF;
	}
	
	public EStructuralFeature getLocalJndiNameSf() {
		return LOCAL_JNDI_NAME_SF;
	}
	
	public EStructuralFeature getMessageDestinationJndiNameSf() {
		return MD_JNDI_NAME_SF;
	}
	
	/**
	 * getAdapter returns the cached adapter while it belongs to this section, so this field and
	 * messageDrivenDescriptorAdapter usually point to the same object.
	 */
	public void addWeblogicEnterpriseBeanAdapter(EnterpriseBean selectedBean) {					
		if (selectedBean != null) {
			WeblogicEnterpriseBeanType wlsBean = getWeblogicEnterpriseBean(selectedBean);
			if (wlsBean != null) {
				weblogicEnterpriseBeanAdapter = Weblogic61EjbJarGeneralSectionAdapter.getAdapter(this);
				wlsBean.eAdapters().add(weblogicEnterpriseBeanAdapter);
			}
		}
	}
	
	/**
	 * Only message-driven beans get this adapter, and it goes on the descriptor, because that
	 * object owns the destination JNDI name feature.
	 */
	public void addMessageDrivenDescriptorAdapter(EnterpriseBean selectedBean) {
		if (selectedBean != null && selectedBean.isMessageDriven()) {
			WeblogicEnterpriseBeanType wlsBean = getWeblogicEnterpriseBean(selectedBean);
			if (wlsBean != null) {
				messageDrivenDescriptorAdapter = Weblogic61EjbJarGeneralSectionAdapter.getAdapter(this);
				wlsBean.getMessageDrivenDescriptor().eAdapters().add(messageDrivenDescriptorAdapter);
		
			}		
		}
	}
	
	/**
	 * Does nothing if no adapter was ever stored; otherwise it removes whatever the field
	 * currently holds from the bean's adapter list.
	 */
	public void removeWeblogicEnterpriseBeanAdapter(EnterpriseBean selectedBean) {
		if (selectedBean != null) {
			WeblogicEnterpriseBeanType wlsBean = getWeblogicEnterpriseBean(selectedBean);
			if (wlsBean != null && weblogicEnterpriseBeanAdapter != null) {			
				wlsBean.eAdapters().remove(weblogicEnterpriseBeanAdapter);
			}
		}
	}
	
	public void removeMessageDrivenDescriptorAdapter(EnterpriseBean selectedBean) {
		if (selectedBean != null && selectedBean.isMessageDriven()) {
			WeblogicEnterpriseBeanType wlsBean = getWeblogicEnterpriseBean(selectedBean);
			if (wlsBean != null && messageDrivenDescriptorAdapter != null) {			
				wlsBean.getMessageDrivenDescriptor().eAdapters().remove(messageDrivenDescriptorAdapter);
			}
		}
	}
	
	public void populateJndiNames(EnterpriseBean selectedBean) {

		// Setting text on a disposed SWT widget throws an exception, so a late refresh returns
		// before touching the fields.
		if (isDisposed())
			return;

		this.selectedBean = selectedBean;

		boolean remoteSelected = false;
		boolean localSelected = false;
		boolean messageSelected = false;

		// If updating is already set, for example when a listener's command notifies the adapter
		// and the refresh comes back here, the whole method is skipped, including enablement. The
		// text being typed is therefore not overwritten.
		if (!updating) {
			try {
				updating = true;

				// Clearing first means a null bean or a bean with no WebLogic counterpart leaves
				// all three fields empty. The modify events these calls fire are ignored because
				// updating is true.
				jndiNameText.setText(""); //$NON-NLS-1$
				localJndiNameText.setText(""); //$NON-NLS-1$
				messageDestinationJndiNameText.setText(""); //$NON-NLS-1$

				if (selectedBean != null) {
					WeblogicEnterpriseBeanType wlsBean = getWeblogicEnterpriseBean(selectedBean);
					if (wlsBean != null) {
						// A bean with only a remote client shows and enables its JNDI name, and
						// shows an empty, disabled local name. The stored local value is not read
						// in that case.
						remoteSelected = selectedBean.hasRemoteClient();
						String jndiName = ""; //$NON-NLS-1$
						if (remoteSelected) {
							jndiName = wlsBean.getJndiName();
						}
						jndiNameText.setText(jndiName);
						localSelected = selectedBean.hasLocalClient();
						String localName = ""; //$NON-NLS-1$
						if (localSelected) {
							localName = wlsBean.getLocalJndiName();
						}
						localJndiNameText.setText(localName);
						messageSelected = selectedBean.isMessageDriven();
						String messageName = ""; //$NON-NLS-1$
						if (messageSelected) {
							messageName = wlsBean.getMessageDrivenDescriptor().getDestinationJndiName();
						}
						messageDestinationJndiNameText.setText(messageName);
						
					}
				}
			} finally {
				// The flag is reset in finally so that an exception while reading the model does
				// not leave the section ignoring all later edits.
				updating = false;
			}
			
			// Enablement uses the flags computed above; a null bean leaves all three false, which
			// disables every label and field.
			jndiNameLabel.setEnabled(remoteSelected);
			jndiNameText.setEnabled(remoteSelected);
			localJndiNameLabel.setEnabled(localSelected);
			localJndiNameText.setEnabled(localSelected);
			messageDestinationJndiNameLabel.setEnabled(messageSelected);
			messageDestinationJndiNameText.setEnabled(messageSelected);
		}
	}

	protected void addJndiNameTextListener() {

		jndiTextListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (selectedBean != null && !updating) {
					try {
						updating = true;

						// Edits are written only when the bean still has a remote client;
						// otherwise the typed text stays in the field and the model is not
						// changed.
						if (selectedBean.hasRemoteClient()) {
							WeblogicEnterpriseBeanType wlsBean = getWeblogicEnterpriseBean(selectedBean);
							if (wlsBean != null) {
								// Marks the WebLogic descriptor resource, identified by
								// RESOURCE_URI, as modified before the value changes.
								markResourceModified(Weblogic600EjbJarUtil.RESOURCE_URI);
								Object owningObject = wlsBean;
								EStructuralFeature sf = Weblogic61EjbJarGeneralSection.this.getJndiNameSf();
								// The value goes through an EMF SetCommand on the editing domain's
								// stack, so it can be undone like other editor changes and it
								// produces the SET notification the adapter listens for.
								Command cmd = SetCommand.create(getEditingDomain(), owningObject, sf, jndiNameText.getText());
								getEditingDomain().getCommandStack().execute(cmd);
							}
						}
					} finally {
						updating = false;
					}
				}
			}
		};
		jndiNameText.addModifyListener(jndiTextListener);
	}
	
	protected void addLocalJndiNameTextListener() {

		localJndiTextListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (selectedBean != null && !updating) {
					try {
						updating = true;

						// Local edits are written only for beans with a local client, which
						// mirrors the enablement rule in populateJndiNames.
						if (selectedBean.hasLocalClient()) {
							WeblogicEnterpriseBeanType wlsBean = getWeblogicEnterpriseBean(selectedBean);
							if (wlsBean != null) {
								markResourceModified(Weblogic600EjbJarUtil.RESOURCE_URI);
								Object owningObject = wlsBean;
								EStructuralFeature sf = Weblogic61EjbJarGeneralSection.this.getLocalJndiNameSf();
								Command cmd = SetCommand.create(getEditingDomain(), owningObject, sf, localJndiNameText.getText());
								getEditingDomain().getCommandStack().execute(cmd);
							}
						}
					} finally {
						updating = false;
					}
				}
			}
		};
		localJndiNameText.addModifyListener(localJndiTextListener);
	}
	
	protected void addMessageDestinationJndiNameTextListener() {

		messageDestinationJndiTextListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (selectedBean != null && !updating) {
					try {
						updating = true;

						// Destination edits apply only to message-driven beans.
						if (selectedBean.isMessageDriven()) {
							WeblogicEnterpriseBeanType wlsBean = getWeblogicEnterpriseBean(selectedBean);
							if (wlsBean != null) {
								markResourceModified(Weblogic600EjbJarUtil.RESOURCE_URI);
								// The owner here is the message-driven descriptor, not the bean,
								// which matches where the descriptor adapter is attached.
								Object owningObject = wlsBean.getMessageDrivenDescriptor();
								EStructuralFeature sf = Weblogic61EjbJarGeneralSection.this.getMessageDestinationJndiNameSf();
								Command cmd = SetCommand.create(getEditingDomain(), owningObject, sf, messageDestinationJndiNameText.getText());
								getEditingDomain().getCommandStack().execute(cmd);
							}
						}
					} finally {
						updating = false;
					}
				}
			}
		};
		messageDestinationJndiNameText.addModifyListener(messageDestinationJndiTextListener);
	}
	
	/**
	 * Registers the edit-model listener again before every lookup, so the WebLogic objects are
	 * known to the edit model whichever method calls first.
	 */
	private WeblogicEnterpriseBeanType getWeblogicEnterpriseBean(EnterpriseBean ejb) {
		//make sure the edit model is aware of the Weblogic600 EJB Jar objects
		Weblogic600EjbJarUtil.addEditModelListener((EJBEditModel)getEditModel());		
		return Weblogic600EjbJarUtil.getWeblogicEnterpriseBean((EJBEditModel)getEditModel(), ejb);
	}
}
