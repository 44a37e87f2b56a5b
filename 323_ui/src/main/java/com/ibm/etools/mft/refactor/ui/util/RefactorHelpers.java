package com.ibm.etools.mft.refactor.ui.util;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.refactor.ui.RefactorUIPlugin;
import com.ibm.wbit.model.utils.emf.EMFFeatureVisitor;
import com.ibm.wbit.model.utils.xsd.SchemaDirectiveDelta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Definition;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaCompositor;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;

/**
 * A collection of helper methods
 */
public class RefactorHelpers {

	public static final String copyright =
    "Licensed Material - Property of Example Vendor  " +
    "5724-I66 (C) Copyright Example Vendor 2006, 2011 - All Rights Reserved. " +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ".intern() +
    "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Default Namepsace prefix to use if none is found in scope
	 */
	public static final String DEFAULT_NAMESPACE_PREFIX = "bons"; //$NON-NLS-1$
	
	/**
	 * return true if both qnames have the same namespace and local name
	 * @param qname
	 * @param jqn
	 * @return
	 */
	public static boolean matches(QName qname, javax.xml.namespace.QName jqn) {
		// A null namespace on the javax side matches only the "[null]" marker on the QName side,
		// not an empty or absent namespace there.
		if (((jqn.getNamespaceURI() == null ? 
				qname.getNamespace().equals("[null]") : 
				jqn.getNamespaceURI().equals(qname.getNamespace())))  && //$NON-NLS-1$
		     jqn.getLocalPart().equals(qname.getLocalName())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Return the JDK j2se QName representation for the specified QName 
	 * @param iqn
	 * @return
	 */
	public static javax.xml.namespace.QName toJavaxQName(org.eclipse.emf.ecore.xml.type.internal.QName iqn) {
		return new javax.xml.namespace.QName(iqn.getNamespaceURI(), iqn.getLocalPart());
	}
	
	/**
	 * Return the JDK j2se QName representation for the specified QName 
	 * @param qname
	 * @return
	 */
	public static javax.xml.namespace.QName toJavaxQName(QName qname) {
		String namespaceURI = qname.getNamespace();
		// Both null and the "[null]" marker map to a null javax namespace, so a round trip through
		// toWidQName gives back "[null]".
		return new javax.xml.namespace.QName( (namespaceURI == null || namespaceURI.equals("[null]")) ? null : namespaceURI, qname.getLocalName()); //$NON-NLS-1$		
	}
	
	/**
	 * Return the business objects QName representation for the specified QName 
	 * @param iqn
	 * @return
	 */
	public static QName toWidQName(org.eclipse.emf.ecore.xml.type.internal.QName iqn) {
		String nsuri = iqn.getNamespaceURI();
		// Both null and the empty string become the "[null]" marker here, unlike the javax
		// overload, which keeps "" as it is.
		return new QName((nsuri == null || "".equals(nsuri)) ? "[null]" : nsuri, iqn.getLocalPart()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Return the business objects QName representation for the specified QName 
	 * @param jqn
	 * @return
	 */
	public static QName toWidQName(javax.xml.namespace.QName jqn) {
		String nsuri = jqn.getNamespaceURI();
		// Only null is mapped to "[null]"; an empty namespace stays "" and will not match "[null]"
		// in namespacesMatch.
		return new QName((nsuri == null) ? "[null]" : nsuri, jqn.getLocalPart()); //$NON-NLS-1$ 
	}
	
	/**
	 * A utility for visiting references
	 * 
	 * @param eobj
	 * @param visitor
	 * @param resolve
	 */
	public static void visitReferences(EObject eobj, EMFFeatureVisitor visitor, boolean resolve) {
		// Proxies are skipped rather than resolved, so an unresolved object contributes no
		// references.
		if (eobj == null || eobj.eIsProxy()) return;
		
		for (Iterator i = eobj.eClass().getEAllReferences().iterator(); i.hasNext();) {
			EStructuralFeature esf = (EStructuralFeature) i.next();
			// With resolve true, eGet resolves proxy targets as a side effect of the visit.
			visitor.visit(eobj, esf, eobj.eGet(esf, resolve));
		}
	}
	
	/**
	 * Retrieve the contents of the specified resource
	 * 
	 * @param res
	 * @return
	 */
	public static Object getResourceContents(Resource res) {
		// Only the first root object is returned; any further roots are ignored, and an empty
		// resource gives null.
		if (res.getContents().size() >= 1) {
			return res.getContents().get(0);
		}
		return null;
	}
	

	/**
	 * @param res
	 * @return the target namespace of the resource contents if they are XSD or WSDL
	 */
	public static String getResourceTargetNamespace(Resource res) {
		Object obj = getResourceContents(res);
		String value = null;
		if (obj instanceof Definition) {
			value = ((Definition) obj).getTargetNamespace(); 
		} else if (obj instanceof XSDSchema) {
			value = ((XSDSchema) obj).getTargetNamespace();
		}
		return value;
	}
	
	
	/**
	 * Returns a resource only if it is already loaded; a known but unloaded resource gives null
	 * rather than being loaded.
	 */
	public static Resource findLoadedResource(ResourceSet rset, URI targetURI) {
		Resource res = null;

		Map uriResourceMap = null;

		if (rset instanceof ResourceSetImpl) {
			uriResourceMap = ((ResourceSetImpl) rset).getURIResourceMap();
			if (uriResourceMap != null) {
				res = (Resource) uriResourceMap.get(targetURI);
				// A cache hit returns at once, even when the resource is unloaded, without falling
				// through to the scan below.
				if (res != null)
					return res.isLoaded() ? res : null;
			}
		}

		URIConverter converter = rset.getURIConverter();
        // The scan compares normalized URIs, so a target given in a different but equivalent form
        // still matches an existing resource.
        URI normalizedURI = converter.normalize(targetURI);
        for(Iterator i = rset.getResources().iterator(); i.hasNext();) {
            res = (Resource)i.next();
            if (converter.normalize(res.getURI()).equals(normalizedURI)) {
            	// The hit is cached under the caller's URI so the next lookup skips the linear
            	// scan.
            	if (uriResourceMap != null)
            		uriResourceMap.put(targetURI, res);
                return res.isLoaded() ? res : null;
            }
        }
		return null;
	}	
	
	/**
	 * Add a wsdl import and prefix to a definition
	 * @param def the definition to update
	 * @param namespaceURI namespace of the import
	 * @param locationURI location of the import
	 */
	public static void addImportAndPrefix(org.eclipse.wst.wsdl.Definition def, String namespaceURI, String locationURI) {

       // Null arguments are ignored silently; no import is added.
       if (def == null) return;
       if (locationURI == null) return;
       if (namespaceURI == null) return;
       Import newImport = null;

       String thd_ns = def.getTargetNamespace();
       if (thd_ns == null){
          thd_ns = ""; //$NON-NLS-1$
       }
       
       // Empty location
       if (("".equals(locationURI))) { //$NON-NLS-1$
       	return;
       }
       
       for (Object obj : def.getEImports()) {
    	   if (obj instanceof Import) {
    		   Import imp = (Import)obj;
    		   String ns = imp.getNamespaceURI();
    		   if (ns == null) ns = ""; //$NON-NLS-1$
    		   if (namespaceURI.equals(ns)) {
    			   if (locationURI.equals(imp.getLocationURI())) {
    				   // An existing import with the same namespace and location is a duplicate,
    				   // unless that namespace is the definition's own target namespace; then a
    				   // new import is still added.
    				   if (!namespaceURI.equals(thd_ns)) {
    					   return;
    				   }
    			   }
    		   }
    	   }
       }

       newImport = WSDLFactory.eINSTANCE.createImport();
       // An empty namespace leaves the import's namespace unset instead of writing "".
       if (namespaceURI.length() > 0) {
           newImport.setNamespaceURI(namespaceURI);
       }
       newImport.setLocationURI(locationURI);

       def.addImport(newImport);

       Map  nsMap = def.getNamespaces();
       if (namespaceURI.length() > 0){
          if (!nsMap.values().contains(namespaceURI)){
             // Picks the first free generated prefix; for example, with bons0 and bons1 taken,
             // bons2 is used. No prefix is added if the namespace already has one.
             int i=0;
             while (nsMap.get(DEFAULT_NAMESPACE_PREFIX + i) != null ) i++;
             def.addNamespace(DEFAULT_NAMESPACE_PREFIX + i, namespaceURI );
          }
       }
   }

	/**
	 * Add an XSD include or import and a prefix to a schema 
	 * @param schema the schema to update
	 * @param namespaceURI namespace of the import
	 * @param locationURI location of the import
	 */
	public static SchemaDirectiveDelta addImportAndPrefix(XSDSchema schema, String namespaceURI, String locationURI) {
		
		if (schema == null) return null;
		if (locationURI == null) return null;
		// A null namespace is treated as the no-namespace case, so it can match an empty target
		// namespace and produce an include.
		if (namespaceURI == null) namespaceURI = ""; //$NON-NLS-1$
		XSDSchemaDirective sdirective = null;

		String thd_ns = schema.getTargetNamespace();
		if (thd_ns == null) {
			thd_ns = ""; //$NON-NLS-1$
		}

		// Empty location for the schema's own namespace
		if (("".equals(locationURI)) && (namespaceURI.equals(thd_ns))) { //$NON-NLS-1$
			return null;
		}

	    for (Object obj : schema.getContents()) {
		   if (obj instanceof XSDImport) {
			   XSDImport ximport = (XSDImport)obj;
			   String ns = ximport.getNamespace();
			   if (ns == null) ns = ""; //$NON-NLS-1$
			   if (namespaceURI.equals(ns)) {
				   if (locationURI.equals(ximport.getSchemaLocation())) {
					   // A matching import is a duplicate only when its namespace differs from the
					   // target namespace; a same-namespace import is replaced by an include
					   // below.
					   if (!namespaceURI.equals(thd_ns)) {
						   return null;
					   }
				   }
			   }
		   } else if (obj instanceof XSDSchemaCompositor) {
			   String sloc = ((XSDSchemaCompositor)obj).getSchemaLocation();
			   if (locationURI.equals(sloc)){
				   // An include or redefine at the same location counts as present only for the
				   // schema's own namespace.
				   if (namespaceURI.equals(thd_ns)) {
					   return null; // Found it - no need to continue
				   }
			   }
		   }
		}
		
		// The same namespace needs xsd:include; any other namespace needs xsd:import.
		if (namespaceURI.equals(thd_ns)) {
			sdirective = XSDFactory.eINSTANCE.createXSDInclude();
		} else {
			XSDImport newImport = XSDFactory.eINSTANCE.createXSDImport();
			if (namespaceURI.length() > 0) {
				newImport.setNamespace(namespaceURI);
			}
			sdirective = newImport;
		}
		if (!"".equals(locationURI)) { //$NON-NLS-1$
			sdirective.setSchemaLocation(locationURI);
		}

		// The delta is created before the change so it can record the state before the directive
		// is added.
		SchemaDirectiveDelta delta = new SchemaDirectiveDelta(schema); 
		
		try {
			schema.reset();
			// Directives go first because XSD requires include and import to come before other
			// top-level components.
			schema.getContents().add(0, sdirective);
		} catch (Exception ex) {
			// A failure is only logged; the delta is still marked changed and returned.
			RefactorUIPlugin.log(ex);
		}
		
		delta.changed(schema);

        Map  nsMap = schema.getQNamePrefixToNamespaceMap();
		if (namespaceURI.length() > 0){
           if (!nsMap.values().contains(namespaceURI)){
              int i=0;
              while (nsMap.get(DEFAULT_NAMESPACE_PREFIX + i) != null ) i++;
              nsMap.put(DEFAULT_NAMESPACE_PREFIX + i, namespaceURI );
           }
		}
		return delta;
	}	

	/**
	 * remove  wsdl import and prefix to a definition
	 * @param def the definition to update
	 * @param namespaceURI namespace of the import
	 * @param locationURI location of the import
	 */
	public static  void removeImportAndPrefix(org.eclipse.wst.wsdl.Definition def, String namespaceURI, String locationURI) {
       
		Import objToRemove = null;
	    // Only the first import matching both location and namespace is removed; a null location
	    // never matches.
	    for (Object obj : def.getEImports()) {
	       if (obj instanceof Import) {
	          Import nextImport = (Import)obj;
	          if ((locationURI != null) && (locationURI.equals(nextImport.getLocationURI()))) {
	              if (((namespaceURI == null) && (nextImport.getNamespaceURI() == null)) ||
	                  ((namespaceURI != null) && (namespaceURI.equals(nextImport.getNamespaceURI())))) {
	                  objToRemove = (Import)obj;
	                  break;
	              }
	          }
	       }
	    }		
	    
	    if (objToRemove == null) return;
	    
	    def.getEImports().remove(objToRemove);

        // This map comes from getImports, whereas addImportAndPrefix registers prefixes through
        // getNamespaces.
        Map  nsMap = def.getImports();
		if ((namespaceURI != null) && (nsMap.values().contains(namespaceURI))){
			Object removekey = null;
			Object[] keys = nsMap.keySet().toArray();
			for (int i=0; i<keys.length; i++) {
				String ns = (String)nsMap.get(keys[i]);
				// Any entry whose namespace equals the target namespace ends the method, even if
				// it comes before the matching prefix.
				if (ns.equals(def.getTargetNamespace())) {
					// Don't remove if we collide with target namespace prefix 
					return;
				}
				if (namespaceURI.equals(ns)) {
					// Only generated "bons" prefixes are removed, so prefixes the user declared
					// survive.
					if ((keys[i] == null) || (!((String)keys[i]).startsWith(DEFAULT_NAMESPACE_PREFIX))){
						continue;
					} else {
						removekey = keys[i];
						// A null namespace passed to addNamespace is what clears this prefix.
						def.addNamespace((String)removekey, null);
						break;
					}
				}
			}
	    }
	}	
	
	/**
	 * remove xsd import or include and prefix from a schema
	 * @param schema the schema to update
	 * @param namespaceURI namespace of the import
	 * @param locationURI location of the import
	 */
	public static SchemaDirectiveDelta removeImportAndPrefix(XSDSchema schema, String namespaceURI, String locationURI) {
	       
		XSDSchemaDirective objToRemove = null;
	    for (Object obj : schema.getContents()) {
		   if (obj instanceof XSDImport) {
			   XSDImport ximport = (XSDImport)obj;
		          // Import candidates must match both location and namespace (null matches only
		          // null); includes and redefines match on location alone.
		          if ((locationURI != null) && (locationURI.equals(ximport.getSchemaLocation()))) {
		              if (((namespaceURI == null) && (ximport.getNamespace() == null)) ||
		                  ((namespaceURI != null) && (namespaceURI.equals(ximport.getNamespace())))) {
		                  objToRemove = (XSDImport)obj;
		                  break;
		              }
		          }
			   
			   
		   } else if (obj instanceof XSDSchemaCompositor) {
			   XSDSchemaCompositor comp = (XSDSchemaCompositor)obj;
		          if ((locationURI != null) && (locationURI.equals(comp.getSchemaLocation()))) {
		              objToRemove = (XSDSchemaCompositor)obj;
		              break;
		          }			      
		   }
		   
	    }		
	    
	    if (objToRemove == null) return null;
	    
	    // The delta is taken before removal so it records the schema as it was.
	    SchemaDirectiveDelta delta = new SchemaDirectiveDelta(schema);
	    schema.getContents().remove(objToRemove);

        Map  nsMap = schema.getQNamePrefixToNamespaceMap();
		if ((namespaceURI != null) && (nsMap.values().contains(namespaceURI))){
			Object removekey = null;
			Object[] keys = nsMap.keySet().toArray();
			for (int i=0; i<keys.length; i++) {
				String ns = (String)nsMap.get(keys[i]);
				// Unlike the WSDL overload, a target-namespace hit only stops the prefix search,
				// and the delta is still returned.
				if (ns.equals(schema.getTargetNamespace())) {
					// Don't remove if we collide with target namespace prefix 
					break;
				}
				if (namespaceURI.equals(ns)) {
					if ((keys[i] == null) || (!((String)keys[i]).startsWith(DEFAULT_NAMESPACE_PREFIX))){
						continue;
					} else {
						removekey = keys[i];
						nsMap.remove(removekey);
						break;
					}
				}
			}
	    }
        delta.changed(schema);
        return delta;
	}	
	
	/**
	 * Turns each include into an import of thisNS, and each import of otherNS into an include, for
	 * when the schema's target namespace moves between the two.
	 */
	public static void rewriteDirectives(XSDSchema schema, String thisNS, String otherNS) {
		ArrayList deleteList = new ArrayList();
		ArrayList importList = new ArrayList();
		ArrayList includeList = new ArrayList();
		ArrayList deletePublicImportList = new ArrayList();
		// Changes are collected first and applied afterwards, because changing the contents during
		// iteration would break the iterator.
		for (Iterator i = schema.getContents().iterator(); i.hasNext();) {
			XSDSchemaContent content = (XSDSchemaContent)i.next();
			if (content instanceof XSDInclude) {
				XSDInclude includeDirective = (XSDInclude)content;
				deleteList.add(includeDirective);
				XSDImport newImport = null;
				XSDImport importDirective = XSDFactory.eINSTANCE.createXSDImport();
				importDirective.setNamespace(thisNS);
				importDirective.setSchemaLocation(includeDirective.getSchemaLocation());
				importList.add(importDirective);
			} else if (content instanceof XSDImport) {
				XSDImport importDirective = (XSDImport)content;
				if (namespacesMatch(importDirective.getNamespace(), otherNS)) {
				    // remove this import and create an include
					XSDInclude includeDirective = XSDFactory.eINSTANCE.createXSDInclude();
					
					includeDirective.setSchemaLocation(importDirective.getSchemaLocation());
					includeList.add(includeDirective);
					deletePublicImportList.add(importDirective);
				}
			}
		}
		for (int i=deleteList.size(); --i>=0;) {
			schema.getContents().remove(deleteList.get(i));
		}
		for (int i=deletePublicImportList.size(); --i>=0;) {
			schema.getContents().remove(deletePublicImportList.get(i));
		}
		for (int i=0; i<importList.size(); i++) {
			XSDImport importDirective = (XSDImport)importList.get(i);
			if (importDirective != null) {
				// Goes through addImportAndPrefix so that duplicates are skipped and a prefix is
				// ensured for thisNS.
				addImportAndPrefix(schema,importDirective.getNamespace(),importDirective.getSchemaLocation());
			}
		}
		// Adding at index 0 in reverse order keeps the new includes in their original relative
		// order at the head of the contents.
		for (int i=includeList.size(); --i>=0;) {
			schema.getContents().add(0, (XSDSchemaContent)includeList.get(i));
		}
		deleteList.clear();
		deletePublicImportList.clear();
		includeList.clear();
		importList.clear();
	}
	
	/**
	 * ensure prefix exists for namespaceURI
	 * @param schema
	 * @param namespaceURI
	 */
	public static void ensurePrefixExists(XSDSchema schema, String namespaceURI) {
        Map  nsMap = schema.getQNamePrefixToNamespaceMap();
		// An empty namespace gets no prefix, and a null one throws here.
		if (namespaceURI.length() > 0){
           if (!nsMap.values().contains(namespaceURI)){
              int i=0;
              while (nsMap.get(DEFAULT_NAMESPACE_PREFIX + i) != null ) i++;
              nsMap.put(DEFAULT_NAMESPACE_PREFIX + i, namespaceURI );
           }
		}
	}
	
	/**
	 * ensure prefix exists for namespaceURI
	 * @param def
	 * @param namespaceURI
	 */
	public static void ensurePrefixExists(Definition def, String namespaceURI) {
        Map  nsMap = def.getNamespaces();
		// Unlike the schema overload, there is no empty-namespace guard, so "" can receive a
		// generated prefix.
		if (!nsMap.values().contains(namespaceURI)){
           int i=0;
           while (nsMap.get(DEFAULT_NAMESPACE_PREFIX + i) != null ) i++;
           def.addNamespace(DEFAULT_NAMESPACE_PREFIX + i, namespaceURI);
		}
	}
	
	/**
	 * remove prefix for namespaceURI
	 * @param schema
	 * @param namespaceURI
	 */
	public static  void removePrefix(XSDSchema schema, String namespaceURI) {

        Map  nsMap = schema.getQNamePrefixToNamespaceMap();
		if ((namespaceURI != null) && (nsMap.values().contains(namespaceURI))){

			Object removekey = null;
			Object[] keys = nsMap.keySet().toArray();
			for (int i=0; i<keys.length; i++) {
				String ns = (String)nsMap.get(keys[i]);
				
				// Prefixes bound to the target namespace are skipped but the search goes on,
				// unlike the WSDL overload of removeImportAndPrefix.
				if (ns.equals(schema.getTargetNamespace())) {
					// Don't remove if we collide with target namespace prefix 
					continue;
				}
				
				if (namespaceURI.equals(ns)) {
					if ((keys[i] == null) || (!((String)keys[i]).startsWith(DEFAULT_NAMESPACE_PREFIX))){
						continue; // only prefixes added by this class are removed
					} else {
						removekey = keys[i];
						nsMap.remove(removekey);
						break;
					}
				}
			}
	    }
	}	
	
	protected static boolean matches(String a, String b) {
		// Null-safe equality in which two nulls are equal.
		return a==null ? b == null : a.equals(b);
	}		

    /**
     * Return true if two namespaces match. The namespaces match if the are the same string. Also note that
     * the null namespace marker "[null]" and a null reference match.
     * 
     * @param ns1 1st namespace
     * @param ns2 2nd namespace
     * @return true of namespace are equal
     */
    public static boolean namespacesMatch(String ns1, String ns2) {
        if (ns1 == null) {
            if (ns2 == null || "[null]".equals(ns2)) return true; //$NON-NLS-1$
            return false;
        }
        else if (ns2 == null) {
            // Here ns1 is always null-free, so only the "[null]" check can make this true.
            if (ns1 == null || "[null]".equals(ns1)) return true; //$NON-NLS-1$
            return false;
        }
        return ns1.equals(ns2);
    }
    
    
	public static boolean matches(QName a, XSDNamedComponent b) {
		
		if (a == null  || b == null) return false;
		
    	if (! matches(a.getLocalName(), b.getName())) {
    		return false;
    	}
    	// Plain string comparison, so "[null]" does not match a null target namespace here.
    	if (! matches(a.getNamespace(), b.getTargetNamespace())) {
    		return false;
    	}
    	return true;
	}

	public static boolean matches(QName[] aa, XSDNamedComponent b) {
		for(int i=0; i<aa.length; i++) {
			if (matches(aa[i],b)) return true;
		}
		return false;		
	}
	
	/**
	 * return true if both qnames have the same namespace and local name
	 * @param qname
	 * @param jqn
	 * @return
	 */
	public static boolean matches(QName qname, org.eclipse.emf.ecore.xml.type.internal.QName jqn) {
		// An empty or null namespace on the EMF side matches only the "[null]" marker.
		if (jqn.getLocalPart().equals(qname.getLocalName())) {
			String jqnNamespaceURI = jqn.getNamespaceURI();
			String qnameNamespaceURI = qname.getNamespace();
			if (jqnNamespaceURI == null || "".equals(jqnNamespaceURI)) { //$NON-NLS-1$
				return "[null]".equals(qnameNamespaceURI); //$NON-NLS-1$
			} else {
				return jqnNamespaceURI.equals(qnameNamespaceURI);
			}
		}
		return false;
	}			

	
	/**
	 * Resolve all the references in a resource content
	 *
	 * @param eobj
	 */
	public static void resolveAllProxies(final EObject eobj) {
		// The visitor does nothing; the only point of the walk is the proxy resolution done by
		// eGet.
		for (TreeIterator i=eobj.eAllContents(); i.hasNext(); ) {
			EObject next = (EObject)i.next();
			RefactorHelpers.visitReferences(next, new EMFFeatureVisitor() { 
				public void visit(EObject eo, EStructuralFeature esf, Object o) {
				   // Nothing to do: visitReferences with resolve=true resolves the proxies
				} 
			}, true);
		}
    }
	
	
	public static boolean isResourceMatch(Resource bResource, EObject a) {
		// A missing object or resource on either side counts as a match.
		if (a == null) return true;
		
		Resource aResource = a.eResource();
		if (bResource == null || aResource == null) return true;
		return bResource.equals(aResource);
	}
}
