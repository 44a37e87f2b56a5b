// Stand-in for org.eclipse.wst.ws.internal.datamodel.BasicElement (Eclipse Web Tools' web service
// framework, not served): an element that joins its model on creation, keeps its properties by
// name and its relationships as named, two-way links to elements of the same model.
package org.eclipse.wst.ws.internal.datamodel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class BasicElement implements Element {
	private static final class Link {
		final BasicElement target;
		final String opposing;

		Link(BasicElement target, String opposing) {
			this.target = target;
			this.opposing = opposing;
		}
	}

	private final String name;
	private Model model;
	private final Hashtable properties = new Hashtable();
	/** rel name -> List of Link */
	private final Hashtable rels = new Hashtable();

	public BasicElement(String name, Model model) {
		this.name = name;
		this.model = model;
		if (model != null)
			model.addElement(this);
	}

	/** Creates the element in element's model, related to it under relName (and back under opposingRelName). */
	public BasicElement(String name, Element element, String relName, String opposingRelName) {
		this(name, element.getModel());
		connect(element, relName, opposingRelName);
	}

	public String getName() {
		return name;
	}

	public Model getModel() {
		return model;
	}

	public void setProperty(Property property) {
		properties.put(property.getName(), property);
	}

	public Property getProperty(String name) {
		return (Property) properties.get(name);
	}

	public void setPropertyAsObject(String name, Object value) {
		setProperty(new BasicProperty(name, value));
	}

	public Object getPropertyAsObject(String name) {
		Property p = getProperty(name);
		return p == null ? null : p.getValue();
	}

	public void setPropertyAsString(String name, String value) {
		setProperty(new BasicProperty(name, value));
	}

	public String getPropertyAsString(String name) {
		Object value = getPropertyAsObject(name);
		return value == null ? null : value.toString();
	}

	private List links(String relName, boolean create) {
		List l = (List) rels.get(relName);
		if (l == null && create) {
			l = new ArrayList();
			rels.put(relName, l);
		}
		return l;
	}

	public boolean connect(Element anElement, String name, String opposing) {
		if (!(anElement instanceof BasicElement) || anElement.getModel() != model || model == null)
			return false;
		BasicElement other = (BasicElement) anElement;
		links(name, true).add(new Link(other, opposing));
		other.links(opposing, true).add(new Link(this, name));
		return true;
	}

	private static boolean unlink(BasicElement from, String relName, BasicElement to) {
		List l = from.links(relName, false);
		if (l == null)
			return false;
		for (Iterator it = l.iterator(); it.hasNext();) {
			Link link = (Link) it.next();
			if (link.target == to) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	public boolean disconnect(Element anElement, String relName) {
		List l = links(relName, false);
		if (l == null)
			return false;
		for (Iterator it = l.iterator(); it.hasNext();) {
			Link link = (Link) it.next();
			if (link.target == anElement) {
				it.remove();
				unlink(link.target, link.opposing, this);
				return true;
			}
		}
		return false;
	}

	public boolean disconnectRel(String relName) {
		List l = (List) rels.remove(relName);
		if (l == null)
			return false;
		for (Iterator it = l.iterator(); it.hasNext();) {
			Link link = (Link) it.next();
			unlink(link.target, link.opposing, this);
		}
		return true;
	}

	public Enumeration getElements(String relName) {
		Vector result = new Vector();
		List l = links(relName, false);
		if (l != null)
			for (Iterator it = l.iterator(); it.hasNext();)
				result.add(((Link) it.next()).target);
		return result.elements();
	}

	public int getNumberOfElements(String relName) {
		List l = links(relName, false);
		return l == null ? 0 : l.size();
	}

	public boolean remove() {
		if (model == null)
			return false;
		for (Iterator it = new ArrayList(rels.keySet()).iterator(); it.hasNext();)
			disconnectRel((String) it.next());
		boolean removed = model.removeElement(this);
		model = null;
		return removed;
	}
}
