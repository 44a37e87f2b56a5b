/*
 * Defines the class name suffixes for navigation menu styles and builds COMMENTS, a map from a
 * class key to a comment block that describes the class. The static initializer takes message text
 * from ResourceHandler, joins each class's lines with AST, and wraps them with commentFormat from
 * NavTagStyleConstants. Keys for div, table and separator carry a level prefix (_1 to _3). The
 * general description uses the empty key, and the other classes use the bare suffix.
 */
package com.ibm.etools.siteedit.internal.builder.navmenuscript;

import com.ibm.etools.siteedit.core.ResourceHandler;
import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class NavMenuStyleConstants
	extends NavTagStyleConstants
	{
	//-- class name suffix
	public static final String DIV 				= "_div";
	public static final String TABLE 			= "_table";
	public static final String ARROW_NORMAL 	= "_arrow_normal";
	public static final String ARROW_SELECTED 	= "_arrow_selected";
	public static final String ARROW_MOUSED 	= "_arrow_moused";
	public static final String CELL_NORMAL 		= "_cell_normal";
	public static final String CELL_MOUSED 		= "_cell_moused";
	public static final String CELL_SELECTED 	= "_cell_selected";
	public static final String ITEM_NORMAL 		= "_item_normal";
	public static final String ITEM_MOUSED 		= "_item_moused";
	public static final String ITEM_SELECTED 	= "_item_selected";
	public static final String SEPARATOR		= "_separator";
	public static final String SEPARATOR_FIRST 	= "_separator_first";
	public static final String SEPARATOR_LAST 	= "_separator_last";
		
	/**
	 * Holds all fourteen suffixes above, each once: div, table, three cells, three arrows, three
	 * items and three separators.
	 */
	public static final String[] CLASS_SUFFIX = {
		DIV, 
		TABLE, 
		CELL_NORMAL, 
		CELL_MOUSED, 
		CELL_SELECTED, 
		ARROW_MOUSED, 
		ARROW_NORMAL, 
		ARROW_SELECTED, 
		ITEM_NORMAL, 
		ITEM_SELECTED, 
		ITEM_MOUSED, 
		SEPARATOR,
		SEPARATOR_FIRST,
		SEPARATOR_LAST
	};

	public static final String MOUSED = "moused";
	public static final String NORMAL = "normal";

	private static final String LEVEL_COMMENT 					= ResourceHandler.NavStyleClassConstants_0;
	
	// form classname suffix comment
	private static final String BEGIN_COMMENT_1 				= ResourceHandler.NavStyleClassConstants_1;
	private static final String BEGIN_COMMENT_2 				= ResourceHandler.NavStyleClassConstants_2;
	private static final String BEGIN_COMMENT_3 				= ResourceHandler.NavStyleClassConstants_3;
	private static final String BEGIN_COMMENT_4 				= ResourceHandler.NavStyleClassConstants_4;
	private static final String DIV_COMMENT_1 					= ResourceHandler.NavStyleClassConstants_5;
	private static final String DIV_COMMENT_2 					= ResourceHandler.NavStyleClassConstants_6;
	private static final String TABLE_COMMENT_1 				= ResourceHandler.NavStyleClassConstants_7;
	private static final String TABLE_COMMENT_2 				= ResourceHandler.NavStyleClassConstants_8;
	private static final String SEPARATOR_COMMENT_1 			= ResourceHandler.NavStyleClassConstants_9;
	private static final String SEPARATOR_COMMENT_2 			= ResourceHandler.NavStyleClassConstants_10;
	private static final String SEPARATOR_COMMENT_3 			= ResourceHandler.NavStyleClassConstants_11;
	private static final String SEPARATOR_FIRST_COMMENT 		= ResourceHandler.NavStyleClassConstants_12;
	private static final String SEPARATOR_LAST_COMMENT 			= ResourceHandler.NavStyleClassConstants_13;

	private static final String CELL_NORMAL_COMMENT_1 			= ResourceHandler.NavStyleClassConstants_14;
	private static final String CELL_NORMAL_COMMENT_2 			= ResourceHandler.NavStyleClassConstants_15;
	private static final String CELL_MOUSED_COMMENT_1 			= ResourceHandler.NavStyleClassConstants_16;
	private static final String CELL_MOUSED_COMMENT_2 			= ResourceHandler.NavStyleClassConstants_17;
	private static final String CELL_MOUSED_COMMENT_3 			= ResourceHandler.NavStyleClassConstants_18;
	private static final String CELL_SELECTED_COMMENT_1 		= ResourceHandler.NavStyleClassConstants_19;
	private static final String CELL_SELECTED_COMMENTEMP_2 		= ResourceHandler.NavStyleClassConstants_20;
	private static final String KEEPSELECTION_TRUE				= "keepSelection" + EQ + SiteTagStrings.TRUE;
	/**
	 * MessageFormat fills the message's {0} argument with the keepSelection setting string above.
	 * Static initializers run in declaration order, so that string is already set.
	 */
	private static final String CELL_SELECTED_COMMENT_2 		= MessageFormat.format(CELL_SELECTED_COMMENTEMP_2, new Object[] {KEEPSELECTION_TRUE});
	private static final String CELL_SELECTED_COMMENT_3 		= ResourceHandler.NavStyleClassConstants_21;
	/**
	 * The selected cell comment ends with the last line of the moused cell comment.
	 */
	private static final String CELL_SELECTED_COMMENT_4 		= CELL_MOUSED_COMMENT_3;
	private static final String ITEM_NORMAL_COMMENT_1 			= ResourceHandler.NavStyleClassConstants_22;
	private static final String ITEM_NORMAL_COMMENT_2 			= ResourceHandler.NavStyleClassConstants_23;
	private static final String ITEM_MOUSED_COMMENT	 			= ResourceHandler.NavStyleClassConstants_24;
	private static final String ITEM_SELECTED_COMMENT	 		= ResourceHandler.NavStyleClassConstants_25;
	private static final String ARROW_NORMAL_COMMENT_1 			= ResourceHandler.NavStyleClassConstants_26;
	private static final String ARROW_NORMAL_COMMENT_2 			= ResourceHandler.NavStyleClassConstants_27;
	private static final String ARROW_NORMAL_COMMENT_3 			= ResourceHandler.NavStyleClassConstants_28;
	private static final String ARROW_NORMAL_COMMENT_4 			= ResourceHandler.NavStyleClassConstants_29;
	private static final String ARROW_NORMAL_COMMENT_5 			= ResourceHandler.NavStyleClassConstants_30;
	private static final String ARROW_MOUSED_COMMENT_1 			= ResourceHandler.NavStyleClassConstants_31;
	private static final String ARROW_MOUSED_COMMENT_2 			= ResourceHandler.NavStyleClassConstants_32;
	private static final String ARROW_SELECTED_COMMENT_1	 	= ResourceHandler.NavStyleClassConstants_33;
	/**
	 * The selected arrow shares its second line with the moused arrow.
	 */
	private static final String ARROW_SELECTED_COMMENT_2 		= ARROW_MOUSED_COMMENT_2;
	
	/**
	 * Maps each class key to its comment text and is filled by the static block below.
	 */
	public static final Map COMMENTS = new HashMap();

	/**
	 * Empty key for the general class description.
	 */
	private static final String BEGIN = "";
	/**
	 * Level prefixes are joined to DIV, TABLE and SEPARATOR, so LEVEL_2 + DIV gives _2_div.
	 */
	private static final String LEVEL_1 = "_1";
	public static final String  LEVEL_2 = "_2";
	private static final String LEVEL_3 = "_3";
	
	/**
	 * Key for the level text, which, unlike every other entry, is stored without commentFormat.
	 */
	public static final String LEVEL = "LEVEL_COMMENT"; 

	
	static {
        COMMENTS.put(LEVEL, LEVEL_COMMENT);

        //BEGIN means general class description
        COMMENTS.put(BEGIN, commentFormat(BEGIN_COMMENT_1 + AST + BEGIN_COMMENT_2+ AST + BEGIN_COMMENT_3+ AST + BEGIN_COMMENT_4));

		COMMENTS.put(LEVEL_1 + DIV, 			commentFormat(DIV_COMMENT_1 		+ AST + DIV_COMMENT_2));
		COMMENTS.put(LEVEL_2 + DIV, 			commentFormat(DIV_COMMENT_1 		+ AST + DIV_COMMENT_2));
		COMMENTS.put(LEVEL_3 + DIV, 			commentFormat(DIV_COMMENT_1 		+ AST + DIV_COMMENT_2));

		// Tables likewise share one text across the three levels.
		COMMENTS.put(LEVEL_1 + TABLE, 			commentFormat(TABLE_COMMENT_1 		+ AST + TABLE_COMMENT_2));            
		COMMENTS.put(LEVEL_2 + TABLE, 			commentFormat(TABLE_COMMENT_1 		+ AST + TABLE_COMMENT_2));            
		COMMENTS.put(LEVEL_3 + TABLE, 			commentFormat(TABLE_COMMENT_1 		+ AST + TABLE_COMMENT_2));            
		                                                          
		// Only the level 1 separator has a third line.
		COMMENTS.put(LEVEL_1 + SEPARATOR, 		commentFormat(SEPARATOR_COMMENT_1 	+ AST + SEPARATOR_COMMENT_2	+ AST + SEPARATOR_COMMENT_3));
		COMMENTS.put(LEVEL_2 + SEPARATOR, 		commentFormat(SEPARATOR_COMMENT_1 	+ AST + SEPARATOR_COMMENT_2));
		COMMENTS.put(LEVEL_3 + SEPARATOR, 		commentFormat(SEPARATOR_COMMENT_1 	+ AST + SEPARATOR_COMMENT_2));
		// From here on the keys carry no level prefix, so each of these classes has a single
		// entry.
		COMMENTS.put(SEPARATOR_FIRST, 			commentFormat(SEPARATOR_FIRST_COMMENT));
		COMMENTS.put(SEPARATOR_LAST, 			commentFormat(SEPARATOR_LAST_COMMENT));
		
		COMMENTS.put(CELL_NORMAL, commentFormat(CELL_NORMAL_COMMENT_1 		+ AST + CELL_NORMAL_COMMENT_2));
		COMMENTS.put(CELL_MOUSED, commentFormat(CELL_MOUSED_COMMENT_1 		+ AST + CELL_MOUSED_COMMENT_2 	+ AST + CELL_MOUSED_COMMENT_3));
		// Four lines, the second holding the formatted keepSelection text.
		COMMENTS.put(CELL_SELECTED, commentFormat(CELL_SELECTED_COMMENT_1 	+ AST + CELL_SELECTED_COMMENT_2	+ AST + CELL_SELECTED_COMMENT_3	+ AST + CELL_SELECTED_COMMENT_4));
		COMMENTS.put(ITEM_NORMAL, commentFormat(ITEM_NORMAL_COMMENT_1 		+ AST + ITEM_NORMAL_COMMENT_2));
		COMMENTS.put(ITEM_MOUSED, commentFormat(ITEM_MOUSED_COMMENT));
		COMMENTS.put(ITEM_SELECTED, commentFormat(ITEM_SELECTED_COMMENT));	
		// The normal arrow has the longest block, at five lines.
		COMMENTS.put(ARROW_NORMAL, commentFormat(ARROW_NORMAL_COMMENT_1 	+ AST + ARROW_NORMAL_COMMENT_2	+ AST + ARROW_NORMAL_COMMENT_3	+ AST + ARROW_NORMAL_COMMENT_4		+ AST + ARROW_NORMAL_COMMENT_5));
		COMMENTS.put(ARROW_MOUSED, commentFormat(ARROW_MOUSED_COMMENT_1 	+ AST + ARROW_MOUSED_COMMENT_2));
		COMMENTS.put(ARROW_SELECTED, commentFormat(ARROW_SELECTED_COMMENT_1 + AST + ARROW_SELECTED_COMMENT_2));
	}
}
