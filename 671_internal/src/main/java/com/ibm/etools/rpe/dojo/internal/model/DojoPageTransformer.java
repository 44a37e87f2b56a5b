package com.ibm.etools.rpe.dojo.internal.model;

import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.dojo.internal.Logger;
import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoCorePlugin;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.core.widgetmodel.IWidgetModel;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

/**
 * Prepares the visualization document of a page for rendering Dojo widgets.
 */
public class DojoPageTransformer extends AbstractPageTransformer {
	private static final String DJCONFIG = "djConfig"; //$NON-NLS-1$
	private static final String DATA_DOJO_CONFIG = "data-dojo-config"; //$NON-NLS-1$
	private static final String TEXT_JS = "text/javascript"; //$NON-NLS-1$
	private static final String TEXT_CSS = "text/css"; //$NON-NLS-1$
	private static final String STYLESHEET = "stylesheet"; //$NON-NLS-1$
	private static final String MODULENAME_REGULAR_PARSER = "dojo.parser"; //$NON-NLS-1$
	private static final String MODULENAME_MOBILE_PARSER = "dojox.mobile.parser"; //$NON-NLS-1$
	private static final String DOJOX_MOBILE_PREFIX = "dojox.mobile."; //$NON-NLS-1$
	private static final String DOJOTYPE_DOJOX_MOBILE = "dojox.mobile"; //$NON-NLS-1$
	private static final String DOJOTYPE_DOJOX_MOBILE_COMPAT = "dojox.mobile.compat"; //$NON-NLS-1$
	// Required explicitly for dojox.mobile pages on Dojo 1.7
	private static final String DOJOX_MOBILE_DEVICE_THEME = "dojox/mobile/deviceTheme"; //$NON-NLS-1$
	
	private static final String PATH_DOJO_HELPER = "/__RPEDOJO__/DojoHelper.js"; //$NON-NLS-1$
	private static final String PATH_PREFIX_DOJO_THEME_CLASS = "/__RPEDOJO__/AddThemeClass.js_"; //$NON-NLS-1$
	private static final String PATH_PREFIX_RUN_REQUIRE = "/__RPEDOJO__/RunRequire.js_"; //$NON-NLS-1$
	private static final String PATH_PREFIX_FRAMEWORK_OVERRIDES = "/__RPEDOJO__/FrameworkOverrides.js_"; //$NON-NLS-1$
	private static final String PATH_EXISTENCE_CHECK = "/__RPEDOJO__/ExistenceCheck.js"; //$NON-NLS-1$
	
	// AMD Patterns used in several cases
	private Pattern amdRequirePattern = Pattern.compile("require\\s*\\([\\S\\s]*\\[[\\S\\s]*\\][\\S\\s]*\\)\\s*;"); //$NON-NLS-1$
	private Pattern amdRequiredArrayPattern = Pattern.compile("\\[[\\S\\s]*\\]"); //$NON-NLS-1$
	
	public void applyPageTransformations(Document realDocument,
			Document vizDoc, TransformerContext context) {
		
		// Recorded first so getVizDoc can find this visualization document; the weak map lets the
		// entry go once the real document is no longer held.
		realToVizDocMap.put(realDocument, vizDoc);
		
		String moduleName = null;
		NodeList list = vizDoc.getElementsByTagName("HTML"); //$NON-NLS-1$
		
		// A document with no HTML element is treated as a fragment; it gets loader, require and
		// CSS tags, and the parser module name is returned from that scan.
		if (list.getLength() == 0) {
			
			//it means page fragments
			moduleName = fixPageFragmentForDojo(vizDoc, context);
		}
		
		list = vizDoc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		
		IProject project = this.getProject();
		
		// Inject details for dojoconfig from djConfig, this is mainly for
		// allowing UA spoofing know what device to display the mobile device theme for

		String dojoTheme = DojoSettings.getDojoDeviceThemeJs(project);
		
		for (int i = 0; i < list.getLength(); i++) {
			boolean isSrcDojo_mobile_theme = false;
			Element script = (Element) list.item(i);
			String attrName = DJCONFIG;
			String dconf = script.getAttribute(attrName);
			// An empty djConfig falls back to data-dojo-config, and attrName follows so any later
			// write goes to the attribute that was actually read.
			if (dconf != null && "".equals(dconf)) { //$NON-NLS-1$
				attrName = DATA_DOJO_CONFIG;
				dconf = script.getAttribute(attrName);
			}
			if( dconf == null || "".equals(dconf)) { //$NON-NLS-1$
				// no config on the script; if it loads the mobile device theme,
				// give it the user agent
				isSrcDojo_mobile_theme = dojoTheme != null && script.getAttribute("src").endsWith(dojoTheme); //$NON-NLS-1$
				if( isSrcDojo_mobile_theme) {
					String uaStr = (String)context.getCustomProperties().get("USER_AGENT"); //$NON-NLS-1$
					if( uaStr != null ) {
						script.setAttribute(attrName, "mblUserAgent: '" + uaStr +"'"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			} else {
				// The config is split naively on commas and colons, so a value containing either
				// is split as well; only the key before the first colon is tested.
				String[] dconfLst = dconf.split(",");  //$NON-NLS-1$
				boolean isDebugFound = false;
				boolean isDebugAtAllCostsFound = false;
				boolean isMblUserAgentFound = false;
				// ensure isDebug: is injected with proper value of false and ensure
				// debugAtAllCosts is false as well
				// Note: keys are compared case-insensitively
				for(int x=0; x<dconfLst.length; x++) {
					String[] vSet = dconfLst[x].split(":");  //$NON-NLS-1$
					// reformat escaped isDebug setting
					if( "isDebug".equalsIgnoreCase(vSet[0].trim()) ) { //$NON-NLS-1$
						// An existing isDebug entry is overwritten whatever its value, e.g.
						// "isDebug:true, parseOnLoad:true" becomes "isDebug: false,
						// parseOnLoad:true, debugAtAllCosts: false".
						dconfLst[x] = "isDebug: false"; //$NON-NLS-1$
						isDebugFound = true;
					}
					if( "debugAtAllCosts".equalsIgnoreCase(vSet[0].trim()) ) { //$NON-NLS-1$
						dconfLst[x] = "debugAtAllCosts: false"; //$NON-NLS-1$
						isDebugAtAllCostsFound = true;
					}
					if( "mblUserAgent".equalsIgnoreCase(vSet[0].trim()) ) { //$NON-NLS-1$
						// An existing mblUserAgent is kept as written; one from the context is
						// added only when the config has none.
						isMblUserAgentFound = true;
					}
				}
				StringBuffer sb = new StringBuffer();
				for(int x=0; x<dconfLst.length; x++) {
					sb.append(dconfLst[x]);
					if( x < dconfLst.length-1 ) {
						sb.append(", "); //$NON-NLS-1$
					}
				}
				if( !isDebugFound ) {
					sb.append(", isDebug: false"); //$NON-NLS-1$
				}
				if( !isDebugAtAllCostsFound ) {
					sb.append(", debugAtAllCosts: false"); //$NON-NLS-1$
				}
				if( !isMblUserAgentFound ) {
					// Add in mblUserAgent if we can get at it
					String uaStr = (String)context.getCustomProperties().get("USER_AGENT"); //$NON-NLS-1$
					if( uaStr != null ) {
						sb.append(", mblUserAgent: '" + uaStr +"'"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				script.setAttribute(attrName, sb.toString());
			}
			// add the existence check script right after each script
			Element newScript = vizDoc.createElement("SCRIPT"); //$NON-NLS-1$
			newScript.setAttribute("type", TEXT_JS); //$NON-NLS-1$
			newScript.setAttribute("src", PATH_EXISTENCE_CHECK); //$NON-NLS-1$
			// Inserting before the next sibling places the check right after this script; a null
			// next sibling appends at the end of the parent. The list is live, so new SCRIPT
			// elements also appear in it.
			script.getParentNode().insertBefore(newScript, script.getNextSibling());
		}
		
		Element frameworkOverridesScriptTag = vizDoc.createElement("SCRIPT"); //$NON-NLS-1$
		frameworkOverridesScriptTag.setAttribute("type", TEXT_JS); //$NON-NLS-1$
		// Currently, this only serves overrides for dojo
		if( moduleName == null ) {
			// A fragment already set the name from its own scan; otherwise the page's script
			// bodies decide between the mobile and regular parser.
			moduleName = getParserModuleName(vizDoc);
		}
		String frameworkOverridesScript = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/page/DojoFrameworkOverrides.js", moduleName); //$NON-NLS-1$
		// The timestamp makes each mapped URL distinct, so a cached copy of an older overrides
		// script is not reused.
		String overridesUrl = PATH_PREFIX_FRAMEWORK_OVERRIDES + System.currentTimeMillis();
		context.setupOneTimeUrlMapping(overridesUrl, frameworkOverridesScript);
		frameworkOverridesScriptTag.setAttribute("src", overridesUrl); //$NON-NLS-1$

		// Then we insert this javascript file as early as possible in the document
		int browserType = (Integer)context.getCustomProperties().get("BROWSER_TYPE"); //$NON-NLS-1$
		// For browser type 2 the tag goes before everything, even the doctype; other browsers get
		// it first in HEAD, then after the doctype, then at the document start.
		if( 2 == browserType ) {
			// This is the safe spot if we have a doctype or a HTML tag
			vizDoc.insertBefore(frameworkOverridesScriptTag, vizDoc.getFirstChild());
		} else {
			NodeList bodyList = vizDoc.getElementsByTagName("HEAD"); //$NON-NLS-1$
			if( bodyList.getLength() > 0 ) {
				Node headElement = bodyList.item(0);
				headElement.insertBefore(frameworkOverridesScriptTag, headElement.getFirstChild());			
			} else {
				// Attempt to place after a Doc type if we have one
				DocumentType docType = vizDoc.getDoctype();
				if (docType != null) {
					vizDoc.insertBefore(frameworkOverridesScriptTag, docType.getNextSibling());
				} else {
					// Just throw it in the doc root and hope for the best
					vizDoc.insertBefore(frameworkOverridesScriptTag, vizDoc.getFirstChild());
				}
			}
		}
		
		// Inject the Dojo Helper
		addDojoHelperScript(vizDoc);
	}

	/**
     * Retrieve whichever parser we should be injecting.
     * @param document The dojo document in question.
     * @return The dojo parser model name (dojo.parser or dojox.mobile.parser).
     */
    private String getParserModuleName(Document document) {

        String parserModuleName;
        
        boolean mobile = usingMobileParser(document);
        
        if (mobile) {
        	parserModuleName = MODULENAME_MOBILE_PARSER;
        } else {
        	parserModuleName = MODULENAME_REGULAR_PARSER;
        }
        
        return parserModuleName;
    } 
	
    private boolean usingMobileParser(Document doc) {
    	if(doc == null){
    		return false;
    	}
    	NodeList nlist = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
    	for(int i = 0; i < nlist.getLength(); i++){
    		Element element = (Element)nlist.item(i);
    		// Only the first child is read, so a script body split across several nodes is checked
    		// only in its first text node.
    		if( element.getChildNodes().getLength() > 0 ) {
    			Node firstChild = element.getFirstChild();
    			if( firstChild != null && firstChild.getNodeType() == Node.TEXT_NODE) {
    				String scriptBody = firstChild.getNodeValue();
    				if( scriptBody != null && scriptBody.contains("require(") ) { //$NON-NLS-1$
    					if( checkDojoRequiresLines(scriptBody) ) {
    						return true;
    					}
    				}
    			}
    		}
    	}
   
    	return false;
    }
    
    // Check lines of text for a Dojo require string
    private boolean checkDojoRequiresLines(String scriptBody) {
    	if( scriptBody == null ) {
    		return false;
    	}
    	// Text before "//" is kept, so a line that is wholly a comment, or whose code part lacks
    	// the module, is skipped; block comments are not detected.
    	String[] scriptLines = scriptBody.split("\\r?\\n"); //$NON-NLS-1$
    	for( int x=0; x<scriptLines.length; x++ ) {
    		if (scriptLines[x].contains("dojo.require") ) { //$NON-NLS-1$
    			// check that this is not commented out
    			String[] comments = scriptLines[x].split("//");   //$NON-NLS-1$
    			if( comments.length > 0 ) {
    				if( !"".equals(comments[0].trim()) ) { //$NON-NLS-1$
    					if( comments[0].contains(MODULENAME_MOBILE_PARSER) ) {
    						return true;
    					}
    				}
    			}
    		}
    	}	
    	
    	// Catches the AMD form: a require call with a dependency array, e.g.
    	// require(["dojox/mobile/parser"], ...); the module is matched in slash form.
    	Matcher rm = amdRequirePattern.matcher(scriptBody);
    	
    	// The greedy patterns can join several require calls into one match, so the array test may
    	// look across them.
    	while(rm.find()) {
    		String str = rm.group();
    		Matcher am =  amdRequiredArrayPattern.matcher(str);
    		if( am.find() ) {
    			String arrayStr = am.group(); 
    			if( arrayStr.contains(MODULENAME_MOBILE_PARSER.replace(".", "/") ) ) { //$NON-NLS-1$ //$NON-NLS-2$
    				return true;
    			}
    		}

    	}
    	
    	return false;
    }
    
	private String fixPageFragmentForDojo(Document doc,
			TransformerContext context) {
		/* (1) Add script html tag for required (by page) dojo modules 
		 * (2) Add css html tags for required (by page) dojo themes 
		 * (3) add html doctype tag
		 */
		IProject project = this.getProject();
				
		IPath dojoPath = null;
		// the dojoPath has to be relative to the page being edited.
	    IPath pagePath = ResourcesPlugin.getWorkspace().getRoot().getFile(
	    		new Path(this.getPageModel().getBaseLocation())).getFullPath().removeLastSegments(1);
	    try {
			dojoPath = (IPath) DojoSettings.getDojoRoot(project);
			dojoPath = dojoPath.makeRelativeTo(pagePath);
		} catch (MalformedURLException e) {
			// After this error dojoPath stays null, and the later append calls would throw.
			Logger.logError("Error while getting dojo root", e); //$NON-NLS-1$
		}

		IWidgetModel wm = DojoCorePlugin.getWidgetModel();
		StringBuffer requireBuffer = new StringBuffer();
		List<String> detectedDojoTypes = new ArrayList<String>();
		List<String> vendorCSSLinks = new ArrayList<String>();
		boolean foundDojox = false;
		
		DocumentTraversal traversal = (DocumentTraversal)doc;
		TreeWalker walker = traversal.createTreeWalker(doc, NodeFilter.SHOW_ELEMENT, null, false);
		Node current = walker.nextNode();
		
		while (current != null) {
			// The walker shows elements only, so this test always passes.
			if( current.getNodeType() != Node.TEXT_NODE ) {
				String dojoType = DojoAttributeUtils.getDojoType(current);
				// Each Dojo type is recorded once, in document order, so its require and CSS
				// lookup are done once.
				if (dojoType != null && !detectedDojoTypes.contains(dojoType)) {
					detectedDojoTypes.add(dojoType);
					// Check if doing dojox.mobile stuff as there are some extra requirements if so
					if(dojoType.contains(DOJOX_MOBILE_PREFIX)) {
						foundDojox = true;
					}
					// check if we need additional CSS, at least get it added to the list
					IWidgetDescription desc = wm.getWidget(project, dojoType, new NullProgressMonitor());
					if (desc != null) {
						List<String> vendorCSS = desc.getRequiredCSS();
						if (vendorCSS != null) {
							Iterator<String> vendorCSSIter = vendorCSS.iterator();
							while (vendorCSSIter.hasNext()) {
								String cssLink = vendorCSSIter.next();
								// CSS links are deduplicated across widgets so each stylesheet is
								// linked only once.
								if (!vendorCSSLinks.contains(cssLink)) {  							
									vendorCSSLinks.add(cssLink);
								}
							}
						}
					}
				}
			}
			current = walker.nextNode();
		}
		
		DojoVersion dojoVersion = null;
		
		dojoVersion = DojoSettings.getDojoVersion(project);
		
		// need to add the parser
		if( foundDojox ) {
			// Parser and mobile base modules go to the front so they are required before any
			// widget modules.
			detectedDojoTypes.add(0, MODULENAME_MOBILE_PARSER);
			detectedDojoTypes.add(1, DOJOTYPE_DOJOX_MOBILE);
			detectedDojoTypes.add(2, DOJOTYPE_DOJOX_MOBILE_COMPAT);
			// Dojo 1.7 mobile pages need deviceTheme in the require list; from 1.8 it is loaded as
			// its own script below.
			if( dojoVersion != null && dojoVersion.getMajor() == 1 && dojoVersion.getMinor() == 7 ) {
				// running dojox mobile page, 1.7 style, add in the deviceTheme dependency explicitily 
				detectedDojoTypes.add(3, DOJOX_MOBILE_DEVICE_THEME);
			}
		} else {
			detectedDojoTypes.add(0, MODULENAME_REGULAR_PARSER);
		}
		
		// create require modules string, one require per module
		for(int x=0; x<detectedDojoTypes.size(); x++) {
			String requireScript = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/domsync/RunAMDRequire.js", "'"+detectedDojoTypes.get(x)+"'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			requireBuffer.append(requireScript);
		}
		
		Element scriptTag = doc.createElement("SCRIPT"); //$NON-NLS-1$
		scriptTag.setAttribute("type", TEXT_JS); //$NON-NLS-1$
		// For Dojo 1.7 and above, we know we can use the dojo loader, so let's use it	
		if( dojoVersion != null && dojoVersion.getMajor() >= 1 && dojoVersion.getMinor() >= 7 ) {
			scriptTag.setAttribute(DJCONFIG, "isDebug: false, parseOnLoad: true, async: true"); //$NON-NLS-1$
		} else {
			scriptTag.setAttribute(DJCONFIG, "isDebug: false, parseOnLoad: true"); //$NON-NLS-1$
		}
		scriptTag.setAttribute("src", dojoPath.append(DojoSettings.getDojoLoaderJS(project)).toString()); //$NON-NLS-1$
		Element requireTag = doc.createElement("SCRIPT"); //$NON-NLS-1$
		requireTag.setAttribute("type", TEXT_JS); //$NON-NLS-1$

		String requireUrl = PATH_PREFIX_RUN_REQUIRE + System.currentTimeMillis();
		context.setupOneTimeUrlMapping(requireUrl, requireBuffer.toString());		
		requireTag.setAttribute("src", requireUrl); //$NON-NLS-1$
		
		// Each insertBefore on the first child goes in front of earlier ones, so the order built
		// is reversed: loader script ahead of require script, then mobile theme, dijit and theme
		// CSS, and vendor CSS in front of those.
		doc.insertBefore(requireTag, doc.getFirstChild());
		doc.insertBefore(scriptTag, doc.getFirstChild());
		
		// in the case that we are rendering dojox.mobile AND at least Dojo 1.8 
		// add the device theme script
		if( foundDojox && dojoVersion != null && dojoVersion.getMajor() >= 1 && dojoVersion.getMinor() >= 8 ) {
			Element deviceThemeTag = doc.createElement("SCRIPT"); //$NON-NLS-1$
			deviceThemeTag.setAttribute("type", TEXT_JS); //$NON-NLS-1$
			deviceThemeTag.setAttribute("src", dojoPath.append(DojoSettings.getDojoDeviceThemeJs(project)).toString()); //$NON-NLS-1$
			doc.insertBefore(deviceThemeTag, doc.getFirstChild());
		}
		
		if( !foundDojox ) {
		// Only include regular Dojo CSS at the moment, for now we will let mobile pages fend for themselves
			Element linkTag = doc.createElement("LINK"); //$NON-NLS-1$
			linkTag.setAttribute("rel", STYLESHEET); //$NON-NLS-1$
			linkTag.setAttribute("type", TEXT_CSS); //$NON-NLS-1$
			Element linkTagTheme = (Element)linkTag.cloneNode(false);
			linkTag.setAttribute("href", dojoPath.append(DojoSettings.getDijitCSS(project)).toString()); //$NON-NLS-1$
			linkTagTheme.setAttribute("href", dojoPath.append(DojoSettings.getThemeCSS(project)).toString()); //$NON-NLS-1$
			doc.insertBefore(linkTagTheme, doc.getFirstChild());
			doc.insertBefore(linkTag, doc.getFirstChild());
		}
		// Inject the required vendor CSS
		for (int i = 0; i < vendorCSSLinks.size(); i++) {
			Element linkTag = doc.createElement("LINK"); //$NON-NLS-1$
			linkTag.setAttribute("rel", STYLESHEET); //$NON-NLS-1$
			linkTag.setAttribute("type", TEXT_CSS); //$NON-NLS-1$
			linkTag.setAttribute("href", dojoPath.append(vendorCSSLinks.get(i)).toString()); //$NON-NLS-1$
			doc.insertBefore(linkTag, doc.getFirstChild());
		}

		if (!foundDojox) {
			Element scriptThemeTag = doc.createElement("SCRIPT"); //$NON-NLS-1$
			scriptThemeTag.setAttribute("type", TEXT_JS); //$NON-NLS-1$
			String dojoTheme = new Path(DojoSettings.getThemeCSS(project)).removeFileExtension().lastSegment();
			String themeScript = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/page/AddDojoThemeClassToBody.js", dojoTheme); //$NON-NLS-1$
			String dojoClassUrl = PATH_PREFIX_DOJO_THEME_CLASS + System.currentTimeMillis();
			context.setupOneTimeUrlMapping(dojoClassUrl, themeScript);
			scriptThemeTag.setAttribute("src", dojoClassUrl); //$NON-NLS-1$
			// Appended at the end so the theme class is added once the fragment content is in
			// place.
			doc.appendChild(scriptThemeTag);
		}
			
		IDOMDocument document = (IDOMDocument) doc;
		DocumentType doctype = document.getDoctype();
		// A doctype is added last so it ends up ahead of every injected tag.
		if (doctype == null) {
			doctype = document.createDoctype("HTML");//$NON-NLS-1$
			doc.insertBefore(
					doctype,
					doc.getFirstChild());
		}
		
		if( foundDojox ) {
			return MODULENAME_MOBILE_PARSER;
		} else {
			return MODULENAME_REGULAR_PARSER;
		}
		
	}

	private void addDojoHelperScript(Document doc) {
		NodeList list = doc.getElementsByTagName("HEAD"); //$NON-NLS-1$
		
		// Append to the HEAD if there is one, otherwise place it
		// near the start of the document.
		Element newScript = doc.createElement("SCRIPT"); //$NON-NLS-1$
		newScript.setAttribute("type", TEXT_JS); //$NON-NLS-1$
		newScript.setAttribute("src", PATH_DOJO_HELPER); //$NON-NLS-1$
		
		if (list.getLength() > 0)
		{
			Node head = list.item(0);
			// The helper goes at the end of HEAD, unlike the overrides script, which is placed as
			// early as possible.
			head.appendChild(newScript);
		}
		else
		{
			// Attempt to place after a Doc type if we have one
			DocumentType docType = doc.getDoctype();
			if (docType != null)
			{
				doc.insertBefore(newScript, docType.getNextSibling());
			}
			else
			{
				// Just throw it in the doc root and hope for the best
				doc.insertBefore(newScript, doc.getFirstChild());
			}
		}				
	}
		
	// mapping between physical document and visualization document
	private static Map realToVizDocMap = new WeakHashMap();
	
	/**
	 * Get the corresponding visualization document by a physical document
	 * 
	 * @param realDoc the physical document
	 * @return the visualization document, or null if none is known
	 */
	static Document getVizDoc(Document realDoc) {
		// Returns null when no transform has run for this document or its entry has been dropped.
		return (Document) realToVizDocMap.get(realDoc);
	}
}
