package com.ibm.etools.linksfixup.quickfix;

import com.ibm.etools.linksfixup.nls.ResourceHandler;
import com.ibm.etools.linksfixup.ui.FixupAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMarkerResolution;

/**
 * The LinkMarkerResolution is the one that does the work of what needs to be done.
 * In this case it is to launch the fixup wizard
 */
public class LinkMarkerResolution implements IMarkerResolution {
    
    /**
     * The string is used by the view to populate the context menu
     * @see org.eclipse.ui.IMarkerResolution#getLabel()
     */
    public String getLabel() {
        return ResourceHandler.Fix_up_broken_link;
    }

    /**
     * Launches the fixup wizard for the file of the marker, preselecting the marked link.
     * @see org.eclipse.ui.IMarkerResolution#run(IMarker)
     */
    public void run(IMarker marker) {
    	// -1 means the marker carries no offset, so the wizard runs without a preselected link.
    	int start = -1;
    	int end = -1;
    	
    	try {
    		Object o = marker.getAttribute(IMarker.CHAR_START);
    		if(o!=null) {
    			// A non-null CHAR_START or CHAR_END is cast to Integer. An attribute of any other
    			// type would throw ClassCastException.
    			final Integer startInt = ((Integer)o);
    			start = startInt.intValue();
    		}
    		o = marker.getAttribute(IMarker.CHAR_END);
    		if(o!=null) {
    			final Integer endInt = ((Integer)o);
    			end = endInt.intValue();
    		}
		} catch (CoreException e) {
			// If reading the offsets fails, the wizard still launches, without a preselection.
			e.printStackTrace();
		}
		
		final IResource res = marker.getResource();
		IFile file = null;
		// A marker on a folder or project leaves the file null, and the action gets null.
		if(res.getType() == IResource.FILE) {
			file = (IFile)res;
		}
		
		// launch the standard fixup wizard
		final FixupAction fixup = new FixupAction();
		fixup.setFile(file);
		// A link is preselected only when both offsets are present. A single one is ignored.
		if((start>-1) && (end>-1)) {
			fixup.setSelectedLinkStartAndEnd(start, end);
		}
	    fixup.run();
    }

}
