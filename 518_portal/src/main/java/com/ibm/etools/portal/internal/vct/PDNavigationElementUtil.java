/*
 * Finds the navigation element the user has clicked into. It walks the portal topology from its
 * top-level navigation elements down one level at a time, picking the child at each level's
 * clicked index.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.webedit.vct.Context;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class PDNavigationElementUtil {
	
	/**
	 * Clicked index for each level, starting as four zeros. getClickedList4pd returns this same
	 * list, so callers change the shared state in place.
	 */
	private static List clickedIDList4pd = new ArrayList();
	static{
		clickedIDList4pd.add(new Integer(0));
		clickedIDList4pd.add(new Integer(0));
		clickedIDList4pd.add(new Integer(0));
		clickedIDList4pd.add(new Integer(0));
	}
	
	public static List getClickedList4pd(){
		return clickedIDList4pd;
	}
	
	public static NavigationElement getActiveNavigationElement(Context context, int level)
	{
		IbmPortalTopology ibmPortalToplogy = VctUtil.getContentModel(context);
		
		EList list = ibmPortalToplogy.getNavigationElement();

		// Clicked index for each navigation level
		List activeIndex = getClickedList4pd();
		NavigationElement element = null;
		
		// Example: indexes [2, 1, 0, 0] and level 1 pick top element 2, then child 1 of it. Level
		// must be below the list's size.
		for (int count = 0; count <= level; count++) {
			element = (NavigationElement) list.get(((Integer)activeIndex.get(count)).intValue());
			
			if (count == level) {
				//Found the nav el from the topology, return it.
				return element;
			}
			if (element != null) {
				list = element.getNavigationElement();
			}
		}
				
		return null;
	}
		
}
