/*
 * Wraps a ConstantField and presents it through adapter-style accessors for display text, sample
 * and initial values, size and CCSID. Reads go through getDisplayText, which falls back to
 * generated placeholder text when the field shows nothing. Writes go to the DFT or MSGCON keyword
 * that defines the constant, and setInitialValue and setSampleValue create a DFT keyword when none
 * exists. Renaming is refused.
 */
package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.DbcsBracketingStyle;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGCON;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * Decorates a ConstantField with adapter-style accessors.
 */
public class AdapterConstantDecorator
{
    public static final String copyright =
        "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$

    //////////////////////////////////////////////// DATA MEMBERS

    private ConstantField _field;

    /**
     * @param field ConstantField wrapped by the decorator
     */
    public AdapterConstantDecorator(ConstantField field)
    {
        super();
        _field = field;
    }

    ///////////////////////////////////////// METHODS
    
    /**
     * Only text constants have editable sample data.
     */
    public boolean canEditSampleData()
    {
        return getConstantField().isTextConstant();
    }

    public boolean canRename()
    {
        return false;
    }

    protected ConstantField getConstantField()
    {
        return _field;
    }

    /**
     * Length follows getDisplayText with a floor of one, so an empty text still measures 1 column
     * and "ABC" measures 3.
     */
    public int getDisplayLength()
    {
        // Constants cannot have a size of 0 when displayed.
        return Math.max(1, getDisplayText().length());
    }

    /**
     * Reads the field's displayed text with DBCS data bracketed in the HEX_1E_1F style, and
     * returns an empty string for a null field. When that text is null or empty, the defining
     * keyword's id chooses generated placeholder text. A missing keyword or id, or any other id,
     * gives an empty string.
     */
    public String getDisplayText()
    {
        String text;
        ConstantField field = getConstantField();
        
        if (field == null)
            return ""; //$NON-NLS-1$
        
        text = field.getDisplayedText(false, true, DbcsBracketingStyle.HEX_1E_1F);

        // Handle INVALID case and others that have no sample data.
        if (text == null || text.length() < 1)
        {
            ConditionableKeyword keyword = field.getDefiningKeyword();
            if (keyword == null)
                return ""; //$NON-NLS-1$

            KeywordId keywordId = keyword.getId();
            if (keywordId == null)
                return ""; //$NON-NLS-1$

            switch (keywordId.getValue())
            {
                case 147:
                    // Message constant: fill its length with placeholder characters
                    text = paddingString("", ((MSGCON) keyword).getLength(),'M', false); //$NON-NLS-1$
                    break;
                case 545:
                    // Traced through paddingString, this gives "0001": three zeros are inserted
                    // before "1" to reach four characters.
                    text = paddingString("1", 4, '0', true); //$NON-NLS-1$
                    break;
                default:
                    return ""; //$NON-NLS-1$
            }
        }
        return text;
    }

    /**
     * Initial and sample values are both read from getDisplayText, so they always equal the
     * displayed text.
     */
    public String getInitialValue()
    {
        return getDisplayText();
    }

    public String getName()
    {
        return getConstantField().getDisplayedText();
    }

    public String getSampleValue()
    {
        return getDisplayText();
    }

	public boolean isAdapterForType(Object type)
	{
		return type instanceof ConstantField;
    }

    public boolean isArray()
    {
        return false;
    }

    public boolean isNameValid(String name)
    {
        return false;
    }

    /**
     * Pads s to len characters with paddingCh, inserting at the front when isLRJustify is true and
     * appending otherwise. If len is zero, negative or not above the current length, s comes back
     * unchanged. The loop runs len + 1 times and pads only on the iterations whose index falls in
     * a window of len - strlen values, so "ab" padded to 5 with '_' becomes "___ab" or "ab___".
     */
    public synchronized String paddingString(String s, int len, char paddingCh, boolean isLRJustify) {
        StringBuffer str = new StringBuffer(s);
            int strlen = str.length();
            if(len > 0 && len > strlen) {
               for (int i=0; i <= len; i++) {
                   if (isLRJustify) {
                       if (i < (len - strlen))
                           str.insert(0, paddingCh);
                   } else {
                       if (i > strlen)
	                       str.append(paddingCh);
                   }
               }
            }
       return str.toString();
    }

    public void setDisplayLength(int length)
    {
        // Cannot be specified for text constants. Length is implied by text.
    }

    /**
     * Only text constants change, and their defining keyword is cast to DFT without a check; other
     * constants ignore the call.
     */
    public void setDisplayText(String text)
    {
        if (getConstantField().isTextConstant() )
            ((DFT)getConstantField().getDefiningKeyword()).setText(text);
    }

    /**
     * Writes the literal into the container's DFT keyword, first creating one of type DSPF_LITERAL
     * when none exists; setSampleValue does exactly the same.
     */
    public void setInitialValue(String strValue)
	{
	    // Set the Initial Value ie. Default value
        ConstantField field = getConstantField();
        KeywordContainer keywordContainer = field.getKeywordContainer();
        DFT keyword = (DFT) keywordContainer.findKeyword(KeywordId.DFT_LITERAL);
        if (keyword == null)
        {
            keyword = (DFT) keywordContainer.createKeyword(
                            KeywordId.DFT_LITERAL, DdsType.DSPF_LITERAL); 
        }
        keyword.setText(strValue);
    }

    public void setName(String name)
    {
        // Do nothing; cannot set name of constant
    }
    
    public void setSampleValue(String strValue)
    {
        // Set the Sample Value ie. Default value
        ConstantField field = getConstantField();
        KeywordContainer keywordContainer = field.getKeywordContainer();
        DFT keyword = (DFT) keywordContainer.findKeyword(KeywordId.DFT_LITERAL);
        if (keyword == null)
        {
            keyword = (DFT) keywordContainer.createKeyword(
                            KeywordId.DFT_LITERAL, DdsType.DSPF_LITERAL);
        }
        keyword.setText(strValue);
    }

    /**
     * Handle size changes specially. Constants are represented
     * differently depending on whether they are system messages or not.
     */
    public void setSize(Dimension size)
    {
        // Exit if no change in dimensions.
        if (size.isEmpty())
            return;

        // Message constants take the width as their MSGCON length. Text constants are cut or
        // padded with spaces to the width, so "Name" becomes "Na" at width 2 and "Name  " at width
        // 6. Height is never used here.
        ConstantField constant = getConstantField();

        if (constant.isMessageConstant())
        {
            ConditionableKeyword keyword = constant.getDefiningKeyword();
            if (keyword instanceof MSGCON)
            ((MSGCON) keyword).setLength(size.width);
        }
        else if (constant.isTextConstant())
        {
            ConditionableKeyword keyword = constant.getDefiningKeyword();
	        if (keyword instanceof DFT)
	        {
	            DFT dft = (DFT) keyword;
	            String strText = dft.getText();
	            if (size.width < strText.length())
	            {
	                strText = strText.substring(0, size.width);
	                dft.setText(strText);
	            }
	            else if(size.width > strText.length())
	            {
	            	StringBuffer strb = new StringBuffer(strText);
		            for (int i = strText.length(); i < size.width; i++) 
		            	strb.append(' ');
	            	dft.setText(strb.toString());
	            }
	        }
        }
    }

	public int getCcsid()
	{
		return getConstantField().getCcsid();    
    }


	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return ("AdapterConstant [" + getDisplayText() + "] ");   //$NON-NLS-2$
	}
}
