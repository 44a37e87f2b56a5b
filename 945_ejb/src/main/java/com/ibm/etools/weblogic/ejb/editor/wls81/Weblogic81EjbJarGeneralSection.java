/*
 * Shows and edits the remote, local and message-destination JNDI names of the selected enterprise
 * bean, as stored in the WebLogic 8.1 descriptor entry that matches it. populateJndiNames copies
 * the descriptor values into the three text fields and enables only the fields that apply to the
 * bean; the three modify listeners write user edits back as SetCommands on the editing domain's
 * command stack. Adapters attached to the descriptor objects report model changes back to the
 * section. The shared updating flag stops a field update from producing a model write, and stops a
 * model write from rewriting the field being typed in.
 */
package com.ibm.etools.weblogic.ejb.editor.wls81;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.weblogic.ejb.editor.WeblogicEjbJarGeneralSection;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.Weblogic810EjbJarPackageImpl;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util.Weblogic810EjbJarUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;

public class Weblogic81EjbJarGeneralSection extends WeblogicEjbJarGeneralSection {

	/**
	 * Resolved once when the class loads; the adapter compares notification features to these
	 * exact objects by identity, so the getters must return the same instances.
	 */
	private static final EStructuralFeature JNDI_NAME_SF = 
		Weblogic810EjbJarPackageImpl.init().
			getWeblogicEnterpriseBeanType_JndiName();
			
	private static final EStructuralFeature LOCAL_JNDI_NAME_SF = 
		Weblogic810EjbJarPackageImpl.init().
			getWeblogicEnterpriseBeanType_LocalJndiName();
			
	/**
	 * This feature belongs to the message-driven descriptor, not to the bean entry, so commands
	 * and adapters for it target wlBean.getMessageDrivenDescriptor().
	 */
	private static final EStructuralFeature MD_JNDI_NAME_SF = 
		Weblogic810EjbJarPackageImpl.init().
			getMessageDrivenDescriptorType_DestinationJndiName();


	/**
	 * Reentrancy guard: setText fires modify events, and a command fires model notifications, so
	 * each side sets this flag while it works and the other side returns early when it sees it.
	 */
	private boolean updating;

	/**
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param style int
	 * @param controlInitializer com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer
	 */
	public Weblogic81EjbJarGeneralSection(Composite parent, int style, SectionControlInitializer controlInitializer) {
		super(parent, style, controlInitializer);
	}
	/**
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param style int
	 * @param title java.lang.String
	 * @param description java.lang.String
	 * @param controlInitializer com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer
	 */
	public Weblogic81EjbJarGeneralSection(Composite parent, int style, String title, String description, SectionControlInitializer controlInitializer) {
		super(parent, style, title, description, controlInitializer);
	}
	
	@Override
	public EStructuralFeature getJndiNameSf() {
		return JNDI_NAME_SF;
	}

	@Override
	public EStructuralFeature getLocalJndiNameSf() {
		return LOCAL_JNDI_NAME_SF;
	}

	@Override
	public EStructuralFeature getMessageDestinationJndiNameSf() {
		return MD_JNDI_NAME_SF;
	}


	/**
	 * Does nothing for a null bean or a bean with no WebLogic entry; the adapter is kept in the
	 * field so the remove method can detach the same instance.
	 */
	public void addWeblogicEnterpriseBeanAdapter(EnterpriseBean bean) {
		if (bean != null) {
			WeblogicEnterpriseBeanType wlBean = getWeblogicEnterpriseBean(bean);
			if (wlBean != null) {
				weblogicEnterpriseBeanAdapter = Weblogic81EjbJarGeneralSectionAdapter.getAdapter(this);
				wlBean.eAdapters().add(weblogicEnterpriseBeanAdapter);
			}
		}
	}

	/**
	 * Only message-driven beans get this adapter, on their message-driven descriptor, since that
	 * is where the destination JNDI name lives.
	 */
	public void addMessageDrivenDescriptorAdapter(EnterpriseBean bean) {
		if ((bean != null) && (bean.isMessageDriven())) {
			WeblogicEnterpriseBeanType wlBean = getWeblogicEnterpriseBean(bean);
			if (wlBean != null) {
				messageDrivenDescriptorAdapter = Weblogic81EjbJarGeneralSectionAdapter.getAdapter(this);
				wlBean.getMessageDrivenDescriptor().eAdapters().add(messageDrivenDescriptorAdapter);
			}
		}
	}
	
	/**
	 * If no adapter was ever added the field is null and nothing is removed.
	 */
	public void removeWeblogicEnterpriseBeanAdapter(EnterpriseBean bean) {
		if (bean != null) {
			WeblogicEnterpriseBeanType wlBean = getWeblogicEnterpriseBean(bean);
			if (wlBean != null && weblogicEnterpriseBeanAdapter != null) {
				wlBean.eAdapters().remove(weblogicEnterpriseBeanAdapter);
			}
		}
	}

	public void removeMessageDrivenDescriptorAdapter(EnterpriseBean bean) {
		if ((bean != null) && (bean.isMessageDriven())) {
			WeblogicEnterpriseBeanType wlBean = getWeblogicEnterpriseBean(bean);
			if (wlBean != null && messageDrivenDescriptorAdapter != null) {
				wlBean.getMessageDrivenDescriptor().eAdapters().remove(messageDrivenDescriptorAdapter);
			}
		}
	}

	
	/**
	 * Skipped when the widget is disposed, or when it is called again while updating is already
	 * set. Example: for a bean with only a local client view, the remote field stays empty and
	 * disabled, and the local field shows getLocalJndiName() and is enabled.
	 */
	public void populateJndiNames(EnterpriseBean bean) {

		if (isDisposed())
			return;

		selectedBean = bean;
	
		boolean isRemote = false;
		boolean isLocal = false;
		boolean isMessageBean = false;
		
		if (!updating) {
			try {
				updating = true;
				// Clearing first means a null bean, or a bean with no WebLogic entry, leaves all
				// fields empty; because updating is set, these empty strings are not written to
				// the model.
				jndiNameText.setText("");
				localJndiNameText.setText("");
				messageDestinationJndiNameText.setText("");
				
				if (bean != null) {
					WeblogicEnterpriseBeanType wlBean = getWeblogicEnterpriseBean(bean);
					if (wlBean != null) {
						isRemote = bean.hasRemoteClient();
						String jndiValueString = "";
						if (isRemote) {
							jndiValueString = wlBean.getJndiName();
						}
						jndiNameText.setText(jndiValueString);
	
						isLocal = bean.hasLocalClient();
						String localJndiValueString = "";
						if (isLocal) {
							localJndiValueString = wlBean.getLocalJndiName();
						}
						localJndiNameText.setText(localJndiValueString);
						
						isMessageBean = bean.isMessageDriven();
						String destinationJndiValueString = "";
						if (isMessageBean) {
							destinationJndiValueString = wlBean.getMessageDrivenDescriptor().getDestinationJndiName();
						}
						messageDestinationJndiNameText.setText(destinationJndiValueString);
					}
				}
			} finally {
				updating = false;
			}
			// Runs after the finally block using the flags computed above, so with no bean or no
			// entry all three fields end up disabled.
			jndiNameLabel.setEnabled(isRemote);
			jndiNameText.setEnabled(isRemote);
			localJndiNameLabel.setEnabled(isLocal);
			localJndiNameText.setEnabled(isLocal);
			messageDestinationJndiNameLabel.setEnabled(isMessageBean);
			messageDestinationJndiNameText.setEnabled(isMessageBean);
		}
	}

	/**
	 * An edit is written only when a bean is selected and that bean has a remote client view. The
	 * resource is marked modified before the command runs. Updating stays set while the command
	 * runs, so a populateJndiNames call triggered by the resulting notification returns without
	 * resetting the text being typed.
	 */
	protected void addJndiNameTextListener() {
		jndiTextListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if ((selectedBean != null) && (!updating)) {
					try {
						updating = true;
						if (selectedBean.hasRemoteClient()) {
							WeblogicEnterpriseBeanType wlBean = getWeblogicEnterpriseBean(selectedBean);
			
							if (wlBean != null) {
								markResourceModified(Weblogic810EjbJarUtil.RESOURCE_URI);
								Command cmd = SetCommand.create(getEditingDomain(),
									wlBean, getJndiNameSf(), jndiNameText.getText());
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

	/**
	 * Same flow as the remote listener, but gated on a local client view and writing the local
	 * JNDI name feature.
	 */
	protected void addLocalJndiNameTextListener() {
		localJndiTextListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if ((selectedBean != null) && (!updating)) {
					try {
						updating = true;
						if (selectedBean.hasLocalClient()) {
							WeblogicEnterpriseBeanType wlBean = getWeblogicEnterpriseBean(selectedBean);
			
							if (wlBean != null) {
								markResourceModified(Weblogic810EjbJarUtil.RESOURCE_URI);
								Command cmd = SetCommand.create(getEditingDomain(),
									wlBean, getLocalJndiNameSf(), localJndiNameText.getText());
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

	/**
	 * Gated on the bean being message-driven; the command sets the destination name on the
	 * message-driven descriptor.
	 */
	protected void addMessageDestinationJndiNameTextListener() {
		messageDestinationJndiTextListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if ((selectedBean != null) && (!updating)) {
					try {
						updating = true;
						if (selectedBean.isMessageDriven()) {
							WeblogicEnterpriseBeanType wlBean = getWeblogicEnterpriseBean(selectedBean);
			
							if (wlBean != null) {
								markResourceModified(Weblogic810EjbJarUtil.RESOURCE_URI);
								Command cmd = SetCommand.create(getEditingDomain(),
									wlBean.getMessageDrivenDescriptor(),
									getMessageDestinationJndiNameSf(), messageDestinationJndiNameText.getText());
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
	 * Registers the util's edit-model listener before each lookup, then returns the bean's
	 * WebLogic 8.1 entry or null; every caller in this class checks for null.
	 */
	private WeblogicEnterpriseBeanType getWeblogicEnterpriseBean(EnterpriseBean bean) {
		Weblogic810EjbJarUtil.addEditModelListener((EJBEditModel)getEditModel());
		return Weblogic810EjbJarUtil.getWeblogicEnterpriseBean((EJBEditModel)getEditModel(), bean);
	}
}
