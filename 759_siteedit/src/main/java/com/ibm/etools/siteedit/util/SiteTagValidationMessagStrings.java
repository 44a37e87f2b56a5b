/*
 * Declares display labels for navigation target kinds and validation message texts, all read from
 * ResourceHandler fields. SiteTagValidation implements this interface and so uses these names
 * unqualified, for example when it compares its target argument against CHILDREN, ANCESTOR and
 * SIBLING. Extending NavTagAttributesConstants passes that interface's constants on to
 * implementers as well.
 */
package com.ibm.etools.siteedit.util;

import com.ibm.etools.siteedit.core.ResourceHandler;
import com.ibm.etools.siteedit.sitetags.model.NavTagAttributesConstants;

public interface SiteTagValidationMessagStrings extends NavTagAttributesConstants {
	/**
	 * Each constant keeps the value its ResourceHandler field holds when this interface is
	 * initialized, so a later change to that field is not seen here.
	 */
	public static final String PAGE = ResourceHandler._UI_EXTENSIONS_InsertNavDialog_27;
	public static final String LEVEL = ResourceHandler._UI_EXTENSIONS_InsertNavDialog_28;
	public static final String GROUP = ResourceHandler._UI_EXTENSIONS_InsertNavDialog_29;
	public static final String TOP = ResourceHandler._UI_EXTENSIONS_Top_page_1;
	public static final String PARENT = ResourceHandler._UI_EXTENSIONS_Parent_page_3;
	public static final String CURRENT = ResourceHandler._UI_EXTENSIONS_Current_page_7;
	public static final String CHILDREN = ResourceHandler._UI_EXTENSIONS_Children_pages_2;
	public static final String ANCESTOR = ResourceHandler._UI_EXTENSIONS_Ancestor_pages_5;
	public static final String SIBLING = ResourceHandler._UI_EXTENSIONS_Sibling_pages_4;
	public static final String TOPCHILDREN = ResourceHandler._UI_EXTENSIONS_Children_of_top_page_6;
	public static final String FIRSTCHILD = ResourceHandler._UI_EXTENSIONS_First_child_page_8;
	public static final String NEXT = ResourceHandler._UI_EXTENSIONS_Next_page_10;
	public static final String PREVIOUS = ResourceHandler._UI_EXTENSIONS_Previous_page_9;
	
	/**
	 * SiteTagValidation picks among these, giving the INFO_ texts for templates and the WARNING_
	 * texts for non-template pages.
	 */
	public static final String INFO_MESSAGE_MAPPED_TARGETS_INTEMP = ResourceHandler.SiteTagValidationMessagStrings_8;
	public static final String WARNING_MESSAGE_LINKDESTNOTKNOWN = ResourceHandler.SiteTagValidationMessagStrings_10;
	public static final String WARNING_MESSAGE_TARGERTS_IN_UNMAPPED_PAGE = ResourceHandler.SiteTagValidationMessagStrings_11;
	public static final String INFO_MESSAGE_TARGERTS_IN_UNMAPPED_PAGE = ResourceHandler.SiteTagValidationMessagStrings_12;
	public static final String WARNING_MESSAGE_UNMAPPEDTRAIL = ResourceHandler.SiteTagValidationMessagStrings_13;
	public static final String WARNING_MESSAGE_NOLINKS_IN_WIZARD = ResourceHandler.SiteTagValidationMessagStrings_14;
	public static final String WARNING_MESSAGE_NOLINKS = ResourceHandler.SiteTagValidationMessagStrings_20;
	public static final String INFO_MESSAGE_TEMPTRAIL = ResourceHandler.SiteTagValidationMessagStrings_15;

	/**
	 * Further message texts, bound to ResourceHandler fields in the same way as the ones above.
	 */
	public static final String INFO_MESSAGE_MAPPED_TARGET2 = ResourceHandler.SiteTagValidationMessagStrings_17;
	public static final String DEL_TARGET = ResourceHandler.SiteTagValidationMessagStrings_18;
	public static final String ADD_UNMAPPEDPAGE = ResourceHandler.SiteTagValidationMessagStrings_19;
}
