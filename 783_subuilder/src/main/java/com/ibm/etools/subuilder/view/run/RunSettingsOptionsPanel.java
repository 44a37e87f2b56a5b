/*
 * Panel holding the auto-commit choice used when running a routine. The constructor reads the
 * starting value from the routine's run record into orgCommit and commitRun; the check box copies
 * each change into commitRun, which getCommitRun returns and syncIniProperties writes to the
 * options manager. reset restores the value read at construction, in both the check box and the
 * field.
 */
package com.ibm.etools.subuilder.view.run;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mgr.RunRoutineMgr;
import com.ibm.etools.subuilder.preferences.SUBuilderOptionsMgr;
import com.ibm.etools.subuilder.view.MultiLineLabel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class RunSettingsOptionsPanel extends Composite {

		private MultiLineLabel tabDesc;

		Button bCommitRun;

		/**
		 * Value read at construction; reset always returns here rather than to a stored option.
		 */
		private boolean orgCommit;

		boolean commitRun;

		private GridLayout gl;

		private GridData gdDesc;

		public RunSettingsOptionsPanel(Composite parent, int style,	RLRoutine routine) {
			super (parent, style);

			orgCommit =
				RunRoutineMgr
					.getInstance()
					.getRLRun(routine)
					.isAutoCommit();

			commitRun = orgCommit;
			
//			set a grid layout for the panel
			gl = new GridLayout();
			setLayout(gl);

			// Both branches pass the same resource keys; only the id string differs between stored
			// procedures and other routines.
			if (routine instanceof RLStoredProcedure) {
				buildObjects(1533,
					1534,
					"SP_COMMIT_CHECK");
			} else {
				buildObjects(1533,
					1534,
					"UDF_COMMIT_CHECK");
			}					
		}

		private void buildObjects(int descKey,
			int buttonKey, String checkID) {

//			set a grid layout for the panel
			setLayout( new GridLayout() );

//			add description
			gdDesc = new GridData();
			gdDesc.horizontalAlignment = GridData.FILL;
			gdDesc.verticalAlignment = GridData.BEGINNING;
			gdDesc.grabExcessHorizontalSpace = true;
			tabDesc = new MultiLineLabel(this, SWT.WRAP);
			tabDesc.setText(CMResources.getString(descKey));
			tabDesc.setLayoutData(gdDesc);

	//		add commit check box
			GridData data = new GridData();
			data.horizontalAlignment = GridData.BEGINNING;
			bCommitRun = new Button( this, SWT.CHECK ); 
			bCommitRun.setText(SUBuilderPlugin.createMnemonic(buttonKey));
			// Shows the value read at construction; the listener below then keeps commitRun in
			// step with the box.
			bCommitRun.setSelection( commitRun );
			bCommitRun.addSelectionListener( new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					commitRun = bCommitRun.getSelection();
				}
			});

		}

		/**
		 * Saves commitRun under fixed numeric keys in the shared options manager; RunSettingDialog
		 * calls this when OK is pressed, before validating parameter values.
		 */
		public void syncIniProperties() {
			// store the auto-commit option
			SUBuilderOptionsMgr.
					getMgr().
					setValue(
							80,
							13,
							commitRun);
		}

		public boolean getCommitRun() {
			return commitRun;
		}

		public void reset() {
			// Both the box and the field are set, since setSelection from code does not fire the
			// selection listener.
			bCommitRun.setSelection(orgCommit);
			commitRun = orgCommit;
		}
	}
