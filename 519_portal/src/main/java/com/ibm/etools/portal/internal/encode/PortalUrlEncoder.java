package com.ibm.etools.portal.internal.encode;

import com.ibm.etools.linkscollection.util.AbstractUrlEncoder;
import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.edit.support.PortalScriptResolver;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ResourceFinder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;

public class PortalUrlEncoder extends AbstractUrlEncoder {
	

	/**
	 * Opens the portal model on first use and hands it back to the shared cache on dispose; one
	 * holder serves a single decodeResourceURL call.
	 */
	public class PortalModelHolder {
		private IVirtualComponent component;
		private PortalArtifactEdit artifactEdit;
		private PortalModelCache modelCache;

		public PortalModelHolder(IVirtualComponent component, PortalModelCache modelCache) {
			this.component = component;
			this.modelCache = modelCache;
		}
		
		public IbmPortalTopology getIbmPortalTopology() {
			// The edit is obtained at most once per holder, so the cache is asked for it only when
			// a skin or theme lookup needs the topology.
			if (artifactEdit == null) 
				artifactEdit = modelCache.access(component);
			return (artifactEdit != null) ? artifactEdit.getIbmPortalTopology() : null;
		}
		
		public void dispose() {
			// Release is sent only if access() was actually called, so a decode that never touched
			// the model leaves the cache alone.
			if (artifactEdit != null) {
				modelCache.release(component);
				artifactEdit = null;
			}
		}
	}

	/**
	 * Caches one read-only PortalArtifactEdit per project and closes it a fixed delay after the
	 * last release.
	 */
	public class PortalModelCache {
		private Map portalModelAccessMap;
		private Timer timer;
		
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
				if (task != null) task.cancel();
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

			/* (Non Java-doc)
			 * @see java.util.TimerTask#run()
			 */
			public void run() {
				dispose(component);
			}
		}
		
		public PortalArtifactEdit access(IVirtualComponent component) {
			
			IProject project = component.getProject();
			// The map is created lazily on the first access; in that case no entry can exist yet,
			// so the lookup is skipped.
			if (portalModelAccessMap == null) {
				portalModelAccessMap = new HashMap();
			}
			else {
				synchronized (project) {
					// A cached edit for this project is reused and its pending delayed dispose is
					// cancelled, so a model released shortly before is not reopened.
					if (portalModelAccessMap.containsKey(project)) {
						PortalModelAccess access = (PortalModelAccess)portalModelAccessMap.get(project);
						access.cancelTask();
						return access.getPortalArtifactEdit();
					}
				}
			}
			PortalArtifactEdit artifactEdit = PortalArtifactEdit.getPortalArtifactEditForRead(component);
			PortalModelAccess access = new PortalModelAccess(component, artifactEdit);
			portalModelAccessMap.put(project, access);			
			return artifactEdit;
		}
		
		public void release(IVirtualComponent component) {
			
			IProject project = component.getProject();
			if (portalModelAccessMap != null && portalModelAccessMap.containsKey(project)) {
				PortalModelAccess access = (PortalModelAccess)portalModelAccessMap.get(project);
				if (timer == null) timer = new Timer();
				// Release does not dispose at once: the model is kept for TIMER_DELAY (15000 ms)
				// so decodes that follow quickly can reuse it through access().
				timer.schedule(access.createTask(), TIMER_DELAY);
			}
		}
		
		private static final int TIMER_DELAY = 15000;

		protected void dispose(IVirtualComponent component) {
			IProject project = component.getProject();
			synchronized (project) {
				if (portalModelAccessMap.containsKey(project)) {
					PortalModelAccess access = (PortalModelAccess)portalModelAccessMap.get(project);
					// The canceled flag covers a task that was already running when access()
					// cancelled it; such an access stays in the map with its edit open.
					if (!access.isCanceled()) {
						access.getPortalArtifactEdit().dispose();
						portalModelAccessMap.remove(project);
						// Once no project holds a cached model the timer thread is stopped;
						// release() creates a new Timer the next time one is needed.
						if (portalModelAccessMap.isEmpty()) {
							if (timer != null) timer.cancel();
							timer = null;
						}
					}
				}
			}			
		}
	}

	/**
	 * Parses the source file's document lazily, only when a getIcon tag needs the taglib prefix.
	 */
	public class DocumentHolder {
		private IFile file;
		private Document document;
	
		DocumentHolder(IFile file) {
			this.file = file;
		}
		
		public Document getDocument() {
			if (document == null) document = PortalTaglibUtil.getDocument(file);
			return document;
		}
		
		public void dispose() {
			document = null;
			file = null;
		}
	}

	protected final String WPS_BASE_URL = "wpsBaseURL";//$NON-NLS-1$
	protected final String URL_FIND = "urlFind";//$NON-NLS-1$
	protected final String URL_FIND_IN_SKIN = "urlFindInSkin";//$NON-NLS-1$
	protected final String URL_FIND_IN_THEME = "urlFindInTheme";//$NON-NLS-1$
	protected final String URL_BASE = "urlBase";//$NON-NLS-1$
	protected final String URL = "url";//$NON-NLS-1$
	protected final String CACHE_PROXY_URL = "cacheProxyUrl";//$NON-NLS-1$
	protected final String GET_ICON = "getIcon";//$NON-NLS-1$
	protected final String BIDI_IMAGE_LEFT = "bidiImageLeft";//$NON-NLS-1$
	protected final String BIDI_IMAGE_RIGHT = "bidiImageRight";//$NON-NLS-1$
	protected final String BIDI_IMAGE_RTL = "bidiImageRTL";//$NON-NLS-1$
	protected final String LEFT = "Left";//$NON-NLS-1$
	protected final String RIGHT = "Right";//$NON-NLS-1$
	protected final String RTL = "_rtl";//$NON-NLS-1$
	protected final String HEX_RADIX = "0x";//$NON-NLS-1$
	protected final String HTML = "html";//$NON-NLS-1$
	protected final String SKINS = "skins";//$NON-NLS-1$
	protected final String THEMES = "themes";//$NON-NLS-1$
	protected final String IE = "ie";//$NON-NLS-1$
	protected final String UNDERSCORE = "_";//$NON-NLS-1$
	protected final String ICONS = "icons";//$NON-NLS-1$
	protected final String NAME = "name"; //$NON-NLS-1$
	protected final String FILE = "file";//$NON-NLS-1$
	protected final String FILE_PROTOCOL = "file:///";//$NON-NLS-1$
	protected final String FORWARDURL = "forwardurl";//$NON-NLS-1$
	protected final String TOSTRING = "toString";//$NON-NLS-1$
	protected final String WRITE = "write";//$NON-NLS-1$
	protected final String OUT = "out";//$NON-NLS-1$
	protected final String EXPRESSION_START = "<%=";//$NON-NLS-1$
	protected final String EXPRESSION_END = "%>";//$NON-NLS-1$
	protected final String SCRIPTLET_START = "<%";//$NON-NLS-1$
	protected final String SCRIPTLET_END = "%>";//$NON-NLS-1$
	protected final char DOUBLE_QUOTE = '"';//$NON-NLS-1$
	protected final char SINGLE_QUOTE = '\'';//$NON-NLS-1$
	protected final char TAG_START = '<';//$NON-NLS-1$
	protected final String TAG_END = "/>";//$NON-NLS-1$
	protected final char COLON = ':';//$NON-NLS-1$
	protected final char EQUAL = '=';//$NON-NLS-1$
	

	protected final String REGULAR_EXPRESSION_FOR_JSPSCRIPTLET = "([^<]*)<%[^=]\\s*(.*?)\\s*%>(.*)";//$NON-NLS-1$
	protected final String REGULAR_EXPRESSION_FOR_WRITEOUT = "(.*?).write\\s*\\(\\s*out\\s*\\)\\s*;";//$NON-NLS-1$
	protected final String REGULAR_EXPRESSION_FOR_TOSTRING = "(.*?).toString\\s*\\(\\s*\\)\\s*";//$NON-NLS-1$
	protected final String REGULAR_EXPRESSION_FOR_JSPEXPRESSION = "([^<]*)<%=\\s*(.*?)\\s*%>(.*)";//$NON-NLS-1$
	/**
	 * Group 1 is the text before the first double quote, group 2 the quoted value and group 3 the
	 * rest. The value must be at least two characters long, because its last two characters must
	 * be a non-quote followed by a non-backslash.
	 */
	protected final String REGULAR_EXPRESSION_FOR_DOUBLE_QUOTE = "([^\"]*)\"(.*?[^\"][^\\\\])\"(.*)";//$NON-NLS-1$
	protected final String REGULAR_EXPRESSION_FOR_SINGLE_QUOTE = "([^\']*)\'(.*?[^\'][^\\\\])\'(.*)";//$NON-NLS-1$
	protected final String REGULAR_EXPRESSION_FOR_VALIABLE = "[\\s+]*?([^\\s+]+)(.*)";//$NON-NLS-1$
	/**
	 * Matches "<prefix:name attributes/>": group 2 is the taglib prefix, group 3 the tag name,
	 * group 4 the attributes and group 5 the text after the tag. At least one whitespace must
	 * follow the name, so "<wps:urlBase/>" without a space does not match.
	 */
	protected final String REGULAR_EXPRESSION_FOR_CUSTOM_TAG = "([^<]*)<(.+?):(.+?)\\s+?(.*?)/>(.*)";//$NON-NLS-1$
	protected final String REGULAR_EXPRESSION_FOR_ATTRIBUTE_NAME = "\\s*([^\\s]+)\\s*=\\s*";//$NON-NLS-1$
	/**
	 * Keeps only the text before the first '?', so query strings are dropped from every decoded
	 * result.
	 */
	protected final String REGULAR_EXPRESSION_FOR_URL_PARAMETER = "([^\\\\?]*)\\?.*";//$NON-NLS-1$
	/**
	 * For "cond ? a : b" group 1 captures the text after the first ':', so only the else branch of
	 * a conditional expression is decoded.
	 */
	protected final String REGULAR_EXPRESSION_FOR_NULLCHECK = "[^\\\\?]*\\?[^:].*?:(.*)";//$NON-NLS-1$

	private final String[][] excludedTagAttributePairs = {
			{"taglib","uri"},//$NON-NLS-1$
			{"include","file"}//$NON-NLS-1$
	};

	/**
	 * A single cache is shared by all encoder instances, keyed by project.
	 */
	private static PortalModelCache portalModelCache;
	

	/**
	 * Decode methods *
	 */


	/** 
	 * Decodes a "portalized" JSP Fragment URL into a file path.
	 * For example, it will parse the following:
	 * <p>
	 * 		<wps:urlFindInSkin file="asdf.gif"/>
	 * <p>
	 * and return a file path. Keeps processing known escape strings until there is no difference.
	 * <p>		
	 * In particular, parser will call decodePortalCustomTag(), which handles the actual decoding.
	 */
	public String decodeResourceURL( IProject project, String urlFragment, String sourceLocation, String rootLocation ) {
		
		// NOTE:  sourceLocation is a file system path.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(sourceLocation));
		IVirtualComponent component = ComponentCore.createComponent(project);
		
		// Created lazily on the first decode call.
		if (portalModelCache == null) portalModelCache = new PortalModelCache();
		
		PortalModelHolder modelHolder = this.new PortalModelHolder(component, portalModelCache);
		DocumentHolder docHolder = this.new DocumentHolder(file);

		try {
			return decodeResourceURL(component, urlFragment, sourceLocation, rootLocation, modelHolder, docHolder);
		} 
		finally {
			if (modelHolder != null) modelHolder.dispose();
			if (docHolder != null) docHolder.dispose();
		}
	}
	
	private String decodeResourceURL( IVirtualComponent component, String urlFragment, String sourceLocation, String rootLocation, PortalModelHolder modelHolder, DocumentHolder docHolder ) {
		
		String decodedUrl = decodeCustomTag( component, urlFragment, sourceLocation, rootLocation, modelHolder, docHolder );
		// A changed result means at least one custom tag was found and replaced, so it is returned
		// at once; the JSP and percent-escape passes below run only on fragments with no
		// recognisable tag.
		if (!urlFragment.equals(decodedUrl)) return decodedUrl;
		
		if (urlFragment.indexOf( EXPRESSION_START ) >= 0) {
			decodedUrl = resolvePortalScript( component, decodeJSPExpression( component, urlFragment ), true );
		} else if (urlFragment.indexOf( SCRIPTLET_START ) >= 0) {
			decodedUrl = resolvePortalScript( component, decodeJSPScriptlet( component, urlFragment ), true );
		}

		// Resolving an expression or scriptlet can yield text that itself holds a custom tag, so
		// tags are decoded a second time on the resolved value.
		decodedUrl = decodeCustomTag( component, decodedUrl, sourceLocation, rootLocation, modelHolder, docHolder );
		// The comparison is against the original fragment, so any change made by the script pass
		// alone is also returned here.
		if (!urlFragment.equals(decodedUrl)) return decodedUrl;

		// Percent escapes are removed and the whole decode is retried on the cleaned text;
		// recursion ends because removeEncodedChars returns the input unchanged once no escape is
		// converted.
		String cleanUrl = removeEncodedChars( urlFragment );
		if (!cleanUrl.equals( urlFragment ) ) {
			decodedUrl = decodeResourceURL( component, cleanUrl, sourceLocation, rootLocation, modelHolder, docHolder );
			if (!urlFragment.equals(decodedUrl)) return decodedUrl;
		}
		
		return decodedUrl;
	}

	private String decodeUrlParameter(String at) {
		
		String rc = at;
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_URL_PARAMETER);
		Matcher matcher = pattern.matcher(at);
		if (matcher.matches()) {
			rc = matcher.group(1);
		}
		return rc;
	}

	private String resolvePortalScript(IVirtualComponent component, String at, boolean isTheme) {
		
		PortalScriptResolver portalScriptResolver = PortalPlugin.getDefault().getPortalScriptResolverManager().getPortalScriptResolver( component );
		
		if (portalScriptResolver != null) {
			// For theme decoding the resolver is used only when it is managed; otherwise the
			// expression text is returned as is.
			if (!isTheme || portalScriptResolver.isManaged()) {
				String value = portalScriptResolver.getValue(at);
				if (value != null) return value;
			}
		}
		return at;
	}

	private String decodeJSPScriptlet(IVirtualComponent component, String at) {
		
		StringBuffer buf = new StringBuffer();
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_JSPSCRIPTLET);
		Matcher matcher = pattern.matcher(at);
		String target = at;
		while (matcher.find()) {
			String before = matcher.group(1);
			String expression = matcher.group(2);
			String after = matcher.group(3);
			buf.append(before).append(decodeExpressionInJSPScriptlet(expression));
			target = after;
			// The pattern is applied again to the remainder only, so text already decoded is never
			// scanned twice.
			matcher = pattern.matcher(after);
		}
		buf.append(target);
		
		return decodeUrlParameter(buf.toString());
	}

	private String decodeExpressionInJSPScriptlet(String at) {

		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_WRITEOUT);
		Matcher matcher = pattern.matcher(at);
		
		return (matcher.matches()) ? matcher.group(1) : at;
	}

	private String decodeExpressionInJSPExpression(String at) {

		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_TOSTRING);
		Matcher matcher = pattern.matcher(at);
		return (matcher.matches()) ? matcher.group(1) : at;
	}

	private String decodeCustomTag(IVirtualComponent component, String at, String sourceLocation, String rootLocation, PortalModelHolder modelHolder, DocumentHolder docHolder) {
		
		StringBuffer buf = new StringBuffer();
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_CUSTOM_TAG);
		String target = at;
		Matcher matcher = pattern.matcher(target);
		while (matcher.find()) {
			String before = matcher.group(1);
			String tagLibPrefix = matcher.group(2);
			String customTagName = matcher.group(3);
			String customTagAtt = matcher.group(4);
			String after = matcher.group(5);
			buf.append(before).append(decodePortalCustomTag(component, sourceLocation, rootLocation, modelHolder, docHolder, tagLibPrefix, customTagName, customTagAtt));
			target = after;
			// Each tag is replaced in turn by its decoded value; unknown tags become an empty
			// string, because decodePortalCustomTag returns "".
			matcher = pattern.matcher(target);
		}
		buf.append(target);
		
		return decodeUrlParameter(buf.toString());
	}

	/**
	 * Method to handle the actual decoding of known customTags. Returns the result of the decoding process.
	 * <p>
	 * For example, it will parse the following:
	 * <p>
	 * 		<wps:urlFindInSkin file="asdf.gif"/>
	 * <p>
	 * and return the file path of asdf.gif determined by the URI, and any skin switching that applies.
	 * 
	 */
	private String decodePortalCustomTag(IVirtualComponent component, String sourceLocation, String rootLocation, PortalModelHolder modelHolder, DocumentHolder docHolder, String tagLibPrefix, String customTagName, String customTagAtt) {

		
		if(URL_FIND_IN_THEME.equalsIgnoreCase(customTagName)) {
			return decodeFindInTheme(component, decodeFileName(component, customTagAtt), sourceLocation, rootLocation, modelHolder); 
		} else if(URL_FIND_IN_SKIN.equalsIgnoreCase(customTagName)) {			
			return decodeFindInSkin(component, decodeFileName(component, customTagAtt), sourceLocation, rootLocation, modelHolder);
		} else if(URL_BASE.equalsIgnoreCase(customTagName)) {
			return decodeUrlBase(component);
		} else if(CACHE_PROXY_URL.equalsIgnoreCase(customTagName)) {
			String proxyUrl = decodeForwardurlName(component, customTagAtt);
			// The forwardurl value may itself hold a JSP expression or scriptlet; it is resolved
			// with isTheme false, so the script resolver is consulted even when it is not managed.
			if (proxyUrl.indexOf( EXPRESSION_START ) >= 0) {
				proxyUrl = resolvePortalScript( component, decodeJSPExpression( component, proxyUrl ), false );
			} else if (proxyUrl.indexOf( SCRIPTLET_START ) >= 0) {
				proxyUrl = resolvePortalScript( component, decodeJSPScriptlet( component, proxyUrl ), false );
			}			
			return decodeCustomTag( component, proxyUrl, sourceLocation, rootLocation, modelHolder, docHolder );
		} else if (GET_ICON.equalsIgnoreCase(customTagName)) {
			String tldPrefix = PortalTaglibUtil.getSearchTldPrefix( docHolder.getDocument() );
			// An icon is resolved only when the tag's prefix equals the search taglib prefix
			// declared in the document; otherwise the tag decodes to "".
			if(tagLibPrefix.equals(tldPrefix))
			{
				return decodeFindInTheme(component, decodeIconFileName(customTagAtt), sourceLocation, rootLocation, modelHolder);
			}
		}
		
		return "";//$NON-NLS-1$
	}

	private String decodeFindInSkin(IVirtualComponent component, String at, String sourceLocation, String rootLocation, PortalModelHolder modelHolder) {
		
		String skinName = getSkinName(component,at, sourceLocation, rootLocation, modelHolder);
		ResourceFinder finder = new ResourceFinder(component);
		IFile resource = finder.findInSkin(skinName, at);
		return (resource != null) ? resource.getLocation().toString() : "";
	}

	private String decodeFindInTheme(IVirtualComponent component, String at, String sourceLocation, String rootLocation, PortalModelHolder modelHolder) {

		String themeName = getThemeName(component,at, sourceLocation, rootLocation, modelHolder);
		ResourceFinder finder = new ResourceFinder(component);
		IFile resource = finder.findInTheme(themeName, at);
		return (resource != null) ? resource.getLocation().toString() : "";
	}

	private String decodeUrlBase(IVirtualComponent component) {
		
		return getComponentRoot(component);
	}

	private String decodeForwardurlName(IVirtualComponent component, String customTagAtt) {

		return getAttributeValue(customTagAtt, FORWARDURL);
	}

	

	private String decodeFileName(IVirtualComponent component, String customTagAtt) {

		String fileName = getAttributeValue(customTagAtt, FILE);
		return decodeJSPExpression( component, fileName );
	}

	private String decodeIconFileName(String customTagAtt) {

		String iconName = getAttributeValue(customTagAtt, NAME );
		// Icons are looked up in the theme under "/icons/<name>".
		return new StringBuffer("/").append(ICONS).append(Path.SEPARATOR).append(iconName).toString();//$NON-NLS-1$
	}

	private String getAttributeValue(String at, String attributeName) {

		// The choice between single and double quote matching is made on the full attribute
		// string, not on the remainder.
		Pattern pattern = getPattern(at);
		Matcher matcher = pattern.matcher(at);
		String target = at;
		while (matcher.find()) {
			String before = matcher.group(1);
			String attributeValue = matcher.group(2);
			String after = matcher.group(3);
			
			// Group 1 still holds "name=" with its surrounding spaces, so the attribute name is
			// taken out of it before it is compared, ignoring case.
			if(attributeName.equalsIgnoreCase(decodeAttributeName(before))) {
				return attributeValue;
			}	
			
			target = after;
			pattern = getPattern(at);
			matcher = pattern.matcher(target);
		}		
		
		// A missing attribute gives "", which the callers pass on as an empty file or URL.
		return "";//$NON-NLS-1$
	}

	private String decodeAttributeName(String at) {
		
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_ATTRIBUTE_NAME);
		Matcher matcher = pattern.matcher(at);
		
		return (matcher.matches()) ? matcher.group(1) : "";//$NON-NLS-1$
	}

	private String decodeJSPExpression(IVirtualComponent component, String at) {

		StringBuffer buf = new StringBuffer();
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_JSPEXPRESSION);
		Matcher matcher = pattern.matcher(at);
		String target = at;
		while (matcher.find()) {
			String before = matcher.group(1);
			String wantsDecode = matcher.group(2);
			String after = matcher.group(3);
			buf.append(before).append(decodeExpressionInJSPExpression(decodeBidiNullcheck(component,wantsDecode)));
			target = after;
			matcher = pattern.matcher(after);
		}
		buf.append(target);
		
		return decodeUrlParameter(buf.toString());
	}

	private String decodeBidiNullcheck(IVirtualComponent component, String at) {

		StringBuffer buf = new StringBuffer();
		
		Pattern pattern = Pattern.compile( REGULAR_EXPRESSION_FOR_NULLCHECK );
		Matcher matcher = pattern.matcher( at );
		// With nested conditionals the last match wins; if there is no ':' the whole expression is
		// kept.
		while (matcher.find()) {
			at = matcher.group(1);
		}
		
		buf.append( decodeStringAndValiableWithSpaceAndPlus( component, at ) );

		return buf.toString();
	}

	private String decodeStringAndValiableWithSpaceAndPlus(IVirtualComponent component, String at) {
		
		StringBuffer buf = new StringBuffer();
		
		Pattern pattern = getPattern(at);
		Matcher matcher = pattern.matcher(at);
		String target = at;
		while (matcher.find()) {
			String before = matcher.group(1);
			String wantsDecode = matcher.group(2);
			String after = matcher.group(3);
			// Quoted literals are kept verbatim; only the unquoted parts around them are read as
			// variables.
			buf.append(decodeValiableWithSpaceAndPlus( component, before ));
			buf.append(wantsDecode);
			target = after;
			pattern = getPattern(at);
			matcher = pattern.matcher(target);
		}	
		buf.append( decodeValiableWithSpaceAndPlus( component, target ) );
		
		return buf.toString();
	}

	private String decodeValiableWithSpaceAndPlus(IVirtualComponent component, String at) {
		
		StringBuffer buf = new StringBuffer();
		
		Pattern pattern = Pattern.compile( REGULAR_EXPRESSION_FOR_VALIABLE );
		Matcher matcher = pattern.matcher(at);
		String rest = "";
		// Splits on spaces and '+', so "wpsBaseURL + \"a.gif\"" becomes the component root
		// followed by the literal; the separators are dropped from the output.
		while (matcher.find()) {
			String matched = matcher.group(1);
			rest = matcher.group(2);
			buf.append(decodeValiable( component, matched ));
			matcher = pattern.matcher(rest);
		}
		
		return buf.toString();
	}

	private String decodeValiable(IVirtualComponent component, String at) {
		
		Locale locale = PortalPlugin.getDefault().getUILocale();
		if(WPS_BASE_URL.equals(at)) {
			return getComponentRoot(component);
		}
		else if(BIDI_IMAGE_RTL.equals(at)) {
			// Hebrew and Arabic UI locales count as right to left; the left and right image names
			// are swapped for them and "_rtl" is added.
			return (isBiDi(locale)) ? RTL : ""; //$NON-NLS-1$
		}
		else if(BIDI_IMAGE_LEFT.equals(at)) {
			return (isBiDi(locale)) ? RIGHT : LEFT;
		}
		else if(BIDI_IMAGE_RIGHT.equals(at)) {
			return (isBiDi(locale)) ? LEFT : RIGHT;
		}
		
		return at;
	}

	/**
	 * Returns appropriate pattern depending on whether quotation marks are single or double.
	 * 
	 */
	private Pattern getPattern(String at) {
		
		return (isNearDoubleQuote(at)) ? Pattern.compile(REGULAR_EXPRESSION_FOR_DOUBLE_QUOTE) : Pattern.compile(REGULAR_EXPRESSION_FOR_SINGLE_QUOTE);
	}

	/**
	 * Returns true if the nearest set of quotation marks are double
	 * 
	 */
	private boolean isNearDoubleQuote(String at) {
		
		// If a quote kind is absent its position stays at MAX_VALUE, so double quotes win only
		// when they occur before any single quote; with no quotes at all the single-quote pattern
		// is used.
		int doubleQoutePos = Integer.MAX_VALUE;
		int singleQoutePos = Integer.MAX_VALUE;
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_DOUBLE_QUOTE);
		Matcher matcher = pattern.matcher(at);
		if (matcher.matches()) {
			doubleQoutePos = matcher.group(1).length();
		}
		pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_SINGLE_QUOTE);
		matcher = pattern.matcher(at);
		if (matcher.matches()) {
			singleQoutePos = matcher.group(1).length();
		}
		
		return (doubleQoutePos < singleQoutePos) ? true : false;
	}

	/**
	 * Returns true if UI locale is BiDi
	 * 
	 */
	private boolean isBiDi(Locale locale) {
		
        if (!locale.getLanguage().equals(new Locale("he", "","").getLanguage()) && //$NON-NLS-1$ //$NON-NLS-2$
            !locale.getLanguage().equals(new Locale("ar", "","").getLanguage())) //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        
        return true;
	}


	/** 
	 * Scans the url string for position of  % followed by 2 hex digits
	 * For each one that is found, convert next two digits as a hex number into a character string.
	 * <p>
	 * For example, is fed the following string:
	 * <p>
	 * 		test%20line <- space included
	 * <p>
	 * would return a string as follows:
	 * <p>
	 * 		test line
	 * <p>
	 * Returns the url unchanged if no escape was converted.
	 * 
	 */
	private String removeEncodedChars( String url ) {

		// perform some cleanup
		boolean repaired = false;
		StringBuffer buf = new StringBuffer( url.length() );

		// parse the url and replace any % escaped characters (ignore % not followed by 2 hex digits)
		int i = 0;
		// The loop stops two characters before the end so that a '%' always has two characters
		// after it to read; a '%' in the last two positions is copied unchanged by the tail append
		// below.
		for (; i < url.length() - 2; i++) {
			char ch = url.charAt(i);
			if (ch == '%') {
				String hexString = url.substring(i + 1, i + 3);
				try {
					// Integer.decode("0x" + two chars) throws NumberFormatException for non-hex
					// pairs such as "%zz", which leaves the '%' in place and continues with the
					// next character.
					int radix = Integer.decode(HEX_RADIX + hexString).intValue();
					ch = (char) radix;
					// Skipping the two hex digits here plus the loop increment moves past the
					// whole three-character escape.
					i += 2;
					repaired = true;
				} catch (NumberFormatException e) {
					// not a valid escaped character so ignore it
				}
			}
			buf.append(ch);
		}

		// copy the trailing characters the scan did not reach
		if ( repaired ) {
			// Only when an escape was converted is the tail appended; i now points at the first
			// character the loop did not visit, so the last two characters are never dropped.
			// Example: "a%20b" becomes "a b", with "b" coming from this append.
			buf.append(url.substring(i));
			return buf.toString();
		}
		else return url;
	}

		
	/*
	 * Returns the location of the component's root folder with a trailing separator.
	 */
	private String getComponentRoot(IVirtualComponent component) {
		
		return component.getRootFolder().getUnderlyingFolder().getLocation().addTrailingSeparator().toString();
	}

	/**
	 * Returns the skin name for the fileName using the following precedence:
	 * 1. The sourceLocation
	 * 2. The sourceLocation that declared the origin of the rootLocation
	 * 3. The theme default skin
	 * 4. The site default skin
	 * The order of search is:
	 * 1. The skins folder
	 * 2. Themes folder
	 * 3. The portal configuration document default skin)
	 * 4. null if none found
	 */
	private String getSkinName( IVirtualComponent component, String fileName, String srcLoc, String rootLoc, PortalModelHolder modelHolder) {
		
		// Finds the "skins/html/<name>/" segment; the skin name is taken only when a separator
		// follows it, so a path ending at the name is not used.
		String key =  new StringBuffer().append(SKINS).append(Path.SEPARATOR).append(HTML).append(Path.SEPARATOR).toString();

		int srcPos = srcLoc.indexOf(key);
		if (srcPos != -1) {
			srcPos += key.length();
			int srcPos2 = srcLoc.indexOf(Path.SEPARATOR, srcPos);
			if (srcPos2 != -1) {
				return srcLoc.substring(srcPos, srcPos2);
			}
		}

		int rootLocPos = -1;
		if (rootLoc != null) {
			rootLocPos = rootLoc.indexOf(key);
			if (rootLocPos != -1) {
				rootLocPos += key.length();
				int rootLocPos2 = rootLoc.indexOf(Path.SEPARATOR, rootLocPos);
				if (rootLocPos2 != -1) {
					return rootLoc.substring(rootLocPos, rootLocPos2);
				}
			}
		}
		
		// Stop if in a skins folder and no skin name can be determined
		if (srcPos != -1) {
			int srcPos2 = srcLoc.indexOf(Path.SEPARATOR, srcPos);
			if (srcPos2 == -1){
				return null;
			}
		}
		// Stop if in a skins folder and no skin name can be determined
		if (rootLoc != null && rootLocPos != -1) {
			int rootLocPos2 = rootLoc.indexOf(Path.SEPARATOR, rootLocPos);
			if (rootLocPos2 == -1) {
				return null;
			}
		}
		
		key =  new StringBuffer().append(THEMES).append(Path.SEPARATOR).append(HTML).append(Path.SEPARATOR).toString();
		srcPos = srcLoc.indexOf(key);
		if (srcPos != -1) {
			srcPos += key.length();
			int srcPos2 = srcLoc.indexOf(Path.SEPARATOR, srcPos);
			if (srcPos2 != -1) {
				String themeName = srcLoc.substring(srcPos, srcPos2);
				String themeDefaultSkin = getThemeDefaultSkin(component, themeName, modelHolder);
				if (themeDefaultSkin != null) {
					return themeDefaultSkin;
				}
			}
		}

		if (rootLoc != null) {
			rootLocPos = rootLoc.indexOf(key);
			if (rootLocPos != -1) {
				rootLocPos += key.length();
				int rootLocPos2 = rootLoc.indexOf(Path.SEPARATOR, rootLocPos);
				if (rootLocPos2 != -1) {
					String themeName = rootLoc.substring(rootLocPos, rootLocPos2);
					String themeDefaultSkin = getThemeDefaultSkin(component, themeName, modelHolder);
					if (themeDefaultSkin != null) {
						return themeDefaultSkin;
					}
				}
			}
		}

		IbmPortalTopology topology = modelHolder.getIbmPortalTopology();
		if (topology != null) {
			String siteDefaultSkin = ModelUtil.getDefaultSkin(topology);
			if (siteDefaultSkin != null) {
				return siteDefaultSkin;
			}
		}
		return null;
	}

	/**
	 * Returns the theme name for the fileName using the following precedence:
	 * 1. The sourceLocation
	 * 2. The sourceLocation that declared the origin of the rootLocation
	 * 3. The site default theme
	 * The order of search is:
	 * 1. The themes folder
	 * 2. The theme that allows the skin of the skins folder, looked up in the portal configuration document
	 * 3. The portal configuration document default theme
	 * 4. null if none found
	 */
	private String getThemeName( IVirtualComponent component, String fileName, String srcLoc, String rootLoc, PortalModelHolder modelHolder) {
		
		String key =  new StringBuffer().append(THEMES).append(Path.SEPARATOR).append(HTML).append(Path.SEPARATOR).toString();
		int srcPos = srcLoc.indexOf(key);
		if (srcPos != -1) {
			srcPos += key.length();
			int srcPos2 = srcLoc.indexOf(Path.SEPARATOR, srcPos);
			if (srcPos2 != -1) {
				return srcLoc.substring(srcPos, srcPos2);
			}
		}
		
		int rootLocPos = -1;
		if (rootLoc != null) {
			rootLocPos = rootLoc.indexOf(key);
			if (rootLocPos != -1) {
				rootLocPos += key.length();
				int rootLocPos2 = rootLoc.indexOf(Path.SEPARATOR, rootLocPos);
				if (rootLocPos2 != -1) {
					return rootLoc.substring(rootLocPos, rootLocPos2);
				}
			}
		}
		
		// Stop if in a themes folder and no theme name can be determined
		if (srcPos != -1) {
			int srcPos2 = srcLoc.indexOf(Path.SEPARATOR, srcPos);
			if (srcPos2 == -1) return null;
		}
		// Stop if in a themes folder and no theme name can be determined
		if (rootLoc != null && rootLocPos != -1) {
			int rootLocPos2 = rootLoc.indexOf(Path.SEPARATOR, rootLocPos);
			if (rootLocPos2 == -1) {
				return null;
			}
		}
		
		key =  new StringBuffer().append(SKINS).append(Path.SEPARATOR).append(HTML).append(Path.SEPARATOR).toString();
		srcPos = srcLoc.indexOf(key);
		if (srcPos != -1) {
			srcPos += key.length();
			int srcPos2 = srcLoc.indexOf(Path.SEPARATOR, srcPos);
			if (srcPos2 != -1) {
				String skinName = srcLoc.substring(srcPos, srcPos2);
				// A theme is picked when the first value of its "allowed-skin" parameter equals
				// the skin name; its first title string is returned as the theme name.
				ApplicationTree themes = getThemes(modelHolder.getIbmPortalTopology());
				Iterator i = themes.getApplicationElement().iterator();
				while (i.hasNext()) {
					ApplicationElement theme = (ApplicationElement) i.next();
					Iterator j = theme.getParameter().iterator();
					while (j.hasNext()) {
						Parameter param = (Parameter) j.next();
						if (!param.getName().equals("allowed-skin")) { //$NON-NLS-1$
							continue;
						}
						EList values = param.getValue();
						// Only the first value of each allowed-skin parameter is compared.
						if (values.get(0).equals(skinName)) {
							return getTitle(theme);
						}
					}
				}
			}
		}

		if (rootLoc != null) {
			rootLocPos = rootLoc.indexOf(key);
			if (rootLocPos != -1) {
				rootLocPos += key.length();
				int rootLocPos2 = rootLoc.indexOf(Path.SEPARATOR, rootLocPos);
				if (rootLocPos2 != -1) {
					String skinName = rootLoc.substring(rootLocPos, rootLocPos2);
					ApplicationTree themes = getThemes(modelHolder.getIbmPortalTopology());
					Iterator i = themes.getApplicationElement().iterator();
					while (i.hasNext()) {
						ApplicationElement theme = (ApplicationElement) i.next();
						Iterator j = theme.getParameter().iterator();
						while (j.hasNext()) {
							Parameter param = (Parameter) j.next();
							if (!param.getName().equals("allowed-skin")) { //$NON-NLS-1$
								continue;
							}
							EList values = param.getValue();
							if (values.get(0).equals(skinName)) {
								return getTitle(theme);
							}
						}
					}
				}
			}
		}

		IbmPortalTopology topology = modelHolder.getIbmPortalTopology();
		if (topology != null) {
			String siteDefaultTheme = ModelUtil.getDefaultTheme(topology);
			if (siteDefaultTheme != null) {
				return siteDefaultTheme;
			}
		}
	
		return null;
	}

	private ApplicationTree getApplicationTree(IbmPortalTopology topology, String id) {
		
		if (topology == null) {
			return null;
		}
		EList tree = topology.getApplicationTree().getApplicationTree();
		Iterator i = tree.iterator();
		while (i.hasNext()) {
			ApplicationTree app = (ApplicationTree) i.next();
			if (app.getUniqueName().equals(id)){
				return app;
			}
		}
		return null;
	}

	private ApplicationTree getThemes(IbmPortalTopology topology) {
		
		return getApplicationTree(topology, "wps.theme"); //$NON-NLS-1$
	}

	private String getThemeDefaultSkin( IVirtualComponent component, String themeName, PortalModelHolder modelHolder) {
		
		ApplicationElement theme = getTheme(component, themeName, modelHolder);
		if (theme == null) {
			return null;
		}
		String defaultskinref = ModelUtil.getParameter(theme, "defaultskinref"); //$NON-NLS-1$
		// The theme's default skin reference is resolved to an element whose resourceroot gives
		// the skin folder name.
		ApplicationElement ae = ModelUtil.getApplicationElement(theme, defaultskinref);
		return ModelUtil.getParameter(ae, "resourceroot"); //$NON-NLS-1$
	}


	private ApplicationElement getTheme( IVirtualComponent component, String id, PortalModelHolder modelHolder) {
		
		ApplicationTree tree = getThemes(modelHolder.getIbmPortalTopology());
		if (tree == null) {
			return null;
		}
		EList elements = tree.getApplicationElement();
		Iterator i = elements.iterator();
		while (i.hasNext()) {
			ApplicationElement ae = (ApplicationElement) i.next();
			String uid = ModelUtil.getParameter(ae, "resourceroot"); //$NON-NLS-1$
			// Themes are matched on their "resourceroot" parameter, not on their title.
			if (uid.equals(id)) {
				return ae;
			}
		}
		return null;
	}
	
	private String getTitle(ApplicationElement ae) {
		
		return ((NlsString) ae.getTitle().getNlsString().get(0)).getValue();
	}


	
	/**
	 * Encode methods *
	 */
	
	
	
	/**
	 * Encodes a literal file path into a "portalized" resource fragment. In particular
	 * <p>
	 * <wps:urlBase/>			Encodes base url stored for current component context root (essentially the workspace name),
	 * 							but in the portal runtime would be the context root of the WPS application.
	 * <wps:urlFindIn*.../> 	Encodes the methods of carrying out an unknown search for a resource. Essentially, would
	 * 							encode the file path of a graphic tile known to exist and has appropriately been tagged
	 * 							the real resource accessed could be slightly different. <b>For example, you use a tag of 
	 * 							<wps:urlFindInSkin> otherwise known as a portal custom tag, it will decode/encode out to
	 * 							a bidiImages location in a theme, instead of a location in a skin.</b>
	 * 		 						
	 * @param decodedUri the url string value of the attribute
	 */
	public String encodeResourceURL(IProject project, String decodedUri, String filePath, String tagName, String attributeName) {
				
		if (!needsEncoding(tagName, attributeName))
			return decodedUri;

		// leave already encoded url custom tags alone
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_CUSTOM_TAG);
		Matcher matcher = pattern.matcher(decodedUri);
		if (matcher.matches()) {
			String customTagName = matcher.group(3);
			// Values that are already url tags (urlFind, urlBase, urlFindInSkin and so on) are
			// returned unchanged.
			if(customTagName.startsWith(URL))return decodedUri;
		}

		// strip file protocol before comparisons
		if (decodedUri.startsWith(FILE_PROTOCOL)){
			decodedUri = decodedUri.substring(FILE_PROTOCOL.length());
		}


		// obtain component root and the html, skins and themes folders below it
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(filePath));
		IVirtualComponent component = ComponentCore.createComponent(file.getProject());
		List prefixList = PortalTaglibUtil.getPortalTldPrefixes( component, PortalTaglibUtil.getDocument( file ));
		// The first portal taglib prefix declared in the file is used for every generated tag.
		String prefix = (String) prefixList.get(0);
		String decodedUriPrefix = getComponentRoot( component );
		
		String htmlEntity = new StringBuffer().append(decodedUriPrefix).append(HTML).toString();
		// The plain html folder is tested first. "<root>html" does not equal "<root>skins/html",
		// so the skins and themes tests below still apply to their own paths.
		if (decodedUri.startsWith(htmlEntity)) {
			return encodeResourceURLFind(project, decodedUri, htmlEntity, prefix); 
		}

		htmlEntity = new StringBuffer().append(decodedUriPrefix).append(SKINS).append(Path.SEPARATOR).append(HTML).toString();
		if (decodedUri.startsWith(htmlEntity)) {
			return encodeResourceURLFindInSkin(project, decodedUri, htmlEntity, prefix); 
		}

		htmlEntity = new StringBuffer().append(decodedUriPrefix).append(THEMES).append(Path.SEPARATOR).append(HTML).toString();
		if (decodedUri.startsWith(htmlEntity)) {
			return encodeResourceURLFindInTheme(project, decodedUri, htmlEntity, prefix); 
		}
		
		// else catch all
		decodedUriPrefix = decodedUriPrefix.substring(0, decodedUriPrefix.length() - 1);
		return encodeResourceURLBase(project, decodedUri, decodedUriPrefix);
	}

	private String encodeResourceURLBase(IProject project, String decoded, String prefix) {
		
		// Everything after the first occurrence of the component root is appended to the base URL
		// expression.
		return new StringBuffer(EXPRESSION_START).append(' ').append(WPS_BASE_URL).append(' ').append(SCRIPTLET_END).append(decoded.substring(decoded.indexOf(prefix) + prefix.length())).toString();
	}

	/**
	 * Encodes a given URI as an generic resource location and returns the encoded string using wps:urlFind tag
	 */
	private String encodeResourceURLFind(IProject project, String decoded, String prefix, String tldPrefix) {
		
		int lastIndex = decoded.lastIndexOf(Path.SEPARATOR);
		if (lastIndex == -1){
			return decoded;
		}

		String filename = decoded.substring(lastIndex + 1);
		// Only the file name is kept; the folder below html is dropped and left to the urlFind
		// search.
		return new StringBuffer().append(TAG_START).append(tldPrefix).append(COLON).append(URL_FIND).append(" ").append(FILE).append(EQUAL).append(DOUBLE_QUOTE).append(filename).append(DOUBLE_QUOTE).append(TAG_END).toString(); //$NON-NLS-1$
	}

	/**
	 * Encodes a given URI as an skin resource location and returns the encoded string using wps:urlFindInSkin tag
	 */
	private String encodeResourceURLFindInSkin(IProject project, String decoded, String prefix, String tldPrefix) {
		
		int lastIndex = decoded.lastIndexOf(Path.SEPARATOR);
		if (lastIndex == -1){
			return decoded;
		}

		String filename = decoded.substring(lastIndex + 1);
		return new StringBuffer().append(TAG_START).append(tldPrefix).append(COLON).append(URL_FIND_IN_SKIN).append(" ").append(FILE).append(EQUAL).append(DOUBLE_QUOTE).append(filename).append(DOUBLE_QUOTE).append(TAG_END).toString(); //$NON-NLS-1$
	}

	/**
	 * Encodes a given URI as an theme resource location and returns the encoded string using wps:urlFindInTheme tag
	 */
	private String encodeResourceURLFindInTheme(IProject project, String decoded, String prefix, String tldPrefix) {
		
		int lastIndex = decoded.lastIndexOf(Path.SEPARATOR);
		if (lastIndex == -1){
			return decoded;
		}

		String filename = decoded.substring(lastIndex + 1);
		return new StringBuffer().append(TAG_START).append(tldPrefix).append(COLON).append(URL_FIND_IN_THEME).append(" ").append(FILE).append(EQUAL).append(DOUBLE_QUOTE).append(filename).append(DOUBLE_QUOTE).append(TAG_END).toString(); //$NON-NLS-1$
	}

	/**
	 * Returns true if the given tag needs to be encoded.
	 */
	public boolean needsEncoding(String tagName, String attName)
	{
		// skip any tag and attribute pairs in the exclusion list 
		for (int i=0; i<excludedTagAttributePairs.length; i++) {			
			// taglib uri and include file values are never encoded.
			if  ( excludedTagAttributePairs[i][0].equals( tagName ) && excludedTagAttributePairs[i][1].equals( attName ) ) {
				return false;
			}
		}
		// custom tags are not encoded
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_CUSTOM_TAG);
		Matcher matcher = pattern.matcher(tagName);
		if (matcher.matches()) {
			return false;
		}
		return true;
	}

		
	/**
	 * Returns true if the given attribute value needs to be decoded.
	 */
	public boolean needsDecoding(String attValue)
	{

		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_CUSTOM_TAG);
		Matcher matcher = pattern.matcher(attValue);
		if (matcher.matches()) 
		{
			return true;
		} 
		else 
		{
			pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_JSPEXPRESSION);
			matcher = pattern.matcher(attValue);
			if(matcher.matches())
			{
				String expression = matcher.group(2);
				// An attribute that is only "<%= wpsBaseURL %>" is treated as encoded and needs
				// decoding.
				if(expression.equals("wpsBaseURL"))//$NON-NLS-1$
					return true;
			}
		}
		return super.needsDecoding(attValue);
	}
	
	
	/*
	 * Skips validation of encoded url custom tags.
	 * 
	 * (non-Javadoc)
	 * @see com.ibm.etools.linkscollection.util.AbstractUrlEncoder#shouldValidate(java.lang.String)
	 */
	public boolean shouldValidate(String encodedUri) {
		Pattern pattern = Pattern.compile(REGULAR_EXPRESSION_FOR_CUSTOM_TAG);
		Matcher matcher = pattern.matcher(encodedUri);
		if (matcher.matches()) {
			String customTagName = matcher.group(3);
			// Url custom tags are not checked for existence, because their target is only found
			// through the theme or skin search.
			if(customTagName.startsWith(URL)) {
				return false;
			}
		}
		return super.shouldValidate(encodedUri);
	}

}
