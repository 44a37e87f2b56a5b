// Stand-in: IBM Data Access Beans com.ibm.db.uibeans.ProcedureCall (outside code, not in ~/.m2): a stored procedure call, a Select whose parameters hold the call's values.
package com.ibm.db.uibeans;

public class ProcedureCall extends Select
{
}
