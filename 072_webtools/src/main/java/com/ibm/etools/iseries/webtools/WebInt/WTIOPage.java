/*
 * Builds the full HTML text of an input/output form page as one string. generate takes styling
 * from the WTFormVisualPageData and the entries from WTParmsData. It writes the head and a
 * centered title, then walks the entries and writes a table row for each selected one. A
 * WTJBMethod gets a bold heading row plus one row per selected parameter; any other entry gets a
 * label cell and a control chosen by input type. Colors come either from a linked stylesheet or
 * from inline BGCOLOR/FONT tags via getHexStringFromRGB, and a hidden "selected" marker plus a
 * script bring the current field into view.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.WTFormVisualPageData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethodParameter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethod;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTFormFieldData;
import com.ibm.etools.webtools.wizards.util.RGB;

import java.util.Iterator;

public class WTIOPage {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

	/**
	 * Fixed HTML fragments that generate appends between values taken from the page data; their
	 * numbering follows the order in which they are appended.
	 */
	private static final String TEXT_1 = "\r\n<HTML>\r\n<HEAD>\r\n<TITLE>"; //$NON-NLS-1$
	private static final String TEXT_2 = "</TITLE>"; //$NON-NLS-1$
	private static final String TEXT_3 = "\r\n<LINK href=\""; //$NON-NLS-1$
	private static final String TEXT_4 = "\" rel=\"stylesheet\" type=\"text/css\">\r\n</HEAD>\r\n<BODY>"; //$NON-NLS-1$
	/**
	 * Inline-color variant of the head close: ends the head, then opens BODY with a BGCOLOR
	 * attribute whose hex digits are appended right after the '#'.
	 */
	private static final String TEXT_5 = "\r\n</HEAD>\r\n<BODY BGCOLOR=\"#"; //$NON-NLS-1$
	private static final String TEXT_6 = "\">"; //$NON-NLS-1$
	private static final String TEXT_7 = "<FONT COLOR=\"#"; //$NON-NLS-1$
	private static final String TEXT_8 = "\">"; //$NON-NLS-1$
	private static final String TEXT_9 = "\r\n<CENTER><H1>"; //$NON-NLS-1$
	private static final String TEXT_10 = "</H1></CENTER>"; //$NON-NLS-1$
	private static final String TEXT_11 = "</FONT>"; //$NON-NLS-1$
	private static final String TEXT_12 = "\r\n<FORM name=\"myForm\" method=\"POST\" action=\"\">\r\n<TABLE border=\"0\">"; //$NON-NLS-1$
	private static final String TEXT_13 = "\r\n  <TR><TD COLSPAN=2>"; //$NON-NLS-1$
	private static final String TEXT_14 = "<FONT COLOR=\"#"; //$NON-NLS-1$
	private static final String TEXT_15 = "\">"; //$NON-NLS-1$
	private static final String TEXT_16 = "\r\n  <B>"; //$NON-NLS-1$
	private static final String TEXT_17 = "</B>"; //$NON-NLS-1$
	private static final String TEXT_18 = "</FONT>"; //$NON-NLS-1$
	/**
	 * Hidden element with id "selected" marks the current field's row so the script in TEXT_82 can
	 * scroll to it; the same marker appears as TEXT_48 and TEXT_79 for the other row kinds.
	 */
	private static final String TEXT_19 = "\r\n  <input type=\"hidden\" id=\"selected\" name=\"selected\" value=\"selected\"></input>"; //$NON-NLS-1$
	private static final String TEXT_20 = "\r\n  </TD></TR>"; //$NON-NLS-1$
	private static final String TEXT_21 = " \r\n\r\n  <TR><TD>"; //$NON-NLS-1$
	private static final String TEXT_22 = "<FONT COLOR=\"#"; //$NON-NLS-1$
	private static final String TEXT_23 = "\">"; //$NON-NLS-1$
	private static final String TEXT_24 = "<I>"; //$NON-NLS-1$
	private static final String TEXT_25 = "\r\n     "; //$NON-NLS-1$
	private static final String TEXT_26 = ": "; //$NON-NLS-1$
	private static final String TEXT_27 = "</I>"; //$NON-NLS-1$
	private static final String TEXT_28 = "</FONT>"; //$NON-NLS-1$
	private static final String TEXT_29 = "\r\n  </TD><TD>"; //$NON-NLS-1$
	private static final String TEXT_30 = "\r\n     "; //$NON-NLS-1$
	private static final String TEXT_31 = "\r\n     <I>"; //$NON-NLS-1$
	private static final String TEXT_32 = "</I>"; //$NON-NLS-1$
	private static final String TEXT_33 = "\r\n    <SELECT NAME=\""; //$NON-NLS-1$
	private static final String TEXT_34 = "\">\r\n       <OPTION VALUE=\""; //$NON-NLS-1$
	private static final String TEXT_35 = "\" SELECTED>"; //$NON-NLS-1$
	private static final String TEXT_36 = "</OPTION>\r\n    </SELECT>"; //$NON-NLS-1$
	private static final String TEXT_37 = "\r\n     <TEXTAREA NAME=\""; //$NON-NLS-1$
	private static final String TEXT_38 = "\" COLS=\""; //$NON-NLS-1$
	private static final String TEXT_39 = "\">"; //$NON-NLS-1$
	private static final String TEXT_40 = "\r\n"; //$NON-NLS-1$
	private static final String TEXT_41 = " \r\n</TEXTAREA>  "; //$NON-NLS-1$
	private static final String TEXT_42 = "\r\n    <INPUT NAME=\""; //$NON-NLS-1$
	private static final String TEXT_43 = "\" TYPE=\""; //$NON-NLS-1$
	private static final String TEXT_44 = "\" SIZE=\""; //$NON-NLS-1$
	private static final String TEXT_45 = "\" MAXLENGTH=\""; //$NON-NLS-1$
	private static final String TEXT_46 = "\" VALUE=\""; //$NON-NLS-1$
	private static final String TEXT_47 = "\">"; //$NON-NLS-1$
	private static final String TEXT_48 = "\r\n  <input type=\"hidden\" id=\"selected\" name=\"selected\" value=\"selected\"></input>"; //$NON-NLS-1$
	private static final String TEXT_49 = "\r\n  </TD></TR>"; //$NON-NLS-1$
	private static final String TEXT_50 = "\r\n  <TR><TD>"; //$NON-NLS-1$
	private static final String TEXT_51 = "<FONT COLOR=\"#"; //$NON-NLS-1$
	private static final String TEXT_52 = "\">"; //$NON-NLS-1$
	private static final String TEXT_53 = "<I>"; //$NON-NLS-1$
	private static final String TEXT_54 = "\r\n     "; //$NON-NLS-1$
	private static final String TEXT_55 = ":"; //$NON-NLS-1$
	private static final String TEXT_56 = "</I>"; //$NON-NLS-1$
	private static final String TEXT_57 = "</FONT>"; //$NON-NLS-1$
	private static final String TEXT_58 = "\r\n  </TD><TD>"; //$NON-NLS-1$
	private static final String TEXT_59 = "\r\n     "; //$NON-NLS-1$
	private static final String TEXT_60 = "<I>"; //$NON-NLS-1$
	private static final String TEXT_61 = "\r\n     "; //$NON-NLS-1$
	private static final String TEXT_62 = "</I>"; //$NON-NLS-1$
	private static final String TEXT_63 = "\r\n    <SELECT NAME=\""; //$NON-NLS-1$
	private static final String TEXT_64 = "\">\r\n       <OPTION VALUE=\""; //$NON-NLS-1$
	private static final String TEXT_65 = "\" SELECTED>"; //$NON-NLS-1$
	private static final String TEXT_66 = "</OPTION>\r\n    </SELECT>"; //$NON-NLS-1$
	private static final String TEXT_67 = "\r\n     <TEXTAREA NAME=\""; //$NON-NLS-1$
	/**
	 * Non-parameter text areas get a fixed five rows, while COLS is filled from the field size.
	 */
	private static final String TEXT_68 = "\" ROWS=5 COLS=\""; //$NON-NLS-1$
	private static final String TEXT_69 = "\">"; //$NON-NLS-1$
	private static final String TEXT_70 = "\r\n"; //$NON-NLS-1$
	private static final String TEXT_71 = " \r\n</TEXTAREA>  "; //$NON-NLS-1$
	private static final String TEXT_72 = "\r\n    <INPUT NAME=\""; //$NON-NLS-1$
	private static final String TEXT_73 = "\" TYPE=\""; //$NON-NLS-1$
	private static final String TEXT_74 = "\" SIZE=\""; //$NON-NLS-1$
	private static final String TEXT_75 = "\" MAXLENGTH=\""; //$NON-NLS-1$
	private static final String TEXT_76 = "\" VALUE=\""; //$NON-NLS-1$
	private static final String TEXT_77 = "\">"; //$NON-NLS-1$
	/**
	 * Closes a radio INPUT with the checked attribute; it is used in place of a plain close when
	 * the option's value equals the field's initial value.
	 */
	private static final String TEXT_77P1 = "\" checked>"; //$NON-NLS-1$

	private static final String TEXT_78 = " "; //$NON-NLS-1$
	private static final String TEXT_79 = "\r\n  <input type=\"hidden\" id=\"selected\" name=\"selected\" value=\"selected\"></input>"; //$NON-NLS-1$
	private static final String TEXT_80 = "\r\n  </TD></TR>"; //$NON-NLS-1$
	private static final String TEXT_81 = "\r\n\r\n</TABLE>\r\n</FORM>"; //$NON-NLS-1$
	/**
	 * Looks up the "selected" marker in myForm and scrolls it into view, doing nothing when no
	 * marker was written.
	 */
	private static final String TEXT_82 = "\r\n<SCRIPT>\r\nif(document.myForm.elements['selected'] != null){\r\ndocument.myForm.elements['selected'].scrollIntoView(true)\r\n}\r\n</SCRIPT>"; //$NON-NLS-1$
	private static final String TEXT_83 = "\r\n</BODY>\r\n</HTML>"; //$NON-NLS-1$
	private static final String TEXT_84 = "\r\n"; //$NON-NLS-1$
  
    /**
     * Output order is doctype, head, title heading, one table row per selected entry, the closing
     * table and form, the optional scroll script, and then the body and html close.
     */
    public String generate(WTFormVisualPageData data, WTParmsData parms)
    {
		StringBuffer sb = new StringBuffer();
		sb.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");
        sb.append(TEXT_1);
        sb.append(data.getPageTitle());
        sb.append(TEXT_2);
		// With CSS, the stylesheet link closes the head and opens a plain BODY. Without it, BODY
		// gets a background color, white (ffffff) when none is set.
		if (data.isUseCSS())
		{
			sb.append(TEXT_3);
			sb.append(data.getStyleSheet());
			sb.append(TEXT_4);
		}
		else
		{
			sb.append(TEXT_5);
			sb.append(getHexStringFromRGB(data.getBackgroundColor(), "ffffff"));
			sb.append(TEXT_6);
		}
		// The title color wrapper is written only in inline-color mode; the closing FONT below
		// uses the same test so the tags stay paired.
		if (!data.isUseCSS())
		{
			sb.append(TEXT_7);
			sb.append(getHexStringFromRGB(data.getTitleForegroundColor(),"000000"));
			sb.append(TEXT_8);
		}
		sb.append(TEXT_9);
		sb.append(data.getPageTitle());
		sb.append(TEXT_10);
		if (!data.isUseCSS())
		{
			sb.append(TEXT_11);
		}
		sb.append(TEXT_12);
		// Each entry is cast to WTPageFieldData, so an element of another type throws
		// ClassCastException. Unselected entries produce no output at all.
		Iterator elements = parms.getParms();
		while (elements.hasNext()) {
			WTPageFieldData field = (WTPageFieldData)elements.next();
			if (field.isSelected())
			{
			// A method entry becomes a two-column heading row with its label in bold, followed by
			// one row for each of its selected parameters.
			if (field instanceof WTJBMethod) {
        		sb.append(TEXT_13);
       			if (!data.isUseCSS())
       			{
           			sb.append(TEXT_14);
        			sb.append(getHexStringFromRGB(data.getFieldLabelColor(),"000000"));
					sb.append(TEXT_15);
				}
				sb.append(TEXT_16);
           		sb.append(field.getLabel());
           		sb.append(TEXT_17);
           		if (!data.isUseCSS())
				{
					sb.append(TEXT_18);
				}
				if (field.isSelected())
				{
					//add scroll to
					if (field == data.getCurrentField())
					{
						sb.append(TEXT_19);
					}
				}
				sb.append(TEXT_20);
				// Each parameter is cast to WTFormFieldData and assigned to field, so the rest of
				// this loop body reads the parameter's properties rather than the method's.
				IWTJBMethodParameter[] params = ((WTJBMethod)field).getMethodParameters();
   				for (int i = 0; i < params.length; i++)
				{
					field = (WTFormFieldData)params[i];
					if (field.isSelected())
					{
        			sb.append(TEXT_21);
        			if (!data.isUseCSS())
        			{
            			sb.append(TEXT_22);
            			sb.append(getHexStringFromRGB(data.getFieldLabelColor(),"000000"));
						sb.append(TEXT_23);
					}
					// Hidden parameters get an italic label; the label is followed by ": ".
					if (field.getInputType().compareTo(WTPageFieldData.HIDDEN) == 0)
					{
						sb.append(TEXT_24);
					}
        			sb.append(TEXT_25);
        			sb.append(field.getLabel());
        			sb.append(TEXT_26);
					if (field.getInputType().compareTo(WTPageFieldData.HIDDEN) == 0)
					{
						sb.append(TEXT_27);
					}
        			if (!data.isUseCSS())
        			{
            			sb.append(TEXT_28);
        			}					
					sb.append(TEXT_29);
					// The value cell depends on input type. LABEL shows the initial value as plain
					// text, and HIDDEN shows it in italics. LISTBOX and COMBOBOX get a one-option
					// SELECT holding the initial value, and TEXTAREA uses the size for COLS.
					// Anything else becomes an INPUT whose TYPE comes from getInputTag.
					if (field.getInputType().compareTo(WTPageFieldData.LABEL) == 0)
					{
					sb.append(TEXT_25);
					sb.append(field.getInitialValue());
					}
					else if (field.getInputType().compareTo(WTPageFieldData.HIDDEN) == 0)
					{
        				sb.append(TEXT_31);
        				sb.append(field.getInitialValue());
        				sb.append(TEXT_32);
					}
	    			else if (field.getInputType().compareTo(WTPageFieldData.LISTBOX) == 0 || field.getInputType().compareTo(WTPageFieldData.COMBOBOX) == 0)
		    		{
	        			sb.append(TEXT_33);
    	    			sb.append(field.getId());
        				sb.append(TEXT_34);
    	    			sb.append(field.getInitialValue());
        				sb.append(TEXT_35);
    	    			sb.append(field.getInitialValue());
        				sb.append(TEXT_36);
    				}
    				else if (field.getInputType().compareTo(WTPageFieldData.TEXTAREA) == 0)
    				{
         				sb.append(TEXT_37);
        				sb.append(field.getId());
        				sb.append(TEXT_38);
        				sb.append(field.getSize());
						sb.append(TEXT_39);
						sb.append(TEXT_40);
        				sb.append(field.getInitialValue());
						sb.append(TEXT_41);
    				}
         			else //input and other types
    				{
        				sb.append(TEXT_42);
        				sb.append(field.getId());
        				sb.append(TEXT_43);
        				sb.append(field.getInputTag());
        				sb.append(TEXT_44);
        				sb.append(field.getSize());
        				sb.append(TEXT_45);
        				sb.append(field.getMaxLength());
        				sb.append(TEXT_46);
        				sb.append(field.getInitialValue());
        				sb.append(TEXT_47);
    				}
					if (field.isSelected())
					{
						//add scroll to
						if (field == data.getCurrentField())
						{
							sb.append(TEXT_48);
						}
					}	
        			sb.append(TEXT_49);					
					}			
				}
				}
			else {
          			// A plain field gets one row: its label with a colon in the left cell, italic
          			// when hidden, and its control in the right cell.
          			sb.append(TEXT_50);
           			if (!data.isUseCSS())
           			{
            			sb.append(TEXT_51);
            			sb.append(getHexStringFromRGB(data.getFieldLabelColor(),"000000"));
						sb.append(TEXT_52);
					}
					if (field.getInputType().compareTo(WTPageFieldData.HIDDEN) == 0)
					{
            			sb.append(TEXT_53);
            		}
            		sb.append(TEXT_54);
            		sb.append(field.getLabel());
            		sb.append(TEXT_55);
		            if (field.getInputType().compareTo(WTPageFieldData.HIDDEN) == 0)
    		        {
            			sb.append(TEXT_56);
					}
        			if (!data.isUseCSS())
        			{
            			sb.append(TEXT_57);
        			}					
					sb.append(TEXT_58);

					// Type tests use compareTo equal to zero, which means exact, case-sensitive
					// string equality with the WTPageFieldData constants.
					if (field.getInputType().compareTo(WTPageFieldData.LABEL) == 0)
					{
        				sb.append(TEXT_59);
        				sb.append(field.getInitialValue());
					}
					else if (field.getInputType().compareTo(WTPageFieldData.HIDDEN) == 0)
					{
        				if (field.getInputType().compareTo(WTPageFieldData.HIDDEN) == 0)
        				{
        	   				sb.append(TEXT_60);
        	   			}
        				sb.append(TEXT_61);
        				sb.append(field.getInitialValue());
						if (field.getInputType().compareTo(WTPageFieldData.HIDDEN) == 0)
						{
	        				sb.append(TEXT_62);
        				}
					}
					else if (field.getInputType().compareTo(WTPageFieldData.COMBOBOX) == 0 || field.getInputType().compareTo(WTPageFieldData.LISTBOX) == 0)
		    		{
                		sb.append(TEXT_63);
    	    			sb.append(field.getId());
    	    			if (field.getInputType().compareTo(WTPageFieldData.LISTBOX) == 0)
    	    				sb.append("\"" + " " + " size=\"5");
        				if (field.getValueSet().size() > 0)
        				{
        	   				for (int i =0; i < field.getValueSet().size(); i++)
    						{
								sb.append(TEXT_64);
    	    					sb.append(((ValueItem)(field.getValueSet().elementAt(i))).getValue());
        						if (((ValueItem)(field.getValueSet().elementAt(i))).getValue().compareTo(field.getInitialValue()) == 0)    						
				   					sb.append(TEXT_65 + " ");
				   				else
				   					sb.append("\">" + " ");
	        					sb.append(((ValueItem)(field.getValueSet().elementAt(i))).getCaption());
	        					sb.append("\r\n  </OPTION>");
    						}
	        				sb.append("\r\n" + "  </SELECT>");
        				}
						else
						{
							// Closes the SELECT tag that the branch above left open, then writes
							// the lone option.
							sb.append("\">\r\n" + "       <OPTION VALUE=\"");
	    	    			sb.append(field.getInitialValue());
    	    				sb.append("\" SELECTED>");
	    	    			sb.append(field.getInitialValue());
	        				sb.append(TEXT_66);
						}
    				}
    				else if (field.getInputType().compareTo(WTPageFieldData.TEXTAREA) == 0)
    				{
         				// The initial value goes on its own line between the opening and closing
         				// TEXTAREA tags.
         				sb.append(TEXT_67);
	        			sb.append(field.getId());
	        			sb.append(TEXT_68);
	        			sb.append(field.getSize());
						sb.append(TEXT_69);
						sb.append(TEXT_70);
	        			sb.append(field.getInitialValue());
						sb.append(TEXT_71);
    				}
					else if (field.getInputType().compareTo(WTPageFieldData.RADIO) == 0 && field.getValueSet().size() > 0)
					{
   						for (int i =0; i < field.getValueSet().size(); i++)
   						{
        					sb.append(TEXT_72);
        					sb.append(field.getId());
        					sb.append(TEXT_73);
	        				sb.append(field.getInputTag());
	        				sb.append("\" VALUE=\"");
	        				sb.append(((ValueItem)(field.getValueSet().elementAt(i))).getValue());
	        				if (((ValueItem)(field.getValueSet().elementAt(i))).getValue().compareTo(field.getInitialValue()) == 0)
       				   			sb.append(TEXT_77P1);
       				   		else
       				   			sb.append("\">");
       				   			
							sb.append(((ValueItem)(field.getValueSet().elementAt(i))).getCaption());
							sb.append(TEXT_78);
    					}
					}
         			else //input and other types
    				{
        				// The generic INPUT carries SIZE, MAXLENGTH and the initial value as
        				// VALUE.
        				sb.append(TEXT_72);
        				sb.append(field.getId());
        				sb.append(TEXT_73);
	   					sb.append(field.getInputTag());
	    				sb.append(TEXT_74);
	        			sb.append(field.getSize());
	        			sb.append(TEXT_75);
	        			sb.append(field.getMaxLength());
	        			sb.append(TEXT_76);
	       				sb.append(field.getInitialValue());
	       				sb.append(TEXT_77);
	    			}
					// A trailing space follows every plain field's control before the optional
					// marker and the row close.
					sb.append(TEXT_78);
					if (field.isSelected())
					{
						//add scroll to
						if (field == data.getCurrentField())
						{
							sb.append(TEXT_79);
						}
					}	
        			sb.append(TEXT_80);
			}
			}
		}
		// The scroll script is added only when parms has a current entry and that entry is
		// selected.
		sb.append(TEXT_81);
		if (parms.getCurrentParm() != null)
		{
			if (parms.getCurrentParm().isSelected())
			{
				sb.append(TEXT_82);
			}
		}
		sb.append(TEXT_83);
		sb.append(TEXT_84);		
		return sb.toString();
    }
	/**
	 * The callers' fragments already end in '#', so the returned digits go straight after it.
	 * defaultColor is used when the color is null; for example, a null background yields ffffff.
	 */
	private String getHexStringFromRGB(RGB rgbClr, String defaultColor)
	{
    	if (rgbClr != null)
    	{
			return rgbClr.toHexString();
    	}
    	else return defaultColor;
	}

}
