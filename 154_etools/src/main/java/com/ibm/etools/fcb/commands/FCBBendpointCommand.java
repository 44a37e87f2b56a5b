package com.ibm.etools.fcb.commands;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

import com.ibm.etools.eflow.Connection;

/**
 * Base of the commands that change a connection's bendpoints: the connection, the bendpoint's index
 * in its list, the point of the mouse and the bendpoint's offsets from the connection's two ends.
 * It can run once it has a connection and an index inside (or at the end of) the list.
 */
public abstract class FCBBendpointCommand extends Command {

	private Connection connection;
	private int index = -1;
	private Point location;
	private Dimension firstRelativeDimension;
	private Dimension secondRelativeDimension;

	public FCBBendpointCommand() {
	}

	public FCBBendpointCommand(String label) {
		super(label);
	}

	public boolean canExecute() {
		return connection != null && index >= 0 && index <= connection.getBendPoints().size();
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Point getLocation() {
		return location;
	}

	public void setLocation(Point location) {
		this.location = location;
	}

	public Dimension getFirstRelativeDimension() {
		return firstRelativeDimension;
	}

	public Dimension getSecondRelativeDimension() {
		return secondRelativeDimension;
	}

	public void setRelativeDimensions(Dimension first, Dimension second) {
		firstRelativeDimension = first;
		secondRelativeDimension = second;
	}
}
