/*
 * Copies identifier parameters from one side of a comparison onto the other. When one of objectid,
 * url-mapping-objectid, portlet-app-uid or handle is reported as added, it is parked in oidTable
 * under its owning element. A later changed callback whose second argument is that element copies
 * each parked parameter onto the first argument's parameters, then drops the entry. An element's
 * added parameters must therefore be reported before its changed callback; otherwise nothing is
 * copied and the entry stays in the table.
 */
package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler;

import java.util.ArrayList;
import java.util.Hashtable;

public class ProjectUpdatingHandler extends NoOpDifferenceHandler {
	
	/**
	 * Maps an owning element to the ArrayList of its added identifier parameters. Each entry is
	 * removed once copied.
	 */
	Hashtable oidTable = new Hashtable();

	/**
	 * Drains the list from its end, so parameters are applied in the reverse of the order they
	 * were added. ModelUtil.setParameter writes each name and value list onto ref's parameters.
	 */
	public void changedApplicationElement(ApplicationElement ref, ApplicationElement comp){		
		Parameter oidParam = null;
		ArrayList oidList = (ArrayList)oidTable.get(comp);	
		if(oidList != null){
			while(oidList.size() > 0){
				oidParam = (Parameter)oidList.get(oidList.size() - 1);
				ModelUtil.setParameter(ref.getParameter(), oidParam.getName(), oidParam.getValue());
				oidList.remove(oidList.size() - 1);
			}
			oidTable.remove(comp);
		}
	}

	public void addedParameter(Parameter param){
		
		if(param.getName().equals("objectid") ||
				param.getName().equals("url-mapping-objectid") ||
				param.getName().equals("portlet-app-uid") ||
				param.getName().equals("handle")){
			ArrayList al = null;
			// Each owner gets a single list, created for its first identifier parameter and
			// appended to after that.
			if(oidTable.get(param.eContainer()) == null)
				al = new ArrayList();
			else
				al = (ArrayList)oidTable.get(param.eContainer());
			
			al.add(param);
			oidTable.put(param.eContainer(), al);
		}

   	}
	
	/**
	 * Left empty: changed parameter values are not carried over, only added identifier parameters.
	 */
	public void changedParameter(Parameter ref, Parameter test)
 	{
	}
   
	/**
	 * Same copy-and-drain as changedApplicationElement, looked up by test and written onto ref;
	 * the navigation, container and window callbacks below do likewise.
	 */
	public void changedLayoutElement(LayoutElement ref, LayoutElement test ){
		Parameter oidParam = null;
		ArrayList oidList = (ArrayList)oidTable.get(test);	
		if(oidList != null){
			while(oidList.size() > 0){
				oidParam = (Parameter)oidList.get(oidList.size() - 1);
				ModelUtil.setParameter(ref.getParameter(), oidParam.getName(), oidParam.getValue());
				oidList.remove(oidList.size() - 1);
			}
			oidTable.remove(test);
		}
	}

	public void changedNavigationElement(NavigationElement ref, NavigationElement test){
		Parameter oidParam = null;
		ArrayList oidList = (ArrayList)oidTable.get(test);	
		if(oidList != null){
			while(oidList.size() > 0){
				oidParam = (Parameter)oidList.get(oidList.size() - 1);
				ModelUtil.setParameter(ref.getParameter(), oidParam.getName(), oidParam.getValue());
				oidList.remove(oidList.size() - 1);
			}
			oidTable.remove(test);
		}
	}
	
	public void changedContainer(Container ref, Container test){
		Parameter oidParam = null;
		ArrayList oidList = (ArrayList)oidTable.get(test);	
		if(oidList != null){
			while(oidList.size() > 0){
				oidParam = (Parameter)oidList.get(oidList.size() - 1);
				ModelUtil.setParameter(ref.getParameter(), oidParam.getName(), oidParam.getValue());
				oidList.remove(oidList.size() - 1);
			}
			oidTable.remove(test);
		}
		
	}

	public void changedWindow(Window ref, Window test){
		Parameter oidParam = null;
		ArrayList oidList = (ArrayList)oidTable.get(test);	
		if(oidList != null){
			while(oidList.size() > 0){
				oidParam = (Parameter)oidList.get(oidList.size() - 1);
				ModelUtil.setParameter(ref.getParameter(), oidParam.getName(), oidParam.getValue());
				oidList.remove(oidList.size() - 1);
			}
			oidTable.remove(test);
		}
	}
	
	public boolean continueProcessing()
	{
		return true;
	}

	public boolean isVerbose()
	{
		return true;
	}
}
