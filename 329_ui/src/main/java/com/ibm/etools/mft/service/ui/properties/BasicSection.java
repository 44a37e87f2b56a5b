/*
 * Shows a service binding's name and SOAP version as read-only labels, plus any property controls
 * the properties manager adds for this section's category. createSectionControls builds the
 * labels; initialize and refresh fill them through updateBindingProperties. The shared
 * modelAdapter is also attached to the WSDL definition that encloses the binding's port type.
 * Through that adapter, bindings added to or removed from that definition refresh the labels.
 * getServiceWSDLDefinition finds that definition for both attaching and detaching the adapter.
 */
package com.ibm.etools.mft.service.ui.properties;

import com.ibm.etools.mft.flow.xproperties.CommonSection;
import com.ibm.etools.mft.flow.xproperties.PropertiesManager;
import com.ibm.etools.mft.service.ui.Messages;
import com.ibm.etools.mft.service.ui.model.ServiceBinding;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLPackage;

public class BasicSection extends CommonSection {

	/**
	 * Constructor for BasicSection
	 */
	public BasicSection() {
		super("basic");
	}

	public static final String EMPTY_STRING = "";

	private Label bindingText;
	private Label soapVersionText;

	/**
	 * The composite's existing layout is cast to GridLayout and reused, so the parent must already
	 * give it one. Two columns put each caption label beside its value label.
	 */
	protected void createSectionControls(Composite rootComposite) {
		Composite composite = rootComposite;
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 6;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData compositeData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(compositeData);

		// Children are disposed from index 0 until none remain, so building the controls again
		// does not stack duplicate labels.
		while (composite.getChildren().length > 0) {
			composite.getChildren()[0].dispose();
		}

		// Binding
		Label bindingLabel = new Label(composite, SWT.NONE);
		bindingLabel.setText(Messages.Properties_Binding);
		bindingText = new Label(composite, SWT.NONE);
		GridData gridData = new GridData(GridData.GRAB_HORIZONTAL);
		bindingText.setLayoutData(gridData);

		// SOAP version
		Label soapVersionLabel = new Label(composite, SWT.NONE);
		soapVersionLabel.setText(Messages.Properties_SOAPVersion);
		soapVersionText = new Label(composite, SWT.NONE);
		gridData = new GridData(GridData.GRAB_HORIZONTAL);
		soapVersionText.setLayoutData(gridData);

		// Controls from the properties manager go into the same two-column composite after the two
		// fixed rows.
		PropertiesManager propManager = getPropertiesManager();
		if (propManager != null) {
			propManager.createControls(composite, category);
		}

		// sets all background colors to composite color so that setBackground
		// at section level is all that need be done
		setBackgroundColor(composite);

		composite.layout();
	}

	@Override
	public void addModelListeners() {
		super.addModelListeners();

		Definition definition = getServiceWSDLDefinition();
		if (definition != null) {
			// The contains check keeps the adapter from being registered twice when listeners are
			// added more than once.
			if (!definition.eAdapters().contains(modelAdapter)) {
				definition.eAdapters().add(modelAdapter);
			}
		}
	}

	@Override
	public void removeModelListeners() {
		// The definition is detached before the base class removes its own listeners, the reverse
		// of the order used when adding them.
		Definition definition = getServiceWSDLDefinition();
		if (definition != null) {
			if (definition.eAdapters().contains(modelAdapter)) {
				definition.eAdapters().remove(modelAdapter);
			}
		}
		super.removeModelListeners();
	}

	protected void initialize() {
		super.initialize();

		this.updateBindingProperties();
	}

	public void refresh(Notification notification) {
		// Detaching the adapter makes the model send a removal notification to it; returning here
		// keeps that event from refreshing a section that is being torn down.
		if (notification.getEventType() == Notification.REMOVING_ADAPTER) {
			// ignore adapter removal notifications
			return;
		}

		// Tab labels are refreshed for every other event, even ones that leave the binding labels
		// alone.
		if (tabbedPage != null) {
			tabbedPage.labelProviderChanged(null);
		}

		Object feature = notification.getFeature();
		// Only adding or removing a binding in the definition's bindings list re-reads the labels;
		// a SET on that feature, for example, does not.
		if (WSDLPackage.eINSTANCE.getDefinition_EBindings().equals(feature)) {
			if (notification.getEventType() == Notification.ADD
					|| notification.getEventType() == Notification.REMOVE) {
				this.updateBindingProperties();
			}
		}
	}

	/**
	 * Needs createSectionControls to have run first, since it writes to the two value labels. With
	 * no model it returns and leaves the labels as they were. A null binding name is shown as an
	 * empty string.
	 */
	protected void updateBindingProperties() {

		ServiceBinding serviceBinding = this.getServiceBinding();
		if (serviceBinding == null) {
			return;
		}

		String bindingName = serviceBinding.getBindingName();
		bindingText.setText(bindingName != null ? bindingName : EMPTY_STRING);

		String soapVersion = ServiceModelUtils.getSOAPVersion(
				serviceBinding.getWSDLPortType(), bindingName);
		soapVersionText.setText(soapVersion);
	}

	/**
	 * A model that is not a ServiceBinding makes this cast throw ClassCastException.
	 */
	protected ServiceBinding getServiceBinding() {
		return (ServiceBinding) this.getModel();
	}

	/**
	 * Returns null when there is no binding or the binding has no port type, and callers then skip
	 * adapter work.
	 */
	protected Definition getServiceWSDLDefinition() {
		ServiceBinding serviceBinding = this.getServiceBinding();
		if (serviceBinding != null) {
			PortType portType = serviceBinding.getWSDLPortType();
			if (portType != null) {
				return portType.getEnclosingDefinition();
			}
		}

		return null;
	}
}
