/*
 * Writes a complete XHTML help page titled "Constraints on the use of the ... pattern" directly to
 * the caller's writer. Static markup is interleaved with seven top-level c:get tags: four insert
 * the current pattern's display name, two insert the resources path prefix for the stylesheet and
 * script URLs, and one inserts the pattern's package into the body id. No tag has a body, so every
 * get is created, parented to null, started and ended in place, and its value lands exactly
 * between the surrounding literal fragments.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_constraintshtm implements JET2Template {
    
    
    /**
     * Namespace passed to createRuntimeTag so "get" resolves in the control tag library.
     */
    private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
    
    
    /**
     * Platform line separator from line.separator; every line of the page except the last ends
     * with it.
     */
    private static final String NL = System.getProperty("line.separator");
    
    
    
    /**
     * Selects the displayName child of $currentPattern; its value goes inside the abstract meta
     * content attribute.
     */
    private static final TagInfo displayNameInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    6,
    126,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$currentPattern/displayName" //$NON-NLS-1$
    });
    
    /**
     * Selects $resourcesPath, the prefix for the stylesheet URL.
     */
    private static final TagInfo resourcesPathInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    11,
    47,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$resourcesPath" //$NON-NLS-1$
    });
    
    /**
     * Same select as displayNameInfo, but a separate TagInfo because each tag occurrence has its
     * own.
     */
    private static final TagInfo titleDisplayNameInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    12,
    39,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$currentPattern/displayName" //$NON-NLS-1$
    });
    
    /**
     * Second $resourcesPath use, for the script URL.
     */
    private static final TagInfo scriptResourcesPathInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    13,
    37,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$resourcesPath" //$NON-NLS-1$
    });
    
    /**
     * Selects the pattern's package for the body element's id.
     */
    private static final TagInfo packageInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    15,
    11,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$currentPattern/package" //$NON-NLS-1$
    });
    
    private static final TagInfo headingDisplayNameInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    16,
    62,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$currentPattern/displayName" //$NON-NLS-1$
    });
    
    private static final TagInfo backLinkDisplayNameInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    21,
    61,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$currentPattern/displayName" //$NON-NLS-1$
    });
    
    /**
     * Uses a single writer throughout. Output order matches the write and tag order exactly, and
     * nothing is nested or buffered here.
     */
    public void generate(final JET2Context context, org.eclipse.jet.JET2Writer __out)
    {
        org.eclipse.jet.JET2Writer out = __out;
        out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
        out.write(NL);
        out.write("<html xmlns=\"http://www.w3.org/1999/xhtml\"IBM Websphere Message Broker Toolkit>");
        out.write(NL);
        out.write("<head>");
        out.write(NL);
        out.write("	<meta content=\"text/html; charset=utf-8\"/>");
        out.write(NL);
        out.write("	<meta name=\"copyright\" content=\"Copyright IBM Corporation 2009\"/>");
        out.write(NL);
        out.write("	<meta name=\"abstract\" content=\"Details about what you need to know, and what resources you must have before you can use the ");
        
        RuntimeTagElement c_get_1 = context
        .getTagFactory()
        .createRuntimeTag(_jetns_c, "get", "c:get", displayNameInfo); //$NON-NLS-1$ //$NON-NLS-2$
        // Null parent because the tag sits directly in the page, not inside another tag.
        c_get_1.setRuntimeParent(null);
        c_get_1.setTagInfo(displayNameInfo);
        c_get_1.doStart(context, out);
        
        c_get_1.doEnd();
        out.write(" pattern.\"/>");
        out.write(NL);
        out.write("	<!-- Licensed Materials Property of IBM -->");
        out.write(NL);
        out.write("	<!-- US Government Users Restricted Rights -->");
        out.write(NL);
        out.write("	<!-- Use, duplication or disclosure restricted by -->");
        out.write(NL);
        out.write("	<!-- GSA ADP Schedule Contract with IBM Corp. -->");
        out.write(NL);
        // The href is resourcesPath plus "/css/general.css", so a value of "../res" gives
        // "../res/css/general.css".
        out.write("	<link rel=\"stylesheet\" type=\"text/css\" href=\"");
        
        RuntimeTagElement c_get_2 = context
        .getTagFactory()
        .createRuntimeTag(_jetns_c, "get", "c:get", resourcesPathInfo); //$NON-NLS-1$ //$NON-NLS-2$
        c_get_2.setRuntimeParent(null);
        c_get_2.setTagInfo(resourcesPathInfo);
        c_get_2.doStart(context, out);
        
        c_get_2.doEnd();
        out.write("/css/general.css\"/>");
        out.write(NL);
        out.write("	<title>Constraints on the use of the ");
        
        RuntimeTagElement c_get_3 = context
        .getTagFactory()
        .createRuntimeTag(_jetns_c, "get", "c:get", titleDisplayNameInfo); //$NON-NLS-1$ //$NON-NLS-2$
        c_get_3.setRuntimeParent(null);
        c_get_3.setTagInfo(titleDisplayNameInfo);
        c_get_3.doStart(context, out);
        
        c_get_3.doEnd();
        out.write(" pattern</title>");
        out.write(NL);
        // The script src is built the same way: "../res" gives "../res/help/actions.js".
        out.write("	<script language=\"JavaScript\" src=\"");
        
        RuntimeTagElement c_get_4 = context
        .getTagFactory()
        .createRuntimeTag(_jetns_c, "get", "c:get", scriptResourcesPathInfo); //$NON-NLS-1$ //$NON-NLS-2$
        c_get_4.setRuntimeParent(null);
        c_get_4.setTagInfo(scriptResourcesPathInfo);
        c_get_4.doStart(context, out);
        
        c_get_4.doEnd();
        out.write("/help/actions.js\" type=\"text/javascript\"></script>");
        out.write(NL);
        out.write("</head>");
        out.write(NL);
        // With package "a.b", the body id becomes "a.b.constraints".
        out.write("<body id=\"");
        
        RuntimeTagElement c_get_5 = context
        .getTagFactory()
        .createRuntimeTag(_jetns_c, "get", "c:get", packageInfo); //$NON-NLS-1$ //$NON-NLS-2$
        c_get_5.setRuntimeParent(null);
        c_get_5.setTagInfo(packageInfo);
        c_get_5.doStart(context, out);
        
        c_get_5.doEnd();
        out.write(".constraints\">");
        out.write(NL);
        out.write("	<h1 class=\"topictitle1\">Constraints on the use of the <span>");
        
        RuntimeTagElement c_get_6 = context
        .getTagFactory()
        .createRuntimeTag(_jetns_c, "get", "c:get", headingDisplayNameInfo); //$NON-NLS-1$ //$NON-NLS-2$
        c_get_6.setRuntimeParent(null);
        c_get_6.setTagInfo(headingDisplayNameInfo);
        c_get_6.doStart(context, out);
        
        c_get_6.doEnd();
        out.write("</span> pattern</h1>");
        out.write(NL);
        out.write("	<div>");
        out.write(NL);
        // The short description paragraph is written empty; no tag fills it.
        out.write("		<p class=\"shortdesc\"></p>");
        out.write(NL);
        out.write("	</div>");
        out.write(NL);
        out.write("	<p>");
        out.write(NL);
        // Links back to the anchorBack anchor in overview.htm, a relative URL resolved against the
        // page's own location.
        out.write("	<a href=\"overview.htm#anchorBack\" title=\"Back\">Back to the ");
        
        RuntimeTagElement c_get_7 = context
        .getTagFactory()
        .createRuntimeTag(_jetns_c, "get", "c:get", backLinkDisplayNameInfo); //$NON-NLS-1$ //$NON-NLS-2$
        c_get_7.setRuntimeParent(null);
        c_get_7.setTagInfo(backLinkDisplayNameInfo);
        c_get_7.doStart(context, out);
        
        c_get_7.doEnd();
        out.write(" pattern specification</a>");
        out.write(NL);
        out.write("	</p>");
        out.write(NL);
        out.write("</body>");
        out.write(NL);
        // Written without a trailing NL, so the output ends without a line separator.
        out.write("</html>");
    }
}
