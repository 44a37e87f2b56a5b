/*
 * Holds the help context IDs for the EMS wizard pages and their controls as string constants, each
 * formed by appending a family code and a four-digit number to PREFIX. The constants are grouped
 * by family code, and the numbers are not always declared in order. Every field here is a
 * compile-time constant, so the compiler copies its value into each class that reads it, and a
 * changed ID reaches those classes only after they are recompiled.
 */
package com.ibm.etools.websphere.ems.wizards;

/**
 * Context-sensitive help IDs used by the EMS wizards and pages.
 */
public interface ICmmHelpContextIds {
    /**
     * Although it is declared without modifiers, this is an interface field, so it is still
     * public, static and final, and every implementing class inherits it.
     */
    final String copyright =  "(c) Copyright Sample Vendor 2002."; //$NON-NLS-1$

	/**  Prefix shared by all help context IDs */
	public static final String PREFIX = "com.ibm.etools.websphere.ems."; //$NON-NLS-1$

    /**
     * Each ID is PREFIX plus a code, so SBWIZARD resolves to
     * "com.ibm.etools.websphere.ems.csbn0000"; the full string, not just the code, is the ID.
     */
    public static final String SBWIZARD     = PREFIX + "csbn0000";
    public static final String SBOPNAME       = PREFIX + "csbn0001"; 
    public static final String SBOPPROGR       = PREFIX + "csbn0002"; 
    public static final String SBRESPCHOICE       = PREFIX + "csbn0003";
    public static final String SBDM       = PREFIX + "csbn0004";
    
    /**
     * The csbn numbers in this block are declared as 0006, 0010, 0007, 0008 and 0009, so before
     * adding an ID, check the whole family for the number rather than taking the one after the
     * last line.
     */
    public static final String SBNORESPONSE       = PREFIX + "csbn0006"; 
    public static final String SBRESPONSE       = PREFIX + "csbn0010";
    public static final String SBRESPNOTIMEOUT       = PREFIX + "csbn0007"; 
    public static final String SBRESPTIMEOUT       = PREFIX + "csbn0008"; 
    public static final String SBRESPNOWAIT       = PREFIX + "csbn0009";
    
    public static final String SBDEFERRED       = PREFIX + "csbn0010";
    public static final String SBDEFEREDNOTIMEOUT       = PREFIX + "csbn0011"; 
    public static final String SBDEFFEREDTIMEOUT       = PREFIX + "csbn0012"; 
    public static final String SBDEFFEREDNOWAIT       = PREFIX + "csbn0013";
    
    public static final String SBDMCHOICE       = PREFIX + "csbn0017";
    public static final String SBDMTARGETMETHODCHOICE       = PREFIX + "csbn0018";
    public static final String SBDMSELECTCHOICE       = PREFIX + "csbn0019";
    public static final String SBDMENTERCHOICE       = PREFIX + "csbn0020";
    
    public static final String SBTARGETMETHODPAGE       = PREFIX + "csbn0021";
    public static final String SBTARGETS       = PREFIX + "csbn0022";
    public static final String SBTARGETMETHOD       = PREFIX + "csbn0023";
    public static final String SBRENAMEPARAM     = PREFIX + "csbn0024";
    public static final String SBSELECTPAGE			= PREFIX + "csbn0025";
    public static final String SBSELECTPARAM			= PREFIX + "csbn0026";
    public static final String SBSELECTPARAMLIST			= PREFIX + "csbn0027";
    public static final String SBSELECTRETURN			= PREFIX + "csbn0028";
    public static final String SBSELECTEXCEPTION			= PREFIX + "csbn0029";
    public static final String SBSELECTEXCEPTIONLIST			= PREFIX + "csbn0030";
    
    /**
     * The crbm family runs from 0000 to 0008, but 0008 is declared third, ahead of 0002.
     */
    public static final String MDBWIZARD     = PREFIX + "crbm0000";
    public static final String MDBREPLYCHOICE     = PREFIX + "crbm0001";
    public static final String MDBRECEIVEREQUESTSREPLIES = PREFIX + "crbm0008";
    public static final String MDBTARGETPAGE     = PREFIX + "crbm0002";
    public static final String MDBTARGETCHOICE     = PREFIX + "crbm0003";
    public static final String MDBTARGETMETHOD     = PREFIX + "crbm0004";
    public static final String MDBTARGETPROJECT     = PREFIX + "crbm0005";
    public static final String MDBTARGETEJB     = PREFIX + "crbm0006";
    public static final String MDBEJBREF     = PREFIX + "crbm0007";
    
    public static final String RBWIZARD     = PREFIX + "crbs0000";
    public static final String RBINPUTPORT = PREFIX + "crbs0001";
    public static final String RBRECEIVEONEMANY = PREFIX + "crbs0002";
    public static final String RBDM = PREFIX + "crbs0003";
	public static final String RBIPSELECTOR = PREFIX + "crbs0004";
    /**
     * This uses a crbm code rather than crbs, so it holds the same string as
     * MDBRECEIVEREQUESTSREPLIES.
     */
    public static final String RBRECEIVEREQUESTSREPLIES = PREFIX + "crbm0008";
    
    public static final String RBMETHODSPAGE     = PREFIX + "crbs0006";
    public static final String RBNOTIMEOUT     = PREFIX + "crbs0007";
    public static final String RBTIMEOUT     = PREFIX + "crbs0008";
    public static final String RBNOWAIT     = PREFIX + "crbs0009";
    public static final String RBSENDREPLY     = PREFIX + "crbs0010";
    /**
     * The LMF IDs continue the crbs numbering, 0011 to 0013, between RBSENDREPLY and RBREPLYPAGE.
     */
    public static final String LMFPAGE     = PREFIX + "crbs0011";
    public static final String LMFFIELD     = PREFIX + "crbs0012";
    public static final String LMFMETHODSLIST     = PREFIX + "crbs0013";
    public static final String RBREPLYPAGE     = PREFIX + "crbs0014";
    
    /**
     * The csrm and csrs families each start their numbering again at 0000.
     */
    public static final String SBMDBSENDPAGE     = PREFIX + "csrm0000";
    public static final String SBMDBRECPAGE     = PREFIX + "csrm0001";
    public static final String SBMDBRENAMEPAGE     = PREFIX + "csrm0002";
    
    public static final String SBRBSENDPAGE     = PREFIX + "csrs0000";
    public static final String SBRBRECPAGE     = PREFIX + "csrs0001";
    
	/**
	 * The comn family starts at 0001 rather than 0000.
	 */
	public static final String EJBPROJECT    = PREFIX + "comn0001";
	public static final String EJB    = PREFIX + "comn0002";
	public static final String METHODNAME    = PREFIX + "comn0003";
	public static final String ADDREMOTE    = PREFIX + "comn0004";
	public static final String ADDLOCAL    = PREFIX + "comn0005";
	public static final String SUMMARYPAGE    = PREFIX + "comn0006";
	public static final String DMPAGE    = PREFIX + "comn0007";
	public static final String CMMDM    = PREFIX + "comn0008";
	public static final String CMMID    = PREFIX + "comn0009";
	public static final String CMMDDEXT    = PREFIX + "comn0010";
	public static final String METHODPOLICY    = PREFIX + "comn0011";
	public static final String BEANSMETHODS    = PREFIX + "comn0012";
	public static final String OPEXTENSIONS    = PREFIX + "comn0013";
	public static final String IPEXTENSIONS    = PREFIX + "comn0014";
	
	/**
	 * These three use the ejbw and ejbr codes, with numbers in steps of a hundred instead of
	 * consecutive ones.
	 */
	public static final String CMMEJBPAGE    = PREFIX + "ejbw0100";
	public static final String CMMSSBPAGE    = PREFIX + "ejbw0200";
	public static final String CMMMDBPAGE    = PREFIX + "ejbr0200";
	
}
