package com.ibm.etools.webfacing.core.conv;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.ui.properties.XMLJarOptionState;

import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The class processes the result of a conversion by using ConvertedXMLFileControl to
 * collect the existing XML jar file and merge this information into the current
 * DSPF/PRTF XML information collected during the conversion.
 * 
 */
public class ConvertedXMLSaver {
    private static final String copyRight = new String(
            "(C) Copyright Sample Works 2005 all rights reserved");
    private IWebFacingProject project;
    private String tmpDir;
    private String libDir;
    private boolean createNow = false;
    private boolean deleteNow = false;
    private boolean forceJar = false;
    private IProgressMonitor monitor;
    
    public ConvertedXMLSaver(IProgressMonitor mon) {
        monitor = mon;
    }
    
    /**
     * findXMLFile -  method to find the XML jar file of the current project.
     * 
     */
    private IFile findXMLFile(){
        IProject prj = project.getProject();
        return findXMLFile(prj);
    }
    
    /**
     * findXMLFile -  method to find the XML jar file given a project.
     * 
     */
    public IFile findXMLFile(IProject prj) {
        IFile xmlFile = null;
        IFolder libFolder = null;   
        try {
            libFolder = WebFacingPlugin.getPlugin().getWebContentFolder(prj);
            libFolder = libFolder.getFolder("WEB-INF"); //$NON-NLS-1$
            libFolder = libFolder.getFolder("lib"); //$NON-NLS-1$
            xmlFile = libFolder.getFile("DDSGeneratedData.jar"); //$NON-NLS-1$
            if (!xmlFile.exists()) {
                xmlFile = null;
            }
        } catch (Exception e) {
            WFTrace.logError("ConvertedXMLSaver.findStatFile()", e);
        }
        return xmlFile;
    }

    /**
     * process - control the collection of the XML jar file info
     *  
     * @param ddsFiles the DDS files converted
     */
    public void process(Vector ddsFiles){
        if(!forceJar){
            XMLJarOptionState jarState =new XMLJarOptionState(project);
            if(!jarState.findProperState()){
                return;
            }
        }
        ConvertedXMLFileControl fileControl = new ConvertedXMLFileControl();
        // Unless createNow is set, an existing DDSGeneratedData.jar is handed over as the original
        // zip so its entries can be merged; when the jar is missing, nothing is set and only the
        // new entries are used.
        if(!createNow) {
            IFile cFile = findXMLFile();  //check to see the file exists
            if(cFile != null){
               fileControl.setOriginalZip(cFile);                    
            }           
        }
        // libDir is only set by setTmpDir, so setProject and then setTmpDir must be called before
        // process; setTmpDir also needs the project.
        fileControl.startup(libDir);
        //get the entire collection
        Vector totalDDS = project.getDefinition().getDDSFiles();
        // In delete mode, the XML files waiting in the temporary tree are stored with an empty
        // list, which stores nothing. Every record of the given files is instead added to the
        // deleted list as "lib/srcpf/member/RECORD.xml".
        if(deleteNow) {
            //delete the entire thing
            if(totalDDS.size() != 0) {
               saveDSPFXML(fileControl, new Vector());
               //collect the XML names of all the records
               Vector tmp = new Vector();
               for (int i = 0; i < ddsFiles.size(); i++){
                   IDDSFile ddsFile = (IDDSFile)ddsFiles.elementAt(i);
                   Vector records = ddsFile.getRecords(); 
                   if(records.size() != 0){                   
                       for (int j = 0; j < records.size(); j++) {
                           IDDSRecord rec = (IDDSRecord)records.elementAt(j);
                           String[] dirs = getDirectories(ddsFile);                     
                           // Entry names inside the jar always use "/", whatever File.separator is
                           // on this platform.
                           String name =  dirs[0].concat("/").concat(dirs[1]).concat( //$NON-NLS-1$
                                               "/").concat(dirs[2]).concat( //$NON-NLS-1$
                                               "/"); //$NON-NLS-1$
                           name = name.concat(rec.getConvertedRecordName().concat(".xml")); //$NON-NLS-1$
                           tmp.addElement(name); //save the name of the file
                       }                   
                   }
               }
               fileControl.setDeletedList(tmp);
               fileControl.shutdown(true);
            } else {
                fileControl.shutdown(false);
            }
            return;
        }
        try {
           // When ddsFiles is null, no XML is stored, but the size comparison below would still
           // dereference it.
           if(ddsFiles != null){
              saveDSPFXML(fileControl, ddsFiles);
           }

        } catch (Exception e) {
            WFTrace.logError("StatSaver.process()", e);
        }
        boolean mergeFiles = true;
        // When every DDS file of the project was converted, the new jar holds all entries, so the
        // old jar is not merged in.
        if(totalDDS.size() == ddsFiles.size()) { //if equal, then cannot be merged
            mergeFiles = false;
        }
        fileControl.shutdown(mergeFiles);
    }
    
    /**
     * saveDSPFXML - method to control the collection of the multitude of DSPF files
     * for merging into the existing jar XML file.
     * @param control file controller for the jar file.
     * @param vFiles - the Vector list of all the files that were converted
     */
     private void saveDSPFXML(ConvertedXMLFileControl control, Vector vFiles) {
         // The path is built as tmpDir/<java source folder name>/lib/srcpf/member; this is where
         // ConvertedXMLUtil.prepProjectForJar copies the generated files.
         String rootDir = tmpDir;
         if(!rootDir.endsWith(File.separator)) {
             rootDir = rootDir.concat(File.separator);
         }
         rootDir = rootDir.concat(WebFacingPlugin.getPlugin().getJavaSourceFolder(project.getProject()).getName());
         rootDir = rootDir.concat(File.separator);
         for (int i = 0; i < vFiles.size(); i++){
             IDDSFile dds = (IDDSFile)vFiles.elementAt(i);
             String[] dirs = getDirectories(dds);
             String baseDir = rootDir.concat(dirs[0]);
             baseDir = baseDir.concat(File.separator);
             baseDir = baseDir.concat(dirs[1]);
             baseDir = baseDir.concat(File.separator);
             baseDir = baseDir.concat(dirs[2]);
             
             try {
               File baseDirObject = new File(baseDir);
               File[] xmlFileObjects = baseDirObject.listFiles();
                     
               boolean somethingWasGenerated = false;
               // listFiles returns null when the member directory is missing or is not a
               // directory, and then the member is skipped entirely.
               if (xmlFileObjects != null) {
                 if (xmlFileObjects.length > 0) {
                   somethingWasGenerated = true;
                 }
                      
                 for (int j = 0; j < xmlFileObjects.length; j++) {
                   File xmlFileObject = xmlFileObjects[j];
                         
                   // store the file
                   
                   try {
                     FileInputStream xFS = new FileInputStream(xmlFileObject);
                     // Each file is stored under the same three-part directory key, and is deleted
                     // from the temporary tree only after it has been stored. When storing fails,
                     // it is logged and the file is left in place.
                     control.storeFile(dirs, xmlFileObject.getName(), xFS);
                     dds.setDoNotStoreXML(false);
                     
                     xmlFileObject.delete(); //remove the file when done
                   } catch (Exception ee) {
                     WFTrace.logError("ConvertedXMLSaver.saveDSPFXML()", ee); //$NON-NLS-1$
                   }
                }
                 baseDirObject = null;
            	   // File.delete removes only empty directories, so a member directory that still
            	   // holds a failed file is kept.
            	   deleteObj(rootDir, dirs);
            	      
            	   // The project's Java source member folder is removed only when this member
            	   // actually produced XML, so members that produced nothing keep their sources.
            	   if (somethingWasGenerated) {
            	     deleteExistingJavaObjs(dirs);
            	   }
               }              
            } catch (Exception e) {
               WFTrace.logError("ConvertedXMLSaver.saveDSPFXML()", e);
            }
        }

     }
     
     /* Deletes the generation directories out of the file system
      * 
      * @param rootDir: The root directory of the generation directory.
      * @param dirs[]: How to find a specific file in the directory */
     private void deleteObj(String rootDir, String dirs[]) {
         /*
            Go to a specific part of the generation directory and delete the whole structure
         using the system's File functionality.
         
         */
            
         String[] tmp = new String[3];
         try {
            tmp[0] = rootDir.concat(dirs[0]);
            tmp[1] = tmp[0].concat(File.separator);
            tmp[1] = tmp[1].concat(dirs[1]);
            tmp[2] = tmp[1].concat(File.separator);
            tmp[2] = tmp[2].concat(dirs[2]);
            // Deletion runs leaf first, member, then source PF, then library. A parent that still
            // holds other members stays, because File.delete fails quietly on a directory that is
            // not empty.
            for (int i = 2; i >= 0; i--){ //delete from leaf up in case something will not
                File f = new File(tmp[i]);
                f.delete();
            }
         } catch (Exception e) {
            WFTrace.logError("ConvertedXMLSaver.deleteObj()", e);
         }
     }
     
     /* Deletes the member folder from the Java source folder of the project, then the
      * source and library folders once they are empty.*/
     private void deleteExistingJavaObjs(String[] dirs)
     {
       try {
         IProject prj = project.getProject();
         IFolder javaFolder = WebFacingPlugin.getPlugin().getJavaSourceFolder(prj);
         
         IFolder libFolder, srcpfFolder, memFolder;
         libFolder = (IFolder) javaFolder.findMember(dirs[0]);
         // If the library folder is missing, nothing is pruned.
         if (libFolder == null || !libFolder.exists()) { return; }

         srcpfFolder = (IFolder) libFolder.findMember(dirs[1]);
         if (srcpfFolder != null && srcpfFolder.exists()) {
           memFolder = (IFolder) srcpfFolder.findMember(dirs[2]);
           if (memFolder != null && memFolder.exists()) {
              
              // now delete all the files in this folder
              IResource[] files;
              // The member's files are deleted before the folder itself, which is deleted with the
              // keep-history flag set to false.
              files = memFolder.members();
              if (files != null) {
                for (int i=0; i<files.length; i++) {
                    files[i].delete(true, monitor);
                }
              }
              memFolder.delete(true, false, monitor);
              
           }
           // The source PF folder is deleted only when none of its members still exist; otherwise
           // the method returns and the library folder is left alone as well.
           IResource[] res1 = srcpfFolder.members();
           if (res1 != null) {
              for (int i=0; i<res1.length; i++){
                 if (res1[i].exists()){
                    return;
                 }
              }
           } 
           srcpfFolder.delete(true, false, monitor); 
         }
         // The library folder gets the same check and is deleted only when it has no remaining
         // existing members.
         IResource[] res2 = libFolder.members();
         if (res2 == null) {
            libFolder.delete(true, false, monitor);
            return;
         }
         for (int i=0; i<res2.length; i++){
            if (res2[i].exists()){
              return;
            }
         }
         libFolder.delete(true, false, monitor);
      } catch (Exception e) {
         WFTrace.logError("ConvertedXMLSaver.deleteExistingJavaObjs()", e);
      }   
     
     
     }
  
  
     /* When set, the existing XML jar file is not read before the new one is created
      * */
    public void setCreateNow(boolean state){
        createNow = state;
    }
    
    /**
     * setDeleteNow - method tells us that there is something to delete
     * 
     * @param state
     */
    public void setDeleteNow(boolean state){
        deleteNow = state;
    }
    
    /**
     * setProject - method to set the IWebFacingProject being used
     * 
     * @param prj The WebFacing project being worked upon.
     */
    public void setProject(IWebFacingProject prj){
        project = prj;
    }
    
    /**
     * setTmpDir - Method to set the fully qualified directory where temporary
     * file activities are occurring. The lib directory below the web content
     * folder name is created there if missing.
     * 
     * @param tmp the temporary directory
     */
    public void setTmpDir(String tmp){
        tmpDir = tmp;
        // A trailing separator is ensured so that names can be appended directly. Example: "/t"
        // becomes "/t/", and libDir ends up as "/t/<web content folder name>/WEB-INF/lib/".
        if(!tmpDir.endsWith(File.separator)) {
            tmpDir = tmpDir.concat(File.separator);
        }
        try {
            // The project must already be set, because the web content folder is looked up from
            // it. If this fails, libDir stays null and the concat after the catch throws.
            libDir = tmpDir.concat(WebFacingPlugin.getPlugin().getWebContentFolder(project.getProject()).getName());
            libDir = libDir.concat(File.separator);
            libDir = libDir.concat("WEB-INF"); //$NON-NLS-1$
            libDir = libDir.concat(File.separator);
            libDir = libDir.concat("lib"); //$NON-NLS-1$
            File f = new File(libDir);
            if(!f.exists()) {
                // mkdirs also creates any missing parent directories; its result is not checked.
                f.mkdirs();  //since lib dir could be missing or not exist
            }
        } catch (Exception e) {
           WFTrace.logError("StatSaver.setTmpDir()", e);
        }
        libDir = libDir.concat(File.separator);
    }
    
    /**
     * getDirectories - method to return the 3 directory names of a DDS file
     * dirs[0] - the converted library name
     * dirs[1] - the converted source pf name
     * dirs[2] - the converted member name
     * 
     * @param dds the DDS file
     * @return the directory names
     */
    private String[] getDirectories(IDDSFile dds){
       
        String[] dirs = new String[3];
        dirs[0] =  dds.getConvertedLibraryName();
        dirs[1] =  dds.getConvertedSrcpfName();
        dirs[2] =  dds.getConvertedMemberName();
        return dirs;
    }
    
    /**
     * setForceJar - method to allow for the compiled DSPF/PRTFs to be 
     * put into the jar whether the option is set or not.
     * 
     */
    public void setForceJar(boolean state){
        forceJar = state;
    }
}
