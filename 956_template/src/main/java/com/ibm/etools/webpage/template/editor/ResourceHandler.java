/*
 * Holds the page template editor's texts as public static String fields, filled once when the
 * class is initialized. Callers read a field directly; each field name is the key of its text in
 * the bundle.
 */
package com.ibm.etools.webpage.template.editor;

import org.eclipse.osgi.util.NLS;

/** Texts of the page template editor plug-in: fields NLS fills from messages.properties beside this class. */
@SuppressWarnings("nls")
public final class ResourceHandler extends NLS {
	/**
	 * The bundle's base name has no extension. NLS resolves it to messages.properties, and to
	 * locale variants such as messages_de.properties, through this class's class loader.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.webpage.template.editor.messages";

	/**
	 * Each field must stay public, static and non-final so NLS can assign it. Its name must equal
	 * its property key exactly, including case and underscores. A field whose key is missing gets
	 * NLS's missing-message text instead of a real text.
	 */
	public static String TemplateWelcomeDialogAdapter_0;
	public static String _UI_A_page_template_must_contain_at_least_one_Content_Area_2;
	public static String _UI_Apply_or_replace_template_2;
	public static String _UI_Apply_template_2;
	public static String _UI_Create_Page_Template_1;
	/**
	 * Numbering gaps such as the absent _UI_DA_1 do no harm, because NLS matches each field to its
	 * key on its own.
	 */
	public static String _UI_DA_0;
	public static String _UI_DA_2;
	public static String _UI_DA_3;
	public static String _UI_DA_4;
	public static String _UI_Detach_template_2;
	public static String _UI_File_Selection_1;
	public static String _UI_Fix_Unmatched_Content_Area_2;
	public static String _UI_Fix__Unmatched_Content_Area____1;
	public static String _UI_Fix_unmatched_content_area_of_page_template____1;
	public static String _UI_ICAA_0;
	public static String _UI_ICAA_1;
	public static String _UI_ICAA_2;
	public static String _UI_ICAA_3;
	public static String _UI_ICAA_4;
	public static String _UI_ICAA_5;
	public static String _UI_ICAA_6;
	public static String _UI_ICAA_7;
	public static String _UI_ICAA_8;
	public static String _UI_Insert_Content_Area_of_Page_Template_2;
	public static String _UI_Insert_Page_Fragment_4;
	public static String _UI_Link_in_page_fragment_vaildation_3;
	public static String _UI_Merge_Template_Into_Page_1;
	public static String _UI_PTCAVSP_0;
	public static String _UI_PTCAVSP_1;
	public static String _UI_PTCAVSP_2;
	public static String _UI_PTCAVSP_3;
	public static String _UI_RDTS_0;
	/**
	 * These two fields differ only in their final digit, so they are separate keys with separate
	 * texts.
	 */
	public static String _UI_Replace_Template____1;
	public static String _UI_Replace_Template____2;
	public static String _UI_Save_As_Page_Template_1;
	public static String _UI_Save_As__Page_Template____4;
	public static String _UI_Save_Page_Template_1;
	public static String _UI_Select_a_file_which_will_be_inserted_as_page_fragment__2;
	public static String _UI_TCCAA_1;
	public static String _UI_TCCAD_0;
	public static String _UI_TCCAD_1;
	public static String _UI_TFIA_0;
	public static String _UI_TFIA_1;
	public static String _UI_TFIA_2;
	public static String _UI_TGP_0;
	public static String _UI_TGP_1;
	public static String _UI_TIP_0;
	public static String _UI_TIP_1;
	public static String _UI_TIP_2;
	public static String _UI_TPFP_0;
	public static String _UI_TPFP_1;
	public static String _UI_TPP_1;
	public static String _UI_TRATA_0;
	public static String _UI_TRATA_1;
	public static String _UI_TRATA_2;
	public static String _UI_TRATA_3;
	public static String _UI_TRDD_0;
	public static String _UI_TRDD_1;
	public static String _UI_TRDD_2;
	public static String _UI_TRDD_3;
	public static String _UI_TRDD_4;
	public static String _UI_TRDD_5;
	public static String _UI_TRDD_6;
	public static String _UI_TTP_0;
	public static String _UI_TTRP_0;
	public static String _UI_TWVP_0;
	public static String _UI_TWVP_1;
	public static String _UI_Template_Command_Extension_Provider_0;
	public static String _UI_Template_Command_Extension_Provider_1;
	public static String _UI_Template_Command_Extension_Provider_2;
	public static String _UI_The_contents_of_the_page_template_will_be_merged_into_this_page_2;
	public static String _UI_TilesContentAreaTablePair_0;
	public static String _UI_TilesContentAreaTablePart_0;
	public static String _UI_TilesContentAreaTablePart_1;
	public static String _UI_TilesContentAreaTablePart_2;
	public static String _UI_TilesContentAreaTablePart_3;
	public static String _UI_TilesContentAreaTablePart_4;
	public static String _UI_TilesContentAreaTablePart_5;
	public static String _UI_TilesContentAreaTablePart_6;
	public static String _UI_TilesPageTemplatePage_0;
	public static String _UI_TilesPageTemplatePage_1;
	public static String _UI_TilesPageTemplatePage_2;
	public static String _UI_TilesPageTemplatePage_3;
	public static String _UI_TilesTemplateFilePart_0;
	public static String _UI_Tiles_Focus_Initialize_Adapter_0;
	public static String _UI_Tiles_Open_Template_Dialog_0;
	public static String _UI_Tiles_Open_Template_Dialog_1;
	public static String _UI__Apply_replace_template_1;
	public static String _UI__Apply_template_1;
	public static String _UI__Content_Area____1;
	public static String _UI__Detach_template_1;
	public static String _UI__Page_Fragment____3;
	/**
	 * However long a field name is, it is still a key, so changing one character means changing
	 * the key in messages.properties too.
	 */
	public static String _UI___0____has_document_relative_links_and_it_may_cause_broken_link_in_this_document__Before_inserting_this_page_frgament__convert_links_relative_to_document_root__1;
	public static String _UI___0____has_no_content_areas__This_page_template_will_have_no_editable_areas__nOk_to_save_as_page_template__1;
	public static String _UI___0____is_not_a_fragment_page_but_is_an_entire_page__OK_to_insert_it__2;
	public static String _UI_has_no_Content_Areas_which_is_later_filled_in_by_2;

	static {
		// Runs when the class is first used. All fields are therefore filled before any caller can
		// read one.
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}

	/**
	 * The class only carries static texts, so it is never instantiated.
	 */
	private ResourceHandler() {
	}
}
