package com.ibm.etools.mft.uri.pluginspace.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Stack;

import org.eclipse.core.resources.IResource;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The SAX parser handler for the Pluginspace persistent XML files.
 * This class constructs the actual resources from a given XML file.  The
 * Pluginspace root is passed in as an argument to the constructor, and
 * used as a basis for the construction of the resources.
 * <p>
 * Folders are nested elements containing their member folders and
 * files; each resource carries a name and a timestamp.
 */
public class FileSystemXmlHandler extends DefaultHandler
{
  private int state;
  private PluginResource [] rootResources = PluginConstants.EMPTYRESOURCES;
  private PluginResource current;
  private PluginResource root_;
  /**
   * One member list per open folder element; the stack depth equals the current folder nesting.
   */
  private Stack curMembers = new Stack();
  
  /**
   * A shared static formatter is not thread-safe, so parsers running at once can corrupt each
   * other's timestamps.
   */
  public static SimpleDateFormat SQLDateToLong = 
    new SimpleDateFormat ("yyyy-MM-dd kk:mm:ss");
  
  private static final int DEFAULT_STATE = 0;
  private static final int FOLDER_STATE = 1;
  private static final int NAME_STATE = 2;
  private static final int FILE_STATE = 3;
  private static final int TIMESTAMP_STATE = 4;
  
  public FileSystemXmlHandler(PluginResource parent)
  {
    this.root_ = parent;
    current = null;
    state = DEFAULT_STATE;
  }
  
  public void startElement(String namespaceURI, String localName,
                           String qName, Attributes attrs)
    throws SAXException
  {
    PluginResource parentres = current;
    if (qName.equals("folder"))
    {
      // The outermost folder element reuses the root passed to the constructor instead of creating
      // a new folder.
      if (current == null)
        current = root_;
      else
      {
        current = new PluginFolder(parentres);
      }
      // collects the members of this folder until it ends
      curMembers.push(new ArrayList());
      state = FOLDER_STATE;
    }
    else if (qName.equals("name"))
    {
      state = NAME_STATE;
    }
    else if (qName.equals("file"))
    {
      // A file is created under whatever resource is current, so a file element must sit inside a
      // folder element.
      current = new PluginFile(parentres);
      state = FILE_STATE;
    }
    else if (qName.equals("timestamp"))
    {
      state = TIMESTAMP_STATE;
    }
      
  }

  /* 
   * (non-Javadoc)
   * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
   */
  public void characters(char[] ch, int start, int length)
  {
    // SAX may deliver the text of one element in several chunks, and each chunk overwrites the
    // name or stamp set by the one before.
    String value = new String(ch, start, length);
    switch (state)
    {
    case NAME_STATE: 
      current.setName(value);
      break;
    case TIMESTAMP_STATE:
      long l;
      try
      {
        Date t = SQLDateToLong.parse(value);
        l = t.getTime();
      }
      catch (ParseException pe)
      {
        // A timestamp that does not match the pattern is stored as -1 rather than failing the
        // parse.
        l = -1;
      }
      current.setModificationStamp(l);
      break;
    // Whitespace between elements arrives here in the folder or file state and is ignored.
    default: // do nothing
    } 
  }
  
  public void endElement(String namespaceURI, String localName,
                         String qName)
  	throws SAXException
  {
    if (qName.equals("folder") || qName.equals("file"))
    {
      PluginResource parentres = current;
      if (qName.equals("folder"))
      {
        ArrayList member = (ArrayList)curMembers.pop();
        // Only the outermost folder's members become the root resources; nested folders get their
        // members set directly.
        if (curMembers.size() > 0)
        {
          ((PluginContainer)parentres).setMembers(
            (PluginResource[])member.toArray(
              new PluginResource[member.size()]));
        }
        else
        {
          rootResources = (PluginResource[])member.toArray(
              		new PluginResource[member.size()]);
        }
      }
      // Moves back up to the parent before the finished resource is added to the enclosing
      // folder's member list.
      current = (PluginResource)current.getParent();
      if (!curMembers.empty())
        ((ArrayList)curMembers.peek()).add(parentres);
      // Restores the state of the enclosing element so that stray text is not read as a name or a
      // timestamp.
      updateState();
    }
    else if (qName.equals("name")
             || qName.equals("timestamp"))
    {
      updateState();
    }
  }
  
  
  private void updateState()
  {
    // Relies on getType being overridden; a plain PluginResource reports 0 and falls to the
    // default state.
    if (current.getType() == IResource.FOLDER)
      state = FOLDER_STATE;
    else if (current.getType() == IResource.FILE)
      state = FILE_STATE;
    else
      state = DEFAULT_STATE;
  }

  /**
   * Returns the root resources calculated from an XML file of
   * resources.
   */
  public PluginResource[] getRootResources()
  {
    // Stays an empty array until the outermost folder element closes.
    return rootResources;
  }

}
