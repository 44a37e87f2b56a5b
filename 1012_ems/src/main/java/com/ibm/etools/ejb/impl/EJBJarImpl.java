package com.ibm.etools.ejb.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.notify.impl.NotifierSupport;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;

/**
 * An EJB deployment descriptor read from its XML document (ejb-jar.xml, versions 1.1 to 2.1). The
 * references added to its beans are written back into the document by {@link #writeTo()}.
 */
public class EJBJarImpl extends EObjectImpl implements EJBJar, Notifier {

	protected Document document;
	protected IJavaProject javaProject;
	protected String displayName;
	protected String version;
	protected List beans = new ArrayList();
	protected RelationshipsImpl relationships;
	/** The adapters of the reflective model library (com.ibm.etools.emf.notify) on this descriptor. */
	protected EList adapters;
	/** Whether beans were added since the last write. */
	protected boolean added;

	public EJBJarImpl(Document document, IJavaProject javaProject) {
		super();
		this.document = document;
		this.javaProject = javaProject;
		Element root = document.getDocumentElement();
		displayName = childText(root, "display-name"); //$NON-NLS-1$
		version = root.getAttribute("version"); //$NON-NLS-1$
		if (version == null || version.length() == 0) {
			String publicId = document.getDoctype() == null ? null : document.getDoctype().getPublicId();
			version = publicId != null && publicId.indexOf("1.1") >= 0 ? "1.1" : "2.0"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		Element beansElement = child(root, "enterprise-beans"); //$NON-NLS-1$
		if (beansElement != null) {
			NodeList nodes = beansElement.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				if (!(nodes.item(i) instanceof Element))
					continue;
				Element e = (Element) nodes.item(i);
				String kind = localName(e);
				if ("session".equals(kind)) //$NON-NLS-1$
					beans.add(new SessionImpl(this, e));
				else if ("message-driven".equals(kind)) //$NON-NLS-1$
					beans.add(new MessageDrivenImpl(this, e));
				else if ("entity".equals(kind)) //$NON-NLS-1$
					beans.add("Container".equals(childText(e, "persistence-type")) //$NON-NLS-1$ //$NON-NLS-2$
							? new ContainerManagedEntityImpl(this, e) : new EntityImpl(this, e));
			}
		}
		Element relationshipsElement = child(root, "relationships"); //$NON-NLS-1$
		if (relationshipsElement != null)
			relationships = new RelationshipsImpl(this, relationshipsElement);
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getVersion() {
		return version;
	}

	public List getEnterpriseBeans() {
		return beans;
	}

	public List getSessionBeans() {
		List list = new ArrayList();
		for (int i = 0; i < beans.size(); i++)
			if (((EnterpriseBean) beans.get(i)).isSession())
				list.add(beans.get(i));
		return list;
	}

	public List getMessageDrivenBeans() {
		List list = new ArrayList();
		for (int i = 0; i < beans.size(); i++)
			if (((EnterpriseBean) beans.get(i)).isMessageDriven())
				list.add(beans.get(i));
		return list;
	}

	public List getContainerManagedBeans() {
		List list = new ArrayList();
		for (int i = 0; i < beans.size(); i++)
			if (((EnterpriseBean) beans.get(i)).isContainerManagedEntity())
				list.add(beans.get(i));
		return list;
	}

	public Relationships getRelationshipList() {
		return relationships;
	}

	public EList getAdapters() {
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

	public EnterpriseBean getEnterpriseBeanNamed(String name) {
		for (int i = 0; i < beans.size(); i++)
			if (((EnterpriseBean) beans.get(i)).getName().equals(name))
				return (EnterpriseBean) beans.get(i);
		return null;
	}

	/**
	 * Adds a bean to the descriptor: a session bean (with its session type) or, when sessionType
	 * is null, a message-driven bean; interface names may be null. Answers the new bean.
	 */
	public EnterpriseBean createBean(String name, String ejbClass, String home, String remote, String localHome, String local,
			String sessionType, String transactionType, String destinationType) {
		Element root = document.getDocumentElement();
		Element beansElement = child(root, "enterprise-beans"); //$NON-NLS-1$
		if (beansElement == null) {
			beansElement = create(root, "enterprise-beans"); //$NON-NLS-1$
			Node before = null;
			String[] after = { "relationships", "assembly-descriptor", "ejb-client-jar" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			for (int i = 0; i < after.length && before == null; i++)
				before = child(root, after[i]);
			root.insertBefore(beansElement, before);
		}
		Element bean = create(root, sessionType != null ? "session" : "message-driven"); //$NON-NLS-1$ //$NON-NLS-2$
		add(bean, "ejb-name", name); //$NON-NLS-1$
		if (sessionType != null) {
			add(bean, "home", home); //$NON-NLS-1$
			add(bean, "remote", remote); //$NON-NLS-1$
			add(bean, "local-home", localHome); //$NON-NLS-1$
			add(bean, "local", local); //$NON-NLS-1$
		}
		add(bean, "ejb-class", ejbClass); //$NON-NLS-1$
		add(bean, "session-type", sessionType); //$NON-NLS-1$
		add(bean, "transaction-type", transactionType); //$NON-NLS-1$
		if (sessionType == null && destinationType != null) {
			if ("2.0".equals(version) || version.startsWith("1.")) { //$NON-NLS-1$ //$NON-NLS-2$
				Element destination = create(root, "message-driven-destination"); //$NON-NLS-1$
				add(destination, "destination-type", destinationType); //$NON-NLS-1$
				bean.appendChild(destination);
			} else {
				add(bean, "message-destination-type", destinationType); //$NON-NLS-1$
			}
		}
		beansElement.appendChild(bean);
		EnterpriseBean created = sessionType != null ? (EnterpriseBean) new SessionImpl(this, bean) : new MessageDrivenImpl(this, bean);
		beans.add(created);
		added = true;
		return created;
	}

	private static Element create(Element context, String name) {
		return context.getOwnerDocument().createElementNS(context.getNamespaceURI(), name);
	}

	private static void add(Element parent, String name, String text) {
		if (text == null)
			return;
		Element e = create(parent, name);
		e.setTextContent(text);
		parent.appendChild(e);
	}

	public IJavaProject getJavaProject() {
		return javaProject;
	}

	public Document getDocument() {
		return document;
	}

	/**
	 * Writes the references added to the beans since reading into the document; answers whether
	 * the document changed.
	 */
	public boolean writeTo() {
		boolean changed = added;
		added = false;
		for (int i = 0; i < beans.size(); i++)
			changed |= ((EnterpriseBeanImpl) beans.get(i)).writeReferences();
		return changed;
	}

	public String toString() {
		return displayName;
	}

	static String localName(Node node) {
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}

	static Element child(Element parent, String name) {
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
			if (nodes.item(i) instanceof Element && name.equals(localName(nodes.item(i))))
				return (Element) nodes.item(i);
		return null;
	}

	static String childText(Element parent, String name) {
		Element e = child(parent, name);
		return e == null ? null : e.getTextContent().trim();
	}
}
