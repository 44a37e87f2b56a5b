/*
 * Collects the language, change code and security subproject for checking a member in, plus an
 * optional switch that stops later prompts. The constructors seed the fields, and createControl
 * shows them as the initial combo text. Modify listeners validate each edit and copy the trimmed
 * value back into its field. finish re-checks the change code, takes the final language and change
 * code, and saves both editable combos' history to the dialog settings. Callers then read the
 * results through the getters.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class CheckInPage extends SCLMPage {

	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private String language;
	private String changeCode = "";
	private String securitySubproject = "";
	private Combo languageCombo;
	private Combo changeCodeCombo;
	private Combo securitySubCombo;
	private Button skipCheckbox;
	/**
	 * Starts false, so isPrompting reports true unless the user ticks the skip checkbox.
	 */
	private boolean noPrompting = false;
	private static final String CHANGE_CODE_COMBO = "changeCodeCombo";
	private static final String SECURITYSUB_COMBO = "securitySubCombo";
	private SclmProject projectInformation;
	private boolean showSkipCheckbox;
	private String member;
	/**
	 * Fixed at construction and never updated. The bidi listener always compares against it, so
	 * returning to this language clears the warning.
	 */
	private String originalLanguage;
	
	public CheckInPage(String defaultLanguage, String defaultSecuritySubproject, SclmProject projInfo, String member) {
		super(CheckInPage.class.getName(), null, null);
		this.setTitle(NLS.getString("CheckInPage.Title"));
		this.setDescription(NLS.getString("CheckInPage.Description"));
		this.hasCancelButton= true;
		this.projectInformation = projInfo;
		this.language =defaultLanguage;
		this.originalLanguage = defaultLanguage;
		this.changeCode=""; 
		this.showSkipCheckbox = false;
		this.member = member;		
		this.securitySubproject =  defaultSecuritySubproject;
	}
	
	/**
	 * Same as the other constructor, except the caller decides whether the skip-prompting checkbox
	 * is built.
	 */
	public CheckInPage(String defaultLanguage, String defaultSecuritySubproject, SclmProject projInfo, String member, boolean showSkipCheckbox) {
		super(CheckInPage.class.getName(), null, null);
		this.setTitle(NLS.getString("CheckInPage.Title"));
		this.setDescription(NLS.getString("CheckInPage.Description"));
		this.hasCancelButton= true;
		this.projectInformation = projInfo;
		this.language =defaultLanguage;
		this.originalLanguage = defaultLanguage;
		this.changeCode=""; 
		this.showSkipCheckbox = showSkipCheckbox;
		this.member = member;		
		this.securitySubproject =  defaultSecuritySubproject;
	}

	public void createControl(Composite parent) {
		
		PlatformUI
		.getWorkbench()
		.getHelpSystem()
		.setHelp(
				parent,
		"com.ibm.etools.team.sclm.bwb.cshelp.Chk_In");
		
		/*layout this page using a 2 column grid component*/
		Composite composite = createComposite(parent,2);
		// The member name header and its blank spacer each span both grid columns. An empty member
		// name leaves them out.
		if (member.length() >0 ) {
			createLabel(composite, member, 2);			
			createLabel(composite, "", 2);
		}
		
		/* create the language label and its combo box */
		createLabel(composite, NLS.getString("SCLM.Language"));
		languageCombo = createCombo(composite);
		String[] languages = projectInformation.getLanguageNames();
		languageCombo.setItems(languages);
		// The items are sorted before the default language is applied as the combo text.
		sort(languageCombo);
		languageCombo.setText(language);
		// if the Bidi support is enabled
		if ( SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) //$NON-NLS-1$
		languageCombo.addSelectionListener(new org.eclipse.swt.events.SelectionListener() {
			public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent event) {}
			public void widgetSelected(org.eclipse.swt.events.SelectionEvent event)
			{
				String newLang = languageCombo.getText();
				if (!newLang.equals(originalLanguage)) { 
					// The check compares two things: the project's host bidi attributes for each
					// language, and the plugin's local defaults. The warning appears only if
					// either pair differs. For example, if both host values are the same and both
					// local values are the same, the message is cleared.
					int origHAttrs = projectInformation.getLanguageByName(originalLanguage).getBidiInformation().getBidiAttributes().getAttributesAsInteger();
					int newHAttrs = projectInformation.getLanguageByName(newLang).getBidiInformation().getBidiAttributes().getAttributesAsInteger();
					int origLAttrs = SCLMTeamPlugin.getDefaultLocalBidiAttributes(originalLanguage);
					int newLAttrs = SCLMTeamPlugin.getDefaultLocalBidiAttributes(newLang);

					// Only display bidi warning message if the attributes between original and 
					// new language are different.
					if (origHAttrs == newHAttrs && origLAttrs == newLAttrs)					
						setMessage(null, IMessageProvider.INFORMATION );
					else
						setMessage(NLS.getString("UpdateMemberDetails.bidiMessage"), IMessageProvider.INFORMATION );
				} 
				// There should be no message if we return to the original language
				else 
					setMessage(null, IMessageProvider.INFORMATION);
			}						
		});
		
		/*create the change code and its combo box*/		
		createLabel(composite,  NLS.getString("SCLM.ChangeCode")+"*");
		changeCodeCombo = createEditableCombo(composite);
		changeCodeCombo.setItems(getStoredValues(CHANGE_CODE_COMBO));
		// changeCode is "" from both constructors, so this shows a value only if setChangeCode ran
		// before createControl.
		changeCodeCombo.setText(isEmptyString(changeCode)? "":changeCode);
		changeCodeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateChangeCode();
			}		
		});
		
		// Create the SecuritySub and its combo box
		createLabel(composite,  NLS.getString("SCLM.SecuritySubproject")+"*");
		securitySubCombo = createEditableCombo(composite);
		securitySubCombo.setItems(getStoredValues(SECURITYSUB_COMBO));
		securitySubCombo.setText(isEmptyString(securitySubproject)? "":securitySubproject);
		securitySubCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateSecuritySub();
			}		
		});
		
		
		createLabel(composite, NLS.getString("OptionalMessage"), 2);
		
		// Skip prompting checkbox
		if (showSkipCheckbox) {
			createLabel(composite, "", 2);
			skipCheckbox = createCheckBox(composite, NLS.getString("SCLM.SkipSubsequentInfoPrompt"));
			skipCheckbox.setSelection(noPrompting);
			skipCheckbox.addSelectionListener(new SelectionListener() {		
				public void widgetSelected(SelectionEvent e) {
					// The flag is flipped and the box is forced to match it. This keeps
					// noPrompting and the widget from drifting apart.
					noPrompting = !noPrompting;
					skipCheckbox.setSelection(noPrompting);
				}
				
				public void widgetDefaultSelected(SelectionEvent e) {}
			});
		}		
		setControl(composite);
	}

	private boolean validateSecuritySub() {
		String value = securitySubCombo.getText().trim();
		// An empty value is accepted. Any other value must pass InputValidator with the argument
		// 8, or the field keeps its last valid value.
		if (value.length()!=0 && (!InputValidator.validate(value,8))) {
			setMessage(NLS.getString("CheckInPage.InvalidSecuritySubproject"), IMessageProvider.ERROR);
			return false;
		}
		securitySubproject = value; //the security subproject will be passed without leading/trailing whitespace
		setMessage(getDescription());
		return true;
	}

	private boolean validateChangeCode() {
		String value = changeCodeCombo.getText().trim();
		// The required-code check runs before the format check. That way an empty code on a
		// project that requires one gets the specific "always required" message.
		if ( projectInformation.isChangeCodeRequired() && value.length() == 0){
			setMessage(NLS.getString("CheckInPage.CCodeAlways"), IMessageProvider.ERROR);
			return false;
		}
		if (value.length()!=0 && (!InputValidator.validate(value,8))) {
			setMessage(NLS.getString("CheckInPage.InvalidChangeCode"), IMessageProvider.ERROR);
			return false;
		}
		changeCode = value; //the change code will be passed without leading/trailing whitespace
		setMessage(getDescription());
		return true;
	}
	
	public  boolean finish() {
		// Only the change code is re-validated here. The security subproject keeps whatever value
		// the last valid edit stored.
		if ( !validateChangeCode() ){
			return false;
		}
		language = languageCombo.getText();
		// The value is re-read and trimmed. The field then holds exactly what was on screen when
		// the user finished, even if no modify event fired.
		changeCode = changeCodeCombo.getText().trim();
		// The current text is added to each combo's item list before the list is written to the
		// settings, so the entry just used is remembered for next time.
		addText(changeCodeCombo, true);
		getSettings().put(CHANGE_CODE_COMBO, changeCodeCombo.getItems());
		addText(securitySubCombo, true);
		getSettings().put(SECURITYSUB_COMBO, securitySubCombo.getItems());
		saveDialogSettings();
		return true;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setChangeCode(String changeCode) {
		this.changeCode = changeCode;
	}

	public String getChangeCode() {
		return changeCode;
	}

	public String getSecuritySubCombo() {
		// The constructor may store a null default, so null is reported as an empty string.
		return securitySubproject == null? "":securitySubproject;
	}
		
	/**
	 * The stored flag means "skip prompting", so it is inverted here.
	 */
	public boolean isPrompting() {
		return !noPrompting;
	}

	
}
