/*
 * Checks the code that reads and builds host API data: the generic header of a list user space,
 * the keyed options of the SQL syntax check and their validation, the host's 13-character
 * timestamps, and the mapping from CCSIDs to Java encoding names. Each expectation is worked out
 * from raw bytes or text laid out in the test itself.
 */
package com.ibm.etools.iseries.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.etools.iseries.comm.interfaces.IISeriesSQLSyntaxOptionConstants;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** Reading and building the host APIs' data. */
public class ISeriesHostDataTest
{
	/**
	 * One converter for 4-byte binary integers, used both to build the test user space and to read
	 * back the encoded options.
	 */
	private final AS400Bin4 bin4 = new AS400Bin4();

	/** The generic header of a list API's user space: offsets and counts, and a partial list. */
	@Test
	public void genericListHeaderIsRead()
	{
		// Each value sits where the assertions show the header reads it: header size at 64, list
		// start at 124, item count at 132 and item size at 136; offset 128 holds the count times
		// the item size, 3 × 40 = 120.
		byte[] space = new byte[192];
		bin4.toBytes(192, space, 64);
		bin4.toBytes(250, space, 124);
		bin4.toBytes(3 * 40, space, 128);
		bin4.toBytes(3, space, 132);
		bin4.toBytes(40, space, 136);
		space[103] = (byte) 0xD7; // 'P' in EBCDIC
		ISeriesAbstractListProcessor.HostAPIGenericListHeader header = new ISeriesAbstractListProcessor.HostAPIGenericListHeader(new AS400());
		header.setInput(space);

		assertEquals(192, header.getGenericHeaderSize());
		assertEquals(250, header.getListStartingPosition());
		assertEquals(3, header.getNbrListItems());
		assertEquals(40, header.getSizePerItem());
		// The byte set at 103 is what makes the info status read as partial.
		assertEquals(ISeriesAbstractListProcessor.HostAPIGenericListHeader.INFO_STATUS_PARTIAL, header.getInfoStatus());
	}

	/** The options parameter of the SQL syntax check: a key count, then a record per key in key order. */
	@Test
	public void syntaxCheckOptionsAreEncoded() throws Exception
	{
		ISeriesSQLSyntaxCheckOptions options = new ISeriesSQLSyntaxCheckOptions(new AS400("MYSYS"));
		options.addKey(IISeriesSQLSyntaxOptionConstants.KEY_RIGHT_MARGIN, 80);
		options.addKey(IISeriesSQLSyntaxOptionConstants.KEY_NAMING_CONVENTION, " *sql ");
		// Adding the same key again replaces its value, so only two keys are encoded, and the
		// naming convention is "*SYS".
		options.addKey(IISeriesSQLSyntaxOptionConstants.KEY_NAMING_CONVENTION, "*SYS");
		byte[] bytes = options.getByteOptions();

		// 4 bytes for the key count, then two records of 12 bytes each.
		assertEquals(4 + 12 + 12, bytes.length);
		assertEquals(2, bin4.toInt(bytes, 0));
		// The naming-convention record comes first, as key 1 with data length 4 and the text in
		// EBCDIC code page 037; the right-margin record follows as key 7, with its value 80 at
		// offset 24.
		assertEquals(1, bin4.toInt(bytes, 4));
		assertEquals(4, bin4.toInt(bytes, 8));
		assertEquals("*SYS", new String(bytes, 12, 4, "Cp037"));
		assertEquals(7, bin4.toInt(bytes, 16));
		assertEquals(80, bin4.toInt(bytes, 24));
	}

	@Test
	public void invalidSyntaxCheckOptionsAreRefused() throws Exception
	{
		ISeriesSyntaxCheckSQLStatements check = new ISeriesSyntaxCheckSQLStatements(new AS400("MYSYS"));
		try
		{
			// *DB2 is refused as a naming convention, and the message names the value.
			check.setKeyOption(IISeriesSQLSyntaxOptionConstants.KEY_NAMING_CONVENTION, "*DB2");
			fail("accepted *DB2");
		}
		catch (ISeriesInvalidAPIParameterException e)
		{
			assertEquals("Invalid Naming Convention Option : *DB2", e.getMessage());
		}
		try
		{
			// A number given for the decimal-point key, which takes text, is refused; the message
			// names that key's number, 5.
			check.setKeyOption(IISeriesSQLSyntaxOptionConstants.KEY_DECIMAL_POINT, 1);
			fail("accepted a number for a text option");
		}
		catch (ISeriesInvalidAPIParameterException e)
		{
			assertEquals("Value for key : 5 should be of type String.", e.getMessage());
		}
	}

	/** Host dates: CYYMMDDHHMMSS with century digit 0 for 19xx and 1 for 20xx; bad text is the epoch. */
	@Test
	public void char13DatesAreRead()
	{
		// Century digit 1 with year 24 gives 2024; 0315 and 143005 give 15 March at 14:30:05.
		assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 15, 14, 30, 5).getTime(),
				ISeriesAbstractHostAPIProcessor.parseChar13Date("1240315143005"));
		assertEquals(new GregorianCalendar(1999, Calendar.DECEMBER, 31, 0, 0, 0).getTime(),
				ISeriesAbstractHostAPIProcessor.parseChar13Date("0991231000000"));
		// Text that is not digits gives a date of 0 milliseconds instead of an exception.
		assertEquals(0L, ISeriesAbstractHostAPIProcessor.parseChar13Date("1AB0315143005").getTime());
	}

	@Test
	public void ccsidsMapToJavaEncodings() throws Exception
	{
		// 5026 and 62224 map to code pages whose numbers differ from the CCSID, while 273 maps to
		// Cp273.
		assertEquals("Cp930", ISeriesCCSIDToEncodingMapper.getEncoding(5026));
		assertEquals("Cp420", ISeriesCCSIDToEncodingMapper.getEncoding(62224));
		assertEquals("Cp273", ISeriesCCSIDToEncodingMapper.getEncoding(273));
	}
}
