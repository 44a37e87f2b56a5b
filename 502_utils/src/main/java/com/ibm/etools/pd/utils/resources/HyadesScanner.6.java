package com.ibm.etools.pd.utils.resources;

import com.ibm.etools.perftrace.util.BaseScanner;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.cbe.CBEComponentIdentification;
import org.eclipse.hyades.models.cbe.CBEContextDataElement;
import org.eclipse.hyades.models.cbe.CBEDefaultElement;
import org.eclipse.hyades.models.cbe.CBEDefaultEvent;
import org.eclipse.hyades.models.cbe.CBEExtendedDataElement;
import org.eclipse.hyades.models.cbe.CBEMsgDataElement;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.trace.TRCAggregatedObjectReference;
import org.eclipse.hyades.models.trace.TRCArrayClass;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCClassLoader;
import org.eclipse.hyades.models.trace.TRCFullHeapObject;
import org.eclipse.hyades.models.trace.TRCFullTraceObject;
import org.eclipse.hyades.models.trace.TRCHeapObject;
import org.eclipse.hyades.models.trace.TRCHeapRoot;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.hyades.models.trace.TRCObject;
import org.eclipse.hyades.models.trace.TRCSourceInfo;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.models.trace.TRCTraceObject;
import org.eclipse.hyades.models.trace.TraceFactory;

/**
 * Builds trace, hierarchy and Common Base Event model objects from parsed elements, using state
 * from BaseScanner: elementNumber, the attribute arrays, newObject/newType and forwardReferences.
 */
public class HyadesScanner extends BaseScanner {

  /**
   * Every nested object below is created through this factory, so it must be set before any
   * createtrace_ method runs or the first create call throws NullPointerException.
   */
  protected TraceFactory factory4;

  /*
   * Handle a nested object of a heap root. For object elements the kind of
   * object to create is chosen by the type attribute.
   */
  protected void createtrace_TRCHeapRootNestedObj(TRCHeapRoot root) {
    // elementNumber picks which feature of the root the child fills. Any other element sets
    // newObject to NOT_AN_OBJECT, and nothing is attached to the root.
    switch (elementNumber) {
    case -1023368385:
      // If the type attribute matches none of these cases, nothing is created or attached, and
      // newObject and newType keep the values they had before this call.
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
      // Type value 0 selects the plain TRCObject, and newType is recorded as -768273137 rather
      // than 0. So newType does not always echo the type attribute.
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
      // Ends the outer case, so a matched object element never falls through to the thread case.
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
    // Same pattern as the heap root: elementNumber picks the feature, the type attribute picks the
    // concrete class, and any other element sets newObject to NOT_AN_OBJECT.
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
    // Only a plain class (type 0) or an array class (1328799855) can be added to extends. Any
    // other type value leaves the list and newObject untouched.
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
      // Unlike the other cases, the loader gets no attribute pass here. Only its creation and link
      // to the array class happen in this method.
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
    // A single-valued feature: a second such element replaces the element type set by the first
    // instead of adding to it.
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
    // Only target and owner elements are handled. Each accepts a full heap object or, for type 0,
    // a plain heap object recorded with newType 1666074139.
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
    // Walks the first attribSize entries of the parallel attribInts/attribValues arrays. Codes
    // with no case are ignored. For single-valued setters, a later duplicate overwrites an earlier
    // one.
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case 1586015820:
        // Double.parseDouble throws NumberFormatException on malformed text, which aborts the rest
        // of this loop.
        cbe.setCreationTime(Double.parseDouble(attribValues[i]));
        break;
      case 2076671579:
        cbe.setLocalInstanceId(attribValues[i]);
        break;
      case 1324661907:
        cbe.setGlobalInstanceId(attribValues[i]);
        break;
      case -1353995670:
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
        // Short.parseShort throws on text outside -32768..32767 or non-numeric text. On success
        // the slot is cleared, so anything reading attribValues after this loop sees null here.
        cbe.setRepeatCount(Short.parseShort(attribValues[i]));
        attribValues[i] = null;
        break;
      case 1801066346:
        // The value is stored with the event in forwardReferences instead of being set now, so the
        // link is made later from that list.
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
        resource.setID((InternalEObject)cbe, attribValues[i]);
        break;
      case -1024439144:
        // Only the exact lowercase "true" gives true. Null, "TRUE" or any other text gives false.
        cbe.setAnalyzed("true".equals(attribValues[i])); //$NON-NLS-1$
        break;
      }
    }
  }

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
   * Same attribute walk as the event, applied to an extended data element.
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

  protected void setcbe_CBEDefaultEventAttribs(CBEDefaultEvent cbedv) {
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case 1663816554:
        cbedv.setExtensionName(attribValues[i]);
        break;
      case 1801066346:
        // Deferred like the event's reference of the same attribute code, but recorded with
        // 1150306315 instead of 1584333868 as its second argument.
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
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case -1563547553:
        proxy.setVmArguments(attribValues[i]);
        break;
      case -1422950650:
        // Only the exact string "true" marks the process active. Anything else, including null,
        // marks it inactive.
        proxy.setActive("true".equals(attribValues[i])); //$NON-NLS-1$
        break;
      case -755618239:
        resource.setID((InternalEObject)proxy, attribValues[i]);
        break;
      case -8875619:
        proxy.setClasspath(attribValues[i]);
        break;
      case 110987:
        // Integer.parseInt throws NumberFormatException on non-numeric or out-of-range text, which
        // stops processing of the remaining attributes.
        proxy.setPid(Integer.parseInt(attribValues[i]));
        break;
      case 3211051:
        handleProxy((InternalEObject)proxy, attribValues[i]);
        break;
      case 3373707:
        proxy.setName(attribValues[i]);
        break;
      case 3386882:
        // Not resolved here. The raw value is queued in forwardReferences for this proxy.
        forwardReferences.add(new ForwardReference(proxy, 66588671, 3386882, attribValues[i]));
        break;
      case 121455379:
        proxy.setRuntimeId(attribValues[i]);
        break;
      case 458736106:
        proxy.setParameters(attribValues[i]);
        break;
      case 546226166:
        // The launch mode is parsed as a plain int. Its range is not checked in this method.
        proxy.setLaunchMode(Integer.parseInt(attribValues[i]));
        break;
      case 1901043637:
        proxy.setLocation(attribValues[i]);
        break;
      }
    }
  }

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

  protected void sethierarchy_TRCAgentAttribs(TRCAgent agent) {
    for (int i=0; i<attribSize; i++) { 
      switch (attribInts[i]) {
      case -2129294769:
        agent.setStartTime(Double.parseDouble(attribValues[i]));
        break;
      case -1196445079:
        // Queued with the agent in forwardReferences rather than set directly.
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
        // TRCCollectionMode.get looks the value up among the enum literals and returns null for
        // text it does not recognize, which then becomes the agent's collection mode.
        agent.setCollectionMode(TRCCollectionMode.get(attribValues[i]));
        break;
      case 351608024:
        agent.setVersion(attribValues[i]);
        break;
      case 1714814447:
        // Start and stop times are parsed independently. No ordering between them is checked here.
        agent.setStopTime(Double.parseDouble(attribValues[i]));
        break;
      }
    }
  }

}
