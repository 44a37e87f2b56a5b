package com.ibm.etools.tiles.links;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.parser.tagparser.TagParserConfig;
import com.ibm.etools.linkscollection.parser.tagparser.TagParserConfigManager;
import com.ibm.etools.linkscollection.parser.tagparser.TagRules;
import com.ibm.etools.linkscollection.parser.tagparser.TagRulesMap;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.etools.tiles.Logger;
import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.tiles.util.ITilesConstants;
import com.ibm.etools.tiles.util.TilesFacetUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Translate the internal representation URLs into a
 * external visible URls. i.e: Add all the server dependancy of the internal URLs
 */
public class TilesUrlEncoder extends ServletContextDecoder implements ITilesConstants {
    
    /**
     * the expression string to be appended in front of the resource url if jsp file is version 1.1 or 1.2
     */
  public static final String ENCODE_PREFIX = "<%=request.getContextPath()%>";  //$NON-NLS-1$
  /**
   * the expression string to be appended in front of the resource url if jsp file is version 2.0
   */
  public static final String ENCODE_EL_PREFIX = "${pageContext.request.contextPath}";  //$NON-NLS-1$
  
  /**
   * flag to indicate the expression language to be used undefined
   */
  protected static final int UNDEF = 0;
  /**
   * flag to indicate the JSP expression language is appended in front of the resource url
   */
  protected static final int JSP_EXP = 1;
  /**
   * flag  to indicate the EL is appended in front of the resource url
   */
  protected static final int EXP_LANG = 2;
  /**
   * constant static instance of JSP_EXP
   */
  protected static final Integer JSP_EXP_VALUE = new Integer(JSP_EXP);
  /**
   * constant static instance of EXP_LANG
   */
  protected static final Integer EXP_LANG_VALUE = new Integer(EXP_LANG);
  
  /**
   * use to decide if the tiles project is valid project
   */
  private boolean isTilesProject = false;


    /**
     * For all .jsp files where the type of expression should be used. It should be JSP_EXP or EXP_LANG.
     */
    private static Map expressions = null;
    
    /** 
     * Return the map. Create a new on, if it does not exists yet.
     * @return Map
     */
    private static Map getExpressions() {
        // Lazily created and shared by all instances, keyed by source file location; the cache is
        // never cleared here.
        if (expressions == null) {
            expressions = new HashMap();
        }
        return expressions;
    }
    
    /**
     * return the type of expression used for the file 
     * @param sourceLocation the location of the file
     * @return one of UNDEF, JSP_EXP, EXP_LANG
     */
    protected static int getExpression(String sourceLocation) {
        Object exp = getExpressions().get(sourceLocation);
        // UNDEF means no expression style has been recorded for this file yet.
        return (exp != null) ? ((Integer)exp).intValue() : UNDEF;
    }
    
    /**
     * Set the expression type of the file
     * @param sourceLocation source location of the file
     * @param exp the expression type, JSP_EXP or EXP_LANG
     */
    private static void setExpression(String sourceLocation, int exp) {
        // Any value other than JSP_EXP is stored as EXP_LANG.
        getExpressions().put(sourceLocation, (exp == JSP_EXP) ? JSP_EXP_VALUE : EXP_LANG_VALUE);
    }
    
    /**
     * Test if the attributes of the tag are sensitive to context root
     * @param sourceLocation the location of the source file
     * @param project the project
     * @param tagName tag name to test
     * @param attributeName attribute to test
     * @return true if the attribute to be tested is root sensitive
     */
    private static boolean isContextRootSensitive(String sourceLocation, IProject project, String tagName, String attributeName){
        ILinkCollectorManager linkCollectorManager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
        ILinkCollector collector = linkCollectorManager.getCollector(sourceLocation, project);
        boolean contextRootSensitive = false;
        if (collector != null) {
            LinkTagAttribute[] attrs = new LinkTagAttribute[1];
            LinkLocation loc = new LinkLocation(0, 0, 0);
            LinkTagAttribute attr = new LinkTagAttribute(attributeName, "", true, loc); //$NON-NLS-1$
            attrs[0] = attr;
            // A probe link with an empty value is created only to ask the collector whether this
            // tag and attribute are context root sensitive.
            ILinkTag[] links = collector.createNewLink(tagName, null, attrs, "", loc, 0, sourceLocation, project); //$NON-NLS-1$
            if (links == null || links.length <= 0) {
                // retry with another classification
                links = collector.createNewLink(tagName, null, attrs, "", loc, 2, sourceLocation, project); //$NON-NLS-1$
            }
            if (links != null && links.length > 0) {
                ILinkTag link = links[0]; // only the first link is examined
                if (link != null && link instanceof IGeneralLinkTag) {
                   IGeneralLinkTag gLink = (IGeneralLinkTag) link;
                   contextRootSensitive = gLink.isServerContextRootSensitive();
                   // make sure tag does not contain comments
                   if (tagName.indexOf(':') > 0) {
                       // only if we have a custom tag will we check for a comment mask
                       TagParserConfig parserConfig = TagParserConfigManager.getTagParserConfig("HTMLLinkCollector"); //$NON-NLS-1$
                       TagRulesMap map = parserConfig.getTagActionMapMatchingFilter(sourceLocation, project);
                       TagRules rules = map.getTagActionWithWildcards(tagName, null, true, sourceLocation, project);
                       // A custom tag whose rules carry a comment mask is never prefixed, even if
                       // the link reported itself as sensitive.
                       if (rules.getCommentMask() != 0) {
                           return false;                   		
                       }
                   }
                }
            }
        }
        return contextRootSensitive;
    }
  
    /**
     * Return true if the passed file is a JSP document in XML syntax.
     * @param file
     * @return boolean
     */
    protected boolean isXmlSyntaxOfJsp12(final IFile file){
        // use the model already in memory, if there is one
        IDOMModel model = (IDOMModel) getModelManager().getExistingModelForRead(file);
        // An existing shared model must be released after reading, hence the finally block.
        if (model != null) {
          try {
            return model.getDocument().isJSPDocument();
          } finally {
            model.releaseFromRead();
          }
        }
        // no model in memory, so create a structured document for the file
        try {
          IStructuredDocument doc = getModelManager().createStructuredDocumentFor(file);
          // we only need to find the jsp_root tag region
          for (IStructuredDocumentRegion region = doc.getFirstStructuredDocumentRegion();
               region != null; region = region.getNext()) {
            // Any region of this type marks the file as a JSP document in XML syntax; an
            // unreadable file counts as not XML.
            if ("JSP_ROOT_TAG_NAME".equals(region.getType())) { //$NON-NLS-1$
              return true;
            }
          }
        } catch (IOException e) {
          return false;
        } catch (CoreException ce) {
          Logger.logException(ce);
        }
        return false;    
    }
	
	/**
	 * apply the context response expression to the given url, if appropriate
	 * @return String
	 */
	public String encodeResourceURL(IProject project, String url, String sourceLocation, String tagName, String attributeName) {
		if (project == null || url == null || sourceLocation == null)  return url;
        // Encoding applies only to projects with the Tiles facet and only when the plug-in's
        // encoding preference is on.
        if (!isTilesProject) return url;
        if (!TilesPlugin.getDefault().getTilesLinkEncode()){
        	return url;
        }
        if (!isContextRootSensitive(sourceLocation, project, tagName, attributeName)){
        	return url;
        }
        String prefix = null;
        IFile file = WebComponent.getFileForLocation(new Path(sourceLocation));
        
        int exp = getExpression(sourceLocation);
        if (exp == UNDEF) {
            // Version code 11 always uses the scriptlet prefix and 20 the EL prefix; otherwise XML
            // syntax files get no prefix, since a scriptlet expression does not fit there.
            if (getJspVersion() == 11) {
                exp = JSP_EXP;
            } else
            if (getJspVersion() == 20) {
                exp = EXP_LANG;
            } else 
            if (!isXmlSyntaxOfJsp12(file)) {
                exp = JSP_EXP;
            }
            // cache type
            if (exp != UNDEF) {
                // Only a decided style is cached, so an undecided file is re-evaluated on the next
                // call.
                setExpression(sourceLocation, exp);
            }
        }
            
        if (exp == JSP_EXP) { 
             prefix = ENCODE_PREFIX;
        } else
        if (exp == EXP_LANG) {
            prefix = ENCODE_EL_PREFIX;
        } else 
        {
            // do not process this file
            return url;
        }
		// The url is first made document root relative, then the context expression is prepended,
		// e.g. "<%=request.getContextPath()%>" + "/pages/a.jsp".
		return new StringBuffer(prefix)
		             .append(LinkRefactorUtil.makeDocRootRelative(project, sourceLocation, url, getComponentRoot(project, getFile(sourceLocation)), "/" /* dir seperator */, null /*sourceComponent*/, null /*renamedElementCollection*/, false/*preferSlashesInURL*/, null /*ResolvedResult[]*/)).toString();
                   
    }
	
	public String decodeResourceURL(IProject project, String url, String sourceLocation, String rootLocation) {
		// Decoding records which prefix style the file already uses so later encoding of the same
		// file reuses it.
		String subUrl = splitDecodePrefixJspExp(url);
		if (subUrl == null) {
            subUrl = splitDecodePrefixEL(url);
			// EL style is recorded only for version code 20, matching when the superclass will
			// strip the EL prefix.
			if (subUrl != null && getJspVersion() == 20 /* JSP_VERSION_20 */){
			    // cache curent settings for this file
			    setExpression(sourceLocation, EXP_LANG);
			}
		} else {	
		    // cache current settings for this file
	        setExpression(sourceLocation, JSP_EXP);
		}
		// The superclass still returns the url unchanged for non dynamic web projects.
		return super.decodeResourceURL(project, url, sourceLocation, rootLocation);
	}
	
	
	/**
	 * Return the shared StructuredModelManager.
     * @return IModelManager
	 */
	public IModelManager getModelManager() {
        return StructuredModelManager.getModelManager();
    }
	
	public void init(IProject project) {
		// super.init must run first so the dynamic web flag and version cache are set before the
		// Tiles facet check.
		super.init(project);
	    IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null){
			// Without a component the Tiles flag keeps its previous value.
			isTilesProject = TilesFacetUtil.hasTilesFacet(component);
		}
	}
	
	
	
	public boolean needsEncoding(IFile file) {
		if (file == null) return false;
		// Unlike the superclass, only JSP files in a project with the Tiles facet are encoded.
		if (isTilesProject && isJSP(file)){
			return true;
		}
		return false;
	}


}
