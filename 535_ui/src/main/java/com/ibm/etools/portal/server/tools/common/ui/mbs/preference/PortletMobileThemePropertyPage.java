/*
 * Lets a user pick a project's mobile theme on a project property page. createContents builds a
 * group with a combo and an add button, then initialize fills the combo from the "$"-separated
 * theme list in the project preferences plus a runtime-dependent default, and selects the theme
 * stored as the project's persistent property. The add button puts typed names into allVariables
 * and the combo. performOk writes allVariables back under P_THEME and saves the combo text as the
 * persistent property, so allVariables is the state these steps share.
 */
package com.ibm.etools.portal.server.tools.common.ui.mbs.preference;

import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class PortletMobileThemePropertyPage extends PropertyPage implements IWorkbenchPropertyPage {
	public static final String	DEFAULT_IBM_MOBILE = "Mobile"; //$NON-NLS-1$
	public static final String	DEFAULT_IBM_MOBILE80 = "Mobile 8.0"; //$NON-NLS-1$

	public static final String P_THEME = "themePreference"; //$NON-NLS-1$
	
	private Combo themeName;	
	private Button addButton;
	/**
	 * Theme names read from the preference list or added with the button; performOk stores exactly
	 * this set, so a name shown in the combo but absent here is not saved.
	 */
	Set<String> allVariables = new HashSet<String>();
	private org.eclipse.swt.widgets.Label themeSelectLabel;
	/**
	 * Separator between theme names in the P_THEME value; the stored string also ends with it,
	 * e.g. "Mobile$Custom$".
	 */
	private String PREFERENCE_DELIMITER ="$"; //$NON-NLS-1$
	@Override
	protected Control createContents(Composite parent) {
		
	      // Leaves OK, which runs performOk, as the only way to save.
	      noDefaultAndApplyButton();
	      	          
	      Composite area = UIPartsUtil.createComposite(parent,1,1,false);
	      Group mobileThemeGroup = UIPartsUtil.createGroup(area, 3, 3, false, Messages._UI_MOBILE_GROUP);
 	      UIPartsUtil.createLabel(mobileThemeGroup, "", 1);
		  UIPartsUtil.createLabel(mobileThemeGroup, Messages._UI_MOBILE_THEME, 2);
		  
		  themeSelectLabel = UIPartsUtil.createLabel(mobileThemeGroup, Messages._UI__MOBILE_LIST, 1);
		  themeName  =    UIPartsUtil.createCombo(mobileThemeGroup, 4, 1);
		  
		  addButton = UIPartsUtil.createPushButton(mobileThemeGroup, Messages._UI_MOBILE_BUTTON, 1, false);
		  
		 themeName.setData(allVariables);
		 themeName.clearSelection();
		
		
		 themeName.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
			
				// Empty combo text disables adding and shows an information message; any text
				// enables the button and clears the message.
				if(themeName.getText().length() == 0) {
					setMessage(Messages._UI_MOBILE_Message,INFORMATION);
					addButton.setEnabled(false);
				}
				else {
					addButton.setEnabled(true);
					setMessage("");
				}
				
			}
		});
		 
		 addButton.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				handleNewEventSelected();

			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}});
		  initialize();
		return area;
	}
	
	private void setMobileSettings(String mobiletheme){
		try {
			getProject().setPersistentProperty(
					PortletComponentCreationWizard.MOBILE_THEME_SETTING, mobiletheme);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the stored persistent property, which is null when never set; only when reading it
	 * throws CoreException does it fall back to the runtime default: "Mobile 8.0" for runtime name
	 * "wps.base.v80", otherwise "Mobile".
	 */
	private String getMobileSettings() {
		try {
			return getProject().getPersistentProperty(
					PortletComponentCreationWizard.MOBILE_THEME_SETTING);
		} catch (CoreException e) {
			e.printStackTrace();
		}
        IRuntime runtime = null;
		try {
			runtime = ProjectFacetsManager.create(getProject()).getPrimaryRuntime();
		} catch (CoreException e) {
		}
        String runtimeName = "";
        if (runtime != null) { 
        	runtimeName = runtime.getName();
        }
    	if(runtimeName.equals("wps.base.v80")){
    		return DEFAULT_IBM_MOBILE80;
    	}
		return DEFAULT_IBM_MOBILE;
	}
	
	private IProject getProject() {
		IAdaptable adaptable = getElement();
		if (adaptable != null && adaptable instanceof IProject) {
			return (IProject)adaptable;
		} 
		return null;
	}
	
	private void initialize(){
		
		IRuntime runtime = null;
	    try {
	    	runtime = ProjectFacetsManager.create(getProject()).getPrimaryRuntime();
	    } catch (CoreException e) {
	    }
	    
	    String runtimeName = "";
	    if (runtime != null) { 
	    	runtimeName = runtime.getName();
	    }
    	//Initialize the available mobile theme options
    	String list = WPSCommonCorePlugin.getInstance().getProjectPreferences(getProject()).get(P_THEME, null);
		if(list!=null) {
			// StringTokenizer skips empty tokens, so the trailing "$" written by performOk gives
			// no blank entry; "Mobile$Custom$" yields two names.
			StringTokenizer st = new StringTokenizer(list,PREFERENCE_DELIMITER);
			int count = st.countTokens();
			boolean ibmFound = false;
			for(int i=0;i<count;i++) {
				String themeNamePref = st.nextToken();
				themeName.add(themeNamePref);
				allVariables.add(themeNamePref);
				if(themeNamePref.equals(DEFAULT_IBM_MOBILE80) || themeNamePref.equals(DEFAULT_IBM_MOBILE))
					ibmFound = true;
			}
			// When neither stock name was saved, the runtime default goes into the combo only, not
			// into allVariables, so performOk does not store it.
			if(!ibmFound){
				if(runtimeName.equals("wps.base.v80")){
					themeName.add(DEFAULT_IBM_MOBILE80);
				}else{
					themeName.add(DEFAULT_IBM_MOBILE);
				}
			}
		}
		else{
			if(runtimeName.equals("wps.base.v80")){
				themeName.add(DEFAULT_IBM_MOBILE80);
			}else{
				themeName.add(DEFAULT_IBM_MOBILE);
			}
		}
		String mobileTheme = getMobileSettings();
		// A missing or empty stored theme selects the runtime default, e.g. "Mobile 8.0" on
		// "wps.base.v80".
		if(mobileTheme == null || mobileTheme.length() == 0){
			if(runtimeName.equals("wps.base.v80")){
				mobileTheme = DEFAULT_IBM_MOBILE80;
			}else{
				mobileTheme = DEFAULT_IBM_MOBILE;
			}
		}
		themeName.setText(mobileTheme);
	}
	
	protected void handleNewEventSelected() {
		// Only a name not yet in allVariables is added, so pressing the button twice with the same
		// text leaves one combo entry.
		if(!allVariables.contains(themeName.getText())) {
			allVariables.add(themeName.getText());
			themeName.add(themeName.getText());
			themeName.setText(themeName.getText());
		}
		
	}

	@Override
	public void init(IWorkbench workbench) {
		
	}

	@Override
	public boolean performOk() {
		// HashSet iteration order is unspecified, so the stored order, and the combo order on the
		// next open, may differ from the order of entry.
		Iterator<String> itr = allVariables.iterator();
		StringBuffer modifiedPrefs = new StringBuffer();
		while(itr.hasNext()) {
			String val = itr.next();
			modifiedPrefs.append(val);
			modifiedPrefs.append(PREFERENCE_DELIMITER);
		}
		WPSCommonCorePlugin.getInstance().getProjectPreferences(getProject()).put(P_THEME, modifiedPrefs.toString());
		// The combo text is saved as the selected theme even if it was typed and never added with
		// the button.
		setMobileSettings(themeName.getText());
		return true;
	}

	
}
