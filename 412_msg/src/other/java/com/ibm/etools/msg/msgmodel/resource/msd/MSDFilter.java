/*
 * Decides which references are ignored when MSDResourceImpl checks whether an MR object is empty
 * enough to leave out of a sparse save. The constructor builds a table that maps model classes to
 * sets of references. filterReference reports true when the source is an instance of any key class
 * whose set holds the reference.
 */
package com.ibm.etools.msg.msgmodel.resource.msd;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class MSDFilter {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSDFilter.class, "WBIMessageModel");
	/**
	 * The keys are Class objects and the values are HashSets of EReferences. filterReference
	 * relies on those types when it casts.
	 */
	Map referenceFilters;
	private static MSDFilter mxsdFilter = null;
	
	/**
	 * Creates the shared instance on first use with no locking. The public constructor can still
	 * make separate instances.
	 */
	public static MSDFilter getInstance() {
		tc.entry("getInstance", new Object[0]);
		if(mxsdFilter == null) {
			mxsdFilter = new MSDFilter();
		}
		tc.exit("getInstance",mxsdFilter);
		return mxsdFilter;
	}
	
	public MSDFilter() {
		tc.entry("MSDFilter", new Object[0]);
		referenceFilters = new HashMap();
		HashSet filteredReferences = new HashSet();
		// Schema rules are ignored for any MRBaseModelElement, and the schema object is ignored
		// for any MRBase.
		filteredReferences.add(MSGCoreModelPackage.eINSTANCE.getMRBaseModelElement_SchemaRules());
		referenceFilters.put(MRBaseModelElement.class, filteredReferences);

		filteredReferences = new HashSet();
		filteredReferences.add(MSGCoreModelPackage.eINSTANCE.getMRBase_SchemaObject());
		referenceFilters.put(MRBase.class, filteredReferences);		
		tc.exit("MSDFilter");
	}
	
	public boolean filterReference(EObject source, EReference eReference) {
		tc.entry("filterReference", new Object[]{source, eReference});
		Iterator iter = referenceFilters.keySet().iterator();
		Class classObj = null;
		while(iter.hasNext()) {
			classObj = (Class) iter.next();
			// isInstance lets a subclass match its parent's key, so one object can match several
			// keys. The first match that holds the reference returns true.
			if(classObj.isInstance(source)) {
				if(((HashSet)referenceFilters.get(classObj)).contains(eReference)) {
					tc.exit("filterReference",Boolean.TRUE);
					return true;
				}
			}
		}
		tc.exit("filterReference",Boolean.FALSE);
		return false;
	}

}
