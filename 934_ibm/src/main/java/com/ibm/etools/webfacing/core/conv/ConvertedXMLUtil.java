package com.ibm.etools.webfacing.core.conv;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.core.model.IGeneratedObject;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.ui.properties.XMLJarOptionState;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class is used to test whether the generated XML files need collecting and to move
 * them from the generated source directory into a temporary directory.
 */
public class ConvertedXMLUtil {
   private static final String copyRight = new String(
        "(C) Copyright Sample Works 2003 all rights reserved");   
   private IWebFacingProject project;
   private IProgressMonitor monitor;
   private boolean shouldWeJarTheXML = true;
 
    public ConvertedXMLUtil(IWebFacingProject prj, IProgressMonitor mon) {
       project = prj;
       monitor = mon;
       XMLJarOptionState jarState =new XMLJarOptionState(prj);
       shouldWeJarTheXML = jarState.findProperState();
    }

   /**
    * method  - collectExistingXmlFiles
    * tells whether the existing XML files need collecting, which is only the case
    * for project releases before 5.0.1 with the jar option set.
    * 
    * @param prjRelease the project release, or null to use the project's own
    * @return false if no collection is necessary
    */
    public boolean collectExistingXmlFiles(String prjRelease){
        // A null argument means the release recorded in the project definition is used; that
        // release must not be null.
        String projectRelease = null;
        if(prjRelease != null){
            projectRelease = prjRelease;
        } else{
            projectRelease = project.getDefinition().getProjectRelease();
        }
        // Releases are compared as plain strings, not as numbers. For example, "4.5" is below
        // "5.0.1", while "10.0" also sorts below it because '1' comes before '5'.
        if(projectRelease.compareTo("5.0.1") < 0 ){ //$NON-NLS-1$
            // For older releases, the result is the jar option that was read when this object was
            // constructed.
            return shouldWeJarTheXML;
        }                    
        return false;
    }

    /**
     * method to move xml files to a temp directory
     * @param  tmpDir temp directory to move XML files to
     */
    public void prepProjectForJar(String tmpDir){
        Vector vDDS = project.getDDSFolder().getDDSFilesVector();
        for (int i = 0; i < vDDS.size(); i++){
            IDDSFile file = (IDDSFile)vDDS.elementAt(i);
            Vector vRecs = file.getRecords();
            for(int j=0; j < vRecs.size(); j++){
               IDDSRecord rec = (IDDSRecord)vRecs.elementAt(j);
               Vector vGen = rec.getGeneratedObjects(true);
               processObjects(vGen, tmpDir);
            }
        }
 
    }
    
    //process the objects from the Vector collection vGen     
       private void processObjects(Vector vGen, String tmpDir) {
        
        if(vGen == null){
           return;    
        }
        
        //no xml files expected
        if(vGen.size() == 0){
           return;
        }
        
        for(int i=0; i < vGen.size(); i++){
          IGeneratedObject gen = (IGeneratedObject)vGen.elementAt(i);
          IResource res = gen.getResource();
          // Only resources whose names end in "xml" are moved. The check has no dot, so any name
          // ending in those three letters matches.
          if(res.getName().endsWith("xml")){
              processFile(res, tmpDir);
          }
       }
    }

       //process the single file represented by the Resource object origFile
   private void processFile(IResource origFile, String tmpDir){
       String relativePathName = origFile.getProjectRelativePath().toOSString();
       // The name must contain a separator; a resource at the project root has none, and
       // lastIndexOf returns -1, which makes substring throw.
       String directoryPath = relativePathName.substring(0, relativePathName.lastIndexOf(File.separatorChar));
       // copy the file, then delete the original
       try {
           // The project-relative path is rebuilt under tmpDir, so ConvertedXMLSaver can later
           // find the files by library/srcpf/member.
           File dirs = new File(tmpDir.concat(File.separator).concat(directoryPath));
           dirs.mkdirs();
           File file = new File(tmpDir.concat(File.separator).concat(relativePathName));
           file.createNewFile();
           FileOutputStream out = new FileOutputStream(file);
           InputStream in = ((IFile)origFile).getContents();
           byte[] arr = new byte[1024];
           int rc;
           while(true){
              rc = in.read(arr);
              if(rc==-1){
                  break;
              }
              out.write(arr, 0, rc);
           }
           in.close();
           in = null;
           out.flush();
           out.close();
           out = null;
          // The workspace original is deleted only after the copy has been written and closed. Any
          // exception before this point leaves the original in place, though the streams stay
          // open.
          origFile.delete(true, monitor);
      } catch (FileNotFoundException e) {
          WFTrace.logError("File not found: ", e);
      } catch (IOException e) {
          WFTrace.logError("IO exception: ", e);
      } catch (CoreException e) {
          WFTrace.logError("Core exception ", e);
      }
  }
}
