/*
 * Holds constants shared across the plugin. These include width hints scaled from the plugin's
 * character width, patterns that check upper-case names and digit strings, and the paired opening
 * and closing markers that delimit sections of host output. Fields declared in an interface are
 * public, static and final even where those modifiers are left out, so every field here is read
 * the same way. The width hints are computed once, when the interface is first initialized, by
 * calling SCLMTeamPlugin.getCharacterWidth(), so that call must already work at that point.
 * HEADER_TRANSLATIONS, further down, lists opening markers and message keys in alternating order.
 */
package com.ibm.etools.team.sclm.bwb.plugin;

import java.util.regex.Pattern;

/**
 * Provides useful constants for the SCLM Team Plugin
 */
public interface SCLMTeamConstants {
    /**
     * The literals are joined at compile time into one constant string; the NON-NLS tags keep each
     * piece out of translation.
     */
    public final static String copyright="Licensed Materials - Property of Example Corp. 5724-T07"+ //$NON-NLS-1$
                   "(C) Copyright Example Corp. 2009 All Rights Reserved."+ //$NON-NLS-1$
                   " US Government Users Restricted Rights - Use, duplication or disclosure "+ //$NON-NLS-1$
                   "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
    /**
     * This is evaluated once during interface initialization, not on each access, so the hints
     * below never follow a later change in character width.
     */
    public final int CharacterWidth = SCLMTeamPlugin.getCharacterWidth();
    /**
     * This is eight characters wide; for example, a character width of 7 gives 56.
     */
    public final int EightCharWidthHint = CharacterWidth * 8;
    /**
     * This is forty-four characters wide; a character width of 7 gives 308.
     */
    public final int DataSetWidthHint = CharacterWidth * 44;
    /**
     * It uses the same multiplier as DataSetWidthHint, so the two fields stay equally wide.
     */
    public final int FileNameWidthHint = CharacterWidth * 44;

    /**
     * Because of the star, an empty string matches under Matcher.matches(). Only upper-case
     * letters, digits and $, @, # are accepted, so "AB$1" passes and "ab1" fails.
     */
    public final Pattern simpleAlphaNumericNationalPattern = Pattern.compile("[A-Z0-9$@#]*"); //$NON-NLS-1$

    /**
     * An empty string also matches, and signs, spaces and decimal points are all rejected; "0042"
     * passes and "-1" fails.
     */
    public final Pattern simpleNumericPattern = Pattern.compile("[0-9]*"); //$NON-NLS-1$

    /**
     * At least one character is required, so an empty string fails. The first character may be a
     * letter or $, @, #, but later characters may only be letters or digits, so "#A1" passes and
     * "A#1" fails. There is no length limit here.
     */
    public final Pattern memberNamePattern = Pattern.compile("[A-Z$@#][A-Z0-9]*"); //$NON-NLS-1$
    
    /**
     * Section markers come in two styles, the tag-like pairs here and the tilde-delimited text
     * pairs below, and each opening marker has its closing partner on the next line.
     */
    public final String Infostart = "<DTINFO>"; //$NON-NLS-1$
    public final String Infoend = "</DTINFO>"; //$NON-NLS-1$
    public final String Reportstart = "<DTREPORT>"; //$NON-NLS-1$
    public final String Reportend = "</DTREPORT>"; //$NON-NLS-1$
    /**
     * These are text forms of the INFO and REPORT delimiters, with spaces inside, so any search
     * must use the exact spacing.
     */
    public final String Infostart2 = "~~ INFO START ~~"; //$NON-NLS-1$
    public final String Infoend2 = "~~ INFO END ~~"; //$NON-NLS-1$
    public final String Reportstart2 = "~~ REPORT START ~~"; //$NON-NLS-1$
    public final String Reportend2 = "~~ REPORT END ~~"; //$NON-NLS-1$
    
    /**
     * This field has no static modifier while MESSAGE_PREFIX does, but as an interface field it is
     * static anyway, so both are accessed through the type.
     */
    public final String RETURN_CODE_PREFIX = "RC="; //$NON-NLS-1$
    public static final String MESSAGE_PREFIX = "MSG:"; //$NON-NLS-1$

    /**
     * This pair and the next delimit job card and command data blocks in the same open/close style
     * as the other markers.
     */
    public static final String START_JOBCARD = "<JOBCARD>"; //$NON-NLS-1$
    public static final String END_JOBCARD = "</JOBCARD>"; //$NON-NLS-1$
    public static final String START_CMDDATA = "<CMDDATA>"; //$NON-NLS-1$
    public static final String END_CMDDATA = "</CMDDATA>"; //$NON-NLS-1$
    
    /**
     * The trailing comments after each string are plain Java comments and are not part of the
     * marker values.
     */
    public final String MEMBER_HEADER = "<MEMBER>";//Member header //$NON-NLS-1$
    public final String MEMBER_HEADER_END="</MEMBER>"; //$NON-NLS-1$
    public final String ACCOUNT_INFO_HEADER = "<ACCTINFO DETAILS>";//ACCOUNT INFO //$NON-NLS-1$
    public final String ACCOUNT_INFO_END="</ACCTINFO DETAILS>"; //$NON-NLS-1$
    public final String GROUP_HIERARCHY_DETAILS_HEADER = "<GROUP HIERARCHY DETAILS>";//Group hierarchy //$NON-NLS-1$
    public final String GROUP_HIERARCHY_END= "</GROUP HIERARCHY DETAILS>"; //$NON-NLS-1$
    public final String BUILD_MAP_DETAILS_HEADER = "<BUILD MAP DETAILS>";//Build map //$NON-NLS-1$
    public final String BUILD_MAP_DETAILS_END="</BUILD MAP DETAILS>"; //$NON-NLS-1$
    public final String VERSION_DETAILS_HEADER= "<VERSION DETAILS>";//Version details //$NON-NLS-1$
    public final String VERSION_DETAILS_END= "</VERSION DETAILS>"; //$NON-NLS-1$
    public final String INCLUDE_DETAILS_HEADER= "<INCLUDE DETAILS>";//Include details //$NON-NLS-1$
    public final String INCLUDE_DETAILS_END= "</INCLUDE DETAILS>"; //$NON-NLS-1$
    public final String CCODE_DETAILS_HEADER= "<CCODE DETAILS>";//Ccode details //$NON-NLS-1$
    public final String CCODE_DETAILS_END= "</CCODE DETAILS>"; //$NON-NLS-1$
    public final String USER_ENTRY_DETAILS_HEADER= "<USER ENTRY DETAILS>";//User entry //$NON-NLS-1$
    public final String USER_ENTRY_DETAILS_END= "</USER ENTRY DETAILS>"; //$NON-NLS-1$
    public final String AUDIT_DATA_HEADER= "<AUDIT DATA>";//Audit data //$NON-NLS-1$
    public final String AUDIT_DATA_HEADER_END=  "</AUDIT DATA>"; //$NON-NLS-1$
    public final String VERSION_DATA_HEADER= "<VERSION DATA>";//Version data //$NON-NLS-1$
    public final String VERSION_DATA_HEADER_END= "</VERSION DATA>"; //$NON-NLS-1$
    public final String ACCOUNT_DETAILS_HEADER= "<ACCOUNT DETAILS>";//Account details //$NON-NLS-1$
    public final String ACCOUNT_DETAILS_HEADER_END= "</ACCOUNT DETAILS>"; //$NON-NLS-1$
    public final String STATISTICS_DETAILS_HEADER= "<STATISTICS DETAILS>";//Statistics details //$NON-NLS-1$
    public final String STATISTICS_DETAILS_HEADER_END= "</STATISTICS DETAILS>"; //$NON-NLS-1$
    /**
     * It appears in HEADER_TRANSLATIONS alongside the other headers, while the MIGRATE_REPORT pair
     * below is not listed there.
     */
    public final String MIGRATE_MESSAGES_HEADER= "<MIGRATE MESSAGES>";//Migrate messages //$NON-NLS-1$
    public final String MIGRATE_REPORT = "<MIGRATE REPORT>"; //$NON-NLS-1$
    public final String MIGRATE_REPORT_END = "</MIGRATE REPORT>"; //$NON-NLS-1$
    
    /* For others */
    public final String GROUP_INFO = "<GROUP INFO>"; //$NON-NLS-1$
    /**
     * The closing markers here are not named by a single rule (GROUP_INFO_END, TYPE_END,
     * LANG_END), so look up each pair by value rather than by name.
     */
    public final String GROUP_INFO_END = "</GROUP INFO>"; //$NON-NLS-1$
    public final String TYPE_INFO_HEADER = "<TYPE INFO>"; // Type info //$NON-NLS-1$
    public final String TYPE_END = "</TYPE INFO>"; //$NON-NLS-1$
    public final String LANG_INFO = "<LANG INFO>"; //Language info //$NON-NLS-1$
    public final String LANG_END = "</LANG INFO>"; //$NON-NLS-1$
    public final String AUTHCODE_INFO = "<AUTHCODE INFO>"; //Auth code info //$NON-NLS-1$
    public final String AUTHCODE_END = "</AUTHCODE INFO>"; //$NON-NLS-1$
    public final String TRAN_INFO = "<TRAN INFO>"; //Tran info //$NON-NLS-1$
    public final String TRAN_END = "</TRAN INFO>"; //$NON-NLS-1$
    public final String DESC_START = "<DESCRIPTION>"; //$NON-NLS-1$
    public final String DESC_END = "</DESCRIPTION>"; //$NON-NLS-1$
    /**
     * These are bare keywords, not bracketed markers, and are listed in no translation table here.
     */
    public final String TRAN_LANG = "TRANLANG"; //$NON-NLS-1$
    public final String LONG_LANG = "LONGLANG"; //$NON-NLS-1$
    /**
     * Both prefixes end in " = " including the spaces, so text that follows the prefix starts
     * right after the final space.
     */
    public final String ASCII_CODE_PAGE = "CODEPAGE ASCII = "; //$NON-NLS-1$
    public final String EBCDIC_CODE_PAGE = "CODEPAGE EBCDIC = "; //$NON-NLS-1$

    /**
     * Any new section header that needs a translated title must also be added to
     * HEADER_TRANSLATIONS as a marker and key pair; DSNPATTERN_INFO is not listed there at
     * present.
     */
    public final String PROJECT_OPTION_INFO = "<PROJECT OPTION INFO>"; //$NON-NLS-1$
    public final String PROJECT_OPTION_INFO_END = "</PROJECT OPTION INFO>"; //$NON-NLS-1$
    public final String DSNPATTERN_INFO = "<DSN-PATTERN INFO>"; //$NON-NLS-1$
    public final String DSNPATTERN_INFO_END = "</DSN-PATTERN INFO>"; //$NON-NLS-1$
    public final String DEPLOY_SCRIPT = "<DEPLOY SCRIPT>"; //$NON-NLS-1$
    public final String DEPLOY_SCRIPT_END = "</DEPLOY SCRIPT>"; //$NON-NLS-1$
    public final String DEPLOY_LISTING = "<DEPLOY LISTING>"; //$NON-NLS-1$
    public final String DEPLOY_LISTING_END = "</DEPLOY LISTING>"; //$NON-NLS-1$
    public final String GLOBAL_INFO = "<GLOBAL INFO>"; //$NON-NLS-1$
    public final String GLOBAL_INFO_END = "</GLOBAL INFO>"; //$NON-NLS-1$

    /**
     * The mixed-case "BiDi" differs from the upper-case markers, so a case-sensitive comparison
     * has to use this exact spelling.
     */
    public static final String BIDI_INFO = "<BiDi INFO>"; //$NON-NLS-1$
    public static final String BIDI_INFO_END = "</BiDi INFO>"; //$NON-NLS-1$
    /**
     * The build and promote pairs are declared static explicitly, which changes nothing for
     * interface fields.
     */
    public static final String BUILD_REPORT = "<BUILD REPORT>"; //$NON-NLS-1$
    public static final String BUILD_REPORT_END = "</BUILD REPORT>"; //$NON-NLS-1$
    public static final String BUILD_MESSAGES = "<BUILD MESSAGES>"; //$NON-NLS-1$
    public static final String BUILD_MESSAGES_END = "</BUILD MESSAGES>"; //$NON-NLS-1$
    public static final String PROMOTE_REPORT = "<PROMOTE REPORT>"; //$NON-NLS-1$
    public static final String PROMOTE_REPORT_END = "</PROMOTE REPORT>"; //$NON-NLS-1$
    public static final String PROMOTE_MESSAGES = "<PROMOTE MESSAGES>"; //$NON-NLS-1$
    public static final String PROMOTE_MESSAGES_END = "</PROMOTE MESSAGES>"; //$NON-NLS-1$

    /**
     * This is a plain word with no brackets, unlike the section markers above.
     */
    public final String FAILED="FAILED"; //$NON-NLS-1$
    
    // Special IDs
    public static final String SCLM_TEAM_PLUGINID ="com.ibm.etools.team.sclm.bwb.SCLMTeamPlugin"; //$NON-NLS-1$
    /**
     * The extension point name, element name and attribute name must equal the strings used by
     * contributions, because Eclipse extension registry lookups compare them exactly.
     */
    public static final String SCLM_CONNECTOR_EXTENSIONPOINT = "SCLMConnectorPlugins"; //$NON-NLS-1$
    /**
     * This is the element name each contribution to the connector extension point uses for its
     * entry.
     */
    public static final String CONNECTION_PLUGIN_ELEMENT = "connectionPlugin"; //$NON-NLS-1$
    /**
     * This attribute of a connectionPlugin element is read as a string, so its spelling must match
     * the contributions exactly.
     */
    public static final String TRANSPORT_ATTR = "transport"; //$NON-NLS-1$

    // SCLM Status header translations: pairs of header and message key
    public final String[] HEADER_TRANSLATIONS = {
            MEMBER_HEADER, "StatusFormatter.Member_header", //$NON-NLS-1$
            ACCOUNT_INFO_HEADER, "StatusFormatter.Acctinfo_details", //$NON-NLS-1$
            GROUP_HIERARCHY_DETAILS_HEADER, "StatusFormatter.Group_hierarchy_details", //$NON-NLS-1$
            BUILD_MAP_DETAILS_HEADER, "StatusFormatter.Build_map_details", //$NON-NLS-1$
            VERSION_DETAILS_HEADER, "StatusFormatter.Version_details", //$NON-NLS-1$
            INCLUDE_DETAILS_HEADER, "StatusFormatter.Include_details", //$NON-NLS-1$
            CCODE_DETAILS_HEADER, "StatusFormatter.Ccode_details", //$NON-NLS-1$
            USER_ENTRY_DETAILS_HEADER, "StatusFormatter.User_entry_details", //$NON-NLS-1$
            AUDIT_DATA_HEADER, "StatusFormatter.Audit_data", //$NON-NLS-1$
            VERSION_DATA_HEADER, "StatusFormatter.Version_data", //$NON-NLS-1$
            ACCOUNT_DETAILS_HEADER, "StatusFormatter.Account_details", //$NON-NLS-1$
            STATISTICS_DETAILS_HEADER, "StatusFormatter.Statistics_details", //$NON-NLS-1$
            MIGRATE_MESSAGES_HEADER, "StatusFormatter.Migrate_messages", //$NON-NLS-1$
            GROUP_INFO, "StatusFormatter.Group_info", //$NON-NLS-1$
            TYPE_INFO_HEADER, "StatusFormatter.Type_info", //$NON-NLS-1$
            LANG_INFO, "StatusFormatter.Lang_info", //$NON-NLS-1$
            AUTHCODE_INFO, "StatusFormatter.Authcode_info", //$NON-NLS-1$
            TRAN_INFO, "StatusFormatter.Tran_info", //$NON-NLS-1$
            PROJECT_OPTION_INFO, "StatusFormatter.Project_option_info", //$NON-NLS-1$
            DEPLOY_SCRIPT, "StatusFormatter.DeployScript", //$NON-NLS-1$
            DEPLOY_LISTING, "StatusFormatter.DeployListing", //$NON-NLS-1$
            GLOBAL_INFO, "StatusFormatter.Global_info", //$NON-NLS-1$
            BIDI_INFO, "StatusFormatter.Bidi_info", //$NON-NLS-1$
            PROMOTE_REPORT, "StatusFormatter.PromoteReport", //$NON-NLS-1$
            PROMOTE_MESSAGES, "StatusFormatter.PromoteMessages", //$NON-NLS-1$
            BUILD_REPORT, "StatusFormatter.BuildReport", //$NON-NLS-1$
            BUILD_MESSAGES, "StatusFormatter.BuildMessages" //$NON-NLS-1$
    };

}
