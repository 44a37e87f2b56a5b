package com.ibm.etools.mfseditor.util;

import com.ibm.etools.mfs.importer.MFSParser;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.tui.util.DebugUtil;

import java.io.InputStream;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * This class represents the emf model for MFS 
 */

public class MfsConversion {
	private Resource resource = null;
	
	//The MFS parser that is used to convert MFS into XMI Model
	private com.ibm.etools.mfs.importer.MFSParser parser;
		
		/**
		 * Default Constructor to set the contents into the intrenal datastructures.
		 * The resource is the container for all the information related to
		 * MFS.
		 * @param fileName : name of the MFS File.
		 * @param inputStream : hold the MFS source for conversion.
		 */
		
	public MfsConversion(String fileName, InputStream inputStream, Map options) throws Exception {
		super();
		try {
			parser = new MFSParser(inputStream);
			// The COLLECT_ERRORS option is written into the caller's map, so the caller sees the
			// change.
			options.put("COLLECT_ERRORS","true");
			resource = parser.loadMFS(fileName,inputStream, options);
			if(hasErrors()) {
				// Only the first collected problem is thrown; one that is neither Exception nor
				// Error is not thrown and the resource is kept.
				if (getErrors().get(0) instanceof Exception) {
					throw (Exception)getErrors().get(0);
				} else if (getErrors().get(0) instanceof Error) {
					throw (Error)getErrors().get(0);
				}
			}
		} catch (Exception e) {
			// Exceptions are logged before being rethrown; Errors are rethrown without logging.
			DebugUtil.writeLog(MfsEditorPlugin.getInstance(), "Exception caught: ", e);
			throw e;
		} catch (Error e) {
			throw e;
        }
	}

	/**
	 * Returns the converted MFS model resource
	 * @return the resource
	 */
	public Resource getMFSModel(){
		return resource;
	}
		public boolean hasErrors(){
			return (!parser.getParseProblems().isEmpty());	
		}
		public Vector getErrors(){
			return parser.getParseProblems();	
		}

}
