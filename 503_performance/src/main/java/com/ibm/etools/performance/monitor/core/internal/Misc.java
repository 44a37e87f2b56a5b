/*
 * Static helpers for null-tolerant closing and comparing, stream copying with byte counts, number
 * formatting in binary, decimal and currency units, hex dumps and byte decoding, padding and token
 * parsing, several timestamp string forms, and word-wrapped printing. The constructor is private,
 * so the class is never instantiated, and the only shared state is the two date formatters. Bad
 * input raises IllegalArgumentException or RuntimeException with texts from PerfmsrMessages bound
 * through NLS. The close methods are the exception: they pass failures to
 * InternalUtil.handleException instead of throwing.
 */
package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.core.internal.InternalUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.eclipse.osgi.util.NLS;

public class Misc {

	/**
	 * Used by dateStamp: four-digit year, month and day with no separators, formatted in the
	 * default time zone.
	 */
	private static DateFormat _df = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Used by timestampDate; it adds a dash and six time digits, and hh is SimpleDateFormat's 1 to
	 * 12 hour field, with no AM/PM marker in the pattern.
	 */
	private static DateFormat _df2 = new SimpleDateFormat("yyyyMMdd-hhmmss");
	private Misc() {}
	
  /**
   * Joins two ints into one long, with high in the upper 32 bits and low taken as unsigned in the
   * lower 32. Example: high 1 and low -1 give 0x100000000 + 0xFFFFFFFF = 0x1FFFFFFFF.
   */
  public static long asLong(int high, int low)
  {
    long l = (long)high;
    l <<= 32;
    
    long l2 = (long)low;
    // Casting a negative int sign-extends it, so the mask keeps only its 32 bits; without it, a
    // low of -1 would subtract one from the high part.
    if (low < 0) {
      l2 &= 0xFFFFFFFFL;
    }
    return l + l2;
  }
  
  /**
   * Closes quietly for use in finally blocks: null is ignored, and any close failure goes to
   * InternalUtil.handleException rather than to the caller. The Reader, Writer and OutputStream
   * overloads below follow the same rule.
   */
  public static void close(InputStream in) {
    try {
      if (in != null) {
        in.close();
      }
    }
    catch (Exception e) {
      InternalUtil.handleException(e);
    }
  }
  
  public static void close(OutputStream out) {
    try {
      if (out != null) {
        out.close();
      }
    }
    catch (Exception e) {
      InternalUtil.handleException(e);
    }
  }
  
  public static void close(Reader rdr) {
    try {
      if (rdr != null) {
        rdr.close();
      }
    }
    catch (Exception e) {
      InternalUtil.handleException(e);
    }
  }
  
  public static void close(Writer writer) {
    try {
      if (writer != null) {
        writer.close();
      }
    }
    catch (Exception e) {
      InternalUtil.handleException(e);
    }
  }
  
  /**
   * Ordering where null sorts after any string and the compareTo result is clamped to -1, 0 or 1.
   * For example, compare("b", "a") is 1 and compare(null, "a") is 1.
   */
  public static int compare(String s1, String s2) {
    if ((s1 == null) && (s2 == null)) {
      return 0;
    }
    if (s1 == null) {
      return 1;
    }
    if (s2 == null) {
      return -1;
    }
    
    int r = s1.compareTo(s2);
    if (r < 0) {
      return -1;
    }
    if (r > 0) {
      return 1;
    }
    return 0;
  }
  
  /**
   * Shallow copy: null in gives null out, and an empty array gives a new empty array.
   */
  public static boolean[] copyBoolean(boolean[] b)
  {
    if (b == null) {
      return null;
    }
    boolean[] r = new boolean[b.length];
    System.arraycopy(b, 0, r, 0, b.length);
    return r;
  }
  
  /**
   * Copies a whole file into out through the caller's buffer and returns the number of bytes
   * written. The file stream is opened and closed here, but out is left open. Missing files and
   * directories are rejected up front with IllegalArgumentException, while read or write errors
   * propagate as IOException.
   */
  public static int copy(File file, OutputStream out, byte[] buffer) throws IOException
  {
    if (!file.exists()) {
      throw new IllegalArgumentException(NLS.bind(PerfmsrMessages.Error16, file.getAbsolutePath()));
    }
    if (file.isDirectory()) {
      throw new IllegalArgumentException(NLS.bind(PerfmsrMessages.Error17, file.getAbsolutePath()));
    }
    
    int count = 0;
    FileInputStream in = null;
    try {
      in = new FileInputStream(file);
      int i = -1;
      while (-1 != (i = in.read(buffer))) {
        out.write(buffer, 0, i);
        count += i;
      }
    } finally {
         // Runs on success and failure alike, and any error from closing is reported, not thrown.
         close(in);
    }
    return count;
  }

  /**
   * Reads until end of stream and returns the byte total; neither stream is closed, so the caller
   * owns both.
   */
  public static int copy(InputStream in, OutputStream out, byte[] buffer) throws IOException
  {
    int count = 0;
    int i = -1;
    while (-1 != (i = in.read(buffer))) {
      out.write(buffer, 0, i);
      count += i;
    }
    return count;
  }
  
  public static String[] copyString(String[] strings) {
    if (strings == null) {
      return null;
    }
    String[] r = new String[strings.length];
    System.arraycopy(strings, 0, r, 0, strings.length);
    return r;
  }
  
  /**
   * Turns each newline, carriage return and tab into one space, so the length stays the same.
   */
  public static String convertControlChars(String str) {
    String r = str.replace('\n', ' ');
    r = r.replace('\r', ' ');
    r = r.replace('\t', ' ');
    return r;
  }
  
  public static String dateStamp() {
    return _df.format(new Date());
  }
  
  /**
   * Decodes form-style URL encoding with a three-state machine. State 1 copies chars and turns '+'
   * into a space, state 2 takes the high hex digit after '%', and state 3 adds the low digit and
   * emits the byte. Example: a%41+b yields "aA b". Each char is written as one byte (its low 8
   * bits), and the bytes become a String in the platform default charset.
   */
  public static String decodeUrl(String url) {
    int state = 1;
    int number = 0;
    ByteArrayOutputStream out = new ByteArrayOutputStream(url.length());
    for (int i = 0; i < url.length(); i++) {
      char c = url.charAt(i);
      switch (state) {
        case 1: 
          if (c == '%') {
            state = 2;
          } else if (c == '+') {
            out.write(32);
          } else {
            out.write(c);
          }
          break;
        case 2: 
          // A non-hex digit makes hexValue throw, which ends the decode. A '%' at the very end
          // with fewer than two digits produces no output.
          number = hexValue(c) * 16;
          state = 3;
          break;
        case 3: 
          number += hexValue(c);
          out.write(number);
          state = 1;
      }
      
    }
    return out.toString();
  }
  
  /**
   * Formats a byte count in powers of 1024 with at most one fraction digit. A negative value is
   * formatted as positive with a leading minus.
   */
  public static String formatCompSci(long n)
  {
    if (n < 0L) {
      return "-" + formatCompSci2(n * -1L);
    }
    return formatCompSci2(n);
  }
  
  /**
   * Example: 1536 gives 1536 / 1024 = 1.5 and prints 1.5KB, while 1023 stays 1023. Each step
   * divides by 1024 again, and anything not below 1024 GB ends as TB however large. NumberFormat
   * uses the default locale, so the decimal mark can vary.
   */
  private static String formatCompSci2(long n) {
    if (n < 1024L) {
      return String.valueOf(n);
    }
    
    double d = n / 1024.0D;
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMaximumFractionDigits(1);
    if (d < 1024.0D) {
      return nf.format(d) + "KB";
    }
    d /= 1024.0D;
    if (d < 1024.0D) {
      return nf.format(d) + "MB";
    }
    d /= 1024.0D;
    if (d < 1024.0D) {
      return nf.format(d) + "GB";
    }
    d /= 1024.0D;
    return nf.format(d) + "TB";
  }
  
  /**
   * Same scheme as formatCompSci, but in powers of 1000 with K, M, G and T suffixes; for example,
   * 2500 gives 2.5K.
   */
  public static String formatEng(long n)
  {
    if (n < 0L) {
      return "-" + formatEng2(n * -1L);
    }
    return formatEng2(n);
  }
  
  private static String formatEng2(long n) {
    if (n < 1000L) {
      return String.valueOf(n);
    }
    
    double d = n / 1000.0D;
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMaximumFractionDigits(1);
    if (d < 1000.0D) {
      return nf.format(d) + "K";
    }
    d /= 1000.0D;
    if (d < 1000.0D) {
      return nf.format(d) + "M";
    }
    d /= 1000.0D;
    if (d < 1000.0D) {
      return nf.format(d) + "G";
    }
    d /= 1000.0D;
    return nf.format(d) + "T";
  }
  
  public static String formatEngShort(long n)
  {
    if (n < 0L) {
      return "-" + formatEngShort2(n * -1L);
    }
    return formatEngShort2(n);
  }
  
  /**
   * No fraction digits and lower-case suffixes. NumberFormat rounds half-even, so 1600 gives 2k
   * and 2500 also gives 2k.
   */
  private static String formatEngShort2(long n) {
    if (n < 1000L) {
      return String.valueOf(n);
    }
    
    double d = n / 1000.0D;
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMaximumFractionDigits(0);
    if (d < 1000.0D) {
      return nf.format(d) + "k";
    }
    d /= 1000.0D;
    if (d < 1000.0D) {
      return nf.format(d) + "m";
    }
    d /= 1000.0D;
    if (d < 1000.0D) {
      return nf.format(d) + "g";
    }
    d /= 1000.0D;
    return nf.format(d) + "t";
  }
  
  /**
   * Treats n as cents. The whole units go through the locale currency format without fractions,
   * and the cents are appended after a '.' with two digits. Example: 12345 gives d 123 and c 45,
   * so the result is the currency text for 123 followed by .45. For 12300, only the currency text
   * for 123 is returned.
   */
  public static String formatMoney(long n)
  {
    NumberFormat fmt = NumberFormat.getCurrencyInstance();
    fmt.setMaximumFractionDigits(0);
    if (n == 0L) {
      return fmt.format(n);
    }
    long d = n / 100L;
    long c = n - d * 100L;
    String ds = fmt.format(n / 100L);
    if (c == 0L) {
      return ds;
    }
    // For a negative amount the subtraction leaves negative cents, so they are made positive
    // before appending.
    if (c < 0L) {
      c *= -1L;
    }
    String cs = String.valueOf(c);
    StringBuffer b = new StringBuffer(20);
    b.append(ds);
    b.append('.');
    // Keeps two cent digits; for example, 5 cents become .05.
    if (cs.length() == 1) {
      b.append('0');
    }
    b.append(cs);
    return b.toString();
  }
  
  /**
   * Builds three lines from system properties and the package manifest, and a property that is not
   * set appears as the text null. The version text is Info6 when Misc has no Package object.
   */
  public static String getConfigInfo() {
    StringBuffer b = new StringBuffer(2000);
    Properties prop = System.getProperties();
    String sep = prop.getProperty("line.separator");
    b.append("java.class.path = ");
    b.append(prop.getProperty("java.class.path"));
    b.append(sep);
    b.append("sun.boot.class.path = ");
    b.append(prop.getProperty("sun.boot.class.path"));
    b.append(sep);
    
    Package u = Misc.class.getPackage();
    b.append("example.utility version = ");
    if (u == null) {
      b.append(PerfmsrMessages.Info6);
    } else {
      b.append(u.getImplementationVersion());
    }
    return b.toString();
  }
  
  /**
   * Reads four bytes big-endian starting at offset; masking with 0xFF stops negative bytes from
   * sign-extending. Example: 01 02 03 04 gives 0x01020304. The array needs at least offset + 4
   * bytes, or indexing throws.
   */
  public static int buildInt(byte[] bytes, int offset) {
    return (bytes[offset] & 0xFF) << 24 | (bytes[(offset + 1)] & 0xFF) << 16 | (bytes[(offset + 2)] & 0xFF) << 8 | bytes[(offset + 3)] & 0xFF;
  }
  
  /**
   * Reads two bytes big-endian, giving a value in 0..65535; for example, FF FE gives 65534.
   */
  public static int buildUnsignedShort(byte[] bytes, int offset)
  {
    return (bytes[offset] & 0xFF) << 8 | bytes[(offset + 1)] & 0xFF;
  }
  
  /**
   * Encodes with the platform default charset, so a non-ASCII character may take several hex
   * pairs.
   */
  public static String hex(String in) {
    byte[] bytes = in.getBytes();
    return hexFromBytes(bytes, 0, bytes.length);
  }
  
  /**
   * Produces a dump of 16 characters per row. Each row has its start offset with at least four
   * digits, then the hex of that slice padded to 35 columns (32 hex digits plus three group
   * spaces), then the slice itself with newline, return and tab shown as spaces. The last row
   * takes whatever is left, and an empty input gives an empty string.
   */
  public static String hexFormated(String in) {
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMinimumIntegerDigits(4);
    int len = in.length();
    StringBuffer b = new StringBuffer(len * 4);
    for (int count = 0; count * 16 < len; count++) {
      String sub = (count + 1) * 16 > len ? in.substring(count * 16) : in.substring(count * 16, (count + 1) * 16);
      b.append(nf.format(count * 16));
      b.append(' ');
      String convert = pad(hex(sub), 35);
      b.append(convert);
      b.append(' ');
      sub = sub.replace('\n', ' ');
      sub = sub.replace('\r', ' ');
      sub = sub.replace('\t', ' ');
      b.append(sub);
      b.append('\n');
    }
    return b.toString();
  }
  
  /**
   * Emits two lower-case hex digits per byte and a space after every four bytes. count starts at
   * -1 so the first byte adds no space. Example: bytes 0a 0b 0c 0d 0e give 0a0b0c0d 0e.
   */
  public static String hexFromBytes(byte[] buffer, int offset, int length) {
    StringBuffer b = new StringBuffer(100);
    int count = -1;
    for (int i = offset; i < offset + length; i++) {
      if (count++ == 3) {
        b.append(' ');
        count = 0;
      }
      int j = buffer[i];
      // Undoes sign extension, so bytes 0x80..0xFF map to 128..255 instead of negative values.
      j &= 0xFF;
      if (j < 16) {
        b.append('0');
      }
      b.append(Integer.toHexString(j));
    }
    return b.toString();
  }
  
  /**
   * Accepts only 0-9, a-f and A-F; any other char throws a RuntimeException built from Error9.
   */
  public static int hexValue(char c) {
    int number = 0;
    if (('0' <= c) && (c <= '9')) {
      number = c - '0';
    } else if (('a' <= c) && (c <= 'f')) {
      number = 10 + (c - 'a');
    } else if (('A' <= c) && (c <= 'F')) {
      number = 10 + (c - 'A');
    } else {
      throw new RuntimeException(NLS.bind(PerfmsrMessages.Error9, "example.utility.Misc.hexValue()"));
    }
    return number;
  }
  
  /**
   * Pads on the right with spaces up to length and never truncates a longer string.
   */
  public static String pad(String str, int length) {
    if (str.length() >= length) {
      return str;
    }
    
    StringBuffer buf = new StringBuffer(length);
    buf.append(str);
    for (int i = str.length(); i < length; i++) {
      buf.append(' ');
    }
    return buf.toString();
  }
  
  /**
   * Left-pads the decimal form with zeros; for example, 42 with length 5 gives 00042. Throws
   * IllegalArgumentException when the digits already exceed length.
   */
  public static String pad(int value, int length)
  {
    String r = String.valueOf(value);
    if (r.length() > length) {
      throw new IllegalArgumentException(NLS.bind(PerfmsrMessages.Error10, String.valueOf(value), String.valueOf(length)));
    }
    
    if (r.length() == length) {
      return r;
    }
    
    StringBuffer b = new StringBuffer(length);
    for (int i = 0; i < length - r.length(); i++) {
      b.append('0');
    }
    b.append(r);
    return b.toString();
  }
  
  /**
   * Splits a line on whitespace, while a pair of double quotes groups its contents, whitespace
   * included, into one token. Example: a "b c" d gives a, b c and d. A quote also ends any token
   * in progress, so x"y" gives x and y. An empty pair "" gives an empty token, and an unclosed
   * quote keeps the rest of the line as the last token.
   */
  public static String[] parseTokens(String line) {
    List<String> items = new LinkedList();
    StringBuffer b = new StringBuffer(200);
    char[] chars = line.toCharArray();
    char[] charArray = chars;
    int counter = charArray.length;
    boolean inQuote = false;
    for (int it = 0; it < counter; it++) {
      char c = charArray[it];
      if (c == '"') {
        if (inQuote) {
          items.add(b.toString());
          b.setLength(0);
          inQuote = false;
        } else {
          if (b.length() > 0) {
            items.add(b.toString());
            b.setLength(0);
          }
          inQuote = true;
        }
      } else if (Character.isWhitespace(c)) {
        if (inQuote) {
          b.append(c);
        }
        else if (b.length() > 0) {
          items.add(b.toString());
          b.setLength(0);
        }
      } else {
        b.append(c);
      }
    }
    // Flushes the token still open at end of line, whether quoted or not.
    if (b.length() > 0) {
      items.add(b.toString());
      b.setLength(0);
    }

    String[] r = new String[items.size()];
    return (String[])items.toArray(r);
  }
  
  /**
   * Left-pads str with the given char to exactly length, or returns str when it already has that
   * length. Throws IllegalArgumentException when str is longer.
   */
  public static String prefix(String str, char pad, int length) {
    int extra = length - str.length();
    if (extra > 0) {
      StringBuffer sb = new StringBuffer(length);
      for (int i = 0; i < extra; i++) {
        sb.append(pad);
      }
      sb.append(str);
      return sb.toString();
    }
    if (extra == 0) {
      return str;
    }
    throw new IllegalArgumentException(NLS.bind(PerfmsrMessages.Error11, str, String.valueOf(length)));
  }
  
  /**
   * Equality where two nulls count as the same and null never matches a value. The overloads below
   * apply the same rule to strings and, element by element, to byte arrays.
   */
  public static boolean same(Integer i1, Integer i2)
  {
    if ((i1 == null) && (i2 == null)) {
      return true;
    }
    if ((i1 == null) || (i2 == null)) {
      return false;
    }
    if (i1.intValue() == i2.intValue()) {
      return true;
    }
    return false;
  }
  
  public static boolean same(String s1, String s2) {
    if ((s1 == null) && (s2 == null)) {
      return true;
    }
    if ((s1 == null) || (s2 == null)) {
      return false;
    }
    return s1.equals(s2);
  }
  
  public static boolean same(byte[] b1, byte[] b2) {
    if ((b1 == null) && (b2 == null)) {
      return true;
    }
    if ((b1 == null) || (b2 == null)) {
      return false;
    }
    if (b1.length != b2.length) {
      return false;
    }
    for (int i = 0; i < b1.length; i++) {
      if (b1[i] != b2[i]) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Round-trips the object through Java serialization using a fixed file path and returns the copy
   * read back. Any Throwable, including a non-serializable object or an unwritable path, is caught
   * and yields null. The streams are closed only when no exception occurs.
   */
  public static Object serialize(Object inObject)
  {
    Object result = null;
    try {
      ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("x:\\test.ser"));
      out.writeObject(inObject);
      out.close();
      
      ObjectInputStream in = new ObjectInputStream(new FileInputStream("x:\\test.ser"));
      result = in.readObject();
      in.close();
    }
    catch (Throwable e) {}
    
    return result;
  }
  
  /**
   * Like String.substring, but fills with pad when end runs past the string. Example: "abc", 1, 5,
   * '*' gives bc**. begin must still be within the string.
   */
  public static String substring(String str, int begin, int end, char pad) {
    if (end <= str.length()) {
      return str.substring(begin, end);
    }
    int extra = end - str.length();
    StringBuffer sb = new StringBuffer(end - begin);
    sb.append(str.substring(begin));
    for (int i = 0; i < extra; i++) {
      sb.append(pad);
    }
    return sb.toString();
  }
  
  /**
   * Drops as many characters from the end as remove has, without checking that base actually ends
   * with remove.
   */
  public static String substringRemove(String base, String remove)
  {
    return base.substring(0, base.length() - remove.length());
  }
  
  /**
   * Uses java.sql.Timestamp text, yyyy-mm-dd hh:mm:ss followed by a fraction, in the default time
   * zone.
   */
  public static String timestamp() {
    return new Timestamp(System.currentTimeMillis()).toString();
  }
  
  public static String timestampDate() {
    return _df2.format(new Date());
  }
  
  /**
   * Builds -N-yyyy-mm-dd, where N is 99999 minus the whole days since the epoch, so later days get
   * a smaller N.
   */
  public static String timestampDay(long time) {
    long days = time / 86400000L;
    StringBuffer b = new StringBuffer(20);
    b.append('-');
    b.append(99999L - days);
    b.append('-');
    b.append(new Timestamp(time).toString().substring(0, 10));
    return b.toString();
  }
  
  /**
   * Rewrites the Timestamp text at fixed positions: index 10 (the space) becomes '-', and 13 and
   * 16 (the colons) become '.', giving yyyy-mm-dd-hh.mm.ss plus the fraction. Then 000 is
   * appended, so a fraction of .123 becomes .123000.
   */
  public static String timestampDB2(long time) {
    char[] ts = new Timestamp(time).toString().toCharArray();
    ts[10] = '-';
    ts[13] = '.';
    ts[16] = '.';
    return String.valueOf(new String(ts)) + "000";
  }
  
  /**
   * Counts down as time passes, so values from later calls are smaller and sort first in ascending
   * order.
   */
  public static long timestampInverse() {
    return 100000000000000L - System.currentTimeMillis();
  }
  
  /**
   * Returns the index of the first space or tab, whichever comes earlier, or -1 when neither
   * occurs or line is null. Other whitespace, such as newlines, is ignored.
   */
  public static int indexWhiteSpace(String line) {
    if (line == null) {
      return -1;
    }
    
    int i = line.indexOf(32);
    int j = line.indexOf(9);
    if (i == -1) {
      return j;
    }
    if (j == -1) {
      return i;
    }
    if (i < j) {
      return i;
    }
    return j;
  }
  
  /**
   * True only when every char is an ASCII digit. An empty string also returns true, while signs
   * and decimal points give false.
   */
  public static boolean isNumeric(String string) {
	    char[] chars = string.toCharArray();
	    for(char c: chars) {
	    	if ((c < '0') || (c > '9')) return false;
	    }
	    return true;
  }
  
  /**
   * Word-wraps str onto out: the first line holds up to len chars, and later lines hold up to len
   * - indent chars after indent spaces. Each break falls at the last whitespace at or before the
   * limit, found by scanning back; if there is none, the line is cut at the limit. Example: len
   * 10, indent 2, "aaaa bbbb cccc" prints aaaa bbbb, then two spaces and cccc.
   */
  public static void writeFormatted(PrintStream out, String str, int len, int indent) {
	    if (str.length() <= len) {
	      out.println(str);
	      return;
	    }
	    
	    boolean first = true;
	    int length = 0;
	    String pad = "";
	    while (str.length() > 0) {
	      if (first) {
	        length = len;
	        first = false;
	      } else {
	        length = len - indent;
	      }
	      
	      if (str.length() <= length) {
	        out.print(pad);
	        out.println(str);
	        return;
	      }
	      
	      int i = 0;
	      
	      // charAt(length) is in range because the loop only reaches this point when str is longer
	      // than length.
	      for (i = length; (i > 0) && (!Character.isWhitespace(str.charAt(i))); i--) {}
	      

	      if (i < 1) {
	        i = length;
	      }
	      
	      out.print(pad);
	      out.println(str.substring(0, i));
	      
	      // Trimming drops the whitespace at the break, and the indent pad is built once, after
	      // the first line.
	      str = str.substring(i).trim();
		  if (pad.length() == 0) pad = prefix("", ' ', indent);
	    }
	  }
  
}
