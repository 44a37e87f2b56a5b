/*
 * Lets the user fill a node property with a mapping routine name picked from the workspace's
 * .seqmap files. When the browse button fires, getMappings walks the resources returned by the
 * inherited getAllMappingFolderFiles. It asks the ESQL subroutine registry for the routines in
 * each .seqmap file and offers them in a single-choice list dialog. The chosen name is copied into
 * the inherited text field. isValid adds an ESQL reserved-word check on top of the inherited
 * validation, and getPropertyAction offers an open-mapping action only for FCMBlock targets.
 */
package com.ibm.etools.seqflow.nodes.editors;

import com.ibm.etools.eflow.model.eflow.FCMBlock;
import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.mft.esql.EsqlImages;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.parser.RoutineInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class MappingRootPropertyEditor extends ExternalResourcePropertyEditor implements SelectionListener {

	public static final String copyright = "Licensed Materials - Property of Acme Software 5724-E11 5724-E26 AIMCSFM00 (C) Copyright Acme Software 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	private static final String PROPERTY_QUALIFIER  = "MappingRootPropertyEditor."; //$NON-NLS-1$
	private static final String PLUGIN_ID           = "com.ibm.etools.mft.ibmnodes"; //$NON-NLS-1$
	
	protected Object[] getMappings() {
		Object[] me = null;
		ArrayList esqlList = new ArrayList();
		
		ResourcesPlugin.getWorkspace().getRoot();
		me = getAllMappingFolderFiles().toArray();

		// Only file resources whose extension is exactly "seqmap" count. Each routine becomes its
		// own entry paired with the file's full path, so a file holding routines A and B adds two
		// entries and a file with no routines adds none.
		for (int i=0;i<me.length;++i) {
			IResource iR = (IResource)me[i];
			if (iR.getType() == IResource.FILE) {
				String extension = iR.getFileExtension();
				IPath ir = iR.getFullPath();
				if (extension != null && extension.equals("seqmap")) { //$NON-NLS-1$
					String[] routines = getMappingRoutines((IFile)iR, getNodeType());				
					for (int j = 0; j < routines.length; j++) {
						esqlList.add(new ExternalResourceType(routines[j], ir));
					}						
				}
			}
		}
		me = esqlList.toArray();
	
		return me;
	}

	/**
	 * Reads the edited attribute's containing class, which must be an FCMComposite or the cast
	 * fails. It returns the flow name that MOF gives for that class.
	 */
	private String getNodeType() {
		EAttribute attr = (EAttribute)getProperty();	
		FCMComposite parentNode = (FCMComposite)(attr.getEContainingClass());
		return MOF.getFlowName(parentNode);
	}

	/**
	 * The result array is sized from the registry collection and filled in its iteration order; an
	 * empty collection gives an empty array.
	 */
	private String[] getMappingRoutines(IFile file, String containingNode) {
		String[] routines = null;
		
		// Extract list of mapping routine names
		Collection routineInfos = EsqlPlugin.getInstance().getSubroutineRegistry().getRoutinesInResource(file);

		routines = new String[routineInfos.size()];
		Iterator iterator = routineInfos.iterator();
		
		// Turn all the names into strings
		for (int i = 0; iterator.hasNext(); i++) {		
			RoutineInfo info = (RoutineInfo)iterator.next();
			routines[i] = info.getName();
		}
		return routines;
	}

	
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() instanceof Button) {
			ElementListSelectionDialog filesSelectionDialog = new ElementListSelectionDialog(browseButton.getShell(), new ElementLabelProvider(EsqlImages.get("com.ibm.etools.mft.esql.maproot_msg_full_obj.gif"))); //$NON-NLS-1$
			
			Object[] files = getMappings();
			
			filesSelectionDialog.setAllowDuplicates(false);
			filesSelectionDialog.setMultipleSelection(false);
			filesSelectionDialog.setElements(files);
			filesSelectionDialog.setTitle(editorBundle.getString(PROPERTY_QUALIFIER + "selectTitle")); //$NON-NLS-1$
			filesSelectionDialog.setMessage(editorBundle.getString(PROPERTY_QUALIFIER + "selectMessage")); //$NON-NLS-1$
			filesSelectionDialog.open();
			Object result = filesSelectionDialog.getFirstResult();
			// getFirstResult is null when the dialog is cancelled or nothing is picked, and then
			// the text field keeps its old value.
			if (result != null && result instanceof ExternalResourceType) {
				ExternalResourceType rt = (ExternalResourceType)result;
				text.setText(rt.getElementName());	
			}
			
      	}

	}
	
	/**
	 * Returns null when valid, otherwise a message. An inherited error takes precedence, and only
	 * after that is the text checked against ESQL reserved words.
	 */
	public String isValid() {
		String superVal = super.isValid();
		if (superVal != null) {
			return superVal;
		}
		if (EsqlUtil.isESQLReservedWord(text.getText())) {
			return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnKeyword"); //$NON-NLS-1$
		}		
		return null;
	}
	
	public IAction getPropertyAction(FCMBlock targetNode, EAttribute property, IEditorInput editorInput) {
		return new MappingEditorOpenAction(targetNode, property, editorInput);
	}

	/**
	 * Composite targets get no property action, so null is returned here.
	 */
	public IAction getPropertyAction(FCMComposite targetNode, EAttribute property, IEditorInput editorInput) {			
		return null;
	}
}
