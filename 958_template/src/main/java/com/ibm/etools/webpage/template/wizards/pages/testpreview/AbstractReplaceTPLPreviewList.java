/*
 * Drives a checkbox list of pages for a wizard that replaces or fixes a page's template. The
 * constructor takes a 14-entry message array: the first eleven go to the base list and the last
 * three are kept here. Setup checks every page, and per-page test results then gray and uncheck
 * the failing pages and report an error count. The error-pages button opens either an error dialog
 * or an information dialog. Each new preview request kills the previous preview runnable before
 * creating a new one.
 */
package com.ibm.etools.webpage.template.wizards.pages.testpreview;

import com.ibm.etools.webpage.template.dialog.CannotReplaceTPLDialog;
import com.ibm.etools.webpage.template.dialog.IMsgReplaceTemplateErrorInfo;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionImageItemProvider;
import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.model.ITemplateErrorInfo;
import com.ibm.etools.webpage.template.wizards.model.ITestPreviewDataModel;
import com.ibm.etools.webpage.template.wizards.pages.composer.IReplaceTemplateComposeInfo;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgComposer;
import com.ibm.etools.webpage.template.wizards.util.ApplyTplUtil;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Subclasses supply setValidateMessage, which setMessageToPage calls after adjusting a row's check
 * and gray state.
 */
public abstract class AbstractReplaceTPLPreviewList extends AbstractTPLPreviewListWithTest {
	/**
	 * Bound with the row's own message via NLS.bind when setMessageToPage gets state 3; taken from
	 * params[11].
	 */
	private String errorStatusMessage;
	/**
	 * Dialog text used when at least one tested page has errors; taken from params[12].
	 */
	private String failureDialogMessage;
	private String successfulDialogMessage;
	/**
	 * Whether the preview labels are rebuilt from the template names.
	 * */
	private boolean updateLabelRequired;
	
	/**
	 * The order matters: entries 0 to 10 become the base constructor's arguments by position, and
	 * 11 to 13 become the three message fields.
	 */
	public static String[] getParamsForReplace(){
		String[] res = new String[]{
				REPLACE_TPL_PREVIEW_SOURCE_PREVIEW,
				REPLACE_TPL_PREVIEW_SOURCE_PREVIEW_NAME,
				REPLACE_TPL_PREVIEW_SOURCE_PREVIEW_SHORTCUT,

				REPLACE_TPL_PREVIEW_RESULT_PREVIEW,
				REPLACE_TPL_PREVIEW_RESULT_PREVIEW_NAME,
				REPLACE_TPL_PREVIEW_RESULT_PREVIEW_SHORTCUT,

				SHOW_ERROR_PAGES_BUTTON,
				SHOW_ERROR_PAGES_BUTTON_FOR_REPLACE_TOOLTIP,
				TEST_APPLY_BUTTON,
				TEST_REPLACE_BUTTON_TOOLTIP,
				REPLACE_TPL_TREE_LABEL,

				IMsgReplaceTemplateErrorInfo.MSG_CANNOT_REPLACE,
				IMsgReplaceTemplateErrorInfo.MSG_COULDNOT_REPLACE,
				IMsgReplaceTemplateErrorInfo.MSG_CAN_REPLACE_ALL_PAGES
			};
		return res;
	}
	/**
	 * Same order and length as getParamsForReplace, with the fix texts, so either array fits the
	 * constructor.
	 */
	public static String[] getParamsForFix(){
		String[] res = new String[]{
				FIX_TPL_PREVIEW_SOURCE_PREVIEW,
				FIX_TPL_PREVIEW_SOURCE_PREVIEW_NAME,
				FIX_TPL_PREVIEW_SOURCE_PREVIEW_SHORTCUT,

				FIX_TPL_PREVIEW_RESULT_PREVIEW,
				FIX_TPL_PREVIEW_RESULT_PREVIEW_NAME,
				FIX_TPL_PREVIEW_RESULT_PREVIEW_SHORTCUT,

				SHOW_ERROR_PAGES_BUTTON,
				SHOW_ERROR_PAGES_BUTTON_FOR_FIX_TOOLTIP,
				TEST_APPLY_BUTTON,
				TEST_FIX_BUTTON_TOOLTIP,
				FIX_TPL_TREE_LABEL,

				IMsgReplaceTemplateErrorInfo.MSG_CANNOT_FIX,
				IMsgReplaceTemplateErrorInfo.MSG_COULDNOT_FIX,
				IMsgReplaceTemplateErrorInfo.MSG_CAN_FIX_ALL_PAGES
			};
		return res;
	}
	/**
	 * @param params the message texts, as built by getParamsForReplace or getParamsForFix
	 * @param b whether the preview labels are rebuilt from the template names
	 */
	protected AbstractReplaceTPLPreviewList(String[] params,boolean b) {
		// Any array with fewer than 14 entries throws ArrayIndexOutOfBoundsException, at the
		// latest when params[13] is read.
		super(params[0],
				params[1],
				params[2],

				params[3],
				params[4],
				params[5],

				params[6],
				params[7],
				params[8],
				params[9],
				params[10]);
		this.errorStatusMessage = params[11];
		this.failureDialogMessage = params[12];
		this.successfulDialogMessage = params[13];
		this.updateLabelRequired = b;
	}
	
	/**
	 * For state 3 the row is unchecked and grayed and listeners are told; for any other state the
	 * row is only ungrayed. In every case the subclass then gets the message and the row is
	 * redrawn.
	 */
	protected void setMessageToPage(int state,String msg,Object selectedObj){
		
		// 3: error state, 2: read-only state
		if (state == 3) {
			msg = NLS.bind(this.errorStatusMessage, msg);
			

			listViewer.setChecked(selectedObj, false);
			listViewer.setGrayed(selectedObj, true);
			// Setting the check state from code does not notify JFace check listeners, so the
			// unchecked state is announced by hand.
			this.fireUpdateFrag(new CheckStateChangedEvent(listViewer,selectedObj,false));
			
		}
		else if (state == 2) {
			listViewer.setGrayed(selectedObj, false);			
		}
		else {
			listViewer.setGrayed(selectedObj,false);
		}

		setValidateMessage(state, msg);
		listViewer.refresh(selectedObj);
		
		
	}
	protected abstract void setValidateMessage(int state,String msg);

	/**
	 * Arrays.asList wraps the caller's array, so the viewer input is a fixed-size list backed by
	 * it.
	 */
	public void initializeViewer(FileModelProxy[] inputItems){
		List l=Arrays.asList(inputItems);
		listViewer.setInput(l);
		for (Iterator ite = l.iterator(); ite.hasNext();) {
			FileModelProxy object = (FileModelProxy) ite.next();
			
			listViewer.setChecked(object, true);
			// Each row is checked first, and then its actual checked state is sent to the
			// listeners.
			fireUpdateFrag(new CheckStateChangedEvent(listViewer,object,listViewer.getChecked(object)));			
			
		}

		// Sets the current selection again with reveal on, which passes it back through the
		// viewer's selection handling.
		listViewer.setSelection(listViewer.getSelection(),true);
		
		if(updateLabelRequired){
			updatePreviewLabel(getSourcePreviewLabel(),
					getSourcePreviewName(),
					getResultPreviewLabel(),
					getResultPreviewName());
		}
		
	}
	/*
	 * インスタンス配下のerror
	 */
	protected void fireShowErrorButtonPressed() {
		// Without an active window or shell, nothing is shown.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			return;
		}
		Shell shell = window.getShell();
		if (shell == null) {
			return;
		}
		
		
		Collection cl = this.replaceErrorList.values();
		boolean hasError = false;
		ITemplateErrorInfo[] infoArray = null;
		// When there are no results, infoArray stays null and hasError stays false, so the
		// information dialog is shown.
		if (cl == null || cl.size() == 0) {
		}
		else {
			infoArray = (ITemplateErrorInfo[]) cl.toArray(new ITemplateErrorInfo[cl.size()]);
			for (int i = 0; i < infoArray.length; i++) {
				ITemplateErrorInfo info = infoArray[i];
				if (info.hasSomeError()) {
					hasError = true;
					break;
				}
			}
		}

		if (hasError) {
			// The whole array is passed, including pages that have no errors.
			CannotReplaceTPLDialog.openError(shell, IMsgReplaceTemplateErrorInfo.TITLE_ERROR_PAGES, this.failureDialogMessage, infoArray);
		}
		else {
			MessageDialog.openInformation(shell,
						IMsgReplaceTemplateErrorInfo.TITLE_ERROR_PAGES,
						this.successfulDialogMessage);			
		}
		
	}
	
	protected final void updatePreview(IFile file,boolean doReplace,ITestPreviewDataModel dataModel,boolean doUpdateSource){
		// Only the latest request should fill the previews, so the earlier runnable is killed
		// before it is replaced.
		if (runnable != null) {
			runnable.kill();
			runnable = null;
		}
		runnable = new MyUpdatePreview();
		runnable.init(file, doReplace, dataModel, doUpdateSource);
		
	}
	/**
	 * 全て置換の検査をする。
	 * @param monitor 
	 */
	public void doReplaceTestToAll(IProgressMonitor monitor) throws InterruptedException {
		// The task total is the number of input items. Each item adds one unit of work even when
		// it is not a FileModelProxy, so the bar reaches its total.
		if (this.listViewer == null) {
			return;
		}
		List items = (List) this.listViewer.getInput();

		if (items == null) return;
		try {
			

			monitor.beginTask(IMsgComposer.PROGRESS_PROCESSING, items.size());
			
			
			for (Iterator ite = items.iterator(); ite.hasNext();) {
				// Cancellation is checked before each item and surfaces as InterruptedException,
				// after which finally still calls monitor.done().
				if(monitor.isCanceled()) {
					throw new InterruptedException();
				}
				Object obj = ite.next();
				if (obj instanceof FileModelProxy) {
					monitor.subTask(((FileModelProxy)obj).getSrc());
					doReplaceTest((FileModelProxy)obj);
				}
				monitor.worked(1);
			}
		}
		finally {
			monitor.done();
		}
	}

	
	/**
	 * Example: with 5 proxies where 2 map to infos that report errors, those 2 rows are grayed and
	 * unchecked and setErrorNumber(2) is called. Because of the finally block, an early return
	 * still reports 0.
	 */
	public void refleshViewer() {
		this.listViewer.refresh();
		int numOfError = 0;
		try {
		
			List items = (List) this.listViewer.getInput();
			
			if (items == null) return;

			if (this.replaceErrorList == null) return;
			
			for (Iterator ite = items.iterator(); ite.hasNext();) {
				Object obj = ite.next();
				if (obj instanceof FileModelProxy) {
					FileModelProxy proxy = (FileModelProxy)obj;

					// A proxy with no test result yet is treated like one without errors and
					// ungrayed.
					if (this.replaceErrorList.containsKey(proxy)) {
						ITemplateErrorInfo info = (ITemplateErrorInfo) this.replaceErrorList.get(proxy);
	
						if (info.hasSomeError()) {
							this.listViewer.setGrayed(obj, true);
							this.listViewer.setChecked(obj, false);
							this.fireUpdateFrag(new CheckStateChangedEvent(listViewer,obj,false));
							numOfError ++;
						}
						else {
							this.listViewer.setGrayed(obj, false);
						}
						
					}
					else {
						this.listViewer.setGrayed(obj, false);
					}
				}
			}
		}
		finally {
			this.setErrorNumber(numOfError);

		}
	}
	
	/**
	 * Loads the source page read-only, then fills the source and result previews according to the
	 * flags given to init.
	 */
	private class MyUpdatePreview extends MyPrev {
		
		void doUpdatePreview() throws MyException {
			IDOMModel sourceModel = null;
			IDOMModel resultModel = null;
			try {
		
				sourceModel = SelectRegionsUtil.getModelForRead(sourceFile);
				// A missing model aborts the update through MyException instead of leaving the
				// previews half set.
				if (sourceModel == null) throw new MyException(false,false);
		
				if (doUpdateSource) {
					getPrevSource().setModel(sourceModel);
				}
		
				// the preview model built from the source model is shown as the result
				if (this.doReplaceTemplate) {
					// The result preview is built from the data model's preview of the source
					// model. It is not released here, unlike the source model in the finally
					// block.
					getPrevResult().setModel(getDataModel().getPreviewModel(sourceModel));	
				}	
				
			}
			finally {
				// The read reference is released in every case, including when MyException or a
				// preview error is thrown.
				if (sourceModel != null) {
					sourceModel.releaseFromRead();
					sourceModel = null;
				}
				if (resultModel != null) {
					resultModel.releaseFromEdit();
					resultModel = null;
				}
			}
		}

	}
	
	/**
	 * With updateLabelRequired off, the base label is used. Otherwise the result template's name
	 * is bound into REPLACE_TPL_PREVIEW_RESULT_PREVIEW, the same text in both replace and fix
	 * mode.
	 */
	protected String getResultPreviewLabel() {
		if(!this.updateLabelRequired){
			return super.getResultPreviewLabel();
		}
		String msg = NLS.bind(
				REPLACE_TPL_PREVIEW_RESULT_PREVIEW,
				getResultTemplateName());
		return msg;
	}
	protected String getResultPreviewName() {
		if(!this.updateLabelRequired){
			return super.getResultPreviewName();
		}		
		String msg = NLS.bind(
				REPLACE_TPL_PREVIEW_RESULT_PREVIEW_NAME,
				getResultTemplateName());		
		return msg;
	}
	/**
	 * Built the same way from the current template name, which is "" when there is no data model.
	 */
	protected String getSourcePreviewLabel() {
		if(!this.updateLabelRequired){
			return super.getSourcePreviewLabel();
		}
		String msg = NLS.bind(
				REPLACE_TPL_PREVIEW_SOURCE_PREVIEW,
				getCurrentTemplateName());			
			
		
		return msg;
	}
	protected String getSourcePreviewName() {
		if(!this.updateLabelRequired){
			return super.getSourcePreviewName();
		}
		String msg = NLS.bind(
				REPLACE_TPL_PREVIEW_SOURCE_PREVIEW_NAME,
				getCurrentTemplateName());			
			
		
		return msg;
	}
	
	/**
	 * The wizard must implement IReplaceTemplateComposeInfo, or the cast throws
	 * ClassCastException.
	 */
	private String getCurrentTemplateName() {

		
		ITestPreviewDataModel dataModel= this.getDataModel();
		if(dataModel==null){
			return "";
		}
		IReplaceTemplateComposeInfo info = (IReplaceTemplateComposeInfo) getWiz();
		return ApplyTplUtil.getTemplateLabelOfInstance(info.getSourceFileModel());			
	}
	
	/**
	 * The text comes from the data model's template through a new TilesDefinitionImageItemProvider
	 * on each call.
	 */
	private String getResultTemplateName() {
		ITestPreviewDataModel dataModel= this.getDataModel();		
		if(dataModel==null){
			return "";
		}
		return new TilesDefinitionImageItemProvider().getText(dataModel.getTemplate());
	}
}
