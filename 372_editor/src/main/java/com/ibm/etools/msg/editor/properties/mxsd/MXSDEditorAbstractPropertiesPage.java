/*
 * Base for properties pages tied to an MXSD element. Both constructors pass the element's domain
 * model up to PropertiesPage and keep the element, which later supplies the root schema and the
 * name command provider for subclasses.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.skins.mxsd.IMXSDNameCommandProvider;

import org.eclipse.xsd.XSDSchema;

/**
 * An abstract base class for MXSDEditor properties pages that are backed by an MXSD element.
 */

public abstract class MXSDEditorAbstractPropertiesPage extends PropertiesPage {

	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	
	/**
	 * Set by both constructors, and every accessor below reads through it.
	 */
	protected MXSDElementImpl fMXSDElementImpl;

	/**
	 * Constructor
	 */
	public MXSDEditorAbstractPropertiesPage(MXSDElementImpl mxsdElementImpl, String title) {
		super(mxsdElementImpl.getDomainModel(), title);
		fMXSDElementImpl = mxsdElementImpl;
	}

	public MXSDEditorAbstractPropertiesPage(MXSDElementImpl mxsdElementImpl) {
		super(mxsdElementImpl.getDomainModel());
		fMXSDElementImpl = mxsdElementImpl;
	}

	
	/**
	 * Return the root schema for this element
	 */
	protected XSDSchema getRootSchema() {
		return fMXSDElementImpl.getRootSchema();
	}

		public MXSDElementImpl  getMXSDElementImpl() {
			return this.fMXSDElementImpl;
		}

		/**
		 * Reaches the provider through the element's provider manager, looked up on each call.
		 */
		public IMXSDNameCommandProvider getNameCommandProvider() {
			return getMXSDElementImpl().getMXSDProviderManager().getNameCommandProvider();
		}
	}
