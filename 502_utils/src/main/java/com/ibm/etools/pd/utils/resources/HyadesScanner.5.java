package com.ibm.etools.pd.utils.resources;

import com.ibm.etools.perftrace.util.BaseScanner;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.InternalEList;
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
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.models.trace.TRCTraceObject;
import org.eclipse.hyades.models.trace.TraceFactory;
import org.eclipse.hyades.models.trace.impl.TRCMethodInvocationImpl;

/**
 * Builds trace-model objects for elements nested inside other trace objects, with one method per
 * parent type. Each method switches on the inherited elementNumber and creates the child through
 * factory4. It then sets newObject and newType, fills the child's attributes with the matching
 * settrace_*Attribs method, and finally connects the child to the parent. The codes stored in
 * newType are shared across methods: a class always gets the same value, e.g. TRCThread
 * -619348006, TRCMethod -822459727, TRCClass 1211350440. New cases must reuse these values.
 */
public class HyadesScanner extends BaseScanner
{
  /**
   * Must be assigned before any create method runs. Every branch calls it without a null check.
   */
  protected TraceFactory factory4;
  

  /**
   * Handles children of a TRCCollectionBoundary. All links here use single-valued setters, so a
   * repeated element replaces the object linked earlier rather than accumulating. Only the most
   * recent heap dump, package, method, object, invocation, thread and class are kept.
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
      case 1808357749: {
                           // The element's type attribute selects the concrete class. Value 0
                           // picks the base class and records that class's own code as newType: 0
                           // gives TRCObject with newType -768273137. A subtype value is reused as
                           // newType: 1666074139 gives TRCHeapObject with newType 1666074139. This
                           // inner switch has no default. A type value not listed leaves newObject
                           // and newType as they were and links nothing to the parent.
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
      // Invocations under the boundary map type 0 to TRCMethodInvocation with newType -1524388319.
      // The aggregated and full subtypes keep their own type values as newType.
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
      // Classes under the boundary map type 0 to TRCClass and 1328799855 to TRCArrayClass. Both
      // are stored as the last class.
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
      // An element number not listed marks the result as NOT_AN_OBJECT. Nothing is created and the
      // parent is left unchanged.
      default:          newObject = BaseScanner.NOT_AN_OBJECT;
    }
    return;
  }


  /**
   * Handles children of a TRCClassLoader, of which only the class loader instance is recognised.
   * Here type 0 yields TRCObject, while TRCTraceObject needs its explicit code -1922242284. Which
   * class is the default depends on the reference being filled, not on a rule shared by all
   * methods.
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
   * Handles children of a TRCHeapObject, of which only the isA class is recognised. Type 0 yields
   * TRCClass, and 1328799855 yields TRCArrayClass; both go to the single-valued isA reference.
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
                    // Returning here has the same effect as break, because nothing follows the
                    // outer switch.
                    return;
      default:          newObject = BaseScanner.NOT_AN_OBJECT;
    }
    return;
  }


  /**
   * Handles children of a TRCFullTraceObject: its thread and its isA class. Both are
   * single-valued, so a repeated element replaces the earlier link.
   */
  protected void createtrace_TRCFullTraceObjectNestedObj(TRCFullTraceObject parentObject)
  {
    switch (elementNumber)
    {
      // The thread element has no type attribute, so a TRCThread with newType -619348006 is always
      // created and replaces any earlier thread link.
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
   * Handles children of a TRCTraceObject, with the same elements and mapping as the full trace
   * object method above.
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
   * Handles children of a TRCFullHeapObject, of which only the isA class is recognised. It uses
   * the same class mapping as the heap object method.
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
   * Handles children of a TRCObjectReference. Both owner and target accept only heap object kinds.
   * Type 0 yields TRCHeapObject with newType 1666074139, and -1735117302 yields TRCFullHeapObject.
   * Each is single-valued, so a second owner or target element replaces the first.
   */
  protected void createtrace_TRCObjectReferenceNestedObj(TRCObjectReference parentObject)
  {
    switch (elementNumber)
    {
      // The owner element: an unlisted type value leaves the owner unset and newObject unchanged.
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
      // The target element follows the same rule as owner and fills the target reference instead.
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
   * Handles children of a TRCHeapDump. Roots and references are list-valued: every occurrence
   * appends a new object in document order, and nothing is deduplicated.
   */
  protected void createtrace_TRCHeapDumpNestedObj(TRCHeapDump parentObject)
  {
    switch (elementNumber)
    {
      // Roots carry no type attribute, so every root element yields a TRCHeapRoot with newType
      // -771347778.
      case -162969515: { TRCHeapRoot newTRCHeapRoot = factory4.createTRCHeapRoot();
                          newObject = newTRCHeapRoot;
                          newType = -771347778;
                          settrace_TRCHeapRootAttribs(newTRCHeapRoot);
                          // addUnique skips the membership check that a unique EMF list performs
                          // in add. That is sound here because the root was just created and
                          // cannot already be in gcRoots. Each root element therefore appends one
                          // more entry; repeated elements are never merged. getGcRoots must return
                          // an InternalEList for the cast to succeed.
                          EList tmpList = (EList)parentObject.getGcRoots();
                          ((InternalEList)tmpList).addUnique(newTRCHeapRoot);
                        }
                        break;
      // References choose between the plain class (type 0, newType 1884130044) and the aggregated
      // class (-1728966217). Any other value adds nothing to the list.
      case 1384950408: { switch(getTypeAttributeInt())
                      {
                        case 0: { TRCObjectReference newTRCObjectReference = factory4.createTRCObjectReference();
                                                 newObject = newTRCObjectReference;
                                                 newType = 1884130044;
                                                 settrace_TRCObjectReferenceAttribs(newTRCObjectReference);
                                                 // Plain and aggregated references share one list.
                                                 // The type attribute decides only which class is
                                                 // created, not where it is stored.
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
   * Handles children of a TRCAggregatedMethodInvocation. Method, invokedBy, owningObject and
   * thread are single-valued and replaced on repetition; invokes is a list that grows by one per
   * element. In this method every invokes child goes in through addUnique, whether or not it is a
   * proxy.
   */
  protected void createtrace_TRCAggregatedMethodInvocationNestedObj(TRCAggregatedMethodInvocation parentObject)
  {
    switch (elementNumber)
    {
      // The method reference carries no type attribute, so a TRCMethod is always created here.
      case -1077554975: { TRCMethod newTRCMethod = factory4.createTRCMethod();
                          newObject = newTRCMethod;
                          newType = -822459727;
                          settrace_TRCMethodAttribs(newTRCMethod);
                          parentObject.setMethod(newTRCMethod);
                        }
                        break;
      // For invokedBy, type 0 yields a plain TRCMethodInvocation with newType -1524388319. The
      // aggregated and full subtypes keep their own codes.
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



                             // For owningObject, type 0 yields TRCTraceObject with newType
                             // -1922242284. The class loader and collection boundary methods map 0
                             // to TRCObject instead.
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
   * Handles children of a TRCFullMethodInvocation, with the same elements as the aggregated
   * invocation method. A plain TRCMethodInvocation (type 0) under invokedBy or invokes is linked
   * differently, depending on whether its attributes made it a proxy.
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



                             // The order of these cases does not matter. Each type value selects
                             // exactly one branch, and 0 still means the plain invocation class.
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
                                                      // The object came fresh from factory4, so if
                                                      // eIsProxy is true,
                                                      // settrace_TRCMethodInvocationAttribs made it a
                                                      // proxy. Keep the attribute call ahead of this test.
                                                      // A proxy goes through the full setInvokedBy setter,
                                                      // which by EMF convention handles the opposite end
                                                      // and notification. A resolved invocation is stored
                                                      // with basicSetInvokedBy and a null notification
                                                      // chain, which by the same convention sets only this
                                                      // end of the reference. The cast requires the
                                                      // runtime class of parentObject to extend
                                                      // TRCMethodInvocationImpl; any other implementation
                                                      // of the interface throws ClassCastException here.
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
      // Aggregated and full invocations are appended with addUnique whether or not they are
      // proxies. Only the type-0 branch tests for a proxy.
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
                                                 // The list is cast to InternalEList once because
                                                 // both branches below use its internal add methods.
                                                 // getInvokes must return a list implementing
                                                 // InternalEList, or the cast fails.
                                                 InternalEList tmpList = (InternalEList)parentObject.getInvokes();
                                                 // This is the same proxy test, applied to the
                                                 // invokes list, and for the same reason it must
                                                 // follow the attribute call. A proxy is appended
                                                 // with addUnique, which by EMF convention still runs
                                                 // the list's inverse handling. A resolved invocation
                                                 // is appended with basicAdd and a null chain, which
                                                 // by convention skips that handling.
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


}
