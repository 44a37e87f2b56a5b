package com.ibm.etools.mft.bar.editor.internal.ui.tab;

import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.xtools.common.ui.properties.ISection;
import com.ibm.xtools.common.ui.properties.ISectionDescriptor;
import com.ibm.xtools.common.ui.properties.ITypeMapper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Base section descriptor for the BAR editor property sheet.
 * 
 */
public abstract class AbstractSectionDescriptor implements ISectionDescriptor {

	/** Default constructor. */
	public AbstractSectionDescriptor() {
		super();
	}
	
	/** Returns an empty id */
	public String getId() {
		return ""; //$NON-NLS-1$
	}

	/**
	 * No type mapper is used.
	 */
	public ITypeMapper getFilter() {
		return null;
	}

	/**
	 * Cached class of the deployable entry type.
	 */
	static Class cachedClass;

	/** Deployable entries. */
	public List getInputTypes() {
		// A new list on each call. The Class object is looked up by name once and then cached in a
		// static field.
		List types = new ArrayList();
		Class classz = cachedClass;
		if (classz == null) {
			try {
				classz = Class
						.forName("com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// A ClassNotFoundException becomes an Error, so it is not caught by ordinary
				// exception handlers.
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = classz;
		}
		types.add(classz);
		return types;
	}

	/** For a general-purpose class it returns a null value. */
	public ISection getSectionClass() {
		return null;
	}

	/** Concerned target tab. */
	public abstract String getTargetTab();

	/**
	 * Returns true if the first selected element on the BAR Editor is a BrokerArchiveDeployableEntry,
	 * otherwise it returns false so this type is always visible when the user selects a BrokerArchiveDeployableEntry.
	 * 
	 * @see com.ibm.xtools.common.ui.properties.ISectionDescriptor#appliesTo
	 *      (org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	public boolean appliesTo(IWorkbenchPart part, ISelection selection) {
		Class classz = null;
		// Only the first element decides. An empty or non-structured selection does not apply.
		if (selection instanceof StructuredSelection) {
			Object selectedObject = ((StructuredSelection) selection).getFirstElement();
			if (selectedObject instanceof BrokerArchiveDeployableEntry)
				return true;
			return false;
		}
		return false;
	}

	/** There is no other section involved, so this method returns an empty string. */
	public String getAfterSection() {
		return ""; //$NON-NLS-1$
	}
}
