/*
 * Binds a listener to the shallow model walker. walkModel creates an MXSDShallowModelWalker on the
 * root message collection that the superclass constructors set, registers this object, and walks.
 * The callbacks reached are therefore whichever of the inherited no-op handle methods a subclass
 * overrides. Apart from the walker class it creates, its structure is the same as the deep
 * listener's.
 */
package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.xsd.XSDSchema;

public class AbstractMXSDShallowModelListener extends AbstractMXSDModelListener {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - " + //$NON-NLS-1$
	"All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent  tc = MsgModelTraceComponentFactory.register(AbstractMXSDShallowModelListener.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Constructor that creates a <code>AbstractMXSDShallowModelListener</code>.
	 * 
	 * @param mrMsgCollection 
	 */
	public AbstractMXSDShallowModelListener(MRMsgCollection mrMsgCollection) {
		// The collection is stored unchanged by the superclass. This constructor adds only trace
		// records around that.
		super(mrMsgCollection);
		tc.entry("AbstractMXSDShallowModelListener", new Object[]{mrMsgCollection}); //$NON-NLS-1$
		tc.exit("AbstractMXSDShallowModelListener"); //$NON-NLS-1$
	}

	/**
	 * Constructor that creates a <code>AbstractMXSDShallowModelListener</code>.
	 * 
	 * @param mxsdSchema 
	 */
	public AbstractMXSDShallowModelListener(XSDSchema mxsdSchema) {
		// The superclass resolves the schema to its bound MXSD collection, or wraps it in a newly
		// created collection.
		super(mxsdSchema);
		tc.entry("AbstractMXSDShallowModelListener", new Object[]{mxsdSchema}); //$NON-NLS-1$
		tc.exit("AbstractMXSDShallowModelListener"); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 */
	public void walkModel() {
		tc.entry("walkModel", new Object[]{}); //$NON-NLS-1$
		// A fresh walker is created on every call, so the model is walked again each time. The
		// listener must stay registered until walk returns for its callbacks to fire.
		MXSDShallowModelWalker mxsdShallowModelWalker = new MXSDShallowModelWalker(this.fRootMsgCollection);
		mxsdShallowModelWalker.register(this);
		mxsdShallowModelWalker.walk();
		tc.exit("walkModel"); //$NON-NLS-1$
	}

}
