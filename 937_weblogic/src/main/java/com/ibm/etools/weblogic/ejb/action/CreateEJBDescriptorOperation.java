/*
 * Generates WebLogic EJB deployment descriptors for a project in either the 7.0 or the 6.1 format,
 * then attaches an adapter to the project's EJB jar model. Each create method saves the
 * weblogic-ejb-jar descriptor unconditionally. It adds the CMP RDBMS descriptor only when the jar
 * holds container-managed beans, and finishes with the same adapter step. The overwrite flag must
 * be set before a create call to take effect, and it governs only the CMP descriptor.
 */
package com.ibm.etools.weblogic.ejb.action;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.ejb.WeblogicEjbAdapterFactory;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61EJBJarDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls70.Weblogic70CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls70.Weblogic70EJBJarDescriptor;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.internal.descriptor.AbstractDescriptor;

import org.eclipse.core.resources.IProject;

public class CreateEJBDescriptorOperation {
    
    private IProject forProject;
    private boolean overwriteExisting;

	public CreateEJBDescriptorOperation(IProject forProject) {
	    super();
		// Defaults to overwriting, so an existing CMP descriptor is replaced unless the caller
		// turns this off.
		this.overwriteExisting = true;
		this.forProject = forProject;
	}
     
	public void setShouldOverwriteExistingDescriptor(boolean overwrite) {
		this.overwriteExisting = overwrite;
	}

    public void createDescriptors70() {
		// The overwrite flag is not consulted here, so this descriptor is written on every call.
		new Weblogic70EJBJarDescriptor(forProject).save();
		if (EJBNatureRuntime.getRuntime(forProject).getEJBJar().containsContainerManagedBeans()) {
			AbstractDescriptor cmpJar = new Weblogic70CmpRdbmsDescriptor(forProject);
			if(overwriteExisting || !cmpJar.exists())
				cmpJar.save();
		}
		addEJBJarAdapter();			
	}

	public void createDescriptors61() {
		new Weblogic61EJBJarDescriptor(forProject).save();
		if (EJBNatureRuntime.getRuntime(forProject).getEJBJar().containsContainerManagedBeans()) {
			AbstractDescriptor cmpJar = new Weblogic61CmpRdbmsDescriptor(forProject);
			if(overwriteExisting || !cmpJar.exists())
				cmpJar.save();
		}
		addEJBJarAdapter();			
	}


	private void addEJBJarAdapter()
	 {
		WeblogicEjbAdapterFactory.addEJBJarAdapter(EJBNatureRuntime.getRuntime(forProject).getEJBJar());
		Log.trace("ejbjar adapter added");
	}	
    
}
