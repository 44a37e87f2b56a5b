/*
 * Declares a named schema whose tables and views are listed separately.
 */
package com.ibm.etools.portlet.personalization.internal.model;

/**
 * A database schema.
 *
 */
public interface ISchema
{
    public String getName();
	public IResourceTable[] getTables();
	public IResourceTable[] getViews();
}
