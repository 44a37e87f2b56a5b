/*
 * Declares the meta-class interface for SystemPersistableReferenceManager. Each of its two
 * features, name and referencingObjectList, gets a fixed id and an accessor for its meta-object.
 */
package com.ibm.etools.systems.references.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaSystemPersistableReferenceManager extends EClass {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	public static final int SF_UNKNOWN = 0;
	public static final int SF_NAME = 1;
	public static final int SF_REFERENCINGOBJECTLIST = 2;

	/**
	 * Maps a feature meta-object back to one of the SF_ ids above.
	 */
	public int lookupFeature(RefObject feature);

	/** EAttribute representing 'name' feature */
	public EAttribute metaName();

	/** EReference representing 'referencingObjectList' feature */
	public EReference metaReferencingObjectList();

}
