// Stand-in for the integration developer's model utilities (com.ibm.wbit.model, the maker's library):
// conversions between file, workspace (platform:/resource) and file system URIs of resources.
package com.ibm.wbit.model.utils.resource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

public class ResourceUtils {

	/** The platform:/resource URI of a workspace file given by any URI; the URI itself otherwise. */
	public static URI createPlatformURI(URI uri) {
		if (uri.isPlatformResource())
			return uri;
		IFile file = getIFileForURI(uri);
		return file == null ? uri : URI.createPlatformResourceURI(file.getFullPath().toString(), true);
	}

	/** As createPlatformURI. */
	public static URI convertToPlatformURI(URI uri) {
		return createPlatformURI(uri);
	}

	/** The workspace file of a platform:/resource or file URI, or null. */
	public static IFile getIFileForURI(URI uri) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (uri.isPlatformResource())
			return root.getFile(new Path(uri.toPlatformString(true)));
		if (uri.isFile()) {
			IFile[] files = root.findFilesForLocationURI(java.net.URI.create(uri.toString()));
			return files.length > 0 ? files[0] : null;
		}
		return null;
	}

	/** True when the resource of the URI exists (workspace file or local file). */
	public static boolean checkExists(URI uri) {
		IFile file = getIFileForURI(uri);
		if (file != null)
			return file.exists();
		return uri.isFile() && new java.io.File(uri.toFileString()).exists();
	}

	/** The source folder paths of an Eclipse .classpath file ("src" entries). */
	public static List<String> getSrcEntries(InputStream classpath) throws IOException {
		List<String> result = new ArrayList<String>();
		Pattern entry = Pattern.compile("<classpathentry[^>]*kind=\"src\"[^>]*path=\"([^\"]*)\"|<classpathentry[^>]*path=\"([^\"]*)\"[^>]*kind=\"src\""); //$NON-NLS-1$
		BufferedReader in = new BufferedReader(new InputStreamReader(classpath, "UTF-8")); //$NON-NLS-1$
		try {
			for (String line; (line = in.readLine()) != null;) {
				Matcher m = entry.matcher(line);
				while (m.find())
					result.add(m.group(1) != null ? m.group(1) : m.group(2));
			}
		} finally {
			in.close();
		}
		return result;
	}
}
