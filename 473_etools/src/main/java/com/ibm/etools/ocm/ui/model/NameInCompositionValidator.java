package com.ibm.etools.ocm.ui.model;

import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.propertysheet.ISourced;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Validates the 'name in composition' property for a Component.
 * @see ICellEditorValidator
 */
public class NameInCompositionValidator implements ICellEditorValidator, ISourced {
public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

    protected Object[] fSources;
    
	/**
	 * Test valid name
	 * @see ICellEditorValidator#isValid(Object)
	 */
	public String isValid(Object value) {
		//only the first source is checked
        String newName = (String)value;
		// With several sources selected, uniqueness is checked only within the first source's
		// composition.
		List siblings = ((List)OCBUtilities.getAnnotationFor(fSources[0]).getComposition().getAnnotations());
		Iterator enm = siblings.iterator();
		while(enm.hasNext()){
			Object nic = ((Annotation)enm.next()).getNameInComposition();
			// The new name is compared with each sibling's nameInComposition via String.equals, so
			// the check is case-sensitive; a match returns the localized "not unique" message.
			if(newName.equals(nic)){
				return (String)OCBNls.RESBUNDLE.getObject("NameInComposition.notunique"); //$NON-NLS-1$
			}
		}
		// Null tells the cell editor the value is valid.
		return null;
	}

	/**
	 * Sets the sources.
	 * @param sources The sources to set
	 */
	public void setSources(Object[] sources) {
		fSources = sources;
	}

}
