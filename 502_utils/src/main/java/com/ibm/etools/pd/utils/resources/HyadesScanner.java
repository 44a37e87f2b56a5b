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

/**
 * Scanner for a Hyades XMI document, built on BaseScanner. Each int constant below must equal
 * String.hashCode() of the string in its trailing comment, so a name read from the document can be
 * matched by its hash. Renaming, adding or retyping a name means recomputing its literal. Two
 * different strings can share a hash, so any new value should be checked against the others it is
 * compared with.
 */
public class HyadesScanner extends BaseScanner
{
  /**
   * Element names keep their namespace prefix ("cbe:" here), and the hash covers the whole string,
   * so a different prefix gives a different value. A literal, not a call, keeps each field a
   * compile-time constant, which a switch case label needs; "cbe:CBECommonBaseEvent".hashCode() in
   * the initializer would not qualify.
   */
  protected static final int cbe_CBECommonBaseEvent_int =  1584333868; // "cbe:CBECommonBaseEvent".hashCode();
  protected static final int cbe_CBEExtendedDataElement_int =  -404608633; // "cbe:CBEExtendedDataElement".hashCode();
  protected static final int cbe_CBEContextDataElement_int =  -1681899403; // "cbe:CBEContextDataElement".hashCode();
  protected static final int cbe_CBEAssociatedEvent_int =  -600776510; // "cbe:CBEAssociatedEvent".hashCode();
  protected static final int cbe_CBEComponentIdentification_int =  -1617576359; // "cbe:CBEComponentIdentification".hashCode();
  protected static final int cbe_CBEMsgDataElement_int =  1291681891; // "cbe:CBEMsgDataElement".hashCode();
  protected static final int cbe_CBEAssociationEngine_int =  -2131234255; // "cbe:CBEAssociationEngine".hashCode();
  protected static final int cbe_CBEDefaultEvent_int =  1150306315; // "cbe:CBEDefaultEvent".hashCode();
  protected static final int cbe_CBEDefaultElement_int =  1351441453; // "cbe:CBEDefaultElement".hashCode();

  /**
   * Element names in the hierarchy and sdb namespaces, hashed with their prefix like the cbe ones
   * above.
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
  protected static final int sdb_SDBRuntime_int =  1795710352; // "sdb:SDBRuntime".hashCode();
  protected static final int sdb_SDBSymptom_int =  -1498268703; // "sdb:SDBSymptom".hashCode();
  protected static final int sdb_SDBMatchPattern_int =  -1794484397; // "sdb:SDBMatchPattern".hashCode();
  protected static final int sdb_SDBSolution_int =  489191105; // "sdb:SDBSolution".hashCode();
  protected static final int sdb_SDBDirective_int =  -1983248377; // "sdb:SDBDirective".hashCode();
  
  /**
   * Element names in the trace namespace, hashed with their prefix.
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
   * Attribute names with the XMI and XML Schema instance prefixes; the prefix and colon are part
   * of the hashed string.
   */
  protected static final int xmi_id_int =  -755618239; // "xmi:id".hashCode();
  protected static final int xsi_type_int =  730751590; // "xsi:type".hashCode();
  protected static final int href_int =  3211051; // "href".hashCode();
  protected static final int xsi_nil_int =  -1777548955; // "xsi:nil".hashCode();
  
  
  /**
   * From here on the names carry no prefix and are hashed as plain attribute or reference names.
   */
  protected static final int analyzed_int =  -1024439144; // "analyzed".hashCode();
  
  protected static final int extensionName_int =  1663816554; // "extensionName".hashCode();
  
  protected static final int associatedEvents_int =  -1546631745; // "associatedEvents".hashCode();
  protected static final int symptoms_int =  1801066346; // "symptoms".hashCode();
  protected static final int extendedProperties_int =  -1319214260; // "extendedProperties".hashCode();
  protected static final int localInstanceId_int =  2076671579; // "localInstanceId".hashCode();
  protected static final int globalInstanceId_int =  1324661907; // "globalInstanceId".hashCode();
  protected static final int creationTime_int =  1586015820; // "creationTime".hashCode();
  /**
   * Hashing is case-sensitive, so "timeZone" and the "timezone" further down have different values
   * and do not match each other.
   */
  protected static final int timeZone_int =  -2077180903; // "timeZone".hashCode();
  protected static final int severity_int =  1478300413; // "severity".hashCode();
  protected static final int priority_int =  -1165461084; // "priority".hashCode();
  protected static final int situationType_int =  535768664; // "situationType".hashCode();
  /**
   * Worked example: "msg" hashes as 109*31*31 + 115*31 + 103 = 104749 + 3565 + 103 = 108417.
   */
  protected static final int msg_int =  108417; // "msg".hashCode();
  protected static final int repeatCount_int =  1571519540; // "repeatCount".hashCode();
  protected static final int elapsedTime_int =  -485033367; // "elapsedTime".hashCode();
  protected static final int sequenceNumber_int =  -1353995670; // "sequenceNumber".hashCode();
  protected static final int version_int =  351608024; // "version".hashCode();
  
  protected static final int contextDataElements_int =  1653163536; // "contextDataElements".hashCode();
  
  protected static final int reporterComponentId_int =  1202026327; // "reporterComponentId".hashCode();
  protected static final int sourceComponentId_int =  520129501; // "sourceComponentId".hashCode();
  protected static final int msgDataElement_int =  281520561; // "msgDataElement".hashCode();

  protected static final int name_int =  3373707; // "name".hashCode();
  protected static final int values_int =  -823812830; // "values".hashCode();
  
  protected static final int children_int =  1659526655; // "children".hashCode();
  
  protected static final int type_int =  3575610; // "type".hashCode();
  protected static final int hexValue_int =  -469842154; // "hexValue".hashCode();

  
  /**
   * Worked example: "id" hashes as 105*31 + 100 = 3355.
   */
  protected static final int id_int =  3355; // "id".hashCode();
  
  protected static final int contextId_int =  -406810838; // "contextId".hashCode();
  protected static final int contextValue_int =  1108058370; // "contextValue".hashCode();
  
  protected static final int resolvedEvents_int =  992325425; // "resolvedEvents".hashCode();
  protected static final int associationEngine_int =  -1011573213; // "associationEngine".hashCode();
  protected static final int location_int =  1901043637; // "location".hashCode();
  protected static final int locationType_int =  -58277745; // "locationType".hashCode();
  protected static final int application_int =  1554253136; // "application".hashCode();
  protected static final int executionEnvironment_int =  343175131; // "executionEnvironment".hashCode();
  protected static final int component_int =  -1399907075; // "component".hashCode();
  protected static final int subComponent_int =  695305885; // "subComponent".hashCode();
  protected static final int componentIdType_int =  -1114791342; // "componentIdType".hashCode();
  protected static final int instanceId_int =  902024336; // "instanceId".hashCode();
  protected static final int processId_int =  -1094760470; // "processId".hashCode();
  protected static final int threadId_int =  1473625285; // "threadId".hashCode();

  protected static final int msgId_int =  104191100; // "msgId".hashCode();
  protected static final int msgIdType_int =  -1775814186; // "msgIdType".hashCode();
  protected static final int msgCatalogId_int =  1093017747; // "msgCatalogId".hashCode();
  protected static final int msgCatalogTokens_int =  482352402; // "msgCatalogTokens".hashCode();
  protected static final int msgCatalog_int =  -302772904; // "msgCatalog".hashCode();
  protected static final int msgLocale_int =  -1679344325; // "msgLocale".hashCode();
  protected static final int msgCatalogType_int =  -1876581198; // "msgCatalogType".hashCode();
  
  protected static final int runtimeId_int =  121455379; // "runtimeId".hashCode();
  
  protected static final int pid_int =  110987; // "pid".hashCode();
  protected static final int classpath_int =  -8875619; // "classpath".hashCode();
  protected static final int parameters_int =  458736106; // "parameters".hashCode();
  protected static final int launchMode_int =  546226166; // "launchMode".hashCode();
  protected static final int vmArguments_int =  -1563547553; // "vmArguments".hashCode();
  
  protected static final int active_int =  -1422950650; // "active".hashCode();
  
  protected static final int execParameters_int =  429692251; // "execParameters".hashCode();
  protected static final int environmentVariables_int =  -1638788956; // "environmentVariables".hashCode();
  
  protected static final int node_int =  3386882; // "node".hashCode();
  protected static final int agentProxies_int =  1267502279; // "agentProxies".hashCode();
  /**
   * Worked example: "key" hashes as 107*961 + 101*31 + 121 = 102827 + 3131 + 121 = 106079.
   */
  protected static final int key_int =  106079; // "key".hashCode();
  protected static final int value_int =  111972721; // "value".hashCode();
  protected static final int configuration_int =  1932752118; // "configuration".hashCode();
  protected static final int startTime_int =  -2129294769; // "startTime".hashCode();
  protected static final int stopTime_int =  1714814447; // "stopTime".hashCode();
  protected static final int collectionMode_int =  310762849; // "collectionMode".hashCode();
  protected static final int defaultEvents_int =  574435002; // "defaultEvents".hashCode();
  
  protected static final int view_int =  3619493; // "view".hashCode();
  protected static final int descriptor_int =  -748366993; // "descriptor".hashCode();
  protected static final int process_int =  -309518737; // "process".hashCode();
  protected static final int agentProxy_int =  -1196445079; // "agentProxy".hashCode();
  protected static final int attached_int =  538738084; // "attached".hashCode();
  protected static final int collectionData_int =  310481768; // "collectionData".hashCode();
  protected static final int monitored_int =  -1602823303; // "monitored".hashCode();

  protected static final int profileFile_int =  177272517; // "profileFile".hashCode();
  
  protected static final int processProxy_int =  1979476287; // "processProxy".hashCode();
  
  protected static final int configurations_int =  -214226371; // "configurations".hashCode();
  protected static final int agent_int =  92750597; // "agent".hashCode();
  protected static final int options_int =  -1249474914; // "options".hashCode();
  protected static final int filters_int =  -854547461; // "filters".hashCode();
  
  protected static final int pattern_int =  -791090288; // "pattern".hashCode();
  protected static final int mode_int =  3357091; // "mode".hashCode();
  
  protected static final int operation_int =  1662702951; // "operation".hashCode();
  /**
   * Different value from timeZone_int above, because only the letter case differs and the hash is
   * case-sensitive.
   */
  protected static final int timezone_int =  -2076227591; // "timezone".hashCode();
  protected static final int port_int =  3446913; // "port".hashCode();
  protected static final int deltaTime_int =  52684453; // "deltaTime".hashCode();
  protected static final int description_int =  -1724546052; // "description".hashCode();
  protected static final int ipAddress_int =  1634032845; // "ipAddress".hashCode();
  protected static final int monitor_int =  1236319578; // "monitor".hashCode();
  protected static final int processProxies_int =  -393812451; // "processProxies".hashCode();

  protected static final int nodes_int =  104993457; // "nodes".hashCode();
  
  protected static final int symptomUrl_int =  -47086970; // "symptomUrl".hashCode();

  protected static final int localExternalFileLocation_int =  840780999; // "localExternalFileLocation".hashCode();

  protected static final int solutions_int =  -994287078; // "solutions".hashCode();
  protected static final int directives_int =  224461316; // "directives".hashCode();

  protected static final int patterns_int =  1246004963; // "patterns".hashCode();
  
  protected static final int directiveString_int =  1740676416; // "directiveString".hashCode();

  protected static final int size_int = 3530753; // "size".hashCode();

  protected static final int isA_int= 104535; // "isA".hashCode();
  protected static final int loadTime_int =  1845602515; // "loadTime".hashCode();
  protected static final int unloadTime_int =  -923136404; // "unloadTime".hashCode();
  protected static final int interface_int =  502623545; // "interface".hashCode();
  protected static final int lineNo_int =  -1102672683; // "lineNo".hashCode();
  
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

  protected static final int objects_int =  -1659648748; // "objects".hashCode();
  protected static final int loadedBy_int =  1846102844; // "loadedBy".hashCode();

  
  protected static final int methods_int =  955534258; // "methods".hashCode();
  protected static final int classObjects_int =  -1624007556; // "classObjects".hashCode();
  protected static final int package_int =  -807062458; // "package".hashCode();
  protected static final int classLoader_int =  -957822037; // "classLoader".hashCode();
  protected static final int sourceInfo_int =  -1111770263; // "sourceInfo".hashCode();
  protected static final int enclosedBy_int =  1468306060; // "enclosedBy".hashCode();
  protected static final int extends_int =  -1305664359; // "extends".hashCode();
  protected static final int implements_int =  -915384400; // "implements".hashCode();
  protected static final int method_int =  -1077554975; // "method".hashCode();
  protected static final int invokedBy_int =  -1737537437; // "invokedBy".hashCode();
  protected static final int invokes_int =  1960200955; // "invokes".hashCode();
  protected static final int thread_int =  -874443254; // "thread".hashCode();
  protected static final int owningObject_int =  -876700421; // "owningObject".hashCode();
  protected static final int lastEventTime_int =  -1762954607; // "lastEventTime".hashCode();
  protected static final int initFinishedTime_int =  -1507549297; // "initFinishedTime".hashCode();
  protected static final int referencePointerSize_int =  977250195; // "referencePointerSize".hashCode();
  
  
  protected static final int threads_int =  -1337936983; // "threads".hashCode();
  protected static final int packages_int =  750867693; // "packages".hashCode();
  protected static final int classClass_int =  -316392736; // "classClass".hashCode();
  protected static final int collectionBoundaryPoints_int =  -1072465941; // "collectionBoundaryPoints".hashCode();
  protected static final int classLoaders_int =  372288040; // "classLoaders".hashCode();
  protected static final int sourceInfos_int =  -105139670; // "sourceInfos".hashCode();
  protected static final int heapDumps_int =  99883635; // "heapDumps".hashCode();
  protected static final int invocations_int =  -1934845469; // "invocations".hashCode();

  protected static final int groupName_int =  -1483174486; // "groupName".hashCode();
  protected static final int maxStackDepth_int =  838762911; // "maxStackDepth".hashCode();

  protected static final int initialInvocations_int =  -1212647425; // "initialInvocations".hashCode();

  protected static final int threadObject_int =  -742232599; // "threadObject".hashCode();

  protected static final int signature_int =  1073584312; // "signature".hashCode();
  protected static final int modifier_int =  -615513385; // "modifier".hashCode();
  protected static final int notation_int =  1578392578; // "notation".hashCode();

  protected static final int definingClass_int =  2027542688; // "definingClass".hashCode();

  protected static final int classes_int =  853620774; // "classes".hashCode();
  protected static final int subPackages_int =  2065381197; // "subPackages".hashCode();
  protected static final int parent_int =  -995424086; // "parent".hashCode();

  protected static final int lastInvocation_int =  1947804614; // "lastInvocation".hashCode();
  protected static final int lastClass_int =  1987204226; // "lastClass".hashCode();
  protected static final int lastThread_int =  1957282880; // "lastThread".hashCode();
  protected static final int lastObject_int =  1808357749; // "lastObject".hashCode();
  protected static final int lastPackage_int =  1077101776; // "lastPackage".hashCode();
  protected static final int lastMethod_int =  1754171159; // "lastMethod".hashCode();

  protected static final int heapDump_int =  -1105156608; // "heapDump".hashCode();
  protected static final int classLoaderInstance_int =  -778770080; // "classLoaderInstance".hashCode();
  
  protected static final int language_int =  -1613589672; // "language".hashCode();
  protected static final int refOwner_int =  -742740512; // "refOwner".hashCode();
  protected static final int refTarget_int =  -1427170300; // "refTarget".hashCode();


  protected static final int createTime_int =  1369213417; // "createTime".hashCode();
  protected static final int collectTime_int =  1853260567; // "collectTime".hashCode();
  protected static final int heapDumpFirstSeen_int =  1150908203; // "heapDumpFirstSeen".hashCode();

  protected static final int owner_int =  106164915; // "owner".hashCode();
  protected static final int target_int =  -880905839; // "target".hashCode();
  protected static final int entryTime_int =  -479377825; // "entryTime".hashCode();
  protected static final int exitTime_int =  -2122727157; // "exitTime".hashCode();

  protected static final int references_int =  1384950408; // "references".hashCode();
  protected static final int gcRoots_int =  -162969515; // "gcRoots".hashCode();

  protected static final int count_int =  94851343; // "count".hashCode();

  protected static final int stackDepth_int =  2011131163; // "stackDepth".hashCode();
  protected static final int ticket_int =  -873960692; // "ticket".hashCode();
  protected static final int overhead_int =  529694900; // "overhead".hashCode();
  protected static final int callerLineNo_int =  306039872; // "callerLineNo".hashCode();
  protected static final int frame_int =  97692013; // "frame".hashCode();
  protected static final int object_int =  -1023368385; // "object".hashCode();
  
  protected static final int arrayType_int =  -1424907981; // "arrayType".hashCode();
  protected static final int elementType_int =  673924182; // "elementType".hashCode();

  protected static final int ownerSize_int =  17610068; // "ownerSize".hashCode();
  protected static final int targetSize_int =  486577458; // "targetSize".hashCode();

  
  /**
   * Model factories, one per namespace: CBE, hierarchy, SDB and trace in that order. They stay
   * null until setFactories assigns them; the constructor here does not.
   */
  protected CBEFactory factory1;
  
  protected HierarchyFactory factory2;

  protected SDBFactory factory3;  

  protected TraceFactory factory4;
  
  /**
   * Package-private, so only classes in this package can create the scanner directly. Passes the
   * stream and target resource to BaseScanner unchanged.
   */
  HyadesScanner(InputStream inputStream, XMIResource resource)
  {
    super(inputStream, resource);
  }
  
  
  /**
   * Runs once the whole document has been read. Forward references are resolved here, at the end,
   * so objects that appear later in the document than the reference to them have already been
   * created.
   */
  protected void endDocument()
  {
    // The double cast through the raw List turns off the generic check. An element that is not a
    // ForwardReference throws ClassCastException when the loop reaches it, not at the cast.
    for (ForwardReference forwardReference : (List<ForwardReference>) (List) forwardReferences)
    {
      processForwardReference(forwardReference);
    }
    // Post-processing comes only after every forward reference has been handled. Moving it into or
    // before the loop would let it see objects whose references are still unset.
    doPostProcessing();
  }
  
  /**
   * No extra feature is built in this scanner: every call returns null, whatever the identifier,
   * prefix or target. Callers must accept a null result.
   */
  protected EStructuralFeature createPreviousExtraFeature(int identifier, String prefix, Object target)
  {
    return null;
  }
  
  /**
   * Each field receives its package's shared eINSTANCE singleton, so every scanner uses the same
   * four factory objects. Calling this again reassigns the same instances.
   */
  protected void setFactories()
  {
    this.factory1 = CBEFactory.eINSTANCE;
    
    this.factory2 = HierarchyFactory.eINSTANCE;
    
    this.factory3 = SDBFactory.eINSTANCE;
    
    this.factory4 = TraceFactory.eINSTANCE;


  }  

}
