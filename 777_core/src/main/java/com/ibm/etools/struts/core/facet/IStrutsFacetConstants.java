package com.ibm.etools.struts.core.facet;

/**
 * Constants for the Struts facet.
 */
public interface IStrutsFacetConstants {

	/**
	 * Struts facet id
	 */
	public static final String STRUTS_FACET_ID = "web.struts"; //$NON-NLS-1$

	/**
	 * Struts Nature id
	 */
	public static final String STRUTS_NATURE_ID = "com.ibm.etools.struts.StrutsNature"; //$NON-NLS-1$

	/**
	 * Struts Builder id
	 */
	public static final String STRUTS_BUILDER_ID = "com.ibm.etools.struts.StrutsBuilder"; //$NON-NLS-1$
	
	/**
	 * Jars a new 1.0.2 project needs. The matching ALL list below repeats these and adds ones that
	 * may be present, so it can also be used to spot Struts jars already in a project.
	 */
	public static final String[] JAR_FILES_1_0_2 = new String[] {
		"commons-beanutils.jar", //$NON-NLS-1$
		"commons-collections.jar",	//$NON-NLS-1$
		"commons-logging.jar",	//$NON-NLS-1$
		"struts.jar" }; //$NON-NLS-1$
	
	/**
	 * Starts with every entry of JAR_FILES_1_0_2, then lists extra jars that may appear.
	 */
	public static final String[] JAR_FILES_ALL_1_0_2 = new String[] {
		"commons-beanutils.jar", //$NON-NLS-1$
		"commons-collections.jar", //$NON-NLS-1$
		"commons-logging.jar",	//$NON-NLS-1$
		"struts.jar",	//$NON-NLS-1$
		
		// set of all potential jar files
		"jdbc2_0-stdext.jar" }; //$NON-NLS-1$
	
	public static final String[] TLD_FILES_1_0_2 = new String[] {
		"struts.tld", "struts-bean.tld",  //$NON-NLS-1$ //$NON-NLS-2$
		"struts-form.tld", "struts-html.tld", "struts-logic.tld", "struts-template.tld" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	};
	
	/**
	 * Same array instance as TLD_FILES_1_0_2, so writing into one element changes both.
	 */
	public static final String[] TLD_FILES_ALL_1_0_2 = TLD_FILES_1_0_2;
	
	public static final String[] JAR_FILES_1_1 = new String[] {
		"commons-beanutils.jar", //$NON-NLS-1$
		"commons-collections.jar", //$NON-NLS-1$
		"commons-digester.jar",	//$NON-NLS-1$
		"commons-fileupload.jar", //$NON-NLS-1$
		"commons-lang.jar",	//$NON-NLS-1$
		"commons-logging.jar", //$NON-NLS-1$
		"commons-validator.jar", //$NON-NLS-1$
		"jakarta-oro.jar",	//$NON-NLS-1$
		"struts.jar" }; //$NON-NLS-1$
	
	/**
	 * The required 1.1 jars plus struts-legacy.jar, which may be present but is not required.
	 */
	public static final String[] JAR_FILES_ALL_1_1 = new String[] {
		"commons-beanutils.jar", //$NON-NLS-1$
		"commons-collections.jar",	//$NON-NLS-1$
		"commons-digester.jar",	//$NON-NLS-1$
		"commons-fileupload.jar", //$NON-NLS-1$
		"commons-lang.jar",	//$NON-NLS-1$
		"commons-logging.jar", //$NON-NLS-1$
		"commons-validator.jar", //$NON-NLS-1$
		"jakarta-oro.jar",	//$NON-NLS-1$
		"struts.jar",	//$NON-NLS-1$
		
		// set of all potential jar files
		"struts-legacy.jar" }; //$NON-NLS-1$
	
	/**
	 * Unlike 1.0.2, the 1.1 tag libraries have no struts.tld or struts-form.tld, and they add
	 * nested and tiles.
	 */
	public static final String[] TLD_FILES_1_1 = new String[] {
		"struts-bean.tld", "struts-html.tld", "struts-logic.tld", "struts-nested.tld", "struts-template.tld", "struts-tiles.tld" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	};
	
	/**
	 * Same array instance as TLD_FILES_1_1; there are no extra 1.1 descriptors to list.
	 */
	public static final String[] TLD_FILES_ALL_1_1 = TLD_FILES_1_1;

	/**
	 * For 1.2, antlr.jar is required and commons-collections.jar is not.
	 */
	public static final String[] JAR_FILES_1_2 = new String[] {
		"antlr.jar",	//$NON-NLS-1$
		"commons-beanutils.jar", //$NON-NLS-1$
		"commons-digester.jar",	//$NON-NLS-1$
		"commons-fileupload.jar", //$NON-NLS-1$
		"commons-logging.jar", //$NON-NLS-1$
		"commons-validator.jar", //$NON-NLS-1$
		"jakarta-oro.jar",	//$NON-NLS-1$
		"struts.jar" }; //$NON-NLS-1$
	
	/**
	 * commons-collections.jar is placed after the required jars because for 1.2 it is only a
	 * possible extra.
	 */
	public static final String[] JAR_FILES_ALL_1_2 = new String[] {
		"antlr.jar",
		"commons-beanutils.jar", //$NON-NLS-1$
		"commons-digester.jar",	//$NON-NLS-1$
		"commons-fileupload.jar", //$NON-NLS-1$
		"commons-logging.jar", //$NON-NLS-1$
		"commons-validator.jar", //$NON-NLS-1$
		"jakarta-oro.jar",	//$NON-NLS-1$
		"struts.jar",
		
		// set of all potential jar files
		"commons-collections.jar"	//$NON-NLS-1$
		};
	
	/**
	 * struts-template.tld is dropped for 1.2.
	 */
	public static final String[] TLD_FILES_1_2 = new String[] {
			"struts-bean.tld", "struts-html.tld", "struts-logic.tld", "struts-nested.tld", "struts-tiles.tld" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	};
	
	/**
	 * Same array instance as TLD_FILES_1_2.
	 */
	public static final String[] TLD_FILES_ALL_1_2 = TLD_FILES_1_2;

	/**
	 * The 1.3 names carry version numbers, so any file name check must match these exact strings.
	 */
	public static final String[] JAR_FILES_1_3 = new String[] {
		"antlr-2.7.2.jar",	//$NON-NLS-1$
		"bsf-2.3.0.jar",  //$NON-NLS-1$
		"commons-beanutils-1.7.0.jar", //$NON-NLS-1$
		"commons-chain-1.1.jar", //$NON-NLS-1$
		"commons-digester-1.8.jar", //$NON-NLS-1$
		"commons-fileupload-1.1.1.jar", //$NON-NLS-1$
		"commons-io-1.1.jar", //$NON-NLS-1$
		"commons-logging-1.0.4.jar", //$NON-NLS-1$
		"commons-validator-1.3.1.jar", //$NON-NLS-1$
		"jstl-1.0.2.jar",  //$NON-NLS-1$
		"oro-2.0.8.jar",  //$NON-NLS-1$
		"standard-1.0.2.jar",  //$NON-NLS-1$
		
		"struts-core-1.3.8.jar", "struts-el-1.3.8.jar", "struts-extras-1.3.8.jar", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"struts-faces-1.3.8.jar", "struts-mailreader-dao-1.3.8.jar", "struts-scripting-1.3.8.jar", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"struts-taglib-1.3.8.jar", "struts-tiles-1.3.8.jar" //$NON-NLS-1$ //$NON-NLS-2$
	};
	
	/**
	 * Also holds commons-digester-1.6, commons-validator-1.3.0 and the 1.3.5 Struts jars, so older
	 * 1.3 layouts are recognized too.
	 */
	public static final String[] JAR_FILES_ALL_1_3 = new String[] {
		"antlr-2.7.2.jar",	//$NON-NLS-1$
		"bsf-2.3.0.jar",  //$NON-NLS-1$
		"commons-beanutils-1.7.0.jar", //$NON-NLS-1$
		"commons-chain-1.1.jar", //$NON-NLS-1$
		"commons-digester-1.8.jar", //$NON-NLS-1$
		"commons-fileupload-1.1.1.jar", //$NON-NLS-1$
		"commons-io-1.1.jar", //$NON-NLS-1$
		"commons-logging-1.0.4.jar", //$NON-NLS-1$
		"commons-validator-1.3.1.jar", //$NON-NLS-1$
		"jstl-1.0.2.jar",  //$NON-NLS-1$
		"oro-2.0.8.jar",  //$NON-NLS-1$
		"standard-1.0.2.jar",  //$NON-NLS-1$ //$NON-NLS-2$
		
		// set of all potential jar files
			"struts-core-1.3.8.jar", "struts-el-1.3.8.jar", "struts-extras-1.3.8.jar", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"struts-faces-1.3.8.jar", "struts-mailreader-dao-1.3.8.jar", "struts-scripting-1.3.8.jar", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"struts-taglib-1.3.8.jar", "struts-tiles-1.3.8.jar", //$NON-NLS-1$ //$NON-NLS-2$
		"commons-digester-1.6.jar", "commons-validator-1.3.0.jar",  //$NON-NLS-1$ //$NON-NLS-2$
		
		"struts-core-1.3.5.jar", "struts-el-1.3.5.jar", "struts-extras-1.3.5.jar", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"struts-faces-1.3.5.jar", "struts-mailreader-dao-1.3.5.jar", "struts-scripting-1.3.5.jar", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"struts-taglib-1.3.5.jar", "struts-tiles-1.3.5.jar" //$NON-NLS-1$ //$NON-NLS-2$
	};
	
	/**
	 * The required 1.3 tag libraries are the same names as for 1.2.
	 */
	public static final String[] TLD_FILES_1_3 = new String[] {
			"struts-bean.tld", "struts-html.tld", "struts-logic.tld", "struts-nested.tld", "struts-tiles.tld" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	};
	
	/**
	 * Adds the EL variants and struts-faces.tld, which may be present but are not required.
	 */
	public static final String[] TLD_FILES_ALL_1_3 = new String[] {
			"struts-bean.tld", "struts-html.tld", "struts-logic.tld", "struts-nested.tld", "struts-tiles.tld", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"struts-bean-el.tld", "struts-html-el.tld", "struts-logic-el.tld", "struts-tiles-el.tld",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"struts-faces.tld" //$NON-NLS-1$
	};
}
