/*
 * Supplies user-interface strings, grouped by field prefixes such as wstreeitem_, tab_, group_,
 * label_, checkbox_, radio_, button_, column_ and static_, as public static Strings that Eclipse
 * NLS loads from the bundle named by BUNDLE_NAME. The static block runs once, at class
 * initialization, and NLS.initializeMessages gives every public static non-final field the value
 * of the key spelled exactly like it. Callers read the fields directly; the class has no instances
 * and no methods of its own.
 */
package com.ibm.etools.webfacing.messages;

import org.eclipse.osgi.util.NLS;

public final class Wsview
	extends NLS
{
	/**
	 * The lower-case name has no package path, so NLS looks for wsview.properties and locale
	 * variants such as wsview_fr.properties at the root of this class's class loader. Inside jar
	 * files the case of the name must match exactly.
	 */
	private static final String BUNDLE_NAME = "wsview"; //$NON-NLS-1$
	
	public static String view_title;
	
	/**
	 * Thirteen wstreeitem_ keys; each is looked up on its own, so one missing entry affects only
	 * that field.
	 */
	public static String wstreeitem_appearance;
	public static String wstreeitem_dynakey;
	public static String wstreeitem_displaysize;
	public static String wstreeitem_outputoverrides;
	public static String wstreeitem_hyperlink;
	public static String wstreeitem_keylabels;
	public static String wstreeitem_keyorder;
	public static String wstreeitem_image;
	public static String wstreeitem_insertscript;
	public static String wstreeitem_location;
	public static String wstreeitem_values;
	public static String wstreeitem_send;
	public static String wstreeitem_bridge;
	
	public static String tab_design;
	public static String tab_source;
	public static String tab_preview;
	public static String tab_before;
	public static String tab_inside;
	public static String tab_after;
	public static String group_visibility;
	public static String group_ovrtype;
	public static String group_usrdefined;
	public static String group_insert;
	public static String group_appearance;
	public static String group_style;
	public static String group_value;
	public static String group_onclick;
	public static String group_url;
	public static String group_actions;
	public static String group_file;
	public static String group_size;
	public static String group_position;
	public static String group_span;
	public static String group_alternative;
	public static String group_datepicker;
	public static String label_from;
	public static String label_to;
	public static String label_url;
	public static String label_target;
	public static String label_filename;
	public static String label_width;
	public static String label_height;
	public static String label_tablep;
	public static String label_cssp;
	public static String label_offset;
	public static String label_disabletabbing;
	/**
	 * label_row and label_rows, like label_column and label_columns, are separate keys. NLS never
	 * picks a plural form, so each form needs its own entry in every locale file.
	 */
	public static String label_row;
	public static String label_rows;
	public static String label_column;
	public static String label_columns;
	public static String label_pixels;
	public static String label_filedialog;
	public static String label_insertfieldattr;
	public static String label_settofieldattr;
	public static String label_record;
	public static String label_field;
	public static String label_attribute;
	public static String label_setvalue;
	public static String label_tabindex;
	public static String label_rtltabindex;
	public static String label_targeturl;
	public static String label_alternativeText;
	public static String label_format;
	public static String label_characters;

	/**
	 * Fields are matched by name, not by position, so the checkbox_ group can be reordered or
	 * extended freely as long as each new field has a matching key.
	 */
	public static String checkbox_ovrstyle;
	public static String checkbox_ovrvalue;
	public static String checkbox_ovrtext;
	public static String checkbox_ovroutput;
	public static String checkbox_dynakey;
	public static String checkbox_enablehyperlink;
	public static String checkbox_positioncursor;
	public static String checkbox_setvalue;
	public static String checkbox_moreactions;
	public static String checkbox_insertimage;
	public static String checkbox_changeposition;
	public static String checkbox_changespan;
	public static String checkbox_send;
	public static String checkbox_applicationbridge;
	public static String checkbox_datepicker;
	public static String checkbox_timeonly;
	
	public static String radio_visible;
	public static String radio_hidden;
	public static String radio_hidechars;
	public static String radio_pgmdefined;
	public static String radio_usrdefined;
	public static String radio_insert;
	public static String radio_browser;
	public static String radio_dds;
	public static String radio_url;
	public static String radio_javascript;
	public static String radio_action;
	public static String radio_submitkey;
	public static String radio_submitjscall;
	public static String radio_static;
	public static String radio_dynamic;
	public static String radio_primary;
	public static String radio_secondary;
	
	/**
	 * The button_ keys come in contrasting pairs such as hide and show, or enable and disable, but
	 * NLS treats every one as unrelated; a locale file missing one half of a pair leaves only that
	 * field with placeholder text.
	 */
	public static String button_dotdotdot;
	public static String button_insertfieldattr;
	public static String button_settofieldattr;
	public static String button_insertsubmit;
	public static String button_insert;
	public static String button_browse;
	public static String button_up;
	public static String button_down;
	public static String button_hide;
	public static String button_show;
	public static String button_disable;
	public static String button_enable;
	public static String button_visible;
	public static String button_hidden;
	public static String button_disabled;
	public static String button_active;
	public static String button_defaultorder;
	public static String button_defaultlabels;
	public static String button_default;
	public static String button_clear;
	public static String button_clearlabels;
	public static String button_set;
	public static String button_editlabel;
	public static String button_editState;
	public static String button_insertFormatChar;

	public static String column_key;
	public static String column_ddslabel;
	public static String column_filelabel;
	public static String column_newlabel;
	public static String column_optionvalue;
	public static String column_optionlabel;
	public static String column_optionprev;
	public static String column_state;

	public static String static_currentrecord;
	public static String static_currentvalue;
	public static String static_initialvalue;
	public static String static_reference;
	public static String static_id;
	public static String static_formid;
	public static String static_tabindex;
	public static String static_rtltabindex;
	
	public static String info_prereq;
	public static String info_nowebsettings;
	
	/**
	 * If this key is absent, NLS gives the field its generated missing-message text instead of
	 * null, so reading it never yields null even when the bundle is missing.
	 */
	public static String error_CouldNotLoadResources;

	// do not instantiate
	private Wsview()
	{
	}

	/**
	 * Every field here is non-final and not a compile-time constant, so the first read of any of
	 * them triggers class initialization and this load; other threads block until it completes.
	 */
	static
	{
		// load message values from bundle file
		NLS.initializeMessages(BUNDLE_NAME, Wsview.class);
	}
}
