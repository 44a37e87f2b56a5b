/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

/**
 * Holds the event's fields and sub-element lists in plain fields; its setters, unsetters and list
 * changes send no EMF notifications, unlike EMF-generated model code, which notifies any attached
 * adapters of each change.
 */
public class CommonBaseEventImpl extends CbeObjectImpl implements CommonBaseEvent {
    protected int classifierId() { return 3; }
    protected String creationTime = null;
    protected long elapsedTime = 0;
    protected boolean elapsedTimeESet;
    protected String extensionName = null;
    protected String globalInstanceId = null;
    protected String localInstanceId = null;
    protected String msg = null;
    protected short priority = 0;
    protected boolean priorityESet;
    protected short repeatCount = 0;
    protected boolean repeatCountESet;
    protected long sequenceNumber = 0;
    protected boolean sequenceNumberESet;
    protected short severity = 0;
    protected boolean severityESet;
    protected String version = "1.0.1";
    protected final EList associatedEvents = new CbeList(this, true);
    protected final EList contextDataElements = new CbeList(this, true);
    protected final EList extendedDataElements = new CbeList(this, true);
    protected final EList any = new CbeList(this, false);
    protected MsgDataElement msgDataElement;
    protected ComponentIdentification reporterComponentId;
    protected Situation situation;
    protected ComponentIdentification sourceComponentId;
    public String getCreationTime() { return creationTime; }
    public void setCreationTime(String value) { creationTime = value; }
    public long getElapsedTime() { return elapsedTime; }
    public void setElapsedTime(long value) { elapsedTime = value; elapsedTimeESet = true; }
    public boolean isSetElapsedTime() { return elapsedTimeESet; }
    public void unsetElapsedTime() { elapsedTime = 0; elapsedTimeESet = false; }
    public String getExtensionName() { return extensionName; }
    public void setExtensionName(String value) { extensionName = value; }
    public String getGlobalInstanceId() { return globalInstanceId; }
    public void setGlobalInstanceId(String value) { globalInstanceId = value; }
    public String getLocalInstanceId() { return localInstanceId; }
    public void setLocalInstanceId(String value) { localInstanceId = value; }
    public String getMsg() { return msg; }
    public void setMsg(String value) { msg = value; }
    public short getPriority() { return priority; }
    public void setPriority(short value) { priority = value; priorityESet = true; }
    public boolean isSetPriority() { return priorityESet; }
    public void unsetPriority() { priority = 0; priorityESet = false; }
    public short getRepeatCount() { return repeatCount; }
    public void setRepeatCount(short value) { repeatCount = value; repeatCountESet = true; }
    public boolean isSetRepeatCount() { return repeatCountESet; }
    public void unsetRepeatCount() { repeatCount = 0; repeatCountESet = false; }
    public long getSequenceNumber() { return sequenceNumber; }
    public void setSequenceNumber(long value) { sequenceNumber = value; sequenceNumberESet = true; }
    public boolean isSetSequenceNumber() { return sequenceNumberESet; }
    public void unsetSequenceNumber() { sequenceNumber = 0; sequenceNumberESet = false; }
    public short getSeverity() { return severity; }
    public void setSeverity(short value) { severity = value; severityESet = true; }
    public boolean isSetSeverity() { return severityESet; }
    public void unsetSeverity() { severity = 0; severityESet = false; }
    public String getVersion() { return version; }
    public void setVersion(String value) { version = value; }
    public EList getAssociatedEvents() { return associatedEvents; }
    public EList getContextDataElements() { return contextDataElements; }
    public EList getExtendedDataElements() { return extendedDataElements; }
    public EList getAny() { return any; }
    public MsgDataElement getMsgDataElement() { return msgDataElement; }
    public void setMsgDataElement(MsgDataElement value) { msgDataElement = value; adopt(value); }
    public ComponentIdentification getReporterComponentId() { return reporterComponentId; }
    public void setReporterComponentId(ComponentIdentification value) { reporterComponentId = value; adopt(value); }
    public Situation getSituation() { return situation; }
    public void setSituation(Situation value) { situation = value; adopt(value); }
    public ComponentIdentification getSourceComponentId() { return sourceComponentId; }
    public void setSourceComponentId(ComponentIdentification value) { sourceComponentId = value; adopt(value); }
    public void init() {
        creationTime = null;
        elapsedTime = 0;
        elapsedTimeESet = false;
        extensionName = null;
        globalInstanceId = null;
        localInstanceId = null;
        msg = null;
        priority = 0;
        priorityESet = false;
        repeatCount = 0;
        repeatCountESet = false;
        sequenceNumber = 0;
        sequenceNumberESet = false;
        severity = 0;
        severityESet = false;
        version = "1.0.1";
        associatedEvents.clear();
        contextDataElements.clear();
        extendedDataElements.clear();
        any.clear();
        msgDataElement = null;
        reporterComponentId = null;
        situation = null;
        sourceComponentId = null;
    }
    protected ContentHandler contentHandler = null;
    public ContentHandler getContentHandler() { return contentHandler; }
    public void setContentHandler(ContentHandler handler) { contentHandler = handler; }
    public void complete() throws CompletionException {
        if (contentHandler != null) contentHandler.completeEvent(this);
    }
    public long getCreationTimeAsLong() { return creationTime == null ? 0 : org.eclipse.hyades.logging.events.cbe.util.EventHelpers.dateToLong(creationTime); }
    public void setCreationTimeAsLong(long millis) { creationTime = org.eclipse.hyades.logging.events.cbe.util.EventHelpers.longToDate(millis); }
    public boolean isSetCreationTime() { return creationTime != null; }
    public void addExtendedDataElement(ExtendedDataElement element) { extendedDataElements.add(element); }
    public ExtendedDataElement addExtendedDataElement(String name) { return addExtendedDataElementWithNoValue(name); }
    public ExtendedDataElement addExtendedDataElement(String name, String value) {
        ExtendedDataElement e = newElement(name);
        e.setValuesAsString(value);
        return e;
    }
    public ExtendedDataElement addExtendedDataElement(String name, String[] values) {
        ExtendedDataElement e = newElement(name);
        e.setValuesAsStringArray(values);
        return e;
    }
    public ExtendedDataElement addExtendedDataElementWithNoValue(String name) { return newElement(name); }
    public ExtendedDataElement addExtendedDataElementWithIntValue(String name, int value) {
        ExtendedDataElement e = newElement(name);
        e.setValuesAsInt(value);
        return e;
    }
    public ExtendedDataElement addExtendedDataElementWithLongValue(String name, long value) {
        ExtendedDataElement e = newElement(name);
        e.setValuesAsLong(value);
        return e;
    }
    public ExtendedDataElement addExtendedDataElementWithHexValue(String name, String hexValue) {
        ExtendedDataElement e = newElement(name);
        e.setHexValue(hexValue);
        e.setTypeAsInt(ExtendedDataElement.TYPE_HEX_BINARY_VALUE);
        return e;
    }
    private ExtendedDataElement newElement(String name) {
        ExtendedDataElement e = new ExtendedDataElementImpl();
        e.setName(name);
        extendedDataElements.add(e);
        return e;
    }
    public EList getExtendedDataElements(String name) {
        EList result = new org.eclipse.emf.common.util.BasicEList();
        for (Object o : extendedDataElements) {
            if (name != null && name.equals(((ExtendedDataElement) o).getName())) result.add(o);
        }
        return result;
    }
    public void removeExtendedDataElements(String name) { extendedDataElements.removeAll(getExtendedDataElements(name)); }
    public void addContextDataElement(ContextDataElement element) { contextDataElements.add(element); }
    public void addAssociatedEvent(AssociatedEvent event) { associatedEvents.add(event); }
    public AssociatedEvent addAssociatedEvent(String engineName, String engineType, String engineId, String[] resolvedEvents) {
        AssociationEngine engine = new AssociationEngineImpl();
        engine.setName(engineName);
        engine.setType(engineType);
        engine.setId(engineId);
        AssociatedEvent event = new AssociatedEventImpl();
        event.setAssociationEngineInfo(engine);
        event.setResolvedEventsAsArray(resolvedEvents);
        associatedEvents.add(event);
        return event;
    }
    public void addAny(String value) { any.add(value); }
    public ExtendedDataElement addExtendedDataElementWithHexValue(String name, byte[] bytes) {
        ExtendedDataElement e = newElement(name);
        e.setHexValueAsByteArray(bytes);
        return e;
    }
}
