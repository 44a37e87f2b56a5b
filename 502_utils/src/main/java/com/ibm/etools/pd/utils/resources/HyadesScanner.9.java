package com.ibm.etools.pd.utils.resources;

import com.ibm.etools.perftrace.util.BaseScanner;
import java.util.StringTokenizer;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.internal.sdb.SDBDirective;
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

/**
 * Links forward references recorded while scanning to the objects found by id in resource. The
 * list and st fields are overwritten on every call, so one instance must not resolve references on
 * two threads at once.
 */
public class HyadesScanner extends BaseScanner {

	protected int getTypeAttributeInt() {
		// Only the first attribute is checked. A type attribute in any other position, or no
		// matching key, gives 0.
		if (attribInts[0] == 730751590) {
			return LoadersUtils.getHashCode(attribValues[0]);
		}
		return 0;
	}

	// Dispatches a forward reference to the setter for its object type;
	// object types and features are identified by hash codes.
	protected void processForwardReference(ForwardReference aRef) {

		// The object type code picks the setter, and the cast in each case relies on it. An object
		// whose type code does not match its class fails with ClassCastException. Unknown type
		// codes fall to default, and the reference is dropped without any error.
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

	/**
	 * There are no feature cases, so every forward reference on a process proxy is ignored.
	 */
	protected void sethierarchy_TRCProcessProxyRefs(TRCProcessProxy object, int feature, String ids) {
		switch (feature) {
			default:
				return;
		}
	}

	protected void sethierarchy_TRCAgentRefs(TRCAgent object, int feature, String ids) {
		switch (feature) {
			case -1196445079:
				// Single-valued features pass the whole ids string to getEObject as one id. It is
				// not split, so it must hold exactly one id.
				object.setAgentProxy((TRCAgentProxy) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	protected void sethierarchy_TRCAgentProxyRefs(TRCAgentProxy object, int feature, String ids) {
		switch (feature) {
			case 92750597:
				object.setAgent((TRCAgent) resource.getEObject(ids));
				return;
			default:
				return;
		}
	}

	protected void sethierarchy_TRCNodeRefs(TRCNode object, int feature, String ids) {
		switch (feature) {
			case -393812451:
				list = (InternalEList) object.getProcessProxies();
				st = new StringTokenizer(ids);
				while (st.hasMoreTokens()) {
					// StringTokenizer splits ids on whitespace, so an empty or blank ids string
					// adds nothing. addUnique skips the list's duplicate check, so an id repeated
					// in the string, or already in the list, is added again. New entries go after
					// what the list already holds; it is never cleared.
					list.addUnique(resource.getEObject(st.nextToken()));
				}
				return;
			default:
				return;
		}
	}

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
	 * The solutions code is the same one used in setsdb_SDBDirectiveRefs.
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
	 * Each feature code maps to the same setter across these methods. For example, the code for
	 * setIsA appears in the object, heap object, trace object and full variants. Reuse a code for
	 * a new feature only if it names the same feature everywhere.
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
	 * The cases match settrace_TRCTraceObjectRefs. They are kept separately because dispatch goes
	 * by type code, not by Java type.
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
	 * The cases match settrace_TRCHeapObjectRefs, which is reached by a different type code.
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
	 * The cases match settrace_TRCFullMethodInvocationRefs. settrace_TRCMethodInvocationRefs has
	 * all of them except the invokedBy case.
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
	 * This handles the same feature codes as settrace_TRCClassRefs, plus the element type. An
	 * array class reaches this method through its own type code, not settrace_TRCClassRefs, so a
	 * feature added to one setter has to be added to the other.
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
	 * The owner and target codes and handling match settrace_TRCObjectReferenceRefs.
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

	/**
	 * Every feature here is single-valued, so each reference replaces the previous last-* link
	 * rather than adding to it.
	 */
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
	 * The invocations code is shared with the trace object setters and the source info code with
	 * the class setters.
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
	 * The thread code here is the same one used by the trace object and method invocation setters.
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
