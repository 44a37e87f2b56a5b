/*
 * Reads which display-file keywords one DDS member uses and how well each is supported. The
 * constructor mangles the library, source-file and member names once, so getFileName and delete
 * build matching paths. getKeywords has the statistics archive extract the member's XML entry and
 * scans it line by line for keyword tags. It builds a Keyword list through processKeyword, then
 * deletes the extracted file and its directories.
 */
package com.ibm.etools.webfacing.editor.model;

import com.ibm.as400ad.webfacing.convert.util.ConversionLogger;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.definition.WFRecordFinder;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IMemberObject;
import com.ibm.etools.webfacing.stats.StatFileControl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

// One display file; reads the keywords it uses and their support level.
// DSPF objects are created by DSPFInfo
public class DSPF 
{
  private IDDSFile iDDSFile;
  private IFile zipFile;
  private String tmpDir,lib,src,mbr;

public DSPF(IDDSFile dds,IFile iFile)
{
	this.iDDSFile=dds;
	this.zipFile=iFile;
	// The member name gets .xml so it names the entry fetched by getFileName.
	this.lib=WFRecordFinder.returnDSUMangle(((IMemberObject)dds).getLibraryName());
	this.src=WFRecordFinder.returnDSUMangle(((IMemberObject)dds).getSrcpfName());
	this.mbr=WFRecordFinder.returnDSUMangle(((IMemberObject)dds).getMemberName());
	this.mbr = this.mbr.concat(".xml");
	tmpDir = WebFacingPlugin.getPlugin().getWDTtmpDirectory();
	// A trailing separator is ensured so delete can append the library name straight onto tmpDir.
	if (tmpDir.endsWith(File.separator) == false)
	  tmpDir = tmpDir.concat(File.separator);


}

/**
 * Passes library and source file as the directory levels, plus the member's XML name, and returns
 * the path StatFileControl gives back.
 */
private String getFileName()
{

	String s[] = new String[2];
	s[0]=this.lib;
	s[1]=this.src;

	StatFileControl sf = new StatFileControl(zipFile);	
	
	return sf.retrieveFileWithDirs(s,this.mbr);
}

public IDDSFile getDDSObject()
{
	return this.iDDSFile;
}
/**
 * Uses the unmangled names, e.g. library A, file B, member C gives A/B(C).
 */
public String getDDSName()
{
	String label= new StringBuffer(String.valueOf(((IMemberObject)this.iDDSFile).getLibraryName())).append("/").toString();
	label = label.concat(new StringBuffer(String.valueOf(((IMemberObject)this.iDDSFile).getSrcpfName())).append("(").append(((IMemberObject)this.iDDSFile).getMemberName()).append(")").toString());

  return label;
}


/**
 * Returns distinct keywords in file order; on any read error it logs it and returns what was
 * collected so far, leaving the extracted file in place.
 */
public Vector getKeywords()
{
	Vector v = new Vector(10,10);
	int index,index2;
	String line,name,id="";
	
  	// extract the member's xml file from the statistics file and read its keywords
	String xmlFileName = getFileName();
  
	try
	{
		BufferedReader in = new BufferedReader(new FileReader(xmlFileName));
		line = in.readLine();
		while (line != null)
		{
	  		index = line.indexOf("keyword name=\"");
	  		if (index > -1)
	  		{
		 		// Skips the 14 characters of keyword name=" so a tag like <keyword name="ERASE"
		 		// id="42"/> yields name ERASE and id 42.
		 		index+=14;
		 		index2 = line.indexOf("\"",index+1);
		 		name = line.substring(index,index2);
		 		
		 		// The id is searched from the start of the line; a tag without one passes null.
		 		index = line.indexOf("id=\"");
		 		if (index > -1)
		 		{
		     		index+=4;
		     		index2 = line.indexOf("\"",index+1);
		     		id = line.substring(index,index2);
		 		}
		 		else
		    		id = null;
				processKeyword(name,id,v);
	  		}
	 		line=in.readLine();
		}
		in.close();
		// Cleanup runs only after a full read.
		delete(xmlFileName);
		return v;
	}
	catch (Exception e)
	{
		WFTrace.logError("DSPF.getKeywords()",e);
	}
  
  return v;
}


  /**
   * Removes the file, then tmpDir/lib/src, then tmpDir/lib; each step logs its own error so one
   * failure does not stop the next.
   */
  private void delete(String absoluteFileName)
  {
    String tmp = tmpDir;
    String tmpLib = tmp.concat(lib);
    String tmpSrc = tmpLib.concat(File.separator).concat(src);
  
	// delete xml file, then delete "srcpf" dir, then delete lib dir
	// directories must be empty, or this will not work
	try
	{
	 		File f = new File(absoluteFileName);
	 		f.delete();
	}
	catch (Exception e)
	{
		WFTrace.logError("DSPF.delete(0)",e);
	}

	try
	{
	 		File f = new File(tmpSrc);
			f.delete();
	}
	catch (Exception e)
	{
		WFTrace.logError("DSPF.delete(1)",e);
	}
	try
	{
	 		File f = new File(tmpLib);
			f.delete();
	}
	catch (Exception e)
	{
		WFTrace.logError("DSPF.delete(2)",e);
	}
  


  }
  private void processKeyword(String name,String id, Vector vKeywords)
  {

 	if (name == null)
	 		return;
 	boolean addThisOne = true;
 	// A Keyword whose name matches ignoring case is skipped, so the first occurrence wins.
 	for (int i = 0; i < vKeywords.size(); i++)
 	{
		Keyword kywrd = (Keyword)vKeywords.elementAt(i);
	 	if (kywrd.getName().equalsIgnoreCase(name))
	 	{
			addThisOne = false;
			break;
		}
	}
	 if (addThisOne)
	 {
	 	int tmpValue;
	 	// value stays 0 when id is null or not a number (the exception is logged) or is absent
	 	// from the log table; the keyword is still added.
	 	int value=0;
	 	Keyword tmp = new Keyword();
	 	tmp.setName(name);
	 	try
	 	{
			Integer key = new Integer(id);
			// look up the support level logged for this keyword id
	 		if (ConversionLogger._kwdLogTable.containsKey(key))
	 		{
			 	tmpValue = ((Integer)ConversionLogger._kwdLogTable.get(key)).intValue();
			 	// Logged values -4 to -2 mean partial support, -1 full support, any other logged
			 	// value no support.
			 	switch(tmpValue)
			 	{
					case -4 : value = Keyword.PARTIAL_SUPPORT;
					        	  break;
					case -3 : value = Keyword.PARTIAL_SUPPORT;
					        	  break;
					case -2 : value = Keyword.PARTIAL_SUPPORT;
					        	  break;
					case -1 : value = Keyword.FULL_SUPPORT;
					        	  break;
					default : value = Keyword.NO_SUPPORT;
					          break;
	 			}
			}
		}
		catch(Exception e)
		{
			WFTrace.logError("DSPF.processKeyword()",e);
		}
		tmp.setKind(value);
		vKeywords.addElement(tmp);

	 }
	
	
	


  }
}
