package com.ibm.etools.multicore.util.matrix;

/**
 * M by N matrix. In this matrix, rows and columns start with 0. i.e. Row 0 is valid and is the first row.
 * @param <E>
 */
public abstract class Matrix<E>
{
	/**
	 * Stores data at a zero-based row and column; row 0 and column 0 are valid positions.
	 */
	public abstract void put(int row, int col, E data);
	
	public abstract E get(int row, int col);
	
	public abstract Matrix<E> transpose();
	
	public abstract void clear();
}
