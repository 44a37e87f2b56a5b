package com.ibm.etools.portal.internal.providers.transformers;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.edit.support.PortalScriptResolver;
import com.ibm.etools.portal.internal.encode.PortalTaglibUtil;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ResourceFinder;
import com.ibm.etools.portlet.cachecoordinator.MemoryListener;
import com.ibm.etools.portlet.cachecoordinator.TrackingMemoryListener;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.services.providers.ILinkTransformerProvider;
import com.ibm.etools.references.services.providers.ProviderArguments;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.internal.utils.FileUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;

public class PortalJSPLinkTransformerProvider implements ILinkTransformerProvider {

	private static PortalModelCache portalModelCache;

	protected final String BIDI_IMAGE_LEFT = "bidiImageLeft";
	protected final String BIDI_IMAGE_RIGHT = "bidiImageRight";
	protected final String BIDI_IMAGE_RTL = "bidiImageRTL";
	protected final String LEFT = "Left";
	protected final String RIGHT = "Right";
	protected final String RTL = "_rtl";

	protected final String HEX_RADIX = "0x";

	protected final char DOUBLE_QUOTE = '"';
	protected final char SINGLE_QUOTE = '\'';

	protected final char TAG_START = '<';	
	protected final String TAG_END = "/>";
	protected final String EXPRESSION_START = "<%=";
	protected final String EXPRESSION_END = "%>";
	protected final String SCRIPTLET_START = "<%";
	protected final String SCRIPTLET_END = "%>";
	protected final char COLON = ':';
	protected final char EQUAL = '=';

	protected final String ICONS = "icons";
	protected final String GET_ICON = "getIcon";
	protected final String URL = "url";
	protected final String HTML = "html";
	protected final String SKINS = "skins";
	protected final String THEMES = "themes";
	protected final String IMAGES = "images";

	protected final String NAME = "name";
	protected final String FILE = "file";
	protected final String FILE_PROTOCOL = "file:///";
	protected final String FORWARDURL = "forwardurl";
	protected final String CACHE_PROXY_URL = "cacheProxyUrl";

	protected final String WPS_BASE_URL = "wpsBaseURL";
	protected final String TOSTRING = "toString";
	protected final String WRITE = "write";
	protected final String OUT = "out";

	protected final String URL_FIND = "urlFind";
	protected final String URL_FIND_IN_SKIN = "urlFindInSkin";
	protected final String URL_FIND_IN_THEME = "urlFindInTheme";
	protected final String URL_BASE = "urlBase";

	protected final String REGULAR_EXPRESSION_FOR_WRITEOUT = "(.*?).write\\s*\\(\\s*out\\s*\\)\\s*;";
	/**
	 * Group 1 is the text before the first quote, group 2 the quoted value, and group 3 the rest.
	 * The value must be at least two characters long, and its last character must not be a
	 * backslash.
	 */
	protected final String REGULAR_EXPRESSION_FOR_DOUBLE_QUOTE = "([^\"]*)\"(.*?[^\"][^\\\\])\"(.*)";
	protected final String REGULAR_EXPRESSION_FOR_SINGLE_QUOTE = "([^']*)'(.*?[^'][^\\\\])'(.*)";
	protected final String REGULAR_EXPRESSION_FOR_JSPEXPRESSION = "([^<]*)<%=\\s*(.*?)\\s*%>(.*)";
	protected final String REGULAR_EXPRESSION_FOR_VALIABLE = "[\\s+]*?([^\\s+]+)(.*)";
	protected final String REGULAR_EXPRESSION_FOR_ATTRIBUTE_NAME = "\\s*([^\\s]+)\\s*=\\s*";
	/**
	 * "a/b.css?v=1" becomes "a/b.css". A string with no '?' does not match and is left as it is.
	 */
	protected final String REGULAR_EXPRESSION_FOR_URL_PARAMETER = "([^\\\\?]*)\\?.*";
	/**
	 * For "a ? b : c" the group is " c", the text after the first colon that follows the '?'. The
	 * character right after '?' must not be ':'.
	 */
	protected final String REGULAR_EXPRESSION_FOR_NULLCHECK = "[^\\\\?]*\\?[^:].*?:(.*)";
	/**
	 * Groups: 1 is the text before '<', 2 the taglib prefix, 3 the tag name, 4 the attributes,
	 * which need at least one whitespace after the name, and 5 the text after "/>".
	 */
	protected final String REGULAR_EXPRESSION_FOR_CUSTOM_TAG = "([^<]*)<(.+?):(.+?)\\s+?(.*?)/>(.*)";
	/**
	 * "[^=]" keeps "<%=" expressions out of this pattern, and it also consumes the first character
	 * after "<%".
	 */
	protected final String REGULAR_EXPRESSION_FOR_JSPSCRIPTLET = "([^<]*)<%[^=]\\s*(.*?)\\s*%>(.*)";
	protected final String REGULAR_EXPRESSION_FOR_TOSTRING = "(.*?).toString\\s*\\(\\s*\\)\\s*";

	private final String[][] excludedTagAttributePairs = new String[][]{{"taglib", "uri"},
		{"include", "file"}};
	
	public class DocumentHolder {

		private IFile file;
		private Document document;

		DocumentHolder(IFile file) {
			this.file = file;
		}

		public Document getDocument() {
			// The document is parsed lazily, only for getIcon tags, and at most once per holder.
			if (document == null) {
				document = PortalTaglibUtil.getDocument(file);
			}	
			return document;
		}
		
		public void dispose() {
			file = null;
		}
	}
	
	public class PortalModelCache implements TrackingMemoryListener.IMemoryListener {
		
		private Map /*<IProject, PortalModelAccess>*/ portalModelAccessMap;
		
		private Timer timer;
		private static final int TIMER_DELAY = 15000;
		
		public PortalModelCache() {
			TrackingMemoryListener memListener = new TrackingMemoryListener(EnumSet.allOf(MemoryListener.Severity.class));
			memListener.connect();
			memListener.trackObject(this);
		}

		public class PortalModelAccess {
			
			private IVirtualComponent component;
			private PortalArtifactEdit artifactEdit;
			private TimerTask task;
			private boolean isCanceled;
			
			public PortalModelAccess(IVirtualComponent component, PortalArtifactEdit artifactEdit) {
				this.component = component;
				this.artifactEdit = artifactEdit;
			}
			
			public PortalArtifactEdit getPortalArtifactEdit() {
				return artifactEdit;
			}
			
			public TimerTask createTask() {
				isCanceled = false;
				task = new DelayedDisposeTimerTask(component);
				return task;
			}

			public void cancelTask() {
				isCanceled = true;
				if (task != null) {
					task.cancel();
				}
			}
			
			public boolean isCanceled() {
				return isCanceled;
			}
		}
		
		public class DelayedDisposeTimerTask extends TimerTask {
			
			private IVirtualComponent component;
			
			public DelayedDisposeTimerTask(IVirtualComponent component) {
				this.component = component;
			}
			
			public void run() {
				dispose(component);
			}
		}
		
		
		public void handleMemoryEvent(MemoryListener.Severity severity) {
			// Only SERIOUS and CRITICAL drop the cache. The cleared edits are not disposed here,
			// and a pending timer task for them later finds no map entry.
			if (severity == MemoryListener.Severity.SERIOUS || severity == MemoryListener.Severity.CRITICAL) {
				// This throws a NullPointerException if a memory event arrives before the first
				// access() has created the map.
				synchronized (portalModelAccessMap) {
					portalModelAccessMap.clear();
				}
			}
		}
		
		public PortalArtifactEdit access(IVirtualComponent component) {
			IProject project = component.getProject();
			if (portalModelAccessMap != null) {
				// Lookups lock on the project while inserts lock on the map, so one project can
				// have two concurrent access() calls that both create and put an edit.
				synchronized (project) {				
					if (portalModelAccessMap.containsKey(project)) {
						PortalModelAccess access = (PortalModelAccess)portalModelAccessMap.get(project);
						// Cancelling the pending delayed dispose keeps the reused edit alive.
						// isCanceled stays true until the next release() schedules a new task.
						access.cancelTask();
						return access.getPortalArtifactEdit();
					}
				}
			} else {
				portalModelAccessMap = new HashMap();
			}

			PortalArtifactEdit artifactEdit = null;
			synchronized (portalModelAccessMap) {				
				// A new read edit is opened for each project that is not cached. It is owned by
				// the map entry and disposed only in dispose().
				artifactEdit = PortalArtifactEdit.getPortalArtifactEditForRead(component);
				PortalModelAccess access = new PortalModelAccess(component, artifactEdit);
				portalModelAccessMap.put(project, access);
			}
			return artifactEdit;
		}
		
		public void release(IVirtualComponent component) {
			IProject project = component.getProject();

			if (portalModelAccessMap != null && portalModelAccessMap.containsKey(project)) {				
				PortalModelAccess access = (PortalModelAccess)portalModelAccessMap.get(project);
				// The timer is created lazily on the first release and discarded by dispose() when
				// the map empties, so a later release starts a fresh one.
				if (timer == null) {
					timer = new Timer();
				}
				// The edit stays cached for 15 seconds (15000 ms) after release, so a request
				// within that window reuses it through access().
				timer.schedule(access.createTask(), TIMER_DELAY);
			}
		}
		
		protected void dispose(IVirtualComponent component) {
			IProject project = component.getProject();
			synchronized (project) {				
				if (portalModelAccessMap.containsKey(project)) {
					PortalModelAccess access = (PortalModelAccess)portalModelAccessMap.get(project);
					// A task cancelled by a later access() may already be running. The flag stops
					// it from disposing an edit that is back in use.
					if (!access.isCanceled()) {
						// Disposing before the removal means the entry never stays mapped to a
						// disposed edit for another caller who holds the project lock.
						access.getPortalArtifactEdit().dispose();
						portalModelAccessMap.remove(project);
						if (portalModelAccessMap.isEmpty()) {
							if (timer != null) {
								timer.cancel();
							}
							timer = null;
						}
					}
				}				
			}
		}
	} 
	
	public String contract(ILink link, String prevResult, Set<ProviderArguments> renameArguments) throws ReferenceException {
		if (prevResult == null) {
			return null;
		}
		IProject project = link.getContainer().getResource().getProject();
		String sourceLocation = link.getContainer().getResource().getLocation().toString();
		String contextText = link.getContextText();
		// All '<' characters are removed, so "<script src=..." gives the tag name "script".
		// Context text with no space makes substring throw.
		contextText = contextText.replace("<", "");
		String tagName = contextText.substring(0,contextText.indexOf(" "));
		// The attribute name is always empty here, so the excluded tag and attribute pairs in
		// needsContracting never match on this path.
		String attributeName = "";
		return contract(project, prevResult, sourceLocation, tagName, attributeName);
	}
	
	public String contract(IProject project, String url, String sourceLocation, String tagName, String attributeName) {
		IPath path = new Path(url);
		String partialURL = url;
		if (path.isAbsolute()) {
			IPath sourcePath = new Path(sourceLocation);
			// An absolute URL is made relative to the source file path itself, and its first
			// segment is then dropped.
			path = path.makeRelativeTo(sourcePath);
			path = path.removeFirstSegments(1); // remove the root name
			partialURL = path.toString();
		} else {
			// construct relative url to file
			url = constructFullURL(sourceLocation, partialURL);
		}
		// this file should be transformed only if the url attriubte name is not used with the each group of these tags
		// 1: "taglib" and attribute "uri"
		// 2: "include" and attribute "file" 
		// e.g. the url 'html/englishTools.js' needs to be encoded in <portal:urlFind...>
		// in <script language="javascript" src="html/englishTools.js"></script>
		if(!needsContracting(tagName, attributeName)){
			return url;
		}
		
		// <portal:urlBase src='<%= urlBase %>/includes/bridge.js'>
		//		should stay that way
		//		at the end of this routine - url is <portal:urlBase src='<%= urlBase %>/includes/bridge.js'>
		// <portal:urlBase  src='/images/icon/gallery.gif'>
		//		should be <portal:urlFind file="gallery.gif" />
		// to catch the first example do not call this transformer
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_CUSTOM_TAG);
		Matcher matcher = pattern.matcher(url);
		if (matcher.matches()) {
			// full url...get tag attributes
			String customTagName = matcher.group(3);
			// URLs already written as a url* custom tag, such as urlFind or urlBase, are returned
			// unchanged.
			if (customTagName.startsWith("url")) {
				return url;
			}
		}

		
		// remove 'file:///' from url
		if (url.startsWith(FILE_PROTOCOL)) {
			url = url.substring(FILE_PROTOCOL.length());
		}
		

		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
				new Path(sourceLocation));
		IVirtualComponent component = ComponentCore.createComponent(file.getProject());

		List prefixes = PortalTaglibUtil.getPortalTldPrefixes(component, PortalTaglibUtil.getDocument(file));
		// This assumes the page declares at least one portal taglib prefix; an empty list throws
		// here.
		String prefix = (String)prefixes.get(0);

		String docRoot = getComponentRoot(component);
		String skin = SKINS +'/'+HTML;
		String theme = THEMES+'/'+HTML;
		String directory = docRoot + HTML;
		String imgDirectory = docRoot + IMAGES;

		// The order of checks matters. html and images under the root map to urlFind, then
		// skins/html, then themes/html, and anything else becomes a wpsBaseURL expression.
		if (url.startsWith(directory)||url.startsWith(imgDirectory)) 
			return encodeResourceURLFind(project, partialURL, directory, prefix); 
		else {
			directory = docRoot + skin;
			if (url.startsWith(directory)) 
				return encodeResourceURLFindInSkin(project, partialURL, directory, prefix); 
			else {
				directory = docRoot + theme;
				if (url.startsWith(directory)) 
					return encodeResourceURLFindInTheme(project, partialURL, directory, prefix); 
				else {
					// url base
					directory = docRoot.substring(0, docRoot.length()-1); //get rid of the trailing file separator
					return encodeResourceURLBase(project, url, directory);
				}
			}
		}
	}
	
	private String constructFullURL(String sourceLocation, String partialURL) {
		IPath path = new Path(sourceLocation);
		// remove the filename 
		path = path.removeLastSegments(1);
		path = path.append(partialURL);
		return path.toString();
	}

	public boolean needsContracting(String tagName, String attName){
		
		// check if the files of interest
		for (int i = 0; i < this.excludedTagAttributePairs.length; i++) {
			if(this.excludedTagAttributePairs[i][0].equals(tagName) && 
					this.excludedTagAttributePairs[i][1].equals(attName)){
				return false;
			}
		}
		
		//otherwise check whether it is a portal taglib tag (<portal?...>)
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_CUSTOM_TAG);
		Matcher matcher = pattern.matcher(tagName);
		// A tag name that is itself a whole custom tag, in the form <p:n attrs/>, is treated as
		// already encoded.
		if (matcher.matches()) {
			return false;
		}
		
		return true;
	}
	
	private String encodeResourceURLBase(IProject project, String url, String directory) {
		String encoded = EXPRESSION_START + " " + WPS_BASE_URL + " " + EXPRESSION_END;
		// With root "/ws/p" and URL "/ws/p/css/a.css" this gives "<%= wpsBaseURL %>/css/a.css".
		if (url.indexOf(directory)>=0) 
			encoded += url.substring(url.indexOf(directory)+directory.length());
		else
			encoded += url;
		return encoded;
	}
	
	private String encodeResourceURLFind(IProject project, String url, String directory, String prefix) {
		int index = url.lastIndexOf('/');
		// A URL with no '/' is returned unencoded. Otherwise only the last segment is kept:
		// "html/x/a.js" becomes <prefix:urlFind file="a.js"/>.
		if (index == -1) { // relative path
			return url;
		} else {
			String file = url.substring(index+1);
			return TAG_START+prefix+':'+URL_FIND+" "+FILE+EQUAL+DOUBLE_QUOTE+file+DOUBLE_QUOTE+TAG_END;
		} 
		
	}
	private String encodeResourceURLFindInSkin(IProject project, String url, String directory, String prefix) {
		String file = url;
		return TAG_START+prefix+':'+URL_FIND_IN_SKIN+" "+FILE+EQUAL+DOUBLE_QUOTE+file+DOUBLE_QUOTE+TAG_END;
	}
	private String encodeResourceURLFindInTheme(IProject project, String url, String directory, String prefix) {
		String file = url;
		return TAG_START+prefix+':'+URL_FIND_IN_THEME+" "+FILE+EQUAL+DOUBLE_QUOTE+file+DOUBLE_QUOTE+TAG_END;
	}
		
	
	public String expand(ILink link, String prevResult, Set<ProviderArguments> renameArguments) throws ReferenceException {
		if (prevResult == null) {
			return null;
		}
		String noquotesPrevResult = removeQuotes(prevResult);
		IProject project = link.getContainer().getResource().getProject();
		String sourceLocation = link.getContainer().getResource().getLocation().toString();
		String result = expand(project, noquotesPrevResult, sourceLocation, sourceLocation);
		// An empty result, or one equal to the unquoted input, means nothing resolved, so the
		// quoted original comes back unchanged.
		if (result == null || result.trim().equals("") || result.equals(noquotesPrevResult)) {
			// nothing could be resolved, keep the original text including its quotes
			return prevResult;
		}
		IPath path = new Path(result);
		
		String fileURL = getURL(path);
		// If the path gives no file URL, the result is not used and the original text is kept.
		if (fileURL.equals(result)) {
			return prevResult;
		}
		return fileURL;
	}

	
	public class PortalModelHolder {
		
 		private PortalArtifactEdit artifactEdit;
		private IVirtualComponent component;
		private PortalModelCache modelCache;

		public PortalModelHolder(IVirtualComponent component, PortalModelCache modelCache) {
			this.component = component;
			this.modelCache = modelCache;
		}
		
		public IbmPortalTopology getIbmPortalTopology() {
			if (artifactEdit == null) {
				// The edit is fetched once per holder and only on first use, so expansions that
				// never need the topology never open a model.
				artifactEdit = modelCache.access(component);
			}
			return (artifactEdit != null) ? artifactEdit.getIbmPortalTopology() : null;
		}
		
		public void dispose() {
			if (artifactEdit != null) {
				// release() only schedules disposal; the cache still owns the edit, so this holder
				// just drops its reference.
				modelCache.release(component);
				artifactEdit = null;
			}
		}
	}

	public String expand(IProject project, String url, String sourceLocation, String rootLocation) {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
				new Path(sourceLocation));
		IVirtualComponent component = ComponentCore.createComponent(project);
		
		// The cache is created lazily and shared through a static field across all instances of
		// this provider; this check is not synchronized.
		if (portalModelCache == null) {
			portalModelCache = new PortalModelCache();
		}
		PortalModelHolder modelHolder = new PortalModelHolder(component, portalModelCache);
		DocumentHolder docHolder = new DocumentHolder(file);		
		
		// The finally block returns the borrowed model to the cache, which schedules its delayed
		// dispose, even if expansion throws.
		try {
			return expand(component, url, sourceLocation, rootLocation, modelHolder, docHolder);
		} finally {
			if (modelHolder != null) {
				modelHolder.dispose();
			}
			if (docHolder != null) {
				docHolder.dispose();
			}
		}
		
	}
	
	/**
	 * Expand a string containing a WP reference
	 * 
	 * @param component
	 *            The WP virtual component
	 * @param url
	 *            The string to be expanded
	 *            
	 * @return The resolved URL that the url string points to, or the string itself if it could not be resolved
	 */
	private String expand(IVirtualComponent component, String url, String sourceLocation, String rootLocation, PortalModelHolder modelHolder, DocumentHolder docHolder) {
		// Custom tags are tried first on the raw string. Any change counts as resolved, including
		// an unresolvable tag that was replaced by "".
		String result = decodeCustomTag(component, url, sourceLocation, rootLocation, modelHolder, docHolder);
		if (!url.equals(result)) {
			return result;
		}

		if (url.indexOf(EXPRESSION_START) >= 0) {
		 // If there is JSP expresions in the string resolve it
			result = resolvePortalScript(component, decodeJSPExpression(component, url), true);
		} else if (url.indexOf(SCRIPTLET_START) >= 0) {
			// Resolve JSP scriplets
			result = resolvePortalScript(component, decodeJSPScriptlet(component, url), true);
		}
		// The second pass runs on the script-resolved text. With no scriptlet or expression,
		// result is still the first pass's output, so the pass repeats.
		result = decodeCustomTag(component, result, sourceLocation, rootLocation, modelHolder, docHolder);
		if (!url.equals(result)) {
			return result;
		}
		
		// WPS carries several special characters in the form %ASCIICode., which must be ignored
		// when looking for the actual file
		String parsedUrl = removeEncodedChars(url);
		// Recursion only happens when decoding changed the string, so it ends once no valid "%xx"
		// sequence is left.
		if (!parsedUrl.equals(url)) {
			result = expand(component, parsedUrl, sourceLocation, rootLocation, modelHolder, docHolder);
			if (!url.equals(result)) {
				return result;
			}
		}
		
		
		// relative gif references are resolved against the folder of the source file
		if(url.endsWith("gif") && !new Path(url).isAbsolute()){
			// make a path for base location
			String location = sourceLocation.substring(0, sourceLocation.lastIndexOf("/") + 1);
			IPath path = new Path (location);
			// If the folder does not exist on disk, the workspace path is stripped off, starting
			// from its first '/', to leave a workspace-relative location.
			if(!path.toFile().exists()){
				IPath workspace = FileUtil.canonicalPath(Platform.getLocation());   
				String tempWorkSpace = workspace.toString();
				tempWorkSpace = tempWorkSpace.substring(tempWorkSpace.indexOf("/"));
				location = location.replaceFirst(tempWorkSpace,"");
				path = new Path (location);
			}
			path = path.append(url);
			result = path.toString();
		}

		return result;
	}
	
	/**
	 * Replace Portal custom tags with the actual resource file path (if they can be resolved) from the URL string.
	 * 
	 * @param component
	 *            The WP virtual component
	 * @param url
	 *            The URL string that may contain Portal custom tags
	 * 
	 * @return The string where the Portal custom tags were replaced by file paths, if the tags could resolved against the Portal theme and skin model
	 */
	private String decodeCustomTag(IVirtualComponent component, String url, String sourceLocation, String rootLocation, PortalModelHolder modelHolder, DocumentHolder docHolder) {
		String result;
		StringBuffer sb = new StringBuffer();
		
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_CUSTOM_TAG);
		Matcher matcher = pattern.matcher(url);
		String suffix = url;
		// Each match is cut from the suffix, so tags are handled left to right and the text
		// between them is kept. The final result also loses any "?query".
		while (matcher.find()) {
			String prefix = matcher.group(1);
			String taglibPrefix = matcher.group(2);
			String customTagName = matcher.group(3);
			String customTagAttribute = matcher.group(4);
			suffix = matcher.group(5);
			sb.append(prefix);
			sb.append(decodePortalCustomTag(component, sourceLocation, rootLocation, modelHolder, docHolder, taglibPrefix, customTagName, customTagAttribute));
			// The matcher restarts on the remaining suffix instead of continuing with find(),
			// because group 5 has already consumed the rest of the input.
			matcher = pattern.matcher(suffix);
		}
		sb.append(suffix);
		result = sb.toString();
		return decodeUrlParameter(result);
	}

	/**
	 * Replace a single Portal custom tag with the actual resource file path.
	 * 
	 * @param component
	 *            The WP virtual component
	 * @param customTagName
	 *            Name of the custom tag
	 * @param customTagAttribute
	 *            Attributes of the custom tag
	 * 
	 * @return Expanded URL to the file if it can be resolved, or an empty string if the Portal custom tag cannot be resolved
	 */
	private String decodePortalCustomTag(IVirtualComponent component, String sourceLocation, String rootLocation, PortalModelHolder modelHolder, DocumentHolder docHolder, String taglibPrefix, String customTagName, String customTagAttribute) {
		if (URL_FIND_IN_THEME.equalsIgnoreCase(customTagName)) {
			String fileName =  decodeFileName(component, customTagAttribute); 
			return decodeFindInTheme(component, fileName, sourceLocation, rootLocation, modelHolder); 
		} else if (URL_FIND_IN_SKIN.equalsIgnoreCase(customTagName)) {
			String fileName =  decodeFileName(component, customTagAttribute); 
			return decodeFindInSkin(component, fileName, sourceLocation, rootLocation, modelHolder); 
		} else if (URL_BASE.equalsIgnoreCase(customTagName)) {
			return decodeUrlBase(component);
		} else if (CACHE_PROXY_URL.equalsIgnoreCase(customTagName)) {			
			String result = decodeForwardurlName(component, customTagAttribute);
			if (result.indexOf(EXPRESSION_START) >= 0) {
				 // If there is JSP expresions in the string resolve it
				result = resolvePortalScript(component, decodeJSPExpression(component, result), false);
			} else if (result.indexOf(SCRIPTLET_START) >= 0) {
				// Resolve JSP scriplets
				result = resolvePortalScript(component, decodeJSPScriptlet(component, result), false);
			}
			return decodeCustomTag(component, result, sourceLocation, rootLocation, modelHolder, docHolder);
		} else if (GET_ICON.equalsIgnoreCase(customTagName) ) {
			// Special case for the getIcon custom tag, which are often used as urls
			String prefix = PortalTaglibUtil.getSearchTldPrefix(docHolder.getDocument());
			// getIcon is decoded only when its taglib prefix matches the search TLD prefix; other
			// getIcon tags resolve to "".
			if (taglibPrefix.equals(prefix)) {
				String iconName =  decodeIconFileName( customTagAttribute); 
				return decodeFindInTheme(component, iconName, sourceLocation, rootLocation, modelHolder); 
			}			
		} else if (OUT.equalsIgnoreCase(customTagName) && customTagAttribute != null) {
			// This takes the text between the first '{' and the last '}', as in ${x}. Without
			// braces the indexes are invalid and substring throws.
			String attrValue  = customTagAttribute.substring(customTagAttribute.indexOf("{")+1, customTagAttribute.lastIndexOf("}"));
			String result = resolvePortalScript(component,attrValue, false);
			return decodeCustomTag(component, result, sourceLocation, rootLocation, modelHolder, docHolder);
		}
		// An unrecognised or unresolvable tag becomes "", which drops it from the decoded URL.
		return "";
	}

	
	private String decodeFileName(IVirtualComponent component, String customTagAttribute) {
		String fileName =  getAttributeValue(customTagAttribute, FILE);
		return decodeJSPExpression(component, fileName);
	}
	
	private String decodeIconFileName( String customTagAttribute) {
		String fileName =  getAttributeValue(customTagAttribute, NAME);
		// An icon name "a.gif" becomes "/icons/a.gif", and that path is then searched in the
		// theme.
		return "/"+ICONS+"/"+fileName;
	}
	
	/**
	 * Extract the string in a JSP expression tag and deal with bidi and nullcheck using question mark.
	 * @param url
	 * 
	 * @return the string in the JSP expression tag when deciding bidi or non-bidi. If the string has question mark, return after the question mark.
	 */
	private String decodeJSPExpression(IVirtualComponent component, String url) {
		String result;
		StringBuffer sb = new StringBuffer();
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_JSPEXPRESSION);
		Matcher matcher = pattern.matcher(url);
		String suffix = url;
		while (matcher.find()) {
			String prefix =  matcher.group(1);
			String stringAndValiableWithSpaceAndPlus =  matcher.group(2);
			suffix =  matcher.group(3);
			sb.append(prefix);
			sb.append(decodeExpressionInJSPExpression(decodeBidiNullcheck(component, stringAndValiableWithSpaceAndPlus))); 
			matcher = pattern.matcher(suffix);
		}
		sb.append(suffix);
		result = sb.toString();
		return decodeUrlParameter(result);
	}

	/**
	 * If the string has question mark, return after the question mark.
	 * 
	 * @param stringAndValiableWithSpaceAndPlus string to extract
	 * 
	 * @return the string decoded 
	 */
	private String decodeBidiNullcheck(IVirtualComponent component, String stringAndValiableWithSpaceAndPlus) {
		StringBuffer sb = new StringBuffer();

		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_NULLCHECK);
		Matcher matcher = pattern.matcher(stringAndValiableWithSpaceAndPlus);
		// Only the last match is kept. The pattern spans the whole remaining input, so in practice
		// there is at most one match.
		while (matcher.find()) {
			stringAndValiableWithSpaceAndPlus =  matcher.group(1);
		}
		sb.append(decodeStringAndValiableWithSpaceAndPlus(component, stringAndValiableWithSpaceAndPlus)); 
		return sb.toString();
	}

	/**
	 * Extract a string and a valiable with space and plus.
	 * 
	 * @param stringAndValiableWithSpaceAndPlus string and variable text to extract
	 * @return the decoded string and variable
	 */
	private String decodeStringAndValiableWithSpaceAndPlus(IVirtualComponent component, String stringAndValiableWithSpaceAndPlus) {
		StringBuffer sb = new StringBuffer();

		Pattern pattern = getPattern(stringAndValiableWithSpaceAndPlus);
		Matcher matcher = pattern.matcher(stringAndValiableWithSpaceAndPlus);
		String suffix = stringAndValiableWithSpaceAndPlus;
		while (matcher.find()) {
			String valiableWithSpaceAndPlus =  matcher.group(1);
			String string =  matcher.group(2);
			suffix =  matcher.group(3);
			sb.append(decodeValiableWithSpaceAndPlus(component, valiableWithSpaceAndPlus));
			sb.append(string);
			matcher = pattern.matcher(suffix);
			// The pattern for the next round is picked from the whole original string, not from
			// the remaining suffix, so every iteration splits on the same quote character.
			pattern = getPattern(stringAndValiableWithSpaceAndPlus);
		}
		sb.append(decodeValiableWithSpaceAndPlus(component, suffix));
		return sb.toString();
	}

	/**
	 * Extract a variable with space and plus.
	 * 
	 * @param valiableWithSpaceAndPlus variable text to extract
	 * 
	 * @return the variable removed space and plus
	 */
	private String decodeValiableWithSpaceAndPlus(IVirtualComponent component, String valiableWithSpaceAndPlus) {
		String valiable;
		StringBuffer sb = new StringBuffer();

		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_VALIABLE);
		Matcher matcher = pattern.matcher(valiableWithSpaceAndPlus);

		String suffix;
		while (matcher.find()) {
			valiable = matcher.group(1);
			suffix = matcher.group(2);
			sb.append(decodeValiable(component, valiable)); // Change some words (wpsBaseURL, bidiImageLeft, bidiImageRight, bidiImageRTL) into its right file path or string according to the locale.
			matcher = pattern.matcher(suffix);
		}
		return sb.toString();
	}

	/**
	 * Convert to a file path or string if the string is used in JSP expression.
	 * 
	 * @param component
	 *            The WP virtual component
	 * @param valiable
	 *            The variable to convert
	 * 
	 * @return Expanded string according to locale if the variable is bidiImageRTL, bidiImageLeft or bidiImageRight. File path if the string is wpsBaseURL. The original string itself when others.
	 */
	private String decodeValiable(IVirtualComponent component, String valiable) {
		
		Locale locale = PortalPlugin.getDefault().getUILocale();

		if (WPS_BASE_URL.equals(valiable)) {
			return getComponentRoot(component);
		} else if (BIDI_IMAGE_RTL.equals(valiable)) {
			// For Hebrew or Arabic this gives "_rtl"; otherwise it gives "".
			return isBiDi(locale) ? RTL : ""; // If RTL, return "_rtl". If not RTL, return empty string.
		} else if (BIDI_IMAGE_LEFT.equals(valiable)) {
			// Left and right are swapped in right-to-left locales, so bidiImageLeft yields "Right"
			// there.
			return isBiDi(locale) ? RIGHT : LEFT;
		} else if (BIDI_IMAGE_RIGHT.equals(valiable)) {
			return isBiDi(locale) ? LEFT : RIGHT;
		}
		return valiable;
	}	

	
	/**
	 * Extract the string in a JSP scriptlet tag.
	 * 
	 * @param component
	 *            The WP virtual component
	 * @param url
	 *            The string to be decodeed
	 * 
	 * @return the expanded string or full resource file path if the string can be resolved
	 */
	private String decodeJSPScriptlet(IVirtualComponent component, String url) {
		String result;
		StringBuffer sb = new StringBuffer();
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_JSPSCRIPTLET);
		Matcher matcher = pattern.matcher(url);
		String suffix = url;
		while (matcher.find()) {
			String prefix =  matcher.group(1);
			String expression =  matcher.group(2);
			suffix =  matcher.group(3);
			sb.append(prefix);
			sb.append(decodeExpressionInJSPScriptlet(expression)); // only works if the JSP scriplet has the form "<expression>.write(out);"
			matcher = pattern.matcher(suffix);
		}
		sb.append(suffix);
		result = sb.toString();
		return decodeUrlParameter(result);
	}

	/**
	 * Return root root folder of IVirtualComponent and will be used an expanded string.
	 * 
	 * @param component The IVirtualComponent
	 * @return The File path in String type for the component
	 */
	private String getComponentRoot(IVirtualComponent component) {
		return component.getRootFolder().getUnderlyingFolder().getLocation().addTrailingSeparator().toString();
	}

	/**
	 * Extract the string before ".write(out);" in a JSP scriplet.
	 * 
	 * @param expression
	 *            The string to be decodeed
	 * 
	 * @return the string before ".write(out);". If the expression does not have that form, it is returned untouched.
	 */
	private String decodeExpressionInJSPScriptlet(String expression) {
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_WRITEOUT);
		Matcher matcher = pattern.matcher(expression);
		return matcher.matches() ? matcher.group(1) : expression;
	}

	/**
	 * resolve wck bundle string.
	 * @param component
	 * @param url
	 * 	wck tag resolves correctly, e.g.
	 * 	<portal:urlFindInTheme file="<portal:wcm value="wcm.logodir"/>wcm.jpg"/>
	 *  or 
	 *  <portal:urlFindInTheme file="<%= <portal:wcm value='wcm.logodir'/> %>wcm.jpg"/>
	 * @return the resolved value, or the url itself if it could not be resolved
	 */
	
	private String resolvePortalScript(IVirtualComponent component,String url, boolean managedOnly) {
		PortalScriptResolver resolver = PortalPlugin.getDefault().getPortalScriptResolverManager().getPortalScriptResolver(component);
		// When managedOnly is true, only a managed resolver is used. When no resolver is found, or
		// it returns null, the input comes back unchanged.
		if (resolver != null && (!managedOnly || (resolver != null && resolver.isManaged()))){
			String value = resolver.getValue(url);
			if (value != null) {
				return value;
			}
		}
		return url;
	}
	
	private String decodeFindInSkin(IVirtualComponent component, String fileName, String sourceLocation, String rootLocation, PortalModelHolder modelHolder) {
		String skinName = getSkinName(component, fileName, sourceLocation, rootLocation, modelHolder);
		ResourceFinder finder = new ResourceFinder(component);
		IFile file = finder.findInSkin(skinName, fileName);
		
		// A skin or theme file that cannot be found gives "", the same result as an unresolvable
		// tag.
		return  (file != null) ? file.getLocation().toString() : "";
	}

	private String decodeFindInTheme(IVirtualComponent component, String fileName, String sourceLocation, String rootLocation, PortalModelHolder modelHolder) {
		String themeName = getThemeName(component, fileName, sourceLocation, rootLocation, modelHolder);
		ResourceFinder finder = new ResourceFinder(component);
		IFile file = finder.findInTheme(themeName, fileName);
		
		return (file != null) ? file.getLocation().toString() : "";
	}
	
	private String decodeUrlBase(IVirtualComponent component) {
		return getComponentRoot(component);
	}
	

	/**
	 * Get the skin name.
	 * 
	 * @param fileName The original resource URL from the Portal annotated tag.
	 * @param srcLoc URI of reference from.
	 * @param rootLoc The alternate reference from location. E.g. the import tag's src reference.
	 * @param modelHolder Wrapper class for portal model cache access.
	 * @return The skin name or null if it could not be determined.
	 */
	private String getSkinName(IVirtualComponent component, String fileName, String srcLoc, String rootLoc, PortalModelHolder modelHolder) {
		
		String key = SKINS+'/'+HTML+'/';
		// In ".../skins/html/blue/x.jsp" the skin name is "blue", the segment after the key. Here
		// srcIndex is advanced past the key, and the later checks reuse it.
		int srcIndex = srcLoc.indexOf(key);
		int rootIndex;
		int endIndex;
		
		// Get skin name from source location.
		if (srcIndex != -1) {			
			// Get the substring between 'skins/html/' and the following '/'
			srcIndex += key.length();
			endIndex = srcLoc.indexOf('/', srcIndex);
			if (endIndex != -1) {
				return srcLoc.substring(srcIndex, endIndex);
			}
		}
		
		// Get skin name from root location
		rootIndex = -1;
		if (rootLoc != null) {
			rootIndex = rootLoc.indexOf(key);
			if (rootIndex != -1) {				
				// Get the substring between 'skins/html/' and the following '/'
				rootIndex += key.length();
				endIndex = rootLoc.indexOf('/', rootIndex);
				if (endIndex != -1) {
					return rootLoc.substring(rootIndex, endIndex);
				}
			}
		}
			
		// If /skins/html was found but there is no trailing '/' then the file is accessed directly under that skin, so it is preferred to 
		// use a untitled-resource tag to resolve the URL.
		if (srcIndex != -1) {
			endIndex = srcLoc.indexOf('/', srcIndex);
			if (endIndex == -1) {
				return null;
			}
		}
		
		if ((rootLoc != null) && (rootIndex != -1)) {
			endIndex = rootLoc.indexOf('/', rootIndex);
			if (endIndex == -1) {
				return null;
			}
		}
		
		// Get theme name from source location and then the associated skin
		key = THEMES+'/'+HTML+'/';
		srcIndex = srcLoc.indexOf(key);
		if (srcIndex != -1) {			
			// Get the substring between 'themes/html/' and the following '/'
			srcIndex += key.length();
			endIndex = srcLoc.indexOf('/', srcIndex);
			if (endIndex != -1) {
				String themeName = srcLoc.substring(srcIndex, endIndex);
				String skinName = getThemeDefaultSkin(component, themeName, modelHolder);
				if (skinName != null) {
					return skinName;
				}
			}
		}
		
		// Get theme name from root location and then the associated skin
		if (rootLoc != null) {
			rootIndex = rootLoc.indexOf(key);
			if (rootIndex != -1) {				
				// Get the substring between 'themes/html/' and the following '/'
				rootIndex += key.length();
				endIndex = rootLoc.indexOf('/', rootIndex);
				if (endIndex != -1) {
					String themeName = rootLoc.substring(rootIndex, endIndex);
					String skinName = getThemeDefaultSkin(component, themeName, modelHolder);
					if (skinName != null) {
						return skinName;
					}
				}
			}
		}
		
		// Try to get the default theme's default skin
		IbmPortalTopology topology = modelHolder.getIbmPortalTopology();
		if (topology != null) {
			String skinName = ModelUtil.getDefaultSkin(topology);
			if (skinName != null) {
				return skinName;
			}
		}
		return null;
	}
	

	/**
	 * Get the theme name.
	 * 
	 * @param fileName The original resource URL from the Portal annotated tag.
	 * @param srcLoc URI of reference from.
	 * @param rootLoc The alternate reference from location. E.g. the import tag's src reference.
	 * @param modelHolder Wrapper class for portal model cache access.
	 * @return The theme name or null if it could not be determined.
	 */
	private String getThemeName(IVirtualComponent component, String fileName, String srcLoc, String rootLoc, PortalModelHolder modelHolder) {
		
		String key = THEMES+'/'+HTML+'/';
		int srcIndex = srcLoc.indexOf(key);
		int rootIndex;
		int endIndex;
		
		// Get theme name from source location.
		if (srcIndex != -1) {			
			// Get the substring between 'themes/html/' and the following '/'
			srcIndex += key.length();
			endIndex = srcLoc.indexOf('/', srcIndex);
			if (endIndex != -1) {
				return srcLoc.substring(srcIndex, endIndex);
			}
		}
		
		// Get theme from root location
		rootIndex = -1;
		if (rootLoc != null) {
			rootIndex = rootLoc.indexOf(key);
			if (rootIndex != -1) {				
				// Get the substring between 'themes/html/' and the following '/'
				rootIndex += key.length();
				endIndex = rootLoc.indexOf('/', rootIndex);
				if (endIndex != -1) {
					return rootLoc.substring(rootIndex, endIndex);
				}
			}
		}
			
		// If /themes/html was found but there is no trailing '/' then the file is accessed directly under that theme folder.
		// Exit and use the untitled-resource tag to resolve the URL.
		if (srcIndex != -1) {
			endIndex = srcLoc.indexOf('/', srcIndex);
			if (endIndex == -1) {
				return null;
			}
		}
		
		if ((rootLoc != null) && (rootIndex != -1)) {
			endIndex = rootLoc.indexOf('/', rootIndex);
			if (endIndex == -1) {
				return null;
			}
		}
		
		// Get theme name from the source location skin URI
		key = SKINS+'/'+HTML+'/';
		srcIndex = srcLoc.indexOf(key);
		if (srcIndex != -1) {			
			// Get the substring between 'skins/html/' and the following '/'
			srcIndex += key.length();
			endIndex = srcLoc.indexOf('/', srcIndex);
			if (endIndex != -1) {
				String skinName = srcLoc.substring(srcIndex, endIndex);
				ApplicationTree themeTree = getThemes(modelHolder.getIbmPortalTopology());
				if (themeTree == null) {
					return null;
				}
				
				Iterator themes = themeTree.getApplicationElement().iterator();
				while (themes.hasNext()) {
					ApplicationElement theme = (ApplicationElement)themes.next();
					Iterator params = theme.getParameter().iterator();
					while (params.hasNext()) {
						Parameter param = (Parameter) params.next();
						// A theme matches when the first value of its "allowed-skin" parameter
						// equals the skin name, and the theme's first title string is returned.
						if (param.getName().equals("allowed-skin")){
							EList valueList = param.getValue();
							// This assumes each "allowed-skin" parameter has at least one value;
							// an empty list throws.
							if (valueList.get(0).equals(skinName)) {
								return getTitle(theme);
							}
						}
					}					
				}
			}
		}
		
		// Get theme name from the 'root' location skin URI
		if (rootLoc != null) {
			rootIndex = rootLoc.indexOf(key);
			if (rootIndex != -1) {				
				// Get the substring between 'skins/html/' and the following '/'
				rootIndex += key.length();
				endIndex = rootLoc.indexOf('/', rootIndex);
				if (endIndex != -1) {
					String skinName = rootLoc.substring(rootIndex, endIndex);
					ApplicationTree themeTree = getThemes(modelHolder.getIbmPortalTopology());
					if (themeTree == null) {
						return null;
					}
					
					Iterator themes = themeTree.getApplicationElement().iterator();
					while (themes.hasNext()) {
						ApplicationElement theme = (ApplicationElement)themes.next();
						Iterator params = theme.getParameter().iterator();
						while (params.hasNext()) {
							Parameter param = (Parameter) params.next();
							if (param.getName().equals("allowed-skin")){
								EList valueList = param.getValue();
								if (valueList.get(0).equals(skinName)) {
									return getTitle(theme);
								}
							}
						}					
					}
				}
			}
		}
				
		// Try to get the default theme name
		IbmPortalTopology topology = modelHolder.getIbmPortalTopology();
		if (topology != null) {
			String themeName = ModelUtil.getDefaultTheme(topology);
			if (themeName != null) {
				return themeName;
			}
		}
		return null;
	}
	
	private String getTitle(ApplicationElement element) {
		// This uses the first localized title; an element with no title entry throws.
		return ((NlsString)element.getTitle().getNlsString().get(0)).getValue();
	}
	
	/**
	 * Return an ApplicationTree element whose unique name is 'wps.theme'.
	 * @param topology An IbmPortalTopology element.
	 * @return null if topology is null or if the ApplicationTree element cannot be found. Otherwise, return the found ApplicationTree element.
	 */
	private ApplicationTree getThemes(IbmPortalTopology topology) {
		return getApplicationTree(topology, "wps.theme");
	}
	
	/**
	 * Return an ApplicationTree element whose unique name is indicated by parameter uniqueName.
	 * @param topology An IbmPortalTopology element.
	 * @param uniqueName String to compare to an ApplicationTree's unique name.
	 * @return null if topology is null or if the ApplicationTree element cannot be found. Otherwise, return the found ApplicationTree element.
	 */
	private ApplicationTree getApplicationTree(IbmPortalTopology topology, String uniqueName) {
		if (topology == null) {
			return null;
		}
		
		EList subtreeList = topology.getApplicationTree().getApplicationTree();
		Iterator subtrees = subtreeList.iterator();
		while (subtrees.hasNext()) {
			ApplicationTree tree = (ApplicationTree) subtrees.next();
			if (tree.getUniqueName().equals(uniqueName)) {
				return tree;
			}
		}
		return null;
	}

	/**
	 * Remove all the special characters represented by hexadecimal code in a string. WPS cannot handle it when those sort of characters are
	 * included in a URL.
	 * 
	 * @param url
	 *            the url string
	 * @return url with corrections if necessary
	 */
	private String removeEncodedChars(String url) {
		boolean changed = false;
		StringBuffer sb = new StringBuffer(url.length());
		int i;
		// The loop stops two characters before the end so that a '%' always has two following
		// characters to read; the tail it never reached is appended afterwards only when something
		// changed.
		for (i = 0; i < url.length() - 2; i++) {
			char c = url.charAt(i);
			if (c == '%') {
				String hexValue = url.substring(i + 1, i + 3);
				try {
					// "%2F" gives "0x2F", which decodes to 47 ('/'); a pair that is not hex
					// throws, and the '%' is then kept as a literal character.
					c = (char) Integer.decode(HEX_RADIX + hexValue).intValue();
					// This skips the two hex digits just consumed; together with the loop's own
					// increment the index moves three characters past the '%'.
					i += 2;
					changed = true;
				} catch (NumberFormatException e) {
				}
			}
			sb.append(c);
		}
		if (changed) {
			// append the characters the loop did not reach
			sb.append(url.substring(i));
			return sb.toString();	
		} 
		// The original instance comes back when nothing decoded, and expand() relies on that
		// equality to skip the recursive call.
		return url;
		
	}

	/**
	 * Extract the value of the attribute for the name.
	 * 
	 * @param customTagAttribute
	 *            attributes of the custom tag in a string
	 * @param attributeName
	 *            name of the attribute to check
	 * @return the value of the attribute for the name or empty string if it is not found
	 */
	private String getAttributeValue(String customTagAttribute, String attributeName) {
		String suffix, prefix, attributeValue;
		Pattern pattern = getPattern(customTagAttribute);
		Matcher matcher = pattern.matcher(customTagAttribute);
		suffix = customTagAttribute;

		while (matcher.find()) {
			prefix = matcher.group(1);
			attributeValue = matcher.group(2);
			suffix = matcher.group(3);
			if (attributeName.equalsIgnoreCase(decodeAttributeName(prefix))) {
				return attributeValue;
			}
			matcher = pattern.matcher(suffix);
			// Like decodeStringAndValiableWithSpaceAndPlus, this chooses the quote style from the
			// whole attribute text, not from the remaining suffix.
			pattern = getPattern(customTagAttribute);
		}
		return "";
	}
	
	private Pattern getPattern(String str) {
		Pattern pattern = isNearDoubleQuote(str) ? Pattern.compile(REGULAR_EXPRESSION_FOR_DOUBLE_QUOTE) : Pattern.compile(REGULAR_EXPRESSION_FOR_SINGLE_QUOTE);
		return pattern;
	}

	/**
	 * Check if a double-quoted part of the string starts before any single-quoted part.
	 * @param expression
	 * 
	 * @return true if the first double-quoted part comes before the first single-quoted part
	 */
	private boolean isNearDoubleQuote(String expression) {
		// MAX_VALUE means "no quoted part found", so a string with neither quote style gives false
		// and the single-quote pattern is used.
		int doubleQuoteLength = Integer.MAX_VALUE;
		int singleQuoteLength = Integer.MAX_VALUE;
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_DOUBLE_QUOTE);
		Matcher matcher = pattern.matcher(expression);
		if (matcher.matches()) {
				doubleQuoteLength = matcher.group(1).length();
		}
		pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_SINGLE_QUOTE);
		matcher = pattern.matcher(expression);
		if (matcher.matches()) {
				singleQuoteLength = matcher.group(1).length();
		}
		// On a tie, such as both patterns failing, the single-quote pattern wins.
		if (doubleQuoteLength < singleQuoteLength)
			return true;			
		else
			return false;
	}
	
	/**
	 * Extract the string before '=' and ignore white spaces.
	 * 
	 * @param prefix attribute name with '='
	 * 
	 * @return the attribute name
	 */
	private String decodeAttributeName(String prefix) {
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_ATTRIBUTE_NAME);
		Matcher matcher = pattern.matcher(prefix);
		return matcher.matches() ? matcher.group(1) : "";
	}
	
	/**
	 * Return a value of forwardurl name
	 * 
	 * @param component
	 *            The WP virtual component
	 * @param customTagAttribute
	 *            Attributes of the custom tag
	 * 
	 */
	private String decodeForwardurlName(IVirtualComponent component, String customTagAttribute) {
		return getAttributeValue(customTagAttribute, FORWARDURL);
	}

	/**
	 * Remove question mark and after that from the string.
	 * 
	 * @param parameter
	 * @return the string removed after question mark.
	 */
	private String decodeUrlParameter(String parameter) {
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_URL_PARAMETER);
		Matcher matcher = pattern.matcher(parameter);
		return matcher.matches() ? matcher.group(1) : parameter;
	}
	
	/**
	 * Check if a language is Hebrew or Arabic, which are displayed from Right to Left
	 * @param locale The current locale
	 */
	private boolean isBiDi(Locale locale) {
		// Only the language code is compared, so any country variant of Hebrew or Arabic counts as
		// bidi.
		if (!locale.getLanguage().equals(new Locale("he", "", "").getLanguage()) && !locale.getLanguage().equals(new Locale("ar", "", "").getLanguage())) {
			return false;
		}
		return true;
	}
	
	/**
	 * Retrieve the default skin resource root of the named theme.
	 * 
	 * @param themeName The theme name.
	 * @param modelHolder Wrapper class for portal model cache access.
	 * @return The skin resource root name.
	 */
	private String getThemeDefaultSkin(IVirtualComponent component, String themeName, PortalModelHolder modelHolder) {		
		ApplicationElement theme= getTheme(component, themeName, modelHolder);
		if (theme==null) {
			return null;
		}
		String defaultskinref = ModelUtil.getParameter(theme,"defaultskinref");
		ApplicationElement ae = ModelUtil.getApplicationElement(theme, defaultskinref);
		
		return ModelUtil.getParameter(ae,"resourceroot");
	}
	
	/**
	 * Return the theme ApplicationElement whose resource root equals the given ID.
	 * @param component
	 * @param id
	 * @param modelHolder
	 * @return the theme, or null if it cannot be found
	 */
	private ApplicationElement getTheme(IVirtualComponent component, String id, PortalModelHolder modelHolder) {
		ApplicationTree themeTree = getThemes(modelHolder.getIbmPortalTopology());
		if (themeTree == null) {
			return null;
		}
		
		EList themeList = themeTree.getApplicationElement();
		Iterator themes = themeList.iterator();
		while (themes.hasNext()) {
			ApplicationElement theme = (ApplicationElement) themes.next();
			String resourceRoot = ModelUtil.getParameter(theme, "resourceroot");
			// This assumes every theme has a "resourceroot" parameter; if one returns null, this
			// throws.
			if (resourceRoot.equals(id)) {
				return theme;
			}
		}
		return null;
	}
	
	/**
	 * Extract the string before ".toString" and ignore white spaces.
	 * 
	 * @param expression string with ".toString"
	 * 
	 * @return the string before ".toString"
	 */
	private String decodeExpressionInJSPExpression(String expression) {
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_TOSTRING);
		Matcher matcher = pattern.matcher(expression);
		return matcher.matches() ? matcher.group(1) : expression;
	}
	
	private String removeQuotes(String url) {
		// Only one leading quote is stripped. The recursion then removes nested matching pairs,
		// such as "'x'" wrapped in double quotes. Without a matching end quote, the leading quote
		// alone is dropped.
		if (url.startsWith("'")) {
			url = url.replaceFirst("'", "");
			if (url.endsWith("'")) {
				return removeQuotes(url.substring(0, url.length() - 1));
			}
		} else if (url.startsWith("\"")) {
			url = url.replaceFirst("\"", ""); // pulling out starting double quote
			if (url.endsWith("\"")) {
				return removeQuotes(url.substring(0, url.length() - 1));
			}
		}
		return url;

	}
	
	private String getURL(IPath path) {
		final String FILEURLSCHEME = "file"; //$NON-NLS-1$
		final String URLCOLON = ":"; //$NON-NLS-1$
		final String FILEURLPREFIX = FILEURLSCHEME + URLCOLON + "//"; //$NON-NLS-1$
		final String URLSEPARATOR = "/"; //$NON-NLS-1$
		final String ROOT = "/"; //$NON-NLS-1$
		if (path.isAbsolute()) {
			if (path.toString().startsWith(ROOT)) {
				return FILEURLPREFIX + path.toString();
			} else {
				if (path.isUNC()) {
					return FILEURLSCHEME + URLCOLON + path.toString();
				}
				String device = path.getDevice();
				if (device != null && device.length() == 2 && path.isAbsolute()) {
					char first = device.charAt(0);
					if (Character.isLetter(first)) {
						char second = device.charAt(1);
						if (second == ':') {
							return FILEURLPREFIX + URLSEPARATOR + path.toString();
						}
					}
					return FILEURLPREFIX +  path.toString();
				}
				// An absolute path that fits none of the forms above is returned as a plain path,
				// so expand() then keeps the original text.
				return path.toString();
			}
		} else {
			return path.toString();
		}
	}
}
