/*
 * A details pane that shows and edits the display name of the security constraint currently
 * selected in the main section, one language at a time. createCollapsableClient reads the portlet
 * API type and builds the language area and the display-name row. The other methods read that
 * type, so createCollapsableClient must run first. When the display-name text loses focus, the
 * edit becomes an Add, Set or Remove command on the editing domain's command stack. A single
 * SimpleTextAdapter is attached to the application model, to the constraints and to their display
 * names so that outside changes reach this section, and removeListeners detaches it again.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionWithLang;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SecC_DetailsSection extends PortletSectionWithLang {

	/**
	 * Created in createCollapsableClient; refresh does nothing while it is still null.
	 */
	private Text fDisplayNameText;
	/**
	 * The language whose display name is shown and edited; it is taken from fLangProvider in
	 * updateDisplayNameText, and handleFocusLost uses whatever value that call last stored, which
	 * may be null.
	 */
	private String currentLang;
	/**
	 * One adapter instance shared by every model object this section listens to; it is null again
	 * after removeListeners.
	 */
	private SimpleTextAdapter fAdapter;
	private String portletAPIType;
	public SecC_DetailsSection(Composite parent, int style,String title, String formInfo,SectionControlInitializer initializer) {	
		super(parent, style, title, formInfo, initializer);
	}
	/**
	 * Implements parent's abstract method to create contents of the tab's 
	 * collapsed client area.
	 */
	protected Composite createCollapsableClient(Composite c) {
		// The API type is read here, before any branch on it, and later methods depend on it being
		// set.
		portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		Composite container = getWf().createComposite(c);
		{
			GridLayout gl = new GridLayout();
			gl.verticalSpacing = 0;
			gl.horizontalSpacing = 0;
			container.setLayout(gl);
		}	
		//Create language area
		if(portletAPIType == null)
			portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		// The language area is built with the JSR168 or JSR286 helper to match the model version.
		if(portletAPIType.equals("JSR168")){
			createLangArea(container,1);
		}else if(portletAPIType.equals("JSR286")){
			createLangArea20(container,1);
		}
		
		Composite container1 = getWf().createComposite(container);
		{
			GridLayout gl = new GridLayout();
			gl.numColumns = 2;
			gl.verticalSpacing = 7;
			gl.horizontalSpacing = 6;
			container1.setLayout(gl);
		}		
		GridData data1 = new GridData(GridData.FILL_BOTH);
		container1.setLayoutData(data1);		

		Label label = getWf().createLabel(container1, PortletAppEditUI._UI_Display_name);
		fDisplayNameText = getWf().createText(container1,"");
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);		
		fDisplayNameText.setLayoutData(gd);			
		// The label column is made as wide as the wider of the display-name label and the language
		// label, so the two rows line up: with widths of 80 and 95, both labels get 95.
		int width = label.computeSize(-1, -1).x ;
		int langWidth = getLangLabelWidth();
		int max = width > langWidth ? width : langWidth;
		gd  = new GridData();
		gd.widthHint = max;
		label.setLayoutData(gd);
		
		if(portletAPIType == null)
			portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		if(portletAPIType.equals("JSR168")){
			// The same width is passed back to the language label so that both columns share it.
			setLangLabelWidth(max);
		}else if(portletAPIType.equals("JSR286")){
			setLangLabelWidth20(max);
		}
		
		// This focus listener is what leads to handleFocusLost, where the typed text is written to
		// the model.
		addFocusListener(fDisplayNameText);
		getWf().paintBordersFor(container1);
		return container;
	}

	/*
	 * Helper method to setup text listeners
	 */	 	
	protected void setupTextListeners(){
		super.setupTextListeners();
		// The adapter goes on the model of the matching version, and the contains check keeps the
		// same instance from being registered twice.
		fAdapter  = new SimpleTextAdapter(this);
		EList adapters = null;
		if(portletAPIType.equals("JSR168")){
			adapters = getPortletAppModel().eAdapters();
		}else if(portletAPIType.equals("JSR286")){
			adapters = getPortletApp20Model().eAdapters();
		}
		if(!adapters.contains(fAdapter))
			adapters.add(fAdapter);
	}
	
	/*
	 * Focus event of super class framework.
	 */	 	
	protected void handleFocusLost(FocusEvent e) {
		// All of the work is guarded by fInFocusLost, which every exit path shown here sets back
		// to false.
		if (!fInFocusLost) {
			EStructuralFeature feature = null;
			String value = null;
			String newText = null;
			String label = "";		        		    	
			if(portletAPIType.equals("JSR168")){
				JSRPortletPackage wap = PortletSectionUtil.getPortletapplicationPackage();
				// With no constraint selected in the main section there is nothing to write the
				// text to.
				SecurityConstraintType securityConstraint = (SecurityConstraintType)getSelectedOjectFromMainSection();
				if(securityConstraint == null)
				{
					fInFocusLost = false;
					return;
				}
				if (e.widget == fDisplayNameText) {
					//Retrive the new text from the widget		
					newText = fDisplayNameText.isFocusControl() ? fDisplayNameText.getText() : fDisplayNameText.getText().trim();
					EList displayNames = securityConstraint.getDisplayName();
					// Looks up the display name for currentLang among the constraint's display
					// names; null means none exists yet for that language.
					DisplayNameType existingDesc = PortletapplicationUtil.getDisplayName(displayNames, currentLang);	
					
					//Build the command only if the text has changed.				
					if (!newText.equals(PortletSectionUtil.convertNull(existingDesc != null ? existingDesc.getValue() : ""))) { 		
			
						//Check that the model may be edited
						if(validateState() )
						{
							//Either change the existing display name or add a new one
							feature = existingDesc!= null ? 
									wap.getDisplayNameType_Value() : wap.getSecurityConstraintType_DisplayName();
							value = newText;
							label = PortletAppEditUI._UI_Description_change;
			           } else {
								updateDisplayNameText();
						}
					
						// feature stays null when validateState fails, so no command is built and
						// updateDisplayNameText has already reset the text from the model.
						if (feature != null) {  
							Command cmd = null; 
							// Example: if "Admins" is typed for language "en" and no display name
							// exists for it, a new one with lang "en" and value "Admins" is added;
							// an existing one is changed by SetCommand, and clearing it to ""
							// removes it.
							if (existingDesc == null) { 
								JSRPortletFactory waf = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
								existingDesc = waf.createDisplayNameType();
								if(currentLang != null)
									existingDesc.setLang(currentLang);
								existingDesc.setValue(value);
								cmd = AddCommand.create(getEditingDomain(), securityConstraint,feature, existingDesc); 
								//Listen to external changes to the display name
								EList adapters = existingDesc.eAdapters();
								// The adapter is attached before the command runs, so the new
								// display name reports later outside changes to this section.
								adapters.add(fAdapter);
							} else { 
								//An empty text removes the display name
								if(value.length() != 0)
									cmd = SetCommand.create(getEditingDomain(), existingDesc, feature, value);	
								else
									cmd = RemoveCommand.create(getEditingDomain(),securityConstraint,wap.getSecurityConstraintType_DisplayName(),existingDesc);							
							}
							if (cmd != null) {
								((AbstractCommand)cmd).setLabel(label);
								// Running the command through the stack makes each display-name
								// edit one undoable step with the description-change label.
								getEditingDomain().getCommandStack().execute(cmd);
							}
						}	
					}	
				}
			}else if(portletAPIType.equals("JSR286")){
				// Same logic as the JSR168 branch, using the app20 package, factory and utility.
				JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();
				com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType)getSelectedOjectFromMainSection();
				if(securityConstraint == null)
				{
					fInFocusLost = false;
					return;
				}
				if (e.widget == fDisplayNameText) {
					//Retrive the new text from the widget		
					newText = fDisplayNameText.isFocusControl() ? fDisplayNameText.getText() : fDisplayNameText.getText().trim();
					EList displayNames = securityConstraint.getDisplayName();
					com.ibm.etools.portal.model.app20.DisplayNameType existingDesc = PortletapplicationUtil20.getDisplayName(displayNames, currentLang);	
					
					//Build the command only if the text has changed.				
					if (!newText.equals(PortletSectionUtil.convertNull(existingDesc != null ? existingDesc.getValue() : ""))) { 		
			
						//Check that the model may be edited
						if(validateState() )
						{
							//Either change the existing display name or add a new one
							feature = existingDesc!= null ? 
									wap.getDisplayNameType_Value() : wap.getSecurityConstraintType_DisplayName();
							value = newText;
							label = PortletAppEditUI._UI_Description_change;
			           } else {
								updateDisplayNameText();
						}
					
						if (feature != null) {  
							Command cmd = null; 
							if (existingDesc == null) { 
								JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
								existingDesc = waf.createDisplayNameType();
								if(currentLang != null)
									existingDesc.setLang(currentLang);
								existingDesc.setValue(value);
								cmd = AddCommand.create(getEditingDomain(), securityConstraint,feature, existingDesc); 
								//Listen to external changes to the display name
								EList adapters = existingDesc.eAdapters();
								adapters.add(fAdapter);
							} else { 
								//An empty text removes the display name
								if(value.length() != 0)
									cmd = SetCommand.create(getEditingDomain(), existingDesc, feature, value);	
								else
									cmd = RemoveCommand.create(getEditingDomain(),securityConstraint,wap.getSecurityConstraintType_DisplayName(),existingDesc);							
							}
							if (cmd != null) {
								((AbstractCommand)cmd).setLabel(label);
								getEditingDomain().getCommandStack().execute(cmd);
							}
						}	
					}	
				}
			}
			fInFocusLost = false;
		}
	}

	/**
	 * Implements parent's abstract method to refresh the tab widgets.
	 */
	public void refresh() { 
		// Skips refreshing until the widgets have been created, and also when canRefresh refuses.
		if(fDisplayNameText != null)
		{
			//Check if it's ok to refresh
			if(!canRefresh())
			   return;	
			
			if(portletAPIType.equals("JSR168")){
				SecurityConstraintType securityConstraint = (SecurityConstraintType)getSelectedOjectFromMainSection();
				// The text is enabled only while a constraint is selected, and the language part
				// is enabled or disabled to match.
				enableWidgets(securityConstraint != null);		
				updateLangPart10(securityConstraint != null);
			}else if(portletAPIType.equals("JSR286")){
				com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType)getSelectedOjectFromMainSection();
				enableWidgets(securityConstraint != null);		
				updateLangPart20(securityConstraint != null);
			}

			//update data
			updateDisplayNameText();
		}		
	}
	/*
	 *  Helper method for subclasses to override to specify what
	 *  widgets should be enabled
	 */
	protected void enableWidgets(boolean bool) {
		// In read-only mode the enabled state is left as it is.
		if(! isReadOnly())
		 if(!fDisplayNameText.isDisposed())
		   fDisplayNameText.setEnabled(bool);
	}  	
 	/*
	 * Helper method to update text
	 */
	private void updateDisplayNameText() { 
		if(fDisplayNameText != null && !fDisplayNameText.isDisposed())
		{	
			if(portletAPIType.equals("JSR168")){
				SecurityConstraintType securityConstraint = (SecurityConstraintType)getSelectedOjectFromMainSection();
				if(securityConstraint != null){ 
					// Listening to the selected constraint is set up again on each update, and the
					// contains check stops it from being added twice.
					EList adapters = securityConstraint.eAdapters();
					//Listen to external changes to the security constraint
					if(!adapters.contains(fAdapter))
						adapters.add(fAdapter);		       				
					EList displayNames = securityConstraint.getDisplayName();
					// currentLang is refreshed here, so a later focus-lost edit targets the
					// language that was shown at the last update.
					if (fLangProvider != null) 
						currentLang = fLangProvider.getSelectedLang();
					DisplayNameType dName = PortletapplicationUtil.getDisplayName(displayNames, currentLang);
					if(dName != null )
					{	
						adapters = dName.eAdapters();
						//Listen to external changes to the display name 
						if(!adapters.contains(fAdapter))
							adapters.add(fAdapter);		       		 
					}   					   					
					//display name
					String value = PortletSectionUtil.convertNull(dName != null ? dName.getValue() : null);
					// The text is set only when it differs from the model value, which leaves the
					// widget alone when the two already agree.
					if (!value.equals(fDisplayNameText.getText()))  
						fDisplayNameText.setText(value); 
				}
				else
				{
					// With no selection the field is emptied rather than left showing the previous
					// constraint's name.
					fDisplayNameText.setText("");
				}
			}else if(portletAPIType.equals("JSR286")){
				// Same logic as the JSR168 branch, using app20 types.
				com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType)getSelectedOjectFromMainSection();
				if(securityConstraint != null){ 
					EList adapters = securityConstraint.eAdapters();
					//Listen to external changes to the security constraint
					if(!adapters.contains(fAdapter))
						adapters.add(fAdapter);		       				
					EList displayNames = securityConstraint.getDisplayName();
					if (fLangProvider != null) 
						currentLang = fLangProvider.getSelectedLang();
					com.ibm.etools.portal.model.app20.DisplayNameType dName = PortletapplicationUtil20.getDisplayName(displayNames, currentLang);
					if(dName != null )
					{	
						adapters = dName.eAdapters();
						//Listen to external changes to the display name 
						if(!adapters.contains(fAdapter))
							adapters.add(fAdapter);		       		 
					}   					   					
					//display name
					String value = PortletSectionUtil.convertNull(dName != null ? dName.getValue() : null);
					if (!value.equals(fDisplayNameText.getText()))  
						fDisplayNameText.setText(value); 
				}
				else
				{
					fDisplayNameText.setText("");
				}
			}
		}	
	}	
    protected void handleLangSelected(SelectionEvent e)
    {
    	// A change of language re-reads the display name for the newly selected language.
    	refresh();
    }
    public void setLangProvider(LanguageProvider provider)
	{
    	fLangProvider = provider;
    }
	
    public void removeListeners()
    {
    	// A null adapter means it was never set up or has already been removed.
    	if(fAdapter != null)
    	{
    		if(portletAPIType.equals("JSR168")){
        		
        		PortletAppType portletApp = getPortletAppModel();
        		if(portletApp != null)
        		{
    	    		portletApp.eAdapters().remove(fAdapter);
    	    		// Walks every constraint and its display names, since updateDisplayNameText
    	    		// and handleFocusLost may have attached the adapter to any of them.
    	    		for(Iterator it = portletApp.getSecurityConstraint().iterator(); it.hasNext();)
    	    		{
    	    			SecurityConstraintType securityConstraint = (SecurityConstraintType)it.next();  
    	    			securityConstraint.eAdapters().remove(fAdapter);
    	    			PortletapplicationUtil.removeAdapters(securityConstraint.getDisplayName(), fAdapter);
    	    		}
        		}
        	}else if(portletAPIType.equals("JSR286")){
        		com.ibm.etools.portal.model.app20.PortletAppType portletApp = getPortletApp20Model();
        		if(portletApp != null)
        		{
    	    		portletApp.eAdapters().remove(fAdapter);
    	    		for(Iterator it = portletApp.getSecurityConstraint().iterator(); it.hasNext();)
    	    		{
    	    			com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType)it.next();  
    	    			securityConstraint.eAdapters().remove(fAdapter);
    	    			PortletapplicationUtil20.removeAdapters(securityConstraint.getDisplayName(), fAdapter);
    	    		}
        		}        		
        	}
    		// Clearing the field makes a second call do nothing.
    		fAdapter = null;
    	}
    }
}
