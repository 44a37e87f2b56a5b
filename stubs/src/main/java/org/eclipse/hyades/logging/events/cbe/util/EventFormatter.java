/*
 * Stand-in for Eclipse TPTP's Common Base Event XML formatter (org.eclipse.hyades.logging.events.cbe.util),
 * which no registry serves: reads an event from its canonical CBE 1.0.1 XML form (attributes of
 * <CommonBaseEvent>, and its sourceComponentId, reporterComponentId, situation, msgDataElement,
 * extendedDataElements, contextDataElements and associatedEvents children), and writes it in
 * that form.
 */
package org.eclipse.hyades.logging.events.cbe.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.hyades.logging.events.cbe.AssociatedEvent;
import org.eclipse.hyades.logging.events.cbe.AssociationEngine;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class EventFormatter {
    private static final EventFactory F = EventFactory.eINSTANCE;

    private EventFormatter() {
    }

    public static CommonBaseEvent eventFromCanonicalXML(String xml) {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            throw new org.eclipse.hyades.logging.events.cbe.FormattingException("Not a Common Base Event XML document: " + e.getMessage(), e);
        }
        CommonBaseEvent e = F.createCommonBaseEvent();
        String v;
        if ((v = attr(root, "version")) != null) e.setVersion(v);
        e.setGlobalInstanceId(attr(root, "globalInstanceId"));
        e.setLocalInstanceId(attr(root, "localInstanceId"));
        e.setCreationTime(attr(root, "creationTime"));
        e.setExtensionName(attr(root, "extensionName"));
        e.setMsg(attr(root, "msg"));
        if ((v = attr(root, "severity")) != null) e.setSeverity(Short.parseShort(v));
        if ((v = attr(root, "priority")) != null) e.setPriority(Short.parseShort(v));
        if ((v = attr(root, "repeatCount")) != null) e.setRepeatCount(Short.parseShort(v));
        if ((v = attr(root, "sequenceNumber")) != null) e.setSequenceNumber(Long.parseLong(v));
        if ((v = attr(root, "elapsedTime")) != null) e.setElapsedTime(Long.parseLong(v));
        NodeList kids = root.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++) {
            if (kids.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
            Element k = (Element) kids.item(i);
            String n = local(k);
            if (n.equals("sourceComponentId")) e.setSourceComponentId(component(k));
            else if (n.equals("reporterComponentId")) e.setReporterComponentId(component(k));
            else if (n.equals("situation")) e.setSituation(situation(k));
            else if (n.equals("msgDataElement")) e.setMsgDataElement(msgData(k));
            else if (n.equals("extendedDataElements")) e.addExtendedDataElement(extended(k));
            else if (n.equals("contextDataElements")) {
                ContextDataElement c = F.createContextDataElement();
                c.setName(attr(k, "name"));
                c.setType(attr(k, "type"));
                c.setContextId(attr(k, "contextId"));
                Element cv = child(k, "contextValue");
                c.setContextValue(cv != null ? cv.getTextContent() : attr(k, "contextValue"));
                e.addContextDataElement(c);
            } else if (n.equals("associatedEvents")) {
                AssociatedEvent a = F.createAssociatedEvent();
                a.setAssociationEngine(attr(k, "associationEngine"));
                a.setResolvedEvents(attr(k, "resolvedEvents"));
                Element info = child(k, "associationEngineInfo");
                if (info != null) {
                    AssociationEngine ae = F.createAssociationEngine();
                    ae.setId(attr(info, "id"));
                    ae.setName(attr(info, "name"));
                    ae.setType(attr(info, "type"));
                    a.setAssociationEngineInfo(ae);
                }
                e.addAssociatedEvent(a);
            } else {
                e.addAny(k.getTextContent());
            }
        }
        return e;
    }

    private static ComponentIdentification component(Element k) {
        ComponentIdentification c = F.createComponentIdentification();
        c.setApplication(attr(k, "application"));
        c.setComponent(attr(k, "component"));
        c.setComponentIdType(attr(k, "componentIdType"));
        c.setComponentType(attr(k, "componentType"));
        c.setExecutionEnvironment(attr(k, "executionEnvironment"));
        c.setInstanceId(attr(k, "instanceId"));
        c.setLocation(attr(k, "location"));
        c.setLocationType(attr(k, "locationType"));
        c.setProcessId(attr(k, "processId"));
        c.setSubComponent(attr(k, "subComponent"));
        c.setThreadId(attr(k, "threadId"));
        return c;
    }

    private static Situation situation(Element k) {
        Situation s = F.createSituation();
        s.setCategoryName(attr(k, "categoryName"));
        Element t = child(k, "situationType");
        if (t != null) {
            String type = t.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
            if (type.length() == 0) type = attr(t, "xsi:type");
            if (type == null || type.length() == 0) type = s.getCategoryName();
            if (type.indexOf(':') >= 0) type = type.substring(type.indexOf(':') + 1);
            SituationType st = situationType(type);
            st.setReasoningScope(attr(t, "reasoningScope"));
            org.w3c.dom.NamedNodeMap atts = t.getAttributes();
            for (int i = 0; i < atts.getLength(); i++) {
                String name = atts.item(i).getNodeName();
                if (name.equals("reasoningScope") || name.indexOf(':') >= 0) continue;
                set(st, name, atts.item(i).getNodeValue());
            }
            s.setSituationType(st);
        }
        return s;
    }

    private static SituationType situationType(String type) {
        try {
            return (SituationType) EventFactory.class.getMethod("create" + type).invoke(F);
        } catch (Exception e) {
            return F.createReportSituation();
        }
    }

    private static void set(EObject target, String attribute, String value) {
        String setter = "set" + Character.toUpperCase(attribute.charAt(0)) + attribute.substring(1);
        try {
            target.getClass().getMethod(setter, String.class).invoke(target, value);
        } catch (Exception ignored) {
            // an attribute this situation type does not have
        }
    }

    private static MsgDataElement msgData(Element k) {
        MsgDataElement m = F.createMsgDataElement();
        m.setMsgLocale(attr(k, "msgLocale"));
        NodeList kids = k.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++) {
            if (kids.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
            Element c = (Element) kids.item(i);
            String n = local(c);
            String text = c.getTextContent();
            if (n.equals("msgId")) m.setMsgId(text);
            else if (n.equals("msgIdType")) m.setMsgIdType(text);
            else if (n.equals("msgCatalogId")) m.setMsgCatalogId(text);
            else if (n.equals("msgCatalog")) m.setMsgCatalog(text);
            else if (n.equals("msgCatalogType")) m.setMsgCatalogType(text);
            else if (n.equals("msgCatalogTokens")) m.addMsgCatalogTokenAsString(attr(c, "value"));
        }
        return m;
    }

    private static ExtendedDataElement extended(Element k) {
        ExtendedDataElement x = F.createExtendedDataElement();
        x.setName(attr(k, "name"));
        java.util.List values = new java.util.ArrayList();
        NodeList kids = k.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++) {
            if (kids.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
            Element c = (Element) kids.item(i);
            String n = local(c);
            if (n.equals("values")) values.add(c.getTextContent());
            else if (n.equals("hexValue")) x.setHexValue(c.getTextContent());
            else if (n.equals("children")) x.addChild(extended(c));
        }
        x.setValues((String[]) values.toArray(new String[values.size()]));
        String type = attr(k, "type");
        x.setType(type != null ? type : values.isEmpty() ? "noValue" : "string");
        return x;
    }

    private static Element child(Element parent, String name) {
        NodeList kids = parent.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++) {
            if (kids.item(i).getNodeType() == Node.ELEMENT_NODE && local((Element) kids.item(i)).equals(name)) return (Element) kids.item(i);
        }
        return null;
    }

    private static String local(Element e) {
        String n = e.getLocalName() != null ? e.getLocalName() : e.getTagName();
        return n.indexOf(':') >= 0 ? n.substring(n.indexOf(':') + 1) : n;
    }

    private static String attr(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    /** The event's canonical XML element (no XML declaration). */
    public static String toCanonicalXMLString(CommonBaseEvent event) {
        return toCanonicalXMLString(event, false);
    }

    /** The event's canonical XML element; format puts each child element on a line of its own, indented. */
    public static String toCanonicalXMLString(CommonBaseEvent event, boolean format) {
        StringBuffer b = new StringBuffer();
        String nl = format ? System.getProperty("line.separator", "\n") : "";
        String in = format ? "  " : "";
        b.append("<CommonBaseEvent");
        a(b, "version", event.getVersion());
        a(b, "globalInstanceId", event.getGlobalInstanceId());
        a(b, "localInstanceId", event.getLocalInstanceId());
        a(b, "creationTime", event.getCreationTime());
        a(b, "extensionName", event.getExtensionName());
        if (event.isSetSeverity()) a(b, "severity", String.valueOf(event.getSeverity()));
        if (event.isSetPriority()) a(b, "priority", String.valueOf(event.getPriority()));
        if (event.isSetRepeatCount()) a(b, "repeatCount", String.valueOf(event.getRepeatCount()));
        if (event.isSetSequenceNumber()) a(b, "sequenceNumber", String.valueOf(event.getSequenceNumber()));
        if (event.isSetElapsedTime()) a(b, "elapsedTime", String.valueOf(event.getElapsedTime()));
        a(b, "msg", event.getMsg());
        b.append(">");
        for (java.util.Iterator i = event.getContextDataElements().iterator(); i.hasNext();) {
            ContextDataElement c = (ContextDataElement) i.next();
            b.append(nl).append(in).append("<contextDataElements");
            a(b, "name", c.getName());
            a(b, "type", c.getType());
            if (c.getContextId() != null) {
                a(b, "contextId", c.getContextId());
                b.append("/>");
            } else {
                b.append("><contextValue>").append(esc(c.getContextValue())).append("</contextValue></contextDataElements>");
            }
        }
        for (java.util.Iterator i = event.getExtendedDataElements().iterator(); i.hasNext();)
            extended(b, (ExtendedDataElement) i.next(), nl, in);
        for (java.util.Iterator i = event.getAssociatedEvents().iterator(); i.hasNext();) {
            AssociatedEvent ae = (AssociatedEvent) i.next();
            b.append(nl).append(in).append("<associatedEvents");
            a(b, "associationEngine", ae.getAssociationEngine());
            a(b, "resolvedEvents", ae.getResolvedEvents());
            b.append(">");
            AssociationEngine info = ae.getAssociationEngineInfo();
            if (info != null) {
                b.append("<associationEngineInfo");
                a(b, "id", info.getId());
                a(b, "name", info.getName());
                a(b, "type", info.getType());
                b.append("/>");
            }
            b.append("</associatedEvents>");
        }
        component(b, "reporterComponentId", event.getReporterComponentId(), nl, in);
        component(b, "sourceComponentId", event.getSourceComponentId(), nl, in);
        MsgDataElement m = event.getMsgDataElement();
        if (m != null) {
            b.append(nl).append(in).append("<msgDataElement");
            a(b, "msgLocale", m.getMsgLocale());
            b.append(">");
            String[] tokens = m.getMsgCatalogTokensAsStrings();
            for (int i = 0; tokens != null && i < tokens.length; i++)
                b.append("<msgCatalogTokens value=\"").append(esc(tokens[i])).append("\"/>");
            e(b, "msgId", m.getMsgId());
            e(b, "msgIdType", m.getMsgIdType());
            e(b, "msgCatalogId", m.getMsgCatalogId());
            e(b, "msgCatalogType", m.getMsgCatalogType());
            e(b, "msgCatalog", m.getMsgCatalog());
            b.append("</msgDataElement>");
        }
        Situation s = event.getSituation();
        if (s != null) {
            b.append(nl).append(in).append("<situation");
            a(b, "categoryName", s.getCategoryName());
            b.append(">");
            SituationType t = s.getSituationType();
            if (t != null) {
                String type = t.getClass().getSimpleName();
                if (type.endsWith("Impl")) type = type.substring(0, type.length() - 4);
                b.append("<situationType xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"").append(type).append("\"");
                a(b, "reasoningScope", t.getReasoningScope());
                java.lang.reflect.Method[] methods = t.getClass().getMethods();
                java.util.Arrays.sort(methods, new java.util.Comparator() {
                    public int compare(Object x, Object y) {
                        return ((java.lang.reflect.Method) x).getName().compareTo(((java.lang.reflect.Method) y).getName());
                    }
                });
                for (int i = 0; i < methods.length; i++) {
                    String n = methods[i].getName();
                    if (n.startsWith("get") && n.endsWith("Disposition") || n.equals("getReportCategory") || n.equals("getSituationQualifier")) {
                        try {
                            Object v = methods[i].invoke(t);
                            if (v != null) a(b, Character.toLowerCase(n.charAt(3)) + n.substring(4), v.toString());
                        } catch (Exception ignored) {
                            // not a plain property
                        }
                    }
                }
                b.append("/>");
            }
            b.append("</situation>");
        }
        for (java.util.Iterator i = event.getAny().iterator(); i.hasNext();)
            b.append(nl).append(in).append(i.next());
        b.append(nl).append("</CommonBaseEvent>");
        return b.toString();
    }

    /** The event as a whole XML document: a declaration, then its canonical element. */
    public static String toCanonicalXMLDocString(CommonBaseEvent event) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + toCanonicalXMLString(event, false);
    }

    private static void extended(StringBuffer b, ExtendedDataElement x, String nl, String in) {
        b.append(nl).append(in).append("<extendedDataElements");
        a(b, "name", x.getName());
        a(b, "type", x.getType());
        b.append(">");
        if (x.getHexValue() != null) e(b, "hexValue", x.getHexValue());
        for (java.util.Iterator i = x.getValues().iterator(); i.hasNext();)
            e(b, "values", String.valueOf(i.next()));
        for (java.util.Iterator i = x.getChildren().iterator(); i.hasNext();) {
            StringBuffer c = new StringBuffer();
            extended(c, (ExtendedDataElement) i.next(), "", "");
            b.append(c.toString().replaceFirst("^<extendedDataElements", "<children").replaceFirst("</extendedDataElements>$", "</children>"));
        }
        b.append("</extendedDataElements>");
    }

    private static void component(StringBuffer b, String element, ComponentIdentification c, String nl, String in) {
        if (c == null) return;
        b.append(nl).append(in).append('<').append(element);
        a(b, "application", c.getApplication());
        a(b, "component", c.getComponent());
        a(b, "componentIdType", c.getComponentIdType());
        a(b, "executionEnvironment", c.getExecutionEnvironment());
        a(b, "instanceId", c.getInstanceId());
        a(b, "location", c.getLocation());
        a(b, "locationType", c.getLocationType());
        a(b, "processId", c.getProcessId());
        a(b, "subComponent", c.getSubComponent());
        a(b, "threadId", c.getThreadId());
        a(b, "componentType", c.getComponentType());
        b.append("/>");
    }

    private static void a(StringBuffer b, String name, String value) {
        if (value != null) b.append(' ').append(name).append("=\"").append(esc(value)).append('"');
    }

    private static void e(StringBuffer b, String name, String value) {
        if (value != null) b.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append('>');
    }

    private static String esc(String v) {
        if (v == null) return "";
        StringBuffer b = new StringBuffer(v.length());
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            switch (c) {
            case '<': b.append("&lt;"); break;
            case '>': b.append("&gt;"); break;
            case '&': b.append("&amp;"); break;
            case '"': b.append("&quot;"); break;
            case '\'': b.append("&apos;"); break;
            default: b.append(c);
            }
        }
        return b.toString();
    }
}
