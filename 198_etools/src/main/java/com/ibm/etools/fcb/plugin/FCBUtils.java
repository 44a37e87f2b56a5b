package com.ibm.etools.fcb.plugin;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.impl.FCMSinkImpl;
import com.ibm.etools.eflow.impl.FCMSourceImpl;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.properties.IExternalResourcePropertyEditor;
import com.ibm.etools.fcb.properties.IResourceAction;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.api.MessageFlowAPIPlugin;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * static utilities for FlowGraph
 */
public class FCBUtils {
    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software";

    /** InTerminal prefix. **/
    public static final String IN_TERMINAL_PREFIX = "InTerminal."; //$NON-NLS-1$

    /** OutTerminal prefix. **/
    public static final String OUT_TERMINAL_PREFIX = "OutTerminal."; //$NON-NLS-1$

    /**
     * Creates a real terminal ID from an InTerminal terminal ID.
     */
    public static final String decodeInTerminalID(String terminalID) {
        // Only a leading "InTerminal." is stripped; an ID without it is still decoded, so "a%20b"
        // becomes "a b".
        String id = terminalID;
        if (id.startsWith(IN_TERMINAL_PREFIX)) {
            id = id.substring(IN_TERMINAL_PREFIX.length(), id.length());
        }
        return decodeTerminal(id);
    }

    /**
     * Creates a real terminal ID from an OutTerminal terminal ID.
     */
    public static final String decodeOutTerminalID(String terminalID) {
        // Only a leading "OutTerminal." is stripped; an ID without the prefix is decoded as it
        // stands.
        String id = terminalID;
        if (id.startsWith(OUT_TERMINAL_PREFIX)) {
            id = id.substring(OUT_TERMINAL_PREFIX.length(), id.length());
        }
        return decodeTerminal(id);
    }

    /**
     * Creates a real terminal ID from an In or Out terminal ID.
     */
    public static final String decodeTerminalID(String terminalID) {
        // The In prefix is tested first, so at most one prefix is removed;
        // "InTerminal.OutTerminal.x" keeps "OutTerminal.x".
        String id = terminalID;
        if (id.startsWith(IN_TERMINAL_PREFIX)) {
            id = id.substring(IN_TERMINAL_PREFIX.length(), id.length());
        } else if (id.startsWith(OUT_TERMINAL_PREFIX)) {
            id = id.substring(OUT_TERMINAL_PREFIX.length(), id.length());
        }
        return decodeTerminal(id);
    }

    /**
     * Creates InTerminal ID from name.
     */
    public static final String makeInTerminalID(String name) {
        // Names without spaces are stored as they are; note that a literal "%20" already in such a
        // name will later decode to a space.
        if (name.indexOf(' ') < 0) {
            return new StringBuffer(IN_TERMINAL_PREFIX).append(name).toString();
        }

        return new StringBuffer(IN_TERMINAL_PREFIX).append(
            encodeTerminal(name)).toString();
    }

    /**
     * Creates OutTerminal ID from name.
     */
    public static final String makeOutTerminalID(String name) {
        // Mirrors makeInTerminalID: "my out" becomes "OutTerminal.my%20out", while "out" becomes
        // "OutTerminal.out".
        if (name.indexOf(' ') < 0) {
            return new StringBuffer(OUT_TERMINAL_PREFIX).append(name)
                .toString();
        }
        return new StringBuffer(OUT_TERMINAL_PREFIX).append(
            encodeTerminal(name)).toString();
    }

    /**
     * Returns the URI of a flow object relative to its project, as the flow editor's model helper names flow
     * resources (NamespaceURI.getURIForPath: the path without its project segment, with the fragment): a
     * workspace URI "platform:/resource/Proj/a/b.msgflow#id" gives "a/b.msgflow#id". Any other URI (already
     * project relative) is returned as it is.
     */
    public static final org.eclipse.emf.common.util.URI getRelativeURI(org.eclipse.emf.common.util.URI uri) {
        if (uri == null || !uri.isPlatformResource() || uri.segmentCount() < 2) {
            return uri;
        }
        String[] segments = uri.segmentsList().subList(2, uri.segmentCount()).toArray(new String[0]);
        return org.eclipse.emf.common.util.URI.createHierarchicalURI(segments, null, uri.fragment());
    }

    /**
     * Encode a substring with %20 for space.
     * 
     * @param name A terminal name
     * @return the substituted terminal name
     */
    private static final String encodeTerminal(String name) {
        // Only spaces are escaped; no other character is touched, so decodeTerminal must reverse
        // exactly this one substitution.
        return replaceAll(name, " ", "%20"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Decode a substring with space for %20.
     * 
     * @param name A terminal name
     * @return the substituted terminal name
     */
    private static final String decodeTerminal(String name) {
        // Any "%20" in the name is turned into a space, whether or not encodeTerminal produced it.
        return replaceAll(name, "%20", " "); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The shell of the active workbench window (the parent of the drop contributors' dialogs), or
     * null when no workbench window is active.
     */
    public static final org.eclipse.swt.widgets.Shell getWorkBenchWindowShell() {
        org.eclipse.ui.IWorkbenchWindow window = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        return window == null ? null : window.getShell();
    }

    /**
     * The display (screen) position of a point of the active flow editor's canvas, such as a drop
     * location, for placing a dialog there.
     */
    public static final org.eclipse.draw2d.geometry.Point getRelativePoint(org.eclipse.draw2d.geometry.Point canvasPoint) {
        org.eclipse.swt.graphics.Point p = getActiveFCBGraphicalEditorPart().getCanvas().toDisplay(canvasPoint.x, canvasPoint.y);
        return new org.eclipse.draw2d.geometry.Point(p.x, p.y);
    }

    /**
     * Returns the current FCBGraphicalEditorPart; may return the content of the MultiPageEditorPart.
     * 
     * @return the current FCBGraphicalEditorPart, or null if none 
     */
    public static final FCBGraphicalEditorPart getActiveFCBGraphicalEditorPart() {

        // Stays null unless the active editor is, or wraps, an FCBGraphicalEditorPart.
        FCBGraphicalEditorPart FCBEditor = null;

        // Any missing workbench window, page or plugin along the chain shows up as a
        // NullPointerException, which is caught below and turned into a null result.
        try {
            // Get active page
            IWorkbenchPage page = FCBPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // Get active editor
            IEditorPart activeEditor = page.getActiveEditor();
            if (activeEditor instanceof FCBGraphicalEditorPart) {
                FCBEditor = (FCBGraphicalEditorPart) activeEditor;
            } else if (activeEditor != null) {
                // A multi-page editor is reached by reflection through a public no-argument
                // getActiveEditor method; if that method is absent, fails, or returns another
                // editor type, the exception is swallowed and null is returned.
                Class c = activeEditor.getClass();
                try {
                    Method m = c.getMethod("getActiveEditor", null); //$NON-NLS-1$
                    FCBEditor =
                        (FCBGraphicalEditorPart) m.invoke(activeEditor, null);
                } catch (Exception e) {
                }
            }
            return FCBEditor;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Get the image descriptor for a debugging marker depending on its state and type.
     * 
     * @param marker  The debugging marker.
     * @return the image description for the debugging marker.
     */
    public static final ImageDescriptor getDebugImageDescriptor(IMarker marker) {
        // Global breakpoints are checked before plain breakpoints, but both branches map disabled,
        // stepInto and active to the same images in the same order.
        try {
            if (marker
                .isSubtypeOf("com.ibm.etools.mft.fcb.flowBreakpoint")) { //$NON-NLS-1$
                if (marker
                    .isSubtypeOf("com.ibm.etools.mft.fcb.flowGlobalBreakpoint")) { //$NON-NLS-1$
                    // Disabled wins over every other flag, so a disabled stepInto breakpoint still
                    // shows the disabled image.
                    if (!marker.getAttribute(
                        "org.eclipse.debug.core.enabled", //$NON-NLS-1$
                        false)) {
                        // it's a breakpoint, but disabled
                        return getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/dbrkpnt_obj.gif"); //$NON-NLS-1$
                    } else if (marker.getAttribute("stepInto", false)) { //$NON-NLS-1$
                        return getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/epsbrkpnt_obj.gif"); //$NON-NLS-1$
                    } else if (marker.getAttribute(
                        "active", //$NON-NLS-1$
                        false)) {
                        // active breakpoint
                        return getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/epbrkpnt_obj.gif"); //$NON-NLS-1$
                    } else {
                        // it's a breakpoint
                        return getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/ebrkpnt_obj.gif"); //$NON-NLS-1$
                    }
                }
                // Order matters: disabled is checked first, then stepInto, then active; a marker
                // with both stepInto and active gets the step-into image.
                if (!marker.getAttribute(
                    "org.eclipse.debug.core.enabled", //$NON-NLS-1$
                    false)) {
                    // it's a breakpoint, but disabled
                    return getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/dbrkpnt_obj.gif"); //$NON-NLS-1$
                } else if (marker.getAttribute("stepInto", false)) { //$NON-NLS-1$
                    return getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/epsbrkpnt_obj.gif"); //$NON-NLS-1$
                } else if (marker.getAttribute(
                    "active", //$NON-NLS-1$
                    false)) {
                    // active breakpoint
                    return getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/epbrkpnt_obj.gif"); //$NON-NLS-1$
                } else {
                    // it's a breakpoint
                    return getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/ebrkpnt_obj.gif"); //$NON-NLS-1$
                }
            } else if (marker
                .isSubtypeOf("com.ibm.etools.mft.fcb.flowExceptionpoint")) { //$NON-NLS-1$
                // it's an exception point
                return getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/exception_obj.gif"); //$NON-NLS-1$
            } else if (marker
                .isSubtypeOf("com.ibm.etools.mft.fcb.flowStepinpoint")) { //$NON-NLS-1$
                // it's a step-in point
                return getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/stepintosp_obj.gif"); //$NON-NLS-1$
            }
        } catch (CoreException e) {
            // A failed marker lookup is logged and the method falls through to the disabled image
            // instead of returning null.
            FCBUtils.writeToLog(IStatus.ERROR, 0, e.getMessage(), e);
        }
        // unknown marker type or error: fall back to the disabled breakpoint image
        return getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/dbrkpnt_obj.gif"); //$NON-NLS-1$
    }

    /**
     * Returns true if the Launch Perspective should reveal a tab with a debug target 
     * for the specified marker, or false otherwise.
     * 
     * @param marker  The debugging marker.
     * @return Whether the Launch Perspective should reveal a tab with a debug target for the specified marker.
     */
    public static final boolean shouldDebugTargetBeRevealed(IMarker marker) {
        try {
            // Uses the same flag order as getDebugImageDescriptor; only enabled stepInto or active
            // breakpoints, exception points and step-in points reveal a target.
            if (marker
                .isSubtypeOf("com.ibm.etools.mft.fcb.flowBreakpoint")) { //$NON-NLS-1$
                if (!marker.getAttribute(
                    "org.eclipse.debug.core.enabled", //$NON-NLS-1$
                    false)) {
                    // it's a breakpoint, but disabled
                    return false;
                } else if (marker.getAttribute("stepInto", false)) { //$NON-NLS-1$
                    // step in
                    return true;
                } else if (marker.getAttribute(
                    "active", //$NON-NLS-1$
                    false)) {
                    // active breakpoint
                    return true;
                } else {
                    // it's a normal breakpoint
                    return false;
                }
            } else if (marker
                .isSubtypeOf("com.ibm.etools.mft.fcb.flowExceptionpoint")) { //$NON-NLS-1$
                // it's an exception point
                return true;
            } else if (marker
                .isSubtypeOf("com.ibm.etools.mft.fcb.flowStepinpoint")) { //$NON-NLS-1$
                // it's a step-in point
                return true;
            }
        } catch (CoreException e) {
        }
        // Unknown marker types and CoreExceptions both yield false; the exception is not logged
        // here.
        return false;
    }

    protected static Font fDefaultFont = null;

    /**
     * Returns the view font.
     * 
     * @return the view font.
     */
    public static final Font getDefaultFont() {
        // The font is read on the display thread through syncExec, so this may be called from any
        // thread; the result is passed back through the static field.
        Runnable o = new Runnable() {
            public void run() {
                fDefaultFont = JFaceResources.getDefaultFont();
            }
        };
        Display.getDefault().syncExec(o);
        return fDefaultFont;
    }

    /**
     * Returns the ModelHelper from the current FCBGraphicalEditorPart.
     * 
     * @return the ModelHelper from the current FCBGraphicalEditorPart
     */
    public static final FCBModelHelper getModelHelper(
                                                      FCBGraphicalEditorPart part) {
        // Returns null both for a missing part and for a part with no extra model data.
        if (part == null || part.getExtraModelData() == null)
            return null;
        return part.getExtraModelData().getModelHelper();
    }

    /**
     * Encode a string that may contain forward slashes, spaces, colons, and
     * other double-byte characters so that it is a valid java identifier. The
     * identifier must be valid in both DBCS and SBCS encodings.
     * 
     * @param namespace
     *            The namespace of a composite
     */
    public static final String getNamespaceName(String namespace) {

        // If the namespace parses as a URL only its file part is kept, so "file:/a b/c" becomes
        // "/a b/c" before substitution.
        String namespacePath = namespace;
        try {
            // Namespace may be specified as URL - convert to path
            URL url = new URL(namespacePath);
            namespacePath = url.getFile();
        } catch (Exception e) {
            // not a URL
        }

        // Replace /, space and colon with underscore ('_'). Replace with 'X'
        // plus Unicode encoded hex digits for other double-byte chars
        String namespaceName =
            namespacePath.replace('/', '_').replace(' ', '_').replace(':', '_');
        // Sized at twice the length because each full-width character expands to 'X' plus four hex
        // digits.
        StringBuffer sb = new StringBuffer(namespaceName.length() * 2);
        for (int i = 0; i < namespaceName.length(); i++) {
            char c = namespaceName.charAt(i);
            // Only chars from U+FF00 to U+FFEF are escaped; for example U+FF21 becomes "Xff21".
            // Other non-ASCII characters are copied unchanged.
            if (c >= 0xff00 && c <= 0xffef) {
                sb.append(new StringBuffer(5).append('X').append(
                    Integer.toHexString(c)).toString());
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Tests whether a FCM Block is opaque.
     */
    public static final boolean isOpaque(FCMBlock selection) {
        // Unwrap composition from FCM Block
        if (!MOF.isProxyNode(selection)
                && (selection.eClass() instanceof FCMComposite)
                && ((FCMComposite) selection.eClass()).getComposition() != null)
            return isOpaque(selection, MOF
                .getProject(((FCMComposite) selection.eClass()).eResource()));
        else
            return true;
    }

    /**
     * Tests whether two FCM Blocks are nodes of the same flow: their types are the same
     * FCMComposite, or composites of the same flow namespace URI (the flow path isOpaque
     * searches for).
     */
    public static final boolean sameTopFlowReference(FCMBlock first, FCMBlock second) {
        if (!(first.eClass() instanceof FCMComposite) || !(second.eClass() instanceof FCMComposite))
            return false;
        if (first.eClass() == second.eClass())
            return true;
        EPackage firstPackage = first.eClass().getEPackage();
        EPackage secondPackage = second.eClass().getEPackage();
        return firstPackage != null && secondPackage != null && firstPackage.getNsURI() != null
            && firstPackage.getNsURI().equals(secondPackage.getNsURI());
    }

    /**
     * Tests whether a FCM Block is opaque in a project.
     */
    public static final boolean isOpaque(FCMBlock selection, IProject project) {
        // Unwrap composition from FCM Block
        if (!MOF.isProxyNode(selection)
                && (selection.eClass() instanceof FCMComposite)
                && ((FCMComposite) selection.eClass()).getComposition() != null) {
            // Opacity depends on two things: whether the current project has the message node
            // nature, and whether the composite's namespace URI is found in a project that has
            // that nature.
            boolean isMessageFlow = false;
            boolean isMessageModule = false;
            boolean match = false;
            FCMComposite fcmComposite = (FCMComposite) selection.eClass();
            try {
                isMessageFlow =
                    project
                        .hasNature("com.ibm.etools.mft.node.messageNodeNature"); //$NON-NLS-1$
            } catch (CoreException e) {
            }
            // Search for schema within modules
            MessagingSearchPath messagingSearchPath =
                new MessagingSearchPath(project);
            String path = fcmComposite.getEPackage().getNsURI();
            // Every search root is scanned, with no early exit, so if several roots match,
            // isMessageModule reflects the last project matched.
            while (messagingSearchPath.hasNextSearchRoot()) {
                ISearchMatch searchMatch =
                    messagingSearchPath.nextSearchRoot().match(new Path(path));
                // match type 1: the schema was found in a project
                if (searchMatch != null
                    && searchMatch.getType() == 1) {
                    IProject searchProject =
                        (IProject) searchMatch.getWorkspaceContainer();
                    // match is set before hasNature, so it stays true even when the nature check
                    // throws and isMessageModule stays false.
                    try {
                        match = true;
                        isMessageModule =
                            searchProject
                                .hasNature("com.ibm.etools.mft.node.messageNodeNature"); //$NON-NLS-1$
                    } catch (CoreException e) {
                    }
                }
            }

            // In a message node project a matched non-module composite is opaque; outside such a
            // project the result is reversed, and a matched module there is opaque.
            if (isMessageFlow) {
                if (match) {
                    if (isMessageModule)
                        return false; // User defined node
                    else
                        return true; // Subflow
                } else {
                    return true; // Subflow
                }

            } else {
                if (match) {
                    if (isMessageModule)
                        return true; // Reference to subflow
                    else
                        return false; // User defined node
                } else {
                    return true; // Subflow
                }

            }

        } else
            return true;
    }

    /**
     * Returns an image descriptor for a URL.
     * 
     * @param url  The image resource URL.
     * @return The image descriptor for the image resource URL.
     */
    public static final ImageDescriptor getImageDescriptor(String url) {
        try {
            return ImageDescriptor.createFromURL(new URL(url));
        } catch (MalformedURLException e) {
            return ImageDescriptor.getMissingImageDescriptor();
        }
    }

    /**
     * Returns an image descriptor for a FCMNode from the embedded image data.
     * 
     * @param node  The FCMNode image data.
     * @return The image descriptor for the FCMNode image data.
     */
    public static final ImageDescriptor getImageDescriptor16(FCMNode node) {

        // The embedded GIF is used only when its resource name is set, forms a valid URL and
        // yields image data; otherwise the generic icon is used.
        GIFFileGraphic gif = (GIFFileGraphic) node.getColorGraphic16();

        if (gif != null
            && gif.eIsSet(MOF.utilityPackage.getGIFFileGraphic_ResourceName())) {
            try {
                ImageDescriptor imageDescriptor =
                    ImageDescriptor.createFromURL(new URL(gif.getResourceName()));
                if (imageDescriptor.getImageData() != null) {
                    return imageDescriptor;
                }
            } catch (MalformedURLException e) {
            }
        }

        // return the image descriptor using 'msgNode' or 'msgFlow' depending on whether it is a built-in
        // node or sub-flow
        String npacknsuri = node.eClass().getEPackage().getNsURI();
        String pref;
        // A namespace URI ending in ".msgflow" marks a subflow; anything else, including a null
        // URI, gets the node icon.
        if (npacknsuri != null && npacknsuri.endsWith(".msgflow")) { //$NON-NLS-1$
            pref = "msgflow"; //$NON-NLS-1$
        } else {
            // we use 'msgnode' for built-in and user-defined (cross composition) nodes
            pref = "msgnode"; //$NON-NLS-1$
        }

        return MessageFlowAPIPlugin.getInstance().getImageDescriptor(
            "full/obj16/" + pref + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$

    }

    /**
     * Returns an image descriptor for a FCMNode from the embedded image
     * data.
     */
    public static final ImageDescriptor getImageDescriptor32(FCMNode node) {

        // Same fallback rules as getImageDescriptor16, but with the 32-pixel graphic and the obj32
        // icon folder.
        GIFFileGraphic gif = (GIFFileGraphic) node.getColorGraphic32();

        if (gif != null
                && gif
                    .eIsSet(MOF.utilityPackage.getGIFFileGraphic_ResourceName())) {
            try {
                ImageDescriptor imageDescriptor =
                    ImageDescriptor.createFromURL(new URL(gif.getResourceName()));
                if (imageDescriptor.getImageData() != null) {
                    return imageDescriptor;
                }
            } catch (MalformedURLException e) {
            }
        }

        // return the image descriptor using 'msgNode' or 'msgFlow' depending on whether it is a built-in
        // node or sub-flow
        String npacknsuri = node.eClass().getEPackage().getNsURI();
        String pref = "msgnode"; //$NON-NLS-1$
        if (npacknsuri != null && npacknsuri.endsWith(".msgflow")) //$NON-NLS-1$
            pref = "msgflow"; //$NON-NLS-1$
        return MessageFlowAPIPlugin.getInstance().getImageDescriptor(
            "full/obj32/" + pref + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$

    }

    /**
     * Adds an entry to the error log for this plugin.
     * 
     * @param severity One of the IStatus severity constants
     *     <code>OK</code>, <code>ERROR</code>,<code>INFO</code>, or <code>WARNING</code>
     * @param code  Plugin-specific status code
     * @param message  The message to be written into the log
     * @param exception  Any exception that occurred
     * @see org.eclipse.core.runtime.IStatus
     */
    public static final void writeToLog(int severity,
                                        int code,
                                        String message,
                                        Throwable exception) {
        // Every entry is logged under the fixed plugin ID "com.ibm.etools.mft.fcb", whatever the
        // caller is.
        FCBPlugin.getDefault().getLog().log(
            new Status(severity, "com.ibm.etools.mft.fcb", code, message, //$NON-NLS-1$
                exception));
    }

    /**
     * True when every character of the name may be part of a Unicode identifier (the test the
     * ESQL module property editor applies to node names).
     */
    public static final boolean isValidIdentifier(String name) {
        for (int i = 0; i < name.length(); ++i) {
            if (!Character.isUnicodeIdentifierPart(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The name with each character that may not be part of a Unicode identifier replaced by an
     * underscore: "a-b c" gives "a_b_c".
     */
    public static final String replaceInvalidCharactersWithUnderscoe(String name) {
        StringBuffer result = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); ++i) {
            char ch = name.charAt(i);
            result.append(Character.isUnicodeIdentifierPart(ch) ? ch : '_');
        }
        return result.toString();
    }

    /**
     * The name with each character that may not appear in a bundle symbolic name (other than an
     * ASCII letter or digit, '_', '-' or '.') replaced by the replacement character.
     */
    public static final String replaceInvalidBundleNameCharacters(String name, char replacement) {
        StringBuffer result = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); ++i) {
            char ch = name.charAt(i);
            boolean valid = (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                    || ch == '_' || ch == '-' || ch == '.';
            result.append(valid ? ch : replacement);
        }
        return result.toString();
    }

    /**
     * Appends an increasing counter until no node's translated name matches: with "Node" and
     * "Node1" both taken, the result is "Node2". Nodes with no translation are ignored.
     */
    public static final String getUniqueNodeName(Composition composition,
                                                 String initialName) {
        int counter = 0;

        boolean unique = false;
        String newName = initialName;
        // The scan restarts from the first node after every clash, because a new candidate may
        // clash with a node already passed.
        while (!unique) {
            unique = true;
            Iterator iterator = composition.getNodes().iterator();
            while (iterator.hasNext()) {
                FCMNode node = (FCMNode) iterator.next();
                AbstractString abstractString = node.getTranslation();
                if (abstractString != null) {
                    String existingNodeName = abstractString.getStringValue();
                    if (existingNodeName != null
                        && newName.equals(existingNodeName)) {
                        newName = initialName + ++counter;
                        unique = false;
                        break;
                    }
                }
            }
        }

        return newName;
    }

    /**
     * The initial name when no node of the composition is labelled with it, else the initial name
     * with the lowest suffix "_1", "_2", ... that no node is labelled with. Nodes with no
     * translation are ignored.
     */
    public static final String getUniqueNodeNameWithUnderscore(Composition composition,
                                                               String initialName) {
        java.util.Set names = new java.util.HashSet();
        for (Iterator iterator = composition.getNodes().iterator(); iterator.hasNext();) {
            AbstractString translation = ((FCMNode) iterator.next()).getTranslation();
            if (translation != null && translation.getStringValue() != null) {
                names.add(translation.getStringValue());
            }
        }
        String newName = initialName;
        for (int counter = 1; names.contains(newName); counter++) {
            newName = initialName + "_" + counter; //$NON-NLS-1$
        }
        return newName;
    }

    /**
     * Replace all occurrences of a substring with another substring.
     * 
     * @param text The text to be processed.
     * @param source The occurences of which are to be replaced.
     * @param target The substitution.
     * @return the modified text.
     */
    private static String replaceAll(String text, String source, String target) {
        // A null text gives null; an empty source would make indexOf match at the same index
        // forever, so callers must pass a non-empty source.
        if (text == null)
            return null;

        StringBuffer stringBuffer = new StringBuffer();
        int index = 0;
        int matchIndex = text.indexOf(source);
        while (matchIndex >= 0) {
            stringBuffer.append(text.substring(index, matchIndex));
            stringBuffer.append(target);
            // Searching resumes after the replaced text, so replacements are never rescanned;
            // "a%20%20" becomes "a  ".
            index = matchIndex + source.length();
            matchIndex = text.indexOf(source, index);
        }
        stringBuffer.append(text.substring(index));
        return stringBuffer.toString();
    }

    /**
     * Numbering starts at 2, and the counter goes up before use, so after a clash with
     * "FCMComposite_2" the next try is "FCMComposite_3".
     */
    @SuppressWarnings("unchecked")
    public static final String getUniqueCompositionName(EPackage ePackage) {
        String initialName = "FCMComposite_2"; //$NON-NLS-1$
        int counter = 2;

        boolean unique = false;
        String newName = initialName;
        while (!unique) {
            unique = true;
            Iterator iterator = ePackage.getEClassifiers().iterator();
            while (iterator.hasNext()) {
                final Object eClass = iterator.next();
                if (eClass instanceof FCMComposite) {
                    FCMComposite fcmComposite = (FCMComposite) eClass;
                    AbstractString abstractString =
                        fcmComposite.getTranslation();
                    if (abstractString != null) {
                        String nodeName = abstractString.getStringValue();
                        if (nodeName != null && newName.equals(nodeName)) {
                            newName = "FCMComposite_" + ++counter; //$NON-NLS-1$
                            unique = false;
                            break;
                        }
                    }
                }
            }
        }

        return newName;
    }

    public static void updateExternalResourceProperties(Composition composition,
                                                        Node node,
                                                        String positionalName,
                                                        boolean assetCreated) {

        // Source and sink nodes carry no external resource properties and are skipped before the
        // cast to FCMComposite.
        if ((node instanceof FCMSourceImpl) || (node instanceof FCMSinkImpl)) {
            return;
        }

        EClass eClass = node.eClass();
        PropertyOrganizer propertyOrganizer =
            ((FCMComposite) eClass).getPropertyOrganizer();
        if (propertyOrganizer == null)
            return;

        PropertyDescriptor propertyDescriptor =
            propertyOrganizer.getPropertyDescriptor();
        // Property descriptors form a linked chain; each one points to the next through
        // getPropertyDescriptor until null.
        while (propertyDescriptor != null) {
            EAttribute attribute = propertyDescriptor.getDescribedAttribute();
            IPropertyEditor propertyEditor =
                MOF.loadPropertyEditor(propertyDescriptor);
            if (propertyEditor instanceof IExternalResourcePropertyEditor) {
                String schema = MOF.getFlowSchema(composition.getComposite());
                String name = MOF.getFlowName(composition.getComposite());

                // When no asset was created, values are overwritten only if the single
                // open-external-editor action reports that its resource does not exist yet.
                if (assetCreated || canUpdateExternalResourceProperty())
                    node.eSet(attribute, ((IExternalResourcePropertyEditor) propertyEditor)
                        .createInitialValue(schema, name, positionalName));
            }

            propertyDescriptor = propertyDescriptor.getPropertyDescriptor();
        }
    }

    /**
     * See com.ibm.etools.mft.fcb.properties.ExternalResourcePropertyEditor#canEnterValue() 
     * for context of this method. User can only enter values in attribute properties for
     * built-in nodes if none of the associated assets exist. 
     * <p>
     * 
     * @return <code>true<code> if the attribute associated with a property maybe changed,
     *              <code>false<code> otherwise.
     */
    private static boolean canUpdateExternalResourceProperty() {
        // Assumes an FCB editor is active; this dereferences the editor without a null check.
        FCBGraphicalEditorPart editor = getActiveFCBGraphicalEditorPart();
        FCBModelHelper modelHelper =
            editor.getExtraModelData().getModelHelper();
        List editParts = editor.getPrimaryViewer().getSelectedEditParts();
        List nodes = getModelObjects(editParts);

        IContributionItem[] contributionItems =
            modelHelper.getOpenExternalEditorActions(nodes);

        // The answer is true only when exactly one action is offered, it is an IResourceAction,
        // and its resource does not exist; every other case gives false.
        if (contributionItems != null && contributionItems.length == 1
            && contributionItems[0] instanceof ActionContributionItem) {
            IAction action =
                ((ActionContributionItem) contributionItems[0]).getAction();
            if (action instanceof IResourceAction) {
                return !((IResourceAction) action).resourceExists();
            }
        }

        return false;
    }

    /**
     * Items that are not EditParts are dropped, so the result may be shorter than the input; a
     * null list gives null.
     */
    protected static List getModelObjects(List list) {
        if (list == null)
            return null;

        List modelObjects = new ArrayList(list.size());
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (obj instanceof EditPart)
                modelObjects.add(((EditPart) obj).getModel());
        }

        return modelObjects;
    }
}
