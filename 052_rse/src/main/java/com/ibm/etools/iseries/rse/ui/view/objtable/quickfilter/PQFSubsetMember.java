/*
 * Sets up the member-list quick subset with name, member-type and text fields, and no attribute or
 * size fields; all other behavior comes from PQFSubsetLibrary.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

public class PQFSubsetMember
  extends PQFSubsetLibrary
{

 /**
  * Default constructor
  */
 public PQFSubsetMember(PQFilterControl filterControl)
 {
   super(filterControl, SubsetMode.MBR_SUBSET);
   qsName        = new QSubsetFldName(this, true, "com.ibm.etools.iseries.rse.ui.objtbl.subset.mbr.name");
   qsType        = new QSubsetFldMbrType(this);
   qsText        = new QSubsetFldText(this);
   qsFlds        = new QSubsetFldAbstract [] { qsName, qsType,qsText};
 }


}
