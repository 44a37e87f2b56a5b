/*
 * Removes the generated artifacts of selected DDS or UIM files from a WebFacing project. Each
 * static entry point returns at once on a null or empty selection. Otherwise it builds a private
 * instance holding the project and progress monitor, which every helper uses. For DDS files it
 * walks each file's records to their generated objects and deletes those resources, then removes
 * the log entries, then runs the XML jar saver in delete mode. UIM files get the same resource and
 * log steps but no jar step. A failure on one resource is logged and the loop moves on to the
 * next.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.conv.ConvertedXMLSaver;
import com.ibm.etools.webfacing.core.logs.LogElementDeleter;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.core.model.IGeneratedObject;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This is a class for removeing ui objects from the model, flat file and resources. This is used to only remove objects NOT to delete a web facing file.
 */
public class DeleteProcessor
{
	
  private static final String copyRight = new String("(C) Copyright Sample Vendor 1999-2003 all rights reserved");
  /**
   * Passed to every resource delete and to the log and jar helpers, so their progress shows on the
   * caller's monitor.
   */
  private IProgressMonitor monitor;
  private IWebFacingProject project;

 /**
  * Private, so instances exist only inside deleteDDS and deleteUIM.
  */
 private DeleteProcessor(IWebFacingProject project, IProgressMonitor mon)
 {
   monitor = mon;
   this.project = project;
 }

  private void deleteDDSLogObjects(Vector selected)
  { 
    // The deleter is built and discarded without any further call, so all of its work happens in
    // its constructor.
    new LogElementDeleter(project,  selected, monitor);
  }
 
   private void deleteUIMLogObjects(Vector uims)
  { 
    new LogElementDeleter(project,  uims, monitor);
  }

   
   /**
    * delete the selected ddsfiles from the generated XML jar
    */
   private void deleteXMLJarObjects(Vector selected, String tmpDir)
   {
     // The flags are set before process runs, so the saver works with create off and delete on;
     // tmpDir is the destDir that deleteDDS received.
     ConvertedXMLSaver cs = new ConvertedXMLSaver(monitor);
     cs.setProject(project);
     cs.setTmpDir(tmpDir);
     cs.setCreateNow(false);
      cs.setDeleteNow(true);
      cs.process(selected);
   }
   private void deleteGeneratedObjects(Vector ddsFile)
  {
    // Outer loop over DDS files, inner loop over each file's records; every record's generated
    // objects go to deleteObjects as one batch.
    for( int i=0; i< ddsFile.size(); i++)
    {
      IDDSFile dds = (IDDSFile) ddsFile.elementAt(i);
      Vector records = dds.getRecords();
      for(int j=0; j<records.size(); j++)
      {
        IDDSRecord record = (IDDSRecord) records.elementAt(j);
        Vector genobjs = record.getGeneratedObjects(true); 
        deleteObjects(genobjs);
      }
    }
    
    
  }
  private void deleteObjects (Vector genObjs)
  {
    for (int g= 0; g< genObjs.size(); g++)
    {
      IGeneratedObject go = (IGeneratedObject) genObjs.elementAt(g);
      // don't delete the conversion file
      if (!go.getElementName().equalsIgnoreCase(ICoreConstants.CONVERSION_XML_JAR))
      {
        IResource res = go.getResource();
        try
        {
          // The three ancestors are read before the delete so they can be checked for emptiness
          // afterwards.
          IResource parent=null, gparent= null;
          IContainer ggparent =null;
          parent = res.getParent();
          gparent = parent.getParent();
          ggparent = gparent.getParent();
          res.delete(true, monitor);
          // remove the enclosing folders that are left empty
          deleteFolder(parent);
          deleteFolder(gparent);
          deleteFolder(ggparent);
        }
        catch (Exception e)
        {
          // Logged rather than thrown, so one bad object does not stop the rest of the batch.
          WFTrace.logError("DeleteProcessor.deleteObjects(Vector)", e);
        }
      }
    }
  }
  /**
   * Deletes the folder only when members() is empty. A resource that is not an IFolder fails the
   * cast, and that exception is caught and logged.
   */
  private boolean deleteFolder(IResource fold)
  {
    try
    {
      IFolder ifold = (IFolder) fold;
      boolean isEmpty = ifold.members().length == 0;
      if (! isEmpty)
        return false;
      fold.delete(true, monitor);
    }
    catch (Exception e)
    {
      WFTrace.logError("DeleteProcessor.deleteFolder(IResource)", e);
    }
    return false;
  }
  /**
   * this method will delete anything specific to a ddsfile
   */
  public static void deleteDDS(IWebFacingProject project, Vector selected, IProgressMonitor mon, String destDir )
  {
    // The instance is created before the null and empty checks, but nothing runs on it when they
    // return early.
    DeleteProcessor dp = new DeleteProcessor(project, mon);
    if (selected == null) return;
    if (selected.size() == 0) return;

    // The three deletions run in this order against the same selection.
    dp.deleteGeneratedObjects(selected);

    dp.deleteDDSLogObjects(selected);
    
    // remove the selected records from the XML jar
    dp.deleteXMLJarObjects(selected, destDir);

  }

  /**
   * this method will delete anything specific to a uim file
   */

  public static void deleteUIM(IWebFacingProject project, Vector uims, IProgressMonitor mon)
  {
   
    DeleteProcessor dp = new DeleteProcessor(project, mon);
    if (uims == null) return;
    if (uims.size() == 0) return;
    // Each UIM file's generated objects go through the same deleteObjects path as DDS records,
    // including the jar-name skip and the empty-folder cleanup.
    for (int u=0; u < uims.size(); u++)
    {
      IUIMFile uim = (IUIMFile)uims.elementAt(u);
      Vector genobjs = uim.getGeneratedObjects(true);
      dp.deleteObjects(genobjs);
    }
    

    dp.deleteUIMLogObjects(uims);
    

  }
}
