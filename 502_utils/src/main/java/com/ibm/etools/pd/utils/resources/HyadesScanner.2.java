package com.ibm.etools.pd.utils.resources;

import com.ibm.etools.perftrace.util.BaseScanner;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.cbe.CBEComponentIdentification;
import org.eclipse.hyades.models.cbe.CBEContextDataElement;
import org.eclipse.hyades.models.cbe.CBEDefaultElement;
import org.eclipse.hyades.models.cbe.CBEDefaultEvent;
import org.eclipse.hyades.models.cbe.CBEExtendedDataElement;
import org.eclipse.hyades.models.cbe.CBEFactory;
import org.eclipse.hyades.models.cbe.CBEMsgDataElement;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCEnvironmentVariable;
import org.eclipse.hyades.models.hierarchy.TRCExecParameter;
import org.eclipse.hyades.models.hierarchy.TRCFilter;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.internal.sdb.SDBDirective;
import org.eclipse.hyades.models.internal.sdb.SDBFactory;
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
import org.eclipse.hyades.models.trace.TRCHeapDump;
import org.eclipse.hyades.models.trace.TRCHeapObject;
import org.eclipse.hyades.models.trace.TRCHeapRoot;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.hyades.models.trace.TRCMethodInvocation;
import org.eclipse.hyades.models.trace.TRCObject;
import org.eclipse.hyades.models.trace.TRCObjectReference;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TRCSourceInfo;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.models.trace.TRCTraceObject;
import org.eclipse.hyades.models.trace.TraceFactory;

/**
 * Builds model objects while scanning. Each element code picks a factory and a class, and the same
 * int appears as a case in createObject, as a case in createNestedObject and as a type attribute
 * value there. Changing a code in one place without the others breaks the match.
 */
public class HyadesScanner extends BaseScanner {
	/**
	 * The factories are split by model package: factory1 makes CBE objects, factory2 hierarchy
	 * objects, factory3 SDB objects and factory4 trace objects. Each must be set before
	 * createObject reaches a case that uses it, or that case throws a NullPointerException.
	 */
	protected SDBFactory factory3;
	protected CBEFactory factory1;
	protected TraceFactory factory4;
	protected HierarchyFactory factory2;


	/**
	 * Creates the object for the current elementNumber. Each case stores the new object in
	 * newObject and its code in newType, so newType always equals the case label. It then calls
	 * the matching attribute setter and adds the object to extent. The cases are ordered by label
	 * value, and that order has no effect on the result.
	 */
	protected void createObject() {
		switch (elementNumber) {
			case -1983248377 :

				{

					SDBDirective object = factory3.createSDBDirective();
					newObject = object;
					newType = -1983248377;
					setsdb_SDBDirectiveAttribs(object);
					// The attribute setter runs before the object is added, so the object enters
					// extent already populated.
					extent.addUnique(object);
				}

				break;
			case -1922242284 :

				{

					TRCTraceObject object = factory4.createTRCTraceObject();
					newObject = object;
					newType = -1922242284;
					settrace_TRCTraceObjectAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -1861222714 :

				{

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

					// There is no attribute setter call for TRCCollectionBoundary, so no
					// attributes of this element are read here. The same holds for
					// TRCMethodInvocation, TRCClassLoader and TRCObjectReference.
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

					TRCHeapDump object = factory4.createTRCHeapDump();
					newObject = object;
					newType = -771759152;
					settrace_TRCHeapDumpAttribs(object);
					extent.addUnique(object);
				}

				break;
			case -771347778 :

				{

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

					TRCFullMethodInvocation object = factory4.createTRCFullMethodInvocation();
					newObject = object;
					newType = 1726721744;
					settrace_TRCFullMethodInvocationAttribs(object);
					extent.addUnique(object);
				}

				break;
			case 1795710352 :

				{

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

			// An unknown code builds nothing. newObject becomes NOT_AN_OBJECT, newType keeps its
			// previous value and extent is left untouched.
			default :
				{
					newObject = NOT_AN_OBJECT;
				}
		}
	}

	/**
	 * Handles a child element of the innermost open object. The last entry of objects is taken as
	 * the parent, and its code comes from types[typeIndex - 1], so both must refer to the same
	 * object when this is called.
	 */
	protected void createNestedObject() {
		// objects must not be empty; with no entries this asks for index -1.
		Object anObject = objects.get(objects.size() - 1);

		// typeIndex must be at least 1; at 0 the array read throws ArrayIndexOutOfBoundsException.
		// Some codes have no case here, such as those of SDBMatchPattern, TRCFilter or
		// TRCSourceInfo. They reach the outer default, and the child is ignored.
		switch (types[typeIndex - 1]) {
			case -1983248377 :

				{
					createsdb_SDBDirectiveNestedObj((SDBDirective) anObject);
				}

				break;
			case -1922242284 :

				// Where the parent's code has subtypes, the type attribute picks the handler. A
				// value of 0 keeps the declared type, and a nonzero value is the code of a subtype
				// from createObject. The cast assumes the parent really is that subtype; if it is
				// not, a ClassCastException is thrown.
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
					// An unrecognised type attribute skips the child without any error.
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

				// For a method invocation parent, 0 selects the plain TRCMethodInvocation handler,
				// -1861222714 the aggregated handler and 1726721744 the full handler.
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

				// TRCObject has the widest set of subtypes here. For example, a parent with code
				// -768273137 and type attribute 1666074139 is handled as a TRCHeapObject.
				// 1666074139 is also its own case below, which offers a further choice of
				// -1735117302 for TRCFullHeapObject.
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
			// A parent created directly with this code takes the TRCFullTraceObject handler
			// without reading the type attribute. The same code reached under -1922242284 or
			// -768273137 must come from the type attribute instead.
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

				// Under the CBEDefaultEvent code, a type attribute of 1584333868 sends the parent
				// to the CBECommonBaseEvent handler. 1584333868 also has its own case further
				// down.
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

				// Under the CBEDefaultElement code, a type attribute of -404608633 sends the
				// parent to the CBEExtendedDataElement handler.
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

				// Under the TRCObjectReference code, a type attribute of -1728966217 selects the
				// aggregated reference handler. No other nonzero value is accepted.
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
}
