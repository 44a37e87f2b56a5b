package com.ibm.etools.multicore.util.matrix;

import java.io.Serializable;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class SparseMatrix<E> extends Matrix<E> implements Serializable
{	
	static final long serialVersionUID = -4595100683422093202L;
	
	public void clear()
	{
		mRows.clear();
		mColumns.clear();
		lastRow = 0;
		lastColumn = 0;
	}
	
	public boolean isEmpty()
	{
		return mRows.isEmpty();
	}
	
	/**
	 * Each entry is kept twice, once by row and once by column, so both row and column lookups
	 * avoid a scan. Putting null data throws, since ConcurrentHashMap rejects null values.
	 */
	public void put(int row, int col, E data)
	{
		ConcurrentHashMap<Integer, E> r = mRows.get(row);
		
		if(r == null)
		{
			r = new ConcurrentHashMap<Integer, E>();
			mRows.put(row, r);
		}
		
		r.put(col, data);
		
		ConcurrentHashMap<Integer, E> c = mColumns.get(col);
		
		if(c == null)
		{
			c = new ConcurrentHashMap<Integer, E>();
			mColumns.put(col, c);
		}
		
		c.put(row, data);
		
		// lastRow and lastColumn only grow; remove() never lowers them, so rows() and columns()
		// keep counting removed cells.
		if(row > lastRow)
			lastRow = row;
		if(col > lastColumn)
			lastColumn = col;
			
	}
	
	/**
	 * Drops an inner map once it empties, so getColumns and getRows return null rather than an
	 * empty map for such a row or column.
	 */
	public void remove(int row, int col)
	{
		ConcurrentHashMap<Integer, E> r = mRows.get(row);
		
		if(r != null)
		{
			r.remove(col);
			
			if(r.isEmpty())
				mRows.remove(row);
		}
		
		ConcurrentHashMap<Integer, E> c = mColumns.get(col);
		
		if(c != null)
		{
			c.remove(row);
			
			if(c.isEmpty())
				mColumns.remove(col);
		}
	}
	
	/**
	 * Counts up to the highest row ever put, not occupied rows: after put(5, 0, x) this returns 6.
	 * An empty matrix still reports 1.
	 */
	public int rows()
	{
		return lastRow + 1;
	}
	
	public int columns()
	{
		return lastColumn + 1;
	}
	
	/**
	 * Return data at specified [x,y]
	 * @param row
	 * @param col
	 * @return data or null if specified location is empty.
	 */
	public E get(int row, int col)
	{
		ConcurrentHashMap<Integer, E> r = mRows.get(row);
		if(r == null)
			return null;
		return r.get(col);
	}
	
	/**
	 * Get a row of data from this sparse matrix
	 * @param row index of row
	 * @return Map of data for the specified row where key = column, value = E
	 */
	public ConcurrentHashMap<Integer, E> getColumns(int row)
	{
		return mRows.get(row);
	}
	
	/**
	 * Get a column of data from this sparse matrix
	 * @param col index of column
	 * @return Map of data for the specified column where key = row, value = E
	 */
	public ConcurrentHashMap<Integer, E> getRows(int col)
	{
		return mColumns.get(col);
	}
	
	/**
	 * Return a new diagonally transposed matrix of this sparse matrix
	 * @return A new SparseMatrix
	 */
	public Matrix<E> transpose()
	{
		SparseMatrix<E> res = new SparseMatrix<E>();
		for(Integer r : mRows.keySet())
		{
			ConcurrentHashMap<Integer, E> row = mRows.get(r);
			for(Integer c : row.keySet())
			{
				// Swaps row and column, so (2, 7) in this matrix becomes (7, 2) in the result.
				res.put(c, r, get(r, c));
			}
		}
		return res;
	}
	
	private ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, E>> mRows = new ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, E>>();
	private ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, E>> mColumns = new ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, E>>();
	
	private int lastRow = 0;
	private int lastColumn = 0;
	
	public String toString()
	{
		StringBuffer res = new StringBuffer();
		res.append("[");
		for(Integer r : mRows.keySet())
		{
			res.append("[");
			ConcurrentHashMap<Integer, E> row = mRows.get(r);
			for(Integer c : row.keySet())
			{
				res.append("(").append(r).append(",").append(c).append(")");
				res.append(get(r, c));
				res.append(" ");
			}
			res.append("]\n");
		}
		res.append("]");
		return res.toString();
	}
	
	public static void main(String[] args)
	{
		SparseMatrix<Integer> s = new SparseMatrix<Integer>();
		Random r = new Random(1111);
		int MAXCOL = 100;
		int MAXROW = 100;
		
		for(int i = 0; i < 20; i ++)
		{
			s.put(r.nextInt(MAXROW), r.nextInt(MAXCOL), r.nextInt(30));
		}
	}
}
