package com.ibm.etools.pushable.sync;

import com.ibm.etools.pushable.internal.Policy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.core.variants.IResourceVariant;
import org.eclipse.team.core.variants.ThreeWayResourceComparator;
import org.eclipse.team.core.variants.ThreeWaySynchronizer;

/**
 * Decides whether base and remote variant contents count as equal when sync kinds are worked out.
 */
public class PushableResourceVariantComparator extends ThreeWayResourceComparator {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2010, 2011 All Rights Reserved"; //$NON-NLS-1$

    /**
     * Create a three-way resource comparator.
     * @param synchronizer the synchronizer used to access the base bytes
     */
    public PushableResourceVariantComparator(ThreeWaySynchronizer synchronizer) {
        super(synchronizer);
    }

    /**
     * Compares the remote and base contents line by line, ignoring
     * surrounding whitespace and case.
     * @see org.eclipse.team.core.variants.IResourceVariantComparator#compare(org.eclipse.team.core.variants.IResourceVariant, org.eclipse.team.core.variants.IResourceVariant)
     */
    public boolean compare(IResourceVariant base, IResourceVariant remote) {
    	// Any failure below leaves this false, so an unreadable variant shows as changed instead
    	// of matching.
    	boolean filesMatch = true;
    	try {
    		InputStream inB = base.getStorage(null).getContents();
    		InputStream inR = remote.getStorage(null).getContents();
    		
    		InputStreamReader inrB = new InputStreamReader(inB);
    		InputStreamReader inrR = new InputStreamReader(inR);
    		
    		BufferedReader brB = new BufferedReader(inrB); 
    	    BufferedReader brR = new BufferedReader(inrR);
    	        	   
    	    // An empty file gives null on the first read, so two empty files match and one empty
    	    // file against a non-empty one does not.
    	    String lineB = brB.readLine();
    	    String lineR = brR.readLine();

    	    if (lineB==null) {
    	    	if (lineR != null) {
    	    		// Base file is shorter
    	    		filesMatch = false;
    	    	}
    	    }
    	    else if (null==lineR) {
    	    	// Remote file is shorter
    	    	filesMatch = false;
    	    }
    	    else {
    	    	// Loop through files
    	    	while (filesMatch) {
    	    		// Ignore surrounding whitespace and case
    	    		lineB = lineB.trim();
        	    	// Lines compare after trim and ignoring case, so "Foo  " and " foo" count as
        	    	// the same line.
        	    	lineR = lineR.trim();

        	    	if (lineB.equalsIgnoreCase(lineR)) {
        	    		// The two lines still match, move on
            	    	lineB = brB.readLine();
            	    	lineR = brR.readLine();
            	    	
        	    		// The loop only ends when a line differs or a stream runs out; reaching
        	    		// the end of both together leaves filesMatch true.
        	    		if (lineB==null) {
        	    	    	if (lineR != null) {
        	    	    		// Base file is shorter
        	    	    		filesMatch = false;
        	    	    	}
        	    	    	// Both files ended together: they match
        	    			break;
        	    	    }
        	    		else if (null==lineR) {
        	    	    	// Remote file is shorter
        	    	    	filesMatch = false;
        	    	    	break;
        	    	    }
        	    		// Otherwise continue processing
        	    	}
        	    	else {
        	    		filesMatch = false;
        	    	}	
    	    	}
    	    }
    	    
    	    // Close the streams
    	    brB.close();
    	    // Streams are closed only on the normal path; an exception skips these closes.
    	    brR.close();
    	    inrB.close();
    	    inrR.close();
    	    inB.close();
    	    inR.close();
    	}
    	catch (TeamException e) {
    		// Each failure is logged with the remote name and reported as a mismatch, not
    		// rethrown.
    		Policy.logError(-1,"Caught a TeamException trying to compare base and remote variants of "+ //$NON-NLS-1$
        			remote.getName(), e);
    		filesMatch = false;
    	}
    	catch (CoreException e) {
    		Policy.logError(-1,"Caught a CoreException trying to compare base and remote variants of "+ //$NON-NLS-1$
        			remote.getName(), e);
    		filesMatch = false;	
    	}
    	catch (IOException e) {
    		Policy.logError(-1,"Caught an IOException trying to compare base and remote variants of "+ //$NON-NLS-1$
        			remote.getName(), e);
    		filesMatch = false;
    	}
        return filesMatch;		
	}
}
