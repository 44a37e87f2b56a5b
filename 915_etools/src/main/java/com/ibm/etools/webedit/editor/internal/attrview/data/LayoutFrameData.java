/*
 * Lists the layout frames found for the picked nodes as choices. Each update passes the target
 * nodes to the shared frame collector, reads its frames back, and turns each one into an item that
 * carries the frame and its node. Unnamed frames are labeled by the generated XML source of their
 * element or by a fixed placeholder. When frames exist, the value is marked specified with an
 * empty string; otherwise the items are cleared.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.LayoutFrameNodeItem;
import com.ibm.etools.webedit.editor.internal.attrview.collector.LayoutFrameCollector;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.LayoutFrame;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LayoutFrameData extends SelectData {
	/**
	 * Label for unnamed frames whose source cannot be generated.
	 */
	private final static String NAME = "[LayoutFrame]"; //$NON-NLS-1$
	
	public LayoutFrameData(AVPage page, String[] targetNodeNames, String attrName) {
		super(page, targetNodeNames, attrName, null);
	}
	/**
	 * Returns null unless the document is a DOM document with a model; the sub-model context of
	 * this data is passed along.
	 */
	protected DocumentUtil getDocumentUtil() {
		Document doc = getDocument();
		DocumentUtil util = null;
		if (doc != null && doc instanceof IDOMDocument) {
			util = DocumentUtilFactory.create(((IDOMDocument)doc).getModel(), SubModelContextUtil.getSubModelContext(this));
		}
		return util;			
	}
	protected void update(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection && page != null && page instanceof HTMLPage) {
			NodeListPicker picker = ((HTMLPage)page).getNodeListPicker(this);
			if (picker != null) {
				NodeList targetNodeList = picker.pickup((NodeSelection)selection);
				LayoutFrameCollector.getInstance().collect(targetNodeList);
				LayoutFrame[] layoutframes = LayoutFrameCollector.getInstance().getLayoutFrames();
				if (layoutframes != null && layoutframes.length >= 1) {
					DocumentUtil util = getDocumentUtil();
					AVValueItem[] items = new AVValueItem[layoutframes.length];
					
					for(int i = 0; i < layoutframes.length; i++) {
						String name = layoutframes[i].getName();
						Node node = layoutframes[i].getNode();
						if (name == null) {
							// Source generation needs both a helper and an element node; any other
							// case falls back to NAME.
							if (util != null && node.getNodeType() == Node.ELEMENT_NODE) {
								name = util.getXMLGeneratorUtil().generateSource((Element)node);
							} else {
								name = NAME;
							}
						}
						// The name serves as both title and value, and the item also keeps the
						// node and the frame.
						items[i] = new LayoutFrameNodeItem(name, name, node, layoutframes[i]);
					}
					setTargetNodeList(targetNodeList);
					setItems(items);
					
					setValue(((items != null)? "": null));
					setValueSpecified(items != null);
					setValueUnique(true);
				} else {
					// With no frames, the list is emptied and the value is marked unspecified.
					setItems(null);
					
					setValueSpecified(false);
					setValueUnique(true);
				}
			} // end if [picker != null]
		} // end if [NodeSelection]
	}
}
