package com.ibm.etools.iseries.webtools.WebInt;

public class WebIntWizardHelpIDs {
	public final static String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved.";
	/**
	 * Each help id belongs to a wizard page or dialog, and the ids must match the context ids the
	 * help system registers, since renaming one breaks the lookup for that page's context help.
	 */
	public static String OVERVIEW_ID = "com.ibm.etools.iseries.webtools.wint0000";
	public static String REGION_PAGE_ID = "com.ibm.etools.iseries.webtools.wint1000"; //select Web Project and Filename
	public static String IOPAGE_PAGE_ID = "com.ibm.etools.iseries.webtools.wint2000"; //specify Input and Output page names
	public static String BEAN_INTROSPECTION_PAGE_ID = "com.ibm.etools.iseries.webtools.wint3000"; // visual bean feedback
	public static String INPUT_FORM_PAGE_ID = "com.ibm.etools.iseries.webtools.wint4000"; // input page visual- design input fields and VCTs
	public static String RESULT_FORM_PAGE_ID = "com.ibm.etools.iseries.webtools.wint5000"; // output page design
	public static String PCML_PAGE_ID = "com.ibm.etools.iseries.webtools.wint6000"; // PCML select page
	public static String INPUT_MAPPER_PAGE_ID = "com.ibm.etools.iseries.webtools.wint7000"; // map visual fields to bean properties or PCML fields
	public static String OUTPUT_MAPPER_PAGE_ID = "com.ibm.etools.iseries.webtools.wint8000"; //map visual fields to bean properties or PCML fields
	public static String NO_PGM_CALL_PAGE_ID = "com.ibm.etools.iseries.webtools.wint9000"; //page converted to a web form that will not call an iSeries program
	public static String ERROR_HANDLING_SPEC_PAGE_ID = "com.ibm.etools.iseries.webtools.errh1000"; //page to specify what type of error handling is used on generated page
	public static String CONFIRM_MIGRATION_MAIN_MENU_ID = "com.ibm.etools.iseries.webtools.migr1001"; //main menu page
	public static String CONFIRM_MIGRATION_ID = "com.ibm.etools.iseries.webtools.migr1002"; //confirmation page
	public static String INPUT_CHOICES_PAGE_ID = "com.ibm.etools.iseries.webtools.icho1000"; //Xml, Enterprise Java bean, Web Service input choices
	public static String FLOW_CONTROL_PAGE_ID = "com.ibm.etools.iseries.webtools.flwc1000"; // flow control page

	public static String SPECIFY_PAGE_TEMPLATE_ID = "com.ibm.etools.iseries.webtools.pgtpl0010"; //Specify page template id
	public static String MAP_CONTENT_ID = "com.ibm.etools.iseries.webtools.pgtpl0030"; //Map content id
	public static String SELECT_PAGES_FOR_TEMPLATE_ID	= "com.ibm.etools.iseries.webtools.pgtpl0040"; //Select pages for template id
	/**
	 * Shares the flwc prefix with FLOW_CONTROL_PAGE_ID, but it is a distinct id for the form page.
	 */
	public static String FLOW_CONTROL_FORM_ID = "com.ibm.etools.iseries.webtools.flwc2000"; // flow control page

	public static String CHOOSE_INPUT_JSP_ID = "com.ibm.etools.iseries.webtools.chinput1000";  // choose an input jsp file
	public static String CHOOSE_OUTPUT_JSP_ID = "com.ibm.etools.iseries.webtools.choutput1000"; // choose an output jsp file
	public static String NEW_INPUT_JSP_ID = "com.ibm.etools.iseries.webtools.newinputjsp1000"; // create a new input file
	public static String NEW_OUTPUT_JSP_ID = "com.ibm.etools.iseries.webtools.newoutputjsp1000"; // create a new output file
	public static String RENAME_INPUT_JSP_ID = "com.ibm.etools.iseries.webtools.reinputjsp2000"; // rename input file
	public static String RENAME_OUTPUT_JSP_ID = "com.ibm.etools.iseries.webtools.reoutputjsp2000"; // rename output file
	
	/**
	 * A help document path, not a context id; it starts with the plug-in id rather than a
	 * package-style id.
	 */
	public static String MIGRATION_GUIDE_HREF = "/com.ibm.etools.iseries.migration.doc/topics/migrationguide.html";

}
