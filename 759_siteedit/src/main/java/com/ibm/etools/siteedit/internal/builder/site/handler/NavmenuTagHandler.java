/*
 * Expands a navmenu site tag into a DIV and TABLE menu skeleton followed by a SCRIPT block.
 * getResult first rewrites the tag's attributes into the form SiteNavMaker reads (home target,
 * group, target level range), builds the navigation bean, and returns an empty string when it has
 * no items. It then takes a page-unique id, hands node, id, bean and depth to a
 * NavMenuScriptMaker, and reads style and layout flags into fields. Those fields and the script
 * maker are state shared with the private builders, overwritten by each getResult call, so they
 * must be set before getDivTag and getScriptTag run.
 */
package com.ibm.etools.siteedit.internal.builder.site.handler;

import com.ibm.etools.siteedit.internal.builder.common.TagAttr;
import com.ibm.etools.siteedit.internal.builder.common.TagAttrImpl;
import com.ibm.etools.siteedit.internal.builder.model.NavElement;
import com.ibm.etools.siteedit.internal.builder.model.NavTagHandler;
import com.ibm.etools.siteedit.internal.builder.model.SitePageContext;
import com.ibm.etools.siteedit.internal.builder.navmenuscript.NavMenuScriptMaker;
import com.ibm.etools.siteedit.internal.builder.navspec.impl.PageWriterImpl;
import com.ibm.etools.siteedit.internal.builder.site.GSPage;
import com.ibm.etools.siteedit.internal.builder.site.SiteNavMaker;
import com.ibm.etools.siteedit.internal.builder.site.bean.NavMenuId;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem;
import com.ibm.etools.siteedit.sitetags.model.NavModel;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModelFactory;
import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class NavmenuTagHandler extends NavTagHandler {

	/**
	 * Page-data key for the shared NavMenuId, so each navmenu tag on a page gets a distinct id.
	 */
	public static String PAGEDATA_NAVMENU_ID_BEAN = "navmenuid";
	/**
	 * Prefix of generated menu ids: the first navmenu on a page gets sdnavmenu1, the second
	 * sdnavmenu2.
	 */
	public static String NAVMENU_PREFIX = "sdnavmenu";
	
	private static String EMPTY = "";
	private static String LINE_DEL = "\n";
	private static String LINE_IND = "\t";
	
	/**
	 * Number of menu levels from the depth attribute, set in getModifiedNode; 0 when depth is not
	 * an integer, which suppresses the menu tables unless includeTop is true.
	 */
	private int menuDepth;
	/**
	 * Layout options read in getResult; an empty styleClass means no class attributes are written
	 * anywhere.
	 */
	private String styleClass;
	private boolean isVertical;
	private boolean isTab;
	private boolean keepSelection;
	private boolean includeTop;	
	/**
	 * Supplies per-level item lists, the initially selected index and the script body; stays null
	 * when getResult returns early for an empty bean.
	 */
	private NavMenuScriptMaker scriptMaker;
	
	NavmenuTagHandler(GSModelHandler gsModelHandler) {
		super(gsModelHandler);
	}
	
	/**
	 * Order matters: getModifiedNode sets menuDepth, which the script maker and getDivTag read,
	 * and the flags must be read before the markup builders run.
	 */
	@Override
	public String getResult(NavElement node,
			SitePageContext context) {
		IFile contextFile = context.getContextFile();
		
		// Create GSPage (holds info to be substituted)
		GSPage gspage = gsModelHandler.getGSPage(contextFile);

		// build model from navelement
		NavModel model = (NavModel) SiteTagModelFactory.createModel(getModifiedNode(node));

		// get sitenav bean
		SiteNav bean = SiteNavMaker.createNav(gsModelHandler.getGSStructure(), 
											  gspage, 
											  model, 
                                              context.isTemplate());

		// return if empty (i.e. there is no item)
		if( isEmptyObject(bean.getItems())) return EMPTY;
		
		// identifier is created for each tag and set to the properties
		String navMenuId = getNavMenuId(context);
		scriptMaker = new NavMenuScriptMaker(node, navMenuId, bean, menuDepth);

		styleClass   = node.getAttr("styleClass");
		// verticalMenu puts each item in its own row, tabbedMenu centers the DIV and may add a
		// second-level table; any other type gives one horizontal row.
		isVertical   = node.getAttr("type").equals("verticalMenu");
		isTab        = node.getAttr("type").equals("tabbedMenu");
		// keepSelection and includeTop count as set only when equal to SiteTagStrings.TRUE.
		keepSelection= node.getAttr("keepSelection").equals(SiteTagStrings.TRUE);
		includeTop   = node.getAttr("includeTop").equals(SiteTagStrings.TRUE);
		
		String scriptTag = getScriptTag();
		String divTag = getDivTag(navMenuId);
		
		PageWriterImpl writer = new PageWriterImpl();
		writer.print(divTag);
		writer.print(scriptTag);
		
		return writer.getContent();
	}
	
	/*
	 * Modify Navmenu attributes for SiteNavMaker
	 */
	private NavElement getModifiedNode(NavElement node) {
		// Builds a fresh attribute set: derived SiteNavMaker attributes are put first, then all
		// original attributes are added after them.
		TagAttr attrs = new TagAttrImpl();

		// for SiteNavMaker
		if( node.getAttr("includeTop").equals(SiteTagStrings.TRUE) ) {
			((TagAttrImpl)attrs).put("target", "home");
		}
		// A non-empty startGroup is passed on as group.
		if( !node.getAttr("startGroup").equals(EMPTY) ) {
			((TagAttrImpl)attrs).put("group", node.getAttr("startGroup"));
		}
		// targetlevel spans startLevel to startLevel+depth-1; for example depth 3 and startLevel 2
		// give 2-4.
		try{
			menuDepth = Integer.parseInt(node.getAttr("depth"));
			// A non-numeric startLevel leaves targetlevel unset but keeps the parsed depth.
			try {
				String startLevel = node.getAttr("startLevel");
				int startLevelInt = Integer.parseInt( startLevel );
				((TagAttrImpl)attrs).put("targetlevel", 
						startLevel+"-"+Integer.toString(startLevelInt + menuDepth - 1));
				
			}catch (NumberFormatException exc){				
			}
		}catch (NumberFormatException exc){
			// A non-numeric depth also skips the startLevel range.
			menuDepth = 0;
		}

		//save others without modification
		((TagAttrImpl)attrs).putAll( (TagAttrImpl) node.getAllAttr());

		// create new NavElement
		NavElement modifiedNode = new NavElement(node.getType(), node.getTagName(), attrs, node.getErrorReporter(), node.isCustomTag());
		
		// The copy keeps the original's type, tag name, error reporter and custom-tag flag.
		return modifiedNode;
	}
	
	/*
	 * for each navmenu, the identifier is created
	 */
	private String getNavMenuId(SitePageContext context) {
		// get id generator Object (if not gennerated, create & put to pagedata)
		// and set
		Object navmenuidBean = context.getPageData().get(PAGEDATA_NAVMENU_ID_BEAN);
		// Created for the first navmenu of the page and stored in page data so later navmenus
		// continue the sequence.
		if (navmenuidBean == null) {
			navmenuidBean = new NavMenuId(NAVMENU_PREFIX);
			context.getPageData().put(PAGEDATA_NAVMENU_ID_BEAN, navmenuidBean);
		}
		
		// Each call advances the shared counter, so every navmenu tag gets a new id.
		return ((NavMenuId) navmenuidBean).getId();
	}
	
	/*
	 * Getting DIV table to be substituted for navmenu tag.
	 */
	private String getDivTag(String navMenuId) {
		
        // Output starts with a newline; with no level to draw only that newline is returned.
        StringBuffer menu = new StringBuffer();
        menu.append(LINE_DEL);
        
        // Level 1 is drawn when depth is positive or the top item is included.
        if( menuDepth > 0 || includeTop ) {
        	menu.append( createMenu(1, navMenuId) );
        	
        	// A second-level table is added only for tabbed menus that keep selection and have a
        	// depth of at least 2.
        	if(isTab && keepSelection && menuDepth > 1){
            	menu.append( createMenu(2, navMenuId) );
        	}
        }
        
        return menu.toString();
	}

	/**
	 * l is the menu level (1 or 2) and level its class infix; with styleClass nav, level 1 gives
	 * classes nav nav_1_div and nav_1_table.
	 */
	private String createMenu(int l, String navMenuId) {
		String level = "_"+Integer.toString(l);
        StringBuffer divTable = new StringBuffer();
        TagAttrImpl attr = new TagAttrImpl();
        
		// Level 1 uses the menu id and carries both base and level class; level 2 gets the id
		// suffix _2 and only the level class.
		if(l == 1) {
        	attr.put("id", navMenuId);
        	if( !styleClass.equals(EMPTY) ) {
        		attr.put("class", styleClass+" "+styleClass+level+"_div");
        	}
        }else if(l == 2) {
        	attr.put("id", navMenuId+"_2");
        	if( !styleClass.equals(EMPTY) ) {
        		attr.put("class", styleClass+level+"_div");
        	}
        }

        // Tabbed menus center their DIV.
        if(isTab) {
        	attr.put("align", "center");
        }
        // Indent depths follow nesting: DIV 1, TABLE 2, TBODY 3, TR 4, TD 5.
        divTable.append( getBeginTag("DIV", attr, 1) );	//<div>
        
        // table
        attr = new TagAttrImpl();
        // The attribute set is replaced so the DIV's id and align do not reach the table.
        if( !styleClass.equals(EMPTY) ) {
            attr.put("class", styleClass+level+"_table");        	
        }
        // Padding, spacing and border are set to 0 whatever the style class.
        attr.put("cellpadding", "0");
        attr.put("cellspacing", "0");
        attr.put("border", "0");

        divTable.append( getBeginTag("TABLE", attr, 2) );
        divTable.append( getBeginTag("TBODY", null, 3) ); //<tbody>
        
        //menu items
        divTable.append( createMenuItems(l, level) );
        
        // Closing tags come in reverse order with indents matching their opening tags.
        divTable.append( getEndTag("TBODY", 3, true) ); //</tbody>
        divTable.append( getEndTag("TABLE", 2, true) );
        divTable.append( getEndTag("DIV", 1, true) );
        
		return divTable.toString();
	}
	
	/*
	 * Get table data, begin tr and end tr tag etc. ready
	 */
	private String createMenuItems(int l, String level) {
		// Level 1 is framed by label-less first and last separator cells.
		StringBuffer menuItems = new StringBuffer();
		
		if(l == 1) {
			menuItems.append( createItemLabel(null, "_separator_first", level) );
		}

		// A null list still yields the level-1 separator cells.
		List itemList = scriptMaker.getMenuItems(l);
		if(itemList != null) {
			
			//set the mousedindex
			int size = itemList.size();
			// The highlighted item: on level 1 the script maker's initial index minus 1, clamped
			// at 0, otherwise the first entry, then moved past groups; initial index 3 with entry
			// 2 a group gives 3, and if only groups follow no item is highlighted.
			int mousedIndex;
			if( l == 1) {
				mousedIndex = scriptMaker.getInitialIdx() - 1;
				mousedIndex = Math.max(mousedIndex, 0);
			}else {
				mousedIndex = 0;
			}
			while( (mousedIndex < size) 
					&& (((SiteNavItem)itemList.get(mousedIndex)).isGroup()) ) {
				mousedIndex++;
			}

			//set the first item to display
			int firstIdx = 0;
			// Leading groups become separator cells; firstIdx stops at the first non-group entry.
			while( (firstIdx < size) 
					&& (((SiteNavItem)itemList.get(firstIdx)).isGroup()) ) {
				//if group, label would be displayed as a separator
				menuItems.append( 
						createItemLabel((SiteNavItem)itemList.get(firstIdx), "_separator", level) );
				firstIdx++;
			}

			//create items
			for(int i = firstIdx; i < size; i++) {
				// Groups anywhere in the list become separator cells showing their label.
				if( ((SiteNavItem)itemList.get(i)).isGroup()) {
					menuItems.append( 
							createItemLabel((SiteNavItem)itemList.get(i), "_separator", level) );
				}else {
					// Only the entry at mousedIndex gets the moused suffix; all other items are
					// normal.
					if(i == mousedIndex) {
						menuItems.append( 
								createItemLabel((SiteNavItem)itemList.get(i), "_cell_moused", level));
					}else {
						menuItems.append( 
								createItemLabel((SiteNavItem)itemList.get(i), "_cell_normal", level));
					}
				}
			}
		}

		if(l == 1) {
			menuItems.append( createItemLabel(null, "_separator_last", level) );
		}

		// Vertical items were already wrapped in their own rows by createItemLabel; horizontal
		// items share one row.
		if(isVertical) {
			return menuItems.toString();
		}else {
			StringBuffer horizontalItems = new StringBuffer();
			horizontalItems.append( getBeginTag("TR", null, 4) );
			horizontalItems.append( menuItems );
			horizontalItems.append( getEndTag("TR", 4, true) );
			return horizontalItems.toString();
		}
	}

	/**
	 * Only suffixes ending in normal or moused add an A element, so separators show the group
	 * label, if any, as plain text.
	 */
	private String createItemLabel(SiteNavItem item, String suffix, String level) {
		StringBuffer menuItem = new StringBuffer();
		TagAttrImpl attr;
		
		if( suffix == null ) suffix = EMPTY;
		String itemClassSuffix = null;
		// With styleClass nav, level _1 and suffix _cell_moused, the TD gets nav_1_cell_moused and
		// the A gets nav_1_item_moused.
		if( suffix.endsWith("normal") ) itemClassSuffix = "_item_normal";
		else if( suffix.endsWith("moused") ) itemClassSuffix = "_item_moused";

		if( styleClass.equals(EMPTY) ) {
			attr = null;
		}else {
			attr = new TagAttrImpl();
			attr.put("class", styleClass+level+suffix);
		}
		
		// The TD opens without a line break and the A and closing TD use no indent, so each cell
		// sits on one line.
		menuItem.append( getBeginTag("TD", attr, 5, false) );
		
		if( itemClassSuffix != null ) {
			if( styleClass.equals(EMPTY) ) {
				attr = null;
			}else {
				attr = new TagAttrImpl();
				attr.put("class", styleClass+level+itemClassSuffix);
			}
			menuItem.append( getBeginTag("A", attr, 0, false) );
		}
		// A null item, as for the first and last separators, leaves the cell empty.
		if( item != null ) {
			menuItem.append(item.getLabel());
		}
		if( itemClassSuffix != null ) {
			menuItem.append( getEndTag("A", 0, false) );
		}
		
		menuItem.append( getEndTag("TD", 0, true) );
		
		// Vertical menus wrap every cell, separators included, in its own row.
		if(isVertical) {
			StringBuffer verticalItem = new StringBuffer();
			verticalItem.append( getBeginTag("TR", null, 4) );
			verticalItem.append( menuItem );
			verticalItem.append( getEndTag("TR", 4, true) );
			return verticalItem.toString();
		}else {
			return menuItem.toString();
		}
	}

	private String getScriptTag() {
		// Without a script maker no SCRIPT block is written.
		if (scriptMaker == null)
			return EMPTY;

	    StringBuffer script = new StringBuffer();
		// The script maker's output is placed between SCRIPT tags indented one tab.
		script.append( getBeginTag("SCRIPT", null, 1) );
		script.append( scriptMaker.eval() );
		script.append( getEndTag("SCRIPT", 1, true) );
		
		return script.toString();
	}
	
	private String getBeginTag(String tag, TagAttrImpl attr, int indent){
		return getBeginTag(tag, attr, indent, true);
	}

	private String getBeginTag(String tag, TagAttrImpl attr, int indent, boolean lineBreak){
		StringBuffer tagString = new StringBuffer();
		tagString.append( getIndent(indent) );
		// Tag names are written in lower case; attribute values go inside double quotes as given.
		tagString.append( "<"+tag.toLowerCase() );
		// A null attr writes a bare tag.
		if(attr != null) {
			Collection attrColl = attr.getNames();
			
			Iterator it = attrColl.iterator();
	        while (it.hasNext()) {
	            String key = (String) it.next();
	            String val = attr.get(key);
	            tagString.append(" "+key+"=\""+val+"\"");
	        }
		}
		tagString.append( ">" );
		if(lineBreak) tagString.append( LINE_DEL );

	    return tagString.toString();
	}

	/**
	 * linebreak controls whether a newline follows the closing tag.
	 */
	private String getEndTag(String tag, int indent, boolean linebreak) {
		StringBuffer tagString = new StringBuffer();
		tagString.append( getIndent(indent) );
		tagString.append( "</"+tag.toLowerCase()+">" );
		if(linebreak) tagString.append( LINE_DEL );
	    
		return tagString.toString();
	}
	
	/**
	 * Returns indent tab characters; 0 or a negative count gives the empty string.
	 */
	private String getIndent(int indent) {
		String tab = EMPTY;
		for(int i = 0; i < indent; i++) {
			tab = tab.concat(LINE_IND);
		}
		
		return tab;
	}
	
}
