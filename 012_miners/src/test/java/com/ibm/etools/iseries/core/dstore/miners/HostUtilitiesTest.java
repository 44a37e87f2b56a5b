/*
 * Checks that HostUtilities.handleNetworkError finds a connection loss wrapped inside the
 * toolbox's ResourceException or PcmlException. In that case it returns true and writes the
 * cause's message into the DataStore status name. Other errors return false and leave the status
 * unchanged. The test also checks that getInstance gives one shared object per DataStore.
 */
package com.ibm.etools.iseries.core.dstore.miners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ConnectionDroppedException;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.resource.ResourceException;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;

import java.io.IOException;
import java.net.SocketException;

import org.junit.Test;

public class HostUtilitiesTest
{
	/** A dropped connection, also inside the toolbox's wrappers, is told to the client through the status. */
	@Test
	public void networkErrorsReachTheStatus()
	{
		DataStore ds = new DataStore();
		HostUtilities utils = HostUtilities.getInstance(ds);
		assertSame(utils, HostUtilities.getInstance(ds));
		utils.setSystem(new AS400("MYSYS"));

		assertTrue(utils.handleNetworkError(new ResourceException("list", new SocketException("reset by peer"))));
		assertEquals("reset by peer", ds.getStatus().getAttribute(DataElement.A_NAME));
		assertTrue(utils.handleNetworkError(new PcmlException("call", new ConnectionDroppedException("dropped"))));
		assertEquals("dropped", ds.getStatus().getAttribute(DataElement.A_NAME));

		// A plain IOException and a wrapper with no cause are both refused, and the status keeps
		// the last network message.
		assertFalse(utils.handleNetworkError(new IOException("disk full")));
		assertFalse(utils.handleNetworkError(new ResourceException("no cause", null)));
		assertEquals("dropped", ds.getStatus().getAttribute(DataElement.A_NAME));
	}
}
