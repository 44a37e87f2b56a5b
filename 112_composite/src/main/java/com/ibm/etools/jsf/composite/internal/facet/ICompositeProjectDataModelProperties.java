/*
 * Keys under which the composite taglib URI, tag prefix and package prefix are stored and
 * exchanged.
 */
package com.ibm.etools.jsf.composite.internal.facet;

public interface ICompositeProjectDataModelProperties 
{
	String TAGLIB_URI     	    = "JSFComposite.TAGLIB_URI"; //$NON-NLS-1$
    String TAG_PREFIX           = "JSFComposite.TAG_PREFIX"; //$NON-NLS-1$
    String PACKAGE_PREFIX       = "JSFComposite.PACKAGE_PREFIX"; //$NON-NLS-1$
}
