/*
 * Builds the Java source text of a JavaBeans BeanInfo class for one resource table by appending
 * fixed template fragments and values taken from the table, its columns, its joined properties and
 * the data model into one StringBuffer. generate first gathers settings: package, SQL protocol,
 * primary keys, zSeries product and runtime metadata support. It then merges columns and joined
 * properties into one ordered array and writes the bean descriptor, a lazily built descriptor
 * array, and one descriptor method per property, plus an optional metadata method. The line
 * separator used by every fragment is fixed when an instance is built, so callers obtain an
 * instance through create and then call generate.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IJoinCondition;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.Join;
import com.ibm.etools.portlet.personalization.internal.model.NestedResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.OrderedHashtable;
import com.ibm.etools.portlet.personalization.internal.model.sql.impl.SQLDomainSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Every TEXT field is a constant piece of the generated class, and generate places table or
 * property values between consecutive pieces, so each piece usually ends inside an open string
 * literal or call that the next piece closes.
 */
public class BeanInfoGenerator extends AbstractGenerator
{
  /**
   * Static hand-off for the separator; it is non-null only while create runs, and the NL instance
   * initializer reads it.
   */
  protected static String nl;
  /**
   * Synchronized because the separator travels through the shared static nl; two concurrent calls
   * could otherwise build instances with each other's separator.
   */
  public static synchronized BeanInfoGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    BeanInfoGenerator result = new BeanInfoGenerator();
    // Cleared so an instance built with the plain constructor falls back to the system
    // line.separator.
    nl = null;
    return result;
  }

  /**
   * Instance initializers run in textual order, so NL must be declared before every TEXT field
   * that concatenates it; moving it lower would make those fragments read a null NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl ;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";";
  protected final String TEXT_3 = NL + NL + "import java.beans.*;" + NL + "import java.sql.Types;" + NL + NL + "public class ";
  protected final String TEXT_4 = "BeanInfo extends SimpleBeanInfo " + NL + "{" + NL + "\tpublic BeanDescriptor getBeanDescriptor()" + NL + "\t{" + NL + "\t\tBeanDescriptor aDescriptor = new BeanDescriptor(";
  protected final String TEXT_5 = ".class);" + NL + "\t\taDescriptor.setDisplayName(\"";
  protected final String TEXT_6 = "\");" + NL + "\t\taDescriptor.setName(\"";
  protected final String TEXT_7 = "\");" + NL + "\t\taDescriptor.setShortDescription(\"";
  protected final String TEXT_8 = "\");" + NL + "\t\taDescriptor.setValue(\"ibmwcp.defaultCollectionName\", \"";
  protected final String TEXT_9 = "\");" + NL + "\t\taDescriptor.setValue(\"ibmwcp.tableName\", \"";
  protected final String TEXT_10 = "\");";
  protected final String TEXT_11 = NL + "\t\taDescriptor.setValue(\"ibmwcp.schemaName\", \"";
  protected final String TEXT_12 = "\");";
  protected final String TEXT_13 = NL + "\t\taDescriptor.setValue(\"resourceIdPropertyName\", \"";
  protected final String TEXT_14 = "\");";
  /**
   * Closes getBeanDescriptor and opens getPropertyDescriptors, which in the generated class builds
   * its array once and caches it in the propertyDescriptors field.
   */
  protected final String TEXT_15 = NL + "\t\treturn aDescriptor;" + NL + "\t}" + NL + NL + NL + "\tprivate PropertyDescriptor[] propertyDescriptors;" + NL + NL + "\tpublic PropertyDescriptor[] getPropertyDescriptors()" + NL + "\t{" + NL + "\t\tif (propertyDescriptors == null) {" + NL + "\t\t\tpropertyDescriptors = new PropertyDescriptor[] {";
  protected final String TEXT_16 = NL + "\t\t\t\t";
  /**
   * Follows a getter name, so the generated method name is that name plus PropertyDescriptor, for
   * example getAge gives getAgePropertyDescriptor(). Each entry ends with a comma, which a Java
   * array initializer accepts even after the last element.
   */
  protected final String TEXT_17 = "PropertyDescriptor(),";
  /**
   * Last element, added only when runtime metadata is supported; it names the method that TEXT_95
   * emits.
   */
  protected final String TEXT_18 = NL + "\t\t\t\tgetWPCPMetadataPropertyDescriptor()";
  protected final String TEXT_19 = NL + "\t\t\t};" + NL + "\t\t}" + NL + "\t\t\t" + NL + "\t\treturn propertyDescriptors;" + NL + "\t}" + NL;
  protected final String TEXT_20 = "\t" + NL + "\tprotected PropertyDescriptor ";
  /**
   * Opens the four-argument java.beans PropertyDescriptor constructor: property name, bean class,
   * read method name, write method name.
   */
  protected final String TEXT_21 = "PropertyDescriptor() {" + NL + "\t\tPropertyDescriptor aPropertyDescriptor = null;" + NL + "\t\ttry {" + NL + "\t\t\taPropertyDescriptor = new PropertyDescriptor(\"";

  //getter and setter
  protected final String TEXT_22 = "\", ";
  protected final String TEXT_23 = ".class, \"";
  protected final String TEXT_24 = "\", ";
  /**
   * Written unquoted in place of a setter name, so the generated descriptor has no write method.
   */
  protected final String TEXT_25 = "null";
  protected final String TEXT_26 = "\"";
  protected final String TEXT_27 = "\"";
  protected final String TEXT_28 = ");" + NL + "\t\t\taPropertyDescriptor.setDisplayName(\"";
  protected final String TEXT_29 = "\");" + NL + "\t\t\taPropertyDescriptor.setName(\"";
  protected final String TEXT_30 = "\");" + NL + "\t\t\taPropertyDescriptor.setShortDescription(\"";
  /**
   * The primary-key flag is completed with TEXT_32 or TEXT_33.
   */
  protected final String TEXT_31 = "\");" + NL + "\t\t\taPropertyDescriptor.setValue(\"ibm-ws-studio-primary-key\", Boolean.";
  protected final String TEXT_32 = "TRUE";
  protected final String TEXT_33 = "FALSE";
  protected final String TEXT_34 = ");";

  /**
   * Join metadata: the join type, then two string arrays of originating and target column names,
   * paired by position.
   */
  protected final String TEXT_35 = NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.joinType\", \"";
  protected final String TEXT_36 = "\");" + NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.joinFrom\", new String[] { ";
  protected final String TEXT_37 = "\"";
  protected final String TEXT_38 = "\"";
  protected final String TEXT_39 = " });" + NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.joinTo\", new String[] { ";
  protected final String TEXT_40 = "\"";
  protected final String TEXT_41 = "\"";
  protected final String TEXT_42 = " });";
  /**
   * Where-clause support and ibmwcp.comparable are completed separately, because generate applies
   * the zSeries length limit only to the first.
   */
  protected final String TEXT_43 = NL + "\t\t\taPropertyDescriptor.setValue(\"isSupportedInWhereClause\", Boolean.";
  protected final String TEXT_44 = "TRUE";
  protected final String TEXT_45 = "FALSE";
  protected final String TEXT_46 = ");" + NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.comparable\", Boolean.";
  protected final String TEXT_47 = "TRUE";
  protected final String TEXT_48 = "FALSE";
  protected final String TEXT_49 = ");";
  protected final String TEXT_50 = NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.schemaName\", \"";
  protected final String TEXT_51 = "\");";
  protected final String TEXT_52 = NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.tableName\", \"";
  protected final String TEXT_53 = "\");";

  //property columns
  protected final String TEXT_54= NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.columnName\", \"";

  /**
   * Closes the column name and opens the order-by flag, which generate fills from the same
   * queryable value as the where-clause flag.
   */
  protected final String TEXT_55= "\"); " + NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.isSupportedInOrderByClause\", Boolean.";
  protected final String TEXT_56= "TRUE";
  protected final String TEXT_57= "FALSE";
  protected final String TEXT_58= ");";

  //length and precision
  protected final String TEXT_59= NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.length\", new Integer(";
  protected final String TEXT_60= "));";

  /**
   * The precision value is written twice, once as precision and once as length.
   */
  protected final String TEXT_61= NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.precision\", new Integer(";
  protected final String TEXT_62= "));" + NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.length\", new Integer(";
  protected final String TEXT_63= "));";

  protected final String TEXT_64= NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.scale\", new Integer(";
  protected final String TEXT_65= "));";

  protected final String TEXT_66= NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.multiplier\", \"" ;
  protected final String TEXT_67= "\");";
  protected final String TEXT_68= NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.characterSet\", \"" ;
  protected final String TEXT_69= "\");";
  protected final String TEXT_70 = NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.lazyInit\", Boolean.TRUE);" ;


  //enumeration
  protected final String TEXT_71 = "\t\t";
  /**
   * Each enumeration mapping becomes three string entries: description, value, value. For a key
   * Gold mapped to G the output is "Gold", "G", "G".
   */
  protected final String TEXT_72= NL + "\t\t\taPropertyDescriptor.setValue(\"enumerationValues\", new Object[] { ";
  protected final String TEXT_73= ", ";
  protected final String TEXT_74= "\"" ;
  protected final String TEXT_75= "\", \"";
  protected final String TEXT_76= "\", \"";
  protected final String TEXT_77= "\"";
  protected final String TEXT_78= " });";

  protected final String TEXT_79= NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.defaultValue\", \"" ;
  protected final String TEXT_80= "\");";

  /**
   * The SQL type string is inserted as a field name of java.sql.Types, so it must match one of
   * that class's constant names for the generated code to compile.
   */
  protected final String TEXT_81= NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.dbtype\", new Integer(java.sql.Types." ;
  protected final String TEXT_82= "));";

  protected final String TEXT_83= NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.searchable\", Boolean." ;
  protected final String TEXT_84= "TRUE";
  protected final String TEXT_85= "FALSE";
  protected final String TEXT_86= ");";



  /**
   * Sequence number among the queryable single-valued properties, starting at 1.
   */
  protected final String TEXT_87= NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.columnOrder\", new Integer(" ;
  protected final String TEXT_88= "));";


  protected final String TEXT_89= NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.transient\", Boolean.TRUE);" ;


  protected final String TEXT_90= NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.nullable\", Boolean." ;
  protected final String TEXT_91= "TRUE";
  protected final String TEXT_92= "FALSE";
  /**
   * Closes the nullable flag and the try block; if the constructor throws IntrospectionException,
   * the generated method prints the trace and returns null.
   */
  protected final String TEXT_93= ");" + NL + "\t\t} catch (IntrospectionException e) {" + NL + "\t\t\te.printStackTrace();" + NL + "\t\t}" + NL + "\t\treturn aPropertyDescriptor;" + NL + "\t}";
  protected final String TEXT_94 = NL;
  /**
   * Generated read-only property wpcpmetadata, read through getWPCPMetadata on the bean class and
   * marked transient and unusable in where clauses.
   */
  protected final String TEXT_95 = NL + "\tprotected PropertyDescriptor getWPCPMetadataPropertyDescriptor()" + NL + "\t{" + NL + "\t\tPropertyDescriptor aPropertyDescriptor = null;" + NL + "\t\ttry {" + NL + "\t\t\taPropertyDescriptor = new PropertyDescriptor(\"wpcpmetadata\", ";
  protected final String TEXT_96 = ".class, \"getWPCPMetadata\", null);" + NL + "\t\t\taPropertyDescriptor.setDisplayName(\"WPCP Metadata\");" + NL + "\t\t\taPropertyDescriptor.setName(\"wpcpmetadata\");" + NL + "\t\t\t//aPropertyDescriptor.setExpert(true);" + NL + "\t\t\t//aPropertyDescriptor.setHidden(true);" + NL + "\t\t\t//aPropertyDescriptor.setConstrained(true);" + NL + "\t\t\t//aPropertyDescriptor.setBound(true);" + NL + "\t\t\t//aPropertyDescriptor.setPropertyEditorClass(.class);" + NL + "\t\t\taPropertyDescriptor.setShortDescription(\"WPCP Metadata\");" + NL + "\t\t\taPropertyDescriptor.setValue(\"isSupportedInWhereClause\", Boolean.FALSE);" + NL + "\t\t\taPropertyDescriptor.setValue(\"ibmwcp.transient\", Boolean.TRUE);" + NL + "\t\t} catch (IntrospectionException e) {" + NL + "\t\t\te.printStackTrace();" + NL + "\t\t}" + NL + "\t\treturn aPropertyDescriptor;" + NL + "\t}";
  protected final String TEXT_97 = NL + "}";

  /**
   * Returns the whole BeanInfo source for targetTable, which serves as the primary table; data
   * model values are read through string property keys.
   */
  @Override
  public String generate(IDataModel dataModel, IResourceTable targetTable)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    IResourceTable primaryTable = targetTable;
    String packageName = (String)dataModel.getStringProperty("IPersonalizationDataModelProperties.PackageName");
    // Only the SQL protocol gets join metadata and the zSeries check.
    boolean isSQL = (dataModel.getStringProperty("IResourceDataModelProperties.Protocol").equals("SQL")) ? true : false;
    String resourceName = primaryTable.getBeanName();
    // A table counts as a resource when nested resources are enabled on it or it equals the data
    // model's primary table; only resources get primary keys and metadata support.
    boolean isResource = primaryTable.isNestedResourceEnabled() ? true : primaryTable.equals(dataModel.getProperty("IResourceDataModelProperties.PrimaryTable")) ? true : false;
    List resourcePrimaryKeys = null;

    // Non-resource tables use an empty key list, so every property gets a setter, a false
    // primary-key flag, and no resourceIdPropertyName.
    if (isResource)
      resourcePrimaryKeys = Arrays.asList(primaryTable.getResourcePrimaryKeyColumns());
    else
      resourcePrimaryKeys = new ArrayList();
    IResourceColumn[] columns = primaryTable.getResourceColumns();
    boolean includeSchemas = dataModel.getBooleanProperty("IResourceDataModelProperties.GenerateSchemaNames");
    // True when the SQL product name contains zSeries; it restricts where-clause and order-by
    // support to short columns below.
    boolean is390 = false;
    if (isSQL)
    {
      SQLDomainSettings databaseSettings = (SQLDomainSettings)dataModel.getProperty("IResourceDataModelProperties.DomainSettings");
      String product = databaseSettings.getProduct();
      if (product != null)
        is390 = product.indexOf("zSeries") != -1;
    }
    boolean supportsMetadata = isResource ? primaryTable.supportsRuntimeMetadata() : false;
    IResourceProperty[] joinedProperties = primaryTable.getJoinedProperties();
    // Columns fill the front of the array and joined properties the back; the order returned by
    // orderByDefaultColumnOrder then governs both the array entries and the methods.
    IResourceProperty[] allProperties = new IResourceProperty[joinedProperties.length+columns.length];
    System.arraycopy(columns, 0, allProperties, 0, columns.length);
    System.arraycopy(joinedProperties, 0, allProperties, columns.length, joinedProperties.length);
    allProperties = orderByDefaultColumnOrder(allProperties);
    String beanInfoClassName = resourceName + "BeanInfo";

    // With no package name, no package statement is written, so the generated class lands in the
    // default package.
    if ((packageName != null) && (packageName.length() > 0)) {
      stringBuffer.append(TEXT_1);
      stringBuffer.append(packageName);
      stringBuffer.append(TEXT_2);
    }
    // The generated class is named after the bean with a BeanInfo suffix, and its descriptor
    // targets the bean's own class.
    stringBuffer.append(TEXT_3);
    stringBuffer.append(resourceName);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(resourceName);
    stringBuffer.append(TEXT_5);
    // Display names, table and schema names pass through escape; the bean and collection names are
    // inserted as they are.
    stringBuffer.append(escape(primaryTable.getDisplayName()));
    stringBuffer.append(TEXT_6);
    stringBuffer.append(primaryTable.getBeanName());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(escape(primaryTable.getDisplayName()));
    stringBuffer.append(TEXT_8);
    stringBuffer.append(primaryTable.getCollectionName());
    stringBuffer.append(TEXT_9);
    stringBuffer.append(escape(primaryTable.getName(false)));
    stringBuffer.append(TEXT_10);
    // The bean-level schema is written whenever the table has one, unlike the per-property schema,
    // which also depends on GenerateSchemaNames.
    if ((primaryTable.getSchemaName() != null) && (primaryTable.getSchemaName().length() > 0)) {
      stringBuffer.append(TEXT_11);
      stringBuffer.append(escape(primaryTable.getSchemaName()));
      stringBuffer.append(TEXT_12);
    }
    // The resource id property is written only for exactly one key column; composite keys or none
    // omit it.
    if (resourcePrimaryKeys.size() == 1) {
      stringBuffer.append(TEXT_13);
      stringBuffer.append(((IResourceColumn)resourcePrimaryKeys.get(0)).getPropertyName());
      stringBuffer.append(TEXT_14);
    }
    stringBuffer.append(TEXT_15);
    // One array entry per property, matching the descriptor methods written by the next loop.
    for (int i=0; i<allProperties.length; i++) {
      stringBuffer.append(TEXT_16);
      stringBuffer.append(allProperties[i].getGetterName());
      stringBuffer.append(TEXT_17);
    }
    if (supportsMetadata) {
      stringBuffer.append(TEXT_18);
    }
    stringBuffer.append(TEXT_19);

    // Counts only queryable single-valued properties. With A queryable, B multi-valued and C
    // queryable, A gets 1, C gets 2, and B gets no column order.
    int columnOrder = 1;
    // Caches one Join per joined table, so several properties from the same table reuse a single
    // Join instead of constructing a new one each time.
    Vector joins = new Vector();
    for (int i=0; i<allProperties.length; i++) {
      String propertyName = allProperties[i].getPropertyName();
      IResourceColumn column = null;
      // Stays null for properties that are not columns, which skips every column-only value below.
      if (allProperties[i] instanceof IResourceColumn)
        column = (IResourceColumn)allProperties[i];
      stringBuffer.append(TEXT_20);
      stringBuffer.append(allProperties[i].getGetterName());
      stringBuffer.append(TEXT_21);
      stringBuffer.append(propertyName);
      stringBuffer.append(TEXT_22);
      stringBuffer.append(resourceName);
      stringBuffer.append(TEXT_23);
      stringBuffer.append(allProperties[i].getGetterName());
      stringBuffer.append(TEXT_24);
      // primary keys and nested resources are read-only: no setter
      if (!resourcePrimaryKeys.contains(allProperties[i]) &&
          !(allProperties[i] instanceof NestedResourceProperty)) {
        // The setter name is quoted; a read-only property gets the bare null literal instead.
        stringBuffer.append(TEXT_26);
        stringBuffer.append(allProperties[i].getSetterName());
        stringBuffer.append(TEXT_27);
      }
      else {
        stringBuffer.append(TEXT_25);
      }
      stringBuffer.append(TEXT_28);
      stringBuffer.append(escape(allProperties[i].getDisplayName()));
      stringBuffer.append(TEXT_29);
      stringBuffer.append(propertyName);
      stringBuffer.append(TEXT_30);
      stringBuffer.append(escape(allProperties[i].getDisplayName()));
      stringBuffer.append(TEXT_31);
      if (resourcePrimaryKeys.contains(allProperties[i]))
        stringBuffer.append(TEXT_32);
      else
        stringBuffer.append(TEXT_33);
      stringBuffer.append(TEXT_34);
      // Join metadata is written only for SQL properties owned by a table other than the primary
      // one.
      if (!primaryTable.equals(allProperties[i].getOwningTable()) && isSQL) {
        IJoin join = null;
        if (!primaryTable.equals(allProperties[i].getOwningTable())) {
          // Linear search that stops at the first cached join running from the primary table to
          // this property's table.
          for (int cnt = 0; ((cnt < joins.size()) && (join == null)); cnt++) {
            IJoin curJoin = (IJoin)joins.elementAt(cnt);
            if (allProperties[i].getOwningTable().equals(curJoin.getTargetTable()) &&
                primaryTable.equals(curJoin.getOriginatingTable()))
              join = curJoin;
          }
          if (join == null) {
            join = new Join(dataModel, primaryTable, allProperties[i].getOwningTable());
            joins.add(join);
          }
        }
        IJoinCondition[] conditions = join.getJoinConditions();
        stringBuffer.append(TEXT_35);
        stringBuffer.append(join.getJoinTypeString());
        stringBuffer.append(TEXT_36);
        // Separates names with commas and adds none after the last; two conditions give "A", "B",
        // and no conditions give an empty array.
        for (int j=0; j<conditions.length; j++) {
          stringBuffer.append("\"");
          stringBuffer.append(conditions[j].getOriginatingColumn().getName(false, false));
          stringBuffer.append("\"");
          stringBuffer.append((j<conditions.length-1) ? ", " : "");
        }
        stringBuffer.append(TEXT_39);
        for (int j=0; j<conditions.length; j++) {
          stringBuffer.append("\"");
          stringBuffer.append(conditions[j].getTargetColumn().getName(false, false));
          stringBuffer.append("\"");
          stringBuffer.append((j<conditions.length-1) ? ", " : "");
        }
        stringBuffer.append(TEXT_42);
      }
      // A queryable property stays usable in where clauses except on zSeries, where a column with
      // a length over 255 is excluded. Length 300 gives false and 255 gives true. A length that is
      // not decimal text makes Integer.valueOf throw NumberFormatException.
      boolean queryable = (allProperties[i].isQueryable() &&
          (!is390 ||
           !(allProperties[i] instanceof IResourceColumn) ||
           (((IResourceColumn)allProperties[i]).getLength() == null) ||
           (Integer.valueOf(((IResourceColumn)allProperties[i]).getLength()).intValue() <= 255)));
      stringBuffer.append(TEXT_43);
      if (queryable)
        stringBuffer.append(TEXT_44);
      else
        stringBuffer.append(TEXT_45);
      stringBuffer.append(TEXT_46);
      // Comparable follows isQueryable alone, so a long zSeries column can be comparable without
      // being usable in where clauses.
      if (allProperties[i].isQueryable())
        stringBuffer.append(TEXT_47);
      else
        stringBuffer.append(TEXT_48);
      stringBuffer.append(TEXT_49);
      // The per-property schema needs both the GenerateSchemaNames flag and a non-empty schema on
      // the owning table.
      if (includeSchemas) {
        String schemaName = allProperties[i].getOwningTable().getSchemaName();
        if ((schemaName != null) && (schemaName.length() > 0)) {
          stringBuffer.append(TEXT_50);
          stringBuffer.append(escape(schemaName));
          stringBuffer.append(TEXT_51);
        }
      }
      stringBuffer.append(TEXT_52);
      stringBuffer.append(escape(allProperties[i].getOwningTable().getName(false)));
      stringBuffer.append(TEXT_53);

      // Key properties are written as non-nullable even when the column allows nulls.
      boolean nullable = allProperties[i].isNullable() && !resourcePrimaryKeys.contains(allProperties[i]);
      if (column != null)
      {
	      stringBuffer.append(TEXT_54);
	      stringBuffer.append(escape(column.getName(false, false)));
	      stringBuffer.append(TEXT_55);
	      if (queryable)
	        stringBuffer.append(TEXT_56);
	      else
	        stringBuffer.append(TEXT_57);
	      stringBuffer.append(TEXT_58);
	
	      // Length is inserted raw as the Integer constructor argument, so it must be numeric text
	      // for the generated code to compile.
	      if (column.hasLength() && column.getLength() != null && column.getLength().length() > 0)
	      {
	        stringBuffer.append(TEXT_59);
	        stringBuffer.append(column.getLength());
	        stringBuffer.append(TEXT_60);
	      }
	
	      // Because precision is also written under ibmwcp.length after any length entry, a later
	      // setValue on the same key replaces the earlier one, and the precision wins.
	      if (column.hasPrecision() && column.getPrecision() != null && column.getPrecision().length() > 0)
	      {
	        stringBuffer.append(TEXT_61);
	        stringBuffer.append(column.getPrecision());
	        stringBuffer.append(TEXT_62);
	        stringBuffer.append(column.getPrecision());
	        stringBuffer.append(TEXT_63);
	      }
	
	      if (column.hasScale() && column.getScale() != null && column.getScale().length() > 0)
	      {
	        stringBuffer.append(TEXT_64);
	        stringBuffer.append(column.getScale());
	        stringBuffer.append(TEXT_65);
	      }

	      // The multiplier is inserted without escaping.
	      if (column.hasMultiplier())
	      {
	        stringBuffer.append(TEXT_66);
	        stringBuffer.append(column.getMultiplier());
	        stringBuffer.append(TEXT_67);
	      }
	
	      if (column.hasCharacterSet())
	      {
	        String charSet = column.getCharacterSet();
	        if (charSet != null && charSet.length() > 0)
	        {
		        stringBuffer.append(TEXT_68);
		        stringBuffer.append(escape(charSet));
		        stringBuffer.append(TEXT_69);
	        }
	      }
	      
	      if (column.isInitializedWhenNeeded()){
		    stringBuffer.append(TEXT_70);    
	      }
	
	      stringBuffer.append(TEXT_71);
	      OrderedHashtable enumerationMap = column.getMappings();
	      // Empty mappings emit nothing; otherwise entries follow the order in which keys()
	      // enumerates them.
	      if (enumerationMap.size() > 0)
	      {
	        Enumeration keys = enumerationMap.keys();
	        stringBuffer.append(TEXT_72);
	        boolean comma = false;
	        while (keys.hasMoreElements())
	        {
	          String enumDescription = (String)keys.nextElement();
	          String value = (String)enumerationMap.get(enumDescription);
	          // The comma flag puts a separator before every entry except the first.
	          if (comma)
	            stringBuffer.append(TEXT_73);
	          stringBuffer.append(TEXT_74);
	          stringBuffer.append(escape(enumDescription));
	          stringBuffer.append(TEXT_75);
	          stringBuffer.append(escape(value));
	          stringBuffer.append(TEXT_76);
	          stringBuffer.append(escape(value));
	          stringBuffer.append(TEXT_77);
	          comma = true;
	        }
	        stringBuffer.append(TEXT_78);
	      }
	      
	      // Only null is skipped, so an empty default value still emits an entry; the value is not
	      // escaped.
	      String defaultValue = column.getDefaultValue();
	      if (defaultValue != null){
	        stringBuffer.append(TEXT_79);
	        stringBuffer.append(defaultValue);
	        stringBuffer.append(TEXT_80);	        
	      }

	      // Every column gets a dbtype entry; properties that are not columns never do.
	      stringBuffer.append(TEXT_81);
	      stringBuffer.append(column.getSQLTypeString());
	      stringBuffer.append(TEXT_82);
      }
      stringBuffer.append(TEXT_83);
      // Searchable needs the zSeries-adjusted queryable value and ownership by the primary table,
      // so joined properties always get false.
      if (queryable && allProperties[i].getOwningTable().equals(primaryTable))
        stringBuffer.append(TEXT_84);
      else
        stringBuffer.append(TEXT_85);
      stringBuffer.append(TEXT_86);
      // only queryable single-valued properties get a column order
      if(allProperties[i].isQueryable() && !allProperties[i].isMultiValue())
      {
      stringBuffer.append(TEXT_87);
      stringBuffer.append(columnOrder);
      stringBuffer.append(TEXT_88);
      columnOrder++;
      }
      // Nested resource properties are marked transient, and they also got a null setter above.
      if (allProperties[i] instanceof NestedResourceProperty)
      {
      stringBuffer.append(TEXT_89);
      }
      // Nullable closes every per-property method, joined or not.
      stringBuffer.append(TEXT_90);
      if (nullable)
        stringBuffer.append(TEXT_91);
      else
        stringBuffer.append(TEXT_92);
      stringBuffer.append(TEXT_93);

    }
    stringBuffer.append(TEXT_94);
    // Same condition as the TEXT_18 array entry, so the array never names a metadata method that
    // was not generated.
    if (supportsMetadata) {
      stringBuffer.append(TEXT_95);
      stringBuffer.append(resourceName);
      stringBuffer.append(TEXT_96);
    }
    // Closes the generated class after all descriptor methods.
    stringBuffer.append(TEXT_97);
    return stringBuffer.toString();
  }
}
