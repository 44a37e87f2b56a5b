/*
 * Keeps a HelpContexts.xml file at a project's root that maps each node id to a help title and
 * description. Readers parse the file into a map with getContent, callers add or fill entries
 * (addHelpEntry, populateContent), and writeFile rebuilds the whole document from the map, so
 * entries left out of the map disappear from the file. createFileResource must run before the
 * first write when the file may not exist yet. No state is kept between calls.
 */
package com.ibm.etools.mft.node.resource;

import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.UDNUIUtils;
import com.ibm.etools.mft.node.builder.XMLFileHelper;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.UDNUtils;
import com.ibm.etools.mft.uri.udn.WorkspaceUDN;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * This class handles the UDN help
 */
public class UDNHelpContextsUtil
{

  /**
   * One help entry; the title is optional and kept as null when absent, which tells writeFile to
   * leave out the title attribute.
   */
  static class HelpContext
  {
    private String description;
    private String title = null;

    HelpContext( String description )
    {
      this.description = description;
    }

    /**
     * A title that is empty or all whitespace becomes null, so a file read back with title="" or
     * no title attribute round-trips with no title attribute.
     */
    HelpContext( String title, String description )
    {
      this.title = title;
      if ( this.title != null && this.title.trim().length() == 0 )
      {
        this.title = null;
      }
      this.description = description;
    }

    String getTitle()
    {
      return this.title;
    }

    String getDescription()
    {
      return this.description;
    }
  }

  // Name of the XML file
  final static String HELP_CONTEXTS = "HelpContexts.xml";

  //--------------------------------------------------------------------------
  // UDN STORAGE HANDLER
  //--------------------------------------------------------------------------

  public static void createInitialHelpContextsFile(IProject udnProject)
  {
    // Writes a root element with its two generated comments and no context entries.
    IFile file = UDNHelpContextsUtil.getFile(udnProject);

    UDNHelpContextsUtil.createFileResource(file);
    UDNHelpContextsUtil.writeFile(file, new HashMap<String, HelpContext>(), true);
  }

  public static void addHelpEntry(IFile udnFile)
  {
    IFile file = UDNHelpContextsUtil.getFile(udnFile.getProject());

    // Existing entries are kept; an entry with the same id is replaced by the default, discarding
    // any edited title or description for that node.
    Map<String, HelpContext> content = UDNHelpContextsUtil.getContent(file);
    content.put(UDNHelpContextsUtil.getId(udnFile), UDNHelpContextsUtil.getDefaultHelp(udnFile));

    UDNHelpContextsUtil.writeFile(file, content, true);
  }

  static void createHelpContextsWithEntry(IFile udnFile)
  {
    // Same as addHelpEntry but creates the file resource first; if the file already exists, the
    // create failure is only reported and the existing contents are still loaded and merged.
    IFile file = UDNHelpContextsUtil.getFile(udnFile.getProject());

    // Get started with an empty file, so we have a file resource.
    UDNHelpContextsUtil.createFileResource(file);

    Map<String, HelpContext> content = UDNHelpContextsUtil.getContent(file);
    content.put(UDNHelpContextsUtil.getId(udnFile), UDNHelpContextsUtil.getDefaultHelp(udnFile));

    UDNHelpContextsUtil.writeFile(file, content, true);
  }

  //--------------------------------------------------------------------------
  // GENERAL HELPERS
  //--------------------------------------------------------------------------

  static HelpContext getDefaultHelp(IFile udnFile)
  {
    WorkspaceUDN udn = UDNManager.getWorkspaceUDN(udnFile);
    String help = UDNHelpContextsUtil.getDefaultHelp(udn);
    // The display name is used for both title and description, so a new entry for a node displayed
    // as "Foo" reads title="Foo" with description text "Foo".
    return new HelpContext(help, help);
  }

  static String getDefaultHelp(WorkspaceUDN udn)
  {
    return udn.getDisplayName();
  }

  static IFile getFile(IProject udnProject)
  {
    // The path is relative to the project, so the file always sits at the project root.
    return udnProject.getFile(new Path(UDNHelpContextsUtil.HELP_CONTEXTS));
  }

  //--------------------------------------------------------------------------
  // I/O Helpers
  //--------------------------------------------------------------------------

  static void createFileResource(IFile file)
  {
    try
    {
      // An empty stream creates a zero-length file; the force flag true is passed so the create is
      // not refused when the workspace and file system are out of step.
      InputStream stream = new ByteArrayInputStream(new byte[0]);
      file.create(stream, true, new NullProgressMonitor());
      stream.close();
    }
    catch ( CoreException e )
    {
      IStatus status = e.getStatus();
      // Both branches report the failure through the plugin and return normally, so callers carry
      // on even when the file was not created.
      if ( status.getCode() == 272 )
      {
        UtilityPlugin.getInstance().postError(813, NodeToolingStrings.PluginNodeBuilder_exception_helpCreate,
          new Object[] {file.getName()}, new Object[] {status.getMessage()}, e, status);
      }
      else
      {
        UtilityPlugin.getInstance().postError(814, NodeToolingStrings.PluginNodeBuilder_exception_helpCreate,
          new Object[] {file.getName()}, new Object[] {e.getClass().getName(), status.getMessage()}, e, status);
      }
    }
    catch ( IOException e )
    {
      UtilityPlugin.getInstance().postError(834, NodeToolingStrings.PluginNodeBuilder_exception_closeStream,
        new Object[] {e.getClass().getName()}, new Object[] {e.getClass().getName(), e.getMessage()}, e);
    }
  }

  static Map<String, HelpContext> getContent(IFile file)
  {
    Map<String, HelpContext> helpContexts = new HashMap();

    // Load existing contents

    Document document = XMLFileHelper.parseXML(file);
    Element contextsElement = null;
    // When parsing yields no document the method returns an empty map, so a later write starts
    // from nothing.
    if ( document != null )
    {
      contextsElement = document.getDocumentElement();
      Text text;
      Element description;
      NodeList contextsList = contextsElement.getChildNodes();

      for ( int i = 0; i < contextsList.getLength(); i++ )
      {
        Node nextNode = contextsList.item(i);
        // Only direct children of the root named context are read; comments and other elements are
        // skipped.
        if ( (Node.ELEMENT_NODE == nextNode.getNodeType()) &&
          ((Element) nextNode).getTagName().equals("context") )
        {
          Element contextElement = (Element) nextNode;
          description = UDNHelpContextsUtil.getTaggedChild(contextElement, "description"); //$NON-NLS-1$
          if ( description != null )
          {
            // get text child of the description element
            text = null;
            NodeList nl = description.getChildNodes();
            for ( int j = 0; j < nl.getLength(); j++ )
            {
              Node n = nl.item(j);
              if ( n.getNodeType() == Node.TEXT_NODE )
              {
                text = (Text) n;
                break;
              }
            }
            // A context whose description has no plain text child is left out of the map and so is
            // lost at the next write.
            if ( text == null )
            {
              continue;
            }

            // getAttribute returns an empty string for a missing id, so all such entries share the
            // key "" and the last one read wins.
            String id = contextElement.getAttribute("id");

            String str = contextElement.getAttribute("title");

            String help = text.getData();
            // For duplicate ids the later element overwrites the earlier one.
            helpContexts.put(id, new HelpContext(str, help));
          }
        }
      }
    }

    return helpContexts;

  }

  static void populateContent(IProject udnProject, Map<String, HelpContext> content)
  {
    // The raw cast lets the project's node list be iterated as WorkspaceUDN; an element of any
    // other type would fail at the loop.
    Collection<WorkspaceUDN> udns = (Collection<WorkspaceUDN>) (Collection) UDNManager.getUDNsForProject(udnProject.getName());
    for ( WorkspaceUDN udn : udns )
    {
      String id = UDNHelpContextsUtil.getId(udn);
      // Only missing ids get defaults, so entries already in the map keep their edited text.
      if ( !content.containsKey(id) )
      {
        content.put(id, new HelpContext(UDNHelpContextsUtil.getDefaultHelp(udn), UDNHelpContextsUtil
          .getDefaultHelp(udn)));
      }
    }
  }

  static String getId(WorkspaceUDN udn)
  {
    return getId(udn.getFile());
  }

  static String getId(IFile udnFile)
  {
    // The id is the node's qualified name derived from the file, so two files yielding the same
    // name share one entry.
    return UDNUtils.getQualifiedNodeNameAsIs(UDNUtils.getSymbolFromFile(udnFile));
  }

  static void writeFile(IFile file, Map<String, HelpContext> content, boolean force)
  {
    // Ask for write access before changing the file
    if ( !UDNUIUtils.validateEdit(new IFile[] {file}) )
    {
      // When write access is refused nothing is written and the caller is not told.
      return;
    }

    // The document is rebuilt from scratch each time, so anything in the old file outside the map
    // is not carried over.
    Document document = new DocumentImpl();

    Element contexts = document.createElement("contexts");
    document.appendChild(contexts);

    contexts.appendChild(document.createComment(NodeToolingStrings.PluginNodeBuilder_msg_generated));
    contexts.appendChild(document.createComment(NodeToolingStrings.PluginNodeBuilder_msg_bePreserved));

    // HashMap key order is unspecified, so context elements may appear in a different order on
    // each write.
    Set<String> ids = content.keySet();
    for ( String id : ids )
    {

      Element context = document.createElement("context");
      context.setAttribute("id", id);

      Element description = document.createElement("description");

      HelpContext help = content.get(id);

      String title = help.getTitle();
      if ( title != null )
      {
        context.setAttribute("title", title);
      }
      Text text = document.createTextNode(help.getDescription());
      description.appendChild(text);
      context.appendChild(description);

      contexts.appendChild(context);
    }

    // The force flag from the caller is passed through to the helper that writes the file.
    XMLFileHelper.writeXML(document, file, force, new NullProgressMonitor());
  }

  private static Element getTaggedChild(Element parent, String tag)
  {
    Element rc;
    Node node;
    // Only direct children are searched and the first element with a matching tag is returned;
    // null means none was found.
    NodeList children = parent.getChildNodes();
    for ( int i = 0; i < children.getLength(); i++ )
    {
      node = children.item(i);
      if ( node.getNodeType() == Node.ELEMENT_NODE )
      {
        rc = (Element) node;
        if ( rc.getTagName().equals(tag) )
          return rc;
      }
    }
    return null;
  }

}
