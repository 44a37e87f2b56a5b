package com.ibm.wbit.al;

/**
 * Stand-in for the integration designer's archive artifact loader: only the archive URI prefix
 * that the message set tools join to a zip entry name ("archive:file:" + zip path + "!/").
 */
public class WIDArchiveArtifactLoaderAdapter {

    public static String getArchiveURIAuthorityForFilePath(String filePath) {
        return "archive:file:" + filePath.replace('\\', '/') + "!/"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
