/*
 * Builds the source text of a new HTML or JSP page that nests a user-selected template, returned
 * as a string from generate. generate fixes up the template link and reads the template's encoding
 * through getEncodingFromTemplate. It then writes an optional byte order mark, a codebehind
 * comment, an XML declaration and a page directive, followed by a pair of tpl:insert comment tags
 * that point at the template. That text is loaded into an unmanaged structured model, where the
 * template is applied by rebuilding a template model and running a compound command. Finally
 * modifyTitle and insertHeadarea edit the resulting DOM, and insertHeadarea relies on
 * isInsideHeadTag and getHeadareaName.
 */
package com.ibm.etools.webpage.template.wizards.instance;

import com.ibm.encoding.resource.EncodingMemento;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.commands.TemplateCommandTarget;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TemplateTaskReporter;
import com.ibm.etools.webpage.template.readonly.ReadOnlyNodeAdapterFactoryProvider;
import com.ibm.etools.webpage.template.wizards.TemplateLastSelectionUtil;
import com.ibm.etools.webpage.template.wizards.TemplateURLFixup;
import com.ibm.etools.webtools.wizards.basic.JSPDataUtil;
import com.ibm.etools.webtools.wizards.basic.WebDataUtilFactory;
import com.ibm.etools.webtools.wizards.basic.WebFileDataUtil;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.jspwizard.CodebehindCommentUtil;
import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;
import com.ibm.etools.webtools.wizards.webfilewizard.IWebFileRegionData;
import com.ibm.sse.model.IModelManager;
import com.ibm.sse.model.IModelManagerPlugin;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.text.IStructuredDocument;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GenericNestedTemplate implements IWebRegionTemplate, TemplateWebRegionWizardConstants {

  /**
   * Line ending taken from the HTML preferences; it also prefixes the attribute fragments below,
   * so each directive attribute starts on its own line.
   */
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForHTML();
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"";
  protected final String TEXT_2 = "\" ?>";
  protected final String TEXT_3 = NL; 
  
  protected final String XML_COMMENT_START = "<!--"; 	  //$NON-NLS-N$
  protected final String XML_COMMENT_END = "-->";         //$NON-NLS-N$
  protected final String JSP_COMMENT_START = "<%--"; //$NON-NLS-N$
  protected final String JSP_COMMENT_END = "--%>"; //$NON-NLS-N$
	 
  /**
   * The text placed between the comment delimiters of the opening and closing tags, e.g. <!--
   * tpl:insert page="/t.htpl" --> and <!-- /tpl:insert -->.
   */
  protected final String TEXT_4 = " tpl:insert page=\""; 	  //$NON-NLS-N$
  protected final String TEXT_5 = "\" "; 	  //$NON-NLS-N$
  protected final String TEXT_6 = " /tpl:insert "; 	  //$NON-NLS-N$

  protected final String TEXT_7 = new StringBuffer().append(NL).append("language=\"") 
.toString();
  protected final String TEXT_8 = "\"";
  protected final String TEXT_9 = new StringBuffer().append(NL).append("contentType=\"") 
		.toString();
  protected final String TEXT_10 = "; charset=";
  protected final String TEXT_11 = "\"";
  protected final String TEXT_12 = new StringBuffer().append(NL).append("pageEncoding=\"") 
		.toString();
  protected final String TEXT_13 = "\"";
  
  protected final String TEXT_14 = NL;
  protected final String TEXT_15 = NL;

  /**
   * Base and separator for head area names tried by getHeadareaName: headarea, headarea_1,
   * headarea_2 and so on.
   */
  protected static final String NAME_DEFAULT = "headarea";//$NON-NLS-1$
  protected static final String SEP = "_";//$NON-NLS-1$
  
  /**
   * Generate the source of a new web file that applies the selected template.
 * @param data
 */
public String generate(IWTRegionData data)
  {
    String commentStart = XML_COMMENT_START;
    String commentEnd = XML_COMMENT_END;

    boolean isJspComment = false;
    
    // JSP comment delimiters are used only for the nested JSP model when the plugin preference is
    // on and the page uses JSP syntax. The cast is reached only after the model id matches,
    // because && short-circuits.
    if (data.getModelId().equals("nestedjsptemplate_model")
      && TemplatePlugin.getDefault().getJSPCommentPreference()
      && ((IJSPRegionData)data).isSyntaxJSP())
    {
      commentStart = JSP_COMMENT_START;
      commentEnd = JSP_COMMENT_END;
      isJspComment = true;
    }
    
    // get selected template path
    IPath selectedURL = (IPath) data.getProperty("com.ibm.etools.webpage.template.wizards.instance.regionDataKey");

    // do link fixup on the selected template path
    Shell shell = ((WebRegionCodeGenContrib)data.getWebRegionCodeGenContrib()).getShell();
    // The fixed-up path feeds the URI, file type, encoding lookup and apply command, while the
    // unfixed selectedURL is still used for the taglib scan below.
    IPath templateURL = TemplateURLFixup.performLinkFixup(data.getProject(), selectedURL,null, shell);

    FileURL url = new FileURL(templateURL);

    String fileType = FileTypeHandler.getFileType(templateURL.toString());
    String uri = TemplateURLFixup.getResolvedURI(data.getProject(),url);
     
    // only remember the selection for a template file within this project
    if (url.getIFile() != null && url.getIFile().getProject().equals(data.getProject()))
      TemplateLastSelectionUtil.setLastSelection(url.getIFile(), data.getModelId().equals("nestedjsptemplate_model") ? "jtpl" : "htpl");
    
    // When the template's encoding can be read, it is stored on the region data before any text is
    // built; on null the data keeps its own encoding.
    String characterEncoding = getEncodingFromTemplate(url);
    if (characterEncoding != null)
      ((IWebFileRegionData)data).setCharacterEncoding(characterEncoding);

    StringBuffer buffer = new StringBuffer();

    // The util id is set before any getDataUtil call in this method.
    if (data.getModelId().equals("nestedjsptemplate_model")) WebDataUtilFactory.setUtilId("JSP");
    else WebDataUtilFactory.setUtilId("WEB");
    
    // A UTF-16 page starts with U+FEFF as its byte order mark.
    if (WebDataUtilFactory.getDataUtil((IWebFileRegionData)data).isUTF16()){
		buffer.append("\ufeff");
    }
    
    WebFileDataUtil dataUtil = WebDataUtilFactory.getDataUtil((IWebFileRegionData)data);
    
	XMLModel model = null;
	ModelManagerUtil modelManagerUtil = new ModelManagerUtil(null, null);
	IPath path = selectedURL;
	
    // If the template declares the JSF core taglib under either URI form, one codebehind comment
    // is written; the break stops a second one. The finally block releases the read model even if
    // the scan throws.
    try { 
		model = (XMLModel)modelManagerUtil.getModelForRead(path);
		if (model != null) {
			Object[] directives = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
			
			if (directives != null){
				for (int i = 0; i < directives.length; i++){
					if ("http://java.sun.com/jsf/core".equals(((ITaglibDirective)directives[i]).getURI()) || "urn:jsptld:http://java.sun.com/jsf/core".equals(((ITaglibDirective)directives[i]).getURI())){					
						buffer.append(CodebehindCommentUtil.getComment(data));
						buffer.append(NL);
						break;
					}
				}
			}
		}
    } finally {
		if (model != null) {
			model.releaseFromRead();
		}
    }

	// An XML declaration is written only for XHTML, XML or WML versions, and only for the JSP
	// model or JSP syntax. For example, UTF-8 gives <?xml version="1.0" encoding="UTF-8" ?>
	// followed by a line end.
	if ((dataUtil.determineVersion().equals("XHTML") == true || dataUtil.determineVersion().equals("XML") == true || dataUtil.determineVersion().equals("WML") == true) && (data.getModelId().equals("nestedjsptemplate_model") == true || ((IJSPRegionData)data).isSyntaxJSP() == true)){
		buffer.append(TEXT_1);
		buffer.append(dataUtil.getCharacterEncoding());
		buffer.append(TEXT_2);
		buffer.append(TEXT_3);
	}
    
    // A page directive is added only when an htpl template is nested into a JSP-model page with
    // JSP syntax.
    if ("htpl".equals(fileType) && (data.getModelId().equals("nestedjsptemplate_model") && ((IJSPRegionData)data).isSyntaxJSP()))
    	insertPageDirective(buffer,data);
      
    // Writes the opening and closing tpl:insert tags on two lines, with an empty body that the
    // apply command fills with the template content.
    buffer.append(commentStart);
    buffer.append(TEXT_4);
    buffer.append(uri); 
    buffer.append(TEXT_5);
    buffer.append(commentEnd);

    buffer.append(NL);
      
    buffer.append(commentStart);
    buffer.append(TEXT_6);
    buffer.append(commentEnd);
    
    String lastNestedTemplate = buffer.toString();
    
    // create a structured document holding the generated source
    IModelManager mgr = ((IModelManagerPlugin)Platform.getPlugin("com.ibm.sse.model")).getModelManager();
    // HTML source is used for the nested HTML model, and JSP source for any other model id.
    String contentTypeId = "com.ibm.sse.model.html.htmlsource";
    if (data.getModelId().equals("nestedhtmltemplate_model")){
    		contentTypeId = "com.ibm.sse.model.html.htmlsource";
    } else {
    		contentTypeId = "com.ibm.sse.model.jsp.jspsource";
  	}
    // The text goes first into a fresh structured document and is then copied into the storage
    // model. That model is unmanaged, so it is not shared through the model manager.
    IStructuredDocument lastNestedDocument = mgr.createStructuredDocumentFor(contentTypeId);
    lastNestedDocument.setText(this, lastNestedTemplate);
    
    IStructuredModel storageModel = mgr.createUnManagedStructuredModelFor(contentTypeId);
    IStructuredDocument storageDoc = storageModel.getStructuredDocument();
    storageDoc.set(lastNestedDocument.getText());

    TemplateModelSession modelSession = new TemplateModelSession();
    
    TemplateModel tempModel = null;
    
    // The full filesystem path of the page being created: the folder location with a trailing
    // separator, then the prefix, then the suffix.
    String webFileName = data.getDestinationFolder().getLocation().addTrailingSeparator().toString() + data.getPrefix() + ((IWebFileRegionData)data).getSuffix();

    tempModel = modelSession.getTemplateModel(storageDoc, webFileName);

    // build model representing the results down level templates being applied
    storageModel.setBaseLocation(tempModel.getLocation());
    
    TemplateTaskReporter reporter = new TemplateTaskReporter();
    
    // Build the command that will apply the selected template.
   CompoundHTMLCommand applyCommand = new CompoundHTMLCommand("",GenericUtil.createCommandsForApply(templateURL, (XMLModel)storageModel));
   
   TemplateCommandTarget commandTarget = new TemplateCommandTarget();
   commandTarget.setModel((XMLModel)storageModel);
   
    applyCommand.setCommandTarget(commandTarget);
    // The content is rebuilt first, read-only adapters are added next, and the command runs last.
    // Any exception is only logged, so the returned text may be the source without the template
    // applied.
    try {
      tempModel.rebuildContent(reporter);
      ReadOnlyNodeAdapterFactoryProvider roProvider = new ReadOnlyNodeAdapterFactoryProvider();
      roProvider.addAdapterFactories(storageModel);
      applyCommand.execute();
    } catch (Exception e) {
      Logger.log(e);
    } 
    
    // Title and head area edits run on the storage model after the template is applied, so they
    // see the template's elements.
    this.modifyTitle(storageModel,((IWebFileRegionData)data).getWebFileName());
    
    this.insertHeadarea(storageModel,isJspComment);
    
    return storageDoc.getText(); 
  }

  /**
   * Set the text of every editable title element to the web file name.
   * @param structuredModel
   * @param webFileName
   */
  protected void modifyTitle(IStructuredModel structuredModel,String webFileName)
  {
    // Only titles whose children are editable are changed. All existing children are removed from
    // the last one backwards, then a single text node holding the file name is appended.
    XMLDocument document = ((XMLModel)structuredModel).getDocument();
    NodeList nodes = document.getElementsByTagName("TITLE");
    Node node;
    XMLNode xmlNode;
    for (int i=0; i<nodes.getLength(); i++) 
    {
      node = nodes.item(i);
      if (node != null)
      {
        xmlNode = ((XMLNode)node);
        if (xmlNode.isChildEditable())
        {
          Node child = node.getLastChild();
          while (child != null)
          {
            node.removeChild(child);
            child = node.getLastChild();
          }
          
          child = document.createTextNode(webFileName);
          node.appendChild(child);
        }
      }
    }
  }
  
  /**
   * Move the first title element into a new tpl:insert element whose
   * attribute 'attribute' is set to an unused head area name ('headarea',
   * 'headarea_1', ...), and append it to the first editable tpl:put
   * inside the head tag.
   * @param structuredModel
   * @param isJspComment
   */
  protected void insertHeadarea(IStructuredModel structuredModel, boolean isJspComment)
  {
    // Only the first title is moved. tpl:put elements are scanned in document order, and the
    // method returns after the first one that is inside HEAD and editable, so at most one head
    // area is added. If there is no title or no qualifying tpl:put, nothing changes.
    XMLDocument document = ((XMLModel)structuredModel).getDocument();
    NodeList nodes = document.getElementsByTagName("TITLE");
    if (nodes.getLength() > 0 && nodes.item(0) != null)
    {
      NodeList impliedNodes = document.getElementsByTagName("tpl:put");
      if(impliedNodes.getLength() > 0 && impliedNodes.item(0) != null){
        Node node;
        for (int i=0; i<impliedNodes.getLength(); i++)
        {
    	  node = impliedNodes.item(i);
          if (isInsideHeadTag((XMLNode)node) && ((XMLNode)node).isChildEditable()){
            // The isJspComment flag picks the JSP or XML comment form for the new tpl:insert
            // element. Its name is computed before the element joins the document, so the new
            // element is not among the names checked.
            Element element = document.createCommentElement("tpl:insert",isJspComment);
            element.setAttribute("attribute", getHeadareaName(document));
            element.appendChild(nodes.item(0));
            new RemoveTag(null,true).removeNode(nodes.item(0),true);
            
            node.appendChild(element);
            return;
          }
        }
      }
    }
  }
  
  /**
   * Get the new name for a head area since multiple head areas are allowed.
   * @param document  XMLDocument from the current structured model.
   * @return String   The new name for the head area.
   */
  protected String getHeadareaName(XMLDocument document)
  {
    // Each tpl:put name attribute is collected, with a missing or empty name stored as "".
    // Candidate names are then tried in order until one matches none of them. For example, if
    // headarea and headarea_1 exist, index 0 and 1 are rejected and headarea_2 is returned. The
    // loop always ends because only finitely many names exist.
    NodeList nodes = document.getElementsByTagName("tpl:put");
    String existingValue;
    String[] existingArray = new String[nodes.getLength()];
    for (int i=0; i<nodes.getLength(); i++)
    {
      existingValue = ((XMLElement)nodes.item(i)).getAttribute("name");
      if (existingValue == null || existingValue.length() <= 0)
        existingValue = "";
      
      existingArray[i] = existingValue;
    }
    String result = null;
    String tryName;
    int index = -1;
    while (result == null)
    {
      if (++index == 0)
        tryName = NAME_DEFAULT;
      else
        tryName = NAME_DEFAULT + SEP + Integer.toString(index);
      if (existingArray != null)
      {
        for (int i = 0; i < existingArray.length; i++)
        {
          if (existingArray[i].equals(tryName))
            tryName = null;
        }
      }
      result = tryName;
    }
    return result;
  }
  
  /**
   * Check if the node passed in is inside the head tag.
   * @param node  XMLNode to check.
   * @return boolean  True if one of the node's ancestors is the head tag
   */
  protected boolean isInsideHeadTag(XMLNode node)
  {
    // The search starts at the parent, so a HEAD node passed in does not count as its own
    // ancestor. The name match ignores case, and only element nodes qualify.
    XMLNode tmpNode = (XMLNode)node.getParentNode();
    while (tmpNode != null)
    {
      if (tmpNode instanceof XMLElement && tmpNode.getNodeName().equalsIgnoreCase("HEAD"))
          return true;
      tmpNode = (XMLNode)tmpNode.getParentNode();
    }
    return false;
  }
  
  /**
   * Returns the Java charset name of the selected template's encoding,
   * or null if it cannot be determined.
   * @param templateURL template that was user selected.
   */
  protected String getEncodingFromTemplate(FileURL templateURL) {
    if (templateURL == null)
      return null;
    
    // A workspace file is read through its IFile, and any other file through an input stream
    // opened from its path. A missing model or encoding memento, a CoreException or an IOException
    // all give null.
    IModelManager model_manager = ((IModelManagerPlugin)Platform.getPlugin("com.ibm.sse.model")).getModelManager();
    
    IStructuredModel model = null;
    InputStream inputStream = null;
    try {
      if (templateURL.getIFile() != null)
      	model = model_manager.getModelForRead(templateURL.getIFile());
      else 
      {
        inputStream = templateURL.getInputStream();
        model = model_manager.getModelForRead(templateURL.getPath().toString(), inputStream, null);
      }
      if (model == null)
        return null;
      EncodingMemento memento = model.getStructuredDocument().getEncodingMemento();
      if (memento == null)
        return null;
      return memento.getJavaCharsetName();
    } catch (CoreException e) {
    	return null;
    } catch (IOException e){
       return null;
    } finally
    {
      // The model is released and the stream is closed whether or not an exception occurs. A
      // failure while closing is ignored so that it cannot replace the result.
      if (model != null)
      {
      	model.releaseFromRead();
      	model = null;
      }
      if (inputStream != null)
      {
        try
        {
          inputStream.close();
        }
        catch (IOException e)
        {
        }
  		inputStream = null;
  	  }
	}
  } 
  
  /**
   * Writes a page directive only when the data util reports at least one directive. It appends an
   * optional language attribute, and an optional contentType that includes the charset. For
   * example, text/html with UTF-8 gives contentType="text/html; charset=UTF-8".
   * pageEncoding="UTF-8" is added as well unless the page targets JSP 1.1. The directive ends on a
   * new line followed by another line end.
   */
  protected void insertPageDirective(StringBuffer buffer, IWTRegionData data) {
		JSPDataUtil dataUtil = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData)data);

		IJSPRegionData iData = (IJSPRegionData)data;

		if (dataUtil.isThereAtLeastOneDirective())
		{
				buffer.append(dataUtil.pageDirectiveStartTag());
			if (iData.isLanguage())
			{
				buffer.append(TEXT_7);
				buffer.append(iData.getLanguage());
				buffer.append(TEXT_8);
			}
			if (iData.isContentTypeDirective())
			{
					buffer.append(TEXT_9);
					buffer.append(iData.getContentTypeDirectiveContent());
					buffer.append(TEXT_10);
					buffer.append(dataUtil.getCharacterEncoding());
				buffer.append(TEXT_11);
					
					if(!dataUtil.isJSP11()){
						buffer.append(TEXT_12);
						buffer.append(dataUtil.getCharacterEncoding());
						buffer.append(TEXT_13);
					}			
			}

			buffer.append(TEXT_14);
			buffer.append(dataUtil.pageDirectiveEndTag());
			buffer.append(TEXT_15);
		}
  }
}
