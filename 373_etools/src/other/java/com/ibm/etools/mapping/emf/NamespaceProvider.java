/*
 * Keeps the map operation's lists of target namespaces and prefixes in step with the namespaces in
 * use, and builds prefixed qualified names for items. Each getQName looks up the prefix bound to
 * the item's namespace. When there is none, it calls an updateModel overload and looks again. That
 * overload adds the namespace under the item's own prefix, a schema's prefix or a generated one.
 * update() merges the prefixes of every XML schema from the resource set manager, then clears the
 * per-stem counters used to number generated prefixes.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.NamespacePrefix;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.emf.MRResourceSetManager;
import com.ibm.etools.mft.map.protocol.MapProtocolMessageParameter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;

public class NamespaceProvider implements INamespaceProvider {
	private final EditDomain editDomain;
	private boolean firstUpdate = true;
	private final MRResourceSetManager mrResourceSetManager;
	/**
	 * Maps a prefix stem such as "tns" to the last number tried for it, so later generation
	 * continues from there; only reset() clears it.
	 */
	private final HashMap prefixCount = new HashMap();

	NamespaceProvider(
		EditDomain editDomain,
		MRResourceSetManager mrResourceSetManager) {
		super();
		this.editDomain = editDomain;
		this.mrResourceSetManager = mrResourceSetManager;
	}
	/**
	 * Add a namespace prefix to the model, without
	 * checking it doesn't already exist.
	 */
	private TargetNamespace addNamespaceInModel(
		String namespaceURI,
		String prefix) {
		// The namespace goes into the namespaces list and the prefix into the prefixes list,
		// linked by setPrefix so getPrefix(String) can reach the prefix name from the namespace.
		MapOperation mapOperation = editDomain.getMapOperation();
		TargetNamespace tns =
			MaplangFactory.eINSTANCE.createTargetNamespace();
		tns.setNamespaceName(namespaceURI);
		NamespacePrefix namespacePrefix =
			MaplangFactory.eINSTANCE.createNamespacePrefix();
		namespacePrefix.setPrefixName(prefix);
		tns.setPrefix(namespacePrefix);
		mapOperation.getNamespaces().add(tns);
		mapOperation.getPrefixes().add(namespacePrefix);
		return tns;
	}
	private void addXSDPrefix() {
		// Acts only on the first update(). The XML Schema namespace, if absent, is added under
		// "xsd" when that prefix is free, else under a generated one such as "xsd1".
		if (firstUpdate) {
			if (findTargetNamespace("http://www.w3.org/2001/XMLSchema")
				== null) {
				if (findPrefix("xsd") == null)
					addNamespaceInModel(
						"http://www.w3.org/2001/XMLSchema",
						"xsd");
				else
					addNamespaceInModel(
						"http://www.w3.org/2001/XMLSchema",
						generateUniquePrefix("xsd"));
			}
			firstUpdate = false;
		}
	}
	private String composeQName(String prefix, String localPart) {
		StringBuffer qname = new StringBuffer();
		// A null prefix yields the bare local name; prefix "tns1" with local part "Order" gives
		// "tns1:Order".
		if (prefix == null)
			qname.append(localPart);
		else {
			qname.append(prefix);
			qname.append(':');
			qname.append(localPart);
		}
		return qname.toString();
	}
	private NamespacePrefix findPrefix(String prefix) {
		MapOperation mapOperation = editDomain.getMapOperation();
		for (Iterator i = mapOperation.getPrefixes().iterator(); i.hasNext();) {
			NamespacePrefix namespacePrefix = (NamespacePrefix) i.next();
			// Entries with a null name are skipped, so a null argument never matches, and the
			// first equal entry wins.
			if (namespacePrefix.getPrefixName() != null
				&& namespacePrefix.getPrefixName().equals(prefix))
				return namespacePrefix;
		}
		return null;
	}
	private TargetNamespace findTargetNamespace(String namespaceURI) {
		MapOperation mapOperation = editDomain.getMapOperation();
		for (Iterator i = mapOperation.getNamespaces().iterator();
			i.hasNext();
			) {
			TargetNamespace namespace = (TargetNamespace) i.next();
			if (namespace.getNamespaceName() != null
				&& namespace.getNamespaceName().equals(namespaceURI))
				return namespace;
		}
		return null;
	}
	private String generateUniquePrefix() {
		return generateUniquePrefix("tns");
	}
	/**
	 * Returns a unique prefix, made of prefixStem followed by a number.
	 */
	private String generateUniquePrefix(String prefixStem) {
		// Tries the stored count plus one, or 1 if the stem has none, and stores each tried
		// number. With "tns1" taken and no entry, it stores 1, then tries "tns2", stores 2 and
		// returns it.
		Integer count = new Integer(1);
		while (true) {
			Integer countObject = (Integer) prefixCount.get(prefixStem);
			if (countObject != null)
				count = new Integer(countObject.intValue() + 1);
			String answer = prefixStem + count.intValue();
			if (findPrefix(answer) == null) {
				prefixCount.put(prefixStem, count);
				return answer;
			}
			prefixCount.put(prefixStem, count);
		}
	}
	/**
	 * Resolves through the prefix's linked namespace; null if the prefix is unknown or has no
	 * namespace.
	 */
	public String getNamespace(String prefix) {
		NamespacePrefix namespacePrefix = findPrefix(prefix);
		if (namespacePrefix != null
			&& namespacePrefix.getNamespace() != null)
			return namespacePrefix.getNamespace().getNamespaceName();
		else
			return null;
	}
	private String getPrefix(String namespace) {
		TargetNamespace targetNamespace =
			findTargetNamespace(namespace);
		if (targetNamespace != null
			&& targetNamespace.getPrefix() != null)
			return targetNamespace.getPrefix().getPrefixName();
		else
			return null;
	}
	/**
	 * A missing prefix for a non-empty namespace is registered and looked up again; a null or
	 * empty namespace leaves the prefix null, giving the bare item name.
	 */
	public String getQName(MapProtocolMessageParameter parameter) {
		if (parameter != null) {
			String namespace = parameter.getNamespaceName();
			String prefix = getPrefix(namespace);
			if (prefix == null
				&& namespace != null
				&& namespace.length() > 0) {
				updateModel(parameter);
				prefix = getPrefix(namespace);
			}
			String qname =
				composeQName(prefix, parameter.getItemName());
			return qname;
		} else
			return null;
	}
	public String getQName(MessageHandle messageHandle) {
		if (messageHandle != null) {
			String namespace = messageHandle.getNamespaceName();
			String prefix = getPrefix(namespace);
			if (prefix == null
				&& namespace != null
				&& namespace.length() > 0) {
				updateModel(messageHandle);
				prefix = getPrefix(namespace);
			}
			String qname =
				composeQName(prefix, messageHandle.getSimpleName());
			return qname;
		} else
			return null;
	}
	public String getQName(XSDNamedComponent elementDeclaration) {
		if (elementDeclaration != null) {
			String namespace =
				elementDeclaration.getTargetNamespace();
			String prefix = getPrefix(namespace);
			if (prefix == null
				&& namespace != null
				&& namespace.length() > 0) {
				// Merges all prefix bindings of the owning schema, not just this component's
				// namespace.
				updateModel(elementDeclaration.getSchema());
				prefix = getPrefix(namespace);
			}
			String qname =
				composeQName(prefix, elementDeclaration.getName());
			return qname;
		} else
			return null;
	}
	/**
	 * Takes the text before the first colon: "a:b" gives "a", and no colon gives null.
	 */
	public String getQNamePrefix(String qname) {
		int i = qname.indexOf(':');
		if (i != -1)
			return qname.substring(0, i);
		else
			return null;
	}
	/**
	 * Remove the namespace specified by <code>namespaceURI</code>
	 * and its prefix from the model, if present.
	 */
	private TargetNamespace removeNamespaceFromModel(String namespaceURI) {
		TargetNamespace targetNamespace =
			findTargetNamespace(namespaceURI);
		return removeNamespaceFromModel(targetNamespace);
	}
	/**
	 * Remove the namespace <code>namespace</code>
	 * and its prefix from the model, if not null.
	 */
	private TargetNamespace removeNamespaceFromModel(TargetNamespace namespace) {
		if (namespace != null) {
			MapOperation mapOperation = editDomain.getMapOperation();
			// The prefix is dropped from the prefixes list and unlinked before the namespace is
			// removed, so neither list keeps the pair.
			mapOperation.getPrefixes().remove(namespace.getPrefix());
			namespace.setPrefix(null);
			mapOperation.getNamespaces().remove(namespace);
			return namespace;
		} else
			return null;
	}
	private void reset() {
		prefixCount.clear();
	}
	/**
	* Update the namespace to prefix registry
	*/
	public void update() {
		addXSDPrefix();
		Iterator resourceSetIterator =
			mrResourceSetManager.iterator();
		while (resourceSetIterator.hasNext()) {
			ResourceSet resourceSet =
				(ResourceSet) resourceSetIterator.next();
			Iterator resourceIterator =
				resourceSet.getResources().iterator();
			while (resourceIterator.hasNext()) {
				Resource resource = (Resource) resourceIterator.next();
				XSDSchema schema = null;
				Iterator eObjectIterator =
					resource.getContents().iterator();
				while (eObjectIterator.hasNext()) {
					EObject content = (EObject) eObjectIterator.next();
					// Per resource, only the first top-level object whose class is exactly
					// XSDSchema is used.
					if (content.eClass()
						== XSDPackage.eINSTANCE.getXSDSchema()) {
						schema = (XSDSchema) content;
						break;
					}
				}
				if (schema != null)
					updateModel(schema);
			}
		}
		// The next round numbers generated prefixes from 1 again; findPrefix still skips numbers
		// already in the model.
		reset();
	}
	/**
	* Update the registry so it contains the prefixes of an MapProtocolMessageParameter
	*/
	private void updateModel(MapProtocolMessageParameter messageParameter) {
		String namespaceURI = messageParameter.getNamespaceName();
		// A prefix written into the item name, as in "po:Order", is reused; otherwise a "tns"
		// prefix is generated.
		String prefix = getQNamePrefix(messageParameter.getItemName());
		if (prefix != null)
			updateModel(prefix, namespaceURI);
		else
			updateModel(namespaceURI);
	}
	/**
	* Update the registry so it contains the prefixes of an MessageHandle
	*/
	private void updateModel(MessageHandle messageHandle) {
		String namespaceURI = messageHandle.getNamespaceName();
		String prefix = getQNamePrefix(messageHandle.getSimpleName());
		if (prefix != null)
			updateModel(prefix, namespaceURI);
		else
			updateModel(namespaceURI);
	}
	/**
	* Update the registry so it contains the prefixes for an unprefixed namespaceURI.
	*/
	private void updateModel(String namespaceURI) {
		if (findTargetNamespace(namespaceURI) == null)
			addNamespaceInModel(namespaceURI, generateUniquePrefix());
	}
	/**
	* Update the registry so it contains the prefixes for a specific namespaceURI/prefix combination.
	*/
	private void updateModel(String prefix, String namespaceURI) {
		// An existing binding for the namespace is kept. If the wanted prefix is bound elsewhere,
		// a numbered variant is generated, so "po" becomes "po1" or higher.
		if (findTargetNamespace(namespaceURI) == null) {
			NamespacePrefix namespacePrefix = findPrefix(prefix);
			if (namespacePrefix == null)
				addNamespaceInModel(namespaceURI, prefix);
			else
				addNamespaceInModel(namespaceURI,
					generateUniquePrefix(
						namespacePrefix.getPrefixName()));
		}
	}
	/**
	* Update the registry so it contains the namespace prefixes of an XSDSchema
	*/
	private void updateModel(XSDSchema schema) {
		Iterator entries =
			schema.getQNamePrefixToNamespaceMap().entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry entry = (Map.Entry) entries.next();
			String prefix = (String) entry.getKey();
			String namespace = (String) entry.getValue();
			// A null key is the default namespace: a non-empty one gets a generated prefix and an
			// empty one is skipped. A prefixed entry with a null namespace is skipped as well.
			if (prefix == null) {
				if (namespace == null || namespace.length() == 0)
					; // could be the nsprefix "xmlns" == defaultNamespace
				else
					updateModel(namespace);
			} else if (namespace == null)
				; // could this path be taken?
			else if (namespace.length() == 0)
				throw new IllegalAccessError();
			else
				updateModel(prefix, namespace);
		}
	}
}
