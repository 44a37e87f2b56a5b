/*
 * Abstract base for the checks plugged into DefinitionValidator as IWSDLValidator: each subclass
 * supplies validate(Definition), while every per-element validateXxx callback here does nothing.
 * It offers three kinds of help: mapping a definition's location to a workspace file path,
 * factories for error and warning diagnostics, and a diagnostics list that validateDefinitions
 * fills and hasErrors and hasWarnings scan. One instance keeps state across calls: _lineCounter is
 * never reset, and fReturnedDiagnostics grows until clearDiagnostics replaces it.
 */
package com.ibm.etools.msg.validation.wsdl;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.utils.ServiceUtils;
import com.ibm.xwt.wsdl.validation.wsdl.IWSDLValidator;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingFault;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.eclipse.wst.wsdl.util.WSDLDiagnosticImpl;
import org.eclipse.wst.wsdl.util.WSDLDiagnosticSeverity;

public abstract class MBWSDLValidationExtension implements IWSDLValidator {
	protected Definition fWsdlDef;
	/**
	 * Starts as null; getReturnedDiagnostics and clearDiagnostics create it, but getDiagnostics,
	 * hasErrors and hasWarnings read the field directly, so one of the first two must run before
	 * them.
	 */
	protected List<WSDLDiagnostic> fReturnedDiagnostics = null;

	/**
	 * Next line number that createBasicError hands out; it belongs to the instance and keeps
	 * rising across every definition this instance validates.
	 */
	private int _lineCounter = 1;
	public MBWSDLValidationExtension() {
	}

	public MBWSDLValidationExtension(Definition wsdlDef) {
		fWsdlDef = wsdlDef;
	}

	/**
	 * Turns the definition's location into a workspace-relative file path; a null definition or
	 * location gives an empty path.
	 */
	protected IPath determineWSPath(Definition wsdlDefinition) {

		IPath path = new Path("");
		if (null == wsdlDefinition || null == wsdlDefinition.getLocation()) {
			return path;
		}
		
		path = new Path(URLDecoder.decode(wsdlDefinition.getLocation()));

		IFile file = null;
		// Locations without a device, or with the device "platform:", are read as platform URIs
		// made of segments.
		if (null == path.getDevice() || path.getDevice().equals("platform:")) {
			// Location of the form:
			// platform:/resource/project/path to the file wsdl/file
			if (path.segmentCount() > 3 && "platform:".equals(path.segment(0)) && "resource".equals(path.segment(1))) {
				// For segments [platform:, resource, P, a.wsdl], the first two are dropped,
				// leaving P/a.wsdl as the workspace file.
				file = ResourcesPlugin.getWorkspace().getRoot().getFile(path.removeFirstSegments(2));
			}
			if (null == file) {
				// Location of the form:
				// platform:/project/wsdl/file
				path = path.removeFirstSegments(1);
				file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			}
			return file.getFullPath();
		}

		// A file-system location has its device removed.
		path = path.setDevice(null);
		IPath filePath = new Path(path.toString());
		filePath = filePath.setDevice(null);
		// Then the leading segments it shares with the workspace root location are removed
		// (matchingFirstSegments ignores devices): with root C:/ws and file C:/ws/P/a.wsdl the
		// segments left are P/a.wsdl.
		filePath = filePath.removeFirstSegments(ResourcesPlugin.getWorkspace().getRoot().getLocation()
				.matchingFirstSegments(filePath));

		file = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);

		path = file.getFullPath();

		return path;
	}
	
	/**
	 * Determine if the specified wsdl definition represents the service interface
	 * for a service project.
	 */
	protected boolean isServiceInterface(Definition wsdlDefinition) {
		// The WSDL counts as the service interface only when its project is a service project and
		// the WSDL file that ServiceUtils reads from that project's service.descriptor is this
		// very file.
		IPath path = determineWSPath(wsdlDefinition);
		IFile wsdlFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		IProject project = wsdlFile.getProject();
		if (!WorkspaceHelper.isServiceProject(project)) {
			return false;
		}
		IFile serviceDescriptor = project.getFile("service.descriptor"); //$NON-NLS-1$
		IFile serviceInterface = ServiceUtils.getServiceWSDL(serviceDescriptor);
		return serviceInterface.equals(wsdlFile);
	}


	public abstract List<WSDLDiagnostic> validate(Definition wsdlDef);


	public WSDLDiagnostic createError(String message) {
		WSDLDiagnosticImpl error = new WSDLDiagnosticImpl();
		error.setMessage(message);
		error.setSeverity(WSDLDiagnosticSeverity.get(WSDLDiagnosticSeverity.ERROR));
		return error;
	}

	public WSDLDiagnostic createWarning(String message) {
		WSDLDiagnosticImpl warning = new WSDLDiagnosticImpl();
		warning.setMessage(message);
		warning.setSeverity(WSDLDiagnosticSeverity.get(WSDLDiagnosticSeverity.WARNING));
		return warning;
	}

	/**
	 * Each error created here gets a unique line number, starting at 1, so
	 * that the problems are kept distinct. The line number carries no other
	 * meaning.
	 */
	public WSDLDiagnostic createBasicError(String message) {
		// The cast holds because createError always builds a WSDLDiagnosticImpl.
		WSDLDiagnosticImpl error = (WSDLDiagnosticImpl)createError(message);
		error.setLine(_lineCounter++);
		// The column is always 1; only the line tells these diagnostics apart.
		error.setColumn(1);
		return error;
	}

	public Definition getWsdlDef() {
		return fWsdlDef;
	}

	protected void setWsdlDef(Definition wsdlDef) {
		this.fWsdlDef = wsdlDef;
	}

	public void validateDefinitions(Definition definition) {
		// Appends the subclass's results to the lazily created list, so repeated calls add up
		// until clearDiagnostics.
		List<WSDLDiagnostic> diagnostics = validate(definition);
		getReturnedDiagnostics().addAll(diagnostics);
	}

	public void clearDiagnostics() {
		this.fReturnedDiagnostics = new ArrayList<WSDLDiagnostic>();
	}

	public List getDiagnostics() {
		return this.fReturnedDiagnostics;
	}

	public boolean hasErrors() {
		boolean hasErrors = false;
		// Stops at the first ERROR; an empty list gives false.
		Iterator errors = this.fReturnedDiagnostics.iterator();
		while (errors.hasNext()) {
			WSDLDiagnostic diagnostic = (WSDLDiagnostic) errors.next();
			int severity = diagnostic.getSeverity().getValue();
			if (severity == WSDLDiagnosticSeverity.ERROR) {
				hasErrors = true;
				break;
			}
		}
		return hasErrors;
	}

	public boolean hasWarnings() {
		boolean hasWarnings = false;
		// Same scan as hasErrors but for WARNING; an ERROR does not count as a warning.
		Iterator warnings = this.fReturnedDiagnostics.iterator();
		while (warnings.hasNext()) {
			WSDLDiagnostic diagnostic = (WSDLDiagnostic) warnings.next();
			int severity = diagnostic.getSeverity().getValue();
			if (severity == WSDLDiagnosticSeverity.WARNING) {
				hasWarnings = true;
				break;
			}
		}
		return hasWarnings;
	}

	/**
	 * Severity overrides are ignored: diagnostics keep the severity set by createError or
	 * createWarning.
	 */
	public void setSeverityOverride(WSDLDiagnosticSeverity severityOverride) {
	}

	/**
	 * This callback and every validateXxx callback after it are empty, so all checks from these
	 * extensions happen in validate.
	 */
	public void validateBinding(Binding binding) {
	}

	public void validateBindingFault(BindingFault bindingFault) {
	}

	public void validateBindingInput(BindingInput input) {
	}

	public void validateBindingOperation(BindingOperation bindingOperation) {
	}

	public void validateBindingOutput(BindingOutput output) {
	}

	public void validateFault(Fault fault) {
	}

	public void validateImport(Import wsdl_import) {

	}

	public void validateInput(Input input, Set others) {
	}

	public void validateMessage(Message message) {
	}

	public void validateOperation(Operation operation, Set others) {
	}

	public void validateOutput(Output output, Set others) {
	}

	public void validatePart(Part part) {
	}

	public void validatePort(Port port, Set others) {
	}

	public void validatePortType(PortType portType) {
	}

	public void validateService(Service service) {
	}

	public void validateTypes(Types types) {
	}

	/**
	 * @return the fReturnedDiagnostics
	 */
	public List<WSDLDiagnostic> getReturnedDiagnostics() {
		// Created on first use, so callers of this getter never see null.
		if (fReturnedDiagnostics == null) {
			fReturnedDiagnostics = new ArrayList<WSDLDiagnostic>();
		}
		return fReturnedDiagnostics;
	}

}
