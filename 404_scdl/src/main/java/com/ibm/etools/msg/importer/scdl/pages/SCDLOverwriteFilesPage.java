package com.ibm.etools.msg.importer.scdl.pages;

import com.ibm.etools.msg.importer.scdl.SCDLPluginMessages;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.pages.GenWSDLOverwriteFilesPage;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.wsdl.util.WSDLHelperException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * Overwrite page that adds the generated SCA artifact as an extra table row beside the schema and
 * WSDL files.
 */
public class SCDLOverwriteFilesPage extends GenWSDLOverwriteFilesPage {

	protected IPath fSelectedComponent = null;

	public SCDLOverwriteFilesPage(String pageName,
			IStructuredSelection selectedResources, WSDLImportOptions importOptions) {
		super(pageName, selectedResources, importOptions);
	}

	/**
	 * Create the control that will be used by the user to decide what files, if
	 * any are to be overwritten.
	 * 
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		// Must follow super.createControl, which creates fTable, so the artifact row gets its
		// SCDL-specific columns.
		fTable.setLabelProvider(new SCDLOverwriteFilesLabelProvider());
		setPageComplete(validatePage());
	}

	public boolean conflictsExist() {
		// A null schema list means validation on an earlier page failed, so no conflict is
		// reported.
		if (fSchemaList == null) {
			// Meaning we encountered an error during an earlier page, to which
			// the user has returned
			return false;
		}
		boolean conflictsExists;
		conflictsExists = super.conflictsExist();
		if (conflictsExists) {
			return conflictsExists;
		}
		// The superclass only checks the schema files, so an existing SCA artifact in the
		// workspace is a conflict of its own.
		if (getOptions().getSCAArtifactInWorkspace().exists()) {
			return true;
		}
		return false;
	}

	public void modify(Object element, String property, Object value) {
		if (element instanceof TableItem) {
			Object itemData = ((TableItem) element).getData();
			/*
			 * If column one.
			 */
			if (property.equals("1")) {
				/*
				 * If the SCA artifact...
				 */
				if (value != null && !((String)value).equals("") && itemData instanceof SCDLImportOptions) {
					SCDLImportOptions options = (SCDLImportOptions) itemData;
					// User is re-naming the generated SCA artifact
					String artifactName = (String) value;
					//check the value ending...
					if (!artifactName.endsWith("outsca") && !artifactName.endsWith("insca")){
						artifactName += "." + (getOptions().getSCDLComponent().getFileExtension().equals("export") ? "outsca" : "insca");
					}
					options.setRenamedSCAArtifact(artifactName);

					setPageComplete(validatePage());
					// Returns without calling super.modify, so the superclass never sees the
					// artifact row.
					return;
				} else if (itemData instanceof XGenSchemaFile
						&& ((XGenSchemaFile) itemData).getMSDFile()
								.getFileExtension().equals("wsdl")) {
					XGenSchemaFile xwsdl = (XGenSchemaFile) itemData;
					//Sometimes the value of the field is explicitly changed with a name which lacks a final dot and extension
					IPath path = new Path(value.toString());
					// A name typed without ".wsdl" gets it appended, so "Orders" is stored as
					// "Orders.wsdl"; this entry then also goes to super.modify.
					if (path.getFileExtension()==null || !path.getFileExtension().equals("wsdl")){
						value = value.toString() + "."  +"wsdl"; //$NON-NLS-1$
					}
					
					/*
					 * WSDL file is being renamed: record the new name against
					 * its project relative path.
					 */
					((SCDLImportOptions) fImportOptions).getRenamedSourceWSDLs()
							.put(xwsdl.getMSDFile()
									.getProjectRelativePath().setDevice(null).toString(),
									value.toString());
				}
			}
		}
		super.modify(element, property, value);
	}

	/**
	 * Searches the folder and all subfolders for a file with this name, ignoring case. An
	 * inaccessible folder counts as not containing it.
	 */
	protected boolean containsFile(String fileName, IContainer folder) {
		boolean contains = false;
		IResource[] members = (IResource[]) null;
		try {
			members = ((IContainer) folder).members();
		}
    catch (CoreException e) {
      // Not accessible
    }
		if (members == null) {
			return contains;
		}
		for (int i = 0; i < members.length; i++) {
			if (members[i] instanceof IContainer) {
				contains = containsFile(fileName, ((IContainer) members[i]));
			} else if (members[i] instanceof IFile) {
				IFile file = (IFile) members[i];
				contains = file.getName().equalsIgnoreCase(fileName);
			}
			// Stops at the first match; otherwise a later member would reset contains to false.
			if (contains) return contains;
		}
		return contains;
	}
	/**
	 * Column one of the SCA artifact shows its (possibly renamed) name.
	 */
	public Object getValue(Object element, String property) {
		if (element instanceof SCDLImportOptions) {
			if (property.equals("1")) {
				SCDLImportOptions options = (SCDLImportOptions) element;
				return options.getRenamedSCAArtifact() == null ? options
				.getSCAArtifactName() : options.getRenamedSCAArtifact();
			}
		}
		return super.getValue(element, property);
	}

	/**
	 * Validates the page
	 * 
	 * @return boolean
	 */
	public boolean validatePage() {

		if (fSchemaList == null) {
			// Meaning we encountered an error during an earlier page, to which
			// the user has returned
			return false;
		}
		// The superclass result is returned only if none of the SCA or WSDL checks below fail
		// first.
		boolean validated = super.validatePage();
		/*
		 * Checking the generated SCA artifact name.
		 */
		if (getOptions().getRenamedSCAArtifactInWorkspace().exists()
				&& !fTable.getCheckState(getOptions())) {
			setErrorMessage(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_OVERWRITE_FILES_EXISTING_FILES);
			return false;
		}

		/*
		 * Check and gray out the SCA artifact if it has been renamed.
		 */
		if (getOptions().getRenamedSCAArtifact() != null
				&& !getOptions().getRenamedSCAArtifact().equals(
						getOptions().getSCAArtifactInWorkspace().getFullPath()
								.lastSegment())) {
			if (!fTable.getCheckState(getOptions())) {
				fTable.setChecked(getOptions(), true);
			}
			List grayed = new ArrayList();
			grayed.addAll(fLastGreyedItemsInTable);
			grayed.add(getOptions());
			fTable.setGrayed((Object[]) grayed
					.toArray());
		}


		if (((SCDLImportOptions) fImportOptions).isWillImportWSDL() ) {
			/*
			 * There is potential for conflict with WSDL files as well:
			 */
			Enumeration keysEnum = ((SCDLImportOptions) fImportOptions)
					.getRenamedSourceWSDLs().keys();
			// Each renamed WSDL fails the page if its new name already exists in the selected
			// project, or if another renamed WSDL has the same name ignoring case.
			while (keysEnum.hasMoreElements()) {
				String key = (String) keysEnum.nextElement();
				/*
				 * Key is the file path, value is the name it's getting
				 */
				String newName = (String) ((SCDLImportOptions) fImportOptions)
						.getRenamedSourceWSDLs().get(key);
				boolean contains = containsFile(newName, (fImportOptions)
						.getSelectedProject());
				Enumeration renamedEnum = ((SCDLImportOptions) fImportOptions)
						.getRenamedSourceWSDLs().keys();
				while (renamedEnum.hasMoreElements()) {
					String otherKey = (String) renamedEnum.nextElement();
					String otherNewName = (String) ((SCDLImportOptions) fImportOptions)
							.getRenamedSourceWSDLs().get(otherKey);
					// Skips comparing an entry with itself, which would always match.
					contains |= (otherNewName
							.equalsIgnoreCase(newName.toString()) && !otherKey
							.equals(key));
					if (contains) {
						break;
					}
				}
				if (contains) {
					setPageComplete(false);
					setErrorMessage(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_DuplicateWSDLName);
					return false; // can't import this because the WSDL will have
					// the same name as an existing file
				}
			}
		}
		return validated;
	}

	/**
	 * Rebuilding is skipped while the SCDL component is unchanged, so user edits to the table
	 * survive revisiting the page.
	 */
	public void populateTable() {
		if (fSelectedComponent != null && fSelectedComponent.equals(getOptions().getSCDLComponent())) return;
		try {
			// A WSDLHelperException is swallowed; the table is then filled only if
			// fLastInputToTable was set.
			super.populateTable(fImportOptions.isMessageBrokerProject());
		}
    catch (WSDLHelperException e) {
    }
    //Table input may be null, in which case there is nothing to show.
		if (fLastInputToTable != null) {
			List allMWSDLInOne = new ArrayList();
			// When WSDL is not being imported, the WSDL entry is removed. If more than one name
			// ends in "wsdl", only the last one found is removed.
			if (!((SCDLImportOptions)fImportOptions).isWillImportWSDL()){
				XGenSchemaFile filteredWSDL = null;
				for (Iterator iterator = fLastInputToTable.iterator(); iterator.hasNext();) {
					XGenSchemaFile wsdlFile = (XGenSchemaFile) iterator.next();
					if (wsdlFile.getSerializedFileName().endsWith("wsdl")){
						filteredWSDL = wsdlFile;
					}
				}
				if (filteredWSDL != null){
					fLastInputToTable.remove(filteredWSDL);
				}
			}
			allMWSDLInOne.addAll(fLastInputToTable);
			// The SCA artifact row is always added last, after the schema rows.
			allMWSDLInOne.add(this.getOptions());
			fTable.populateTable( allMWSDLInOne.toArray());
		}
		fSelectedComponent = getOptions().getSCDLComponent();
	}

	public SCDLImportOptions getOptions() {
		return ((SCDLImportOptions) fImportOptions);
	}
}
