package com.ibm.etools.mft.flow.wsdlUtilities;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.WSDLConstants;
import com.ibm.etools.mft.flow.gen.patterns.FlowGenUtil;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.ProjectSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.xml.namespace.QName;

import org.apache.xerces.util.URI;
import org.apache.xerces.util.URI.MalformedURIException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.wst.wsdl.Binding;

public class WSDLUtils implements WSDLConstants
{	 
	/* constants used for domain specifications and model type */
 	public static final String SOAPDomain = "SOAP";
 	public static final String XMLNSCDomain = "XMLNSC";
 	public static final String XMLNSDomain = "XMLNS";
 	public static final String MRMDomain = "MRM";
 	

	public WSDLUtils() 
	{
		super();		
	}  
	    	    
    
    /**
     * Returns port names in a given list.
     */
    public static String[] getPortNames(List ports)
    {
        if (ports != null) {
            String[] portNames = new String[ports.size()];
            for (int i=0; i<ports.size(); i++) {
                portNames[i] = ((Port)ports.get(i)).getName();                
            }
            return portNames;
        }
        else
            return new String[0];
    }
    
    
    
	/**
	 * Returns null for a null or empty address; otherwise the whole address, or only its path when
	 * retriveOnlyPath is set.
	 */
	public static String getURLFromSoapAddress(String soapAddress, boolean retriveOnlyPath) throws MalformedURIException 
	{
		if ((soapAddress !=null) && (!soapAddress.equals(""))) {
			String temp = soapAddress;
			try 
			{
				if (retriveOnlyPath) {
					temp = new URI(soapAddress).getPath();
				}
				return temp;
			}
			catch (MalformedURIException e) 
			{
				throw e;
			}
		}
		return null;
	}
    
	
	public static String getURLWithoutHostName(String soapAddress)  throws MalformedURIException 
	{
		String temp ;
		try 
		{
			// Unlike getURLFromSoapAddress, there is no null or empty check here before parsing.
			temp = new URI(soapAddress).getPath();
			return temp;
		}
		catch (MalformedURIException e) 
		{
			throw e;
		}
	}
	
	/** Whether the port's SOAP address location is a JMS URI (it starts with "jms:"). */
	public static boolean isPortLocationJMS(Port port) {
		String location = getPortLocation(port);
		return location != null && location.startsWith(SOAPJMSHelper.JMS_URI_FORMAT_W3C_STYLE_PREFIX);
	}

	/** Whether the port's SOAP address location is an HTTP or HTTPS URL. */
	public static boolean isPortLocationHTTP(Port port) {
		String location = getPortLocation(port);
		return location != null && (location.startsWith("http:") || location.startsWith("https:")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	// the port's SOAP address location, trimmed and in lower case, or null
	private static String getPortLocation(Port port) {
		String location = port == null ? null : FlowGenUtil.getInstance().getSOAPAddress(port.getExtensibilityElements());
		return location == null ? null : location.trim().toLowerCase();
	}

	public static boolean getHTTPSValueOfURL(String url)
	{
		String httpsStr = "https";
		if ((url !=null) && (!url.equals(""))) {
	      // Strings shorter than five characters cannot match and give false.
	      if (url.length() >= httpsStr.length())
	      {
		    String urlStr = url.substring(0, httpsStr.length());
		    return    (urlStr.equals(httpsStr) ? true : false);	    	  	    	      		    		    	
	      }
		}
		return false;		
	}

	
	// get the soap address and get the basic URL without the machine name.
    public static String getURLFromPort(Port port, FCMNode inNode)
    throws MalformedURIException {
      // The host name is stripped only for SOAPInput and SCAInput nodes.
      return(getURLFromPort(port, isSOAPOrSCAInput(inNode))); 
    }
    
    public static String getURLFromPort(Port port,boolean stripOffHostName) throws MalformedURIException
    {
        if (port !=null) {
            String soapAddress =  FlowGenUtil.getInstance().getSOAPAddress(port.getExtensibilityElements());                            
	        if (soapAddress !=null) 
	        {
	        	return getURLFromSoapAddress( soapAddress,stripOffHostName);
	        }
        }
    	return null;        
    }
    
    @Deprecated
	public static void setWSDLOtherProperties(FCMBlock newNodeFCMBlock, 
			WSDLDropOnFlowCanvasUserData wsdlDataForBinding,          
			String messageSetUUIDString)
    {		
      // Any node without a useHTTPTransport attribute is skipped; otherwise the value is true only
      // for an HTTP 1.1 or 1.2 binding, and false when the drop data or binding is missing.
      EAttribute transportAtt = MOF.getEAttribute(newNodeFCMBlock, "useHTTPTransport");
	  if (transportAtt != null) {
		if (wsdlDataForBinding !=null) 
		{
		  Binding binding = wsdlDataForBinding.getBinding();
		  if (binding !=null) 
		  {
			 if (WSDLBindingsHelper.getInstance().isHTTP11or12binding(binding)) {
			 	newNodeFCMBlock.eSet(transportAtt,new Boolean(true));
			 }
			 else {
				newNodeFCMBlock.eSet(transportAtt,new Boolean(false));
			 }	  
		  }
		  else {
			 newNodeFCMBlock.eSet(transportAtt,new Boolean(false)); 
		  }
	   }
		else {
		  newNodeFCMBlock.eSet(transportAtt,new Boolean(false)); 
		}	            
	  }
	  // Only async request nodes get the message set property; other nodes are left untouched.
	  if (isSOAPAsynchRequestNode(newNodeFCMBlock.eClass().getEPackage().getNsURI()))
	  {
	    setMessageSetProperty(newNodeFCMBlock, messageSetUUIDString);			  	  
	  }
    }
    /**
     * This method sets the useHTTPTransport property on the constructor node
     * Based on the drop related info carried in the WSDLDropOnFlowCanvasUserData object
     */
    public static void setWSDL_useHTTPTransport(FCMBlock newNodeFCMBlock, WSDLDropOnFlowCanvasUserData wsdlDataForBinding)
    {

      EAttribute transportAtt = MOF.getEAttribute(newNodeFCMBlock, "useHTTPTransport");
  	  if (transportAtt != null) {
  		if (wsdlDataForBinding !=null) 
  		{
  		  Binding binding = wsdlDataForBinding.getBinding();
  		  if (binding !=null) 
  		  {
  			 if (WSDLBindingsHelper.getInstance().isHTTP11or12binding(binding)) {
  			 	newNodeFCMBlock.eSet(transportAtt,new Boolean(true));
  			 }
  			 else {
  				newNodeFCMBlock.eSet(transportAtt,new Boolean(false));
  			 }	  
  		  }
  		  else {
  			 newNodeFCMBlock.eSet(transportAtt,new Boolean(false)); 
  		  }
  	   }
  		else {
  		  newNodeFCMBlock.eSet(transportAtt,new Boolean(false)); 
  		}	            
  	  }
    }
    /**
     * This method sets the JMS URI Format property on the constructor node
     * as derived from the port/SOAP JMS Binding passed in as the parameter 
     * 
     * Valid values include W3C and IBM.
     * W3C is chosen when the format cannot be derived from the port.
     */
    public static void setWSDL_JMS_URI_Format(FCMBlock newNodeFCMBlock, org.eclipse.wst.wsdl.Port selectedPort)
    {
        // These indexes assume the enum literals of jmsURIFormat are ordered W3C first, then IBM;
        // a change to that order silently selects the wrong format.
        int INDEX_IBM_STYLE       = 1; // 1
        int INDEX_W3c_STYLE       = 0; // 0
        int selectedIndex = -1;
      

        EAttribute  jmsFormatAtt = MOF.getEAttribute(newNodeFCMBlock, "jmsURIFormat"); 
        if (jmsFormatAtt !=null) 
        {         	
        	EEnum eenum = (EEnum)((jmsFormatAtt).getEType());
        	EList eLiterals = eenum.getELiterals();
        	if (selectedPort !=null) 
        	{
        		javax.wsdl.Binding selectedBind = selectedPort.getBinding();
        		if (selectedBind !=null) 
        		{
        			if (WSDLBindingsHelper.getInstance().isSOAPJMSBinding(selectedBind)) {
                       if (SOAPJMSHelper.getInstance().isJMSFormatURI_W3C_Style(selectedPort)) {
                    	   selectedIndex  = INDEX_W3c_STYLE;
                       }
                       else if (SOAPJMSHelper.getInstance().isJMSFormatURI_IBM_Style(selectedPort)) {
                    	   selectedIndex  = INDEX_IBM_STYLE;
                       }
        			}	        			
        		}	        		
        	}
        	// Falls back to W3C when there is no port, no binding, a non-SOAP/JMS binding, or a
        	// URI of neither style.
        	if (selectedIndex ==-1) {
        		selectedIndex = INDEX_W3c_STYLE;
        	}
        	newNodeFCMBlock.eSet(jmsFormatAtt,
                   (EEnumLiteral)eLiterals.get(selectedIndex));        	
        }        
    }

    /**
     * This method invokes the setmessageSetProperty method if the passed in node is an async SOAP Node
     * else does nothing.
     * 
     * @param newNodeFCMBlock
     * @param messageSetUUIDString
     */
    public static void setWSDL_MessageSet(FCMBlock newNodeFCMBlock, String messageSetUUIDString)
    {
        if (isSOAPAsynchRequestNode(newNodeFCMBlock.eClass().getEPackage().getNsURI()))
        {
          setMessageSetProperty(newNodeFCMBlock, messageSetUUIDString);			  	  
        }    
    }
    
    public static boolean get_UseHTTPS_Property(FCMBlock sfcmNoBlo)
    {
    	boolean httpsValue = false;
        EAttribute httpsAtt = MOF.getEAttribute(sfcmNoBlo, "useHTTPS");
    	if (httpsAtt !=null) 
    	{
    	  Object httpsVAl = sfcmNoBlo.eGet(httpsAtt);	
    	  if (httpsVAl !=null) {
    		  	httpsValue = ((Boolean)httpsVAl).booleanValue();   		  	
    	  }	
    	}
    	return   httpsValue;    	
    }
    
    public static void setMessageSetProperty(FCMBlock node, String messageSetUUIDString)
    {
    	EAttribute  messageSetAtt = MOF.getEAttribute(node, "messageSetProperty"); 
    	if  (messageSetAtt !=null) 
    	{
    		node.eSet(messageSetAtt,messageSetUUIDString);    		
    	}    	
    }

	
    public static String getMessageSetName(IFile wsdl)
    {
        IProject project = wsdl.getProject();
        
        String msName = getMessageSetForMSetProject(project);
        return msName;
    }
    
    public static String getMessageSetForMSetProject(IProject project)
    {
    	String ret = "";
    	
        // Returns an empty string, never null, when the project is null, is not a message set
        // project, or its first message set folder holds no message set.
        if (project != null && MessageSetUtils.isMessageSetProject( project ))
        {
        	IFolder ifolder = MessageSetUtils.getFirstMessageSetFolder( project );
            MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper( ifolder );
        	if ( msgSetHelper.getMessageSet() != null )
        	{
        		ret = msgSetHelper.getMessageSetName();
        	}
        }
        return ret; 
    }
    
    public static String getMessageSetID(String messageSetName)
    {   	
    	List allMessageSets = MSGMessageSetUtils.getAllMessageSetFiles();
    	
    	// The first message set whose name matches exactly wins; when none matches, an empty
    	// string is returned rather than null.
    	for (Iterator iter = allMessageSets.iterator(); iter.hasNext(); )
    	{
    		IFile msetFile = (IFile) iter.next();    		
    		MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper( msetFile );
        	if ( msgSetHelper.getMessageSet() != null )
        	{
        		if (msgSetHelper.getMessageSet().getName().equals(messageSetName)) 
        		{
        		  return msgSetHelper.getCurrentMessageSetIDString();
        		}
        	}    		
    	}
    	return "";
    }
    
    /**
     * Returns whether the SOAP address of the given port uses https.
     */
	public static boolean getUseHttpsFromPort(Port port) {
        if (port !=null) {
            String soapAddress =  FlowGenUtil.getInstance().getSOAPAddress(port.getExtensibilityElements());                            
	        if (soapAddress !=null) 
	        {
	        	return getUseHttpsFromSoapAddress( soapAddress );
	        }
        }    	
		return false; 
	}
	
	public static boolean getUseHttpsFromSoapAddress(String soapAddress) {
		if ((soapAddress !=null) && (!soapAddress.equals(""))) 
		{
			String httpsStr = "https";
		    // Same case-sensitive five-character prefix test as getHTTPSValueOfURL.
		    if (soapAddress.length() >= httpsStr.length())
		    {
			  String urlStr = soapAddress.substring(0, httpsStr.length());
			  return    (urlStr.equals(httpsStr) ? true : false);	    	  	    	      		    		    	
		    }
		}
  	    return false;    		    		    	
	}
	
	/**
	 * This method returns the operations as a single string,
	 * with each operation followed by a '\n' 
	 */	
	public static String getOperationsString(Binding binding)
	{   
	    String operationsString =""; 
		List operationdata = WSDLDropOnFlowCanvasUserData.getDisplayableOperationTable(binding); 
	    if ((operationdata ==null) || (operationdata.size() ==0)) {
          return operationsString;
	    }  
	    else 
	    {
			for (int i=0; i< operationdata.size(); i++ )
			{
				OperationData opData = (OperationData)operationdata.get(i);
				// Each description is followed by a newline, so the result ends with one; an empty
				// or null table gives "".
				operationsString +=opData.getOperationDescription()+'\n';
			}
	    }     
	    return operationsString;
	}

	
	/** 
	 * 
	 * @param newNodeFCMBlock
	 * @param selectedPort
	 * @return a hashtable containing the filter field names for the SOAP/JMS binding of the port
	 * Collapses alternative names of the same JMS URI property to a single entry 
	 */
	public static Hashtable<String,String> getSOAPJMSFilterFieldsForNode (FCMNode newNodeFCMBlock, Port selectedPort)	{
		
		Hashtable<String,String> hashtableRet = new Hashtable<String,String> ();

		
		// Only SOAPRequest nodes get filter fields; any other node, or a null node, gets an empty
		// table.
		if ((newNodeFCMBlock !=null) && (newNodeFCMBlock.eClass().getEPackage().getNsURI().equals("ComIbmSOAPRequest.msgnode")))
        {
			
			hashtableRet.put("topicReplyToName", "topicReplyToName");  // this is common for both the IBM and the W3C cases
            if (SOAPJMSHelper.getInstance().isJMSFormatURI_IBM_Style(selectedPort))
            {
            	// Of each group of alternative property names only the first one
            	// found in the JMS URI is added; the destination field is always added.
            	
            	String jmsURI = SOAPJMSHelper.getInstance().getSOAPJMSURI(selectedPort);
            	// Stays null when parsing throws, so a URI that cannot be parsed yields only the
            	// fixed entries and none of the alternative-name groups.
            	Hashtable ataClashTable = null;
            	try {	 
            		ataClashTable = SOAPJMSHelper.getInstance().parsePropertiesFromJMSURI(jmsURI, null);     	
            	} catch (Exception exp)
            	{ }
           
            	
            	// The destination field is added whether or not the URI could be parsed.
            	hashtableRet.put("destination", "destination");            		
    			if (ataClashTable !=null)
    			{  
    				boolean gotReplyClash = false;
                  
                    if ((ataClashTable.containsKey("replyToName") && (!gotReplyClash)))				    						
				    {				    	
				    	hashtableRet.put("replyToName", "replyToName");
					    gotReplyClash = true;			    					    	
				    }
			    	if ((ataClashTable.containsKey("replyTo") && (!gotReplyClash))) 			    	
			    	{			    		
			    		hashtableRet.put("replyTo", "replyTo");
			    		gotReplyClash = true;
			    		
			    	}
			    	if ((ataClashTable.containsKey("replyToDestination") && (!gotReplyClash))) 			    	
			    	{			    		
			    		hashtableRet.put("replyToDestination", "replyToDestination");
			    		gotReplyClash = true;			    		
			    	}
			    	
			    	if ((ataClashTable.containsKey("replyDestination") && (!gotReplyClash))) 
			    	{
			    		hashtableRet.put("replyDestination", "replyDestination");
			    		gotReplyClash = true;
			    	}				    
    			}
            	hashtableRet.put("initialContextFactory", "initialContextFactory");
				hashtableRet.put("jndiProviderURL", "jndiProviderURL");
				hashtableRet.put("connectionFactory", "connectionFactory");
				
				hashtableRet.put("targetService", "targetService");
	            		
    		    if (ataClashTable !=null) 
    			{	

                  // Only one of deliveryMode and persistence is kept; deliveryMode wins when both
                  // are present.
                  boolean gotDelClsh = false;
                     
            	  if ((ataClashTable.containsKey("deliveryMode") && (!gotDelClsh))) 	
            	  {
            		hashtableRet.put("deliveryMode", "deliveryMode");
            		gotDelClsh = true;            		                	  
            	  }
            	  
			      if ((ataClashTable.containsKey("persistence") && (!gotDelClsh)) )
			      {
                     hashtableRet.put("persistence", "persistence");
                     gotDelClsh = true;
                  }
    			}
			
				if (ataClashTable !=null) 
				{
                 // Only one of the two spellings is kept; the lower-case "priority" wins when both
                 // are present.
                 boolean gotClsh = false;
                 if ((ataClashTable.containsKey("priority") &&  (!gotClsh)))
				 {
	                hashtableRet.put("priority", "priority");
				    gotClsh = true;
				 }
			     if ((ataClashTable.containsKey("Priority") && (!gotClsh))) 
			     {
                   hashtableRet.put("Priority", "Priority");
                   gotClsh = true;              
			     }
				}
				
				hashtableRet.put("timeToLive", "timeToLive");
				hashtableRet.put("lookupVariant", "lookupVariant");
            	
            } // end of IBM Style
	       else if (SOAPJMSHelper.getInstance().isJMSFormatURI_W3C_Style(selectedPort)) 
		   {
			   hashtableRet.put("destinationName", "destinationName");
			   hashtableRet.put("replyToName" ,"replyToName" );
			   hashtableRet.put("jndiInitialContextFactory","jndiInitialContextFactory");
				
			   hashtableRet.put("jndiURL" ,"jndiURL");
			   hashtableRet.put("jndiConnectionFactoryName", "jndiConnectionFactoryName");
			   hashtableRet.put("targetService", "targetService");
			   hashtableRet.put( "deliveryMode", "deliveryMode");
				
			   hashtableRet.put( "priority", "priority");
			   hashtableRet.put( "timeToLive" ,"timeToLive" );
			   hashtableRet.put( "lookupVariant" , "lookupVariant");
		   }       
		}// end of SOAPRequestNode
        
        return hashtableRet;        
	}

	 
	
	/**
	 * @param newNodeFCMBlock
	 * @return a boolean indicating if the input node was a SOAPInput node 
	 */
	
	
	public static boolean isInputNode(FCMNode newNodeFCMBlock)
	{
        return   (newNodeFCMBlock.eClass().getEPackage().getNsURI().equals("ComIbmSOAPInput.msgnode") ? true : false    );	         
	}
	
	/**
	 * returns a boolean indicating if the node was a SOAPInput Or an SCAInput
	 */
	
	public static boolean isSOAPOrSCAInput(FCMNode newNodeFCMBlock)
	{
      String nsURI =  newNodeFCMBlock.eClass().getEPackage().getNsURI(); 
      
      return   (   
    		  ((nsURI.equals("ComIbmSOAPInput.msgnode")) || nsURI.equals("ComIbmSCAInput.msgnode")
    		  ) ? true : false);	
      
	}
	
	
	
	
	public static boolean isSOAPInput(FCMNode newNodeFCMBlock)
	{
      String nsURI =  newNodeFCMBlock.eClass().getEPackage().getNsURI(); 
      
      return   (   
    		  ((nsURI.equals("ComIbmSOAPInput.msgnode"))) ? true : false);	
      
	}
	
	public static boolean isSCAInputNode(String nsURI)
	{
		return nsURI.equals("ComIbmSCAInput.msgnode"); 
	}	
	
	
        
    //------------------------------------------------------------------------------
    // Method:      showDialog
    //
    // Description: if err is set, this method takes the 'message text' and creates
    //              an error dialog box to display the message.
    //
    //------------------------------------------------------------------------------
    public static void showDialog(  boolean err, String SERVICENAME, String doMessage)
    {
              
        if(err) {
        	MessageDialog.openError(FCBUtils.getWorkBenchWindowShell() , SERVICENAME, doMessage);        	
        }
    }
    
    
    
    
    /**
     *  A check on whether the node is a SOAP Input node , Request node or the 
     *  AsyncRequestNode.
     * @param nsURI
     * @return  boolean true or false depending on whether the NS URI string is one of these nodes
     */
	
	public static boolean isSOAPNode(String nsURI)
	{
		if	( (nsURI.equals("ComIbmSOAPInput.msgnode")) ||
    		    (nsURI.equals("ComIbmSOAPRequest.msgnode")) ||
    		    (nsURI.equals("ComIbmSOAPAsyncRequest.msgnode")))	    
         return  true; 
    	return false;
	}
	
	/**
	 * 
	 * @param nsURI
	 * @return  boolean true or false if the node NS URI string is a SOAPRequest 
	 * or Async request node
	 * 
	 * This method does not return true when the node is a SOAPInput Node
	 */
	
	
	public static boolean isSOAPRequestNode(String nsURI)
	{
	  if	( 
			    (nsURI.equals("ComIbmSOAPRequest.msgnode")) ||
    		    (nsURI.equals("ComIbmSOAPAsyncRequest.msgnode")))	       		
         return  true; 
    	
		return false;
	}	
	/**
	 * 
	 * @param nsURI
	 * @return boolean indicating if the node was an async request
	 */
	
	public static boolean isSOAPAsynchRequestNode(String nsURI)
	{
	  if	(nsURI.equals("ComIbmSOAPAsyncRequest.msgnode"))
         return  true; 
	  else 
	    return false;
	}
	

	
	 public static WSDLDropOnFlowCanvasUserData validateWSDLFile(IFile ifile, boolean errorMessage, boolean displayAllErrors)
	 {
	   WSDLFileValidator validator = new WSDLFileValidator(errorMessage);		
	   if (!validator.validateWSDLFile(ifile, errorMessage, displayAllErrors)) {
	   	return null;	   
	   }
	   else {
	    WSDLDropOnFlowCanvasUserData wsdlData = validator.getWSDLData();		    
	    return  wsdlData;
	   }		
	 }

	public static String getURLPropertyStringName(boolean isRequestNode, boolean ursSpecifierVal)
	{
	    // An input node without the specifier flag uses URLSpecifier; with it set, request nodes
	    // use urlSelector and other nodes use webServiceURL.
	    String ret = "URLSpecifier"; //for inputnode
		 if    
		 (  ursSpecifierVal) 
		 {
			 if (isRequestNode) { ret = "urlSelector";}
			 else ret = "webServiceURL";			     
		 }
		 return ret;		
	}
	
	
	        
     
    /** 
     * 	This method excludes the previously specified headers from the panel, so that the 
     * newly introduced ones can be added.
     * 
     * Rows are compared field by field, ignoring the check box (Boolean) fields.
     * 
     * @param existingHeadersData
     * @param tableData
     * @return the rows of tableData not found in existingHeadersData, with their check values set to false
     */
     public 	static List filterPreviouHeadersFromExisting(List existingHeadersData, List tableData) 
     {   	
      List<List> tableDataFiltered = new ArrayList<List>();
      if (tableData !=null) {
 	      
 	      for (int i=0; i < tableData.size(); i++) 
 	      {
 		    List<? extends Object> row = (List<? extends Object>)tableData.get(i);
            if (!rowExistsInList(row,existingHeadersData)) {
            	// Matched rows are skipped; kept rows are changed in place, so the caller's
            	// tableData rows also lose their checked state.
            	tableDataFiltered.add(updateRowCheckValueToFalse(row));
            }
 	      }   
 	      return tableDataFiltered;            
      }
      return tableDataFiltered;            
    }
    
     /**
      * 
      * @param row
      * @return the same row, but with a new check value of false.
      */
     
     public 	static List updateRowCheckValueToFalse(List row) 
     {
    	 for (int i =0; i < row.size(); i++) 
   	     {
  		   Object obj = row.get(i);
  		   if (obj instanceof Boolean) {
  			// Every Boolean cell in the row is treated as a check box and reset.
  			row.set(i,new Boolean(false));
  		   }  		    
   	     }
    	
    	return row;
     }
    
    public 	static boolean rowExistsInList(List headerRow, List tableData) 
    {
    	 
    	// Throws on a null tableData; callers must pass a list.
    	for (int i=0; i < tableData.size(); i++ ) {
    		List<Object> thisRow = (List<Object>)tableData.get(i);
    		if (equalRows(thisRow,headerRow)) {
    			return true;
    		}
    	}   
    	return false;
     }
    
    private static boolean equalRows (List<Object> row1, List<Object> row2)
    {
    	if (row1.size()  !=  row2.size())  {
    		return false;
    	}
    	else if (row1.size() ==row2.size()) 
    	{
    		// Boolean cells are ignored, so rows differing only in check state count as equal; a
    		// null non-Boolean cell in row1 throws.
    		for (int i=0; i < row1.size(); i++)
    		{
 	           Object obj = row1.get(i);
    		   if (!(obj instanceof Boolean)) {
                  if (!row1.get(i).equals(row2.get(i)))  {
    			    return false;
                  } 
    		   }
    		 }
    		return true;
    	}    	
    	
    	return true;
    		    
    }
    
    
    /** 
     * This method returns all the WSDL files in the current workspace that are imported into an mset project, ascertaining that
     * that they satisfy the condition of deployablity.    
     * @return ArrayList containing all the WSDL files imported into an mset project that can be deployed. 
     */    
	 public static ArrayList getAllWSDLImportedFiles()
	 {
		ArrayList schemaList = new ArrayList();

		IProject[] iProjectList =  ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for(int index = 0 ; index <iProjectList.length ; index++){
			IProject iProject = iProjectList[index];
			try {
				// Only open projects with the message set nature are searched, and only their
				// first search root is used.
				if((iProject.isOpen()) && (iProject.hasNature("com.ibm.etools.msg.validation.msetnature"))){

		            ISearchPath ui = new ProjectSearchPath(iProject);
		            
            
		            //find search roots within the project
                    if (ui.hasNextSearchRoot())
	                {
	                    //get first search root
	                	WorkspaceSearchRoot sr = (WorkspaceSearchRoot)(Object)ui.nextSearchRoot();
		                // recurse through all contained folder resources and add to schemaList
	                	IContainer container = sr.getContainer();
	                	recursiveGetSchemaFiles(schemaList, container);					
	                }
				}
			      } catch(CoreException coreExeption) {
				   // A failing project is logged and skipped so the remaining projects are still
				   // searched.
				   coreExeption.printStackTrace();}
		  }    
	      return schemaList;
	 }
		
	 /** 
	  * Function Name: getSchemaFiles  This method is a helper method for the retriever of imported WSDLs.
	  * It checks for valid deployable WSDL files present in a folder
	  * @param container The folder or a parent that holds or contains the WSDLs to be inspected.
	  * @return an arraylist that contains all files directly in the container that have a .wsdl
	  * extension, are imported WSDLs and support the SOAP message domain. 
	 */
	
	private  static ArrayList getSchemaFiles(IContainer container)
	{	
		ArrayList schemaList = new ArrayList();
		int typeFile = IResource.FILE;
		IResource[] children = null;   
		
		try {
		   children = container.members();
		} catch (Exception ex) {
			// A container whose members cannot be read contributes no files.
			return new ArrayList();
		}
		for( int index = 0 ; index < children.length ; index++){
			if( (children[index].getType() & typeFile) > 0){
				IFile modelFile= (IFile)children[index];
				try {
					// The extension compare ignores case; any failure while checking a file is
					// logged and that file is skipped.
					if ((modelFile.getFileExtension().equalsIgnoreCase("wsdl")) && (DeployableWSDLHelper.isImportedWSDL(modelFile)) 
						&& (new MRMessageSetHelper(modelFile).hasSupportedMessageDomain(WSDLUtils.SOAPDomain)))																			
				    {
						schemaList.add(children[index]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}						
			}
		}
		return schemaList;
	}

	/** 
	 * Function Name: recursiveGetSchemaFiles
	 * This method searches the input IContainer to retrieve all deployable .wsdl files inside it and any of it's subcontainers.
	 * 
	 * @param schemaList : an ArrayList that holds/will be holding the file objects of all the valid .wsdl files found in the
	 * 						search of the IContainer and its sub containers.
	 * @param container : The input IContainer which is to be searched.
	 * @return schemaList of all wsdl files in container and subcontainers
	*/
	protected static ArrayList recursiveGetSchemaFiles(ArrayList schemaList, IContainer container)
	{
		// Files directly under the project are collected only at the top call; folders are
		// collected and then descended into, so each folder's files are added once.
		if(container instanceof IProject)	{
			ArrayList tempList = getSchemaFiles(container);
			schemaList.addAll(tempList);	
			
		}		
		IResource[] iresource = null;
		try {
		  iresource = container.members();
		} catch (Exception e) {
			// On failure the new empty list is returned, but files already added to schemaList
			// stay there.
			return new ArrayList();
		}
		for(int index = 0 ; index < iresource.length ; index++) {
			if(iresource[index] instanceof IFolder) {
				IFolder folder = (IFolder)iresource[index];
				ArrayList tempList = getSchemaFiles(folder);
				schemaList.addAll(tempList);
				recursiveGetSchemaFiles(schemaList,folder);
			}
		}
		return schemaList;
	}

	 /** 
     * This method tries to find a file from all the imported set of WSDL files in the workspace whose
     * project relative path matches the given project relative path. if none then it returns null. 
     * @param projectRelativePath    
     * @return a file having the given project relative path or null if none is found.
     */
    public static IFile findProjectRelativeFile(Object projectRelativePath)
    {
     // This rescans the whole workspace on every call. The first file whose path matches wins; the
     // path is compared as a String through equals, so a non-String argument never matches.
     Object[] importedWSDLFiles = getAllWSDLImportedFiles().toArray();
     IFile foundFile = null;
     for (int i = 0; i < importedWSDLFiles.length; i++) {
         IFile wsdlFile = (IFile)importedWSDLFiles[i];
         if ((wsdlFile.getType() == IFile.FILE)
             && (wsdlFile.getProjectRelativePath().toString().equals(projectRelativePath))) {
             foundFile = wsdlFile;
             break;
         }
     }   
    
        return foundFile; 
    }

	 
	 /**
	  * 
	  * @param inList
	  * @return if inList is null, this method returns a fresh ArrayList
	  * else it returns the same ArrayList after clearing its contents. 
	  */
	public static List initializeList(List inList) 
	{
		// The same list object is returned when it is not null, so the caller's other references
		// see it emptied.
		if (inList ==null) {
			inList = new ArrayList();
		}	
		else { //clear all previous contents
			inList.clear();
		}  		
		return inList;			 
	}
	
	/** returns the headers related property name based on the node (input vs response) and userdefined
	 * or wsdl defined headers.
	 * @param sfcmNoBlo
	 * @param isUserDefined
	 * @return
	 */
	
	public static String getHeadersPropertyName(FCMNode sfcmNoBlo, boolean isUserDefined) 
	{
		String propName = "mustUnderstandHeadersWSDLDefined";     
		
		// Input nodes use the request-header properties; every other node type uses the
		// response-header properties.
		if (isInputNode(sfcmNoBlo)) 
		{
		  propName = isUserDefined ?  "mustUnderstandHeadersUserDefined" : "mustUnderstandHeadersWSDLDefined";	
		}
		else 
		{
		  propName = 
		    isUserDefined ?  "mustUnderstandResponseHeadersUserDefined" : "mustUnderstandResponseHeadersWSDLDefined";					
		}
		return propName;	
	}
	
	/**
	 * Returns true if another, non-opaque block in the same composition as the passed in block
	 * refers to the same top flow.
	 */
		public static boolean similarSubflowExists(FCMBlock topN)
		{
	      List nodeList = (topN.getComposition().getNodes()); 
	      if (nodeList !=null) 
	        for (int i =0; i < nodeList.size(); i++) 
	        {
	          if (nodeList.get(i) instanceof FCMBlock)
	          {
	            FCMBlock isubfcmn = (FCMBlock)nodeList.get(i);  
	            // The block is skipped when compared with itself; opaque blocks never count as
	            // matches.
	            if (   
	            (isubfcmn!=topN) && (!FCBUtils.isOpaque(isubfcmn))  && 
	            (FCBUtils.sameTopFlowReference(topN,isubfcmn)))
	              return true;
	          }    
	        }
		   return false;
		}
		
		public static String getFileExtension(String inputStr) 
		{
          String substr = ".";
          // This splits at the first dot, so "a.b.wsdl" gives "b.wsdl"; with no dot it returns
          // null.
          int index = inputStr.indexOf(substr);
          if (index == -1) {
        	return null;  
          }    
          else return inputStr.substring(index+1);
		}
	
		
		/** 
		 * 
		 * @param operation
		 * @return a QName corresponding to the global Element Declaration Name 
		 * for the first part of the first input message of this operation  
		 */
		public static QName getFirstElementNameForOperationInput(Operation operation ){

	    	Message message = null;
	    	// Always take first input/output message.
	    	if (operation.getInput() !=null) {
	    		message = operation.getInput().getMessage();
	    	}
	    	
	    	if (message !=null) {
	    		  // The cast assumes the message comes from the WST WSDL model. Only the first
	    		  // part is used; a message without parts gives null.
	    		  Part part = getFirstPartFromMessage((org.eclipse.wst.wsdl.Message)message);
	    		  if (part !=null) {
	    			  return  part.getElementName();
	    		  }
	    	}    	
	    	return null;			 

		}

		/** 
		 * 
		 * @param operation
		 * @return a QName corresponding to the global Element Declaration Name 
		 * for the first part of the first Output message of this operation  
		 */
		public static QName getFirstElementNameForOperationOutput(Operation operation ){

	    	Message message = null;
	    	// Always take first input/output message.
	    	if (operation.getOutput() !=null) {
	    		message = operation.getOutput().getMessage();
	    	}
	    	
	    	if (message !=null) {
	    		  Part part = getFirstPartFromMessage((org.eclipse.wst.wsdl.Message)message);
	    		  if (part !=null) {
	    			  return  part.getElementName();
	    		  }
	    	}    	
	    	return null;			 

		}
		
		public static Part getFirstPartFromMessage(org.eclipse.wst.wsdl.Message message )
		{
	       List partList = message.getEParts();
		   if (partList !=null ){
	          if (partList.size() > 0) {
	        	return  (Part)partList.get(0);
	          }
		   }
	       return null;			   			
		}

		/**
		 * 
		 * @param op
		 * @param bind
		 * @return the element name of the first input part for document style bindings,
		 * otherwise the operation name 
		 */
		public static String getOperationInputPartName(Operation op, Binding bind) 
		{		
			String selectedInputMessage = null;		
			
			if (bind !=null) {
			  String style =	 FlowGenUtil.getInstance().getStyle(bind);
			  // Only document style uses the first input part's element name; other styles, or a
			  // missing element, fall back to the operation name.
			  if ((style !=null) && (style.compareTo("document") ==0)) {
				  // doc style- so there is only one part for input messages
				// use the element refd by the input element  instead. 
				  if (getFirstElementNameForOperationInput(op)!=null) {
				    selectedInputMessage = getFirstElementNameForOperationInput(op).getLocalPart(); // since there is only one part element here.
				  }
			  }  			
			}
			
			if (selectedInputMessage ==null) {
			   selectedInputMessage = op.getName();
			}
			return selectedInputMessage;		
		}
		
}
