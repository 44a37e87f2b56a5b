/*
 * Generates SQL DDL from an XML schema file chosen in the workbench. selectionChanged stores the
 * selection, and run later reads its first element and loads it through getXSDSchema. Schemas that
 * fail the hasGlobalElement or hasComplexType checks are rejected with an error dialog; otherwise
 * a GenerateFileWizard asks the user where to put the .sql file. generateDDL then feeds the
 * schema's global elements and attribute groups to an SQLFromGlobalElement, which writes the DDL
 * into that file, and the file is refreshed and opened in an editor. If anything fails while
 * writing, the partly written file is deleted.
 */
package com.ibm.etools.rdbxsd.gen.actions;

import com.ibm.etools.b2b.gui.WorkbenchUtility;
import com.ibm.etools.b2b.gui.wizards.GenerateFileWizard;
import com.ibm.etools.b2b.util.UIResourcePlugin;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.rdbxsd.gen.RDBXSDGenPlugin;
import com.ibm.etools.rdbxsd.gen.sql.SQLFromGlobalElement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

public class SQLFromSchemaActionDelegate implements IActionDelegate {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002, 2003."; //$NON-NLS-1$

	/**
	 * Last selection passed to selectionChanged; run reads it, so selectionChanged must have been
	 * called first.
	 */
	private ISelection selection;
	
	/**
	 * Loads the file at its local file system path into a new EMF resource set on each call, so
	 * nothing is cached between runs; the loaded resource is cast to XSDResourceImpl.
	 */
	private XSDSchema getXSDSchema(final IFile modelFile)  {
		final String uriString = modelFile.getLocation().toOSString();
		final ResourceSet set = new ResourceSetImpl();
		final URI uri = URI.createFileURI(uriString);

		final XSDResourceImpl resource = (XSDResourceImpl) set.getResource(uri, true);
		final XSDSchema schema = resource.getSchema();

		return schema;
	}
	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		if (selection.isEmpty()) {
			return;
		}
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			// Only the first selected item is used; any others are ignored.
			Object selected = structuredSelection.getFirstElement();
			if (selected instanceof IFile) {
				IFile modelFile = (IFile) selected;

				XSDSchema xsdSchema = getXSDSchema((IFile) selected);

				// Three cases stop here with an error dialog. A schema whose global elements all
				// lack a complex type, for example one holding only a string-typed element, gets
				// REASON2. A schema with no global element at all, for example only named
				// complexType definitions, gets REASON. A schema that did not load gets REASON
				// plus a log entry.
				if (xsdSchema != null) {
					if (hasGlobalElement(xsdSchema) && !hasComplexType(xsdSchema)) {
					    Status status = new Status(IStatus.ERROR, ((Plugin)RDBXSDGenPlugin.getPlugin()).getBundle().getSymbolicName(), 0, ((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_DIALOG_DDL_GEN_FAILED_REASON2"), null); //$NON-NLS-1$
						ErrorDialog.openError(Display.getCurrent().getActiveShell(),
						((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_DIALOG_DDL_GEN_FAILED_TITLE"), ((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_ERROR_DIALOG_DDL_NOT_GENEREATED"),status); //$NON-NLS-1$ //$NON-NLS-2$						
						return;
					}
					if (!hasGlobalElement(xsdSchema)) {
					    Status status = new Status(IStatus.ERROR, ((Plugin)RDBXSDGenPlugin.getPlugin()).getBundle().getSymbolicName(), 0, ((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_DIALOG_DDL_GEN_FAILED_REASON"), null); //$NON-NLS-1$
						ErrorDialog.openError(Display.getCurrent().getActiveShell(),
								((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_DIALOG_DDL_GEN_FAILED_TITLE"), ((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_ERROR_DIALOG_DDL_NOT_GENEREATED"),status); //$NON-NLS-1$ //$NON-NLS-2$						
						return;
					}
				} else {
				    Status status = new Status(IStatus.ERROR, ((Plugin)RDBXSDGenPlugin.getPlugin()).getBundle().getSymbolicName(), 0, ((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_DIALOG_DDL_GEN_FAILED_REASON"), null); //$NON-NLS-1$
					ErrorDialog.openError(Display.getCurrent().getActiveShell(),
					((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_DIALOG_DDL_GEN_FAILED_TITLE"), ((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_ERROR_DIALOG_DDL_NOT_GENEREATED"),status); //$NON-NLS-1$ //$NON-NLS-2$
					((AbstractMessageLogger) RDBXSDGenPlugin.getPlugin().getMsgLogger()).write("###Error..SQLFromSchemaActionDelegate::run()..xsdSchema is null"); //$NON-NLS-1$
					return;
				}
				
				// Only files whose names end in .xsd reach the wizard; for any other name the
				// action ends silently after the schema has been loaded and checked.
				if (modelFile.getName().endsWith(".xsd")) { //$NON-NLS-1$
					
					String[] sqlExtension = new String[] {".sql"}; //$NON-NLS-1$
					String modelFileName = modelFile.getLocation().toOSString();
					// Strips the extension to seed the wizard, for example /ws/p/order.xsd becomes
					// /ws/p/order, and the wizard is given .sql as the extension.
					modelFileName = modelFileName.substring(0, modelFileName.lastIndexOf("."));  //$NON-NLS-1$
					GenerateFileWizard wizard = new GenerateFileWizard(sqlExtension, modelFileName,((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_GENERATE_DDL_TITLE"), ((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_GENERATE_DDL_DESCRIPTION")); //$NON-NLS-1$ //$NON-NLS-2$
	
					Shell shell = Display.getCurrent().getActiveShell();
					WizardDialog dialog = new WizardDialog(shell, wizard);
					dialog.create();
					int returnValue = dialog.open();
					// Cancelling the wizard means no file is created or written.
					if (returnValue == Window.OK) {
						IFile sqlFile = null;
						String sqlFilePathName = null;
						try {
							// The wizard creates the workspace file, but the DDL is then written
							// to its path through java.io rather than the workspace API, which is
							// why the file is refreshed afterwards.
							sqlFile = wizard.createNewFile();
							sqlFilePathName = wizard.getGeneratedFileName();
							File file = new File(sqlFilePathName);
							PrintWriter writer = new PrintWriter(new FileOutputStream(file));
							generateDDL(xsdSchema, writer);
							writer.flush();
							writer.close();
							//The code below refreshes the workbench and opens the .sql file
							WorkbenchUtility.refreshLocalWorkspaceFile(sqlFile,null);
							WorkbenchUtility.revealSelection(sqlFile);
							WorkbenchUtility.openEditor(sqlFile);							
						}  catch (Exception e) {
							//Delete the file first
							delete(sqlFilePathName);
							// The reason shown here is the exception's own message, unlike the
							// fixed reason strings used for validation failures.
							Status status = new Status(IStatus.ERROR, ((Plugin)RDBXSDGenPlugin.getPlugin()).getBundle().getSymbolicName(), 0, e.getLocalizedMessage(), null); 
							ErrorDialog.openError(Display.getCurrent().getActiveShell(),
									((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_DIALOG_DDL_GEN_FAILED_TITLE"), ((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_ERROR_DIALOG_DDL_NOT_GENEREATED"),status); //$NON-NLS-1$ //$NON-NLS-2$													
						}
					}
				}
			}
		}
	}
	
	/**
	 * Best-effort removal of a partly written output file; any exception is ignored so that the
	 * caller's error dialog is still shown.
	 */
	private void delete(String fileName){
		  try {
			File fileTemp = new File(fileName);
		      fileTemp.delete();
		  } catch (Exception e) {}
	}

	/**
	 * Returns true as soon as an element declaration is found among the schema's direct contents;
	 * an empty schema gives false.
	 */
	private boolean hasGlobalElement(XSDSchema schema) {
		List schemaContents = schema.getContents();
		for (Iterator iter = schemaContents.iterator(); iter.hasNext();) {
			XSDSchemaContent content = (XSDSchemaContent) iter.next();
			if (content instanceof XSDElementDeclaration) {					
				return true;
			}
		}				
		return false;
	}
	
	/**
	 * True if at least one global element has a complex type, whether that type is referenced by
	 * name or declared inline; elements with simple types or no type are skipped.
	 */
	private boolean hasComplexType(XSDSchema schema) {
		List schemaContents = schema.getContents();
		for (Iterator iter = schemaContents.iterator(); iter.hasNext();) {
			XSDSchemaContent content = (XSDSchemaContent) iter.next();
			if (content instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration) content;
				XSDTypeDefinition typeDef = element.getTypeDefinition();
				if (typeDef == null)
					typeDef = element.getAnonymousTypeDefinition();
				if (typeDef != null){
					if (typeDef instanceof XSDComplexTypeDefinition)
						return true;
				}
			}
		}				
		return false;
	}
	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}

	/**
	 * Registers the global elements in the order they appear, then every attribute group
	 * definition, so that all inputs are in place before generate writes anything to the writer.
	 */
	private void generateDDL(XSDSchema schema, PrintWriter writer) {

		SQLFromGlobalElement sqlElement = new SQLFromGlobalElement();

		List schemaContents = schema.getContents();
		for (Iterator iter = schemaContents.iterator(); iter.hasNext();) {
			XSDSchemaContent content = (XSDSchemaContent) iter.next();

			if (content instanceof XSDElementDeclaration) {					
				sqlElement.addGlobalElement((XSDElementDeclaration) content);
			}
		}
		List attributeGroups = schema.getAttributeGroupDefinitions();
		for (Iterator iter = attributeGroups.iterator(); iter.hasNext();) {
			XSDAttributeGroupDefinition attr = (XSDAttributeGroupDefinition) iter.next();
			sqlElement.addAttributeGroup(attr);
		}
		
		sqlElement.generate(writer);
	}
}
