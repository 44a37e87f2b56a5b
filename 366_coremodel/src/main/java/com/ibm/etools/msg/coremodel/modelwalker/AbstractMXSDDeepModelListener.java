/*
 * Binds a listener to the deep model walker. Subclasses override the handle methods they need, and
 * walkModel then builds an MXSDDeepModelWalker over the root message collection, registers this
 * object with it and runs the walk, so the walker calls those overrides. Both constructors only
 * defer to the superclass to set the root collection before walkModel can use it.
 */
package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.xsd.XSDSchema;

public class AbstractMXSDDeepModelListener extends AbstractMXSDModelListener {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - " + //$NON-NLS-1$
	"All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent  tc = MsgModelTraceComponentFactory.register(AbstractMXSDDeepModelListener.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Constructor that creates a <code>AbstractMXSDDeepModelListener</code>.
	 * 
	 * @param mrMsgCollection 
	 */
	public AbstractMXSDDeepModelListener(MRMsgCollection mrMsgCollection) {
		// The superclass stores the collection as-is, so a null here is only noticed later, when
		// walkModel or getRootSchema uses it.
		super(mrMsgCollection);
		tc.entry("AbstractMXSDDeepModelListener", new Object[]{mrMsgCollection}); //$NON-NLS-1$
		tc.exit("AbstractMXSDDeepModelListener"); //$NON-NLS-1$
	}

	/**
	 * Constructor that creates a <code>AbstractMXSDDeepModelListener</code>.
	 * 
	 * @param mxsdSchema 
	 */
	public AbstractMXSDDeepModelListener(XSDSchema mxsdSchema) {
		// The superclass turns the schema into a root message collection, either reusing the one
		// already bound to an MXSD resource or wrapping the schema in a new one.
		super(mxsdSchema);
		tc.entry("AbstractMXSDDeepModelListener", new Object[]{mxsdSchema}); //$NON-NLS-1$
		tc.exit("AbstractMXSDDeepModelListener"); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 */
	public void walkModel() {
		tc.entry("walkModel", new Object[]{}); //$NON-NLS-1$
		// A new walker is built on every call, so calling walkModel twice walks the whole model
		// twice and registers this listener once on each walker.
		MXSDDeepModelWalker mxsdModelWalker = new MXSDDeepModelWalker(fRootMsgCollection);
		// Registration has to come before walk, or the walker would have no listener to call back.
		mxsdModelWalker.register(this);
		mxsdModelWalker.walk();
		tc.exit("walkModel"); //$NON-NLS-1$
	}

}
