/*
 * Gathers string constants, plus one int, for source-member type labels, language codes, object
 * types, keywords, parser command text for COBOL, CL, C++ and RPG, and attribute names. As
 * interface fields they are implicitly public, static and final, so the explicit modifiers add
 * nothing, and a class can implement the interface to use the names unqualified. Several names
 * share one value. For example, OPMRPG_LANGUAGE, RPG_LANGUAGE and RPGLE_SUBTYPE all hold RPG, so a
 * string comparison cannot tell those constants apart.
 */
package com.ibm.etools.iseries.application.collector.util;

public interface IISeriesCollectorConstants
{
	/**
	 * Three distinct type labels, so an equality test on one of them selects exactly one case.
	 */
	public static final String PROJECT_MEMBER_TYPE="PROJECT-MEMBER";
	public static final String MEMBER_TYPE="MEMBER";
	public static final String IFS_FILE_TYPE="FILE";
	
	public static final String CALL_KEYWORD="CALL";
	
	/**
	 * *LIBL is the library-list special value, standing in place of an explicit library name.
	 */
	public static final String LIBRARY_LIST = "*LIBL";
	
	public static final String PROCEDURE_TYPE="PROCEDURE";
	public static final String SUBROUTINE_TYPE="SUBROUTINE";
	public static final String PROGRAM_NAME="PROGRAM NAME";
	
	public static final String ILE_COBOL_PARSER_QUERY="parser";
	public static final String ILE_COBOL_PARSER_PARSE="parse all";
	/**
	 * LAYOUTBLANKS is five underscores, and BLANK is a single space character.
	 */
	public static final String LAYOUTBLANKS="_____";
	public static final String BLANK=" ";
	public static final String ASTERIX ="*";
	public static final String HYPHEN="-";
	
	
	/**
	 * PROGRAMID_KEYWORD is uppercase while COBOL_PROGRAM_ID is lowercase; String.equals treats
	 * them as different, so text must be compared with the constant of matching case.
	 */
	public static final String PROGRAMID_KEYWORD= "PROGRAM-ID";
	public static final String PROCEDURE_SUBTYPE="COBOL";
	/**
	 * The relationship labels are full descriptive phrases containing parentheses and slashes, not
	 * single keywords; THROUGH and THRU are both kept as separate constants.
	 */
	public static final String PERFORM_RELATIONSHIP = "PERFORM (procedure-name)";
	public static final String PERFORM_KEYWORD= "PERFORM";
	public static final String THROUGH_KEYWORD = "THROUGH";
	public static final String THRU_KEYWORD = "THRU";
	public static final String PERFORM_END_RELATIONSHIP = "End of range of (PERFORM) thru (procedure-name)";
	public static final String START_THRU_RELATIONSHIP = "Start of range of THROUGH/THRU (procedure-name)";
	public static final String END_THRU_RELATIONSHIP = "End of range of THROUGH/THRU (procedure-name)";
	
	
	/**
	 * The two default source file names differ, one for ILE and one for OPM.
	 */
	public static final String DEFAULT_FILE = "QCBLLESRC";
	public static final String DEFAULT_OPM_FILE = "QLBLSRC";
	
	/**
	 * PROFILE_DELIMITER and PERIOD hold the same dot character.
	 */
	public static final String LOCATION_DELIMITER = ":";
	public static final String PROFILE_DELIMITER = ".";
	public static final String PERIOD = ".";
	
	public static final String DECLARATIVES_KEYWORD = "DECLARATIVES";
	public static final String DECLARATIVES_PROCEDURE_TYPE = "DECLARATIVES PROCEDURE";
	// the literal END is used in several places such as to denote the end of if statement
	public static final String END_KEYWORD = "END";
	
	/**
	 * DD is a prefix of DDS, DDSR and DDR, and DDS is a prefix of DDSR, so a startsWith check on a
	 * shorter value also accepts the longer ones; exact comparison or testing the longest first
	 * keeps them apart.
	 */
	public static final String COBOL_COPY="COPY";
	public static final String COPY_DD="DD";
	public static final String COPY_DDS="DDS";
	public static final String COPY_DDSR="DDSR";
	public static final String COPY_DDR="DDR";
	public static final String COPY_OF_TRIM="OF";
	/**
	 * The padded forms carry a blank on each side, so a substring search for " OF " does not match
	 * OF inside a longer word such as OFFSET; the _TRIM forms hold the bare word.
	 */
	public static final String COPY_OF=" OF ";
	public static final String COPY_IN=" IN ";
	public static final String COPY_IN_TRIM="IN";
	
	/**
	 * These names are lowercase, and comparing them with equals is case-sensitive.
	 */
	public static final String COBOL_AREAA="areaA";
	public static final String COBOL_AREAB="areaB";
	public static final String COBOL_DIVISION="division";
	public static final String COBOL_SECTION="section";

	public static final String COBOL_PROGRAM_ID="program-id";
	
	public static final String ILE_COBOL_PARSER = "ILEcobolSqlCics";
	/**
	 * Each *_SET string is a command of the form set updateProfile.parser followed by a fully
	 * qualified parser class name; the three *_UPDATEPROFILE constants all hold updateProfile.
	 */
	public static final String ILE_COBOL_PARSER_SET = "set updateProfile.parser com.ibm.etools.iseries.editor.ISeriesEditorCobolILESqlCicsParser";
	public static final String ILE_COBOL_PARSER_UPDATEPROFILE = "updateProfile";
	public static final String ILE_COBOL_PARSER_SET_SEQUENCE = "set sequenceNumbers 1 6 7 6";

	public static final String ILE_CL_PARSER = "cl";
	public static final String ILE_CL_PARSER_SET = "set updateProfile.parser com.ibm.etools.iseries.editor.ISeriesEditorCLParser";
	public static final String ILE_CL_PARSER_UPDATEPROFILE = "updateProfile";

	/**
	 * CL_SUBR has the same value as SUBROUTINE_TYPE, and both CL subtypes equal CL.
	 */
	public static final String CL_SUBR = "SUBROUTINE";
	public static final String CL_INCLUDE = "INCLUDE";
	public static final String CL_CALL_KEYWORDS = "CALLKEYWORDS";
	public static final String CL_PGM_KEYWORDS = "PGMKEYWORDS";
	public static final String CL_SUBROUTINE_SUBTYPE="CL";
	public static final String CL_PROCEDURE_SUBTYPE="CL";
	
	public static final String ILE_CPP_PARSER = "cpp";
	public static final String ILE_CPP_PARSER_SET = "set updateProfile.parser com.ibm.etools.iseries.editor.ISeriesEditorCLParser";
	public static final String ILE_CPP_PARSER_UPDATEPROFILE = "updateProfile";

	public static final String CPP_MAIN = "MAIN";
	public static final String CPP_INCLUDE = "#INCLUDE";
	public static final String CPP_CALL_KEYWORDS = "#PRAGMA";
	public static final String CPP_SUBROUTINE_SUBTYPE="CPP";
	public static final String CPP_PROCEDURE_SUBTYPE="CPP";
	
	public static final String RPGLE_PV_UNDEFINED_PROC = "**UNDEF**";
	public static final String RPGLE_PV_XREF_REF = "XREF_REF";
	public static final String RPGLE_PV_XREF_DEF = "XREF_DEF";
	/**
	 * The RPGLE_PV_ names are lowercase except XREF_REF, XREF_DEF, Native, IFS and the asterisk
	 * marker above, and lookups with equals must use that exact case.
	 */
	public static final String RPGLE_PV_REFLINEACTUALSRC_ATTR = "reflineactualsrc";
	public static final String RPGLE_PV_SRCID_ATTR = "srcid";
	public static final String RPGLE_PV_MEMBER_ATTR = "member";
	public static final String RPGLE_PV_LIBRARY_ATTR = "library";
	public static final String RPGLE_PV_COPY_MEMBERS_NODE  = "copy_members";
	public static final String RPGLE_PV_LINENOENDSR_ATTR = "linenoendsr";
	public static final String RPGLE_PV_LINENOBEGSR_ATTR = "linenobegsr";
	public static final String RPGLE_PV_SRCIDBEGSR_ATTR = "srcidbegsr";
	public static final String RPGLE_PV_SRCIDBEGIN_ATTR = "srcidbegin";
	public static final String RPGLE_PV_SRCIDENDSR_ATTR = "srcidendsr";
	public static final String RPGLE_PV_SRCIDEND_ATTR = "srcidend";
	public static final String RPGLE_PV_BOUND_PROCEDURES = "bound_procedures";
	public static final String RPGLE_PV_DIRECTIVELINENO = "directivelineno";
	public static final String RPGLE_PV_DIRECTIVESRCID = "directivesrcid";
	public static final String RPGLE_PV_LINENOACTUALSRCBEGIN = "linenoactualsrcbegin";
	public static final String RPGLE_PV_LINENOACTUALSRCEND = "linenoactualsrcend";
	public static final String RPGLE_PV_PATH_ATTR = "path";
	public static final String RPGLE_PV_IFDIRECTIVEUSED = "ifdirectiveused";
	public static final String RPGLE_PV_NATIVE= "Native";
	public static final String RPGLE_PV_IFS = "IFS";
	/**
	 * Both names include their leading asterisk, so a name compared with equals must keep it too.
	 */
	public static final String RPGLE_INZSR = "*INZSR";
	public static final String RPGLE_PSSR = "*PSSR";
	/**
	 * The only int constant here; -1 marks an end position that is not known.
	 */
	public static final int RPGLE_ENDPOSITION_UNKNOWN = -1;

	public static final String RPGLE_SUBTYPE = "RPG";
	
	public static final String DUMMY_SOURCE_CONTAINER_CONNECTION_PRPFILE = "hostname";
	public static final String LOCAL_FILE_SUBSYSTEM_CONFIGURATION_ID = "local.files";
    
    public static final String C_LANGUAGE = "C";
    public static final String CPP_LANGUAGE = "C++";
    public static final String ILERPG_LANGUAGE = "RPGLE";
    public static final String ILECL_LANGUAGE = "CLLE";
    public static final String ILECOBOL_LANGUAGE = "CBLLE";
    public static final String PLX_LANGUAGE="PLX";
    
    /**
     * OPMCL_LANGUAGE equals CL_LANGUAGE and OPMRPG_LANGUAGE equals RPG_LANGUAGE, so these pairs
     * cannot be told apart by value.
     */
    public static final String OPMRPG_LANGUAGE = "RPG";
    public static final String OPMCOBOL_LANGUAGE = "CBL";
    public static final String OPMCL_LANGUAGE = "CL";
    
    public static final String JAVA_LANGUAGE ="Java";
    public static final String UNKNOWN_LANGUAGE = "UNKNOWN";
    public static final String COBOL_LANGUAGE = "COBOL";
    public static final String RPG_LANGUAGE = "RPG";
    public static final String CL_LANGUAGE = "CL";
    
    /**
     * Object type strings keep their leading asterisk, as in *PGM and *SRVPGM.
     */
    public static final String TYPE_PGM = "*PGM";
	public static final String TYPE_SRVPGM = "*SRVPGM";
	public static final String TYPE_MODULE = "*MODULE";
}
