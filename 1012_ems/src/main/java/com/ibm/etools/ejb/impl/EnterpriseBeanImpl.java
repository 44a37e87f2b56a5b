package com.ibm.etools.ejb.impl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.notify.impl.NotifierSupport;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.j2ee.common.EJBLocalRef;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.common.ResAuthTypeBase;
import com.ibm.etools.j2ee.common.ResSharingScopeType;
import com.ibm.etools.j2ee.common.ResourceRef;
import com.ibm.etools.j2ee.common.impl.CommonFactoryImpl;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.impl.JavaClassImpl;

/**
 * A bean of a deployment descriptor, read from its element (an entity bean; sessions and
 * message-driven beans are subclasses). Its classes are looked up in the EJB project.
 */
public class EnterpriseBeanImpl extends ENamedElementImpl implements EnterpriseBean, Notifier {

	/** Element names that may come before each kind of reference, nearest first (J2EE 1.3 and 1.4 orders). */
	private static final String[] BEFORE_REFS = { "env-entry", "message-destination-link", "message-destination-type", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"activation-config", "message-driven-destination", "acknowledge-mode", "message-selector", "messaging-type", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"transaction-type", "session-type", "query", "primkey-field", "cmp-field", "abstract-schema-name", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			"cmp-version", "reentrant", "prim-key-class", "persistence-type", "service-endpoint", "ejb-class" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	protected EJBJarImpl ejbJar;
	protected Element element;
	protected String ejbClassName, homeName, remoteName, localHomeName, localName;
	protected EList ejbRefs = new BasicEList();
	protected EList ejbLocalRefs = new BasicEList();
	protected EList resourceRefs = new BasicEList();
	/** The adapters of the reflective model library (com.ibm.etools.emf.notify) on this bean. */
	protected com.ibm.etools.emf.ref.EList adapters;
	/** How many of each list the document already holds. */
	protected int writtenEjbRefs, writtenEjbLocalRefs, writtenResourceRefs;

	protected EnterpriseBeanImpl(EJBJarImpl ejbJar, Element element) {
		super();
		this.ejbJar = ejbJar;
		this.element = element;
		setName(EJBJarImpl.childText(element, "ejb-name")); //$NON-NLS-1$
		ejbClassName = EJBJarImpl.childText(element, "ejb-class"); //$NON-NLS-1$
		homeName = EJBJarImpl.childText(element, "home"); //$NON-NLS-1$
		remoteName = EJBJarImpl.childText(element, "remote"); //$NON-NLS-1$
		localHomeName = EJBJarImpl.childText(element, "local-home"); //$NON-NLS-1$
		localName = EJBJarImpl.childText(element, "local"); //$NON-NLS-1$
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (!(nodes.item(i) instanceof Element))
				continue;
			Element e = (Element) nodes.item(i);
			String kind = EJBJarImpl.localName(e);
			if ("ejb-ref".equals(kind)) { //$NON-NLS-1$
				EjbRef ref = CommonFactoryImpl.getActiveFactory().createEjbRef();
				readRef(ref, e);
				ref.setHome(EJBJarImpl.childText(e, "home")); //$NON-NLS-1$
				ref.setRemote(EJBJarImpl.childText(e, "remote")); //$NON-NLS-1$
				ejbRefs.add(ref);
			} else if ("ejb-local-ref".equals(kind)) { //$NON-NLS-1$
				EJBLocalRef ref = CommonFactoryImpl.getActiveFactory().createEJBLocalRef();
				readRef(ref, e);
				ref.setLocalHome(EJBJarImpl.childText(e, "local-home")); //$NON-NLS-1$
				ref.setLocal(EJBJarImpl.childText(e, "local")); //$NON-NLS-1$
				ejbLocalRefs.add(ref);
			} else if ("resource-ref".equals(kind)) { //$NON-NLS-1$
				ResourceRef ref = CommonFactoryImpl.getActiveFactory().createResourceRef();
				ref.setName(EJBJarImpl.childText(e, "res-ref-name")); //$NON-NLS-1$
				ref.setType(EJBJarImpl.childText(e, "res-type")); //$NON-NLS-1$
				ref.setDescription(EJBJarImpl.childText(e, "description")); //$NON-NLS-1$
				ref.setAuth(ResAuthTypeBase.get(EJBJarImpl.childText(e, "res-auth"))); //$NON-NLS-1$
				ref.setResSharingScope(ResSharingScopeType.get(EJBJarImpl.childText(e, "res-sharing-scope"))); //$NON-NLS-1$
				resourceRefs.add(ref);
			}
		}
		writtenEjbRefs = ejbRefs.size();
		writtenEjbLocalRefs = ejbLocalRefs.size();
		writtenResourceRefs = resourceRefs.size();
	}

	private static void readRef(EjbRef ref, Element e) {
		ref.setName(EJBJarImpl.childText(e, "ejb-ref-name")); //$NON-NLS-1$
		ref.setType(EJBJarImpl.childText(e, "ejb-ref-type")); //$NON-NLS-1$
		ref.setLink(EJBJarImpl.childText(e, "ejb-link")); //$NON-NLS-1$
		ref.setDescription(EJBJarImpl.childText(e, "description")); //$NON-NLS-1$
	}

	public EJBJar getEjbJar() {
		return ejbJar;
	}

	/** The bean belongs to the resource of its descriptor. */
	public Resource eResource() {
		return ejbJar.eResource();
	}

	protected JavaClass javaClass(String name) {
		return name == null ? null : JavaClassImpl.forName(name, ejbJar.getJavaProject());
	}

	public JavaClass getEjbClass() { return javaClass(ejbClassName); }
	public JavaClass getHomeInterface() { return javaClass(homeName); }
	public JavaClass getRemoteInterface() { return javaClass(remoteName); }
	public JavaClass getLocalHomeInterface() { return javaClass(localHomeName); }
	public JavaClass getLocalInterface() { return javaClass(localName); }
	public EList getEjbRefs() { return ejbRefs; }
	public EList getEjbLocalRefs() { return ejbLocalRefs; }
	public EList getResourceRefs() { return resourceRefs; }
	public boolean isSession() { return false; }
	public boolean isEntity() { return true; }
	public boolean isMessageDriven() { return false; }

	public boolean isContainerManagedEntity() {
		return isEntity() && "Container".equals(EJBJarImpl.childText(element, "persistence-type")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean isBeanManagedEntity() {
		return isEntity() && "Bean".equals(EJBJarImpl.childText(element, "persistence-type")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public com.ibm.etools.emf.ref.EList getAdapters() {
		if (adapters == null)
			adapters = new EListImpl();
		return adapters;
	}

	public void addAdapter(Adapter adapter) {
		NotifierSupport.addAdapter(this, getAdapters(), adapter);
	}

	public void removeAdapter(Adapter adapter) {
		NotifierSupport.removeAdapter(this, adapters, adapter);
	}

	public void notify(com.ibm.etools.emf.notify.Notification notification) {
		NotifierSupport.notify(adapters, notification);
	}

	public void notify(int eventType, RefObject feature, Object oldValue, Object newValue, int position) {
		notify(new NotificationImpl(this, eventType, feature, oldValue, newValue, position));
	}

	public Adapter getExistingAdapter(Object type) {
		return NotifierSupport.getExistingAdapter(adapters, type);
	}

	public boolean isVersion1_X() {
		return ejbJar.getVersion().startsWith("1."); //$NON-NLS-1$
	}

	public boolean isVersion2_X() {
		return ejbJar.getVersion().startsWith("2."); //$NON-NLS-1$
	}

	/** Writes the references added since reading into the bean's element; answers whether any were. */
	boolean writeReferences() {
		boolean changed = false;
		for (; writtenEjbRefs < ejbRefs.size(); writtenEjbRefs++, changed = true) {
			EjbRef ref = (EjbRef) ejbRefs.get(writtenEjbRefs);
			Element e = create("ejb-ref"); //$NON-NLS-1$
			writeRef(e, ref);
			add(e, "home", ref.getHome()); //$NON-NLS-1$
			add(e, "remote", ref.getRemote()); //$NON-NLS-1$
			add(e, "ejb-link", ref.getLink()); //$NON-NLS-1$
			insert(e, new String[] { "ejb-ref" }); //$NON-NLS-1$
		}
		for (; writtenEjbLocalRefs < ejbLocalRefs.size(); writtenEjbLocalRefs++, changed = true) {
			EJBLocalRef ref = (EJBLocalRef) ejbLocalRefs.get(writtenEjbLocalRefs);
			Element e = create("ejb-local-ref"); //$NON-NLS-1$
			writeRef(e, ref);
			add(e, "local-home", ref.getLocalHome()); //$NON-NLS-1$
			add(e, "local", ref.getLocal()); //$NON-NLS-1$
			add(e, "ejb-link", ref.getLink()); //$NON-NLS-1$
			insert(e, new String[] { "ejb-local-ref", "ejb-ref" }); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (; writtenResourceRefs < resourceRefs.size(); writtenResourceRefs++, changed = true) {
			ResourceRef ref = (ResourceRef) resourceRefs.get(writtenResourceRefs);
			Element e = create("resource-ref"); //$NON-NLS-1$
			add(e, "description", ref.getDescription()); //$NON-NLS-1$
			add(e, "res-ref-name", ref.getName()); //$NON-NLS-1$
			add(e, "res-type", ref.getType()); //$NON-NLS-1$
			add(e, "res-auth", ref.getAuth() == null ? null : ref.getAuth().getName()); //$NON-NLS-1$
			add(e, "res-sharing-scope", ref.getResSharingScope() == null ? null : ref.getResSharingScope().getName()); //$NON-NLS-1$
			insert(e, isVersion2_X() && !"2.0".equals(ejbJar.getVersion()) //$NON-NLS-1$
					? new String[] { "resource-ref", "service-ref", "ejb-local-ref", "ejb-ref" } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					: new String[] { "resource-ref", "security-identity", "security-role-ref", "ejb-local-ref", "ejb-ref" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		return changed;
	}

	private void writeRef(Element e, EjbRef ref) {
		add(e, "description", ref.getDescription()); //$NON-NLS-1$
		add(e, "ejb-ref-name", ref.getName()); //$NON-NLS-1$
		add(e, "ejb-ref-type", ref.getType()); //$NON-NLS-1$
	}

	private Element create(String name) {
		return element.getOwnerDocument().createElementNS(element.getNamespaceURI(), name);
	}

	private void add(Element parent, String name, String text) {
		if (text == null)
			return;
		Element e = create(name);
		e.setTextContent(text);
		parent.appendChild(e);
	}

	/** Inserts the element after the last child of the nearest kind that comes before it. */
	private void insert(Element e, String[] nearest) {
		Node after = lastChild(nearest);
		if (after == null)
			after = lastChild(BEFORE_REFS);
		Node next = after == null ? null : after.getNextSibling();
		Node indent = after == null ? null : after.getPreviousSibling();
		if (indent != null && indent.getNodeType() == Node.TEXT_NODE && indent.getNodeValue().trim().length() == 0) {
			element.insertBefore(indent.cloneNode(false), next);
		}
		element.insertBefore(e, next);
	}

	private Node lastChild(String[] names) {
		for (int n = 0; n < names.length; n++) {
			Node found = null;
			NodeList nodes = element.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++)
				if (nodes.item(i) instanceof Element && names[n].equals(EJBJarImpl.localName(nodes.item(i))))
					found = nodes.item(i);
			if (found != null)
				return found;
		}
		return null;
	}

	public String toString() {
		return getName();
	}
}
