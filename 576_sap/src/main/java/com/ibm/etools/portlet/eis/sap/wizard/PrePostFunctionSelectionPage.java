/*
 * Wizard page where the user picks, from a tree of discovered SAP functions, one function to run
 * before and one to run after the main call, and records both in the command metadata when the
 * wizard finishes. A choice reaches the page from the tree through the add buttons or the context
 * menu, then goes to internalSetPreFunction or internalSetPostFunction, which store it in the
 * region data contribution, show its name and run business object discovery for it. The
 * contribution is shared state: the page reads the connection, discovery agents and mediator
 * metadata from it, and listens on it for connection changes that clear the tree and both choices.
 * On first display in edit or existing-file mode, stored pre/post metadata is located in the tree
 * and reapplied. Subclasses supply the search area above the tree.
 */
package com.ibm.etools.portlet.eis.sap.wizard;

import com.ibm.etools.portlet.eis.sap.SAPPlugin;
import com.ibm.etools.portlet.eis.sap.SAPUtil;
import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.portlet.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.portlet.eis.wizard.discovery.BusinessObjectDiscoveryInput;
import com.ibm.etools.portlet.eis.wizard.discovery.EISContentProvider;
import com.ibm.etools.portlet.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.wizards.AbstractWizardPage;
import com.ibm.etools.webtools.wizards.IWizardFinishListener;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.resource.ResourceException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.actions.SelectionListenerAction;

public abstract class PrePostFunctionSelectionPage extends AbstractWizardPage implements PropertyChangeListener, IWizardFinishListener {
	protected TreeViewer tree;
	private Label preLabel;
	private Text preFunction;
	private Button preAddButton;
	private Button preClearButton;
	private Label postLabel;
	private Text postFunction;
	private Button postAddButton;
	private Button postClearButton;
	private SelectionListenerAction setPreFunction;
	private SelectionListenerAction setPostFunction;
	public static final String PREPOSTBUSINESSOBJECTTYPE = "prePostBOType";
	
	/**
	 * Starts true and is cleared on the first visible call, so restoring saved pre/post choices in
	 * setVisible happens once per page instance.
	 */
	private boolean firstTimeVisible = true;

	public PrePostFunctionSelectionPage(String pageName) {
		super(pageName);
	}
	
	public PrePostFunctionSelectionPage( String pageName, 
										 String title,
										 ImageDescriptor titleImage) {
		super(pageName,
			  title,
			  titleImage);
	}
	
	/**
	 * Builds a two-column grid: the subclass search area first, then the function tree with the
	 * pre/post add buttons to its right, then one label, read-only text and clear button row each
	 * for pre and post. The four buttons send their selection events to handleEvent on this page.
	 */
	protected void createPageControl(Composite parent) {
		Composite functionsArea = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 10;
		functionsArea.setLayout(layout);
		GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL |
									  GridData.GRAB_HORIZONTAL |
									  GridData.VERTICAL_ALIGN_FILL |
									  GridData.GRAB_VERTICAL);
		gData.grabExcessVerticalSpace = true;
		functionsArea.setLayoutData(gData);
		createPrePostSearchArea(functionsArea);
		
		Composite functionsDisplayArea = new Composite(functionsArea, SWT.NULL);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		functionsDisplayArea.setLayout(layout);
		gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL |
							 GridData.GRAB_HORIZONTAL |
							 GridData.VERTICAL_ALIGN_FILL |
							 GridData.GRAB_VERTICAL);
		// Spanning both outer columns keeps the tree area on its own row, whatever the search area
		// placed in the grid.
		gData.horizontalSpan = 2;
		gData.grabExcessVerticalSpace = true;
		functionsDisplayArea.setLayoutData(gData);
		Label label = new Label(functionsDisplayArea, SWT.NONE);
		label.setText(UIResourceHandler.BAPIConnectionSelectionPage_UI_functions);
		gData = new GridData();
		gData.horizontalSpan = 2;
		label.setLayoutData(gData);
		tree = new TreeViewer(functionsDisplayArea, SWT.SINGLE | SWT.BORDER);
		gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL |
							 GridData.GRAB_HORIZONTAL |
							 GridData.VERTICAL_ALIGN_FILL |
							 GridData.GRAB_VERTICAL);
		tree.getTree().setLayoutData(gData);
		EISContentProvider contentProvider = new EISContentProvider();
		// The tree's children come from the contribution's discovery agent, so the tree shows what
		// that agent finds for the current connection.
		contentProvider.setEISDiscoveryAgent(getRContrib().getEISDiscoveryAgent());
		tree.setContentProvider(contentProvider);
		tree.setLabelProvider(new SAPTreeLabelProvider());
		// Tree selection events also reach handleEvent, which ignores them because it only reacts
		// to the four buttons.
		tree.getTree().addListener(SWT.Selection, this);
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		// The menu is emptied before each showing, so fillContextMenuForPrePostTree rebuilds it
		// from the selection at that moment.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenuForPrePostTree(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(tree.getTree());
		tree.getTree().setMenu(menu);
	
		
		Composite prePostAddButtonsArea = new Composite(functionsDisplayArea, SWT.NONE);
		layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		prePostAddButtonsArea.setLayout(layout);
		gData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		prePostAddButtonsArea.setLayoutData(gData);
		
		preAddButton = new Button(prePostAddButtonsArea, SWT.PUSH);
		preAddButton.setImage(SAPPlugin.getDefault().getImage("wizban/prefc_wiz"));
		preAddButton.setToolTipText(UIResourceHandler.BAPIConnectionSelectionPage_Set_Pre);
		preAddButton.addListener(SWT.Selection, this);
		
		postAddButton = new Button(prePostAddButtonsArea, SWT.PUSH);
		postAddButton.setImage(SAPPlugin.getDefault().getImage("wizban/postfc_wiz"));
		postAddButton.setToolTipText(UIResourceHandler.BAPIConnectionSelectionPage_Set_Post);
		postAddButton.addListener(SWT.Selection, this);
		
		Composite prePostSetArea = new Composite(functionsArea, SWT.NULL);
		layout = new GridLayout(3, false);
		layout.marginWidth = 0;
		prePostSetArea.setLayout(layout);
		gData = new GridData(GridData.FILL_HORIZONTAL |
							 GridData.HORIZONTAL_ALIGN_FILL);
		gData.horizontalSpan = 2;
		prePostSetArea.setLayoutData(gData);
		preLabel = new Label(prePostSetArea, SWT.NONE);
		preLabel.setText(UIResourceHandler.BAPIConnectionSelectionPage_UI_pre_func);
		preFunction = new Text(prePostSetArea, SWT.BORDER);
		gData = new GridData(GridData.FILL_HORIZONTAL |
							 GridData.HORIZONTAL_ALIGN_FILL);
		preFunction.setLayoutData(gData);
		// Read-only: the field only changes through internalSetPreFunction, which keeps it in step
		// with the contribution.
		preFunction.setEditable(false);
		preClearButton = new Button(prePostSetArea, SWT.PUSH);
		preClearButton.setImage(SAPPlugin.getDefault().getImage("wizban/clearfc_wiz"));
		preClearButton.setToolTipText(UIResourceHandler.BAPIConnectionSelectionPage_UI_clear_pre_func);
		preClearButton.addListener(SWT.Selection, this);
		
		postLabel = new Label(prePostSetArea, SWT.NONE);
		postLabel.setText(UIResourceHandler.BAPIConnectionSelectionPage_UI_post_func);
		postFunction = new Text(prePostSetArea, SWT.BORDER);
		gData = new GridData(GridData.FILL_HORIZONTAL |
							 GridData.HORIZONTAL_ALIGN_FILL);
		postFunction.setLayoutData(gData);
		postFunction.setEditable(false);
		postClearButton = new Button(prePostSetArea, SWT.PUSH);
		postClearButton.setImage(SAPPlugin.getDefault().getImage("wizban/clearfc_wiz"));
		postClearButton.setToolTipText(UIResourceHandler.BAPIConnectionSelectionPage_UI_clear_post_func);
		postClearButton.addListener(SWT.Selection, this);
		
		// Registering for "eis.connection" lets propertyChange reset the tree and both choices
		// when another connection is chosen.
		getRContrib().addPropertyChangeListener("eis.connection", this);
	}

	protected IDialogSettings getPluginSpecificDialogSettings() {
		IDialogSettings settings = SAPPlugin.getDefault().getDialogSettings();
		return settings;
	}
	
	protected abstract void createPrePostSearchArea(Composite parent);
	
	
	/**
	 * Each action is given the current tree selection before it is added, so its
	 * getStructuredSelection in run sees the node the menu was opened on.
	 */
	protected void fillContextMenuForPrePostTree(IMenuManager manager) {
		IStructuredSelection selection = (IStructuredSelection)tree.getSelection();
		getSetPreFunctionAction().selectionChanged(selection);
		manager.add(getSetPreFunctionAction());
		getSetPostFunctionAction().selectionChanged(selection);
		manager.add(getSetPostFunctionAction());
	}
		
	/**
	 * Created lazily once and reused for every menu showing. If the selection is empty,
	 * getFirstElement returns null and running the action clears the pre function.
	 */
	private SelectionListenerAction getSetPreFunctionAction() {
		if (setPreFunction == null) {
			setPreFunction = new SelectionListenerAction(UIResourceHandler.BAPIConnectionSelectionPage_Set_Pre) {
				public void run() {
					IStructuredSelection selection = getStructuredSelection();
					SAPDiscoveryObject element = (SAPDiscoveryObject)selection.getFirstElement();
					internalSetPreFunction(element);
				}
			};
		}
		
		return setPreFunction;
	}
	
	/**
	 * Same as the pre action, but stores the node as the post function.
	 */
	private SelectionListenerAction getSetPostFunctionAction() {
		if (setPostFunction == null) {
			setPostFunction = new SelectionListenerAction(UIResourceHandler.BAPIConnectionSelectionPage_Set_Post) {
				public void run() {
					IStructuredSelection selection = getStructuredSelection();
					SAPDiscoveryObject element = (SAPDiscoveryObject)selection.getFirstElement();
					internalSetPostFunction(element);
				}
			};
		}
		
		return setPostFunction;
	}
	
	protected void initContent() {
		// there's no initial content that needs to be set up here.
	}
	
	public void restoreWidgetValues() {
	}
	
	
	protected String getWizardPageID() {	
		return "com.ibm.etools.portlet.eis.sap.bapi.prepost";
	}
	
	/**
	 * Always true, so the page can finish with neither, one or both functions chosen.
	 */
	protected boolean validatePage() {	
		return true;
	}
	
	public void saveWidgetValues() {
	}

	public void handleEvent(Event event) {
		if (event.widget == preAddButton) {
			handlePreAddButton();
		} else if (event.widget == preClearButton) {
			handlePreClearButton();
		} else if (event.widget == postAddButton) {
			handlePostAddButton();
		} else if (event.widget == postClearButton) {
			handlePostClearButton();
		}
	}
	
	/**
	 * Looked up again on each call from the current code generation model, so every method works
	 * on whichever contribution is current.
	 */
	private SAPRegionDataContrib getRContrib() {
		SAPRegionDataContrib rcontrib = (SAPRegionDataContrib)getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
		return rcontrib;
	}
	
	/**
	 * Unlike the context menu action, the button does nothing when no tree node is selected, so it
	 * never clears an existing choice.
	 */
	protected void handlePreAddButton() {
		IStructuredSelection selection = (IStructuredSelection)tree.getSelection();
		if (selection != null &&
			!selection.isEmpty()) {
			SAPDiscoveryObject object = (SAPDiscoveryObject)selection.getFirstElement();
			internalSetPreFunction(object);
		}
	}
	
	/**
	 * Passing null clears both the stored choice and the text field.
	 */
	protected void handlePreClearButton() {
		internalSetPreFunction(null);
	}
	
	protected void handlePostAddButton() {
		IStructuredSelection selection = (IStructuredSelection)tree.getSelection();
		if (selection != null &&
			!selection.isEmpty()) {
			SAPDiscoveryObject object = (SAPDiscoveryObject)selection.getFirstElement();
			internalSetPostFunction(object);
		}
	}
	
	protected void handlePostClearButton() {
		internalSetPostFunction(null);
	}
	
	/**
	 * The element is stored in the contribution first, whatever its type. Only nodes of type
	 * "discovery.bapi.function" or "discovery.rfm.function" update the text field and trigger
	 * discovery; any other non-null node leaves the field and page state as they were.
	 */
	private void internalSetPreFunction(SAPDiscoveryObject element) {
		getRContrib().setPreFunction(element);
		if (element != null) {
			if (element.getType().equals("discovery.bapi.function") || element.getType().equals("discovery.rfm.function")) {
				preFunction.setText(element.getName());
				IBusinessObjectDiscoveryAgent agent = getRContrib().getBusinessObjectDiscoveryAgent();
				BusinessObjectDiscoveryInput input = new BusinessObjectDiscoveryInput(getRContrib().getSelectedConnection(), element);
				// The agent's input becomes the current connection plus the chosen function, and
				// getElements runs discovery against it; the returned elements are not used here.
				agent.setBusinessObjectDiscoveryInput(input);
				try {
					agent.getElements();
				} catch (MediatorException e) {
					// A discovery failure is only printed, so the selection stays stored and
					// shown.
					e.printStackTrace();
				}
				
				setPageComplete(validatePage());
			}
		} else {
			preFunction.setText("");
			setPageComplete(validatePage());
		}
	}
	
	/**
	 * Mirrors internalSetPreFunction for the post function, with the same type check and discovery
	 * step.
	 */
	private void internalSetPostFunction(SAPDiscoveryObject element) {
		getRContrib().setPostFunction(element);
		if (element != null) {
			if (element.getType().equals("discovery.bapi.function") || element.getType().equals("discovery.rfm.function")) {
				postFunction.setText(element.getName());
				IBusinessObjectDiscoveryAgent agent = getRContrib().getBusinessObjectDiscoveryAgent();
				BusinessObjectDiscoveryInput input = new BusinessObjectDiscoveryInput(getRContrib().getSelectedConnection(), element);
				agent.setBusinessObjectDiscoveryInput(input);
				try {
					agent.getElements();
				} catch (MediatorException e) {
					e.printStackTrace();
				}
				
				setPageComplete(validatePage());
			}
		} else {
			postFunction.setText("");
			setPageComplete(validatePage());
		}
	}
	
	/**
	 * On the first time the page is shown in existing-file or configure mode, it takes the pre and
	 * post function metadata from the stored mediator metadata and selects the matching nodes in
	 * the tree.
	 */
	public void setVisible(boolean visible) {
		if (visible &&
			firstTimeVisible) {
			firstTimeVisible = false;
			// if we're in edit mode or we're dealing with an existing file, then
			// we need to select which function nodes are to be selected (if any)
			EISRegionData rdata = (EISRegionData)getRegionData();
			if (rdata.isUseExistingFile() || rdata.isConfigureExistingData()) {
				SAPMediatorMetaData md = (SAPMediatorMetaData)getRContrib().getMediatorMetaData();
				if (md != null) {
					SAPCommandMetaData cmd = md.getSAPCommandMetaData();
					FunctionMetaData pre = cmd.getPreFunctionMetaData();
					FunctionMetaData post = cmd.getPostFunctionMetaData();
					if (pre != null) {
						// A BAPI is searched by business object name and method name; a plain
						// function by function name with a null object name. For example, a BAPI
						// pre function with object X and method Y is looked up as (X, Y).
						SAPDiscoveryObject preObject = SAPUtil.selectFunctionInTree(tree, pre.isBapi() ? pre.getObjectName() : null, pre.isBapi() ? pre.getMethodName() : pre.getFunctionName());
						internalSetPreFunction(preObject);
					} else {
						// With no stored pre function, any earlier choice is cleared so the page
						// matches the metadata.
						internalSetPreFunction(null);
					}
					
					if (post != null) {
						SAPDiscoveryObject postObject = SAPUtil.selectFunctionInTree(tree, post.isBapi() ? post.getObjectName() : null, post.isBapi() ? post.getMethodName() : post.getFunctionName());
						internalSetPostFunction(postObject);
					} else {
						internalSetPostFunction(null);
					}
				}
			}
		}
		// The parent call comes after the restore, so the selections are in place before the page
		// appears.
		super.setVisible(visible);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// we need to see if our connection has changed.  If it has, we need to update the tree.
		if (evt.getPropertyName().equals("eis.connection")) {
			// Items from the old connection are dropped, and both choices are reset because they
			// referred to functions on that connection.
			tree.getTree().removeAll();
			internalSetPreFunction(null);
			internalSetPostFunction(null);
			setPageComplete(validatePage());
		}
	}
	
	/**
	 * Does nothing when neither function is chosen; otherwise opens one SAP connection and passes
	 * each chosen function to the helper. A BAPI node needs the business object info from its
	 * parent node plus its own method info, while an RFM node needs only its function info; nodes
	 * of other types are skipped.
	 */
	public void performPreFinish(IProgressMonitor monitor) throws InterruptedException {
		SAPMediatorMetaData md = (SAPMediatorMetaData)getRContrib().getMediatorMetaData();

		SAPDiscoveryObject pre = getRContrib().getPreFunction();
		SAPDiscoveryObject post = getRContrib().getPostFunction();
		SAPCommandMetaDataHelper helper = SAPCommandMetaDataHelper.INSTANCE;
		if (pre != null  || post != null) {
			try {
				// The connection is opened only when at least one of the two functions is set, and
				// both calls use it.
				SAPConn sapConn = SAPUtil.connectToSAP((SAPConnection)getRContrib().getSelectedConnection());
				if (pre != null) {
					if (pre.getType().equals("discovery.bapi.function")) {
						SAPDiscoveryObject parent = (SAPDiscoveryObject)pre.getParent();
						SAPBusObjectInfo busObj = (SAPBusObjectInfo)parent.getSAPObject();
						SAPBusObjectMethodInfo method = (SAPBusObjectMethodInfo)pre.getSAPObject();
						helper.setPreFunction(sapConn, md.getSAPCommandMetaData(), busObj, method);
					} else if (pre.getType().equals("discovery.rfm.function")) {
						SAPFunctionInfo function = (SAPFunctionInfo)pre.getSAPObject();
						helper.setPreFunction(sapConn, md.getSAPCommandMetaData(), function);
					}
				}
				if (post != null) {
					if (post.getType().equals("discovery.bapi.function")) {
						SAPDiscoveryObject parent = (SAPDiscoveryObject)post.getParent();
						SAPBusObjectInfo busObj = (SAPBusObjectInfo)parent.getSAPObject();
						SAPBusObjectMethodInfo method = (SAPBusObjectMethodInfo)post.getSAPObject();
						helper.setPostFunction(sapConn, md.getSAPCommandMetaData(), busObj, method);
					} else if (post.getType().equals("discovery.rfm.function")) {
						SAPFunctionInfo function = (SAPFunctionInfo)post.getSAPObject();
						helper.setPostFunction(sapConn, md.getSAPCommandMetaData(), function);
					}
				}
			} catch (CoreException e) {
				handleException(e);
			} catch (ResourceException e) {
				handleException(e);
			} catch (MediatorException e) {
				handleException(e);
			}
		}
	}
	
	/**
	 * Throws a new InterruptedException that carries the original exception's stack trace but no
	 * message or cause, which fits the throws clause of performPreFinish.
	 */
	private void handleException(Exception e) throws InterruptedException {
		InterruptedException ie = new InterruptedException();
		ie.setStackTrace(e.getStackTrace());
		throw ie;		
	}
	
	/**
	 * Nothing is needed after finishing; the pre/post metadata is already written in
	 * performPreFinish.
	 */
	public void performPostFinish(IProgressMonitor monitor) throws InterruptedException {
	}
	
}
