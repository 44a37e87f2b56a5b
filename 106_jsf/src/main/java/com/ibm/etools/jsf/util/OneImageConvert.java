/*
 * Converts image files that are not in a web format into a web format and returns an absolute URL
 * for the converted copy, which is written into a private temp area. A relative URL is first made
 * absolute against a reference path and then turned into a file path. convertImageFile picks the
 * target format, getTempFileName finds a free name under the temp area, and toAbsUrl turns that
 * name back into a URL. A single lazily created instance is shared by all callers, and its temp
 * area is emptied when that instance is finalized.
 */
package com.ibm.etools.jsf.util;

import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webtools.image.ImageFileConverter;
import com.ibm.sse.model.IStructuredModel;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class OneImageConvert
{
  /**
   * Shared instance returned by getInstance; it stays null until the first call.
   */
  private static OneImageConvert _convert;
  private static final String DOT_JPG = ".jpg";
  private static final String DOT_GIF = ".gif";
  private static final String DOT_PNG = ".png";
  private static final String TEMP_FOLDER = "temp";
  private static final String TEMPIMG_FOLDER = "/tempimg/";

  static
  {
    _convert = null;
  }

  private OneImageConvert()
  {
  }

  /**
   * Recursively deletes every regular file below path. Subdirectories are descended into but not
   * removed, so the folder tree stays in place and only files go. A null path, or one that cannot
   * be listed, is ignored.
   */
  private void clearFolder(String path)
  {
    if (path == null)
      return;
    File folder = new File(path);
    String[] files = folder.list();
    if (files == null)
      return;
    for (int i = 0; i < files.length; i++)
    {
      File file = new File(new StringBuffer().append(path).append("/").append(files[i]).toString());
      if (file.isDirectory())
        clearFolder(file.getPath());
      else
        file.delete();
    }
  }

  private void clearTempFolder()
  {
    String folder = getTempFolder();
    clearFolder(folder);
  }

  /**
   * Returns the URL of a converted copy, or null in three cases: the URL cannot be resolved to a
   * file path, the file is already in a web format, or conversion fails. A caller keeps the
   * original URL when it gets null.
   */
  protected String convertImageFile(String url, IProject project, IPath reference)
  {
    IPath absPath = getAbsPath(url, project, reference);
    if (absPath == null)
      return null;
    return convertImageFile(absPath, project, reference);
  }

  private String convertImageFile(IPath path, IProject project, IPath reference)
  {
    String pathOS = path.toOSString();
    // Files already in a web format fall through to the final return null, so only other formats
    // are converted.
    if (!ImageFileConverter.isWebFormat(pathOS))
      try
      {
        int format = ImageFileConverter.getFormatConvertTo(pathOS);
        // Passing false selects numbered-subfolder naming, which only ever picks a path where no
        // file exists yet.
        String toFileName = getTempFileName(path, format, false);
        if (toFileName == null)
          return null;
        ImageFileConverter.convert(pathOS, toFileName, format);
        return toAbsUrl(toFileName, project, reference);
      }
      catch (Exception e)
      {
        // Any exception while converting yields null instead of propagating.
        return null;
      }
    return null;
  }

  protected void finalize()
    throws Throwable
  {
    super.finalize();
    // Empties the shared temp area when the instance is collected.
    clearTempFolder();
  }

  /**
   * Resolves url against base through toAbsUrl and converts the result to a file path. Returns
   * null when the absolute URL does not parse as a file URL.
   */
  public static IPath getAbsPath(String url, IProject context, IPath base)
  {
    String absUrl = toAbsUrl(url, context, base);
    return getPath(absUrl);
  }

  public static OneImageConvert getInstance()
  {
    if (_convert == null)
      _convert = new OneImageConvert();
    return _convert;
  }

  /**
   * Any exception from parsing the URL gives null rather than an error.
   */
  public static IPath getPath(String url)
  {
    FileURL fileURL = null;
    try
    {
      fileURL = new FileURL(url);
    }
    catch (Exception exception)
    {
      return null;
    }
    if (fileURL == null)
      return null;
    IPath pathToFile = fileURL.getPath();
    return pathToFile;
  }

  /**
   * Maps the model's base location to the web project that owns it; a null model gives null.
   */
  public static IProject getProject(IStructuredModel model)
  {
    if (model == null)
      return null;
    String baseLocation = model.getBaseLocation();
    IProject project = WebProject.getProjectForIPath(new Path(baseLocation));
    return project;
  }

  /**
   * Builds a target name in the temp area with the extension chosen by fileType: 5 gives .png, 2
   * gives .gif and 4 gives .jpg, while 3 or any other value gives null. Only the last segment of
   * the source path is kept, without its extension.
   */
  private String getTempFileName(IPath fileNamePath, int fileType, boolean overwriteConflict)
  {
    String result = null;
    String fileName = fileNamePath.lastSegment();
    fileNamePath = new Path(fileName);
    IPath filePathWithoutExtension = fileNamePath.removeFileExtension();
    File file = null;
    String parentFolder = getTempFolder();
    if (parentFolder != null && filePathWithoutExtension != null)
    {
      String folder = null;
      // In conflict mode an octal counter is appended to the file name itself, and the loop stops
      // at the first name with no existing file.
      if (overwriteConflict)
      {
        folder = new StringBuffer().append(parentFolder).append("/").append(filePathWithoutExtension).toString();
        int counter = 0;
        do
        {
          String postfix = counter == 0 ? "" : Integer.toOctalString(counter);
          switch (fileType)
          {
          case 5:
            result = new StringBuffer().append(folder).append(postfix).append(DOT_PNG).toString();
            break;

          case 2:
            result = new StringBuffer().append(folder).append(postfix).append(DOT_GIF).toString();
            break;

          case 4:
            result = new StringBuffer().append(folder).append(postfix).append(DOT_JPG).toString();
            break;

          case 3:
          default:
            return null;
          }
          if (new File(result).isFile())
          {
            counter++;
            continue;
          }
          break;
        }
        while (true);
      } else
      {
        String fileNameWithExt = null;
        switch (fileType)
        {
        case 5:
          fileNameWithExt = new StringBuffer().append(filePathWithoutExtension).append(DOT_PNG).toString();
          break;

        case 2:
          fileNameWithExt = new StringBuffer().append(filePathWithoutExtension).append(DOT_GIF).toString();
          break;

        case 4:
          fileNameWithExt = new StringBuffer().append(filePathWithoutExtension).append(DOT_JPG).toString();
          break;

        case 3:
        default:
          return null;
        }
        File parent = new File(parentFolder);
        parent.mkdir();
        // Example: source /img/photo.bmp with fileType 4 gives photo.jpg. The loop tries
        // <temp>/tempimg/temp0/photo.jpg first and moves to temp1 when that file exists; counter 8
        // is written in octal, giving temp10.
        String tempFolder = TEMP_FOLDER;
        boolean found = false;
        int counter = 0;
        int failures = 0;
        int max = 100;
        // look for a numbered subfolder in which the file name is still free
        do
        {
          String octalNum = Integer.toOctalString(counter);
          folder = new StringBuffer().append(parentFolder).append(tempFolder).append(octalNum).toString();
          File file2 = new File(folder);
          // A subfolder counts only if it exists or can be created. More than max creation
          // failures end the search, and the method then returns null.
          if (file2.isDirectory() || file2.mkdir())
          {
            result = new StringBuffer().append(folder).append("/").append(fileNameWithExt).toString();
            file = new File(result);
            if (file.isFile())
            {
              counter++;
            } else
            {
              found = true;
              break;
            }
          } else
          {
            counter++;
            if (++failures > max)
              break;
          }
        } while (true);
        if (!found)
          return null;
      }
    } else
    {
      return null;
    }
    return result;
  }

  /**
   * All converted images live under tempimg inside the shared data temp folder; the returned path
   * ends with a slash.
   */
  private String getTempFolder()
  {
    String tempFolder = DataFolder.getTempFolder();
    return new StringBuffer().append(tempFolder).append("/tempimg/").toString();
  }

  /**
   * Tags named A or IFRAME, in any case, never get their URLs image-converted. A null tag name
   * also returns false.
   */
  protected boolean shouldConvertImages(String tagName)
  {
    if (tagName == null)
      return false;
    if (tagName.equalsIgnoreCase("A") || tagName.equalsIgnoreCase("IFRAME"))
      return false;
    else
      return true;
  }

  /**
   * A URL that already has a scheme is returned untouched. Otherwise CommandLinkFixup resolves it
   * relative to reference, which must then be non-null because reference.toString() is called.
   */
  public static String toAbsUrl(String url, IProject project, IPath reference)
  {
    String absUrl = null;
    String scheme = URI.getOnlyScheme(url);
    if (scheme != null && scheme.length() > 0)
      absUrl = url;
    else
      absUrl = CommandLinkFixup.getAbsPath(url, reference.toString(), project);
    return absUrl;
  }
}
