package com.ibm.etools.weblogic.ejb.archive;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.Element;

/**
 * Helpers that walk slash-separated element paths with JDOM, and can create missing elements on
 * the way.
 */
public class JDomUtil {

	public static Element safeGetChild(Element parent, String tagName, boolean create) {
		// The tag name is parsed as a path, so a name containing "/" becomes nested elements.
		return safeGetChildInternal(parent, new Path(tagName), 1, create);
	}

	/**
	 * Gets a possibly nested child of the given element.
	 * the path must represent a child element.
	 * 
	 */
	public static Element safeGetChild(Element parent, IPath path, boolean create) {
		return safeGetChildInternal(parent, path, path.segmentCount(), create);
	}

	public static List safeGetChildren(Element parent, IPath path, int minimumCount) {
		// Any positive minimumCount creates missing ancestors. Zero only reads, and may return an
		// empty list.
		boolean create = minimumCount != 0;
		// Stops one segment short, because the last segment names the repeated children. For
		// example, "a/b/c" with minimumCount 3 and one existing c appends two new c elements under
		// a/b.
		Element parentParent = safeGetChildInternal(parent, path, path.segmentCount() - 1, create);
		ArrayList list = new ArrayList();
		if (parentParent != null) {
			list.addAll(parentParent.getChildren(path.lastSegment()));
		}
		if (create) {
			int i = list.size();
			while (i < minimumCount) {
				Element child = new Element(path.lastSegment());
				parentParent.addContent(child);
				list.add(child);
				i++;
			}
		}
		return list;
	}

	/**
	 * @param childName is the name of the child whose value we want
	 * @param defaultValue is returned if there is no such child
	 * @return the value of the child.
	 */
	public static String safeGetChildText(Element parent, String childName, String defaultValue) {
		String text = parent.getChildText(childName);
		return text == null ? defaultValue : text;
	}

	/**
	 * Gets the text of a possibly nested child of the given element.
	 * the path must represent a child element.
	 * 
	 */
	public static String safeGetChildText(Element parent, IPath path, String defaultValue) {
		Element childElement = JDomUtil.safeGetChild(parent, path, false);
		if (childElement == null) {
			return defaultValue;
		} else {
			return childElement.getText();
		}
	}

	/**
	* @param path ends with the name of the child and the name of its text element
	* @param value is the exact value of the child's text element
	* @return the matching child, or null if there is none and create is false
	*/
	public static Element safeGetChildWithChildText(Element parent, IPath path, String value, boolean create) {
		// Walks to the grandparent, since the last two segments name the matched element and its
		// text child. For example, "x/bean/name" returns the bean under x whose name text equals
		// value.
		Element parentParent = safeGetChildInternal(parent, path, path.segmentCount() - 2, create);
		if (parentParent != null) {
			String parentName = path.segment(path.segmentCount() - 2);
			String lastName = path.lastSegment();
			List children = parentParent.getChildren(parentName);
			for (int i = 0; i < children.size(); i++) {
				Element child = (Element) children.get(i);
				// Calling equals on value tolerates children without that text child, but value
				// itself must be non-null.
				if (value.equals(child.getChildText(lastName))) {
					return child;
				}
			}
			// we get here if no child had the given value
			if (create) {
				Element child = new Element(parentName);
				Element added = new Element(lastName);
				added.setText(value);
				child.addContent(added);
				parentParent.addContent(child);
				return child;
			}
		}
		return null;
	}

	/**
	 * Follows the first child with each tag name. Without create, any missing segment returns
	 * null. When segs is 0, parent itself is returned.
	 */
	private static Element safeGetChildInternal(Element parent, IPath path, int segs, boolean create) {
		Element current = parent;
		for (int loop = 0; loop < segs; loop++) {
			String tagName = path.segment(loop);
			Element child = current.getChild(tagName);
			if (child == null) {
				if (!create) {
					return null;
				}
				child = new Element(tagName);
				current.addContent(child);
			}
			current = child;
		}
		return current;
	}

}
