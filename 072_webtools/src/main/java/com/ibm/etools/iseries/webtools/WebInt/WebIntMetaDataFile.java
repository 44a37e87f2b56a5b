/*
 * Builds the Web Interaction XML metadata document as one string from a region-data object that
 * describes a project, its program kind (none, Java bean or PCML), its input and output pages, and
 * its parameters. generate casts the passed data to WTWebIntRegionData and appends elements to a
 * single StringBuffer in a fixed order: root and program, servlet link, package prefix, error
 * page, pages, subfile fields, input parameters and fields, then output parameters and fields.
 * Many sections branch on whether the input or result pages are to be generated or already exist.
 * Two private helpers walk nested table fields recursively, and transformToXML with translate
 * escape the servlet link. generateSkeleton returns a minimal document of the same root shape.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethodParameter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethodParameter;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Generates Web Interaction metadata file.
 */

public class WebIntMetaDataFile implements IWebRegionTemplate{
	public static final String Copyright =
			"© Copyright Example Corp. 2002, 2004, 2006  All Rights Reserved.";
	/**
	 * Name of the first generated input page, with its leading slash stripped; set while the
	 * InputPage section is written and read later when InputMapping elements are built for
	 * generated input forms, so that section must run first.
	 */
	private String _strNewInputPageName = null;
	/**
	 * Name of the generated output page currently being mapped; reassigned before each
	 * OutputMapping and OutputField pair in the generated-result branch.
	 */
	private String _strNewOutputPageName = null;
	/**
	 * Generates Web Interaction metadata file.
	 * @param rdata WTWebIntRegionData instance for the project
	 */
	public String generate(IWTRegionData rdata)
	{
		// Every element is appended to this buffer, and the whole document is returned as its
		// string at the end; elements are separated by CRLF and indented three spaces, with six
		// for nested children.
		StringBuffer sb = new StringBuffer();
		
		// The cast requires the caller to pass a WTWebIntRegionData; any other IWTRegionData
		// implementation causes a ClassCastException here.
		WTWebIntRegionData regionData = (WTWebIntRegionData) rdata;

		regionData.getJBInputData();
		regionData.getJBResultsData();

		WTWebIntRegionData wdata = (WTWebIntRegionData)rdata;
		
		// Root start tag; the version attribute always comes first, followed by optional flags
		// that are written only when set, so a false value leaves the attribute out rather than
		// writing "N".
		sb.append("<?xml version=\"1.0\" ?>\r\n<WebInteraction");
		sb.append(" version=\"" + WebIntPlugin.getProjectVersionShort() + "\"");
		if (wdata.isInvalidateSession())
			sb.append(" invalidate=\"Y\"");
		if (wdata.isTerminateConnection())
			sb.append(" terminateconnection=\"Y\"");
		// no program call
		if(wdata.getProgramType() == 0)
			sb.append(" noProgramCall=\"Y\"");
		// Closes the root start tag after all optional attributes, since later attributes cannot
		// be added once it is written.
		sb.append(" >");
		sb.append("\r\n");
		sb.append("   <Project name=\"" + regionData.getProjectName() + "\"/>\r\n");
		// Java bean program
		if(wdata.getProgramType()==1)
		{
			// For bean programs (type 1) each method from getMethods is listed by display id
			// inside the Bean element; type 2 writes only the PCML program name, and type 0 writes
			// neither.
			sb.append("   <Bean name=\"" + regionData.getJavaClassName() + "\">");
			WTJBMethod methods[] = regionData.getMethods();
			for( int i=0; i<methods.length; ++i)
				sb.append("\r\n      <Method name=\"" +  methods[i].getDisplayId() + "\"/>");
			
			sb.append("\r\n   </Bean>");
			
		}
		// PCML program
		else if(wdata.getProgramType()==2)
		{
			sb.append("   <PCMLProgram name=\"" + wdata.getPCMLProgramName() + "\"/>");
		}

		// The URL template is escaped by transformToXML so characters such as &, <, > and quotes
		// cannot end or corrupt the attribute value.
		sb.append("\r\n   <ServletLink name=\"" + transformToXML(wdata.getURLTemplate()) + "\"/>");

		// store java package prefix 
		sb.append("\r\n   <JavaPackagePrefix prefix=\"" + regionData.getJavaPackagePrefix() + "\"/>");

		// usage is "Y" or "N" from isHaveErrorPage, independent of the name; a null error page
		// name is written as the text null.
		sb.append("\r\n   <Errorpage name=\"" + regionData.getErrorPage() + "\"" 
				  + " usage=\"" + (regionData.isHaveErrorPage() ? "Y" : "N") + "\"" 
				  + "/>");
		
		// save input page names
		
		String pageName = null;
		// Existing input pages each produce an InputPage element followed by its own FormBean
		// element, so several pages give several FormBean entries; for generated input only the
		// first generated name is used.
		if(!regionData.isInputFormToBeMade())
		{
			
			Iterator<WTPage> pages = wdata.getInputPagesData().getPageFields();
			while(pages.hasNext())
			{
				WTPage page = pages.next();
				sb.append("\r\n   <InputPage name=\"" + page.getPageName() + "\"/>");
				sb.append("\r\n   <FormBean scope=\"" + (wdata.isFormBeanRequestScope()?"request":"session") + "\" />");
			}
		}
		else
		{
			ArrayList<String> inputPageName = regionData.getGenInputPageNames();
			// If the generated name list is null or empty, pageName stays null and the element is
			// written with the text null, and that same value is stored in _strNewInputPageName.
			if(inputPageName != null && inputPageName.size() > 0) 
				pageName = WebIntUtils.stripLeadingSlash((String) inputPageName.get(0));
				
			sb.append("\r\n   <InputPage name=\"" + pageName + "\"/>");
			_strNewInputPageName = pageName;
			sb.append("\r\n   <FormBean scope=\"" + (wdata.isFormBeanRequestScope()?"request":"session") + "\" />");
			
		}
		
		// save result page names
		
		if(!regionData.isResultFormToBeMade())
		{
			
			Iterator<WTPage> pages = wdata.getOutputPagesData().getPageFields();
			while(pages.hasNext())
			{
				WTPage page = pages.next();
                String strPageName = page.getPageName();
				
                // Each existing result page is paired with its forward name; only < and > are
                // turned into entities before the value goes into the forward attribute.
                String forwardName = regionData.getForwardName(strPageName);
                
                if (forwardName!=null && forwardName.length()>0){
                	forwardName = forwardName.replaceAll("<", "&lt;");
                	forwardName = forwardName.replaceAll(">", "&gt;");
                }
				sb.append("\r\n   <OutputPage name=\"" + strPageName + "\"");
				sb.append(" forward=\"" + forwardName + "\"");
				sb.append("/>");
			}
		}
		else
		{
			ArrayList<String> pageNames = wdata.getGenOutputPageNames();
			
            if(pageNames != null && pageNames.size() > 0) {
				for(Iterator<String> it = pageNames.iterator(); it.hasNext();)
				{
					String strPage = it.next();
					// Generated output names have their leading slash stripped before the forward
					// lookup, so the lookup key is the same form that is written as the page name;
					// for example "/Result.jsp" is looked up and written as "Result.jsp".
					pageName = WebIntUtils.stripLeadingSlash(strPage);
					String forwardName = regionData.getForwardName(pageName);
					if (forwardName!=null && forwardName.length()>0){
						forwardName = forwardName.replaceAll("<", "&lt;");
						forwardName = forwardName.replaceAll(">", "&gt;");
					}	                	
					sb.append("\r\n   <OutputPage name=\"" + pageName + "\"");
					sb.append(" forward=\"" + forwardName + "\"");
					sb.append("/>");
				}	
			}
			
		}
			
		// save output subfiles
		
        Vector<WTField> subfileList = wdata.getOutputPagesData().getSubFiles();
		// Output subfile names are written with a "_t" prefix on the field name, for example a
		// field named orders becomes "_torders"; input subfiles below follow the same rule.
		for(int i=0; i<subfileList.size(); i++)
		{
			WTField field = subfileList.get(i);
			sb.append("\r\n   <OutputSubFileField name=\"_t" 
					  + field.getFieldName() + "\"" 
					  + " pageName=\"" + field.getPageName() + "\"" 
					  + "/>");
		}
		
		// save input subfiles
		
        Vector<WTField> inputSubfileList = wdata.getInputPagesData().getSubFiles();
		for(int i=0; i<inputSubfileList.size(); i++)
		{
            WTField field = inputSubfileList.get(i);
			sb.append("\r\n   <InputSubFileField name=\"_t" 
					  + field.getFieldName() + "\"" 
					  + " pageName=\"" + field.getPageName() + "\"" 
					  + "/>");
		}
		// write the subfile fields found inside the input forms
		Iterator<WTPage> iElements = wdata.getInputPagesData().getPageFields();
		// Walks the fields inside each input form and emits a SubFile element only for those whose
		// field type is 3, again with the "_t" prefix.
		while(iElements.hasNext()) 
		{
			WTPage tPage = iElements.next();
			for (int i = 0; i < tPage.getFieldsInsideForm().length; i++)
			{
				WTField field = tPage.getFieldsInsideForm()[i];
				if (field.getFieldType() == 3)
					sb.append("\r\n   <SubFile name=\"_t" + field.getFieldName()+"\"/>");
			}
		}
		
		
		// Shared by the input and output parameter sections; each use assigns it first from the
		// bean property id, then the method parameter or result id, then the component name.
		String id = "";
		
		Iterator<WTParm> parms = wdata.getInputParmsData().getParms();
		while(parms.hasNext())
		{
			WTParm parm = parms.next();
			// A parameter is written only when it is selected, restored from session, or marked as
			// browser info; all others are left out entirely.
			if(parm.isSelected() || parm.restoreFromSession() || parm.browserInfo())
			{
				sb.append("\r\n   <InputParm name=\"" + parm.getDisplayId() + "\"");
				sb.append(" dataType=\"" + parm.getDisplayDataType() + "\"");
				if(parm.getWebIntPCMLParam() != null)
				{
					// initial value from the PCML definition
					String initValue = parm.getWebIntPCMLParam().getPCMLParam().getElementAttribute("init");
			    	// The PCML init attribute is copied only when it is non-empty; count="true"
			    	// marks a parameter that is indexed itself or has an indexed ancestor.
			    	if(!initValue.equals("")) sb.append(" initialValue=\"" + initValue + "\"");
			    	if(parm.isIndexed() || parm.isAnyAncestorIndexed()){
			    		sb.append(" count=\"true\"");
			    	}
		    		String compName = parm.getComponentName();
			    	sb.append(" componentName=\"" + compName + "\"");
				}	
		    	sb.append(" session=\"" + parm.nameInSession() + "\"");	
		    	
		    	//get MethodInformation
		    	String methodName = "";
		    	String inputType = "";
		    	String returnId = "";
		    	boolean bfound = false;
		    	// For bean programs, scans every method's parameters for the first one whose
		    	// corresponding WTParm equals this parm; the first match sets methodName and ends
		    	// both loops through bfound.
		    	if(wdata.getProgramType()==1)
		    	{
			    	IWTJBMethod methods[] = wdata.getMethods();
			    	if(methods!=null)
				    	for(int i = 0;i<methods.length;i++){
				    		IWTJBMethodParameter params[] = methods[i].getMethodParameters();
				    		for(int j = 0;j<params.length;j++){
				    			WTParm p = wdata.getCorrespondingParm((WTJBMethodParameter)params[j]);
				    			if(parm.equals(p)){
				    				methodName = methods[i].getMethodName();
				    				bfound = true;
				    				if(params!=null)
					    				for(int k =0;k<params.length;k++){
					    					if(k ==0)
					    						inputType = params[k].getTypeSignature();
					    					else
					    						inputType += ","+params[k].getTypeSignature();
					    				}
				    				// returnId is recorded only when the method name does not
				    				// contain "set", so setter-style methods leave it empty and
				    				// the returnId attribute is omitted.
				    				if (!methodName.contains("set")) {
				    					returnId = methods[i].getReturnResult().getId();
				    				}
				    				break;
				    			}
				    		}
				    		if(bfound)break;
				    	}
			    	if(!methodName.equals("")) sb.append(" methodName=\"" + methodName + "\"");
			    	if(!inputType.equals("")) sb.append(" inputType=\"" + inputType + "\"");
			    	if(!returnId.equals("")) sb.append(" returnId=\"" + returnId + "\"");
		    	}
		    	
		    	// fromSession and browserInfo are written as a pair whenever either flag is set,
		    	// each as Y or N.
		    	if (parm.restoreFromSession() || parm.browserInfo()) {
		    		
		    		sb.append(" fromSession=\"" + (parm.restoreFromSession()?"Y":"N") + "\"");
		    		sb.append(" browserInfo=\"" + (parm.browserInfo()?"Y":"N") + "\"");
		    	}
		    	sb.append(" />");
            	
                // When the input form is generated, each selected parm also gets a synthetic
                // InputField and an InputMapping; the id has dots replaced by underscores before
                // genValidFieldName, so "cust.name" goes in as "cust_name".
                if (regionData.isInputFormToBeMade() && parm.isSelected()){   
                	if(parm.getJBProperty() != null){
                		id = parm.getJBProperty().getId();
                	}else if(parm.getJBMethodParm() != null){
                		id = parm.getJBMethodParm().getId();
                	}else{
                		id = parm.getComponentName();
                	}
                	// The InputField page is the WIT prefix plus "Input.jsp", while the
                	// InputMapping below uses the name stored in _strNewInputPageName by the
                	// earlier InputPage section.
                	String pName = wdata.getWitPrefix()+"Input.jsp";
                	sb.append("\r\n   <InputField name=\"" + WebIntUtils.genValidFieldName(id.replace('.','_')) + "\" page=\"" +pName  + "\"");
                	sb.append(" toSession=\"" + (parm.saveToSession()?"Y":"N"));
                    sb.append("\" session=\"" + parm.nameInSession() + "\"");
                    // Only TEXTAREA and COMBOBOX input types add a type attribute; any other input
                    // type writes none.
                    if (parm.getInputType().compareTo (WTPageFieldData.TEXTAREA)==0) {
                        sb.append (" type=\"TEXTAREA\"");
                    } else if (parm.getInputType().compareTo (WTPageFieldData.COMBOBOX)==0) {
                        sb.append (" type=\"COMBOBOX\"");
                    }
                    sb.append(" />");
                    sb.append("\r\n   <InputMapping parm=\"" + parm.getDisplayId() +"\"");
                    sb.append(" field=\"" + WebIntUtils.genValidFieldName(id.replace('.','_')) + "\"");
                    sb.append(" pageName=\"" + _strNewInputPageName + "\" />");
                    
                }
			}
		}
		
		// save input fields

		if(!regionData.isInputFormToBeMade()) {
			// For existing input pages every field inside each form is written, with type 11
			// fields expanded through their subfields instead of being written themselves.
			Iterator<WTPage> pages = wdata.getInputPagesData().getPageFields();			// For each input JSP
			while(pages.hasNext()) {
				WTPage page = pages.next();
				
				WTField f[] = page.getFieldsInsideForm();
				for(int i = 0; i < f.length; i++) {
                    // if this is a table, save the table fields
                    if (f[i].getFieldType() == 11) {              
                        genMetaDataForTableFieldsSavedToSession (f[i], sb);
                    }
					else if (f[i].saveToSession()) {
                        sb.append("\r\n   <InputField name=\"" + f[i].getComponentName().replace('.','_') + "\"");
                        sb.append(" page=\"" + f[i].getPageName() + "\"");
	                    sb.append(" toSession=\"" + (f[i].saveToSession()?"Y":"N"));
	                    sb.append("\" session=\"" + f[i].nameInSession() + "\"");
						if (f[i].getInputType().compareTo (WTPageFieldData.TEXTAREA)==0) {
							sb.append (" inputType=\"TEXTAREA\"");
						} else if (f[i].getInputType().compareTo (WTPageFieldData.COMBOBOX)==0) {
							sb.append (" inputType=\"COMBOBOX\"");
						}
                        if (f[i].getFieldType()==3){
							sb.append (" fieldType=\"SUBFILE\"");
                        }
	                    sb.append(" />");
					} else {
                        sb.append("\r\n   <InputField name=\"" + f[i].getComponentName().replace('.','_') + "\"");
                        sb.append(" page=\"" + f[i].getPageName() + "\"");
						if (f[i].getInputType().compareTo (WTPageFieldData.TEXTAREA)==0) {
							sb.append (" inputType=\"TEXTAREA\"");
						} else if (f[i].getInputType().compareTo (WTPageFieldData.COMBOBOX)==0) {
							sb.append (" inputType=\"COMBOBOX\"");
						}
                        if (f[i].getFieldType()==3){
							sb.append (" fieldType=\"SUBFILE\"");
                        }
	                    sb.append(" session=\"" + f[i].nameInSession() + "\"");	                    
						sb.append(" />");
					}
                }
			}

			// save input mappings

			Iterator<WTMapping> mappings = wdata.getInputMappingsData().getMappings();
			while(mappings.hasNext()) {
				WTMapping m = mappings.next();
				sb.append("\r\n   <InputMapping parm=\"" + m.getParm().getDisplayId() +"\"");
				sb.append(" field=\"" + m.getField().getComponentName().replace('.','_') + "\"");
				sb.append(" pageName=\"" + m.getField().getPageName() + "\" />");
			}
		}

		// save output parms
		
	    parms = wdata.getOutputParmsData().getParms();
	    // These three are declared once for the whole output loop, so they are cleared for each
	    // bean-program parm below; otherwise a previous parm's method details would be written
	    // again.
	    String methodName = "";
    	String inputType = "";
    	String returnId = "";
    	
		while(parms.hasNext())
		{
			WTParm parm = parms.next();
			// Output parms are written when selected, saved to session, used for flow control, or
			// used for message control.
			if(parm.isSelected() || parm.saveToSession() || parm.flowCtrl() || parm.msgCtrl())
			{
				sb.append("\r\n   <OutputParm name=\"" + parm.getDisplayId() + "\"");
				sb.append(" dataType=\"" + parm.getDisplayDataType() + "\"");
				if(parm.getWebIntPCMLParam() != null)
				{
					if(parm.isIndexed() || parm.isAnyAncestorIndexed()){
			    		sb.append(" count=\"true\"");
			    	}
				    String compName = parm.getComponentName();
					sb.append(" componentName=\"" + compName + "\"");
					
				}
				
				//get MethodInformation
				if(wdata.getProgramType()==1)
		    	{
					methodName = "";
				   	inputType = "";
				   	returnId = "";
					IWTJBMethod methods[] = wdata.getMethods();
			    	if(methods!=null)
				    	for(int i = 0;i<methods.length;i++){
				    		// Only selected methods with a non-null, non-"void" type signature are
				    		// matched, through getCorrespondingOutParm; the first match supplies
				    		// the method name, all its parameter signatures joined by commas, and
				    		// its return result id.
				    		if(methods[i].isSelected() && methods[i].getTypeSignature() != null && !methods[i].getTypeSignature().equals("void")){
					    		WTParm p = wdata.getCorrespondingOutParm(methods[i]);
					    		if(parm.equals(p)){
					    			methodName = methods[i].getMethodName();
					    			IWTJBMethodParameter parameters[]= methods[i].getMethodParameters();
					    			if(parameters!= null)
					    				for(int j = 0;j < parameters.length;j++){
					    					if(j == 0)
					    						inputType = parameters[j].getTypeSignature();
					    					else
					    						inputType += ","+parameters[j].getTypeSignature();
					    				}
					    			returnId = methods[i].getReturnResult().getId();
					    			break;
				    			}
				    		}
				    	}
			    	if(!methodName.equals("")) sb.append(" methodName=\"" + methodName + "\"");
			    	if(!inputType.equals("")) sb.append(" inputType=\"" + inputType + "\"");
			    	if(!returnId.equals("")) sb.append(" returnId=\"" + returnId + "\"");
		    	}
				
				sb.append(" session=\"" + parm.nameInSession() + "\"");
				// A parm with none of the session, flow or message flags is closed at once;
				// otherwise the three Y/N flags are written and child specs may follow.
				if ( !parm.saveToSession() && !parm.flowCtrl() && !parm.msgCtrl() ) {
					sb.append(" />");
				} else {
				    sb.append(" toSession=\"" + (parm.saveToSession()?"Y":"N") + "\"");
					
		            sb.append(" flowCtrl=\"" + (parm.flowCtrl()?"Y":"N") + "\"");
		            sb.append(" msgController=\"" + (parm.msgCtrl()?"Y":"N") + "\"");		            
		            // Flow-control specs take priority: a parm with both flags and a non-empty
		            // flow spec writes only FlowCtrlSpec children, and message specs are
		            // considered only when no flow children are written.
		            if(parm.flowCtrl()&&parm.getFlowCtrlSpec().size() > 0){
		                sb.append(" >");
		                Iterator<FlowControlItem> spec = parm.getFlowCtrlSpec().iterator();
		                while (spec.hasNext()){
		                    FlowControlItem it = spec.next();
		                    String errorPage = wdata.getErrorPage();
		                    // A spec whose page equals the configured error page, when one is set,
		                    // is written with the page name wdt_error instead of its real name.
		                    if (errorPage!=null && !"".equals(errorPage) && it.getPageName().equals(errorPage)){
		                        sb.append("\r\n      <FlowCtrlSpec value=\"" + it.getValue() + "\"");
								sb.append("  pageName=\"wdt_error\" />");
		                    } else {
			                    sb.append("\r\n      <FlowCtrlSpec value=\"" + it.getValue() + "\"");
								sb.append("  pageName=\"" + it.getPageName() + "\" />");
		                    }
		                }
		                sb.append("\r\n   </OutputParm>");
		            } else if (parm.msgCtrl() && parm.getMsgCtrlSpec().size() > 0){
		                sb.append(" >");
                        
                        ArrayList<String> inputGenPageNames = null;
                        ArrayList<String> outputGenPageNames = null;
                        
                        // Generated page-name lists are fetched only when that form is generated;
                        // otherwise they stay null and only existing pages are searched below.
                        if (wdata.isInputFormToBeMade()){
		                    inputGenPageNames = wdata.getGenInputPageNames();
                        }
                        if (wdata.isResultFormToBeMade()){
		                    outputGenPageNames = wdata.getGenOutputPageNames();		                    
                        }
                        
                        Iterator<MessageControlItem> spec = parm.getMsgCtrlSpec().iterator();
                        while (spec.hasNext()){
                            MessageControlItem it = spec.next();
                            // T3 is split at its first hyphen into page and field name, so
                            // "Input.jsp-custName" gives page "Input.jsp" and field "custName"; a
                            // value with no hyphen makes substring throw
                            // StringIndexOutOfBoundsException.
                            int index = it.getT3().indexOf('-');
                            String jspPage = it.getT3().substring(0, index);
                            String fieldName = it.getT3().substring(index + 1);
                            
							// prop collects the text that becomes the msgId attribute value,
							// starting with "msgId=" and the message id, then gaining fieldType,
							// delimiter and input parts.
							String prop = new StringBuffer("msgId=")
									.append(it.getMsgId()).toString();

                            boolean isInput = false;
							WTField field = null;
                            
                            // check if the page is generated
                            if (fieldName.compareTo (WebIntResources.Special_Value_Default)==0) { // field name is the special default value
                                // For the special default field value, the page alone decides
                                // direction: a generated or existing input page makes it input,
                                // otherwise an output page makes it output, and an unknown page
                                // skips the item.
                                if ( (inputGenPageNames!=null && inputGenPageNames.indexOf(jspPage)>-1) || wdata.getInputPagesData().findPage(jspPage)!=null) {
                                    isInput = true;
                                } else if ( (outputGenPageNames!=null && outputGenPageNames.indexOf(jspPage)>-1) || wdata.getOutputPagesData().findPage(jspPage)!=null) {
                                    isInput = false;
                                } else {
                                    continue;   // skip this MessageControlItem since its page is not known
                                }
                                
                            } else {
                                field = new WTField (fieldName, jspPage);
                                field = wdata.getInputPagesData().findMsgCtrlField(field);
								WTField tempField = wdata.getOutputPagesData().findMsgCtrlField(new WTField (fieldName, jspPage));
                                // A field found among input pages but not among output pages
                                // counts as input; otherwise it is looked up among output pages
                                // and the item is skipped if it is not found there either.
                                if (field != null && tempField == null) {
                                    isInput = true;
									prop = new StringBuffer(prop).append(" fieldType=").append(field.getFieldType()).toString();
									// An explicit delimiter wins; otherwise field types 4 or 5
									// with field class 1 get ";", so message id 7 on such an input
									// field builds "msgId=7 fieldType=4 delimiter=; input=true".
									if( field.getDelimiter() != null && field.getDelimiter().length() > 0 ){
										prop = new StringBuffer(prop).append(" delimiter=").append(field.getDelimiter()).toString();
									}else if((field.getFieldType() == 4 || field.getFieldType() == 5 )
										&& field.getFieldClass()==1){
										prop = new StringBuffer(prop).append(" delimiter=;").toString();	
									}								
								} else {
                                    field = new WTField (fieldName, jspPage);
                                    field = wdata.getOutputPagesData().findMsgCtrlField(field);
                                    if (field == null) {
                                        continue;   // skip this MessageControlItem since its field is not known
                                    } else {
                                        isInput = false;
										prop = new StringBuffer(prop).append(" fieldType=").append(field.getFieldType()).toString();
										if( field.getDelimiter() != null && field.getDelimiter().length() > 0 ){
											prop = new StringBuffer(prop).append(" delimiter=").append(field.getDelimiter()).toString();
										}else if((field.getFieldType() == 4 || field.getFieldType() == 5)
												&& field.getFieldClass()==1){
											prop = new StringBuffer(prop).append(" delimiter=;").toString();	
										}
                                    }
                                }
                            }
							if (isInput) {
								prop = new StringBuffer(prop).append(" input=true").toString();
							} else {
								prop = new StringBuffer(prop).append(" input=false").toString();
							}
							// Linked fields are skipped after prop is built, so they produce no
							// MsgCtrlSpec element.
							if(field!=null && field.isLinked())continue;
		                    sb.append("\r\n      <MsgCtrlSpec msgCode=\"" + it.getMsgCode() + "\" "+" msgPage=\"" + jspPage + "\""+" msgId=\"" + prop+ "\" "+" msgCtrl=\"" + fieldName + "\" />");
		                }
		                sb.append("\r\n   </OutputParm>");
		            } else {
		                sb.append(" />");
	                    }
                }
                //for output parm and selected in input page
                if (regionData.isResultFormToBeMade()){
            		if(parm.isSelected()){
                		if(parm.getJBProperty() != null){
                    		id = parm.getJBProperty().getId();
                    	}else if(parm.getJBMethodRes() != null){
                    		id = parm.getJBMethodRes().getId();
                    	}else{
                    		id = parm.getComponentName();
                    	}
            			_strNewOutputPageName = WebIntUtils.stripLeadingSlash((String) regionData.getGenOutputPageNames().get(0));
            				sb.append("\r\n   <OutputMapping parm=\"" + parm.getDisplayId() +"\"");
	                        sb.append(" field=\"" + WebIntUtils.genValidFieldName(id.replace('.','_') )+ "\"");
	                        sb.append(" pageName=\"" + _strNewOutputPageName + "\" />");
	                        
	                        sb.append("\r\n   <OutputField name=\"" + WebIntUtils.genValidFieldName(id.replace('.','_')) + "\"");
	                        sb.append(" page=\"" + _strNewOutputPageName + "\"");
	                        sb.append(" session=\"" + parm.nameInSession() + "\" />");
            			
            		}
            		// With multiple generated result forms, page index idx pairs with other parm
            		// idx - 1; three generated pages map pages 1 and 2 to other parms 0 and 1, and
            		// page 0 uses the parm itself above.
            		if(regionData.isMultipleResultFormToBeMade()){
            			ArrayList<String> pageNames = regionData.getGenOutputPageNames();
            			for(int idx = 1;idx < pageNames.size();idx ++){
            				WTParm otherParm = (WTParm) parm.getOtherParms().get(idx - 1);
                    		if(otherParm.isSelected()){
	                    		if(otherParm.getJBProperty() != null){
	                        		id = otherParm.getJBProperty().getId();
	                        	}else if(otherParm.getJBMethodRes() != null){
	                        		id = otherParm.getJBMethodRes().getId();
	                        	}else{
	                        		id = otherParm.getComponentName();
	                        	}	
            					_strNewOutputPageName = WebIntUtils.stripLeadingSlash((String)regionData.getGenOutputPageNames().get(idx));
            					sb.append("\r\n   <OutputMapping parm=\"" + otherParm.getDisplayId() +"\"");
		                        sb.append(" field=\"" + WebIntUtils.genValidFieldName(id.replace('.','_')) + "\"");
		                        sb.append(" pageName=\"" + _strNewOutputPageName + "\" />");
		                        
		                    	sb.append("\r\n   <OutputField name=\"" + WebIntUtils.genValidFieldName(id.replace('.','_')) + "\"");
		                    	sb.append(" page=\"" + _strNewOutputPageName + "\"");
		                    	sb.append(" session=\"" + otherParm.nameInSession() + "\" />");
                    		}
            			}
            		}
	            }
			}
		}
		
		// save output fields
		if(!regionData.isResultFormToBeMade()) {
			Iterator<WTPage> pages = wdata.getOutputPagesData().getPageFields();
			while(pages.hasNext()) {
				WTPage page = pages.next();

				WTField f[] = page.getFieldsOutsideForm();
				for(int i = 0; i < f.length; i++) {
                    // Type 11 fields are expanded through their subfields; other fields get
                    // fromSession="Y" only when restored from session.
                    if (f[i].getFieldType() == 11) {
                        genMetaDataForTableFieldsRestoredFromSession (f[i], sb);
                    } else if (f[i].restoreFromSession()) {
	                    sb.append("\r\n   <OutputField name=\"" + f[i].getComponentName().replace('.','_') + "\"");
	                    sb.append(" page=\"" + f[i].getPageName() + "\"");
	                    sb.append(" fromSession=\"Y\" session=\"" + f[i].nameInSession() + "\" />");
					} else {
	                    sb.append("\r\n   <OutputField name=\"" + f[i].getComponentName().replace('.','_') + "\"");
	                    sb.append(" page=\"" + f[i].getPageName() + "\"");
	                    sb.append(" session=\"" + f[i].nameInSession() + "\" />");
					}
				}

				 f = page.getFieldsInsideForm();
				 for(int i = 0; i < f.length; i++) {
                    if (f[i].getFieldType() == 11) {
                        genMetaDataForTableFieldsRestoredFromSession (f[i], sb);
                    } else if (f[i].restoreFromSession()) {
	                    sb.append("\r\n   <OutputField name=\"" + f[i].getComponentName().replace('.','_') + "\"");
	                    sb.append(" page=\"" + f[i].getPageName() + "\"");
	                    sb.append(" fromSession=\"Y\" session=\"" + f[i].nameInSession() + "\" />");
					} else {
	                    sb.append("\r\n   <OutputField name=\"" + f[i].getComponentName().replace('.','_') + "\"");
	                    sb.append(" page=\"" + f[i].getPageName() + "\"");
	                    sb.append(" session=\"" + f[i].nameInSession() + "\" />");
					}
				}
            }

			// save output mappings

			Iterator<WTMapping> mappings = wdata.getOutputMappingsData().getMappings();
			while(mappings.hasNext()) {
				WTMapping m = mappings.next();
				sb.append("\r\n   <OutputMapping parm=\"" + m.getParm().getDisplayId() +"\"");
				sb.append(" field=\"" + m.getField().getComponentName().replace('.','_') + "\"");
				sb.append(" pageName=\"" + m.getField().getPageName() + "\" />");
			}
		}
		// Closes the root element; each branch above writes only self-closed or explicitly closed
		// elements, so this single close tag completes the document.
		sb.append("\r\n</WebInteraction>");
		
		return sb.toString();
		
	}

	/**
	 * Writes an OutputField for each subfield of a table field, recursing depth-first into
	 * subfields whose type is again 11 so nested tables are flattened into one list; restored
	 * subfields also get fromSession="Y".
	 */
	private void genMetaDataForTableFieldsRestoredFromSession (WTField tableField, StringBuffer sb) {
		WTField subfields[] = tableField.getSubfields();
		for (int i=0; i<subfields.length; i++) {
			if (subfields[i].getFieldType() == 11) {
				genMetaDataForTableFieldsRestoredFromSession (subfields[i], sb);
			} else if (subfields[i].restoreFromSession()) {
	            sb.append("\r\n   <OutputField name=\"" + subfields[i].getComponentName().replace('.','_') + "\"");
	            sb.append(" page=\"" + subfields[i].getPageName() + "\"");
	            sb.append(" fromSession=\"Y\" session=\"" + subfields[i].nameInSession() + "\" />");
			} else {
	            sb.append("\r\n   <OutputField name=\"" + subfields[i].getComponentName().replace('.','_') + "\"");
	            sb.append(" page=\"" + subfields[i].getPageName() + "\"");
	            sb.append(" session=\"" + subfields[i].nameInSession() + "\" />");
			}
		}
	}
	
	/**
	 * Mirrors the output helper for input pages: nested type 11 subfields are recursed into, and
	 * other subfields become InputField elements, with toSession="Y" only for subfields saved to
	 * session and a type attribute only for TEXTAREA or COMBOBOX.
	 */
	private void genMetaDataForTableFieldsSavedToSession (WTField tableField, StringBuffer sb) {
		WTField subfields[] = tableField.getSubfields();
		for (int i=0; i<subfields.length; i++) {
			if (subfields[i].getFieldType() == 11) {
				genMetaDataForTableFieldsSavedToSession (subfields[i], sb);
			} else if (subfields[i].saveToSession()) {
	            sb.append("\r\n   <InputField name=\"" + subfields[i].getComponentName().replace('.','_') + "\"");
	            sb.append(" page=\"" + subfields[i].getPageName() + "\"");
	            sb.append(" toSession=\"" + (subfields[i].saveToSession()?"Y":"N"));
	            sb.append("\" session=\"" + subfields[i].nameInSession() + "\"");
				if (subfields[i].getInputType().compareTo (WTPageFieldData.TEXTAREA)==0) {
					sb.append (" type=\"TEXTAREA\"");
				} else if (subfields[i].getInputType().compareTo (WTPageFieldData.COMBOBOX)==0) {
					sb.append (" type=\"COMBOBOX\"");
				}
	            sb.append(" />");
			} else {
	            sb.append("\r\n   <InputField name=\"" + subfields[i].getComponentName().replace('.','_') + "\"");
	            sb.append(" page=\"" + subfields[i].getPageName() + "\"");
				if (subfields[i].getInputType().compareTo (WTPageFieldData.TEXTAREA)==0) {
					sb.append (" type=\"TEXTAREA\"");
				} else if (subfields[i].getInputType().compareTo (WTPageFieldData.COMBOBOX)==0) {
					sb.append (" type=\"COMBOBOX\"");
				}
	            sb.append(" session=\"" + subfields[i].nameInSession() + "\"");
	            sb.append(" />");
			}
		}
	}
	
	/**
	 * Escapes the five XML special characters by repeated calls to translate, each producing a new
	 * string.
	 */
	private String transformToXML(String s)
	{
		// The ampersand must be replaced first, or the '&' inside the entities added by the later
		// steps would be escaped again. For example, "a<b&c" becomes "a&lt;b&amp;c".
		s = translate(s, "&", "&amp;");
		s = translate(s, "<", "&lt;");
		s = translate(s, ">", "&gt;");
		// Apostrophe and double quote are escaped as well, so the value can sit inside either kind
		// of quoted attribute.
		s = translate(s, "'", "&apos;");
		s = translate(s, "\"", "&quot;");
		return s;
	}
	
	/**
	 * Generates an empty Web Interaction metadata file.
	 */
	public String generateSkeleton()
	{
		// The skeleton has empty PCMLProgram and ServletLink names and the same Errorpage text
		// that generate writes for a null error page with usage N.
		StringBuffer sb = new StringBuffer();		
		sb.append("<?xml version=\"1.0\" ?>");		
		sb.append("\r\n<WebInteraction version=\"" + WebIntPlugin.getProjectVersionShort() + "\" >");		
		sb.append("\r\n   <PCMLProgram name=\"\"/>");		
		sb.append("\r\n   <ServletLink name=\"\"/>");
		sb.append("\r\n   <Errorpage name=\"null\" usage=\"N\"/>");
		sb.append("\r\n</WebInteraction>");					
		return sb.toString();
	}

	/**
	 * replaces a substring in a string with another string
	 */
	private String translate(String in, String from, String to)
	{
		// Copies the text between matches and appends the replacement for each match; the scan
		// resumes one character past a match, which fits the single-character from values used
		// here. For example, "a&b" with "&" gives "a", then "&amp;", then "b".
		StringBuffer sb = new StringBuffer();

		int len = in.length();
		int s = 0;
		int e = 0;
		// The s < len test stops the scan once the end is reached, and the final append copies
		// whatever follows the last match, or the whole string when there was none.
		while (s < len && (e = in.indexOf(from, s)) >= 0) {
			sb.append(in.substring(s, e));
			sb.append(to);
			s = e + 1;
		}
		sb.append(in.substring(s));
		return sb.toString();
	}	
}
