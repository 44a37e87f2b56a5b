package com.ibm.etools.webfacing.wizard.util;

import com.ibm.etools.webfacing.WFTrace;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class WFFileReader {

  /**
   * Lists only the names of immediate subdirectories. If path is not a readable directory, list()
   * returns null and the loop throws.
   */
  public static Vector getObjectDirectoryNames(String path) {
    File f = new File(path);
    String[] pathnames = f.list();
    Vector objects = new Vector();
    File paths;
    for (int i = 0; i < pathnames.length; i++) {
      paths = new File(path + System.getProperty("file.separator")
          + pathnames[i]);
      if (paths.isDirectory()) {
        objects.addElement(pathnames[i]);
      }
    }
    return objects;
  }

  /**
   * Collects the distinct file names inside url(...) after each colon, as in CSS like "background:
   * url(a.gif)". Names are compared ignoring case, so "A.gif" after "a.gif" is dropped.
   */
  public static Vector getGIFFiles(String input) {
    int len = input.length();
    int i = 0;
    int j = 0;
    String filename = "";
    Vector v = new Vector();
    while (i < len) {
      if (i == -1) {
        break;
      }
      i = input.indexOf(':', i);
      if (i == -1) {
        break;
      }
      i = skipWhiteSpace(input, i + 1);
      // At least three characters must remain for "url" to be checked with substring.
      if (i >= len - 2) {
        break;
      } else {
        // Check for url string
        if (input.substring(i, i + 3).equalsIgnoreCase("url")) {
          i = skipWhiteSpace(input, i + 3);
          if (i < len) {
            // Check for Left paren
            if (input.charAt(i) == '(') {
              // See if there is some filename
              i = skipWhiteSpace(input, i + 1);
              if (i < len) {
                j = input.indexOf(')', i);
                if (j > i) {
                  // There is a file name, extract it
                  if ((input.charAt(i) == '"') && (input.charAt(j - 1) == '"')) {
                    filename = input.substring(i + 1, j - 1).trim();
                  } else {
                    filename = input.substring(i, j).trim();
                  }
                  if (filename.length() > 0) {
                    for (j = 0; j < v.size(); j++) {
                      if (filename != null) {
                        if (filename.equalsIgnoreCase((String) v.elementAt(j))) {
                          filename = null;
                        }
                      }
                    }
                    if (filename != null) {
                      v.addElement(filename);
                    }
                  } // End of file name > 0 characters
                } // End of right paren found after the file name start
              } // End of next character is not past the end of the input
            } // End of there is a left paren
          } // End of next character is not past the end of the input.
        } // End of Found string url
      } // End of room for url string
    } // End of main loop for extracting file names

    return v;
  }

  public static String readStyles(String fileName) throws IOException {
    File file = new File(fileName);
    // Return null if the file does not exist
    if (!file.exists())
      return null;
    BufferedReader reader = new BufferedReader(new FileReader(fileName));
    String line;
    String lineSep = System.getProperty("line.separator");
    StringBuffer outBuffer = new StringBuffer();
    while ((line = reader.readLine()) != null) {
      String tempLine = line.trim();
      // if the line is not a style class for radiobutton, checkbox or help
      // don't care..
      if (tempLine.length() < 4)
        continue;
      // Only class selector lines of at least four characters are looked at.
      if (tempLine.charAt(0) != '.')
        continue;
      tempLine = tempLine.toUpperCase();
      if (tempLine.startsWith(".RADIO") || tempLine.startsWith(".CB")
          || tempLine.startsWith(".HELP")) {
        // Copy lines to the output buffer until you come to a line that has
        // "}"
        while (line != null) {
          outBuffer.append(line).append(lineSep);
          // The rule is copied up to the first line that contains a closing brace, so a rule on
          // one line copies only that line.
          if (line.indexOf('}') != -1)
            line = null;
          else
            line = reader.readLine();
        }
      }
    }
    reader.close();
    return outBuffer.toString();
  }

  /**
   * Function to read the text from file
   */
  public static String readText(final String filename) throws IOException {
    String returnText = "";
    BufferedReader br = null;
    File file = new File(filename);
    // Return null if the file does not exist
    if (!file.exists())
      return null;
    String inputText = null;
    br = new BufferedReader(new FileReader(filename));
    if (br != null) {
      while ((inputText = br.readLine()) != null) {
        // Line breaks are dropped, so lines are joined with no separator.
        returnText += inputText;
      }
    }
    br.close();
    return returnText;
  }

  public static Vector readFile(IFile file) {

    Vector fileContents = new Vector();
    try {
      // don't load the file if it is not accessible
      if (file.isAccessible() == false) {
        // An inaccessible file returns null, while a read failure returns the lines read so far,
        // which may be empty.
        return null;
      }
      // Synchronize with disk
      file.refreshLocal(IResource.DEPTH_INFINITE, null);
      InputStream in = file.getContents();
      // Wrap with a Buffered Reader to read line-by-line
      BufferedReader reader = new BufferedReader(new InputStreamReader(in,
          "UTF8"));
      String line;
      line = reader.readLine();
      while (line != null) {
        fileContents.addElement(line);
        line = reader.readLine();
      }
      reader.close();
    } catch (Exception e) {
      WFTrace.logError("WFFileReader.readFile()", e);
    }
    return fileContents;
  }

  public static String readTextFileByByte(final String fileName)
      throws Exception {
    BufferedInputStream is = new BufferedInputStream(new FileInputStream(
        fileName));
    int len = 0;
    // The mark allows rewinding after the scan only if the file is no larger than 64 KB; for
    // larger files reset fails and the file is opened again.
    is.mark(1024 * 64);
    int b;
    // Return null as soon as a non-text control byte is found
    while ((b = is.read()) >= 0) {
      len++;
      // Bytes below 0x20 other than backspace, tab, newline, form feed and carriage return mark
      // the file as binary.
      if (b < 0x20 && b != 8 && b != 9 && b != 10 && b != 12 && b != 13) {
        is.close();
        return null;
      }
    }
    BufferedReader r = null;
    try {
      is.reset();
      r = new BufferedReader(new InputStreamReader(is));
    } catch (IOException e) {
      is.close();
      r = new BufferedReader(new FileReader(fileName));
    }
    // The buffer is sized in bytes; a multibyte encoding gives fewer chars, so the count returned
    // by read is used. An empty file gives -1 here, and the String constructor then throws.
    char[] buffer = new char[len];
    len = r.read(buffer, 0, buffer.length);
    return new String(buffer, 0, len);
  }

  public static int skipWhiteSpace(String s, int index) {
    while (index < s.length() && Character.isWhitespace(s.charAt(index))) {
      index++;
    }
    return index;
  }
}
