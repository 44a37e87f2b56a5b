/*
 * Validates the Faces portlets of a portlet project as a validation job. validateInJob clears
 * earlier messages and checks for cancellation; for a valid portlet module it opens the deployment
 * descriptor read-only and passes the 1.0 or 2.0 model to a matching check. Each check keeps only
 * the portlets whose class extends one of three Faces portlet base classes, found by walking
 * superclasses through the Java model. For those portlets it reports page init parameters whose
 * file is missing or whose value is empty, and also every supported portlet mode that no page
 * parameter names. All messages point at the portlet.xml workspace file.
 */
package com.ibm.etools.portlet.jsf.internal.validation;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.jsf.FacesPortletPlugin;
import com.ibm.etools.portlet.jsf.nls.FacesMsg;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.impl.ModuleURIUtil;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.validation.internal.core.Message;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.operations.IWorkbenchContext;
import org.eclipse.wst.validation.internal.operations.LocalizedMessage;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidatorJob;

public class FacesPortletValidator implements IValidatorJob {
	public void cleanup(IReporter reporter) {
		
	}
	public void validate(IValidationContext helper, IReporter reporter) {
		
	}
	/**
	 * Removes this validator's old messages before anything else, so a run that is cancelled early
	 * leaves no stale results. Cancellation is checked again before the portlet work starts, with
	 * a different progress text.
	 */
	public IStatus validateInJob(IValidationContext helper, IReporter reporter) throws ValidationException {
		reporter.removeAllMessages(this);
		LocalizedMessage message = new LocalizedMessage(IMessage.NORMAL_SEVERITY, FacesMsg.FacesPortletValidator_0);
		if (reporter.isCancelled()) {
			message.setLocalizedMessage(FacesMsg.FacesPortletValidator_1);
			reporter.displaySubtask(this, message);
			return Status.CANCEL_STATUS;
		}
		reporter.displaySubtask(this, message);
		// The context is cast to a workbench context only to reach the project being validated.
		IWorkbenchContext ctx = (IWorkbenchContext)helper;
		IProject project = ctx.getProject();
	        IVirtualComponent comp = ComponentCore.createComponent(project);
		if (PortletArtifactEdit.isValidPortletModule(comp)) {
			if (reporter.isCancelled()) {
				message.setLocalizedMessage(FacesMsg.FacesPortletValidator_2);
				reporter.displaySubtask(this, message);
				return Status.CANCEL_STATUS;
			}
			validateComponent(reporter, comp);
		}
		return OK_STATUS;
	}
	public ISchedulingRule getSchedulingRule(IValidationContext helper) {
		return null;
	}
	/**
	 * Turns the descriptor's module URI into a deploy-relative path, resolves it through the
	 * component's virtual root folder and returns the workspace-relative path of the real file. If
	 * the URI cannot be resolved, the URI's string form is used as the path instead.
	 */
	private IPath getPortletXmlPath(URI uri) {
		try {
			IProject project = StructureEdit.getContainingProject(uri);
			URI runtimeURI = ModuleURIUtil.trimToDeployPathSegment(uri);
			IPath runtimePath = new Path(runtimeURI.path());
			IVirtualComponent comp = ComponentCore.createComponent(project);
			IVirtualFolder rootFolder = comp.getRootFolder();      
			IVirtualFile vFile = rootFolder.getFile(runtimePath);
			return new Path(vFile.getWorkspaceRelativePath().toString());
		} catch (UnresolveableURIException e) {
			return new Path(uri.toString());
		}
	}
	/**
	 * Returns at once if no read edit can be obtained. Otherwise the portlet.xml workspace file is
	 * found once and passed to the version-specific check, so every message targets it.
	 */
	private void validateComponent(IReporter reporter, IVirtualComponent component) {
		        PortletArtifactEdit edit = PortletArtifactEdit.getPortletArtifactEditForRead(component);
		if (edit==null)
			return;
		        IPath path = getPortletXmlPath(edit.getDeploymentDescriptorResource().getURI());
		        IWorkspace workspace = ResourcesPlugin.getWorkspace();
		        IFile file = workspace.getRoot().getFile(path);
		try {
		            PortletAppModel portletAppModel = edit.getPortletAppModel();    
		            // A model that is neither the 1.0 nor the 2.0 PortletAppType is skipped
		            // without any message.
		            if (portletAppModel instanceof PortletAppType)
			                validatePortletApp10((PortletAppType)portletAppModel, reporter, component, file);
		            else if (portletAppModel instanceof com.ibm.etools.portal.model.app20.PortletAppType)
			                validatePortletApp20((com.ibm.etools.portal.model.app20.PortletAppType)portletAppModel, reporter, component, file);
		} finally
		        {
		            // Runs in finally so the read edit is released even if validation throws.
		            edit.dispose();
        }
    }
	/**
	 * Walks up the superclass chain one step per recursive call, comparing fully qualified names.
	 * For example, if MyPortlet extends GenericFacesPortlet, the first call fails to match,
	 * resolves the superclass name and recurses, and the second call matches and returns true. The
	 * result is false for a null name, for a type the project cannot find, or when the top of the
	 * chain is reached.
	 */
	private boolean isSubclassOf(String classname, String superclass, IJavaProject jproject) {
		if (classname == null)
			return false;

		// Look up type in the Java project
		IType type = null;
		try {
			type = jproject.findType(classname);
		} catch (JavaModelException jme) {
			// A Java model failure is logged and treated as "type not found", so the portlet is
			// not validated.
			FacesPortletPlugin.getLogger().log(jme.toString());
			type = null;
		}
		if (type == null)
			return false;
		// Type found, check the superclass
		if (type.getFullyQualifiedName().equals(superclass))
			return true;

		//Get superclass, if null then we're at the root-most object, so stop
		String nextClass = getFullyQualifiedSuperclassName(type);
		if (nextClass == null)
			return false;

		// Check the superclass
		return isSubclassOf(nextClass, superclass, jproject);
	}
	/**
	 * Returns null when the type has no superclass, the name cannot be resolved, or the Java model
	 * fails.
	 */
	private String getFullyQualifiedSuperclassName(IType type) {
		try {
			String superclassName = type.getSuperclassName();
			if (superclassName == null)
				return null;

			// For binary types the superclass name is used as it is, with no further resolution.
			if (type.isBinary())
				return superclassName;

			// For source types the name is given as written in the code, so it is resolved against
			// the type's imports; only the first candidate is used.
			String[][] resolvedNames = type.resolveType(superclassName);
			if (resolvedNames == null)
				return null;

			// Each candidate is a pair of package and simple name; if the package part is empty,
			// only the simple name is returned, otherwise the two are joined with a dot.
			if (resolvedNames[0][0].equals(""))
				return resolvedNames[0][1];

			return resolvedNames[0][0] + '.' + resolvedNames[0][1];
		} catch (JavaModelException jme) {
			FacesPortletPlugin.getLogger().log(jme.toString());
			return null;
		}
	}
	/**
	 * Checks each portlet in a 1.0 descriptor. The per-portlet mode map is emptied as page
	 * parameters are found, and what is left over is reported at the end.
	 */
	private void validatePortletApp10(PortletAppType appType, IReporter reporter, IVirtualComponent component, IFile file) {
		InitParamType param;
		PortletType portlet;
		Iterator iter = appType.getPortlet().iterator();
		while (iter.hasNext()) {
			portlet = (PortletType)iter.next();
			IJavaProject jproject = JavaCore.create(component.getProject());
			String portletClass = portlet.getPortletClass();
			// Portlets whose class extends none of the three Faces base classes are skipped with
			// no messages.
			if (!isSubclassOf(portletClass, FACES_PORTLET_CLASS, jproject) && !isSubclassOf(portletClass, FACES_GENERIC_PORTLET_CLASS, jproject) && !isSubclassOf(portletClass, FACES_GENERIC_PORTLET_CLASS2,
					jproject))
				continue;
			// Used as a set: the key is each mode declared under supports, and the empty value
			// only makes get return non-null. A mode listed under several markups is kept once.
			Map modeMap = new HashMap();
			Iterator i = portlet.getSupports().iterator();
			while (i.hasNext()) {
				SupportsType markup = (SupportsType) i.next();
				Iterator j = markup.getPortletMode().iterator();
				while (j.hasNext()) {
					PortletModeType mode = (PortletModeType) j.next();
					modeMap.put(mode.getValue(), "");
				}
			}
			Iterator it = portlet.getInitParam().iterator();
			while (it.hasNext()) {
				param = (InitParamType) it.next();
				String name = param.getName().getValue();
				// The mode is the text after the last dot: "com.ibm.faces.portlet.page.view" gives
				// "view". The mode is removed from the map whether or not the page exists, because
				// a parameter was supplied.
				if (name.startsWith(public_portlet_page_)) {
					String mode = name.substring(name.lastIndexOf('.') + 1);
					Object supportedMode = modeMap.get(mode);
					if (supportedMode != null)
						modeMap.remove(mode);
					String filename = param.getValue().getValue();
					// A non-empty value is looked up as a file under the component's root folder;
					// an empty or null value is reported as a missing page parameter.
					if (filename != null && filename.equals("") == false) {
						IFile initialPage = component.getRootFolder().getFile(new Path(filename)).getUnderlyingFile();
						if (!initialPage.exists()) {
							IMessage errMsg = new LocalizedMessage(IMessage.HIGH_SEVERITY, NLS.bind(FacesMsg.Validator_PageDoesNotExist,filename),file);
							// A null attribute name makes these calls use the value element's own
							// offsets. If no DOM node is found, start and end are both -1 and the
							// length is 0.
							int start = FacesPortletValidationUtil.getCharStartForAttribute(param.getValue(), null, -1);
							int end = FacesPortletValidationUtil.getCharEndForAttribute(param.getValue(), null, -1);
							int lineno = FacesPortletValidationUtil.getLineNumber(param.getValue(), -1);
							errMsg.setOffset(start);
							errMsg.setLength(end - start);
							errMsg.setLineNo(lineno);
							reporter.addMessage(this, errMsg);
						}
					} else {
						// This message is built from a bundle name and a key rather than an
						// already translated text; its parameters are the mode and the full
						// parameter name.
						IMessage errMsg = new Message("com.ibm.etools.portlet.jsf.nls.faces_msg", IMessage.HIGH_SEVERITY, "Validator_MissingPageParam");
						errMsg.setTargetObject(file);
						errMsg.setParams(new String[]{name.substring(name.lastIndexOf('.')+1),name});
						reporter.addMessage(this, errMsg);
					}
					// Skips the defaultViewId check, which cannot also match this name.
					continue;
				}
				// The JSR 329 defaultViewId parameter is handled the same way;
				// "javax.portlet.faces.defaultViewId.edit" covers mode "edit".
				if (name.startsWith(portlet_default_viewid_)) {
					String mode = name.substring(name.lastIndexOf('.') + 1);
					Object supportedMode = modeMap.get(mode);
					if (supportedMode != null)
						modeMap.remove(mode);
					String filename = param.getValue().getValue();
					if (filename != null && filename.equals("") == false) {
						IFile initialPage = component.getRootFolder().getFile(new Path(filename)).getUnderlyingFile();
						if (!initialPage.exists()) {
							IMessage errMsg = new LocalizedMessage(IMessage.HIGH_SEVERITY, NLS.bind(FacesMsg.Validator_PageDoesNotExist,filename),file);
							int start = FacesPortletValidationUtil.getCharStartForAttribute(param.getValue(), null, -1);
							int end = FacesPortletValidationUtil.getCharEndForAttribute(param.getValue(), null, -1);
							int lineno = FacesPortletValidationUtil.getLineNumber(param.getValue(), -1);
							errMsg.setOffset(start);
							errMsg.setLength(end - start);
							errMsg.setLineNo(lineno);
							reporter.addMessage(this, errMsg);
						}
					} else {
						IMessage errMsg  = new Message("com.ibm.etools.portlet.jsf.nls.faces_msg", IMessage.HIGH_SEVERITY, "Validator_MissingPageParam");
						errMsg.setTargetObject(file);
						errMsg.setParams(new String[]{name.substring(name.lastIndexOf('.')+1),name});
						reporter.addMessage(this, errMsg);
					}
				}
			}
			// Each mode still in the map has no page parameter; the message names the expected
			// com.ibm.faces.portlet.page parameter for that mode.
			Iterator j = modeMap.keySet().iterator();
			while (j.hasNext()) {
				String mode = (String) j.next();
				IMessage errMsg = new Message("com.ibm.etools.portlet.jsf.nls.faces_msg", IMessage.HIGH_SEVERITY, "Validator_MissingPageParam");
				errMsg.setTargetObject(file);
				errMsg.setParams(new String[] {mode,public_portlet_page_+mode});
				reporter.addMessage(this, errMsg);
			}
		}
	}
	/**
	 * Applies the same rules as the 1.0 check to the 2.0 model types, including the mode map, the
	 * two parameter prefixes and the reports for modes left over.
	 */
	private void validatePortletApp20(com.ibm.etools.portal.model.app20.PortletAppType appType, IReporter reporter, IVirtualComponent component, IFile file) {
		com.ibm.etools.portal.model.app20.PortletType portlet;
		Iterator iter = appType.getPortlet().iterator();
		while (iter.hasNext()) {
			portlet = (com.ibm.etools.portal.model.app20.PortletType)iter.next();
			IJavaProject jproject = JavaCore.create(component.getProject());
			String portletClass = portlet.getPortletClass();
			if (!isSubclassOf(portletClass, FACES_PORTLET_CLASS, jproject) && !isSubclassOf(portletClass, FACES_GENERIC_PORTLET_CLASS, jproject) && !isSubclassOf(portletClass, FACES_GENERIC_PORTLET_CLASS2,
					jproject))
				continue;
			Map modeMap = new HashMap();
			Iterator i = portlet.getSupports().iterator();
			while (i.hasNext()) {
				com.ibm.etools.portal.model.app20.SupportsType markup = (com.ibm.etools.portal.model.app20.SupportsType) i.next();
				Iterator j = markup.getPortletMode().iterator();
				while (j.hasNext()) {
					com.ibm.etools.portal.model.app20.PortletModeType mode = (com.ibm.etools.portal.model.app20.PortletModeType) j.next();
					modeMap.put(mode.getValue(), "");
				}
			}
			Iterator it = portlet.getInitParam().iterator();
			while (it.hasNext()) {
				com.ibm.etools.portal.model.app20.InitParamType param = (com.ibm.etools.portal.model.app20.InitParamType) it.next();
				String name = param.getName().getValue();
				if (name.startsWith(public_portlet_page_)) {
					String mode = name.substring(name.lastIndexOf('.') + 1);
					Object supportedMode = modeMap.get(mode);
					if (supportedMode != null)
						modeMap.remove(mode);
					String filename = param.getValue().getValue();
					if (filename != null && filename.equals("") == false) {
						IFile initialPage = component.getRootFolder().getFile(new Path(filename)).getUnderlyingFile();
						if (!initialPage.exists()) {
							IMessage errMsg =  new LocalizedMessage(IMessage.HIGH_SEVERITY, NLS.bind(FacesMsg.Validator_PageDoesNotExist, filename),file);
							int start = FacesPortletValidationUtil.getCharStartForAttribute(param.getValue(), null, -1);
							int end = FacesPortletValidationUtil.getCharEndForAttribute(param.getValue(), null, -1);
							int lineno = FacesPortletValidationUtil.getLineNumber(param.getValue(), -1);
							errMsg.setOffset(start);
							errMsg.setLength(end - start);
							errMsg.setLineNo(lineno);
							reporter.addMessage(this, errMsg);
						}
					} else {
						IMessage errMsg  = new Message("com.ibm.etools.portlet.jsf.nls.faces_msg", IMessage.HIGH_SEVERITY, "Validator_MissingPageParam");
						errMsg.setTargetObject(file);
						errMsg.setParams(new String[]{name.substring(name.lastIndexOf('.')+1),name});
						reporter.addMessage(this,errMsg);
					}
					continue;
				}
				if (name.startsWith(portlet_default_viewid_)) {
					String mode = name.substring(name.lastIndexOf('.') + 1);
					Object supportedMode = modeMap.get(mode);
					if (supportedMode != null)
						modeMap.remove(mode);
					String filename = param.getValue().getValue();
					if (filename != null && filename.equals("") == false) {
						IFile initialPage = component.getRootFolder().getFile(new Path(filename)).getUnderlyingFile();
						if (!initialPage.exists()) {
							IMessage errMsg = new LocalizedMessage(IMessage.HIGH_SEVERITY, NLS.bind(FacesMsg.Validator_PageDoesNotExist, filename),file);
							int start = FacesPortletValidationUtil.getCharStartForAttribute(param.getValue(), null, -1);
							int end = FacesPortletValidationUtil.getCharEndForAttribute(param.getValue(), null, -1);
							int lineno = FacesPortletValidationUtil.getLineNumber(param.getValue(), -1);
							errMsg.setOffset(start);
							errMsg.setLength(end - start);
							errMsg.setLineNo(lineno);
							reporter.addMessage(this, errMsg);
						}
					} else {
						IMessage errMsg  = new Message("com.ibm.etools.portlet.jsf.nls.faces_msg", IMessage.HIGH_SEVERITY, "Validator_MissingPageParam");
						errMsg.setTargetObject(file);
						errMsg.setParams(new String[]{name.substring(name.lastIndexOf('.')+1),name});
						reporter.addMessage(this, errMsg);
					}
				}
			}
			Iterator j = modeMap.keySet().iterator();
			while (j.hasNext()) {
				String mode = (String) j.next();
				IMessage errMsg = new Message("com.ibm.etools.portlet.jsf.nls.faces_msg", IMessage.HIGH_SEVERITY, "Validator_MissingPageParam");
				errMsg.setTargetObject(file);
				errMsg.setParams(new String[] {mode,public_portlet_page_+mode});
				reporter.addMessage(this, errMsg);
			}
		}
	}
	/**
	 * A portlet class is validated only if it is, or extends, one of these three classes.
	 */
	private final static String FACES_PORTLET_CLASS = "com.ibm.faces.portlet.FacesPortlet";
	private final static String FACES_GENERIC_PORTLET_CLASS = "com.ibm.faces.webapp.FacesGenericPortlet";
	private final static String FACES_GENERIC_PORTLET_CLASS2 = "javax.portlet.faces.GenericFacesPortlet";
	/**
	 * Prefixes of the init parameters that name a page for a mode; the mode is the text after the
	 * last dot.
	 */
	private final static String public_portlet_page_ = "com.ibm.faces.portlet.page.";
	private final static String portlet_default_viewid_ = "javax.portlet.faces.defaultViewId.";
}
