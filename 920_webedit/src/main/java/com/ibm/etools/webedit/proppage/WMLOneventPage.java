/*
 * Property page for a WML onevent element. A row of radio buttons sets the event type attribute,
 * and the inherited task controls pick which task element (go, prev, refresh or noop) the event
 * holds and set its href. update loads the selected nodes into the data objects and parts, records
 * whether a task element exists and which index it has, lets the base class fill the variable
 * table, and then registers every related node as a subject. fireCommand turns each part edit into
 * a command, choosing between changing and inserting a task from the state that update left, so
 * update must run before any edit.
 */
package com.ibm.etools.webedit.proppage;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.proppage.commands.ChangeAttributeCommand;
import com.ibm.etools.webedit.proppage.commands.ChangeWmlEventTaskCommand;
import com.ibm.etools.webedit.proppage.commands.InsertWmlTaskCommand;
import com.ibm.etools.webedit.proppage.commands.RemoveAttributeCommand;
import com.ibm.etools.webedit.proppage.core.NodeSource;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.core.PropertyPageSpecification;
import com.ibm.etools.webedit.proppage.core.SelectionData;
import com.ibm.etools.webedit.proppage.parts.ButtonsPart;
import com.ibm.etools.webedit.proppage.parts.FileBrowsePart;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;
import com.ibm.etools.webedit.proppage.parts.RadioButtonsPart;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.NodeList;

public class WMLOneventPage extends WMLTaskBasePage {
	/**
	 * Set by each update: true when the selection holds a go, prev, refresh or noop element.
	 * fireCommand reads it through existTask() to choose between changing the task and inserting
	 * one.
	 */
	private boolean existTask;
	
	private static final String TABLE_TITLE = ResourceHandler.getString("_UI_Set_onevent_variables_1");	//$NON-NLS-1$
	private static final String ONEVENT_TYPE = ResourceHandler.getString("_UI_Event_type_1");	//$NON-NLS-1$
	private static final String TASK = ResourceHandler.getString("_UI_Task_2");	//$NON-NLS-1$
	private static final String FORWARD = ResourceHandler.getString("_UI_Forward_navigation_3");	//$NON-NLS-1$
	private static final String BACKWARD = ResourceHandler.getString("_UI_Backward_navigation_4");	//$NON-NLS-1$
	private static final String TIMER = ResourceHandler.getString("_UI_Timer_5");	//$NON-NLS-1$
	
	// widgets
	protected SelectionData oneventTypeData;
	protected RadioButtonsPart oneventTypePart;
	
	// other variables
	protected int savedEventIndex;

	public WMLOneventPage() {
		super(false, true, true);
	}
	
	/**
	 * The event-type separator and radio group are created before super.create(), so they come
	 * ahead of the inherited task controls.
	 */
	public void create() {
		// for event type
		createSeparator(ONEVENT_TYPE);
		createGroup7();
		
		// for task
		createSeparator(TASK);
		super.create();
	}

	protected void createGroup7() {
		// Stored values and labels match by index: 0 is "onenterforward" shown as FORWARD, 1
		// "onenterbackward" as BACKWARD, 2 "ontimer" as TIMER, all for the "type" attribute.
		oneventTypeData = new SelectionData("type",	//$NON-NLS-1$
					new String[] {"onenterforward", "onenterbackward", "ontimer"},	//$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
					new String[] {FORWARD, BACKWARD, TIMER});

		Composite parent = createArea(1, 4);
		oneventTypePart = new RadioButtonsPart(parent, null, oneventTypeData.getSelectionTable(), 2);
		oneventTypePart.alignWidth();
		oneventTypePart.setHorizontalIndent(1);
		// With the page as listener, a change in the radio group reaches fireCommand, where it is
		// matched by identity against oneventTypePart.
		oneventTypePart.setValueListener(this);
	}

	public PageSpec getSpec() {
		return PropertyPageSpecification.WML_ONEVENT_PAGE;
	}

	protected String getTagName() {
		return "onevent";	//$NON-NLS-1$
	}

	/**
	 * An entry point for debugging.
	 */
	public static void main(String[] args) {
	    final Display display = new Display();
	    final Shell shell = new Shell(display);
	    final WMLOneventPage page = new WMLOneventPage();
		page.createContents(shell);
		page.pack();
	    shell.open();
	    shell.addControlListener(new ControlAdapter() {
	        public void controlResized(ControlEvent e) {
	            Rectangle shellBounds = shell.getClientArea();
	            page.setBounds(shellBounds);
	        }
	    });
	    shell.setSize(256, 360);
	    while (!shell.isDisposed()) {
	        if (!display.readAndDispatch()) display.sleep();
	    }
	    display.dispose();
	}
	
	/**
	 * @param input
	 */
	public void update(NodeSource input) {
		// for onevent
		NodeList nodes = input.getNodes(new String[] {"onevent"});	//$NON-NLS-1$
		// The data object is filled from the onevent nodes before the part, since the part is
		// refreshed from that data.
		oneventTypeData.update(nodes);
		oneventTypePart.update(oneventTypeData);
		
		// for go, prev, refresh, noop
		nodes = input.getNodes(new String[] {"go", "prev", "refresh", "noop"});	//$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		typeData.update(nodes);			// change selection
		hrefData.update(nodes);			// empty data
		hrefPart.update(hrefData);
		// With no task element, the type part is marked ambiguous and savedTaskIndex becomes -1,
		// so picking any of indexes 0 to 3 differs from it and leads to an insert.
		if (typeData.isSpecified()) {
			// Either of go tag, prev tag, refresh tag or noop tag exist
			typePart.update(typeData);
			savedTaskIndex = typePart.getSelectionIndex();
			this.existTask = true;
		}
		else {
			// neither go tag, prev tag, refresh tag nor noop tag exists
			typePart.setAmbiguous(true);
			this.existTask = false;
			savedTaskIndex = -1;
		}
		
		// for variables
		super.update(input);
		
		// set subjects
		nodes = input.getNodes(new String[] {"onevent", "go", "prev", "refresh", "noop", "postfield", "setvar"});	//$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		// The subjects cover the event, every task kind and the postfield and setvar children, so
		// all of them are registered with the page manager.
		getFolder().getPageManager().addSubjects(nodes);
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.parts.PropertyPartHost#fireCommand(PropertyPart)
	 * @param part
	 */
	public void fireCommand(PropertyPart part) {
		// A command is issued only when the type part is valid and its index differs from
		// savedTaskIndex, so reselecting the current task does nothing.
		if ((part == typePart) && !part.isInvalid()) {
			int selectedTaskIndex = typePart.getSelectionIndex();
			if (selectedTaskIndex != savedTaskIndex) {
				String taskTagName = "go";	//$NON-NLS-1$
				// The type is changed.
				switch (selectedTaskIndex) {
					case 0:	// go
					default:
						taskTagName = "go";	//$NON-NLS-1$
						break;
						
					case 1:	// prev
						taskTagName = "prev";	//$NON-NLS-1$
						break;
						
					case 2:	// refresh
						taskTagName = "refresh";	//$NON-NLS-1$
						break;
						
					case 3:	// noop
						taskTagName = "noop";	//$NON-NLS-1$
						break;
				}
				// When existTask() is true, the existing task element is replaced under the spec
				// keys; otherwise a new task element is inserted.
				if (existTask()) {
					// a task exist, so change it
					executeCommand(new ChangeWmlEventTaskCommand(getSpec(), taskTagName, null, getSpec().getKeys()));
				}
				else {
					// no task exists, so insert it
					executeCommand(new InsertWmlTaskCommand(getSpec(), taskTagName, null));
				}
				// Storing the new index stops the same selection from firing a second command.
				savedTaskIndex = selectedTaskIndex;
			}
		}
		else if (part == hrefPart) {
			// A valid href clears the page message, then sets href on the go element when a value
			// is given or removes the attribute when it is empty. An invalid href only shows the
			// part's message and runs no command.
			if (!part.isInvalid()) {
				setMessage(null);
				if (hrefPart.isSpecified())
					executeCommand(new ChangeAttributeCommand(getSpec(), "href", hrefPart.getString(), new String[] {"go"}));	//$NON-NLS-2$ //$NON-NLS-1$
				else
					executeCommand(new RemoveAttributeCommand(getSpec(), "href", new String[] {"go"}));	//$NON-NLS-2$ //$NON-NLS-1$
			}
			else {
				setMessage(part.getMessage());
			}
		}
		else if (part == oneventTypePart) {
			// Event type changes go through the shared attribute helper, which pairs
			// oneventTypeData with its part.
			CommandUtil.fireAttributeCommand(this, null, oneventTypeData, oneventTypePart);
		}
	}

	String getVarTableTitle() {
		return TABLE_TITLE;
	}

	boolean existTask() {
		return this.existTask;
	}

}
