/*
 * Converts between raw bytes and Base64 text bytes. encode feeds each input byte into a bit
 * accumulator and writes one alphabet byte whenever six or more bits are pending, then pads the
 * tail with '='. decode maps each input byte through a 128-entry lookup table, skips anything that
 * is not a digit, and writes one byte after the second, third and fourth digit of each group.
 * valueOf and decode(String) wrap these with UTF-8 conversion between String and bytes, and the
 * two main methods are console drivers that round-trip command-line text, plain or serialized.
 */
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Base64 encode and decode methods.
 */
public class Base64
{

  public static final String copyRight = new String("(C) Copyright Example Vendor 2005 - 2006. All rights reserved");

  /**
   * Test driver for Base64 Encoding.
   * @param argv Array of Strings for test: argv[0] is the string to be encoded and decoded.
   */
  public static void main(String[] argv)
  {
    // Any exception raised during the round trip is caught below and printed as one Error line.
    try
    {
      if (argv.length < 1)
      {
        System.out.println("Usage: Base64 text");
        System.out.println("Supply some text as arguments.");
      }

      //  Encode and decode a String
      System.out.println("Encoding: " + argv[0]);
      byte rawObj[] = argv[0].getBytes();
      byte encodedObj[] = encode(rawObj);
      System.out.println("Size of base64 encoded argv[] = " + encodedObj.length);
      // The input is encoded a second time here so it can be shown as text; the String is built
      // with the platform default charset.
      String encodedString = new String(encode(rawObj));
      System.out.println("Size of base64 encoded argv[] string = " + encodedString.length());
      System.out.println("The base64 encoded string: " + encodedString);
      // Turning the String back into bytes means decode sees exactly what the text holds, not the
      // earlier array.
      encodedObj = encodedString.getBytes();
      System.out.println("Size of base64 encoded argv[] = " + encodedObj.length);
      byte[] decodedObj = decode(encodedObj);
      System.out.println("Size of decoded serialized argv[] = " + decodedObj.length);
      // The decoded bytes are rebuilt with the same default charset used by getBytes, so the
      // printed text matches the argument.
      String resultArgv = new String(decodedObj);
      System.out.println(resultArgv);

    }
    catch (Exception e)
    {
      System.out.println("Error: " + e);
    }
  }

  /**
   * Test driver for Base64 Encoding Serializable objects.
   * @param argv Array of Strings for test: the strings will be serialized into a string[]
   */
  public static void main2(String[] argv)
  {
    try
    {
      if (argv.length < 1)
      {
        System.out.println("This test code will serialize an object (The String[] args), encode it as base64, decode it, and deserialize it.");
        System.out.println("You could supply some text as arguments.");
      }

      //  Encode and decode a serializable Object, an array of string in this example
      ByteArrayOutputStream bao = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(bao);
      System.out.println("Encoding: " + argv[0]);
      // The whole String[] is written as one object, so it must be read back as one object and
      // cast to String[].
      oos.writeObject((Object)argv);
      // Closing the object stream flushes its buffered data, so toByteArray below sees the
      // complete serialized form.
      oos.close();
      bao.close();
      byte rawObj[] = bao.toByteArray();
      System.out.println("Raw serialized argv[] = " + new String(rawObj));
      System.out.println("Size of raw serialized argv[] = " + rawObj.length);
      byte encodedObj[] = encode(rawObj);
      System.out.println("Size of base64 encoded argv[] = " + encodedObj.length);
      String encodedString = new String(encode(rawObj));
      System.out.println("Size of base64 encoded argv[] string = " + encodedString.length());
      System.out.println("The base64 encoded string: " + encodedString);
      encodedObj = encodedString.getBytes();
      System.out.println("Size of base64 encoded argv[] = " + encodedObj.length);
      byte[] decodedObj = decode(encodedObj);
      System.out.println("Size of decoded serialized argv[] = " + decodedObj.length);
      ByteArrayInputStream bai = new ByteArrayInputStream(decodedObj);
      ObjectInputStream ooi = new ObjectInputStream(bai);
      // The cast matches the type written above; any other type would throw ClassCastException
      // into the catch.
      String[] resultArgv = (String []) ooi.readObject();
      for (int i = 0; i < resultArgv.length; i++)
      {
        System.out.println(resultArgv[i]);
      }

    }
    catch (Exception e)
    {
      System.out.println("Error: " + e);
    }
  }

  /**
   * Indexed by a 6-bit value from 0 to 63; encode writes the byte at that index, so these 64
   * entries and alphabet2value must stay inverses of each other.
   */
  private static final byte[] alphabet = { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86,
      87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118,
      119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47 };
  /**
   * Indexed by an input byte from 0 to 127. It holds either the 6-bit value of an alphabet byte or
   * a negative marker that decode skips: -1 for other bytes, -2 for line breaks, -3 for padding.
   * Entries not assigned below keep Java's default of 0.
   */
  private static final byte[] alphabet2value = new byte[128];
  static
  {
    alphabet2value[0] = -1;
    alphabet2value[1] = -1;
    alphabet2value[2] = -1;
    alphabet2value[3] = -1;
    alphabet2value[4] = -1;
    alphabet2value[5] = -1;
    alphabet2value[6] = -1;
    alphabet2value[7] = -1;
    alphabet2value[8] = -1;
    alphabet2value[9] = -1;
    alphabet2value[10] = -2;
    alphabet2value[11] = -1;
    alphabet2value[12] = -1;
    alphabet2value[13] = -2;
    alphabet2value[14] = -1;
    alphabet2value[15] = -1;
    alphabet2value[16] = -1;
    alphabet2value[17] = -1;
    alphabet2value[18] = -1;
    alphabet2value[19] = -1;
    alphabet2value[20] = -1;
    alphabet2value[21] = -1;
    alphabet2value[22] = -1;
    alphabet2value[23] = -1;
    alphabet2value[24] = -1;
    alphabet2value[25] = -1;
    alphabet2value[26] = -1;
    alphabet2value[27] = -1;
    alphabet2value[28] = -1;
    alphabet2value[29] = -1;
    alphabet2value[30] = -1;
    alphabet2value[31] = -1;
    alphabet2value[32] = -1;
    alphabet2value[33] = -1;
    alphabet2value[34] = -1;
    alphabet2value[35] = -1;
    alphabet2value[36] = -1;
    alphabet2value[37] = -1;
    alphabet2value[38] = -1;
    alphabet2value[39] = -1;
    alphabet2value[40] = -1;
    alphabet2value[41] = -1;
    alphabet2value[42] = -1;
    alphabet2value[43] = 62;
    alphabet2value[44] = -1;
    alphabet2value[45] = -1;
    alphabet2value[46] = -1;
    alphabet2value[47] = 63;
    alphabet2value[48] = 52;
    alphabet2value[49] = 53;
    alphabet2value[50] = 54;
    alphabet2value[51] = 55;
    alphabet2value[52] = 56;
    alphabet2value[53] = 57;
    alphabet2value[54] = 58;
    alphabet2value[55] = 59;
    alphabet2value[56] = 60;
    alphabet2value[57] = 61;
    alphabet2value[58] = -1;
    alphabet2value[59] = -1;
    alphabet2value[60] = -1;
    alphabet2value[61] = -3;
    alphabet2value[62] = -1;
    alphabet2value[63] = -1;
    alphabet2value[64] = -1;
    alphabet2value[66] = 1;
    alphabet2value[67] = 2;
    alphabet2value[68] = 3;
    alphabet2value[69] = 4;
    alphabet2value[70] = 5;
    alphabet2value[71] = 6;
    alphabet2value[72] = 7;
    alphabet2value[73] = 8;
    alphabet2value[74] = 9;
    alphabet2value[75] = 10;
    alphabet2value[76] = 11;
    alphabet2value[77] = 12;
    alphabet2value[78] = 13;
    alphabet2value[79] = 14;
    alphabet2value[80] = 15;
    alphabet2value[81] = 16;
    alphabet2value[82] = 17;
    alphabet2value[83] = 18;
    alphabet2value[84] = 19;
    alphabet2value[85] = 20;
    alphabet2value[86] = 21;
    alphabet2value[87] = 22;
    alphabet2value[88] = 23;
    alphabet2value[89] = 24;
    alphabet2value[90] = 25;
    alphabet2value[91] = -1;
    alphabet2value[92] = -1;
    alphabet2value[93] = -1;
    alphabet2value[94] = -1;
    alphabet2value[95] = -1;
    alphabet2value[96] = -1;
    alphabet2value[97] = 26;
    alphabet2value[98] = 27;
    alphabet2value[99] = 28;
    alphabet2value[100] = 29;
    alphabet2value[101] = 30;
    alphabet2value[102] = 31;
    alphabet2value[103] = 32;
    alphabet2value[104] = 33;
    alphabet2value[105] = 34;
    alphabet2value[106] = 35;
    alphabet2value[107] = 36;
    alphabet2value[108] = 37;
    alphabet2value[109] = 38;
    alphabet2value[110] = 39;
    alphabet2value[111] = 40;
    alphabet2value[112] = 41;
    alphabet2value[113] = 42;
    alphabet2value[114] = 43;
    alphabet2value[115] = 44;
    alphabet2value[116] = 45;
    alphabet2value[117] = 46;
    alphabet2value[118] = 47;
    alphabet2value[119] = 48;
    alphabet2value[120] = 49;
    alphabet2value[121] = 50;
    alphabet2value[122] = 51;
    alphabet2value[123] = -1;
    alphabet2value[124] = -1;
    alphabet2value[125] = -1;
    alphabet2value[126] = -1;
    alphabet2value[127] = -1;
  }

  /**
   * Encode Base 64.
   * 
   * @param plaintext the text/objects to be encoded, as a byte array
   * @return The byte array encoded into Base64.
   */
  public static byte[] encode(byte[] plaintext)
  {
    // The initial capacity is 4*ceil(n/3), the exact output length with padding; for n=5 it is
    // 4*(7/3)=8.
    ByteArrayOutputStream encodedText = new ByteArrayOutputStream(4 * ((plaintext.length + 2) / 3));
    int i, save = 0, shift = 0;
    for (i = 0; i < plaintext.length; i++)
    {
      // Use unsigned numbers, so convert signed byte to unsigned.
      int ntext = 0xFF & plaintext[i];
      // save is never cleared, so older bits overflow out of the int. This is harmless because
      // only the low shift+8 bits, at most 14, are ever read.
      save = (save << 8) + ntext;
      // Each byte adds 8 pending bits. Across a 3-byte group the leftover goes 2, 4, 0, and 1, 1
      // and 2 characters are written, which gives 4 characters per 3 bytes.
      for (shift += 8; shift >= 6;)
      {
        // Write as many 6-bit chunks to the output as are available.
        shift -= 6;
        int index = (save >>> shift) & 0x3f;
        encodedText.write(alphabet[index]);
      }
    }
    // Here shift can only be 0, 2 or 4, depending on whether the input length mod 3 is 0, 1 or 2.
    if (shift > 0)
    {
      // If the deposit was off a 6-bit boundry, write final chunk
      switch (shift)
      {
        case 2:
          // For a 1-byte input, 8 bits give one character with 2 bits left. Those bits move to the
          // top of a 6-bit index, and two '=' complete the group of four.
          save = save & 0x3;
          save = (save << 4) & 0x30;
          encodedText.write(alphabet[save]);
          encodedText.write('=');
          encodedText.write('=');
          break;
        case 4:
          // For a 2-byte input, 16 bits give two characters with 4 bits left. Shifting them left
          // by 2 fills a 6-bit index, and one '=' completes the group.
          save = save & 0xf;
          save = (save << 2) & 0x3c;
          encodedText.write(alphabet[save]);
          encodedText.write('=');
          break;
      }
    }
    return encodedText.toByteArray();
  }

  /**
   * The encoded bytes are alphabet bytes and '=' only, so UTF-8 decoding yields the same
   * characters. null is returned only if the catch below runs, and Java platforms are required to
   * support UTF-8.
   */
  public static String valueOf(byte[] data)
  {
    String retVal = null;
    byte encBytes[] = encode(data);
    
    try
    {
      retVal = new String(encBytes, "UTF8");
    }
    catch(UnsupportedEncodingException uee)
    {
      // Should never get here
    }
    
    return retVal;
  }
  
  /**
   * A null input gives null, as does a failed UTF-8 conversion. Otherwise the bytes go to
   * decode(byte[]).
   */
  public static byte[] decode( String str )
  {
  	if( str == null )
  	{
  		return null;
  	}
  	
  	byte[] data = null;
  	
	  try
  	{
  		data = str.getBytes( "UTF8" );
  	}
  	catch( java.io.UnsupportedEncodingException uee )
  	{
  		return null;
  	}
  	
  	return decode( data );
  }

  /**
   * Decode Base 64 represented in a byte[].
   * 
   * @param codedValue the text to be decoded, as a byte array
   * @return The byte array decoded from Base64.
   */
  public static byte[] decode(byte[] codedValue)
  {
    // The capacity 3*ceil(n/4) is only an estimate; skipped pad, line-break and other bytes make
    // the real output shorter.
    ByteArrayOutputStream decodedValue = new ByteArrayOutputStream(3 * ((codedValue.length + 3) / 4));
    int i, shift = 0;
    int value = 0;
    for (i = 0; i < codedValue.length; i++)
    {
      int index;
      // Bytes of 128 or more are negative in Java, so they are treated as non-alphabet here; this
      // keeps the table index within 0 to 127.
      if (codedValue[i] < 0)
        index = -1;
      else
        index = alphabet2value[codedValue[i]];
      switch (index)
      {
        // Because padding is skipped rather than acting as a terminator, a trailing group of 2 or
        // 3 digits yields 1 or 2 bytes, and digits after a pad keep decoding.
        case -3: // Pad character, ignore.
        case -2: // Line break, ignore.
        case -1: // Non-alphabet character, ignore.
          break;
        default:
          // value is never cleared between groups; old bits shift out of the top, and each case
          // below reads at most the low 12 bits.
          value = (value << 6) + index;
          shift++;
          switch (shift)
          {
            // After two digits, value holds 12 bits and the top 8 form the first byte. For
            // example, digits 16 and 16 give value 0x410 and byte 0x41.
            case 2:
              decodedValue.write((value & 0xff0) >>> 4);
              break;
            case 3:
              // After three digits, bits 2 to 9 hold the low 4 bits of the second digit and the
              // high 4 bits of the third, which form the second byte.
              decodedValue.write((value & 0x3fc) >>> 2);
              break;
            case 4:
              decodedValue.write((value & 0xff));
              // Resetting shift makes the next digit start a new group of four.
              shift = 0;
              break;
          }
      }
    }

    return decodedValue.toByteArray();
  }
}
