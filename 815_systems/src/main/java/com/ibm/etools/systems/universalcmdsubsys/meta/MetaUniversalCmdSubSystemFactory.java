/*
 * Meta class interface for the universal command subsystem factory: accessors for its subsystem
 * list and filter pool manager list references, and lookupFeature, which maps a feature to an
 * integer id.
 */
package com.ibm.etools.systems.universalcmdsubsys.meta;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaUniversalCmdSubSystemFactory extends EClass
{
	public static final String copyright = "(c) Copyright Example Corp 2002.";
	public static final int SF_UNKNOWN = 0;

	public int lookupFeature(RefObject feature);


	public EReference metaSubSystemList();
	public EReference metaFilterPoolManagerList();
}
