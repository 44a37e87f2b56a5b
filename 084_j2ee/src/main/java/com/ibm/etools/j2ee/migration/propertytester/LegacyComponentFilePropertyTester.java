package com.ibm.etools.j2ee.migration.propertytester;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;

/**
 * Property Tester to test if a given Project contains
 * a legacy component file.
 */
public class LegacyComponentFilePropertyTester extends PropertyTester {

	/**
	 * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[], java.lang.Object)
	 */
	public boolean test(Object receiver, String property, Object[] args, Object value) {
		// Any receiver that is not an IProject tests false.
		if(receiver instanceof IProject){
			IProject project = (IProject)receiver;
			return isLegacyComponentFile(project);
		}
		return false;
	}
	
	/**
	 * Test whether the given IProject contains a legacy component file
	 * @param project IProject to test
	 * @return true if given IProject contains a legacy component file, false otherwise.
	 */
	private boolean isLegacyComponentFile(final IProject project){
		// A project that already has the current component file is never treated as legacy, even
		// if old files are also present.
		IFile metaFile = project.getFile(StructureEdit.MODULE_META_FILE_NAME);
		if(metaFile.exists()){ //if current module file exists, then assume conversion isn't necessary
			return false;
		}else{ //check other possible file locations
			// The two legacy locations are checked in this order; either one alone makes the test
			// true.
			metaFile = project.getFile(".settings/.component"); //$NON-NLS-1$
			if(metaFile.exists()){
				return true;
			}
			metaFile = project.getFile(".component"); //$NON-NLS-1$
			if(metaFile.exists()){
				return true;
			}
		}
		return false;
	}
}
