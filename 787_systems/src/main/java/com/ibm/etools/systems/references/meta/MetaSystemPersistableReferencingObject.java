/*
 * Declares the meta-class interface for SystemPersistableReferencingObject, with fixed ids and
 * meta-object accessors for its referencedObjectName attribute and its parentReferenceManager
 * reference.
 */
package com.ibm.etools.systems.references.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaSystemPersistableReferencingObject extends EClass {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	public static final int SF_UNKNOWN = 0;
	public static final int SF_REFERENCEDOBJECTNAME = 1;
	public static final int SF_PARENTREFERENCEMANAGER = 2;

	/**
	 * Returns the SF_ id matching a feature meta-object, e.g. SF_PARENTREFERENCEMANAGER (2) for
	 * the parentReferenceManager reference.
	 */
	public int lookupFeature(RefObject feature);

	/** EAttribute representing 'referencedObjectName' feature */
	public EAttribute metaReferencedObjectName();

	/** EReference representing 'parentReferenceManager' feature */
	public EReference metaParentReferenceManager();

}
