package com.ibm.etools.pd.utils.resources;

import com.ibm.etools.perftrace.util.BaseScanner;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.hyades.models.trace.TRCAggregatedMethodInvocation;
import org.eclipse.hyades.models.trace.TRCAggregatedObjectReference;
import org.eclipse.hyades.models.trace.TRCArrayClass;
import org.eclipse.hyades.models.trace.TRCFullHeapObject;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCFullTraceObject;
import org.eclipse.hyades.models.trace.TRCGCRootType;
import org.eclipse.hyades.models.trace.TRCHeapDump;
import org.eclipse.hyades.models.trace.TRCHeapObject;
import org.eclipse.hyades.models.trace.TRCHeapRoot;
import org.eclipse.hyades.models.trace.TRCMethodInvocation;
import org.eclipse.hyades.models.trace.TRCObjectReference;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.hyades.models.trace.TRCPrimitiveType;
import org.eclipse.hyades.models.trace.TRCSourceInfo;
import org.eclipse.hyades.models.trace.TRCTraceObject;

/**
 * Each settrace_ method below walks the parsed attributes of one element and applies them to the
 * matching model object; case labels are the attribute-name hashes kept in attribInts.
 */
public class HyadesScanner extends BaseScanner {

  /**
   * the following methods set the parsed attributes on the model objects;
   * attribInts holds the hash codes of the attribute names
   **/
  protected void settrace_TRCPackageAttribs(TRCPackage obj) {
    // Only the first attribSize entries are read, in input order. A repeated attribute overwrites
    // the earlier value for plain setters, but queues one more forward reference each time it
    // appears.
    for (int i = 0; i < attribSize; ++i) {

      // Matching uses hashes only, so two attribute names with equal hashes cannot be told apart
      // here. A hash with no case is skipped silently.
      switch (attribInts[i]) {
        case (-1721500354) : {
          // Double.parseDouble trims surrounding whitespace and accepts "NaN" and "Infinity",
          // while Integer.parseInt rejects whitespace: " 5" throws below but " 5.0" parses here.
          // Any parse failure propagates and leaves the remaining attributes of this element
          // unapplied, with earlier ones already set.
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
          // The unparsed text becomes the object's ID in the resource.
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
          // Reference attributes are not set here. A ForwardReference is queued with the owner, a
          // constant shared by every reference queued from this method, the attribute hash and the
          // unparsed value.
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

  /**
   * Applies source info attributes; only plain strings, the resource ID and the proxy value are
   * handled.
   */
  protected void settrace_TRCSourceInfoAttribs(TRCSourceInfo obj) {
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

  /**
   * Sizes are parsed as int and ids as long; the three remaining attributes are queued as forward
   * references.
   */
  protected void settrace_TRCHeapObjectAttribs(TRCHeapObject obj) {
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
          // Heap and trace object ids take the full long range.
          obj.setId(Long.parseLong(attribValues[i]));
          break;
        }
        case (-1427170300) : {
          // Same deferred handling, tagged with this method's own constant; the constant differs
          // per model type even where the attribute hash is the same.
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

  /**
   * Same attributes as a trace object plus timing and call counts, but its forward references use
   * a different type constant.
   */
  protected void settrace_TRCFullTraceObjectAttribs(TRCFullTraceObject obj) {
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
          // This constant differs from the one used for the same attribute hashes in
          // settrace_TRCTraceObjectAttribs.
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
          // Short.parseShort accepts only -32768 to 32767, so "40000" throws
          // NumberFormatException. After a successful parse the slot is set to null, so any later
          // read of this index in attribValues sees null instead of the text.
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

  /**
   * Entry and exit times are doubles; the id is the only value stored as a short.
   */
  protected void settrace_TRCHeapDumpAttribs(TRCHeapDump obj) {
    for (int i = 0; i < attribSize; ++i) {

      switch (attribInts[i]) {
        case 3211051 : {
          handleProxy((InternalEObject) obj, attribValues[i]);
          break;
        }
        case 3355 : {
          // Heap dump ids are parsed as short, not long, so values outside -32768 to 32767 throw.
          // The slot is then cleared to null as in the heap object case.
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

  /**
   * All references are deferred; only the count is parsed here.
   */
  protected void settrace_TRCAggregatedMethodInvocationAttribs(TRCAggregatedMethodInvocation obj) {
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

  /**
   * Only the resource ID and proxy are applied directly; every other attribute is deferred.
   */
  protected void settrace_TRCMethodInvocationAttribs(TRCMethodInvocation obj) {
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

  /**
   * Adds timing, stack depth, overhead and caller line to the references shared with the other
   * invocation types.
   */
  protected void settrace_TRCFullMethodInvocationAttribs(TRCFullMethodInvocation obj) {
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
          // Stack depth is limited to the short range; "40000" throws. The slot is cleared to null
          // after parsing.
          obj.setStackDepth(Short.parseShort(attribValues[i]));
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

  /**
   * The root type is looked up by literal and the frame parsed as int; both references are
   * deferred.
   */
  protected void settrace_TRCHeapRootAttribs(TRCHeapRoot obj) {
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
          // An unrecognized literal makes the EMF enum lookup return null, and that null is set as
          // the type without error.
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

  /**
   * Combines the class statistics with array-specific fields and nine deferred references.
   */
  protected void settrace_TRCArrayClassAttribs(TRCArrayClass obj) {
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
          // This id is parsed as int, so values above 2147483647 throw, unlike the long ids of
          // heap and trace objects.
          obj.setId(Integer.parseInt(attribValues[i]));
          break;
        }
        case -1102672683 : {
          obj.setLineNo(Integer.parseInt(attribValues[i]));
          break;
        }
        case 502623545 : {
          // Only the exact lowercase text "true" yields true. "TRUE", "1" or a null value all give
          // false without error.
          obj.setInterface("true".equals(attribValues[i]));
          break;
        }

        case -1424907981 : {
          // An unknown literal sets a null array type, as with the root type lookup.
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

  /**
   * Both references are deferred; nothing else is parsed here.
   */
  protected void settrace_TRCObjectReferenceAttribs(TRCObjectReference obj) {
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

  /**
   * Owner size, count and target size are parsed as int; both references are deferred under this
   * type's own constant.
   */
  protected void settrace_TRCAggregatedObjectReferenceAttribs(TRCAggregatedObjectReference obj) {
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
   * Turns the character content of an element into its value, using hashes of the element name and
   * tag. Only three element and tag pairs are handled, each returning the content as a String.
   */
  protected Object convertFromElementCDATA(int elementNameId, int tagId, String cdataString) {
    switch (elementNameId) {
      // The same tag id is also handled under the element at the third case.
      case -404608633 : {
        switch (tagId) {
          case (-823812830) : {
            // String.valueOf on a null cdataString returns the four-character text "null", not
            // null.
            return String.valueOf(cdataString);
          }

        }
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
    // Any unlisted element, or a listed element with an unlisted tag, ends here and yields null.
    return null;
  }

}
