/*
 * Keeps the namespace and prefix lists of the edit domain's map operation in step with the XML
 * schemas in the managed resource sets, and turns named items into prefix:name strings. update
 * fixes up the XSD and XSI namespaces on its first run, copies each loaded schema's
 * prefix-to-namespace pairs into the model, and then clears the counters used to build new
 * prefixes. The getQName methods look up the prefix for an item's namespace and, when there is
 * none, add the namespace to the model before building the name. Each lookup scans the model's own
 * lists, so the model is the only record of which prefixes are taken.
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;

public class NamespaceProvider implements INamespaceProvider {
    /**
     * Supplies the map operation whose namespace and prefix lists every method reads and edits.
     */
    private final EditDomain editDomain;
    /**
     * Guards addXSDPrefix so the XSD and XSI entries are fixed up only on this provider's first
     * update.
     */
    private boolean firstUpdate = true;
    /**
     * Supplies the resource sets whose schemas update scans.
     */
    private final MRResourceSetManager mrResourceSetManager;
    /**
     * Maps each base prefix to the last numeric suffix handed out, so repeated requests within one
     * update do not retry from 1; reset clears it at the end of update.
     */
    private final HashMap<String,Integer> prefixCount = new HashMap<String,Integer>();

    NamespaceProvider(EditDomain editDomain, MRResourceSetManager rsm) {
        this.editDomain = editDomain;
        mrResourceSetManager = rsm;
    }
    
    /**
     * Builds a linked namespace and prefix pair and appends both to the map operation. It makes no
     * duplicate check, so callers look up the namespace or prefix first.
     */
    private TargetNamespace addNamespaceInModel(String namespaceName, String prefixString) {
    	MapOperation mapXmlOperation = editDomain.getMapOperation();
		TargetNamespace ns = MaplangFactory.eINSTANCE.createTargetNamespace();
        ns.setNamespaceName(namespaceName);
        NamespacePrefix prefix = MaplangFactory.eINSTANCE.createNamespacePrefix();
        prefix.setPrefixName(prefixString);
        ns.setPrefix(prefix);
        mapXmlOperation.getNamespaces().add(ns);
        mapXmlOperation.getPrefixes().add(prefix);
        return ns;
    }
    
    private void addXSDPrefix() {
    	// Afterwards the XSD namespace is present, bound to xsd or to a generated xsd1, xsd2 and
    	// so on when xsd is taken, and the XSI namespace is bound to xsi. An XSD entry that
    	// already exists keeps whatever prefix it has.
    	if (firstUpdate) {
    		final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
			final String DEFAULT_XSD_PREFIX = "xsd"; //$NON-NLS-1$
			final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance"; //$NON-NLS-1$
			final String DEFAULT_XSI_PREFIX = "xsi"; //$NON-NLS-1$
    		TargetNamespace ns = findTargetNamespace(XSD_NAMESPACE);
    		if (ns == null) {
    			if (findPrefix(DEFAULT_XSD_PREFIX) == null) {
    				// neither XSD namespace nor xsd prefix are in the model
    				addNamespaceInModel(XSD_NAMESPACE, DEFAULT_XSD_PREFIX);   				
    			} else {
        			String prefix = generateUniquePrefix(DEFAULT_XSD_PREFIX);
        			addNamespaceInModel(XSD_NAMESPACE, prefix);
    			}
    		}
    		
			// check XSI namespace and the prefix.
			ns = findTargetNamespace(XSI_NAMESPACE);
			if (ns == null) {
				// Try to reuse the prefix if it's not used by another namespace.
				NamespacePrefix prefix = findPrefix(DEFAULT_XSI_PREFIX);
				if (prefix == null) {
	    			addNamespaceInModel(XSI_NAMESPACE, DEFAULT_XSI_PREFIX);
				} else {
					// The prefix has been used by another namespace.
					// So replace the prefix by a new one.
					// Change the namespace that uses this prefix.
					String replacedNamespace = prefix.getNamespace().getNamespaceName();
					removeNamespaceFromModel(replacedNamespace);
					// The other namespace that held xsi is re-added under a prefix generated from
					// base xsi0, for example xsi01 when no such name is in use, which frees xsi
					// for the XSI namespace.
					addNamespaceInModel(replacedNamespace, generateUniquePrefix(DEFAULT_XSI_PREFIX+'0'));

	    			addNamespaceInModel(XSI_NAMESPACE, DEFAULT_XSI_PREFIX);	    			
				}
			} else {
				// The namespace is used. Try to reuse the same prefix.
				NamespacePrefix prefix = ns.getPrefix();
				if (prefix == null) {
					// this namespace has no prefix.
					removeNamespaceFromModel(XSI_NAMESPACE);
					addNamespaceInModel(XSI_NAMESPACE, DEFAULT_XSI_PREFIX);
				} else if (DEFAULT_XSI_PREFIX.equals(prefix.getPrefixName()) == false) {
					// The exiting namespace has a prefix that's not preferable.
					// Check to see if we can reuse the preferable prefix or not.
					prefix = findPrefix(DEFAULT_XSI_PREFIX);
					if (prefix == null) {
						// this namespace uses its own prefix. We reuse the preferable prefix.
						removeNamespaceFromModel(XSI_NAMESPACE);
						addNamespaceInModel(XSI_NAMESPACE, DEFAULT_XSI_PREFIX);
					} else {
						// The prefix has been used by another namespace.
						// So replace the prefix by a new one.
						// Change the namespace that uses this prefix.
						String replacedNamespace = prefix.getNamespace().getNamespaceName();
						removeNamespaceFromModel(replacedNamespace);
						addNamespaceInModel(replacedNamespace, generateUniquePrefix(DEFAULT_XSI_PREFIX+'0'));
						
						// this namespace uses the non-preferable prefix.
						removeNamespaceFromModel(XSI_NAMESPACE);
						// Removing the XSI entry also drops its old prefix from the prefix list,
						// so that name becomes free; xsi is free here because the other namespace
						// has just moved.
						addNamespaceInModel(XSI_NAMESPACE, DEFAULT_XSI_PREFIX);
					}
				}
			}
    		firstUpdate = false;
    	}
    }
	
	/**
	 * A null prefix gives the bare local name: (tns1, Order) gives tns1:Order, and (null, Order)
	 * gives Order.
	 */
	private String composeQName(String prefix, String localName) {
		StringBuffer sb = new StringBuffer();
		if (prefix==null) {
			sb.append(localName);
		} else {
			sb.append(prefix);
			sb.append(':');
			sb.append(localName);
		}
		return sb.toString();
	}

	/**
	 * Linear scan that returns the first prefix with exactly this name; entries with a null name
	 * are skipped, and a null argument matches nothing.
	 */
	private NamespacePrefix findPrefix(String prefixString) {
		MapOperation mapXmlOperation = editDomain.getMapOperation();
		List prefixes = mapXmlOperation.getPrefixes();
		for (Iterator i = prefixes.iterator(); i.hasNext();) {
			NamespacePrefix prefix = (NamespacePrefix) i.next();
			if (prefix.getPrefixName() != null) {
				if (prefix.getPrefixName().equals(prefixString)) {
					return prefix;
				}
			}
		}
		return null;
	}

    /**
     * The first match wins, so when two entries share a namespace name the later one is never
     * returned by this lookup.
     */
    private TargetNamespace findTargetNamespace(String namespaceName) {
		MapOperation mapXmlOperation = editDomain.getMapOperation();
		List nslist = mapXmlOperation.getNamespaces();
		for (Iterator i = nslist.iterator(); i.hasNext();) {
			TargetNamespace ns = (TargetNamespace) i.next();
			if (ns.getNamespaceName() != null) {
				if (ns.getNamespaceName().equals(namespaceName)) {
					return ns;
				}
			}
		}
		return null;
	}
 
	private String generateUniquePrefix() {
		return generateUniquePrefix("tns"); //$NON-NLS-1$
	}
	 
	/**
	 * Trace with an empty counter and base tns: suffix 1 gives tns1; if tns1 is taken, 1 is stored
	 * and the next pass tries tns2. If tns2 is free, 2 is stored and tns2 is returned, so the next
	 * request in the same update starts at tns3. The loop ends only when findPrefix finds no
	 * match.
	 */
	private String generateUniquePrefix(String base) {
		Integer suffix = new Integer(1);
		Integer value;
		String prefix;
		while (true) {
			value = (Integer) prefixCount.get(base);
			if (value != null) {
				suffix = new Integer(value.intValue()+1);
			}
			prefix = base + suffix.intValue();
			if (findPrefix(prefix) == null) {
				break;
			}
			prefixCount.put(base, suffix);
		}
		prefixCount.put(base, suffix);
		return prefix;
	}

	public String getNamespace(String prefixString) {
		NamespacePrefix pn = findPrefix(prefixString);
		// Returns null when the prefix is unknown or is not linked to a namespace.
		if (pn!=null && pn.getNamespace() != null) {
			return pn.getNamespace().getNamespaceName();
		}
		return null;
	}
	
	private String getPrefix(String namespaceURI) {
		TargetNamespace ns = findTargetNamespace(namespaceURI);
		if (ns !=null && ns.getPrefix() != null) {
			return ns.getPrefix().getPrefixName();
		} else {
			return null;
		}
	}
	
	public String getQName(MapProtocolMessageParameter param) {
		if (param != null) {
			String namespaceName = param.getNamespaceName();
			String prefix = getPrefix(namespaceName);
			
			// Null or empty namespaces are never added, so the item name comes back unqualified. A
			// namespace already in the model without a prefix also stays unqualified: updateModel
			// finds it and adds nothing, so the second lookup is null as well.
			if (prefix == null && namespaceName != null && namespaceName.length()>0 ) {
				updateModel(param);
				prefix = getPrefix(namespaceName);
			}
			
			return composeQName(prefix, param.getItemName());
		}
		return null;
	}

	public String getQName(MessageHandle handle) {
		if (handle != null) {
			String namespaceName = handle.getNamespaceName();
			String prefix = getPrefix(namespaceName);
			
			if (prefix == null && namespaceName != null && namespaceName.length()>0 ) {
				// Same rule as for protocol parameters, applied to the handle's namespace and
				// simple name.
				updateModel(handle);
				prefix = getPrefix(namespaceName);
			}
			
			return composeQName(prefix, handle.getSimpleName());
		}
		return null;
	}

    public String getQName(XSDNamedComponent component) {
        if (component != null) {
            String namespaceName = component.getTargetNamespace();
            String prefix = getPrefix(namespaceName);
            
            if (prefix == null && namespaceName != null && namespaceName.length()>0 ) {
            	// Here every pair in the owning schema's prefix map is imported, not just this
            	// namespace; if that map does not list the namespace, the prefix stays null.
            	updateModel(component.getSchema());
            	prefix = getPrefix(namespaceName);
            }

            return composeQName(prefix, component.getName());
        }
        return null;
    }
    
    public String getQNamePrefix(String QName) {
        // Returns the text before the first colon: p:Item gives p, :Item gives an empty string,
        // and a name without a colon gives null.
        int i = QName.indexOf(':');
        if (i != -1) {
            return QName.substring(0, i);
        } else {
        	return null;
        }
    }

    private TargetNamespace removeNamespaceFromModel(String namespaceName) {
    	TargetNamespace ns = findTargetNamespace(namespaceName);
    	return removeNamespaceFromModel(ns);
    }

    private TargetNamespace removeNamespaceFromModel(TargetNamespace ns) {
		if (ns != null) {
			MapOperation mapXmlOperation = editDomain.getMapOperation();
        	// The prefix is taken out of the list and unlinked before the namespace goes, which
        	// frees that name for findPrefix; a null argument is returned unchanged.
        	mapXmlOperation.getPrefixes().remove(ns.getPrefix());
			ns.setPrefix(null);
			mapXmlOperation.getNamespaces().remove(ns);
		}
		return ns;
    }

    private void reset() {
        prefixCount.clear();
    }

    public void update() {
    	// The XSD and XSI fix-up runs before any schema is read, so xsi is claimed first; a schema
    	// that binds xsi to some other namespace then gets xsi1 or the next free number.
    	addXSDPrefix();
    	// Iterate through all resources of every managed resource set
    	for (final Iterator resourceSetIterator = mrResourceSetManager.iterator(); resourceSetIterator.hasNext();) {
	    	for (final Iterator<?> resourceIterator = ((ResourceSet)resourceSetIterator.next()).getResources().iterator(); resourceIterator.hasNext();) {
	    		final Resource resource = (Resource)resourceIterator.next();
	    		
	    		// Search resource for XSD schema object
	    		XSDSchema schema = null;
	            for (final Iterator<?> contentsIterator = resource.getContents().iterator(); contentsIterator.hasNext();) {
	                final EObject eObject = (EObject)contentsIterator.next();
	                // An exact eClass comparison, and only the first schema among the resource's
	                // top-level contents is used.
	                if (eObject.eClass() ==  XSDPackage.eINSTANCE.getXSDSchema()) {
	                	schema = (XSDSchema)eObject;
	                	break;
	                } 
	            }
	            if (schema != null) updateModel(schema);  
	    	}
    	}
    	// With the counters cleared, the next update numbers from 1 again, and findPrefix still
    	// skips names already in the model.
    	reset();
    }

    private void updateModel(MapProtocolMessageParameter param) {
    	String namespaceName = param.getNamespaceName();
    	// An item name that is itself qualified, such as p:Item, supplies p as the preferred
    	// prefix; otherwise a tnsN prefix is generated.
    	String prefixString = getQNamePrefix(param.getItemName());
    	if (prefixString != null) {
    		updateModel(prefixString, namespaceName);
    	} else {
    		updateModel(namespaceName);
    	}
    } 

    private void updateModel(MessageHandle handle) {
    	String namespaceName = handle.getNamespaceName();
    	String prefixString = getQNamePrefix(handle.getSimpleName());
    	if (prefixString != null) {
    		updateModel(prefixString, namespaceName);
    	} else {
    		updateModel(namespaceName);
    	}
    }

    private void updateModel(String namespace) {
     	if (findTargetNamespace(namespace) == null) {
     		// Only absent namespaces are added, under tns1, tns2 and so on, whichever is free
     		// first.
     		addNamespaceInModel(namespace, generateUniquePrefix());
    	}
    }
    
    private void updateModel(String prefix, String namespace) {
    	if (findTargetNamespace(namespace) == null) {
    		// check whether the prefix is already taken by another namespace
    		NamespacePrefix prefixCollisionObject = findPrefix(prefix);
    		if (prefixCollisionObject == null) {
    			addNamespaceInModel(namespace, prefix);
    		} else {
        		// The colliding name serves as the base, so a clash on ns yields ns1 or the next
        		// free number.
        		String newPrefixName = generateUniquePrefix(prefixCollisionObject.getPrefixName());
    			addNamespaceInModel(namespace, newPrefixName);
    		}
    	}
    }

    private void updateModel(XSDSchema schema) {
		Set entries = schema.getQNamePrefixToNamespaceMap().entrySet();
		for (Iterator i = entries.iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			String prefix = (String) entry.getKey();
			String namespace = (String) entry.getValue();
			// A null key is a default-namespace binding. It gets a generated tns prefix, and an
			// empty default namespace is ignored.
			if (prefix == null) {
				if (namespace != null && namespace.length() != 0) {
					updateModel(namespace);
				}
			} else if (namespace != null){
				if (namespace.length() == 0) {
					// IllegalAccessError is an Error, not an Exception, so it stops update or
					// getQName partway, and any entries added before it stay in the model.
					throw new IllegalAccessError();
				}
				updateModel(prefix, namespace);
			}
		}
	}
}
