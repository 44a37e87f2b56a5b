/*
 * Imports one WSDL file into a message set folder from the command line by turning it into a
 * message definition. The constructor stores the source file, the target folder, the replace flag,
 * the report and the binding name, and turns the validation action text into a code. process()
 * enables namespaces on the message set, checks whether the target definition file already exists,
 * loads the WSDL and settles on exactly one binding. It then fills a WSDLImportOptions and hands
 * it to NewMSDFromWSDLOperation. Failures are written to the report and rethrown as
 * ImporterException.
 */
package com.ibm.etools.msg.importer.cmdline.wsdl.command;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.cmdline.MSGImporterCommandLinePlugin;
import com.ibm.etools.msg.importer.cmdline.command.ImporterException;
import com.ibm.etools.msg.importer.cmdline.command.ImporterProcessor;
import com.ibm.etools.msg.importer.cmdline.wsdl.WSDLImporterCommandLinePlugin;
import com.ibm.etools.msg.importer.wsdl.operation.NewMSDFromWSDLOperation;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLOperationsHelper;
import com.ibm.etools.msg.wsdl.util.WSDLImporterException;
import com.ibm.etools.msg.wsdl.util.XGenSchemaFile;
import com.ibm.etools.msg.wsdl.util.XGenWSDLOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WSDLImporterProcessor extends ImporterProcessor {

	public static final String copyright = "Licensed Material - Property of Acme Software " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Software Corp. 2002, 2005 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
			+ "Schedule Contract with Acme Software Corp."; //$NON-NLS-1$ 	

	/**
	 * Holds the caller's binding name, or null; when the WSDL has exactly one binding and none was
	 * given, process() overwrites it with that binding's local name.
	 */
	private String bindingName = null;
	/**
	 * Only 0, 1 or 2, set once in the constructor.
	 */
	private int wsiValidationAction;

	private boolean debugging = false;

	/**
	 * srcFile, msetProjFolder, replaceExistDef and report are inherited fields that process() and
	 * checkMXSDExistence read.
	 */
	public WSDLImporterProcessor(IFile srcFile, IFolder msetProjFolder, boolean isReplaceExistedDef, String bindingName, IMSGReport report, String wsiValidationAction) {
		this.srcFile = srcFile;
		this.msetProjFolder = msetProjFolder;
		this.replaceExistDef = isReplaceExistedDef;
		this.report = report;
		this.bindingName = bindingName;

		this.wsiValidationAction = convertWSIValidationAction(wsiValidationAction);
	}

	// 0 = ignore, 1 = warn, anything else = error
	private int convertWSIValidationAction(String wsiValidationAction) {
		// The match ignores case, so "WARN" gives 1, while any other text such as "fail" gives 2;
		// a null argument throws NullPointerException here.
		if (wsiValidationAction.equalsIgnoreCase("ignore")) { //$NON-NLS-1$
			return 0;
		} else if (wsiValidationAction.equalsIgnoreCase("warn")) { //$NON-NLS-1$
			return 1;
		} else {
			return 2;
		}
	}

	public void process() {
		if (srcFile == null) {
			MSGUtilitiesPlugin.getPlugin().postError(238, null, new String[] { String.valueOf(srcFile)}, null, null, null);
			throw new ImporterException("Error: cannot rename file"); //$NON-NLS-1$

		}

		MSGMessageSetHelper msetHelper = new MSGMessageSetHelper(msetProjFolder);

		Definition importedWSDLDef = null;

		WSDLImporterException validationMessagesException = null;

		try {
			// Namespaces are switched on and saved before the checks below, and any failure in
			// either step is reported as error 232 and stops the import.
			msetHelper.getMessageSet().setNamespacesEnabled(true);
			msetHelper.saveMessageSet();
		} catch (Exception e) {
			report.addError(232, new String[] { srcFile.getName()});
			throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail")); //$NON-NLS-1$			
		}

		checkForXMLLayer(msetHelper);
		checkForNamespaceSupport(msetHelper);

		if (msetHelper.isNamespaceEnabled()) {
			try {
				// The namespace URI of the WSDL becomes a folder path, and the target file name is
				// appended to it, giving a path relative to the project.
				IPath mxsdPath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(WSDLHelper.getInstance().getTargetNameSpaceURI(srcFile)).append(WSDLHelper.getInstance().getTargetFilePath(srcFile.getLocation(), false));
				// check for file name conflict with the imported WSDL file												
				if (!checkMXSDExistence(mxsdPath, msetProjFolder.getFullPath().append(mxsdPath)))
					return;						

				Definition wsdlDefinition = WSDLHelper.getInstance().loadWSDLFile(srcFile);

				// A WSDL with no bindings of its own is replaced by the definition the helper
				// finds for bindingName; a null result ends in error 619.
				if (wsdlDefinition.getBindings().isEmpty())
					wsdlDefinition = WSDLHelper.getInstance().getWsdlDefinitionForServiceWsdl(wsdlDefinition, bindingName);

				if (wsdlDefinition == null) {
					String [] replaceArgs = {srcFile.getName()};
					WSDLImporterCommandLinePlugin.getPlugin().postError(619, null, null, replaceArgs, null);
					throw new ImporterException("-bindingName supplied is not in wsdl def"); //$NON-NLS-1$
				} else {
					int numberOfBindings = wsdlDefinition.getBindings().size();
					// With two bindings A and B and no name, error 620 is raised; with a name
					// given, it must match a binding's local part, so "B" passes and "C" gives
					// error 621.
					if (numberOfBindings != 1 || bindingName != null) {
						if (numberOfBindings > 1 && bindingName == null) {
							WSDLImporterCommandLinePlugin.getPlugin().postError(620, null, null, null, null);
							throw new ImporterException("-bindingName is required since bindings > 1"); //$NON-NLS-1$
						}
						boolean found = false;

						for (Iterator it = wsdlDefinition.getBindings().values().iterator(); it.hasNext();) {
							Binding binding = (Binding) it.next();
							if (binding.getQName().getLocalPart().equals(bindingName))
								found = true;
						}
						// Also reached when there are no bindings and no name, since the loop then
						// never sets found.
						if (!found) {
							String [] replaceArgs = {bindingName};
							WSDLImporterCommandLinePlugin.getPlugin().postError(621, null, null, replaceArgs, null);
							throw new ImporterException("binding not found in wsdl file"); //$NON-NLS-1$
						}						
					} else { // bindings is 1 and bindingName == null
						bindingName = ((Binding)wsdlDefinition.getBindings().values().iterator().next()).getQName().getLocalPart();
					}
				}

				WSDLImportOptions options = new WSDLImportOptions();
				options.setWSDLDefinition(wsdlDefinition);
				options.setSourceFile(srcFile);
				// The selection always holds the single binding name settled above.
				List bindings = new ArrayList();
				bindings.add(bindingName);
				options.setSelectedBindings(bindings);
				options.setSelectedMessageSet(msetProjFolder);
				options.setSchemaList(WSDLHelper.getInstance().traverse(wsdlDefinition, msetProjFolder));
				options.setReport(report);
				options.setWSIValidationAction(wsiValidationAction);
				options.setToImportResource(false);

				IPath path = new Path(wsdlDefinition.getDocumentBaseURI());
				// The root schema is looked up by the last segment of the document URI, for
				// example "Order.wsdl" from ".../svc/Order.wsdl", together with the target
				// namespace.
				XGenSchemaFile wsdlRootFile = options.getSchemaList().getItem(path.lastSegment(),wsdlDefinition.getTargetNamespace());
				options.setWSDLDefinitionSchema(wsdlRootFile);

				XGenWSDLOperation[] selectedOps = WSDLOperationsHelper.getInstance().getWSDLOperations(wsdlDefinition, report, options.getSelectedBindings());
				// The operations of the selected binding are gathered first because the namespace
				// update of the root schema takes them as input.
				WSDLHelper.getInstance().updateWSDLSchemaNamespace(wsdlDefinition, wsdlRootFile, selectedOps);

				new NewMSDFromWSDLOperation(report, options).commandLineInvoke();

			} catch(WSDLImporterException w) {
				if (w != null) {
					List validationMessages = w.getMessages();
					if (validationMessages != null && !validationMessages.isEmpty()) {
						// Joins every validation message, each followed by the platform line
						// separator, into one string passed as the second argument of error 236.
						String imagesResult = ""; //$NON-NLS-1$
						for (int i = 0; i < validationMessages.size(); i++) {
							String str = (String) validationMessages.get(i);
							imagesResult += str + System.getProperty("line.separator"); //$NON-NLS-1$
						}
						report.addError(236, new String[] { srcFile.getName(), imagesResult });
						throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail")); //$NON-NLS-1$	
					}
				}
			} catch (Exception e) {
				report.addError(232, new String[] { srcFile.getName()});
				throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail")); //$NON-NLS-1$		
			}
		} else {
			report.addError(232, new String[] { srcFile.getName()});
			throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail")); //$NON-NLS-1$			
		}
	}


	/**
	 * srcPath is relative to the project and dstPath is the full workspace path of the same file;
	 * returns false only when the file exists and replacement is off.
	 */
	public boolean checkMXSDExistence(IPath srcPath, IPath dstPath) throws ImporterException {
		if (msetProjFolder.getWorkspace().getRoot().exists(dstPath)) {
			if (!replaceExistDef) {
				report.addWarning(222, new String[] { dstPath.toOSString()} );	
				MSGUtilitiesPlugin.getPlugin().postError(222, null, new String [] { dstPath.toOSString()}, null, null, null);
				return false;
			} else {
				// The file is resolved from the project, not from the message set folder, using
				// the relative srcPath.
				IFile srcFile = msetProjFolder.getProject().getFile(srcPath);
				try {
					//delete original file.
					srcFile.delete(true, true, null);
				} catch (CoreException e) {
					throw new ImporterException("Error: can't delete original mxsd file"); //$NON-NLS-1$
				}
			}
		}
		return true;
	}


	private void debug(String message) {
		// Prints only when debugging is true, and the field starts as false.
		if (debugging)
			System.out.println("WSDLImporterProcessor : " + message); //$NON-NLS-1$
	}
}
