package com.ibm.etools.portlet.cooperative.navigator;

import com.ibm.etools.portlet.cooperative.project.C2AActionInfo;
import com.ibm.etools.portlet.cooperative.project.C2ADataTypeInfo;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.project.C2AModelUtil;
import com.ibm.etools.portlet.cooperative.project.C2AWSDLFile;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This class represents one Cooperative Action within the Project Navigator proxy model.
 * The item will hold the parent portlet information as well as the C2AActionInfo object.
 */
public class C2AActionNode 
{
	/**
	 * Never set to null by this class, yet getChildren dereferences it without a check, so a null
	 * here fails there.
	 */
	private C2AActionInfo actionInfo;
	private EObject parentPortlet;
	
	public C2AActionNode(C2AActionInfo actionInfo, EObject parentPortlet)
	{
		this.actionInfo = actionInfo;
		this.parentPortlet = parentPortlet;
	}
	
	public C2AActionInfo getActionInfo() 
	{
		return actionInfo;
	}
	public void setActionInfo(C2AActionInfo actionInfo) {
		this.actionInfo = actionInfo;
	}
	public EObject getParentPortlet() {
		return parentPortlet;
	}
	public void setParentPortlet(EObject parentPortlet) {
		this.parentPortlet = parentPortlet;
	}
		
	/**
	 * These are the Data Types for this action.  In other words, for each property type
	 * that actions of this type are associated with, return all of the property types that
	 * correspond to that (ie. 2 primitives) to support overloaded operations
	 */
	public List getChildren() 
	{	
		List retVal = new ArrayList();
		// A missing or nonexistent WSDL file is not an error here and yields an empty list
		// instead.
		IFile file = C2AModelUtil.getWSDLIFile(parentPortlet);
		if(file != null && file.exists())
		{
			C2AWSDLFile wsdlFile = new C2AWSDLFile();
			// The file is reopened on every call, so children always reflect the WSDL on disk
			// rather than a cached copy.
			wsdlFile.load(file, true);
			EList types = wsdlFile.getDataTypes();
			for(int i = 0; i < types.size(); i++)
			{
				C2ADataTypeInfo type = (C2ADataTypeInfo)types.get(i);
				// When the action has no name, no type can match, so every type is skipped and the
				// result stays empty.
				if(actionInfo.getAction() != null)
				{
					// Very important to pass in the input param.  Otherwise it
					// will look at the first match, which is not necessarily
					// the correct one
					C2AMessageInfo messageInfo = wsdlFile.getMessageInfo(
							type.getNamespace(), 
							type.getDataType(),
							actionInfo.getAction(),
							actionInfo.isInput());
					// Only types with a matching message for this action and direction become
					// children.
					if(messageInfo != null)
						retVal.add(new C2ADatatypeNode(type, this));
				}
			}
			// Reached only after the loop finishes; an exception inside the loop leaves the file
			// open.
			wsdlFile.close();
			return retVal;
		}
		return retVal;
	}
}
