package com.ibm.etools.portlet.personalization.internal.util;

import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.Join;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.FileEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * 
 * This class contains utility methods related to data models.
 * 
 */
public class PznDataModelUtil {

  /**
   * Return the value of the specified property
   * 
   * @param model
   * @param propertyName
   * @return property value
   */
  public static Object getProperty(IDataModel model, String propertyName) {

    // If the property exists in this model, then just return it.
    if (model.isProperty(propertyName)) {
      return model.getProperty(propertyName);
    }

    // If not, then check the first model nesting this one in order to find
    // (and return) the property
    Collection nestingModels = model.getNestingModels();
    if (nestingModels.isEmpty()) {
      // With no nesting model the lookup falls back to this model, so an unknown property still
      // gets whatever the model itself returns rather than null from here.
      return model.getProperty(propertyName);
    }

    // Only the first nesting model is followed, so with several nesting models the order returned
    // by the collection decides which one is searched.
    return getProperty((IDataModel) nestingModels.toArray()[0],
        propertyName);
  }

  /**
   * Returns the join associated with the originating and target tables.
   * 
   * @param originatingTable
   * @param targetTable
   * @return IJoin the join for the originating and target tables
   */
  public static IJoin getJoin(IDataModel dataModel,
      IResourceTable originatingTable, IResourceTable targetTable) {

    IJoin join = null;

    // The Joins property is assumed to hold a non-null array; a null value would fail on the
    // length check.
    IJoin[] joins = (IJoin[]) dataModel
        .getProperty("ISQLResourceDataModelProperties.Joins"); //$NON-NLS-1$

    // A table never joins to itself, so equal tables return null without reading the join list.
    if (!originatingTable.equals(targetTable)) {
      // The loop stops at the first match, so when duplicate joins exist for the same pair the
      // earliest in the array wins.
      for (int i = 0; i < joins.length && join == null; i++) {
        if (targetTable.equals(joins[i].getTargetTable())
            && originatingTable.equals(joins[i].getOriginatingTable())) {
          join = joins[i];
        }
      }
    }
    return join;
  }

  public static void clearResources(IDataModel dataModel) {
    // clear selected tables
    dataModel.setProperty(
        "IResourceDataModelProperties.SelectedTables", //$NON-NLS-1$
        new IResourceTable[0]);
    // Clearing the primary table along with the selected tables keeps it from naming a table no
    // longer selected.
    dataModel.setProperty(
        "IResourceDataModelProperties.PrimaryTable", null); //$NON-NLS-1$
    // Columns and primary key are not reset here, only announced as changed, so listeners can
    // recompute them from the now empty table selection.
    dataModel.notifyPropertyChange(
        "IResourceDataModelProperties.SelectedColumns", //$NON-NLS-1$
        IDataModel.VALUE_CHG);
    dataModel.notifyPropertyChange(
        "IResourceDataModelProperties.PrimaryKey", //$NON-NLS-1$
        IDataModel.VALUE_CHG);
    

    // clear the selected files
    dataModel.setProperty("IResourceDataModelProperties.FileList", //$NON-NLS-1$
        new FileEntry[0]);

  }

  /**
   * Creates a new join from the original table to the target table.
   * 
   * @param originatingTable
   * @param targetTable
   * @return IJoin the newly create join
   */
  public static IJoin createJoin(IDataModel dataModel,
      IResourceTable originatingTable, IResourceTable targetTable) {

    IJoin[] joins = (IJoin[]) dataModel.getProperty("ISQLResourceDataModelProperties.Joins"); //$NON-NLS-1$

    // No check is made for an existing join on the same pair, so calling this twice adds a
    // duplicate.
    IJoin join = new Join(dataModel, originatingTable, targetTable);

    // A new array one longer is stored rather than the old one edited, so for 2 existing joins the
    // result has 3 with the new join last; setting a new array also lets the model report the
    // change.
    IJoin[] newJoinArray = new IJoin[joins.length + 1];
    System.arraycopy(joins, 0, newJoinArray, 0, joins.length);

    newJoinArray[joins.length] = join;

    dataModel.setProperty(
        "ISQLResourceDataModelProperties.Joins", newJoinArray); //$NON-NLS-1$
    return join;
  }

  /**
   * Creates a new join from the original table to the target table.
   * 
   * @param originatingTable
   * @param targetTable
   * @return IJoin the newly create join
   */
  public static IJoin createJoin(IDataModel dataModel,
      IResourceTable originatingTable, IResourceTable targetTable,
      IResourceColumn originatingColumn, IResourceColumn targetColumn) {

    IJoin[] joins = (IJoin[]) dataModel.getProperty("ISQLResourceDataModelProperties.Joins"); //$NON-NLS-1$

    IJoin join = new Join(dataModel, originatingTable, targetTable);
    // The constructor result is never null, so the condition is always added.
    if (join != null) {
      join.addJoinCondition(originatingColumn, targetColumn);
    }

    IJoin[] newJoinArray = new IJoin[joins.length + 1];
    System.arraycopy(joins, 0, newJoinArray, 0, joins.length);

    newJoinArray[joins.length] = join;

    dataModel.setProperty(
        "ISQLResourceDataModelProperties.Joins", newJoinArray); //$NON-NLS-1$
    return join;
  }

  /**
   * Removes the join associated with the originating table and target table.
   * 
   * @param originatingTable
   * @param targetTable
   * @return boolean (true if join has been removed; false if join was not
   *       found)
   */
  public static boolean removeJoin(IDataModel dataModel,
      IResourceTable originatingTable, IResourceTable targetTable) {

    List newJoins = new ArrayList();

    IJoin[] joins = (IJoin[]) dataModel.getProperty("ISQLResourceDataModelProperties.Joins"); //$NON-NLS-1$

    // When both tables are equal nothing is kept, so the list is empty and, unless the array was
    // already empty, every join is removed.
    if (!originatingTable.equals(targetTable)) {
      for (int i = 0; i < joins.length; i++) {

        // If originating and target table not equal to table params,
        // then keep join in the list.
        if (!targetTable.equals(joins[i].getTargetTable())
            || !originatingTable.equals(joins[i].getOriginatingTable())) {
          newJoins.add(joins[i]);
        }
      }
    }

    // If list size equals original array size, then no join was removed.
    if (newJoins.size() == joins.length) {
      return false;
    }

    IJoin[] newArray = (IJoin[]) newJoins.toArray(new IJoin[newJoins
        .size()]);

    dataModel.setProperty("ISQLResourceDataModelProperties.Joins", //$NON-NLS-1$
        newArray);

    return true;
  }

}
