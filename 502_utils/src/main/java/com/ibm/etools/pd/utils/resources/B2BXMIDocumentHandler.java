/*
 * Connects a byte-level L0 document scanner to EMF's XMIHandler. parse reads the input stream into
 * byte buffers and feeds them to L0DocumentScanner, which calls back startElement, attributeName,
 * the attribute value methods, endOfAttributes, characters and endElement. Attribute names are
 * turned into Strings through a StringPool, so the five known names come back as the class
 * constants and can be compared by reference. Values of xmi:id, xmi:type or xsi:type, xsi:nil and
 * href go into fixed slots of attribs, and other attributes go in as name/value pairs from
 * START_INDEX on; getXSIType, isNull, handleObjectAttribs and handleNamespaceAttribs read that
 * array. Large inputs are scanned in blocks cut after the last '>', and depth carries the nesting
 * level into later blocks.
 */
package com.ibm.etools.pd.utils.resources;

import com.ibm.xml.b2b.level0.L0DocumentEventHandler;
import com.ibm.xml.b2b.level0.L0DocumentScanner;

import java.io.InputStream;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIHandler;

public class B2BXMIDocumentHandler extends XMIHandler implements L0DocumentEventHandler {
  /**
   * A hash table of 97 buckets that maps byte sequences to Strings. Each bucket holds parallel
   * byte and String arrays that start with 5 slots and double when full. Lookups compare bytes
   * exactly, so the same name always yields the same String instance.
   */
  protected static class StringPool {
    private final static int SIZE = 97, ENTRIES = 5;

    private String[][] strings = new String[SIZE][];
    private byte[][][] byteStrings = new byte[SIZE][][];

    protected StringPool() {
      initialize();
    }

    /**
     * The preloaded entries are the class constants (and the interned "href" literal), so later
     * lookups of these names return those exact instances.
     */
    protected void initialize() {
      add(ID_ATTRIB_BYTES, ID_ATTRIB);
      add(NIL_ATTRIB_BYTES, NIL_ATTRIB);
      add(XSI_TYPE_ATTRIB_BYTES, XSI_TYPE_ATTRIB);
      add(XMI_TYPE_ATTRIB_BYTES, XMI_TYPE_ATTRIB);
      add(HREF_ATTRIB_BYTES, "href");
    }

    protected void add(byte[] bytes, String string) {
      add(getIndex(bytes, 0, bytes.length), string, bytes, 0, bytes.length);
    }

    /**
     * Uses a 31-multiplier hash over the signed bytes, clears the sign bit and takes the remainder
     * by 97. For "href" (104, 114, 101, 102) the hash is 3211051, which falls in bucket 60.
     */
    protected int getIndex(byte[] bytes, int start, int length) {
      int hash = 0;
      for (int i = 0; i < length; ++i) {
        hash = hash * 31 + bytes[i + start];
      }
      // If we happen to have a negative hash value then make it positive
      hash = (hash & 0x7fffffff) % strings.length;
      return hash;
    }

    /**
     * Scans the bucket slot by slot for identical bytes and returns the slot, or -1 when the
     * bucket is empty or holds no match.
     */
    private int getSecondIndex(int firstIndex, byte[] bytes, int start, int length) {
      if (byteStrings[firstIndex] != null) {
        int size = byteStrings[firstIndex].length;
        for (int i = 0; i < size; ++i) {
          if (byteStrings[firstIndex][i] != null) {
            if (isEqual(byteStrings[firstIndex][i], bytes, start, length))
              return i;
          }
        }
      } else
        return -1;
      return -1;
    }

    private boolean isEqual(byte[] v1, byte[] v2, int start, int length) {
      if (v1.length != length)
        return false;
      for (int i = 0; i < length; i++)
        if (v1[i] != v2[start + i])
          return false;
      return true;
    }

    /**
     * The bytes are copied because the caller's buffer is reused by the scanner for later data.
     */
    private void add(int firstIndex, String string, byte[] bytes, int start, int length) {
      if (byteStrings[firstIndex] == null) {
        strings[firstIndex] = new String[ENTRIES];
        byteStrings[firstIndex] = new byte[ENTRIES][];
      }
      byte[] firstBytes = new byte[length];
      for (int i = 0; i < length; i++) {
        firstBytes[i] = bytes[start + i];
      }
      // Put the entry into the first free slot of the bucket, doubling the bucket if it is full
      boolean foundAHome = false;
      int size = byteStrings[firstIndex].length;
      for (int i = 0; i < size; ++i) {
        if (byteStrings[firstIndex][i] == null) {
          byteStrings[firstIndex][i] = firstBytes;
          strings[firstIndex][i] = string;
          foundAHome = true;
          break;
        }
      }
      if (foundAHome == false) {
        byte[][] holdBytes = byteStrings[firstIndex];
        String[] holdStrings = strings[firstIndex];
        // When every slot is taken the bucket doubles (5, then 10, then 20), and the new entry
        // goes into the first slot past the old end.
        byteStrings[firstIndex] = new byte[size * 2][];
        strings[firstIndex] = new String[size * 2];
        System.arraycopy(holdBytes, 0, byteStrings[firstIndex], 0, size);
        System.arraycopy(holdStrings, 0, strings[firstIndex], 0, size);
        byteStrings[firstIndex][size] = firstBytes;
        strings[firstIndex][size] = string;
      }
    }

    /**
     * New names are decoded as ASCII, not in the document encoding, and then cached. The result is
     * null if decoding throws.
     */
    String makeString(byte[] bytes, int start, int length) {
      int firstIndex = getIndex(bytes, start, length);
      int secondIndex = getSecondIndex(firstIndex, bytes, start, length);
      if (secondIndex != -1)
        return strings[firstIndex][secondIndex];
      try {
        final String newString = new String(bytes, start, length, ENCODING);
        add(firstIndex, newString, bytes, start, length);
        return newString;
      } catch (Exception e) {
        return null;
      }
    }
  }

  /**
   * Scratch arrays reused by character and characters to pass text to the inherited handler
   * without allocating per call.
   */
  private char[] oneCharArray = new char[1];
  private char[] chars = new char[1000];

  /**
   * Fixed slots in attribs for the special attributes; ordinary name/value pairs begin at
   * START_INDEX.
   */
  final static int ID_INDEX = 0, TYPE_INDEX = 1, NIL_INDEX = 2, HREF_INDEX = 3, START_INDEX = 4;

  protected static final String ENCODING = "ASCII";
  protected static final int ATTRIB_SIZE = 32;

  protected static final String NIL_ATTRIB = "xsi:nil", ID_ATTRIB = "xmi:id",
      XSI_TYPE_ATTRIB = "xsi:type", XMI_TYPE_ATTRIB = "xmi:type";

  protected static final byte[] ID_ATTRIB_BYTES = { 'x', 'm', 'i', ':', 'i', 'd' },
      NIL_ATTRIB_BYTES = { 'x', 's', 'i', ':', 'n', 'i', 'l' },
      HREF_ATTRIB_BYTES = { 'h', 'r', 'e', 'f' }, XSI_TYPE_ATTRIB_BYTES = { 'x', 's', 'i', ':', 't',
          'y', 'p', 'e' }, XMI_TYPE_ATTRIB_BYTES = { 'x', 'm', 'i', ':', 't', 'y', 'p', 'e' };

  /**
   * 128 KiB; inputs whose available() is at least this size, or is 0 or 1, are read in blocks.
   */
  protected static final int BUFFER_SIZE = 128 * 1024;

  protected static final byte GREATER_THAN_CHARACTER = 0x3e;
  protected static final byte LINE_FEED_CHARACTER = 0x0a;
  protected static final byte CARRIAGE_RETURN_CHARACTER = 0x0d;

  protected byte[] currentBuffer;
  protected int bufferSize;

  protected InputStream is;

  protected String elementName, attribName;
  protected StringBuffer fullValue;

  protected boolean idAttrib, nilAttrib, typeAttrib, hrefAttrib, special;

  protected String[] attribs;
  protected int index;
  protected int depth;

  protected StringPool pool;
  protected int length; // length of data in the buffer
  protected byte savedByte; // last byte from previous block

  protected String encoding;

  /**
   * Decoding uses UTF-8 until getEncoding finds an encoding in the document header.
   */
  public B2BXMIDocumentHandler(XMLResource xmiResource, InputStream is, XMLHelper helper, Map loadOptions) {
    super(xmiResource, helper, loadOptions);
    this.is = is;
    pool = new StringPool();
    encoding = "UTF-8";
    fullValue = new StringBuffer();
  }

  /**
   * Swaps in a new attribute array and returns the previous one, so a caller can save and restore
   * it.
   */
  protected Object setAttributes(Object newValue) {
    String[] temp = this.attribs;
    this.attribs = (String[]) newValue;
    return temp;
  }

  protected void setLocator(Object loc) {
  }

  /**
   * Records the ID, turns href into a proxy, then sets each ordinary pair as a feature value. It
   * skips xmlns declarations and names listed in notFeatures.
   */
  protected void handleObjectAttribs(EObject obj) {
    if (attribs == null)
      return;

    InternalEObject internalEObject = (InternalEObject) obj;
    if (attribs[ID_INDEX] != null)
      xmlResource.setID(internalEObject, attribs[ID_INDEX]);
    if (attribs[HREF_INDEX] != null)
      handleProxy(internalEObject, attribs[HREF_INDEX]);

    int size = attribs.length;
    // The loop stops at the first null name, because startElement clears the array and pairs are
    // filled from START_INDEX without gaps.
    for (int i = START_INDEX; i < size; i += 2) {
      if (attribs[i] != null) {
        if (!attribs[i].startsWith("xmlns") && !notFeatures.contains(attribs[i]))
          setAttribValue(obj, attribs[i], attribs[i + 1]);
      } else
        break;
    }
  }

  protected void handleNamespaceAttribs() {
    int size = attribs.length;
    // The literal 4 is the same slot as START_INDEX.
    for (int i = 4; i < size; i += 2) {
      String attr = attribs[i];
      if (attr == null)
        break;
      if (attr.startsWith("xmlns"))
        handleXMLNSAttribute(attr, attribs[i + 1]);
    }
  }

  protected String getXSIType() {
    return attribs[TYPE_INDEX];
  }

  protected boolean isNull() {
    if (attribs[NIL_INDEX] != null)
      return true;

    return false;
  }

  /**
   * The attribute array is reused and cleared rather than reallocated per element. Without
   * attributes the element is finished at once, because no attributeName or endOfAttributes
   * callback will follow.
   */
  public void startElement(byte[] buf, int pos, int len, boolean attributes, boolean empty) {
    elementName = pool.makeString(buf, pos, len);
    attribName = null;
    index = START_INDEX;
    if (attribs == null)
      attribs = new String[ATTRIB_SIZE];
    else {
      for (int i = 0, length = attribs.length; i < length; ++i)
        attribs[i] = null;
    }

    if (!attributes)
      endOfAttributes(empty);
  }

  public void attributeName(byte[] buf, int pos, int len) {
    // The scanner signals the next name but not the end of a value, so the value collected for the
    // previous attribute is stored first and the buffer is then cleared.
    handleAttributeValue();
    fullValue.setLength(0);
    attribName = pool.makeString(buf, pos, len);
    handleAttributeName();
  }

  protected void handleAttributeName() {
    // The special names all start with 'x' or 'h', so other names skip the reference comparisons.
    char firstChar = attribName.charAt(0);
    if (firstChar == 'x' || firstChar == 'h') {
      // == works only because the pool returns the preloaded constant for these names.
      if (attribName == ID_ATTRIB) {
        idAttrib = true;
        special = true;
      } else if (attribName == XMI_TYPE_ATTRIB || attribName == XSI_TYPE_ATTRIB) {
        typeAttrib = true;
        special = true;
      } else if (attribName == NIL_ATTRIB) {
        nilAttrib = true;
        special = true;
      } else if (attribName == "href") {
        hrefAttrib = true;
        special = true;
      }
    }
  }

  public void attributeValueCharacters(byte[] buf, int pos, int len) {
    // Value text is decoded in the document's encoding, unlike names, and may arrive over several
    // calls, so it is accumulated.
    fullValue.append(makeString(buf, pos, len));
  }

  public void attributeValueCharacter(int value, boolean lastValue) {
    fullValue.append((char) value);
  }

  /**
   * Stores the last attribute value, then runs the inherited startElement with the collected name.
   * An empty element is closed at once and does not change depth.
   */
  public void endOfAttributes(boolean empty) {
    handleAttributeValue();

    startElement(null, null, elementName);
    if (empty)
      endElement(null, null, null);
    else
      ++depth;
  }

  /**
   * At most one flag is set per attribute. Any xsi:nil attribute, whatever its value, stores a
   * marker, so isNull returns true.
   */
  protected void handleAttributeValue() {
    if (special) {
      if (idAttrib) {
        attribs[ID_INDEX] = getValue();
        idAttrib = false;
      } else if (typeAttrib) {
        attribs[TYPE_INDEX] = getValue();
        typeAttrib = false;
      } else if (nilAttrib) {
        attribs[NIL_INDEX] = NIL_ATTRIB;
        nilAttrib = false;
      } else if (hrefAttrib) {
        attribs[HREF_INDEX] = getValue();
        hrefAttrib = false;
      }
      special = false;
    } else {
      // attribName is null when an element has no attributes, so nothing is added.
      if (attribName != null)
        addAttribute(attribName, getValue());
    }
  }

  protected void addAttribute(String name, String value) {
    // Grows when fewer than two slots remain: with 32 slots and index 30 the pair fits in 30 and
    // 31; at index 32 the array doubles to 64.
    if (index > attribs.length - 2) {
      String[] newAttribs = new String[attribs.length * 2];
      System.arraycopy(attribs, 0, newAttribs, 0, attribs.length);
      attribs = newAttribs;
    }
    attribs[index++] = name;
    attribs[index++] = value;
  }

  protected String getValue() {
    return fullValue.toString();
  }

  /**
   * Always returns true, and keeps depth in step for block scanning.
   */
  public boolean endElement(byte[] chars, int pos, int len, int nsCount) {
    endElement(null, null, null);
    --depth;
    return true;
  }

  public boolean characters(byte[] buf, int pos, int len) {
    // Character data is dropped unless the inherited handler has a text buffer open.
    if (text == null)
      return true;

    String stringData = makeString(buf, pos, len);
    // The scratch array only grows, to the longest text seen.
    if (stringData.length() > chars.length)
      chars = new char[stringData.length()];
    stringData.getChars(0, stringData.length(), chars, 0);
    super.characters(chars, 0, stringData.length());
    return true;
  }

  public void character(int value, boolean lastData) {
    if (text == null)
      return;

    oneCharArray[0] = (char) value;
    super.characters(oneCharArray, 0, 1);
  }

  public void processingInstruction(byte[] target, int targetPos, int targetLen, int dataPos,
      int dataLen) {
    // Processing instructions are ignored.
  }

  /**
   * An encoding from the XML declaration replaces the UTF-8 default. The resource records the XML
   * name, and the helper's Java name is then used for decoding.
   */
  protected void getEncoding(byte[] bytes) throws Exception {
    String xmlEnc = getXMLEncoding(bytes);
    if (xmlEnc != null)
      encoding = xmlEnc;
    xmlResource.setEncoding(encoding);
    encoding = helper.getJavaEncoding(encoding);
  }

  public void parse() throws Exception {
    startDocument();
    bufferSize = BUFFER_SIZE;
    int available = is.available();
    // With a usable available() below BUFFER_SIZE, the input is read into one array and scanned
    // whole; other cases use the block loop.
    if (available < bufferSize && available != 0 && available != 1) {
      byte[] buf = new byte[available + 1];
      int read = is.read(buf, 0, available);
      if (read < available)
        readAll(buf, read, available);
      // A 0 byte follows the data, as prepareCurrent writes at the cut point in block mode.
      buf[available] = 0;
      getEncoding(buf);
      L0DocumentScanner.scanDocument(this, null, buf, buf.length, 0);
    } else {
      currentBuffer = new byte[bufferSize];
      boolean firstTime = true;

      int readIn = 0;
      readIn = readUntilBufferFull(currentBuffer, readIn);
      getEncoding(currentBuffer);
      length = readIn;
      while (readIn != -1) {
        // pos is the index just past the 0 byte written at the cut. diff counts the saved byte
        // plus the bytes after it. Example: length 100, last '>' at 89, so the 0 goes at 90, pos
        // is 91 and diff is 10.
        int pos = prepareCurrent();
        int diff = length - pos + 1; // make a note of diff b/w last data and buffer end

        // The first block is scanned as a document, including the prolog; later blocks are scanned
        // as content at the current depth.
        if (firstTime) {
          L0DocumentScanner.scanDocument(this, null, currentBuffer, pos, 0);
          firstTime = false;
        } else {
          L0DocumentScanner.scanContent(this, null, currentBuffer, pos, 0, depth, false);
        }
        // now move the data to the begining of the buf and read in more data
        currentBuffer[0] = savedByte;
        System.arraycopy(currentBuffer, pos, currentBuffer, 1, diff - 1);
        readIn = readUntilBufferFull(currentBuffer, diff);
        // need to account for the one byte we added and what we copied
        length = diff + readIn;
      }
    }
    endDocument();
  }

  /**
   * Looks for the last '>' that still has a byte after it, so the tail starts with a byte that can
   * be saved. If there is none, it reads more and searches again.
   */
  protected int prepareCurrent() throws Exception {
    int pos = -1;
    while (pos == -1) {
      // search for the last '>' character
      for (int i = length - 1; i > -1; i--) {
        if (currentBuffer[i] == GREATER_THAN_CHARACTER && ((i + 1) < length)) {
          pos = i + 1;
          break;
        }
      }
      if (pos == -1)
        length = readMore(length); // make the buf bigger and keep reading
    }
    // save the byte and copy it to the start of the buffer
    savedByte = currentBuffer[pos];
    currentBuffer[pos] = 0;
    return pos + 1; // return one where we start copying from
  }

  /**
   * Repeats reads until the requested count has been read.
   */
  protected void readAll(byte[] buf, int pos, int available) throws Exception {
    while (pos < available) {
      pos += is.read(buf, pos, available - pos);
    }
  }

  /**
   * Fills buf from count until it is full or the stream ends. Returns the number of new bytes, or
   * -1 if the first read finds the end.
   */
  protected int readUntilBufferFull(byte[] buf, int count) throws Exception {
    int readIn = is.read(buf, count, buf.length - count);
    int len = readIn;
    while (readIn != -1 && len + count < buf.length) {
      readIn = is.read(buf, count + len, buf.length - (count + len));
      if (readIn != -1)
        len = len + readIn;
    }
    return len;
  }

  /**
   * A full buffer grows by half, 131072 to 196608 bytes, keeping its data. Reading then continues
   * until the buffer is full or the stream ends, and the new data length is returned.
   */
  protected int readMore(int count) throws Exception {
    if (count == bufferSize) {
      int newSize = bufferSize + (bufferSize / 2);
      bufferSize = newSize;
      byte[] newData = new byte[newSize];
      System.arraycopy(currentBuffer, 0, newData, 0, count);
      currentBuffer = newData;
    }
    int readIn = is.read(currentBuffer, count, bufferSize - count);
    while (readIn != -1 && count + readIn < bufferSize) {
      count = count + readIn; // add what we read in to the total
      readIn = is.read(currentBuffer, count, bufferSize - count);
    }
    if (readIn != -1)
      count = readIn + count; // add what we read in to the total
    return count;
  }

  /**
   * Decodes in the document's Java encoding; returns null if that encoding cannot be used.
   */
  protected String makeString(byte[] buf, int pos, int len) {
    try {
      return new String(buf, pos, len, encoding);
    } catch (Exception e) {
    }
    return null;
  }
}
