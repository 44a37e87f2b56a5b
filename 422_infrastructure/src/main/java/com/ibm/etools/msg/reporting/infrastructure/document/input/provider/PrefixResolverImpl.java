package com.ibm.etools.msg.reporting.infrastructure.document.input.provider;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;

import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Node;

/**
 * Provides a convenient container for converting prefixes used in a Document
 * into their namespace URIs.
 */
public class PrefixResolverImpl implements NamespaceContext {
    // Copyright
    final static String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n Â© Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

    /**
     * Contains the mapping of prefixes to namespace URIs. Created within the
     * constructor.
     */
    private HashMap<String, String> prefixes = null;

    /**
     * An empty string representing the null prefix
     */
    private static final String EMPTY = ""; //$NON-NLS-1$

    /**
     * Creates a new PrefixResolverImpl from a map of prefix/namespace URI
     * mappings. The map keys are Strings representing prefixes. The map values
     * are Strings representing namespace URIs. The prefixes and namespace URIs
     * might be non-empty strings or the empty string.
     * 
     * @param prefixes
     *            A previously loaded namespace. If this value is null, then a
     *            reference to an empty HashMap is created.
     */
    public PrefixResolverImpl(Map<String, String> prefixes) {
        if (prefixes == null) {
			this.prefixes = new HashMap<String, String>();
		} else {
			// Copies the map, so later changes to the caller's map do not affect resolution.
			this.prefixes = new HashMap<String, String>(prefixes);
		}
    }

    /**
     * Returns the namespace URI associated with a given prefix.
     * 
     * @param prefix
     *            Is a string which is the prefix associate with a namespace
     *            URI.
     * @return Returns the namespace URI associated with the given prefix. May
     *         return the empty string if the prefix represents the default
     *         namespace URI. Returns null if there are no matches or the
     *         lookup fails; a failure is reported as a fault.
     */
    public String getNamespaceForPrefix(String prefix) {

        try {
            // A null prefix looks up the null key in the HashMap and normally returns null; the
            // catch reports any unexpected failure as a fault instead of propagating it.
            return prefixes.get(prefix);
        } catch (Exception e) {
            
			ReportingManager.handleFault(
					PrefixResolverImpl.class.getName() + "_21", 1, 3,  //$NON-NLS-1$
					null, ReportPlugin.getDefault(), 
					NLS.bind(Messages.DocumentInput_URInotString,
							prefix),
							NLS.bind(Messages.getString_en("DocumentInput_URInotString"),prefix), //$NON-NLS-1$
					null, null, e);
			
			return null;
        }
    }

    /**
     * Returns the namespace URI associated with a given prefix.
     * 
     * @param prefix
     *            Is a string which is the prefix associate with a namespace
     *            URI.
     * @param map
     *            Context node. Ignored.
     * @return Returns the namespace URI associated with the given prefix. May
     *         return the empty string if the prefix represents the default
     *         namespace URI. Returns null if there are no matches.
     */
    public String getNamespaceForPrefix(String prefix, Node map) {
        // The node argument is ignored; resolution depends only on the constructor's map.
        return getNamespaceForPrefix(prefix);
    }

    /**
     * Returns a namespace that can be used as a basis for prefix qualified
     * identifiers where the associated namespace URI is not available.
     * 
     * @return The namespace URI mapped to the empty prefix, or null if there
     *         is none.
     */
    public String getBaseIdentifier() {

        // Null when no mapping exists for the empty prefix.
        return prefixes.get(EMPTY);
    }

    /**
     * Answer whether this implementation allows null prefixes in its
     * getNamespaceForPrefix method.
     * 
     * @return true if getNamespaceForPrefix() allows null prefixes.
     */
    public boolean handlesNullPrefixes() {

        // Reports false even though HashMap itself accepts null keys.
        return false;
    }
	
	@Override
	public String getNamespaceURI(String prefix) {
	    // A prefix with no mapping returns null.
	    return getNamespaceForPrefix(prefix);
	}

	@Override
	public String getPrefix(String namespaceURI) {
	    // When several prefixes map to the same URI, the one returned depends on HashMap iteration
	    // order. A null value in the map causes a NullPointerException here.
	    for (Iterator<Map.Entry<String, String>> it = this.prefixes.entrySet().iterator(); it.hasNext(); ) {
	        Map.Entry<String, String> entry = it.next();
	        if (entry.getValue().equals(namespaceURI)) {
	            return entry.getKey();
	        }
	    }
	    return null;
	}

	@Override
	public Iterator getPrefixes(String namespaceURI) {
	    // Returns a fresh set, so removing elements through the iterator does not change the
	    // mappings.
	    Set<String> prefixes = new HashSet<String>();
        for (Map.Entry<String, String> entry : this.prefixes.entrySet()) {
            if (entry.getValue().equals(namespaceURI)) {
                prefixes.add(entry.getKey());
            }
        }
        return prefixes.iterator();
	}

}
