/*
 * Extends the navigation object contract with a link to an Eclipse workspace IResource, plus a
 * lookup that maps a given IResource to its navigation counterpart.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import org.eclipse.core.resources.IResource;

public interface IMBDANavigResource extends IMBDANavigObject
{
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public IResource getResource();
  public IMBDANavigResource getNavigResource( IResource r);
  
}

// End Of File
