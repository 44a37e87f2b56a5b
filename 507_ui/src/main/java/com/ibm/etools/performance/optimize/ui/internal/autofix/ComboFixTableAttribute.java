/*
 * Table attribute whose new value is chosen from a fixed list. The list is held as two maps so
 * that a position and its object can each be looked up from the other. Both constructors fill the
 * maps once from the given array. The editing support uses position-to-value to build the combo
 * and translate a picked index, and object-to-position to show the current value.
 */
package com.ibm.etools.performance.optimize.ui.internal.autofix;

import com.ibm.etools.performance.optimize.ui.autofix.AbstractAutomaticFixAttribute;
import com.ibm.etools.performance.optimize.ui.autofix.IAutomaticFixAttribute;
import com.ibm.etools.performance.optimize.ui.autofix.IAutomaticFixTableComboAttribute;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ComboFixTableAttribute extends AbstractAutomaticFixAttribute implements IAutomaticFixTableAttribute {
	
	public ComboFixTableAttribute(String attribLabel, String attribKey, Object attribOriginalValue, Object attribOptimalValue, IAutomaticFixTableComboAttribute[] allAttribValues) {
		super(attribLabel, attribKey, attribOriginalValue, attribOptimalValue);
		buildIndex(allAttribValues);
	}
	
	public ComboFixTableAttribute(IAutomaticFixAttribute attribute, IAutomaticFixTableComboAttribute[] allAttribValues) {
		super(attribute);
		buildIndex(allAttribValues);
	}
	
	/**
	 * Null entries are skipped without using up a position, so [a, null, b] gives a index 0 and b
	 * index 1. Values with equal objects share one reverse entry, and the later index wins.
	 */
	private final void buildIndex(IAutomaticFixTableComboAttribute[] allValues) {
		int counter = 0;
		for (IAutomaticFixTableComboAttribute value : allValues) {
			if (value != null) {
				indexAttributeMap.put(counter, value);
				attributeIndexMap.put(value.getObject(), counter);
				counter++;
			}
		}
	}
	

	/**
	 * @see IAutomaticFixTableAttribute#getType()
	 */
	@Override
	public byte getType() {
		return COMBO_ATTRIBUTE_TYPE;
	}
	
	/**
	 * Values come back in HashMap iteration order over the index keys.
	 */
	public Collection<IAutomaticFixTableComboAttribute> getAllValues() {
		return indexAttributeMap.values();
	}
	
	/**
	 * Returns null for an object that is not in the list.
	 */
	public Integer getSelectionIndex(Object comboAttribute) {
		return attributeIndexMap.get(comboAttribute);
	}
	
	/**
	 * Returns null for an index outside 0 to count minus one.
	 */
	public IAutomaticFixTableComboAttribute getAttribute(Integer index) {
		return indexAttributeMap.get(index);
	}
	
	private final Map<Integer, IAutomaticFixTableComboAttribute> indexAttributeMap = new HashMap<Integer, IAutomaticFixTableComboAttribute>();
	private final Map<Object, Integer> attributeIndexMap = new HashMap<Object, Integer>();
}
