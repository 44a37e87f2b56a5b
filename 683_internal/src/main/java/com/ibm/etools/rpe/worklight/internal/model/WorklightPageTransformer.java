/*
 * Rewrites the editor's rendering DOM of a Worklight page so it loads the Worklight client
 * runtime: a stylesheet link, core and feature scripts under the Worklight API prefix, an in-page
 * script and a hide-blocker script served through one-time URL mappings, and small inline
 * bootstrap scripts. applyPageTransformations runs these steps in order and skips paths containing
 * "/native". The environment comes from a static map filled by setupEnvironmentMapping, falling
 * back to one derived from the file path, and the same map decides whether a BASE_PAGE_URI
 * property is set. The aliases iphone and ipad use the ios folder, a fixed set of platforms keep
 * their own folder, and any other value uses common.
 */
package com.ibm.etools.rpe.worklight.internal.model;

import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.rpe.worklight.internal.RPEWorklightPlugin;
import com.ibm.etools.rpe.worklight.internal.WorklightProjectUtil;
import com.ibm.etools.rpe.worklight.internal.server.WorklightOptimizationFilesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WorklightPageTransformer extends AbstractPageTransformer
{

    /**
     * insertScripts appends System.currentTimeMillis() to these prefixes, so each transformation
     * registers a distinct one-time URL.
     */
    private static final String PATH_PREFIX_INPAGE = "/__WL__/InPageScript.js_";
    private static final String PATH_PREFIX_HIDE_BLOCKER = "/__WL__/HideBlockerDiv.js_";
    private static final String PATH_OVERRIDE_CLIENT_INIT = "/__RPEWL__/OverrideClientInit.js";
    // this is only storage name, not real URI
    public static final String WORKLIGHT_API_URI_PREFIX = "__WLAPI__";

    /**
     * NLS.bind fills {0} with the environment folder, e.g. "ios" gives "/app/ios/worklight/".
     */
    private static final String WORKLIGHT_APP_BASE = "/app/{0}/worklight/";
    private static final String WORKLIGHT_CSS_PATH = "/app/{0}/worklight/worklight.css";

    /**
     * Added after the environment scripts, so they come last among the prefixed scripts.
     */
    private static final String[] featureScriptUris = new String[] { "/features/analytics/analytics.js",
            "/features/jsonstore/jsonstore.js"};

    private static final String CORDOVA_JS = "cordova.js";
    private static final String WLJQ_JS = "wljq.js";
    private static final String WORKLIGHT_JS = "worklight.js";
    private static final String CHECKSUM_JS = "checksum.js";
    
    /**
     * Builds the ordered core script list. Example: "android" gives cordova.js, wljq.js,
     * worklight.js and checksum.js under /app/android/worklight/; "blackberry" gives only wljq.js
     * and worklight.js; any unlisted value, null included, gives wljq.js and worklight.js under
     * /app/common/worklight/.
     */
    private List<String> getEnvironmentScriptUris(String environmentOrAlias) {
        
        List<String> uris = new ArrayList<String>(2);
        
        String environment = "common";
        boolean checksumSupported = false;
        boolean cordovaSupported = false;
        
        if("android".equals(environmentOrAlias) ||
           "blackberry".equals(environmentOrAlias) ||
           "blackberry10".equals(environmentOrAlias) ||
           "windowsphone".equals(environmentOrAlias) ||
           "windowsphone8".equals(environmentOrAlias) ||
           "windows8".equals(environmentOrAlias)) {
            environment = environmentOrAlias;
            if("android".equals(environmentOrAlias))
                checksumSupported = true;
            // Every listed platform except plain blackberry gets cordova.js, blackberry10
            // included.
            if(!"blackberry".equals(environmentOrAlias))
                cordovaSupported = true;
        } else if("iphone".equals(environmentOrAlias) ||
                  "ipad".equals(environmentOrAlias)) {
            environment = "ios";
            checksumSupported = true;
            cordovaSupported = true;
        }
        
        String base = NLS.bind(WORKLIGHT_APP_BASE, environment);

        if (cordovaSupported) {
            uris.add(base + CORDOVA_JS);
        }

        uris.add(base + WLJQ_JS);
        uris.add(base + WORKLIGHT_JS);
        
        if(checksumSupported) {
            uris.add(base + CHECKSUM_JS);
        }
        
        return uris;
    }
    
    /**
     * Holds the environment or skin chosen for each editor file path. It is static, so all
     * transformer instances share it, and its weak keys let an entry go once its IPath key is no
     * longer referenced elsewhere.
     */
    private static Map<IPath, String> pathToEnvironmentMap = new WeakHashMap<IPath, String>();
    
    @Override
    public void applyPageTransformations(Document sourceDom, Document vizDom, TransformerContext ctx) {
        
        IPath currentFilePath = ctx.getEditorContext().getFilePath(); 
        if(currentFilePath.toString().contains("/native")) { // no need to insert anything into native html files
            return;
        }

        insertCss(vizDom, ctx);
        insertScripts(vizDom, ctx);
        // These two steps only write custom properties on ctx and do not touch either DOM.
        setupBrowserUri(ctx);
        suppressCoreCssListener(ctx);        
    }

    /**
     * Insert CSS link into HTML head using Dom. The link points to the
     * environment-specific worklight.css served under the Worklight API prefix.
     * 
     * @param doc
     *            DOM document where the style link should be inserted.
     */
    private void insertCss(Document doc, TransformerContext ctx) {
        WorklightOptimizationFilesManager.getInstance();
        
        NodeList headList = doc.getElementsByTagName("HEAD");
        
        Node head = null;
        // With no head element the link is still created but never inserted.
        if (headList.getLength() > 0)
        {
            head = headList.item(0);
        }
        
        // prepare styles
        String environment = "common";
        String environmentOrAlias = getEnvironment(ctx);
        // Same alias mapping as getEnvironmentScriptUris; e.g. "ipad" yields the href
        // "__WLAPI__/app/ios/worklight/worklight.css".
        if("android".equals(environmentOrAlias) ||
                "blackberry".equals(environmentOrAlias) ||
                "blackberry10".equals(environmentOrAlias) ||
                "windowsphone".equals(environmentOrAlias) ||
                "windowsphone8".equals(environmentOrAlias) ||
                 "windows8".equals(environmentOrAlias)) {
            environment = environmentOrAlias;
        } else if("iphone".equals(environmentOrAlias) ||
                "ipad".equals(environmentOrAlias)) {
            environment = "ios"; // iPhone and iPad share the ios resources
        }
        
        Element newLinkNode = doc.createElement("LINK");
        newLinkNode.setAttribute("rel", "stylesheet");
        newLinkNode.setAttribute("href", WORKLIGHT_API_URI_PREFIX + NLS.bind(WORKLIGHT_CSS_PATH, environment));

        if (head != null)
        {
            head.appendChild(newLinkNode);
        }
    }

    /**
     * Insert Worklight-specific scripts into head tag of DOM. Most scripts
     * point to servlet paths, but everything runs locally.
     * 
     * @param vizDom
     *            The editor DOM the scripts are inserted into.
     * @param ctx
     *            The transformer context used to register one-time URL mappings.
     */
    private void insertScripts(final Document vizDom, TransformerContext ctx)
    {
        NodeList headList = vizDom.getElementsByTagName("HEAD");
        
        Node head = null;
        if (headList.getLength() > 0)
        {
            head = headList.item(0);
        }

        // Setting script src to servlet path
        List<String> uris = new ArrayList<String>();

        // The timestamp makes the URL unique per call, and setupOneTimeUrlMapping below binds it
        // to the generated script text.
        String inSrc = PATH_PREFIX_INPAGE + System.currentTimeMillis();

        Element inpageScript = vizDom.createElement("SCRIPT");
        inpageScript.setAttribute("src", inSrc);
            
        String currentEnvironment = getEnvironment(ctx);
                
        // The application name is the parent folder of the environment or skin folder, and it
        // stays empty when no such folder is found.
        IFolder envOrSkinFolder = WorklightProjectUtil.getEnvironmentOrSkinFolder(ctx.getEditorContext().getFilePath());
        String appName = "";
        if(envOrSkinFolder != null && envOrSkinFolder.getParent() != null) {
            appName =  envOrSkinFolder.getParent().getName();
        }
                        
        // register the script contents as a one-time mapping for this path
        String pageScriptText = JsLoader.getScript(RPEWorklightPlugin.getDefault().getBundle(), "js/page/InPageScript.js", new Object[]{appName, currentEnvironment});
        ctx.setupOneTimeUrlMapping(inSrc, pageScriptText);
        head.appendChild(inpageScript);

        uris = getEnvironmentScriptUris(currentEnvironment);
        uris.addAll(Arrays.asList(featureScriptUris));

        // insert feature and core scripts into html/head tag
        // we should keep same order as they are defined
        
        int size = uris.size();
        // Each script goes in at the head's first position, so walking the list backwards leaves
        // them in list order ahead of the existing children. With the later inserts, head ends as:
        // WL stub, core scripts, feature scripts, original children, in-page script, override-init
        // script, dojo compat loader.
        for (int i = size - 1; i >= 0; i--)
        {
            final String src = uris.get(i);
            Element newScriptNode = vizDom.createElement("SCRIPT");
            newScriptNode.setAttribute("src", WORKLIGHT_API_URI_PREFIX + src);
            if (head != null)
            {
                head.insertBefore(newScriptNode, head.getFirstChild());
            }
        }

        Element overrideInitScript = vizDom.createElement("SCRIPT");
        overrideInitScript.setAttribute("type", "text/javascript");
        overrideInitScript.setAttribute("src", PATH_OVERRIDE_CLIENT_INIT);
        head.appendChild(overrideInitScript);

        Element wlprops = vizDom.createElement("SCRIPT");
        wlprops.setAttribute("type", "text/javascript");
        // The conditional keeps any WL object that already exists and only resets its
        // StaticAppProps.
        String code = "var WL = WL ? WL : {}; WL.StaticAppProps = {};";        

        wlprops.appendChild(vizDom.createTextNode(code));
        // Inserted at the front after the loop, so this stub precedes every prefixed script.
        head.insertBefore(wlprops, head.getFirstChild());

        // Uses the same unique-path, one-time mapping scheme as the in-page script.
        String hidePath = PATH_PREFIX_HIDE_BLOCKER + System.currentTimeMillis();
        Element hideNode = vizDom.createElement("SCRIPT");
        hideNode.setAttribute("type", "text/javascript");
        hideNode.setAttribute("src", hidePath);

        String hideBlockerText = JsLoader.getScript(RPEWorklightPlugin.getDefault().getBundle(), "js/page/HideBlockerDiv.js", new Object[0]);
        ctx.setupOneTimeUrlMapping(hidePath, hideBlockerText);
        // using document, not head, to get at the end
        vizDom.appendChild(hideNode);

        // Load dojox/mobile/compat when an AMD loader is available.
        // Note: require will attach the dojox lib only if it is not loaded before.
        Element dojoCompatLoader = vizDom.createElement("SCRIPT");
        dojoCompatLoader.setAttribute("type", "text/javascript");
        String code2 = "if (typeof require === 'function') { require(['dojox/mobile/compat'], function() {}); }";
        dojoCompatLoader.appendChild(vizDom.createTextNode(code2));
        head.appendChild(dojoCompatLoader);
    }

    /**
     * A mapped value wins and is cut at its first dot, e.g. "android.skin1" gives "android".
     * Without a mapping, the environment derived from the file path is returned unchanged.
     */
    private String getEnvironment(TransformerContext ctx) {
        IPath currentFilePath = ctx.getEditorContext().getFilePath();
        String currentEnvironment = pathToEnvironmentMap.get(currentFilePath);
        if(currentEnvironment == null) {
            currentEnvironment = WorklightProjectUtil.getEnvironment(currentFilePath);
        } else {
            int dotIndex = currentEnvironment.indexOf(".");
            if(dotIndex > -1) {
                currentEnvironment = currentEnvironment.substring(0, dotIndex);
            }
        }
                
        return currentEnvironment;
    }
    
    private void setupBrowserUri(TransformerContext ctx) {
        IPath currentFilePath = ctx.getEditorContext().getFilePath();
        String desiredEnvironment = pathToEnvironmentMap.get(currentFilePath);
        // Only applies to mapped paths with more than four segments. It keeps the first three,
        // appends the full mapped value (dot part included, unlike getEnvironment), then the
        // segments after the fourth. E.g. /p/apps/a/common/x/index.html mapped to "android.skin1"
        // gives /p/apps/a/android.skin1/x/index.html.
        if(desiredEnvironment != null && currentFilePath.segmentCount() > 4) {
            IPath newRootPath = currentFilePath.
                removeLastSegments(currentFilePath.segmentCount() - 3).
                makeAbsolute().
                append(desiredEnvironment).
                makeAbsolute().
                append(currentFilePath.removeFirstSegments(4)).
                makeAbsolute();         
            
            ctx.getCustomProperties().put("BASE_PAGE_URI", newRootPath.toString());
        }         
    }
    
    // Disables the core CSS listener for this page.
    private void suppressCoreCssListener(TransformerContext ctx) {
        // Only the presence of the key carries meaning, since the value is a fresh placeholder
        // object.
        ctx.getCustomProperties().put("DISABLE_CORE_CSS_LISTENER", new Object());
    }
    
    /**
     * Later transformations of this path use the stored value for scripts, CSS and BASE_PAGE_URI,
     * and calling again for the same path replaces the previous value.
     */
    public static void setupEnvironmentMapping(IPath filePath, String desiredEnvironmentOrSkin) {
        pathToEnvironmentMap.put(filePath, desiredEnvironmentOrSkin);
    }
    
}
