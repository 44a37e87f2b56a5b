/*
 * Writes an OSGi bundle manifest for a plugin whose symbolic name is the current plugin's package
 * with ".doc" appended and marked as a singleton. The generate method writes fixed header text to
 * the writer. For the symbolic name, version and vendor, it creates a c:get tag from the context's
 * tag factory, and each tag writes the value picked by the matching static TagInfo into the same
 * writer. There is no Fragment-Host header, and Bundle-Localization names plugin.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Keeps no instance state; every call to generate writes the same fixed text around the three
 * values read from the context.
 */
public class _jet_MANIFESTMF_0 implements JET2Template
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

    // The % prefix marks Plugin.name as a key, resolved through the localization base named by the
    // Bundle-Localization header written at the end.
    out.write("Bundle-Name: %Plugin.name"); //$NON-NLS-1$
    out.write(NL);
    out.write("Bundle-SymbolicName: "); //$NON-NLS-1$
    // packageInfo selects $currentPlugin/package, and the tag has no enclosing runtime parent.
    RuntimeTagElement symbolicName = context.getTagFactory().createRuntimeTag(controlTagsNs, "get", "c:get", packageInfo);
    symbolicName.setRuntimeParent(null);
    symbolicName.setTagInfo(packageInfo);
    // For package com.example this produces Bundle-SymbolicName: com.example.doc;singleton:=true;
    // the directive is written right after the tag output, so doStart and doEnd must run before
    // that write.
    symbolicName.doStart(context, out);
    symbolicName.doEnd();
    out.write(".doc;singleton:=true"); //$NON-NLS-1$
    out.write(NL);
    out.write("Bundle-Version: "); //$NON-NLS-1$
    // versionInfo selects $currentPlugin/version, which becomes the Bundle-Version value.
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
    // Points % keys such as %Plugin.name at the plugin properties files in the bundle; this is the
    // last header and is followed by NL.
    out.write("Bundle-Localization: plugin");
    out.write(NL);
  }
}
