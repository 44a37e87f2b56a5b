package com.ibm.etools.terminal;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.eflow.model.eflow.Connection;
import com.ibm.etools.eflow.model.eflow.FCMBlock;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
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
import com.ibm.etools.terminal.parse.ScreenDialog;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;
import com.ibm.etools.terminal.utilities.wsdl.WSDLReader;
import com.ibm.etools.wsdl.impl.OperationImpl;

import java.awt.Insets;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;

/**
 * Static helpers that build terminal macro actions, match recorded actions against flow actions,
 * and encode loop markers in a node's ActionName property.
 */
public class TerminalUtils implements TerminalConstants {

	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
			+ "AIMCSFM00 " //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2005 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$


	protected static boolean debug = false;

	/**
	 * Creates a static input macro action
	 * 
	 * @param f
	 *            xmlField. The field being set
	 * @param s
	 *            String the value of the field
	 * @param sc
	 *            xmlscreen. the screen which has the field being set.
	 * @return MacroStaticInput
	 */
	public static MacroStaticInput createStaticInputAction(xmlField f, String s, xmlScreen sc) {
		// When the field's access is 1, the debug trace masks the value so it never reaches
		// standard output.
		if (debug)
			System.out.println("TerminalUtils.createStaticInputAction-field=" + f.getName() + ",text=" + (f.getAccess() == 1 ? "********" : s) + ",screen=" + sc.getName());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

		MacroStaticInput msi = IBMTerminalFactory.eINSTANCE.createMacroStaticInput();

		FieldReference fieldRef = IBMTerminalFactory.eINSTANCE.createFieldReference();
		// The reference has the form "namespace:fieldName" with an empty pattern. positionCompare
		// checks both the ref and the pattern, so every builder here must produce them the same
		// way.
		fieldRef.setRef(sc.getNamespace() + ":" + f.getName());//$NON-NLS-1$
		fieldRef.setPattern("");//$NON-NLS-1$

		msi.setPositionReference(fieldRef);
		msi.setName(f.getName());

		// access 1: the field value is kept encrypted
		if (f.getAccess() == 1) {
			msi.setEncrypted(new Boolean(true));
			// The value is trimmed in both branches, so a null s throws here whatever the access.
			msi.setValue(s.trim());
		} else {
			msi.setEncrypted(new Boolean(false));
			msi.setValue(s.trim());
		}

		return msi;
	}

	/**
	 * Creates an extract macro action
	 * 
	 * @param f
	 *            xmlfield.The field being extracted.
	 * @param sc
	 *            xmlScreen. The Screen containing the field.
	 * @return MacroExtract. the new extract action created.
	 */
	public static MacroExtract createExtractAction(xmlField f, xmlScreen sc) {
		if (debug)
			System.out.println("TerminalUtils.createExtractAction-field=" + f.getName() + ",screen=" + sc.getName());//$NON-NLS-1$ //$NON-NLS-2$

		MacroExtract me = IBMTerminalFactory.eINSTANCE.createMacroExtract();
		me.setName(f.getName());

		FieldReference fRef = IBMTerminalFactory.eINSTANCE.createFieldReference();
		fRef.setRef(sc.getNamespace() + ":" + f.getName());//$NON-NLS-1$ 
		fRef.setPattern("");//$NON-NLS-1$

		me.setPositionReference(fRef);

		return me;
	}

	/**
	 * Creates an extract macro action from a screen area
	 * 
	 * @param i
	 *            Insets. top is the row, left the column and bottom the length.
	 * @param sd
	 *            TerminalDialog. The dialog containing the screen.
	 * @return MacroExtract. the new extract action created.
	 */
	public static MacroExtract createExtractAction(Insets i, TerminalDialog sd) {
		MacroExtract me = IBMTerminalFactory.eINSTANCE.createMacroExtract();

		sd.getDialog().getScreenDimension();

		// Every area extract made here gets the same fixed name. extractCompare matches on name
		// alone, so any two of them compare as equal.
		me.setName("needs a name");//$NON-NLS-1$

		PresentationReference pr = IBMTerminalFactory.eINSTANCE.createPresentationReference();
		// The Insets are reused as a position. For example, Insets(5, 10, 8, 0) gives row 5,
		// column 10 and length 8; the right edge is ignored.
		pr.setRow(new Integer(i.top));
		pr.setCol(new Integer(i.left));
		pr.setLength(new Integer(i.bottom));
		me.setPositionReference(pr);

		return me;
	}

	/**
	 * Creates a prompt macro action
	 * 
	 * @param f
	 *            xmlField. The field being updated
	 * @param s
	 *            String. The value of the field
	 * @param sc
	 *            xmlScreen. The screen the field belongs to
	 * @return MacroPrompt
	 */
	public static MacroPrompt createPromptAction(xmlField f, String s, xmlScreen sc) {
		if (debug)
			System.out.println("TerminalUtils.createPromptAction-field=" + f.getName() + ", text=" + (f.getAccess() == 1 ? "********" : s) + ",screen=" + sc.getName());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		MacroPrompt mp = IBMTerminalFactory.eINSTANCE.createMacroPrompt();

		FieldReference fieldRef = IBMTerminalFactory.eINSTANCE.createFieldReference();
		fieldRef.setRef(sc.getNamespace() + ":" + f.getName());//$NON-NLS-1$
		fieldRef.setPattern("");//$NON-NLS-1$

		mp.setPositionReference(fieldRef);
		mp.setName(f.getName());

		// access 1: the field value is kept encrypted and not stored
		if (f.getAccess() == 1) {
			mp.setEncrypted(new Boolean(true));
		} else {
			mp.setValue(s.trim());
			mp.setEncrypted(new Boolean(false));
		}

		return mp;
	}

	/**
	 * Method containsActions.
	 * 
	 * @param ms
	 *            MacroScreen
	 * @param ma
	 *            MacroActions
	 * @param loopMode
	 *            boolean
	 * @return MacroActions
	 */
	public static MacroActions containsActions(MacroScreen ms, MacroActions ma, boolean loopMode) {

		// A null list returns null, the same result as "no match", so callers cannot tell the two
		// cases apart.
		List l = ms.getMacroActions();

		if (l == null) {
			if (debug)
				System.out.println("TermUtils.containsActions-" + ms.getName() + " has null actions.recording dialog?");//$NON-NLS-1$  //$NON-NLS-2$
			return null;
		}

		// The first actions entry in list order that matches is returned.
		for (int i = 0; i < l.size(); i++) {
			MacroActions m = (MacroActions) l.get(i);
			if (matchActions(m, ma, loopMode)) {
				if (debug)
					System.out.println("TermUtils.containsActions-SUCCESSFULLY matched actions for screen " + ms.getName());//$NON-NLS-1$
				return m;
			}
		}
		return null;
	}

	/**
	 * Identity short-circuits before any counting or comparing.
	 */
	public static boolean matchActions(MacroActions one, MacroActions two, boolean loopMode) {
		if (one == two) {
			if (debug)
				System.out.println("TermUtils.matchActions-matched on pointer ");//$NON-NLS-1$ 
			return true;
		}

		// The totals count the aid key as one extra action. For example, 3 actions plus an aid key
		// gives 4, which must equal the other side's total.
		if (one.getMacroAction().size() + (one.getMacroAidkeyInput() != null ? 1 : 0) != two.getMacroAction().size()
				+ (two.getMacroAidkeyInput() != null ? 1 : 0)) {
			if (debug)
				System.out.println("TermUtils.matchActions-total actions " + (one.getMacroAction().size()
						+ (one.getMacroAidkeyInput() != null ? 1 : 0)) + " does not match flow actions " + (two.getMacroAction().size() + (two.getMacroAidkeyInput() != null ? 1 : 0)));//$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}

		// The aid keys are compared on their own, before the list actions; two missing aid keys
		// pass through identity.
		if (!TerminalUtils.actionCompare(one.getMacroAidkeyInput(), two.getMacroAidkeyInput(), loopMode, false)) {
			return false;
		}

		// The exact pass is tried first, and the relaxed pass runs only if it fails.
		boolean matchOne = matchActionsInternal(one, two, true);
		if (matchOne) {
			return true;
		}

		return matchActionsInternal(one, two, false);
	}

	/**
	 * Every action in two must find some equal action in one. The match is not one-to-one, so one
	 * action in one can satisfy several in two; the caller's count check keeps the sizes equal.
	 */
	private static boolean matchActionsInternal(MacroActions one, MacroActions two, boolean exact) {

		EList actions = one.getMacroAction();

		for (int i = 0; i < two.getMacroAction().size(); i++) {
			MacroAction ma2 = (MacroAction) two.getMacroAction().get(i);

			int j = 0;
			boolean foundMa2 = false;
			while (j < actions.size()) {
				MacroAction ma1 = (MacroAction) actions.get(j);
				// The flow action is passed first and the dialog action second.
				foundMa2 = actionCompare(ma2, ma1, false, exact);
				if (foundMa2) {
					if (debug)
						System.out.println("TermUtils.matchActionsInternal-found " + (exact ? "exact" : "") + " action match at " + j + " of macro actions in dialog for flow input " + i);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					break;
				}
				j++;
			}

			if (!foundMa2) {
				if (debug)
					System.out.println("TermUtils.matchActionsInternal-did not find " + (exact ? "exact" : "") + " match for macro actions in dialog for flow input " + i);//$NON-NLS-2$//$NON-NLS-1$
				return false;
			}
		}
		return true;
	}

	/**
	 * Method actionCompare.
	 * 
	 * @param one
	 *            MacroAction
	 * @param two
	 *            MacroAction
	 * @return boolean
	 */
	public static boolean actionCompare(MacroAction one, MacroAction two, boolean exactMatch, boolean loopMode) {

		// The same object, including both being null, counts as equal.
		if (one == two) {
			return true;
		}

		if ((one == null && two != null) || (one != null && two == null)) {
			// This trace prints even when debug is off.
			System.out.println("TermUtils.actionCompare-one or two null one=" + one + ",two=" + two);//$NON-NLS-1$  //$NON-NLS-2$
			return false;
		}

		if (one.getClass() != two.getClass()) {
			System.out.println("TermUtils.actionCompare-one or two diff class one=" + one.getClass().getName() + ",two=" + two.getClass().getName());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return false;
		}

		// Positions are checked only when exactMatch is false.
		if (!exactMatch && !TerminalUtils.positionCompare(one.getPositionReference(), two.getPositionReference())) {
			return false;
		}

		if (debug)
			if (one instanceof MacroStaticInput) {
				MacroStaticInput msOne = (MacroStaticInput) one;
				MacroStaticInput msTwo = (MacroStaticInput) two;
				System.out.println("TermUtils.actionCompare-comparing[" + msOne.getName() + "," + msOne.getValue() + "] and [" + msTwo.getName() + "," + msTwo.getValue() + "]");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			} else if (one instanceof MacroAidkeyInput) {
				MacroAidkeyInput msOne = (MacroAidkeyInput) one;
				MacroAidkeyInput msTwo = (MacroAidkeyInput) two;
				System.out.println("TermUtils.actionCompare-comparing[" + msOne.getValue() + "] and [" + msTwo.getValue() + "]");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			} else if (one instanceof MacroPrompt) {
				MacroPrompt mpOne = (MacroPrompt) one;
				MacroPrompt mpTwo = (MacroPrompt) two;
				System.out.println("TermUtils.actionCompare-comparing[" + mpOne.getName() + "] and [" + mpTwo.getName() + "]");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			} else if (one instanceof MacroExtract) {
				MacroExtract meOne = (MacroExtract) one;
				MacroExtract meTwo = (MacroExtract) two;
				System.out.println("TermUtils.actionCompare-comparing[" + meOne.getName() + "] and [" + meTwo.getName() + "]");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}

		// MacroInput covers both static and aid key inputs. The fourth argument of this method
		// becomes inputCompare's exact flag.
		if (one instanceof MacroInput) {
			return inputCompare((MacroInput) one, (MacroInput) two, loopMode);
		} else if (one instanceof MacroPrompt) {
			return promptCompare((MacroPrompt) one, (MacroPrompt) two);
		} else if (one instanceof MacroExtract) {
			return extractCompare((MacroExtract) one, (MacroExtract) two);
		}

		if (debug)
			System.out.println("TermUtils.actionCompare-fall through to false (compare class=" + one.getClass().getName() + ")");//$NON-NLS-1$ //$NON-NLS-2$
		return false;
	}

	private static boolean extractCompare(MacroExtract one, MacroExtract two) {
		if (one == null || two == null) {
			return false;
		}
		if (debug)
			System.out.println("TermUtils.extractCompare-" + one.getName() + "," + two.getName());//$NON-NLS-1$ //$NON-NLS-2$
		// Only names are compared. A null name on one throws.
		return one.getName().equals(two.getName());
	}

	private static boolean promptCompare(MacroPrompt one, MacroPrompt two) {
		if (one == null || two == null) {
			return false;
		}
		if (debug)
			System.out.println("TermUtils.promptCompare-" + one.getName() + "," + two.getName());//$NON-NLS-1$ //$NON-NLS-2$
		return one.getName().equals(two.getName());
	}

	/**
	 * Method positionCompare.
	 * 
	 * @param one
	 *            PositionReference
	 * @param two
	 *            PositionReference
	 * @return boolean
	 */
	public static boolean positionCompare(PositionReference one, PositionReference two) {

		if (one == two) {
			return true;
		}

		// one null or two null but not both
		if ((one == null && two != null) || (one != null && two == null)) {
			return false;
		}

		if (one.getClass() != two.getClass()) {
			return false;
		}

		if (one instanceof FieldReference) {
			FieldReference oneFieldRef = (FieldReference) one;
			FieldReference twoFieldRef = (FieldReference) two;
			// Both the pattern and the ref must be equal; a null pattern or ref on one throws.
			return oneFieldRef.getPattern().equals(twoFieldRef.getPattern()) && oneFieldRef.getRef().equals(twoFieldRef.getRef());

		} else if (one instanceof PresentationReference) {
			PresentationReference onePresRef = (PresentationReference) one;
			PresentationReference twoPresRef = (PresentationReference) two;

			boolean result = true;
			// The lengths must both be null or be equal. Column and row must be non-null on one.
			if (onePresRef.getLength() != null) {
				result &= onePresRef.getLength().equals(twoPresRef.getLength());
			} else {
				result &= twoPresRef.getLength() == null;
			}

			if (!result)
				return false;

			return onePresRef.getCol().equals(twoPresRef.getCol()) && onePresRef.getRow().equals(twoPresRef.getRow());

		} else {
			// Unknown reference types never match.
			return false;
		}
	}

	public static boolean inputCompare(MacroInput one, MacroInput two, boolean exact) {
		// An input with a null value never matches, even against itself unless the caller's
		// identity check caught it.
		if (one == null || two == null || one.getValue() == null || two.getValue() == null) {
			return false;
		}

		if (one instanceof MacroStaticInput) {
			MacroStaticInput oneMSI = (MacroStaticInput) one;
			MacroStaticInput twoMSI = (MacroStaticInput) two;
			if (debug)
				System.out.println("TermUtils.inputCompare-" + oneMSI.getName() + "," + twoMSI.getName());//$NON-NLS-1$ //$NON-NLS-2$
			// Static inputs must share a name. In relaxed mode the value is ignored, and different
			// names fall through to false.
			if (oneMSI.getName().equals(twoMSI.getName())) {
				if (exact) {
					if (debug)
						System.out.println("TermUtils.inputCompare-" + oneMSI.getValue() + "," + twoMSI.getValue());//$NON-NLS-1$ //$NON-NLS-2$
					return oneMSI.getValue().equals(twoMSI.getValue());
				} else {
					return true;
				}
			}

		} else if (one instanceof MacroAidkeyInput) {
			MacroAidkeyInput oneMAI = (MacroAidkeyInput) one;
			MacroAidkeyInput twoMAI = (MacroAidkeyInput) two;
			// In relaxed mode any aid key matches any other aid key.
			if (exact) {
				if (debug)
					System.out.println("TermUtils.inputCompare-" + oneMAI.getValue() + "," + twoMAI.getValue());//$NON-NLS-1$ //$NON-NLS-2$
				return oneMAI.getValue().equals(twoMAI.getValue());
			}

			else
				return true;
		}

		return false;
	}

	/**
	 * This queries for all information from the passed node, i.e. the current screen and what the next screen is. This returns false if the node
	 * is not an invoke of a WSDL operation or if its screen cannot be found in the dialogs.
	 */
	public static boolean getAllFromNode(IProject proj, FCMNode node, String nodeActionName, Vector loadedDialogs, MacroScreen[] currentScreen, MacroScreen[] nextScreen) {

		// The node must be a SeqBlock whose eClass is an Invoke.
		if (!(node instanceof SeqBlock) || !(node.eClass() instanceof Invoke)) {
			return false;
		}

		TerminalEditorProvider provider = null;
		// currentScreen and nextScreen act as out parameters, and only index 0 is written.
		// currentScreen must hold at least one slot.
		if (currentScreen == null || currentScreen.length == 0) {
			return false;
		}

		// now, we know have everything we need to query for the
		// current screen and the next screen
		Invoke invokeOp = (Invoke) node.eClass();

		// retrieve the operation we're on
		OperationImpl operationImpl = null;
		if (invokeOp.getOperation() != null && invokeOp.getOperation() instanceof OperationImpl) {
			operationImpl = (OperationImpl) invokeOp.getOperation();
		} else {
			return false;
		}

		// The screen's UUID comes from the app info read from the operation's WSDL definition.
		MacroScreen macroScreen = WSDLReader.invokeWSDLReader(operationImpl.getEnclosingDefinition(), operationImpl).getAppinfo().getMacroScreen();

		// see if the dialog passed in is appropriate to use
		Vector loadedDialogsInternal = null;
		// With no dialogs passed in, one dialog is built from the WSDL file for this call only,
		// and the caller's vector is not changed.
		if (loadedDialogs == null || loadedDialogs.size() == 0) {// not yet loaded, so create it locally for this processing
			loadedDialogsInternal = new Vector();
			IFile wsdl = PlatformProtocol.getWorkspaceFile(URI.createURI(operationImpl.getEnclosingDefinition().getLocation()));
			TerminalScreenIdentifier sdd0 = new TerminalScreenIdentifier();
			provider = new TerminalEditorProvider(proj);
			sdd0.initialize(provider.getRecoDescriptions());

			ServiceDialogDefinition sdd1 = new ServiceDialogDefinition();
			sdd1.setTermDescList(provider.getRecoDescriptions());

			sdd1.loadModel(wsdl);
			ScreenDialog loadedDialog = sdd1.getDialog();

			if (loadedDialog == null) {
				return false;
			}

			loadedDialog.setIdentifier(sdd0);
			loadedDialogsInternal.addElement(loadedDialog);
		} else {
			loadedDialogsInternal = loadedDialogs;
		}

		ScreenDialog sd = null;
		boolean foundScreenInDialog = false;
		// Only ScreenDialog and TerminalDialog entries are searched. The first dialog holding the
		// UUID wins, and sd stays set to that dialog for the next-screen lookup.
		for (int j = 0; j < loadedDialogsInternal.size(); j++) {
			Object dialogObject = loadedDialogsInternal.elementAt(j);

			if (dialogObject instanceof ScreenDialog) {
				sd = (ScreenDialog) dialogObject;
			} else if (dialogObject instanceof TerminalDialog) {
				sd = ((TerminalDialog) dialogObject).getDialog();
			} else {
				continue;
			}

			currentScreen[0] = TerminalUtils.getDialogMacroScreenFromUUID(sd, macroScreen.getUuid());
			if (currentScreen[0] != null) {
				foundScreenInDialog = true;
				break;
			}
		}

		if (!foundScreenInDialog) {
			return false;
		}

		// We assume the flow is linear from here and that there exist actions associated with the selected node
		// for the passed in action name.

		if (nodeActionName != null) {
			// The current screen must have an actions entry with this name, and that entry must
			// have a next screen.
			MacroActions flowActions = TerminalUtils.getScreenMacroActionsFromActionName(currentScreen[0], nodeActionName);
			nextScreen[0] = TerminalUtils.getDialogMacroScreenFromUUID(sd, flowActions.getNextScreen().getUuid());
		}

		return true;
	}

	/**
	 * Method getDialogMacroScreenFromUUID.
	 * 
	 * @param dialog
	 *            ScreenDialog
	 * @param uuid
	 *            String
	 * @return MacroScreen
	 */
	public static MacroScreen getDialogMacroScreenFromUUID(ScreenDialog dialog, String uuid) {

		// Screens are looked up by UUID; an absent UUID gives null.
		return (MacroScreen) dialog.getMacroScreens().get(uuid);
	}

	/**
	 * Method getScreenMacroActionsFromActionName.
	 * 
	 * @param screen
	 *            MacroScreen
	 * @param loopMode
	 *            String
	 * @return MacroActions
	 */
	public static MacroActions getScreenMacroActionsFromActionName(MacroScreen screen, String loopMode) {

		MacroActions foundMacroActions = null;
		List macroActionsList = screen.getMacroActions();

		for (int i = 0; i < macroActionsList.size(); i++) {
			MacroActions tmpMacroActions = (MacroActions) macroActionsList.get(i);
			// The second parameter is compared to the actions name, and the first equal name wins.
			// A missing name returns null.
			if (tmpMacroActions.getName().equals(loopMode)) {
				foundMacroActions = tmpMacroActions;
				break;
			}
		}

		return foundMacroActions;
	}

	/**
	 * If the node's only inbound source is an Assign and the operation name contains "Outputs" and the prefix matches the prefix of the output
	 * name, then this is a parse node. This testing is not very strict, i.e. we might pick up non-parse nodes in some cases.
	 * 
	 * @param node
	 *            FCMNode
	 * @return boolean
	 */
	public static boolean isParseNodeForExtract(FCMNode node) {

		// The parse node has one and only one inbound connection.
		EList inbound = node.getInbound();
		if (debug)
			System.out.println("TerminalUtils.isParseNodeForExtract-inbound list size=" + inbound.size());//$NON-NLS-1$

		// A parse node must have exactly one inbound connection.
		if (inbound.size() != 1) {
			if (debug)
				System.out.println("TerminalUtils.isParseNodeForExtract-inbound list size=" + inbound.size() + ". cannot be parse node");//$NON-NLS-2$//$NON-NLS-1$
			return false;
		}

		FCMNode sendNode = (FCMNode) ((Connection) inbound.get(0)).getSourceNode();
		if (!(sendNode instanceof SeqBlock) || !(sendNode.eClass() instanceof Assign)) {
			if (debug)
				System.out.println("TerminalUtils.isParseNodeForExtract-parent is " + sendNode + ". cannot be parse node (looking for Assign node)");//$NON-NLS-2$ //$NON-NLS-1$
			return false;
		}

		// now find the operation name, must contain "Outputs"
		Invoke invokeOp = (Invoke) node.eClass();

		// retrieve the operation we're on
		OperationImpl operationImpl = null;
		if (invokeOp.getOperation() != null && invokeOp.getOperation() instanceof OperationImpl) {
			operationImpl = (OperationImpl) invokeOp.getOperation();
		} else {
			return false;
		}

		String operationName = operationImpl.getName();

		// Only the first "Outputs" is used.
		int indexOfOutputs = operationName.indexOf("Outputs");//$NON-NLS-1$

		if (indexOfOutputs == -1) {
			if (debug)
				System.out.println("TerminalUtils.isParseNodeForExtract-operation name is " + sendNode.getClass().getName() + ". cannot be parse node (looking for \"Outputs\" suffix");//$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}

		// For example, "GetAcctOutputs" gives the prefix "GetAcct", and the output must be named
		// "GetAcctoutputsResponse", with a lowercase o.
		String outputNamePrefix = operationName.substring(0, indexOfOutputs);
		String outputName = outputNamePrefix + "outputsResponse";//$NON-NLS-1$

		if (!operationImpl.getOutput().getName().equals(outputName)) {
			if (debug)
				System.out.println("TerminalUtils.isParseNodeForExtract-operation name " + operationImpl.getName() + " does not match expected outputname " + outputName + ". NOT parse node");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return false;
		}

		if (debug)
			System.out.println("TerminalUtils.isParseNodeForExtract-operation has expected outputname " + outputName + ". IS parse node");//$NON-NLS-1$ //$NON-NLS-2$

		return true;
	}

	/**
	 * Method getFieldLength.
	 * 
	 * @param node
	 *            FlowNode
	 * @param ma
	 *            MacroAction
	 * @return int
	 */
	public static int getFieldLength(FlowNode node, MacroAction ma) {

		xmlScreen s = node.screenDesc.getScreen();

		return getFieldLength(s, ma);
	}

	/**
	 * Method getFieldLength.
	 * 
	 * @param s
	 *            xmlScreen
	 * @param ma
	 *            MacroAction
	 * @return int
	 */
	public static int getFieldLength(xmlScreen s, MacroAction ma) {

		// look up the ref in xml model.
		int length = 0;
		if (ma instanceof MacroPrompt) {
			String name = ((MacroPrompt) ma).getName();
			// The named field must exist on the screen. Actions other than prompts and extracts
			// give length 0.
			length = s.getFieldByName(name).getLength();
		} else if (ma instanceof MacroExtract) {
			String name = ((MacroExtract) ma).getName();
			length = s.getFieldByName(name).getLength();
		}
		return length;
	}

	/**
	 * Method getActionName.
	 * 
	 * @return String
	 */
	public static final String getActionName(FCMBlock node) {
		// The ActionName property must be set; a null value throws.
		String actionName = (String) MOF.getNodePropertyValue(node, "ActionName");//$NON-NLS-1$
		String actionName0 = null;
		// For example, "Login::LOOP_EXIT" gives "Login", and a name without the marker is returned
		// unchanged.
		int exitNodeIdx = actionName.indexOf("::LOOP_EXIT");//$NON-NLS-1$
		if (exitNodeIdx == -1) {
			actionName0 = actionName;
		} else {
			actionName0 = actionName.substring(0, exitNodeIdx);
		}

		if (debug)
			System.out.println("TerminalUtils.getActionName-[" + actionName + "," + actionName0 + "]");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		return actionName0;
	}

	/**
	 * Sets the action name of the node. For exit nodes, the exit marker is appended. Works with getActionName() above.
	 * 
	 * @param actionNameIn
	 *            String
	 * @param exitNodeOnly
	 *            boolean
	 */
	public static final void setActionsName(FCMBlock node, String actionNameIn, boolean exitNodeOnly) {
		String actionName = null;
		if (exitNodeOnly) {
			// getActionName strips this marker, and isExitNode detects it.
			actionName = actionNameIn + "::LOOP_EXIT";//$NON-NLS-1$
		} else {
			actionName = actionNameIn;
		}

		if (debug)
			System.out.println("TerminalUtils.setActionName-[" + actionNameIn + "," + exitNodeOnly + "," + actionName + "]");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		MOF.setNodePropertyValue(node, "ActionName", actionName);//$NON-NLS-1$
	}

	public static final void setActionsName(FCMBlock node, String actionNameIn, int attr) {
		String suffix = Integer.toString(attr);

		// This overwrites the whole property, so an existing exit marker is lost. For example,
		// name "Login" with attr 3 gives "Login::LOOP_ATTR_3".
		String actionName = actionNameIn + "::LOOP_ATTR_" + suffix;//$NON-NLS-1$
		if (debug)
			System.out.println("TerminalUtils.setActionName-[" + actionName + "]");//$NON-NLS-1$ //$NON-NLS-2$

		MOF.setNodePropertyValue(node, "ActionName", actionName);//$NON-NLS-1$
	}

	public static final int getLoopAttributes(FCMBlock node) {
		String actionName = (String) MOF.getNodePropertyValue(node, "ActionName");//$NON-NLS-1$
		int startIndex = actionName.indexOf("::LOOP_ATTR_");//$NON-NLS-1$
		if (startIndex > -1) {
			startIndex = startIndex + "::LOOP_ATTR_".length();//$NON-NLS-1$
			String attrString = actionName.substring(startIndex);
			// Digits run until the next colon. For example, "A::LOOP_ATTR_12::LOOP_EXIT" gives 12.
			int colon = attrString.indexOf(':');
			if (colon > 0) {
				attrString = attrString.substring(0, colon);
			}
			// Non-numeric text throws NumberFormatException.
			int attrValue = Integer.parseInt(attrString);
			return attrValue;
		}

		// A name without the attribute marker gives 0.
		return 0;
	}

	public static final boolean isExitNode(FCMBlock node) {
		String actionName = (String) MOF.getNodePropertyValue(node, "ActionName");//$NON-NLS-1$
		// The marker counts wherever it appears in the name.
		int idx = actionName.indexOf("::LOOP_EXIT");//$NON-NLS-1$
		boolean isExit = idx > -1;
		if (debug)
			System.out.println("TerminalUtils.isExitNode-[" + actionName + "," + isExit + "]");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return isExit;
	}
}
