/*
 * Checks the object lister on a system object for a host name the test expects to be unreachable.
 * A QTEMP library filter is answered locally with one fixed entry, and any other filter needs the
 * host, so it fails with a connection message.
 */
package com.ibm.etools.iseries.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBasic;

import java.util.List;

import org.junit.Test;

public class ISeriesListObjectsTest
{
	/** QTEMP is answered without a host call: one library entry in QSYS. */
	@Test
	public void listingQtempGivesItsLibraryEntry() throws Exception
	{
		ISeriesListObjects lister = new ISeriesListObjects(new AS400("MYSYS"));
		// The filter is given as lowercase "qtemp", and the entry comes back uppercased.
		List list = lister.getList(new ISeriesLibraryFilterString("qtemp"));

		assertEquals(1, list.size());
		IISeriesHostObjectBasic qtemp = (IISeriesHostObjectBasic) list.get(0);
		assertEquals("QSYS", qtemp.getLibrary());
		assertEquals("QTEMP", qtemp.getName());
		assertEquals("*LIB", qtemp.getType());
		assertEquals(0, qtemp.getSize());
	}

	/** Any other list needs the host: with no host reachable the list fails with the reason. */
	@Test
	public void listingObjectsNeedsTheHost() throws Exception
	{
		ISeriesListObjects lister = new ISeriesListObjects(new AS400("MYSYS"));
		try
		{
			lister.getList(new ISeriesObjectFilterString("MYLIB/PAY* OBJTYPE(*PGM:RPGLE)"));
			fail("listed without a host");
		}
		catch (Exception e)
		{
			// The message is passed as the assertion text so that a failure shows what was
			// actually thrown; only the part that names the system is checked.
			assertTrue(e.getMessage(), e.getMessage().contains("Cannot connect to IBM i system \"MYSYS\""));
		}
	}
}
