/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

public class MsgDataElementImpl extends CbeObjectImpl implements MsgDataElement {
    protected int classifierId() { return 14; }
    protected String msgCatalog = null;
    protected String msgCatalogId = null;
    protected String msgCatalogType = null;
    protected String msgId = null;
    protected String msgIdType = null;
    protected String msgLocale = null;
    protected final EList msgCatalogTokens = new CbeList(this, true);
    public String getMsgCatalog() { return msgCatalog; }
    /**
     * Setters in this stub only assign the field, whereas the library's EMF-generated setters also
     * send a change notification to any attached adapters.
     */
    public void setMsgCatalog(String value) { msgCatalog = value; }
    public String getMsgCatalogId() { return msgCatalogId; }
    public void setMsgCatalogId(String value) { msgCatalogId = value; }
    public String getMsgCatalogType() { return msgCatalogType; }
    public void setMsgCatalogType(String value) { msgCatalogType = value; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String value) { msgId = value; }
    public String getMsgIdType() { return msgIdType; }
    public void setMsgIdType(String value) { msgIdType = value; }
    public String getMsgLocale() { return msgLocale; }
    public void setMsgLocale(String value) { msgLocale = value; }
    public EList getMsgCatalogTokens() { return msgCatalogTokens; }
    public void init() {
        msgCatalog = null;
        msgCatalogId = null;
        msgCatalogType = null;
        msgId = null;
        msgIdType = null;
        msgLocale = null;
        msgCatalogTokens.clear();
    }
    public void addMsgCatalogTokenAsString(String token) {
        MsgCatalogToken t = new MsgCatalogTokenImpl();
        t.setValue(token);
        msgCatalogTokens.add(t);
    }
    public void setMsgCatalogTokensAsStrings(String[] tokens) {
        msgCatalogTokens.clear();
        for (int i = 0; tokens != null && i < tokens.length; i++) addMsgCatalogTokenAsString(tokens[i]);
    }
    public String[] getMsgCatalogTokensAsStrings() {
        String[] r = new String[msgCatalogTokens.size()];
        for (int i = 0; i < r.length; i++) r[i] = ((MsgCatalogToken) msgCatalogTokens.get(i)).getValue();
        return r;
    }
}
