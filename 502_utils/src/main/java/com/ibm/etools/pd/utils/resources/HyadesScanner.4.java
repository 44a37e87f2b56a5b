package com.ibm.etools.pd.utils.resources;

import com.ibm.etools.perftrace.util.BaseScanner;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.hyades.models.trace.TRCAggregatedMethodInvocation;
import org.eclipse.hyades.models.trace.TRCArrayClass;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCClassLoader;
import org.eclipse.hyades.models.trace.TRCCollectionBoundary;
import org.eclipse.hyades.models.trace.TRCFullHeapObject;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCFullTraceObject;
import org.eclipse.hyades.models.trace.TRCHeapDump;
import org.eclipse.hyades.models.trace.TRCHeapObject;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.hyades.models.trace.TRCMethodInvocation;
import org.eclipse.hyades.models.trace.TRCObject;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TRCSourceInfo;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.models.trace.TraceFactory;
import org.eclipse.hyades.models.trace.TRCTraceObject;

/**
 * Turns scanned elements into trace model objects. Each createtrace_*NestedObj method switches on
 * elementNumber for one kind of parent and stores the new object in newObject and its type code in
 * newType. It then fills the object's attributes and links it to the parent. Each method matches
 * only the element numbers valid under its own parent.
 */
public class HyadesScanner extends BaseScanner {

	/**
	 * Must be assigned before any createtrace_* method runs, since every branch that builds an
	 * object calls through it.
	 */
	protected TraceFactory factory4;

	// Creates the model object for an element nested in a class and links it to the class.
	// A type attribute of 0 stands for the reference's base type.
	protected void createtrace_TRCClassNestedObj(TRCClass trcc) {
		switch (elementNumber) {
			case -957822037 :
				TRCClassLoader trcclassloader = factory4.createTRCClassLoader();
				newObject = trcclassloader;
				newType = 1321401307;
				// The class loader is a single-valued reference, so a later class-loader element
				// under the same class replaces this one.
				trcc.setClassLoader(trcclassloader);
				break;
			case -915384400 :
				// This inner switch has no default. A type value other than 0 or 1328799855
				// creates nothing and links nothing. It also leaves newObject and newType holding
				// what the previous element set, rather than resetting newObject to NOT_AN_OBJECT.
				switch (getTypeAttributeInt()) {
					case 0 :
						TRCClass trcclass1 = factory4.createTRCClass();
						newObject = trcclass1;
						// For the base type, newType gets the base class's type code rather than
						// the attribute value. A type attribute of 0 yields 1211350440, while
						// 1328799855 passes through unchanged as 1328799855.
						newType = 1211350440;
						// The object was created just above, so it cannot already be in the list.
						// That is why addUnique can skip the contains check that add would run;
						// entries keep the order in which the elements arrive.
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
			case 955534258 :
				TRCMethod trcmethod = factory4.createTRCMethod();
				newObject = trcmethod;
				newType = -822459727;
				settrace_TRCMethodAttribs(trcmethod);
				((InternalEList) trcc.getMethods()).addUnique(trcmethod);
				break;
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
					// Under classObjects a type of 0 builds a plain TRCObject with newType
					// -768273137. Under a method invocation's owning object, 0 builds a
					// TRCTraceObject instead, so the meaning of 0 depends on which reference is
					// being filled.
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
			// This uses the same element number as the source-info case in
			// createtrace_TRCMethodNestedObj. In both places it fills the parent's single
			// source-info reference, so a repeat replaces the earlier one.
			case -1111770263 :
				TRCSourceInfo trcsourceinfo = factory4.createTRCSourceInfo();
				newObject = trcsourceinfo;
				newType = 1455605049;
				settrace_TRCSourceInfoAttribs(trcsourceinfo);
				trcc.setSourceInfo(trcsourceinfo);
				break;
			// Unknown elements are flagged with NOT_AN_OBJECT. newType is not touched here, so it
			// only means something when newObject holds a created object.
			default :
				newObject = NOT_AN_OBJECT;
				break;
		}
	}
	// Creates the model object for an element nested in a method invocation and links it to the invocation.
	protected void createtrace_TRCMethodInvocationNestedObj(TRCMethodInvocation trcmethodinvocation) {
		switch (elementNumber) {
			case -876700421 :
				// Only 0 and 15005445 are accepted for the owning object. Other object kinds
				// accepted elsewhere, such as 1666074139 or -1735117302, reach the default, which
				// creates nothing and leaves newObject as it was.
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
			// invokedBy is single-valued: any of the three invocation kinds may fill it, and a
			// repeated element replaces the previous one. Compare the invokes case below, which
			// accumulates.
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
			// invokes is a list, so each element appends another invocation in arrival order. 0
			// maps to TRCMethodInvocation with newType -1524388319.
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
		switch (elementNumber) {
			// Every object created here goes into one of the process's lists, except classClass,
			// which is single-valued.
			case 99883635 :
				TRCHeapDump trcheapdump = factory4.createTRCHeapDump();
				newObject = trcheapdump;
				newType = -771759152;
				settrace_TRCHeapDumpAttribs(trcheapdump);
				((InternalEList) trcprocess.getHeapDumps()).addUnique(trcheapdump);
				break;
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
			// Process-level invocations accept the same three invocation kinds as invokes and
			// initialInvocations, with the same type codes.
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
			case -1072465941 :
				TRCCollectionBoundary trccollectionboundary2 = factory4.createTRCCollectionBoundary();
				newObject = trccollectionboundary2;
				newType = -1607354696;
				((InternalEList) trcprocess.getCollectionBoundaryPoints()).addUnique(trccollectionboundary2);
				break;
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
			// classClass accepts only a class or an array class. 0 maps to TRCClass with newType
			// 1211350440, and 1328799855 to TRCArrayClass.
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
		switch (elementNumber) {
			// The thread object accepts all five object kinds. 0 maps to TRCObject with newType
			// -768273137, matching classObjects and the process's objects list.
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
		switch (elementNumber) {
			// Source info is the only element a method accepts; everything else is reported as
			// NOT_AN_OBJECT.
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
		switch (elementNumber) {
			// Each parent element builds a new TRCPackage, and setParent replaces any parent
			// linked earlier.
			case -995424086 :
				TRCPackage trcpackageparent = factory4.createTRCPackage();
				newObject = trcpackageparent;
				newType = -1489044362;
				settrace_TRCPackageAttribs(trcpackageparent);
				trcpackage.setParent(trcpackageparent);
				break;
			// Parent and subpackage elements produce the same newType, -1489044362, and differ
			// only in how they are linked. Subpackages accumulate in the order they arrive.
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

}
