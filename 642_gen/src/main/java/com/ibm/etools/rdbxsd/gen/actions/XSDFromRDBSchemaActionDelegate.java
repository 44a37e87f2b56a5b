/*
 * Generates an XML schema from a relational table selected in the workbench. selectionChanged
 * stores the selection and enables the action only for tables. run asks the user for a target file
 * through an RDB2XSDWizard seeded with a name from toValidXMLName, then picks up the user's
 * default encoding settings. generateXSD builds the schema with XSDSchemaFromRDBTable and writes
 * it into that file, and the file is then revealed and opened. Errors during generation are shown
 * in a message dialog.
 */
package com.ibm.etools.rdbxsd.gen.actions;

import com.ibm.etools.b2b.gui.WindowUtility;
import com.ibm.etools.b2b.gui.WorkbenchUtility;
import com.ibm.etools.b2b.util.EncodingHelper;
import com.ibm.etools.b2b.util.UIResourcePlugin;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbxsd.gen.RDBXSDGenPlugin;
import com.ibm.etools.rdbxsd.gen.sql.DxxSqlXml;
import com.ibm.etools.rdbxsd.gen.wizards.RDB2XSDWizard;
import com.ibm.etools.rdbxsd.gen.xsd.XSDSchemaFromRDBTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.util.XSDResourceImpl;

public class XSDFromRDBSchemaActionDelegate implements IActionDelegate {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002, 2003."; //$NON-NLS-1$
	private ISelection selection;
	
	// This is the default encoding used if no default has
	// been set by the user.
	private String encoding = "UTF8";  //$NON-NLS-1$
	// This is the encoding used in the XML header 
	private String encodingTag = "UTF-8";  //$NON-NLS-1$

	public XSDFromRDBSchemaActionDelegate() {
		super();
	}
	public void run(IAction action) {
		if (selection.isEmpty()) {
			return;
		}
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			Object selected = structuredSelection.getFirstElement();
			if (selected instanceof RDBTable) {
				RDBTable modelObject = (RDBTable) selected;
				IWorkbench workbench = ((AbstractUIPlugin)RDBXSDGenPlugin.getPlugin()).getWorkbench();
				Shell shell = RDBXSDGenPlugin.getShell();
				IFile iFile = getIFile(modelObject, workbench, structuredSelection, shell);
				// A null file means the wizard was cancelled, so nothing is generated.
				if (iFile == null)
				    return;

				try {
					//...get the user's default encoding
					String encodingTxt = EncodingHelper.getDefaultEncoding();
					// A null or blank default leaves the field at its current value, which starts
					// as the initializer; values set here stay on this instance for later runs.
					if (encodingTxt != null && encodingTxt.trim().length() != 0) {//... use this as the default encoding
						this.encoding = encodingTxt;
					}
					
					String encodingTagTxt = EncodingHelper.getDefaultEncodingTag();					
					if (encodingTagTxt != null && encodingTagTxt.trim().length() != 0) {//... use this as the default encoding tag
						this.encodingTag = encodingTagTxt;
					}
					generateXSD(modelObject, iFile);
					WorkbenchUtility.refreshLocalWorkspaceFile(iFile, null);
					WorkbenchUtility.revealSelection(iFile);
					WorkbenchUtility.openEditor(iFile);
				} catch (Exception e) {
					e.printStackTrace();
					MessageDialog.openError(RDBXSDGenPlugin.getShell(),((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_ERROR_XSD_GENERATION"), e.getLocalizedMessage()); //$NON-NLS-1$
				} 
			}
		}
	}
	/* (non-Javadoc)
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
		// The action is enabled only when the object that WindowUtility derives from the selection
		// is an RDBTable.
		Object selObject = WindowUtility.getSelection(selection);
		if (selObject instanceof RDBTable)
			action.setEnabled(true);
		else 
		    action.setEnabled(false);
	}

	private void generateXSD(RDBTable rdbTable, IFile xsdFile) throws Exception {

		XSDSchemaFromRDBTable rdb2xsd = new XSDSchemaFromRDBTable(rdbTable);
		rdb2xsd.process();
		XSDConcreteComponent schema = rdb2xsd.getXSDSchema();
		// If the built schema has no DOM element yet, updateElement creates it so that serialize
		// has a node to write.
		if (schema.getElement() == null)
			schema.updateElement();
		ByteArrayOutputStream bais = new ByteArrayOutputStream();
		
		// Serializes the DOM with encodingTag as the encoding in the XML header, then replaces the
		// file's contents with force true and keepHistory false.
		XSDResourceImpl.serialize(bais, schema.getElement(), encodingTag);	
		byte[] bytes = bais.toByteArray();
		bais.close();
		ByteArrayInputStream fileContents = new ByteArrayInputStream(bytes);		
		xsdFile.setContents(fileContents, true, false, null);
	}

	private IFile getIFile(RDBTable rdbTable, IWorkbench wb, IStructuredSelection ss, Shell shell) {
		RDBAbstractTable schema = (RDBAbstractTable) rdbTable;
		String suggestedName = toValidXMLName(schema.getName());
		RDB2XSDWizard wizard = new RDB2XSDWizard(suggestedName);
		wizard.init(wb, ss);
		wizard.setNeedsProgressMonitor(true);

		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		// Returns null on cancel, which run treats as the signal to stop.
		int returnValue = dialog.open();
		if (returnValue != Window.OK)
		{
			return null;
		}
		else
		{
			return wizard.getIFile();
		}
	}

	private String toValidXMLName(String sqlTableName) {
		try {
						// Names that start with a non-letter, a colon or _x go through DxxSqlXml.
						// Names that start with a letter are returned unchanged if Xerces accepts
						// them as XML names. An empty name throws at charAt, and the empty catch
						// sends it to the loop below, which returns an empty string.
						if (!Character.isLetter(sqlTableName.charAt(0)) || sqlTableName.startsWith(":")  //$NON-NLS-1$
							                 || sqlTableName.startsWith("_x")) { //$NON-NLS-1$
							return DxxSqlXml.sqlIdentifierToXmlName(sqlTableName, true);
						}
						else if (CoreDocumentImpl.isXMLName(sqlTableName)) {
							return sqlTableName;
						}
		} catch (Exception e) {
		}
		
		// fall back to shifting the low byte of each character by 32
		char[] nameChar = new char[sqlTableName.length()];
		// For example, A B becomes a@b: A (65) goes to 97, the space (32) to 64 and B (66) to 98.
		for (int i = 0; i < sqlTableName.length(); i++) {
			nameChar[i] = (char)((int)(sqlTableName.charAt(i) & 0x00ff) + 32);
		}
		return new String(nameChar);
	}

}
