package com.ibm.etools.msg.dictionary.util;

import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.ModelListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * A Dictionary holds a list of Content items (such as Columns) and writes them out in PDF, XML or report form.
 */
public abstract class Dictionary implements ModelListener {

	public static final String copyright = "Licensed Material - Property of Examplesoft "
		+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private List _content;     // List of columns associated with this Dictionary

	/**
	 * Create a new empty Dictionary.
	 */
	public Dictionary() {

		_content = new ArrayList();

	}

	/**
	 * The name of the Dictionary. This is the name used in the generated XML.
	 * @return The name for this dictionary
	 */
	public abstract String name();

	/**
	 * Uniquely identifies this Dictionary. Optional.
	 * @return The id for this dictionary
	 */
	public abstract String id();

	/**
	 * Adds an entry to the Dictionary.
	 * 
	 * @param entry
	 */
	public void addContent(Content entry) {

		_content.add(entry);

	}

	/**
	 * Writes the Dictionary as a hex encoded PDF image inside an XML element.
	 * 
	 * @param serializer The serializer to write the element to
	 * @throws DictionaryException
	 * @throws IOException
	 */
	public void writePDF(XMLSerializer serializer)
		throws DictionaryException,
			IOException {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		// Write the id of this dictionary out as an XML attribute (if specified...)
		AttributesImpl attributes = new AttributesImpl();
		// id() is called again for the value. This assumes it returns the same result both times.
		if (id() != null)
			attributes.addAttribute("", "", "uuid", "CDATA", id());

		try {

			// This is the first element we are going to write
			serializer.startElement("", "", name(), attributes);

			// Build the entire dictionary BEFORE writing it out (then we can go back and
			// patch up the sizes)
			try {

				// Header internal information (the length is patched later...)
				Content.write32Unpacked(stream, Content.PDF_MAGIC);
				// The total length goes in bytes 4..7 and is filled in once the whole image has
				// been built.
				Content.write32Unpacked(stream, 0); // Placeholder
				Content.write32Unpacked(stream, Content.PDF_VERSION);
				Content.write32Unpacked(stream, 0x04b80002);
				Content.write32Unpacked(stream, 0);

				// Header content
				stream.write(writeHeader());

				// Body content
				stream.write(writeBody());

				// This is now an actual PDF file in the ByteArrayOutputSteam, patch up sizes
				byte[] data = stream.toByteArray();
				// Big-endian patch of the overall length into the placeholder at offset 4,
				// matching write32Unpacked.
				data[4] = (byte) (data.length >> 24);
				data[5] = (byte) (data.length >> 16);
				data[6] = (byte) (data.length >> 8);
				data[7] = (byte) (data.length);

				// Write the data out as a hex string in XML to the output
				StringBuffer hexData = new StringBuffer();
				Content.writeHex(hexData, data);
				// The whole binary image is sent as hex text inside the single element, which
				// doubles its size.
				serializer.characters(hexData.toString().toCharArray(), 0, hexData.length());

				// Write the end element out (the start element was written earlier)
				serializer.endElement("", "", name());

			} catch (IOException ex) {
				// Shouldn't happen with ByteArrayOutputStream
			}

		} catch (SAXException ex) {

			// Serializer failures are passed to the caller wrapped in DictionaryException.
			throw new DictionaryException(ex);

		}

	}

	/**
	 * Writes the entire Dictionary out to the output StringBuffer, as the correct XML element(s).
	 * 
	 * @param output 
	 * @throws DictionaryException
	 */
	public void writeXML(StringBuffer output) throws DictionaryException {

		// Write this element out first
		output.append("<");
		output.append(name());

		// Write the id of this dictionary out as an XML attribute (if specified...)
		if (id() != null) {
			// The id is inserted without XML escaping, unlike the string values.
			output.append(" uuid=\"");
			output.append(id());
			output.append("\">\n");
		} else {
			output.append(">\n");
		}

		// Write each of the Columns
		for (int column = 0; column < _content.size(); column++) {
			((Content) _content.get(column)).write(output);
		}

		// Finally write the end element out
		output.append("</");
		output.append(name());
		output.append(">\n");

	}

	/**
	 * Writes the entire dictionary out to the output Writer, in a printable format.
	 * @param output
	 * @throws DictionaryException
	 */
	public void writeReport(Writer output) throws DictionaryException {

		try {

			// Write this element out first
			String name = name();
			output.write(name);
			String uuid = id();
			if (uuid != null) {
				output.write(" (");
				output.write(uuid);
				output.write(')');
			}
			output.write("\n");
			// The underline matches the length of the name only, not the uuid suffix.
			for (int count = 0; count < name.length(); count++) {
				output.write('=');
			}
			output.write("\n\n");

			// Call writeReport on each of the Columns
			for (int column = 0; column < _content.size(); column++) {
				((Content) _content.get(column)).writeReport(output);
			}

		} catch (IOException ex) {

			throw new DictionaryException(ex);

		}

	}

	private byte[] writeHeader() throws IOException {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		// Write big block data...first the Identificier Block
		// 1 GOLD Block
		//   1 Block ID (unpacked)
		Content.write32Unpacked(stream, Content.GOLD_BLOCK_ID);
		//   2 Block length (placeholder)
		Content.write32Unpacked(stream, 0);
		//   3 Next block offset (placeholder, patched with the block length)
		Content.write32Unpacked(stream, 0);
		//   4 Identifier
		Content.write(stream, Content.GOLD_EYECATCHER); // Identifier
		// The body block id is written in packed form right after the eyecatcher, giving the
		// "double-up" of the id that the writeBody comment describes.
		Content.write(stream, Content.BODY_BLOCK_ID);
		//   5 GOLD Block contents
		writeGoldHeader(stream);
		//   6 End tag
		Content.write(stream, Content.TAG_END_MESSAGE);

		// This is now a properly formatted GOLD block in the stream - patch up the lengths
		byte[] goldData = stream.toByteArray();
		   //Block length
		goldData[4] = goldData[8] = (byte) (goldData.length >> 24);
		// The block length is copied into both the length and the next-offset fields, so the next
		// block starts straight after this one. Each field is big-endian, at bytes 4..7 and 8..11.
		goldData[5] = goldData[9] = (byte) (goldData.length >> 16);
		goldData[6] = goldData[10] = (byte) (goldData.length >> 8);
		goldData[7] = goldData[11] = (byte) (goldData.length);

		return goldData;

	}

	/**
	 * Writes the fixed table definitions of the GOLD block.
	 * 
	 * @param output
	 * @throws IOException
	 */
	private void writeGoldHeader(OutputStream output) throws IOException {

		Content.write(output, Content.TAG_BEGIN_PRE_DEFINED_STRUCTURE);
		Content.write(output, 2018);

		// LEVEL
		Content.write(output, 1);

		// Fixed tag and value pairs, each written as a four-byte LONG field. The values are
		// written as they stand.
		int[][] entries = {
			{20044, 0},
			{20045, 0x620002},
			{20046, 6},
			{20047, 0x14}};

		for (int count = 0; count < entries.length; count++) {

			Content.write(output, Content.TAG_BEGIN_PRE_DEFINED_FIELD);

			Content.write(output, entries[count][0]); // TAG
			Content.write(output, 1);                 // LEVEL

			// TYPE (LONG)
			Content.write(output, 4);

			// LENGTH (Integer is 4 bytes long)
			Content.write(output, 4);

			// DATA
			Content.write(output, entries[count][1]);

		}

		Content.write(output, Content.TAG_END_PRE_DEFINED_STRUCTURE);

		Content.write(output, Content.TAG_BEGIN_PRE_DEFINED_STRUCTURE);
		Content.write(output, 2019);
		Content.write(output, 1);    // LEVEL

		entries = new int[][] {
			{20054, 0},
			{20055, 0},
			{20056, 0},
			{20057, 0}};

		for (int count = 0; count < entries.length; count++) {

			Content.write(output, Content.TAG_BEGIN_PRE_DEFINED_FIELD);

			Content.write(output, entries[count][0]); // TAG
			Content.write(output, 1);                 // LEVEL

			// TYPE (LONG)
			Content.write(output, 4);

			// LENGTH (Integer is 4 bytes long)
			Content.write(output, 4);

			// DATA
			Content.write(output, entries[count][1]);

		}

		Content.write(output, Content.TAG_BEGIN_PRE_DEFINED_FIELD);
		Content.write(output, 20058);                               // TAG
		Content.write(output, 1);

		// TYPE (String)
		Content.write(output, Content.TYPE_STRING);

		// LENGTH
		Content.write(output, 0);
		// The zero written just above is the declared length, and this writes the empty string's
		// own zero length, so an empty field carries two zero bytes.
		Content.write(output, "");

		Content.write(output, Content.TAG_BEGIN_PRE_DEFINED_STRUCTURE);
		Content.write(output, 2016);
		Content.write(output, 1);    // LEVEL

		// String fields of this structure
		int[] creator = {
			20048, 20049, 20050
		};

		for (int count = 0; count < creator.length; count++) {

			Content.write(output, Content.TAG_BEGIN_PRE_DEFINED_FIELD);

			Content.write(output, creator[count]); // TAG
			Content.write(output, 1);              // LEVEL

			// TYPE (String)
			Content.write(output, Content.TYPE_STRING);

			// LENGTH
			Content.write(output, 0);
			Content.write(output, "");

		}

		Content.write(output, Content.TAG_BEGIN_PRE_DEFINED_FIELD);
		Content.write(output, 20051); // TAG
		Content.write(output, 1);

		// TYPE (LONG)
		Content.write(output, Content.TYPE_LONG);

		// LENGTH (Integer is 4 bytes long)
		Content.write(output, 4);
		Content.write(output, 0);

		Content.write(output, Content.TAG_END_PRE_DEFINED_STRUCTURE);

		Content.write(output, Content.TAG_BEGIN_PRE_DEFINED_STRUCTURE);
		Content.write(output, 2017);
		Content.write(output, 1);    // LEVEL

		// Long fields of this structure
		creator = new int[] {
			20052, 20053
		};

		for (int count = 0; count < creator.length; count++) {

			Content.write(output, Content.TAG_BEGIN_PRE_DEFINED_FIELD);

			Content.write(output, creator[count]); // TAG
			Content.write(output, 1);              // LEVEL

			// TYPE (LONG)
			Content.write(output, Content.TYPE_LONG);

			// LENGTH (Integer is 4 bytes long)
			Content.write(output, 4);
			Content.write(output, 0);

		}

		Content.write(output, Content.TAG_END_PRE_DEFINED_STRUCTURE);

		// Tag and type (4 = LONG, 2 = String) of each remaining field
		entries = new int[][] {
			{20059, 4},
			{20060, 2},
			{20061, 4},
			{20062, 2},
			{20063, 2},
			{20064, 4},
			{20065, 4},
			{20066, 2},
			{20069, 2},
			{20073, 2},
			{10021, 2},
			{20071, 2}};

		// Add this block of fields to the Dictionary
		for (int count = 0; count < entries.length; count++) {

			Content.write(output, Content.TAG_BEGIN_PRE_DEFINED_FIELD);

			Content.write(output, entries[count][0]); // TAG
			Content.write(output, 1);                 // LEVEL

			// The type code 4 in this table matches TYPE_LONG and anything else is treated as a
			// string, so a new type would need another branch.
			if (entries[count][1] == 4) {

				// TYPE (LONG)
				Content.write(output, 4);

				// LENGTH (Integer is 4 bytes long)
				Content.write(output, 4);
				Content.write(output, 0);

			} else {
				// TYPE (String)
				Content.write(output, Content.TYPE_STRING);

				// LENGTH
				Content.write(output, 0);
				Content.write(output, "");
			}

		}

		Content.write(output, Content.TAG_END_PRE_DEFINED_STRUCTURE);

	}

	/**
	 * Writes the BodyBlock for the PDF file. This comprises the following:
	 * 
	 * <ul>
	 *   <li> ID for the Body Block (also written by Header block, gives a "double-up") </li>
	 *   <li> Length of the Block</li>
	 *   <li> Offset of the Next Body block (patched with the block length)</li>
	 *   <li> The column definitions</li>
	 * </ul>
	 * 
	 * @throws IOException
	 * @throws DictionaryException
	 */
	private byte[] writeBody() throws IOException, DictionaryException {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		//   1 Block ID (unpacked)
		Content.write32Unpacked(stream, Content.BODY_BLOCK_ID);
		//   2 Block length (patch up later)
		Content.write32Unpacked(stream, 0);
		//   3 Offset of next block (patched with the block length later)
		Content.write32Unpacked(stream, 0);

		// Write out the columns
		for (int count = 0; count < _content.size(); count++) {
			((Content) _content.get(count)).write(stream);
		}

		// The end tag closes the block before its length is measured, so the tag is counted in the
		// patched length.
		Content.write(stream, Content.TAG_END_MESSAGE);

		// This is now a properly formatted BODY block in the stream - patch up the lengths
		byte[] bodyData = stream.toByteArray();
		   //Block length
		bodyData[4] = bodyData[8] = (byte) (bodyData.length >> 24);
		bodyData[5] = bodyData[9] = (byte) (bodyData.length >> 16);
		bodyData[6] = bodyData[10] = (byte) (bodyData.length >> 8);
		bodyData[7] = bodyData[11] = (byte) (bodyData.length);

		return bodyData;

	}

}
