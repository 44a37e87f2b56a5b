/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe;

import org.eclipse.emf.common.util.EList;

public interface CommonBaseEvent extends org.eclipse.emf.ecore.EObject {
    /** The severities of the Common Base Event specification. */
    short COMMONBASEEVENT_SEV_UNKNOWN = 0;
    short COMMONBASEEVENT_SEV_INFORMATION = 10;
    short COMMONBASEEVENT_SEV_HARMLESS = 20;
    short COMMONBASEEVENT_SEV_WARNING = 30;
    short COMMONBASEEVENT_SEV_MINOR = 40;
    short COMMONBASEEVENT_SEV_CRITICAL = 50;
    short COMMONBASEEVENT_SEV_FATAL = 60;

    String getCreationTime();
    void setCreationTime(String value);
    long getElapsedTime();
    void setElapsedTime(long value);
    boolean isSetElapsedTime();
    void unsetElapsedTime();
    String getExtensionName();
    void setExtensionName(String value);
    String getGlobalInstanceId();
    void setGlobalInstanceId(String value);
    String getLocalInstanceId();
    void setLocalInstanceId(String value);
    String getMsg();
    void setMsg(String value);
    short getPriority();
    void setPriority(short value);
    boolean isSetPriority();
    void unsetPriority();
    short getRepeatCount();
    void setRepeatCount(short value);
    boolean isSetRepeatCount();
    void unsetRepeatCount();
    long getSequenceNumber();
    void setSequenceNumber(long value);
    boolean isSetSequenceNumber();
    void unsetSequenceNumber();
    short getSeverity();
    void setSeverity(short value);
    boolean isSetSeverity();
    void unsetSeverity();
    String getVersion();
    void setVersion(String value);
    EList getAssociatedEvents();
    EList getContextDataElements();
    EList getExtendedDataElements();
    EList getAny();
    MsgDataElement getMsgDataElement();
    void setMsgDataElement(MsgDataElement value);
    ComponentIdentification getReporterComponentId();
    void setReporterComponentId(ComponentIdentification value);
    Situation getSituation();
    void setSituation(Situation value);
    ComponentIdentification getSourceComponentId();
    void setSourceComponentId(ComponentIdentification value);
    /** Clears every field back to its unset state. */
    void init();
    /** Fills in the event's missing values through the content handler of the factory that made it. */
    void complete() throws CompletionException;
    ContentHandler getContentHandler();
    void setContentHandler(ContentHandler handler);
    long getCreationTimeAsLong();
    void setCreationTimeAsLong(long millis);
    boolean isSetCreationTime();
    void addExtendedDataElement(ExtendedDataElement element);
    ExtendedDataElement addExtendedDataElement(String name);
    ExtendedDataElement addExtendedDataElement(String name, String value);
    ExtendedDataElement addExtendedDataElement(String name, String[] values);
    ExtendedDataElement addExtendedDataElementWithNoValue(String name);
    ExtendedDataElement addExtendedDataElementWithIntValue(String name, int value);
    ExtendedDataElement addExtendedDataElementWithLongValue(String name, long value);
    ExtendedDataElement addExtendedDataElementWithHexValue(String name, String hexValue);
    /** The extended data elements with this name, in order. */
    EList getExtendedDataElements(String name);
    void removeExtendedDataElements(String name);
    void addContextDataElement(ContextDataElement element);
    void addAssociatedEvent(AssociatedEvent event);
    AssociatedEvent addAssociatedEvent(String engineName, String engineType, String engineId, String[] resolvedEvents);
    void addAny(String any);
    ExtendedDataElement addExtendedDataElementWithHexValue(String name, byte[] bytes);
}
