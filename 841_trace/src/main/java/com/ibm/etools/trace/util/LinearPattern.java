package com.ibm.etools.trace.util;

import java.util.ArrayList;

/**
 * Detects consecutive repetitions of sub-series in a linear series.
 */
public class LinearPattern
{
	private ArrayList _repet;		///series repetition
	private ArrayList _length = new ArrayList();		///series length
	private ArrayList _series;
	public LinearPattern()
	{
		_repet = new ArrayList();
		_series = new ArrayList();
	}
	public void add(Object word)
	{
		_series.add(word);
		_length.add(new Integer(1));	///word length
		_repet.add(new Integer(1));	///word appears once
	}
	/**
	 * Example: for a b a b a b c, index 0 ends with length 2 and repetition 3, indices 1 to 5
	 * become 0/0, and c stays 1/1.
	 */
	public void compute()
	{
		int k, l;
		int tmp=0;
		int size = size();
		int R;
		for(int i=1; i<size; i++)
		{
			//patterns start at or after the end of the last compressed region
			for(k = tmp; k < i; k++)
			{
				l = i - k;
				// A match needs the candidate word at k to equal the word at i and the next word
				// too, so a pattern must be seen at least three times in a row.
				if(wordCompare(i,k,l) && wordCompare(i,i+l,l))
				{
					int linearPat = ((Integer)_repet.get(k)).intValue();
					R = linearPat + 1;
					_repet.set(k, new Integer(R));
					_length.set(k, new Integer(l));   // L=l, pattern appears inR consecutive times.
					i += l;
					// Each further matching copy adds one repetition and advances i, so the outer
					// loop resumes after the compressed region.
					for(tmp = i; wordCompare(k, tmp, l); tmp = i)
					{
						int intPt = ((Integer)_repet.get(k)).intValue();
						R = intPt + 1;
						_repet.set(k, new Integer(R));
						i += l;
					}
					// Entries inside the compressed region are zeroed so that only the start index
					// reports the pattern.
					for(int m=k+1; m<tmp;m++)
					{
						_repet.set(m, new Integer(0));
						_length.set(m, new Integer(0));
					}
					break;
				}
			}
		}
	}
	public boolean hasRepetition()
	{
		int size = size();
		for (int i = 0; i < size; i++)
		{
			if (((Integer)_repet.get(i)).intValue() > 1)
				return true;
		}
		return false;
	}
	public int length(int index)
	{
		return ((Integer)_length.get(index)).intValue();
	}
	public int repetition(int index)
	{
		return ((Integer)_repet.get(index)).intValue();
	}
	public int size()
	{
		return _series.size();
	}
	/**
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		int size = size();
		int lastElement = size -1;
		
		StringBuffer sb = new StringBuffer();
		sb.append("[ i, element, length, repetition \n");	//$NON-NLS-1$
		
		for( int i = 0; i <= lastElement; i++ )
		{
			String str = _series.get(i).toString();
			sb.append(i + " ");	//$NON-NLS-1$
			sb.append(str);
			sb.append(", ");	//$NON-NLS-1$
			sb.append(Integer.toString(length(i)));
			sb.append(", ");	//$NON-NLS-1$
	
			sb.append(Integer.toString(repetition(i)));
			if( i < lastElement )
				sb.append(", ");	//$NON-NLS-1$
			sb.append("\n");	//$NON-NLS-1$
		}
		sb.append("]");	//$NON-NLS-1$
		return sb.toString();
	}
	/**
	 * Checks whether the sub-series of length L starting at s1
	 * equals the sub-series of length L starting at s2.
	 * 
	 * @param s1 -Starting position of first sub-series.
	 * @param s2 -Starting position of second sub-series.
	 * @param L -Length of sub-series being checked.
	 * @return true if both sub-series are within bounds and equal, otherwise false.
	 */
	protected boolean wordCompare(int s1, int s2, int L)
	{
		if( s1 < 0 || s2 < 0 || L < 0 )
		{
			return false;
		}
		// A range running past the end counts as unequal, so comparisons near the tail return
		// false without indexing out of bounds.
		if (s1 + L <= size() && s2+L <= size())
		{
			for(int i=0;i<L;i++)
			{
				if(!_series.get(s1+i).equals( _series.get(s2+i)))
				{
					return false;
				}
			}
		}else
		{
			return false;
		}
		return true;
	}

}
