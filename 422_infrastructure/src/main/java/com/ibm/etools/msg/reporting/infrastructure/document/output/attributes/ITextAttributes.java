package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentAlign;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontStyle;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontWeight;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextDecoration;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

/**
 * Contains all the attributes for Text
 *
 */
public interface ITextAttributes
{
  /**
   * Sizes and spacing come as a float value paired with a DocumentUnit; each float is read in the
   * unit set beside it.
   */
  static final String COPYRIGHT = "Examplecorp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Examplecorp 2009, 2011."; //$NON-NLS-1$

  /**
   * @return Returns the color.
   */
  public String getColor();

  /**
   * @param color
   *          The color to set.
   */
  public void setColor(String color);

  /**
   * @return Returns a PageBreak?
   */
  public boolean isPageBreak();

  /**
   * @param pageBreak
   *          The pageBreak to set.
   */
  public void setPageBreak(boolean pageBreak);

  /**
   * @return The elements of the Text
   */
  public Vector<IDocumentElement> getElements();

  /**
   * @param elements
   *          The elements of the Text to set
   */
  public void setElements(Vector<IDocumentElement> elements);

  /**
   * @return Returns the fontFamily.
   */
  public String getFontFamily();

  /**
   * @param fontFamily
   *          The fontFamily to set.
   */
  public void setFontFamily(String fontFamily);

  /**
   * @return Returns the fontSize.
   */
  public String getFontSize();

  /**
   * @param fontSize
   *          The fontSize to set.
   */
  public void setFontSize(String fontSize);

  /**
   * @return Returns true or false.
   */
  public boolean isHyphenate();

  /**
   * @param hyphenate
   *          The value to set on the hyphenate of the text.
   */
  public void setHyphenate(boolean hyphenate);

  /**
   * @return Returns the Hyphenation Character.
   */
  public String getHyphenationCharacter();

  /**
   * @param hyphenationCharacter
   *          The Hyphenation Character to set.
   */
  public void setHyphenationCharacter(String hyphenationCharacter);

  /**
   * @return Returns true or false.
   */
  public boolean isCData();

  /**
   * @param cData
   *          The value to set on the isCData of the text.
   */
  public void setCData(boolean cData);

  /**
   * @return float - space after
   */
  public float getSpaceAfter();

  /**
   * @param spaceAfter - amount of space.
   */
  public void setSpaceAfter(float spaceAfter);

  /**
   * @param documentUnitSpaceAfter The DocumentUnit to set of SpaceAfter
   */
  public void setDocumentUnitSpaceAfter(DocumentUnit documentUnitSpaceAfter);

  /**
   * @return DocumentUnit
   */
  public DocumentUnit getDocumentUnitSpaceAfter();

  /**
   * @return float - space before
   */
  public float getSpaceBefore();

  /**
   * @param spaceBefore - amount of space.
   */
  public void setSpaceBefore(float spaceBefore);

  /**
   * @param documentUnitSpaceBefore The DocumentUnit to set of SpaceBefore
   */
  public void setDocumentUnitSpaceBefore(DocumentUnit documentUnitSpaceBefore);

  /**
   * @return DocumentUnit
   */
  public DocumentUnit getDocumentUnitSpaceBefore();

  /**
   * @return is white space collapse
   */
  public boolean isWhiteSpaceCollapse();

  /**
   * @param whiteSpaceCollapse
   *          The white space collapse value to set
   */
  public void setWhiteSpaceCollapse(boolean whiteSpaceCollapse);

  /**
   * @return DocumentAlign.
   */
  public DocumentAlign getDocumentAlign();

  /**
   * @param documentAlign
   *          The value of documentAlign.
   */
  public void setDocumentAlign(DocumentAlign documentAlign);

  /**
   * @return margin
   */
  public float getIndentMarginLeft();

  /**
   * @param marginLeft
   */
  public void setIndentMarginLeft(float marginLeft);

  /**
   *
   * @param amount
   */
  public void incrementIndentMarginLeft(float amount);

  /**
   * @return DocumentFontStyle.
   */
  public DocumentFontStyle getDocumentFontStyle();

  /**
   * @param documentFontStyle
   *          The value of documentFontStyle.
   */
  public void setDocumentFontStyle(DocumentFontStyle documentFontStyle);

  /**
   * @return DocumentFontWeight.
   */
  public DocumentFontWeight getDocumentFontWeight();

  /**
   * @param documentFontWeight
   *          The value of documentFontWeight.
   */
  public void setDocumentFontWeight(DocumentFontWeight documentFontWeight);

  /**
   * @return DocumentUnit.
   */
  public DocumentUnit getDocumentUnitMarginLeft();

  /**
   * @param documentUnitMarginLeft
   *          The value of documentUnitMarginLeft.
   */
  public void setDocumentUnitMarginLeft(DocumentUnit documentUnitMarginLeft);

  /**
   * @param documentFontSize
   */
  public void setDocumentUnit(DocumentUnit documentFontSize);

  /**
   * @return margin
   */
  public float getMarginLeft();

  /**
   * @param marginLeft
   */
  public void setMarginLeft(float marginLeft);

  /**
   * @return Returns the id of the internal target if the text is a hyperlink
   */
  public String getId();

  /**
   * @param id the id of the internal target if the text is a hyperlink
   */
  public void setId(String id);

  /**
   * @return Returns the color of the hyperlink
   */
  public String getHyperlinkColor();

  /**
   * @param hyperlinkColor hyperlink color
   */
  public void setHyperlinkColor(String hyperlinkColor);

  /**
   * @return Returns the TextDecoration (none, etc) of the hyperlink
   */
  public DocumentTextDecoration getHyperlinkDecoration();

  /**
   * @param hyperlinkDecoration hyperlink TextDecoration (none, etc)
   */
  public void setHyperlinkDecoration(DocumentTextDecoration hyperlinkDecoration);

  /**
   * @return Returns the destination of the hyperlink
   */
  public String getHyperlinkDestination();

  /**
   * @param hyperlinkDestination destination of the hyperlink
   */
  public void setHyperlinkDestination(String hyperlinkDestination);

  /**
   * @return Returns the external destination of the hyperlink
   */
  public String getHyperlinkExternalDestination();

  /**
   * @param hyperlinkDestination external destination of the hyperlink
   */
  public void setHyperlinkExternalDestination(String hyperlinkDestination);

}
