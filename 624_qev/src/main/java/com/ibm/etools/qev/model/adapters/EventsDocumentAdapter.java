package com.ibm.etools.qev.model.adapters;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.impl.FunctionBounds;
import com.ibm.etools.qev.util.TextNodeUtil;
import org.eclipse.wst.sse.ui.internal.util.Sorter;
import org.eclipse.wst.xml.ui.internal.contentassist.XMLContentAssistUtilities;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import com.ibm.sse.model.javascript.jsparser.lexer.Lexer;
import com.ibm.sse.model.javascript.jsparser.node.EOF;
import com.ibm.sse.model.javascript.jsparser.node.TIdentifier;
import com.ibm.sse.model.javascript.jsparser.node.TPunctuator1;
import com.ibm.sse.model.javascript.jsparser.node.Token;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.io.PushbackReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.compiler.InvalidInputException;
import org.eclipse.jdt.internal.compiler.parser.Scanner;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.Region;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This<code>INodeAdapter</code> is associated with the &lt;document&gt; of an JSP file, and it contains all cached calculations 
 * which span across the entire JSP page model, such as resolving the names of target functions to the nodes where they 
 * are defined.
 * <p>
 * In more detail, this adapter holds a list of <code>Node</code>s that correspond to &lt;script&gt; tags 
 * in the jsp page model; for convenience's parsed function names in these scripts are also kept in the instance variable 
 * <code>jsFunctions</code>, which is a <code>HashMap Function name -> FunctionBounds</code>.  In order to easily resolve 
 * between function names and script nodes, we also keep a <code>HashMap Function name -> Node</code> that lets us quickly
 * pinpoint the script node defining a given function.
 * <p>
 * Similarly, this class also keeps track of &lt;jsp:declaration&gt; tags and methods defined therein.
 * <p>
 * An important implementation detail is that this adapter uses a lazy update strategy: when the document changes
 * the mappings are only flagged for refresh, and nodes marked as "dirty" are only re-parsed, as soon as the plugin
 * tries to access this adapter's data.
 * <p>
 * <code>EventsDocumentAdapter</code> prevents deeper lookups from
 * having to perform redundant work.<br>
 * 
 * @see FunctionBounds
 * @see Sorter
 *  
 */
public class EventsDocumentAdapter implements INodeAdapter, IDocumentListener
{
    /**
     * This adapter's type key
     */
    private Object key;
    /** Reference to the XML node to which this adapter is attached */
    private IDOMDocument doc;
    /**
     * This flag tells this adapter to refresh its mappings in the
     * nearest <code>getXXX()</code> call
     */
    private boolean scriptMappingsNeedRefresh;
    /**
     * This flag tells this adapter to refresh its mappings in the
     * nearest <code>getXXX()</code> call
     */
    private boolean jspDeclarationMappingsNeedRefresh;
    /** List of script nodes in the document */
    private ArrayList jsScriptNodesList;
    /** Map of function names to bounds */
    private HashMap jsFunctions;
    /**
     * Map of function names to Nodes, for performance - containing bounds
     * position
     */
    private HashMap jsFunctionToNodeMap;
    /** Map of variable names to bounds */
    private HashMap jsGlobalVars;
    /**
     * Map of variable names to Nodes, for performance - containing bounds
     * position
     */
    private HashMap jsGlobalVarToNodeMap;
    /** List of nodes marked as dirty but not yet processed */
    private ArrayList dirtyScriptNodes;
    /** List of declaration nodes in the document */
    private ArrayList jspDeclarationNodesList;
    /** Map of <jsp:declaration> method names to bounds */
    private HashMap jspDeclarationMethods;
    /**
     * Map of <jsp:declaration> method names to Nodes, for
     * performance (containing bounds position)
     */
    private HashMap jspMethodToNodeMap;
    /** List of nodes marked as dirty but not yet processed */
    private ArrayList dirtyDeclarationNodes;
    private IProject currentProject;

    /**
     * Convenience implementation for sorting global var names
     * 
     * This sorter defines the sequence the global vars appear in the page
     * model
     * 
     * @see Sorter
     */
    public static class GlobalVarSorter extends Sorter
    {
        final EventsDocumentAdapter adapter;

        /**
         * Constructor for adapter aware vars sorters
         * 
         * @param adapter
         *            the adapter this sorting helper uses to get
         *            needed info
         */
        public GlobalVarSorter(EventsDocumentAdapter adapter)
        {
            this.adapter = adapter;
        }

        /**
         * @see Sorter#compare(Object, Object)
         */
        @Override
        public boolean compare(Object elementOne, Object elementTwo)
        {
            String firstName = (String) elementOne;
            String secondName = (String) elementTwo;

            // Nodes
            int firstIndex = adapter.getScriptNodes().indexOf(
                    adapter.getNodeForScriptVar(firstName));
            int secondIndex = adapter.getScriptNodes().indexOf(
                    adapter.getNodeForScriptVar(secondName));

            if (firstIndex < secondIndex)
                return true;
            if (firstIndex > secondIndex)
                return false;
            // Both indices are equal here, so -1 means neither variable maps to a listed script
            // node. Returning false leaves that pair in place.
            if (firstIndex == -1) // doesn't matter which comes first
                return false;

            // Bounds
            Region firstBounds = adapter.getBoundsForScriptVar(firstName);
            Region secondBounds = adapter.getBoundsForScriptVar(secondName);
            // A name with no recorded region sorts ahead of one that has a region. Within the same
            // node, names are then ordered by start offset.
            if (firstBounds == null)
                return true;
            if (secondBounds == null)
                return false;
                
            if (firstBounds.getOffset() < secondBounds.getOffset())
                return true;
            return false;
        }
    }

    /**
     * Constructor
     */
    public EventsDocumentAdapter(IDOMDocument d)
    {
        super();
        // The key is the class object, and isAdapterForType compares requested types against it.
        key = EventsDocumentAdapter.class;
        scriptMappingsNeedRefresh = true;
        jspDeclarationMappingsNeedRefresh = true;
        jsScriptNodesList = new ArrayList();
        jsFunctions = new HashMap();
        jsFunctionToNodeMap = new HashMap();
        jsGlobalVars = new HashMap();
        jsGlobalVarToNodeMap = new HashMap();
        dirtyScriptNodes = new ArrayList();
        jspDeclarationNodesList = new ArrayList();
        jspDeclarationMethods = new HashMap();
        jspMethodToNodeMap = new HashMap();
        dirtyDeclarationNodes = new ArrayList();
        currentProject = null;
        Debug.trace("new adapter for document: " + d.getNodeName(), "adapters");
        doc = d;
        // The mappings are built once here, before the listener is attached, so edits during
        // construction are not observed.
        refreshAll();
        doc.getStructuredDocument().addDocumentListener(this);
    }

    public boolean isAdapterForType(Object type)
    {
        return key.equals(type);
    }

    public void notifyChanged(INodeNotifier notifier, int eventType,
            Object changedFeature, Object oldValue, Object newValue, int pos)
    {
    }

    // Main refreshing method - rescans the page model trying to
    // find all mappings
    public void refreshAll()
    {
        refreshAllScriptMappings();
        refreshAllJspDeclarationMappings();
        Debug.trace("refreshing page model - new DOM scan", "adapters");
    }

    public void refreshAllScriptMappings()
    {
        jsFunctions.clear();
        jsFunctionToNodeMap.clear();
        jsGlobalVars.clear();
        jsGlobalVarToNodeMap.clear();
        jsScriptNodesList.clear();
        dirtyScriptNodes.clear();
        // Gets all <script> tags
        NodeList nodeList = doc.getElementsByTagName("script");
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            IDOMNode n = (IDOMNode) nodeList.item(i);
            // Only JavaScript script elements are mapped, and those with a src attribute are
            // skipped because their code is not in the page.
            if (XMLContentAssistUtilities.getScriptLanguage(n) == "javascript")
            {
                if ((!n.hasAttributes()) || (n.getAttributes().getNamedItem("src") == null))
                {
                    refreshScriptMapping(n);
                }
            }
        }
        scriptMappingsNeedRefresh = false;
        Debug.trace("refreshAllScriptMappings", "adapters");
    }

    public void refreshAllJspDeclarationMappings()
    {
        jspDeclarationMethods.clear();
        jspMethodToNodeMap.clear();
        jspDeclarationNodesList.clear();
        dirtyDeclarationNodes.clear();
        // Gets all <jsp:declarations> tags
        NodeList nodeList = doc.getElementsByTagName("jsp:declaration");
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            IDOMNode n = (IDOMNode) nodeList.item(i);
            refreshJspDeclarationMapping(n);
        }
        jspDeclarationMappingsNeedRefresh = false;
        Debug.trace("refreshAllJspDeclarationMappings", "adapters");
    }

    /**
     * Refreshes mapping for a single script Node
     */
    private void refreshScriptMapping(IDOMNode n)
    {
        Debug.trace("refreshScriptMapping()", "adapters");
        // The index is read before removeScriptMapping drops the node from the list. Re-inserting
        // at that index keeps a refreshed node in its original document position, which
        // GlobalVarSorter depends on.
        int index = jsScriptNodesList.indexOf(n);
        // Old entries for this node are cleared first, so functions or vars that were renamed or
        // deleted in the script disappear from the maps.
        removeScriptMapping(n);
        if (index > -1)
        {
            jsScriptNodesList.add(index, n);
        }
        else
        {
            jsScriptNodesList.add(n);
        }
        // Only a text child is parsed. A script with no text child stays listed but contributes no
        // functions or vars.
        Node tempNode = TextNodeUtil.findChildTextNode(n);
        if ((tempNode != null) && (tempNode.getNodeType() == Node.TEXT_NODE))
        {
            processScriptNode(tempNode, jsFunctionToNodeMap, jsFunctions,
                    jsGlobalVarToNodeMap, jsGlobalVars);
        }
    }

    /**
     * Removes all functions and variables mapped to the specified script Node
     * from the script maps
     */
    public void removeScriptMapping(IDOMNode n)
    {
        Debug.trace("removeScriptMapping()", "adapters");
        if (jsScriptNodesList.contains(n))
        {
            jsScriptNodesList.remove(n);
            Iterator iter;
            if (jsFunctionToNodeMap.containsValue(n))
            {
                // Keys are collected first and removed afterwards, because removing from the map
                // while iterating its key set would break the iterator.
                iter = jsFunctionToNodeMap.keySet().iterator();
                ArrayList removeList = new ArrayList();
                while (iter.hasNext())
                {
                    Object o = iter.next();
                    // Nodes are matched by identity, not equals().
                    if (jsFunctionToNodeMap.get(o) == n)
                        removeList.add(o);
                }
                iter = removeList.iterator();
                while (iter.hasNext())
                {
                    Object o = iter.next();
                    jsFunctionToNodeMap.remove(o);
                    jsFunctions.remove(o);
                }
            }
            if (jsGlobalVarToNodeMap.containsValue(n))
            {
                iter = jsGlobalVarToNodeMap.keySet().iterator();
                ArrayList removeList = new ArrayList();
                while (iter.hasNext())
                {
                    Object o = iter.next();
                    if (jsGlobalVarToNodeMap.get(o) == n)
                        removeList.add(o);
                }
                iter = removeList.iterator();
                while (iter.hasNext())
                {
                    Object o = iter.next();
                    jsGlobalVarToNodeMap.remove(o);
                    jsGlobalVars.remove(o);
                }
                return;
            }
        }
    }

    /**
     * Refreshes mapping for a single jsp:declaration Node.
     */
    private void refreshJspDeclarationMapping(IDOMNode n)
    {
        Debug.trace("refreshJspDeclarationMapping()", "adapters");
        int index = jspDeclarationNodesList.indexOf(n);
        removeJspDeclarationMapping(n);
        if (index > -1)
        {
            jspDeclarationNodesList.add(index, n);
        }
        else
        {
            jspDeclarationNodesList.add(n);
        }
        Node tempNode = TextNodeUtil.findChildTextNode(n);
        if ((tempNode != null) && (tempNode.getNodeType() == Node.TEXT_NODE))
        {
            processDeclarationNode(tempNode, jspMethodToNodeMap,
                    jspDeclarationMethods);
        }
    }

    /**
     * Removes all methods mapped to the specified declaration Node from the
     * declarations map
     */
    public void removeJspDeclarationMapping(IDOMNode n)
    {
        Debug.trace("removeJspDeclarationMapping()", "adapters");
        if (jspDeclarationNodesList.contains(n))
        {
            jspDeclarationNodesList.remove(n);
            Iterator iter;
            if (jspMethodToNodeMap.containsValue(n))
            {
                iter = jspMethodToNodeMap.keySet().iterator();
                ArrayList removeList = new ArrayList();
                while (iter.hasNext())
                {
                    Object o = iter.next();
                    if (jspMethodToNodeMap.get(o) == n)
                        removeList.add(o);
                }
                iter = removeList.iterator();
                while (iter.hasNext())
                {
                    Object o = iter.next();
                    jspMethodToNodeMap.remove(o);
                    jspDeclarationMethods.remove(o);
                }
                return;
            }
        }
    }

    /**
     * Parses and adds all function definitions in the <code>Node</code>
     * passed to it.
     * 
     * @param n
     *            <code>Node</code> in which to search for function definitions
     */
    private void processScriptNode(Node n, HashMap functionToNodeMap, HashMap functions, HashMap varToNodeMap, HashMap vars)
    {
        String block = n.getNodeValue();

		// Tokenize the script with the JavaScript lexer
		Lexer jsLexer = new Lexer(new PushbackReader(new StringReader(block)));
		Token token = null;
		try {
			token = jsLexer.next();
			while ((token != null) && !(token instanceof EOF)) {
				// Checks whether token is 'function'
				if (token.getText().equals("function")) {
					// The function's start offset is the offset of the 'function' keyword token,
					// relative to the script text.
					int startIndex = token.getLPOffset();
					int endIndex = -1;
					int endBody = -1;
					String functionName = null;
					int startBody = -1;
					boolean foundFunctionEnd = false;
					
					// traverse tokens until function name
					token = jsLexer.next();
					// Tokens are skipped up to the name. Reaching '(' first means the function has
					// no name, and the return then abandons the rest of this script block.
					while (!(token instanceof EOF) && !(token instanceof TIdentifier) && !(token.getText().equals("("))) {
						token = jsLexer.next();
					}
					
					//token must be the function's name!
					if ((token instanceof TIdentifier)) {
						functionName = token.getText();
					} else {
						Debug.trace("BAD FUNCTION NAME IN SCRIPT PARSING", "adapters");
						return;
					}
					
					// Now traverse until body start
					token = jsLexer.next();
					while (!(token instanceof EOF) && !(token.getText().equals("{"))) {
						token = jsLexer.next();
					}
					
					// The token next the '{' is function's body's start
					token = jsLexer.next();
					// The body start is the offset of the first token after '{'.
					startBody = token.getLPOffset();
					
					// If that token spans a line break, the body start moves just past the first
					// line feed. Example: a token "  \n  " at offset 10 has lfIndex 2, so the body
					// start becomes 13.
					if (token.getContainsLineTerminator()) {
						int lfIndex = token.getText().indexOf("\n");
						/* calculating start body based on how many characters the lfIndex is away from the token's offset*/
						startBody = startBody + lfIndex + 1;					
					}
					
					// So we have the name and start index for the function, let's get its end
					// Set up to search until '}'
					int braceCounter = 1;
					Token prevToken = token;
					while (!(token instanceof EOF) && !foundFunctionEnd) {
						if (token instanceof TPunctuator1) {
							if (token.getText().equals("{")) {
								braceCounter++;
							}
							if (token.getText().equals("}")) {
								braceCounter--;
								if (braceCounter == 0) {
									// We found end!
									foundFunctionEnd = true;
									endBody = token.getLPOffset();
									endIndex = token.getEndLPOffset();
									
									//When the final '}' is in the beginning of the line, we set endBody differently to make it work. 
									if (!prevToken.equals(token) && prevToken.getContainsLineTerminator()) {
										int lfIndex = prevToken.getText().lastIndexOf("\n");
										if (lfIndex > -1) {
											int suggestedEndBody = prevToken.getLPOffset() + lfIndex;
											if (suggestedEndBody >= startBody) {
												endBody = suggestedEndBody;	
											}
										}
									}			
									break;
								}
								
							}
						}
						prevToken = token;
						token = jsLexer.next();
					}
					
					// endIndex stays -1 when no closing brace is found before EOF, so an
					// unterminated function is never mapped.
					if (endIndex < startIndex) {
						Debug.trace("BAD INDEXES IN SCRIPT PARSING", "adapters");
					}
					else
					{
						// The parent of the text node, the script element itself, is stored, so
						// map values match the entries in jsScriptNodesList.
						functionToNodeMap.put(functionName, n.getParentNode());
						FunctionBounds bounds = new FunctionBounds();
						bounds.setFunctionStart(startIndex);
						bounds.setFunctionEnd(endIndex);
						bounds.setBodyStart(startBody);
						bounds.setBodyEnd(endBody);
						functions.put(functionName, bounds);
						Debug.trace("mapped function: " + functionName,
								"adapters");
					}
				}
				// This check also runs on the token left after a function was parsed, which is its
				// closing '}'.
				if (token.getText().equals("var")) {
					int startIndex = token.getLPOffset();
					int endIndex = -1;
					// Two tokens are skipped, which assumes exactly one whitespace token between
					// 'var' and the name.
					token = jsLexer.next();
					token = jsLexer.next();
					String varName = token.getText();
					// The variable's extent runs to the first token containing a line terminator,
					// so it covers the rest of the line including that token.
					while (!(token instanceof EOF) && !token.getContainsLineTerminator()) {
						token = jsLexer.next();
					}
					endIndex = token.getEndLPOffset();
					if (endIndex < startIndex) {
						Debug.trace("BAD INDEXES IN SCRIPT PARSING", "adapters");
					} else {
						varToNodeMap.put(varName, n.getParentNode());
						// The region is stored as offset plus length. Example: start 5 and end 20
						// give Region(5, 15).
						Region bounds = new Region(startIndex, endIndex - startIndex);
						vars.put(varName, bounds);
						Debug.trace("mapped global variable: " + varName, "adapters");
					}
				}
				token = jsLexer.next();
			}
		} catch (Exception e) {
			// Any exception stops parsing the remaining code of this block. Entries already added
			// for earlier functions and vars remain in the maps.
			Debug.log(202, "Error while processing script node", e);
		}
	}

    
	private void processDeclarationNode(Node n, HashMap methodToNodeMap,
            HashMap methods)
    {
        String block = n.getNodeValue();
        Scanner javaScanner = new Scanner();
        javaScanner.setSource(block.toCharArray());
        
        int blockLength = block.length();
        int methodBegin = 0;
        int methodEnd = 0;
        int bodyBegin = 0;
        int bodyEnd = 0;
        
        try
        {
            javaScanner.getNextToken();
            // Scanning continues until the current token's end position reaches the length of the
            // block.
            while (javaScanner.getCurrentTokenEndPosition() < blockLength)
            {
                String token = new String(
                        javaScanner.getCurrentIdentifierSource());
                // if in a method definition
                if (token.equals("public"))
                {
                    methodBegin = javaScanner.getCurrentTokenStartPosition();
                    javaScanner.getNextToken(); // skip return type
                    javaScanner.getNextToken(); // get method name
                    String methodName = new String(
                            javaScanner.getCurrentIdentifierSource());
                    // marking body start
                    boolean findingBrace = true;
                    while (findingBrace)
                    {
                        javaScanner.getNextToken();
                        token = new String(
                                javaScanner.getCurrentIdentifierSource());
                        if (token.equals("{"))
                        {
                            findingBrace = false;
                            // Marks body begin
                            bodyBegin = javaScanner
                                    .getCurrentTokenEndPosition() + 1;
                            
                            // skips blank spaces between '{' and body beginning
                            // (heuristically)
                            int linefeedIndex = block.substring(bodyBegin).indexOf("\n");
                            if (linefeedIndex > -1 && block.substring(bodyBegin,
                                    bodyBegin + linefeedIndex).trim().length() == 0)
                            {
                                bodyBegin += linefeedIndex + 1;
                            }
                        }
                    }
                    // After the body is skipped, the current token is the closing brace: bodyEnd
                    // is its start, and methodEnd is one past its end.
                    javaScanner.jumpOverMethodBody();
                    bodyEnd = javaScanner.getCurrentTokenStartPosition();
                    methodEnd = javaScanner.getCurrentTokenEndPosition() + 1;
                    // As with scripts, the declaration element (the text node's parent) is stored
                    // as the value.
                    methodToNodeMap.put(methodName, n.getParentNode());
                    FunctionBounds bounds = new FunctionBounds();
                    bounds.setFunctionStart(methodBegin);
                    bounds.setFunctionEnd(methodEnd);
                    bounds.setBodyStart(bodyBegin);
                    bounds.setBodyEnd(bodyEnd);
                    methods.put(methodName, bounds);
                    Debug.trace("mapped method: " + methodName, "adapters");
                }
                javaScanner.getNextToken();
            }
        }
        catch (InvalidInputException ex)
        {
            // Unable to parse method - return
        }
        catch (ArrayIndexOutOfBoundsException ae)
        {
            // Unable to parse method - return
        }
    }

    /*
     * Public API methods for getting page model info
     */

    /**
     * Indicates whether the specified function exists in a 'script' tag in the
     * script nodes registered in the page model
     */
    public boolean isInScriptTag(String functionName)
    {
        updateDirtyScriptMappings();
        if (jsFunctions.get(functionName) != null)
            return true;
        return false;
    }

    /**
     * Indicates whether the specified var exists in a 'script' tag in the
     * script nodes registered in the page model
     */
    public boolean isInScriptTagVar(String varName)
    {
        updateDirtyScriptMappings();
        if (jsGlobalVars.get(varName) != null)
            return true;
        return false;
    }

    /**
     * Indicates whether the specified method appears in a
     * 'jsp:declaration' tag in the script nodes registered in the page
     * model
     */
    public boolean isInJspDeclaration(String methodName)
    {
        updateDirtyJspDeclarationMappings();
        if (jspDeclarationMethods.get(methodName) != null)
            return true;
        return false;
    }

    /**
     * Return's the list of Nodes which hold script code for this JSP page.
     */
    public List getScriptNodes()
    {
        updateDirtyScriptMappings();
        return jsScriptNodesList;
    }

    /**
     * Return's the list of jsp:declaration Nodes for this JSP page.
     */
    public List getJspDeclarationNodes()
    {
        updateDirtyJspDeclarationMappings();
        return jspDeclarationNodesList;
    }

    /**
     * Returns the <code>Node</code> in which <code>functionName</code> is
     * defined in this JSP page model, using the node's dirty flag to optimize
     * data retrieval operations.
     */
    public Node getNodeForScript(String functionName)
    {
        updateDirtyScriptMappings();
        return (Node) jsFunctionToNodeMap.get(functionName);
    }

    /**
     * Returns the <code>Node</code> in which <code>varName</code> is
     * defined in this JSP page model, using the node's dirty flag to optimize
     * data retrieval operations.
     */
    public Node getNodeForScriptVar(String varName)
    {
        updateDirtyScriptMappings();
        return (Node) jsGlobalVarToNodeMap.get(varName);
    }

    /**
     * Returns the <code>FunctionBounds</code> for the specified function
     * name, using the node's dirty flag to optimize data retrieval operations.
     *  
     */
    public FunctionBounds getBoundsForScript(String functionName)
    {
        updateDirtyScriptMappings();
        return (FunctionBounds) jsFunctions.get(functionName);
    }

    /**
     * Returns the <code>Region</code> for the specified global variable
     * name, using the node's dirty flag to optimize data retrieval operations.
     *  
     */
    public Region getBoundsForScriptVar(String varName)
    {
        updateDirtyScriptMappings();
        return (Region) jsGlobalVars.get(varName);
    }

    /**
     * Returns the <code>Node</code> in which
     * <code>methodName</code> is defined in this JSP page
     * model, using the node's dirty flag to optimize data retrieval operations.
     */
    public Node getNodeForJspDeclaration(String methodName)
    {
        updateDirtyJspDeclarationMappings();
        return (Node) jspMethodToNodeMap.get(methodName);
    }

    /**
     * Returns the <code>FunctionBounds</code> for the specified jsp
     * declared method name, using the node's dirty flag to optimize data
     * retrieval operations.
     *  
     */
    public FunctionBounds getBoundsForJspDeclaration(String methodName)
    {
        updateDirtyJspDeclarationMappings();
        return (FunctionBounds) jspDeclarationMethods.get(methodName);
    }

    /**
     * Returns the names of all functions in this JSP page model
     */
    public Iterator getFunctionNames()
    {
        updateDirtyScriptMappings();
        return jsFunctions.keySet().iterator();
    }

    /**
     * Returns the names of all global variables in this JSP page model
     */
    public Iterator getGlobalVarNames()
    {
        updateDirtyScriptMappings();
        return jsGlobalVars.keySet().iterator();
    }

    /**
     * Returns the names of all declared methods in this JSP page model
     */
    public Iterator getMethodNames()
    {
        updateDirtyJspDeclarationMappings();
        return jspDeclarationMethods.keySet().iterator();
    }

    /**
     * Returns whether the node is mapped in this JSP page model - i.e. whether
     * it is part of the declarations or script lists
     */
    public boolean isMapped(Node n)
    {
        updateDirtyScriptMappings();
        updateDirtyJspDeclarationMappings();
        if (jspDeclarationNodesList.contains(n) || jsScriptNodesList.contains(n))
            return true;
        return false;
    }

    /**
     * Will mark a <code>Node</code> as dirty - i.e. one that will have its
     * corresponding calculation rerun next time the adapters stored results are
     * requested. This allows lazy loading of script contents.
     */
    public void markScriptNodeDirty(IDOMNode n)
    {
        Debug.trace("script node marked dirty: " + n, "adapters");
        // A node is queued at most once, however many times it is marked.
        if (!dirtyScriptNodes.contains(n))
            dirtyScriptNodes.add(n);
    }

    /**
     * Will mark a <code>Node</code> as dirty - i.e. one that will have its
     * corresponding calculation rerun next time the adapters stored results are
     * requested. This allows lazy loading of script contents.
     */
    public void markJspDeclarationNodeDirty(IDOMNode n)
    {
        Debug.trace("jsp declaration node marked dirty: " + n, "adapters");
        if (!dirtyDeclarationNodes.contains(n))
            dirtyDeclarationNodes.add(n);
    }

    /**
     * Updates the function reference list if necessary. Called internally only.
     */
    private void updateDirtyScriptMappings()
    {
        // A full rescan clears the dirty list itself, so dirty nodes need no separate processing
        // in that branch.
        if (scriptMappingsNeedRefresh)
        {
            refreshAllScriptMappings();
        }
        else if (dirtyScriptNodes.size() > 0)
        {
            // Every getter calls this before reading, so pending dirty nodes are re-parsed only
            // when data is requested.
            for (int i = 0; i < dirtyScriptNodes.size(); i++)
            {
                refreshScriptMapping((IDOMNode) dirtyScriptNodes.get(i));
            }
            dirtyScriptNodes.clear();
            return;
        }
    }

    /**
     * Updates the method reference list if necessary. Called internally only.
     */
    private void updateDirtyJspDeclarationMappings()
    {
        // This is the same lazy scheme as for scripts: a full rescan takes precedence over
        // per-node updates.
        if (jspDeclarationMappingsNeedRefresh)
        {
            refreshAllJspDeclarationMappings();
        }
        else if (dirtyDeclarationNodes.size() > 0)
        {
            for (int i = 0; i < dirtyDeclarationNodes.size(); i++)
            {
                refreshJspDeclarationMapping((IDOMNode) dirtyDeclarationNodes.get(i));
            }
            dirtyDeclarationNodes.clear();
            return;
        }
    }

    private void findUnmappedScriptNodes()
    {
        NodeList nodeList = doc.getElementsByTagName("script");
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            IDOMNode n = (IDOMNode) nodeList.item(i);
            // Nodes that are already mapped or already queued are skipped, so only new script
            // elements get queued.
            if (!jsScriptNodesList.contains(n) && !dirtyScriptNodes.contains(n))
            {
                if (XMLContentAssistUtilities.getScriptLanguage(n) == "javascript")
                {
                    if ((!n.hasAttributes()) || (n.getAttributes().getNamedItem("src") == null))
                    {
                        markScriptNodeDirty(n);
                    }
                }
            }
        }
    }

    private void findUnmappedJspDeclarationNodes()
    {
        NodeList nodeList = doc.getElementsByTagName("jsp:declaration");
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            IDOMNode n = (IDOMNode) nodeList.item(i);
            if (!jspDeclarationNodesList.contains(n) && !dirtyDeclarationNodes.contains(n))
            {
                markJspDeclarationNodeDirty(n);
            }
        }
    }

    /**
     * Returns the Eclipse <code>Project</code> which holds this
     * <code>JspPage</code> model
     * 
     * @return an<code>IProject</code> for this page model
     */
    public IProject getProjectForPage()
    {
        // The project is resolved on first request and cached for the adapter's lifetime.
        if (currentProject == null)
        {
            currentProject = doc.getModel().getResolver().getProject();
        }
        return currentProject;
    }

    /**
     * Called before a certain area in the document structure is changed
     */
    public void documentAboutToBeChanged(DocumentEvent event)
    {
    }

    public void documentChanged(DocumentEvent event)
    {
        // Any text edit invalidates both mappings wholesale. The next getter then performs a full
        // DOM rescan rather than a per-node update.
        scriptMappingsNeedRefresh = true;
        jspDeclarationMappingsNeedRefresh = true;
    }

    public void release()
    {
        // This removes the document listener registered in the constructor. Without it, the
        // structured document keeps this adapter reachable and keeps notifying it.
        doc.getStructuredDocument().removeDocumentListener(this);
    }

    /**
     * <p>
     * Orders a list of global var names according to their father nodes in the
     * document.
     * </p>
     * 
     * @param theVars
     *            the <code>List</code> of var names to order
     * @return the specified <code>List</code>, now ordered according to
     *         Node-based criteria
     */
    public List orderGlobalVarNames(List theVars)
    {
        // Null or empty input is returned unchanged. Otherwise the result is a new fixed-size
        // list, and the caller's list is not reordered.
        if (theVars == null || theVars.size() == 0)
            return theVars;
        Sorter sorter = new GlobalVarSorter(this);
        Object[] sorts = sorter.sort(theVars.toArray());
        return Arrays.asList(sorts);
    }
}
