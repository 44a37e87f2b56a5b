/*
 * Sets up the object-list quick subset with name, object type, object attribute, text and
 * size-range fields. Because the mode is OBJ_SUBSET, createPartControlSubsetFlds leaves the view
 * filter's bFilterOnType setting unchanged.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

/**
 * This class displays the "quick subset" fields for object browsing
 */
public class PQFSubsetObject
  extends PQFSubsetLibrary
{

 /**
  * Default constructor
  */
  public PQFSubsetObject(PQFilterControl filterControl)
  {
    super(filterControl, SubsetMode.OBJ_SUBSET);
    qsName        = new QSubsetFldName(this, false, "com.ibm.etools.iseries.rse.ui.objtbl.subset.obj.name");
    qsType        = new QSubsetFldObjType(this);
    qsAttr        = new QSubsetFldObjAttr(this);
    qsText        = new QSubsetFldText(this);
    qsSizeFrom    = new QSubsetFldSize(this, true);
    qsSizeTo      = new QSubsetFldSize(this, false);
    qsFlds        = new QSubsetFldAbstract [] { qsName, qsType,qsAttr,qsText,qsSizeFrom,qsSizeTo };
  }


}
