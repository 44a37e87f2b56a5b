package com.ibm.etools.weblogic.ejb.editor.wls70;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.weblogic.ejb.editor.WeblogicEjbJarGeneralSection;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEnterpriseBeanType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.Weblogic700EjbJarPackageImpl;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util.Weblogic700EjbJarUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;

/**
 * Weblogic Jndi section
 */
public class Weblogic70EjbJarGeneralSection extends WeblogicEjbJarGeneralSection {

	/**
	 * The three features come from the 7.0 package and are compared by identity in the adapter, so
	 * they must be the same instances the model reports in its notifications.
	 */
	private static final EStructuralFeature JNDI_NAME_SF = Weblogic700EjbJarPackageImpl.init().getWeblogicEnterpriseBeanType_JndiName();		
	private static final EStructuralFeature LOCAL_JNDI_NAME_SF = Weblogic700EjbJarPackageImpl.init().getWeblogicEnterpriseBeanType_LocalJndiName();		
	/**
	 * This feature belongs to the message-driven descriptor, not to the bean itself, so commands
	 * using it must target getMessageDrivenDescriptor().
	 */
	private static final EStructuralFeature MD_JNDI_NAME_SF = Weblogic700EjbJarPackageImpl.init().getMessageDrivenDescriptorType_DestinationJndiName();		
	
	/**
	 * Re-entrancy guard shared by populateJndiNames and the three modify listeners: setText during
	 * a refresh fires modifyText, and this flag keeps that from writing back to the model.
	 */
	private boolean updating;

	/**
	 * Constructor for Weblogic70EjbJarGeneralSection.
	 * @param parent
	 * @param style
	 * @param initializer
	 */
	public Weblogic70EjbJarGeneralSection(Composite parent, int style, SectionControlInitializer initializer) {
		super(parent, style, initializer);
	}

	/**
	 * Constructor for Weblogic70EjbJarGeneralSection.
	 * @param parent
	 * @param style
	 * @param title
	 * @param formInfo
	 * @param initializer
	 */
	public Weblogic70EjbJarGeneralSection(Composite parent, int style, String title, String formInfo, SectionControlInitializer initializer) {
		super(parent, style, title, formInfo, initializer);
	}
	
	/**
	 * @return EStructuralFeature
	 */
	public EStructuralFeature getJndiNameSf() {
		return JNDI_NAME_SF;
	}

	/**
	 * 
	 * @return EStructuralFeature
	 */
	public EStructuralFeature getLocalJndiNameSf() {
		return LOCAL_JNDI_NAME_SF;
	}

	/**
	 * 
	 * @return EStructuralFeature
	 */
	public EStructuralFeature getMessageDestinationJndiNameSf() {
		return MD_JNDI_NAME_SF;
	}



	/**
	 * Add to the Weblogic Enterprise Bean the GeneralSectionAdapter
	 */
	public void addWeblogicEnterpriseBeanAdapter(EnterpriseBean bean) {
		if (bean != null) {
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(bean);
			if (weblogicEnterpriseBean != null) {
				// getAdapter hands back one shared instance per section, so the bean and the
				// message-driven descriptor may end up holding the same adapter object.
				this.weblogicEnterpriseBeanAdapter = Weblogic70EjbJarGeneralSectionAdapter.getAdapter(this);
				weblogicEnterpriseBean.eAdapters().add(this.weblogicEnterpriseBeanAdapter);
			}
		}
	}

	/**
	 * Add to the Message Driven Descriptor a GeneralSectionAdapter
	 */
	public void addMessageDrivenDescriptorAdapter(EnterpriseBean bean) {
		if (bean != null) {
			if (bean.isMessageDriven()) {
				WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(bean);
				if (weblogicEnterpriseBean != null) {
					this.messageDrivenDescriptorAdapter = Weblogic70EjbJarGeneralSectionAdapter.getAdapter(this);
					// Only message-driven beans are observed here; other beans have no descriptor
					// to watch.
					weblogicEnterpriseBean.getMessageDrivenDescriptor().eAdapters().add(this.messageDrivenDescriptorAdapter);
				}
			}
		}
	}


	/**
	 * Remove the GeneralSectionAdapter from the Weblogic Enterprise Bean
	 */
	public void removeWeblogicEnterpriseBeanAdapter(EnterpriseBean bean) {
		if (bean != null) {
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(bean);
			if (weblogicEnterpriseBean != null) {
				// The adapter is created only in the add methods; if no add has run, there is
				// nothing to detach.
				if (this.weblogicEnterpriseBeanAdapter != null) {
					weblogicEnterpriseBean.eAdapters().remove(this.weblogicEnterpriseBeanAdapter);
				}
			}
		}
	}

	/**
	 * Remove the GeneralSectionAdapter from the Message Driven Descriptor
	 */
	public void removeMessageDrivenDescriptorAdapter(EnterpriseBean bean) {
		if (bean != null) {
			if (bean.isMessageDriven()) {
				WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(bean);
				if (weblogicEnterpriseBean != null) {
					if (this.messageDrivenDescriptorAdapter != null) {
						weblogicEnterpriseBean.getMessageDrivenDescriptor().eAdapters().remove(this.messageDrivenDescriptorAdapter);
					}
				}
			}
		}
	}

	/**
	 * Select the text of the jndi name that goes with the ejb
	 */
	public void populateJndiNames(EnterpriseBean bean) {

		// Guard flag against being disposed
		if (isDisposed())
			return;

		// Recorded before the updating check, so the listeners act on this bean even when the
		// refresh itself is skipped.
		this.selectedBean = bean;

		boolean hasRemoteClient = false;
		boolean hasLocalClient = false;
		boolean isMessageBean = false;
		// Populate controls only if there is no model transaction
		if (!updating) {
			// Set before clearing the fields, because each setText fires the modify listeners,
			// which would otherwise push empty strings into the model.
			updating = true;
			try {
				// All three fields start cleared, so a null bean or a missing WebLogic entry
				// leaves them empty.
				jndiNameText.setText(""); //$NON-NLS-1$
				localJndiNameText.setText(""); //$NON-NLS-1$
				messageDestinationJndiNameText.setText(""); //$NON-NLS-1$
				if (bean != null) {
					WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(bean);
					if (weblogicEnterpriseBean != null) {
						hasRemoteClient = bean.hasRemoteClient();
						String jndiValueString = ""; //$NON-NLS-1$
						if (hasRemoteClient) {
							// A bean without a remote client always shows an empty JNDI name,
							// whatever value the model holds.
							jndiValueString = weblogicEnterpriseBean.getJndiName();
						}
						jndiNameText.setText(jndiValueString);

						hasLocalClient = bean.hasLocalClient();
						String localJndiValueString = ""; //$NON-NLS-1$
						if (hasLocalClient) {
							localJndiValueString = weblogicEnterpriseBean.getLocalJndiName();
						}
						localJndiNameText.setText(localJndiValueString);

						isMessageBean = bean.isMessageDriven();
						String destinationJndiValueString = ""; //$NON-NLS-1$
						if (isMessageBean) {
							destinationJndiValueString = weblogicEnterpriseBean.getMessageDrivenDescriptor().getDestinationJndiName();
						}
						messageDestinationJndiNameText.setText(destinationJndiValueString);

					}
				}
			} finally {
				// Reset in finally so that an exception while reading the model does not leave
				// every listener silenced.
				updating = false;
			}
			// Enabling runs after the guard is released; for a null bean or a missing entry all
			// flags stay false and every field is disabled.
			jndiNameLabel.setEnabled(hasRemoteClient);
			jndiNameText.setEnabled(hasRemoteClient);
			localJndiNameLabel.setEnabled(hasLocalClient);
			localJndiNameText.setEnabled(hasLocalClient);
			messageDestinationJndiNameLabel.setEnabled(isMessageBean);
			messageDestinationJndiNameText.setEnabled(isMessageBean);
		}
	}



	/**
	 * Add Jndi name modify listener 
	 */
	protected void addJndiNameTextListener() {

		// Listener to update the jndi name in the spec model when new value typed.
		jndiTextListener = new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (selectedBean != null) {
					// Lock flag to skip if refresh occurring.
					if (!updating) {
						try {
							// Set before executing the command, because the resulting SET
							// notification reaches the adapter, which calls refreshValues; the
							// guard keeps that refresh from resetting the text being typed.
							updating = true;
							if (selectedBean.hasRemoteClient()) {
								// Look up the Weblogic bean for the selected EJB.
								WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(selectedBean);
								if (weblogicEnterpriseBean != null)
								{
									// Set new jndi name to value in the textbox.
									markResourceModified(Weblogic700EjbJarUtil.RESOURCE_URI);
									Command cmd = SetCommand.create(getEditingDomain(), weblogicEnterpriseBean, getJndiNameSf(), jndiNameText.getText());
									getEditingDomain().getCommandStack().execute(cmd);
								}
							}
						} finally {
							updating = false;
						}
					}
				}
			}
		};
		jndiNameText.addModifyListener(jndiTextListener);
	}

	/**
	 * Add local Jndi name modify listener 
	 */
	protected void addLocalJndiNameTextListener() {

		// Listener to update the local jndi name in the spec model when new value typed.
		localJndiTextListener = new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (selectedBean != null) {
					// Lock flag to skip if refresh occurring.
					if (!updating) {
						try {
							// Same guard ordering as the remote JNDI listener: the flag must be
							// set before the model changes and cleared in finally.
							updating = true;
							if (selectedBean.hasLocalClient()) {
								// Look up the Weblogic bean for the selected EJB.
								WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(selectedBean);
								if (weblogicEnterpriseBean != null)
								{
									// Set new local jndi name to value in the textbox.
									markResourceModified(Weblogic700EjbJarUtil.RESOURCE_URI);
									Command cmd = SetCommand.create(getEditingDomain(), weblogicEnterpriseBean, getLocalJndiNameSf(), localJndiNameText.getText());
									getEditingDomain().getCommandStack().execute(cmd);
								}
							}
						} finally {
							updating = false;
						}
					}
				}
			}
		};
		localJndiNameText.addModifyListener(localJndiTextListener);
	}

	/**
	 * Add Message Destination Jndi name modify listener 
	 */
	protected void addMessageDestinationJndiNameTextListener() {

		// Listener to update the message destination jndi name in the spec model when new value typed.
		messageDestinationJndiTextListener = new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (selectedBean != null) {
					// Lock flag to skip if refresh occurring.
					if (!updating) {
						try {
							updating = true;
							// Edits are ignored unless the selected bean is message-driven,
							// matching the disabled state set in populateJndiNames.
							if (selectedBean.isMessageDriven()) {
								// Look up the Weblogic bean for the selected EJB.
								WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(selectedBean);
								if (weblogicEnterpriseBean != null)
								{
									// Set new destination jndi name to value in the textbox.
									markResourceModified(Weblogic700EjbJarUtil.RESOURCE_URI);
									// The command targets the descriptor object, since that is
									// where the destination feature lives.
									Command cmd = SetCommand.create(getEditingDomain(), weblogicEnterpriseBean.getMessageDrivenDescriptor(), getMessageDestinationJndiNameSf(), messageDestinationJndiNameText.getText());
									getEditingDomain().getCommandStack().execute(cmd);
								}
							}
						} finally {
							updating = false;
						}
					}
				}
			}
		};
		messageDestinationJndiNameText.addModifyListener(messageDestinationJndiTextListener);
	}
	
	private WeblogicEnterpriseBeanType getWeblogicEnterpriseBean(EnterpriseBean bean) {
		// A listener is registered with the edit model on every lookup, before the WebLogic bean
		// for the EJB is resolved.
		Weblogic700EjbJarUtil.addEditModelListener((EJBEditModel)getEditModel());
		return Weblogic700EjbJarUtil.getWeblogicEnterpriseBean((EJBEditModel)getEditModel(), bean);		
	}

}
