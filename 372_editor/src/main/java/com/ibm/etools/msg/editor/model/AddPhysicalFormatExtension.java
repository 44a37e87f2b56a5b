/*
 * Holds one contributed physical format: its EMF package URI, message-set rep class name, display
 * name and default name prefix. It also keeps five lists of PhysicalRep entries, one for each kind
 * of model object: element, attribute, inclusion, message and structure. Each list is created on
 * its first get or add, and the add methods append in call order. createClass instantiates a class
 * from the registered package through that package's factory.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.properties.PhysicalFormatExtensionPageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class AddPhysicalFormatExtension {

    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

    private String fMessageSetRepClass;
    private String fMessageSetRepName;
    private String fPackageUri;
    private String fDefaultPhysicalFormatNamePrefix;
    private PhysicalFormatExtensionPageAdapter fExtensionPageAdapter;

    /*
     * inner class
     */
    public class PhysicalRep {

        private String fClassName;
        private String fID;

        public PhysicalRep(String className, String id) {
            fClassName = className;
            fID = id != null ? id : className;
        }

        public String getClassName() {
            return fClassName;
        }

        public String getID() {
            return fID;
        }
    }

    /**
     * Constructor for AddPhysicalFormatExtension.
     */

    public AddPhysicalFormatExtension(String packageUri, String messageSetRepClass, String name, String defaultNamePrefix) {
        super();
        fPackageUri = packageUri;
        fMessageSetRepName = name;
        fMessageSetRepClass = messageSetRepClass;
        fDefaultPhysicalFormatNamePrefix = defaultNamePrefix;
    }

    public String getDefaultPhysicalFormatNamePrefix() {
        return fDefaultPhysicalFormatNamePrefix;
    }

    public String getAddPhysicalFormatLabel() {
        // Fills the display name into the plugin's localized message pattern for the dialog title.
        return MSGEditorPlugin.getPlugin().getMessageFormat("Messgaes.Prop.AddWFDialog.AddWF.Title", getMessageSetRepName()); //$NON-NLS-1$
    }

    public EPackage getPackage() {
        // Looks the package up in the global EMF package registry on every call rather than
        // caching it.
        return EPackage.Registry.INSTANCE.getEPackage(getPackageUri());
    }

    public EFactory getFactory() {
        return getPackage().getEFactoryInstance();
    }

    /**
     * The name must name an EClass in the package, because the classifier is cast to EClass before
     * the factory creates an instance.
     */
    public EObject createClass(String className) {
        EClass eClass = (EClass) getPackage().getEClassifier(className);
        return getFactory().create(eClass);
    }

    /**
     * Returns the field itself, so callers that change the list change this object's state.
     */
    public List getAttributeRep() {
        if (fAttributeRep == null) {
            fAttributeRep = new ArrayList();
        }

        return fAttributeRep;
    }

    public void addAttributeRep(String className, String id) {
        getAttributeRep().add(new PhysicalRep(className, id));
    }

    public List getElementRep() {
        if (fElementRep == null) {
            fElementRep = new ArrayList();
        }

        return fElementRep;
    }

    public void addElementRep(String className, String id) {
        getElementRep().add(new PhysicalRep(className, id));
    }

    public List getInclusionRep() {
        if (fInclusionRep == null) {
            fInclusionRep = new ArrayList();
        }

        return fInclusionRep;
    }

    public void addInclusionRep(String className, String id) {
        getInclusionRep().add(new PhysicalRep(className, id));
    }

    public List getMessageRep() {
        if (fMessageRep == null) {
            fMessageRep = new ArrayList();
        }

        return fMessageRep;
    }

    public void addMessageRep(String className, String id) {
        getMessageRep().add(new PhysicalRep(className, id));
    }

    public String getMessageSetRepClass() {
        return fMessageSetRepClass;
    }

    public String getMessageSetRepName() {
        return fMessageSetRepName;
    }

    public String getPackageUri() {
        return fPackageUri;
    }

    public List getStructureRep() {
        if (fStructureRep == null) {
            fStructureRep = new ArrayList();
        }

        return fStructureRep;
    }

    public void addStructureRep(String className, String id) {
        getStructureRep().add(new PhysicalRep(className, id));
    }

    public void setExtensionPageAdapter(PhysicalFormatExtensionPageAdapter adapter) {
        fExtensionPageAdapter = adapter;
    }

    /**
     * When no adapter was set, a default adapter is created once and kept for later calls.
     */
    public PhysicalFormatExtensionPageAdapter getExtensionPageAdapter() {
        if (fExtensionPageAdapter == null) {
            fExtensionPageAdapter = new PhysicalFormatExtensionPageAdapter();
        }

        return fExtensionPageAdapter;
    }

    /*
     * instance variables for the corresponding getters
     */
    private List fElementRep;

    private List fAttributeRep;

    private List fInclusionRep;

    private List fMessageRep;

    private List fStructureRep;
}
