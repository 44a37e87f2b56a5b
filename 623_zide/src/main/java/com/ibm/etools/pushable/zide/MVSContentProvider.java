package com.ibm.etools.pushable.zide;

import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.ui.view.SystemViewLabelAndContentProvider;

/**
 * Content provider for the tree of places to push to. A host name given
 * as input is replaced by the MVS file subsystem of that host, so only
 * systems with MVS on them show up.
 */
public class MVSContentProvider extends
		SystemViewLabelAndContentProvider {
	
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All Rights Reserved";
	
	public MVSContentProvider() {
		super();
		// Deferred queries are turned off so children are fetched at once when the tree expands,
		// rather than filled in later in the background.
		setEnableDeferredQueries(false);
	}
		
	/**
     * Returns whether the given parent element
     * has any children.
     * @see SystemViewLabelAndContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object parent) {
    	// A host name string is swapped for the host's MVS file subsystem; if none matches, null
    	// goes on to the superclass.
    	if (parent instanceof String) {
    		parent = getZosSystem((String)parent);
    	}
    	return super.hasChildren(parent);
    }
    
    /**
     * Returns the elements to show in the view.
     * @see SystemViewLabelAndContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object inputElement) {
    	if (inputElement instanceof String) {
    		inputElement = getZosSystem((String)inputElement);
    	}
    	return super.getElements(inputElement);
    }
    
	/**
	 * Return the MVSFileSubSystem object associated with this hostname
	 * @param hostName The hostname to find the MVSFileSubSystem object for
	 * @return the MVSFileSubSystem object associated with the hostname, or null
	 * if it isn't found
	 */
	private Object getZosSystem(String hostName) {
		// The first host whose alias name equals the given name exactly is the one searched; a
		// host with no MVS file subsystem gives null, not a match on a later host.
		IHost[] conns = RSECorePlugin.getDefault().getSystemRegistry().getHosts();
		for (int i = 0; i < conns.length; i++) {
			if (conns[i].getAliasName().equals(hostName)) {
				ISubSystem[] sss = conns[i].getSubSystems();
				for (int j = 0; j < sss.length; j++) {
					if (sss[j] instanceof MVSFileSubSystem) {
						return (MVSFileSubSystem)sss[j];
					}
					
				}
			}
		}
		return null;
	}

	//Allows runtime to reset input to a new Host/SubSystem
	public void inputChanged(Viewer v, Object newInput, Object oldInput) {
	// Same string-to-subsystem swap as in getElements, so the input set on the viewer matches what
	// the other methods see.
	if (newInput instanceof String) {
    		newInput = getZosSystem((String)newInput);
    	}
    	super.inputChanged(v, newInput, oldInput);
    }
}
