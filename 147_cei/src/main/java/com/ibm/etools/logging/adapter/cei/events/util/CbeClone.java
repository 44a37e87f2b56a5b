package com.ibm.etools.logging.adapter.cei.events.util;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.AssociatedEvent;
import org.eclipse.hyades.logging.events.cbe.AssociationEngine;
import org.eclipse.hyades.logging.events.cbe.AvailableSituation;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.DependencySituation;
import org.eclipse.hyades.logging.events.cbe.DestroySituation;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.MsgCatalogToken;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.OtherSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;

/**
 * <!-- begin-user-doc -->
 * Utility class to clone model objects.
 * <!-- end-user-doc -->
 */
public class CbeClone {

    /**
     * Creates a clone of an AssociatedEvent
     * @param value The AssociatedEvent to clone
     * @return A clone of the input.
     */
    public static AssociatedEvent clone(AssociatedEvent value) {
        // A null input yields null, so callers can pass optional references straight through
        // without checking them first.
        if (value == null) {
            return null;
        }

        // Every clone is built through the shared EventFactory instance, so the copy is a fresh
        // model object and not attached to any container the source belongs to.
        AssociatedEvent clone = EventFactory.eINSTANCE.createAssociatedEvent();
        
        clone.setAssociationEngine(value.getAssociationEngine());
        clone.setResolvedEvents(value.getResolvedEvents());
                
        AssociationEngine associationEngineInfo = value.getAssociationEngineInfo();
        if ( associationEngineInfo != null ) {
            // The nested engine is cloned rather than assigned, so later edits to the clone's
            // engine info do not show up in the source event.
            clone.setAssociationEngineInfo(CbeClone.clone(associationEngineInfo));
        }

        return clone;
    }

    /**
     * Creates a clone of an AssociationEngine
     * @param value The AssociationEngine to clone
     * @return A clone of the input.
     */
    public static AssociationEngine clone(AssociationEngine value) {
        // A null input yields null; the method is also reached from the AssociatedEvent clone,
        // which checks for null before calling.
        if (value == null) {
            return null;
        }

        // Only id, name and type are copied below; any other attribute keeps the factory default
        // in the clone.
        AssociationEngine clone = EventFactory.eINSTANCE.createAssociationEngine();
        
        clone.setId(value.getId());
        clone.setName(value.getName());
        clone.setType(value.getType());
                
        return clone;
    }

    /**
     * Creates a clone of an AvailableSituation
     * @param value The AvailableSituation to clone
     * @return A clone of the input.
     */
    public static AvailableSituation clone(
            AvailableSituation value) {
        // A null input yields null, which matches the other overloads.
        if (value == null) {
            return null;
        }

        // The four disposition and scope attributes are copied one by one; a field added to this
        // situation type must also be added here, or the clone silently loses it.
        AvailableSituation clone = EventFactory.eINSTANCE.createAvailableSituation();
        
        clone.setReasoningScope(value.getReasoningScope());
        clone.setOperationDisposition(value.getOperationDisposition());
        clone.setAvailabilityDisposition(value.getAvailabilityDisposition());
        clone.setProcessingDisposition(value.getProcessingDisposition());
            
        return clone;
    }

    /**
     * Creates a clone of an CommonBaseEvent
     * @param value The CommonBaseEvent to clone
     * @return A clone of the input.
     */
    public static CommonBaseEvent clone(CommonBaseEvent value) {
        // A null event yields null; every other path builds a new event and never returns the
        // input itself.
        if (value == null) {
            return null;
        }

        // Each optional primitive attribute below is copied only when the source reports it as
        // set. Copying it unconditionally would mark the attribute as set on the clone even when
        // the source left it unset.
        CommonBaseEvent clone = EventFactory.eINSTANCE.createCommonBaseEvent();

        if (value.isSetCreationTime()) {
            clone.setCreationTime(value.getCreationTime());
        }
        
        // Attributes without an isSet check are copied as plain values, so a null here stays null
        // in the clone.
        clone.setGlobalInstanceId(value.getGlobalInstanceId());

        if (value.isSetElapsedTime()) {
            clone.setElapsedTime(value.getElapsedTime());
        }

        clone.setExtensionName(value.getExtensionName());
        clone.setLocalInstanceId(value.getLocalInstanceId());
        clone.setMsg(value.getMsg());

        if (value.isSetPriority()) {
            clone.setPriority(value.getPriority());
        }

        if (value.isSetRepeatCount()) {
            clone.setRepeatCount(value.getRepeatCount());
        }

        if (value.isSetSequenceNumber()) {
            clone.setSequenceNumber(value.getSequenceNumber());
        }

        if (value.isSetSeverity()) {
            clone.setSeverity(value.getSeverity());
        }

        clone.setVersion(value.getVersion());

        // The list owned by the clone is filled in place. The source list is not handed to a
        // setter, so the two events never end up sharing one list object.
        EList anyValueList = value.getAny();
        EList anyCloneList = clone.getAny();
        int anyValueListLen = anyValueList.size();
        for(int i=0; i < anyValueListLen; i++) {
            // This cast assumes every entry of the any list is a String; any other element type
            // throws ClassCastException here.
            String anyValue = (String) anyValueList.get(i);
            anyCloneList.add(anyValue);

        }        

        Situation situation = value.getSituation();
        if (  situation != null ) {
            // The situation is cloned through the Situation overload, which in turn dispatches on
            // the concrete situation type.
            clone.setSituation(CbeClone.clone(situation));
        }
    
        // Associated events, context data and extended data are copied element by element, and
        // each element is cloned. The clone's lists therefore hold new objects, in the same order
        // and with the same count as the source.
        EList associatedEventsValueList = value.getAssociatedEvents();
        EList associatedEventsCloneList = clone.getAssociatedEvents();
        int associatedEventsValueListLen = associatedEventsValueList.size();
        for(int i=0; i < associatedEventsValueListLen; i++) {
            AssociatedEvent associatedEventValue = (AssociatedEvent) associatedEventsValueList.get(i);
            // A null element in the source list becomes a null element in the clone, because the
            // overload returns null for null input.
            AssociatedEvent associatedEventClone = CbeClone.clone(associatedEventValue);
            associatedEventsCloneList.add(associatedEventClone);

        }        
    
        EList contextDataElementsValueList = value.getContextDataElements();
        EList contextDataElementsCloneList = clone.getContextDataElements();
        int contextDataElementsValueListLen = contextDataElementsValueList.size();
        for(int i=0; i < contextDataElementsValueListLen; i++) {
            ContextDataElement contextDataElementValue = (ContextDataElement) contextDataElementsValueList.get(i);
            ContextDataElement contextDataElementClone = CbeClone.clone(contextDataElementValue);
            contextDataElementsCloneList.add(contextDataElementClone);

        }        
    
        EList extendedDataElementsValueList = value.getExtendedDataElements();
        EList extendedDataElementsCloneList = clone.getExtendedDataElements();
        int extendedDataElementsValueListLen = extendedDataElementsValueList.size();
        for(int i=0; i < extendedDataElementsValueListLen; i++) {
            ExtendedDataElement extendedDataElementValue = (ExtendedDataElement) extendedDataElementsValueList.get(i);
            ExtendedDataElement extendedDataElementClone = CbeClone.clone(extendedDataElementValue);
            extendedDataElementsCloneList.add(extendedDataElementClone);

        }        

        // The message data element and both component ids are cloned only when present; otherwise
        // the clone keeps the factory default for them.
        MsgDataElement msgDataElement = value.getMsgDataElement();
        if (  msgDataElement != null ) {
            clone.setMsgDataElement(CbeClone.clone(msgDataElement));
        }

        ComponentIdentification reporterComponentId = value.getReporterComponentId();
        if (  reporterComponentId != null ) {
            clone.setReporterComponentId(CbeClone.clone(reporterComponentId));
        }
                
        ComponentIdentification sourceComponentId = value.getSourceComponentId();
        if (  sourceComponentId != null ) {
            clone.setSourceComponentId(CbeClone.clone(sourceComponentId));
        }       

        return clone;
    }

    /**
     * Creates a clone of an ComponentIdentification
     * @param value The ComponentIdentification to clone
     * @return A clone of the input.
     */
    public static ComponentIdentification clone(
            ComponentIdentification value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        // All eleven identification attributes are copied by value. The clone has no references to
        // nested model objects that would need their own cloning.
        ComponentIdentification clone = EventFactory.eINSTANCE.createComponentIdentification();
        
        clone.setApplication(value.getApplication());
        clone.setComponent(value.getComponent());
        clone.setComponentType(value.getComponentType());
        clone.setComponentIdType(value.getComponentIdType());
        clone.setExecutionEnvironment(value.getExecutionEnvironment());
        clone.setInstanceId(value.getInstanceId());
        clone.setLocation(value.getLocation());
        clone.setLocationType(value.getLocationType());
        clone.setProcessId(value.getProcessId());
        clone.setSubComponent(value.getSubComponent());
        clone.setThreadId(value.getThreadId());
            
        return clone;
    }

    /**
     * Creates a clone of an ConfigureSituation
     * @param value The ConfigureSituation to clone
     * @return A clone of the input.
     */
    public static ConfigureSituation clone(
            ConfigureSituation value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        ConfigureSituation clone = EventFactory.eINSTANCE.createConfigureSituation();
        
        clone.setReasoningScope(value.getReasoningScope());
        clone.setSuccessDisposition(value.getSuccessDisposition());
            
        return clone;
    }

    /**
     * Creates a clone of an ConnectSituation
     * @param value The ConnectSituation to clone
     * @return A clone of the input.
     */
    public static ConnectSituation clone(
            ConnectSituation value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        ConnectSituation clone = EventFactory.eINSTANCE.createConnectSituation();
        
        clone.setReasoningScope(value.getReasoningScope());
        clone.setSuccessDisposition(value.getSuccessDisposition());
        clone.setSituationDisposition(value.getSituationDisposition());
            
        return clone;
    }

    /**
     * Creates a clone of an ContextDataElement
     * @param value The ContextDataElement to clone
     * @return A clone of the input.
     */
    public static ContextDataElement clone(
            ContextDataElement value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        // Four attributes are copied, including the context value and the context id. Any
        // attribute added later must also be added here.
        ContextDataElement clone = EventFactory.eINSTANCE.createContextDataElement();
        
        clone.setContextId(value.getContextId());
        clone.setContextValue(value.getContextValue());
        clone.setName(value.getName());
        clone.setType(value.getType());
            
        return clone;
    }

    /**
     * Creates a clone of an CreateSituation
     * @param value The CreateSituation to clone
     * @return A clone of the input.
     */
    public static CreateSituation clone(
            CreateSituation value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        CreateSituation clone = EventFactory.eINSTANCE.createCreateSituation();
        
        clone.setReasoningScope(value.getReasoningScope());
        clone.setSuccessDisposition(value.getSuccessDisposition());
            
        return clone;
    }

    /**
     * Creates a clone of an DependencySituation
     * @param value The DependencySituation to clone
     * @return A clone of the input.
     */
    public static DependencySituation clone(
            DependencySituation value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        DependencySituation clone = EventFactory.eINSTANCE.createDependencySituation();
        
        clone.setReasoningScope(value.getReasoningScope());
        clone.setDependencyDisposition(value.getDependencyDisposition());
            
        return clone;
    }

    /**
     * Creates a clone of an DestroySituation
     * @param value The DestroySituation to clone
     * @return A clone of the input.
     */
    public static DestroySituation clone(
            DestroySituation value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        DestroySituation clone = EventFactory.eINSTANCE.createDestroySituation();
        
        clone.setReasoningScope(value.getReasoningScope());
        clone.setSuccessDisposition(value.getSuccessDisposition());
            
        return clone;
    }

    /**
     * Creates a clone of an ExtendedDataElement
     * @param value The ExtendedDataElement to clone
     * @return A clone of the input.
     */
    public static ExtendedDataElement clone(ExtendedDataElement value) {
        // A null input yields null. This overload calls itself for each child, so the depth of
        // recursion follows the depth of the element tree.
        if (value == null) {
            return null;
        }

        ExtendedDataElement clone = EventFactory.eINSTANCE.createExtendedDataElement();
        
        clone.setHexValue(value.getHexValue());
        clone.setName(value.getName());
        clone.setType(value.getType());

        // String values are copied into the clone's own list. The source list is not assigned, so
        // later edits to either element's values do not affect the other.
        EList valueList = value.getValues();
        EList cloneList = clone.getValues();
        int valueListSize = valueList.size();
        for(int i=0; i < valueListSize; i++) {
        	// This cast assumes every value is a String; any other element type throws
        	// ClassCastException.
        	String item = (String) valueList.get(i);
            cloneList.add(item);

        }

        // Handle the children
        valueList = value.getChildren();
        // The variables from the values loop are reused here. The list and its size must be
        // re-read from the children, or the loop would walk the wrong list.
        cloneList = clone.getChildren();
        valueListSize = valueList.size();
        for(int i=0; i < valueListSize; i++) {
        	ExtendedDataElement item = (ExtendedDataElement) valueList.get(i);
        	// Each child is cloned recursively, so nested elements at every depth become new
        	// objects.
        	ExtendedDataElement cloneItem = CbeClone.clone(item);
            cloneList.add(cloneItem);

        }        
                    
        return clone;
    }

    /**
     * Creates a clone of an FeatureSituation
     * @param value The FeatureSituation to clone
     * @return A clone of the input.
     */
    public static FeatureSituation clone(
            FeatureSituation value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        FeatureSituation clone = EventFactory.eINSTANCE.createFeatureSituation();
        
        clone.setReasoningScope(value.getReasoningScope());
        clone.setFeatureDisposition(value.getFeatureDisposition());
            
        return clone;
    }

    /**
     * Creates a clone of an MsgCatalogToken
     * @param value The MsgCatalogToken to clone
     * @return A clone of the input.
     */
    public static MsgCatalogToken clone(
            MsgCatalogToken value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        MsgCatalogToken clone = EventFactory.eINSTANCE.createMsgCatalogToken();
        
        clone.setValue(value.getValue());
            
        return clone;
    }

    /**
     * Creates a clone of an MsgDataElement
     * @param value The MsgDataElement to clone
     * @return A clone of the input.
     */
    public static MsgDataElement clone(
            MsgDataElement value) {
        if (value == null) {
            return null;
        }

        // The six message identification attributes are copied as values. The catalog tokens are
        // then cloned one by one, in their original order.
        MsgDataElement clone = EventFactory.eINSTANCE.createMsgDataElement();
        
        clone.setMsgIdType(value.getMsgIdType());
        clone.setMsgCatalogType(value.getMsgCatalogType());
        clone.setMsgCatalog(value.getMsgCatalog());
        clone.setMsgCatalogId(value.getMsgCatalogId());
        clone.setMsgId(value.getMsgId());
        clone.setMsgLocale(value.getMsgLocale());

        EList valueList = value.getMsgCatalogTokens();
        EList cloneList = clone.getMsgCatalogTokens();
        int valueListSize = valueList.size();
        for(int i=0; i < valueListSize; i++) {
        	MsgCatalogToken item = (MsgCatalogToken) valueList.get(i);
        	MsgCatalogToken cloneItem = CbeClone.clone(item);
            cloneList.add(cloneItem);

        }        
            
        return clone;
    }

    /**
     * Creates a clone of an OtherSituation
     * @param value The OtherSituation to clone
     * @return A clone of the input.
     */
    public static OtherSituation clone(
            OtherSituation value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        OtherSituation clone = EventFactory.eINSTANCE.createOtherSituation();
        
        clone.setReasoningScope(value.getReasoningScope());
        clone.setAny(value.getAny());
            
        return clone;
    }

    /**
     * Creates a clone of an ReportSituation
     * @param value The ReportSituation to clone
     * @return A clone of the input.
     */
    public static ReportSituation clone(
            ReportSituation value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        ReportSituation clone = EventFactory.eINSTANCE.createReportSituation();
        
        clone.setReasoningScope(value.getReasoningScope());
        clone.setReportCategory(value.getReportCategory());
            
        return clone;
    }

    /**
     * Creates a clone of an RequestSituation
     * @param value The RequestSituation to clone
     * @return A clone of the input.
     */
    public static RequestSituation clone(
            RequestSituation value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        RequestSituation clone = EventFactory.eINSTANCE.createRequestSituation();
        
        clone.setReasoningScope(value.getReasoningScope());
        clone.setSuccessDisposition(value.getSuccessDisposition());
        clone.setSituationQualifier(value.getSituationQualifier());
            
        return clone;
    }

    /**
     * Creates a clone of an Situation
     * @param value The Situation to clone
     * @return A clone of the input.
     */
    public static Situation clone(Situation value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        // Only the category name and the situation type are copied; the type goes through the
        // dispatching overload below.
        Situation clone = EventFactory.eINSTANCE.createSituation();
        
        clone.setCategoryName(value.getCategoryName());
        
        SituationType situationType = value.getSituationType();
        if (  situationType != null ) {
            clone.setSituationType(CbeClone.clone(situationType));
        }
            
        return clone;
    }

    /**
     * Creates a clone of an StartSituation
     * @param value The StartSituation to clone
     * @return A clone of the input.
     */
    public static StartSituation clone(
            StartSituation value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        StartSituation clone = EventFactory.eINSTANCE.createStartSituation();
        
        clone.setReasoningScope(value.getReasoningScope());
        clone.setSuccessDisposition(value.getSuccessDisposition());
        clone.setSituationQualifier(value.getSituationQualifier());
            
        return clone;
    }

    /**
     * Creates a clone of an StopSituation
     * @param value The StopSituation to clone
     * @return A clone of the input.
     */
    public static StopSituation clone(
            StopSituation value) {
        // A null input yields null.
        if (value == null) {
            return null;
        }

        StopSituation clone = EventFactory.eINSTANCE.createStopSituation();
        
        clone.setReasoningScope(value.getReasoningScope());
        clone.setSuccessDisposition(value.getSuccessDisposition());
        clone.setSituationQualifier(value.getSituationQualifier());
            
        return clone;
    }

    /**
     * Creates a clone of an SituationType
     * @param value The SituationType to clone
     * @return A clone of the input.
     */
    public static SituationType clone(
            SituationType value) {
        // A null input yields null before the classifier id is read, so eClass() is never called
        // on null.
        if (value == null) {
            return null;
        }

        // Dispatch on the EMF classifier id of the concrete situation type
        switch (value.eClass().getClassifierID()) {
        // Each case number must match the id of the class in its cast. A mismatch would throw
        // ClassCastException instead of cloning.
        case 2:
           return clone((AvailableSituation)value);
        case 5:
           return clone((ConfigureSituation)value);
        case 6:
           return clone((ConnectSituation)value);
        case 8:
           return clone((CreateSituation)value);
        case 9:
           return clone((DependencySituation)value);
        case 10:
           return clone((DestroySituation)value);
        case 12:
           return clone((FeatureSituation)value);
        case 15:
           return clone((OtherSituation)value);
        case 16:
           return clone((ReportSituation)value);
        case 17:
           return clone((RequestSituation)value);
        case 20:
           return clone((StartSituation)value);
        case 21:
           return clone((StopSituation)value);
        default:
            // Any situation type without a case here fails loudly, and the message names its
            // class; it is never cloned partially. A new situation subtype needs both a case here
            // and its own overload.
            throw new RuntimeException(new StringBuffer("Unexpected type: ").append(value.eClass().getName()).toString());
        }
    }



}
