/*
 * Stateless helper, shared through INSTANCE, that inspects the output side of a mapping routine.
 * One method gathers the resources a routine writes to. The other reports whether the routine's
 * first output resource is of the global-type resource class.
 */
package com.ibm.etools.mft.mapping.migration.common;

import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.PropagatedMessage;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MappingResourcePreprocessor
{	
	public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright " + //$NON-NLS-1$
        "IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
        "Restricted Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
        "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	public static final MappingResourcePreprocessor INSTANCE =
			new MappingResourcePreprocessor();

   /**
	 * Returns the routine's output resources, or else the bodies of its
	 * propagated messages.
	 * 
	 * @param routine
	 * @return a list of OutputMappingResources, possibly empty
	 */
	public List getOutputMappingResources(MappingRoutine routine) {
		List resources = new LinkedList();

		// Output resources take priority: when there are any, the routine's own list is returned
		// as is and propagated messages are ignored; the new LinkedList is used only for the
		// fallback or the empty result.
		if (!routine.getOutputResources().isEmpty())
			resources = routine.getOutputResources();
		else if (!routine.getPropagatedMessages().isEmpty()) {
			for (Iterator iter = routine.getPropagatedMessages().iterator(); iter.hasNext();) {
				PropagatedMessage prop = (PropagatedMessage)iter.next();
				resources.add(prop.getBody());	
			}
		}

		return resources;
	}
	
	public boolean splitOutputMappingResources(MappingRoutine routine) {
		// Only the first output resource is checked, and the exact eClass comparison means a
		// subclass of the global-type resource class does not count.
		if (!routine.getOutputResources().isEmpty() && ((OutputResource)routine.getOutputResources().get(0)).eClass() == 
				MfmapPackage.eINSTANCE.getOutputGlobalTypeResource()) {
			return true;
		}
		
		return false;	
	}
	
}
