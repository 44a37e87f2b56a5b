/*
 * Edits the resource bundle setting of a portlet 2.0 application through a single text field and a
 * Browse button. Text typed into the field is committed when the field loses focus, either as
 * SetCommands on the bundle's value or by creating or removing the bundle element. Browse commits
 * the chosen bundle through PortletapplicationUtil20.createEditCommand. A SimpleTextAdapter is
 * created in setupTextListeners and attached to the application and its bundle. Each notification
 * calls refresh, which sets widget enablement and copies the model value back into the field.
 * removeListeners detaches the adapter again.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.BundleSelectionDialog;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoManager;
import com.ibm.etools.portlet.appedit.presentation.common.PortletCommonFormSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * Section for editing the resource bundle of the portlet application
 */
public class ResourceBundle_Section extends PortletCommonFormSection {
	/**
	 * Stored by the PortletInfoManager20 setter; no other use in this section.
	 */
	private PortletInfoManager20 fRManager20;
	private Text fResourceBundleText;
	private Button fClassButton;
	/**
	 * Shared listener on the application and bundle objects; non-null from setupTextListeners
	 * until removeListeners.
	 */
	private SimpleTextAdapter fAdapter;	

	public ResourceBundle_Section(
		Composite parent,
		int style,
		String aTitle,
		String formInfo,
		SectionControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
	}
	
	
	 
	
	/*
	 * Creates the resource bundle text field and its browse button
	 */
	protected Composite createCollapsableClient(Composite c) {
		Composite filterClassContainer = getWf().createComposite(c);
		GridLayout vtgl = new GridLayout();
		// Three columns are declared, although only the text field and the Browse button are
		// placed in this container.
		vtgl.numColumns = 3;
		vtgl.verticalSpacing = 7;
		vtgl.horizontalSpacing = 6;
		filterClassContainer.setLayout(vtgl);
		GridData vtdata = new GridData();
		filterClassContainer.setLayoutData(vtdata);
		
		fResourceBundleText = getWf().createText(filterClassContainer, "", SWT.SINGLE);  //$NON-NLS-1$
		GridData vtgd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		vtgd.widthHint = 200;
		fResourceBundleText.setLayoutData(vtgd);
		// Registers the field for focus handling, so leaving it commits the typed value in
		// handleFocusLost.
		addFocusListener(fResourceBundleText);

		fClassButton = getWf().createButton(filterClassContainer, PortletAppEditUI._UI_Browse___, SWT.PUSH);
		fClassButton.setLayoutData(new GridData());
		fClassButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}
			public void widgetSelected(SelectionEvent event) {
				handleButtonSelected(event);
			}
		});
		
		getWf().paintBordersFor(filterClassContainer);
		
		return filterClassContainer;
	}

	


	/**
	 * Creates a label with the given text followed by a filled text control
	 *
	 * @param parent the parent
	 * @param label a label text
	 * @return the resulting text control
	 */
	protected Text createText(Composite parent, String label) {
		getWf().createLabel(parent, label);
		Text text = getWf().createText(parent, ""); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalSpan = 1;
		text.setLayoutData(gd);
		return text;
	}

	protected void handleFocusLost(FocusEvent e) {
		// The flag makes a nested call that arrives while a commit is running return at once; it
		// is reset at the end.
		if( !fInFocusLost) {
			fInFocusLost = true;

			EStructuralFeature feature = null;
			String value = null;
			String newText = null;
			String label = ""; //$NON-NLS-1$
			
			JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();
			PortletAppType app = null;
			try{
				app = (PortletAppType)((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel();
			}
			catch(Exception exp){
				PortletApplicationPlugin.getLogger().log(exp);	
			}
			
			
			if (e.widget == fResourceBundleText) {
				// trim white space only if this is losing focus. leave it as it is
				// if this still has focus
				newText = fResourceBundleText.isFocusControl() ? fResourceBundleText.getText() : fResourceBundleText.getText().trim();
				ResourceBundleType rbt = app.getResourceBundle();
				// Only proceeds when the text differs from the model value; a missing bundle is
				// compared as converted by convertNull.
				if (!newText.equals(PortletSectionUtil.convertNull(rbt !=null ? rbt.getValue() : null))) {
					if( validateState() ) {
						// With an existing bundle, only its value is edited; without one, the
						// application's resource bundle reference itself must be set.
						feature = rbt != null ? wap.getResourceBundleType_Value() : wap.getPortletAppType_ResourceBundle();
						value = newText;
						label = PortletAppEditUI._UI_Resource_Bundle_change; 
					}
					else
						updateBundleText();

					Command cmd = null;
					if (feature != null) {
						// No bundle yet: a new bundle element carrying the typed value is set on
						// the application, and the adapter is attached so later changes to it
						// reach refresh.
						if(rbt == null){
							JSRPortlet20Factory waf = PortletApplicationPlugin
											.getPlugin()
											.getPortletapplication20Factory();
							rbt = waf.createResourceBundleType();
							rbt.setValue(value);
							cmd = SetCommand.create(getEditingDomain(), app, feature, rbt);
							PortletapplicationUtil20.adaptTextAdapter(rbt,fAdapter);
						}
						else{
							// An empty value removes the whole bundle element by setting the
							// application's reference to null, rather than storing an empty
							// string; for example, clearing "messages" to "" deletes the bundle.
							if(value.length()!=0){
								cmd = SetCommand.create( getEditingDomain(), rbt, feature, value);
							}
							else{
								EList list = new BasicEList();
								list.add(rbt);
								cmd = SetCommand.create( getEditingDomain(), app, wap.getPortletAppType_ResourceBundle(),null);
							}
						
						}
						
						// The command gets its undo label before it is executed.
						if(cmd != null){
							((AbstractCommand)cmd).setLabel(label);
							getEditingDomain().getCommandStack().execute(cmd);
						}
					}
				}
			}
	
			fInFocusLost = false;
		}
	}


	protected void setupTextListeners() {
		super.setupTextListeners();
		fAdapter = new SimpleTextAdapter(this);
	}



	/**
	 * Every change reported through the adapter redraws the section from the model.
	 */
	public void notifyChanged(Notification notification) {
		refresh();
	}
	
	/*
	 * Update the UI according to selection changed event.
	 * @param SelectionChangedEvent
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		refresh();
	}

	/*
	 * Updates the enablement and the text of the section from the model
	 */
	public void refresh() {
		// Before createCollapsableClient runs, the field is null and refresh does nothing.
		if(fResourceBundleText != null){
			if(!canRefresh())
				return;
			
			PortletAppType app = null;
			try{
				app = (PortletAppType)((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel();
			}
			catch(Exception e){
				PortletApplicationPlugin.getLogger().log(e);
			}
			
			// The widgets are enabled only when the application model could be obtained.
			enableWidgets(app != null);
			updateBundleText();
			
		}

	}
	
	protected void enableWidgets(boolean enabled) {
		// In read-only mode the enablement is left unchanged; disposed widgets are skipped.
		if(!isReadOnly() && !fClassButton.isDisposed() && !fResourceBundleText.isDisposed()){		
			fClassButton.setEnabled(enabled);
			fResourceBundleText.setEnabled(enabled);
		}
	}


	private void updateBundleText() {
		if(fResourceBundleText.isDisposed())
			return;
			
		PortletAppType portletApp = null;
		try{
			portletApp = (PortletAppType) ((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel();
		}
		catch(Exception e){
			PortletApplicationPlugin.getLogger().log(e);
		}
		
		if (portletApp != null) {
			// The adapter is attached again on every update, to the application and to its current
			// bundle, so a bundle element created or replaced since the last update is also
			// watched.
			PortletapplicationUtil20.adaptTextAdapter(portletApp,fAdapter);
			ResourceBundleType rbt = portletApp.getResourceBundle();
			PortletapplicationUtil20.adaptTextAdapter(rbt,fAdapter);
			String value = PortletSectionUtil.convertNull(rbt !=null ? rbt.getValue() : null);

			// Writes to the field only when the text differs, so matching text is not replaced.
			if (!value.equals(fResourceBundleText.getText())) {
				fResourceBundleText.setText(value); 
			}
		}
		else
			fResourceBundleText.setText(""); //$NON-NLS-1$
		
		
	}	
	
	/*
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 *
	 */
	protected void handleButtonSelected(SelectionEvent e) {
		if( !validateState() )
			return;
		
		JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
		PortletAppType app = null;
		try{
			app = (PortletAppType) ((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel();
		}
		catch(Exception exp){
			PortletApplicationPlugin.getLogger().log(exp);	
		}
		if(app == null)
			return;
		
		
		// The current bundle value, or null when there is no bundle, is passed to the dialog as
		// its initial selection.
		EObject bundle = (EObject)app.eGet( pap.getPortletAppType_ResourceBundle());
		Object selection = null;
		if(bundle!=null)
			selection = bundle.eGet(pap.getResourceBundleType_Value());
		
		ListDialog dialog = new BundleSelectionDialog(fClassButton.getShell(),
													  getArtifactEdit().getComponent(), selection);

		if (dialog.open() == ListDialog.OK) {
			Object[] results = dialog.getResult();
			// Only the first result is used; an empty result gives null and no command.
			String newBundleName = results.length > 0 ? (String) results[0] : null;

			// Choosing the bundle that is already set produces no command.
			if (newBundleName != null && !newBundleName.equals(selection)) {

	
				// The existing bundle, which may be null, is passed together with the bundle type
				// and the application's feature, and the command is built from these.
				Command cmd = PortletapplicationUtil20.createEditCommand(
										getEditingDomain(), app,
										pap.getResourceBundleType(),
										pap.getPortletAppType_ResourceBundle(),
										bundle, pap.getResourceBundleType_Value(),
										newBundleName);
				((AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_Resource_Bundle_change);
				getEditingDomain().getCommandStack().execute(cmd);
				
			}
			// The field is refreshed after any OK, whether or not a command ran.
			updateBundleText();
		}
		
	

	}
	
	/**
	 * This overload ignores its argument; only the PortletInfoManager20 overload stores a manager.
	 */
	public void setResourceBundleManager(PortletInfoManager aManager) {

	}



	public void setResourceBundleManager(PortletInfoManager20 manager) {
		fRManager20 = manager;
	}





	

	
	


	/**
	 * Detaches the adapter from the application and from its current bundle. The field is then
	 * nulled, so a repeated call does nothing.
	 */
	public void removeListeners() {
		if (fAdapter != null) {
			PortletAppType portletApp = getPortletApp20Model();

			if (portletApp != null) {
				portletApp.eAdapters().remove(fAdapter);
				ResourceBundleType rbt = portletApp.getResourceBundle();
				if (rbt != null) {
					rbt.eAdapters().remove(fAdapter);
				}
			}
			fAdapter = null;
		}		
	
	
	}

	
	/**
	 * Refreshing is allowed only while the section is not disposed and the caller runs on the
	 * thread of this section's display.
	 */
	protected boolean canRefresh(){
		if(!isDisposed() && Display.getCurrent() == getDisplay())
			return true;
		return false;
			
	}
}
