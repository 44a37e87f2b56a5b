/*
 * Feeds a tree viewer from a DOM of compiled flows, using Vertex wrappers around elements. A
 * CompiledMessageFlow vertex yields one child per distinct short class name taken from the uri
 * attributes of its ConfigurableProperty descendants. Those children are marked false. Expanding
 * such a child gives one vertex, marked true, for each distinct property group among same-class
 * siblings. A uri has the form "a.b.Foo#grp.sub": class "a.b.Foo", short name "Foo", property
 * "grp.sub", group "grp".
 */
package com.ibm.etools.mft.bar.fragment.editor;

import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TreeContentProvider implements ITreeContentProvider {
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
	+ "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved." //$NON-NLS-1$
	+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
	+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
	+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		// Only Vertex inputs get children; any other object returns null.
		if (parentElement instanceof Vertex) {
			ArrayList children = new ArrayList();
			Element element = ((Vertex) parentElement).getElement();
			boolean isShowing = ((Vertex) parentElement).getState();
			String nodeName = element.getNodeName();

			if (nodeName.equals("CompiledMessageFlow")) { //$NON-NLS-1$
				HashSet urisSeen = new HashSet();
				element.getAttribute("name"); //$NON-NLS-1$
				// getElementsByTagName searches all descendants, not only direct children.
				NodeList configProps = element.getElementsByTagName("ConfigurableProperty"); //$NON-NLS-1$
				int numProps = configProps.getLength();

				for (int i = 0; i < numProps; i++) {
					if (!(configProps.item(i) instanceof Element)) {
						continue;
					}
					Element configProp = (Element) configProps.item(i);
					String uri = configProp.getAttribute("uri"); //$NON-NLS-1$
					// A uri with no '#', including a missing attribute read as "", gives
					// substring(0, -1) and throws StringIndexOutOfBoundsException.
					String className = uri.substring(0, uri.lastIndexOf('#'));

					String classNameShort = className.substring(className
							.lastIndexOf('.') + 1);
					// A short name already recorded through a Key in urisSeen adds no further
					// child. Matching depends on how Key compares its contents.
					if (!urisSeen.contains(new Key(new StringBuffer(classNameShort)))) {
						children.add(new Vertex(configProp, false));
						urisSeen.add(new Key(new StringBuffer(classNameShort)));
					}
				}

			} else if (nodeName.equals("ConfigurableProperty")) { //$NON-NLS-1$
				// Only class-level vertices (state false) expand into groups. Group vertices
				// return an empty array, so the tree ends there.
				if (!isShowing) {
					HashSet urisSeen = new HashSet();
					String uri = element.getAttribute("uri"); //$NON-NLS-1$
					String className = uri.substring(0, uri.lastIndexOf('#'));
					String classNameShort = className.substring(className
							.lastIndexOf('.') + 1);
					// Siblings include this element itself. Non-element nodes such as whitespace
					// text are skipped below.
					Element parent = (Element) element.getParentNode();
					NodeList siblings = parent.getChildNodes();
					int numSiblings = siblings.getLength();

					for (int i = 0; i < numSiblings; i++) {
						if (!(siblings.item(i) instanceof Element)) {
							continue;
						}
						Element sibling = (Element) siblings.item(i);
						String siblingUri = sibling.getAttribute("uri"); //$NON-NLS-1$

						String siblingClassName = siblingUri.substring(0, siblingUri
								.lastIndexOf('#'));
						String prop = siblingUri.substring(siblingUri.lastIndexOf('#') + 1);
						String siblingClassNameShort = siblingClassName
								.substring(siblingClassName.lastIndexOf('.') + 1);

						String propertyGroup = ""; //$NON-NLS-1$

						// A property fragment without a dot has no group and adds nothing. For
						// example "a.b.Foo#timeout" is skipped.
						if (prop.lastIndexOf('.') != -1) {
							propertyGroup = prop.substring(0, prop.lastIndexOf('.'));
						} else {
							continue;
						}

						// A group becomes a child only once, and only when its sibling has the
						// same short class name. For example "x.Foo#grp.a" and "y.Foo#grp.b" yield
						// a single "grp".
						if (!urisSeen.contains(new Key(new StringBuffer(propertyGroup)))
								&& siblingClassNameShort.equals(classNameShort)) {
							children.add(new Vertex(sibling, true));
							urisSeen.add(new Key(new StringBuffer(propertyGroup)));
						}
					}
				}

			}

			children.toArray();
			return children.toArray();
		}
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		// Works on raw DOM elements rather than Vertex objects. The document node counts as having
		// no parent.
		if (element instanceof Element) {
			Node node = (Node) ((Element) element).getParentNode();
			if (node instanceof Document) {
				return null;
			}
			return node;
		}
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		// Answers only for raw Elements; every other object, including a Vertex, reports no
		// children.
		if (element instanceof Element) {
			return ((Element) element).hasChildNodes();
		}
		return false;
	}

	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// Top-level items are the children of the input, so the input should be the
		// CompiledMessageFlow vertex.
		return getChildren(inputElement);
	}
}
