package com.ibm.etools.mft.builder.engine;

	/**
	 * A method that can be used to match a row from a table.
	 */
	public interface IndexMatcher {

		/**
		 * Return an integer offset to indicate how this row is selected.
		 *
		 * @param rowOrdinal row to be residing at given rowOrdinal in the table.
		 * @return integer offset to indicate how this row is selected.
		 */
		public int match(int rowOrdinal);
	}
