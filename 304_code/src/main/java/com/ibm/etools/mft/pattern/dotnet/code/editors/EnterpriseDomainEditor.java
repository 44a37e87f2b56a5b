/*
 * Edits the enterprise domain pattern parameter through one text field held in a
 * ServiceNameComposite. createControls must run before setValue, getValue, setEnabled or
 * notifyChanged, because each of those dereferences the composite it creates. When notifyChanged
 * receives a value, it loads the assembly model from it, picks the first enabled class and fills
 * the field from that class's namespace, or from its name when the namespace is empty. Loading a
 * model also switches validation on: isValid reports nothing until then, and afterwards checks the
 * text as a fully qualified identifier.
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

public class EnterpriseDomainEditor extends BasePatternPropertyEditor {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private ServiceNameComposite composite;
    private String configurationValues;
    /**
     * Set only by notifyChanged; while it stays null, isValid accepts any text.
     */
    private DocumentRoot documentRoot;

    public EnterpriseDomainEditor() {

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
     * Empty text reaches here as null from the composite, so an empty field is never reported
     * invalid; a non-null result is the localized error message shown to the user.
     */
    public String isValid() {
        String message = null;
        if (documentRoot == null) {
            return message;
        }
        String enterpriseDomain = getValue();
        if ((enterpriseDomain != null) && (ValidationUtility.isValidFullyQualifiedIdentifier(enterpriseDomain) == false)) {
            message = Messages.getString("EnterpriseDomainEditor.invalidCharacters"); //$NON-NLS-1$
        }

        return message;
    }

    /**
     * Null and watermark values are dropped, leaving whatever the field already shows.
     */
    public void setValue(String enterpriseDomain) {
        if ((enterpriseDomain != null) && (ModelUtility.isWatermark(enterpriseDomain)) == false) {
            this.composite.setValue(enterpriseDomain);
        }

        return;
    }

    public String getValue() {
        String enterpriseDomain = this.composite.getValue();

        return enterpriseDomain;
    }

    /**
     * Shared with DotNetLauncher, so the launch-time default and the value notifyChanged puts in
     * the field follow one rule. Example: namespace "Calc.Ops" gives "Calc.Ops"; an empty
     * namespace on class "Adder" gives "Adder".
     */
    public static String getEnterpriseDomain(ClassType classType) {
        String namespace = classType.getNamespace();

        // If namespace attribute value is blank, use the class name.
        //
        if (namespace.length() == 0) {
            namespace = classType.getName();
        }

        return namespace;
    }

    /**
     * parameterName is not consulted; any non-null value is handed to
     * ModelUtility.loadAssemblyModel. If no class is enabled, the field keeps its text, but
     * documentRoot is still replaced, so validation becomes active.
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

            // Derive enterprise domain from the selected class.
            //
            String enterpriseDomain = getEnterpriseDomain(classType);

            // Update the UI.
            //
            this.composite.setValue(enterpriseDomain);

            // Breaking here makes the first enabled class in list order win; later enabled classes
            // are ignored.
            break;

        }

        return;
    }

    public void setEnabled(boolean enabled) {
        this.composite.setEnabled(enabled);

        return;
    }
}
