/*
 * Builds a node tree from a CL command definition and then serves as the front end for the command
 * node in that tree. The constructor loads the definition XML through ClCommand, puts a bundled
 * DTD in front of it, and runs a validating SAX parse with this object as the content handler.
 * startElement maps each known tag to a node class and attaches it under m_currentNode, and
 * endElement moves back up to the parent. When ClPanel.m_mode is 0, label and comment PARM nodes
 * are also inserted, using m_lastType, m_commentPosition and m_commentAdded to carry state between
 * callbacks. Once the tree is built, the query and layout methods each find the first ClCmd child
 * of the root and forward to it, so they need a constructor that completed.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClStatement;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Control;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Acts as its own SAX ContentHandler. m_rootNode is set by the first recognized tag during the
 * constructor's parse, and none of the other methods reassign it.
 */
class ClDocument implements ContentHandler
{
    public static final String Copyright = "(C) Copyright Sample Vendor Inc. 2003  All Rights Reserved."; 
    //---------------------------------------
    // CLDocument data members
    //---------------------------------------
    private transient ClDocNode m_rootNode;
    /**
     * Node that new elements attach to. startElement moves it down to each new node, endElement
     * moves it up to the parent, and endDocument sets it to null.
     */
    private transient ClDocNode m_currentNode;
    /**
     * Command name with a trailing .CDML extension removed. It also names the document for the XML
     * error handler.
     */
    private transient String m_docName;
    /**
     * Checked after the parse, and thrown from the constructor if it is non-null.
     */
    private transient ClSpecificationException m_ClSpecificationException;

    private transient ClPmtCtl m_lastPmtCtl = null;		// Set when a PmtCtl is added.
    /**
     * Type of the most recent Parm, Elem or Qual node. It is handed to each ClValue, and
     * addLabelNode inserts a label only while it is 0.
     */
    private transient int m_lastType = 0;
    /**
     * Starts at 1 and rises by one for each Parm tag. A comment node takes the current value, then
     * raises it. Example: after two Parm tags the value is 3, so the comment gets PosNbr "3" and
     * the counter becomes 4.
     */
    transient int m_commentPosition = 1;		// Position of the next comment element
    private boolean _showError = true;
    /**
     * Ensures at most one comment node is added per document, whether during parsing or in
     * endDocument.
     */
    private boolean m_commentAdded = false;

//=======================================================================================
//  Constructor
//  Build the document tree
//=======================================================================================
    ClDocument(ClStatement command, IBMiConnection con, 
    		      ClPanel panel, boolean chgCmdExitEnabled, boolean showError,
                      IProgressMonitor monitor)
            throws MissingResourceException, IOException, 
                   ParseException, ClSpecificationException,
                   ClChangeExitException, ClCommandException, ClParseException
    {
        _showError = showError;
        m_rootNode = null;
        m_currentNode = null;
        String tmpCommand = command.getCommand();
        // Locale.ENGLISH keeps the suffix test independent of the default locale's case rules. For
        // example, "abc.cdml" matches and gives the name "abc".
        if (tmpCommand.toUpperCase(Locale.ENGLISH).endsWith(".CDML"))
        {
            // lastIndexOf removes only the final extension: "MY.CMD.CDML" becomes "MY.CMD".
            m_docName = tmpCommand.substring(0, tmpCommand.lastIndexOf('.'));	// root name for CDML files
        }
        else 
        {
            m_docName = tmpCommand;						// command name for CDRA files
        }

        m_ClSpecificationException = null;

        // Validation is turned on so the document is checked against the DTD. Namespaces are off,
        // so element names arrive as qualified names, which startElement matches through tagName.
        XMLFilterImpl parser = new XMLFilterImpl();
        try
        {
            parser.setParent(XMLReaderFactory.createXMLReader());
            parser.setFeature("http://xml.org/sax/features/validation", true);
            parser.setFeature("http://xml.org/sax/features/namespaces", false);
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } 
        catch (SAXException e)
        {
            // If reader setup fails here, the trace is printed and the parse below is still
            // attempted.
            e.printStackTrace();
        }
        parser.setContentHandler(this);

        if (monitor != null)
        {
            // Progress advances one unit at each of three points: after parser setup, after the
            // command loads, and after a successful parse.
            monitor.worked(1);
        }
        try
        {
            // ClCommand supplies the definition as XML bytes. Its failures arrive as
            // ClCommandException and are sorted in the catch below.
            ClCommand cmd = new ClCommand(command, panel, _showError);
            cmd.load();

            if (monitor != null)
            {
                monitor.worked(1);
                monitor.subTask(CLPrompterResources.CLPROMPTER_PARSE_COMMAND_DEFINITION);
            }


            byte[] xml = cmd.getXML();
            // The DTD is read through getLoader. If the resource is absent, an IOException with no
            // message is thrown.
            InputStream dtdStream = getLoader().getResourceAsStream("com/ibm/etools/iseries/rse/util/clprompter/qcdrcmdd.dtd");
            if (dtdStream == null)
            {
                throw new IOException();
            }
            InputStream isCDML = new ByteArrayInputStream(xml);
            // Feeds the DTD bytes first and the command XML second as one continuous input, so the
            // validating parser sees the declarations before the content.
            SequenceInputStream sis = new SequenceInputStream(dtdStream, isCDML);
            ParseException exc;
            // parse the XML document and build the tree
            ClXMLErrorHandler xh = new ClXMLErrorHandler(m_docName, 0);
            parser.setErrorHandler(xh);
            try
            {
                parser.parse(new InputSource(sis) );
                if (monitor != null)
                {
                    monitor.worked(1);
                }
            }
            catch(SAXException sax)
            {
                // On a fatal SAX error, any errors the handler recorded are reported first. The
                // SAX message is then rewrapped as a ClParseException.
                exc = xh.getException();
                if (exc != null)
                {
                    exc.reportErrors();
                }		// report any error discovered
                throw new ClParseException(sax.getMessage());
            }
            sis.close();

            // Check for parser errors
            exc = xh.getException();
            if (exc != null)
            {
                exc.reportErrors();		// report any error discovered
                throw exc;				// throw the exception
            }
        }
        catch (ClCommandException pe)
        {
            // Exceptions of type 3 or 4, or any that carry a system message, pass through
            // unchanged. All others are logged and replaced by an IOException with no message.
            if (pe.getType() == 3)
            {
                throw pe;
            }
            if (pe.getType() == 4)
            {
                throw pe;
            }
            if (pe.getSystemMessage() != null)
            {
            	throw pe;
            }
            IBMiRSEPlugin.logInfo("ClDocument.  Parse Exception in ClDocument.");
            throw new IOException();
        }
        if (m_ClSpecificationException != null)
        {
            throw m_ClSpecificationException;
        }

        // The first ClCmd receives the full command text, including any .CDML suffix, unlike
        // m_docName.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                ((ClCmd) childNode).setCmdName(command.getCommand());
                break;
            }
        }

        // When the change exit is enabled and a ClCmd is flagged for it, the exit program runs on
        // the qualified command. The constructor then always ends by throwing
        // ClChangeExitException with the exit's command, so the caller must catch it to get that
        // command.
        if (chgCmdExitEnabled == true)
        {
            Enumeration en = m_rootNode.getChildren();
            while (en.hasMoreElements())
            {
                ClNode next = (ClNode) en.nextElement();
                if (next instanceof ClCmd)
                {
                    if (((ClCmd) next).getChgCmdExit())
                    {
                        ClChangeExit exit = new ClChangeExit(command.getQualifiedCommand(),panel);
                        exit.callProgram();
                        throw new ClChangeExitException(exit.getCommand());
                    }
                }
            }
        }
    }
    
    
    /**
     * Finds this class by name and returns its class loader. SystemClassLoader is used instead
     * when the lookup fails or when the loader is null.
     */
    private static ClassLoader getLoader() {
    	Class cls = null;
    	try {
    		cls = Class.forName("com.ibm.etools.iseries.rse.util.clprompter.ClDocument");
    	} catch (ClassNotFoundException e) {
    		e.printStackTrace();
    	}
    	    	
		ClassLoader loader = null;
    	if (cls != null) {
    		loader = cls.getClassLoader();
    		if (loader == null) {
    			loader = new SystemClassLoader();
    		}
    	}
    	else {
    		loader = new SystemClassLoader();
    	}
    	return loader;
	}
    
//=======================================================================================
    void layoutPanel(ClLayoutPanel layoutPnl, ClStatement command) throws ClParseException, ClCommandException, ClSyntaxException
    {
        // Lays out the first ClCmd on the panel, passing the stored _showError flag. Nothing
        // happens if the root has no ClCmd child.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                ((ClCmd) childNode).layoutPanel(layoutPnl, command, _showError);
                break;
            }
        }
    }
//=======================================================================================

    boolean hasAdvanced()
    {
        // Returns the first ClCmd's answer, or false when the root has no ClCmd child.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                return ((ClCmd) childNode).hasAdvanced();
            }
        }

        return false;
    }
//=======================================================================================

    void showAdvanced(ClLayoutPanel layoutPnl, boolean bShow) throws ClSyntaxException
    {
        // Forwards the show flag for advanced parameters to the first ClCmd only.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                ((ClCmd) childNode).showAdvanced(layoutPnl, bShow);
                break;
            }
        }
    }
//=======================================================================================

    void showAll(ClLayoutPanel layoutPnl, boolean bShow) throws ClSyntaxException
    {
        // Forwards the show-all flag to the first ClCmd only.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                ((ClCmd) childNode).showAll(layoutPnl, bShow);
                break;
            }
        }
    }
//=======================================================================================

    boolean processPromptOverride() throws ClCommandException, ClSyntaxException
    {
        // Returns the first ClCmd's result, or false when there is no ClCmd child.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                return ((ClCmd) childNode).processPromptOverride();
            }
        }

        return false;
    }
//=======================================================================================

    void showParmNames(boolean bShow)
    {
        // Forwards the parameter-name display flag to the first ClCmd.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                ((ClCmd) childNode).showParmNames(bShow);
                break;
            }
        }
    }

//=======================================================================================
    ClHelpId[] getHelpIds()
    {
        // Returns the first ClCmd's help ids, or null when there is no ClCmd child.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                return ((ClCmd) childNode).getHelpIds();
            }
        }

        return null;
    }
    //=======================================================================================

    Control assignFocus()
    {
        // Returns the control chosen by the first ClCmd, or null when there is no ClCmd child.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                return ((ClCmd) childNode).assignFocus();
            }
        }

        return null;
    }
//=======================================================================================

    void refresh()
    {
        // Refreshes only the first ClCmd.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                ((ClCmd) childNode).refresh();
                break;
            }
        }
    }
//=======================================================================================

    String getPrdLib()
    {
        // Returns the first ClCmd's product library, or null.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                return ((ClCmd) childNode).getPrdLib();
            }
        }

        return null;
    }
//=======================================================================================

    String getCommandDescription()
    {
        // The description is the first ClCmd's prompt text, or null if there is no ClCmd child.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                return ((ClCmd) childNode).getPrompt();
            }
        }
        
        return null;
    }
    //=======================================================================================

    boolean verify() throws ClSyntaxException
    {
        // Returns the first ClCmd's verification result. With no ClCmd child the document counts
        // as valid and true is returned.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                return ((ClCmd) childNode).verify();
            }
        }

        return true;
    }
//=======================================================================================

    String getCLString(String cwd)
    {
        // Builds the command string with isCommandPreview set to false.
        return getCLString(false, cwd);
    }

//=======================================================================================
String getCLString(boolean isCommandPreview, String cwd)
    {
        // The result stays an empty string if the root has no ClCmd child.
        ClNode childNode = null;
        String clString = ""; //$NON-NLS-1$
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                clString = ((ClCmd) childNode).getCLString(isCommandPreview,cwd);
                break;
            }
        }
        return clString;
    }
//=======================================================================================

    boolean isBatchCommand()
    {
        // Reports the first ClCmd's batch setting, or false.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                return ((ClCmd) childNode).getExecBatch();
            }
        }

        return false;
    }
//=======================================================================================

    String getDocName()
    {
        return m_docName;
    }
//=======================================================================================

    public void startPrefixMapping(String prefix, String uri)
    {
        // This callback and the others up to setDocumentLocator are empty, because the tree is
        // built only from element start and end events. Character data, whitespace and processing
        // instructions are dropped.
        return;
    }
//=======================================================================================

    public void endPrefixMapping(String prefix)
    {
        return;
    }
//=======================================================================================

    public void skippedEntity(String name)
    {
        return;
    }
//=======================================================================================

    public void characters(char ch[], int start, int length)
    {
        return;
    }
//=======================================================================================

    public void startDocument()
    {
        return;
    }
//=======================================================================================

    public void processingInstruction(String target, String data)
    {
        return;
    }
//=======================================================================================

    public void ignorableWhitespace(char ch[], int start, int length)
    {
        return;
    }
//=======================================================================================

    public void setDocumentLocator(Locator locator)
    {
        return;
    }
//=======================================================================================
    // Start an element tag.  build the correct node and attach it to the tree.
    //=======================================================================================
    public void startElement(String namespaceURI, String localName, String tagName, Attributes xmlAttrs)

    {
        // newNode stays null for unrecognized tags, and in that case nothing is attached.
        ClDocNode newNode = null;

        // Copies each XML attribute under its qualified name into the prompter's own attribute
        // list.
        ClAttributeList attrs = new ClAttributeList(xmlAttrs.getLength());

        for (int i = 0; i < xmlAttrs.getLength(); ++i)
        {
            attrs.addAttribute(new ClAttribute(xmlAttrs.getQName(i), xmlAttrs.getValue(i), true));
        }

        // The PmtCtl has already been linked in so reset m_lastPmtCtl.
        if (!(tagName.equals("PmtCtl"))		// A PmtCtl was init and the next
                && (!tagName.equals("PmtCtlCond")))		// tag was not a PmtCtl or
        {      // PmtCtlCond.  Forget about the PmtCtl.
            // This reset runs before the tag dispatch, so a PmtCtl finds the previous one only if
            // nothing but PmtCtl or PmtCtlCond tags came between them. For example, PmtCtl A, then
            // PmtCtlCond, then PmtCtl B links A to B, while a Parm in between breaks the chain.
            m_lastPmtCtl = null;
        }


        if (tagName.equals("Cmd"))
        {
            newNode = new ClCmd(attrs);
        } 
        else if (tagName.equals("Parm"))
        {
            // Runs before m_lastType is overwritten, so the label decision uses the type of the
            // preceding Parm, Elem or Qual. Since m_lastType starts at 0, a label can precede the
            // first Parm.
            addLabelNode();


            newNode = new ClParm(attrs, _showError);
            m_lastType = ((ClParm) newNode).getType();
            
            m_commentPosition++;
        } 
        else if (tagName.equals("Elem"))
        {
            newNode = new ClElem(attrs, _showError);
            m_lastType = ((ClElem) newNode).getType();
        } 
        else if (tagName.equals("Qual"))
        {
            newNode = new ClQual(attrs, _showError);
            m_lastType = ((ClQual) newNode).getType();
        } 
        else if (tagName.equals("PmtCtl"))
        {

            // Consecutive PmtCtl nodes are attached to the tree as usual and are also chained
            // through setNextPmtCtl.
            newNode = new ClPmtCtl(attrs);
            if (m_lastPmtCtl != null)
            {
                // A previous PmtCtl was added, so link this one to it.
                m_lastPmtCtl.setNextPmtCtl((ClPmtCtl) newNode);
            }
            
            m_lastPmtCtl = (ClPmtCtl) newNode;	// Save this PmtCtl in case another PmtCtl follows.
        } 
        else if (tagName.equals("PmtCtlCond"))
        {
            newNode = new ClPmtCtlCond(attrs);
        } 
        else if (tagName.equals("Values"))
        {
            newNode = new ClValues(attrs);
        } 
        else if (tagName.equals("SngVal"))
        {
            // SngVal, SpcVal and ChoicePgmValues all use ClValues. They differ only in node type,
            // which is set to 8, 9 and 10 respectively.
            newNode = new ClValues(attrs);
            newNode.setNodeType(8);
        } 
        else if (tagName.equals("SpcVal"))
        {
            newNode = new ClValues(attrs);
            newNode.setNodeType(9);
        } 
        else if (tagName.equals("ChoicePgmValues"))
        {
            newNode = new ClValues(attrs);
            newNode.setNodeType(10);
        } 
        else if (tagName.equals("ChoicePgmText"))
        {
            // The text goes to m_currentNode before the new node is attached, so it reaches the
            // enclosing element. The cast requires that element to be a ClPQEElementNode.
            newNode = new ClChoicePgmText(attrs);
            // Pass the choice text on to the enclosing parameter/element/qualifier node.
            ((ClPQEElementNode) m_currentNode).setChoice(((ClChoicePgmText) newNode).getText());
        } 
        else if (tagName.equals("Value"))
        {
            // Each value is built with the type of the most recent Parm, Elem or Qual.
            newNode = new ClValue(attrs, m_lastType);
        } 
        else if (tagName.equals("Dep"))
        {
            newNode = new ClDep(attrs);
        } 
        else if (tagName.equals("DepParm"))
        {
            newNode = new ClDepParm(attrs);
        } 
        else if (tagName.equals("QcdCLCmd"))
        {
            newNode = new ClDocRoot(attrs);
        } 
        else
        {
            newNode = null;
        }

        if (newNode != null)
        {
            // The first recognized tag becomes both the root and the current node.
            if (m_rootNode == null)
            {
                m_rootNode = newNode;
                m_currentNode = m_rootNode;
            } 
            else
            {
                // The first child of a ClCmd that is not a Parm, such as a Dep, triggers the
                // single comment node under the ClCmd, placed before that child.
                if (((m_currentNode instanceof ClCmd))
                        && (!(newNode instanceof ClParm)))
                {
                    addCommentNode(m_currentNode);
                }

                m_currentNode.addChild(newNode);
                m_currentNode = newNode;
                // Runs after the Parm is attached and made current.
                if (newNode instanceof ClParm)
                {
                    ((ClParm) newNode).updateHiddenParms();
                }
            }
        }
    }
//=======================================================================================

    public void endElement(String namespaceURI, String localName, String name)
    {
        // Moves back to the parent on every end tag.
        m_currentNode = (ClDocNode) (m_currentNode.getParent());
    }
//=======================================================================================

    public void endDocument()
    {
        // The last input was a command, so add comments if needed.
        if (!(m_commentAdded) && (ClPanel.m_mode == 0))
        {
            // Used only when parsing added no comment and ClPanel.m_mode is 0. Each ClCmd child of
            // the root gets a possible label and then the comment, with m_currentNode pointed at
            // it so both attach there.
            Enumeration en = m_rootNode.getChildren();
            while (en.hasMoreElements())
            {
                ClDocNode node = (ClDocNode) en.nextElement();
                if (node instanceof ClCmd)
                {
                    m_currentNode = node;
                    addLabelNode();
                    addCommentNode(m_currentNode);
                }
            }
        }
        // Reset the current node now that the document is complete.
        m_currentNode = null;
    }
//==========================================================================================
    
    private void addLabelNode()
    {		// Insert a PARM as a label node

        // Adds a label-only PARM to the current node, but only when m_lastType is 0 and
        // ClPanel.m_mode is 0. If the tree is still empty, the label becomes the root without
        // becoming the current node.
        if ((m_lastType == 0) && (ClPanel.m_mode == 0))
        {
            ClDocNode newNode = new ClParm(new ClLabelAttributes(), _showError);
            if (m_rootNode == null)
            {
                m_rootNode = newNode;
            } 
            else
            {
                m_currentNode.addChild(newNode);
            }
        }
    }
//==========================================================================================

    private void addCommentNode(ClNode currentNode)
    {

        // The guard tests m_currentNode, but the comment is attached to the node passed in. Once
        // one comment is added, later calls do nothing.
        if (m_currentNode != null && !(m_commentAdded) && (ClPanel.m_mode == 0))
        {

            ClCommentAttributes commentAttr = new ClCommentAttributes();
            // PosNbr takes the current m_commentPosition as a decimal string, then the counter is
            // raised.
            commentAttr.addAttribute(new ClAttribute("PosNbr", 
                    new Integer(m_commentPosition++).toString(), true));


            ClDocNode newNode = new ClParm(commentAttr, _showError);
            currentNode.addChild(newNode);
            m_commentAdded = true;


		}
    }

    public String getHlpPnlGrp()
    {
        // Returns the first ClCmd's help panel group, or null.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                return ((ClCmd) childNode).getHlpPnlGrp();
            }
        }
        
        return null;
    }

    public String getHlpPnlGrpLib()
    {
        // Returns the first ClCmd's help panel group library, or null.
        Enumeration enumcmdDocRooNode = m_rootNode.getChildren();
        while (enumcmdDocRooNode.hasMoreElements())
        {
            ClNode childNode = (ClNode) enumcmdDocRooNode.nextElement();
            if (childNode instanceof ClCmd)
            {
                return ((ClCmd) childNode).getHlpPnlGrpLib();
            }
        }
        
        return null;
    }

}
