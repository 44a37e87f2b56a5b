/*
 * Keeps the grayed state of rows in a project-name table consistent. Checking a row grays every
 * other row with the same name, ignoring case, and unchecking clears that gray. Rows that are
 * added or renamed are grayed when ProjectNameValidator rejects their name.
 */
package com.ibm.etools.webfacing.wizard.migration;

import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class TableItemEnabler {
	private Table table;
	private ProjectNameValidator validator;
	public TableItemEnabler(Table tab, ProjectNameValidator valid){
		table = tab;
		validator = valid;
	}

	/**
	 * Uses the checked row's current text. Rows whose names differ keep whatever grayed state they
	 * already had.
	 */
	public void impactDueToChecking(TableItem item){
		TableItem[] items = table.getItems();
		String checkedItemName = item.getText();
		for(int i=0; i < items.length; i++){
			if(!item.equals(items[i])){
				String name = items[i].getText();
				if(name.equalsIgnoreCase(checkedItemName)){
					items[i].setGrayed(item.getChecked());
				}				
			}
		}
	}

	public void initialAddingOfItem(TableItem item){
		if(validator.isValidAgainstWorkspace(item.getText())){
			item.setGrayed(false);
		}else{
			item.setGrayed(true);
		}
	}

	/**
	 * A checked row only updates its namesakes, while an unchecked row is checked against the
	 * found projects rather than the workspace.
	 */
	public void impactDueToRenaming(TableItem item) {
		if(item.getChecked()){
			impactDueToChecking(item);
		}else{
			if(validator.isValidAgainstFoundProjects(item.getText())){
				item.setGrayed(false);
			}else{
				item.setGrayed(true);
			}
		}
	}
}
