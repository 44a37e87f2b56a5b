package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClStatement;
import com.ibm.etools.iseries.util.NlsUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Description: This class handles the processing of the the information that comes from the <CMD>
 * tag.
 */

class ClCmd extends ClDocNode
{
    public static final String Copyright = "\u00A9 Copyright IBM Corporation 1999, 2006";

    private String m_CmdName;
    private String m_CmdLib;
    private String m_Ccsid; // Finds out CCSID from the command
    private String m_Prompt;
    private String m_HlpPnlGrp;
    private String m_HlpPnlGrpLib;
    private String m_HlpId;
    private String m_CurLib;
    private String m_PrdLib; // Prdlib holds the product library in cmd tag
    private String m_PmtOvrPgm;
    private String m_PmtOvrLib;
    private String m_MsgF;
    private String m_MsgFLib;
    private boolean m_ExecBatch;
    private int m_MaxPos;
    private boolean m_ChgCmdExit;
    private String m_BackupPmtOvrPgm = null; // Backs up PmtOvrPgm in case the user
    // does prompt override and then refreshes
    private Label m_addParmLabel;
    private Hashtable m_commandHash;
    private Hashtable m_parmHash;
    private ClLayoutPanel m_panel;
    private boolean m_layoutAdvanced = true;
    private boolean m_onlyAdvancedIsComment = false;
    private boolean m_bIsPromptCharSpecified = false;
    private boolean m_bHideParmsWithoutSelectivePrompts = false;
    private boolean m_advParmsSpecified = false;
    private boolean _showError = true;

    ClCmd()
    {
    }

    ClCmd(ClAttributeList attrs)
    {
        super(attrs);

        m_addParmLabel = null;
        m_commandHash = new Hashtable(30);
        m_parmHash = new Hashtable(50);

        // Retrieve the attribute values
        setCmdName(getAttributeValue("CmdName")); //$NON-NLS-1$
        setCmdLib(getAttributeValue("CmdLib")); //$NON-NLS-1$
        setCcsid(getAttributeValue("CCSID")); //$NON-NLS-1$
        setPrompt(getAttributeValue("Prompt")); //$NON-NLS-1$
        setHlpPnlGrp(getAttributeValue("HlpPnlGrp")); //$NON-NLS-1$
        setHlpPnlGrpLib(getAttributeValue("HlpPnlGrpLib")); //$NON-NLS-1$
        setHlpId(getAttributeValue("HlpID")); //$NON-NLS-1$
        setCurLib(getAttributeValue("CurLib")); //$NON-NLS-1$
        setPrdLib(getAttributeValue("PrdLib")); //$NON-NLS-1$
        setPmtOvrPgm(getAttributeValue("PmtOvrPgm")); //$NON-NLS-1$
        setPmtOvrLib(getAttributeValue("PmtOvrLib")); //$NON-NLS-1$
        setMsgF(getAttributeValue("MsgF")); //$NON-NLS-1$
        setMsgFLib(getAttributeValue("MsgFLib")); //$NON-NLS-1$
        setExecBatch(getAttributeValue("ExecBatch")); //$NON-NLS-1$
        setMaxPos(getAttributeValue("MaxPos")); //$NON-NLS-1$
        setChgCmdExit(getAttributeValue("ChgCmdExit")); //$NON-NLS-1$

        // We should never find non <parm> or comment
        // elements under <cmd>, but if we do,
        // this gives them a default name.
        setName("cmd"); //$NON-NLS-1$
    }

    /**
     * Blank and null both normalize to null, so callers test only for null. The same rule holds
     * for every String setter below except setPrompt.
     */
    void setCmdName(String cmd)
    {
        if (cmd != null && !cmd.equals("")) //$NON-NLS-1$
        {
            m_CmdName = cmd;
        }
        else
        {
            m_CmdName = null;
        }
    }

    String getCmdName()
    {
        return m_CmdName;
    }

    void setCmdLib(String cmdlib)
    {
        if (cmdlib != null && !cmdlib.equals("")) //$NON-NLS-1$
        {
            m_CmdLib = cmdlib;
        }
        else
        {
            m_CmdLib = null;
        }
    }

    String getCmdLib()
    {
        return m_CmdLib;
    }

    /**
     * A non-blank value also sets the static ClPanel.m_commandCCSID, which is shared by every
     * command in the JVM. "*UTF16" maps to 1200 and "*JOB" takes ClPanel.getCCSID(). Any other
     * text must be a decimal number, or new Integer throws NumberFormatException out of the
     * constructor.
     */
    void setCcsid(String ccsid)
    {
        if (ccsid != null && !ccsid.equals("")) //$NON-NLS-1$
        {
            m_Ccsid = ccsid;
            if (ccsid.equalsIgnoreCase("*UTF16")) //$NON-NLS-1$
            {
                ClPanel.m_commandCCSID = new Integer(1200);
            }
            else if (ccsid.equalsIgnoreCase("*JOB")) //$NON-NLS-1$
            {
                ClPanel.m_commandCCSID = ClPanel.getCCSID();
            }
            else
            {
                ClPanel.m_commandCCSID = new Integer(ccsid);
            }
        }
        else
        {
            m_Ccsid = null;
        }
    }

    String getCcsid()
    {
        return m_Ccsid;
    }

    /**
     * Unlike the other setters, a missing prompt becomes "" rather than null, because layoutPanel
     * concatenates it straight into the dialog title.
     */
    void setPrompt(String prompt)
    {
        if (prompt != null)
        {
            m_Prompt = prompt;
        }
        else
        {
            m_Prompt = ""; //$NON-NLS-1$
        }
    }

    String getPrompt()
    {
        return m_Prompt;
    }

    void setHlpPnlGrp(String grp)
    {
        if (grp != null && !grp.equals("")) //$NON-NLS-1$
        {
            m_HlpPnlGrp = grp;
        }
        else
        {
            m_HlpPnlGrp = null;
        }
    }

    String getHlpPnlGrp()
    {
        return m_HlpPnlGrp;
    }

    /**
     * The sentinel "__LIBL" is translated to "*LIBL". Every other non-blank value is stored as
     * given.
     */
    void setHlpPnlGrpLib(String grplib)
    {
        if (grplib != null && !grplib.equals("")) //$NON-NLS-1$
        {
            if (grplib.equals("__LIBL")) //$NON-NLS-1$
            {
                m_HlpPnlGrpLib = "*LIBL"; //$NON-NLS-1$
            }
            else
            {
                m_HlpPnlGrpLib = grplib;
            }
        }
        else
        {
            m_HlpPnlGrpLib = null;
        }
    }

    String getHlpPnlGrpLib()
    {
        return m_HlpPnlGrpLib;
    }

    void setHlpId(String helpid)
    {
        if (helpid != null && !helpid.equals("")) //$NON-NLS-1$
        {
            m_HlpId = helpid;
        }
        else
        {
            m_HlpId = null;
        }
    }

    String getHlpId()
    {
        return m_HlpId;
    }

    void setCurLib(String curlib)
    {
        if (curlib != null && !curlib.equals("")) //$NON-NLS-1$
        {
            m_CurLib = curlib;
        }
        else
        {
            m_CurLib = null;
        }
    }

    String getCurLib()
    {
        return m_CurLib;
    }

    void setPrdLib(String prdlib)
    {
        if (prdlib != null && !prdlib.equals("")) //$NON-NLS-1$
        {
            m_PrdLib = prdlib;
        }
        else
        {
            m_PrdLib = null;
        }
    }

    String getPrdLib()
    {
        return m_PrdLib;
    }

    /**
     * The program name is kept only when ClPanel.m_bAllowPrograms is set. Otherwise it is null,
     * and every prompt-override path in this class is skipped.
     */
    void setPmtOvrPgm(String pm)
    {
        if (pm != null && !pm.equals("") && ClPanel.m_bAllowPrograms) //$NON-NLS-1$
        {
            m_PmtOvrPgm = pm;

        }
        else
        {
            m_PmtOvrPgm = null;
        }
    }

    String getPmtOvrPgm()
    {
        return m_PmtOvrPgm;
    }

    void setPmtOvrLib(String pmlib)
    {
        if (pmlib != null && !pmlib.equals("")) //$NON-NLS-1$
        {
            m_PmtOvrLib = pmlib;
        }
        else
        {
            m_PmtOvrLib = null;
        }
    }

    String getPmtOvrLib()
    {
        return m_PmtOvrLib;
    }

    void setMsgF(String msgf)
    {
        if (msgf != null && !msgf.equals("")) //$NON-NLS-1$
        {
            m_MsgF = msgf;
        }
        else
        {
            m_MsgF = null;
        }
    }

    String getMsgF()
    {
        return m_MsgF;
    }

    void setMsgFLib(String msgflib)
    {
        if (msgflib != null && !msgflib.equals("")) //$NON-NLS-1$
        {
            m_MsgFLib = msgflib;
        }
        else
        {
            m_MsgFLib = null;
        }
    }

    String getMsgFLib()
    {
        return m_MsgFLib;
    }

    void setExecBatch(String exec)
    {
        m_ExecBatch = getBoolean(exec);
    }
    
    void setExecBatch(boolean exec)
    {
        m_ExecBatch = exec;
    }
    
    boolean getExecBatch()
    {
        return m_ExecBatch;
    }

    /**
     * Blank or null gives 0, which parsePositional treats as "no positional parameters allowed".
     * Non-numeric text throws NumberFormatException.
     */
    void setMaxPos(String max)
    {
        if (max != null && !max.equals("")) //$NON-NLS-1$
        {
            m_MaxPos = new Integer(max).intValue();
        }
        else
        {
            m_MaxPos = 0;
        }
    }

    int getMaxPos()
    {
        return m_MaxPos;
    }

    /**
     * When programs are not allowed the flag is forced to false, whatever the XML says.
     */
    void setChgCmdExit(String exit)
    {
        if (!ClPanel.m_bAllowPrograms)
        {
            m_ChgCmdExit = false;
        }
        else
        {
            m_ChgCmdExit = getBoolean(exit);
        }
    }
    
    /**
     * Applies the same m_bAllowPrograms gate as the String overload.
     */
    void setChgCmdExit(boolean exec)
    {
        if (!ClPanel.m_bAllowPrograms)
        {
            m_ChgCmdExit = false;
        }
        else
        {
            m_ChgCmdExit = exec;
        }
    }

    boolean getChgCmdExit()
    {
        return m_ChgCmdExit;
    }

    ClPanel getPanel()
    {
        return m_panel;
    }

    /**
     * This version of layoutPanel is called when we don't have commandline data and don't really
     * want exceptions thrown on us.
     */
    void layoutPanel(ClLayoutPanel panel, ClStatement statement, boolean showError) throws ClParseException, ClCommandException,
                    ClSyntaxException
    {
        _showError = showError;
        layoutPanel(panel, statement);
    }

    /**
     * Lays out the panel for the given statement: parses its parameters, then lays out the parms
     * and, where needed, the advanced area.
     */
    void layoutPanel(ClLayoutPanel panel, ClStatement statement) throws ClParseException, ClCommandException, ClSyntaxException
    {
        boolean bOnlyCommentIsVisible = false;
        String title = getPrompt() + " (" + ClSyntax.upperCase(4, getCmdName()) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        panel.getDialog().setTitle(title);
        panel.setCmdTitle(title);

        m_panel = panel;
        m_bIsPromptCharSpecified = statement.isPromptCharSpecified();

        // A command that cannot run in batch is rejected when interactive prompting is disabled.
        // In silent mode the built exception is thrown and then swallowed by the catch just below
        // it, so layout carries on.
        if (!getExecBatch() && !ClPanel.m_bPromptInteractive)
        {
            if (_showError)
            {
                panel.displayMessage(CLPrompterResources.CLPROMPTER_ERROR_INTERACTIVE_NOT_ALLOWED,
                                CLPrompterResources.CLPROMPTER_ERROR_INTERACTIVE_NOT_ALLOWED_DETAILS, "EVFCL10004", 4, //$NON-NLS-1$
                                null, 
                                getCmdName());
                throw new ClCommandException(1);
            }
            else
            {
                try
                {
                    ClCommandException e = new ClCommandException(1);
                    SystemMessage sm = ClPanel.getMessage(CLPrompterResources.CLPROMPTER_ERROR_INTERACTIVE_NOT_ALLOWED,
                                                          CLPrompterResources.CLPROMPTER_ERROR_INTERACTIVE_NOT_ALLOWED_DETAILS,
                                                          "EVFCL10004", 4, getCmdName(), ""); //$NON-NLS-1$
                    e.setSystemMessage(sm);
                    throw e;
                }
                catch (Exception e)
                {
                }
            }
        }

        // create hashtable of Parms
        Enumeration children = getChildren();
        String associatedData = null;
        m_parmHash.clear();
        while (children.hasMoreElements())
        {
            ClNode child = (ClNode)children.nextElement();
            if (child instanceof ClParm)
            {
                m_parmHash.put(((ClParm)child).getKwd(), child);
            }
        }

        // Only outside command-assist mode (m_mode 0) is a command with no parms an error. In
        // assist mode the label and comment parms still give something to prompt.
        if (m_parmHash.size() == 0 && ClPanel.m_mode != 0 && _showError)
        {
            panel.displayMessage(CLPrompterResources.CLPROMPTER_ERROR_NO_PARAMETERS, CLPrompterResources.CLPROMPTER_ERROR_NO_PARAMETERS_DETAILS,
                            "EVFCL10010", 4, null, getCmdName()); //$NON-NLS-1$
            throw new ClCommandException();
        }

        // In command assist mode, set the label/comment
        if (ClPanel.m_mode == 0)
        {
            setLabel(statement.getLabel());
            if (statement.isCommentHaveSpace())
            {
                setComment(statement.getComment());
            }
            else
            {
                setComment(statement.getCommentWithWrappers());
            }
        }

        // Raw values from the statement land in m_commandHash keyed by upper-case keyword. They
        // are then handed to each parm as associatedData below.
        parseCommandLine(statement.getParms());
        reorderChildren();

        // Layout the children panels
        children = getChildren();
        boolean bLayoutAdvancedNow = false;

        int numAdvParms = 0;

        while (children.hasMoreElements())
        {
            ClNode child = (ClNode)children.nextElement();
            // The selective-prompt test is always true, so every ClParm is laid out here.
            if (child instanceof ClParm
                            && (((ClParm)child).getSelectivePrompt() != null || ((ClParm)child).getSelectivePrompt() == null))
            {
                ClParm parm = (ClParm)child;

                // Count the parms under PMTRQS
                if (parm.getPmtCtl() != null && parm.getPmtCtl().indexOf("PMTRQS") != -1) //$NON-NLS-1$
                {
                    numAdvParms++;
                }

                associatedData = (String)m_commandHash.get(parm.getKwd());

                parm.layoutPanel(panel, null, associatedData);

                ClSelectivePromptCharacter selectivePrompt = parm.getSelectivePrompt();
                // Advanced parms are laid out immediately when any of these holds: a selective
                // prompt visible only under F9, a PMTRQS parm that already has a value, or a parm
                // of type 24. Otherwise they are deferred until showAdvanced is first called.
                if (selectivePrompt != null && selectivePrompt.isVisible() && selectivePrompt.isVisibleOnlyWhenF9() // If
                                // visible
                                // when
                                // F9
                                || associatedData != null && parm.getPmtCtl() != null && parm.getPmtCtl().indexOf("PMTRQS") != -1 // Or
                                                                                                                                  // has got value
                                                                                                                                  // and PMTRQS
                                || parm.getType() == 24
                ) // then lay out advanced early
                {
                    bLayoutAdvancedNow = true;
                    IBMiRSEPlugin.logInfo("ClCmd: layoutPanel: Laying out advanced early..." ); //$NON-NLS-1$
                }

                // Once a selective prompt has been seen on the command line, parms are hidden
                // here. updateStartingValues and the selective-prompt logic decide what reappears.
                if (m_bHideParmsWithoutSelectivePrompts)
                {
                    parm.setVisible(false);
                }
                else if (m_PmtOvrPgm != null && ClPanel.m_mode == 1)
                {
                    // key parameters are visible before the prompt override exit program runs,
                    // other parameters are made invisible until the prompt override exit program is
                    // run (in processPromptOverride)
                    if (parm.getKeyParm())
                    {
                        parm.setVisible(true);
                    }
                    else
                    {
                        parm.setVisible(false);
                    }
                }
            }
        }

        // In command-assist mode, exactly one PMTRQS parm is taken to be the comment. The advanced
        // label is then suppressed to avoid an empty gap.
        if (numAdvParms == 1 && ClPanel.m_mode == 0)
        {
            m_onlyAdvancedIsComment = true;
        }
        else if (bLayoutAdvancedNow)
        {
            m_advParmsSpecified = numAdvParms > 0;
        }

        // In assist mode with nothing forcing early layout, the advanced area is still laid out
        // now so the comment field exists. The label is later hidden through
        // bOnlyCommentIsVisible.
        if (!bLayoutAdvancedNow && ClPanel.m_mode == 0) // if we have
                        // only comment under advanced
        {
            bLayoutAdvancedNow = true;
            bOnlyCommentIsVisible = true;
        }
        else if (!bLayoutAdvancedNow && m_PmtOvrPgm != null)
        {
            bLayoutAdvancedNow = true;
        }

        // Now do the advanced area
        children = getChildren();

        // Add the label for the additional parameters
        if (numAdvParms > 0)
        {
            // The GridData style and the Label style are the raw SWT bit values used throughout
            // this class. The label spans 5 columns and 2 rows.
            GridData gd = new GridData(576);
            gd.horizontalSpan = 5;
            gd.verticalSpan = 2;
            m_addParmLabel = new Label(panel.getComposite(), 0);
            m_addParmLabel.setText("\n" + CLPrompterResources.COMMANDPROMPTER_ADVPARMS); //$NON-NLS-1$
            m_addParmLabel.setLayoutData(gd);

            if (bLayoutAdvancedNow && bOnlyCommentIsVisible && m_onlyAdvancedIsComment) // Comment
                            // is
                            // inside
                            // of
                            // advanced,
                            // and
                            // we
                            // have
                            // only
                            // comment
                            // in
                            // advanced,
                            // get
                            // rid
                            // of
                            // extra
                            // space
            {
                ClPanel.hide(m_addParmLabel, true);
            }
            else
            {
                ClPanel.hide(m_addParmLabel, false);
            }

        }

        // Once the advanced area is built here, m_layoutAdvanced is cleared so that showAdvanced
        // does not lay the parms out a second time.
        if (bLayoutAdvancedNow)
        {
            while (children.hasMoreElements())
            {
                ClNode child = (ClNode)children.nextElement();
                if (child instanceof ClParm)
                {
                    if (((ClParm)child).getSelectivePrompt() != null || ((ClParm)child).getSelectivePrompt() == null
                                    && m_commandHash.get(((ClParm)child).getKwd()) != null || !m_bHideParmsWithoutSelectivePrompts)
                    {
                        ((ClParm)child).layoutPanel(panel, "PMTRQS"); //$NON-NLS-1$
                    }
                }
            }

            m_layoutAdvanced = false;
        }

        // afterDisplay=false makes the override program wait until every non-restricted key parm
        // has a value.
        processPromptOverride(_showError, false);
    }

    /**
     * Lets the first parm assign the focus. Returns the control that parm returns, or null if there
     * is no parm.
     */
    Control assignFocus()
    {
        Enumeration children = getChildren();
        ClNode child;

        while (children.hasMoreElements())
        {
            child = (ClNode)children.nextElement();
            if (child instanceof ClParm)
            {
                return ((ClParm)child).assignFocus();
            }
        }
        return null;
    }

    /**
     * Tells all of the parms to set their text to the parm name or the parm prompt.
     */
    void showParmNames(boolean show)
    {
        Enumeration children = getChildren();
        ClNode child = null;

        while (children.hasMoreElements())
        {
            child = (ClNode)children.nextElement();
            if (child instanceof ClParm)
            {
                ((ClParm)child).setNamesVisible(show);
            }
        }
    }

    /**
     * Returns true if cmd has advanced parameters
     */
    boolean hasAdvanced()
    {
        Enumeration children = getChildren();
        ClNode child = null;

        while (children.hasMoreElements())
        {
            child = (ClNode)children.nextElement();
            if (child instanceof ClParm
                            && ((ClParm)child).displayPanel("PMTRQS", false))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Shows or hides advanced parms by calling DisplayPanel on the parms, using the "PMTRQS" pmtctl.
     */
    void showAdvanced(ClPanel panel, boolean bShow) throws ClSyntaxException
    {
        boolean showLabel = false;
        boolean hasSelectivePrompt = false;
        Enumeration children = getChildren();

        // Hide the label first
        if (m_addParmLabel != null)
        {
            showAdvancedLabel(bShow);
        }

        while (children.hasMoreElements())
        {
            ClNode child = (ClNode)children.nextElement();
            if (child instanceof ClParm)
            {
                // The condition reduces to "selective prompt set, or parms not being hidden". The
                // second selective-prompt test adds nothing.
                if (((ClParm)child).getSelectivePrompt() != null || !m_bHideParmsWithoutSelectivePrompts
                                || ((ClParm)child).getSelectivePrompt() != null)
                {
                    ClParm parm = (ClParm)child;

                    if (m_layoutAdvanced) // FIRST TIME HERE
                    {
                        try
                        {
                            parm.layoutPanel(panel, "PMTRQS"); //$NON-NLS-1$
                        }
                        catch (ClParseException pe)
                        {
                            IBMiRSEPlugin.logError( "ClCmd showAdvanced: Parse exception in show advanced!!" , pe); //$NON-NLS-1$
                        }
                    }

                    // Parms without any prompt control are always made visible, whichever way
                    // bShow goes.
                    if (parm.getPmtCtl() == null) // Make sure that parms with no promptcontrol
                                    // (simple pgm call parms) are visible
                    {
                        parm.displayPanel(null, true);
                    }
                    
                    if (parm.displayPanel("PMTRQS", bShow)) //$NON-NLS-1$
                    {
                        showLabel = true;
                    }

                    if (parm.getPmtCtl() != null && parm.getPmtCtl().indexOf("PMTRQS") > -1 //$NON-NLS-1$
                                    && ((ClParm)child).getSelectivePrompt() != null && ((ClParm)child).getSelectivePrompt().isVisible())
                    {
                        hasSelectivePrompt = true;
                    }
                }
            }
        }

        m_layoutAdvanced = false;

        // The label stays shown while a visible selective-prompt PMTRQS parm exists, even when
        // bShow is false.
        if (m_addParmLabel != null && !showLabel && !hasSelectivePrompt)
        {
            showAdvancedLabel(false);
        }
        else if (m_addParmLabel != null && hasSelectivePrompt)
        {
            showAdvancedLabel(true);
        }
    }

    /**
     * Shows or hides all parms by calling showAll on the parms. Afterwards, if bShow is false,
     * each parm gets told to PromptOtherParms.
     */
    void showAll(ClPanel panel, boolean bShow) throws ClSyntaxException
    {
        boolean showLabel = false;
        boolean hasSelectivePrompt = false;
        Enumeration children = getChildren();

        if (m_addParmLabel != null)
        {
            showAdvancedLabel(bShow);
        }

        // If the advanced area was never laid out, it is built first so that showAll has every
        // control to toggle.
        if (m_layoutAdvanced)
        {
            showAdvanced(panel, bShow); // Show everything as it was shown before
        }

        while (children.hasMoreElements())
        {
            ClNode child = (ClNode)children.nextElement();
            if (child instanceof ClParm)
            {
                if (((ClParm)child).getSelectivePrompt() != null || !m_bHideParmsWithoutSelectivePrompts
                                || ((ClParm)child).getSelectivePrompt() != null)
                {
                    if (((ClParm)child).showAll(bShow))
                    {
                        showLabel = true;
                    }
                    if (((ClParm)child).getPmtCtl() != null && ((ClParm)child).getPmtCtl().indexOf("PMTRQS") > -1 //$NON-NLS-1$
                                    && ((ClParm)child).getSelectivePrompt() != null
                                    && ((ClParm)child).getSelectivePrompt().isVisible())
                    {
                        hasSelectivePrompt = true;
                    }
                }
            }
        }

        // Only hide if no parms on label are shown, and
        // show label if a parm is made visible

        if (m_addParmLabel != null && !showLabel && !hasSelectivePrompt)
        {
            showAdvancedLabel(false);
        }
        else if (m_addParmLabel != null && hasSelectivePrompt)
        {
            showAdvancedLabel(true);
        }

        // Collapsing "show all" lets each parm re-run its prompt-other-parms logic. This
        // recomputes the visibility that "show all" overrode.
        if (!bShow)
        {
            children = getChildren();
            while (children.hasMoreElements())
            {
                ClNode child = (ClNode)children.nextElement();
                if (child instanceof ClParm)
                {
                    if (((ClParm)child).getSelectivePrompt() != null || !m_bHideParmsWithoutSelectivePrompts
                                    || ((ClParm)child).getSelectivePrompt() != null)
                    {
                        ((ClParm)child).promptOtherParms();
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the advanced parameters label.
     */
    void showAdvancedLabel(boolean show)
    {
        // In assist mode with only the comment under advanced, the label is always hidden.
        // Otherwise it is shown when asked to, or when advanced parms were specified.
        if ((ClPanel.m_mode == 0) && m_onlyAdvancedIsComment) // Comment
                        // is
                        // inside
                        // of
                        // advanced,
                        // and
                        // we
                        // have
                        // only
                        // comment
                        // in
                        // advanced,
                        // get
                        // rid
                        // of
                        // extra
                        // space
        {
            ClPanel.hide(m_addParmLabel, false);
        }
        else
        {
            ClPanel.hide(m_addParmLabel, show || m_advParmsSpecified);
        }
    }

    /**
     * This method checks to see if there is a prompt override program, and if so, calls it, parses
     * the result, and updates the starting values of the parms with the new values. Returns true if
     * a prompt override program was run.
     */
    boolean processPromptOverride() throws ClCommandException, ClSyntaxException
    {
        return processPromptOverride(true);
    }

    boolean processPromptOverride(boolean showErrors) throws ClCommandException, ClSyntaxException
    {
        return processPromptOverride(showErrors, true);
    }

    /**
     * This runs at most once per layout. m_PmtOvrPgm is nulled after the call and only restored
     * from the backup by refresh.
     */
    boolean processPromptOverride(boolean showErrors, boolean afterDisplay) throws ClCommandException, ClSyntaxException
    {
        if (m_PmtOvrPgm != null && ClPanel.m_mode == 1)
        {
            // Before the first display, an empty non-restricted key parm means the program cannot
            // run yet. Returning true without clearing m_PmtOvrPgm leaves it pending for a later
            // call.
            if (!afterDisplay)
            {
                // Check to make sure that all key parms are set before calling the prompt override program
                Enumeration children = getChildren();
                String value = null;
                while (children.hasMoreElements())
                {
                    ClNode child = (ClNode)children.nextElement();
                    if (child instanceof ClParm)
                    {
                        ClParm parm = (ClParm)child;
                        value = ((ClParm)child).getCLString(false);
                        if (value.equals("") && parm.getKeyParm() && !parm.getRstd()) //$NON-NLS-1$
                        {
                            // This happens when we are trying to prompt for the command to initialize and key parameters have not yet
                            // been set
                            IBMiRSEPlugin.logWarning( //$NON-NLS-1$
                                            "ClCmd: processPromptOverride: Key parameter value needed for " //$NON-NLS-1$
                                                            + parm.getKwd());
                            return true;
                        }
                    }
                }
            }


            // The program receives the command string as the panel currently renders it, plus the
            // product library.
            ClPromptOverride promptOverrideProgram = new ClPromptOverride(m_panel.getCLString(), m_panel, getPrdLib());
            IBMiRSEPlugin.logInfo("ClCmd: processPromptOverride: Created prompt override and calling" ); //$NON-NLS-1$
            String cl = null;
            // When showErrors is false the program is never called, so cl stays null. The override
            // is still marked as done below.
            if (showErrors)
            {
                try
                {

                    promptOverrideProgram.callProgram();
                    cl = promptOverrideProgram.getCommand();
                    
                }
                catch (ClCommandException ce)
                {
                    m_panel.displayException(ce);
                }
            }

            if (cl != null)
            {
                cl = cl.trim();
            }

            m_BackupPmtOvrPgm = m_PmtOvrPgm;
            m_PmtOvrPgm = null; // Once a prompt override is done, don't do it again.
            // Something like a refresh should not re-run the
            // prompt override program.
            try
            {
                if (cl != null)
                {
                    // popCall=true stops duplicates that the program returns from raising errors,
                    // and keeps the values the user had already parsed.
                    parseCommandLine(cl, true);
                    updateStartingValues();
                }
            }
            catch (ClParseException e)
            {
                // A parse failure on the program's output is only logged. The panel keeps its
                // previous values.
                IBMiRSEPlugin.logError("ClParm processPromptOverride: Unexpected error on parseCommandLine/updateStartingValues in processPromptOverride" );
            }
            return true;
        }
        else
            return false;
    }

    /**
     * This method goes through each parm, looking it up in the hashtable of parsed data, and using
     * that data to update the starting value of the parm.
     */
    void updateStartingValues() throws ClParseException, ClSyntaxException
    {
        Enumeration children = getChildren();
        String associatedData = null;
        ClNode child = null;

        while (children.hasMoreElements())
        {
            child = (ClNode)children.nextElement();
            if (child instanceof ClParm)
            {
                ClParm parm = (ClParm)child;

                associatedData = (String)m_commandHash.get(parm.getKwd());
                if (associatedData != null && !associatedData.equals(""))//$NON-NLS-1$
                {
                    parm.setStartingValue(associatedData);
                    parm.updateStartingValue(associatedData, parm.getSelectivePrompt() != null);
                }
                if (parm.getPmtCtl() == null)
                {
                    parm.setVisible(true);
                }
            }
        }
    }
    

    /**
     * This method refreshes all the fields in the parms.
     */
    void refresh()
    {
        ClPanel.m_refreshing = true;

        Enumeration children = getChildren();
        while (children.hasMoreElements())
        {
            ClNode child = (ClNode)children.nextElement();
            if (child instanceof ClParm)
            {
                ((ClParm)child).refresh();
            }
        }

        // Show state of advanced and all parms should all be FALSE after a refresh,
        // so do that here
        if (m_panel instanceof ClLayoutPanel)
        {
            try
            {
                ClLayoutPanel loPanel = (ClLayoutPanel)m_panel;
                if (loPanel.getDialog() instanceof ClCommandLineDialog)
                {
                    ClCommandLineDialog dialog = (ClCommandLineDialog)loPanel.getDialog();

                    dialog.getLayoutPanel().showAdvanced(false);
                    dialog.getLayoutPanel().showAll(false);
                    dialog.getButtonComposite().resetShowAllAdvanced();
                    ClPanel.m_refreshing = false;
                    dialog.getLayoutPanel().verify();
                    dialog.updateCommandPreview();
                }
            }
            catch (ClSyntaxException e)
            {
                ClPanel.m_refreshing = false;
            }
        }

        // Re-arms the prompt-override program so it can run again after a refresh.
        if (m_BackupPmtOvrPgm != null)
        {
            m_PmtOvrPgm = m_BackupPmtOvrPgm;
        }

        assignFocus();
    }

    /**
     * Parses the commandLine. The command line should be everything after the command name.
     */
    void parseCommandLine(String commandLine) throws ClParseException
    {
        parseCommandLine(commandLine, false);
    }
    
    /**
     * Returns the first c that lies outside single and double quotes, or -1. For '(' a match
     * counts only when it is at index 0 or not preceded by a space, so "A (B" finds nothing at 2.
     */
    private int findCharacter(String text, char c)
    {
        boolean inDQuotes = false;
        boolean inSQuotes = false;
        
        for (int i = 0; i < text.length(); i++)
        {
            if (!inSQuotes && text.charAt(i) == '"')
            {
                inDQuotes = !inDQuotes;
            }
            // Check for single quotes
            else if (!inDQuotes && text.charAt(i) == '\'')
            {
                inSQuotes = !inSQuotes;
            }
            else if (!inSQuotes && !inDQuotes && text.charAt(i) == c)
            {
                if (c == '(')
                {
                    if (i == 0 || (i > 0 && !Character.isSpaceChar(text.charAt(i-1))))
                    {
                        return i;
                    }
                }
                else
                {
                    return i;
                }
            }
        }
        
        return -1;
    }

    /**
     * Consumes the line one piece at a time: positional values first, then KWD(value) pairs.
     * Values go into m_commandHash keyed by upper-case keyword. With popCall, keywords that are
     * already present keep their old value and are not reported as duplicates.
     */
    void parseCommandLine(String commandLine, boolean popCall) throws ClParseException
    {
        if (commandLine != null)
        {
            int index = 0;
            boolean parsedKeywords = false;
            String lastSection = null;
            int firstBlank = 0;

            while (commandLine != null && !commandLine.equals("")) //$NON-NLS-1$
            {
                commandLine = ClSyntax.trim(commandLine); // every time we will get into loop
                // remove leading blanks

                // Is there a parameter keyword coming up (looking for ( )
                index = ClSyntax.indexNotInQuoteOrBracket(commandLine, "("); //$NON-NLS-1$

                firstBlank = ClSyntax.indexNotInQuoteOrBracket(commandLine, " "); //$NON-NLS-1$

                // "KWD (x)" and "KWD ((x" are not keyword syntax. A space before the paren, or
                // before a doubled paren, means positional text.
                if ((index > 0 && commandLine.charAt(index - 1) == ' ') || index > 1 && commandLine.charAt(index - 2) == ' '
                                && commandLine.charAt(index - 1) == '(') //$NON-NLS-1$
                { // An open bracket that is
                    // preceded by a blank is
                    // treated like it is not a
                    // bracket at all
                    index = -1;
                }

                if (index > 0)
                {
                    String parm = NlsUtil.toUpperCase(commandLine.substring(0, index));
                    // Here we have something like %INT (...
                    if (parm.startsWith("%")) //$NON-NLS-1$
                    {
                        // Must find a matching )
                        int tempIndex = findCharacter(commandLine, ')');
                        commandLine = "(" + commandLine.substring(0, tempIndex) + ")" + commandLine.substring(tempIndex); //$NON-NLS-1$ //$NON-NLS-2$
                        index = 0;
                        firstBlank = findCharacter(commandLine, ' ');
                    }

                }

                // This branch handles positional text. That is either a blank before the first
                // '(', or no '(' at all, or a leading '('.
                if ((firstBlank != -1) && (firstBlank < index) || index == -1 || index == 0) //$NON-NLS-1$
                {
                    // Exit loop if there are no more parms
                    // if the command starts with an (, check to see if
                    // it goes to the last character, and if so, ignore it
                    // or if it is just message stripped of the outer brackets, use it
                    if (index == 0)
                    {
                        // Walks the balanced groups. "(a b)" alone is one positional value.
                        // "(a)(b) KWD(" stops at the first group not followed by another '('
                        // group. This bracket count ignores quotes.
                        firstBlank = 0;
                        int brackets = 0;
                        for (int i = 0; i < commandLine.length(); i++)
                        {
                            if (commandLine.charAt(i) == '(')
                            {
                                brackets++;
                            }
                            else if (commandLine.charAt(i) == ')')
                            {
                                brackets--;
                            }
                            if (brackets == 0)
                            {
                                // If we hit the end and we have ( at the
                                // beginning
                                // and the last thing is closing bracket (i.e.
                                // everything is encased in brackets) then this
                                // is valid for a single form
                                if (i + 1 == commandLine.length())
                                {
                                    firstBlank = -1;
                                    index = -1;
                                    break;
                                }

                                // Check if we have something like (something
                                // (something))
                                // in which case the first parm is encased in
                                // brackets
                                // If this is true, break out and handle as if
                                // (something
                                // Otherwise continue scanning (something) after
                                // (something)
                                firstBlank = commandLine.indexOf(" ", i - 1); //$NON-NLS-1$
                                index = commandLine.indexOf("(", firstBlank); //$NON-NLS-1$

                                String text = commandLine.substring(firstBlank).trim();
                                if (text.length() < 1 || text.charAt(0) != '(')
                                {
                                    break;
                                }
                                i = index - 1;
                            }
                        }

                        // Unbalanced after the walk, for example "((a)": unmatched parenthesis.
                        if (brackets != 0)
                        {
                            if (_showError)
                            {
                                m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN_DETAILS, "EVFCL0013", 4); //$NON-NLS-1$
                                throw new ClParseException();
                            }
                            else
                            {
                                throw new ClParseException(ClPanel.getMessage(
                                                CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN_DETAILS, "EVFCL0013", 4)); //$NON-NLS-1$
                            }
                        }
                    }
                    else if (firstBlank == -1 && index == -1) // If no more parms
                    // left, then make
                    // sure that we don't
                    // have an orphaned )
                    {
                        // With no blank and no '(' left, any ')' is an orphan, as in "ABC)".
                        int right = commandLine.indexOf(")"); //$NON-NLS-1$
                        if (right != -1)
                        {
                            if (_showError)
                            {
                                m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN_DETAILS, "EVFCL0013", 4); //$NON-NLS-1$
                                throw new ClParseException();
                            }
                            else
                            {
                                throw new ClParseException(ClPanel.getMessage(
                                                CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN_DETAILS, "EVFCL0013", 4)); //$NON-NLS-1$
                            }
                        }
                    }

                    // Once any KWD(...) has been consumed, positional text is no longer allowed.
                    // With no blank, the error quotes the last character before it and the first
                    // character of the leftover, for example ')' followed by 'X'.
                    if (parsedKeywords == true)
                    {
                        // At this time parsing keyword parameters
                        // found a position parameter instead, this parm is not
                        // valid
                        if (firstBlank == -1)
                        {
                            char lastChar[] =
                            {
                            lastSection.charAt(lastSection.length() - 1)
                            };
                            char firstChar[] =
                            {
                                commandLine.charAt(0)
                            };
                            String lastS = new String(lastChar);
                            String firstS = new String(firstChar);
                            if (_showError)
                            {
                                m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, //$NON-NLS-1$
                                                "'" + lastS + "'", "'" + firstS + "'"); //$NON-NLS-1$ //$NON-NLS-2$
                                throw new ClParseException();
                            }
                            else
                            {
                                throw new ClParseException(ClPanel.getMessage(
                                                CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, "'" //$NON-NLS-1$ //$NON-NLS-2$
                                                                + lastS + "'", "'" + firstS + "'")); //$NON-NLS-1$ //$NON-NLS-2$
                            }
                        }
                        else
                        { // This is the case where a blank is found after
                            // something
                            // that is not a keyword parm.
                            if (_showError)
                            {
                                m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_POS_AFTER_KWD,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_POS_AFTER_KWD_DETAILS, "EVFCL0044", 4); //$NON-NLS-1$
                                throw new ClParseException();
                            }
                            else
                            {
                                throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_POS_AFTER_KWD,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_POS_AFTER_KWD_DETAILS, "EVFCL0044", 4)); //$NON-NLS-1$
                            }

                        }
                    }

                    // If a blank is found before the first
                    // open parenthesis, assume this is a position parameter
                    if (firstBlank != -1) //$NON-NLS-1$
                    {
                        // check if posCommand is command
                        String posCommand = commandLine;
                        // If the first positional parm is of type 9 or 17, the whole remainder
                        // belongs to it. Keywords inside it are not split out.
                        boolean isCommand = isPositionalParmCommand(1);

                        if (index != -1 && !isCommand) // Set the position index to
                                        // the index fo the (
                        {
                            posCommand = commandLine.substring(0, index);

                            // Cut off anything after the last blank when
                            // checking for positional parms
                            int lastBlankIndex = posCommand.lastIndexOf(' ');

                            // A lone % right before the last blank is good
                            // for
                            // leaving on the end, so take it off now that we
                            // know it isn't at the end of the string
                            // Do the checks here that will provide the message
                            // in case we leave it on and get something
                            // incorrect
                            if (lastBlankIndex > 0 && posCommand.charAt(lastBlankIndex - 1) == '%'
                                            && (lastBlankIndex == 1 || Character.isWhitespace(posCommand.charAt(lastBlankIndex - 2))))
                            {
                                if (_showError)
                                {
                                    m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_BIF,
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_BIF_DETAILS, "EVFCL0019", 4, //$NON-NLS-1$
                                                    '\'' + commandLine.substring(lastBlankIndex - 1, lastBlankIndex + 10) + '\'');
                                    throw new ClParseException();
                                }
                                else
                                {
                                    throw new ClParseException(ClPanel.getMessage(
                                                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_BIF,
                                                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_BIF_DETAILS,
                                                                    "EVFCL0019", 4, //$NON-NLS-1$
                                                                    '\'' + commandLine.substring(lastBlankIndex - 1,
                                                                                    lastBlankIndex + 10) + '\''));
                                }
                            }

                            // The word right before '(' starts with '%', so it is a built-in
                            // value, not a keyword. It is wrapped in parens so that its own ')' is
                            // not taken as a keyword end.
                            if (posCommand.length() > lastBlankIndex + 1 && posCommand.charAt(lastBlankIndex + 1) == '%')
                            {
                                // Check to see that the parens for the BIF
                                // are matched
                                // Without the parens here, the parser could get
                                // confused.
                                // The current command has parens, so the function should be
                                // surrounded with parens
                                // Find the close paren
                                index += ClSyntax.indexNotInQuoteOrBracket(commandLine.substring(index), ")"); //$NON-NLS-1$

                                commandLine = commandLine.substring(0, lastBlankIndex + 1) + '(' + commandLine.substring(lastBlankIndex + 1, index + 1) + ')'
                                                + commandLine.substring(index + 1);
                                // Account for the two parens that were added
                                index += 2;
                                // Now posCommand includes the % and the (,) that we
                                // added
                                posCommand = commandLine.substring(0, index + 1).trim();
                                // Now the last blank index is at index as well,
                                // since we decided that this command parameter
                                // is a bif, that's
                                // what needs to be checked for below
                                lastBlankIndex = index;
                            }
                            else
                            {
                                // Truncate posCommand at the blank, so isPositionalParmCommand
                                // interprets correctly
                                posCommand = posCommand.substring(0, lastBlankIndex).trim();
                            }

                            boolean isExpression = false;
                            boolean commandFound = false;

                            // Do some checks for invalid expressions
                            // Does it look like expression
                            try
                            {
                                // Text that parses as an expression, or fails with a built-in or
                                // expression error, is treated as one expression. The word count
                                // below then does not look for commands.
                                Object expression = new ClExpression(posCommand, "", true).getParsedObject(); //$NON-NLS-1$
                                if (expression instanceof ClExpression)
                                {
                                    isExpression = true;
                                }
                            }
                            catch (ClParseException e)
                            {
                            }
                            catch (ClSyntaxException pe)
                            {
                                // Something wrong with expression, so assume expression
                                isExpression = pe.isBifException() | pe.isExpressionException();
                            }

                            if (!isExpression) // This looks like a non-expression
                            // position parameter
                            {
                                // check if contains at least one command
                                int numPosParm = 1;
                                // One more than the number of unquoted, unbracketed blanks. For
                                // example "A B C" gives 3 positional values.
                                int bLoc = -1; // blank location
                                // Count the number of blanks
                                String tempCommandLine = posCommand;
                                while ((bLoc = ClSyntax.indexNotInQuoteOrBracket(tempCommandLine, " ")) > -1) //$NON-NLS-1$
                                {
                                    numPosParm++;
                                    tempCommandLine = tempCommandLine.substring(bLoc + 1);
                                }

                                // If any later positional slot is a command-type parm, keyword
                                // splitting is abandoned, and the whole line goes to
                                // parsePositional.
                                for (int commandPos = 1; commandPos < numPosParm && !commandFound; commandPos++)
                                {
                                    if (isPositionalParmCommand(commandPos + 1))
                                    {
                                        commandFound = true;
                                    }
                                }
                            }
                            if (commandFound)
                            {
                                // skip keyword
                                index = -1;
                                // parse from beginning
                                posCommand = commandLine;
                            }
                            else
                            {
                                // Take the part after the position parm
                                commandLine = commandLine.substring(lastBlankIndex + 1, commandLine.length());
                                index = commandLine.indexOf("("); //$NON-NLS-1$
                            }
                        }
                        else
                        {
                            if (isCommand)
                            {
                                index = -1;
                            }
                        }

                        // Only the positional prefix is parsed here. The loop then continues with
                        // the keyword part.
                        parsePositional(posCommand);
                    }
                    else if (index == -1)
                    {
                        parsePositional(commandLine);
                    }
                }

                // Exit loop if we didn't find more parms
                if (index == -1 || index == 0)
                {
                    return;
                }

                parsedKeywords = true;

                // Found the begining of a parameter
                String parm = commandLine.substring(0, index);

                // Check the parameter keyword for validity, syntax-wise
                try
                {
                    String tempParm = parm;
                    // "?X" prefixes are validated as selective-prompt characters, and stripped,
                    // before the keyword name check. The check allows digits, '_' and '.'.
                    if (parm.startsWith("?")) //$NON-NLS-1$
                    {
                        new ClSelectivePromptCharacter(parm.charAt(1), true);
                        tempParm = parm.substring(2);
                    }
                    ClSyntax.checkName(null, tempParm, "0123456789_.", "", null, false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                }
                catch (ClSyntaxException e1)
                {
                    throw new ClParseException(e1.getSystemMessage());
                }

                parm = NlsUtil.toUpperCase(parm);

                // What is left starts just after '('. The scan below needs at least one character,
                // or charAt(0) throws.
                commandLine = commandLine.substring(index + 1, commandLine.length()); // Going
                // to
                // take
                // out
                // the
                // parm
                // and
                // the
                // (

                int length = commandLine.length();
                int i = 0;
                // The scan starts at depth 1 for the keyword's own '('. The matching ')' brings it
                // to 0, and i is then that paren's index in commandLine.
                int brackets = 1;
                boolean matchFound = false;
                boolean inSQuotes = false;
                boolean inDQuotes = false;
                char character = commandLine.charAt(0);
                int startQuoteLocation = -1;
                int badCharLocation = -1;
                boolean singleQuotesFound = false; // check if a single quote has been seen
                boolean inVar = false;

                while (i < length)
                {
                    character = commandLine.charAt(i);

                    // Check for double quotes to see if the paren later
                    // on might be in quotes
                    if (!inSQuotes && character == '"')
                    {
                        inDQuotes = !inDQuotes; // boolean flips on and off per quote
                    }
                    // Check for single quotes
                    else if (!inDQuotes && character == '\'')
                    {
                    	// Added to handle '''' or '   '   '
                        if (i != 0 && inSQuotes && i < length - 1 && commandLine.charAt(i + 1) == '\'')
                        {
                            // Doubled quote inside a quoted string, skip the second one
                            i++;
                        }
                        else
                        {
                            if (i == 0)
                            {
                                singleQuotesFound = true;
                            }
                            inSQuotes = !inSQuotes;
                        }
                        if (inSQuotes && startQuoteLocation == -1)
                        {
                            startQuoteLocation = i;
                        }
                        singleQuotesFound = true;
                    }
                    // If we haven't gotten the ( yet and we have an
                    // opening paren, we have
                    // something on the form XXXX(
                    // so increment the counter
                    else if (!inSQuotes && !inDQuotes && character == '(')
                    {
                        // Check for the paren after a variable (which might
                        // be needed for valid CL, but isn't here
                        // If we find one, stop.
                        if (inVar)
                        {
                            String charText = character + ""; //$NON-NLS-1$
                            String prefix = commandLine.substring(0, i);
                            if (_showError)
                            {
                                m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, //$NON-NLS-1$
                                                "'" + prefix + "'", "'" + charText + "'"); //$NON-NLS-1$ //$NON-NLS-2$
                                throw new ClParseException();
                            }
                            else
                            {
                                throw new ClParseException(ClPanel.getMessage(
                                                CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, //$NON-NLS-1$
                                                "'" + prefix + "'", "'" + charText + "'")); //$NON-NLS-1$ //$NON-NLS-2$
                            }
                        }

                        brackets++;
                    }
                    // Check if we have hit the last paren
                    else if (!inSQuotes && !inDQuotes && character == ')')
                    {
                        brackets--;
                        if (brackets == 0)
                        {
                            matchFound = true;
                            break; // Leave the while once it is found
                        }
                    }
                    // A blank after a completed quoted string ends it
                    else if (!inSQuotes && singleQuotesFound && Character.isWhitespace(character))
                    {
                        singleQuotesFound = false;
                    }
                    // Somewhere along the line, a single quote
                    // was found, but we don't know where they started
                    // it so ignore it for now. But as soon as it turns to a character
                    // that is neither a quote nor a space, remember that point
                    // for the error
                    else if (!inSQuotes && singleQuotesFound && !Character.isWhitespace(character))
                    {
                        badCharLocation = i;
                    }

                    // Track whether we are inside a variable name (& followed by
                    // letters and digits)
                    if (!inSQuotes && !inDQuotes && !inVar && character == '&')
                    {
                        inVar = true;
                    }
                    else if (inVar
                                    && ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(character) == -1 && "0123456789".indexOf(character) == -1)) //$NON-NLS-1$
                                                                                                                                        // //$NON-NLS-2$
                    {
                        inVar = false;
                    }

                    i++;
                }

                // If we found a bad character after a single quote has been completed
                if (badCharLocation != -1)
                {
                    // Adjacent quoted pieces are still accepted if the whole value parses as an
                    // expression.
                    boolean isExpression = false;
                    if (matchFound)
                    {
                        try
                        {
                            Object expression = new ClExpression(commandLine.substring(0, i - 1), null, false).getParsedObject();
                            if (expression instanceof ClExpression)
                            {
                                isExpression = true;
                            }
                        }
                        catch (ClParseException e)
                        {
                            isExpression = false;
                        }
                        catch (ClSyntaxException se)
                        {
                            isExpression = se.isExpressionException();
                        }
                    }

                    // This is okay if we have a keyword named test and a value of '5' '4' '1'
                    // (the resulting expression for this happens to be valid)
                    if (!isExpression)
                    {
                        String sub1 = commandLine.substring(0, badCharLocation);
                        // The quoted prefix is padded to at least 10 characters for the message
                        // text.
                        while (sub1.length() < 10)
                        { // provide enough room for '''5'
                            // '4' whitespace
                            sub1 = sub1 + " "; //$NON-NLS-1$
                        }
                        sub1 = "'" + sub1 + "'"; //$NON-NLS-1$ //$NON-NLS-2$
                        String sub2 = "'" + commandLine.charAt(badCharLocation) + "'"; //$NON-NLS-1$ //$NON-NLS-2$
                        if (_showError)
                        {
                            m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                            CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, //$NON-NLS-1$
                                            sub1, sub2);
                            throw new ClParseException();
                        }
                        else
                        {
                            throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                            CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, sub1, //$NON-NLS-1$
                                            sub2));
                        }
                    }
                }

                if (!matchFound)
                {
                    if (inSQuotes)
                    {
                        // An open quote not at the value's start is reported as "not valid
                        // following" with the text before it. A quote at position 0 is reported as
                        // an unmatched apostrophe.
                        if (startQuoteLocation != 0)
                        { // this will fall under the case of
                            // badCharLocation != -1
                            // since we only have 1 apostrophe, so choose
                            // the case bad thing there
                            String sub1 = commandLine.substring(0, startQuoteLocation);
                            while (sub1.length() < 10)
                            { // provide enough room for '''5'
                                // '4' whitespace
                                sub1 = sub1 + " "; //$NON-NLS-1$
                            }
                            sub1 = "'" + sub1 + "'"; //$NON-NLS-1$ //$NON-NLS-2$
                            String sub2 = "'''"; //$NON-NLS-1$
                            if (_showError)
                            {
                                m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, //$NON-NLS-1$
                                                sub1, sub2);
                                throw new ClParseException();
                            }
                            else
                            {
                                throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, sub1, //$NON-NLS-1$
                                                sub2));
                            }
                        }
                        else
                        {
                            if (_showError)
                            {
                                m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS, "EVFCL0014", 4); //$NON-NLS-1$
                                throw new ClParseException();
                            }
                            else
                            {
                                throw new ClParseException(ClPanel.getMessage(
                                                CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS, "EVFCL0014", 4)); //$NON-NLS-1$
                            }
                        }
                    }
                    else if (inDQuotes)
                    {
                        if (_showError)
                        {
                            m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                            CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, //$NON-NLS-1$
                                            commandLine, "' '");
                            throw new ClParseException();
                        }
                        else
                        {
                            throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                            CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, //$NON-NLS-1$
                                            commandLine, "' '")); //$NON-NLS-1$
                        }
                    }
                    else
                    {
                        if (_showError)
                        {
                            m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN,
                                            CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN_DETAILS, "EVFCL0013", 4); //$NON-NLS-1$
                            throw new ClParseException();
                        }
                        else
                        {
                            throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN,
                                            CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN_DETAILS, "EVFCL0013", 4)); //$NON-NLS-1$
                        }
                    }
                }

                // Make sure next character after ending paren is either blank or null
                if ((commandLine.length() > i + 1) && !Character.isWhitespace(commandLine.charAt(i + 1)))
                {
                    if (_showError)
                    {
                        m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, //$NON-NLS-1$
                                        "')'", new Character(commandLine.charAt(i + 1))); //$NON-NLS-1$
                        throw new ClParseException();
                    }
                    else
                    {
                        throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, "')'", //$NON-NLS-1$ //$NON-NLS-2$
                                        (Character)(new Character(commandLine.charAt(i + 1)))));
                    }
                }

                String value = commandLine.substring(0, i);
                value = value.trim();

                // Make sure we don't have any duplicates
                if (m_commandHash.containsKey(parm) && !popCall)
                {
                    if (_showError)
                    {
                        m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_MULTIPLE_SPECIFIED,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_MULTIPLE_SPECIFIED_DETAILS, "EVFCL0042", 4, parm); //$NON-NLS-1$
                        throw new ClParseException();
                    }
                    else
                    {
                        throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_MULTIPLE_SPECIFIED,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_MULTIPLE_SPECIFIED_DETAILS, "EVFCL0042", 4, parm)); //$NON-NLS-1$
                    }
                }
                else
                {
                    // An unknown keyword is valid only as "?c" plus a known keyword. Anything else
                    // is an invalid keyword.
                    if (!m_parmHash.containsKey(parm))
                    {
                        // Selective prompt relevant logic begins here..
                        if (parm.length() > 2 && parm.charAt(0) == '?')
                        {
                            char promptChar = parm.charAt(1);

                            // "?-" is allowed only when the command itself carries the prompt
                            // character.
                            if (!m_bIsPromptCharSpecified && promptChar == '-')
                            {
                                if (_showError)
                                {
                                    m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_MINUS_SEL_PROMPT,
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_MINUS_SEL_PROMPT_DETAILS,
                                                    "EVFCL0008", 4);
                                    throw new ClParseException();

                                }
                                else
                                {
                                    throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_MINUS_SEL_PROMPT,
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_MINUS_SEL_PROMPT_DETAILS,
                                                    "EVFCL0008", 4));
                                }
                            }

                            parm = parm.substring(2, parm.length());

                            boolean hasInitialValue = value != null && value.length() > 0;

                            ClParm parmObject = (ClParm)m_parmHash.get(parm);
                            if (parmObject == null)
                            {
                                if (_showError)
                                {
                                    m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_KEYWORD,
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_KEYWORD_DETAILS, "EVFCL0043", 4, parm); //$NON-NLS-1$
                                    throw new ClParseException();
                                }
                                else
                                {
                                    throw new ClParseException(ClPanel.getMessage(
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_KEYWORD,
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_KEYWORD_DETAILS, "EVFCL0043", 4, //$NON-NLS-1$
                                                    parm));
                                }
                            }

                            // A required parm with no value and no default may only use '?'. A
                            // required parm with a value may use '?', '*' or '-'.
                            if (!hasInitialValue && parmObject.isRequiredParameter() && promptChar != '?'
                                            && (parmObject.getDft() == null || parmObject.getDft().length() == 0))
                            {
                                if (_showError)
                                {
                                    m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_QUESTION_SEL_PROMPT_REQ,
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_QUESTION_SEL_PROMPT_REQ_DETAILS, "EVFCL0116",
                                                    4, parm);
                                    throw new ClParseException();
                                }
                                else
                                {
                                    throw new ClParseException(ClPanel.getMessage(
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_QUESTION_SEL_PROMPT_REQ,
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_QUESTION_SEL_PROMPT_REQ_DETAILS, "EVFCL0116", 4, parm));
                                }
                            }
                            else if (hasInitialValue && parmObject.isRequiredParameter() && promptChar != '?' && promptChar != '*'
                                            && promptChar != '-')
                            {
                                if (_showError)
                                {
                                    m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_REQ_PARM_SEL_PROMPT,
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_REQ_PARM_SEL_PROMPT_DETAILS, "EVFCL0117", 4,
                                                    parm);
                                    throw new ClParseException();
                                }
                                else
                                {
                                    throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_REQ_PARM_SEL_PROMPT,
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_REQ_PARM_SEL_PROMPT_DETAILS, "EVFCL0117", 4,
                                                    parm));
                                }
                            }

                            parmObject.setSelectivePrompt(promptChar, hasInitialValue);
                            if (ClPanel.m_mode == 1)
                            {
                                // In mode 1, a selective prompt on a command that is not "?"
                                // prefixed hides every parm without one. Prompt-override results
                                // do not change this.
                                m_bHideParmsWithoutSelectivePrompts = !m_bIsPromptCharSpecified && !popCall;
                            }
                            // Parms that show only on F9 get an internal prompt-control name,
                            // which places them under the advanced area.
                            if (ClPanel.m_mode == 1 && parmObject.getSelectivePrompt().isVisibleOnlyWhenF9())
                            {
                                parmObject.setPmtCtl("CP111799"); //$NON-NLS-1$
                            }

                            // The keyword without the prompt characters must not be a duplicate either
                            if (m_commandHash.containsKey(parm) && !popCall)
                            {
                                if (_showError)
                                {
                                    m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_MULTIPLE_SPECIFIED,
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_MULTIPLE_SPECIFIED_DETAILS, "EVFCL0042", 4, parm); //$NON-NLS-1$
                                    throw new ClParseException();
                                }
                                else
                                {
                                    throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_MULTIPLE_SPECIFIED,
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_MULTIPLE_SPECIFIED_DETAILS, "EVFCL0042", 4, parm)); //$NON-NLS-1$
                                }
                            }
                        }
                        else
                        {
                            if (_showError)
                            {
                                m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_KEYWORD,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_KEYWORD_DETAILS, "EVFCL0043", 4, parm); //$NON-NLS-1$
                                throw new ClParseException();
                            }
                            else
                            {
                                throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_KEYWORD,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_KEYWORD_DETAILS, "EVFCL0043", 4, parm)); //$NON-NLS-1$
                            }
                        }
                    }

                    // A prompt override call keeps values that were already parsed
                    if (!m_commandHash.containsKey(parm) || !popCall)
                    {
                        // Check value against criteria set out in clsyntax
                        boolean ok = checkCommandLineValue(value, m_panel, false, _showError);

                        if (!ok)
                        {
                            throw new ClParseException();
                        }

                        m_commandHash.put(parm, value);
                    }
                }

                try
                {
                    // Kept so that a later positional error can quote the last character of this
                    // section.
                    lastSection = commandLine.substring(0, i + 1);
                    commandLine = commandLine.substring(i + 1, commandLine.length()); // Take
                    // the
                    // value
                    // and
                    // the
                    // )
                    // and
                    // prepare
                    // for
                    // the
                    // next
                    // parm
                }
                catch (Exception e)
                {
                    // This would theoretically throw a java_lang
                    // exception at the last beginning
                    // case where substring is off the end.
                    commandLine = null;
                }
            }
        }
    }

    /*
     * This method handles and lines up positional parameters found by parseCommandLine, which make
     * their way here.
     */
    void parsePositional(String commandLine) throws ClParseException
    {
        // This case indicates that max pos in the CMD tag was 0,
        // but parm values are still specified without a parm keyword
        int index;
        if (m_MaxPos == 0)
        {
            if (_showError)
            {
                m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_POS_PARMS,
                                CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_POS_PARMS_DETAILS, "EVFCL0065", 4, new Integer(m_MaxPos)); //$NON-NLS-1$
                throw new ClParseException();
            }
            else
            {
                // The silent path passes an extra Integer 4 ahead of m_MaxPos. Message
                // substitution therefore differs from the dialog path.
                throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_POS_PARMS,
                                CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_POS_PARMS_DETAILS, "EVFCL0065", 4, Integer.valueOf(4), //$NON-NLS-1$
                                new Integer(m_MaxPos)));
            }
        }

        if (commandLine.startsWith("?")) //$NON-NLS-1$
        {
            if (commandLine.length() > 1)
            {
                // Check if it is correct selective prompt character
                new ClSelectivePromptCharacter(commandLine.charAt(1), false);

                // "?" followed by a blank or by nothing is a blank selective-prompt character,
                // which gets its own message.
                if (commandLine.length() > 2 && Character.isWhitespace(commandLine.charAt(2))
                                || commandLine.length() == 2) //$NON-NLS-1$
                {
                    if (_showError)
                    {
                        m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SEL_PROMPT_BLANK,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SEL_PROMPT_BLANK_DETAILS, "EVFCL0004", 4); //$NON-NLS-1$
                        throw new ClParseException();
                    }
                    else
                    {
                        throw new ClParseException(ClPanel.getMessage(
                                        CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SEL_PROMPT_BLANK,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SEL_PROMPT_BLANK_DETAILS, "EVFCL0004", 4)); //$NON-NLS-1$
                    }
                }

                // A selective prompt is not valid on a positional parameter
                if (_showError)
                {
                    m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SEL_PROMPT_LOC,
                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SEL_PROMPT_LOC_DETAILS, "EVFCL0003", 4); //$NON-NLS-1$
                    throw new ClParseException();
                }
                else
                {
                    throw new ClParseException(ClPanel.getMessage(
                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SEL_PROMPT_LOC,
                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SEL_PROMPT_LOC_DETAILS, "EVFCL0003", 4)); //$NON-NLS-1$
                }
            }
            else
            {
                if (_showError)
                {
                    m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SELECTIVE_PROMPT,
                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SELECTIVE_PROMPT_DETAILS, "EVFCL0016", 4); //$NON-NLS-1$
                    throw new ClParseException();
                }
                else
                {
                    throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SELECTIVE_PROMPT,
                                    CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SELECTIVE_PROMPT_DETAILS, "EVFCL0016", 4)); //$NON-NLS-1$
                }
            }
        }

        int count = 0; // number of current parsing parameter

        while (commandLine != null && !commandLine.equals("")) //$NON-NLS-1$
        {
            count++;
            commandLine = ClSyntax.trim(commandLine); // every time we will get into loop
            // remove leading blanks

            // Need to make sure that we match strings with blanks in it to
            // ensure that index is not found inside of quotes
            index = ClSyntax.indexNotInQuoteOrBracket(commandLine, " "); //$NON-NLS-1$
            int quoteIndex = commandLine.indexOf("'"); //$NON-NLS-1$

            // A leading '(' group ends at its balancing ')'. The value is that group, or the rest
            // of the line if the group closes at the end. This count ignores quotes.
            if (commandLine.indexOf("(") == 0) //$NON-NLS-1$
            {
                // Check for at least one matched brace
                int brackets = 0;
                for (int i = 0; i < commandLine.length(); i++)
                {
                    if (commandLine.charAt(i) == '(')
                    {
                        brackets++;
                    }
                    else if (commandLine.charAt(i) == ')')
                    {
                        brackets--;
                    }

                    if (brackets == 0)
                    {
                        if (i + 1 == commandLine.length())
                        {
                            index = -1;

                        }
                        else
                        {
                            index = commandLine.indexOf(" ", i); //$NON-NLS-1$
                        }


                        break;
                    }
                }
            }
            else if (quoteIndex != -1 && quoteIndex < index) // Have a quote in a position
            // parm
            {
                int secondQuote = commandLine.indexOf("'", quoteIndex + 1); //$NON-NLS-1$
                if (secondQuote > index)
                {
                    index = commandLine.indexOf(" ", secondQuote); //$NON-NLS-1$
                }
                else if (secondQuote == -1)
                {
                    if (_showError)
                    {
                        m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS, "EVFCL0014", 4); //$NON-NLS-1$
                        throw new ClParseException();
                    }
                    else
                    {
                        throw new ClParseException(ClPanel.getMessage(
                                        CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS, "EVFCL0014", 4)); //$NON-NLS-1$
                    }
                }
            }
            // Check if it is just a quote
            else if (quoteIndex > -1 && index == -1)
            {
                // Make sure the quotes are matched
                boolean inSQuotes = false;
                boolean inDQuotes = false;

                for (int i = 0; i < commandLine.length(); i++)
                {
                    char character = commandLine.charAt(i);

                    // Check for double quotes
                    if (!inSQuotes && character == '"')
                    {
                        inDQuotes = !inDQuotes;
                    }
                    else if (!inDQuotes && character == '\'')
                    {
                        inSQuotes = !inSQuotes;
                    }
                }

                if (inSQuotes)
                {
                    if (_showError)
                    {
                        m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS, "EVFCL0014", 4); //$NON-NLS-1$
                        throw new ClParseException();
                    }
                    else
                    {
                        throw new ClParseException(ClPanel.getMessage(
                                        CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS, "EVFCL0014", 4)); //$NON-NLS-1$
                    }
                }
            }

            if (index != -1)
            {

                // get the current working position parameter
                String parm = commandLine.substring(0, index);

                if (count <= m_MaxPos)
                {
                    // Check to see if a command was specified
                    if (isPositionalParmCommand(count))
                    {
                        // Take the rest of the line
                        index = commandLine.length();
                        parm = commandLine;
                    }

                    boolean ok = checkCommandLineValue(parm, m_panel, true, _showError);

                    if (ok)
                    {
                        // Strip parens off the outside if needed
                        if (parm.length() > 2)
                        {
                            parm = ClSyntax.stripOuterBrackets(parm);
                        }

                        addPositionalParameter(count, parm);

                        // Take the value plus its following blank off the
                        // commandline
                        try
                        {
                            commandLine = commandLine.substring((index + 1), commandLine.length()); // Take
                            // the
                            // value
                            // out
                            // of
                            // the
                            // commandline
                        }
                        catch (Exception e)
                        {
                            // This would theoretically throw a java_lang.exception
                            // at the last blank,
                            // case where substring is off the end.
                            commandLine = null; // End the loop
                        }
                    }
                    else
                    {
                        // Error dialog was already displayed in checkCommandLineValue
                        throw new ClParseException();
                    }
                }
                else
                {
                    if (_showError)
                    {
                        m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_POS_PARMS,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_POS_PARMS_DETAILS, "EVFCL0065", 4, //$NON-NLS-1$
                                        new Integer(m_MaxPos)); // Number of max positional
                        // parms: { }
                        throw new ClParseException();
                    }
                    else
                    {
                        throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_POS_PARMS,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_POS_PARMS_DETAILS, "EVFCL0065", 4, new Integer( //$NON-NLS-1$
                                                        m_MaxPos)));
                    }
                }
            }
            else
            {
                if (count <= m_MaxPos)
                {
                    boolean ok = checkCommandLineValue(commandLine, m_panel, true, _showError);
                    if (ok)
                    {
                        if (commandLine.length() > 2)
                        {
                            commandLine = ClSyntax.stripOuterBrackets(commandLine);
                        }
                        // If there is no index, we're on the last parm,
                        // add it and break out
                        addPositionalParameter(count, commandLine);
                        commandLine = null;
                    }
                    else
                    {
                        // Error dialog was already displayed in checkCommandLineValue
                        throw new ClParseException();
                    }

                }
                else
                {
                    if (_showError)
                    {
                        m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_POS_PARMS,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_POS_PARMS_DETAILS, "EVFCL0065", 4, //$NON-NLS-1$
                                        new Integer(m_MaxPos)); // Number of max positional
                        // parms: { }
                        throw new ClParseException();
                    }
                    else
                    {
                        throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_POS_PARMS,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_POS_PARMS_DETAILS, "EVFCL0065", 4, new Integer( //$NON-NLS-1$
                                                        m_MaxPos)));

                    }
                }
            }
        }
    }

    /**
     * Stores the value for the parm at the given position. In command assist mode the label parm
     * is skipped when counting.
     */

    void addPositionalParameter(int index, String value)
    {
        int offset = 0;

        // In command assist mode, the label is part of the children and should
        // be ignored.
        if (ClPanel.m_mode == 0)
        {
            offset = 1;
        }

        Enumeration children = getChildren();
        int nbr = 1;
        while (children.hasMoreElements())
        {
            ClNode child = (ClNode)children.nextElement();
            if (child instanceof ClParm)
            {
                if (nbr == index + offset)
                {
                    m_commandHash.put(((ClParm)child).getKwd(), value);
                    return;
                }
            }

            nbr++;
        }
        IBMiRSEPlugin.logError("ClCmd: addPositionalParameter: Error: Pos parm not found at index " //$NON-NLS-1$
                        + index);
    }

    /**
     * Verifies the parms and dependencies. When parms without selective prompts are hidden, the
     * errors of hidden modified parms are collected and reported in a single message.
     */
    boolean verify() throws ClSyntaxException
    {
        Vector messages = new Vector();
        SystemPromptDialog spd = null;
        boolean result = true;

        if (m_panel instanceof ClLayoutPanel)
        {
            spd = m_panel.getDialog();
        }

        Enumeration children = getChildren();
        while (children.hasMoreElements())
        {
            ClNode child = (ClNode)children.nextElement();
            if (child instanceof ClParm)
            {
                if (m_bHideParmsWithoutSelectivePrompts && spd != null)
                {
                    // This is done so that verification for all visible parms will be done, then
                    // all
                    // invisible parms will have to be verified, and then if any field is not valid,
                    // then the "selective prompt parms not valid" message will not be displayed
                    if (!((ClParm)child).isVisible() && ((ClParm)child).isUserModified() && !((ClParm)child).verify(true, true))
                    { // force to verify unchecked parms for advanced hidden ones
                        messages.add(spd.getSystemErrorMessage());
                    }
                    else
                    {
                        result &= ((ClParm)child).verify(true, true);
                    }
                }
                else
                {
                    if (!((ClParm)child).verify(true))
                    {
                        return false;
                    }
                }
            }
            else if (child instanceof ClDep)
            {
                if (!(messages.size() > 0))
                {

                    if (m_bHideParmsWithoutSelectivePrompts && spd != null)
                    {
                        if (!((ClDep)child).verify())
                        {
                            messages.add(spd.getSystemErrorMessage());
                        }
                    }
                    else
                    {
                        if (!((ClDep)child).verify())
                        {
                            return false;
                        }
                    }
                }
            }
        }

        if (m_bHideParmsWithoutSelectivePrompts && messages.size() > 0)
        {
            if (spd != null)
            {
                spd.setErrorMessage(getHiddenParmMessage(messages));
            }
            return false;
        }
        else
        {
            return result;
        }
    }

    /**
     * Returns a string for this command, qualified with the given library, including label and
     * comment fields in command assist mode.
     */
    String getCLString(String library)
    {
        return getCLString(false, library);
    }

    /**
     * Returns a string for this command, qualified with the given library, including label and
     * comment fields in command assist mode.
     */
    String getCLString(boolean isCommandPreview, String library)
    {
        String result = ""; //$NON-NLS-1$

        // Take out upper cases
        result = ClSyntax.upperCase(4, getCmdName());

        // Qualify the command with its library
        if (library != null && library.length() > 0)
        {
            result = library + "/" + result; //$NON-NLS-1$
        }

        if (ClPanel.m_mode != 1)
        {
            if (m_bIsPromptCharSpecified)
            {
                result = "?" + result; //$NON-NLS-1$
            }
        }
        Enumeration children = getChildren();
        while (children.hasMoreElements())
        {
            ClNode child = (ClNode)children.nextElement();
            if (child instanceof ClParm)
            {
                // In command assist mode the label goes in front of the command
                if (ClPanel.m_mode == 0 && ((ClParm)child).getPosNbr() == 1)
                {
                    result = ((ClParm)child).getLabel(isCommandPreview) + result;
                }
                else if (ClPanel.m_mode == 0
                                && ((ClParm)child).getPosNbr() == m_panel.getDoc().m_commentPosition)
                {
                    result = result + ((ClParm)child).getComment(isCommandPreview);
                }
                else
                {
                    result = result + ((ClParm)child).getCLString(isCommandPreview);
                }
            }
        }

        return result;
    }

    /**
     * Creates an array of ClHelpIds that represent the cmd and all of its parms
     */
    ClHelpId[] getHelpIds()
    {
        Vector ids = new Vector(5);
        ClHelpId id;

        if (getHlpId() != null)
        {
            // add help id for the command
            id = new ClHelpId(getHlpId(), getHlpPnlGrp(), getHlpPnlGrpLib());
            ids.addElement(id);

            Enumeration children = getChildren();
            while (children.hasMoreElements())
            {
                ClNode child = (ClNode)children.nextElement();
                if (child instanceof ClParm)
                {
                    ClParm parm = (ClParm)child;
                    id = new ClHelpId((getHlpId() + "/" + parm.getKwd()), getHlpPnlGrp(), getHlpPnlGrpLib()); //$NON-NLS-1$
                    ids.addElement(id);
                }
            }

            ClHelpId[] array = new ClHelpId[ids.size()];
            ids.copyInto(array);
            return array;
        }
        else
        {
            return new ClHelpId[0];
        }
    }

    /**
     * This method asks the promptcontrol if the parm should be displayed, by providing the command
     * itself.
     */
    boolean shouldPrompt(ClPmtCtl promptControl)
    {
        return promptControl.shouldPrompt(this);
    }

    /**
     * This method registers the given parm as controlling the prompting of the parm whose keyword
     * is kwd. It uses the parmhash to refer to the parm.
     */

    void registerPromptControl(String kwd, ClParm promptparm)
    {
        ClParm parm = (ClParm)m_parmHash.get(kwd);
        if (parm == null)
        {
            IBMiRSEPlugin.logError("ClCmd registerPromptControl: Parm " + kwd + " not found in hashtable."); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }

        parm.addPromptControl(promptparm);
    }

    /**
     * Returns the type of the parm with keyword kwd. If the keyword is not found, then a type of 0
     * will be returned.
     */
    int getParmType(String kwd)
    {
        ClParm parm = (ClParm)m_parmHash.get(kwd);
        if (parm == null)
        {
            IBMiRSEPlugin.logError("ClCmd: getParmType: Parm " + kwd + " not found in hashtable."); //$NON-NLS-1$ //$NON-NLS-2$
            return 0;
        }

        int type = parm.getType();
        return type;
    }

    /**
     * Returns the dft for the parm with keyword kwd. If the keyword is not found, then null will be
     * returned.
     */
    String getParmDft(String kwd)
    {
        ClParm parm = (ClParm)m_parmHash.get(kwd);
        if (parm == null)
        {
            IBMiRSEPlugin.logError("ClCmd: getParmDft: Parm " + kwd + " not found in hashtable."); //$NON-NLS-1$ //$NON-NLS-2$
            return null;
        }

        // The default is returned in compare form and mapped through the parm's map-to table.
        return parm.getMapToValue(parm.getCompareDft());
    }

    /**
     * This method returns the trimmed string value of the ClParm with the keyword kwd.
     */
    String getParmValue(String kwd)
    {
        ClParm parm = (ClParm)m_parmHash.get(kwd);
        if (parm == null)
        {
            IBMiRSEPlugin.logError("ClCmd: getParmValue: Parm " + kwd + " not found in hashtable."); //$NON-NLS-1$ //$NON-NLS-2$
            return ""; //$NON-NLS-1$
        }

        String value = parm.getStringValue();
        if (value != null)
        {
            value = value.trim();
            // Take out upper cases
            value = ClSyntax.upperCase(parm.getType(), value);
        }
        return value;
    }
    
	String getParmCompareValue(String kwd)
	{
		ClParm parm = (ClParm) m_parmHash.get(kwd);
		if (parm == null) {
			IBMiRSEPlugin.logError("ClCmd getParmCompareValue: Parm " + kwd + " not found in hash"); //$NON-NLS-1$ //$NON-NLS-2$
			return ""; //$NON-NLS-1$
		}

		String value = parm.getCompareValue();
		return value;
	}


    /**
     * This method returns the callable pmtpgm of the parm
     */
    String getParmPmtCtlPgm(String kwd)
    {
        ClParm parm = (ClParm)m_parmHash.get(kwd);
        if (parm == null)
        {
            IBMiRSEPlugin.logError("ClCmd: getParmPmtCtrlPgm: Parm " + kwd + " not found in hash"); //$NON-NLS-1$ //$NON-NLS-2$
            return ""; //$NON-NLS-1$
        }

        String value = parm.getPmtCtlPgm();
        return value;
    }

    /**
     * This method returns the parm with the given keyword, using the hash to look up the parm.
     */
    ClParm getParm(String kwd)
    {
        return (ClParm)m_parmHash.get(kwd);
    }

    /**
     * This method moves the positional parms to their positions and leaves the key parms where
     * they are.
     */
    void reorderChildren()
    {
        Vector vector = getChildrenVector();
        Enumeration children = getChildren();
        ClNode child = null;
        Vector nVector = (Vector)vector.clone();

        int index = 0;
        while (children.hasMoreElements())
        {
            child = (ClNode)children.nextElement();
            if (child instanceof ClParm)
            {
                int pos = ((ClParm)child).getPosNbr();
                if (pos == -1)
                {
                    // This parm is a key word only, it keeps its original position
                }
                else
                {
                    // Put it in position pos on the new list
                    nVector.setElementAt(child, pos - 1);
                }
            }
            else
            {
                nVector.setElementAt(child, index);
            }
            index++;
        }
        setChildren(nVector);
    }

    /**
     * Returns true if the parm at the given position is of type 9 or 17, in which case the rest of
     * the command line is taken as its value.
     */
    private boolean isPositionalParmCommand(int index)
    {
        int offset = 0;
        // In command assist mode, the label is part of the children and should
        // be ignored.
        if(ClPanel.m_mode == 0)
        {
            offset = 1;
        }

        Enumeration children = getChildren();
        int nbr = 1;
        while (children.hasMoreElements())
        {
            ClNode child = (ClNode)children.nextElement();
            if (child instanceof ClParm)
            {
                if (nbr == index + offset)
                {
                    int type = ((ClParm)child).getType();
                    if (type != 9 && type != 17)
                    {
                        return false;
                    }
                    else
                    {
                        return true;
                    }
                }
            }

            nbr++;
        }
        return false;
    }

    /**
     * Called before parsing for command assist situation.
     */
    void setLabel(String label)
    {
        if (ClPanel.m_mode == 0)
        {
            if (label != null && label.length() > 0)
            {
                Enumeration children = getChildren();
                ClNode child = null;
                while (children.hasMoreElements())
                {
                    child = (ClNode)children.nextElement();
                    if (child instanceof ClParm)
                    {
                        if (((ClParm)child).getPosNbr() == 1)
                        {
                            // cannot modify textfieldtext directly, since, a. we create data here
                            // when parsing
                            // and b. if customer sets readonly false at later stage, we want the
                            // value (from {p)
                            // to show upon refresh actions
                            ((ClParm)child).setStartingValue(label);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Called before parsing for command assist situation.
     */
    void setComment(String comment)
    {
        comment = comment.trim();
        if (ClPanel.m_mode == 0)
        {
            if (comment != null && comment.length() > 0)
            {
                Enumeration children = getChildren();
                ClNode child = null;
                while (children.hasMoreElements())
                {
                    child = (ClNode)children.nextElement();
                    if (child instanceof ClParm)
                    {
                        if (((ClParm)child).getPosNbr() == m_panel.getDoc().m_commentPosition)
                        {
                            // cannot modify textfieldtext directly, since, a. we create data here
                            // when parsing
                            // and b. if customer sets readonly false at later stage, we want the
                            // value (from {p)
                            // to show upon refresh actions
                            ((ClParm)child).setStartingValue(comment);
                            break;
                        }
                    }
                }
            }
        }
    }

    public boolean isHideParmsWithoutSelectivePrompts()
    {
        return m_bHideParmsWithoutSelectivePrompts;
    }

    public boolean isPromptCharSpecified()
    {
        return m_bIsPromptCharSpecified;
    }

    public boolean getIsExpression(String kwd)
    {
        ClParm parm = (ClParm)m_parmHash.get(kwd);
        if (parm == null)
        {
            IBMiRSEPlugin.logError("ClCmd.getIsExpression Parm " + kwd + " not found in hash"); //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }

        if (parm.getExpression() != null && !(parm.getExpression() instanceof ClVariable))
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    public boolean getIsVariable(String kwd)
    {
        ClParm parm = (ClParm)m_parmHash.get(kwd);
        if (parm == null)
        {
            IBMiRSEPlugin.logError("ClCmd.getIsVariable Parm " + kwd + " not found in hash"); //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }

        if (parm.getExpression() != null && parm.getExpression() instanceof ClVariable)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Details hold one line per collected message. The count is passed as text for substitution.
     */
    private SystemMessage getHiddenParmMessage(Vector messages)
    {
        StringBuffer details = new StringBuffer();
        for (int i = 0; i < messages.size(); i++)
        {
            details.append("\n"); //$NON-NLS-1$
            details.append(messages.elementAt(i));
        }

        return ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_ERROR_HIDDEN_PARM,
                        CLPrompterResources.CLPROMPTER_MESSAGE_ERROR_HIDDEN_PARM_DETAILS, "EVFCL6824", 4, //$NON-NLS-1$
                        (new Integer(messages.size())).toString(), details);
    }

    /**
     * Returns false after a shown error, or throws when showError is false. A leading ':' is a
     * label, not a value. Positional values are also checked for a bad expression (message
     * EVFCL0022) and for brackets.
     */
    private boolean checkCommandLineValue(String value, ClPanel panel, boolean positional, boolean showError) throws ClParseException
    {
        if (value.startsWith(":")) //$NON-NLS-1$
        {
            if (showError)
            {
                m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME,
                                CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME_DETAILS, "EVFCL0015", 4, "':       '"); //$NON-NLS-1$ //$NON-NLS-2$
                return false;
            }
            else
            {
                throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME,
                                CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME_DETAILS, "EVFCL0015", 4, //$NON-NLS-1$
                                Integer.valueOf(4), "':       '")); //$NON-NLS-1$
            }
        }

        if (positional)
        {
            int openBracketIndex = ClSyntax.indexNotInQuoteOrBracket(value, "("); //$NON-NLS-1$
            int closeBracketIndex = ClSyntax.indexNotInQuoteOrBracket(value, ")"); //$NON-NLS-1$

            // If it is an expression, check the expression syntax first
            if (openBracketIndex != 0 || closeBracketIndex != value.length() - 1)
            {
                try
                {
                    new ClExpression(value, "", true); //$NON-NLS-1$
                }
                catch (ClParseException e)
                {
                }
                catch (ClSyntaxException e)
                {
                    if (e.getSystemMessage().getFullMessageID().equals("EVFCL0022")) //$NON-NLS-1$
                    {
                        if (showError)
                        {
                            m_panel.displayMessage(e.getSystemMessage());
                            return false;
                        }
                        else
                        {
                            throw new ClParseException(e.getSystemMessage());
                        }
                    }
                }
            }

            // Check that the brackets are matched and not nested too deeply
            boolean error = false;
            int bracketMatchNum = 0;
            String originValue = value;
            // Steps through unquoted parens in order, tracking depth. For example "(A (B))" goes
            // to depth 2 and back to 0. Stopping below 0 catches a stray ')'. Going above 5 is
            // reported as too deep nesting.
            while (value.length() > 0 && (openBracketIndex != -1 || closeBracketIndex != -1))
            {
                if (openBracketIndex < closeBracketIndex && openBracketIndex != -1 || closeBracketIndex == -1)
                {
                    bracketMatchNum += 1;
                    value = value.substring(openBracketIndex + 1);
                }
                else
                {
                    bracketMatchNum -= 1;
                    value = value.substring(closeBracketIndex + 1);
                }

                // Determined from CLCMDA program
                // 007 ********** THIS COMMAND CONTAINS TOO MANY
                // Nested ELEMENTS. Note the buffer size
                // 009 * PARAMETER to the QCAPVPG program
                // should be increased.
                if (bracketMatchNum < 0 || bracketMatchNum > 5)
                {
                    break;
                }

                openBracketIndex = ClSyntax.indexNotInQuoteOrBracket(value, "("); //$NON-NLS-1$
                closeBracketIndex = ClSyntax.indexNotInQuoteOrBracket(value, ")"); //$NON-NLS-1$
            }

            if (bracketMatchNum != 0)
            {
                error = true;
            }

            if (error)
            {
                // Maximum number of nesting of values exceeded. Only 5
                // allowed.
                if (bracketMatchNum > 5)
                {

                    if (showError)
                    {
                        m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_MAX_NESTING,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_MAX_NESTING_DETAILS, "EVFCL0010", 4, originValue); //$NON-NLS-1$
                        return false;
                    }
                    else
                    {
                        throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_MAX_NESTING,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_MAX_NESTING_DETAILS, "EVFCL0010", 4, originValue)); //$NON-NLS-1$
                    }

                }
                else
                { // Otherwise, it is unmatched parentheses
                    if (showError)
                    {
                        m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN_DETAILS, "EVFCL0013", 4); //$NON-NLS-1$
                        return false;
                    }
                    else
                    {
                        throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN_DETAILS, "EVFCL0013", 4)); //$NON-NLS-1$
                    }
                }
            }
            return true;
        }
        else
        {
            return true;
        }
    }
}
