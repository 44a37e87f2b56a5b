package com.ibm.etools.msg.coremodel.utilities.namespace;

import com.ibm.etools.msg.coremodel.helpers.IMSGCoreModelConstants;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.URI;

/**
 * This class defines all utility methods that are used to compute paths/namespace URIs, etc, as required to resolve file locations, resolve namespaces to packages, or namespaces to their URIs for schema generation, etc.
 */
public class URIToPackageGenerator implements IMSGCoreModelConstants {
    public final static String copyright =
            "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

    /**
     * Created lazily by getInstance without synchronization, so two threads racing on first use
     * can each build an instance.
     */
    private static URIToPackageGenerator fURIToPackageGenerator = null;

    private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(URIToPackageGenerator.class,
    	"WBIMessageModel"); //$NON-NLS-1$

    /**
     * The constructor
     */
    public URIToPackageGenerator() {
    	tc.entry("URIToPackageGenerator");
    	tc.exit("URIToPackageGenerator");
    }
    /**
     * Gets the singleton instance of the URIToPackageGenerator
     * @return The singleton instance of the URIToPackageGenerator
     */
    public static URIToPackageGenerator getInstance() {
    	tc.entry("getInstance", new Object[0]);
    	if (fURIToPackageGenerator == null)
    		fURIToPackageGenerator = new URIToPackageGenerator();
    	tc.exit("getInstance", fURIToPackageGenerator);
    	return fURIToPackageGenerator;
    }

    /**
     * @param folderPrefix the folder name prefix
     * @param namespaceURI the namespace URI used to compute the directory structure
     * @param newFileName the new file name
     * @return the file location, or null if the prefix or file name is null
     */
    public String getFileLocationFromNamespaceURI(String folderPrefix, String namespaceURI, String newFileName) {
    	tc.entry("getFileLocationFromNamespaceURI", new Object[0]);

    	if (folderPrefix == null || newFileName == null) {
    	    tc.exit("getFileLocationFromNamespaceURI");
            return null;
    	}

        String location = null;
        String namespaceURIDotPath = getPackageNameFromNamespaceURI(namespaceURI);

        if (namespaceURIDotPath != null) {
            String path = namespaceURIDotPath.toLowerCase().replace('.', '/');
            if (path != null) {
                location = folderPrefix + '/'
                        + path + '/'
                        + newFileName;
            }
        }
        if (location != null) {
            tc.exit("getFileLocationFromNamespaceURI", location);
        } else {
            tc.exit("getFileLocationFromNamespaceURI");
        }
        return location;
    }

    /**
     * Returns true if every character after the scheme is a letter, a digit or one of the allowed URI characters.
     * @param uriString is a String containing a part of a URI
     */
    public boolean isValidURI(String uriString) {
    	tc.entry("isValidURI", new Object[0]);

        if (uriString == null) {
            // Returns before tc.exit, so a null input leaves the trace entry without a matching
            // exit.
            return false;
        }
        int valid = -1;
        String uri = uriString;
        // Everything before the first ':' is dropped, but the ':' itself stays in the checked
        // text; ':' is in the allowed set, so it does not fail the check. Example: "http:" becomes
        // ":".
        int index = uri.indexOf(':');
        if (index != -1) {
            uri = uri.substring(index);
        }
        // Only an empty input reaches here, since any string containing ':' keeps at least that
        // ':'.
        if (uri.equals("")) { //$NON-NLS-1$
            return false;
        }
        for (int i = 0; i < uri.length(); i++) {
            // remember the position of any character outside the allowed set
            int ch = uri.charAt(i);
            // Keeps only the last offending index; any value other than -1 means the URI is
            // invalid.
            if (!(('a' <= ch && ch <= 'z') || ('A' <= ch && ch <= 'Z') || ('0' <= ch && ch <= '9') || (";/?:@&=+$,-_.!~*'()%".indexOf(ch) >= 0))) { //$NON-NLS-1$
                valid = i;
            }
        }
        tc.exit("isValidURI");
        if (valid == -1) {
            return true;
        }
        return false;              
    }

    /**
     * @param namespaceURI the namespace URI
     * @return the first segment of the namespace URI, or an empty string
     */
    public String getDomainFromNamespaceURI(String namespaceURI) {
    	tc.entry("getDomainFromNamespaceURI", new Object[0]);
    	List segments = getNamespaceURISegments(namespaceURI);
        String returnValue =  (!segments.isEmpty()) ? (String)segments.get(0) : ""; //$NON-NLS-1$
        tc.exit("getDomainFromNamespaceURI", returnValue);
        return returnValue;
    }

    /**
     * @param namespaceURI the namespace URI
     * @return the package name: the domain segments in reverse order, followed by the remaining segments as Java names
     */
    public String getPackageNameFromNamespaceURI(String namespaceURI) {
        tc.entry("getPackageNameFromNamespaceURI", new Object[0]);
        // A null namespace gives "" and never null, which callers use as an empty package.
        if (namespaceURI == null) {
        	tc.exit("getPackageNameFromNamespaceURI");
        	return ""; //$NON-NLS-1$
        }

        List segments = getNamespaceURISegments(namespaceURI);

        StringBuffer packageNameBuffer = new StringBuffer();
        for (int i = 0; i < segments.size(); i++) {
            String name;
            if (i == 0) {
                name = getPackageNameFromXMLName((String)segments.get(i));
                // put the domain segments in reverse order (top level domain first)
                StringTokenizer tokenizer = new StringTokenizer(name, "."); //$NON-NLS-1$
                List host = new ArrayList();
                while (tokenizer.hasMoreTokens()){
                    host.add(0, tokenizer.nextToken());                    
                }
                StringBuffer buffer = new StringBuffer();
                for (Iterator hi = host.iterator(); hi.hasNext(); ) {
                    if (buffer.length() != 0) {
                        buffer.append('.');
                    }                
                    buffer.append((String)hi.next());
                }
                name = buffer.toString();
            }
            else {
                // Later segments lose their dots and are camel-cased, so "my.orders" becomes
                // "myOrders".
                name = getJavaNameFromXMLName((String)segments.get(i));
            }
            // Segments that end up empty add no dot, so the result never has doubled or trailing
            // separators.
            if (name.length() != 0) {
                if (packageNameBuffer.length() != 0) {
                    packageNameBuffer.append('.');
                }
                packageNameBuffer.append(name);            	
            }
        }

        tc.exit("getPackageNameFromNamespaceURI", packageNameBuffer);
        return packageNameBuffer.toString();
    }

    /**
     * @param xmlName the XML name
     * @return the dotted package name derived from the XML name
     */
    public String getPackageNameFromXMLName(String xmlName) {
        tc.entry("getPackageNameFromXMLName", new Object[0]);
        // Dots are not delimiters here, so they survive as package separators, and no uppercasing
        // is done.
        String name = getJavaNameFromXMLName(xmlName, "-:_\u00B7\u0387\u06DD\u06DE", false); //$NON-NLS-1$
        // Tokenizing on dots and rejoining removes empty parts, so ".a..b." becomes "a.b".
        StringTokenizer tokenizer = new StringTokenizer(name, "."); //$NON-NLS-1$
        StringBuffer buffer = new StringBuffer();
        while (tokenizer.hasMoreTokens()){
            if (buffer.length() != 0) {
                buffer.append('.');
            }            
            buffer.append(tokenizer.nextToken());            
        }
        tc.exit("getPackageNameFromXMLName", buffer);
        return buffer.toString();
    }

    /**
     * @param xmlName the XML name
     * @return the Java name derived from the XML name
     */
    public String getJavaNameFromXMLName(String xmlName) {
        tc.entry("getJavaNameFromXMLName", new Object[0]);
        String returnValue = getJavaNameFromXMLName(xmlName, "-.:_\u00B7\u0387\u06DD\u06DE", true); //$NON-NLS-1$
        tc.exit("getJavaNameFromXMLName", returnValue);
        return returnValue;
    }

    /**
     * @param xmlName the XML name
     * @param delims the characters to drop
     * @param uppercase whether the character following a dropped one is uppercased
     * @return the Java name derived from the XML name
     */
    public String getJavaNameFromXMLName(String xmlName, String delims, boolean uppercase) {
        tc.entry("getJavaNameFromXMLName", new Object[0]);
        StringBuffer buffer = new StringBuffer();
        // '.' is kept unless it is one of the delimiters
        boolean skipped = false;
        // A null xmlName throws NullPointerException here.
        int l = xmlName.length();
        for (int i = 0; i < l; i++) {
            char c = xmlName.charAt(i);
            // A '_' is inserted wherever a name or a dotted part would start with a character that
            // cannot begin an identifier; digits get a prefix, e.g. "1abc" becomes "_1abc".
            if ((buffer.length() == 0 || buffer.charAt(buffer.length() - 1) == '.') && !Character.isJavaIdentifierStart(c)) {
                buffer.append('_');
            }
            // '.' is kept unless it appears in delims. Dropped characters set skipped so that the
            // next kept character can be uppercased.
            if ((c != '.' &&
                !Character.isJavaIdentifierPart(c)) ||
                delims.indexOf(c) != -1) {
                skipped = true;
                continue;
            }
            // The first kept character is never uppercased, even after dropped characters, so
            // "-foo-bar" becomes "fooBar".
            if (uppercase && skipped && buffer.length() != 0) {
                c = Character.toUpperCase(c);
            }
            buffer.append(c);
            skipped = false;
        }
        tc.exit("getJavaNameFromXMLName", buffer);
        return buffer.toString();
    }

    /**
     * @param namespaceURI the namespace URI
     * @return the segments which are separated by / or :. excluding the URI scheme.
     */
    public List getNamespaceURISegments(String namespaceURI){
    	tc.entry("getNamespaceURISegments", new Object[0]);

    	List segments = new ArrayList();
        if (namespaceURI == null) {
            // Returns before tc.exit, so a null input leaves an unmatched trace entry.
            return segments;
        }

        StringTokenizer tokenizer = new StringTokenizer(namespaceURI, ":/"); //$NON-NLS-1$

        while (tokenizer.hasMoreTokens()) {
            String s = tokenizer.nextToken();
            segments.add(s);
        }
        if (!segments.isEmpty()) {
        	// The leading token is dropped only when it equals the parsed scheme, so "urn:a:b"
        	// gives [a, b]. A scheme-less "a/b" keeps "a" as the domain.
        	URI uri = URI.createURI(namespaceURI);
            if (segments.get(0).equals(uri.scheme())) {
                segments.remove(0);
            }
        }

        tc.exit("getNamespaceURISegments", segments);
        return segments;
    }

}
