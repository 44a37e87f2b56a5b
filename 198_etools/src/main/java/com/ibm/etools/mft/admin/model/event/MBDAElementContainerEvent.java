package com.ibm.etools.mft.admin.model.event;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAAssignableElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElementContainer;

import java.util.List;
import java.util.Vector;

/**
 * Event issued by an element container, carrying the affected children and
 * the added assignable children still waiting for an update.
 */
public class MBDAElementContainerEvent extends MBDAElementEvent {

    /**
	 * This is the copyright property.
	 */
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	private List ivChildren = new Vector();
	private List ivWaitingUpdate = new Vector();

	/**
	 * @param source
	 * @param nature
	 * @param type
	 */
	public MBDAElementContainerEvent(MBDAElementContainer source,
			int nature,
			int type) {
		// The nature argument is ignored; the nature is always CMP_SYNC, which comes from
		// MBDAElementEvent.
		super(source, type);
	}

	public List getChildren() {
		return ivChildren;
	}
	
	public void addChild(IMBDAElement child) {
		
		ivChildren.add(child);
		// Only assignable children added under a CHILDREN_ADDED event are tracked as waiting. A
		// child added twice is listed twice.
		if (this.getType()==IMBDANavigModelEventConstants.CHILDREN_ADDED && child instanceof MBDAAssignableElement)
			ivWaitingUpdate.add(child);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer ret = new StringBuffer(super.toString());
			ret.append(' ');
			ret.append("{children("); //$NON-NLS-1$
			ret.append(ivChildren.size());
			ret.append(")="); //$NON-NLS-1$
			ret.append(ivChildren);
			ret.append('}');
			ret.append("{waiting updates("); //$NON-NLS-1$
			ret.append(ivWaitingUpdate.size());
			ret.append(")="); //$NON-NLS-1$
			ret.append(ivWaitingUpdate);
			ret.append('}');		
		return ret.toString();
	}

	/**
	 * @return true if no child is waiting for an update
	 */
	public boolean couldBeSent() {return ivWaitingUpdate.isEmpty();
	}

	public int getWaitingUpdates() {return ivWaitingUpdate.size();
	}
	
	/**
	 * Each call removes a single occurrence, and returns false when the child is not waiting.
	 */
	public boolean updateChild(IMBDAElement mbda) {
		if (ivWaitingUpdate.contains(mbda)) {
			ivWaitingUpdate.remove(mbda);

			return true;
		}
		return false;
	}

}
