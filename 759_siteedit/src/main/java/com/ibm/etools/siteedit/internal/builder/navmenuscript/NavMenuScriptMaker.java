/*
 * Turns a site navigation bean into JavaScript that builds an hX_4 menu. The constructor reads the
 * node's type, includeTop and keepSelection attributes into menu options. eval then walks the flat
 * item array once, emitting the first-level entries and, for each entry, submenus built from the
 * deeper items that follow it. Ids look like m-2-1: a new level appends -1 and a sibling bumps the
 * last number. getMenuItems and getInitialIdx report only what eval has filled in, so call eval
 * first.
 */
package com.ibm.etools.siteedit.internal.builder.navmenuscript;

import com.ibm.etools.siteedit.internal.builder.common.TagAttrImpl;
import com.ibm.etools.siteedit.internal.builder.model.NavElement;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem;
import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class NavMenuScriptMaker
	extends NavMenuScriptConstants {
	private static String LINE_DEL = "\n";
	private static String LINE_IND = "\t\t";
	private static String ID_SEP = "-";
	private static String EMPTY = "";

	private String navMenuId;
	private String type;
	private boolean includeTop;
	private boolean keepSelection;

	private int menuDepth;

	/**
	 * Items are in display order with absolute depths; a null entry ends a run, and the item after
	 * it sets a new first-level depth.
	 */
	private SiteNavItem navItems[];
	/**
	 * Options written as quoted key:value pairs in place of ${ARG}.
	 */
	private TagAttrImpl args;

	private List firstLevelItems;
	private List secondLevelItems;
	private String initialId; // first menu item id which becomes "moused" item

	/**
	 * Relative item depths must stay below depth, because it sizes the per-level arrays in
	 * generateSubMenuScript.
	 */
	public NavMenuScriptMaker(NavElement node, String id, SiteNav bean, int depth) {
		navItems = (SiteNavItem[])bean.getItems();

		navMenuId = id;
		menuDepth = depth;

		keepSelection = false;
		args = new TagAttrImpl();

		setScriptArgument(node);

		firstLevelItems = new ArrayList();
		secondLevelItems = new ArrayList();
	}

	/**
	 * A null node leaves type unset. Otherwise vertical is true only for verticalMenu and
	 * vertical-body is false only for tabbedMenu. open-sticky follows an explicit keepSelection
	 * value; when there is none, it is true only for tabbedMenu.
	 */
	private void setScriptArgument(NavElement node) {
		if (node == null)
			return;

		includeTop = node.getAttr("includeTop").equals(SiteTagStrings.TRUE);

		type = node.getAttr("type");
		//vertical / horizontal style of 1st menu
		if (type.equals("verticalMenu"))
			args.put("vertical", JS_VAL_TRUE);
		else
			args.put("vertical", JS_VAL_FALSE);
		//vertical / horizontal style of submenu
		if (type.equals("tabbedMenu"))
			args.put("vertical-body", JS_VAL_FALSE);
		else
			args.put("vertical-body", JS_VAL_TRUE);

		String attrVal = node.getAttr("keepSelection");
		if (attrVal.equals(SiteTagStrings.TRUE)) {
			keepSelection = true;
			args.put("open-sticky", JS_VAL_TRUE);

		} else if (attrVal.equals(SiteTagStrings.FALSE)) {
			args.put("open-sticky", JS_VAL_FALSE);

		} else {
			if (type.equals("tabbedMenu")) {
				args.put("open-sticky", JS_VAL_TRUE);
				keepSelection = true;
			} else
				args.put("open-sticky", JS_VAL_FALSE);
		}

	}

	/**
	 * Any level other than 1 or 2 gives null.
	 */
	public List getMenuItems(int level) {
		if (level == 1)
			return firstLevelItems;
		if (level == 2)
			return secondLevelItems;
		return null;
	}

	/**
	 * Parses only the last character of the id, so m-3 gives 3; no id, or a last character that is
	 * not a digit, gives 1.
	 */
	public int getInitialIdx() {
		if (initialId == null)
			return 1;
		initialId = initialId.trim();
		String idx = initialId.substring(initialId.length() - 1);
		int initialIdx;
		try {
			initialIdx = Integer.parseInt(idx);
		} catch (NumberFormatException e) {
			initialIdx = 1;
		}
		return initialIdx;
	}

	/**
	 * The output clears the element, registers the menu with its options, adds the first-level
	 * entries between two separators, and then appends all lower submenus.
	 */
	public String eval() {
		StringBuffer script = new StringBuffer();

		//no menu
		if (!(menuDepth > 0 || includeTop))
			return script.toString();

		StringBuffer firstLevel = new StringBuffer();
		StringBuffer firstMenuItems = new StringBuffer();
		StringBuffer lowerLevel = new StringBuffer();
		String itemId = navMenuId + ID_SEP + "0";
		// For menu m, itemId runs m-0, m-1, m-2 as entries are added, and initialId defaults to
		// m-1.
		initialId = makeNewId(navMenuId);
		boolean setInitialId = false;
		int begin = 0;

		//separator for submenu to show
		firstLevel.append(
			replaceArgs(
				"hX_4.addS(\"${ITEMID}\", \"${ITEMID}-F\", new hX_4.J_MI(\"separator\"));",
				navMenuId));
		// begin moves past index 0 even when the top slot is null.
		if (includeTop) {
			if (navItems[0] != null) {
				firstMenuItems.append(addFirstLevelMenuItem(navItems[0]));
				itemId = addId(itemId);
			}
			begin = 1;
		}

		if (menuDepth > 0) { //menu has submenu
			//find first link item
			for (; begin < navItems.length && navItems[begin] == null; begin ++)
				;
			if (begin < navItems.length) {

				int prev = begin; //index of in the same depth menu same level
				int startDepth = navItems[begin].getDepth(); //startDepth of first level menu items

				for (int i = begin; i < navItems.length; i ++) {
					// A null flushes the children collected since prev and restarts the depth
					// baseline from the next item.
					if (navItems[i] == null) { // separator for sub of sub menu
						lowerLevel.append(
							generateSubMenuScript(prev + 1, i - 1, startDepth, itemId));
						i ++;

						startDepth = navItems[i].getDepth();
						prev = i;
					}
					if (navItems[i].getDepth() != startDepth)
						continue;

					// Reaching a first-level item flushes the deeper items skipped since prev, as
					// submenus of the entry that itemId still names.
					lowerLevel.append(
						generateSubMenuScript(prev + 1, i - 1, startDepth, itemId));

					//both TabbedMenu but group is not shown in 1st menu
					if (type.equals("tabbedMenu") && navItems[i].isGroup()) {
						// itemId is not bumped here, so the items under the group attach to the
						// previous entry.
						prev = i;
						continue;
					}

					itemId = addId(itemId);
					firstMenuItems.append(addFirstLevelMenuItem(navItems[i]));
					// Once this is set, the matching generateSubMenuScript call replaces
					// secondLevelItems with this entry's children.
					if (setInitialId == false && navItems[i].isAncestor() && !navItems[i].isGroup()) {
						initialId = itemId;
						setInitialId = true; // true if first ancestor is found
					}

					prev = i;
				}

				lowerLevel.append(
					generateSubMenuScript(prev + 1, navItems.length - 1, startDepth, itemId));
			}
		}

		//subMenu of first level
		firstLevel.append(createSubMenuFunc(firstMenuItems, navMenuId));

		//separator for submenu not to show
		firstLevel.append(
			replaceArgs(
				"hX_4.addS(\"${ITEMID}\", \"${ITEMID}-L\", new hX_4.J_MI(\"separator\"));",
				navMenuId));

		// This must run before the registration line is built, since ${ARG} has to include any
		// initial-selection added here.
		setInitialId();

		//apply the menu to div
		String initializeMenu = replaceArgs("hX_4.add(\"${MENUID}\", new hX_4.J_M(${ARG}));");
		script.append(replaceArgs("document.getElementById(\"${MENUID}\").innerHTML=\" \";"));

		//delete old menu2
		if (type.equals("tabbedMenu") && keepSelection && menuDepth > 1)
			script.append(
				replaceArgs(
					"document.getElementById(\"${MENUID}_2\").innerHTML=\" \";"));

		script.append(initializeMenu);
		script.append(firstLevel);
		script.append(lowerLevel);
		return script.toString();
	}

	private String addFirstLevelMenuItem(SiteNavItem navItem) {
		firstLevelItems.add(navItem);
		return createMenuItemFunc(navItem);
	}

	/**
	 * Emits addS calls for items beginIdx..endIdx, with depths relative to initialDepth, so depth
	 * 1 sits under itemId. A level's call is made only when that level closes, and an empty range
	 * gives an empty string.
	 */
	private String generateSubMenuScript(
		int beginIdx,
		int endIdx,
		int initialDepth,
		String itemId) {
		if (beginIdx > endIdx)
			return EMPTY;

		//menu properties
		int previousDepth = 0;
		boolean isInitialSel = itemId.equals(initialId);
		String countId = itemId;
		String id[] = new String[menuDepth];
		id[0] = itemId;
		StringBuffer items[] = new StringBuffer[menuDepth];
		StringBuffer subMenuScript = new StringBuffer();
		// Drops any children collected earlier for the default first entry.
		if (isInitialSel)
			secondLevelItems.clear();

		for (int i = beginIdx; i <= endIdx; i ++) {
			int depth = navItems[i].getDepth() - initialDepth;
			if (depth > previousDepth) { //lower level
				// A new level gets an id under its parent, so m-2 becomes m-2-1, and an empty item
				// buffer.
				id[depth] = makeNewId(id[previousDepth]);
				items[depth] = new StringBuffer();
				addLowerLevelMenuItems(items, depth, i, isInitialSel);

			} else if (depth != previousDepth) { //upper level
				for (int j = depth + 1; j <= previousDepth; j ++) {
					String subMenuFunc = createSubMenuFunc(items[j], id[j - 1]);
					// A parent shallower than the last one closed goes in front: after the submenu
					// for m-1-1, the one for m-1 is inserted first.
					if (countId.length() > id[j - 1].length()) {
						subMenuScript.insert(0, subMenuFunc);
					} else {
						subMenuScript.append(subMenuFunc);
					}
					countId = id[j - 1];
				}

				// This item is the next sibling at a shallower level, so m-2-1 becomes m-2-2.
				id[depth] = addId(id[depth]);

				addLowerLevelMenuItems(items, depth, i, isInitialSel);
			} else { //same level

				id[depth] = addId(id[depth]);
				addLowerLevelMenuItems(items, depth, i, isInitialSel);
			}
			previousDepth = depth;
		}

		// generate remaining sub functions
		for (int i = navItems[endIdx].getDepth() - initialDepth; i > 0; i --) { //initial lower level
			// Levels still open after the last item are closed deepest first, each inserted in
			// front, so the shallowest ends up first.
			subMenuScript.insert(0, createSubMenuFunc(items[i], id[i - 1]));
		}
		return subMenuScript.toString();
	}

	private void addLowerLevelMenuItems(
		StringBuffer items[],
		int depth,
		int index,
		boolean isInitialSel) {

		items[depth].append(createMenuItemFunc(navItems[index]));
		if (isInitialSel) {
			if (depth == 1)
				secondLevelItems.add(navItems[index]);
		}
	}

	/**
	 * A group gives sep:label, a link gives lab:label plus goto options unless its href is #, and
	 * null gives an empty label. Label Home with href a.html yields new
	 * hX_4.J_MI("lab:Home","action:goto","target:url('a.html')") followed by a trailing comma.
	 */
	private String createMenuItemFunc(SiteNavItem navItem) {
		String replacement = EMPTY;
		if (navItem != null) {
			if (navItem.isGroup())
				replacement = "sep:" + navItem.getLabel();
			else {

				replacement = "lab:" + navItem.getLabel();
				String href = navItem.getHref();
				if (!href.equals("#"))
					replacement = replacement + replaceString("\",\"action:goto\",\"target:url('${URL}')", "${URL}", href);
			}
		}
		return replaceString(" new hX_4.J_MI(\"${LABEL}\"),", "${LABEL}", replacement);

	}

	/**
	 * Trims the trailing comma in the passed buffer itself; with no items the result is an empty
	 * string.
	 */
	private String createSubMenuFunc(StringBuffer items, String parentId) {
		items = exceptComma(items);
		if (items.length() > 0) {
			String function = replaceString("hX_4.addS(\"${ITEMID}\", [${ITEM}]);", "${ITEM}", items.toString());
			function = replaceArgs(function, parentId);
			return function;
		}
		return EMPTY;
	}

	private StringBuffer exceptComma(StringBuffer items) {
		if (items.length() > 0) {
			items.deleteCharAt(items.length() - 1);
		}
		return items;
	}

	private String makeNewId(String oldId) {
		oldId = oldId + ID_SEP + "1";
		return oldId;
	}

	/**
	 * Bumps the number after the last dash, so m-2-9 becomes m-2-10; that part must be an integer.
	 */
	private String addId(String id) {
		int idx = id.lastIndexOf(ID_SEP) + 1;
		String prefix = id.substring(0, idx);
		String suffix = id.substring(idx);
		int count = Integer.parseInt(suffix);
		count = count + 1;
		return prefix + Integer.toString(count);
	}

	/**
	 * A menu without open-sticky resets the id to 1, so getInitialIdx returns 1.
	 */
	private void setInitialId() {
		if (args.get("open-sticky").equals(JS_VAL_TRUE))
			args.put("initial-selection", initialId);
		else
			initialId = "1";
	}

	private String replaceArgs(String funcName) {
		return replaceArgs(funcName, EMPTY);
	}

	/**
	 * Create script from a template replacing some variables
	 * 
	 * @param funcName the template of the script
	 * @param itemId the id of the menu/item that is on a hierarchy directly under the line
	 * @return String
	 */
	private String replaceArgs(String funcName, String itemId) {
		// Replaces the MENUID, ARG and ITEMID placeholders from left to right. An unknown or empty
		// one is left in place, and scanning resumes after it, as it also does after inserted
		// text.
		int contIdx = 0;
		for (int startIdx = funcName.indexOf("${");
			startIdx > -1;
			startIdx = funcName.substring(contIdx).indexOf("${")) {
			startIdx = contIdx + startIdx;
			// This is the first brace in the whole string; if it comes before the placeholder, the
			// string is returned with no indent or newline.
			int endIdx = funcName.indexOf("}");
			if (endIdx < startIdx)
				return funcName;
			String key = funcName.substring(startIdx, endIdx + 1);
			String replacement = EMPTY;
			if (key.equals("${MENUID}")) {
				replacement = navMenuId;
			}
			if (key.equals("${ARG}")) {
				//need to write all the key:value pairs
				Collection coll = args.getNames();
				for (Iterator it = coll.iterator(); it.hasNext();) {
					String arg = (String)it.next();
					String val = args.get(arg);
					replacement += "\"" + arg + ":" + val + "\",";

				}
				if (replacement.endsWith(","))
					replacement = replacement.substring(0, replacement.length() - 1);
			}
			if (key.equals("${ITEMID}"))
				replacement = itemId;

			if (!replacement.equals(EMPTY)) {
				funcName =
					funcName.substring(0, startIdx)
						+ replacement
						+ funcName.substring(endIdx + 1);
				contIdx = startIdx + replacement.length();
			} else
				contIdx = endIdx + 1;

		}
		return LINE_IND + funcName + LINE_DEL;
	}

	/**
	 * Replaces only the first occurrence, and before must occur in source.
	 */
	private String replaceString(String source, String before, String after) {
		int startIdx = source.indexOf(before);
		int contIdx = startIdx + before.length();
		return source.substring(0, startIdx) + after + source.substring(contIdx);
	}
}
