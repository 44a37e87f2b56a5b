/*
 * Generates the Java source text of a Struts action that copies request form or session values
 * into a ProgramRecord data bean, calls the host program, and copies the bean's output parameters
 * back into a results form. The protected gen methods each append one section of the action to a
 * caller-supplied StringBuffer. Their generated code depends on one another: the output code
 * refers to inputForm, dataBean and resultsForm declared by earlier sections, and the flow-control
 * forward reads sFlowCtrl declared while copying outputs. generate_xxx builds a similar action
 * body in a single pass and then formats it. During generation the page names and field names used
 * are also written back into the region data. _varList keeps generated local variable names
 * distinct for the life of the instance.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.pcmlmodel.PcmlElement;
import com.ibm.etools.webtools.wizards.cgen.WTCodeFormatter;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/*******************************************************************************
 * Generates a Struts action class that calls an iSeries program through PCML.
 *******************************************************************************/
public class WebIntPCMLAction extends WebIntWebRegionTemplate
{
  public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2004  All Rights Reserved.";

  
/**
 * Forward name used by the catch block that generate_xxx writes, so any exception in the generated
 * action ends on this mapping after handleError runs.
 */
public static final String IWDT_ERRORPAGE = "wdt_error";
  public static final String SESSIONTIMEOUT_ERRORPAGE = "session_error";
  /**
   * Source of every page, parm and mapping read during generation; the constructor, setRegionData
   * and generate_xxx each replace it.
   */
  private WTWebIntRegionData _regionData   = null;
  /**
   * Chooses between the two return statements in genReturnForward and generate_xxx; when true the
   * generated code passes sFlowCtrl, which is declared only for output parms whose flowCtrl() is
   * true.
   */
  private boolean           _needFlowCtrl = false;
  /**
   * Must be above zero, along with a non-null message control parm, before any message-checking
   * code is generated; at zero the checkAndMapMessages block is left out entirely.
   */
  private int              _numMsgCtrlMappings = 0;
  private WTPage            _wtDefaultNextPage    = null;
  /**
   * Used only at the end of generate_xxx, after the action text is complete, to set up the Struts
   * configuration.
   */
  private CreateWebIntOperation _createOp           = null;
  /**
   * Written into the generated constructor header and returned by getClassName; it starts as
   * actionClassName.
   */
  private String      _strClassname =null;
  
  //For Creating Unique Bean Names
  private Vector _varList = new Vector();

  private static final String actionClassName = "ISeriesPgmAction";

  /**
   * Keeps the operation and region data for later gen calls; nothing is generated until a gen
   * method or generate_xxx runs.
   */
  public WebIntPCMLAction(CreateWebIntOperation createOp, WTWebIntRegionData regionData) 
  {
    super(0);

    _createOp   = createOp;	
    _regionData = regionData;
    _strClassname = actionClassName;
  }

  /**
   * The cast means any IWTRegionData that is not a WTWebIntRegionData fails here with a
   * ClassCastException.
   */
  protected void setRegionData(IWTRegionData rdata)    {   _regionData = (WTWebIntRegionData) rdata;}
  protected String getClassName() {return _strClassname;}

  /**
   * Writes nothing, so the generated source gets its import lines from elsewhere; generate_xxx
   * still calls it right after the package statement.
   */
  public void genImport(StringBuffer sb ) {		  
  }

  /**
   * Only the constructor signature, taking the XML path string, is written here; the opening brace
   * and the body come from other sections such as genConstructor.
   */
  protected void processDefineConstructor(StringBuffer sb) {
	sb.append("\r\n");
	sb.append("public "+_strClassname+"(String xmlPath)\r\n");
  }
  
  /**
   * Emits one registration call per subfile, output pages first and then input pages; each call
   * pairs the page name, passed through stripLeadingSlashAndExt, with the field name prefixed by
   * "_t", so a subfile field LIST becomes "_tLIST".
   */
  protected void genConstructor(StringBuffer sb) {
	//Add Subfile Control Field Tables   
	Vector subfileList =  _regionData.getOutputPagesData().getSubFiles();
	for(int i=0; i<subfileList.size(); i++) {
		WTField field =  (WTField)subfileList.elementAt(i);		
		sb.append("    addSubfileControl(\""+
					WebIntUtils.stripLeadingSlashAndExt(field.getPageName())+"\", \""+"_t"+field.getFieldName()+
					"\");\r\n");			
	}
	Vector inputSubfileList =  _regionData.getInputPagesData().getSubFiles();
	for(int i=0; i<inputSubfileList.size(); i++) {
		WTField field =  (WTField)inputSubfileList.elementAt(i);		
		sb.append("    addInputSubfileControl(\""+
					WebIntUtils.stripLeadingSlashAndExt(field.getPageName())+"\", \""+"_t"+field.getFieldName()+
					"\");\r\n");			
	}
  }	

  /**
   * Generate the name of the action method for the Struts version of the project.
   * @param sb The buffer into which to write code.
   */
  protected void genExecuteMethodName(StringBuffer sb) {
    // The Struts facet check on the project decides the method name: when it passes the action
    // method is execute, otherwise perform.
    if (WebIntUtils.isStrutsFacetVersionDefinedOnProject(_regionData.getProject(), 1)) {
      sb.append("  execute\r\n");
    } else {
      sb.append("  perform\r\n");
    }
  }
  
  /**
   * A null or empty prefix gives the bare package "actions"; a prefix such as app.web gives
   * app.web.actions. generate_xxx repeats this rule inline.
   */
  protected String getPackageName() {
    String packageName = _regionData.getJavaPackagePrefix();
	if(packageName==null || "".equals(packageName))
		packageName="actions";
	else
		packageName = _regionData.getJavaPackagePrefix()+"."+"actions";
	return packageName;
  }

    /**
     * Returns the suggestion itself when it is not yet in _varList and records it there. Otherwise
     * it appends counters to the suggestion until it finds a name not in the list. The counter is
     * appended to the name already extended, so if x and x1 are both taken the next try is x12,
     * not x2.
     */
    private String getVarName(String suggest) {
	int i = 1;

	// Vector.indexOf compares with equals, so names that differ only in case count as different.
	int index = _varList.indexOf(suggest);
	if (index < 0) {
		_varList.add(new String(suggest));
		return suggest;
	}
	
	while (true) {
		suggest = suggest + Integer.toString(i);
		if (_varList.indexOf(suggest) < 0)
			return suggest;
		i += 1;
	}
  }

  /**
   * Collects the children of a struct parameter. A struct passed by reference holds its data in a
   * child struct definition, so that child is looked up first. The element type and child kind are
   * chosen by the numeric arguments as they stand.
   */
  private Vector getElemChildren(PcmlElement structParm) {
	Vector elemChildren = new Vector();

	// If this is a struct passed by reference, the data is stored in
	// a struct that is a child of the referenced struct...
	if ((structParm.getElementType() == 3) &&
	    (structParm.getType().compareTo("struct") == 0)) {
		// We need to find the struct definition child.
		structParm = structParm.findElement(null, 
						structParm.getType(), 
						2);
		// When the referenced struct definition cannot be found, an empty vector is returned
		// instead of children.
		if (structParm == null)
			return elemChildren;
	}

	// OK, now get the PcmlElement children
	PcmlElement children[] = structParm.getChildren(3);
	for (int i=0; i<children.length; i++)
		elemChildren.add(children[i]);

	return elemChildren;
  }

  /**
   * Obtain the size of the array, given the PcmlElement that defines the array.
   * This can be an actual number, a variable name, etc.
   * @param parm The PcmlElement which contains a count field.
   * @param strArraySize The string buffer to hold the array size (as a string.)
   * @return The size of the array, as an integer.  If the size is given by another
   *         field, a negative number is returned.  The array size as a String is
   *         always placed into strArraySize when it is not null.
   */
  private int getArraySize(PcmlElement parm, StringBuffer strArraySize) {
      // A non-empty count string that names another field gives a negative count, which is what
      // selects the accessor branch below.
      int iCount = parm.getCountAsInt();
      String countStr = parm.getCount();
      // An empty count string forces the size to zero whatever getCountAsInt returned, so such a
      // parm is treated as not indexed.
      if (countStr.length() < 1)
          iCount = 0;
      // With no buffer, only the numeric count is returned and the expression text is not built.
      if (strArraySize == null)
          return iCount;
      // The buffer's whole contents are replaced in every branch, so callers can reuse one
      // StringBuffer across calls without clearing it.
      if (iCount == 0)
          strArraySize.replace(0, strArraySize.length(), "0");
      else if (iCount <= 0) {
          // Builds a data bean getter chain from a dotted count field name. Everything up to the
          // first dot is dropped first, so hdr.numItems becomes numItems, then getNumItems, and
          // finally dataBean.getNumItems().intValue().
          String strCountFieldname =  parm.getCount();
	  int index = strCountFieldname.indexOf(".");
	  if (index > -1)
              strCountFieldname = strCountFieldname.substring(index+1);
          StringBuffer sbuf = new StringBuffer(strCountFieldname);

          // Assumes a non-empty name remains after the first dot is stripped, since charAt(0) is
          // read without a length check.
          sbuf.setCharAt(0, Character.toUpperCase(sbuf.charAt(0)));
          sbuf.insert(0, "get");
          // Each remaining dot becomes a getter call. For b.c the text getB.c becomes getB.getC
          // and then getB().getC, ending as dataBean.getB().getC().intValue().
          for (int i=0; i<sbuf.length(); i++) {
             if (sbuf.charAt(i) == '.')  {
                 // The character after the dot is capitalized before "get" is inserted, because
                 // after the insertion that character is no longer at i+1.
                 sbuf.setCharAt(i+1, Character.toUpperCase(sbuf.charAt(i+1)));
                 sbuf.insert(i+1, "get");
                 // Inserting "()" before the dot moves the dot two places right; adding 2 to i,
                 // plus the loop's own increment, moves the scan past that dot so it is not
                 // processed again.
                 sbuf.insert(i, "()");
                 i += 2;
             }
          }
          String s = "dataBean." + sbuf.toString() + "().intValue()";
          strArraySize.replace(0, strArraySize.length(), s);
      }
	  else
		  strArraySize.replace(0, strArraySize.length(), String.valueOf(iCount));
	  
      return iCount;
  }

  /**
   * Emits nested for loops, one for each indexed level among the field's ancestors and the field
   * itself, and places a data bean setter in the innermost loop. With no array name the setter
   * writes the PCML init value or a type default. With an array name it takes successive elements
   * of that array and falls back to the default once they run out. Nothing is emitted when the
   * field has no ancestors.
   */
  private void genInitStructArrayField(WTParm field, String initArrayName, StringBuffer out) {
	PcmlElement parm = field.getWebIntPCMLParam().getPCMLParam();;
	String parmName = parm.getName();

	Vector ancestors = field.getWebIntPCMLParam().getAncestors();
	if ((ancestors == null) || (ancestors.size() < 1))
          return;

	// Duplicate the vector since we are about to add the parm to the end...
	ancestors = new Vector(ancestors);

	String strArraySize = null;
	int iCount = 0;
	StringBuffer sbuf = new StringBuffer();
        
	// Adding the field itself as the last level makes its own count the innermost loop.
	ancestors.add(field.getWebIntPCMLParam().getPCMLParam());

	// For each indexed ancestor, obtain the array size and
	// add a loop variable and a loop limit.
	Vector loopVars = new Vector();
	Vector loopLimits = new Vector();
	// Parallel to ancestors: a level that is not an array gets null, and an indexed level gets its
	// loop variable. getAncestorAccessor and getDataBeanSetter use these to place subscripts.
	String indexes[] = new String[ancestors.size()];

	for (int i=0; i<ancestors.size(); i++) {
		PcmlElement cur = (PcmlElement)ancestors.get(i);
                // Get the size; it may be given by another field
        iCount = getArraySize(cur, sbuf);
        strArraySize = sbuf.toString();
                
		if (iCount == 0) 
			indexes[i] = null;
		else {
			loopLimits.add(strArraySize);
			// Loop variable names come from the PCML element name, for example iORDER_Loop, and
			// getVarName keeps them distinct from names already generated.
			String var = getVarName("i" + cur.getName() + "_Loop");
			loopVars.add(var);
			indexes[i] = var;
		}
	}

	String initArrayIndexVar = null;
	if (initArrayName != null) {
		// The index into the source array is declared before any loop opens, so it keeps counting
		// across every iteration of all nested levels instead of restarting in each one.
		initArrayIndexVar = getVarName("i" + initArrayName + "_Index");
		out.append("int " + initArrayIndexVar + " = 0;\r\n");
	}

	// Create the loop strings
	String indent = "";
	String s = null;
	for (int i=0; i<loopVars.size(); i++) {
		String loopVar = (String) loopVars.get(i);
		String loopLimit = (String) loopLimits.get(i);
		// Two indexed levels with limits 5 and dataBean.getCnt().intValue() produce an outer loop
		// up to 5 and an inner loop, indented three spaces, up to the getter value.
		s = indent + "for (int " + loopVar + "=0; " + loopVar + " < " + loopLimit +
			"; " + loopVar + "++) {\r\n";
	  	out.append(s);
		indent = indent + "   ";
	}
	
	String s1 = "dataBean." + field.getAncestorAccessor(indexes);
	PcmlElement fieldPcml = field.getWebIntPCMLParam().getPCMLParam();

	// Choosing the initial value: an empty init gives an empty string literal for char and byte
	// types and new T(0) for other types. An init of 5 gives "5" for char and byte and new T("5")
	// otherwise, where T is the field's Java type.
	if (initArrayName == null) { 
		String init = fieldPcml.getInit();
		if (init==null)
			init = "";

		if (init.length()<1) {
			init = "\"\"";
			if ((fieldPcml.getType().compareTo("char") == 0) ||
			    (fieldPcml.getType().compareTo("byte") == 0)) {
				init = init;
			} else
				init = "new " + field.getJavaType() + "(0)";
		} else {
			init = "\"" + init + "\"";
			if ((fieldPcml.getType().compareTo("char") == 0) ||
			    (fieldPcml.getType().compareTo("byte") == 0)) {
				init = init;
			} else
				init = "new " + field.getJavaType() + "(" + init + ")";
		}

		// The setter receives the index variables, so each pass of the loops sets one element of
		// the nested structure.
		out.append(indent + field.getDataBeanSetter(indexes, init) + ";\r\n");
	} else {
		// Take the element from the array instead of using the default.
		String init = "\"\"";
		// The next element of the named array is read at the running index; for types other than
		// char and byte it is wrapped in the field type's constructor, as the default is.
		String init2 = initArrayName + "[" + initArrayIndexVar + "]";
		if ((fieldPcml.getType().compareTo("char") == 0) ||
		    (fieldPcml.getType().compareTo("byte") == 0))
			init = init;
		else {
			init = "new " + field.getJavaType() + "(0)";
			init2 = "new " + field.getJavaType() + "(" + init2 + ")";
		}

		// While elements remain, one is consumed and the index advances; after that the remaining
		// positions get the type default, so a short submitted array leaves later slots
		// initialized instead of unset.
		out.append(indent + "if (" + initArrayIndexVar + " < " + initArrayName + ".length) {");
		out.append(indent + field.getDataBeanSetter(indexes, init2) + ";\r\n");
		out.append(indent + initArrayIndexVar + "++;\r\n");
		out.append(indent + "}");
		out.append(indent + "else {");
		out.append(indent + field.getDataBeanSetter(indexes, init) + ";\r\n");
		out.append(indent + "}");
	}

	// Close the loops
	indent = "";
	// Writes one closing brace for each loop opened above, keeping the braces of the generated
	// code balanced.
	for (int i=0; i<loopVars.size(); i++) {
		String loopVarName = (String) loopVars.get(i);
		String loopLimitName = (String) loopLimits.get(i);
		s = indent + "}\r\n";
		out.append(s);
		indent = indent + "   ";
	}
  }

  /**
   * This function generates code to convert a nested struct field into a simple array of strings.
   * @param field The field representing the struct
   * @param out The string buffer to place the code into.
   * @param toString If true the output array will be strings, otherwise an array of the field data
   * type.
   * @return The name of the variable containing the array.
   */
  private String genStructArrayFieldToSimpleArray(WTParm field, StringBuffer out, boolean toString) {
	// Returns an empty string instead of a variable name when the field has no ancestors.
	Vector ancestors = field.getWebIntPCMLParam().getAncestors();
	if ((ancestors == null) || (ancestors.size() < 1))
		return "";

	// Duplicate the vector since we are about to add the parm to the end...
	ancestors = new Vector(ancestors);
	String tempSize = "";
	// For each indexed ancestor, obtain the array size so the total
	// size of the simple array can be computed.
	Vector countVars = new Vector();

	StringBuffer sbuf = new StringBuffer();
	ancestors.add(field.getWebIntPCMLParam().getPCMLParam());
	// First pass: collects the size expression of every indexed level so the total element count
	// of the flat array can be written as their product.
	for (int i=0; i<ancestors.size(); i++) {
		PcmlElement cur = (PcmlElement)ancestors.get(i);

                // Get the size; it may be given by another field
		int iCount = getArraySize(cur, sbuf);
        tempSize = sbuf.toString();
                
		if (iCount != 0)
			countVars.add(tempSize);
	}

	// Now we can generate code to transform a nested struct array into a simple array.
	String fieldName = field.getWebIntPCMLParam().getPCMLParam().getName();
	// From a field named CODE this makes CODE_Array, iCODE_ArraySize and iCODE_Index, each made
	// distinct through getVarName.
	String arrayNameVar = getVarName(fieldName + "_Array");
	String arrayType = "String";

	if (!toString)
		arrayType = field.getJavaType();
	String arraySizeVar = getVarName("i" + fieldName + "_ArraySize");
	String arrayIndexVar = getVarName("i" + fieldName + "_Index");

	out.append("int " + arraySizeVar + " = 0;\r\n");
	out.append("int " + arrayIndexVar + " = 0;\r\n");
	// Limits 3 and dataBean.getN().intValue() produce a size statement of 3 *
	// dataBean.getN().intValue(), with a line break after each operator.
	out.append(arraySizeVar + " = ");
	for (int i=0; i<countVars.size(); i++) {
		String s = (String) countVars.get(i);
		out.append(s);
		if (i < countVars.size()-1)
			out.append(" *");
		else
			out.append(";");
		out.append("\r\n");
	}
	// The element type is String when toString is true, otherwise the field's Java type.
	out.append(arrayType + " [] " + arrayNameVar + " = new " + arrayType + "[" + arraySizeVar + "];\r\n");

	// Now generate a nested loop with appropriate limits to fill in values from the data bean
	// into the array.

	// For each indexed ancestor, obtain the array size and
	// add a loop variable and a loop limit.
	Vector loopVars = new Vector();
	Vector loopLimits = new Vector();
	String indexes[] = new String[ancestors.size()];

	String strArraySize = "";
	// Second pass: repeats the size lookup to create loop variables and index slots, following the
	// same scheme as genInitStructArrayField.
	for (int i=0; i<ancestors.size(); i++) {
		PcmlElement cur = (PcmlElement)ancestors.get(i);

                // Get the size; it may be given by another field
		int iCount = getArraySize(cur, sbuf);
        strArraySize = sbuf.toString();
                
		if (iCount == 0)
			indexes[i] = null;
		else {
			loopLimits.add(strArraySize);
			String var = getVarName("i" + cur.getName() + "_Loop");
			loopVars.add(var);
			indexes[i] = var;
		}
	}

	// Create the loop strings
	String indent = "";
	String s = null;
	for (int i=0; i<loopVars.size(); i++) {
		String loopVar = (String) loopVars.get(i);
		String loopLimit = (String) loopLimits.get(i);
		s = indent + "for (int " + loopVar + "=0; " + loopVar + " < " + loopLimit +
			"; " + loopVar + "++) {\r\n";
	  	out.append(s);
		indent = indent + "   ";
	}
	// Elements are stored in loop order, so the outermost ancestor changes slowest and the flat
	// index advances once per innermost iteration; for limits 2 and 3, element [4] comes from
	// outer index 1 and inner index 1.
	String getter = field.getDataBeanGetter(indexes) + ".toString()";
	out.append(indent + arrayNameVar + "[" + arrayIndexVar + "] = " + getter + ";\r\n");
	out.append(indent + arrayIndexVar + "++;\r\n");

	// Close the loops
	indent = "";
	for (int i=0; i<loopVars.size(); i++) {
		String loopVarName = (String) loopVars.get(i);
		String loopLimitName = (String) loopLimits.get(i);
		s = indent + "}\r\n";
		out.append(s);
		indent = indent + "   ";
	}

	// The caller assigns this variable name to its own target, for example strOut or msgCodeObj.
	return arrayNameVar;
  }

 /**
  * Emits the input half of the action: casts the incoming form, reads the submitted values, saves
  * chosen values to the session, creates the data bean, fills each input parm from its source, and
  * saves the form for each input page. It also records the input page names and unique field names
  * in the region data.
  */
 protected void genInput(StringBuffer sb) {
	_regionData.getJBInputData();
	_regionData.getJBResultsData();
	WTWebIntRegionData wdata = _regionData;

	// Two modes: with a generated input form, fields come from the selected input parms; otherwise
	// they come from the fields of the existing input pages.
	if(_regionData.isInputFormToBeMade()) {
		// The page name defaults to the prefix plus Input.jsp, unless the generated page names
		// list is non-empty, in which case its first entry, with any leading slash removed, is
		// used.
		String inputPage = _regionData.getWitPrefix() + "Input.jsp";	
		ArrayList pageNames=_regionData.getGenInputPageNames();
		if (pageNames != null && pageNames.size()>0 ) 
			inputPage = WebIntUtils.stripLeadingSlash((String)pageNames.get(0));

		String strFormBeanName = _regionData.getInputPageFormBeanName();
	
		//Save off the Names to the RegionData Obj
		ArrayList allPages = new ArrayList();
		ArrayList allFieldNames = new ArrayList();
		allPages.add(inputPage);
	
		// The lists are handed to the region data first and filled afterwards in the loop below.
		wdata.setAllUniqueLinkedInputFields(allFieldNames);
		wdata.setAllInputPageNames(allPages);

		sb.append("    ");
		sb.append(strFormBeanName);
		sb.append(" inputForm = (");
		sb.append(strFormBeanName);
		sb.append(") form;\r\n");


		Iterator iElements = wdata.getInputParmsData().getParms();
		while (iElements.hasNext()) { 
									
					WTParm field = (WTParm)iElements.next();
		 			if (field.isSelected() )
		 			{
		 				//Field Name in form
		 				String id = field.getComponentName();

		 				// The form field id comes from the JavaBean property id, then the JavaBean
		 				// method parm id, and otherwise the component name. ORDER.QTY becomes
		 				// ORDER_QTY and its variable strORDER_QTY.
		 				if (field.getJBProperty() != null )
		 					id = field.getJBProperty().getId();
			 			else if (field.getJBMethodParm() !=null)
	 						id = field.getJBMethodParm().getId();
	 					else if (field.getWebIntPCMLParam()!=null)
	 						id = field.getComponentName();
	 					
		 				//Make the Field Name a valid Java field name
		 				field._strFormFieldName = WebIntUtils.genValidFieldName(id.replace('.', '_'));
		 			
		 				//Create Variable Name for the Field Data
		 				String strFieldVarName = getVarNameFromField(field._strFormFieldName);
		 				field._strFormFieldVarName = strFieldVarName;
		 					
		 				// Textarea values also go through stripCRLFAndTrailingBlanks in the
		 				// generated code; every other input type is read as is.
		 				if (field.getInputType().compareTo(WTPageFieldData.TEXTAREA) == 0)
						{
		 					sb.append("    String[] ");
		 					sb.append(strFieldVarName);
		 					sb.append(" = (String[]) inputForm.getValues(\""+field._strFormFieldName+"\");\r\n");
		 					sb.append("    "+strFieldVarName+" = stripCRLFAndTrailingBlanks("+strFieldVarName+");\r\n");
		 					
		 					allFieldNames.add(field._strFormFieldName);
		 				}
		 				else		
		 				{
		 					sb.append("    String[] ");
		 					sb.append(strFieldVarName);
		 					sb.append(" = (String[]) inputForm.getValues(\""+field._strFormFieldName+"\");\r\n");
		 			
		 					allFieldNames.add(field._strFormFieldName);
		 				}
		 				
						// The generated code stores a single submitted value as a plain string and
						// anything else, including null or several values, as the whole array.
						if (field.saveToSession())
					    {
							sb.append("if( ("+strFieldVarName+" != null ) && ("+strFieldVarName+".length == 1) )\r\n");
							sb.append("session.setAttribute(\""+field.nameInSession()+"\", "+strFieldVarName+"[0]);\r\n");
							sb.append("else\r\n");
							sb.append("session.setAttribute(\""+field.nameInSession()+"\", "+strFieldVarName+");\r\n");
					    }
		 			} 
		 	}	 			
	}
	else
	{
		String strFormBeanName = wdata.getInputPageFormBeanName();

		//Save off the Names to the RegionData Obj
		ArrayList allPages = null;
		allPages = new ArrayList();

		sb.append("    ");
		sb.append(strFormBeanName);
		sb.append(" inputForm = (");
		sb.append(strFormBeanName);
		sb.append(") form;\r\n");
		
		ArrayList allFieldNames = new ArrayList();
	
		wdata.setAllUniqueLinkedInputFields(allFieldNames);
		wdata.setAllInputPageNames(allPages);
		
		// Page mode: collects the page names and walks every field inside each page's form.
		Iterator iElements = wdata.getInputPagesData().getPageFields();
		while (iElements.hasNext()) 
		{
		    WTPage page = (WTPage)iElements.next();
		    allPages.add(page.getPageName());
		    strFormBeanName = wdata.getInputPageFormBeanName();
		    
		   	for (int i = 0; i < page.getFieldsInsideForm().length; i++) {
		   		WTField field = (WTField)page.getFieldsInsideForm()[i];
		   		// Fields of type 3 are skipped. Type 11 fields are replaced by their leaf
		   		// subfields from createSubfieldsVector. Every other type is handled as a single
		   		// field.
		   		if(field.getFieldType()!=3){
		   			WTField[] fields = null;
		   			if(field.getFieldType()== 11){
		   				if(field.getSubfields()!=null)
						{
		   					Vector vFields  = new Vector();
		   					createSubfieldsVector(vFields , field);
		   					fields = new WTField[vFields.size()];
							for (int jj=0;jj<vFields.size();jj++)
								fields[jj] = (WTField)vFields.elementAt(jj);						
						}
		   			}
		   			else {
		   				fields  = new WTField[1];
		   				fields[0] = field;		   				
		   			}
		   
		   			for (int j=0;j<fields.length;j++)
		   			{	
		   			    field = fields[j];
		   			    // Type 1 fields are passed over; for the rest, a name already in
		   			    // allFieldNames is skipped, so each input name is handled only once across
		   			    // all pages.
		   			    if (field.getFieldType()!=1){ 
		   			   		//fields[j] is input field										
		   			   		if (allFieldNames.contains(fields[j].getFieldName()))
		   							continue;	

		   			    	allFieldNames.add(fields[j].getFieldName());
		   					if (field.saveToSession())
		   				    {
		   						String strFieldVarName = field.getFieldVarName();
		   				        sb.append("if( ("+strFieldVarName+" != null ) && ("+strFieldVarName+".length == 1) )\r\n");
		   				        sb.append("session.setAttribute(\""+field.nameInSession()+"\", "+strFieldVarName+"[0]);\r\n");
		   				        sb.append("else\r\n");
		   				        sb.append("session.setAttribute(\""+field.nameInSession()+"\", "+strFieldVarName+");\r\n");
		   				    }
		   			    }
		   			}
		   		}
		   	}
		} //end while
	}

	// A PCML program named ORDINQ gives ProgramRecord_ORDINQ dataBean = new
	// ProgramRecord_ORDINQ();.
	sb.append("ProgramRecord_"+wdata.getPCMLProgramName()+" dataBean = new ProgramRecord_"+wdata.getPCMLProgramName()+"();\r\n");

	WTMappingsData mappings = wdata.getInputMappingsData();
	Iterator elements = (wdata.getInputParmsData().getParms());

	// Each input parm is handled in two steps: a default initialization is written first, then a
	// setter from the chosen value source, which can overwrite that default.
	while (elements.hasNext()) {
		boolean bLinkedToSubfile = false;		//Field Mapped to a subfile
		boolean bGenDatabeanSetter = false;		//Generate call to Databean Setter

		WTParm field = (WTParm) elements.next();
		int iCount = field.getCount();

		// A count of 0 marks a scalar parm. It gets its PCML init value, either through the nested
		// loop generator when an ancestor is indexed or through a single setter.
		if (iCount == 0) {
			String init = field.getWebIntPCMLParam().getPCMLParam().getInit();
			if (field.isAnyAncestorIndexed())
				genInitStructArrayField(field, null, sb);
			else
				sb.append(field.getDataBeanSetter("i", true, init) + ";\r\n");
		} else {
			// Array parms get default values only when nothing will supply them: the parm is not
			// selected on a generated form, or it is not mapped to a page field.
			if (_regionData.isInputFormToBeMade() && !field.isSelected() ||
			  !_regionData.isInputFormToBeMade() && !mappings.isParmMapped(field)) {

				// Only when this is a non-mapped field need we perform the default initialization.
				String init = field.getWebIntPCMLParam().getPCMLParam().getInit();
				if (field.isAnyAncestorIndexed())
					genInitStructArrayField(field, null, sb);
				else {
					StringBuffer sbuf = new StringBuffer();
					getArraySize(field.getWebIntPCMLParam().getPCMLParam(), sbuf);
					String strFieldName = field._strFormFieldName;
				
					// The loop limit is the size expression from getArraySize, so it is either a
					// literal count or a data bean getter for a count stored in another field.
					sb.append("  for (int i = 0; i < "+sbuf.toString()+"; i++) ");
					sb.append("    " + field.getDataBeanSetter1("i", true, init,strFieldName) + ";");
				}
			}
		  }

		// The value source is chosen in order: session restore, then browser information, then a
		// selected generated form field, then mapped page fields; only the last two set
		// bGenDatabeanSetter.
		if(field.restoreFromSession())
		{
		    String strParmName = "sessionIn_" + field.nameInSession();
		    strParmName = "parm" + field.getComponentName().replace('.', '_');
			// getVarNameFromField turns parmORDER_QTY into strParmORDER_QTY, which is the
			// generated variable that receives the session values.
			String strParmVarName = getVarNameFromField(strParmName);
			sb.append("String[] "+strParmVarName+" = getValuesFromSession( \""+(field.getComponentName()).replace('.', '_')+"\", \""+
				field.nameInSession()+"\", session );\r\n");
		    sb.append("    "+ field.getDataBeanSetter1("i", false, null, strParmName) + ";");
		    bGenDatabeanSetter = false;
		}
		else if (field.browserInfo())
		{
		    String strParmName = "parm" + field.getComponentName().replace('.', '_');
			String strParmVarName = getVarNameFromField(strParmName);
		    sb.append("String[] "+strParmVarName+" = new String[1];\r\n");
		    // The browser information goes into a one-element array, so the setter reads it the
		    // same way as a submitted form value.
		    sb.append(strParmVarName+"[0] = getBrowserInfo(request);\r\n");
		    sb.append("    " + field.getDataBeanSetter1("i", false, null, strParmName) + ";");
		    bGenDatabeanSetter = false;
		}		
		else if(_regionData.isInputFormToBeMade() && field.isSelected())
		{
			bGenDatabeanSetter = true;
	    }
		else if(!_regionData.isInputFormToBeMade() && mappings.isParmMapped(field) )
		{
			// A mapping to a type 3 page field writes a subfile setter and marks the parm as
			// linked, which blocks the generic setter code below for this parm.
			WTField[] f = mappings.parmMappedFields(field);
			for (int i=0; i<f.length; i++) {
		    	String id = f[i].getFieldName();
		    
		    	if (f[i].getFieldType()== 3) {
		    		sb.append("\r\n      "+field.getDataBeanSubfileSetter(id)+";");
		    		bLinkedToSubfile = true;
		    	}
		    	else {
		    		if (f[i].isInsideTable()) {
		    			f[i].getFieldType();
		    		}
		    	}		    
			}
		    bGenDatabeanSetter = true;
	    }

		// Setter code is written only when the value comes from a form or page field and not from
		// a subfile.
		if (!bLinkedToSubfile  && bGenDatabeanSetter) {
			int count = field.getCount();
			
			// A parm is treated as an array when its count is above 1, is -1, or when it sits
			// inside an indexed struct.
			if (count > 1 || count == -1 || field.isAnyAncestorIndexed()) {
		    	String strArraySizeVar = null;
		    	String strFieldName = null;
				String strFieldVarName = null;

				if(_regionData.isInputFormToBeMade()) {
					StringBuffer sbuf = new StringBuffer();
					getArraySize(field.getWebIntPCMLParam().getPCMLParam(), sbuf);
					strArraySizeVar = sbuf.toString();
	
	    		    strFieldName = field._strFormFieldName;
		    		// The generated code fills every index up to the size: with the submitted
		    		// value while values remain, and with an empty default after that. When no
		    		// values were submitted at all, the else block writes defaults for every
		    		// index.
		    		sb.append("if ( "+field._strFormFieldVarName+" != null ) { \r\n");
		    		sb.append("  mapListOptionValues(\""+field._strFormFieldName+"\", "+field._strFormFieldVarName+", request );\r\n");
		    		if (field.isAnyAncestorIndexed()) {
	    				// Built the same way as getVarNameFromField, so with field name qty it is
	    				// strQty, the String[] variable declared earlier for this form field; the
	    				// nested initializer reads its elements in order.
	    				String fieldArrayName = "str" + strFieldName.toUpperCase().charAt(0) +
												strFieldName.substring(1);
	    				genInitStructArrayField(field, fieldArrayName, sb);
		    		} else {
		    			sb.append("for (int i=0; i<"+strArraySizeVar+"; i++) {\r\n");
		    			sb.append("  if ( i < "+field._strFormFieldVarName+".length )\r\n");		    		
		    			sb.append("    " + field.getDataBeanSetter1("i", false, null, strFieldName) + ";");

		    			sb.append("  else\r\n");
		    			sb.append("    " + field.getDataBeanSetter1("i", true, "", strFieldName) + ";");
		    			sb.append("  }\r\n");
		    		}
		    		sb.append("}\r\n");
		    		sb.append("else {\r\n");
		    		if (field.isAnyAncestorIndexed()) {
	    				genInitStructArrayField(field, null, sb);
		    		} else {
		    			sb.append("  for (int i = 0; i < "+strArraySizeVar+"; i++) ");
		    			sb.append("    " + field.getDataBeanSetter1("i", true, "", strFieldName) + ";");
		    		}
		    		sb.append("}\r\n");
		    	}
		    	else {
					// Page mode writes one guarded block for each mapped page field, using that
					// field's own variable as the source of values.
					WTField[] f = mappings.parmMappedFields(field);
					for (int i=0; i<f.length; i++) 		{	
		    			strFieldName = f[i].getFieldName();
						strFieldVarName = f[i].getFieldVarName();
		    	
						StringBuffer sbuf = new StringBuffer();
						getArraySize(field.getWebIntPCMLParam().getPCMLParam(), sbuf);
						strArraySizeVar = sbuf.toString();
	    		
		    			sb.append("if ( "+strFieldVarName+" != null ) { \r\n");
		    			sb.append("  mapListOptionValues(\""+strFieldName+"\", "+strFieldVarName+", request );\r\n");
		    			if (field.isAnyAncestorIndexed()) {
	    					String fieldArrayName = "str" + strFieldName.toUpperCase().charAt(0) +
												strFieldName.substring(1);
	    					genInitStructArrayField(field, fieldArrayName, sb);
		    			} else {
		    				sb.append("for (int i=0; i<"+strArraySizeVar+"; i++) {\r\n");
		    				sb.append("  if ( i < "+f[i].getFieldVarName()+".length )\r\n");		    		
		    				sb.append("    " + field.getDataBeanSetter1("i", false, null, strFieldName) + ";");

		    				sb.append("  else\r\n");
		    				sb.append("    " + field.getDataBeanSetter1("i", true, "", strFieldName) + ";");
		    				sb.append("  }\r\n");
		    			}
		    			sb.append("}\r\n");
		    			sb.append("else {\r\n");
		    			if (field.isAnyAncestorIndexed())
	    					genInitStructArrayField(field, null, sb);
						else {
		    				sb.append("  for (int i = 0; i < "+strArraySizeVar+"; i++) ");
		    				sb.append("    " + field.getDataBeanSetter1("i", true, "", strFieldName) + ";");
						}
		    			sb.append("}\r\n");
				   		
					}
				}
			} /* field.getCount() >1 */
			else {
				String strFieldName = null;
				String strFieldVarName = null;

				// Scalar case: the generated guard requires a non-null, non-empty array with a
				// non-null first element, so a missing value leaves the default written earlier.
				WTField[] f = mappings.parmMappedFields(field);
				if(_regionData.isInputFormToBeMade()) {
					strFieldName = field._strFormFieldName;
					strFieldVarName = WebIntUtils.getVarNameFromField(strFieldName);
					sb.append("if ( ("+strFieldVarName+" != null) && ("+strFieldVarName+".length > 0) && ");
					sb.append("("+strFieldVarName+"[0] != null) ) { \r\n");
					
					// Only combobox inputs on a generated form, or type 5 fields in page mode, get
					// the mapListOptionValues call.
					if(field.getInputType().compareTo(WTPageFieldData.COMBOBOX)==0) {
						sb.append("  mapListOptionValues(\""+strFieldName+"\", "+strFieldVarName+", request );\r\n");
					}
					sb.append("    " + field.getDataBeanSetter1("i", false, null, strFieldName) + ";");
					
					sb.append("}\r\n");
				} else {
					for (int i=0; i<f.length; i++) {
						strFieldVarName = f[i].getFieldVarName();
					
						sb.append("if ( ("+strFieldVarName+" != null) && ("+strFieldVarName+".length > 0) && ");
						sb.append("("+strFieldVarName+"[0] != null) ) { \r\n");
					
						strFieldName = f[i].getFieldName();
			
						if(f[i].getFieldType()==5) {
							sb.append("  mapListOptionValues(\""+strFieldName+"\", "+strFieldVarName+", request );\r\n");
						}	    			
						sb.append("    " + field.getDataBeanSetter1("i", false, null, strFieldName) + ";");
					
						sb.append("}\r\n");
						
					}
				}
			}
	   		
		} /* if !bLinkedToSubfile  && bGenDatabeanSetter ) */
	}  /* while (elements.hasNext()) */


    // Each page the input form belongs to gets a saveFormToPage call, with the page name passed
    // through stripLeadingSlashAndExt.
    if(_regionData.isInputFormToBeMade()) {
    	ArrayList pageNames=_regionData.getGenInputPageNames();
		for(int i=0; i<pageNames.size();i++) {
	    	String pageName = (String)pageNames.get(i);
	    	pageName = WebIntUtils.stripLeadingSlashAndExt(pageName);	    	
	    	sb.append("    saveFormToPage(session, inputForm, \""+pageName+"\");\r\n");
		}
    }
    else
    {
    	Iterator it = _regionData.getInputPagesData().getPageFields();
    	while(it.hasNext()) {
			WTPage page = (WTPage)it.next();
			String pageName = page.getPageName();
			pageName = WebIntUtils.stripLeadingSlashAndExt(pageName);
			sb.append("    saveFormToPage(session, inputForm, \""+pageName+"\");\r\n");
    	}
    }
  }

  /**
   * Declares resultsForm as a fresh instance of the output form bean, which the output code and
   * the message check both refer to; nothing is written when no bean name is set.
   */
  protected void genOutput1(StringBuffer sb) {

	String strFormBeanName = null;
	strFormBeanName = _regionData.getOutputPageFormBeanName();
 	if (strFormBeanName!= null) {
		sb.append("    ");
		sb.append(strFormBeanName);
		sb.append(" resultsForm  = new ");
		sb.append(strFormBeanName);
		sb.append("();\r\n");
	}
  }

  /**
   * Emits the output half of the action: an optional message check with an early forward, then
   * copying each output parm into strOut and the results form, session saves, the flow-control
   * value, session restores, saveFormToPage calls and the invalidate flag.
   */
  protected void genOutput2(StringBuffer sb) {
  	WTWebIntRegionData wdata = _regionData;

  	// The message check needs output parms, a message control parm and at least one message
  	// mapping.
  	if (wdata.getOutputParmsData().getParmCount() > 0 &&
  	  _regionData.getMessageCtrlParm() != null && _numMsgCtrlMappings > 0) {
			WTParm errorParm = _regionData.getMessageCtrlParm();

			// A message parm inside an indexed struct is flattened into a typed array instead of
			// strings; otherwise its getter result is passed as it is.
			if (errorParm.isAnyAncestorIndexed()) {
				String msgValue = genStructArrayFieldToSimpleArray(errorParm, sb, false);
				sb.append("    Object msgCodeObj = " + msgValue + ";\r\n");
			} else {
				sb.append("    Object msgCodeObj = " +
					errorParm.getDataBeanGetter("", 0) + ";\r\n");
			}

			// If the message mapping selects a page other than the normal output page, the
			// generated action runs postprocessing and forwards there, skipping all of the output
			// copying below.
			sb.append("    String msgPage = checkAndMapMessages( msgCodeObj, request, form, resultsForm );\r\n");
			sb.append("    if ( msgPage != null && msgPage.compareTo(getOutputPage()) != 0)\r\n");
			sb.append("    {\r\n");
			sb.append("      postprocessing( request, form, resultsForm );\r\n");
			sb.append("      return mapping.findForward(msgPage);\r\n");
			sb.append("    }\r\n");
		}
		sb.append("\r\n");
		String pageName = null;

		//Save off the Names to the RegionData Obj
		ArrayList allOutputPages = null;
		ArrayList allOutputFieldNames=new ArrayList();
	
		_regionData.setAllUniqueLinkedOutputFields(allOutputFieldNames);
		// Output page names come from the generated page list with leading slashes removed, or
		// from a copy of the WebInteraction's output pages, or as an empty list when there is no
		// WebInteraction.
		if(_regionData.isResultFormToBeMade()) {

			allOutputPages = new ArrayList();
			ArrayList pageNames=_regionData.getGenOutputPageNames();

			if (pageNames != null && pageNames.size()>0 ) {
				Iterator it = pageNames.iterator();
				while(it.hasNext()) {
					String strPage = (String)it.next();
					pageName = WebIntUtils.stripLeadingSlash(strPage);	
					allOutputPages.add(pageName);
				}
			}
		}
		else
		{
			WebInteraction wint = _regionData.getWInt();
			if(wint!=null) {
				allOutputPages = new ArrayList(wint.outputPages);
			} else {
				allOutputPages = new ArrayList();
			}
		}

		_regionData.setAllOutputPageNames(allOutputPages);


		// One strOut variable is declared and reused by every output parm, so each parm's value
		// must be written to the form before the next parm reassigns it.
		sb.append("    String[] strOut = null;\r\n");
		
		if (wdata.getOutputParmsData().getParmCount() > 0 ) {
		
			WTMappingsData mappings = wdata.getOutputMappingsData();
	
			Iterator oElements = (wdata.getOutputParmsData().getParms());
	
			while (oElements.hasNext()) {
	
				WTParm field = (WTParm) oElements.next();
				String id = field.getComponentName();
				ArrayList ids = new ArrayList();
				boolean fieldSelected = false;
	
				if(field.isSelected()) {
					fieldSelected = true;
					ids.add(id);
				}
				// With several result forms, page 0 uses the parm itself and page idx uses
				// getOtherParms entry idx-1. The component names of the selected copies are
				// collected into ids.
				if(_regionData.isMultipleResultFormToBeMade()) {
					ArrayList pageNames=_regionData.getGenOutputPageNames();
					for (int idx=1; idx<pageNames.size(); idx++) {
						WTParm otherField  = (WTParm)field.getOtherParms().get(idx-1);
						if (otherField.isSelected()) {
							fieldSelected = true;
							String otherParmID = otherField.getComponentName();
							ids.add(otherParmID);
						}
					}
				}
		    	// In generated-form mode a parm is copied when it is selected on at least one
		    	// page; in page mode every output parm is copied.
		    	if(_regionData.isResultFormToBeMade() && fieldSelected || !_regionData.isResultFormToBeMade()) {
					int count = field.getCount();
					// Three shapes: a parm inside an indexed struct is flattened to strings; a
					// count that is 0 or negative but not -1 gives a one-element array; anything
					// else gives a full array.
					if (field.isAnyAncestorIndexed()) {
						sb.append("strOut = " + genStructArrayFieldToSimpleArray(field, sb, true) + ";\r\n");
						if (field.saveToSession()) {
							sb.append("session.setAttribute(\""+field.nameInSession()+"\", strOut);\r\n");
						}
					} else if (count <= 0 && count != -1) {  	    			
						sb.append("strOut = new String[1];\r\n");
						sb.append("strOut[0] = " + field.getDataBeanGetter("", 1) + ";\r\n");
						if (field.saveToSession()) {
							sb.append("session.setAttribute(\""+field.nameInSession()+"\", strOut[0]);\r\n");
						}
					} else {		    			
			      		// For types other than char, the elements are converted one at a time: a
			      		// count of 10 gives new String[10] and a loop of 10 getter calls. For
			      		// char, one getter call supplies the whole array.
			      		if (!field.getDataType().equals("char")) {
							StringBuffer sbTemp = new StringBuffer();
							getArraySize(field.getWebIntPCMLParam().getPCMLParam(), sbTemp);
							String strCount=sbTemp.toString();
							sb.append("strOut = new String["+strCount+"];\r\n");
							sb.append("for ( int i=0; i<"+strCount+"; i++)\r\n");
							sb.append("  strOut[i] = "+field.getDataBeanGetter("i", 1)+";\r\n");
			
				    	} else {
							sb.append("strOut = "+field.getDataBeanGetter("", 0)+";\r\n");
				   		}			    	 			
				   		if (field.saveToSession()) {
				   			sb.append("session.setAttribute(\""+field.nameInSession()+"\", strOut);\r\n");
				   		}
		    		}	//end else
		    				    	
					//Set value of strOut to page fields
					if(!wdata.isResultFormToBeMade() && mappings.isParmMapped(field) ) {
		
						WTField[] f = mappings.parmMappedFields(field);
						for (int i=0;i<f.length;i++) {
			    			id = f[i].getComponentName();
			        		sb.append("    resultsForm.setValues(\""+f[i].getComponentName()+"\", strOut);\r\n");
		
			        		if (!allOutputFieldNames.contains(f[i].getComponentName())) {
								allOutputFieldNames.add(f[i].getComponentName());
			        		}
			    			pageName = f[i].getPageName();
					    }
					}
					else if(wdata.isResultFormToBeMade() && ids!=null && ids.size()>0) {
						for (int idx=0; idx<ids.size(); idx++) {					
								if(idx!=0) {
									String strPageFieldName = WebIntUtils.genValidFieldName(ids.get(idx).toString().replace('.', '_'));
									//Make sure Multiple instances of the form field aren't set on the other page field
									boolean uniqPageFieldName = true;
									for (int j=0;j<idx;j++) {
										String strPrevPageFieldName = WebIntUtils.genValidFieldName(ids.get(j).toString().replace('.', '_'));
										if(strPageFieldName.equalsIgnoreCase(strPrevPageFieldName))
											uniqPageFieldName = false;
									}
									if (uniqPageFieldName)	{
				        				sb.append("    resultsForm.setValues(\""+strPageFieldName+"\", strOut);\r\n");
				        				allOutputFieldNames.add(strPageFieldName);
									}
						    	}
								else {
									String strPageFieldName = WebIntUtils.genValidFieldName(ids.get(idx).toString().replace('.', '_'));
				        			sb.append("    resultsForm.setValues(\""+strPageFieldName+"\", strOut);\r\n");
				        			allOutputFieldNames.add(strPageFieldName);
								}
						} 
					}
	
		    	}	//end Mapped fields
	
		    	// Checked for every output parm, even unselected ones, so the sFlowCtrl variable
		    	// that the flow-control return reads is declared whenever a parm has flowCtrl set.
		    	if (field.flowCtrl()) {
		    		if (field.isAnyAncestorIndexed()) {
		    			String fieldValue = genStructArrayFieldToSimpleArray(field, sb, true);
		    			sb.append("    String sFlowCtrl = " + fieldValue + ";\r\n");
		    		} else {
			    		sb.append("    String sFlowCtrl = ");
			    		sb.append(field.getDataBeanGetter("", 1)+";\r\n");
					}
		    	}
		}
		} //end outputFieldTree.getParmCount()

		//Restore from Session Vars
		genRestoreFromSessionForResults(wdata, sb);

		if (wdata.isResultFormToBeMade()) {
			ArrayList pageNames=_regionData.getGenOutputPageNames();
			for(int i=0; i<pageNames.size();i++) {
		    	pageName = (String)pageNames.get(i);
		    	pageName = WebIntUtils.stripLeadingSlashAndExt(pageName);
		    	sb.append("    saveFormToPage(session, resultsForm, \""+pageName+"\");\r\n");
			}
		} else {
			Iterator it = _regionData.getOutputPagesData().getPageFields();
			while(it.hasNext()) {
				WTPage page = (WTPage)it.next();
				pageName = page.getPageName();		
				pageName = WebIntUtils.stripLeadingSlashAndExt(pageName);
					
				sb.append("    saveFormToPage(session, resultsForm, \""+pageName+"\");\r\n");
			}
		}

		// Only a session attribute is set here; generate_xxx also emits the session.invalidate()
		// call after postprocessing.
		if (wdata.isInvalidateSession()) {
	   		sb.append("       session.setAttribute( \"wdt400.invalidateSession\", \"true\");\r\n");
	    }
	}

	protected void genPostprocessing(StringBuffer sb)	{  	
	}

	/**
	* Generates the return of the action forward, using the flow control
	* value when one is needed.
	*/  
	protected void genReturnForward(StringBuffer sb)	{  	
			// The flow-control variant passes sFlowCtrl to getForward, so it is valid only if the
			// output code declared that variable.
			if(_needFlowCtrl) {
		   		sb.append("    return getForward( sFlowCtrl, mapping, session);\r\n");
		    }
		    else {
				sb.append("    return getForward( mapping, session );\r\n");
			}
	}

	protected void internalPostProcessing() {
	}


  /**
   * Builds a complete action body in one buffer: package, imports, input reading, data bean
   * filling, results form, the host program call, the message check, output copying, session
   * restores, postprocessing, the forward, and the catch block. Struts configuration is then set
   * up and the text is formatted. Unlike genInput and genOutput2 it has no special handling for
   * parms inside indexed structs.
   */
  public String generate_xxx( IWTRegionData rdata) {

    StringBuffer sb = new StringBuffer();
    _regionData = (WTWebIntRegionData) rdata;
    this._regionData.getJBInputData();
    this._regionData.getJBResultsData();
    WTWebIntRegionData wdata = (WTWebIntRegionData) rdata;

    //StartClass
    sb.append("\r\npackage ");

    //Package
	String packageName = _regionData.getJavaPackagePrefix();
	if(packageName==null || "".equals(packageName))
		packageName="actions";
	else
		packageName = _regionData.getJavaPackagePrefix()+"."+"actions";

    sb.append(packageName);
	sb.append(";\r\n");
	
    //Code Generation
	genImport(sb);

	//Input
	if(_regionData.isInputFormToBeMade()) {
		// Unlike genInput, the input page name here is always the prefix plus Input.jsp and never
		// comes from the generated page name list.
		String inputPage = _regionData.getWitPrefix() + "Input.jsp";	
		String strFormBeanName = _regionData.getInputPageFormBeanName();
	
		//Save off the Names to the RegionData Obj
		ArrayList allPages = new ArrayList();
		ArrayList allFieldNames = new ArrayList();
		allPages.add(inputPage);
	
		wdata.setAllUniqueLinkedInputFields(allFieldNames);
		wdata.setAllInputPageNames(allPages);

		sb.append("    ");
		sb.append(strFormBeanName);
		sb.append(" inputForm = (");
		sb.append(strFormBeanName);
		sb.append(") form;\r\n");


		Iterator iElements = wdata.getInputParmsData().getParms();
		while (iElements.hasNext()) { 
									
					WTParm field = (WTParm)iElements.next();
		 			if (field.isSelected() )
		 			{
		 				//Field Name in form
		 				String id = field.getComponentName();
		 				if (field.getJBProperty() != null )
		 					id = field.getJBProperty().getId();
			 			else if (field.getJBMethodParm() !=null)
	 						id = field.getJBMethodParm().getId();
	 					else if (field.getWebIntPCMLParam()!=null)
	 						id = field.getComponentName();
	 					
		 				//Make the Field Name a valid Java field name
		 				field._strFormFieldName = WebIntUtils.genValidFieldName(id.replace('.', '_'));
		 			
		 				//Create Variable Name for the Field Data
		 				String strFieldVarName = getVarNameFromField(field._strFormFieldName);
		 				field._strFormFieldVarName = strFieldVarName;
		 					
		 				if (field.getInputType().compareTo(WTPageFieldData.TEXTAREA) == 0)
						{
		 					sb.append("    String[] ");
		 					sb.append(strFieldVarName);
		 					sb.append(" = (String[]) inputForm.getValues(\""+field._strFormFieldName+"\");\r\n");
		 					sb.append("    "+strFieldVarName+" = stripCRLFAndTrailingBlanks("+strFieldVarName+");\r\n");
		 					
		 					allFieldNames.add(field._strFormFieldName);
		 				}
		 				else		
		 				{
		 					sb.append("    String[] ");
		 					sb.append(strFieldVarName);
		 					sb.append(" = (String[]) inputForm.getValues(\""+field._strFormFieldName+"\");\r\n");
		 			
		 					allFieldNames.add(field._strFormFieldName);
		 				}
		 				
						if (field.saveToSession())
					    {
							sb.append("if( ("+strFieldVarName+" != null ) && ("+strFieldVarName+".length == 1) )\r\n");
							sb.append("session.setAttribute(\""+field.nameInSession()+"\", "+strFieldVarName+"[0]);\r\n");
							sb.append("else\r\n");
							sb.append("session.setAttribute(\""+field.nameInSession()+"\", "+strFieldVarName+");\r\n");
					    }
		 			} 
		 	}	 			
	}
	else
	{
		String strFormBeanName = wdata.getInputPageFormBeanName();
		//Save off the Names to the RegionData Obj
		ArrayList allPages = null;
		allPages = new ArrayList();

		sb.append("    ");
		sb.append(strFormBeanName);
		sb.append(" inputForm = (");
		sb.append(strFormBeanName);
		sb.append(") form;\r\n");
		
		
		ArrayList allFieldNames = new ArrayList();
	
		wdata.setAllUniqueLinkedInputFields(allFieldNames);
		wdata.setAllInputPageNames(allPages);
		
		Iterator iElements = wdata.getInputPagesData().getPageFields();
		while (iElements.hasNext()) 
		{
		    WTPage page = (WTPage)iElements.next();
		    allPages.add(page.getPageName());
		    strFormBeanName = wdata.getInputPageFormBeanName();
		    
		   	for (int i = 0; i < page.getFieldsInsideForm().length; i++) {

		   		WTField field = (WTField)page.getFieldsInsideForm()[i];
		   		if(field.getFieldType()!=3){
		   			WTField[] fields = null;
		   			if(field.getFieldType()== 11){
		   				if(field.getSubfields()!=null)
						{
		   					Vector vFields  = new Vector();
		   					createSubfieldsVector(vFields , field);
		   					fields = new WTField[vFields.size()];
							for (int jj=0;jj<vFields.size();jj++)
								fields[jj] = (WTField)vFields.elementAt(jj);						
						}
		   			}
		   			else {
		   				fields  = new WTField[1];
		   				fields[0] = field;		   				
		   			}
		   
		   			for (int j=0;j<fields.length;j++)
		   			{	
		   			    field = fields[j];
		   			    if (field.getFieldType()!=1){ 
		   			   		//fields[j] is input field										
		   			   		if (allFieldNames.contains(fields[j].getFieldName()))
		   							continue;	

		   			    	allFieldNames.add(fields[j].getFieldName());
		   					sb.append("    String[] ");
		   					// Declares the String[] for each page field as str plus the field name
		   					// with its first letter upper-cased, so qty becomes strQty.
		   					appendVariableName(sb, field.getFieldName());
		   					sb.append(" = (String[]) inputForm.getValues(\""+field.getFieldName()+"\");\r\n");
		   					if (field.saveToSession())
		   				    {
		   						String strFieldVarName = field.getFieldVarName();
		   				        sb.append("if( ("+strFieldVarName+" != null ) && ("+strFieldVarName+".length == 1) )\r\n");
		   				        sb.append("session.setAttribute(\""+field.nameInSession()+"\", "+strFieldVarName+"[0]);\r\n");
		   				        sb.append("else\r\n");
		   				        sb.append("session.setAttribute(\""+field.nameInSession()+"\", "+strFieldVarName+");\r\n");
		   				    }
		   			    }
		   			}
		   		}
		   	}
		} //end while
	}

	sb.append("ProgramRecord_"+wdata.getPCMLProgramName()+" dataBean = new ProgramRecord_"+wdata.getPCMLProgramName()+"();\r\n");

	WTMappingsData mappings = wdata.getInputMappingsData();
	Iterator elements = (wdata.getInputParmsData().getParms());

	while (elements.hasNext()) {
		boolean bLinkedToSubfile = false;		//Field Mapped to a subfile
		boolean bGenDatabeanSetter = false;		//Generate call to Databean Setter

		WTParm field = (WTParm) elements.next();
		int iCount = field.getCount();

		// Only scalar parms without an init value get a default setter here; array parms get no
		// default loop in this method.
		if (iCount == 0) {
			String init = field.getWebIntPCMLParam().getPCMLParam().getInit();
			// Only fields without an init value get a default setter here.
			if (init == null || init.length() == 0)
				sb.append(field.getDataBeanSetter("i", true, init) + ";\r\n");
		}

		if(field.restoreFromSession())
		{
		    String strParmName = "sessionIn_" + field.nameInSession();
		    strParmName = "parm" + field.getComponentName().replace('.', '_');
		    String strParmVarName = getVarNameFromField(strParmName);
		    sb.append("String[] "+strParmVarName+" = getValuesFromSession( \""+(field.getComponentName()).replace('.', '_')+"\", \""+
		    	field.nameInSession()+"\", session );\r\n");
		    sb.append("    "+ field.getDataBeanSetter1("i", false, null, strParmName) + ";");
		    bGenDatabeanSetter = false;
		}
		else if (field.browserInfo())
		{
		    String strParmName = "parm" + field.getComponentName().replace('.', '_');
		    String strParmVarName = getVarNameFromField(strParmName);
		    sb.append("String[] "+strParmVarName+" = new String[1];\r\n");
		    sb.append(strParmVarName+"[0] = getBrowserInfo(request);\r\n");
		    sb.append("    " + field.getDataBeanSetter1("i", false, null, strParmName) + ";");
		    bGenDatabeanSetter = false;
		}		
		else if(_regionData.isInputFormToBeMade() && field.isSelected())
		{
			bGenDatabeanSetter = true;
	    }
		else if(!_regionData.isInputFormToBeMade() && mappings.isParmMapped(field) )
		{
			WTField[] f = mappings.parmMappedFields(field);
			for (int i=0; i<f.length; i++) {
		    	String id = f[i].getFieldName();
		    
		    	if (f[i].getFieldType()== 3) {
		    		sb.append("\r\n      "+field.getDataBeanSubfileSetter(id)+";");
		    		bLinkedToSubfile = true;
		    	}
		    	else {
		    		if (f[i].isInsideTable()) {
		    			f[i].getFieldType();
		    		}
		    	}		    
			}
		    bGenDatabeanSetter = true;
	    }

		if (!bLinkedToSubfile  && bGenDatabeanSetter) {
			int count = field.getCount();
			
			if (count > 1 || count == -1) {
				String strCountFieldname = null;
		    	String strSetArraySize = "";
		    	String strArraySizeVar = null;
		    	String strSize = null;
		    	String strFieldName = null;
				String strFieldVarName = null;

				if(_regionData.isInputFormToBeMade()) {
		    		if (count == -1) 
		    		{							
					    // For a count of -1 the size is read at run time from the data bean getter
					    // named by WebIntUtils for the count field, and is declared once before
					    // the guarded block so both branches can use it.
					    strCountFieldname = WebIntUtils.getAccessorNameFromField((String)field.getCountAsString());
					    strArraySizeVar = "i"+field._strFormFieldName+"_Size";
			            strSize = "dataBean.get"+strCountFieldname+"().intValue()";
			            strSetArraySize = "int "+strArraySizeVar+" = "+strSize+";\r\n";
					}
					else 
					{
						// A fixed count is written directly as the loop limit, so a count of 4
						// gives i<4.
						strArraySizeVar = String.valueOf(count);
					}
	
	    		    strFieldName = field._strFormFieldName;
		    		sb.append(strSetArraySize);
		    		sb.append("if ( "+field._strFormFieldVarName+" != null ) { \r\n");
		    		sb.append("  mapListOptionValues(\""+field._strFormFieldName+"\", "+field._strFormFieldVarName+", request );\r\n");
		    		sb.append("for (int i=0; i<"+strArraySizeVar+"; i++) {\r\n");
		    		sb.append("  if ( i < "+field._strFormFieldVarName+".length )\r\n");		    		
		    		sb.append("    " + field.getDataBeanSetter1("i", false, null, strFieldName) + ";");

		    		sb.append("  else\r\n");
		    		sb.append("    " + field.getDataBeanSetter1("i", true, "", strFieldName) + ";");
		    		sb.append("  }\r\n");
		    		sb.append("}\r\n");
		    		sb.append("else\r\n");
		    		sb.append("  for (int i = 0; i < "+strArraySizeVar+"; i++) ");
			    	sb.append("    " + field.getDataBeanSetter1("i", true, "", strFieldName) + ";");
		    	}
		    	else {
					WTField[] f = mappings.parmMappedFields(field);
					for (int i=0; i<f.length; i++) 		{	
		    			strFieldName = f[i].getFieldName();
						strFieldVarName = f[i].getFieldVarName();
		    	
		    			if (count == -1) {							
						    strCountFieldname = WebIntUtils.getAccessorNameFromField((String)field.getCountAsString());
						    strArraySizeVar = "i"+strFieldName+"_Size";
		                	strSize = "dataBean.get"+strCountFieldname+"().intValue()";
							strSetArraySize = "int "+strArraySizeVar+" = "+strSize+";\r\n";
						} else {
							strArraySizeVar = String.valueOf(count);
						}
	    		
			    		sb.append(strSetArraySize);
			    		sb.append("if ( "+strFieldVarName+" != null ) { \r\n");
			    		sb.append("  mapListOptionValues(\""+strFieldName+"\", "+strFieldVarName+", request );\r\n");
			    		sb.append("for (int i=0; i<"+strArraySizeVar+"; i++) {\r\n");
			    		sb.append("  if ( i < "+f[i].getFieldVarName()+".length )\r\n");		    		
			    		sb.append("    " + field.getDataBeanSetter1("i", false, null, strFieldName) + ";");
	
			    		sb.append("  else\r\n");
			    		sb.append("    " + field.getDataBeanSetter1("i", true, "", strFieldName) + ";");
			    		sb.append("  }\r\n");
			    		sb.append("}\r\n");
			    		sb.append("else\r\n");
			    		sb.append("  for (int i = 0; i < "+strArraySizeVar+"; i++) ");
				    	sb.append("    " + field.getDataBeanSetter1("i", true, "", strFieldName) + ";");
					   		
					}
				}
			} /* field.getCount() >1 */
			else {
				String strFieldName = null;
				String strFieldVarName = null;

				WTField[] f = mappings.parmMappedFields(field);
				if(_regionData.isInputFormToBeMade()) {
					strFieldName = field._strFormFieldName;
					strFieldVarName = WebIntUtils.getVarNameFromField(strFieldName);
					sb.append("if ( ("+strFieldVarName+" != null) && ("+strFieldVarName+".length > 0) && ");
					sb.append("("+strFieldVarName+"[0] != null) ) { \r\n");
					
					if(field.getInputType().compareTo(WTPageFieldData.COMBOBOX)==0) {
						sb.append("  mapListOptionValues(\""+strFieldName+"\", "+strFieldVarName+", request );\r\n");
					}
					sb.append("    " + field.getDataBeanSetter1("i", false, null, strFieldName) + ";");
					
					sb.append("}\r\n");
				} else {
					for (int i=0; i<f.length; i++) {
						strFieldVarName = f[i].getFieldVarName();
					
						sb.append("if ( ("+strFieldVarName+" != null) && ("+strFieldVarName+".length > 0) && ");
						sb.append("("+strFieldVarName+"[0] != null) ) { \r\n");
					
						strFieldName = f[i].getFieldName();
			
						if(f[i].getFieldType()==5) {
							sb.append("  mapListOptionValues(\""+strFieldName+"\", "+strFieldVarName+", request );\r\n");
						}	    			
						sb.append("    " + field.getDataBeanSetter1("i", false, null, strFieldName) + ";");
					
						sb.append("}\r\n");
						
					}
				}
			}
	   		
		} /* if !bLinkedToSubfile  && bGenDatabeanSetter ) */
	}  /* while (elements.hasNext()) */


	//Result
	String strFormBeanName = null;

	//Set the WebInt Result Form Name
	strFormBeanName = _regionData.getOutputPageFormBeanName();
 	if (strFormBeanName!= null) {
		//Write the Statement
		sb.append("    ");
		sb.append(strFormBeanName);
		sb.append(" resultsForm  = new ");
		sb.append(strFormBeanName);
		sb.append("();\r\n");
	}

    // The host program call comes after every input setter and before any output getter, so the
    // bean holds the submitted inputs when the program runs and its results afterwards.
    sb.append("    invokeHostProgram( request, dataBean, form, resultsForm );\r\n");
			
	// With no braces, this if governs only the inner if statement; everything from the blank line
	// onward is generated whether or not output parms exist.
	if (wdata.getOutputParmsData().getParmCount() > 0 )
    if(_regionData.getMessageCtrlParm() != null && _numMsgCtrlMappings > 0) {
			WTParm errorParm = _regionData.getMessageCtrlParm();

			// If the message parm is an array, read the codes into an array of Objects;
			// otherwise wrap the single code into a one element array.
			if (errorParm.getCount() > 1)
				sb.append("    Object [] msgCodes = ");
			else {
				sb.append("    Object [] msgCodes = new Object [1];\r\n");
				sb.append("    msgCodes[0] = ");
			}
			sb.append(errorParm.getDataBeanGetter("", 0) + ";\r\n");

			sb.append("    String msgPage = checkAndMapMessages( msgCodes, request, form, resultsForm );\r\n");
			sb.append("    if ( msgPage != null && msgPage.compareTo(getOutputPage()) != 0)\r\n");
			sb.append("    {\r\n");
			sb.append("      postprocessing( request, form, resultsForm );\r\n");
			sb.append("      return mapping.findForward(msgPage);\r\n");
			sb.append("    }\r\n");
		}

		sb.append("\r\n");
		String pageName = null;

		//Save off the Names to the RegionData Obj
		ArrayList allOutputPages = null;
		ArrayList allOutputFieldNames=new ArrayList();
	
		_regionData.setAllUniqueLinkedOutputFields(allOutputFieldNames);
		if(_regionData.isResultFormToBeMade()) {

			allOutputPages = new ArrayList();
			ArrayList pageNames=_regionData.getGenOutputPageNames();

			if (pageNames != null && pageNames.size()>0 ) {
				Iterator it = pageNames.iterator();
				while(it.hasNext()) {
					String strPage = (String)it.next();
					pageName = WebIntUtils.stripLeadingSlash(strPage);	
					allOutputPages.add(pageName);
				}
			}
			allOutputPages.add(pageName);
		}
		else
		{
			WebInteraction wint = _regionData.getWInt();
			if(wint!=null) {
				allOutputPages = new ArrayList(wint.outputPages);
			} else {
				allOutputPages = new ArrayList();
			}
		}

		_regionData.setAllOutputPageNames(allOutputPages);


		sb.append("    String[] strOut = null;\r\n");
		
		if (this._regionData.getOutputParmsData().getParmCount() > 0 ) {
		
			mappings = wdata.getOutputMappingsData();
	
			Iterator oElements = (wdata.getOutputParmsData().getParms());
	
			while (oElements.hasNext()) {
	
				WTParm field = (WTParm) oElements.next();
				String id = field.getComponentName();
			
				if(_regionData.isResultFormToBeMade() && field.isSelected() ||
				   !_regionData.isResultFormToBeMade() )
				{
					int count = field.getCount();
					// Same scalar test as in genOutput2: a count that is 0 or negative but not -1
					// gives a one-element strOut.
					if (count <= 0 && count != -1) {  	    			
						sb.append("strOut = new String[1];\r\n");
						sb.append("strOut[0] = " + field.getDataBeanGetter("", 1) + ";\r\n");
						if (field.saveToSession()) {
							sb.append("session.setAttribute(\""+field.nameInSession()+"\", strOut[0]);\r\n");
						}
					} else {		    			
			      		if (!field.getDataType().equals("char")) {
				      		// The count string is placed as is into both the array size and the
				      		// loop limit of the generated code.
				      		String strCount = field.getCountAsString();
			            	sb.append("strOut = new String["+strCount+"];\r\n");
			            	sb.append("for ( int i=0; i<"+strCount+"; i++)\r\n");
			            	sb.append("  strOut[i] = "+field.getDataBeanGetter("i", 1)+";\r\n");
			
				    	} else {
			            	sb.append("strOut = "+field.getDataBeanGetter("", 0)+";\r\n");
				   		}			    	 			
				   		if (field.saveToSession()) {
				   			sb.append("session.setAttribute(\""+field.nameInSession()+"\", strOut);\r\n");
				   		}
		    		}	//end else
		    				    	
					//Set value of strOut to page fields
					if(!wdata.isResultFormToBeMade() && mappings.isParmMapped(field) ) {
		
						WTField[] f = mappings.parmMappedFields(field);
						for (int i=0;i<f.length;i++) {
			    			id = f[i].getComponentName();
			        		sb.append("    resultsForm.setValues(\""+f[i].getComponentName()+"\", strOut);\r\n");
		
			        		if (!allOutputFieldNames.contains(f[i].getComponentName())) {
								allOutputFieldNames.add(f[i].getComponentName());
			        		}
			    			pageName = f[i].getPageName();
					    }
					}
					else if(wdata.isResultFormToBeMade()) {
						String strPageFieldName = WebIntUtils.genValidFieldName(id.replace('.', '_'));
			        	sb.append("    resultsForm.setValues(\""+strPageFieldName+"\", strOut);\r\n");
			        	allOutputFieldNames.add(strPageFieldName);
					}
	
		    	}	//end Mapped fields
	
		    	if (field.flowCtrl()) {
			    	sb.append("    String sFlowCtrl = ");
			    	sb.append(field.getDataBeanGetter("", 1)+";\r\n");
		    	}
			}
		} //end outputFieldTree.getParmCount()

	//Restore from Session Vars
	genRestoreFromSessionForResults(wdata, sb);

	if (wdata.isInvalidateSession()) {
   		sb.append("       session.setAttribute( \"wdt400.invalidateSession\", \"true\");\r\n");
    }
    
    // The invalidate flag is set before postprocessing runs, and the session is invalidated only
    // after it, so postprocessing still has access to the session.
    sb.append("   postprocessing( request, form, resultsForm );\r\n");
    if (wdata.isInvalidateSession()) {
   		sb.append("       session.invalidate();\r\n");
    }


    if(_needFlowCtrl) {
   		sb.append("    return getForward( sFlowCtrl, mapping, session);\r\n");
    }
    else {
		sb.append("    return getForward( mapping, session );\r\n");
	}

    // Closes the generated blocks; any exception goes to handleError and then forwards to the
    // error page mapping.
    sb.append("        } \r\n");
    sb.append("     }\r\n");
    sb.append("     catch ( Exception ex) \r\n");
    sb.append("     { \r\n");
    sb.append("       handleError(request, response, ex);\r\n");
    sb.append("       return mapping.findForward(\""+IWDT_ERRORPAGE+"\");\r\n");
    sb.append("   }\r\n");
    sb.append("   }\r\n\r\n\r\n");
    sb.append("\r\n}\r\n");
    
    // Called only after the whole action text is built and before it is formatted.
    _createOp.setupStrutsConfig();
    return codeFormat(sb.toString());
  }
  
  /**
   * Walks the subfields depth first. Nested type 11 fields are expanded recursively, and every
   * other subfield is marked as inside a table and appended in order. The field, and every nested
   * type 11 field, must have non-null subfields.
   */
  public static void createSubfieldsVector(Vector fields, WTField field) {
	for (int j=0;j<field.getSubfields().length; j++) {
		if (field.getSubfields()[j].getFieldType() == 11) {
			createSubfieldsVector(fields, field.getSubfields()[j]);			
		}
		else {
			field.getSubfields()[j].setInsideTable(true);
			fields.add(field.getSubfields()[j]);							
		}
	}	  
  }
  
  /*
   * Appends the variable name generated from the field name
   * ("str" followed by the field name starting in uppercase).
  */
  private void appendVariableName(StringBuffer sb, String fieldName) {
		sb.append("str");
		sb.append(fieldName.toUpperCase().charAt(0));
		sb.append(fieldName.substring(1));
  }

  /**
   * Returns the same text that appendVariableName writes: qty gives strQty. An empty name throws
   * StringIndexOutOfBoundsException at charAt(0).
   */
  private String getVarNameFromField(String fieldName) {
  	StringBuffer sb = new StringBuffer();
  	sb.append("str");
		sb.append(fieldName.toUpperCase().charAt(0));
		sb.append(fieldName.substring(1));
  	return sb.toString();  		
  }
  
  
  /**
   * Appends the getter name generated from the field name
   * ("get" followed by the field name starting in uppercase).
  */
  private void appendGetterName(StringBuffer sb, String fieldName) {
		// With qty this writes getQty; an empty name fails at charAt(0).
		sb.append("get");
		sb.append(fieldName.toUpperCase().charAt(0));
		sb.append(fieldName.substring(1));
  }

  public static String codeFormat(String sourceString)
  {
	// Formats with indent 0 and the JVM's line.separator property, even though the code is built
	// with CRLF line breaks.
	return WTCodeFormatter.formatJava(sourceString, 0, System.getProperties().getProperty("line.separator"));		
  }

	/**
	 * Generates code that restores the session values of the output page fields
	 * into the results form.
	*/
	private void genRestoreFromSessionForResults(WTWebIntRegionData wdata, StringBuffer sb) {
		String nextPage = null;			
		
      	// For every output page, restores fields both outside and inside the form. Type 11 fields
      	// inside the form are expanded into their leaf subfields. Each restored field gets a
      	// getValuesFromSession call followed by resultsForm.setValues.
      	Iterator oElements = wdata.getOutputPagesData().getPageFields();

		while(oElements.hasNext()) {
			WTPage page = (WTPage)oElements.next();

			if (nextPage == null)
				nextPage = page.getPageName();

			WTField[] f = page.getFieldsOutsideForm();
			for (int i=0;i<f.length;i++) {		
		    	if(f[i].restoreFromSession()) {
					String strFieldName = f[i].getFieldName();							
		        	sb.append("  strOut = getValuesFromSession( \""+f[i].getFieldName()+"\", \""+
	            					f[i].nameInSession()+"\", session );\r\n");
			        sb.append("resultsForm.setValues(\""+f[i].getFieldName()+"\", strOut );\r\n");

            		// Adds to the list the region data returns, so the unique output field list
            		// must already be set, as genOutput2 and generate_xxx do before calling this.
            		ArrayList allOutputFieldNames = wdata.getAllUniqueLinkedOutputFields();
			        if (!allOutputFieldNames.contains(strFieldName)) {
						allOutputFieldNames.add(strFieldName);
			        }
			    }
			}

			for (int i=0; i < page.getFieldsInsideForm().length; i++)  {
				WTField field = (WTField)page.getFieldsInsideForm()[i];
				WTField[] fields = null;
			    if(field.getFieldType()== 11){
		        	if(field.getSubfields()!=null) {
		   				Vector vFields  = new Vector();
		   			    createSubfieldsVector(vFields , field);
		   				fields = new WTField[vFields.size()];
						for (int jj=0;jj<vFields.size();jj++) {
							fields[jj] = (WTField)vFields.elementAt(jj);						
							fields[jj].setInsideTable(true);
						}
		   			}
		   		}
		   		else {
		   		  	fields  = new WTField[1];
		   		  	fields[0] = field;		   				
		   		}
	
		  		for (int ii=0;ii<fields.length;ii++) {		
			    	if(fields[ii].restoreFromSession()) {
						String strFieldName = fields[ii].getFieldName();		    	
			        	sb.append("  strOut = getValuesFromSession( \""+fields[ii].getFieldName()+"\", \""+
		        					fields[ii].nameInSession()+"\", session );\r\n");
					    sb.append("resultsForm.setValues(\""+fields[ii].getFieldName()+"\", strOut );\r\n");

		        		ArrayList allOutputFieldNames = wdata.getAllUniqueLinkedOutputFields();
			            if (!allOutputFieldNames.contains(strFieldName)) {
							allOutputFieldNames.add(strFieldName);
			            }
						
					}					
				}
			}

		}
	
		return;
	}

	/**
	 * Emits addStrutsMsg. When the Struts facet check passes it uses ActionErrors and saveErrors,
	 * otherwise ActionMessages and saveMessages. A null holder is replaced by a new one, and the
	 * holder is returned so callers can keep adding messages to it.
	 */
	protected void genHelperMethods(StringBuffer sb) {
	  if (WebIntUtils.isStrutsFacetVersionDefinedOnProject(_regionData.getProject(), 0)) {
		sb.append("    private Object addStrutsMsg(String msgText, Object msgs, HttpServletRequest request)\r\n");
		sb.append("    {\r\n");
		sb.append("       ActionErrors msgHolder = (ActionErrors)msgs;\r\n");
		sb.append("       if(msgHolder == null)\r\n");
		sb.append("       {\r\n");
		sb.append("          msgHolder = new ActionErrors();\r\n");
		sb.append("       }\r\n");
		sb.append("       ActionError strutsMsg = new ActionError(IWDT_DFT_KEY, msgText);\r\n");
		sb.append("       msgHolder.add(ActionErrors.GLOBAL_ERROR, strutsMsg);\r\n");
		sb.append("       saveErrors(request, msgHolder);\r\n");
		sb.append("       return msgHolder;\r\n");
				
		sb.append("    }\r\n");
	  } else {
		sb.append("    private Object addStrutsMsg(String msgText, Object msgs, HttpServletRequest request)\r\n");
		sb.append("    {\r\n");
		sb.append("       ActionMessages msgHolder = (ActionMessages)msgs;\r\n");
		sb.append("       if(msgHolder == null)\r\n");
		sb.append("       {\r\n");
		sb.append("          msgHolder = new ActionMessages();\r\n");
		sb.append("       }\r\n");
		sb.append("       ActionMessage strutsMsg = new ActionMessage(IWDT_DFT_KEY, msgText);\r\n");
		sb.append("       msgHolder.add(ActionMessages.GLOBAL_MESSAGE, strutsMsg);\r\n");
		sb.append("       saveMessages(request, msgHolder);\r\n");
		sb.append("       return msgHolder;\r\n");
		sb.append("    }\r\n");
	  }
	}
	
}
