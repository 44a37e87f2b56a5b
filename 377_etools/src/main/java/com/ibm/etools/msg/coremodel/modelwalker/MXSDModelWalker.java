package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDSchema;

/**
 * <p>Base class to implement Message Model walkers.</p>
 */
public abstract class MXSDModelWalker extends MXSDBaseModelWalker implements IMXSDModelWalker {
	
	/**
	 * Hides the identically named constant inherited from IMXSDModelWalker, so references through
	 * MXSDModelWalker resolve to this field rather than the interface one.
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with IBM Corp."; //$NON-NLS-1$
	
	
	/**
	 * Static and final, so a single trace component is registered once per class load and shared
	 * by every walker instance and subclass; the constructor's entry and exit calls go through it.
	 */
	private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDModelWalker.class, "WBIMessageModel");
	
	/** Lists of interested listeners */
	protected List fListeners = new ArrayList();
	
	/**
	 * Left null until a subclass assigns it; the root getters below return whatever is stored here
	 * with no check, so callers must allow for null before the walk is set up.
	 */
	protected MRMsgCollection fRootMsgCollection;
	protected XSDSchema fRootSchema;

	/**
	 * Constructor.
	 */
	public MXSDModelWalker() {
		// Runs the MXSDBaseModelWalker constructor first, so base state exists before the trace
		// entry is recorded.
		super();
		// The empty array records that this constructor takes no arguments; entry and exit are
		// paired with the same name so trace output nests correctly.
		tc.entry("MXSDModelWalker", new Object[0]); //$NON-NLS-1$
		tc.exit("MXSDModelWalker"); //$NON-NLS-1$
	}


	/**
	 * Returns the live list, not a copy, so adding or removing through it changes which listeners
	 * receive callbacks, including during a walk in progress.
	 */
	public List getRegisteredListeners() {
		return fListeners;
	}

	/**
	 * @return the root message collection
	 */
	public MRMsgCollection getMRMsgCollection() {
		return fRootMsgCollection;
	}

	/**
	 * @return the root schema
	 */
	public XSDSchema getSchema() {
		return fRootSchema;
	}

} // end of class
