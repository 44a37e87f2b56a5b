/*
 * Builds the index HTML page for a message set in one growing buffer. The constructor appends a
 * header, a table of message set properties, a table of links to every message found in each mxsd
 * file's cache, and a table of links to each mxsd file's own page. The private helpers only return
 * fragments: each section is opened by headStartAdd plus bodyStartAdd and closed by bodyEndAdd.
 * html() appends the closing body and html tags and returns the text. The constructor also runs a
 * full project build before reading the caches, and any failure there or in reading messages is
 * posted as an error and rethrown.
 */
package com.ibm.etools.msg.gen.htmldoc;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;

public class MessageSetHTML 
  {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Starts as "<html>\n" and grows only by appending; html() adds the closing tags.
     */
    private StringBuffer _htmlBuffer;
    
    public MessageSetHTML(MRMessageSet ms, MSGMessageSetHelper msh) throws DocumentationException
      { 
        _htmlBuffer = new StringBuffer("<html>\n"); //$NON-NLS-1$
        // This folder's project is built below, and the folder also keys the message set cache
        // lookup for each mxsd file.
        IFolder fMSetFolder = msh.getMessageSetFolder();
        IProject p = fMSetFolder.getProject();

        appendHtmlBuffer(headerAdd(msh.getMessageSetName() + " " + DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.MessageSet"))); //$NON-NLS-2$ //$NON-NLS-1$
        appendHtmlBuffer(headStartAdd(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.MSetInformation"))); //$NON-NLS-1$
        appendHtmlBuffer(bodyStartAdd());
        appendHtmlBuffer(tableRowAdd(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.MessageSetID"), msh.getCurrentMessageSetIDString())); //$NON-NLS-1$
        // Null alias and prefix are replaced by empty strings because StringBuffer.append of a
        // null String writes the text "null".
        appendHtmlBuffer(tableRowAdd(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.MessageSetAlias"), (ms.getMessageSetAlias() != null ? ms.getMessageSetAlias(): ""))); //$NON-NLS-1$ //$NON-NLS-2$
        appendHtmlBuffer(tableRowAdd(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.MessageTypePrefix"), (ms.getMessageTypePrefix() != null? ms.getMessageTypePrefix() : ""))); //$NON-NLS-1$ //$NON-NLS-2$
        appendHtmlBuffer(tableRowAdd(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.RuntimeParser"), ms.getParserDomain())); //$NON-NLS-1$
        appendHtmlBuffer(tableRowAdd(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.UseNamespaces"), DocumentationPlugin.getMSGString(ms.isNamespacesEnabled() ? "Messages.Prop.MRMessageSet.Yes" : "Messages.Prop.MRMessageSet.No" ))); //$NON-NLS-1$ //$NON-NLS-2$
        appendHtmlBuffer(tableRowAdd(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.TreatLengthFacetAsMaxLength"), DocumentationPlugin.getMSGString(ms.isLengthFacetAsMaxLength() ? "Messages.Prop.MRMessageSet.Yes" : "Messages.Prop.MRMessageSet.No"))); //$NON-NLS-1$ //$NON-NLS-2$
        
        StringBuffer docSB = new StringBuffer(""); //$NON-NLS-1$
        String doc = ms.getDescription();
        if (doc != null) {
          // StringTokenizer skips empty tokens, so blank lines disappear: "a\n\nb" becomes
          // "a<br/>\nb".
          StringTokenizer st = new StringTokenizer(doc,"\n"); //$NON-NLS-1$
          if (st.hasMoreTokens()) {
            docSB.append(st.nextToken());
          }
          while(st.hasMoreTokens()){
            docSB.append("<br/>\n"); //$NON-NLS-1$
            docSB.append(st.nextToken());
          }
        }
        
        appendHtmlBuffer(tableRowAdd(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.Doc"),docSB.toString())); //$NON-NLS-1$
        // Closes the property section opened by headStartAdd and bodyStartAdd above.
        appendHtmlBuffer(bodyEndAdd());
        try {
          // Runs a full build of the project before the message caches are read; if it fails,
          // error 129 is posted with the exception class and message, and the constructor throws.
          p.build(IncrementalProjectBuilder.FULL_BUILD,null);
        } catch (Exception e) { 
          String [] substitutions = new String [] {e.getClass().toString(), e.getMessage()};
      
          MSGUtilitiesPlugin.getPlugin().postError(129,
                                                 DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.DocError"), //$NON-NLS-1$
                                                 null,
                                                 substitutions,
                                                 null
                                                 );          
          throw new DocumentationException(e); 
          }
        appendHtmlBuffer(headStartAdd(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.Messages"))); //$NON-NLS-1$
        appendHtmlBuffer(bodyStartAdd()); 
        for (Iterator itr = msh.getMessageSetMXSDFiles().iterator(); itr.hasNext();)
          {
            IFile mxsdFile = (IFile) itr.next();
            // Each mxsd file's cache is found by the file's resource URI within the cache of the
            // message set folder.
            IMXSDCache mc = MessageSetCacheManager.getInstance().getMessageSetCache(fMSetFolder).getMXSDCache(MSGResourceHelper.getURIForResource(mxsdFile));

            // Dropping the first project-relative segment gives the path under the message set
            // folder, e.g. "ms/sub/a.mxsd" becomes "sub/a.mxsd". hrefAdd adds ".html", which links
            // to the a.mxsd.html page that the write helper creates in the matching "sub" folder.
            String sFullNameFromProjectRoot = mxsdFile.getProjectRelativePath().removeFirstSegments(1).toString();

            List messages;
            try {
                messages = mc.getMRMessages();
                // A null message list just adds no rows for that file.
                if (messages != null) {
                  for (Iterator itr2 = messages.iterator(); itr2.hasNext();)
                    {
                      MRMessageCache mrm = (MRMessageCache) itr2.next();
                      String name = mrm.getName();
                      appendHtmlBuffer(hrefAdd(sFullNameFromProjectRoot, name));
                    }
                }
            } catch (Exception e) {
              // Any failure while reading messages posts the same error 129 and aborts
              // construction.
              String [] substitutions = new String [] {e.getClass().toString(), e.getMessage()};
          
              MSGUtilitiesPlugin.getPlugin().postError(129,
                                                     DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.DocError"), //$NON-NLS-1$
                                                     null,
                                                     substitutions,
                                                     null
                                                     );             
                throw new DocumentationException(e); 
            }

          }
        appendHtmlBuffer(bodyEndAdd());
        appendHtmlBuffer(headStartAdd(DocumentationPlugin.getMSGString("Messages.Prop.MRMessageSet.MessageDefinitionFiles"))); //$NON-NLS-1$
        appendHtmlBuffer(bodyStartAdd()); 

        // The second pass links each file to its own page, using its relative path as both the
        // target and the link text.
        for (Iterator itr = msh.getMessageSetMXSDFiles().iterator(); itr.hasNext();)
          {
            IFile mxsdFile = (IFile) itr.next();
            String sFullNameFromProjectRoot = mxsdFile.getProjectRelativePath().removeFirstSegments(1).toString();
            appendHtmlBuffer(hrefAdd(sFullNameFromProjectRoot, sFullNameFromProjectRoot));
          }
        appendHtmlBuffer(bodyEndAdd());  

      }


    /**
     * Returns the head element with a relative link to docgen.css and a UTF-8 meta tag, then opens
     * the body with a "top" anchor and an H3 heading. The same text is used for both the title and
     * the heading.
     */
    private String headerAdd(String head)
      {
        return new StringBuffer("<head>\n<title>").append(head).append("</title>\n") //$NON-NLS-1$ //$NON-NLS-2$
        						.append("<link type=\"text/css\" href=\"docgen.css\" rel=\"stylesheet\"></link>")
        						.append("\n")
        						.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />")  //$NON-NLS-1$ //$NON-NLS-2$
        						.append("\n") 
        						.append("</head>\n<body>")  //$NON-NLS-1$ //$NON-NLS-2$
        						.append("<A NAME=\"top\">\n<H3>") //$NON-NLS-1$
        						.append(head)
        						.append("</H3>\n</A>")  //$NON-NLS-1$
        						.toString();
      }

    /**
     * Returns one table row that links to path plus ".html", showing name as the link text.
     */
    private String hrefAdd(String path, String name)
      {
        return new StringBuffer("<TR><TD><A href=\"").append(path).append(".html\">") //$NON-NLS-2$ //$NON-NLS-1$
                    .append(name).append("</a></TD></TR>\n").toString(); //$NON-NLS-1$

      }
    
    private  String tableRowAdd(String arg1, String arg2)
      {
        return new StringBuffer ("<TR>\n<TD>").append(arg1).append("</TD>\n<TD>").append(arg2).append("</TD>\n</TR>\n").toString(); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
      }

    /**
     * Closes the head DIV but leaves the outer DIV open. bodyEndAdd closes it together with the
     * body DIV that bodyStartAdd opens.
     */
    private String headStartAdd(String head)
      {
        return new StringBuffer("\n<P>\n") //$NON-NLS-1$
                          .append("<DIV class=\"outer\">\n") //$NON-NLS-1$
                          .append("<DIV class=\"head\">\n") //$NON-NLS-1$
                          .append("<A NAME=\"").append(head).append("\">\n")//$NON-NLS-1$ //$NON-NLS-2$
                          .append(head).append("\n") //$NON-NLS-1$
                          .append("</A>\n</DIV>\n").toString(); //$NON-NLS-1$
      }

    private String bodyStartAdd()
      {
        return "\n<DIV class=\"globalbody\">\n" //$NON-NLS-1$
                  + "<TABLE>\n" //$NON-NLS-1$
                  + "<TBODY>\n"; //$NON-NLS-1$
      }

    /**
     * Closes the body DIV, its table, and the outer DIV left open by headStartAdd, in that order.
     */
    private String bodyEndAdd()
      {
        return "\n</TBODY>\n</TABLE>\n</DIV>\n" //$NON-NLS-1$
                   + "</DIV>\n"; //$NON-NLS-1$
      }


    
    /**
     * The closing tags are appended to the buffer on every call, so calling this twice writes them
     * twice.
     */
    public String html() throws DocumentationException
      {
        _htmlBuffer.append("\n</body>\n</html>"); //$NON-NLS-1$
        return _htmlBuffer.toString();
      }

    /**
     * Returns the buffer object itself, so any change made through it also shows up in html().
     */
    public StringBuffer getHtmlBuffer() {
      return _htmlBuffer;
    }

    public void appendHtmlBuffer(String html) {
      _htmlBuffer.append(html);
    }


  }
