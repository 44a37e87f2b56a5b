/*
 * Models one link found in a tag attribute of a web document. It splits the raw attribute text
 * into surrounding whitespace, path, fragment and query string. It resolves the path to an
 * absolute location against the source file, a codebase, a doc root or an HTML base href, and
 * works out which workspace project owns the target. Behaviour is steered by bit flags packed into
 * one int and by lazily filled caches (absolute link, target project, per-project doc roots and
 * server context roots, link properties), some of which the raw-link setters clear. Refactoring
 * entry points compute an absolute target and then rewrite rawLink through makeRelative or
 * makeDocRootRelative, and validate turns the LinkProperties verdicts into a result code,
 * severity, message and, in some cases, a location.
 */
package com.ibm.etools.linkscollection.linksmodel;

import com.ibm.etools.linkscollection.LinksCollectionPlugin;
import com.ibm.etools.linkscollection.Logger;
import com.ibm.etools.linkscollection.collection.IHTMLLinkTag;
import com.ibm.etools.linkscollection.nls.ResourceHandler;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linkscollection.util.LinkRefactorUtilReturnContainer;
import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.linksmanagement.IURI;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.linksmanagement.collection.ILinkTarget;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.util.ContextRootManager;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.linksmanagement.util.ModuleUtil;
import com.ibm.etools.linksmanagement.util.ProjectUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

/**
 * Each raw-link setter clears properties, absoluteLink and targetProject so they are rebuilt for
 * the new text, but resolvedAbsolute, strictlyResolvedLink, ignoreHref, targetComponent and the
 * self-link bit are computed once per instance and kept.
 */
public class Link implements IHTMLLinkTag {

    /**
     * Packed boolean flags, one bit per constant below; setters use |= and &= ~ and getters test
     * (boolProperties & flag) == flag, so each constant must stay a single bit or setting,
     * clearing and testing would touch other flags.
     */
    private int boolProperties;
    /**
     * Values double from 1 up to 8388608, giving 24 distinct bits (bit 0 to bit 23) of the int; a
     * further flag would take 16777216, the next free power of two, and must also be copied in
     * clone if it should survive cloning.
     */
    private static final int codebaseRelative = 1;
    private static final int classLink = 2;
    private static final int servletMapping = 4;
    private static final int metaData = 8;
    private static final int useServerContextRoot = 16;
    private static final int useRelativeServerContextRootOnly = 32;
    private static final int relative2WebApp = 64;
    private static final int fullpath2WebApp = 128;
    private static final int ignoreHTMLBaseHref = 256;
    private static final int useProjectRoot = 512;
    private static final int webinfTargetAllowed = 1024;
    private static final int isEmptyAllowed = 2048;
    private static final int isAnchorsAllowed = 4096;
    private static final int allowExternalValidation = 8192;
    /**
     * Cache bit for isMySelfLink, meaningful only after mySelfLinkInitialized is true; clone does
     * not copy it, so a clone computes it again.
     */
    private static final int mySelfLink = 16384;
    private static final int forceMakeRelative = 32768;
    // set when the link may contain dynamic content
    private static final int couldBeDynamic = 65536;
    private static final int isJspForwardOrInclude = 131072;
    // set if this link needs to stay as it is, i.e., do no processing with this link
    private static final int unRefactorable = 262144;
    // set if this link should not be validated
    private static final int unValidatable = 524288;
    private static final int searchAllProjects = 1048576;
    private static final int forceMakeDocRootRelative = 2097152;
    // set if the refactoring should always be workspace-root relative
    private static final int useWorkspaceRoot = 4194304;
    private static final int allowServerContextRootAndWebAppRelative = 8388608;
    /**
     * Written from LinkRefactorUtil's result whenever getTargetProjectBasedOnContextRoot runs, and
     * also written in getTargetProjectBasedOnContextRootChanged; when true and the link is neither
     * broken, unverified nor external, validate reports result 1 with severity 0 and an ambiguity
     * message.
     */
    private boolean ambiguousEarLink;
    /**
     * Both are set when a codebase-relative class name matched only after rewriting it (dots
     * turned into slashes, or ".class" appended) in getAbsoluteResolvedLink or equalToResource,
     * and are passed to splitToCodeBaseAndOther when the link is rewritten; nothing in this class
     * clears them.
     */
    private boolean dotPathSeparator;
    private boolean inherentClassExtension;
    /**
     * Tells isMySelfLink whether the mySelfLink bit holds a computed answer; a blank raw link
     * returns false without setting it.
     */
    private boolean mySelfLinkInitialized;
    private String rawLink; // the nonwhitespace portion of the raw link
    /**
     * Written once in the constructor from the parsed path, so it excludes surrounding whitespace,
     * fragment and query string; makeRelative and makeDocRootRelative compare against it, and
     * clone rebuilds from it instead of the current rawLink.
     */
    private String orgRawLinkAtCreated; // the original raw link that created this link object
    /**
     * Filled lazily by getAbsoluteLink; null means not yet computed, while an empty string is a
     * computed answer (for instance a host-root link outside the context root) and is kept until
     * the raw link is reset or setAbsoluteLink(null) is called.
     */
    private String absoluteLink;
    private LinkLocation location;
    private String fragment = "";
    private String queryString = "";
    /**
     * Built lazily by the getProperties variants and getLinkProperties; the first construction
     * wins, so later calls with a different WebApp or doc root container get the existing object
     * until a raw-link setter clears it.
     */
    private LinkProperties properties = null;
    private String tagName;
    private String taglibName = "";
    private String attributeName;
    private CodebaseInfo codebaseInfo = null;
    /**
     * Keyed by IProject, valued by context root string; getServerContextRoot returns a stored
     * non-empty value before asking ModuleUtil, so setActualServerContextRoot lets refactor impose
     * a new root on later resolutions.
     */
    private Hashtable actualServerContextRoots;
    /**
     * Filled by getTargetResourceFullPath; when the target cannot be mapped into a project it
     * holds the unconverted path so validate can still print one for the broken link.
     */
    private IPath fullTarget = null;
    /**
     * Keyed by IProject; values are filesystem locations (with a trailing separator in the
     * project-folder cases) or the empty string when a web component reports no root, filled by
     * getDocRootLocation and setDocRootLocation.
     */
    private Hashtable docRootLocations;
    /**
     * Location of the document holding the link; empty until setSourceLocation is called, and
     * several methods build a Path from it or search it for '/', so it is expected to be set
     * before resolution starts.
     */
    private String sourceLocation = "";
    /**
     * Captured once by refactor in project-root-only mode before sourceLocation is moved to the
     * new container; getOriginalSourceLocation falls back to sourceLocation while it is null.
     */
    private String originalSourceLocation;
    private IProject containerProject;
    private IVirtualComponent containerComponent;
    private IProject targetProject;
    private IVirtualComponent targetComponent;
    private IUrlEncoder encoder;
    private BaseTagHrefInfo baseTagHref;
    /**
     * Tri-state cache for ignoreBaseHref: null means not yet decided; once set it is not
     * recomputed even if the base href or the flags change later.
     */
    private Boolean ignoreHref;
    private String validationExtraInfo;

    /**
     * Holds the document's base href and whether it may be dynamic; createAbsoluteLink and
     * makeRelative read the href, and ignoreBaseHref reads the dynamic bit through
     * couldBeBaseTagHrefDynamic.
     */
    private class BaseTagHrefInfo {

        private String baseTagHref;
        private boolean couldBeDynamic;

        public BaseTagHrefInfo(String href, boolean dynamic) {
            baseTagHref = href;
            couldBeDynamic = dynamic;
        }

        public String getBaseTagHref() {
            return baseTagHref;
        }

        public void setBaseTagHref(String hr) {
            baseTagHref = hr;
        }

        public boolean getCouldBeDynamic() {
            return couldBeDynamic;
        }

        public void setCouldBeDynamic(boolean dynamic) {
            couldBeDynamic = dynamic;
        }
    }
    /** 
     * Preserve whitespace surrounding the link.
     */
    private String headingWhitespace = "";
    private String trailingWhitespace = "";
    /**
     * Cache for getAbsoluteResolvedLink, filled on the first call and not cleared by the raw-link
     * setters.
     */
    private String resolvedAbsolute;
    /**
     * Cache for getStrictlyResolvedLink, likewise not cleared by the raw-link setters.
     */
    private String strictlyResolvedLink;

    /**
     * The flags start with external validation and context-root sensitivity on and all others off;
     * setFullRawLink runs before the two Hashtables are created, which works because parsing only
     * touches the string fields and the three caches it resets.
     */
    public Link(String newTagName, String newAttributeName, String newRawLink, boolean couldBeDynamicLink) {
        super();
        tagName = newTagName;
        attributeName = newAttributeName;
        boolProperties = 0; // initialize the boolean properties for this link
        boolProperties |= allowExternalValidation; // enable external validation
        boolProperties |= useServerContextRoot; // enable context root sensitive linking
        // if this is a dynamic link
        if (couldBeDynamicLink)
            boolProperties |= couldBeDynamic;
        else
            boolProperties &= ~couldBeDynamic;

        // set the other properties (fragment, querystring and rawlink)
        setFullRawLink(newRawLink);
        // Must follow setFullRawLink so the saved value is the trimmed path alone, e.g. "
        // a.html#top " is stored as "a.html".
        orgRawLinkAtCreated = getRawLink(); // store the original raw link 
        actualServerContextRoots = new Hashtable();
        docRootLocations = new Hashtable();
        // if a link looks dynamic, we need to also check for querystrings or fragments.
        if (couldBeDynamicLink && (getFragment().length() > 0 || getQueryString().length() > 0)) {
            // A dynamic-looking link that also carries a fragment or query string loses the
            // couldBeDynamic bit; e.g. "list.jsp?id=3" created with couldBeDynamicLink true then
            // counts as dynamic in isPossibleDynamicLink only if the base href is ignored.
            boolProperties &= ~couldBeDynamic;
        }
    }

    /**
     * Builds a fresh Link from the creation-time raw link and copies the flags one by one through
     * their setters, plus encoder, taglib name, location, source location and container project;
     * the mySelfLink bit, codebaseInfo, base href, target project, context-root cache and
     * resolution caches are not carried over, so the clone resolves them again.
     */
    public Object clone() {
        boolean couldBeDynamicVal = false;
        if ((boolProperties & couldBeDynamic) == couldBeDynamic) {
            couldBeDynamicVal = true;
        }
        // couldBeDynamic has no public setter, so it travels through the constructor argument
        // instead.
        Link clone = new Link(tagName, attributeName, orgRawLinkAtCreated, couldBeDynamicVal);
        clone.setAllowExternalValidation(allowExternalValidation());
        clone.setAnchorsAllowed(isAnchorsAllowed());
        clone.setClassLink(isClassLink());
        clone.setCodebaseRelative(isCodebaseRelative());
        clone.setEmptyAllowed(isEmptyAllowed());
        clone.setForceMakeDocRootRelative(getForceMakeDocRootRelative());
        clone.setForceMakeRelative(getForceMakeRelative());
        clone.setFullpath2WebApp(isFullpath2WebApp());
        clone.setRelative2WebApp(isRelative2WebApp());
        clone.setIgnoreHTMLBaseHref(ignoreBaseHref());
        clone.setIsJspForwardOrInclude(isJspForwardOrInclude());
        clone.setMetaData(isMetaData());
        clone.setSearchAllProjects(getSearchAllProjects());
        clone.setServletMapping(isServletMapping());
        clone.setUnRefactorable(isUnRefactorable());
        clone.setUnValidatable(isUnValidatable());
        clone.setUseProjectRoot(isUseProjectRoot());
        clone.setUseRelativeServerContextRootOnly(isUseRelativeServerContextRootOnly());
        clone.setUseServerContextRootSensitive(isServerContextRootSensitive());
        clone.setAllowServerContextRootAndWebAppRelative(isAllowServerContextRootAndWebAppRelative());
        clone.setUseWorkspaceRoot(isUseWorkspaceRoot());
        clone.setWEBINFTargetAllowed(isWEBINFTargetAllowed());
        clone.setEncoder(encoder);
        clone.setTaglibName(getTaglibName());
        clone.setLocation(getLocation());
        clone.setSourceLocation(getSourceLocation());
        clone.setDocRootLocation(getDocRootLocation());
        clone.setContainerProject(getContainerProject());
        return clone;
    }

    public void setTaglibName(String taglibName) {
        this.taglibName = taglibName;
    }

    public String getTaglibName() {
        return taglibName;
    }

    /**
     * Rewrites rawLink so it targets the same resource under newServerContextRoot and returns true
     * only if the trimmed text actually changed. Null roots, identical roots, an empty link, and
     * links whose style is 3 (empty) or 2 (carrying a scheme) return false untouched. The absolute
     * target is computed against the old root first, then restyled: style 1 (starting with '/')
     * goes through makeDocRootRelative with both roots, anything else through makeRelative with
     * the new root.
     */
    public boolean changeServerContextRoot(String oldServerContextRoot, String newServerContextRoot) {
        boolean ret = false;
        if ((oldServerContextRoot == null) || (newServerContextRoot == null) || (oldServerContextRoot.compareTo(newServerContextRoot) == 0))
            return ret;

        // getRawLink holds only the path, so fragment and query string take no part in the style
        // check or the final comparison.
        String orgRawLink = getRawLink();
        if (orgRawLink != null) {
            orgRawLink = orgRawLink.trim();
        }
        if ((orgRawLink == null) || (orgRawLink.length() == 0))
            return ret;

        int orgLinkStyle = getLinkStyle();
        if (orgLinkStyle == 3)
            return ret;
        if (orgLinkStyle == 2)
            return ret;

        // Resolving against the old root reproduces the target the link pointed to before the
        // rename; resolving a host-root link that starts with the old root against the new one
        // could yield an empty string instead.
        String targetAbsoluteLink = createAbsoluteLink(orgRawLink, oldServerContextRoot);

        // Need to account for file links
        String scheme = URI.getOnlyScheme(targetAbsoluteLink);
        // A scheme on the resolved target means a URL came back; FileURL converts it to a
        // filesystem path, and a URL it rejects or one without a path ends the method with false.
        if ((scheme != null) && (scheme.length() > 0)) {
            IPath fileURLIPath = null;
            try {
                FileURL fileURL = new FileURL(targetAbsoluteLink);
                fileURLIPath = fileURL.getPath();
                if (fileURLIPath == null) {
                    return ret;
                }
                targetAbsoluteLink = fileURLIPath.toString();
            } catch (InvalidURLException e) {
                return ret;
            }
        }

        if (orgLinkStyle == 2)
            return ret;
        if ((targetAbsoluteLink == null) || (targetAbsoluteLink.length() == 0))
            return ret;

        // ignoreNonServerContextRoot is true here, so makeDocRootRelative keeps the new root even
        // when the original host-root text did not start with the root path.
        if (orgLinkStyle == 1) {
            makeDocRootRelative(targetAbsoluteLink, new Path(sourceLocation), getDocRootLocation(), getTargetProject(), newServerContextRoot, oldServerContextRoot, true);
        } else {
            // restyle the refactored link
            makeRelative(new Path(sourceLocation), targetAbsoluteLink, newServerContextRoot);
        }

        String newRawLink = getRawLink();
        if (newRawLink != null) {
            newRawLink = newRawLink.trim();
        }

        // Comparing trimmed strings means a change that only touches whitespace does not count;
        // newRawLink is the value the restyling above left in rawLink.
        if (newRawLink.equals(orgRawLink)) {
            ret = false;
        } else {
            ret = true;
        }
        return ret;
    }

    public void setTargetProject(IProject newTargetProject) {
        targetProject = newTargetProject;
    }

    /**
     * Resolved lazily from the current raw link through getTargetProjectBasedOnContextRoot, which
     * also updates ambiguousEarLink; the raw-link setters null the field so the next call resolves
     * again, and a null result is retried on every call.
     */
    public IProject getTargetProject() {
        if (targetProject == null) {
            targetProject = getTargetProjectBasedOnContextRoot(rawLink);
        }
        return targetProject;
    }

    /**
     * Cached once from the target project and kept even after the target project is reset, so it
     * can describe an earlier target.
     */
    public IVirtualComponent getTargetComponent() {
        if (targetComponent == null) {
            if (getTargetProject() != null) {
                targetComponent = ModuleUtil.getComponent(getTargetProject());
            }
        }
        return targetComponent;
    }

    /*
     * Extra info stored for display by the validations task.  This string is only
     * used where a broken link would be reported for the link,
     * but there is additional useful information about why the link is broken.
     */
    public void setValidationExtraInfo(String extraInfo) {
        validationExtraInfo = extraInfo;
    }

    public String getValidationExtraInfo() {
        return validationExtraInfo;
    }

    /** 
     * Create absolute link for a link
     */
    private String createAbsoluteLink() {
        // the absolute link takes into account codebase and basetag.
        // if link is codebaserelative and codebase is non-null, then merge it with rawlink before creating the absolute link.
        // if the baseTagHref is not null, then make sure to make the link relative to this even if
        // it's not document relative.
        return createAbsoluteLink(getRawLink(), getServerContextRoot(getTargetProject()));
    }

    /**
     * Picks the base location in this order: the codebase when the link is codebase relative, the
     * doc root for web-app-relative or full-path links, the HTML base href when it is not ignored,
     * and finally the source document; only the base-href case calls createAbsoluteLinkWithBase,
     * the others go through the three-argument overload.
     */
    private String createAbsoluteLink(String relLocation, String serverContextRoot) {
        String source = sourceLocation;
        // codebaseinfo always exists but codebase can be null
        String newAbsoluteLink = null;

        // if this is codebase relative and the codebase href is in non-null/non-empty
        // then use that to look up the relative location.  This overrides sourcelocation.
        if (isCodebaseRelative() && (codebaseInfo != null)) {
            // Adding the trailing '/' makes the codebase read as a directory, e.g. codebase
            // "classes" becomes "classes/" before "A.class" is resolved against it.
            String codebaseLocation = getCodebaseWithTrailingSeparator();

            // With no usable codebase text, fall back to the codebase's recorded source, then to
            // the link's own source location.
            if ((codebaseLocation == null) || (codebaseLocation.trim().length() == 0)) {
                codebaseLocation = codebaseInfo.getSource();
                if ((codebaseLocation == null) || (codebaseLocation.trim().length() == 0)) {
                    codebaseLocation = sourceLocation;
                }
            } else {
                // A non-empty codebase is itself relative to the document that declared it, so it
                // is resolved first and the result becomes the base for relLocation: two
                // resolutions in a row.
                codebaseLocation = createAbsoluteLink(codebaseLocation.trim(), codebaseInfo.getSource(), serverContextRoot);
            }

            newAbsoluteLink = createAbsoluteLink(relLocation, codebaseLocation, serverContextRoot);
        } else {
            // Below we find the base location that we create the relative Link with, if there is 
            //   an href then use that. 
            String baseLocation = null;
            // Web-app-relative and full-path links resolve from the target project's doc root; if
            // that is unknown or empty, the source document is used instead.
            if (isRelative2WebApp() || isFullpath2WebApp()) {
                String docRootLocationValue = getDocRootLocation();
                if ((docRootLocationValue != null) && (docRootLocationValue.length() > 0)) {
                    baseLocation = docRootLocationValue;
                } else {
                    baseLocation = source;
                }
            } else {
                // if not ignoring href, then use the base offset as appropriate.
                if (!doesIgnoreHTMLBaseHref() && (baseTagHref != null)) {
                    // The base href wins over the source document only when the ignore flag is off
                    // and a BaseTagHrefInfo was supplied; a blank href falls back to the source
                    // just below.
                    baseLocation = baseTagHref.getBaseTagHref();
                }
                if ((baseLocation == null) || (baseLocation.trim().length() == 0)) {
                    baseLocation = source;
                } else {
                    // create absolutelink with map from base
                    int contextRootType;
                    // Mode 1 is chosen when only relative server context roots are used, otherwise
                    // 3; this branch does not select mode 4, unlike the three-argument overload,
                    // which honours useWorkspaceRoot.
                    if (isUseRelativeServerContextRootOnly()) {
                        contextRootType = 1;
                    } else {
                        contextRootType = 3;
                    }

                    String docRoot = getDocRootLocation();
                    IProject project = getTargetProject();
                    String contextRoot = null;
                    // The context root is passed only when the link is context-root sensitive or
                    // in mode 1; otherwise null goes to the util.
                    if (isServerContextRootSensitive() || (contextRootType == 1))
                        contextRoot = serverContextRoot;

                    // The result returns directly, bypassing the host-root context-root check that
                    // the three-argument overload applies.
                    newAbsoluteLink = LinkRefactorUtil.createAbsoluteLinkWithBase(relLocation, baseLocation, docRoot, project, contextRoot, contextRootType, encoder, false);
                    return newAbsoluteLink;
                }
            }
            newAbsoluteLink = createAbsoluteLink(relLocation, baseLocation, serverContextRoot);
        }
        return newAbsoluteLink;
    }

    public String getBaseTagHref() {
        if (baseTagHref != null) {
            return baseTagHref.getBaseTagHref();
        }
        return "";
    }

    public void setBaseTagHref(String href, boolean couldBeDynamicValue) {
        baseTagHref = new BaseTagHrefInfo(href, couldBeDynamicValue);
    }

    public boolean couldBeBaseTagHrefDynamic() {
        if (baseTagHref != null) {
            return baseTagHref.getCouldBeDynamic();
        }
        return false;
    }

    /**
     * Resolves relLocation against an explicit base (source, codebase or doc root) using the
     * target project's doc root; relLocation is dereferenced after the trim, so callers pass a
     * non-null value.
     */
    private String createAbsoluteLink(String relLocation, String sourceLocation, String serverContextRoot) {
        String docRoot = getDocRootLocation();
        IProject project = getTargetProject();
        boolean serverContextCheck = isServerContextRootSensitive();
        if (relLocation != null) {
            relLocation = relLocation.trim();
        }
        // a host-root link that does not start with the context root cannot be resolved
        if (serverContextCheck && relLocation.length() > 0
                && (relLocation.charAt(0) == '/' || relLocation.charAt(0) == '\\') && serverContextRoot != null
                && serverContextRoot.length() > 0) {
            // The empty string returned below is cached by getAbsoluteLink, so refactor then
            // returns the link unchanged and isMySelfLink and equalToResource report false;
            // setting allowServerContextRootAndWebAppRelative lifts the check and such links
            // resolve normally.
            String webAppPath = LinkRefactorUtil.getContextRootForPath(serverContextRoot);
            if (!relLocation.startsWith(webAppPath) && !isAllowServerContextRootAndWebAppRelative()) {
                return "";
            }
        }
        // Mode precedence: relative-only (1) beats workspace root (4), and plain (3) is the
        // default; mode 0 appears in this class only in the target-project lookups.
        int contextRootType;
        if (isUseRelativeServerContextRootOnly()) {
            contextRootType = 1;
        } else if (isUseWorkspaceRoot()) {
            contextRootType = 4;
        } else {
            contextRootType = 3;
        }
        // Without sensitivity, modes 3 and 4 pass no context root to the util; mode 1 still
        // receives it even when sensitivity is off.
        if (!serverContextCheck && contextRootType != 1) {
            return LinkRefactorUtil.createAbsoluteLink(relLocation, sourceLocation, docRoot, project, null,
                    contextRootType, encoder, false);
        }
        return LinkRefactorUtil.createAbsoluteLink(relLocation, sourceLocation, docRoot, project, serverContextRoot,
                contextRootType, encoder, false);
    }

    /**
     * Static helper fixed to mode 3 and without an encoder argument, for callers that hold only
     * paths and a project.
     */
    public static String createAbsoluteLink(String relLocation, String sourceLocation, String docRoot, IProject project,
            String serverContextRoot) {
        return LinkRefactorUtil.createAbsoluteLink(relLocation, sourceLocation, docRoot, project, serverContextRoot, 3);
    }

    // 1: starts with '/', 2: has a scheme, 0: relative, 3: empty
    private static int determineLinkStype(String link) {
        if (link != null && link.length() > 0) {
            if (link.charAt(0) == '/') {
                return 1;
            }
            String scheme = URI.getOnlyScheme(link);
            if (scheme != null && scheme.length() != 0) {
                return 2;
            }
            return 0;
        }
        return 3;
    }

    public boolean doesIgnoreHTMLBaseHref() {
        if ((boolProperties & ignoreHTMLBaseHref) == ignoreHTMLBaseHref) {
            return true;
        }
        return false;
    }

    /**
     * Maps the doc root's filesystem location to a workspace container and looks filePath up under
     * it; returns the member's filesystem location as a string, or null when the doc root is not
     * in the workspace or no such member exists.
     */
    private String existsWithinDocRoot(IPath filePath, IPath docRootLocationPath) {
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        String resourceLocation = null;
        IResource resource = null;
        // getContainerForLocation returns null for a location outside the workspace, so with a doc
        // root on an external path every probe in getAbsoluteResolvedLink misses and the plain
        // absolute link is used.
        IContainer docRoot = workspaceRoot.getContainerForLocation(docRootLocationPath);
        if (docRoot != null) {
            resource = docRoot.findMember(filePath);
            if (resource != null)
                resourceLocation = resource.getLocation().toString();
        }
        return resourceLocation;
    }

    /**
     * Get the Link's absolute path.  This is the absolute target path
     * that this link resolves to.  
     **/
    public String getAbsoluteLink() {
        // Only null triggers computation; an empty result is cached like any other.
        if (absoluteLink == null)
            setAbsoluteLink(createAbsoluteLink());
        return absoluteLink;
    }

    /**
     * The resolved absolute link as a string.
     */
    public String getAbsoluteResolvedLink() {
        // For codebase-relative links, probes the doc root for the class file the link names: the
        // literal path, then ".class" appended, then dots as package separators. With last segment
        // "pkg.Foo" the tries are "pkg.Foo", "pkg.Foo.class", "pkg/Foo", then "pkg/Foo.class"
        // (which sets both dotPathSeparator and inherentClassExtension); with "pkg.Foo.class" they
        // are "pkg.Foo.class" and "pkg/Foo.class". A hit is cached; otherwise the absolute link is
        // cached unchanged.
        if (resolvedAbsolute == null) {
            String absLink = getAbsoluteLink();
            if ((resolvedAbsolute == null) && isCodebaseRelative()) {
                IPath absolutePath = new Path(absLink).makeAbsolute();
                // Reads the targetProject field directly; getAbsoluteLink normally fills it
                // because createAbsoluteLink resolves the server context root through
                // getTargetProject.
                IPath fullPath = ProjectUtil.getFullPathOfPath(absolutePath, targetProject);
                IPath projectDocRootLocation = new Path(getDocRootLocation());
                IPath fullDocRootPath = ProjectUtil.getFullPathOfPath(projectDocRootLocation);
                // The candidate must lie inside the doc root's workspace path; otherwise no
                // probing happens and the absolute link is used as is.
                if (fullPath != null && fullDocRootPath != null && fullDocRootPath.isPrefixOf(fullPath)) {
                    // Turns the workspace path into a doc-root-relative one by dropping the doc
                    // root's segments, e.g. "/Web1/WebContent/applets/pkg.Foo" under
                    // "/Web1/WebContent" becomes "/applets/pkg.Foo", the form existsWithinDocRoot
                    // looks up.
                    absolutePath = fullPath.removeFirstSegments(fullDocRootPath.segmentCount()).makeAbsolute();
                    String location = existsWithinDocRoot(absolutePath, projectDocRootLocation);
                    if (location != null) {
                        // A literal hit keeps the absolute link itself, while the variant hits
                        // below return the found file's location.
                        resolvedAbsolute = absLink;
                        return absLink;
                    }

                    String code = absolutePath.lastSegment();
                    if (!code.endsWith(".class")) {
                        IPath tempPath = absolutePath.removeLastSegments(1).append(code + ".class");
                        String resolved = existsWithinDocRoot(tempPath, projectDocRootLocation);
                        if (resolved != null) {
                            inherentClassExtension = true;
                            resolvedAbsolute = resolved;
                            return resolved;
                        }
                    }
                    if (code.indexOf('.') != -1) {
                        if (code.endsWith(".class")) {
                            String replace = code.substring(0, code.length() - ".class".length());
                            replace = replace.replace('.', '/');
                            replace = replace + ".class";
                            IPath tempPath = absolutePath.removeLastSegments(1).append(replace);
                            String resolved = existsWithinDocRoot(tempPath, projectDocRootLocation);
                            if (resolved != null) {
                                dotPathSeparator = true;
                                resolvedAbsolute = resolved;
                                return resolved;
                            }
                        } else {
                            String replace = code.replace('.', '/');
                            IPath tempPath = absolutePath.removeLastSegments(1).append(replace);
                            String resolved = existsWithinDocRoot(tempPath, projectDocRootLocation);

                            if (resolved != null) {
                                dotPathSeparator = true;
                                resolvedAbsolute = resolved;
                                return resolved;
                            }
                            tempPath = absolutePath.removeLastSegments(1).append(replace + ".class");
                            resolved = existsWithinDocRoot(tempPath, projectDocRootLocation);
                            if (resolved != null) {
                                dotPathSeparator = true;
                                inherentClassExtension = true;
                                resolvedAbsolute = resolved;
                                return resolved;
                            }
                        }
                    }
                }
            }
            // this is the absolute link unchanged so just use it
            resolvedAbsolute = absLink;
        }
        return resolvedAbsolute;
    }

    /**
     * Return the raw link's absolute URL address.
     * This is independant of the sourcelocation, i.e. if rawlink
     * is doc root relative then the absolute URL is also Doc Root relative
     * (beginning with /).
     */
    public URL getAbsoluteURL() {
        // Works from the raw path alone and touches no cache; a raw link that already parses as a
        // URL is returned directly.
        URL url = null;
        String raw = getRawLink();
        try {
            url = new URL(raw);
        } catch (MalformedURLException e) {
            // The URL constructor failing means the raw text is relative or has a protocol
            // java.net.URL does not know; the branches below need sourceLocation to parse as a URL
            // or URI.
            String source = sourceLocation;
            if (raw.length() == 0)
                return null;

            // absolute URL
            if (raw.indexOf("://") != -1)
                return null;

            if (raw.startsWith("/")) {
                // host relative
                try {
                    URL srcURL = new URL(source);
                    String prefix = source.substring(0, source.length() - srcURL.getFile().length());
                    if (!prefix.endsWith("/")) {
                        prefix = prefix.substring(0, prefix.length());
                    }
                    url = new URL(prefix + raw);
                } catch (MalformedURLException badURL) {
                    Logger.log(4, "Link::getAbsoluteURLlink: Host Relative" + badURL);
                }
            } else {
                // document relative
                URI sLoc, rLoc;
                // Document-relative: the raw path is appended to the source's directory after
                // leading ".." segments each remove one directory and "." segments are dropped; a
                // URI parse failure returns null.
                try {
                    sLoc = new URI(source);
                    rLoc = new URI(raw);
                } catch (Exception ex) {
                    return null;
                }

                if (!sLoc.hasTrailingSeparator()) {
                    sLoc = (URI) sLoc.removeLastPathSegments(1);
                    sLoc = (URI) sLoc.addTrailingSeparator();
                }
                // The ".." loop runs before the "." loop, so only a leading run of ".." is folded:
                // "./../x.gif" loses its "." but keeps its "..", which is then appended as is.
                while (!rLoc.toString().equals("") && rLoc.pathSegment(0) != null && rLoc.pathSegment(0).equals("..")) {
                    sLoc = (URI) sLoc.removeLastPathSegments(1);
                    rLoc = (URI) rLoc.removeFirstPathSegments(1);
                }
                while (!rLoc.toString().equals("") && rLoc.pathSegment(0) != null && rLoc.pathSegment(0).equals("."))
                    rLoc = (URI) rLoc.removeFirstPathSegments(1);

                try {
                    url = new URL(sLoc.toString() + rLoc.toString());
                } catch (MalformedURLException badURL) {
                    Logger.log(4, "Link::getAbsoluteURLlink: Document Relative " + badURL);
                }
            }
        }
        return url;
    }

    /**
     * Get the name of the attribute that this link is defined under.
     */
    public String[] getAttributeNames() {
        // Returns a one-element array, or null when no attribute name was given.
        String[] attributeNames = null;
        if (attributeName != null)
            attributeNames = new String[]{attributeName};

        return attributeNames;
    }

    /**
     * Returns the tag attribute name of this link.
     */
    public String getAttributeName() {
        return attributeName;
    }

    /**
     * Get the link's codebase info.
     * @return com.ibm.etools.linkscollection.linksmodel.CodebaseInfo
     */
    public CodebaseInfo getCodebaseInfo() {
        return codebaseInfo;
    }

    /**
     * Returns null when the link is not codebase relative or the codebase is empty; otherwise
     * ensures one trailing '/', e.g. "classes" becomes "classes/" and "classes/" stays unchanged.
     */
    private String getCodebaseWithTrailingSeparator() {
        String codebase = getRawCodebase();
        if (codebase != null && (codebase.length() > 0)) {
            if (codebase.charAt(codebase.length() - 1) != '/') {
                codebase = codebase + '/';
            }
            return codebase;
        }
        return null;
    }

    /**
     * Get the link's fragment.
     */
    public String getFragment() {
        return fragment;
    }

    /**
     * Get the link's full raw link including surrounding whitespace, fragment and query string.
     */
    public String getFullRawLink() {
        // The concatenation inverts parseRawLinkAndWhitespace, which cut query, fragment and path
        // from the trimmed text in that order, so "  a.html?x=1#top " comes back unchanged (its
        // query string is "?x=1#top" and its fragment empty).
        return new StringBuffer(String.valueOf(headingWhitespace)).append(rawLink).append(fragment).append(queryString).append(trailingWhitespace).toString();
    }

    /** 
     * This information (leading and trailing whitespace) is preserved
     * so that it only changes if the raw link is actually refactored
     */
    public String getHeadingWhitespace() {
        return headingWhitespace;
    }

    /** 
     * This information (leading and trailing whitespace) is preserved
     * so that it only changes if the raw link is actually refactored
     */
    public String getTrailingWhitespace() {
        return trailingWhitespace;
    }

    /**
     * Get a link's linkstyle.
     * - determined from the raw link
     * - if link is relative to codebase then get the link style from the codebase value
     * 
     * @return int
     */
    public int getLinkStyle() {
        // A codebase, when present, decides the style, so an applet with codebase "/applets" and
        // code "A.class" is style 1 even though "A.class" alone would be 0; without one the
        // trimmed raw link decides, and blank text gives 3.
        String link = null;

        // if its codebase relative, then get the codebase link
        if (isCodebaseRelative()) {
            link = getCodebaseWithTrailingSeparator();
        }

        // if there is no codebase then use the raw link - null case will be handled below
        if (link == null || link.trim().length() == 0) {
            link = getRawLink();
        }
        if (link != null && link.trim().length() > 0) {
            return determineLinkStype(link.trim());
        }

        return 3;
    }

    /**
     * Get the location of this link in its container.
     */
    public LinkLocation getLocation() {
        return location;
    }

    /**
     * @return com.ibm.etools.linkscollection.linksmodel.LinkProperties
     */
    public LinkProperties getProperties() throws LinkException {
        // A LinkException from constructing LinkProperties propagates here; the field stays null
        // so the next call tries again.
        if (properties == null)
            properties = new LinkProperties(this, getTargetProject());
        return properties;
    }

    /**
     * An existing LinkProperties is returned even if it was built without this WebApp; the
     * argument only matters on the first build after a reset.
     */
    public LinkProperties getProperties(WebApp webapp) throws LinkException {
        if (properties == null)
            properties = new LinkProperties(this, getTargetProject(), webapp);
        return properties;
    }

    public LinkProperties getProperties(WebApp webapp, IContainer docRootContainer) throws LinkException {
        if (properties == null)
            properties = new LinkProperties(this, getTargetProject(), webapp, docRootContainer);
        return properties;
    }

    public LinkProperties getLinkProperties() {
        try {
            // Swallows LinkException and returns null; isBroken, isUnverified and isExternal read
            // that null as true, and isMapToAnotherResource as false.
            if (properties == null)
                properties = new LinkProperties(this, getTargetProject());
        } catch (LinkException e) {
        }
        return properties;
    }

    /**
     * Returns the link's querystring. 
     */
    public String getQueryString() {
        return queryString;
    }

    /**
     * Get the link's raw codebase, or null if the link is not codebase relative or has no codebase.
     * @return java.lang.String
     */
    public String getRawCodebase() {
        if (isCodebaseRelative() && (codebaseInfo != null)) {
            String codebase = codebaseInfo.getCodebase();
            if (codebase != null && (codebase.length() > 0)) {
                return codebase;
            }
        }
        return null;
    }

    public void setSearchAllProjects(boolean searchAll) {
        if (searchAll) {
            boolProperties |= searchAllProjects;
        } else {
            boolProperties &= ~searchAllProjects;
        }
    }

    /**
     * Get the Link's Raw Link address as seen by user in editors.
     **/
    public String getRawLink() {
        return rawLink;
    }

    public boolean isAllowServerContextRootAndWebAppRelative() {
        if ((boolProperties & allowServerContextRootAndWebAppRelative) == allowServerContextRootAndWebAppRelative) {
            return true;
        }
        return false;
    }

    public void setAllowServerContextRootAndWebAppRelative(boolean doAllowServerContextRootAndWebAppRelative) {
        if (doAllowServerContextRootAndWebAppRelative) {
            boolProperties |= allowServerContextRootAndWebAppRelative;
        } else {
            boolProperties &= ~allowServerContextRootAndWebAppRelative;
        }
    }

    /**
     * Use the actual server context root... even if it occurs after the fact.
     **/
    public String getServerContextRoot(IProject project) {
        // Returns a stored non-empty root first; otherwise asks ModuleUtil and stores any non-null
        // answer. A null project gives null, and an empty answer is looked up again on the next
        // call because the cache check skips empty values.
        String serverContextRoot = null;
        if (project != null) {
            String actualServerContextRoot = (String) actualServerContextRoots.get(project);
            if ((actualServerContextRoot != null) && (actualServerContextRoot.length() > 0)) {
                return actualServerContextRoot;
            }
            serverContextRoot = ModuleUtil.getServerContextRoot(project);
            if (serverContextRoot != null) {
                actualServerContextRoots.put(project, serverContextRoot);
            }
        }
        return serverContextRoot;
    }

    /**
     *	Return true if this tag attribute's raw link resolves to its containing file
     * or this file represents a page and the link is a fragment
     */
    public boolean isMySelfLink() {
        // The first successful call resolves and caches the answer in the mySelfLink bit; later
        // calls read the bit even if rawLink or sourceLocation changed.
        if (mySelfLinkInitialized) {
            if ((boolProperties & mySelfLink) == mySelfLink) {
                return true;
            }
            return false;
        } else {
            // Blank links return false without caching, so they are checked again on the next
            // call.
            if (rawLink == null || rawLink.trim().length() == 0)
                return false;
            getAbsoluteLink();
            if (absoluteLink == null || (absoluteLink.length() == 0)) {
                return false;
            }
            // file: URLs become filesystem paths through FileURL, while other values go through
            // URI and lose one leading '/'; sourceLocation is put through the same rules below
            // before the two are compared.
            String scheme = URI.getOnlyScheme(absoluteLink);
            String linkPath = null;
            if ((scheme != null) && (scheme.compareToIgnoreCase("file") == 0)) {
                try {
                    FileURL fileURL = new FileURL(absoluteLink);
                    linkPath = fileURL.getPath().toString();
                } catch (InvalidURLException e) {
                }
            } else {
                URI uri = new URI(absoluteLink);
                linkPath = uri.getPath().toString();
                if (linkPath.startsWith("/")) {
                    linkPath = linkPath.substring(1);
                }
            }
            scheme = URI.getOnlyScheme(sourceLocation);
            String sourcePath = null;
            if ((scheme != null) && (scheme.compareToIgnoreCase("file") == 0)) {
                try {
                    FileURL fileURL = new FileURL(sourceLocation);
                    sourcePath = fileURL.getPath().toString();
                } catch (InvalidURLException e) {
                }
            } else {
                URI sourceURI = new URI(sourceLocation);
                sourcePath = sourceURI.getPath().toString();
                if (sourcePath.startsWith("/")) {
                    sourcePath = sourcePath.substring(1);
                }
            }

            mySelfLinkInitialized = true;
            // A self link is one whose path equals the source path, or whose path ends in '/'
            // while a fragment is present; e.g. source "/w/p.html" with raw "p.html" resolving to
            // "/w/p.html" gives "w/p.html" on both sides and returns true.
            boolean selfLink = sourcePath.equals(linkPath) || (((linkPath.length() > 0) && (linkPath.charAt(linkPath.length() - 1) == '/') && !("".equals(getFragment()))));
            if (selfLink) {
                boolProperties |= mySelfLink;
            } else {
                boolProperties &= ~mySelfLink;
            }
            return selfLink;
        }
    }

    /**
     * Return the tag name of this link.
     */
    public String getTagName() {
        return tagName;
    }

    public boolean isClassLink() {
        if ((boolProperties & classLink) == classLink) {
            return true;
        }
        return false;
    }

    public boolean isCodebaseRelative() {
        if ((boolProperties & codebaseRelative) == codebaseRelative) {
            return true;
        }
        return false;
    }

    public boolean isFullpath2WebApp() {
        if ((boolProperties & fullpath2WebApp) == fullpath2WebApp) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if the link consists only of a fragment.
     */
    public boolean isInternalLink() {
        // True only when the path is empty or whitespace but not null and the fragment is not
        // blank, as for "#top", where rawLink is "" and fragment "#top"; any non-blank path
        // returns false.
        if (rawLink == null || rawLink.trim().length() == 0) {
            if ((rawLink != null) && (fragment != null) && (fragment.trim().length() > 0)) {
                return true;
            }
        } else
            return false;
        return false;
    }

    // the link can contain a dynamic aspect to it
    private boolean isPossibleDynamicLink() {
        // Either the dynamic bit or an ignored dynamic base href makes the link possibly dynamic;
        // isUndefined builds on this.
        if ((boolProperties & couldBeDynamic) == couldBeDynamic) {
            return true;
        }

        if (ignoreBaseHref()) {
            return true;
        }

        return false;
    }

    public boolean ignoreBaseHref() {
        // Decided once: true only when the ignore-base-href flag is off, the base href is flagged
        // dynamic, and the container project's preference asks to ignore unresolved base tags;
        // every other combination is cached as false.
        if (this.ignoreHref == null) {
            if (!doesIgnoreHTMLBaseHref()) {
                boolean ret = couldBeBaseTagHrefDynamic();

                // check if we ignore unresolved base tags.
                if (ret && LinksBuilderPlugin.getLinksBuilderPlugin().getPreferenceIgnoreUnresolvedBase(containerProject)) {
                    // note : we now ignore the base tag
                    this.ignoreHref = new Boolean(true);
                    return true;
                }
            }
            this.ignoreHref = new Boolean(false);
            return false;
        }
        return this.ignoreHref.booleanValue();
    }

    public boolean isJspDeclarations() {
        return LinkRefactorUtil.checkLinkJSPDeclarations(getRawLink());
    }

    public boolean isJspExpression() {
        return LinkRefactorUtil.checkLinkJSPExpression(getRawLink());
    }

    public boolean isJspScriptlets() {
        return LinkRefactorUtil.checkLinkJSPScriptlets(getRawLink());
    }

    public boolean isMetaData() {
        if ((boolProperties & metaData) == metaData) {
            return true;
        }
        return false;
    }

    public boolean isRelative2WebApp() {
        if ((boolProperties & relative2WebApp) == relative2WebApp) {
            return true;
        }
        return false;
    }

    public boolean isSelfLink() {
        if (isMySelfLink() || isInternalLink())
            return true;
        return false;
    }

    public boolean isServerContextRootSensitive() {
        if ((boolProperties & useServerContextRoot) == useServerContextRoot) {
            return true;
        }
        return false;
    }

    public boolean isServletMapping() {
        if ((boolProperties & servletMapping) == servletMapping) {
            return true;
        }
        return false;
    }

    /**
     * Returns whether the link can be refactored or not. Returns false for links with a scheme other
     * than file, servlet mappings, class links, undefined links and empty links.
     */
    public boolean isRefactorable() {
        return isRefactorable(false);
    }

    /**
     * Checks run in a fixed order and the first failing one returns false: unRefactorable flag,
     * blank text (unless allowEmptyLink), a scheme other than file, servlet mapping, class link,
     * undefined (dynamic or JSP) link, and a JSP forward or include when the container project's
     * preference does not interpret relative JSP tags.
     */
    public boolean isRefactorable(boolean allowEmptyLink) {
        if (isUnRefactorable())
            return false;
        // Lower-casing only serves the blank and scheme tests; getRawLink holds no fragment or
        // query, so "#top" alone counts as blank here.
        String rawLink = getRawLink().trim().toLowerCase();
        if ("".equals(rawLink) && !allowEmptyLink)
            return false;
        String scheme = URI.getOnlyScheme(rawLink);
        if ((scheme != null) && scheme.length() > 0 && (scheme.compareToIgnoreCase("file") != 0)) {
            return false;
        }
        if (isServletMapping())
            return false;
        if (isClassLink())
            return false;

        // isUndefined can be overridden by the encoder: text that needs decoding and that the
        // encoder says should be validated is not undefined.
        if (isUndefined()) {
            return false;
        }
        if (isJspForwardOrInclude() && !LinksBuilderPlugin.getLinksBuilderPlugin().getPreferenceInterpretRelativeJspTags(containerProject)) {
            return false;
        }
        return true;
    }

    /**
     * Use the originating file object to convert an incoming link from an 
     * absolute link to a doc root relative one.
     */
    public void makeDocRootRelative() {
        // Resolves the target through getAbsoluteLink with the target project's context root and
        // checks host-root text against that root.
        makeDocRootRelative(new Path(sourceLocation), getDocRootLocation(), getTargetProject());
    }

    /**
     * Static path-only variant; no flags, encoder or codebase handling apply.
     */
    public static String makeDocRootRelative(String absoluteLink, String docRoot, String serverContextRoot) {
        return LinkRefactorUtil.makeDocRootRelative(absoluteLink, docRoot, serverContextRoot);
    }

    private void makeDocRootRelative(String targetAbsoluteLink, IPath baseFilePath, String docRoot, IProject project, String serverContextRoot, boolean ignoreNonServerContextRoot) {
        // Passes null as the old root, so the web-app-relative stripping below compares only
        // against the current root.
        makeDocRootRelative(targetAbsoluteLink, baseFilePath, docRoot, project, serverContextRoot, null, ignoreNonServerContextRoot);
    }

    /**
     * Computes a doc-root-relative form of targetAbsoluteLink through LinkRefactorUtil and writes
     * it into rawLink, or splits it into codebase and code; a null util result leaves the link
     * untouched. forceMakeRelative diverts the whole call to makeRelative first, and a blank
     * target is a no-op.
     */
    private void makeDocRootRelative(String targetAbsoluteLink, IPath baseFilePath, String docRoot, IProject project, String serverContextRoot, String oldServerContextRoot, boolean ignoreNonServerContextRoot) {
        if (getForceMakeRelative()) {
            makeRelative(baseFilePath, targetAbsoluteLink, serverContextRoot);
            return;
        } else {
            if ((targetAbsoluteLink == null) || (targetAbsoluteLink.trim().length() == 0))
                return;

            if (project != null) {
                boolean serverContextCheck = isServerContextRootSensitive();
                // Insensitive links pass no context root to the util.
                if (!serverContextCheck)
                    serverContextRoot = null;
                else if (!ignoreNonServerContextRoot && (serverContextRoot != null && serverContextRoot.length() > 0)) {
                    // For codebase-relative links the codebase text is what gets checked when
                    // present, as in getLinkStyle; a missing codebase falls back to rawLink.
                    String tmpRawLink = rawLink;
                    if (isCodebaseRelative()) {
                        tmpRawLink = getCodebaseWithTrailingSeparator();
                        if (tmpRawLink == null) {
                            tmpRawLink = rawLink;
                        }
                    }

                    // a host-root link outside the context root keeps no context root
                    if (tmpRawLink != null) {
                        tmpRawLink = tmpRawLink.trim();
                        if (tmpRawLink.length() > 0) {
                            // Only text starting with '/' is tested; relative text keeps the root
                            // whatever it contains.
                            if (tmpRawLink.charAt(0) == '/') {
                                String webAppPath = LinkRefactorUtil.getContextRootForPath(serverContextRoot);
                                if (!tmpRawLink.startsWith(webAppPath)) {
                                    serverContextRoot = null;
                                }
                            }
                        }
                    }
                }
            }

            String baseLocation = docRoot;
            // The tag, attribute and taglib names go to the util along with the encoder; a null
            // return means no doc-root-relative form was produced, and rawLink, codebase and
            // caches stay as they were.
            String docRootRelative = LinkRefactorUtil.makeDocRootRelative(project, sourceLocation, targetAbsoluteLink, baseLocation, serverContextRoot, tagName, attributeName, taglibName, false, encoder);
            if (docRootRelative != null) {
                //only strip off context roots for web app relative links
                if (isAllowServerContextRootAndWebAppRelative() && (serverContextRoot != null && serverContextRoot.length() > 0) && (orgRawLinkAtCreated != null && orgRawLinkAtCreated.length() > 1) && (orgRawLinkAtCreated.charAt(0) == '/')) {
                    // Example: root "shop", original "/img/a.gif" and util result
                    // "/shop/img/a.gif" give substring(5) = "/img/a.gif"; the cut assumes the util
                    // result begins with '/' and the root, and a first segment equal to the new or
                    // old root skips it.
                    Path p = new Path(orgRawLinkAtCreated);
                    if (!p.segment(0).equals(serverContextRoot) && ((oldServerContextRoot == null) || !p.segment(0).equals(oldServerContextRoot))) {
                        docRootRelative = docRootRelative.substring((serverContextRoot.length() + 1));
                    }
                }
                // Workspace-root mode writes the project name in front, e.g. project "Web1" and
                // "/a.html" give "/Web1/a.html"; getTargetProject must be non-null on this path.
                if (isUseWorkspaceRoot()) {
                    docRootRelative = new StringBuffer(String.valueOf('/')).append(getTargetProject().getName()).append(docRootRelative).toString();
                }
                if (isCodebaseRelative() && (codebaseInfo != null)) {
                    String[] links = new String[2];
                    // splitToCodeBaseAndOther fills links[0] with the codebase part and links[1]
                    // with the rest; a null codebase part is stored as an empty codebase, and the
                    // codebase source moves to baseFilePath so the next resolution of the codebase
                    // starts there.
                    LinkRefactorUtil.splitToCodeBaseAndOther(docRootRelative, links, orgRawLinkAtCreated, codebaseInfo.getCodebase(), inherentClassExtension, dotPathSeparator);

                    if (links[0] != null) {
                        codebaseInfo.setCodebase(links[0]);
                    } else {
                        codebaseInfo.setCodebase("");
                    }
                    codebaseInfo.setSource(baseFilePath.toString());

                    rawLink = links[1];
                } else {
                    // Direct assignment: absoluteLink and properties are not reset here, so they
                    // still describe the target computed before the rewrite.
                    rawLink = docRootRelative;
                }
            }
        }

    }

    /**
     * Resolves with the given project's context root and applies the host-root check
     * (ignoreNonServerContextRoot false).
     */
    public void makeDocRootRelative(IPath baseFilePath, String docRoot, IProject project) {
        makeDocRootRelative(getAbsoluteLink(), baseFilePath, docRoot, project, getServerContextRoot(project), false);
    }

    /**
     * Used to derive the same link from a new container
     */
    public void makeDocRootRelative(IPath baseFilePath) {
        // Uses the target project's doc root rather than a caller-supplied one, so the same target
        // is re-expressed from a different container file.
        IProject project = getTargetProject();
        String docRootLocation = getDocRootLocation(project);
        String serverContextRoot = getServerContextRoot(project);
        makeDocRootRelative(getAbsoluteLink(), baseFilePath, docRootLocation, project, serverContextRoot, false);
    }

    /**
     * Use the originating file object to convert an incoming link from an 
     * absolute link to a relative one with the appropriate heuristics
     * for doc root and relativity.
     */
    public void makeRelative() {
        // Chooses the base file: the doc root for web-app-relative links (or the source if none),
        // no change at all for full-path links, the HTML base href when not ignored and it
        // converts to a file path, otherwise the source document.
        String source = sourceLocation;
        String baseLocation = null;
        if (isRelative2WebApp()) {
            String docRootLocationValue = getDocRootLocation();
            if ((docRootLocationValue != null) && (docRootLocationValue.length() > 0)) {
                baseLocation = docRootLocationValue;
            } else {
                baseLocation = source;
            }
        } else if (isFullpath2WebApp()) {
            // don't change!
            return;
        } else {
            // if not ignoring href, then use the base offset as appropriate.
            if (!doesIgnoreHTMLBaseHref() && (baseTagHref != null)) {
                String baseLoc = baseTagHref.getBaseTagHref();
                if (baseLoc == null || baseLoc.trim().equals(""))
                    baseLocation = source;
                else {
                    // existsAsFileLink yields null for base hrefs with a scheme other than file,
                    // so such bases fall back to the source below.
                    IPath basePath = existsAsFileLink(baseLoc);
                    if (basePath != null) {
                        // if base href ends in a "/", create a fake file off of it
                        if (baseLoc.endsWith("/")) {
                            // A base ending in '/' names a directory; appending a dummy last
                            // segment makes the base a file inside that directory, e.g. a base
                            // path ".../site/" becomes ".../site/FOO".
                            basePath = basePath.append("FOO");
                        }
                        baseLocation = basePath.toString();
                    }
                }
            }
        }
        if (baseLocation == null)
            baseLocation = source;
        makeRelative(new Path(baseLocation));
    }

    public void makeRelative(IPath baseFilePath) {
        makeRelative(baseFilePath, getAbsoluteLink(), getServerContextRoot(getTargetProject()));
    }

    public static String makeRelative(IPath baseFilePath, String absoluteLink) {
        return LinkRefactorUtil.makeRelative(baseFilePath, absoluteLink);
    }

    /**
     * Writes a document-relative form of the target into rawLink, or the codebase and code pair;
     * forceMakeDocRootRelative diverts to makeDocRootRelative, and blank targets or full-path
     * links leave rawLink alone.
     */
    private void makeRelative(IPath baseFilePath, String targetAbsoluteLink, String serverContextRoot) {
        if (getForceMakeDocRootRelative()) {
            IProject proj = getTargetProject();
            makeDocRootRelative(targetAbsoluteLink, baseFilePath, getDocRootLocation(proj), proj, serverContextRoot, false);
            return;
        } else {
            if ((targetAbsoluteLink == null) || (targetAbsoluteLink.trim().length() == 0))
                return;

            // if this is a fullpath relative link do not change it
            if (isFullpath2WebApp())
                return;

            IPath orgBaseFilePath = baseFilePath;
            // A null result means no relative form was produced and nothing changes.
            String docRelative = LinkRefactorUtil.makeRelative(containerProject, baseFilePath, getTargetProject(), targetAbsoluteLink, tagName, attributeName, taglibName, encoder, false);

            if (docRelative != null) {

                // If the current link is already relative just like the previous link,
                // use the original link so the original style is kept.
                if (orgRawLinkAtCreated != null && orgRawLinkAtCreated.trim().length() > 0) {
                    // The original text is a candidate for restoring only when it had no scheme
                    // and did not start with '/', i.e. it was already relative.
                    String orgRawLink = orgRawLinkAtCreated.trim();
                    String scheme = URI.getOnlyScheme(orgRawLink);

                    // only when the original raw link is relative; a doc root relative codebase disqualifies it
                    if ((scheme == null || scheme.length() == 0) && orgRawLink.charAt(0) != '/') {

                        // A codebase starting with '/' anchors the link at the root even though
                        // the code part is relative, so such links are not restored.
                        boolean codebaseDocRoot = false;
                        if (isCodebaseRelative() && codebaseInfo != null) {
                            String orgCodeBase = codebaseInfo.getCodebase();
                            if (orgCodeBase != null) {
                                orgCodeBase = orgCodeBase.trim();
                            }
                            String codeBaseScheme = URI.getOnlyScheme(orgCodeBase);
                            if ((codeBaseScheme == null || codeBaseScheme.length() == 0) && orgCodeBase != null && orgCodeBase.length() > 0 && orgCodeBase.charAt(0) == '/') {
                                codebaseDocRoot = true;
                            }
                        }

                        String currentAbsoluteLink = targetAbsoluteLink;

                        //Need to get new absolute link from new base file location and orgRawLink
                        String newSourceLocation = baseFilePath.toString();
                        // The original text is resolved against the current sourceLocation, not
                        // baseFilePath, so the restore applies only when baseFilePath equals
                        // sourceLocation and both resolutions give the same target; e.g.
                        // "img/a.gif" in a page that stays put, pointing at the same image, comes
                        // back unchanged.
                        String orgRawLinkAbsoluteLink = createAbsoluteLink(orgRawLink, serverContextRoot);

                        String orgSourceLocation = sourceLocation;

                        if (currentAbsoluteLink != null && orgRawLinkAbsoluteLink != null && currentAbsoluteLink.compareTo(orgRawLinkAbsoluteLink) == 0 && newSourceLocation.compareTo(orgSourceLocation) == 0 && !codebaseDocRoot) {
                            // same target from the same source: don't modify the link
                            rawLink = orgRawLinkAtCreated;
                            // Only the path is restored; fragment, query string and whitespace
                            // live in their own fields and were not changed.
                            return;
                        }

                    }
                }

                if (isCodebaseRelative() && (codebaseInfo != null)) {
                    String[] links = new String[2];

                    // split the link into the codebase part and the rest
                    LinkRefactorUtil.splitToCodeBaseAndOther(docRelative, links, orgRawLinkAtCreated, codebaseInfo.getCodebase(), inherentClassExtension, dotPathSeparator);

                    if (links[0] != null) {
                        codebaseInfo.setCodebase(links[0]);
                    } else {
                        codebaseInfo.setCodebase("");
                    }
                    // The codebase source moves to the base file so later resolution of the
                    // codebase starts there.
                    codebaseInfo.setSource(orgBaseFilePath.toString());

                    rawLink = links[1];

                } else {
                    rawLink = docRelative;
                }

            }
        }

    }

    public void makeURLRelative() {

        String absolute = getAbsoluteLink();
        if (absolute == null || absolute.trim().length() == 0) {
            return;
        }
        String protocol = URI.getOnlyScheme(absolute);
        if ("".equals(protocol)) {
            rawLink = new StringBuffer("file:///").append(absolute).toString();
            absoluteLink = rawLink;
        } else {
            rawLink = absolute;
        }
    }

    /**
     * Convert the raw link to a fragment, query string,
     * and link, and store them into the provided String array
     * links[0] = link without fragment or query string
     * links[1] = fragment
     * links[2] = query string
     ***/
    public void parseRawLinkInternal(String newRawLink, String[] links) {
        // Uses the static parser, which cannot touch headingWhitespace or trailingWhitespace,
        // unlike parseRawLinkAndWhitespace.
        parseRawLink(newRawLink, links);
    }

    // trims like String.trim, but records the removed leading and trailing whitespace
    private String trim(String str) {
        // Same whitespace rule as String.trim (any char up to ' '), but records what it removed in
        // headingWhitespace and trailingWhitespace, e.g. "  a.html\n" sets "  " and "\n" and
        // returns "a.html".
        StringBuffer buf = new StringBuffer();
        StringBuffer endbuf = new StringBuffer();
        char leadingChar, trailingChar;
        int len = str.length();
        int start = 0;

        while ((start < len) && ((leadingChar = str.charAt(start)) <= ' ')) {
            buf.append(leadingChar);
            start++;
        }

        // start < len stops this loop when the first one consumed everything, so an all-blank
        // string ends up entirely in headingWhitespace with trailingWhitespace empty.
        while ((start < len) && ((trailingChar = str.charAt(len - 1)) <= ' ')) {
            len--;
            endbuf.insert(0, trailingChar);
        }

        headingWhitespace = buf.toString();
        trailingWhitespace = endbuf.toString();

        // Returns the same String object when nothing was removed.
        return ((start > 0) || len < str.length()) ? str.substring(start, len) : str;
    }

    /**
     * The query string is cut at the first '?', then the fragment at the last '#' of what precedes
     * it, so "/abc/def.htm#xyz?a=b" gives "/abc/def.htm", "#xyz" and "?a=b", while
     * "a.html?x=1#top" keeps "#top" inside the query "?x=1#top" and has an empty fragment. Both
     * parts keep their leading delimiter.
     */
    private void parseRawLinkAndWhitespace(String newRawLink, String[] links) {
        String raw = "";
        String frag = "";
        String query = "";

        links[0] = raw;
        links[1] = frag;
        links[2] = query;

        // null is handled as the empty string, giving three empty parts and empty whitespace.
        if (newRawLink == null) {
            newRawLink = "";
        }

        newRawLink = trim(newRawLink);

        // strip off any query strings
        int queryIndex = newRawLink.indexOf('?');
        if (queryIndex != -1) {
            query = newRawLink.substring(queryIndex);
            newRawLink = newRawLink.substring(0, queryIndex);
        }

        // strip off any fragments
        int poundIndex = newRawLink.lastIndexOf('#');
        if (poundIndex != -1) {
            // fragment including the #
            frag = newRawLink.substring(poundIndex);

            // everything before the #
            raw = newRawLink.substring(0, poundIndex);
        } else {
            frag = "";
            raw = newRawLink;
        }

        links[0] = raw;
        links[1] = frag;
        links[2] = query;
        return;
    }

    /** 
     * Convert the raw link to a fragment, query string,
     * and link, and store them into the provided String array
     ***/
    public static void parseRawLink(String newRawLink, String[] links) {
        // Delegates to LinkRefactorUtil; being static, it changes no field of a Link.
        LinkRefactorUtil.parseRawLink(newRawLink, links);
    }

    /**
     * Set this link's absolute link address.
     * Used to cache the absolute link address
     * to speed up repeated retrievals.  This value will also
     * be reset when the raw value is reset.
     **/
    public void setAbsoluteLink(String newAbsoluteLink) {
        // Passing null forces the next getAbsoluteLink to recompute; refactor does this after it
        // changes context roots or the source location.
        absoluteLink = newAbsoluteLink;
    }

    /**
     * Null values are ignored, so a cached root can be replaced but not removed here.
     */
    public void setActualServerContextRoot(String newActualServerContextRoot, IProject project) {
        if ((newActualServerContextRoot != null) && (project != null)) {
            actualServerContextRoots.put(project, newActualServerContextRoot);
        }
    }

    /**
     * Set whether this link is a class link.
     */
    public void setClassLink(boolean newClassLink) {
        if (newClassLink) {
            boolProperties |= classLink;
        } else {
            boolProperties &= ~classLink;
        }
    }

    /**
     * Set this link's codebase info.
     * @param newCodebaseInfo com.ibm.etools.linkscollection.linksmodel.CodebaseInfo
     */
    public void setCodebaseInfo(CodebaseInfo newCodebaseInfo) {
        codebaseInfo = newCodebaseInfo;
    }

    /**
     * @param codebaseRelativeValue boolean
     */
    public void setCodebaseRelative(boolean codebaseRelativeValue) {
        if (codebaseRelativeValue) {
            boolProperties |= codebaseRelative;
        } else {
            boolProperties &= ~codebaseRelative;
        }
    }

    /**
     * @param newFullpath2WebApp boolean
     */
    public void setFullpath2WebApp(boolean newFullpath2WebApp) {
        if (newFullpath2WebApp) {
            boolProperties |= fullpath2WebApp;
        } else {
            boolProperties &= ~fullpath2WebApp;
        }
    }

    /**
     * Set the link raw value, which will set the "fragment",
     * "raw link", and "query string" fields so they can be
     * manipulated independantly and the rest of the link can be
     * kept as is.  Surrounding whitespace is stored separately.
     *
     * /abc/def.htm#xyz?a=b  is
     * fragment = #xyz
     * rawlink = /abc/def.htm
     * querystring = ?a=b
     * 
     * Fragment value includes the #.  Query string value includes the ?.
     * 
     * Preexisting fragments are overwritten.
     * 
     **/
    public void setFullRawLink(String newRawLink) {
        if (newRawLink == null) {
            newRawLink = "";
        }
        String[] links = new String[3];
        parseRawLinkAndWhitespace(newRawLink, links);
        rawLink = links[0];
        fragment = links[1];
        queryString = links[2];
        // Clearing targetProject matters because the owner project is derived from the raw text
        // through the context root; the next getTargetProject call resolves it again.
        properties = null;
        // if the rawlink is reset we need to reset the absolute link.
        absoluteLink = null;
        targetProject = null;
    }

    /**
    * Same as setFullRawLink, but keeps the existing heading and
    * trailing whitespace.
    **/
    public void setFullRawLinkUsingOriginalWhitespace(String newRawLink) {

        // Unlike setFullRawLink, parsing goes through LinkRefactorUtil and headingWhitespace and
        // trailingWhitespace keep their old values, so getFullRawLink wraps the new text in the
        // old whitespace.
        if (newRawLink == null) {
            newRawLink = "";
        }
        String[] links = new String[3];
        parseRawLink(newRawLink, links);
        rawLink = links[0];
        fragment = links[1];
        queryString = links[2];
        properties = null;
        // if the rawlink is reset we need to reset the absolute link.
        absoluteLink = null;
        targetProject = null;

    }

    /**
      * @param newIgnoreHTMLBaseHref boolean
      */
    public void setIgnoreHTMLBaseHref(boolean newIgnoreHTMLBaseHref) {
        if (newIgnoreHTMLBaseHref) {
            boolProperties |= ignoreHTMLBaseHref;
        } else {
            boolProperties &= ~ignoreHTMLBaseHref;
        }
    }

    /**
     * Set the location of the link in its container.
     */
    public void setLocation(LinkLocation newLocation) {
        location = newLocation;
    }

    /** 
     * This method sets the location of the link in its parent document.
     * @param colStart column at which the link begins on lineOffset
     * @param colEnd column at which the link ends
     * @param lineOffset line where the link begins
     */
    public void setLocation(int colStart, int colEnd, int lineOffset) {
        // The argument order differs from LinkLocation's constructor, which takes the line first.
        location = new LinkLocation(lineOffset, colStart, colEnd);
    }

    /**
     * Returns the offset at which the link begins on the line of the source file.
     * @return int beginning column of the link
     */
    public int getColumnStart() {
        // Without a location the three position getters report 0.
        if (location == null) {
            return 0;
        }
        return location.getColumnStart();
    }

    /**
     * Returns the offset at which the link ends on the line of the source file.
     * @return int ending column of the link
     */
    public int getColumnEnd() {
        if (location == null) {
            return 0;
        }
        return location.getColumnEnd();
    }

    /**
     * Returns the line number at which the link begins.
     * @return int line of the link
     */
    public int getLineOffset() {
        if (location == null) {
            return 0;
        }
        return location.getLineOffset();

    }

    /** 
     * Set whether this link is marked as metaData or not.
     */
    public void setMetaData(boolean metaDataValue) {
        if (metaDataValue) {
            boolProperties |= metaData;
        } else {
            boolProperties &= ~metaData;
        }
    }

    /** 
     * @param newRelative2WebApp boolean
     */
    public void setRelative2WebApp(boolean newRelative2WebApp) {
        if (newRelative2WebApp) {
            boolProperties |= relative2WebApp;
        } else {
            boolProperties &= ~relative2WebApp;
        }
    }

    /**
     * Whether this link represents a servlet mapping
     */
    public void setServletMapping(boolean newServletMapping) {
        if (newServletMapping) {
            boolProperties |= servletMapping;
        } else {
            boolProperties &= ~servletMapping;
        }
    }

    /**
     * Sets whether the link should be impacted by a server context root change.
     */
    public void setUseServerContextRootSensitive(boolean newUseServerContextRoot) {
        if (newUseServerContextRoot) {
            boolProperties |= useServerContextRoot;
        } else {
            boolProperties &= ~useServerContextRoot;
        }
    }

    /** 
     * toString method.
     *
     * @return java.lang.String
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("** Link ** ");
        String theTag = (tagName != null) ? tagName : "null-tagname";
        buffer.append(theTag);
        buffer.append(" ").append(attributeName);
        buffer.append(" ").append(getLocation());
        buffer.append(" ").append(getFullRawLink());
        // getAbsoluteLink may resolve the target project and cache the absolute link, so printing
        // a Link can change its state.
        buffer.append(" ").append(getAbsoluteLink());
        return buffer.toString();
    }

    /**
    * Presentation methods - validator and refactor participant relevant.
    */
    public ILinkTarget getTarget() {
        // The label is the raw path, or the mapped resource's filesystem location when the link
        // maps to another resource and that resource is known; a LinkException keeps the raw path.
        String label = rawLink;
        boolean mapped = this.isMapToAnotherResource();

        if (mapped) {
            try {
                IResource linkResource = getProperties().getLinkResource();
                if (linkResource != null) {
                    label = linkResource.getLocation().toString();
                }
            } catch (LinkException e) {
            }
        }

        return new LinkTarget(label, null, mapped);
    }

    public IResource getTargetResource() {
        // Null means the link properties could not be built or name no resource.
        IResource resource = null;
        try {
            LinkProperties props = getProperties();
            resource = props.getLinkResource();
        } catch (LinkException e) {
            //means link broken!
        }
        return resource;
    }

    /**
     * Return the full request path from the link properties
     */
    public String getRequestURL() {
        // Empty string when the properties could not be built.
        String request = "";
        try {
            LinkProperties props = getProperties();
            request = props.getRequestURL();
        } catch (LinkException e) {
        }
        return request;
    }

    /**
     * Validate the link and return a result object that
     * will explain what happens.
     */
    public ILinkValidationResult validate() {
        // Checks run in a fixed order: unvalidatable links pass (result 1), broken links fail
        // (result 0) with a message naming the path, unverified or external links get result 2, an
        // ambiguous EAR link passes with severity 0 and a warning text, and everything else
        // passes. Only the broken and ambiguous cases set a location, falling back to 0, 0, 0
        // without one.
        LinkValidationResult res = new LinkValidationResult();
        // Severity 1 is the default; only the ambiguous-EAR branch lowers it to 0.
        res.setSeverity(1);
        if (isUnValidatable()) {
            res.setResult(1);
            res.setValidationMessage(ResourceHandler._UI_Correct_working_link_6);
        } else if (isBroken()) {
            String errorPath = "";
            if (isClassLink()) {
                errorPath = getRawLink();
            } else {
                // The path comes from fullTarget, filled through getTargetResourceFullPath on
                // first use; that call stores the unconverted path when the target lies outside
                // every project, so a path can still be shown for such links.
                IPath path = null;
                path = fullTarget;
                if (path == null) {
                    getTargetResourceFullPath();
                    path = fullTarget;
                }
                if (path != null) {
                    errorPath = path.toString();

                    // report the path under the target project's doc root with its context root
                    IProject project = getTargetProject();
                    if (project != null) {
                        IPath docRootPath = ContextRootManager.getWorkspaceRelativePath(project);
                        if (docRootPath != null) {
                            String docRootPathStr = docRootPath.toString();
                            if (errorPath.startsWith(docRootPathStr)) {
                                // Example: doc root path "/Web1/WebContent", error path
                                // "/Web1/WebContent/img/a.gif" and root "shop" give relPath
                                // "/img/a.gif", whose leading '/' is dropped before it is appended
                                // to getContextRootForPath("shop"); with no root the message shows
                                // "/img/a.gif".
                                String relPath = errorPath.substring(docRootPathStr.length());
                                String serverContextRoot = getServerContextRoot(project);

                                if (serverContextRoot != null && serverContextRoot.length() > 0) {
                                    if (relPath.length() > 0 && relPath.charAt(0) == '/') {
                                        errorPath = LinkRefactorUtil.getContextRootForPath(serverContextRoot) + relPath.substring(1);
                                    } else
                                        errorPath = LinkRefactorUtil.getContextRootForPath(serverContextRoot) + relPath;
                                } else {
                                    // no server context root: report relative to the doc root
                                    errorPath = relPath;
                                }
                            }
                        }

                    }
                }
            }
            // Extra info from setValidationExtraInfo selects a different message with a second
            // argument.
            if (validationExtraInfo != null) {
                res.setValidationMessage(NLS.bind(ResourceHandler.Broken_Link_Extra_UI_, new Object[]{errorPath, validationExtraInfo}));
            } else {
                res.setValidationMessage(NLS.bind(ResourceHandler.Broken_Link_UI_, new Object[]{errorPath}));
            }
            res.setResult(0);
            if (location != null)
                res.setLocation(location.getColumnStart(), location.getColumnEnd(), location.getLineOffset());
            else
                res.setLocation(0, 0, 0);
        } else if (isUnverified() || isExternal()) {
            res.setResult(2);
            res.setValidationMessage(ResourceHandler._UI_Unverified_5);
        } else if (ambiguousEarLink) {
            res.setSeverity(0);
            res.setResult(1);
            if (location != null)
                res.setLocation(location.getColumnStart(), location.getColumnEnd(), location.getLineOffset());
            else
                res.setLocation(0, 0, 0);
            // Needs containerProject and the target project to be non-null, since both names go
            // into the message.
            res.setValidationMessage(NLS.bind(ResourceHandler.Ambiguous_link__An_EAR_exists_that_contains__1, new Object[]{containerProject.getName()}) + NLS.bind(ResourceHandler._but_does_not_contain__2, new Object[]{getTargetProject().getName()}) + ".");
        } else {
            res.setResult(1);
            res.setValidationMessage(ResourceHandler._UI_Correct_working_link_6);
        }
        return res;
    }

    public void setRawLink(String rawLink) {
        // Sets the path only; fragment, query string and whitespace stay, and unlike
        // setFullRawLink no '?' or '#' in the argument is split off.
        this.rawLink = rawLink;
        properties = null;
        // if the rawlink is reset we need to reset the absolute link.
        absoluteLink = null;
        targetProject = null;
    }

    public boolean isMapToAnotherResource() {
        LinkProperties lp = getLinkProperties();
        if (lp == null)
            return false;
        return lp.isMapToAnotherResource();
    }

    /**
     * A link whose properties cannot be built counts as broken.
     */
    public boolean isBroken() {
        LinkProperties lp = getLinkProperties();
        if (lp == null)
            return true;
        return lp.isBroken();
    }

    /**
     * False when either project is unknown.
     */
    public boolean isCrossProjectLink() {
        IProject targetProj = getTargetProject();
        if (containerProject != null && targetProj != null) {
            return !containerProject.equals(targetProj);
        }
        return false;
    }

    /**
     * Undefined means dynamic or containing JSP code that LinkRefactorUtil recognises; an encoder
     * that needs to decode the text and says it should be validated turns that back to false.
     */
    public boolean isUndefined() {
        // check the link for JSP expressions.
        boolean ret = isPossibleDynamicLink() || LinkRefactorUtil.checkLinkJSPAll(getRawLink());
        if (encoder != null && encoder.needsDecoding(getRawLink())) {
            if (encoder.shouldValidate(getRawLink())) {
                ret = false;
            }
        }
        return ret;
    }

    public boolean isUnverified() {
        LinkProperties lp = getLinkProperties();
        if (lp == null)
            return true;
        return lp.isUnverified();
    }

    public boolean isExternal() {
        LinkProperties lp = getLinkProperties();
        if (lp == null)
            return true;
        return lp.isExternal();
    }

    public boolean isEmptyAllowed() {
        if ((boolProperties & isEmptyAllowed) == isEmptyAllowed) {
            return true;
        }
        return false;
    }

    public void setEmptyAllowed(boolean empty) {
        if (empty) {
            boolProperties |= isEmptyAllowed;
        } else {
            boolProperties &= ~isEmptyAllowed;
        }
    }

    public boolean isAnchorsAllowed() {
        if ((boolProperties & isAnchorsAllowed) == isAnchorsAllowed) {
            return true;
        }
        return false;
    }

    /**
     * @param allowed boolean
     */
    public void setAnchorsAllowed(boolean allowed) {
        if (allowed) {
            boolProperties |= isAnchorsAllowed;
        } else {
            boolProperties &= ~isAnchorsAllowed;
        }
    }

    public boolean isWEBINFTargetAllowed() {
        if ((boolProperties & webinfTargetAllowed) == webinfTargetAllowed) {
            return true;
        }
        return false;
    }

    public void setWEBINFTargetAllowed(boolean allowed) {
        if (allowed) {
            boolProperties |= webinfTargetAllowed;
        } else {
            boolProperties &= ~webinfTargetAllowed;
        }
    }

    public boolean isJspForwardOrInclude() {
        if ((boolProperties & isJspForwardOrInclude) == isJspForwardOrInclude) {
            return true;
        }
        return false;
    }

    public void setIsJspForwardOrInclude(boolean jsp) {
        if (jsp) {
            boolProperties |= isJspForwardOrInclude;
        } else {
            boolProperties &= ~isJspForwardOrInclude;
        }
    }

    /**
     * @param resource org.eclipse.core.resources.IResource
     */
    public boolean equalToResource(IResource resource) {
        // Compares the link's resolved filesystem path with the resource's location string, and
        // class links do not match here. For codebase-relative links that miss, the same ".class"
        // and dot-to-slash variants as getAbsoluteResolvedLink are compared against the resource
        // location without checking the disk, and a match sets dotPathSeparator or
        // inherentClassExtension.
        if (resource == null)
            return false;
        boolean resourcesEqual = false;
        if (!isClassLink()) {
            String absoluteLink = getAbsoluteLink();
            if ((absoluteLink == null) || (absoluteLink.trim().length() == 0))
                return resourcesEqual;
            // Converts file: URLs to plain paths; an unparseable URL is compared as the raw
            // string.
            if (absoluteLink.startsWith("file:")) {
                try {
                    FileURL fileURL = new FileURL(absoluteLink);
                    absoluteLink = fileURL.getPath().toString();
                } catch (InvalidURLException e) {
                }
            }
            // String equality, so separators and letter case must match the resource's location
            // exactly.
            resourcesEqual = absoluteLink.equals(resource.getLocation().toString());
            if (isCodebaseRelative() && (!resourcesEqual)) {
                IPath absolutePath = new Path(absoluteLink).makeAbsolute();
                String code = absolutePath.lastSegment();
                if (!code.endsWith(".class")) {
                    IPath resolved = absolutePath.removeLastSegments(1).append(code + ".class");
                    if (resolved != null) {
                        resourcesEqual = resolved.equals(resource.getLocation());
                        if (resourcesEqual) {
                            inherentClassExtension = true;
                            return resourcesEqual;
                        }
                    }
                }
                if (code.indexOf('.') != -1) {
                    if (code.endsWith(".class")) {
                        String replace = code.substring(0, code.length() - ".class".length());
                        replace = replace.replace('.', '/');
                        replace = replace + ".class";
                        IPath resolved = absolutePath.removeLastSegments(1).append(replace);
                        if (resolved != null) {
                            resourcesEqual = resolved.equals(resource.getLocation());
                            if (resourcesEqual) {
                                dotPathSeparator = true;
                                return resourcesEqual;
                            }
                        }
                    } else {
                        String replace = code.replace('.', '/');
                        IPath resolved = absolutePath.removeLastSegments(1).append(replace);

                        if (resolved != null) {
                            resourcesEqual = resolved.equals(resource.getLocation());
                            if (resourcesEqual) {
                                dotPathSeparator = true;
                                return resourcesEqual;
                            }
                        }
                        resolved = absolutePath.removeLastSegments(1).append(replace + ".class");
                        if (resolved != null) {
                            resourcesEqual = resolved.equals(resource.getLocation());
                            if (resourcesEqual) {
                                dotPathSeparator = true;
                                inherentClassExtension = true;
                                return resourcesEqual;
                            }
                        }
                    }
                }
            }
        }
        return resourcesEqual;
    }

    /**
     * Refactor the link to the new target resource
     * The original link is interpreted for relative or absolute conversion
     * and then regenerated with the appropriate heuristics.
     * @param orgLinkStyle int link style as returned by getLinkStyle
     * @param newTarget org.eclipse.core.resources.IResource
     * @param newContainer org.eclipse.core.resources.IResource
     */

    public String refactor(int orgLinkStyle, IResource newTarget, IResource newContainer, String oldServerContextRoot, String newServerContextRoot) {
        // Defaults refactorProjectRootLinksOnly to false.
        return refactor(orgLinkStyle, newTarget, newContainer, oldServerContextRoot, newServerContextRoot, false);
    }

    /**
     * Rewrites the link after a move or a context-root change and returns the new text, which may
     * carry a trailing space that is not in rawLink (see the end). orgLinkStyle picks the
     * restyling: 1 doc-root relative, 0 relative, while 2 and 3 keep whatever rawLink holds after
     * the file-URL step.
     */
    public String refactor(int orgLinkStyle, IResource newTarget, IResource newContainer, String oldServerContextRoot, String newServerContextRoot, boolean refactorProjectRootLinksOnly) {
        // link to return
        String refactoredLink = "";
        String orgCodeBaseLink = null;
        // Captured before anything below can move sourceLocation; the base decision later compares
        // against this value.
        String origSourceLocation = sourceLocation;

        // In project-root-only mode a link that uses neither the project root nor the workspace
        // root keeps its text; only its source moves to the new container (remembering the first
        // original source), and the absolute link is dropped so it resolves from there next time.
        if (refactorProjectRootLinksOnly && !isUseProjectRoot() && !isUseWorkspaceRoot()) {
            // if the location has already been changed, let's fix the link based on it's existing target,
            // but don't change the link.
            if (originalSourceLocation == null) {
                originalSourceLocation = sourceLocation;
            }
            sourceLocation = newContainer.getLocation().toString();
            setAbsoluteLink(null);
            //if we're not treating the link according to the project root or workspace root, then 
            //we should preserve the original relativeness of this link.
            return rawLink;
        }

        // if this link needs decoding, then don't do any processing on it.
        if (encoder != null && encoder.needsDecoding(rawLink)) {
            // Text that needs decoding is returned unchanged and marked unvalidatable, so validate
            // later reports it as a working link.
            setUnValidatable(true);
            return rawLink;
        }

        // Class links skip the rewrite; only the codebase comparison at the end applies to them.
        if (!isClassLink()) {
            if (newServerContextRoot != null && newServerContextRoot.length() > 0) {

                // A real rename: the container's current root is compared with both values.
                // Neither matching means another project was renamed, so the target project is
                // re-resolved under the old mapping before rewriting; otherwise the container's
                // own root changed and the new value is recorded for it after the rewrite. Either
                // way the method returns without the move logic below.
                if (oldServerContextRoot != null && !oldServerContextRoot.equals(newServerContextRoot)) {
                    setAbsoluteLink(null);
                    String oldContextRoot = getServerContextRoot(containerProject);
                    if (!oldContextRoot.equals(oldServerContextRoot) && !oldContextRoot.equals(newServerContextRoot)) {
                        // the context root of another project changed
                        getTargetProjectContextRootChanged(oldServerContextRoot, newServerContextRoot);
                        changeServerContextRoot(oldServerContextRoot, newServerContextRoot);
                        refactoredLink = getRawLink();
                        return refactoredLink;
                    } else {
                        // the container's own context root changed
                        changeServerContextRoot(oldServerContextRoot, newServerContextRoot);
                        refactoredLink = getRawLink();
                        setActualServerContextRoot(newServerContextRoot, containerProject);
                        return refactoredLink;
                    }
                } else {
                    // Same or unknown old root: record the new root for the container and drop the
                    // cached absolute link so the rest resolves with it.
                    setActualServerContextRoot(newServerContextRoot, containerProject);
                    setAbsoluteLink(null);
                }

            }

            String absoluteLink = getAbsoluteLink();
            // An unresolvable link (empty absolute link) is returned unchanged.
            if (absoluteLink == null || absoluteLink.trim().length() == 0)  {
                refactoredLink = getRawLink();
                return refactoredLink;
            }

            if (absoluteLink.startsWith("file:")) {
                try {
                    FileURL fileURL = new FileURL(absoluteLink);
                    absoluteLink = fileURL.getPath().toString();
                } catch (InvalidURLException e) {
                }
            }
            //Need to check if target file is same as new location already
            String newFileLocation = newTarget.getLocation().toString();
            IPath newURL = new Path(newContainer.getLocation().toString());
            IPath orgURL = new Path(origSourceLocation); //Don't get from fields, since may get overridden
            // convertAll is true when the container moved and newContainer sits at the same
            // location as newTarget; then the raw link is not replaced by the target's file URL,
            // and relative links are recomputed from the new container.
            boolean convertAll = (!orgURL.toString().equals(newURL.toString()) && newURL.toString().equals(newFileLocation));

            if (isCodebaseRelative()) {
                orgCodeBaseLink = getRawCodebase();
            }

            if (!convertAll) {
                // The raw link becomes a file URL of the new target, keeping whitespace, fragment
                // and query; setFullRawLink resets the absolute link and target project, so the
                // restyling below resolves the new target from scratch.
                String linkToConvert = FileURL.getURL(new Path(newFileLocation));
                setFullRawLink(new StringBuffer(String.valueOf(headingWhitespace)).append(linkToConvert).append(getFragment()).append(getQueryString()).append(trailingWhitespace).toString());
            }
            if (orgLinkStyle == 1) {
                // For a self link the target passed on is newFileLocation itself rather than a
                // re-resolved absolute link.
                if (isSelfLink()) {
                    makeDocRootRelative(newFileLocation, new Path(sourceLocation), getDocRootLocation(), getTargetProject(), getServerContextRoot(getTargetProject()), false);
                } else
                    makeDocRootRelative();
            } else if (orgLinkStyle == 0) {
                // making a self link relative would make it useless
                if (!isSelfLink()) {
                    // The new container is the base when convertAll holds or the container
                    // location is unchanged; otherwise the original location is used.
                    if (convertAll || orgURL.toString().equals(newURL.toString())) {
                        // relative to the new resource location
                        makeRelative(newURL);
                    } else {
                        // relative to the original resource location, since the target didn't move
                        makeRelative(orgURL);
                    }
                }
            }
        }
        refactoredLink = getRawLink();
        if (isCodebaseRelative()) { // have to tack on the changed codebase value too.
            String newCodeBaseLink = getRawCodebase();
            // A trailing space is added to the returned string, not to rawLink, when a codebase
            // appeared, disappeared or changed (compared after trimming); e.g. codebase "applets"
            // becoming "lib" with code "A.class" returns "A.class ".
            if (orgCodeBaseLink == null) { // original codebase doesn't exist - but if new one does then add it
                if (newCodeBaseLink != null) {
                    refactoredLink = new StringBuffer(String.valueOf(refactoredLink)).append(' ').toString();
                }
            } else {
                // original codebase exists - but if new one doesnt - there is a codebase change
                if (newCodeBaseLink == null) {
                    if (orgCodeBaseLink != null) {
                        refactoredLink = new StringBuffer(String.valueOf(refactoredLink)).append(' ').toString();
                    }
                } else {
                    if (!newCodeBaseLink.trim().equals(orgCodeBaseLink.trim())) {
                        refactoredLink = new StringBuffer(String.valueOf(refactoredLink)).append(' ').toString();
                    }
                }

            }
        }

        return refactoredLink;
    }

    /**
     * Returns the flag which indicates whether to search all projects to resolve this link using the context root.
     * @return boolean
     */
    public boolean getSearchAllProjects() {
        if ((boolProperties & searchAllProjects) == searchAllProjects) {
            return true;
        }
        return false;
    }

    /**
     * Retargets the link to an absolute filesystem location: the text first becomes that
     * location's file URL, then is restyled by orgLinkStyle as refactor does. A blank
     * newTargetSource is returned as given, and class links come back unchanged.
     */
    public String updateLinkBasedOnNewAbsoluteTarget(int orgLinkStyle, String newTargetSource) {
        if (newTargetSource.trim().equals(""))
            return newTargetSource;

        // link to return
        String refactoredLink = "";
        if (!isClassLink()) {
            String newFileLocation = newTargetSource;
            String linkToConvert = FileURL.getURL(new Path(newFileLocation));

            // the target project must be read before setting the full raw link
            IProject tempProject = getTargetProject();

            setFullRawLink(new StringBuffer(String.valueOf(headingWhitespace)).append(linkToConvert).append(getFragment()).append(getQueryString()).append(trailingWhitespace).toString());

            // The saved project is put back only when the new location lies under its filesystem
            // location; otherwise the field stays null and is resolved again from the new text.
            if (tempProject.getLocation().isPrefixOf(new Path(newFileLocation)))
                targetProject = tempProject;

            // Seeding absoluteLink with the file URL skips createAbsoluteLink for the restyling
            // below.
            absoluteLink = linkToConvert;

            if (orgLinkStyle == 1) {
                if (isSelfLink()) {
                    makeDocRootRelative(newFileLocation, new Path(sourceLocation), getDocRootLocation(), getTargetProject(), getServerContextRoot(getTargetProject()), false);
                } else {
                    IProject proj = getTargetProject();
                    // ignoreNonServerContextRoot is true on this path, so a root-anchored link
                    // keeps the context root even if its text lay outside it.
                    makeDocRootRelative(getAbsoluteLink(), new Path(sourceLocation), getDocRootLocation(), proj, getServerContextRoot(proj), true);
                }
            } else if (orgLinkStyle == 0) {
                // making a self link relative would make it useless
                if (!isSelfLink()) {
                    // Full-path links are made doc-root relative instead, because makeRelative()
                    // returns early for them.
                    if (!isFullpath2WebApp())
                        makeRelative();
                    else
                        makeDocRootRelative();
                }
            }
        }
        refactoredLink = getRawLink();
        return refactoredLink;
    }

    /**
     * getTargetResourceFullPath()
     * This method returns the full project path of 
     * the target of this link.  If the path refers
     * to a resource that is outside the server then 
     * null is returned and the unconverted path is kept for error reporting.
     */
    public IPath getTargetResourceFullPath() {
        // Returns the workspace full path of the target, or null for javascript: links, external
        // links and targets outside every project; mapped links return the web.xml path instead.
        IPath fullChildPath = null;
        String realRawLink = getRawLink();
        String rawLink = realRawLink;
        if (realRawLink != null) {
            rawLink = realRawLink.trim();
        }
        // "javascript:" links are recognised case-insensitively after trimming and never reach
        // resolution.
        if ((rawLink != null) && rawLink.toLowerCase().startsWith("javascript:")) {
            return null;
        }
        // check for mapped resources before attempting to resolve link in fs
        LinkProperties props = null;
        try {
            props = getProperties();
        } catch (LinkException e) {
        }

        // When the properties say the link maps to another resource, the target project's web.xml
        // stands for the target, if WebXmlUtil finds one.
        if (props != null && props.isMapToAnotherResource()) {
            IPath webXmlPath = WebXmlUtil.getWebXmlPath(getTargetProject());
            if (webXmlPath != null)
                return webXmlPath;
        }
        if (!isExternal()) {
            // Uses the resolved link so codebase class variants are honoured; a blank result falls
            // back to the trimmed raw text.
            String absoluteLink = getAbsoluteResolvedLink();
            if ((absoluteLink == null) || (absoluteLink.trim().length() == 0)) {
                absoluteLink = getRawLink();
                if (absoluteLink != null) {
                    absoluteLink = absoluteLink.trim();
                }
            }
            IPath childLinkAbsPath = new Path(absoluteLink);
            if (absoluteLink.startsWith("file:")) {
                try {
                    FileURL fileURL = new FileURL(absoluteLink);
                    childLinkAbsPath = fileURL.getPath();
                } catch (InvalidURLException e) {
                }
            }

            // The project the properties resolved to takes priority over the context-root guess of
            // getTargetProject.
            IProject proj = null;
            if (props != null)
                proj = props.getLinkTargetProject();
            if (proj == null)
                proj = getTargetProject();
            fullChildPath = ProjectUtil.getFullPathOfPath(childLinkAbsPath, proj);
            // Outside any project, fullTarget keeps the unconverted path for validate's message
            // while null is returned.
            if (fullChildPath == null) {
                fullTarget = childLinkAbsPath;
                return null;
            }
        }
        // For external links fullChildPath is still null here, so fullTarget is cleared.
        fullTarget = fullChildPath;
        return fullChildPath;
    }

    /**
     * getTargetResourceFullPathWithoutMappings()
     * This method returns the full project path of 
     * the target of this link, ignoring mappings.  If the path refers
     * to a resource that is outside the server then 
     * the path returned has not been converted to a fullpath relative
     * to the Project.  The path of the mapped link resource, if any,
     * is inserted into resolvedPath.
     */
    public IPath getTargetResourceFullPathWithoutMappings(StringBuffer resolvedPath) {
        // Like getTargetResourceFullPath but without mappings or class variants: it uses the plain
        // absolute link, returns the unconverted path instead of null when no project contains it,
        // and writes the mapped resource's full path at the start of resolvedPath, which must be
        // non-null when the properties name a resource. External links return null but still fill
        // resolvedPath.
        IPath fullChildPath = null;
        LinkProperties props = null;
        try {
            props = getProperties();
        } catch (LinkException e) {
        }
        if (!isExternal()) {
            String absoluteLink = getAbsoluteLink();
            if ((absoluteLink == null) || (absoluteLink.trim().length() == 0)) {
                absoluteLink = getRawLink();
                if (absoluteLink != null) {
                    absoluteLink = absoluteLink.trim();
                }
            }
            IPath childLinkAbsPath = new Path(absoluteLink);
            if (absoluteLink.startsWith("file:")) {
                try {
                    FileURL fileURL = new FileURL(absoluteLink);
                    childLinkAbsPath = fileURL.getPath();
                } catch (InvalidURLException e) {
                }
            }

            IProject proj = null;
            if (props != null)
                proj = props.getLinkTargetProject();
            if (proj == null)
                proj = getTargetProject();
            fullChildPath = ProjectUtil.getFullPathOfPath(childLinkAbsPath, proj);
            if (fullChildPath == null) {
                fullChildPath = childLinkAbsPath;
            }
        }
        if (props != null) {
            IResource res = props.getLinkResource();
            if (res != null) {
                resolvedPath.insert(0, res.getFullPath().toString());
            }
        }
        return fullChildPath;
    }

    public void setSourceLocation(String url) {
        sourceLocation = url;
    }

    public void setDocRootLocation(String url) {
        // Ignored until a container project is set, so setContainerProject has to be called first;
        // in project-root or workspace-root mode the given url is ignored and the computed root of
        // the target project is cached instead, otherwise the url is stored for the container
        // project.
        if (containerProject == null || url == null) {
            return;
        }
        if (isUseProjectRoot() || isUseWorkspaceRoot()) {
            getDocRootLocation();
        } else {
            docRootLocations.put(containerProject, url);
        }
    }

    public String getSourceLocation() {
        return sourceLocation;
    }

    public IResource getSource() {
        // getFileForLocation returns null for a location outside the workspace.
        IPath path = new Path(getSourceLocation());
        return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
    }

    /* return the original source location if set, otherwise the current source location. */
    public String getOriginalSourceLocation() {
        if (originalSourceLocation != null)
            return originalSourceLocation;
        else
            return sourceLocation;
    }

    /**
     * Doc root of the target project, which may resolve the target project as a side effect.
     */
    public String getDocRootLocation() {
        return getDocRootLocation(getTargetProject());
    }

    /**
     * Without an existing project the directory of sourceLocation is returned with its trailing
     * '/' and not cached, e.g. "/w/site/p.html" gives "/w/site/", and "" when the source has no
     * '/'. Otherwise a cached value wins; then non-web projects, project-root mode and
     * workspace-root mode use the project's filesystem location with a trailing separator, and web
     * projects ask ContextRootManager for the component's root location, caching "" when there is
     * none.
     */
    private String getDocRootLocation(IProject newProject) {
        String projDocRootLocation = "";

        if (newProject == null || !newProject.exists()) {
            int index = sourceLocation.lastIndexOf('/');
            if (index != -1) {
                projDocRootLocation = sourceLocation.substring(0, index + 1);
            }
            return projDocRootLocation;
        }

        projDocRootLocation = (String) docRootLocations.get(newProject);
        if (projDocRootLocation != null) {
            return projDocRootLocation;
        }

        // Non-web projects in neither root mode use the project folder itself as doc root.
        if (!ModuleUtil.isWebProject(newProject) && !isUseProjectRoot() && !isUseWorkspaceRoot()) {
            projDocRootLocation = newProject.getLocation().addTrailingSeparator().toString();
            if (projDocRootLocation != null)
                docRootLocations.put(newProject, projDocRootLocation);
            return projDocRootLocation;
        }

        if (isUseProjectRoot()) {
            projDocRootLocation = newProject.getLocation().addTrailingSeparator().toString();
            if (projDocRootLocation != null)
                docRootLocations.put(newProject, projDocRootLocation);
            return projDocRootLocation;
        }

        // Workspace-root mode also stores the project location; the project-name prefix is added
        // later by makeDocRootRelative.
        if (isUseWorkspaceRoot()) {
            String workspaceRootLocation = newProject.getLocation().addTrailingSeparator().toString();
            if (workspaceRootLocation != null)
                docRootLocations.put(newProject, workspaceRootLocation);
            return workspaceRootLocation;
        }

        IVirtualComponent component = null;
        // The container project reuses its cached component; other projects get a component from
        // ComponentCore, created once per project since the doc root is cached afterwards.
        if (newProject == containerProject) {
            component = getContainerComponent();
        } else {
            component = ComponentCore.createComponent(newProject);
        }
        projDocRootLocation = ContextRootManager.getRootLocation(component);

        if (projDocRootLocation == null) {
            projDocRootLocation = "";
        }
        docRootLocations.put(newProject, projDocRootLocation);
        return projDocRootLocation;
    }

    /**
     * Changing the container drops its cached component; doc roots already cached under the old
     * project remain.
     */
    public void setContainerProject(IProject proj) {
        containerProject = proj;
        containerComponent = null;
    }

    public IProject getContainerProject() {
        return containerProject;
    }

    public IVirtualComponent getContainerComponent() {
        if (containerComponent == null) {
            if (containerProject != null) {
                containerComponent = ComponentCore.createComponent(containerProject);
            } else {
                IResource res = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(getSourceLocation()));
                if (containerProject != null && res != null) {
                    containerComponent = ModuleUtil.getComponent(res);
                }
            }
        }
        return containerComponent;
    }

    /**
     * Converts a link without a scheme, or a file: URL, to an absolute IPath and returns null for
     * any other scheme value and for blank input. A file URL's fragment is put back with '#', and
     * a device that starts with '/', such as a path parsed with device "/C:", becomes "C:".
     */
    private IPath existsAsFileLink(String absoluteLink) {
        if ((absoluteLink == null) || (absoluteLink.length() == 0)) {
            return null;
        }
        IPath absolutePath = null;
        IURI absoluteURI = new URI(absoluteLink);
        String protocol = URI.getOnlyScheme(absoluteLink);
        if ("".equals(protocol))
            absolutePath = new Path(absoluteLink).makeAbsolute();
        if ("file".equals(protocol)) {
            absolutePath = absoluteURI.getPath().makeAbsolute();
            if (!"".equals(absoluteURI.getFragment())) {
                StringBuffer buffer = new StringBuffer(absolutePath.toString());
                buffer.append("#");
                buffer.append(absoluteURI.getFragment());
                absolutePath = new Path(buffer.toString());
            }
            // strip a leading slash from the device
            String device = absolutePath.getDevice();
            if ((device != null) && (device.length() > 0) && (device.charAt(0) == '/')) {
                device = device.substring(1);
                absolutePath = absolutePath.setDevice(device);
            }

        }
        return absolutePath;
    }

    /**
     * Mode precedence matches createAbsoluteLink, with mode 0 added for context-root-sensitive
     * links: relative-only 1, then workspace root 4, then sensitive 0, else 3. LinkRefactorUtil
     * finds the owner, receiving the search-all-projects flag, and its ambiguity result is stored
     * in ambiguousEarLink.
     */
    private IProject getTargetProjectBasedOnContextRoot(String relLocation) {
        String sourceRoot = sourceLocation;
        int type;
        if (isUseRelativeServerContextRootOnly()) {
            // if a link is relative to a web app, use the doc root location for the relative links
            if (isRelative2WebApp()) {
                // Web-app-relative links in mode 1 resolve from the container project's doc root
                // rather than the source file.
                String docroot = getDocRootLocation(containerProject);
                if (docroot != null) {
                    sourceRoot = docroot;
                }
            }
            type = 1;
        } else if (isUseWorkspaceRoot()) {
            type = 4;
        } else if (isServerContextRootSensitive()) { // if context root sensitive then consider server context roots of all projects in order to determine the owning project.
            type = 0;
        } else {
            // context root is not sensitive - so don't consider server context root.
            type = 3;
        }

        LinkRefactorUtilReturnContainer result = LinkRefactorUtil.getTargetProjectBasedOnURL(relLocation, type, containerComponent, containerProject, sourceRoot, true, getSearchAllProjects());
        IProject targetProj = result.targetProject;
        ambiguousEarLink = result.ambiguousProject;
        return targetProj;
    }

    public boolean allowExternalValidation() {
        if ((boolProperties & allowExternalValidation) == allowExternalValidation) {
            return true;
        }
        return false;
    }

    public void setAllowExternalValidation(boolean externVal) {
        if (externVal) {
            boolProperties |= allowExternalValidation;
        } else {
            boolProperties &= ~allowExternalValidation;
        }
    }

    /**
     * Return true if this link needs to remain as is (no processing will be done on it).
     */
    public boolean isUnRefactorable() {
        if ((boolProperties & unRefactorable) == unRefactorable) {
            return true;
        }
        return false;
    }

    /**
     *	Return true if this link does not need to be validated.
     */
    public boolean isUnValidatable() {
        if ((boolProperties & unValidatable) == unValidatable) {
            return true;
        }
        return false;
    }

    public void setUnRefactorable(boolean isUnRefactorable) {
        if (isUnRefactorable) {
            boolProperties |= unRefactorable;
        } else {
            boolProperties &= ~unRefactorable;
        }
    }

    public void setUnValidatable(boolean isUnValidatable) {
        if (isUnValidatable) {
            boolProperties |= unValidatable;
        } else {
            boolProperties &= ~unValidatable;
        }
    }

    /**
     * Stores the result in targetProject, replacing any cached owner.
     */
    private IProject getTargetProjectContextRootChanged(String originalContextRoot, String changedContextRoot) {
        targetProject = getTargetProjectBasedOnContextRootChanged(rawLink, originalContextRoot, changedContextRoot);
        return targetProject;
    }

    private IProject getTargetProjectBasedOnContextRootChanged(String relLocation, String originalContextRoot, String changedContextRoot) {

        String sourceRoot = sourceLocation;
        int contextRootType;
        if (isUseRelativeServerContextRootOnly()) {
            // if a link is relative to a web app, use the doc root location for the relative links
            if (isRelative2WebApp()) {
                String docroot = getDocRootLocation(containerProject);
                if (docroot != null) {
                    sourceRoot = docroot;
                }
            }
            contextRootType = 1;
        } else {
            if (isServerContextRootSensitive()) {
                contextRootType = 0;
            } else {
                contextRootType = 3;
            }
        }

        if (relLocation != null)
            relLocation = relLocation.trim();
        // A file URL names its project by path; when none matches, the container is assumed.
        if (relLocation.startsWith("file://")) {
            IPath absolutePath = existsAsFileLink(relLocation);
            IProject proj = LinkRefactorUtil.getProjectFromAbsoluteLink(absolutePath);
            if (proj == null) {
                proj = containerProject;
            }
            return proj;
        }

        // assume container project based on local context root.
        String containerContextRoot = getServerContextRoot(containerProject);
        // if this file's context root has changed, use the original one.
        if (containerContextRoot.equals(changedContextRoot)) {
            // E.g. with a rename from "shop" to "store", a container reported as "store" is
            // compared as "shop".
            containerContextRoot = originalContextRoot;
        }

        if (contextRootType != 3 && relLocation.length() > 0) {
            IPath relLoc = new Path(relLocation);
            // Leading ".." segments walk up from the source's directory, e.g. sourceRoot
            // "/ws/Web1/WebContent/a/p.html" and "../../img/x.gif" end at "/ws/Web1" with relLoc
            // "img/x.gif"; if both the start and the end lie under the source's web module path
            // the container owns the link, otherwise the remainder is handled as host-root
            // "/img/x.gif".
            if (relLocation.startsWith("../")) {
                // chomp the "../" off the front, and decrease the current baseLocation by one.
                int len = relLoc.segmentCount();
                String currentSourceLoc = sourceRoot;
                int lastIndex = currentSourceLoc.lastIndexOf('/');
                if (lastIndex != -1) {
                    currentSourceLoc = currentSourceLoc.substring(0, lastIndex);
                }
                for (int index = 0; index < len; index++) {
                    String segment = relLoc.segment(0);
                    if (segment.equals("..")) {
                        relLoc = relLoc.removeFirstSegments(1);
                        lastIndex = currentSourceLoc.lastIndexOf('/');
                        if (lastIndex != -1) {
                            currentSourceLoc = currentSourceLoc.substring(0, lastIndex);
                        }
                    } else {
                        break;
                    }
                }

                // the link stays inside the source's own web module
                if (containerProject != null) {
                    IVirtualComponent component = ModuleUtil.getComponent(this.getSource());
                    if (component != null) {
                        String webModulePath = ContextRootManager.getWorkspaceRelativePathAsString(component);
                        if (webModulePath != null) {
                            if (sourceRoot.startsWith(webModulePath) && currentSourceLoc.startsWith(webModulePath)) {
                                return containerProject;
                            }
                        }
                    }
                }
                relLoc = relLoc.makeAbsolute();
                relLocation = relLoc.toString();
            } else if (contextRootType == 1) {
                return containerProject;
            }

            if ((relLocation.charAt(0) == '/') || (relLocation.charAt(0) == '\\')) { // is absolute from host root

                if ((containerContextRoot != null) && (containerContextRoot.length() > 0)) {
                    String webAppPath = LinkRefactorUtil.getContextRootForPath(containerContextRoot);
                    // A host-root link starting with the container's own root path belongs to the
                    // container.
                    if (relLocation.startsWith(webAppPath)) {
                        return containerProject;
                    }
                }

                // otherwise look for the project whose context root matches
                IProject targetProject = containerProject;
                boolean done = false;
                // The source is looked up as a workspace path first and then as a filesystem
                // location.
                IResource sourceResource = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(getSourceLocation()));
                if (sourceResource == null || !sourceResource.exists()) {
                    sourceResource = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(getSourceLocation()));

                }
                if (sourceResource != null) {
                    IVirtualComponent vc = getContainerComponent();
                    boolean found = false;
                    boolean ambiguousEar = false;
                    // The EAR edit is disposed in the finally block; for each module reference
                    // whose enclosing component's workspace-relative path, used as a root,
                    // prefixes the link, that module's project becomes the target, so the last
                    // match wins.
                    EARArtifactEdit earEdit = EARArtifactEdit.getEARArtifactEditForRead(vc);
                    try {
                        if (earEdit != null) {
                            IVirtualReference[] j2eeRefs = earEdit.getJ2EEModuleReferences();
                            boolean innerFound = false;
                            for (int j = 0; j < j2eeRefs.length; j++) {
                                IVirtualReference vref = j2eeRefs[j];
                                String relPathOfVC = ContextRootManager.getWorkspaceRelativePathAsString(vref.getEnclosingComponent());

                                if (relPathOfVC != null) {
                                    String contextRoot = relPathOfVC;
                                    // if this context root has changed, use the original one.
                                    if (contextRoot.equals(changedContextRoot)) {
                                        contextRoot = originalContextRoot;
                                    }
                                    String webAppPath = LinkRefactorUtil.getContextRootForPath(contextRoot);

                                    if (relLocation.startsWith(webAppPath)) {
                                        String projName = vref.getEnclosingComponent().getProject().getName();
                                        IWorkspace workspace = LinksBuilderPlugin.getWorkspace();
                                        if (workspace != null) {
                                            IWorkspaceRoot root = workspace.getRoot();
                                            IProject proj = root.getProject(projName);
                                            if (proj != null) {
                                                found = true;
                                                innerFound = true;
                                                targetProject = proj;
                                            }
                                        }
                                    }
                                }
                            }
                            if (!innerFound) {
                                ambiguousEar = true;
                            }
                            if (found && ambiguousEar)
                                done = true;
                        }
                    } finally {
                        if (earEdit != null) {
                            earEdit.dispose();
                        }
                    }
                    if (done) {
                        // mark as ambiguous link
                        ambiguousEarLink = true;
                    }
                } else {
                    // unknown source, guess from all projects
                    IWorkspace workspace = LinksCollectionPlugin.getWorkspace();
                    // Without a source resource every workspace project is scanned and the first
                    // whose root prefixes the link wins; projects without a root are skipped.
                    IWorkspaceRoot root = workspace.getRoot();
                    IProject[] projects = root.getProjects();
                    boolean found = false;
                    // take first one found.  
                    for (int i = 0; !found && i < projects.length; i++) {
                        IProject proj = projects[i];
                        if (proj != null) {
                            String contextRoot = getServerContextRoot(proj);
                            if (contextRoot != null) {
                                if (contextRoot.equals(changedContextRoot)) {
                                    contextRoot = originalContextRoot;
                                }
                                String webAppPath = LinkRefactorUtil.getContextRootForPath(contextRoot);
                                if (relLocation.startsWith(webAppPath)) {
                                    found = true;
                                    targetProject = proj;
                                }
                            }
                        }
                    }
                }
                // No match keeps the container project.
                return targetProject;
            }
        }
        // Anything not handled above, such as plain relative text in mode 0, stays with the
        // container.
        return containerProject;
    }

    public boolean isUseRelativeServerContextRootOnly() {
        if ((boolProperties & useRelativeServerContextRootOnly) == useRelativeServerContextRootOnly) {
            return true;
        }
        return false;
    }

    public void setUseRelativeServerContextRootOnly(boolean useRelServerContextRootOnly) {
        if (useRelServerContextRootOnly) {
            boolProperties |= useRelativeServerContextRootOnly;
        } else {
            boolProperties &= ~useRelativeServerContextRootOnly;
        }
    }

    /**
     * just resolve links that absolutely resolve
     */
    public String getStrictlyResolvedLink() {
        // Computed once from the raw path, source and doc root and not reset by the raw-link
        // setters.
        if (strictlyResolvedLink == null) {
            strictlyResolvedLink = LinkRefactorUtil.getStrictlyResolvedAbsoluteLink(rawLink, sourceLocation, getDocRootLocation());
        }
        return strictlyResolvedLink;
    }

    public boolean getForceMakeDocRootRelative() {
        if ((boolProperties & forceMakeDocRootRelative) == forceMakeDocRootRelative) {
            return true;
        }
        return false;
    }

    public boolean getForceMakeRelative() {
        if ((boolProperties & forceMakeRelative) == forceMakeRelative) {
            return true;
        }
        return false;
    }

    public void setForceMakeDocRootRelative(boolean forceMakeDocRootRel) {
        if (forceMakeDocRootRel) {
            boolProperties |= forceMakeDocRootRelative;
        } else {
            boolProperties &= ~forceMakeDocRootRelative;
        }
    }

    public void setForceMakeRelative(boolean forceMakeRel) {
        if (forceMakeRel) {
            boolProperties |= forceMakeRelative;
        } else {
            boolProperties &= ~forceMakeRelative;
        }
    }

    /**
     * Whether the link is resolved against the project root.
     */
    public boolean isUseProjectRoot() {
        if ((boolProperties & useProjectRoot) == useProjectRoot) {
            return true;
        }
        return false;
    }

    /**
     * Whether the link is resolved against the workspace root.
     */
    public boolean isUseWorkspaceRoot() {
        if ((boolProperties & useWorkspaceRoot) == useWorkspaceRoot) {
            return true;
        }
        return false;
    }

    public void setUseProjectRoot(boolean useProjRoot) {
        if (useProjRoot) {
            boolProperties |= useProjectRoot;
        } else {
            boolProperties &= ~useProjectRoot;
        }
    }

    public void setUseWorkspaceRoot(boolean workspaceRoot) {
        if (workspaceRoot) {
            boolProperties |= useWorkspaceRoot;
        } else {
            boolProperties &= ~useWorkspaceRoot;
        }
    }

    /**
     * The encoder decides in refactor and isUndefined whether text needs decoding, and is passed
     * to the LinkRefactorUtil calls that accept one; null disables those checks.
     */
    public void setEncoder(IUrlEncoder encoder) {
        this.encoder = encoder;
    }
}
