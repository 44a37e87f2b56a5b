package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.AbstractPackageBuilder;
import com.ibm.etools.mft.builder.engine.IRow;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Builder for ESQL projects.
 */

public abstract class AbstractEsqlObjectCodeIncrementalProjectBuillder extends AbstractPackageBuilder implements IEsqlObjectCodeConstants {
	
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

	// Plugin
	protected EsqlObjectCodePlugin                         __plugin              =  EsqlObjectCodePlugin.getInstance();

	
  /**
   * Records one ESQL object-code entry by passing every argument straight to the plugin, which
   * owns the table and returns the stored row.
   */
  public IRow setEsqlObjectCode(String objAbsoluteUri, 
  		                                                 IFile sourceFile, 
  		                                                 String objectName,
                                                         String schemaName,
                                                         EsqlContentTypeEnum contentType,
                                                         String publicSymbol,
                                                         String esqlCode,
                                                         EsqlMapRoutineTypeEnum routineType,
                                                         int startOffset,
                                                         int stopOffset)
  {
  	return __plugin.setEsqlObjectCode(objAbsoluteUri, 
  			                              sourceFile,
  			                              objectName,
  			                              schemaName, 
  			                              contentType,
                                          publicSymbol, 
                                          esqlCode,
                                          routineType,
                                          startOffset,
                                          stopOffset);
  	
  }
  
  
	/**
	 * The superclass tables are cleared first, then the plugin clears the object-code entries held
	 * for this builder id and project.
	 */
	protected void clearTablesOnFullBuild(IProgressMonitor pm) {
		super.clearTablesOnFullBuild(pm);
		__plugin.clearTablesOnFullBuild(getBuilderId(), getProject(), pm);
	}
	
	/**
	 * Only the plugin is told about the removed file; the superclass handler is not called here.
	 */
	protected void processRemovedFile(IFile iFile, IProgressMonitor pm) throws CoreException {
		__plugin.processRemovedFile(iFile, pm);
	}
	
  /**
   * This method is called at the start of a build. Subclasses may override this method to
   * take any action prior to the actual build.
   * 
   * @param pm The progress monitor.
   */
  protected void buildStart(IProgressMonitor pm) throws CoreException {
    // Nothing is added before the build; this only keeps the superclass start behaviour.
    super.buildStart(pm);
  }

  /**
   * This method is called at the end of a build. Subclasses may override this method to
   * take any action after the actual build.
   * 
   * @param pm The progress monitor.
   */
  protected void buildEnd(IProgressMonitor pm) {
    // Ends the build through the plugin only; the superclass buildEnd is not called.
    __plugin.buildEnd(pm);
  }

  protected void firstReferentialProjectBuilder() {
  	super.firstReferentialProjectBuilder();
  }
}
