package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;

import org.eclipse.jem.java.JavaClass;

/**
 * This is the JavaBean version of the WTFormVisualPageData.  This class takes the fields from the RegionData based on
 * the filters assigned and assigns them to the form.  This class is the super class for only 
 * 2 forms.  The defaultInputForm (sets all fields to text) and the resultsForm (sets all fields to static text).
 * 
 */
public abstract class WTJBFormVisualPageData extends WTFormVisualPageData {

	/**
	 * Holds the region data whose JavaClass represents the JavaBean for this form.
	 */
	protected IWTJBRegionData wtJBRegionData = null;
	
	/**
	 * Holds the JavaClass representing the JavaBean for this form.
	 */
	protected JavaClass wtJavaClass = null;

	/**
	 * Constructor.  Takes in the IWTJBRegionData which must have its Java Class already set.
	 * If the Java Class is not set, then the wtJavaClass variable will be set to be null
	 * and no Field Data will be added.
	 * @param region_data
	 */
	public WTJBFormVisualPageData(IWTJBRegionData region_data) {
		// UIDs are reset before the first synch so fields added by it start from 0. fullSynch and
		// synchSelections run here, before subclass field initializers, so overrides must not rely
		// on subclass instance fields.
		super();
		resetUID();
		synchFields(region_data);
	}

	/**
	 * Return the current IWTJBRegionData that this page uses to synch the field options
	 * with.
	 * @return IWTJBRegionData holding the JavaClass representation of the JavaBean.
	 */
	protected IWTJBRegionData getJBRegionData() {
		return wtJBRegionData;
	}

	/**
	 * This method will determine whether to do a full synch or just a smart synch.
	 * If the currently cached java class meathod does NOT equal the current javaClass,
	 * then do a full synch.  Else do a smart synch with the selected fields kept.
	 * @param region_data The IWTJBRegionData that represents this JavaBean.
	 */
	public void synchFields(IWTJBRegionData region_data) {
		if (region_data != null) {
			// The classes are compared by identity. On the first call with a region that has no
			// class, both sides are null and synchSelections runs, which finds no stored region
			// data and adds no fields.
			if (wtJavaClass != region_data.getModelJavaClass()) {
				// The region data is stored only when the class changes, so a new region object
				// holding the same class is not kept.
				wtJBRegionData = region_data;
				wtJavaClass = region_data.getModelJavaClass();
				fullSynch();
			}
			else {
				synchSelections();
			}
		}
		//else leave everything null
	}

	/**
	 * Removes all fields except selected Objects from the list of children.  Get the methods of the javaClass 
	 * and filter them.  Then add the list of methods to this form.
	 */
	protected abstract void fullSynch();

	/**
	 * Add fields if they are checked but do not exist as children of this form.
	 * Remove fields if they exist as children but are not checked.
	 * Leave fields checked and exist if they exist as children and are checked.
	 */
	protected abstract void synchSelections();

	/**
	 * Return the index of the node that matches the current object.
	 * This assumes that the parents are different 
	 * (i.e. comparing an object from this field list with an object from an IWTJBRegionData)
	 * @param originalNode The node to return the index for.
	 * @return int The index of the node that looks like the original node.  Return -1 if none found.
	 */
	protected int indexOfMatchingClone(IWTJBFormFieldData originalNode) {
		// A node matches when it has the same parent object and an equal id. Every entry in
		// wtFields must be an IWTJBFormFieldData.
		if (wtFields == null) {
			return -1;
		}
		int index = -1;
		IWTJBFormFieldData node;

		for (int i = 0; i < wtFields.size(); i++) {
			node = (IWTJBFormFieldData) wtFields.get(i);
			if (node.getParent() == originalNode.getParent()) {
				if (node.getId().equals(originalNode.getId())) {
					index = i;
					break;
				}
			}
		}

		return index; // -1 indicates not found
	}

	/**
	 * Add clones of all selected children to this node's fields.
	 * @param children IWTJBFormFieldData node array holding all the children.
	 */
	protected void fullSynchronize(IWTJBFormFieldData[] children){
		if (children != null && children.length > 0) {
			IWTFieldData clone;
			for (int i = 0; i < children.length; i++) {
				// Only selected children are added. Each gets a clone with this form's default
				// input type, so the region's own nodes are never placed on the form.
				if (children[i].isSelected()) {
					clone = ((IWTJBFormFieldData) children[i]).cloneField();
					((IWTJBFormFieldData)clone).setInputType(getDefaultInputType());
					addField(clone);
				}
			}
		}
	}

	/**
	 * Add fields if they are checked but do not exist as children of this form.
	 * Remove fields if they exist as children but are not checked.
	 * Leave fields checked and exist if they exist as children and are checked.
	 * 
	 * @param children IWTJBFormFieldData node array holding all the children.
	 */
	protected void smartSynchronize(IWTJBFormFieldData[] children){
		if (children != null && children.length > 0) {
			IWTFieldData clone;
			int index;
			for (int i = 0; i < children.length; i++) {
				if (children[i].isSelected()) {
					//if the clone does not exist in the selFields, then add it in the order based on children list (so it looks like list in popup)
					// otherwise, leave it alone
					if (indexOfMatchingClone(children[i]) == -1) {
						clone = ((IWTJBFormFieldData) children[i]).cloneField();
						((IWTJBFormFieldData)clone).setInputType(getDefaultInputType());
						// New clones go in at the child's index to follow the order of the
						// region's list. When that index is past the end they are appended: child
						// 4 with 2 fields is added at position 2.
						if (i <= wtFields.size()){
							wtFields.add(i, clone);
						}
						else{
							wtFields.add(clone);
						}
					}
				}
				else {
					//if the clone does exist in the selFields, then remove it
					index = indexOfMatchingClone(children[i]);
					if (index != -1) {
						wtFields.remove(index);
					}
				}
			}
		}
	}
	/**
	 * Return the default input type that all new fields added will have.  
	 * This method is overwritten in particular WTJBForm classes.
	 * @return java.lang.String The default input type that all fields will have.
	 */
	abstract protected String getDefaultInputType();
	
	
	
	/**
	 * Move the index of the field down on the page.
	 */
	public void demoteField(IWTFieldData field) {
		//if - field is null then do nothing
		if (field != null) {
			int fieldIndex = wtFields.indexOf(field);
			//if - found it in the root of the fields list
			if (fieldIndex != -1) {
				//if - found index is not last element in list then proceed to swap with next element
				if (fieldIndex != wtFields.size() - 1) {
					// The field is swapped with the next one. At index 2 of 5 it moves to 3, and
					// the last field stays put.
					wtFields.set(fieldIndex, wtFields.get(fieldIndex + 1));
					wtFields.set(fieldIndex + 1, field);
				}
				//else it is the last node in the list of roots, do nothing
			}
			//else it is buried somewhere in the parent of the subnodes
			//pass to IWTJBFormFieldData as those have subnodes
			else {
				// A field not in the top-level list is handed to its parent node to reorder among
				// its siblings. Fields of other types are left unchanged.
				if (field instanceof IWTJBFormFieldData) {
					((IWTJBFormFieldData) field).getParent().demote((IWTJBFormFieldData) field);
				}
			}
		}
	}
	
	/**
	 * Move the index of the field up on the page.
	 */
	public void promoteField(IWTFieldData field) {
		//if - field is null then do nothing
		if (field != null) {
			int fieldIndex = wtFields.indexOf(field);
			//if - found it in the root of the fields list
			if (fieldIndex != -1) {
				//if - found index is not first element in list then proceed to swap with previous element
				if (fieldIndex != 0) {
					// The field is swapped with the previous one. At index 2 it moves to 1, and
					// the first field stays put.
					wtFields.set(fieldIndex, wtFields.get(fieldIndex - 1));
					wtFields.set(fieldIndex - 1, field);
				}
				//else it is the first node in the list of roots, do nothing
			}
			//else it is buried somewhere in the parent of the subnodes
			//pass to IWTJBFormFieldData as those have subnodes
			else {
				// A field not in the top-level list is handed to its parent node. Fields of other
				// types are left unchanged.
				if (field instanceof IWTJBFormFieldData) {
					((IWTJBFormFieldData) field).getParent().promote((IWTJBFormFieldData) field);
				}
			}
		}
	}
	/**
	 * Get the id for this bean to be used in the framework.
	 * 
	 * @return the region prefix + "Bean".
	 *            The first char is lowercase
	 */
	 public String getPageModelId(){
		 String id = super.getPageModelId();
		 // A derived id is not stored, so it follows prefix changes until setPageModelId sets one.
		 if(id == null){
		 	try{	
		 		//use prefix with "Bean" appended on the end and the first letter lowercase as model ID
		 		id = new StringBuffer(String.valueOf(getJBRegionData().getPrefix())).append("Bean").toString(); //$NON-NLS-1$
		 		// The first character is lowered: prefix "Customer" gives "customerBean", and an
		 		// empty prefix gives "bean".
		 		String firstChar = id.substring(0, 1);
		 		id = new StringBuffer(firstChar.toLowerCase()).append(id.substring(1)).toString();
		 	}
		 	catch (NullPointerException e) {
				// This is reached when no region data is stored. The failure is logged and the
				// fixed id "Bean" is used.
				WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
				return "Bean"; //$NON-NLS-1$
			}
		 }
		 return id;

	 }
}
