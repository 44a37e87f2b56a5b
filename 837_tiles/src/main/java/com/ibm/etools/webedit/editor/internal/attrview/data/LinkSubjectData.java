package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.URLUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The mail subject of a mailto link: the value is the Subject= part of the href attribute, not
 * specified when the href has none.
 */
public class LinkSubjectData extends StringData {
	public LinkSubjectData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	protected void update(AVSelection selection) {
		super.update(selection);
		if (!(selection instanceof NodeSelection))
			return;
		String href = getValue();
		NodeList nodes = getTargetNodeList();
		Node node = nodes != null && nodes.getLength() > 0 ? nodes.item(0) : null;
		String subject = null;
		if (href != null && node instanceof IDOMNode)
			subject = URLUtil.extractSubject(DocumentUtilFactory.create(((IDOMNode) node).getModel()), href);
		setValue(subject);
		setValueSpecified(subject != null);
	}
}
