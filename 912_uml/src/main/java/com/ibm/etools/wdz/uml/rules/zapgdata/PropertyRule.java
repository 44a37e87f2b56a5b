package com.ibm.etools.wdz.uml.rules.zapgdata;

import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.wdz.uml.appmodel.AppmodelFactory;
import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.SqlTable;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.rules.AbstractRuleTreeWrapper;
import com.ibm.etools.wdz.uml.transform.WDzTransformContextWrapper;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ColumnParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType;
import com.ibm.etools.wdz.uml.util.Debug;
import com.ibm.etools.wdz.uml.util.UML2Helpers;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Maps each UML property of a concrete class to one SqlColumn, created once and cached in the
 * source map.
 */
public class PropertyRule extends AbstractRuleTreeWrapper {

    public static final String ID = "com.ibm.etools.wdz.uml.rules.zapgdata.PropertyRule"; //$NON-NLS-1$

    public PropertyRule(AbstractRuleTreeWrapper parent) {
        super(parent, ID, UMLPackage.eINSTANCE.getProperty());
    }

    /*
     * @see AbstractRuleTreeWrapper#processSource(java.lang.Object,
     * java.lang.Object,
     * com.ibm.etools.wdz.uml.transform.WDzTransformContextWrapper)
     */
    @Override
    public Object processSource(Object source, Object target, WDzTransformContextWrapper context) {

        SqlColumn column = null;
        try {
            // Get override mappings
            ZapgModel model = context.getModel();
            Property property = (Property) context.getSource();
            column = getColumnFor(model, context.getTransformModel(), property);
        } catch (ClassCastException ce) {
            Debug.trace(this, "PropertyRule.processSource: not what I expected", ce); //$NON-NLS-1$
        }

        return column;
    }

    static SqlColumn getColumnFor(ZapgModel model, TransformModel tpmModel, Property property) {
        EClass neededType = AppmodelPackage.eINSTANCE.getSqlColumn();
        SqlColumn column = (SqlColumn) model.getSourceMap().lookupInMap(property, neededType);
        // Properties of abstract classes get no column and return null here, unless one was
        // already mapped.
        if (!property.getClass_().isAbstract() && null == column) {
            column = createColumnFromProperty(property, tpmModel);

            // Getting the table can create it, together with the columns from its inherited
            // properties, before this column is added.
            SqlTable table = ClassRule.getTableFor(model, tpmModel, property.getClass_());
            // Bidi attributes are set here rather than in createColumnFromProperty, so columns
            // built for inherited properties get no content bidi attributes.
            column.setContentBidiAttributes(calculateBidiAttributes(property, model, tpmModel));
            table.getColumns().add(column);
            // Mapping the property means a second visit reuses the column rather than adding a
            // duplicate to the table.
            model.getSourceMap().addToMap(property, column);
        }

        return column;
    }

    /**
     * Initialize an SqlColumn from the Property passed in.
     * 
     * @param property
     *            the UML Property object
     * @return the SqlColumn
     */
    public static SqlColumn createColumnFromProperty(Property property, TransformModel tpmModel) {

        // Instantiate a column
        SqlColumn column = AppmodelFactory.eINSTANCE.createSqlColumn();

        // get the UML params from the model if they exist
        ColumnParms parms = getColumnParms(tpmModel, property);

        // Identify the column
        setColumnNames(column, property, parms);

        // Identify the data type and key settings from the parms or the UML type
        if (null != parms) {
            // Parms replace the UML-derived type completely, along with the key, searchable and
            // nullable flags.
            column.setType(createSqlTypeFromParms(parms));
            column.setKey(parms.isKey());
            column.setSearchable(parms.isSearchable());
            column.setNullable(parms.isNullable());
        } else {
            SqlType sqlType = UML2Helpers.uml2SqlType(property.getType());
            column.setType(sqlType);
            // Without parms a column is never a key, searchable or nullable.
            column.setKey(false);
            column.setSearchable(false);
            column.setNullable(false);
        }
        return column;
    }

    private static final ColumnParms getColumnParms(TransformModel tpmModel, EModelElement e) {
        ColumnParms parms = null;
        if (null != tpmModel) {
            try {
                parms = (ColumnParms) tpmModel.findTransformParameterFor(
                        "com.ibm.etools.wdz.uml.transform.zapgdata.root", e); //$NON-NLS-1$
            } catch (ClassCastException ce) {
                Debug.trace(PropertyRule.class, "PropertyRule.getColumnParams: not what I expected", ce); //$NON-NLS-1$
            }
        }
        return parms;
    }

    /**
     * Identifier for a table column
     * 
     * @param column
     * @param prop
     * @param parms
     */
    private static void setColumnNames(SqlColumn column, Property prop, ColumnParms parms) {

        String originalColumnName = prop.getName();
        String columnName = null;

        // attempt to read the name from the established parms
        if (parms != null) {
            columnName = parms.getColumnName();
        }
        if (columnName == null || columnName.length() == 0) {
            columnName = prop.getName();
        }

        column.setName(columnName);
        column.setOriginalName(originalColumnName);

    }

    /**
     * Initialize the SqlType for the column.
     * 
     * @param parms
     */
    private static SqlType createSqlTypeFromParms(ColumnParms parms) {

        SqlType columnType = null;
        if (parms != null) {
            // A fresh SqlType copy is made, so that changing the column does not change the stored
            // parameter object.
            columnType = ModelFactory.eINSTANCE.createSqlType();
            SqlType parmsSqlType = parms.getColumnType();
            columnType.setType(parmsSqlType.getType());
            columnType.setTypeName(parmsSqlType.getTypeName());
            columnType.setTypeLength(parmsSqlType.getTypeLength());
            columnType.setDecimals(parmsSqlType.getDecimals());
            columnType.setLong(parmsSqlType.isLong());
        }
        return columnType;
    }

    /**
     * Calculate the BidiAttributes from the model that are stored in the
     * TransformModel
     * 
     * @param prop
     *            the current Property
     * @param model
     *            the ZapgModel object that includes the BiDi attributes
     * @param tpmModel
     *            the TransformModel where the BiDi settings are stored
     * @return The BidiAttributes for the column corresponding to the input
     *         Property
     */
    private static BidiAttributes calculateBidiAttributes(Property prop, ZapgModel model, TransformModel tpmModel) {
        ColumnParms columnParms = getColumnParms(tpmModel, prop);
        // This call resolves the table again; it is normally found in the source map and not
        // rebuilt.
        SqlTable table = ClassRule.getTableFor(model, tpmModel, prop.getClass_());
        BidiAttributes tableBidiAttrs = table.getContentBidiAttributes();

        if (columnParms != null) {
            BidiAttributes contentAttrs = columnParms.getContentBidiAttributes();
            // The same rule as the table level is applied, but inheritance is from the table's
            // attributes, not the model's. Without column parms the result is null.
            if ((contentAttrs != null) && (!contentAttrs.isEnableConversions())) {
                return contentAttrs;
            } else if ((contentAttrs != null) && (!contentAttrs.isInheritAttributes())
                    && (tableBidiAttrs.isEnableConversions())) {
                return contentAttrs;
            } else {
                return tableBidiAttrs;
            }
        }

        return null;
    }

}
