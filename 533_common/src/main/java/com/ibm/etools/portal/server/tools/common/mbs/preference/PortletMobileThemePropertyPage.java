/*
 * Lets the user pick or add a mobile theme name for the selected project. The known names live in
 * the project preferences under P_THEME as one string, each name followed by "$". The chosen name
 * is stored on the project as a persistent property. createContents builds the group, combo and
 * Add button, then calls initialize to fill the combo. The Add button puts typed names into
 * allVariables, and performOk writes both that set and the current selection.
 */
package com.ibm.etools.portal.server.tools.common.mbs.preference;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.nls.ServerToolsUI;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IMessageProvider;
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

    /**
     * The fallback theme is "Mobile 8.0" when the project's primary runtime is named
     * "wps.base.v80", and "Mobile" otherwise.
     */
    public static final String DEFAULT_IBM_MOBILE = "Mobile";   //$NON-NLS-N$
    public static final String DEFAULT_IBM_MOBILE80 = "Mobile 8.0";   //$NON-NLS-N$
    
    public static final String P_THEME = "themePreference"; //$NON-NLS-N$
    private Combo themeName;
    private Button addButton;
    /**
     * Only names in this set are saved by performOk, so a default that initialize adds to the
     * combo alone is not saved unless the user adds it with the button.
     */
    Set<String> allVariables = new HashSet<String>();
    private Label themeSelectLabel;
    /**
     * StringTokenizer splits on this character, so a theme name containing "$" is read back as two
     * names.
     */
    private String PREFERENCE_DELIMITER = "$"; //$NON-NLS-N$
    
    protected Control createContents(Composite parent) {

        // The page has no Apply or Restore Defaults buttons, so values are saved only in
        // performOk.
        noDefaultAndApplyButton();
        
        Composite page = UIPartsUtil.createComposite(parent, 1, 1, false);
        
        Group mobileThemeGroup = UIPartsUtil.createGroup(page, 3, 3, false, ServerToolsUI._UI_MOBILE_GROUP);
        UIPartsUtil.createLabel(mobileThemeGroup, "", 1);
        UIPartsUtil.createLabel(mobileThemeGroup, ServerToolsUI._UI_MOBILE_THEME, 2);
        
        themeSelectLabel = UIPartsUtil.createLabel(mobileThemeGroup, ServerToolsUI._UI__MOBILE_LIST, 1);
        themeName = UIPartsUtil.createCombo(mobileThemeGroup, 4, 1);
        
        addButton = UIPartsUtil.createPushButton(mobileThemeGroup, ServerToolsUI._UI_MOBILE_BUTTON, 1, false);
        
        themeName.setData(this.allVariables);
        themeName.clearSelection();
            
        // Empty text disables Add and shows an information message; any other text enables Add and
        // clears the message.
        themeName.addModifyListener(new ModifyListener(){
            public void modifyText(ModifyEvent e) { 
                 if (themeName.getText().isEmpty()) {
                     PortletMobileThemePropertyPage.this.setMessage(ServerToolsUI._UI_MOBILE_Message,IMessageProvider.INFORMATION);
                     addButton.setEnabled(false);
                 } else {
                     addButton.setEnabled(true);
                     PortletMobileThemePropertyPage.this.setMessage("");
                 }
            }});
        
        addButton.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {
            }

            public void widgetSelected(SelectionEvent e) {
                handleNewEventSelected();
            }});
        
        // Must be the last call in creating contents
        initialize();
        return page;
    }
    
    /**
     * If CoreException is thrown, the trace is printed and the setting is left as it was.
     */
    private void setMobileSettings(String mobileTheme) {
        try {
            IProject project = getProject();
            project.setPersistentProperty(PortletComponentCreationWizard.MOBILE_THEME_SETTING, mobileTheme);
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * A successful read may return null when the property was never set, and initialize then
     * applies the default itself. Only a failing read picks the default here, using the same
     * runtime-name check.
     */
    private String getMobileSettings() {
        try {
            String value = getProject().getPersistentProperty(PortletComponentCreationWizard.MOBILE_THEME_SETTING);
            return value;
        } catch (CoreException e) {
            e.printStackTrace();
            String version;
            IRuntime runt = null;
            try {
                runt = ProjectFacetsManager.create(getProject()).getPrimaryRuntime();
            } catch (CoreException ee) {
            }
            
            if (runt!=null) {
                version = runt.getName();
            } else {
                version = "";  //$NON-NLS-N$
            }
            if (version.equals("wps.base.v80")) //$NON-NLS-N$
                return DEFAULT_IBM_MOBILE80;
        }
        return DEFAULT_IBM_MOBILE;
    }
    
    /**
     * Returns the page element when it is an IProject, otherwise null.
     */
    private IProject getProject() {
        Object adapter = getElement();
        IProject project = null;
        if (adapter != null && adapter instanceof IProject) {
            project = (IProject)adapter;
        } else
            project = null;
        return project;
    }
    
    private void initialize() {
        String version;
        IRuntime runt = null;
        try {
            // On CoreException runt stays null, version becomes "", and the plain "Mobile" default
            // is used.
            runt = ProjectFacetsManager.create(getProject()).getPrimaryRuntime();
        } catch (CoreException e) {
            
        }
        
        if (runt!=null) {
            version = runt.getName();
        } else {
            version = "";  //$NON-NLS-N$
        }
        
        String myValue = WPSDebugPlugin.getInstance().getProjectPreferences(this.getProject()).get(P_THEME, null);
        
        if (myValue!=null) {
            // For example, "Mobile$Custom$" yields two items, "Mobile" and "Custom"; "Mobile" is
            // found, so no default is added.
            StringTokenizer tokenizer = new StringTokenizer(myValue, PREFERENCE_DELIMITER);
            int total = tokenizer.countTokens();
            boolean doesThemeNameExist = false;
            for (int i = 0; i < total; i++){
                String varName = (String)tokenizer.nextElement();
                themeName.add(varName);
                allVariables.add(varName);
                if (varName.equals(DEFAULT_IBM_MOBILE80))
                    doesThemeNameExist = true;
                else
                if (varName.equals(DEFAULT_IBM_MOBILE))
                    doesThemeNameExist = true;
            }
            // A stored list with neither default name still gets the version's default as a combo
            // item, but not in allVariables.
            if (!doesThemeNameExist) {
                if (version.equals("wps.base.v80")) //$NON-NLS-N$
                    themeName.add(DEFAULT_IBM_MOBILE80);
                else
                    themeName.add(DEFAULT_IBM_MOBILE);                
            }
        }
        
        // True only when no preference was stored; an empty stored string already added the
        // default in the block above.
        if (themeName.getItemCount()==0) {
            if (version.equals("wps.base.v80")) //$NON-NLS-N$
                themeName.add(DEFAULT_IBM_MOBILE80);
            else
                themeName.add(DEFAULT_IBM_MOBILE);
        }
        
        // The stored selection need not be among the items; setText still shows it in the combo's
        // text field.
        String str = getMobileSettings();
        if (str == null || str.isEmpty())
            if (version.equals("wps.base.v80"))  //$NON-NLS-N$
                str = DEFAULT_IBM_MOBILE80;
            else
                str = DEFAULT_IBM_MOBILE;
        themeName.setText(str);
    }
    
    /**
     * Adds the typed name to the set and the combo only when the set does not hold it yet.
     */
    protected void handleNewEventSelected() {
        // check if the variable exist in combo box list
        if (!this.allVariables.contains(this.themeName.getText())) {
            this.allVariables.add(this.themeName.getText());
            themeName.add(this.themeName.getText()); 
            this.themeName.setText(this.themeName.getText());
        }
        
    }

    /**
   *  @see IWorkbenchPropertyPage#init
   */
    public void init(IWorkbench workbench) {
    }

    
    /**
    *  @see IPreferencePage#performOk
    */
    public boolean performOk() {
        // Join all theme names, each followed by the delimiter
        Iterator itr = this.allVariables.iterator();
        // For example, {"Mobile", "Custom"} becomes "Mobile$Custom$", though HashSet order is
        // unspecified. The trailing "$" yields no empty name when the string is read back.
        StringBuffer prefBuf = new StringBuffer();
        while (itr.hasNext()) {
            String varName = (String) itr.next();
            prefBuf.append(varName);
            prefBuf.append(PREFERENCE_DELIMITER);
        }
  
        WPSDebugPlugin.getInstance().getProjectPreferences(this.getProject()).put(P_THEME, prefBuf.toString());
        // The visible text is saved even if it was never added with the button.
        setMobileSettings(themeName.getText());
        // Always returns true, so the dialog closes even when saving the property failed.
        return true;
    }

}
