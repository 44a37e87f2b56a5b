/*
 * Pairs preference keys, the P_ names, with their default values, the DEFAULT_ names;
 * PreferenceInitializer copies each default into the plugin's preference store under the matching
 * key, so a key and its default must be changed together.
 */
package com.ibm.etools.wdz.uml.transform.preferences;

/**
 *  Preference keys and default values for the transformation.
 *
 */
public class PreferenceConstants {
	
	/**
	 * Read once when the class loads, so the separator is whatever the running JVM reports, such
	 * as CR LF on Windows or LF alone on Linux, whatever the field's name says.
	 */
	private static final String crlf = (String)System.getProperty("line.separator");
	                                                                                            
	/**
	 * Two job card lines joined by crlf; the percent-sign markers are stored as literal text, and
	 * nothing in this class replaces them.
	 */
	public static final String DEFAULT_JOBCARD = "//%U%C JOB ,"+crlf+
		                                         "// MSGCLASS=H,REGION=0M,COND=(16,LT),NOTIFY=%U%";
	
	public static final String DEFAULT_CICSTRAN 	= 	"CPIH";
	public static final String DEFAULT_DSNSYSTEM 	= 	"";
	public static final String DEFAULT_CICSUSER 	= 	"";
	public static final String DEFAULT_CICSGROUP 	= 	"";
	public static final String DEFAULT_CICSDB2BIND 	= 	"DB2BIND";
	public static final String DEFAULT_CICSPIPE 	= 	"";
	/**
	 * Stored as literal text, including the server and port words; only a value the user saves
	 * replaces it.
	 */
	public static final String DEFAULT_CICSURI 	    = 	"http://server:port/zosdb2/";
	
	public static final String DEFAULT_MVSTARGETSYSTEM 	= 	"";
	public static final String DEFAULT_MVSHOSTCODEPAGE 	= 	"IBM-037";
	public static final String DEFAULT_MVSCOBOLSOURCEPDS= 	"";
	public static final String DEFAULT_MVSJCLSOURCEPDS  =	"";
	public static final String DEFAULT_MVSCOPYMEMBERPDS = 	"";
	public static final String DEFAULT_MVSOBJMEMBERPDS 	= 	"";
	public static final String DEFAULT_MVSLOADLIBPDS 	= 	"";
	public static final String DEFAULT_MVSDBRMLIBPDS 	= 	"";
	
	public static final String DEFAULT_USSTARGETSYSTEM  = 	"";
	public static final String DEFAULT_USSWSBINDLOC		= 	"";
	public static final String DEFAULT_USSWSDLLOC 	    = 	"";

	/**
	 * These four generic keys get no default from PreferenceInitializer.
	 */
	public static final String P_PATH	= "pathPreference";
	public static final String P_BOOLEAN= "booleanPreference";
	public static final String P_CHOICE	= "choicePreference";
	public static final String P_STRING	= "stringPreference";
	
	
	public static final String P_JOBCARD 	= "jobCardPref";

	public static final String P_CICSTRAN 	= "cicsTransactionPref";
	public static final String P_DSNSYSTEM 	= "cicsDsnSystemPref";
	public static final String P_CICSUSER 	= "cicsUserPref";
	public static final String P_CICSGROUP 	= "cicsGroupPref";
	public static final String P_CICSDB2BIND 	= "cicsDb2BindPref";

	/**
	 * No DEFAULT_ value exists for this key and PreferenceInitializer sets none, so it has no
	 * default until a value is stored.
	 */
	public static final String P_CICSDB2BINDPKG 	= "cicsDb2BindPkgPref";

	public static final String P_CICSPIPE 	= "cicsPipelinePref";
	public static final String P_CICSURI	= "cicsUriPref";		
	
	public static final String P_MVSTARGETSYSTEM 	= "mvsTargetSysPref";
	public static final String P_MVSHOSTCODEPAGE 	= "mvsHostCpPref";
	public static final String P_MVSCOBOLSOURCEPDS  = "mvsCobolPdsPref";
	public static final String P_MVSJCLSOURCEPDS 	= "mvsJclPdsPref";
	public static final String P_MVSCOPYMEMBERPDS	= "mvsCopyPdsPref";
	public static final String P_MVSOBJMEMBERPDS	= "mvsObjPdsPref";
	public static final String P_MVSLOADLIBPDS 		= "mvsLoadPdsPref";
	public static final String P_MVSDBRMLIBPDS 		= "mvsDbrmPdsPref";
	/**
	 * Like P_CICSDB2BINDPKG, this key has neither a DEFAULT_ constant nor an initializer entry.
	 */
	public static final String P_MVSDBLOADLIBPDS 	= "mvsDbLoadPdsPref";
	
	public static final String P_USSTARGETSYSTEM 	= "ussTargetSysPref";
	public static final String P_USSWSBINDLOC 		= "ussWsbindLocPref";
	public static final String P_USSWSDLLOC 	    = "ussWsdlLocPref";


}
