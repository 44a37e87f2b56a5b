/*
 * Orders siblings in the security tree. Two users, two groups or two roles sort by name. When a
 * user is compared with an element of another kind, the user comes first.
 */
package com.ibm.etools.wdt.server.ui.internal.security;

import com.ibm.etools.wdt.server.core.security.IRoleMember;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.WDTUser;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

public class SecurityViewerComparator extends ViewerComparator {
	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		if(hasSameType(e1, e2)){
			// String.compareTo is case-sensitive, so "Zed" sorts before "adam".
			return ((IRoleMember)e1).getName().compareTo(((IRoleMember)e2).getName());
		}else{
			if(e1 instanceof WDTUser){
				return -1;
			}else{
				return 1;
			}
		}
	}
	
	private boolean hasSameType(Object e1,Object e2){
		boolean result = false;
		if((e1 instanceof WDTUser && e2 instanceof WDTUser) ||
		   (e1 instanceof WDTGroup && e2 instanceof WDTGroup) ||
		   (e1 instanceof SecurityRole && e2 instanceof SecurityRole)){
			result = true;
		}
		return result;
	}
}
