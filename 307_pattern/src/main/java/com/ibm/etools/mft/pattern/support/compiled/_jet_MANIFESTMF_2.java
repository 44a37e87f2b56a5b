/*
 * Writes an OSGi bundle manifest for a fragment attached to the ".doc" bundle: the symbolic name
 * is the current plugin's package plus ".doc.nl1", and the Fragment-Host is the package plus
 * ".doc" at the plugin's version. The generate method alternates fixed text writes with c:get tags
 * built by the context's tag factory. Each tag writes the value picked by its static TagInfo
 * select expression into the same writer, so the output order is the call order. Bundle-Name here
 * is plain text rather than a % key, and no Bundle-ClassPath is written.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Has no instance fields; every value that varies between runs comes from the context passed to
 * generate.
 */
public class _jet_MANIFESTMF_2 implements JET2Template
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
  private static final TagInfo hostVersionInfo = new TagInfo("c:get", 7, 77, // NON-NLS-1$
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
    JET2Writer out = __out;
    out.write("Manifest-Version: 1.0"); //$NON-NLS-1$
    out.write(NL);
    out.write("Bundle-ManifestVersion: 2"); //$NON-NLS-1$
    out.write(NL);
    // Bundle-Name is written as plain text rather than a % key, and this manifest writes no
    // Bundle-Localization header.
    out.write("Bundle-Name: NL1 Fragment"); //$NON-NLS-1$
    out.write(NL);
    out.write("Bundle-SymbolicName: "); //$NON-NLS-1$
    // packageInfo selects $currentPlugin/package; the tag is created from the control-tags
    // namespace and given no enclosing runtime parent.
    RuntimeTagElement symbolicName = context.getTagFactory().createRuntimeTag(controlTagsNs, "get", "c:get", packageInfo);
    symbolicName.setRuntimeParent(null);
    symbolicName.setTagInfo(packageInfo);
    symbolicName.doStart(context, out);
    symbolicName.doEnd();
    // The literal follows the tag output directly, so for package com.example the line reads
    // Bundle-SymbolicName: com.example.doc.nl1.
    out.write(".doc.nl1"); //$NON-NLS-1$
    out.write(NL);
    out.write("Bundle-Version: "); //$NON-NLS-1$
    // versionInfo selects $currentPlugin/version, giving the fragment the same version as the
    // plugin.
    RuntimeTagElement bundleVersion = context.getTagFactory().createRuntimeTag(controlTagsNs, "get", "c:get", versionInfo);
    bundleVersion.setRuntimeParent(null);
    bundleVersion.setTagInfo(versionInfo);
    bundleVersion.doStart(context, out);
    bundleVersion.doEnd();
    out.write(NL);
    out.write("Bundle-Vendor: "); //$NON-NLS-1$
    // providerInfo selects $currentPlugin/provider for the Bundle-Vendor value.
    RuntimeTagElement vendor = context.getTagFactory().createRuntimeTag(controlTagsNs, "get", "c:get", providerInfo);
    vendor.setRuntimeParent(null);
    vendor.setTagInfo(providerInfo);
    vendor.doStart(context, out);
    vendor.doEnd();
    out.write(NL);
    out.write("Fragment-Host: "); //$NON-NLS-1$
    // hostInfo and hostVersionInfo select the same paths as packageInfo and versionInfo and differ
    // only in the position they record, so the host is built from the same package and version.
    RuntimeTagElement hostName = context.getTagFactory().createRuntimeTag(controlTagsNs, "get", "c:get", hostInfo);
    hostName.setRuntimeParent(null);
    hostName.setTagInfo(hostInfo);
    hostName.doStart(context, out);
    hostName.doEnd();
    // The ".doc" suffix goes on the host name before the attribute; with package com.example and
    // version 2.1.0 the line reads Fragment-Host: com.example.doc;bundle-version="2.1.0".
    out.write(".doc;bundle-version=\""); //$NON-NLS-1$
    RuntimeTagElement hostVersion = context.getTagFactory().createRuntimeTag(controlTagsNs, "get", "c:get", hostVersionInfo);
    hostVersion.setRuntimeParent(null);
    hostVersion.setTagInfo(hostVersionInfo);
    hostVersion.doStart(context, out);
    hostVersion.doEnd();
    // Closes the quoted version value that the literal before the tag opened; the NL after it ends
    // the manifest text.
    out.write("\"");
    out.write(NL);
  }
}
