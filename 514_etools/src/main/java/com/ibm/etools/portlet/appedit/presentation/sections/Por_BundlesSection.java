/*
 * A collapsible form section that edits the resource bundle name of the portlet picked in the main
 * section. It works on either the JSR168 or the JSR286 portlet model, chosen by the portlet type
 * string read in createCollapsableClient. The name can be typed into a text field, which is
 * committed when the field loses focus, or picked with the Browse dialog. Either way the change
 * runs as an EMF command on the editing domain's command stack. A SimpleTextAdapter on the app,
 * portlet and bundle objects links model changes to this section, and refresh copies the model
 * back into the field. The shown name is also passed to an optional PortletInfoManager or
 * PortletInfoManager20.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.BundleSelectionDialog;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoHandler;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoManager;
import com.ibm.etools.portlet.appedit.presentation.common.PortletCommonFormSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

public class Por_BundlesSection extends  PortletCommonFormSection implements PortletInfoHandler {

	/**
	 * Optional JSR168 manager, set through setResourceBundleManager; while it is null, bundle name
	 * changes reach no manager.
	 */
	private PortletInfoManager fRManager;
	/**
	 * Optional JSR286 counterpart of fRManager.
	 */
	private PortletInfoManager20 fRManager20;
	private Text fResourceBundleText;
	private Button fClassButton;
	private SimpleTextAdapter fAdapter;
	/**
	 * Either "JSR168" or "JSR286". Any other value makes every branch below do nothing. It is
	 * assigned in createCollapsableClient, so setupTextListeners, refresh and the handlers rely on
	 * that method having run first.
	 */
	private String portletAPIType;
	
	public Por_BundlesSection(Composite parent, int a_style, String a_title, String a_formInfo, 
		SectionControlInitializer anInitializer) {
		super(parent, a_style, a_title, a_formInfo, anInitializer);
	}
	
	
	protected Composite createCollapsableClient(Composite c) {
		// Read once, when the client is built; every later branch uses this value.
		portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType(); 
		Composite container = getWf().createComposite(c);
		GridLayout gl = new GridLayout();
		// Three columns hold the label, the text field and the Browse button on one row.
		gl.numColumns = 3;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container.setLayout(gl);
		GridData data = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(data);		
		fResourceBundleText = createText(container, PortletAppEditUI._UI_Label_for_Resource_Bundle);
		// Registers the field for focus handling; handleFocusLost below is where leaving the field
		// commits the typed name.
		addFocusListener(fResourceBundleText); 
		fClassButton = getWf().createButton(container, PortletAppEditUI._UI_Browse___, SWT.PUSH); 		
		fClassButton.setLayoutData(new GridData());
		fClassButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				handleButtonSelected(event);
			}
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getWf().paintBordersFor(container);
		return container;
	}
	
	protected Text createText(Composite parent, String label) {
		getWf().createLabel(parent, label);
		Text text = getWf().createText(parent, ""); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL|GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalSpan = 1;
		text.setLayoutData(gd);
		return text;
	}
	
	
	/**
	 * Turns the text typed into the field into a model command. Nothing happens when the text
	 * already matches the model. When validateState fails, the field is reset from the model
	 * instead. The fInFocusLost flag keeps this method from running again while a change is still
	 * being applied.
	 */
	protected void handleFocusLost(FocusEvent e) {
		if (!fInFocusLost) {
			fInFocusLost = true;
			EStructuralFeature feature = null;
			String value = null;
			String newText = null;
			String label = ""; //$NON-NLS-1$
			if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$
				JSRPortletPackage wap = PortletSectionUtil.getPortletapplicationPackage();
				PortletType portletType = (PortletType)getSelectedOjectFromMainSection();
				if (e.widget == fResourceBundleText) {
					// While the field still has focus the raw text is kept; otherwise surrounding
					// blanks are trimmed, so "  msgs " becomes "msgs".
					newText = (fResourceBundleText.isFocusControl()) ? fResourceBundleText.getText() : fResourceBundleText.getText().trim();			
					ResourceBundleType rbt = portletType.getResourceBundle();
					if (!newText.equals(PortletSectionUtil.convertNull(rbt != null ? rbt.getValue() : null))) {
						if (validateState()) {
							// With an existing bundle element only its value changes; with none,
							// the portlet's bundle reference must be set instead.
							feature = (rbt != null) ? wap.getResourceBundleType_Value() : wap.getPortletType_ResourceBundle();
							value = newText;
							label = PortletAppEditUI._UI_Resource_Bundle_change;
						}
						else
							updateBundleText();
						Command cmd = null;
						if (feature != null) {			
							// No bundle element yet: a new one is created holding the text and set
							// on the portlet in one command, and the adapter is attached so later
							// changes to it refresh this section.
							if (rbt == null) {			
								JSRPortletFactory waf = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
								rbt = waf.createResourceBundleType();
								rbt.setValue(value);
								
								cmd = SetCommand.create(getEditingDomain(),portletType, feature, rbt);	
								PortletapplicationUtil.adaptTextAdapter(rbt, fAdapter);
							} 
							else {
								// An empty name does not store an empty value; it clears the
								// portlet's bundle reference, which removes the element.
								if (value.length() != 0)		
									cmd = SetCommand.create(getEditingDomain(), rbt, feature, value);
								else {						
									EList list = new BasicEList();
									list.add(rbt);		
									cmd = SetCommand.create(getEditingDomain(), portletType, wap.getPortletType_ResourceBundle(), null);
								}
							}
							if (cmd != null) {
								((AbstractCommand)cmd).setLabel(label);	
								getEditingDomain().getCommandStack().execute(cmd);	
								// The manager gets the committed value, which is empty when the
								// bundle was removed.
								if (fRManager != null)
									fRManager.setCurrentBundleName(value);
							}
						}
					}
				}
			}else if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$
				// Same flow as the JSR168 branch, but using the JSR286 package, factory and
				// utility classes.
				JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();
				com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
				if (e.widget == fResourceBundleText) {
					newText = (fResourceBundleText.isFocusControl()) ? fResourceBundleText.getText() : fResourceBundleText.getText().trim();			
					com.ibm.etools.portal.model.app20.ResourceBundleType rbt = portletType.getResourceBundle();
					if (!newText.equals(PortletSectionUtil.convertNull(rbt != null ? rbt.getValue() : null))) {
						if (validateState()) {
							feature = (rbt != null) ? wap.getResourceBundleType_Value() : wap.getPortletType_ResourceBundle();
							value = newText;
							label = PortletAppEditUI._UI_Resource_Bundle_change;
						}
						else
							updateBundleText();
						Command cmd = null;
						if (feature != null) {			
							if (rbt == null) {			
								JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
								rbt = waf.createResourceBundleType();
								rbt.setValue(value);
								
								cmd = SetCommand.create(getEditingDomain(),portletType, feature, rbt);	
								PortletapplicationUtil20.adaptTextAdapter(rbt, fAdapter);
							} 
							else {
								if (value.length() != 0)		
									cmd = SetCommand.create(getEditingDomain(), rbt, feature, value);
								else {						
									EList list = new BasicEList();
									list.add(rbt);		
									cmd = SetCommand.create(getEditingDomain(), portletType, wap.getPortletType_ResourceBundle(), null);
								}
							}
							if (cmd != null) {
								((AbstractCommand)cmd).setLabel(label);	
								getEditingDomain().getCommandStack().execute(cmd);	
								if (fRManager20 != null)
									fRManager20.setCurrentBundleName(value);
							}
						}
					}
				}
			}
			// Cleared only after any command has run, so focus events raised during it are
			// ignored.
			fInFocusLost = false;	
		}
	}	
	
	protected void setupTextListeners() {
		super.setupTextListeners();
		// The adapter is attached to the app model of whichever API is in use; portlet and bundle
		// objects get it later in updateBundleText and handleFocusLost.
		fAdapter = new SimpleTextAdapter(this);
		if (portletAPIType.equals("JSR168")) //$NON-NLS-1$
			PortletapplicationUtil.adaptTextAdapter(getPortletAppModel(), fAdapter);
		else if (portletAPIType.equals("JSR286")) //$NON-NLS-1$
			PortletapplicationUtil20.adaptTextAdapter(getPortletApp20Model(), fAdapter);
	}

	/**
	 * Does nothing before the text field exists or when canRefresh refuses. Otherwise it enables
	 * the widgets only if a portlet is selected, then reloads the text.
	 */
	public void refresh() {
		if (fResourceBundleText != null) {
			if (!canRefresh())
				return;
			if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$
				PortletType portletType = (PortletType)getSelectedOjectFromMainSection();	
				enableWidgets(portletType != null);
			} else if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$
				com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();	
				enableWidgets(portletType != null);
			}
			updateBundleText();
		}
	}
	
	/**
	 * In read-only mode, or once either widget is disposed, the enabled state is left as it is.
	 */
	protected void enableWidgets(boolean enabled) {
		if (!isReadOnly() && !fClassButton.isDisposed() && !fResourceBundleText.isDisposed()) {
			fClassButton.setEnabled(enabled);	
			fResourceBundleText.setEnabled(enabled);
		}
	}	
	
	/**
	 * Copies the selected portlet's bundle name into the field. It shows nothing when no portlet
	 * is selected. It also attaches the adapter to the portlet and its bundle, so edits made
	 * elsewhere trigger a refresh.
	 */
	private void updateBundleText() {
		if (fResourceBundleText.isDisposed()) return;
		if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$
			PortletType portletType = (PortletType)getSelectedOjectFromMainSection();
			if (portletType != null) {			
				PortletapplicationUtil.adaptTextAdapter(portletType, fAdapter);
				ResourceBundleType rbt = portletType.getResourceBundle();
				PortletapplicationUtil.adaptTextAdapter(rbt, fAdapter);
				String value = PortletSectionUtil.convertNull(rbt != null ? rbt.getValue() : null);
				// The field is only rewritten when its text differs from the model value.
				if (!value.equals(fResourceBundleText.getText()))
					fResourceBundleText.setText(value);
			}
			else
				fResourceBundleText.setText("");  //$NON-NLS-1$
			// The manager always gets what the field ends up showing, including an empty string
			// when no portlet is selected.
			setBundleNameToManager(fResourceBundleText.getText());
		} else if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
			if (portletType != null) {			
				PortletapplicationUtil20.adaptTextAdapter(portletType, fAdapter);
				com.ibm.etools.portal.model.app20.ResourceBundleType rbt = portletType.getResourceBundle();
				PortletapplicationUtil20.adaptTextAdapter(rbt, fAdapter);
				String value = PortletSectionUtil.convertNull(rbt != null ? rbt.getValue() : null);
				if (!value.equals(fResourceBundleText.getText()))
					fResourceBundleText.setText(value);
			}
			else
				fResourceBundleText.setText("");  //$NON-NLS-1$
			setBundleNameToManager20(fResourceBundleText.getText());
		}
	}
	
	private void setBundleNameToManager(String bundleName) {
		if (fRManager != null)
			fRManager.setCurrentBundleName(bundleName);
	}
	private void setBundleNameToManager20(String bundleName){
		if (fRManager20 != null)
			fRManager20.setCurrentBundleName(bundleName);
	}
	/**
	 * Description copied from superclass 
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoHandler#setResourceBundleManager(PortletInfoManager)
	 */
	public void setResourceBundleManager(PortletInfoManager rm) {
		fRManager = rm;
	}
	/**
	 * Description copied from superclass 
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoHandler#setResourceBundleManager(PortletInfoManager20)
	 */
	public void setResourceBundleManager(PortletInfoManager20 rm) {
		fRManager20 = rm;
	}	

        /**
         * Browse handler. It opens BundleSelectionDialog with the current bundle value preselected
         * and turns a changed pick into a command. It does nothing when validateState fails.
         */
        protected void handleButtonSelected(SelectionEvent e) {
        	if (validateState()) {	
        		if(portletAPIType.equals("JSR168")){ //$NON-NLS-1$
					JSRPortletPackage pap = PortletSectionUtil.getPortletapplicationPackage();
					PortletType portletType = (PortletType)getSelectedOjectFromMainSection();	
					// The bundle may be absent, in which case the dialog starts with no
					// preselection.
					EObject bundle = (EObject)portletType.eGet(pap.getPortletType_ResourceBundle());	
					Object selection = null;		
					if (bundle != null)
						selection = bundle.eGet(pap.getResourceBundleType_Value());
					ListDialog dialog = new BundleSelectionDialog(fClassButton.getShell(), getArtifactEdit().getComponent(), selection);
						
					if (dialog.open() == Window.OK) {	
						Object[] results = dialog.getResult();
						// Only the first picked entry is used; an empty result is treated as no
						// choice.
						String newBundleName = (results.length > 0) ? (String)results[0] : null;
						// A cancelled pick, or the same name as before, creates no command.
						if (newBundleName != null && !newBundleName.equals(selection)) {		
							// The helper receives the current bundle, which may be null, along
							// with the bundle class and the portlet's bundle feature, and returns
							// one command for the change.
							Command cmd = PortletapplicationUtil.createEditCommand(getEditingDomain(), 
								portletType,				
								pap.getResourceBundleType(),
								pap.getPortletType_ResourceBundle(),				
								bundle,
								pap.getResourceBundleType_Value(),
								newBundleName);
							((AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_Resource_Bundle_change);	
		                            	getEditingDomain().getCommandStack().execute(cmd);
						}
						// The field is reloaded after every OK, whether or not a command ran.
						updateBundleText();
					}	        			
        		}else if(portletAPIType.equals("JSR286")){ //$NON-NLS-1$
        			JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
					com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();	
					EObject bundle = (EObject)portletType.eGet(pap.getPortletType_ResourceBundle());	
					Object selection = null;		
					if (bundle != null)
						selection = bundle.eGet(pap.getResourceBundleType_Value());
					ListDialog dialog = new BundleSelectionDialog(fClassButton.getShell(), getArtifactEdit().getComponent(), selection);
						
					if (dialog.open() == Window.OK) {	
						Object[] results = dialog.getResult();
						String newBundleName = (results.length > 0) ? (String)results[0] : null;
						if (newBundleName != null && !newBundleName.equals(selection)) {		
							Command cmd = PortletapplicationUtil20.createEditCommand(getEditingDomain(), 
								portletType,				
								pap.getResourceBundleType(),
								pap.getPortletType_ResourceBundle(),				
								bundle,
								pap.getResourceBundleType_Value(),
								newBundleName);
							((AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_Resource_Bundle_change);	
		                            	getEditingDomain().getCommandStack().execute(cmd);
						}
						updateBundleText();
					}	 
        		}
			}
		}
	/**
	 * Detaches the adapter from the app, from every portlet and from each portlet's bundle,
	 * matching everywhere it may have been attached. fAdapter is then set to null, so a second
	 * call does nothing.
	 */
	public void removeListeners(){
		if (fAdapter != null) {
			if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$
				PortletAppType portletApp = (PortletAppType)getPortletAppModel();
				if (portletApp != null) {
					portletApp.eAdapters().remove(fAdapter);
					Iterator it = portletApp.getPortlet().iterator();
					while (it.hasNext()) {
						PortletType portlet = (PortletType)it.next();
						portlet.eAdapters().remove(fAdapter);
						ResourceBundleType resourceBundle = portlet.getResourceBundle();
						if (resourceBundle != null)
							resourceBundle.eAdapters().remove(fAdapter);
					}
				}
			} else if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$
				com.ibm.etools.portal.model.app20.PortletAppType portletApp = getPortletApp20Model();
				if (portletApp != null) {
					portletApp.eAdapters().remove(fAdapter);
					Iterator it = portletApp.getPortlet().iterator();
					while (it.hasNext()) {
						com.ibm.etools.portal.model.app20.PortletType portlet = (com.ibm.etools.portal.model.app20.PortletType)it.next();
						portlet.eAdapters().remove(fAdapter);
						com.ibm.etools.portal.model.app20.ResourceBundleType resourceBundle = portlet.getResourceBundle();
						if (resourceBundle != null)
							resourceBundle.eAdapters().remove(fAdapter);
					}
				}
			}
			fAdapter = null;
		}
	}
}
