package com.ibm.etools.msg.generator.xsd;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;

/****************************************************
 * XGenMessageFile  
 *   - hosts the attributes of a singple MessageFiles
 *****************************************************/

public class XGenMessageFile {

  /**
   * Each instance describes one message definition file and its processing state within one
   * message set folder.
   */
  protected IFolder msetFolder = null;	      /* The set folder specified for the current targer*/
  protected IFile fMSDFile = null;       	  /* the xsd file to be transformed using this transformer*/
  protected String fTargetNamespace = null;   /* if the file has a targetNamespace) */
  protected boolean fProcessed = false;	      /* transformation was processed */
  protected List fIncludesList = new ArrayList(); /*relative list only */ 
  protected List fImportsList = new ArrayList(); /* relative list only */
  /**
   * Each entry is a single ';'-separated string whose field order is fixed: namespace, target
   * namespace, element declaration URI plus fragment, then the new element declaration. Readers
   * split by position, so the order must not change.
   */
  protected List fAttributeFileList = new ArrayList(); /* a list of namespaces that need a broken attribute reference
                                                          Format of the strings in this list:
                                                          the different elements are separated by ;
                                                          first element is the xsd.../xmi namespace; 
                                                          then comes tns; 
                                                          element decl full name (uri + fragment) and
                                                          new element decl caution - order is hardcoded
                                                       */

  protected MRMsgCollection msgCol = null; //msgCol of this message file
  
  public XGenMessageFile(IFolder msetFolder, IFile msdFile) {
    this.fMSDFile = msdFile;
    this.msetFolder = msetFolder;
  }
    
  /**
   * reinitalize 
   */
  public void reinitialize() {
  	// Resets the per-run state so the same file can be transformed again; the file, folder and
  	// target namespace are kept.
  	fProcessed = false;
  	fIncludesList = new ArrayList();
  	fImportsList = new ArrayList();
  	fAttributeFileList = new ArrayList();
  	msgCol = null;
  }

  /**
   * Check whether the target namespace is null
   * @return
   */
  public boolean isNoTargetNamespace() {
  	// True until setTargetNamespace is called with a non-null value.
  	return (null == fTargetNamespace);
  }

  /**
   * Set the targetnames
   * @param tns
   */
  public void setTargetNamespace(String tns) {
  	fTargetNamespace = tns;
  }
  
  
  /**
   * Getter for attributeFileList
   * @return
   */
  public List getAttributeFileList() {
  	return fAttributeFileList;
  }
  
 
  /**
   * Getter for fileName
   * @return
   */
  public String getFileName() {
  	// Both name getters fail with a NullPointerException if no file has been set.
  	return fMSDFile.getName();
  }
  
  /**
   * Determine the fullFilename including the full path in a String file format  (fullPath.toString)
   * @return the full name in file format
   */
  public String getFullName() {
  	return fMSDFile.getFullPath().toString();
  }
  
  /**
   * Getter for filePath ( derived from namespaces)
   * @return
   */
  public IPath getFilePath() {
  	// The path is derived from the namespace of the collection's schema, not fTargetNamespace, and
  	// needs a collection set first; after reinitialize this throws until setMsgCol is called
  	// again.
  	String namespace = msgCol.getXSDSchema().getTargetNamespace();
  	return (MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(namespace));
  }
  
 /**
  * Getter for imports list of a file
  * @return importslist
  */
  public List getImportsList() {
  	return fImportsList;
  }
 
    /**
     * Getter for includes list
     * @return
     */
    public List getIncludesList() {
        return fIncludesList;
    }
    
    
    /**
     * GEtter for ifile
     * @return
     */
    public IFile getMSDFile() {
        return fMSDFile;
    }
    
    /**
     * Getter for the processed flag
     * @return flag indicating whether the file was processed
     */
     public boolean isProcessed() {
         return fProcessed;
     }
     
     /**
      * Getter for msetFolder
      * @return
      */
     public IFolder getMsetFolder() {
       return msetFolder;
     }
     
    /**
     * Setter 
     * @param AList
     */
    public void setAttributeFileList(List AList) {
        // The list is stored as given, so the caller and this object share one list.
        fAttributeFileList = AList;
    }
    
    /**
     * Setter 
     * @param AList
     */
     public void setImportsList(List AList) {
     	fImportsList = AList;
    }
     
      
    /**
     * Setter 
     * @param AList
     */
     public void setIncludesList(List AList) {
     	fIncludesList = AList;
    }
     
     /**
      * Setter 
      * @param iFile
      */
      public void setMSDFile(IFile iFile) {
      	fMSDFile = iFile;
     }
      
    /**
     * Setter 
     * @param done
     */
    public void setProcessed(boolean done) {
        fProcessed = done;
    }
    
    /**
     * Setter for msetFolder
     * @param folder
     */
    public void setMsetFolder(IFolder folder) {
      msetFolder = folder;
    }
    
    /**
     * Getter for msetCol
     * @return
     */
    public MRMsgCollection getMsgCol() {
      return msgCol;
    }
    
    /**
     * Setter for msgCol
     * @param msgCol
     */
    public void setMsgCol(MRMsgCollection msgCol) {
      this.msgCol = msgCol;
    }

  
   
}
