package com.ibm.etools.msg.utilities.cache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNotFoundException;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCacheListener;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.modelwalker.DOMWalker;
import com.ibm.etools.msg.coremodel.utilities.MRMsgCollectionHelper;
import com.ibm.etools.msg.utilities.report.MSGTrace;

import java.io.File;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Plugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Links a message set folder to its on-disk cache file through a marker on the folder whose "href"
 * attribute holds the file path.
 */
public class MessageSetCacheFile
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private IFolder fFolder ;
	private IMarker		fIMarker ;
	private File fCacheFile ;
	protected static String _PROJECT_CACHE_DIR_ = ".project";
	private String fMarkerID ;
	private MessageSetCache fMessageSetCache ;
	public static final String CACHE_MARKER = "com.ibm.etools.msg.msgmodel.msetcachefile";
	

	protected MessageSetCacheFile(IFolder projectFolder)
	{
		super() ;
		fFolder = projectFolder ;
		fMarkerID = CACHE_MARKER ;

	}

	public IFolder getMessageSetFolder()
		{
		 return fFolder;
		}



	public MessageSetCache getMessageSetCache() 
	{
		MessageSetCache oldMessageSetCache = null;

		//Reload the cache when there is none yet or the marker has gone,
		//carrying over the listeners registered on the previous cache.
		if ((this.fMessageSetCache == null) || (!this.hasMessageSetMarker()))
			{
				// Loading comes first because it may create the marker and assign fCacheFile,
				// which the new MessageSetCache is given.
				Document messageSetCacheDocument = this.loadMessageSetCacheDocument();
		
				oldMessageSetCache = this.fMessageSetCache;
	
				this.fMessageSetCache = new MessageSetCache(this.fCacheFile, messageSetCacheDocument);
				
				if (oldMessageSetCache != null)
				{
					Object msgListenerArray [] = oldMessageSetCache.getMessageSetCacheListener().getListeners();
					//
					// loop through the old listeners and register them on the new cache
					//
					for (int i = 0; i < msgListenerArray.length; i++)
					{
						IMessageSetCacheListener listener = (IMessageSetCacheListener)msgListenerArray[i];
						this.fMessageSetCache.addMessageSetCacheListener(listener);
					}
				}
			}
		return this.fMessageSetCache;
 		}


	private IMarker getOrCreateMessageSetMarker() throws CoreException
		{
			IMarker marker = null;
			// Only markers on the folder itself are searched, with no subtypes or children; when
			// several exist the first one is used.
			IMarker [] markers = fFolder.findMarkers(fMarkerID, false, 0) ;
			if ( markers == null || markers.length == 0 )
				{
					marker = fFolder.createMarker(fMarkerID);
				}
	
			else
				{
					marker = markers[0];
				}

			return marker;
		}


	/**
	 * A CoreException counts as no marker, which makes getMessageSetCache reload.
	 */
	private boolean hasMessageSetMarker()
		{
			try {
				IMarker [] markers = fFolder.findMarkers(fMarkerID, false, 0) ;
				return (!(markers == null || markers.length == 0));
			}
			catch (CoreException e)
			{
				return false;
			}
		}


	 protected Document createEmptyMessageSetCache(IMarker marker)
	  	 {
			 Document mrMessageSetDOMDocument = new DocumentImpl();
			 Element messageSetElement ;

			 try {
			 
				String fileAbsolute = "";			 
				// New random names are tried until one does not exist yet, so an existing cache
				// file is never overwritten.
				do {
						String fileName = MRMsgCollectionHelper.getInstance().createRandomString();
						//build the cache file name from a random string
						fileName =  _PROJECT_CACHE_DIR_ + File.separator + fileName +".xml" ;
			
						// resolve the file in the state location of the MessageUtilities plugin
						fCacheFile = ((Plugin)MSGUtilitiesPlugin.getPlugin()).getStateLocation().append(fileName).toFile() ;
							
						fileAbsolute = fCacheFile.getCanonicalPath() ;
				} while (fCacheFile.exists());


				// store the canonical path of the cache file on the marker
				marker.setAttribute("href", fileAbsolute);

						

				// now check to see if the directory has been created, if not, create it as we are about
				// to put a file in there so either way the result is the same.
				File directory = ((Plugin)MSGUtilitiesPlugin.getPlugin()).getStateLocation().append(_PROJECT_CACHE_DIR_).toFile();
				// The directory has to exist before the document is written out.
				if (!directory.exists())
					{
						boolean status = directory.mkdir() ;
						MSGTrace.info(this, "createEmptyCacheFile()", "Creating directory " + directory.toString() + "New Dir = " + status) ;

					}


			 messageSetElement =  mrMessageSetDOMDocument.createElement("MRMessageSet");
			 mrMessageSetDOMDocument.appendChild(messageSetElement);
			 return mrMessageSetDOMDocument;
			 } catch (Exception e) 
			 {
			 	// Any failure, including an I/O error while resolving the path, is rethrown as the
			 	// unchecked MessageSetCacheNotFoundException.
			 	throw new MessageSetCacheNotFoundException(e);
			 }
	 }


	 protected final Document loadMessageSetCacheDocument()
	 {

		 Document mrMessageSetDOMDocument = new DocumentImpl();
		 try
			{
			fIMarker = this.getOrCreateMessageSetMarker();
				//look for the "href" attribute on the marker of the messageSet folder
			if (fIMarker.getAttribute("href") != null)
				{
				Object loc = fIMarker.getAttribute("href");
				if (loc != null)
					{
						// A non-String href leaves fCacheFile unchanged, so a previous value or
						// null is used below.
						if (loc instanceof String)
							{
								fCacheFile = new File((String)loc);
								
							}
					}

				// If the file the marker points to has gone, a new empty cache file name is chosen
				// and the marker is updated.
				if (fCacheFile.exists())
					{
					mrMessageSetDOMDocument = DOMWalker.loadXMLFile(fCacheFile);
					}
				else
					{
					mrMessageSetDOMDocument = this.createEmptyMessageSetCache(fIMarker);
					}
				}
			else
				{
				mrMessageSetDOMDocument = this.createEmptyMessageSetCache(fIMarker);
				}
			}
			catch (Exception e)
			{
				MSGTrace.error(this, "getMSGModelCache()", "error getting href attribute from IMarker", e);
				throw new MessageSetCacheNotFoundException(e);
			}

	return mrMessageSetDOMDocument ;
}


}
