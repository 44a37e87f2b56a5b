package com.ibm.etools.rpe.mobile.patterns.core;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.browser.BrowserStatusListener;
import com.ibm.etools.rpe.mobile.NavigationControlStatusManager;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;
import com.ibm.etools.rpe.mobile.patterns.frameworks.MobilePatternApplicationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Mobile Pattern Applicator<p>
 * 
 */
public class MobilePatternApplicator {
	
	/**
	 * The unique ID of the root element to be contained in the pattern.
	 */
	public static final String PATTERN_ROOT_ID_PARAM = "pattern.root.id";
	/**
	 * The target node to which the pattern should be applied.
	 */
	public static final String TARGET_NODE_PARAM = "pattern.target.node";
	/**
	 * The position relative to the target node, where to insert the pattern.
	 */
	public static final String RELATIVE_POSITION_PARAM = "pattern.target.node.relative.position";
	
	/**
	 * Attribute marking the root element of the pattern.
	 */
	private static final String PATTERN_ROOT_ELEMENT_ATTR = "pattern.rootElement";  
	// pattern to match variables in pattern such as $1
	private static final Pattern VARIABLE_PATTERN = Pattern.compile("\\$\\d+");
	/**
	 * A single matcher shared by every instance. Each use calls reset with new input before
	 * matching.
	 */
	private static final Matcher VARIABLE_PATTERN_MATCHER = VARIABLE_PATTERN.matcher("");
    // the discardNode attribute indicating a pattern element to discard when inserting the pattern
    private final static String PATTERN_DISCARD_NODE_ATTR = "pattern.discardNode";
    // preferred id attribute for body tags
    private final static String PATTERN_PREFERRED_ID_ATTR = "pattern.preferredId";

	private IEditorContext editorContext;
	// the pages model
	private IDOMModel pageModel;
	// the applicator parameters
	private Map<String, Object> applicatorParameters = new HashMap<String, Object>(0);
	// map for all variables used in the pattern, like [$1, <id>]
	private Map<String, String> patternVariables = new HashMap<String, String>();
	/**
	 * Static, so all applicators share one list. It is cleared at the start of each pass of
	 * handleIdAttributes, so it holds only the ids assigned during the current insertion.
	 */
	private static List<String> currentInsertionIds = new ArrayList<String>();
	
	public MobilePatternApplicator(IEditorContext editorContext)
	{
	    this.editorContext = editorContext;
	    this.pageModel = editorContext.getPageModel();
	}
	
	/**
	 * Constructor 
	 * 
	 * @param editorContext the editor context
	 * @param parameters parameter map that is passed to the applicator handler.
	 */
	public MobilePatternApplicator(IEditorContext editorContext, Map<String, Object> parameters) {
		this.editorContext = editorContext;
		this.pageModel = editorContext.getPageModel();
		this.applicatorParameters = parameters;
	}
	
	/**
	 * Constructor accepting DOM model rather than editor context
	 * 
	 * @param dom the page model
	 */
	public MobilePatternApplicator(IDOMModel dom) {
		pageModel = dom;
	}
	
	public void setApplicatorParameters(Map<String, Object> applicatorParameters) {
		this.applicatorParameters = applicatorParameters;
	}
	
	/**
	 * Applies the Mobile Pattern into the DOM model of the page.
	 */
	public void applyPattern(MobilePattern mobilePattern, IFramework framework)
	{
		MobilePatternApplicationHandler mobilePatternApplicationHandler = framework.getMobilePatternApplicationHandler();
		mobilePatternApplicationHandler.setApplicatorParameters(applicatorParameters);
		
		// the post processing script passed back after postprocessing
		String postProcessingScript = null;
		
		// The model change notification and the recording must bracket every DOM edit below. The
		// finally block closes both even if one step throws.
		pageModel.aboutToChangeModel();
		
		// start recording the changes to the page model
		pageModel.beginRecording(this);
		try
		{
			IDOMDocument targetDocument = pageModel.getDocument();
			
			IDOMDocument patternDocument = loadPatternDocument(mobilePattern, framework);
			
			// Order matters: ids are renamed and $n variables recorded before any tag is inserted.
			// Body processing later replaces the variables with the ids recorded here.
			if (targetDocument != null && patternDocument != null)
			{
				handleIdAttributes(targetDocument, patternDocument);
				processScriptTags(targetDocument, patternDocument, mobilePatternApplicationHandler);
				processStyleTags(targetDocument, patternDocument, mobilePatternApplicationHandler) ;
				processBodyTags(targetDocument, patternDocument, mobilePatternApplicationHandler);
				postProcessingScript = mobilePatternApplicationHandler.getPostProcessingScript(targetDocument, patternDocument);
			}
			// The pattern model was obtained for edit in loadPatternDocument and is released here.
			// It is not released if an earlier step throws.
			if (patternDocument != null)
			{
				releaseDocument(patternDocument);
			}
		}
		finally
		{
			pageModel.endRecording(this);
			pageModel.changedModel();
		}
		
		// if a non null post processing script is returned, add a browser listener
		// to run this script as soon as the browser is idle again.
		if (postProcessingScript != null && editorContext != null)
		{
			// Copied into a final local so the anonymous listener can capture it.
			final String script = postProcessingScript;
            // The script runs once, on the first idle notification, and then the listener removes
            // itself.
            editorContext.addBrowserStatusListener(new BrowserStatusListener() {
                @Override
                public void browserIdle() {
                    // execute script
                    editorContext.executeScript(script);
                    // this listener has done it's job, let's get rid of it again ...
                    editorContext.removeBrowserStatusListener(this);
                }
            });
		}
		
		// fire event to indicate a change of the page for the navigation buttons
		NavigationControlStatusManager.getInstance().fireViewStatusChangeEvent();
	}
	/*
	 * records the id that replaces a pattern variable, like mapping $1 to <id>
	 */
	private void tryFindPatternVariable(Element patternElement, String id){ 
		String oldElementId = patternElement.getAttribute("id") ;
		  
		// Only an id that is exactly a variable such as "$1" is recorded. An id like "a$1" is not.
		if ( VARIABLE_PATTERN_MATCHER.reset(oldElementId).matches() )
		{
			patternVariables.put(oldElementId, id);
		}   
	}
	
	/**
	 * Method to handle id attributes, making sure that there are no id conflicts
	 * inside the inserted pattern and the document it gets inserted into.
	 */
	private void handleIdAttributes(IDOMDocument targetDocument, IDOMDocument patternDocument)
	{
		// Without this parameter the root element keeps its own id and its marker attribute.
		if ( applicatorParameters.containsKey(MobilePatternApplicator.PATTERN_ROOT_ID_PARAM) )
		{
		    // the ID of the root container element
		    String rootElementID = (String) applicatorParameters.get(MobilePatternApplicator.PATTERN_ROOT_ID_PARAM);
		    
            // we have to find the root element (the first tag)
            boolean foundRootElement = false;
            NodeList children = patternDocument.getChildNodes();
            // Only top-level elements are searched, and the search stops at the first one that
            // carries the root marker.
            for(int i=0; !foundRootElement && i<children.getLength(); i++)
            {
            	Node currentChild = children.item(i);
                if (currentChild.getNodeType() == Node.ELEMENT_NODE)
                {
                    NamedNodeMap attrs = currentChild.getAttributes();
                    if (attrs != null)
                    {
                    	// get and set the ID of the first tag
                        if ( attrs.getNamedItem(PATTERN_ROOT_ELEMENT_ATTR) != null )
                        {
                            foundRootElement = true;
                            Element rootElement = (Element) currentChild;
                            // Must run before setAttribute, because it reads the old id ("$1") to
                            // map it to the new one.
                            tryFindPatternVariable(rootElement, rootElementID);
                            rootElement.setAttribute("id", rootElementID);
                            rootElement.removeAttribute(PATTERN_ROOT_ELEMENT_ATTR);
                        }
                    }
                }
            }
		}
		
		currentInsertionIds.clear();
		for (Node currentNode = patternDocument.getFirstChild(); currentNode != null; currentNode = currentNode.getNextSibling())
		{
			if (currentNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element patternElement = (Element) currentNode;
				handleIdAttributes(targetDocument, patternElement);
			}
		}
	}
	
	/**
	 * Method the handle id attributes for the given element
	 * of the pattern document and its children.
	 */
	private void handleIdAttributes(IDOMDocument targetDocument, Element patternElement)
	{
		// If a pattern element is declared with a preferredId attribute,
		// we always use this value (or a following value, if there is
		// a conflict. Otherwise we try to keep the id attribute (or
		// also come up with a following value, if there is a conflict).
		String existingId = patternElement.getAttribute(PATTERN_PREFERRED_ID_ATTR);
		// An empty preferred id is treated as absent, and the plain id attribute is used instead.
		if (existingId == null || existingId.length() == 0)
		{
			existingId = patternElement.getAttribute("id"); 
		}
		else
		{
			// in this case we remove the preferred id attribute, as
			// it clutters the generated output
			patternElement.removeAttribute(PATTERN_PREFERRED_ID_ATTR);
		}
		
		// Elements with no id are left alone, but their children are still visited below.
		if (existingId != null && existingId.length() > 0)
		{
			String newId = existingId; 
			Pattern numericStringRegEx = Pattern.compile("\\d+");
			boolean endsWithNumber = true;
			// Ids that end in digits are incremented while they collide with the page or with an
			// id already assigned in this insertion. For example, with "page1" and "page2" taken,
			// "page1" becomes "page3". The loop ends as soon as the id no longer ends in digits.
			while (endsWithNumber && (isIdInUse(targetDocument, newId) || currentInsertionIds.contains(newId)))
			{
	    		// special handling for the case when the existing ID ends with a number
	    		// and the incremented id (id+1) also is already in use. 
	    		Matcher matcher = numericStringRegEx.matcher(newId);
	    		String lastNumber = null;
	    		int lastRegionStart = 0;
	    		int lastRegionEnd = 0;
	    		// Keeps the last run of digits in the id. The id is incremented only if that run
	    		// reaches the end of the string.
	    		while(matcher.find())
	    		{
	    			lastNumber = matcher.group();
	    			lastRegionStart = matcher.start();
	    			lastRegionEnd = matcher.end();
	    		}
	    		if (lastNumber != null && lastRegionEnd == newId.length())
	    		{
	    			// Leading zeros are dropped, so "item09" becomes "item10". A digit run too
	    			// large for int makes parseInt throw.
	    			newId = newId.substring(0, lastRegionStart) + (Integer.parseInt(lastNumber)+1);
	    		}
	    		else
	    		{
	    			endsWithNumber = false;
	    		}
			}
			
			int idx = 0;
			// Fallback for ids with no trailing number: "header" becomes "header0", then
			// "header1", and so on. This loop checks only the target page, not
			// currentInsertionIds.
			while (isIdInUse(targetDocument, newId))
			{
				newId = existingId+(idx++);
			}
			// Records the $n mapping before the id attribute is overwritten.
			tryFindPatternVariable(patternElement,newId); 
			
			if (!newId.equals(existingId))
			{
				patternElement.setAttribute("id", newId);
			}
			// Records the final id so later elements in the same pattern avoid it.
			currentInsertionIds.add(newId);
		}

		for (Node currentNode = patternElement.getFirstChild(); currentNode != null; currentNode = currentNode.getNextSibling())
		{
			if (currentNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element childElement = (Element) currentNode;
				handleIdAttributes(targetDocument, childElement);
			}
		}
	}

	private boolean isIdInUse(IDOMDocument targetDocument, String id)
	{
		if (targetDocument != null && id != null)
		{
			if (targetDocument.getElementById(id) != null)
				return true;
			else
				return false;
		}
		else
			return false;
	}

	
	/**
	 * Method to process the script tags of the pattern 
	 * and forwards the insertion to the Mobile Pattern Application Handler.
	 */
	private void processScriptTags(IDOMDocument targetDocument, IDOMDocument patternDocument, MobilePatternApplicationHandler mobilePatternApplicationHandler)
	{
		for (Node currentNode = patternDocument.getFirstChild(); currentNode != null; currentNode = currentNode.getNextSibling())
		{
			if (currentNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element patternElement = (Element) currentNode;
				if (isScriptElement(patternElement) && !discardElement(patternElement))
				{
					mobilePatternApplicationHandler.processScriptTag(targetDocument, patternDocument, patternElement);
				}
			}
		}
	}
	
	/**
	 * Method to process the style tags of the pattern 
	 * and forwards the insertion to the Mobile Pattern Application Handler.
	 */
	private void processStyleTags(IDOMDocument targetDocument, IDOMDocument patternDocument, MobilePatternApplicationHandler mobilePatternApplicationHandler)
	{
		for (Node currentNode = patternDocument.getFirstChild(); currentNode != null; currentNode = currentNode.getNextSibling())
		{
			if (currentNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element patternElement = (Element) currentNode;
				if (isStyleElement(patternElement) && !discardElement(patternElement))
				{
					mobilePatternApplicationHandler.processStyleTag(targetDocument, patternDocument, patternElement);
				}
			}
		}
	}

	/**
	 * Method to process the body tags of the pattern 
	 * and forwards the insertion to the Mobile Pattern Application Handler.
	 */
	private void processBodyTags(IDOMDocument targetDocument, IDOMDocument patternDocument, MobilePatternApplicationHandler mobilePatternApplicationHandler)
	{
		for (Node currentNode = patternDocument.getFirstChild(); currentNode != null; currentNode = currentNode.getNextSibling())
		{
			if (currentNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element patternElement = (Element) currentNode;
				// Link elements are excluded here and are not handled by either of the other
				// passes.
				if ( !isScriptElement(patternElement) && !isLinkElement(patternElement) && !isStyleElement(patternElement) && !discardElement(patternElement) )
				{
					Node insertedBodyElement = mobilePatternApplicationHandler.processBodyTag(targetDocument, patternDocument, patternElement);
					// The node returned by the handler is cast to Element for variable
					// replacement, so the handler is expected to return an element.
					mobilePatternApplicationHandler.modifyAttributes(insertedBodyElement, editorContext);
					tryReplacePatternVariable((Element)insertedBodyElement);
				}
			}
		}
	}
	
	/**
     * Checks if the given element contains the discard node flag attribute.
     * 
     * @param patternElement
     *            the pattern element
     * @return <code>true</code> if the discard node attribute is present
     */
    private boolean discardElement(Element patternElement)
    {
        NamedNodeMap attrs = patternElement.getAttributes();
        if ( attrs.getNamedItem(PATTERN_DISCARD_NODE_ATTR) != null )
            return true;
        else
            return false;
    }
	/**
     * recursively replace variables in Node with real value such as $1 with the matching id 
     * 
     */
	private void tryReplacePatternVariable(Node Chap){ 
		if (Chap.getNodeType() == Node.ELEMENT_NODE)
		{
			Element child1 = (Element) Chap;  
			// Scans the element's string form for $n tokens and replaces each one in that
			// element's attributes. A token with no recorded mapping passes null to
			// String.replace, which throws.
			VARIABLE_PATTERN_MATCHER.reset(child1.toString());
			while(VARIABLE_PATTERN_MATCHER.find())
			{
				replacePatternVariables(child1,VARIABLE_PATTERN_MATCHER.group());
			} 
			
			// Only the first element child is passed on. tryReplacePatternVariableChildrenNode
			// then walks it together with all of its following siblings.
			for (Node currentNode = child1.getFirstChild(); currentNode != null; currentNode = currentNode.getNextSibling())
			{
				if (currentNode.getNodeType() == Node.ELEMENT_NODE)
				{ 
					tryReplacePatternVariableChildrenNode(currentNode);  
				}
			}	
	    }
	}
	/**
     * recursively replace variables in Node and its following siblings with real value such as $1 with the matching id 
     * 
     */
	private void tryReplacePatternVariableChildrenNode(Node nextSiblingNode){ 
		// Visits this node and each following sibling. Element children of each sibling are
		// handled by recursing through tryReplacePatternVariable.
		while (nextSiblingNode != null)
		{
			if (nextSiblingNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element nextSiblingElement = (Element) nextSiblingNode;  
				VARIABLE_PATTERN_MATCHER.reset(nextSiblingElement.toString());
				while(VARIABLE_PATTERN_MATCHER.find())
				{
					replacePatternVariables(nextSiblingElement,VARIABLE_PATTERN_MATCHER.group());
				} 
				Node childNode = nextSiblingElement.getFirstChild();  
				while(childNode!=null)
				{
					if(childNode.getNodeType()==Node.ELEMENT_NODE){
						tryReplacePatternVariable(childNode); 
					}
					childNode = childNode.getNextSibling(); 	
				}
			}
			nextSiblingNode = nextSiblingNode.getNextSibling(); 
		}
	}
	/**
     * replace the value of $# to real value such as abc123 
     * 
     */
	private void replacePatternVariables(Element e,String find){
		NamedNodeMap attrs = e.getAttributes();
		for(int i=0;i<attrs.getLength();i++)
		{
			Node item = attrs.item(i);
			// Every occurrence in the attribute value is replaced, for example "#$1" becomes
			// "#page2" when $1 maps to "page2".
			if(item.getNodeValue().contains(find))
			{
				String now = item.getNodeValue();
				String after = now.replace(find, patternVariables.get(find));
				String name = item.getNodeName();
				// Writes the new value back under the same attribute name, which replaces the old
				// value in place.
				e.setAttribute(name, after);
			}
		}
	}
	
	private boolean isScriptElement(Element element)
	{
		if (element != null && "SCRIPT".equalsIgnoreCase(element.getNodeName()))
			return true;
		else
			return false;
	}
	
	private boolean isLinkElement(Element element)
	{
		if (element != null && "LINK".equalsIgnoreCase(element.getNodeName()))
			return true;
		else
			return false;
	}
	
	private boolean isStyleElement(Element element)
	{
		if (element != null && "STYLE".equalsIgnoreCase(element.getNodeName()))
			return true;
		else
			return false;
	}
	
	private IDOMDocument loadPatternDocument(MobilePattern mobilePattern, IFramework framework)
	{
		ITextFileBufferManager textFileBufferManager = FileBuffers.getTextFileBufferManager();
		File htmlFile = mobilePattern.getHTMLFile(framework);
		try
		{
			// The file system path is connected as an external LOCATION, not as a workspace
			// resource.
			Path path = new Path(htmlFile.getPath());
			NullProgressMonitor pm = new NullProgressMonitor();
			textFileBufferManager.connect(path, LocationKind.LOCATION, pm);
			ITextFileBuffer textFileBuffer = textFileBufferManager.getTextFileBuffer(path, LocationKind.LOCATION);
			IModelManager modelManager = StructuredModelManager.getModelManager();
			// The model is taken for edit, so it stays alive after the buffer is disconnected
			// until releaseDocument is called.
			IDOMModel newPageModel = (IDOMModel) modelManager.getModelForEdit((IStructuredDocument) textFileBuffer.getDocument());
			textFileBufferManager.disconnect(path, LocationKind.LOCATION, pm);
			return newPageModel.getDocument();
		}
		catch (CoreException ce)
		{
			// A failure to connect or disconnect yields null, and applyPattern then skips all
			// processing.
			return null;
		}
	}
	
	private void releaseDocument(IDOMDocument document)
	{
		IDOMModel model = document.getModel();
		model.releaseFromEdit();
	}
}
