/*
 * Gathers a web service's alias, WSDL URL, operation and parameter controls through setters, then
 * writes them into the ODCWebService given to the constructor. The setters only store values, so
 * nothing reaches the model until createWebServiceModel runs, and that method must come after
 * them. createWebServiceModel changes the same model object in place and returns it. The parameter
 * list is created on first use and is shared by the add, set and remove methods.
 */
package com.ibm.etools.jsf.client.pagedata.action.command;

import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCWebService;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

// *******************************************************************************
// odc:webService tag -- contains
//    @{wsAlias} @{wsdlURL} @{webServiceOperation} attr,
//    odc:webServiceParameter tag * n
//          @{name} @{value} attr
//                      
// Not DOM tree, using model and ODCControl's children
public class ODCWebServiceTagFactory implements NodeFactory {

	private ODCWebService    model=null;
	private String				  modelName=null;	
	private String             wsAlias=null;
	private String             wsdlURL=null;
	private String             webServiceOperation=null;
	/**
	 * Raw list of parameters. Items are cast to ODCControl in createWebServiceModel, so adding any
	 * other type fails there with ClassCastException.
	 */
	private List				  params = null;
	
	public ODCWebServiceTagFactory(ODCWebService model)
	{
	    this.model= model;   
	}
	
	// The page editor's later NodeFactory members (as in ODCNodeFactory): this factory takes its settings from its own setters.
	public void setLinkContext(com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext context) {
	}

	public void appendChildFactory(NodeFactory factory) {
	}

	public void pushAttribute(String name, String value) {
	}

	public void setTextSourceAsChild(String text) {
	}

	public ODCWebService  getModel()
	{
	    return model;
    }
    	   
   /*
    * isEmptyString
    */
   protected boolean isEmptyString(String s)
   {
      boolean rc = false;

      // Only null and zero length count as empty. A string of spaces such as " " has length 1, so
      // it is not empty.
      if (s == null || s.length() == 0)
      {
         rc = true;
      }

      return rc;
   }    
    
   /*
    * isEmptyList
    */
   protected boolean isEmptyList(List list)
   {
      boolean rc = false;

      if (list == null || list.size() == 0)
      {
         rc = true;
      }

      return rc;
   }  
       
   /*
    * canCreateNode
    */
   public boolean canCreateNode(Document parent)
   {

       boolean rc= isEmptyString(wsAlias) ||  isEmptyString(wsdlURL)  ||  isEmptyString(webServiceOperation)  ;

       return rc;
   }
    
   /*
    * createWebServiceModel
    */
   public ODCWebService createWebServiceModel()
   {
       // A null field leaves the model's current value in place, but an empty string is still
       // written. The alias is also used as the model's id.
       if (wsAlias!=null)
       {
		  model.setWsAlias(wsAlias);
		  model.setId(wsAlias);
       }
       
       if (wsdlURL!=null)
	   {
	       model.setWsdlURL(wsdlURL);
	   }
	   
	   if (webServiceOperation!=null)
	   {
	       model.setWebServiceOperation(webServiceOperation);
	   }  
	      	   
	   //Clean up any exist child web service parameters 
	   for (int i=model.getNumberOfChildren()-1;i>=0;i--){
	   	   // Removes children from the last index down, so each removal leaves the indices still
	   	   // to be removed unchanged. For example, with 3 children it removes 2, then 1, then 0.
	   	   model.removeChild(i);
	   }  	   
	       
	   // The parameter list is not cleared here, so calling this again re-adds the same controls
	   // after the old children are removed.
	   Iterator itr = getParams().iterator();
	   while (itr.hasNext())
       {
           ODCControl  v= ( ODCControl)itr.next();	
           model.addChild(v);
       }   

	   return model;
	}
	
	//Set 'wsdlURL'
	public void setWsdlURL(String wsdlURL) {
		this.wsdlURL= wsdlURL;
	}	
	
	//Set 'wsAlias'
	public void setWsAlias(String wsAlias) {
		this.wsAlias= wsAlias;
	}	
	
	//Set 'webServiceOperation'
	public void setWebServiceOperation(String webServiceOperation) {
		this.webServiceOperation= webServiceOperation;
	}
	

	public void setModelName( String modelName) {
		this.modelName = modelName; 
	}	

	//Add method parameters
	public void setParameters(ODCControl[] parameters){
	  // Appends to any parameters already held rather than replacing them. A null array throws
	  // NullPointerException inside Arrays.asList.
	  getParams().addAll(Arrays.asList(parameters));
	}
	
	//Add a method parameter
	public void addParameter(ODCControl parameter){
	  getParams().add(parameter);
	}		

	//Remove all parameters
	public void removeParameterAll(){
	  // Returns early so that clearing does not create a list that was never used.
	  if(params==null)return;
	  params.clear();
	}	
	

	private List getParams() {
	  if(params==null) {
	   params = new LinkedList();
	  }
	  return params;
	}
	
	public   Node createNode(Document parent,Range range){
		return null;
	}	
}
