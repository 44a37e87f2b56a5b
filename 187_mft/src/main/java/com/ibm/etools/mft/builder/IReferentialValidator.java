package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.engine.IRow;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implemented by builders performing validation
 *
 */
public interface IReferentialValidator 
{
	/**
	 * Callbacks between integrityStart and integrityEnd are part of one integrity check.
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
		/** 
		  * Called by the referential building process at the start of the build process.
		  * This is to notify the user that an referential build integrity check should start.
		  */
	void integrityStart(java.util.Set projects, IProgressMonitor monitor);
	
	
	/** 
	  * Called by the referential building process at the end of the build process.
	  * This is to notify the user that an referential build integrity check has ended.
	  */
	void integrityEnd(IProgressMonitor monitor);
	
	
		/** 
		  * Called by the referential builder to notify the referential builder that the
		  * given rows were changed.
		  * <ul>
		  * <li> The
		  * builder should validate the the <b>currentDB</b> rows and place all problems 
		  * as markers on the <b>sourceFile</b>.
		  * <li> The rows in <b>deleted</b> should be used to clean markers
		  * and remove those rules from the rule base.
		  * </ul>
		  * @param sourceFile The source file that was changed
		  * @param added This parameter should be <b>null</b> if the <b>sourceFile</b> was added
		  * @param deleted This parameter should be <b>null</b> if the <b>sourceFile</b> was deleted
		  * @param currentDB This <b>currentDB</b> parameter will be non-null for added and 
		  * changed files.  Also, the current database set should be the set of database rows
		  * scoped to the individual <b>sourceFile</b> that were changed.
		  */
	void processFileIntegrity(IFile sourceFile, IRow[] added,IRow[] deleted, IRow[] currentDB,IProgressMonitor monitor) throws Exception;
		
		/**
		 * This method will be called to notify the builder that a project is being opened or created
		 */
	void processProjectOpen(IProject project,IProgressMonitor monitor);
		
		
		/**
		 * This method will be called to notify the builder that a project is being closed or deleted
		 */
	void processProjectClose(IProject project,IProgressMonitor monitor);
		
	
	

}
