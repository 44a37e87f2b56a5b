/*
 * Renders a message-bundle tag as the localized text for its key, filled in with values from
 * nested text parameter tags. doStart empties the parameter list, and the doEnd of each nested
 * parameter tag appends one value. doEnd then loads the properties file named by the bundle
 * attribute from the web project's JavaSource folder and formats the stored pattern with those
 * values. It stores the result as a read-only visual and also passes it up when this tag sits
 * inside a text parameter tag.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.vct.VctPlugin;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Node;

public class TextTagVisualizer extends CustomTagVisualizer {

    /**
     * Holds the arguments in the order their parameter tags ended; index i fills {i} in the
     * pattern.
     */
    ArrayList textParams = new ArrayList();

    public VisualizerReturnCode doStart(Context context) {
        textParams.clear();
        return VisualizerReturnCode.IGNORE;
    }

    public VisualizerReturnCode doEnd(Context context) {
        String text = getText(context);
        if(text == null) {
            return VisualizerReturnCode.ERROR;
        }

        // With no parameters the pattern is used verbatim, so MessageFormat never processes its
        // quotes or braces. Example: pattern "Hello {0}" with the single parameter "Ann" gives
        // "Hello Ann".
        int n = textParams.size();
        if(n > 0) {
            String pattern = text;
            Object[] aruguments = new Object[n];
            for(int i = 0; i < n; i++) {
                aruguments[i] = textParams.get(i);
            }

            text = MessageFormat.format(pattern, aruguments);
        }

        return putAndReturn(context, text);
    }

    void addTextParamTagValue(String value) {
        textParams.add(value);
    }

    private VisualizerReturnCode putAndReturn(Context context, String text) {

        context.putVisual(text);
        TextParamTagVisualizer tpVisualizer = (TextParamTagVisualizer)context.getAncestorVisualizer(TextParamTagVisualizer.class);
        if(tpVisualizer != null) {
            tpVisualizer.addTextTagValue(text);
        }
        return VisualizerReturnCode.OK;
    }

    /**
     * Returns null, which makes doEnd report ERROR, when the key or bundle is missing or empty,
     * when the key is link.skiptocontent, when no file is found or it cannot be read, or when the
     * key is absent from the file.
     */
    private String getText(Context context) {
        String text = null;
        Node node = context.getSelf();
        String key = VctUtil.getAttributeValue(node, "key"); //$NON-NLS-1$
        String bundle = VctUtil.getAttributeValue(node, "bundle"); //$NON-NLS-1$
        if(key == null || key.length() == 0 || key.equals("link.skiptocontent")) { //$NON-NLS-1$
            return null;
        }
        if(bundle == null || bundle.length() == 0) {
            return null;
        }

        IFile file = getFile(context, bundle, VctUtil.getDisplayLocale());
        if(file != null && file.exists()) {
            InputStream is = null;
            try {
                is = file.getContents();
            }
            catch(CoreException e) {
                closeInputStream(is);
                VctPlugin.getDefault().log(e.getStatus());
                return null;
            }

            Properties props = new Properties();
            try {
                props.load(is);
            }
            catch(IOException e) {
                VctPlugin.getDefault().log(e);
                return null;
            }
            finally {
                // Closing in finally releases the stream whether loading succeeded or threw.
                closeInputStream(is);
            }
            text = props.getProperty(key);
        }
        return text;
    }

    /**
     * Tries file names from most to least specific and keeps the first one that exists. For bundle
     * "a.b.Msgs" and locale fr_CA it tries a/b/Msgs_fr_CA.properties, then a/b/Msgs_fr.properties,
     * then a/b/Msgs.properties, and finally a/b/Msgs_en.properties. The last candidate is returned
     * even if it does not exist, so callers must check exists().
     */
    private IFile getFile(Context context, String bundle, Locale locale) {
        IFile file = null;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();

        if(language.length() != 0) {
            language = "_" + language; //$NON-NLS-1$
        }
        if(country.length() != 0) {
            country = "_" + country; //$NON-NLS-1$
        }
        if(variant.length() != 0) {
            variant = "_" + variant; //$NON-NLS-1$
        }

        String baseName = bundle.replace('.', '/');

        String fileName = baseName + language + country + variant + ".properties"; //$NON-NLS-1$
        file = getFile(context, fileName);
        if(!file.exists()) {
            fileName = baseName + language + country + ".properties"; //$NON-NLS-1$
            file = getFile(context, fileName);
        }
        if(!file.exists()) {
            fileName = baseName + language + ".properties"; //$NON-NLS-1$
            file = getFile(context, fileName);
        }
        if(!file.exists()) {
            fileName = baseName + ".properties";//$NON-NLS-1$
            file = getFile(context, fileName);
        }
        if(!file.exists()) {
            fileName = baseName + "_en" + ".properties";//$NON-NLS-1$ //$NON-NLS-2$
            file = getFile(context, fileName);
        }
        return file;
    }

    /**
     * Builds the workspace path <project>/JavaSource/<fileName>; the workspace root's getFile only
     * creates a handle, so the file may not exist.
     */
    private IFile getFile(Context context, String fileName) {
        String projectName = context.getMyWebProjectName();
        IPath path = new Path(projectName);
        path = path.append("JavaSource/" + fileName);//$NON-NLS-1$
        return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
    }

    public boolean isReadOnlyVisual() {
        return true;
    }

    private void closeInputStream(InputStream is) {
        if(is != null) {
            try {
                is.close();
            }
            catch(IOException e1) {
                VctPlugin.getDefault().log(e1);
            }
        }
    }
}
