package com.ibm.etools.sfm.builders;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.util.DBCSUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Assert;

/**
 * This class is to be used to validate the names of global elements in a message set project
 * against DBCS characters.
 * 
 */
public class DBCSGlobalMSETNameValidator {

	// ///////////////////////////////////////////////////////////////////////
	// Statics
	// ///////////////////////////////////////////////////////////////////////
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// field names in message set
	private String msgName = neoPlugin.getString("FIELD_MESSAGE");
	private String attrName = neoPlugin.getString("FIELD_ATTRIBUTE");
	
	private String cTypeName = neoPlugin.getString("FIELD_COMPLEX_TYPE");
	
	private String sTypeName = neoPlugin.getString("FIELD_SIMPLE_TYPE");
	
	private String elementName = neoPlugin.getString("FIELD_ELEMENT");

	private IFolder fMSetFolder;


	/**
	 * Constructor for DBCSGlobalMSETNameValidator.
	 * 
	 * @param msetFolder the message set folder to validate
	 */
	public DBCSGlobalMSETNameValidator(IFolder msetFolder) {

		// check input
		Assert.isNotNull(msetFolder);

		// set the message set folder
		fMSetFolder = msetFolder;

	}

	/**
	 * Checks the names of the global components in this message set directory for DBCS characters.
	 * 
	 * @return the list of problems found
	 */
	public List validateDBCSMSETGlobalNames() {

		if (Ras.debug) {
			Ras.trace(256, Ras.ENTRY, DBCSGlobalMSETNameValidator.class.getSimpleName(),
					"validateDBCSMSETGlobalNames", "validate message mset[" + fMSetFolder.getFullPath() + "] global names"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// container for list of problems that were detected
		ArrayList problemList = new ArrayList();

		// Add the global elements
		validateDBCSMSetGlobalElementDeclarationNames(problemList);

		// Add the global complexTypes
		validateDBCSMSetGlobalComplexTypeDefinitionNames(problemList);
		
		// Add the global simple types
		validateDBCSMSetGlobalSimpleTypeDefinitionNames(problemList);
		
		// Add the global attributes
		validateDBCSMSetGlobalAttributeDeclarationNames(problemList);
		
		// Message names are checked last, so their problems always follow those of elements,
		// complex types, simple types and attributes in the returned list.
		validateDBCSMSetMRMessageNames(problemList);
		

		return problemList;

	}

	/**
	 * Appends a DBCSProblem to problemList for each global element whose name contains DBCS
	 * characters, and returns that same list. The "*" pattern asks the cache for every global
	 * element in the message set folder.
	 */
	public List validateDBCSMSetGlobalElementDeclarationNames(List problemList) {

		if (Ras.debug) {
			Ras.trace(256, Ras.ENTRY, DBCSGlobalMSETNameValidator.class.getSimpleName(),
					"validateDBCSMSetGlobalElementDeclarationNames", "validate message sfmset[" + fMSetFolder.getName() + "] global element names"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// get a message set cache
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(fMSetFolder);

		// Get a list of all globalElements
		List cachedElements = cache.getGlobalElementDeclarations("*"); //$NON-NLS-1$
			// Loop through all the elements
			for (Iterator iter = cachedElements.iterator(); iter.hasNext();) {
				
				// The entry
				IMSGNamedComponent namedComponent = (IMSGNamedComponent) iter.next();
				// The namespace result is discarded; the DBCS test uses only the component name.
				namedComponent.getTargetNamespaceURI();
				// The file that the element can be found in
				IFile mxsdFile = getFile(namedComponent);

				// record a problem if the name contains DBCS characters
				problemList = extractComponentNameError(problemList, mxsdFile, namedComponent, elementName);
				
			}
		return problemList;
	}
	
	/**
	 * Same check as for global elements, applied to global attribute declarations and tagged with
	 * the attribute field label.
	 */
	public List validateDBCSMSetGlobalAttributeDeclarationNames(List problemList) {

		if (Ras.debug) {
			Ras.trace(256, Ras.ENTRY, DBCSGlobalMSETNameValidator.class.getSimpleName(),
					"validateDBCSMSetGlobalAttributeDeclarationNames", "validate message sfmset[" + fMSetFolder.getName() + "] global attributes names"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// get a message set cache
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(fMSetFolder);

		// Get a list of all globalAttributes
		List cachedElements = cache.getGlobalAttributeDeclarations("*"); //$NON-NLS-1$
			// Loop through all the attributes
			for (Iterator iter = cachedElements.iterator(); iter.hasNext();) {
				
				// The entry
				IMSGNamedComponent namedComponent = (IMSGNamedComponent) iter.next();
				// The file that the attribute can be found in
				IFile mxsdFile = getFile(namedComponent);

				// record a problem if the name contains DBCS characters
				problemList = extractComponentNameError(problemList, mxsdFile, namedComponent, attrName);
				
			}
		return problemList;
	}

	/**
	 * Same check, applied to the message set's messages and tagged with the message field label.
	 */
	public List validateDBCSMSetMRMessageNames(List problemList) {

		if (Ras.debug) {
			Ras.trace(256, Ras.ENTRY, DBCSGlobalMSETNameValidator.class.getSimpleName(),
					"validateDBCSMSetMRMessageNames", "validate message sfmset[" + fMSetFolder.getName() + "] global message names"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// get a message set cache
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(fMSetFolder);

		// Get a list of all messages
		List cachedElements = cache.getMRMessages("*"); //$NON-NLS-1$
			// Loop through all the messages
			for (Iterator iter = cachedElements.iterator(); iter.hasNext();) {
				
				// The entry
				IMSGNamedComponent namedComponent = (IMSGNamedComponent) iter.next();
				// The file that the message can be found in
				IFile mxsdFile = getFile(namedComponent);

				// record a problem if the name contains DBCS characters
				problemList = extractComponentNameError(problemList, mxsdFile, namedComponent, msgName);
				
			}
		return problemList;
	}

	
	/**
	 * Same check, applied to global complex type definitions and tagged with the complex type
	 * field label.
	 */
	public List validateDBCSMSetGlobalComplexTypeDefinitionNames(List problemList) {

		if (Ras.debug) {
			Ras.trace(256, Ras.ENTRY, DBCSGlobalMSETNameValidator.class.getSimpleName(),
					"validateDBCSMSetGlobalComplexTypeDefinitionNames", "validate message sfmset[" + fMSetFolder.getName() + "] global complex type names"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// get a message set cache
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(fMSetFolder);

		// Get a list of all globalComplexTypes
		List cachedElements = cache.getGlobalComplexTypeDefinitions("*"); //$NON-NLS-1$
			// Loop through all the types
			for (Iterator iter = cachedElements.iterator(); iter.hasNext();) {
				
				// The entry
				IMSGNamedComponent namedComponent = (IMSGNamedComponent) iter.next();
				// The file that the type can be found in
				IFile mxsdFile = getFile(namedComponent);
				// record a problem if the name contains DBCS characters
				problemList = extractComponentNameError(problemList, mxsdFile, namedComponent, cTypeName);
				
			}		
		
		return problemList;
	}
	
	/*
	 * Add the global simpleTypes
	 */
	public List validateDBCSMSetGlobalSimpleTypeDefinitionNames(List problemList) {

		if (Ras.debug) {
			Ras.trace(256, Ras.ENTRY, DBCSGlobalMSETNameValidator.class.getSimpleName(),
					"validateDBCSMSetGlobalSimpleTypeDefinitionNames", "validate message sfmset[" + fMSetFolder.getName() + "] global simple type names"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// get a message set cache
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(fMSetFolder);

		// Get a list of all globalSimpleTypes
		List cachedElements = cache.getGlobalSimpleTypeDefinitions("*"); //$NON-NLS-1$
			// Loop through all the types
			for (Iterator iter = cachedElements.iterator(); iter.hasNext();) {
				
				// The entry
				IMSGNamedComponent namedComponent = (IMSGNamedComponent) iter.next();
				// The file that the type can be found in
				IFile mxsdFile = getFile(namedComponent);
				// record a problem if the name contains DBCS characters
				problemList = extractComponentNameError(problemList, mxsdFile, namedComponent, sTypeName);
				
			}
			
		return problemList;
	}

	/**
	 * A name is reported only when its file exists in the workspace, so components whose file
	 * cannot be resolved are skipped without a problem. One problem is added per matching
	 * component; two components with the same name in different files give two entries.
	 */
	private List extractComponentNameError(List problemList, IFile mxsdFile, IMSGNamedComponent namedComponent, String type) {
		if (mxsdFile.exists()) {
			if (DBCSUtil.containDBCSChar(namedComponent.getName())) {
				if (Ras.debug) {
					Ras.trace(256, Ras.ENTRY, DBCSGlobalMSETNameValidator.class.getSimpleName(), "extractComponentNameError", //$NON-NLS-1$ //$NON-NLS-2$
							"DBCS global element name found in file[" + mxsdFile.getFullPath() + "],name+[" + namedComponent.getName() + "], type[" + type + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				}
				DBCSProblem problem = new DBCSProblem(mxsdFile, namedComponent.getName(), type);
				problemList.add(problem);
			}
		}
		return problemList;
	}

	/**
	 * The component's file href is resolved against the project that holds the message set folder,
	 * not against the folder itself.
	 */
	private IFile getFile(IMSGNamedComponent namedComponent) {
		IPath p = new Path(namedComponent.getMXSDFileHref());
		IFile mxsdFile = fMSetFolder.getProject().getFile(p);
		return mxsdFile;
	}

}
