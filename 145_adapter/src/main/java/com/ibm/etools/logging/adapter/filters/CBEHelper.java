/*
 * Resolves a path of element names, given as a list of strings, to one String value read from a
 * CommonBaseEvent. The first entry must be "CommonBaseEvent" and the second selects either a
 * top-level property or a nested object; for nested objects a third entry selects the field, and
 * under situation a fourth entry selects a property of a concrete situation type. Numeric
 * properties are turned into text with String.valueOf, while a path that is unknown, too short or
 * points at an absent nested object yields null. The helper holds no state and is called by Filter
 * once per filter atom, per event, to set that atom's left operand just before the rule is
 * evaluated.
 */
package com.ibm.etools.logging.adapter.filters;

import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.logging.adapter.ICBEPropertyConstants;
import org.eclipse.hyades.logging.events.cbe.AvailableSituation;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.DependencySituation;
import org.eclipse.hyades.logging.events.cbe.DestroySituation;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.OtherSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;

/**
 * Extracts data from a <code>CommonBaseEvent</code> 
 */
public class CBEHelper implements ICBEPropertyConstants
{    
    /**
     * Extract a single String value from a CommonBaseEvent at the attribute's position specified.
     * If there is no corresponding attribute to the attribute path, null is returned.
     * @param event - The <code>CommonBaseEvent</code> to extract data from
     * @param attributePath - A list of strings representing the element body's path through the child nodes within an element
     * (i.e., "part, subpart, etc")
     * @return A String value corresponding to the attribute's value from an attribute path. Note that due to the
     * nature of XML derived attribute's and the ability of duplicate attributes, this method will stop processing and return
     * the attribute value the first time the value is found in traversing the specified path.
     */
    static public String getValueFromPath(CommonBaseEvent event, List attributePath)
    {     
        // The iterator is created before the emptiness test, so a null list throws
        // NullPointerException instead of returning null; callers must pass a non-null list. Each
        // level of the walk below consumes exactly one entry with next(), so the iterator position
        // always matches the depth reached.
        Iterator i = attributePath.iterator();
        
        // An empty list skips every branch and goes straight to the final return null, so an atom
        // without any path entries gets a null left operand.
        if (!attributePath.isEmpty())
        {
            // The first entry is only a root marker and is never used to read a value. A path such
            // as ["msg"] without the "CommonBaseEvent" prefix fails this test and returns null.
            if (i.next().equals("CommonBaseEvent"))
            {
                // A path of just ["CommonBaseEvent"] names the whole event, which has no single
                // String value, so it falls through to null.
                if (i.hasNext())
                {
                    // Entries after the first are cast to String, so a list holding any other type
                    // at these positions throws ClassCastException rather than returning null.
                    String s = (String)i.next();
                    // The scalar properties in this chain end the walk at depth two, and any
                    // further entries are ignored; for example
                    // ["CommonBaseEvent","creationTime","x"] still returns the creation time.
                    if (s.equals("creationTime"))
                        return event.getCreationTime();
                    // Numeric properties go through String.valueOf, so an elapsed time of 1500
                    // comes back as "1500"; the filter type then works with that text, not with a
                    // number.
                    if (s.equals("elapsedTime"))
                        return String.valueOf(event.getElapsedTime());
                    if (s.equals("extensionName"))
                        return event.getExtensionName();
                    if (s.equals("globalInstanceId"))
                        return event.getGlobalInstanceId();
                    if (s.equals("localInstanceId"))
                        return event.getLocalInstanceId();
                    // Only the event's own message text is returned here; message catalog details
                    // are reached through the msgDataElement path further down.
                    if (s.equals("msg"))
                        return event.getMsg();
                    if (s.equals("priority"))
                        return String.valueOf(event.getPriority());
                    if (s.equals("repeatCount"))
                        return String.valueOf(event.getRepeatCount());
                    if (s.equals("sequenceNumber"))
                        return String.valueOf(event.getSequenceNumber());
                    // Severity is converted the same way as priority, so a severity of 50 is
                    // returned as "50" and must be matched by the rule's right operand in that
                    // text form.
                    if (s.equals("severity"))
                        return String.valueOf(event.getSeverity());
                    // A second entry that matches none of the scalar names continues into the
                    // nested-object branches below; one that matches nothing at all reaches the
                    // final return null.
                    if (s.equals("version"))
                        return event.getVersion();                                
                    if (s.equals("associatedEvents"))
                    {
                        if (!i.hasNext())
                            return null;
                        else
                        {                                    
                            s = (String)i.next();
                            if (!s.equals("associationEngine") && !s.equals("associationEngineInfo")
                                && !s.equals("resolvedEvents"))
                                return null;
                        }
                    }
                    else if (s.equals("contextDataElements"))
                    {
                        if (!i.hasNext())
                            return null;
                        else
                        {
                            s = (String)i.next();
                            if (!s.equals("contextId") && !s.equals("name") && !s.equals("type")
                                && !s.equals("contextValue"))
                                return null;
                        }
                    }
                    else if (s.equals("extendedDataElements"))
                    {
                        List extendedDataElements = event.getExtendedDataElements();
                        if (!i.hasNext() || extendedDataElements.isEmpty())
                            return null;
                        else
                            return null;
                    }
                    else if (s.equals("msgDataElement"))
                    {
                        // The message data element is optional on the event. When it is absent, or
                        // the path stops at "msgDataElement", null is returned before any getter
                        // is called on it, so no NullPointerException can occur here.
                        MsgDataElement element = event.getMsgDataElement();
                        if (!i.hasNext() || element == null)
                            return null;
                        else
                        {
                            // The third entry names one field of the message data element. A name
                            // that matches none of the listed fields leaves the if chain and ends
                            // at the final return null.
                            s = (String)i.next();
                            if (s.equals("msgId"))
                                return element.getMsgId();
                            else if (s.equals("msgIdType"))
                                return element.getMsgIdType();
                            else if (s.equals("msgCatalog"))
                                return element.getMsgCatalog();
                            else if (s.equals("msgCatalogId"))
                                return element.getMsgCatalogId();
                            else if (s.equals("msgCatalogTokens"))
                                return element.getMsgCatalogTokensAsStrings()[0];
                            else if (s.equals("msgCatalogType"))
                                return element.getMsgCatalogType();
                            else if (s.equals("msgLocale"))
                                return element.getMsgLocale();
                        }
                    }
                    else if (s.equals("otherData"))
                    {
                        // Note: Not implemented; 'Any' processing is left as a place holder
                        if (!i.hasNext())
                            return null;
                    }
                    else if ((s.equals("reporterComponentId")) ||
                        (s.equals("sourceComponentId")))
                    {
                        // Reporter and source identifications share one branch because both are
                        // ComponentIdentification; the second entry picks which getter supplies
                        // the object, and the third picks the field. For example
                        // ["CommonBaseEvent","sourceComponentId","processId"] returns the source
                        // component's process id.
                        ComponentIdentification element;
                        if (s.equals("reporterComponentId"))
                            element = event.getReporterComponentId();
                        else
                            element = event.getSourceComponentId();
                        // The same guard as for message data applies: a missing identification, or
                        // a path that ends at the identification name, returns null.
                        if (!i.hasNext() || element == null)
                            return null;
                        else
                        {
                            // Field names are matched exactly; an unknown field, or a difference
                            // in case such as "ProcessId", ends at the final return null.
                            s = (String)i.next();
                            if (s.equals("application"))
                                return element.getApplication();
                            else if (s.equals("component"))
                                return element.getComponent();
                            else if (s.equals("componentIdType"))
                                return element.getComponentIdType();
                            else if (s.equals("componentType"))
                                return element.getComponentType();
                            else if (s.equals("executionEnvironment"))
                                return element.getExecutionEnvironment();
                            else if (s.equals("instanceId"))
                                return element.getInstanceId();
                            else if (s.equals("location"))
                                return element.getLocation();
                            else if (s.equals("locationType"))
                                return element.getLocationType();
                            else if (s.equals("processId"))
                                return element.getProcessId();
                            else if (s.equals("subComponent"))
                                return element.getSubComponent();
                            else if (s.equals("threadId"))
                                return element.getThreadId();
                        }                                    
                    }      
                    else if (s.equals("situation"))
                    {
                        // The situation branch goes one level deeper than the others: the third
                        // entry is either categoryName or the simple class name of a concrete
                        // situation type, and a fourth entry then selects a property of that type.
                        Situation element = event.getSituation();
                        if (!i.hasNext() || element == null)
                            return null;
                        else
                        {
                            // An absent situation was already handled by the guard above, so every
                            // branch below can call getSituationType without a null check on the
                            // situation itself.
                            s = (String)i.next();
                            if (s.equals("categoryName"))
                                return element.getCategoryName();
                            else if (s.equals("situationType"))
                                return null;
                            else if (s.equals("AvailableSituation"))
                            {                            
                                // Each typed branch checks both that a fourth entry exists and
                                // that the event's actual situation type is an instance of the
                                // named class. A path naming AvailableSituation on an event whose
                                // situation type is a StartSituation therefore returns null
                                // instead of failing on the cast, and a null situation type also
                                // fails instanceof.
                                SituationType temp = element.getSituationType();
                                if (!i.hasNext() || !(temp instanceof AvailableSituation))
                                    return null;
                                else
                                {
                                    // The instanceof test just above guarantees this cast
                                    // succeeds.
                                    AvailableSituation as = (AvailableSituation)temp;
                                    // The fourth entry is compared against the property names this
                                    // type accepts; any other name falls through to the final
                                    // return null.
                                    s = (String)i.next();
                                    if (s.equals("reasoningScope"))
                                        return as.getReasoningScope();
                                    else if (s.equals("operationDisposition"))
                                        return as.getOperationDisposition();
                                    else if (s.equals("processingDisposition"))
                                        return as.getProcessingDisposition();
                                    else if (s.equals("availabilityDisposition"))
                                        return as.getAvailabilityDisposition();
                                }
                            }
                            else if (s.equals("RequestSituation"))
                            {
                                // Request, Start and Stop situations accept the same three
                                // property names: reasoningScope, successDisposition and
                                // situationQualifier. Only these three types answer
                                // situationQualifier.
                                SituationType temp = element.getSituationType();
                                if (!i.hasNext() || !(temp instanceof RequestSituation))
                                    return null;
                                else
                                {
                                    RequestSituation rs = (RequestSituation)temp;
                                    s = (String)i.next();
                                    if (s.equals("reasoningScope"))
                                        return rs.getReasoningScope();
                                    else if (s.equals("successDisposition"))
                                        return rs.getSuccessDisposition();
                                    else if (s.equals("situationQualifier"))
                                        return rs.getSituationQualifier();
                                }
                            }
                            else if (s.equals("StartSituation"))
                            {
                                // Identical to the request branch apart from the class tested; a
                                // path must name the event's real situation class, so naming
                                // StartSituation for a StopSituation returns null.
                                SituationType temp = element.getSituationType();
                                if (!i.hasNext() || !(temp instanceof StartSituation))
                                    return null;
                                else
                                {
                                    StartSituation ss = (StartSituation)temp;
                                    s = (String)i.next();
                                    if (s.equals("reasoningScope"))
                                        return ss.getReasoningScope();
                                    else if (s.equals("successDisposition"))
                                        return ss.getSuccessDisposition();
                                    else if (s.equals("situationQualifier"))
                                        return ss.getSituationQualifier();
                                }
                            }
                            else if (s.equals("StopSituation"))
                            {
                                // Stop situations accept the same names as start situations, but
                                // the class name in the path still has to be exact.
                                SituationType temp = element.getSituationType();
                                if (!i.hasNext() || !(temp instanceof StopSituation))
                                    return null;
                                else
                                {
                                    StopSituation ss = (StopSituation)temp;
                                    s = (String)i.next();
                                    if (s.equals("reasoningScope"))
                                        return ss.getReasoningScope();
                                    else if (s.equals("successDisposition"))
                                        return ss.getSuccessDisposition();
                                    else if (s.equals("situationQualifier"))
                                        return ss.getSituationQualifier();
                                }
                            }
                            else if (s.equals("ConfigureSituation"))
                            {
                                // Configure, Create and Destroy situations accept only
                                // reasoningScope and successDisposition; asking one of them for
                                // situationQualifier returns null.
                                SituationType temp = element.getSituationType();
                                if (!i.hasNext() || !(temp instanceof ConfigureSituation))
                                    return null;
                                else
                                {
                                    ConfigureSituation cs = (ConfigureSituation)temp;
                                    s = (String)i.next();
                                    if (s.equals("reasoningScope"))
                                        return cs.getReasoningScope();
                                    else if (s.equals("successDisposition"))
                                        return cs.getSuccessDisposition();
                                }
                            }
                            else if (s.equals("CreateSituation"))
                            {
                                SituationType temp = element.getSituationType();
                                if (!i.hasNext() || !(temp instanceof CreateSituation))
                                    return null;
                                else
                                {
                                    CreateSituation cs = (CreateSituation)temp;
                                    s = (String)i.next();
                                    if (s.equals("reasoningScope"))
                                        return cs.getReasoningScope();
                                    else if (s.equals("successDisposition"))
                                        return cs.getSuccessDisposition();
                                }
                            }
                            else if (s.equals("DestroySituation"))
                            {
                                SituationType temp = element.getSituationType();
                                if (!i.hasNext() || !(temp instanceof DestroySituation))
                                    return null;
                                else
                                {
                                    DestroySituation ds = (DestroySituation)temp;
                                    s = (String)i.next();
                                    if (s.equals("reasoningScope"))
                                        return ds.getReasoningScope();
                                    else if (s.equals("successDisposition"))
                                        return ds.getSuccessDisposition();
                                }
                            }
                            else if (s.equals("ConnectSituation"))
                            {
                                // Connect situations accept one more name than configure
                                // situations, situationDisposition, in addition to reasoningScope
                                // and successDisposition.
                                SituationType temp = element.getSituationType();
                                if (!i.hasNext() || !(temp instanceof ConnectSituation))
                                    return null;
                                else
                                {
                                    ConnectSituation cs = (ConnectSituation)temp;
                                    s = (String)i.next();
                                    if (s.equals("reasoningScope"))
                                        return cs.getReasoningScope();
                                    else if (s.equals("successDisposition"))
                                        return cs.getSuccessDisposition();
                                    else if (s.equals("situationDisposition"))
                                        return cs.getSituationDisposition();
                                }
                            }
                            else if (s.equals("ReportSituation"))
                            {
                                // Report situations pair reasoningScope with reportCategory and
                                // have no disposition property.
                                SituationType temp = element.getSituationType();
                                if (!i.hasNext() || !(temp instanceof ReportSituation))
                                    return null;
                                else
                                {
                                    ReportSituation rs = (ReportSituation)temp;
                                    s = (String)i.next();
                                    if (s.equals("reasoningScope"))
                                        return rs.getReasoningScope();
                                    else if (s.equals("reportCategory"))
                                        return rs.getReportCategory();
                                }
                            }
                            else if (s.equals("FeatureSituation"))
                            {
                                // Feature situations answer featureDisposition in addition to
                                // reasoningScope.
                                SituationType temp = element.getSituationType();
                                if (!i.hasNext() || !(temp instanceof FeatureSituation))
                                    return null;
                                else
                                {
                                    FeatureSituation fs = (FeatureSituation)temp;
                                    s = (String)i.next();
                                    if (s.equals("reasoningScope"))
                                        return fs.getReasoningScope();
                                    else if (s.equals("featureDisposition"))
                                        return fs.getFeatureDisposition();
                                }
                            }
                            else if (s.equals("DependencySituation"))
                            {
                                // Dependency situations answer dependencyDisposition in addition
                                // to reasoningScope.
                                SituationType temp = element.getSituationType();
                                if (!i.hasNext() || !(temp instanceof DependencySituation))
                                    return null;
                                else
                                {
                                    DependencySituation ds = (DependencySituation)temp;
                                    s = (String)i.next();
                                    if (s.equals("reasoningScope"))
                                        return ds.getReasoningScope();
                                    else if (s.equals("dependencyDisposition"))
                                        return ds.getDependencyDisposition();
                                }
                            }
                            else if (s.equals("OtherSituation"))
                            {
                                // For OtherSituation the path name "anyData" is mapped to getAny,
                                // so the name in the path differs from the getter's name.
                                SituationType temp = element.getSituationType();
                                if (!i.hasNext() || !(temp instanceof OtherSituation))
                                    return null;
                                else
                                {
                                    OtherSituation os = (OtherSituation)temp;
                                    s = (String)i.next();
                                    if (s.equals("reasoningScope"))
                                        return os.getReasoningScope();
                                    else if (s.equals("anyData"))
                                        return os.getAny();
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is the shared exit for every unmatched, incomplete or unsupported path. Filter
        // passes the null on unchanged as the atom's left operand, so each filter type must cope
        // with a null left operand.
        return null;
    }
}
