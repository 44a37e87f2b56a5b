/*
 * Styles a WML select element with a fixed border style, one-unit border widths and vertical
 * padding, a width of 100 in unit 1, and system default colors. It tracks the multiple and ivalue
 * attributes so an update can report which re-render actions are needed. Colors taken from
 * ColorPool are held in three fields; each is released before it is replaced and again in dispose.
 * doIgnoreStyle clears a fixed set of CSS lengths, border styles, colors and a URI when the
 * rendering option is 0.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class WMLStyleSELECT extends HTMLStyleImpl {
  /**
   * Zero length written over two CSS lengths in doIgnoreStyle.
   */
  private final static Length ZERO_PIXEL          = new Length(0, 0);	  
  private final static Length wml_border_width    = new Length(1.0f, 0);
  private final static Length default_vpadding    = new Length(1.0f, 0);

    private boolean fMultiple = false;

    private String fIValue;
	// システムカラーへのポインタ
	// それぞれのシステムの値が際必要なるたび開放されるので個々に保持
	private Color  systemFg = null;
    private Color  systemBg = null;
	private Color  systemBorder = null;

  public WMLStyleSELECT(){
    super();
  }

  /**
   * Releases all three pool colors and nulls the fields so they are not released again, then
   * disposes the superclass.
   */
  public void dispose() {
	  ColorPool.getInstance().releaseColor(systemFg);
	  ColorPool.getInstance().releaseColor(systemBg); 
	  ColorPool.getInstance().releaseColor(systemBorder); 
	  systemFg = null;
	  systemBg = null;
	  systemBorder = null;
    super.dispose();
  }
  /**
     * 編集による変更を反映するのに必要なアクションを返す。
     * multiple アトリビュートと ivalue アトリビュートの変化を調べる。
     * 
     * @return 進むべきアクション。
     */
  protected int doUpdateAttr(boolean force) {
    int action = 0;
    Attr attr;
	Element e = getDomElement();
	if (e == null) return action;
	
	// Select タグのmultipeアトリビュ−ト
    boolean prevMultiple = fMultiple;

    attr = e.getAttributeNode("multiple");
    if (attr != null) {
        // Only the exact value "true" enables multiple; "TRUE" or "multiple" count as false.
        fMultiple = "true".equals(attr.getValue());
    }
    else {
        fMultiple = false;
    }
    // A toggle of multiple adds bits 0x12.
    if (prevMultiple != fMultiple)
        action |= 0x12;
    	
	//　select要素ivalueアトリビュ−ト
    String val = fIValue;
 	attr = e.getAttributeNode("ivalue");
    if (attr != null) {
        fIValue = attr.getValue();
    }
    else {
        fIValue = null;
    }
    // The ivalue bit 0x10 is added only while multiple is set. If multiple also toggled, 0x12 |
    // 0x10 is still 0x12.
    if ((val != fIValue) && (fMultiple))
        action |= 0x10;
    
    return action;
  }
    
  /**
   * Border style 8 is returned for every key.
   */
  protected int getBorderStyleFromElement(int key){
    return 8;
  }
    
  /**
   * Each request releases the color previously held for that slot. Keys 50 to 53 share the
   * systemBorder slot, so asking for all four keeps only the last color and releases the three
   * before it.
   */
  protected Color getColorFromElement(int key){
	Color color = null;
    switch(key){
      case 10:
		color = ColorPool.getInstance().getDefaultColor(0);
		ColorPool.getInstance().releaseColor(systemFg);
		systemFg = color;
		break;
      case 12:
		color = ColorPool.getInstance().getDefaultColor(1);
		ColorPool.getInstance().releaseColor(systemBg);
		systemBg = color;
		break;
      case 50:
      case 51:
      case 52:
      case 53:
		color = ColorPool.getInstance().getDefaultColor(5);
		ColorPool.getInstance().releaseColor(systemBorder);
		systemBorder = color;
		break;
	  }
    return color;
  }
    
  /**
   * Keys 50 to 53 share one border width, and key 27 gets the vertical padding. Key 31 gets a new
   * 100-in-unit-1 length on each call. Any other key returns null, with no superclass fallback.
   */
  protected Length getLengthFromElement(int key){
      Length ret;
      switch(key){
      case 50:
      case 51:
      case 52:
      case 53:{
        ret = wml_border_width;
        break;
      }
      case 27:
		ret = default_vpadding;
		break;

      case 31:
		ret = new Length(100.0f,1);
		break;
      default:
        ret = null;
        break;
      }
      return ret;
    }
    
  /**
   * Key 193 gives 1 only when multiple is set and otherwise keeps 12345678; key 110 gives 49.
   */
  protected int getUITypeFromElement(int key){
    int type = 12345678;
    switch(key){
      case 193:
            if (fMultiple) {
	              type = 1;
            }
            break;
        
      case 110: type = 49;break;
      default: break;
    }
    return type;
  }    
  protected String getTextFromElement(int key){
      switch(key){
          // Reads ivalue straight from the DOM rather than from fIValue, so the result holds even
          // before doUpdateAttr runs.
          case 91: {
              Element e = getDomElement();
              if(e == null) return null;
              Attr attr = e.getAttributeNode("ivalue");
              return ((attr != null) ? attr.getValue() : null);
          }
              
          default: return super.getTextFromElement(key);
      }
  }
	protected int getDisplayTypeFromElement(){
    return 23;
  }
  public CSSFont createFont(CSSFont parent,boolean recursive,int viewID){
    CSSFont ret = getSystemCSSFont();
    if (ret == null) {
    }
    return  super.createFont(parent,recursive,viewID);
  }    

  protected int getAlignFromElement(int key){
    // Only key 70 yields an alignment, 11; all other keys keep 12345678.
    int align = 12345678;
    switch(key){
      case 70:{
			align = 11;
        break;
      }
    }
    return align;
  }
    
  protected int getWhiteSpaceFromElement() {
	  return 2;}

  /**
   * Takes effect only when there is a view option, its rendering option is 0, and cssStyle exists;
   * otherwise nothing is cleared.
   */
  protected final void doIgnoreStyle() {
    ViewOption vOption = getViewOption();
    if (vOption != null && vOption.getRenderingOption() == 0) {
      if (cssStyle != null) {
        cssStyle.setLength(20, ZERO_PIXEL);
        cssStyle.setLength(39, ZERO_PIXEL);

        cssStyle.setBorderStyle(50, 12345678);
        cssStyle.setBorderStyle(51, 12345678);
        cssStyle.setBorderStyle(52, 12345678);
        cssStyle.setBorderStyle(53, 12345678);

        cssStyle.setLength(50, null);
        cssStyle.setLength(51, null);
        cssStyle.setLength(52, null);
        cssStyle.setLength(53, null);

        cssStyle.setColor(50, null);
        cssStyle.setColor(51, null);
        cssStyle.setColor(52, null);
        cssStyle.setColor(53, null);

        cssStyle.setLength(27, null);
        cssStyle.setLength(28, null);
        cssStyle.setLength(29, null);
        cssStyle.setLength(30, null);

        cssStyle.setAlign(71, 1);

        cssStyle.setUri(12, null);
      }
    }
  }
}
