/*
 * Edits the service name pattern parameter with a ServiceNameComposite, and works like
 * EnterpriseDomainEditor except for how the value is derived and checked. createControls must run
 * before setValue, getValue, setEnabled or notifyChanged, which all use the composite it creates.
 * notifyChanged loads the assembly model from the value it receives, takes the first enabled class
 * and puts that class's name in the field. Until such a model is loaded, isValid returns null;
 * afterwards it checks the text with isValidIdentifier rather than the fully qualified check.
 */
package com.ibm.etools.mft.pattern.dotnet.code.editors;

import com.ibm.broker.config.appdev.patterns.ui.BasePatternPropertyEditor;
import com.ibm.broker.config.appdev.patterns.ui.PatternPropertyEditorSite;
import com.ibm.etools.mft.dotnet.utility.ModelUtility;
import com.ibm.etools.mft.pattern.dotnet.code.Messages;
import com.ibm.etools.mft.pattern.support.ValidationUtility;
import com.ibm.patterns.dotnet.Assembly;
import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.Classes;
import com.ibm.patterns.dotnet.DocumentRoot;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ServiceNameEditor extends BasePatternPropertyEditor {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private ServiceNameComposite composite;
    private String configurationValues;
    /**
     * Assigned only in notifyChanged and read only by isValid, where it decides whether checking
     * happens at all.
     */
    private DocumentRoot documentRoot;

    public ServiceNameEditor() {

        return;
    }

    @Override
    public void configureEditor(PatternPropertyEditorSite site, boolean enabled, String configurationValues) {
        super.configureEditor(site, enabled, configurationValues);
        this.configurationValues = configurationValues;

        return;
    }

    public void createControls(Object parent) {
        Composite composite = (Composite)parent;
        PatternPropertyEditorSite site = getSite();
        this.composite = new ServiceNameComposite(composite, SWT.NONE, site);

        return;
    }

    /**
     * Returns null for valid or empty text and the localized invalidCharacters message otherwise;
     * a null from getValue skips the check.
     */
    public String isValid() {
        String message = null;
        if (documentRoot == null) {
            return message;
        }
        String serviceName = getValue();
        if ((serviceName != null) && (ValidationUtility.isValidIdentifier(serviceName) == false)) {
            message = Messages.getString("ServiceNameEditor.invalidCharacters"); //$NON-NLS-1$
        }

        return message;
    }

    /**
     * Null and watermark names are ignored, so the field keeps its current text.
     */
    public void setValue(String name) {
        if ((name != null) && (ModelUtility.isWatermark(name) == false)) {
            this.composite.setValue(name);
        }

        return;
    }

    public String getValue() {
        String name = this.composite.getValue();

        return name;
    }

    /**
     * Also used by DotNetLauncher, so the launched default equals what notifyChanged later puts in
     * the field; unlike the enterprise domain, the namespace plays no part.
     */
    public static String getServiceName(ClassType classType) {
        String name = classType.getName();

        return name;
    }

    /**
     * parameterName is ignored. The first enabled class in list order supplies the name. With none
     * enabled the field is left as it was, yet documentRoot is still replaced.
     */
    public void notifyChanged(String parameterName, String dllLocation) {

        // Return if DLL location is null.
        //
        if (dllLocation == null) {
            return;
        }

        // Load DLL model.
        //
        documentRoot = ModelUtility.loadAssemblyModel(dllLocation);

        // Look for enabled class and use first one found.
        //
        Assembly assembly = documentRoot.getAssembly();
        Classes classes = assembly.getClasses();
        EList list = classes.getClass_();
        for (int i = 0; i < list.size(); i++) {
            ClassType classType = (ClassType)list.get(i);
            if (classType.isEnabled() == false) {
                continue;
            }

            // Derive service name from the selected class.
            //
            String serviceName = getServiceName(classType);

            // Update the UI.
            //
            this.composite.setValue(serviceName);

            break;

        }

        return;
    }

    public void setEnabled(boolean enabled) {
        this.composite.setEnabled(enabled);

        return;
    }
}
