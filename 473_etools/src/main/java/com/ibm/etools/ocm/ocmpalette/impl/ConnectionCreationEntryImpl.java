/*
 * Palette entry whose tool creates connections. getNewTool builds a nested connection creation
 * tool and gives it this entry's factory, and the tool puts that factory on each target request it
 * builds. The nested tool also shows target feedback after each mouse move it handles.
 */
package com.ibm.etools.ocm.ocmpalette.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.Tool;
import com.ibm.etools.gef.emf.palette.MOFCreationToolEntry;
import com.ibm.etools.gef.emf.palette.impl.MOFCreationToolEntryImpl;
import com.ibm.etools.gef.requests.CreateConnectionRequest;
import com.ibm.etools.gef.requests.CreateRequest;
import com.ibm.etools.gef.tools.ConnectionCreationTool;
import com.ibm.etools.ocm.ocmpalette.ConnectionCreationEntry;
import com.ibm.etools.ocm.ocmpalette.OCMPalettePackage;

/**
 *<code>ConnectionCreationEntry</code> whose tool creates connections through a
 * targeting tool, using the factory of this entry.
 */
public class ConnectionCreationEntryImpl
extends MOFCreationToolEntryImpl
implements ConnectionCreationEntry, MOFCreationToolEntry {
public static final String copyright = "(c) Copyright Sample Company 2002."; //$NON-NLS-1$

protected ConnectionCreationEntryImpl() {
	super();
}
/**
 * Binds this instance to the ConnectionCreationEntry metaclass and initialises delegates before
 * returning itself.
 */
public com.ibm.etools.emf.ref.RefObject initInstance() {
	refSetMetaObject(eClassConnectionCreationEntry());
	initInstanceDelegates();
	return this;
}
/**
 * Accessor methods
 */
public EClass eClassConnectionCreationEntry() {
	return ((OCMPalettePackage)RefRegister.getPackage("OCMPalette.xmi")).getConnectionCreationEntry(); //$NON-NLS-1$
}
public OCMPalettePackage ePackageOCMPalette() {
	return (OCMPalettePackage) RefRegister.getPackage("OCMPalette.xmi"); //$NON-NLS-1$
}
/** Return an <code>OCMConnectionCreationTool</code> using the factory
 * of this entry.
 */
protected Tool getNewTool() {
	// The factory is copied at creation time, so changing the entry's factory later does not
	// affect a tool already built.
	OCMConnectionCreationTool tool = new OCMConnectionCreationTool(this);
	tool.setFactory(getFactory());
	return tool;
}
/**
 * OCMConnectionCreationTool
 * Builds its target request from the given factory and shows target
 * feedback on every move.
 */
static class OCMConnectionCreationTool extends ConnectionCreationTool {
	/**
	 * Stays null until setFactory is called; requests built before then carry a null factory.
	 */
	protected CreateRequest.Factory creationFactory;
	private final ConnectionCreationEntryImpl entry;
	OCMConnectionCreationTool(ConnectionCreationEntryImpl e) {
		super();
		entry = e;
	}
	protected Request createTargetRequest() {
		// A connection request is built but typed as CreateRequest, so the factory can be attached
		// to it.
		CreateRequest request = new CreateConnectionRequest();
		request.setFactory(creationFactory);
		return request;
	}
	public void setFactory(CreateRequest.Factory factory) {
		creationFactory = factory;
	}

	public boolean handleMove() {
		boolean result = super.handleMove();
		// Feedback is shown whatever the superclass returned, and that result is still passed back
		// unchanged.
		showTargetFeedback();
		return result;
	}

}
}
