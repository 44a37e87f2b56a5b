/*
 * Builds one site navigation node by handing the work to either a JSP custom tag factory or a
 * comment element factory. The constructor picks that delegate once from NavAttributes and copies
 * all its attributes into it. createNode asks the delegate for the node. When the site designer
 * preference to update navigation bars on editing is on, it then fills the node with content from
 * the node's update adapter, parsed into DOM nodes. Call setContextLocation before createNode,
 * because the stored location is passed to the adapter.
 */
package com.ibm.etools.siteedit.extensions.factories;

import com.ibm.etools.siteedit.extensions.utils.NavAttributes;
import com.ibm.etools.siteedit.preference.SiteDesignerPreference;
import com.ibm.etools.siteedit.sitetags.util.SiteNavNodeUpdateAdapter;
import com.ibm.etools.webedit.common.commands.factories.AbstractCommentElementFactory;
import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class NavFactory implements NodeFactory {
	//siteedit custom tag or comment element:custom tag marker
	AbstractNodeFactory factory;
	String tag;
	IPath contextLocation;
	
	public NavFactory(String tag, NavAttributes attr) {
		this.tag = tag;
		if (attr.isJspNavigation()) {
			//siteedit customtag from a JSP file
			factory = new CustomTagFactory(attr.getPrefix() + tag.substring(tag.indexOf(":")));	//$NON-NLS-1$
		}
		else {
			//comment element
			factory = new AbstractCommentElementFactory(tag, false){};
		}
		
		String keys[] = attr.keys();
		for (int i = 0; i < keys.length; i++) {
			factory.pushAttribute(keys[i], attr.get(keys[i]));
		}
	}
	
	public void pushAttribute(String name, String value){
		factory.pushAttribute(name, value);
	}

	public void setContextLocation(IPath location){
		contextLocation = location;
	}
	
	public boolean canCreateNode(Document target) {
		if (factory != null && factory.canCreateNode(target)) {
			// TODO: check if the document can support siteedit custom tag.
			return true;
		}
		return false;
	}
	
	public Node createNode(Document owner, Range context) {
		Node result = null;
		if (factory != null) {
			result = factory.createNode(owner, context);
			if (SiteDesignerPreference.updateNavbarOnEditing()) {
				generateNavContent(result);
			}		
		}
		return result;
	}
	
	private void generateNavContent(Node result){
		SiteNavNodeUpdateAdapter adapter = SiteNavNodeUpdateAdapter.getAdapter(result);
		//TODO: replace IPath with osgi file
		if (adapter != null) {
			String content =adapter.getContent((Element)result, contextLocation);
			ImportSource is = new ImportSource(result.getOwnerDocument(), null);
			is.doFixup(false);
			DocumentFragment fragment = is.getFragment(content);

			// Children are collected first because appendChild moves each node out of the
			// fragment, which would break the sibling walk.
			ArrayList children = new ArrayList();
			for (Node n = fragment.getFirstChild(); n != null; n = n.getNextSibling()) {
				children.add(n);
			}
			for (Iterator it = children.iterator(); it.hasNext(); ) {
				Node node = (Node)it.next();
				result.appendChild(node);
			}
			
		}
	}

	public String getTag() {
		return tag;
	}


}
