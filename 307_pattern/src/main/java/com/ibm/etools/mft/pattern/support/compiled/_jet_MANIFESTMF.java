/*
 * Writes an OSGi bundle manifest for a fragment whose symbolic name is the current plugin's
 * package followed by ".nl1", and whose Fragment-Host is that same package at the plugin's
 * version. The single generate method writes fixed header text to the writer. At each variable
 * spot it creates a c:get runtime tag from the context's tag factory, and that tag writes the
 * value chosen by its static TagInfo select expression straight into the same writer. The header
 * order in the output is therefore exactly the order of the write and tag calls.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Holds no instance state, so one instance can serve any number of generate calls; what it emits
 * depends only on the context's variables and the line separator.
 */
public class _jet_MANIFESTMF implements JET2Template
{

  /**
   * Namespace for c tags.
   */
  private static final String controlTagsNs = "org.eclipse.jet.controlTags"; // NON-NLS-1$

  /**
   * System line separator
   */
  private static final String NL = System.getProperty("line.separator");

  /**
   * TagInfo for c:get: line 4
   */
  private static final TagInfo packageInfo = new TagInfo("c:get", 4, 22, // NON-NLS-1$
                                                         new String[] { "select" }, // NON-NLS-1$
                                                         new String[] { "$currentPlugin/package" } // NON-NLS-1$
      );

  /**
   * TagInfo for c:get: line 5
   */
  private static final TagInfo versionInfo = new TagInfo("c:get", 5, 17, // NON-NLS-1$
                                                         new String[] { "select" }, // NON-NLS-1$
                                                         new String[] { "$currentPlugin/version" } // NON-NLS-1$
      );

  /**
   * TagInfo for c:get: line 6
   */
  private static final TagInfo providerInfo = new TagInfo("c:get", 6, 16, // NON-NLS-1$
                                                         new String[] { "select" }, // NON-NLS-1$
                                                         new String[] { "$currentPlugin/provider" } // NON-NLS-1$
      );

  /**
   * TagInfo for c:get: line 7
   */
  private static final TagInfo hostInfo = new TagInfo("c:get", 7, 16, // NON-NLS-1$
                                                         new String[] { "select" }, // NON-NLS-1$
                                                         new String[] { "$currentPlugin/package" } // NON-NLS-1$
      );

  /**
   * TagInfo for c:get: line 7
   */
  private static final TagInfo hostVersionInfo = new TagInfo("c:get", 7, 73, // NON-NLS-1$
                                                         new String[] { "select" }, // NON-NLS-1$
                                                         new String[] { "$currentPlugin/version" } // NON-NLS-1$
      );
  
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jet.JET2Template#generate(org.eclipse.jet.JET2Context, org.eclipse.jet.JET2Writer)
   */
  public void generate(final JET2Context context, final JET2Writer __out)
  {
    // Each header line ends with NL, read from the JVM's line.separator property, so the
    // manifest's line endings follow the platform that runs the generation.
    JET2Writer out = __out;
    out.write("Manifest-Version: 1.0"); //$NON-NLS-1$
    out.write(NL);
    out.write("Bundle-ManifestVersion: 2"); //$NON-NLS-1$
    out.write(NL);
    out.write("Bundle-Name: %Fragment.name"); //$NON-NLS-1$
    out.write(NL);
    out.write("Bundle-SymbolicName: "); //$NON-NLS-1$
    // The tag is built with the control-tags namespace and packageInfo, whose select attribute
    // reads $currentPlugin/package, and it is given no enclosing runtime parent.
    RuntimeTagElement symbolicName = context.getTagFactory().createRuntimeTag(controlTagsNs, "get", "c:get", packageInfo);
    symbolicName.setRuntimeParent(null);
    symbolicName.setTagInfo(packageInfo);
    // doStart writes the selected value into out, and doEnd closes the tag before the next literal
    // is written; for package com.example the line becomes Bundle-SymbolicName: com.example.nl1.
    symbolicName.doStart(context, out);
    symbolicName.doEnd();
    out.write(".nl1"); //$NON-NLS-1$
    out.write(NL);
    out.write("Bundle-Version: "); //$NON-NLS-1$
    // Same tag pattern with versionInfo, which selects $currentPlugin/version, so the fragment
    // carries the plugin's own version number.
    RuntimeTagElement bundleVersion = context.getTagFactory().createRuntimeTag(controlTagsNs, "get", "c:get", versionInfo);
    bundleVersion.setRuntimeParent(null);
    bundleVersion.setTagInfo(versionInfo);
    bundleVersion.doStart(context, out);
    bundleVersion.doEnd();
    out.write(NL);
    out.write("Bundle-Vendor: "); //$NON-NLS-1$
    // providerInfo selects $currentPlugin/provider, which fills the Bundle-Vendor value.
    RuntimeTagElement vendor = context.getTagFactory().createRuntimeTag(controlTagsNs, "get", "c:get", providerInfo);
    vendor.setRuntimeParent(null);
    vendor.setTagInfo(providerInfo);
    vendor.doStart(context, out);
    vendor.doEnd();
    out.write(NL);
    out.write("Fragment-Host: "); //$NON-NLS-1$
    // The host name comes from $currentPlugin/package again, through its own TagInfo that differs
    // from packageInfo only in position; with package com.example and version 1.0.0 the line reads
    // Fragment-Host: com.example;bundle-version="1.0.0".
    RuntimeTagElement hostName = context.getTagFactory().createRuntimeTag(controlTagsNs, "get", "c:get", hostInfo);
    hostName.setRuntimeParent(null);
    hostName.setTagInfo(hostInfo);
    hostName.doStart(context, out);
    hostName.doEnd();
    // The version attribute is quoted by this literal and the closing quote written after the tag,
    // so these two writes and the tag between them must stay in this order.
    out.write(";bundle-version=\""); //$NON-NLS-1$
    RuntimeTagElement hostVersion = context.getTagFactory().createRuntimeTag(controlTagsNs, "get", "c:get", hostVersionInfo);
    hostVersion.setRuntimeParent(null);
    hostVersion.setTagInfo(hostVersionInfo);
    hostVersion.doStart(context, out);
    hostVersion.doEnd();
    out.write("\"");
    out.write(NL);
    // The fixed class path names nl1.jar, and this last header also ends with NL so the manifest
    // text ends with a line break.
    out.write("Bundle-ClassPath: nl1.jar"); //$NON-NLS-1$
    out.write(NL);
  }
}
