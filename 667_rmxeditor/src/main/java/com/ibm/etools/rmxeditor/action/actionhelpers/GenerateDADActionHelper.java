/*
 * Runs DAD generation for a mapping domain that is already loaded. executeWizard shows a modal
 * wizard and makes sure the chosen workspace folder exists. It then writes the DAD with
 * DADGenerator, writes a test harness if the user asked for one, and finally refreshes, reveals
 * and opens the new file. Problem markers on the .rmx file report the outcome: clearTaskMessage
 * removes earlier ones before generation, and createTaskMessage adds one when generation throws.
 * All members are static and keep no state, and exceptions that are caught are logged or ignored,
 * not rethrown.
 */
package com.ibm.etools.rmxeditor.action.actionhelpers;

import com.ibm.etools.b2b.gui.WorkbenchUtility;
import com.ibm.etools.b2b.gui.resources.FileValidator;
import com.ibm.etools.b2b.util.MarkerHelper;
import com.ibm.etools.emf.mapping.Mapping;
import com.ibm.etools.emf.mapping.domain.AdapterFactoryMappingDomain;
import com.ibm.etools.emf.mapping.domain.PluginAdapterFactoryMappingDomain;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mapping.util.MappingUtil;
import com.ibm.etools.mapping.util.MappingUtilPlugin;
import com.ibm.etools.rmx.generation.DADGenerator;
import com.ibm.etools.rmx.generation.TestHarnessGenerator;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;
import com.ibm.etools.rmxeditor.wizards.GenerateDADWizard.GenerateDADWizard;
import com.ibm.etools.xml.XMLDocument;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.texteditor.MarkerUtilities;

public class GenerateDADActionHelper {

    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * This method will execute the GenerateDADWizard. The wizard will display the
     * UI that prompts the user on where to place the DAD as well as to even
     * generate the test harness if wanted.
     * @param mapDomain
     * @param rmxFileRes
     * @param monitor
     */
    public static void executeWizard(PluginAdapterFactoryMappingDomain mapDomain, IFile rmxFileRes,
            IProgressMonitor monitor) {
        // This is the name of the first output document of the mapping root. It keeps any
        // extension and folder segments and is passed unchanged to the test harness as the mapping
        // file name.
        String fileNameWithoutExtension = ((XMLDocument) MappingUtil.getFirstCollectionItem(((Mapping) ((AdapterFactoryMappingDomain) mapDomain)
                .getMappingRoot()).getOutputs())).getName();

        // the DAD file is named after the output document, with the extension ".dad"
        String dadFileName = new Path(fileNameWithoutExtension).removeFileExtension().lastSegment() + ".dad";

        // The wizard starts with the derived name; for example, an output named
        // "schemas/order.dtd" loses its extension and leading segment and becomes "order.dad".
        GenerateDADWizard wizard = new GenerateDADWizard(dadFileName, mapDomain);

        // This must run on the SWT UI thread, because Display.getCurrent() returns null on any
        // other thread and this line would throw.
        Shell currentShell = Display.getCurrent().getActiveShell();
        Window window = new WizardDialog(currentShell, wizard);
        window.create();
        // open blocks until the dialog closes and returns its code, so the wizard values read
        // below are final.
        int rc = window.open();

        // Generation goes ahead only if the wizard input is valid and the dialog was not
        // cancelled; otherwise nothing is written and no marker changes.
        if (wizard.isValid() && rc != Window.CANCEL) {
            // The folder is created before the file is written to it; if creation fails, the
            // failure is only logged and generation is still attempted.
            checkAndCreateContainer(wizard.getContainerFullPath());

            IFile newDADFile = wizard.getDADFile();
            if (newDADFile != null) {
                String dadFilePath = ((IResource) newDADFile).getLocation().toOSString();
                DADGenerator generator = null;
                try {
                    // Markers from earlier failed attempts are removed first, so only the outcome
                    // of this attempt remains.
                    clearTaskMessage(rmxFileRes);

                    String wrapper = wizard.getWrapperTagName();
                    // An empty wrapper tag selects the default generator. Any other text becomes
                    // the wrapper. A null tag would throw here and be reported as a failed
                    // generation.
                    if (wrapper.compareTo("") == 0)
                        generator = new DADGenerator();
                    else
                        generator = new DADGenerator(wrapper);
                    generator.dadFileName = dadFilePath;
                    generator.generate(mapDomain);
                    // Test-harness failures are logged inside generateTestHarness and never reach
                    // the catch below, so the DAD file is still refreshed and opened.
                    if (wizard.generateTestHarness()) {
                        generateTestHarness(mapDomain, wizard.getDirectoryPath(), wizard.getSqllibPath(), wizard
                                .getDb2ExtenderPath(), wizard.getXMLDirPath(), dadFilePath, fileNameWithoutExtension,
                                wizard.createDirectoriesIfNecessary(),
                                wizard.overwriteExistingFiles(),
                                wizard.generateOnWindowsPlatform());

                    }
                    // refresh workspace for new file
                    WorkbenchUtility.refreshLocalWorkspaceFile(newDADFile, monitor);
                    WorkbenchUtility.revealSelection(newDADFile);
                    WorkbenchUtility.openEditor(newDADFile);

                } catch (Exception exc) {
                    ((AbstractMessageLogger) RMXEditorPlugin.getPlugin().getMsgLogger())
                       .write("### INTERNAL ERROR in GenerateDADAction: DAD generation failed.");
                    ((AbstractMessageLogger) RMXEditorPlugin.getPlugin().getMsgLogger()).writeCurrentThread();
                    // Any exception during generation or opening skips the remaining steps and
                    // adds an error marker naming the DAD path.
                    createTaskMessage(rmxFileRes, dadFilePath);
                }

            } //end if dad filename != null
        } // end if wizard is valid
    } // end Method


    /**
     * Clears previous DAD generation problem markers on the .rmx file.
     * @param rmxFileRes
     */
    protected static void clearTaskMessage(IFile rmxFileRes) {
        try {
            // Only problem markers whose owner attribute matches the value that createTaskMessage
            // sets are deleted. A failed delete is ignored so that generation still runs.
            MarkerHelper.deleteMarkers(rmxFileRes, IMarker.PROBLEM, "owner",
              "com.ibm.etools.validate.dad");

        } catch (CoreException coreExc) {}
    }

    /**
     * Creates a Problem marker on the RMX File.
     * @param rmxFileRes
     * @param dadFilePath
     */
    protected static void createTaskMessage(IFile rmxFileRes, String dadFilePath) {
        Path dadPath = new Path(dadFilePath);

        try {
            Map map = new HashMap(6);
            // This owner value is what clearTaskMessage looks for, which lets the next run remove
            // this marker.
            map.put("owner", "com.ibm.etools.validate.dad");
            map.put(IMarker.SEVERITY, new Integer(IMarker.SEVERITY_ERROR));
            // The message is the localized text followed directly by the DAD path, with no
            // separator in between.
            MarkerUtilities.setMessage(map, MappingUtilPlugin.getMappingUtilString("_UI_CANNOT_GENERATE") + dadPath.toString());

            // The marker is placed on the .rmx file, so the error appears against the mapping that
            // produced it.
            MarkerUtilities.createMarker(rmxFileRes, map, "com.ibm.etools.validation.problemmarker");
        } catch (CoreException coreExc) {
            ((AbstractMessageLogger) RMXEditorPlugin.getPlugin().getMsgLogger()).write("### INTERNAL ERROR in GenerateDADAction: while creating task message.");
            ((AbstractMessageLogger) RMXEditorPlugin.getPlugin().getMsgLogger()).writeCurrentThread();
        }
    }

    /**
     * Check if the container within the workspace exists, and if not, creates it.
     * @param containerFullPath
     */
    protected static void checkAndCreateContainer(IPath containerFullPath) {

        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        // check that the container exists. Otherwise, create it.
        IResource container = ((IContainer) workspace.getRoot()).findMember(containerFullPath);
        // findMember returns null only when nothing exists at the path; if a file already sits
        // there, no folder is created.
        if (container == null) {
            try {
                ContainerGenerator generator = new ContainerGenerator(containerFullPath);
                // ContainerGenerator creates every missing container along the path, including the
                // project; the null monitor means no progress is reported.
                generator.generateContainer(null);

            } catch (CoreException exc) {
                ((AbstractMessageLogger) RMXEditorPlugin.getPlugin().getMsgLogger()).write("### INTERNAL ERROR in GenerateDADAction: while checking or creating container.");
                ((AbstractMessageLogger) RMXEditorPlugin.getPlugin().getMsgLogger()).writeCurrentThread();
            }
        }
    }

    /**
     * Generates the test harness for the corresponding mapping domain.
     * @param mapDomain
     * @param testHarnessPath
     * @param sqllibPath
     * @param extenderPath
     * @param exportPath
     * @param dadFilePath
     * @param mappingFilename
     * @param createDirectories
     * @param overwriteFiles
     * @param generateOnWindows
     */
    public static void generateTestHarness(PluginAdapterFactoryMappingDomain mapDomain, String testHarnessPath, String sqllibPath,
            String extenderPath, String exportPath, String dadFilePath, String mappingFilename, 
            boolean createDirectories, boolean overwriteFiles,
            boolean generateOnWindows) {
        if (createDirectories) {
            File testDir = new File(testHarnessPath);
            if (!testDir.isDirectory()) {
            }
        }

        try {
            TestHarnessGenerator generator = new TestHarnessGenerator(dadFilePath, mappingFilename, testHarnessPath,
                    sqllibPath, extenderPath, exportPath, generateOnWindows, mapDomain);
            List files = generator.getFilesToBeCreated();
            // All files the harness would create are checked with FileValidator before any file is
            // written.
            boolean validate = FileValidator.validate(files);
            if (validate) {
                generator.generate(overwriteFiles);
            } else {
                // If the check fails, an error is shown and this method writes no harness files.
                FileValidator.displayValidateError();
            }

        } catch (Exception exc) {
            ((AbstractMessageLogger) RMXEditorPlugin.getPlugin().getMsgLogger()).write("### INTERNAL ERROR in GenerateDADAction: while generating test harness.");
            ((AbstractMessageLogger) RMXEditorPlugin.getPlugin().getMsgLogger()).writeCurrentThread();
        }
    }
}
