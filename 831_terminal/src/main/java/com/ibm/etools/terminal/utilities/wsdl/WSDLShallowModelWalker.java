package com.ibm.etools.terminal.utilities.wsdl;

import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionException;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.Operation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.PortType;

import org.eclipse.xsd.XSDSchema;

/**
 * This model walker walks through the operations of a WSDL definition. The
 * IWSDLModelListener(s) needs to be registered by the client using the register
 * method. 
 */
public class WSDLShallowModelWalker extends
		MXSDModelWalker {
	public static final String copyright = "Licensed Materials - Property of Example 5724-E115724-E26AIMCSFM00 (C) Copyright Example Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
			MXSDShallowModelWalker.class, "WBIMessageModel");

	private List fListeners = new ArrayList();

	private com.ibm.etools.wsdl.Definition definition;

	/**
	 * @param inputDefinition the WSDL definition to walk
	 */
	public WSDLShallowModelWalker(Definition inputDefinition) {
		super();
		// The field is still null here, so the trace records null rather than the input
		// definition.
		tc.entry("WSDLShallowModelListener",new Object[]{definition});
		definition = inputDefinition;
		tc.exit("WSDLShallowModelListener");
	}
	
	/**
	 * Client can register a listener for a walk through the model.
	 * @param listener listener to be added to the list of registered listeners.
	 */
	public void register(IWSDLModelListener listener)
	{
		tc.entry("register",new Object[]{listener});
		fListeners.add(listener);
		tc.exit("register");
	}

	/**
	 * This method de-registers the listener from the list of listeners
	 * which are currently registered.
	 * @param listener listener that will be de-registed.
	 */
	public void deRegister(IMXSDModelListener listener)
	{
		tc.entry("deRegister",new Object[]{listener});
		fListeners.remove(listener);
		tc.exit("deRegister");
	}



	/**
	 * This method returns the MRMapperHelper from the MRMsgCollectionAdapter for 
	 * the given schema
	 * @param schema the schema wrapper around with MRMapperHelper
	 * @return MRMapperHelper returns the mrMapperHelper which maintains the EKey to EObject mapping
	 */
	private MRMapperHelper getMRMapperHelper(XSDSchema schema)
	{
		tc.entry("getMRMapperHelper",new Object[]{schema});
		MRMapperHelper mapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(schema).getMRMapperHelper();
		tc.exit("getMRMapperHelper",mapperHelper);
		return mapperHelper;
	}

	public void walk(){
		tc.entry("walk", new Object[0]);
		IWSDLModelListener listener;
		// Cycle through all the listeners before the start of the walk.
		for (Iterator it = fListeners.iterator(); it.hasNext();)
		{
			listener = (IWSDLModelListener)it.next();
		}
		
		walkOperations();
		tc.exit("walk");
	}
	
	
	
	public void walkOperations(){
		List operationList = new ArrayList();
		IWSDLModelListener listener;
		// take the operations of the first portType in the model
		Iterator iter = definition.getPortTypes().values().iterator();
		if(iter.hasNext()){
			PortType portType = (PortType) iter.next();
			operationList = portType.getOperations();
		}
		//loop through all the operations 
		for(int i=0;i<operationList.size(); i++){
			Operation op = (Operation)operationList.get(i);
			// Listeners are fetched for each operation but none is called with it.
			for (Iterator it = fListeners.iterator(); it.hasNext();)
			{
				listener = (IWSDLModelListener)it.next();
			}	
		}

	}
	
	/**
	 * Returns a clone of the List passed in as a parameter
	 * @param inList
	 * @return cloned List
	 */
	private List cloneList(List inList)
	{
		tc.entry("cloneList",new Object[]{inList});
		List list = new ArrayList();
		// The copy is shallow; the new list holds the same element objects.
		list.addAll(inList);
		tc.exit("cloneList",list);
		return list;
	}

	/**
	 * @param re the recursion exception whose analysis is passed to the listeners
	 */
	private void notifyListenersOfRecursionException(RecursionException re) {
		tc.entry("notifyListenersOfRecursionException",new Object[]{re});
		// Broadcast the recursion event to the listeners using the public handleRecursion method
		for (Iterator it = fListeners.iterator(); it.hasNext();)
		{
			// Every registered listener must also implement IMXSDModelListener, or this cast fails
			// for IWSDLModelListener entries that do not.
			IMXSDModelListener listener = (IMXSDModelListener) it.next();
			listener.handleRecursion(re.getRecursionAnalysis());
		}
		tc.exit("notifyListenersOfRecursionException");
	}


}
