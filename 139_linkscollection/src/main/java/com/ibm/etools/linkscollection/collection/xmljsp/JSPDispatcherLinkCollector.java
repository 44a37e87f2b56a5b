package com.ibm.etools.linkscollection.collection.xmljsp;

import com.ibm.etools.linkscollection.Logger;
import com.ibm.etools.linkscollection.collection.IJSPDispatchable;
import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.collection.html.HTMLLinkCollector;
import com.ibm.etools.linkscollection.linksmodel.LinkException;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linkscollection.nls.ResourceHandler;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorListener;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.etools.linksmanagement.management.LinksBuilder;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegionList;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.sse.core.internal.util.URIResolver;

/**
 * Dispatches link collection for JSP files to the collector registered for the page's declared
 * content type, and caches links models and collectors per file location.
 */
public class JSPDispatcherLinkCollector implements ILinkCollector, ILinkCollectorListener, ILinksProcessor {
	// Stores the link collector to be used for a given content type
	private Hashtable contentTypes = new Hashtable();
	// Stores the different link collector used for different files accessed through getLinks (sourceURL1, linkCollector1)
	private Hashtable linkCollectors = new Hashtable();
	// Stores the LinksModel created when asked to gather links (sourceURL1, linksModel1)
	private Hashtable linksModels = new Hashtable();
	
	private ILinkCollectorNotifier linkCollectorNotifier;
	private ILinkCollectorManager linkCollectorManager;
	
	private String currentContentType;
	/**
	 * When false, getLinksModel rebuilds the model on every call instead of reusing the cached
	 * one; end() sets it back to true.
	 */
	private boolean cacheLinks = true;
	
	private final String DEFAULT_LINK_COLLECTOR_CLASS = "com.ibm.etools.linkscollection.collection.html.HTMLLinkCollector"; //$NON-NLS-1$
	/**
	 * Content type directives ending past this character offset are not looked at, which bounds
	 * the scan to the head of the file.
	 */
	private final int MAX_CONTENT_TYPE_SEARCH_OFFSET = 1000;
	
	protected String collectorContentTypeID="";

public JSPDispatcherLinkCollector() 
{
	super();
	collectorContentTypeID = ContentTypeIdForJSP.ContentTypeID_JSP;
}

/**
 * @see com.ibm.etools.linksmanagement.collection.ILinkCollector#setLinkCollectorManager(ILinkCollectorManager)
 */
public void setLinkCollectorManager(ILinkCollectorManager linkCollectorManager) {
	this.linkCollectorManager = linkCollectorManager;	
}

/**
 * This method is used by the collector manager.
 */
public ILinkTag[] getLinks(IFile file,ILinkCollectorNotifier notifier, IUrlEncoder encoder) {
	ILinkTag[] ilinkTag = getLinks(null,file,notifier,encoder);
	return ilinkTag;
}

/**
 * This method is used by the collector manager.
 */
public ILinkTag[] getLinks(IFile oldFile,IFile file, ILinkCollectorNotifier notifier, IUrlEncoder encoder) 
{
	ILinkTag[] linkTags = (ILinkTag[])null;
	// get the collector for the file than launch the getLinks method with it
	LinksModel linksModel = getLinksModel(oldFile,file,notifier);
	if(linksModel!=null){
		ILinkCollector linkCollector = getLinkCollectorForContentType(linksModel);
		// The collector is cached under this location so that later update and cleanup calls for
		// the same file reach the same collector.
		String sourceURL = file.getLocation().toString();
		if(linkCollector!=null){
			if(sourceURL!=null){
				linkCollectors.put(sourceURL,linkCollector);
			}
			// Assumes every dispatched collector implements IJSPDispatchable; a collector that
			// does not throws ClassCastException here.
			linkTags = ((IJSPDispatchable)linkCollector).getLinks(linksModel,file,notifier,encoder);
		}
	}
	return linkTags;
}

/**
 * This method is used by the collector manager.
 */
public ILinkTag[] getLinks(IFile file,ILinkCollectorNotifier notifier) {
	ILinkTag[] ilinkTag = getLinks(null,file,notifier);
	return ilinkTag;
}

/**
 * This method is used by the collector manager.
 */
public ILinkTag[] getLinks(IFile oldFile,IFile file, ILinkCollectorNotifier notifier) 
{
	ILinkTag[] linkTags = (ILinkTag[])null;
	// get the collector for the file than launch the getLinks method with it
	LinksModel linksModel = getLinksModel(oldFile,file,notifier);
	if(linksModel!=null){
		ILinkCollector linkCollector = getLinkCollectorForContentType(linksModel);
		String sourceURL = file.getLocation().toString();
		if(linkCollector!=null){
			if(sourceURL!=null){
				linkCollectors.put(sourceURL,linkCollector);
			}
			linkTags = ((IJSPDispatchable)linkCollector).getLinks(linksModel,file,notifier);
		}
	}
	return linkTags;
}

/**
 * This method is used by the collector manager.
 */
public void update(IFile file) {
	// get the collector for the same source url and make the update using it
	 ILinkCollector lc = (ILinkCollector)linkCollectors.get(file.getLocation().toString());
	 if(lc!=null){
	   	lc.update(file);
	 }
}

/**
 * This method is used by the collector manager. 
 */
public void initialize() {
	createParserRegistries();
}

/**
 * Create the content type link collector hash table from the extension point.
 */
protected void createParserRegistries() {
	IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
	IExtensionPoint point = extensionRegistry.getExtensionPoint("com.ibm.etools.links.collection", "JSPDispatcherLinkCollector"); //$NON-NLS-1$ //$NON-NLS-2$
	if (point != null) {
		IExtension[] extensions = point.getExtensions();
		for (int i=0; i<extensions.length; i++) {
			IExtension currentExtension = extensions[i];
			IConfigurationElement configElements[] = currentExtension.getConfigurationElements();
			for (int j=0; j<configElements.length; j++) {
				IConfigurationElement config = configElements[j];
				if (config.getName().equals("dispatcher")){ //$NON-NLS-1$
					// get the content type id and store it in a hash table
					String contentType = config.getAttribute("contentType"); //$NON-NLS-1$
					// get the parser content-type class and store it in a hash table
					String linkCollectorClass = config.getAttribute("link-collector-class"); //$NON-NLS-1$
					// A later dispatcher entry for the same content type replaces an earlier one,
					// and a null contentType or class attribute makes Hashtable throw.
					contentTypes.put(contentType,linkCollectorClass);
				}
			}
		}
	}
}

/**
 * Returns a link collector for the linkCollectorClass. The collector may be is found in the extension point or it's a default.
 * @param linkCollectorClass	to get the specific link collector for this class. If no link collector is found get the default one: html collector 
 */
private ILinkCollector getLinkCollector(String linkCollectorClass){
	ILinkCollector linkCollector = null;
	if(linkCollectorClass!=null){
		// get the link collector from the link collector manager
		try{
			linkCollector = (ILinkCollector)getLinkCollectorManager().getCollectorByType(linkCollectorClass);
		}catch(Exception e){}
	}
	if(linkCollector==null){
		linkCollectorClass = this.DEFAULT_LINK_COLLECTOR_CLASS;
		// get the link collector from the link collector manager
		try{
			linkCollector= (ILinkCollector)getLinkCollectorManager().getCollectorByType(linkCollectorClass);
			if(linkCollector==null){
				linkCollector = new HTMLLinkCollector();
			}
		}catch(Exception e){}
	}
	return linkCollector;
}

/**
 * Returns the link collector manager specific to the link builder
 */
private ILinkCollectorManager getLinkCollectorManager(){
	if(linkCollectorManager!=null){
		return linkCollectorManager;
	}else{
		return LinksBuilder.getLinksBuilderSpecificLinkCollectorManager();
	}
}

/**
 * Returns a link collector for the corresponding content type.
 * @param mediaTypeName java.lang.String
 */
private ILinkCollector getLinkCollectorForContentType(String mediaTypeName) {
	String linkCollectorClass = null;

	// An empty or null content type skips the table and goes straight to the default collector.
	if (mediaTypeName == null || mediaTypeName.equals(""))  // $NON-NLS-1$ 
	{
		linkCollectorClass = null;
	}
	else
	{
		linkCollectorClass = (String) contentTypes.get(mediaTypeName);
	}
	return getLinkCollector(linkCollectorClass);
}
/**
 * Find the contentType from the JspDirective node
 * @param linksModel LinksModel
 * @return link collector to be used
 */
private ILinkCollector getLinkCollectorForContentType(LinksModel linksModel) {
	IStructuredDocumentRegionList nodes = linksModel.getFlatModel().getRegionList();
	
	// Reset before each scan so a content type found for an earlier file does not carry over.
	currentContentType = ""; //$NON-NLS-1$
	for (int index = 0; index < nodes.getLength(); index++) 
	{
		IStructuredDocumentRegion node = nodes.item(index);
		String nodeType = node.getType();
		// Compared by reference, which relies on the region type strings being the same interned
		// constants the parser uses.
		if ("JSP_DIRECTIVE_NAME" == nodeType)  //$NON-NLS-1$
		{
			// A false return means the scan has passed the offset limit, so later directives are
			// skipped.
			boolean continueSearching = handleJspDirective(node,linksModel,0);
			if (!continueSearching)
				break;
		}
	}
	return getLinkCollectorForContentType(currentContentType);
}

/**
 * This method looks through the tag for a jsp directive (content type).
 * The search stops past MAX_CONTENT_TYPE_SEARCH_OFFSET.
 * @param node IStructuredDocumentRegion
 * @param linksModel LinksModel
 * @param offset int
 * @return false if the search should not continue
 */
protected boolean handleJspDirective(IStructuredDocumentRegion node, LinksModel linksModel, int offset)
{
	String tagName = ""; //$NON-NLS-1$ 
	String attributeName = ""; //$NON-NLS-1$ 
	boolean startTag = false;

	ITextRegionList regions = node.getRegions();
	for (int i = 0; i < regions.size(); i++) 
	{
		ITextRegion region = regions.get(i);
		String regionType = region.getType();
		if ("JSP_DIRECTIVE_OPEN" == regionType || "XML_TAG_OPEN" == regionType)  //$NON-NLS-1$ //$NON-NLS-2$
		{
			startTag = true;
		}
		else if ("JSP_DIRECTIVE_CLOSE" == regionType || "XML_END_TAG_OPEN" == regionType || "XML_EMPTY_TAG_CLOSE" == regionType)  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{
			startTag = false;
				
			// Don't search for the content type past the max offset
			if (node.getEndOffset(region) > MAX_CONTENT_TYPE_SEARCH_OFFSET)
				return false;
		}
		else if (startTag && "JSP_DIRECTIVE_NAME" == regionType)  //$NON-NLS-1$
		{
			tagName = node.getText(region);
		}
		else if (startTag && "XML_TAG_ATTRIBUTE_NAME" == regionType)  //$NON-NLS-1$
		{
			attributeName = node.getText(region);
		}
		else if (startTag && "XML_TAG_ATTRIBUTE_VALUE" == regionType)  //$NON-NLS-1$
		{
			// See if we have a contentType attribute or
			// there is a jsp directive contentType attribute
			if (("page".equalsIgnoreCase(tagName) && attributeName.equalsIgnoreCase("contenttype"))  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| ("jsp:directive.page".equalsIgnoreCase(tagName) && attributeName.equalsIgnoreCase("contenttype")))  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{
				String regionText = node.getText(region);
				String content = trimQuotes(regionText);
				// check for and trim off charset
				// Ex: <%@page contentType="text/html; charset=UTF-8"%>
				int[] indexes = new int[2]; // note: expand when search more than one char
				indexes[0] = content.indexOf(";");
				indexes[1] = content.indexOf(" ");
				// Cuts at whichever of ';' or ' ' comes first: "text/html; charset=UTF-8" gives
				// index 9 and "text/html".
				int index = getLowestNonNegativeValue(indexes);
				if (index != -1)
					content = content.substring(0,index);
				// With several matching directives before the limit, the last one wins.
				currentContentType = content; // Ex: text/html
			}
		}
	}
	return true;
}
/**
* Returns a links model, from the cache if possible.  
* @param IFile oldFile - the old file
* @param IFile file -  the file
*/
private LinksModel getLinksModel(IFile oldFile,IFile file, ILinkCollectorNotifier notifier) {
	
	LinksModel linksModel = null;
	// Registers this collector as a listener and keeps the notifier so end() can remove the
	// listener again.
	if (notifier!=null){
		notifier.addListener(this);
		linkCollectorNotifier = notifier;
	}
	
	String newSourceURL = null;
	if (file!=null){
		newSourceURL = file.getLocation().toString();
	}
	
	// Try to get the appropriate linksModel from the cache
	linksModel = (LinksModel)linksModels.get(newSourceURL);
	
	// if no links model was found, or if caching of links is turned off, build the links model
	if (linksModel == null || cacheLinks == false){
		linksModel = createLinksModel(oldFile,file);
		if (linksModel!=null){
			// Caching still happens with cacheLinks off; the flag only forces a rebuild, which
			// replaces the entry.
			linksModels.put(newSourceURL,linksModel);
	    }	
	}
	return linksModel;
}

/**
* Returns a links model.  
* @param IFile oldFile - the old file
* @param IFile file -  the file
*/
private LinksModel createLinksModel(IFile oldFile,IFile file) {
	LinksModel linksModel = null;

	// file is dereferenced here before the null check below, so a null file fails at this line.
	IProject project = file.getProject();

	String newSourceURL = null;
	if(file!=null){
	 	newSourceURL = file.getLocation().toString();
	}
	
	try{
		String oldSourceURL = null;
		if(oldFile!=null){
	   	 	oldSourceURL = oldFile.getLocation().toString();
	    }
	    // When the file is being renamed or moved, the model is built against the old location.
	    String sourceURL = (oldSourceURL!=null) ? oldSourceURL: newSourceURL;
	    linksModel = new LinksModel(oldFile,file,sourceURL,project);		
	}catch (LinkException e) {
		Logger.log(4,NLS.bind(ResourceHandler.file_path_ERROR_, (new Object[] {newSourceURL})));
		Logger.log(4,NLS.bind(ResourceHandler.error_parsing_file_ERROR_, (new Object[] {e.getMessage()})));
	}
	return linksModel;
}

/**
 * @see com.ibm.etools.linkscollection.collection.ILinksProcessor#getLinksModel(IFile,ILinkCollectorNotifier)
 */
public LinksModel getLinksModel(IFile file, ILinkCollectorNotifier notifier) 
{
	return getLinksModel(file,notifier,null);
}

/**
 * @see com.ibm.etools.linkscollection.collection.ILinksProcessor#getLinksModel(IFile,ILinkCollectorNotifier,IUrlEncoder)
 */
public LinksModel getLinksModel(IFile file, ILinkCollectorNotifier notifier, IUrlEncoder encoder) 
{
	LinksModel newLinksModel = null;

	LinksModel linksModel = getLinksModel(null,file,notifier);
	if(linksModel!=null){
		ILinkCollector linkCollector= getLinkCollectorForContentType(linksModel);
		if (linkCollector!=null){
			newLinksModel = ((IJSPDispatchable)linkCollector).getLinksModel(linksModel,file, notifier,encoder);
		}
	}
	
	return newLinksModel;
}

/**
 * @see com.ibm.etools.linkscollection.collection.ILinksProcessor#getLinksModel(IStructuredDocument,URIResolver,java.lang.String,IProject,ILinkCollectorNotifier)
 */
public LinksModel getLinksModel(IStructuredDocument flatModel,URIResolver resolver, String sourceLoc,
		IProject project, ILinkCollectorNotifier notifier) 
{
	return getLinksModel(flatModel,resolver,sourceLoc,project,notifier,null);
}


/**
 * @see com.ibm.etools.linkscollection.collection.ILinksProcessor#getLinksModel(IStructuredDocument,URIResolver,java.lang.String,IProject,ILinkCollectorNotifier,IUrlEncoder)
 */
public LinksModel getLinksModel(IStructuredDocument flatModel,URIResolver resolver, String sourceLoc,
		IProject project, ILinkCollectorNotifier notifier, IUrlEncoder encoder) 
{
	ILinkCollector linkCollector = null;

	try{
		// This temporary model is used only to read the content type; the chosen collector builds
		// its own model from the same document.
		LinksModel tmpLinksModel = new LinksModel(flatModel,resolver,sourceLoc,sourceLoc,project);
		if (tmpLinksModel != null)
	 		linkCollector = getLinkCollectorForContentType(tmpLinksModel);
	}catch (LinkException e) {
			Logger.log(4,NLS.bind(ResourceHandler.file_path_ERROR_, (new Object[] {sourceLoc})));
			Logger.log(4,NLS.bind(ResourceHandler.error_parsing_file_ERROR_, (new Object[] {e.getMessage()})));
	}
	
	if (linkCollector != null){
		// Assumes the chosen collector also implements ILinksProcessor.
		LinksModel linksModel = ((ILinksProcessor)linkCollector).getLinksModel(flatModel,resolver,sourceLoc,project,notifier,encoder);
		return linksModel;
	}
	else {
		// Reached when the model could not be built or no collector was found; a plain model is
		// returned, or null if that also fails.
		LinksModel fallbackLM=null;
		try{
			fallbackLM = new LinksModel(flatModel,resolver,sourceLoc,sourceLoc,project);
		}catch (LinkException e) {
				Logger.log(4,NLS.bind(ResourceHandler.file_path_ERROR_, (new Object[] {sourceLoc})));
				Logger.log(4,NLS.bind(ResourceHandler.error_parsing_file_ERROR_, (new Object[] {e.getMessage()})));
		}
		return fallbackLM;
	}
}

/**
 * @see com.ibm.etools.linkscollection.collection.ILinksProcessor#getLinksModel(IStructuredDocument,URIResolver,java.lang.String,java.lang.String,IProject,ILinkCollectorNotifier)
 */
public LinksModel getLinksModel(IStructuredDocument flatModel,URIResolver resolver, String sourceLoc,
		String destLoc, IProject project, ILinkCollectorNotifier notifier)
{
	return getLinksModel(flatModel,resolver, sourceLoc,destLoc,project,notifier,null);
}


/**
 * @see com.ibm.etools.linkscollection.collection.ILinksProcessor#getLinksModel(IStructuredDocument,URIResolver,java.lang.String,java.lang.String,IProject,ILinkCollectorNotifier,IUrlEncoder)
 */
public LinksModel getLinksModel(IStructuredDocument flatModel,URIResolver resolver, String sourceLoc,
		String destLoc, IProject project, ILinkCollectorNotifier notifier, IUrlEncoder encoder)
{
	ILinkCollector linkCollector = null;

	try{
		LinksModel tmpLinksModel = new LinksModel(flatModel,resolver,sourceLoc,destLoc,project);
		if (tmpLinksModel != null)
	 		linkCollector = getLinkCollectorForContentType(tmpLinksModel);
	}catch (LinkException e) {
			Logger.log(4,NLS.bind(ResourceHandler.file_path_ERROR_, (new Object[] {sourceLoc})));
			Logger.log(4,NLS.bind(ResourceHandler.error_parsing_file_ERROR_, (new Object[] {e.getMessage()})));
	}
	
	if (linkCollector != null){
		LinksModel linksModel = ((ILinksProcessor)linkCollector).getLinksModel(flatModel,resolver,sourceLoc,destLoc,project,notifier,encoder);
		return linksModel;
	}
	else {
		LinksModel fallbackLM=null;
		try{
			fallbackLM = new LinksModel(flatModel,resolver,sourceLoc,destLoc,project);
		}catch (LinkException e) {
				Logger.log(4,NLS.bind(ResourceHandler.file_path_ERROR_, (new Object[] {sourceLoc})));
				Logger.log(4,NLS.bind(ResourceHandler.error_parsing_file_ERROR_, (new Object[] {e.getMessage()})));
		}
		return fallbackLM;
	}
}

/**
 * @see com.ibm.etools.linkscollection.collection.ILinksProcessor#getLinksModel(InputStream,java.lang.String,java.lang.String,java.lang.String,java.lang.String,IProject,ILinkCollectorNotifier)
 */
public LinksModel getLinksModel(InputStream stream, String encoding, String newMimeType,
		String sourceLoc, String destLoc, IProject project, ILinkCollectorNotifier notifier)
{
	return getLinksModel(stream,encoding,newMimeType,sourceLoc,destLoc,project,notifier,null);
}

/**
 * @see com.ibm.etools.linkscollection.collection.ILinksProcessor#getLinksModel(InputStream,java.lang.String,java.lang.String,java.lang.String,java.lang.String,IProject,ILinkCollectorNotifier,IUrlEncoder)
 */
public LinksModel getLinksModel(InputStream stream, String encoding, String newMimeType,
		String sourceLoc, String destLoc,IProject project, ILinkCollectorNotifier notifier, IUrlEncoder encoder)
{
	ILinkCollector linkCollector = null;
	LinksModel tmpLinksModel = null;

	try{
		tmpLinksModel = new LinksModel(stream,encoding,newMimeType,sourceLoc, destLoc,project);
		if (tmpLinksModel != null)
	 		linkCollector = getLinkCollectorForContentType(tmpLinksModel);
	}catch (LinkException e) {
			Logger.log(4,NLS.bind(ResourceHandler.file_path_ERROR_, (new Object[] {sourceLoc})));
			Logger.log(4,NLS.bind(ResourceHandler.error_parsing_file_ERROR_, (new Object[] {e.getMessage()})));
	}
	
	
	if (linkCollector != null){
		// The stream has already been read into tmpLinksModel, so its flat model and resolver are
		// passed on instead of the stream.
		LinksModel linksModel = ((ILinksProcessor)linkCollector).getLinksModel(tmpLinksModel.getFlatModel(),tmpLinksModel.getResolver(),sourceLoc,destLoc,project,notifier,encoder);
		return linksModel;
	}
	else {
		LinksModel fallbackLM=null;
		try{
				// Builds the model from the stream again; a stream already consumed by the first
				// attempt may yield an empty model.
				fallbackLM = new LinksModel(stream,encoding,newMimeType,sourceLoc, destLoc,project);
		}catch (LinkException e) {
			Logger.log(4,NLS.bind(ResourceHandler.file_path_ERROR_, (new Object[] {sourceLoc})));
			Logger.log(4,NLS.bind(ResourceHandler.error_parsing_file_ERROR_, (new Object[] {e.getMessage()})));
		}
		return fallbackLM;
	}
}


/**
 * Strips the quotes from a string
 */
protected String trimQuotes(String val) {
	int length = (val != null) ? val.length() : 0;
	if (val!=null && length>0) {
		if (val.charAt(0) == '"' && val.charAt(length-1) == '"') return val.substring(1,length-1);
		else if (val.charAt(0) == '\'' && val.charAt(length-1) == '\'') return val.substring(1,length-1);
	}
	return val;
}

/**
 * @see com.ibm.etools.linksmanagement.collection.ILinkCollector#end()
 */
public void end() {

	// Every cached model is cleaned up before the caches are cleared and the notifier listener is
	// removed.
	for (Enumeration en = linksModels.elements() ; en.hasMoreElements() ;) {
		LinksModel lm = (LinksModel)en.nextElement();
		lm.cleanUp();
	}
	linkCollectors.clear();
	linksModels.clear(); // release all the linksModels: clean up
	if (linkCollectorNotifier!=null){
	  linkCollectorNotifier.removeListener(this);
	  linkCollectorNotifier=null;
	}
	cacheLinks =true;
}

/**
 * Returns the smallest entry other than -1, or -1 if all are -1 or the array is empty: {9, 4}
 * gives 4, {-1, 4} gives 4.
 */
protected int getLowestNonNegativeValue(int[] vals) {
	int lowestVal = -1;
	for (int i = 0; i < vals.length; i++) {
		int currentVal = vals[i];
		if (currentVal != -1) {
			if (currentVal < lowestVal || lowestVal == -1) {
				lowestVal = currentVal;
			}
		}
	}
	return lowestVal;
}

/**
 * This method is used by the link collector manager.
 */
public void cleanup(IFile file) {

	// The file location is read before the null check below, so a null file throws here.
	ILinkCollector lc = (ILinkCollector)linkCollectors.get(file.getLocation().toString());
	if(lc!=null){
	   lc.cleanup(file);
	}
	String newSourceURL = null;
	if (file!=null){
		newSourceURL = file.getLocation().toString();
		LinksModel lm = (LinksModel)linksModels.get(newSourceURL);
		if(lm!=null){
			lm.cleanUp(); 
		   	linksModels.remove(newSourceURL); // delete the links model from the cache
		}
	}
}

/**
 * This method is used by the link collector manager.
 */
public void setCacheLinks(boolean cache) {
	cacheLinks =cache;
}

/**
 * Create an instance of ILinkTag
 * @param tagName String
 * @param tagLibrary String 
 * @param attributesTable LinkTagAttribute[]
 * @param content String
 * @param contentLocation LinkLocation
 * @param linkType int
 * @param location String
 * @param iProject IProject
 */
public ILinkTag[] createNewLink(String tagName, String tagLibrary, LinkTagAttribute[] attributesTable, String content,
				LinkLocation contentLocation, int linkType, String location, IProject iProject) {
	ILinkTag[] linkTags = (ILinkTag[]) null;
	
	// The location string is used as the collector class name for the lookup, so an unknown value
	// gives the default HTML collector.
	ILinkCollector linkCollector = getLinkCollector(location);
	if (linkCollector!= null)
		linkTags = linkCollector.createNewLink(tagName,tagLibrary,attributesTable,content,contentLocation,linkType,location,iProject);
	
	return linkTags;
}

/**
 * Create an instance of ILinkTag
 * @param tagName String
 * @param tagLibrary String 
 * @param attributesTable LinkTagAttribute[]
 * @param content String
 * @param contentLocation LinkLocation
 * @param linkType int
 * @param location String
 */
public ILinkTag[] createNewLink(String tagName, String tagLibrary, LinkTagAttribute[] attributesTable, String content,
				LinkLocation contentLocation, int linkType, String location) {
	ILinkTag[] linkTags = (ILinkTag[]) null;
	
	ILinkCollector linkCollector = getLinkCollector(location);
	if (linkCollector!= null)
		linkTags = linkCollector.createNewLink(tagName,tagLibrary,attributesTable,content,contentLocation,linkType,location);
	
	return linkTags;
}

/**
 * Create an instance of ILinkTag
 * @param tagName String
 * @param attributesTable LinkTagAttribute[]
 * @param content String
 * @param contentLocation LinkLocation
 * @param linkType int
 * @param location String
 * @param iProject IProject
 */
public ILinkTag[] createNewLink(String tagName, LinkTagAttribute[] attributesTable, String content,
LinkLocation contentLocation, int linkType, String location, IProject iProject) {
	// Passes no tag library and delegates to the full overload.
	return createNewLink(tagName,(String)null,attributesTable,content,contentLocation,linkType,location,iProject);
}

/**
 * Create an instance of ILinkTag
 * @param tagName String
 * @param attributesTable LinkTagAttribute[]
 * @param content String
 * @param contentLocation LinkLocation
 * @param linkType int
 * @param location String
 */
public ILinkTag[] createNewLink(String tagName, LinkTagAttribute[] attributesTable, String content,
						 LinkLocation contentLocation, int linkType, String location) {
	return createNewLink(tagName,(String)null,attributesTable,content,contentLocation,linkType,location);
}
}
