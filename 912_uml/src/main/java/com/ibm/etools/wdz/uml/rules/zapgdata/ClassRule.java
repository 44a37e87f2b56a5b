package com.ibm.etools.wdz.uml.rules.zapgdata;

import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.wdz.uml.appmodel.AppmodelFactory;
import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.SqlTable;
import com.ibm.etools.wdz.uml.appmodel.WebServiceDefinition;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.naming.CobolName;
import com.ibm.etools.wdz.uml.rules.AbstractRuleTreeWrapper;
import com.ibm.etools.wdz.uml.transform.WDzTransformContextWrapper;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.TableParms;
import com.ibm.etools.wdz.uml.util.AppModelUtility;
import com.ibm.etools.wdz.uml.util.Debug;

import java.net.URI;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Maps each non-abstract UML class to one SqlTable, created once and then reused through the
 * model's source map.
 */
public class ClassRule extends AbstractRuleTreeWrapper {

    public static final String ID = "com.ibm.etools.wdz.uml.rules.zapgdata.ClassRule"; //$NON-NLS-1$

    private static final String BLANK_STRING = ""; //$NON-NLS-1$

    private static final String CRUD = "Crud"; //$NON-NLS-1$

    private static final String LIST = "List"; //$NON-NLS-1$

    public ClassRule(AbstractRuleTreeWrapper parent) {
        // Registers this rule for UML Class elements only.
        super(parent, ID, UMLPackage.eINSTANCE.getClass_());
    }

    /*
     * @see AbstractRuleTreeWrapper#processSource(java.lang.Object,
     * java.lang.Object,
     * com.ibm.etools.wdz.uml.transform.WDzTransformContextWrapper)
     */
    @Override
    public Object processSource(Object source, Object target, WDzTransformContextWrapper context) {

        SqlTable table = null;
        try {
            // Get override mappings
            ZapgModel model = context.getModel();
            Class umlClass = (Class) context.getSource();
            // Abstract classes get no table; their properties reach concrete subclasses through
            // inherited members instead.
            if (!umlClass.isAbstract()) {
                table = getTableFor(model, context.getTransformModel(), umlClass);
            }
        } catch (ClassCastException ce) {
            Debug.trace(this, "ClassRule.processSource invalid class cast." + context.getSource(), ce); //$NON-NLS-1$
        }

        return table;
    }

    /**
     * Get the SqlTable object for the specified class. This method can be
     * called at any time after the class is defined as a Class object in the
     * UML model.
     * 
     * @param model
     *            the model we are building
     * @param tpmModel
     *            the TransformModel holding the transform parameters
     * @param c
     *            the class whose corresponding table we want
     * @return the corresponding SqlTable
     */
    public static SqlTable getTableFor(ZapgModel model, TransformModel tpmModel, Class c) {

        EClass neededType = AppmodelPackage.eINSTANCE.getSqlTable();
        // The source map is the cache: a class already mapped returns its existing table, so
        // tables are never duplicated.
        SqlTable table = (SqlTable) model.getSourceMap().lookupInMap(c, neededType);
        if (null == table) {
            // Program names must be set before the web service definitions below, because those
            // are built from them.
            table = createTableFromClass(c, tpmModel);
            table.setContentBidiAttributes(calculateBidiAttributes(c, model, tpmModel));
            table.setCrudWebServiceDefinition(getWebServiceDefinitionFor(model, table.getCrudProgramName()));
            table.setListWebServiceDefinition(getWebServiceDefinitionFor(model, table.getListProgramName()));
            model.getTables().add(table);
            // Adding to the map after the table is complete means a later lookup never sees a
            // half-built table.
            model.getSourceMap().addToMap(c, table);
        }

        return table;
    }

    /**
     * Initializes an SqlTable object from the given Class object
     * 
     * @param cls
     *            the UML class from which we want a table corresponding to
     * @return the SqlTable representing the UML class
     */
    private static SqlTable createTableFromClass(Class cls, TransformModel tpmModel) {

        // Instantiate an SQL table
        SqlTable table = AppmodelFactory.eINSTANCE.createSqlTable();

        // get the UML params from the model if they exist
        TableParms parms = getTableParams(tpmModel, cls);

        // Identify the title.
        setTableNames(table, cls, parms);
        table.setSchema(getCustTableSchema(parms));

        // With no parms the web client flag is false, and the list page size keeps its factory
        // default.
        table.setGenerateWebClient(parms == null ? false : parms.isGenerateWebClient());
        if (parms != null) {
            table.setListpagesize(parms.getListpagesize());
        }
        String crudProgramName = getProgramName(table, parms, CRUD);
        String listProgramName = getProgramName(table, parms, LIST);
        // When both names come out the same, the last character is replaced (or a suffix added)
        // with C and L to keep them apart, since the two programs need distinct names. For example
        // "ORDR" becomes "ORDRC" and "ORDRL", while "ABCDEFGH" becomes "ABCDEFGC" and "ABCDEFGL".
        if (crudProgramName.equalsIgnoreCase(listProgramName)) {
            int length = crudProgramName.length();
            // Eight is used as the name length limit: shorter names take an extra character, and
            // names of eight or more have their last character replaced.
            if (length < 8) {
                crudProgramName = crudProgramName + "C";
                listProgramName = listProgramName + "L";
            } else {
                crudProgramName = crudProgramName.substring(0, length - 1) + "C";
                listProgramName = listProgramName.substring(0, length - 1) + "L";
            }
        }
        table.setCrudProgramName(crudProgramName);
        table.setListProgramName(listProgramName);

        // Create all of its columns
        createColumnsForInheritedProperties(table, cls, tpmModel);

        return table;
    }

    /**
     * A parameter of another type is treated as absent, so callers must handle a null result.
     */
    private static final TableParms getTableParams(TransformModel tpmModel, EModelElement e) {
        TableParms parms = null;
        if (null != tpmModel) {
            try {
                parms = (TableParms) tpmModel.findTransformParameterFor(
                        "com.ibm.etools.wdz.uml.transform.zapgdata.root", e); //$NON-NLS-1$
            } catch (ClassCastException ce) {
                Debug.trace(ClassRule.class, "ClassRule.getTableParams: not what I expected", ce); //$NON-NLS-1$
            }
        }
        return parms;
    }

    private static void setTableNames(SqlTable table, Class cls, TableParms parms) {

        String originalTableName = cls.getName();
        String tableName = getCustTableName(cls, parms);

        table.setName(tableName);
        table.setOriginalName(originalTableName);

    }

    private static String getCustTableName(Class cls, TableParms parms) {
        String tableName = null;

        // attempt to read the name from the established parms
        if (parms != null) {
            tableName = parms.getTableName();
        }
        // if the preference was not loaded or could not be read
        if (tableName == null || tableName.length() == 0) {
            // An empty or missing override name falls back to the UML class name.
            tableName = cls.getName();
        }

        return tableName;
    }

    private static String getCustTableSchema(TableParms parms) {
        String tableSchema = BLANK_STRING;

        // attempt to read the name from the established parms
        if (parms != null) {
            // This may return null when the parms carry no schema; the blank default applies only
            // when there are no parms at all.
            tableSchema = parms.getTableSchema();
        }

        return tableSchema;
    }

    /**
     * Finds whether the CRUD or LIST program mapping exists in the init parms,
     * or else gets the default name using the type of table and the root name.
     * 
     * @param t
     *            the incoming SqlTable
     * @param parms
     *            the TableParms object
     * @param type
     *            the type of program
     * @return the program name
     */
    private static String getProgramName(SqlTable t, TableParms parms, String type) {
        // default name is just the root name with a type appended
        String nameToUse = new StringBuilder().append(t.getName()).append(" ").append( //$NON-NLS-1$
                type.equals(CRUD) ? CRUD : LIST).toString();
        if (parms != null) {
            // If the parms were there, see if the name is.
            if (type.equals(CRUD) && parms.getCrudProgramName() != null
                    && !parms.getCrudProgramName().equals(BLANK_STRING)) {
                nameToUse = parms.getCrudProgramName();
            } else if (type.equals(LIST) && parms.getListProgramName() != null
                    && !parms.getListProgramName().equals(BLANK_STRING)) {
                nameToUse = parms.getListProgramName();
            }
        }

        // Make a valid program name, hashed if needed
        if (AppModelUtility.doesNameNeedHashing(nameToUse)) {
            nameToUse = CobolName.programName(nameToUse, true);
        } else {
            nameToUse = CobolName.programName(nameToUse);
        }

        return nameToUse;
    }

    /**
     * Go through the inherited members and create a column for each property
     * 
     * @param table
     * @param cls
     */
    private static void createColumnsForInheritedProperties(SqlTable table, Class cls, TransformModel tpmModel) {
        Object member = null;
        SqlColumn column = null;

        // The order of the inherited members sets the column order of the table.
        EList membersList = cls.getInheritedMembers();
        Iterator members = membersList.iterator();
        while (members.hasNext()) {
            member = members.next();
            if (member instanceof Property) {
                column = PropertyRule.createColumnFromProperty((Property) member, tpmModel);
                table.getColumns().add(column);
            }
        }

    }

    /**
     * Get a WebServiceDefinition for the model and the given program name.
     * 
     * @param model
     *            the model
     * @param programName
     *            the program name
     * @return the WebServiceDefinition
     */
    private static WebServiceDefinition getWebServiceDefinitionFor(ZapgModel model, String programName) {

        // Cheat by using the program name
        WebServiceDefinition wsDef = AppmodelFactory.eINSTANCE.createWebServiceDefinition();

        wsDef.setWsbindFilename(new StringBuilder().append(programName).append(".wsbind").toString()); //$NON-NLS-1$
        wsDef.setWsdlFilename(new StringBuilder().append(programName).append(".wsdl").toString()); //$NON-NLS-1$
        // The WSDL and bind file names are derived from the program name, so two tables with the
        // same program name would share these files.
        wsDef.setWsdlLocation(model.getDeploymentOptions().getUssDeployment().getWsdlLocation());

        // The connection URI is the CICS prefix followed directly by the program name, with no
        // separator added, so the prefix must end in a slash.
        String fullUri = new StringBuilder().append(
                model.getDeploymentOptions().getCicsDeployment().getUriPrefix()).append(programName).toString();

        wsDef.setFullConnectionUri(fullUri);
        URI uri = null;
        try {
            uri = new URI(fullUri);
        } catch (Exception e) {
            Debug.trace(ClassRule.class, "Could not create URI from: " + fullUri, e); //$NON-NLS-1$
        }

        // A prefix that cannot be parsed as a URI leaves the path blank and is only traced.
        String uriPathString = uri == null ? BLANK_STRING : uri.getPath();

        wsDef.setUriPath(uriPathString);
        // The driver file name swaps the first character of the program name for '@'. This assumes
        // the name is not empty, otherwise substring(1) throws an exception.
        wsDef.setDriverFilename(new StringBuilder().append('@').append(programName.substring(1)).toString());
        wsDef.setServiceName(programName);
        wsDef.setBidiAttributes(model.getWebServiceBidiAttributes());
        wsDef.setHostBidiAttributes(model.getHostBidiAttributes());

        return wsDef;
    }

    /**
     * Calculate the BidiAttributes from the model that are stored in the
     * TransformModel
     * 
     * @param cls
     *            The current Class
     * @param model
     *            The DAd model object that includes the BiDi attributes
     * @param tpmModel
     *            The TransformModel where the BiDi settings are stored
     * @return BidiAttributes The BidiAttributes for the table corresponding to
     *         the input class
     */
    private static BidiAttributes calculateBidiAttributes(Class cls, ZapgModel model, TransformModel tpmModel) {
        TableParms tableParms = getTableParams(tpmModel, cls);
        BidiAttributes modelBidiAttrs = model.getDbBidiAttributes();
        if (tableParms != null) {
            BidiAttributes contentAttrs = tableParms.getContentBidiAttributes();
            // An override that turns conversions off always wins. Otherwise it applies only when
            // it does not inherit and model-level conversions are on, and in every other case the
            // model defaults are used. Without table parms the result is null.
            if ((contentAttrs != null) && (!contentAttrs.isEnableConversions())) {
                return contentAttrs;
            } else if ((contentAttrs != null) && (!contentAttrs.isInheritAttributes())
                    && (modelBidiAttrs.isEnableConversions())) {
                return contentAttrs;
            } else {
                return model.getDbBidiAttributes();
            }
        }

        return null;
    }
}
