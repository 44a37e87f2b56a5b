/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe;

import org.eclipse.emf.common.util.EList;

public interface MsgDataElement extends org.eclipse.emf.ecore.EObject {
    String getMsgCatalog();
    void setMsgCatalog(String value);
    String getMsgCatalogId();
    void setMsgCatalogId(String value);
    String getMsgCatalogType();
    void setMsgCatalogType(String value);
    String getMsgId();
    void setMsgId(String value);
    String getMsgIdType();
    void setMsgIdType(String value);
    String getMsgLocale();
    void setMsgLocale(String value);
    EList getMsgCatalogTokens();
    /** Clears every field back to its unset state. */
    void init();
    void addMsgCatalogTokenAsString(String token);
    void setMsgCatalogTokensAsStrings(String[] tokens);
    String[] getMsgCatalogTokensAsStrings();
}
