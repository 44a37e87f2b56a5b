/*
 * Drives the add and remove bendpoint commands against one new connection, checking that execute
 * changes the connection's bendpoint list and that undo restores it.
 */
package com.ibm.etools.fcb.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.draw2d.geometry.Dimension;
import org.junit.Test;

import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.fcb.plugin.FCBBendpoint;

/** The flow editor's bendpoint commands on a connection of the flow model, with undo. */
public class FCBBendpointCommandsTest {

	/**
	 * JUnit builds a new test instance for each test method, so each test starts from a connection
	 * with no bendpoints.
	 */
	private final Connection connection = EflowPackage.eINSTANCE.getEflowFactory().createFCMConnection();

	@Test
	public void addNeedsBothOffsetsThenInsertsAndUndoes() {
		FCBAddBendpointCommand add = new FCBAddBendpointCommand("add");
		add.setConnection(connection);
		add.setIndex(0);
		// Connection and index are set but no offsets yet, and the command must refuse to run.
		assertFalse(add.canExecute());
		add.setRelativeDimensions(new Dimension(10, 0), new Dimension(-5, 3));
		assertTrue(add.canExecute());
		add.execute();
		assertEquals(1, connection.getBendPoints().size());
		// The inserted bendpoint keeps both offsets exactly as given, first then second.
		FCBBendpoint bp = (FCBBendpoint) connection.getBendPoints().get(0);
		assertEquals(new Dimension(10, 0), bp.getFirstRelativeDimension());
		assertEquals(new Dimension(-5, 3), bp.getSecondRelativeDimension());
		add.undo();
		assertTrue(connection.getBendPoints().isEmpty());
	}

	@Test
	public void removeTakesTheIndexedBendpointAndUndoPutsItBack() {
		FCBAddBendpointCommand add = new FCBAddBendpointCommand("add");
		add.setConnection(connection);
		add.setRelativeDimensions(new Dimension(1, 1), new Dimension(2, 2));
		add.setIndex(0);
		add.execute();
		Object first = connection.getBendPoints().get(0);
		FCBRemoveBendpointCommand remove = new FCBRemoveBendpointCommand("remove");
		remove.setConnection(connection);
		remove.setIndex(0);
		remove.execute();
		assertTrue(connection.getBendPoints().isEmpty());
		remove.undo();
		// Undo must put back the same object, not a copy with equal offsets.
		assertSame(first, connection.getBendPoints().get(0));
	}
}
