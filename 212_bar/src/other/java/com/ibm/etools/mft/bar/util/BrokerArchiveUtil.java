package com.ibm.etools.mft.bar.util;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.model.ByteBuffer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Common utilities for broker archive files and the resources they depend on,
 * such as .msgflow, .esql etc
 */ 
public class BrokerArchiveUtil implements BARConstants 
{
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
	+ "5724-E11, 5724-E26 " + "(c)Copyright IBM Corp. 2002, 2006 - " //$NON-NLS-1$ //$NON-NLS-2$
	+ "All Rights Reserved. " //$NON-NLS-1$
	+ "US Government Users Restricted Rights - " //$NON-NLS-1$ 
	+ "Use,duplication or disclosure restricted by " //$NON-NLS-1$
	+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    /**
     * Constructor for BrokerArchiveUtil
     */
    private  BrokerArchiveUtil() 
    {
        
    }    
    
    /**
     * Checks if all resources below the resource are valid, a resource will be considered valid
     * if there are no fatal errors in the file 
     */
    public static IStatus isValidResource(IResource resource) 
    {
        // Begins as OK and is returned unchanged when there are no validation markers or only info
        // and warning ones.
        Status status = new Status(IStatus.OK, "com.ibm.etools.mft.bar", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
        try {
            IMarker[] markers = resource.findMarkers("com.ibm.etools.mft.bar.barvalidationmarker", true, IResource.DEPTH_INFINITE); //$NON-NLS-1$
            int markSize = markers.length; 
            if (markSize <= 0)
                return status; 
            //  check severity of each marker, for info and warning it will return OK
            for(int j = 0; j < markSize; j++)
            {
                Integer severity = (Integer) markers[j].getAttribute("severity"); //$NON-NLS-1$
                // A missing severity becomes 0, which is SEVERITY_INFO, so it is treated as
                // harmless.
                int level = severity != null ? severity.intValue() : 0;
             	switch(level)
                    {
                        case IMarker.SEVERITY_INFO: continue;
                        case IMarker.SEVERITY_WARNING: continue;
                        // Any other severity, error included, stops at the first such marker and
                        // reports its file path.
                        default: 
                        String fName = markers[j].getResource().getFullPath().toString(); 
                         String message = BARPlugin.getInstance().getString("BrokerArchiveFile.fatalErrorInBuild",fName); //$NON-NLS-1$ 
                         return new Status(IStatus.ERROR, "com.ibm.etools.mft.bar", IStatus.OK, message, null); //$NON-NLS-1$
                    }
            } 
        }catch (CoreException e) {
            return new Status(IStatus.ERROR, "com.ibm.etools.mft.bar", IStatus.OK, "", null);  //$NON-NLS-1$ //$NON-NLS-2$
        }
        return status; 
    }

    /**
     * @return a string generated from the local system time
     */ 
    public static String generateRandomString()
    {
        // The value is not random: "hh" is a 12-hour clock, so calls at the same minute and second
        // twelve hours apart give the same string, for example 20240101_0130_05.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_hhmm_ss"); //$NON-NLS-1$
        return format.format(new Date()); 
    }
    
    /**
     * Gets a list of all .bar files in ifiles within the workspace 
     * @return List representing zero, one or more ifiles with extension '.bar'
     */
    public static List getBrokerArchiveFiles() 
    {
        List joinedProjects = new ArrayList(); 
        try
        {
            IProject[] projects = WorkbenchUtil.getWorkspace().getRoot().getProjects(); 
            
            if( projects != null) 
            {
                for( int i = 0; i < projects.length; i++ ) 
                { 
					IResource resources[] = projects[i].members(); 
					for( int j = 0; j < resources.length; j++) 
					{
					    WorkbenchUtil.findChildFiles(resources[j], joinedProjects, "bar"); //$NON-NLS-1$
					}
                }
            }
        } catch( Exception e) 
        {
         // do nothing, and will return the files found so far      
        }
        
        return joinedProjects; 
    }
    
    /**
     * Predicate to determine if the ifile extension matches one in a standard list 
     * (.mset, .msgflow, .xsl, .xslt, .esql, .msgmap)
     * 
     * @return true if the resource is an ifile with one of these extensions
     */ 
    public static boolean isDependentFileExtension(IResource resource ) 
    {
        if( resource instanceof IFile)
        {
        	IFile file = (IFile) resource; 
        	String suffix = file.getFileExtension(); 
 
        	// Case sensitive; a null extension is also rejected.
        	if(!"mset".equals(suffix) //$NON-NLS-1$
			&& !"msgflow".equals(suffix) //$NON-NLS-1$
        	&& !"xsl".equals(suffix) //$NON-NLS-1$
        	&& !"xslt".equals(suffix) //$NON-NLS-1$
        	&& !"esql".equals(suffix) //$NON-NLS-1$
        	&& !"msgmap".equals(suffix)) //$NON-NLS-1$
        	return false; 
        	return true;   			
        }
        
        return false; 
    }
        
    /**
     * 
     * @param resource
     * @return evaluation to true if the resource is an ifile AND has the
     * 				extension ".bar"
     */ 
    public static boolean isBARFile(IResource resource) 
    {
        if( resource != null && resource instanceof IFile)
        {
        	IFile file = (IFile) resource; 
        	if( "bar".equals(file.getFileExtension())) //$NON-NLS-1$
        		return true;  
        }
        return false; 
    
    }
    
    /**
     * Method getJARKeywordsFileContent. 
     * @param is input stream of a JAR file
     * @return keywords file content or null if it does not exist or cannot be read
     */
    public static InputStream getJARKeywordsFileContent(InputStream is) 
    {
      ByteArrayInputStream byteArray = null;  
      ZipEntry zipEntry = null; 
      
      try
      {
          // Every entry is read fully. If several entries match, the last one wins. The stream is
          // never closed here.
          ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));      
          while((zipEntry = zis.getNextEntry()) != null) 
          {
          	  String entryName = zipEntry.getName();  
          	  ByteBuffer buffer = new ByteBuffer(0);
          	  int n = 0; 
          	  int total = 0; 
          	  // 4096-byte read buffer; total is counted but not used.
          	  byte[] buff = new byte[64* 64]; 
          	  
          	  while( (n = zis.read(buff, 0, buff.length)) != -1 )
          	  {
          	     if( n == -1) break; 
          	     buffer.append(buff, n); 
          	     total += n; 
          	  }
          	  zis.closeEntry(); 
              
          	  // the keywords file is the META-INF entry ending in keywords.txt
          	  if( entryName.startsWith("META-INF") && entryName.endsWith("keywords.txt")) //$NON-NLS-1$ //$NON-NLS-2$
				  byteArray = new ByteArrayInputStream(buffer.getBytes()); 
          } 
      }catch(Throwable eoe) 
      {
         byteArray = null; 
      }
       
      return byteArray;
    }

	/**
	 * Method loadBrokerArchive.
	 * @param iff
	 * @return BrokerArchiveFile already loaded, otherwise null if there is a problem
	 */
	public static BrokerArchiveFile loadBrokerArchive(IFile iff)
	{ 		
		try
		{
			// Any exception during construction or loading yields null, so callers cannot tell the
			// cause.
			BrokerArchiveFile baf = new BrokerArchiveFile(iff); 
			baf.load(); 
			return baf; 
		}catch(Exception e)
		{
			// fall through and return null
		}
		
		return null; 
	}
}
