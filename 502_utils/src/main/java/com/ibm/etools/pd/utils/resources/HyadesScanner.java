/*
 * Turns a scanned XMI stream into CBE, hierarchy, SDB and trace model objects. Element types,
 * features and attributes are identified by int codes, which the *_int constants pair with their
 * names. createObject builds an object for the current element from elementNumber alone and adds
 * it to extent. createNestedObject takes the last entry of objects as the parent and picks a
 * create...NestedObj handler from the parent's code in types, and for some codes also from the
 * xsi:type that getTypeAttributeInt reads; the handler builds the child and links it to the
 * parent. The set...Attribs methods copy attribInts and attribValues into a new object, register
 * xmi:id, pass href to handleProxy and queue id-valued links as ForwardReference entries, which
 * endDocument later resolves through processForwardReference and the set...Refs methods.
 */
package com.ibm.etools.pd.utils.resources;

import com.ibm.etools.perftrace.util.BaseScanner;

import java.io.InputStream;
import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.hyades.models.cbe.CBEFactory;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.internal.sdb.SDBFactory;
import org.eclipse.hyades.models.trace.TraceFactory;
import java.util.StringTokenizer;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.cbe.CBEComponentIdentification;
import org.eclipse.hyades.models.cbe.CBEContextDataElement;
import org.eclipse.hyades.models.cbe.CBEDefaultElement;
import org.eclipse.hyades.models.cbe.CBEDefaultEvent;
import org.eclipse.hyades.models.cbe.CBEExtendedDataElement;
import org.eclipse.hyades.models.cbe.CBEMsgDataElement;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCEnvironmentVariable;
import org.eclipse.hyades.models.hierarchy.TRCExecParameter;
import org.eclipse.hyades.models.hierarchy.TRCFilter;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.internal.sdb.SDBDirective;
import org.eclipse.hyades.models.internal.sdb.SDBMatchPattern;
import org.eclipse.hyades.models.internal.sdb.SDBRuntime;
import org.eclipse.hyades.models.internal.sdb.SDBSolution;
import org.eclipse.hyades.models.internal.sdb.SDBSymptom;
import org.eclipse.hyades.models.trace.TRCAggregatedMethodInvocation;
import org.eclipse.hyades.models.trace.TRCAggregatedObjectReference;
import org.eclipse.hyades.models.trace.TRCArrayClass;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCClassLoader;
import org.eclipse.hyades.models.trace.TRCCollectionBoundary;
import org.eclipse.hyades.models.trace.TRCFullHeapObject;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCFullTraceObject;
import org.eclipse.hyades.models.trace.TRCGCRootType;
import org.eclipse.hyades.models.trace.TRCHeapDump;
import org.eclipse.hyades.models.trace.TRCHeapObject;
import org.eclipse.hyades.models.trace.TRCHeapRoot;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.hyades.models.trace.TRCMethodInvocation;
import org.eclipse.hyades.models.trace.TRCObject;
import org.eclipse.hyades.models.trace.TRCObjectReference;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.hyades.models.trace.TRCPrimitiveType;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TRCSignatureNotation;
import org.eclipse.hyades.models.trace.TRCSourceInfo;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.models.trace.TRCTraceObject;
import org.eclipse.hyades.models.trace.impl.TRCMethodInvocationImpl;

/**
 * Subclass of BaseScanner that supplies the model-specific part of the scan: the factories, the
 * code-to-class dispatch for standalone and nested elements, attribute copying, and
 * forward-reference resolution for the CBE, hierarchy, SDB and trace packages. The constructor has
 * no access modifier, so only classes in this package can create instances.
 */
public class HyadesScanner extends BaseScanner
{
  /**
   * Codes for the CBE element types. The switches in this class write these values out as integer
   * literals instead of naming the constants, so editing a constant changes no dispatch by itself;
   * each literal has to be kept equal to its constant by hand. For example, case 1584333868 in
   * createObject is the value of cbe_CBECommonBaseEvent_int.
   */
  protected static final int cbe_CBECommonBaseEvent_int =  1584333868; // "cbe:CBECommonBaseEvent".hashCode();
  protected static final int cbe_CBEExtendedDataElement_int =  -404608633; // "cbe:CBEExtendedDataElement".hashCode();
  protected static final int cbe_CBEContextDataElement_int =  -1681899403; // "cbe:CBEContextDataElement".hashCode();
  /**
   * No case in createObject or createNestedObject uses -600776510, so createObject sets
   * NOT_AN_OBJECT for an element with this code.
   */
  protected static final int cbe_CBEAssociatedEvent_int =  -600776510; // "cbe:CBEAssociatedEvent".hashCode();
  protected static final int cbe_CBEComponentIdentification_int =  -1617576359; // "cbe:CBEComponentIdentification".hashCode();
  protected static final int cbe_CBEMsgDataElement_int =  1291681891; // "cbe:CBEMsgDataElement".hashCode();
  /**
   * Like the associated-event code, -2131234255 has no case in createObject, which therefore sets
   * NOT_AN_OBJECT for such an element.
   */
  protected static final int cbe_CBEAssociationEngine_int =  -2131234255; // "cbe:CBEAssociationEngine".hashCode();
  /**
   * In createNestedObject a default event's code is also a parent type. There, a type attribute
   * equal to cbe_CBECommonBaseEvent_int sends the children to the common base event handler
   * instead of the default event handler.
   */
  protected static final int cbe_CBEDefaultEvent_int =  1150306315; // "cbe:CBEDefaultEvent".hashCode();
  /**
   * Used as a createObject case. It is also the class built when the type attribute is missing in
   * the extendedProperties and children switches, which create a CBEDefaultElement when
   * getTypeAttributeInt returns 0.
   */
  protected static final int cbe_CBEDefaultElement_int =  1351441453; // "cbe:CBEDefaultElement".hashCode();

  /**
   * Codes for the hierarchy element types. Each one selects a case in createObject and is also
   * stored as the objectType of the ForwardReference entries its attribute method queues;
   * processForwardReference switches on the same number. For example, 786805829 sends an agent's
   * pending agentProxy id to sethierarchy_TRCAgentRefs.
   */
  protected static final int hierarchy_TRCProcessProxy_int =  66588671; // "hierarchy:TRCProcessProxy".hashCode();
  protected static final int hierarchy_TRCOption_int =  -969261259; // "hierarchy:TRCOption".hashCode();
  protected static final int hierarchy_TRCAgent_int =  786805829; // "hierarchy:TRCAgent".hashCode();
  protected static final int hierarchy_TRCAgentProxy_int =  -85587671; // "hierarchy:TRCAgentProxy".hashCode();
  protected static final int hierarchy_TRCConfiguration_int =  -1532189130; // "hierarchy:TRCConfiguration".hashCode();
  protected static final int hierarchy_TRCEnvironmentVariable_int =  1604445935; // "hierarchy:TRCEnvironmentVariable".hashCode();
  protected static final int hierarchy_TRCExecParameter_int =  151150424; // "hierarchy:TRCExecParameter".hashCode();
  protected static final int hierarchy_TRCFilter_int =  -1233616328; // "hierarchy:TRCFilter".hashCode();
  protected static final int hierarchy_TRCNode_int =  1688343746; // "hierarchy:TRCNode".hashCode();
  protected static final int hierarchy_TRCMonitor_int =  -1791500646; // "hierarchy:TRCMonitor".hashCode();
  /**
   * Codes for the SDB element types. Only the solution, symptom and directive codes appear in
   * processForwardReference, because only those three SDB attribute methods queue ForwardReference
   * entries; runtimes and match patterns carry plain attributes only.
   */
  protected static final int sdb_SDBRuntime_int =  1795710352; // "sdb:SDBRuntime".hashCode();
  protected static final int sdb_SDBSymptom_int =  -1498268703; // "sdb:SDBSymptom".hashCode();
  protected static final int sdb_SDBMatchPattern_int =  -1794484397; // "sdb:SDBMatchPattern".hashCode();
  protected static final int sdb_SDBSolution_int =  489191105; // "sdb:SDBSolution".hashCode();
  protected static final int sdb_SDBDirective_int =  -1983248377; // "sdb:SDBDirective".hashCode();
  
  /**
   * Codes for the trace element types. Several of them form families in the type-attribute
   * switches. The TRCObject code is refined by getTypeAttributeInt into the trace, full trace,
   * heap or full heap object codes, and the TRCMethodInvocation code into the full or aggregated
   * invocation codes. TRCClass is refined into TRCArrayClass, TRCHeapObject into
   * TRCFullHeapObject, and TRCObjectReference into the aggregated reference.
   */
  protected static final int trace_TRCObject_int =  -768273137; // "trace:TRCObject".hashCode();
  protected static final int trace_TRCClass_int =  1211350440; // "trace:TRCClass".hashCode();
  protected static final int trace_TRCMethodInvocation_int =  -1524388319; // "trace:TRCMethodInvocation".hashCode();
  protected static final int trace_TRCProcess_int =  -991500641; // "trace:TRCProcess".hashCode();
  protected static final int trace_TRCThread_int =  -619348006; // "trace:TRCThread".hashCode();
  protected static final int trace_TRCMethod_int =  -822459727; // "trace:TRCMethod".hashCode();
  protected static final int trace_TRCPackage_int =  -1489044362; // "trace:TRCPackage".hashCode();
  protected static final int trace_TRCCollectionBoundary_int =  -1607354696; // "trace:TRCCollectionBoundary".hashCode();
  protected static final int trace_TRCClassLoader_int =  1321401307; // "trace:TRCClassLoader".hashCode();
  protected static final int trace_TRCSourceInfo_int =  1455605049; // "trace:TRCSourceInfo".hashCode();
  protected static final int trace_TRCHeapObject_int =  1666074139; // "trace:TRCHeapObject".hashCode();
  protected static final int trace_TRCFullTraceObject_int =  15005445; // "trace:TRCFullTraceObject".hashCode();
  protected static final int trace_TRCTraceObject_int =  -1922242284; // "trace:TRCTraceObject".hashCode();
  protected static final int trace_TRCFullHeapObject_int =  -1735117302; // "trace:TRCFullHeapObject".hashCode();
  protected static final int trace_TRCObjectReference_int =  1884130044; // "trace:TRCObjectReference".hashCode();
  protected static final int trace_TRCHeapDump_int =  -771759152; // "trace:TRCHeapDump".hashCode();
  protected static final int trace_TRCAggregatedMethodInvocation_int =  -1861222714; // "trace:TRCAggregatedMethodInvocation".hashCode();
  protected static final int trace_TRCFullMethodInvocation_int =  1726721744; // "trace:TRCFullMethodInvocation".hashCode();
  protected static final int trace_TRCHeapRoot_int =  -771347778; // "trace:TRCHeapRoot".hashCode();
  protected static final int trace_TRCArrayClass_int =  1328799855; // "trace:TRCArrayClass".hashCode();
  protected static final int trace_TRCAggregatedObjectReference_int =  -1728966217; // "trace:TRCAggregatedObjectReference".hashCode();
  
  /**
   * Every set...Attribs method passes an xmi:id value to resource.setID, which registers the
   * object under that id. The set...Refs methods find it again with resource.getEObject(ids) while
   * endDocument resolves forward references.
   */
  protected static final int xmi_id_int =  -755618239; // "xmi:id".hashCode();
  /**
   * getTypeAttributeInt compares only attribInts[0] with 730751590. An xsi:type is therefore
   * honoured only when it is the first attribute of the element; anywhere else the element counts
   * as having no type attribute and gets the base class.
   */
  protected static final int xsi_type_int =  730751590; // "xsi:type".hashCode();
  /**
   * Every set...Attribs method sends an href value to handleProxy, with the object cast to
   * InternalEObject, instead of to a feature setter of the model class.
   */
  protected static final int href_int =  3211051; // "href".hashCode();
  protected static final int xsi_nil_int =  -1777548955; // "xsi:nil".hashCode();
  
  
  /**
   * From here on the codes name features and attributes, not element types. One code is shared by
   * every class that has a feature of that name, and each set...Attribs or create...NestedObj
   * switch reads it for its own class only; a code that a given switch does not know is passed
   * over without error.
   */
  protected static final int analyzed_int =  -1024439144; // "analyzed".hashCode();
  
  /**
   * extensionName is copied as a plain string by both the common base event and the default event
   * attribute methods.
   */
  protected static final int extensionName_int =  1663816554; // "extensionName".hashCode();
  
  protected static final int associatedEvents_int =  -1546631745; // "associatedEvents".hashCode();
  /**
   * symptoms is queued as a forward reference by both CBE event attribute methods and by
   * setsdb_SDBSolutionAttribs. As a child element it names the nested SDBSymptom elements of
   * SDBRuntime and SDBSolution.
   */
  protected static final int symptoms_int =  1801066346; // "symptoms".hashCode();
  /**
   * A nested extendedProperties element of a common base event or default event becomes a
   * CBEExtendedDataElement when its type attribute equals cbe_CBEExtendedDataElement_int, and a
   * CBEDefaultElement when there is no type attribute. Either one is appended with addUnique.
   */
  protected static final int extendedProperties_int =  -1319214260; // "extendedProperties".hashCode();
  protected static final int localInstanceId_int =  2076671579; // "localInstanceId".hashCode();
  protected static final int globalInstanceId_int =  1324661907; // "globalInstanceId".hashCode();
  /**
   * creationTime is read with Double.parseDouble, which accepts forms such as 1.5E9. A malformed
   * value throws NumberFormatException out of the attribute loop, so later attributes of that
   * element are left unset.
   */
  protected static final int creationTime_int =  1586015820; // "creationTime".hashCode();
  /**
   * timeZone, like priority, severity and repeatCount, is parsed with Short.parseShort, so only
   * -32768 to 32767 is accepted; a value of 40000 throws NumberFormatException. It has a different
   * code from timezone below, which TRCNode reads as a double.
   */
  protected static final int timeZone_int =  -2077180903; // "timeZone".hashCode();
  protected static final int severity_int =  1478300413; // "severity".hashCode();
  protected static final int priority_int =  -1165461084; // "priority".hashCode();
  protected static final int situationType_int =  535768664; // "situationType".hashCode();
  protected static final int msg_int =  108417; // "msg".hashCode();
  protected static final int repeatCount_int =  1571519540; // "repeatCount".hashCode();
  protected static final int elapsedTime_int =  -485033367; // "elapsedTime".hashCode();
  /**
   * sequenceNumber and elapsedTime are parsed with Long.parseLong, so a decimal form such as 12.0
   * makes the parse fail with NumberFormatException.
   */
  protected static final int sequenceNumber_int =  -1353995670; // "sequenceNumber".hashCode();
  protected static final int version_int =  351608024; // "version".hashCode();
  
  /**
   * Each nested contextDataElements element of a common base event creates one
   * CBEContextDataElement and appends it to the event's list.
   */
  protected static final int contextDataElements_int =  1653163536; // "contextDataElements".hashCode();
  
  /**
   * reporterComponentId and sourceComponentId both build a CBEComponentIdentification with the
   * same attribute method; only the setter that attaches the result differs.
   */
  protected static final int reporterComponentId_int =  1202026327; // "reporterComponentId".hashCode();
  protected static final int sourceComponentId_int =  520129501; // "sourceComponentId".hashCode();
  /**
   * msgDataElement builds a single CBEMsgDataElement. A second such element under the same event
   * replaces the first through setMsgDataElement.
   */
  protected static final int msgDataElement_int =  281520561; // "msgDataElement".hashCode();

  /**
   * name is copied as a string, without conversion or trimming, by every attribute method that
   * knows it.
   */
  protected static final int name_int =  3373707; // "name".hashCode();
  /**
   * values has three forms. As an attribute, its whole text becomes one entry in the values list
   * of an extended or default data element. As a child element, it pushes that list onto lists. As
   * a tag code in convertFromElementCDATA, it makes that method return the element text.
   */
  protected static final int values_int =  -823812830; // "values".hashCode();
  
  /**
   * children, under an extended or default data element, builds a nested element of either kind,
   * chosen by the type attribute in the same way as extendedProperties, so trees can nest to any
   * depth.
   */
  protected static final int children_int =  1659526655; // "children".hashCode();
  
  /**
   * type is read per class. It is kept as a string for context data, extended data, agents, agent
   * proxies and filters, but converted with TRCGCRootType.get for heap roots.
   */
  protected static final int type_int =  3575610; // "type".hashCode();
  /**
   * hexValue is read only by setcbe_CBEExtendedDataElementAttribs, as an unconverted string.
   */
  protected static final int hexValue_int =  -469842154; // "hexValue".hashCode();

  
  /**
   * id is parsed per class: as text for SDB objects and TRCProcess, as an int for TRCClass,
   * TRCArrayClass, TRCThread and TRCMethod, as a long for TRCObject and the heap and trace object
   * classes, and as a short for TRCHeapDump, where 40000 would throw NumberFormatException.
   */
  protected static final int id_int =  3355; // "id".hashCode();
  
  /**
   * contextId and contextValue, together with name and type, are the attributes read for a
   * CBEContextDataElement; all four stay strings.
   */
  protected static final int contextId_int =  -406810838; // "contextId".hashCode();
  protected static final int contextValue_int =  1108058370; // "contextValue".hashCode();
  
  protected static final int resolvedEvents_int =  992325425; // "resolvedEvents".hashCode();
  protected static final int associationEngine_int =  -1011573213; // "associationEngine".hashCode();
  /**
   * location is shared by CBEComponentIdentification, TRCProcessProxy and TRCSourceInfo, and each
   * stores it unchanged as a string.
   */
  protected static final int location_int =  1901043637; // "location".hashCode();
  protected static final int locationType_int =  -58277745; // "locationType".hashCode();
  protected static final int application_int =  1554253136; // "application".hashCode();
  protected static final int executionEnvironment_int =  343175131; // "executionEnvironment".hashCode();
  protected static final int component_int =  -1399907075; // "component".hashCode();
  protected static final int subComponent_int =  695305885; // "subComponent".hashCode();
  protected static final int componentIdType_int =  -1114791342; // "componentIdType".hashCode();
  /**
   * All component identification attributes are stored as strings, including processId and
   * threadId, so no number parsing can fail for them.
   */
  protected static final int instanceId_int =  902024336; // "instanceId".hashCode();
  protected static final int processId_int =  -1094760470; // "processId".hashCode();
  protected static final int threadId_int =  1473625285; // "threadId".hashCode();

  /**
   * The message data attributes are plain strings except msgCatalogTokens. As an attribute it adds
   * its whole text as one token; as a child element it pushes the token list so that the element
   * text can be added.
   */
  protected static final int msgId_int =  104191100; // "msgId".hashCode();
  protected static final int msgIdType_int =  -1775814186; // "msgIdType".hashCode();
  protected static final int msgCatalogId_int =  1093017747; // "msgCatalogId".hashCode();
  protected static final int msgCatalogTokens_int =  482352402; // "msgCatalogTokens".hashCode();
  protected static final int msgCatalog_int =  -302772904; // "msgCatalog".hashCode();
  protected static final int msgLocale_int =  -1679344325; // "msgLocale".hashCode();
  protected static final int msgCatalogType_int =  -1876581198; // "msgCatalogType".hashCode();
  
  /**
   * runtimeId is read as a string by process proxies, agents, agent proxies and nodes.
   */
  protected static final int runtimeId_int =  121455379; // "runtimeId".hashCode();
  
  /**
   * pid is parsed with Integer.parseInt by both TRCProcessProxy and TRCProcess, so text such as
   * 12a throws NumberFormatException.
   */
  protected static final int pid_int =  110987; // "pid".hashCode();
  protected static final int classpath_int =  -8875619; // "classpath".hashCode();
  protected static final int parameters_int =  458736106; // "parameters".hashCode();
  /**
   * launchMode is an int on TRCProcessProxy; a word in place of a number throws
   * NumberFormatException.
   */
  protected static final int launchMode_int =  546226166; // "launchMode".hashCode();
  protected static final int vmArguments_int =  -1563547553; // "vmArguments".hashCode();
  
  /**
   * Boolean attributes such as active, attached, monitored, collectionData, analyzed and interface
   * are true only for the exact lowercase text true. TRUE, 1 and yes all give false.
   */
  protected static final int active_int =  -1422950650; // "active".hashCode();
  
  /**
   * Nested execParameters and environmentVariables elements of a process proxy are created and
   * appended with addUnique, one entry per element, in document order.
   */
  protected static final int execParameters_int =  429692251; // "execParameters".hashCode();
  protected static final int environmentVariables_int =  -1638788956; // "environmentVariables".hashCode();
  
  /**
   * node on a process proxy is queued as a forward reference when it is an attribute, and builds a
   * new TRCNode when it is a child element.
   */
  protected static final int node_int =  3386882; // "node".hashCode();
  /**
   * agentProxies names the nested TRCAgentProxy children of a process proxy; each is appended.
   */
  protected static final int agentProxies_int =  1267502279; // "agentProxies".hashCode();
  /**
   * key and value are read by options and exec parameters. value is also read by environment
   * variables and SDB match patterns.
   */
  protected static final int key_int =  106079; // "key".hashCode();
  protected static final int value_int =  111972721; // "value".hashCode();
  protected static final int configuration_int =  1932752118; // "configuration".hashCode();
  /**
   * startTime and stopTime are parsed with Double.parseDouble wherever they occur: agents, agent
   * proxies, monitors, processes and threads.
   */
  protected static final int startTime_int =  -2129294769; // "startTime".hashCode();
  protected static final int stopTime_int =  1714814447; // "stopTime".hashCode();
  /**
   * collectionMode is converted from its literal with TRCCollectionMode.get, for both agents and
   * agent proxies.
   */
  protected static final int collectionMode_int =  310762849; // "collectionMode".hashCode();
  protected static final int defaultEvents_int =  574435002; // "defaultEvents".hashCode();
  
  protected static final int view_int =  3619493; // "view".hashCode();
  protected static final int descriptor_int =  -748366993; // "descriptor".hashCode();
  /**
   * process and agentProxy are the child elements of an agent. agentProxy is also an agent
   * attribute, queued as a forward reference.
   */
  protected static final int process_int =  -309518737; // "process".hashCode();
  protected static final int agentProxy_int =  -1196445079; // "agentProxy".hashCode();
  protected static final int attached_int =  538738084; // "attached".hashCode();
  protected static final int collectionData_int =  310481768; // "collectionData".hashCode();
  protected static final int monitored_int =  -1602823303; // "monitored".hashCode();

  /**
   * profileFile is stored as a string on agent proxies.
   */
  protected static final int profileFile_int =  177272517; // "profileFile".hashCode();
  
  protected static final int processProxy_int =  1979476287; // "processProxy".hashCode();
  
  /**
   * configurations and agent are the child elements handled under an agent proxy. agent is also
   * queued as a forward reference when it is an attribute.
   */
  protected static final int configurations_int =  -214226371; // "configurations".hashCode();
  protected static final int agent_int =  92750597; // "agent".hashCode();
  /**
   * options and filters are the children of a configuration, each appended to its own list with
   * addUnique.
   */
  protected static final int options_int =  -1249474914; // "options".hashCode();
  protected static final int filters_int =  -854547461; // "filters".hashCode();
  
  /**
   * pattern, mode and operation are filter strings; a filter's active flag is stored as
   * Boolean.TRUE or Boolean.FALSE.
   */
  protected static final int pattern_int =  -791090288; // "pattern".hashCode();
  protected static final int mode_int =  3357091; // "mode".hashCode();
  
  protected static final int operation_int =  1662702951; // "operation".hashCode();
  /**
   * timezone and deltaTime belong to TRCNode and are parsed as double, so timezone="-5" gives
   * -5.0, unlike the CBE timeZone, which is a short.
   */
  protected static final int timezone_int =  -2076227591; // "timezone".hashCode();
  /**
   * port is parsed with Integer.parseInt for nodes.
   */
  protected static final int port_int =  3446913; // "port".hashCode();
  protected static final int deltaTime_int =  52684453; // "deltaTime".hashCode();
  protected static final int description_int =  -1724546052; // "description".hashCode();
  /**
   * ipAddress and description are node strings; description is also read by the SDB runtime,
   * symptom, solution and directive methods.
   */
  protected static final int ipAddress_int =  1634032845; // "ipAddress".hashCode();
  /**
   * monitor and processProxies under a node are queued as forward references when they are
   * attributes and built as children when they are nested.
   */
  protected static final int monitor_int =  1236319578; // "monitor".hashCode();
  protected static final int processProxies_int =  -393812451; // "processProxies".hashCode();

  /**
   * nodes names a monitor's nested TRCNode children. As an attribute it is a whitespace-separated
   * id list, resolved by sethierarchy_TRCMonitorRefs.
   */
  protected static final int nodes_int =  104993457; // "nodes".hashCode();
  
  /**
   * symptomUrl and localExternalFileLocation are SDB runtime strings.
   */
  protected static final int symptomUrl_int =  -47086970; // "symptomUrl".hashCode();

  protected static final int localExternalFileLocation_int =  840780999; // "localExternalFileLocation".hashCode();

  /**
   * solutions is accepted as a nested element under runtimes, symptoms and directives, and as an
   * id attribute on symptoms and directives. directives is accepted nested under runtimes and
   * solutions, and as an id attribute on solutions.
   */
  protected static final int solutions_int =  -994287078; // "solutions".hashCode();
  protected static final int directives_int =  224461316; // "directives".hashCode();

  /**
   * patterns names the nested SDBMatchPattern children of a symptom.
   */
  protected static final int patterns_int =  1246004963; // "patterns".hashCode();
  
  /**
   * directiveString is stored unchanged on SDB directives.
   */
  protected static final int directiveString_int =  1740676416; // "directiveString".hashCode();

  /**
   * size is an int for objects, classes, array classes and the heap and trace object classes.
   */
  protected static final int size_int = 3530753; // "size".hashCode();

  /**
   * isA links an object to its class. As an attribute it becomes a forward reference resolved with
   * a TRCClass cast; as a child element it creates a TRCClass, or a TRCArrayClass when the type
   * attribute gives the array class code.
   */
  protected static final int isA_int= 104535; // "isA".hashCode();
  /**
   * loadTime and unloadTime are doubles on classes and array classes; interface is a boolean
   * there, and lineNo is an int there and on methods.
   */
  protected static final int loadTime_int =  1845602515; // "loadTime".hashCode();
  protected static final int unloadTime_int =  -923136404; // "unloadTime".hashCode();
  protected static final int interface_int =  502623545; // "interface".hashCode();
  protected static final int lineNo_int =  -1102672683; // "lineNo".hashCode();
  
  /**
   * Classes, array classes, packages and processes share the timing and count features; baseTime,
   * calls and cumulativeTime are also on methods and full trace objects. Times are parsed as
   * double and counts and sizes as int, so 3.5 is valid for baseTime but throws for calls.
   */
  protected static final int baseTime_int =  -1721500354; // "baseTime".hashCode();
  protected static final int cumulativeTime_int =  2118344288; // "cumulativeTime".hashCode();
  protected static final int calls_int =  94425557; // "calls".hashCode();
  protected static final int inheritedCalls_int =  919621403; // "inheritedCalls".hashCode();
  protected static final int inheritedBaseTime_int =  1590112824; // "inheritedBaseTime".hashCode();
  protected static final int inheritedCumulativeTime_int =  -632983590; // "inheritedCumulativeTime".hashCode();
  protected static final int totalSize_int =  -577311387; // "totalSize".hashCode();
  protected static final int totalInstances_int =  849325978; // "totalInstances".hashCode();
  protected static final int collectedSize_int =  -946711830; // "collectedSize".hashCode();
  protected static final int collectedInstances_int =  -1980762827; // "collectedInstances".hashCode();

  /**
   * objects is an id-list attribute on classes and array classes. It is also the process child
   * element that creates objects of any of the five object classes.
   */
  protected static final int objects_int =  -1659648748; // "objects".hashCode();
  /**
   * loadedBy links a class or array class to a TRCThread, either as a queued id or as a nested
   * element built on the spot.
   */
  protected static final int loadedBy_int =  1846102844; // "loadedBy".hashCode();

  
  /**
   * methods names the nested TRCMethod children of a class or array class. classObjects holds
   * objects of any of the five object classes, chosen by the type attribute.
   */
  protected static final int methods_int =  955534258; // "methods".hashCode();
  protected static final int classObjects_int =  -1624007556; // "classObjects".hashCode();
  protected static final int package_int =  -807062458; // "package".hashCode();
  /**
   * classLoader, sourceInfo, enclosedBy, extends and implements are class links. Each can arrive
   * either as an id attribute, queued for endDocument, or as a nested element built on the spot.
   */
  protected static final int classLoader_int =  -957822037; // "classLoader".hashCode();
  protected static final int sourceInfo_int =  -1111770263; // "sourceInfo".hashCode();
  protected static final int enclosedBy_int =  1468306060; // "enclosedBy".hashCode();
  protected static final int extends_int =  -1305664359; // "extends".hashCode();
  protected static final int implements_int =  -915384400; // "implements".hashCode();
  /**
   * method, invokedBy, invokes, thread and owningObject are the links of the three method
   * invocation classes.
   */
  protected static final int method_int =  -1077554975; // "method".hashCode();
  protected static final int invokedBy_int =  -1737537437; // "invokedBy".hashCode();
  protected static final int invokes_int =  1960200955; // "invokes".hashCode();
  protected static final int thread_int =  -874443254; // "thread".hashCode();
  protected static final int owningObject_int =  -876700421; // "owningObject".hashCode();
  /**
   * lastEventTime and initFinishedTime are process doubles. referencePointerSize is parsed as a
   * short, and its attribute slot is then set to null.
   */
  protected static final int lastEventTime_int =  -1762954607; // "lastEventTime".hashCode();
  protected static final int initFinishedTime_int =  -1507549297; // "initFinishedTime".hashCode();
  protected static final int referencePointerSize_int =  977250195; // "referencePointerSize".hashCode();
  
  
  /**
   * threads, packages, classClass, collectionBoundaryPoints, classLoaders, sourceInfos, heapDumps
   * and invocations are child elements of a process. Each is appended to the matching process
   * list, except classClass, which is a single reference.
   */
  protected static final int threads_int =  -1337936983; // "threads".hashCode();
  protected static final int packages_int =  750867693; // "packages".hashCode();
  protected static final int classClass_int =  -316392736; // "classClass".hashCode();
  protected static final int collectionBoundaryPoints_int =  -1072465941; // "collectionBoundaryPoints".hashCode();
  protected static final int classLoaders_int =  372288040; // "classLoaders".hashCode();
  protected static final int sourceInfos_int =  -105139670; // "sourceInfos".hashCode();
  protected static final int heapDumps_int =  99883635; // "heapDumps".hashCode();
  protected static final int invocations_int =  -1934845469; // "invocations".hashCode();

  /**
   * groupName and maxStackDepth are thread attributes; maxStackDepth is parsed as an int.
   */
  protected static final int groupName_int =  -1483174486; // "groupName".hashCode();
  protected static final int maxStackDepth_int =  838762911; // "maxStackDepth".hashCode();

  /**
   * initialInvocations under a thread accepts plain, full or aggregated invocations, chosen by the
   * type attribute, and also arrives as an id list.
   */
  protected static final int initialInvocations_int =  -1212647425; // "initialInvocations".hashCode();

  /**
   * threadObject links a thread to an object of any of the five object classes, either nested or
   * as an id resolved with a TRCObject cast.
   */
  protected static final int threadObject_int =  -742232599; // "threadObject".hashCode();

  /**
   * signature is a string, modifier an int, and notation a TRCSignatureNotation literal; all three
   * are read by settrace_TRCMethodAttribs.
   */
  protected static final int signature_int =  1073584312; // "signature".hashCode();
  protected static final int modifier_int =  -615513385; // "modifier".hashCode();
  protected static final int notation_int =  1578392578; // "notation".hashCode();

  protected static final int definingClass_int =  2027542688; // "definingClass".hashCode();

  /**
   * classes, subPackages and parent are the package links. parent creates a new TRCPackage and
   * sets it as the parent of the package that encloses the element.
   */
  protected static final int classes_int =  853620774; // "classes".hashCode();
  protected static final int subPackages_int =  2065381197; // "subPackages".hashCode();
  protected static final int parent_int =  -995424086; // "parent".hashCode();

  /**
   * The last* codes are the single references held by a collection boundary. Each is set from a
   * nested element, or from one id in settrace_TRCCollectionBoundaryRefs.
   */
  protected static final int lastInvocation_int =  1947804614; // "lastInvocation".hashCode();
  protected static final int lastClass_int =  1987204226; // "lastClass".hashCode();
  protected static final int lastThread_int =  1957282880; // "lastThread".hashCode();
  protected static final int lastObject_int =  1808357749; // "lastObject".hashCode();
  protected static final int lastPackage_int =  1077101776; // "lastPackage".hashCode();
  protected static final int lastMethod_int =  1754171159; // "lastMethod".hashCode();

  /**
   * heapDump is a collection boundary link; classLoaderInstance links a class loader to an object
   * of any of the five object classes.
   */
  protected static final int heapDump_int =  -1105156608; // "heapDump".hashCode();
  protected static final int classLoaderInstance_int =  -778770080; // "classLoaderInstance".hashCode();
  
  /**
   * language is read only by settrace_TRCSourceInfoAttribs.
   */
  protected static final int language_int =  -1613589672; // "language".hashCode();
  /**
   * refOwner and refTarget are whitespace-separated id lists on heap and full heap objects,
   * appended to getRefOwner and getRefTarget one id at a time.
   */
  protected static final int refOwner_int =  -742740512; // "refOwner".hashCode();
  protected static final int refTarget_int =  -1427170300; // "refTarget".hashCode();


  /**
   * createTime and collectTime are doubles on full trace objects; heapDumpFirstSeen is a short on
   * full heap objects.
   */
  protected static final int createTime_int =  1369213417; // "createTime".hashCode();
  protected static final int collectTime_int =  1853260567; // "collectTime".hashCode();
  protected static final int heapDumpFirstSeen_int =  1150908203; // "heapDumpFirstSeen".hashCode();

  /**
   * owner and target link an object reference, plain or aggregated, to a heap or full heap object.
   */
  protected static final int owner_int =  106164915; // "owner".hashCode();
  protected static final int target_int =  -880905839; // "target".hashCode();
  /**
   * entryTime and exitTime are doubles on both heap dumps and full method invocations.
   */
  protected static final int entryTime_int =  -479377825; // "entryTime".hashCode();
  protected static final int exitTime_int =  -2122727157; // "exitTime".hashCode();

  /**
   * references and gcRoots are the children of a heap dump: object references, plain or
   * aggregated, and heap roots.
   */
  protected static final int references_int =  1384950408; // "references".hashCode();
  protected static final int gcRoots_int =  -162969515; // "gcRoots".hashCode();

  /**
   * count is an int on aggregated method invocations and aggregated object references.
   */
  protected static final int count_int =  94851343; // "count".hashCode();

  /**
   * For full method invocations, stackDepth is parsed as a short, ticket as a long, overhead as a
   * double and callerLineNo as an int.
   */
  protected static final int stackDepth_int =  2011131163; // "stackDepth".hashCode();
  protected static final int ticket_int =  -873960692; // "ticket".hashCode();
  protected static final int overhead_int =  529694900; // "overhead".hashCode();
  protected static final int callerLineNo_int =  306039872; // "callerLineNo".hashCode();
  /**
   * frame is an int and object a link to any of the five object classes; both belong to heap
   * roots.
   */
  protected static final int frame_int =  97692013; // "frame".hashCode();
  protected static final int object_int =  -1023368385; // "object".hashCode();
  
  /**
   * arrayType is converted with TRCPrimitiveType.get; elementType links an array class to a
   * TRCClass or a TRCArrayClass.
   */
  protected static final int arrayType_int =  -1424907981; // "arrayType".hashCode();
  protected static final int elementType_int =  673924182; // "elementType".hashCode();

  /**
   * ownerSize and targetSize are ints read only by the aggregated object reference attribute
   * method.
   */
  protected static final int ownerSize_int =  17610068; // "ownerSize".hashCode();
  protected static final int targetSize_int =  486577458; // "targetSize".hashCode();

  
  /**
   * Factory for CBE objects, assigned from CBEFactory.eINSTANCE in setFactories. It is null until
   * then, and every CBE branch of the create methods calls it.
   */
  protected CBEFactory factory1;
  
  /**
   * Factory for hierarchy objects such as nodes, monitors, agents and process proxies; null until
   * setFactories runs.
   */
  protected HierarchyFactory factory2;

  /**
   * Factory for SDB runtimes, symptoms, solutions, directives and match patterns; null until
   * setFactories runs.
   */
  protected SDBFactory factory3;  

  /**
   * Factory for every trace object, from processes and threads to heap dumps and invocations; null
   * until setFactories runs.
   */
  protected TraceFactory factory4;
  
  /**
   * Passes the stream and target resource to BaseScanner unchanged and does no other set-up. The
   * factory fields stay null here, so setFactories has to be called before any element reaches a
   * create method.
   */
  HyadesScanner(InputStream inputStream, XMIResource resource)
  {
    super(inputStream, resource);
  }
  
  
  /**
   * Applies every queued ForwardReference in the order it was added, and only then calls
   * doPostProcessing, so post-processing sees the links those references set. Because resolution
   * waits until this point, an id attribute may name an element found anywhere in the stream, as
   * long as its xmi:id was registered before this method runs.
   */
  protected void endDocument()
  {
    // Casting through the raw List lets forwardReferences be iterated as List<ForwardReference>
    // whatever its declared element type. Each entry must still be a ForwardReference, or the loop
    // throws ClassCastException.
    for (ForwardReference forwardReference : (List<ForwardReference>) (List) forwardReferences)
    {
      // An entry whose object type or feature code has no case in processForwardReference, or in
      // the set...Refs method it reaches, returns without any effect.
      processForwardReference(forwardReference);
    }
    doPostProcessing();
  }
  
  /**
   * Returns null for every identifier, prefix and target, so this scanner never supplies an extra
   * feature through this hook.
   */
  protected EStructuralFeature createPreviousExtraFeature(int identifier, String prefix, Object target)
  {
    return null;
  }
  
  /**
   * Fills the four factory fields with each package's singleton eINSTANCE factory. Nothing in this
   * class checks that it has run; a create method reached before it fails with
   * NullPointerException on its first factory call.
   */
  protected void setFactories()
  {
    this.factory1 = CBEFactory.eINSTANCE;
    
    this.factory2 = HierarchyFactory.eINSTANCE;
    
    this.factory3 = SDBFactory.eINSTANCE;
    
    this.factory4 = TraceFactory.eINSTANCE;


  }

  // ---- members from HyadesScanner.2.java ----

	protected SDBFactory factory3;
	protected CBEFactory factory1;
	protected TraceFactory factory4;
	protected HierarchyFactory factory2;


	/**
	 * Builds a standalone object for the current element, chosen by elementNumber alone, and
	 * records it in newObject with its class code in newType. In most branches the element's
	 * attributes are applied before the object is added to extent, so its id is registered and its
	 * id-valued links are already queued at that point. A code with no case sets newObject to
	 * NOT_AN_OBJECT.
	 */
	protected void createObject() {
		// Cases are listed in ascending numeric order. Java switch matching does not depend on
		// that order, so a new class can go at any position. Each case value is the matching *_int
		// constant written out; for example, -1983248377 is sdb_SDBDirective_int.
		switch (elementNumber) {
			case -1983248377 :

				{

					SDBDirective object = factory3.createSDBDirective();
					newObject = object;
					newType = -1983248377;
					// The attribute pass runs on the fresh object before it is added to extent.
					// Its xmi:id is therefore set, and its solutions ids are queued as
					// ForwardReference entries, before extent holds it.
					setsdb_SDBDirectiveAttribs(object);
					// addUnique appends without a duplicate check; the object was created a few
					// lines above, so it cannot already be in extent.
					extent.addUnique(object);
				}

				break;
			case -1922242284 :

				{

					// A trace object can be created here directly as well as through the
					// classObjects, objects, threadObject, lastObject and heap-root object
					// switches of other elements.
					TRCTraceObject object = factory4.createTRCTraceObject();
					newObject = object;
					newType = -1922242284;
					settrace_TRCTraceObjectAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -1861222714 :

				{

					// Aggregated invocations are created here directly, and also under the
					// invokes, invokedBy, initialInvocations, invocations and lastInvocation
					// features of other elements.
					TRCAggregatedMethodInvocation object = factory4.createTRCAggregatedMethodInvocation();
					newObject = object;
					newType = -1861222714;
					settrace_TRCAggregatedMethodInvocationAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -1794484397 :

				{

					SDBMatchPattern object = factory3.createSDBMatchPattern();
					newObject = object;
					newType = -1794484397;
					setsdb_SDBMatchPatternAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -1791500646 :

				{

					// A monitor created here queues its nodes ids, which
					// sethierarchy_TRCMonitorRefs splits and appends when endDocument runs.
					TRCMonitor object = factory2.createTRCMonitor();
					newObject = object;
					newType = -1791500646;
					sethierarchy_TRCMonitorAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -1735117302 :

				{

					TRCFullHeapObject object = factory4.createTRCFullHeapObject();
					newObject = object;
					newType = -1735117302;
					settrace_TRCFullHeapObjectAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -1728966217 :

				{

					TRCAggregatedObjectReference object = factory4.createTRCAggregatedObjectReference();
					newObject = object;
					newType = -1728966217;
					settrace_TRCAggregatedObjectReferenceAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -1681899403 :

				{

					CBEContextDataElement object = factory1.createCBEContextDataElement();
					newObject = object;
					newType = -1681899403;
					setcbe_CBEContextDataElementAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -1617576359 :

				{

					CBEComponentIdentification object = factory1.createCBEComponentIdentification();
					newObject = object;
					newType = -1617576359;
					setcbe_CBEComponentIdentificationAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -1607354696 :

				{

					TRCCollectionBoundary object = factory4.createTRCCollectionBoundary();
					newObject = object;
					newType = -1607354696;
					extent.addUnique(object);
				}

				break;
			case -1532189130 :

				{

					TRCConfiguration object = factory2.createTRCConfiguration();
					newObject = object;
					newType = -1532189130;
					sethierarchy_TRCConfigurationAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -1524388319 :

				{

					TRCMethodInvocation object = factory4.createTRCMethodInvocation();
					newObject = object;
					newType = -1524388319;
					extent.addUnique(object);
				}

				break;
			case -1498268703 :

				{

					SDBSymptom object = factory3.createSDBSymptom();
					newObject = object;
					newType = -1498268703;
					setsdb_SDBSymptomAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -1489044362 :

				{

					TRCPackage object = factory4.createTRCPackage();
					newObject = object;
					newType = -1489044362;
					settrace_TRCPackageAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -1233616328 :

				{

					TRCFilter object = factory2.createTRCFilter();
					newObject = object;
					newType = -1233616328;
					sethierarchy_TRCFilterAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -991500641 :

				{

					// A process created here gets its scalar attributes at once. Its classClass
					// attribute is only queued, and is set when endDocument runs.
					TRCProcess object = factory4.createTRCProcess();
					newObject = object;
					newType = -991500641;
					settrace_TRCProcessAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -969261259 :

				{

					TRCOption object = factory2.createTRCOption();
					newObject = object;
					newType = -969261259;
					sethierarchy_TRCOptionAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -822459727 :

				{

					TRCMethod object = factory4.createTRCMethod();
					newObject = object;
					newType = -822459727;
					settrace_TRCMethodAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -771759152 :

				{

					// A heap dump's id is parsed as a short during the attribute pass. An id of
					// 40000 therefore throws before the dump reaches extent.
					TRCHeapDump object = factory4.createTRCHeapDump();
					newObject = object;
					newType = -771759152;
					settrace_TRCHeapDumpAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -771347778 :

				{

					// A heap root queues its thread and object ids here. They are set in
					// endDocument, which replaces any thread or object built from nested elements
					// in the meantime.
					TRCHeapRoot object = factory4.createTRCHeapRoot();
					newObject = object;
					newType = -771347778;
					settrace_TRCHeapRootAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -768273137 :

				{

					TRCObject object = factory4.createTRCObject();
					newObject = object;
					newType = -768273137;
					settrace_TRCObjectAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -619348006 :

				{

					TRCThread object = factory4.createTRCThread();
					newObject = object;
					newType = -619348006;
					settrace_TRCThreadAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -404608633 :

				{

					CBEExtendedDataElement object = factory1.createCBEExtendedDataElement();
					newObject = object;
					newType = -404608633;
					setcbe_CBEExtendedDataElementAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -85587671 :

				{

					TRCAgentProxy object = factory2.createTRCAgentProxy();
					newObject = object;
					newType = -85587671;
					sethierarchy_TRCAgentProxyAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 15005445 :

				{

					TRCFullTraceObject object = factory4.createTRCFullTraceObject();
					newObject = object;
					newType = 15005445;
					settrace_TRCFullTraceObjectAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 66588671 :

				{

					TRCProcessProxy object = factory2.createTRCProcessProxy();
					newObject = object;
					newType = 66588671;
					sethierarchy_TRCProcessProxyAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 151150424 :

				{

					TRCExecParameter object = factory2.createTRCExecParameter();
					newObject = object;
					newType = 151150424;
					sethierarchy_TRCExecParameterAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 489191105 :

				{

					SDBSolution object = factory3.createSDBSolution();
					newObject = object;
					newType = 489191105;
					setsdb_SDBSolutionAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 786805829 :

				{

					// An agent created here may name its proxy by id; that link is applied only
					// after the whole document has been scanned, through
					// sethierarchy_TRCAgentRefs.
					TRCAgent object = factory2.createTRCAgent();
					newObject = object;
					newType = 786805829;
					sethierarchy_TRCAgentAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1150306315 :

				{

					CBEDefaultEvent object = factory1.createCBEDefaultEvent();
					newObject = object;
					newType = 1150306315;
					setcbe_CBEDefaultEventAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1211350440 :

				{

					// A class created here queues its eight id-valued links (objects, extends,
					// implements, classObjects, sourceInfo, classLoader, loadedBy, enclosedBy)
					// during settrace_TRCClassAttribs; it receives them only in endDocument.
					TRCClass object = factory4.createTRCClass();
					newObject = object;
					newType = 1211350440;
					settrace_TRCClassAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1291681891 :

				{

					CBEMsgDataElement object = factory1.createCBEMsgDataElement();
					newObject = object;
					newType = 1291681891;
					setcbe_CBEMsgDataElementAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1321401307 :

				{

					TRCClassLoader object = factory4.createTRCClassLoader();
					newObject = object;
					newType = 1321401307;
					extent.addUnique(object);
				}

				break;
			case 1328799855 :

				{

					TRCArrayClass object = factory4.createTRCArrayClass();
					newObject = object;
					newType = 1328799855;
					settrace_TRCArrayClassAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1351441453 :

				{

					CBEDefaultElement object = factory1.createCBEDefaultElement();
					newObject = object;
					newType = 1351441453;
					setcbe_CBEDefaultElementAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1455605049 :

				{

					TRCSourceInfo object = factory4.createTRCSourceInfo();
					newObject = object;
					newType = 1455605049;
					settrace_TRCSourceInfoAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1584333868 :

				{

					// A common base event's short attributes are parsed in this pass, so a
					// priority outside the short range throws NumberFormatException before the
					// event reaches extent.
					CBECommonBaseEvent object = factory1.createCBECommonBaseEvent();
					newObject = object;
					newType = 1584333868;
					setcbe_CBECommonBaseEventAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1604445935 :

				{

					TRCEnvironmentVariable object = factory2.createTRCEnvironmentVariable();
					newObject = object;
					newType = 1604445935;
					sethierarchy_TRCEnvironmentVariableAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1666074139 :

				{

					TRCHeapObject object = factory4.createTRCHeapObject();
					newObject = object;
					newType = 1666074139;
					settrace_TRCHeapObjectAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1688343746 :

				{

					TRCNode object = factory2.createTRCNode();
					newObject = object;
					newType = 1688343746;
					sethierarchy_TRCNodeAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1726721744 :

				{

					// Full invocations parse ticket, stackDepth and their times at once but queue
					// every link, including invokedBy.
					TRCFullMethodInvocation object = factory4.createTRCFullMethodInvocation();
					newObject = object;
					newType = 1726721744;
					settrace_TRCFullMethodInvocationAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1795710352 :

				{

					// A runtime has only scalar attributes here. Its directives, symptoms and
					// solutions come as child elements, handled by createsdb_SDBRuntimeNestedObj.
					SDBRuntime object = factory3.createSDBRuntime();
					newObject = object;
					newType = 1795710352;
					setsdb_SDBRuntimeAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1884130044 :

				{

					TRCObjectReference object = factory4.createTRCObjectReference();
					newObject = object;
					newType = 1884130044;
					extent.addUnique(object);
				}

				break;

			// Any other element code, the association-engine code for example, produces no model
			// object. Only newObject is changed; newType keeps whatever value it had.
			default :
				{
					newObject = NOT_AN_OBJECT;
				}
		}
	}

	/**
	 * Builds a child of the current parent object. The parent is the last entry of objects and its
	 * class code is types[typeIndex - 1]. That code picks the create...NestedObj handler, which
	 * then reads elementNumber to decide which child feature is being built. Both must hold at
	 * least one entry: with typeIndex at 0 the index is -1 and an ArrayIndexOutOfBoundsException
	 * follows.
	 */
	protected void createNestedObject() {
		// The parent taken here is cast below to the class its type code names, so the two must
		// agree or a ClassCastException is thrown.
		Object anObject = objects.get(objects.size() - 1);

		// Parent codes without a case fall to the default and leave newObject and newType
		// unchanged. Examples are the codes of context data elements, component identifications,
		// options, filters, exec parameters, environment variables, match patterns and source
		// infos.
		switch (types[typeIndex - 1]) {
			case -1983248377 :

				{
					createsdb_SDBDirectiveNestedObj((SDBDirective) anObject);
				}

				break;
			case -1922242284 :

				// For a parent recorded under the TRCTraceObject code, the type attribute read now
				// picks the handler. With none, the trace object handler is used; with the full
				// trace object code, anObject is cast to TRCFullTraceObject and the full trace
				// handler is used.
				switch (getTypeAttributeInt()) {
					case 0 :
						{
							createtrace_TRCTraceObjectNestedObj((TRCTraceObject) anObject);
						}

						break;
					case 15005445 :
						{
							createtrace_TRCFullTraceObjectNestedObj((TRCFullTraceObject) anObject);
						}

						break;
					// Any other type attribute does nothing here, so newObject keeps the value it
					// had before this element.
					default :
						;
						break;
				}

				break;
			case -1861222714 :

				{
					createtrace_TRCAggregatedMethodInvocationNestedObj(
						(TRCAggregatedMethodInvocation) anObject);
				}

				break;
			case -1791500646 :

				{
					createhierarchy_TRCMonitorNestedObj((TRCMonitor) anObject);
				}

				break;
			case -1735117302 :

				{
					createtrace_TRCFullHeapObjectNestedObj((TRCFullHeapObject) anObject);
				}

				break;
			case -1728966217 :

				{
					createtrace_TRCAggregatedObjectReferenceNestedObj((TRCAggregatedObjectReference) anObject);
				}

				break;
			case -1607354696 :

				{
					createtrace_TRCCollectionBoundaryNestedObj((TRCCollectionBoundary) anObject);
				}

				break;
			case -1532189130 :

				{
					createhierarchy_TRCConfigurationNestedObj((TRCConfiguration) anObject);
				}

				break;
			case -1524388319 :

				// A method invocation parent is sent to the aggregated, plain or full invocation
				// handler according to the type attribute. A result of 0, meaning the first
				// attribute was not xsi:type, picks the plain handler.
				switch (getTypeAttributeInt()) {
					case -1861222714 :
						{
							createtrace_TRCAggregatedMethodInvocationNestedObj(
								(TRCAggregatedMethodInvocation) anObject);
						}

						break;
					case 0 :
						{
							createtrace_TRCMethodInvocationNestedObj((TRCMethodInvocation) anObject);
						}

						break;
					case 1726721744 :
						{
							createtrace_TRCFullMethodInvocationNestedObj((TRCFullMethodInvocation) anObject);
						}

						break;
					default :
						;
						break;
				}

				break;
			case -1498268703 :

				{
					createsdb_SDBSymptomNestedObj((SDBSymptom) anObject);
				}

				break;
			case -1489044362 :

				{
					createtrace_TRCPackageNestedObj((TRCPackage) anObject);
				}

				break;
			case -991500641 :

				{
					createtrace_TRCProcessNestedObj((TRCProcess) anObject);
				}

				break;
			case -822459727 :

				{
					createtrace_TRCMethodNestedObj((TRCMethod) anObject);
				}

				break;
			case -771759152 :

				{
					createtrace_TRCHeapDumpNestedObj((TRCHeapDump) anObject);
				}

				break;
			case -771347778 :

				{
					createtrace_TRCHeapRootNestedObj((TRCHeapRoot) anObject);
				}

				break;
			case -768273137 :

				// The TRCObject code covers five handlers. For example, a type attribute equal to
				// trace_TRCHeapObject_int (1666074139) sends the child to
				// createtrace_TRCHeapObjectNestedObj, which accepts only isA. An unlisted code
				// does nothing.
				switch (getTypeAttributeInt()) {
					case -1922242284 :
						{
							createtrace_TRCTraceObjectNestedObj((TRCTraceObject) anObject);
						}

						break;
					case -1735117302 :
						{
							createtrace_TRCFullHeapObjectNestedObj((TRCFullHeapObject) anObject);
						}

						break;
					case 0 :
						{
							createtrace_TRCObjectNestedObj((TRCObject) anObject);
						}

						break;
					case 15005445 :
						{
							createtrace_TRCFullTraceObjectNestedObj((TRCFullTraceObject) anObject);
						}

						break;
					case 1666074139 :
						{
							createtrace_TRCHeapObjectNestedObj((TRCHeapObject) anObject);
						}

						break;
					default :
						;
						break;
				}

				break;
			case -619348006 :

				{
					createtrace_TRCThreadNestedObj((TRCThread) anObject);
				}

				break;
			case -404608633 :

				{
					createcbe_CBEExtendedDataElementNestedObj((CBEExtendedDataElement) anObject);
				}

				break;
			case -85587671 :

				{
					createhierarchy_TRCAgentProxyNestedObj((TRCAgentProxy) anObject);
				}

				break;
			// The full trace object code is also reached directly here, without the type-attribute
			// step used under the TRCObject and TRCTraceObject codes.
			case 15005445 :

				{
					createtrace_TRCFullTraceObjectNestedObj((TRCFullTraceObject) anObject);
				}

				break;
			case 66588671 :

				{
					createhierarchy_TRCProcessProxyNestedObj((TRCProcessProxy) anObject);
				}

				break;
			case 489191105 :

				{
					createsdb_SDBSolutionNestedObj((SDBSolution) anObject);
				}

				break;
			case 786805829 :

				{
					createhierarchy_TRCAgentNestedObj((TRCAgent) anObject);
				}

				break;
			case 1150306315 :

				// A default event parent whose type attribute equals cbe_CBECommonBaseEvent_int is
				// handled as a common base event, which accepts message data, component ids,
				// extended properties and context data. With no type attribute, only
				// extendedProperties is accepted.
				switch (getTypeAttributeInt()) {
					case 0 :
						{
							createcbe_CBEDefaultEventNestedObj((CBEDefaultEvent) anObject);
						}

						break;
					case 1584333868 :
						{
							createcbe_CBECommonBaseEventNestedObj((CBECommonBaseEvent) anObject);
						}

						break;
					default :
						;
						break;
				}

				break;
			case 1211350440 :

				// A class parent uses the array class handler when the type attribute equals
				// trace_TRCArrayClass_int. elementType children are therefore accepted only on
				// that path or under the array class code itself.
				switch (getTypeAttributeInt()) {
					case 0 :
						{
							createtrace_TRCClassNestedObj((TRCClass) anObject);
						}

						break;
					case 1328799855 :
						{
							createtrace_TRCArrayClassNestedObj((TRCArrayClass) anObject);
						}

						break;
					default :
						;
						break;
				}

				break;
			case 1291681891 :

				{
					createcbe_CBEMsgDataElementNestedObj((CBEMsgDataElement) anObject);
				}

				break;
			case 1321401307 :

				{
					createtrace_TRCClassLoaderNestedObj((TRCClassLoader) anObject);
				}

				break;
			case 1328799855 :

				{
					createtrace_TRCArrayClassNestedObj((TRCArrayClass) anObject);
				}

				break;
			case 1351441453 :

				// A default element parent is handled as an extended data element when the type
				// attribute equals cbe_CBEExtendedDataElement_int; both handlers accept children
				// and values.
				switch (getTypeAttributeInt()) {
					case -404608633 :
						{
							createcbe_CBEExtendedDataElementNestedObj((CBEExtendedDataElement) anObject);
						}

						break;
					case 0 :
						{
							createcbe_CBEDefaultElementNestedObj((CBEDefaultElement) anObject);
						}

						break;
					default :
						;
						break;
				}

				break;
			case 1584333868 :

				{
					createcbe_CBECommonBaseEventNestedObj((CBECommonBaseEvent) anObject);
				}

				break;
			case 1666074139 :

				// A heap object parent is handled as a full heap object when the type attribute
				// gives that code; both handlers accept only isA.
				switch (getTypeAttributeInt()) {
					case -1735117302 :
						{
							createtrace_TRCFullHeapObjectNestedObj((TRCFullHeapObject) anObject);
						}

						break;
					case 0 :
						{
							createtrace_TRCHeapObjectNestedObj((TRCHeapObject) anObject);
						}

						break;
					default :
						;
						break;
				}

				break;
			case 1688343746 :

				{
					createhierarchy_TRCNodeNestedObj((TRCNode) anObject);
				}

				break;
			case 1726721744 :

				{
					createtrace_TRCFullMethodInvocationNestedObj((TRCFullMethodInvocation) anObject);
				}

				break;
			case 1795710352 :

				{
					createsdb_SDBRuntimeNestedObj((SDBRuntime) anObject);
				}

				break;
			case 1884130044 :

				// An object reference parent is handled as aggregated when the type attribute
				// equals trace_TRCAggregatedObjectReference_int; both handlers accept owner and
				// target.
				switch (getTypeAttributeInt()) {
					case -1728966217 :
						{
							createtrace_TRCAggregatedObjectReferenceNestedObj((TRCAggregatedObjectReference) anObject);
						}

						break;
					case 0 :
						{
							createtrace_TRCObjectReferenceNestedObj((TRCObjectReference) anObject);
						}

						break;
					default :
						;
						break;
				}

				break;
			default :
				;
				break;
		}
	}

  // ---- members from HyadesScanner.3.java ----


 protected CBEFactory factory1;
 
 protected HierarchyFactory factory2;

protected SDBFactory factory3;

protected TraceFactory factory4;


// Each create...NestedObj method builds the child named by elementNumber,
// sets its attributes and attaches it to the given parent.
protected void createcbe_CBECommonBaseEventNestedObj(CBECommonBaseEvent obj)
{
   // Single references (message data, source id, reporter id) go through setters, so a repeated
   // element replaces the earlier value. Extended properties and context data are appended with
   // addUnique, so repeated elements accumulate in document order.
   switch (elementNumber)
   {

      // newType receives the child's class code 1291681891, the value of
      // cbe_CBEMsgDataElement_int, not the feature code 281520561 that selected this case.
      case 281520561: // ecore_ref_MsgDataElement
         CBEMsgDataElement tempcbe_MsgDataElement = factory1.createCBEMsgDataElement();
         newObject = tempcbe_MsgDataElement;
         newType = 1291681891;
         setcbe_CBEMsgDataElementAttribs(tempcbe_MsgDataElement);
         obj.setMsgDataElement(tempcbe_MsgDataElement);
         break;

      // Source and reporter ids share one class and one attribute method and differ only in the
      // setter, so swapping the two case labels would swap their roles without any error.
      case 520129501: // ecore_ref_SourceComponentId
         CBEComponentIdentification tempcbe_SourceComponentId = factory1.createCBEComponentIdentification();
         newObject = tempcbe_SourceComponentId;
         newType = -1617576359;
         setcbe_CBEComponentIdentificationAttribs(tempcbe_SourceComponentId);
         obj.setSourceComponentId(tempcbe_SourceComponentId);
         break;

      case 1202026327: // ecore_ref_ReporterComponentId
         CBEComponentIdentification tempcbe_ReporterComponentId = factory1.createCBEComponentIdentification();
         newObject = tempcbe_ReporterComponentId;
         newType = -1617576359;
         setcbe_CBEComponentIdentificationAttribs(tempcbe_ReporterComponentId);
         obj.setReporterComponentId(tempcbe_ReporterComponentId);
         break;

	  // Extended properties may hold two element classes. The inner switch builds a
	  // CBEExtendedDataElement when the type attribute equals -404608633 and a CBEDefaultElement
	  // when there is none; any other code builds nothing and newObject keeps its previous value.
	  case -1319214260: // ecore_ref_ExtendedProperties
         switch	(getTypeAttributeInt())
         {
               case -404608633: {
                 CBEExtendedDataElement tempcbe_ExtendedDataElement = factory1.createCBEExtendedDataElement();
                 newObject = tempcbe_ExtendedDataElement;
                 newType = -404608633;
                 setcbe_CBEExtendedDataElementAttribs(tempcbe_ExtendedDataElement);
                 // ecore.ref
                 InternalEList val_ExtendedProperties = (InternalEList)
                 obj.getExtendedProperties(); 
                 // getExtendedProperties is viewed as an InternalEList so that addUnique can
                 // append without a membership check; the child was just created, so it cannot
                 // already be in the list.
                 val_ExtendedProperties.addUnique(tempcbe_ExtendedDataElement);
                 break;
               }
	
              case 0: {
                 CBEDefaultElement tempcbe_DefaultElement = factory1.createCBEDefaultElement();
                 newObject = tempcbe_DefaultElement;
                 newType = 1351441453;
                 setcbe_CBEDefaultElementAttribs(tempcbe_DefaultElement);
                 // ecore.ref
                 InternalEList val_ExtendedProperties = (InternalEList)
                 obj.getExtendedProperties(); 
                 val_ExtendedProperties.addUnique(tempcbe_DefaultElement);
                 break;
              }
           } break;

      // Each context data element is appended as its own entry, so two elements with identical
      // content become two list entries.
      case 1653163536: // ecore_ref_ContextDataElements
         CBEContextDataElement tempcbe_ContextDataElements = factory1.createCBEContextDataElement();
         newObject = tempcbe_ContextDataElements;
         newType = -1681899403;
         setcbe_CBEContextDataElementAttribs(tempcbe_ContextDataElements);
         // ecore.ref
         InternalEList val_ContextDataElements = (InternalEList)
         obj.getContextDataElements(); 
         val_ContextDataElements.addUnique(tempcbe_ContextDataElements);
         break;

      // Unrecognised child codes set NOT_AN_OBJECT and throw nothing.
      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createcbe_CBEExtendedDataElementNestedObj(CBEExtendedDataElement obj)
{
   // The two features accepted here build different things: children creates new element objects,
   // while values reuses the parent itself as the current object.
   switch (elementNumber)
   {

      // children follows the same rule as extendedProperties on events: the extended data element
      // code gives a CBEExtendedDataElement, and no type attribute gives a CBEDefaultElement.
      case 1659526655: // ecore_ref_Children
         switch	(getTypeAttributeInt())
         {
               case -404608633: {
                 CBEExtendedDataElement tempcbe_Children = factory1.createCBEExtendedDataElement();
                 newObject = tempcbe_Children;
                 newType = -404608633;
                 setcbe_CBEExtendedDataElementAttribs(tempcbe_Children);
                 // ecore.ref
                 InternalEList val_Children = (InternalEList)
                 obj.getChildren(); 
                 val_Children.addUnique(tempcbe_Children);
                 break;
               }
	
              case 0: {
                 CBEDefaultElement tempcbe_Children = factory1.createCBEDefaultElement();
                 newObject = tempcbe_Children;
                 newType = 1351441453;
                 setcbe_CBEDefaultElementAttribs(tempcbe_Children);
                 // ecore.ref
                 InternalEList val_Children = (InternalEList)
                 obj.getChildren(); 
                 val_Children.addUnique(tempcbe_Children);
                 break;
              }
           } break;

      // A values child element carries one string as text, not an object. The parent therefore
      // stays in newObject, its values list is pushed onto lists, and attributeAsElement is raised
      // by one. newType receives the feature code -823812830, which is also a tagId case in
      // convertFromElementCDATA.
      case -823812830: // ecore_attref_Values
         newObject = obj;
         lists.add(obj.getValues());
         newType = -823812830;
		 attributeAsElement++;
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createcbe_CBEMsgDataElementNestedObj(CBEMsgDataElement obj)
{
   // Only msgCatalogTokens is accepted as a child element. Like values, it is an attribute written
   // as an element: the parent stays in newObject and its token list is pushed onto lists.
   switch (elementNumber)
   {

      case 482352402: // ecore_attref_MsgCatalogTokens
         newObject = obj;
         lists.add(obj.getMsgCatalogTokens());
         newType = 482352402;
		 attributeAsElement++;
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createcbe_CBEDefaultEventNestedObj(CBEDefaultEvent obj)
{
   // A default event accepts only extendedProperties as a child. Anything else, including context
   // data or message data that a common base event would accept, sets NOT_AN_OBJECT.
   switch (elementNumber)
   {

	  // Same two-way choice as for the common base event: the extended data element code gives a
	  // CBEExtendedDataElement, and a missing type attribute gives a CBEDefaultElement.
	  case -1319214260: // ecore_ref_ExtendedProperties
         switch	(getTypeAttributeInt())
         {
               case -404608633: {
                 CBEExtendedDataElement tempcbe_ExtendedDataElement = factory1.createCBEExtendedDataElement();
                 newObject = tempcbe_ExtendedDataElement;
                 newType = -404608633;
                 setcbe_CBEExtendedDataElementAttribs(tempcbe_ExtendedDataElement);
                 // ecore.ref
                 InternalEList val_ExtendedProperties = (InternalEList)
                 obj.getExtendedProperties(); 
                 val_ExtendedProperties.addUnique(tempcbe_ExtendedDataElement);
                 break;
               }
	
              case 0: {
                 CBEDefaultElement tempcbe_DefaultElement = factory1.createCBEDefaultElement();
                 newObject = tempcbe_DefaultElement;
                 newType = 1351441453;
                 setcbe_CBEDefaultElementAttribs(tempcbe_DefaultElement);
                 // ecore.ref
                 InternalEList val_ExtendedProperties = (InternalEList)
                 obj.getExtendedProperties(); 
                 val_ExtendedProperties.addUnique(tempcbe_DefaultElement);
                 break;
              }
           } break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createcbe_CBEDefaultElementNestedObj(CBEDefaultElement obj)
{
   // Mirrors the extended data element handler, so a default element can hold children of both
   // kinds as well as a values list.
   switch (elementNumber)
   {

      case 1659526655: // ecore_ref_Children
         switch	(getTypeAttributeInt())
         {
               case -404608633: {
                 CBEExtendedDataElement tempcbe_Children = factory1.createCBEExtendedDataElement();
                 newObject = tempcbe_Children;
                 newType = -404608633;
                 setcbe_CBEExtendedDataElementAttribs(tempcbe_Children);
                 // ecore.ref
                 InternalEList val_Children = (InternalEList)
                 obj.getChildren(); 
                 val_Children.addUnique(tempcbe_Children);
                 break;
               }
	
              case 0: {
                 CBEDefaultElement tempcbe_Children = factory1.createCBEDefaultElement();
                 newObject = tempcbe_Children;
                 newType = 1351441453;
                 setcbe_CBEDefaultElementAttribs(tempcbe_Children);
                 // ecore.ref
                 InternalEList val_Children = (InternalEList)
                 obj.getChildren(); 
                 val_Children.addUnique(tempcbe_Children);
                 break;
              }
           } break;

      // values is handled as an attribute written as an element, just as under an extended data
      // element, and pushes this element's own values list.
      case -823812830: // ecore_attref_Values
         newObject = obj;
         lists.add(obj.getValues());
         newType = -823812830;
		 attributeAsElement++;
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}


protected void createhierarchy_TRCProcessProxyNestedObj(TRCProcessProxy obj)
{
   // A process proxy child may be its node, which replaces any node set earlier, or an exec
   // parameter, agent proxy or environment variable, each appended per element.
   switch (elementNumber)
   {

      // A nested node is a new TRCNode built from this element. It is separate from any node that
      // a node id attribute on the same proxy queues for endDocument.
      case 3386882: // ecore_ref_node
         TRCNode temphierarchy_node = factory2.createTRCNode();
         newObject = temphierarchy_node;
         newType = 1688343746;
         sethierarchy_TRCNodeAttribs(temphierarchy_node);
         obj.setNode(temphierarchy_node);
         break;

      // Exec parameters keep document order, because each one is appended when its element is met.
      case 429692251: // ecore_ref_ExecParameters
         TRCExecParameter temphierarchy_ExecParameters = factory2.createTRCExecParameter();
         newObject = temphierarchy_ExecParameters;
         newType = 151150424;
         sethierarchy_TRCExecParameterAttribs(temphierarchy_ExecParameters);
         // ecore.ref
         InternalEList val_ExecParameters = (InternalEList)
         obj.getExecParameters(); 
         val_ExecParameters.addUnique(temphierarchy_ExecParameters);
         break;

      case 1267502279: // ecore_ref_agentProxies
         TRCAgentProxy temphierarchy_agentProxies = factory2.createTRCAgentProxy();
         newObject = temphierarchy_agentProxies;
         newType = -85587671;
         sethierarchy_TRCAgentProxyAttribs(temphierarchy_agentProxies);
         // ecore.ref
         InternalEList val_agentProxies = (InternalEList)
         obj.getAgentProxies(); 
         val_agentProxies.addUnique(temphierarchy_agentProxies);
         break;

      case -1638788956: // ecore_ref_environmentVariables
         TRCEnvironmentVariable temphierarchy_environmentVariables = factory2.createTRCEnvironmentVariable();
         newObject = temphierarchy_environmentVariables;
         newType = 1604445935;
         sethierarchy_TRCEnvironmentVariableAttribs(temphierarchy_environmentVariables);
         // ecore.ref
         InternalEList val_environmentVariables = (InternalEList)
         obj.getEnvironmentVariables(); 
         val_environmentVariables.addUnique(temphierarchy_environmentVariables);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createhierarchy_TRCAgentNestedObj(TRCAgent obj)
{
   // An agent accepts a nested agentProxy, which replaces any earlier one, and a nested process.
   switch (elementNumber)
   {

      // A nested agentProxy is a new TRCAgentProxy from factory2. An agentProxy id attribute on
      // the agent is queued instead, and resolved in sethierarchy_TRCAgentRefs.
      case -1196445079: // ecore_ref_agentProxy
         TRCAgentProxy temphierarchy_agentProxy = factory2.createTRCAgentProxy();
         newObject = temphierarchy_agentProxy;
         newType = -85587671;
         sethierarchy_TRCAgentProxyAttribs(temphierarchy_agentProxy);
         obj.setAgentProxy(temphierarchy_agentProxy);
         break;

	  // The process is built with factory4 from the trace package, and only when the type
	  // attribute equals trace_TRCProcess_int (-991500641). With no type attribute, or any other
	  // code, nothing is created and newObject keeps its previous value.
	  case -309518737: // ecore_ref_process
         switch	(getTypeAttributeInt())
         {
               case -991500641:
                 TRCProcess temptrace_process = factory4.createTRCProcess();
                 newObject = temptrace_process;
                 newType = -991500641;
                 settrace_TRCProcessAttribs(temptrace_process);
                 obj.setProcess(temptrace_process);
                 break;
	
           } break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createhierarchy_TRCAgentProxyNestedObj(TRCAgentProxy obj)
{
   // Configurations accumulate, one per nested element, while a nested agent replaces the proxy's
   // agent.
   switch (elementNumber)
   {

      case -214226371: // ecore_ref_configurations
         TRCConfiguration temphierarchy_configurations = factory2.createTRCConfiguration();
         newObject = temphierarchy_configurations;
         newType = -1532189130;
         sethierarchy_TRCConfigurationAttribs(temphierarchy_configurations);
         // ecore.ref
         InternalEList val_configurations = (InternalEList)
         obj.getConfigurations(); 
         val_configurations.addUnique(temphierarchy_configurations);
         break;

      // The agent created here gets its attributes, which may queue an agentProxy id naming some
      // proxy; that link is applied only in endDocument.
      case 92750597: // ecore_ref_agent
         TRCAgent temphierarchy_agent = factory2.createTRCAgent();
         newObject = temphierarchy_agent;
         newType = 786805829;
         sethierarchy_TRCAgentAttribs(temphierarchy_agent);
         obj.setAgent(temphierarchy_agent);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createhierarchy_TRCConfigurationNestedObj(TRCConfiguration obj)
{
   // Options and filters are the only children of a configuration; each element creates one entry
   // appended to its list.
   switch (elementNumber)
   {

      case -1249474914: // ecore_ref_options
         TRCOption temphierarchy_options = factory2.createTRCOption();
         newObject = temphierarchy_options;
         newType = -969261259;
         sethierarchy_TRCOptionAttribs(temphierarchy_options);
         // ecore.ref
         InternalEList val_options = (InternalEList)
         obj.getOptions(); 
         val_options.addUnique(temphierarchy_options);
         break;

      case -854547461: // ecore_ref_filters
         TRCFilter temphierarchy_filters = factory2.createTRCFilter();
         newObject = temphierarchy_filters;
         newType = -1233616328;
         sethierarchy_TRCFilterAttribs(temphierarchy_filters);
         // ecore.ref
         InternalEList val_filters = (InternalEList)
         obj.getFilters(); 
         val_filters.addUnique(temphierarchy_filters);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createhierarchy_TRCNodeNestedObj(TRCNode obj)
{
   // A node holds one monitor, replaced by each nested monitor element, and a list of process
   // proxies, appended one per element.
   switch (elementNumber)
   {

      case 1236319578: // ecore_ref_monitor
         TRCMonitor temphierarchy_monitor = factory2.createTRCMonitor();
         newObject = temphierarchy_monitor;
         newType = -1791500646;
         sethierarchy_TRCMonitorAttribs(temphierarchy_monitor);
         obj.setMonitor(temphierarchy_monitor);
         break;

      case -393812451: // ecore_ref_processProxies
         TRCProcessProxy temphierarchy_processProxies = factory2.createTRCProcessProxy();
         newObject = temphierarchy_processProxies;
         newType = 66588671;
         sethierarchy_TRCProcessProxyAttribs(temphierarchy_processProxies);
         // ecore.ref
         InternalEList val_processProxies = (InternalEList)
         obj.getProcessProxies(); 
         val_processProxies.addUnique(temphierarchy_processProxies);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createhierarchy_TRCMonitorNestedObj(TRCMonitor obj)
{
   // A monitor accepts only nested nodes. Each is filled by sethierarchy_TRCNodeAttribs, which may
   // queue monitor and processProxies ids for that node.
   switch (elementNumber)
   {

      case 104993457: // ecore_ref_nodes
         TRCNode temphierarchy_nodes = factory2.createTRCNode();
         newObject = temphierarchy_nodes;
         newType = 1688343746;
         sethierarchy_TRCNodeAttribs(temphierarchy_nodes);
         // ecore.ref
         InternalEList val_nodes = (InternalEList)
         obj.getNodes(); 
         val_nodes.addUnique(temphierarchy_nodes);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createsdb_SDBRuntimeNestedObj(SDBRuntime obj)
{
   // A runtime collects directives, symptoms and solutions as children; each is a new object
   // appended to the matching list.
   switch (elementNumber)
   {

      // Directives nested in a runtime get their attributes here, which may queue their own
      // solutions ids; those ids are resolved against the resource in setsdb_SDBDirectiveRefs.
      case 224461316: // ecore_ref_directives
         SDBDirective tempsdb_directives = factory3.createSDBDirective();
         newObject = tempsdb_directives;
         newType = -1983248377;
         setsdb_SDBDirectiveAttribs(tempsdb_directives);
         // ecore.ref
         InternalEList val_directives = (InternalEList)
         obj.getDirectives(); 
         val_directives.addUnique(tempsdb_directives);
         break;

      case 1801066346: // ecore_ref_symptoms
         SDBSymptom tempsdb_symptoms = factory3.createSDBSymptom();
         newObject = tempsdb_symptoms;
         newType = -1498268703;
         setsdb_SDBSymptomAttribs(tempsdb_symptoms);
         // ecore.ref
         InternalEList val_symptoms = (InternalEList)
         obj.getSymptoms(); 
         val_symptoms.addUnique(tempsdb_symptoms);
         break;

      case -994287078: // ecore_ref_solutions
         SDBSolution tempsdb_solutions = factory3.createSDBSolution();
         newObject = tempsdb_solutions;
         newType = 489191105;
         setsdb_SDBSolutionAttribs(tempsdb_solutions);
         // ecore.ref
         InternalEList val_solutions = (InternalEList)
         obj.getSolutions(); 
         val_solutions.addUnique(tempsdb_solutions);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createsdb_SDBSymptomNestedObj(SDBSymptom obj)
{
   // A symptom holds match patterns and solutions as children; a pattern carries only name, value,
   // xmi:id and href.
   switch (elementNumber)
   {

      case 1246004963: // ecore_ref_patterns
         SDBMatchPattern tempsdb_patterns = factory3.createSDBMatchPattern();
         newObject = tempsdb_patterns;
         newType = -1794484397;
         setsdb_SDBMatchPatternAttribs(tempsdb_patterns);
         // ecore.ref
         InternalEList val_patterns = (InternalEList)
         obj.getPatterns(); 
         val_patterns.addUnique(tempsdb_patterns);
         break;

      case -994287078: // ecore_ref_solutions
         SDBSolution tempsdb_solutions = factory3.createSDBSolution();
         newObject = tempsdb_solutions;
         newType = 489191105;
         setsdb_SDBSolutionAttribs(tempsdb_solutions);
         // ecore.ref
         InternalEList val_solutions = (InternalEList)
         obj.getSolutions(); 
         val_solutions.addUnique(tempsdb_solutions);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createsdb_SDBSolutionNestedObj(SDBSolution obj)
{
   // A solution holds symptoms and directives as children. Nesting can alternate, because a
   // symptom in turn accepts solutions as children.
   switch (elementNumber)
   {

      case 1801066346: // ecore_ref_symptoms
         SDBSymptom tempsdb_symptoms = factory3.createSDBSymptom();
         newObject = tempsdb_symptoms;
         newType = -1498268703;
         setsdb_SDBSymptomAttribs(tempsdb_symptoms);
         // ecore.ref
         InternalEList val_symptoms = (InternalEList)
         obj.getSymptoms(); 
         val_symptoms.addUnique(tempsdb_symptoms);
         break;

      case 224461316: // ecore_ref_directives
         SDBDirective tempsdb_directives = factory3.createSDBDirective();
         newObject = tempsdb_directives;
         newType = -1983248377;
         setsdb_SDBDirectiveAttribs(tempsdb_directives);
         // ecore.ref
         InternalEList val_directives = (InternalEList)
         obj.getDirectives(); 
         val_directives.addUnique(tempsdb_directives);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createsdb_SDBDirectiveNestedObj(SDBDirective obj)
{
   // A directive accepts only solutions as children; anything else sets NOT_AN_OBJECT.
   switch (elementNumber)
   {

      case -994287078: // ecore_ref_solutions
         SDBSolution tempsdb_solutions = factory3.createSDBSolution();
         newObject = tempsdb_solutions;
         newType = 489191105;
         setsdb_SDBSolutionAttribs(tempsdb_solutions);
         // ecore.ref
         InternalEList val_solutions = (InternalEList)
         obj.getSolutions(); 
         val_solutions.addUnique(tempsdb_solutions);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createtrace_TRCObjectNestedObj(TRCObject obj)
{
   // A plain object accepts only isA as a child. With the array class code it builds a
   // TRCArrayClass, with no type attribute a TRCClass; any other code builds nothing and newObject
   // stays as it was.
   switch (elementNumber)
   {

      case 104535: // ecore_ref_is_a
         switch	(getTypeAttributeInt())
         {
               case 1328799855: {
                 TRCArrayClass temptrace_is_a = factory4.createTRCArrayClass();
                 newObject = temptrace_is_a;
                 newType = 1328799855;
                 settrace_TRCArrayClassAttribs(temptrace_is_a);
                 obj.setIsA(temptrace_is_a);
                 break;
               }
	
              case 0: {
                 TRCClass temptrace_is_a = factory4.createTRCClass();
                 newObject = temptrace_is_a;
                 newType = 1211350440;
                 settrace_TRCClassAttribs(temptrace_is_a);
                 obj.setIsA(temptrace_is_a);
                 break;
              }
           } break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

  // ---- members from HyadesScanner.4.java ----


	protected TraceFactory factory4;

	// Creates the model object for an element nested in a class and links it to the class.
	// A type attribute of 0 stands for the reference's base type.
	protected void createtrace_TRCClassNestedObj(TRCClass trcc) {
		// Single links (classLoader, enclosedBy, loadedBy, sourceInfo) go through setters, so a
		// repeat replaces the earlier value. List links (implements, methods, extends,
		// classObjects) are appended with addUnique and accumulate.
		switch (elementNumber) {
			// classLoader takes a single TRCClassLoader and consults no type attribute.
			case -957822037 :
				TRCClassLoader trcclassloader = factory4.createTRCClassLoader();
				newObject = trcclassloader;
				newType = 1321401307;
				trcc.setClassLoader(trcclassloader);
				break;
			// implements accepts a TRCClass or a TRCArrayClass; the cast to InternalEList gives
			// access to addUnique.
			case -915384400 :
				switch (getTypeAttributeInt()) {
					case 0 :
						TRCClass trcclass1 = factory4.createTRCClass();
						newObject = trcclass1;
						newType = 1211350440;
						settrace_TRCClassAttribs(trcclass1);
						((InternalEList) trcc.getImplements()).addUnique(trcclass1);
						break;
					case 1328799855 :
						TRCArrayClass trcarrayclass1 = factory4.createTRCArrayClass();
						newObject = trcarrayclass1;
						newType = 1328799855;
						settrace_TRCArrayClassAttribs(trcarrayclass1);
						((InternalEList) trcc.getImplements()).addUnique(trcarrayclass1);
						break;
				}
				break;
			// Each nested method element adds a new TRCMethod to the class's methods. The method's
			// own attributes may queue its invocations and sourceInfo ids.
			case 955534258 :
				TRCMethod trcmethod = factory4.createTRCMethod();
				newObject = trcmethod;
				newType = -822459727;
				settrace_TRCMethodAttribs(trcmethod);
				((InternalEList) trcc.getMethods()).addUnique(trcmethod);
				break;
			// enclosedBy is one class, plain or array, chosen in the same way as for implements.
			case 1468306060 :
				switch (getTypeAttributeInt()) {
					case 0 :
						TRCClass trcclass2 = factory4.createTRCClass();
						newObject = trcclass2;
						newType = 1211350440;
						settrace_TRCClassAttribs(trcclass2);
						trcc.setEnclosedBy(trcclass2);
						break;
					case 1328799855 :
						TRCArrayClass trcarrayclass2 = factory4.createTRCArrayClass();
						newObject = trcarrayclass2;
						newType = 1328799855;
						settrace_TRCArrayClassAttribs(trcarrayclass2);
						trcc.setEnclosedBy(trcarrayclass2);
						break;
				}
				break;
			// loadedBy builds a thread, whose attributes may queue threadObject and
			// initialInvocations ids for that thread.
			case 1846102844 :
				TRCThread trcthread = factory4.createTRCThread();
				newObject = trcthread;
				newType = -619348006;
				settrace_TRCThreadAttribs(trcthread);
				trcc.setLoadedBy(trcthread);
				break;
			case -1305664359 :
				switch (getTypeAttributeInt()) {
					case 0 :
						TRCClass trcclass3 = factory4.createTRCClass();
						newObject = trcclass3;
						newType = 1211350440;
						settrace_TRCClassAttribs(trcclass3);
						((InternalEList) trcc.getExtends()).addUnique(trcclass3);
						break;
					case 1328799855 :
						TRCArrayClass trcarrayclass3 = factory4.createTRCArrayClass();
						newObject = trcarrayclass3;
						newType = 1328799855;
						settrace_TRCArrayClassAttribs(trcarrayclass3);
						((InternalEList) trcc.getExtends()).addUnique(trcarrayclass3);
						break;
				}
				break;
			// classObjects accepts all five object classes. For example, a type attribute of
			// 15005445 (trace_TRCFullTraceObject_int) appends a TRCFullTraceObject.
			case -1624007556 :
				switch (getTypeAttributeInt()) {
					case -1922242284 :
						TRCTraceObject trctraceobject = factory4.createTRCTraceObject();
						newObject = trctraceobject;
						newType = -1922242284;
						settrace_TRCTraceObjectAttribs(trctraceobject);
						((InternalEList) trcc.getClassObjects()).addUnique(trctraceobject);
						break;
					case -1735117302 :
						TRCFullHeapObject trcfullheapobject = factory4.createTRCFullHeapObject();
						newObject = trcfullheapobject;
						newType = -1735117302;
						settrace_TRCFullHeapObjectAttribs(trcfullheapobject);
						((InternalEList) trcc.getClassObjects()).addUnique(trcfullheapobject);
						break;
					case 0 :
						TRCObject trcobject = factory4.createTRCObject();
						newObject = trcobject;
						newType = -768273137;
						settrace_TRCObjectAttribs(trcobject);
						((InternalEList) trcc.getClassObjects()).addUnique(trcobject);
						break;
					case 15005445 :
						TRCFullTraceObject trcfulltraceobject = factory4.createTRCFullTraceObject();
						newObject = trcfulltraceobject;
						newType = 15005445;
						settrace_TRCFullTraceObjectAttribs(trcfulltraceobject);
						((InternalEList) trcc.getClassObjects()).addUnique(trcfulltraceobject);
						break;
					case 1666074139 :
						TRCHeapObject trcheapobject = factory4.createTRCHeapObject();
						newObject = trcheapobject;
						newType = 1666074139;
						settrace_TRCHeapObjectAttribs(trcheapobject);
						((InternalEList) trcc.getClassObjects()).addUnique(trcheapobject);
						break;
				}
				break;
			// sourceInfo is one TRCSourceInfo, carrying language and location attributes.
			case -1111770263 :
				TRCSourceInfo trcsourceinfo = factory4.createTRCSourceInfo();
				newObject = trcsourceinfo;
				newType = 1455605049;
				settrace_TRCSourceInfoAttribs(trcsourceinfo);
				trcc.setSourceInfo(trcsourceinfo);
				break;
			default :
				newObject = NOT_AN_OBJECT;
				break;
		}
	}
	// Creates the model object for an element nested in a method invocation and links it to the invocation.
	protected void createtrace_TRCMethodInvocationNestedObj(TRCMethodInvocation trcmethodinvocation) {
		// An invocation's owning object, thread, invokedBy and method are single references
		// replaced on each occurrence, while invokes appends one invocation per nested element.
		switch (elementNumber) {
			// owningObject accepts a TRCTraceObject with no type attribute and a
			// TRCFullTraceObject for that code. Other codes, the plain TRCObject code included,
			// create nothing.
			case -876700421 :
				switch (getTypeAttributeInt()) {
					case 0 :
						TRCTraceObject trctraceobject = factory4.createTRCTraceObject();
						newObject = trctraceobject;
						newType = -1922242284;
						settrace_TRCTraceObjectAttribs(trctraceobject);
						trcmethodinvocation.setOwningObject(trctraceobject);
						break;
					case 15005445 :
						TRCFullTraceObject trcfulltraceobject = factory4.createTRCFullTraceObject();
						newObject = trcfulltraceobject;
						newType = 15005445;
						settrace_TRCFullTraceObjectAttribs(trcfulltraceobject);
						trcmethodinvocation.setOwningObject(trcfulltraceobject);
						break;
					default :
						break;
				}
				break;
			case -874443254 :
				TRCThread trcthread = factory4.createTRCThread();
				newObject = trcthread;
				newType = -619348006;
				settrace_TRCThreadAttribs(trcthread);
				trcmethodinvocation.setThread(trcthread);
				break;
			// invokedBy chooses among plain, full and aggregated invocations by the type
			// attribute; each choice gets its own attribute pass.
			case -1737537437 :
				switch (getTypeAttributeInt()) {
					case 0 :
						TRCMethodInvocation trcmethodinvocation1 = factory4.createTRCMethodInvocation();
						newObject = trcmethodinvocation1;
						newType = -1524388319;
						settrace_TRCMethodInvocationAttribs(trcmethodinvocation1);
						trcmethodinvocation.setInvokedBy(trcmethodinvocation1);
						break;
					case 1726721744 :
						TRCFullMethodInvocation trcfullmethodinvocation1 = factory4.createTRCFullMethodInvocation();
						newObject = trcfullmethodinvocation1;
						newType = 1726721744;
						settrace_TRCFullMethodInvocationAttribs(trcfullmethodinvocation1);
						trcmethodinvocation.setInvokedBy(trcfullmethodinvocation1);
						break;
					case -1861222714 :
						TRCAggregatedMethodInvocation trcaggregatedmethodinvocation1 = factory4.createTRCAggregatedMethodInvocation();
						newObject = trcaggregatedmethodinvocation1;
						newType = -1861222714;
						settrace_TRCAggregatedMethodInvocationAttribs(trcaggregatedmethodinvocation1);
						trcmethodinvocation.setInvokedBy(trcaggregatedmethodinvocation1);
						break;
				}
				break;
			case -1077554975 :
				TRCMethod trcmethod = factory4.createTRCMethod();
				newObject = trcmethod;
				newType = -822459727;
				settrace_TRCMethodAttribs(trcmethod);
				trcmethodinvocation.setMethod(trcmethod);
				break;
			// invokes builds the same three invocation classes and appends them to the invokes
			// list in document order.
			case 1960200955 :
				switch (getTypeAttributeInt()) {
					case 0 :
						TRCMethodInvocation trcmethodinvocation1 = factory4.createTRCMethodInvocation();
						newObject = trcmethodinvocation1;
						newType = -1524388319;
						settrace_TRCMethodInvocationAttribs(trcmethodinvocation1);
						((InternalEList) trcmethodinvocation.getInvokes()).addUnique(trcmethodinvocation1);
						break;
					case 1726721744 :
						TRCFullMethodInvocation trcfullmethodinvocation1 = factory4.createTRCFullMethodInvocation();
						newObject = trcfullmethodinvocation1;
						newType = 1726721744;
						settrace_TRCFullMethodInvocationAttribs(trcfullmethodinvocation1);
						((InternalEList) trcmethodinvocation.getInvokes()).addUnique(trcfullmethodinvocation1);
						break;
					case -1861222714 :
						TRCAggregatedMethodInvocation trcaggregatedmethodinvocation1 = factory4.createTRCAggregatedMethodInvocation();
						newObject = trcaggregatedmethodinvocation1;
						newType = -1861222714;
						settrace_TRCAggregatedMethodInvocationAttribs(trcaggregatedmethodinvocation1);
						((InternalEList) trcmethodinvocation.getInvokes()).addUnique(trcaggregatedmethodinvocation1);
						break;
				}
				break;
			default :
				newObject = NOT_AN_OBJECT;
				break;
		}
	}
	// Creates the model object for an element nested in a process and links it to the process.
	protected void createtrace_TRCProcessNestedObj(TRCProcess trcprocess) {
		// A process owns most trace content. Heap dumps, class loaders, packages, threads,
		// invocations, source infos, collection boundaries and objects are appended one per nested
		// element, while classClass is a single reference replaced on each occurrence.
		switch (elementNumber) {
			case 99883635 :
				TRCHeapDump trcheapdump = factory4.createTRCHeapDump();
				newObject = trcheapdump;
				newType = -771759152;
				settrace_TRCHeapDumpAttribs(trcheapdump);
				((InternalEList) trcprocess.getHeapDumps()).addUnique(trcheapdump);
				break;
			// A class loader child is appended without consulting any type attribute.
			case 372288040 :
				TRCClassLoader trcclassloader = factory4.createTRCClassLoader();
				newObject = trcclassloader;
				newType = 1321401307;
				((InternalEList) trcprocess.getClassLoaders()).addUnique(trcclassloader);
				break;
			case 750867693 :
				TRCPackage trcpackage1 = factory4.createTRCPackage();
				newObject = trcpackage1;
				newType = -1489044362;
				settrace_TRCPackageAttribs(trcpackage1);
				((InternalEList) trcprocess.getPackages()).addUnique(trcpackage1);
				break;
			case -1337936983 :
				TRCThread trcthread = factory4.createTRCThread();
				newObject = trcthread;
				newType = -619348006;
				settrace_TRCThreadAttribs(trcthread);
				((InternalEList) trcprocess.getThreads()).addUnique(trcthread);
				break;
			// invocations chooses among the three invocation classes by type attribute; 0 gives
			// the plain class.
			case -1934845469 :
				switch (getTypeAttributeInt()) {
					case 0 :
						TRCMethodInvocation trcmethodinvocation = factory4.createTRCMethodInvocation();
						newObject = trcmethodinvocation;
						newType = -1524388319;
						((InternalEList) trcprocess.getInvocations()).addUnique(trcmethodinvocation);
						break;
					case 1726721744 :
						TRCFullMethodInvocation trcfullmethodinvocation = factory4.createTRCFullMethodInvocation();
						newObject = trcfullmethodinvocation;
						newType = 1726721744;
						settrace_TRCFullMethodInvocationAttribs(trcfullmethodinvocation);
						((InternalEList) trcprocess.getInvocations()).addUnique(trcfullmethodinvocation);
						break;
					case -1861222714 :
						TRCAggregatedMethodInvocation trcaggregatedmethodinvocation = factory4.createTRCAggregatedMethodInvocation();
						newObject = trcaggregatedmethodinvocation;
						newType = -1861222714;
						settrace_TRCAggregatedMethodInvocationAttribs(trcaggregatedmethodinvocation);
						((InternalEList) trcprocess.getInvocations()).addUnique(trcaggregatedmethodinvocation);
						break;
				}
				break;
			case -105139670 :
				TRCSourceInfo trcsourceinfo = factory4.createTRCSourceInfo();
				newObject = trcsourceinfo;
				newType = 1455605049;
				settrace_TRCSourceInfoAttribs(trcsourceinfo);
				((InternalEList) trcprocess.getSourceInfos()).addUnique(trcsourceinfo);
				break;
			// Collection boundary points are appended one per element; their last-seen links come
			// from their own nested elements.
			case -1072465941 :
				TRCCollectionBoundary trccollectionboundary2 = factory4.createTRCCollectionBoundary();
				newObject = trccollectionboundary2;
				newType = -1607354696;
				((InternalEList) trcprocess.getCollectionBoundaryPoints()).addUnique(trccollectionboundary2);
				break;
			// objects accepts all five object classes; with no type attribute a plain TRCObject is
			// appended.
			case -1659648748 :
				switch (getTypeAttributeInt()) {
					case -1922242284 :
						TRCTraceObject trctraceobject = factory4.createTRCTraceObject();
						newObject = trctraceobject;
						newType = -1922242284;
						settrace_TRCTraceObjectAttribs(trctraceobject);
						((InternalEList) trcprocess.getObjects()).addUnique(trctraceobject);
						break;
					case -1735117302 :
						TRCFullHeapObject trcfullheapobject = factory4.createTRCFullHeapObject();
						newObject = trcfullheapobject;
						newType = -1735117302;
						settrace_TRCFullHeapObjectAttribs(trcfullheapobject);
						((InternalEList) trcprocess.getObjects()).addUnique(trcfullheapobject);
						break;
					case 0 :
						TRCObject trcobject = factory4.createTRCObject();
						newObject = trcobject;
						newType = -768273137;
						settrace_TRCObjectAttribs(trcobject);
						((InternalEList) trcprocess.getObjects()).addUnique(trcobject);
						break;
					case 15005445 :
						TRCFullTraceObject trcfulltraceobject = factory4.createTRCFullTraceObject();
						newObject = trcfulltraceobject;
						newType = 15005445;
						settrace_TRCFullTraceObjectAttribs(trcfulltraceobject);
						((InternalEList) trcprocess.getObjects()).addUnique(trcfulltraceobject);
						break;
					case 1666074139 :
						TRCHeapObject trcheapobject = factory4.createTRCHeapObject();
						newObject = trcheapobject;
						newType = 1666074139;
						settrace_TRCHeapObjectAttribs(trcheapobject);
						((InternalEList) trcprocess.getObjects()).addUnique(trcheapobject);
						break;
				}
				break;
			// classClass holds one class, array or plain. A later classClass element replaces it,
			// and so does a classClass id queued from the process attributes, because that id is
			// applied in endDocument after all nested elements.
			case -316392736 :
				switch (getTypeAttributeInt()) {
					case 1328799855 :
						TRCArrayClass trcarrayclass = factory4.createTRCArrayClass();
						newObject = trcarrayclass;
						newType = 1328799855;
						settrace_TRCArrayClassAttribs(trcarrayclass);
						trcprocess.setClassClass(trcarrayclass);
						break;
					case 0 :
						TRCClass trcclass = factory4.createTRCClass();
						newObject = trcclass;
						newType = 1211350440;
						settrace_TRCClassAttribs(trcclass);
						trcprocess.setClassClass(trcclass);
						break;
				}
				break;
			default :
				newObject = NOT_AN_OBJECT;
				break;
		}
	}
	// Creates the model object for an element nested in a thread and links it to the thread.
	protected void createtrace_TRCThreadNestedObj(TRCThread trcthread) {
		// A thread holds one thread object, replaced per element, and a list of initial
		// invocations, appended per element.
		switch (elementNumber) {
			// threadObject accepts any of the five object classes, chosen by the type attribute as
			// for process objects.
			case -742232599 :
				switch (getTypeAttributeInt()) {
					case -1922242284 :
						TRCTraceObject trctraceobject = factory4.createTRCTraceObject();
						newObject = trctraceobject;
						newType = -1922242284;
						settrace_TRCTraceObjectAttribs(trctraceobject);
						trcthread.setThreadObject(trctraceobject);
						break;
					case -1735117302 :
						TRCFullHeapObject trcfullheapobject = factory4.createTRCFullHeapObject();
						newObject = trcfullheapobject;
						newType = -1735117302;
						settrace_TRCFullHeapObjectAttribs(trcfullheapobject);
						trcthread.setThreadObject(trcfullheapobject);
						break;
					case 0 :
						TRCObject trcobject = factory4.createTRCObject();
						newObject = trcobject;
						newType = -768273137;
						settrace_TRCObjectAttribs(trcobject);
						trcthread.setThreadObject(trcobject);
						break;
					case 15005445 :
						TRCFullTraceObject trcfulltraceobject = factory4.createTRCFullTraceObject();
						newObject = trcfulltraceobject;
						newType = 15005445;
						settrace_TRCFullTraceObjectAttribs(trcfulltraceobject);
						trcthread.setThreadObject(trcfulltraceobject);
						break;
					case 1666074139 :
						TRCHeapObject trcheapobject = factory4.createTRCHeapObject();
						newObject = trcheapobject;
						newType = 1666074139;
						settrace_TRCHeapObjectAttribs(trcheapobject);
						trcthread.setThreadObject(trcheapobject);
						break;
				}
				break;
			// initialInvocations takes plain, full or aggregated invocations in document order.
			case -1212647425 :
				switch (getTypeAttributeInt()) {
					case 0 :
						TRCMethodInvocation trcmethodinvocation = factory4.createTRCMethodInvocation();
						newObject = trcmethodinvocation;
						newType = -1524388319;
						((InternalEList) trcthread.getInitialInvocations()).addUnique(trcmethodinvocation);
						break;
					case 1726721744 :
						TRCFullMethodInvocation trcfullmethodinvocation = factory4.createTRCFullMethodInvocation();
						newObject = trcfullmethodinvocation;
						newType = 1726721744;
						settrace_TRCFullMethodInvocationAttribs(trcfullmethodinvocation);
						((InternalEList) trcthread.getInitialInvocations()).addUnique(trcfullmethodinvocation);
						break;
					case -1861222714 :
						TRCAggregatedMethodInvocation trcaggregatedmethodinvocation = factory4.createTRCAggregatedMethodInvocation();
						newObject = trcaggregatedmethodinvocation;
						newType = -1861222714;
						settrace_TRCAggregatedMethodInvocationAttribs(trcaggregatedmethodinvocation);
						((InternalEList) trcthread.getInitialInvocations()).addUnique(trcaggregatedmethodinvocation);
						break;
				}
				break;
			default :
				newObject = NOT_AN_OBJECT;
				break;
		}
	}
	// Creates the model object for an element nested in a method and links it to the method.
	protected void createtrace_TRCMethodNestedObj(TRCMethod trcmethod) {
		// A method accepts only a nested sourceInfo. Its invocations are not accepted as children
		// here; they come from an invocations id list queued by settrace_TRCMethodAttribs.
		switch (elementNumber) {
			case -1111770263 :
				TRCSourceInfo trcsourceinfo = factory4.createTRCSourceInfo();
				newObject = trcsourceinfo;
				newType = 1455605049;
				settrace_TRCSourceInfoAttribs(trcsourceinfo);
				trcmethod.setSourceInfo(trcsourceinfo);
				break;
			default :
				newObject = NOT_AN_OBJECT;
				break;
		}
	}
	// Creates the model object for an element nested in a package and links it to the package.
	protected void createtrace_TRCPackageNestedObj(TRCPackage trcpackage) {
		// parent creates a new package and makes it the parent of this one. subPackages and
		// classes are appended per element, classes being plain or array classes chosen by the
		// type attribute.
		switch (elementNumber) {
			// The parent is a fresh TRCPackage, not a lookup. Two packages that each have a nested
			// parent element therefore get two separate parent objects, even when those elements
			// carry the same name.
			case -995424086 :
				TRCPackage trcpackageparent = factory4.createTRCPackage();
				newObject = trcpackageparent;
				newType = -1489044362;
				settrace_TRCPackageAttribs(trcpackageparent);
				trcpackage.setParent(trcpackageparent);
				break;
			case 2065381197 :
				TRCPackage trcpackagesubpackage = factory4.createTRCPackage();
				newObject = trcpackagesubpackage;
				newType = -1489044362;
				settrace_TRCPackageAttribs(trcpackagesubpackage);
				((InternalEList) trcpackage.getSubPackages()).addUnique(trcpackagesubpackage);
				break;
			case 853620774 :
				switch (getTypeAttributeInt()) {
					case 0 :
						TRCClass trcclassclass = factory4.createTRCClass();
						newObject = trcclassclass;
						newType = 1211350440;
						settrace_TRCClassAttribs(trcclassclass);
						((InternalEList) trcpackage.getClasses()).addUnique(trcclassclass);
						break;
					case 1328799855 :
						TRCArrayClass trcarrayarrayclass = factory4.createTRCArrayClass();
						newObject = trcarrayarrayclass;
						newType = 1328799855;
						settrace_TRCArrayClassAttribs(trcarrayarrayclass);
						((InternalEList) trcpackage.getClasses()).addUnique(trcarrayarrayclass);
						break;
				}
				break;
			default :
				newObject = NOT_AN_OBJECT;
				break;
		}
	}

  // ---- members from HyadesScanner.5.java ----

  protected TraceFactory factory4;
  

  /**
   * Builds the last-seen links of a collection boundary. Each is a single reference, so a repeated
   * element replaces the previous value. The type attribute selects subclasses for lastObject,
   * lastInvocation and lastClass, while heapDump, lastPackage, lastMethod and lastThread always
   * take one fixed class.
   */
  protected void createtrace_TRCCollectionBoundaryNestedObj(TRCCollectionBoundary parentObject)
  {
    switch (elementNumber)
    {
      case -1105156608: { TRCHeapDump newTRCHeapDump = factory4.createTRCHeapDump();
                          newObject = newTRCHeapDump;
                          newType = -771759152;
                          settrace_TRCHeapDumpAttribs(newTRCHeapDump);
                          parentObject.setHeapDump(newTRCHeapDump);
                        }
                        break;
      case 1077101776: { TRCPackage newTRCPackage = factory4.createTRCPackage();
                          newObject = newTRCPackage;
                          newType = -1489044362;
                          settrace_TRCPackageAttribs(newTRCPackage);
                          parentObject.setLastPackage(newTRCPackage);
                        }
                        break;
      case 1754171159: { TRCMethod newTRCMethod = factory4.createTRCMethod();
                          newObject = newTRCMethod;
                          newType = -822459727;
                          settrace_TRCMethodAttribs(newTRCMethod);
                          parentObject.setLastMethod(newTRCMethod);
                        }
                        break;
      // lastObject accepts all five object classes; a type code outside them creates nothing and
      // leaves newObject as it was.
      case 1808357749: {
                           switch(getTypeAttributeInt())
                           {



                             case -1922242284: { TRCTraceObject newTRCTraceObject = factory4.createTRCTraceObject();
                                                      newObject = newTRCTraceObject;
                                                      newType = -1922242284;
                                                      settrace_TRCTraceObjectAttribs(newTRCTraceObject);
                                                      parentObject.setLastObject(newTRCTraceObject);
                                                    }
                                                    break;
                             case 0: { TRCObject newTRCObject = factory4.createTRCObject();
                                                      newObject = newTRCObject;
                                                      newType = -768273137;
                                                      settrace_TRCObjectAttribs(newTRCObject);
                                                      parentObject.setLastObject(newTRCObject);
                                                    }
                                                    break;
                             case -1735117302: { TRCFullHeapObject newTRCFullHeapObject = factory4.createTRCFullHeapObject();
                                                      newObject = newTRCFullHeapObject;
                                                      newType = -1735117302;
                                                      settrace_TRCFullHeapObjectAttribs(newTRCFullHeapObject);
                                                      parentObject.setLastObject(newTRCFullHeapObject);
                                                    }
                                                    break;
                             case 1666074139: { TRCHeapObject newTRCHeapObject = factory4.createTRCHeapObject();
                                                      newObject = newTRCHeapObject;
                                                      newType = 1666074139;
                                                      settrace_TRCHeapObjectAttribs(newTRCHeapObject);
                                                      parentObject.setLastObject(newTRCHeapObject);
                                                    }
                                                    break;
                             case 15005445: { TRCFullTraceObject newTRCFullTraceObject = factory4.createTRCFullTraceObject();
                                                      newObject = newTRCFullTraceObject;
                                                      newType = 15005445;
                                                      settrace_TRCFullTraceObjectAttribs(newTRCFullTraceObject);
                                                      parentObject.setLastObject(newTRCFullTraceObject);
                                                    }
                                                    break;
                           }
                         }
                         break;
      // lastInvocation chooses among plain, aggregated and full invocations by the type attribute,
      // with 0 giving the plain class.
      case 1947804614: {
                           switch(getTypeAttributeInt())
                           {



                             case 0: { TRCMethodInvocation newTRCMethodInvocation = factory4.createTRCMethodInvocation();
                                                      newObject = newTRCMethodInvocation;
                                                      newType = -1524388319;
                                                      parentObject.setLastInvocation(newTRCMethodInvocation);
                                                    }
                                                    break;
                             case -1861222714: { TRCAggregatedMethodInvocation newTRCAggregatedMethodInvocation = factory4.createTRCAggregatedMethodInvocation();
                                                      newObject = newTRCAggregatedMethodInvocation;
                                                      newType = -1861222714;
                                                      settrace_TRCAggregatedMethodInvocationAttribs(newTRCAggregatedMethodInvocation);
                                                      parentObject.setLastInvocation(newTRCAggregatedMethodInvocation);
                                                    }
                                                    break;
                             case 1726721744: { TRCFullMethodInvocation newTRCFullMethodInvocation = factory4.createTRCFullMethodInvocation();
                                                      newObject = newTRCFullMethodInvocation;
                                                      newType = 1726721744;
                                                      settrace_TRCFullMethodInvocationAttribs(newTRCFullMethodInvocation);
                                                      parentObject.setLastInvocation(newTRCFullMethodInvocation);
                                                    }
                                                    break;
                           }
                         }
                         break;
      case 1957282880: { TRCThread newTRCThread = factory4.createTRCThread();
                          newObject = newTRCThread;
                          newType = -619348006;
                          settrace_TRCThreadAttribs(newTRCThread);
                          parentObject.setLastThread(newTRCThread);
                        }
                        break;
      // lastClass is a TRCClass with no type attribute, or a TRCArrayClass for the array class
      // code.
      case 1987204226: {
                           switch(getTypeAttributeInt())
                           {



                             case 0: { TRCClass newTRCClass = factory4.createTRCClass();
                                                      newObject = newTRCClass;
                                                      newType = 1211350440;
                                                      settrace_TRCClassAttribs(newTRCClass);
                                                      parentObject.setLastClass(newTRCClass);
                                                    }
                                                    break;
                             case 1328799855: { TRCArrayClass newTRCArrayClass = factory4.createTRCArrayClass();
                                                      newObject = newTRCArrayClass;
                                                      newType = 1328799855;
                                                      settrace_TRCArrayClassAttribs(newTRCArrayClass);
                                                      parentObject.setLastClass(newTRCArrayClass);
                                                    }
                                                    break;
                           }
                         }
                         break;
      // Unknown codes get BaseScanner.NOT_AN_OBJECT, the same marker that the other handlers name
      // without qualification.
      default:          newObject = BaseScanner.NOT_AN_OBJECT;
    }
    return;
  }


  /**
   * A class loader accepts only classLoaderInstance: a single object of any of the five object
   * classes, chosen by the type attribute.
   */
  protected void createtrace_TRCClassLoaderNestedObj(TRCClassLoader parentObject)
  {
    switch (elementNumber)
    {
      case -778770080: {
                           switch(getTypeAttributeInt())
                           {



                             case -1922242284: { TRCTraceObject newTRCTraceObject = factory4.createTRCTraceObject();
                                                      newObject = newTRCTraceObject;
                                                      newType = -1922242284;
                                                      settrace_TRCTraceObjectAttribs(newTRCTraceObject);
                                                      parentObject.setClassLoaderInstance(newTRCTraceObject);
                                                    }
                                                    break;
                             case 0: { TRCObject newTRCObject = factory4.createTRCObject();
                                                      newObject = newTRCObject;
                                                      newType = -768273137;
                                                      settrace_TRCObjectAttribs(newTRCObject);
                                                      parentObject.setClassLoaderInstance(newTRCObject);
                                                    }
                                                    break;
                             case -1735117302: { TRCFullHeapObject newTRCFullHeapObject = factory4.createTRCFullHeapObject();
                                                      newObject = newTRCFullHeapObject;
                                                      newType = -1735117302;
                                                      settrace_TRCFullHeapObjectAttribs(newTRCFullHeapObject);
                                                      parentObject.setClassLoaderInstance(newTRCFullHeapObject);
                                                    }
                                                    break;
                             case 1666074139: { TRCHeapObject newTRCHeapObject = factory4.createTRCHeapObject();
                                                      newObject = newTRCHeapObject;
                                                      newType = 1666074139;
                                                      settrace_TRCHeapObjectAttribs(newTRCHeapObject);
                                                      parentObject.setClassLoaderInstance(newTRCHeapObject);
                                                    }
                                                    break;
                             case 15005445: { TRCFullTraceObject newTRCFullTraceObject = factory4.createTRCFullTraceObject();
                                                      newObject = newTRCFullTraceObject;
                                                      newType = 15005445;
                                                      settrace_TRCFullTraceObjectAttribs(newTRCFullTraceObject);
                                                      parentObject.setClassLoaderInstance(newTRCFullTraceObject);
                                                    }
                                                    break;
                           }
                         }
                         break;
      default:          newObject = BaseScanner.NOT_AN_OBJECT;
    }
    return;
  }


  /**
   * A heap object accepts only isA, as a plain or array class; the return inside that case ends
   * the method just as break would.
   */
  protected void createtrace_TRCHeapObjectNestedObj(TRCHeapObject parentObject)
  {
    switch (elementNumber)
    {
      case 104535: { switch(getTypeAttributeInt())
                      {
                        case 0: { TRCClass newTRCClass = factory4.createTRCClass();
                                                 newObject = newTRCClass;
                                                 newType = 1211350440;
                                                 settrace_TRCClassAttribs(newTRCClass);
                                                 parentObject.setIsA(newTRCClass);
                                               }
                                               break;
                        case 1328799855: { TRCArrayClass newTRCArrayClass = factory4.createTRCArrayClass();
                                                 newObject = newTRCArrayClass;
                                                 newType = 1328799855;
                                                 settrace_TRCArrayClassAttribs(newTRCArrayClass);
                                                 parentObject.setIsA(newTRCArrayClass);
                                               }
                                               break;
                      }
                    }
                    return;
      default:          newObject = BaseScanner.NOT_AN_OBJECT;
    }
    return;
  }


  /**
   * A full trace object accepts a thread and an isA class. Its invocations come only from an id
   * list queued by settrace_TRCFullTraceObjectAttribs.
   */
  protected void createtrace_TRCFullTraceObjectNestedObj(TRCFullTraceObject parentObject)
  {
    switch (elementNumber)
    {
      case -874443254: { TRCThread newTRCThread = factory4.createTRCThread();
                          newObject = newTRCThread;
                          newType = -619348006;
                          settrace_TRCThreadAttribs(newTRCThread);
                          parentObject.setThread(newTRCThread);
                        }
                        break;
      case 104535: { switch(getTypeAttributeInt())
                      {
                        case 0: { TRCClass newTRCClass = factory4.createTRCClass();
                                                 newObject = newTRCClass;
                                                 newType = 1211350440;
                                                 settrace_TRCClassAttribs(newTRCClass);
                                                 parentObject.setIsA(newTRCClass);
                                               }
                                               break;
                        case 1328799855: { TRCArrayClass newTRCArrayClass = factory4.createTRCArrayClass();
                                                 newObject = newTRCArrayClass;
                                                 newType = 1328799855;
                                                 settrace_TRCArrayClassAttribs(newTRCArrayClass);
                                                 parentObject.setIsA(newTRCArrayClass);
                                               }
                                               break;
                      }
                    }
                    return;
      default:          newObject = BaseScanner.NOT_AN_OBJECT;
    }
    return;
  }


  /**
   * Same children as the full trace object handler: a thread, replaced per element, and an isA
   * class, plain or array.
   */
  protected void createtrace_TRCTraceObjectNestedObj(TRCTraceObject parentObject)
  {
    switch (elementNumber)
    {
      case -874443254: { TRCThread newTRCThread = factory4.createTRCThread();
                          newObject = newTRCThread;
                          newType = -619348006;
                          settrace_TRCThreadAttribs(newTRCThread);
                          parentObject.setThread(newTRCThread);
                        }
                        break;
      case 104535: { switch(getTypeAttributeInt())
                      {
                        case 0: { TRCClass newTRCClass = factory4.createTRCClass();
                                                 newObject = newTRCClass;
                                                 newType = 1211350440;
                                                 settrace_TRCClassAttribs(newTRCClass);
                                                 parentObject.setIsA(newTRCClass);
                                               }
                                               break;
                        case 1328799855: { TRCArrayClass newTRCArrayClass = factory4.createTRCArrayClass();
                                                 newObject = newTRCArrayClass;
                                                 newType = 1328799855;
                                                 settrace_TRCArrayClassAttribs(newTRCArrayClass);
                                                 parentObject.setIsA(newTRCArrayClass);
                                               }
                                               break;
                      }
                    }
                    return;
      default:          newObject = BaseScanner.NOT_AN_OBJECT;
    }
    return;
  }


  /**
   * A full heap object accepts only isA; its refOwner and refTarget lists come from id attributes
   * resolved in endDocument.
   */
  protected void createtrace_TRCFullHeapObjectNestedObj(TRCFullHeapObject parentObject)
  {
    switch (elementNumber)
    {
      case 104535: { switch(getTypeAttributeInt())
                      {
                        case 0: { TRCClass newTRCClass = factory4.createTRCClass();
                                                 newObject = newTRCClass;
                                                 newType = 1211350440;
                                                 settrace_TRCClassAttribs(newTRCClass);
                                                 parentObject.setIsA(newTRCClass);
                                               }
                                               break;
                        case 1328799855: { TRCArrayClass newTRCArrayClass = factory4.createTRCArrayClass();
                                                 newObject = newTRCArrayClass;
                                                 newType = 1328799855;
                                                 settrace_TRCArrayClassAttribs(newTRCArrayClass);
                                                 parentObject.setIsA(newTRCArrayClass);
                                               }
                                               break;
                      }
                    }
                    return;
      default:          newObject = BaseScanner.NOT_AN_OBJECT;
    }
    return;
  }


  /**
   * owner and target are each one heap object: a plain one with no type attribute, a full heap one
   * for its code. Other object classes, such as TRCTraceObject, are not accepted here.
   */
  protected void createtrace_TRCObjectReferenceNestedObj(TRCObjectReference parentObject)
  {
    switch (elementNumber)
    {
      case 106164915: {
                           switch(getTypeAttributeInt())
                           {



                             case 0: { TRCHeapObject newTRCHeapObject = factory4.createTRCHeapObject();
                                                      newObject = newTRCHeapObject;
                                                      newType = 1666074139;
                                                      settrace_TRCHeapObjectAttribs(newTRCHeapObject);
                                                      parentObject.setOwner(newTRCHeapObject);
                                                    }
                                                    break;
                             case -1735117302: { TRCFullHeapObject newTRCFullHeapObject = factory4.createTRCFullHeapObject();
                                                      newObject = newTRCFullHeapObject;
                                                      newType = -1735117302;
                                                      settrace_TRCFullHeapObjectAttribs(newTRCFullHeapObject);
                                                      parentObject.setOwner(newTRCFullHeapObject);
                                                    }
                                                    break;
                           }
                         }
                         break;
      case -880905839: {
                           switch(getTypeAttributeInt())
                           {



                             case 0: { TRCHeapObject newTRCHeapObject = factory4.createTRCHeapObject();
                                                      newObject = newTRCHeapObject;
                                                      newType = 1666074139;
                                                      settrace_TRCHeapObjectAttribs(newTRCHeapObject);
                                                      parentObject.setTarget(newTRCHeapObject);
                                                    }
                                                    break;
                             case -1735117302: { TRCFullHeapObject newTRCFullHeapObject = factory4.createTRCFullHeapObject();
                                                      newObject = newTRCFullHeapObject;
                                                      newType = -1735117302;
                                                      settrace_TRCFullHeapObjectAttribs(newTRCFullHeapObject);
                                                      parentObject.setTarget(newTRCFullHeapObject);
                                                    }
                                                    break;
                           }
                         }
                         break;
      default:          newObject = BaseScanner.NOT_AN_OBJECT;
    }
    return;
  }


  /**
   * gcRoots appends a new heap root per element. references appends object references, plain with
   * no type attribute or aggregated for that code. Both lists are taken as EList and then cast to
   * InternalEList for addUnique.
   */
  protected void createtrace_TRCHeapDumpNestedObj(TRCHeapDump parentObject)
  {
    switch (elementNumber)
    {
      case -162969515: { TRCHeapRoot newTRCHeapRoot = factory4.createTRCHeapRoot();
                          newObject = newTRCHeapRoot;
                          newType = -771347778;
                          settrace_TRCHeapRootAttribs(newTRCHeapRoot);
                          EList tmpList = (EList)parentObject.getGcRoots();
                          ((InternalEList)tmpList).addUnique(newTRCHeapRoot);
                        }
                        break;
      case 1384950408: { switch(getTypeAttributeInt())
                      {
                        case 0: { TRCObjectReference newTRCObjectReference = factory4.createTRCObjectReference();
                                                 newObject = newTRCObjectReference;
                                                 newType = 1884130044;
                                                 settrace_TRCObjectReferenceAttribs(newTRCObjectReference);
                                                 EList tmpList = (EList)parentObject.getReferences();
                                                 ((InternalEList)tmpList).addUnique(newTRCObjectReference);
                                               }
                                               break;
                        case -1728966217: { TRCAggregatedObjectReference newTRCAggregatedObjectReference = factory4.createTRCAggregatedObjectReference();
                                                 newObject = newTRCAggregatedObjectReference;
                                                 newType = -1728966217;
                                                 settrace_TRCAggregatedObjectReferenceAttribs(newTRCAggregatedObjectReference);
                                                 EList tmpList = (EList)parentObject.getReferences();
                                                 ((InternalEList)tmpList).addUnique(newTRCAggregatedObjectReference);
                                               }
                                               break;
                      }
                    }
                    return;
      default:          newObject = BaseScanner.NOT_AN_OBJECT;
    }
    return;
  }


  /**
   * Accepts five child features: method and thread are single references, invokedBy and
   * owningObject are single references whose class is chosen by type, and invokes appends one
   * invocation per element.
   */
  protected void createtrace_TRCAggregatedMethodInvocationNestedObj(TRCAggregatedMethodInvocation parentObject)
  {
    switch (elementNumber)
    {
      case -1077554975: { TRCMethod newTRCMethod = factory4.createTRCMethod();
                          newObject = newTRCMethod;
                          newType = -822459727;
                          settrace_TRCMethodAttribs(newTRCMethod);
                          parentObject.setMethod(newTRCMethod);
                        }
                        break;
      case -1737537437: {
                           switch(getTypeAttributeInt())
                           {



                             case 0: { TRCMethodInvocation newTRCMethodInvocation = factory4.createTRCMethodInvocation();
                                                      newObject = newTRCMethodInvocation;
                                                      newType = -1524388319;
                                                      settrace_TRCMethodInvocationAttribs(newTRCMethodInvocation);
                                                      parentObject.setInvokedBy(newTRCMethodInvocation);
                                                    }
                                                    break;
                             case 1726721744: { TRCFullMethodInvocation newTRCFullMethodInvocation = factory4.createTRCFullMethodInvocation();
                                                      newObject = newTRCFullMethodInvocation;
                                                      newType = 1726721744;
                                                      settrace_TRCFullMethodInvocationAttribs(newTRCFullMethodInvocation);
                                                      parentObject.setInvokedBy(newTRCFullMethodInvocation);
                                                    }
                                                    break;
                             case -1861222714: { TRCAggregatedMethodInvocation newTRCAggregatedMethodInvocation = factory4.createTRCAggregatedMethodInvocation();
                                                      newObject = newTRCAggregatedMethodInvocation;
                                                      newType = -1861222714;
                                                      settrace_TRCAggregatedMethodInvocationAttribs(newTRCAggregatedMethodInvocation);
                                                      parentObject.setInvokedBy(newTRCAggregatedMethodInvocation);
                                                    }
                                                    break;
                           }
                         }
                         break;
      case -876700421: {
                           switch(getTypeAttributeInt())
                           {



                             case 0: { TRCTraceObject newTRCTraceObject = factory4.createTRCTraceObject();
                                                      newObject = newTRCTraceObject;
                                                      newType = -1922242284;
                                                      settrace_TRCTraceObjectAttribs(newTRCTraceObject);
                                                      parentObject.setOwningObject(newTRCTraceObject);
                                                    }
                                                    break;
                             case 15005445: { TRCFullTraceObject newTRCFullTraceObject = factory4.createTRCFullTraceObject();
                                                      newObject = newTRCFullTraceObject;
                                                      newType = 15005445;
                                                      settrace_TRCFullTraceObjectAttribs(newTRCFullTraceObject);
                                                      parentObject.setOwningObject(newTRCFullTraceObject);
                                                    }
                                                    break;
                           }
                         }
                         break;
      case -874443254: { TRCThread newTRCThread = factory4.createTRCThread();
                          newObject = newTRCThread;
                          newType = -619348006;
                          settrace_TRCThreadAttribs(newTRCThread);
                          parentObject.setThread(newTRCThread);
                        }
                        break;
      case 1960200955: { switch(getTypeAttributeInt())
                      {
                        case 0: { TRCMethodInvocation newTRCMethodInvocation = factory4.createTRCMethodInvocation();
                                                 newObject = newTRCMethodInvocation;
                                                 newType = -1524388319;
                                                 settrace_TRCMethodInvocationAttribs(newTRCMethodInvocation);
                                                 EList tmpList = (EList)parentObject.getInvokes();
                                                 ((InternalEList)tmpList).addUnique(newTRCMethodInvocation);
                                               }
                                               break;
                        case -1861222714: { TRCAggregatedMethodInvocation newTRCAggregatedMethodInvocation = factory4.createTRCAggregatedMethodInvocation();
                                                 newObject = newTRCAggregatedMethodInvocation;
                                                 newType = -1861222714;
                                                 settrace_TRCAggregatedMethodInvocationAttribs(newTRCAggregatedMethodInvocation);
                                                 EList tmpList = (EList)parentObject.getInvokes();
                                                 ((InternalEList)tmpList).addUnique(newTRCAggregatedMethodInvocation);
                                               }
                                               break;
                        case 1726721744: { TRCFullMethodInvocation newTRCFullMethodInvocation = factory4.createTRCFullMethodInvocation();
                                                 newObject = newTRCFullMethodInvocation;
                                                 newType = 1726721744;
                                                 settrace_TRCFullMethodInvocationAttribs(newTRCFullMethodInvocation);
                                                 EList tmpList = (EList)parentObject.getInvokes();
                                                 ((InternalEList)tmpList).addUnique(newTRCFullMethodInvocation);
                                               }
                                               break;
                      }
                    }
                    return;
      default:          newObject = BaseScanner.NOT_AN_OBJECT;
    }
    return;
  }


  /**
   * Matches the aggregated handler except in the plain-invocation branches of invokedBy and
   * invokes. There, the update used depends on whether the new invocation is a proxy.
   */
  protected void createtrace_TRCFullMethodInvocationNestedObj(TRCFullMethodInvocation parentObject)
  {
    switch (elementNumber)
    {
      case -1077554975: { TRCMethod newTRCMethod = factory4.createTRCMethod();
                          newObject = newTRCMethod;
                          newType = -822459727;
                          settrace_TRCMethodAttribs(newTRCMethod);
                          parentObject.setMethod(newTRCMethod);
                        }
                        break;
      case -1737537437: {
                           switch(getTypeAttributeInt())
                           {



                             case -1861222714: { TRCAggregatedMethodInvocation newTRCAggregatedMethodInvocation = factory4.createTRCAggregatedMethodInvocation();
                                                      newObject = newTRCAggregatedMethodInvocation;
                                                      newType = -1861222714;
                                                      settrace_TRCAggregatedMethodInvocationAttribs(newTRCAggregatedMethodInvocation);
                                                      parentObject.setInvokedBy(newTRCAggregatedMethodInvocation);
                                                    }
                                                    break;
                             case 0: { TRCMethodInvocation newTRCMethodInvocation = factory4.createTRCMethodInvocation();
                                                      newObject = newTRCMethodInvocation;
                                                      newType = -1524388319;
                                                      settrace_TRCMethodInvocationAttribs(newTRCMethodInvocation);
                                                      // A proxy goes through setInvokedBy. A non-proxy is
                                                      // set with basicSetInvokedBy and a null notification
                                                      // chain, the EMF basic setter, which skips the
                                                      // inverse handshake and notification that the plain
                                                      // setter performs. This requires parentObject to be
                                                      // a TRCMethodInvocationImpl, or a ClassCastException
                                                      // is thrown.
                                                      if (newTRCMethodInvocation.eIsProxy())
                                                        parentObject.setInvokedBy(newTRCMethodInvocation);
                                                      else
                                                        ((TRCMethodInvocationImpl)parentObject).basicSetInvokedBy(newTRCMethodInvocation, null);
                                                    }
                                                    break;
                             case 1726721744: { TRCFullMethodInvocation newTRCFullMethodInvocation = factory4.createTRCFullMethodInvocation();
                                                      newObject = newTRCFullMethodInvocation;
                                                      newType = 1726721744;
                                                      settrace_TRCFullMethodInvocationAttribs(newTRCFullMethodInvocation);
                                                      parentObject.setInvokedBy(newTRCFullMethodInvocation);
                                                    }
                                                    break;
                           }
                         }
                         break;
      case -876700421: {
                           switch(getTypeAttributeInt())
                           {



                             case 0: { TRCTraceObject newTRCTraceObject = factory4.createTRCTraceObject();
                                                      newObject = newTRCTraceObject;
                                                      newType = -1922242284;
                                                      settrace_TRCTraceObjectAttribs(newTRCTraceObject);
                                                      parentObject.setOwningObject(newTRCTraceObject);
                                                    }
                                                    break;
                             case 15005445: { TRCFullTraceObject newTRCFullTraceObject = factory4.createTRCFullTraceObject();
                                                      newObject = newTRCFullTraceObject;
                                                      newType = 15005445;
                                                      settrace_TRCFullTraceObjectAttribs(newTRCFullTraceObject);
                                                      parentObject.setOwningObject(newTRCFullTraceObject);
                                                    }
                                                    break;
                           }
                         }
                         break;
      case -874443254: { TRCThread newTRCThread = factory4.createTRCThread();
                          newObject = newTRCThread;
                          newType = -619348006;
                          settrace_TRCThreadAttribs(newTRCThread);
                          parentObject.setThread(newTRCThread);
                        }
                        break;
      case 1960200955: { switch(getTypeAttributeInt())
                      {
                        case -1861222714: { TRCAggregatedMethodInvocation newTRCAggregatedMethodInvocation = factory4.createTRCAggregatedMethodInvocation();
                                                 newObject = newTRCAggregatedMethodInvocation;
                                                 newType = -1861222714;
                                                 settrace_TRCAggregatedMethodInvocationAttribs(newTRCAggregatedMethodInvocation);
                                                 EList tmpList = (EList)parentObject.getInvokes();
                                                 ((InternalEList)tmpList).addUnique(newTRCAggregatedMethodInvocation);
                                               }
                                               break;
                        case 0: { TRCMethodInvocation newTRCMethodInvocation = factory4.createTRCMethodInvocation();
                                                 newObject = newTRCMethodInvocation;
                                                 newType = -1524388319;
                                                 settrace_TRCMethodInvocationAttribs(newTRCMethodInvocation);
                                                 InternalEList tmpList = (InternalEList)parentObject.getInvokes();
                                                 // Same choice for the invokes list: addUnique for a
                                                 // proxy, otherwise basicAdd with no notification
                                                 // chain, which in EMF appends without the inverse
                                                 // update.
                                                 if (newTRCMethodInvocation.eIsProxy())
                                                   tmpList.addUnique(newTRCMethodInvocation);
                                                 else
                                                       tmpList.basicAdd(newTRCMethodInvocation, null);
                                               }
                                               break;
                        case 1726721744: { TRCFullMethodInvocation newTRCFullMethodInvocation = factory4.createTRCFullMethodInvocation();
                                                 newObject = newTRCFullMethodInvocation;
                                                 newType = 1726721744;
                                                 settrace_TRCFullMethodInvocationAttribs(newTRCFullMethodInvocation);
                                                 EList tmpList = (EList)parentObject.getInvokes();
                                                 ((InternalEList)tmpList).addUnique(newTRCFullMethodInvocation);
                                               }
                                               break;
                      }
                    }
                    return;
      default:          newObject = BaseScanner.NOT_AN_OBJECT;
    }
    return;
  }

  // ---- members from HyadesScanner.6.java ----


  protected TraceFactory factory4;

  /*
   * Handle a nested object of a heap root. For object elements the kind of
   * object to create is chosen by the type attribute.
   */
  protected void createtrace_TRCHeapRootNestedObj(TRCHeapRoot root) {
    // object accepts all five object classes; thread is a single TRCThread. Both are replaced by a
    // later element of the same name, and again by any object or thread id queued from the root's
    // attributes, because those ids are applied in endDocument.
    switch (elementNumber) {
    case -1023368385:
      switch (getTypeAttributeInt()) {
      case -1922242284: {
        TRCTraceObject object = factory4.createTRCTraceObject();
        newObject = object;
        newType = -1922242284;
        settrace_TRCTraceObjectAttribs(object);
        root.setObject(object);
        break;
      }
      case -1735117302: {
        TRCFullHeapObject object = factory4.createTRCFullHeapObject();
        newObject = object;
        newType = -1735117302;
        settrace_TRCFullHeapObjectAttribs(object);
        root.setObject(object);
        break;
      }
      case 0: {
        TRCObject object = factory4.createTRCObject();
        newObject = object;
        newType = -768273137;
        settrace_TRCObjectAttribs(object);
        root.setObject(object);
        break;
      }
      case 15005445: {
        TRCFullTraceObject object = factory4.createTRCFullTraceObject();
        newObject = object;
        newType = 15005445;
        settrace_TRCFullTraceObjectAttribs(object);
        root.setObject(object);
        break;
      }
      case 1666074139: {
        TRCHeapObject object = factory4.createTRCHeapObject();
        newObject = object;
        newType = 1666074139;
        settrace_TRCHeapObjectAttribs(object);
        root.setObject(object);
        break;
      }
      }
      break;
    case -874443254: {
      TRCThread thread = factory4.createTRCThread();
      newObject = thread;
      newType = -619348006;
      settrace_TRCThreadAttribs(thread);
      root.setThread(thread);
      break;
    }
    default:
      newObject = NOT_AN_OBJECT;
    }
  }

  /*
   * Handle a nested object of an array class.
   */
  protected void createtrace_TRCArrayClassNestedObj(TRCArrayClass trcac) {
    // Covers every class link that createtrace_TRCClassNestedObj covers, plus elementType. Single
    // links are set and list links appended, in the same way.
    switch (elementNumber) {
    case -1624007556:
      switch (getTypeAttributeInt()) {
      case -1922242284: {
        TRCTraceObject object = factory4.createTRCTraceObject();
        newObject = object;
        newType = -1922242284;
        settrace_TRCTraceObjectAttribs(object);
        ((InternalEList)trcac.getClassObjects()).addUnique(object);
        break;
      }
      case -1735117302: {
        TRCFullHeapObject object = factory4.createTRCFullHeapObject();
        newObject = object;
        newType = -1735117302;
        settrace_TRCFullHeapObjectAttribs(object);
        ((InternalEList)trcac.getClassObjects()).addUnique(object);
        break;
      }
      case 0: {
        TRCObject object = factory4.createTRCObject();
        newObject = object;
        newType = -768273137;
        settrace_TRCObjectAttribs(object);
        ((InternalEList)trcac.getClassObjects()).addUnique(object);
        break;
      }
      case 15005445: {
        TRCFullTraceObject object = factory4.createTRCFullTraceObject();
        newObject = object;
        newType = 15005445;
        settrace_TRCFullTraceObjectAttribs(object);
        ((InternalEList)trcac.getClassObjects()).addUnique(object);
        break;
      }
      case 1666074139: {
        TRCHeapObject object = factory4.createTRCHeapObject();
        newObject = object;
        newType = 1666074139;
        settrace_TRCHeapObjectAttribs(object);
        ((InternalEList)trcac.getClassObjects()).addUnique(object);
        break;
      }
      }
      break;
    case -1305664359:
      switch (getTypeAttributeInt()) {
      case 0: {
        TRCClass trcc = factory4.createTRCClass();
        newObject = trcc;
        newType = 1211350440;
        settrace_TRCClassAttribs(trcc);
        ((InternalEList)trcac.getExtends()).addUnique(trcc);
        break;
      }
      case 1328799855: {
        TRCArrayClass arrayClass = factory4.createTRCArrayClass();
        newObject = arrayClass;
        newType = 1328799855;
        settrace_TRCArrayClassAttribs(arrayClass);
        ((InternalEList)trcac.getExtends()).addUnique(arrayClass);
        break;
      }
      }
      break;
    case -1111770263: {
      TRCSourceInfo info = factory4.createTRCSourceInfo();
      newObject = info;
      newType = 1455605049;
      settrace_TRCSourceInfoAttribs(info);
      trcac.setSourceInfo(info);
      break;
    }
    case -957822037: {
      TRCClassLoader loader = factory4.createTRCClassLoader();
      newObject = loader;
      newType = 1321401307;
      trcac.setClassLoader(loader);
      break;
    }
    case -915384400:
      switch (getTypeAttributeInt()) {
      case 0: {
        TRCClass trcc = factory4.createTRCClass();
        newObject = trcc;
        newType = 1211350440;
        settrace_TRCClassAttribs(trcc);
        ((InternalEList)trcac.getImplements()).addUnique(trcc);
        break;
      }
      case 1328799855: {
        TRCArrayClass arrayClass = factory4.createTRCArrayClass();
        newObject = arrayClass;
        newType = 1328799855;
        settrace_TRCArrayClassAttribs(arrayClass);
        ((InternalEList)trcac.getImplements()).addUnique(arrayClass);
        break;
      }
      }
      break;
    // elementType holds one class; a type attribute equal to trace_TRCArrayClass_int makes it a
    // TRCArrayClass, and no type attribute makes it a TRCClass.
    case 673924182:
      switch (getTypeAttributeInt()) {
      case 0: {
        TRCClass trcc = factory4.createTRCClass();
        newObject = trcc;
        newType = 1211350440;
        settrace_TRCClassAttribs(trcc);
        trcac.setElementType(trcc);
        break;
      }
      case 1328799855: {
        TRCArrayClass arrayClass = factory4.createTRCArrayClass();
        newObject = arrayClass;
        newType = 1328799855;
        settrace_TRCArrayClassAttribs(arrayClass);
        trcac.setElementType(arrayClass);
        break;
      }
      }
      break;
    case 955534258: {
      TRCMethod method = factory4.createTRCMethod();
      newObject = method;
      newType = -822459727;
      settrace_TRCMethodAttribs(method);
      ((InternalEList)trcac.getMethods()).addUnique(method);
      break;
    }
    case 1468306060:
      switch (getTypeAttributeInt()) {
      case 0: {
        TRCClass trcc = factory4.createTRCClass();
        newObject = trcc;
        newType = 1211350440;
        settrace_TRCClassAttribs(trcc);
        trcac.setEnclosedBy(trcc);
        break;
      }
      case 1328799855: {
        TRCArrayClass arrayClass = factory4.createTRCArrayClass();
        newObject = arrayClass;
        newType = 1328799855;
        settrace_TRCArrayClassAttribs(arrayClass);
        trcac.setEnclosedBy(arrayClass);
        break;
      }
      }
      break;
    case 1846102844: {
      TRCThread thread = factory4.createTRCThread();
      newObject = thread;
      newType = -619348006;
      settrace_TRCThreadAttribs(thread);
      trcac.setLoadedBy(thread);
      break;
    }
    default:
      newObject = NOT_AN_OBJECT;
    }
  }

  /*
   * Handle a nested object of an aggregated object reference.
   */
  protected void createtrace_TRCAggregatedObjectReferenceNestedObj(TRCAggregatedObjectReference reference) {
    // target and owner each hold one heap object: a full heap object for that code, a plain heap
    // object when there is no type attribute.
    switch (elementNumber) {
    case -880905839:
      switch (getTypeAttributeInt()) {
      case -1735117302: {
        TRCFullHeapObject object = factory4.createTRCFullHeapObject();
        newObject = object;
        newType = -1735117302;
        settrace_TRCFullHeapObjectAttribs(object);
        reference.setTarget(object);
        break;
      }
      case 0: {
        TRCHeapObject object = factory4.createTRCHeapObject();
        newObject = object;
        newType = 1666074139;
        settrace_TRCHeapObjectAttribs(object);
        reference.setTarget(object);
        break;
      }
      }
      break;
    case 106164915:
      switch (getTypeAttributeInt()) {
      case -1735117302: {
        TRCFullHeapObject object = factory4.createTRCFullHeapObject();
        newObject = object;
        newType = -1735117302;
        settrace_TRCFullHeapObjectAttribs(object);
        reference.setOwner(object);
        break;
      }
      case 0: {
        TRCHeapObject object = factory4.createTRCHeapObject();
        newObject = object;
        newType = 1666074139;
        settrace_TRCHeapObjectAttribs(object);
        reference.setOwner(object);
        break;
      }
      }
      break;
    default:
      newObject = NOT_AN_OBJECT;
    }
  }

  /*
   * The rest of the code deals with setting the attributes for a particular EMF model object.
   */

  // CBE (Common Base Event) methods ...
  protected void setcbe_CBECommonBaseEventAttribs(CBECommonBaseEvent cbe) {
    // Walks the first attribSize entries of the parallel attribInts and attribValues arrays; each
    // code selects one conversion. An unknown code, xsi:type included, is passed over. A parse
    // failure throws out of the loop and leaves the remaining attributes unapplied.
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case 1586015820:
        // Example: creationTime="1.0E12" parses to 1.0E12, while an empty string throws
        // NumberFormatException.
        cbe.setCreationTime(Double.parseDouble(attribValues[i]));
        break;
      case 2076671579:
        cbe.setLocalInstanceId(attribValues[i]);
        break;
      case 1324661907:
        cbe.setGlobalInstanceId(attribValues[i]);
        break;
      case -1353995670:
        // sequenceNumber must be a whole number within long range; 9223372036854775808 overflows
        // and throws NumberFormatException.
        cbe.setSequenceNumber(Long.parseLong(attribValues[i]));
        break;
      case 351608024:
        cbe.setVersion(attribValues[i]);
        break;
      case 1663816554:
        cbe.setExtensionName(attribValues[i]);
        break;
      case 3211051:
        handleProxy((InternalEObject)cbe, attribValues[i]);
        break;
      case -485033367:
        cbe.setElapsedTime(Long.parseLong(attribValues[i]));
        break;
      case 1571519540:
        cbe.setRepeatCount(Short.parseShort(attribValues[i]));
        // After the short value is stored, the attribute slot is set to null, so later reads of
        // attribValues for this element find null at index i. priority, severity and timeZone do
        // the same.
        attribValues[i] = null;
        break;
      case 1801066346:
        // symptoms is not looked up now. A ForwardReference holding the event, its class code
        // 1584333868, the feature code and the raw id text is queued for endDocument.
        forwardReferences.add(new ForwardReference(cbe, 1584333868, 1801066346, attribValues[i]));
        break;
      case 108417: {
        cbe.setMsg(attribValues[i]);
        break;
      }
      case -1165461084:
        cbe.setPriority(Short.parseShort(attribValues[i]));
        attribValues[i] = null;
        break;
      case 1478300413:
        cbe.setSeverity(Short.parseShort(attribValues[i]));
        attribValues[i] = null;
        break;
      case -2077180903:
        cbe.setTimeZone(Short.parseShort(attribValues[i]));
        attribValues[i] = null;
        break;
      case -755618239:
        // resource.setID makes the event findable by this id when forward references are resolved;
        // it sets no model feature.
        resource.setID((InternalEObject)cbe, attribValues[i]);
        break;
      case -1024439144:
        cbe.setAnalyzed("true".equals(attribValues[i])); //$NON-NLS-1$
        break;
      }
    }
  }

  /**
   * All four context data attributes are strings, so no value can fail to convert; xmi:id and href
   * are handled as in every other attribute method.
   */
  protected void setcbe_CBEContextDataElementAttribs(CBEContextDataElement cbecde) {
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case 3373707:
        cbecde.setName(attribValues[i]);
        break;
      case -406810838:
        cbecde.setContextId(attribValues[i]);
        break;
      case 1108058370:
        cbecde.setContextValue(attribValues[i]);
        break;
      case 3575610:
        cbecde.setType(attribValues[i]);
        break;
      case -755618239:
        resource.setID((InternalEObject)cbecde, attribValues[i]);
        break;
      case 3211051:
        handleProxy((InternalEObject)cbecde, attribValues[i]);
        break;
      }
    }
  }

  /**
   * A values attribute adds its whole text as a single entry, without splitting on spaces:
   * values="a b" adds the one entry a b. Further entries come from values child elements.
   */
  protected void setcbe_CBEExtendedDataElementAttribs(CBEExtendedDataElement cbeeed) {
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case 3373707:
        cbeeed.setName(attribValues[i]);
        break;
      case 3575610:
        cbeeed.setType(attribValues[i]);
        break;
      case -469842154:
        cbeeed.setHexValue(attribValues[i]);
        break;
      case -823812830:
        ((InternalEList)cbeeed.getValues()).addUnique(attribValues[i]);
        break;
      case -755618239:
        resource.setID((InternalEObject)cbeeed, attribValues[i]);
        break;
      case 3211051:
        handleProxy((InternalEObject)cbeeed, attribValues[i]);
        break;
      }
    }
  }

  /**
   * Ten plain string attributes plus xmi:id and href. processId and threadId are kept as text, so
   * a value such as 0x1F is stored unchanged.
   */
  protected void setcbe_CBEComponentIdentificationAttribs(CBEComponentIdentification cbeci) {
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case -1399907075:
        cbeci.setComponent(attribValues[i]);
        break;
      case -1114791342:
        cbeci.setComponentIdType(attribValues[i]);
        break;
      case 695305885:
        cbeci.setSubComponent(attribValues[i]);
        break;
      case 1554253136:
        cbeci.setApplication(attribValues[i]);
        break;
      case 343175131:
        cbeci.setExecutionEnvironment(attribValues[i]);
        break;
      case 902024336:
        cbeci.setInstanceId(attribValues[i]);
        break;
      case 1901043637:
        cbeci.setLocation(attribValues[i]);
        break;
      case -58277745:
        cbeci.setLocationType(attribValues[i]);
        break;
      case -1094760470:
        cbeci.setProcessId(attribValues[i]);
        break;
      case 1473625285:
        cbeci.setThreadId(attribValues[i]);
        break;
      case -755618239:
        resource.setID((InternalEObject)cbeci, attribValues[i]);
        break;
      case 3211051:
        handleProxy((InternalEObject)cbeci, attribValues[i]);
        break;
      }
    }
  }

  /**
   * msgCatalogTokens as an attribute adds its whole text as one token, without splitting on
   * spaces; separate tokens can also come from msgCatalogTokens child elements.
   */
  protected void setcbe_CBEMsgDataElementAttribs(CBEMsgDataElement cbemde) {
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case 1093017747:
        cbemde.setMsgCatalogId(attribValues[i]);
        break;
      case 104191100:
        cbemde.setMsgId(attribValues[i]);
        break;
      case -302772904:
        cbemde.setMsgCatalog(attribValues[i]);
        break;
      case -1876581198:
        cbemde.setMsgCatalogType(attribValues[i]);
        break;
      case -1775814186:
        cbemde.setMsgIdType(attribValues[i]);
        break;
      case 482352402:
        ((InternalEList)cbemde.getMsgCatalogTokens()).addUnique(attribValues[i]);
        break;
      case -1679344325:
        cbemde.setMsgLocale(attribValues[i]);
        break;
      case -755618239:
        resource.setID((InternalEObject)cbemde, attribValues[i]);
        break;
      case 3211051:
        handleProxy((InternalEObject)cbemde, attribValues[i]);
        break;
      }
    }
  }

  /**
   * A default event reads only extensionName, symptoms, analyzed, xmi:id and href; its symptoms
   * ids are queued under the default event code 1150306315.
   */
  protected void setcbe_CBEDefaultEventAttribs(CBEDefaultEvent cbedv) {
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case 1663816554:
        cbedv.setExtensionName(attribValues[i]);
        break;
      case 1801066346:
        forwardReferences.add(new ForwardReference(cbedv, 1150306315, 1801066346, attribValues[i]));
        break;
      case -1024439144:
        cbedv.setAnalyzed("true".equals(attribValues[i])); //$NON-NLS-1$
        break;
      case -755618239:
        resource.setID((InternalEObject)cbedv, attribValues[i]);
        break;
      case 3211051:
        handleProxy((InternalEObject)cbedv, attribValues[i]);
        break;
      }
    }
  }

  /**
   * Reads name and values as for an extended data element, but neither type nor hexValue.
   */
  protected void setcbe_CBEDefaultElementAttribs(CBEDefaultElement cbede) {
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case 3373707:
        cbede.setName(attribValues[i]);
        break;
      case -823812830:
        ((InternalEList)cbede.getValues()).addUnique(attribValues[i]);
        break;
      case -755618239:
        resource.setID((InternalEObject)cbede, attribValues[i]);
        break;
      case 3211051:
        handleProxy((InternalEObject)cbede, attribValues[i]);
        break;
      }
    }
  }

  // Hierarchy methods ...
  protected void sethierarchy_TRCProcessProxyAttribs(TRCProcessProxy proxy) {
    // pid and launchMode are parsed as int and fail on non-numeric text. node is queued as a
    // forward reference under class code 66588671. The remaining attributes are strings or the
    // active flag.
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case -1563547553:
        proxy.setVmArguments(attribValues[i]);
        break;
      case -1422950650:
        proxy.setActive("true".equals(attribValues[i])); //$NON-NLS-1$
        break;
      case -755618239:
        resource.setID((InternalEObject)proxy, attribValues[i]);
        break;
      case -8875619:
        proxy.setClasspath(attribValues[i]);
        break;
      case 110987:
        proxy.setPid(Integer.parseInt(attribValues[i]));
        break;
      case 3211051:
        handleProxy((InternalEObject)proxy, attribValues[i]);
        break;
      case 3373707:
        proxy.setName(attribValues[i]);
        break;
      case 3386882:
        // The node is not set here: the raw id text is queued together with the proxy and the
        // process proxy code.
        forwardReferences.add(new ForwardReference(proxy, 66588671, 3386882, attribValues[i]));
        break;
      case 121455379:
        proxy.setRuntimeId(attribValues[i]);
        break;
      case 458736106:
        proxy.setParameters(attribValues[i]);
        break;
      case 546226166:
        proxy.setLaunchMode(Integer.parseInt(attribValues[i]));
        break;
      case 1901043637:
        proxy.setLocation(attribValues[i]);
        break;
      }
    }
  }

  /**
   * An option carries key and value as strings, plus xmi:id and href.
   */
  protected void sethierarchy_TRCOptionAttribs(TRCOption option) {
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case -755618239:
        resource.setID((InternalEObject)option, attribValues[i]);
        break;
      case 106079:
        option.setKey(attribValues[i]);
        break;
      case 3211051:
        handleProxy((InternalEObject)option, attribValues[i]);
        break;
      case 111972721:
        option.setValue(attribValues[i]);
        break;
      }
    }
  }

  /**
   * startTime and stopTime are doubles. agentProxy is queued under the agent code 786805829 and
   * resolved by sethierarchy_TRCAgentRefs, which casts the object it looks up to TRCAgentProxy.
   */
  protected void sethierarchy_TRCAgentAttribs(TRCAgent agent) {
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case -2129294769:
        agent.setStartTime(Double.parseDouble(attribValues[i]));
        break;
      case -1196445079:
        forwardReferences.add(new ForwardReference(agent, 786805829, -1196445079, attribValues[i]));
        break;
      case -755618239:
        resource.setID((InternalEObject)agent, attribValues[i]);
        break;
      case 3211051:
        handleProxy((InternalEObject)agent, attribValues[i]);
        break;
      case 3373707:
        agent.setName(attribValues[i]);
        break;
      case 3575610:
        agent.setType(attribValues[i]);
        break;
      case 121455379:
        agent.setRuntimeId(attribValues[i]);
        break;
      case 310762849:
        agent.setCollectionMode(TRCCollectionMode.get(attribValues[i]));
        break;
      case 351608024:
        agent.setVersion(attribValues[i]);
        break;
      case 1714814447:
        agent.setStopTime(Double.parseDouble(attribValues[i]));
        break;
      }
    }
  }

  // ---- members from HyadesScanner.7.java ----


	protected void sethierarchy_TRCAgentProxyAttribs(TRCAgentProxy proxy) {
	// Booleans follow the exact-text rule and startTime and stopTime are doubles. agent is queued
	// under code -85587671 and later set through sethierarchy_TRCAgentProxyRefs.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {

	    case 3575610: /* type */
		proxy.setType(attribValues[i]);
	    break;
	    case 121455379: /* runtimeId */
		proxy.setRuntimeId(attribValues[i]);
	    break;
	    case 177272517: /* profileFile */
		proxy.setProfileFile(attribValues[i]);
	    break;
	    case 310762849: /* collectionMode */
		proxy.setCollectionMode(TRCCollectionMode.get(attribValues[i]));
	    break;
	    case 310481768: /* collectionData */
		proxy.setCollectionData("true".equals(attribValues[i]));
	    break;
	    case -1422950650: /* active */
		proxy.setActive("true".equals(attribValues[i]));
	    break;
	    case 538738084: /* attached */
		proxy.setAttached("true".equals(attribValues[i]));
	    break;
	    case -1602823303: /* monitored */
		proxy.setMonitored("true".equals(attribValues[i]));
	    break;
	    case -2129294769: /* startTime */
		proxy.setStartTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 1714814447: /* stopTime */
		proxy.setStopTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) proxy, attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) proxy, attribValues[i]);
	    break;
	    case 3373707: /* name */
		proxy.setName(attribValues[i]);
	    break;
	    case 92750597: /* agent */
		forwardReferences.add(new ForwardReference(proxy, -85587671,
			92750597, attribValues[i]));
	    break;
	    }
	}
    }

    protected void sethierarchy_TRCConfigurationAttribs(TRCConfiguration configuration) {
	// Only active, name, xmi:id and href are read; options and filters come as child elements.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case -1422950650: /* active */
		configuration.setActive("true".equals(attribValues[i]));
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) configuration, attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) configuration, attribValues[i]);
	    break;
	    case 3373707: /* name */
		configuration.setName(attribValues[i]);
	    break;
	    }
	}
    }

    protected void sethierarchy_TRCEnvironmentVariableAttribs(TRCEnvironmentVariable variable) {
	// name and value are stored unchanged as strings.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case 3211051: /* href */
		handleProxy((InternalEObject) variable, attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) variable, attribValues[i]);
	    break;
	    case 3373707: /* name */
		variable.setName(attribValues[i]);
	    break;
	    case 111972721: /* value */
		variable.setValue(attribValues[i]);
	    break;
	    }
	}
    }

    protected void sethierarchy_TRCExecParameterAttribs(TRCExecParameter parameter) {
	// key and value are stored unchanged as strings.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case 3211051: /* href */
		handleProxy((InternalEObject) parameter, attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) parameter, attribValues[i]);
	    break;
	    case 106079: /* key */
		parameter.setKey(attribValues[i]);
	    break;
	    case 111972721: /* value */
		parameter.setValue(attribValues[i]);
	    break;
	    }
	}
    }

    protected void sethierarchy_TRCFilterAttribs(TRCFilter filter) {
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case -1422950650: /* active */
		// This is the one place here where active is stored as a Boolean object rather than a
		// primitive; anything except the exact text true gives Boolean.FALSE.
		filter.setActive("true".equals(attribValues[i]) ? Boolean.TRUE : Boolean.FALSE);
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) filter, attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) filter, attribValues[i]);
	    break;
	    case 3575610: /* type */
		filter.setType(attribValues[i]);
	    break;
	    case -791090288: /* pattern */
		filter.setPattern(attribValues[i]);
	    break;
	    case 3357091: /* mode */
		filter.setMode(attribValues[i]);
	    break;
	    case 1662702951: /* operation */
		filter.setOperation(attribValues[i]);
	    break;
	    }
	}
    }

    protected void sethierarchy_TRCNodeAttribs(TRCNode node) {
	// processProxies and monitor ids are queued under the node code 1688343746. port must be an
	// int, and timezone and deltaTime are doubles.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case -393812451: /* processProxies */
		forwardReferences.add(new ForwardReference(node, 1688343746,
			-393812451, attribValues[i]));
	    break;
	    case 1236319578: /* monitor */
		forwardReferences.add(new ForwardReference(node, 1688343746,
			1236319578, attribValues[i]));
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) node, attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) node, attribValues[i]);
	    break;
	    case 3373707: /* name */
		node.setName(attribValues[i]);
	    break;
	    case 1634032845: /* ipAddress */
		node.setIpAddress(attribValues[i]);
	    break;
	    case -1724546052: /* description */
		node.setDescription(attribValues[i]);
	    break;
	    case 121455379: /* runtimeId */
		node.setRuntimeId(attribValues[i]);
	    break;
	    case 3446913: /* port */
		node.setPort(Integer.parseInt(attribValues[i]));
	    break;
	    case -2076227591: /* timezone */
		node.setTimezone(Double.parseDouble(attribValues[i]));
	    break;
	    case 52684453: /* deltaTime */
		node.setDeltaTime(Double.parseDouble(attribValues[i]));
	    break;
	    }
	}
    }

    protected void sethierarchy_TRCMonitorAttribs(TRCMonitor monitor) {
	// nodes is a whitespace-separated id list, queued as one ForwardReference and split later by
	// sethierarchy_TRCMonitorRefs.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case 104993457: /* nodes */
		forwardReferences.add(new ForwardReference(monitor, -1791500646,
			104993457, attribValues[i]));
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) monitor, attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) monitor, attribValues[i]);
	    break;
	    case 3373707: /* name */
		monitor.setName(attribValues[i]);
	    break;
	    case -2129294769: /* startTime */
		monitor.setStartTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 1714814447: /* stopTime */
		monitor.setStopTime(Double.parseDouble(attribValues[i]));
	    break;
	    }
	}
    }

	protected void setsdb_SDBRuntimeAttribs(SDBRuntime runtime) {
	// Every runtime attribute is stored as text, id included, so none of them can fail to convert.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {

	    case 840780999: /* localExternalFileLocation */
		runtime.setLocalExternalFileLocation(attribValues[i]);
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) runtime, attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) runtime, attribValues[i]);
	    break;
	    case 3373707: /* name */
		runtime.setName(attribValues[i]);
	    break;
	    case 3355: /* id */
		runtime.setId(attribValues[i]);
	    break;
	    case -1724546052: /* description */
		runtime.setDescription(attribValues[i]);
	    break;
	    case -47086970: /* symptomUrl */
		runtime.setSymptomUrl(attribValues[i]);
	    break;
	    }
	}
    }

	protected void setsdb_SDBSymptomAttribs(SDBSymptom symptom) {
	// solutions ids are queued under code -1498268703 and split on whitespace in
	// setsdb_SDBSymptomRefs.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {

	    case -994287078: /* solutions */
		forwardReferences.add(new ForwardReference(symptom, -1498268703,
			-994287078, attribValues[i]));
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) symptom, attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) symptom, attribValues[i]);
	    break;
	    case 3355: /* id */
		symptom.setId(attribValues[i]);
	    break;
	    case -1724546052: /* description */
		symptom.setDescription(attribValues[i]);
	    break;
	    }
	}
    }

	protected void setsdb_SDBMatchPatternAttribs(SDBMatchPattern pattern) {
	// name and value are stored unchanged as strings.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {

	    case 111972721: /* value */
		pattern.setValue(attribValues[i]);
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) pattern, attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) pattern, attribValues[i]);
	    break;
	    case 3373707: /* name */
		pattern.setName(attribValues[i]);
	    break;
	    }
	}
    }

	protected void setsdb_SDBSolutionAttribs(SDBSolution solution) {
	// A solution queues two kinds of forward reference, symptoms and directives. Both hold the
	// same object and class code 489191105 but different feature codes, which
	// setsdb_SDBSolutionRefs uses to pick the list.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {

	    case 3355: /* id */
		solution.setId(attribValues[i]);
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) solution, attribValues[i]);
	    break;
	    case 1801066346: /* symptoms */
		forwardReferences.add(new ForwardReference(solution, 489191105,
			1801066346, attribValues[i]));
	    break;
	    case 224461316: /* directives */
		forwardReferences.add(new ForwardReference(solution, 489191105,
			224461316, attribValues[i]));
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) solution, attribValues[i]);
	    break;
	    case -1724546052: /* description */
		solution.setDescription(attribValues[i]);
	    break;
	    }
	}
    }
	    
    protected void setsdb_SDBDirectiveAttribs(SDBDirective directive) {
	// solutions ids are queued under -1983248377; id is stored as text.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {

	    case 3211051: /* href */
		handleProxy((InternalEObject) directive, attribValues[i]);
	    break;
	    case 1740676416: /* directiveString */
		directive.setDirectiveString(attribValues[i]);
	    break;
	    case -994287078: /* solutions */
		forwardReferences.add(new ForwardReference(directive, -1983248377,
			-994287078, attribValues[i]));
	    break;
	    case -1724546052: /* description */
		directive.setDescription(attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) directive, attribValues[i]);
	    break;
	    case 3355:
		directive.setId(attribValues[i]);
	    break;
	    }
	}
    }
	    

    protected void settrace_TRCObjectAttribs(TRCObject object) {
	// size is an int and id a long. isA is queued under -768273137 and resolved with a TRCClass
	// cast in settrace_TRCObjectRefs.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case 3530753: /* size */
		object.setSize(Integer.parseInt(attribValues[i]));
	    break;
	    case 3355: /* id */
		// id is a long for objects, so 3000000000 is accepted here but would throw for a class id,
		// which is an int.
		object.setId(Long.parseLong(attribValues[i]));
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) object, attribValues[i]);
	    break;
	    case 104535: /* isA */
		forwardReferences.add(new ForwardReference(object, -768273137,
			104535, attribValues[i]));
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) object, attribValues[i]);
	    break;
	    }
	}
    }

    protected void settrace_TRCClassAttribs(TRCClass trcc) {
	// Eight of the class's links are queued as ForwardReference entries under code 1211350440 and
	// resolved in settrace_TRCClassRefs. Numeric attributes are parsed at once, ints with
	// Integer.parseInt and times with Double.parseDouble, so calls="2.0" throws while baseTime="2"
	// gives 2.0.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case -577311387: /* totalSize */
		trcc.setTotalSize(Integer.parseInt(attribValues[i]));
	    break;
	    case 3530753: /* size */
		trcc.setSize(Integer.parseInt(attribValues[i]));
	    break;
	    case -1721500354: /* baseTime */
		trcc.setBaseTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 1590112824: /* inheritedBaseTime */
		trcc.setInheritedBaseTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 2118344288: /* cumulativeTime */
		trcc.setCumulativeTime(Double.parseDouble(attribValues[i]));
	    break;
	    case -632983590: /* inheritedCumulativeTime */
		trcc.setInheritedCumulativeTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 94425557: /* calls */
		trcc.setCalls(Integer.parseInt(attribValues[i]));
	    break;
	    case 919621403: /* inheritedCalls */
		trcc.setInheritedCalls(Integer.parseInt(attribValues[i]));
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) trcc, attribValues[i]);
	    break;
	    case -1659648748: /* objects */
		forwardReferences.add(new ForwardReference(trcc, 1211350440, -1659648748,
			attribValues[i]));
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) trcc, attribValues[i]);
	    break;
	    case 3355: /* id */
		// A class id is an int, so 2147483648 throws NumberFormatException.
		trcc.setId(Integer.parseInt(attribValues[i]));
	    break;
	    case 1468306060:
		forwardReferences.add(new ForwardReference(trcc, 1211350440,
			1468306060, attribValues[i]));
	    break;
	    case -1111770263: /* sourceInfo */
		forwardReferences.add(new ForwardReference(trcc, 1211350440,
			-1111770263, attribValues[i]));
	    break;
	    case 1846102844: /* loadedBy */
		forwardReferences.add(new ForwardReference(trcc, 1211350440,
			1846102844, attribValues[i]));
	    break;
	    case -915384400:
		forwardReferences.add(new ForwardReference(trcc, 1211350440,
			-915384400, attribValues[i]));
	    break;
	    case -1624007556:
		forwardReferences.add(new ForwardReference(trcc, 1211350440,
			-1624007556, attribValues[i]));
		break;
	    case -1305664359:
		forwardReferences.add(new ForwardReference(trcc, 1211350440,
			-1305664359, attribValues[i]));
		break;
	    case -923136404: /* unloadTime */
		trcc.setUnloadTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 1845602515: /* loadTime */
		trcc.setLoadTime(Double.parseDouble(attribValues[i]));
	    break;
	    case -957822037:
		forwardReferences.add(new ForwardReference(trcc, 1211350440,
			-957822037, attribValues[i]));
	    break;
	    case -1102672683: /* lineNo */
		trcc.setLineNo(Integer.parseInt(attribValues[i]));
	    break;
	    case -1980762827: /* collectedInstances */
		trcc.setCollectedInstances(Integer.parseInt(attribValues[i]));
	    break;
	    case 849325978: /* totalInstances */
		trcc.setTotalInstances(Integer.parseInt(attribValues[i]));
	    break;
	    case -946711830: /* collectedSize */
		trcc.setCollectedSize(Integer.parseInt(attribValues[i]));
	    break;
	    case 3373707: /* name */
		trcc.setName(attribValues[i]);
	    break;
	    case 502623545: /* interface */
		trcc.setInterface("true".equals(attribValues[i]));
	    break;
	    }
	}
    }

	protected void settrace_TRCProcessAttribs(TRCProcess process) {
	// Scalar attributes are parsed at once, and referencePointerSize, a short, has its slot
	// cleared afterwards. classClass is the only link; it is queued under -991500641 and applied
	// in endDocument, after any nested classClass element, so the id wins if both are present.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case -632983590: /* inheritedCumulativeTime */
		process.setInheritedCumulativeTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 2118344288: /* cumulativeTime */
		process.setCumulativeTime(Double.parseDouble(attribValues[i]));
	    break;
	    case -1507549297: /* initFinishedTime */
		process.setInitFinishedTime(Double.parseDouble(attribValues[i]));
	    break;
	    case -1721500354: /* baseTime */
		process.setBaseTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 1590112824: /* inheritedBaseTime */
		process.setInheritedBaseTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 94425557: /* calls */
		process.setCalls(Integer.parseInt(attribValues[i]));
	    break;
	    case 919621403: /* inheritedCalls */
		process.setInheritedCalls(Integer.parseInt(attribValues[i]));
	    break;
	    case 110987: /* pid */
		process.setPid(Integer.parseInt(attribValues[i]));
	    break;
	    case -577311387: /* totalSize */
		process.setTotalSize(Integer.parseInt(attribValues[i]));
	    break;
	    case -946711830: /* collectedSize */
		process.setCollectedSize(Integer.parseInt(attribValues[i]));
	    break;
	    case 977250195: /* referencePointerSize */
		process.setReferencePointerSize(Short.parseShort(attribValues[i]));
		// The slot is cleared after parsing, as for every short attribute in this class.
		attribValues[i] = null;
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) process, attribValues[i]);
	    break;
	    case -316392736:
		forwardReferences.add(new ForwardReference(process, -991500641,
			-316392736, attribValues[i]));
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) process, attribValues[i]);
	    break;
	    case 3355: /* id */
		process.setId(attribValues[i]);
	    break;
	    case -1980762827: /* collectedInstances */
		process.setCollectedInstances(Integer.parseInt(attribValues[i]));
	    break;
	    case 849325978: /* totalInstances */
		process.setTotalInstances(Integer.parseInt(attribValues[i]));
	    break;
	    case -1762954607: /* lastEventTime */
		process.setLastEventTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 3373707: /* name */
		process.setName(attribValues[i]);
	    break;
	    case -2129294769: /* startTime */
		process.setStartTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 1714814447: /* stopTime */
		process.setStopTime(Double.parseDouble(attribValues[i]));
	    break;
	    }
	}
    }

	protected void settrace_TRCThreadAttribs(TRCThread thread) {
	// threadObject and initialInvocations are queued under -619348006. id and maxStackDepth are
	// ints, and the start and stop times are doubles.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case -742232599:
		forwardReferences.add(new ForwardReference(thread, -619348006,
			-742232599, attribValues[i]));
	    break;
	    case -1212647425:
		forwardReferences.add(new ForwardReference(thread, -619348006,
			-1212647425, attribValues[i]));
	    break;
	    case -1483174486: /* groupName */
		thread.setGroupName(attribValues[i]);
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) thread, attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) thread, attribValues[i]);
	    break;
	    case 3355: /* id */
		thread.setId(Integer.parseInt(attribValues[i]));
	    break;
	    case 3373707: /* name */
		thread.setName(attribValues[i]);
	    break;
	    case -2129294769: /* startTime */
		thread.setStartTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 1714814447: /* stopTime */
		thread.setStopTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 838762911: /* maxStackDepth */
		thread.setMaxStackDepth(Integer.parseInt(attribValues[i]));
	    break;
	    }
	}
    }

	protected void settrace_TRCMethodAttribs(TRCMethod method) {
	// invocations and sourceInfo are queued under -822459727. modifier, lineNo, calls and id are
	// ints, and baseTime and cumulativeTime are doubles.
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case -1934845469:
		forwardReferences.add(new ForwardReference(method, -822459727,
			-1934845469, attribValues[i]));
	    break;
	    case 2118344288: /* cumulativeTime */
		method.setCumulativeTime(Double.parseDouble(attribValues[i]));
	    break;
	    case -1111770263: /* sourceInfo */
		forwardReferences.add(new ForwardReference(method, -822459727,
			-1111770263, attribValues[i]));
	    break;
	    case -1721500354: /* baseTime */
		method.setBaseTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 94425557: /* calls */
		method.setCalls(Integer.parseInt(attribValues[i]));
	    break;
	    case -615513385: /* modifier */
		method.setModifier(Integer.parseInt(attribValues[i]));
	    break;
	    case 3211051: /* href */
		handleProxy((InternalEObject) method, attribValues[i]);
	    break;
	    case -1102672683: /* lineNo */
		method.setLineNo(Integer.parseInt(attribValues[i]));
	    break;
	    case -755618239: /* xmi:id */
		resource.setID((InternalEObject) method, attribValues[i]);
	    break;
	    case 1578392578: /* notation */
		// TRCSignatureNotation.get converts the literal to the enumerator before it is stored.
		method.setNotation(TRCSignatureNotation.get(attribValues[i]));
	    break;
	    case 1073584312: /* signature */
		method.setSignature(attribValues[i]);
	    break;
	    case 3373707: /* name */
		method.setName(attribValues[i]);
	    break;
	    case 3355: /* id */
		method.setId(Integer.parseInt(attribValues[i]));
	    break;
	    }
	}
    }

  // ---- members from HyadesScanner.8.java ----


  /**
   * the following methods set the parsed attributes on the model objects;
   * attribInts holds the hash codes of the attribute names
   **/
  protected void settrace_TRCPackageAttribs(TRCPackage obj) {
    // parent and subPackages are queued under -1489044362; the other attributes are counts and
    // times, parsed as for a class.
    for (int i = 0; i < attribSize; ++i) {

      switch (attribInts[i]) {
        case (-1721500354) : {
          obj.setBaseTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case (94425557) : {
          obj.setCalls(Integer.parseInt(attribValues[i]));
          break;
        }
        case (2118344288) : {
          obj.setCumulativeTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case (-755618239) : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (1590112824) : {
          obj.setInheritedBaseTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case (-632983590) : {
          obj.setInheritedCumulativeTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case (3373707) : {
          obj.setName(attribValues[i]);
          break;
        }
        case (-577311387) : {
          obj.setTotalSize(Integer.parseInt(attribValues[i]));
          break;
        }
        case (3211051) : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }

        case (849325978) : {
          obj.setTotalInstances(Integer.parseInt(attribValues[i]));
          break;
        }
        case (-946711830) : {
          obj.setCollectedSize(Integer.parseInt(attribValues[i]));
          break;
        }
        case (-1980762827) : {
          obj.setCollectedInstances(Integer.parseInt(attribValues[i]));
          break;
        }
        case (919621403) : {
          obj.setInheritedCalls(Integer.parseInt(attribValues[i]));
          break;
        }
        case (-995424086) : {
          forwardReferences.add(new ForwardReference(obj, -1489044362, -995424086, attribValues[i]));
          break;
        }
        case (2065381197) : {
          forwardReferences.add(new ForwardReference(obj, -1489044362, 2065381197, attribValues[i]));
          break;
        }
      }
    }
  }

  protected void settrace_TRCSourceInfoAttribs(TRCSourceInfo obj) {
    // language and location are strings; a source info has no links of its own.
    for (int i = 0; i < attribSize; ++i) {

      switch (attribInts[i]) {
        case (-1613589672) : {
          obj.setLanguage(attribValues[i]);
          break;
        }
        case (1901043637) : {
          obj.setLocation(attribValues[i]);
          break;
        }
        case (-755618239) : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (3211051) : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }

      }
    }
  }

  protected void settrace_TRCHeapObjectAttribs(TRCHeapObject obj) {
    // refTarget, refOwner and isA are queued under 1666074139. refTarget and refOwner may list
    // several ids separated by whitespace.
    for (int i = 0; i < attribSize; ++i) {
      switch (attribInts[i]) {
        case (-755618239) : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (3211051) : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (3530753) : {
          obj.setSize(Integer.parseInt(attribValues[i]));
          break;
        }
        case (3355) : {
          obj.setId(Long.parseLong(attribValues[i]));
          break;
        }
        case (-1427170300) : {
          forwardReferences.add(new ForwardReference(obj, 1666074139, -1427170300, attribValues[i]));
          break;
        }
        case (-742740512) : {
          forwardReferences.add(new ForwardReference(obj, 1666074139, -742740512, attribValues[i]));
          break;
        }
        case (104535) : {
          forwardReferences.add(new ForwardReference(obj, 1666074139, 104535, attribValues[i]));
          break;
        }

      }
    }
  }

  protected void settrace_TRCFullTraceObjectAttribs(TRCFullTraceObject obj) {
    // createTime and collectTime are doubles; invocations, thread and isA are queued under
    // 15005445.
    for (int i = 0; i < attribSize; ++i) {

      switch (attribInts[i]) {
        case 3211051 : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }
        case 3355 : {
          obj.setId(Long.parseLong(attribValues[i]));
          break;
        }
        case -1721500354 : {
          obj.setBaseTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case 1369213417 : {
          obj.setCreateTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case 1853260567 : {
          obj.setCollectTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case -755618239 : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case 94425557 : {
          obj.setCalls(Integer.parseInt(attribValues[i]));
          break;
        }
        case 2118344288 : {
          obj.setCumulativeTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case 3530753 : {
          obj.setSize(Integer.parseInt(attribValues[i]));
          break;
        }
        case -1934845469 : {
          forwardReferences.add(new ForwardReference(obj, 15005445, -1934845469, attribValues[i]));
          break;
        }
        case -874443254 : {
          forwardReferences.add(new ForwardReference(obj, 15005445, -874443254, attribValues[i]));
          break;
        }
        case 104535 : {
          forwardReferences.add(new ForwardReference(obj, 15005445, 104535, attribValues[i]));
          break;
        }

      }
    }
  }

  protected void settrace_TRCTraceObjectAttribs(TRCTraceObject obj) {
    // The same links as the full trace object, queued under -1922242284 so that
    // settrace_TRCTraceObjectRefs resolves them.
    for (int i = 0; i < attribSize; ++i) {

      switch (attribInts[i]) {
        case 3211051 : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }
        case 3355 : {
          obj.setId(Long.parseLong(attribValues[i]));
          break;
        }
        case -755618239 : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case 3530753 : {
          obj.setSize(Integer.parseInt(attribValues[i]));
          break;
        }
        case -1934845469 : {
          forwardReferences.add(new ForwardReference(obj, -1922242284, -1934845469, attribValues[i]));
          break;
        }
        case -874443254 : {
          forwardReferences.add(new ForwardReference(obj, -1922242284, -874443254, attribValues[i]));
          break;
        }
        case 104535 : {
          forwardReferences.add(new ForwardReference(obj, -1922242284, 104535, attribValues[i]));
          break;
        }

      }
    }
  }

  protected void settrace_TRCFullHeapObjectAttribs(TRCFullHeapObject obj) {
    // heapDumpFirstSeen is a short whose slot is cleared after parsing; refTarget, refOwner and
    // isA are queued under -1735117302.
    for (int i = 0; i < attribSize; ++i) {
      switch (attribInts[i]) {
        case (-755618239) : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (3211051) : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (3530753) : {
          obj.setSize(Integer.parseInt(attribValues[i]));
          break;
        }
        case (3355) : {
          obj.setId(Long.parseLong(attribValues[i]));
          break;
        }
        case (1150908203) : {
          obj.setHeapDumpFirstSeen(Short.parseShort(attribValues[i]));
          attribValues[i] = null;
          break;
        }
        case (-1427170300) : {
          forwardReferences.add(new ForwardReference(obj, -1735117302, -1427170300, attribValues[i]));
          break;
        }
        case (-742740512) : {
          forwardReferences.add(new ForwardReference(obj, -1735117302, -742740512, attribValues[i]));
          break;
        }
        case (104535) : {
          forwardReferences.add(new ForwardReference(obj, -1735117302, 104535, attribValues[i]));
          break;
        }

      }
    }
  }

  protected void settrace_TRCHeapDumpAttribs(TRCHeapDump obj) {
    // id is a short here, unlike in the other trace classes, and is cleared from attribValues
    // after parsing; entryTime and exitTime are doubles.
    for (int i = 0; i < attribSize; ++i) {

      switch (attribInts[i]) {
        case 3211051 : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }
        case 3355 : {
          obj.setId(Short.parseShort(attribValues[i]));
          attribValues[i] = null;
          break;
        }
        case -479377825 : {
          obj.setEntryTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case -2122727157 : {
          obj.setExitTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case -755618239 : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }

      }
    }
  }

  protected void settrace_TRCAggregatedMethodInvocationAttribs(TRCAggregatedMethodInvocation obj) {
    // All five links are queued under -1861222714; count is the only scalar besides xmi:id and
    // href.
    for (int i = 0; i < attribSize; ++i) {
      switch (attribInts[i]) {
        case (-755618239) : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (3211051) : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (-1737537437) : {
          forwardReferences.add(new ForwardReference(obj, -1861222714, -1737537437, attribValues[i]));
          break;
        }
        case (-1077554975) : {
          forwardReferences.add(new ForwardReference(obj, -1861222714, -1077554975, attribValues[i]));
          break;
        }
        case (-876700421) : {
          forwardReferences.add(new ForwardReference(obj, -1861222714, -876700421, attribValues[i]));
          break;
        }
        case (-874443254) : {
          forwardReferences.add(new ForwardReference(obj, -1861222714, -874443254, attribValues[i]));
          break;
        }
        case (1960200955) : {
          forwardReferences.add(new ForwardReference(obj, -1861222714, 1960200955, attribValues[i]));
          break;
        }
        case (94851343) : {
          obj.setCount(Integer.parseInt(attribValues[i]));
          break;
        }

      }
    }
  }

  protected void settrace_TRCMethodInvocationAttribs(TRCMethodInvocation obj) {
    // All five links are queued under -1524388319; a plain invocation has no scalar attributes in
    // this method.
    for (int i = 0; i < attribSize; ++i) {
      switch (attribInts[i]) {
        case (-755618239) : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (3211051) : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (-1737537437) : {
          forwardReferences.add(new ForwardReference(obj, -1524388319, -1737537437, attribValues[i]));
          break;
        }
        case (-1077554975) : {
          forwardReferences.add(new ForwardReference(obj, -1524388319, -1077554975, attribValues[i]));
          break;
        }
        case (-876700421) : {
          forwardReferences.add(new ForwardReference(obj, -1524388319, -876700421, attribValues[i]));
          break;
        }
        case (-874443254) : {
          forwardReferences.add(new ForwardReference(obj, -1524388319, -874443254, attribValues[i]));
          break;
        }
        case (1960200955) : {
          forwardReferences.add(new ForwardReference(obj, -1524388319, 1960200955, attribValues[i]));
          break;
        }

      }
    }
  }

  protected void settrace_TRCFullMethodInvocationAttribs(TRCFullMethodInvocation obj) {
    // The same five links, queued under 1726721744, plus entryTime and exitTime, ticket as a long,
    // stackDepth as a short cleared after parsing, overhead as a double and callerLineNo as an
    // int.
    for (int i = 0; i < attribSize; ++i) {
      switch (attribInts[i]) {
        case (-755618239) : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (3211051) : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (-1737537437) : {
          forwardReferences.add(new ForwardReference(obj, 1726721744, -1737537437, attribValues[i]));
          break;
        }
        case (-1077554975) : {
          forwardReferences.add(new ForwardReference(obj, 1726721744, -1077554975, attribValues[i]));
          break;
        }
        case (-876700421) : {
          forwardReferences.add(new ForwardReference(obj, 1726721744, -876700421, attribValues[i]));
          break;
        }
        case (-874443254) : {
          forwardReferences.add(new ForwardReference(obj, 1726721744, -874443254, attribValues[i]));
          break;
        }
        case (1960200955) : {
          forwardReferences.add(new ForwardReference(obj, 1726721744, 1960200955, attribValues[i]));
          break;
        }
        case (-479377825) : {
          obj.setEntryTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case (-2122727157) : {
          obj.setExitTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case (-873960692) : {
          obj.setTicket(Long.parseLong(attribValues[i]));
          break;
        }
        case (2011131163) : {
          obj.setStackDepth(Short.parseShort(attribValues[i]));
          // stackDepth accepts only short values, so 40000 throws NumberFormatException before the
          // slot is cleared.
          attribValues[i] = null;
          break;
        }
        case (529694900) : {
          obj.setOverhead(Double.parseDouble(attribValues[i]));
          break;
        }
        case (306039872) : {
          obj.setCallerLineNo(Integer.parseInt(attribValues[i]));
          break;
        }

      }
    }
  }

  protected void settrace_TRCHeapRootAttribs(TRCHeapRoot obj) {
    // thread and object ids are queued under -771347778; frame is an int.
    for (int i = 0; i < attribSize; ++i) {
      switch (attribInts[i]) {
        case (-755618239) : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (3211051) : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (-874443254) : {
          forwardReferences.add(new ForwardReference(obj, -771347778, -874443254, attribValues[i]));
          break;
        }
        case (-1023368385) : {
          forwardReferences.add(new ForwardReference(obj, -771347778, -1023368385, attribValues[i]));
          break;
        }
        case (3575610) : {
          // TRCGCRootType.get converts the type literal; this is the only type attribute in the
          // class that is not stored as text.
          obj.setType(TRCGCRootType.get(attribValues[i]));
          break;
        }
        case (97692013) : {
          obj.setFrame(Integer.parseInt(attribValues[i]));
          break;
        }

      }
    }
  }

  protected void settrace_TRCArrayClassAttribs(TRCArrayClass obj) {
    // Reads every class attribute that settrace_TRCClassAttribs reads, plus arrayType and an
    // elementType link. All nine links use code 1328799855, so settrace_TRCArrayClassRefs resolves
    // them.
    for (int i = 0; i < attribSize; ++i) {

      switch (attribInts[i]) {
        case (-1721500354) : {
          obj.setBaseTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case 94425557 : {
          obj.setCalls(Integer.parseInt(attribValues[i]));
          break;
        }
        case 2118344288 : {
          obj.setCumulativeTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case -755618239 : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case 1590112824 : {
          obj.setInheritedBaseTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case -632983590 : {
          obj.setInheritedCumulativeTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case 3373707 : {
          obj.setName(attribValues[i]);
          break;
        }
        case 3530753 : {
          obj.setSize(Integer.parseInt(attribValues[i]));
          break;
        }
        case -577311387 : {
          obj.setTotalSize(Integer.parseInt(attribValues[i]));
          break;
        }
        case 3211051 : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }

        case 849325978 : {
          obj.setTotalInstances(Integer.parseInt(attribValues[i]));
          break;
        }
        case -946711830 : {
          obj.setCollectedSize(Integer.parseInt(attribValues[i]));
          break;
        }
        case 1845602515 : {
          obj.setLoadTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case -923136404 : {
          obj.setUnloadTime(Double.parseDouble(attribValues[i]));
          break;
        }
        case -1980762827 : {
          obj.setCollectedInstances(Integer.parseInt(attribValues[i]));
          break;
        }
        case 919621403 : {
          obj.setInheritedCalls(Integer.parseInt(attribValues[i]));
          break;
        }
        case 3355 : {
          obj.setId(Integer.parseInt(attribValues[i]));
          break;
        }
        case -1102672683 : {
          obj.setLineNo(Integer.parseInt(attribValues[i]));
          break;
        }
        case 502623545 : {
          obj.setInterface("true".equals(attribValues[i]));
          break;
        }

        case -1424907981 : {
          // arrayType goes through TRCPrimitiveType.get instead of being stored as text.
          obj.setArrayType(TRCPrimitiveType.get(attribValues[i]));
          break;
        }
        case -1659648748 : {
          forwardReferences.add(new ForwardReference(obj, 1328799855, -1659648748, attribValues[i]));
          break;
        }
        case -1624007556 : {
          forwardReferences.add(new ForwardReference(obj, 1328799855, -1624007556, attribValues[i]));
          break;
        }
        case -1305664359 : {
          forwardReferences.add(new ForwardReference(obj, 1328799855, -1305664359, attribValues[i]));
          break;
        }
        case -1111770263 : {
          forwardReferences.add(new ForwardReference(obj, 1328799855, -1111770263, attribValues[i]));
          break;
        }
        case -957822037 : {
          forwardReferences.add(new ForwardReference(obj, 1328799855, -957822037, attribValues[i]));
          break;
        }
        case -915384400 : {
          forwardReferences.add(new ForwardReference(obj, 1328799855, -915384400, attribValues[i]));
          break;
        }
        case 673924182 : {
          forwardReferences.add(new ForwardReference(obj, 1328799855, 673924182, attribValues[i]));
          break;
        }
        case 1468306060 : {
          forwardReferences.add(new ForwardReference(obj, 1328799855, 1468306060, attribValues[i]));
          break;
        }
        case 1846102844 : {
          forwardReferences.add(new ForwardReference(obj, 1328799855, 1846102844, attribValues[i]));
          break;
        }

      }
    }
  }

  protected void settrace_TRCObjectReferenceAttribs(TRCObjectReference obj) {
    // target and owner ids are queued under 1884130044.
    for (int i = 0; i < attribSize; ++i) {
      switch (attribInts[i]) {
        case (-755618239) : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (3211051) : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (-880905839) : {
          forwardReferences.add(new ForwardReference(obj, 1884130044, -880905839, attribValues[i]));
          break;
        }
        case (106164915) : {
          forwardReferences.add(new ForwardReference(obj, 1884130044, 106164915, attribValues[i]));
          break;
        }

      }
    }
  }

  protected void settrace_TRCAggregatedObjectReferenceAttribs(TRCAggregatedObjectReference obj) {
    // ownerSize, count and targetSize are ints; target and owner ids are queued under -1728966217.
    for (int i = 0; i < attribSize; ++i) {
      switch (attribInts[i]) {
        case (-755618239) : {
          resource.setID((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (3211051) : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }
        case (17610068) : {
          obj.setOwnerSize(Integer.parseInt(attribValues[i]));
          break;
        }
        case (94851343) : {
          obj.setCount(Integer.parseInt(attribValues[i]));
          break;
        }
        case (486577458) : {
          obj.setTargetSize(Integer.parseInt(attribValues[i]));
          break;
        }
        case (-880905839) : {
          forwardReferences.add(new ForwardReference(obj, -1728966217, -880905839, attribValues[i]));
          break;
        }
        case (106164915) : {
          forwardReferences.add(new ForwardReference(obj, -1728966217, 106164915, attribValues[i]));
          break;
        }

      }
    }
  }



  /**
   * Converts the text of an attribute written as an element into its list value. Only three pairs
   * are known: values under extended data elements (-404608633) and default elements (1351441453),
   * and msgCatalogTokens under message data elements (1291681891). Each returns the text as a
   * String; every other pair returns null. String.valueOf turns a null cdataString into the
   * four-letter text null.
   */
  protected Object convertFromElementCDATA(int elementNameId, int tagId, String cdataString) {
    switch (elementNameId) {
      case -404608633 : {
        switch (tagId) {
          case (-823812830) : {
            return String.valueOf(cdataString);
          }

        }
        // When the inner switch finds no matching tag, the break leaves the outer switch and the
        // method reaches the final return null.
        break;
      }
      case 1291681891 : {
        switch (tagId) {
          case (482352402) : {
            return String.valueOf(cdataString);
          }



        }
        break;
      }
      case 1351441453 : {
        switch (tagId) {
          case (-823812830) : {
            return String.valueOf(cdataString);
          }
        }
        break;
      }

    }
    return null;
  }

  // ---- members from HyadesScanner.9.java ----


	protected int getTypeAttributeInt() {
		// Reads only index 0. When the first attribute's code equals 730751590 (xsi_type_int), its
		// value is hashed with LoadersUtils.getHashCode and returned, for comparison with the
		// class codes; otherwise the result is 0, which every caller treats as the base class.
		// Example: an element whose first attribute is id and whose second is xsi:type yields 0.
		if (attribInts[0] == 730751590) {
			return LoadersUtils.getHashCode(attribValues[0]);
		}
		return 0;
	}

	// Dispatches a forward reference to the setter for its object type;
	// object types and features are identified by hash codes.
	protected void processForwardReference(ForwardReference aRef) {

		// Each case casts the stored object to the class its code names and passes the feature
		// code and the raw id text to that class's set...Refs method. The object type stored when
		// the reference was queued must match one of these cases; any other code reaches default
		// and has no effect.
		switch (aRef.getObjectType()) {
		
		/** trace */
		case -1489044362:
			settrace_TRCPackageRefs((TRCPackage)aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case 1211350440:
			settrace_TRCClassRefs((TRCClass) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case 1328799855:
			settrace_TRCArrayClassRefs((TRCArrayClass) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case 1726721744:
			settrace_TRCFullMethodInvocationRefs((TRCFullMethodInvocation) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -1524388319:
			settrace_TRCMethodInvocationRefs((TRCMethodInvocation) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -1735117302:
			settrace_TRCFullHeapObjectRefs((TRCFullHeapObject) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case 1666074139:
			settrace_TRCHeapObjectRefs((TRCHeapObject) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -768273137:
			settrace_TRCObjectRefs((TRCObject) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -1922242284:
			settrace_TRCTraceObjectRefs((TRCTraceObject) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -1861222714:
			settrace_TRCAggregatedMethodInvocationRefs((TRCAggregatedMethodInvocation) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case 15005445:
			settrace_TRCFullTraceObjectRefs((TRCFullTraceObject) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -991500641:
			settrace_TRCProcessRefs((TRCProcess) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -1728966217:
			settrace_TRCAggregatedObjectReferenceRefs((TRCAggregatedObjectReference) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -619348006:
			settrace_TRCThreadRefs((TRCThread) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -1607354696:
			settrace_TRCCollectionBoundaryRefs((TRCCollectionBoundary) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case 1321401307:
			settrace_TRCClassLoaderRefs((TRCClassLoader) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -822459727:
			settrace_TRCMethodRefs((TRCMethod) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case 1884130044:
			settrace_TRCObjectReferenceRefs((TRCObjectReference) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -771347778:
			settrace_TRCHeapRootRefs((TRCHeapRoot) aRef.getObject(), aRef
				.getFeature(), aRef.getIds());
			return;
			
		/** hierarchy */	
		case -85587671:
			sethierarchy_TRCAgentProxyRefs((TRCAgentProxy) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case 1688343746:
			sethierarchy_TRCNodeRefs((TRCNode) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case 786805829:
			sethierarchy_TRCAgentRefs((TRCAgent) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case 66588671:
			sethierarchy_TRCProcessProxyRefs((TRCProcessProxy) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -1791500646:
			sethierarchy_TRCMonitorRefs((TRCMonitor) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;

		/** sdb */
		case 489191105:
			setsdb_SDBSolutionRefs((SDBSolution) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -1498268703:
			setsdb_SDBSymptomRefs((SDBSymptom) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;
			
		case -1983248377:
			setsdb_SDBDirectiveRefs((SDBDirective) aRef.getObject(), aRef
					.getFeature(), aRef.getIds());
			return;

		default:
			return;
		}
	}

	protected void sethierarchy_TRCProcessProxyRefs(TRCProcessProxy object, int feature, String ids) {
		switch (feature) {
			default:
				return;
		}
	}

	/**
	 * Sets agentProxy from a single id. The object looked up must be a TRCAgentProxy or the cast
	 * throws ClassCastException; an id the resource does not know gives null from getEObject, and
	 * the setter stores that null.
	 */
	protected void sethierarchy_TRCAgentRefs(TRCAgent object, int feature, String ids) {
		switch (feature) {
			case -1196445079:
				object.setAgentProxy((TRCAgentProxy) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * Same single-id pattern for the agent link, cast to TRCAgent.
	 */
	protected void sethierarchy_TRCAgentProxyRefs(TRCAgentProxy object, int feature, String ids) {
		switch (feature) {
			case 92750597:
				object.setAgent((TRCAgent) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * processProxies is a whitespace-separated id list. list and st are shared scanner fields,
	 * reassigned here before each use, and each token is looked up and appended in order. Example:
	 * ids "p1 p2" appends the objects registered under p1 and p2; an empty string appends nothing.
	 */
	protected void sethierarchy_TRCNodeRefs(TRCNode object, int feature, String ids) {
		switch (feature) {
			case -393812451:
				list = (InternalEList) object.getProcessProxies();
				// StringTokenizer splits on space, tab, newline, carriage return and form feed, so
				// ids may span lines, and consecutive separators produce no empty tokens.
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			default:
				return;
		}
	}

	/**
	 * nodes uses the same tokenise-and-append pattern, filling the monitor's node list in document
	 * order.
	 */
	protected void sethierarchy_TRCMonitorRefs(TRCMonitor obj, int feature, String ids) {
		switch (feature) {
			case 104993457:
				list = (InternalEList) obj.getNodes();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			default:		
				return;
		}
		
	}

	/**
	 * Appends the object for each solution id to the symptom's solutions, in the order the ids
	 * were written.
	 */
	protected void setsdb_SDBSymptomRefs(SDBSymptom obj,
			int feature, String ids) {
		switch (feature) {
			case -994287078:
				list = (InternalEList) obj.getSolutions();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			default:
				return;
		}
	}

	/**
	 * The feature code picks the list, directives or symptoms, and each is filled token by token.
	 */
	protected void setsdb_SDBSolutionRefs(SDBSolution obj,
			int feature, String ids) {
		switch (feature) {
			case 224461316:
				list = (InternalEList) obj.getDirectives();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case 1801066346:
				list = (InternalEList) obj.getSymptoms();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			default:
				return;
		}
	}

	/**
	 * Appends the object for each solution id to the directive's solutions.
	 */
	protected void setsdb_SDBDirectiveRefs(SDBDirective obj, int feature, String ids) {
		switch (feature) {
			case -994287078:
				list = (InternalEList) obj.getSolutions();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			default:
				return;
		}
	}
		
	/**
	 * isA is one id. The whole ids string is used as one fragment, so "c1 c2" would be looked up
	 * as a single id. The result must be a TRCClass, which a TRCArrayClass also satisfies.
	 */
	protected void settrace_TRCObjectRefs(TRCObject object, int feature,
			String ids) {
		switch (feature) {
			case 104535:
				object.setIsA((TRCClass) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * List features (objects, implements, extends, classObjects) are split on whitespace and
	 * appended. Single features (sourceInfo, classLoader, enclosedBy, loadedBy) use the whole
	 * string as one id, cast to the expected class.
	 */
	protected void settrace_TRCClassRefs(TRCClass object, int feature,
			String ids) {
		switch (feature) {
			case -1659648748:
				list = (InternalEList) object.getObjects();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -915384400:
				list = (InternalEList) object.getImplements();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -1111770263:
				object.setSourceInfo((TRCSourceInfo) resource.getEObject(ids));
				return;
			case -1305664359:
				list = (InternalEList) object.getExtends();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -957822037:
				object.setClassLoader((TRCClassLoader) resource.getEObject(ids));
				return;
			case 1468306060:
				object.setEnclosedBy((TRCClass) resource.getEObject(ids));
				return;
			case -1624007556:
				list = (InternalEList) object.getClassObjects();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case 1846102844:
				object.setLoadedBy((TRCThread) resource.getEObject(ids));
				return;
	
			default:
				return;
		}
	}

	/**
	 * Only subPackages is resolved here; the object for each token is appended to the package's
	 * subPackages.
	 */
	protected void settrace_TRCPackageRefs(TRCPackage object, int feature,
			String ids) {
		switch (feature) {
			case 2065381197:
				list = (InternalEList) object.getSubPackages();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			default:
				return;
		}		
	}

	/**
	 * refTarget and refOwner are token lists appended in order; isA is a single class id.
	 */
	protected void settrace_TRCHeapObjectRefs(TRCHeapObject object, int feature,
			String ids) {
		switch (feature) {
			case -1427170300:
				list = (InternalEList) object.getRefTarget();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -742740512:
				list = (InternalEList) object.getRefOwner();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case 104535:
				object.setIsA((TRCClass) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * invocations is a token list; thread and isA are single ids, cast to TRCThread and TRCClass.
	 */
	protected void settrace_TRCTraceObjectRefs(TRCTraceObject object, int feature,
			String ids) {
		switch (feature) {
			case -1934845469:
				list = (InternalEList) object.getInvocations();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -874443254:
				object.setThread((TRCThread) resource.getEObject(ids));
				return;
			case 104535:
				object.setIsA((TRCClass) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * Identical handling to the trace object case, with the object typed as TRCFullTraceObject.
	 */
	protected void settrace_TRCFullTraceObjectRefs(TRCFullTraceObject object, int feature,
			String ids) {
		switch (feature) {
			case -1934845469:
				list = (InternalEList) object.getInvocations();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -874443254:
				object.setThread((TRCThread) resource.getEObject(ids));
				return;
			case 104535:
				object.setIsA((TRCClass) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * Identical handling to the heap object case: two token lists and one single isA id.
	 */
	protected void settrace_TRCFullHeapObjectRefs(TRCFullHeapObject object, int feature, String ids) {
		switch (feature) {
			case -1427170300: 
				list = (InternalEList) object.getRefTarget();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
 			        list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -742740512:
				list = (InternalEList) object.getRefOwner();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case 104535:
				object.setIsA((TRCClass) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * owner and target are single ids cast to TRCHeapObject, so an id that names a full heap
	 * object also fits.
	 */
	protected void settrace_TRCObjectReferenceRefs(TRCObjectReference object, int feature,
			String ids) {
		switch (feature) {
			case 106164915:
				object.setOwner((TRCHeapObject) resource.getEObject(ids));
				return;
			case -880905839:
				object.setTarget((TRCHeapObject) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * owningObject, thread and method are single ids; invokes is a token list appended in order.
	 */
	protected void settrace_TRCMethodInvocationRefs(TRCMethodInvocation object,
			int feature, String ids) {
		switch (feature) {
			case -876700421:
				object.setOwningObject((TRCTraceObject) resource
						.getEObject(ids));
				return;
			case -874443254:
				object.setThread((TRCThread) resource.getEObject(ids));
				return;
			case -1077554975:
				object.setMethod((TRCMethod) resource.getEObject(ids));
				return;
			case 1960200955:
				list = (InternalEList) object.getInvokes();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			default:
				return;
		}
	}

	/**
	 * Handles the same features as a plain invocation, plus invokedBy from a single id cast to
	 * TRCMethodInvocation. This path always uses setInvokedBy, never the basic setter that the
	 * nested-element handler may choose.
	 */
	protected void settrace_TRCFullMethodInvocationRefs(
			TRCFullMethodInvocation object, int feature, String ids) {
		switch (feature) {
			case -876700421:
				object.setOwningObject((TRCTraceObject) resource
						.getEObject(ids));
				return;
			case -874443254:
				object.setThread((TRCThread) resource.getEObject(ids));
				return;
			case -1077554975:
				object.setMethod((TRCMethod) resource.getEObject(ids));
				return;
			case 1960200955:
				list = (InternalEList) object.getInvokes();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -1737537437:
				object.setInvokedBy((TRCMethodInvocation) resource
						.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * The same five features as the full invocation case, with the object typed as
	 * TRCAggregatedMethodInvocation.
	 */
	protected void settrace_TRCAggregatedMethodInvocationRefs(
			TRCAggregatedMethodInvocation object, int feature, String ids) {
		switch (feature) {
			case -876700421:
				object.setOwningObject((TRCTraceObject) resource
						.getEObject(ids));
				return;
			case -874443254:
				object.setThread((TRCThread) resource.getEObject(ids));
				return;
			case -1077554975:
				object.setMethod((TRCMethod) resource.getEObject(ids));
				return;
			case 1960200955:
				list = (InternalEList) object.getInvokes();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -1737537437:
				object.setInvokedBy((TRCMethodInvocation) resource
						.getEObject(ids));
				return;
			default:
				return;
		}
	}

	protected void settrace_TRCClassLoaderRefs(TRCClassLoader object,
			int feature, String ids) {
		switch (feature) {
			case -778770080:
				object.setClassLoaderInstance((TRCObject) resource
						.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * Adds elementType to the class features handled in settrace_TRCClassRefs; all other cases
	 * behave the same way.
	 */
	protected void settrace_TRCArrayClassRefs(TRCArrayClass object,
			int feature, String ids) {
		switch (feature) {
			case 673924182:
				object.setElementType((TRCClass) resource.getEObject(ids));
				return;
			case -1659648748:
				list = (InternalEList) object.getObjects();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -915384400:
				list = (InternalEList) object.getImplements();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -1111770263:
				object.setSourceInfo((TRCSourceInfo) resource.getEObject(ids));
				return;
			case -1305664359:
				list = (InternalEList) object.getExtends();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -957822037:
				object.setClassLoader((TRCClassLoader) resource.getEObject(ids));
				return;
			case 1468306060:
				object.setEnclosedBy((TRCClass) resource.getEObject(ids));
				return;
			case -1624007556:
				list = (InternalEList) object.getClassObjects();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case 1846102844:
				object.setLoadedBy((TRCThread) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * classClass is one id cast to TRCClass. Because this runs in endDocument, it replaces any
	 * classClass set from a nested element.
	 */
	protected void settrace_TRCProcessRefs(TRCProcess object, int feature,
			String ids) {
		switch (feature) {
 			case -316392736:
 				object.setClassClass((TRCClass) resource.getEObject(ids));
 				return;
			default:
				return;
		}
	}

	/**
	 * owner and target are single heap object ids, as for a plain reference.
	 */
	protected void settrace_TRCAggregatedObjectReferenceRefs(
			TRCAggregatedObjectReference object, int feature, String ids) {
		switch (feature) {
			case 106164915:
				object.setOwner((TRCHeapObject) resource.getEObject(ids));
				return;
			case -880905839:
				object.setTarget((TRCHeapObject) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * initialInvocations is a token list; threadObject is a single id cast to TRCObject, which any
	 * of the five object classes satisfies.
	 */
	protected void settrace_TRCThreadRefs(TRCThread object, int feature,
		String ids) {
		switch (feature) {
			case -1212647425:
				list = (InternalEList) object.getInitialInvocations();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -742232599:
				object.setThreadObject((TRCObject) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	protected void settrace_TRCCollectionBoundaryRefs(
			TRCCollectionBoundary object, int feature, String ids) {
		switch (feature) {
			case 1987204226:
				object.setLastClass((TRCClass) resource.getEObject(ids));
				return;
			case -1105156608:
				object.setHeapDump((TRCHeapDump) resource.getEObject(ids));
				return;
			case 1754171159:
				object.setLastMethod((TRCMethod) resource.getEObject(ids));
				return;
			case 1808357749:
				object.setLastObject((TRCObject) resource.getEObject(ids));
				return;
			case 1957282880:
				object.setLastThread((TRCThread) resource.getEObject(ids));
				return;
			case 1947804614:
				object.setLastInvocation((TRCMethodInvocation) resource
						.getEObject(ids));
				return;
			case 1077101776:
				object.setLastPackage((TRCPackage) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * invocations is a token list appended in order; sourceInfo is a single id.
	 */
	protected void settrace_TRCMethodRefs(TRCMethod object, int feature,
			String ids) {
		switch (feature) {
			case -1934845469:
				list = (InternalEList) object.getInvocations();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			case -1111770263:
				object.setSourceInfo((TRCSourceInfo) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	/**
	 * object and thread are single ids. Because they are applied in endDocument, they override any
	 * object or thread set from nested elements of the root.
	 */
	protected void settrace_TRCHeapRootRefs(TRCHeapRoot object, int feature,
		String ids) {
		switch (feature) {
			case -1023368385:
				object.setObject((TRCObject) resource.getEObject(ids));
				return;
			case -874443254:
				object.setThread((TRCThread) resource.getEObject(ids));
				return;
			default:
				return;
			}
	}
}
