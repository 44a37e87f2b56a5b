/*
 * Checks a proposed table name for an Eclipse input dialog and rejects it when it is empty or
 * already used. The name is compared with the display names of the pattern's tables and with the
 * combo's entries. A non-null message marks the input as invalid, and null accepts it.
 */
package com.ibm.etools.mft.pattern.capture.dialogs;

import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.patterns.capture.PatternTableType;
import com.ibm.patterns.capture.PatternTables;
import com.ibm.patterns.capture.PatternType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.widgets.Combo;

//----------------------------------------
//Validates that a table name is not empty and not already in use
//----------------------------------------
public class TableNameValidator implements IInputValidator
{
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	private PatternType pattern;
	private Combo combo;
	
	public TableNameValidator(PatternType p, Combo combo)
	{
		this.pattern = p;
		this.combo = combo;
	}
	public String isValid(String newText)
	{
		if (newText.length() == 0)
			return " "; //$NON-NLS-1$
		
		// Both the table container and its list are null-checked, so a pattern with no tables is
		// checked only against the combo.
		PatternTables pt = pattern.getPatternTables();
		if (pt != null){
			EList list = pt.getPatternTable();
			if (list != null){
				for (int i = 0; i < list.size(); i++){
					PatternTableType patternTable = (PatternTableType)list.get(i);
					// The match is exact and case-sensitive, so names that differ only in case are
					// both allowed.
					if (newText.equals(patternTable.getDisplayName())){
						return Editor.tableAlreadyExists;
					}
				}
			}
		}
		// The combo entries are checked as well, so names listed there but not yet in the
		// pattern's tables are also rejected.
		String[] items = combo.getItems();
		for (String str : items){
			if (str.equals(newText)) 
				return Editor.tableAlreadyExists;
		}
		
		// null means OK
		return null;
	}
}
