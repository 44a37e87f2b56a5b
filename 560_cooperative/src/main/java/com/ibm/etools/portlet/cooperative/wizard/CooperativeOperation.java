/*
 * Applies the wizard's choices by copying data-model properties into a C2ADataManager built for
 * the portlet and then asking it to enable the portlet. Which properties are copied depends on the
 * c2aType value: the data-type and WSDL group, the bundle and caption group, and the action group
 * each apply to different types. It also records the chosen namespace and type name through
 * C2ARegistryUtil's static setters. Undo and redo return null.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.internal.utils.C2ADataManager;
import com.ibm.etools.portlet.cooperative.internal.utils.C2ARegistryUtil;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

public class CooperativeOperation extends AbstractDataModelOperation implements ICooperativeDataModelProperties
{

	public CooperativeOperation(IDataModel model)
	{
		super(model);
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		C2AWizardUtil util = (C2AWizardUtil) model.getProperty("ICooperativeDataModelProperties.c2aWizardUtil");
		boolean isTarget = model.getBooleanProperty("ICooperativeDataModelProperties.isTarget");
		String id = model.getStringProperty("ICooperativeDataModelProperties.portletID");

		C2ADataManager manager = new C2ADataManager(util.getC2APortletEnabler(), isTarget);
		manager.setPortletId(id);

		manager.setEdit(model.getBooleanProperty("ICooperativeDataModelProperties.isEdit"));

		// Every type except "encodeProperties" carries a data type, so this block sets the WSDL
		// file, the type, the namespaces, the parameter and the Java class, plus the old values
		// used when editing.
		if (!model.getStringProperty("ICooperativeDataModelProperties.c2aType").equals("encodeProperties"))
		{

			manager.setWsdlFile(util.getWSDLFileName(id));
			
			String typeName = model.getStringProperty("ICooperativeDataModelProperties.typeName");
			String typeNamespace = model.getStringProperty("ICooperativeDataModelProperties.namespace");

			manager.setDataType(typeName);
			manager.setNamespace(model.getStringProperty("ICooperativeDataModelProperties.targetNamespace"));
			manager.setTypeNamespace(typeNamespace);
			
			// Stores the namespace against the project, and the two static setters below record
			// the type name and namespace.
			C2ARegistryUtil.setLastNamespace(util.getModule().getProject(), model.getStringProperty("ICooperativeDataModelProperties.namespace"));

			manager.setParameter(model.getStringProperty("ICooperativeDataModelProperties.propertyParam"));
			manager.setJavaClass(model.getStringProperty("ICooperativeDataModelProperties.javaClass"));

			manager.setOldParam(model.getStringProperty("ICooperativeDataModelProperties.oldPropertyParam"));
			manager.setOldDataType(model.getStringProperty("ICooperativeDataModelProperties.oldTypeName"));
			manager.setOldTypeNamespace(model.getStringProperty("ICooperativeDataModelProperties.oldNamespace"));
			
			C2ARegistryUtil.setName(typeName);
			C2ARegistryUtil.setNamespace(typeNamespace);			
		}

		// Every type except "encodeProperty" carries captions. Example: "general" passes all three
		// checks, "encodeProperty" passes only the first, and "encodeProperties" passes only this
		// one.
		if (!model.getStringProperty("ICooperativeDataModelProperties.c2aType").equals("encodeProperty"))
		{
			manager.setBundle(model.getStringProperty("ICooperativeDataModelProperties.bundle"));
			manager.setCaption(model.getStringProperty("ICooperativeDataModelProperties.actionKey"));
			manager.setCaptionValue(model.getStringProperty("ICooperativeDataModelProperties.actionCapValue"));
	
			IPackageFragmentRoot root = (IPackageFragmentRoot) model.getProperty("ICooperativeDataModelProperties.sourceFolder");
			// The source folder is optional; without one, the manager's folder is left unset.
			if (root != null)
				manager.setSourceFolder(root.getElementName());
		}

		// Only the "general" type sets the action, its parameter captions and the bound location.
		if (model.getStringProperty("ICooperativeDataModelProperties.c2aType").equals("general"))
		{
			manager.setAction(model.getStringProperty("ICooperativeDataModelProperties.actionValue"));
			String actionName = model.getStringProperty("ICooperativeDataModelProperties.actionName");
			// An empty action name is skipped rather than passed on.
			if (!actionName.equals(""))
				manager.setActionNameParameter(actionName);
			manager.setParamCaption(model.getStringProperty("ICooperativeDataModelProperties.propKey"));
			manager.setParamCaptionValue(model.getStringProperty("ICooperativeDataModelProperties.propValue"));
			// The location property must hold an Integer, or this cast fails.
			manager.setBoundTo((Integer) model.getProperty("ICooperativeDataModelProperties.PropLocation"));
			
			manager.setOldAction(model.getStringProperty("ICooperativeDataModelProperties.oldActionValue"));
			
		}

		// Runs only after every setter above, since the manager works from the values they stored.
		manager.enableC2APortlet();

		// The bundle-only type also rewrites the NLS file after enabling.
		if (model.getStringProperty("ICooperativeDataModelProperties.c2aType").equals("encodeProperties"))
		{
			manager.editNLSFile();
		}

		return WTPCommonPlugin.OK_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		return null;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		return null;
	}

}
