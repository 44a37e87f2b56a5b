/*
 * Decides whether a dragged portal topology element (a portlet window, a layout container or a
 * navigation element) may be dropped before, after or inside another element, and builds the EMF
 * command that performs the move. canDrop and getCommand take the same arguments, validate them
 * the same way, classify the source with checkType and dispatch to a per-type pair of private
 * methods. For a move across pages, the getCommand side may open a yes/no dialog and returns null
 * if the user declines; a yes sets a flag that the move command receives. One lazily created
 * shared instance is reached through getDefault.
 */
package com.ibm.etools.portal.internal.dnd;

import java.util.Iterator;

import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.commands.MoveCommand;
import com.ibm.etools.portal.internal.model.commands.MoveContainerCommand;
import com.ibm.etools.portal.internal.model.commands.MovePortletCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.pagelayout.StaticPageUtil;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;
import com.ibm.etools.portal.internal.utils.ElementRefUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class MovePolicy {

	/**
	 * BEFORE and AFTER place the source next to the target among the target's siblings, so the
	 * target's parent becomes the new owner; INSIDE makes the target itself the new owner.
	 */
	public static final int POSITION_BEFORE = 1;
	public static final int POSITION_AFTER = 2;
	public static final int POSITION_INSIDE = 3;
	/**
	 * Upper bound for the validity check in canDrop and getCommand: only positions 1 to 3 are
	 * accepted, so 0, negatives or 4 give false or null.
	 */
	private static final int MAX_POSITION = 3;
	
	/**
	 * Result of checkType for anything it does not classify, including null and the excluded
	 * static-page cases; the dispatchers turn it into false or null.
	 */
	private static final int TYPE_NOTSUPPORTED = -1;

	private static final int TYPE_WINDOW = 0;
	private static final int TYPE_NAVIGATIONELEMENT = 1;
	private static final int TYPE_CONTAINER = 2;
	/**
	 * Returned for the topology root; of the code shown, only getCommandNavigationElement accepts
	 * it, as the owner when a navigation element is dropped before or after a top-level sibling.
	 */
	private static final int TYPE_ROOT = 3;
	

	/** singleton */
	private static MovePolicy instance = null;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static MovePolicy getDefault() {
		if (instance == null) instance = new MovePolicy();
		return instance;
	}
	
	
	/** canDrop
	 *
	 */
	public boolean canDrop(EObject source, EObject dropTarget, int position) {
		// Rejects missing objects and out-of-range positions before any model access, so the
		// per-type methods can assume non-null arguments.
		if ((source == null) || (dropTarget == null) ||
			(position <= 0) || (position > MAX_POSITION))return false;
		
        // The source type alone chooses the rule set; the target is classified inside each branch.
        int sourceType = checkType(source);
        switch (sourceType) {
        case TYPE_WINDOW:
        	return canDropWindow(source, dropTarget, position);
        case TYPE_NAVIGATIONELEMENT:
        	return canDropNavigationElement(source, dropTarget, position);
        case TYPE_CONTAINER:
        	return canDropContainer(source, dropTarget, position);
        default:
        	return false;
        }
    }

    /** getCommand
     */
    public Command getCommand(EObject source, EObject dropTarget, int position) {
		// Same guard and dispatch as canDrop; callers get null both when the drop is not allowed
		// and when the user cancels a confirmation dialog.
		if ((source == null) || (dropTarget == null) ||
			(position <= 0) || (position > MAX_POSITION)) return null;

        int sourceType = checkType(source);
        switch (sourceType) {
        case TYPE_WINDOW:
        	return getCommandWindow(source, dropTarget, position);
        case TYPE_NAVIGATIONELEMENT:
        	return getCommandNavigationElement(source, dropTarget, position);
        case TYPE_CONTAINER:
        	return getCommandContainer(source, dropTarget, position);
        default:
        	return null;
        }
    }
    
    /** checkType
     */
	private int checkType(EObject obj) {
		// A window is excluded from moves when its parent container is a static-page container of
		// column type; the parent is cast to Container without a type check.
		if (obj instanceof Window) {
			if (StaticPageUtil.isStaticPageContainer((Container)obj.eContainer()) &&
					((Container)obj.eContainer()).getType() == ContainerType.COLUMN_LITERAL) return TYPE_NOTSUPPORTED;
			return TYPE_WINDOW;
		} else if (obj instanceof NavigationElement) {
			return TYPE_NAVIGATIONELEMENT;
		} else if (obj instanceof Container) {
			// Static-page containers themselves are never moved.
			if (StaticPageUtil.isStaticPageContainer((Container)obj)) return TYPE_NOTSUPPORTED;
			return TYPE_CONTAINER;
		} else if (obj instanceof IbmPortalTopology) {
			return TYPE_ROOT;
		}
			
		return TYPE_NOTSUPPORTED;
	}

	/** canDropContainer
     */
	private boolean canDropContainer(EObject source, EObject dropTarget, int position) {
		
		// Containers can only be dropped relative to other containers; any other target type ends
		// at the final return false.
		int dropTargetType = checkType(dropTarget);
		if (dropTargetType == TYPE_CONTAINER) {
			// the top-level container of a page can't be moved
			if (source.eContainer() instanceof LayoutElement) return false;
			
			// For INSIDE the target is the owner; for BEFORE or AFTER the checks run against the
			// target's parent, and dropTarget is reassigned to that parent so the checks below
			// apply to the real owner.
			if (position == POSITION_INSIDE) {
				// can't add on the same target
				if (source.eContainer() == dropTarget)return false;
			} else {
				// 追加先のコンテナを取得する
				EObject dropContainer = dropTarget.eContainer();
				// 追加先のコンテナが LayoutElement の場合は追加しない
				if (dropContainer instanceof LayoutElement) return false;
				// Containerは追加先のContainerと順番が同じ場合Insertしない
				if (isSamePosition(source, dropTarget, ((Container)dropContainer).getContainer(), position)) return false;
				// 追加先をコンテナにする
				dropTarget = ((Container)dropTarget).eContainer();
			}

			// A container that already holds windows cannot take child containers; after this, a
			// source whose type equals the owner's type is rejected.
			if(!((Container)dropTarget).getWindow().isEmpty())return false;
			// 同タイプはドロップできない
			if (((Container)source).getType().equals(((Container)dropTarget).getType())) {
				return false;
			}
			
			// Walks from the owner up to the root; finding the source there means the drop would
			// put the source inside itself or one of its own descendants.
			EObject eParent = dropTarget;
			while(eParent != null){
				if(source == eParent){
					return false;
				}
				eParent = eParent.eContainer();
			}
			
			return true;
		}

		return false;
	}

	/** getCommandContainer
     */
	private Command getCommandContainer(EObject source, EObject dropTarget, int position) {

		// ポートレットの配置が変わる場合にはその可否を確認する
		boolean changeID = false;
		// Container のObjectID を取得する
		String objectid = getObjectid(source);
		// Only an element with a non-empty object ID triggers the cross-page confirmation; without
		// an ID, changeID stays false and no dialog appears.
		if ((objectid != null) && (objectid.length() > 0)) {
			// 異なるページ間の移動か否かを判断
			if (!isSamePage(source, dropTarget)) {
				// ユーザの確認の結果、No の場合は処理キャンセル
				if (!MessageDialog.openQuestion(Display.getDefault().getActiveShell(), Messages._UI_MovePolicy_14,
						Messages._UI_MovePolicy_15 + " " + //$NON-NLS-1$
						Messages._UI_MovePolicy_16 + " " + //$NON-NLS-1$
						Messages._UI_MovePolicy_17 + "\n\n" + //$NON-NLS-1$
						Messages._UI_MovePolicy_18)) {
					return null;
				} else {
					// Move 時にUUID の変更必要フラグを立てる
					changeID = true;
				}
			}
		}

		// Containerへの追加処理か判断
		int dropTargetType = checkType(dropTarget);
		// command
		Command command = null;
		if (dropTargetType == TYPE_CONTAINER) {
			// Editdomain
			EditingDomain editingDomain = ActionUtil.getActivePortalDesigner().getEditingDomain();
			
			// INSIDE appends the source after the target's existing child containers; for example,
			// with 2 children the new index is 2.
			if (position == POSITION_INSIDE) {
				EObject newOwner = dropTarget;
				int newPosition = ((Container)dropTarget).getContainer().size();
				command = MoveContainerCommand.create(editingDomain, (Container)source.eContainer(), (Container)source, (Container)newOwner, newPosition, changeID);
			} else {
				// BEFORE or AFTER computes the index among the parent's child containers as it
				// will be once the source is removed; see findNewPostition.
				EObject newOwner = dropTarget.eContainer();
				Container parent = (Container)dropTarget.eContainer();
				EList siblings = parent.getContainer();
				int newPosition = findNewPostition(source, dropTarget, siblings, position);
				command = MoveContainerCommand.create(editingDomain, (Container)source.eContainer(), (Container)source, (Container)newOwner, newPosition, changeID);
			}
		}
		return command;	
	}

	/** canDropWindow
     */
	private boolean canDropWindow(EObject source, EObject dropTarget, int position) {
		
		int dropTargetType = checkType(dropTarget);
		// ターゲットが異なるページの場合のみチェックを行う
		if (!isSamePage(source, dropTarget)) {
			// Portlet ref check
			String portletref = ((Window)source).getApplicationElementRef();
			// A window moved to another page must reference an application element; a null, empty
			// or "undefined" reference blocks the drop, while same-page moves skip this check.
			if (portletref == null || portletref.length() == 0 || "undefined".equals(portletref)) { //$NON-NLS-1$
				return false;
			}
		}
		
		switch (dropTargetType) 
		{
			// Onto a window, only BEFORE or AFTER is meaningful, and a drop that would leave the
			// order unchanged is rejected.
			case TYPE_WINDOW:
				if (position == POSITION_INSIDE) return false;
				// 同じ位置は不可
				Container dropContainer = (Container)((Window)dropTarget).eContainer();
				return !isSamePosition(source, dropTarget, dropContainer.getWindow(), position);
			// Onto a container, only INSIDE is accepted, never into the window's current parent,
			// and only if the container has no child containers.
			case TYPE_CONTAINER:
				if (position == POSITION_INSIDE) {
					// 自身には不可
					if (source.eContainer() == dropTarget) return false;
					// 子コンテナを持たないコンテナにのみ追加できるようにする
					return (((Container)dropTarget).getContainer().isEmpty());
				} else {
					return false;
				}
			default:
				return false;
		}
	}

	/** getCommandWindow
     */
	private Command getCommandWindow(EObject source, EObject dropTarget, int position) {

		// ポートレットの配置が変わる場合にはその可否を確認する
		boolean changeID = false;
		// Window のObjectID を取得する
		String objectid = getObjectid(source);
		// Same object-ID and cross-page confirmation as for containers; a declined dialog returns
		// null before any command is built.
		if ((objectid != null) && (objectid.length() > 0)) {
			// 異なるページ間の移動か否かを判断
			if (!isSamePage(source, dropTarget)) {
				// ユーザの確認の結果、No の場合は処理キャンセル
				if (!MessageDialog.openQuestion(Display.getDefault().getActiveShell(), Messages._UI_MovePolicy_19,
						Messages._UI_MovePolicy_20 + " " + //$NON-NLS-1$
						Messages._UI_MovePolicy_21 + " " + //$NON-NLS-1$
						Messages._UI_MovePolicy_22 + "\n\n" + //$NON-NLS-1$
						Messages._UI_MovePolicy_23)) {
					return null;
				} else {
					// Move 時にUUID の変更必要フラグを立てる
					changeID = true;
				}
			}
		}


		// get target type
		int dropTargetType = checkType(dropTarget);
		
		// parameters
		EditingDomain editingDomain = ActionUtil.getActivePortalDesigner().getEditingDomain();
		EObject newOwner = null;
		int newPosition = -1;
		Command command = null;

		switch (dropTargetType) 
		{
			// Mirrors the window case of canDropWindow: INSIDE yields null, otherwise the index is
			// found among the windows of the target's parent.
			case TYPE_WINDOW:
				if (position == POSITION_INSIDE) return null;

				newOwner = dropTarget.eContainer();
				Container parent = (Container)dropTarget.eContainer();
				@SuppressWarnings("unchecked")
				EList siblings = parent.getWindow();
	
				newPosition = findNewPostition(source, dropTarget, siblings, position);
				command = MovePortletCommand.create(editingDomain, (Container)source.eContainer(), (Window)source, (Container)newOwner, newPosition, changeID);

				break;
			case TYPE_CONTAINER:
				if (position == POSITION_INSIDE) {
					// 子コンテナを持たないコンテナにのみ追加できるようにする
					if (((Container)dropTarget).getContainer().isEmpty()) {
						// The window is appended after the container's existing windows; a
						// container with child containers leaves command null.
						newOwner = dropTarget;
						newPosition = ((Container)dropTarget).getWindow().size();
						command = MovePortletCommand.create(editingDomain, (Container)source.eContainer(), (Window)source, (Container)newOwner, newPosition, changeID);
					}
				}
				break;
		}
		
		return command;
	}

	/** canDropNavigationElement
     */
	private boolean canDropNavigationElement(EObject source, EObject dropTarget, int position) {

		int dropTargetType = checkType(dropTarget);
		EObject newOwner = null;
		
		switch (dropTargetType) 
		{
			// Navigation elements can only be dropped relative to other navigation elements; a
			// source above the changeable root level cannot be moved at all.
			case TYPE_NAVIGATIONELEMENT:
				// レベルが足りない場合は不可
				if (TopologyModelUtil.getLevel((NavigationElement)source) < TopologyModelUtil.getChangeableRootLevel(source))
					return false;
	
				if (position == POSITION_INSIDE) {
					
					// get ElementRef target
					EObject object = ElementRefUtil.getLinkedElement((NavigationElement)dropTarget);
					// INSIDE is allowed only when the target's linked element is a layout element
					// or a label-type application element; any other linked element, including
					// null, is refused.
					if (object instanceof ApplicationElement) {
						// application element が 以下のタイプの場合のみ移動できるようにする
						ApplicationElementType aet = ((ApplicationElement)object).getType();
						if (!(ApplicationElementType.LABEL_LITERAL.equals(aet))) {
							// 対応外
							return false;
						}
					} else if (object instanceof LayoutElement) {
						// NavigationElementがNavigationElementにドロップされる時はすべて可
					} else {
						// 対応外
						return false;
					}
					
					if (source.eContainer().equals(dropTarget)) {
						// 同じ場所には不可
						return false;
					}
					
					newOwner = dropTarget;
				}
				else {
					// For BEFORE or AFTER the target's parent becomes the owner, which may be the
					// topology root and is then refused by the inner switch.
					newOwner = dropTarget.eContainer();
				}

				// ターゲットがNavigationElement の場合のみ処理を行う
				int ownerType = checkType(newOwner);
				EList siblings = null;
				
				switch (ownerType) 
				{
					// The owner may be at most one level above the changeable root level, i.e. its
					// level must be at least that root level minus 1.
					case TYPE_NAVIGATIONELEMENT:
	
						// レベルが足りない場合は不可
						if (TopologyModelUtil.getLevel((NavigationElement)newOwner) < TopologyModelUtil.getChangeableRootLevel(newOwner) -1)
							return false;
							
						// 変更不可なNode削除する場合は追加しない
						if (!TopologyModelUtil.canRemove((NavigationElement)source)) {
							// An element that TopologyModelUtil says cannot be removed may still
							// be reordered, but only under its current parent.
							if (source.eContainer() != newOwner) {
								return false;
							}
						}
						siblings = ((NavigationElement)newOwner).getNavigationElement();
						// Reuses the no-op check so a drop that leaves the order unchanged is not
						// offered; with INSIDE, isSamePosition returns false unless source and
						// target are the same element.
						return !isSamePosition(source, dropTarget, siblings, position);
	
					default:
						// ルートは受け付けない
						return false;
				}

			default:
				return false;
		}
	}

	/** getCommandNavigationElement
     */
	private Command getCommandNavigationElement(EObject source, EObject dropTarget, int position) {

		// get target type
		int dropTargetType = checkType(dropTarget);
		
		// parameters
		EditingDomain editingDomain = ActionUtil.getActivePortalDesigner().getEditingDomain();
		EObject newOwner = null;
		int newPosition = -1;
		Command command = null;

		// ポートレットの配置チェック check flag
		boolean changeID = false;
		
		switch (dropTargetType) 
		{
			case TYPE_NAVIGATIONELEMENT:

				// Owner selection matches canDropNavigationElement, but here a root owner is
				// accepted as well.
				if (position == POSITION_INSIDE) {
					newOwner = dropTarget;
				}
				else {
					newOwner = dropTarget.eContainer();
				}

				// ターゲットがNavigationElement or Root の場合のみ処理を行う
				int ownerType = checkType(newOwner);
				EList siblings = null;

				switch (ownerType) 
				{
					// The confirmation only applies when the element has an object ID, the
					// target's project is a 502x portal (canChangeParent false) and the parent
					// actually changes.
					case TYPE_NAVIGATIONELEMENT:
						// Check the changing elementRef
						String objectid = getObjectid(source);
						
						// Objectid が無い場合はチェックを行わない
						if ( (objectid != null) && (objectid.length() > 0) ) {
							// 502x Portal で親が変わる場合の判定処理 (NavigationElementの移動の場合はNavigationElementとして扱う)
							if ( (!(canChangeParent((NavigationElement)dropTarget)) ) && 
								 (!(source.eContainer().equals(newOwner)))) {
								
								// 判定用のオブジェクトを取得
								EObject obj = source;
								// 元のオブジェクトが Navigation Element の場合は Element Ref 先のオブジェクトを元にして判定する
								if (obj instanceof NavigationElement) {
									// The dialog choice depends on what the navigation element
									// links to, not on the navigation element itself.
									obj = ElementRefUtil.getLinkedElement((NavigationElement)obj);
								}
								if (obj instanceof LayoutElement) {
									// ユーザの確認の結果、No の場合は処理キャンセル
									if (!MessageDialog.openQuestion(Display.getDefault().getActiveShell(), Messages._UI_MovePolicy_0, 
											Messages._UI_MovePolicy_1 + " " + //$NON-NLS-1$
											Messages._UI_MovePolicy_2 + " " + //$NON-NLS-1$
											Messages._UI_MovePolicy_3 + "\n\n" + //$NON-NLS-1$
											Messages._UI_MovePolicy_4)) {
										return null;
									} else {
										// Move 時にUUID の変更必要フラグを立てる
										changeID = true;
									}
								} else if (obj instanceof ApplicationElement) {
									// ApplicationElement のタイプにより条件分岐
									ApplicationElementType aet = ((ApplicationElement)obj).getType();
									// A label gets its own dialog text, and a URL link another;
									// other application element types, or a linked element that is
									// neither layout nor application element, move without a
									// dialog and with changeID false.
									if (ApplicationElementType.LABEL_LITERAL.equals(aet)) {
										// ユーザの確認の結果、No の場合は処理キャンセル
										if (!MessageDialog.openQuestion(Display.getDefault().getActiveShell(), Messages._UI_MovePolicy_5, 
												Messages._UI_MovePolicy_6 + " " + //$NON-NLS-1$
												Messages._UI_MovePolicy_7 + " " + //$NON-NLS-1$
												Messages._UI_MovePolicy_8 + "\n\n" + //$NON-NLS-1$
												Messages._UI_MovePolicy_9)) {
											return null;
										} else {
											// Move 時にUUID の変更必要フラグを立てる
											changeID = true;
										}
									} else if (ApplicationElementType.URL_LINK_LITERAL.equals(aet)) {
										// ユーザの確認の結果、No の場合は処理キャンセル
										if (!MessageDialog.openQuestion(Display.getDefault().getActiveShell(), Messages._UI_MovePolicy_10, 
												Messages._UI_MovePolicy_11 + " " +//$NON-NLS-1$
												Messages._UI_MovePolicy_12 + "\n\n" +//$NON-NLS-1$
												Messages._UI_MovePolicy_13)) {
											return null;
										} else {
											// Move 時にUUID の変更必要フラグを立てる
											changeID = true;
										}
									}
								}
							}
						}
						siblings = ((NavigationElement)newOwner).getNavigationElement();
						break;
						
					// Top-level placement: the siblings are the root's navigation elements, with
					// no ID check or dialog.
					case TYPE_ROOT:
						// NavigationElement 追加の場合
						siblings = ((IbmPortalTopology)newOwner).getNavigationElement();
						break;
					default:
						// 上記イベントに引っかからない場合 nullを返す
						return null;
				}
				
				// create command
				if (position == POSITION_INSIDE) {
					// INSIDE appends as the owner's last child.
					newPosition = siblings.size();
				}
				else {
					newPosition = findNewPostition(source, dropTarget, siblings, position);
				}
				// The source's current parent is passed as the old owner, so the command removes
				// it there and inserts it at newPosition in newOwner.
				command = MoveCommand.create(editingDomain, source.eContainer(), source, newOwner, newPosition, changeID);

				break;
		}
		
		return command;
	}

	/** findNewPosition
	 */
	@SuppressWarnings("unchecked")
	private int findNewPostition(EObject source, EObject target, EList siblings, int position) {
		// Computes the insertion index as it will be after the source is removed from the list, so
		// that a move within the same list lands where intended.
		int index = 0;
		Iterator it = siblings.iterator();
		while (it.hasNext()) {
			Object sibling = (Object)it.next();
			if (target.equals(sibling)) {
				// Example: siblings [A, S, B, T], source S, target T, AFTER: A raises index to 1,
				// S leaves it at 1, B raises it to 2, T returns 2 + 1 = 3, the end of [A, B, T].
				return position == POSITION_BEFORE ? index : index + 1;
			} else if (source.equals(sibling)) {
				// Each sibling before the target that is the source is not counted, because
				// removing it shifts the later siblings down by one.
				index--;
			}
			++index;
		}
		
		// A target not found among the siblings yields index 0, the start of the list.
		return 0;
	}

	/** isSamePosition
	 */
	private boolean isSamePosition(EObject source, EObject target, EList siblings, int position) {
		// Dropping an element on itself is always a no-op.
		if (source == target) return true;
		// A source from another parent always changes the order, so only same-list moves need the
		// neighbour check.
		if (!siblings.contains(source)) return false;

		int index = siblings.indexOf(target);
		
		switch (position) {
			case POSITION_BEFORE:
				// BEFORE is a no-op when the source is already just before the target: with [A, S,
				// T], T is at index 2 and S at index 1, so this returns true.
				if (index > 0 && source == siblings.get(index -1)) {
					return true;
				} else {
					return false;
				}
			case POSITION_AFTER:
				// AFTER is a no-op when the source is already just after the target.
				if (index < siblings.size() -1 && source == siblings.get(index +1)) {
					return true;
				} else {
					return false;
				}
			default:
				return false;
		}
	}

	/** isSamePage
	 */
	private boolean isSamePage(EObject source, EObject dropTarget) {
		// Each side's page is its nearest LayoutElement ancestor, the element itself included; the
		// pages are then compared.
		EObject sourcePage = source;
		do {
			if (sourcePage instanceof LayoutElement) {
				EObject targetPage = dropTarget;
				do {
					if (targetPage instanceof LayoutElement) {
						// Equal page objects mean a same-page move, which skips the cross-page
						// reference check and the confirmation dialogs.
						return sourcePage.equals(targetPage);
					}
					targetPage = targetPage.eContainer();
				} while (targetPage != null);
				// When either side has no LayoutElement ancestor the move counts as cross-page.
				return false;
			}
			sourcePage = sourcePage.eContainer();
		} while (sourcePage != null);
		return false;
	}
	
	/** canChangeParent
	 */
	private boolean canChangeParent(NavigationElement navElement) {
		// 502x Portal か否かを判定し、Element Ref の変更が可能か否かを取得する
		return !ProjectUtil.isPortalVersion502x(navElement);
	}
	
	/** getObjectid
	 */
	private String getObjectid(EObject object) {
		// For a navigation element the object ID is read from the element it links to, so the ID
		// check follows the linked page or application element.
		EObject obj = object;
		if (obj instanceof NavigationElement) {
			obj = ElementRefUtil.getLinkedElement((NavigationElement)object);
		}
		
		// Other objects supply their own ID; callers treat a null or empty result as having no ID.
		return ModelUtil.getObjectId(obj);
	}
	
}
