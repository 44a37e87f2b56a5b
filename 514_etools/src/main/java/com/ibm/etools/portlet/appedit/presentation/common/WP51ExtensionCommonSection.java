/*
 * Base form section for editing the portal extension model kept next to a JSR168 or JSR286 portlet
 * application. It finds the ext root through PortletAppTypeExtensionsHelper and links a core
 * portlet to its ext entry by matching the ext href against the core portlet name. Subclasses
 * register buttons through addSelectionListener to receive handleButtonSelected calls. They
 * register this section as a change listener on ext objects through adaptToExtObject, so model
 * edits reach notifyChanged. A selection change in the main section enables the widgets and
 * refreshes.
 */
package com.ibm.etools.portlet.appedit.presentation.common;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.ext.PortletAppType;
import com.ibm.etools.portal.model.app10.ext.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.util.PortletAppTypeExtensionsHelper;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class WP51ExtensionCommonSection extends CommonFormSection implements ISelectionChangedListener,INotifyChangedListener {
	
	private SelectionAdapter fSelectionAdapter;

	public WP51ExtensionCommonSection(Composite parent, int style, String aTitle, String aDescription, SectionControlInitializer initializer) {
		super(parent, style, aTitle, aDescription, initializer);
	}
	
	protected PortletAppType getRoot() {
		return PortletAppTypeExtensionsHelper.getPortletAppTypeExtension((PortletArtifactEdit)getArtifactEdit());
	}

	protected PortletType getPortletTypeExt(com.ibm.etools.portal.model.app10.PortletType corePortletType) {
		if (corePortletType == null) return null;
		// The core portlet's name is the match key; a missing or empty name yields null without
		// touching the ext model.
		String coreId = getPortletId(corePortletType);
		if (coreId == null || coreId.length() == 0) return null;
		PortletAppType extPortletAppType = getRoot();
		if (extPortletAppType == null) return null;
		EList extPortlets = extPortletAppType.getPortlet();
		int sz = extPortlets.size();
		PortletType extPortlet = null;
		// Returns the first ext portlet, in list order, whose href ends with the name. extPortlet
		// is reset on each miss, so null comes back when none matches. For the name "MyPortlet",
		// an href ending in "MyPortlet" matches.
		for (int i = 0; i < sz; i++) {
			extPortlet = (PortletType)(extPortlets.get(i));
			String href = extPortlet.getHref();
			if (href != null && href.endsWith(coreId)) {
				break;
			}
			extPortlet = null;	
		}
		return extPortlet;
	}

	protected PortletType getPortletTypeExt20(com.ibm.etools.portal.model.app20.PortletType corePortletType) {
		if (corePortletType == null) return null;
		String coreId = getPortletId(corePortletType);
		if (coreId == null || coreId.length() == 0) return null;
		PortletAppType extPortletAppType = getRoot();
		if (extPortletAppType == null) return null;
		EList extPortlets = extPortletAppType.getPortlet();
		int sz = extPortlets.size();
		PortletType extPortlet = null;
		for (int i = 0; i < sz; i++) {
			extPortlet = (PortletType)(extPortlets.get(i));
			String href = extPortlet.getHref();
			if (href != null && href.endsWith(coreId)) {
				break;
			}
			extPortlet = null;	
		}
		return extPortlet;
	}

	protected String getPortletId(EObject portletObject) {
		// Reads the portlet-name value from a 1.0 or 2.0 core portlet; any other object, or a
		// portlet without a name element, gives null.
		if (portletObject instanceof com.ibm.etools.portal.model.app10.PortletType) {
			com.ibm.etools.portal.model.app10.PortletType	portlet = (com.ibm.etools.portal.model.app10.PortletType)portletObject;
			if (portlet == null) return null;
			PortletNameType portletNameType = portlet.getPortletName();
			return portletNameType != null ? portletNameType.getValue() : null;
		}
		else if (portletObject instanceof com.ibm.etools.portal.model.app20.PortletType) {
			com.ibm.etools.portal.model.app20.PortletType portlet = (com.ibm.etools.portal.model.app20.PortletType)portletObject;
			if (portlet == null) return null;
			com.ibm.etools.portal.model.app20.PortletNameType portletNameType = portlet.getPortletName();
			return portletNameType != null ? portletNameType.getValue() : null;
		}
		else
			return null;
	}
	
	protected String convertNull(String in) {
		return in == null ? "" : in; //$NON-NLS-1$
	}

	protected boolean equalsBoolean(String b1, String b2) {
		// True when both values are "true" ignoring case, or when neither is; null counts as not
		// true. For example, "TRUE" and "true" give true, null and "false" give true, and "true"
		// and null give false.
		return "true".equalsIgnoreCase(convertNull(b1)) ? //$NON-NLS-1$
				b1.equalsIgnoreCase(convertNull(b2)) : 
					!"true".equalsIgnoreCase(convertNull(b2)); //$NON-NLS-1$
	}
	
	protected void addSelectionListener(Button w) {
		// One adapter is created on first use and shared by every button passed in.
		if (fSelectionAdapter==null) {
			fSelectionAdapter = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleButtonSelected(e);
				}
			};
		}
		w.addSelectionListener(fSelectionAdapter);
	}
	
	protected void handleButtonSelected(SelectionEvent e) {
	}
	
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selectedObject = getMainSection().getStructuredSelection();
		// Only a null selection disables the widgets; an empty selection still enables them and
		// refreshes.
		if (selectedObject == null) {
			enableWidgets(false);
			return;
		}
		enableWidgets(true);
		refresh();
	}
	
	protected void enableWidgets(boolean enable) {
		//nothing
	}

	protected void adaptToExtObject(PortletType portletTypeExt) {
		if(portletTypeExt==null)
			return;
		// The adapter comes from the editing domain's adapter factory, and only an
		// ItemProviderAdapter gets the listener; other adapter kinds are left alone.
		AdapterFactory adapterFactory = getEditingDomain().getAdapterFactory();
		Adapter adapter = adapterFactory.adapt(portletTypeExt,portletTypeExt);
		if(adapter instanceof ItemProviderAdapter)  {
			ItemProviderAdapter itemAdapter = (ItemProviderAdapter)adapter;
			// Removing first stops repeated calls for the same object from registering this
			// section twice.
			itemAdapter.removeListener(this);
			itemAdapter.addListener(this);
		}
	}

	protected void adaptToExtObject(PortletAppType portletAppTypeExt) {
		if(portletAppTypeExt==null)
			return;
		AdapterFactory adapterFactory = getEditingDomain().getAdapterFactory();
		Adapter adapter = adapterFactory.adapt(portletAppTypeExt,portletAppTypeExt);
		if(adapter instanceof ItemProviderAdapter)  {
			ItemProviderAdapter itemAdapter = (ItemProviderAdapter)adapter;
			itemAdapter.removeListener(this);
			itemAdapter.addListener(this);
		}
	}

	/**
	 * Change notifications from adapted ext objects arrive here and are ignored unless a subclass
	 * overrides this.
	 */
	public void notifyChanged(Notification msg) {
	}
		
}
