/*
 * Checks Eclipse workspace files (message sets, flows, host files, screens and WSDL files) for
 * names that DBCSUtil.containDBCSChar reports as holding DBCS characters, and records each hit as
 * a warning marker on a file. Each public entry point first deletes the file's existing DBCS
 * markers, then checks the file name, then checks the names inside the content. The class keeps no
 * state of its own; all results live as markers on the resources. CoreException and IOException
 * are logged through Ras.writeMsg and never propagate, so a failed check just leaves fewer
 * markers.
 */
package com.ibm.etools.sfm.builders;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.namespace.NamespacePreferredPrefixPair;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.util.DBCSUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

public class DBCSBuilder
{
	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 5724T07 (C) Copyright Sample Vendor Inc. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	// the marker id
	public static final String DBCS_PROBLEM_MARKER_ID = "com.ibm.etools.sfm.ui.dbcsproblemmarker";

	/**
	 * Validate the dbcs global definition name for the message file
	 */
	protected static void validateDBCSGlobalXSDNames(IFile resource)
	{
		if (Ras.debug)
		{
			Ras.trace(256, Ras.ENTRY, DBCSBuilder.class.getSimpleName(), "validateDBCSGlobalXSDNames", "validate message XSD names:" + resource.getFullPath());
		}

		IFolder msetFolder = MessageSetUtils.getMessageSetFolder(resource);
		DBCSGlobalMSETNameValidator vModel = new DBCSGlobalMSETNameValidator(msetFolder);
		List result = vModel.validateDBCSMSETGlobalNames();
		Iterator iter = result.iterator();
		while (iter.hasNext())
		{
			Object obj = iter.next();
			if (obj instanceof DBCSProblem)
			{
				createDBCSProblemMaker((DBCSProblem) obj);
			}
		}
	}

	/**
	 * Validate the dbcs target namespace of the message
	 */
	protected static void validateDBCSXSDTargetNamespace(IFile resource)
	{
		if (Ras.debug)
		{
			Ras.trace(256, Ras.ENTRY, DBCSBuilder.class.getSimpleName(), "validateDBCSXSDTargetNamespace", "validate message target namespace:" + resource.getFullPath());
		}

		IFolder msetFolder = MessageSetUtils.getMessageSetFolder(resource);
		new DBCSGlobalMSETNameValidator(msetFolder);
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(msetFolder);
		List l = cache.getTargetNamespacePrefixURIPairs();
		Iterator iter = l.iterator();
		while (iter.hasNext())
		{
			NamespacePreferredPrefixPair pair = (NamespacePreferredPrefixPair) iter.next();
			if (DBCSUtil.containDBCSChar(pair.getNamespacePrefix()))
			{
				if (Ras.debug)
				{
					Ras.trace(256, Ras.CREATE, DBCSBuilder.class.getSimpleName(), "validateDBCSXSDTargetNamespace", "Message file[" + resource.getFullPath() + "] contain DBCS target namespace[" + pair.getNamespacePrefix() + "]");
				}

				createDBCSProblemMaker(resource, pair.getNamespacePrefix(), neoPlugin.getString("FIELD_TARGET_NAMESPACE_PREFIX"));
			}
			if (DBCSUtil.containDBCSChar(pair.getNamespaceURI()))
			{
				if (Ras.debug)
				{
					Ras.trace(256, Ras.CREATE, DBCSBuilder.class.getSimpleName(), "validateDBCSXSDTargetNamespace", "Message file[" + resource.getFullPath() + "] contain DBCS target URI[" + pair.getNamespaceURI() + "]");
				}

				createDBCSProblemMaker(resource, pair.getNamespaceURI(), neoPlugin.getString("FIELD_TARGET_NAMESPACE_URI"));
			}
		}
	}

	/**
	 * Clears old DBCS markers first, because createMarker always adds a new marker and repeated
	 * builds would otherwise pile up duplicates. It then checks the file name, the global names
	 * and the target namespaces, in that order.
	 */
	public static void validateDBCSMessage(IFile resource)
	{
		if (Ras.debug)
		{
			Ras.trace(256, Ras.ENTRY, DBCSBuilder.class.getSimpleName(), "validateDBCSMessage", "validate message file:" + resource.getFullPath());
		}

		cleanDBCSProblemMaker(resource);
		validateDBCSFileName(resource, neoPlugin.getString("FIELD_MESSAGE_FILE"));
		validateDBCSGlobalXSDNames(resource);
		validateDBCSXSDTargetNamespace(resource);
	}

	public static void validateDBCSFlowFileName(IFile resource)
	{
		if (Ras.debug)
		{
			Ras.trace(256, Ras.ENTRY, DBCSBuilder.class.getSimpleName(), "validateDBCSFlowFileName", "validate flow file:" + resource.getFullPath());
		}

		cleanDBCSProblemMaker(resource);
		validateDBCSFileName(resource, neoPlugin.getString("FIELD_FLOW"));
	}

	public static void validateDBCSHostFileName(IFile resource)
	{
		if (Ras.debug)
		{
			Ras.trace(256, Ras.ENTRY, DBCSBuilder.class.getSimpleName(), "validateDBCSHostFileName", "validate host file:" + resource.getFullPath());
		}

		cleanDBCSProblemMaker(resource);
		validateDBCSFileName(resource, neoPlugin.getString("FIELD_HOST"));
	}

	/**
	 * The screen must be non-null, since its field and descriptor maps are read directly. Field
	 * names and descriptor names each get their own marker label, and each offending entry adds
	 * one marker to the resource.
	 */
	public static void validateDBCSScreen(IFile resource, xmlScreen screen)
	{
		if (Ras.debug)
		{
			Ras.trace(256, Ras.ENTRY, DBCSBuilder.class.getSimpleName(), "validateDBCSScreen", "validate screen:" + resource.getFullPath());
		}

		cleanDBCSProblemMaker(resource);
		validateDBCSFileName(resource, neoPlugin.getString("FIELD_SCREEN_FILE"));
		Iterator fieldIter = screen.getFields().values().iterator();
		while (fieldIter.hasNext())
		{
			xmlField field = (xmlField) fieldIter.next();
			if (DBCSUtil.containDBCSChar(field.getName()))
			{
				if (Ras.debug)
				{
					Ras.trace(256, Ras.CREATE, DBCSBuilder.class.getSimpleName(), "validateDBCSScreen", "screen[" + resource.getFullPath() + "] contain DBCS field name[" + field.getName() + "]");
				}

				createDBCSProblemMaker(resource, field.getName(), neoPlugin.getString("FIELD_FIELD"));
			}
		}

		Iterator descIter = screen.getDescriptors().values().iterator();
		while (descIter.hasNext())
		{
			TerminalScreenDesc desc = (TerminalScreenDesc) descIter.next();
			if (DBCSUtil.containDBCSChar(desc.GetName()))
			{
				if (Ras.debug)
				{
					Ras.trace(256, Ras.CREATE, DBCSBuilder.class.getSimpleName(), "validateDBCSScreen", "screen[" + resource.getFullPath() + "] contain DBCS field description name[" + desc.GetName() + "]");
				}

				createDBCSProblemMaker(resource, desc.GetName(), neoPlugin.getString("FIELD_SCREEN_DESCRIPTION"));
			}
		}
	}

	public static void validateDBCSWSDL(IFile resource)
	{
		if (Ras.debug)
		{
			Ras.trace(256, Ras.ENTRY, DBCSBuilder.class.getSimpleName(), "validateDBCSWSDL", "validate wsdl file:" + resource.getFullPath());
		}

		// Same order as the other entry points: clear the markers, check the file name, then check
		// the contents. The name check still runs even if the WSDL later fails to load.
		cleanDBCSProblemMaker(resource);
		validateDBCSFileName(resource, neoPlugin.getString("FIELD_OPERATION_FILE"));
		validateDBCSOpeartion(resource);
	}

	/**
	 * Loads the WSDL into a new ResourceSet on every call, so nothing is cached between builds.
	 * For each port type it checks the local name and the namespace URI, then the name of each
	 * operation. Two port types that share a DBCS namespace therefore produce two markers.
	 */
	protected static void validateDBCSOpeartion(IFile resource)
	{
		if (Ras.debug)
		{
			Ras.trace(256, Ras.ENTRY, DBCSBuilder.class.getSimpleName(), "validateDBCSOpeartion", "validate filename:[" + resource.getFullPath() + "]");
		}

		URI uri = URI.createURI(resource.getLocation().toString());
		// The platform resource URI built from the workspace path is the one used for loading.
		uri = URI.createPlatformResourceURI(resource.getFullPath().toString());

		ResourceSet resourceSet = new ResourceSetImpl();
		try
		{
			WSDLResourceImpl rsc = (WSDLResourceImpl) resourceSet.createResource(uri);
			rsc.load(resourceSet.getLoadOptions());
			Definition definition = rsc.getDefinition();
			Iterator portTypeIter = definition.getEPortTypes().iterator();
			while (portTypeIter.hasNext())
			{
				PortType pt = (PortType) portTypeIter.next();
				QName qn = pt.getQName();
				if (DBCSUtil.containDBCSChar(qn.getLocalPart()))
				{
					if (Ras.debug)
					{
						Ras.trace(256, Ras.CREATE, DBCSBuilder.class.getSimpleName(), "validateDBCSOpeartion", "WSDL file[" + resource.getFullPath() + "] contain DBCS port type[" + qn.getLocalPart() + "]");
					}

					createDBCSProblemMaker(resource, qn.getLocalPart(), neoPlugin.getString("FIELD_PORT_TYPE"));
				}

				if (DBCSUtil.containDBCSChar(qn.getNamespaceURI()))
				{
					if (Ras.debug)
					{
						Ras.trace(256, Ras.CREATE, DBCSBuilder.class.getSimpleName(), "validateDBCSOpeartion", "WSDL file[" + resource.getFullPath() + "] contain DBCS targetNamespace[" + qn.getNamespaceURI() + "]");
					}

					createDBCSProblemMaker(resource, qn.getNamespaceURI(), neoPlugin.getString("FIELD_TARGET_NAMESPACE_URI"));
				}
				Iterator operationIter = pt.getOperations().iterator();

				while (operationIter.hasNext())
				{
					Operation op = (Operation) operationIter.next();
					if (DBCSUtil.containDBCSChar(op.getName()))
					{
						if (Ras.debug)
						{
							Ras.trace(256, Ras.CREATE, DBCSBuilder.class.getSimpleName(), "validateDBCSOpeartion", "WSDL file[" + resource.getFullPath() + "] contain DBCS operation[" + op.getName() + "]");
						}

						createDBCSProblemMaker(resource, op.getName(), neoPlugin.getString("FIELD_OPERATION"));
					}
				}
			}

		}
		catch (IOException e)
		{
			Ras.writeMsg(4, e.getMessage(), e);
		}

	}

	/**
	 * Only resource.getName(), the last path segment with its extension, is tested, so DBCS in
	 * folder names is not reported here. The msg argument labels which kind of file is being
	 * checked.
	 */
	protected static void validateDBCSFileName(IFile resource, String msg)
	{
		String fileName = resource.getName();

		if (DBCSUtil.containDBCSChar(fileName))
		{
			createDBCSProblemMaker(resource, fileName, msg);
		}

		if (Ras.debug)
		{
			// containDBCSChar is evaluated a second time here only for the trace text, and only
			// when debug tracing is on.
			Ras.trace(256, Ras.EXIT, DBCSBuilder.class.getSimpleName(), "validateDBCSFileName", "validate filename:[" + fileName + "],contain DBCS:" + DBCSUtil.containDBCSChar(fileName));
		}
	}

	/**
	 * Each call adds one new marker; nothing here checks for an existing marker with the same
	 * text. The message text comes from DBCSUtil.getDBCSNameWarningMessage(name).
	 */
	protected static void createDBCSProblemMaker(IFile resource, String name, String type)
	{
		// creat a new problem marker
		try
		{
			IMarker task = resource.createMarker(DBCS_PROBLEM_MARKER_ID);

			String msg = DBCSUtil.getDBCSNameWarningMessage(name);

			task.setAttribute(IMarker.MESSAGE, msg);
			// Markers are always normal priority with warning severity, so DBCS names are reported
			// but do not show as build errors.
			task.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_NORMAL);
			task.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
		}
		catch (CoreException e)
		{
			Ras.writeMsg(4, e.getMessage(), e);
		}
	}

	protected static void createDBCSProblemMaker(DBCSProblem problem)
	{
		if (Ras.debug)
		{
			Ras.trace(256, Ras.ENTRY, DBCSBuilder.class.getSimpleName(), "createDBCSProblemMaker", "create dbcs marker for file:" + problem.getFieldName());
		}

		createDBCSProblemMaker(problem.getFile(), problem.getFieldName(), problem.getFieldType());
	}

	/**
	 * Passing true deletes subtypes of the marker type as well. DEPTH_ONE on a file covers the
	 * file itself, since files have no members.
	 */
	protected static void cleanDBCSProblemMaker(IFile resource)
	{
		if (Ras.debug)
		{
			Ras.trace(256, Ras.ENTRY, DBCSBuilder.class.getSimpleName(), "cleanDBCSProblemMaker", "clean dbcs marker for file:" + resource.toString());
		}

		// clean the old problem marker
		try
		{
			resource.deleteMarkers(DBCS_PROBLEM_MARKER_ID, true, IResource.DEPTH_ONE);
		}
		catch (CoreException e)
		{
			Ras.writeMsg(4, e.getMessage(), e);
		}
	}
}
