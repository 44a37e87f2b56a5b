package com.ibm.etools.trace.util;

import com.ibm.etools.trace.adapter.TracePlugin;

import java.util.ArrayList;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;

/**
 * Description of the table columns.
 */
public class ColumnData
{
	/**
	 * Style bit flags are combined with OR; a stored style of 17 (1 + 16) means visible and
	 * supporting delta values.
	 */
	public static final int IS_VISIBLE						= 1<<0;	//&0x0001	show the column on trace table
	public static final int NONDELETABLE					= 1<<1;	//&0x0002	the column cannot be removed or hidden from the trace table
	public static final int NONMOVABLE						= 1<<2;	//&0x0004	does not allow the column to be moved in the trace table
	public static final int NONRESIZABLE					= 1<<3;	//&0x0008	does not allow to resize the column
	public static final int SUPPORTS_DELTA					= 1<<4; //&0x0010	the column supports delta values
	
	private String _name;
	private int    _style = 0;
	private int    _width = 20;
	private int    _alignment;
	private int	   _initialPos = 0;

	public ColumnData(String name, int initialPos, int style, int alignment, int width)
	{
		initialize(name, initialPos, style, alignment, width);
	}

	private void initialize(String name, int initialPos, int style, int alignment, int width)
	{
		_name = name;
		_initialPos = initialPos;
		_style = style;
		_width = width;
		_alignment = alignment;
	}
	/**
	 * Create the array of the ColumnData. 
	 * The string that specifies the column datas will be read from the preferences stored.
	 * If such string has not been set, than the default template will be used to create ColumnData pojos.
	 */
	public static ArrayList createColumnData(String strPrefId, String strDefaultTemplate)
	{
		IPreferenceStore prefStore = TracePlugin.getDefault().getPreferenceStore();
		//first - check if there is a value for this key
		String columnsStr = prefStore.getString(strPrefId);  
		// An empty stored value is treated as unset, so clearing the preference falls back to the
		// default template.
		if( columnsStr == null || columnsStr.length() == 0 )
		{
			columnsStr = strDefaultTemplate;	//get the default template
		}
		
		return createColumnDataFromString(columnsStr);
	}
	/**
	 * Parses comma-separated entries of the form name:initialPos:style:alignment:width, e.g.
	 * "Time:0:1:left:80,Thread:1:3:right:60". An empty or null string yields an empty list.
	 */
	public static ArrayList createColumnDataFromString(String columnsStr)
	{	
		ArrayList cols = new ArrayList();
		if( columnsStr == null || columnsStr.equals("") )
			return cols;	//no template found
		
		//get one column data and store it in array
		int pos = 0;
		// Each pass takes the text before the next comma; the pass that finds no comma uses the
		// remainder and ends the loop.
		while( pos != -1 )
		{
			pos = columnsStr.indexOf(",");
			String strColumn;
			if( pos != -1 )
			{
				//get the string till the pos
				strColumn = columnsStr.substring(0, pos);
				//rest the rest of the string
				columnsStr = columnsStr.substring(pos+1);
			}
			else	////last one, the whole string will be used
			{	strColumn = columnsStr;	
			}

			//create a column data pojo
			addColumnData(strColumn, cols);	
		}
		return cols;
	}
	/**
	 * Initializes the ColumnData object and adds a new column to the list
	 * of columns.
	 */
	private static void addColumnData(String colData, ArrayList cols)
	{
		int pos = 0, style = 0, width = 0;
		String name = "";
		int alignment = SWT.LEFT;
		int initialPos = 0;
		pos = colData.indexOf(":"); //$NON-NLS-1$
		if( pos != -1 )
		{
			name = colData.substring(0, pos);
			colData = colData.substring(pos+1);
		}

		pos = colData.indexOf(":"); //$NON-NLS-1$
		if( pos != -1 )
		{
			String posStr = colData.substring(0, pos);
			// A non-numeric position, style or width makes Integer.parseInt throw
			// NumberFormatException, so one bad entry aborts the whole parse.
			initialPos = Integer.parseInt(posStr);
			colData = colData.substring(pos+1);
		}
		
		pos = colData.indexOf(":"); //$NON-NLS-1$
		if( pos != -1 )
		{
			String styleStr = colData.substring(0, pos);
			style = Integer.parseInt(styleStr);
			colData = colData.substring(pos+1);
		}
		
		pos = colData.indexOf(":");
		if( pos != -1 )
		{
			String alignStr = colData.substring(0, pos);
			// Any alignment text other than "left" is read as right.
			alignment = alignStr.equals("left") ? SWT.LEFT : SWT.RIGHT; //$NON-NLS-1$
			colData = colData.substring(pos+1);
		}
		
		width = Integer.parseInt(colData);
		cols.add(new ColumnData(name, initialPos, style, alignment, width));
	}
	/**
	 * Returns the proper set of ColumnData into the target buffer, 
	 * @param srcCols
	 * @param targetCols - target array where columns data will be put
	 */
	public static void setColumns(ArrayList srcCols, ArrayList targetCols, String strPrefId)
	{
		// Clearing first matters when both lists are the same object only in that the result would
		// then be empty; callers pass distinct lists.
		targetCols.clear();
		targetCols.addAll(srcCols);
		setColumns(targetCols, strPrefId);
	}
	/**
	 * writes to the preferences store a string that describes the columns.
	 * Together with setColumns(ArrayList srcCols, ArrayList destCols, String strPrefId) 
	 * these two methods implement swapping the columns in the ColumnsDialog class.
	 * @param colData column data
	 * @see setColumns(ArrayList srcCols, ArrayList destCols, String strPrefId)
	 */
	public static void setColumns(ArrayList colData, String strPrefId)
	{
		String name = "";
		int width = 0;
		String alignment;
			
		String colStr = "";
		for( int i = 0; i < colData.size(); i++ )
		{
			ColumnData col = (ColumnData)colData.get(i);
			name = col.name();
			width = col.width();
			alignment = col.getAlignment() == SWT.LEFT ? "left" : "right";
			// The output matches the format createColumnDataFromString reads, so a saved value can
			// be parsed back; the leading comma is stripped below.
			colStr = colStr + "," + name + ":" + col.getInitalPos() + ":" + col.getStyle() + ":" + alignment + ":" + width; 
		}
		// With no columns the stored string is empty, which createColumnData later treats as unset
		// and replaces with the default template.
		if( colStr.startsWith(",") && colStr.length() > 1 )
			colStr = colStr.substring(1);
		TracePlugin.getDefault().getPreferenceStore().setValue(strPrefId, colStr);
	}
	public String name()
	{
		return _name;
	}
	public void name(String name)
	{
		_name = name;
	}
	public boolean isNonDeletable()
	{
		return ( _style & NONDELETABLE ) != 0;
	}
	public boolean visible()
	{
		return ( _style & IS_VISIBLE ) != 0;
	}
	/**
	 * SWT.LEFT, SWT.RIGHT
	 */
	public int getAlignment()
	{
		return _alignment;
	}
	public int getStyle()
	{	return _style;
	}
	public boolean isResizable()
	{
		// Resizable and movable are the inverse of their NON flags, so a style of 0 allows both.
		return (_style & NONRESIZABLE) == 0;		
	}
	public boolean isMovable()
	{
		return (_style & NONMOVABLE) == 0;
	}
	public boolean supportsDelta()
	{
		return (_style & SUPPORTS_DELTA) != 0;
	}
	public int width()
	{
		return _width;
	}
	public void width(int width)
	{
		_width = width;
	}
	public int getInitalPos()
	{
		return _initialPos;
	}
}
