/*
 * Creates a new message definition file as a workspace modify operation. The constructor turns
 * empty strings into null and fixes which prefixes are kept. execute then obtains a resource set
 * helper for the target file, builds an XSD schema and its MRMsgCollection through
 * createMRMsgCollection, and saves the collection into the file. If anything throws, the partly
 * written file is deleted. A CoreException is rethrown, and any other exception is reported
 * through the plugin's error posting.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDSchema;

public class NewMsgDefinitionOperation extends WorkspaceModifyOperation {
	public static final String copyright =         "Licensed Material - Property of Example 5724-E11, 5724-E26 " +               //$NON-NLS-1$  
	      "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " +        //$NON-NLS-1$  
	      "US Government Users Restricted Rights - " +               //$NON-NLS-1$  
	      "Use,duplication or disclosure restricted by " +             //$NON-NLS-1$  
	      "GSA ADP Schedule Contract with Example Corp.";                         //$NON-NLS-1$
	
	/**
	 * Fixed at construction; null means the value is absent.
	 */
	private String fTargetNamespacePrefix;
	private String fTargetNamespace;
	private String fSchemaForSchemaPrefix;
	private IFile fMXSDFile;

	/**
	 * NewMsgDefinitionOperation constructor comment.
	 */
	public NewMsgDefinitionOperation(IFile mxsdFile, String targetNamespacePrefix, String targetNamespace, String sfsPrefix) {
		 fMXSDFile = mxsdFile;
		// Empty strings become null. Example: ("", "urn:a", "") yields tnsURI "urn:a", nsPrefix
		// null and sfsPrefix1 null.
		String nsPrefix = "".equals(targetNamespacePrefix) ? null : targetNamespacePrefix;
		String tnsURI = "".equals(targetNamespace) ? null : targetNamespace;
		String sfsPrefix1 = "".equals(sfsPrefix) ? null :sfsPrefix;
		 // Without a target namespace, any given target prefix is dropped and the schema prefix
		 // defaults to "xsd".
		 if (tnsURI ==null) {
			 fTargetNamespacePrefix = null;
			 fTargetNamespace = null;
			 fSchemaForSchemaPrefix = sfsPrefix1==null ? "xsd" : sfsPrefix1; 	//$NON-NLS-1$
		 } else {
		 	fTargetNamespace = tnsURI;
		 	// With a namespace but no prefix for it, the schema prefix defaults to "xsd". With
		 	// both given, the schema prefix may stay null: ("tns", "urn:a", "") keeps target
		 	// prefix "tns" and schema prefix null.
		 	if (nsPrefix==null) {
 				fTargetNamespacePrefix = null;
 				fSchemaForSchemaPrefix = sfsPrefix1==null ? "xsd" : sfsPrefix1;//$NON-NLS-1$
			}
			else {
 				fTargetNamespacePrefix = nsPrefix;
 				fSchemaForSchemaPrefix = sfsPrefix1; 
			}
		}
		
	}

	/**
	 * Same as passing no target namespace, so the schema prefix ends up as the given value, or
	 * "xsd" when it is null or empty.
	 */
	public NewMsgDefinitionOperation(IFile mxsdFile, String sfsPrefix) {
		this(mxsdFile, null, null, sfsPrefix);
	}

	/**
	 * Method execute.
	 * @param monitor
	 */
	protected void execute(IProgressMonitor monitor)
		throws CoreException, InvocationTargetException, InterruptedException {
		try {
			// Without a target file, execute posts error 114 and returns before beginTask; the
			// finally block still calls monitor.done().
			if (fMXSDFile == null) {
				// Report an error, we must have a target file
				String text = CoreModelUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title");
				Object[] logMessageArgs = new Object[1];
				logMessageArgs[0] = this.getClass().toString() + "execute()"; //$NON-NLS-1$
				CoreModelUtilitiesPlugin.getPlugin().postError(
					114,
					text,
					null,
					logMessageArgs,
					null);
				return;
			}

			// 10 total ticks... represents relative amount of work per
			// step.
			monitor.beginTask("", 10); //$NON-NLS-1$
			ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(fMXSDFile);			
			MRMsgCollection msgCol = createMRMsgCollection(helper);
				
			if ( msgCol != null) {	
				helper.saveEMFFile(monitor, msgCol, fMXSDFile, 5);
			}
			
		} catch (Exception ex) {
			// If exception is thrown during save, file will already have
			// content... remove it.
			if (fMXSDFile.exists()) {
				// Deletion happens for any exception, including one thrown while building the
				// collection before anything is saved.
				fMXSDFile.delete(false, monitor);
			}
			// Non-CoreException failures are posted as error 116 with the file path and are not
			// rethrown, so the caller sees a normal return.
			if (!(ex instanceof CoreException)) {
				String text = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title");
				Object[] logMessageArgs = new Object[1];
				logMessageArgs[0] = fMXSDFile.getFullPath().toOSString();
				CoreModelUtilitiesPlugin.getPlugin().postError(
					116,
					text,
					null,
					logMessageArgs,
					ex);
				return;
			} else {
				throw (CoreException)ex;
			}
		} finally {
			monitor.done();
		}
	}

	public MRMsgCollection createMRMsgCollection(ResourceSetHelper helper) {

		// The constructor already makes this prefix non-null on this branch; the null test still
		// falls back to "xsd".
		if ( fTargetNamespace==null){
		
			XSDSchema xsd = EMFUtil.getXSDFactory().createXSDSchema();
			if ( fSchemaForSchemaPrefix==null){
//	 					use default 'xsd' value				
				xsd.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
			} else {
				xsd.setSchemaForSchemaQNamePrefix(fSchemaForSchemaPrefix);
			}
			
			// Binds the chosen prefix to the XML Schema namespace so schema components are written
			// with it.
			xsd.getQNamePrefixToNamespaceMap().put(
				xsd.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
				MXSDResourceImpl resource =
						(MXSDResourceImpl) helper.createResource(fMXSDFile,xsd);
		
			MRMsgCollection msgCol =
						resource.createMRMsgCollectionAndLoadMessageModel();
						msgCol.setXSDSchema(xsd);
			return msgCol;
		} else { 			
			// Create a schema with the given target namespace
			XSDSchema xsd = EMFUtil.getXSDFactory().createXSDSchema();
			xsd.setTargetNamespace(fTargetNamespace);
			if ( fSchemaForSchemaPrefix!=null){
//	 					use value set by user
				xsd.setSchemaForSchemaQNamePrefix(fSchemaForSchemaPrefix);
			} 
			
			Map nsMap = xsd.getQNamePrefixToNamespaceMap();
			nsMap.put(xsd.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
			// The key is null when no target prefix was given.
			nsMap.put(fTargetNamespacePrefix, xsd.getTargetNamespace());
			// Regenerates the schema's DOM element from the model so the namespace map above is
			// reflected in it; only this branch does this.
			xsd.updateElement();

			MRMsgCollection msgCol =
					((MXSDResourceImpl) helper.createResource(fMXSDFile,xsd)).createMRMsgCollectionAndLoadMessageModel();
			msgCol.setXSDSchema(xsd);
			return msgCol;
		}
	}
}
