package com.ibm.etools.sca.internal.core.utils;

import java.net.URISyntaxException;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

/**
 * Simple helpers for manipulating or creating qnames. 
 */
public class QNameHelpers {
    
    /**
     * Render a JAXP <ql>QName</ql> as a string in the form "localname - namespace". 
     * @param qname The <ql>QName</ql> to render.
     * @return A string representation of the <ql>QName</ql>. 
     */
    public static String renderQName(QName qname) {
        return URI.decode(qname.getLocalPart())+" - "+URI.decode(qname.getNamespaceURI());
    }

    /**
     * Create a valid <ql>QName</ql> using the specified namespace for 
     * the <ql>namespaceURI</ql> and specified string for the <ql>localPart</ql>. 
     * @param namespaceURI The namespace that will form the <ql>QName</ql>'s <ql>namespaceURI</ql>.
     * @param localPart The local name that will form the <ql>QName</ql>'s <ql>localPart</ql>.
     * @return A valid <ql>QName</ql> or <ql>null</ql> if the namespace or 
     * local name are invalid. 
     */
    public static QName createValidQName(String namespaceURI, String localPart) {
        // We don't need the formed URI, just the exception.
        try {
            new java.net.URI(namespaceURI);
        } catch (URISyntaxException e) {
            return null;
        }
        if (!isValidNCName(localPart)) 
            return null;
        return new QName(namespaceURI,localPart);
    }    

    /**
     * Check to see if the specified string conforms to the XML Namespaces
     * definition of a Non-colonized name (NCName).
     * @param name The string to be checked 
     * @return <ql>true</ql> if <ql>name</ql> is an NCName and <ql>false</ql> otherwise.
     */
    public static boolean isValidNCName(String name) {
        // The first character must be a letter or '_'. Later characters are checked one by one.
        if (name==null || name.length() < 1) return false;
        char c = name.charAt(0);
        if ( !Character.isLetter(c) && c!='_') return false;
        if (name.length()==1) return true;
        for (int i=1; i<name.length(); i++) {
            if (!isNCNameChar(name.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * Characters are UTF-16 code units, so the range starting at 0x10000 can never match.
     * Supplementary characters appear as surrogates, which fall outside every listed range.
     */
    private static boolean isNCNameChar(char c) {
        if( (c >= 'A' && c <= 'Z') || c == '_' || (c >= 'a' && c <= 'z') || (c >= 0xC0 && c <= 0xD6)
            || (c >= 0xD8 && c <= 0xF6) || (c >= 0xF8 && c <= 0x2FF) || (c >= 0x370 && c <= 0x37D)
            || (c >= 0x37F && c <= 0x1FFF) || (c >= 0x200C && c <= 0x200D) || (c >= 0x2070 && c <= 0x218F) 
            || (c >= 0x2C00 && c <= 0x2FEF) || (c >= 0x3001 && c <= 0xD7FF) || (c >= 0xF900 && c <= 0xFDCF) 
            || (c >= 0xFDF0 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0xEFFFF))
            return true;
        if( c == '-' || c == '.' || (c >= '0' && c <= '9') || c == 0xB7 
            || (c >= 0x300 && c <= 0x36F) || (c >= 0x203F && c <= 0x2040))
            return true;
        return false;
    }

    /**
     * A null namespace throws NullPointerException rather than returning false.
     */
    public static boolean isValidNamespace(String namespace) {
        try {
            new java.net.URI(namespace);
        } catch (URISyntaxException e) {
            return false;
        }   
        return true;
    }

    
}
