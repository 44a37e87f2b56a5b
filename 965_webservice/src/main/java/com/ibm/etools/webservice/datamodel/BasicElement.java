/*
 * Keeps a graph of named elements inside a model, each with named properties and named rels.
 * connect adds a pair of connections, one in a rel of each element, tied to each other through
 * their opposing fields, so a link can be followed and cut from either end. Both elements'
 * listeners hear of each link added or cut, and an element's own listeners hear of its property
 * changes. deepClone copies the reachable graph, cloning each element once through a clone map.
 * remove cuts every link before the element leaves its model.
 */
package com.ibm.etools.webservice.datamodel;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An element that joins its model when made, keeps its properties by name and its rels by name.
 * A rel holds connections; each connection has an opposing connection in the rel of the other
 * element, so every link can be followed and removed from both ends. Listeners hear of property
 * and rel changes.
 */
public class BasicElement implements Element {
	private String fName;
	private Model fModel;
	/**
	 * Property name to Property; setting a property under a name already used replaces the old
	 * one.
	 */
	private final Hashtable fProperties = new Hashtable();
	/** rel name -> BasicRel, in the order the rels were made */
	private final Hashtable fRels = new Hashtable();
	/**
	 * Hashtable keeps no order, so this list of rel names gives getRels, deepClone and
	 * disconnectAll the order in which the rels were made.
	 */
	private final Vector fRelNames = new Vector();
	/**
	 * Each listener is held at most once, because addListener checks contains first.
	 */
	private final Vector fListeners = new Vector();

	public BasicElement(String name, Model model) {
		fName = name;
		// fModel is set before addElement because BasicModel accepts only an element whose
		// getModel returns that same model.
		fModel = model;
		if (model != null)
			model.addElement(this);
	}

	/** Makes the element in element's model, related to it under relName (and back under opposingRelName). */
	public BasicElement(String name, Element element, String relName, String opposingRelName) {
		this(name, element.getModel());
		// If element has no model, this element has none either, so connect returns false and the
		// element stays unlinked.
		connect(element, relName, opposingRelName);
	}

	/**
	 * The clone joins the same model and gets shallow copies of the properties, but it has no rels
	 * and no listeners.
	 */
	public Element shallowClone() {
		BasicElement clone = new BasicElement(fName, fModel);
		for (Enumeration e = getProperties(); e.hasMoreElements();) {
			Property p = ((Property) e.nextElement()).shallowClone();
			clone.fProperties.put(p.getName(), p);
		}
		return clone;
	}

	public Element deepClone() {
		return deepClone(new Hashtable());
	}

	/**
	 * The original is mapped to its clone before the rels are walked, which stops cycles. Take A
	 * linked to B under rel r, with B linking back under s: cloning A stores A2 and clones B into
	 * B2. Walking B finds A2 in the map, and since A2 has no rel r yet, it links B2 to A2 under s
	 * and r. Back in A, the check below finds that connection and skips it, so one link becomes
	 * one link.
	 */
	private Element deepClone(Hashtable clones) {
		Element clone = (Element) clones.get(this);
		if (clone != null)
			return clone;
		clone = shallowClone();
		clones.put(this, clone);
		for (int i = 0; i < fRelNames.size(); i++) {
			BasicRel rel = (BasicRel) fRels.get(fRelNames.get(i));
			for (int j = 0; j < rel.connections.size(); j++) {
				BasicConnection c = (BasicConnection) rel.connections.get(j);
				// The source of the opposing connection's rel is the element that c leads to.
				BasicElement target = (BasicElement) c.getOpposingConnection().getRel().getSourceElement();
				Element targetClone = target.deepClone(clones);
				if (((BasicElement) targetClone).getRelConnectionTo(c.getOpposingConnection().getRel().getName(), clone) == null)
					clone.connect(targetClone, rel.getName(), c.getOpposingConnection().getRel().getName());
			}
		}
		return clone;
	}

	/**
	 * Null when this element has no rel of that name.
	 */
	private Connection getRelConnectionTo(String relName, Element element) {
		Rel rel = getRel(relName);
		return rel == null ? null : rel.getConnectionTo(element);
	}

	public Model getModel() {
		return fModel;
	}

	/** Valid while it belongs to a model that holds it. */
	public boolean isValid() {
		return fModel != null && fModel.containsElement(this);
	}

	/**
	 * Links are cut first, so the other ends drop their connections and their listeners are told.
	 * fModel is then cleared, so a second remove returns false and isValid turns false.
	 */
	public boolean remove() {
		if (fModel == null)
			return false;
		disconnectAll();
		boolean removed = fModel.removeElement(this);
		fModel = null;
		return removed;
	}

	public void setName(String name) {
		fName = name;
	}

	public void addListener(ElementListener listener) {
		if (!fListeners.contains(listener))
			fListeners.add(listener);
	}

	public Enumeration getListeners() {
		return fListeners.elements();
	}

	public String getName() {
		return fName;
	}

	public void setProperty(Property property) {
		// Listeners get propertyAdded when the name was new, and propertyChanged with the replaced
		// property otherwise; each listener gets its own event object.
		Property old = (Property) fProperties.put(property.getName(), property);
		for (int i = 0; i < fListeners.size(); i++) {
			ElementListener l = (ElementListener) fListeners.get(i);
			if (old == null)
				l.propertyAdded(new PropertyAddEvent(this, property));
			else
				l.propertyChanged(new PropertyChangeEvent(this, property, old));
		}
	}

	public void setPropertyAsObject(String name, Object value) {
		setProperty(new BasicProperty(name, value));
	}

	public void setPropertyAsString(String name, String value) {
		BasicProperty p = new BasicProperty(name);
		p.setValueAsString(value);
		setProperty(p);
	}

	public Property getProperty(String name) {
		return (Property) fProperties.get(name);
	}

	public Object getPropertyAsObject(String name) {
		Property p = getProperty(name);
		return p == null ? null : p.getValue();
	}

	public String getPropertyAsString(String name) {
		Property p = getProperty(name);
		return p == null ? null : p.getValueAsString();
	}

	/** Removes the named property and tells the listeners; returns the removed property or null. */
	public Property removeProperty(String name) {
		// Listeners are told nothing when no property had that name.
		Property old = (Property) fProperties.remove(name);
		if (old != null)
			for (int i = 0; i < fListeners.size(); i++)
				((ElementListener) fListeners.get(i)).propertyRemoved(new PropertyRemoveEvent(this, old));
		return old;
	}

	public Enumeration getProperties() {
		return fProperties.elements();
	}

	/**
	 * Makes the rel on first use and records its name for ordering. Only connect calls this, so
	 * reading methods such as getRel or getElements never create rels.
	 */
	private BasicRel rel(String name) {
		BasicRel rel = (BasicRel) fRels.get(name);
		if (rel == null) {
			rel = new BasicRel(name, this);
			fRels.put(name, rel);
			fRelNames.add(name);
		}
		return rel;
	}

	/**
	 * Both ends must share one non-null model. Calling this twice adds a second pair of
	 * connections and does not reuse the first. The two ends are tied to each other before either
	 * is added to its rel. This element's listeners are told before the other element's.
	 */
	public boolean connect(Element anElement, String name, String opposing) {
		if (!(anElement instanceof BasicElement) || fModel == null || anElement.getModel() != fModel)
			return false;
		BasicElement other = (BasicElement) anElement;
		BasicConnection out = new BasicConnection(rel(name), other);
		BasicConnection in = new BasicConnection(other.rel(opposing), this);
		out.opposing = in;
		in.opposing = out;
		out.getRel().addConnection(out);
		in.getRel().addConnection(in);
		fireRelAdded(this, name, other, opposing);
		other.fireRelAdded(other, opposing, this, name);
		return true;
	}

	private void fireRelAdded(BasicElement element, String outName, Element target, String inName) {
		for (int i = 0; i < fListeners.size(); i++)
			((ElementListener) fListeners.get(i)).relAdded(new RelAddEvent(element, outName, target, inName));
	}

	/**
	 * outName is the rel on this element's side and inName the one on the other side; other fills
	 * both element slots of the event.
	 */
	private void fireRelRemoved(Element other, String outName, String inName) {
		for (int i = 0; i < fListeners.size(); i++)
			((ElementListener) fListeners.get(i)).relRemoved(new RelRemoveEvent(this, other, inName, other, outName));
	}

	/**
	 * Both ends leave their rels before any listener hears of it: this element's listeners first,
	 * then those of the element c led to.
	 */
	private void cut(BasicConnection c) {
		BasicConnection o = c.opposing;
		c.getRel().removeConnection(c);
		o.getRel().removeConnection(o);
		BasicElement other = (BasicElement) o.getRel().getSourceElement();
		fireRelRemoved(other, c.getRel().getName(), o.getRel().getName());
		other.fireRelRemoved(this, o.getRel().getName(), c.getRel().getName());
	}

	public boolean disconnect(Element anElement, String relName) {
		BasicRel rel = (BasicRel) fRels.get(relName);
		boolean removed = false;
		// getConnectionTo is asked again after each cut, so every link to anElement in this rel
		// goes, not just the first. Returns false when the rel is missing or holds no link to
		// anElement.
		for (Connection c; rel != null && (c = rel.getConnectionTo(anElement)) != null;) {
			cut((BasicConnection) c);
			removed = true;
		}
		return removed;
	}

	public boolean disconnectRel(String relName) {
		BasicRel rel = (BasicRel) fRels.get(relName);
		if (rel == null)
			return false;
		// Always cuts index 0, because cut removes that connection and the Vector shrinks. The rel
		// stays, empty, and true is returned even when it had no connections.
		while (!rel.connections.isEmpty())
			cut((BasicConnection) rel.connections.get(0));
		return true;
	}

	public boolean disconnectAll() {
		// Cutting removes no rel names, so an index walk over fRelNames sees them all.
		for (int i = 0; i < fRelNames.size(); i++)
			disconnectRel((String) fRelNames.get(i));
		return true;
	}

	public Enumeration getElements(String relName) {
		BasicRel rel = (BasicRel) fRels.get(relName);
		// An unknown rel gives an empty enumeration, not null.
		return rel == null ? new Vector().elements() : rel.getTargetElements();
	}

	public int getNumberOfElements(String relName) {
		BasicRel rel = (BasicRel) fRels.get(relName);
		return rel == null ? 0 : rel.getNumberOfTargetElements();
	}

	public Rel getRel(String relName) {
		return (Rel) fRels.get(relName);
	}

	public Enumeration getRels() {
		Vector rels = new Vector();
		for (int i = 0; i < fRelNames.size(); i++)
			rels.add(fRels.get(fRelNames.get(i)));
		return rels.elements();
	}

	/** A rel of this element: its connections in the order they were made. */
	private static final class BasicRel implements Rel {
		private final String name;
		private final Element source;
		/**
		 * Package-visible so the outer class can walk and empty it directly.
		 */
		final Vector connections = new Vector();

		BasicRel(String name, Element source) {
			this.name = name;
			this.source = source;
		}

		public String getName() {
			return name;
		}

		public Element getSourceElement() {
			return source;
		}

		/**
		 * Copies the targets into a new Vector, so the enumeration does not change when links are
		 * cut later.
		 */
		public Enumeration getTargetElements() {
			Vector targets = new Vector();
			for (int i = 0; i < connections.size(); i++)
				targets.add(((Connection) connections.get(i)).getElement());
			return targets.elements();
		}

		public int getNumberOfTargetElements() {
			return connections.size();
		}

		public void addConnection(Connection connection) {
			connections.add(connection);
		}

		public boolean removeConnection(Connection connection) {
			return connections.remove(connection);
		}

		/**
		 * Compares by identity and returns the first match.
		 */
		public Connection getConnectionTo(Element element) {
			for (int i = 0; i < connections.size(); i++) {
				Connection c = (Connection) connections.get(i);
				if (c.getElement() == element)
					return c;
			}
			return null;
		}
	}

	/** One end of a link: in a rel, leading to an element, with the opposing end in that element's rel. */
	private static final class BasicConnection implements Connection {
		private final Rel rel;
		private final Element element;
		/**
		 * Not final, because both ends must exist before each can point at the other; connect sets
		 * it right after making the pair.
		 */
		BasicConnection opposing;

		BasicConnection(Rel rel, Element element) {
			this.rel = rel;
			this.element = element;
		}

		public Rel getRel() {
			return rel;
		}

		public Element getElement() {
			return element;
		}

		public Connection getOpposingConnection() {
			return opposing;
		}
	}
}
