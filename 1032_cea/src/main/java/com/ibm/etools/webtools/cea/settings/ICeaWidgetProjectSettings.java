package com.ibm.etools.webtools.cea.settings;

/**
 * This is a collection of constants used in the reading and writing of Cea Widget
 * project settings. This not intended to be a public API.
 */
public interface ICeaWidgetProjectSettings {
    /**
     * Must match the id of the installed facet, or every settings read fails as if the facet were
     * absent.
     */
    public static final String CEA_WIDGET_FACET_ID = "rad.cea.widgets";

    /*
     * The root WidgetPath value for each project.
     */
    public static final String CEA_WIDGET_ROOT_KEY = "cea-root";

    /*
     * The body of JavaScript used to load the Cea Widgets.
     */
    public static final String CEA_WIDGET_LOADER_JS_KEY = "cea-bootstrap-js";

    /*
     * The body of CSS used to load the Cea Widgets.
     */
    public static final String CEA_WIDGET_CSS_KEY = "cea-css";

    /*
     * The body of dijit CSS used to load the Cea Widgets.
     */
    public static final String CEA_WIDGET_DIJIT_CSS_KEY = "cea-dijit-css";

    /*
     * The theming CSS used by the project.
     */
    public static final String CEA_WIDGET_THEME_CSS_KEY = "cea-theme-css";

    /*
     * The version of the Cea Widgets used by the project.
     */
    public static final String CEA_WIDGET_VERSION_KEY = "cea-widget-version";
}
