/*
 * Edits the bean deployment descriptor as a JDOM document. Each public edit reloads the stored
 * document, detaches its root, finds the bean's element by the trimmed text of its ejb-name child,
 * changes it, sets the root back and saves. Edits therefore start from the stored file and not
 * from an older in-memory tree. Subclasses supply the root element, the bean element and the
 * DOCTYPE, which fixes the schema version.
 */
package com.ibm.etools.weblogic.ejb.descriptor;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.weblogic.internal.descriptor.AbstractDescriptor;
import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;

public abstract class WeblogicEJBJarDescriptor
	extends AbstractDescriptor
	implements IWeblogicEjbJarConstants {
	public WeblogicEJBJarDescriptor(IProject project, String key) {
		super(project, key, FILE_NAME);
	}
	protected WeblogicEJBJarDescriptor(
		IProject project,
		String key,
		String fileName) {
		super(project, key, fileName);
	}
	public abstract WeblogicEjbJarElement createEjbJarElement();
	public abstract DocType getDocType();
	/**
	 * The subclass's root element fills in its default children before it is wrapped with the
	 * DOCTYPE.
	 */
	public Document createDefaultDocument() {
		AbstractElement root = createEjbJarElement();
		root.addDefaultContents();
		return new Document(root, getDocType());
	}
	public abstract WeblogicEntBeanElement createEntBeanElement(EnterpriseBean bean);
	/**
	 * Adds the bean only when no element with its name exists, and saves only in that case. The
	 * root is detached and then set back as root because JDOM's setRootElement rejects an element
	 * that still has a parent.
	 */
	public void addWeblogicEnterpriseBean(EnterpriseBean bean) {
		Document document = reload();
		Element root = document.getRootElement();
		if (!hasEjbElement(root, bean.getName())) {
			root.detach();
			WeblogicEntBeanElement e = createEntBeanElement(bean);
			e.addDefaultContents();
			root.addContent(e);
			document.setRootElement(root);
			save(document);
		}
	}
	/**
	 * Saves even when no element matches ejbName, leaving the content unchanged.
	 */
	public void removeWeblogicEnterpriseBean(String ejbName) {
		Document document = reload();
		Element root = document.getRootElement();
		root.detach();
		removeEjbElement(root, ejbName);
		document.setRootElement(root);
		save(document);
	}
	
	/**
	 * Session type 0 is stateful and any other value is stateless. The descriptor is rebuilt only
	 * when the wanted kind is missing; for example, type 1 on a bean that has a
	 * stateful-session-descriptor turns it into a stateless one.
	 */
	public void setSessionType(Session session) {
		Document document = reload();
		Element root = document.getRootElement();
		root.detach();
		Integer sessionType = Integer.valueOf(session.getSessionType().intValue());
		Element e = findEjbElement(root, session.getName());
		if (e != null) {
			// session type 0 is stateful
			if (0 == sessionType.intValue()) {
				if (e.getChild(STATEFUL_SESSION_DESCRIPTOR) == null)
					setSessionStateful(e);
			} else {
				if (e.getChild(STATELESS_SESSION_DESCRIPTOR) == null)
					setSessionStateless(e);
			}
		}
		document.setRootElement(root);
		save(document);
	}
		
	/**
	 * Reuses an existing stateless descriptor by renaming it, so it keeps its place among the
	 * bean's children; otherwise it appends a new one. In both cases the contents are replaced
	 * with a cache and a clustering child.
	 */
	private void setSessionStateful(Element e) {
		Element statefulEl = e.getChild(STATELESS_SESSION_DESCRIPTOR);
		if (statefulEl == null) {
			statefulEl = new Element(STATEFUL_SESSION_DESCRIPTOR);
			e.addContent(statefulEl);
		}
		statefulEl.setName(STATEFUL_SESSION_DESCRIPTOR);
		statefulEl.removeContent();
		statefulEl.addContent(new Element(STATEFUL_SESSION_CACHE));
		statefulEl.addContent(new Element(STATEFUL_SESSION_CLUSTERING));
	}
	
	/**
	 * Mirror of setSessionStateful: renames an existing stateful descriptor or appends a new one,
	 * then fills it with pool and clustering.
	 */
	private void setSessionStateless(Element e) {
		Element statelessEl = e.getChild(STATEFUL_SESSION_DESCRIPTOR);
		if (statelessEl == null) {
			statelessEl = new Element(STATELESS_SESSION_DESCRIPTOR);
			e.addContent(statelessEl);
		}
		statelessEl.setName(STATELESS_SESSION_DESCRIPTOR);
		statelessEl.removeContent();
		statelessEl.addContent(new Element(POOL));
		statelessEl.addContent(new Element(STATELESS_CLUSTERING));
	}
	
	private void removeEjbElement(Element root, String ejbName) {
		Element e = findEjbElement(root, ejbName);
		if (e != null)
			root.removeContent(e);
	}

	private boolean hasEjbElement(Element root, String ejbName) {
		return findEjbElement(root, ejbName) != null;
	}

	/**
	 * Scans every direct child of the root and returns the first one whose trimmed ejb-name text
	 * equals the trimmed name, so " Foo " matches "Foo". Each child must have an ejb-name element.
	 */
	private Element findEjbElement(Element e, String name) {
		List beans = e.getChildren();
		for (int i = 0; i < beans.size(); i++) {
			Element bean = (Element) beans.get(i);
			String thisName = bean.getChild(EJB_NAME).getText().trim();
			if (name.trim().equals(thisName)) {
				return bean;
			}
		}
		return null;
	}
	
	/**
	 * Only adds a jndi-name when none exists, with the home interface name as its text. When a
	 * local-jndi-name is present, it is removed and appended again after the new element, so
	 * jndi-name comes first.
	 */
	public void createJNDIName(EnterpriseBean bean) {
		Document document = reload();
		Element root = document.getRootElement();
		root.detach();
		Element e = findEjbElement(root, bean.getName());
		if (e != null) {
			Element jndiEl = (Element)e.getChild(JNDI_NAME);
			if (jndiEl == null) {
				Element localEl = e.getChild(LOCAL_JNDI_NAME);
				jndiEl = new Element(JNDI_NAME);
				if (localEl != null) {
					e.removeContent(localEl);
					e.addContent(jndiEl);
					e.addContent(localEl);
				} else {
					e.addContent(jndiEl);
				}
				jndiEl.setText(bean.getHomeInterfaceName());
			}
		}
		document.setRootElement(root);
		save(document);
	}
	
	
	/**
	 * Creates local-jndi-name at the end of the bean element if it is missing, and always
	 * overwrites its text with the local home interface name.
	 */
	public void createLocalJNDIName(EnterpriseBean bean) {
		Document document = reload();
		Element root = document.getRootElement();
		root.detach();
		Element e = findEjbElement(root, bean.getName());
		if (e != null) {
			Element localEl = e.getChild(LOCAL_JNDI_NAME);
			if (localEl == null) {
				localEl = new Element(LOCAL_JNDI_NAME);
				e.addContent(localEl);
			}
			localEl.setText(bean.getLocalHomeInterfaceName());
		}
		document.setRootElement(root);
		save(document);
	}
	
	/**
	 * When the bean is found, it must already have a child named elementName, whose text is
	 * replaced. The document is saved even when no bean matches.
	 */
	protected void setChildValue(String beanName, String elementName, String value) {
		Document document = reload();
		Element root = document.getRootElement();
		root.detach();
		Element e = findEjbElement(root, beanName);
		if (e != null) {
			Element child = e.getChild(elementName);
			child.setText(value);
		}
		document.setRootElement(root);
		save(document);
	}
}
