package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * The command line option list. 
 * This must be an internal interface.
 */

public interface ICommandLineOptionModelList extends IDataModelList<ICommandLineOptionModel> 
	{
		/**
		 * @param containedList this command line option list to check.
		 * @return true if list of command lines plus options in this 
		 * instance contains the command lines and options in the containedList.
		 * False otherwise.
		 */
		public boolean contains (ICommandLineOptionModelList containedList);
		/**
		 * @param subtractList The list of command line options to subtract
		 * @return The list with the subtracted list removed
		 */
		public ICommandLineOptionModelList subtract (ICommandLineOptionModelList subtractList);
		
		/**
		 * @param addList The command option model list whose options are to be added.
		 * @return The resulting (merged) list.
		 */
		public ICommandLineOptionModelList merge (ICommandLineOptionModelList addList);
}
