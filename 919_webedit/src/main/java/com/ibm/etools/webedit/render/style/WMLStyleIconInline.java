/*
 * Supplies the inline icon for a WML element that is rendered as an unknown-type element, and
 * decides whether the element sits where its parent's content model allows it. The position check
 * looks up the parent's element declaration through the document's model query, flattens its
 * content into a list of element declarations, and matches the child's name against that list. A
 * valid position lets do, anchor and onevent elements get their own icon, while others get the
 * generic one. The icon is fetched from the icon factory on first use and kept in a field for
 * later calls.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.contentmodel.CMContent;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMGroup;
import com.ibm.etools.contentmodel.CMNode;
import com.ibm.etools.contentmodel.CMNodeList;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.sed.modelquery.ModelQueryUtil;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * WML要素をアイコンとして表示するインラインのスタイルクラスです。
 */
final class WMLStyleIconInline extends HTMLStyleDomUnknownInline{


		  //アイコン
  protected HTMLObject icon;

  /**
   * このオブジェクトが使うアイコンを指定します。
   */
  protected Image getImageFromElement(int imageType) {
    // ビジュアライザがある場合、みためタグではなくなる
	StyleOwner owner = this.getStyleOwner();
	// When the owner has a visualizer, no image is returned for any image type.
	if (owner != null && owner.hasVisualizer()) return null;
	
    Image image = null;
    switch (imageType) {
      case 0:
        if (this.showIcon()) {
          // The icon name is chosen only on the first successful load, so a later change of
          // position or element does not switch the cached icon.
          if (icon == null) {
            if (this.isValidPosition()) {
              String sn = "layout_unknown.gif";
              // The three name tests exclude one another, so at most one overrides the default
              // layout_unknown.gif; names are compared ignoring case.
              if(this.getStyleOwner().getDomElement().getNodeName().equalsIgnoreCase("do")) sn = "do.gif";
              if(this.getStyleOwner().getDomElement().getNodeName().equalsIgnoreCase("anchor")) sn = "wmlanchor.gif";
              if(this.getStyleOwner().getDomElement().getNodeName().equalsIgnoreCase("onevent")) sn = "onevent.gif";
              icon = (HTMLObject) IconFactory.getInstance().getObject(sn);
            }else {
              icon = (HTMLObject) IconFactory.getInstance().getObject("layout_unknown.gif");
            }
            // A failed lookup leaves icon null, so the next call tries the factory again.
            if (icon == null) return null;
          }
          image = icon.getStaticImage();
        }
        break;
      default:
        break;
    }
    return image;
  }
    
  /////////////////////////////////////////////////////////////////////////////////////////////////////////
  //オブジェクトの位置を判定するメソッド
  /////////////////////////////////////////////////////////////////////////////////////////////////////////
    
  /**
   * ElementDeclarationからこの要素に記述しても良い子ノードのリストを返します
   */
  protected java.util.List getAvailableChildNodes(CMElementDeclaration ed) {
    // A null declaration gives null rather than an empty list; the caller treats both as a count
    // of zero.
    if(ed == null) return null;
    java.util.Vector list = new java.util.Vector();
    addContent(list,ed.getContent());
    return list;
  }
    
  /**
   * Flattens content recursively: element declarations are added directly, and nested groups are
   * walked in order. For example, group (a, (b | c)) yields [a, b, c]. Any other node type inside
   * a group throws IllegalArgumentException.
   */
  protected void addContent(java.util.List list,CMContent content){
    if(content == null) return;
    if(content instanceof CMGroup){
      CMNodeList l = ((CMGroup)content).getChildNodes();
      if(l == null) return;
      for(int i = 0 ; i < l.getLength();i++){
        CMNode node = l.item(i);
        if(node.getNodeType() ==CMNode.ELEMENT_DECLARATION){
          list.add(node);
        }else if(node.getNodeType() ==CMNode.GROUP){
          addContent(list,(CMContent)node);
        }else{
          throw new IllegalArgumentException();
        }
      }
    }else{
      // Content that is not a group is added as it is, without checking its node type.
      list.add(content);
    }
  }
    
  //CMElementDeclarationのcontentTypeがANY,MIXED,ELEMENTの場合にこの
  //オブジェクトが子要素を持つことが出来るかどうかを判定します。
  protected boolean canContainByElementDeclaration(CMElementDeclaration ed,Element element){
    // Any content type other than ANY, MIXED or ELEMENT falls through to false.
    switch(ed.getContentType()){
      case CMElementDeclaration.ANY:return true;
      case CMElementDeclaration.MIXED:
      case CMElementDeclaration.ELEMENT:
		java.util.List list = getAvailableChildNodes(ed);
		int count = (list != null) ? list.size() : 0;
		if (count <= 0) return false;
		for (int i = 0; i < count; i++) {
		  CMContent content = (CMContent) list.get(i);
		  // The name match is case-sensitive, unlike the case-insensitive icon selection.
		  if (content.getNodeName().equals(element.getNodeName())) return true;
		}
		return false;
    }
    return false;
  }
  /**
   * このオブジェクトが本来の場所に存在しているときに true を返します。
   */
  protected boolean isValidPosition(){
    Element e = getStyleOwner().getDomElement();
    Node parent = e.getParentNode();
    // A root or detached element has no element parent, so it counts as misplaced.
    if (!(parent instanceof Element)) return false;
    Element parentElement = (Element) parent;
		
    // With no model query or no declaration for the parent, the position is treated as invalid and
    // the generic icon is used.
    ModelQuery mq = ModelQueryUtil.getModelQuery(parentElement.getOwnerDocument());
    if (mq != null) {
      CMElementDeclaration ed = mq.getCMElementDeclaration(parentElement);
      if (ed != null) {
        return canContainByElementDeclaration(ed,e);
      }else{
        return false;
      }
    }else {
      return false;
    }
  }
  /**
   * このオブジェクトの種類を判断するためのデータを返します。
   * @return 種類を判断するためのデータ
   */
  protected int getUITypeFromElement(int key){
	  
	int type = 12345678;
    switch(key){
      // For key 270, anchor elements get 2 and all other elements get 1; every other key is
      // answered by the superclass.
      case 270:
		// anchor要素の場合は、selectableとする
	    if ("anchor".equalsIgnoreCase(this.getStyleOwner().getDomElement().getNodeName())) {
		  type = 2;
	    }
	    else {
		  type = 1;
		}
        break;
      default:
        type = super.getUITypeFromElement(key);
        break;
    }
    return type;
  }    
}
