package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;

/**
 * Singleton class that defines the list of supported compile command
 * substitution variables.
 */
public class QSYSCompileSubstList extends SystemCmdSubstVarList
{
  public final static String copyright =
    "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$
  /**
   * Order must match the description array in the constructor; each name is used with the '&'
   * prefix, as in &L.
   */
  private static final String[] COMPILE_VARNAMES =
  {
    "L", "F", "N", "O", "R", "X" //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
  };
  private static QSYSCompileSubstList inst = null;

  QSYSCompileSubstList()
  {
    super('&', COMPILE_VARNAMES, new String[]
    {
      IBMiUIResources.RESID_UDA_SUBVAR_ROOT_L,
      IBMiUIResources.RESID_UDA_SUBVAR_ROOT_F,
      IBMiUIResources.RESID_UDA_SUBVAR_ROOT_N,
      IBMiUIResources.RESID_UDA_SUBVAR_ROOT_O,
      IBMiUIResources.RESID_UDA_SUBVAR_ROOT_R,
      IBMiUIResources.RESID_UDA_SUBVAR_ROOT_X
    });
  }

  /**
   * Get the singleton instance of this class.
   */
  public static QSYSCompileSubstList getSingleton()
  {
    // Lazy creation with no locking; concurrent first calls may each build an instance.
    if (inst == null)
      inst = new QSYSCompileSubstList();
    return inst;
  }
}
