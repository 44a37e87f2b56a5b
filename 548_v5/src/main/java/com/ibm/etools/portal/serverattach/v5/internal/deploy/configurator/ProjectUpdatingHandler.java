/*
 * Copies object-id parameters from one compared topology onto the matching elements of the other
 * while the comparator reports differences. addedParameter records each parameter named objectid
 * or url-mapping-objectid, keyed by the element that owns it. Each changed callback looks up its
 * second element in that table and, on a hit, sets the recorded name and value on the first
 * element's parameters. An ID is copied only if its addedParameter call comes before the changed
 * call for its element; otherwise the lookup finds nothing.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.util.Hashtable;

/**
 * This class implements the <code>DifferenceHandler</code> which is used by
 * the <code>Comparator</code> during the compare between the configurator
 * xml and the project resident portal configuration.
 */
public class ProjectUpdatingHandler extends NoOpDifferenceHandler {

	/**
	 * Maps an owning element to the last ID parameter recorded for it; entries stay until a
	 * matching changed call removes them.
	 */
	Hashtable oidTable = new Hashtable();

	public void changedApplicationElement(ApplicationElement lherEl, ApplicationElement rherEl) {
		Parameter p = (Parameter) oidTable.get(rherEl);
		if (p != null) {
			com.ibm.etools.portal.internal.model.ModelUtil.setParameter(
				lherEl.getParameter(),
				p.getName(),
				p.getValue());
			// Removing the entry means each recorded ID is copied at most once, and the table ends
			// up holding only IDs whose element never showed up in a changed call.
			oidTable.remove(rherEl);
		}
	
	}
    
    // Remembers object id parameters by their owning element.
    public void addedParameter(Parameter pm) {
        if (pm.getName().equals("objectid") || pm.getName().equals("url-mapping-objectid")) {
            // Only one entry is kept per element, so an element carrying both ID names keeps
            // whichever was reported last.
            oidTable.put(pm.eContainer(), pm);
        }
    }	
    
	/**
	 * Changed parameters, including changed IDs, are ignored; only IDs reported as added are
	 * copied.
	 */
	public void changedParameter(Parameter pm1, Parameter pm2) {

	}
	
	public void changedLayoutElement(LayoutElement layoutElement1, LayoutElement layoutElement2) {
		Parameter p = (Parameter) oidTable.get(layoutElement2);
		if (p != null) {
			com.ibm.etools.portal.internal.model.ModelUtil.setParameter(
				layoutElement1.getParameter(),
				p.getName(),
				p.getValue());
			oidTable.remove(layoutElement2);
		}

	}

	public void changedNavigationElement(NavigationElement navigationElement1, NavigationElement navigationElement2) {
		Parameter p = (Parameter) oidTable.get(navigationElement2);
		if (p != null) {
			com.ibm.etools.portal.internal.model.ModelUtil.setParameter(
				navigationElement1.getParameter(),
				p.getName(),
				p.getValue());
			oidTable.remove(navigationElement2);
		}

	}
	
	public void changedContainer(Container container1, Container container2) {
		Parameter p = (Parameter) oidTable.get(container2);
		if (p != null) {
			com.ibm.etools.portal.internal.model.ModelUtil.setParameter(
				container1.getParameter(),
				p.getName(),
				p.getValue());
			oidTable.remove(container2);
		}

	}
	
	public void changedWindow(Window window1, Window window2) {
		Parameter p = (Parameter) oidTable.get(window2);
		if (p != null) {
			com.ibm.etools.portal.internal.model.ModelUtil.setParameter(
				window1.getParameter(),
				p.getName(),
				p.getValue());
			oidTable.remove(window2);
		}		
	}	

	public boolean continueProcessing() {
		return true;
	}

	public boolean isVerbose() {
		return true;
	}
}
