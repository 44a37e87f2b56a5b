/*
 * Makes sure the proxy or service project's raw Java classpath holds the SOAP, SOAP security,
 * Xerces API and Xerces implementation entries, and drops the older single Xerces entry. execute
 * takes the target project from the model's WebServiceElement, scans the existing entries, builds
 * a new array and sets it, reporting an OK, warning or error status. The classpaths before and
 * after are kept in fields, so undo and redo can later set either one again on the same project.
 */
package com.ibm.etools.webservice.consumption.command.common;

import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;

import java.io.OutputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Adds the SOAP and Xerces jars to a project's classpath.
 */
public class AddSoapJarsToProjectClasspath extends Task {
    public static final String copyright =
	"(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
    /**
     * These are set by execute and reused by undo and redo, so both act on the project and
     * classpaths from the most recent execute.
     */
    private IJavaProject javaProject_;
    private IClasspathEntry[] oldClasspath_;
    private IClasspathEntry[] newClasspath_;
    private static String DESCRIPTION = "Add SOAP Jars to project classpath";
    private static String LABEL = "AddSoapJarsToProjectClasspath";
	/**
	 * false targets the proxy project and true the service project; the no-argument constructor
	 * keeps false.
	 */
	private boolean serviceProject_ = false;
/**
 * Creates the command for the proxy project.
 */
public AddSoapJarsToProjectClasspath() {
	super(LABEL, DESCRIPTION);

}
/**
 * Creates the command.
 * @param serviceProject true to update the service project, false for the proxy project
 */
public AddSoapJarsToProjectClasspath(boolean serviceProject) {
	super(LABEL, DESCRIPTION);
	serviceProject_ = serviceProject;
}
/**
 * Adds the missing jars to the classpath and removes the old Xerces entry.
 */
public void execute() {
	getProgressMonitor().subTask(
		WebServiceConsumptionPlugin.getMessage(
			"%PROGRESS_INFO_ADDING_JARS"));
	WebServiceElement modelElement =
		WebServiceElement.getWebServiceElement(getModel());
	// The proxy project is skipped when proxy code generation is off; the service project is
	// processed whatever that setting is.
	if (!serviceProject_ && !modelElement.isProxyCodegenEnabled())
		return;
	// Clearing these first means a run that cannot get the Java project or its classpath leaves
	// undo with no classpath to restore.
	javaProject_ = null;
	oldClasspath_ = null;
	try {
		javaProject_ =
			JavaCore.create(
				serviceProject_
					? modelElement.getServiceProject()
					: modelElement.getProxyProject());
		if (javaProject_ == null) {
			getStatusMonitor().reportStatus(
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.webservice.consumption",
					0,
					WebServiceConsumptionPlugin.getMessage(
						"%MSG_WARN_NO_JAVA_NATURE"),
					null));
			return;
		}
		else
			oldClasspath_ = javaProject_.getRawClasspath();
	} catch (JavaModelException e) {
		getStatusMonitor().reportStatus(
			new Status(
				IStatus.ERROR,
				"com.ibm.etools.webservice.consumption",
				0,
				WebServiceConsumptionPlugin.getMessage(
					"%MSG_WARN_NO_JAVA_NATURE"),
				e));
		return;
	}
	// Each entry names a classpath variable, so comparing with equals matches an existing
	// reference to the same variable.
	IClasspathEntry newSoap2Entry =
		JavaCore.newVariableEntry(new Path("SOAPJAR"), null, null); //$NON-NLS-1$	
	IClasspathEntry newSoapSec2Entry =
        JavaCore.newVariableEntry(new Path("SOAPSECJAR"), null, null); //$NON-NLS-1$
	IClasspathEntry oldXercesEntry =
		JavaCore.newVariableEntry(new Path("XERCESJAR"), null, null); //$NON-NLS-1$	
	IClasspathEntry newXercesAPIEntry =
		JavaCore.newVariableEntry(new Path("XERCES_API_JAR"), null, null); //$NON-NLS-1$
	IClasspathEntry newXercesImplEntry =
		JavaCore.newVariableEntry(new Path("XERCES_IMPL_JAR"), null, null); //$NON-NLS-1$

	int oldxerces = -1;
	int size = oldClasspath_.length;

	boolean soapEntryExists = false;
	// Starting at true leaves the flag true through the loop, so the security entry is never
	// counted or added for an unsecured service.
	boolean soapSec2EntryExists = !modelElement.isWebServiceSecured(); // if not secured, we don't need to add soapsec.jar
	boolean xercesAPIEntryExists = false;
	boolean xercesImplEntryExists = false;
	// A flag turns true if any entry equals the variable entry or resolves to a path ending in the
	// jar's file name, so a project that already names the jar directly also counts. oldxerces
	// keeps only the last index that matches the old Xerces entry.
	for (int i = 0; i < size; i++) {
		if (oldClasspath_[i].equals(oldXercesEntry))
			oldxerces = i;
		soapEntryExists =
			soapEntryExists
				|| oldClasspath_[i].equals(newSoap2Entry)
				|| JavaCore.getResolvedClasspathEntry(oldClasspath_[i])
					.getPath()
					.toString()
					.endsWith("lib/soap.jar"); //$NON-NLS-1$
		soapSec2EntryExists =
            soapSec2EntryExists
                || oldClasspath_[i].equals(newSoapSec2Entry)
                || JavaCore.getResolvedClasspathEntry(oldClasspath_[i])
                    .getPath()
                    .toString()
                    .endsWith("lib/soap-sec.jar"); //$NON-NLS-1$   
		xercesAPIEntryExists =
			xercesAPIEntryExists
				|| oldClasspath_[i].equals(newXercesAPIEntry)
				|| JavaCore.getResolvedClasspathEntry(oldClasspath_[i])
					.getPath()
					.toString()
					.endsWith("xmlParserAPIs.jar"); //$NON-NLS-1$
		xercesImplEntryExists =
			xercesImplEntryExists
				|| oldClasspath_[i].equals(newXercesImplEntry)
				|| JavaCore.getResolvedClasspathEntry(oldClasspath_[i])
					.getPath()
					.toString()
					.endsWith("xercesImpl.jar"); //$NON-NLS-1$
	}

	// compute items to be added
	int addCount = 0;
	if (!soapEntryExists)
		addCount++;	    
    if (!soapSec2EntryExists)
        addCount++;  
	if (!xercesAPIEntryExists)
		addCount++;
	if (!xercesImplEntryExists)
		addCount++;

	// munge xerces jar
	if (addCount == 0 && oldxerces == -1) {
		// nothing to do
		getStatusMonitor().reportStatus(
			new Status(IStatus.OK, "com.ibm.etools.webservice.consumption", 0, "", null)); //$NON-NLS-1$
		// With nothing missing and no old Xerces entry, the classpath is not rewritten, and OK is
		// still reported.
		return;
	}

	// the old xerces entry is left out of the new classpath; oldClasspath_ stays intact for undo
	if (oldxerces != -1)
		size--;

	// Example: a five-entry classpath holding the old Xerces entry and soap.jar, for a secured
	// service, gives addCount 3 and size 4, so the new array has 7 entries.
	newClasspath_ = new IClasspathEntry[size + addCount];
	int index = 0;
	// Entries are copied in their original order, skipping only the old Xerces index. The missing
	// entries are then appended in a fixed order: SOAP, SOAP security, Xerces API, Xerces
	// implementation.
	for (int i = 0; i < oldClasspath_.length; i++)
		if (i != oldxerces)
			newClasspath_[index++] = oldClasspath_[i];
	if (!soapEntryExists)
		newClasspath_[index++] = newSoap2Entry;
	if (!soapSec2EntryExists)
        newClasspath_[index++] = newSoapSec2Entry;
	if (!xercesAPIEntryExists)
		newClasspath_[index++] = newXercesAPIEntry;
	if (!xercesImplEntryExists)
		newClasspath_[index++] = newXercesImplEntry;
	try {
		javaProject_.setRawClasspath(
			newClasspath_,
			getProgressMonitor());
	} catch (JavaModelException e) {
		// A failure to set the classpath is reported as a warning, not an error, and the task ends
		// without the OK status.
		getStatusMonitor().reportStatus(
			new Status(
				IStatus.WARNING,
				"com.ibm.etools.webservice.consumption",
				0,
				WebServiceConsumptionPlugin.getMessage(
					"%MSG_ERROR_BAD_BUILDPATH"),
				e));
		return;
	}
	getStatusMonitor().reportStatus(
		new Status(IStatus.OK, "com.ibm.etools.webservice.consumption", 0, "", null)); //$NON-NLS-1$
}
/**
 * Method canUndo.
 * @return boolean
 */
public boolean canUndo() {
	return true;
}
/**
 * Returns true if this task has a command line equivalent
 * @return boolean
 */
public boolean hasCommandLine() {
	return false;
}
/**
 * Sets the new classpath again.
 */
public void redo() {
	// Redo sets the stored array again rather than rescanning the project, and does nothing until
	// an execute has built one.
	if (newClasspath_ != null) {
		try {
			javaProject_.setRawClasspath(
				newClasspath_,
				getProgressMonitor());
		} catch (JavaModelException e) {
			getStatusMonitor().reportStatus(
				new Status(
					IStatus.WARNING,
					"com.ibm.etools.webservice.consumption",
					0,
					WebServiceConsumptionPlugin.getMessage(
						"%MSG_ERROR_BAD_BUILDPATH"),
					e));
			return;
		}
	}
}
/**
 * Writes the command line options and arguements to the specified stream
 * @param stream not used
 */
public void writeCommandLine(OutputStream stream) {
}
/**
 * Restores the original classpath.
 */
public void undo() {
	// Undo sets the classpath read by the last execute, which includes the old Xerces entry again;
	// it does nothing if that read never took place.
	if (oldClasspath_ != null) {
		try {
			javaProject_.setRawClasspath(
				oldClasspath_,
				getProgressMonitor());
		} catch (JavaModelException e) {
			getStatusMonitor().reportStatus(
				new Status(
					IStatus.WARNING,
					"com.ibm.etools.webservice.consumption",
					0,
					WebServiceConsumptionPlugin.getMessage(
						"%MSG_ERROR_BAD_BUILDPATH"),
					e));
			return;
		}
	}
}
}
