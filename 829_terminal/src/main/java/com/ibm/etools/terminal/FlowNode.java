package com.ibm.etools.terminal;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.ctc.resources.ServiceResourceException;
import com.ibm.etools.eflow.editor.commands.FCBAddNodeCommand;
import com.ibm.etools.eflow.model.eflow.Composition;
import com.ibm.etools.eflow.model.eflow.EflowFactory;
import com.ibm.etools.eflow.model.eflow.FCMBlock;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.OutTerminal;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.impl.ActivityImpl;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.seqflow.resource.OperationResource;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.terminal.flowgen.SequenceFlowNonEditorCreationFactory;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;
import com.ibm.etools.wsdl.Operation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Message;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.MessageDialog;

public class FlowNode extends SequenceNode {


	String name;
	short no;
	
	private final static int TRACE = 770;
	private final static int TRACELOOP = 771;

	//dialog the operation was created on
	TerminalDialog dialog;

	//the screen this operation ran on 
	MacroScreen screen;

	// the screen as known by the SI model
	TerminalScreenDesc screenDesc;

	MacroActions actions;

	boolean endScreen; /* last screen in service */
	boolean startScreen; /* first screen in service */
	boolean reconciled;
	
	Hashtable promptSourceVariables; /* Name of variables prompt data comes from */
	Hashtable extractTargetVariables; /* Name of variables extract data goes to */

	// Screen type bit variables are used to indicate
	// the properties of the current screen within an
	// an enclosing loop.  A screen by default is considered LOOPED
	// within a loop ..  Screen type may be an OR of type values
	// i.e. a screen may by both at the start of a loop and considered to be looped.

	public static final char REGULAR_SCREEN = 0x00;		// default
	public static final char LOOPED_SCREEN = 0x01;		// default within while loop
	public static final char LOOP_BEGIN_SCREEN = 0x02;	// first looped screen
	public static final char LOOP_END_SCREEN = 0x04;	// last looped screen with next !=null
	public static final char LOOP_EXIT_SCREEN = 0x08;	// last looped screen with next ==null
	public static final char FLOW_START_SCREEN = 0x10;	// marker for start of flow
	public static final char FLOW_END_SCREEN = 0x20;	// marker for end of flow

	private char screenType = REGULAR_SCREEN;

	UserActivity userActivity; /* aggregate of fields and aid key and other sources of run time variables */
	
	// the LoopID is the index # of the while loop currently being traversed.
	// When a looped screen and current loop id differ, then the builder marks
	// the node as a loop begin screen and sets the current id to the new id.

	private int loopID = 0;	// default
					// if non-zero, then this screen is a looped screen (of some level)
	
	private ScreenDimension dimension = null;


	/**
	 * Shared by all instances; it is reset at the start of writeOutFlow.
	 */
	private static boolean reachedFirstInvoke = false;
	private static String computePrefix(int no) {
		// The prefix makes internal names unique per screen number, e.g. number 3 and name "Logon"
		// give "Screen3_Logon".
		return new String("Screen"+no+"_");
	}
	
	public FlowNode(short no) {
		super();
		this.no = no;
		this.nextNodes = new Vector();
		userActivity = new UserActivity();
		promptSourceVariables = new Hashtable();
		extractTargetVariables = new Hashtable();
	}

	/**
	 * returns the no
	 */
	public short getNo() {
		return no;
	}

	public void setOperation(MacroScreen operation) {
		screen = operation;
	}

	public MacroScreen getOperation() {
		return screen;
	}

	public TerminalScreenDesc getScreenDesc() {
		return screenDesc;
	}

	public void setScreenDesc(TerminalScreenDesc desc) {
		screenDesc = desc;
	}

	public void setActions(MacroActions actions) {
		this.actions = actions;
	}
	public void addNextNode(FlowNode node) {
		nextNodes.add(node);
	}

	public void removeNextNode(FlowNode node) {
		nextNodes.remove(node);
	}
	public void setNameInternal(String name) {
		this.name = computePrefix(no)+name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}

	/**
	 *  routine to create an action within the current dialog
	 *  @param d the data to use
	 *  @param builder the recording dialog to use
	 *  @return true on success; false on failure.
	 */
	private boolean createAction(Data d, DialogBuilder builder) {
		if (d instanceof PromptData) {
			PromptData  pd = (PromptData)d;
			if (builder.createPromptData(pd.field, pd.text) == null) {
				if (Ras.debug) Ras.exit(TRACE,
					"FlowNode","createAction"
					,"failed to create prompt data");
				return false;
			}
		} else if (d instanceof ExtractData) {
			ExtractData  ex = (ExtractData)d;
			// An extract with a field uses the field form; otherwise it falls back to the insets
			// form.
			if (ex.field != null) {
				if (builder.createExtract(ex.field) == null) {
					if (Ras.debug) Ras.exit(TRACE,
						"FlowNode","createAction",
						"failed to create extract(field) data");
					return false;
				}
			} else {
				if (builder.createExtract(ex.insets) == null) {	
					if (Ras.debug) Ras.exit(TRACE,
						"FlowNode","createAction",
						"failed to create extract(insets) data");
					return false;
				}
			}
		} else if (d instanceof StaticInputData) { 
			StaticInputData si = (StaticInputData)d;
			if (builder.createStaticInputData(si.field, si.text) == null) {
				if (Ras.debug) Ras.exit(TRACE,
					"FlowNode","createAction"
					,"failed to create static input data");
				return false;
			}
		} else if (d instanceof AidKeyData) {
			AidKeyData ak = (AidKeyData)d;
			if (builder.createAction (ak.key, ak.cursorPos) == false) {
				if (Ras.debug) Ras.exit(TRACE,
					"FlowNode","createAction"
					,"failed to create static input data");
				return false;
			}
		} else {
			if (Ras.debug) Ras.exit(TRACE,
				"FlowNode","createAction"
					,"unknown type "+d.getClass().getName());
			return false;
		}
		return true;
	}

	/**
	 * The part after the first colon is used, e.g. "ns:FIELD1" gives "FIELD1"; a ref with no colon
	 * is returned unchanged.
	 */
	private String stripNamespace(FieldReference ref) {
		String fullName = ref.getRef();
		int index = fullName.indexOf(":");
			
		if (index == -1) {
			return fullName; //something is wrong, but try anyway
		} else {
			return fullName.substring(index+1);
		}
	}

	/**
	 *  routine to convert from an action within a dialog to an data object
	 *  @param builder the dialog to use for correcting the position
	 *  @param screenDesc the screen desc to use for correcting the position
	 *  @param action the MacroAction to convert
	 *  @return the new data if successful; null on failure.
	 */
	private Data convertActionToData (TerminalDialog builder,
		TerminalScreenDesc screenDesc, MacroAction action) {
		xmlField field;

		if (action instanceof MacroAidkeyInput) {
			MacroAidkeyInput ai = (MacroAidkeyInput) action;
			PresentationReference ref = (PresentationReference)ai.getPositionReference();
			// The aid key's row and column are turned into a single field position by the dialog's
			// screen dimension.
			int fieldNo = builder.getDialog().getScreenDimension().getPosition(
				ref.getRow(), ref.getCol());
			return new AidKeyData(dimension, "", ai.getValue(), fieldNo);
		} else if (action instanceof MacroStaticInput) {
			MacroStaticInput si = (MacroStaticInput)action;
			FieldReference ref = (FieldReference) si.getPositionReference();
			field = screenDesc.getScreen().getFieldByName(stripNamespace(ref));
			return new StaticInputData(dimension, si.getName(), field, si.getValue());
		} else if (action instanceof MacroExtract) {
			MacroExtract ex = (MacroExtract)action;
			FieldReference ref = (FieldReference) ex.getPositionReference();
			field = screenDesc.getScreen().getFieldByName(stripNamespace(ref));
			return new ExtractData(dimension, ex.getName(), field);
		} else if (action instanceof MacroPrompt) {
			MacroPrompt pr = (MacroPrompt)action;
			FieldReference ref = (FieldReference)pr.getPositionReference();
			field = screenDesc.getScreen().getFieldByName(stripNamespace(ref));
			return new PromptData(dimension, pr.getName(), field, pr.getValue());
		} else {
			// Action types other than these four give null, which createAction then dereferences.
			return null;
		}
	}
		
	/**
	 * createActionsFromPlayList converts actions on a set of plays and writes to the dialog itself
	 * @param list the vector of actions to convert
	 * @param builder the dialog itself
	 * @param type A string describing what caused this to be run (used for trace messages)
	 */
	private void createActionsFromPlayList(Vector list, DialogBuilder builder,
		String type) {

		// get size of list
		int i, size = list.size();

		if (size == 0) {
			if (Ras.debug) Ras.exit(TRACE, "FlowNode","createActionsFromPlayList"
				,type+" is empty");
			return;
		}
	
		if (Ras.debug) Ras.entry(TRACE, "FlowNode","createActionsFromPlayList"
			,"creating "+size+" from action list "+type);

		// loop through actions
		for (i=0; i<size; ++i) {
			PlayData pd = (PlayData)list.elementAt(i);
			MacroAction a;
			int count = 0;

			// loop through input list
			for (Iterator e = pd.actions.getMacroAction().iterator();e.hasNext();count++) {
				a = (MacroAction)e.next();
				
				if (Ras.debug) Ras.trace(TRACE, "FlowNode"
					,"createActionsFromPlayList", "action "+count+"-"+
					a.getClass().getName());
	
				createAction(convertActionToData(pd.dialog, screenDesc, a), builder);
			} // end for

			// see if there is an aidkey action to write.
			if (pd.actions.getMacroAidkeyInput() != null) {
				if (Ras.debug) Ras.trace(TRACE, "FlowNode"
					,"createActionsFromPlayList"
					,"aidkey !=null");
				createAction(convertActionToData(pd.dialog, screenDesc,
					pd.actions.getMacroAidkeyInput()), builder);
			} // end if there is an aidkey input	

		} // end for each play data.
	} // end createActionsFromPlayList(.)


	/**
	 * createActionsFromInputList converts actions from user input to the dialog itself
	 * @param list the vector of actions to convert
	 * @param builder the dialog itself
	 * @param type A string describing what caused this to be run (used for trace messages)
	 */
	private void createActionsFromInputList(Vector list, DialogBuilder builder,
		String type) {

		// get size of list
		int i, size = list.size();

		if (size == 0) {
			if (Ras.debug) Ras.exit(TRACE, "FlowNode","createActionsFromInputList"
				,type+" is empty");
			return;
		}
	
		if (Ras.debug) Ras.entry(TRACE, "FlowNode","createActionsFromInputList"
			,"creating "+size+" from action list "+type);

		// loop through actions
		for (i=0; i<size; ++i) {

			Data data = (Data)list.elementAt(i);

			createAction(data, builder);

		} // end for each input data.

	} // end createActionsFromInputList(.)


	/**
	 * Allows processing of either user input or play input (presumably in proper order) to the
	 * dialog itself
	 * @param list the vector of actions to convert
	 * @param builder the dialog itself
	 * @param type A string describing what caused this to be run (used for trace messages)
	 */
	private void createAllActions(Vector list, DialogBuilder builder, String type) {

		// get size of list
		int i, size = list.size();

		if (size == 0) {
			if (Ras.debug) Ras.exit(TRACE, "FlowNode","createAllActions"
				,type+" is empty");
			return;
		}
	
		if (Ras.debug) Ras.entry(TRACE, "FlowNode","createAllActions"
			,"creating "+size+" from action list "+type);

		// loop through actions
		for (i=0; i<size; ++i) {
			// if this item in the list is a PlayData, load action objects as PlayData
			if (list.elementAt(i) instanceof PlayData) {
				PlayData pd = (PlayData)list.elementAt(i);
				MacroAction a;
				int count = 0;

				// loop through input list
				for (Iterator e = pd.actions.getMacroAction().iterator();e.hasNext();count++) {
					a = (MacroAction)e.next();
				
					if (Ras.debug) Ras.trace(TRACE, "FlowNode"
						,"createAllActions", "action "+count+"-"+
						a.getClass().getName());

					createAction(convertActionToData(pd.dialog, screenDesc, a), builder);
				} // end for

				// see if there is an aidkey action to write.
				if (pd.actions.getMacroAidkeyInput() != null) {
					if (Ras.debug) Ras.trace(TRACE, "FlowNode"
						,"createAllActions"
						,"aidkey !=null");
					createAction(convertActionToData(pd.dialog, screenDesc,
						pd.actions.getMacroAidkeyInput()), builder);
				} // end if there is an aidkey input

			} else { // just treat this item as typical data
				Data data = (Data)list.elementAt(i);
				if (Ras.debug) Ras.trace(TRACE, "FlowNode"
					,"createAllActions", "action "+
					data.getClass().getName());
				createAction(data, builder);

			} // end else treat it as typical data

		} // end for each set of play data.
	} // end createAllActions(.)

	/**
	 *  matchActions tests the list of macroactions to that of the flowInputs
	 *  exact matches only.
	 * @param macroActions the macro actions to test
	 * @param flowActions the list of flow inputs to test against.
	 */
	private boolean matchActions(MacroActions macroActions, Data[] flowActions) {
		int total = 0;
		// The total counts the aid key as one extra action, e.g. three macro actions plus an aid
		// key give four, which must equal the flow array length.
		if (macroActions.getMacroAction().size() > 0 ||
			macroActions.getMacroAidkeyInput() != null) {
			total = macroActions.getMacroAction().size();
			if (macroActions.getMacroAidkeyInput() != null) {
				total++;
			}
		}
		// for speed we try a shallow comparision before we invest time in the deeper comparison
		if (total != flowActions.length) {
			if (Ras.debug) Ras.exit(TRACE,
				"FlowNode", "matchActions"
				,"total actions "+total+" does not match flow actions "+flowActions.length);
			return false;
		}
		EList dialogActions = macroActions.getMacroAction();
		// make sure every flow action can be matched by some macro action.
		for (int i = 0; i < flowActions.length; i++) {
			Data fi = flowActions[i];
			boolean foundMatch = false;
			// Only the non-aid-key macro actions are searched, so a flow aid key only matches if
			// some Data.matches accepts a macro action for it.
			for (int j = 0; j < dialogActions.size(); j++) {
				if (fi.matches((MacroAction)dialogActions.get(j))) {
					if (Ras.debug) Ras.trace(TRACE, "FlowNode", "matchActions",
						"found match at "+j+" of macro actions in dialog for flow input "+i);
					foundMatch = true;
					break; // stop searching for match, loop through inner loop.
				}
			} // end looping through macro inputs in dialog.
			if (!foundMatch) {
				if (Ras.debug) Ras.exit(TRACE, "FlowNode", "matchActions",
					"did not find match for macro actions in dialog for flow input "+i);
				return false;
			}
		} // end looping through flow actions
		return true;
	} // end matchActions(.)

	/**
	 *  matchActions tests the two sets macroactions
	 *  @param dialogActions the dialog macro actions
	 *  @param flowActions the flow macro actions
	 */
	private boolean matchActions(MacroActions dialogActions, MacroActions flowActions) {

		//
		//	we're passed 2 objects: actions from the dialog and actions in the current node.
		//
		//	now we compare them.  fail on differing sizes. then test to see if all
		//	entries from the flow node exist in the dialog.
		//
		//	note that some basic optimization to prevent looping through everything
		//	is done by 
		//		1) comparing pointers.  if they're identical, they must match
		//		2) length of the 2 
		//		3) quick compare of the individual entries before comparing each entry to 
		//	every other entry
		//
		//
		if (dialogActions == flowActions) {
			if (Ras.debug) Ras.exit(TRACE, "FlowNode", "matchActions"
			,"matched on pointer");
			return true;    //if they're identical they must match
		}
		
		// get number of actions in this node
		int dialogTotal = dialogActions.getMacroAction().size() +
			(dialogActions.getMacroAidkeyInput() != null? 1 : 0);
			
		// get number of actions in this flow node
		int flowTotal = flowActions.getMacroAction().size() +
			(flowActions.getMacroAidkeyInput() != null? 1 : 0);
	
		// if the counts don't match, they can't be identical
		if (dialogTotal != flowTotal) {
			if (Ras.debug) Ras.exit(TRACE, "FlowNode", "matchActions"
				,"total actions "+dialogTotal+" does not match flow actions "+flowTotal);
			return false;
		}
		
		//
		//	we're now a point where we have two sets of actions with equal lengths.
		//	so, now we take the times to compare them one at a time (one for each -
		// 	assuming a human didn't insert the same one twice).
		//

		EList flowEList = dialogActions.getMacroAction();
		
		//
		//	first we check that the aidkeys match
		//
		if (!actionCompare(dialogActions.getMacroAidkeyInput(), 
			flowActions.getMacroAidkeyInput())) {
			return false;
		}
		
		//
		// make sure every flow action can be matched by some macro action.
		//
		for (int i = 0; i < flowActions.getMacroAction().size(); i++) {
			MacroAction fa = (MacroAction)flowActions.getMacroAction().get(i);
			boolean foundMatch = false;
			
			//
			//	search for a match in the second part (self).  totally ignore the aidkey
			//
			for (int j = 0; j < flowEList.size(); j++) {
				if (actionCompare(fa, (MacroAction)flowEList.get(j))) {
					if (Ras.debug) Ras.trace(TRACE, "FlowNode", "matchActions",
						"found match at "+j+" of macro actions in dialog for flow input "+i);
					foundMatch = true;
					break; // stop searching for match, loop through inner loop.
				}
			} // end looping through macro inputs in dialog.
			
			if (!foundMatch) {
				if (Ras.debug) Ras.exit(TRACE, "FlowNode", "matchActions",
					"did not find match for macro actions in dialog for flow input "+i);
				return false;
			}
		} // end for each element in loop
		
		//
		//	if we've made it here, we've tested every possible combination.  go home!
		//
		return true;
	} // end matchActions(..)


	/**
	 * Two actions match when they are the same object, or both are inputs of the same class with
	 * equal positions and equal non-null values; any non-input class that reaches the end gives
	 * false.
	 */
	public boolean actionCompare(MacroAction action1, MacroAction action2 ) {
			// if they're the same object, they match
		if (action1 == action2)
			return true;
		
		//	if one is null and the other isn't, they are NOT equal
		if (action1 == null && action2 != null || action1 != null && action2 == null )
			return false;
			
		// if they're not the same class
		if ( action1.getClass() != action2.getClass() )
			return false;
		
		if (!positionCompare(action1.getPositionReference(),
			action2.getPositionReference())) 
			return false;
		
		if ( action1 instanceof MacroInput )
			return inputCompare( (MacroInput)action1,
				(MacroInput)action2 );
		
		if (Ras.debug) Ras.exit(TRACE, "FlowNode", "actionCompare"
			, "fall through to false (compare class="+
			action1.getClass().getName() + ")" );
		
		return false;
	}

	public boolean positionCompare( PositionReference ref1,
		PositionReference ref2 ) {

		// if they're the same object, they match
		if (ref1 == ref2)
			return true;

		//	if one is null and the other isn't, they are NOT equal
		if (ref1 == null && ref2 != null || ref1 != null && ref2 == null )
			return false;
			
		// all hope is lost if they're not the same class
		if ( ref1.getClass() != ref2.getClass() )
			return false;
	

		if (ref1 instanceof FieldReference) {
			FieldReference fref1 = (FieldReference) ref1;
			FieldReference fref2 = (FieldReference) ref2;

			// Field references match only when both pattern and ref are equal; either being null
			// on ref1 would throw.
			return fref1.getPattern().equals(fref2.getPattern()) &&
				fref1.getRef().equals(fref2.getRef() );

		//else if we have a reference...
		} else if (ref1 instanceof PresentationReference) {
			PresentationReference pref1 = (PresentationReference) ref1;
			PresentationReference pref2 = (PresentationReference) ref2;

			boolean isOk = true;
			
			// test for the length its own special way
			if (pref1.getLength() != null) {
				isOk &= (pref1.getLength().equals(pref2.getLength()));
			} else {
				isOk &= (pref2.getLength() == null);
			}

			// if they aren't yet changed to false, test the remaining values...
			if (isOk) {
				return pref1.getCol().equals(pref2.getCol()) &&	pref1.getRow().equals(pref2.getRow());
			} else {
				return false;
			}

		// 	we can't handle comparisons of other reference types
		} else {
			return false;
		}
	}

	/**
	* 	MacroInput inputCompare(MacroInput input1, MacroInput input2)
	*
	*	This is called by other code when two classes of the same type are passed in for comparison.
	*
	*	if the 2 values are equal, return true.  if either input or either value is null,
	*	return false.
	*/
	public boolean inputCompare( MacroInput input1, MacroInput input2) {

		if (input1 != null && input2 != null) {
			if (input1.getValue() != null &&
				input2.getValue() != null ) {
				if (Ras.debug) Ras.exit(TRACE,
					"FlowNode", "inputCompare"
					,"Compare "+input1.getValue()+
					","+input2.getValue() );
				return input1.getValue().equals(input2.getValue());					
			} else {
				return false;	//	no compareable value (null) means no go.
			}							
		} else {
			return false;	//	no compareable position (null) means no go.
		}
	}

	/**
	 *  routine to search a dialog to find if the macro action list exists
	 *  on it
	 * @param td the macro dialog to test the actions on
	 */
	private boolean matchInputListInDialog(TerminalDialog td) {

		EList actions = td.getActions();
		Object matchElement = null;

		// make sure we have some actions to loop through and test again
		if (actions != null && actions.size() > 0) {
			for (int si=0; si<actions.size();si++) {
				matchElement = actions.get(si);

				// check to see if the current input list element equals
				// this one. 
				if (matchActions((MacroActions)matchElement, this.actions)) {
					if (Ras.debug) Ras.exit(TRACE
						,"FlowNode", "matchInputListInDialog"
						,"found match for action set  "+
						 ((MacroActions)matchElement).getName()+
						" of macro actions in dialog "+td.getName());

					this.actions = (MacroActions)matchElement;
					return true;
				}
			} // end looping through all actions
		} // end if 

		return false;
	} // end matchInputListInDialog

	/**
	 *  routine to convert a list of action objects to flow data objects.
	 * @param list the vector of Data to convert.
	 * @return the array of converted objects.
	 */
	private Data[] convertListToData(Vector list) {
		// The first pass sizes the array exactly: each PlayData adds its macro actions plus one
		// for an aid key, and any other entry adds one.
		int size = 0;
		// get size of list
		for (int i=0; i<list.size(); ++i) {
			Object o = list.elementAt(i);
			if (o instanceof PlayData) {
				size = size + ((PlayData)o).actions.getMacroAction().size() +
					(((PlayData)o).actions.getMacroAidkeyInput()==null?0:1);
			} else  {
				size++;
			}
		}

		Data[] arr = new Data[size];

		int flowIndex = 0;
		for (int i=0; i<list.size(); ++i) {
			Object o = list.elementAt(i);
			if (o instanceof PlayData) {
				// if this item in the list is a PlayData, load action objects as PlayData
				PlayData pd = (PlayData)o;
				MacroAction a;
				// loop through input list
				EList inputList = pd.actions.getMacroAction();
				for (int j=0;j<inputList.size();j++) {
					a = (MacroAction)inputList.get(j);
					arr[flowIndex] = convertActionToData(pd.dialog,
						screenDesc, a);
					flowIndex++;
				} // end for
				if (pd.actions.getMacroAidkeyInput() != null) {
					arr[flowIndex] = convertActionToData(pd.dialog, screenDesc,
						pd.actions.getMacroAidkeyInput());
					flowIndex++;
				}
			} else  {
				arr[flowIndex] = (Data)list.elementAt(i);
				flowIndex++;
			}
		}
		return arr;
	} // end convertListToData(.)

	/**
	 * addPlayActionsToDialog adds a list of play actions to the dialog
	 * @param playActions the list to add
	 * @param builder the dialog being used 
	 */
	private void addPlayActionsToDialog(Vector playActions, DialogBuilder builder) {
		createActionsFromPlayList(playActions, builder, "play actions");
	}

	/*
	 * addUserInputToDialog adds a list of user input actions to the dialog
	 * @param userActions the list to add
	 * @param builder the dialog being used 
	 */
	private void addUserInputToDialog(Vector userActions, DialogBuilder builder) {
		createActionsFromInputList(userActions, builder, "input actions");
	}

	/**
	 * Returns the first action set in the dialog that matches this node's actions, or null; a
	 * dialog without actions (null list) never matches.
	 */
	protected MacroActions containsActions(TerminalDialog td) {

		EList actions = td.getActions();

		if (actions == null) {
			if (Ras.debug) Ras.exit(TRACE, "FlowNode",
				"containsActions",td.getName()+
				" has null actions.recording dialog?");
			return null;
		}
		for (int j=0;j<actions.size();j++) {
			MacroActions ma = (MacroActions)actions.get(j);
			// find a match, then return the macro action.
			if (matchActions(ma,this.actions))
				return ma;
		}

		// if no match, return null
		return null;

	} // end containsActions(.)
	
	/**
	 * The two output vectors are filled in parallel, so the same index gives a dialog and the
	 * action set matched in it.
	 */
	protected void findMatchingDialogs(ArrayList dialogBlds, Vector matchedDialogs, 
		Vector matchedActions) {
		for (int i = 0; i < dialogBlds.size(); i++) {
			DialogBuilder dialogBld = (DialogBuilder) dialogBlds.get(i);
			TerminalDialog dialog = dialogBld.getDialog();
			MacroActions matchedAction;
			if ((matchedAction = containsActions(dialog)) != null) {
				matchedDialogs.addElement(dialog);
				matchedActions.addElement(matchedAction);
			}
		}
	} // end findMatchingDialogs(.)

	boolean addScreenToRecordingDialog(DialogBuilder builder, 
		boolean screenChange, boolean checkScreenOnly) {
		if (Ras.debug) Ras.entry(TRACE,	"FlowNode", "addScreenToRecordingDialog"
			,builder.getName()+", screenChange="+screenChange+", checkScreenOnly="+
				checkScreenOnly);
		// The screen counts as already tested only when a check was asked for and the recording
		// dialog already has this screen description.
		boolean fdTested = false;
		if (checkScreenOnly) {
			if (builder.getDialog().checkForDescriptionInDialog(screenDesc) != null) {
				fdTested = true;
				if (Ras.debug) Ras.trace(TRACE, "FlowNode",
						"addScreenToRecordingDialog","found matching screen in recording "
						+ "dialog "+builder.getName());
			} else {
				if (Ras.debug) Ras.trace(TRACE, "FlowNode",
						"addScreenToRecordingDialog","stop record was not a "
						+ "screen in the dialog" + builder.getName()+
						" ! Screen will be recorded ");
			}
		}
		
		if (screenChange) {
			if (!builder.screenChange(fdTested)) {
				if (Ras.debug) Ras.exit(TRACE, "FlowNode", "addScreenToRecordingDialog"
				,"recording dialog failed for screenChange");
				return false;
			}
		} else {
			if (!builder.screenRecoChange(fdTested)) {
				if (Ras.debug) Ras.exit(TRACE, "FlowNode", "addScreenToRecordingDialog"
				,"recording dialog failed for screenRecoChange");
				return false;
			}
		}
		return true;
	}
	
	protected boolean reconcile(int screenNo, DialogBuilder recordingDialog, 
		ArrayList dialogBlds, boolean screenChange) {
		if (Ras.debug) Ras.entry(TRACE, "FlowNode", "reconcile", 
			getName()+" with "+recordingDialog);

		// A second reconcile on the same node is refused and the user is warned, since the actions
		// were already moved into a dialog.
		if (reconciled) {
			MessageDialog.openWarning(null, 
				TerminalMessages.getMessage("WARNING"),
				TerminalMessages.getMessage(
				"TERMINAL_RAPID_AIDKEY_WARNING"));
			if (Ras.debug) Ras.exit(TRACE, "FlowNode", "reconcile"
				,"reconciliation was already done");
			return false;
		}
		
		// test to make sure we actually have an action
		if ( actions.getMacroAction().size() == 0 && 
			 actions.getMacroAidkeyInput() == null) {
			if (Ras.debug) Ras.exit(TRACE, "FlowNode", "reconcile"
				,"reconciled called with no action!");
			return false;
		}
		
		Vector matchedDialogs = new Vector();
		Vector matchedActions = new Vector();
		
		// search for a matching dialog

		findMatchingDialogs(dialogBlds,
			matchedDialogs,	matchedActions);

		// now we will try to find the matching screen descritpion
		TerminalDialog td = null;
		// Only the first matching dialog is used; the screen's recording actions are dropped and
		// replaced by the actions already in that dialog.
		if (matchedDialogs.size() > 0) {
			td = (TerminalDialog)matchedDialogs.elementAt(0);

			if (Ras.debug) Ras.trace(TRACE,
				"FlowNode", "reconcile"
				,"found matching actions "+actions.getName()
				+" in dialog "+td.getName()+",node="+name+",ref="+this);

			// get the screen in the dialog
			screen = td.checkForDescriptionInDialog(screenDesc);

			// remove last actions used in recording
			screen.getMacroActions().remove( 
				recordingDialog.getDialog().getLastActions() );

			// use the matching actions as the last actions
			actions = (MacroActions)matchedActions.elementAt(0);

			if (Ras.debug) Ras.trace(TRACE,
				"FlowNode", "reconcile"
				,"matched actions set action name="+actions.getName()
				+name+",ref="+",node="+this);

			// reset the dialog (which resets the states internally) so
			// that subsequent screen changes do not add extra states
			td.setLastActions(actions);
		} else { // we must add this to the recording dialog

			if (Ras.debug) Ras.trace(TRACE,
				"FlowNode", "reconcile"
				,"did not find matching actions. Recording to dialog "
				+recordingDialog.getName()
				+name+",ref="+",node="+this);

			// With no match, the screen is recorded into the recording dialog, and the placeholder
			// actions created by the recording are swapped for this node's actions, which take
			// over their name.
			addScreenToRecordingDialog(recordingDialog, screenChange, false);
			td = recordingDialog.getDialog();
			// get the screen in the dialog
			screen = td.checkForDescriptionInDialog(screenDesc);
				// The name is read before the recording's actions are removed, because this node's
				// actions take it over.
				String lastActionName = recordingDialog.getDialog().getLastActions().getName();
			// remove last actions used in recording
			screen.getMacroActions().remove( 
				recordingDialog.getDialog().getLastActions() );
			if (Ras.debug) Ras.trace(TRACE,
				"FlowNode", "reconcile"
				,"matched actions set action name="+lastActionName
				+",ref="+",node="+this);
			recordingDialog.getDialog().setLastActions(actions);
			actions.setName(lastActionName);
			screen.getMacroActions().add(actions);

		}

		//we now have the returned recorded dialog

		
		dialog = td;

		AssertUtil.Assert(dialog != null, "FlowNode.reconcile-td was null" );


		if (Ras.debug) Ras.exit(TRACE,"FlowNode","reconcile","reconciled.  "+
			"dialog name="+
			dialog.getName() + ", namespace=" + 
			dialog.getDialog().getExtNameSpace()+
			",si ref="+this );

		// set flag to say that this has already been done!
		reconciled = true;

		return true;
	}
	
	/**
	 * writeNeoData prints out the current node "information"
	 *
	 *	<comment>
	 *	nodename,
	 *	dialogname (if reconciled),
	 *	sid (screen UUID),
	 *	did (screen description UUID),
	 *	aid (actions name),
	 *	nons (number of next nodes),
	 * 	nid_0,
	 *	nid_1,
	 *	nid_2,
	 *	...
	 *	</comment>
     * @param node the flow node to print out
     * @param terminal the stringbuffer used for output
     */
	void writeNeoData(FlowNode node, StringBuffer terminal) throws ServiceResourceException {
		terminal.append("        <comment>\n");
		terminal.append("            nodename="+node.getName()+"\n");
		if (node.reconciled) {
			AssertUtil.Assert(node.dialog != null, "FlowNode.writeNeoData-node was reconciled but dialog==null");
			terminal.append("            dialogname="+node.dialog.getDialog().getName()+"\n");
		}
		terminal.append("            sid="+node.screen.getUuid()+"\n");
		terminal.append("            did="+node.screenDesc.getUUID()+"\n");
		terminal.append("            aid="+node.actions.getName()+"\n");
		terminal.append("            nons="+node.nextNodes.size()+"\n");
		for (int i = 0; i < node.nextNodes.size(); i++) {
			FlowNode nextNode = (FlowNode) node.nextNodes.elementAt(i);
			terminal.append("            nid_"+i+"="+nextNode.getName()+"\n");	
		}
		terminal.append("        </comment>\n");
	}

	void writeScreenInfo(FlowNode node, StringBuffer terminal,
		Vector lastNodes, Hashtable deferredNodes) throws ServiceResourceException {
		if (Ras.debug) Ras.entry(TRACE,"FlowNode","writeScreenInfo");
		lastNodes.add(node);

		if (Ras.debug) Ras.trace(TRACE, "FlowNode", "writeScreenInfo",
			"NONLOOP writeScreenInfo "+node.getName()+" screenType "+
			Integer.toBinaryString(node.getScreenType()));

		terminal.append("    <screen name=\""+node.getName()+"\" entryscreen=\""+
			node.startScreen+"\" exitscreen=\""+node.endScreen+"\" transient=\"false\">\n");
			this.writeNeoData(node, terminal);
			
			//we now copy the screendesc and add the flag to turn off OIA 
			// inhibitions for the next screen
			ECLScreenDesc desc = (ECLScreenDesc) node.screenDesc.clone();
			desc.AddOIAInhibitStatus(1); //turn off OIA inhibitions for next screen
			terminal.append(desc.toString()+"\n");
			terminal.append("        <actions>\n");
			Iterator i = node.actions.getMacroAction().iterator();
			int j=0;
			while(i.hasNext()) {
				MacroAction a = (MacroAction) i.next();
				Data d = convertActionToData(node.dialog,
					node.screenDesc, a);

				terminal.append("            "+d.toString()+"\n");
				j++;
			}	
			if (node.actions.getMacroAidkeyInput() != null) {
				Data d = convertActionToData(node.dialog,
					node.screenDesc, node.actions.getMacroAidkeyInput());
				terminal.append("            "+d.toString()+"\n");
			}
			terminal.append("        </actions>\n");
			
			if (node.isLoopBeginScreen()) {
				processWhile(node, deferredNodes);
			}

			// A deferred peer is an extra next screen that a loop exit screen must list in the
			// macro; it is written once, either because it already is a successor or explicitly
			// afterwards, and then removed.
			FlowNode deferredPeer = (FlowNode) deferredNodes.get(node);
			String  deferredPeerName = null;
			if (deferredPeer != null)
				deferredPeerName = deferredPeer.getName();
						
			terminal.append("        <nextscreens>\n");
			for (int j1=0;j1<node.nextNodes.size();j1++) {
				FlowNode nextNode = (FlowNode) node.nextNodes.elementAt(j1);	
				if (deferredPeerName != null && 
					deferredPeerName.equals(nextNode.getName())) 
					{
						deferredPeerName = null;
						deferredNodes.remove(node);
					}
				terminal.append("            <nextscreen name=\""+
					nextNode.getName()+"\" />\n");
			} // end for
			if (deferredPeerName != null) {
						terminal.append("            <nextscreen name=\""+
					deferredPeerName+"\" />\n");
						deferredNodes.remove(node);
				}
			terminal.append("        </nextscreens>\n");

		terminal.append("    </screen>\n");

		// now we iterate through the children only if they havn't been already visited
		for (int i1=0;i1<node.nextNodes.size();i1++) {
			FlowNode nextNode = (FlowNode) node.nextNodes.elementAt(i1);
			boolean visited = false;
			// check list of left nodes to see if this has been 
			// done already
			Iterator ln = lastNodes.iterator();
			while (ln.hasNext()) {
				// Visited nodes are matched with equals over the whole list; the list grows as the
				// graph is walked, so each node is written once even when there are cycles.
				if (nextNode.equals(ln.next())) {
					visited = true;
				}
			}
			// not top visited, process it!
			if (visited == false) {
					writeScreenInfo(nextNode, terminal, lastNodes, deferredNodes);
			}
		}
		
		if (Ras.debug) Ras.exit(TRACE,"FlowNode","writeScreenInfo");

	} //end writeScreenInfo


	//
	//	processWhile follows a while loop to its end screen and records
	//	the end screen for each loop exit screen on the way
	//
	
	private FlowNode processWhile(FlowNode node, Hashtable deferredNodes) {
		if (node.isLoopEndScreen()) {
			return node;
		}
		// A loop body with no successor fails the assertion on purpose (size cannot be 1 here) and
		// ends the walk with null.
		if ( node.nextNodes.size() == 0) {
			AssertUtil.Assert(
				node.nextNodes.size() == 1,
				"FlowNode.processWhile-while loop terminates with node "+node.getName()+" without loopend node" );
			return null;
		} else {
			AssertUtil.Assert(
				node.nextNodes.size() == 1,
				"FlowNode.processWhile-node "+node.getName()+" in while loop has multiple branches("+node.nextNodes.size()+")" );
		}

		// The loop body is followed through its single successor until a loop end screen is
		// reached; each loop exit screen passed on the way is mapped to that end screen.
		SequenceNode peerNode = (SequenceNode) node.nextNodes.get(0);
		
		if (peerNode instanceof FlowNode) {
			FlowNode peerFlowNode = (FlowNode) peerNode;
			if (peerFlowNode.isLoopEndScreen()) return peerFlowNode;
			FlowNode sn = processWhile( peerFlowNode, deferredNodes);
			if (sn != null && peerFlowNode.isLoopExitScreen()) {
				deferredNodes.put(peerFlowNode, sn);
			}
			return sn;
		} else {
			AssertUtil.Assert(
				node.nextNodes.size() == 1,
				"FlowPlayer.processNode-while loop terminates with non-FlowNode "+node.getName()+" without loopend node" );
			return null;
		}
	}

	void writeScreenInfo(FlowNode node, StringBuffer terminal) throws ServiceResourceException {
		writeScreenInfo(node, terminal, new Vector(), new Hashtable());
	}
	
	//
	//	write the EFlow (service flow) for a given node.
	//
	void writeScreenInfo(IProject project, FlowNode node, FCMNode inputNode, Composition flow, ResourceSet resourceSet,
					EPackage currentPackage, int x, Vector lastNodes, Vector lastPositions,
					Vector alreadyVisited, int startY, IFile outFile, String mappingName, String mapPrefix)
					throws ServiceResourceException {
		
		writeScreenInfo(project, node, inputNode, flow, resourceSet, currentPackage,
			x, lastNodes, lastPositions, alreadyVisited, startY, null, 0, outFile, mappingName, mapPrefix);
	}

/**
 * write out the service flow for the specified FlowNode, and its children
 */	
	Hashtable writeScreenInfo(IProject project, FlowNode node, FCMNode inputNode, Composition flow, ResourceSet resourceSet,
					EPackage currentPackage, int x, Vector lastNodes, Vector lastPositions,
					Vector alreadyVisited, int startY, FCMNode whileEndReplyNode, int currentLoopID, IFile outFile, String mappingName, String mapPrefix)
					throws ServiceResourceException {
		return 			writeScreenInfo(project, node, inputNode,
				flow, resourceSet, currentPackage, x, lastNodes, lastPositions,
				alreadyVisited, startY, whileEndReplyNode, currentLoopID, outFile, mappingName, mapPrefix, false);
	}


	//
	//	write the EFlow (service flow) for a given node.
	//
	Hashtable writeScreenInfo(IProject project, FlowNode si, FCMNode inputNode, Composition flow, ResourceSet resourceSet,
					EPackage currentPackage, int x, Vector lastNodes,
					Vector lastPositions, Vector alreadyVisited, int startY, 
					FCMNode whileEndReplyNode, int currentLoopID, IFile outFile, String mappingFileName, String mapPrefix,  boolean isLoopEndScreen)
					throws ServiceResourceException {
		
		if (Ras.debug) Ras.entry(TRACELOOP,"FlowNode","writeScreenInfo"
			, " for FlowNode: "+ si.getName()	+" FlowNode loopID="+si.getLoopID() +
			"\n\t(project=" + project +
			"\n\t si=" + si +
			"\n\t inputNode=" + inputNode +
			"\n\t composition=" + flow +
			"\n\t rootResourceSet=" + resourceSet +
			"\n\t rootEPackage=" + currentPackage +
			"\n\t xaxis=" + x +
			"\n\t lastNodes=" + lastNodes +
			"\n\t positions=" + lastPositions +
			"\n\t alreadyVisited=" + alreadyVisited +
			"\n\t yaxis=" + startY +
			"\n\t whileNode=" + whileEndReplyNode +
			"\n\t currentLoopID=" + currentLoopID +
			"\n\t loopEndScreen=" + isLoopEndScreen +"\t)" );
			
			
		// Nodes this call could not place in the current composition, keyed by screen name; the
		// caller merges them into its own unvisited set so they are written at an outer level.
		Hashtable unVisistedCommonNodes = new Hashtable();

		String tabText = "";

		FlowNode node = si;
		Hashtable unvisitedNodes = new Hashtable();
	
		OperationResource flowOpResource = null;

		FCMNode fcmNode = null;

		SequenceFlowNonEditorCreationFactory operFactory;

		// Are we entering a while loop
		if (node.isLoopBeginScreen() && (node.getLoopID() != currentLoopID )) {//On first screen of a CHANGED loop
			int newLoopID=si.getLoopID();
			
			if (Ras.debug) {
				tabText = "\t";
				Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo", tabText+
					"L O O P Begin writeScreenInfo "+node.getName()+" screenType "+
					Integer.toBinaryString(node.getScreenType())+
					"currentLoopID=="+currentLoopID+" != "+newLoopID+
					"==newLoopID");
			}

			operFactory = new SequenceFlowNonEditorCreationFactory(
					"While.seqnode");
			if (Ras.debug) Ras.trace(TRACELOOP,
				"FlowNode", "writeScreenInfo"
				,"getting whileNode whileFactory="+operFactory);
			operFactory.setResourceSet( resourceSet );		
			operFactory.setCurrentPackage( currentPackage );
			fcmNode =(FCMBlock)operFactory.getNewObject();
				FCBAddNodeCommand command = new FCBAddNodeCommand(
				flow, fcmNode, new Point(x, startY) );
			command.execute();
			// connection developed below and starts inside loop
			if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo"
				, "*-*-* MAKING While_"+node.getLoopID()+" : FlowNode.writeScreenInfo: whileNode=fcmNode="+fcmNode);

			//Next we want to get the internal nodes for the sub-composition
			ActivityImpl ai = (ActivityImpl) fcmNode.eClass();
			Composition flowIn = ai.getComposition();
		
			FCMNode whileStartReceiveNode = null;
			FCMNode whileEndReplyNode1 = null;
		
			Iterator allNodes = flowIn.getNodes().iterator();
			while(allNodes.hasNext() ) {
				FCMNode subNode = (FCMNode) allNodes.next(); 
				if (subNode instanceof Receive) { // there should only be 1
					whileStartReceiveNode = subNode;
					if (Ras.debug) Ras.trace(TRACELOOP,
						"FlowNode", "writeScreenInfo",
						"found While internal Receive "+whileStartReceiveNode);
				} else if (subNode instanceof Reply) { // there should only be 1
					whileEndReplyNode1 = subNode;
					if (Ras.debug) Ras.trace(TRACELOOP,
						"FlowNode", "writeScreenInfo",
						"found While internal Reply "+whileEndReplyNode1);
				}					
			}

			//
			//	now, recursively move through the entire sub-composition
			//
			Hashtable loopDeferredNodes = writeScreenInfo(project, node, whileStartReceiveNode,
				flowIn, resourceSet, currentPackage, 150, 
				lastNodes, lastPositions, alreadyVisited, 
				startY, whileEndReplyNode1, newLoopID, outFile, mappingFileName, mapPrefix+"_"+fcmNode.getDisplayName(), node.isLoopEndScreen());
			if (Ras.debug) {
				Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo" ,"*-*-*"
					+"returning from While_"+node.getLoopID() + " : FlowNode.writeScreenInfo: whileNode=fcmNode="+fcmNode );
				Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo",
					"While recursion deferred "+loopDeferredNodes.size()+" exitNode(s): "+loopDeferredNodes );
				for (Enumeration nodes = loopDeferredNodes.elements(); nodes.hasMoreElements(); ) {
					FlowNode n = (FlowNode) nodes.nextElement();
					Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo","\t"+
						n.getName()+ " loopId="+n.getLoopID());
				
				}
			}
			// A non-empty result means the loop body ended at exit screens whose successors lie
			// outside the loop; they are handed on to be written at this level or higher.
			if (loopDeferredNodes.size() > 0 ) {// there are nodes left that should be written not from the recursive call, but higher up our stack
			
				unvisitedNodes.putAll(loopDeferredNodes); // pass on the unvisitedNodes so that the mapping works
			} else {  // this is a single screen while loop
				if (Ras.debug) {
					Ras.trace(TRACELOOP,"FlowNode","writeScreenInfo",
						"Adding lastNode:"+fcmNode.getDisplayName());
				}
				// With nothing deferred, the While block itself becomes the last node, inserted at
				// the front because writeOutFlow connects the sink to element 0.
				lastNodes.insertElementAt(fcmNode, 0); // we actually need a while loop START connection
				lastPositions.addElement(new Integer(x));
			}
		} else {
			if (Ras.debug) {
				Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo", tabText+"FlowNode.writeScreenInfo "+node.getName()+" screenType "+
					Integer.toBinaryString(node.getScreenType()));
			}
	
			if (Ras.debug) {
				if (whileEndReplyNode != null) tabText = "\t";
				if (inputNode!=null) {
					Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo"
						,tabText+"FlowNode.writeScreenInfo-node "+node.name+"("+inputNode.getDisplayName()+") with "+node.nextNodes.size()+" nodes :");
				} else {
					Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo"
						,tabText+"FlowNode.writeScreenInfo-node "+node.name+"(null input node) with "+node.nextNodes.size()+" nodes :");
				}			
				for (int i=0;i<node.nextNodes.size();i++) {
					FlowNode nextNode = (FlowNode) node.nextNodes.elementAt(i);	
					Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo"
						,tabText+"    nextnode " + nextNode.name + ", startscreen=" + nextNode.startScreen + ", endscreen=" + nextNode.endScreen);
				}
			}
	
	
			alreadyVisited.add(node);
	
			
			//
			// collect the next nodes that have not been visited yet
			//
	
			if (node.nextNodes.size() > 0) {
				for (int i=0;i<node.nextNodes.size();i++) {
					FlowNode nextNode = (FlowNode) node.nextNodes.elementAt(i);
					boolean visited = false;
					Iterator ln = alreadyVisited.iterator();
					while (ln.hasNext()) {
						if (nextNode.equals(ln.next())) {
							visited = true;
						}
					}
					if (visited == false) {
						unvisitedNodes.put(nextNode.getName(), nextNode);
					}
				}
			}
	
			//get the operation and output messages
			Operation op = node.actions.getOperation();
			if (op != null) {
				if (Ras.debug) {
					Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo",tabText+
						"FlowNode.writeScreenInfo-operation found for actions "+node.actions.getName());
				}
				flowOpResource = SeqFlowUtil.getOperationResource(project, op);
				flowOpResource.setMessages(
					SeqFlowUtil.getMessages(node, unvisitedNodes) );
			} else {
				if (Ras.debug) {
					Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo",tabText+
						"FlowNode.writeScreenInfo-operation null for actions "+node.actions.getName());
				}
			}
	
			// Only the first node that produces an invoke is examined; if it extracts data, a
			// parse node is placed ahead of it and the invoke shifts 150 to the right, so the
			// first screen's extracts get their own reply.
			if (!reachedFirstInvoke) {
				if (flowOpResource != null) {
					boolean hasExtract = false;
					List actions = node.actions.getMacroAction();
					for (int i = 0; i < actions.size(); i++) {
						if (actions.get(i) instanceof MacroExtract) {
							hasExtract = true;
							break;
						}
					}
					if (hasExtract) {
						FCMNode parseNode = createParseNodeForInitialExtracts(project,node, flow, inputNode, ServiceDialogDefinition
							.getWSDLUnionOperation(flowOpResource.getPortType()), flowOpResource, resourceSet,	currentPackage, x, startY, 
							outFile, mappingFileName, mapPrefix);
						if (parseNode != null) {
							inputNode = parseNode;
							x += 150;
						}
					}
				}
				reachedFirstInvoke = true;
			}
	
			if (flowOpResource == null) {
				operFactory = new SequenceFlowNonEditorCreationFactory(
					"Invoke.seqnode");
				} else {
				operFactory = new SequenceFlowNonEditorCreationFactory(flowOpResource, null, null);
				}
	
			if (Ras.debug) Ras.trace(TRACELOOP,
				"FlowNode", "writeScreenInfo","invoke factory="+operFactory);

			operFactory.setResourceSet( resourceSet );		
			operFactory.setCurrentPackage( currentPackage );

			fcmNode =(FCMNode)operFactory.getNewObject();

				FCBAddNodeCommand command = new FCBAddNodeCommand(
				flow, fcmNode,
				new Point(x, startY) );
			command.execute();
			
			String name = node.actions.getName();
			TerminalUtils.setActionsName( (FCMBlock) fcmNode, name,node.isLoopExitScreen());
		}
		
		if (fcmNode != null) {
			
			Hashtable[] promptSourceVarsArray = new Hashtable[1];
			promptSourceVarsArray[0] = node.promptSourceVariables;
	
			// Each unvisited successor contributes its extract targets, so the mappings of this
			// node can feed the screens that follow; array order follows the Hashtable's
			// enumeration, not the next-node order.
			Hashtable[] extractTargetVarsArray = new Hashtable[unvisitedNodes.size()];
			Enumeration unvistitedNodesEnum = unvisitedNodes.elements();
			int extractTargetIndex = 0;
			while (unvistitedNodesEnum.hasMoreElements()) {
				FlowNode un = (FlowNode)unvistitedNodesEnum.nextElement();
				extractTargetVarsArray[extractTargetIndex] = un.extractTargetVariables;
				extractTargetIndex++;
			}
			
			// Mapping failures are only traced; the node and its connections are still created.
			try {
				FlowMappingGenerator.generateMappingsForNode(project, fcmNode, node.actions.getName(), outFile, mappingFileName, promptSourceVarsArray,
					extractTargetVarsArray, mapPrefix);
			} catch (Exception e) {
				if (Ras.debug) Ras.exception(TRACE, "FlowNode", "writeScreenInfo",
					 "error during FlowMappingGenerator.generateMappingsForNode()", e);
			}
		}
	
		
		if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo",
			"connecting factory="+operFactory);

		if (inputNode != null) {
					if (Ras.debug) {
						Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo"
					, "trying to Connect "+inputNode.getDisplayName() +" -> "+fcmNode.getDisplayName());
			}
	
			OutTerminal outTerminal = null;
					// The last out terminal whose target is a Reply wins; if there is none, the
					// default connection is used.
					Iterator i = inputNode.getOutTerminals().iterator();
			while(i.hasNext()) {
				OutTerminal temp =  (OutTerminal) i.next();
				if (temp.getTerminalNode() instanceof Reply) {
					if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode",
						"writeScreenInfo", "found the proper outTerminal");
					outTerminal = temp;
				}
			}
	
			if (outTerminal != null) {
				operFactory.createConnection(flow, inputNode, outTerminal, fcmNode);
			} else {
				if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode",
					"writeScreenInfo", "FAILED to find the proper outTerminal, REVERTING");
				operFactory.createConnection(flow, inputNode, fcmNode);
			}
	
		} else {
			if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo"
			, tabText+"FlowNode.writeScreenInfo-not creating connection...no input node. First Node ?");
		}
			

		// The loop end screen closes the While body by wiring its invoke to the inner Reply, which
		// is then moved 150 to the right of it, e.g. an invoke at x=450 puts the reply at x=600.
		if (isLoopEndScreen && fcmNode != null && whileEndReplyNode != null) {
			if (Ras.debug) Ras.trace(TRACELOOP,"FlowNode", "writeScreenInfo", " trying to Connect "
				+fcmNode.getDisplayName() +" -> "+whileEndReplyNode.getDisplayName());
			operFactory.createConnection(flow, fcmNode, whileEndReplyNode);
			x = x + 150; // move the end of the sequence while loop reply node to the right
			if (Ras.debug) Ras.trace(TRACELOOP,"FlowNode","writeScreenInfo"
				," (c) moving whileEndReplyNode to "+x );
			whileEndReplyNode.setLocation( new Point(x, startY) ); 
		}
				
		if (unvisitedNodes.size() > 0) {
			Enumeration nodes = unvisitedNodes.elements();
			while (nodes.hasMoreElements()) {
				FlowNode nextNode = (FlowNode) nodes.nextElement();
				
				// An end screen is never recursed into; the current invoke is recorded as a last
				// node (outside a loop) or wired to the loop's reply node (inside one).
				if (nextNode.endScreen == false) {
					// Inside a loop, a successor with a different loop id belongs to an enclosing
					// or sibling level, so it is deferred to the caller instead of being drawn in
					// this sub-composition.
					if ((whileEndReplyNode != null) && 
						(  (nextNode==null || nextNode.getLoopID() != currentLoopID)
					   )) {// if this is a while node and this node is not in the sub-loop...terminate the recursion
						if (Ras.debug) {
							Ras.trace(TRACELOOP, "FlowNode"
								, "writeScreenInfo","Deferring:"+nextNode.getName()+
								"\t from composition "+flow);
						}
						unVisistedCommonNodes.put(nextNode.getName(), nextNode);
					} else {
						
						if (Ras.debug) {
							Ras.trace(TRACELOOP, "FlowNode"
								,"writeScreenInfo"
								,"going to write following node:"+nextNode.getName()+" loopID="+nextNode.getLoopID()+"=="+this.loopID
									+"\t to composition "+flow);
						}

						Hashtable newUnVisitedSets = null;
						boolean nextIsLoopEndScreen = nextNode.isLoopEndScreen();
						if (nextIsLoopEndScreen) {
								if (Ras.debug) { Ras.trace(TRACELOOP,"FlowNode"
								,"writeScreenInfo"
								,"about to enter LoopEndScreen\n\t\t\twill try to Connect the (node built from "
								+nextNode.getName()+") -> "+( whileEndReplyNode!=null ?
								whileEndReplyNode.getDisplayName() : "NULL whileEndReply at this level"));
						}
													newUnVisitedSets = writeScreenInfo(project, nextNode, fcmNode, flow, resourceSet, currentPackage, 
								x + 150, lastNodes, lastPositions, alreadyVisited, 
								startY, whileEndReplyNode, currentLoopID, outFile, mappingFileName, mapPrefix, true);
						} else {
								newUnVisitedSets = writeScreenInfo(project, nextNode, fcmNode, flow, resourceSet, currentPackage, 
								x + 150, lastNodes, lastPositions, alreadyVisited, 
								startY, whileEndReplyNode, currentLoopID, outFile, mappingFileName, mapPrefix, false);
								}

						unVisistedCommonNodes.putAll(newUnVisitedSets);
					} // if we are writing the current node
				} else {
						// Outside a loop the node goes to the front of lastNodes, so the sink in
						// writeOutFlow attaches to the most recent node that led to an end screen.
						if (whileEndReplyNode == null) {
							if (Ras.debug) {
								Ras.trace(TRACELOOP, "FlowNode", "writeScreenInfo",
								"Adding lastNode:"+fcmNode.getDisplayName()+" to screen "+nextNode.getName() );
							}
						lastNodes.insertElementAt(fcmNode, 0);
						lastPositions.addElement(new Integer(x));
					} else {
						x = x + 150; // move the end of the sequence while loop reply node to the right
						if (Ras.debug) Ras.trace(TRACELOOP,"FlowNode","writeScreenInfo"
							,"ERROR - Should not have endScreen within a loop\n\t\t\t(b) moving whileEndReplyNode to "+x );
						whileEndReplyNode.setLocation( new Point(x, startY) ); 
						operFactory.createConnection(flow, fcmNode, whileEndReplyNode);
					}
				}
			}
		} else  {
			if (Ras.debug) Ras.trace(TRACE, "FlowNode", "writeScreenInfo",
					"Adding lastNode:"+fcmNode.getDisplayName()+
					"\n\t\t\t not visiting children sz="+node.nextNodes.size());
			lastNodes.addElement(fcmNode);
			lastPositions.addElement(new Integer(x));
		}
		return unVisistedCommonNodes;
	}


	//
	//	createParseNodeForInitialExtracts()
	//	Assumption: called when this is the first node in the flow, and there 
	//	are MacroExtracts in its actions
	
	private FCMNode createParseNodeForInitialExtracts(IProject project, FlowNode node, 
		 Composition flow, FCMNode inputNode, javax.wsdl.Operation op, 
		 OperationResource flowOpResource, ResourceSet resourceSet,	
		 EPackage currentPackage, int x, int startY, IFile outFile, String mappingName, String mapPrefix) {
		SequenceFlowNonEditorCreationFactory operFactory = 
			new SequenceFlowNonEditorCreationFactory("Invoke.seqnode");

		operFactory.setResourceSet( resourceSet );		
		operFactory.setCurrentPackage( currentPackage );
		
		FCMNode fcmNode =(FCMNode)operFactory.getNewObject();
		
		String extractString = flowOpResource.getOperationName() + 
							TerminalMessages.getMessage("INITIALEXTRACTNODE_SUFFIX");
		
		ConstantString cs = MOF.utilityFactory.createConstantString();
		cs.setString(extractString);
		fcmNode.setTranslation(cs); // set the name

		FCBAddNodeCommand command = new FCBAddNodeCommand(
			flow, fcmNode,
			new Point(x, startY) );
		command.execute();

		// The invoke's eClass is used as the Invoke model object that holds the operation and the
		// inner composition.
		Invoke fcmParseNode = (Invoke) fcmNode.eClass();
		fcmParseNode.setOperation((com.ibm.etools.wsdl.Operation)op);

		operFactory.setOperationTerminals(fcmNode);

		// now add a normal M2M reply node

		Reply reply = (Reply) operFactory.createNewReply();
		OutTerminal outTerminal = EflowFactory.eINSTANCE.createOutTerminal();
		outTerminal.setTerminalNode( reply );
		// The reply's message is chosen by the first screen's description, and its local name also
		// serves as the reply's key and ID.
		Message msg = ServiceDialogDefinition.getWSDLMessage(op, node.screenDesc);
		
		reply.setMessage((com.ibm.etools.wsdl.Message) msg);

		String replyName = msg.getQName().getLocalPart();
		
		TranslatableString obs = MOF.utilityFactory.createTranslatableString();
		obs.setKey(replyName);
		reply.setTranslation(obs); // set the name
		MOF.setID(flow.eResource(), reply, replyName);

		Composition c = fcmParseNode.getComposition();
		// The reply goes in first in the parse node's inner composition.
		c.getNodes().add(0, reply);

		// final step: generate any mappings
		//Need to make a list of resultant prompt source variables and extract targets

		if (fcmNode != null) {
			Hashtable[] extractTargetVarsArray = new Hashtable[1];
			extractTargetVarsArray[0] = node.extractTargetVariables;

			try {
				FlowMappingGenerator.generateMappingsForInitialExtractParseNode(
					project, fcmNode, this.actions, outFile,
					mappingName, extractTargetVarsArray, mapPrefix);
			} catch (Exception e) {
				Ras.exception(TRACE, "FlowNode", "createParseNodeForInitialExtracts",
					" error during FlowMappingGenerator.generateMappingsForInitialExtractParseNode()", e);
			}
		}

		if (Ras.debug) { Ras.trace(TRACELOOP, "FlowNode", "createParseNodeForInitialExtracts"
				,"connecting factory="+operFactory); }
		if (inputNode != null) {
				if (Ras.debug) {
				Ras.trace(TRACELOOP, "FlowNode", "createParseNodeForInitialExtracts"
				, "trying to Connect "+
				inputNode.getDisplayName() +" -> "+
				fcmNode.getDisplayName());
			}
			OutTerminal inputOutTerminal = null;
			Iterator i = inputNode.getOutTerminals().iterator();
			while(i.hasNext()) {
				OutTerminal temp =  (OutTerminal) i.next();
				if (temp.getTerminalNode() instanceof Reply) {
					if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode",
						"createParseNodeForInitialExtracts", "found the proper outTerminal");
					inputOutTerminal = temp;
				}
			}
			if (inputOutTerminal != null) {
				operFactory.createConnection(flow, inputNode, inputOutTerminal, fcmNode);
			} else {
				if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode",
					"createParseNodeForInitialExtracts", " FAILED to find "+
					"the proper outTerminal, REVERTING");
				operFactory.createConnection(flow, inputNode, fcmNode);
			}
		}
		return fcmNode;
	}

	/**
	 * Only traces where the node lies relative to a loop; the while node is cleared only on a loop
	 * end screen, and a nested loop begin leaves it unchanged.
	 */
	private FCMBlock checkWhileNode(FlowNode node, FCMBlock whileNode, int LoopID, String tabText) {
		if (whileNode != null) { // we are in the middle of a sub-loop
			if (node.isLoopBeginScreen() && LoopID != node.getLoopID()) { // next level within loop ??
				if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode",
						"checkWhileNode",
						tabText+"L O O P Begin WITHIN loop!!  writeScreenInfo "+node.getName()+" screenType "+
						Integer.toBinaryString(node.getScreenType())+".(setting while node to null)");
				AssertUtil.Assert(whileNode != null,tabText+"FlowNode.writeScreenInfo-loop within loop!!" );
			} else if (node.isLoopEndScreen()) { // this indicates the end of our loop
				if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode", 
						"checkWhileNode",
						tabText+"L O O P End writeScreenInfo "+node.getName()+" screenType "+
						Integer.toBinaryString(node.getScreenType())+".(setting while node to null)");
				whileNode = null;
			} else if (node.isLoopedScreen()) { // we are still in the loop for this editable screen
				if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode",
					"checkWhileNode",
					tabText+"L O O P Looped writeScreenInfo "+node.getName()+" screenType "+
					Integer.toBinaryString(node.getScreenType()));
			} else { // we are not in the editable screens, but still in a while node
				if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode",
					"checkWhileNode",
					tabText+"L O O P !! NONLOOPED SCREEN WITHIN WHILE !! writeScreenInfo "+node.getName()+
					" screenType "+
					Integer.toBinaryString(node.getScreenType()));
			}

			//this is the exiting node, 
			// users will replace the node with one from the tree
			if (node.isLoopExitScreen()) { 
				if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode",
					"checkWhileNode", tabText+"L O O P Exit writeScreenInfo "
					+node.getName()+" screenType "+
					Integer.toBinaryString(node.getScreenType()));
			}

		}
		return whileNode;
	}


	/**
	 * hasNextNode tells us if the current node contains an end node
	 * It should be the last node in the list of next nodes
	 */
	public boolean hasNextNode(FlowNode term) {
		// True when any direct successor is an end screen, wherever it appears in the list.
		boolean foundNext = false;
		for (int i=0;i<term.nextNodes.size();i++) {
			FlowNode node = (FlowNode) term.nextNodes.elementAt(i);	
			if (node.endScreen) {
				foundNext = true;
				break;
			}
		}
		return foundNext;
	}


	//	write the EFlow (service flow) for a given node.
	//

	void writeScreenInfo(IProject project, FlowNode node, FCMNode inputNode, Composition flow, ResourceSet resourceSet,
					EPackage currentPackage, int x, Vector lastNodes, 
					Vector lastPositions, int startY, IFile file, String mappingFileName, String mapPrefix) 
					throws ServiceResourceException { 

		writeScreenInfo(project, node, inputNode,
			flow, resourceSet, currentPackage,
			x, lastNodes, lastPositions,
			new Vector(), startY, file, mappingFileName, mapPrefix);
	}

	public void writeOutMacro (ByteArrayOutputStream os, String name) throws ServiceResourceException {
		writeOutMacro(os, name, 60000, 300);
	}

	/**
	 * Only the start screen writes a macro; any other node returns without writing anything.
	 */
	public void writeOutMacro (ByteArrayOutputStream os, String name, int timeout, int pausetime) throws ServiceResourceException {

		//the macro generates data from the first screen only!
		if (startScreen == false)
			return;

		StringBuffer terminal = writeHatsHeader(this);
		terminal = terminal.append("<HAScript name=\""+name+"\" description=\"\" timeout=\""+timeout+
			"\" pausetime=\""+pausetime+"\" promptall=\"false\" "+
			"author=\"tsmith\" creationdate=\"Apr 9, 2004 3:49:00 PM\" "+
			"supressclearevents=\"false\" usevars=\"false\" ignorepauseforenhancedtn=\"false\" "+
			"delayifnotenhancedtn=\"0\">\n");
		writeScreenInfo(this, terminal);
		terminal = terminal.append("</HAScript>\n");
		writeHatsTrailer(this, terminal); 
		System.out.println(terminal.toString());
		try {
		// The bytes use the platform default charset, although the header declares UTF-8.
		os.write(terminal.toString().getBytes());
		} catch (IOException ioe) {
			throw new ServiceResourceException("error during wrting macro to byte buffer", ioe);
		}
	}
	

	/**
	 * routine to write the trailer of the HATS script
	 * @param node the flow node to write data on
	 * @param terminal the buffer to write out data to
	 * @title writeHatsTrailer
	 */
	private void writeHatsTrailer(FlowNode node, StringBuffer terminal) {
			terminal.append("</macro>\n");
	}

	/**
	 * routine to write the header of the HATS script
	 * @param node the flow node to write data on
	 * @title writeHatsHeader
	 */
	private StringBuffer writeHatsHeader(FlowNode node)
		throws ServiceResourceException {

			StringBuffer terminal = new StringBuffer();	

			/* put HATS specific data */
			terminal = terminal.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		terminal.append("<macro>\n");
		terminal.append("<associatedConnections default=\"main\">\n");
		terminal.append("<connection name=\"main\"/>\n");
		terminal.append("</associatedConnections>\n");
		writeVariables(node, terminal);
		return terminal;
	}

		/**
		 * writeVariables writes the prompt and extract definitions to the macro header
		 * @param node the flow node to write data on
		 * @param terminal the buffer to write out data to
		 * @title writeVariables
		 */
		private void writeVariables(FlowNode node, StringBuffer terminal) throws ServiceResourceException {
			writeVariables(node, terminal, new Vector());
		}
	
		/**
		 * Prompt and extract definitions of every reachable node are collected into the one
		 * header, each node once, depth first along the next nodes.
		 */
		void writeVariables(FlowNode siNode, StringBuffer terminal, Vector visitedNodes) throws ServiceResourceException { 
			int i;
	
			visitedNodes.add(siNode);
	
			if (Ras.debug) Ras.entry(TRACELOOP,"FlowNode","writeVariables"
				, siNode.getName()+" screenType "+
				Integer.toBinaryString(siNode.getScreenType()));

			
			if (siNode.promptSourceVariables.size() > 0) {
				Enumeration prompts = siNode.promptSourceVariables.keys();
				
				//				<prompts>
				//				<prompt handler="default.jsp" name="$d1$" separator=""
				//						 source="variable" value="" variableIndex="0" variableIndexed="false"
				//						 variableName="sss" welApplID="" welIsPassword="false"/>
				//				<prompt handler="default.jsp" name="$d2$" separator=""
				//						 source="variable" value="" variableIndex="0" variableIndexed="false"
				//						 variableName="mmm" welApplID="" welIsPassword="false"/>
				//				</prompts>
				
				terminal.append ("<prompts>\n");
				
				while (prompts.hasMoreElements()) {
					// Keys are MacroPrompt objects mapped to variable names; the output order
					// follows the Hashtable's enumeration.
					MacroPrompt prompt = (MacroPrompt)prompts.nextElement();
					String variableName = (String)siNode.promptSourceVariables.get(prompt);
					
					terminal.append ("\t<prompt handler=\"default.jsp\" name=\""+prompt.getName()+
					"\" separator=\"\"\n");
					terminal.append("\t\tsource=\"variable\" value=\"\" variableIndex=\"0\"\n");
					terminal.append("\t\tvariableIndexed=\"false\" variableName=\""+variableName+"\" welApplID=\"\" welIsPassword=\"false\"/>\n");
				}				
				
				terminal.append("</prompts>\n");
			}
			
	
			if (siNode.extractTargetVariables.size() > 0) {
	
				Enumeration extracts = siNode.extractTargetVariables.keys();		
	
				
				//						<extract handler="default.jsp" index="-1" indexed="true"
				//								 name="$d5$" overwrite="true" save="true" separator=""
				//								 showHandler="true" variableName="ttt"/>
					terminal.append("<extracts>\n");
	
	
				while (extracts.hasMoreElements()) {
					MacroExtract extract = (MacroExtract)extracts.nextElement();
					String variableName = (String)siNode.extractTargetVariables.get(extract);
		
					terminal.append("\t<extract handler=\"default.jsp\" index=\"-1\" indexed=\"true\"\n");
					terminal.append("\t\tname=\""+extract.getName()+"\" overwrite=\"true\" save=\"true\" separator=\"\"\n");
					terminal.append("\t\tshowHandler=\"true\" variableName=\""+variableName+"\"/>\n");
	
				}
				
					terminal.append("</extracts>\n");
			}		
	
			
			if (siNode.nextNodes.size() > 0) {
				for (i=0;i<siNode.nextNodes.size();i++) {
					FlowNode node = (FlowNode) siNode.nextNodes.elementAt(i);	
					boolean visited = false;
					Iterator ln = visitedNodes.iterator();
					while (ln.hasNext()) {
						if (node.equals(ln.next())) {
							visited = true;
						}
					}
					if (visited == false) {
						writeVariables(node, terminal, visitedNodes);
					}
				}
			}
		}
/**
 * generates a Flow from a Terminal model.
 * @param project org.eclipse.core.resources.IProject
 * @param flow com.ibm.etools.eflow.model.eflow.Composition
 * @param resource Resource
 * @param startY int
 * @param excludeSourceAndSinkNodes boolean
 * @param file org.eclipse.core.resources.IFile
 * @param mappingName java.lang.String
 * @param mapPrefix java.lang.String
 * @exception com.ibm.etools.ctc.resources.ServiceResourceException
 */
void writeOutFlow(IProject project, Composition flow, Resource resource, int startY, boolean excludeSourceAndSinkNodes, IFile file, String mappingName, String mapPrefix) throws ServiceResourceException {
	
	// Nodes are spaced 150 apart horizontally; the first invoke sits at x=150, to the right of the
	// source at 0.
	int offset = 150;
	
	// extract the model and meta model information
	ResourceSet resourceSet = resource.getResourceSet();
	EPackage currentPackage = MOF.getEPackage(resource);

	
	
	FCMNode fcmNode = null;
	
	if (!excludeSourceAndSinkNodes) {
		
		//create source node
		SequenceFlowNonEditorCreationFactory operFactory = new SequenceFlowNonEditorCreationFactory("Source");
		
		fcmNode = (FCMNode) operFactory.createNewReceive();
		
		FCBAddNodeCommand command = new FCBAddNodeCommand(flow, (FCMNode) fcmNode, new Point(0, 0));
		command.execute();	
	}


	Vector lastNodes = new Vector();
	Vector lastPositions = new Vector();
	// The flag is static and shared by every FlowNode, so it must be reset before each flow is
	// generated, or only the first flow generated in the process would get an initial parse node.
	reachedFirstInvoke=false;
	writeScreenInfo(project, this, fcmNode, flow, resourceSet, currentPackage, offset, lastNodes, lastPositions, startY, file, mappingName, mapPrefix);
	
	
	if (!excludeSourceAndSinkNodes) {
		
		//Correct location...
		AssertUtil.Assert(lastNodes.size() > 0,"FlowNode.writeOutFlow-no last nodes?!!" );
		// The sink is connected to the front element of lastNodes but placed 150 right of the
		// first recorded position, e.g. a position of 600 gives the sink at x=750.
		FCMNode node = (FCMNode)lastNodes.elementAt(0);
		int pos = ( (Integer) lastPositions.elementAt(0)).intValue();	
		
		
		//create sink node
		SequenceFlowNonEditorCreationFactory operFactory = new SequenceFlowNonEditorCreationFactory("Sink");
		
		fcmNode = (FCMNode) operFactory.createNewReply();

		FCBAddNodeCommand command = new FCBAddNodeCommand(flow, (FCMNode) fcmNode, new Point(pos+150, 0));
		command.execute();	
		
		if (Ras.debug) Ras.trace(TRACELOOP, "FlowNode",
			"writeOutFlow", " lastNodes.size()="+ lastNodes.size() +
			"\n\t\t\ttrying to Connect "
			+node.getDisplayName() +" -> "+fcmNode.getDisplayName() );
		
		//create connection to sink node
		operFactory.createConnection(flow, node, fcmNode);
	}	
}

public MacroActions getActions() {
	return actions;
}

public MacroScreen getScreen() {
	return screen;
}

public FlowNode[] getReachable() {
	return (FlowNode[])getReachableSet().toArray(new FlowNode[0]);
}

public Set getReachableSet() {
	return getReachable(this, new HashSet());
}

/**
 * Adds the start node and everything reachable from it; the memory set stops revisiting, so cycles
 * end.
 */
public Set getReachable(FlowNode next, Set memory) {
	// add this node to memory
	memory.add(next);
	
	// loop through each child at the next stage
	for (FlowNode step : (Vector<FlowNode>)next.nextNodes) {
		if (!memory.contains(step)) {
			memory.addAll(getReachable(step, memory));
		}
	} // end for
	
	// return the memory of what has been done
	return memory;
}

public FlowNode[] getReachableChildren() {
	return (FlowNode[])getReachableChildrenSet().toArray(new FlowNode[0]);
}

public Set getReachableChildrenSet() {
	return getReachableChildren(this, new HashSet());
}

/**
 * Unlike getReachable, the start node is added only if a path leads back to it, which is what
 * detectLoop relies on.
 */
public Set getReachableChildren(FlowNode next, Set memory) {
	// loop through each child at the next stage
	for (FlowNode step : (Vector<FlowNode>)next.nextNodes) {
		if (!memory.contains(step)) {
			memory.add(step);
			memory.addAll(getReachableChildren(step, memory));
		}
	} // end for

	// return the memory of what has been done
	return memory;
}

/**
 * Any reachable node that is its own reachable child means a cycle; this is quadratic in the graph
 * size.
 */
public boolean detectLoop() {

	// get all reachable nodes from here.
	FlowNode[] nodes = this.getReachable();

	// loop through each reachable node and see if we are stuck loop
	for (int i=0; i<nodes.length; ++i) {
		// if this item can reach itself through its children, then we have a loop.
		if (nodes[i].getReachableChildrenSet().contains(nodes[i])) {
			return true;
		}
	} // end for

	// nothing detected, exit false
	return false;
} // end detectLoop(.)

public boolean isEndScreen() {
	return endScreen;
}
public void setEndScreen(boolean endScreen) {
	this.endScreen = endScreen;
}

public boolean isStartScreen() {
	return startScreen;
}
public void setStartScreen(boolean startScreen) {
	this.startScreen = startScreen;
}


//
//	isLoopBeginScreen()
//	returns true if this screen is the first screen in a while loop
//
public boolean isLoopBeginScreen() {
	return ((screenType & LOOP_BEGIN_SCREEN) == LOOP_BEGIN_SCREEN);
}

//
//	setLoopBeginScreen()
//	mark this screen to be a loop begin screen!
//
public void setLoopBeginScreen( boolean tv) {
	if (tv)
		screenType |= LOOP_BEGIN_SCREEN;
	else
		screenType &= ~LOOP_BEGIN_SCREEN;
}

//
//	isLoopEndScreen()
//	returns true if this screen is the last screen in a while loop
//
public boolean isLoopEndScreen() {
	return ((screenType & LOOP_END_SCREEN) == LOOP_END_SCREEN);
}

//
//	setLoopEndScreen()
//	mark this screen to be a loop end screen!
//
public void setLoopEndScreen( boolean tv) {
	if (tv)
		screenType |= LOOP_END_SCREEN;
	else
		screenType &= ~LOOP_END_SCREEN;
}

//
//	isLoopExitScreen()
//	returns true if this screen is the last screen in a while loop, also points out a node for later connection
//
public boolean isLoopExitScreen() {
	return ((screenType & LOOP_EXIT_SCREEN) == LOOP_EXIT_SCREEN);
}

//
//	setLoopExitScreen()
//	mark this screen to be a loop exit screen
//
public void setLoopExitScreen(boolean tv) {
	if (tv)
		screenType |= LOOP_EXIT_SCREEN;
	else
		screenType &= ~LOOP_EXIT_SCREEN;
}

//
//	isLoopedScreen()
//	returns true if this screen is inside (including first and last) a while loop
//
public boolean isLoopedScreen() {
	return ((screenType & LOOPED_SCREEN) == LOOPED_SCREEN);
}

//
//	setLoopedScreen()
//	mark this screen to be inside a loop
//
public void setLoopedScreen( boolean tv) {
	if (tv)
		screenType |= LOOPED_SCREEN;
	else
		screenType &= ~LOOPED_SCREEN;
}

//
//	isRegularScreen()
//	returns true if this screen is not part of hats flow loop analysis
//
public boolean isRegularScreen() {
	// True only when no type bit is set at all, since types are OR-ed together.
	return (screenType == REGULAR_SCREEN);
}

//
//	setRegularScreen()
//	mark this screen to be a regular screen
//
public void setRegularScreen( boolean tv) {
	// Passing false leaves the type unchanged; the other flags can only be cleared one by one.
	if (tv)
		screenType = REGULAR_SCREEN;
}

//
// setScreenType passes screen type directly 
//

public void setScreenType( int type ) {
	// The int is narrowed to a char, so only the low 16 bits are kept.
	screenType = (char)type;
}

//
// getScreenType returns the current screen type 
//

public int getScreenType( ) {
	return screenType;
}

//
// setLoopID sets the id of the while loop this screen belongs to
//
protected void setLoopID( int no ) {
	loopID = no;
}

//
// getLoopID returns the id of the while loop this screen belongs to
//
public int getLoopID( ) {
	return loopID;
}

public Hashtable getExtractTargetVariables() {
	return extractTargetVariables;
}

public void setExtractTargetVariables(Hashtable vars) {
	extractTargetVariables = vars;
}

public Hashtable getPromptSourceVariables() {
	return promptSourceVariables;
}

public void setPromptSourceVariables(Hashtable vars) {
	promptSourceVariables = vars;
}
public void setDimension(ScreenDimension dimension) {
	this.dimension = dimension;
}
}
