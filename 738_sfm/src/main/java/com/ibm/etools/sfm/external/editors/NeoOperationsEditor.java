/*
 * Provides a multi-page editor for operations files, built on the message-set editor framework.
 * createPages first checks that the file sits in a message set folder, then loads it through the
 * domain model, which is created on first use. If either step fails, it shows an error page
 * instead of tabs. After a good load it adds the registered category tabs, points the properties
 * tab at the root element, and sets key binding scopes and native actions. getAdapter matches tab
 * extensions by exact class before deferring to the superclass, and reloadEditor reloads the same
 * model and refreshes the properties tab.
 */
package com.ibm.etools.sfm.external.editors;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGEditorTabExtensionsHelper;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.edit.IMSGEditorTabExtension;
import com.ibm.etools.msg.editor.edit.PropertiesEditor;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Editor for Neo operations files.
 *  
 */
public class NeoOperationsEditor extends AbstractMSGEditor {
	public static final String copyright = "Licensed Materials - Property of IBM"
			+ " 5724-E11 5724-E26 AIMCSFM00"
			+ " (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * When true, createPages and getAdapter print the tab extension classes they add or match to
	 * standard output.
	 */
	protected static boolean debug = false;

	/**
	 * Editor id that the new-file wizard sets as the default editor for each operations file it
	 * creates.
	 */
	public static final String EDITOR_PLUGIN_ID = "com.ibm.etools.sfm.external.editors.NeoOperationsEditor.id"; 

	/**
	 * @see com.ibm.etools.msg.editor.edit.AbstractMSGEditor#getDomainModel()
	 */
	public DomainModel getDomainModel() {
		// Created on first call and kept in fDomainModel, so createPages and reloadEditor work on
		// one model instance.
		if (fDomainModel == null) {
			fDomainModel = new NeoOperationsDomainModel(this);
		}
		return fDomainModel;
	}

	public void createPages() {
		IFile modelFile = getModelFile();

		// Files outside a message set folder get only an error page; no model is loaded and no
		// tabs are added.
		if (!MSGMessageSetUtils.isInMessageSet(modelFile)) {

			String errorText = MSGEditorPlugin
					.getPlugin()
					.getMessageFormat(
							"Messages.MSGEditor.Error.FileNotInMessageSetFolder",
							modelFile.getFullPath().toString());
			createPartControlWithErrors(getContainer(), errorText, null);
			return;
		}

		try {
			// Loading must succeed before tabs are added, because the properties tab below reads
			// this model's root element.
			getDomainModel().loadModel(modelFile);

		} catch (Exception e) {
			String errorText = MSGEditorPlugin.getPlugin().getMessageFormat(
					"Messages.MSGEditor.MOFLoading.Error",
					modelFile.getFullPath().toString());

			// The exceptions derived from the failure are shown with the message on the error
			// page, and setup stops here.
			List exceptions = handleLoadException(e);
			createPartControlWithErrors(getContainer(), errorText, exceptions);
			return;
		}

		// Adds one tab for each category editor tab extension the helper returns, in the helper's
		// iteration order.
		for (Iterator iter = MSGEditorTabExtensionsHelper.getInstance()
				.getCategoryEditorTabs().iterator(); iter.hasNext();) {
			IMSGEditorTabExtension element = (IMSGEditorTabExtension) iter
					.next();
			if (debug)
				System.out.println("EXTENSION : " + element.getClass().getName());
			addMSGEditorExtensionTab(element);
		}

		// Goes through getAdapter below; if no tab extension has exactly this class, the
		// superclass answer is used, and a null result skips this setup.
		PropertiesEditor propertiesEditor = (PropertiesEditor) getAdapter(PropertiesEditor.class);
		if (propertiesEditor != null) {
			propertiesEditor
					.setPropertiesHierarchyHelpContextID("com.ibm.etools.msg.editor.PropertiesEditor_MsgCategoryPropertiesHierarchy");
			propertiesEditor.setInput(getDomainModel().getRootMSGElement());
		}

		// Restricts key bindings for this editor site to the message editor context.
		getEditorSite().getKeyBindingService().setScopes(
				new String[] { "com.ibm.etools.msg.editor.context" }); //$NON-NLS-1$

		getActionBarContributor().registerNativeActions(getEditorSite());
	}

	/**
	 * Get extensions offered by this editor.
	 * 
	 * @return Extensions offered by this editor.
	 */
	public Hashtable getMSGEditorTabExtensions() {
		return super.getMSGEditorTabExtensions();
	}

	/*
	 * (non-JavaDoc)
	 * 
	 * @see org.eclipse.ui.IEditorPart#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class key) {

		// Goes thru the list of available adapters from the editor and tries to
		// find a match
		// for the requested class.
		Enumeration enumeration = getMSGEditorTabExtensions().elements();
		// Uses getClass().equals(key), so asking for a superclass or interface never matches here
		// and falls through to super.getAdapter.
		while (enumeration.hasMoreElements()) {
			IMSGEditorTabExtension element = (IMSGEditorTabExtension) enumeration
					.nextElement();
			if (element.getClass().equals(key)) {
				if (debug)
					System.out.println("ADAPTER FOUND : " + key.getName());
				return element;
			}
		}
		return super.getAdapter(key);
	}

	protected void reloadEditor() {

		// The superclass reload runs first; the model is then reloaded from the same model file.
		super.reloadEditor();

		List exceptions = null;

		// re-create the model part
		try {
			// On failure the editor shows an error page and the properties tab is left unchanged.
			getDomainModel().reloadDomainModel(getModelFile());
		} catch (Exception e) {
			String errorText = MSGEditorPlugin
					.getMSGString("Messages.MSGEditor.MOFLoading.Error");
			exceptions = handleLoadException(e);
			createPartControlWithErrors(getContainer(), errorText, exceptions);
			return;
		}

		// Sets the properties input again so it shows the root element of the reloaded model.
		PropertiesEditor propertiesEditor = (PropertiesEditor) getAdapter(PropertiesEditor.class);
		if (propertiesEditor != null) {
			propertiesEditor.setInput(getDomainModel().getRootMSGElement());
		}

	}
}
