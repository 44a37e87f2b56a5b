/*
 * Provides a collapsible form section with one check box for the portlet-serving-enabled flag of
 * the PortletAppExtension, which PortletAppExtensionHelper finds from the artifact edit.
 * updateButton loads the flag into the box and registers the section as a listener on the
 * extension's item provider. Model changes therefore come back through notifyChanged, and viewer
 * selection changes through selectionChanged; both call refresh. A click becomes a SetCommand
 * executed on the editing domain's command stack. Unchecking stores false and checking unsets the
 * feature.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.util.PortletAppExtensionHelper;
import com.ibm.etools.portlet.model.ws.PortletAppExtPackage;
import com.ibm.etools.portlet.model.ws.PortletAppExtension;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class Ext_GeneralSection extends CommonFormSection implements
		ISelectionChangedListener, INotifyChangedListener {

	private Button portletServingEnabledButton;
	private SelectionAdapter selectionAdapter;

	public Ext_GeneralSection(Composite parent, int style,
			SectionEditableControlInitializer anInitializer) {
		super(parent, style, PortletAppEditUI._UI_EXTENSIONS_GENERAL, "", //$NON-NLS-1$
				anInitializer);
	}

	protected Composite createCollapsableClient(Composite parent) {
		Composite comp = getWf().createComposite(parent);
		GridLayout gl = new GridLayout();
		comp.setLayout(gl);
		GridData data = new GridData(GridData.FILL_BOTH);
		comp.setLayoutData(data);

		portletServingEnabledButton = getWf().createButton(comp,
				PortletAppEditUI._UI_PORTLET_SERVING_ENABLED_LABEL,
				SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		portletServingEnabledButton.setLayoutData(data);
		getWf().paintBordersFor(comp);
		addSelectionListener(portletServingEnabledButton);
		return comp;
	}

	/**
	 * The box exists only after createCollapsableClient, so refresh is skipped before then and
	 * after disposal.
	 */
	public void refresh() {
		if (portletServingEnabledButton != null
				&& !portletServingEnabledButton.isDisposed())
			updateButton();
	}

	private void updateButton() {
		PortletAppExtension portletAppExtension = getPortletAppExtension();
		// With no extension the box is shown unchecked and no listener is registered.
		if (portletAppExtension == null) {
			portletServingEnabledButton.setSelection(false);
			return;
		}
		boolean portletServingEnabled = portletAppExtension.isPortletServingEnabled();
		portletServingEnabledButton.setSelection(portletServingEnabled);
		// Runs on every refresh; adaptPortletAppExtension keeps this section registered only once.
		adaptPortletAppExtension(portletAppExtension);
	}

	protected void handleButtonSelected(SelectionEvent e) {
		boolean handleWidget = (e.widget == portletServingEnabledButton);
		if (handleWidget) {
			Command cmd = null;
			boolean selection = portletServingEnabledButton.getSelection();
			PortletAppExtension portletAppExtension = getPortletAppExtension();
			// No extension means there is nothing to change, so the click is ignored.
			if (portletAppExtension == null) {
				return;
			}
			boolean portletServingEnabled = portletAppExtension.isPortletServingEnabled();
			// Returns without a command when the box already matches the model value.
			if (portletServingEnabled == selection) {
				return;
			}
			// Unchecking stores an explicit false on the extension, while checking unsets the
			// feature rather than storing true.
			cmd = !selection ? //Disabled? Set false
			SetCommand.create(getEditingDomain(), portletAppExtension,
					PortletAppExtPackage.eINSTANCE.getPortletAppExtension_PortletServingEnabled(),
			        Boolean.valueOf(selection)) //enabled -- unset value
					: SetCommand.create(getEditingDomain(), portletAppExtension,
							PortletAppExtPackage.eINSTANCE.getPortletAppExtension_PortletServingEnabled(),
					        SetCommand.UNSET_VALUE);

			if (cmd != null) {
				// The single set is wrapped in a compound command before it goes onto the command
				// stack.
				CompoundCommand compoundCmd = new CompoundCommand();
				compoundCmd.append(cmd);
				getEditingDomain().getCommandStack().execute(compoundCmd);
			}
		}
	}

	public void notifyChanged(Notification notification) {
		refresh();
	}

	public void selectionChanged(SelectionChangedEvent event) {
		refresh();
	}
	
	/**
	 * Looks the extension up again on every call, so the result can be null and each caller checks
	 * for it.
	 */
	private PortletAppExtension getPortletAppExtension(){
	    return PortletAppExtensionHelper.getPortletAppExtension((PortletArtifactEdit)getArtifactEdit());
	}

	/**
	 * One adapter is created on first use and shared by any button passed in. It forwards each
	 * selection to handleButtonSelected.
	 */
	private void addSelectionListener(Button button) {
		if (selectionAdapter == null)
			selectionAdapter = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleButtonSelected(e);
				}
			};
		button.addSelectionListener(selectionAdapter);
	}

	private void adaptPortletAppExtension(PortletAppExtension portletAppExtension) {
		if (portletAppExtension != null) {
			AdapterFactory adapterFactory = getEditingDomain().getAdapterFactory();
			Adapter adapter = adapterFactory.adapt(portletAppExtension,
					portletAppExtension);
			// Only an ItemProviderAdapter result is used for registration; any other adapter
			// returned by the factory is ignored.
			if (adapter instanceof ItemProviderAdapter) {
				ItemProviderAdapter itemProviderAdapter = (ItemProviderAdapter) adapter;
				// Removing before adding keeps the section in the listener list once, even though
				// refresh calls this repeatedly.
				itemProviderAdapter.removeListener(this);
				itemProviderAdapter.addListener(this);
			}
		}
	}
}
