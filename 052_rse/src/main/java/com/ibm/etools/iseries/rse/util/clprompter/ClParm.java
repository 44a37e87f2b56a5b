package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;

class ClParm extends ClCommonLayout
   implements FocusListener, ModifyListener, SelectionListener, HelpListener
{

  public static final String Copyright =
    "(C) Copyright Example Corp. 2003  All Rights Reserved.";

  private String m_Kwd; // KWD
  private java.util.Vector m_PmtCtl = null; // PMTCTL
  private String m_PmtCtlPgm; // PMTCTLPGM
  private String m_PmtCtlLib; // PMTCTLLIB
  private boolean m_KeyParm; // KEYPARM
  private int m_PosNbr; // POSNBR
  private java.util.Vector m_depPromptControls; //Vector of dependent prompt control controlled parms.
  private ClLayoutPanel m_panel;
  private boolean m_bNamesVisible;
  private boolean m_bPromptControl;
  // Prompt control state saved while all parameters are shown.
  private boolean m_bOldPromptControl = false;
  private ClSelectivePromptCharacter m_selectivePrompt = null;

  ClParm()
  {
  }

  ClParm(ClAttributeList attrs, boolean showDialog)
  {
    super(attrs, showDialog);
    setNodeType(2);

    m_depPromptControls = new java.util.Vector<Object>(3, 3);
    m_bNamesVisible = false;
    m_bPromptControl = true;

    setKwd(getAttributeValue("Kwd")); // KWD

    setMax(getAttributeValue("Max")); // MAX
    setPmtCtlPgm(getAttributeValue("PmtCtlPgm")); // PMTCTLPGM
    setPmtCtlLib(getAttributeValue("PmtCtlLib")); // PMTCTLLIB
    setPmtCtl(getAttributeValue("PmtCtl")); // PMTCTL
    setKeyParm(getAttributeValue("KeyParm")); // KEYPARM
    setPosNbr(getAttributeValue("PosNbr")); // POSNBR
    // Must follow setKwd. A missing KWD gives the name "parm.null".
    setName("parm." + m_Kwd);

  }



  void setKwd(String kwd)
  {
    // Empty and null are both stored as null, so callers need test only null.
    if ((kwd != null) && !kwd.equals(""))
    {
      m_Kwd = kwd;
    }
    else
    {
      m_Kwd = null;
    }
  }



  String getKwd()
  {
    return m_Kwd;
  }



  void setPmtCtlPgm(String pmt)
  {
    if ((pmt != null) && !pmt.equals(""))
    {
      m_PmtCtlPgm = pmt;
    }
    else
    {
      m_PmtCtlPgm = null;
    }
  }



  String getPmtCtlPgm()
  {
    return m_PmtCtlPgm;
  }



  void setPmtCtlLib(String pmtlib)
  {
    if ((pmtlib != null) && !pmtlib.equals(""))
    {
      m_PmtCtlLib = pmtlib;
    }
    else
    {
      m_PmtCtlLib = null;
    }
  }



  String getPmtCtlLib()
  {
    return m_PmtCtlLib;
  }



  void setPmtCtl(String pmtctl)
  {
    // Each non-empty value is appended and duplicates are kept. They count toward size(), which
    // displayPanel tests. The list stays null until the first value, and getPmtCtl callers test
    // for that.
    if ((pmtctl != null) && !pmtctl.equals(""))
    {
      if (m_PmtCtl == null)
      {
        m_PmtCtl = new java.util.Vector<Object>(1);
      }

      m_PmtCtl.add(pmtctl);
    }
  }



  java.util.Vector getPmtCtl()
  {
    return m_PmtCtl;
  }



  void setKeyParm(String keyParm)
  {
    m_KeyParm = getBoolean(keyParm);
  }


  void setKeyParm(boolean keyParm)
  {
    m_KeyParm = keyParm;
  }



  boolean getKeyParm()
  {
    return m_KeyParm;
  }



  // POSNBR keyword; -1 when not specified.
  void setPosNbr(String posnbr)
  {
    // A non-numeric POSNBR throws NumberFormatException out of the constructor. In mode 0 a POSNBR
    // of "2" is stored as 3, and an empty or missing value is stored as -1 in every mode.
    if ((posnbr != null) && !posnbr.equals(""))
    {
      // In mode 0 the positions are shifted by one.
      m_PosNbr = new Integer(posnbr).intValue();
      if (ClPanel.m_mode == 0)
        m_PosNbr++;
    }
    else
    {
      m_PosNbr = -1;
    }

  }



  int getPosNbr()
  {
    return m_PosNbr;
  }




  void layoutPanel(ClPanel panel, String promptControl)
    throws ClParseException, ClSyntaxException
  {
    //When the selective prompt passes the default to the command processing program, lay out with the default.
    if (m_selectivePrompt != null && m_selectivePrompt.isDefaultPassedToCPP()) {
    	layoutPanel(panel, promptControl, getDft());
    } else {
    	layoutPanel(panel, promptControl, getStartingValue());
    }
  }



  void layoutPanel(ClPanel panel, String promptControl, String clValue)
    throws ClParseException, ClSyntaxException
  {
    int posNumber = getPosNbr();

    if ( (ClPanel.m_mode == 0) &&
         ((posNumber == 1) ||
          ((panel instanceof ClLayoutPanel) &&
          (posNumber == ((ClLayoutPanel)panel).getDoc().m_commentPosition))))
    {
      // The label and comment positions keep their current values.
    }
    else if (m_selectivePrompt == null || !m_selectivePrompt.isDefaultPassedToCPP()
            && (m_selectivePrompt.isVisible() || m_selectivePrompt.isVisibleOnlyWhenF9()))
    	{
    		super.setStartingValue(clValue);
    	} 
    else 
    {
    	//If default is NULL, we won't set it, because it is already set.
    	if (clValue != null && clValue.length() > 0) 
        super.setDft(clValue); 
    }

    // The cast needs a ClLayoutPanel and throws ClassCastException for any other ClPanel. showAll
    // and promptOtherParms use m_panel, so this method must run before them.
    m_panel = (ClLayoutPanel)panel;

    if (promptControl == null)
    {
      // A parameter whose PMTCTL list holds "PMTRQS" is not laid out on the first pass. It is laid
      // out only when called with "PMTRQS". Any other non-null prompt control lays out nothing
      // here.
      if (m_PmtCtl == null || (!m_PmtCtl.contains("PMTRQS")))
      {
        super.layoutPanel(panel);
        if ((ClPanel.m_mode == 1) &&
          (m_selectivePrompt == null || !m_selectivePrompt.isVisible()))
        {
          setVisible(false);
        }
        else {
          setVisible(true);
        }
      }
    }
    else
    {
      if (promptControl.equals("PMTRQS"))
      {
        if (m_PmtCtl != null && m_PmtCtl.contains("PMTRQS"))
        {
          super.layoutPanel(panel);
          if ( (clValue != null && (m_selectivePrompt == null) &&
                (ClPanel.m_mode == 0 || !isCmdHaveHideParmsWithoutSelectivePrompts()))
               || (ClPanel.m_mode == 0) && (panel instanceof ClLayoutPanel) && 
                   (getType() == 24))
          {
            setVisible(true);
          }
          else if (m_selectivePrompt != null && m_selectivePrompt.isVisible()) { //If visible, we should show.
          	setVisible(true);  
          } 
          else
          {
            setVisible(false);
          }
        }
      }
    }

    registerPromptControl();

    // Only the first pass (null prompt control) applies the prompt-control display at once.
    if (promptControl == null)
      displayPanel(promptControl, true);

  }

  // Shows or hides the parameter according to its prompt control.
  // Returns true when the parameter is handled by the given prompt control.
  boolean displayPanel(String promptControl, boolean bShow)
  {
    return displayPanel(promptControl, bShow, false);
  }

  boolean displayPanel(String promptControl, boolean bShow, boolean notAdvanced)
  {
    if ((promptControl == null) && (getPmtCtl() == null))
    {
      //Still make sure the selective prompt tells us too...
      if ((ClPanel.m_mode == 1) &&
           ((m_selectivePrompt != null && !m_selectivePrompt.isVisible())
           || (m_selectivePrompt == null) && isCmdHaveHideParmsWithoutSelectivePrompts()))
      {
        setVisible(false);
      }
      else
      {
        setVisible(true);
      }

      setNamesVisible(m_bNamesVisible);

      return false;
    }
    else if (getPmtCtl() != null)
    {
      // Visibility is decided here when the list lacks this prompt control, when notAdvanced is
      // set, or when it holds more than one entry. Only a list that is exactly ["PMTCTL"] is acted
      // on. Every other list falls through to return false and leaves visibility unchanged.
      if (!(getPmtCtl().contains(promptControl)) || notAdvanced || getPmtCtl().size() > 1)
      {
        if (getPmtCtl().contains("PMTCTL") && getPmtCtl().size() == 1)
        {
          // Only the first PMTCTL child decides the visibility.
          for (java.util.Enumeration e1 = getChildren(); e1.hasMoreElements();)
          {
            ClNode node = (ClNode)e1.nextElement();
            if (node instanceof ClPmtCtl)
            {
              // && binds tighter than ||, so a user-modified parameter stays visible even when its
              // PMTCTL condition fails or the command hides parameters without selective prompts.
              if (((ClCmd)getParent()).shouldPrompt((ClPmtCtl)node) &&
                   !isCmdHaveHideParmsWithoutSelectivePrompts() || isUserModified()){
                setVisible(true);

                setNamesVisible(m_bNamesVisible);

                return false;
              }
              else {
                setVisible(false);

                setNamesVisible(m_bNamesVisible);

                return false;
              }
            }
          }
        }
      }
      else  // Has PMTRQS or specified prompt control.
      {
        if (isUserModified() && !isCmdHaveHideParmsWithoutSelectivePrompts() || ((m_selectivePrompt != null) && m_selectivePrompt.isVisible())) {
          setVisible(true);
          ((ClCmd)getParent()).showAdvancedLabel(true);
          setNamesVisible(m_bNamesVisible);

          return true;
        }
        if (ClPanel.m_mode == 0 && (this.getType() == 24) ) {
          setVisible(true);
        }
        else if ((m_selectivePrompt != null) && !(m_selectivePrompt.isVisible())){
          if (!(m_selectivePrompt.isVisible()))
            setVisible(false);
        }
        else {
          setVisible(bShow);
        }

        setNamesVisible(m_bNamesVisible);

        return true; //Indicator that we are processing one of the PMTRQS.
      }
    }


    return false;
  }

  // Shows all parameters (bShow true) or restores the prompt controlled display.
  boolean showAll(boolean bShow)
  {
    if (bShow)
    {
      // The saved state is overwritten on every true call. Two true calls in a row therefore save
      // false, and the following false call leaves prompt control off.
      m_bOldPromptControl = m_bPromptControl;
      m_bPromptControl = false;
    }
    else
    {
      m_bPromptControl = m_bOldPromptControl;
    }

    if (getPmtCtl() == null)
    {
      //Still make sure the selective prompt tells us too...
      if ((ClPanel.m_mode == 1) &&
          ( (m_selectivePrompt != null && !m_selectivePrompt.isVisible())
          || (m_selectivePrompt == null) && isCmdHaveHideParmsWithoutSelectivePrompts()
          ))
      {
        setVisible(false);
      }
      else
      {
        setVisible(true);
      }

      setNamesVisible(m_bNamesVisible);
      return false;
    }

    //in command mode, always show the comment parms.
    if ((ClPanel.m_mode == 0) &&
        (getPosNbr() == (m_panel.getDoc()).m_commentPosition))
    {
      setVisible(true);
    }
    else if (m_selectivePrompt != null)
    {
      // F9-only selective prompts appear only while all parameters are shown.
      setVisible(m_selectivePrompt.isVisible() || (bShow && m_selectivePrompt.isVisibleOnlyWhenF9()));
    }
    else
    {
      setVisible(!isCmdHaveHideParmsWithoutSelectivePrompts() && ( bShow || isUserModified()));
    }

    setNamesVisible(m_bNamesVisible);

    if (getPmtCtl().contains("PMTRQS"))
      return true;

    return false;
  }

  void registerPromptControl()
  {
    if ((getPmtCtl() != null) && getPmtCtl().contains("PMTCTL"))
    {
      for (java.util.Enumeration e1 = getChildren(); e1.hasMoreElements();)
      {
        ClNode node = (ClNode)e1.nextElement();
        if (node instanceof ClPmtCtl)
        {
          ((ClCmd)getParent()).registerPromptControl(((ClPmtCtl)node).getCtl(), this);
        }
      }
    }
  }

  void addPromptControl(ClParm parm)
  {
    // Duplicates are ignored so that promptOtherParms refreshes each dependant once.
    if (!m_depPromptControls.contains(parm))
      m_depPromptControls.addElement(parm);
  }


  String getCLString()
  {
    return getCLString(false);
  }

  /**
    * Gets the CL command string for this parameter including its value from the
    * prompt panel.
    *
    * @return String containing CL command string for this parameter
  */

  String getCLString(boolean isCommandPreview)
  {
    // Builds " KWD(value)". Returns "" when there is no value. It also returns "" when the value
    // is neither user-modified nor carried by a selective prompt. In mode 1 it returns "" when an
    // unmodified selective prompt passes the default to the CPP.
    String command = " " + getKwd() + "(";

    String specified = getStringValue(isCommandPreview);
    boolean userModified = isUserModified();
    if (!(specified == null || specified.length() == 0) && 
       (userModified || (m_selectivePrompt != null)
      //But if selective prompt and default passed to CPP, then we don't add to command.
      ) &&
      (    (ClPanel.m_mode != 1) || (userModified || m_selectivePrompt == null
                      || !m_selectivePrompt.isDefaultPassedToCPP()) 
      )) 
    {
    	// A selective prompt that passes the default to the CPP keeps its keyword but gets an
    	// empty value: " KWD()".
    	if (userModified || (m_selectivePrompt != null && !m_selectivePrompt.isDefaultPassedToCPP()))
           command += specified;

        command += ")";

        // substring(1) drops the leading space, so " KWD(ABC)" becomes a space, the prompt
        // character, then "KWD(ABC)".
        if (ClPanel.m_mode != 1 && m_selectivePrompt != null)
          command = " " + m_selectivePrompt.getSelectivePromptCharacter() +
             command.substring(1);

      return command;
    }
    else
    {

      return "";
    }
  }

  String getStringValue()
  {
    return getStringValue(false);
  }

  boolean isUserModified()
  {
    Object jc;
    // Only a single GUI control is consulted. None, several, or an unlisted control type such as
    // ClButtonGroup all count as unmodified.
    if (m_guiControls.size() == 1)
    {
      jc = m_guiControls.firstElement();
      if (jc instanceof ClText)
        return ((ClText)jc).isUserModified();
      else if (jc instanceof ClComboBox)
        return ((ClComboBox)jc).isUserModified();
      else if (jc instanceof ClParmListPanel)
      {
        return ((ClParmListPanel)jc).isUserModified();
      }
      else if (jc instanceof ClQualListPanel)
        return ((ClQualListPanel)jc).isUserModified();
      else if (jc instanceof ClElemListPanel)
        return ((ClElemListPanel)jc).isUserModified();
    }

    return false;


  }

  /**
    * Gets the value specified by the user in this parameter's widget.
    *
    * @return String containing the value for this parameter
  */
  String getStringValue(boolean isCommandPreview)
  {
    String command = null;
    Object jc;
    boolean upperCase = false;
    boolean hasBrackets = false;

    // The widget is read when there is no PMTCTL list, when the list is only PMTRQS, when the
    // parameter is visible, or when it was modified. A hidden prompt-controlled parameter falls
    // back to its starting value or its default instead.
    if (((getPmtCtl() == null) || (getPmtCtl().contains("PMTRQS") && (getPmtCtl().size() <= 1))) || m_bVisible || isUserModified())
    {
      if (m_guiControls.size() == 1)
      {
        jc = m_guiControls.firstElement();
        if (jc instanceof ClText)
        {
          command = ((ClText)jc).getText();
          // Measured before any trim, so the text is bracketed only if stripping the outer
          // brackets shortened it.
          hasBrackets = (command.length() != ClSyntax.stripOuterBrackets(command).length());

          // A non-zero echo char marks masked input. That text is never upper-cased or quoted. In
          // preview each character is replaced, so a 5-character value shows as 5 echo chars.
          if (((ClText)jc).getEchoChar() != 0)
          {
            if (isCommandPreview)
            {
              // Mask the value in the preview
              char c = ((ClText)jc).getEchoChar();
              int l = command.length();
              command = "";
              for (int i = 0; i < l; i++)
              {
                command += c;
              }
            }
          }
          else
          {
            // Upper-casing and quoting apply only to unmasked text and combo boxes. List panels
            // return their CL string unchanged.
            upperCase = true;
          }
        }
        else if (jc instanceof ClComboBox)
        {
          command = ((ClComboBox)jc).getText();
          hasBrackets = (command.length() != ClSyntax.stripOuterBrackets(command).length());

          // Replace value with *value when changed
          command = ClSyntax.getChoicePgmValue(command, getChoicePgmValues());

          upperCase = true;
        }
        else if (jc instanceof ClParmListPanel)
        {
          command = ((ClParmListPanel)jc).getCLString();
        }
        else if (jc instanceof ClQualListPanel)
        {
          command = ((ClQualListPanel)jc).getCLString();
        }
        else if (jc instanceof ClElemListPanel)
        {
          command = ((ClElemListPanel)jc).getCLString();
        }
      }
    }
    else
    {
      if (m_selectivePrompt != null && !m_selectivePrompt.isDefaultPassedToCPP())
      {
        command = m_startingValue;
        try
        {
          if (m_expression == null)
          {
            command = ClSyntax.stripOuterBrackets(command);
            boolean isExpressException = (m_expressionException != null);
            if (isExpressException && _showError)
            {
              String tempCommand = ClSyntax.quote(getType(), command);
              if (tempCommand.length() != command.length()) {
                // When quoting changed the value, the stored expression exception is cleared.
                m_expressionException = null;
              }
              command = tempCommand;
            }
            else if (!isExpressException)
            {
              command = ClSyntax.quote(getType(), command);
            }
          }
          else if (m_expression != null)
          {
            command = m_expression.toString();
          }
        }
        catch (SystemMessageException sme)
        {
          // After a message exception the unquoted value is still upper-cased and returned.
          m_panel.displayException(sme);
        }

        command = ClSyntax.upperCase(getType(), command);
      } else {
        //Copy the dft value to command
        command = getCompareDft();            		
      }

      if (command == null)
        return "";

      return command;
    }

    if (command == null)
      return "";

    //If F5 does not start from blank, use the starting value.
    if (command.length() == 0 && m_selectivePrompt  != null && !m_selectivePrompt.isF5BlankDefault()) 
    	command = getStartingValue();
    
    if (upperCase)
    {
      try
      {
        // Values are trimmed and the outer brackets stripped before quoting. hasBrackets keeps the
        // earlier result, so a bracketed value is not quoted in the branches below.
        command = ClSyntax.stripOuterBrackets(command.trim());

        if (m_expression == null)
        {
          boolean isExpressException = (m_expressionException != null);

          // Expression exceptions other than EVFCL0022 and EVFCL0120 are treated like a bracketed value.
          hasBrackets |= m_expressionException != null && m_expressionException.isExpressionException()
                  && !m_expressionException.getSystemMessage().getFullMessageID().equals("EVFCL0022")
                  && !m_expressionException.getSystemMessage().getFullMessageID().equals("EVFCL0120");

          // If this expression exception is a built-in function or variable, we mustn't add quotes.
          boolean canQuote = (m_expressionException == null || !ClSyntax.isInterpretAsExpression(this) ||
                  (!m_expressionException.isBifException() && !m_expressionException.isVarException()));
          
          if (isExpressException && !hasBrackets && _showError && canQuote)
          {
            String tempCommand = ClSyntax.quote(getType(), command);
            if (tempCommand.length() != command.length()) {
              m_expressionException = null;
          }
            command = tempCommand;
          }
          else if (!isExpressException || isExpressException && !hasBrackets && canQuote)
          {
           

            command = ClSyntax.quote(getType(), command);
          }
        }
        else if (m_expression != null)
        {
          command = m_expression.toString();
        }
      }
      catch (SystemMessageException sme)
      {
        m_panel.displayException(sme);
      }

      // Upper-casing follows quoting and depends on the parameter type.
      command = ClSyntax.upperCase(getType(), command);
    }

    return command;
  }

  /**
    * Returns the PARM, QUAL, or ELEM default value
    *
    * @return String containing PARM, QUAL, or ELEM default value
  */
  String getCompareDft()
  {

    // For types 19 and 18 the default comes from the first QUAL or ELEM child. With no such child,
    // the parameter's own default is used.
    if ((getType() == 19) || (getType() == 18))
    {
      ClNode child = null;
      java.util.Enumeration children = getChildren();

      while (children.hasMoreElements())
      {
        child = (ClNode)children.nextElement();

        if (child instanceof ClQual)
        {
          return ((ClQual)child).getDft();
        }
        else if (child instanceof ClElem)
        {
          return ((ClElem)child).getDefaultText();
        }
      }
    }

    return getDft();
  }

  /**
    * Gets PARM, QUAL, or ELEM value using untranslated text
    *
    * @return String containing PARM, QUAL, or ELEM untranslated value
  */
  String getCompareValue()
  {
    String value = null;
    Object jc;
    // A hidden parameter controlled by anything other than PMTRQS compares by its mapped default,
    // not by its widget.
    if (((getPmtCtl() != null) && !(getPmtCtl().contains("PMTRQS"))) && !m_bVisible)
    {
      value = getCompareDft();
      value = getMapToValue(value);
      return value;
    }

    if (m_guiControls.size() == 1)
    {
      jc = m_guiControls.firstElement();
      if (jc instanceof ClText)
      {
        value = ((ClText)jc).getText();
      }
      else if (jc instanceof ClButtonGroup)
      {
        value = ((ClButtonGroup)jc).getSelectedText();
      }
      else if (jc instanceof ClComboBox)
      {
        value = ((ClComboBox)jc).getText();

        value = ClSyntax.getChoicePgmValue(value, getChoicePgmValues());
      }
      else if (jc instanceof ClParmListPanel)
        value = ((ClParmListPanel)jc).getCompareValue();
      else if (jc instanceof ClQualListPanel)
        value = ((ClQualListPanel)jc).getCompareValue();
      else if (jc instanceof ClElemListPanel)
        value = ((ClElemListPanel)jc).getCompareValue();
      else
        IBMiRSEPlugin.logError("ClParm getCompareValue: Unknown control type in PARM "+jc);
      if (value != null)
      {
        value = value.trim();

        String beforeMap = value;

        value = getMapToValue(value);

        // Upper case unquoted values that were not mapped
        if (!ClSyntax.quoted(value) && value.equals(beforeMap))
        {
          value = value.toUpperCase(java.util.Locale.ENGLISH);
        }
      }
      else
        value = "";
    }
    else
    {
      // With no single control, the starting value wins over the default and is then mapped.
      if (m_startingValue != null)
        value = m_startingValue;
      else
        value = getCompareDft();

      value = getMapToValue(value);
    }
    return value;
  }

  @Override
  void setNamesVisible(boolean visible)
  {
    // Recorded so displayPanel and showAll can reapply the current names setting after changing
    // visibility.
    m_bNamesVisible = visible;
    super.setNamesVisible(visible);
  }


  ////
  ////  Event stubs
  ////

  // ModifyListener

  /**
    * Method called when a Modify event occurs.  Verifies the new value, clears
    * any error message when it is valid and updates the prompt controlled parameters.
    *
    * @param e Info about the event
  */
  public void modifyText(org.eclipse.swt.events.ModifyEvent e)
  {
	  //Don't verify if we don't have a visible widget
    if ((e.widget instanceof org.eclipse.swt.widgets.Combo) &&
         (!((org.eclipse.swt.widgets.Combo)e.widget).isVisible()))
      return;

    if ((e.widget instanceof org.eclipse.swt.widgets.Text) &&
         (! ( (org.eclipse.swt.widgets.Text)e.widget).isVisible()))
      return;

    //Don't verify during a refresh
    if (ClPanel.m_refreshing)
      return;
    boolean result;
    try
    {
      result = verify(false);
      if (result && (m_panel instanceof ClLayoutPanel))
      {
        (m_panel.getDialog()).clearErrorMessage();
      }
    }
    catch (ClSyntaxException cse)
    {
      // Syntax errors are ignored here
    }
    // Dependants are re-evaluated even when verify threw a syntax exception.
    promptOtherParms();
  }

  // FocusListener

  public void focusGained(FocusEvent evt)
  {
  }

  public void focusLost(FocusEvent evt)
  {
    promptOtherParms();
  }

  /**
   * promptOtherParms method which prompts for other parms that are promptable
   */
  void promptOtherParms()
  {

    // While all parameters are shown, prompt control is off, so dependants are not re-evaluated.
    if (!m_bPromptControl) // Controlled by Prompt Control
      return;

    int size = m_depPromptControls.size();
    ClParm parm = null;

    for (int i = 0; i < size; i++)
    {
      parm = (ClParm)m_depPromptControls.elementAt(i);
      // Passing notAdvanced as true sends every dependant through the PMTCTL branch of
      // displayPanel, even one whose list holds "PMTCTL". That branch re-evaluates its condition
      // against the current values.
      parm.displayPanel("PMTCTL", true, true);
    }

    // The composite may already be disposed when focus is lost while the dialog closes.
    if (!(m_panel.getComposite()).isDisposed())
      m_panel.getComposite().layout(true);

  }

  ///
  /// SelectionListener
  ///

  public void widgetSelected(org.eclipse.swt.events.SelectionEvent e)
  {

    boolean result;

    try
    {
      result = verify(false);
      if (result && (m_panel instanceof ClLayoutPanel))
      {
        (m_panel.getDialog()).clearErrorMessage();
      }
    }
    catch (ClSyntaxException cse)
    {
      // Syntax errors are ignored here
    }

    promptOtherParms();
  }

  public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent e)
  {
    widgetSelected(e);
  }


  // HelpListener

  /**
    * HelpListener method called when help is requested
    *
    * @param e Information about the event
  */
  public void helpRequested(HelpEvent e)
  {
    // Help is loaded once into a static shared by all parameters.
    if (ClPanel.m_help == null)
    {
      ClPanel.m_help = new ClHelp(m_panel, m_panel.getPrdLib());
      ClPanel.m_help.setHelpIds(m_panel.getHelpIds());

      try
      {
        ClPanel.m_help.load();
      }
      catch (ClCommandException cce)
      {
        (m_panel.getDialog()).setErrorMessage(cce.getSystemMessage());

        return;
      }
    }

    if (ClPanel.m_help.getHelpIds().length == 0)
    {
      m_panel.displayMessage(CLPrompterResources.CLPROMPTER_ERROR_NO_HELP,
        CLPrompterResources.CLPROMPTER_ERROR_NO_HELP_DETAILS,
        "EVFCL10009", 4, null, //$NON-NLS-1$
        ((ClCmd)getParent()).getCmdName());

      return;
    }

    String url = ClPanel.m_help.getHelpURL();

    if ((url != null) && (url.length() > 0))
    {
      String anchor = ClPanel.m_help.getAnchor(getKwd());

      if ((anchor != null) && (anchor.length() > 0))
      {
        url += "#" + anchor; //$NON-NLS-1$
      }

      org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(url);

      // Cleanup runs only after a URL was shown.
      ClPanel.m_help.cleanup();
    }
  }


  /**
    * Method to append a colon to the label text. NOTE only works
    * for command panel now.
    *
    * @return label text followed by a colon, or an empty string
  */


  String getLabel(boolean isCommandPreview)
  {

    {
      // Only the mode 0 parameter at position 1 yields a label, e.g. "LBL" becomes "LBL: ".
      if ( (ClPanel.m_mode == 0) && (getPosNbr() == 1))
      {
        String label = getStringValue(isCommandPreview);
        if (label != null && label.length() > 0)
        {
          return label + ": ";
        }
      }
    }

    return "";
  }


  /**
    * Method to wrap the value in comment delimiters. NOTE only works
    * for command panel now.
    *
    * @return comment text, or an empty string
  */

  String getComment(boolean isCommandPreview)
  {
    if (ClPanel.m_mode == 0 &&
         (m_panel instanceof ClLayoutPanel) &&
        (getType() == 24))
    {
      String comment = getStringValue(isCommandPreview);
      comment = comment.trim();
      if (comment.length() > 0)
      {
        if (!comment.startsWith("/*") ) {
          comment = "/* " + comment;
        }
        if (!comment.endsWith("*/") ) {
          comment += " */";
        }
        if (!comment.startsWith(" ") ) {
          comment = " " + comment;
        }
      }
      return comment;
    }

    return "";
  }

  public void setSelectivePrompt(char selectivePrompt, boolean valueSpecified) throws ClParseException
  {
    m_selectivePrompt = new ClSelectivePromptCharacter(selectivePrompt, valueSpecified);
  }


  @Override
  public ClSelectivePromptCharacter getSelectivePrompt()
  {
    return m_selectivePrompt;
  }

  private boolean isCmdHaveHideParmsWithoutSelectivePrompts()
  {
    //Find the CmdName node
    ClNode node = this;
    // Walks up to the nearest ClCmd ancestor. With none, parameters are not hidden.
    while ( ! (node instanceof ClCmd) && node.getParent() != null)
        node = node.getParent();
    //Query HideParmsWithoutSelectivePrompts

    if (node instanceof ClCmd)
      return ((ClCmd)node).isHideParmsWithoutSelectivePrompts();

    return false;
  }

  @Override
  void refresh()
  {

    // Selective prompts are only kept in mode 1
    if (ClPanel.m_mode != 1)
      m_selectivePrompt = null;

    // After the reset above, this clears the bracket text whenever no selective prompt remains.
    if ( m_bracket != null &&
        (m_selectivePrompt == null || (m_selectivePrompt != null && ClPanel.m_mode != 1))  )
    {
      m_bracket.setText("");
    }

    super.refresh();
  }

  public boolean isRequiredParameter()
  {
    // A parameter is required exactly when its MIN is above zero.
    if (this.getMin() > 0) {
      return true;
    } else {
      return false;
    }
  }

}
