/*
 * Shared constants for the source collectors: object and member type names, the *LIBL token,
 * COBOL, CL and RPG keywords and relationship titles, parser command strings, attribute names for
 * RPG parse data, language codes and binary object types. Several constants share a value:
 * SUBROUTINE_TYPE and CL_SUBR, both updateProfile names, PROFILE_DELIMITER and PERIOD, and the
 * groups spelled "RPG" and "CL". Code that compares values alone can't tell those constants apart.
 * Every member is an implicitly static final field, so implementing the interface only brings the
 * names into scope.
 */
package com.ibm.etools.iseries.application.collector.util;

public interface IISeriesCollectorConstants {

	public static final String copyright = "(c) Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	public static final String PROJECT_MEMBER_TYPE = "PROJECT-MEMBER";  //$NON-NLS-1$
	public static final String MEMBER_TYPE = "MEMBER";  //$NON-NLS-1$
	public static final String IFS_FILE_TYPE = "FILE"; //$NON-NLS-1$
	public static final String CALL_KEYWORD = "CALL"; //$NON-NLS-1$
	/**
	 * AbstractISeriesSourceCollector uses this both as the library in its object lookup and as the
	 * value it returns whenever the real library can't be found. A result equal to it therefore
	 * means the library is unresolved.
	 */
	public static final String LIBRARY_LIST = "*LIBL";	   //$NON-NLS-1$
	public static final String PROCEDURE_TYPE = "PROCEDURE";	 //$NON-NLS-1$
	public static final String SUBROUTINE_TYPE = "SUBROUTINE";   //$NON-NLS-1$
	public static final String PROGRAM_NAME = "PROGRAM NAME"; // may be used for title of some relationships  //$NON-NLS-1$

	/**
	 * ILE_COBOL_PARSER_QUERY and ILE_COBOL_PARSER_PARSE contain spaces ("parse all"), so they must
	 * be matched as whole strings, not as single tokens.
	 */
	public static final String ILE_COBOL_PARSER_QUERY = "parser"; //$NON-NLS-1$
	public static final String ILE_COBOL_PARSER_PARSE = "parse all"; //$NON-NLS-1$
	public static final String LAYOUTBLANKS = "_____"; 	 //$NON-NLS-1$
	public static final String BLANK = " "; //$NON-NLS-1$
	public static final String ASTERIX = "*"; //$NON-NLS-1$
	public static final String HYPHEN = "-"; //$NON-NLS-1$
	public static final String PROGRAMID_KEYWORD = "PROGRAM-ID"; //$NON-NLS-1$
	public static final String PROCEDURE_SUBTYPE="COBOL";		 //$NON-NLS-1$

	/**
	 * These relationship titles are display text but carry NON-NLS markers, so they stay
	 * untranslated and can be compared as literal strings.
	 */
	public static final String PERFORM_RELATIONSHIP = "PERFORM (procedure-name)"; //$NON-NLS-1$
	public static final String PERFORM_KEYWORD = "PERFORM"; //$NON-NLS-1$
	public static final String THROUGH_KEYWORD = "THROUGH"; //$NON-NLS-1$
	public static final String THRU_KEYWORD = "THRU"; //$NON-NLS-1$
	public static final String PERFORM_END_RELATIONSHIP = "End of range of (PERFORM) thru (procedure-name)"; //$NON-NLS-1$
	public static final String START_THRU_RELATIONSHIP = "Start of range of THROUGH/THRU (procedure-name)"; //$NON-NLS-1$
	public static final String END_THRU_RELATIONSHIP = "End of range of THROUGH/THRU (procedure-name)"; //$NON-NLS-1$
	
	public static final String DEFAULT_FILE = "QCBLLESRC"; //$NON-NLS-1$
	public static final String DEFAULT_OPM_FILE = "QLBLSRC"; //$NON-NLS-1$
	public static final String LOCATION_DELIMITER = ":"; //$NON-NLS-1$
	public static final String PROFILE_DELIMITER = "."; //$NON-NLS-1$ // use for call statements of format  library.profile.pgmname  //$NON-NLS-1$
	public static final String PERIOD = "."; //$NON-NLS-1$
	public static final String DECLARATIVES_KEYWORD = "DECLARATIVES"; //$NON-NLS-1$
	public static final String DECLARATIVES_PROCEDURE_TYPE="DECLARATIVES PROCEDURE"; //$NON-NLS-1$
	public static final String END_KEYWORD = "END"; //$NON-NLS-1$
	
	public static final String COBOL_COPY = "COPY";  //$NON-NLS-1$
	public static final String COPY_DD = "DD";   //$NON-NLS-1$
	public static final String COPY_DDS="DDS";  //$NON-NLS-1$
	public static final String COPY_DDSR="DDSR";   //$NON-NLS-1$
	public static final String COPY_DDR="DDR"; //$NON-NLS-1$
	public static final String COPY_OF_TRIM="OF";  //$NON-NLS-1$
	/**
	 * The padded forms match OF or IN only with a blank on each side in a substring search. The
	 * _TRIM forms suit tokens already split on blanks.
	 */
	public static final String COPY_OF=" OF ";  //$NON-NLS-1$
	public static final String COPY_IN=" IN ";  //$NON-NLS-1$
	public static final String COPY_IN_TRIM="IN"; //$NON-NLS-1$

	public static final String COBOL_AREAA = "areaA"; //$NON-NLS-1$
	public static final String COBOL_AREAB = "areaB"; //$NON-NLS-1$
	public static final String COBOL_DIVISION = "division";	  //$NON-NLS-1$
	public static final String COBOL_SECTION = "section";	  //$NON-NLS-1$
	public static final String ILE_COBOL_PARSER = "ILEcobolSqlCics"; //$NON-NLS-1$
	/**
	 * These values are whole command lines that embed a fully qualified parser class name, so
	 * renaming that class means editing the string too.
	 */
	public static final String ILE_COBOL_PARSER_SET = "set updateProfile.parser com.ibm.etools.iseries.editor.ISeriesEditorCobolILESqlCicsParser"; //$NON-NLS-1$
	public static final String ILE_COBOL_PARSER_UPDATEPROFILE = "updateProfile"; //$NON-NLS-1$
	public static final String ILE_COBOL_PARSER_SET_SEQUENCE = "set sequenceNumbers 1 6 7 6"; //$NON-NLS-1$

	public static final String ILE_CL_PARSER = "cl"; //$NON-NLS-1$
	public static final String ILE_CL_PARSER_SET = "set updateProfile.parser com.ibm.etools.iseries.editor.ISeriesEditorCLParser"; //$NON-NLS-1$
	public static final String ILE_CL_PARSER_UPDATEPROFILE = "updateProfile"; //$NON-NLS-1$

	//Attributes for CL parser
	public static final String CL_SUBR = "SUBROUTINE"; //$NON-NLS-1$
	public static final String CL_INCLUDE = "INCLUDE"; //$NON-NLS-1$
	public static final String CL_CALL_KEYWORDS = "CALLKEYWORDS"; //$NON-NLS-1$
	public static final String CL_PGM_KEYWORDS = "PGMKEYWORDS"; //$NON-NLS-1$
	public static final String CL_SUBROUTINE_SUBTYPE = "CL"; //$NON-NLS-1$
	public static final String CL_PROCEDURE_SUBTYPE="CL"; //$NON-NLS-1$

	//Attributes for RPG parser
	
	public static final String RPGLE_PV_UNDEFINED_PROC = "**UNDEF**";   //$NON-NLS-1$
	public static final String RPGLE_PV_XREF_REF = "XREF_REF";   //$NON-NLS-1$
	public static final String RPGLE_PV_XREF_DEF = "XREF_DEF";   //$NON-NLS-1$
	public static final String RPGLE_PV_REFLINEACTUALSRC_ATTR = "reflineactualsrc";   //$NON-NLS-1$
	public static final String RPGLE_PV_SRCID_ATTR = "srcid";   //$NON-NLS-1$
	public static final String RPGLE_PV_MEMBER_ATTR = "member";   //$NON-NLS-1$
	public static final String RPGLE_PV_LIBRARY_ATTR = "library";   //$NON-NLS-1$	
	public static final String RPGLE_PV_COPY_MEMBERS_NODE = "copy_members";  //$NON-NLS-1$
	
	public static final String RPGLE_PV_LINENOENDSR_ATTR = "linenoendsr";	 //$NON-NLS-1$
	public static final String RPGLE_PV_LINENOBEGSR_ATTR = "linenobegsr"; //$NON-NLS-1$
	public static final String RPGLE_PV_SRCIDBEGSR_ATTR = "srcidbegsr";	   //$NON-NLS-1$
	public static final String RPGLE_PV_SRCIDBEGIN_ATTR = "srcidbegin";	 //$NON-NLS-1$
	public static final String RPGLE_PV_SRCIDENDSR_ATTR = "srcidendsr";	 //$NON-NLS-1$
	public static final String RPGLE_PV_SRCIDEND_ATTR = "srcidend";		 //$NON-NLS-1$
	public static final String RPGLE_PV_BOUND_PROCEDURES = "bound_procedures"; //$NON-NLS-1$

	public static final String RPGLE_PV_DIRECTIVELINENO = "directivelineno"; //$NON-NLS-1$
	public static final String RPGLE_PV_DIRECTIVESRCID = "directivesrcid"; //$NON-NLS-1$
	public static final String RPGLE_PV_LINENOACTUALSRCBEGIN = "linenoactualsrcbegin"; //$NON-NLS-1$
	public static final String RPGLE_PV_LINENOACTUALSRCEND = "linenoactualsrcend"; //$NON-NLS-1$
	public static final String RPGLE_PV_PATH_ATTR = "path"; //$NON-NLS-1$
	public static final String RPGLE_PV_IFDIRECTIVEUSED = "ifdirectiveused"; //$NON-NLS-1$
	public static final String RPGLE_PV_NATIVE = "Native"; //$NON-NLS-1$
	public static final String RPGLE_PV_IFS = "IFS"; //$NON-NLS-1$
	
	public static final String RPGLE_INZSR = "*INZSR"; //$NON-NLS-1$
	public static final String RPGLE_PSSR = "*PSSR"; //$NON-NLS-1$
	/**
	 * The only int here; it is negative, so code should test against this constant rather than
	 * against a position it could reach.
	 */
	public static final int RPGLE_ENDPOSITION_UNKNOWN = -1;
	public static final String RPGLE_SUBTYPE = "RPG"; //$NON-NLS-1$
	
	/**
	 * Unlike most constants above, these two and the language codes below have no NON-NLS marker.
	 */
	public static final String DUMMY_SOURCE_CONTAINER_CONNECTION_PRPFILE = "hostname";
	public static final String LOCAL_FILE_SUBSYSTEM_CONFIGURATION_ID = "local.files";

	// Languages
	public static final String C_LANGUAGE = "C";
	public static final String CPP_LANGUAGE = "C++";
	public static final String ILERPG_LANGUAGE = "RPGLE";
	public static final String ILECL_LANGUAGE = "CLLE";
	public static final String ILECOBOL_LANGUAGE = "CBLLE";
	public static final String PLX_LANGUAGE = "PLX";
	public static final String OPMRPG_LANGUAGE = "RPG";
	public static final String OPMCOBOL_LANGUAGE = "CBL";
	public static final String OPMCL_LANGUAGE = "CL";
	public static final String JAVA_LANGUAGE = "Java";
	public static final String UNKNOWN_LANGUAGE = "UNKNOWN";

	/**
	 * Family names, as opposed to the source type codes above; COBOL has no specific code equal to
	 * its family name.
	 */
	public static final String COBOL_LANGUAGE ="COBOL";
	public static final String RPG_LANGUAGE ="RPG";
	public static final String CL_LANGUAGE = "CL";
	
	//Binary types
	public static final String TYPE_PGM = "*PGM"; //$NON-NLS-1$
	public static final String TYPE_SRVPGM = "*SRVPGM"; //$NON-NLS-1$
	public static final String TYPE_MODULE = "*MODULE"; //$NON-NLS-1$
	
}
