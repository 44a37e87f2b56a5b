package com.ibm.etools.portlet.eis.codebehind.model;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.codebehind.templates.ConnPropsInitializerTemplate;
import com.ibm.etools.portlet.eis.codebehind.templates.GetRootDataObjectMethodBodyTemplate;
import com.ibm.etools.portlet.eis.codebehind.templates.ISDOMediatorGetterBodyInterface;
import com.ibm.etools.portlet.eis.codebehind.templates.ISDOParamsGetterMethodBodyInterface;
import com.ibm.etools.portlet.eis.codebehind.templates.PopulateDataGraphMethodBodyTemplate;
import com.ibm.etools.portlet.eis.codebehind.templates.ResolveEISParamsMethodBodyTemplate;
import com.ibm.etools.portlet.eis.codebehind.templates.SDOParamsGetterBodyTemplate;
import com.ibm.etools.portlet.eis.codebehind.templates.SetStringMethodBodyTemplate;
import com.ibm.etools.portlet.eis.core.ConnectionsManager;
import com.ibm.etools.portlet.eis.core.NamingConventionForDeployment;
import com.ibm.etools.portlet.eis.nls.ResourceHandler;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.connect.ConnectionFactorySpec;
import com.ibm.etools.javamodel.model.JavaDocElement;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.javamodel.internal.tasks.ExecuteSingleJavaCommandTask;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This class is intended to hold everything that is the same between the
 * CreateRead, CreateCreate, CreateUpdate, CreateDelete and
 * CreateExecute models, which are the models used for creating data access code
 * for EIS ICF beans.
 */
public abstract class AbstractEISAccessModel implements IEISAccessModel
{

    // The instance of the Field that contains the result of the data access
    // (the type of this field is the type of the DataObject used on the page).
    protected Field resultField;

    // The instance of the Field holding the parameters for the command (their
    // actual values).
    protected Field paramsField;

    // The instance of the Field referencing the mediator used to
    // execute the command.
    protected Field mediatorField;

    // The instance of the Field holding the path of the mediator metadata 
    // file.
    protected Field metadataFilePathField;

    // The instance of the Field that maps the parameters to their values.
    protected Field argNamesField;

    // The instance of the Field that holds the EIS connection properties.
    protected Field connectionPropsField;

    // The instance of the Method in use as a getter for the result.
    protected Method resultGetter;

    // The instance of the Method in use as a getter for the parameters.
    protected Method paramsGetter;

    // The instance of the Method in use as a getter for the mediator.
    protected Method mediatorGetter;

    // The instance of the Method in use that returns the "action" code to 
    // be used in bindings.
    protected Method actionMethod;


    // The SDO action to be used for the model (see constants defined in 
    // EISSDOToolsFactory).
    protected short action;

    // The name of the action method as read from an existing bean; used to
    // delete the action method that is under the old name. 
    protected String originalActionMethodName;

    // The string holding the name of the result field for the model.
    protected String resultFieldName;

    // The string holding the type of the result field for the model.
    protected String resultFieldType;

    // The string holding the id of the SDO tools factory to use to 
    // find the service factory that can create a metamediator 
    // adapter.
    protected String sdoToolsFactoryId;

    // The string with the name of the connection object for the model.
    protected String connectionName;

    // The map containing properties used to connect to the EIS.
    protected Map connectionPropsMap;

    // The map containing the pairs <param name, param value>.
    protected Map parametersMap;

    // The string with the path for the EIS metadata file.
    protected String metadataFilePath;

    // The map of suggested ids, keyed by "paramBean", "resultBean" and
    // "action".
    protected Map suggestedIds;

    // The subpath of the EObject to return from the getter method.
    protected String subPath;

    // The IVirtualComponent for the project that the model is part of.
    protected IVirtualComponent module;

    // The flag that remains false until the fields for the models are created.
    protected boolean fieldsInited = false;

    // The flag that remains false until the methods for the models are 
    // created.
    protected boolean methodsInited = false;

    // The spec for the connection factory used to create a managed connection 
    // factory to activate the connection.
    protected ConnectionFactorySpec connFactorySpec;

    // The naming conventions derived from the deployed connection.
    protected NamingConventionForDeployment namesForDeployment;

    // The object that determines what the names for the fields and methods in 
    // the models should be, and prepares them for use.
    protected NamingConvention names;

    // Hold true when this model represents pre-existing SDO data.
    protected boolean existingSDOData;

    // The scope name and the retrieval key for pre-existing SDO data.
    protected String scopeName;

    protected String scopeRetrievalKey;

    /** The name of the method populateDataGraph. */
    public static final String PCBASE_METHOD_populateDataGraph = "populateDataGraph"; //$NON-NLS-1$

    /** The name of the method setString. */
    public static final String PCBASE_METHOD_setString = "setString"; //$NON-NLS-1$

    /** The name of the method getRootDataObject. */
    public static final String PCBASE_METHOD_getRootDataObject = "getRootDataObject"; //$NON-NLS-1$

    /** The name of the method resolveEISParams. */
    public static final String PCBASE_METHOD_resolveEISParams = "resolveEISParams"; //$NON-NLS-1$

    protected AbstractEISAccessModel()
    {
    }

    /**
     * Constructor used by the wizard to create a model for a new command.
     * 
     * @param action
     *            the code for the SDO action (see EISSDOToolsFactory
     *            documentation).
     * @param sdoName
     *            the name of the field to be used for the result of the data
     *            access.
     * @param sdoDataFieldType
     *            the fully-qualified name of the data type to be used for the
     *            result field on the Java bean.
     * @param metadataFilePath
     *            the relative path (to the module project root) of the EIS
     *            metadata file.
     * @param sdoToolsFactoryId
     *            the ID of the SDO tools factory to use.
     * @param connName
     *            the name of the connection object to use.
     * @param paramsMap
     *            the map that contains name/value pairs for the parameters used
     *            in the SDO access.
     * @param model
     *            the JavaModel instance for the CodeBehind type.
     * @param suggestedIds
     *            the map that maps the keys (name formatted as in the
     *            getter/field name, so there are no spaces and the first letter
     *            is lower case) to values (which are the link parts for the
     *            attributes of the <methodEntry> tags in the page flow).
     * @throws IllegalArgumentException
     *             if action is not >= 1 and <= 5, sdoName is not specified,
     *             sdoDataFieldType is not specified, metadataFilePath is not
     *             specified, sdoToolsFactoryId is not specified, or the model is
     *             not specified.
     * @throws CoreException
     * @throws IOException
     */
    public AbstractEISAccessModel(short action, String sdoName,
            String sdoDataFieldType, String metadataFilePath,
            String sdoToolsFactoryId, String connName, Map paramsMap,
            JavaModel model, Map suggestedIds)
            throws IllegalArgumentException, CoreException, IOException
    {
        super();
        // Action codes outside 1..5 are rejected here. connName and paramsMap may be null.
        if (action < 1 || action > 5)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_value);
        }
        if (sdoName == null)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_name_null);
        }
        if (sdoDataFieldType == null)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_type_null);
        }
        if (metadataFilePath == null)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_path_null);
        }
        if (sdoToolsFactoryId == null)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_id_null);
        }
        if (model == null)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_model_null);
        }
        this.action = action;
        this.names = createNamingConventions(sdoName);
        this.sdoToolsFactoryId = sdoToolsFactoryId;
        this.connectionName = connName;
        this.parametersMap = paramsMap;
        // The connection factory spec and the properties are looked up in the module of the bean's
        // project by connection name.
        this.module = ComponentCore.createComponent(model.getProject());
        this.connFactorySpec = ConnectionsManager 
                .findConnectionFactorySpecForConnection(this.connectionName,
                        this.module);
        this.connectionPropsMap = CBModelUtil.loadConnectionPropsMap(
                this.connectionName, this.module);
        this.suggestedIds = suggestedIds;
        this.resultFieldName = this.names.resultFieldName();
        this.resultFieldType = sdoDataFieldType;
        this.metadataFilePath = metadataFilePath;
    }

    /**
     * This constructor initializes models for previously created data access
     * actions, based on pre-existing SDO data.
     * 
     * @param action
     *            the int code for the SDO action as per EISSDOToolsFactory
     *            constants for action switches.
     * @param sdoName
     *            the client-friendly name for the SDO - that is, the name of
     *            the result field (without "Getter".)
     * @param sdoDataFieldType
     *            the name of the type of the DataObject bound to the Java bean
     *            field.
     * @param metadataFilePath
     *            the mediator metadata file path.
     * @param subPath
     *            the subPath element in the metadata file location.
     * @param scopeName
     *            the scope for the bean that holds the mediator data.
     * @param scopeRetrievalKey
     *            the key under which the mediator bean is stored in its scope.
     * @param sdoToolsFactoryId
     *            the ID of the SDO adapter factory.
     * @param model
     *            the CodeBehind bean that will host the data binding code.
     * @param suggestedIds
     *            the map with mappings between ids and keys.
     * @throws IllegalArgumentException
     *             if action is not >= 1 and <= 5, or if sdoName,
     *             sdoDataFieldType, metadataFilePath, sdoToolsFactoryId or
     *             model is null.
     * @throws CoreException
     * @throws IOException
     */
    public AbstractEISAccessModel(short action, String sdoName,
            String sdoDataFieldType, String metadataFilePath, String subPath,
            String scopeName, String scopeRetrievalKey,
            String sdoToolsFactoryId, JavaModel model, Map suggestedIds)
            throws IllegalArgumentException, CoreException, IOException
    {
        super();
        // The same checks as the wizard constructor, but there is no connection name or parameter
        // map for pre-existing SDO data.
        if (action < 1
                || action > 5)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_value);
        }
        if (sdoName == null)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_name_null);
        }
        if (sdoDataFieldType == null)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_type_null);
        }
        if (metadataFilePath == null)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_path_null);
        }
        if (sdoToolsFactoryId == null)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_id_null);
        }
        if (model == null)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_model_null);
        }
        // Marks the model as pre-existing SDO data, which limits getFields() to the result field,
        // drops the params getter and makes the mediator getter body a stub that returns null.
        this.existingSDOData = true;
        this.action = action;
        this.names = createNamingConventions(sdoName);
        this.sdoToolsFactoryId = sdoToolsFactoryId;
        this.module = ComponentCore.createComponent(model.getProject());
        // this.connectionName has not been assigned in this constructor, so the lookup is always
        // made with a null connection name; connectionPropsMap and parametersMap also stay null
        // for pre-existing SDO data.
        this.connFactorySpec = ConnectionsManager 
                .findConnectionFactorySpecForConnection(this.connectionName,
                        this.module);
        this.suggestedIds = suggestedIds;
        this.resultFieldName = this.names.resultFieldName();
        this.resultFieldType = sdoDataFieldType;
        this.metadataFilePath = metadataFilePath;
        this.subPath = subPath;
        this.scopeName = scopeName;
        this.scopeRetrievalKey = scopeRetrievalKey;
    }

    /**
     * Constructor used to create an SDO access model from data access code
     * already present in the CodeBehind bean.
     * 
     * @param sdoName
     *            the name of the field to be used for the result of the data
     *            access.
     * @param cbModel
     *            the JavaModel instance to which the model is to be applied.
     * @param suggestedIds
     *            the map of suggested ids.
     * @throws IllegalArgumentException
     *             if sdoName or cbModel is null, or if a field corresponding
     *             to the sdoName cannot be found in the cbModel argument.
     * @throws JavaModelException
     * @throws IOException
     * @throws CoreException
     */
    public AbstractEISAccessModel(String sdoName, JavaModel cbModel,
            Map suggestedIds) throws IllegalArgumentException,
            JavaModelException, CoreException, IOException
    {
        super();
        if (sdoName == null)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_name_null);
        }
        if (cbModel == null)
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_model_null);
        }
        this.names = createNamingConventions(sdoName);
        IField field = cbModel.getType().getField(
                this.names.resultFieldName());
        // Rebuilding from an existing bean requires the result field to exist already; every other
        // value is read back from the javadoc tags of the mediator getter, so that getter must
        // carry the tags written by createMediatorGetterJavadocInfo().
        if (field.exists())
        {
            ReadMethodCommand cmd = new ReadMethodCommand();
            cmd.setIdentifier(this.names.mediatorGetterName());
            cbModel.runBlockingJavaTask(new ExecuteSingleJavaCommandTask(cmd),
                    null, new NullProgressMonitor());
            IMethod mediatorGetter = cmd.getMethod();
            String actionString = CBModelUtil.readSDOAction(mediatorGetter);
            // The action code comes from the "action" tag string. It must map back to a code in
            // 1..5 for names.actionMethodName() to work, but this constructor does not range-check
            // it.
            this.action = EISSDOToolsFactory.getActionCodeFromString(actionString);
            // Remembers the action method name under the action read from the bean, so
            // getPrepareOperations() can delete it if setAction() later changes the action and
            // with it the method name.
            this.originalActionMethodName = this.names.actionMethodName(this.action);
            this.module = ComponentCore.createComponent(cbModel.getProject());
            this.connectionName = CBModelUtil.readConnectionName(mediatorGetter);
            this.connectionPropsMap = CBModelUtil.loadConnectionPropsMap(this.connectionName, this.module);
            this.parametersMap = CBModelUtil.readParameters(
                    this.names.argNamesFieldName(), cbModel);
            this.sdoToolsFactoryId = CBModelUtil.readSDOToolsFactoryId(mediatorGetter); 
            this.suggestedIds = suggestedIds;
            this.connFactorySpec = ConnectionsManager.findConnectionFactorySpecForConnection(this.connectionName, this.module);
            String signature = Signature.toString(field.getTypeSignature());
            String metadatafile = CBModelUtil.readSDOMetadataFilePath(mediatorGetter);
            this.resultFieldName = this.names.resultFieldName();
            this.resultFieldType = signature;
            this.metadataFilePath = metadatafile;
        }
        else
        {
            throw new IllegalArgumentException(
                    ResourceHandler.CodeBehindSDODataAccessModel_E_field);
        }
    }

    //---------------------------------------------------------
    // IEISAccessModel methods
    //---------------------------------------------------------
    /**
     * @return an array of Field instances to be used in the CodeBehind Java
     *         bean.
     */
    public Field[] getFields()
    {
        this.initFields();
        List ret = new ArrayList();
        // Pre-existing SDO data gets only the result field; the mediator, params, metadata path,
        // argument and connection property fields are generated only for new data access code.
        if (!this.existingSDOData)
        {
            ret.add(this.mediatorField);
            ret.add(this.paramsField);
        }
        ret.add(this.resultField);
        if (!this.existingSDOData)
        {
            ret.add(this.metadataFilePathField);
            // The argument map field is emitted only when there is at least one parameter, but
            // getConnectionPropsField() is always added for new data access even if it ends up
            // with no initializer.
            if (this.parametersMap != null
                    && this.parametersMap.size() > 0)
                ret.add(this.getArgNamesField());
            ret.add(this.getConnectionPropsField());
        }
        return (Field[]) ret.toArray(new Field[0]);
    }

    /**
     * In this model, the Methods are the getters for the mediator, the result
     * and the parameters, along with the action method.
     * 
     * @return
     */
    public Method[] getMethods()
    {
        this.initMethods();
        List ret = new ArrayList();
        ret.add(this.mediatorGetter);
        ret.add(this.resultGetter);
        // The order is mediator getter, result getter, then the optional params getter and action
        // method.
        if (this.internalShouldCreateParamsGetterMethod())
            ret.add(this.paramsGetter);
        if (this.shouldCreateActionMethod())
            ret.add(this.actionMethod);
        return (Method[]) ret.toArray(new Method[0]);
    }

    /**
     * @return an array of Method instances to be performed on the target
     *         CodeBehind Java bean before the data access code generation.
     */
    public MethodModifyOperation[] getPrepareOperations()
    {
        List ret = new ArrayList();
        // Non-null only for models read from an existing bean; queues deletion of the action
        // method under its old name so a renamed action method does not leave a stale copy behind.
        // Operation code 1 is the delete operation the caller applies.
        if (this.originalActionMethodName != null)
        {
            Method act = new Method();
            act.name = this.originalActionMethodName;
            MethodModifyOperation deleteAction = new MethodModifyOperation();
            deleteAction.operation = 1;
            deleteAction.targetMethod = act;
            ret.add(deleteAction);
        }
        return (MethodModifyOperation[]) ret.toArray(new MethodModifyOperation[0]);
    }

    /**
     * @return an array of strings with all the import statements required for
     *         the data access statements to compile successfully.
     */
    public final String[] getImportStatements()
    {
        String[] ret = new String[] { "java.util.Map", //$NON-NLS-1$
                "java.util.List", //$NON-NLS-1$
                "java.util.Hashtable", //$NON-NLS-1$
                "java.util.Properties", //$NON-NLS-1$
                "org.eclipse.emf.common.util.URI", //$NON-NLS-1$                
                "org.eclipse.emf.ecore.xmi.XMIResource", //$NON-NLS-1$
                "org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl", //$NON-NLS-1$                
                "commonj.sdo.DataObject", //$NON-NLS-1$
                "com.ibm.wps.mediator.*", //$NON-NLS-1$
                "javax.faces.context.FacesContext" //$NON-NLS-1$
        };
        String[] more = this.getAdditionalImportStatements();
        // Subclass imports are appended after the fixed list, with no duplicate removal. For
        // example, 10 fixed imports plus 2 extra gives 12 entries.
        if (more != null && more.length > 0)
        {
            String[] temp = ret;
            ret = new String[temp.length + more.length];
            System.arraycopy(temp, 0, ret, 0, temp.length);
            System.arraycopy(more, 0, ret, temp.length, more.length);
        }
        return ret;
    }

    /**
     * Initialize the fields for the model based on user-defined name values.
     */
    private void initFields()
    {
        // Built once and cached, so setter changes made afterwards to parametersMap or
        // connectionPropsMap only reach the field initializers, which getArgNamesField() and
        // getConnectionPropsField() rebuild on each call.
        if (!this.fieldsInited)
        {
            this.initResultField();
            this.initMetadataFilePathField(this.metadataFilePath);
            this.initMediatorField();
            this.initParamsField();
            this.initConnectionPropsField();
            this.initArgNamesField();
            this.fieldsInited = true;
        }
    }

    /**
     * Initialize the mediator field, where the mediator, returned by the get
     * mediator getter method, is held for use by the action method that
     * executes the data access.
     */
    private void initMediatorField()
    {
        this.mediatorField = new Field();
        this.mediatorField.name = this.names.mediatorFieldName();
        this.mediatorField.visibility = "private"; //$NON-NLS-1$
        this.mediatorField.type = "CommandMediator"; //$NON-NLS-1$
    }

    /** Set the name for the Field that holds the parameters for the data access
     */
    private void initParamsField()
    {
        this.paramsField = new Field();
        this.paramsField.name = this.names.paramsFieldName();
        this.paramsField.visibility = "private"; //$NON-NLS-1$
        this.paramsField.type = "DataObject";
    }

    /**
     * Set the name for the Field that holds the result of the data access.
     */
    private void initResultField()
    {
        this.resultField = new Field();
        this.resultField.name = this.resultFieldName;
        this.resultField.type = this.resultFieldType;
        this.resultField.visibility = "private"; //$NON-NLS-1$
    }

    /** Initialize the field that contains the connection properties used to 
     * connect to the EIS. 
     */
    private void initConnectionPropsField() {
    	this.connectionPropsField = new Field();
    	this.connectionPropsField.name = this.names.connectionPropsFieldName();
    	this.connectionPropsField.visibility = "private"; //$NON-NLS-1$
    	this.connectionPropsField.type = "Properties"; //$NON-NLS-1$
    	this.connectionPropsField.classname = "Properties"; //$NON-NLS-1$ 
    }

    /** Initialize the Hashtable that contains the values of the parameters for the data access operation. 
     */
    private void initArgNamesField() {
    	this.argNamesField = new Field();
    	this.argNamesField.name = this.names.argNamesFieldName();
    	this.argNamesField.visibility = "private"; //$NON-NLS-1$
    	this.argNamesField.type = "Map"; //$NON-NLS-1$
    	this.argNamesField.classname = "Hashtable"; //$NON-NLS-1$    	
    }

    /** Initialize the field that holds the metadata file path string.
     *  
     */
    private void initMetadataFilePathField(String metadataFilePath) {
    	this.metadataFilePathField = new Field();
    	this.metadataFilePathField.name =  this.names.metadataFilePathFieldName();
    	this.metadataFilePathField.initialValue = metadataFilePath;
    	this.metadataFilePathField.visibility = "private"; //$NON-NLS-1$
    	this.metadataFilePathField.type = "String"; //$NON-NLS-1$
    }

    /**
     * Subclass hook that creates the NamingConvention instance to be used for
     * the methods and fields in concrete sub classes.
     * 
     * @param sdoName
     *            the name to be used for the sdo.
     * @return a NamingConvention instance to be used for methods and fields in
     *         the CodeBehind Java bean.
     */
    protected abstract NamingConvention createNamingConventions(
            String sdoName);

    /** Return the Field definition to hold the map of parameters used to read or modify the EIS.
     * 
     * @return The Field instance. 
     */
    protected Field getArgNamesField()
    {
    	Map map = this.parametersMap;
    	String fieldname = this.argNamesField.name; 
    	// With a null or empty map the initializer is left unset, so the field is declared without
    	// initializer code. getFields() only adds this field when the map is non-empty.
    	if (map != null && map.size() > 0)
        {
            // Parameter values are written as quoted string literals; a key or value that contains
            // a quote or backslash goes into the generated source unescaped.
            StringBuffer buf = this.createInstanceInitializer(fieldname, null, map, true);
            this.argNamesField.initializer = buf.toString();
        }
        return this.argNamesField;
    }

    /**
     * Return the field as it represents the map of name/value pairs for the
     * connection used by the command, with each value read from the portlet
     * preferences.
     * @return
     */
    protected Field getConnectionPropsField()
    {
        Map map = this.connectionPropsMap;
        String fieldname = this.connectionPropsField.name;
        if (map != null && map.size() > 0)
        {
            // Works on a copy because the entry values are replaced with generated source; the
            // stored connectionPropsMap keeps its original values for later calls.
            Map newMap = new HashMap(map);
            Iterator itr = newMap.entrySet().iterator();
            String prefix = "(String)prefs.get(\"";
            String suffix = "\")";
            // getNamingConventionForDeployment() returns null when no loaded connection matches
            // connectionName or loading fails, and the loop below then throws
            // NullPointerException.
            NamingConventionForDeployment names = this.getNamingConventionForDeployment();
            while (itr.hasNext())
            {
                StringBuffer buf = new StringBuffer(prefix);
                Map.Entry entry = (Map.Entry) itr.next();
                String prefKey = names.portletSettingsPropertyName((String) entry.getKey());
                buf.append(prefKey);
                // Each value becomes Java source text rather than a literal, for example key
                // "host" gives (String)prefs.get("<prefKey>"), where prefKey is produced by
                // portletSettingsPropertyName("host").
                buf.append(suffix);
                entry.setValue(buf.toString());
            }
            // Emits the template's setup code first, then one put per property, so the generated
            // initializer is "{", the block, the puts and "}".
            String initBlock = new ConnPropsInitializerTemplate().generate(null);
            // literalValues is false because the values are already prefs.get expressions that
            // must not be quoted.
            StringBuffer ret = this.createInstanceInitializer(fieldname, initBlock, newMap, false);
            this.connectionPropsField.initializer = ret.toString();
        }
        return this.connectionPropsField;
    }

    protected NamingConventionForDeployment getNamingConventionForDeployment()
    {
    	// Computed lazily once per model. A failed or unmatched lookup leaves the field null, so
    	// the connections are searched again on the next call.
    	if (this.namesForDeployment == null) {
    		try {
				List conns = ConnectionsManager.loadConnections(this.module);
				for (int i = 0; i < conns.size(); i++) {
					Connection conn = (Connection) conns.get(i);
					// If several connections share the name, the last match wins because the loop
					// does not break.
					if (conn.getName().equals(this.connectionName)) {
						this.namesForDeployment = new NamingConventionForDeployment();
						this.namesForDeployment.setConnection(conn);
					}
				}
    		} catch (CoreException e) {
    			EISToolsPlugin.handleException(e);
    		} catch(IOException e) {
    			EISToolsPlugin.handleException(e);
    		}
    	}
    	return this.namesForDeployment;
    }

    /**
     * Builds an instance initializer block such as {\n\tprops.put("k", "v");\n} for the named
     * field. An optional block is inserted verbatim before the puts, and literalValues decides
     * whether values are wrapped in double quotes.
     */
    private StringBuffer createInstanceInitializer(String fieldname, String block, Map map, boolean literalValues)
    {
        StringBuffer ret = new StringBuffer("{\n");
        if (block != null) {
        	ret.append(block);
        }
        Iterator itr = map.entrySet().iterator();
        while (itr.hasNext())
        {
            Map.Entry one = (Map.Entry) itr.next();
            ret.append("\t");
            ret.append(fieldname);
            ret.append(".put(\"");
            ret.append(one.getKey());
            ret.append("\", ");
            if (literalValues) {
            	ret.append("\"");
            }
            ret.append(one.getValue());
            if (literalValues) {
            	ret.append("\"");
            }
            ret.append(");\n");
        }
        ret.append("}");
        return ret;
    }

    /**
     * Initialize the methods used by all the models that are based on this one:
     * the result, mediator and params getters and the action method.
     */
    private void initMethods()
    {
        // Fields must be initialized before the method bodies and javadoc are built, because those
        // read the field names and metadataFilePathField.initialValue.
        if (!this.methodsInited)
        {
            this.initFields();
            // All four Method descriptors are created before any body is set, since the params
            // getter body reads mediatorGetter.name.
            this.initResultGetterMethod();
            this.initMediatorGetterMethod();
            this.initParamsGetterMethod();
            // The action method name depends on the current action, so setAction() only takes
            // effect if it is called before the first getMethods() call. Methods are built once
            // and cached after that.
            this.initActionMethod();
            this.setMediatorGetterMethodBody();
            this.setParamsGetterMethodBody();
            this.setResultGetterMethodBody();
            this.setActionMethodBody();
            this.methodsInited = true;
        }
    }

    /**
     * Initialize the method that returns the mediator for the data access.
     */
    private void initMediatorGetterMethod()
    {
        this.mediatorGetter = new Method();
        this.mediatorGetter.modifier = "public"; //$NON-NLS-1$
        this.mediatorGetter.returnType = "CommandMediator"; //$NON-NLS-1$
        this.mediatorGetter.name = this.names.mediatorGetterName();
        this.mediatorGetter.javadoc = this.createMediatorGetterJavadocInfo();
    }

    /**
     * Set the body of the mediator getter method.
     */
    private void setMediatorGetterMethodBody()
    {
        if (this.existingSDOData)
        {
        	// The stub body still declares the CommandMediator return type, so it must return null
        	// to compile. The explanatory comments are emitted into the generated bean.
        	StringBuffer comments = new StringBuffer("// This method is necessary to enable Rational Developer's"); //$NON-NLS-1$
        	comments.append("\n");            
            comments.append("// EIS data capabilities, even though it has an empty body."); //$NON-NLS-1$
            comments.append("\n");
            comments.append("// Please do NOT remove during development."); //$NON-NLS-1$
            comments.append("\nreturn null;"); //$NON-NLS-1$
            this.mediatorGetter.bodySource = comments.toString();
        }
        else
        {
        	Interface mediatorInterface = this.getMediatorGetterBodyTemplateInterface();
        	this.mediatorGetter.bodySource = this.getMediatorGetterBodyTemplate().generate(mediatorInterface);
        }
    }

    /**
     * Initialize the method that returns the data object holding the parameters
     * of the data access.
     */
    private void initParamsGetterMethod()
    {
        this.paramsGetter = new Method();
        this.paramsGetter.modifier = "public"; //$NON-NLS-1$
        this.paramsGetter.returnType = "DataObject";
        this.paramsGetter.name = this.names.paramsGetterName();
        this.paramsGetter.javadoc = this
                .createParamsGetterJavadocInfo();
    }

    /**
     * Set the body of the params getter method.
     */
    private void setParamsGetterMethodBody()
    {
    	Interface paramsInterface = this.getParamsGetterBodyTemplateInterface();
        this.paramsGetter.bodySource = new SDOParamsGetterBodyTemplate()
        	.generate(paramsInterface);
    }

    /**
     * Initialize the resultGetter method for the model. The resultGetter method
     * is the one that matches the resultField created in the initResultField()
     * method.
     */
    private void initResultGetterMethod()
    {
        this.resultGetter = new Method();
        this.resultGetter.modifier = "public"; //$NON-NLS-1$
        this.resultGetter.returnType = this.resultFieldType;
        this.resultGetter.name = this.names.resultGetterName();
        this.resultGetter.javadoc = this.createResultGetterJavadocInfo();
    }

    /**
     * Sets the method body of the result getter method.
     */
    private void setResultGetterMethodBody()
    {
        this.resultGetter.bodySource = this.getResultGetterMethodBody();
    }

    /**
     * Initialize the action getter method (creates a reference to the Method
     * descriptor...)
     */
    private void initActionMethod()
    {
        this.actionMethod = new Method();
        this.actionMethod.modifier = "public"; //$NON-NLS-1$
        this.actionMethod.returnType = "String";
        this.actionMethod.name = this.names.actionMethodName(this.action);
        this.actionMethod.javadoc = this.createActionMethodJavadocInfo();
    }

    /** set the method body of the action method.
     *  
     */
    private void setActionMethodBody() {
    	this.actionMethod.bodySource = this.getActionMethodBody();
    }

    protected abstract IGenerationTemplate getMediatorGetterBodyTemplate();

    /**
     * Returns the body of the resultGetter, which varies depending on the data
     * access operation.
     * 
     * @return
     */
    protected abstract String getResultGetterMethodBody();

    /**
     * Return the body of the action method, which varies depending on the
     * data access operation.
     * 
     * @return
     */
    protected abstract String getActionMethodBody();

    /**
     * Return true if the model should create an action method.
     * 
     * @return true if the action method is to be created, false otherwise.
     */
    protected abstract boolean shouldCreateActionMethod();

    /**
     * Return true if the model should create a getter for the parameters
     * DataObject.
     * @return true if the params getter is to be created, false otherwise.
     */
    protected abstract boolean shouldCreateParamsGetterMethod();

    /**
     * Return false for pre-existing SDO data; otherwise the value of
     * shouldCreateParamsGetterMethod().
     * @return true if the params getter is to be created. False otherwise.
     */
    private boolean internalShouldCreateParamsGetterMethod()
    {
        if (this.existingSDOData)
            return false;
        return this.shouldCreateParamsGetterMethod();
    }

    /**
     * Creates the JavaDocElement instances that will be added to the comment
     * block for the getMediator method in the CodeBehind Java bean. The
     * declaration of the elements cannot include theirs tag text.
     * 
     * @return
     */
    private JavaDocInfo createMediatorGetterJavadocInfo()
    {
        List docletTags = new ArrayList(4);
        String actionString = EISSDOToolsFactory.getActionStringFromCode(this.action);
        docletTags.add(new JavaDocElement("action", actionString));
        StringBuffer actionBuf = new StringBuffer(actionString);
        actionBuf.append("()");
        // suggestedIds must contain "paramBean", "resultBean" and "action", even when a part is
        // not emitted; a missing key throws NullPointerException here.
        String paramBeanId = this.suggestedIds.get("paramBean").toString();
        String resultBeanId = this.suggestedIds.get("resultBean").toString();
        String actionId = this.suggestedIds.get("action").toString();
        // Produces a value such as id=<actionString>()/paramBean=<id>/resultBean=<id>/action=<id>,
        // where the paramBean and action parts appear only when those methods are generated.
        StringBuffer methodEntryBuf = new StringBuffer("id");
        methodEntryBuf.append("=");
        methodEntryBuf.append(actionBuf.toString());
        methodEntryBuf.append("/");
        if (this.internalShouldCreateParamsGetterMethod())
        {
            methodEntryBuf.append("paramBean");
            methodEntryBuf.append("=");
            methodEntryBuf.append(paramBeanId);
            methodEntryBuf.append("/");
        }
        methodEntryBuf.append("resultBean");
        methodEntryBuf.append("=");
        methodEntryBuf.append(resultBeanId);
        if (this.shouldCreateActionMethod())
        {
            methodEntryBuf.append("/");
            methodEntryBuf.append("action");
            methodEntryBuf.append("=");
            methodEntryBuf.append(actionId);
        }
        docletTags.add(new JavaDocElement("methodEntry", methodEntryBuf.toString()));
        docletTags.add(new JavaDocElement("mediatorFactory", this.sdoToolsFactoryId));
        StringBuffer buf = new StringBuffer("metadataFileName");
        buf.append("=");
        // Reads the initialValue set in initMetadataFilePathField(), so this must run after
        // initFields().
        buf.append(this.metadataFilePathField.initialValue); // metadataFileName is used as a well-known property name
        docletTags.add(new JavaDocElement("mediatorProperties", buf.toString()));
        // The EISConnection tag is what readConnectionName() relies on when a model is later
        // rebuilt from the bean; without a connection name it is omitted.
        if (this.connectionName != null)
            docletTags.add(new JavaDocElement("EISConnection", this.connectionName));
        return new JavaDocInfo(docletTags, new String());
    }

    /**
     * Returns a reference to an inner class that implements
     * ISDOMediatorGetterBodyInterface
     * @return
     */
    private ISDOMediatorGetterBodyInterface getMediatorGetterBodyTemplateInterface()
    {
    	return new ISDOMediatorGetterBodyInterface()
        {

            public String getConnectionPropsName()
            {
                return AbstractEISAccessModel.this.connectionPropsField.name;
            }

            public String getMediatorFieldName()
            {
                return AbstractEISAccessModel.this.mediatorField.name;
            }

            public String getMetaDataFilePathFieldName()
            {
                return AbstractEISAccessModel.this.metadataFilePathField.name;
            }

            public String getJndiName()
            {
                // The spec found at construction time is preferred; otherwise the JNDI name is
                // derived from the connection with a matching name. An empty string is returned
                // when no match is found or loading fails.
                if (AbstractEISAccessModel.this.connFactorySpec != null) {
            	  return AbstractEISAccessModel.this.connFactorySpec.getJndiName();
                }
                try
                {
                    List conns = ConnectionsManager.loadConnections(AbstractEISAccessModel.this.module);
                    if (conns != null)
                    {
	                    for (int i = 0; i < conns.size(); i++)
	                    {
	                        Connection conn = (Connection)conns.get(i);
	                        if (conn.getName().equals(AbstractEISAccessModel.this.connectionName))
	                        {
	                            NamingConventionForDeployment naming = new NamingConventionForDeployment();
	                            naming.setConnection(conn);
	                            return naming.connectionFactoryJNDIName();
	                        }
	                    }
	                    return "";
                    } else {
                    	return ""; // shouldn't be null
                    }
                }
                catch (CoreException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                return "";
            }

            public String getUserKeyName()
            {
                return "user"; //$NON-NLS-1$
            }

            public String getPasswordKeyName()
            {
                return "password"; //$NON-NLS-1$
            }
        };
    }

    /**
     * Creates the javadoc block for the method that creates the parameters for
     * the data access operation.
     * 
     * @return
     */
    private JavaDocInfo createParamsGetterJavadocInfo()
    {
        List docletTags = new ArrayList(3);
        docletTags.add(new JavaDocElement("paramBean", new StringBuffer(
                "id=").append(this.suggestedIds
                .get("paramBean").toString())
                .toString()));
        docletTags.add(new JavaDocElement(
                "mediatorFactory",
                this.sdoToolsFactoryId));
        StringBuffer buf = new StringBuffer(
                "metadataFileName");
        buf.append("=");
        buf.append(this.metadataFilePathField.initialValue);
        buf.append(",");
        // The params getter is told to use the "params" graph and the result getter the "result"
        // graph, both read from the same metadata file.
        buf
                .append("graphId"
                        + "=" + "params");
        docletTags.add(new JavaDocElement(
                "mediatorProperties", buf.toString()));
        return new JavaDocInfo(docletTags, "");
    }

    private ISDOParamsGetterMethodBodyInterface getParamsGetterBodyTemplateInterface() {
    	return new ISDOParamsGetterMethodBodyInterface() {
			public String getMediatorGetterName() {
				return AbstractEISAccessModel.this.mediatorGetter.name;
			}
			public String getParamsFieldName() {
				return AbstractEISAccessModel.this.paramsField.name;
			}
			public boolean shouldPopulateParams() {
				// True for any non-null map, including an empty one, whereas the argument map
				// field is only emitted for a non-empty map.
				if (AbstractEISAccessModel.this.parametersMap != null) {
					return true;
				} else {
					return false;
				}
			}
			public String getParamsValueMapFieldName() {
				return AbstractEISAccessModel.this.argNamesField.name;
			}
    	};
    }

    /**
     * Returns the JavaDoc descriptors for the result Bean getter.
     * 
     * @return
     */
    private JavaDocInfo createResultGetterJavadocInfo()
    {
        List docletTags = new ArrayList(3);
        docletTags.add(new JavaDocElement("resultBean", new StringBuffer(
                "id=").append(this.suggestedIds
                .get("resultBean").toString())
                .toString()));
        docletTags.add(new JavaDocElement(
                "mediatorFactory",
                this.sdoToolsFactoryId));
        StringBuffer buf = new StringBuffer(
                "metadataFileName");
        buf.append("=");
        buf.append(this.metadataFilePathField.initialValue);
        buf.append(",");
        buf.append("graphId" + "="
                + "result");
        // subPath is only set by the pre-existing SDO data constructor; an empty or null subPath
        // adds no entry.
        if (this.subPath != null && !this.subPath.equals(""))
        {
            buf.append(",");
            buf.append("subPath");
            buf.append("=");
            buf.append(this.subPath);
        }
        docletTags.add(new JavaDocElement(
                "mediatorProperties", buf.toString()));
        return new JavaDocInfo(docletTags, "");
    }

    /**
     * Returns the JavaDoc descriptors for the action method. These are the
     * same for all models.
     * 
     * @return
     */
    private JavaDocInfo createActionMethodJavadocInfo()
    {
        List docletTags = new ArrayList(3);
        docletTags.add(new JavaDocElement("action", new StringBuffer(
                "id=").append(this.suggestedIds.get("action").toString()).toString()));
        return new JavaDocInfo(docletTags, "");
    }

    /**
     * Return additional import statements as required in the client data
     * access model - such as java.util.Date, java.math.BigInteger, etc; those
     * dependencies that can be determined at design-time.
     * 
     * @return an array of strings with fully-qualified class names for types
     *         required in the data access model.
     */
    protected abstract String[] getAdditionalImportStatements();

    public void setParametersMap(Map parameters) {
    	this.parametersMap = parameters;
    }

    public void setAction(short action) {
    	this.action = action;
    }

    public void setConnectionName(String connectionName) throws CoreException, IOException {
    	// Only reloads the connection properties when the name actually changes and a module is
    	// known; otherwise neither the name nor the props map is updated. The call on
    	// this.connectionName throws NullPointerException when no connection name was ever set, as
    	// after the pre-existing SDO data constructor.
    	if (!this.connectionName.equals(connectionName) && this.module != null) {
    		this.connectionPropsMap = CBModelUtil.loadConnectionPropsMap(connectionName, this.module);
    		this.connectionName = connectionName;
    	}
    }

    public void setConnectionPropsMap(Map connectionPropsMap) {
    	this.connectionPropsMap = connectionPropsMap;
    }

    //------ These methods are part of the PCBase class...
    public static Method[] getSupportingMethods()
    {
        // These four helpers belong in the shared base class rather than in each bean, and
        // getPCBaseImportStatements() lists the types their generated bodies need.
        Method[] ret = new Method[4];
        ret[0] = getPopulateDataGraphMethodForPCBase();
        ret[1] = getResolveEISParamsMethodForPCBase();
        ret[2] = getGetRootDataObjectMethodForPCBase();
        ret[3] = getSetStringMethodForPCBase();
        return ret;
    }

    private static Method getPopulateDataGraphMethodForPCBase()
    {
        Method method = new Method();
        method.modifier = "protected"; //$NON-NLS-1$
        method.name = PCBASE_METHOD_populateDataGraph;
        // populateDataGraph takes a DataGraph and a Map of parameter values.
        method.parameterTypes = new String[] { "commonj.sdo.DataGraph", "java.util.Map" };
        method.returnType = "void";
        PopulateDataGraphMethodBodyTemplate template = new PopulateDataGraphMethodBodyTemplate();
        method.bodySource = template.generate(null);
        return method;
    }

    private static Method getResolveEISParamsMethodForPCBase() {
    	Method ret = new Method();
    	// resolveEISParams is private, unlike the other helpers, so it is only called from code
    	// inside the base class.
    	ret.modifier = "private"; //$NON-NLS-1$
    	ret.name = PCBASE_METHOD_resolveEISParams;
    	ret.parameterTypes = new String[] {"java.lang.String"}; //$NON-NLS-1$
        ret.returnType = "java.lang.String"; //$NON-NLS-1$
    	ResolveEISParamsMethodBodyTemplate template = new ResolveEISParamsMethodBodyTemplate();
    	ret.bodySource = template.generate(null);
    	return ret;
    }

    private static Method getGetRootDataObjectMethodForPCBase()
    {
        Method ret = new Method();
        ret.modifier = "protected"; //$NON-NLS-1$
        ret.name = PCBASE_METHOD_getRootDataObject;
        ret.parameterTypes = new String[] { "commonj.sdo.DataGraph" };
        ret.returnType = "commonj.sdo.DataObject";
        GetRootDataObjectMethodBodyTemplate template = new GetRootDataObjectMethodBodyTemplate();
        ret.bodySource = template.generate(null);
        return ret;
    }

    private static Method getSetStringMethodForPCBase()
    {
        Method ret = new Method();
        ret.modifier = "protected"; //$NON-NLS-1$
        ret.name = PCBASE_METHOD_setString;
        ret.parameterTypes = new String[] { "commonj.sdo.DataObject",
                "commonj.sdo.Property", "java.lang.String" };
        ret.returnType = "void";
        SetStringMethodBodyTemplate template = new SetStringMethodBodyTemplate();
        ret.bodySource = template.generate(null);
        return ret;
    }

    public static String[] getPCBaseImportStatements()
    {
        String[] ret = new String[] { "java.util.List", "org.eclipse.emf.ecore.EDataType",
                "org.eclipse.emf.ecore.sdo.impl.ETypeImpl", "org.eclipse.emf.ecore.util.EcoreUtil",
                "commonj.sdo.DataGraph", "commonj.sdo.Property", "commonj.sdo.DataObject" };
        return ret;
    }			
}
