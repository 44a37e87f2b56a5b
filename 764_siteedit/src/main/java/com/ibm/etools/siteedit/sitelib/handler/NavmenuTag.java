/*
 * Renders a navigation menu as a div followed by a script built with ScriptWriter. generate
 * collects top-level nodes from an optional root, a start level and start groups, filters them,
 * and records which entry leads to the current page. attachMenuItems then adds those entries and,
 * recursively, their children as submenus. Menu ids come from a counter kept in pageContext, and
 * the setters only store raw strings in attr for generate to parse.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import com.ibm.etools.siteedit.sitelib.bean.BeanFactory;
import com.ibm.etools.siteedit.sitelib.core.Group;
import com.ibm.etools.siteedit.sitelib.core.Site;
import com.ibm.etools.siteedit.sitelib.core.SiteItem;
import com.ibm.etools.siteedit.sitelib.core.SiteNode;
import com.ibm.etools.siteedit.sitelib.emitter.ScriptWriter;
import com.ibm.etools.siteedit.sitelib.util.Counter;
import com.ibm.etools.siteedit.sitelib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NavmenuTag extends NavTagHandler {
	private static final long serialVersionUID = 1L;

	protected String getTagName() {
		return "navmenu";
	}

	protected String getFamilyName() {
		return "navigation";
	}

	protected String generate(Site site, SiteNode self, Map attr) {
		String menuId = getUniqueMenuId();
		// startLevel is shifted to a zero-based index: a value of 1 reads level 0 below the nav
		// root, and a result below zero skips that step.
		int startLevel = StringUtils.getInteger((String) attr.get("startLevel"), 0, Integer.MAX_VALUE, 0) - 1;
		// depth also drops by one to count submenu levels: depth 2 becomes 1, so top items get one
		// submenu layer and their children stop there.
		int depth = StringUtils.getInteger((String) attr.get("depth"), 2) - 1;
		boolean isTab = "tabbedMenu".equals(attr.get("type"));
		List nodeList = new ArrayList();
		int fromIndex = 0;
		// The root goes first and fromIndex becomes 1, so the root shows as a menu item but gets
		// no submenu.
		if (StringUtils.getBoolean((String) attr.get("includeTop"), false)) {
			nodeList.add(site.findRoot(self));
			fromIndex = 1;
		}
		if (startLevel >= 0) {
			SiteNode navroot = site.findNavRoot(self);
			nodeList.addAll(navroot.getDescendantAt(startLevel));
		}
		
		List groupList = StringUtils.split((String) attr.get("startGroup"), ',');
		for (Iterator iter = groupList.iterator(); iter.hasNext();) {
			Group group = site.getGroup((String) iter.next());
			// Unknown group names are skipped.
			if (group == null) continue;
			nodeList.addAll(group.getMembers(1));
		}
	
		BeanFactory.eliminateInvisibleNode(nodeList, attr);
		
		if (isTab) {
			// Tabbed menus keep only entity nodes.
			for (Iterator iter = nodeList.iterator(); iter.hasNext();) {
				if (!((SiteNode) iter.next()).isEntityNode()) {
					iter.remove();
				}
			}
		}
		
		// Records the 1-based position of the first listed node for which self.isNodeAncestor is
		// true, before attr is handed to the ScriptWriter.
		if (self != null) {
			for (int i = 0; i < nodeList.size(); i++) {
				SiteNode node = (SiteNode) nodeList.get(i);
				if (self.isNodeAncestor(node)) {
					attr.put("__initialIndex", String.valueOf(i + 1));
					break;
				}
			}
		}
		
		ScriptWriter sw = new ScriptWriter(menuId, attr);
		attachMenuItems(sw, menuId, nodeList, fromIndex, nodeList.size(), depth);
		// Separators with ids ending -L and -R bracket the menu; for tabs with three nodes, the
		// extra ids navmenu1-1s and navmenu1-2s go at positions 2 and 4.
		sw.addMenuItem(menuId, menuId + "-L", new ScriptWriter.Separator(), 0);
		if (isTab) {
			for (int i = 1; i < nodeList.size(); i++) {
				sw.addMenuItem(menuId, menuId + '-' + i + 's', new ScriptWriter.Separator(), i * 2);
			}
		}
		sw.addMenuItem(menuId, menuId + "-R", new ScriptWriter.Separator());
		
		StringBuffer sb = new StringBuffer();
		Map map = new HashMap();
		
		map.put("id", menuId);
		if (isTab) {
			map.put("align", "center");
		}
		map.put("class", attr.get("styleClass"));
		tag(sb, "div", map, null);
		tag(sb, "script", null, sw.toString());
		return sb.toString();
	}
	
	/**
	 * Appends a newline and the element, with map entries as quoted attributes in the map's
	 * iteration order, then the text on its own line when it is non-empty.
	 */
	private void tag(StringBuffer sb, String name, Map map, String text) {
		sb.append('\n').append('<').append(name);
		if (map != null && !map.isEmpty()) {
			for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
				Map.Entry e = (Map.Entry) iter.next();
				sb.append(' ').append(e.getKey()).append('=').append('"').append(e.getValue()).append('"');
			}
		}
		sb.append('>');
		if (text != null && text.length() > 0) {
			sb.append('\n').append(text);
		}
		sb.append('<').append('/').append(name).append('>');
	}
	
	private void attachMenuItems(ScriptWriter sw, String itemId, List nodeList, int depth) {
		if (nodeList == null || nodeList.size() == 0) return;
		attachMenuItems(sw, itemId, nodeList, 0, nodeList.size(), depth);
	}
	
	/**
	 * Adds a Link for each entity node and a labelled Separator for any other node, all under
	 * itemId. While depth stays above zero, each node from fromIndex up to toIndex gets its
	 * visible children as a submenu whose id is itemId plus the node's 1-based position, such as
	 * navmenu1-3.
	 */
	private void attachMenuItems(ScriptWriter sw, String itemId, List nodeList, int fromIndex, int toIndex, int depth) {
		if (nodeList == null || nodeList.size() == 0) return;

		ScriptWriter.MenuItem[] menuItems = new ScriptWriter.MenuItem[nodeList.size()];
		for (int i = 0; i < nodeList.size(); i++) {
			SiteNode node = (SiteNode) nodeList.get(i);
			SiteItem item = node.getItem();
			if (node.isEntityNode()) {
				menuItems[i] = new ScriptWriter.Link(item.label, item.href);
			}
			else {
				menuItems[i] = new ScriptWriter.Separator(item.label);
			}
		}
		sw.addMenuItems(itemId, menuItems);
		
		if (depth > 0) {
			for (int i = fromIndex; i < toIndex; i++) {
				SiteNode node = (SiteNode) nodeList.get(i);
				List children = node.getChildren();
				if (children != null) {
					BeanFactory.eliminateInvisibleNode(children, attr);
					attachMenuItems(sw, itemId + '-' + (i + 1), children, depth - 1);
				}
			}
		}
	}
	
	/**
	 * The counter lives in pageContext under a fixed key, so successive menus on the same context
	 * get navmenu1, navmenu2 and so on.
	 */
	private String getUniqueMenuId() {
		Counter counter = (Counter) pageContext.getAttribute("com.ibm.etools.siteedit.sitelib.menuid");
		if (counter == null) {
			counter = new Counter(0);
			pageContext.setAttribute("com.ibm.etools.siteedit.sitelib.menuid", counter);
		}
		counter.incr();
		return "navmenu" + counter.getValue();
	}
	
	public void setType(String value) {
		attr.put("type", value);
	}
	
	public void setStyleClass(String value) {
		attr.put("styleClass", value);
	}
	
	public void setKeepSelection(String value) {
		attr.put("keepSelection", value);
	}
	
	public void setStartLevel(String value) {
		attr.put("startLevel", value);
	}
	
	public void setStartGroup(String value) {
		attr.put("startGroup", value);
	}
	
	public void setDepth(String value) {
		attr.put("depth", value);
	}

	public void setGroupname(String value) {
		attr.put("groupname", value);
	}

	public void setIncludeTop(String value) {
		attr.put("includeTop", value);
	}
}
