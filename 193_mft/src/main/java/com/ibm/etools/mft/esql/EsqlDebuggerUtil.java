package com.ibm.etools.mft.esql;

import java.io.FileNotFoundException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Utility methods for finding information in Esql files.
 */
public class EsqlDebuggerUtil {
	
	/**
	 * Finds the IFile containing the given module or routine.
	 * @param project
	 * @param rschema 
	 * @param rmodule 
	 * @param rroutine 
	 * @return Source File ISource file.
	 */
	public IFile findFileForDebugUri(
		IProject project,
		String rschema,
		String rmodule,
		String rroutine)
		throws FileNotFoundException {

		String rSchema = rschema;
		String rRoutine = rroutine;
		String rModule = rmodule;
		
		IResource resource = null;
		
		//Search the routine details from the subroutine table
		SubroutineRegistry subReg =
			(EsqlPlugin.getInstance()).getSubroutineRegistry();		
		
		// The module is tried first when one is given, and the routine lookup is the fallback.
		if (rModule.length() != 0) {
			resource =
				subReg.findResourceForModuleName(
					project,
					rModule,
					rSchema);
		}

	
		if (resource == null)
			resource =
				subReg.findResourceForRoutineName(
					project,
					rRoutine,
					rSchema
					);

		// This also covers null, so a failed lookup reports schema.module#routine in the
		// exception.
		if (!(resource instanceof IFile))
			throw new FileNotFoundException(rschema + "." + rmodule + "#"+ rroutine);
		return (IFile) resource;
	}
	
	public int findLineForDebugUriAndOffset(
		IProject project,
		String rschema,
		String rmodule,
		String rroutine,
		int roffset)
		throws FileNotFoundException {
			

		IFile esqlFile = findFileForDebugUri(project, rschema, rmodule, rroutine);
		// A helper built without a line number is enough here, since only offset translation is
		// used.
		EsqlDebugHelper edh = new EsqlDebugHelper(esqlFile);
		return edh.findLineForDebugUriAndOffset(project,rschema, rmodule,rroutine,roffset); 
	}


	public Vector findRoutineOffsetInfo(IFile efile , int eline){
		//Create an instance of the debug helper
		EsqlDebugHelper edh = new EsqlDebugHelper(efile, eline);
		return edh.findRoutineOffsetInfo();		
	}
	
	//Get the content of the esql file
	public String getContent( IFile src ){
		return EsqlUtil.getContent(src);
	}
}
