/*
 * Applies a list of path-and-value result mappings to a CommonBaseEvent. Simple fields are set
 * directly, and nested parts such as message data, context data, component ids, situation types,
 * associated events and extended data elements are created or reused as each path demands. A
 * path's first segment must be "CommonBaseEvent", its second names the top-level property, and
 * later segments name sub-properties or index keys. A map that lives for one call holds repeating
 * elements under property-plus-index keys, so several mappings can fill one element. Bad mappings
 * become warning events sent to the IProcessUnit logger, and the loop moves on.
 */
package com.ibm.etools.logging.adapter.formatters.eec;

import com.ibm.etools.logging.adapter.AdapterPlugin;
import com.ibm.etools.logging.adapter.LogMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IProcessUnit;
import org.eclipse.hyades.logging.adapter.util.Messages;
import org.eclipse.hyades.logging.core.Guid;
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
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.OtherSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * The Formatting helper takes a list of internal objects as an input.
 *  
 */
public class EventEnrichmentResultFormattingHelper extends EventEnrichmentResultFormattingHelperConstants {

    /**
     * Marker value that asks for a generated value instead of a literal. For localInstanceId it
     * becomes a host-time-hash id, for globalInstanceId a new Guid, for a component location the
     * local host id, and for locationType the local host id format. The test is an exact equals,
     * so any other spelling, case or added whitespace is stored as a literal. On every other
     * property the marker text is simply copied into the event.
     */
    private static final String BUILTIN = "##BUILTIN"; //$NON-NLS-1$

    /**
     * Keeps the process unit that receives every warning event produced while mappings are
     * applied. The host fields stay null until a ##BUILTIN value first needs them. A null logger
     * is accepted here, but each warning path calls log on getLogger(), so a usable unit must be
     * in place, here or through setLogger, before input that can raise warnings is processed.
     */
    public EventEnrichmentResultFormattingHelper(IProcessUnit logger) {
        _logger = logger;
    }

    /**
     * Process the enrichment result
     */
    public void processEnrichmentMapping(CommonBaseEvent cbe, IEventEnrichmentBaseObj map) {
        // A collection of possibly repeating EDEs
        HashMap cache = new HashMap();

        // Walk through the vector of properties
        for (Iterator i = ((EventEnrichmentBaseObjImpl)map).getResultMapping().iterator(); i.hasNext();) {

            // Each entry of the mapping list is cast to ResultMapping before the per-entry try
            // block opens. An element of another type therefore throws ClassCastException out of
            // the whole method, instead of being turned into a warning and skipped. Entries
            // applied before it have already changed the event.
            EventEnrichmentBaseObjImpl.ResultMapping eecBaseObj = (EventEnrichmentBaseObjImpl.ResultMapping) i.next();

            // The path is a list of name segments. Index 0 is the root name, index 1 the top-level
            // property and index 2 the sub-property. For repeating elements, index 3 is an index
            // key that, joined to index 1, picks one cached element. Example: [CommonBaseEvent,
            // contextDataElements, name, 0] sets the name on the context element cached as
            // contextDataElements0.
            List path = eecBaseObj.getPath();
            // All work for one mapping sits inside this try. A parse failure, a path too short for
            // the segments read (IndexOutOfBoundsException) or a null value reaching equals
            // (NullPointerException) is caught by the handlers at the end and logged as a warning,
            // and the loop goes on to the next mapping. Fields or elements written before the
            // failure stay on the event, because nothing is rolled back.
            try {

                // only paths rooted at the CommonBaseEvent are handled
                if (((String) path.get(0)).equals("CommonBaseEvent")) { //$NON-NLS-1$
                    // The chain that follows compares path.get(1) with each known property name in
                    // turn, and the first match wins. Names that match none of them fall through
                    // to the final "Incorrect name" warning. Exact equals is used here, so "msg"
                    // and "msgDataElement" never collide. Only associatedEvents and
                    // extendedDataElements are matched by prefix further down.
                    if (((String) path.get(1)).equals("extensionName")) {
                        // extensionName is copied as given. Mappings are applied in list order, so
                        // a later mapping for the same property overwrites an earlier one.
                        cbe.setExtensionName(eecBaseObj.getValue());
                    }
                    else
                        if (((String) path.get(1)).equals("localInstanceId")) {
                            // The value is checked against the ##BUILTIN marker before it is
                            // stored. A null value makes this equals call throw
                            // NullPointerException, which the generic handler reports. The event's
                            // localInstanceId is then left as it was.
                            String value = eecBaseObj.getValue();
                            // For ##BUILTIN, the id is the local host id, the current time in
                            // milliseconds and the event's hash code, joined with no separators.
                            // Example: host id "hostA", time 1000 and hash code 7 give
                            // "hostA10007". The host part comes from the lazily loaded host
                            // fields, so the first such value may trigger the host lookup.
                            if (value.equals(BUILTIN))
                                value = new StringBuffer(String.valueOf(getLocalHostId())).append(System.currentTimeMillis())
                                                                          .append(Integer.toString(cbe.hashCode()))
                                                                          .toString();
                            // The generated or literal string is passed on unchanged, with no
                            // check of its length or format.
                            cbe.setLocalInstanceId(value);
                        }
                        else
                            if (((String) path.get(1)).equals("globalInstanceId")) {
                                // Same pattern as localInstanceId, except that ##BUILTIN is
                                // replaced by a newly generated Guid rendered with toString. No
                                // host lookup or clock reading happens in this class for this
                                // case, and each marker occurrence gets its own Guid.
                                String value = eecBaseObj.getValue();
                                if (value.equals(BUILTIN))
                                    value = new Guid().toString(); 
                                // A literal globalInstanceId is stored unchanged, and a later
                                // mapping for this property overwrites it.
                                cbe.setGlobalInstanceId(value);
                            }
                            else
                                if (((String) path.get(1)).equals("creationTime")) { //$NON-NLS-1$

                                    // creationTime is first tried as a string. If the cast fails,
                                    // the ClassCastException branch reads the same value again as
                                    // a Long and uses the numeric setter. Any other exception is
                                    // rethrown to the outer handlers, which log it as a warning
                                    // for this mapping only.
                                    try {
                                        String strValue = (String) eecBaseObj.getValue();
                                        // The string form goes to the event's string setter as is.
                                        // No format check happens here in this class.
                                        cbe.setCreationTime(strValue);
                                    }
                                    catch (ClassCastException cce) {
                                        // Long.valueOf throws NumberFormatException on text that
                                        // is not a whole number. That exception leaves this inner
                                        // try and is reported by the outer NumberFormatException
                                        // handler. Example: "1234" becomes 1234, while "12:00"
                                        // fails.
                                        Long lValue = Long.valueOf((String) eecBaseObj.getValue());
                                        // The parsed Long goes to the numeric creation time
                                        // setter.
                                        cbe.setCreationTimeAsLong(lValue);
                                    }
                                    catch (Exception e) {
                                        // Rethrowing passes any failure other than the cast to the
                                        // per-mapping handlers at the end. The loop is therefore
                                        // not stopped, and the failure is still logged.
                                        throw e;
                                    }

                                }
                                else
                                    if (((String) path.get(1)).equals("severity")) { //$NON-NLS-1$
                                        // severity is parsed as a short. Short.parseShort accepts
                                        // an optional sign and decimal digits only, so "50"
                                        // becomes 50. "abc", " 50" or a value outside
                                        // -32768..32767 throws NumberFormatException, and the
                                        // event's severity keeps its previous value. The failure
                                        // is logged with the exception text.
                                        cbe.setSeverity(Short.parseShort(eecBaseObj.getValue()));
                                    }
                                    else
                                        if (((String) path.get(1)).equals("priority")) { //$NON-NLS-1$
                                            // priority is parsed exactly as severity, so the same
                                            // short range applies, and the same rejection of
                                            // surrounding spaces or decimals. Any failure is
                                            // logged and leaves the old priority in place.
                                            cbe.setPriority(Short.parseShort(eecBaseObj.getValue()));
                                        }
                                        else
                                            if (((String) path.get(1)).equals("msg")) { //$NON-NLS-1$

                                                //	check the length of a message
                                                // and put the rest of the message
                                                // in a new EDE
                                                String message = eecBaseObj.getValue();
                                                // The length is taken on the untrimmed message and
                                                // decides whether one msg value is enough or the
                                                // text is also split into an extended data element.
                                                // A null value throws NullPointerException at this
                                                // call, and the generic handler reports it.
                                                int msgLength = message.length();

                                                // Messages of up to 1024 characters inclusive go
                                                // into msg whole. Example: a message of exactly 1024
                                                // characters takes this branch, and no "message"
                                                // element is created. 1025 characters take the split
                                                // branch.
                                                if (msgLength <= 1024) {
                                                    cbe.setMsg(message);

                                                } else {

                                                    //cut off the 1024 of the initial
                                                    // message and create a new EDE
                                                    // with the rest of the message
                                                    cbe.setMsg(message.substring(0, 1024));

                                                    // The overflow lives in one extended data element
                                                    // named "message", cached under that plain name. A
                                                    // second long msg mapping in the same call therefore
                                                    // adds to that element instead of creating another.
                                                    // Other extended data element keys start with
                                                    // "extendedDataElements" or "children", so they
                                                    // cannot equal this key.
                                                    String edeName = "message";                                                    

                                                    // The cache exists only for this call. A second call
                                                    // on the same event starts with an empty cache and
                                                    // adds a further "message" element if its message is
                                                    // also long.
                                                    ExtendedDataElement ede = (ExtendedDataElement) cache.get(edeName);
                                                    //we are going to have only one EDE
                                                    // in the cache for the msg
                                                    if (ede == null) {
                                                        // A new element is added to the event and stored in
                                                        // the cache in the same step. Later long messages in
                                                        // this call find it by name and do not add it to the
                                                        // event again.
                                                        ede = getEventFactory().createExtendedDataElement();
                                                        cbe.addExtendedDataElement(ede);
                                                        cache.put(edeName, ede);

                                                    }

                                                    // Name and type code are set again on every long
                                                    // message, so the element keeps the name "message"
                                                    // and the string type code. A type set on it before
                                                    // is replaced.
                                                    ede.setName(edeName);
                                                    // Chunks are added to the list returned by
                                                    // getValues. Chunks from an earlier long msg mapping
                                                    // in this call are not removed, so a second long
                                                    // message adds its chunks after the first one's.
                                                    List valueList = ede.getValues();
                                                    ede.setTypeAsInt(16); // we
                                                    // know
                                                    // we
                                                    // have
                                                    // a
                                                    // String
                                                    for (int i1 = 0; i1 < msgLength; i1 += 1024) {                                                                                                         
                                                        // Chunks start at index 0, so the whole message is
                                                        // stored, including the first 1024 characters
                                                        // already placed in msg. Example: a 2500-character
                                                        // message yields [0,1024), [1024,2048) and
                                                        // [2048,2500), three entries with the last 452 long.
                                                        // Math.min stops the final slice at the end of the
                                                        // text.
                                                        valueList.add(message.substring(i1, Math.min(i1 + 1024, msgLength)));                                                    
                                                    }
                                                }

                                            }
                                            else
                                                if (((String) path.get(1)).equals("repeatCount")) { //$NON-NLS-1$
                                                    // repeatCount is also parsed with Short.parseShort,
                                                    // so counts above 32767 are rejected with a
                                                    // NumberFormatException warning rather than clipped,
                                                    // and the earlier count stays.
                                                    cbe.setRepeatCount(Short.parseShort(eecBaseObj.getValue()));
                                                }
                                                else
                                                    if (((String) path.get(1)).equals("elapsedTime")) { //$NON-NLS-1$
                                                        // elapsedTime is parsed as a long. A decimal such as
                                                        // "1.5", an empty string or a number past the long
                                                        // range fails, and the outer handler logs it.
                                                        cbe.setElapsedTime(Long.parseLong(eecBaseObj.getValue()));
                                                    }
                                                    else
                                                        if (((String) path.get(1)).equals("sequenceNumber")) { //$NON-NLS-1$
                                                            String value = eecBaseObj.getValue();
                                                            // sequenceNumber uses Long.parseLong, which does not
                                                            // strip spaces. " 42" therefore fails and produces a
                                                            // warning, while "42" sets 42.
                                                            cbe.setSequenceNumber(Long.parseLong(value));
                                                        }
                                                        else
                                                            if (((String) path.get(1)).equals("version")) { //$NON-NLS-1$
                                                                // version is copied as given, and a later version
                                                                // mapping overwrites it.
                                                                cbe.setVersion(eecBaseObj.getValue());
                                                            }
                                                            else
                                                                if (((String) path.get(1)).equals("##other")) { //$NON-NLS-1$
                                                                    // The ##other path calls addAny for each such
                                                                    // mapping instead of setting a single field. Several
                                                                    // ##other mappings therefore each contribute one
                                                                    // value, in mapping order.
                                                                    cbe.addAny(eecBaseObj.getValue());
                                                                }
                                                                else

                                                                    // complex properties
                                                                    if (((String) path.get(1)).equals("msgDataElement")) { //$NON-NLS-1$

                                                                        // The message data element is created and attached
                                                                        // only when the first msgDataElement mapping
                                                                        // arrives. After that, mappings in this call and in
                                                                        // later calls on the same event reuse the element
                                                                        // already on the event; the per-call cache is not
                                                                        // involved.
                                                                        MsgDataElement mde = cbe.getMsgDataElement();
                                                                        if (mde == null) {
                                                                            mde = getEventFactory().createMsgDataElement();
                                                                            cbe.setMsgDataElement(mde);
                                                                        }
                                                                        // path.get(2) selects the message data field. A
                                                                        // two-segment path makes this read throw
                                                                        // IndexOutOfBoundsException, which the generic
                                                                        // handler reports. The message data element has
                                                                        // already been created and attached by then.
                                                                        if (((String) path.get(2)).equals("msgId")) { //$NON-NLS-1$
                                                                            // msgId, and likewise msgIdType and msgCatalogId
                                                                            // below, are plain copies. Repeated mappings for the
                                                                            // same field overwrite one another in mapping order.
                                                                            mde.setMsgId(eecBaseObj.getValue());

                                                                        }
                                                                        else
                                                                            if (((String) path.get(2)).equals("msgIdType")) { //$NON-NLS-1$
                                                                                mde.setMsgIdType(eecBaseObj.getValue());
                                                                            }
                                                                            else
                                                                                if (((String) path.get(2)).equals("msgCatalogId")) { //$NON-NLS-1$
                                                                                    mde.setMsgCatalogId(eecBaseObj.getValue());
                                                                                }
                                                                                else
                                                                                    if (((String) path.get(2))
                                                                                                             .equals("msgCatalogTokens")) { //$NON-NLS-1$
                                                                                        String msgCatTok = eecBaseObj.getValue();
                                                                                        // Catalog tokens build up: each non-empty value adds
                                                                                        // one more token, so their order follows the mapping
                                                                                        // order. Null or empty values are skipped with no
                                                                                        // warning and add no token.
                                                                                        if (msgCatTok != null && msgCatTok.length() > 0) {
                                                                                        	    mde.addMsgCatalogTokenAsString(msgCatTok);
                                                                                        }
                                                                                    }
                                                                                    else
                                                                                        if (((String) path.get(2))
                                                                                                                 .equals("msgCatalogType")) { //$NON-NLS-1$
                                                                                            // msgCatalogType, msgCatalog and msgLocale are plain
                                                                                            // string copies with no validation.
                                                                                            mde.setMsgCatalogType(eecBaseObj.getValue());
                                                                                        }
                                                                                        else
                                                                                            if (((String) path.get(2))
                                                                                                                     .equals("msgCatalog")) { //$NON-NLS-1$
                                                                                                mde.setMsgCatalog(eecBaseObj.getValue());

                                                                                            }
                                                                                            else
                                                                                                if (((String) path.get(2))
                                                                                                                         .equals("msgLocale")) { //$NON-NLS-1$
                                                                                                    mde.setMsgLocale(eecBaseObj.getValue());

                                                                                                }
                                                                                                else {

                                                                                                    // incorrect property
                                                                                                    CommonBaseEvent ev = getEventFactory().createCommonBaseEvent();
                                                                                                    // An unknown message data field is reported through
                                                                                                    // a new event. Its msg text comes from
                                                                                                    // Messages.getString with a catalog key and a
                                                                                                    // default text that ends with the unknown field
                                                                                                    // name. Example: path.get(2) "msgFoo" makes the
                                                                                                    // default text end with "msgFoo". The other warnings
                                                                                                    // here fill the catalog id and tokens of the message
                                                                                                    // data element instead.
                                                                                                    ev
                                                                                                      .setMsg(Messages
                                                                                                                      .getString(
                                                                                                                                 "IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_", //$NON-NLS-1$
                                                                                                                                 "Incorrect creation time " //$NON-NLS-1$
                                                                                                                                 + (String) path.get(2)));
                                                                                                    // Severity 60 is used only for this warning. Most
                                                                                                    // other warnings in this method use 30, and the
                                                                                                    // unknown situation type warning sets none.
                                                                                                    ev.setSeverity((short) 60);
                                                                                                    // After logging, the mapping is dropped, and the
                                                                                                    // message data element created above stays on the
                                                                                                    // event.
                                                                                                    getLogger().log(ev);
                                                                                                }

                                                                    }
                                                                    else

                                                                        // contextDataElements
                                                                        if (((String) path.get(1)).equals("contextDataElements")) { //$NON-NLS-1$

                                                                            // Context data elements repeat, so each one is keyed
                                                                            // by "contextDataElements" plus the index in
                                                                            // path.get(3). Example: [.., contextDataElements,
                                                                            // name, 0] and [.., contextDataElements, type, 0]
                                                                            // both resolve to contextDataElements0 and fill one
                                                                            // element, while index 1 creates a second.
                                                                            ContextDataElement cde = null;
                                                                            // path.get(3) is read before the sub-property is
                                                                            // checked. Every context data path needs at least
                                                                            // four segments, or the generic handler reports an
                                                                            // IndexOutOfBoundsException.
                                                                            String key = (String) path.get(1) + (String) path.get(3);
                                                                            cde = (ContextDataElement) cache.get(key);
                                                                            // A missing cache entry means this index has not
                                                                            // appeared yet in this call. A new element is added
                                                                            // to the event when each index is first met, and it
                                                                            // is recorded so later mappings with that index
                                                                            // reuse it.
                                                                            if (cde == null) {
                                                                                cde = getEventFactory().createContextDataElement();
                                                                                cbe.addContextDataElement(cde);
                                                                                cache.put(key, cde);
                                                                            }
                                                                            // contextId and contextValue exclude each other on
                                                                            // one element: whichever is set first wins. If
                                                                            // contextValue arrives first, a later contextId is
                                                                            // dropped with a warning; in the opposite order, the
                                                                            // contextValue branch below drops the value. The
                                                                            // result depends on mapping order.
                                                                            if (((String) path.get(2)).equals("contextId")) { //$NON-NLS-1$

                                                                                // Raise a warning to log if a contextValue
                                                                                // already exists.
                                                                                if (cde.getContextValue() != null) {
                                                                                    // The warning event carries a catalog id and three
                                                                                    // tokens: a text, the sub-property name and the name
                                                                                    // of the field already present. The rejected value
                                                                                    // itself is not included.
                                                                                    CommonBaseEvent cb = getEventFactory().createCommonBaseEvent();
                                                                                    cb
                                                                                      .getMsgDataElement()
                                                                                      .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                    cb
                                                                                      .getMsgDataElement()
                                                                                      .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                  "WARNING:Context data value already exists", //$NON-NLS-1$
                                                                                                                                  (String) path.get(2),
                                                                                                                                  "contextValue"}); //$NON-NLS-1$
                                                                                    // Severity 30 marks this and most other recoverable
                                                                                    // mapping problems in this method.
                                                                                    cb.setSeverity((short) 30);
                                                                                    getLogger().log(cb);
                                                                                }
                                                                                else
                                                                                    cde.setContextId(eecBaseObj.getValue());

                                                                            }
                                                                            else
                                                                                if (((String) path.get(2)).equals("type")) { //$NON-NLS-1$
                                                                                    // type has no conflict check, so repeated type
                                                                                    // mappings for one index overwrite each other.
                                                                                    cde.setType(eecBaseObj.getValue());
                                                                                }
                                                                                else
                                                                                    if (((String) path.get(2)).equals("name")) { //$NON-NLS-1$
                                                                                        // name is a plain copy as well; the last name
                                                                                        // mapping for the index wins.
                                                                                        cde.setName(eecBaseObj.getValue());
                                                                                    }
                                                                                    else
                                                                                        if (((String) path.get(2))
                                                                                                                 .equals("contextValue")) { //$NON-NLS-1$

                                                                                            // Raise a warning to log if a
                                                                                            // contextId already exists.
                                                                                            if (cde.getContextId() != null) {
                                                                                                // This is the matching check for contextValue. If a
                                                                                                // contextId is present, the value is logged as a
                                                                                                // conflict under a catalog id different from the
                                                                                                // general warning key used elsewhere, and the
                                                                                                // element is left unchanged.
                                                                                                CommonBaseEvent cb = getEventFactory()
                                                                                                                                      .createCommonBaseEvent();
                                                                                                cb
                                                                                                  .getMsgDataElement()
                                                                                                  .setMsgCatalogId("HyadesGA_CBE_Formatter_Duplicate_ContextDataElement_WARN_"); //$NON-NLS-1$
                                                                                                cb
                                                                                                  .getMsgDataElement()
                                                                                                  .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                              "WARNING:Context ID already exists", //$NON-NLS-1$
                                                                                                                                              (String)path.get(2),
                                                                                                                                              "contextId"}); //$NON-NLS-1$
                                                                                                // Same severity as the contextId conflict, so either
                                                                                                // order of conflict is logged at one level.
                                                                                                cb.setSeverity((short) 30);
                                                                                                getLogger().log(cb);
                                                                                            }
                                                                                            else
                                                                                                cde.setContextValue(eecBaseObj.getValue());
                                                                                        }
                                                                                        else {

                                                                                            // incorrect property
                                                                                            CommonBaseEvent cb = getEventFactory()
                                                                                                                                  .createCommonBaseEvent();
                                                                                            // Any sub-property other than contextId, type, name
                                                                                            // or contextValue is reported with its name as a
                                                                                            // token. The element created for the index remains
                                                                                            // on the event even if nothing else ever fills it.
                                                                                            cb
                                                                                              .getMsgDataElement()
                                                                                              .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                            cb
                                                                                              .getMsgDataElement()
                                                                                              .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                          "Incorrect context name", //$NON-NLS-1$
                                                                                                                                          (String) path.get(2)});
                                                                                            cb.setSeverity((short) 30);
                                                                                            getLogger().log(cb);
                                                                                        }

                                                                        }
                                                                        else {
                                                                            // Reporter and source component ids share one block.
                                                                            // The target object is chosen first, then a single
                                                                            // chain of field names fills it, so both accept
                                                                            // exactly the same sub-properties and ##BUILTIN
                                                                            // handling.
                                                                            if (((String) path.get(1)).equals("reporterComponentId") ||
                                                                                ((String) path.get(1)).equals("sourceComponentId")) {

                                                                                ComponentIdentification cid;

                                                                                // Each component id is created when first needed and
                                                                                // set straight on the event, without the cache,
                                                                                // because the event has a single slot for each kind.
                                                                                // Later mappings, in this or another call, reuse the
                                                                                // object the getter returns.
                                                                                if (((String) path.get(1)).equals("reporterComponentId")) {
                                                                                    cid = (ComponentIdentification) cbe
                                                                                                                                       .getReporterComponentId();
                                                                                    if (cid == null) {
                                                                                        cid = getEventFactory()
                                                                                                                               .createComponentIdentification();
                                                                                        cbe.setReporterComponentId(cid);
                                                                                    }
                                                                                }
                                                                                else {
                                                                                    // The source branch mirrors the reporter one: get,
                                                                                    // create if null, then attach.
                                                                                    cid = (ComponentIdentification) cbe.getSourceComponentId();
                                                                                    if (cid == null) {
                                                                                        cid = getEventFactory().createComponentIdentification();
                                                                                        cbe.setSourceComponentId(cid);
                                                                                    }

                                                                                }

                                                                                // location accepts ##BUILTIN, which getLocalHostId
                                                                                // resolves. That call loads both host values on
                                                                                // first need and keeps them in this helper instance,
                                                                                // so later mappings and calls reuse them without
                                                                                // another lookup.
                                                                                if (((String) path.get(2)).equals("location")) { //$NON-NLS-1$

                                                                                	String value = eecBaseObj.getValue();
                                                                                	// A null value throws here on equals, and the
                                                                                	// generic handler logs it; the component id object
                                                                                	// has already been attached.
                                                                                	if (value.equals(BUILTIN))
                                                                                		value = getLocalHostId();
                                                                                    // The resolved or literal location is stored and
                                                                                    // overwrites any earlier one.
                                                                                    cid.setLocation(value);

                                                                                }
                                                                                else
                                                                                    if (((String) path.get(2)).equals("locationType")) { //$NON-NLS-1$

                                                                                    	// For locationType, ##BUILTIN becomes the host id
                                                                                    	// format, which pairs with the host id that
                                                                                    	// ##BUILTIN gives for location. Mapping only one of
                                                                                    	// the two leaves the other as supplied or unset, so
                                                                                    	// configurations normally set both.
                                                                                    	String value = eecBaseObj.getValue();
                                                                                    	if (value.equals(BUILTIN))
                                                                                    		value = getLocalHostIdFormat();
                                                                                        // The resolved or literal location type is stored on
                                                                                        // the chosen component id.
                                                                                        cid.setLocationType(value);

                                                                                    }
                                                                                    else
                                                                                        if (((String) path.get(2))
                                                                                                                 .equals("application")) { //$NON-NLS-1$
                                                                                            // application and the fields after it up to threadId
                                                                                            // are copied as given. None of them checks for
                                                                                            // ##BUILTIN, so the marker text would be stored
                                                                                            // literally.
                                                                                            cid.setApplication(eecBaseObj.getValue());
                                                                                        }
                                                                                        else
                                                                                            if (((String) path.get(2))
                                                                                                                     .equals("executionEnvironment")) { //$NON-NLS-1$
                                                                                                // executionEnvironment is a plain copy; a later
                                                                                                // mapping for the same field overwrites it.
                                                                                                cid.setExecutionEnvironment(eecBaseObj.getValue());
                                                                                            }
                                                                                            else
                                                                                                if (((String) path.get(2)).equals("component")) { //$NON-NLS-1$
                                                                                                    cid.setComponent(eecBaseObj.getValue());
                                                                                                }
                                                                                                else
                                                                                                    if (((String) path.get(2))
                                                                                                                             .equals("subComponent")) { //$NON-NLS-1$
                                                                                                        cid.setSubComponent(eecBaseObj.getValue());
                                                                                                    }
                                                                                                    else
                                                                                                        if (((String) path.get(2))
                                                                                                                                 .equals("componentIdType")) { //$NON-NLS-1$
                                                                                                            cid
                                                                                                              .setComponentIdType(eecBaseObj
                                                                                                                                            .getValue());
                                                                                                        }
                                                                                                        else
                                                                                                            if (((String) path.get(2))
                                                                                                                                     .equals("componentType")) { //$NON-NLS-1$
                                                                                                                cid
                                                                                                                  .setComponentType(eecBaseObj
                                                                                                                                                .getValue());
                                                                                                            }
                                                                                                            else
                                                                                                                if (((String) path.get(2))
                                                                                                                                         .equals("instanceId")) { //$NON-NLS-1$
                                                                                                                    cid
                                                                                                                      .setInstanceId(eecBaseObj
                                                                                                                                               .getValue());
                                                                                                                }
                                                                                                                else
                                                                                                                    if (((String) path
                                                                                                                                      .get(2))
                                                                                                                                                  .equals("processId")) { //$NON-NLS-1$
                                                                                                                        cid
                                                                                                                          .setProcessId(eecBaseObj
                                                                                                                                                  .getValue());
                                                                                                                    }
                                                                                                                    else
                                                                                                                        if (((String) path
                                                                                                                                          .get(2))
                                                                                                                                                      .equals("threadId")) { //$NON-NLS-1$
                                                                                                                            // threadId is the last recognised component field;
                                                                                                                            // anything after it in the chain is unknown.
                                                                                                                            cid
                                                                                                                              .setThreadId(eecBaseObj
                                                                                                                                                      .getValue());
                                                                                                                        }
                                                                                                                        else {

                                                                                                                            // An unknown component id field is reported with the
                                                                                                                            // token "Incorrect name" and the field name from
                                                                                                                            // path.get(2). The component id created above stays
                                                                                                                            // on the event.
                                                                                                                            CommonBaseEvent cb = getEventFactory()
                                                                                                                                                                  .createCommonBaseEvent();
                                                                                                                            cb
                                                                                                                              .getMsgDataElement()
                                                                                                                              .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                            cb
                                                                                                                              .getMsgDataElement()
                                                                                                                              .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                          "Incorrect name", //$NON-NLS-1$
                                                                                                                                                                          (String)path.get(2)});
                                                                                                                            cb
                                                                                                                              .setSeverity((short) 30);
                                                                                                                            getLogger().log(cb);
                                                                                                                        }

                                                                            }

                                                                            else
                                                                                if (((String) path.get(1)).equals("situation")) { //$NON-NLS-1$

                                                                                    // The Situation is created when first needed and
                                                                                    // attached to the event. categoryName and every
                                                                                    // type-specific branch below work on this one
                                                                                    // object, and later calls on the same event reuse
                                                                                    // it.
                                                                                    Situation sit = (Situation) cbe
                                                                                                                   .getSituation();
                                                                                    if (sit == null) {
                                                                                        sit = getEventFactory().createSituation();
                                                                                        cbe.setSituation(sit);
                                                                                    }
                                                                                    // categoryName is set directly. A type branch below
                                                                                    // also sets the category when it creates the
                                                                                    // situation type, so the final category is whichever
                                                                                    // of the two was written last in mapping order.
                                                                                    if (((String) path.get(2)).equals("categoryName")) { //$NON-NLS-1$

                                                                                        sit.setCategoryName(eecBaseObj.getValue());
                                                                                    }
                                                                                    else

                                                                                        // AvailableSituation case
                                                                                        if (((String) path.get(2))
                                                                                                                 .equals("AvailableSituation") ||
                                                                                            (((String) path.get(2))
                                                                                                                   .equals("situationType") && ((String) path
                                                                                                                                                               .get(3))
                                                                                                                                                                       .equals("AvailableSituation"))) { //$NON-NLS-1$

                                                                                            // A situation type can be named in two path forms:
                                                                                            // path.get(2) is the type name, or path.get(2) is
                                                                                            // "situationType" and path.get(3) is the type name.
                                                                                            // Because && short-circuits, path.get(3) is read
                                                                                            // only for the second form. The field name is then
                                                                                            // read at index 6 for the first form and index 8 for
                                                                                            // the second.
                                                                                            AvailableSituation asit = null;
                                                                                            // What happens depends on the type already on the
                                                                                            // situation. With none, a new AvailableSituation is
                                                                                            // created and attached, and the category becomes
                                                                                            // "AvailableSituation". An existing
                                                                                            // AvailableSituation is reused. Any other existing
                                                                                            // type leaves asit null.
                                                                                            SituationType sittype = (SituationType) sit
                                                                                                                                               .getSituationType();

                                                                                            if (sittype == null) {
                                                                                                asit = getEventFactory()
                                                                                                                       .createAvailableSituation();
                                                                                                // The new type is attached before its field is
                                                                                                // applied, so it stays on the situation even if
                                                                                                // reading the field name then fails.
                                                                                                sit.setSituationType(asit);
                                                                                                sit.setCategoryName("AvailableSituation"); //$NON-NLS-1$                                                                                        
                                                                                            }
                                                                                            else
                                                                                                if (sittype instanceof AvailableSituation) {
                                                                                                    asit = (AvailableSituation) sittype;
                                                                                                }

                                                                                            // asit is null only when the situation already holds
                                                                                            // a different type. The mapping is then dropped
                                                                                            // without any warning, and the type that arrived
                                                                                            // first stays the event's only situation type.
                                                                                            if (asit != null) {
                                                                                                // pindex marks where the field name sits. A path
                                                                                                // with fewer than pindex+1 segments throws
                                                                                                // IndexOutOfBoundsException, which the generic
                                                                                                // handler reports, after the type object has already
                                                                                                // been attached.
                                                                                                int pindex = 6;
                                                                                                if (((String) path
                                                                                                                  .get(2)).equals("situationType")) {
                                                                                                    pindex = 8;
                                                                                                }

                                                                                                // AvailableSituation accepts reasoningScope,
                                                                                                // operationDisposition, processingDisposition and
                                                                                                // availabilityDisposition. Each is copied verbatim,
                                                                                                // and repeats overwrite.
                                                                                                if (((String) path.get(pindex))
                                                                                                                               .equals("reasoningScope")) { //$NON-NLS-1$
                                                                                                    asit.setReasoningScope(eecBaseObj
                                                                                                                                     .getValue());
                                                                                                }
                                                                                                else
                                                                                                    if (((String) path
                                                                                                                      .get(pindex))
                                                                                                                                   .equals("operationDisposition")) { //$NON-NLS-1$
                                                                                                        asit
                                                                                                          .setOperationDisposition(eecBaseObj
                                                                                                                                            .getValue());
                                                                                                    }
                                                                                                    else
                                                                                                        if (((String) path
                                                                                                                          .get(pindex))
                                                                                                                                       .equals("processingDisposition")) { //$NON-NLS-1$
                                                                                                            asit
                                                                                                              .setProcessingDisposition(eecBaseObj
                                                                                                                                                  .getValue());
                                                                                                        }
                                                                                                        else
                                                                                                            if (((String) path
                                                                                                                              .get(pindex))
                                                                                                                                           .equals("availabilityDisposition")) { //$NON-NLS-1$
                                                                                                                asit
                                                                                                                  .setAvailabilityDisposition(eecBaseObj
                                                                                                                                                        .getValue());
                                                                                                            }
                                                                                                            else {

                                                                                                                // Any other field name produces the "Incorrect
                                                                                                                // situation type property" warning, with the name
                                                                                                                // read from pindex as its token.
                                                                                                                CommonBaseEvent cb = getEventFactory()
                                                                                                                                                      .createCommonBaseEvent();
                                                                                                                cb
                                                                                                                  .getMsgDataElement()
                                                                                                                  .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                cb
                                                                                                                  .getMsgDataElement()
                                                                                                                  .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                              "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                              (String)path.get(pindex)});
                                                                                                                cb.setSeverity((short) 30);
                                                                                                                getLogger().log(cb);
                                                                                                            }
                                                                                            }

                                                                                        } // end of AvailableSituation

                                                                                        else

                                                                                            // RequestSituation case
                                                                                            if (((String) path.get(2)).equals("RequestSituation") ||
                                                                                                (((String) path.get(2)).equals("situationType") && ((String) path.get(3))
                                                                                                                                                                        .equals("RequestSituation"))) { //$NON-NLS-1$

                                                                                                // RequestSituation uses the same two path forms and
                                                                                                // pindex of 6 or 8. Its accepted fields are
                                                                                                // reasoningScope, successDisposition and
                                                                                                // situationQualifier.
                                                                                                RequestSituation asit = null;
                                                                                                SituationType sittype = (SituationType) sit
                                                                                                                                                   .getSituationType();

                                                                                                // When no type exists yet, a new RequestSituation is
                                                                                                // attached and the category becomes
                                                                                                // "RequestSituation". An existing RequestSituation
                                                                                                // is reused.
                                                                                                if (sittype == null) {
                                                                                                    asit = getEventFactory()
                                                                                                                           .createRequestSituation();
                                                                                                    sit.setSituationType(asit);
                                                                                                    sit.setCategoryName("RequestSituation"); //$NON-NLS-1$                                                                                        
                                                                                                }
                                                                                                else
                                                                                                    if (sittype instanceof RequestSituation) {
                                                                                                        asit = (RequestSituation) sittype;
                                                                                                    }
                                                                                                // If another situation type is already present, asit
                                                                                                // stays null and the request field is silently
                                                                                                // ignored.
                                                                                                if (asit != null) {
                                                                                                    // Example: [CommonBaseEvent, situation,
                                                                                                    // situationType, RequestSituation, ...] switches
                                                                                                    // pindex to 8, so the field name comes from the
                                                                                                    // ninth segment and a shorter path ends in the
                                                                                                    // generic handler.
                                                                                                    int pindex = 6;
                                                                                                    if (((String) path
                                                                                                                      .get(2)).equals("situationType")) {
                                                                                                        pindex = 8;
                                                                                                    }

                                                                                                    if (((String) path.get(pindex))
                                                                                                                                   .equals("reasoningScope")) { //$NON-NLS-1$
                                                                                                        asit
                                                                                                          .setReasoningScope(eecBaseObj
                                                                                                                                        .getValue());
                                                                                                    }
                                                                                                    else
                                                                                                        if (((String) path
                                                                                                                          .get(pindex))
                                                                                                                                       .equals("successDisposition")) { //$NON-NLS-1$
                                                                                                            asit
                                                                                                              .setSuccessDisposition(eecBaseObj
                                                                                                                                               .getValue());
                                                                                                        }
                                                                                                        else
                                                                                                            if (((String) path
                                                                                                                              .get(pindex))
                                                                                                                                           .equals("situationQualifier")) { //$NON-NLS-1$
                                                                                                                asit
                                                                                                                  .setSituationQualifier(eecBaseObj
                                                                                                                                                   .getValue());
                                                                                                            }
                                                                                                            else {

                                                                                                                // An unrecognised request field is logged with its
                                                                                                                // name; the RequestSituation stays attached.
                                                                                                                CommonBaseEvent cb = getEventFactory()
                                                                                                                                                      .createCommonBaseEvent();
                                                                                                                cb
                                                                                                                  .getMsgDataElement()
                                                                                                                  .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                cb
                                                                                                                  .getMsgDataElement()
                                                                                                                  .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                              "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                              (String)path.get(pindex)});
                                                                                                                cb.setSeverity((short) 30);
                                                                                                                getLogger().log(cb);
                                                                                                            }
                                                                                                }
                                                                                            } // end of RequestSituation

                                                                                            else

                                                                                                // StartSituation case
                                                                                                if (((String) path.get(2)).equals("StartSituation") ||
                                                                                                    (((String) path.get(2)).equals("situationType") && ((String) path
                                                                                                                                                                    .get(3))
                                                                                                                                                                            .equals("StartSituation"))) { //$NON-NLS-1$

                                                                                                    // StartSituation takes the same path forms and
                                                                                                    // accepts reasoningScope, successDisposition and
                                                                                                    // situationQualifier. Example: [CommonBaseEvent,
                                                                                                    // situation, StartSituation, s3, s4, s5,
                                                                                                    // successDisposition] reads the field at index 6.
                                                                                                    StartSituation asit = null;
                                                                                                    SituationType sittype = (SituationType) sit
                                                                                                                                                       .getSituationType();

                                                                                                    // A first start mapping creates the StartSituation
                                                                                                    // and sets the category to "StartSituation"; later
                                                                                                    // ones reuse it.
                                                                                                    if (sittype == null) {
                                                                                                        asit = getEventFactory()
                                                                                                                               .createStartSituation();
                                                                                                        sit.setSituationType(asit);
                                                                                                        sit.setCategoryName("StartSituation"); //$NON-NLS-1$                                                                                        
                                                                                                    }
                                                                                                    else
                                                                                                        if (sittype instanceof StartSituation) {
                                                                                                            asit = (StartSituation) sittype;
                                                                                                        }
                                                                                                    // A situation already holding a non-start type makes
                                                                                                    // this test fail, and the value is dropped quietly.
                                                                                                    if (asit != null) {
                                                                                                        int pindex = 6;
                                                                                                        if (((String) path
                                                                                                                          .get(2)).equals("situationType")) {
                                                                                                            pindex = 8;
                                                                                                        }

                                                                                                        // Each accepted start field is a verbatim copy, with
                                                                                                        // later mappings overwriting earlier ones.
                                                                                                        if (((String) path.get(pindex))
                                                                                                                                       .equals("reasoningScope")) { //$NON-NLS-1$
                                                                                                            asit
                                                                                                              .setReasoningScope(eecBaseObj
                                                                                                                                            .getValue());
                                                                                                        }
                                                                                                        else
                                                                                                            if (((String) path
                                                                                                                              .get(pindex))
                                                                                                                                           .equals("successDisposition")) { //$NON-NLS-1$
                                                                                                                asit
                                                                                                                  .setSuccessDisposition(eecBaseObj
                                                                                                                                                   .getValue());
                                                                                                            }
                                                                                                            else
                                                                                                                if (((String) path
                                                                                                                                  .get(pindex))
                                                                                                                                               .equals("situationQualifier")) { //$NON-NLS-1$
                                                                                                                    asit
                                                                                                                      .setSituationQualifier(eecBaseObj
                                                                                                                                                       .getValue());
                                                                                                                }
                                                                                                                else {

                                                                                                                    // Unknown start fields are reported with the token
                                                                                                                    // taken from pindex.
                                                                                                                    CommonBaseEvent cb = getEventFactory()
                                                                                                                                                          .createCommonBaseEvent();
                                                                                                                    cb
                                                                                                                      .getMsgDataElement()
                                                                                                                      .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                    cb
                                                                                                                      .getMsgDataElement()
                                                                                                                      .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                  "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                                  (String)path.get(pindex)});
                                                                                                                    cb
                                                                                                                      .setSeverity((short) 30);
                                                                                                                    getLogger().log(cb);
                                                                                                                }
                                                                                                    }
                                                                                                } // end of StartSituation

                                                                                                else

                                                                                                    // StopSituation case
                                                                                                    if (((String) path.get(2)).equals("StopSituation") ||
                                                                                                        (((String) path.get(2)).equals("situationType") && ((String) path
                                                                                                                                                                        .get(3))
                                                                                                                                                                                .equals("StopSituation"))) { //$NON-NLS-1$
                                                                                                        // StopSituation mirrors StartSituation: the same two
                                                                                                        // path forms and the same three fields,
                                                                                                        // reasoningScope, successDisposition and
                                                                                                        // situationQualifier.
                                                                                                        StopSituation asit = null;
                                                                                                        SituationType sittype = (SituationType) sit
                                                                                                                                                           .getSituationType();

                                                                                                        // The stop type is created and the category set only
                                                                                                        // when the situation has no type yet.
                                                                                                        if (sittype == null) {
                                                                                                            asit = getEventFactory()
                                                                                                                                   .createStopSituation();
                                                                                                            sit.setSituationType(asit);
                                                                                                            sit.setCategoryName("StopSituation"); //$NON-NLS-1$                                                                                        
                                                                                                        }
                                                                                                        else
                                                                                                            if (sittype instanceof StopSituation) {
                                                                                                                asit = (StopSituation) sittype;
                                                                                                            }
                                                                                                        // A different existing type leaves asit null, so
                                                                                                        // nothing is written and nothing is logged.
                                                                                                        if (asit != null) {
                                                                                                            int pindex = 6;
                                                                                                            if (((String) path
                                                                                                                              .get(2)).equals("situationType")) {
                                                                                                                pindex = 8;
                                                                                                            }

                                                                                                            // Stop fields are compared by exact, case-sensitive
                                                                                                            // name at pindex.
                                                                                                            if (((String) path
                                                                                                                              .get(pindex))
                                                                                                                                           .equals("reasoningScope")) { //$NON-NLS-1$
                                                                                                                asit
                                                                                                                  .setReasoningScope(eecBaseObj
                                                                                                                                                .getValue());
                                                                                                            }
                                                                                                            else
                                                                                                                if (((String) path
                                                                                                                                  .get(pindex))
                                                                                                                                               .equals("successDisposition")) { //$NON-NLS-1$
                                                                                                                    asit
                                                                                                                      .setSuccessDisposition(eecBaseObj
                                                                                                                                                       .getValue());
                                                                                                                }
                                                                                                                else
                                                                                                                    if (((String) path
                                                                                                                                      .get(pindex))
                                                                                                                                                   .equals("situationQualifier")) { //$NON-NLS-1$
                                                                                                                        asit
                                                                                                                          .setSituationQualifier(eecBaseObj
                                                                                                                                                           .getValue());
                                                                                                                    }
                                                                                                                    else {

                                                                                                                        // Unknown stop fields produce the shared situation
                                                                                                                        // type property warning.
                                                                                                                        CommonBaseEvent cb = getEventFactory()
                                                                                                                                                              .createCommonBaseEvent();
                                                                                                                        cb
                                                                                                                          .getMsgDataElement()
                                                                                                                          .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                        cb
                                                                                                                          .getMsgDataElement()
                                                                                                                          .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                      "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                                      (String)path.get(pindex)});
                                                                                                                        cb
                                                                                                                          .setSeverity((short) 30);
                                                                                                                        getLogger().log(cb);
                                                                                                                    }
                                                                                                        }
                                                                                                    } // end of StopSituation

                                                                                                    else

                                                                                                        // ConnectSituation case
                                                                                                        if (((String) path.get(2))
                                                                                                                                 .equals("ConnectSituation") ||
                                                                                                            (((String) path.get(2))
                                                                                                                                   .equals("situationType") && ((String) path
                                                                                                                                                                               .get(3))
                                                                                                                                                                                       .equals("ConnectSituation"))) { //$NON-NLS-1$

                                                                                                            // ConnectSituation takes the same path forms. Its
                                                                                                            // third field differs: it accepts
                                                                                                            // situationDisposition in place of
                                                                                                            // situationQualifier, next to reasoningScope and
                                                                                                            // successDisposition.
                                                                                                            ConnectSituation asit = null;
                                                                                                            SituationType sittype = (SituationType) sit
                                                                                                                                                               .getSituationType();

                                                                                                            // A new ConnectSituation is created and the category
                                                                                                            // set to "ConnectSituation" only when no type
                                                                                                            // exists.
                                                                                                            if (sittype == null) {
                                                                                                                asit = getEventFactory()
                                                                                                                                       .createConnectSituation();
                                                                                                                sit.setSituationType(asit);
                                                                                                                sit.setCategoryName("ConnectSituation"); //$NON-NLS-1$                                                                                        
                                                                                                            }
                                                                                                            else
                                                                                                                if (sittype instanceof ConnectSituation) {
                                                                                                                    asit = (ConnectSituation) sittype;
                                                                                                                }
                                                                                                            // With a different type already present, the connect
                                                                                                            // mapping has no effect and produces no warning.
                                                                                                            if (asit != null) {
                                                                                                                int pindex = 6;
                                                                                                                if (((String) path
                                                                                                                                  .get(2)).equals("situationType")) {
                                                                                                                    pindex = 8;
                                                                                                                }

                                                                                                                // A situationQualifier field here is not recognised
                                                                                                                // and falls through to the warning below.
                                                                                                                if (((String) path
                                                                                                                                  .get(pindex))
                                                                                                                                               .equals("reasoningScope")) { //$NON-NLS-1$
                                                                                                                    asit
                                                                                                                      .setReasoningScope(eecBaseObj
                                                                                                                                                    .getValue());
                                                                                                                }
                                                                                                                else
                                                                                                                    if (((String) path
                                                                                                                                      .get(pindex))
                                                                                                                                                   .equals("successDisposition")) { //$NON-NLS-1$
                                                                                                                        asit
                                                                                                                          .setSuccessDisposition(eecBaseObj
                                                                                                                                                           .getValue());
                                                                                                                    }
                                                                                                                    else
                                                                                                                        if (((String) path
                                                                                                                                          .get(pindex))
                                                                                                                                                       .equals("situationDisposition")) { //$NON-NLS-1$
                                                                                                                            asit
                                                                                                                              .setSituationDisposition(eecBaseObj
                                                                                                                                                                 .getValue());
                                                                                                                        }
                                                                                                                        else {
                                                                                                                            // An unrecognised connect field is logged with
                                                                                                                            // severity 30, and the connect type stays attached.
                                                                                                                            CommonBaseEvent cb = getEventFactory()
                                                                                                                                                                  .createCommonBaseEvent();
                                                                                                                            cb
                                                                                                                              .getMsgDataElement()
                                                                                                                              .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                            cb
                                                                                                                              .getMsgDataElement()
                                                                                                                              .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                          "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                                          (String)path.get(pindex)});
                                                                                                                            cb
                                                                                                                              .setSeverity((short) 30);
                                                                                                                            getLogger().log(cb);
                                                                                                                        }
                                                                                                            }
                                                                                                        } // end of ConnectSituation

                                                                                                        else

                                                                                                            // ConfigureSituation case
                                                                                                            if (((String) path.get(2))
                                                                                                                                     .equals("ConfigureSituation") ||
                                                                                                                (((String) path.get(2))
                                                                                                                                       .equals("situationType") && ((String) path
                                                                                                                                                                                   .get(3))
                                                                                                                                                                                           .equals("ConfigureSituation"))) { //$NON-NLS-1$

                                                                                                                // ConfigureSituation accepts only reasoningScope and
                                                                                                                // successDisposition, in either path form.
                                                                                                                ConfigureSituation asit = null;
                                                                                                                SituationType sittype = (SituationType) sit
                                                                                                                                                                   .getSituationType();

                                                                                                                // The configure type is created only when no
                                                                                                                // situation type exists; otherwise an existing one
                                                                                                                // is reused or the mapping is dropped.
                                                                                                                if (sittype == null) {
                                                                                                                    asit = getEventFactory()
                                                                                                                                           .createConfigureSituation();
                                                                                                                    sit.setSituationType(asit);
                                                                                                                    sit.setCategoryName("ConfigureSituation"); //$NON-NLS-1$                                                                                        
                                                                                                                }
                                                                                                                else
                                                                                                                    if (sittype instanceof ConfigureSituation) {
                                                                                                                        asit = (ConfigureSituation) sittype;
                                                                                                                    }
                                                                                                                // A mismatched existing type makes the configure
                                                                                                                // mapping a silent no-op.
                                                                                                                if (asit != null) {
                                                                                                                    int pindex = 6;
                                                                                                                    if (((String) path
                                                                                                                                      .get(2)).equals("situationType")) {
                                                                                                                        pindex = 8;
                                                                                                                    }
                                                                                                                    // Only two field names are recognised, so
                                                                                                                    // situationQualifier or situationDisposition reach
                                                                                                                    // the warning branch.
                                                                                                                    if (((String) path
                                                                                                                                      .get(pindex))
                                                                                                                                                   .equals("reasoningScope")) { //$NON-NLS-1$
                                                                                                                        asit
                                                                                                                          .setReasoningScope(eecBaseObj
                                                                                                                                                        .getValue());
                                                                                                                    }
                                                                                                                    else
                                                                                                                        if (((String) path
                                                                                                                                          .get(pindex))
                                                                                                                                                       .equals("successDisposition")) { //$NON-NLS-1$
                                                                                                                            asit
                                                                                                                              .setSuccessDisposition(eecBaseObj
                                                                                                                                                               .getValue());
                                                                                                                        }
                                                                                                                        else {
                                                                                                                            // The warning carries the rejected field name read
                                                                                                                            // at pindex.
                                                                                                                            CommonBaseEvent cb = getEventFactory()
                                                                                                                                                                  .createCommonBaseEvent();
                                                                                                                            cb
                                                                                                                              .getMsgDataElement()
                                                                                                                              .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                            cb
                                                                                                                              .getMsgDataElement()
                                                                                                                              .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                          "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                                          (String)path.get(pindex)});
                                                                                                                            cb
                                                                                                                              .setSeverity((short) 30);
                                                                                                                            getLogger().log(cb);
                                                                                                                        }
                                                                                                                }
                                                                                                            } // end of ConfigureSituation

                                                                                                            else

                                                                                                                // CreateSituation case
                                                                                                                if (((String) path.get(2))
                                                                                                                                         .equals("CreateSituation") ||
                                                                                                                    (((String) path.get(2))
                                                                                                                                           .equals("situationType") && ((String) path
                                                                                                                                                                                       .get(3))
                                                                                                                                                                                               .equals("CreateSituation"))) { //$NON-NLS-1$

                                                                                                                    // CreateSituation accepts reasoningScope and
                                                                                                                    // successDisposition, in either path form.
                                                                                                                    CreateSituation asit = null;
                                                                                                                    SituationType sittype = (SituationType) sit
                                                                                                                                                                       .getSituationType();

                                                                                                                    // A first create mapping attaches a CreateSituation
                                                                                                                    // and sets the category to "CreateSituation".
                                                                                                                    if (sittype == null) {
                                                                                                                        asit = getEventFactory()
                                                                                                                                               .createCreateSituation();
                                                                                                                        sit.setSituationType(asit);
                                                                                                                        sit.setCategoryName("CreateSituation"); //$NON-NLS-1$                                                                                        
                                                                                                                    }
                                                                                                                    else
                                                                                                                        if (sittype instanceof CreateSituation) {
                                                                                                                            asit = (CreateSituation) sittype;
                                                                                                                        }
                                                                                                                    // Another existing type leaves asit null, and the
                                                                                                                    // value is discarded without a warning.
                                                                                                                    if (asit != null) {
                                                                                                                        int pindex = 6;
                                                                                                                        if (((String) path
                                                                                                                                          .get(2)).equals("situationType")) {
                                                                                                                            pindex = 8;
                                                                                                                        }
                                                                                                                        // Example: [.., situation, situationType,
                                                                                                                        // CreateSituation, s4, s5, s6, s7, reasoningScope]
                                                                                                                        // sets the reasoning scope read from index 8.
                                                                                                                        if (((String) path
                                                                                                                                          .get(pindex))
                                                                                                                                                       .equals("reasoningScope")) { //$NON-NLS-1$
                                                                                                                            asit
                                                                                                                              .setReasoningScope(eecBaseObj
                                                                                                                                                            .getValue());
                                                                                                                        }
                                                                                                                        else
                                                                                                                            if (((String) path
                                                                                                                                              .get(pindex))
                                                                                                                                                           .equals("successDisposition")) { //$NON-NLS-1$
                                                                                                                                asit
                                                                                                                                  .setSuccessDisposition(eecBaseObj
                                                                                                                                                                   .getValue());
                                                                                                                            }
                                                                                                                            else {
                                                                                                                                // Any other create field name is logged as an
                                                                                                                                // incorrect situation type property.
                                                                                                                                CommonBaseEvent cb = getEventFactory()
                                                                                                                                                                      .createCommonBaseEvent();
                                                                                                                                cb
                                                                                                                                  .getMsgDataElement()
                                                                                                                                  .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                                cb
                                                                                                                                  .getMsgDataElement()
                                                                                                                                  .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                              "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                                              (String)path.get(pindex)});
                                                                                                                                cb
                                                                                                                                  .setSeverity((short) 30);
                                                                                                                                getLogger().log(cb);
                                                                                                                            }
                                                                                                                    }
                                                                                                                } // end of CreateSituation

                                                                                                                else

                                                                                                                    // DestroySituation case
                                                                                                                    if (((String) path.get(2))
                                                                                                                                             .equals("DestroySituation") ||
                                                                                                                        (((String) path
                                                                                                                                       .get(2))
                                                                                                                                               .equals("situationType") && ((String) path
                                                                                                                                                                                           .get(3))
                                                                                                                                                                                                   .equals("DestroySituation"))) { //$NON-NLS-1$

                                                                                                                        // DestroySituation has the same two accepted fields
                                                                                                                        // as CreateSituation, reasoningScope and
                                                                                                                        // successDisposition.
                                                                                                                        DestroySituation asit = null;
                                                                                                                        SituationType sittype = (SituationType) sit
                                                                                                                                                                           .getSituationType();

                                                                                                                        // It is created, and the category set to
                                                                                                                        // "DestroySituation", only when the situation has no
                                                                                                                        // type yet.
                                                                                                                        if (sittype == null) {
                                                                                                                            asit = getEventFactory()
                                                                                                                                                   .createDestroySituation();
                                                                                                                            sit.setSituationType(asit);
                                                                                                                            sit.setCategoryName("DestroySituation"); //$NON-NLS-1$                                                                                        
                                                                                                                        }
                                                                                                                        else
                                                                                                                            if (sittype instanceof DestroySituation) {
                                                                                                                                asit = (DestroySituation) sittype;
                                                                                                                            }
                                                                                                                        // A different existing type means the destroy
                                                                                                                        // mapping is dropped silently.
                                                                                                                        if (asit != null) {
                                                                                                                            int pindex = 6;
                                                                                                                            if (((String) path
                                                                                                                                              .get(2))
                                                                                                                                                      .equals("situationType")) {
                                                                                                                                pindex = 8;
                                                                                                                            }
                                                                                                                            // Field names are matched at pindex with exact
                                                                                                                            // equals.
                                                                                                                            if (((String) path
                                                                                                                                              .get(pindex))
                                                                                                                                                           .equals("reasoningScope")) { //$NON-NLS-1$
                                                                                                                                asit
                                                                                                                                  .setReasoningScope(eecBaseObj
                                                                                                                                                                .getValue());
                                                                                                                            }
                                                                                                                            else
                                                                                                                                if (((String) path
                                                                                                                                                  .get(pindex))
                                                                                                                                                               .equals("successDisposition")) { //$NON-NLS-1$
                                                                                                                                    asit
                                                                                                                                      .setSuccessDisposition(eecBaseObj
                                                                                                                                                                       .getValue());
                                                                                                                                }
                                                                                                                                else {
                                                                                                                                    // Unknown destroy fields are reported with their
                                                                                                                                    // name.
                                                                                                                                    CommonBaseEvent cb = getEventFactory()
                                                                                                                                                                          .createCommonBaseEvent();
                                                                                                                                    cb
                                                                                                                                      .getMsgDataElement()
                                                                                                                                      .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                                    cb
                                                                                                                                      .getMsgDataElement()
                                                                                                                                      .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                                  "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                                                  (String)path.get(pindex)});
                                                                                                                                    cb
                                                                                                                                      .setSeverity((short) 30);
                                                                                                                                    getLogger().log(cb);
                                                                                                                                }
                                                                                                                        }
                                                                                                                    } // end of DestroySituation

                                                                                                                    else

                                                                                                                        // ReportSituation case
                                                                                                                        if (((String) path
                                                                                                                                          .get(2)).equals("ReportSituation") ||
                                                                                                                            (((String) path
                                                                                                                                           .get(2))
                                                                                                                                                   .equals("situationType") && ((String) path
                                                                                                                                                                                               .get(3))
                                                                                                                                                                                                       .equals("ReportSituation"))) { //$NON-NLS-1$

                                                                                                                            // ReportSituation accepts reasoningScope and
                                                                                                                            // reportCategory, in either path form.
                                                                                                                            ReportSituation asit = null;
                                                                                                                            SituationType sittype = (SituationType) sit
                                                                                                                                                                               .getSituationType();
                                                                                                                            // No existing type means a new ReportSituation is
                                                                                                                            // attached and the category becomes
                                                                                                                            // "ReportSituation"; an existing one is reused.
                                                                                                                            if (sittype == null) {
                                                                                                                                asit = getEventFactory()
                                                                                                                                                       .createReportSituation();
                                                                                                                                sit.setSituationType(asit);
                                                                                                                                sit.setCategoryName("ReportSituation"); //$NON-NLS-1$                                                                                        
                                                                                                                            }
                                                                                                                            else
                                                                                                                                if (sittype instanceof ReportSituation) {
                                                                                                                                    asit = (ReportSituation) sittype;
                                                                                                                                }
                                                                                                                            // If another type is present, asit stays null and
                                                                                                                            // the report field is ignored without a warning.
                                                                                                                            if (asit != null) {
                                                                                                                                int pindex = 6;
                                                                                                                                if (((String) path
                                                                                                                                                  .get(2))
                                                                                                                                                          .equals("situationType")) {
                                                                                                                                    pindex = 8;
                                                                                                                                }
                                                                                                                                // reportCategory is the only report-specific field,
                                                                                                                                // and it is copied as given.
                                                                                                                                if (((String) path
                                                                                                                                                  .get(pindex))
                                                                                                                                                               .equals("reasoningScope")) { //$NON-NLS-1$
                                                                                                                                    asit
                                                                                                                                      .setReasoningScope(eecBaseObj
                                                                                                                                                                    .getValue());
                                                                                                                                }
                                                                                                                                else
                                                                                                                                    if (((String) path
                                                                                                                                                      .get(pindex))
                                                                                                                                                                   .equals("reportCategory")) { //$NON-NLS-1$
                                                                                                                                        asit
                                                                                                                                          .setReportCategory(eecBaseObj
                                                                                                                                                                       .getValue());
                                                                                                                                    }
                                                                                                                                    else {
                                                                                                                                        // Other report field names produce the situation
                                                                                                                                        // type property warning.
                                                                                                                                        CommonBaseEvent cb = getEventFactory()
                                                                                                                                                                              .createCommonBaseEvent();
                                                                                                                                        cb
                                                                                                                                          .getMsgDataElement()
                                                                                                                                          .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                                        cb
                                                                                                                                          .getMsgDataElement()
                                                                                                                                          .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                                      "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                                                      (String)path.get(pindex)});
                                                                                                                                        cb
                                                                                                                                          .setSeverity((short) 30);
                                                                                                                                        getLogger().log(cb);
                                                                                                                                    }
                                                                                                                            }
                                                                                                                        } // end of ReportSituation

                                                                                                                        else

                                                                                                                            // FeatureSituation case
                                                                                                                            if (((String) path
                                                                                                                                              .get(2))
                                                                                                                                                      .equals("FeatureSituation") ||
                                                                                                                                (((String) path
                                                                                                                                               .get(2))
                                                                                                                                                       .equals("situationType") && ((String) path
                                                                                                                                                                                                   .get(3))
                                                                                                                                                                                                           .equals("FeatureSituation"))) { //$NON-NLS-1$

                                                                                                                                // FeatureSituation accepts reasoningScope and
                                                                                                                                // featureDisposition, in either path form.
                                                                                                                                FeatureSituation asit = null;
                                                                                                                                SituationType sittype = (SituationType) sit
                                                                                                                                                                                   .getSituationType();

                                                                                                                                // The feature type is created and the category set
                                                                                                                                // to "FeatureSituation" only when the situation has
                                                                                                                                // no type.
                                                                                                                                if (sittype == null) {
                                                                                                                                    asit = getEventFactory()
                                                                                                                                                           .createFeatureSituation();
                                                                                                                                    sit
                                                                                                                                      .setSituationType(asit);
                                                                                                                                    sit.setCategoryName("FeatureSituation"); //$NON-NLS-1$                                                                                        
                                                                                                                                }
                                                                                                                                else {
                                                                                                                                    if (sittype instanceof FeatureSituation) {
                                                                                                                                        asit = (FeatureSituation) sittype;
                                                                                                                                    }
                                                                                                                                }

                                                                                                                                // A mismatched existing type leaves asit null, so
                                                                                                                                // the feature mapping is skipped quietly.
                                                                                                                                if (asit != null) {

                                                                                                                                    int pindex = 6;
                                                                                                                                    if (((String) path
                                                                                                                                                      .get(2))
                                                                                                                                                              .equals("situationType")) {
                                                                                                                                        pindex = 8;
                                                                                                                                    }
                                                                                                                                    // Example: [CommonBaseEvent, situation,
                                                                                                                                    // FeatureSituation, s3, s4, s5, featureDisposition]
                                                                                                                                    // stores the value as the feature disposition.
                                                                                                                                    if (((String) path
                                                                                                                                                      .get(pindex))
                                                                                                                                                                   .equals("reasoningScope")) { //$NON-NLS-1$
                                                                                                                                        asit
                                                                                                                                          .setReasoningScope(eecBaseObj
                                                                                                                                                                        .getValue());
                                                                                                                                    }
                                                                                                                                    else
                                                                                                                                        if (((String) path
                                                                                                                                                          .get(pindex))
                                                                                                                                                                       .equals("featureDisposition")) { //$NON-NLS-1$
                                                                                                                                            asit
                                                                                                                                              .setFeatureDisposition(eecBaseObj
                                                                                                                                                                               .getValue());
                                                                                                                                        }
                                                                                                                                        else {
                                                                                                                                            // An unknown feature field is logged, and the
                                                                                                                                            // FeatureSituation remains attached.
                                                                                                                                            CommonBaseEvent cb = getEventFactory()
                                                                                                                                                                                  .createCommonBaseEvent();
                                                                                                                                            cb
                                                                                                                                              .getMsgDataElement()
                                                                                                                                              .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                                            cb
                                                                                                                                              .getMsgDataElement()
                                                                                                                                              .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                                          "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                                                          (String)path.get(pindex)});
                                                                                                                                            cb
                                                                                                                                              .setSeverity((short) 30);
                                                                                                                                            getLogger().log(cb);
                                                                                                                                        }
                                                                                                                                }
                                                                                                                            } // end of FeatureSituation

                                                                                                                            else

                                                                                                                                // DependencySituation case
                                                                                                                                if (((String) path
                                                                                                                                                  .get(2))
                                                                                                                                                          .equals("DependencySituation") ||
                                                                                                                                    (((String) path
                                                                                                                                                   .get(2))
                                                                                                                                                           .equals("situationType") && ((String) path
                                                                                                                                                                                               .get(3))
                                                                                                                                                                                                       .equals("DependencySituation"))) { //$NON-NLS-1$

                                                                                                                                    // DependencySituation accepts reasoningScope and
                                                                                                                                    // dependencyDisposition, in either path form.
                                                                                                                                    DependencySituation asit = null;
                                                                                                                                    SituationType sittype = (SituationType) sit
                                                                                                                                                                                       .getSituationType();
                                                                                                                                    // A first dependency mapping creates the type and
                                                                                                                                    // sets the category to "DependencySituation".
                                                                                                                                    if (sittype == null) {
                                                                                                                                        asit = getEventFactory()
                                                                                                                                                               .createDependencySituation();
                                                                                                                                        sit
                                                                                                                                          .setSituationType(asit);
                                                                                                                                        sit.setCategoryName("DependencySituation"); //$NON-NLS-1$                                                                                          
                                                                                                                                    }
                                                                                                                                    else
                                                                                                                                        if (sittype instanceof DependencySituation) {
                                                                                                                                            asit = (DependencySituation) sittype;
                                                                                                                                        }
                                                                                                                                    // With a different type already present, the value
                                                                                                                                    // is dropped with no warning.
                                                                                                                                    if (asit != null) {
                                                                                                                                        int pindex = 6;
                                                                                                                                        if (((String) path
                                                                                                                                                          .get(2))
                                                                                                                                                                  .equals("situationType")) {
                                                                                                                                            pindex = 8;
                                                                                                                                        }

                                                                                                                                        // Both dependency fields are verbatim copies that
                                                                                                                                        // later mappings overwrite.
                                                                                                                                        if (((String) path
                                                                                                                                                          .get(pindex))
                                                                                                                                                                       .equals("reasoningScope")) { //$NON-NLS-1$
                                                                                                                                            asit
                                                                                                                                              .setReasoningScope(eecBaseObj
                                                                                                                                                                            .getValue());
                                                                                                                                        }
                                                                                                                                        else
                                                                                                                                            if (((String) path
                                                                                                                                                              .get(pindex))
                                                                                                                                                                           .equals("dependencyDisposition")) { //$NON-NLS-1$
                                                                                                                                                asit
                                                                                                                                                  .setDependencyDisposition(eecBaseObj
                                                                                                                                                                                    .getValue());
                                                                                                                                            }
                                                                                                                                            else {
                                                                                                                                                // Any other dependency field name is reported with
                                                                                                                                                // the token taken from pindex.
                                                                                                                                                CommonBaseEvent cb = getEventFactory()
                                                                                                                                                                                      .createCommonBaseEvent();
                                                                                                                                                cb
                                                                                                                                                  .getMsgDataElement()
                                                                                                                                                  .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                                                cb
                                                                                                                                                  .getMsgDataElement()
                                                                                                                                                  .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                                              "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                                                              (String)path.get(pindex)});
                                                                                                                                                cb
                                                                                                                                                  .setSeverity((short) 30);
                                                                                                                                                getLogger().log(cb);
                                                                                                                                            }
                                                                                                                                    }
                                                                                                                                } // end of DependencySituation

                                                                                                                                else

                                                                                                                                    // OtherSituation case
                                                                                                                                    if (((String) path
                                                                                                                                                      .get(2))
                                                                                                                                                              .equals("OtherSituation") ||
                                                                                                                                        (((String) path
                                                                                                                                                       .get(2))
                                                                                                                                                               .equals("situationType") && ((String) path
                                                                                                                                                                                                   .get(3))
                                                                                                                                                                                                           .equals("OtherSituation"))) { //$NON-NLS-1$

                                                                                                                                        // OtherSituation accepts reasoningScope and the
                                                                                                                                        // literal field name "##any", whose value goes to
                                                                                                                                        // setAny. Both path forms work.
                                                                                                                                        OtherSituation asit = null;
                                                                                                                                        SituationType sittype = (SituationType) sit
                                                                                                                                                                                           .getSituationType();

                                                                                                                                        // No existing type means a new OtherSituation is
                                                                                                                                        // attached and the category set to "OtherSituation".
                                                                                                                                        if (sittype == null) {
                                                                                                                                            asit = getEventFactory()
                                                                                                                                                                   .createOtherSituation();
                                                                                                                                            sit
                                                                                                                                              .setSituationType(asit);
                                                                                                                                            sit.setCategoryName("OtherSituation"); //$NON-NLS-1$                                                                                          
                                                                                                                                        }
                                                                                                                                        else
                                                                                                                                            if (sittype instanceof OtherSituation) {
                                                                                                                                                asit = (OtherSituation) sittype;
                                                                                                                                            }
                                                                                                                                        // An existing type of another kind makes this
                                                                                                                                        // mapping a silent no-op.
                                                                                                                                        if (asit != null) {
                                                                                                                                            int pindex = 6;
                                                                                                                                            if (((String) path
                                                                                                                                                              .get(2))
                                                                                                                                                                      .equals("situationType")) {
                                                                                                                                                pindex = 8;
                                                                                                                                            }
                                                                                                                                            // reasoningScope is copied as given. The only other
                                                                                                                                            // accepted name is the exact text "##any".
                                                                                                                                            if (((String) path
                                                                                                                                                              .get(pindex))
                                                                                                                                                                           .equals("reasoningScope")) { //$NON-NLS-1$
                                                                                                                                                asit
                                                                                                                                                  .setReasoningScope(eecBaseObj
                                                                                                                                                                                .getValue());
                                                                                                                                            }
                                                                                                                                            else
                                                                                                                                                if (((String) path
                                                                                                                                                                  .get(pindex))
                                                                                                                                                                               .equals("##any")) { //$NON-NLS-1$
                                                                                                                                                    // Each "##any" mapping calls setAny, so a later one
                                                                                                                                                    // overwrites the earlier value on this type.
                                                                                                                                                    asit
                                                                                                                                                      .setAny(eecBaseObj
                                                                                                                                                                        .getValue());
                                                                                                                                                }
                                                                                                                                                else {
                                                                                                                                                    // Any other name for OtherSituation is logged as an
                                                                                                                                                    // incorrect property.
                                                                                                                                                    CommonBaseEvent cb = getEventFactory()
                                                                                                                                                                                          .createCommonBaseEvent();
                                                                                                                                                    cb
                                                                                                                                                      .getMsgDataElement()
                                                                                                                                                      .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                                                    cb
                                                                                                                                                      .getMsgDataElement()
                                                                                                                                                      .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                                                  "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                                                                  (String)path.get(pindex)});
                                                                                                                                                    cb
                                                                                                                                                      .setSeverity((short) 30);
                                                                                                                                                    getLogger().log(cb);
                                                                                                                                                }
                                                                                                                                        }
                                                                                                                                    } // end of OtherSituation

                                                                                                                                    else {
                                                                                                                                        // unknown situation type
                                                                                                                                        CommonBaseEvent cb = getEventFactory()
                                                                                                                                                                              .createCommonBaseEvent();
                                                                                                                                        // Reached when path.get(2) is neither categoryName
                                                                                                                                        // nor any of the twelve type names, including
                                                                                                                                        // "situationType" followed by an unknown name. The
                                                                                                                                        // token added is path.get(1), and, unlike the other
                                                                                                                                        // warnings, no severity is set before logging.
                                                                                                                                        cb
                                                                                                                                          .getMsgDataElement()
                                                                                                                                          .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                                        cb
                                                                                                                                          .getMsgDataElement()
                                                                                                                                          .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                                      "Incorrect situation type property", //$NON-NLS-1$
                                                                                                                                                                                      (String)path.get(1)});
                                                                                                                                        getLogger().log(cb);
                                                                                                                                    }

                                                                                }
                                                                                else {

                                                                                    // associatedEvents is matched by prefix, so any
                                                                                    // property name that starts with it is handled here.
                                                                                    // The cache key joins the full path.get(1) with
                                                                                    // path.get(3), so differently suffixed names and
                                                                                    // different indexes each get their own associated
                                                                                    // event.
                                                                                    if (((String) path.get(1)).startsWith("associatedEvents")) { //$NON-NLS-1$

                                                                                        AssociatedEvent ae = null;
                                                                                        String key = (String) path.get(1) + (String) path.get(3);
                                                                                        ae = (AssociatedEvent) cache.get(key);
                                                                                        // A new associated event is added to the event and
                                                                                        // cached the first time its key appears in this
                                                                                        // call; later mappings with the same key reuse it.
                                                                                        if (ae == null) {
                                                                                            ae = getEventFactory().createAssociatedEvent();
                                                                                            cbe.addAssociatedEvent(ae);
                                                                                            cache.put(key, ae);
                                                                                        }

                                                                                        // Although no field is written for
                                                                                        // associationEngine, the associated event for this
                                                                                        // key has already been created and attached above.
                                                                                        if (((String) path.get(2))
                                                                                                                 .equals("associationEngine")) { //$NON-NLS-1$
                                                                                            // nothing to set for associationEngine
                                                                                        }
                                                                                        else
                                                                                            if (((String) path.get(2))
                                                                                                                     .equals("associationEngineInfo")) { //$NON-NLS-1$
                                                                                                // Engine info is read from the associated event and
                                                                                                // created only if missing. The generated id it
                                                                                                // receives is kept unless an id mapping later
                                                                                                // replaces it.
                                                                                                AssociationEngine aei = ae
                                                                                                                          .getAssociationEngineInfo();

                                                                                                // create an AI with a random ID if one does not
                                                                                                // exist
                                                                                                if (aei == null) {
                                                                                                    aei = (AssociationEngine) getEventFactory()
                                                                                                                                                    .createAssociationEngine();
                                                                                                    // The generated id is set before any mapped field,
                                                                                                    // so engine info created by a name or type mapping
                                                                                                    // still carries an id.
                                                                                                    aei.setId(Guid.generate());
                                                                                                    ae.setAssociationEngineInfo(aei);
                                                                                                }

                                                                                                // For engine info paths, path.get(3) serves both as
                                                                                                // part of the cache key above and as the field name.
                                                                                                // Example: [CommonBaseEvent, associatedEvents,
                                                                                                // associationEngineInfo, name] uses key
                                                                                                // associatedEventsname and sets the engine name.
                                                                                                if (((String) path.get(3)).equals("id")) { //$NON-NLS-1$
                                                                                                    aei.setId(eecBaseObj.getValue());

                                                                                                }
                                                                                                else
                                                                                                    if (((String) path.get(3)).equals("name")) { //$NON-NLS-1$
                                                                                                        aei.setName(eecBaseObj.getValue());

                                                                                                    }
                                                                                                    else
                                                                                                        if (((String) path.get(3)).equals("type")) { //$NON-NLS-1$
                                                                                                            aei.setType(eecBaseObj.getValue());

                                                                                                        }
                                                                                                        else {

                                                                                                            // An engine info field other than id, name or type
                                                                                                            // is logged with the token path.get(1).
                                                                                                            CommonBaseEvent cb = getEventFactory()
                                                                                                                                                  .createCommonBaseEvent();
                                                                                                            cb
                                                                                                              .getMsgDataElement()
                                                                                                              .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                            cb
                                                                                                              .getMsgDataElement()
                                                                                                              .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                          "Incorrect situation type", //$NON-NLS-1$
                                                                                                                                                          (String)path.get(1)});
                                                                                                            cb
                                                                                                              .setSeverity((short) 30);
                                                                                                            getLogger().log(cb);
                                                                                                        }

                                                                                            }
                                                                                            else

                                                                                                // put a resolvedEvent in an array
                                                                                                if (((String) path.get(2))
                                                                                                                         .equals("resolvedEvents")) { //$NON-NLS-1$
                                                                                                    // Each resolvedEvents mapping adds one value. A
                                                                                                    // path.get(2) that matches none of the three names
                                                                                                    // ends here with no action and no warning.
                                                                                                    ae.addResolvedEvent(eecBaseObj.getValue());

                                                                                                }

                                                                                    }
                                                                                    else

                                                                                        if (((String) path.get(1))
                                                                                                              .startsWith("extendedDataElements")) { //$NON-NLS-1$
                                                                                            // Extended data elements are keyed like context
                                                                                            // elements, by path.get(1) plus the index in
                                                                                            // path.get(3). Example: [.., extendedDataElements,
                                                                                            // name, 0] and [.., extendedDataElements, values, 0]
                                                                                            // fill one element under extendedDataElements0. The
                                                                                            // prefix match lets suffixed property names form
                                                                                            // separate keys.
                                                                                            ExtendedDataElement ede = null;
                                                                                            String key = (String) path.get(1) +
                                                                                                         (String) path.get(3);
                                                                                            ede = (ExtendedDataElement) cache.get(key);
                                                                                            if (ede == null) {
                                                                                                ede = getEventFactory().createExtendedDataElement();
                                                                                                cbe.addExtendedDataElement(ede);
                                                                                                cache.put(key, ede);
                                                                                            }

                                                                                            // The loop walks down through nested children.
                                                                                            // property starts as path.get(2) and depth at 4, and
                                                                                            // each "children" step moves two segments further,
                                                                                            // reading a child index and then the next property.
                                                                                            // Every other branch sets property to null, so the
                                                                                            // loop applies exactly one field and stops.
                                                                                            String property = (String) path.get(2);
                                                                                            int depth = 4;
                                                                                            while (property != null) {

                                                                                                // name overwrites any earlier name on the current
                                                                                                // element.
                                                                                                if (property.equals("name")) { //$NON-NLS-1$
                                                                                                    ede.setName(eecBaseObj.getValue());
                                                                                                    property = null;
                                                                                                }
                                                                                                else

                                                                                                    if (property.equals("type")) { //$NON-NLS-1$
                                                                                                        // type is written only when the element has none, so
                                                                                                        // the first type set sticks. A string type code set
                                                                                                        // earlier by a long value split is therefore kept,
                                                                                                        // while a split that comes after a mapped type still
                                                                                                        // replaces it.
                                                                                                        if (ede.getType() == null)
                                                                                                            ede.setType(eecBaseObj.getValue());
                                                                                                        property = null;
                                                                                                    }
                                                                                                    else
                                                                                                    // values is always a list
                                                                                                    	
                                                                                                        if (property.equals("values")) { //$NON-NLS-1$                                                                                                            
                                                                                                            // values adds to the list from getValues instead of
                                                                                                            // replacing it. Repeated values mappings for one
                                                                                                            // index build up several entries in mapping order.
                                                                                                            List valueList = ede.getValues();
                                                                                                            // check the length of values and make
                                                                                                            // sure that they are less then 1024 and
                                                                                                            // create additional "values" if needed
                                                                                                            int valuesLength = 0;
                                            
                                                                                                            String value = (String) eecBaseObj.getValue();
                                                                                                            // The split decision uses the trimmed length.
                                                                                                            // Example: a 3000-character value with no
                                                                                                            // surrounding spaces is added as entries of 1024,
                                                                                                            // 1024 and 952 characters, and the type code is
                                                                                                            // switched. Text of 1024 or fewer trimmed
                                                                                                            // characters, or a null value, is added as a single
                                                                                                            // entry.
                                                                                                            if (value != null && (valuesLength = value.trim().length()) > 1024) {
                                                                                                               
                                                                                                            		//	we are going to convert the type to string and break the message down to 
                                                                                                                    //	multiple values					                                                                                                  
                                                                                                            		ede.setTypeAsInt(16); 
                                                                                                                     																			
                                                                                                                        for (int i1 = 0; i1 < valuesLength; i1 += 1024) 
                                                                                                                        {	
                                                                                                                            
                                                                                                                            valueList.add(value.substring(i1, Math.min(i1 + 1024, valuesLength)));
                                                                                                                        }
                                                                                                                
                                                                                                                	} else {                                                                                                        
                                                                                                       
                                                                                                              		// The short or null value is added unchanged, and
                                                                                                              		// the type is left as it is.
                                                                                                              		valueList.add(value);
                                                                                                                }                                                                                                          
                                                                                                            
                                                                                                            property = null;
                                                                                                        }
                                                                                                        else
                                                                                                            if (property.equals("hexValue")) { //$NON-NLS-1$

                                                                                                                // hexValue is rejected with a warning whenever
                                                                                                                // getValues() returns a non-null list. Otherwise the
                                                                                                                // characters of the value are stored as the hex
                                                                                                                // value array. A null value throws at toCharArray,
                                                                                                                // and the generic handler reports it.
                                                                                                                if (ede.getValues() != null) {

                                                                                                                    CommonBaseEvent cb = getEventFactory()
                                                                                                                                                          .createCommonBaseEvent();
                                                                                                                    cb
                                                                                                                      .getMsgDataElement()
                                                                                                                      .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                    cb
                                                                                                                      .getMsgDataElement()
                                                                                                                      .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                  "Hex values already exists", //$NON-NLS-1$
                                                                                                                                                                  (String)path.get(1)});
                                                                                                                    cb.setSeverity((short) 30);
                                                                                                                    getLogger().log(cb);
                                                                                                                }
                                                                                                                else
                                                                                                                    ede
                                                                                                                      .setHexValueAsCharArray(((String) eecBaseObj
                                                                                                                                                               .getValue()).toCharArray());
                                                                                                                // Clearing property ends the loop whether the hex
                                                                                                                // value was stored or refused.
                                                                                                                property = null;

                                                                                                            }
                                                                                                            else
                                                                                                                if (property.equals("children")) { //$NON-NLS-1$
                                                                                                                    // We have a child EDE

                                                                                                                    StringBuffer buffer = new StringBuffer(
                                                                                                                                                           property);
                                                                                                                    // Trace: for [CommonBaseEvent, extendedDataElements,
                                                                                                                    // children, 0, x, 2, name], depth moves from 4 to 5
                                                                                                                    // and the child key becomes "children" plus
                                                                                                                    // path.get(5), that is children2. depth then moves
                                                                                                                    // to 6, so property becomes path.get(6), "name",
                                                                                                                    // which is set on the child. Segment 4 is never
                                                                                                                    // read.
                                                                                                                    depth++;
                                                                                                                    // The key variable is reused, and the child key
                                                                                                                    // holds only "children" and the child index, without
                                                                                                                    // the parent's key.
                                                                                                                    key = buffer
                                                                                                                                .append((String)path.get(depth))
                                                                                                                                .toString();

                                                                                                                    ExtendedDataElement childEDE = (ExtendedDataElement) cache
                                                                                                                                                                            .get(key);
                                                                                                                    // A child not yet cached is created, added to the
                                                                                                                    // current element and cached. A cached child is
                                                                                                                    // reused without being added again.
                                                                                                                    if (childEDE == null) {
                                                                                                                        childEDE = getEventFactory()
                                                                                                                                                   .createExtendedDataElement();
                                                                                                                        ede.addChild(childEDE);
                                                                                                                        cache.put(key, childEDE);

                                                                                                                    }
                                                                                                                    // The second increment moves past the child index to
                                                                                                                    // the child's property name. A path that ends here
                                                                                                                    // throws IndexOutOfBoundsException, and the child
                                                                                                                    // stays attached.
                                                                                                                    depth++;
                                                                                                                    property = (String)path.get(depth);
                                                                                                                    // Switching ede to the child makes the next pass
                                                                                                                    // apply the property, or another "children" step,
                                                                                                                    // one level deeper.
                                                                                                                    ede = childEDE;

                                                                                                                }
                                                                                                                else {
                                                                                                                    // there is no
                                                                                                                    // names others then
                                                                                                                    // above

                                                                                                                    CommonBaseEvent cb = getEventFactory()
                                                                                                                                                          .createCommonBaseEvent();
                                                                                                                    // An unknown field name on an extended data element
                                                                                                                    // is logged with path.get(1) as its token, and
                                                                                                                    // property is cleared so the loop ends.
                                                                                                                    cb
                                                                                                                      .getMsgDataElement()
                                                                                                                      .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                                                    cb
                                                                                                                      .getMsgDataElement()
                                                                                                                      .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                                                  "Incorrect name", //$NON-NLS-1$
                                                                                                                                                                  (String)path.get(1)});
                                                                                                                    cb.setSeverity((short) 30);
                                                                                                                    getLogger().log(cb);
                                                                                                                    property = null;
                                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        else {
                                                                                            // A top-level property that matched none of the
                                                                                            // names above, including neither prefix, is reported
                                                                                            // with its name. Nothing is changed on the event.
                                                                                            CommonBaseEvent cb = getEventFactory()
                                                                                                                                  .createCommonBaseEvent();
                                                                                            cb
                                                                                              .getMsgDataElement()
                                                                                              .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                                                                                            cb
                                                                                              .getMsgDataElement()
                                                                                              .setMsgCatalogTokensAsStrings(new String[] {
                                                                                                                                          "Incorrect name", //$NON-NLS-1$
                                                                                                                                          (String)path.get(1)});
                                                                                            cb.setSeverity((short) 30);
                                                                                            getLogger().log(cb);
                                                                                        }
                                                                            }
                                                                    }
                }
                else {
                    // Paths whose first segment is anything other than the exact text
                    // "CommonBaseEvent", case included, are rejected here. path.get(1) is used as
                    // the token.
                    CommonBaseEvent cb = getEventFactory().createCommonBaseEvent();
                    cb
                      .getMsgDataElement()
                      .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                    cb
                      .getMsgDataElement()
                      .setMsgCatalogTokensAsStrings(new String[] {
                                                                  "Invalid common base event property string", //$NON-NLS-1$
                                                                  (String)path.get(1)});
                    cb.setSeverity((short) 30);
                    getLogger().log(cb);
                }
            }
            catch (NumberFormatException nfe) {

                // Failures from the short and long parsers end here. The tokens carry path.get(1)
                // and the exception text, so the warning shows which property failed and what Java
                // reported about the input.
                CommonBaseEvent cb = getEventFactory().createCommonBaseEvent();
                cb
                  .getMsgDataElement()
                  .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                cb
                  .getMsgDataElement()
                  .setMsgCatalogTokensAsStrings(new String[] {
                                                              "Invalid common base event property string", //$NON-NLS-1$
                                                              (String)path.get(1),
                                                              nfe.toString()});
                cb.setSeverity((short) 30);
                getLogger().log(cb);
            }
            catch (Exception e) {

                // Any other exception from one mapping is logged the same way and the loop
                // continues. That covers an IndexOutOfBoundsException from a short path, a
                // NullPointerException from a null value, and a failure rethrown from
                // creationTime.
                CommonBaseEvent cb = getEventFactory().createCommonBaseEvent();
                cb
                  .getMsgDataElement()
                  .setMsgCatalogId("IBMEECFormatter_EEC_FORMATTER_GENERAL_WARNING_"); //$NON-NLS-1$
                cb
                  .getMsgDataElement()
                  .setMsgCatalogTokensAsStrings(new String[] {
                                                              "Invalid common base event property string", //$NON-NLS-1$
                                                              (String)path.get(1),
                                                              e.toString()});
                cb.setSeverity((short) 30);
                getLogger().log(cb);

            }

        } // end of "for" cycle over internal objects
        // Results reach the caller only through the event passed in. The cache of elements built
        // during the call is dropped on return.
        return;
    }

    /**
     * Every element and warning event in this class is built through this accessor, so all
     * instances of the helper share the one static factory.
     */
    private EventFactory getEventFactory() {
    	return eventFactory;
    }

    /**
     * Process the array of directed graphs.
     */
    public Object[] testProcessEventItems(Object[] msgs) throws AdapterInvalidConfig {

        // Delegates straight to testProcessDirectedGraphs. When the check there passes, the result
        // is exactly one new event, whatever the input holds.
        return testProcessDirectedGraphs(msgs);
    }

    private CommonBaseEvent[] testProcessDirectedGraphs(Object[] elements) throws AdapterInvalidConfig {

        // return some CBE data
        if (!(elements[0] instanceof List)) {
            // Only the first element is inspected. If it is not a List, null included, an info
            // message is logged through the plugin and AdapterInvalidConfig is thrown. An empty
            // array makes elements[0] throw ArrayIndexOutOfBoundsException instead.
            AdapterPlugin.logInfo(LogMessages.IBMEERFormatter_General_Info_);
            throw new AdapterInvalidConfig(Messages.getString("IBMEERFormatter_General_Info_")); //$NON-NLS-1$
        }

        // On success, a single new event from the shared factory is returned. The list contents
        // are never read, and no mapping is applied to it.
        CommonBaseEvent[] eventArray = new CommonBaseEvent[1];
        eventArray[0] = getEventFactory().createCommonBaseEvent();
        return eventArray;
    }
    
    /**
     * Fills both host fields in one step from the parser constants. If reading them throws an
     * Exception, both fall back to the unknown-host and none values, so the id and its format are
     * always set as a pair.
     */
    private void getLocalHostInfo()
    {    	
    	try {    		
    		// The id and its format come from the same source, so a ##BUILTIN location and
    		// locationType describe the same host.
    		localHostId = ParserConstants.LOCALHOST_ID;    		
    		localHostIdFormat = ParserConstants.LOCALHOST_ID_FORMAT;    		    		
    	} catch (Exception e) {
    		// On failure the fallbacks are the class constants "Unknown Host" and "None", and no
    		// warning is logged.
    		localHostId = EEC_UNKNOWN_HOST;
    		localHostIdFormat = EEC_NONE;    		    		
    	}
    }
    
    /**
     * Host data is loaded on first use only. Because getLocalHostInfo fills both fields, this call
     * also prepares the format. If the value read is null, every later call tries the load again.
     */
    private String getLocalHostId() 
    {    	
    	if (localHostId == null)    			
    		getLocalHostInfo();    		

    	return localHostId;    		
    }
    
    /**
     * This reads the format value. It is normally loaded already by an earlier getLocalHostId
     * call, since one load fills both fields, and the reverse holds too.
     */
    private String getLocalHostIdFormat()
    {
    	if (localHostIdFormat == null)    			
    		getLocalHostInfo();    		

    	return localHostIdFormat;    		    	
    }

    /**
     * Created once, when the class is initialised, from a factory home looked up by the given
     * name. It is shared by all instances and used for every event and element this class creates,
     * including warnings.
     */
    private static EventFactory eventFactory = 
    	(EventFactory) new SimpleEventFactoryHomeImpl().getEventFactory("org.eclipse.hyades.logging.adapter.formatters.CBEFormatter"); //$NON-NLS-1$
    
    /**
     * Per-instance host values, where null means not loaded yet. Both fields are written together
     * by getLocalHostInfo.
     */
    private String localHostId = null;
    private String localHostIdFormat = null;
    
	private static final String	EEC_HOST_ID_FORMAT_IPV4 	= "IPV4"; //$NON-NLS-1$
	private static final String	EEC_HOST_ID_FORMAT_IPV6 	= "IPV6";									 //$NON-NLS-1$
	/**
	 * Fallback values stored when reading the parser constants throws, so a ##BUILTIN value always
	 * resolves to some text.
	 */
	private static final String	EEC_NONE					= "None";									 //$NON-NLS-1$
	private static final String	EEC_UNKNOWN_HOST			= "Unknown Host";		
    /**
     * Process unit that receives every warning event. It is read again for each warning, so a
     * replacement made through setLogger applies to the next warning logged.
     */
    private IProcessUnit _logger;

	/**
	 * Returns the current process unit, possibly null if none was supplied.
	 */
	public IProcessUnit getLogger() 
	{
		return _logger;
	}
	/**
	 * Replaces the process unit used for warnings. Mappings processed after this call log to the
	 * new unit, and nothing already logged is resent.
	 */
	public void setLogger(IProcessUnit unit) 
	{
		_logger = unit;
	}    
}
