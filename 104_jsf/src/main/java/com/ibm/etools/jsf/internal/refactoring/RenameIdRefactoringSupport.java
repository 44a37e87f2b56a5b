package com.ibm.etools.jsf.internal.refactoring;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Finds the references to a component id that is being renamed: the attribute values elsewhere on the page (for="",
 * and the like) that name the old id.
 */
public class RenameIdRefactoringSupport {

	/** Adds the document offset of each referring attribute value to offsets, and answers offsets. */
	public static ArrayList<Integer> searchOffsetsToChange(ArrayList<Integer> offsets, Element element, Document document, String oldId) {
		for (Attr attr : findReferences(element, document, oldId)) {
			int offset = -1;
			if (attr instanceof IDOMAttr) {
				IDOMAttr domAttr = (IDOMAttr) attr;
				offset = domAttr.getValueRegionStartOffset();
				String text = domAttr.getValueRegionText();
				if (text != null && text.length() > 0 && (text.charAt(0) == '"' || text.charAt(0) == '\''))
					offset++;
			}
			offsets.add(Integer.valueOf(offset));
		}
		return offsets;
	}

	/** The attributes, other than the renamed element's own id, whose value is oldId. */
	static List<Attr> findReferences(Element element, Document document, String oldId) {
		List<Attr> refs = new ArrayList<Attr>();
		if (document != null && oldId != null && oldId.length() > 0)
			collect(document.getDocumentElement(), element, oldId, refs);
		return refs;
	}

	private static void collect(Node node, Element renamed, String oldId, List<Attr> refs) {
		if (node == null)
			return;
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			NamedNodeMap attrs = node.getAttributes();
			for (int i = 0; attrs != null && i < attrs.getLength(); i++) {
				Attr attr = (Attr) attrs.item(i);
				if (node == renamed && "id".equals(attr.getName())) //$NON-NLS-1$
					continue;
				if (oldId.equals(attr.getValue()))
					refs.add(attr);
			}
		}
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
			collect(children.item(i), renamed, oldId, refs);
	}
}
