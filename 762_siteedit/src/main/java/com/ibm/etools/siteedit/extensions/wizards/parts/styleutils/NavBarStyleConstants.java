/*
 * Builds a lookup table from navigation-bar class suffixes, such as "_table_row" or "_item_self",
 * to comment text. The text comes from localized message strings and is passed through the
 * inherited commentFormat. The table is filled once in the static initializer and read by the
 * sample-style writer. The writer takes the part of a class name from its first underscore onward
 * and prepends the matching comment to that rule's line.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.styleutils;

import com.ibm.etools.siteedit.internal.builder.navmenuscript.NavTagStyleConstants;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;

import java.util.HashMap;
import java.util.Map;

public class NavBarStyleConstants extends NavTagStyleConstants {
    /**
     * Keys carry a leading underscore because the writer cuts a class name at its first "_", so
     * "Group00_cell_top" is looked up as "_cell_top".
     */
    private static final String TABLE = "_table";   //$NON-NLS-1$
    private static final String TABLE_BODY = "_table_body"; //$NON-NLS-1$
    private static final String TABLE_ROW = "_table_row";   //$NON-NLS-1$
    private static final String CELL_NORMAL = "_cell_normal"; //$NON-NLS-1$
    private static final String CELL_TOP    = "_cell_top"; //$NON-NLS-1$
    private static final String CELL_SELF = "_cell_self";   //$NON-NLS-1$
    private static final String CELL_GROUP = "_cell_group"; //$NON-NLS-1$;
    private static final String CELL_SEP = "_cell_separator";   //$NON-NLS-1$
    private static final String ITEM_NORMAL = "_item_normal";   //$NON-NLS-1$
    private static final String ITEM_TOP    = "_item_top";      //$NON-NLS-1$
    private static final String ITEM_SELF = "_item_self";   //$NON-NLS-1$
    private static final String ITEM_GROUP = "_item_group"; //$NON-NLS-1$;
    /**
     * Message texts for each suffix; the table entry is the only one that draws on two of them.
     */
    private static final String TABLE_COMMENT_1 = ResourceHandler.NavBarStyleConstants_0;
    private static final String TABLE_COMMENT_2 = ResourceHandler.NavBarStyleConstants_1;
    private static final String TABLE_BODY_COMMENT = ResourceHandler.NavBarStyleConstants_2;
    private static final String TABLE_ROW_COMMENT = ResourceHandler.NavBarStyleConstants_3;
    private static final String CELL_NORMAL_COMMENT = ResourceHandler.NavBarStyleConstants_4;
    private static final String CELL_SELF_COMMENT = ResourceHandler.NavBarStyleConstants_5;
    private static final String CELL_GROUP_COMMENT = ResourceHandler.NavBarStyleConstants_6;
    private static final String CELL_SEP_COMMENT = ResourceHandler.NavBarStyleConstants_7;
    private static final String ITEM_NORMAL_COMMENT = ResourceHandler.NavBarStyleConstants_8;
    private static final String ITEM_SELF_COMMENT = ResourceHandler.NavBarStyleConstants_9;
    private static final String ITEM_GROUP_COMMENT = ResourceHandler.NavBarStyleConstants_10;
    private static final String CELL_TOP_COMMENT = ResourceHandler.NavBarStyleConstants_11;
    private static final String ITEM_TOP_COMMENT = ResourceHandler.NavBarStyleConstants_12;
    
    /**
     * Raw map from suffix String to formatted comment String; an absent suffix yields null, which
     * the writer treats as no comment.
     */
    public static final Map COMMENTS = new HashMap();
    static {
        // The two table messages are joined by a newline followed by " * ", so the table entry
        // spans two lines of the generated comment.
        COMMENTS.put(TABLE, commentFormat(TABLE_COMMENT_1+"\n * "+TABLE_COMMENT_2));
        COMMENTS.put(TABLE_BODY, commentFormat(TABLE_BODY_COMMENT));
        COMMENTS.put(TABLE_ROW, commentFormat(TABLE_ROW_COMMENT));
        COMMENTS.put(CELL_NORMAL, commentFormat(CELL_NORMAL_COMMENT));
        COMMENTS.put(CELL_TOP, commentFormat(CELL_TOP_COMMENT));
        COMMENTS.put(CELL_SELF, commentFormat(CELL_SELF_COMMENT));
        COMMENTS.put(CELL_GROUP, commentFormat(CELL_GROUP_COMMENT));
        COMMENTS.put(CELL_SEP, commentFormat(CELL_SEP_COMMENT));
        COMMENTS.put(ITEM_NORMAL, commentFormat(ITEM_NORMAL_COMMENT));
        COMMENTS.put(ITEM_TOP, commentFormat(ITEM_TOP_COMMENT));
        COMMENTS.put(ITEM_SELF, commentFormat(ITEM_SELF_COMMENT));
        COMMENTS.put(ITEM_GROUP, commentFormat(ITEM_GROUP_COMMENT));
    }
}
