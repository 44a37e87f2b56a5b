package com.ibm.etools.mft.esql.lineage.data.source.xsd;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.esql.lineage.data.source.GenerateDataDefinitionFormat;
import com.ibm.etools.mft.esql.lineage.data.source.GenerateDataDefinitionHelper;
import com.ibm.etools.mft.esql.lineage.util.DataLineageUtil;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Generate Data Source related information from xsd file.
 */

public class GenerateDataDefinitionForXsd extends GenerateDataDefinitionBaseForXsd {

    public static final String copyright = "Licensed Material - Property of Example Vendor (c)Copyright Example Vendor Corporation - All Rights Reserved."; //$NON-NLS-1$

    private String fCurrentGlobalElem = null;

    /**
     * Messages File for Data Lineage
     */
    protected IFile messageFile = null;

    /**
     * XSD File
     */
    protected IFile xsdFile = null;

    /**
     * The project to which the xsd file belongs to.
     */
    private IProject xsdFileProject = null;
    // progress monitor
    private IProgressMonitor monitor;

    /**
     * Get name of the current global element when walking the model.
     * 
     * @return
     */
    public String getCurrentGlobalElement() {
	return this.fCurrentGlobalElem;
    }

    // Workspace Folder, used by Export to File in Workspace
    IFolder fWorkspaceFolder = null;

    /**
     * Application Model Suffix string.
     */
    String fApplicationModelSuffix = "Application"; //$NON-NLS-1$
    /**
     * Library Model Suffix string.
     */
    String fLibraryModelSuffix = "Library"; //$NON-NLS-1$

    boolean exportExternal = false;

    String exportDirectory = null;

    /**
     * Class constructor
     * 
     * @param file
     */
    public GenerateDataDefinitionForXsd(IFile file, boolean exportExternal, IFolder workspaceFolder,
	    String exportDirectory, IProgressMonitor monitor) {
	super(null);
	{
	    this.xsdFile = file;
	    // The project is read once here, so a file with no project or a null file fails at
	    // construction rather than in generate().
	    this.xsdFileProject = this.xsdFile.getProject();
	    this.fWorkspaceFolder = workspaceFolder;
	    this.exportExternal = exportExternal;
	    this.exportDirectory = exportDirectory;
	    this.monitor = monitor;
	}
    }

    /**
     * Get Document Type Name, used as "Deployment Set Name" of Data Lineage
     * CSV. If the xsd file belongs to an application project use:<br>
     * xsdProjName + "Application"<br>
     * If it belongs to a library project use:<br>
     * xsdProjName + "Library"<br>
     * Otherwise use:<br>
     * "*"<br>
     * 
     * @return Document Type Name.
     */
    public String getDSDocumentObjectTypeName() {

	// The application check runs first, so a project that passes both checks gets the
	// "Application" suffix.
	if (ApplicationLibraryHelper.isApplicationProject(xsdFileProject)) {
	    return xsdFileProject.getName() + fApplicationModelSuffix;
	}
	if (ApplicationLibraryHelper.isLibraryProject(xsdFileProject)) {
	    return xsdFileProject.getName() + fLibraryModelSuffix;
	}

	// A project that is neither an application nor a library shares the single name "*".
	return "*"; //$NON-NLS-1$
    }

    /**
     * Generate DataSource related information from XSD file
     * 
     */
    public Object generate() {
	// For every global elements in the xsd file.
	// generate Data model in CSV format.
	setGlobalElementMap(new HashMap<String, ArrayList<String>>());

	// Load or walk failures are caught inside, so the map may be partly filled and a CSV is still
	// written from whatever was collected.
	genDataDefinitionsFromXsd();

	// format data model CSV from top level Map
	GenerateDataDefinitionFormat genDataDefImpl = new GenerateDataDefinitionFormat(monitor);
	genDataDefImpl.setGlobalElemntMap(getGlobalElementMap());
	genDataDefImpl.setDataLineageObjectType(getDSDocumentObjectTypeName());

	String dataDefinitionCSVContent = genDataDefImpl.generate();

	// The suffix is appended to the full file name, so "order.xsd" becomes "order.xsd.csv".
	String targetFileName = this.xsdFile.getName() + ".csv"; //$NON-NLS-1$
	StringBuffer csvContent = new StringBuffer(dataDefinitionCSVContent);

	// Only one target is used per call: exportDirectory when exporting externally, otherwise the
	// workspace folder.
	if (exportExternal) {
	    return DataLineageUtil.createSystemOutputFile(exportDirectory, targetFileName, csvContent);
	} else {
	    return DataLineageUtil.createWorkspaceOutputFile(this.fWorkspaceFolder, targetFileName, csvContent);
	}
    }

    /**
     * Generate DataSource related information from XSD file, put the result
     * into the global element map.
     * 
     */
    public void genDataDefinitionsFromXsd() {

	try {
	    // A fresh resource set per load keeps this schema's resources apart from any other load.
	    XSDSchema xsdSchema = CoreModelResourceHelper.loadXSDFile(new URIResourceSet(), xsdFile);

	    for (Iterator<XSDElementDeclaration> itor = (Iterator<XSDElementDeclaration>) xsdSchema
		    .getElementDeclarations().iterator(); itor.hasNext();) {
	        // Cancellation is checked once per global element, but the catch below also swallows
	        // the OperationCanceledException, so generate() goes on to write output.
	        if (monitor.isCanceled())
		    throw new OperationCanceledException();
		XSDElementDeclaration elem = (XSDElementDeclaration) itor.next();

		// The entry is added before the walker runs so it can append to that list; elements
		// sharing a prefixed name replace the earlier list.
		getGlobalElementMap().put(GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(elem),
			new ArrayList<String>());

		GenerateDataDefinitionForGlobalElementForXsd genDataDefForGlobalElem = new GenerateDataDefinitionForGlobalElementForXsd(
			xsdSchema, elem, monitor);

		genDataDefForGlobalElem.setGlobalElementMap(getGlobalElementMap());
		genDataDefForGlobalElem.generate();
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Debug aid that prints each global element and its collected data model lines to standard
     * output.
     */
    public void dump() {

	Iterator<String> itor = getGlobalElementMap().keySet().iterator();
	while (itor.hasNext()) {
	    String globElemName = (String) itor.next();
	    ArrayList<String> dataModel = getGlobalElementMap().get(globElemName);
	    System.out.println("-- Global Element ---> " + globElemName); //$NON-NLS-1$
	    for (Iterator<String> iterator = dataModel.iterator(); iterator.hasNext();) {
		String item = (String) iterator.next();
		System.out.println("     --> " + item); //$NON-NLS-1$
	    }
	}

    }

}
