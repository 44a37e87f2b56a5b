package com.ibm.etools.rad.codegen.struts.impl;
import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.ViewUtil;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.FormView;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.ListView;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.gen.CompoundVariableGen;
import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.DataViewVariableGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import java.util.Hashtable;

/**
 * Generator for Java Bean Views in the NTLT.
 */
public class NTLTJavaBeanGenerator extends NTLTGenerator
{
   
   private BusinessLogicUnit _bl;
   
   private Hashtable _createdVariables = new Hashtable();     
	  
  private Hashtable _createdViewVariables = new Hashtable();
  private Hashtable _createdDataObjects = new Hashtable();
  private Hashtable _createdSelectedRows = new Hashtable();
  private Hashtable _createdSelectedIndex = new Hashtable();
  private Hashtable _createdCompoundLists = new Hashtable();
  
  
  protected void generateSelectedIndexMember(ClassBuilder clsBuilder, DataSource ds)
  {
	  // Each data source gets the selectedIndex property at most once per generator; the map only
	  // records what has been emitted.
	  if (_createdSelectedIndex.containsKey(ds))
			return;
	   _createdSelectedIndex.put(ds, ds);	
	   
		// The field is a nullable Integer, so a generated bean starts with no selection.
		clsBuilder.addProperty("protected Integer selectedIndex");
		
		MethodBuilder getter = new MethodBuilder();
		getter.setDeclaration("public Integer getSelectedIndex()");
		getter.__("return selectedIndex;");
		clsBuilder.addMethod(getter);
		
		MethodBuilder setter = new MethodBuilder();
		setter.setDeclaration("public void setSelectedIndex(Integer newVal)");
		setter.__("this.selectedIndex = newVal;");
		clsBuilder.addMethod(setter); 
	  
  } 
  
  protected void generateSelectedRowMember(ClassBuilder clsBuilder, DataViewVariable dv) 
  {	
	  getModelService().getContainer(dv);
	  // Rows are recorded only after a member is emitted, so a variable whose view is not a
	  // ListView is looked at again on every call.
	  if (_createdSelectedRows.containsKey(dv))
			return;
	  
	  DataView dvView = ViewUtil.findDataViewVariableReferencingDataView(dv);
		if (dvView != null
			&& dvView instanceof ListView)
		{
		   // Uses constructorInit false, so the generated "...SelectedRow" field starts as null,
		   // unlike view variables, which are created eagerly.
		   generateDataObjectMember(clsBuilder, ((DataViewVariableGen)dv).getDataSource(),GeneratorUtils.validVariable(((RADEntityGen)dv).getName()) + "SelectedRow",false);
		   _createdSelectedRows.put(dv, dv);
		}	
		
  }
  
  protected void generateCompoundListMember(ClassBuilder clsBuilder, CompoundVariable cv)
  {
  	CompoundVariableGen compoundVariableGen = (CompoundVariableGen)cv;
  	DataSourceTypeDescriptorGen dateTypeDesc = (DataSourceTypeDescriptorGen)compoundVariableGen.getDataSourceTypeDescriptor();
  	DataSource dataSource = dateTypeDesc.getDataSource();
  	// The descriptor and data source are resolved before the duplicate check, so a cast failure
  	// happens even on repeat calls.
  	if (_createdCompoundLists.containsKey(cv))
		return;
   	_createdCompoundLists.put(cv, dataSource);
   	String varName = getNameService().getCollectionName(cv);
      // The collection field is created eagerly, so the generated getter never returns null until
      // a setter passes null.
      clsBuilder.addProperty("protected Vector "+ getNameService().getLowerName(varName) +" = new Vector()");
      
      MethodBuilder getter = new MethodBuilder();
      getter.setDeclaration("public Vector get" + getNameService().getUpperName(varName) +"()");
      getter.__("return " + getNameService().getLowerName(varName) +";");
      clsBuilder.addMethod(getter);
      
      MethodBuilder setter = new MethodBuilder();
      setter.setDeclaration("public void set" + getNameService().getUpperName(varName) +"(" +"Vector "+ getNameService().getLowerName(varName) +")");
      setter.__("this." + getNameService().getLowerName(varName) +" = " + getNameService().getLowerName(varName) +";");
      clsBuilder.addMethod(setter);
      
  }
  
  protected void generateCompoundVarMember(ClassBuilder clsBuilder, CompoundVariable compoundVariable)
  {
  	CompoundVariableGen compoundVariableGen = (CompoundVariableGen)compoundVariable;
  	DataSourceTypeDescriptorGen dateTypeDesc = (DataSourceTypeDescriptorGen)compoundVariableGen.getDataSourceTypeDescriptor();
  	DataSource dataSource = dateTypeDesc.getDataSource();
  	
  	String container = getModelService().getContainer(compoundVariable);
		// Keyed by the variable object; two variables with the same name still both emit a field,
		// which yields a duplicate property in the generated class.
		if (_createdVariables.containsKey(compoundVariableGen))
			return;
			
	   _createdVariables.put(compoundVariableGen, container);			
		
		  String varName = GeneratorUtils.validVariable(((RADEntityGen)compoundVariableGen).getName());
		  String varClassName = getNameService().getDataObjectClassName(dataSource);
		  String lowerCaseVar = getNameService().getLowerName(varName);
		  	
	      clsBuilder.addProperty("private "+ varClassName +" "+ lowerCaseVar +" = new "+ varClassName +" ()");
	      
	      MethodBuilder getter = new MethodBuilder();
	      getter.setDeclaration("public "+ varClassName +" get" + getNameService().getUpperName(varName) +"()");
	      getter.__("return " + lowerCaseVar +";");
	      clsBuilder.addMethod(getter);
	      
	      MethodBuilder setter = new MethodBuilder();
	      setter.setDeclaration("public void set" + getNameService().getUpperName(varName) +"(" + varClassName + " " +"value"+")");
	      setter.__(" this." +lowerCaseVar + " = " + "value" + ";");
	      clsBuilder.addMethod(setter);
  }
  
  protected void generateViewVarMember(ClassBuilder clsBuilder, DataViewVariable dv) 
  {
   
  	String container = getModelService().getContainer(dv);
  		// Recorded before the view branch, so each view variable produces at most one member
  		// whichever branch runs.
  		if (_createdViewVariables.containsKey(dv))
  			return;
  	   _createdViewVariables.put(dv, container);			
  		
  		DataView dvView = ViewUtil.findDataViewVariableReferencingDataView(dv);
  		// A form view variable becomes an instance of the generated form class for its interaction
  		// unit; any other view falls back to the data object class of the variable's data source.
  		if (dvView != null
  			&& dvView instanceof FormView)
  		{
  			
  			InteractionUnit iu = (InteractionUnit) ModelUtil.getContainingEntity(dvView);
  			String varClassName = getNameService().getFormClassName(iu, dvView);
  			String varName = GeneratorUtils.validVariable(((RADEntityGen)dv).getName());
  			String lowerCaseVar = getNameService().getLowerName(varName);
  			clsBuilder.addProperty("private "+ varClassName +" "+ lowerCaseVar +" = new "+ varClassName +" ()");
		      
		      MethodBuilder getter = new MethodBuilder();
		      getter.setDeclaration("public "+ varClassName +" get" + getNameService().getUpperName(varName) +"()");
		      getter.__("return " + lowerCaseVar +";");
		      clsBuilder.addMethod(getter);
		      
		      MethodBuilder setter = new MethodBuilder();
		      setter.setDeclaration("public void set" + getNameService().getUpperName(varName) +"(" + varClassName + " " +"value"+")");
		      setter.__(" this." +lowerCaseVar + " = " + "value" + ";");
		      clsBuilder.addMethod(setter);
  		}
  		else
  		{
  		  generateDataObjectMember(clsBuilder, ((DataViewVariableGen)dv).getDataSource(),GeneratorUtils.validVariable(((RADEntityGen)dv).getName()), true);
  		}
      
  }
  
  
  /**
   * This overload does no duplicate check; callers keep their own maps.
   */
  protected void generateDataObjectMember(ClassBuilder clsBuilder, DataSource ds, String varName, boolean constructorInit)
	{
  	    String varClassName = getNameService().getDataObjectClassName(ds);
      	String lowerCaseVar = getNameService().getLowerName(varName);
      	
	      if (constructorInit)      	
      	  clsBuilder.addProperty("private "+ varClassName +" "+ lowerCaseVar +" = new "+ varClassName +" ()");
      	else
      		clsBuilder.addProperty("private "+ varClassName +" "+ lowerCaseVar +" = null");
	      
	      MethodBuilder getter = new MethodBuilder();
	      getter.setDeclaration("public "+ varClassName +" get" + getNameService().getUpperName(varName) +"()");
	      getter.__("return " + lowerCaseVar +";");
	      clsBuilder.addMethod(getter);
	      
	      MethodBuilder setter = new MethodBuilder();
	      setter.setDeclaration("public void set" + getNameService().getUpperName(varName) +"(" + varClassName + " " +"value"+")");
	      setter.__(" this." +lowerCaseVar + " = " + "value" + ";");
	      clsBuilder.addMethod(setter);
		
	} 
	
	protected void generateDataObjectMember(ClassBuilder clsBuilder, DataSource ds)
	{
	
			if (_createdDataObjects.containsKey(ds))
				return;
			_createdDataObjects.put(ds, ds);
			 	
		    String varClassName = getNameService().getDataObjectClassName(ds);
          	
	      	// The field is named after the class, lowercased, and starts null; the generated
	      	// getter creates it lazily on first access.
	      	clsBuilder.addProperty("private "+ varClassName +" "+ getNameService().getLowerName(varClassName));
	      	
		    MethodBuilder getter = new MethodBuilder();
		    getter.setDeclaration("public "+ varClassName +" get" + getNameService().getUpperName(varClassName) +"()");
		    getter.__("if ( " +getNameService().getLowerName(varClassName) + "== null)");
		    getter.__(getNameService().getLowerName(varClassName) + "= new " + varClassName + " ();");
		    getter.__("return " + getNameService().getLowerName(varClassName) +";");		     
		    clsBuilder.addMethod(getter);
		      
		    MethodBuilder setter = new MethodBuilder();
		    setter.setDeclaration("public void set" + getNameService().getUpperName(varClassName) +"(" + varClassName + " " +"value"+")");
		    setter.__(" this." +getNameService().getLowerName(varClassName) + " = " + "value" + ";");
		    clsBuilder.addMethod(setter);
	}
  
  
  /*
   * find the end index of the next variable in an expression
   */
  private int findEndVar(String str)
  {
    // Starts at the first ']' and keeps jumping to the next ']' while the character right after
    // the current one is '$' or '_', so chained segments like "[a]$[b]_[c]" count as one variable.
    // Returns -1 when the string has no ']'.
    int endVar = str.indexOf("]");			
			while (endVar + 1 < str.length()
				&& (str.charAt(endVar + 1) == '$'
				|| str.charAt(endVar + 1) == '_'))
			{			
				// Searching from endVar + 2 skips the ']' and the joining '$' or '_' just checked,
				// so the loop always moves forward.
				endVar = str.indexOf("]", endVar + 2);					
			}		
			
	return endVar;		
  }
  
  /**
   * Determine the variable referenced at the start of an expression.
   * @return The actual variable found, or null if not found.
   */
  private RADVariable findNextVar(String sExpr, RADComponent component, InteractionUnit
	iu)
  {
     
    RADVariable var = null;
    
    // The expression must start with a bracketed category name such as "[Data Sources]"; the
    // substring from index 1 assumes sExpr[0] is '['. With no ']' here, substring throws.
    int tmpEndIndex = sExpr.indexOf("]");			
    String tmpName = sExpr.substring(1, tmpEndIndex);
	
		if (tmpName.equals("Data Sources")) 
		{		 			  
			// Layout is "[Data Sources]...[dsName]...[varName]"; each bracket pair is searched
			// from the end of the previous one, so the order of the three names matters.
			int startDSIndex = sExpr.indexOf("[", tmpEndIndex);
			int endDSIndex = sExpr.indexOf("]", startDSIndex);
			String dsName = sExpr.substring(startDSIndex + 1, endDSIndex);
			DataSource ds = ModelUtil.getDataSourceByName(dsName, 
			this.getNTLTContext().getRADProject());
			int varStartIndex = sExpr.indexOf("[", endDSIndex);
			int varEndIndex = sExpr.indexOf("]", varStartIndex);
			String varName = sExpr.substring(varStartIndex + 1, varEndIndex);			
			var = ModelUtil.getVariableByName(ds, varName); 
		}    
		 
		if (tmpName.equals("Application Components"))
		{
		  // The closing bracket of the segment after the category; only when '$' follows it
		  // directly does the expression name a variable.
		  int appCompIndex = sExpr.indexOf("]", sExpr.indexOf("[", tmpEndIndex));
		  if (((appCompIndex + 1) < sExpr.length())
		  	&& (sExpr.charAt(appCompIndex + 1) == '$'))
		  {		  	
		    // Skips the ']' and the '$'; appVarIndex is expected to point at the '[' of the next
		    // segment, which is why names are later read from appVarIndex + 1.
		    int appVarIndex = appCompIndex + 2;
			int appVarEndIndex = sExpr.indexOf("]", appVarIndex);
						
			// A second '$' means the variable lives on a named view or in the interaction unit,
			// not on the given component.
			if(((appVarEndIndex + 1) < sExpr.length())
			 	&& (sExpr.charAt(appVarEndIndex + 1) == '$'))
			{
			  int compNameIndex = sExpr.indexOf("[", appVarEndIndex);
			  int compNameEndIndex = sExpr.indexOf("]", compNameIndex);
			  // A third '$' selects a variable of the named view appComp; without it the bracketed
			  // name is looked up directly in iu.
			  if ((compNameEndIndex + 1) < sExpr.length() 
			  	&& sExpr.charAt(compNameEndIndex + 1) == '$')
			  {				
				int varStart = compNameEndIndex + 2;
				int varEnd = sExpr.indexOf("]", varStart);
				RADView appComp = ModelUtil.getViewByName(iu,  sExpr.substring
				(compNameIndex + 1, compNameEndIndex));				
				String varName = sExpr.substring(varStart + 1, varEnd);				
				// The double cast goes through Object because RADView and FlowEntityType are not
				// directly castable; it fails at run time if the view is not a FlowEntityType.
				return ModelUtil.getVariableByName((FlowEntityType) (Object) appComp, varName);				 				 								
			  }
			  else			  
			  {			  	
			  	return ModelUtil.getVariableByName(iu, sExpr.substring
					(compNameIndex + 1, compNameEndIndex)); 			  	
				
			  }			
	
			}
		    else
		    { 
			  // Two-segment form "[Application Components][x]$[var]": the variable is looked up on
			  // the given component.
			  var = ModelUtil.getVariableByName(component, sExpr.substring(appVarIndex + 1, appVarEndIndex));			  
		    }		  					  
			 
		  }
		}
     
    
	// Null when the category is neither "Data Sources" nor "Application Components", or when no
	// '$' follows the first segment.
	return var;
  }

  
  /**
   * Find the variable named in sExpr.
   * <P>
   * 	Data Source variable: [DS] prefix, then the data source name and the
   * 	variable name separated by a dot.
   * <P>
   * 	Transaction variable: [T] prefix, then the variable name.
   *   
   * @param sExpr The expression containing the variable to resolve
   * @return The actual variable found, or null if not found.
   */
  private RADVariable findVar(String sExpr)
  {
    RADVariable var=null;
    
	
	int startBracketIdx = sExpr.indexOf("[");
	int endBracketIdx = sExpr.indexOf("]");
	
	
	// Reads the tag between the first '[' and ']', e.g. "DS" or "T".
	String tmpStr = sExpr.substring(startBracketIdx + 1, endBracketIdx);
	if (tmpStr.equals("DS"))
	{
	  int startDot   = sExpr.indexOf(".");			
	  // For "[DS]Orders.total]" the data source name is "Orders" (up to the first '.') and the
	  // variable is "total"; the final character is always dropped, so the expression must carry
	  // one trailing character after the name.
	  String dsVarName = sExpr.substring(endBracketIdx + 1, startDot);
	  DataSource ds = ModelUtil.getDataSourceByName(dsVarName, this.getNTLTContext().getRADProject());
	  String varName = sExpr.substring(startDot + 1,sExpr.length() - 1);
	  var = ModelUtil.getVariableByName(ds, varName);	   	  
									
	}
	if (tmpStr.equals("T"))
	{
	  String varName = sExpr.substring(endBracketIdx + 1,sExpr.length() - 1);
	  // Transaction variables are resolved against the business logic unit held in _bl.
	  var = getModelService().findVarWithName(varName, this._bl);
    }
    
	return var;
  }

  
  private RADVariable findDataSourceVar(String sExpr)
  {
	
	int startBracketIdx = sExpr.indexOf("[");
	// Format "[dsName]...[varName]"; the second search starts at the first ']' so the two names
	// are read in order.
	int endBracketIdx = sExpr.indexOf("]", startBracketIdx);
	
	
	String dsVarName = sExpr.substring(startBracketIdx + 1, endBracketIdx);			
    DataSource ds = ModelUtil.getDataSourceByName(dsVarName, this.getNTLTContext().getRADProject());
    int varStartIndex = sExpr.indexOf("[", endBracketIdx);
	int varEndIndex = sExpr.indexOf("]", varStartIndex);
	String varName = sExpr.substring(varStartIndex + 1, varEndIndex);			
   
	return ModelUtil.getVariableByName(ds, varName);
  }
  
  private RADVariable findDataSourceVarVersion2(String sExpr)
	  {
		int dotIndex = sExpr.indexOf(".");		 			  
		// Plain "ds.var" form with no brackets; a missing '.' makes substring throw. Everything
		// after the first dot, further dots included, is the variable name.
		String dsName = sExpr.substring(0, dotIndex);
		DataSource ds = ModelUtil.getDataSourceByName(dsName,this.getNTLTContext().getRADProject());
		String varName = sExpr.substring(dotIndex + 1);			
		return ModelUtil.getVariableByName(ds, varName); 
	  }
	  

  private RADVariable findApplicationVar(String sExpr, RADComponent component, InteractionUnit iu)
  {
    RADVariable var = null;
    
 	// Same segment walk as the "Application Components" branch of findNextVar, but it starts at
 	// the first bracket pair and has no three-level view case.
 	int appCompIndex = sExpr.indexOf("]", sExpr.indexOf("["));
	if (((appCompIndex + 1) < sExpr.length())
	  	&& (sExpr.charAt(appCompIndex + 1) == '$'))
    {
      int appVarIndex = appCompIndex + 2;
	  int appVarEndIndex = sExpr.indexOf("]", appVarIndex);
					
	  if(((appVarEndIndex + 1) < sExpr.length())
		 	&& (sExpr.charAt(appVarEndIndex + 1) == '$'))
	  {
	    int compNameIndex = sExpr.indexOf("[", appVarEndIndex);
		int compNameEndIndex = sExpr.indexOf("]", compNameIndex);
		return ModelUtil.getVariableByName(iu, sExpr.substring
		(compNameIndex + 1, compNameEndIndex));		 		 								
	  }
      else 
      { 
		  var = ModelUtil.getVariableByName(component, sExpr.substring(appVarIndex + 1, appVarEndIndex));			  
      }		  					  
		 
	}
     
    
	return var;
  } 
	  

  
  private RADVariable findViewVar(String sExpr, RADComponent component, InteractionUnit iu)
  {
    RADVariable var = null;
    
 	// Same parsing as findApplicationVar.
 	int appCompIndex = sExpr.indexOf("]", sExpr.indexOf("["));
	if (((appCompIndex + 1) < sExpr.length())
	  	&& (sExpr.charAt(appCompIndex + 1) == '$'))
    {
      int appVarIndex = appCompIndex + 2;
	  int appVarEndIndex = sExpr.indexOf("]", appVarIndex);
					
	  if(((appVarEndIndex + 1) < sExpr.length())
		 	&& (sExpr.charAt(appVarEndIndex + 1) == '$'))
	  {
	    int compNameIndex = sExpr.indexOf("[", appVarEndIndex);
		int compNameEndIndex = sExpr.indexOf("]", compNameIndex);
		return ModelUtil.getVariableByName(iu, sExpr.substring
		(compNameIndex + 1, compNameEndIndex));		 		 								
	  }
      else 
      { 
		  var = ModelUtil.getVariableByName(component, sExpr.substring(appVarIndex + 1, appVarEndIndex));			  
      }		  					  
		 
	}
     
    
	return var;
  }    
  
  private RADVariable findViewVarVersion2(String sExpr)
  {
     
    RADVariable var = null;
    
    int startDotIndex = sExpr.indexOf(".");		
	// For "form.field" only the part before the dot is resolved; viewVarStr is read but not used.
	if (startDotIndex != -1) {	
	  String varStr = sExpr.substring(0,startDotIndex);	
	  String viewVarStr = sExpr.substring(startDotIndex + 1);
	  var = getModelService().findVarWithName(varStr, this._bl);
    }
    else {
      String tmpStr = sExpr;
      var = getModelService().findVarWithName(tmpStr, this._bl);
    }
    
	return var; 
}

  
  
    
}
