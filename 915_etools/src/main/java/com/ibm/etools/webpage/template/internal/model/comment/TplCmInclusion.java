/*
 * Models a template inclusion whose start and end markers are comment tags; it reads and rewrites
 * the "page" reference in the start comment and rebuilds the content between the markers from the
 * referenced template. rebuildContent checks the reference, file types, marker termination and
 * put/get names, reporting a task and stopping at the first failing stage. Unless only reporting,
 * or errors are already in the report, it joins the referenced template's text around its get,
 * metadata and put nodes, substitutes put content for matching gets, and replaces its own content
 * when the result differs. Child puts are then rebuilt last to first.
 */
package com.ibm.etools.webpage.template.internal.model.comment;

import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.internal.model.TplInclusionImpl;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateTaskReporter;
import com.ibm.etools.webpage.template.model.TplException;
import com.ibm.etools.webpage.template.model.TplGet;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplOperator;
import com.ibm.etools.webpage.template.model.TplPut;
import com.ibm.etools.webpage.template.model.TplRange;
import com.ibm.etools.webpage.template.model.TplRefNode;
import com.ibm.etools.webpage.template.model.TplReference;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.ITplCmInclusionDelegate;
import com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.registry.PDLinkFixupRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;

public class TplCmInclusion extends TplInclusionImpl 
{
  /**
   * Index 0 holds the start comment tag, index 1 the end tag; built lazily by getCommentTagInfo.
   */
  private CommentTagInfo[] tagInfos;
  private String reference;
  private TplOperator[] operators;

  public static final String JSP_ROOT_TAG_NAME = "JSP_ROOT_TAG_NAME";
  
  public TplCmInclusion(TplRefNode refNode) {
    super(refNode);
  }

  public TplCmInclusion(TplRefNode refNode, CommentTagInfo[] tagInfos) {
    super(refNode);
    this.tagInfos = tagInfos;
  }

  /**
   * @return value of the "page" attribute of the start tag
   */
  @Override
  public String getReference()
  {
    // The value is cached until setReference clears it.
    if (reference == null)
      reference = getCommentTagInfo(true).getAttrValue("page");
    return reference;
  } 
  @Override
  public void setReference(String ref) throws TplException
  {
    if (ref == null) return;
    // The value region is relative to the start comment, so its start is added to the comment's
    // document offset below; reg.offset serves as the replaced length.
    CommentTagInfo.Region reg = getCommentTagInfo(true).getAttrValueRegion("page");
    // A start comment with no "page" attribute cannot be rewritten and raises error code 2.
    if (reg == null)
      throw new TplException((short) 2, "");
    getModel().getFlatModel().replaceText(getModificationRequester(), reg.start + getCommentTagInfo(true).getFlatNode().getStartOffset(), reg.offset, ref);
    // The document text just changed, so the cached reference is dropped and the start tag is
    // parsed again; the end tag info is kept.
    reference = null;
    tagInfos[0] = new CommentTagInfo(tagInfos[0].getFlatNode());
  }

  @Override
  public String getTemplateBaseType()
  {
    return "CommentElement";
  }

  protected CommentTagInfo getCommentTagInfo(boolean start) 
  {
    // Also replaces an array shorter than two given to the constructor, rebuilding both entries
    // from the ref node's start and end nodes.
    if (tagInfos == null || tagInfos.length < 2)
    {
      tagInfos = new CommentTagInfo[2];
      tagInfos[0] = new CommentTagInfo(getRefNode().getStartNode());
      tagInfos[1] = new CommentTagInfo(getRefNode().getEndNode());
    }
    return tagInfos[start ? 0 : 1];
  }

  /**
   * @see com.ibm.etools.webpage.template.model.TplNode#rebuildContent(TemplateTaskReporter, boolean)
   */
  @Override
  public boolean rebuildContent(TemplateTaskReporter report, boolean reportOnly)
  {
    boolean modified = false;
    // 1. Check the referencetype.
    IPath refLocation = getReferedFileLocation();
    if (refLocation == null)
    {
      CommentTagInfo.Region reg = getCommentTagInfo(true).getAttrValueRegion("page");
      // The task marks the page value when it exists, else the whole start comment; for a comment
      // at 100 with the value at 14 and length 9, it covers 114 to 123.
      reportTask(report, "BrokenLink", getCommentTagInfo(true).getFlatNode().getStart() + (reg != null ? reg.start : 0), reg != null ? reg.offset : getCommentTagInfo(true).getFlatNode().getLength());
      return modified; 
    }
    String orgType = FileTypeHandler.getFileType(getModel().getLocation());
    String refType = FileTypeHandler.getFileType(refLocation.toString());
    if (refType == null)
    {
      CommentTagInfo.Region reg = getCommentTagInfo(true).getAttrValueRegion("page");
      reportTask(report, "InvalidReference", getCommentTagInfo(true).getFlatNode().getStart() + (reg != null ? reg.start : 0), reg != null ? reg.offset : getCommentTagInfo(true).getFlatNode().getLength());
      return modified; 
    }
    // An HTML page or HTML template may not include a JSP or JSP template.
    if (("html".equals(orgType) || "htpl".equals(orgType)) && ("jsp".equals(refType) || "jtpl".equals(refType)))
    {
      CommentTagInfo.Region reg = getCommentTagInfo(true).getAttrValueRegion("page");
      reportTask(report, "InvalidReference", getCommentTagInfo(true).getFlatNode().getStart() + (reg != null ? reg.start : 0), reg != null ? reg.offset : getCommentTagInfo(true).getFlatNode().getLength());
      return modified; 
    }
    TemplateModel refModel = getReferedModel();
    if (refModel == null)
    {
      CommentTagInfo.Region reg = getCommentTagInfo(true).getAttrValueRegion("page");
      reportTask(report, "BrokenLink", getCommentTagInfo(true).getFlatNode().getStart() + (reg != null ? reg.start : 0), reg != null ? reg.offset : getCommentTagInfo(true).getFlatNode().getLength());
      return modified; 
    }
    
    // 2. Check returns
    // 2a. if any element is not terminated. Syntax error.
    if (getRefNode().getEndNode() == null)
    {
      reportTask(report, "SyntaxError", getRefNode().getStartNode().getStartOffset(), getRefNode().getStartNode().getLength());
      return modified; 
    }
    TplNodeList putList = getPutList();
    for (int i = 0; i < putList.getLength(); i++)
    {
      TplPut putNode = (TplPut)getPutList().item(i);
      if (putNode.getRefNode().getEndNode() == null)
      {
        reportTask(report, "SyntaxError", putNode.getRefNode().getStartNode().getStartOffset(), putNode.getRefNode().getStartNode().getLength());
        return modified; 
      }
    }
    // 2b. Puts are not allowed when the referenced model is not a template
    if (getNodeType() == 2 && !refModel.isTemplate())
    {
      for (int i = 0; i < putList.getLength(); i++)
      {
        TplPut putNode = (TplPut)getPutList().item(i);
        reportTask(report, "GetPutMismatch", putNode.getRefNode().getStartNode().getStartOffset(), putNode.getRefNode().getStartNode().getLength());
      }
      return modified; 
    }
    // 2c. Get/Put consistency
    TplNodeList getList = getGetListIn(refModel);
    boolean valid = true;
    // Each put name is trimmed and matched against the trimmed get names in any order; all
    // unmatched puts are reported before returning.
    for (int i = 0; i < putList.getLength(); i++)
    {
      TplPut putNode = (TplPut)getPutList().item(i);
      String name = putNode.getName().trim();
      boolean found = false;
      for (int j = 0; j < getList.getLength(); j++) // ignore declared order
      {
        if (name.equals(((TplGet)getList.item(j)).getName().trim()))
        {
          found = true;
          break;
        }
      }
      if (!found)
      {
        reportTask(report, "GetPutMismatch", putNode.getRefNode().getStartNode().getStartOffset(), putNode.getRefNode().getStartNode().getLength());
        valid = false;
      }
    }
    if (!valid)
      return modified;
    
    // Only validation happens when reportOnly is set or the report already holds any task,
    // including ones added before this call.
    if (reportOnly || (report != null && report.getLength() > 0))
    {
      // No modification, case validate only
      // or report error mode.
    }
    else
    { // Real processing
      short commentType = getCommentConvType();
      String jspLocation = getParent().getModel().getLocation();
      try {
        StringBuffer buf = new StringBuffer();
        String tplLocation = refModel.getLocation();
        // Reprocess
        TplRange last = refModel.getRoot().getRefNode().toRange().getLeftEndRange();
        TplNodeList gmList = getGetAndMetadataAndPutListIn(refModel);
        for (int nodeIndex = 0; nodeIndex < gmList.getLength(); nodeIndex++)
        {
          TplNode node = gmList.item(nodeIndex);
          // Collect content
          TplRange start = node.getRefNode().toRange();
          if (last.isBeforePrevious(start))
          {
            String content = getOperatedTextFor(last.getRangeTo(start));
            content = updateLinkStyleInJspContents(content, jspLocation, tplLocation);
            buf.append(content);
          }
          // Collect Get/Put/Metadata
          if (node.getNodeType() == 4) {
            TplGet getNode = (TplGet)gmList.item(nodeIndex);
            // Find corresponding Put
            TplPut putNode = findPutIn(putList, getNode.getName());
            if (putNode != null) {
              buf.append(((TplCmPut)putNode).getCommentTagInfo(true).generatePutSource(commentType));
              buf.append(putNode.getContent().getText());
              buf.append(((TplCmPut)putNode).getCommentTagInfo(false).generatePutSource(commentType));
            } else {
              buf.append(((TplCmGet)getNode).getCommentTagInfo(true).generatePutSource(commentType));
              buf.append(getNode.getContent().getText());
              buf.append(((TplCmGet)getNode).getCommentTagInfo(false).generatePutSource(commentType));
            }
          } else if (node.getNodeType() == 32 || node.getNodeType() == 64) {
            // Ignore. Do not get original source
          } else if (node.getNodeType() == 8) {
            buf.append(node.getContent().getText());
          }
          // The next gap is measured from this node's range.
          last = start;
        }
        // Collect last content
        TplRange length = refModel.getRoot().getRefNode().toRange().getRightEndRange();
        if (last.isBeforePrevious(length))
        {
          String content = getOperatedTextFor(last.getRangeTo(length));
          content = updateLinkStyleInJspContents(content, jspLocation, tplLocation);
          buf.append(content);
        }
        // Replace if not equal
        if (!getContent().getText().equals(buf.toString())) {
          modified |= setContent(buf.toString());
        }
      } catch (TplException e) {
        reportTask(report, "UnexpectedError", getRefNode().getStartNode().getStart(), getRefNode().getStartNode().getLength());
        return modified;
      }
    }
    // rebuild children
    TplNodeList list = getPutList();
    // Working from the last put to the first means each put's edit only moves text after it, so
    // earlier puts not yet rebuilt keep their offsets.
    for (int childIndex = list.getLength() - 1; childIndex >= 0 ; childIndex--)
    { // Must be order reversed.
      boolean childModified;
      // Children switch to report-only as soon as the report holds any task.
      childModified = list.item(childIndex).rebuildContent(report, reportOnly || (report != null && report.getLength() > 0));
      modified |= childModified;
    }
    return modified;
  }
  
  /**
   * Without operators the range text is returned as is; with them, each region from the range's
   * start node through its end node is copied, and JSP root tags gain the accepted jsproot
   * attributes.
   */
  protected String getOperatedTextFor(TplRange range)
  {
    TplOperator[] operators = this.operators;
    StringBuffer result = new StringBuffer();
    if (operators != null && operators.length != 0)
    {
      IStructuredDocumentRegion region = range.getStartNode();
      // The node after the end node is the stop mark, so the end node itself is included.
      IStructuredDocumentRegion endRegion = range.getEndNode().getNext();
      for (; region != endRegion; region = region.getNext())
      {
        String regionType = region.getType();
        String text = region.getText();
        if (JSP_ROOT_TAG_NAME == regionType)
        {
          StringBuffer jsprootInsertionText = new StringBuffer();
          HashMap attr = validateJSPRootOperatorBuildAttrMap(region);
          for (int i = 0; i < operators.length; i++) { 
            TplOperator op = operators[i];
            if ("jsproot".equals(op.getType())) {
              // An operator is skipped when the root tag already has that attribute with a
              // different value; otherwise it is appended.
              if (validateJSPRootOperator(op, attr)) {
                String name = op.getAttr("name");
                String value = op.getAttr("value");
                char quote;
                // Double quotes are used unless the value holds only double quotes: a"b becomes
                // 'a"b', while plain text stays "text".
                boolean valueHasQuote = value.indexOf('\'') != -1;
                boolean valueHasDQuote = value.indexOf('\"') != -1;
                if (valueHasDQuote && !valueHasQuote)
                  quote = '\'';
                else
                  quote = '\"';
                jsprootInsertionText.append(' ').append(name).append('=');
                jsprootInsertionText.append(quote).append(value).append(quote);
              }
            }
          }  
          if (jsprootInsertionText.length() > 0) 
          {  
            // insert into XML_TAG string
            ITextRegionList texts = region.getRegions();
            // The new attributes go just before the tag's last region; e.g. <jsp:root
            // version="2.0"> with name x and value 1 becomes <jsp:root version="2.0" x="1">.
            if (texts.size() >= 1 && "XML_TAG_OPEN" == texts.get(0).getType())
            {
              text = text.substring(0, texts.get(texts.size() - 1).getStart())
                + jsprootInsertionText + region.getText(texts.get(texts.size() - 1));
            }
          }
        } 
        result.append(text);
      }
    }
    else
    {
      result.append(range.getText());
    }
    return result.toString();
  }

  private String updateLinkStyleInJspContents(String content, String jspLocation, String tplLocation) {
    ITplCmInclusionDelegate delegate = PDLinkFixupRegistry.getInstance().getTplCmInclusionDelegate();
    // Without a registered delegate the content passes through unchanged.
    if (delegate != null) {
      return delegate.updateLinkStyleInJspContents(content, jspLocation, tplLocation);
    } else {
      return content;
    }
  }
  
  
  /**
   * The array is stored as given and read by getOperatedTextFor during the next rebuild.
   */
  public void setOperator(TplOperator[] operators) {
    this.operators = operators;
  }

  private boolean validateJSPRootOperator(TplOperator op, Map attrMap)
  {
    if ("jsproot".equals(op.getType()))
    {
      String name = op.getAttr("name");
      String value = op.getAttr("value");
      if (attrMap.containsKey(name) && !attrMap.get(name).equals(value))
        return false; 
    }
    return true;
  }

  /**
   * Each attribute name is paired with the next attribute value region; after a pair is stored
   * both are reset, and a name with no value is replaced by the next name.
   */
  private HashMap<String, String> validateJSPRootOperatorBuildAttrMap(IStructuredDocumentRegion region)
  {
    HashMap<String, String> result = new HashMap<String, String>(3);
    String name = null;
    String value = null;
    ITextRegionList texts = region.getRegions();
    for (int i = 0; i < texts.size(); i++)
    {
      ITextRegion textRegion = texts.get(i);
      if (textRegion.getType() == "XML_TAG_ATTRIBUTE_NAME")
        name = region.getText(textRegion);
      else if (textRegion.getType() == "XML_TAG_ATTRIBUTE_VALUE")
        value = region.getText(textRegion);
      if (name != null && value != null)
      {
        result.put(name, value);
        value = name = null;
      }
    }
    return result;
  }

  /**
   * Returns 1 unless the JSP comment preference is on and this model is a JSP or JSP template;
   * then the result of findJSPRoot, which may be 0, 1 or 2.
   */
  private short getCommentConvType(){

    if(WebToolsWebEditCommonPlugin.getDefault().getJSPCommentPreference()){
      String location = getModel().getLocation();
      String fType = FileTypeHandler.getFileType(location);
      if("jsp".equals(fType) || "jtpl".equals(fType) ){
        return findJSPRoot(getModel());
      }
    }
    return 1;
  }

  /**
   * Walks the model's regions in order: a JSP root tag gives 1, an XML tag name gives 2, and
   * reaching an inclusion's start comment searches the included model first; 0 when nothing is
   * found or the model is null.
   */
  private static short findJSPRoot(TemplateModel model)
  {
    if(model == null) return 0;

    // Collect referencing children
    TplNodeList children = model.getRoot().getContentNodeList();
    List<TplNode> inclusions = new ArrayList<TplNode>();

    if(children.getLength() > 0){
      for(int i = 0; i < children.getLength(); i ++){
        // Children whose node type shares any bit with 0x12 are collected in list order as
        // inclusions to descend into.
        if((children.item(i).getNodeType() & 0x12) != 0){
          inclusions.add(children.item(i));
        }
      }
    }

    IStructuredDocumentRegion node = model.getFlatModel().getFirstStructuredDocumentRegion();
    short ret;
    TplNode recursiveNode = inclusions.size() > 0 ? inclusions.get(0) : null;
    while (node != null)
    {
      if (node.getType().equals("JSP_ROOT_TAG_NAME")){
        return 1;
      }
      if (node.getType().equals("XML_TAG_NAME"))  {
        return 2;
      }

      // Only the first remaining inclusion is checked; if its model yields 0 it is removed and the
      // next one becomes the candidate.
      if(recursiveNode != null && node.equals(recursiveNode.getRefNode().getStartNode())){
        ret = findJSPRoot(((TplReference)recursiveNode).getReferedModel());
        if(ret != 0){
          return ret;
        }
        inclusions.remove(recursiveNode);
        recursiveNode = inclusions.size() > 0 ? inclusions.get(0) : null;
      }
      node = node.getNext();
    }
    return 0;
  }
}
