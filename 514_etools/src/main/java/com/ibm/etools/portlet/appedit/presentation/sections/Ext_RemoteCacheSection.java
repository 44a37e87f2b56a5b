package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtFactory;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app10.ext.PortletAppType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.common.WP51ExtensionCommonSection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * Property section for the remote cache settings of the selected portlet: a "dynamic" checkbox and
 * a shared or non-shared scope combo. Each handler first branches on the portlet API type,
 * "JSR168" or "JSR286"; any other type leaves the widgets untouched and builds no command.
 */
public class Ext_RemoteCacheSection  extends  WP51ExtensionCommonSection {

	private CCombo fScopeCombo;
	private Button fDynaButton;
	public static final String[] scopeValues = {PortletAppEditUI._UI_non_shared, PortletAppEditUI._UI_shared};
	/**
	 * Stored model values, index-aligned with scopeValues. The combo keeps these as widget data
	 * keyed by the index string, so "0" maps to NON_SHARED and "1" to SHARED.
	 */
	public static final String[] scopeData = {"NON_SHARED", "SHARED"};
	private String portletAPIType;

	public Ext_RemoteCacheSection(Composite parent, int style, SectionControlInitializer initializer) {
		super(parent, 
			  style, 
			  PortletAppEditUI._UI_EXTENSIONS_REMOTE_CACHE, 
			  PortletAppEditUI._UI_Description_for_Remote_Cache_in_Portlets, 
			  initializer);
		
		// Cached once here and fetched again lazily in each handler, because the handlers compare
		// it with equals() and would throw if it were still null.
		if (portletAPIType == null) { 
			portletAPIType =((PortletArtifactEdit) this.getArtifactEdit()).getPortletType();
		}
	}
	

	protected Composite createCollapsableClient(Composite parent) {
		Composite comp = getWf().createComposite(parent);

		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		comp.setLayout(gl);

		GridData data = new GridData(GridData.FILL_BOTH);
		comp.setLayoutData(data);

		// Dynamic
		fDynaButton = getWf().createButton(comp, PortletAppEditUI._UI_Remote_cache_dynamic_label, SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		fDynaButton.setLayoutData(data);

		// Scope
		getWf().createLabel(comp, PortletAppEditUI._UI_Remote_cache_scope_label);
		fScopeCombo = getWf().createCCombo(comp);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fScopeCombo.setLayoutData(data);
		fScopeCombo.add(scopeValues[0]);
		fScopeCombo.add(scopeValues[1]);
		// These keys must stay in step with the add() order above, since handleCComboSelected
		// looks data up by String.valueOf(getSelectionIndex()).
		fScopeCombo.setData(Integer.toString(0), scopeData[0]);
		fScopeCombo.setData(Integer.toString(1), scopeData[1]);
		getWf().paintBordersFor(comp);

		addSelectionListener(fDynaButton);
		getMainSection().addSelectionChangedListener(this);

		fScopeCombo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				handleCComboSelected(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
				//do nothing
			}
		});
		
		// The help context is set on the parent composite, not on comp.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.portlet.portletappedit.portletxml1200");
		return comp;
	}

	/**
	 * Refresh the dyna checkbox and scope combo.
	 */
	public void refresh() {
		if (fDynaButton != null && fDynaButton.isDisposed() == false)
			updateButton();
		if (fScopeCombo != null && fScopeCombo.isDisposed() == false)
			updateCombo();

		PortletAppType extPortletAppType = getRoot();
		if (extPortletAppType != null) {
			// The section also listens to the ext root, so adding a new portlet extension under it
			// triggers a refresh as well.
			adaptToExtObject(extPortletAppType);
		}
	}

	/**
	 * Will set the value for the "Dynamic" checkbox to the selected portlet's value or false if none
	 * exists.
	 */
	private void updateButton() {
		if (portletAPIType == null) { 
			portletAPIType =((PortletArtifactEdit) this.getArtifactEdit()).getPortletType();
		}
		if (portletAPIType.equals("JSR168")) {
			PortletType portletType = getSelectedPortlet();
			/* Enable button only when there is a model portlet. */
			this.fDynaButton.setEnabled(portletType != null);
			if (portletType == null) {
				fDynaButton.setSelection(false);
				return;
			}
	
			com.ibm.etools.portal.model.app10.ext.PortletType portletTypeExt = getPortletTypeExt(portletType);
			fDynaButton.setSelection(portletTypeExt != null ? portletTypeExt.isRemoteCacheDynamic() : false);
			// The section listens to the extension object, so outside changes to it come back
			// through notifyChanged and refresh the widgets. When portletTypeExt is null, the null
			// is passed on unchanged.
			adaptToExtObject(portletTypeExt);
		} else if (portletAPIType.equals("JSR286")) {
			com.ibm.etools.portal.model.app20.PortletType portletType = getSelectedPortlet20();
			/* Enable button only when there is a model portlet. */
			this.fDynaButton.setEnabled(portletType != null);
			if (portletType == null) {
				fDynaButton.setSelection(false);
				return;
			}
	
			com.ibm.etools.portal.model.app10.ext.PortletType portletTypeExt = getPortletTypeExt20(portletType);
			fDynaButton.setSelection(portletTypeExt != null ? portletTypeExt.isRemoteCacheDynamic() : false);
			adaptToExtObject(portletTypeExt);
		}
	}

	/**
	 * Sets the Boolean for the dynamic setting of the entity Portlet.
	 */
	protected void handleButtonSelected(SelectionEvent e) {
		boolean handleWidget = e.widget == fDynaButton;

		if (handleWidget) {
			Command cmd = null;
			boolean selection = fDynaButton.getSelection();
			PortletAppType app = getRoot();
			
			if (portletAPIType == null) { 
				portletAPIType =((PortletArtifactEdit) this.getArtifactEdit()).getPortletType();
			}
			if (portletAPIType.equals("JSR168")) {
				PortletType selectedPortlet = getSelectedPortlet();
				com.ibm.etools.portal.model.app10.ext.PortletType portletExt = getPortletTypeExt(selectedPortlet);
				if (portletExt == null) {
					portletExt = JSRPortletExtFactory.eINSTANCE.createPortletType();
				}
	
				// A freshly created extension reports the default flag, so choosing that default
				// on a portlet with no extension entry changes nothing.
				boolean rcd = portletExt.isRemoteCacheDynamic();
				if (selection == rcd)
					return; // no change
	
				// A non-null container means the extension is already in the ext model, so a
				// single SetCommand is enough. Otherwise it is a detached object that must be
				// added.
				if (portletExt.eContainer() != null) {
					// Exists - simply set the flag value
					cmd = SetCommand.create(getEditingDomain(), portletExt, JSRPortletExtPackage.eINSTANCE.getPortletType_RemoteCacheDynamic(), Boolean.valueOf(selection));
				} else {
					// Does not yet exist in the Ext model - need to add it.
					// Might also need to set the portlet-name if original doesn't exist.
					String newId = getPortletId(selectedPortlet);
					// The ext entry is linked to its portlet by href, so it needs a non-empty
					// name; when the portlet has none, a generated id is used and written back as
					// the portlet name below.
					if (newId == null || newId.length() == 0)
						newId = getUniquePortletId();
	
					// These values are set directly on the detached object, before it is added, so
					// they are not separate undo steps; the AddCommand carries them into the
					// model.
					portletExt.setHref(newId); // Relative URL
					portletExt.setRemoteCacheDynamic(selection);
					// Create compound command to add new extension obj to pieces
					CompoundCommand compoundCmd = new CompoundCommand();
					compoundCmd.append(AddCommand.create(getEditingDomain(), app, JSRPortletExtPackage.eINSTANCE.getPortletAppType_Portlet(), portletExt));
					// In case we're making up a new portlet-name
					if (!newId.equals(getPortletId(selectedPortlet))) {
						PortletNameType portletNameType = JSRPortletFactory.eINSTANCE.createPortletNameType();
						portletNameType.setValue(newId);
						compoundCmd.append(SetCommand.create(getEditingDomain(), selectedPortlet, JSRPortletPackage.eINSTANCE.getPortletType_PortletName(), portletNameType));
					}
					// Also need to set the portletApp version
					if (app.getVersion() == null)
						compoundCmd.append(SetCommand.create(getEditingDomain(), app, JSRPortletExtPackage.eINSTANCE.getPortletAppType_Version(),"1.0"));
					// Running the add, the name and the version as one compound command means a
					// single undo reverses all of them together.
					cmd = compoundCmd;
				}
			} else if (portletAPIType.equals("JSR286")) {
				com.ibm.etools.portal.model.app20.PortletType selectedPortlet = getSelectedPortlet20();
				com.ibm.etools.portal.model.app10.ext.PortletType portletExt = getPortletTypeExt20(selectedPortlet);
				if (portletExt == null) {
					portletExt = JSRPortletExtFactory.eINSTANCE.createPortletType();
				}
	
				boolean rcd = portletExt.isRemoteCacheDynamic();
				if (selection == rcd)
					return; // no change
	
				if (portletExt.eContainer() != null) {
					// Exists - simply set the flag value
					cmd = SetCommand.create(getEditingDomain(), portletExt, JSRPortletExtPackage.eINSTANCE.getPortletType_RemoteCacheDynamic(), Boolean.valueOf(selection));
				} else {
					// Does not yet exist in the Ext model - need to add it.
					// Might also need to set the portlet-name if original doesn't exist.
					String newId = getPortletId(selectedPortlet);
					if (newId == null || newId.length() == 0)
						newId = getUniquePortletId();
	
					portletExt.setHref(newId); // Relative URL
					portletExt.setRemoteCacheDynamic(selection);
					// Create compound command to add new extension obj to pieces
					CompoundCommand compoundCmd = new CompoundCommand();
					// Same steps as the JSR168 branch, but the portlet name is created from the
					// JSR286 (app20) model, while the extension object still comes from the app10
					// ext package.
					compoundCmd.append(AddCommand.create(getEditingDomain(), app, JSRPortletExtPackage.eINSTANCE.getPortletAppType_Portlet(), portletExt));
					// In case we're making up a new portlet-name
					if (!newId.equals(getPortletId(selectedPortlet))) {
						com.ibm.etools.portal.model.app20.PortletNameType portletNameType = JSRPortlet20Factory.eINSTANCE.createPortletNameType();
						portletNameType.setValue(newId);
						compoundCmd.append(SetCommand.create(getEditingDomain(), selectedPortlet, JSRPortlet20Package.eINSTANCE.getPortletType_PortletName(), portletNameType));
					}
					// Also need to set the portletApp version
					if (app.getVersion() == null)
						compoundCmd.append(SetCommand.create(getEditingDomain(), app, JSRPortletExtPackage.eINSTANCE.getPortletAppType_Version(),"1.0"));
					cmd = compoundCmd;
				}
			}
			
			if (cmd != null)
				getEditingDomain().getCommandStack().execute(cmd);
		}
	}

	private void updateCombo() {
		if (portletAPIType == null) { 
			portletAPIType =((PortletArtifactEdit) this.getArtifactEdit()).getPortletType();
		}
		if (portletAPIType.equals("JSR168")) {
			PortletType portletType = getSelectedPortlet();
			/* Enable combo only when there is a model portlet. */
			this.fScopeCombo.setEnabled(portletType != null);
			if (portletType == null) {
				// With no selected portlet the combo is disabled and reset to the first entry,
				// non-shared.
				fScopeCombo.select(0);
				return;
			}
	
			com.ibm.etools.portal.model.app10.ext.PortletType portletTypeExt = getPortletTypeExt(portletType);
			// Any stored scope other than "SHARED" (case ignored), including null, is shown as
			// index 0, non-shared.
			fScopeCombo.select(portletTypeExt != null ? ("SHARED".equalsIgnoreCase(portletTypeExt.getRemoteCacheScope())? 1 : 0) : 0);
			adaptToExtObject(portletTypeExt);
		} else if (portletAPIType.equals("JSR286")) {
			com.ibm.etools.portal.model.app20.PortletType portletType = getSelectedPortlet20();
			/* Enable combo only when there is a model portlet. */
			this.fScopeCombo.setEnabled(portletType != null);
			if (portletType == null) {
				fScopeCombo.select(0);
				return;
			}
	
			com.ibm.etools.portal.model.app10.ext.PortletType portletTypeExt = getPortletTypeExt20(portletType);
			fScopeCombo.select(portletTypeExt != null ? ("SHARED".equalsIgnoreCase(portletTypeExt.getRemoteCacheScope())? 1 : 0) : 0);
			adaptToExtObject(portletTypeExt);
		}
	}
	
	protected void handleCComboSelected(SelectionEvent event) {
		boolean handleWidget = event.widget == fScopeCombo;

		if (handleWidget) {
			Command cmd = null;
			int selection = fScopeCombo.getSelectionIndex();

			PortletAppType app = getRoot();
			// Unlike handleButtonSelected, this returns when there is no ext root, because the
			// AddCommand below needs an app to add to.
			if (app == null)
				return;
			
			if (portletAPIType == null) { 
				portletAPIType =((PortletArtifactEdit) this.getArtifactEdit()).getPortletType();
			}
			
			if (portletAPIType.equals("JSR168")) {
				PortletType selectedPortlet = getSelectedPortlet();

				com.ibm.etools.portal.model.app10.ext.PortletType portletExt = getPortletTypeExt(selectedPortlet);
				if (portletExt == null)
					portletExt = JSRPortletExtFactory.eINSTANCE.createPortletType();

				String rcs = portletExt.getRemoteCacheScope();
				// If nothing is selected the index is -1, so the key is "-1" and the lookup yields
				// null, which the next line would dereference.
				String selectedData = (String) fScopeCombo.getData(String.valueOf(selection));
				
				// convertNull maps a null stored scope to a comparable string; a match means the
				// model already holds this value and no command is issued.
				if (selectedData.equalsIgnoreCase(convertNull(rcs)))
					return; // no change

				if (portletExt.eContainer() != null) {
					// Exists - simply set the scope value
					cmd = SetCommand.create(getEditingDomain(), portletExt, JSRPortletExtPackage.eINSTANCE.getPortletType_RemoteCacheScope(), selectedData);
				} else {
					// Does not yet exist in the Ext model - need to add it.
					// Might also need to set the portlet-name if original doesn't exist.
					String newId = getPortletId(selectedPortlet);
					if (newId == null || newId.length() == 0)
						newId = getUniquePortletId();

					portletExt.setHref(newId); // Relative URL
					portletExt.setRemoteCacheScope(selectedData);
					// Create compound command to add new extension obj to pieces
					CompoundCommand compoundCmd = new CompoundCommand();
					compoundCmd.append(AddCommand.create(getEditingDomain(), app, JSRPortletExtPackage.eINSTANCE.getPortletAppType_Portlet(), portletExt));
					// In case we're making up a new portlet-name
					if (!newId.equals(getPortletId(selectedPortlet))) {
						PortletNameType portletNameType = JSRPortletFactory.eINSTANCE.createPortletNameType();
						portletNameType.setValue(newId);
						compoundCmd.append(SetCommand.create(getEditingDomain(), selectedPortlet, JSRPortletPackage.eINSTANCE.getPortletType_PortletName(), portletNameType));
					}
					// Also need to set the portletApp version if undefined
					if (app.getVersion() == null)
						compoundCmd.append(SetCommand.create(getEditingDomain(), app, JSRPortletExtPackage.eINSTANCE.getPortletAppType_Version(),"1.0"));
					cmd = compoundCmd;
				}
			} else if (portletAPIType.equals("JSR286")) {
				com.ibm.etools.portal.model.app20.PortletType selectedPortlet = getSelectedPortlet20();

				com.ibm.etools.portal.model.app10.ext.PortletType portletExt = getPortletTypeExt20(selectedPortlet);
				if (portletExt == null)
					portletExt = JSRPortletExtFactory.eINSTANCE.createPortletType();

				String rcs = portletExt.getRemoteCacheScope();
				String selectedData = (String) fScopeCombo.getData(String.valueOf(selection));
				
				if (selectedData.equalsIgnoreCase(convertNull(rcs)))
					return; // no change

				if (portletExt.eContainer() != null) {
					// Exists - simply set the scope value
					cmd = SetCommand.create(getEditingDomain(), portletExt, JSRPortletExtPackage.eINSTANCE.getPortletType_RemoteCacheScope(), selectedData);
				} else {
					// Does not yet exist in the Ext model - need to add it.
					// Might also need to set the portlet-name if original doesn't exist.
					String newId = getPortletId(selectedPortlet);
					if (newId == null || newId.length() == 0)
						newId = getUniquePortletId();

					portletExt.setHref(newId); // Relative URL
					portletExt.setRemoteCacheScope(selectedData);
					// Create compound command to add new extension obj to pieces
					CompoundCommand compoundCmd = new CompoundCommand();
					compoundCmd.append(AddCommand.create(getEditingDomain(), app, JSRPortletExtPackage.eINSTANCE.getPortletAppType_Portlet(), portletExt));
					// In case we're making up a new portlet-name
					if (!newId.equals(getPortletId(selectedPortlet))) {
						com.ibm.etools.portal.model.app20.PortletNameType portletNameType = JSRPortlet20Factory.eINSTANCE.createPortletNameType();
						portletNameType.setValue(newId);
						compoundCmd.append(SetCommand.create(getEditingDomain(), selectedPortlet, JSRPortlet20Package.eINSTANCE.getPortletType_PortletName(), portletNameType));
					}
					// Also need to set the portletApp version if undefined
					if (app.getVersion() == null)
						compoundCmd.append(SetCommand.create(getEditingDomain(), app, JSRPortletExtPackage.eINSTANCE.getPortletAppType_Version(),"1.0"));
					cmd = compoundCmd;
				}
			}
			
			if (cmd != null)
				getEditingDomain().getCommandStack().execute(cmd);
		}
	}

	protected PortletType getSelectedPortlet() {
		IStructuredSelection selectedPortlet = getMainSection().getStructuredSelection();
		// This casts only the first selected element, so a multi-selection edits just that one
		// portlet. The cast assumes the main section lists JSR168 portlets.
		return selectedPortlet != null ? (PortletType) selectedPortlet.getFirstElement() : null;
	}
	
	protected com.ibm.etools.portal.model.app20.PortletType getSelectedPortlet20() {
		IStructuredSelection selectedPortlet = getMainSection().getStructuredSelection();
		// This is the same as getSelectedPortlet, but casts to the JSR286 (app20) portlet type.
		return selectedPortlet != null ? (com.ibm.etools.portal.model.app20.PortletType) selectedPortlet.getFirstElement() : null;
	}
	
	/**
	 * Generates a unique id each time the method is called.
	 * @return - String
	 */
	private String getUniquePortletId() {
		// The id is "portlet." followed by the first 10 characters of a generated UID, so getUID
		// must return at least 10 characters or substring throws.
		return "portlet." + PortletModelUtil.getUID().substring(0, 10);
	}

	/**
	 * The widget should be enabled only if a portlet
	 * exists in the selection. Else there is no portlet
	 * to store the extension info!
	 */
	protected void enableWidgets(boolean enable) {
		if (fDynaButton != null && fDynaButton.isDisposed() == false)
			fDynaButton.setEnabled(enable);
		if (fScopeCombo != null && fScopeCombo.isDisposed() == false)
			fScopeCombo.setEnabled(enable);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// Every model notification rebuilds both widgets from the model, so they always reflect
		// the current state, including after undo and redo.
		refresh();
	}

}
