/*
 * Keeps a table of JNDI context parameters in step with the WSDL port chosen in a SOAP port
 * property editor. Notifications are ignored until notifyEditorsCreationComplete has run. When the
 * port's location is JMS, the node's port name is updated and the table is cleared. For a
 * W3C-style JMS URI, one row is then added for each JNDI context parameter read from the port.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;
import com.ibm.etools.msg.wsdl.helpers.JNDIContextParameter;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Port;

public class JNDIContextParametersComplexPropertyEditor extends ComplexPropertyEditor implements IGetCompletionNotificationEditor, IPropertyEditorNodeDecorator
{
		
	public void createControls(Composite parent)
	{
		super.createControls(parent);
	}
	
	/**
	 * Stays false until notifyEditorsCreationComplete runs, so notifications sent while the
	 * editors are still being built leave the table untouched.
	 */
	protected boolean processNotifications = false;
	
	public void notifyEditorsCreationComplete()
	{
		processNotifications = true;
	}
	
	public void notifyChanged(IPropertyEditor propertyChangedEditor)
	{
		if (!processNotifications) return;
		
		// depending on the property editor that makes the callback do the following actions
		if  (propertyChangedEditor instanceof SOAPPortPropertyEditor)
		{

	  		SOAPPortPropertyEditor wsdlPortPE = (SOAPPortPropertyEditor)propertyChangedEditor;
			
			if (wsdlPortPE != null)
			{
				// The rows are read before any change so the clearing below can tell whether the
				// table already holds entries.
				List rows = getViewModel().getRows();
				Port wsdlport = wsdlPortPE.getPort();
			
				if (wsdlport != null)
				{
					 if (WSDLUtils.isPortLocationJMS(wsdlport))
					 {
						  SOAPNodeUtils.updatePortName(node, wsdlport);
						  
				    	  // Existing rows are dropped first, so a port change replaces the
				    	  // parameters instead of appending to them.
				    	  if (rows != null && rows.size() > 0)
						  {
							  setTableRows(Collections.EMPTY_LIST);
			  				  
						  }
		    				  
		    		      // The table is refilled only for a W3C-style JMS URI; for other JMS URIs
		    		      // it stays empty after clearing.
		    		      if (SOAPJMSHelper.getInstance().isJMSFormatURI_W3C_Style(wsdlport))
	  	    			  {
		    		    	  List existJNDIContextParameters = SOAPJMSHelper.getInstance().getJNDIContextParameters(wsdlport);
	  	  					
			    			  if (existJNDIContextParameters != null && existJNDIContextParameters.size() > 0)
			    			  {
			    	    		  Iterator iter = existJNDIContextParameters.iterator();
			    	    		  
			    	    		  while(iter.hasNext())
			    	    		  { 
			    	    			  JNDIContextParameter param = (JNDIContextParameter)iter.next();
			    	    			       					
			    	    			  // Each parameter supplies its own list of cell values, so
			    	    			  // the row layout comes from JNDIContextParameter.
			    	    			  List valuesToSet = param.getRowValuesForTable();
			    	    			  
			    	    			  addTableRow(valuesToSet);
			    	    		  }                              
			    			  }
	  	    			  }
					 }
					 else if (rows.size() > 0 && SOAPNodeUtils.changePortName(node, wsdlport) && rows != null && rows.size() > 0)
	    			 {
						// remove existing rows
						setTableRows(Collections.EMPTY_LIST);
			  				   
					 }
				}	
			}
		}
	}
	protected boolean isEnabled()
	{
		// Before the controls are created, or after the table is disposed, this returns false.
		if(table != null && !table.isDisposed() && table.isEnabled())
		{
			return true;
		}
		else return false;
	}
	
	public void setNode(FCMNode node)
	{
		this. node = node;
	}
	
}
