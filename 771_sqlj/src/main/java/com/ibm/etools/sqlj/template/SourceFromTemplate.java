/*
 * Generates source text by running a named template from the plugin's templates folder against
 * bean data. getTemplateForSource resolves the template file and compiles it through
 * TemplateLoader against a classpath that getClasspathEntries builds once. Compiled templates are
 * kept in a static list together with the file's modification time and are recompiled when that
 * time changes. Failures are logged and turned into null, and getFileContents then shows an error
 * dialog and returns null.
 */
package com.ibm.etools.sqlj.template;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.template.generation.TemplateLoader;
import com.ibm.etools.sqlj.template.generation.internal.ClasspathEntryFactory;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.codegen.jet.JETException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.MessageDialog;
import org.osgi.framework.Bundle;

public class SourceFromTemplate {
  /**
   * Shared by all instances; getTemplateForSource adds an entry only when findCompiledTemplate
   * finds none for the name, and otherwise updates that entry in place.
   */
  private static ArrayList _compiledTemplateCache = new ArrayList();
  /**
   * Built on first use by getClasspathEntries and then reused for every later compilation.
   */
  private static IClasspathEntry[] _baseEntries;

  private class CompiledTemplate {
    public String name;

    public ISQLTemplate template;

    public long modificationStamp;

    public CompiledTemplate(String n, ISQLTemplate t, long stamp) {
      name = n;
      template = t;
      modificationStamp = stamp;
    }
  }

  /**
   * Returns the generated text, or null after showing an error dialog when no template could be
   * obtained.
   */
  public String getFileContents(String templateName, IBeanData bean)
      throws java.io.IOException {
    ISQLTemplate template = getTemplateForSource(templateName);
    String result = "";

    if (template != null)
      result = template.generate(bean);
    else {
      MessageDialog.openError(SQLJPlugin.getShell(), ResourceHandler
          .getString("ERRORTITLE"), ResourceHandler.getString("ERRORMESSAGE",
          ResourceHandler.getString("Template_Created_Failed", templateName)));
      result = null;
    }

    return result;
  }

  protected ISQLTemplate getTemplateForSource(String templateName) {
    String urlString = "/templates/" + templateName; //$NON-NLS-1$

    URL url = null;
    String fileName = null;
    try {
      Bundle bundle = SQLJPlugin.getDefault().getBundle();
      url = bundle.getEntry(urlString);
      // The compiler needs a file system path, so the bundle URL is converted to a local one and
      // its path is taken.
      URL nls = Platform.asLocalURL(url);
      IPath path = new Path(nls.getPath());
      fileName = path.toString();
    } catch (java.io.IOException exc) {
      SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0,
          "Error getting template URL: " + urlString, exc); //$NON-NLS-1$
      return null;
    } catch (NullPointerException nul) {
      SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0,
          "Error getting template URL: " + urlString, nul);
      return null;
    }

    ISQLTemplate result = null;
    CompiledTemplate ctemplate = findCompiledTemplate(templateName);
    long timeStamp = getTimeStamp(url);
    // Recompiles when nothing is cached for the name or when the file time differs from the cached
    // one, so an edited template is picked up on the next call.
    if (ctemplate == null || ctemplate.modificationStamp != timeStamp) {
      Plugin plugin = SQLJPlugin.getDefault();//$NON-NLS-1$
      if (plugin != null) {
        ClassLoader cloader = plugin.getClass().getClassLoader();
        TemplateLoader loader = new TemplateLoader(cloader,
            getClasspathEntries("sqlj"));
        try {
          result = (ISQLTemplate) loader.createTemplate(fileName,
              new NullProgressMonitor());
        } catch (JETException exc) {
          SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0,
              "###Error..com.ibm.etools.sqlj.template.SourceFromTemplate.getTemplateForSource", exc); //$NON-NLS-1$
          return null;

        } catch (ClassCastException cast) {
          SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0,
              "###Error..com.ibm.etools.sqlj.template.SourceFromTemplate.getTemplateForSource", cast);
          return null;

        }
        // A first compilation is appended to the cache; a recompilation replaces the template and
        // the time in the existing entry.
        if (ctemplate == null) {
          ctemplate = new CompiledTemplate(templateName, result, timeStamp);
          _compiledTemplateCache.add(ctemplate);
        } else {
          ctemplate.template = result;
          ctemplate.modificationStamp = timeStamp;
        }
      }
    }
    return ctemplate.template;
  }

  /**
   * Returns the last-modified time of the resolved file, or 0 when the URL cannot be resolved;
   * File.lastModified also gives 0 for a missing file.
   */
  private long getTimeStamp(URL url) {
    URL localUrl = null;
    long modificationStamp = 0;

    try {
      localUrl = Platform.resolve(url);
    } catch (java.io.IOException e) {
      return modificationStamp;
    }
    File f = new File(localUrl.getPath());
    modificationStamp = f.lastModified();
    return modificationStamp;
  }

  private IClasspathEntry[] getClasspathEntries(String language) {
    // Filled once: slot 0 holds the JRE_LIB variable, slots 1 and 2 the roots of the sqlj and
    // sqlwizard plugins, and the last slot the codegen entries. An exception is logged, and the
    // array is not rebuilt on later calls because it is no longer null.
    if (_baseEntries == null) {
      _baseEntries = new IClasspathEntry[4];

      try {
        int i = 0;
        _baseEntries[i++] = loadJREVar();
        // "/": the bundles are jars with their classes at the root (no inner sqlj.jar or
        // sqlwizard.jar), and the root localizes to the bundle's extracted folder.
        _baseEntries[i++] = ClasspathEntryFactory.createClasspathEntry(
            "com.ibm.etools.sqlj", "/",
            "SQLJPLUGIN");
        _baseEntries[i++] = ClasspathEntryFactory.createClasspathEntry(
            "com.ibm.etools.sqlwizard", "/",
            "SQLWIZARDPLUGIN");

        IClasspathEntry[] cpEntries = ClasspathEntryFactory
            .createClasspathEntries("org.eclipse.emf.codegen",
                "EMFJETGEN");
        int numEntries = (cpEntries != null) ? cpEntries.length : 0;
        if (numEntries > 0) {
          // With n codegen entries and n > 1, the array grows to 4 + n - 1; for n = 3 the first
          // three slots are copied and the codegen entries fill slots 3 to 5, for a length of 6.
          // With exactly one entry it fills slot 3; with none, slot 3 stays null.
          if (numEntries > 1) {

            // replace the unused last slot with all the codegen entries
            IClasspathEntry[] array1 = _baseEntries;
            int len = array1.length;
            _baseEntries = new IClasspathEntry[len + numEntries - 1];
            System.arraycopy(array1, 0, _baseEntries, 0, len - 1);
            System.arraycopy(cpEntries, 0, _baseEntries, len - 1, numEntries);
          } else
            _baseEntries[i++] = cpEntries[0];
        }

      } catch (Exception e) {
        SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0,
            "###Error..com.ibm.etools.sqlj.template.SourceFromTemplate.getTemplateForSource", e);
      }
    }
    return _baseEntries;
  }

  private IClasspathEntry loadJREVar() {
    return JavaCore.newVariableEntry(new Path("JRE_LIB"), null, null);
  }

  /**
   * Linear search of the cache by exact name that returns the first match, or null.
   */
  private CompiledTemplate findCompiledTemplate(String tname) {

    CompiledTemplate result = null;
    CompiledTemplate test;
    for (Iterator templates = _compiledTemplateCache.iterator(); templates
        .hasNext();) {
      test = (CompiledTemplate) templates.next();
      if (test.name.equals(tname)) {
        result = test;
        break;
      }
    }
    return result;
  }
}
