/*
 * Select data listing the layout frames found in the current selection. update asks the page's
 * picker for the selected nodes, passes them to the LayoutFrameCollector and reads its frames back
 * straight away. It then builds one item per frame carrying its display name, node and frame. With
 * no frames, the list is cleared and the value marked unspecified.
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
	 * Fallback label for a frame that has no name and whose node cannot be rendered as source.
	 */
	private static final String NAME = "[LayoutFrame]"; //$NON-NLS-1$
	public LayoutFrameData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
	}
	protected DocumentUtil getDocumentUtil() {
		Document doc = getDocument();
		if(doc != null && doc instanceof IDOMDocument) {
			return DocumentUtilFactory.create(((IDOMDocument)doc).getModel(), SubModelContextUtil.getSubModelContext(this));
		}
		return null;		
	}
	protected void update(AVSelection selection) {
		if(selection != null && selection instanceof NodeSelection && page != null && page instanceof HTMLPage) {
			NodeListPicker picker = ((HTMLPage)page).getNodeListPicker(this);
			if(picker != null) {
				NodeList nodes = picker.pickup((NodeSelection)selection);
				// collect fills the collector and getLayoutFrames reads the result, so the two
				// calls are kept together.
				LayoutFrameCollector collector = LayoutFrameCollector.getInstance();
				collector.collect(nodes);
				LayoutFrame[] frames = collector.getLayoutFrames();
				if(frames == null || frames.length < 1) {
					setItems(null);
					setValueSpecified(false);
					setValueUnique(true);
					return;
				}
				
				DocumentUtil docUtil = getDocumentUtil();
				AVValueItem[] items = new AVValueItem[frames.length];
				for(int i = 0; i < frames.length; i++) {
					String name = frames[i].getName();
					Node node = frames[i].getNode();
					// Unnamed frames show their element's generated source. Non-element nodes, or
					// a missing document helper, fall back to NAME.
					if (name == null) {
						if (docUtil != null && node.getNodeType() == Node.ELEMENT_NODE)
							name = docUtil.getXMLGeneratorUtil().generateSource((Element)node);
						else name = NAME;
					}
					items[i] = new LayoutFrameNodeItem(name, name, node, frames[i]);
				}
				// The target list is the picked nodes themselves, not the frame nodes.
				setTargetNodeList(nodes);
				setItems(items);
				setValue(items != null ? "" : null); //$NON-NLS-1$
				setValueSpecified(items != null);
				setValueUnique(true);
			}
		}
	}
}
