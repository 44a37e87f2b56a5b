/*
 * Builds a portal configuration request as an XML DOM document and writes it into a byte stream.
 * updatePackage and updatePackages each start a fresh document in the shared doc field. Each then
 * adds a request root with a locate portal element and calls createWebAppTree once per project and
 * URL. createWebAppTree reads the project's registry root and emits web-app, portlet-app and
 * portlet elements, each with an access-control block. The other helpers append to whatever parent
 * they are given, so callers decide the nesting. Portlet objectids come from a running counter,
 * and preview page components refer to those ids, so portlets must exist before the page that
 * lists them is built.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.configurator.XMLDocumentWriter;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Several protected hooks are overridden with empty bodies, so those parts of the request are
 * simply not emitted by this class.
 */
public class Wps50SetupXml extends WpsSetupXml {

	
	public Wps50SetupXml() {
		super();
	}


	/* (非 Javadoc)
	 * @see WpsSetupXml#updatePackage()
	 */
	public ByteArrayOutputStream updatePackage() {
		
		ByteArrayOutputStream outstSetupPackage = null;
		Element eleRequest;
		Element eleBranchRoot;
		
		// Replacing doc discards any earlier document; every create helper builds nodes from this
		// field, so it must be set before any of them runs.
		doc = new DocumentImpl();

		//<request></request>要素の作成
		eleRequest = doc.createElement("request");	
			
		addRequestAttribute(eleRequest);
		
			
		doc.appendChild(eleRequest);
		
		//<portal> : ユーザ情報要素の配下を作成。
		eleBranchRoot = doc.createElement("portal");	
		// The portal element carries only action locate; the actual updates are carried by the
		// web-app elements added beneath it.
		eleBranchRoot.setAttribute("action","locate");

		eleRequest.appendChild(eleBranchRoot);
		
		//<web-app> : webアプリケーション要素の配下を作成。
		createWebAppTree(project , eleBranchRoot , urlTextNode);
		
		// docからStringを生成
		outstSetupPackage = new ByteArrayOutputStream();
		// The writer object is not kept; the stream handed to it is what the caller receives.
		new XMLDocumentWriter(doc , outstSetupPackage , "none");	
		
		return outstSetupPackage;
	}

	public ByteArrayOutputStream updatePackages() {
		
		ByteArrayOutputStream outstSetupPackage = null;
		Element eleRequest;
		Element eleBranchRoot;
		
		doc = new DocumentImpl();

		//<request></request>要素の作成
		eleRequest = doc.createElement("request");	
			
		addRequestAttribute(eleRequest);
		
			
		doc.appendChild(eleRequest);
		
		//<portal> : ユーザ情報要素の配下を作成。
		eleBranchRoot = doc.createElement("portal");	
		eleBranchRoot.setAttribute("action","locate");

		eleRequest.appendChild(eleBranchRoot);
		
		//<web-app> : webアプリケーション要素の配下を作成。
		Iterator projectIter = projects.iterator();
		// Projects and URLs are paired by position, and the loop stops at the shorter collection;
		// for example, three projects and two URLs yield two web-app trees.
		Iterator urlTextIter = urlTextNodes.iterator();
		while (projectIter.hasNext() && urlTextIter.hasNext()) {
			Object obj1 = projectIter.next();
			Object obj2 = urlTextIter.next();
			// A pair whose entries are not an IProject and a String is skipped, but it still uses
			// up one position in both iterators.
			if( obj1 instanceof IProject && obj2 instanceof String ){
				createWebAppTree((IProject)obj1 , eleBranchRoot , (String)obj2);				
			}
		}
		
		// docからStringを生成
		outstSetupPackage = new ByteArrayOutputStream();
		new XMLDocumentWriter(doc , outstSetupPackage , "none");	
		
		return outstSetupPackage;
	}
	
	/**
	 * パラメーターのタグを作成します。
	 * @param eleParentElement 親要素
	 * @param eleRegistRoot 子要素のルート要素
	 * @param strTagName タグ名
	 */
	protected void createParameterTree(Element eleParentElement ,Element eleRegistRoot ,String strTagName) {	
					
		// getElementsByTagName searches all descendants, not only direct children, so nested
		// matches are included in document order.
		NodeList lstNodes = eleRegistRoot.getElementsByTagName(strTagName);
		int iNodesLength = (lstNodes != null)? lstNodes.getLength() : 0;
		
		if(iNodesLength == 0){ return;}	//0件
		
		for(int iIndex = 0 ;iIndex < iNodesLength ; iIndex++ ){
			
			// Each match becomes its own parameter element under the same parent; a match lacking
			// a name or a value adds nothing.
			createParameter(eleParentElement , (Element)lstNodes.item(iIndex));
		}
	}

	/**
	 * パラメーターのタグを作成します。
	 * @param eleParentElement 親要素
	 * @param eleExtendNode param-*要素
	 */
	protected void createParameter(Element eleParentElement ,Element eleExtendNode) {
		
		String strParam;
		
		// The element is built before the checks, but it is attached at the end only when both
		// name and value exist; otherwise it is left detached.
		Element eleParameter = doc.createElement("parameter");
		
		String strName = getTextValue(eleExtendNode, "param-name");
		if(strName != null)
			eleParameter.setAttribute("name",strName);
		
		//型は文字列
		eleParameter.setAttribute("type","string");
		
		//値
		strParam = getTextValue(eleExtendNode, "param-value");
		if(strParam != null)
			eleParameter.appendChild(doc.createTextNode(strParam));
		
		//無条件アップデートですよ
		eleParameter.setAttribute("update","set");
			
		//名前と値が揃っている場合のみ親要素に追加
		if((strName != null) && (strParam != null))
			eleParentElement.appendChild(eleParameter);
	}

	/**
	 * アプリケーションの言語情報を作成します。
	 * @param eleParentElement 親要素
	 * @param eleRoot language要素を含むルート要素
	 */
	
	protected void createLocaledataTree(Element eleParentElement ,Element eleRoot ) {
		int index = 0;
		
		// Each language descendant yields one localedata element, with the locale attribute copied
		// and title, description and keywords text taken from that language element.
		NodeList lstNodes = eleRoot.getElementsByTagName("language");
		int iNodesLength = (lstNodes != null)? lstNodes.getLength() : 0;

		for(index = 0 ; index < iNodesLength ; index++){
					
			Element eleLanguage = (Element)lstNodes.item(index);
				
			Element eleLocaledata = doc.createElement("localedata");
			eleLocaledata.setAttribute("locale" , eleLanguage.getAttribute("locale"));
			eleParentElement.appendChild(eleLocaledata);

			Element eleTitle = doc.createElement("title");
			eleTitle.appendChild(doc.createTextNode(getTextValue(eleLanguage ,"title")));
			eleLocaledata.appendChild(eleTitle);
			
			Element eleDescription = doc.createElement("description");
			eleDescription.appendChild(doc.createTextNode(getTextValue(eleLanguage ,"description")));
			eleLocaledata.appendChild(eleDescription);

			Element eleKeywords = doc.createElement("keywords");
			eleKeywords.appendChild(doc.createTextNode(getTextValue(eleLanguage, "keywords")));
			eleLocaledata.appendChild(eleKeywords);

		}
	}
	 
	
	
	/**
	 * コンポーネントツリーを作成します。（このクラスでは何もしません）
	 * @param eleParentElement 親要素
	 * @param eleRoot ルート要素
	 */
	
	protected void createComponentTree(Element eleParentElement ,Element eleRoot ) {
	}
	
	
	
	/**
	 * コンポーネントの部品を作成します。
	 * @param eleParentElement 親要素
	 * @param strXmlComponent 参照するポートレットのobjectid
	 */
	
	protected void createComponentTreeComponent(Element eleParentElement ,String strXmlComponent ) {
		
		// Every component gets the fixed ordinal 100 and type control; portletref must equal the
		// objectid of a portlet element in the same request, as produced by getObjectId.
		Element eleComponent = doc.createElement("component");
		eleComponent.setAttribute("action","update");
		eleComponent.setAttribute("ordinal","100");
		eleComponent.setAttribute("type","control");
		eleParentElement.appendChild(eleComponent);
		
		Element eleportletInstance = doc.createElement("portletinstance");
		eleportletInstance.setAttribute("action" , "update");
		eleportletInstance.setAttribute("portletref" , strXmlComponent);
			
		eleComponent.appendChild(eleportletInstance);
		
	}

	/**
	 * 部品の削除を作成します。
	 * @param eleParentElement 親要素
	 */
	
	protected void createDeletePreviewPageComponent(Element eleParentElement) {
		
		Element eleContentNode= doc.createElement("content-node");
		
		eleContentNode.setAttribute("action" , "delete");
		
		eleParentElement.appendChild(eleContentNode);
		
	}
	
	/**
	 * 部品の削除を作成します。（このクラスでは何もしません）
	 * @param eleParentElement 親要素
	 */
	protected void createDeletePreviewComponent(Element eleParentElement) {	
	}

	
	/**
	 * 権限情報を作成します。
	 * @param eleParentElement 作成する場所の親要素
	 * @param strUserName 権限を設定するユーザー名
	 */
	protected void createAccessRightUser(Element eleParentElement , String strUserName) {
		
		// The access-control element and its two role blocks are added in every case, even when no
		// user mapping follows.
		Element eleAccessControl = doc.createElement("access-control");
		eleParentElement.appendChild(eleAccessControl);
		
		//ロールブロックを作成
		createRoleBlock(eleAccessControl);
		
		//加えるユーザーがいるかどうかを判断
		if(strUserName.length() == 0 || strUserName.equals(getAdminId()))
			return;
		
		// Reached only for a non-empty name that differs from getAdminId(); strUserName must be
		// non-null because length() is called on it. An empty name or the admin id leaves just the
		// role blocks.
		Element eleRole = doc.createElement("role");
		eleRole.setAttribute("actionset","User");
		eleRole.setAttribute("update","set");
		eleAccessControl.appendChild(eleRole);
		
		//自分用のマッピング情報
		Element eleMapping = doc.createElement("mapping");
		eleMapping.setAttribute("subjectid" , strUserName);
		eleMapping.setAttribute("subjecttype" , "user");
		eleMapping.setAttribute("update","set");
		eleRole.appendChild(eleMapping);
			
	}

	/**
	 * ロールブロックを作成します。
	 */
	protected void createRoleBlock(Element eleParentElement) {
		
		//継承ロールブロック
		Element eleRoleBlock = doc.createElement("role-block");
		// Both role blocks use the User action set: one for inheritance and one for propagation,
		// appended in that order.
		eleRoleBlock.setAttribute("type","inheritance");
		eleRoleBlock.setAttribute("actionset","User");
		eleParentElement.appendChild(eleRoleBlock);
		
		//伝播ロールブロック
		eleRoleBlock = doc.createElement("role-block");
		eleRoleBlock.setAttribute("type" , "propagation");
		eleRoleBlock.setAttribute("actionset" , "User");
		eleParentElement.appendChild(eleRoleBlock);
	}
	
	/**
	 * プレビューパーツ(ページとナビを作成します。)
	 */
	protected void createPreviewPlaceComposition(Element eleParentElement) {

	}
	
	
	
	/**
	 * プレビューパーツ(ページとナビを作成します。)
	 */
	protected void createPreviewPageComposition(Element eleParentElement) {

	}
	
	
	
	/**
	 * プレビューエリアの部品を作成します。（このクラスでは何もしません）
	 * @param targetProject 対象プロジェクト
	 * @param eleParentElement 親要素
	 * @param strUrl URL
	 */
	
	protected void createPackageTree(IProject targetProject , Element eleParentElement ,String strUrl) {
	}
	
	protected void createPortletTree(Element eleParentElement , Element eleRoot , Element eleApplication , String strValue) {
	}
	
	protected void createPortletTemplate(Element eleParentElement , Element eleRoot , String strValue) {
	}
	
	protected void createApplicationTree(Element eleParentElement , Element eleRoot , Element eleApplication) {
	}
	
	/**
	 * webapplication.xmlからスニペット用のXMLを作成します。
	 * @param targetProject 対象プロジェクト
	 * @param eleParentElement 親要素
	 * @param strUrl WebAppのURL
	 */
	
		protected void createWebAppTree(IProject targetProject , Element eleParentElement ,String strUrl) {
		
		int index = 0;
		
		
		// Without a registry root there is nothing to describe, so no web-app element is added at
		// all.
		Element eleRegistRoot = getRootElement(targetProject);
		if(eleRegistRoot == null)
			return;
		
		Element eleWebapp = doc.createElement("web-app");	//<web-app id="radient_webapp"></web-app>
		
		eleWebapp.setAttribute("action","update");	
		eleWebapp.setAttribute("active","true");

		// ストレージにプロジェクト情報から取得したUniqueNameが格納されていれば
		// それを使用する。
		String storageUserUserName  = WPSDebugUtil.getWebAppUid(org.eclipse.wst.common.componentcore.ComponentCore.createComponent(targetProject));
		// uid is set only when a stored unique name exists for the project's component; otherwise
		// the web-app has no uid attribute.
		if (storageUserUserName != null) {
			eleWebapp.setAttribute(
					"uid", storageUserUserName);
		}
		
		eleWebapp.setAttribute("removable","true");
		eleParentElement.appendChild(eleWebapp);
		
		Element eleUrl = doc.createElement("url");	//<url>/radient_webapp/</url>
		// The URL text is used as given; each caller supplies it per project.
		eleUrl.appendChild(doc.createTextNode(strUrl));
		eleWebapp.appendChild(eleUrl);
		
		//アクセス権の作成
		createAccessControl(eleWebapp);
		
		
		//Portletsの作成。
		//<portlet uid="radient_portlet1"> ...
		//<portlet objectid="radient_portlet2"> ...
		//<portlet objectid="radient_portlet3"> ...
		//....
		
		//これに引かかるポートレットをまず、全部控えていわゆるloopで回る
		NodeList lstNodes = eleRegistRoot.getElementsByTagName("portlet");
		int iNodesLength = (lstNodes != null)? lstNodes.getLength() : 0;
		// With no portlet elements in the registry the method stops here, so no portlet-app is
		// emitted even if concrete-portlet-app entries exist.
		if(iNodesLength == 0)
			{ return; }
		
		// pickupMarkup runs for every portlet before any portlet-app is built, so all portlets are
		// processed before the second loop starts.
		for(index = 0 ; index < iNodesLength ; index++){
			Element eleportlet  = (Element)lstNodes.item(index);
			//取れる情報は全部取る.
			pickupMarkup(eleportlet);
		}
				
		//これに引っかかるアプリを控えていわゆるloopで回る
		lstNodes = eleRegistRoot.getElementsByTagName("concrete-portlet-app");
		iNodesLength = (lstNodes != null)? lstNodes.getLength() : 0;
		if(iNodesLength == 0)
			{ return; }
		
		
		// Each concrete-portlet-app descendant becomes one portlet-app under this web-app, in
		// document order.
		for(index = 0 ; index < iNodesLength ; index++){
			
			//ここからはポートレットアプリを作成。
			Element eleConcretePortletApp  = (Element)lstNodes.item(index);
			createPortletAppTree(eleWebapp , eleConcretePortletApp);
		}
	}

	/**
	 * PortletAppTree作成
	 * @param eleParentElement 親要素
	 * @param eleRoot concrete-portlet-app要素
	 */
	
	protected void createPortletAppTree(Element eleParentElement , Element eleRoot) {
		
		Element elePortletApp = doc.createElement("portlet-app");
		elePortletApp.setAttribute("action","update");	
		elePortletApp.setAttribute("active" , "true");

		//uid値の設定を行う。
		//これは、Portletファイル作成時に書き出したものと同一でなければならない。
		//詳細は、規定クラスを参照
		String strValue = eleRoot.getAttribute("uid");
		if(strValue != null)
			elePortletApp.setAttribute("uid" , strValue);
		
		eleParentElement.appendChild(elePortletApp);
			
		
		
		//アクセス権の作成
		createAccessControl(elePortletApp);
		
		
		//ここから可変な部分を出力。
		NodeList lstNodes = eleRoot.getElementsByTagName("concrete-portlet");
		int index = 0;
		int iNodesLength = (lstNodes != null)? lstNodes.getLength() : 0;
		if(iNodesLength == 0)
			{ return; }
		
		// Each concrete-portlet descendant becomes a portlet element, which is appended to this
		// portlet-app after its access control is built.
		for(index = 0 ; index < iNodesLength ; index++){
			
			Element eleConcretePortlet  = (Element)lstNodes.item(index);
			
			
			//まずportletを作成
			Element elePortlet = doc.createElement("portlet");
			elePortlet.setAttribute("action","update");	
			elePortlet.setAttribute("active" , "true");
			// Each call uses up one counter value, so portlets are numbered in document order
			// across the whole request; with the counter at 0, two apps holding two and one
			// portlets get x0, x1 and x2.
			elePortlet.setAttribute("objectid" , getObjectId());
			
			strValue = getTextValue(eleConcretePortlet ,"portlet-name");				
			// Without a portlet-name child the portlet gets no name attribute, but it still
			// receives an objectid and is appended.
			if(strValue != null ){
			//uniquename値の設定を行う。
			//これは、Portletファイル作成時に書き出したものと同一でなければならない。
			//詳細は、規定クラスを参照
			String strConcretePortletValue = strValue;			
			elePortlet.setAttribute("name" , strConcretePortletValue);
				
			}
			
			//アクセス権の作成
			createAccessControl(elePortlet);
			
			elePortletApp.appendChild(elePortlet);
		}
	}
		
	/**
	 * ポートレットページを配置するコンテンツノードのエレメントの作成を行います。
	 * @param eleParentElement 親要素
	 */
	
		protected void createContentNodeMyPortal(Element eleParentElement) {
		
		
		//<content-node handle="main">
		Element eleContentNode = doc.createElement("content-node");
		eleContentNode.setAttribute("action","locate");	
		
		// <content-node handle="radient_page">
		eleContentNode.setAttribute("objectid","parentPage");	
		// The objectid parentPage set here is what createContentNodePreviewPlace refers to through
		// content-parentref, so this node must be in the same request for that reference to
		// resolve.
		eleContentNode.setAttribute("uniquename","wps.My Portal");	
		
		eleParentElement.appendChild(eleContentNode);
				
		//アクセス権の作成
		createAccessControl(eleContentNode);
	}	

	
	/**
	 * ポートレットページを配置するコンテンツノードのエレメントの作成を行います。
	 * @param eleParentElement 親要素
	 */
	
		protected void createContentNodePreviewPlace(Element eleParentElement) {
		
		
		//<content-node handle="main">
		Element eleContentNode = doc.createElement("content-node");
		eleContentNode.setAttribute("action","update");	
		
		eleContentNode.setAttribute("active" , "true");
		
		// Points at the node that createContentNodeMyPortal gives objectid parentPage.
		eleContentNode.setAttribute("content-parentref" , "parentPage");
		
		eleContentNode.setAttribute("create-type","explicit");
		eleContentNode.setAttribute("type" , "page");
		
		eleParentElement.appendChild(eleContentNode);
		
		createSupportedMarkUp(eleContentNode);
		
		//アクセス権の作成
		createAccessControl(eleContentNode);
	}	
	
	
	/**
	 * ポートレットページを配置するコンテンツノードのエレメントの作成を行います。
	 * @param eleParentElement 親要素
	 */
	
		protected void createContentNodePreviewPage(Element eleParentElement) {
				
		//<content-node handle="main">
		Element eleContentNode = doc.createElement("content-node");
		eleContentNode.setAttribute("action","update");	
		
		eleContentNode.setAttribute("active" , "true");
		
		eleContentNode.setAttribute("create-type","explicit");
		eleContentNode.setAttribute("type" , "page");
		
		eleParentElement.appendChild(eleContentNode);
		
		
		
		//Markup
		createSupportedMarkUp(eleContentNode);
		
		//言語対応
		//前計算結果が入っているからそれを使う
		createAllLocaleData(eleContentNode ,getLoginUserId());

		//アクセス権の作成
		createAccessControl(eleContentNode);
		
		//ここに引っかかるポートレット用のコンポーネントを出力.
		//<component type="container" ordinal="100" orientation="V">
		Element eleContainerComponent = doc.createElement("component");
		// One vertical container component holds one control component for each portlet found
		// below.
		eleContainerComponent.setAttribute("action","update");
		eleContainerComponent.setAttribute("ordinal","100"); 
		eleContainerComponent.setAttribute("orientation","V");
		eleContainerComponent.setAttribute("type" , "container");
		eleContentNode.appendChild(eleContainerComponent);

		// The search covers portlet descendants of eleParentElement, not of the new content node,
		// so the portlets must already sit under that parent when this runs.
		NodeList lstNodes = eleParentElement.getElementsByTagName("portlet");
		int index = 0;
		int iNodesLength = (lstNodes != null)? lstNodes.getLength() : 0;
		if(iNodesLength == 0)
			return;
		for(index = 0 ; index < iNodesLength ; index++){
			Element elePortlet = (Element)lstNodes.item(index);
			String objectId = elePortlet.getAttribute("objectid"); 
			if(objectId != null ){
				// Each portlet's objectid becomes a portletref, in document order.
				createComponentTreeComponent(eleContainerComponent ,objectId);
			}
		}
	}

	
	/** 
	 * アクセス権情報を付与するための要素を作成します。
	 * @param eleParentElement アクセス権を付与するエレメントを作成する親要素
	 */
	protected void createAccessControl(Element eleParentElement) {

		// Every access-control block built by this class uses the login user id, so when that id
		// is empty or the admin id, only the role blocks are written.
		createAccessRightUser(eleParentElement , getLoginUserId());

	}	

	
	protected void createRootComposition(Element eleRequest){
		
	}

	
		
	protected String getHandleAttribute() {
		return "dummy";
	}
	
	protected String getComponentNameAttribute() {
		return "dummy";
	}
	
	protected String getObjectId() {
		// Returns x followed by the current counter and then advances the counter; with
		// handleIndex at 4 the result is x4 and the next call gives x5. Neither updatePackage nor
		// updatePackages resets the counter.
		String ret = "x" + handleIndex;
		handleIndex++;
		return ret;
	}

	protected void addRequestAttribute(Element eleRequest) {
		// These fixed attributes are shared by both request builders, so changing them changes
		// every generated request.
		eleRequest.setAttribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
		eleRequest.setAttribute("xsi:noNamespaceSchemaLocation","PortalConfig_1.2.xsd");
		eleRequest.setAttribute("type","update");
		eleRequest.setAttribute("create-oids","true");
	}

	
}
