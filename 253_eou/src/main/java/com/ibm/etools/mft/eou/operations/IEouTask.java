package com.ibm.etools.mft.eou.operations;

import java.util.Vector;

/** All classes implementing this must produce a Vector of the arguments
 * needed to run the task.
  */
public interface IEouTask {
	/**
	 * Order and contents of the vector are set by the implementing class.
	 */
	public Vector toArgVector();
}
