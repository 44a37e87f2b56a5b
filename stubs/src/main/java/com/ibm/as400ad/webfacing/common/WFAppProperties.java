// Stand-in for the WebFacing server runtime's WFAppProperties (maker's runtime library, not served): the names of the web application's context parameters (web.xml)
package com.ibm.as400ad.webfacing.common;

public interface WFAppProperties {
	String DEFAULTHOSTNAME = "DefaultHost";
	String WFSHOWTIMEOUTDIALOG = "WFShowtimeoutdialog";
	String WFHOST = "WFHost";
	String WFDEFAULTHOST = "WFDefaultHost";
	String WFAPPCHANGEEXPIREDPASSWORD = "WFChangeexpiredpassword";
	String WFRETAINPROMPTCREDENTIALS = "WFRetainpromptcredentials";
	String WFFORCE_UTF8 = "WFForceUtf8";
	String WFFORCEDFRWRT = "WFForcedfrwrt";
	String WFCONVERTTOUPPERCASE = "WFConverttouppercase";
	String WFCACHEJOBDATE = "WFCachejobdate";
	String WFAPPPROMPT = "WFPrompt";
	String WFAPPINSERTMODE = "WFInsertmode";
	String WFAPPINCLUDECOMMANDKEYNAME = "WFIncludecommandkeyname";
	String WFAPPFIXEDHEIGHT = "WFFixedheight";
	String WFAPPERRORJSPDETAIL = "WFErrorjspdetail";
	String WFAPPBUTTONWIDTH = "WFButtonwidth";
	String WFAPPBUTTONHEIGHT = "WFButtonheight";
	String WFUID = "UserId";
	String WFPWD = "Password";
	String WFPORT = "Port";
	String WFFIELDEXITKEYCODE = "WFFieldexitkeycode";
	String WFENABLETIMESPINNER = "WFEnabletimespinner";
	String WFENABLEDATEPICKER = "WFEnabledatepicker";
	String WFAPPCONTACTADMINURL = "WFContactadminurl";
	String WFUSERDEFINEDLOGON = "WFUserdefinedlogon";
	String WFRECORDWAITTIME = "WFRecordwaittime";
	String WFINITIALWWIDTH = "WFInitialwwidth";
	String DEFAULTPORTNAME = "DefaultPort";
}
