/*
 * Builds the configure dialog for an existing Siebel mediator-bean node in the page data view.
 * createConfigureDialog derives the SDO field name from the code-behind method name. If the
 * code-behind model already has a getter for that SDO, it returns a small dialog for it. Otherwise
 * it rebuilds an EISSDODataWizard preloaded with the action, connection, parameters and metadata
 * path read from the mediator method's javadoc. For action code 2 it searches the code-behind type
 * for the method whose resultBean id matches the mediator's, and that method's return type picks
 * the list or record creation model. isFactoryFor claims only nodes tagged with the Siebel tools
 * factory id.
 */
package com.ibm.etools.portlet.eis.siebel.pagedata;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.portlet.eis.codebehind.model.NamingConvention;
import com.ibm.etools.portlet.eis.codebehind.model.NamingConventionForEntities;
import com.ibm.etools.portlet.eis.codebehind.model.ReverseNamingConventionForEntities;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.portlet.eis.siebel.SiebelPlugin;
import com.ibm.etools.portlet.eis.siebel.nls.ResourceHandler;
import com.ibm.etools.portlet.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.ui.ExistingEISSDOConfigureDialog;
import com.ibm.etools.portlet.eis.wizard.EISSDODataWizard;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.WDOCBPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.util.DocletParser;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class ConfigureDialogFactory extends
		com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory {

	/**
	 * Expects an EISMediatorBeanPageDataNode. Returns null if the page file is gone, or after an
	 * error dialog reports a failure while reading the mediator's methods, so callers must handle
	 * a null dialog. The shell argument is used only for those error dialogs.
	 */
	public Dialog createConfigureDialog(Shell shell, IPageDataNode data) {

		EISMediatorBeanPageDataNode mediatorNode = (EISMediatorBeanPageDataNode) data;
		IFile r = data.getPageDataModel().getResource();
		// Without an existing page file there is no project to build the wizard's module from.
		if (r == null || !r.exists()) {
			return null;
		}
		
		// Get method name of the mediator method
		IMethod cbMethod = mediatorNode.getCodeBehindMethod();
		String cbMethodName = cbMethod.getElementName();

		// Get derived SDO info from existing method
		String sdoDataFieldName = new ReverseNamingConventionForEntities(
				cbMethodName).sdoDataFieldName();

		IDOMNode xmlnode = mediatorNode.getDOMNode();
		// The node may itself be the document; otherwise its owner document is used to find the
		// code-behind model.
		IDOMDocument xmldoc = xmlnode instanceof IDOMDocument ? (IDOMDocument) xmlnode
				: (IDOMDocument) xmlnode.getOwnerDocument();
		JavaModel cbModel = CBModelUtil.getCBModel(xmldoc);

		String actionString = CBModelUtil.readSDOAction(mediatorNode
				.getJavadoc());
		short action = EISSDOToolsFactory.getActionCodeFromString(actionString);

		NamingConvention names = new NamingConventionForEntities(
				sdoDataFieldName);
		String sdoGetterName = names.resultGetterName();

		// Test for the existence of the sdo field on the CB model and find
		// the method for the retrieve operation if it does
		ICBDataNode sdoGetterWithSubPath = CBModelUtil.findSDOGetterWithSubPath(	
				sdoGetterName, mediatorNode);

		// When the getter is found the wizard below is never built; the returned dialog uses the
		// workbench window's shell, not the shell argument.
		if (sdoGetterWithSubPath != null) {
			return new ExistingEISSDOConfigureDialog(names.resultFieldName(),
					(WDOCBPageDataNode) sdoGetterWithSubPath,
					SiebelPlugin.getDefault().getWorkbench()
							.getActiveWorkbenchWindow().getShell());
		}

		String connectionName = CBModelUtil.readConnectionName(mediatorNode
				.getJavadoc());

		Map paramsMap = null;
		try {
			paramsMap = CBModelUtil.readParameters(names.argNamesFieldName(),
					cbModel);

			// Strip the "field." prefix from the parameter names
			if (paramsMap != null && paramsMap.size() > 0) {
				// Keys are copied into a new map with the six-character prefix cut off: key
				// field.AccountId becomes AccountId, while key Status stays Status. If a prefixed
				// and an unprefixed key reduce to the same name, the one iterated later wins.
				Map newMap = new HashMap(paramsMap.size());
				Iterator entries = paramsMap.entrySet().iterator();
				while (entries.hasNext()) {
					Map.Entry entry = (Map.Entry) entries.next();
					String key = (String) entry.getKey();
					if (key.startsWith("field.")) {
						key = key.substring(6);
					}
					newMap.put(key, entry.getValue());
				}
				paramsMap = newMap;
			}
		} catch (JavaModelException e) {
			IStatus status = new Status(IStatus.WARNING, SiebelPlugin
					.getDefault().getBundle().getSymbolicName(), 0,
					ResourceHandler.ConfigureDialogFactory_E_retrieveParams, e);
			ErrorDialog.openError(shell,
					ResourceHandler.ConfigureDialogFactory_E_warning,
					ResourceHandler.ConfigureDialogFactory_E_retrieveParams,
					status);
			// After the warning the wizard still opens, with an empty parameter map.
			paramsMap = new HashMap();
		}

		HTMLEditDomain htmlEditDomain = ActionUtil.getActiveHTMLEditDomain();

		IVirtualComponent module = ComponentCore.createComponent(r.getProject()); 
		EISSDODataWizard wiz = new EISSDODataWizard(sdoDataFieldName, action,
				connectionName, paramsMap, module);
		wiz.setWindowTitle(UIResourceHandler.ConfigureDialogFactory_UI_title);
		wiz.setHTMLEditDomain(htmlEditDomain);

		// If list action, determine if record or list using mediator method
		// signature, then set the creation model appropriately
		boolean isList = false;
		// Only this action code triggers the method search; any other code takes the else branch
		// and gets the record creation model.
		if (action == 2) {

			// Retrieve returned bean id from mediator method tags
			JavaDocInfo javadoc = null;
			IMethod[] methods = null;
			DocletParser parser = null;
			Object resultId = null;

			try {
				javadoc = JavaCodeUtil.parseJavaDoc(mediatorNode
						.getCodeBehindMethod().getSource());
				List tags = javadoc.getCommentsForTag("methodEntry");
				// Only the first methodEntry tag is parsed; its resultBean value is the id the
				// loop below looks for.
				parser = new DocletParser((String) tags.get(0));
				Map paramsTable = parser.parse();
				resultId = paramsTable.get("resultBean");
				methods = cbModel.getType().getMethods();
			} catch (JavaModelException e1) {
				IStatus status = new Status(IStatus.ERROR, SiebelPlugin
						.getDefault().getBundle().getSymbolicName(), 0,
						ResourceHandler.ConfigureDialogFactory_E_findMethods,
						e1);
				ErrorDialog
						.openError(
								shell,
								ResourceHandler.ConfigureDialogFactory_E_error,
								ResourceHandler.ConfigureDialogFactory_E_findMethods,
								status);
				// A failure here stops the whole configure step and no dialog is returned.
				return null;
			}

			// Scans the code-behind type's methods in order and stops at the first whose
			// resultBean tag has an id equal to resultId. If none matches, no model id is set here
			// and isList stays false.
			for (int i = 0; i < methods.length; i++) {
				try {
					javadoc = JavaCodeUtil.parseJavaDoc(methods[i].getSource());
				} catch (JavaModelException e2) {
					IStatus status = new Status(
							IStatus.ERROR,
							SiebelPlugin.getDefault().getBundle()
									.getSymbolicName(),
							0,
							NLS
									.bind(
											ResourceHandler.ConfigureDialogFactory_E_retrieveSource,
											new String[] { methods[i]
													.getElementName() }), e2);
					ErrorDialog
							.openError(
									shell,
									ResourceHandler.ConfigureDialogFactory_E_error,
									NLS
											.bind(
													ResourceHandler.ConfigureDialogFactory_E_retrieveSource,
													new String[] { methods[i]
															.getElementName() }),
									status);
					// One unreadable method source aborts the scan and the dialog, even when a
					// later method would have matched.
					return null;
				}
				if (javadoc != null) {
					String comment = javadoc.getCommentForTag("resultBean");

					if (comment != null) {
						parser = new DocletParser(comment);
						if (parser.parse().get("id").equals(resultId)) {
							
							// use the resolved return type of the method
							String translatedSignature = null;
							try {
								translatedSignature = JavaCodeUtil.getResolvedReturnType(methods[i]);
								// A list return type selects the list creation model and sets
								// isList, which later makes the data sortable and restricts the
								// wizard to action 2; any other type selects the record model.
								if (JavaTypeUtil.isListType(translatedSignature, cbModel.getProject())) {
									wiz.getRegionData().setModelId("SiebelDataListCreationModel");
									isList = true;
								} else {
									wiz.getRegionData().setModelId("SiebelDataObjectCreationModel");
								}
							} catch (IllegalArgumentException e4) {
								// This exception is only printed: the model id stays as it was,
								// isList stays false, and the loop still breaks below.
								e4.printStackTrace();
							} catch (CoreException e4) {
								IStatus status = new Status(
										IStatus.ERROR,
										SiebelPlugin.getDefault().getBundle()
												.getSymbolicName(),
										0,
										NLS
												.bind(
														ResourceHandler.ConfigureDialogFactory_E_beaninfo,
														new String[] { cbModel
																.getProject()
																.getName() }), e4);
								ErrorDialog
										.openError(
												shell,
												ResourceHandler.ConfigureDialogFactory_E_error,
												NLS
														.bind(
																ResourceHandler.ConfigureDialogFactory_E_beaninfo,
																new String[] { cbModel
																		.getProject()
																		.getName() }),
												status);
								return null;
							} catch (ClassNotFoundException e4) {
								IStatus status = new Status(
										IStatus.ERROR,
										SiebelPlugin.getDefault().getBundle()
												.getSymbolicName(),
										0,
										NLS
												.bind(
														ResourceHandler.ConfigureDialogFactory_E_classnotfound,
														new String[] {
																translatedSignature,
																cbModel
																		.getProject()
																		.getName() }),
										e4);
								ErrorDialog
										.openError(
												shell,
												ResourceHandler.ConfigureDialogFactory_E_error,
												NLS
														.bind(
																ResourceHandler.ConfigureDialogFactory_E_classnotfound,
																new String[] {
																		translatedSignature,
																		cbModel
																				.getProject()
																				.getName() }),
												status);
								return null;
							}
							// Reached only after a successful model choice or an
							// IllegalArgumentException; the other failures have already returned.
							break;

						}
					}

				}
			}

		} else {

			// if it is not a list, assume that it is data object operation
			try {
				// A CoreException here is ignored, and the wizard opens with whatever model id it
				// already had.
				wiz.getRegionData().setModelId("SiebelDataObjectCreationModel");
			} catch (CoreException e) {
				// do nothing
			}
		}

		// Prepopulate the selection fields according to the settings in the
		// mediator method
		EISRegionData sdoData = (EISRegionData) wiz.getRegionData();
		// The metadata path from the javadoc is handed to the region data so the wizard starts
		// from the mediator's existing metadata file.
		String metadataFile = CBModelUtil.readSDOMetadataFilePath(mediatorNode
				.getJavadoc());

		sdoData.setExistingFilePath(metadataFile);
		sdoData.setEisType("Siebel");
		sdoData.setSearchable(true);

		// only list operations are sortable
		sdoData.setSortable(isList);

		// restrict the actions offered by the wizard
		if (isList) {
			// A list mediator may only keep action 2, while a record one may switch among codes 1
			// to 4; for example, a mediator read as action 3 with a record result opens with all
			// four codes offered.
			sdoData.setAvailableActions(new short[] { 2 });
		} else {
			sdoData.setAvailableActions(new short[] { 1, 2, 3, 4 });
		}
		// The wizard dialog is parented to the active HTML editor's dialog parent rather than to
		// the shell argument.
		WizardDialog dialog = new WizardDialog(
				htmlEditDomain.getDialogParent(), wiz);
		return dialog;
	}

	/**
	 * Casts the node to a mediator-bean node and claims it only when its javadoc mediatorFactory
	 * tag is exactly SiebelSDOToolsFactory, the id SiebelCBDataNodeProvider reports; a missing tag
	 * gives false.
	 */
	public boolean isFactoryFor(IPageDataNode node) {

		EISMediatorBeanPageDataNode pdNode = (EISMediatorBeanPageDataNode) node;
		JavaDocInfo javadoc = pdNode.getJavadoc();
		String factoryId = javadoc.getCommentForTag("mediatorFactory");

		if (factoryId != null && factoryId.equals("SiebelSDOToolsFactory")) {
			return true;
		} else {
			return false;
		}

	}

}
