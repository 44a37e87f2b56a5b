package com.ibm.etools.struts.facet;

public interface IStrutsFacetConstants {

	/**
	 * Identifiers for the Struts facet, feature, nature and builder; they must match the ids
	 * declared elsewhere in the plug-in.
	 */
	public static final String STRUTS_FACET_ID				= "web.struts"; //$NON-NLS-1$
	public static final String STRUTS_FEATURE_ID			= "com.ibm.etools.struts.wizards.project.feature"; //$NON-NLS-1$	
	public static final String STRUTS_NATURE_ID				= "com.ibm.etools.struts.StrutsNature"; //$NON-NLS-1$
	public static final String STRUTS_BUILDER_ID			= "com.ibm.etools.struts.StrutsBuilder"; //$NON-NLS-1$	
	
	/**
	 * Each version has a base list and an ALL list; the ALL list is the base plus extra files that
	 * may also belong to that version.
	 */
	public static final String[] JAR_FILES_1_0_2 = new String[] { 
			"commons-beanutils.jar", //$NON-NLS-1$
			"commons-collections.jar", //$NON-NLS-1$
			"commons-logging.jar", //$NON-NLS-1$
			"struts.jar" //$NON-NLS-1$
			};
	
	public static final String[] JAR_FILES_ALL_1_0_2 = new String[] { 
			"commons-beanutils.jar", //$NON-NLS-1$
			"commons-collections.jar", //$NON-NLS-1$
			"commons-logging.jar", //$NON-NLS-1$
			"struts.jar", //$NON-NLS-1$
			"jdbc2_0-stdext.jar" //$NON-NLS-1$
			};

	public static final String[] TLD_FILES_1_0_2 = new String[] { 
			"struts.tld",  //$NON-NLS-1$
			"struts-bean.tld", //$NON-NLS-1$
			"struts-form.tld", //$NON-NLS-1$
			"struts-html.tld", //$NON-NLS-1$
			"struts-logic.tld", //$NON-NLS-1$
			"struts-template.tld" //$NON-NLS-1$
			};
	/**
	 * Same array instance as TLD_FILES_1_0_2, so changing an element of one changes the other.
	 */
	public static final String[] TLD_FILES_ALL_1_0_2 = TLD_FILES_1_0_2;

	public static final String[] JAR_FILES_1_1 = new String[] { 
			"commons-beanutils.jar", //$NON-NLS-1$
			"commons-collections.jar", //$NON-NLS-1$
			"commons-digester.jar", //$NON-NLS-1$
			"commons-fileupload.jar", //$NON-NLS-1$
			"commons-lang.jar", //$NON-NLS-1$
			"commons-logging.jar", //$NON-NLS-1$
			"commons-validator.jar", //$NON-NLS-1$
			"jakarta-oro.jar", //$NON-NLS-1$
			"struts.jar" //$NON-NLS-1$
	};
	
	public static final String[] JAR_FILES_ALL_1_1 = new String[] { 
			"commons-beanutils.jar", //$NON-NLS-1$
			"commons-collections.jar", //$NON-NLS-1$
			"commons-digester.jar", //$NON-NLS-1$
			"commons-fileupload.jar", //$NON-NLS-1$
			"commons-lang.jar", //$NON-NLS-1$
			"commons-logging.jar", //$NON-NLS-1$
			"commons-validator.jar", //$NON-NLS-1$
			"jakarta-oro.jar", //$NON-NLS-1$
			"struts.jar", //$NON-NLS-1$
			"struts-legacy.jar"}; //$NON-NLS-1$

	public static final String[] TLD_FILES_1_1 = new String[]{ 
			"struts-bean.tld", //$NON-NLS-1$
			"struts-html.tld", //$NON-NLS-1$
			"struts-logic.tld", //$NON-NLS-1$
			"struts-nested.tld", //$NON-NLS-1$
			"struts-template.tld", //$NON-NLS-1$
			"struts-tiles.tld" //$NON-NLS-1$
			};
	/**
	 * Shares the array with TLD_FILES_1_1.
	 */
	public static final String[] TLD_FILES_ALL_1_1 = TLD_FILES_1_1;


	public static final String[] JAR_FILES_1_2 = new String[] { 
			"antlr.jar", //$NON-NLS-1$
			"commons-beanutils.jar", //$NON-NLS-1$
			"commons-digester.jar", //$NON-NLS-1$
			"commons-fileupload.jar", //$NON-NLS-1$
			"commons-logging.jar", //$NON-NLS-1$
			"commons-validator.jar", //$NON-NLS-1$
			"jakarta-oro.jar", //$NON-NLS-1$
			"struts.jar" //$NON-NLS-1$
	};
	
	/**
	 * Same entries as JAR_FILES_1_2 with commons-collections.jar appended last.
	 */
	public static final String[] JAR_FILES_ALL_1_2 = new String[] { 
			"antlr.jar", //$NON-NLS-1$
			"commons-beanutils.jar", //$NON-NLS-1$
			"commons-digester.jar", //$NON-NLS-1$
			"commons-fileupload.jar", //$NON-NLS-1$
			"commons-logging.jar", //$NON-NLS-1$
			"commons-validator.jar", //$NON-NLS-1$
			"jakarta-oro.jar", //$NON-NLS-1$
			"struts.jar", //$NON-NLS-1$
			"commons-collections.jar"}; //$NON-NLS-1$

	public static final String[] TLD_FILES_1_2 = new String[]{ 
			"struts-bean.tld", //$NON-NLS-1$
			"struts-html.tld", //$NON-NLS-1$
			"struts-logic.tld", //$NON-NLS-1$
			"struts-nested.tld", //$NON-NLS-1$
			"struts-tiles.tld" //$NON-NLS-1$
			};
	/**
	 * Shares the array with TLD_FILES_1_2.
	 */
	public static final String[] TLD_FILES_ALL_1_2 = TLD_FILES_1_2;
	
	
	/**
	 * Unlike earlier versions, these 1.3 jar names carry version numbers, so each name must match
	 * the file exactly.
	 */
	public static final String[] JAR_FILES_1_3 = new String[] { 
			"antlr-2.7.2.jar", //$NON-NLS-1$
			"bsf-2.3.0.jar", //$NON-NLS-1$
			"commons-beanutils-1.7.0.jar", //$NON-NLS-1$
			"commons-chain-1.1.jar", //$NON-NLS-1$
			"commons-digester-1.8.jar", //$NON-NLS-1$
			"commons-fileupload-1.1.1.jar", //$NON-NLS-1$
			"commons-io-1.1.jar", //$NON-NLS-1$
			"commons-logging-1.0.4.jar", //$NON-NLS-1$
			"commons-validator-1.3.1.jar", //$NON-NLS-1$
			"jstl-1.0.2.jar", //$NON-NLS-1$
			"oro-2.0.8.jar", //$NON-NLS-1$
			"standard-1.0.2.jar", //$NON-NLS-1$
			"struts-core-1.3.8.jar", //$NON-NLS-1$
			"struts-el-1.3.8.jar", //$NON-NLS-1$
			"struts-extras-1.3.8.jar", //$NON-NLS-1$
			"struts-faces-1.3.8.jar", //$NON-NLS-1$
			"struts-mailreader-dao-1.3.8.jar", //$NON-NLS-1$
			"struts-scripting-1.3.8.jar", //$NON-NLS-1$
			"struts-taglib-1.3.8.jar", //$NON-NLS-1$
			"struts-tiles-1.3.8.jar" //$NON-NLS-1$
			};
	
	/**
	 * The 1.3.8 list followed by the 1.3.5 variants of the versioned jars.
	 */
	public static final String[] JAR_FILES_ALL_1_3 = new String[] { 
		"antlr-2.7.2.jar", //$NON-NLS-1$
		"bsf-2.3.0.jar", //$NON-NLS-1$
		"commons-beanutils-1.7.0.jar", //$NON-NLS-1$
		"commons-chain-1.1.jar", //$NON-NLS-1$
		"commons-digester-1.8.jar", //$NON-NLS-1$
		"commons-fileupload-1.1.1.jar", //$NON-NLS-1$
		"commons-io-1.1.jar", //$NON-NLS-1$
		"commons-logging-1.0.4.jar", //$NON-NLS-1$
		"commons-validator-1.3.1.jar", //$NON-NLS-1$
		"jstl-1.0.2.jar", //$NON-NLS-1$
		"oro-2.0.8.jar", //$NON-NLS-1$
		"standard-1.0.2.jar", //$NON-NLS-1$
		"struts-core-1.3.8.jar", //$NON-NLS-1$
		"struts-el-1.3.8.jar", //$NON-NLS-1$
		"struts-extras-1.3.8.jar", //$NON-NLS-1$
		"struts-faces-1.3.8.jar", //$NON-NLS-1$
		"struts-mailreader-dao-1.3.8.jar", //$NON-NLS-1$
		"struts-scripting-1.3.8.jar", //$NON-NLS-1$
		"struts-taglib-1.3.8.jar", //$NON-NLS-1$
		"struts-tiles-1.3.8.jar" //$NON-NLS-1$
		,
		"commons-digester-1.6.jar", //$NON-NLS-1$
		"commons-validator-1.3.0.jar", //$NON-NLS-1$
		"struts-core-1.3.5.jar", //$NON-NLS-1$
		"struts-el-1.3.5.jar", //$NON-NLS-1$
		"struts-extras-1.3.5.jar", //$NON-NLS-1$
		"struts-faces-1.3.5.jar", //$NON-NLS-1$
		"struts-mailreader-dao-1.3.5.jar", //$NON-NLS-1$
		"struts-scripting-1.3.5.jar", //$NON-NLS-1$
		"struts-taglib-1.3.5.jar", //$NON-NLS-1$
		"struts-tiles-1.3.5.jar"
	};	
		
		
	public static final String[] TLD_FILES_1_3 = new String[]{ 
				"struts-bean.tld", //$NON-NLS-1$
				"struts-html.tld", //$NON-NLS-1$
				"struts-logic.tld", //$NON-NLS-1$
				"struts-nested.tld", //$NON-NLS-1$
				"struts-tiles.tld" //$NON-NLS-1$
				};
	
	/**
	 * The 1.3 tag libraries plus the EL variants and struts-faces.tld.
	 */
	public static final String[] TLD_FILES_ALL_1_3 = new String[]{ 
				"struts-bean.tld", //$NON-NLS-1$
				"struts-html.tld", //$NON-NLS-1$
				"struts-logic.tld", //$NON-NLS-1$
				"struts-nested.tld", //$NON-NLS-1$
				"struts-tiles.tld", //$NON-NLS-1$
				"struts-bean-el.tld", //$NON-NLS-1$
				"struts-html-el.tld", //$NON-NLS-1$
				"struts-logic-el.tld", //$NON-NLS-1$
				"struts-tiles-el.tld", //$NON-NLS-1$
				"struts-faces.tld", //$NON-NLS-1$
				};

	
}
