/*
 * Drives a multi-page Eclipse new-file wizard that creates a message definition file, either empty
 * or by importing an XML Schema, a DTD, a C source or a Cobol source. The radio buttons on the
 * decision page pick one of five page chains, and getNextPage and performFinish re-check those
 * buttons on every call. Each import chain shares one options object among its pages: pages write
 * their choices into it, and performFinish reads them back. The source file is read in getNextPage
 * when the user leaves the message set page, either through validate operations or through
 * ReadCSourceOperation and ReadCobolSourceOperation, which call back into updateCTopLevelTypes and
 * updateCobolTopLevelTypes. performFinish builds one operation for the chosen source, runs it in
 * the wizard container, completes the import report, which is created lazily, and opens the
 * resulting file in an editor.
 */
package com.ibm.etools.msg.importer.wizards;

import com.ibm.etools.c.CClassifier;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.msg.c2msg.command.MSDFromCOperation;
import com.ibm.etools.msg.cobol2msg.command.MSDFromCobolOperation;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.wizards.NewMsgDefinitionNamespaceWizardPage;
import com.ibm.etools.msg.editor.wizards.NewMsgDefinitionOperation;
import com.ibm.etools.msg.editor.wizards.NewMsgDefinitionOptions;
import com.ibm.etools.msg.editor.wizards.NewMsgDefinitionWizardPage;
import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.preferences.XSD21ImporterPreferencePage;
import com.ibm.etools.msg.importer.wizards.pages.c.CImportOptions;
import com.ibm.etools.msg.importer.wizards.pages.c.CImporterPropertiesPage;
import com.ibm.etools.msg.importer.wizards.pages.c.GenCMsgErrorPage;
import com.ibm.etools.msg.importer.wizards.pages.c.GenCMsgSelectMessageSetPage;
import com.ibm.etools.msg.importer.wizards.pages.c.GenCMsgSelectionPage;
import com.ibm.etools.msg.importer.wizards.pages.c.MSDFromCWizardPage;
import com.ibm.etools.msg.importer.wizards.pages.cobol.CobolImportOptions;
import com.ibm.etools.msg.importer.wizards.pages.cobol.CobolImporterPropertiesPage;
import com.ibm.etools.msg.importer.wizards.pages.cobol.GenCobolMsgErrorPage;
import com.ibm.etools.msg.importer.wizards.pages.cobol.GenCobolMsgSelectMessageSetPage;
import com.ibm.etools.msg.importer.wizards.pages.cobol.GenCobolMsgSelectionPage;
import com.ibm.etools.msg.importer.wizards.pages.cobol.MSDFromCobolWizardPage;
import com.ibm.etools.msg.importer.wizards.pages.dtd.DTDImportOptions;
import com.ibm.etools.msg.importer.wizards.pages.dtd.GenDTDMsgErrorPage;
import com.ibm.etools.msg.importer.wizards.pages.dtd.GenDTDMsgSelectMessageSetPage;
import com.ibm.etools.msg.importer.wizards.pages.dtd.GenDTDMsgSelectionPage;
import com.ibm.etools.msg.importer.wizards.pages.dtd.MSDFromDTDWizardPage;
import com.ibm.etools.msg.importer.wizards.pages.dtd.XSDFromDTDOperation;
import com.ibm.etools.msg.importer.wizards.pages.xsd.GenXSDMsgErrorPage;
import com.ibm.etools.msg.importer.wizards.pages.xsd.GenXSDMsgSelectMessageSetPage;
import com.ibm.etools.msg.importer.wizards.pages.xsd.GenXSDMsgSelectionPage;
import com.ibm.etools.msg.importer.wizards.pages.xsd.MSDFromXSDOperation;
import com.ibm.etools.msg.importer.wizards.pages.xsd.MSDFromXSDWizardPage;
import com.ibm.etools.msg.importer.wizards.pages.xsd.ValidateXSDAndGetGlobalElementsOperation;
import com.ibm.etools.msg.importer.wizards.pages.xsd.XSDImportOptions;
import com.ibm.etools.msg.importer.wizards.pages.xsd21.MSDFromXSD21Operation;
import com.ibm.etools.msg.importer.wizards.pages.xsd21.MSDFromXSD21OptionsPage;
import com.ibm.etools.msg.importer.wizards.pages.xsd21.ValidateXSD21AndGetGlobalElementsOperation;
import com.ibm.etools.msg.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.utilities.namespace.NamespaceURIHelper;
import com.ibm.etools.msg.utilities.report.IMSGReport;
import com.ibm.etools.msg.utilities.report.MSGReport;
import com.ibm.etools.msg.utilities.report.MSGTrace;
import com.ibm.etools.msg.utilities.resource.MSGResourceHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The workbench calls init before addPages. The page fields below are created once in addPages,
 * and getNextPage and canFinish compare the current page against them by identity to know where
 * the user is.
 */
public class GenMsgDefinitionWizard extends Wizard implements INewWizard, IGenMsgDefinitionConstants {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)"  //$NON-NLS-1$
            + "Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use,duplication or disclosure restricted by GSA ADP Schedule"  //$NON-NLS-1$
            + " Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * First page of every run. Its public radio buttons (fNewMessageDefinition, fGenerateFromXSD,
     * fGenerateFromDTD, fGenerateFromC, fGenerateFromCobol) are read directly by getNextPage,
     * canFinish's callers, performFinish, initializeReport and addWarnings, so the button selected
     * there decides every later branch.
     */
    private GenMsgDefinitionDecisionWizardPage fDecisionPage;

    /**
     * This page and fNamespacePage form the chain for an empty definition. addPages builds both on
     * the same NewMsgDefinitionOptions object, and performFinish reads the folder, file name and
     * namespace settings from them.
     */
    private NewMsgDefinitionWizardPage fNewMsgFilePage;

    private NewMsgDefinitionNamespaceWizardPage fNamespacePage;

    // XML Schema pages/objects
    private MSDFromXSDWizardPage fNewMsgFileFromXSDPage;
    /**
     * Shared by every XML Schema page. The validate operations record global elements and error
     * messages in it, and performFinish reads back the file paths, the source file, the prefixes
     * and the chosen definitions.
     */
    private XSDImportOptions fXSDImportOptions = new XSDImportOptions();
    private GenXSDMsgSelectMessageSetPage fGenXSDMsgSelectMessageSetPage;
    private GenXSDMsgSelectionPage fGenXSDMsgSelectionPage;
    private GenXSDMsgErrorPage fGenXSDMsgErrorPage;
    private MSDFromXSD21OptionsPage fMSDFromXSD21OptionsPage;
    /**
     * The XSD file read most recently in getNextPage, or null before the first read. It is
     * compared with the file now chosen on the input page, so the schema is validated again only
     * after the user picks a different file.
     */
    private IFile tempXSDFile;

    // DTD pages/objects
    private MSDFromDTDWizardPage fNewMsgFileFromDTDPage;
    /**
     * Shared by every DTD page. It is also the options object passed to the validate operation
     * that runs on the schema generated from the DTD, so errors and global elements land here.
     */
    private DTDImportOptions fDTDImportOptions = new DTDImportOptions();
    private GenDTDMsgSelectMessageSetPage fGenDTDMsgSelectMessageSetPage;
    private GenDTDMsgSelectionPage fGenDTDMsgSelectionPage;
    private GenDTDMsgErrorPage fGenDTDMsgErrorPage;
    /**
     * Plays the same role as tempXSDFile for the DTD chain: the DTD is converted and validated
     * again only when the chosen DTD file differs from this one.
     */
    private IFile tempDTDFile;

    // C pages/objects
    MSDFromCWizardPage fNewMsgFileFromCPage;
    private CImporterPropertiesPage fCImporterPropertiesPage;
    private GenCMsgSelectMessageSetPage fGenCMsgSelectMessageSetPage;
    GenCMsgSelectionPage fGenCMsgSelectionPage;
    private GenCMsgErrorPage fGenCMsgErrorPage;
    /**
     * Shared by every C page. Reading the source fills it with one import definition per top-level
     * type, or with error messages, and performFinish reads the chosen definitions and names from
     * it.
     */
    CImportOptions fCImportOptions = new CImportOptions();
    /**
     * Holds the operation created by the most recent C read. Each read replaces it, and it is a
     * different object from the operation performFinish builds.
     */
    private MSDFromCOperation cOper = null;
    /**
     * The C file read most recently, or null before the first read. A new read happens only when
     * the C page returns a different file.
     */
    private IFile tempCFile;

    // Cobol pages/objects
    MSDFromCobolWizardPage fNewMsgFileFromCobolPage;
    private CobolImporterPropertiesPage fCobolImporterPropertiesPage;
    private GenCobolMsgSelectMessageSetPage fGenCobolMsgSelectMessageSetPage;
    GenCobolMsgSelectionPage fGenCobolMsgSelectionPage;
    private GenCobolMsgErrorPage fGenCobolMsgErrorPage;
    /**
     * Shared by every Cobol page. The read step fills it with definitions or error messages, and
     * performFinish reads the chosen definitions from it.
     */
    CobolImportOptions fCobolImportOptions = new CobolImportOptions();
    /**
     * Holds the operation created by the most recent Cobol read. Each read replaces it.
     */
    private MSDFromCobolOperation cobolOper = null;
    /**
     * The Cobol file read most recently, or null before the first read. It decides whether leaving
     * the message set page reads the source again.
     */
    private IFile tempCobolFile;

    // report
    private IMSGReport fMSGReport = null;
    /**
     * Stored by init and passed to every page in addPages, so init must run before addPages.
     */
    protected IStructuredSelection fSelection;

    /**
     * Instance initializers run in textual order, so this field must stay above the derived
     * extensions. Placed below them, they would be built from null, e.g. "xsd.null". The derived
     * values are appended as file extensions by initializeReport, which turns b.mxsd into
     * b.xsd.report.txt.
     */
    protected String fReportExtension = "report.txt"; //$NON-NLS-1$
    protected String fReportExtensionXSD = "xsd." + fReportExtension; //$NON-NLS-1$
    protected String fReportExtensionCobol = "cobol." + fReportExtension; //$NON-NLS-1$
    protected String fReportExtensionC = "c." + fReportExtension; //$NON-NLS-1$
    protected String fReportExtensionDTD = "dtd." + fReportExtension; //$NON-NLS-1$
    protected String fReportExtensionMXSD = "mxsd." + fReportExtension; //$NON-NLS-1$

    /**
     * Keeps the selection for later page construction, sets the banner image and window title, and
     * requests a progress monitor. The container's run calls in getNextPage and performFinish show
     * their progress in that monitor.
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        fSelection = selection;
        this.setDefaultPageImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/wizban/new_msgfile_wiz.gif")); //$NON-NLS-1$
        setWindowTitle(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.NewWizard.title")); //$NON-NLS-1$
        setNeedsProgressMonitor(true);
    }

    /**
     * Builds every page of all five chains up front, so each page exists whichever source the user
     * picks. Pages of one chain are built on the same options object, which is how a later page
     * sees what an earlier page set. The navigation itself comes from getNextPage, not from the
     * order in which pages are added.
     */
    public void addPages() {
        // Builds the decision page from the stored selection. Its title and description come from
        // the importer plugin's resource strings.
        fDecisionPage = new GenMsgDefinitionDecisionWizardPage("decisionPage.id", fSelection); //$NON-NLS-1$
        String theTitle = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Decision.title"); //$NON-NLS-1$
        fDecisionPage.setTitle(theTitle);
        String theDescription =
                GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Decision.desc"); //$NON-NLS-1$
        fDecisionPage.setDescription(theDescription);
        addPage(fDecisionPage);

        // One options object is shared by the file page and the namespace page, so the namespace
        // page works on the file page's settings.
        NewMsgDefinitionOptions options = new NewMsgDefinitionOptions();
        fNewMsgFilePage = new NewMsgDefinitionWizardPage(fSelection, options);
        fNewMsgFilePage.setTitle(MSGEditorPlugin.getMSGString("Messages.NewWizard.NewMsgDefinition.Name")); //$NON-NLS-1$
        fNewMsgFilePage.setDescription(MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.Description")); //$NON-NLS-1$
        addPage(fNewMsgFilePage);

        fNamespacePage = new NewMsgDefinitionNamespaceWizardPage(fSelection, options);
        fNamespacePage.setTitle(MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.Namespace.Name")); //$NON-NLS-1$
        fNamespacePage
                .setDescription(MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.Namespace.Desc")); //$NON-NLS-1$
        addPage(fNamespacePage);

        // DTD
        fNewMsgFileFromDTDPage = new MSDFromDTDWizardPage("genFromDTD.id", fSelection, fDTDImportOptions); //$NON-NLS-1$
        // The title is taken from the DTD name string, as on the other DTD pages, so the whole DTD
        // chain shows the same heading.
        fNewMsgFileFromDTDPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.DTD.name")); //$NON-NLS-1$
        fNewMsgFileFromDTDPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.DTD.desc")); //$NON-NLS-1$
        addPage(fNewMsgFileFromDTDPage);

        // The message set, selection and error pages of the DTD chain all take fDTDImportOptions.
        // The error page shows the errors the read step stored in it.
        fGenDTDMsgSelectMessageSetPage =
                new GenDTDMsgSelectMessageSetPage("GenDTDMsgSelectMessageSet.id", fSelection, fDTDImportOptions); //$NON-NLS-1$
        fGenDTDMsgSelectMessageSetPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.DTD.name")); //$NON-NLS-1$
        fGenDTDMsgSelectMessageSetPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.MSet.Selection.Desc")); //$NON-NLS-1$
        addPage(fGenDTDMsgSelectMessageSetPage);

        fGenDTDMsgSelectionPage = new GenDTDMsgSelectionPage("GenDTDMsgSelection.id", fSelection, fDTDImportOptions); //$NON-NLS-1$
        fGenDTDMsgSelectionPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.DTD.name")); //$NON-NLS-1$
        fGenDTDMsgSelectionPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.Message.Selection.Desc")); //$NON-NLS-1$
        addPage(fGenDTDMsgSelectionPage);

        // The DTD error page reuses the XML Schema error-page description string.
        fGenDTDMsgErrorPage = new GenDTDMsgErrorPage("GenDTDMsgErrorPage.id", fSelection, fDTDImportOptions);
        fGenDTDMsgErrorPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.DTD.name")); //$NON-NLS-1$
        fGenDTDMsgErrorPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.XMLSchema.ErrorPage")); //$NON-NLS-1$
        addPage(fGenDTDMsgErrorPage);

        // XML Schema
        fNewMsgFileFromXSDPage = new MSDFromXSDWizardPage("genFromXSD.id", fSelection, fXSDImportOptions); //$NON-NLS-1$
        // The XML Schema input page writes the chosen file into fXSDImportOptions. getNextPage
        // reads it back through getXSDFile.
        fNewMsgFileFromXSDPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.XMLSchema.name")); //$NON-NLS-1$
        fNewMsgFileFromXSDPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.XMLSchema.desc")); //$NON-NLS-1$
        addPage(fNewMsgFileFromXSDPage);

        fGenXSDMsgSelectMessageSetPage =
                new GenXSDMsgSelectMessageSetPage("GenXSDMsgSelectMessageSet.id", fSelection, fXSDImportOptions); //$NON-NLS-1$
        fGenXSDMsgSelectMessageSetPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.XMLSchema.name")); //$NON-NLS-1$
        fGenXSDMsgSelectMessageSetPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.MSet.Selection.Desc")); //$NON-NLS-1$
        addPage(fGenXSDMsgSelectMessageSetPage);

        fGenXSDMsgSelectionPage = new GenXSDMsgSelectionPage("GenXSDMsgSelection.id", fSelection, fXSDImportOptions); //$NON-NLS-1$
        fGenXSDMsgSelectionPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.XMLSchema.name")); //$NON-NLS-1$
        fGenXSDMsgSelectionPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.Message.Selection.Desc")); //$NON-NLS-1$
        addPage(fGenXSDMsgSelectionPage);
        
        // Shown instead of the selection page when the schema read leaves error messages in
        // fXSDImportOptions.
        fGenXSDMsgErrorPage = new GenXSDMsgErrorPage("GenXSDMsgErrorPage.id", fSelection, fXSDImportOptions);
        fGenXSDMsgErrorPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.XMLSchema.name")); //$NON-NLS-1$
        fGenXSDMsgErrorPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.XMLSchema.ErrorPage")); //$NON-NLS-1$
        addPage(fGenXSDMsgErrorPage);
        
        // Also shares fXSDImportOptions. getNextPage reaches this page only when the selected
        // message set does not have namespaces enabled.
        fMSDFromXSD21OptionsPage = new MSDFromXSD21OptionsPage("MSDFromXSD21OptionsPage.id", fSelection, fXSDImportOptions);
        fMSDFromXSD21OptionsPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.XMLSchema.name")); //$NON-NLS-1$
        fMSDFromXSD21OptionsPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage")); //$NON-NLS-1$
        addPage(fMSDFromXSD21OptionsPage);
        
        // C language
        fNewMsgFileFromCPage = new MSDFromCWizardPage("genFromC.id", fSelection, fCImportOptions); //$NON-NLS-1$
        fNewMsgFileFromCPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.C.name")); //$NON-NLS-1$
        fNewMsgFileFromCPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.C.desc")); //$NON-NLS-1$
        addPage(fNewMsgFileFromCPage);

        fGenCMsgSelectMessageSetPage =
                new GenCMsgSelectMessageSetPage("GenCMsgSelectMessageSet.id", fSelection, fCImportOptions); //$NON-NLS-1$
        fGenCMsgSelectMessageSetPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.C.name")); //$NON-NLS-1$
        fGenCMsgSelectMessageSetPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.MSet.Selection.Desc")); //$NON-NLS-1$
        addPage(fGenCMsgSelectMessageSetPage);

        // Added before the selection page, but getNextPage shows it after the selection page. Its
        // compile options are also read earlier, when the user leaves the message set page.
        fCImporterPropertiesPage = new CImporterPropertiesPage("CImporterProperties.id", fSelection, fCImportOptions); //$NON-NLS-1$
        fCImporterPropertiesPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.C.Importer.Properties.name")); //$NON-NLS-1$
        fCImporterPropertiesPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.C.Importer.Properties.desc")); //$NON-NLS-1$
        addPage(fCImporterPropertiesPage);

        // Selection page for C top-level types. updateCTopLevelTypes fills its contents through
        // the shared fCImportOptions.
        fGenCMsgSelectionPage = new GenCMsgSelectionPage("GenCMsgSelectionPage.id", fSelection, fCImportOptions); //$NON-NLS-1$
        fGenCMsgSelectionPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.Lang.Message.Selection.Title")); //$NON-NLS-1$
        fGenCMsgSelectionPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.Lang.Message.Selection.Desc")); //$NON-NLS-1$
        addPage(fGenCMsgSelectionPage);

        fGenCMsgErrorPage = new GenCMsgErrorPage("GenCMsgErrorPage.id", fSelection, fCImportOptions); //$NON-NLS-1$
        fGenCMsgErrorPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.C.name")); //$NON-NLS-1$
        fGenCMsgErrorPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.C.ErrorPage")); //$NON-NLS-1$
        addPage(fGenCMsgErrorPage);

        // Cobol
        fNewMsgFileFromCobolPage = new MSDFromCobolWizardPage("genFromCobol.id", fSelection, fCobolImportOptions); //$NON-NLS-1$
        // The Cobol input page supplies the file, through getCobolFile, that the read step and
        // performFinish both use.
        fNewMsgFileFromCobolPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.Cobol.name")); //$NON-NLS-1$
        fNewMsgFileFromCobolPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.Cobol.desc")); //$NON-NLS-1$
        addPage(fNewMsgFileFromCobolPage);

        fGenCobolMsgSelectMessageSetPage =
                new GenCobolMsgSelectMessageSetPage(
                        "GenCobolMsgSelectMessageSet.id", fSelection, fCobolImportOptions); //$NON-NLS-1$
        fGenCobolMsgSelectMessageSetPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.Cobol.name")); //$NON-NLS-1$
        fGenCobolMsgSelectMessageSetPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.MSet.Selection.Desc")); //$NON-NLS-1$
        addPage(fGenCobolMsgSelectMessageSetPage);

        // Like the C properties page, it is shown after the selection page. Its compile options
        // and its level-88, null-value and default-value settings are read at finish.
        fCobolImporterPropertiesPage =
                new CobolImporterPropertiesPage("CobolImporterProperties.id", fSelection, fCobolImportOptions); //$NON-NLS-1$
        fCobolImporterPropertiesPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
        "GenMsgDefinition.WizardPage.Cobol.Importer.Properties.name")); //$NON-NLS-1$
        fCobolImporterPropertiesPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
        "GenMsgDefinition.WizardPage.Cobol.Importer.Properties.desc")); //$NON-NLS-1$
        addPage(fCobolImporterPropertiesPage);

        // Selection page for Cobol top-level types, filled through the shared fCobolImportOptions.
        fGenCobolMsgSelectionPage = new GenCobolMsgSelectionPage("GenCobolMsgSelectionPage.id", fSelection, fCobolImportOptions); //$NON-NLS-1$
        fGenCobolMsgSelectionPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.Lang.Message.Selection.Title")); //$NON-NLS-1$
        fGenCobolMsgSelectionPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.Lang.Message.Selection.Desc")); //$NON-NLS-1$
        addPage(fGenCobolMsgSelectionPage);

        fGenCobolMsgErrorPage = new GenCobolMsgErrorPage("GenCobolMsgErrorPage.id", fSelection, fCobolImportOptions);
        fGenCobolMsgErrorPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.Cobol.name")); //$NON-NLS-1$
        fGenCobolMsgErrorPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
                "GenMsgDefinition.WizardPage.Cobol.ErrorPage")); //$NON-NLS-1$
        addPage(fGenCobolMsgErrorPage);
    }

    // Page flow: the decision page selects the source of input. A new
    // message definition continues with the namespace page. XML Schema,
    // DTD, C and Cobol continue with the input file, the message set and
    // the selection of the global definitions; C and Cobol then show the
    // importer properties, and XML Schema into a message set without
    // namespaces shows the XSD 2.1 options. Read errors lead to an error page.

    public IWizardPage getNextPage(IWizardPage page) {
        // Returns null when there is no next page: the last page of a chain, a page not handled
        // here, or a read that threw. Null leaves the dialog on the current page.
        IWizardPage theNextPage = null;

        // the users selection on the first page controls the options (or lack
        // thereof) for each of the subsequent pages.
        if (page == fDecisionPage) {
            // The buttons are checked in a fixed order, so the first selected one wins. If none is
            // selected, the result is null.
            if (fDecisionPage.fNewMessageDefinition.getSelection()) {
                theNextPage = fNewMsgFilePage;
            } else if (fDecisionPage.fGenerateFromXSD.getSelection()) {

                theNextPage = fNewMsgFileFromXSDPage;

            } else if (fDecisionPage.fGenerateFromDTD.getSelection()) {

                theNextPage = fNewMsgFileFromDTDPage;

            } else if (fDecisionPage.fGenerateFromC.getSelection()) {

                theNextPage = fNewMsgFileFromCPage;

            } else if (fDecisionPage.fGenerateFromCobol.getSelection()) {

                theNextPage = fNewMsgFileFromCobolPage;
            }
            return theNextPage;
        }

        // After the decision page, the same buttons are checked again on every call, so the chain
        // followed always matches the current choice on the decision page.
        if (fDecisionPage.fNewMessageDefinition.getSelection()) {
            if (page == fNewMsgFilePage) {
                theNextPage = fNamespacePage;
            }

        } else if (fDecisionPage.fGenerateFromXSD.getSelection()) { // XML Schema

            // Before the message set page appears, it is given the shared options so that the
            // message set it records is the one the later steps read.
            if (page == fNewMsgFileFromXSDPage) {
                // (Get List of Message MessageSets):
                ((GenMsgBaseSelectMessageSetPage) fGenXSDMsgSelectMessageSetPage).setImportOptions(fXSDImportOptions);
                theNextPage = fGenXSDMsgSelectMessageSetPage;
            }

            // Leaving the message set page is the point where the schema is read. The file is
            // validated only if it differs from the one last read. The error messages in the
            // shared options then decide between the selection page and the error page. Going
            // Next, Back and Next again with the same file skips validation and reuses the earlier
            // results.
            if (page == fGenXSDMsgSelectMessageSetPage) {
                // new selection
            	if (tempXSDFile==null || !tempXSDFile.equals(fNewMsgFileFromXSDPage.getXSDFile())) {

                    tempXSDFile = fNewMsgFileFromXSDPage.getXSDFile();
                    
            		//check if NS is enabled
                	if (showXSD21ImportOptions()) {
                		fXSDImportOptions.setXSD21ImportPreferences(XSD21ImporterPreferencePage.getPreferencesMap());
                		ValidateXSD21AndGetGlobalElementsOperation oper = 
                			new ValidateXSD21AndGetGlobalElementsOperation(fNewMsgFileFromXSDPage.getXSDFile(), fXSDImportOptions);
                		// run(true, true, ...) forks the operation onto a non-UI thread and allows
                		// it to be cancelled. Any exception, including one from a cancel, returns
                		// null, so the wizard stays on the message set page.
                		try {
                			((IRunnableContext) getContainer()).run(true, true, oper);
                    	}
                    	catch (Exception any) {
                    		return null;
                    	}
                	}
                	else {
	                    // (Read File and Get Global Elements or Types):
	                    ValidateXSDAndGetGlobalElementsOperation oper = new ValidateXSDAndGetGlobalElementsOperation(
	                            fNewMsgFileFromXSDPage.getXSDFile(), fXSDImportOptions);
	                    // The pre-2.1 path validates the schema and collects its global elements
	                    // into fXSDImportOptions. A failure is printed and also keeps the user on
	                    // the current page.
	                    try {
	                        ((IRunnableContext) getContainer()).run(true, true, oper);
	                    } catch (Exception any) {
	                    	any.printStackTrace();
	                        return null;
	                    }
                	}
                }
                // The page's options are the same fXSDImportOptions object that was handed to the
                // page on entry. An empty collection means the read produced no errors.
                Collection theErrorMsgs = ((GenMsgBaseSelectMessageSetPage)fGenXSDMsgSelectMessageSetPage).getImportOptions().getErrorMessages();
                if (theErrorMsgs.isEmpty()) {
                	((GenMsgBaseSelectionPage)fGenXSDMsgSelectionPage).setImportOptions(fXSDImportOptions);
                	theNextPage = fGenXSDMsgSelectionPage;
                }
                else {
                	theNextPage = fGenXSDMsgErrorPage;
                	// showErrorMessages is called before the error page is returned, so its
                	// content is current when the page appears.
                	fGenXSDMsgErrorPage.showErrorMessages();
                }
            }
            if (page == fGenXSDMsgSelectionPage) {
            	                
            	// In the 2.1 case the options page is refreshed from the shared options through
            	// initializeValues before it is shown. Otherwise the selection page is the last
            	// page, and canFinish allows Finish there.
            	if (showXSD21ImportOptions()){
                    fMSDFromXSD21OptionsPage.setImportOptions(fXSDImportOptions);
                    fMSDFromXSD21OptionsPage.initializeValues();
    				theNextPage = fMSDFromXSD21OptionsPage;
            	}
            	else { //NOT XSD 2.1
            		return null;
            	}
            }

        } else if (fDecisionPage.fGenerateFromDTD.getSelection()) { // DTD

            // Gives the DTD message set page the shared options before showing it, as the XSD
            // chain does.
            if (page == fNewMsgFileFromDTDPage) {
            	((GenMsgBaseSelectMessageSetPage) fGenDTDMsgSelectMessageSetPage).setImportOptions(fDTDImportOptions);
            	theNextPage = fGenDTDMsgSelectMessageSetPage;
            }
            if (page == fGenDTDMsgSelectMessageSetPage) { // select global components
            	// For a newly chosen DTD, two operations run in sequence. The first converts the
            	// DTD into the XSD file named in the options. The second validates that XSD and
            	// collects its global elements. The second needs the first one's output, so their
            	// order matters.
            	if (tempDTDFile==null || !tempDTDFile.equals(fNewMsgFileFromDTDPage.getDTDFile())) {
                    
            		tempDTDFile = fNewMsgFileFromDTDPage.getDTDFile();

            		// The MSD and XSD paths come from fDTDImportOptions, where the message set
            		// page recorded them. WorkbenchUtil.getFile turns the paths into file handles.
            		IFile msdFileForDTD = WorkbenchUtil.getFile(fDTDImportOptions.getMsdFile());
            		IFile xsdFileForDTD = WorkbenchUtil.getFile(fDTDImportOptions.getXsdFile());

            		// DTD files
            		IFile dtdFile = ((MSDFromLanguageSelectionWizardPage)fNewMsgFileFromDTDPage).getSelectedFile();
            		
            		XSDFromDTDOperation oper1 = new XSDFromDTDOperation(msdFileForDTD, xsdFileForDTD, dtdFile);
            		ValidateXSDAndGetGlobalElementsOperation oper2 = new ValidateXSDAndGetGlobalElementsOperation(xsdFileForDTD,
            							fDTDImportOptions);
            		// Either failure returns null, so the user stays on the message set page. If
            		// the conversion fails, the validation is not run.
            		try {
            			((IRunnableContext) getContainer()).run(true, true, oper1);
            			((IRunnableContext) getContainer()).run(true, true, oper2);
                    } catch (Exception e) {
                        return null;
                    }
            	    
                }
                // The same error routing as in the XSD chain: no errors leads to the selection
                // page, otherwise the error page is filled and shown.
                Collection theErrorMsgs = ((GenMsgBaseSelectMessageSetPage)fGenDTDMsgSelectMessageSetPage).getImportOptions().getErrorMessages();
                if (theErrorMsgs.isEmpty()) {
                	((GenMsgBaseSelectionPage)fGenDTDMsgSelectionPage).setImportOptions(fDTDImportOptions);
                	theNextPage = fGenDTDMsgSelectionPage;
                }
                else {
                	theNextPage = fGenDTDMsgErrorPage;
                	fGenDTDMsgErrorPage.showErrorMessages();
                }
            }

        } else if (fDecisionPage.fGenerateFromCobol.getSelection()) {

            // Gives the Cobol message set page the shared options before showing it.
            if (page == fNewMsgFileFromCobolPage) {

                ((GenMsgBaseSelectMessageSetPage) fGenCobolMsgSelectMessageSetPage).setImportOptions(fCobolImportOptions);
                theNextPage = fGenCobolMsgSelectMessageSetPage;
            }

            if (page == fGenCobolMsgSelectMessageSetPage) { // select global components
            	// The compile options are copied from the properties page before any read, because
            	// updateCobolTopLevelTypes builds its operation from
            	// cobolOptions.getCompileOptions(). The properties page comes later in the flow,
            	// so on the first pass this copies whatever that page holds at the time.
            	fCobolImportOptions.setCompileOptions(fCobolImporterPropertiesPage.getCompileOptions());

                // The source is read only for a new file. The case flag is taken from the message
                // set page, old errors are cleared so that only this read's errors count, and the
                // report is created before the read because the read operation is given
                // fMSGReport.
                if (tempCobolFile == null || !tempCobolFile.equals(fNewMsgFileFromCobolPage.getCobolFile())) {

                    tempCobolFile = fNewMsgFileFromCobolPage.getCobolFile();
                    fCobolImportOptions.setPreserveCaseInVariableNames(fGenCobolMsgSelectMessageSetPage.isPreserveCaseInVariableNames());
                    fCobolImportOptions.clearErrorMessages();
                    
                    initializeReport();
                    
                    // The operation calls back into updateCobolTopLevelTypes on the forked thread,
                    // with this wizard's Cobol page and options.
                    ReadCobolSourceOperation oper = new ReadCobolSourceOperation(this);
                    try {
                        ((IRunnableContext) getContainer()).run(true, true, oper);
                    } catch (Exception any) {
                        return null;
                    }
                }
                
                // The Cobol selection page is a two-list page (GenMsgBaseTwinSelectionPage), and
                // it gets the shared options before being shown.
                Collection theErrorMsgs = ((GenMsgBaseSelectMessageSetPage)fGenCobolMsgSelectMessageSetPage).getImportOptions().getErrorMessages();
                if (theErrorMsgs.isEmpty()) {
                	((GenMsgBaseTwinSelectionPage)fGenCobolMsgSelectionPage).setImportOptions(fCobolImportOptions);
                	theNextPage = fGenCobolMsgSelectionPage;
                }
                else {
                	theNextPage = fGenCobolMsgErrorPage;
                	fGenCobolMsgErrorPage.showErrorMessages();
                }
            }
            // The properties page follows the selection page. From the properties page, next stays
            // null, which ends the chain there.
            if (page == fGenCobolMsgSelectionPage) { //CompilerOptions
                theNextPage = fCobolImporterPropertiesPage;
            }
            if (page == fCobolImporterPropertiesPage) { // null
                ;
            }
        } else if (fDecisionPage.fGenerateFromC.getSelection()) {

            if (page == fNewMsgFileFromCPage) {
                // The C chain goes from the input page straight to its message set page.
                theNextPage = fGenCMsgSelectMessageSetPage;
            }
            if (page == fGenCMsgSelectMessageSetPage) { // select global components
            	// As in the Cobol chain, the compile options are copied before the read, because
            	// updateCTopLevelTypes builds its operation from cOptions.getCompileOptions().
            	fCImportOptions.setCompileOptions(fCImporterPropertiesPage.getCompileOptions());

                // The C source is read only when the C page now returns a different file than the
                // last read. Errors are cleared first and the report is created before
                // ReadCSourceOperation runs.
                if (tempCFile == null || !tempCFile.equals(fNewMsgFileFromCPage.getCFile())) {
                    tempCFile = fNewMsgFileFromCPage.getCFile();
                    fCImportOptions.setPreserveCaseInVariableNames(fGenCMsgSelectMessageSetPage.isPreserveCaseInVariableNames());
                    fCImportOptions.clearErrorMessages();
                    
                    initializeReport();
                    ReadCSourceOperation oper = new ReadCSourceOperation(this);
                    fCImporterPropertiesPage.getCompileOptions();
                    try {
                        ((IRunnableContext) getContainer()).run(true, true, oper);
                    } catch (Exception e) {
                    	e.printStackTrace();
                        return null;
                    }
                }
                // No errors leads to the C selection page, which gets the shared options.
                // Otherwise the C error page is filled and shown.
                Collection theErrorMsgs = ((GenMsgBaseSelectMessageSetPage)fGenCMsgSelectMessageSetPage).getImportOptions().getErrorMessages();
                if (theErrorMsgs.isEmpty()) {

                	((GenMsgBaseTwinSelectionPage)fGenCMsgSelectionPage).setImportOptions(fCImportOptions);
                	theNextPage = fGenCMsgSelectionPage;
                }
                else {
                	theNextPage = fGenCMsgErrorPage;
                	fGenCMsgErrorPage.showErrorMessages();
                }
            }
            // The properties page follows the C selection page and is the last page of the C
            // chain.
            if (page == fGenCMsgSelectionPage) { //CompilerOptions
                theNextPage = fCImporterPropertiesPage;
            }
            if (page == fCImporterPropertiesPage) { // null
                ;
            }
        }
        return theNextPage;
    }

    
    public boolean canFinish() {
      // Decides by the identity of the current page. Input-file and message set pages never allow
      // Finish, the pages that can end a chain defer to isPageComplete, and any page not listed,
      // such as the error pages, returns false.
      IWizardPage currentPage = getContainer().getCurrentPage();
      if (currentPage == fDecisionPage) {
         return false;
      }
      else if (currentPage == fNewMsgFilePage) {
    	  // Finish is allowed from the file page without visiting the namespace page, provided the
    	  // namespace page already counts as complete.
    	  return (fNewMsgFilePage.isPageComplete() && fNamespacePage.isPageComplete());
      }
      else if (currentPage == fNamespacePage) {
    	  return fNamespacePage.isPageComplete();
      }
      else if (currentPage == fNewMsgFileFromXSDPage) {
         return false;
      }
      else if (currentPage == fGenXSDMsgSelectMessageSetPage) {
         return false;
      }
      else if (currentPage == fGenXSDMsgSelectionPage) {	  
    	  // From the XSD selection page, Finish is allowed only when the message set has
    	  // namespaces enabled. Otherwise the 2.1 options page must be visited first.
    	  if (!showXSD21ImportOptions()) return true;	 
    	  else return false;
      }
      else if (currentPage == fMSDFromXSD21OptionsPage) {
    	  return currentPage.isPageComplete();
      }      
      else if (currentPage == fNewMsgFileFromDTDPage) {
   	     return false;
      }
      else if (currentPage == fGenDTDMsgSelectMessageSetPage) {
   	     return false;
      }
      else if (currentPage == fGenDTDMsgSelectionPage) {
   	     // The DTD selection page is the last DTD page, so its own completeness decides Finish.
   	     return currentPage.isPageComplete();
      }
      else if (currentPage == fNewMsgFileFromCPage) {
    	  return false;
      }
      else if (currentPage == fCImporterPropertiesPage) {
    	  return currentPage.isPageComplete();
      }
      else if (currentPage == fGenCMsgSelectionPage) {
    	  return currentPage.isPageComplete();
      }
      else if (currentPage == fGenCobolMsgSelectionPage) {
    	  return currentPage.isPageComplete();
      }
      else if (currentPage == fCobolImporterPropertiesPage) {
    	  return currentPage.isPageComplete();
      }
      return false;
    }
    
    public boolean performFinish() {
    	// Builds one operation for the selected source. It runs it only when the MSD file, the XSD
    	// file and the operation are all non-null. Once the operation has run it returns true,
    	// closing the wizard even if the operation failed, because failures are reported as posted
    	// errors. Otherwise it returns false and the wizard stays open.
    	IFile msdFile = null;
        IFile xsdFile = null;
        Object oper = null;
        if (fDecisionPage.fNewMessageDefinition.getSelection()) {

            // must end with the correct file extension
            fNewMsgFilePage.ensureCorrectExtension();

            // The prefix and namespace URI stay null unless a target namespace is used.
            // NewMsgDefinitionOperation receives them as they are.
            String prefix = null;
            String schemaPrefix = null;
            String namespaceURI = null;
            String schemaForSchemaPrefix = null;

            IFolder theMsgSetFolder = fNewMsgFilePage.getSelectedMessageSet();
            String theMDFileName = fNewMsgFilePage.getFileName();

            // With a target namespace, NamespaceURIHelper derives the file location inside the
            // message set folder from the namespace URI and the file name. Without one, the file
            // is placed directly in the message set folder.
            if (fNamespacePage.useTargetNamespace()) {
                prefix = fNamespacePage.getTargetNamespacePrefix();
                namespaceURI = fNamespacePage.getTargetNamespace();
                schemaForSchemaPrefix = fNamespacePage.getSchemaForSchemaPrefix();
                msdFile = NamespaceURIHelper.getInstance().getFileFromNamespaceURI(theMsgSetFolder, namespaceURI, theMDFileName);
            } else {
                schemaForSchemaPrefix = fNamespacePage.getSchemaForSchemaPrefix();
                msdFile = theMsgSetFolder.getFile(theMDFileName);
            }
            // In this branch xsdFile is used only for the non-null check before the operation
            // runs.
            xsdFile = MSGResourceHelper.getXSDFileFromLangFile(msdFile);
            // initializeReport creates no report in this branch, because its branches cover only
            // the four import sources.
            initializeReport();
            oper = new NewMsgDefinitionOperation(msdFile, prefix, namespaceURI, schemaForSchemaPrefix);
        
        } else if (fDecisionPage.fGenerateFromXSD.getSelection()) { 
        
        	// The paths come from the options the XSD pages filled. In both XSD cases xsdFile
        	// serves only the non-null check.
        	msdFile = WorkbenchUtil.getFile(fXSDImportOptions.getMsdFile());
            xsdFile = WorkbenchUtil.getFile(fXSDImportOptions.getXsdFile());

            // checks the check-boxes on the page
            ((GenMsgBaseSelectionPage) fGenXSDMsgSelectionPage).updateSelectionList();
            // In the 2.1 case the MSD path is replaced by getMsdFileNONS. initializeReport uses
            // the same path, so the report sits next to that file.
            if (showXSD21ImportOptions()){        
            	msdFile = WorkbenchUtil.getFile(fXSDImportOptions.getMsdFileNONS());
                
                initializeReport();
            	oper = new MSDFromXSD21Operation(msdFile, fXSDImportOptions.getSourceFile(), fXSDImportOptions.getCreateMessageForDefinition(),
                		fXSDImportOptions.getPrefixes(), XSD21ImporterPreferencePage.getPreferencesMap(), fMSGReport);
            }
            else { // pre-XSD2.1
            	initializeReport();
            	// The pre-2.1 operation takes the report, the schema source, the target MSD file
            	// and the chosen definitions.
            	oper = new MSDFromXSDOperation(fMSGReport, fXSDImportOptions.getSourceFile(), msdFile, fXSDImportOptions.getCreateMessageForDefinition());  
            }
            
        } else if (fDecisionPage.fGenerateFromDTD.getSelection()) {
        	
        	// msdFile and xsdFile are the paths the DTD read step used. The XSD is the schema
        	// generated from the DTD.
        	msdFile = WorkbenchUtil.getFile(fDTDImportOptions.getMsdFile());
            xsdFile = WorkbenchUtil.getFile(fDTDImportOptions.getXsdFile());

            IFile dtdFile = ((MSDFromLanguageSelectionWizardPage)fNewMsgFileFromDTDPage).getSelectedFile();

            // checks the check-boxes on the page
            ((GenMsgBaseSelectionPage)fGenDTDMsgSelectionPage).updateSelectionList();

            initializeReport();
            // xsdFile of the importOptions contains the xsd generated from the DTD
            oper = new MSDFromXSDOperation(fMSGReport, xsdFile, msdFile, fDTDImportOptions.getCreateMessageForDefinition());

        } else if (fDecisionPage.fGenerateFromC.getSelection()) {
        	
        	// Reads the C paths from the shared options. The operation is then configured step by
        	// step, because its constructor takes only the report, the source file and the compile
        	// options.
        	msdFile = WorkbenchUtil.getFile(fCImportOptions.getMsdFile());
            xsdFile = WorkbenchUtil.getFile(fCImportOptions.getXsdFile());

            // checks the check-boxes on the page
            ((GenMsgBaseTwinSelectionPage) fGenCMsgSelectionPage).updateSelectionList();

            // The report must exist before the operation is built, because its constructor takes
            // fMSGReport.
            initializeReport();
            MSDFromCOperation cop = new MSDFromCOperation(fMSGReport, fNewMsgFileFromCPage.getCFile(),
            		fCImporterPropertiesPage.getCompileOptions());
            cop.setMessageFile(WorkbenchUtil.getFile(fCImportOptions.getMsdFile()));
            cop.setSchemaFile(WorkbenchUtil.getFile(fCImportOptions.getXsdFile()));
            cop.setSchemaTargetNamespace(fCImportOptions.getNamespaceURI());

            cop.setSelectedTypeName(fCImportOptions.getSelectedDefinitionsName());
            cop.setPreserveCaseInVariableNames(fCImportOptions.isPreserveCaseInVariableNames());
            
            // Converts each ImportDefinitionAndMessageName chosen on the selection page into the
            // operation's inner SelectedCTypeAndMessageName. The cop.new form binds each entry to
            // this operation instance, so cop must exist first. For example, two chosen
            // definitions give a list of two entries in the same order.
            List theMRCWFMessageSetReps = new ArrayList();
            for (Iterator theIterator = fCImportOptions.getCreateMessageForDefinition().iterator(); theIterator.hasNext();) {
            	ImportOptions.ImportDefinitionAndMessageName theImportDefinitionAndMessageName = 
            		(ImportOptions.ImportDefinitionAndMessageName) theIterator.next();
            	MSDFromCOperation.SelectedCTypeAndMessageName theSelectedCTypeAndMessageName =
            		cop.new SelectedCTypeAndMessageName(
            			theImportDefinitionAndMessageName.getDefinitionName(),
            			theImportDefinitionAndMessageName.getMessageName()
            		);
            	theMRCWFMessageSetReps.add(theSelectedCTypeAndMessageName);
            }
            cop.setSelectedTypeAndMessageName(theMRCWFMessageSetReps);

            // The type prefix comes from the shared options and is applied to the generated XSD
            // types.
            final String theTypePrefix = fCImportOptions.getPrefixForTypesAndGroups();
            cop.setXSDTypePrefix(theTypePrefix);
            oper = cop;
            
        } else if (fDecisionPage.fGenerateFromCobol.getSelection()) {

        	// Reads the Cobol paths from the shared options. The extra settings (initial values as
        	// defaults, level-88 enumerations, null values for all fields, null encoding
        	// character) are read from the properties page at finish time.
        	msdFile = WorkbenchUtil.getFile(fCobolImportOptions.getMsdFile());
            xsdFile = WorkbenchUtil.getFile(fCobolImportOptions.getXsdFile());

            // checks the check-boxes on the page
            ((GenMsgBaseTwinSelectionPage) fGenCobolMsgSelectionPage).updateSelectionList();

            initializeReport();
            
            MSDFromCobolOperation cop = new MSDFromCobolOperation(fMSGReport, 
            		fNewMsgFileFromCobolPage.getCobolFile(), fCobolImporterPropertiesPage.getCompileOptions());
            cop.setMessageFile(WorkbenchUtil.getFile(fCobolImportOptions.getMsdFile()));
            cop.setSchemaFile(WorkbenchUtil.getFile(fCobolImportOptions.getXsdFile()));
            cop.setSchemaTargetNamespace(fCobolImportOptions.getNamespaceURI());

            cop.setSelectedTypeName(fCobolImportOptions.getSelectedDefinitionsName());
            cop.setRenderInitialValueAsDefault(fCobolImporterPropertiesPage.isRenderDefaultsFromInitValues());
            cop.setPreserveCaseInVariableNames(fCobolImportOptions.isPreserveCaseInVariableNames());
            cop.setCreateEnumerationsForLevel88(fCobolImporterPropertiesPage.isCreateEnumerationsForLevel88());
            cop.setCreateNullValuesForAllFields(fCobolImporterPropertiesPage.isCreateNullValuesForAllFields());
            cop.setNullEncodingCharacter(fCobolImporterPropertiesPage.getNullEncodingCharacter());

            // Builds the selected-definition list the same way as for C, using the Cobol
            // operation's inner SelectedCobolTypeAndMessageName, in the iteration order of the
            // chosen definitions.
            List theMRCWFMessageSetReps = new ArrayList();
            for (Iterator theIterator = fCobolImportOptions.getCreateMessageForDefinition().iterator(); theIterator.hasNext();) {
            	ImportOptions.ImportDefinitionAndMessageName theImportDefinitionAndMessageName = 
            		(ImportOptions.ImportDefinitionAndMessageName) theIterator.next();
            	MSDFromCobolOperation.SelectedCobolTypeAndMessageName theSelectedCobolTypeAndMessageName =
            		cop.new SelectedCobolTypeAndMessageName(
            			theImportDefinitionAndMessageName.getDefinitionName(),
            			theImportDefinitionAndMessageName.getMessageName()
            		);
            	theMRCWFMessageSetReps.add(theSelectedCobolTypeAndMessageName);
            }
            cop.setSelectedTypeAndMessageName(theMRCWFMessageSetReps);

            final String theTypePrefix = fCobolImportOptions.getPrefixForTypesAndGroups();
            cop.setXSDTypePrefix(theTypePrefix);
            oper = cop;
        }
        // A false result here keeps the wizard open, for example when no source was selected or a
        // path could not be resolved to a file.
        if (msdFile != null && xsdFile != null && oper != null) {
            try {
                ((IRunnableContext) getContainer()).run(false, true, (IRunnableWithProgress) oper);
                if (fMSGReport != null) {
                	String[] theInfoItems = {
            			"IMPORT_REPORT_SUMMARY_ERROR_COUNT", //$NON-NLS-1$
            			"IMPORT_REPORT_SUMMARY_WARNING_COUNT", //$NON-NLS-1$
            			"IMPORT_REPORT_SUMMARY_OBJECT_COUNT", //$NON-NLS-1$
            			"IMPORT_REPORT_SUMMARY_ELAPSED_TIME" //$NON-NLS-1$
                    };
                    fMSGReport.addSummary(theInfoItems);
                    fMSGReport.close("IMPORT_REPORT_SUMMARY_FILE_COUNT"); //$NON-NLS-1$
                }
            } catch (InvocationTargetException e) {
                // A CoreException cause is unwrapped so that its IStatus is passed to postError.
                // Other causes are posted without a status. Both cases are traced with the target
                // exception.
                if (e.getTargetException() instanceof CoreException) {
                    CoreException _e = (CoreException) e.getTargetException();
                    String msg = MSGUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$                      
                    Object[] msgText = new Object[1];
                    msgText[0] = msdFile.getFullPath().toOSString();
                    MSGUtilitiesPlugin.getPlugin().postError(116, msg, null, msgText, e, _e.getStatus()); 
                } else {
                    String msg = MSGUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$                      
                    Object[] msgText = new Object[1];
                    msgText[0] = msdFile.getFullPath().toOSString();
                    MSGUtilitiesPlugin.getPlugin().postError(116, msg, null, msgText, e); 

                }
                MSGTrace.error(this, "performFinish()", "Error creating Message Collection resource " + msdFile.getFullPath().toOSString(), e.getTargetException());       //$NON-NLS-1$ //$NON-NLS-2$
            } catch (Exception e) {
                String msg = MSGUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$                      
                Object[] msgText = new Object[1];
                msgText[0] = msdFile.getFullPath().toOSString();
                MSGUtilitiesPlugin.getPlugin().postError(116, msg, null, msgText, e); 

                MSGTrace.error(this, "performFinish()", "Error creating Message Collection resource " + msdFile.getFullPath().toOSString(), e); //$NON-NLS-1$ //$NON-NLS-2$
                e.printStackTrace();
            }
            // The editor is opened whenever the file exists, even after a failure, provided the
            // operation created the file.
            if (msdFile.exists()) {
                WorkbenchUtil.openEditor(msdFile);
            }
            return true;
        }
        return false;
    }

    public void updateCobolTopLevelTypes(MSDFromCobolWizardPage cobolPage, GenCobolMsgSelectionPage selectionPage, CobolImportOptions cobolOptions, IProgressMonitor monitor) {
        // Called by ReadCobolSourceOperation on the forked thread. It reads the source with a new
        // operation built from the shared options' compile options and case flag. On errors, it
        // copies them into the options and returns, leaving the existing definitions as they were.
        // Otherwise it replaces the definitions with one entry per top-level type; three top-level
        // types give three entries.
        cobolOper = new MSDFromCobolOperation(fMSGReport, cobolPage.getCobolFile(), cobolOptions.getCompileOptions());
        cobolOper.setPreserveCaseInVariableNames(cobolOptions.isPreserveCaseInVariableNames());
        cobolOper.readCobolFile();
        if (!cobolOper.getErrorMessages().isEmpty()) {
        	cobolOptions.setErrorMessages(cobolOper.getErrorMessages());
        	return;
        }
        
		// Clearing first keeps a read of another file from keeping the previous file's definitions
		// alongside the new ones.
		cobolOptions.removeAllImportDefinitions();
		List theTopLevelTypes= cobolOper.getTopLevelTypes();
        for (Iterator theObjects = theTopLevelTypes.iterator(); theObjects.hasNext();) {
        	COBOLElement theTopLevelType = (COBOLElement) theObjects.next();
        	ImportOptions.ImportDefinitionAndMessageName theDefinitionAndMessageName = cobolOptions.createDefinitionAndMessageName(theTopLevelType);
			cobolOptions.addImportDefinitions(theDefinitionAndMessageName);
        }
    }

    public void updateCTopLevelTypes(MSDFromCWizardPage cPage, GenCMsgSelectionPage selectionPage, CImportOptions cOptions, IProgressMonitor monitor) {
        // Does the same for C, called by ReadCSourceOperation. Errors go into cOptions and stop
        // the update, and success replaces the definitions with one entry per CClassifier returned
        // by getTopLevelTypes.
        cOper = new MSDFromCOperation(fMSGReport, cPage.getCFile(), cOptions.getCompileOptions());
        cOper.setPreserveCaseInVariableNames(cOptions.isPreserveCaseInVariableNames());
        cOper.readCFile();
        if (!cOper.getErrorMessages().isEmpty()) {
        	cOptions.setErrorMessages(cOper.getErrorMessages());
        	return;
        }
		// Clearing first drops definitions left from an earlier C read before the new top-level
		// types are added.
		cOptions.removeAllImportDefinitions();
		List theTopLevelTypes= cOper.getTopLevelTypes();
        for (Iterator theObjects = theTopLevelTypes.iterator(); theObjects.hasNext();) {
        	CClassifier theTopLevelType = (CClassifier) theObjects.next();
        	ImportOptions.ImportDefinitionAndMessageName theDefinitionAndMessageName = cOptions.createDefinitionAndMessageName(theTopLevelType);
			cOptions.addImportDefinitions(theDefinitionAndMessageName);
        }
    }
    
    
	/* 
	 * Returns 'true' if namespaces are not enabled on the selected message set. 
	 */
	public boolean showXSD21ImportOptions(){
		// Returns false when called before addPages has created the page. The helper is rebuilt on
		// each call, so the answer follows whichever message set is selected at that moment.
		if (fGenXSDMsgSelectMessageSetPage!=null){
			final MessageSetHelper messageSetHelper = new MessageSetHelper(((GenMsgBaseSelectMessageSetPage) fGenXSDMsgSelectMessageSetPage).getSelectedMessageSet());
			return !messageSetHelper.isNamespaceEnabled();	
		}
		return false;
	}
	

    private void initializeReport() {
        // Creates the report at most once per wizard. The destination is the selected message set
        // folder, and the path is the MSD path with its extension replaced by the source's report
        // extension and its first two segments dropped. For example, /P/S/a/b.mxsd becomes
        // a/b.xsd.report.txt.
        IResource theSourceFile = null;
        IFolder theDestinationFolder = null;
        IPath theRelativeReportPath = null; 
        // Once a report exists, later calls reuse it, even after the user chooses another file or
        // message set.
        if (fMSGReport != null) {
        	return;
        }
        if (fDecisionPage.fGenerateFromXSD.getSelection()) {
            theSourceFile = fXSDImportOptions.getSourceFile();
            theDestinationFolder = ((GenMsgBaseSelectMessageSetPage) fGenXSDMsgSelectMessageSetPage).getSelectedMessageSet();
    		// The XSD 2.1 case uses the same getMsdFileNONS path as performFinish, so the report
    		// name matches the file actually created.
    		if (showXSD21ImportOptions()) { // Namespace is not enabled then use this
    			theRelativeReportPath = fXSDImportOptions.getMsdFileNONS().removeFileExtension().addFileExtension(fReportExtensionXSD).removeFirstSegments(2);
    		}
    		else {
                theRelativeReportPath = fXSDImportOptions.getMsdFile().removeFileExtension().addFileExtension(fReportExtensionXSD).removeFirstSegments(2);
    		}
        } else if (fDecisionPage.fGenerateFromDTD.getSelection()) {
            theSourceFile = fDTDImportOptions.getSourceFile();
            theDestinationFolder = ((GenMsgBaseSelectMessageSetPage) fGenDTDMsgSelectMessageSetPage).getSelectedMessageSet();
            theRelativeReportPath = fDTDImportOptions.getMsdFile().removeFileExtension().addFileExtension(fReportExtensionDTD).removeFirstSegments(2);
        } else if (fDecisionPage.fGenerateFromC.getSelection()) {
            theSourceFile = fCImportOptions.getSourceFile();
            theDestinationFolder = ((GenMsgBaseSelectMessageSetPage) fGenCMsgSelectMessageSetPage).getSelectedMessageSet();
            theRelativeReportPath = fCImportOptions.getMsdFile().removeFileExtension().addFileExtension(fReportExtensionC).removeFirstSegments(2);
        } else if (fDecisionPage.fGenerateFromCobol.getSelection()) {
            theSourceFile = fCobolImportOptions.getSourceFile();
            theDestinationFolder = ((GenMsgBaseSelectMessageSetPage) fGenCobolMsgSelectMessageSetPage).getSelectedMessageSet();
            theRelativeReportPath = fCobolImportOptions.getMsdFile().removeFileExtension().addFileExtension(fReportExtensionCobol).removeFirstSegments(2);
        }
        else {
        	// With no import source selected, no report is created, and fMSGReport stays null for
        	// the empty-definition branch.
        	return;
        }
        // The report is created only when both a destination folder and a path were found.
        // Otherwise fMSGReport stays null, and the next call tries again.
        if (theDestinationFolder != null && theRelativeReportPath != null) {
        	
        	fMSGReport = new MSGReport(true, GenMsgDefinitionPlugin.getPlugin().getResourceBundle(), theDestinationFolder, theRelativeReportPath);        
        	
        	if ((fMSGReport != null) && (theSourceFile != null)) {
        		// Records the absolute OS path of the source file, then adds warnings about the
        		// destination message set.
        		fMSGReport.addInfoExternalFile("IMPORT_REPORT_IMPORT_FILE", theSourceFile.getLocation().makeAbsolute().toOSString()); //$NON-NLS-1$
        		MessageSetHelper theMessageSetHelper = new MessageSetHelper(theDestinationFolder);
        		addWarnings(fMSGReport, theMessageSetHelper);
        	}  
        }
    }
    
    private void addWarnings(IMSGReport theReport, MessageSetHelper theMessageSetHelper) {
    	
    	if (fDecisionPage.fGenerateFromXSD.getSelection()) {
    		if (theMessageSetHelper.getMRXMLMessageSetRep().isEmpty()) 
    			theReport.addWarning(224, new String [] {});
    		if (!theMessageSetHelper.isNamespaceEnabled()) 
    			theReport.addWarning(235, new String [] {});
    	}
    	else if (fDecisionPage.fGenerateFromDTD.getSelection()) {
    		if (theMessageSetHelper.getMRXMLMessageSetRep().isEmpty()) 
    			theReport.addWarning(224, new String [] {});
    	}
    	else if (fDecisionPage.fGenerateFromC.getSelection()||fDecisionPage.fGenerateFromCobol.getSelection()) {
    		if (theMessageSetHelper.getMRCWFMessageSetRep().isEmpty()) 
    			theReport.addWarning(223, new String [] {});
    	}
    	
    }

}
