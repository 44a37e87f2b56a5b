/*
 * Builds a three-level tree of Vertex nodes from broker archive XML. A Broker element yields its
 * compiled flows, each flow yields one head vertex per property extension, and a head property
 * vertex yields one bottom vertex per property group in the same extension. Children are computed
 * on demand by getChildren from the wrapped element and its state, and getElements applies the
 * same logic to the viewer's input vertex. getParent and hasChildren operate on raw DOM elements
 * rather than on Vertex objects.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Adapter that tries to compute the connections of a node to successor and predecessor nodes
 */
public class TreeContentProvider implements ITreeContentProvider {
	

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public TreeContentProvider()
	{	
	}
	
	/**
	 * Returns the children of a vertex.
	 * ConfigurableProperty has special check for usages in which it occurs
	 */
	public Object[] getChildren(Object vertex)
	{
		if (vertex instanceof Vertex)
		{
			List connections = new ArrayList();
			Element element = (Element)((Vertex)vertex).getElement();
			boolean state = ((Vertex)vertex).getState();
			String elementName = element.getNodeName();

			if (elementName.equals("Broker")) //$NON-NLS-1$
			{
				NodeList childList = element.getChildNodes();
				int n = childList.getLength();
				// Only direct element children named CompiledMessageFlow are kept; deeper
				// descendants are ignored.
				for (int i = 0; i < n; i++)
				{
					if (childList.item(i) instanceof Element)
					{
						Element child = (Element) childList.item(i);
						if (child.getNodeName().equals("CompiledMessageFlow")) //$NON-NLS-1$
						{
							
							connections.add(new Vertex(child, Vertex.HEAD));
														
						}
					}
				}
				
			}
			else if ( elementName.equals("CompiledMessageFlow")) //$NON-NLS-1$
			{
				HashSet childSet = new HashSet();
				// Unlike the Broker case, this collects ConfigurableProperty descendants at any
				// depth.
				NodeList configurableProperties = element.getElementsByTagName("ConfigurableProperty"); //$NON-NLS-1$
				int n = configurableProperties.getLength();
				for (int i = 0; i < n; i++)
				{
					if (configurableProperties.item(i) instanceof Element)
					{
						Element child = (Element) configurableProperties.item(i);
						String uri = child.getAttribute("uri"); //$NON-NLS-1$
						// The uri must contain '#'. The extension id is the last dotted segment
						// before it and the property name is the last dotted segment after it, so
						// p.q.Ext#Node.label gives Ext and label.
						String childExtUri = uri.substring(0, uri.lastIndexOf('#'));
						String childExtensionId = childExtUri.substring(childExtUri.lastIndexOf('.') + 1);
						String childName = uri.substring(uri.lastIndexOf('#') + 1);
						childName = childName.substring(childName.lastIndexOf('.') + 1);
						// These four property names never produce a head vertex.
						if (!(childName.equals("additionalInstances") || //$NON-NLS-1$
							  childName.equals("commitCount")			|| //$NON-NLS-1$
							  childName.equals("commitInterval")	|| //$NON-NLS-1$
							  childName.equals("coordinatedTransaction"))) //$NON-NLS-1$
						{
						
							// One head vertex per extension id is intended, keeping the first
							// property seen; whether a repeat is detected depends on Key's equals
							// and hashCode.
							if (!childSet.contains(new Key(new StringBuffer(childExtensionId))))
							{
								connections.add(new Vertex(child, Vertex.HEAD, true));
								childSet.add(new Key(new StringBuffer(childExtensionId)));
							}
						}
					}
				}			
			}
			else
			{
				// Bottom vertices and elements of any other kind have no children and give an
				// empty array.
				if ( elementName.equals("ConfigurableProperty") && !state) //$NON-NLS-1$
				{
					HashSet parentSet = new HashSet();
					String uri = element.getAttribute("uri"); //$NON-NLS-1$
					String extUri = uri.substring(0, uri.lastIndexOf('#'));
					String extensionId = extUri.substring(extUri.lastIndexOf('.') + 1);
					Element parent = (Element)element.getParentNode();
					// Every element sibling under the same parent is read, so each one must carry
					// a uri containing '#'.
					NodeList siblings = parent.getChildNodes();
					int n = siblings.getLength();
					for (int i = 0; i < n; i++)
					{
						if (siblings.item(i) instanceof Element)
						{
							Element sibling = (Element) siblings.item(i);
							String siblingUri = sibling.getAttribute("uri"); //$NON-NLS-1$
							String siblingExtUri = siblingUri.substring(0, siblingUri.lastIndexOf('#'));
							String siblingName = siblingUri.substring(siblingUri.lastIndexOf('#') + 1);
							String siblingExtensionId = siblingExtUri.substring(siblingExtUri.lastIndexOf('.') + 1);
							String parentName = ""; //$NON-NLS-1$
							// Siblings whose name after '#' has no dot are skipped. The others are
							// grouped by the prefix before the last dot, so Node.a and Node.b in
							// the same extension are meant to give a single bottom vertex for
							// Node.a.
							if (siblingName.lastIndexOf('.') != -1)
							{
								parentName = siblingName.substring(0, siblingName.lastIndexOf('.'));
								if (!parentSet.contains(new Key(new StringBuffer(parentName))) && siblingExtensionId.equals(extensionId))
								{
									connections.add(new Vertex(sibling, Vertex.BOTTOM));
									parentSet.add(new Key(new StringBuffer(parentName)));
								}
							}
						}
					}
				}
			}
			return connections.toArray();
		}
		else
			return null;
	}
	
	/**
	 * Returns the parent of an element.	 
	 * If the parent is a Document null is returned
	 *
	 * @param element the tree node element
	 * 
	 * @return the parent node
	 */
	public Object getParent(Object element)
	{
		// Returns the DOM parent, mapping the document node to null so the root element has no
		// parent.
		if (element instanceof Element)
		{
			Node parent = ((Element)element).getParentNode();
			if (parent instanceof Document)
				return null;
			else
				return parent;
		}
		else
			return null;
	}
	
	public boolean hasChildren(Object element)
	{
		// Vertex objects are not Elements, so this is false for every node that getChildren
		// returns.
		if (element instanceof Element)
			return ((Element)element).hasChildNodes(); 
		else
			return false;
	}
	
	/**
	 * Returns all the elements of the tree. 
	 * In this case we return the children.
	 * 
	 * @param element - the tree vertex object.	 
	 * @return Object[] - all the nodes of the tree.
	 */
	public Object[] getElements(Object element)
	{
		// The viewer's input must be a Vertex; anything else gives null.
		return getChildren(element);
	}
	
	public void dispose()
	{
		
	}
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
		
	}
}
