package com.ibm.etools.webtools.dojo.ui.pagedesigner;

import com.ibm.etools.webedit.commands.ImportSourceCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.internal.util.DojoPageUtil;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.w3c.dom.ranges.Range;

/**
 * This class extends {@link ImportSourceCommand} to add support to transform Dojo
 * attribute values/syntaxes as needed for dojo. Subclass implementers
 * can override method if different transformation rule is needed. Clients of 
 * {@link ImportDojoSourceCommand} won't do so.
 *
 * 
 */
public class ImportDojoSourceCommand extends ImportSourceCommand {

    private HTMLEditDomain target;
	private boolean fTransformDojoAttributes;
	
	/**
	 * Defaults to true, so the theme class is added unless a caller turns it off.
	 */
	private boolean addDojoThemeClass = true;
	
    public ImportDojoSourceCommand(HTMLEditDomain target, String source) {
		super(source);
		this.target = target;
		this.fTransformDojoAttributes = true;
	}
    

	/**
	 * @param csvData - if true, then source is a Comma Separated Value grid 
	 */
	public ImportDojoSourceCommand(HTMLEditDomain target, String source, boolean csvData) {
		// This constructor leaves fTransformDojoAttributes false, so CSV sources are not
		// transformed.
		super(source, csvData);
		this.target = target;
	}
	
	
	protected String getDojoThemeName() {
		String themeName = null;
		
		themeName = DojoPageUtil.getDojoThemeName(target);
				
		return themeName;
	}

	@Override
	protected void insertHtml(Range range, boolean bodyElements, boolean headElements, boolean bodyAttributes) {
		// The attribute transform runs before the body processing, so the theme class is added to
		// markup that has already been transformed.
		if(fTransformDojoAttributes)
			source = DojoAttributeUtils.transformDojoAttributes(target.getModel(), source, new NullProgressMonitor());
		
		//when the page is not a fragment, make sure the source has a BODY tag carrying the Dojo theme
		if (!getEditQuery().isFragment(getDocument()))
            source = processHtmlSource(source); //inserts Dojo theme on the body element
		  
        super.insertHtml(range, bodyElements, headElements, bodyAttributes);
    }
    
	protected String processHtmlSource(String htmlSource){
		final String BODY_OPEN = "<body";
		final String BODY_CLOSE =  "</body>";
		final String TAG_END = ">";
		final String SIMPLE_BODY_TAG_OPEN = BODY_OPEN.concat(TAG_END);
		final String SIMPLE_BODY_TAG_CLOSE = BODY_CLOSE;
		final String CLASS_ATTRIBUTE = " class";
		
		
		if(htmlSource == null || htmlSource.length() == 0)
			return htmlSource;
		
		//check for BODY tag 
		if(!htmlSource.toLowerCase().contains(BODY_OPEN)){
			// Source without a body tag is wrapped, for example "<p/>" becomes
			// "<body><p/></body>".
			htmlSource = SIMPLE_BODY_TAG_OPEN.concat(htmlSource).concat(SIMPLE_BODY_TAG_CLOSE);
		} 
		
		//now insert or update the BODY tag with the dojo theme
		String themeName = getDojoThemeName();
		
		if(themeName != null && !themeName.isEmpty() && addDojoThemeClass) { 
			//get the body tag and replace this with updated content
			int bodyStart = htmlSource.toLowerCase().indexOf(BODY_OPEN);
			// If the opening body tag has no '>', indexOf returns -1 and this substring runs from
			// bodyStart to bodyStart.
			String bodyTagString = htmlSource.substring(bodyStart, htmlSource.indexOf(TAG_END, bodyStart)+1); //the opening BODY tag up to and including its closing '>'
			String newBodyTagString = "";
			
			// This is always 5, just after "<body". For example "<body id=x>" becomes "<body
			// class="claro" id=x>".
			int insert = bodyTagString.toLowerCase().indexOf(BODY_OPEN) + BODY_OPEN.length();
			
			//the theme class is always inserted, regardless of an existing class attr on the BODY
			String classAttrValue = CLASS_ATTRIBUTE.concat("=\"").concat(themeName).concat("\"");
				
			//insert this value right after the tag name
			newBodyTagString = bodyTagString.substring(0, insert).concat(classAttrValue)
							.concat(bodyTagString.substring(insert));

			//now update the source
			htmlSource = htmlSource.replace(bodyTagString, newBodyTagString);
					
		}
		
		return htmlSource;
	}
	
	public void setAddDojoThemeClass(boolean addDojoThemeClass){
		this.addDojoThemeClass = addDojoThemeClass;
	}
	
	public boolean isAddDojoThemeClass(){
		return this.addDojoThemeClass;
	}


	/**
	 * @param fTransformDojoAttributes the fTransformDojoAttributes to set
	 */
	public void setTransformDojoAttributes(boolean fTransformDojoAttributes) {
		this.fTransformDojoAttributes = fTransformDojoAttributes;
	}
}
