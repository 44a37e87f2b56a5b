/*
 * Shows the default namespace of a JSR286 (app20) portlet application in one text field and writes
 * user edits back to the model. setupTextListeners attaches a SimpleTextAdapter to the model root,
 * and model notifications then reach notifyChanged, which refreshes the field. When the field
 * loses focus with a changed value, the new value goes through a SetCommand on the editing
 * domain's command stack. The model root is fetched from the artifact edit on each use. A failed
 * fetch is logged and treated as no model.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionWithLang;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * This class displays the default namespace of the portlet application.
 *
 */
public class DefaultNS_Section extends PortletSectionWithLang {

	private Text fNSText;
	private SimpleTextAdapter fAdapter;

	/**
	 * Constructor for DefaultNS_Section.
	 * @param parent
	 * @param style
	 * @param aTitle
	 * @param formInfo
	 * @param initializer
	 */
	public DefaultNS_Section(Composite parent, int style, String aTitle, String formInfo, SectionControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
	}

	/**
	 * Builds a three-column grid container whose only child is a single-line text field with a
	 * 200-pixel width hint.
	 */
	protected Composite createCollapsableClient(Composite parent) {
		Composite nsContainer = getWf().createComposite(parent);
		GridLayout gl = new GridLayout();
		gl.numColumns = 3;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		nsContainer.setLayout(gl);
		GridData gd = new GridData();
		nsContainer.setLayoutData(gd);
		fNSText = getWf().createText(nsContainer, "", SWT.SINGLE);
		GridData vtgd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		vtgd.widthHint = 200;
		fNSText.setLayoutData(vtgd);
		getWf().paintBordersFor(nsContainer);
		// Registers the field so its focus events reach handleFocusLost, which checks that the
		// event widget is this field.
		addFocusListener(fNSText);
		return nsContainer;
	}

	/**
	 * Writes a changed default namespace back to the model.
	 */
	@Override
	protected void handleFocusLost(FocusEvent e) {
		// The fInFocusLost guard skips the body while the flag is set; both exits reset it to
		// false.
		if (!fInFocusLost) {
			EStructuralFeature feature = null;
			String value = null;
			String newText = null;
			String label = "";

			JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();
			PortletAppType app = null;
			try{
				app = (PortletAppType)((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel();
			} catch(Exception exp) {
				PortletApplicationPlugin.getLogger().log(exp);
			}
			
			// With no model there is nothing to compare or set, so the flag is reset and the
			// method returns.
			if(app == null){
				fInFocusLost = false;
				return;
			}
			
			
			if (e.widget == fNSText) {
				// Text is trimmed only once the field no longer has focus, so while focused "
				// urn:a " is compared as typed, and after focus leaves it becomes "urn:a".
				newText = fNSText.isFocusControl() ? fNSText.getText() : fNSText.getText().trim();
				String existingDefaultNS = app.getDefaultNamespace();
				// A null model namespace is compared as an empty string, so an empty field over an
				// unset namespace creates no command.
				if (!newText.equals(PortletSectionUtil.convertNull(existingDefaultNS != null ? existingDefaultNS : "")) ) {

					// If validateState refuses, the field is refreshed back to the model value and
					// feature and value stay null.
					boolean validated = validateState();
					if(validated){
						feature = wap.getPortletAppType_DefaultNamespace();
						value = newText;
						label = PortletAppEditUI._UI_DefaultNS_change;
					}else{
						refresh();
					}
					Command cmd = null;
						cmd = SetCommand.create(getEditingDomain(), 
												app,
												feature,
												value);
					if (cmd != null) {
						((AbstractCommand) cmd).setLabel(label);
						// Running the change on the command stack makes it undoable together with
						// the other editor commands.
						getEditingDomain().getCommandStack().execute(cmd);
					}
				}
			}
			fInFocusLost = false;
		}
	}

	/**
	 * Updates the text field from the model.
	 */
	@Override
	public void refresh() {
		// Refresh does nothing until createCollapsableClient has created the field.
		if (fNSText != null) {
			if (!canRefresh())
				return;
			if (fNSText.isDisposed())
				return;
			PortletAppType app = null;
			try{
				app = (PortletAppType)((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel();
			} catch(Exception e) {
				PortletApplicationPlugin.getLogger().log(e);
			}
			
			if (app != null) {
				// The adapter is attached again to the current model root on each refresh, so
				// later changes to that root still trigger notifyChanged.
				PortletapplicationUtil.adaptTextAdapter(app, fAdapter);
				String nsString = (String)app.getDefaultNamespace();
				nsString = PortletSectionUtil.convertNull(nsString != null ? nsString : null);
				// The field is written only when its text differs from the model value.
				if (!nsString.equals(fNSText.getText())) {
					fNSText.setText(nsString);
				}
			} else {
				// With no model the field is cleared.
				fNSText.setText("");
			}
		}
	}

	/**
	 * Determine if UI state is ok to proceed with refresh processing();
	 * @return boolean - true if UI permits refresh
	 */
	@Override
	protected boolean canRefresh() {
		// Refresh runs only while the section is not disposed and only on the thread of the
		// section's own display; calls from any other thread return false.
		if (isDisposed() || Display.getCurrent() != getDisplay())
			return false;
		return true;
	}

	@Override
	protected void setupTextListeners() {
		super.setupTextListeners();
		// The adapter is created here and attached to the root; if fetching the root throws, the
		// exception is logged and a null root is passed on.
		fAdapter = new SimpleTextAdapter(this);
		PortletAppType root = null;
		try {
			root = (PortletAppType)((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel();
		} catch(Exception e) {
			PortletApplicationPlugin.getLogger().log(e);
		}
		
		PortletapplicationUtil.adaptTextAdapter(root, fAdapter);
	}

	/**
	 * Called for model notifications delivered through the adapter; every notification re-reads
	 * the namespace.
	 */
	public void notifyChanged(Notification notification) {
		refresh();
	}

	/**
	 * A selection change elsewhere in the editor also re-reads the namespace from the model.
	 */
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		refresh();
	}
}
