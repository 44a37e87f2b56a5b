package com.ibm.etools.pd.utils.resources;

import com.ibm.etools.perftrace.util.BaseScanner;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCEnvironmentVariable;
import org.eclipse.hyades.models.hierarchy.TRCExecParameter;
import org.eclipse.hyades.models.hierarchy.TRCFilter;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.internal.sdb.SDBDirective;
import org.eclipse.hyades.models.internal.sdb.SDBMatchPattern;
import org.eclipse.hyades.models.internal.sdb.SDBRuntime;
import org.eclipse.hyades.models.internal.sdb.SDBSolution;
import org.eclipse.hyades.models.internal.sdb.SDBSymptom;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.hyades.models.trace.TRCObject;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TRCSignatureNotation;
import org.eclipse.hyades.models.trace.TRCThread;

/*
 * Attribute setters of the HyadesScanner: each copies the parsed attribute values,
 * keyed by the hash code of the attribute name, onto Hyades hierarchy, SDB and
 * trace model objects. References are queued as forward references.
 */
public class HyadesScanner extends BaseScanner {

	/**
	 * Copies the scanned attributes onto an agent proxy. The proxy must be non-null whenever any
	 * listed key is present. When attribSize is 0, nothing is touched.
	 */
	protected void sethierarchy_TRCAgentProxyAttribs(TRCAgentProxy proxy) {
	for (int i = 0; i < attribSize; i++) {
	    // Only the first attribSize entries of the parallel arrays attribInts and attribValues are
	    // read, in array order. Each key is the hash code of an attribute name. A key with no case
	    // here is skipped silently. If a plain attribute is repeated, the later value overwrites
	    // the earlier one. A repeated reference queues a second forward reference instead. Two
	    // names with equal hash codes cannot get separate cases, because Java rejects duplicate
	    // case labels.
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
		// Only the exact lower-case text "true" sets the flag. "TRUE", "1", an empty string or
		// null all give false.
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
		// Double.parseDouble throws NullPointerException on null and NumberFormatException on
		// malformed text. Neither is caught, so one bad value ends the loop with the later
		// attributes unapplied. The same holds for every numeric case in this class.
		proxy.setStartTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 1714814447: /* stopTime */
		proxy.setStopTime(Double.parseDouble(attribValues[i]));
	    break;
	    case 3211051: /* href */
		// The value goes to handleProxy as the object's href instead of being copied to a feature.
		handleProxy((InternalEObject) proxy, attribValues[i]);
	    break;
	    case -755618239: /* xmi:id */
		// The id is registered with resource for this object rather than stored through a setter
		// on the object itself.
		resource.setID((InternalEObject) proxy, attribValues[i]);
	    break;
	    case 3373707: /* name */
		proxy.setName(attribValues[i]);
	    break;
	    case 92750597: /* agent */
		// The reference text is not resolved or set on the proxy here. It is stored in
		// forwardReferences together with two keys. Every reference queued in this method uses the
		// same second argument.
		forwardReferences.add(new ForwardReference(proxy, -85587671,
			92750597, attribValues[i]));
	    break;
	    }
	}
    }

    /**
     * Copies the scanned attributes onto a configuration. Only active, href, xmi:id and name are
     * applied.
     */
    protected void sethierarchy_TRCConfigurationAttribs(TRCConfiguration configuration) {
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
		// The flag is passed as one of the two shared Boolean constants and is never null. Any
		// text other than "true" gives Boolean.FALSE.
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

    /**
     * Copies the scanned attributes onto a node. processProxies and monitor are queued as
     * references; port, timezone and deltaTime are parsed as numbers.
     */
    protected void sethierarchy_TRCNodeAttribs(TRCNode node) {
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
		// Integer.parseInt rejects text with a fraction such as "8080.0" and values outside
		// -2147483648 to 2147483647.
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

    /**
     * Copies the scanned attributes onto a monitor. nodes is queued as a reference, and the times
     * are parsed as doubles.
     */
    protected void sethierarchy_TRCMonitorAttribs(TRCMonitor monitor) {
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

	/**
	 * Copies the scanned attributes onto an SDB runtime. Every value is kept as text, so this
	 * method never throws a parse error.
	 */
	protected void setsdb_SDBRuntimeAttribs(SDBRuntime runtime) {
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

	/**
	 * Copies the scanned attributes onto an SDB solution. symptoms and directives are queued as
	 * references with the same second argument.
	 */
	protected void setsdb_SDBSolutionAttribs(SDBSolution solution) {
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
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {

	    case 3211051: /* href */
		handleProxy((InternalEObject) directive, attribValues[i]);
	    break;
	    case 1740676416: /* directiveString */
		directive.setDirectiveString(attribValues[i]);
	    break;
	    // The solutions key is also used in setsdb_SDBSymptomAttribs, but with a different second
	    // argument. The pair of keys, not the attribute key alone, tells the two references apart.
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
	    // This is the same key that the id cases in the other methods use.
	    case 3355:
		directive.setId(attribValues[i]);
	    break;
	    }
	}
    }
	    

    /**
     * Copies the scanned attributes onto a trace object. isA is queued as a reference, and size is
     * parsed as int.
     */
    protected void settrace_TRCObjectAttribs(TRCObject object) {
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case 3530753: /* size */
		object.setSize(Integer.parseInt(attribValues[i]));
	    break;
	    case 3355: /* id */
		// The object id is parsed as a long. TRCClass, TRCThread and TRCMethod ids are parsed as
		// int, and TRCProcess and SDB ids are kept as strings.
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

    /**
     * Copies the scanned attributes onto a trace class. Counts and sizes are parsed as int, and
     * times are parsed as double.
     */
    protected void settrace_TRCClassAttribs(TRCClass trcc) {
	for (int i = 0; i < attribSize; i++) {
	    switch (attribInts[i]) {
	    case -577311387: /* totalSize */
		// Integer sizes overflow into NumberFormatException above 2147483647 rather than wrapping.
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
		// An id beyond the int range throws here, even though TRCObject accepts the same text as a
		// long.
		trcc.setId(Integer.parseInt(attribValues[i]));
	    break;
	    // This key is only queued as a forward reference under the shared second argument; its
	    // text is not parsed here.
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

	/**
	 * Copies the scanned attributes onto a trace process. The id stays a string, and
	 * referencePointerSize is narrowed to short.
	 */
	protected void settrace_TRCProcessAttribs(TRCProcess process) {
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
		// Short.parseShort accepts only -32768 to 32767. A value such as "40000" throws
		// NumberFormatException, and any attributes after it are left unset.
		process.setReferencePointerSize(Short.parseShort(attribValues[i]));
		// The slot is cleared once its text has been parsed, so code reading attribValues after
		// this method finds null at this index.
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

	/**
	 * Copies the scanned attributes onto a trace thread. Two keys are queued as references, and
	 * the id and maxStackDepth are parsed as int.
	 */
	protected void settrace_TRCThreadAttribs(TRCThread thread) {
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

	/**
	 * Copies the scanned attributes onto a trace method. The notation is looked up with
	 * TRCSignatureNotation.get, and the numeric fields are parsed as int or double.
	 */
	protected void settrace_TRCMethodAttribs(TRCMethod method) {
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

}
