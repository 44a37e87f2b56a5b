package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.bidi.BidiAttributes;
import com.ibm.etools.team.sclm.bwb.dialog.BidiSettingsDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.BidiInformation;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.MemberNameVerifier;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.NonAsciiFileNameSupport;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page for entering SCLM project path information when adding a new member.
 * 
 */
public class AddNewMemberPage extends SCLMPage
{
  public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private String defaultDevGrp;  
  private String defaultType;   
  private SclmProject projInfo;

  private Combo groupCombo;
  private Combo typeCombo;
  private Combo languageCombo;
  private Combo memberCombo;
  private Combo authCodeCombo;
  private Combo changeCodeCombo;
  private Combo securitySubCombo;
  /**
   * The id must match the position of the bidi button in the list returned by getButtons, which is
   * the only button.
   */
  private static final int BIDI_OPTIONS_BUTTON_ID = 0;
  
  private BidiAttributes hostBidiAttributes = null;
  private BidiAttributes clientBidiAttributes = null;

  private String group;
  private String type;
  private String language;
  private String member;
  private String authCode;
  private String changeCode;
  private String securitySubproject;

  private static final String MEMBER_COMBO = "memberCombo";
  private static final String AUTHCODE_COMBO = "authCodeCombo";
  private static final String CHANGECODE_COMBO = "changeCodeCombo";
  private static final String SECURITYSUB_COMBO = "securitySubCombo";

  private boolean getMemberName = false;
  private boolean mustBeLongNameLanguage = false;

  /**
   * Constructor.
   */
  public AddNewMemberPage(String defaultDevGrp, String defaultType, SclmProject projInfo, boolean getMemberName, boolean mustBeLongNameLanguage)
  {
      super(AddNewMemberPage.class.getName(), null, null);
      setTitle(NLS.getString("AddNewMemberPage.Title"));
      setDescription(NLS.getString("AddNewMemberPage.Description"));
    
      this.defaultDevGrp = defaultDevGrp;
      this.defaultType = defaultType;
      this.projInfo = projInfo;
      this.getMemberName = getMemberName;
      this.mustBeLongNameLanguage = mustBeLongNameLanguage;
  }

  /**
   * Creates SWT control for this wizard page
   *
   * @param parent composite in which to create control
   */
  @Override
  public void createControl(Composite parent)
  {
     createEntryComposite(parent);
     setControl(parent);
     PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Add_New_Member");
  }

  /**
   * Creates SWT layout for entry fields. 
   * 
   * @param parent used in the layout
   */
  private void createEntryComposite( Composite parent )
  {
    // Create a new composite with 2 columns
    Composite entryComposite = createComposite(parent, 2);
    
    String[] groups = projInfo.getGroupNames();
    String[] types = projInfo.getTypeNames();
    String[] languages = projInfo.getLanguageNames();

    // Group
    createLabel(entryComposite, NLS.getString("SCLM.Group"));
  
    groupCombo = createCombo(entryComposite);

    // A supplied default group locks the field to that single value. Otherwise the group list is
    // sorted, and the first entry is selected, which assumes the project has at least one group.
    if (defaultDevGrp != null)
    {
      groupCombo.setItems(new String[] {defaultDevGrp});
      groupCombo.select(0);
      groupCombo.setEnabled(false);
    } 
    else
    {
      groupCombo.setItems(groups);
      sort(groupCombo);
      groupCombo.select(0);
    }

    groupCombo.addModifyListener(
    new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        validateCombo(groupCombo, NLS.getString("AddNewMemberPage.InvalidGroup"), groups);
        // The authorization codes depend on the selected group, so they are rebuilt on every group
        // change. The change code list is also reloaded, which drops any text typed into it.
        resetAuthcodCombo();
        resetChangeCodeCombo();
      }
    });
    groupCombo.addVerifyListener(new MemberNameVerifier());

    // Type
    createLabel(entryComposite, NLS.getString("SCLM.Type"));
    
    typeCombo = createCombo(entryComposite);
    
    if (defaultType != null)
    {
      typeCombo.setItems(new String[] {defaultType});
      typeCombo.select(0);
      typeCombo.setEnabled(false);
    } 
    else
    {
      typeCombo.setItems(types);
      sort(typeCombo);
      // getItem(0) throws if the project defines no types, and the language list below has the
      // same limit.
      typeCombo.setText(typeCombo.getItem(0));
    }
    
    typeCombo.addModifyListener(
    new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        validateCombo(typeCombo, NLS.getString("AddNewMemberPage.InvalidType"), types);
      }
    });
    typeCombo.addVerifyListener(new MemberNameVerifier());

    // Language
    createLabel(entryComposite, NLS.getString("SCLM.Language"));
    
    languageCombo = createCombo(entryComposite);
    languageCombo.setItems(languages);
    sort(languageCombo);
    languageCombo.setText(languageCombo.getItem(0));
    languageCombo.addVerifyListener(new MemberNameVerifier());

	// When bidi is enabled, the attributes are seeded from the first language so the options
	// dialog has values before any change event fires.
	if(SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled"))
	{
	 // Get language specific client and host bidi attributes from SCLMData and pass it to bidi setting dialogue box
	 clientBidiAttributes = new BidiAttributes(SCLMTeamPlugin.getDefaultLocalBidiAttributes(languageCombo.getText().trim().toUpperCase()));
	 BidiInformation info = projInfo.getLanguageByName(languageCombo.getText().trim().toUpperCase()).getBidiInformation();
	 hostBidiAttributes = info.getBidiAttributes();
	
	}
    
    languageCombo.addModifyListener(
    new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        validateCombo(languageCombo, NLS.getString("SCLM.InvalidLang"), languages);
        if(SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled"))
		 {
			 // Update the language specific client and host bidi attributes whenever the selection changes
			 clientBidiAttributes = new BidiAttributes(SCLMTeamPlugin.getDefaultLocalBidiAttributes(languageCombo.getText().trim().toUpperCase()));
			 BidiInformation info = projInfo.getLanguageByName(languageCombo.getText().trim().toUpperCase()).getBidiInformation();
			 hostBidiAttributes = info.getBidiAttributes();
		 }
        
        // Changing the language can change whether the member must be a short or a long name, so
        // an entered name is checked again. An empty name is skipped so the user does not see an
        // error before typing.
        if (getMemberName)
        {
          // only validate member name if one has been entered
          if (memberCombo.getText().trim().length() > 0)
             validateMemberName();
        }
      }
    });
    
    if (getMemberName)
    {
      // Member
      createLabel(entryComposite, NLS.getString("SCLM.Member"));

      memberCombo = createEditableCombo(entryComposite, false);
      memberCombo.setItems(getStoredValues(MEMBER_COMBO));
      memberCombo.addModifyListener(
      new ModifyListener()
      {
        public void modifyText(ModifyEvent e)
        {
          validateMemberName();
        }
      });
    }
    
    // Authorization Code
    createLabel(entryComposite, NLS.getString("SCLM.AuthCode"));

    authCodeCombo = createCombo(entryComposite);
    resetAuthcodCombo();
    
    authCodeCombo.addModifyListener(
    new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        validateAuthCode();
      }
    });
    
    // Change Code
    createLabel(entryComposite, NLS.getString("SCLM.ChangeCode"));

    changeCodeCombo = createEditableCombo(entryComposite);
    resetChangeCodeCombo();
    
    changeCodeCombo.addModifyListener(
    new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        validateChangeCode();
      }
    });
    
    // Security Subproject
    createLabel(entryComposite, NLS.getString("SCLM.SecuritySubproject"));

    securitySubCombo = createEditableCombo(entryComposite);
    resetSecuritySubCombo();
    
    securitySubCombo.addModifyListener(
    new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        validateSecuritySub();
      }
    });

  }
  
  private void resetAuthcodCombo()
  {
    // getGroupByName is given the raw combo text. While the user is typing a name that is not a
    // group, this lookup may find nothing.
    List<String> codes = projInfo.getGroupByName(groupCombo.getText()).getAuthorizationCodes();
    String items[] = codes.toArray( new String[codes.size()]);
    
    // toArray never returns null, so the stored history is never used here. An empty list leaves
    // only the blank entry added below.
    if (items == null)
      items = getStoredValues(AUTHCODE_COMBO);

    authCodeCombo.setItems(items);
    // The blank entry lets the user pick an empty authorization code. Every reset rebuilds the
    // list, so this is the only blank.
    authCodeCombo.add(" "); // add a blank line
  }

  private void resetChangeCodeCombo()
  {
    String items[] = getStoredValues(CHANGECODE_COMBO);
    changeCodeCombo.setItems(items);
  }

  private void resetSecuritySubCombo()
  {
    String items[] = getStoredValues(SECURITYSUB_COMBO);
    securitySubCombo.setItems(items);
  }
  
  /*
   * Returns the extra buttons for this page; the bidi options button is
   * only offered when bidi support is enabled.
   */
  @Override
  public ArrayList<String> getButtons()
  {
	  ArrayList<String> buttons = new ArrayList<String>();
	  
	  if(SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")){
	  
		  // Add button to bidi settings dialog to wizard button bar
		  buttons.add(NLS.getString("BidiOptions"));
	  
	  }
	  
	  return buttons;
  }
  
  /**
   * Returns selected bidi attributes for client side 
   * @return the client side bidi attributes selected by user
   */
  public BidiAttributes getClientAttributes() {
		return clientBidiAttributes;
	}
  
  /**
   * Method called when a user presses a button.
   * 
   * @param id Id of the button that was pressed.
   */
  @Override
  public void buttonPressed(int id)
  {
	String[] languages = projInfo.getLanguageNames();
	
	if(SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")){
		
		switch (id)
			  {
			    case BIDI_OPTIONS_BUTTON_ID:
				    // Display the bidi setting dialog; if invalid, the error msg was set on the field
				    if (validateCombo(languageCombo, NLS.getString("SCLM.InvalidLang"), languages) &&  validateMemberName())
                    {
					    // Attributes are null only when bidi was off at page creation or no
					    // language change has fired. The language field is set only by
					    // validateMemberName, which returns early when no member is asked for, so
					    // the fallback lookup can use a null language.
					    if(clientBidiAttributes==null || hostBidiAttributes==null)
					    {
					    // This condition is only required when bidi setings button is clicked programatically without entering data in the wizard page
						// Get language specific client and host bidi attributes from SCLMData and pass it to bidi setting dialogue box
					    clientBidiAttributes = new BidiAttributes(SCLMTeamPlugin.getDefaultLocalBidiAttributes(language));
					    BidiInformation info = projInfo.getLanguageByName(language).getBidiInformation();
					    hostBidiAttributes = info.getBidiAttributes();
					    }
				    	BidiSettingsDialog bidiSettingsDialog = new BidiSettingsDialog (Display.getCurrent().getActiveShell(), hostBidiAttributes, clientBidiAttributes);
					    bidiSettingsDialog.open();
				    }
				    break;
			    default:
				    break;
			      }
		  	}
           }
  

  /**
   * Validates a combo selection. Ensures that input is valid and the combo contains the value.
   * 
   * @param combo The combo to validate
   * @param errorMsg The error message to display if invalid
   * @param validItems The array of valid string items in the combo
   * @return <code>boolean</code>; <code>true</code> if valid.
   */
  private boolean validateCombo( Combo combo, String errorMsg, String[] validItems )
  {
    String value = combo.getText().trim();
    
    // A name passes only if InputValidator accepts it with the limit of 8 and it matches a known
    // item, ignoring case. For example, "dev1" matches "DEV1".
    if (InputValidator.validate(value, 8) && itemExists(value, validItems))
    {
      setMessage(getDescription());
      return true;
    } 
    else
    {
      setMessage(errorMsg, ERROR);
      return false;
    }
  }

  /**
   * Case insensitive determination if an item exists in a array of valid values.
   * 
   * @param item The item to test
   * @param validItems the array of valid values
   * @return <code>boolean</code>; <code>true</code> if it exists else <code>false</code>.
   */
  private boolean itemExists(String item, String[] validItems)
  {
    for (int i = 0; i < validItems.length ; i++)
    {
      if (validItems[i].equalsIgnoreCase(item))
        return true;
    }
    return false;
  }
 
  /**
   * Validate the Authorization Code. Auth code can contain mixed case alphanumeric, underscore or nationals.
   * 
   * @return <code>boolean</code>; <code>true</code> if valid.
   */
  public boolean validateAuthCode()
  {
    String value = authCodeCombo.getText().trim();
    
    // An empty value passes only if the pattern allows an empty match, and the blank auth entry
    // depends on that. On failure the stored code is set to an empty string, not null.
    if (SCLMTeamConstants.simpleAlphaNumericNationalPattern.matcher(value).matches())
    {
      authCode = value;
      setMessage(getDescription());
      return true;
    } 
    else 
    {
      authCode = "";
      setMessage(NLS.getString("AuthorizationCodeEntryPage.InvalidAuthCode"), ERROR);
      return false;
    }
  }

  /**
   * Validate the Change Code. Change code can contain mixed case alphanumeric, underscore or nationals.
   * 
   * @return <code>boolean</code>; <code>true</code> if valid.
   */
  public boolean validateChangeCode()
  {
    String value = changeCodeCombo.getText().trim();
    
    if (SCLMTeamConstants.simpleAlphaNumericNationalPattern.matcher(value).matches())
    {
      changeCode = value;
      setMessage(getDescription());
      return true;
    }
    else
    { 
      changeCode = "";
      setMessage(NLS.getString("CheckInPage.InvalidChangeCode"), ERROR);
      return false;
    }
  }

  /**
   * Validate the Security Subproject. Security subproject can contain mixed case alphanumeric, underscore or nationals.
   * 
   * @return <code>boolean</code>; <code>true</code> if valid.
   */
  public boolean validateSecuritySub()
  {
    String value = securitySubCombo.getText().trim();

    if (SCLMTeamConstants.simpleAlphaNumericNationalPattern.matcher(value).matches())
    {
      securitySubproject = value;
      setMessage(getDescription());
      return true;
    }
    else
    { 
      securitySubproject = "";
      setMessage(NLS.getString("CheckInPage.InvalidSecuritySubproject"), ERROR);
      return false;
    }
  }

  /**
   * Validate the Member name
   * 
   * @return <code>boolean</code>; <code>true</code> if valid
   */
  private boolean validateMemberName()
  {
    if (!getMemberName)
      return true;
    
    String[] languages = projInfo.getLanguageNames();
    
    // Ensure language is valid
    if (!validateCombo(languageCombo, NLS.getString("SCLM.InvalidLang"), languages))
      return false;
    
    // The language name has to be determined first
    language = languageCombo.getText().trim().toUpperCase();
    
    // value of member name entered
    String value = memberCombo.getText().trim();
    
    //
    // Support long name if this language is a long name language,
    // else not
    //      
    if (projInfo.getLanguageByName(getLanguage()).isLongnameLanguage())
    {
        // test length
        if ((value.length() > 0) )
        {
             setMessage(getDescription());
             return true;
        } 
        else 
        {
          setMessage(NLS.getFormattedString("SCLM.InvalidShortMemberName", value), ERROR);
          return false;
        }
    }
    else
    {
        // short name
        if (NonAsciiFileNameSupport.base64EncodingRequired(value))
        {
         // non ascii character require long name support
         setMessage(NLS.getString("AddNewMemberPage.NonAsciiAllowed"), ERROR);
         return false;
        }    
        
        // Short names have the 8 limit, are checked for non-ASCII characters first, and must not
        // contain an underscore. Long-name languages only require a non-empty value.
        if (!InputValidator.validate(value, 8))
        {
           setMessage(NLS.getString("SCLM.InvalidMemberName"), ERROR);
           return false;
        }
        // short name can not contain an _
        if ((value.contains("_"))  )
        {
                setMessage(NLS.getString("SCLM.InvalidMemberName"), ERROR);
                return false;
        }
        
        setMessage(getDescription());
        return true;
    }
  }

  /**
   * Validate the language
   * 
   * @return <code>boolean</code>; <code>true</code> if valid.
   */
  private boolean validateLanguage() 
  {
	// When a long-name language is required, the language is looked up with its trimmed text
	// before validateCombo confirms the name exists.
	if(mustBeLongNameLanguage) 
    {
		String langValue = languageCombo.getText().trim();
		if (!projInfo.getLanguageByName(langValue).isLongnameLanguage()) 
	    {
	        setMessage(NLS.getString("AddNewMemberPage.NonAsciiAllowed"), ERROR);
	        return false;
	    }
	}

	return (validateCombo(languageCombo, NLS.getString("SCLM.InvalidLang"), projInfo.getLanguageNames()));
  }

  /**
   * Method called on finish. Saves the values for each field.
   * 
   * @return <code>boolean</code>; <code> true</code> if successful.
   */
  @Override
  public boolean finish()
  {
    String[] groups = projInfo.getGroupNames();
    String[] types = projInfo.getTypeNames();

    // The checks run left to right and stop at the first failure, so the message shown is the one
    // set by the first invalid field. Each validator replaces the page message, so a later passing
    // check would clear an earlier error if the order allowed both to run.
    if (validateCombo(groupCombo, NLS.getString("AddNewMemberPage.InvalidGroup"), groups) &&
        validateCombo(typeCombo, NLS.getString("AddNewMemberPage.InvalidType"), types) &&
        validateLanguage()  &&
        validateMemberName() &&
        validateAuthCode() &&
        validateChangeCode() &&
        validateSecuritySub())
    {
      // Fields are read again from the combos and upper-cased here, which overwrites the trimmed
      // mixed-case values the validators stored. The getters therefore return upper-case codes
      // only after finish has succeeded.
      group = groupCombo.getText().trim().toUpperCase();
      type = typeCombo.getText().trim().toUpperCase();
      language = languageCombo.getText().trim().toUpperCase();
      authCode = authCodeCombo.getText().trim().toUpperCase();
      changeCode = changeCodeCombo.getText().trim().toUpperCase();
      securitySubproject = securitySubCombo.getText().trim().toUpperCase();

      if (getMemberName)
      {
        // preserve case on member name entry if it is
        // part of a long name language but ensure upper
        // case otherwise
        if (projInfo.getLanguageByName(language).isLongnameLanguage())
        {
          // preserve case for long names
          member = memberCombo.getText().trim();
        } 
        else
        {
          // for short names shift to upper
          member = memberCombo.getText().trim().toUpperCase();
        }

        addItem(memberCombo, member);
        getSettings().put(MEMBER_COMBO, memberCombo.getItems());
        // Settings are saved here and again below. The member history is only touched when a
        // member field exists, because memberCombo is null otherwise.
        saveDialogSettings();
      }

      addItem(authCodeCombo, authCode);
      getSettings().put(AUTHCODE_COMBO, authCodeCombo.getItems());

      addItem(changeCodeCombo, changeCode);
      getSettings().put(CHANGECODE_COMBO, changeCodeCombo.getItems());
      
      addItem(securitySubCombo, securitySubproject);
      getSettings().put(SECURITYSUB_COMBO, securitySubCombo.getItems());
      saveDialogSettings();
      return true;
    } 

    return false;
  }

  public String getGroup()
  {
    return group;
  }

  public String getType()
  {
    return type;
  }
  
  public String getLanguage()
  {
    return language;
  }

  public String getMember()
  { 
    // if we contain non ascii characters we must encode it
    // in order to preserve it and pass it on as ascii
    if (NonAsciiFileNameSupport.base64EncodingRequired(member))
    {
      // A name that needs encoding gets a fixed ASCII prefix followed by its Base64 form, so the
      // value passed on stays ASCII. Names that need no encoding are returned unchanged, and the
      // result is null if finish has not succeeded with a member entered.
      return "DT-NON-ASCII-SUPPORT-" + NonAsciiFileNameSupport.encodeFileNameToBase64(member);
    }
    return member;
  }

  public String getAuthCode()
  {
    // These getters never return null, so callers get an empty string when finish has not stored a
    // value.
    return (authCode==null) ? "" : authCode;
  }

  public String getChangeCode()
  {
    return (changeCode==null) ? "" : changeCode;
  }

  public String getSecuritySubproject()
  {
    return (securitySubproject==null) ? "" : securitySubproject;
  }
}
