/*
 * Base node of the call graph, holding a function name, a timing value and its percentage, parent
 * and child links, a grid cell position, collapse and selection flags, style codes, and the figure
 * that draws it. Parent and child links stay symmetric because addChildNode and addParentNode call
 * each other. A cell of (-1, -1) marks the node as not shown. Hit tests go through the figure, so
 * a node without a figure contains no cell and reports NODEAREA_NONE.
 */
package com.ibm.etools.multicore.tuning.views.invocations;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.views.invocations.view.CgFigure;
import com.ibm.etools.multicore.tuning.views.invocations.view.CgGraph;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

public abstract class CgNode
{
	// ===============================================================================
	// Attributes
	//
	protected static List<CgNode> EMPTY_LIST = new ArrayList<CgNode>();

	protected boolean _bCollapsedChildren = false;
	protected boolean _bCollapsedParents  = false;
	protected boolean _bSelected          = false;

	protected double _dTimingData        = 0.0f;
	protected double _dPercentTimingData = 0.0f;
	
	/**
	 * Created on the first link. While the list is null the getters return the shared EMPTY_LIST,
	 * which callers must not modify because every unlinked node returns that same list.
	 */
	protected List<CgNode> _listChildren = null;
	protected List<CgNode> _listParents  = null;
	
	/**
	 * Cell of the node's left end; the node covers its figure's horizontal span of cells in this
	 * one row.
	 */
	protected Point _ptCell = new Point(0,0);

	protected FunctionName _functionName= null;
	protected CgFigure _figure = null;
	
	protected int _iNodeStyle = CgConstants.NODE_STYLE_NORMAL;

	protected int _iLineStyle = CgConstants.LINE_STYLE_NORMAL;
	
	
	// ===============================================================================
	// Methods
	//
	public void addChildNode(CgNode nodeChild)
	{
		if (_listChildren == null)
		{
			_listChildren = new ArrayList<CgNode>();
		}
		// The contains check ends the mutual recursion: A.addChildNode(B) adds B and calls
		// B.addParentNode(A), which adds A and calls A.addChildNode(B), which finds B present and
		// returns.
		if (_listChildren.contains(nodeChild) != true)
		{
			_listChildren.add(nodeChild);
			nodeChild.addParentNode(this);
		}
	}
	
	public void addParentNode(CgNode nodeParent)
	{
		if (_listParents == null)
		{
			_listParents = new ArrayList<CgNode>();
		}
		if (_listParents.contains(nodeParent) != true)
		{
			_listParents.add(nodeParent);
			nodeParent.addChildNode(this);
		}
	}
	
	// ===============================================================================
	// Methods
	//
	public boolean containsCell(Point point)
	{
		if (_figure == null)
		{
			return false;
		}
		// One row high and as wide as the figure's span: a node at cell (4, 2) with span 3
		// contains (4, 2) through (6, 2) but not (7, 2).
		Rectangle rectNode = new Rectangle(_ptCell.x, _ptCell.y, _figure.getHorizontalSpan(), 1);
		return rectNode.contains(point);
	}

	public Point getCellLocation()
	{
		return _ptCell;
	}
	
	public CgNode getChildNode(String strName)
	{
		if ((_listChildren != null) && (_listChildren.isEmpty() != true))
		{
			for (CgNode nodeChild : _listChildren)
			{
				// Matches by display name and returns the first match in insertion order.
				if (nodeChild.getName().equals(strName) == true)
				{
					return nodeChild;
				}
			}
		}
		return null;
	}

	public List<CgNode> getChildren()
	{
		return (_listChildren == null) ? EMPTY_LIST : _listChildren;
	}

	public CgFigure getFigure()
	{
		return _figure;
	}

	public int getLineStyle()
	{
		return _iLineStyle;
	}

	public String getName()
	{
		// Requires a name to have been set; a name whose toString is null shows as the localized
		// unknown text.
		return (_functionName.toString() != null) ? _functionName.toString() : Messages.NL_CgNode_unknown;
	}

	public String getNodeArea(CgGraph graph, Point point, int iCellWidth)
	{
		if (_figure == null)
		{
			return CgConstants.NODEAREA_NONE;
		}
		// The figure decides which area the point falls in, given this node's cell and the cell
		// width.
		return _figure.getNodeArea(this, _ptCell, point, iCellWidth);		
	}

	public int getNodeStyle()
	{
		return _iNodeStyle;
	}

	public int getNumberOfChildren()
	{
		return (_listChildren == null) ? 0 : _listChildren.size();
	}

	public int getNumberOfParents()
	{
		return (_listParents == null) ? 0 : _listParents.size();
	}
	
	public double getTimingData()
	{
		return _dTimingData;
	}

	public double getTimingDataAsPercent()
	{
		return _dPercentTimingData;
	}

	public CgNode getParentNode(String strName)
	{
		if ((_listParents != null) && (_listParents.isEmpty() != true))
		{
			for (CgNode nodeParent : _listParents)
			{
				if (nodeParent.getName().equals(strName) == true)
				{
					return nodeParent;
				}
			}
		}
		return null;
	}
	
	public List<CgNode> getParents()
	{
		return (_listParents != null) ? _listParents : EMPTY_LIST;
	}	

	public boolean isCollapsedChildren()
	{
		return _bCollapsedChildren;
	}
	
	public boolean isCollapsedParents()
	{
		return _bCollapsedParents;
	}

	public boolean isVisible()
	{
		if ((_ptCell.x == -1) || (_ptCell.y == -1))
		{
			return false;
		}
		return true;
	}
	
	public boolean isSelected()
	{
		return _bSelected;
	}

	/**
	 * Clears only this node's own list, so the former children still list this node as a parent;
	 * the next add starts a new list.
	 */
	public void removeAllChildren()
	{
		if (_listChildren != null)
		{
			_listChildren.clear();
			_listChildren = null;
		}
	}

	public void removeAllParents()
	{
		if (_listParents != null)
		{
			_listParents.clear();
			_listParents = null;
		}
	}
	
	public void setCellLocation(Point ptCell)
	{
		// Copies the coordinates into the node's own Point, so later changes to the argument do
		// not move the node.
		_ptCell.x = ptCell.x;
		_ptCell.y = ptCell.y;
	}

	public void setCollapsedChildren(boolean bCollapsed)
	{
		_bCollapsedChildren = bCollapsed;
	}
	
	public void setCollapsedParents(boolean bCollapsed)
	{
		_bCollapsedParents = bCollapsed;
	}
	
	public void setFigure(CgFigure figure)
	{
		_figure = figure;
	}

	public void setInvisible()
	{
		_ptCell.x = -1;
		_ptCell.y = -1;
	}
	
	public void setLineStyle(int iLineStyle)
	{
		_iLineStyle = iLineStyle;
	}

	public void setName(FunctionName strName)
	{
		_functionName = strName;
	}
	
	public void setNodeStyle(int iNodeStyle)
	{
		_iNodeStyle = iNodeStyle;
	}
	
	public void setTimingData(double dTimingData, double dPercentTimingData)
	{
		_dTimingData        = dTimingData;
		_dPercentTimingData = dPercentTimingData;
	}

	public void setSelected(boolean bSelected)
	{
		_bSelected = bSelected;
	}

	public boolean toggleCollapsedChildren()
	{
		_bCollapsedChildren = ! _bCollapsedChildren;
		return _bCollapsedChildren;
	}

	public boolean toggleCollapsedParents()
	{
		_bCollapsedParents = ! _bCollapsedParents;
		return _bCollapsedParents;
	}


	//Overridden methods
	@Override
	public String toString()
	{
		// Produces text like [main][-][Point {4, 2}] Groups[12.5], made of the name, + when
		// children are collapsed, the cell and the timing value.
		StringBuffer strb = new StringBuffer();
		strb.append("[");       //$NON-NLS-1$
		strb.append(getName());
		strb.append("][");      //$NON-NLS-1$
		strb.append((_bCollapsedChildren) ? '+' : '-');
		strb.append("][");      //$NON-NLS-1$
		strb.append(_ptCell);
		strb.append("] ");      //$NON-NLS-1$
		strb.append("Groups["); //$NON-NLS-1$
		strb.append(_dTimingData);
		strb.append("]");       //$NON-NLS-1$
		
		return strb.toString();
	}
}
