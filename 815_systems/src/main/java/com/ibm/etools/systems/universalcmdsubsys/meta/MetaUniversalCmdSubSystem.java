/*
 * Meta class interface for the universal command subsystem: accessors for its name, user id, port
 * and factory id attributes and its filter pool reference manager, and lookupFeature, which maps a
 * feature to an integer id.
 */
package com.ibm.etools.systems.universalcmdsubsys.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaUniversalCmdSubSystem extends EClass
{
	public static final String copyright = "(c) Copyright Example Corp 2002.";
	public static final int SF_UNKNOWN = 0;

	public int lookupFeature(RefObject feature);


	public EAttribute metaName();
	public EAttribute metaUserId();
	public EAttribute metaPort();
	public EAttribute metaFactoryId();
	public EReference metaFilterPoolReferenceManager();
}
