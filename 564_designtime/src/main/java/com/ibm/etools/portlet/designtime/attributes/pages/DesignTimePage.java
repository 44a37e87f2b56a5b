/*
 * Attribute page base class that remembers every pair it adds so that it can dispose of them and
 * match changed data to them. A value change is turned into a DesignTimeAttrViewCommand only when
 * the data belongs to one of this page's pairs. getTaglibURI reads the editor's selection through
 * HTMLEditDomain, first creating a range from a selected node list when no range exists.
 */
package com.ibm.etools.portlet.designtime.attributes.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.portlet.designtime.attributes.AttrViewUtil;
import com.ibm.etools.portlet.designtime.commands.DesignTimeAttrViewCommand;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public abstract class DesignTimePage extends HTMLPage
{
	private List pairList;

	public DesignTimePage(String name)
	{
		super(name);
	}

	/**
	 * The list is created lazily, so pairList stays null on pages that never add a pair, and the
	 * later loops check for that.
	 */
	protected void addPairComponent(HTMLPair pair)
	{
		super.addPairComponent(pair);
		if (pairList == null)
			pairList = new ArrayList();
		pairList.add(pair);
	}

	/**
	 * After the superclass cleanup, each remembered pair is disposed in the order it was added.
	 */
	public void dispose()
	{
		super.dispose();
		if (pairList != null)
		{
			Iterator ite = pairList.iterator();
			while (ite.hasNext())
			{
				HTMLPair pair = (HTMLPair) ite.next();
				dispose(pair);
			}
		}
	}

	/**
	 * Data is matched by identity, not equals. At most one command is launched, for the first
	 * match, and data owned by no pair of this page is ignored.
	 */
	public void fireValueChange(AVData data)
	{
		if (pairList != null)
		{
			Iterator ite = pairList.iterator();
			while (ite.hasNext())
			{
				HTMLPair pair = (HTMLPair) ite.next();
				if (pair.getData() == data)
				{
					launchCommand(new DesignTimeAttrViewCommand(data, getNodeListPicker(data)));
					return;
				}
			}
		}
	}
	/**
	 * Get the current taglib
	 *  
	 */
	protected String getTaglibURI()
	{
		// The range must exist after the conversion step; if the selection had no range and no
		// usable node list, getRange returns null here and the next call fails.
		HTMLEditDomain domain = (HTMLEditDomain) getAttributesView().getActivePart().getAdapter(HTMLEditDomain.class);
		convertNodeListToRangeIfNecessary(domain);
		Node node = domain.getSelectionMediator().getRange().getStartContainer();
		// A text start container is replaced by its parent, so the URI lookup runs on the
		// enclosing node.
		if (node.getNodeType() == Node.TEXT_NODE)
			node = node.getParentNode();
		return AttrViewUtil.getUri((IDOMNode) node);
	}
	/**
	 * Creates a range around the first selected node when the selection
	 * mediator has a node list but no range.
	 * 
	 * @param targetDomain
	 */
	protected void convertNodeListToRangeIfNecessary(HTMLEditDomain targetDomain)
	{
		HTMLSelectionMediator mediator = targetDomain.getSelectionMediator();
		Range range = mediator.getRange();
		// Nothing is done if a range already exists, if the list is null or empty, or if the
		// document does not support DocumentRange.
		if (range == null)
		{
			NodeList list = mediator.getNodeList();
			if (list != null)
			{
				if (list.getLength() > 0)
				{
					Node target = list.item(0);
					Document document = target.getOwnerDocument();
					if (document instanceof DocumentRange)
					{
						DocumentRange doc = (DocumentRange) document;
						range = doc.createRange();
						Node parent = target.getParentNode();
						// When the target has no parent, the fresh range is stored without bounds
						// being set.
						if (parent != null)
						{
							int startOffset = 0;
							// DOM offsets 0 to 1 inside the target cover its first child, or its
							// first character for a text node.
							range.setStart(target, startOffset);
							range.setEnd(target, startOffset + 1);
						}
						mediator.setRange(range);
					}
				}
			}
		}
	}
}
