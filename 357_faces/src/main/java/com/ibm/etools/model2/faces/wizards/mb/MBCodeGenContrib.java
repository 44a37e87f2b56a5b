/*
 * Generates a new Faces managed bean from the wizard's region data. execute makes sure the project
 * has the Faces feature and nature, then checks that the faces config file can be edited when a
 * mapping will be written. It then either creates, formats and opens the bean class, or, for a
 * reused class, adds a no-argument String action method if the class lacks one. Last, it appends
 * the managed bean entry to the faces config. Every step reads the project, class names, method
 * name and mapping from the same region data returned by getMBRegionData.
 */
package com.ibm.etools.model2.faces.wizards.mb;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.model.ManagedBeanType;
import com.ibm.etools.model2.base.Assert;
import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.model2.base.wizards.IModel2RegionData;
import com.ibm.etools.model2.faces.Logger;
import com.ibm.etools.model2.faces.index.collection.FacesConfigHelper;
import com.ibm.etools.model2.faces.util.FacesWizardUtils;
import com.ibm.etools.model2.faces.wizards.WizardResourceHandler;
import com.ibm.etools.webtools.jsfwizard.JSFWebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.cgen.WTCodeFormatter;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.codemanipulation.StubUtility;

/**
 * Code generation functionality for a new Faces Managed Bean.
 * This contribution adds the managed bean mapping to the faces config file.
 * If "allow create bean class" is enabled, it generates the MB class;
 * otherwise it makes sure the reused class has the action method.
 * 
 * @see JSFWebRegionCodeGenContrib
 */
public class MBCodeGenContrib extends JSFWebRegionCodeGenContrib {
    public static final String JSF_FEATURE_ID = "jsf.ri.v600"; //$NON-NLS-1$
    protected static final String FQNAME = "com.ibm.etools.model2.faces.wizards.mb.MBCodeGenContrib"; //$NON-NLS-1$
    /**
     * Progress labels are looked up from the resource bundle once, when the class is loaded.
     */
    public static final String BEGINTASK_MESSAGE = WizardResourceHandler.getString("wizards.mb.codegen.task.begin"); //$NON-NLS-1$
    public static final String MAPPING_MESSAGE = WizardResourceHandler.getString("wizards.mb.codegen.task.mapping"); //$NON-NLS-1$

    protected void execute(IProgressMonitor monitor) throws OperationCanceledException {
        IMBRegionData rd = getMBRegionData();
        IProject project = rd.getProject();
        // With no project nothing is generated, and the monitor is never started.
        if (project == null) {
            Logger.log(4, FQNAME + ".execute: null project"); //$NON-NLS-1$
            return;
        }
        boolean createMapping = allowCreateMapping();
        boolean createClass = allowCreateClass();
        // With neither a mapping nor a class to create, the method returns before the feature or
        // nature is added.
        if ((!createMapping) && (!createClass)) {
            WizardUtils.trace(FQNAME + ".execute: nothing to do?"); //$NON-NLS-1$
            return;
        }
        // The name is non-empty only when the feature was added during this run, so the edit check
        // below runs only in that case.
        String fcfFileName = addFeatureIfNeeded(rd, monitor);
        FacesWizardUtils.addNature(rd.getNatureId(), project);
        if (FacesWizardUtils.isEmpty(fcfFileName)) {
            WizardUtils.trace(FQNAME + ".execute: no FCF name"); //$NON-NLS-1$
        }
        else {
            // If the config file cannot be made editable, the cancel exception stops the run
            // before any folder, file or mapping is created.
            if ((createMapping) && (!Model2Util.validateEditAndWarn(project, fcfFileName, CommonDialogManager.getShell())))
                throw new OperationCanceledException();
        }
        // The task is started with an unknown amount of work, so the worked(1) calls below only
        // show activity and no percentage.
        beginTask(monitor);
        SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
        if (createClass) {
            createDestinationFolders(subMonitor);
            monitor.worked(1);
            createFiles(new SubProgressMonitor(monitor, 1));
            monitor.worked(1);
            formatCode(new SubProgressMonitor(monitor, 1));
            monitor.worked(1);
        }
        else {
            // Reuse path: no files are generated, only the missing action method is added to the
            // existing class.
            handleClassReuse(rd);
        }
        if (createMapping) {
            addMapping(new SubProgressMonitor(monitor, 1));
            monitor.worked(1);
        }
        // Editors open only after the mapping has been saved, and only for generated classes.
        if (createClass)
            openFilesInEditor(monitor);
        monitor.done();
    }

    protected void handleClassReuse(IMBRegionData rd) {
        // If class reuse chosen, make sure the action method is defined for
        // actionFieldName.
        String className = FacesWizardUtils.getSuperClassName(rd);
        String methodName = FacesWizardUtils.getActionFieldName(rd);
        IType type = null;
        // The class name comes from the superclass name in the region data; if that type cannot be
        // resolved, nothing is added and no error is raised.
        if (typeExists(className, rd)) {
            type = getType(className, rd);
            Assert.isNotNull(type, FQNAME + ".handleClassReuse: ERROR: got null type from className=\"" + className + "\""); //$NON-NLS-2$ //$NON-NLS-1$
            if (!methodExists(type, methodName)) {
                try {
                    // JDT createMethod with a null sibling appends the method at the end of the
                    // type; force=true lets it be created even if it clashes with an existing
                    // member.
                    type.createMethod(generateMethod(methodName, type), null, true, null);
                }
                catch (JavaModelException x) {
                    // A failed insert is traced and swallowed, so the mapping is still written for
                    // the class.
                    FacesWizardUtils.traceException(x, FQNAME + ".handleClassReuse: ERROR: could not create methodName=\"" + methodName + "\" in className=\"" + className + "\"");
                    return;
                }
            }
        }
    }

    protected IType getType(String className, IModel2RegionData rd) {
        IType type = null;
        // An empty name fails this assertion before any lookup.
        Assert.isNotEmpty(className, FQNAME + ".getType: ERROR: empty className"); //$NON-NLS-1$
        try {
            type = FacesWizardUtils.getType(className, rd);
        }
        catch (JavaModelException x) {
            FacesWizardUtils.traceException(x, FQNAME + ".getType: ERROR: could not find type of className=\"" + className + "\"");
            // A lookup exception and a type that was not found both end as null, so callers such
            // as typeExists cannot tell them apart.
            return null;
        }
        if (type == null) {
            FacesWizardUtils.trace(FQNAME + ".getType: ERROR: got null class from className=\"" + className + "\"");
        }
        return type;
    }

    // Builds a no-argument method returning an empty String.
    protected String generateMethod(String methodName, IJavaElement javaElement) {
        // "\n" is the fallback, used when the delimiter of the element's compilation unit cannot
        // be read.
        String lineDelimiter = null;
        lineDelimiter = "\n";
        try {
            lineDelimiter = StubUtility.getLineDelimiterUsed(javaElement);
        }
        catch (JavaModelException x) {
            x.printStackTrace();
        }
        StringBuffer buffer = new StringBuffer();
        // For methodName "doAction" this gives: delimiter, tab, public String doAction() {,
        // delimiter, two tabs, return "";, delimiter, tab, space, closing brace, delimiter.
        buffer.append(lineDelimiter).append("\t").append("public String ").append(methodName).append("() {").append(lineDelimiter).append("\t\t").append("return \"\";").append(lineDelimiter).append("\t }").append(lineDelimiter); //$NON-NLS-1$
        return buffer.toString();
    }

    protected boolean typeExists(String className, IModel2RegionData rd) {
        if (getType(className, rd) == null)
            return false;
        return true;
    }

    /**
     * True only for a method with this exact name, no parameters and a String return type. A
     * missing method list, an empty list or a read error all give false, and handleClassReuse then
     * adds the method.
     */
    protected boolean methodExists(IType type, String methodName) {
        boolean result = false;
        Assert.isNotNull(type, FQNAME + ".methodExists: ERROR: null type"); //$NON-NLS-1$
        Assert.isNotEmpty(methodName, FQNAME + ".methodExists: ERROR: empty methodName"); //$NON-NLS-1$
        IMethod[] methods = null;
        try {
            methods = type.getMethods();
        }
        catch (JavaModelException x) {
            FacesWizardUtils.traceException(x, FQNAME + ".methodExists: ERROR: could not get methods for type=\"" + type.getElementName() + "\"");
            return false;
        }
        if (methods == null) {
            FacesWizardUtils.trace(FQNAME + ".methodExists: ERROR: got null methods for type=\"" + type.getElementName() + "\"");
            return false;
        }
        if (FacesWizardUtils.isEmpty(methods))
            return false;
        for (int i = 0; i < methods.length; i++) {
            IMethod method = methods[i];
            // Null entries and unnamed methods are skipped, not treated as errors.
            if (method == null)
                continue;
            String elementName = method.getElementName();
            if (FacesWizardUtils.isEmpty(elementName))
                continue;
            if ((elementName.equals(methodName)) && (FacesWizardUtils.isEmpty(method.getParameterTypes()))) {
                String returnType = null;
                try {
                    returnType = method.getReturnType();
                }
                catch (JavaModelException x) {
                    FacesWizardUtils.traceException(x, FQNAME + ".methodExists: could not get return type for method=\"" + elementName + "\"");
                    // A method whose return type cannot be read is skipped, and the search goes on
                    // with the rest.
                    continue;
                }
                // "QString;" is the JDT signature of a return type written in source as the
                // unresolved simple name String.
                if ((!FacesWizardUtils.isEmpty(returnType)) && (returnType.equals("QString;"))) { //$NON-NLS-1$
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Opens the faces config for writing, fills in the bean's class and scope where they are
     * empty, appends the bean to the managed-bean list, then saves and releases the config model.
     */
    protected void addMapping(SubProgressMonitor monitor) {
        IMBRegionData rd = getMBRegionData();
        FacesConfigHelper fch = null;
        FacesConfigType fc = null;
        beginMappingSubtask(monitor);
        fch = FacesWizardUtils.getFacesConfigHelper(rd);
        Assert.isNotNull(fch, FQNAME + ".addMapping(SubProgressMonitor): ERROR: null FCH"); //$NON-NLS-1$
        fc = fch.getFacesConfigForWrite();
        Assert.isNotNull(fc, FQNAME + ".addMapping(SubProgressMonitor): ERROR: null FC");
        // Finally, update mapping in fcf.
        ManagedBeanType mb = FacesWizardUtils.getManagedBean(rd);
        Assert.isNotNull(mb, FQNAME + ".addMapping(SubProgressMonitor): ERROR: null MB"); //$NON-NLS-1$
        String mbClass = mb.getManagedBeanClass();
        String mbScope = mb.getManagedBeanScope();
        if (FacesWizardUtils.isEmpty(mbClass)) {
            // A bean with no class yet gets the fully qualified class name built from the region
            // data.
            String fqClass = FacesWizardUtils.getFQClassname(rd);
            mb.setManagedBeanClass(fqClass);
        }
        if (FacesWizardUtils.isEmpty(mbScope)) {
            // A bean with no scope yet gets the default scope, which is written back onto the
            // bean.
            mbScope = FacesWizardUtils.getDefaultManagedBeanScope();
            mb.setManagedBeanScope(mbScope);
        }
        List mbs = fc.getManagedBean();
        Assert.isNotNull(mbScope);
        mbs.add(mb);
        // Saving and releasing happen in one call, so fc must not be used after this line.
        fch.saveAndRelease();
    }

    public void openFilesInEditor(IProgressMonitor monitor) {
        // Editors are opened only when the user asked to edit the files once the wizard finishes.
        if (getMBRegionData().isEditWhenFinished()) {
            super.openFilesInEditor(monitor);
        }
    }

    public IMBRegionData getMBRegionData() {
        return (IMBRegionData) getRegionData();
    }

    protected boolean allowCreateMapping() {
        // Mapping is always allowed here; subclasses can override this to skip the faces config
        // update.
        return true;
    }

    protected boolean allowCreateClass() {
        // Driven by the flag that MBWizard sets in its constructor.
        return getMBRegionData().getAllowCreateMBClass();
    }

    protected void beginTask(IProgressMonitor monitor) {
        // -1 is IProgressMonitor.UNKNOWN, so the progress is indeterminate.
        monitor.beginTask(BEGINTASK_MESSAGE, -1); //$NON-NLS-1$
    }

    protected void beginMappingSubtask(IProgressMonitor monitor) {
        monitor.subTask(MAPPING_MESSAGE); //$NON-NLS-1$
    }

    public void createFiles(IProgressMonitor monitor) {
        super.createFiles(monitor);
    }

    protected String addFeatureIfNeeded(IMBRegionData rd, IProgressMonitor monitor) {
        String fcfFileName = null;
        IProject project = rd.getProject();
        // The feature is added only when the project lacks it, and only then is the config file
        // name looked up; otherwise null is returned.
        if (!FacesWizardUtils.hasFacesFeature(project)) {
            super.addFeature(monitor);
            fcfFileName = FacesWizardUtils.getFacesConfigFileName(project, rd);
        }
        // Whichever branch ran, the project must have the Faces feature from this point on.
        Assert.isTrue(FacesWizardUtils.hasFacesFeature(project));
        return fcfFileName;
    }

    protected void formatCode(IProgressMonitor monitor, IWTFileData typeData) {
        // A null typeData means there is no file to format, and nothing is done.
        if (typeData != null) {
            IFile typeFile = getFileHandle(typeData);
            try {
                WTCodeFormatter.format(typeData, getRegionData(), typeFile, monitor);
            }
            catch (CoreException x) {
                // A formatting failure is only traced, so the generated file is kept unformatted
                // and generation goes on.
                FacesWizardUtils.trace(this, "caught " + x.toString());
            }
        }
    }
}
