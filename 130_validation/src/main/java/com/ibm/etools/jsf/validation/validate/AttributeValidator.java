/*
 * Checks JSF tag attribute values and reports problems as warnings on the shared JsfValidator,
 * each tied to the TagLocation of the offending attribute. validate dispatches on the attribute
 * name to the boolean, integer, pixel and dir checks. The other protected helpers check keyword
 * lists, colors, link relationships, behavior action names and numeric min/max pairs, and most
 * keyword checks go through validateValues and stringValues to build the message. Converter and
 * validator ids are looked up first among the ids JsfComponentUtil returns for the model's
 * project, then in the entries of each faces config file of that project. Warnings only accumulate
 * on the validator; no check here stops validation.
 */
package com.ibm.etools.jsf.validation.validate;

import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.support.IBehaviorConstants;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.validation.internal.model.JsfModel;
import com.ibm.etools.jsf.validation.internal.nls.Messages;
import com.ibm.etools.jsf.validation.internal.parser.TagLocation;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.jst.jsf.facesconfig.emf.ConverterIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.osgi.util.NLS;

public class AttributeValidator 
{
    /**
     * Supplies the project used when converter and validator ids are resolved.
     */
    protected JsfModel		_model;
    /**
     * Receives every warning these checks raise, through addWarning.
     */
    protected JsfValidator	_validator;
    
    // datatypes
    protected static final int INTEGER  = 0;
    /**
     * These type codes select the parse used by compareMinMax.
     */
    protected static final int NUMBER   = 1;
    protected static final int DATETIME = 2;
    protected static final int LONG     = 3;
    
    public AttributeValidator(JsfModel model, JsfValidator validator) 
    {
        _model = model;
        _validator = validator;
    }
    
    // only width/height and dir report invalid values through the return value;
    // the other checks add warnings themselves
    protected boolean validate(String tagName, String attrName, String attrValue, 
                               TagLocation location)
    {
        // Names are matched exactly and case-sensitively, so "Readonly" matches none of these
        // branches and falls through to the final return true.
        if (attrName.equals("readonly")
		|| attrName.equals("rendered")
		|| attrName.equals("disabled")
		|| attrName.equals("required")
		|| attrName.equals("immediate"))
        {
            validateBoolean(attrValue, attrName, location);
        }
        else if(attrName.equals("tabindex"))
        {
            // With bCompare false the minimum of -1 is never used, so any int passes, including
            // negatives. Only a non-integer such as "1.5" raises the plain integer warning.
            validateInteger(attrValue, false, -1, attrName, location, true);
        }
        else if(attrName.equals("width")||attrName.equals("height"))
        {
            return isPixelData(attrValue);
        }
        else if(attrName.equals("size"))
        {
            // Zero is allowed, and the check still warns on its own. The result is ignored here,
            // so a bad size still lets validate return true.
            validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);	
        }
        else if(attrName.equals("dir"))
        {
            // The comparison is case-sensitive, so "LTR" or "RTL" makes validate return false.
            if(attrValue.equals("ltr")||attrValue.equals("rtl"))
                return true;
            else
                return false;
        }
        return true;
    }
    
    protected boolean isAction(String value) 
    {
 		return true;
    }
    
    protected boolean isActionListener(String value) 
    {
 		return true;
    }
    
    protected void validateBoolean(String value, String attrName, TagLocation location)
    {
        // Only the exact lowercase literals pass, so "TRUE" or " true" raises a warning.
        if(value.equals("true") || value.equals("false"))
            return;
        _validator.addWarning(
                NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_BOOLEAN, attrName),
                location);
    }
    
    protected boolean validateIntegerGreaterOrEqualThan(String value, int min, String attrName, TagLocation location)
    {
        return validateInteger(value, true, min, attrName, location, true);
    }
    
    /**
     * The method returns true when value parses as an int and either bCompare is false or the int
     * is at least min. For value "-2" with min 0, the parse succeeds but the comparison fails, so
     * control drops through to the warning. bShowError decides only whether a warning is added;
     * false is returned either way.
     */
    protected boolean validateInteger(String value, boolean bCompare, int min, String attrName, TagLocation location, boolean bShowError)
    {
        try
        {
            int integer = Integer.parseInt(value);
            if(!bCompare)
                return true;
            // Values outside the int range throw NumberFormatException and are handled exactly
            // like non-numeric text.
            if(integer >= min)
                return true;
        }
        catch(NumberFormatException e)
        {
        }
        // The message is chosen by bCompare: with a comparison the minimum is bound into it,
        // otherwise the plain integer message is used.
        if(bShowError)
        {
            if(bCompare)
                _validator.addWarning(
                        NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_INTEGER_GREATEREQUAL_THAN, 
                                 attrName, new Integer(min)), location);
            else
	            _validator.addWarning(
	                    NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_INTEGER, attrName), location);
        }
        return false;
    }

    /**
     * Anything Double.parseDouble accepts passes, including forms such as "1e3" or "NaN". A failed
     * parse returns false and adds a warning only when bShowError is set.
     */
    protected boolean validateNumber(String value, String attrName, TagLocation location, boolean bShowError)
    {
        try
        {
            Double.parseDouble(value);
            return true;
        }
        catch(NumberFormatException e)
        {
        }
        if(bShowError)
        {
	        _validator.addWarning(
	                NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_NUMBER, attrName), location);
        }
        return false;
    }

    /**
     * If either value fails to parse for the chosen type, the exception is swallowed and no
     * warning is added. A type code with no branch here, such as DATETIME, compares nothing.
     */
    protected void compareMinMax(String minValue, String minName, String maxValue, String maxName, TagLocation location1, TagLocation location2, int type)
    {
        try
        {
        	if (type == INTEGER)
        	{
    	        int min = Integer.parseInt(minValue);
    	        int max = Integer.parseInt(maxValue);
    	        // An inverted pair is flagged at both attributes' locations so each one shows the
    	        // problem. For example, min "10" and max "5" add two warnings with the same
    	        // message.
    	        if(min > max)
    	        {
    	            _validator.addWarning(
    	                    NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_MINMAX, minName, maxName), location1);
    	            _validator.addWarning(
    	                    NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_MINMAX, minName, maxName), location2);
    	        }
        	}
        	else if (type == LONG)
        	{
    	        long min = Long.parseLong(minValue);
    	        long max = Long.parseLong(maxValue);
    	        if(min > max)
    	        {
    	            _validator.addWarning(
    	                    NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_MINMAX, minName, maxName), location1);
    	            _validator.addWarning(
    	                    NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_MINMAX, minName, maxName), location2);
    	        }
        	}
        	else if (type == NUMBER)
        	{
    	        double min = Double.parseDouble(minValue);
    	        double max = Double.parseDouble(maxValue);
    	        if(min > max)
    	        {
    	            _validator.addWarning(
    	                    NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_MINMAX, minName, maxName), location1);
    	            _validator.addWarning(
    	                    NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_MINMAX, minName, maxName), location2);
    	        }
        	}
        }
        catch(NumberFormatException e)
        {
        }
    }
    
    
    /**
     * At most one trailing '%' is removed before parsing. "50%" becomes 50 and is accepted, "-5"
     * is rejected as negative, and "" or "%" leave nothing parseable, so they return false.
     */
    protected boolean isPixelData(String value)
    {
        if(value.length() > 0 && value.charAt(value.length()-1)=='%')
        {
            value = value.substring(0, value.length()-1);
        }
        try
        {
            int integer = Integer.parseInt(value);
            if(integer < 0)
                return false;
            else
                return true;
        }
        catch(NumberFormatException e)
        {
        }
        return false;
    }
    
	protected void validateActionName(String value, String attrName, TagLocation location) {

		// Tokens are separated by ';' and trimmed. Each token other than "none" or "nothing" (any
		// case) must be one of the behavior action choices, and each bad token adds its own
		// warning.
		StringTokenizer t = new StringTokenizer(value, ";");
		while(t.hasMoreTokens())
        {
            String token = t.nextToken().trim();
            if (!((token == null) || (token.equalsIgnoreCase("none") || (token.equalsIgnoreCase("nothing")))))
            {
                validateValues(attrName, token, IBehaviorConstants.BEHAVIORACTION_CHOICES_VALUES, location);
            }
        }
	}
		
	protected void validateMediaAlign(String value, String attrName, TagLocation location) {
		String[] mediaalign = {"left", "center", "right", "top", "middle", "bottom", "baseline", "texttop", "absbottom", "absmiddle" };
		validateValues(attrName, value, mediaalign, location);
	}
	
	protected void validateHAlign(String value, String attrName, TagLocation location) {
		String[] halign = {"left", "center", "right"};
		validateValues(attrName, value, halign, location);
	}
	
	protected void validateVAlign(String value, String attrName, TagLocation location) {
		String[] valign = {"top", "middle", "bottom"};
		validateValues(attrName, value, valign, location);
	}
	
	// only values of the form #rrggbb are checked; other non-named values are accepted
	protected void validateColor(String value, String attrName, TagLocation location) {
		boolean bValid = true;
		// The sixteen color names are matched case-insensitively. Any other value reaches the hex
		// check below.
		if(!(value.equalsIgnoreCase("Black")||
             value.equalsIgnoreCase("Silver")||
             value.equalsIgnoreCase("Gray")||
             value.equalsIgnoreCase("White")||
             value.equalsIgnoreCase("Maroon")||
             value.equalsIgnoreCase("Red")||
             value.equalsIgnoreCase("Purple")||
             value.equalsIgnoreCase("Fuchsia")||
             value.equalsIgnoreCase("Green")||
             value.equalsIgnoreCase("Lime")||
             value.equalsIgnoreCase("Olive")||
             value.equalsIgnoreCase("Yellow")||
             value.equalsIgnoreCase("Navy")||
             value.equalsIgnoreCase("Blue")||
             value.equalsIgnoreCase("Teal")||
             value.equalsIgnoreCase("Aqua")))
        {
		    if(value.length()==7 && value.charAt(0)=='#')
		    {
		        // Positions 1 to 6 must all be hex digits in either case. For "#12AB9z" the loop
		        // stops at 'z', clears bValid and one warning follows.
		        for(int i = 1; i<7; i++)
		        {
		            if(!((value.charAt(i)>='0'&&value.charAt(i)<='9')||
		                    (value.charAt(i)>='A'&&value.charAt(i)<='F')||
		                    (value.charAt(i)>='a'&&value.charAt(i)<='f')))
		            {
		                bValid = false;
		                break;
		            }
		        }
		    }
        }
		if(!bValid)
		    _validator.addWarning(NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_COLOR, attrName), location);
	}	
	
	protected void validateFrame(String value, String attrName, TagLocation location) {
		String[] frames = { "void", "above", "below", "hsides", "lhs", "rhs", "vsides", "box", "border" };
		validateValues(attrName, value, frames, location);
	}
	
	/**
	 * The match is case-insensitive, so "CENTER" passes the halign list. A single warning lists
	 * every allowed value.
	 */
	protected void validateValues(String attrName, String attrValue, String[] values, TagLocation location) {
		for(int i = 0; i < values.length; i++)
        {
            if(attrValue.equalsIgnoreCase(values[i]))
                return;
        }
		_validator.addWarning(
				NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_LIST, attrName, stringValues(values)), location);		 
	}
	
	/**
	 * Joins the values into an "or" list. For {"left","center","right"} it yields "'left',
	 * 'center', or 'right'". The array must not be empty, because the last element is read
	 * unconditionally.
	 */
	protected String stringValues(String[] values) {
		String retVal = "";
        for(int i = 0; i < values.length-1; i++)
        {
            retVal += "'"+values[i]+"', ";
        }
        retVal += "or '"+values[values.length-1]+"'";
        return retVal;
	}
	
	protected void validateRules(String value, String attrName, TagLocation location) {
		String[] rules = {"none", "groups", "rows", "cols", "all"};
		validateValues(attrName, value, rules, location);
	}

	protected void validateRelationship(String value, String attrName, TagLocation location) {
		String[] values = { "alternate", "stylesheet", "start", "next", "prev", "contents",
                "index", "glossary", "copyright", "chapter", "section", "subsection",
                "appendix", "help", "bookmark" };
		// The value is split on single spaces and each relation is matched case-insensitively. The
		// return after the first unknown relation means at most one warning per attribute.
		StringTokenizer strtok = new StringTokenizer(value, " ");
        while(strtok.hasMoreTokens())
        {
            String relation = strtok.nextToken();
            boolean bFound = false;
            for(int i = 0; i < values.length; i++)
            {
                if(relation.equalsIgnoreCase(values[i]))
                {
                    bFound = true;
                    break;
                }
            }
            if(!bFound)
            {
                _validator.addWarning(
                        NLS.bind(
                                Messages.MESSAGE_JSF_INVALID_ATTRVALUE_LIST2, attrName, stringValues(values)), location);			
                return;
            }
        }
	}
	
	protected void validateTarget(String value, String attrName, TagLocation location) {
		return;
	}

	protected void validateShape(String value, String attrName, TagLocation location) {
		String[] values = { "rect", "circle", "poly"};
		validateValues(attrName, value, values, location);
	}

	protected void validateConverter(String value, String attrName, TagLocation location) {
		// A match among the ids JsfComponentUtil reports for the project returns at once, so the
		// faces config files are opened only when that lookup fails.
		Iterator iterator = JsfComponentUtil.getConverterIds(_model.getProject());
		while(iterator.hasNext())
        {
            String id = (String)iterator.next();
            if(id!=null&&id.equals(value))
                return;
        }
		// search all config files
        String[] configFilePaths = JSFFacesConfigUtil
                .getFacesConfigPaths(_model.getProject());
        boolean bFound = false;
        // The loop ends as soon as a matching converter-id is found, so later config files are not
        // opened.
        for(int i = 0; i < configFilePaths.length && !bFound; i++)
        {
            FacesConfigArtifactEdit edit = null;
            try
            {
                // The edit is opened read-only per file. The finally block disposes it even when a
                // continue skips the file or the scan throws, so no edit stays open.
                edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(_model.getProject(), configFilePaths[i]);
                if(edit==null)
                    continue;
                FacesConfigType facesConfig = edit.getFacesConfig();
                if(facesConfig==null)
                    continue;
                Iterator iter = facesConfig.getConverter().iterator();
                ConverterType converter = null;
                while(iter.hasNext())
                {
                    converter = (ConverterType)iter.next();
                    ConverterIdType converterId = converter.getConverterId();
                    if(converterId==null)
                        continue;
                    // The comparison is exact and case-sensitive against the converter-id's text
                    // content. Converters without an id are skipped.
                    if(value.equals(converterId.getTextContent()))
                    {
                        bFound = true;
                        break;
                    }
                }
            }
            finally
            {
                if(edit!=null)
                    edit.dispose();
            }
        }
        // The warning is raised only when neither the utility ids nor any config file contained
        // the value.
        if(!bFound)
        {
            _validator.addWarning(
                    NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_CONVERTER, attrName), location);
        }
	}

	protected void validateValidator(String value, String attrName, TagLocation location) {
		// A match among the utility's validator ids returns early, before any config file is read,
		// as in validateConverter.
		Iterator iterator = JsfComponentUtil.getValidatorIds(_model.getProject());
		while(iterator.hasNext())
        {
            String id = (String)iterator.next();
            if(id.equals(value))
                return;
        }
        // search all config files
        String[] configFilePaths = JSFFacesConfigUtil
                .getFacesConfigPaths(_model.getProject());
        boolean bFound = false;
        // Each config file is scanned for a validator entry whose validator-id text equals the
        // value exactly. The search stops at the first match, and each edit is disposed in the
        // finally block.
        for(int i = 0; i < configFilePaths.length && !bFound; i++)
        {
            FacesConfigArtifactEdit edit = null;
            try
            {
                edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(_model.getProject(), configFilePaths[i]);
                if(edit==null)
                    continue;
                FacesConfigType facesConfig = edit.getFacesConfig();
                if(facesConfig==null)
                    continue;
                Iterator iter = facesConfig.getValidator().iterator();
                ValidatorType validator = null;
                while(iter.hasNext())
                {
                    validator = (ValidatorType)iter.next();
                    ValidatorIdType validatorId = validator.getValidatorId();
                    if(validatorId==null)
                        continue;
                    if(value.equals(validatorId.getTextContent()))
                    {
                        bFound = true;
                        break;
                    }
                }
            }
            finally
            {
                if(edit!=null)
                    edit.dispose();
            }		            
        }
        if(!bFound)
        {
            _validator.addWarning(
                    NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_VALIDATOR, attrName), location);
        }	
	}
    
    protected boolean isValidator(String value) 
    {
 		return true;
	}
    
    protected boolean isValueChangeListener(String value) 
    {
 		return true;
	}

}
