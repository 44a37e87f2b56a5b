package com.ibm.etools.mft.map.assembly;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.xsd.XSDComponent;

import com.ibm.etools.mft.map.predefined.PredefinedMessage;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;

/**
 * Handle on a message a map reads or writes: the schema resource it comes from, its target
 * namespace and the message (element, kind, domain, headers) described by its proxy. The handle is
 * a model object, so the mappable selection tree can hand it out as the object of its leaves.
 */
public class MessageHandle extends MinimalEObjectImpl.Container {

	private final MessageKind kind;
	private final String domainName;
	private final String simpleName;
	private final String namespaceName;
	private final Object content;
	private final List<AssemblyHeader> headers;
	private final String schemaOwner;
	private final Object additionalInfo;

	/** resource: the message's schema; targetNamespace: the message's namespace. */
	public MessageHandle(String resource, MBMessageProxy proxy, String targetNamespace) {
		this.kind = MessageKind.get(proxy.getMessageKind());
		this.domainName = proxy.getTargetDomain();
		this.simpleName = proxy.getMessageElement();
		this.namespaceName = targetNamespace;
		this.content = proxy;
		this.headers = proxy.getHeaders();
		this.schemaOwner = resource;
		this.additionalInfo = null;
	}

	/**
	 * A handle on a predefined message (such as BLOB or SOAP_Domain_Msg): a global element of the schema its
	 * contributor names, in the message's domain, with no headers.
	 */
	public MessageHandle(PredefinedMessage message) {
		this.kind = MessageKind.ELEMENT_LITERAL;
		this.domainName = message.getTargetDomain();
		this.simpleName = message.getSimpleName();
		this.namespaceName = message.getNamespace();
		this.content = message;
		this.headers = new ArrayList<AssemblyHeader>();
		this.schemaOwner = message.getContributor();
		this.additionalInfo = null;
	}

	/**
	 * A handle on a global construct of a message set: its kind, the file (URI) that defines it, the message set,
	 * its namespace and name, and what more is known about it (may be null). No domain and no headers.
	 */
	public MessageHandle(MessageKind kind, String file, String messageSetName, String namespace, String simpleName, Object additionalInfo) {
		this.kind = kind;
		this.domainName = null;
		this.simpleName = simpleName;
		this.namespaceName = namespace;
		this.content = file;
		this.headers = new ArrayList<AssemblyHeader>();
		this.schemaOwner = file;
		this.additionalInfo = additionalInfo;
	}

	/** The kind named by the proxy's kind literal (null when it names none). */
	public MessageKind getMessageKind() {
		return kind;
	}

	/** The domain (parser) the proxy names for the message; null or empty when it names none. */
	public String getDomainName() {
		return domainName;
	}

	/** The message's (element's) name, without namespace. */
	public String getSimpleName() {
		return simpleName;
	}

	/** The message's namespace (null when it has none). */
	public String getNamespaceName() {
		return namespaceName;
	}

	/** The schema component the handle describes, when its content is one (null for a proxy or a predefined message). */
	public XSDComponent getXsdComponent() {
		return content instanceof XSDComponent ? (XSDComponent) content : null;
	}

	/** The hash code of the object the handle describes, which tells apart handles of equal name and namespace. */
	public int getObjectHashCode() {
		return content.hashCode();
	}

	/** The location of the schema the message is defined in. */
	public String getSchemaOwner() {
		return schemaOwner;
	}

	/** What more the handle carries about its message (null when nothing). */
	public Object getAdditionalInfo() {
		return additionalInfo;
	}

	/** The headers of the message assembly, in order (the proxy's live list). */
	public List<AssemblyHeader> getHeaders() {
		return headers;
	}
}
