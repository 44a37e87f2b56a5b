/*
 * Constants shared by the list item menu actions. The strings are the action ids passed to setId.
 * The integers are mode values: a constructor's switch uses them to pick the variant it builds,
 * and run later passes the same value on to the command.
 */
package com.ibm.etools.rpe.html.internal.actions.menu;

public interface ActionConstants {
	static final String ADD_LIST_ITEM_BEFORE_ACTION = "add_list_item_before";
	static final String ADD_LIST_ITEM_AFTER_ACTION = "add_list_item_after";
	static final String ADD_LIST_ITEM_END_ACTION = "add_list_item_end";
	
	static final int ADD_LIST_ITEM_BEFORE_OPTION = 1;
	static final int ADD_LIST_ITEM_AFTER_OPTION = 2;
	static final int ADD_LIST_ITEM_END_OPTION = 3;
	
	static final String MOVE_UP_LIST_ITEM_ACTION = "move_up_list_item";
	static final String MOVE_DOWN_LIST_ITEM_ACTION = "move_down_list_item";
	
	/**
	 * The move modes reuse the values 1 and 2. Only the move action's switch reads them, so they
	 * never collide with the add modes.
	 */
	static final int MOVE_UP_LIST_ITEM_OPTION = 1;
	static final int MOVE_DOWN_LIST_ITEM_OPTION = 2;
}
