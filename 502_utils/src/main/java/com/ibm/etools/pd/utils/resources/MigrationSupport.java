/*
 * Converts a profiling model loaded from an old perftrace resource into the newer hierarchy, trace
 * and symptom-database models, writing the converted roots into a target resource. The migrate
 * entry for a whole resource resets the shared old-to-new map and dispatches each root by type.
 * Monitors, nodes and process proxies are copied, with links to other roots kept as proxies.
 * Agents reached from a process proxy are rebuilt in resources of their own. Agent contents and
 * symptom data are converted in two containment passes: the first creates a counterpart for every
 * old object and records it in oldNewObjectsMap, and the second copies attributes and rewires
 * references through that map, so the first pass must finish before the second starts.
 */
package com.ibm.etools.pd.utils.resources;

import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCClass;
import com.ibm.etools.perftrace.TRCConfiguration;
import com.ibm.etools.perftrace.TRCEnvironment;
import com.ibm.etools.perftrace.TRCExecParameter;
import com.ibm.etools.perftrace.TRCFilter;
import com.ibm.etools.perftrace.TRCHeapDumpEvent;
import com.ibm.etools.perftrace.TRCMethod;
import com.ibm.etools.perftrace.TRCMethodInvocation;
import com.ibm.etools.perftrace.TRCMonitor;
import com.ibm.etools.perftrace.TRCNode;
import com.ibm.etools.perftrace.TRCObjReference;
import com.ibm.etools.perftrace.TRCObject;
import com.ibm.etools.perftrace.TRCOption;
import com.ibm.etools.perftrace.TRCPackage;
import com.ibm.etools.perftrace.TRCProcessProxy;
import com.ibm.etools.perftrace.TRCThread;
import com.ibm.etools.perftrace.impl.TRCNodeImpl;
import com.ibm.etools.perftrace.impl.TRCProcessProxyImpl;
import com.ibm.etools.perftrace.util.PerftraceXMIResourceImpl;
import com.ibm.etools.symptomdb.TRCRuntime;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.hyades.loaders.trace.TRCObjectEntry;
import org.eclipse.hyades.loaders.trace.TString;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCEnvironmentVariable;
import org.eclipse.hyades.models.hierarchy.util.ContainmentTraverser;
import org.eclipse.hyades.models.hierarchy.util.EObjectVisitor;
import org.eclipse.hyades.models.hierarchy.util.FastList;
import org.eclipse.hyades.models.internal.sdb.SDBFactory;
import org.eclipse.hyades.models.internal.sdb.SDBPackage;
import org.eclipse.hyades.models.internal.sdb.SDBSymptom;
import org.eclipse.hyades.models.trace.TRCAggregatedMethodInvocation;
import org.eclipse.hyades.models.trace.TRCAggregatedObjectReference;
import org.eclipse.hyades.models.trace.TRCArrayClass;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCFullTraceObject;
import org.eclipse.hyades.models.trace.TRCHeapDump;
import org.eclipse.hyades.models.trace.TRCHeapObject;
import org.eclipse.hyades.models.trace.TRCObjectReference;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TRCSignatureNotation;
import org.eclipse.hyades.models.trace.TRCSourceInfo;
import org.eclipse.hyades.models.trace.TRCTraceObject;
import org.eclipse.hyades.models.trace.TraceFactory;
import org.eclipse.hyades.models.trace.TracePackage;

/**
 * State lives in instance fields that each resource migration replaces, so calls on one instance
 * must not interleave.
 */
public class MigrationSupport {
	/**
	 * Resource set of the target resource, replaced by each migrate entry that takes an
	 * XMLResource. findNewObject reads it to look up objects and createNewAgentResource uses it to
	 * create resources; while it is null, findNewObject returns null.
	 */
	private ResourceSet newResourceSet;
	/**
	 * Maps each old object to its new counterpart. For an old TRCObject the value is a
	 * TRCObjectEntry holding up to two new variants, not an EObject. The first traversal pass of
	 * agent and runtime migration fills it, and every property copier reads it.
	 */
	protected Map oldNewObjectsMap;
	/**
	 * Created empty together with oldNewObjectsMap at the start of each resource migration.
	 */
	protected Map newOldObjectsMap;
	/**
	 * Lazily resolved Class of the heap-object implementation, used as a key into TRCObjectEntry;
	 * the resolving code throws NoClassDefFoundError if the class cannot be loaded.
	 */
	static Class heapObjectImplClass;
	/**
	 * Lazily resolved Class of the full-trace-object implementation, the second key used in
	 * TRCObjectEntry.
	 */
	static Class fullTraceObjectImplClass;

	/**
	 * Copies attributes and references from each old trace object onto the counterpart created for
	 * it, resolving every referenced old object through oldNewObjectsMap. Each setter assumes the
	 * map already holds counterparts for the objects it touches. When a linked new object has no
	 * process yet, the setter fills it in with a process derived from the old model.
	 */
	public class MigrateTRCAgent {
		/**
		 * Cache kept by this inner class; its methods read and fill this field, not the outer
		 * field of the same name.
		 */
		static Class heapObjectImplClass;
		static Class fullTraceObjectImplClass;

		/**
		 * Copies id, size, class and process, the fields shared by both object variants.
		 */
		protected void setNewTRCObjectProp(TRCObject object, org.eclipse.hyades.models.trace.TRCObject newObj) {
			newObj.setId(object.getId());
			newObj.setSize(object.getSize());
			newObj.setIsA((org.eclipse.hyades.models.trace.TRCClass) oldNewObjectsMap.get(object.getIsA()));
			newObj.setProcess((TRCProcess) oldNewObjectsMap.get(object.getProcess()));
		}

		/**
		 * Copies the class statistics, then gathers the new objects. Each old defined object maps
		 * to a TRCObjectEntry, and both its heap and full-trace variants, when present, are added
		 * to the class objects, so one old object can appear twice. Methods, class-object
		 * instances, package and source info follow.
		 */
		protected void setNewTRCClassProp(TRCClass object, org.eclipse.hyades.models.trace.TRCClass newClass) {
			newClass.setId((int) object.getId());
			newClass.setName(object.getName());

			newClass.setLoadTime(object.getLoadTime());
			newClass.setBaseTime(object.getBaseTime());
			newClass.setCumulativeTime(object.getCumulativeTime());

			newClass.setCalls(object.getCalls());
			newClass.setInheritedCalls(object.getInheritedCalls());

			newClass.setInheritedBaseTime(object.getInheritedBaseTime());
			newClass.setInheritedCumulativeTime(object.getInheritedCumulativeTime());

			newClass.setTotalSize(object.getTotalSize());
			newClass.setTotalInstances(object.getTotalInst());
			newClass.setCollectedSize(object.getCollectedSize());
			newClass.setCollectedInstances(object.getCollectedInst());

			// Process given to any linked object that has none yet.
			TRCProcess process = (TRCProcess) oldNewObjectsMap.get(object.getProcess());
			for (Iterator iterator = object.getDefines().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				TRCObjectEntry entry = (TRCObjectEntry) oldNewObjectsMap.get(obj);
				// The implementation class is resolved once and cached; it is the key under which
				// getNewTraceEObject stored the heap variant.
				Class _heapObjectImplClass = heapObjectImplClass;
				if (_heapObjectImplClass == null) {
					try {
						_heapObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCHeapObjectImpl");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					heapObjectImplClass = _heapObjectImplClass;
				}
				// Null when getNewTraceEObject stored no heap variant for this object.
				org.eclipse.hyades.models.trace.TRCObject heapObject = entry.get(_heapObjectImplClass);
				if (heapObject != null) {
					newClass.getObjects().add(heapObject);
					if (heapObject.getProcess() == null) {
						heapObject.setProcess(process);
					}
				}

				Class _fullTraceObjectImplClass = fullTraceObjectImplClass;
				if (_fullTraceObjectImplClass == null) {
					try {
						_fullTraceObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCFullTraceObjectImpl");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					fullTraceObjectImplClass = _fullTraceObjectImplClass;
				}
				// Every entry built by getNewTraceEObject holds a full-trace variant, so this is
				// non-null for those entries.
				org.eclipse.hyades.models.trace.TRCObject fullTraceObject = entry.get(_fullTraceObjectImplClass);
				if (fullTraceObject != null) {
					newClass.getObjects().add(fullTraceObject);
					if (fullTraceObject.getProcess() == null) {
						fullTraceObject.setProcess(process);
					}
				}
			}

			// Old methods are not special-cased in getNewTraceEObject, so each maps to the
			// TracePackage class of the same name.
			for (Iterator iterator = object.getMethod().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				newClass.getMethods().add((org.eclipse.hyades.models.trace.TRCMethod) oldNewObjectsMap.get(obj));
			}

			// The class object instance is split into its variants the same way as defined
			// objects, but they go to the class-objects list.
			if (object.getClassObjectInstance() != null) {
				TRCObjectEntry entry = (TRCObjectEntry) oldNewObjectsMap.get(object.getClassObjectInstance());

				Class _heapObjectImplClass = heapObjectImplClass;
				if (_heapObjectImplClass == null) {
					try {
						_heapObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCHeapObjectImpl");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					heapObjectImplClass = _heapObjectImplClass;
				}
				org.eclipse.hyades.models.trace.TRCObject heapObject = entry.get(_heapObjectImplClass);
				if (heapObject != null) {
					newClass.getClassObjects().add(heapObject);
					if (heapObject.getProcess() == null) {
						heapObject.setProcess(process);
					}
				}

				Class _fullTraceObjectImplClass = fullTraceObjectImplClass;
				if (_fullTraceObjectImplClass == null) {
					try {
						_fullTraceObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCFullTraceObjectImpl");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					fullTraceObjectImplClass = _fullTraceObjectImplClass;
				}
				org.eclipse.hyades.models.trace.TRCObject fullTraceObject = entry.get(_fullTraceObjectImplClass);
				if (fullTraceObject != null) {
					newClass.getClassObjects().add(fullTraceObject);
					if (fullTraceObject.getProcess() == null) {
						fullTraceObject.setProcess(process);
					}
				}
			}

			// The package must be set before createSourceInfo, which reaches the process through
			// it.
			newClass.setPackage((org.eclipse.hyades.models.trace.TRCPackage) oldNewObjectsMap.get(object.getPackage()));
			newClass.setSourceInfo(createSourceInfo(newClass, object.getSourceName()));
		}

		/**
		 * Returns the source info of the class's process whose location equals srcFileName,
		 * creating and registering a new one only if none matches. For example, two classes from
		 * "Foo.java" in one process share a single source info. The class must have a package
		 * whose process is set, or the navigation throws NullPointerException.
		 */
		protected TRCSourceInfo createSourceInfo(org.eclipse.hyades.models.trace.TRCClass newClass, String srcFileName) {
			for (Iterator it = newClass.getPackage().getProcess().getSourceInfos().iterator(); it.hasNext();) {
				TRCSourceInfo srcInfo = (TRCSourceInfo) it.next();
				if (srcInfo.getLocation().equals(srcFileName)) {
					return srcInfo;
				}
			}
			TRCSourceInfo srcInfo = TraceFactory.eINSTANCE.createTRCSourceInfo();
			srcInfo.setLanguage("Java"); //$NON-NLS-1$
			srcInfo.setLocation(srcFileName);
			newClass.getPackage().getProcess().getSourceInfos().add(srcInfo);
			return srcInfo;
		}

		/**
		 * The old id becomes the new pid, and the old runtime id becomes the new id. The agent
		 * migration calls this directly before its second pass, and again when that pass visits
		 * the process.
		 */
		protected void setNewTRCProcessProp(com.ibm.etools.perftrace.TRCProcess object, TRCProcess newProcess) {
			newProcess.setPid(object.getId());
			newProcess.setName(object.getName());
			newProcess.setId(object.getRuntimeId());
			
			newProcess.setStartTime(object.getStartTime());
			newProcess.setStopTime(object.getStopTime());

			newProcess.setCalls(object.getCalls());
			newProcess.setTotalSize(object.getTotalSize());
			newProcess.setTotalInstances(object.getTotalInstances());
			newProcess.setCollectedSize(object.getCollectedSize());
			newProcess.setCollectedInstances(object.getCollectedInstances());

			// Packages, class class and heap dumps are resolved through the map filled by the
			// first pass.
			for (Iterator iterator = object.getPackages().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				newProcess.getPackages().add((org.eclipse.hyades.models.trace.TRCPackage) oldNewObjectsMap.get(obj));
			}
			newProcess.setClassClass((org.eclipse.hyades.models.trace.TRCClass) oldNewObjectsMap.get(object.getClassClass()));

			for (Iterator iterator = object.getHeapDump().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				newProcess.getHeapDumps().add((TRCHeapDump) oldNewObjectsMap.get(obj));
			}
		}

		/**
		 * Copies thread attributes and links the initial invocations, giving any invocation
		 * without a process the thread's process.
		 */
		protected void setNewTRCThreadProp(TRCThread thread, org.eclipse.hyades.models.trace.TRCThread newThread) {
			newThread.setId(thread.getId());
			newThread.setName(thread.getName());
			newThread.setGroupName(thread.getGroupName());
			newThread.setStartTime(thread.getStartTime());
			newThread.setStopTime(thread.getStopTime());
			newThread.setMaxStackDepth(thread.getMaxStackDepth());
			TRCProcess process = (TRCProcess) oldNewObjectsMap.get(thread.getProcess());
			newThread.setProcess(process);

			for (Iterator iterator = thread.getInitialInvocations().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				TRCFullMethodInvocation initialInvocation = (TRCFullMethodInvocation) oldNewObjectsMap.get(obj);
				newThread.getInitialInvocations().add(initialInvocation);
				if (initialInvocation.getProcess() == null) {
					initialInvocation.setProcess(process);
				}
			}
		}

		/**
		 * The old id is narrowed to int by a cast, and the notation code is looked up as a
		 * TRCSignatureNotation literal.
		 */
		protected void setNewTRCMethodProp(TRCMethod object, org.eclipse.hyades.models.trace.TRCMethod newMethod) {
			newMethod.setId((int) object.getId());
			newMethod.setName(object.getName());
			newMethod.setSignature(object.getSignature());
			if (object.isConstructor())
				newMethod.setModifier(128); // constructor modifier flag
			newMethod.setNotation(TRCSignatureNotation.get(object.getNotation()));

			newMethod.setBaseTime(object.getBaseTime());
			newMethod.setCumulativeTime(object.getCumulativeTime());
			newMethod.setCalls(object.getCalls());

			newMethod.setDefiningClass((org.eclipse.hyades.models.trace.TRCClass) oldNewObjectsMap.get(object.getDefiningClass()));
			// Invocations without a process get the process of the defining class.
			TRCProcess process = (TRCProcess) oldNewObjectsMap.get(object.getDefiningClass().getProcess());

			// Each old invocation maps to the TRCFullMethodInvocation that getNewTraceEObject
			// created for it.
			for (Iterator iterator = object.getInvocation().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				org.eclipse.hyades.models.trace.TRCMethodInvocation methodInvocation = (org.eclipse.hyades.models.trace.TRCMethodInvocation) oldNewObjectsMap.get(obj);
				newMethod.getInvocations().add(methodInvocation);
				if (methodInvocation.getProcess() == null) {
					methodInvocation.setProcess(process);
				}
			}
		}

		/**
		 * Copies package statistics, process and classes. The classes are mapped counterparts
		 * whose own properties may be filled later in the same pass.
		 */
		protected void setNewTRCPackageProp(TRCPackage object, org.eclipse.hyades.models.trace.TRCPackage newPackage) {
			newPackage.setName(object.getName());

			newPackage.setBaseTime(object.getBaseTime());
			newPackage.setCumulativeTime(object.getCumulativeTime());
			newPackage.setCalls(object.getCalls());
			newPackage.setInheritedCalls(object.getInheritedCalls());
			newPackage.setInheritedBaseTime(object.getInheritedBaseTime());
			newPackage.setInheritedCumulativeTime(object.getInheritedCumulativeTime());

			newPackage.setTotalSize(object.getTotalSize());
			newPackage.setTotalInstances(object.getTotalInst());
			newPackage.setCollectedSize(object.getCollectedSize());
			newPackage.setCollectedInstances(object.getCollectedInst());

			newPackage.setProcess((TRCProcess) oldNewObjectsMap.get(object.getProcess()));

			for (Iterator iterator = object.getClasses().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				newPackage.getClasses().add((org.eclipse.hyades.models.trace.TRCClass) oldNewObjectsMap.get(obj));
			}
		}

		/**
		 * Copies identity, class, process and the owner and target reference lists onto the heap
		 * variant of an old object.
		 */
		protected void setNewTRCHeapObjectProp(TRCObject object, TRCHeapObject heapObject) {
			heapObject.setId(object.getId());
			heapObject.setSize(object.getSize());
			heapObject.setIsA((org.eclipse.hyades.models.trace.TRCClass) oldNewObjectsMap.get(object.getIsA()));
			heapObject.setProcess((TRCProcess) oldNewObjectsMap.get(object.getProcess()));

			for (Iterator iterator = object.getRefOwner().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				heapObject.getRefOwner().add((TRCObjectReference) oldNewObjectsMap.get(obj));
			}

			for (Iterator iterator = object.getRefTarget().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				heapObject.getRefTarget().add((TRCObjectReference) oldNewObjectsMap.get(obj));
			}
		}

		/**
		 * Fills the full-trace variant. Its process is taken from the process of the object's
		 * class, not from the object.
		 */
		protected void setNewTRCFullTraceObjectProp(TRCObject object, TRCFullTraceObject fullTraceObject) {
			fullTraceObject.setId(object.getId());
			fullTraceObject.setSize(object.getSize());
			fullTraceObject.setIsA((org.eclipse.hyades.models.trace.TRCClass) oldNewObjectsMap.get(object.getIsA()));
			TRCProcess process = (TRCProcess) oldNewObjectsMap.get(object.getIsA().getProcess());
			fullTraceObject.setProcess(process);

			// Owned invocations become the object's invocations, and each one gets the class
			// process when it has none.
			for (Iterator iterator = object.getOwns().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				TRCFullMethodInvocation owns = (TRCFullMethodInvocation) oldNewObjectsMap.get(obj);
				fullTraceObject.getInvocations().add(owns);
				if (owns.getProcess() == null) {
					owns.setProcess(process);
				}
			}

			// The counterpart of the old environment is used as the thread.
			fullTraceObject.setThread((org.eclipse.hyades.models.trace.TRCThread) oldNewObjectsMap.get(object.getEnvironment()));
			fullTraceObject.setCreateTime(object.getCreateTime());
			fullTraceObject.setCollectTime(object.getCollectTime());
			fullTraceObject.setBaseTime(object.getBaseTime());
			fullTraceObject.setCumulativeTime(object.getCumulativeTime());
			fullTraceObject.setCalls(object.getCalls());
		}

		/**
		 * Links a reference to the heap variants of its owner and target; a side with no heap
		 * variant stays unset. The process given to owner and target comes from the heap dump's
		 * process.
		 */
		protected void setNewTRCObjectReferenceProp(TRCObjReference objRef, TRCObjectReference objectRef) {
			objectRef.setHeapDump((TRCHeapDump) oldNewObjectsMap.get(objRef.getHeapDump()));

			TRCObjectEntry entry = (TRCObjectEntry) oldNewObjectsMap.get(objRef.getOwner());
			Class _heapObjectImplClass = heapObjectImplClass;
			if (_heapObjectImplClass == null) {
				try {
					_heapObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCHeapObjectImpl");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				heapObjectImplClass = _heapObjectImplClass;
			}
			TRCHeapObject owner = (TRCHeapObject) entry.get(_heapObjectImplClass);
			TRCProcess process = (TRCProcess) oldNewObjectsMap.get(objRef.getHeapDump().getProcess());
			if (owner != null) {
				objectRef.setOwner(owner);
				if (owner.getProcess() == null) {
					owner.setProcess(process);
				}
			}

			// The entry variable is reused for the target. The class cache is re-read so that it
			// is filled if it is still null.
			entry = (TRCObjectEntry) oldNewObjectsMap.get(objRef.getTarget());

			_heapObjectImplClass = heapObjectImplClass;
			if (_heapObjectImplClass == null) {
				try {
					_heapObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCHeapObjectImpl");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				heapObjectImplClass = _heapObjectImplClass;
			}
			TRCHeapObject target = (TRCHeapObject) entry.get(_heapObjectImplClass);
			if (target != null) {
				objectRef.setTarget(target);
				if (target.getProcess() == null) {
					target.setProcess(process);
				}
			}
		}

		/**
		 * The id is narrowed to short, so an id of 40000 becomes 40000 - 65536 = -25536. The old
		 * start time becomes the entry time.
		 */
		protected void setNewTRCHeapDumpProp(TRCHeapDumpEvent oldHeapDump, TRCHeapDump newHeapDump) {
			newHeapDump.setId((short) oldHeapDump.getId());
			newHeapDump.setEntryTime(oldHeapDump.getStartTime());

			for (Iterator iterator = oldHeapDump.getReference().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				newHeapDump.getReferences().add((TRCObjectReference) oldNewObjectsMap.get(obj));
			}
			newHeapDump.setProcess((TRCProcess) oldNewObjectsMap.get(oldHeapDump.getProcess()));
		}

		/**
		 * Builds an aggregated invocation. Invoker, callees, thread and owning object are mapped,
		 * the process comes from the thread's process, and the old call count becomes the count.
		 */
		protected void setNewTRCAggregatedMethodInvocationProp(TRCMethodInvocation methodInst, TRCAggregatedMethodInvocation aggrMethodInvocation) {
			aggrMethodInvocation.setMethod((org.eclipse.hyades.models.trace.TRCMethod) oldNewObjectsMap.get(methodInst.getMethodType()));
			aggrMethodInvocation.setInvokedBy((TRCAggregatedMethodInvocation) oldNewObjectsMap.get(methodInst.getInvokedBy()));

			for (Iterator iterator = methodInst.getInvokes().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				aggrMethodInvocation.getInvokes().add((TRCAggregatedMethodInvocation) oldNewObjectsMap.get(obj));
			}
			aggrMethodInvocation.setThread((org.eclipse.hyades.models.trace.TRCThread) oldNewObjectsMap.get(methodInst.getThread()));
			aggrMethodInvocation.setProcess((TRCProcess) oldNewObjectsMap.get(methodInst.getThread().getProcess()));
			aggrMethodInvocation.setOwningObject((TRCTraceObject) oldNewObjectsMap.get(methodInst.getOwnedBy()));
			aggrMethodInvocation.setCount(methodInst.getCalls());
		}

		/**
		 * The process comes from the process of the owning object's class. Callees and the owning
		 * object receive it only if they have none, while this invocation always gets it.
		 */
		protected void setNewTRCFullMethodInvocationProp(TRCMethodInvocation object, TRCFullMethodInvocation methodInvocation) {
			methodInvocation.setMethod((org.eclipse.hyades.models.trace.TRCMethod) oldNewObjectsMap.get(object.getMethodType()));
			methodInvocation.setInvokedBy((TRCFullMethodInvocation) oldNewObjectsMap.get(object.getInvokedBy()));
			TRCProcess process = (TRCProcess) oldNewObjectsMap.get(object.getOwnedBy().getIsA().getProcess());
			for (Iterator iterator = object.getInvokes().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				TRCFullMethodInvocation invoke = (TRCFullMethodInvocation) oldNewObjectsMap.get(obj);
				methodInvocation.getInvokes().add(invoke);
				if (invoke.getProcess() == null) {
					invoke.setProcess(process);
				}
			}
			methodInvocation.setThread((org.eclipse.hyades.models.trace.TRCThread) oldNewObjectsMap.get(object.getEnvironment()));
			methodInvocation.setProcess(process);
			Class _fullTraceObjectImplClass = fullTraceObjectImplClass;
			if (_fullTraceObjectImplClass == null) {
				try {
					_fullTraceObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCFullTraceObjectImpl");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				fullTraceObjectImplClass = _fullTraceObjectImplClass;
			}
			TRCObjectEntry entry = (TRCObjectEntry) oldNewObjectsMap.get(object.getOwnedBy());
			// Only the full-trace variant of the owner is set as the owning object.
			TRCFullTraceObject fullTraceObject = (TRCFullTraceObject) entry.get(_fullTraceObjectImplClass);
			if (fullTraceObject != null) {
				methodInvocation.setOwningObject(fullTraceObject);
				if (fullTraceObject.getProcess() == null) {
					fullTraceObject.setProcess(process);
				}
			}
			// Stack depth is narrowed to short by a cast.
			methodInvocation.setStackDepth((short) object.getStackDepth());
			methodInvocation.setEntryTime(object.getEntryTime());
			methodInvocation.setExitTime(object.getExitTime());
			methodInvocation.setTicket(object.getTicket());
			methodInvocation.setOverhead(object.getOverhead());
		}

		/**
		 * Performs the same statistics and object copy as setNewTRCClassProp, for an array class.
		 */
		protected void setNewTRCArrayClassProp(TRCClass object, TRCArrayClass arrayClass) {
			arrayClass.setId((int) object.getId());
			arrayClass.setName(object.getName());

			arrayClass.setLoadTime(object.getLoadTime());
			arrayClass.setBaseTime(object.getBaseTime());
			arrayClass.setCumulativeTime(object.getCumulativeTime());

			arrayClass.setCalls(object.getCalls());
			arrayClass.setInheritedCalls(object.getInheritedCalls());

			arrayClass.setInheritedBaseTime(object.getInheritedBaseTime());
			arrayClass.setInheritedCumulativeTime(object.getInheritedCumulativeTime());

			arrayClass.setTotalSize(object.getTotalSize());
			arrayClass.setTotalInstances(object.getTotalInst());
			arrayClass.setCollectedSize(object.getCollectedSize());
			arrayClass.setCollectedInstances(object.getCollectedInst());

			TRCProcess process = (TRCProcess) oldNewObjectsMap.get(object.getProcess());
			for (Iterator iterator = object.getDefines().iterator(); iterator.hasNext();) {
				EObject obj = (EObject) iterator.next();
				TRCObjectEntry entry = (TRCObjectEntry) oldNewObjectsMap.get(obj);

				Class _heapObjectImplClass = heapObjectImplClass;
				if (_heapObjectImplClass == null) {
					try {
						_heapObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCHeapObjectImpl");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					heapObjectImplClass = _heapObjectImplClass;
				}
				org.eclipse.hyades.models.trace.TRCObject heapObject = entry.get(_heapObjectImplClass);
				if (heapObject != null) {
					arrayClass.getObjects().add(heapObject);
					if (heapObject.getProcess() == null) {
						heapObject.setProcess(process);
					}
				}

				Class _fullTraceObjectImplClass = fullTraceObjectImplClass;
				if (_fullTraceObjectImplClass == null) {
					try {
						_fullTraceObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCFullTraceObjectImpl");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					fullTraceObjectImplClass = _fullTraceObjectImplClass;
				}
				org.eclipse.hyades.models.trace.TRCObject fullTraceObject = entry.get(_fullTraceObjectImplClass);
				if (fullTraceObject != null) {
					arrayClass.getObjects().add(fullTraceObject);
					if (fullTraceObject.getProcess() == null) {
						fullTraceObject.setProcess(process);
					}
				}
			}

			arrayClass.getClassObjects().add(object.getClassObjectInstance());
			arrayClass.setPackage((org.eclipse.hyades.models.trace.TRCPackage) oldNewObjectsMap.get(object.getPackage()));
			arrayClass.setSourceInfo(createSourceInfo(arrayClass, object.getSourceName()));
		}

		/**
		 * Copies heap dump, owner, target, both sizes and the count onto an aggregated reference.
		 */
		protected void setNewTRCAggregatedObjectReferenceProp(TRCObjReference objRef, TRCAggregatedObjectReference objectRef) {
			objectRef.setHeapDump((TRCHeapDump) oldNewObjectsMap.get(objRef.getHeapDump()));
			objectRef.setOwner((TRCHeapObject) oldNewObjectsMap.get(objRef.getOwner()));
			objectRef.setTarget((TRCHeapObject) oldNewObjectsMap.get(objRef.getTarget()));

			objectRef.setOwnerSize(objRef.getOwnerSize());
			objectRef.setTargetSize(objRef.getTargetSize());
			objectRef.setCount(objRef.getCount());
		}
	}

	/**
	 * Returns an object marked as a proxy with oldObject's URI. If oldObject is itself a proxy,
	 * the given fresh object is marked. Otherwise the object at that URI in newResourceSet is
	 * used, or the given object if the lookup throws ClassCastException. The result is null when
	 * oldObject or the resource set is null, or when the lookup yields null.
	 */
	protected EObject findNewObject(EObject object, EObject oldObject) {
		if (oldObject == null || newResourceSet == null)
			return null;
		if (oldObject.eIsProxy()) {
			((InternalEObject) object).eSetProxyURI(EcoreUtil.getURI(oldObject));
		} else {
			try {
				// With loadOnDemand false, the lookup only finds objects in resources already
				// present in the set.
				object = newResourceSet.getEObject(EcoreUtil.getURI(oldObject), false);
			} catch (java.lang.ClassCastException cce) {
				// keep the given object
			}

			// An object found in the new set is also given the old URI as its proxy URI.
			if (object != null) {
				((InternalEObject) object).eSetProxyURI(EcoreUtil.getURI(oldObject));
			}
		}
		return object;
	}

	/**
	 * Creates a new monitor with name and times and adds one proxy node per old node.
	 * basicIterator walks the nodes without resolving old proxies, so their URIs can still be
	 * read.
	 */
	protected void migrate(TRCMonitor object, XMLResource newResource) {
		org.eclipse.hyades.models.hierarchy.TRCMonitor newMonitor = HierarchyFactory.eINSTANCE.createTRCMonitor();
		newResourceSet = newResource.getResourceSet();

		newMonitor.setName(object.getName());
		newMonitor.setStartTime(object.getStartTime());
		newMonitor.setStopTime(object.getStopTime());
		for (Iterator iterator = ((InternalEList) object.getNodes()).basicIterator(); iterator.hasNext();) {
			TRCNode obj = (TRCNode) iterator.next();
			org.eclipse.hyades.models.hierarchy.TRCNode newNode = HierarchyFactory.eINSTANCE.createTRCNode();
			// The fresh node is replaced by whatever findNewObject returns for the old node.
			newNode = (org.eclipse.hyades.models.hierarchy.TRCNode) findNewObject(newNode, obj);
			newMonitor.getNodes().add(newNode);
		}

		newResource.getContents().add(newMonitor);
	}

	/**
	 * Builds a new node from the old node's properties and adds it as a root of the new resource.
	 */
	protected void migrate(TRCNode oldNode, XMLResource newResource) {

		org.eclipse.hyades.models.hierarchy.TRCNode newNode = HierarchyFactory.eINSTANCE.createTRCNode();
		newResourceSet = newResource.getResourceSet();

		setNewNodeProp(oldNode, newNode);

		newResource.getContents().add(newNode);

	}

	/**
	 * Entry point: resets both maps and the resource set, then converts each root of the old
	 * resource by its type; roots of any other type are skipped. The maps keep their contents
	 * until the next call.
	 */
	protected void migrate(PerftraceXMIResourceImpl oldResource, final XMLResource newResource) {
		oldNewObjectsMap = new HashMap();
		newOldObjectsMap = new HashMap();
		newResourceSet = newResource.getResourceSet();
		for (Iterator iterator = oldResource.getContents().iterator(); iterator.hasNext();) {
			EObject object = (EObject) iterator.next();
			if (object instanceof TRCMonitor) {
				migrate((TRCMonitor) object, newResource);
			} else if (object instanceof TRCNode) {
				migrate((TRCNode) object, newResource);
			} else if (object instanceof TRCProcessProxy) {
				migrate((TRCProcessProxy) object, newResource);
			} else if (object instanceof TRCAgent) {
				migrate((TRCAgent) object, newResource);
			} else if (object instanceof TRCRuntime) {
				migrate((TRCRuntime) object, newResource);
			}
		}
	}

	/**
	 * Creates a new process proxy whose node is a proxy to the old node's URI. Its agents are
	 * rebuilt by setNewProcessProxyProp.
	 */
	protected void migrate(TRCProcessProxy object, XMLResource newResource) {
		org.eclipse.hyades.models.hierarchy.TRCProcessProxy newProcessProxy = HierarchyFactory.eINSTANCE.createTRCProcessProxy();
		newResourceSet = newResource.getResourceSet();

		setNewProcessProxyProp(object, newProcessProxy);

		// basicGetNode returns the node without resolving it, so a proxy's URI is kept.
		TRCNode nodeObj = ((TRCProcessProxyImpl) object).basicGetNode();
		org.eclipse.hyades.models.hierarchy.TRCNode newNode = HierarchyFactory.eINSTANCE.createTRCNode();
		newNode = (org.eclipse.hyades.models.hierarchy.TRCNode) findNewObject(newNode, nodeObj);
		newProcessProxy.setNode(newNode);

		newResource.getContents().add(newProcessProxy);
	}

	/**
	 * Agents without a process are skipped and add nothing to newResource. Otherwise the process's
	 * containment tree is converted in two passes, then the new agent is added to the resource and
	 * linked to the new process.
	 */
	protected void migrate(TRCAgent objAgent, XMLResource newResource) {
		if (objAgent.getProcess() == null) {
			return;
		}
		org.eclipse.hyades.models.hierarchy.TRCAgent newAgent = HierarchyFactory.eINSTANCE.createTRCAgent();
		setNewAgentProp(objAgent, newAgent);

		// Both traversals start from the process and cover every object it contains.
		FastList sources = new FastList();
		sources.add(objAgent.getProcess());
		ContainmentTraverser traverser1 = new ContainmentTraverser(sources);
		// First pass: records a counterpart for each contained object that has one, so the second
		// pass can resolve references in any direction.
		traverser1.registerVisitors(new EObjectVisitor() {
			public boolean beforeChildren(EObject obj) {
				Object newObject = getNewTraceEObject(obj);
				if (newObject != null) {
					oldNewObjectsMap.put(obj, newObject);
				}
				return true;
			}

			public boolean afterChildren(EObject obj) {
				return true;
			}
		});
		// The first pass completes here, before the second pass reads the map.
		traverser1.traverse();

		// The cast relies on the first pass having created a TRCProcess, found by EClass name in
		// TracePackage.
		final org.eclipse.hyades.models.trace.TRCProcess newProcess = (org.eclipse.hyades.models.trace.TRCProcess) oldNewObjectsMap.get(objAgent.getProcess());
		final MigrateTRCAgent migrateTRCAgent = new MigrateTRCAgent();
		migrateTRCAgent.setNewTRCProcessProp(objAgent.getProcess(), newProcess);

		ContainmentTraverser traverser = new ContainmentTraverser(sources);
		// Second pass: dispatches each old object to the setter for its type.
		traverser.registerVisitors(new EObjectVisitor() {
			public boolean beforeChildren(EObject obj) {
				Object newObj = oldNewObjectsMap.get(obj);
				if (obj instanceof TRCClass) {
					migrateTRCAgent.setNewTRCClassProp((TRCClass) obj, (org.eclipse.hyades.models.trace.TRCClass) newObj);
				} else if (obj instanceof TRCHeapDumpEvent) {
					migrateTRCAgent.setNewTRCHeapDumpProp((TRCHeapDumpEvent) obj, (TRCHeapDump) newObj);
				} else if (obj instanceof TRCMethod) {
					migrateTRCAgent.setNewTRCMethodProp((TRCMethod) obj, (org.eclipse.hyades.models.trace.TRCMethod) newObj);
				} else if (obj instanceof TRCMethodInvocation) {
					migrateTRCAgent.setNewTRCFullMethodInvocationProp((TRCMethodInvocation) obj, (TRCFullMethodInvocation) newObj);
				} else if (obj instanceof TRCPackage) {
					migrateTRCAgent.setNewTRCPackageProp((TRCPackage) obj, (org.eclipse.hyades.models.trace.TRCPackage) newObj);
				} else if (obj instanceof com.ibm.etools.perftrace.TRCProcess) {
					migrateTRCAgent.setNewTRCProcessProp((com.ibm.etools.perftrace.TRCProcess) obj, (TRCProcess) newObj);
				} else if (obj instanceof TRCThread) {
					migrateTRCAgent.setNewTRCThreadProp((TRCThread) obj, (org.eclipse.hyades.models.trace.TRCThread) newObj);
				} else if (obj instanceof TRCObject) {
					// For a TRCObject the mapped value is a TRCObjectEntry, so each variant it
					// holds gets its own setter.
					TRCObjectEntry entry = (TRCObjectEntry) newObj;
					Class _heapObjectImplClass = heapObjectImplClass;
					if (_heapObjectImplClass == null) {
						try {
							_heapObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCHeapObjectImpl");
						} catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						heapObjectImplClass = _heapObjectImplClass;
					}
					org.eclipse.hyades.models.trace.TRCObject heapObject = entry.get(_heapObjectImplClass);
					if (heapObject != null) {
						migrateTRCAgent.setNewTRCHeapObjectProp((TRCObject) obj, (TRCHeapObject) heapObject);
					}

					Class _fullTraceObjectImplClass = fullTraceObjectImplClass;
					if (_fullTraceObjectImplClass == null) {
						try {
							_fullTraceObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCFullTraceObjectImpl");
						} catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						fullTraceObjectImplClass = _fullTraceObjectImplClass;
					}
					org.eclipse.hyades.models.trace.TRCObject fullTraceObject = entry.get(_fullTraceObjectImplClass);
					if (fullTraceObject != null) {
						migrateTRCAgent.setNewTRCFullTraceObjectProp((TRCObject) obj, (TRCFullTraceObject) fullTraceObject);
					}
				} else if (obj instanceof TRCObjReference) {
					migrateTRCAgent.setNewTRCObjectReferenceProp((TRCObjReference) obj, (TRCObjectReference) newObj);
				}
				return true;
			}

			public boolean afterChildren(EObject obj) {
				return true;
			}
		});
		traverser.traverse();

		// The agent is added as a root before its process is set.
		newResource.getContents().add(newAgent);
		newAgent.setProcess(newProcess);
	}

	/**
	 * Loads the resource at the agent's proxy URI with zip compression and returns its first root
	 * as the agent. On IOException the stack trace is printed and the unresolved proxy is returned
	 * unchanged.
	 */
	private TRCAgent loadOldAgent(TRCAgent objAgent) {
		URI oldURI = ((InternalEObject) objAgent).eProxyURI();
		PerftraceXMIResourceImpl agentResource = new PerftraceXMIResourceImpl(oldURI);
		agentResource.setUseZip(true);
		try {
			agentResource.load(Collections.EMPTY_MAP);
			objAgent = (TRCAgent) agentResource.getContents().get(0);
		} catch (IOException ex) {
			ex.printStackTrace();
		};
		return objAgent;
	}

	/**
	 * Copies the collection mode by its integer value, plus name, runtime id, times and type.
	 */
	private void setNewAgentProp(TRCAgent object, org.eclipse.hyades.models.hierarchy.TRCAgent newAgent) {
		newAgent.setCollectionMode(TRCCollectionMode.get(object.getCollectionMode().getValue()));
		newAgent.setName(object.getName());
		newAgent.setRuntimeId(object.getRuntimeId());
		newAgent.setStartTime(object.getStartTime());
		newAgent.setStopTime(object.getStopTime());
		newAgent.setType(object.getType());

	}

	/**
	 * Chooses a new trace object by the old EClass name. An old TRCObject becomes a TRCObjectEntry
	 * holding a full-trace object, plus a heap object when either reference list is non-null.
	 * TRCObjReference, TRCMethodInvocation and TRCHeapDumpEvent map to renamed classes, and any
	 * other name is created from the TracePackage class of the same name. Returns null when no
	 * such class exists or creation throws.
	 */
	protected Object getNewTraceEObject(EObject oldObj) {
		String refName = oldObj.eClass().getName();

		EObject newObj = null;
		try {
			if (refName.equals("TRCObject")) {
				TRCObjectEntry entry = new TRCObjectEntry();
				TRCObject trcObject = (TRCObject) oldObj;
				if (trcObject.getRefOwner() != null || trcObject.getRefTarget() != null) {
					newObj = TraceFactory.eINSTANCE.createTRCHeapObject();
					Class _heapObjectImplClass = heapObjectImplClass;
					if (_heapObjectImplClass == null) {
						try {
							_heapObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCHeapObjectImpl");
						} catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						heapObjectImplClass = _heapObjectImplClass;
					}
					// The heap variant is stored under the heap implementation class key, which
					// TRCObjectEntry.get uses later.
					entry.put(_heapObjectImplClass, newObj);
				}

				// Every old TRCObject gets a full-trace variant, whether or not a heap variant was
				// made.
				newObj = TraceFactory.eINSTANCE.createTRCFullTraceObject();
				Class _fullTraceObjectImplClass = fullTraceObjectImplClass;
				if (_fullTraceObjectImplClass == null) {
					try {
						_fullTraceObjectImplClass = Class.forName("org.eclipse.hyades.models.trace.impl.TRCFullTraceObjectImpl");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					fullTraceObjectImplClass = _fullTraceObjectImplClass;
				}
				entry.put(_fullTraceObjectImplClass, newObj);
				// Returns early because the result is an entry, not an EObject.
				return entry;
			} else if (refName.equals("TRCObjReference")) {
				newObj = TraceFactory.eINSTANCE.createTRCObjectReference();
			} else if (refName.equals("TRCMethodInvocation")) {
				newObj = TraceFactory.eINSTANCE.createTRCFullMethodInvocation();
			} else if (refName.equals("TRCHeapDumpEvent")) {
				newObj = TraceFactory.eINSTANCE.createTRCHeapDump();
			} else {
				// An unknown name gives null and nothing is created. A non-class classifier fails
				// the cast, and the catch turns that into null.
				EClass eClass = (EClass) TracePackage.eINSTANCE.getEClassifier(refName);
				if (eClass != null) {
					newObj = TraceFactory.eINSTANCE.create(eClass);
				};
			}
		} catch (Exception e) {
			newObj = null;
		}
		return newObj;
	}

	/**
	 * Converts a symptom-database runtime and everything it contains. The first pass maps every
	 * old object to a new SDB object. The second copies each set feature, replacing EObject values
	 * and list entries with their mapped counterparts and copying other values as they are. The
	 * runtime's counterpart becomes the root added to the resource.
	 */
	protected void migrate(TRCRuntime runtime, XMLResource newResource) {

		FastList sources = new FastList();
		sources.add(runtime);
		ContainmentTraverser sdbTraverser1 = new ContainmentTraverser(sources);
		sdbTraverser1.registerVisitors(new EObjectVisitor() {
			public boolean beforeChildren(EObject obj) {
				// Unlike the trace pass, a null result is stored as well.
				EObject newObject = getNewSDBEObject(obj);
				oldNewObjectsMap.put(obj, newObject);
				return true;
			}

			public boolean afterChildren(EObject obj) {
				return true;
			}
		});
		sdbTraverser1.traverse();

		ContainmentTraverser traverser = new ContainmentTraverser(sources);
		traverser.registerVisitors(new EObjectVisitor() {
			public boolean beforeChildren(EObject obj) {
				EObject newObj = (EObject) oldNewObjectsMap.get(obj);
				for (Iterator iterator = obj.eClass().getEAllStructuralFeatures().iterator(); iterator.hasNext();) {
					EStructuralFeature sf = (EStructuralFeature) iterator.next();
					EStructuralFeature newFeature = getSDBNewFeature(newObj, sf);
					// A feature already set on the new object is skipped; this can happen when an
					// opposite reference was filled from its other end. The skip keeps list
					// entries from being added twice.
					if (obj.eIsSet(sf) && !(newObj.eIsSet(newFeature))) {
						Object value = obj.eGet(sf);
						if (value instanceof EObject) {
							newObj.eSet(newFeature, (EObject) oldNewObjectsMap.get(value));
						} else if (value instanceof EList) {
							// Every entry of a list-valued feature is treated as an EObject and
							// replaced by its counterpart.
							for (Iterator it = ((EList) value).iterator(); it.hasNext();) {
								EObject refObj = (EObject) it.next();
								EObject newRefObj = (EObject) oldNewObjectsMap.get(refObj);
								((EList) newObj.eGet(newFeature)).add(newRefObj);
							}
							;
						} else
							newObj.eSet(newFeature, value);
					}
				}
				;
				return true;
			}

			public boolean afterChildren(EObject obj) {
				return true;
			}
		});
		traverser.traverse();

		newResource.getContents().add(oldNewObjectsMap.get(runtime));
	}

	/**
	 * Returns the old object's URI, rewritten with TString.change from "pattern" to "patterns"
	 * when that text occurs after index 0. A match at the very start is ignored.
	 */
	protected URI getNewSDBURI(EObject oldObj) {
		String toReturn = "";
		URI oldURI = EcoreUtil.getURI(oldObj);
		toReturn = oldURI.toString();
		if (toReturn.indexOf("pattern") > 0) {
			String modURI = TString.change(toReturn, "pattern", "patterns");
			return URI.createURI(modURI);
		}
		return oldURI;
	}

	/**
	 * Finds the new feature with the same name, except that "pattern" on an SDBSymptom becomes
	 * "patterns". Returns null when the new class has no such feature.
	 */
	private EStructuralFeature getSDBNewFeature(EObject newObj, EStructuralFeature oldFeature) {
		String featureName = oldFeature.getName();
		if (newObj instanceof SDBSymptom && featureName.equals("pattern"))
			featureName += "s";
		return newObj.eClass().getEStructuralFeature(featureName);
	}

	/**
	 * Fills an agent proxy from an old agent. Its agent is first a new agent marked as a proxy to
	 * the old agent's URI. Each configuration, filter and option is recreated and attached to its
	 * parent through its container setter, not added to a list here.
	 */
	protected void migrate(TRCAgentProxy agentProxy, TRCAgent agent) {
		agentProxy.setActive(agent.isActive());
		agentProxy.setAttached(agent.isAttached());
		agentProxy.setCollectionData(agent.isCollectingData());
		agentProxy.setCollectionMode(TRCCollectionMode.get(agent.getCollectionMode().getValue()));
		agentProxy.setMonitored(agent.isMonitored());
		agentProxy.setName(agent.getName());
		agentProxy.setProfileFile(agent.getProfileFile());
		agentProxy.setRuntimeId(agent.getRuntimeId());
		agentProxy.setStartTime(agent.getStartTime());
		agentProxy.setStopTime(agent.getStopTime());
		agentProxy.setType(agent.getType());

		// Until setNewProcessProxyProp replaces it, the proxy's agent points at the old agent's
		// location.
		org.eclipse.hyades.models.hierarchy.TRCAgent newAgent = HierarchyFactory.eINSTANCE.createTRCAgent();
		((InternalEObject) newAgent).eSetProxyURI(EcoreUtil.getURI(agent));
		agentProxy.setAgent(newAgent);

		for (Iterator iterator = agent.getConfiguration().iterator(); iterator.hasNext();) {
			TRCConfiguration config = (TRCConfiguration) iterator.next();
			org.eclipse.hyades.models.hierarchy.TRCConfiguration newConfig = HierarchyFactory.eINSTANCE.createTRCConfiguration();
			newConfig.setAgentProxy(agentProxy);
			newConfig.setActive(config.isActive());
			newConfig.setName(config.getName());

			for (Iterator i = config.getFilters().iterator(); i.hasNext();) {
				TRCFilter filter = (TRCFilter) i.next();
				org.eclipse.hyades.models.hierarchy.TRCFilter newFilter = HierarchyFactory.eINSTANCE.createTRCFilter();
				newFilter.setActive(filter.getActive());
				newFilter.setConfiguration(newConfig);
				newFilter.setMode(filter.getMode());
				// The old filter's method becomes the new filter's operation.
				newFilter.setOperation(filter.getMethod());
				newFilter.setPattern(filter.getPattern());
				newFilter.setType(filter.getType());
			}
			for (Iterator i = config.getOptions().iterator(); i.hasNext();) {
				TRCOption option = (TRCOption) i.next();
				org.eclipse.hyades.models.hierarchy.TRCOption newOption = HierarchyFactory.eINSTANCE.createTRCOption();
				newOption.setConfiguration(newConfig);
				newOption.setKey(option.getKey());
				newOption.setValue(option.getOptionValue());
			}
		}
	}

	/**
	 * Copies node attributes. The monitor and each process proxy become proxies to the old
	 * objects' URIs through findNewObject, and old proxies are read without being resolved.
	 */
	private void setNewNodeProp(TRCNode oldNode, org.eclipse.hyades.models.hierarchy.TRCNode newNode) {
		newNode.setName(oldNode.getName());
		newNode.setDeltaTime(oldNode.getDeltaTime());
		newNode.setDescription(oldNode.getDescription());
		newNode.setIpAddress(oldNode.getIPaddress());
		newNode.setRuntimeId(oldNode.getRuntimeId());
		newNode.setPort(oldNode.getPort());
		newNode.setTimezone(oldNode.getTimezone());

		// basicGetMonitor reads the monitor without resolving a proxy.
		TRCMonitor monitor = ((TRCNodeImpl) oldNode).basicGetMonitor();
		org.eclipse.hyades.models.hierarchy.TRCMonitor newMonitor = HierarchyFactory.eINSTANCE.createTRCMonitor();
		newMonitor = (org.eclipse.hyades.models.hierarchy.TRCMonitor) findNewObject(newMonitor, monitor);
		newNode.setMonitor(newMonitor);

		for (Iterator iterator = ((InternalEList) oldNode.getProcessProxies()).basicIterator(); iterator.hasNext();) {
			TRCProcessProxy processProxy = (TRCProcessProxy) iterator.next();
			org.eclipse.hyades.models.hierarchy.TRCProcessProxy newProcessProxy = HierarchyFactory.eINSTANCE.createTRCProcessProxy();
			newNode.getProcessProxies().add(findNewObject(newProcessProxy, processProxy));
		}
	}

	/**
	 * Copies process proxy attributes, environment variables and exec parameters, then rebuilds
	 * each agent.
	 */
	private void setNewProcessProxyProp(TRCProcessProxy oldProcessProxy, org.eclipse.hyades.models.hierarchy.TRCProcessProxy newProcessProxy) {
		newProcessProxy.setActive(oldProcessProxy.isActive());
		newProcessProxy.setClasspath(oldProcessProxy.getClasspath());
		newProcessProxy.setLaunchMode(oldProcessProxy.getLaunchMode());
		newProcessProxy.setLocation(oldProcessProxy.getLocation());
		newProcessProxy.setName(oldProcessProxy.getName());
		newProcessProxy.setParameters(oldProcessProxy.getParameters());
		newProcessProxy.setPid(oldProcessProxy.getId());
		newProcessProxy.setRuntimeId(oldProcessProxy.getRuntimeId());
		newProcessProxy.setVmArguments(oldProcessProxy.getVmArguments());

		TRCNode node = ((TRCProcessProxyImpl) oldProcessProxy).basicGetNode();
		org.eclipse.hyades.models.hierarchy.TRCNode newNode = HierarchyFactory.eINSTANCE.createTRCNode();
		newNode = (org.eclipse.hyades.models.hierarchy.TRCNode) findNewObject(newNode, node);
		newProcessProxy.setNode(newNode);

		for (Iterator iterator = oldProcessProxy.getEnvironments().iterator(); iterator.hasNext();) {
			TRCEnvironment environment = (TRCEnvironment) iterator.next();
			addProp(environment, newProcessProxy);
		}

		for (Iterator iterator = oldProcessProxy.getExecParameters().iterator(); iterator.hasNext();) {
			TRCExecParameter execParameter = (TRCExecParameter) iterator.next();
			addProp(execParameter, newProcessProxy);
		}

		// For each agent: load it if it is a proxy, fill a new agent proxy from it, create a
		// resource at the agent's URI, and migrate the agent into that resource. The migrated
		// agent, taken as the resource's first root, then replaces the proxy agent.
		for (Iterator iterator = ((InternalEList) oldProcessProxy.getAgents()).basicIterator(); iterator.hasNext();) {
			TRCAgent objAgent = (TRCAgent) iterator.next();
			TRCAgentProxy agentProxy = HierarchyFactory.eINSTANCE.createTRCAgentProxy();
			if (objAgent.eIsProxy()) {
				// loadOldAgent returns the same proxy if loading fails.
				objAgent = loadOldAgent(objAgent);
			}
			// Agent proxy properties are copied from the agent before its contents are migrated.
			migrate(agentProxy, objAgent);

			XMIResource newResource = createNewAgentResource(objAgent);

			migrate(objAgent, newResource);

			agentProxy.setAgent((org.eclipse.hyades.models.hierarchy.TRCAgent) newResource.getContents().get(0));
			agentProxy.setProcessProxy(newProcessProxy);
		}
	}

	/**
	 * A still-unresolved agent gives its proxy URI, and a loaded agent gives the URI of its
	 * resource, so the new resource reuses the old location.
	 */
	private XMIResource createNewAgentResource(TRCAgent oldAgent) {
		if (oldAgent.eIsProxy()) {
			return (XMIResource) newResourceSet.createResource(((InternalEObject) oldAgent).eProxyURI());
		} else {
			return (XMIResource) newResourceSet.createResource(oldAgent.eResource().getURI());
		}
	}

	/**
	 * Derives the SDB class name by replacing the first three characters of the old EClass name
	 * with "SDB", so a class named TRCSymptom becomes SDBSymptom. A name shorter than three
	 * characters throws StringIndexOutOfBoundsException.
	 */
	private EObject getNewSDBEObject(EObject oldObj) {
		StringBuffer newClass = new StringBuffer("SDB");
		newClass.append(oldObj.eClass().getName().substring(3));
		return SDBFactory.eINSTANCE.create((EClass) SDBPackage.eINSTANCE.getEClassifier(newClass.toString()));
	}

	/**
	 * Creates an environment variable and attaches it to the process proxy through its own setter.
	 */
	private void addProp(TRCEnvironment environment, org.eclipse.hyades.models.hierarchy.TRCProcessProxy processProxy) {
		TRCEnvironmentVariable envVariable = HierarchyFactory.eINSTANCE.createTRCEnvironmentVariable();
		envVariable.setName(environment.getName());
		envVariable.setValue(environment.getValue());
		envVariable.setProcessProxy(processProxy);
	}

	/**
	 * Creates an exec parameter with the old key and value and attaches it to the process proxy
	 * through its own setter.
	 */
	private void addProp(TRCExecParameter execParameter, org.eclipse.hyades.models.hierarchy.TRCProcessProxy processProxy) {
		org.eclipse.hyades.models.hierarchy.TRCExecParameter execParam = HierarchyFactory.eINSTANCE.createTRCExecParameter();
		execParam.setKey(execParameter.getKey());
		execParam.setValue(execParameter.getValue());
		execParam.setProcessProxy(processProxy);
	}
}
