/*
 * Renders a WML element that has no definition as an icon, with a tooltip showing its raw child
 * markup. The position check asks CMUtil whether the parent's declaration admits the element, and
 * the result picks display type 14 or 16. The icon is taken from the icon factory on first request
 * and returned to it in dispose. Both the icon and the tooltip depend on the current view option.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.webedit.viewer.utils.CMUtil;
import com.ibm.sed.model.xml.XMLNode;
import com.ibm.sed.modelquery.ModelQueryUtil;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

///////////////////////////////////////////////////////////////////////////////////
//WMLの未定義要素です。
///////////////////////////////////////////////////////////////////////////////////
class WMLStyleNone extends HTMLStyleICON{

  //アイコン
  protected HTMLObject icon;

  /////////////////////////////////////////////////////////////////////////////////////////////////////////
  //オブジェクトの位置を判定するメソッド
  /////////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * このオブジェクトが本来の場所に存在しているときに true を返します。
   */
  protected boolean isValidPosition(){
    Element e = getStyleOwner().getDomElement();
    Node parent = e.getParentNode();
    if (!(parent instanceof Element)) return false;
    Element parentElement = (Element) parent;
		
    ModelQuery mq = ModelQueryUtil.getModelQuery(parentElement.getOwnerDocument());
    if (mq != null) {
      CMElementDeclaration ed = mq.getCMElementDeclaration(parentElement);
      if (ed != null) {
        return CMUtil.canContainByElementDeclaration(ed,e);
      }else{
        return false;
      }
    }else {
    	return false;
    }
  }
  protected int getDisplayTypeFromElement() {
    // Re-evaluated on every call, so moving the element changes the type: valid gives 14,
    // otherwise 16.
    return isValidPosition() ? 14 : 16;
  }
  /**
   * Returns the icon to the factory and clears the field, so a later image request fetches it
   * again.
   */
  public void dispose() {
    if (icon != null) {
      IconFactory.getInstance().releaseObject(icon);
      icon = null;
    }
    super.dispose();
  }
  protected Image getImageFromElement(int imageType) {
    Image image = null;
    switch (imageType) {
      case 0:
        ViewOption option = this.getViewOption();
        if (option != null) {
          // Both a view option and showIcon(5) are required; otherwise the image stays null.
          if (option.showIcon(5)) {
			if (icon == null) {
			  icon = (HTMLObject) IconFactory.getInstance().getObject("layout_unknown.gif");
			  // On failure the field stays null and the next call retries.
			  if (icon == null) return null;
            }
            image = icon.getStaticImage();
          }
        }
        break;
      default:
        break;
    }
    return image;
  }
    
  protected String getTextFromElement(int textType) {
    String s = null;
    switch (textType) {
      // Only text type 200 produces text; every other type returns null.
      case 200:
        ViewOption option = this.getViewOption();
        if (option != null) {
          if (option.showTooltip(2)) {
            s = getWholeContent();
          }
        }
        break;
    }
    return s;
  }
    
  private String getWholeContent() {
    String content = null;
    StyleOwner owner = getStyleOwner();
    if (owner != null) {
      XMLNode element = null;
      // If the owner element is not an XMLNode, content stays null and no tooltip is shown.
      try {
        element = (XMLNode) owner.getDomElement();
      }catch (ClassCastException e) {
        element = null;
      }
      
      if (element != null) {
        NodeList list = element.getChildNodes();
        if (list != null) {
          int count = list.getLength();
  		  // Children that are not XMLNode are skipped. An element with no children yields an empty
  		  // string, not null.
  		  StringBuffer sb = new StringBuffer();
          for (int i = 0; i  < count; i++) {
		    XMLNode child = null;
            try {
		      child = (XMLNode) list.item(i);
            }catch (ClassCastException e) {
              child = null;
            }
			if (child != null) sb.append(child.getSource());
		  }
		  content = sb.toString();
        }
      }
    }
    return content;
  }
}
