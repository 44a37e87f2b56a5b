/*
 * Holds shared literal settings for building report documents: namespaces, default fonts, sizes,
 * colors, paddings and spacing factors. Each public member is a static final primitive or string
 * set by a constant expression, so the compiler inlines it into callers, and those callers must be
 * recompiled after a value changes.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.common;

public class DocumentConstants {

    static final String COPYRIGHT;
    static {
        COPYRIGHT = "Acme Confidential " + //$NON-NLS-1$
                "\r\n OCO Source Materials " + //$NON-NLS-1$
                "\r\n 5724-I66 " + //$NON-NLS-1$
                "\r\n \u00A9 Copyright Acme Ltd. 2009, 2011."; //$NON-NLS-1$
    }

    /**
     * Constructor not allowed, all properties are static.
     */
    private DocumentConstants() {
        // Constructor not allowed, all properties are static.
    }

    /**
     * Two-letter ISO 639 language code for English.
     */
    public final static String DEFAULT_LANGUAGE = "en"; //$NON-NLS-1$

    public final static String EMPTY_STRING = ""; //$NON-NLS-1$

    /**
     * The namespace of the Reporting tool.
     */
    public final static String NAMESPACE_REPORTING = "http://www.ibm.com/xmlns/prod/websphere/wbi/ReportingInfrastructure/"; //$NON-NLS-1$

    /**
     * The XSL-FO namespace.
     */
    public final static String NAMESPACE_XLS = "http://www.w3.org/1999/XSL/Format"; //$NON-NLS-1$

    public final static String MILLIMETER = "mm"; //$NON-NLS-1$

    /**
     * The name of the plugin-information node.
     */
    public final static String PLUGIN_BODY = "plugin-body"; //$NON-NLS-1$

    /**
     * Colors are three comma-separated components. This one has a space after each comma while the
     * table colors below have none, so the two groups do not share one exact string format.
     */
    public final static String COLOR_BLACK = "0, 0, 0"; //$NON-NLS-1$

    /**
     * Holds a carriage return followed by a line feed, in that order.
     */
    public final static String NEW_LINE_CARRIAGE_RETURN = "\r\n"; //$NON-NLS-1$

    /**
     * Paddings carry their unit inside the string, for example "2pt". Layout tables get zero
     * padding, regular tables two points.
     */
    public final static String DEFAULT_TABLE_CELL_PADDING = "2pt"; //$NON-NLS-1$
    public final static String DEFAULT_LAYOUT_TABLE_CELL_PADDING = "0pt"; //$NON-NLS-1$
    public final static String DEFAULT_TABLE_BORDER_COLOR = "165,165,165"; //$NON-NLS-1$
    public final static String DEFAULT_TABLE_HEADER_BACKGROUND_COLOR = "236,233,216"; //$NON-NLS-1$
    public final static String DEFAULT_TABLE_BODY_BACKGROUND_COLOR = "255,255,255"; //$NON-NLS-1$
    /**
     * Every font family default is Helvetica except source code text, which uses the monospaced
     * Courier.
     */
    public final static String DEFAULT_FONT_FAMILY_PLAIN_TEXT = "Helvetica"; //$NON-NLS-1$
    public final static String DEFAULT_FONT_FAMILY_CHAPTER = "Helvetica"; //$NON-NLS-1$
    public final static String DEFAULT_FONT_FAMILY_SOURCE_CODE_TEXT = "Courier"; //$NON-NLS-1$
    public final static String DEFAULT_FONT_FAMILY_CAPTION_TEXT = "Helvetica"; //$NON-NLS-1$
    public final static String DEFAULT_FONT_FAMILY_DEFINITION_TEXT = "Helvetica"; //$NON-NLS-1$
    public final static String DEFAULT_FONT_FAMILY_HEADER_TEXT = "Helvetica"; //$NON-NLS-1$
    public final static String DEFAULT_FONT_FAMILY_TOC_TEXT = "Helvetica"; //$NON-NLS-1$
    public final static String DEFAULT_FONT_FAMILY_CROSS_REFERENCE_TEXT = "Helvetica"; //$NON-NLS-1$
    public final static String DEFAULT_FONT_FAMILY_INDEX_TEXT = "Helvetica"; //$NON-NLS-1$
    public final static String DEFAULT_FONT_FAMILY_LINK_TEXT = "Helvetica"; //$NON-NLS-1$
    public final static String DEFAULT_FONT_SIZE_PLAIN_TEXT = "12pt"; //$NON-NLS-1$
    /**
     * A literal start tag; as text it matches only a tag written with exactly the ri prefix and no
     * attributes.
     */
    public final static String HEADING_START_ELEMENT = "<ri:heading>"; //$NON-NLS-1$

    /**
     * Unitless factors: the chapter value is the largest, and text, table, image and space all
     * share 0.007.
     */
    public final static float SPACE_BEFORE_FACTOR_CHAPTER = 0.02f;
    public final static float SPACE_BEFORE_FACTOR_SUBHEADER = 0.01f;
    public final static float SPACE_BEFORE_FACTOR_TEXT = 0.007f;
    public final static float SPACE_BEFORE_FACTOR_TABLE = 0.007f;
    public final static float SPACE_BEFORE_FACTOR_IMAGE = 0.007f;
    public final static float SPACE_BEFORE_FACTOR_SPACE = 0.007f;
    public final static float TABLE_TEXT_INDENT = 0.0f;
    /**
     * Tab stops rise in equal steps of 5.0, so TABULATOR_n equals 5 times n; for example,
     * TABULATOR_3 is 15.0 and TABULATOR_10 is 50.0.
     */
    public final static float TABULATOR_0 = 0.0f;
    public final static float TABULATOR_1 = 5.0f;
    public final static float TABULATOR_2 = 10.0f;
    public final static float TABULATOR_3 = 15.0f;
    public final static float TABULATOR_4 = 20.0f;
    public final static float TABULATOR_5 = 25.0f;
    public final static float TABULATOR_6 = 30.0f;
    public final static float TABULATOR_7 = 35.0f;
    public final static float TABULATOR_8 = 40.0f;
    public final static float TABULATOR_9 = 45.0f;
    public final static float TABULATOR_10 = 50.0f;

}
