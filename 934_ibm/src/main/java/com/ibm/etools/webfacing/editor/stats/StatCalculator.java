/*
 * Runs as a progress-monitor task that produces one of two statistics for a WebFacing project: how
 * many files lie anywhere under the project's folder on disk, or how many records the project
 * definition's DDS files hold in total. The caller picks the statistic with setWhatToCalculate
 * before run, then reads the matching getter once run has returned. Both counts start at -1 and
 * are reset to 0 when counting begins, and each new total is shown as a monitor subtask. If the
 * user cancels, counting stops early and the getter appends "+" to show the figure is a lower
 * bound.
 */
package com.ibm.etools.webfacing.editor.stats;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.messages.Editor;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class StatCalculator implements IRunnableWithProgress
{
  private static final String copyRight = new String ("(C) Copyright IBM Corporation 1999-2003 all rights reserved");

  private IProgressMonitor monitor;
  /**
   * The default value of fWhatToCalculate matches this constant, so run counts files unless a
   * caller asks otherwise; any value other than 0 counts records.
   */
  public static int NUM_OF_FILES   = 0;
  public static int NUM_OF_RECORDS = 1;

  private int fWhatToCalculate = 0;
  /**
   * Both counts stay at -1 until run starts the matching scan, so reading a getter before run
   * gives "-1".
   */
  private int numberOfRecords = -1;
  private int numberOfFiles = -1;

  private IProject project = null;
  private WebFacingProjectDefinition projectDef;
  
  private String TITLE_TEXT = null;
  private String CVT_TEXT = null;
  private String REC_TEXT = null;

  /**
   * Set only by the top-level loops, so the "+" suffix marks a partial count; for example, a
   * cancel after 4 of 5 files gives "4+".
   */
  private boolean wasCancelled = false;
    
  public StatCalculator (IProject prj, WebFacingProjectDefinition def)    
  {
    project = prj;
    projectDef = def;

    TITLE_TEXT = WebFacingView.WebFacing_Searching;
    CVT_TEXT = new StringBuffer(String.valueOf(Editor.ConvertedSection_text2))
      .append(" : ").toString();

    REC_TEXT = new StringBuffer(String.valueOf(Editor.ConvertedSection_text1))
      .append(" : ").toString();
  }

  public void setWhatToCalculate (int whatToCalculate)
  {
    fWhatToCalculate = whatToCalculate;
  }
  
  public void run(IProgressMonitor progressMonitor) 
    throws InvocationTargetException, InterruptedException
    {      
      monitor = progressMonitor;
      // The total is not known ahead of time, so the task is begun as UNKNOWN and only subtask
      // text reports progress.
      monitor.beginTask(TITLE_TEXT, IProgressMonitor.UNKNOWN);

      if (fWhatToCalculate == NUM_OF_FILES)
        findGeneratedFiles();
      else
        findConvRecords();      
    }

  public String getNumberOfGeneratedFiles()
  {
    String tmp = Integer.toString(numberOfFiles);
    if (wasCancelled)
      tmp = tmp.concat("+");

    return tmp;
  }

  private void findGeneratedFiles()
  {
    numberOfFiles = 0;
    try
    {
      String pathName = project.getLocation().toOSString();
      File rootFile = new File(pathName);
      // listFiles gives null when the location is not a readable directory; the resulting
      // exception is caught below and logged, leaving the count at 0.
      File[] rootList = rootFile.listFiles();
      // Root entries are counted here and folders are handed to processFolder, so with 3 root
      // files and a folder holding 2 files the result is 5.
      for (int i=0; i<rootList.length; i++)
        {
          if (monitor.isCanceled())
          {
        	  wasCancelled = true;
        	  return;
          }

          if (rootList[i].isDirectory())
          {
            processFolder(rootList[i]);
          }
          else
          {
	            numberOfFiles++;
	            monitor.subTask(new StringBuffer(CVT_TEXT)
	                            .append(Integer.toString(numberOfFiles)).toString());
          }
        }
    }
    catch (Exception e)
    {
      WFTrace.logError(
        "StatInfo.getNumberOfGeneratedFiles()",e);
    }
  }

  public String getNumberOfConvRecords()
  {
    String tmp = Integer.toString(numberOfRecords);
    if (wasCancelled)
      tmp = tmp.concat("+");

    return tmp;
  }

  private void findConvRecords()
  {
    numberOfRecords = 0;
    // The count is the sum of each file's record list size; for example, files with 4 and 6
    // records give 10.
    Vector v = projectDef.getDDSFiles();
    for (int i=0; i<v.size(); i++)
    {
    	if (monitor.isCanceled())
       	{
      	  wasCancelled = true;
      	  return;
        }
    	
      IDDSFile f = (IDDSFile)v.elementAt(i);
      Vector recs = f.getRecords();
      numberOfRecords += recs.size();
      monitor.subTask(new StringBuffer(REC_TEXT).append(Integer.toString(numberOfRecords))
                      .toString());
    }
  }

  private void processFolder(File folder)
  {
    try
    {
      File[] res = folder.listFiles();
      for (int i=0; i<res.length; i++)
      {
        // Returns without setting wasCancelled; the top-level loop sees the cancel on its next
        // pass and sets it there.
        if (monitor.isCanceled())
          return;

        if (res[i].isDirectory())
          processFolder(res[i]);
        else
        {
	          numberOfFiles++;
	          monitor.subTask(new StringBuffer(CVT_TEXT).append(Integer.toString(numberOfFiles)).
	                          toString());
        }
      }
    }
    catch (Exception e)
    {
      WFTrace.logError(
        "StatInfo.processFolder()",e);
    }
  }
}
