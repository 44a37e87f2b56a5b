package com.ibm.etools.webtools.codebehind.jsf.support.dialogs;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.bean.BeanInformation;
import com.ibm.etools.webedit.bean.BeanInformationImpl;
import com.ibm.etools.webedit.bean.BeanProperty;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertElementImpl;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ILocationGenerator;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.internal.ui.PageCodeConfirmation;
import com.ibm.etools.webtools.codebehind.java.CBModelUtil;
import com.ibm.etools.webtools.codebehind.java.extensions.MockJavaCBModel;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocElement;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.pagedatamodel.util.JavaGenericsUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jem.internal.beaninfo.BeanDecorator;
import org.eclipse.jem.internal.beaninfo.adapters.BeaninfoNature;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.java.ArrayType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jst.j2ee.internal.common.operations.JavaModelUtil;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.KeyClassType;
import org.eclipse.jst.jsf.facesconfig.emf.KeyType;
import org.eclipse.jst.jsf.facesconfig.emf.ListEntriesType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanScopeType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedPropertyType;
import org.eclipse.jst.jsf.facesconfig.emf.MapEntriesType;
import org.eclipse.jst.jsf.facesconfig.emf.MapEntryType;
import org.eclipse.jst.jsf.facesconfig.emf.NullValueType;
import org.eclipse.jst.jsf.facesconfig.emf.PropertyClassType;
import org.eclipse.jst.jsf.facesconfig.emf.PropertyNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ValueClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ValueType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * A command that adds a javabean to the faces config file, and also adds an
 * accessor to the page code.
 */

public class AddJSFJavaBeanCommand extends AbstractCommand {

    /**
     * Source of every input (edit and new flags, old and new names, class, scope, property
     * elements) and also the sink for outputs: generateGetterContents clears and refills its
     * property import list and may replace its doclet list, which addCodeBehindCode then reads
     * back.
     */
    JSFJavaBeanDataModel fDataModel;

    /**
     * Runnable context used to run the blocking page code task; the constructor substitutes the
     * workbench progress service when the caller passes null, so this field is never null after
     * construction.
     */
    IRunnableContext fContext;

    // Baseline JavaBean attributes
    private String[] fInstanceProperties = null; // names only

    /**
     * Holds the property types at the same index as the property names in fInstanceProperties.
     * retrieveInstanceProperties resets both arrays together, and getType reads them, so the two
     * are always the same length once filled; before the first retrieval both are null and getType
     * returns the empty string.
     */
    private String[] fInstancePropertyTypes = null; // parallel to names

    public AddJSFJavaBeanCommand(String label, JSFJavaBeanDataModel dataModel,
            IRunnableContext context) {

        super(label);
        fDataModel = dataModel;
        // A null context falls back to the workbench progress service, which needs a running
        // workbench at construction time.
        fContext = context != null ? context : PlatformUI.getWorkbench()
                .getProgressService();

    }

    /*
     * Returns the code behind model of the page, or a mock model if the page
     * code language is not Java.
     */
    public static JavaModel getCBModel(IDOMDocument xmlDoc) {

        JavaModel model = null;

        // The code-behind adapter of the document decides which language the page code uses and
        // where its class lives.
        ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
        CBLanguageInfo cbInfo = cbAdapter.getCBInfo();

        // The language check is case sensitive: only "java" gets a real model, keyed by
        // "codebehind", the page's project and the code-behind location; any other language gets a
        // MockJavaCBModel, so callers get a model either way and can release it without a language
        // check.
        if (cbInfo.language.equals("java")) {
            IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);
            model = JavaModelManager.getInstance().getModel("codebehind",
                    jspFile.getProject(), cbInfo.location);
        } else {
            model = new MockJavaCBModel(null, null);
        }
        return model;
    }

    /**
     * @param beanName
     * @param beanClass
     * @param isManagedBean
     */

    private void addCodeBehindCode(String beanName, String beanClass,
            boolean isManagedBean) {
        // Generates the page code accessor for one bean: resolves the page model, settles the
        // field name, builds the getter text and its imports and doclet tags, then runs one
        // AddJavaBeanUITask. In edit mode of a managed bean the task runs only if the old getter
        // is found.
        HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
        IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
        JavaModel model = getCBModel(xmlDoc);

        // Get a unique field name for this beanName and beanClass
        // Skip this in edit mode, since the existing variable
        // should be used.
        if (!fDataModel.isEdit()) {
            // In create mode the requested name is replaced by the name JBDataUtil.getFieldName
            // returns for this model; in edit mode the existing field name is kept so the current
            // field and getter are reused.
            beanName = JBDataUtil.getFieldName(beanName, model);
        }

        // A null iterator means no setter calls are generated; generateGetterContents checks for
        // null before iterating.
        Iterator propertiesIterator = null;
        if (fDataModel.getManagedPropertiesList() != null) {
            propertiesIterator = fDataModel.getManagedPropertiesList()
                    .iterator();
        }
        // The order matters here: generateGetterContents clears the data model's property imports
        // and, with doclet tags on, installs a new doclet list, so the doclet list and
        // getPropertyImports must be read after this call, as the next lines do, or they would
        // hold stale values.
        String getter = generateGetterContents(beanName, beanClass,
                isManagedBean, propertiesIterator, true);
        List docletList = fDataModel.getDocletList();
        String[] propertyImports = getPropertyImports();
        Method methodToInvoke = fDataModel.getData().getMethodToInvoke();

        // Copy the rest of the info from the data object
        JSFJavaBeanData data = fDataModel.getData();
        AddJavaBeanUITask task = null;
        task = new AddJavaBeanUITask(
                // edit attributes
                beanName, beanClass, isManagedBean, fDataModel.isEdit(),
                fDataModel.getOldManagedBeanName(),
                fDataModel.getOldManagedBeanClass(),
                // property info
                getter, docletList, propertyImports, methodToInvoke,
                // data
                (JavaBeanPageDataNode) data.getPageDataNode(), data
                        .getMethodToInvokePDN(), data.getCgModel(),
                // more params
                null,
                null,
                true);
        // Type data lets the task use the resolved type information, including generics and
        // arrays, instead of only the class name string.
        task.setTypeData(fDataModel.getTypeData());

        // A freshly created managed bean gets a protected accessor; in edit mode the old
        // accessor's modifier is looked up below instead.
        if (fDataModel.isManagedBean() && !fDataModel.isEdit())
            task.setModifier("protected");

        // In edit mode of a managed bean, only generate page code if the
        // old accessor exists; keep it protected if it was protected.
        boolean generatePageCode = true;

        try {
            // Manage the accessor
            if (fDataModel.isEdit() && fDataModel.isManagedBean()) {
                // Page code is regenerated in edit mode of a managed bean only when a getter for
                // the old name exists. Example: old name "customer" matches a method named
                // "getCustomer".
                generatePageCode = false;

                // look for old accessor
                IMethod[] methods = model.getType().getMethods();
                // The loop does not break, so every method with a matching name is checked, and
                // any protected match makes the new accessor protected.
                for (int i = 0; i < methods.length; i++) {
                    String methodName = methods[i].getElementName();
                    if (methodName.equals("get"
                            + JavaCodeUtil.capitalizeFirst(fDataModel
                                    .getOldManagedBeanName()))) {
                        generatePageCode = true;

                        if (Flags.isProtected(methods[i].getFlags())) {
                            task
                                    .setModifier("protected");
                        }
                    }
                }
            }

            if (generatePageCode) {
                // Runs the generation task blocking, through the context chosen in the
                // constructor.
                model.runBlockingUIJavaTaskWithContext(task, fContext);
            }
        } // try
        catch (JavaModelException jme) {
            // A JavaModelException from reading methods or flags is printed and swallowed; the
            // finally block still releases the model in every case.
            jme.printStackTrace();
        } finally {
            model.release();
        }

        if (generatePageCode) {
            // Marks the editor's model dirty only when page code generation was attempted, so the
            // editor offers to save the page.
            actionTarget.getActiveModel().setDirtyState(true);
        }

    }

    /**
     * @param newManagedBean,
     *            can't be null
     * @param oldManagedBean,
     *            can be null (i.e. create case)
     */
    private boolean addDetails(ManagedBeanType newManagedBean,
            ManagedBeanType oldManagedBean) {
        //
        // Build up entry
        FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
        // Fills newManagedBean from the data model and returns false as soon as the name, class or
        // scope is null or empty, checked in that order. The caller adds the bean only on true, so
        // a partly filled bean is dropped; description and properties are optional.
        FacesConfigFactory facesConfigFactory = facesConfigPackage
                .getFacesConfigFactory();

        // k Required Field.  Must exist.
        String value = fDataModel.getNewManagedBeanName();
        if (value != null && value.length() > 0) {
            ManagedBeanNameType managedBeanName = facesConfigFactory
                    .createManagedBeanNameType();
            managedBeanName.setTextContent(value);
            newManagedBean.setManagedBeanName(managedBeanName);
        } else
            return false; // don't write out if bean name is junk

        // k Required Field.  positive match with manageBeanName
        value = fDataModel.getNewManagedBeanClass();
        // Example: "com.x.Outer$Inner" is written as "com.x.Outer.Inner".
        if (value != null && value.length() > 0) {
            // Replace $ with ., since IType uses . between qualifiers
            value = value.replace('$', '.');
            ManagedBeanClassType managedBeanClass = facesConfigFactory
                    .createManagedBeanClassType();
            managedBeanClass.setTextContent(value);
            newManagedBean.setManagedBeanClass(managedBeanClass);
        } else
            return false; // don't write out if bean class is junk

        // Scope is required as well.

        value = fDataModel.getNewManagedBeanScope();
        if (value != null && value.length() > 0) {
            ManagedBeanScopeType managedBeanScope = facesConfigFactory
                    .createManagedBeanScopeType();
            managedBeanScope.setTextContent(value);
            newManagedBean.setManagedBeanScope(managedBeanScope);
        } else
            return false; // don't write out if scope is junk

        // Description is not a required field.
        value = fDataModel.getNewManagedBeanDescription();
        if (value != null && value.length() > 0) {
            DescriptionType description = facesConfigFactory
                    .createDescriptionType();
            description.setTextContent(value);
            // Descriptions are a list on the bean, so this appends one entry rather than setting a
            // single value.
            newManagedBean.getDescription().add(description);
        }

        //
        // Write out the properties for this managed bean.
        //
        Iterator propIterator = null;
        if (fDataModel.getManagedPropertiesList() != null) {
            propIterator = fDataModel.getManagedPropertiesList().iterator();
        }
        // Each element is one property; the loop writes one managed-property per named element, in
        // the order the list holds them.
        while (propIterator != null && propIterator.hasNext()) {
            IInsertElement element = (IInsertElement) propIterator.next();

            // Name of property
            String sName = element.getAttribute("property");

            // If the property isn't named, skip it all together
            if (sName == null || sName.length() == 0) {
                // An unnamed element produces no managed-property at all, since the name is
                // required in the config entry.
                continue;
            }

            // k Required Field
            ManagedPropertyType newManagedProperty = facesConfigFactory
                    .createManagedPropertyType();
            PropertyNameType propertyName = facesConfigFactory
                    .createPropertyNameType();
            propertyName.setTextContent(sName);
            newManagedProperty.setPropertyName(propertyName);

            //
            // Now do logic depending on whether this packages up as a map or
            // list
            // 1. value
            // 2. or set of values
            // 3. key class -> value class
            // k Required: either value or list or map
            String sValue = element.getAttribute("value");

            // When the element carries no type, introspection of the data model's class supplies
            // it for every such property. A String result is set to null so the property falls to
            // the plain value branch, while an unknown property comes back as the empty string,
            // which is not null and goes through the typed branches.
            String sType = element.getAttribute("type"); // if given from wiz
            if (sType == null) {
                // retrieveInstanceProperties resets the shared arrays for the class, so it must
                // run before getType reads them.
                retrieveInstanceProperties(fDataModel.getClassName());
                sType = getType(sName);
                if (sType != null && sType.equals("java.lang.String"))
                    sType = null; // case for String, here I want to assume it is
                // not given
            }

            if (sType != null)
            {
                // Primitive types are written as their wrapper class plus the raw value text.
                // Example: type "int" with value "5" gives property-class "java.lang.Integer" and
                // value "5"; the same pattern follows for each primitive below.
                if (sType.equals("float")) { // value and null value go
                    // together
                    PropertyClassType propertyClass = facesConfigFactory
                            .createPropertyClassType();
                    propertyClass.setTextContent("java.lang.Float");
                    newManagedProperty.setPropertyClass(propertyClass);

                    ValueType value2 = facesConfigFactory.createValueType();
                    value2.setTextContent(sValue);
                    newManagedProperty.setValue(value2);
                } else if (sType.equals("double")) { // value and null value go
                    // together
                    PropertyClassType propertyClass = facesConfigFactory
                            .createPropertyClassType();
                    propertyClass.setTextContent("java.lang.Double");
                    newManagedProperty.setPropertyClass(propertyClass);

                    ValueType value2 = facesConfigFactory.createValueType();
                    value2.setTextContent(sValue);
                    newManagedProperty.setValue(value2);
                } else if (sType.equals("long")) { // value and null value go
                    // together
                    PropertyClassType propertyClass = facesConfigFactory
                            .createPropertyClassType();
                    propertyClass.setTextContent("java.lang.Long");
                    newManagedProperty.setPropertyClass(propertyClass);

                    ValueType value2 = facesConfigFactory.createValueType();
                    value2.setTextContent(sValue);
                    newManagedProperty.setValue(value2);
                } else if (sType.equals("int")) {
                    PropertyClassType propertyClass = facesConfigFactory
                            .createPropertyClassType();
                    propertyClass.setTextContent("java.lang.Integer");
                    newManagedProperty.setPropertyClass(propertyClass);

                    ValueType value2 = facesConfigFactory.createValueType();
                    value2.setTextContent(sValue);
                    newManagedProperty.setValue(value2);
                } else if (sType.equals("boolean")) {
                    PropertyClassType propertyClass = facesConfigFactory
                            .createPropertyClassType();
                    propertyClass.setTextContent("java.lang.Boolean");
                    newManagedProperty.setPropertyClass(propertyClass);

                    ValueType value2 = facesConfigFactory.createValueType();
                    value2.setTextContent(sValue);
                    newManagedProperty.setValue(value2);
                } else if (sType.equals("short")) { // value and null value go
                    // together
                    PropertyClassType propertyClass = facesConfigFactory
                            .createPropertyClassType();
                    propertyClass.setTextContent("java.lang.Short");
                    newManagedProperty.setPropertyClass(propertyClass);

                    ValueType value2 = facesConfigFactory.createValueType();
                    value2.setTextContent(sValue);
                    newManagedProperty.setValue(value2);
                } else if (sType.equals("byte")) { // value and null value go
                    // together
                    PropertyClassType propertyClass = facesConfigFactory
                            .createPropertyClassType();
                    propertyClass.setTextContent("java.lang.Byte");
                    newManagedProperty.setPropertyClass(propertyClass);

                    ValueType value2 = facesConfigFactory.createValueType();
                    value2.setTextContent(sValue);
                    newManagedProperty.setValue(value2);
                } else if (sType.equals("char")) { // value and null value go
                    // together
                    PropertyClassType propertyClass = facesConfigFactory
                            .createPropertyClassType();
                    propertyClass.setTextContent("java.lang.Character");
                    newManagedProperty.setPropertyClass(propertyClass);

                    ValueType value2 = facesConfigFactory.createValueType();
                    value2.setTextContent(sValue);
                    newManagedProperty.setValue(value2);
                    // handle strings
                } else if (sType.equals("java.lang.String")) {
                    // A String property gets only a value element and no property-class.
                    ValueType value2 = facesConfigFactory.createValueType();
                    value2.setTextContent(sValue);
                    newManagedProperty.setValue(value2);

                    //
                    // Two types of collections -- associative array or list
                    //
                } else if (isType(sType, "java.util.List") || isArray(sType)) {
                    // Deal with lists here.
                    // Two states: no data at all, or some data
                    Vector v = (Vector) element.getData();
                    // Lists and arrays: when a value is given and there are no items, the value is
                    // written as a single value element; when items exist they become
                    // list-entries; when both are missing nothing but the property name is
                    // written.
                    if (sValue != null && (v == null || v.isEmpty())) {
                        ValueType value2 = facesConfigFactory.createValueType();
                        value2.setTextContent(sValue);
                        newManagedProperty.setValue(value2);
                    } else {
                        if (v != null && !v.isEmpty()) {
                            ListEntriesType listEntries = facesConfigFactory
                                    .createListEntriesType();
                            // The value class is written only when given; otherwise the
                            // list-entries element has no value-class child.
                            String sValueClass = element
                                    .getAttribute("valueClass");
                            if (sValueClass != null && sValueClass.length() != 0) {
                                // write out value class
                                ValueClassType valueClass = facesConfigFactory
                                        .createValueClassType();
                                valueClass.setTextContent(sValueClass);
                                listEntries.setValueClass(valueClass);
                            }
                            for (int i = 0; (v != null) && (i < v.size()); i++) {
                                String str = (String) v.get(i);
                                // An item that is null or the literal "Null" becomes a null-value
                                // entry with empty text; any other item becomes a value entry.
                                // Example: items [a, Null] give one value "a" and one null-value.
                                if (str == null || str.equals("Null")) { // null
                                    // values
                                    ValueType newValue = facesConfigFactory
                                            .createValueType();
                                    newValue.setTextContent("");
                                    listEntries.getNullValue().add(newValue);
                                } else { // normal values
                                    ValueType newValue = facesConfigFactory
                                            .createValueType();
                                    newValue.setTextContent(str);
                                    listEntries.getValue().add(newValue);
                                }
                            } // for
                            newManagedProperty.setListEntries(listEntries);
                        }
                    }
                } // else is list
                else if (isType(sType, "java.util.Map")) { // todo: generics

                    // Map items are stored in the element's data vector as keys and values
                    // alternating.
                    Vector v = (Vector) element.getData();
                    // special case: empty map w/ [,]
                    if (sValue != null && (v == null || v.isEmpty())) {
                        ValueType value2 = facesConfigFactory.createValueType();
                        value2.setTextContent(sValue);
                        newManagedProperty.setValue(value2);
                        // [a,b],[c,d] case
                    } else {
                        // Unlike the list branch, a map-entries element is written here even when
                        // there are no items and no value, in which case it has no entries.
                        MapEntriesType mapEntries = facesConfigFactory
                                .createMapEntriesType();

                        String sKeyClass = element.getAttribute("keyClass");
                        if (sKeyClass != null && sKeyClass.length() != 0) {
                            KeyClassType keyClass = facesConfigFactory
                                    .createKeyClassType();
                            keyClass.setTextContent(sKeyClass);
                            mapEntries.setKeyClass(keyClass);
                        }

                        String sValueClass = element.getAttribute("valueClass");
                        if (sValueClass != null && sValueClass.length() != 0) {
                            ValueClassType valueClass = facesConfigFactory
                                    .createValueClassType();
                            valueClass.setTextContent(sValueClass);
                            mapEntries.setValueClass(valueClass);
                        }

                        // The index moves twice per pass, once for the key and once for the value.
                        // Example: data [a, 1, b, Null] gives two entries, a with value 1 and b
                        // with no value element.
                        for (int i = 0; (v != null) && (i < v.size()); i++) {

                            // result: set of map entries,
                            // with key and a value or null value
                            String sMapEntryKey = (String) v.get(i);
                            i++;
                            String sMapEntryValue = (String) v.get(i);

                            MapEntryType mapEntry = facesConfigFactory
                                    .createMapEntryType();

                            // k required
                            KeyType key = facesConfigFactory.createKeyType();
                            key.setTextContent(sMapEntryKey);
                            mapEntry.setKey(key);

                            // put in normal values; null values get no value
                            // element

                            if (sMapEntryValue != null
                                    && !sMapEntryValue.equals("Null")) {
                                ValueType value2 = facesConfigFactory
                                        .createValueType();
                                value2.setTextContent(sMapEntryValue);
                                mapEntry.setValue(value2);
                            }

                            // per map entry
                            mapEntries.getMapEntry().add(mapEntry);
                        }
                        // per list of properties
                        newManagedProperty.setMapEntries(mapEntries);

                    }

                } else // normal java bean, but of recognized type
                {
                    // otherwise must be some sort of Java Bean
                    PropertyClassType propertyClass = facesConfigFactory
                            .createPropertyClassType();
                    // Any other type is treated as a bean class and written as the property-class
                    // text; a missing value or "Null" becomes a null-value element, anything else
                    // a value element.
                    propertyClass.setTextContent(sType);
                    newManagedProperty.setPropertyClass(propertyClass);

                    if (sValue == null || sValue.equals("Null")) {
                        // special case for Java Beans: a missing value
                        // is written out as <null-value/>
                        NullValueType nullValue = facesConfigFactory
                                .createNullValueType();
                        newManagedProperty.setNullValue(nullValue);
                    } else { // normal java bean
                        ValueType value2 = facesConfigFactory.createValueType();
                        value2.setTextContent(sValue);
                        newManagedProperty.setValue(value2);
                    }// else normal java bean

                } // else normal java bean of known type

            } else // sType is null
            {
                // type unknown (or String): write out the plain value
                ValueType value2 = facesConfigFactory.createValueType();
                // Without a known type the value text is written as is, which may be null.
                value2.setTextContent(sValue);
                newManagedProperty.setValue(value2);
            } // sType is null

            // for each property tag
            newManagedBean.getManagedProperty().add(newManagedProperty);
        } // for each property (no more)

        return true;
    }

    /**
     * Adds a new managed bean entry to the faces config file.
     */
    private void createNewManagedBean() {

        // Writes a new managed bean entry into the faces config that belongs to the current page.
        // It does nothing when the project is null, is not a JSF project, no config edit is
        // returned, validateEdit fails or addDetails rejects the data.
        IProject project = fDataModel.getJsp().getWebModel().getComponent()
                .getProject();

        if (project == null) {
            return;
        }

        if (JsfProjectUtil.isJsfProject(project)) {
            // The page file is preferred as the source resource for locating the faces config; the
            // project is used when the page has no file.
            IResource sourceResource = getCurrentResource();
            if (sourceResource == null) {
                sourceResource = project;
            }
            /*
             * create a facesconfig edit model for the source
             */
            FacesConfigArtifactEdit edit = null;
            try {
                edit = FacesConfigSchemeUtil
                        .getFacesConfigArtifactEditManagedBeanForWrite(sourceResource);
                if (edit != null) {
                    IFile file = edit.getFile();
                    if (file != null) {
                        IStatus status = null;
                        final IFile fFile = file;
                        Display display = Display.getCurrent();
                        // With no current display, the edit validation is run on the UI thread
                        // through syncExec while the workbench is running; the one-element array
                        // carries the status out of the anonymous Runnable, which cannot assign a
                        // local variable.
                        if (display == null && PlatformUI.isWorkbenchRunning()) {
                            // the ValidateEdit needs to be run from a UI Thread
                            final IStatus[] statArray = new IStatus[1];
                            Display.getDefault().syncExec(new Runnable() {

                                public void run() {
                                    statArray[0] = ResourcesPlugin
                                            .getWorkspace().validateEdit(
                                                    new IFile[] { fFile },
                                                    Display.getCurrent()
                                                            .getActiveShell());
                                }
                            });
                            status = statArray[0];

                        }
                        // When the status is still null, either because this is already the UI
                        // thread or the workbench is not running, validateEdit is called directly,
                        // with the active shell only when a display exists and the workbench is
                        // running, and otherwise a null shell.
                        if (status == null) {
                            Shell shell = display == null ? null
                                    : PlatformUI.isWorkbenchRunning() ? display
                                            .getActiveShell() : null;
                            status = ResourcesPlugin.getWorkspace()
                                    .validateEdit(new IFile[] { file }, shell);
                        }
                        // The config is changed and saved only after validateEdit returns OK; any
                        // other status leaves the file untouched with no message.
                        if (status.isOK()) {
                            FacesConfigType facesConfig = edit
                                    .getFacesConfig();
                            if (facesConfig != null) {
                                EList managedBeans = facesConfig
                                        .getManagedBean();

                                FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
                                FacesConfigFactory facesConfigFactory = facesConfigPackage
                                        .getFacesConfigFactory();

                                ManagedBeanType newManagedBean = facesConfigFactory
                                        .createManagedBeanType();
                                // k Required: addDetails() writes out bean if
                                // everything is ok
                                if (addDetails(newManagedBean, null)) {
                                    managedBeans.add(newManagedBean);
                                    // The new bean is saved right away, so the faces config on
                                    // disk changes even though the command's redo and undo return
                                    // null.
                                    edit.save(new NullProgressMonitor());
                                }
                            }
                        }
                    }
                }
            }// try
            finally {
                // The edit model is disposed on every path, including when an exception leaves the
                // try block.
                if (edit != null)
                    edit.dispose();
            }

        }

        return;
    }

    /**
     * Removes each managed bean whose name text equals sBeanName exactly, case sensitive, and
     * saves the config. A null or empty name, a null project or a non-JSF project returns without
     * changes.
     */
    private void deleteManagedBean(String sBeanName) {

        // Not going to throw an exception, because this
        // isn't a fatal error.
        if (sBeanName == null || sBeanName.equals("")) {
            return;
        }

        IProject project = fDataModel.getJsp().getWebModel().getComponent()
                .getProject();

        if (project == null) {
            return;
        }

        if (JsfProjectUtil.isJsfProject(project)) {
            IResource sourceResource = getCurrentResource();
            if (sourceResource == null) {
                sourceResource = project;
            }
            /*
             * create a facesconfig edit model for the source
             */
            FacesConfigArtifactEdit edit = null;
            try {
                edit = FacesConfigSchemeUtil
                        .getFacesConfigArtifactEditManagedBeanForWrite(sourceResource);
                if (edit != null) {
                    FacesConfigType facesConfig = edit.getFacesConfig();
                    if (facesConfig != null) {
                        EList managedBeans = facesConfig.getManagedBean();

                        // Beans with no name element yield a null name and are never matched.
                        for (int i = 0; i < managedBeans.size(); i++) {
                            ManagedBeanType managedBean = (ManagedBeanType) managedBeans
                                    .get(i);
                            // todo -- hook up check-out code here
                            String sName = (managedBean.getManagedBeanName() != null) ? managedBean
                                    .getManagedBeanName().getTextContent()
                                    : null;
                            if (sName != null && sName.equals(sBeanName)) {
                                managedBeans.remove(managedBean);
                                // keep looking for further matches
                            }
                        } // for
                        // The config is saved even when no bean matched; unlike
                        // createNewManagedBean, no validateEdit is called before this save.
                        edit.save(new NullProgressMonitor());

                    }
                }
            }// try
            finally {
                if (edit != null)
                    edit.dispose();
            }

        }

    }

    /**
     * Runs the whole command under a 50-unit progress task, using a NullProgressMonitor when none
     * is given; the worked amounts below are the steps of that task, and the result is always OK.
     */
    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) {
        IProgressMonitor mon = progressMonitor != null ? progressMonitor : new NullProgressMonitor();

        mon.beginTask(Messages.JSFJavaBeanWizard_insert_data, 50);
        fDataModel.getJsp().getData();

        // A new bean goes through the create or edit paths; otherwise the data model holds
        // existing managed beans to import into the page code.
        if (fDataModel.isNewBean()) {
            if (!fDataModel.isEdit()) {

                // In create mode only managed beans touch the faces config; a plain bean is
                // handled only in the page code below.
                if (fDataModel.isManagedBean()) {
                    createNewManagedBean();
                    // write it out right away

                    mon.worked(7); // Update status to "Creating New Manage
                    // Bean"
                }
            } else {

                // Case 1: Both old managed bean and new has managed
                // bean configuration.
                // --> Go in and find the one to changed and update its
                // fields.
                // Case 2: Old was managed bean, but now wants changed to
                // a non-managed bean.
                // --> Search for the old name of the managed bean and
                // remove it.
                // Case 3: Old was not a managed bean, but now wants
                // changed to a managed bean.
                // --> Create a new managed bean.

                if ((fDataModel.isOldIsManagedBean())
                        && (fDataModel.isManagedBean())) {
                    // Both old and new are managed: the entry found under the old name is replaced
                    // by one built from the new fields. When neither old nor new is managed, no
                    // branch applies and the config is left alone.
                    updateManagedBean(fDataModel.getOldManagedBeanName());
                    mon.worked(8); // Update status to "Updating Managed Bean"
                } else if ((fDataModel.isOldIsManagedBean())
                        && (!fDataModel.isManagedBean())) {
                    deleteManagedBean(fDataModel.getOldManagedBeanName());
                    mon.worked(8); // Update status to "Updating Managed Bean"
                }

                else if ((!fDataModel.isOldIsManagedBean())
                        && (fDataModel.isManagedBean())) {
                    createNewManagedBean();
                    mon.worked(10); // Update status to "Creating new
                    // Managed Bean"
                }
            }

            // if the page has no page code language yet, switch it to Java
            IDOMDocument doc = fDataModel.getHtmlEditDomain().getActiveModel()
                    .getDocument();
            // While page code confirmation suppression is active, neither the language switch nor
            // the accessor generation happens.
            if (PageCodeConfirmation.isSuppressionActive(doc)) {
                // do nothing
            } else {
                // A page with language "none", compared without case, is switched to Java at the
                // location the Java factory computes for the JSP. This happens before
                // addCodeBehindCode, whose getCBModel call returns a real model only when the page
                // language is "java".
                if (PageCodeConfirmation.getLanguage(doc)
                        .equalsIgnoreCase("none")) {
                    mon.worked(3); // Update status to "Switching to PageCode
                    // Java"

                    HTMLEditDomain actionTarget = fDataModel
                            .getHtmlEditDomain();
                    IDOMDocument xmlDoc = actionTarget.getActiveModel()
                            .getDocument();
                    // Set the language in the page
                    ICBLanguageFactory javaFactory = CodeBehindLanguageRegistry
                            .getRegistry()
                            .getCodeBehindLanguageFactory("java");
                    // Compute the new location
                    ILocationGenerator locGen = javaFactory
                            .getLocationGenerator();
                    IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);
                    IPath newPath = locGen.getLocationForJSP(jspFile);
                    // Switch to that location
                    ICBLanguage cbAdapter = CodeBehindCoreUtil
                            .getICBLanguage(xmlDoc);
                    cbAdapter.switchLanguage("java", newPath, false);
                    mon.worked(6); // Update status to "Generating ..."
                }
                // The class name gets '$' replaced by '.', so a nested class like "a.Outer$Inner"
                // is passed as "a.Outer.Inner".
                addCodeBehindCode(fDataModel.getNewManagedBeanName(),
                        fDataModel.getNewManagedBeanClass().replace('$', '.'),
                        fDataModel.isManagedBean());
                mon.worked(9); // Update status to "Inserting new..."
            }
        } else { // import case
            // managed beans and pagecode
            String[] beans = fDataModel.getExistingManagedBeans();
            mon.worked(4); // Update status to "Preparing for import"

            // The array holds name and class pairs in a flat list. Example: ["cust",
            // "com.x.Customer", "order", "com.x.Order"] gives two accessor generations, each
            // treated as a managed bean.
            if (beans != null && beans.length > 0) {
                // 2 strings, so i,i+1
                for (int i = 0; i < beans.length; i = i + 2) {
                    // The pair's name is stored in the data model before each generation, so code
                    // that reads the new name from the data model sees the current pair.
                    fDataModel.setNewManagedBeanName(beans[i]);
                    addCodeBehindCode(beans[i], beans[i + 1], true);

                    mon.worked(8); // Update status to "Updating Managed Bean"
                }
            }
        }

        mon.worked(6); // Done
        mon.done();

        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        return null;

    }

    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        return null;
    }

    /**
     * Returns the getter body as one string of the form "if (x == null) {...}return x;". A managed
     * bean is fetched by name through getManagedBean; any other bean is constructed, wrapped in
     * try and catch when its no-arg constructor declares exceptions, then given one setter call
     * per named property.
     */
    public String generateGetterContents(String sBeanName, String sBeanClass,
            boolean bIsManagedBean, Iterator sProperties, boolean bDocletTags) {
        // The import list is cleared first, so after this call it holds only the imports of the
        // getter just generated, which getPropertyImports then returns.
        fDataModel.getPropertyImports().clear();

        JavaGenericsUtil.TypeData typeData = fDataModel.getTypeData();

        String identifier = sBeanName;
        String simpleType = null;

        // With type data, arrays keep the simple name, generics use the simple signature with
        // every trailing "[]" stripped, and other types use the simple name. Example: a signature
        // "Box<String>[][]" becomes "Box<String>".
        if (typeData != null) {
            // array case first -- I really want this trimmed version
            if (typeData.isArray()) {
                simpleType = typeData.getSimpleName();
            }

            // same as regular case with arrays
            else if (typeData.isGeneric()) {
                simpleType = typeData.getSimpleSignature();

                // strip trailing array brackets
                while (simpleType.endsWith("[]")) {
                    simpleType = simpleType.substring(0,
                            simpleType.length() - 2);
                }
            }

            else {
                simpleType = typeData.getSimpleName();
            }
        }

        if (simpleType == null || "".equals(simpleType)) // old-style case
        {
            // Fallback to the class name alone. Example: "com.x.Customer" becomes "Customer".
            simpleType = Signature.getSimpleName(sBeanClass);
        }

        StringBuffer javaCodeBuf = new StringBuffer();
        if (bDocletTags) {
            // A new doclet list is installed only when doclet tags are requested; every later add
            // to it is guarded by the same flag, so with the flag off the existing list is neither
            // replaced nor changed.
            fDataModel.setDocletList(new ArrayList(1));
        }
        javaCodeBuf.append("if (" + identifier + " == null) {");

        // Generate a manage bean method if checkbox was checked.
        if (bIsManagedBean) {
            IProject project = fDataModel.getJsp().getWebModel().getComponent()
                    .getProject();
            if (project != null) {
                // Makes sure the page code base has a getManagedBean method before code calling it
                // is emitted; with a null project that step is skipped but the call is still
                // generated.
                CBModelUtil.addGetManagedBeanMethodToPageCodeBase(project,
                        new NullProgressMonitor());
            }
            // The lookup key is the data model's bean name when set, otherwise the field name.
            // Example: field "cust", class "com.x.Customer", no bean name gives "cust =
            // (Customer)getManagedBean(\"cust\");".
            javaCodeBuf
                    .append(identifier
                            + " = ("
                            + simpleType
                            + ")getManagedBean(\""
                            + (fDataModel.getBeanName() != null ? fDataModel
                                    .getBeanName() : identifier) + "\");");
            // The managed-bean tag is what getGetterContents checks later to tell a managed bean
            // accessor from a constructed one.
            if (bDocletTags) {
                fDataModel.getDocletList().add(
                        new JavaDocElement("managed-bean",
                                "true"));
            }
            // Generate routine code in instantiation area.
        } else {
            // Only a public no-arg constructor that declares exceptions triggers the wrapping; the
            // try opened here is closed after the instantiation line.
            boolean throwsExceptions = getterThrowsExceptions(sBeanClass);
            if (throwsExceptions) {
                javaCodeBuf.append("try {");
            }

            // Without type data, arrays are detected from a trailing "[]" on the simple type.
            boolean isArray = typeData != null ? typeData.isArray() : (simpleType
                    .endsWith("[]") ? true : false);
            if (isArray) {
                String trimmedSimpleType = simpleType;
                if (typeData != null) {
                    // Each dimension gets a fixed length of five. Example without type data:
                    // "int[][]" is stripped to "int" with depth 2, giving "x = new int[5][5];".
                    for (int i = 0; i < typeData.getDimensions(); i++) {
                        // five by default
                        trimmedSimpleType = trimmedSimpleType + "[5]";
                    }
                } else {
                    int depth = 0;
                    while (trimmedSimpleType.endsWith("[]")) {
                        trimmedSimpleType = trimmedSimpleType.substring(0,
                                trimmedSimpleType.length() - 2);
                        depth++;
                    }

                    for (int i = 0; i < depth; i++) {
                        // five by default
                        trimmedSimpleType = trimmedSimpleType + "[5]";
                    }
                }

                javaCodeBuf.append("    " + identifier + " = new "
                        + trimmedSimpleType + ";");
            } else {
                // Member types are instantiated through their declaring types
                try {
                    // The IType comes from the type data when present; otherwise it is looked up
                    // in the project's Java project by the erasure of the class name, so
                    // "java.util.ArrayList<String>" is searched as "java.util.ArrayList".
                    IType type = null;
                    if (typeData != null) {
                        type = typeData.getType();
                    }
                    if (type == null) {

                        String erasureSig = Signature.createTypeSignature(sBeanClass, true);
                        String erasureType = Signature.toString(Signature.getTypeErasure(erasureSig));
                        type = JavaModelUtil
                                .findType(JavaCore
                                        .create(fDataModel.getJsp().getWebModel()
                                                .getComponent().getProject())
                                        .getJavaProject(),
                                        erasureType);
                    }

                    // A member type is instantiated through new instances of its declaring types,
                    // collected outermost first. Example: Outer.Inner gives "x = new Outer().new
                    // Inner();". The outermost declaring type's full name is added to the imports.
                    if (type != null && type.isMember()) {
                        IType parent = type;
                        List parents = new ArrayList();
                        while ((parent = parent.getDeclaringType()) != null) {
                            parents.add(0, parent);
                        }
                        StringBuffer prefix = new StringBuffer();
                        for (int i = 0; i < parents.size(); i++) {
                            prefix
                                    .append(((IType) parents.get(i))
                                            .getElementName()
                                            + "().new ");
                        }
                        fDataModel.getPropertyImports().add(
                                ((IType) parents.get(0))
                                        .getFullyQualifiedName());
                        simpleType = prefix + simpleType;
                    }
                } catch (JavaModelException e) {
                    // A failed lookup is printed and the plain "new Simple()" form is generated
                    // instead.
                    e.printStackTrace();
                }
                javaCodeBuf.append("    " + identifier + " = new "
                        + simpleType + "();");
            }
            if (throwsExceptions) {
                javaCodeBuf
                        .append("} catch(Exception e) { e.printStackTrace(); }");
            }

            // Generate a setter call for each named property.

            int i = 0;
            // The counter advances only for named properties, so the doclet tags are numbered
            // property0, property1 and so on with no gaps, which is the sequence getGetterContents
            // reads back until the first missing number.
            while (sProperties != null && sProperties.hasNext()) {
                IInsertElement element = (IInsertElement) sProperties.next();
                String sPropertyName = element.getAttribute("property");

                String sPropertyValue = element.getAttribute("value");
                String sPropertyType = element.getAttribute("type");
                // if there was a property name entered, write it out the value
                if (sPropertyName != null && sPropertyName.length() != 0) {
                    // Use this to write out multiple-entry lists and maps
                    StringBuffer javaDocBuf = new StringBuffer();

                    // List case
                    if (isType(sPropertyType, "java.util.List")) {
                        // Set the value class in this case.
                        String sValueClass = element.getAttribute("valueClass");
                        // javaDocBuf builds the doclet form "<valueClass>,item,item"; an empty
                        // value class is written as "<>". Example: class java.lang.Integer with
                        // items 1 and 2 gives "<java.lang.Integer>,1,2".
                        if (sValueClass == null) {
                            sValueClass = "";
                        }
                        javaDocBuf.append("<" + sValueClass + ">"); // legacy
                        // null value type is empty

                        // manage import
                        if (sValueClass != null && !sValueClass.equals("")
                                && !sValueClass.startsWith("java.lang"))
                            fDataModel.getPropertyImports().add(sValueClass);

                        // interface types cannot be used for instantiation,
                        // so translate them into a concrete type
                        String sListType = "";
                        // The List interface cannot be instantiated, so it becomes
                        // java.util.Vector; any other list type is used as given. Example:
                        // property "items" gives "Vector items_list = new Vector();".
                        if (sPropertyType.equals("java.util.List")) {
                            sListType = "java.util.Vector";
                        } else {
                            sListType = sPropertyType;
                        }

                        // manage import
                        fDataModel.getPropertyImports().add(sListType);

                        // Instantiate a list
                        javaCodeBuf.append("    "
                                + Signature.getSimpleName(sListType) + " "
                                + sPropertyName + "_list = new "
                                + Signature.getSimpleName(sListType) + "();");

                        // Add all of the items to the list
                        Vector v = (Vector) element.getData();

                        for (int j = 0; (v != null) && (j < v.size()); j++) {
                            String str = (String) v.get(j);
                            javaDocBuf.append("," + str);

                            // write out list, value
                            javaCodeBuf.append("    " + sPropertyName
                                    + "_list.add(");

                            // type cast needed for object-based collection,
                            // unneeded for string
                            if (sValueClass.equals("")
                                    || sValueClass.equals("java.lang.String")) {
                                // String items that are binding expressions are resolved at run
                                // time; other string items become quoted literals. Example: "abc"
                                // is added as "\"abc\"".
                                if (BindingUtil.isVblExpression(str)) {
                                    javaCodeBuf.append("resolveExpression(\""
                                            + str + "\")");
                                } else {
                                    javaCodeBuf.append("\"" + str + "\"");
                                }
                            }// string case
                            else // non-string, these all require a type
                            // cast
                            {
                                // Non-string items are cast from the resolved expression or
                                // constructed from the raw text. Example: class java.lang.Integer
                                // and item 3 gives "new Integer(3)".
                                if (BindingUtil.isVblExpression(str))
                                    javaCodeBuf.append("("
                                            + Signature
                                                    .getSimpleName(sValueClass)
                                            + ")resolveExpression(\"" + str
                                            + "\")");
                                else {
                                    javaCodeBuf.append("new "
                                            + Signature
                                                    .getSimpleName(sValueClass)
                                            + "(" + str + ")");
                                }
                            }
                            javaCodeBuf.append(");");
                        } // for each list item

                        // The property value is replaced by the serialized list form, so the
                        // doclet tag records the items rather than the original value attribute.
                        sPropertyValue = javaDocBuf.toString();

                        // write out value, setter call
                        javaCodeBuf.append("    " + identifier + ".set"
                                + JavaCodeUtil.capitalizeFirst(sPropertyName)
                                + "(" + sPropertyName + "_list);");
                        // end List.set call

                    } // List case
                    // Map case.
                    else if (isType(sPropertyType, "java.util.Map")) {
                        // Set the key and value class in this case.
                        String sKeyClass = element.getAttribute("keyClass");
                        if (sKeyClass == null) {
                            sKeyClass = "";
                        }
                        // The doclet form for maps is "[<keyClass>,<valueClass>]" followed by
                        // ",[key,value]" per entry. Example: "[<>,<>],[a,1]". Unlike the list
                        // case, key and value classes under java.lang are imported too.
                        javaDocBuf.append("[<" + sKeyClass + ">"); // legacy null
                        // value type is empty

                        String sValueClass = element.getAttribute("valueClass");
                        if (sValueClass == null) {
                            sValueClass = "";
                        }
                        javaDocBuf.append(",<" + sValueClass + ">]"); // legacy
                        // null value type is empty

                        // manage import
                        if (sKeyClass != null && !sKeyClass.equals(""))
                            fDataModel.getPropertyImports().add(sKeyClass);

                        // manage import
                        if (sValueClass != null && !sValueClass.equals(""))
                            fDataModel.getPropertyImports().add(sValueClass);

                        // interface types cannot be used for instantiation,
                        // so translate them into a concrete type
                        String sMapType = "";
                        // The Map interface becomes java.util.HashMap; other map types are used as
                        // given.
                        if (sPropertyType.equals("java.util.Map")) {
                            sMapType = "java.util.HashMap";
                        } else {
                            sMapType = sPropertyType;
                        }

                        // manage import
                        fDataModel.getPropertyImports().add(sMapType);

                        // Instantiate a map
                        javaCodeBuf.append("    "
                                + Signature.getSimpleName(sMapType) + " "
                                + sPropertyName + "_map = new "
                                + Signature.getSimpleName(sMapType) + "();");

                        // Add all of the items to the map as key/value pairs
                        Vector v = (Vector) element.getData();

                        // Data alternates key and value, so the index moves twice per entry, once
                        // here and once after the key is read.
                        for (int j = 0; (v != null) && (j < v.size()); j++) {
                            // key
                            String str_k = (String) v.get(j);
                            j++;

                            // value
                            String str_v = (String) v.get(j);
                            javaDocBuf.append(",[" + str_k + "," + str_v + "]");

                            // write out map, key
                            javaCodeBuf.append("    " + sPropertyName
                                    + "_map.put(");

                            // type cast needed for object-based collection,
                            // unneeded for string
                            if (sKeyClass.equals("")
                                    || sKeyClass.equals("java.lang.String")) {
                                // Keys follow the same rules as list items: string keys are quoted
                                // or resolved, other keys are cast or constructed.
                                if (BindingUtil.isVblExpression(str_k)) {
                                    javaCodeBuf.append("resolveExpression(\""
                                            + str_k + "\")");
                                } else {
                                    javaCodeBuf.append("\"" + str_k + "\"");
                                }
                            }// string case
                            else // non-string, these all require a type
                            // cast
                            {
                                if (BindingUtil.isVblExpression(str_k))
                                    javaCodeBuf.append("("
                                            + Signature.getSimpleName(sKeyClass)
                                            + ")resolveExpression(\"" + str_k
                                            + "\")");
                                else {
                                    javaCodeBuf.append("new "
                                            + Signature.getSimpleName(sKeyClass)
                                            + "(" + str_k + ")");
                                }
                            } // key done

                            // The comma separates the key and value arguments of the put call.
                            javaCodeBuf.append(",");

                            // type cast needed for object-based collection,
                            // unneeded for string
                            if (sValueClass.equals("")
                                    || sValueClass.equals("java.lang.String")) {
                                // Values follow the same string or constructed rules, judged by
                                // the value class.
                                if (BindingUtil.isVblExpression(str_v)) {
                                    javaCodeBuf.append("resolveExpression(\""
                                            + str_v + "\")");
                                } else {
                                    javaCodeBuf.append("\"" + str_v + "\"");
                                }
                            }// string case
                            else // non-string, these all require a type
                            // cast
                            {
                                if (BindingUtil.isVblExpression(str_v))
                                    javaCodeBuf.append("("
                                            + Signature
                                                    .getSimpleName(sValueClass)
                                            + ")resolveExpression(\"" + str_v
                                            + "\")");
                                else {
                                    javaCodeBuf.append("new "
                                            + Signature
                                                    .getSimpleName(sValueClass)
                                            + "(" + str_v + ")");
                                }
                            } // value done

                            // end map.put call
                            javaCodeBuf.append(");");
                        } // for

                        sPropertyValue = javaDocBuf.toString();

                        // write out value, setter call
                        javaCodeBuf.append("    " + identifier + ".set"
                                + JavaCodeUtil.capitalizeFirst(sPropertyName)
                                + "(" + sPropertyName + "_map);");
                        // end map.set call

                    } // map case
                    // scalar case, possibly java bean
                    else {
                        // A missing value is treated as empty text so the checks below can call
                        // methods on it.
                        if (sPropertyValue == null) {
                            sPropertyValue = "";
                        }

                        // write out value (scalar)
                        javaCodeBuf.append("    " + identifier + ".set"
                                + JavaCodeUtil.capitalizeFirst(sPropertyName)
                                + "(");

                        // right now, have to use "Null"
                        if (sPropertyValue.equals("Null")) {
                            // The literal "Null" is turned into the Java keyword null before the
                            // type cases.
                            sPropertyValue = "null";
                        }

                        // 3 cases here re: type
                        if (sPropertyType == null || sPropertyType.equals("")) {
                            // With no type, a binding expression is resolved and anything else is
                            // written as a quoted string.
                            if (BindingUtil.isVblExpression(sPropertyValue))
                                javaCodeBuf.append("resolveExpression(\""
                                        + sPropertyValue + "\")");
                            else {
                                // assume String case
                                javaCodeBuf.append("\"" + sPropertyValue + "\"");
                            }
                        }// when in doubt, go to string
                        // String case: add quotes unless the value is
                        // already quoted
                        else if (sPropertyType.equals("java.lang.String")) {
                            // write out expression resolution
                            if (BindingUtil.isVblExpression(sPropertyValue))
                                javaCodeBuf.append("("
                                        + Signature
                                                .getSimpleName(sPropertyType)
                                        + ")resolveExpression(\""
                                        + sPropertyValue + "\")");
                            else {
                                // add quotes in
                                if (sPropertyValue.length() < 2
                                        || sPropertyValue.charAt(0) != '"'
                                        || (sPropertyValue
                                                .charAt(sPropertyValue.length() - 1) != '"'))
                                    sPropertyValue = "\"" + sPropertyValue
                                            + "\"";

                                javaCodeBuf.append("new "
                                        + Signature.getSimpleName(sPropertyType)
                                        + "(" + sPropertyValue + ")");
                            }

                            // add import
                            fDataModel.getPropertyImports().add(sPropertyType);
                        } // String case
                        // primitive cases
                        else if (isPrimitiveType(sPropertyType)) {

                            // write out expression resolution
                            if (BindingUtil.isVblExpression(sPropertyValue))
                                javaCodeBuf.append("("
                                        + Signature
                                                .getSimpleName(sPropertyType)
                                        + ")resolveExpression(\""
                                        + sPropertyValue + "\")");
                            else {
                                // special cases for casts here
                                // 1. char -> 'a' (need quotes)
                                // 2. byte -> need int value to code:
                                // "x".getBytes()[0]
                                // 3. short, float -> (short)123
                                // 4. everything else, no cast
                                if (sPropertyType.equals("char")) {
                                    // A char takes the first character in single quotes, so "abc"
                                    // gives 'a'; an empty value gives a space character.
                                    if (sPropertyValue.length() > 0) // has value
                                    // -> 'charAt(0)'
                                    {
                                        javaCodeBuf.append("\'"
                                                + sPropertyValue.charAt(0)
                                                + "\'");
                                    } else { // no default value
                                        javaCodeBuf.append("\' \'");
                                    }
                                } // char
                                else if (sPropertyType.equals("byte")) {
                                    // A byte is taken from the first byte of the value text.
                                    // Example: "x" gives "\"x\".getBytes()[0]"; an empty value
                                    // gives a cast space.
                                    if (sPropertyValue.length() > 0) // has value
                                    {
                                        javaCodeBuf.append("\""
                                                + sPropertyValue
                                                + "\".getBytes()[0]");
                                    } else { // no default value
                                        javaCodeBuf.append("(byte)\' \'");
                                    }
                                } // byte
                                else if (sPropertyType.equals("short")
                                        || sPropertyType.equals("float")) {
                                    // Short and float values get an explicit cast. Example: short
                                    // 12 gives "(short)12".
                                    javaCodeBuf.append("("
                                            + sPropertyType + ")"
                                            + sPropertyValue);
                                } // short or float
                                else {
                                    // all others -- plain literals (int, long .
                                    // . .)
                                    javaCodeBuf.append(sPropertyValue);
                                }
                            } // expected case of int, boolean . .
                        } // primitive case

                        // Java bean case (sType not null)
                        else {
                            // write out expression resolution
                            if (BindingUtil.isVblExpression(sPropertyValue))
                                javaCodeBuf.append("("
                                        + Signature
                                                .getSimpleName(sPropertyType)
                                        + ")resolveExpression(\""
                                        + sPropertyValue + "\")");
                            else {
                                // construct the value via the type's
                                // constructor
                                javaCodeBuf.append("new "
                                        + Signature.getSimpleName(sPropertyType)
                                        + "(" + sPropertyValue + ")");
                            }

                            // add import
                            fDataModel.getPropertyImports().add(sPropertyType);
                        } // Java bean case

                        javaCodeBuf.append(");");

                    } // scalar case

                    // Each named property is recorded as "name=value", with collections stored in
                    // their serialized form.
                    if (bDocletTags) {
                        fDataModel.getDocletList().add(
                                new JavaDocElement("property" + i,
                                        sPropertyName + "=" + sPropertyValue));
                    }
                    i++;
                }
            } // handle all values
        }

        // Closes the null check block, so the return runs whether the bean was just created or
        // already existed.
        javaCodeBuf.append("}");

        // Finish execution code generation
        javaCodeBuf.append("return " + identifier + ";");

        return javaCodeBuf.toString();
    }

    /**
     * Returns the page's file, or null when the active model has no document; callers fall back to
     * the project on null.
     */
    private IResource getCurrentResource() {
        HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
        IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
        if (xmlDoc != null) {
            return CodeBehindUtil.getFileForPage(xmlDoc);
        }

        return null;
    }

    /*
     * @TODO Need to figure out a way to acquire the initial values from the
     * Java bean.
     */

    public String getGetterContents() {

        // Rebuilds the getter for an existing bean from its page data node and doclet tags: the
        // instance ID is used as the field name, and '$' in the class name becomes '.'.
        String beanName = fDataModel.getData().getPageDataNode()
                .getInstanceID();
        String beanClass = fDataModel.getData().getPageDataNode()
                .getClassName();
        if (beanClass != null) {
            beanClass = beanClass.replace('$', '.');
        }

        // a managed bean is tagged with the managed-bean doclet tag
        boolean bIsManagedBean = fDataModel.getJDocInfo().getCommentForTag(
                "managed-bean") != null;

        // if not a managed bean, reconstruct the properties from the
        // property doclet tags
        if (!bIsManagedBean) {
            // Introspection must run before getType is called for each property below.
            retrieveInstanceProperties(beanClass);

            // must examine all properties
            List workList = new Vector();
            String sProperty = null;
            // Tags are read as property0, property1 and so on, stopping at the first missing
            // number.
            for (int i = 0;
            (sProperty = fDataModel.getJDocInfo().getCommentForTag("property"
                    + i)) != null; i++) {
                // The tag is split at the first '=', so the value may itself contain '='. Example:
                // "name=Bob" gives property "name" and value "Bob".
                String propertyName = sProperty.substring(0, sProperty
                        .indexOf("="));
                String sValue = sProperty.substring(sProperty.indexOf("=") + 1);

                // write out entry
                InsertElementImpl ieNew = new InsertElementImpl(
                        "jsp:setProperty");

                // k required
                ieNew.pushAttribute("property", propertyName);

                // v optional
                if (sValue.length() > 0) {
                    // An empty value is left off the element, so generateGetterContents sees null
                    // and writes it as an empty value.
                    ieNew.pushAttribute("value", sValue);
                }

                // ask beaninfo what the type is (will be in instance properties
                // list)
                String propertyType = getType(propertyName);

                // The type comes from introspection, and is the empty string for a property the
                // bean does not expose.
                ieNew.pushAttribute("type", propertyType);
                if (isType(propertyType, "java.util.List")) {
                    // format: <valueClass>,item,item...
                    String sValueClass = (String) "";
                    // The first comma token is always consumed: it sets the value class only when
                    // it looks like "<cls>" with something inside. Example:
                    // "<java.lang.Integer>,1,2" gives value class java.lang.Integer and items 1
                    // and 2. Items containing commas are split apart.
                    StringTokenizer tokenizer = new StringTokenizer(sValue, ",");
                    boolean bFirst = true;

                    Vector v = new Vector();
                    while (tokenizer.hasMoreTokens()) {

                        String val = tokenizer.nextToken().trim();

                        if (bFirst) {
                            if (val.length() > 2 && val.charAt(0) == '<'
                                    && val.charAt(val.length() - 1) == '>')
                                sValueClass = val.substring(1,
                                        (val.length() - 1));

                            // note legacy empty valueClass is assumed to be
                            // java lang string
                            bFirst = false;
                            continue;
                        }

                        // every following token is a list item
                        v.add(val);
                    }

                    ieNew.pushAttribute("valueClass", sValueClass);
                    ieNew.setData(v);

                } else if (isType(propertyType, "java.util.Map")) {
                    // format: [<keyClass>,<valueClass>],[key,value]...
                    String sKeyClass = "";
                    String sValueClass = "";

                    // Splitting on ']' gives one token per bracket group. Example:
                    // "[<K>,<V>],[a,1]" gives "[<K>,<V>" and ",[a,1", the second losing its
                    // leading comma below.
                    StringTokenizer tokenizer = new StringTokenizer(sValue, "]");
                    boolean bFirst = true;

                    Vector v = new Vector();
                    while (tokenizer.hasMoreTokens()) {

                        String val = tokenizer.nextToken().trim();

                        // correct stray "," at start
                        if (val.startsWith(","))
                            val = val.substring(1);

                        int index = val.indexOf(",");
                        if (bFirst) {
                            if (val.length() > 3
                                    && val.charAt(0) == '['
                                    && // get outside bracket
                                    val.charAt(1) == '<'
                                    && val.charAt(val.length() - 1) == '>') {
                                // For "[<K>,<V>" the comma is at index 4, so substring(2, 3) gives
                                // "K" and substring(6, 7) gives "V". The empty form "[<>,<>" gives
                                // two empty strings.
                                sKeyClass = val.substring(2, (index - 1))
                                        .trim();
                                sValueClass = val.substring(index + 2, (val
                                        .length() - 1));
                            }
                            bFirst = false;
                            continue;
                        }

                        // every following token is a key/value pair
                        String val1 = val.substring(1, index).trim();
                        String val2 = val.substring(index + 1).trim();
                        v.add(val1);
                        v.add(val2);

                    }

                    ieNew.pushAttribute("keyClass", sKeyClass);
                    ieNew.pushAttribute("valueClass", sValueClass);
                    ieNew.setData(v);

                } // map
                workList.add(ieNew);
            } // handle all values

            Iterator fPropertiesList = workList.iterator();
            // Doclet tags are off here, so regenerating the getter leaves the data model's doclet
            // list unchanged, though the import list is still refilled.
            return generateGetterContents(beanName, beanClass, bIsManagedBean,
                    fPropertiesList, false);
        } // not a managed bean
        else {
            // A managed bean accessor takes no properties, since it only looks the bean up.
            return generateGetterContents(beanName, beanClass, bIsManagedBean,
                    null, false);
        }
    }

    /**
     * Resolves a class through the project's BeanInfo resource set, returning null when the
     * project, the BeanInfo nature or its resource set is missing, or when getting the nature
     * throws a CoreException.
     */
    private JavaClass getJavaClass(String className) {
        ResourceSet rset = null;
        IProject project = fDataModel.getJsp().getWebModel().getComponent()
                .getProject();
        if (project == null) {
            return null;
        }

        BeaninfoNature nature = null;
        try {
            nature = BeaninfoNature.getRuntime(project);
        } catch (CoreException e) {
            return null;
        }

        if (nature == null) {
            return null;
        }

        rset = nature.getResourceSet();
        if (rset == null) {
            return null;
        }
        return Utilities.getJavaClass(className, rset);
    }

    public String[] getPropertyImports() {
        // Copies the import list into an array; it reflects the last call to
        // generateGetterContents.
        return (String[]) fDataModel.getPropertyImports().toArray(
                new String[fDataModel.getPropertyImports().size()]);
    }

    /**
     * Reports whether the type's public no-arg constructor declares any exceptions. The name is
     * stripped of every trailing "[]" and reduced to its erasure before lookup. Example:
     * "com.x.Foo<String>[]" is searched as "com.x.Foo". A type with no declared no-arg
     * constructor, a type not found or a JavaModelException gives false.
     */
    private boolean getterThrowsExceptions(String className) {
        boolean throwsExceptions = false;
        try {
            String trimmedSimpleType = className;
            if (className.endsWith("[]")) {
                while (trimmedSimpleType.endsWith("[]")) {
                    trimmedSimpleType = trimmedSimpleType.substring(0,
                            trimmedSimpleType.length() - 2);
                }
            }

            String trimmedSimpleTypeSig = Signature.createTypeSignature(trimmedSimpleType, true);
            // additional erasure for generics
            trimmedSimpleType = Signature.toString(Signature.getTypeErasure(trimmedSimpleTypeSig));
            IType type = JavaModelUtil.findType(JavaCore.create(
                    fDataModel.getJsp().getWebModel().getComponent()
                            .getProject()).getJavaProject(), trimmedSimpleType);

            if (type != null) {
                IMethod[] methods = type.getMethods();
                if (methods != null && methods.length > 0) {
                    for (int i = 0; i < methods.length; i++) {
                        IMethod method = methods[i];
                        // public no-arg constructor declaring exceptions
                        if (method.isConstructor()
                                && method.getNumberOfParameters() == 0
                                && Flags.isPublic(method.getFlags())) {
                            if (method.getExceptionTypes().length > 0) {
                                throwsExceptions = true;
                                break;
                            }
                        }
                    }
                }
            } // if type
        } // try
        catch (JavaModelException e) {
            e.printStackTrace();

        }

        return throwsExceptions;
    }

    /**
     * Returns string representing the type associated with property sName.
     * 
     * @param sName
     *            java.lang.String name of a property found by
     *            retrieveInstanceProperties().
     * @return String
     */
    private String getType(String sName) {
        // Linear search by exact name; the first match wins, and an unknown name or unfilled
        // arrays give the empty string.
        for (int i = 0; (fInstanceProperties != null)
                && (i < fInstanceProperties.length); i++) {
            if (fInstanceProperties[i].equals(sName)) {
                return fInstancePropertyTypes[i];
            }
        }
        return ""; // sensible default (take full care of javabeans)
    }

    private boolean isArray(String sType) {
        boolean isArray = false;

        // Only a trailing "[]" counts, so generic or qualified array forms are judged by their
        // last two characters.
        if (sType.endsWith("[]")) {
            isArray = true;
        }

        return isArray;
    }

    private boolean isPrimitiveType(String sType) {
        // Matches exactly the eight primitive type names; wrapper classes such as
        // java.lang.Integer and "void" are not counted.
        if (sType.equals("float") || sType.equals("double")
                || sType.equals("long") || sType.equals("int")
                || sType.equals("short") || sType.equals("boolean")
                || sType.equals("byte") || sType.equals("char")) {
            return true;
        }

        return false;
    }

    /*
     * Checks whether sType can be assigned to superclassName, using the
     * context class loader.
     */
    private boolean isType(String sType, String superclassName) {
        // Both names are loaded through the thread's context class loader, so any name that loader
        // cannot find, including generic text like "java.util.List<String>", is reported as not of
        // the type. Example: "java.util.ArrayList" against "java.util.List" gives true.
        if (sType == null || sType.equals("")) {
            return false;
        }

        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Class possibleSuper = null;
        Class typeClass = null;
        try {
            possibleSuper = loader.loadClass(superclassName);
            typeClass = loader.loadClass(sType);
        } catch (ClassNotFoundException e) {
            return false;
        }
        if (possibleSuper == null || typeClass == null)
            return false;

        return possibleSuper.isAssignableFrom(typeClass);
    }

    /**
     * Utility method to locate all of the properties.
     */
    public void retrieveInstanceProperties(String className) {
        // Both arrays are reset to empty first, so an early return on any failure below leaves no
        // properties from an earlier class behind.
        fInstanceProperties = new String[0];
        fInstancePropertyTypes = new String[0];

        if (className == null)
            return;

        JavaClass javaClass = getJavaClass(className);

        if (javaClass == null) {
            return;
        }

        // For an array class the component type is introspected, so an array of beans exposes the
        // properties of one bean.
        if (javaClass instanceof ArrayType) { // go to the component type if an
            // array
            javaClass = (JavaClass) ((ArrayType) javaClass)
                    .getComponentTypeAsHelper();

            if (javaClass == null) {
                return;
            }
        }

        BeanInformation beanInfo = null; // null -> javaClass with no properties

        try {
            BeanDecorator beanDecorator = Utilities
                    .getBeanDecorator(javaClass);
            if (beanDecorator == null)
                return;

            beanInfo = new BeanInformationImpl(javaClass, beanDecorator);
        } catch (Throwable e) {
            beanInfo = null;
        }

        Vector v = new Vector();

        // Identify all of the properties and types
        if (beanInfo != null) {
            int propSize = beanInfo.getPropertySize();
            for (int i = 0; i < propSize; i++) {
                v.add(beanInfo.getProperty(i));
            }
        }

        // If no properties were found, skip this
        if (v.size() == 0) {
            return;
        }

        // Names and types are filled at the same indexes, which is what getType relies on.
        fInstanceProperties = new String[v.size()];
        fInstancePropertyTypes = new String[v.size()];
        for (int i = 0; i < v.size(); i++) {
            fInstanceProperties[i] = ((BeanProperty) v.get(i)).getName();
            fInstancePropertyTypes[i] = ((BeanProperty) v.get(i))
                    .getPropertyType();
        }
    }

    /**
     * @param sBeanName
     */
    private void updateManagedBean(String sBeanName) {
        // Replaces the entry by deleting the old name and then creating from the data model's new
        // fields. The deletion is saved before creation starts, so if createNewManagedBean writes
        // nothing, the config is left without an entry for the bean.
        deleteManagedBean(sBeanName);
        createNewManagedBean();
        return;
    }

}
