/*
 * Applies a page template to the document in the active editing model. It first builds a template
 * comment node that points at the template file, removes the page's own html structure, and fills
 * new put comment children from a caller-supplied contents map. After the template session
 * rebuilds the content, doExecute reconciles duplicates that the page and the template both
 * contribute: the xml declaration, page directives, doctypes, encoding meta tags, taglib
 * directives and the JSF view tag. It then puts the command range at the first put node under a
 * render root. The template URL, and optionally its document and the contents map, must be set
 * before execution. canDoExecute gates the command, and beforeEdit/afterEdit lift and then restore
 * read-only marking around the edit.
 */
package com.ibm.etools.webpage.template.commands;

import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.commands.utils.IInvisibleNodeDeletionCustomizor;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webpage.template.PageTemplateCommentConstants;
import com.ibm.etools.webpage.template.internal.model.TemplateModelImpl;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplPut;
import com.ibm.etools.webpage.template.model.util.TemplateEncodingUtil;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.readonly.ReadOnlyNodeAdapter;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.CommentImpl;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * テンプレートの適用を行うコマンドです。<br>
 * コマンドにおいては、テンプレートファイルURLのみを指定します。<br>
 * 当コマンドでは、以下の処理を行います。<br>
 * <li>適用先のファイルへテンプレートコメントを挿入<br>
 * <li>適用先ドキュメントより&lt;html&gt;タグを削除
 */
@SuppressWarnings({"restriction","unchecked"})
public class ApplyTemplateCommand extends RangeCommand implements PageTemplateCommentConstants, IInvisibleNodeDeletionCustomizor {

	/** 適用するファイルURL */
	private FileURL newTemplateFileURL;
	
	/** 適用するファイルのIDocument */
	private IStructuredDocument tplDocument;
	
	/** 他のテンプレートの適用に伴い作成された新規Contents (put ノード毎のNodeList) */
	private Map contentsMap;
	
	/** JSF用keepUseFaces */
	private final boolean keepUseFaces = true;

	// Set only by setPreview; when true, doExecute skips merging the page body's class attribute
	// into the template file, which would otherwise open a yes/no dialog.
	boolean isPreview = false;
	/**
	 * コンストラクター
	 */
	public ApplyTemplateCommand() {
		// The empty string is passed to RangeCommand as the command label.
		super(""); //$NON-NLS-1$
	}
	
	/**
	 * テンプレートの適用を実行します。
	 */
	@Override
	@SuppressWarnings( "null" )
	protected void doExecute() {
		// Without an active DOM model there is nothing to apply to, so execution stops before any
		// node is created.
		HTMLCommandTarget target = getCommandTarget();
		IDOMModel model =
			(target != null) ? (IDOMModel) target.getActiveModel() : null;
		if (model == null)
			return;

		Document doc = model.getDocument();

		//新しくテンプレートコメントを挿入
		NodeFactory forTemplateNode = new TplCommentFactory(newTemplateFileURL);
		// The template comment node is created detached from the tree; it is appended only after
		// the page's old structure has been removed, so that removal cannot take it away.
		Node templateEle = forTemplateNode.createNode(doc, ((DocumentRange) doc).createRange());

		//参照元ファイルの<html>タグを削除(子ノードがimplicitTagの場合はimplicitTagも削除)
		RemoveTag rmTag = new RemoveTag(null, true);
		
		Node importedTemplateXmlDeclarationToAdd = null;
		// Captured before any removal, because whether the page starts with an xml declaration
		// decides later whether the template's declaration must be imported.
		final boolean hasXmlDeclaration = getXmlDeclaration(doc) != null;
		
		NodeList jspNodeList = doc.getElementsByTagName("jsp:directive.page"); //$NON-NLS-1$
		// The first page directive and the JSF view node of the original page are remembered here,
		// so they can be restored or recreated if rebuilding from the template drops them.
		Node pageDirective = (jspNodeList != null && jspNodeList.getLength() > 0) ? jspNodeList.item(0) : null;
		Node useFacesNode = PageTemplateCommandUtil.getUseFacesNode(model);
		
		//ContentsMapがある場合は、各エントリごとに tpl:put ノードを作る
		if (contentsMap != null) {
			// Each entry maps a put name to the content for that put. Only NodeList values are
			// used; null, Range and other values are skipped. For each used entry, a put comment
			// named by the key is appended under the template comment.
			Set keys = contentsMap.keySet();
			for (Iterator it = keys.iterator();it.hasNext();) {
				Object key = it.next();
				Object value = contentsMap.get(key);
				if (value == null)
					continue;
				// Range として取得されたものは処理しない
				if (value instanceof Range)
					continue;
				if (!(value instanceof NodeList))
					continue;
				NodeList nodeList = (NodeList) value;
				NodeFactory forPutNode = new TplCommentFactory(key.toString(), false);
				Node putEle = forPutNode.createNode(doc, ((DocumentRange) doc).createRange());
				templateEle.appendChild(putEle);
				// The list is copied into an array before anything is appended, so the loop works
				// on a fixed snapshot even if the source list is live.
				Node[] nodes = new Node[nodeList.getLength()];
				for (int i=0;i<nodes.length;i++) {
					nodes[i] = nodeList.item(i);
				}
				
				for (int i=0;i<nodes.length;i++) {
					// An implicit element comes back as a fragment of its cloned children, so
					// appending it inserts those children directly under the put node.
					Node insertNode = cloneNodeTreeWithoutImplicitTags(nodes[i]);
					putEle.appendChild(insertNode);
				}
			}
		}

		//適用元ファイルの<body>タグの"class"属性を取得する
		NodeList list = doc.getElementsByTagName("BODY");
		// Only the first BODY element is considered, and its class attribute node is read now,
		// before that body is removed with the old structure.
		Element body = null;
		if (list != null && list.getLength() != 0) {
			body = (Element) list.item(0);
		}
		Attr attr = null;
		if(body!=null){
			attr = body.getAttributeNode("class");
		}	
		
		EditModelQuery orgQuery = EditQueryUtil.getEditQuery(doc);
		
		Node templateTarget;
		// For a fragment document, only the nodes from the insertion reference onward are removed,
		// and the template goes under the insertion parent. For a full document, the whole
		// document element is removed and the template is appended to the document itself.
		if( orgQuery.isFragment(doc) ){
			//InsertionTargetインナークラスのパラメーターで insertNode = 編集開始ノード,parent = その親ノードを返す。
			DocumentQuery.InsertionTarget insertionTarget = orgQuery.getPageInsertionTarget(doc);
			Node toBeRemoved = insertionTarget.getRef();
			while( toBeRemoved != null ){
				Node remove = toBeRemoved;
				// The next sibling is read before removal, because once the node is detached its
				// sibling link no longer leads through the list.
				toBeRemoved = remove.getNextSibling();
				rmTag.removeNode(remove, false);
			}
			templateTarget = insertionTarget.getParent();
		}else{
			Node docElement = doc.getDocumentElement() ;
			rmTag.removeNode( docElement, true );
			templateTarget = doc;
		}

		//適用元ファイルの<body>タグに"class"属性があれば、テンプレートの<body>タグへ追加する
		if (attr!=null && isPreview == false){
			// getModel follows tpl:insert page links from the chosen template to the last template
			// in the chain. The page's class values are merged into that model's BODY, and its
			// dirty flag is then cleared.
			IStructuredModel modelTemp = getModel(model, newTemplateFileURL.getPath().toString());
			if(modelTemp != null){
				Document docTemp = ((IDOMModel)modelTemp).getDocument();	
				list = docTemp.getElementsByTagName("BODY");
				if (list != null && list.getLength() != 0) {
					body = (Element) list.item(0);
				}				
				if(body != null){
					appendAttributes(body,attr);
				}
		
				modelTemp.setDirtyState(false);
			}
		}

		// Appended only now, after the removal, so the template comment becomes the new content of
		// the target.
		templateTarget.appendChild(templateEle);
		TemplateModelSession session = new TemplateModelSession();
		IFile file = newTemplateFileURL.getIFile();
		String sseId = ModelManagerUtil.calculateSSEModelId(file);
		// An open shared model of the template file is preferred. Otherwise the caller-supplied
		// template document is loaded into the session, so the session can resolve the template
		// when rebuilding. The read reference is released in the finally block.
		IStructuredModel sedModel = (file!=null) ? getModelManager().getExistingModelForRead(sseId) : null;
		try{
			
			if (sedModel != null) {
				session.getTemplateModel(sedModel);
			} else if (tplDocument != null) {
				session.getTemplateModel(tplDocument, newTemplateFileURL.getPath().toString());
			} 
	
			//このコマンドで行っている処理分のrebuildContent();
			session.getTemplateModel(model).rebuildContent(null);
				//テンプレートに xml declaration があれば、これを同じ doc 上で新しく作成する
				if( !hasXmlDeclaration ){
					// The template's declaration is only looked up when the page had none at the
					// start.
					TemplateModel tplModel = session.getTemplateModel(newTemplateFileURL.getPath());
					if( tplModel != null ){
						importedTemplateXmlDeclarationToAdd = getXmlDeclaration(tplModel, doc); 
					}
				}
		}finally{
			if (sedModel != null) {
				sedModel.releaseFromRead();
			}
		}
		//テンプレートから import された xml declaration を参照ドキュメントの開始位置にインポート
		if( !hasXmlDeclaration && importedTemplateXmlDeclarationToAdd != null ){
			// The declaration goes before the current first child, followed by a text node holding
			// the structured document's line delimiter, so it opens the document on its own line.
			Node point = doc.getFirstChild();
			doc.insertBefore( importedTemplateXmlDeclarationToAdd, point );	
			doc.insertBefore( doc.createTextNode(model.getStructuredDocument().getLineDelimiter()), point );	
		}

		// If the original page had a page directive and directives exist after rebuilding, they
		// are reconciled below. If none survived, the remembered directive is reinserted before
		// the template comment.
		if (pageDirective != null) {
			jspNodeList = doc.getElementsByTagName("jsp:directive.page"); //$NON-NLS-1$
			if (jspNodeList != null && jspNodeList.getLength() > 0) {
				//If page directive tag is already inserted in the document, overwrite the <%@ directive tag in the page
				if(jspNodeList.getLength() > 1){
					// The first template-supplied (not page-specific) directive that carries an
					// encoding becomes the reference for comparing the page's own directives.
					Node tplPageDNode = null;
					for (int i=0; i<jspNodeList.getLength(); i++) {
						Node jspNode = jspNodeList.item(i);
						if(!PageTemplateCommandUtil.isPageSpecificNode(jspNode) && PageTemplateCommandUtil.isEncodingPageDirective(jspNode)){
							tplPageDNode = jspNode;
							break;
						}
					}
					int removedDirective=0;
					for (int i=0; i<jspNodeList.getLength(); i++) {
						Node jspNode = jspNodeList.item(i);
						// Counting removals, the loop stops once only one directive would remain.
						// Example: with 3 directives, after 2 removals the check 1 >= 3 - 2 ends
						// the loop.
						if(1 >= jspNodeList.getLength() - removedDirective ) {  //leave atleast one ref Page Directive tag
							break;
						}
						if(PageTemplateCommandUtil.isPageSpecificNode(jspNode)){
							// A page-specific directive similar to the template's is removed. A
							// differing encoding directive is replaced by a comment built from its
							// source. Either way it counts toward removedDirective.
							if(PageTemplateCommandUtil.isSimilarElement(tplPageDNode, jspNode,false)){
								//same page directive content exists in applied template
								// --> so only keep the template page directive content
								rmTag.removeNode(jspNode, true);
							} else if(PageTemplateCommandUtil.isEncodingPageDirective(jspNode)){
								//These are the page specific tags
								//1. Get The comment tag with the same source as this page content
								//2. Replace the same
								String src = ((IDOMElement)jspNode).getSource();
								if(src!=null){
		   							// The outer angle brackets are stripped. Example: source <%@
		   							// page x %> gives start 1 and end at the last '>', keeping %@
		   							// page x %, which is then wrapped in single spaces.
		   							int start = src.indexOf('<');
									if (start < 0) {
										start = 0;
									} else {
										start++;
									}

									int end = src.lastIndexOf('>');
									if (end < 0) {
										end = src.length();
									}

									src = src.substring(start, end);
								}	
								CommentImpl cm  = (CommentImpl) ((IDOMDocument) doc).createComment(new StringBuilder(" ").append(src).append(" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
								// The comment is flagged as a JSP tag before it takes the
								// directive's place in the same parent.
								cm.setJSPTag(true);
								jspNode.getParentNode().replaceChild(cm, jspNode);
							}
							removedDirective++;
						}
					}
				}
			}else{
				doc.insertBefore(pageDirective, templateEle);
			}
		}
		
		// Doctype nodes are collected, and those that are direct children of the document are
		// removed while more than one remains. Example: with two doctypes, one removal makes 1 >=
		// 2 - 1 true and the loop stops.
		List docTypes = new ArrayList();
		PageTemplateCommandUtil.collectDocTypeNodes(doc, docTypes);
		int removed = 0;
		// if multiple DOC type's are available then remove those directly under the document
		for (int i=0; i<docTypes.size(); i++) {
			if(1 >= docTypes.size() - removed ) {  //leave atleast one ref DOC Type tag
				break;
			}
			Node docType = (Node)docTypes.get(i);
			if(docType.getParentNode().getNodeType()== Node.DOCUMENT_NODE) {
				rmTag.removeNode(docType, true);
				removed++;
			}
		}
		
		//テンプレートと参照元の双方にエンコーディングの META タグがある場合は、参照元のものを削除またはコメント化する。
		List tplMeta =new ArrayList();
		List pageMeta =new ArrayList();
		NodeList metaNodeList = doc.getElementsByTagName("META"); //$NON-NLS-1$
		// Meta tags are reconciled only when more than one exists; each is sorted by
		// PageTemplateCommandUtil.isPageSpecificNode into the page group or the template group.
		if (metaNodeList != null && metaNodeList.getLength() > 1) {
			for (int i=0; i<metaNodeList.getLength(); i++) {
				Node metaNode = metaNodeList.item(i);
				if(PageTemplateCommandUtil.isPageSpecificNode(metaNode))
					pageMeta.add(metaNode);
				else
					tplMeta.add(metaNode);
			}
			
			Element pageEncEle = PageTemplateCommandUtil.findEncodingMetaTag(pageMeta);
			Element tplEncEle = PageTemplateCommandUtil.findEncodingMetaTag(tplMeta);
			
			// A page encoding meta similar to the template's is removed. Otherwise it is replaced
			// by a comment of its source. In that case, if the page had a directive and exactly
			// one remains and is page-specific, that directive takes the template meta's content
			// value and the template's IANA encoding.
			if(pageEncEle!=null){
				if(PageTemplateCommandUtil.isSimilarElement(pageEncEle, tplEncEle,true)){
					rmTag.removeNode(pageEncEle,true);
				}else{
					//参照元のメタタグをコメントに置き換え、
					//参照元の page ディレクティブにテンプレートのエンコードをセットする
					CommentImpl cm = (CommentImpl) ((IDOMDocument) doc).createComment(((IDOMElement)pageEncEle).getSource());
					pageEncEle.getParentNode().replaceChild(cm, pageEncEle);
					
					NodeList jspPageDirNodeList = doc.getElementsByTagName("jsp:directive.page"); //$NON-NLS-1$
					if(pageDirective !=null) {
						if(jspPageDirNodeList != null && jspPageDirNodeList.getLength() == 1) {
							Node jspPageDirNode = jspPageDirNodeList.item(0);
							
							// The template encoding is read from the template's structured model
							// obtained earlier.
							String tplEncoding = TemplateEncodingUtil.getIANAEncoding(sedModel);
							if(PageTemplateCommandUtil.isPageSpecificNode(jspPageDirNode)) {
								if(tplEncoding !=null) {
									((Element) jspPageDirNode).setAttribute("contentType", tplEncEle.getAttribute("content")); //$NON-NLS-1$ //$NON-NLS-2$
									((Element) jspPageDirNode).setAttribute("pageEncoding", tplEncoding); //$NON-NLS-1$
								}
							}
						}
					}
				}	
			}
		}
		
		//挿入されているtaglibと同じprefixを持つものが参照元とテンプレートの双方にある状態は許してはいけないので、URIによって取捨選択する。
		List tplTagLib =new ArrayList();
		List pageTagLib =new ArrayList();
		jspNodeList = doc.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
		// Taglibs are reconciled only when more than one exists. A page taglib whose prefix is
		// also declared by a template taglib is removed if similar, or else turned into a JSP
		// comment. This keeps a prefix from being declared by both the page and the template.
		if (jspNodeList != null && jspNodeList.getLength() > 1) {
			for (int i=0; i<jspNodeList.getLength(); i++) {
				Node jspNode = jspNodeList.item(i);
				if(PageTemplateCommandUtil.isPageSpecificNode(jspNode))
					pageTagLib.add(jspNode);
				else
					tplTagLib.add(jspNode);
			}
			
			for(int j=0;j<pageTagLib.size();j++){
				IDOMElement jspEle = (IDOMElement)pageTagLib.get(j);
				Element tplEle = PageTemplateCommandUtil.findTaglibDirectiveWithSpecifiedPrefix(tplTagLib,jspEle.getAttribute("prefix")); //$NON-NLS-1$
				if(tplEle !=null){
					if(PageTemplateCommandUtil.isSimilarElement(jspEle, tplEle,false)) {
						rmTag.removeNode(jspEle, true);
					}
					else{
						CommentImpl cm  = (CommentImpl) ((IDOMDocument) doc).createComment(jspEle.getSource());
						cm.setJSPTag(true);
						jspEle.getParentNode().replaceChild(cm, jspEle);
						
					}
				}
			}
		}
		if (keepUseFaces) {
			
			/*
			 * If the view tag of the page was lost by applying the template,
			 * create a new view tag with the template prefix and insert it into the document.
			 */
			if (useFacesNode !=null){
				// If the page had a JSF view node before applying and none exists now, a new
				// <prefix>:view element is created with the model's JSF prefix. Nothing is created
				// when the prefix is null or empty.
				Node newUseFacesNode = PageTemplateCommandUtil.getUseFacesNode(model);
				if (newUseFacesNode ==null ){
					String prefix = PageTemplateCommandUtil.getJSFPrefix(model);
					 
					if (prefix !=null && prefix.length()>0 ){
						// Craete a new view tag with template prefix
						newUseFacesNode = doc.createElement(new StringBuilder(prefix).append(":view").toString()); //$NON-NLS-1$
						jspNodeList = doc.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
						// The taglib declaring this prefix decides placement. When it comes from
						// the template, the view wraps the children of the last put node.
						// Otherwise the view is inserted before the template comment and then
						// wraps it.
						Element tldNode=PageTemplateCommandUtil.findTaglibDirectiveWithSpecifiedPrefix(jspNodeList,prefix);
						
						//If the taglib with this prefix comes from the template, the view tag wraps the content of the last put node,
						//else the view tag is inserted into the document and wraps the template comment
						if (tldNode != null && !PageTemplateCommandUtil.isPageSpecificNode(tldNode)) {			
							// The session is cleared so the put nodes are collected from a
							// template model rebuilt from the current document.
							session.clear();					
							TemplateModel tplModel = session.getTemplateModel(model);
							List putNodes = TemplateModelUtil.collectPutNode(tplModel);
							Node targetNode = (putNodes ==null || putNodes.size() <=0)? null:((TplNode)putNodes.get(putNodes.size()-1)).getRefNode().getDomNode();
							// Every child of the last put node is moved into the view, and the
							// view is then appended back between two line delimiter text nodes.
							while (targetNode.getFirstChild() !=null)
								newUseFacesNode.appendChild(targetNode.getFirstChild());
							targetNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
							targetNode.appendChild(newUseFacesNode);
							targetNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));	
						}
						else {
							// Inserting the view before the template comment and then appending
							// the comment to it moves the comment inside the view, at its old
							// position.
							doc.insertBefore(newUseFacesNode, templateEle);
							newUseFacesNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
							newUseFacesNode.appendChild(templateEle);
							newUseFacesNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));	
						}
						
						if(jspNodeList !=null)
						for(int i=0;i<jspNodeList.getLength();i++){
							// A page-specific JSF core taglib that sits inside the new view is
							// moved to just before the view and followed by a line delimiter, so
							// it no longer lies inside the element.
							Node jspNode = jspNodeList.item(i);
							if(PageTemplateCommandUtil.isPageSpecificNode(jspNode))
								if ("http://java.sun.com/jsf/core".equals(((Element)jspNode).getAttribute("uri")) && //$NON-NLS-1$ //$NON-NLS-2$
										PageTemplateCommandUtil.isContainer(newUseFacesNode, jspNode)){
									rmTag.removeNode(jspNode, true);
									//Move the taglib in front of the view tag, followed by a new line
									newUseFacesNode.getParentNode().insertBefore(jspNode, newUseFacesNode);	
									newUseFacesNode.getParentNode().insertBefore(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()),newUseFacesNode);
								}
						}
					}
				}
			}
		}
		
		
		// A fresh session rebuilds the template model after all edits, so the put nodes collected
		// below match the final document.
		session.clear();
		TemplateModel tplModel = session.getTemplateModel(model);
		if (tplModel == null) {
			return;
		}

		List putNodes = TemplateModelUtil.collectPutNode(tplModel);
		if (putNodes == null) {
			return;
		}

		EditModelQuery query = EditQueryUtil.getEditQuery(model.getDocument());
		
		// The range goes to the first put node whose ancestor chain reaches a render root. Put
		// nodes outside any render root are skipped. With no edit query no node qualifies, and the
		// range is then left unchanged.
		for (int i=0; i<putNodes.size(); i++) {
			TplPut putNode = (TplPut) putNodes.get(i);
			if (putNode == null) 
				continue;
			
			Node domNode = (Node) putNode.getRefNode().getDomNode();
			if (domNode == null)
				continue;
			
			Node node = domNode;
			// 描画ルートの配下にあるかを調べる
			while ((node != null) && ((query == null) || (!query.isRenderRoot(node)))) { 
				node = node.getParentNode();
			}
			
			if ( node != null) {
				Range range = ((DocumentRange) model.getDocument()).createRange();
				// A range at offset 0 of the put node, collapsed to its start, becomes the
				// command's range.
				range.setStart(domNode,0);
				range.collapse(true);
				setRange(range);
				break;
			}
		}
	}
	

	IStructuredModel getModel(IDOMModel model,String refpathName) {
				
		// Resolves refpathName against the filesystem location of the model's base file and opens
		// that file's model for read. If that model holds a tpl:insert element, the first one's
		// page attribute is followed recursively, each time relative to the newly opened model, so
		// the model returned is the last one in the chain.
		IPath baseLocation = new Path( model.getBaseLocation() );
		baseLocation = ResourcesPlugin.getWorkspace().getRoot().getFile( baseLocation ).getLocation();
		ModelManagerUtil util = new ModelManagerUtil(null,null);
		IPath fileOfModel = new Path( LinkUtilBase.getAbsURL( baseLocation, baseLocation, refpathName,false ) );	
		IStructuredModel mod = util.getModelForRead( fileOfModel );
		//テンプレートLinkを辿っていく
		if(mod instanceof DOMModelImpl){
			IDOMDocument dModel = ((DOMModelImpl)mod).getDocument();
			NodeList list = dModel.getElementsByTagName("tpl:insert");
			if(list != null && list.getLength() > 0){
				Node node = list.item(0).getAttributes().getNamedItem("page");	
				String path = null;
				if(node != null){
					path = node.getNodeValue();
				}
				//Recursive Call 
				if(path != null){
					return getModel((IDOMModel) mod, path);					
				}			
			}	
		}
				
		return mod;
	}
	//This logic appends the class values of the edited page's body tag, which don't exist yet, to the body tag of the template.
	private void appendAttributes(Element body, Attr attr){
		// A yes/no message box asks the user first; any answer other than yes leaves the template
		// body untouched.
		Shell shell = new Shell();
		shell.setSize(600,600);
		MessageBox box = new MessageBox(shell,SWT.YES|SWT.NO);
		box.setMessage(ResourceHandler.ApplyTemplateCommand_0);
		int response = box.open();
		//ユーザーの回答が"はい"の場合：
		if(response == SWT.YES){
			//テンプレートのbodyタグに設定されているclass属性群のリストを取得
			String existingClassAttributesOnBody = body.getAttribute(attr.getNodeName());
			// If the attribute value is null, the page's whole class value is set on the template
			// body.
			if(existingClassAttributesOnBody == null){
				//テンプレートのbodyタグにclass属性を設定する
				body.setAttribute(attr.getNodeName(), attr.getNodeValue());		
				return;
			}
			//class属性群のリストの各属性を空白文字で区切って、配列にする
			String[] existingClassAttributeArray = existingClassAttributesOnBody.toLowerCase().split(" ");
			//この配列をリスト化する
			List<String> classAttributeList = Arrays.asList(existingClassAttributeArray);
			//ユーザー編集中のファイルのbodyタグに設定されているclass属性のリストを取得する
			String newClassAttributesOnBody = attr.getNodeValue();
			//class属性群のリストの各属性を空白文字で区切って、配列にする
			String[] newClassAttributeArray = newClassAttributesOnBody.split(" ");
			//この配列をリスト化する
			List<String> newAttributeList = Arrays.asList(newClassAttributeArray);
			//テンプレートのbodyタグに属性として付与しなければいけないクラス属性リスト。
			List<String> attributesToBeAppended = new ArrayList<String>();
			
			//ユーザー編集中のファイルの各クラス属性について繰り返す
			for(String newAttribute : newAttributeList){
				//テンプレートにクラス属性が存在しない場合
				if(!(classAttributeList.contains(newAttribute.toLowerCase()))){
					attributesToBeAppended.add(newAttribute);
				}
			}
			//クラス属性リストを配列に変換する。
			String[] modifiedClassAttrArray = attributesToBeAppended.toArray(new String[0]);
			//リスト内の各クラス属性について繰り返す
			for(int j=0; j < modifiedClassAttrArray.length; j++){
				// An empty template value gets the first token without a leading space; each later
				// token is joined with one space.
				if(existingClassAttributesOnBody.isEmpty()){					
					existingClassAttributesOnBody += modifiedClassAttrArray[j];
				}
				else{			
					existingClassAttributesOnBody += " " + modifiedClassAttrArray[j];
				}
			}
			// A DOMException from setting the merged value is caught, and the template body then
			// keeps its old value.
			try{
				//テンプレートのbodyタグにclass属性が適用されます
				body.setAttribute(attr.getNodeName(),existingClassAttributesOnBody);
		
			}catch(DOMException e){
				//Do nothing;
			}						
		}
	}

	private IModelManager getModelManager() {
		return StructuredModelManager.getModelManager();
	}
	
	// Only the first child is checked: it counts when it is a processing instruction whose target
	// is xml. A declaration placed later in the document is not found.
	private Node getXmlDeclaration(Document doc){
		Node candidate = doc.getFirstChild();
		if( candidate == null ){
			return null;
		}
		if( candidate.getNodeType() != Node.PROCESSING_INSTRUCTION_NODE ){
			return null;
		}
		ProcessingInstruction pi = (ProcessingInstruction)candidate;
		if( !"xml".equals(pi.getTarget()) ){
			return null;
		}
		return pi;
	}
	
	// Reads the raw declaration text kept by TemplateModelImpl. The text must start with "xml" and
	// have at least four characters. The first four characters are dropped and the rest becomes
	// the data of a new xml instruction owned by doc. Example: xml version="1.0" yields data
	// version="1.0".
	private Node getXmlDeclaration( TemplateModel template, Document doc ){
		String decl = (template instanceof TemplateModelImpl)? ((TemplateModelImpl)template).getXmlDeclaration() : null;
		if( decl == null ){
			return null;
		}
		if(decl.length() < 4) {
			return null;
		}
		if( !decl.startsWith("xml") ){
			return null;
		}
		return doc.createProcessingInstruction("xml", decl.substring(4));
	}
	
	@Override
	protected boolean canDoExecute() {
		// Refuses when the edit domain's active page type is 2, when the model is missing or
		// invalid, or when a fragment is not accepted as complete. It also refuses when the chosen
		// file loads as a non-template model, or when the document already refers to a template.
		HTMLCommandTarget target = getCommandTarget();

		if (target instanceof HTMLEditDomain) {
			HTMLEditDomain dtarget = (HTMLEditDomain) target;
			if (dtarget.getActivePageType() == 2) {
				return false;
			}
		}

		IDOMModel model =
			(target != null) ? (IDOMModel) target.getActiveModel() : null;
		if (model == null || !PageTemplateCommandUtil.isValidModel(model))
			return false;

		EditModelQuery query = EditQueryUtil.getEditQuery(model.getDocument());
		// acceptEditingAsComplete(フラグメント補完)がfalseの場合、断片は遮断。
		if ( query.isFragment(model.getDocument()) && !query.acceptEditingAsComplete()){
			return false;
		}
		//新しく設定されているファイルがテンプレートでない場合はNG
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel newModel = null;
		if (newTemplateFileURL != null) {
			newModel = session.getTemplateModel(newTemplateFileURL.getPath());
		}		
		// A URL that yields no template model does not by itself block execution; only a model
		// that exists and is not a template does.
		if (newModel != null && !newModel.isTemplate())
			return false;

		//対象のドキュメントが有効なテンプレートファイルを参照している場合はNG
		TemplateModel tplModel = session.getTemplateModel(model);
		if (TemplateModelUtil.findTemplateNodeOf(tplModel) == null) {
			return true;
		}
		return false;
	}

	/**
	 * すでにテンプレートが設定されているのに、新たにテンプレートが適用された場合に
	 * 再構築された新しい Contents の Map
	 * この Map は{@link ApplyTemplateCommand#setContentsMap} 
	 * で明示的に設定しなければなりません。
	 * また、この Map は key を各 put の名前とし、value をその put に
	 * 設定すべき NodeList としなければなりません。
	 * @return 作成された新しい Contents の Map
	 */
	public Map getContentsMap() { 
		return contentsMap;
	}
	
	/**
	 * プレビュー用の適用であることを設定します。
	 */
	public void setPreview() { 
		isPreview = true;
	}
	
	/**
	 * プロパティ contentsMap を指定します。
	 * {@link ApplyTemplateCommand#getContentsMap} 参照
	 * @param contentsMap contentsMap
	 */
	public void setContentsMap(Map contentsMap) {
		this.contentsMap = contentsMap;
	}	
	
	public FileURL getNewTemplateFileURL() {
		return newTemplateFileURL;
	}

	public void setNewTemplateFileURL(FileURL fileURL) {
		this.newTemplateFileURL = fileURL;
	}
	
	public void setNewTemplateFile(FileURL fileURL,IStructuredDocument document) {
		this.newTemplateFileURL = fileURL;
		// Supplying the document lets doExecute load the template from it when no shared model of
		// the file is open.
		this.tplDocument = document;
	}
	
	@Override
	protected void afterEdit() {
		super.afterEdit();
		// Read-only marking is put back on the whole document after the base edit finishes,
		// through the document's read-only adapter when one is present.
		IDOMDocument doc = (IDOMDocument) getCommandTarget().getActiveModel().getDocument();
		if (doc != null) {
			ReadOnlyNodeAdapter adapter = (ReadOnlyNodeAdapter) doc.getAdapterFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
			if (adapter != null) {
				adapter.setReadOnly(doc);
			}
		}		
	}

	@Override
	protected void beforeEdit() {
		// Read-only marking is lifted before the base edit starts, so template-controlled nodes
		// can be changed during doExecute.
		IDOMDocument doc = (IDOMDocument) getCommandTarget().getActiveModel().getDocument();
		if (doc != null) {
			ReadOnlyNodeAdapter adapter = (ReadOnlyNodeAdapter) doc.getAdapterFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
			if (adapter != null) {
				adapter.removeReadOnly(doc);
			}
		}		
		super.beforeEdit();
	}

	@Override
	protected boolean bufferModelEvent() {
		return true;
	}
	/**
	 * orgNode の Tree を clone し、Implicit Tag を無視する。
	 * orgNodeがImplicit Tagである場合は子ノードは含むが、自身は含まない DocumentFragment が返される。
	 * @param orgNode clone 元のルートノード
	 * @return clone されたノード、または DocumentFragment
	 */
	protected static Node cloneNodeTreeWithoutImplicitTags( Node orgNode ){
		// Only implicit elements reached through implicit ancestors are flattened. An explicit
		// element, or any other node, is deep-cloned whole, implicit descendants included.
		if( orgNode.getNodeType() == Node.ELEMENT_NODE ){
			if( ((IDOMElement)orgNode).isImplicitTag() ){
				Document doc = orgNode.getOwnerDocument();
				DocumentFragment docFrag = doc.createDocumentFragment();
				Node child = orgNode.getFirstChild();
				while( child != null ){
					docFrag.appendChild( cloneNodeTreeWithoutImplicitTags(child) );
					child = child.getNextSibling();
				}
				return docFrag;
			}
		}
		return orgNode.cloneNode( true );
	}
	
	@Override
	public int getInvisibleNodeDeletionVerbosity() {
		return 1;
	}
}
