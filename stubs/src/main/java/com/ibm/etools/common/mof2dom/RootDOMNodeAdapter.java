package com.ibm.etools.common.mof2dom;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

/**
 * Stand-in for the maker's MOF-to-DOM framework (com.ibm.etools.common.mof2dom), not served: the adapter of
 * a resource's DOM document; each top element its maps name becomes a root object of the resource.
 */
public abstract class RootDOMNodeAdapter extends AbstractDOMNodeAdapter {
	protected final XMLDOMResource resource;

	public RootDOMNodeAdapter(Node node, XMLDOMResource resource) {
		super(node);
		this.resource = resource;
	}

	public EObject updateMOF() {
		MapInfo[] maps = getMaps();
		for (int i = 0; maps != null && i < maps.length; i++)
			for (Iterator it = childElements(node, maps[i].getDOMName()).iterator(); it.hasNext();)
				resource.getContents().add(createAdapter(maps[i].getAdapterClass(), (Node) it.next()).updateMOF());
		return null;
	}

	public void updateDOM() {
		Document doc = node instanceof Document ? (Document) node : node.getOwnerDocument();
		MapInfo[] maps = getMaps();
		for (int i = 0; maps != null && i < maps.length; i++) {
			for (Iterator it = childElements(node, maps[i].getDOMName()).iterator(); it.hasNext();)
				node.removeChild((Node) it.next());
			for (Iterator it = resource.getContents().iterator(); it.hasNext();) {
				Node e = node.appendChild(doc.createElement(maps[i].getDOMName()));
				createAdapter(maps[i].getAdapterClass(), (EObject) it.next(), e).updateDOM();
			}
		}
	}
}
