/*
 * Base class for actions that work on the preview pane of a CSSMultiPaneEditor reached through the
 * contributor's action target. run hands the pane to the subclass and then queues a refresh of all
 * of the contributor's actions. update asks the subclass whether the action is enabled and
 * checked, and sets each state only when it changed. Without a preview pane, run does nothing and
 * update disables the action.
 */
package com.ibm.etools.webedit.css.edit.preview.actions;

import com.ibm.etools.webedit.css.actions.CSSEditorAction;
import com.ibm.etools.webedit.css.actions.ICSSActionTarget;
import com.ibm.etools.webedit.css.actions.ICSSContributor;
import com.ibm.etools.webedit.css.edit.CSSMultiPaneEditor;
import com.ibm.etools.webedit.css.edit.preview.PreviewPane;
import com.ibm.etools.webedit.css.nls.ResourceHandler;

import org.eclipse.swt.widgets.Display;

/**
 * アクションの基底クラス。
 */
public abstract class PreviewAction
  extends CSSEditorAction {
    
//
// コンストラクタ。
//
/**
 * インスタンスを構築します。
 * @param prefix  メッセージ・キー接頭辞。
 * @param contrb  コントリビュータ。
 */
public PreviewAction(String prefix, ICSSContributor contrb) {
  super(ResourceHandler.getResourceBundle(), prefix, -1);
  setContributor(contrb);
}
//
// 実装。
//
/**
 * アクション対象のエディタからPreviewPaneを取得します。
 */
protected PreviewPane getPreviewPane() {
	// Only a CSSMultiPaneEditor target has a preview pane; any other target yields null.
	ICSSActionTarget target =  contributor.getActionTarget();
  if (target instanceof CSSMultiPaneEditor){
    return ((CSSMultiPaneEditor)target).getPreviewPane();
  }
  return null;
}
public void run() {
  PreviewPane pvPane = getPreviewPane();
  if (pvPane != null) {
    run(pvPane);
    // Display.getCurrent returns null off the UI thread, so run must be called on it. asyncExec
    // defers the refresh until after the current event has been handled.
    Display.getCurrent().asyncExec(
		new Runnable() {
			public void run() { contributor.updateActions(); }
		}
    );
  }
}
protected abstract void run(PreviewPane pvPane);
/*（非 Javadoc）
 * @see com.ibm.etools.webedit.css.actions.CSSEditorAction#update()
 */
public void update() {
  PreviewPane pvPane = getPreviewPane();
  if (pvPane != null) {
    boolean oldVal = isEnabled();
    boolean curVal = canDoOperation(pvPane);
    // The new state is set only when it differs from the current one.
    if (oldVal != curVal) setEnabled(curVal);
    oldVal = isChecked();
    curVal = isCheckedOperation(pvPane);
    if (oldVal != curVal) setChecked(curVal);
  }
  else {
    setEnabled(false);
  }
}
protected abstract boolean canDoOperation(PreviewPane pvPane);

protected abstract boolean isCheckedOperation(PreviewPane pvPane);
}
