/*
 * Holds the image locations used by the template wizard UI as URL strings under one
 * plugin-relative base. Most items come as a pair: a plain icon, and a COMPLETED_ variant that
 * points to the same image name with a "_check" suffix. Each string is a plain constant, so a
 * caller still has to turn it into an image, for example through WidgetTool.getImageFromURLString,
 * which falls back to a placeholder image when the string is not a valid URL.
 */
package com.ibm.etools.rad.templates.wizard.ui.util;

public class IconsConstants
{
    /**
     * Base for every other constant. It uses the platform:/plugin scheme, so it resolves against
     * the installed plugin and not the working directory, and it ends with "/" so the relative
     * paths can simply be appended.
     */
    public static final String ICONS_FOLDER = "platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/";
    /**
     * The only image taken from the full/wizban folder, the folder for wizard banner images; every
     * other constant uses full/obj16.
     */
    public static final String WIZARD_ICON = ICONS_FOLDER + "full/wizban/templateapp_wiz.gif";
    public static final String PROGRESS_ICON = ICONS_FOLDER + "full/obj16/progress.gif";

    /**
     * This resolves to the same image file as DATASOURCE_CONTAINER_ICON, so changing one path does
     * not change the other.
     */
    public static final String DS_FOLDER_ICON = ICONS_FOLDER + "full/obj16/data_container.gif";
    /**
     * Same image file as COMPLETED_DATASOURCE_CONTAINER_ICON.
     */
    public static final String COMPLETED_DS_FOLDER_ICON = ICONS_FOLDER + "full/obj16/data_container_check.gif";

    public static final String FOLDER_ICON = ICONS_FOLDER + "full/obj16/folder.gif";

    public static final String APPLICATION_PROPERTIES_ICON = ICONS_FOLDER + "full/obj16/app_props.gif";
    public static final String COMPLETED_APPLICATION_PROPERTIES_ICON = ICONS_FOLDER + "full/obj16/app_props_check.gif";

    public static final String GENERATION_ICON = ICONS_FOLDER + "full/obj16/generation.gif";
    public static final String COMPLETED_GENERATION_ICON = ICONS_FOLDER + "full/obj16/generation_check.gif";

    public static final String OPTIONS_ICON = ICONS_FOLDER + "full/obj16/options.gif";
    public static final String COMPLETED_OPTIONS_ICON = ICONS_FOLDER + "full/obj16/options_check.gif";

    public static final String CONNECTION_ICON = ICONS_FOLDER + "full/obj16/data_connect.gif";
    public static final String COMPLETED_CONNECTION_ICON = ICONS_FOLDER + "full/obj16/data_connect_check.gif";

    public static final String DATASOURCE_CONTAINER_ICON = ICONS_FOLDER + "full/obj16/data_container.gif";
    public static final String COMPLETED_DATASOURCE_CONTAINER_ICON = ICONS_FOLDER + "full/obj16/data_container_check.gif";

    public static final String DATASOURCE_ICON = ICONS_FOLDER + "full/obj16/data_table.gif";
    public static final String COMPLETED_DATASOURCE_ICON = ICONS_FOLDER + "full/obj16/data_table_check.gif";

    public static final String CAPTIONS_ICON = ICONS_FOLDER + "full/obj16/captions.gif";
    public static final String COMPLETED_CAPTIONS_ICON = ICONS_FOLDER + "full/obj16/captions_check.gif";

    public static final String TITLES_ICON = ICONS_FOLDER + "full/obj16/titles.gif";
    public static final String COMPLETED_TITLES_ICON = ICONS_FOLDER + "full/obj16/titles_check.gif";

    public static final String PAGE_CONTAINER_ICON = ICONS_FOLDER + "full/obj16/htmlfile_container.gif";
    public static final String COMPLETED_PAGE_CONTAINER_ICON = ICONS_FOLDER + "full/obj16/htmlfile_container_check.gif";

    public static final String PAGE_ICON = ICONS_FOLDER + "full/obj16/htmlfile_obj.gif";
    /**
     * The completed page image is htmlfile_check.gif, not htmlfile_obj_check.gif, so this pair
     * does not follow the plain-name-plus-"_check" pattern.
     */
    public static final String COMPLETED_PAGE_ICON = ICONS_FOLDER + "full/obj16/htmlfile_check.gif";

    public static final String VIEW_ICON = ICONS_FOLDER + "full/obj16/webpage_view.gif";
    public static final String COMPLETED_VIEW_ICON = ICONS_FOLDER + "full/obj16/webpage_view_check.gif";

    /**
     * The two connection images and the wait image have no COMPLETED_ variant.
     */
    public static final String CONNECTION_OK_ICON = ICONS_FOLDER + "full/obj16/connection_ok.gif";
    public static final String CONNECTION_FAILED_ICON = ICONS_FOLDER + "full/obj16/connection_failed.gif";
    public static final String WAIT_ICON = ICONS_FOLDER + "full/obj16/wait.gif";
	/**
	 * Warning image, again without a completed variant.
	 */
	public static final String WARNING_ICON = ICONS_FOLDER + "full/obj16/warning_obj.gif";
}
