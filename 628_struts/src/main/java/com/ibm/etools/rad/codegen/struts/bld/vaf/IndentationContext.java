package com.ibm.etools.rad.codegen.struts.bld.vaf;

/** 
 * This class represents an indentation context of a file builder
 * 
 * 
 */
final class IndentationContext
{
   /**
   * Current indentation level. Each level is rendered either as
   * <i>blanksPerIndentationLevel</i> blanks or as a single tab character.
   * 
   * @see  #blanksPerIndentationLevel
   * @see  #indentWithTabs
   */
   protected int indentationLevel;
   
   /**
   * Number of blanks per indentation level. If a single tab character is to be 
   * used as indentation (<i>indentWithTabs</i> == true), this element has 
   * no meaning.
   * 
   * @see  #indentWithTabs
   */
   protected int blanksPerIndentationLevel;
   
   /**
   * If <i>True</i> then use a single Tab character per indentation level; else use 
   * multiple blank characters. The number of blanks that constitute one indentation
   * level is determined by the <i>blanksPerIndentationLevel</i> element.
   * 
   * @see  #blanksPerIndentationLevel
   */
   protected boolean indentWithTabs;
}
