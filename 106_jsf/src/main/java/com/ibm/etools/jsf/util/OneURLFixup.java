/*
 * Rewrites link-bearing attribute values of a tag relative to a page's location and copies outside
 * files into that page's web project. performLinkFixup renders a one-tag markup fragment from an
 * element name and its attributes and parses it as a structured document. The links collector
 * registered for the page's location turns that document into a links model, and LinkFixup copies
 * files and fixes links according to the user's link preferences. The fixed raw links are then
 * written back into the caller's AttributeValue objects. addJar and addHotMediaFiles route files
 * through addResources, which builds SaveListItem entries, has LinkFixup fix and copy them, and
 * substitutes the copied URLs in place.
 */
package com.ibm.etools.jsf.util;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorListener;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.linksmanagement.util.UrlEncoderProvider;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.linkfixup.LinkFixup;
import com.ibm.etools.webedit.linkfixup.SaveListItem;
import com.ibm.etools.webtools.hotmedia.tools.HotLinkTargetExtracter;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.sse.model.IModelManager;
import com.ibm.sse.model.IModelManagerPlugin;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.text.IStructuredDocument;
import com.ibm.sse.model.util.URIResolver;

import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Shell;

public class OneURLFixup
{
  /**
   * Collects the listeners registered while a links model is built, and ends each of them in
   * cleanup. Each fixup call creates its own notifier.
   */
  class LinksCollectorNotifier implements com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier
  {

    private LinkedList linkCollectorListeners;

    public void addListener(ILinkCollectorListener l)
    {
      // Duplicate registrations are ignored, so cleanup ends each listener once.
      if (!linkCollectorListeners.contains(l))
        linkCollectorListeners.add(l);
    }

    public void cleanup()
    {
      // Iterates over a clone, so listeners that remove themselves from within end() do not
      // disturb the iteration.
      for (ListIterator i = ((LinkedList)linkCollectorListeners.clone()).listIterator(); i.hasNext(); ((ILinkCollectorListener)i.next()).end());
    }

    public void removeListener(ILinkCollectorListener l)
    {
      linkCollectorListeners.remove(l);
    }

    LinksCollectorNotifier()
    {
      linkCollectorListeners = new LinkedList();
    }
  }


  private static final String JAR_EXT = "jar";

  public OneURLFixup()
  {
  }

  /**
   * Brings one jar into the page's project. The doCopy argument becomes that file's copy flag, so
   * when it is true and the project has a library folder, the jar is targeted at that folder.
   * Returns the new absolute URL, or jarFileName unchanged when nothing was copied.
   */
  public String addJar(IStructuredModel model, String jarFileName, boolean doCopy, Shell shell)
  {
    boolean fromProjectArray[] =
    {
      doCopy
    };
    String fileArray[] =
    {
      jarFileName
    };
    String resultingFileArray[] = addResources(model, fileArray, fromProjectArray, false, shell);
    return resultingFileArray[0];
  }

  /**
   * Brings files into the project of the page at model's base location. Each successfully copied
   * entry in fileNames is replaced by its target URL, and the same array is modified and returned.
   * Every early exit returns the names unchanged, and once SaveListItems exist, their sub-models
   * are closed on each exit path.
   */
  private String[] addResources(IStructuredModel model, String fileNames[], boolean doCopy[], boolean filesFromSameProject, Shell shell)
  {
    if (model == null)
      return fileNames;
    String baseLocation = model.getBaseLocation();
    Vector fileToSaveInfoVector = new Vector();
    fileToSaveInfoVector.clear();
    IPath toAbsPath = null;
    try
    {
      if ((toAbsPath = new Path(baseLocation)) == null)
        toAbsPath = new FileURL(baseLocation).getPath();
    }
    catch (Exception exception)
    {
      return fileNames;
    }
    // Files can be added only when the page belongs to a web project.
    IProject toProject = WebProject.getProjectForIPath(toAbsPath);
    if (toProject == null)
      return fileNames;
    WebProject wProject = new WebProject(toProject);
    IPath libPath = null;
    J2EEWebNatureRuntime runtime = wProject.getJ2EEWebNatureRuntime();
    if (runtime != null)
    {
      IContainer folder = runtime.getLibraryFolder();
      // The container is treated as an IFolder only when this type test passes. Otherwise libPath
      // stays null and jars keep their default target.
      if (folder != null && (folder.getType() & 2) != 0)
      {
        libPath = ((IFolder)folder).getLocation();
      }
    }
    boolean bExist[] = new boolean[fileNames.length];
    for (int i = 0; i < fileNames.length; i++)
    {
      bExist[i] = false;
      String fileName = fileNames[i];
      // bExist marks files that exist and parse as FileURLs; only those are eligible for
      // substitution in the second pass.
      if (!FileURL.exists(fileName))
        continue;
      bExist[i] = true;
      FileURL fromFileURL = null;
      try
      {
        fromFileURL = new FileURL(fileName);
      }
      catch (InvalidURLException invaludURLException)
      {
        bExist[i] = false;
        continue;
      }
      // When LinkFixup.findBrokenLinks returns true for this path, no new SaveListItem is added,
      // although bExist stays true.
      if (LinkFixup.findBrokenLinks(fileToSaveInfoVector, fromFileURL.getPath()))
        continue;
      SaveListItem fileToSaveInfo = null;
      try
      {
        // The source and target project and path are both the page itself, so the default target
        // is worked out relative to the page.
        fileToSaveInfo = new SaveListItem(toProject, toAbsPath, toProject, toAbsPath, fromFileURL.getURL());
      }
      catch (InvalidURLException invalidURLException)
      {
        continue;
      }
      if (doCopy[i])
      {
        IPath fromPath = fromFileURL.getPath();
        if (fromPath != null)
        {
          String fileExtension = fromPath.getFileExtension();
          if (fileExtension != null && fileExtension.length() > 0)
          {
            boolean isJar = fileExtension.compareToIgnoreCase("jar") == 0;
            // Example: with doCopy true and /ext/util.JAR, the extension JAR matches
            // case-insensitively. If the library folder is at L, the target becomes L plus the
            // item's target file name.
            boolean isWebLib = isJar && libPath != null;
            if (isWebLib)
              fileToSaveInfo.setToAbsURLPath(libPath.append(fileToSaveInfo.getToFileName()));
          }
        }
      }
      fileToSaveInfoVector.add(fileToSaveInfo);
    }

    if (fileToSaveInfoVector.isEmpty())
      return fileNames;
    // When fixBrokenLinkURLs returns false, no copy is attempted and the original names are
    // returned.
    if (!LinkFixup.fixBrokenLinkURLs(fileToSaveInfoVector, toProject, toAbsPath.lastSegment(), shell, filesFromSameProject))
    {
      for (Enumeration e = fileToSaveInfoVector.elements(); e.hasMoreElements();)
        ((SaveListItem)e.nextElement()).closeSubModel();

      return fileNames;
    }
    if (!copyLinks(fileToSaveInfoVector))
    {
      for (Enumeration e = fileToSaveInfoVector.elements(); e.hasMoreElements();)
        ((SaveListItem)e.nextElement()).closeSubModel();

      return fileNames;
    }
    // The second pass maps each existing input back to its SaveListItem. The inner for loop runs
    // at most once and acts as an if: the name is replaced only when that item's copy was done.
    for (int i = 0; i < fileNames.length; i++)
    {
      if (!bExist[i])
        continue;
      boolean bCopied = false;
      for (SaveListItem fileToSave = LinkFixup.findSaveListItem(fileToSaveInfoVector, fileNames[i]); fileToSave != null && fileToSave.getCopyDone();)
      {
        fileNames[i] = fileToSave.getToAbsURL();
        bCopied = true;
        break;
      }

      if (!bCopied)
        bExist[i] = false;
    }

    for (Enumeration e = fileToSaveInfoVector.elements(); e.hasMoreElements();)
      ((SaveListItem)e.nextElement()).closeSubModel();

    return fileNames;
  }

  /**
   * Adds the files a hot media file depends on to the page's project and returns the new URL of
   * the hot media file itself. A file that already belongs to a workspace project is returned as
   * is.
   */
  public String addHotMediaFiles(IStructuredModel model, String hotMediaFile, Shell shell)
  {
    try
    {
      FileURL heartBeat = new FileURL(hotMediaFile);
      IProject pro = heartBeat.getIProject();
      if (pro != null)
        return hotMediaFile;
      String sourcePath = heartBeat.getPath().removeLastSegments(1).toString();
      String targetFile = heartBeat.getPath().lastSegment().toString();
      // Related file names come back relative to the source folder and are turned into file URLs
      // before copying.
      String relatedFiles[] = HotLinkTargetExtracter.process(sourcePath, targetFile);
      String relatedFileURLs[] = new String[relatedFiles.length];
      for (int i = 0; i < relatedFiles.length; i++)
      {
        IPath currentFile = (new Path(sourcePath)).append(relatedFiles[i]);
        relatedFileURLs[i] = (new FileURL(currentFile)).getURL();
      }

      // A new boolean array is all false, so none of these files is redirected to the library
      // folder.
      boolean doCopy[] = new boolean[relatedFiles.length];
      String results[] = addResources(model, relatedFileURLs, doCopy, false, shell);
      // The first result whose text contains the target file name is taken as the hot media file's
      // new URL. If none matches, the original name is returned.
      for (int i = 0; i < results.length; i++)
        if (results[i].indexOf(targetFile) != -1)
          return results[i];

      return hotMediaFile;
    }
    catch (IOException e)
    {
      // I/O and URL errors are printed, and the original file name is returned.
      e.printStackTrace();
      return hotMediaFile;
    }
    catch (InvalidURLException e)
    {
      e.printStackTrace();
    }
    return hotMediaFile;
  }

  /**
   * Runs LinkFixup.copyLinks as a single workspace operation, so resource changes from the copies
   * are batched. The one-element array lets the anonymous runnable pass back its result. A
   * CoreException from the run is dropped, and whatever result[0] then holds is returned: true
   * unless the copy reported false.
   */
  private boolean copyLinks(Vector vector)
  {
    final Vector brokenlinks = vector;
    final boolean result[] =
    {
      true
    };
    IWorkspaceRunnable copyAction = new IWorkspaceRunnable(){

      public void run(IProgressMonitor monitor)
        throws CoreException
      {
        result[0] = LinkFixup.copyLinks(brokenlinks);
      }
    };
    try
    {
      ResourcesPlugin.getWorkspace().run(copyAction, null);
    }
    catch (CoreException coreexception1) { }
    return result[0];
  }

  private String createDummyContent(String localName, Vector attributeValues, IPath fromAbsPath, IProject fromProject)
  {
    if (localName == null || attributeValues == null)
      return null;
    OneImageConvert imageConverter = OneImageConvert.getInstance();
    boolean shouldConvertImages = imageConverter.shouldConvertImages(localName);
    String startTagBegin = getStartTagBegin(localName);
    for (int i = 0; i < attributeValues.size(); i++)
    {
      AttributeValue attributeValue = (AttributeValue)attributeValues.get(i);
      // Null entries and entries without an attribute name are skipped and leave no trace in the
      // tag.
      if (attributeValue == null)
        continue;
      String attributeName = attributeValue.getAttribute();
      if (attributeName == null || attributeName.length() == 0)
        continue;
      String theValue = attributeValue.getValue();
      if (theValue != null)
      {
        if (attributeValue.isUrl())
        {
          String absUrlStr = OneImageConvert.toAbsUrl(theValue, fromProject, fromAbsPath);
          if (shouldConvertImages)
          {
            String anotherFile = imageConverter.convertImageFile(absUrlStr, fromProject, fromAbsPath);
            if (anotherFile != null && anotherFile.length() > 0)
              absUrlStr = anotherFile;
          }
          startTagBegin = new StringBuffer().append(startTagBegin).append(" ").append(attributeName).append("=").append("\"").append(absUrlStr).append("\"").toString();
        } else
        {
          startTagBegin = new StringBuffer().append(startTagBegin).append(" ").append(attributeName).append("=").append("\"").append(theValue).append("\"").toString();
        }
      } else
      {
        startTagBegin = new StringBuffer().append(startTagBegin).append(" ").append(attributeName).toString();
      }
    }

    String returnValue = new StringBuffer().append(startTagBegin).append(getStartTagEnd(localName)).toString();
    return returnValue;
  }

  /**
   * Parses dummyContent as a document at fromAbsPath, using the page model's resolver, and asks
   * the collector registered for that file name and project to extract its links. Returns null
   * when no collector exists or the document cannot be created. model must be non-null because its
   * resolver is read.
   */
  private LinksModel getLinksModel(String dummyContent, IProject fromProject, IPath fromAbsPath, ILinkCollectorNotifier notifier, IStructuredModel model)
  {
    ILinkCollectorManager collectorManager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
    String fileName = fromAbsPath.toString();
    ILinkCollector factory = collectorManager.getCollector(fileName, fromProject);
    IModelManagerPlugin plugin = null;
    Object platPlugin = Platform.getPlugin("com.ibm.sse.model");
    plugin = (IModelManagerPlugin)platPlugin;
    IModelManager modelManager = plugin.getModelManager();
    URIResolver resolver = null;
    IStructuredDocument sDoc = null;
    try
    {
      resolver = model.getResolver();
      sDoc = modelManager.createStructuredDocumentFor(fileName, dummyContent, resolver);
      if (factory == null)
        return null;
    }
    catch (IOException e)
    {
      return null;
    }
    IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(fromAbsPath);
    IUrlEncoder encoder = null;
    // An encoder is passed only for a workspace file whose project encoder says it needs encoding;
    // otherwise it is null.
    if (file != null && fromProject != null)
    {
      encoder = UrlEncoderProvider.getUrlEncoder(fromProject);
      if (encoder != null && !encoder.needsEncoding(file))
        encoder = null;
    }
    // The collector is cast to ILinksProcessor, which throws ClassCastException for a collector
    // that does not implement it.
    ILinksProcessor processor = (ILinksProcessor)factory;
    LinksModel linksModel = processor.getLinksModel(sDoc, resolver, fileName, fromProject, notifier, encoder);
    return linksModel;
  }

  /**
   * Maps JSP directive, scripting and SSI element names, in any case, to their opening syntax, and
   * any other name to a plain "<name". getStartTagEnd must close each of these forms in matching
   * syntax, so the two methods have to be changed together.
   */
  private String getStartTagBegin(String localName)
  {
    if (localName.equalsIgnoreCase("jsp:directive.include"))
      return "<%@include";
    if (localName.equalsIgnoreCase("jsp:directive.page"))
      return "<%@page";
    if (localName.equalsIgnoreCase("jsp:directive.taglib"))
      return "<%@taglib";
    if (localName.equalsIgnoreCase("jsp:expression"))
      return "<%=";
    if (localName.equalsIgnoreCase("jsp:declaration"))
      return "<%!";
    if (localName.equalsIgnoreCase("jsp:scriptlet"))
      return "<%";
    if (localName.equalsIgnoreCase("SSI:INCLUDE"))
      return "<!--#include";
    if (localName.equalsIgnoreCase("SSI:EXEC"))
      return "<!--#exec";
    if (localName.equalsIgnoreCase("SSI:FLASTMOD"))
      return "<!--#flastmod";
    if (localName.equalsIgnoreCase("SSI:FSIZE"))
      return "<!--#fsize";
    if (localName.equalsIgnoreCase("SSI:ECHO"))
      return "<!--#echo";
    if (localName.equalsIgnoreCase("SSI:CONFIG"))
      return "<!--#config";
    if (localName.equalsIgnoreCase("SSI:PRINTENV"))
      return "<!--#printenv";
    if (localName.equalsIgnoreCase("SSI:SET"))
      return "<!--#set";
    else
      return new StringBuffer().append("<").append(localName).toString();
  }

  private String getStartTagEnd(String localName)
  {
    // JSP forms close with %>, SSI forms close with a comment end, and SCRIPT gets its end tag so
    // the fragment is a complete element. Any other name just closes the start tag.
    if (localName.equalsIgnoreCase("jsp:directive.include") || localName.equalsIgnoreCase("jsp:directive.page") || localName.equalsIgnoreCase("jsp:directive.taglib") || localName.equalsIgnoreCase("jsp:expression") || localName.equalsIgnoreCase("jsp:declaration") || localName.equalsIgnoreCase("jsp:scriptlet"))
      return "%>";
    if (localName.equalsIgnoreCase("SSI:INCLUDE") || localName.equalsIgnoreCase("SSI:EXEC") || localName.equalsIgnoreCase("SSI:FSIZE") || localName.equalsIgnoreCase("SSI:ECHO") || localName.equalsIgnoreCase("SSI:CONFIG") || localName.equalsIgnoreCase("SSI:FLASTMOD") || localName.equalsIgnoreCase("SSI:SET") || localName.equalsIgnoreCase("SSI:PRINTENV"))
      return " -->";
    if (localName.equalsIgnoreCase("SCRIPT"))
      return "></SCRIPT>";
    else
      return ">";
  }

  /**
   * Fixes a single URL attribute and returns its new value, or valueToBeFixed when fixup did not
   * run. The result can also equal the input when no link in the fixed model matches
   * attributeName.
   */
  public String performLinkFixup(IStructuredModel fromModel, String localName, String attributeName, String valueToBeFixed, 
      Shell shell)
  {
    Vector attributeValues = new Vector();
    attributeValues.add(new AttributeValue(attributeName, valueToBeFixed, true));
    // The private overload returns true on every path, so done is false only when fromModel is
    // null.
    boolean done = performLinkFixup(fromModel, localName, attributeValues, shell);
    if (done)
    {
      AttributeValue attr = (AttributeValue)attributeValues.get(0);
      return attr.getValue();
    } else
    {
      return valueToBeFixed;
    }
  }

  /**
   * Fixes every attribute in attributeValues in place, resolving against the model's base
   * location. A null model or a null list returns false and changes nothing.
   */
  public boolean performLinkFixup(IStructuredModel fromModel, String localName, Vector attributeValues, Shell shell)
  {
    if (fromModel == null || attributeValues == null)
      return false;
    String baseName = fromModel.getBaseLocation();
    IPath fromAbsPath = new Path(baseName);
    return performLinkFixup(localName, attributeValues, fromAbsPath, shell, fromModel);
  }

  /**
   * Runs copy and link fixup on arbitrary markup placed at the page behind model and returns the
   * fixed content. Returns null when both preferences are off, no links model is obtained, or the
   * fixup does not complete. model must be non-null because its base location is read.
   */
  public String performLinkFixup(String dummyContent, IStructuredModel model, Shell shell)
  {
    LinksBuilderPlugin linksBuilder = LinksBuilderPlugin.getDefault();
    boolean doCopy = linksBuilder.getPreferenceDoCopyFiles();
    boolean doLinkFixup = linksBuilder.getPreferenceDoLinkFixup();
    if (!doCopy && !doLinkFixup)
      return null;
    IProject fromProject = OneImageConvert.getProject(model);
    String baseName = model.getBaseLocation();
    IPath fromAbsPath = new Path(baseName);
    LinksCollectorNotifier notifier = new LinksCollectorNotifier();
    LinksModel linksModel = getLinksModel(dummyContent, fromProject, fromAbsPath, notifier, model);
    LinksModel fixedModel = null;
    String cleanupthis = null;
    if (linksModel != null)
    {
      LinkFixup linkFixup = new LinkFixup(null);
      linkFixup.setDoCopy(doCopy);
      linkFixup.setDoFixup(doLinkFixup);
      boolean done = linkFixup.performFixup(linksModel, fromProject, fromAbsPath, fromProject, fromAbsPath, shell);
      if (done)
      {
        fixedModel = linkFixup.getLinksModel();
        cleanupthis = fixedModel.getContents();
      }
    }
    // Listeners gathered while the links model was built are ended on every path that reaches this
    // point.
    notifier.cleanup();
    return cleanupthis;
  }

  /**
   * When neither preference is on, or the fixup does not complete, the unfixed links model is
   * used. The attributes then still receive the raw links as parsed from the fragment, with URLs
   * already made absolute by createDummyContent.
   */
  private boolean performLinkFixup(String localName, Vector attributeValues, IPath fromAbsPath, Shell shell, IStructuredModel model)
  {
    LinksBuilderPlugin linksBuilder = LinksBuilderPlugin.getDefault();
    boolean doCopy = linksBuilder.getPreferenceDoCopyFiles();
    boolean doLinkFixup = linksBuilder.getPreferenceDoLinkFixup();
    IPath fromProjectAbsPath = fromAbsPath;
    IProject fromProject = WebProject.getProjectForIPath(fromProjectAbsPath);
    String dummyContent = createDummyContent(localName, attributeValues, fromAbsPath, fromProject);
    LinksCollectorNotifier notifier = new LinksCollectorNotifier();
    LinksModel linksModel = getLinksModel(dummyContent, fromProject, fromAbsPath, notifier, model);
    boolean done = false;
    LinksModel fixedModel = null;
    if (doCopy || doLinkFixup)
    {
      LinkFixup linkFixup = new LinkFixup(null);
      linkFixup.setDoCopy(doCopy);
      linkFixup.setDoFixup(doLinkFixup);
      done = linkFixup.performFixup(linksModel, fromProject, fromAbsPath, fromProject, fromAbsPath, shell);
      if (done)
        fixedModel = linkFixup.getLinksModel();
    }
    if (!done)
      fixedModel = linksModel;
    if (fixedModel != null)
    {
      IGeneralLinkTag fixedLink = null;
      // Each general link tag is matched by attribute name, case-insensitively, against the
      // supplied values, and a matching value takes the tag's full raw link. When several tags
      // match the same value, the last one wins.
      for (Enumeration links = fixedModel.getLinks(); links.hasMoreElements();)
      {
        ILinkTag link = (ILinkTag)links.nextElement();
        if (link instanceof IGeneralLinkTag)
          fixedLink = (IGeneralLinkTag)link;
        else
          continue;
        String attributes[] = fixedLink.getAttributeNames();
        if (attributes == null)
          continue;
        for (int i = 0; i < attributeValues.size(); i++)
        {
          AttributeValue value = (AttributeValue)attributeValues.get(i);
          if (value == null)
            continue;
          for (int j = 0; j < attributes.length; j++)
          {
            if (!attributes[j].equalsIgnoreCase(value.getAttribute()))
              continue;
            value.setValue(fixedLink.getFullRawLink());
            break;
          }

        }

      }

    }
    notifier.cleanup();
    return true;
  }
}
