package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.compiler.CodeGenExpressionHelper;
import com.ibm.etools.mft.esql.mapping.editor.MappingTaskListHelper;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.UpdateStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Java class for model object &lt;b&gt;UpdateStatement&lt;/b&gt;.<br>
 * <br><b>Documentation:</b> Use the UPDATE statement to update column values in 
 * a specified database table. The WHERE clause might be used to specfify which 
 * rows of the table should be updated.
 */
public class UpdateStatementImpl extends TransformStatementImpl implements UpdateStatement
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The default value of the '{@link #getWhereClause() <em>WhereClause</em>}' attribute.
   * @see #getWhereClause()
   */
  protected static final String WHERE_CLAUSE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getWhereClause() <em>WhereClause</em>}' attribute.
   * @see #getWhereClause()
   */
  protected String whereClause = WHERE_CLAUSE_EDEFAULT;

  /**
   * This is true if the WhereClause attribute has been set.
   */
  protected boolean whereClauseESet = false;

  /**
   * The cached value of the '{@link #getAssignments() <em>Assignments</em>}' containment reference list.
   * @see #getAssignments()
   */
  protected EList assignments = null;

  /**
   * Creates an instance of '<em><b>Update Statement</b></em>'.
   */
  protected UpdateStatementImpl()
  {
    super();
  }

  /**
   * Returns the meta object for this class.
   * @return The meta object for this class.
   * @see com.ibm.etools.mft.model.mfmap.UpdateStatement
   */
  protected EClass eStaticClass()
  {
    return MfmapPackage.eINSTANCE.getUpdateStatement();
  }

  /**
   * Returns the value of the '<em><b>Where Clause</b></em>' attribute.
   * The default value is <code>null</code>.
   * <p><b>Documentation:</b><br>
   * The WHERE clause specifies selection criteria for the rows targeted for
   * update. When you specify a WHERE clause, only rows that meet the criteria
   * defined by the conditions in the WHERE clause are updated. If you do not specify
   * a WHERE clause, the targets of all rows in the table are updated.</p>
   * @return The value of the '<em><b>Where Clause</b></em>' attribute.
   * @see #setWhereClause(String)
   * @see #isSetWhereClause()
   * @see #unsetWhereClause()
   * @see com.ibm.etools.mft.model.mfmap.UpdateStatement#getWhereClause()
   */
  public String getWhereClause()
  {
    return whereClause;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.mft.model.mfmap.UpdateStatement#getWhereClause <em>Where Clause</em>}' attribute.
   * @param newWhereClause The new value of the '<em>Where Clause</em>' attribute
   * @see #isSetWhereClause()
   * @see #unsetWhereClause()
   * @see #getWhereClause()
   */
  public void setWhereClause(String newWhereClause)
  {
    // Setting always marks the attribute as set, even when the value is null or unchanged; the
    // notification reports whether it was previously unset. Feature ID 2 must match the
    // whereClause case in eGet and eSet.
    String oldWhereClause = whereClause;
    whereClause = newWhereClause;
    boolean oldWhereClauseESet = whereClauseESet;
    whereClauseESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldWhereClause, whereClause, !oldWhereClauseESet));
  }

  /**
   * Unsets the value of the '{@link com.ibm.etools.mft.model.mfmap.UpdateStatement#getWhereClause <em>Where Clause</em>}' attribute.
   * @see #isSetWhereClause()
   * @see #getWhereClause()
   * @see #setWhereClause(String)
   */
  public void unsetWhereClause()
  {
    // Unsetting restores the default of null and clears the set flag, so toString and deepClone
    // treat the clause as absent rather than null.
    String oldWhereClause = whereClause;
    boolean oldWhereClauseESet = whereClauseESet;
    whereClause = WHERE_CLAUSE_EDEFAULT;
    whereClauseESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldWhereClause, WHERE_CLAUSE_EDEFAULT, oldWhereClauseESet));
  }

  /**
   * Returns whether the value of the '{@link com.ibm.etools.mft.model.mfmap.UpdateStatement#getWhereClause <em>Where Clause</em>}' attribute is set.
   * @return whether the value of the '<em>Where Clause</em>' attribute is set
   * @see #unsetWhereClause()
   * @see #getWhereClause()
   * @see #setWhereClause(String)
   */
  public boolean isSetWhereClause()
  {
    return whereClauseESet;
  }

  /**
   * Returns the value of the '<em><b>Assignments</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.etools.mft.model.mfmap.TableAssignment}.
   * @return The value of the '<em><b>Assignments</b></em>' containment reference list.
   * @see com.ibm.etools.mft.model.mfmap.UpdateStatement#getAssignments()
   */
  public EList getAssignments()
  {
    // The list is created lazily, so eIsSet checks the field directly to avoid creating it just to
    // test emptiness. Feature ID 3 ties this containment list to the switch cases below.
    if (assignments == null)
    {
      assignments = new EObjectContainmentEList(TableAssignment.class, this, 3);
    }
    return assignments;
  }

  /**
   * Returns a deep clone of the receiver.
   */
  public UpdateStatement deepClone()
  {
    UpdateStatement clone = MfmapPackage.eINSTANCE.getMfmapFactory().createUpdateStatement();
    // The where clause is copied only when it is set, so an unset clause stays unset on the clone
    // instead of becoming explicitly set to null.
    if (isSetWhereClause())
    {
      String whereClause = getWhereClause();
      clone.setWhereClause(whereClause);
    }
    for (Iterator iter = getAssignments().iterator(); iter.hasNext();)
    {
      TableAssignment element = (TableAssignment) iter.next();
      // Assignments are deep cloned because the list is a containment list; adding the same
      // objects would move them out of this statement.
      clone.getAssignments().add(element.deepClone());
    }
    // repeat and statement id
    clone.getRepeatBounds().addAll(deepCloneRepeatBound());
    clone.setStatementId(this.getStatementId());
    return clone;
  }

  /**
   * Generates the ESQL for the statement.
   */
  public String composeESQLStatement(String esqlDatabaseName, int loopCounter, TransformMappingHelper helper)
  {
    // With no assignments the result stays empty, and if repeat bounds exist, an empty body is
    // still wrapped in the loop.
    String statement = "";
    
    final Iterator assIter = getAssignments().iterator();
    // The first assignment is handled apart from the rest because only it carries the SET keyword
    // and the location marker; later ones are appended with a leading comma on the same line.
    if (assIter.hasNext()) {
	    TableAssignment ass = (TableAssignment)assIter.next();
	    // Only the first assignment fixes the UPDATE target: its parent path names the table, so
	    // every later assignment is assumed to live in the same table. With database name "DB" and
	    // a parent path "Schema.Tab", the target becomes "Database.DB.Schema.Tab"; an empty
	    // database name gives "Database.Schema.Tab".
	    String targetXPath = "Database." + ((esqlDatabaseName.length() > 0) ? esqlDatabaseName + '.' : "");
	    targetXPath += ((TransformMappingItem)ass.getTarget()).getParentPath();
	    String marker = new MappingTaskListHelper().createMarkerComment(this, helper);
	    statement = marker + "\n" + "UPDATE " + targetXPath + " AS " + "\"T#\"";
	    statement += "\n";
	    String colName = getOutputColumnName(ass);
	    // Column names that clash with ESQL reserved words are quoted, so that a column called,
	    // say, SET is read as an identifier rather than a keyword.
	    if (EsqlUtil.isESQLReservedWord(colName)) {
	        colName = '"' + colName + '"';
	    }
	    String expression = ass.getExpression();
	    // output the first assignment including the "set" keyword and location marker
	    statement += '\t' + new MappingTaskListHelper().createMarkerComment(this, "assignments", helper);
	    statement += "\n";
	    statement += "\tSET " + colName + " = " + expression;
	    
	    while (assIter.hasNext()) {
			ass = (TableAssignment)assIter.next();
			colName = getOutputColumnName(ass);
		    if (EsqlUtil.isESQLReservedWord(colName)) {
		        colName = '"' + colName + '"';
		    }
		    expression = ass.getExpression();
		    statement += ", " + colName + " = " + expression;
		}
	    
	    // A where clause that is set but blank is left out; emitting "WHERE" with nothing after it
	    // would not be valid ESQL. A set clause is assumed non-null, since trim is called on it
	    // directly.
	    if (isSetWhereClause())
	    {
	      String wc = getWhereClause();
	      if (wc.trim().length() > 0)
	      {
	        statement += "\n\tWHERE " + wc;
	      }
	    }
	    statement += ';';
    }// assignments exist
    // Repeat bounds wrap the whole statement: counter initialization, loop start, the UPDATE, the
    // increment, then the loop end, in that order. The loop counter index is passed in by the
    // caller.
    if (getRepeatBounds().size() > 0) {
       statement = initializeLoopCounterStatement() + "\n" +
                   getLoopStatementStart(loopCounter) + "\n" +
                   statement + "\n" + 
                   getIncrementStatement() + "\n" + 
                   getLoopStatementEnd();
    }
    return statement;       
  }

  /**
   * @see com.ibm.etools.mft.model.mfmap.UpdateStatement#getTableAssignmentForTarget(com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode)
   */
  public TableAssignment getTableAssignmentForTarget(BaseMFTTreeNode target)
  {
    // The first assignment whose target has an equal tree path is returned; null means no
    // assignment writes that target.
    String targetTreePath = target.getTreePath();
    for (Iterator iter = getAssignments().iterator(); iter.hasNext();)
    {
      TableAssignment element = (TableAssignment) iter.next();
      if (element.getTarget().getTreePath().equals(targetTreePath))
      {
        return element;
      }
    }
    return null;
  }

  /**
   * @see com.ibm.etools.mft.model.mfmap.UpdateStatement#modifyNamespacePrefix(java.lang.String, java.lang.String)
   */
  public void modifyNamespacePrefix(String oldPrefix, String newPrefix) {
       // An unset where clause is skipped so that rewriting prefixes never marks it as set.
       if (isSetWhereClause())
       {
       	  setWhereClause(MappingUtil.modifyNamespacePrefix(getWhereClause(), oldPrefix, newPrefix));
       }
       for (Iterator iter = getAssignments().iterator(); iter.hasNext();)
       {
         ((TableAssignment)iter.next()).modifyNamespacePrefix(oldPrefix, newPrefix);
       }
  }

  /**
   * Non-negative IDs are this object's own features; a negative ID means the container is being
   * detached, so only the container link is cleared.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 1:
          return ((InternalEList)getRepeatBounds()).basicRemove(otherEnd, msgs);
        case 3:
          return ((InternalEList)getAssignments()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getStatementId();
      case 1:
        return getRepeatBounds();
      case 2:
        return getWhereClause();
      case 3:
        return getAssignments();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setStatementId((String)newValue);
        return;
      case 1:
        getRepeatBounds().clear();
        getRepeatBounds().addAll((Collection)newValue);
        return;
      case 2:
        setWhereClause((String)newValue);
        return;
      case 3:
        getAssignments().clear();
        getAssignments().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        unsetStatementId();
        return;
      case 1:
        unsetRepeatBounds();
        return;
      case 2:
        unsetWhereClause();
        return;
      case 3:
        // Unsetting the assignments empties the list but keeps it allocated, which eIsSet reports
        // as not set.
        getAssignments().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return isSetStatementId();
      case 1:
        return isSetRepeatBounds();
      case 2:
        return isSetWhereClause();
      case 3:
        return assignments != null && !assignments.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (whereClause: ");
    if (whereClauseESet) result.append(whereClause); else result.append("<unset>");
    result.append(')');
    return result.toString();
  }

  /**
   * Copies this type of statement to runtime onto a new instance of this type.
   */
  public TransformStatement createCopyForRuntime()
  {
    // Assignments and the where clause are converted for runtime, with IDs in the where clause
    // rewritten by CodeGenExpressionHelper, rather than copied as is.
    UpdateStatement copy = MfmapPackage.eINSTANCE.getMfmapFactory().createUpdateStatement();
    // repeat and statement id
    copy.getRepeatBounds().addAll(createRepeatBoundCopyForRuntime());
    copy.setStatementId(getStatementId());
   
    Iterator iter = getAssignments().iterator();
    List assignments = copy.getAssignments();
    while (iter.hasNext()) {
        TableAssignment element = (TableAssignment)iter.next();
        assignments.add(element.createCopyForRuntime());
    }
    if (isSetWhereClause()) {
        copy.setWhereClause(new CodeGenExpressionHelper().replaceIdsDev2RT(getWhereClause()));
    }
    return copy;
  }

  /**
   * Compiles a list of all targets the update statement assigns values to. 
   */
  public List getAllTargets() {
      List allTargets = new ArrayList(getAssignments().size());
      for (Iterator iter = getAssignments().iterator(); iter.hasNext();) {
          TableAssignment element = (TableAssignment)iter.next();
          allTargets.add(element.getTarget());
      }
      return allTargets;
  }
  
  /**
   * Targets that are not TransformMappingItem fall back to toString; a null target would throw
   * here.
   */
  private String getOutputColumnName(TableAssignment ass) {
      Object target = ass.getTarget();
      String colName = (target instanceof TransformMappingItem)
      ? ((TransformMappingItem)target).getName() : target.toString();
      return colName;
  }

} //UpdateStatementImpl
