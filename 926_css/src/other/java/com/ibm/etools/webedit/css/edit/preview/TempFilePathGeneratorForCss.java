/*
 * Maps models and base locations to relative temp file paths. The results are cached in a static
 * table shared by every instance. HTML-type files are nested under the edited model's own temp
 * path plus ".htmlTempFiles/". Their cache key also appends the edited model's base location, so
 * one page previewed against different edited models gets separate paths. The class also finds the
 * bundled default sample, preferring a locale-specific copy.
 */
package com.ibm.etools.webedit.css.edit.preview;

import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.core.preview.ITempFileGenerator;
import com.ibm.etools.webedit.core.preview.TempFilePathGenerator;
import com.ibm.etools.webedit.util.FileTypeUtil;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.sse.model.IStructuredModel;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class TempFilePathGeneratorForCss extends TempFilePathGenerator {

    private static final String HTML_DIR_SUFFIX = ".htmlTempFiles/";
    private static final String DEFAULT_SAMPLE = "cssdata/css.htm";
    private static final String NL_KEY = "$nl$";

    private final ITempFileGenerator generator;

    /**
     * Cached once found; a null result is not cached, so the search repeats on the next call.
     */
    private static IPath DEFAULT_SAMPLE_PATH;

    /**
     * Static, so it is shared by every generator. Entries are added and never removed.
     */
    private static Hashtable pathTable;

    /**
     * Joins a file's base location to the edited model's base location when building cache keys.
     */
    private static final String separator = System.getProperty("line.separator");

    public TempFilePathGeneratorForCss(ITempFileGenerator generator) {
        super();
        this.generator = generator;
    }

    public static IPath getDefaultSamplePath() {
        if (DEFAULT_SAMPLE_PATH == null) {
            DEFAULT_SAMPLE_PATH = getInternalDefaultSamplePath();
        }
        return DEFAULT_SAMPLE_PATH;
    }

    /**
     * Tries the full default locale, then drops one "_" segment at a time. For "en_US" it tries
     * "en_US", then "en", then falls back to the plain sample path without the $nl$ segment.
     * Returns null if no copy is found or the URL cannot be made local.
     */
    private static IPath getInternalDefaultSamplePath() {
        Map nlMap = new HashMap(1);

        IPath sample = new Path(NL_KEY).append(DEFAULT_SAMPLE);
        String nlString = Locale.getDefault().toString();
        URL url = null;
        // try the locale, then progressively shorter locale prefixes
        while (nlString.length() > 0) {
            nlMap.put(NL_KEY, nlString);
            url = WebEditCorePlugin.getDefault().find(sample, nlMap);
            if (url != null)
                break;
            int index = nlString.lastIndexOf('_');
            if (index < 0) {
                nlString = "";
            } else {
                nlString = nlString.substring(0, index);
            }
        }

        if (url == null) {
            url = WebEditCorePlugin.getDefault().find(sample.removeFirstSegments(1));
            if (url == null)
                return null;
        }

        try {
            // Turns the plugin URL into a local file URL, so its file part can serve as a
            // filesystem path.
            url = Platform.asLocalURL(url);
        } catch (IOException e) {
            return null;
        }
        return new Path(url.getFile());
    }

    protected IPath getTempFileRelativePathFor(IStructuredModel model) {
        if (model == null)
            return null;

        String baseLocation = model.getBaseLocation();

        if (baseLocation == null || baseLocation.length() <= 0)
            return null;

        IPath result = null;

        boolean skipCache = false;
        String name = baseLocation;
        if (ModelManagerUtil.isHTMLFamily(model)) {
            skipCache = true;
            // HTML-family keys become baseLocation + separator + the edited model's base location,
            // or baseLocation + separator when no model is set.
            name += (generator.getModel() != null) ? separator + generator.getModel().getBaseLocation() : separator; //suffix HTML model's path.
        }
        if (pathTable != null) {
            result = (IPath) pathTable.get(name);
        }
        if (result != null)
            return result;

        result = getRawTempFileRelativePathFor(baseLocation);

        if (skipCache) {
            // Recursive call for the edited model. For example, an edited temp path "css/main.css"
            // and a raw path "pages/a.htm" give "css/main.css.htmlTempFiles/pages/a.htm" before
            // normalizeDir.
            IPath htmlTempFileRelativePath = getTempFileRelativePathFor(generator.getModel());
            result = TempFilePathGenerator.normalizeDir(((IPath) new Path(htmlTempFileRelativePath.toString() + HTML_DIR_SUFFIX)).append(result));
        }

        // Only non-null results are cached, so a failed lookup is recomputed each time.
        if (result != null) {
            if (pathTable == null)
                pathTable = new Hashtable();
            pathTable.put(name, result);
        }

        return result;
    }

    protected IPath getTempFileRelativePathFor(String baseLocation) {
        if (baseLocation == null || baseLocation.length() <= 0)
            return null;

        IPath result = null;

        boolean skipCache = false;
        String name = baseLocation;
        int kindOfFile = FileTypeUtil.whatKindOfFile(new Path(baseLocation));
        // FileTypeUtil kinds 0, 8 and 23 get the same nesting and key suffix as HTML-family models
        // in the model overload. Both overloads share one table, so matching keys return the same
        // path.
        if (kindOfFile == 0 || kindOfFile == 8 || kindOfFile == 23) {
            skipCache = true;
            name += (generator.getModel() != null) ? separator + generator.getModel().getBaseLocation() : separator; //suffix HTML model's path.
        }
        if (pathTable != null) {
            result = (IPath) pathTable.get(name);
        }
        if (result != null)
            return result;

        result = getRawTempFileRelativePathFor(baseLocation);

        if (skipCache) {
            IPath htmlTempFileRelativePath = getTempFileRelativePathFor(generator.getModel());
            result = TempFilePathGenerator.normalizeDir(((IPath) new Path(htmlTempFileRelativePath.toString() + HTML_DIR_SUFFIX)).append(result));
        }

        if (result != null) {
            if (pathTable == null)
                pathTable = new Hashtable();
            pathTable.put(name, result);
        }

        return result;
    }

}
